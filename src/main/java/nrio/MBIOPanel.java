package nrio;

import com.ibm.webrunner.widget.BorderPanel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Panel;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.net.MalformedURLException;
import java.net.URL;

import netrexx.lang.Rexx;
import netrexx.lang.RexxIO;
import netrexx.lang.RexxParse;

/** 
 An MBIOPanel component provides a default placeholder for NetRexx I/O
 components. Each component implements MBIOComponent.
 Each component has a fieldName to be associated with a field in a database 
 query result set or table.
 
 <br><b>Note: some code in this source is automatically generated.</b>
 */

public class MBIOPanel extends java.awt.Panel implements java.awt.event.MouseMotionListener, java.awt.event.MouseListener, java.awt.event.KeyListener, java.awt.event.ComponentListener, java.awt.event.FocusListener {
  
 private static final Rexx $01 = new Rexx(0);
 private static final Rexx $02 = Rexx.toRexx("");
 private static final Rexx $03 = new Rexx(1);
 private static final Rexx $04 = new Rexx(' ');
 private static final Rexx $05 = new Rexx('|');
 private static final Rexx $06 = Rexx.toRexx("p ");
 private static final Rexx $07 = new Rexx('b');
 private static final Rexx $08 = new Rexx('i');
 private static final Rexx $09 = Rexx.toRexx(" |1|");
 private static final Rexx $10 = new Rexx(2);
 private static final Rexx $11 = Rexx.toRexx(" |");
 private static final char[] $0 = new char[]{2,1,'|',10,1,0,1,10,1,1,0};
 private static final char[] $12 = new char[]{2,1,'|',10,1,0,2,1,'|',10,1,1,2,1,'|',10,1,2,2,1,'|',10,1,3,2,1,'|',10,1,4,2,1,'|',10,1,5,1,10,1,6,0};
 private static final char[] $13 = new char[]{1,10,3,0,1,2,0};
 private static final char[] $14 = new char[]{1,10,2,0,1,0};
 private static final Rexx $15 = new Rexx('p');
 private static final char[] $16 = new char[]{2,2,'|','|',10,1,0,1,10,1,1,0};
 private static final Rexx $17 = new Rexx(7);
 private static final Rexx $18 = Rexx.toRexx("HTTP://");
    private static final String SOURCE_FILE = "MBIOPanel.nrx";
    
       
    /**
     * indicates whether significant changes were made to the object 
     * since it was created or last saved 
     */
    private boolean unsaved = false;
    
    private MBCustomIOPanel custpanelcaller = null;

    /**
     * Set from focusGained on any nested child, and read for help text.
     */
    private Object focusComponent = null;
    @Override
    public void focusGained(FocusEvent fe)
    {
        setFocusComponent( fe.getComponent());
    }
    public void focusLost(FocusEvent fe)
    {
    }
    public void setDBInfo(String[][] dbinfo) {
        this.dbinfo = dbinfo;
    }
    /**
     * The null layout lets components keep the positions and sizes from their init strings.
     */
    public MBIOPanel() {

        setLayout(null);
        setMode(VIEW);
    }
    public MBIOPanel(Rectangle r, Color b, Color f) {
        // Null colours leave the inherited ones in place.
        setLayout(null);
        setBounds(r);

        if (b != null) {
            setBackground(b);
        }
        if (f != null) {
            setForeground(f);
        }
        setMode(VIEW);
        addComponentListener(this);
    }

        /* if in layout or data entry modes, populate the main panel */
    public void setMode(int m) {
        mode = m;
        int i = 0;
        // Entering layout mode clears the selection.
        if(mode == LAYOUTEDIT) {
            addKeyListener(this);
            addMouseListener(this);
            sel[0] = 0;
        }

        // compNames.0 holds the component count, and components run 1..count.
        if(compNames.getnode($01).leaf.OpGt(null,$01)) {
      
      {int $1 = compNames.getnode($01).leaf.toint();
      for(i=1; i<= $1 ; i++){

        components[i].setMode(m);
        if(mode == LAYOUTEDIT) {
            ((Component)components[i]).setCursor(new Cursor(Cursor.MOVE_CURSOR));
        }

      }
      }
      }
    }
    /** Shutdown the panel and cleanup by passing the request to all components
     * in this panel. Each of the components will clean up and reset themselves
     * in response to this request.
     */
    public void shutDown(int stype) {

    int i = 0;
    if(compNames.getnode($01).leaf.OpGt(null,$01)) {
      
      {int $2 = compNames.getnode($01).leaf.toint();
      for(i=1; i<= $2 ; i++){
        components[i].shutDown(stype);
      }
      }
      }
    }
    public void setBackground(Color b) {
    int i = 0;
    super.setBackground(b);
    if(compNames.getnode($01).leaf.OpGt(null,$01)) {
      
      {int $3 = compNames.getnode($01).leaf.toint();
      for(i=1; i<= $3 ; i++){
        components[i].setParentBackground(b);
      }
      }
      }
    }
    public void setForeground(Color b) {
    int i = 0;
    super.setForeground(b);
    if(compNames.getnode($01).leaf.OpGt(null,$01)) {
      
      {int $4 = compNames.getnode($01).leaf.toint();
      for(i=1; i<= $4 ; i++){
        components[i].setParentForeground(b);
      }
      }
      }
    }
    public void setFont(Font f) {
    int i = 0;
    super.setFont(f);
    if(compNames.getnode($01).leaf.OpGt(null,$01)) {
      
      {int $5 = compNames.getnode($01).leaf.toint();
      for(i=1; i<= $5 ; i++){
        components[i].setParentFont(f);
      }
      }
      }
    }
    public int getMode() {
        return mode;
    }

    public LPInterface getLpParent() {
        return lpParent;
    }

    public void setLpParent(LPInterface lpParent) {
      int i = 0;
        this.lpParent = lpParent;
    if(compNames.getnode($01).leaf.OpGt(null,$01)) {
      
      {int $6 = compNames.getnode($01).leaf.toint();
      for(i=1; i<= $6 ; i++){
        components[i].setLPInterface(lpParent);
      }
      }
      }
    }
    public MaxBase getMbParent() {
        return mbParent;
    }

    public void setMbParent(MaxBase parent) {
	// If there are already MBIOComponents defined,
	//    exit without setting the MaxBase object
        // because the existing objects are bound to the
        // existing MaxBase.
        if(compNames.getnode($01).leaf.OpNotEq(null,$01)){
            return;
        }
	mbParent = parent;
	if(mbParent == null) {
            return;
        }
        // Reached only while no components exist, so existing components keep the dbinfo they were
        // built with.
        dbinfo = parent.dbinfo();
    }

