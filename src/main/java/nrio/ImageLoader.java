package nrio;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FileDialog;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.net.MalformedURLException;
import java.net.URL;

import netrexx.lang.Rexx;

/*******************************************************************/
/**
 * ImageLoader displays an image from a given path, either on the net or
 * loaded with a FileDialog.
 */
public class ImageLoader extends Panel implements MBIOComponent,KeyListener,ActionListener,ComponentListener{
  // Local fields declaration
  private static final Rexx EMPTY_LENGTH=new Rexx(0);/*number*/
  private static final Rexx NET_PREFIX=Rexx.toRexx("HTTP://");/*net prefix*/
  private Rexx filename=Rexx.toRexx("");/*actual filename*/
  private int mode=0;/*default mode*/
  private Rexx fieldname=Rexx.toRexx("");/*MBio interface*/
  private TextField tfName=new TextField("Your Image Here");/*show name*/
  private Button bBrowse=new Button("Browse");/*button to force dialogue*/
  private Panel pChoose=new Panel();/*browse controls*/
  private IBCanvas ibc;
  private boolean validator=false;
  
  /******************************************************************************
* getHelpText() - Provides a description for the component.
******************************************************************************/
public String getHelpText(){
  if (mode==0){
    return "ImageLoader lets you show images taking their location from a text field (to load images from the net, use the form HTTP://URL/IMAGE). It doesn't have any customizable property and it is part of the standard Visual Form Designer components pack.";
  }
  return "This component lets you enter and show images taking their location from a text field (to load images from the net, use the form HTTP://URL/IMAGE).";
}
/*constructor*/
public ImageLoader(){
  super();
  this.setLayout(new BorderLayout());
  pChoose.setLayout(new FlowLayout());
  pChoose.add(tfName);
  tfName.addKeyListener(this);
  pChoose.add(bBrowse);
  bBrowse.addActionListener(this);
  this.add(pChoose,"South");
  ibc=new IBCanvas(null);/*draw empty space*/
  // Adjustable, so the canvas reports no preferred size and takes whatever space the BorderLayout
  // centre gives it.
  ibc.setAdjustable(true);
  this.add(ibc,"Center");
  this.addComponentListener(this);
  return;
}
  
  /*get component's mode*/
public int getMode(){
    return mode;
  }
  
  /*set component's mode*/
public void setMode(int m){
    // Mode 1 is ignored. Mode 4 disables typing and browsing, and any other mode re-enables both.
    if (m==1){
      return;
    }
    mode=m;
    if (m==4){// inputs disabled
      tfName.setEnabled(false);
      bBrowse.setEnabled(false);
      return;
    }
    tfName.setEnabled(true);
    bBrowse.setEnabled(true);
    return;
  }
  
  /**
   * addKeyListener() - adds a key listener to parts included in this component
   * @param l is the listener
   */
public void addKeyListener(KeyListener l){
    super.addKeyListener(l);
    tfName.addKeyListener(l);
    bBrowse.addKeyListener(l);
    pChoose.addKeyListener(l);
    // ibc is created in the constructor, so it is non-null here.
    ibc.addKeyListener(l);
    return;
  }
  
  /**
   * addMouseListener() - adds a mouse listener to parts included in this component
   * when you add one to a panel.
   * @param l is the listener
   */
public void addMouseListener(MouseListener l){
    super.addMouseListener(l);
    tfName.addMouseListener(l);
    bBrowse.addMouseListener(l);
    pChoose.addMouseListener(l);
    ibc.addMouseListener(l);
    return;
  }
  
  /**
   * addMouseMotionListener() - adds a mouse motion listener to parts included in this component
   * when you add one to a panel.
   * @param l is the listener
   */
public void addMouseMotionListener(MouseMotionListener l){
    super.addMouseMotionListener(l);
    tfName.addMouseMotionListener(l);
    bBrowse.addMouseMotionListener(l);
    pChoose.addMouseMotionListener(l);
    ibc.addMouseMotionListener(l);
    return;
  }
  
  /*sets component according to retrieved values*/
public void setValue(Object content){
    String msg="";/*stores a chain*/
    // A non-String argument throws ClassCastException; null becomes an empty name, which shows no
    // image.
    msg=(String)content;
    if (msg==null){
      msg="";
    }
    filename=Rexx.toRexx(msg);
    /*get images etc*/
    ibc.setBgImage(this.retrieveImage(filename.toString()));
    tfName.setText(filename.toString());/*show text*/
    return;
  }
  
