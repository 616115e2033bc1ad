/*
 * Wraps a masked text field as a form component whose mask string (msg) limits which characters
 * can be typed. The mask, colours and font are kept as a two-column property table: getCustomProps
 * writes the table and setCustomProps parses it and applies it. Once a table has been applied, the
 * setParent* methods re-apply it when the enclosing panel changes. setMode(1) opens an FCSChooser,
 * which calls back setFCSValues to store the new mask, rebuild the table and restore the previous
 * mode. Invisible colours are resolved against the nearest MBIOPanel ancestor.
 */
package nrio;

import com.ibm.webrunner.widget.MaskedTextField;

import java.awt.Color;
import java.awt.Container;

public class MaskedText extends MaskedTextField implements MBIOComponent, FCSChooserCaller{
  
  /**
   * Keys matched against column 0 of the property table in setCustomProps and in the setParent*
   * methods.
   */
  private static final netrexx.lang.Rexx INIT_VALUE = netrexx.lang.Rexx.toRexx("init");
  private static final netrexx.lang.Rexx NOINIT_VALUE = netrexx.lang.Rexx.toRexx("noinit");
  private static final netrexx.lang.Rexx BG_COLOR_KEY = netrexx.lang.Rexx.toRexx("bg color");
  // Parse template splitting a "red green blue" value into three words
  private static final char PARSE_TEMPLATE[];
  static {
    // Built once in the static block so every colour parse in setCustomProps shares the same
    // template array.
    char template[]=new char[7];
    template[0]=1;template[1]=10;template[2]=3;
    template[4]=1;template[5]=2;
    PARSE_TEMPLATE=template;
  }
  private static final netrexx.lang.Rexx FG_COLOR_KEY = netrexx.lang.Rexx.toRexx("fg color");
  private static final netrexx.lang.Rexx FONT_NAME_KEY = netrexx.lang.Rexx.toRexx("font nam");
  /**
   * True when the background follows the nearest MBIOPanel ancestor instead of a fixed colour; the
   * table stores this as a red value of -1.
   */
  private boolean bgInvisible = false;
  private boolean fgInvisible = false;
  /**
   * Rexx copy of the last table given to setCustomProps; it stays null until then, and the
   * setParent* methods adopt the parent's settings directly while it is null.
   */
  private netrexx.lang.Rexx props[][];
  /**
   * Mode 0 selects the designer help text in getHelpText, and mode 1 opens the chooser in setMode.
   */
  private int mode = 4;
  private static final String SOURCE_FILE = "MaskedText.nrx";
  public MaskedText(){
    // The starting mask equals the initial msg, so getCustomProps reports the mask really in use
    // before any customisation.
    super("###AAAaaa@@@");
    setFont(new java.awt.Font("Dialog",0,12));
  }

  private java.lang.String fieldName = "MaskedText Field";;
  public String getHelpText(){
    // Mode 0 gets the text explaining the mask characters; every other mode gets the end-user
    // text.
    if (mode == 0)  
      return "MaskedText is used to gather one line of user input; unlike the FreeText component, however, it gives you the possibility to control which characters can be entered. When you customize the properties for MaskedText, you can specify which characters/digits are allowed for any character that's typed. '#' means one single digit, 'a' accepts one lower case character, 'A' accepts one upper case character, '@' accepts one digit, lower or upper case character. Any other character you type in the string section of the custom properties will be displayed as it is.";
    else
    return "This component is used to gather one line of user input; not all of the keyboard characters can be entered, however: the developer of this form already set a string pattern to be obeyed, and you must conform to it while entering data.";
  }
  
  public java.lang.String getFieldName(){
    return this.fieldName;
  }
  public void setFieldName(java.lang.String fname){
    this.fieldName=fname;
  }
  public Object getValue(){
    // Reads the field content through the MaskedTextField accessor, so the value depends on how
    // that library renders the mask.
    return getText(false,false);
  }
  
  public void setValue(Object value){
    // A non-String value makes this cast throw ClassCastException, while null clears the field.
    String val=(String)value;
    if(val==null)
      val ="";
    setText(val);
  }
  
  public int getMode(){
    return mode;
  }
  
