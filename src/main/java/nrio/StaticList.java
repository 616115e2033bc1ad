package nrio;

import java.awt.Font;

import netrexx.lang.Rexx;
import netrexx.lang.RexxParse;

/**
 * A simple list of strings that allows multiple selections.<p>
 *
 * The list does NOT fill itself from anywhere. Its members are
 * defined by the form designer through the custom properties, as
 * a single string with the items separated by &quot;;&quot;.
 *
 * <h3> Properties </h3> are set through the <i>setCustomProps</i>
 * method. Element 0 holds the number of properties; each further
 * element is a key/value pair:
 * <ul>
 * <li> &quot;init&quot;: the list items, separated by &quot;;&quot;.
 *      No ';' may appear within the actual list items.
 * <li> &quot;bg color&quot; and &quot;fg color&quot;: red, green and
 *      blue separated by blanks; a red value of -1 marks the color as
 *      invisible.
 * <li> &quot;font nam&quot;, &quot;font type&quot; and
 *      &quot;font size&quot;: the font to use.
 * </ul>
 */

public class StaticList extends java.awt.List implements MBIOComponent, FCSChooserCaller {

    static final private netrexx.lang.Rexx SEPARATOR = new Rexx(';');
    static final private netrexx.lang.Rexx ONE = new Rexx(1);
    static final private netrexx.lang.Rexx EMPTY = Rexx.toRexx("");
    // splits a value as getValue joins it: the first item up to ';', then the rest
    static final private char[] VALUE_SPLIT = {2,1,';',10,1,0,1,10,1,1,0};

    //toRexx definitions for some string literals.
    static final private netrexx.lang.Rexx INIT = Rexx.toRexx("init");
    static final private netrexx.lang.Rexx NOINIT = Rexx.toRexx("noinit");

    //constants needed while interpreting the list itself.
    static final private char[] ITEM_SPLIT = new char[11];
    static {
        // initializer for constant ITEM_SPLIT
        ITEM_SPLIT[0] = 2;
        ITEM_SPLIT[1] = 1;
        ITEM_SPLIT[2] = 59;
        ITEM_SPLIT[3] = 10;
        ITEM_SPLIT[4] = 1;
        ITEM_SPLIT[6] = 1;
        ITEM_SPLIT[7] = 10;
        ITEM_SPLIT[8] = 1;
        ITEM_SPLIT[9] = 1;
    };

    //toRexx definitions for the keys used in the custom properties.
    static final private netrexx.lang.Rexx BG_COLOR_KEY = Rexx.toRexx("bg color");
    //constants for parsing colors.
    static final private char[] COLOR_SPLIT = new char[7];
    static {
        // initializer for constant COLOR_SPLIT
        COLOR_SPLIT[0] = 1;
        COLOR_SPLIT[1] = 10;
        COLOR_SPLIT[2] = 3;
        COLOR_SPLIT[4] = 1;
        COLOR_SPLIT[5] = 2;
    };
    static final private netrexx.lang.Rexx FG_COLOR_KEY = Rexx.toRexx("fg color");
    static final private netrexx.lang.Rexx FONT_NAME_KEY = Rexx.toRexx("font nam");

    static final private String SOURCE_NAME = "StaticList.nrx";