    public void setImage(String filename, boolean preserveRatio) {
        
        imagename = filename;
        if(imagename == null) {
            img = null;
            img2 = null;
            repaint();

        }
        img = retrieveImage(imagename);
        if(img == null) {
            imagename = null;
            return;
        }
        pratio = preserveRatio;
        Rectangle r = new Rectangle(getBounds());
        if(pratio == true) {
            // Picks the side that limits the fit. A 400x200 panel (2.0) with a 300x100 image (3.0)
            // scales to width 400; the -1 keeps the aspect, giving about 400x133.
            if( ((float)r.width/(float)r.height) < ((float)img.getWidth(null)/(float)img.getHeight(null))) {
                img2=img.getScaledInstance(r.width,-1,Image.SCALE_DEFAULT);
            } else {
                img2=img.getScaledInstance(-1,r.height,Image.SCALE_DEFAULT);
            }
        } else {
            img2=img.getScaledInstance(r.width,r.height,Image.SCALE_DEFAULT);
        }
        try {
            // Waits until the scaled image is loaded so paint reads its real size; getWidth(null)
            // returns -1 until it is known. If interrupted, it returns without repainting.
            mt = new MediaTracker(this);
            mt.addImage(img2, 1);
            mt.waitForAll();
        } catch (InterruptedException iex) {
            return;
        }
        validate();
        repaint();

    }
    public String getImage() {
     return imagename;

    }
    public void repaintImage() {
        
        if(imagename == null) {
            return;
        }
        if(Rexx.toRexx(imagename).OpEq(null,$02)) {
            return;
        }

        Rectangle r = new Rectangle(getBounds());

        if(pratio == true) {
            if( ((float)r.width/(float)r.height) < ((float)img2.getWidth(null)/(float)img2.getHeight(null))) {
                // Rescales from the original img each time, so repeated resizes do not compound
                // scaling loss.
                img2=img.getScaledInstance(r.width,-1,Image.SCALE_DEFAULT);
            } else {
                img2=img.getScaledInstance(-1,r.height,Image.SCALE_DEFAULT);
            }
        } else {
            img2=img.getScaledInstance(r.width,r.height,Image.SCALE_DEFAULT);
        }


        try {
            mt = new MediaTracker(this);
            mt.addImage(img2, 1);
            mt.waitForAll();
        } catch (InterruptedException iex) {

        }

    }
    public boolean getImagePreserveRatio() {
        return pratio;
    }
    /**
     * get all the values from the components packaged up
     * in a String array. The values are retrieved using getValue()
     * method of the MBIOComponent class. 
     * If FieldValidator components are defined, their ValidateThis() 
     * methods are run and element 0 of the result holds
     * the resulting status code.
     */
    public String[] getValues() {
        
        int i = 0, j = 0;
      int $7;

        int ret = 0;
	// rs must be same length as database fields plus one
	Rexx nfields = Rexx.toRexx(dbinfo[0][0]);
        // rs has one slot per dbinfo row plus slot 0 for the status; rs[j] pairs with row j, and
        // rows no component maps to stay null.
        String[] rs = new String[nfields.OpAdd(null,$03).toint()]; 
        
        Rexx $ = compMBField.getnode($01).leaf;
      
        {int $8 = $.toint();
        for(i=1; i<= $8 ; i++){
          $7 = nfields.toint();
          for(j=1; j<= $7 ; j++){
            // A component's value goes to the first row whose stripped field name equals its
            // stored field name.
            if(Rexx.toRexx(dbinfo[j][1]).strip().OpEq(null, compMBField.getnode(new Rexx(i)).leaf)) {
              rs[j]= (String)components[i].getValue();
              break;
            }
          }
        }
        }

        // With no validators the status stays "1". Each validator sees the values gathered so far
        // and may change component values.
        rs[0]= "1"; // now check validators
        $ = compMBField.getnode($01).leaf;
      
        {int $9 = $.toint();
        for(i=1; i<= $9 ; i++){
          if(components[i].isValidator() == true) {
            components[i].setRecordValues(rs);
            // Each validator overwrites the status, so the last one decides. 1 maps to "1", 2 to
            // "-1", 4 to "2", anything else to "0".
            ret = components[i].ValidateThis();
            if(ret == 1) {
              rs[0] = "1";
            }
            else if(ret == 2) {
              rs[0] = "-1";
            }
            else if(ret == 4) {
              rs[0] = "2";
            }
	    else {rs[0] = "0";}	
          }
        }
        }

        // "1" compares numerically equal to 1. Only on that status are values read again to pick
        // up validator changes.
        if(Rexx.toRexx(rs[0]).OpEq(null,$03)) {
	// now copy the results into the result array again
	// to account for any changes made by validators
          
          $ = compMBField.getnode($01).leaf;
      
          {int $10 = $.toint();
          for(i=1; i<= $10 ; i++){
            $7 = nfields.toint();
            for(j=1; j<= $7 ; j++){
              if(Rexx.toRexx(dbinfo[j][1]).strip().OpEq(null, compMBField.getnode(new Rexx(i)).leaf)) {
                rs[j]= (String)components[i].getValue();
                break;
              }
            }
          }
          }
        }
    return rs;
    }

