package nrio;

import java.awt.Choice;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Image;

import netrexx.lang.Rexx;
import netrexx.lang.RexxParse;

/**
 * The objects of this class represent a list from which one
 * single element can be chosen. The selectable elements are the ones
 * defined by the form designer -- the user cannot add new elements to
 * the list.
 */
public class StaticChoice extends Choice implements MBIOComponent,FCSChooserCaller
  {private static final java.lang.String $0="StaticChoice.nrx";

    private String fieldName,msg;
    private Rexx[][] props;
    private int mode,oldmode;
    private boolean bgInvisible=false,fgInvisible=false,validator;

/**
 * Keys that mark whether the list items have to be (re)loaded
 */
    private static final Rexx INIT_KEY= Rexx.toRexx("init");
    private static final Rexx NOINIT_KEY= Rexx.toRexx("noinit");
    private static final Rexx EMPTY_VALUE= Rexx.toRexx("");
/**
 * Used to extract the items from the 'init' key word
 */
    private static final char[] LIST_TEMPLATE= new char[]{'\u0002','\u0001',';','\n','\u0001','\u0000','\u0001','\n','\u0001','\u0001','\u0000'};
    private static final Rexx BG_COLOR_KEY= Rexx.toRexx("bg color");
/**
 * Used to extract the values from the BGCOLOR and FGCOLOR key words
 */
    private static final char[] COLOR_TEMPLATE= new char[]{'\u0001','\n','\u0003','\u0000','\u0001','\u0002','\u0000'};
    private static final Rexx FG_COLOR_KEY= Rexx.toRexx("fg color");
    private static final Rexx FONT_NAME_KEY= Rexx.toRexx("font nam");

/**
 * Constructor. Default list loaded.
 * The default is for this component to be NON-INVISIBLE.
 */
    public StaticChoice()
      { super();
        mode=4;
        fieldName="Static Choice Field";
        msg="one;two;three";
        setFont(new Font("Dialog",0,12));
        add("one");
        add("two");
        add("three");
        select(0);
      }

/**
 * Returns the help text for the current mode of this component.
 * @return String the help text
 */
    public String getHelpText()
      { String res=null;
        if (mode==0) res="StaticChoice is a simple list that allows only one item to be selected at a given time. The list members are defined by the form designer -- when you customize the StaticChoice properties you actually specify the items that will be shown in the list, separating them with ';'s (no leading and/or trailing ';')";
        else res="Only one item from this list can be selected, and its value will be stored in the database when you have finished with this form.";
        return res;
      } 

/**
 * Returns the name of the field this component is mapped to.
 * @return String The name of the database field this component is mapped to.
 */
    public String getFieldName()
      { return fieldName;
      }

/**
 * Sets the name of the field this component is mapped to. This is an opaque
 * identifier manipulated by each of the components.
 * @param s String
 */
    public void setFieldName(String s)
      { fieldName=s;
      }

/**
 * Returns the value of the component in the form of a Object: the selected
 * item, or an empty string if none is selected.
 * @return Object The value out of the component, in the form of an object.
 */
    public Object getValue()
      { String res=getSelectedItem();
        if (null==(Object)res)
          {res="";}
        return (Object)res;
      }

/**
 * Sets the value of the component. The item equal to the passed string is
 * selected; if none matches, the first item is selected.
 * @param o Object The object that holds the value this component has to be
 * set to.
 */
    public void setValue(Object o)
      { int i=1;
        String s=((String)o);
        if (null==s)
          {s="";}
        /*
         * Check each one of the rows in the choicelist
         * to see if it must be marked as 'selected'.
         */
        for (int row=1,rows=getItemCount();row<=rows;row++)
          if (Rexx.toRexx(getItem(row-1)).OpEq(null,Rexx.toRexx(s))) {i=row;break;}
        select(i-1);
      }

/**
 * Returns the current mode of the component.
 * @return int (self-explanatory)
 */
    public int getMode()
      { return mode;
      }

/**
 * Sets the mode of the module.
 * If the custom mode (1) is passed as the value the component brings up a
 * dialog for the user to choose the customizations.
 * @param n int the new mode.
 */
    public void setMode(int n)
      { if (n==1)
          {/*
            * If we are going to custom mode we store the former mode
            * and launch the FCS chooser so that the designer can change
            * the item's colors, font and the set of values that the user
            * can choose from.
            */
            if (mode!=1) oldmode=mode;
            new FCSChooser((FCSChooserCaller)this,"customprops",getForeground(),fgInvisible,getBackground(),bgInvisible,getFont(),msg,2,"StaticChoice customization");
          }
        mode=n;
      }

/**
 * Sets the background for the component to match the parent's if it is currently
 * set to "invisible".
 * @param aColor java.awt.Color The color of the panel's background.
 * @return nothing.
 */
    public void setParentBackground(Color aColor)
      { if (null==(Object)props | bgInvisible)
          {setBackground(aColor);}
        if (null!=(Object)props & bgInvisible==false)
          {for (int k=1,count=props[0][0].toint();k<=count;k++) if (props[k][0].OpEq(null,INIT_KEY)) props[k][0]= NOINIT_KEY;
            setCustomProps(rDArrTosDArr(props));
            for (int k=1,count=props[0][0].toint();k<=count;k++) if (props[k][0].OpEq(null,NOINIT_KEY)) props[k][0]= INIT_KEY;
          }
      }

/**
 * Sets the foreground color for the component to match the parent's panel one.
 * This will only take place when no properties are set yet. Else it
 * will be left as it is.
 * @param aColor java.awt.Color The color of the panel's foreground.
 * @return nothing.
 */
    public void setParentForeground(Color aColor)
      { if (null==(Object)props)
          {setForeground(aColor);}
        /* props already set up */
        else if (fgInvisible)
          {setFG(Color.black,true);}
        if (null!=(Object)props & fgInvisible==false)
          {for (int k=1,count=props[0][0].toint();k<=count;k++) if (props[k][0].OpEq(null,INIT_KEY)) props[k][0]= NOINIT_KEY;
            setCustomProps(rDArrTosDArr(props));
            for (int k=1,count=props[0][0].toint();k<=count;k++) if (props[k][0].OpEq(null,NOINIT_KEY)) props[k][0]= INIT_KEY;
          }
      }

/**
 * Sets the font for the component to match the parent's panel one.
 * @param aFont java.awt.Font The font of the panel.
 * @return nothing.
 */
    public void setParentFont(Font aFont)
      { if (null==(Object)props)
          {setFont(aFont);return;
          }
        else
          {for (int k=1,count=props[0][0].toint();k<=count;k++) if (props[k][0].OpEq(null,INIT_KEY)) props[k][0]= NOINIT_KEY;
            setCustomProps(rDArrTosDArr(props));
            for (int k=1,count=props[0][0].toint();k<=count;k++) if (props[k][0].OpEq(null,NOINIT_KEY)) props[k][0]= INIT_KEY;
          }
      }

/**
 * Returns true if a component is to act as a validator for any values
 * evaluated by the module.
 * In this case -- the StaticChoice -- it is not needed to act as a validator.
 * @return boolean true if the component acts as a validator
 */
    public boolean isValidator()
      { return false;
      }

/**
 * Returns the preferred size of the component: the passed available size.
 * @return java.awt.Dimension containing the size of this component.
 */
    public Dimension getPreferredSize(Dimension available)
      { return available;
      }

/**
 * Returns all the values when called.
 * @return [][] with all the property values in the form
 * "property";"value"
 * The order of the properties in this array is related to the order in which
 * those rows must be processed when "setCustomProps" is invoked.
 * The strings are parseable objects.
 */
    public String[][] getCustomProps()
      { String[][] result=null;
        result=new String[7][2];
        result[0][0]="6";
        /*
         * Initialization: BEGIN
         */
        result[1][0]="init";
        result[1][1]=msg;
        Color bg=getBackground();
        result[2][0]="bg color";
        if (bgInvisible==true) result[2][1]="-1 0 0";
        else result[2][1]=String.valueOf(String.valueOf(bg.getRed()))+" "+String.valueOf(String.valueOf(bg.getGreen()))+" "+String.valueOf(String.valueOf(bg.getBlue()));
        Color fg=getForeground();
        result[3][0]="fg color";
        if (fgInvisible==true) result[3][1]="-1 0 0";
        else result[3][1]=String.valueOf(String.valueOf(fg.getRed()))+" "+String.valueOf(String.valueOf(fg.getGreen()))+" "+String.valueOf(String.valueOf(fg.getBlue()));
        Font f=getFont();
        result[4][0]="font nam";
        result[4][1]=f.getName();
        result[5][0]="font type";
        result[5][1]=String.valueOf(f.getStyle());
        result[6][0]="font size";
        result[6][1]=String.valueOf(f.getSize());
        /*
         * Initialization: END
         */
        return result;
      }

/**
 * Sets the values of the custom properties of this component.
 * Only one row per property. Example:
 * row1 : "init"         : "one;two;three"
 * row2 : "fg color"     : "255 255 255"
 * @param sKv String[][] with the property values for this component.
 * The cells located in [n][0] correspond to the property name, in
 * string form, and the cells in [n][1] correspond the property value
 * parseable objects. Row 0 holds the number of property rows.
 */
    public void setCustomProps(String[][] sKv)
      { String s;Rexx rrgb;Rexx[] kv=null;
        String fontName="Dialog";
        int fontType=Font.PLAIN,fontSize=12;
        int red=0,green=0,blue=0;
        /*
         * Extract the properties: BEGIN
         */
        props=sDArrTorDArr(sKv);
        for (int n=1,count=props[0][0].toint();n<=count;n++) if (props[n][0].OpEq(null,INIT_KEY))
          { removeAll();
            rrgb=props[n][1];
            msg=Rexx.toString(rrgb);
            /* the items are separated by ';' */
            for(int first=1;;first=0)
              { if(first==0)
                  if(rrgb.OpEq(null,EMPTY_VALUE)) {select(0);break;}
                kv=new Rexx[2];
                RexxParse.parse(rrgb,LIST_TEMPLATE,kv);
                s=Rexx.toString(kv[0]);
                rrgb=kv[1];
                add(s);
              }
          }
        else if (props[n][0].OpEq(null,BG_COLOR_KEY))
          {rrgb=props[n][1];
            kv=new Rexx[3];
            RexxParse.parse(rrgb,COLOR_TEMPLATE,kv);
            red=kv[0].toint();
            green=kv[1].toint();
            blue=kv[2].toint();
            if (red== -1) {bgInvisible=true;red=0;}
            else bgInvisible=false;
            setBG(new Color(red,green,blue),bgInvisible);
          }
        else if (props[n][0].OpEq(null,FG_COLOR_KEY))
          {rrgb=props[n][1];
            kv=new Rexx[3];
            RexxParse.parse(rrgb,COLOR_TEMPLATE,kv);
            red=kv[0].toint();
            green=kv[1].toint();
            blue=kv[2].toint();
            if (red== -1) {fgInvisible=true;red=0;}
            else fgInvisible=false;
            setFG(new Color(red,green,blue),fgInvisible);
          }
        else if (props[n][0].OpEq(null,FONT_NAME_KEY))
          {fontName=Rexx.toString(props[n][1]);}
        else if (props[n][0].OpEq(null, Rexx.toRexx("font type")))
          {fontType=props[n][1].toint();
          }
        else if (props[n][0].OpEq(null, Rexx.toRexx("font size")))
            {fontSize=props[n][1].toint();}
        /*
         * Extract the properties: END
         */
        setFont(new Font(fontName,fontType,fontSize));
      }

/**
 * This method is passed an array of Objects which holds the values for
 * this components in all it's fields. For its use in multiple record
 * select results.
 * @param o Object[]
 */
    public void setRecordValues(Object[] o)
      { /*
         * Nothing to perform here.
         */
      }

/**
 * Auxiliary method: converts a Rexx[][] into a String[][].
 * @param aa Rexx[][]
 * @return String[][]
 */
    private String[][] rDArrTosDArr(Rexx[][] aa)
      { int last;String[][] res=null;
        if (aa==null) return res;
        if (aa.length==0) return res;
        if (aa[0].length==0) {res=new String[aa.length][0];return res;}
        res=new String[aa.length][aa[0].length];
        last=aa.length - 1;
        for(int i=0;i<=last;i++)
          { int lastCol=aa[i].length - 1;
            for(int l=0;l<=lastCol;l++)
              res[i][l]=Rexx.toString(aa[i][l]);
          }
        return res;
      }

/**
 * Auxiliary method: converts a String[][] into a Rexx[][].
 * @param ss String[][]
 * @return Rexx[][]
 */
    private Rexx[][] sDArrTorDArr(String[][] ss)
      { int last;Rexx[][] res=null;
        if (ss==null) return res;
        if (ss.length==0) return res;
        if (ss[0].length==0) {res=new Rexx[ss.length][0];return res;}
        res=new Rexx[ss.length][ss[0].length];
        last=ss.length - 1;
        for(int i=0;i<=last;i++)
          { int lastCol=ss[i].length - 1;
            for(int l=0;l<=lastCol;l++)
              res[i][l]=Rexx.toRexx(ss[i][l]);
          }
        return res;
      }

/**
 * Sets the background of this component to the passed color, or to the
 * enclosing MBIOPanel's background if it is invisible.
 * @param aColor java.awt.Color
 * @return void
 */
    public void setBG(Color aColor,boolean inv)
      { Container ref=null;
        bgInvisible=inv;
        if (inv)
          {ref=this.getParent();
            if (null==(Object)ref) return;}
        else {setBackground(aColor);return;
        }
        if (ref instanceof MBIOPanel) {setBackground(((MBIOPanel)ref).getBackground());return;}
          { for(int first=1;;first=0)
              { if(first==0)
                  if(ref instanceof MBIOPanel | null==(Object)ref) break;
                ref=(Container)ref.getParent();
              }
            if (null==(Object)ref) {setBackground(aColor);return;}
            setBackground(((MBIOPanel)ref).getBackground());
            return;
          }
      }

/**
 * Sets the foreground of this component to the passed color, or to the
 * enclosing MBIOPanel's background if it is invisible.
 * @param aColor java.awt.Color
 * @return void
 */
    public void setFG(Color aColor,boolean inv)
      { Container ref=null;
        fgInvisible=inv;
        if (inv)
          {ref=this.getParent();
            if (null==(Object)ref) return;}
        else {setForeground(aColor);return;
        }
        if (ref instanceof MBIOPanel) {setForeground(((MBIOPanel)ref).getBackground());return;}
          { for(int first=1;;first=0)
              { if(first==0)
                  if(ref instanceof MBIOPanel | null==(Object)ref) break;
                ref=(Container)ref.getParent();
              }
            if (null==(Object)ref) {setForeground(aColor);return;}
            setForeground(((MBIOPanel)ref).getBackground());
            return;
          }
      }

/**
 * Sets the fields to the values passed by the FCSChooser.
 * @param key String used to decide which fields must be set.
 * @param fColor java.awt.Color real foreground
 * @param fHidden boolean indicates if the real foreground is the parent's
 * @param bColor java.awt.Color real background
 * @param bHidden boolean indicates if the real background is the parent's
 * @param font java.awt.Font
 * @param customProps String
 * @param pasteArea int
 */
    public void setFCSValues(String key,Color fColor,boolean fHidden,Color bColor,boolean bHidden,Font font,String customProps,int pasteArea)
      { if(Rexx.toRexx(key).OpEq(null, Rexx.toRexx("customprops")))
          {/*
            * The user has customized the properties of the control: BEGIN
            */
            msg=customProps;
            setBG(bColor,bHidden);
            setFG(fColor,fHidden);
            setFont(font);
            if (null==(Object)msg) {msg="<none>";}
            setCustomProps(getCustomProps());
            mode=oldmode;
            /*
             * The user has customized the properties of the control: END
             */
          }
      }

/**
 * Sets information about the database this field is mapped to.
 * @param dbName String name of this database.
 * @param isApplet boolean true when running as an applet
 * @return void
 */
    public void setDbInfo(String dbName,boolean isApplet )
      {/*
        * Nothing needed here.
        */
      }

/**
 * Used in queries: sets extended information about the fields. The passed
 * string key has the following order: fieldName name of the database field
 * the module is mapped to, dbtype one of those points, dbsize in bytes of the
 * field, otherDbFields other options: curent object ID in the form
 * driver:database:fieldName:recordNumber Other database types could be added
 * in a module extension.
 * @param info String[] It isn't intended to be parsed. It is referenced to
 * by position in the array.
 */
    public void setFieldInfo(String[] info)
      {/*
        * Nothing needed here.
        */
      }

/**
 * Used in queries: sets extended information about the field. If this
 * function has been invoked the component must display the fields that are
 * passed as te argument in the same order that they are passed. If the module
 * cannot display two columns side by side then it must not implement this
 * interface. Fields masked for the user are not passed to this method.
 * The passed string key has the following order: fieldName name of the
 * database field the module is mapped to, dbtype one of those points, dbsize
 * in bytes of the field, otherDbFields other options: curent object ID in the
 * form driver:database:fieldName:recordNumber Other database types could be
 * added in a module extension.
 * This method is mainly used to allow components to autofill their contents
 * with valid database values for the fields they are mapped to. This is done
 * upon a user request.
 * @param info String[][] It isn't intended to be parsed. It is referenced to
 * by position in the second level array.
 */
    public void setFieldInfo(String[][] info)
      {/*
        * Nothing needed here.
        */
      }

/**
 * Returns an image icon that represents the information currently held by this
 * component. This may be used in multiple record retrievals WITHOUT AUTOFILL
 * in an effort to instruct the user more effectively about the results of the
 * querying action. This component provides no icon.
 * @param x int value with the size of the image.
 * @param c boolean indicates whether a compact or extended representation
 * of the displayable value of this component is needed.
 * @return java.awt.Image always null.
 */
    public Image getIcon(int x,boolean c)
      { return null;
      }

/**
 * Validates the component data and warns the user as needed. If the return
 * value of this method is 0 then the module will be accepted as valid.
 * If anything other than 0 is returned it will be considered invalid.
 * @return int always 0, the data of this component is always valid.
 */
    public int ValidateThis()
      { return 0;
      }

/**
 * Sets the validator flag of this field to the passed value.
 * @param isValidatorFlag boolean defines the new state of the validator flag
 * for this component.
 * @return void.
 */
    public void setValidator(boolean isValidatorFlag)
      {validator=isValidatorFlag;
      }

/**
 * Nothing needed here.
 * @param code int
 */
    public void shutDown(int code)
      { /*
         * Nothing needed here.
         */
      }

/**
 * Sets the LPInterface this component works with.
 * @param theLPInterface LPInterface
 */
    public void setLPInterface(LPInterface theLPInterface)
      { /*
         * Nothing needed here.
         */
      }
  }
