package nrio;

import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Image;
import java.awt.Label;

import netrexx.lang.Rexx;
import netrexx.lang.RexxParse;

/**
 * Label component for the form designer. Its user-set properties live in props as a 1-based table:
 * row 0, column 0 holds the row count, and rows 1 to that count hold name and value pairs.
 */
public class DescLabel extends Label implements  MBIOComponent,FCSChooserCaller{
    private boolean bgInvisible=false;
    private boolean fgInvisible=false;
    /**
     * Stays null until setCustomProps runs. The setParent methods apply the parent's values only
     * while it is null; once it is set, they reapply the stored rows instead.
     */
    private Rexx [][]props;

    private String fieldName="Description Label";
    /**
     * Mode 1 is the customization mode that opens the chooser in setMode.
     */
    private int mode=4;
    /**
     * Restored by setFCSValues when the chooser reports back.
     */
    private int oldmode;//used to store the old mode
    private Rexx msg=Rexx.toRexx("Change me");
    private boolean validator=false;

    public DescLabel() {
        super();
        setText(Rexx.toString(msg));
        setFont(new Font("Dialog",Font.PLAIN,12));
    }

    public String getHelpText(){
        return "DescLabel is a very simple label that allows for "+
        "customization of background/foreground colors, string alignment, font and "+
        "of course caption. It should be used as a decorative widget, "+
        "not as a field input gatherer (it can't serve this purpose); however, "+
        "it can be used to DISPLAY db values, so you can bind a DescLabel to "+
        "a field in forms used for report printing purposes. "+
        "It is part of the standard Visual Form Designer components pack.";
    }

    public int ValidateThis() {
        //always returns ok, since this is a label (will not
        //allow for input anyway)
        return 0;
    }

    public String getFieldName() {
        return fieldName;
    }

    public void setFieldName(String fieldName) {
        this.fieldName=fieldName;
    }

    /**Always returns null; this component does not provide a value.*/
    public Object getValue(){
        return null;
    }

    /**Sets the value displayed in this DescLabel to o. A String
    is expected as the argument.*/
    public void setValue(Object o){
        setText( (String) o);
        // Kept in step with the label text, because msg is what the chooser is given as the
        // caption.
        msg=new Rexx( (String) o);
    }

    public int getMode() {
        return mode;
    }

    /**Sets the mode to the value of 'nmode'. When switching to the
    *customization mode, the customization dialog is shown.
    */
    public void setMode(int nmode) {
        //if going to customization mode, show that dialog
        if (nmode==1) {
            // Saved before mode changes so setFCSValues can put it back once customization ends;
            // a chooser opened again while in mode 1 keeps the mode saved before it.
            if (mode!=1) oldmode=mode;
            new FCSChooser(this,"customprops",getForeground(),
            fgInvisible,getBackground(),bgInvisible,
            getFont(),Rexx.toString(msg),getAlignment(),"Please customize this Label");
        }

        mode=nmode;
    }

    /**Called by the parent to pass its background. If DescLabel's bg color
    cannot be set (has been assigned by user and is not the standard color),
    the parent background is ignored, else DescLabel changes its background
    accordingly.*/
    public void setParentBackground(Color pbgcolor) {
        // Both operands are always evaluated (non-short-circuit |), which is harmless here because
        // neither has side effects.
        if (props==null|bgInvisible==true) {
            setBackground(pbgcolor);
        }
        if (props!=null&fgInvisible==false) {
            //from all the props, elimin text prop
            for (int i=1;i<=props[0][0].toint();i++) {
                // Text rows are renamed to "noinit" so that reapplying the stored rows does not
                // overwrite the current text or msg, for example a value set through setValue.
                // setCustomProps matches no key named "noinit", so those rows are skipped.
                if (props[i][0].OpEq(null,new Rexx("text"))) {
                    props[i][0]=new Rexx("noinit");
                }
            }

            //reapply the stored properties
            setCustomProps(this.rDArrTosDArr(props));

            //revert changes
            for (int i=1;i<=props[0][0].toint();i++) {
                // props now refers to the new table that setCustomProps built, which still holds
                // "noinit". This loop renames those rows back to "text" so later calls and
                // reapplications still find them.
                if (props[i][0].OpEq(null,new Rexx("noinit"))) {
                    props[i][0]=new Rexx("text");
                }
            }
        }
    }