    public void setValues(final String[][] fieldInfo, final String[] values) {
        
        int i, j;
        Rexx r;
      int $11;

        // values is indexed like the dbinfo rows. fieldInfo reaches validators only; the mapping
        // uses this panel's dbinfo.
        Rexx nfields = Rexx.toRexx(dbinfo[0][0]);
        Rexx $ = compMBField.getnode($01).leaf; 
      
        {int $12 = $.toint();
        for(i=1; i<= $12 ; i++){
          $11 = nfields.toint();
          for(j=1; j<= $11 ; j++){
            if(Rexx.toRexx(dbinfo[j][1]).strip().OpEq(null, compMBField.getnode(new Rexx(i)).leaf)) {
              r = Rexx.toRexx(values[j]);
              components[i].setValue(r.strip().toString());
              break;
            }
          }
        }
        }
        
        $ = compMBField.getnode($01).leaf;
      
        {int $13 = $.toint();
        for(i=1; i<= $13 ; i++){
          if(components[i].isValidator() == true) {
            components[i].setFieldInfo(fieldInfo);
          }
          // Every component gets the whole values array, element 0 included.
          components[i].setRecordValues(values);
        }
        }
    }
    public MBIOComponent[] getAllComponents() {
        int i = 0;
        // Returns a 0-based array of length count, so ret[k] is components[k+1].
        MBIOComponent[] ret = new MBIOComponent[compNames.getnode($01).leaf.toint()+1-1];
        if(compNames.getnode($01).leaf.OpGt(null,$01)) {
      
          {int $14 = compNames.getnode($01).leaf.toint();
          for(i=1; i<= $14 ; i++){
            ret[i-1]=components[i];
          }
          }
          }
        return ret;
    }
    /** Return a descriptive string to save the properties of the
     * main panel and all of its sub MBIOComponents.
     */
    public String getInitString()  {
        
        int i = 0, j = 0;
        String p1;
      int $15;

        Rexx s2 = Rexx.toRexx("");
        p1 = "";
        Color c = getBackground();

        // Header fields are background, foreground, font name, style and size, image, ratio.
        // Example for white on black, plain 12 point, no image: "255 255 255|0 0 0|Dialog|p 12|
        // |1|".
        Rexx s1 = s2.OpCc(null,new Rexx(c.getRed())).OpCc(null,$04).OpCc(null,new Rexx(c.getGreen())).OpCc(null,$04).OpCc(null,new Rexx(c.getBlue())).OpCc(null,$05);

        c = getForeground();
        s1 = s1.OpCc(null,new Rexx(c.getRed())).OpCc(null,$04).OpCc(null,new Rexx(c.getGreen())).OpCc(null,$04).OpCc(null,new Rexx(c.getBlue())).OpCc(null,$05);

        Font f = getFont();
        s1 = s1.OpCc(null,Rexx.toRexx(f.getName())).OpCc(null,$05);
        // setup the font style
        if(f.isPlain() == true) {
            s1 = s1.OpCc(null,$06); 
        } else {
            if(f.isBold() == true) {
                s1 = s1.OpCc(null,$07); 
            }
            if(f.isItalic() == true) {
                s1 = s1.OpCc(null,$08); 
            }
            s1 = s1.OpCc(null,$04); 
        }
        s1 = s1.OpCc(null,new Rexx(f.getSize())).OpCc(null,$05);

        // With no image, the image field is written as a single blank with ratio 1. Otherwise the
        // name is followed by the preserve-ratio flag as 1 or 0.
        if(getImage() == null) {
            s1 = s1.OpCc(null,$09);
        } else if(Rexx.toRexx(getImage()).OpEq(null,$02)) {
            s1 = s1.OpCc(null,$09);
        } else {
	    s1 = s1.OpCc(null,Rexx.toRexx(getImage())).OpCc(null,$05).OpCc(null,new Rexx(getImagePreserveRatio())).OpCc(null,$05);	  
        }

        // now for each component, from the last child of the panel to the first
	if(compNames.getnode($01).leaf.OpGt(null,$01)) {
          // Children are visited from the highest index down. In layout mode each bp is inserted
          // at child index 0, and a click moves it back there, so this walks from the bottom of
          // the stacking order to the top. setInitString also inserts at 0, so reloading gives the
          // same stacking.
          $15 = getComponentCount();
          
          {int $17 = $15;
          for(i=1; i<= $17 ; i++){
            
            Component tmpc = getComponent($15-i);
            
            // A component added in layout mode is wrapped in a BorderPanel, whose first child is
            // what matches components[]; any other child, a Panel-based one too, is the component.
            if(tmpc instanceof BorderPanel) {
              tmpc = ((Container)tmpc).getComponent(0);
            }
            {int $18 = compNames.getnode($01).leaf.toint();
            for(int loop=1; loop<= $18 ; loop++){
              if(components[loop].equals(tmpc)) {
                s1 = s1.OpCc(null,getComponentInitString(loop)); 
              }
            }
            }
          }
          }
	  // Every component entry ends with two delimiters: the last field's and the end marker added
	  // at 517. Dropping two characters removes the final entry's pair. An empty panel drops the
	  // header's trailing delimiter instead, which would otherwise run into the page separator.
	  if(s1.length().OpGt(null,$10)) {
            s1 = s1.left(s1.length().OpSub(null,$10));
          }
        }
        else s1 = s1.left(s1.length().OpSub(null,$03));
        return Rexx.toString(s1);
    }
    public Rexx getComponentInitString(int i) {

        // Entry layout is class|name|w h|x y|validator|field|key|value|...| with an extra
        // delimiter at the end, e.g. a 100x30 component at 10,20 gives "...|3|100 30|10
        // 20|0|CITY||".
        Rexx s1 = Rexx.toRexx("").OpCc(null,Rexx.toRexx(components[i].getClass().getName())).OpCc(null,$05).OpCc(null,compNames.getnode(new Rexx(i)).leaf).OpCc(null,$05).OpCc(null,new Rexx(components[i].getSize().width)).OpCc(null,$04).OpCc(null,new Rexx(components[i].getSize().height)).OpCc(null,$05);
        // In layout mode drags move the wrapping bp, not the component, so the saved position
        // comes from bp.
        if(mode == LAYOUTEDIT) {
            s1 = s1.OpCc(null,new Rexx(bp[i].getLocation().x)).OpCc(null,$04).OpCc(null,new Rexx(bp[i].getLocation().y)).OpCc(null,$05);
        } else {
            s1 = s1.OpCc(null,new Rexx(components[i].getLocation().x)).OpCc(null,$04).OpCc(null,new Rexx(components[i].getLocation().y)).OpCc(null,$05);
        }
        s1 = s1.OpCc(null,new Rexx(components[i].isValidator())).OpCc(null,$05);
        String f = components[i].getFieldName();
        if(f == null) {
            // An absent field name is written as a blank so the field slot is never empty when
            // parsed back.
            s1 = s1.OpCc(null,$11);
        } else if(Rexx.toRexx(f).OpEq(null,$02)) {
            s1 = s1.OpCc(null,$11);
        } else {
            s1 = s1.OpCc(null,Rexx.toRexx(components[i].getFieldName())).OpCc(null,$05);
        }

	// append the custom properties of the component
	// if any.
	String[][] ca = components[i].getCustomProps();
	// ca[0][0] holds the number of key/value pairs in rows 1..n; a count of 0 writes nothing.
	if(ca != null) {
	  if(Rexx.toRexx(ca[0][0]).OpNotEq(null,$01)){

            {int $19 = Rexx.toRexx(ca[0][0]).toint();
            for(int loop = 1; loop<= $19 ; loop++){
              s1 = s1.OpCc(null,Rexx.toRexx(ca[loop][0])).OpCc(null,$05).OpCc(null,Rexx.toRexx(ca[loop][1])).OpCc(null,$05);
            }
            }
	  }
	}

        return s1.OpCc(null,$05); // <- end of line delimiter
    }
    /** method to parse a single component's entry in the
     * initialization string, creates and initializes the
     * component.
     */
    public void setComponentInitString(Rexx s2) {
        
        Rexx s1;
        int cnt = 0;
        // Room for 100 fields: the six fixed ones and up to 94 custom ones.
        String[] compinit = new String[100];
        int n = 6;
        Rexx[] $parse1 = new Rexx[2];
        // Each parse puts the next field in the first result and the rest in s2. Fields must
        // arrive in the order getComponentInitString writes them: class, name, size, location,
        // validator flag, field name.
        RexxParse.parse(s2,$0,$parse1);
        s1 = $parse1[0];
        s2 = $parse1[1];
        compinit[0] = Rexx.toString(s1);
        Rexx[] $parse2 = new Rexx[2];
        RexxParse.parse(s2,$0,$parse2);
        s1 = $parse2[0];
        s2 = $parse2[1];
        compinit[1] = Rexx.toString(s1);
        Rexx[] $parse3 = new Rexx[2];
        RexxParse.parse(s2,$0,$parse3);
        s1 = $parse3[0];
        s2 = $parse3[1];
        compinit[2] = Rexx.toString(s1);
        Rexx[] $parse4 = new Rexx[2];
        RexxParse.parse(s2,$0,$parse4);
        s1 = $parse4[0];
        s2 = $parse4[1];
        compinit[3] = Rexx.toString(s1);
        Rexx[] $parse5 = new Rexx[2];
        RexxParse.parse(s2,$0,$parse5);
        s1 = $parse5[0];
        s2 = $parse5[1];
        compinit[4] = Rexx.toString(s1);
        Rexx[] $parse6 = new Rexx[2];
        RexxParse.parse(s2,$0,$parse6);
        s1 = $parse6[0];
        s2 = $parse6[1];
        compinit[5] = Rexx.toString(s1);
	// any remaining parts are custom properties
	if(s2.OpNotEq(null,$02)){
	    
	  {boolean $20 = true; while(true){
            // The first pass skips the emptiness test because the enclosing check already did it.
            if($20){ $20 = false;}
            else if(s2.OpEq(null,$02)){break;}
            Rexx[] $parse7 = new Rexx[2];
            RexxParse.parse(s2,$0,$parse7);
            s1 = $parse7[0];
            s2 = $parse7[1];
            compinit[n] = Rexx.toString(s1);
            n++;
	  }
	  }
	  
	}
	/* need the parts in a simple String[] array, but
	   this array is larger than need be, so copy it
	   to the smaller array the exact size needed.
	*/
	String[] ci = new String[n+1-1];
	{int $21 = n;
        // Copies exactly n fields, because addMBIOComponent takes the number of custom properties
        // from the array length.
        for(int loop=1; loop<= $21 ; loop++){
          ci[loop-1]=compinit[loop-1];
	}
        }
	// everything is parsed, now set the values
	try {
           // A missing class is only reported.
           addMBIOComponent(ci);
        } catch (ClassNotFoundException cex) {
           RexxIO.Say("One or more classes not found.");
        }
    }
    /** Initializes the components on a workgroup panel
     *  according to the format output from getInitString()
     */
    public void setInitString(String s)  {
        int blue = 0;
        Rexx p = null, p1 = null;
        Rexx s1 = null, s2 = null, s3 = null, s5 = null, s6 = null;
        Rexx bgs = null, fgs = null, fontName = null, fontStyle = null;
        int red =0, green=0;

        // The string splits into seven parts: background, foreground, font name, style with size,
        // image name, ratio flag, and the component entries.
        p = Rexx.toRexx(s);
        Rexx[] $parse8 = new Rexx[7];
        RexxParse.parse(p,$12,$parse8);
        bgs = $parse8[0];
        fgs = $parse8[1];
        fontName = $parse8[2];
        fontStyle = $parse8[3];
        s5=$parse8[4];
        pratio = $parse8[5].toboolean();
        s6 = $parse8[6];
        // first handle background color
        p1 = bgs;
        Rexx[] $parse9 = new Rexx[3];
        RexxParse.parse(p1,$13,$parse9);
        s1 = $parse9[0];
        s2 = $parse9[1];
        s3 = $parse9[2];
        // Each colour is three integers "r g b"; java.awt.Color throws IllegalArgumentException
        // for values outside 0 to 255.
        red = s1.toint();
        green = s2.toint();
        blue = s3.toint();
        Color c1 = new Color(red,green,blue);
        // Colours are set before components are created, so addMBIOComponent hands them on to each
        // new component.
        setBackground(c1);
        // now handle foreground (font) color
        p1 = fgs;
        Rexx[] $parse10 = new Rexx[3];
        RexxParse.parse(p1,$13,$parse10);
        s1 = $parse10[0];
        s2 = $parse10[1];
        s3 = $parse10[2];
        red = s1.toint();
        green = s2.toint();
        blue = s3.toint();
        c1 = new Color(red,green,blue);
        setForeground(c1);
        // handle font
        p1 = fontStyle;
        Rexx[] $parse11 = new Rexx[2];
        RexxParse.parse(p1,$14,$parse11);
        s1 = $parse11[0];
        s2 = $parse11[1];
        // adjust the font style
        if(s1.OpEq(null,$15)) {
            s3 = new Rexx(0);
        } else if(s1.OpEq(null,$07)) {
            s3 = new Rexx(1);
        } else if(s1.OpEq(null,$08)) {
            s3 = new Rexx(2);
        } else {
            s3 = new Rexx(Font.BOLD+Font.ITALIC);
        }
        setFont(new Font(Rexx.toString(fontName),s3.toint(),s2.toint()));
        // get the textual rep of the components
        
	  while(s6.OpNotEq(null,$02)){
            Rexx[] $parse12 = new Rexx[2];
            RexxParse.parse(s6,$16,$parse12);
            s6 = $parse12[0];
            p1 = $parse12[1];
            setComponentInitString(s6);
            s6 = p1;
        }
        // The image is applied last. A blank stored name strips to "", which retrieveImage
        // rejects, leaving no image.
        setImage(Rexx.toString(s5.strip()),pratio);
        
    }