  /*returns value to save (Image name/URL)*/
public Object getValue(){
    Rexx ret=null;
    if ((filename==null)){
      filename=Rexx.toRexx("");/*no name*/
    }
    ret=filename;
    return ret.toString();
  }
  
  /**
   * getPreferredSize() - sets the component's preferred size
   * @return The preferred size
   * @param origDim The component's dimension before setting it
   */
public Dimension getPreferredSize(Dimension origDim){
    Dimension ret=null;
    // The result is at least 300x100 and grows per dimension to origDim: 250x150 gives 300x150.
    Dimension maxdim=new Dimension(300,100);/*our component is to be at least of this size*/
    if (origDim.width>=maxdim.width){
      maxdim.width=origDim.width;
      
    }
    if (origDim.height>=maxdim.height){
      maxdim.height=origDim.height;
    }
    ret=maxdim;
    return ret;
  }
  
  /**
   * setParentBackground() - sets the parent's background color
   * @param col The Color to set
   */
public void setParentBackground(Color col){
    this.setBackground(col);
    /*now for children*/
    pChoose.setBackground(col);
    bBrowse.setBackground(col);
    ibc.setBackground(col);
    return;
  }
  
  /**
   * setParentForeground() - sets the parent's foreground color
   *  @param col The color to set
   */
public void setParentForeground(Color col){
    this.setForeground(col);
    /*now for children*/
    pChoose.setForeground(col);
    bBrowse.setForeground(col);
    ibc.setForeground(col);
    return;
  }
  
  /**
   * setParentFont() - sets the parent's font
   * @param f The font to set
   */
public void setParentFont(Font f){
    pChoose.setFont(f);
    bBrowse.setFont(f);
    this.setFont(f);
    return;
  }
  
  /**
   * getCustomProps() - asks for custom properties summary
   * @return summary
   */
public String[][] getCustomProps(){
    return null;
  }
  
  /**
   * setCustomProps() - sets custom properties summary
   * @param summary
   */
public void setCustomProps(String[][] summary){
/*no custom properties*/
    return;
  }
  
  /**
   * getFieldName() - asks for the component field name
   * @return field name
   */
public String getFieldName(){
    return Rexx.toString(fieldname);
  }
  
  /**
   * setFieldName()- sets up the field name
   * @param name
   */
public void setFieldName(String name){
    fieldname=Rexx.toRexx(name);
    return;
  }
  
  /**
   * isValidator() - asks if this component is a validator
   * @return validator
   */
public boolean isValidator(){
    return false;
  }
  
  /**
   * setDbInfo() - sets up database information
   * @param dbName
   * @param isApplet
   */
public void setDbInfo(String dbName,boolean isApplet){
    return;
    /*no DB info*/
  }
  
  /**
   * setFieldInfo() - sets up field information
   * @param fieldnfo
   */
public void setFieldInfo(String[] fieldnfo){
    /*supports only name for now*/
    if (fieldnfo!=null){
      // Only the second entry is read, so a non-null array needs at least two entries.
      fieldname=Rexx.toRexx(fieldnfo[1]);
    }
    return;
  }
  
  /**
   * setFieldinfo() - sets up field information
   * @param fieldnfo
   */
public void setFieldInfo(String[][] fieldnfo){
    return;
  }
  
  /**
   * getIcon() - sets up a normal icon size
   * @return icon
   * @param icosize - the size of the desired icon
   * @param isbw - if this is a B&W display
   */
public Image getIcon(int icosize,boolean isbw){
    Image ico=null;/*no prefered icon*/
    return ico;
  }
  
  /**
   * setRecordValues() - sets the record values, unused
   * @param recval
   */
public void setRecordValues(Object[] recval){
    return;
  }
  
  /**
   * ValidateThis() - validates component
   * @return validation code
   */
public int ValidateThis(){
    return 0;
  }
  
  /**
   * setLPInterface() - sets the MBIO container interface, unused
   * @param lpi
   */
public void setLPInterface(LPInterface lpi){
    return;
  }
  
  /**
   * shutDown() - component shutdown, unused
   * @param code
   */
public void shutDown(int code){
    return;
  }
  
