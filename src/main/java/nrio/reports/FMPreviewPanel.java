package nrio.reports;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Point;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

import nrio.ConfirmDialog;
import nrio.ConfirmDialogCaller;

public class FMPreviewPanel
	extends Canvas implements ConfirmDialogCaller
{
	protected transient PropertyChangeSupport propertyChange;
	private PageSettings fieldPSettings = new PageSettings();
	private Dimension fieldPSize = new Dimension(800,600);
	private Dimension fieldFormSize = new Dimension(640,400);
	private Color fieldFormBackground = new Color(255,255,255);
	private Color fieldFormForeground = new Color(0,0,0);
	private String fieldFormInit = new String();
	private int fieldFormHorCopies = 0;
	private int fieldFormVerCopies = 0;
	private int fieldCurrentPage = 1;
	private String[][] sRecordStr = null;
	private String[][] sRecVal = null;
	private FormViewPagePrinter pagePrinter = new FormViewPagePrinter();
	/**
	 * Change this through setZoomLevel. Writing the field directly leaves the cached on-screen
	 * image at the old scale.
	 */
	public int zoomLevel = 100; // View zoom level
	private Image dBImage = null;
	private Image onScreenImage = null;
	public boolean imagedone = true;
	private Point fieldTopLeftMargin = new Point();
	private Point fieldBottomRightMargin = new Point();
	private boolean stopPaint = false;
public FMPreviewPanel()
{
	super();

}
/**
 * Add a PropertyChangeListener to the listener list.
 * The listener is registered for all properties.
 * @param listener  The PropertyChangeListener to be added
 */
public synchronized void addPropertyChangeListener(PropertyChangeListener listener) {
    getPropertyChange().addPropertyChangeListener(listener);
}
/**
 * Reports a bound property update to any registered listeners.
 * No event is fired if old and new are equal and non-null.
 *
 * <p>This is merely a convenience wrapper around the more general
 * firePropertyChange method that takes Object values.
 *
 * @param propertyName  The programmatic name of the property
 *		that was changed.
 * @param oldValue  The old value of the property.
 * @param newValue  The new value of the property.
 */
public void firePropertyChange(String propertyName, Object oldValue, Object newValue) {
	getPropertyChange().firePropertyChange(propertyName, oldValue, newValue);
}
/**
 * Returns the bottomRightMargin property value.
 * @return java.awt.Point
 */
public Point getBottomRightMargin()
{
	return fieldBottomRightMargin;
}
/**
 * Returns the currentPage property value.
 * @return int
 */
public int getCurrentPage()
{
	return fieldCurrentPage;
}
/**
 * Returns the dBImage property value.
 * @return Image
 */
public Image getDBImage()
{
	return dBImage;
}
/**
 * Returns the formBackground property value.
 * @return Color
 */
public Color getFormBackground()
{
	return fieldFormBackground;
}
/**
 * Returns the formForeground property value.
 * @return Color
 */
public Color getFormForeground()
{
	return fieldFormForeground;
}
/**
 * Returns the formHorCopies property value.
 * @return int
 */
public int getFormHorCopies()
{
	return fieldFormHorCopies;
}
/**
 * Returns the formInit property value.
 * @return java.lang.String
 */
public String getFormInit()
{
	if (fieldFormInit == null)
	{
		fieldFormInit = "";
	}
	return fieldFormInit;
}
/**
 * Returns the formSize property value.
 * @return java.awt.Dimension
 */
public Dimension getFormSize()
{
	return fieldFormSize;
}
/**
 * Returns the formVerCopies property value.
 * @return int
 */
public int getFormVerCopies()
{
	return fieldFormVerCopies;
}
/**
 * Returns the onScreenImage property value.
 * @return Image
 */
public Image getOnScreenImage()
{
	return onScreenImage;
}
/**
 * Returns the pagePrinter property value.
 * @return FormViewPagePrinter
 */
public FormViewPagePrinter getPagePrinter()
{
	return pagePrinter;
}
protected PropertyChangeSupport getPropertyChange() {
    // The field is transient, so after deserialization it is null and is recreated here on first
    // use.
    if (propertyChange == null) {
	propertyChange = new PropertyChangeSupport(this);
    };
    return propertyChange;
}
/**
 * Returns the pSettings property value.
 * @return nrio.reports.PageSettings
 */
public PageSettings getPSettings()
{
	return fieldPSettings;
}
/**
 * Returns the pSize property value.
 * @return java.awt.Dimension
 */
public Dimension getPSize()
{
	return fieldPSize;
}
/**
 * Method to be called as response to confirm dialog action.
 * @param result int value reflecting action
 * @param section java.lang.String used section
 */
public void setConfirmDialogResult(String section, int result)
{}
/**
 * Returns the sRecordStr property value.
 * @return String[][]
 */
public String[][] getSRecordStr()
{
	return sRecordStr;
}
/**
 * Returns the sRecVal property value.
 * @return String[][]
 */
public String[][] getSRecVal()
{
	return sRecVal;
}
/**
 * Returns the stopPaint property value.
 * @return boolean
 */
public boolean getStopPaint()
{
	return stopPaint;
}
/**
 * Returns the topLeftMargin property value.
 * @return java.awt.Point
 */
public Point getTopLeftMargin()
{
	return fieldTopLeftMargin;
}
/**
 * Returns the zoomLevel property value.
 * @return int
 */
public int getZoomLevel()
{
	return zoomLevel;
}
/**
 * Paint method called whenever panel is redraw.
 * @param g java.awt.Graphics
 */
public void paint(Graphics g)
{
	Image tImage = getDBImage();
	// Zoom is held as a percentage, so 150 gives a factor of 1.5 and an 800x600 page shows as
	// 1200x900.
	double zoomFactor = (double)this.getZoomLevel()/100;
	Container ourParent = null;
	super.paint(g);
	ourParent = getParent();
	if (ourParent == null)
	{
		return;
	}
	// Dialogs need an owning Frame, so walk up to the nearest one. Without one the method returns
	// and nothing but the background is painted.
	while (!(ourParent instanceof java.awt.Frame) && ourParent != null)
		ourParent = ourParent.getParent();
	if (ourParent == null)
	{
		return;
	}
	
	// getFormInit turns a null value into "", so this also catches a form that was never set.
	if (getFormInit().length() == 0)
	{
		// stopPaint keeps each repaint from opening another dialog. It stays set until a later
		// paint succeeds and clears it.
		if (!stopPaint)
		{
			new ConfirmDialog("null", this, 3, "Warning!", "No form or printer defined, can't paint the report.", "nrio/warning.gif", (Frame) ourParent, null);
			this.setStopPaint(true);
		}
		return;
	}
	
	// Rendering uses two caches. dBImage holds the full page at pSize and is dropped by
	// setCurrentPage; onScreenImage holds the zoomed copy and is dropped by setZoomLevel. A new
	// dBImage always clears onScreenImage further down.
	if (getDBImage()==null)
	{
		tImage = createImage(getPSize().width, getPSize().height);
		PageLayout playout = new PageLayout();
		// Resize the canvas to the zoomed page so the parent can lay it out at the displayed size.
		setSize((int) (getPSize().width * zoomFactor),  (int) (getPSize().height * zoomFactor));
		playout.setGeneralSettings(getPSettings());
		playout.setPageSize(getPSize());
		playout.setNumOfPages(getPagePrinter().getNumberOfPages());
		// The page layout is drawn first so the form content from the page printer lands on top of
		// it.
		Graphics layoutGraphics = tImage.getGraphics();
		playout.drawPage(layoutGraphics, getCurrentPage());
		layoutGraphics.dispose();
		try
		{
			MediaTracker mt = new MediaTracker(this);
			mt.addImage(tImage, 1);
			// Wait until the image is fully prepared before drawing on it. On interrupt, dBImage
			// stays null, so the next paint starts over.
			mt.waitForAll();
		}
		catch (InterruptedException e)
		{
			System.out.println("FMPreviewPanel::paint - Image loading interrupted");
			return;
		}
		Graphics printerGraphics = tImage.getGraphics();
		int ppr = getPagePrinter().drawPage(getCurrentPage(), printerGraphics);
		printerGraphics.dispose();
		// A result of 0 means success. 1 means incomplete data, 2 means the form does not fit the
		// page, and any other value means too few records. On failure dBImage is not cached, so
		// every repaint tries the render again.
		if (ppr != 0)
		{
			if (!stopPaint)
			{
				setStopPaint(true);
				// Do error recovery if necessary
				switch (ppr)
				{
					case 1:
					{
						new ConfirmDialog("null", this, 3, "Warning!", "Form data incomplete, can't paint the report.", "nrio/warning.gif", (Frame) ourParent, null);
						break;
					}
					case 2:
					{
						new ConfirmDialog("null", this, 3, "Warning!", "Form too big to fit into page, can't paint the report.", "nrio/warning.gif", (Frame) ourParent, null); 
						break;
					}
					default:
					{
						new ConfirmDialog("null", this, 3, "Warning!", "Not enough records to paint page, can't paint the report.", "nrio/warning.gif", (Frame) ourParent, null);
						break;
					}
				}
				
			}
			return;
		}
		try
		{
			MediaTracker mt = new MediaTracker(this);
			mt.addImage(tImage, 1);
			mt.waitForAll();
		}
		catch (InterruptedException e)
		{
			System.out.println("FMPreviewPanel::paint - Image loading interrupted");
			return;
		}
		// The image is cached only after a successful render.
		this.setDBImage(tImage);
		try
		{
			MediaTracker mt = new MediaTracker(this);
			mt.addImage(this.getDBImage(), 1);
			mt.waitForAll();
		}
		catch (InterruptedException e)
		{
			System.out.println("FMPreviewPanel::paint - Image loading interrupted");
			return;
		}
		setOnScreenImage(null);
	}
	if (getOnScreenImage() == null)
	{
		// A height of -1 makes getScaledInstance keep the aspect ratio, so only the width is
		// scaled. The scaled image is produced asynchronously, hence the wait below.
		if (getZoomLevel() != 100)
			setOnScreenImage(getDBImage().getScaledInstance((int)(getPSize().width * zoomFactor), -1, Image.SCALE_SMOOTH));
		else
			setOnScreenImage(getDBImage());
		try
		{
			MediaTracker mt = new MediaTracker(this);
			mt.addImage(this.getOnScreenImage(), 1);
			mt.waitForAll();
		}
		catch (InterruptedException e)
		{
			System.out.println("FMPreviewPanel::paint - Image loading interrupted");
			return;
		}
	}
	g.drawImage(getOnScreenImage(), 0, 0, this);
	// A successful draw re-arms the warning dialogs for the next failure.
	this.setStopPaint(false);
}
/**
 * Print method similar to paint. but ot assumes different error handling scheme.
 * @param g java.awt.Graphics
 */
public void print(Graphics g)
{
	Container ourParent = null;
	ourParent = getParent();
	if (ourParent == null)
	{
		return;
	}
	while (!(ourParent instanceof java.awt.Frame) && ourParent != null)
		ourParent = ourParent.getParent();
	if (ourParent == null)
	{
		return;
	}
	
	if (getFormInit().length() == 0)
	{
			new ConfirmDialog("null", this, 3, "Warning!", "No form or printer defined, can't paint the report.", "nrio/warning.gif", (Frame) ourParent, null);
		return;
	}
	
	PageLayout playout = new PageLayout();
	playout.setGeneralSettings(getPSettings());
	playout.setPageSize(getPSize());
	playout.setNumOfPages(getPagePrinter().getNumberOfPages());
	playout.drawPage(g, getCurrentPage());
		int ppr = getPagePrinter().drawPage(getCurrentPage(), g);
		if (ppr != 0)
		{
				// Do error recovery if necessary
				switch (ppr)
				{
					case 1:
					{
						new ConfirmDialog("null", this, 3, "Warning!", "Form data incomplete, can't paint the report.", "nrio/warning.gif", (Frame) ourParent, null);
						break;
					}
					case 2:
					{
						new ConfirmDialog("null", this, 3, "Warning!", "Form too big to fit into page, can't paint the report.", "nrio/warning.gif", (Frame) ourParent, null); 
						break;
					}
					default:
					{
						new ConfirmDialog("null", this, 3, "Warning!", "Not enough records to paint page, can't paint the report.", "nrio/warning.gif", (Frame) ourParent, null); 
						break;
					}
				}
				
			return;
		}
}
/**
 * Remove a PropertyChangeListener from the listener list.
 * This removes a PropertyChangeListener that was registered
 * for all properties.
 * @param listener  The PropertyChangeListener to be removed
 */
public synchronized void removePropertyChangeListener(PropertyChangeListener listener) {
    getPropertyChange().removePropertyChangeListener(listener);
}
/**
 * Sets the bottomRightMargin property value.
 * @param bottomRightMargin The new value for the property.
 * @see #getBottomRightMargin
 */
public void setBottomRightMargin(Point bottomRightMargin)
{
	Point oldValue = fieldBottomRightMargin;
	fieldBottomRightMargin = bottomRightMargin;
	firePropertyChange("bottomRightMargin", oldValue, bottomRightMargin);
}
/**
 * Sets the currentPage property value.
 * @param currentPage The new value for the property.
 * @see #getCurrentPage
 */
public void setCurrentPage(int currentPage)
{
	int oldValue = fieldCurrentPage;
	fieldCurrentPage = currentPage;
	firePropertyChange("currentPage", new Integer(oldValue), new Integer(currentPage));
	// Dropping the page image forces a full render of the new page on the next paint.
	setDBImage(null);
	repaint();
}
/**
 * Set the dBImage to the specified value.
 * @param newValue Image
 */
public void setDBImage(Image newValue)
{
	dBImage = newValue;
}
/**
 * Sets the formBackground property value.
 * @param formBackground The new value for the property.
 * @see #getFormBackground
 */
public void setFormBackground(Color formBackground)
{
	Color oldValue = fieldFormBackground;
	fieldFormBackground = formBackground;
	firePropertyChange("formBackground", (Object) oldValue, (Object) formBackground);
}
/**
 * Sets the formForeground property value.
 * @param formForeground The new value for the property.
 * @see #getFormForeground
 */
public void setFormForeground(Color formForeground)
{
	Color oldValue = fieldFormForeground;
	fieldFormForeground = formForeground;
	firePropertyChange("formForeground", (Object) oldValue, (Object) formForeground);
}
/**
 * Sets the formHorCopies property value.
 * @param formHorCopies The new value for the property.
 * @see #getFormHorCopies
 */
public void setFormHorCopies(int formHorCopies)
{
	int oldValue = fieldFormHorCopies;
	fieldFormHorCopies = formHorCopies;
	firePropertyChange("formHorCopies", new Integer(oldValue), new Integer(formHorCopies));
}
/**
 * Sets the formInit property value.
 * @param formInit The new value for the property.
 * @see #getFormInit
 */
public void setFormInit(String formInit)
{
	String oldValue = fieldFormInit;
	fieldFormInit = formInit;
	firePropertyChange("formInit", (Object) oldValue, (Object) formInit);
}
/**
 * Sets the formSize property value.
 * @param formSize The new value for the property.
 * @see #getFormSize
 */
public void setFormSize(Dimension formSize)
{
	Dimension oldValue = fieldFormSize;
	fieldFormSize = formSize;
	firePropertyChange("formSize", oldValue, formSize);
}
/**
 * Sets the formVerCopies property value.
 * @param formVerCopies The new value for the property.
 * @see #getFormVerCopies
 */
public void setFormVerCopies(int formVerCopies)
{
	int oldValue = fieldFormVerCopies;
	fieldFormVerCopies = formVerCopies;
	firePropertyChange("formVerCopies", new Integer(oldValue), new Integer(formVerCopies));
}
/**
 * Set the onScreenImage to the specified value.
 * @param newValue Image
 */
public void setOnScreenImage(Image newValue)
{
	onScreenImage = newValue;
}
/**
 * Set the pagePrinter to the specified value.
 * @param newValue FormViewPagePrinter
 */
public void setPagePrinter(FormViewPagePrinter newValue)
{
	pagePrinter = newValue;
	// This copies the panel's current values into the printer. The other setters do not update the
	// printer, so call this after they have been set. The argument must be non-null.
	pagePrinter.setBackground(getFormBackground());
	pagePrinter.setForeground(getFormForeground());
	pagePrinter.setDbStruct(getSRecordStr());
	pagePrinter.setRecords(getSRecVal());
	pagePrinter.setFormSize(getFormSize());
	pagePrinter.setPageSize(getPSize());
	pagePrinter.setHorCopies(getFormHorCopies());
	pagePrinter.setVerCopies(getFormVerCopies());
	pagePrinter.setTopLeftMargin(getTopLeftMargin());
	pagePrinter.setBottomRightMargin(getBottomRightMargin());
	pagePrinter.setFormInit(getFormInit());
}
/**
 * Sets the pSettings property value.
 * @param pSettings The new value for the property.
 * @see #getPSettings
 */
public void setPSettings(PageSettings pSettings)
{
	PageSettings oldValue = fieldPSettings;
	fieldPSettings = pSettings;
	firePropertyChange("pSettings", oldValue, pSettings);
}
/**
 * Sets the pSize property value.
 * @param pSize The new value for the property.
 * @see #getPSize
 */
public void setPSize(Dimension pSize)
{
	Dimension oldValue = fieldPSize;
	fieldPSize = pSize;
	firePropertyChange("pSize", oldValue, pSize);
	// The width is multiplied before dividing so integer division keeps precision, e.g. 801 * 33 /
	// 100 = 264, whereas 33 / 100 would give 0. pSize must be non-null.
	setSize(pSize.width * getZoomLevel()/100, pSize.height * getZoomLevel()/100);
}
/**
 * Set the sRecordStr to the specified value.
 * @param newValue String[][]
 */
public void setSRecordStr(String[][] newValue)
{
	sRecordStr = newValue;
}
/**
 * Set the sRecVal to the specified value.
 * @param newValue String[][]
 */
public void setSRecVal(String[][] newValue)
{
	sRecVal = newValue;
}
/**
 * Set the stopPaint to the specified value.
 * @param newValue boolean
 */
public void setStopPaint(boolean newValue)
{
	stopPaint = newValue;
}
/**
 * Sets the topLeftMargin property value.
 * @param topLeftMargin The new value for the property.
 * @see #getTopLeftMargin
 */
public void setTopLeftMargin(Point topLeftMargin)
{
	Point oldValue = fieldTopLeftMargin;
	fieldTopLeftMargin = topLeftMargin;
	firePropertyChange("topLeftMargin", oldValue, topLeftMargin);
}
/**
 * Set the zoomLevel to the specified value.
 * @param newValue int
 */
public void setZoomLevel(int newValue)
{
	zoomLevel = newValue;
	// Only the scaled copy is dropped, because the full-size page image does not depend on zoom.
	setOnScreenImage(null);
	if (getPSize() != null) setSize(getPSize().width * newValue/100, getPSize().height * newValue/100);
	repaint();
}
}