    public void pasteComponents(String a) {
      
        if(a == null) {
            return;
        }
        // Null or empty text is a no-op and leaves the unsaved flag alone.
        if(Rexx.toRexx(a).OpEq(null,$02)) {
            return;
        }

        setUnsaved(true);
        
	  // Pasted components are appended after existing ones, each with the name stored in its
	  // entry.
	  while(Rexx.toRexx(a).OpNotEq(null,$02)){
            Rexx[] $parse13 = new Rexx[2];
            RexxParse.parse(Rexx.toRexx(a),$16,$parse13);
            Rexx s1 = $parse13[0];
            a = Rexx.toString($parse13[1]);
            setComponentInitString(s1);
        }
    }
    /** Copy all selected components for later pasting by
     * calling copySelectedComponents() and then delete them all from the 
     * panel by calling deleteSelectedComponents().
     */
    public String cutSelectedComponents() {
       
        // Copy must come first, because deleting empties the selection.
        String s = copySelectedComponents();
        deleteSelectedComponents();
        setUnsaved(true);
        return s;
    }
    /** Create a block of initialization strings representing all current selected components
     * in a single string. This function does not affect the current state of the
     * components.
     */
    public String copySelectedComponents() {
        
        int i = 0;
        Rexx s1 = Rexx.toRexx("");
        if(sel[0] == 0) {
            return "";
        }
        {int $22 = sel[0];
        // Entries come out in selection order. Each carries its own end marker, so the result can
        // be passed straight to pasteComponents.
        for(i=1; i<= $22 ; i++){
          s1 = s1.OpCc(null,getComponentInitString(sel[i]));
        }
        }
        return Rexx.toString(s1);
    }
    /** Delete all selected components from the
     * components array and the panel.
     */
    public void deleteSelectedComponents() {
        // Each pass removes the highest selected index, because removeComponent shifts every later
        // entry down one and does not renumber the selection. The loop ends only because
        // removeComponent decrements sel[0].
        int i = 0, j = 0;
	  while(sel[0] > 0){
          j = 0;
          {int $23 = sel[0];
          for(i=1; i<= $23 ; i++){
            if(sel[i] > j) {
              j = sel[i];
            }
          }
          }
          removeComponent(j);
          setUnsaved(true);
        }
    }
    /** Remove the specified component from the panel. */
    public void removeComponent(int i) {
        // Acts only in layout mode. z is found by matching the component wrapped in each bp, then
        // z is dropped from the selection.
        int j = 0;
        int z = 0;
        int sl = 0;
	if(mode == LAYOUTEDIT) {
          
          {int $24 = compNames.getnode($01).leaf.toint();
          for(j=1; j<= $24 ; j++){
            if(((MBIOComponent)bp[j].getComponent(0)).equals(components[i])) {
              z = j;
              break;
            }
          }
          }
          if(sel[0] > 0) {
	    // If the removed entry is not the anchor, the list closes the gap; otherwise the list
	    // shrinks and the new last entry becomes the yellow anchor.
	    if(sel[sel[0]] != z) {
              
              {int $25 = sel[0];
              for(j=1; j<= $25 ; j++){
                if(sel[j] == z) {
                  sl = j;
                  break;
                }
              }
              }
              if(sl != 0) {
                
                {int $26 = sel[0]; 
                for(j=sl+1; j<= $26 ; j++){
                   sel[j-1] = sel[j];
                }
                }
                sel[0] = sel[0]-1;
              }
	    } else {
                sel[0]=sel[0]-1;
                if(sel[0] > 0) {
                  bp[sel[sel[0]]].setColor(Color.yellow);
                }
        }
	  }
          if(z!= 0) {
            bp[z].removeAll();
            remove(bp[z]);
	  }
 	  // When z is the top index, clearing that slot and decrementing both counts is enough;
 	  // otherwise every later bp, component, name and field name shifts down one.
 	  if(new Rexx(z).OpEq(null,compNames.getnode($01).leaf)) {
            bp[compNames.getnode($01).leaf.toint()]=null;
            components[compNames.getnode($01).leaf.toint()]=null;
            compNames.getnode($01).leaf=compNames.getnode($01).leaf.OpSub(null,$03);
            compMBField.getnode($01).leaf=compMBField.getnode($01).leaf.OpSub(null,$03);
            return;
          }

            {int $27 = compNames.getnode($01).leaf.toint();
            for(j=z+1; j<= $27 ; j++){
              bp[j-1]=bp[j]; // the arrays are used from index 1
              components[j-1] = components[j];
              compNames.getnode(new Rexx(j-1)).leaf=compNames.getnode(new Rexx(j)).leaf;
              compMBField.getnode(new Rexx(j-1)).leaf=compMBField.getnode(new Rexx(j)).leaf; // copy over the field name too
            }
            }
            compNames.getnode($01).leaf=compNames.getnode($01).leaf.OpSub(null,$03);
            compMBField.getnode($01).leaf=compMBField.getnode($01).leaf.OpSub(null,$03);
        }
    }
    public void setCurrentComponent(String[] cse) {
        curcomp = cse;
    }
    private String[] curcomp;
    /**
     * sel[0] is the number of selected components and sel[1..sel[0]] hold their indices into bp.
     * The last entry is the anchor, drawn yellow, with earlier ones blue; align and fit operations
     * copy the anchor's geometry.
     */
    private int[] sel = new int[200];
    /**
     * components, bp and the compNames and compMBField stems run in parallel and are indexed from
     * 1. Element 0 of each stem holds the count, so 200 slots hold at most 199 components, and
     * addMBIOComponent does not check that bound.
     */
    private MBIOComponent[] components = new MBIOComponent[200]; // components
    private BorderPanel[] bp = new BorderPanel[200];
    private Rexx compNames = new Rexx(0); // local component name (var name)
    private Rexx compMBField = new Rexx(0); // database field name associated with component
    /**
     * 4 is VIEW.
     */
    private int mode = 4; // one of the mode constants, VIEW by default
    private LPInterface lpParent;	// store the LP or Applet that contains this panel
    private MaxBase mbParent;   // reference to parent db object
    private String[][] dbinfo;
    public void addRecursiveFocusListener(Object cmp, FocusListener f) {
        ((Component)cmp).addFocusListener(f);
        if(cmp instanceof Container) {
            
            final Container c = (Container)cmp;
            final int componentCount = c.getComponentCount();
            
            {int $28 = componentCount;
            for(int i=1; i<= $28 ; i++){
              addRecursiveFocusListener(c.getComponent(i-1),f);
            }
            }
        }
	
    }

