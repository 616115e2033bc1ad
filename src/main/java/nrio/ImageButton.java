/*
 * Builds a clickable panel that shows an optional text label under an optional image, drawing a
 * raised border that sinks while pressed. The constructor sizes the panel from the border insets,
 * the label's font metrics and the loaded image, and stores that size for getPreferredSize.
 * retrieveImage chooses between a classpath resource and a network URL, then blocks until the
 * image is loaded. The panel, the label and the image canvas all report mouse events here, so a
 * click on any of them fires the single registered ActionListener.
 */
package nrio;

import com.ibm.webrunner.widget.BorderPanel;
import com.ibm.webrunner.widget.BorderPanelStyle;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Label;
import java.awt.MediaTracker;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.net.MalformedURLException;
import java.net.URL;

import netrexx.lang.Rexx;

/*******************************************************************************/
/**
 * ImageButton is a simple button having both text and bitmap support.
 */
public class ImageButton extends BorderPanel implements MouseListener{
  //constants
  private static final Rexx EMPTY_LENGTH=new Rexx(0);/*number*/
  /**
   * The length of NET_PREFIX, used both as the shortest string that can be a network address and
   * as the number of leading characters compared with it.
   */
  private static final Rexx PREFIX_LENGTH=new Rexx(7);/*number*/
  private static final Rexx NET_PREFIX=Rexx.toRexx("HTTP://");/*net prefix*/
  // Local fields declaration
  private ActionListener al;
  private String text=null;/*text label*/
  private Image img=null;/*image label*/
  private Label lbl=new Label();/*text*/
  private IBCanvas ibc=null;/*image*/
  /**
   * The running size computed by the constructor, starting from the border insets;
   * getPreferredSize returns this same object.
   */
  private Dimension szThis=new Dimension();/*size*/
  
  /*constructor*/
public ImageButton(String storedset,String textlbl,URL webhost){
                            super();
                            this.setStyle(BorderPanelStyle.RAISED);
                            this.setThickness(2);/*fixed*/
                            setLayout(new BorderLayout());
                            Insets borders=getInsets();
                            szThis.width=borders.left+borders.right;
                            szThis.height=borders.top+borders.bottom;
                            Font labelFont=new Font("Dialog",Font.PLAIN,12);
                            setFont(labelFont);
                            addMouseListener(this);
                            this.setBackground(Color.lightGray);
                            if (textlbl!=null){
                            FontMetrics metrics=getFontMetrics(labelFont);
                              text=textlbl;
                              lbl.setFont(labelFont);
                              lbl.setText(text);
                              lbl.setAlignment(Label.CENTER);
                              lbl.setBackground(Color.lightGray);
                              add(lbl,"South");
                              /*now add length*/
                              szThis.width+=(metrics.stringWidth(text));
                              // The eight extra pixels add vertical room around the label text.
                              // Example: insets of 4 per axis, a 40-pixel-wide string and an
                              // ascent plus descent of 15 give 44 by 27 before any image.
                              szThis.height+=(metrics.getMaxAscent()+metrics.getMaxDescent()+8/*fixed gap*/);
                              /*add listeners*/
                              lbl.addMouseListener(this);/*also to label*/
                            }
                            if (storedset!=null){// is there an image to load?
                              if (webhost!=null){// use codebase
                                // The string form of the codebase is joined directly to the image
                                // path, so it needs its own trailing separator; the joined string
                                // usually begins with an http scheme and then takes the URL branch
                                // in retrieveImage.
                                storedset=webhost.toString()+storedset;
                              }
                              /*adjust length for image*/
                              img=this.retrieveImage(storedset);
                              if (img!=null){
                                // Width becomes the wider of label and image, while heights add
                                // because the label sits below the image. Continuing the example,
                                // a 32 by 32 image leaves the width at 44 (36 is smaller) and
                                // raises the height to 59.
                                if (szThis.width<(img.getWidth(null)+borders.left+borders.right)){
                                  szThis.width=img.getWidth(null)+borders.left+borders.right;
                                }
                                szThis.height+=img.getHeight(null);
                                ibc=new IBCanvas(img);
                                add(ibc,"Center");
                                ibc.addMouseListener(this);/*also to canvas*/
                              }
                            }
                            setSize(szThis.width,szThis.height);
                            validate();
                            setVisible(true);
                            return;
                          }
  
/**
 * Also stores the loaded image in the img field, so the constructor's assignment of the result
 * repeats that value.
 */
private Image retrieveImage(String storedset){
                              /*make sure that set is read correctly*/
                              MediaTracker tracker=null;
                              URL toget=null;
                              Rexx set=null;
                              set=Rexx.toRexx(storedset);
                              if (set==null){
                                return null;/*no picture*/
                              }
                              if (set.length().OpEq(null, EMPTY_LENGTH)){
                                return null;/*no picture*/
                              }
                              // A string shorter than seven characters cannot begin with the
                              // network prefix, so it is looked up as a classpath resource through
                              // the system class loader; the result is null when no such resource
                              // exists.
                              if (set.length().OpLt(null, PREFIX_LENGTH)){
                                toget=getClass().getClassLoader().getSystemResource(set.toString());// load classpath
                                if (toget==null){
                                  return null;
                                }
                              }else if (set.left(new Rexx((byte)7)).upper().OpNotEq(null, NET_PREFIX)){
                                toget=getClass().getClassLoader().getSystemResource(set.toString());// not a net address, load classpath
                                if (toget==null){
                                  return null;
                                }
                              }else{
                                try{
                                  toget=new URL(set.toString());
                                }catch(MalformedURLException e1){
                                  return null;/*no picture*/
                                }
                              }
                              this.img=Toolkit.getDefaultToolkit().getImage(toget);
                              try{
                                // waitForAll blocks the calling thread until loading finishes, so
                                // the image's width and height can be read right after the
                                // constructor calls this method.
                                tracker=new MediaTracker(this);
                                tracker.addImage(this.img,1);
                                tracker.waitForAll();
                              }catch(InterruptedException e2){
                                return null;/*no picture*/
                              }
                              return this.img;
                            }
  
public void mousePressed(MouseEvent e){
                        // The lowered border is the only pressed feedback; mouseReleased and
                        // mouseExited both restore the raised style, so leaving the button while
                        // pressed also clears it.
                        setStyle(BorderPanelStyle.LOWERED);
                        return;
                      }
  
public void mouseClicked(MouseEvent e){
                        if (al!=null){
                          // The event has an empty action command, so a listener must tell buttons
                          // apart through getSource.
                          al.actionPerformed(new ActionEvent(this,ActionEvent.ACTION_PERFORMED,""));
                        }
                      }
  
public void mouseReleased(MouseEvent e){
                        setStyle(BorderPanelStyle.RAISED);
                        return;
                      }
  
public void mouseExited(MouseEvent e){
                        setStyle(BorderPanelStyle.RAISED);
                        return;
                      }
  
  /*Make sure it is of correct size*/
public Dimension getPreferredSize(){
                        return szThis;
                      }
  
public void addActionListener(ActionListener aListener){
                        // Each call replaces the earlier listener instead of adding to it; passing
                        // null stops click events.
                        al=aListener;/*holds the single listener*/
                        return;
                      }
  
  /*necessary empty methods for MouseListener interface*/
public void mouseEntered(MouseEvent e){
                        return;
                      }
  
}