  private Image retrieveImage(String storedset){
    /*make sure that set is read correctly*/
    Image imgLocal=null;/*local image to display*/
    Rexx set=null;
    MediaTracker tracker=null;
    URL toget=null;
    set=Rexx.toRexx(storedset);
    if (set==null){
      return null;/*no picture*/
    }
    if (set.length().OpEq(null, EMPTY_LENGTH)){
      return null;/*no picture*/
    }
    // left(7) pads shorter strings with blanks, so short names never match and are read as local
    // file paths. The comparison ignores case.
    if (set.left(new Rexx((byte)7)).upper().OpNotEq(null, NET_PREFIX)){
      try{
        imgLocal=Toolkit.getDefaultToolkit().getImage(set.toString());/*create image*/
        if (imgLocal==null){
          return null;
        }
      }catch(Exception e1){// not possible to load
        return null;
      }
    }else{// load from the net
      try{
        toget=new URL(set.toString());
        if (toget==null){
          return null;
        }
        imgLocal=Toolkit.getDefaultToolkit().getImage(toget);
        if (imgLocal==null){
          return null;
        }
      }catch(MalformedURLException e1){
        return null;/*no picture*/
      }
    }
    try{
      tracker=new MediaTracker(this);
      tracker.addImage(imgLocal,1);
      // Waiting here means IBCanvas receives an image whose size is already known.
      tracker.waitForAll();
    }catch(InterruptedException e2){
      return null;
    }
    return imgLocal;/*exit properly*/
  }
  
public void actionPerformed(ActionEvent ese){
    if (ese.getSource()==bBrowse){
      buttonPressed();
    }
    return;/*nothing else*/
  }
  
  /*source went through all hierarchy and got up to form*/
private void buttonPressed(){
    Container parentform=null;
    String filename="";
    String dirname="";
    Rexx workdir=null;
    boolean constSNT=true;/*will search, yes*/
    parentform=getParent();/*try to get form*/
    // The walk stops only at a Frame. The component must sit inside one, since FileDialog needs a
    // Frame owner.
    while ((constSNT==true)){
      if ((parentform instanceof Frame)){/*found the form*/
        constSNT=false;/*interrupt*/
      }else{
        parentform=((Container)parentform).getParent();
      }
    }
    /*still here, so it must have worked*/
    FileDialog br=new FileDialog(((Frame)parentform),"Choose an image file");
    // FileDialog is modal, so this returns only when the dialog closes; getFile is null when it
    // was cancelled.
    br.setVisible(true);
    if (br.getFile()==null){
      return;/*just exit, nothing to do here*/
    }
    filename=br.getFile();
    /*avoid duplicating dir separator*/
    workdir=Rexx.toRexx(br.getDirectory());
    // Adds the platform separator only if the directory lacks it: directory 'img' and file 'a.gif'
    // give 'img/a.gif' where the separator is '/'.
    if (workdir.right(new Rexx(1)).OpNotEq(null, Rexx.toRexx(System.getProperty("file.separator")))){
      dirname=workdir.OpCc(null, Rexx.toRexx(System.getProperty("file.separator"))).OpCc(null, Rexx.toRexx(filename)).toString();
    }else{
      dirname=workdir.OpCc(null, Rexx.toRexx(filename)).toString();// directory already ends with a separator
    }
    br.dispose();
    /*now, call setValue etc*/
    tfName.setText(dirname);
    // Going through setValue updates filename, the canvas and the text field together.
    setValue(tfName.getText());
    return;
  }
  
  /*reload the image as its name is typed; a key is released once its character is in the field*/
public void keyReleased(KeyEvent ke){
    String s="";
    s=tfName.getText();
    if((s==null)){
      s="";
    }
    filename=Rexx.toRexx(s);
    // Each typed key reloads the image from the current text and waits for it to load.
    ibc.setBgImage(this.retrieveImage(filename.toString()));
    return;
  }
  
  /*unused*/
public void keyPressed(KeyEvent ke){
    return;
  }
  
  /*unused*/
public void keyTyped(KeyEvent ke){
    return;
  }
  
  /*standard re-validation*/
public void componentResized(ComponentEvent ce){
    validate();
    repaint();
    return;
  }
  
  /*unused ComponentListener methods*/
public void componentShown(ComponentEvent ce){
    return;
  }
  
public void componentMoved(ComponentEvent ce){
    return;
  }
  
public void componentHidden(ComponentEvent ce){
    return;
  }
  
  /**
   * setValidator - formcheck.
   * @param isvalidator
   */
public void setValidator(boolean isvalidator){
    validator=isvalidator;
    return;
  }
  
}