    /**
     * c holds class name, name, "w h", "x y", validator flag, field name, then optional custom
     * key/value pairs from index 6.
     */
    public void addMBIOComponent(String[] c) throws ClassNotFoundException {
        Class componentClass = null;
	Component t = null;
	int n = 0, loop = 0;
	Constructor cons = null;
	Class consargs[] = null;
        Object arguments[] = null;

// compNames is a Rexx Stem
// but note that access to it must be in the form
// compNames.getnode($01).leaf.toint() to get the "value" of the stem's tail index.
// (const $01=new Rexx(0) for the above)
        componentClass = Class.forName(c[0]); // <- first element is the class name
        compNames.getnode($01).leaf=compNames.getnode($01).leaf.OpAdd(null,$03);
        compMBField.getnode($01).leaf=compMBField.getnode($01).leaf.OpAdd(null,$03); // keep them in sync



	// Both counts are raised once the class is loaded, so n is the new component's index.
	n = compNames.getnode($01).leaf.toint();
        // The field slot starts as 0 and is replaced only when a field name is resolved below.
        compMBField.getnode(compNames.getnode($01).leaf).leaf = new Rexx(0);
	compNames.getnode(compNames.getnode($01).leaf).leaf=Rexx.toRexx(c[1]); // <- set the key to the input passed in
	components[n] = null; // a slot freed by a delete may still hold a component
        try {
	  // Null parameter types select the public no-argument constructor. Any failure is
	  // reported and the entry left out.
	  cons = componentClass.getConstructor(consargs);
	  components[n] = (MBIOComponent) (cons.newInstance(arguments));
        }
	catch ( java.lang.reflect.InvocationTargetException iterr) {
	    RexxIO.Say(iterr.getTargetException());
	}
	catch ( Throwable ex) {
	    RexxIO.Say("Throwable Exception: "+ex.toString());
	}
	if(components[n] == null) { // no component made: the slot is given back
	  compNames.getnode($01).leaf=compNames.getnode($01).leaf.OpSub(null,$03);
	  compMBField.getnode($01).leaf=compMBField.getnode($01).leaf.OpSub(null,$03);
	  return;
	}

        components[n].setMode(getMode());
	t =  (Component) components[n];
        // Every nested child gets the listener so focusGained records the component actually
        // focused.
        addRecursiveFocusListener(t,this);

        if(mode == LAYOUTEDIT) {
          t.setCursor(new Cursor(Cursor.MOVE_CURSOR));
        }
        components[n].setParentBackground(getBackground());
        components[n].setParentForeground(getForeground());
	components[n].setLPInterface(getLpParent());

	if(c[5] != null) {
	    components[n].setFieldName(c[5]);
	} else {
	    components[n].setFieldName("");
	}
        if (mbParent != null) {
	  components[n].setDbInfo(getMbParent().getActiveDB(), getMbParent().isApplet());
        }
   	Rexx size = Rexx.toRexx(c[2]);
        // Size and location are read word by word, e.g. "100 30" gives width 100 and height 30.
        components[n].setSize(new Dimension(size.subword(new Rexx(1),new Rexx(1)).toint(), size.subword(new Rexx(2),new Rexx(1)).toint()));
	Rexx position = Rexx.toRexx(c[3]);
        components[n].setLocation(new Point(position.subword(new Rexx(1),new Rexx(1)).toint(), position.subword(new Rexx(2),new Rexx(1)).toint()));
        // check to see if the components is an AltFieldValidator
        // and set a reference to the dbInfo structure if so
	if(Rexx.toRexx(c[4]).OpEq(null,$03)) {
            components[n].setValidator(true);
            components[n].setFieldInfo(dbinfo);
        } else {
            components[n].setValidator(false);
        }
// if there is a reference to schema information (dbinfo)
// set the base fieldname based on the fieldname property of the component
// if not, just use what is set in the field name property.
// This allows the use of MBIO components without
// using the MBIO DBMaster classes.
	if(!(dbinfo == null)) {
          Rexx $ = Rexx.toRexx(dbinfo[0][0]);
	  Rexx compField = Rexx.toRexx(c[5]);

          {int $29 = $.toint();
          for(int k=1; k<= $29 ; k++){
            Rexx fieldName = Rexx.toRexx(dbinfo[k][1]);
            if(fieldName.strip().OpEq(null, compField.strip())) {
                components[n].setFieldInfo(dbinfo[k]);
              compMBField.getnode(compNames.getnode($01).leaf).leaf = fieldName.strip(); // copy over the field name too
                break;
            }
          }
          }
	}
	else {
          compMBField.getnode(compNames.getnode($01).leaf).leaf = Rexx.toRexx(c[5].trim()); // save the field name as given
	}
      // detect if there are custom properties and store them if so
      // note coordinates are at index 2,3 and fieldname is at 5 	
      if( (loop = c.length - 6) > 0) {
        String[][] cp = new String[loop+1][2];
	cp[0][0] = String.valueOf(loop/2); // first element is length
        {int $30 = loop/2;
        for(int lx=1; lx<= $30 ; lx++){
	  Rexx pp = Rexx.toRexx(c[(6+lx-1)]);
          Rexx[] $parse14 = new Rexx[2];
          RexxParse.parse(pp,$0,$parse14);
          Rexx p1 = $parse14[0]; // it's value never used
          Rexx p2 = $parse14[1]; // it's value never used
	  cp[lx][0] = c[6+(lx-1)*2];
          cp[lx][1] = c[6+((lx-1)*2+1)];
        }
        }
	components[n].setCustomProps(cp);
      }
    // finally add the new component to the current panel
	if (getMode() != LAYOUTEDIT) {
          add(t,compNames.getnode(compNames.getnode($01).leaf).leaf.toString());
	} else {
          // In layout mode the component is wrapped in a dark gray BorderPanel. The wrapper is
          // sized to the component plus the right and top insets and named after its index.
          bp[compNames.getnode($01).leaf.toint()] = new BorderPanel(Color.darkGray,4);
	  bp[compNames.getnode($01).leaf.toint()].setName(Rexx.toString(compNames.getnode($01).leaf));
          bp[compNames.getnode($01).leaf.toint()].setSize(t.getSize().width+bp[compNames.getnode($01).leaf.toint()].getInsets().right,t.getSize().height+bp[compNames.getnode($01).leaf.toint()].getInsets().top);
          bp[compNames.getnode($01).leaf.toint()].setGap(0); // <- use less space
          bp[compNames.getnode($01).leaf.toint()].setLayout(new BorderLayout());
          bp[compNames.getnode($01).leaf.toint()].add(t,"Center");
	  
	  // Listeners sit on both wrapper and component so presses and drags on either reach this
	  // panel; the key listeners feed vk.
	  bp[compNames.getnode($01).leaf.toint()].addMouseMotionListener(this);
	  bp[compNames.getnode($01).leaf.toint()].addMouseListener(this);
	  t.addMouseMotionListener(this);
	  t.addMouseListener(this);
	  t.addKeyListener(this);
	  bp[compNames.getnode($01).leaf.toint()].addKeyListener(this);

          bp[compNames.getnode($01).leaf.toint()].setLocation(t.getLocation().x,t.getLocation().y);
          // Inserting at child index 0 puts the newest component on top.
          add(bp[compNames.getnode($01).leaf.toint()],bp[compNames.getnode($01).leaf.toint()].getName(),0);
          bp[compNames.getnode($01).leaf.toint()].setCursor(new Cursor(Cursor.SE_RESIZE_CURSOR));
          bp[compNames.getnode($01).leaf.toint()].validate();
      }
    }