  /**
   * Mode to return to when setFCSValues closes the customisation.
   */
  private int oldmode;
  public void setMode(int mode){
    if(mode==1){
      // If changing to customize mode, have to popup the properties dialog
      if (this.mode!=1) oldmode = this.mode;
      // The current colours and invisibility flags seed the chooser, so cancelling nothing changes
      // them until setFCSValues runs.
      java.awt.Color bg = getBackground();
      boolean invbg =bgInvisible; 
      java.awt.Color fg = getForeground();
      boolean invfg =fgInvisible; 
      java.awt.Font noFont=null;
      // msg is passed so the chooser starts from the current mask; it answers through setFCSValues
      // with the id "customprops".
      new FCSChooser(this,"customprops",fg,invfg,bg,invbg,noFont,msg,3,"MaskedText customization");
    }
    this.mode=mode;
  }
  
  
  public void setParentBackground(java.awt.Color background) {
    // Without a table, or with an invisible background, the parent colour is used as it is.
    if(props == null | bgInvisible==true){
      setBackground(background);
    }
    if (props != null & bgInvisible!=true){
      // Rows named "init" are renamed to "noinit" so that setCustomProps re-applies colours and
      // font without running the branch that clears the text and resets the mask.
      int N=0;
      N=props[0][0].toint();
      for (int jx0=1 ; jx0 <= N ;jx0++ ){
        if( props[jx0][0].OpEq((netrexx.lang.RexxContext)null,INIT_VALUE))
          props[jx0][0] =  netrexx.lang.Rexx.toRexx("noinit");
      }
      setCustomProps(rDArrTosDArr(props));
      // setCustomProps has replaced props with a fresh copy of the renamed table, so this loop
      // restores "init" in the stored copy.
      N=props[0][0].toint();
      for (int jx0=1 ; jx0 <= N ;jx0++ ){
        if( props[jx0][0].OpEq((netrexx.lang.RexxContext)null,NOINIT_VALUE))
          props[jx0][0] =  netrexx.lang.Rexx.toRexx("init");
      }
    }
  }
  
  
  
  public void setParentForeground(java.awt.Color foreground) {
   if(props == null){
      setForeground(foreground);
    }
    else if (fgInvisible==true){
      // With a table present and an invisible foreground, black is used only when no MBIOPanel
      // ancestor is found; otherwise setFG takes the panel's background.
      setFG(java.awt.Color.black,true);
    }
    if (props != null & fgInvisible!=true){
      int N=0;
      N=props[0][0].toint();
      for (int jx0=1 ; jx0 <= N ;jx0++ ){
        if( props[jx0][0].OpEq((netrexx.lang.RexxContext)null,INIT_VALUE))
          props[jx0][0] =  netrexx.lang.Rexx.toRexx("noinit");
      }
      setCustomProps(rDArrTosDArr(props));
      N=props[0][0].toint();
      for (int jx0=1 ; jx0 <= N ;jx0++ ){
        if( props[jx0][0].OpEq((netrexx.lang.RexxContext)null,NOINIT_VALUE))
          props[jx0][0] =  netrexx.lang.Rexx.toRexx("init");
      }
    }
  }
  
  
  
  public void setParentFont(java.awt.Font font) {
    if(props == null){
      // Once a table exists the parent font is ignored and the table's font is re-applied; the
      // init rows are renamed around that call as in setParentBackground.
      setFont(font);
    }
    else{
      int N=0;
      N=props[0][0].toint();
      for (int jx0=1 ; jx0 <= N ;jx0++ ){
        if( props[jx0][0].OpEq((netrexx.lang.RexxContext)null,INIT_VALUE))
          props[jx0][0] =  netrexx.lang.Rexx.toRexx("noinit");
      }
      setCustomProps(rDArrTosDArr(props));
      N=props[0][0].toint();
      for (int jx0=1 ; jx0 <= N ;jx0++ ){
        if( props[jx0][0].OpEq((netrexx.lang.RexxContext)null,NOINIT_VALUE))
          props[jx0][0] =  netrexx.lang.Rexx.toRexx("init");
      }
    }
  }
  
  
  
  public void setDbInfo(java.lang.String dbName,boolean isApplet){
    
    return;}
  /**
   * Always reports false; setValidator only stores its flag in validator.
   */
  public boolean isValidator(){
    return false;}
  
  /**
   * This component has no icon.
   * @return always null
   */
  public java.awt.Image getIcon(int i, boolean j){
    return null;
  }
  
