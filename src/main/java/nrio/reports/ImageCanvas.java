package nrio.reports;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

import netrexx.lang.Rexx;

import nrio.RXFile;

/**
 * Canvas that displays an image scaled to fit its area.
 */
public class ImageCanvas extends Canvas {
    /**
     * An empty string means there is no image to show. setImagePath may store null, which
     * getImagePath turns back into an empty string.
     */
    String fieldImagePath = "";
    protected transient PropertyChangeSupport propertyChange = new PropertyChangeSupport(this);
/**
 * ImageCanvas constructor comment.
 */
public ImageCanvas() {
	super();
	initialize();
}
/**
 * Method generated to support the property change for the bound property(s).
 * @param listener java.beans.PropertyChangeListener
 */
public synchronized void addPropertyChangeListener(PropertyChangeListener listener) {
	propertyChange.addPropertyChangeListener(listener);
}
/**
 * Support method to propagate events.
  * @param propertyName java.lang.String The propertyName parameter.
  * @param oldValue java.lang.Object The oldValue parameter.
  * @param newValue java.lang.Object The newValue parameter.
 */
public void firePropertyChange(String propertyName, Object oldValue, Object newValue) {
	propertyChange.firePropertyChange(propertyName, oldValue, newValue);
}
/**
 * Returns the imagePath property value.
 * @return java.lang.String The imagePath property value.
 * @see #setImagePath
 */
public String getImagePath() {
    // Null is stored by setImagePath when the file does not exist. It is replaced here so callers
    // can call length() safely.
    if (fieldImagePath == null) 
    {
	    try 
	    {
		    fieldImagePath = new String();
	    } 
	    catch(Throwable ivjExc) 
	    {
	        System.err.println("Exception creating imagePath property.");
	    }
    }        
	return fieldImagePath;
}
/**
 * Called whenever the part throws an exception.
 * @param exception java.lang.Throwable The exception parameter.
 */
private void handleException(java.lang.Throwable exception) {
}
/**
 * Method generated to support the definition of this object's layout.
 */
private void initialize() {
	setName("ImageCanvas");
	setName("ImageCanvas");
	setSize(251, 239);
	// Starts with no image, so the first paint draws the red cross.
	setImagePath("");
}
/**
 * Starts the application.
 * @param args An array of command-line arguments.
 */
public static void main(String[] args) {
	try  {
		Frame frame;
		try {
			Class aFrameClass = Class.forName("uvm.abt.edit.TestFrame");
			frame = (Frame)aFrameClass.newInstance();
		} catch (Throwable exc) {
			frame = new Frame();
		};
		ImageCanvas aImageCanvas;
		aImageCanvas = new ImageCanvas();
		frame.add("Center", aImageCanvas);
		frame.setSize(aImageCanvas.getSize());
		frame.setVisible(true);
	} catch (Throwable exception)  {
		System.err.println("Exception occurred in main() of nrio.reports.ImageCanvas");
	}
}
public void paint(Graphics g)
{
	MediaTracker mt = new MediaTracker(this);
	String s = "Loading, please wait..";
	// First of all, fill the canvas area with white and
	// display a "Loading, please wait.." message
	// This is to prevent that if the loading takes a while
	// the screen is garbled (image overlapping).
	Rectangle r = new Rectangle(0, 0, getSize().width, getSize().height);
	g.setColor(Color.white);
	g.fillRect(r.x, r.y, r.width, r.height);
	g.setColor(Color.black);
	FontMetrics fm = g.getFontMetrics();
	// The message is centred horizontally and drawn one line height above the vertical centre.
	g.drawString(s, r.x + r.width/2 - fm.stringWidth(s)/2, r.y + r.height/2 - fm.getHeight());
	if (getImagePath().length() != 0)
	{
		Image im = Toolkit.getDefaultToolkit().getImage(getImagePath());
		mt.addImage(im, 1);
		// waitForID can generate an exception.
		try{
			// Blocks painting until the image has loaded or failed. An interruption is ignored,
			// and the error check below still decides what is drawn.
			mt.waitForID(1);
		} catch(InterruptedException e)
		{}
	
		// If the image has been loaded, draw it, otherwise draw a red cross.
		if (!mt.isErrorID(1))
		{
			// computes the scale factor

			float ww = im.getWidth(null);
			// The smaller of the two ratios fits the whole image and keeps its aspect ratio. For
			// example, a 502x239 image in a 251x239 area gives ratios 0.5 and 1.0, so the scale is
			// 0.5 and the image is drawn about 251x119.
			float hh = im.getHeight(null);

			float ww_sf =  r.width / ww ;
			float hh_sf =  r.height / hh ;
			
			float scale_factor;
			if (hh_sf < ww_sf) 
				scale_factor = hh_sf;
			else
				scale_factor = ww_sf;
			
			// This will be used to center the image on the vertical and
			// horizontal axes.
			float xOffset = 0, yOffset = 0;
			// Only the axis with room to spare gets an offset. In the example above, yOffset is
			// (239 - 119.5) / 2 = 59.75.
			if (ww * scale_factor < r.width)
				xOffset = (r.width - ww*scale_factor)/2;
				
			if (hh * scale_factor < r.height)
				yOffset = (r.height - hh*scale_factor)/2;
				
			// Clears the loading message before the image is drawn.
			g.setColor(Color.white);
			g.fillRect(r.x, r.y, r.width, r.height);
			g.drawImage(im, (int)(r.x + xOffset), (int)(r.y + yOffset), (int)(ww * scale_factor)-1 , (int)(hh * scale_factor)-1, Color.white, null);
			return;
		}
	} 
	// Reached when there is no path or the image failed to load: a red cross from corner to
	// corner.
	g.setColor(Color.white);
	g.fillRect(r.x, r.y, r.width, r.height);
	g.setColor(Color.red);
	g.drawLine(r.x, r.y, r.x + r.width - 1, r.y + r.height - 1);
	g.drawLine(r.x + r.width - 1, r.y, r.x, r.y + r.height - 1);
}
/**
 * Method generated to support the property change for the bound property(s).
 * @param listener java.beans.PropertyChangeListener
 */
public synchronized void removePropertyChangeListener(PropertyChangeListener listener) {
	propertyChange.removePropertyChangeListener(listener);
}
/**
 * Sets the imagePath property value.
 * @param imagePath The new value for the property.
 * @see #getImagePath
 */
public void setImagePath(String imagePath) {
	RXFile rxf = new RXFile();
	String oldValue = fieldImagePath;
	if(imagePath != null && imagePath != "")
	{
		// An empty result from the exists query marks the file as missing. The path is then stored
		// as null, and paint draws the red cross.
		Rexx rxRes = rxf.stream(new Rexx(imagePath), new Rexx("c"), new Rexx("query exists"));
		String fileFound = rxRes.toString();
		if(fileFound.length() == 0)
			imagePath = null;
	}
	fieldImagePath = imagePath;
	firePropertyChange("imagePath", oldValue, imagePath);
	
	// Repaint so the new image, or the cross, is shown at once.
	repaint();
}
}