    private Image img = null;
    private Image img2 = null;
    private boolean pratio = true;
    private String imagename = null;
    private MediaTracker mt;
    // helper function to retrieve the setting image.
    private Image retrieveImage(String imn) {
        
        URL url = null;
        ClassLoader cl = null;
        Rexx imgname = Rexx.toRexx(imn);
        if(imgname == null) {
            return null;
        }
        if(imgname.length().OpEq(null,$01)) {
            return null;
        }
        // short names are looked up as system resources on the classpath,
        // names starting with HTTP:// are loaded as URLs,
        // anything else is loaded as a file path.
        if(imgname.length().OpLt(null,$17)) {
            cl = getClass().getClassLoader();
            url = ClassLoader.getSystemResource(Rexx.toString(imgname));
        }
        else if(imgname.left(new Rexx(7)).upper().OpNotEq(null,$18)) {
            url = null;
        }
        else {
            try {
              url = new URL(Rexx.toString(imgname)) ;
            }
            catch (MalformedURLException mex){
              return null;
            }
        }
        if(url != null) {
          img = Toolkit.getDefaultToolkit().getImage(url);
        }
        else {
	  img = Toolkit.getDefaultToolkit().getImage(Rexx.toString(imgname));
        }

        try {
            mt = new MediaTracker(this);
            mt.addImage(img, 1);
            mt.waitForAll();
        } catch (InterruptedException iex) {
            return null;

        }
        return img;
    }
    public void paint(Graphics g) {
           
        Dimension dd = null;
        if(img2 != null) {
            dd = new Dimension(getSize());
            Dimension di = new Dimension();
            di.width = img2.getWidth(null);
            di.height = img2.getHeight(null);
            // Centres the image; a 400x133 image on a 400x200 panel is drawn at y 33. Children are
            // painted over it afterwards.
            g.drawImage(img2, (dd.width - di.width) / 2, (dd.height - di.height) / 2, di.width, di.height, null);
        }
        super.paint(g);

    }
    /**
     * Registered only by the Rectangle constructor.
     */
    public void componentResized(ComponentEvent e) {
        validate();
        repaint();
    }
    public void componentHidden(ComponentEvent e) {
    }

    public void componentMoved(ComponentEvent e) {
    }

    public void componentShown(ComponentEvent e) {
    }
    /**
     * Rescales on every update, then clears and paints through super.update.
     */
    public void update(Graphics g) {
      
        Dimension d = null;
        if(img2 == null) {
            super.update(g);
            return;
        }
        d = new Dimension(getSize());
        if(pratio == true) {
            if( ((float)d.width/(float)d.height) < ((float)img2.getWidth(null)/(float)img2.getHeight(null))) {
                img2=img.getScaledInstance(d.width,-1,Image.SCALE_DEFAULT);
            } else {
                img2=img.getScaledInstance(-1,d.height,Image.SCALE_DEFAULT);
            }
        } else {
            img2=img.getScaledInstance(d.width,d.height,Image.SCALE_DEFAULT);
        }
        try {
            mt = new MediaTracker(this);
            mt.addImage(img2, 1);
            mt.waitForAll();
        } catch (InterruptedException iex) {
            super.update(g);
            return;
        }
        super.update(g);
    }

    public void selectedFitHorizontally() {
        int width;
        int i = 0;
        if(mode == LAYOUTEDIT) {
            // Needs at least two selected; every other selected wrapper takes the anchor's width.
            if(sel[0] > 1) {
                width = bp[sel[sel[0]]].getSize().width;
                {int $31 = sel[0]-1;
                for(i = 1; i<= $31 ; i++){
                    bp[sel[i]].setSize(width,bp[sel[i]].getSize().height);
                    bp[sel[i]].validate();

                }
                }
            }
        }
    }
    public void selectedAlignLeft() {
        int width=0;
        int i = 0;
        if(mode == LAYOUTEDIT) {
            if(sel[0] > 1) {
                width = bp[sel[sel[0]]].getLocation().x;
                {int $32 = sel[0]-1;
                for(i = 1; i<= $32 ; i++){
                    bp[sel[i]].setLocation(width,bp[sel[i]].getLocation().y);
                }
                }
            }
        }
    }

    public void selectedAlignTop() {
        int height=0;
        int i = 0;
        if(mode == LAYOUTEDIT) {
            if(sel[0] > 1) {
                height = bp[sel[sel[0]]].getLocation().y;
                {int $33 = sel[0]-1;
                for(i = 1; i<= $33 ; i++){
                    bp[sel[i]].setLocation(bp[sel[i]].getLocation().x,height);
                }
                }
            }
        }
    }

    public void selectedFitVertically() {
        int height;
        int i = 0;
        if(mode == LAYOUTEDIT) {
            if(sel[0] > 1) {
                height = bp[sel[sel[0]]].getSize().height;
                {int $34 = sel[0]-1;
                for(i = 1; i<= $34 ; i++){
                    bp[sel[i]].setSize(bp[sel[i]].getSize().width,height);
                    bp[sel[i]].validate();
                }
                }
            }
        }


    }
    public void selectedFitHorVer() {
        int width;
        int height;
        int i = 0;

        if(mode == LAYOUTEDIT) {
            if(sel[0] > 1) {
                width = bp[sel[sel[0]]].getSize().width;
                height = bp[sel[sel[0]]].getSize().height;
                {int $35 = sel[0]-1;
                for(i = 1; i<= $35 ; i++){
                    bp[sel[i]].setSize(width,height);
                    bp[sel[i]].validate();
                }
                }
            }

        }
    }
    public void selectedAlignRight() {
        int width;
        int i = 0;
        if(mode == LAYOUTEDIT) {
            if(sel[0] > 1) {
                // Right edges meet the anchor's. Anchor at x 50 with width 100 ends at 150, so a
                // 40-wide wrapper moves to x 110.
                width = bp[sel[sel[0]]].getLocation().x + bp[sel[sel[0]]].getSize().width;
                {int $36 = sel[0]-1;
                for(i = 1; i<= $36 ; i++){
                    bp[sel[i]].setLocation(width-bp[sel[i]].getSize().width,bp[sel[i]].getLocation().y);
                }
                }
            }
        }
    }

    public void selectedCenterHorizontally() {
        int c;
        int i = 0;
        if(mode == LAYOUTEDIT) {
            if(sel[0] > 1) {
                // Centres meet the anchor's. Anchor at x 50 with width 100 centres at 100, so a
                // 40-wide wrapper moves to x 80.
                c = bp[sel[sel[0]]].getLocation().x + bp[sel[sel[0]]].getSize().width/2;
                {int $37 = sel[0]-1;
                for(i = 1; i<= $37 ; i++){
                    bp[sel[i]].setLocation(c-bp[sel[i]].getSize().width/2,bp[sel[i]].getLocation().y);
                }
                }
            }
        }
    }

