package nrio;

import com.ibm.webrunner.widget.DatePicker;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Image;
import java.awt.event.KeyListener;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

import netrexx.lang.Rexx;
import netrexx.lang.RexxParse;

/*******************************************************************************
* GUIDate - This class implements GUI area interface
*******************************************************************************/
public class GUIDate extends DatePicker implements MBIOComponent{
  // Local class fields declaration
  private static final Rexx DASH=new Rexx('-');/*dash*/
  /*parse template splitting a "dd-MM-yyyy" string into day, month and year*/
  private static final char[] DATE_TEMPLATE={2,1,'-','\n',1,0,2,1,'-','\n',1,1,1,'\n',1,2,0};
  /**
   * Mode 0 selects the designer help text in getHelpText. setMode never stores 1, so this field is
   * never 1.
   */
  private int mode=2;/*default mode*/
  private Rexx fieldname=Rexx.toRexx("");/*MBio interface*/
  private boolean validator=false;
  
  /******************************************************************************
* getHelpText() - Provides a description for the component.
******************************************************************************/
public String getHelpText(){
    // Mode 0 gets the component-pack description; every other mode gets the end-user text.
    if (mode==0){
      return "GUIDate is a widget that allows you to choose dates by typing them or getting them from a small calendar. It doesn't have any customizable property and it is part of the standard Visual Form Designer components pack."; 
    }
    return "This is a widget that allows you to choose dates by typing them in the text area, or getting them from a small calendar. If you enter invalid dates such as 35 october and press the ENTER key, they will be transformed into valid ones, in this example you would get 4 november (useful to enter dates relative to a certain day).";
  }
  
  /**********************************************************************************************
   * GUIDate. This default constructor creates a Calendar  
   *          using the d-MMM-yyyy date format and enabled.
   **********************************************************************************************/
public GUIDate(){
    super();
    // This is the display format. setValue and getValue switch to numeric formats only for the
    // length of a conversion, then restore this one.
    setDateFormatString("d-MMM-yyyy");
    setEnabled(true);
    return;
  }
  
  /*********************************************************************/
  /* METHOD addKeyListener does addKeyListener to all sub components */
  /*********************************************************************/
public void addKeyListener(KeyListener l) {
     super.addKeyListener(l);
     // Only children present at this call get the listener, so events arriving on them also reach
     // l; a child added later does not get it.
     int count=super.getComponentCount();
     for(int i=1;i<=count;i++){
       super.getComponent(i-1).addKeyListener(l);
       }
     return;
     }
  
  /*********************************************************************/
  /* METHOD addMouseListener does addMouseListener to all sub components */
  /*********************************************************************/
public void addMouseListener(MouseListener l) {
     super.addMouseListener(l);
     // Same rule as addKeyListener: only children present now get the listener.
     int count=super.getComponentCount();
     for(int i=1;i<=count;i++){
       super.getComponent(i-1).addMouseListener(l);
       }
     return;
     }
  
  /*********************************************************************/
  /* METHOD addMouseMotionListener does addMouseMotionListener to all sub components */
  /*********************************************************************/
public void addMouseMotionListener(MouseMotionListener l) {
     super.addMouseMotionListener(l);
     // Same rule as addKeyListener: only children present now get the listener.
     int count=super.getComponentCount();
     for(int i=1;i<=count;i++){
       super.getComponent(i-1).addMouseMotionListener(l);
       }
     return;
     }
  
  /*********************************************************************/
  /* METHOD setValue puts a yyyyMMdd value into the Calendar */
  /*********************************************************************/
public void setValue(Object objcont){
    String cont=null;/*character version of objcont*/
    // A non-String argument throws ClassCastException; null is treated as an empty string.
    cont=(String)objcont;
    if (cont==null){
      cont="";
      }
    Rexx t=Rexx.toRexx(cont);/*use as buffer*/
    // The format must be numeric while the string is set, because the built string carries a
    // two-digit month rather than a month name.
    setDateFormatString("d-MM-yyyy");
    // Input is positional yyyyMMdd: the day is the last two characters, the month characters 5 and
    // 6, the year the first four. For '19700408' that gives day '08', month '04', year '1970',
    // joined day first with dashes.
    setDateString(Rexx.toString(t.right(new Rexx(2)).OpCc(null,DASH).OpCc(null,t.substr(new Rexx(5),new Rexx(2))).OpCc(null,DASH).OpCc(null,t.left(new Rexx(4)))));
    // Restored afterwards so the widget keeps showing the month name.
    setDateFormatString("d-MMM-yyyy");
    return;
    }
  
