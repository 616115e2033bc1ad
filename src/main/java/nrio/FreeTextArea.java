/*
 * Multi-line counterpart of the one-line field, with a vertical scrollbar only. It applies the
 * same mode 4 revert and maxlen truncation. Stored values encode line breaks as "#^": setValue
 * turns them into newlines before display, and getValue turns newlines back. The length check runs
 * on the displayed text, so each newline counts as one character, although it becomes two when
 * returned.
 */
package nrio;

import java.awt.Dimension;

public class FreeTextArea extends java.awt.TextArea implements MBIOComponent, java.awt.event.TextListener{

    private final static String SOURCE_FILE = "FreeTextArea.nrx";      
    
    /**
     * Decoded form of the last setValue text; mode 4 reverts to it.
     */
    private String setval="";
    /**
     * Starts at 2. setMode ignores 1 and, for 0, shows the class name as the text.
     */
    private int mode=2;
    private int maxlen=100;
    private netrexx.lang.Rexx fieldname=netrexx.lang.Rexx.toRexx("");
    private boolean validator=false;

  public String getHelpText(){
    if(mode==0) return "FreeTextArea is a multi-line text input collector. It doesn't have any customizable property and it is part of the standard Visual Form Designer components pack."; 
    return "This component allows you to enter several lines of text; characters in excess of the field limits will not be stored in the database. Be warned that carriage returns will not be saved in the database, therefore don't try to format your text -- the component will do that automatically.";
  }

  public FreeTextArea(){
    // Zero rows and columns leave sizing to the layout. Because there is only a vertical
    // scrollbar, long lines wrap.
    super("",0,0,java.awt.TextArea.SCROLLBARS_VERTICAL_ONLY);
    addTextListener(this);
  }

  public void textValueChanged(java.awt.event.TextEvent te){
    // Strict compare against setval. Since setval holds decoded newlines, unchanged displayed text
    // matches it.
    if((mode==4)&!netrexx.lang.Rexx.toRexx(getText()).OpEqS(null,netrexx.lang.Rexx.toRexx(setval)))
    {
        setText(setval);
        java.awt.Toolkit.getDefaultToolkit().beep();
        return;
    }
    // Example: with maxlen 5, "ab\ncdef" is seven characters and is cut to "ab\ncd".
    if(getText().length()>maxlen) {
        setText(netrexx.lang.Rexx.toString(new netrexx.lang.Rexx(getText()).left(new netrexx.lang.Rexx(maxlen))));
        setCaretPosition(getText().length());
        java.awt.Toolkit.getDefaultToolkit().beep();
        return;
    }
  }

  public int ValidateThis(){
    return 0;
  }

  public void setValue(Object o){
    String setVal=null;

    // Example: "a#^b" is shown as "a", a newline, then "b".
    setVal=(String)o;
    // stored line breaks are encoded as "#^"
    setval=new netrexx.lang.Rexx(setVal).changestr(netrexx.lang.Rexx.toRexx("#^"),new netrexx.lang.Rexx('\n')).toString();
    setText(setval);
  }

  public Object getValue(){
    netrexx.lang.Rexx temp=null;

    temp=netrexx.lang.Rexx.toRexx(getText());
    if(temp==null) temp=netrexx.lang.Rexx.toRexx(""); // Should be a safe default
    // Reverse of setValue: text "a\nb" is returned as "a#^b".
    return (Object)temp.changestr(new netrexx.lang.Rexx('\n'),netrexx.lang.Rexx.toRexx("#^")).toString();
  }

  public Dimension getPreferredSize(Dimension d){
    return d;
  }

  public void setValidator(boolean set){
    validator=set;
  }

  public boolean isValidator(){
    return false;
  }

  public void setMode(int mode1){
    // Mode 1 is ignored; mode 0 shows the class name.
    if (mode1==1) return;
    if (mode1==0) this.setText("FreeTextArea");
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
