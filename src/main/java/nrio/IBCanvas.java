package nrio;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Rectangle;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;

/******************************************************************************/
/**
 * IBCanvas is used by Image components to display their image properly
 * adjusting it to fit the component
 */
public class IBCanvas extends Canvas implements ComponentListener{
  // Local fields declaration
  private Image bgImage;/*image to display*/
  private Image img2=null;/*adapted image version*/
  private boolean adjustable=false;/*avoid forcing sizes*/
  private Dimension imsize;/*size for displayed image*/
  
  /*constructor*/
public IBCanvas(Image myim){
  super();
  // setBgImage waits for the image to load and sets imsize; the lines below then read the size
  // again from the unscaled image.
  setBgImage(myim);/*use method*/
  setBackground(Color.lightGray);
  /*now get size*/
  if (myim!=null){
    imsize=new Dimension();
    imsize.width=myim.getWidth(null);
    imsize.height=myim.getHeight(null);
  }
  repaint();
  // Registered on itself so every resize revalidates and repaints, which makes update rescale the
  // image.
  addComponentListener(this);
}
  
  /**
   * componentResized() - revalidates and repaints the canvas
   * @param e the resize event
   */
public void componentResized(ComponentEvent e){
    validate();
    repaint();
  }
  
  /**
   * getBgImage() - returns the bg image
   */
public Image getBgImage(){
    return bgImage;
  }
  
  /**
   * setBgImage() - sets up bg image to be displayed
   * @param myim The image to set
   */
public void setBgImage(Image myim){
    bgImage=myim;
    if (bgImage!=null){
      // Scaling to the image's own size yields a separate Image in img2. update later replaces
      // img2 with fitted versions, while bgImage stays the source.
      img2=bgImage.getScaledInstance(bgImage.getWidth(null),bgImage.getHeight(null),Image.SCALE_DEFAULT);
      try{
        MediaTracker tracker=new MediaTracker(this);
        tracker.addImage(img2,1);
        // Waiting for the load makes getWidth and getHeight below return real sizes rather than
        // -1.
        tracker.waitForAll();
      }catch(InterruptedException ex){// could not wait
        // On interruption img2 is already replaced, but imsize keeps its old value and no repaint
        // happens.
        return;
      }
      imsize=new Dimension();
      imsize.width=img2.getWidth(null);
      imsize.height=img2.getHeight(null);
    }
    validate();
    repaint();
  }
  
  /**
   * getPreferredSize() - indicates at convenience what size is preferrable for the canvas
   */
public Dimension getPreferredSize(){
    Dimension d=null;
    // An adjustable canvas returns null and leaves the size to the layout. Otherwise it returns
    // the image size, which is null until an image is set.
    if (adjustable==true){
      return d;
    }
    d=imsize;
    return d;
  }
  
  /*update method: rescale the image to fit the component*/
public void update(Graphics g){
    Rectangle d=null;
    MediaTracker trak=null;
    if(((img2==null)|(bgImage==null))){
      super.update(g);
      return;/*exit*/
    }
    smartResize : {
      d=getBounds();
      // Compares width/height ratios so the whole image fits: a relatively narrower canvas scales
      // to its width, otherwise to its height, and -1 keeps the aspect ratio. A 200x100 canvas
      // with a 400x100 image gives 200x50.
      if (((float)d.width/(float)d.height)<((float)img2.getWidth(null)/(float)img2.getHeight(null))){
        img2=bgImage.getScaledInstance(d.width,-1,java.awt.Image.SCALE_SMOOTH);
      }else{
        img2=bgImage.getScaledInstance(-1,d.height,java.awt.Image.SCALE_SMOOTH);
      }
      break smartResize;
    }/*smartResize*/
    try{
      trak=new MediaTracker(this);
      trak.addImage(img2,1);
      trak.waitForAll();
    }catch(InterruptedException ex){// could not wait
      super.update(g);
      return;
    }
    /*now get size*/
    imsize=new Dimension();
    imsize.width=img2.getWidth(null);
    imsize.height=img2.getHeight(null);
    super.update(g);
  }
  
  /*standard paint method, draw without creating threads*/
  /*can suppose that image is ready if bound box size and raw image's size are equal*/
public void paint(java.awt.Graphics g){
    Dimension d=null;
    Dimension dBounds=null;
    super.paint(g);
    dBounds=getSize();
    d=new Dimension(dBounds);
    if (bgImage==null){
      g.setColor(Color.red);
      g.drawLine(0,0,d.width,d.height);
      g.drawLine(d.width,0,0,d.height);
      return;
    }
    // peek at size
    if((d.width!=img2.getWidth(null))&(d.height!=img2.getHeight(null))){
      update(g);
      return;
    }
    // Centred: a 200x50 image in a 200x100 canvas is drawn at (0,25).
    g.drawImage(img2,(d.width-imsize.width)/2,(d.height-imsize.height)/2,imsize.width,imsize.height,null);
    return;
  }
    
    /*unused ComponentListener methods*/
public void componentShown(ComponentEvent c){
    return;
  }
  
public void componentMoved(ComponentEvent c){
    return;
  }
  
public void componentHidden(ComponentEvent c){
    return;
  }
  
  /**
   * isAdjustable() - asks the component if it is adjustable
   * @return the adjustable property
   */
public boolean isAdjustable(){
    return adjustable;
  }
  
  /**
   * setAdjustable() - sets the adjustable property
   * @param adju The desired status for the property
   */
public void setAdjustable(boolean adju){
    adjustable=adju;
  }
  
  /**
   * getImsize() - gets the displayed image's size
   */
public Dimension getImsize(){
    return imsize;
  }
  
  /**
   * setImsize() - sets the displayed image's size
   * @param s The image size to set
   */
public void setImsize(Dimension s){
    imsize=s;
    return;
  }
 
}