  public java.awt.Dimension getPreferredSize(java.awt.Dimension preferredSize){
    return preferredSize;
  }
  public void setRecordValues(java.lang.Object params0[]){
    
    
    return;}
  public void setFieldInfo(java.lang.String params0[][]){
    
    return;}
  public void setFieldInfo(java.lang.String params0[]){
    
    return;}
  public java.lang.String[][] getCustomProps(){
    // Row 0 holds the count of data rows, so readers loop from 1 to that count.
    java.lang.String[][] customprops = null;
    customprops = new java.lang.String[7][2];
    // The fenceposted length of the array
    customprops[0][0] = "6";
    // Initialize
    customprops[1][0] = "init";
    customprops[1][1] = msg;
    // bg color
    java.awt.Color col = getBackground();
    customprops[2][0] = "bg color";
    // A red value of -1 encodes an invisible colour; setCustomProps turns it back into bgInvisible
    // true. A visible pure red background becomes "255 0 0".
    if(bgInvisible==true)
      customprops[2][1] = "-1 0 0";
    else
      customprops[2][1] = String.valueOf(col.getRed()) + " " +String.valueOf(col.getGreen()) + " " +String.valueOf(col.getBlue());
    // fg color
    java.awt.Color fg = getForeground();
    customprops[3][0] = "fg color";
    if(fgInvisible==true)
      customprops[3][1] = "-1 0 0";
    else
      customprops[3][1] = String.valueOf(fg.getRed()) + " " +String.valueOf(fg.getGreen()) + " " +String.valueOf(fg.getBlue());
    // font
    java.awt.Font font = getFont();
    customprops[4][0] = "font nam";
    // The row key is "font nam", which must match FONT_NAME_KEY exactly or the name is not read
    // back.
    customprops[4][1] = font.getName();
    customprops[5][0] = "font type";
    customprops[5][1] = String.valueOf(font.getStyle());
    customprops[6][0] = "font size";
    customprops[6][1] = String.valueOf(font.getSize());
    return customprops;
  }
  
  
  private String msg = "###AAAaaa@@@";
  private boolean validator=false;
  public void setCustomProps(java.lang.String[][] props){
    netrexx.lang.Rexx line = null;
    java.lang.String fontnam = "Dialog";
    int fontstyle = 0;
    int fontsize = 12;
    int red = 0;
    int green = 0;
    int blue = 0;
    // The Rexx copy is kept so the setParent* methods can re-apply the same settings later.
    this.props = sDArrTorDArr(props) ;
    int N = this.props[0][0].toint();
    for (int jx0=1 ; jx0 <= N ;jx0++ ){
      // An init row clears the current text before installing its mask, so reapplying a table
      // erases user input unless the row is renamed first.
      if( this.props[jx0][0].OpEq((netrexx.lang.RexxContext)null,INIT_VALUE)){
        msg =  netrexx.lang.Rexx.toString(this.props[jx0][1]);
        setText("");
        setMask(msg);
      }
      if( this.props[jx0][0].OpEq((netrexx.lang.RexxContext)null,BG_COLOR_KEY)){
        netrexx.lang.Rexx[] parts = new netrexx.lang.Rexx[3];
        line =  this.props[jx0][1];
        // Component 1 red, component 2 green and component 3 blue
        netrexx.lang.RexxParse.parse(line,PARSE_TEMPLATE,parts);
        red =  parts[0].toint();
        green =  parts[1].toint();
        blue =  parts[2].toint();
        // For "-1 0 0", red is reset to 0 so the Color constructor gets a valid component; setBG
        // then ignores the colour if an MBIOPanel ancestor is found.
        if( red==-1){
          bgInvisible = true;
          red = 0;
        }
        else
          bgInvisible=false;
        setBG(new java.awt.Color(red,green,blue),bgInvisible);
      }// end of bg
      if( this.props[jx0][0].OpEq((netrexx.lang.RexxContext)null,FG_COLOR_KEY)){
        netrexx.lang.Rexx[] parts = new netrexx.lang.Rexx[3];
        line =  this.props[jx0][1];
        // Component 1 red, component 2 green and component 3 blue
        netrexx.lang.RexxParse.parse(line,PARSE_TEMPLATE,parts);
        red =  parts[0].toint();
        green =  parts[1].toint();
        blue =  parts[2].toint();
        if( red==-1){
          fgInvisible = true;
          red = 0;
        }
        else
          fgInvisible=false;
        setFG(new java.awt.Color(red,green,blue),fgInvisible);
      }
      
      // The font rows only update locals; a table without them falls back to plain Dialog 12,
      // since the font is set after the loop.
      if( this.props[jx0][0].OpEq((netrexx.lang.RexxContext)null,FONT_NAME_KEY))
        fontnam =  netrexx.lang.Rexx.toString(this.props[jx0][1]);
      if( this.props[jx0][0].OpEq((netrexx.lang.RexxContext)null,netrexx.lang.Rexx.toRexx("font type")))
        fontstyle =  this.props[jx0][1].toint();
      if( this.props[jx0][0].OpEq((netrexx.lang.RexxContext)null,netrexx.lang.Rexx.toRexx("font size")))
        fontsize =  this.props[jx0][1].toint();
    }   
    setFont(new java.awt.Font(fontnam,fontstyle,fontsize));
  }
  