  /*********************************************************************/
  /* METHOD getValue gets the date from the calendar as yyyyMMdd */
  /*********************************************************************/
public Object getValue(){
    String cont=null;/*character version of the date*/
    Object ret=null;/*temporary value*/
    // The dd-MM-yyyy form gives the fixed numeric layout that DATE_TEMPLATE splits on dashes.
    setDateFormatString("dd-MM-yyyy");
    cont=getDateString();
    setDateFormatString("d-MMM-yyyy");
    if (cont==null){
      // With no date this fallback is used, so the method never returns null; it yields
      // '19700408'.
      cont="08-04-1970";
      }
    Rexx t=Rexx.toRexx(cont);/*use as buffer*/
    Rexx year;
    Rexx month;
    Rexx date;
    Rexx[] parts=new Rexx[3];
    RexxParse.parse(t,DATE_TEMPLATE,parts);
    date=parts[0];
    month=parts[1];
    year=parts[2];
    // Each part is left-padded with '0' to a fixed width, so day '8' becomes '08'; a longer part
    // keeps only its rightmost characters.
    date=date.right(new Rexx(2),new Rexx('0'));
    month=month.right(new Rexx(2),new Rexx('0'));
    year=year.right(new Rexx(4),new Rexx('0'));
    // Joined year first with no separator, giving the yyyyMMdd form that setValue accepts back.
    t=year.OpCc(null,month).OpCc(null,date);
    ret=t.toString();
    return ret;
    }    
    
    /*****************************************************************************/
    /* METHOD getPreferredSize returns the component's preferred size */
    /*****************************************************************************/
public Dimension getPreferredSize(Dimension origDim){
      Dimension ret=null;
      /*Gui area doesn't need a particular size*/
      ret=origDim;
      return ret;
    }
    
    /***************************************************************************/
    /* METHOD setMode sets the component's mode, mode 1 is ignored */
    /***************************************************************************/
  public void setMode(int m){
    // Mode 1 is ignored and leaves the current mode in place.
    if (m==1){
      return;
      }
    mode=m;
    return;
  }
  
  public int getMode(){
    return mode;
    }
    
    /*****************************************************************************/
    /* METHOD setParentBackground sets the component's background */
    /*****************************************************************************/
public void setParentBackground(Color c){
          setBackground(c);
          return;
        }
  /*****************************************************************************/
  /* METHOD setParentForeground sets the component's foreground */
  /*****************************************************************************/
public void setParentForeground(Color c){
            setForeground(c);
            return;
          } 
  /*****************************************************************************/
  /* METHOD setParentFont sets the component's font */
  /*****************************************************************************/
public void setParentFont(Font f){
              setFont(f);
              return;
            }
    /*****************************************************************************/
    /* Custom property methods*/
    /* @return Custom properties summary*/
    /*****************************************************************************/
public String[][] getCustomProps(){
                 return null;
               }
      /*****************************************************************************/
      /* Custom property methods*/
      /* @param props Custom properties summary to apply*/
      /*****************************************************************************/
public void setCustomProps(String[][] props){
                    return;
                  }
  /*****************************************************************************/
  /* METHOD getFieldName and setFieldName allow the component to remember its 
  field name */
  /*****************************************************************************/
public String getFieldName(){
                    return Rexx.toString(fieldname);
                  }
public void setFieldName(String fn){
                    fieldname=Rexx.toRexx(fn);
                    return;
                  }
  
  /*****************************************************************************/
  /* METHOD isValidator tells whether this component is a validator, never */
  /*****************************************************************************/
public boolean isValidator(){
                      return false;
                    }
      /*****************************************************************************/
      /* Database fields set method*/
      /* @param dbName name of the active database*/
      /* @param isApplet true when running as an applet*/
      /*****************************************************************************/
public void setDbInfo(String dbName, boolean isApplet){
                      return;
                    }  
      /*****************************************************************************/
      /* Field information methods*/
      /* possible updating of field's properties*/
      /* @param fieldnfo Field info, the second entry is the field name*/
      /*****************************************************************************/
public void setFieldInfo(String[] fieldnfo){
                        if (fieldnfo!=null){
                          // Only the second entry is read. A non-null array must hold at least two
                          // entries or this throws ArrayIndexOutOfBoundsException.
                          fieldname=Rexx.toRexx(fieldnfo[1]);
                          }
                        return;
                      }
        /**************************************************************************/
        /* Field information methods*/
        /* @param fieldnfo Field info (all the records, metadata)*/
        /**************************************************************************/
public void setFieldInfo(String[][] fieldnfo){
                          return;
                        }
          /**************************************************************************/
          /* Get component's icon method*/
          /* @return no icon */
          /*************************************************************************/
public Image getIcon(int icosize,boolean isbw){
                          Image ico=null;
                          return ico;
                        }
            /**************************************************************************/
            /* Possible record values*/
            /* @param record Values in the record to use*/
            /**************************************************************************/
public void setRecordValues(Object[] record){
                            return;//nothing to do
                          }
              /***************************************************************************/
              /* Component validation method. */
              /* @return 0, the component is always valid */
              /***************************************************************************/
public int ValidateThis(){
                              return 0; // OK
                            }   
                /**************************************************************************/
                /* Component shutdown method. */
                /* @param code The shutdown code, unused */
                /**************************************************************************/
public void shutDown(int code){
                                return;
                              }   /**************************************************************************/
                                /* MBIO container interface sets method. */
                                /* @param MBiful MBIO interface to set*/
                                /**************************************************************************/
public void setLPInterface(LPInterface MBiful){
                                    return;
                                  }
public void setValidator(boolean isvalidator){
                                  validator=isvalidator;
                                  return;
}
}