    /**Called by the parent to pass its foreground. If DescLabel's fg color
    cannot be set (has been assigned by user and is not the standard color),
    the parent foreground is ignored, else DescLabel changes its fg color
    accordingly.*/
    public void setParentForeground(Color pfgcolor) {
       // When the foreground is marked invisible, black is only a fallback. setFG takes the
       // enclosing MBIOPanel's colour if one exists, and changes nothing if there is no parent.
       if (props==null) setForeground(pfgcolor);
        else  if (fgInvisible==true) setFG(java.awt.Color.black,true);
        if (props!=null&fgInvisible==false) {
            //from all the props, elimin text prop
            for (int i=1;i<=props[0][0].toint();i++) {
                if (props[i][0].OpEq(null,new Rexx("text"))) {
                    props[i][0]=new Rexx("noinit");
                }
            }

            //reapply the stored properties
            setCustomProps(this.rDArrTosDArr(props));

            //revert changes
            for (int i=1;i<=props[0][0].toint();i++) {
                if (props[i][0].OpEq(null,new Rexx("noinit"))) {
                    props[i][0]=new Rexx("text");
                }
            }
        }
    }

    public void setParentFont(Font nfont){
        // With stored props, the parent font is ignored. setCustomProps always ends by setting the
        // font built from the stored font rows.
        if(props==null) setFont(nfont);
        else{
            //from all the props, elimin text prop
            for (int i=1;i<=props[0][0].toint();i++) {
                if (props[i][0].OpEq(null,new Rexx("text"))) {
                    props[i][0]=new Rexx("noinit");
                }
             }

            //reapply the stored properties
            setCustomProps(this.rDArrTosDArr(props));

            //revert changes
            for (int i=1;i<=props[0][0].toint();i++) {
                if (props[i][0].OpEq(null,new Rexx("noinit"))) {
                    props[i][0]=new Rexx("text");
                }
            }
        }
    }


    /**Returns false, as is not a validator,
    or more strictly speaking, this component
    wont care if the user manually fills
    in a text field related to a Label
    or not; will always return OK to caller.*/
    public boolean isValidator() {
        return false;
    }

    /**Returns the Dimension passed in, unchanged.*/
    public Dimension getPreferredSize(Dimension d) {
        return d;
    }

    /**Returns no icon for this component.*/
    public Image getIcon(int type, boolean isColor) {
        return null;
    }

    //---------CUSTOM PROPS----------//
    public String[][] getCustomProps() {
        //rearrange this so as to contain arrays of [propname][value]

        String [][]stra=new String[8][2];
        int cntr=0;
        // Row 0 holds the count (7) and rows 1 to 7 hold the properties, hence 8 rows. Column 1 of
        // row 0 stays null.
        stra[cntr][0]="7";//number of properties
        cntr++;
        stra[cntr][0]="text";
        stra[cntr][1]=getText();
        cntr++;
        stra[cntr][0]="font nam";
        stra[cntr][1]=getFont().getName();
        cntr++;
        stra[cntr][0]="font type";
        stra[cntr][1]=String.valueOf(getFont().getStyle());
        cntr++;
        stra[cntr][0]="font size";
        stra[cntr][1]=String.valueOf(getFont().getSize());
        cntr++;
        stra[cntr][0]="alignment";
        stra[cntr][1]=String.valueOf(getAlignment());
        cntr++;

        stra[cntr][0]="bg color";
        if (bgInvisible==true) {
            // A first value of -1 marks the colour as invisible. setCustomProps checks for exactly
            // this.
            stra[cntr][1]="-1 0 0";
        }
        else {
            stra[cntr][1]=getBackground().getRed()+" "+getBackground().getGreen()+" "+
            getBackground().getBlue();
        }
        cntr++;

        stra[cntr][0]="fg color";
        if (fgInvisible==true) {
            stra[cntr][1]="-1 0 0";
        }
        else {
            stra[cntr][1]=getForeground().getRed()+" "+getForeground().getGreen()+" "+
            getForeground().getBlue();
        }
        return stra;
    }

