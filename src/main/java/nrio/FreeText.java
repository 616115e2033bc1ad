/*
 * Single-line form field that limits input length and, in mode 4, refuses edits. The listener
 * registered in the constructor reverts any change away from the value last given to setValue and
 * beeps; otherwise it truncates text longer than maxlen. setFieldInfo supplies the length limit
 * and the field name. Most other MBIOComponent methods are empty or return fixed values.
 */
package nrio;

import java.awt.Dimension;

public class FreeText extends java.awt.TextField implements MBIOComponent,java.awt.event.TextListener{

    private final static String SOURCE_FILE = "FreeText.nrx";    
    
    /**
     * Last value given to setValue; in mode 4 the text is reverted to it.
     */
    private String setval="";
    /**
     * Starts at 2. setMode ignores 1 and, for 0, shows the class name as the text.
     */
    private int mode=2;
    private int maxlen=100;
    private netrexx.lang.Rexx fieldname=netrexx.lang.Rexx.toRexx("");

    public FreeText(){
        addTextListener(this);
    }

      public void textValueChanged(java.awt.event.TextEvent te){
        // The comparison is strict (OpEqS), so even a change in spaces counts as an edit and is
        // undone.
        if((mode==4)&!netrexx.lang.Rexx.toRexx(getText()).OpEqS(null,netrexx.lang.Rexx.toRexx(setval)))
        {
            setText(setval);
            java.awt.Toolkit.getDefaultToolkit().beep();
            return;
        }
        // Example: with maxlen 5, typing "abcdefg" leaves "abcde" with the caret at the end.
        if(getText().length()>maxlen) {
            setText(netrexx.lang.Rexx.toString(new netrexx.lang.Rexx(getText()).left(new netrexx.lang.Rexx(maxlen))));
            setCaretPosition(getText().length());
            java.awt.Toolkit.getDefaultToolkit().beep();
            return;
        }
      }

  public String getHelpText(){
    // Mode 0 gets a description of the component; any other mode gets the entry rules.
    if(mode==0) return "FreeText is your average one-line text input collector. It doesn't have any customizable property and it is part of the standard Visual Form Designer components pack."; 
    return "This component allows you to enter one line of text; characters in excess of the field limits will not be stored in the database.";
  }

  public int ValidateThis(){
    return 0;
  }

  public void setValue(Object o){
    String setVal=null;

    // The cast requires a String.
    setVal=(String)o;
    setval=setVal;
    setText(setVal);
  }

  public Object getValue(){
    String retval="";

    retval=getText();
    // Returns an empty string when the field yields null.
    if(retval==null) retval=""; // Should be a safe default
    return (Object)retval;
  }

  public Dimension getPreferredSize(Dimension d){
    return d;
  }

  public void setValidator(boolean set){ }

  public boolean isValidator(){
    return false;
  }

  public void setMode(int mode1){
    if (mode1==1) return;
    if (mode1==0) this.setText("FreeText");
    mode=mode1;
  }

  public int getMode(){
    return mode;
  }

  public void setParentBackground(java.awt.Color set){
    setBackground(set);
  }

  public void setParentForeground(java.awt.Color set){
    setForeground(set);
  }

  public void setParentFont(java.awt.Font set){
    setFont(set);
  }

  public String[][] getCustomProps(){
    return null;
  }

  public String getFieldName()  {
    return netrexx.lang.Rexx.toString(fieldname);
  }

  public void setFieldName(String set){
    fieldname=netrexx.lang.Rexx.toRexx(set);
  }

  public void setFieldInfo(String[] set){
    // set[0] is the maximum length and set[1] the field name. Columns follow maxlen, which stays
    // at the default 100 when set is null.
    if(set!=null) {
        maxlen=netrexx.lang.Rexx.toRexx(set[0]).toint();  
        fieldname=netrexx.lang.Rexx.toRexx(set[1]);
    }
    setColumns(maxlen);
  }

  public void setDbInfo(String dbName, boolean isApplet){
  }

  public void setRecordValues(Object[] rec){
  }

  public void setCustomProps(String[][] props){
  } // We have no custom props

  public void setFieldInfo(String[][] fldInfo){ }

  public java.awt.Image getIcon(int size, boolean glyphOnly){
    return null;
  }

  public void setLPInterface(LPInterface recurse){
  }

  public void shutDown(int exitCode){
  }


}