    //boolean indicators for whether the fore- or background are
    //invisible.
    private boolean bgInvisible = false;
    private boolean fgInvisible = false;
    //the custom properties last set, null until customized.
    private netrexx.lang.Rexx[][] props;
    //default font and list items until the list is customized.
    {
        // These defaults must stay in step with msg, which setMode hands to the customization
        // dialog as the current item string.
        this.setFont(new Font("Dialog",java.awt.Font.PLAIN,12));
        this.setMultipleMode(true);
        this.add("one");
        this.add("two");
        this.add("three");
    }
    private int mode = 4;
    //mode to restore once the customization is done.
    private int oldmode;
    private String fieldName = "StaticList Field";
    //the list items, separated by ';'.
    private String msg = "one;two;three";
    private boolean validator = false;

/**
In design mode, there appear some comments if the user moves the
mouse; just in order to inform him about how to go about the
properties.
*/
public String getHelpText() {
    if (mode==0) {
        return "StaticList is a simple list that allows multiple selections. The list members are defined by the form designer -- when you customize the StaticList properties you actually specify the items that will be shown in the list, separating them with ';'s (no leading and/or trailing ';')";}
    else {
        return "Several items from this list can be selected, and their value will be stored in the database when you have finished with this form (values will be separated by ';').";
    }
}

/**
gets the field name
*/
public String getFieldName() {
  return(fieldName);
}

/**
sets the component's field name
*/
public void setFieldName(String fieldName) {
  this.fieldName=fieldName;
}

/**
returns the selected items of the component, separated by ';'
*/
public Object getValue() {
  netrexx.lang.Rexx retVal;
  int iterationLimit;
  netrexx.lang.Rexx valv;
  String[] selectedValues;
    //The type of this method is always String.
  retVal=Rexx.toRexx("");
  selectedValues=this.getSelectedItems();
  //without any selection, an empty string is returned.
  if (selectedValues==null){
    return("");
  }
  if (selectedValues.length==0){
    return("");
  }
  // The early returns guarantee at least one item, so trimming one character always removes a
  // separator: {"a","b"} builds "a;b;" and returns "a;b".
  iterationLimit=selectedValues.length;
  for (int i = 1 ; i <= iterationLimit; i++) {
    retVal=retVal.OpCc(null,Rexx.toRexx(selectedValues[i-1])).OpCc(null,SEPARATOR);
  }
  //drop the trailing separator
  valv=retVal.left(retVal.length().OpSub(null,ONE));
  return(valv.toString());
}

/**
sets the value of the component.  No need to care if the corresponding
item is actually contained in the component -- if not, the value is
simply not assigned.
*/
public void setValue(Object value) {
  int iterationLimit;
  String tempval;   //the part of the value not yet parsed.
  int condition=0;   /*1-based index of the last matching item.*/
  netrexx.lang.Rexx[] part;
  netrexx.lang.Rexx valv;
    //note the method signature -- a String is expected object (in fact,
    //the type of this method is always String).
  tempval=(String)value;
  condition=0;
  // Each pass takes one value off the front of tempval and ends once nothing is left.
  while( Rexx.toRexx(tempval).OpNotEq(null,EMPTY) ) { //Reading a value.
    part=new netrexx.lang.Rexx[2];
    RexxParse.parse(Rexx.toRexx(tempval),VALUE_SPLIT,part);
    valv=part[0];
    tempval=Rexx.toString(part[1]);
    iterationLimit=this.getItemCount();
    for (int i = 1 ; i <= iterationLimit; i++) {
      // Only the first matching item is used; a duplicate item further down is never selected.
      if (Rexx.toRexx(this.getItem(i-1)).OpEq(null,valv)){
        condition=i;
        break;
      }
    }
    if (condition>0) {
      // In multiple mode, select adds to the current selection, so earlier selections stay.
      this.select(condition-1);
    }
  }
}

/**
returns the current mode
*/
public int getMode() {
  return(mode);
}

/**
sets the mode; mode 1 opens the customization dialog.
*/
public void setMode(int mode) {
  if (mode==1) {
    // Saved so that setFCSValues can restore the mode when the dialog returns its values.
    if (this.mode!=1) this.oldmode=this.mode;
    new FCSChooser(this,"customprops",this.getForeground(),fgInvisible,this.getBackground(),bgInvisible,this.getFont(),msg,2,"StaticList customization");
  }
  // The mode is stored even when it is 1, so getMode reports 1 while the dialog is open.
  this.mode=mode;
}

/**
record values are not used by this component.
*/
public void setRecordValues(Object[] values) {
  return;
}

/**
sets whether this component is a validator or not.
*/
public void setValidator(boolean validator) {
  this.validator=validator;
}

/**
is this component a validator or not?
*/
public boolean isValidator() {
  return(false);
}
public int ValidateThis() {
  return(0);
}

/**
returns the given size unchanged.
*/
public java.awt.Dimension getPreferredSize(java.awt.Dimension size_i) {
  return(size_i);
}

/**
returns the custom properties as key/value pairs; element 0 holds
their number.
*/
public String[][] getCustomProps() {
  String[][] retValue= null;
  retValue = new String[7][2];
  // This count must equal the number of key/value rows below, because setCustomProps reads exactly
  // that many rows.
  retValue[0][0] = "6";
  retValue[1][0] = "init";
  retValue[1][1] = msg;
  java.awt.Color backColor;
  backColor=this.getBackground();
  retValue[2][0] = "bg color";
  if (bgInvisible==true) {
    // A red value of -1 is how setCustomProps recognizes an invisible color when these props are
    // read back.
    retValue[2][1] = "-1 0 0";
  }
  else {
    retValue[2][1] = backColor.getRed()+" "+backColor.getGreen()+" "+backColor.getBlue();
  }
  java.awt.Color colornow;
  colornow=this.getForeground();
  retValue[3][0] = "fg color";
  if (fgInvisible==true) {
    retValue[3][1]="-1 0 0";
  }
  else {
    retValue[3][1]=colornow.getRed()+" "+colornow.getGreen()+" "+colornow.getBlue();
  }
  java.awt.Font fontnow;
  fontnow=this.getFont();
  retValue[4][0]="font nam";
  retValue[4][1]=fontnow.getName();
  retValue[5][0]="font type";
  retValue[5][1]=String.valueOf(fontnow.getStyle());
  retValue[6][0]="font size";
  retValue[6][1]=String.valueOf(fontnow.getSize());
  return(retValue);
}

/**
called for the customization properties.
*/
public void setCustomProps(String[][] newProps) {
  int condition=0;   /*makes the item loop run at least once.*/
  String fontname=null;
  int fonttype=0;
  int fontsize=12;
  int red=0;
  int blue=0;
  int green=0;
  int loopLimit;
  netrexx.lang.Rexx rexxprops;
  // Font settings that no key overrides fall back to Dialog, style 0 and size 12 on every call.
  fontname="Dialog";
  /*items for color retrieval*/
  red=0;
  green=0;
  blue=0;
  // newProps must be non-null and hold the row count in [0][0], with rows 1 to that count present;
  // otherwise this throws.
  this.props=sDArrTorDArr(newProps);
  loopLimit=props[0][0].toint();
  for (int i = 1 ; i <= loopLimit; i++) {
    if (props[i][0].OpEq(null,INIT)){
      // Only the "init" key rebuilds the items; the setParent methods rename it to "noinit" so
      // that their re-apply keeps the items and the selection.
      this.removeAll();
      rexxprops=props[i][1];
      // msg keeps the raw string, so getCustomProps and the dialog get it back unchanged.
      msg=Rexx.toString(rexxprops);
      condition=1;
      // condition makes the first pass skip the empty check, so an empty init string still adds
      // one empty item.
      for(;;){
        if (condition!=0) {condition=0;}
        else {if (rexxprops.OpEq(null,EMPTY)) {break;}}
        netrexx.lang.Rexx[] part;
        netrexx.lang.Rexx itemName;
        part=new netrexx.lang.Rexx[2];
        RexxParse.parse(rexxprops,ITEM_SPLIT,part);
        itemName=part[0];
        rexxprops=part[1];
        this.add(Rexx.toString(itemName));
      }
    }
    if (props[i][0].OpEq(null,BG_COLOR_KEY)){
      rexxprops=(props[i][1]);

      netrexx.lang.Rexx[] part;
      netrexx.lang.Rexx r;
      netrexx.lang.Rexx g;
      netrexx.lang.Rexx b;
      part=new netrexx.lang.Rexx[3];
      RexxParse.parse(rexxprops,COLOR_SPLIT,part);
      r=part[0];
      g=part[1];
      b=part[2];
      red=r.toint();
      green=g.toint();
      blue=b.toint();

      if (red==-1){
        this.bgInvisible=true;
        // Color rejects components outside 0..255, so the -1 marker must be replaced before the
        // color is built.
        red=0;
      }
      else {
        this.bgInvisible=false;
      }
      this.setBG(new java.awt.Color(red,green,blue),this.bgInvisible);
    }
    if (props[i][0].OpEq(null,FG_COLOR_KEY)){
      rexxprops=props[i][1];

      netrexx.lang.Rexx[] part;
      part=new netrexx.lang.Rexx[3];
      RexxParse.parse(rexxprops,COLOR_SPLIT,part);
      red=part[0].toint();
      green=part[1].toint();
      blue=part[2].toint();

      if (red==-1){
        this.fgInvisible=true;
        red=0;
      }
      else {
        this.fgInvisible=false;
      }
      this.setFG(new java.awt.Color(red,green,blue),this.fgInvisible);
    }
    // The font is built once, after the loop, so the font keys may come in any order.
    if (props[i][0].OpEq(null,FONT_NAME_KEY)){
      fontname=Rexx.toString(props[i][1]);
    }
    if (props[i][0].OpEq(null,Rexx.toRexx("font type"))){
      fonttype=props[i][1].toint();
    }
    if (props[i][0].OpEq(null,Rexx.toRexx("font size"))){
      fontsize=props[i][1].toint();
    }
  }

  this.setFont(new java.awt.Font(fontname,fonttype,fontsize));
}

/**
This method converts a double rexx array (2D) to a double string array
*/
private String[][] rDArrTosDArr(netrexx.lang.Rexx[][] source) {
  int lengthouter;
  int lengthinner;
  String[][] retVal= null;
  // Null or empty input gives null; a first row of length 0 gives rows of length 0.
  if (source==null){
    return(retVal);
  }
  if (source.length==0){
    return(retVal);
  }
  if (source[0].length==0){
    return(new String[source.length][0]);
  }
  // Every row is sized like row 0, so a later row longer than row 0 throws
  // ArrayIndexOutOfBoundsException.
  retVal= new String[source.length][source[0].length];
  lengthouter=source.length-1;
  for (int iouter = 0; iouter <= lengthouter; iouter++) {
    lengthinner=source[iouter].length-1;
    for (int iinner = 0; iinner <= lengthinner; iinner++) {
      retVal[iouter][iinner]=Rexx.toString(source[iouter][iinner]);
    }
  }
  return(retVal);
}

/**
This method converts a double string array (2D) to  a double rexx array.
*/
private netrexx.lang.Rexx[][] sDArrTorDArr(String[][] source) {
  int lengthouter;
  int lengthinner;
  netrexx.lang.Rexx[][] retVal= null;
  if (source==null){
    return(retVal);
  }
  if (source.length==0){
    return(retVal);
  }
  if (source[0].length==0){
    return(new netrexx.lang.Rexx[source.length][0]);
  }
  retVal= new netrexx.lang.Rexx[source.length][source[0].length];
  lengthouter=source.length-1;
  for (int iouter = 0; iouter <= lengthouter; iouter++) {
    lengthinner=source[iouter].length-1;
    for (int iinner = 0; iinner <= lengthinner; iinner++) {
      retVal[iouter][iinner]=Rexx.toRexx(source[iouter][iinner]);
    }
  }
  return(retVal);
}

/**
sets the background; an invisible background takes the background of
the enclosing MBIOPanel.
*/
public void setBG(java.awt.Color value, boolean smartbg) {
  java.awt.Container containerhelp;
  int condition;
  // The flag is recorded even when there is no parent yet, so setParentBackground can act on it
  // later.
  this.bgInvisible=smartbg;
  if (smartbg==true) {
    containerhelp=this.getParent();
    // Without a parent the background stays unchanged until the component is added to a container.
    if (containerhelp==null) {
      return;
    }
    else if (containerhelp instanceof nrio.MBIOPanel) {
      this.setBackground(((nrio.MBIOPanel)containerhelp).getBackground());
      return;
    }
    else {
      // condition forces at least one step up, since the direct parent is already known not to be
      // an MBIOPanel.
      condition=1;
      /*walk up until an MBIOPanel or the top is reached*/
      while ((condition!=0)||!((containerhelp instanceof nrio.MBIOPanel)|(containerhelp==null))) {
        condition=0;
        containerhelp=containerhelp.getParent();
      }
      // No MBIOPanel among the ancestors, so the given color is used.
      if (containerhelp==null) {
        this.setBackground(value);
        return;
      }
      else{
        this.setBackground(((nrio.MBIOPanel)containerhelp).getBackground());
        return;
      }
    }
  }
  else {
    this.setBackground(value);
    return;
  }
}

/**
sets the foreground; an invisible foreground takes the background of
the enclosing MBIOPanel.
*/
public void setFG(java.awt.Color value, boolean fgi) {
  java.awt.Container containerhelp;
  int condition;
  this.fgInvisible=fgi;
  if (fgi==true) {
    containerhelp=this.getParent();
    if (containerhelp==null) {
      return;
    }
    else if (containerhelp instanceof nrio.MBIOPanel) {
      // An invisible foreground uses the panel's background, so the text blends into the panel.
      this.setForeground(((nrio.MBIOPanel)containerhelp).getBackground());
    }
    else {
      condition=1;
      /*walk up until an MBIOPanel or the top is reached*/
      while ((condition!=0)||!((containerhelp instanceof nrio.MBIOPanel)|(containerhelp==null))) {
        condition=0;
        containerhelp=containerhelp.getParent();
      }
      if (containerhelp==null) {
        this.setForeground(value);
        return;
      }
      else{
        this.setForeground(((nrio.MBIOPanel)containerhelp).getBackground());
        return;
      }
    }
  }
  else {
    this.setForeground(value);
    return;
  }
}

/**
sets parent background as background.
*/
public void setParentBackground(java.awt.Color value) {
  int loopLimit;
  // Components that are not customized, or whose background is invisible, follow the parent's
  // color.
  if (this.props==null|this.bgInvisible==true) {
    this.setBackground(value);
  }
  if (this.props!=null&(!(this.bgInvisible==true))) {
    loopLimit=props[0][0].toint();
    for (int i = 1 ; i <= loopLimit; i++) {
      // Renamed so that setCustomProps skips the item rebuild, which would otherwise clear the
      // list and its selection.
      if (props[i][0].OpEq(null,INIT)){
        props[i][0]=NOINIT;
      }
    }
    //re-apply the properties without rebuilding the list items:
    this.setCustomProps(this.rDArrTosDArr(this.props));
    // This has to run on this.props after the call, because setCustomProps replaced it with a new
    // array that still holds "noinit".
    loopLimit=props[0][0].toint();
    for (int i = 1 ; i <= loopLimit; i++) {
      if (props[i][0].OpEq(null,NOINIT)){
        props[i][0]=INIT;
      }
    }
  }
}

/**
sets parent fg as fg.
*/
public void setParentForeground(java.awt.Color value) {
  int loopLimit;
  if (this.props==null) {
    this.setForeground(value);
  }
  else if (fgInvisible==true){
    // Black is used only when there is no MBIOPanel ancestor; otherwise the panel background is
    // taken again.
    this.setFG(java.awt.Color.black,true);
  }
  if (this.props!=null&(!(this.fgInvisible==true))) {
    loopLimit=props[0][0].toint();
    for (int i = 1 ; i <= loopLimit; i++) {
      if (props[i][0].OpEq(null,INIT)){
        props[i][0]=NOINIT;
      }
    }
    //re-apply the properties without rebuilding the list items:
    this.setCustomProps(this.rDArrTosDArr(this.props));
    loopLimit=props[0][0].toint();
    for (int i = 1 ; i <= loopLimit; i++) {
      if (props[i][0].OpEq(null,NOINIT)){
        props[i][0]=INIT;
      }
    }
  }
}

/**
sets parent font as font.
*/
public void setParentFont(java.awt.Font value) {
  int loopLimit;
  // A customized list keeps its own font from props and ignores the parent's font.
  if (this.props==null) {
    this.setFont(value);
  }
  else{
    loopLimit=props[0][0].toint();
    for (int i = 1 ; i <= loopLimit; i++) {
      if (props[i][0].OpEq(null,INIT)){
        props[i][0]=NOINIT;
      }
    }
    //re-apply the properties without rebuilding the list items:
    this.setCustomProps(this.rDArrTosDArr(this.props));
    loopLimit=props[0][0].toint();
    for (int i = 1 ; i <= loopLimit; i++) {
      if (props[i][0].OpEq(null,NOINIT)){
        props[i][0]=INIT;
      }
    }
  }
}

/**
database information is not used by this component.
*/
public void setDbInfo(String dbName, boolean isApplet) {
  return;
}

/**
sets the LPInterface (not used by this component)
@param lp the LPInterface
*/
public void setLPInterface(nrio.LPInterface lp) {
  return;
}

/**
nothing to clean up.
*/
public void shutDown(int mode) {
  return;
}

/**
field information is not used by this component.
*/
public void setFieldInfo(String[] info) {
  return;
}

/**
field information is not used by this component.
*/
public void setFieldInfo(String[][] info) {
  return;
}

/**
this component provides no icon.
*/
public java.awt.Image getIcon(int size_i, boolean temp) {
  return(null);
}

/**
receives the values chosen in the customization dialog and restores
the previous mode.
*/
public void setFCSValues(String callerid, java.awt.Color fgloc, boolean fgin, java.awt.Color bgloc, boolean bgin, java.awt.Font font, String string, int option) {
  /*the invocation id is "customprops"*/
  if (Rexx.toRexx(callerid).OpEq(null,Rexx.toRexx("customprops"))){
    msg=string;
    this.setBG(bgloc,bgin);
    this.setFG(fgloc,fgin);
    this.setFont(font);
    if (msg==null){
      msg="<none>";
    }
    // The full properties are passed, so this call rebuilds the items and keeps the chosen
    // colours and font in props.
    this.setCustomProps(this.getCustomProps());
    // Restores the mode saved by setMode before the dialog opened.
    this.mode=this.oldmode;
  }
}

}