    private static final Rexx TEXT_KEY=Rexx.toRexx("text");
    /**Sets up the properties passed */
    public void setCustomProps(String[][] strarr){
        String fontname="Dialog";//defaults
        int fontype=0;
        int fontsize=12;
        int bgRed,bgGreen,bgBlue,fgRed,fgBlue,fgGreen;//buffer vars

        // strarr must be non-null. Row 0, column 0 must parse as an integer, and every row up to
        // that count must have two columns, otherwise the loop below throws.
        props=this.sDArrTorDArr(strarr);

        for (int i=1;i<=props[0][0].toint();i++) {
            if (props[i][0].OpEq(null,TEXT_KEY)) {
                setText(Rexx.toString(props[i][1]));
                msg=props[i][1];
            }

            if (props[i][0].OpEq(null,BG_COLOR_KEY)) {
                Rexx r=props[i][1];
                Rexx pieces[]=new Rexx[3];
                RexxParse.parse(r,FIELD_SEPARATORS,pieces);
                // The pieces go to new Color in the order read, which matches the red, green, blue
                // order written by getCustomProps, e.g. "255 0 0" gives red.
                bgRed=pieces[0].toint();
                bgGreen=pieces[1].toint();
                bgBlue=pieces[2].toint();

                // The first value is zeroed because Color throws IllegalArgumentException for
                // components outside 0 to 255. Any other out-of-range value still throws.
                if (bgRed==-1) {
                    bgInvisible=true;
                    bgRed=0;
                }
                else bgInvisible=false;

                // When invisible, the colour is used only if no enclosing MBIOPanel is found.
                setBG(new Color(bgRed,bgGreen,bgBlue),bgInvisible);
            }

            if (props[i][0].OpEq(null,FG_COLOR_KEY)) {
                Rexx r=props[i][1];
                Rexx pieces[]=new Rexx[3];
                RexxParse.parse(r,FIELD_SEPARATORS,pieces);
                fgRed=pieces[0].toint();
                fgGreen=pieces[1].toint();
                fgBlue=pieces[2].toint();

                if (fgRed==-1) {
                    fgInvisible=true;
                    fgRed=0;
                }
                else fgInvisible=false;
                setFG(new Color(fgRed,fgGreen,fgBlue),fgInvisible);

            }

            if (props[i][0].OpEq(null,FONT_NAME_KEY)) fontname=Rexx.toString(props[i][1]);
            if (props[i][0].OpEq(null,new Rexx("font type"))) {
                fontype=props[i][1].toint();
            }
            if (props[i][0].OpEq(null,new Rexx("font size"))) {
                fontsize=props[i][1].toint();
            }
            if (props[i][0].OpEq(null,new Rexx("alignment"))) {
                setAlignment(props[i][1].toint());
            }
        }
        // The font is built once, after all rows are read, so the font rows may appear in any
        // order. Missing rows fall back to Dialog, style 0 (plain) and size 12.
        setFont(new java.awt.Font(fontname,fontype,fontsize));
    }

    private String [][] rDArrTosDArr(Rexx [][]rarr) {
        int cntr,ccntr;
        String [][]retak=null;

        if (rarr==null) return retak;
        if (rarr.length==0) return retak;
        // Every row is sized like row 0, so a later row longer than row 0 would overflow the copy.
        if (rarr[0].length==0) return new String[rarr.length][0];

        retak=new String[rarr.length][rarr[0].length];

        for (cntr=0;cntr<=rarr.length-1;cntr++) {
            for (ccntr=0;ccntr<=rarr[cntr].length-1;ccntr++) {
                retak[cntr][ccntr]=Rexx.toString(rarr[cntr][ccntr]);
            }
        }
        return retak;
    }

    /**Converts from sDArr to rDArr notation, so that
    the rexx functions i use for parsing are happy :)*/
    private Rexx [][] sDArrTorDArr(String [][]sarr) {
        int cntr,ccntr;
        Rexx [][]retak=null;

        if (sarr==null) return retak;
        if (sarr.length==0) return retak;

        if (sarr[0].length==0) return new Rexx[sarr.length][0];

        retak=new Rexx[sarr.length][sarr[0].length];
        for (cntr=0;cntr<=sarr.length-1;cntr++) {
            for (ccntr=0;ccntr<=sarr[cntr].length-1;ccntr++) {
                retak[cntr][ccntr]=Rexx.toRexx(sarr[cntr][ccntr]);
            }
        }
        return retak;
    }