    public void selectedAlignBottom() {
        int c;
        int i = 0;
        if(mode == LAYOUTEDIT) {
            if(sel[0] > 1) {
                c = bp[sel[sel[0]]].getLocation().y + bp[sel[sel[0]]].getSize().height;
                {int $38 = sel[0]-1;
                for(i = 1; i<= $38 ; i++){
                    bp[sel[i]].setLocation(bp[sel[i]].getLocation().x,c-bp[sel[i]].getSize().height);
                }
                }
            }
        }
    }

    public void selectedCenterVertically() {
        int c;
        int i = 0;
        if(mode == LAYOUTEDIT) {
            if(sel[0] > 1) {
                c = bp[sel[sel[0]]].getLocation().y + bp[sel[sel[0]]].getSize().height/2;
                {int $39 = sel[0]-1;
                for(i = 1; i<= $39 ; i++){
                    bp[sel[i]].setLocation(bp[sel[i]].getLocation().x,c-bp[sel[i]].getSize().height/2);
                }
                }
            }
        }
    }

    public void mouseReleased(MouseEvent e) {
      
        int sl = 0;
        int z = 0;
        if(mode == LAYOUTEDIT) {
          // While a new component waits to be placed, releases do not change the selection.
          if(curcomp != null) {
 		return;
	  }
          Object o = e.getSource();
          if((o instanceof BorderPanel)|(o instanceof MBIOComponent)|(o instanceof Component)) {
              if(o instanceof BorderPanel) {
                {int $40 = compNames.getnode($01).leaf.toint();
                for(int j = 1; j<= $40 ; j++){
                    if(bp[j].equals((BorderPanel)o)) {
                        z = j;
                        break;
                    }
                }
                }
              }
              else {
                {int $41 = compNames.getnode($01).leaf.toint();
                for(int j = 1; j<= $41 ; j++){
                    if(bp[j].isAncestorOf((Component)o)) {
                        z = j;
                        break;
                    }
                }
                }

              }
          }
          // A release that matches no wrapper is ignored.
          if(z == 0) {
              return;
          }
          if(sel[0] > 0) {
              
              {int $42 = sel[0];
              for(int x = 1; x<= $42 ; x++){
                  if(sel[x] == z) {
                      sl = x;
                      break;
                  }
              }
              }
          }
          if(sl != 0) {
              // clicking on a component that is already selected
              // Ctrl is read from the event: re-stacking a clicked wrapper moves the keyboard focus
              // off the form, so key presses may never reach vk.
              if( (!e.isControlDown())|(sel[0] == 1) ) {
                // deselect all selected components
                
                {int $43 = sel[0];
                for(int x = 1; x<= $43 ; x++){
                  bp[sel[x]].setColor(Color.darkGray);
                }
                }
                sel[0] = 0;
              }
              else {
		// deselect this component
                bp[sel[sl]].setColor(Color.darkGray); // mark as not the first selected one
                if(sl != sel[0])   {
                    
                    //  remove this element from list without
                    // setting the current element to yellow
                    {int $44 = sel[0];
                    for(int x = sl+1; x<= $44 ; x++){
                        sel[x-1] = sel[x];
                    }
                    }

                }
                else {
                  // Here sl equals sel[0] and sel[0] is above 1, since a sole selection took the
                  // first branch, so sl-1 is a valid entry.
                  bp[sel[sl-1]].setColor(Color.yellow); // select the previous as the first one

                }
                sel[0]=sel[0]-1; // shorten the length or list by 1
              }
          }

        else if( (!e.isControlDown())&(sel[0] > 0) ) {
            
            {int $45 = sel[0];
            for(int x = 1; x<= $45 ; x++){
                bp[sel[x]].setColor(Color.darkGray); // mark as not the first selected one
            }
            }
            // A plain click on an unselected component replaces the whole selection with it.
            sel[0] = 1;
            sel[1] = z;
            // Removing and re-adding at index 0 brings the wrapper to the front.
            remove(bp[z]);
            add(bp[z],0);
            bp[z].setColor(Color.yellow); // mark as the first one
        }
        else {
          // Ctrl-click, or a click with nothing selected, appends z as the new anchor and turns
          // the old anchor blue.
          if(sel[0] > 0) {
            bp[sel[sel[0]]].setColor(Color.blue); // mark as not the first selected one
          }
          sel[0]=sel[0]+1;
          sel[sel[0]] = z;
	    remove(bp[z]);
	    add(bp[z],0);
            bp[z].setColor(Color.yellow); // color the clicked one first

          }

        }


    }
    public void selectAllComponents() {
        
        int x = 0;
        if(compNames.getnode($01).leaf.OpEq(null,$01)) {
            return;
        }
        {int $46 = compNames.getnode($01).leaf.OpSub(null,$03).toint();
        // Components 1..count-1 are marked blue and the last becomes the yellow anchor.
        for(x = 1; x<= $46 ; x++){
            bp[x].setColor(Color.blue);
            sel[x] = x;
        }
        }
        bp[compNames.getnode($01).leaf.toint()].setColor(Color.yellow); // mark as the first one selected
        sel[compNames.getnode($01).leaf.toint()] = compNames.getnode($01).leaf.toint();
        sel[0] = compNames.getnode($01).leaf.toint();

    }
    public void deselectAllComponents() {
        int x = 0;
        if(sel[0] == 0) {
            return;
        }
        {int $47 = sel[0];
        for(x = 1; x<= $47 ; x++){
            bp[sel[x]].setColor(Color.darkGray); // mark as not the first selected one
        }
        }
        sel[0] = 0;

    }
    public boolean isAComponentSelected() {
        if(sel[0] > 0) {
            return true;
        }
        return false;
    }
    /**
     * Requires a selection; the anchor's wrapped component is used.
     */
    public String getSelectedComponentField() {
      return ((MBIOComponent)bp[sel[sel[0]]].getComponent(0)).getFieldName();
    }
    public String getSelectedComponentHelp() {
      
      if(getFocusComponent() == null)
        return null;
      if(getFocusComponent() instanceof MBIOComponent) {
        return ((MBIOComponent)getFocusComponent()).getHelpText();
      }
      else {
        Component p = (Component)getFocusComponent();
        // Walks up parents; the focused component must have an MBIOComponent ancestor.
        while(!(p instanceof MBIOComponent)) {
          p = p.getParent();
        }
        return ((MBIOComponent)p).getHelpText();
      }
    }
    public void setSelectedComponentField(String f) {
        ((MBIOComponent)bp[sel[sel[0]]].getComponent(0)).setFieldName(f);
        setUnsaved(true);
    }
    public void customizeSelectedComponentProps() {
        ((MBIOComponent)bp[sel[sel[0]]].getComponent(0)).setMode(PROPSEDIT);
        setUnsaved(true);
    }
    public void mousePressed(MouseEvent e) {
      
        final Class[] consargs = null;
        Object[] arguments = null;
        MBIOComponent newc;

        Dimension d;

      if(mode == LAYOUTEDIT) {
        if(curcomp != null) {
	    // check if same point to avoid duplicates
	    if(curcomp[3]  != null) {
		// curcomp[3] holds the point of the last placement. A press at the identical point is
		// skipped so one position does not receive two components.
		if(Rexx.toRexx(new Rexx(e.getX()).toString()+" "+new Rexx(e.getY()).toString()).OpEq(null,Rexx.toRexx(curcomp[3]))) {
		    return;
		}
	    }
	    d = new Dimension(100,30); // <- used to determine the preferred size
            // count+1 is the index addMBIOComponent will assign.
            curcomp[1] = Rexx.toString(compNames.getnode($01).leaf.OpAdd(null,$03)); // increment the name to create a unique string
            try {
              // A throwaway instance is built only to ask its preferred size for a 100x30 hint. On
              // failure curcomp[2] keeps its earlier value.
              newc = (MBIOComponent)(Class.forName(curcomp[0]).getConstructor(consargs).newInstance(arguments));
              curcomp[2] = new Rexx(newc.getPreferredSize(d).width).toString()+" "+new Rexx(newc.getPreferredSize(d).height).toString();
            }
            catch (Throwable ex) {
              RexxIO.Say("Throwable Exception: "+ex.toString());
            }
	    curcomp[3] = new Rexx(e.getX()).toString()+" "+new Rexx(e.getY()).toString();
	    curcomp[4] = "0"; // don't create as a field validator by default
	    curcomp[5] = "test field";
            setUnsaved(true);
            // add the new component to the panel
            try {
              addMBIOComponent(curcomp);
            } catch (ClassNotFoundException cex) {
              RexxIO.Say(cex);
            }
	    
	    // clean up on exit
	    if(custpanelcaller!=null) {
              custpanelcaller.unsetSticky();
            }
	
          } else {
          // The press point is kept for drag deltas.
          lastp = new Point(e.getX(),e.getY());
        }
      }
    }
    private Point lastp;
    private int vk;
    public void mouseDragged(MouseEvent e) {
        
        int i = 0;
        int j = 0;
        int z = 0, sl = 0;
        int nx, ny, nwx, nwy, dx, dy;
        MBIOComponent tc = null;
        nx = e.getX();
        ny = e.getY();

        if(mode == LAYOUTEDIT) {

	  if(e.getSource() instanceof BorderPanel) {
            if(vk == KeyEvent.VK_ALT) { // <- check if moving the whole component

              
              {int $48 = compNames.getnode($01).leaf.toint();
              for(j=1; j<= $48 ; j++){

                if(bp[j].equals((BorderPanel)e.getSource())) {
                  z = j;
                  break;
                }
              }
              }

              // Event coordinates are relative to the wrapper, so adding them to its location
              // moves it by the pointer offset, less one.
              bp[z].setLocation(nx+bp[z].getLocation().x -1,ny+bp[z].getLocation().y -1);
              setUnsaved(true);
            }
            else {
              nwx = nx;
              nwy = ny;

              if((nwx > 10)&(nwy > 10)) {
                // check for nul window sizes that might
                //  crash it
                  Dimension d = new Dimension(nwx+1,nwy+1);
                  tc = (MBIOComponent)((BorderPanel)e.getSource()).getComponent(0);
                  // The wrapper takes the component's preferred size for the dragged size, not the
                  // dragged size itself.
                  d = tc.getPreferredSize(d);
                  ((BorderPanel)e.getSource()).setSize(d);
                  ((BorderPanel)e.getSource()).validate();
		  // a Panel component also gets its children repainted
		  if(((BorderPanel)e.getSource()).getComponent(0) instanceof Panel) {
	            ((BorderPanel)e.getSource()).getComponent(0).validate();
	            ((BorderPanel)e.getSource()).getComponent(0).repaint();
		    for ( int i1 = 1; i1 <=  ((Panel)((BorderPanel)e.getSource()).getComponent(0)).getComponentCount() ; i1++ ) {
		        ((Panel)((BorderPanel)e.getSource()).getComponent(0)).getComponent(i1-1).repaint();
		    }
		  }
                  setUnsaved(true);
              }
            }
          } else {
            if(e.getSource() instanceof MBIOComponent) {

              
              {int $49 = compNames.getnode($01).leaf.toint();
              for(int ii=1; ii<= $49 ; ii++){
                if(bp[ii].isAncestorOf((Component)e.getSource())) {
                  z = ii;
                  break;
                }
              }
              }

              // lastp is not updated, because the component moves with its wrapper and each event
              // stays relative to it. Pressed at (5,5) and dragged to (12,9), it moves 7 right and
              // 4 down.
              dx = nx-lastp.x;
              dy = ny-lastp.y;

              bp[z].setLocation(bp[z].getLocation().x+dx,bp[z].getLocation().y+dy);
		    if(sel[0] > 0) {
                        sl = 0;
                        {int $50 = sel[0];
                        for(i=1; i<= $50 ; i++){
                          if(sel[i] == z) {
                            sl = 1;
                            break;
                          }
                        }
                        }
			// Other selected wrappers follow when the dragged one is selected or Ctrl is held.
			if( (sl==1) | (   (sl==0)&(vk==KeyEvent.VK_CONTROL) )) {
			  // if selected or control is pressed and not selected
                          {int $51 = sel[0];
                          for(j=1; j<= $51 ; j++){
                            if(sel[j] != z) {
                                bp[sel[j]].setLocation(bp[sel[j]].getLocation().x+dx,bp[sel[j]].getLocation().y+dy);
                            }
			  }
                          }
			}
		    }
	          setUnsaved(true);
	      } else if(e.getSource() instanceof Component) {
              
              {int $52 = compNames.getnode($01).leaf.toint();
              for(j=1; j<= $52 ; j++){
                if(bp[j].isAncestorOf((Component)e.getSource())) {
                  z = j;
                  break;
                }
              }
              }

	    dx = nx+components[z].getLocation().x-lastp.x;
            dy = ny+components[z].getLocation().y-lastp.y;

            bp[z].setLocation(bp[z].getLocation().x+dx,bp[z].getLocation().y+dy);

            if(sel[0] > 0) {
                sl = 0;
                {int $53 = sel[0];
                for(i=1; i<= $53 ; i++){
                  if(sel[i] == z) {
                    sl = 1;
                    break;
                  }
                }
                }
                if( (sl==1) | (   (sl==0)&(vk==KeyEvent.VK_CONTROL) )) {
                  // if selected or control is pressed and not selected
                  {int $54 = sel[0];
                  for(j=1; j<= $54 ; j++){
                    if(sel[j] != z) {
                        bp[sel[j]].setLocation(bp[sel[j]].getLocation().x+dx,bp[sel[j]].getLocation().y+dy);
                    }
                  }
                  }
                }
          }
          setUnsaved(true);
        }
      }
      }
    }
    public void keyPressed(KeyEvent e) {
        // Only the latest key code is kept, and any key release clears it.
        vk = e.getKeyCode();
    }

