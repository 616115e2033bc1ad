/*
 * Shows a modal dialog that wraps a message into lines of whole words, offers a set of buttons
 * chosen by mode, can show an image at the left, and reports which button was pressed to a
 * ConfirmDialogCaller. The constructor builds, sizes, centers and shows the dialog; because the
 * dialog is modal, setVisible(true) does not return until a button hides it. retrieveImage loads
 * the picture and waits until it is fully loaded so its size can be used for the layout.
 * actionPerformed hides the dialog, hands the section string and a result code to the caller, and
 * then disposes the dialog.
 */
package nrio;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Label;
import java.awt.MediaTracker;
import java.awt.Panel;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Locale;
import java.util.ResourceBundle;

import netrexx.lang.Rexx;

public class ConfirmDialog extends Dialog implements ActionListener{
  private static final Rexx
  SPACE=new Rexx(' '),
  ZERO=new Rexx(0),
  SEVEN=new Rexx(7);
  
  private static final Rexx
  HTTP_PREFIX=Rexx.toRexx("HTTP://");
  
  private static final String SOURCE_FILE="ConfirmDialog.nrx";
  
  /**
   * Modes 0 to 3 each pick a fixed button set; any other value, including TIPSDIALOG, falls to the
   * final branch and gets Ok, ThisOff and AllOff.
   */
  public static final int YESNOCANCEL=0,YESNO=1,OKCANCEL=2,OK=3,TIPSDIALOG=4;
  /**
   * Result codes handed to the caller; the Ok button reports 3, which has no name in this list.
   */
  public static final int YES=0,NO=1,CANCEL=2,THISOFF=4,ALLOFF=5;
  /**
   * The bundle is resolved once, when the class loads, and every dialog reads its button labels
   * from it.
   */
  private static ResourceBundle iRes=ResourceBundle.getBundle("nrio.GenRes",Locale.getDefault());
  private Image img;
  private IBCanvas ibc;
  private Panel pButtons=new Panel(),pLabels=new Panel();
  private Button bOk=new Button(iRes.getString("ok")),
  bCancel=new Button(iRes.getString("cancel")),
  bYes=new Button(iRes.getString("yes")),
  bNo=new Button(iRes.getString("no")),
  bThisOff=new Button(iRes.getString("thisoff")),
  bAllOff=new Button(iRes.getString("alloff"));
  private Label[] mlabel;
  private ConfirmDialogCaller caller;
  private String section;
  