    /**Sets the background color for this component. If binvisible is true, uses the
    background of the nearest enclosing MBIOPanel instead*/
    public void setBG(Color c,boolean binvisible) {
        bgInvisible=binvisible;
        Container parent=null;

        if (bgInvisible==true) {
            parent=getParent();
            // With no parent, the colour is left unchanged, but the invisible flag has already
            // been recorded.
            if (parent==null) return;
            if (parent instanceof MBIOPanel) {
                setBackground(((MBIOPanel) parent).getBackground());
                return;
            }

            //not directly added into MBIOPanel if here
            //see where you are in the tree
            boolean found=false;
            // Walks up the ancestors until it finds an MBIOPanel or reaches the top, where
            // getParent returns null and ends the loop.
            while (found==false) {
                parent=parent.getParent();
                if (parent instanceof MBIOPanel |parent==null) found=true;
            }
            //no enclosing MBIOPanel found
            if (parent==null) {
                setBackground(c);
                return;
            }
            setBackground(((MBIOPanel) parent).getBackground());
        }
        else setBackground(c);
    }

    /**Sets the foreground color for this component. If binvisible is true, uses the
    background of the nearest enclosing MBIOPanel instead*/
    public void setFG(Color c,boolean binvisible) {
        fgInvisible=binvisible;
        Container parent=null;

        if (fgInvisible==true) {
            parent=getParent();
            // With no parent, the colour is left unchanged, but the invisible flag has already
            // been recorded.
            if (parent==null) return;
            if (parent instanceof MBIOPanel) {
                setForeground(((MBIOPanel) parent).getBackground());
                return;
            }

            //not directly added into MBIOPanel if here
            //see where you are in the tree
            boolean found=false;
            while (found==false) {
                parent=parent.getParent();
                if (parent instanceof MBIOPanel |parent==null) found=true;
            }
            //no enclosing MBIOPanel found
            if (parent==null) {
                setForeground(c);
                return;
            }
            setForeground(((MBIOPanel) parent).getBackground());
        }
        else setForeground(c);
    }

    /**Here the Font property editor passes the desired text and gets back the
    change -- magic, isn't it?*/
    public void setFCSValues(String callerName, java.awt.Color fg,boolean fgbinv,
    java.awt.Color bg,boolean bgbinv,
    java.awt.Font font, String text, int align)  {

        // read its values
        if (Rexx.toRexx(callerName).OpEq(null,Rexx.toRexx("customprops"))==true) {
            // Only replies for the "customprops" name that setMode passes to FCSChooser are
            // applied. Other caller names are ignored.
            setBG(bg,bgbinv);
            setFG(fg,fgbinv);
            setFont(font);
            msg=Rexx.toRexx(text);
            // Keeps msg non-null so setText below always receives a string.
            if (msg==null) msg=Rexx.toRexx("");
            setAlignment(align);
            setText(Rexx.toString(msg));
            setCustomProps(getCustomProps());

            // Ends customization by restoring the mode saved in setMode.
            mode=oldmode;
        }
    }

    /**Does nothing; this component is not bound to a database.*/
    public void setDbInfo(String dbName,boolean isApplet){

    }

    /**This does not change anything, since this control has nothing
    do with any db, so it's the case.*/
    public void setFieldInfo(String []fieldNames){}

    /**This does not change anything, since this control has nothing
    do with any db, so it's the case.*/
    public void setFieldInfo(String [][]fieldData){}

    /**Does nothing in DescLabel.*/
    public void setRecordValues(Object [] recordData){}

    public void shutDown(int wt){}

    public void setLPInterface(LPInterface intoLP){}

    public void setValidator(boolean isValidator) {
        this.validator=isValidator;
    }


    

    /**
     * Separators RexxParse uses to split a stored colour value into its three pieces.
     */
    private static final char FIELD_SEPARATORS[]={(char) 1,(char)10,(char)3,(char)0,(char)1,(char)2,(char)0};
    private static final Rexx BG_COLOR_KEY=Rexx.toRexx("bg color");
    private static final Rexx FG_COLOR_KEY=Rexx.toRexx("fg color");
    private static final Rexx FONT_NAME_KEY=Rexx.toRexx("font nam");

    private final static String SOURCE_NAME = "DescLabel.nrx";
}