  private java.lang.String[][] rDArrTosDArr(netrexx.lang.Rexx props[][]){
    java.lang.String[][] retProps = null;
    if( props==null)
      return retProps;

    if( props.length==0)
      return retProps;
    // If row 0 is empty, every row comes back empty; otherwise each row is sized from row 0's
    // width.
    if( props[0].length==0){
      retProps = new java.lang.String[props.length][0];
      return retProps;
    }
    else
      retProps = new java.lang.String[props.length][props[0].length];
    int offset0 = props.length -1;
    for (int jx0=0 ; jx0 <= offset0 ;jx0++ ){
      int offset1 = props[jx0].length -1;
      for (int jx1=0 ; jx1 <= offset1 ;jx1++ ){
        retProps[jx0][jx1] = netrexx.lang.Rexx.toString(props[jx0][jx1]);
      }
    }
    
    
    
    return retProps;}
  
  
  private netrexx.lang.Rexx[][] sDArrTorDArr(java.lang.String props[][]){
    netrexx.lang.Rexx[][] retProps = null;
    if( props==null)
      return retProps;
    if( props.length==0)
      return retProps;
    // Mirrors rDArrTosDArr: null or empty input gives null, and each row takes the width of row 0.
    if( props[0].length==0){
      retProps = new netrexx.lang.Rexx[props.length][0];
      return retProps;
    }
    else
      retProps = new netrexx.lang.Rexx[props.length][props[0].length];
    int offset3 = props.length -1;
    for (int jx3=0 ; jx3 <= offset3 ;jx3++ ){
      int offset2 = props[jx3].length -1;
      for (int jx2=0 ; jx2 <= offset2 ;jx2++ ){
        retProps[jx3][jx2] = netrexx.lang.Rexx.toRexx(props[jx3][jx2]);
      }
    }
    // end for
    return retProps;}
  
  
  public void setBG(Color col,boolean invisible){
    boolean first=true;
    bgInvisible=invisible;
    // An invisible background copies the background of the nearest MBIOPanel ancestor; with no
    // parent at all nothing is set.
    if( bgInvisible==true){
      Container parent = getParent();
      if(parent==null)
        return;
      if(parent instanceof MBIOPanel){
        setBackground(((MBIOPanel)parent).getBackground());
        return;
      }
      
      first=true;
      // The first pass only clears the flag, so the walk starts from the direct parent and climbs
      // until it finds an MBIOPanel or runs out of ancestors.
      while( true) {
        if( first)
          first=false;
        else
          if( parent instanceof MBIOPanel | parent==null)
            break;
          else
            parent = parent.getParent();
      }
      // Without an MBIOPanel ancestor, the given colour is used after all.
      if( parent==null)
        setBackground(col);
      else
        setBackground(((MBIOPanel)parent).getBackground());
      return;
    }
    setBackground(col);
    
    return;
  }
  
  
  
  
  
  
  
  public void setFG(Color col,boolean invisible){
    boolean first=true;
    fgInvisible=invisible;
    if( fgInvisible==true){
      Container parent = getParent();
      if(parent==null)
        return;
      if(parent instanceof MBIOPanel){
        // An invisible foreground takes the panel's background colour, so the text matches the
        // panel.
        setForeground(((MBIOPanel)parent).getBackground());
        return;
      }
      
      first=true;
      while( true) {
        if( first)
          first=false;
        else
          if( parent instanceof MBIOPanel | parent==null)
            break;
          else
            parent = parent.getParent();
      }
      if( parent==null)
        setForeground(col);
      else
        setForeground(((MBIOPanel)parent).getBackground());
      
      return;
    }
    setForeground(col);
    return;
  }
  
  public void setFCSValues(java.lang.String id,java.awt.Color fgcol,boolean fgInvisible,java.awt.Color bgcol,boolean bgInvisible,java.awt.Font fFont,java.lang.String ntype,int taborder){
    netrexx.lang.Rexx rid = netrexx.lang.Rexx.toRexx(id);
    // Only the customisation chooser's reply is handled; any other id is ignored.
    if( rid.OpEq((netrexx.lang.RexxContext)null,netrexx.lang.Rexx.toRexx("customprops"))){
      // The chooser hides the font section (fFont is null), so the font is kept; the full
      // properties are applied again below so the new mask, colours and font stay in props.
      msg= ntype;
      setBG(bgcol,bgInvisible);
      setFG(fgcol,fgInvisible);
      if(fFont!=null) setFont(fFont);
      // A null mask from the chooser becomes "Change me", and that string is then applied as the
      // mask through the init row.
      if(msg==null)
        msg="Change me";
      // Rebuilding the table from the live component stores the new mask in its init row and keeps
      // props in step, so later setParent* calls re-apply the same values.
      setCustomProps(getCustomProps());
      // Restores the mode saved in setMode before the chooser opened.
      mode=oldmode;
    }
  }
  
  public void shutDown(int params0){
    return;}
  public void setLPInterface(LPInterface iface){}

  public int ValidateThis() {
    // Always returns 0; the mask itself is the only limit on input.
    return 0;
  }
  
  public void setValidator(boolean includeState){
    validator=includeState;}
}