  public ConfirmDialog (String section, ConfirmDialogCaller caller, int mode, String title, String message, String imgname, Frame parent, URL ForceFullAddressTo){
    super(parent,title,true);
    int j=0;
    img=null;
    this.setBackground(Color.lightGray);
    this.setForeground(Color.black);
    this.caller=caller;
    this.section=section;
    this.setLayout(new BorderLayout());
    Insets ins;
    ins=this.getInsets();
    Dimension wd2=new Dimension();// dialog size
    Rexx msg;
    msg=Rexx.toRexx(message);
    String s;
    s="";
    int k=0,r=0,wmax=0,done=0;
    k=0;
    // r is the message length divided by 30, rounded up, with at least one line; for example, 65
    // characters gives 2, then 3. It sizes the label array and the grid rows.
    r=message.length() / 30;// number of label lines
    
    if((message.length() % 30) != 0){
      r=r + 1;
    }//if~~~
    
    if(r == 0){
      r=1;
    }//if~~~
    
    mlabel=new Label[r];
    
    // each line collects whole words until it is at least 30 characters long
    for(int line=1,last=r;line<=last;line++){
      // Runs at least once, adding word number k+done and a space until the line holds 30 or more
      // characters, so a line can end past 30 by its last word.
      for(boolean first=true;first | !((s.length()) >= 30);first=false){
        k=k + 1;
        s=Rexx.toString(Rexx.toRexx(s).OpCc(null,msg.word(new Rexx(k + done))).OpCc(null,SPACE));
      }//while~~~
      
      mlabel[line - 1]=new Label(s);
      // done counts the words already placed, so the next line starts with the following word.
      done=done + k;
      k=0;
      
      // j keeps the index of the longest line; its pixel width later sets the dialog width.
      if((s.length()) > wmax){
        wmax=s.length();
        j=line - 1;
      }//if~~~
      
      s="";
      mlabel[line - 1].setFont(new Font("Dialog",Font.PLAIN,12));
      mlabel[line - 1].setAlignment(Label.LEFT);
    }//for~~~
    
    FontMetrics fc;
    fc=mlabel[0].getFontMetrics(mlabel[0].getFont());
    // Width is the insets plus the longest line's pixel width plus a 50 pixel margin; each row's
    // height adds ascent, descent and the full line height.
    wd2.width=ins.left + ins.right + (fc.stringWidth(mlabel[j].getText())) + 50;
    wd2.height=ins.top + ins.bottom + ((fc.getMaxAscent()) + (fc.getMaxDescent()) + (fc.getHeight())) * r + 50;
    pLabels.setLayout(new GridLayout(r,1));
    
    for(int line=1,last=r;line<=last;line++){
      pLabels.add(mlabel[line - 1]);
    }//for~~~
    
    this.add(pLabels,BorderLayout.CENTER);
    pButtons.setLayout(new FlowLayout());
    
    if((mode == YESNOCANCEL)){
      pButtons.add(bYes);
      bYes.addActionListener(this);
      pButtons.add(bNo);
      bNo.addActionListener(this);
      pButtons.add(bCancel);
      bCancel.addActionListener(this);
    }else if((mode == YESNO)){
      pButtons.add(bYes);
      bYes.addActionListener(this);
      pButtons.add(bNo);
      bNo.addActionListener(this);
    }else if((mode == OKCANCEL)){
      pButtons.add(bOk);
      bOk.addActionListener(this);
      pButtons.add(bCancel);
      bCancel.addActionListener(this);
    }else if((mode == OK)){
      pButtons.add(bOk);
      bOk.addActionListener(this);
    }else{
      pButtons.add(bOk);
      bOk.addActionListener(this);
      pButtons.add(bThisOff);
      bThisOff.addActionListener(this);
      pButtons.add(bAllOff);
      bAllOff.addActionListener(this);
    }//if~~~
    
    this.add(pButtons,BorderLayout.SOUTH);
    
    if(imgname != null){
      if(ForceFullAddressTo != null){
        // The base address is joined to the name as plain strings, so it must already end with
        // whatever separator the name needs.
        imgname=ForceFullAddressTo.toString() + imgname;
      }//if~~~
      
      img=this.retrieveImage(imgname);
      
      if(img != null){
        // The image widens the dialog by its own width, but raises the height only when the image
        // plus 50 and the insets is taller than the text area.
        wd2.width=wd2.width + img.getWidth(null);
        
        if(((50 + ins.top + ins.bottom + img.getHeight(null)) > wd2.height)){
          wd2.height=50 + ins.top + ins.bottom + img.getHeight(null);
        }//if~~~
        
        ibc=new IBCanvas(img);
        this.add(ibc,BorderLayout.WEST);
      }//if~~~
      
    }//if~~~
    
    this.setSize(wd2);
    this.validate();
    Dimension screensize= Toolkit.getDefaultToolkit().getScreenSize();
    // Centers the dialog: each coordinate is half the gap between the screen size and the dialog
    // size.
    this.setLocation((screensize.width-wd2.width)/2,(screensize.height-wd2.height)/2);
    this.setVisible(true);
    this.setLocation((screensize.width-wd2.width)/2,(screensize.height-wd2.height)/2);
  }
  
  private Image retrieveImage(String s){
    MediaTracker mt;
    Rexx ff=null;
    URL url=null;
    ClassLoader cl;
    ff=Rexx.toRexx(s);
    if(ff == null) return null;
    if(ff.length().OpEq(null,ZERO)) return null;
    
    if(ff.length().OpLt(null,SEVEN)){
      cl=this.getClass().getClassLoader();
      url=ClassLoader.getSystemResource(Rexx.toString(ff));
      if(url == null) return null;
    }else if ((ff.left(new Rexx(7))).upper().OpNotEq(null,HTTP_PREFIX)){
      cl=this.getClass().getClassLoader();
      url=ClassLoader.getSystemResource(Rexx.toString(ff));
      if(url == null) return null;
    }else{
      try{
        url=new URL(Rexx.toString(ff));
      }catch (MalformedURLException e){
        return null;
      }//catch~~~
      
    }//if~~~
    
    img= Toolkit.getDefaultToolkit().getImage(url);
    // Waiting for the full load makes getWidth and getHeight in the constructor return real sizes;
    // if the wait is interrupted, null comes back and no image is shown.
    mt=new MediaTracker(this);
    
    try{
      mt.addImage(img,1);
      mt.waitForAll();
    }catch (InterruptedException b){
      return null;
    }//catch~~~
    
    return img;
  }
  
  public void actionPerformed(ActionEvent evt){
    // Hiding first lets the blocked setVisible call in the constructor return before the caller is
    // told the result.
    this.setVisible(false);
    
    if((evt.getSource() == bYes)){
      caller.setConfirmDialogResult(section,0);
      this.dispose();
    }//if~~~
    
    if((evt.getSource() == bNo)){
      caller.setConfirmDialogResult(section,1);
      this.dispose();
    }//if~~~
    
    if((evt.getSource() == bOk)){
      caller.setConfirmDialogResult(section,3);
      this.dispose();
    }//if~~~
    
    if((evt.getSource() == bCancel)){
      caller.setConfirmDialogResult(section,2);
      this.dispose();
    }//if~~~
    
    if((evt.getSource() == bThisOff)){
      caller.setConfirmDialogResult(section,4);
      this.dispose();
    }//if~~~
    
    if((evt.getSource() == bAllOff)){
      caller.setConfirmDialogResult(section,5);
      this.dispose();
    }//if~~~
  }
}//class ConfirmDialog