    public void keyReleased(KeyEvent e) {
        vk = 0;
    }

    public void keyTyped(KeyEvent e) {
    }
    public void mouseEntered(MouseEvent e) {
    }

    public void mouseExited(MouseEvent e) {
    }
    public void mouseMoved(MouseEvent e) {
    }
    public void mouseClicked(MouseEvent e) {
    }
    
    /*
     * editing modes
     */
    protected static final int LAYOUTEDIT = 0;
    protected static final int PROPSEDIT = 1;
    protected static final int DATAEDIT = 2;
    protected static final int DATAINPUT = 3;
    protected static final int VIEW = 4;


    /**
     * USED TO INDICATE WHETHER ANY MAJOR CHANGES HAVE BEEN MADE TO THE APP
     * FOR EXAMPLE, WHETHER ANY COMPONENTS HAVE BEEN ADDED OR REMOVED
     * @return boolean true if the MBIOPanel has been modified and should be saved
     */
    public boolean isUnsaved() {
      return unsaved;
    }
    public void setUnsaved(boolean unsaved) {
      this.unsaved = unsaved;
    }
    public MBCustomIOPanel getCustpanelcaller() {
      return custpanelcaller;
    }
    /*
     * a pointer to the caller.
     */
    public void setCustpanelcaller(MBCustomIOPanel custpanelcaller) {
      this.custpanelcaller = custpanelcaller;
    }
    public Object getFocusComponent() {
      return focusComponent;
    }
    public void setFocusComponent(Object focusComponent) {
      this.focusComponent = focusComponent;
    }
}
