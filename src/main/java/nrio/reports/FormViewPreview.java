package nrio.reports;

import java.awt.Button;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Label;
import java.awt.Panel;
import java.awt.Point;
import java.awt.PrintJob;
import java.awt.ScrollPane;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.lang.reflect.Constructor;

/**
 * Frame that previews a form page by page in an FMPreviewPanel, with a page list, a zoom list and
 * a Print button. The frame is the listener for its own window, item, action and property-change
 * events.
 */
public class FormViewPreview extends Frame implements ActionListener,  ItemListener, WindowListener, PropertyChangeListener {
	private Panel ivjContentsPane = null;
	private Choice ivjPagesChoice = null;
	private Panel ivjChoicesPanel = null;
	private Label ivjPDisplayedLabel = null;
	private Choice ivjZoomChoice = null;
	private Label ivjZoomLevelLabel = null;
	private FMPreviewPanel ivjFMPrevPanel = null;
	private Panel ivjPanel1 = null;
	private Dimension fieldPSize = new Dimension();
	protected transient PropertyChangeSupport propertyChange;
	private Dimension fieldFormSize = new Dimension();
	private Dimension fieldFormCopies = new Dimension();
	private Color fieldFormBackground = new Color(0);
	private Color fieldFormForeground = new Color(0);
	private PageSettings fieldPSettings = new PageSettings();
	private String fieldFormInit = new String();
	private String records[][] = null;
	private String dbstruct[][] = null;
	private int fieldNumberOfPages = 0;
	private ScrollPane ivjScroller = null;
	private Button ivjPrint = null;
	/**
	 * Set by printPage for each print, and kept after the job ends.
	 */
	PrintJob pj = null;
	Graphics g2 = null;
	private Point fieldTopLeftMargin = new Point();
	private Point fieldBottomRightMargin = new Point();
/**
 * FormViewPreview constructor comment.
 */
public FormViewPreview() {
	super();
	// Builds the component tree and registers the listeners. Every child component is created
	// lazily by its getter.
	initialize();
}
/**
 * FormViewPreview constructor comment.
 * @param title java.lang.String
 */
public FormViewPreview(String title) {
	super(title);
	initialize();
	setTitle(title);
}
/**
 * Method generated to support the actionPerformed(event) property of interface java.awt.
 * @param e ActionEvent
 */
public void actionPerformed(ActionEvent e) {
	// Only the Print button reaches this frame as an action source. The source check keeps other
	// sources from starting a print.
	if (e.getSource() == this.getPrint()) 
		connEtoC5(e);
}
/**
 * Method generated to support the property change for the bound property(s).
 * @param listener java.beans.PropertyChangeListener
 */
public synchronized void addPropertyChangeListener(PropertyChangeListener listener) {
	getPropertyChange().addPropertyChangeListener(listener);
}
/**
 * changePage method comment.
 * @param targetPage java.lang.String
 */
private void changePage(String targetPage) {
	// set the page to the target one and repaint
	
	this.getFMPrevPanel().setCurrentPage(Integer.parseInt(targetPage));
	// Repaint so the newly selected page is drawn straight away.
	this.getFMPrevPanel().repaint();
	
}
/**
 * changeZoom method comment.
 * Changes the zoom level to the target one.
 * @param targetZoom java.lang.String The new zoom level
 */
private void changeZoom(String targetZoom) {
	// The zoom items are percentages from getZoomChoice, for example "100", so this parse cannot
	// fail on them.
	getFMPrevPanel().setZoomLevel(Integer.parseInt(targetZoom));
}
/**
 * Closes the window.
 */
private void connEtoC1(WindowEvent e) {
	try {
		// This runs only for close events whose source is this frame (see windowClosing).
		this.dispose();
	} catch (Throwable ivjExc) {
		handleException(ivjExc);
	}
}
/**
 * Applies the selected zoom level.
 */
private void connEtoC2(ItemEvent e) {
	try {
		// handleException is empty, so any Throwable here is dropped and never reaches the AWT
		// event thread. The same holds for every connEtoC method.
		this.changeZoom(this.getZoomChoice().getSelectedItem());
	} catch (Throwable ivjExc) {
		handleException(ivjExc);
	}
}
/**
 * Refills the page list after the number of pages changed.
 */
private void connEtoC3(PropertyChangeEvent evt) {
	try {
		// Triggered by the numberOfPages property change. It rebuilds the page list from the
		// current count.
		this.formViewPreview_NumberOfPages(getNumberOfPages());
	} catch (Throwable ivjExc) {
		handleException(ivjExc);
	}
}
/**
 * connEtoC4:  (Choice.item.itemStateChanged(java.awt.event.ItemEvent) --> FormViewPreview.changePage(Ljava.lang.String;)V)
 * @param arg1 java.awt.event.ItemEvent
 */
private void connEtoC4(java.awt.event.ItemEvent arg1) {
	try {
		// The page items are "1".."n", built by formViewPreview_NumberOfPages.
		this.changePage(this.getPagesChoice().getSelectedItem());
	} catch (Throwable ivjExc) {
		handleException(ivjExc);
	}
}
/**
 * Prints the displayed page.
 */
private void connEtoC5(ActionEvent e) {
	try {
		// Any failure while printing ends here, so the user sees nothing.
		this.printPage();
	} catch (Throwable ivjExc) {
		handleException(ivjExc);
	}
}
/**
 * Support method to propagate events.
  * @param propertyName java.lang.String The propertyName parameter.
  * @param oldValue java.lang.Object The oldValue parameter.
  * @param newValue java.lang.Object The newValue parameter.
 */
public void firePropertyChange(String propertyName, Object oldValue, Object newValue) {
	// PropertyChangeSupport sends nothing when the old and new values are equal and not null.
	getPropertyChange().firePropertyChange(propertyName, oldValue, newValue);
}
/**
 * Method generated to support the property event(s).
  * @param numberOfPages int The numberOfPages parameter. It represents the actual number of pages.
 */
public void formViewPreview_NumberOfPages(int numberOfPages) {
	// Clear first so that repeated calls do not append duplicates. A count of 0 or less leaves the
	// list empty.
	this.getPagesChoice().removeAll();
	// Pages are numbered from 1 to match setCurrentPage(1). For example, a count of 3 gives "1",
	// "2", "3".
	for (int i = 1; i <= numberOfPages; i++)
		this.getPagesChoice().add(String.valueOf(i));
}
/**
 * Returns the bottomRightMargin property value.
 * @return Point The bottomRightMargin property value.
 * @see #setBottomRightMargin
 */
public Point getBottomRightMargin() {
	return fieldBottomRightMargin;
}
/**
 * Return the ChoicesPanel property value.
  * @return java.awt.Panel The ChoicesPanel property value.
 */
private Panel getChoicesPanel() {
	// Lazy getter. The panel is built on the first call only, and later calls return the same
	// instance.
	if (ivjChoicesPanel == null) {
		try {
			ivjChoicesPanel = new java.awt.Panel();
			ivjChoicesPanel.setName("ChoicesPanel");
			ivjChoicesPanel.setLayout(new java.awt.FlowLayout());
			// The field is already set, so getChoicesPanel() returns this panel here instead of
			// building another.
			getChoicesPanel().add(getPDisplayedLabel(), getPDisplayedLabel().getName());
			getChoicesPanel().add(getPagesChoice(), getPagesChoice().getName());
			getChoicesPanel().add(getZoomLevelLabel(), getZoomLevelLabel().getName());
			getChoicesPanel().add(getZoomChoice(), getZoomChoice().getName());
			// FlowLayout keeps the add order, left to right: page label, page list, zoom label,
			// zoom list, Print.
			ivjChoicesPanel.add(getPrint());
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjChoicesPanel;
}
/**
 * Return the ContentsPane property value.
  * @return java.awt.Panel The ContentsPane property value.
 */
private Panel getContentsPane() {
	if (ivjContentsPane == null) {
		try {
			ivjContentsPane = new java.awt.Panel();
			ivjContentsPane.setName("ContentsPane");
			ivjContentsPane.setLayout(new java.awt.BorderLayout());
			ivjContentsPane.setBackground(java.awt.Color.lightGray);
			// The field is already assigned above, so this call returns the same pane.
			getContentsPane().add(getPanel1(), "Center");
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjContentsPane;
}
/**
 * Returns the dbstruct property value.
 * @return java.lang.String[][] The dbstruct property value.
 * @see #setDbstruct
 */
public String[][] getDbstruct() {
	return dbstruct;
}
/**
 * Return the FMPrevPanel property value.
  * @return nrio.reports.FMPreviewPanel The FMPrevPanel property value.
 */
private FMPreviewPanel getFMPrevPanel() {
	if (ivjFMPrevPanel == null) {
		try {
			ivjFMPrevPanel = new nrio.reports.FMPreviewPanel();
			ivjFMPrevPanel.setName("FMPrevPanel");
			// Fixed initial size. Its width matches the 541-pixel frame set in initialize.
			ivjFMPrevPanel.setBounds(0, 0, 541, 430);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjFMPrevPanel;
}
/**
 * Returns the formBackground property value.
 * @return java.awt.Color The formBackground property value.
 * @see #setFormBackground
 */
public Color getFormBackground() {
	return fieldFormBackground;
}
/**
 * Returns the formCopies property value.
 * @return Dimension The formCopies property value.
 * @see #setFormCopies
 */
public Dimension getFormCopies() {
	return fieldFormCopies;
}
/**
 * Returns the formForeground property value.
 * @return java.awt.Color The formForeground property value.
 * @see #setFormForeground
 */
public Color getFormForeground() {
	return fieldFormForeground;
}
/**
 * Returns the formInit property value.
 * @return java.lang.String The formInit property value.
 * @see #setFormInit
 */
public String getFormInit() {
	return fieldFormInit;
}
/**
 * Returns the formSize property value.
 * @return Dimension The formSize property value.
 * @see #setFormSize
 */
public Dimension getFormSize() {
	return fieldFormSize;
}
/**
 * Returns the numberOfPages property value.
 * @return int The numberOfPages property value.
 * @see #setNumberOfPages
 */
public int getNumberOfPages() {
	return fieldNumberOfPages;
}
/**
 * Return the PagesChoice property value.
  * @return java.awt.Choice The PagesChoice property value.
 */
private Choice getPagesChoice() {
	if (ivjPagesChoice == null) {
		try {
			ivjPagesChoice = new java.awt.Choice();
			ivjPagesChoice.setName("PagesChoice");
			ivjPagesChoice.setBackground(new java.awt.Color(255,255,204));
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjPagesChoice;
}
/**
 * Return the Panel1 property value.
  * @return java.awt.Panel The Panel1 property value.
 */
private Panel getPanel1() {
	if (ivjPanel1 == null) {
		try {
			ivjPanel1 = new java.awt.Panel();
			ivjPanel1.setName("Panel1");
			ivjPanel1.setLayout(new java.awt.BorderLayout());
			// The controls sit on top, and the scroller holding the preview takes the remaining
			// space.
			this.getPanel1().add(this.getChoicesPanel(), "North");
			this.getPanel1().add(this.getScroller(), "Center");
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjPanel1;
}
/**
 * Return the PDisplayedLabel property value.
  * @return java.awt.Label The PDisplayedLabel property value.
 */
private Label getPDisplayedLabel() {
	if (ivjPDisplayedLabel == null) {
		try {
			ivjPDisplayedLabel = new java.awt.Label();
			ivjPDisplayedLabel.setName("PDisplayedLabel");
			ivjPDisplayedLabel.setText("Page displayed:");
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjPDisplayedLabel;
}
/**
 * Return the Print property value.
  * @return java.awt.Button The Print property value.
 */
private Button getPrint() {
	if (ivjPrint == null) {
		try {
			ivjPrint = new java.awt.Button();
			ivjPrint.setName("Print");
			ivjPrint.setLabel("Print..");
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjPrint;
}
/** 
 * Accessor for the propertyChange field.
 */
protected java.beans.PropertyChangeSupport getPropertyChange() {
	// The field is transient, so after deserialization it is null. It is recreated here on first
	// use.
	if (propertyChange == null) {
		propertyChange = new java.beans.PropertyChangeSupport(this);
	};
	return propertyChange;
}
/**
 * Returns the pSettings property value.
 * @return PageSettings The pSettings property value.
 * @see #setPSettings
 */
public PageSettings getPSettings() {
	return fieldPSettings;
}
/**
 * Returns the pSize property value.
 * @return Dimension The pSize property value.
 * @see #setPSize
 */
public Dimension getPSize() {
	return fieldPSize;
}
/**
 * Returns the records property value.
 * @return java.lang.String[][] The records property value.
 * @see #setRecords
 */
public String[][] getRecords() {
	return records;
}
/**
 * Return the Scroller property value.
  * @return java.awt.ScrollPane The Scroller property value.
 */
private ScrollPane getScroller() {
	if (ivjScroller == null) {
		try {
			ivjScroller = new java.awt.ScrollPane();
			ivjScroller.setName("Scroller");
			// The scroller holds the preview panel, so zoomed pages larger than the view can be
			// scrolled.
			this.getScroller().add(this.getFMPrevPanel(), this.getFMPrevPanel().getName());
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjScroller;
}
/**
 * Returns the topLeftMargin property value.
 * @return Point The topLeftMargin property value.
 * @see #setTopLeftMargin
 */
public Point getTopLeftMargin() {
	return fieldTopLeftMargin;
}
/**
 * Return the ZoomChoice property value.
  * @return java.awt.Choice The ZoomChoice property value.
 */
private Choice getZoomChoice() {
	if (ivjZoomChoice == null) {
		try {
			ivjZoomChoice = new java.awt.Choice();
			ivjZoomChoice.setName("ZoomChoice");
			ivjZoomChoice.setBackground(new java.awt.Color(255,255,204));
			// This is the list of possible zoom values.
			ivjZoomChoice.add("10");
			ivjZoomChoice.add("50");
			ivjZoomChoice.add("100");
			ivjZoomChoice.add("200");
			ivjZoomChoice.add("300");
			ivjZoomChoice.add("500");
			ivjZoomChoice.add("1000");
			// Index 2 is "100", so the preview starts at 100 percent. initFormViewPrinter reads
			// this selection.
			ivjZoomChoice.select(2);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjZoomChoice;
}
/**
 * Return the ZoomLevelLabel property value.
  * @return java.awt.Label The ZoomLevelLabel property value.
 */
private Label getZoomLevelLabel() {
	if (ivjZoomLevelLabel == null) {
		try {
			ivjZoomLevelLabel = new java.awt.Label();
			ivjZoomLevelLabel.setName("ZoomLevelLabel");
			ivjZoomLevelLabel.setText("Zoom level (percentage):");
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjZoomLevelLabel;
}
/**
 * Called whenever the part throws an exception.
 * @param exception java.lang.Throwable
 */
private void handleException(java.lang.Throwable exception) {
}
/**
 * Registers the event listeners.
 */
private void initConnections() {
	this.addWindowListener(this);
	// Self-registration: setNumberOfPages fires numberOfPages back to this frame, which refills
	// the page list.
	this.addPropertyChangeListener(this);
	getPagesChoice().addItemListener(this);
	getZoomChoice().addItemListener(this);
	getPrint().addActionListener(this);
}
/**
 * Passes the form settings to the preview panel and sets up the pages.
 */
public void initFormViewPrinter() {
	
	// Call this after all form properties are set. Each value is handed to the preview panel once;
	// later setter calls do not reach the panel until this runs again.
	getFMPrevPanel().setFormBackground(getFormBackground());
	getFMPrevPanel().setFormForeground(getFormForeground());
	getFMPrevPanel().setFormSize(getFormSize());
	getFMPrevPanel().setPSize(getPSize());
	getFMPrevPanel().setPSettings(getPSettings());
	// formCopies uses width for horizontal copies and height for vertical copies. For example,
	// Dimension(2, 3) gives 2 across and 3 down.
	getFMPrevPanel().setFormHorCopies(getFormCopies().width);
	getFMPrevPanel().setFormVerCopies(getFormCopies().height);

	// dbstruct and records are not bound properties, so only this method passes them on.
	getFMPrevPanel().setSRecordStr(getDbstruct());
	getFMPrevPanel().setSRecVal(getRecords());

	getFMPrevPanel().setTopLeftMargin(getTopLeftMargin());
	getFMPrevPanel().setBottomRightMargin(getBottomRightMargin());

	// Taken from the zoom list so that the panel and the list show the same level.
	getFMPrevPanel().setZoomLevel(Integer.parseInt(this.getZoomChoice().getSelectedItem()));
	
	getFMPrevPanel().setCurrentPage(1);
	getFMPrevPanel().setFormInit(this.getFormInit());	

	// The page printer must be set before the page count is read on the next line. Setting the
	// count fires numberOfPages, which rebuilds the page list. An unchanged count fires nothing.
	getFMPrevPanel().setPagePrinter(new FormViewPagePrinter());  
	
	// Now I can access the number of pages.
	this.setNumberOfPages(getFMPrevPanel().getPagePrinter().getNumberOfPages());
	this.getFMPrevPanel().repaint();
	// Relayout so the scroll pane picks up the preview panel's current size.
	this.getScroller().doLayout();
}
/**
 * Method generated to support the definition of this object's layout.
 */
private void initialize() {
	setName("FormViewPreview");
	setLayout(new java.awt.BorderLayout());
	setSize(541, 465);
	setTitle("Form View Preview");
	add(getContentsPane(), "Center");
	// Listeners are registered after the components are added.
	initConnections();
}
/**
 * Method generated to support the ItemListener interface.
 * @param e ItemEvent
 */
public void itemStateChanged(ItemEvent e) {
	// Two separate checks, so each list triggers only its own handler.
	if (e.getSource() == this.getPagesChoice()) 
		connEtoC4(e);
	if (e.getSource() == this.getZoomChoice()) 
		connEtoC2(e);
}
/**
 * Starts the application.
 * @param args An array of command-line arguments.
 */
public static void main(String[] args) {
	try  {
		FormViewPreview aFormViewPreview;
		aFormViewPreview = new FormViewPreview();
		try {
			// The window-closer helper is loaded by name and is optional. Any failure to load or
			// construct it is ignored, and the frame is still shown.
			Class aCloserClass = Class.forName("com.ibm.uvm.abt.edit.WindowCloser");
			Class[] parmTypes = { java.awt.Window.class };
			Object[] parms = { aFormViewPreview };
			Constructor aCtor = aCloserClass.getConstructor(parmTypes);
			aCtor.newInstance(parms);
		} catch (Throwable exc) {
		};
		aFormViewPreview.setVisible(true);
	} catch (Throwable exception)  {
		System.err.println("Exception occurred in main() of java.awt.Frame");
		exception.printStackTrace(System.out);
	}
}
/**
 * Prints the displayed page.
 */
private void printPage() {
	// The dialog lets the user choose print options. If the user cancels, getPrintJob returns null
	// and the next line throws; connEtoC5 catches this.
	pj = getToolkit().getPrintJob(this, "Select print options", null);
	this.g2 = this.pj.getGraphics();
	// The panel prints through its print method onto the single page graphics.
	this.getFMPrevPanel().print(g2);
	// Disposing the page graphics sends the page to the printer. This must come before end(),
	// which closes the job.
	this.g2.dispose();
	this.pj.end();
}
/**
 * Method generated to support the PropertyChangeListener interface.
  * @param evt java.beans.PropertyChangeEvent The evt parameter.
 */
public void propertyChange(PropertyChangeEvent evt) {
	// Reacts only to its own numberOfPages change. Events about other properties or other sources
	// are ignored.
	if (evt.getSource() == this && (evt.getPropertyName().equals("numberOfPages")))
		connEtoC3(evt);
}
/**
 * Method generated to support the property change for the bound property(s).
 * @param listener java.beans.PropertyChangeListener
 */
public synchronized void removePropertyChangeListener(PropertyChangeListener listener) {
	getPropertyChange().removePropertyChangeListener(listener);
}
/**
 * Sets the bottomRightMargin property value.
 * @param bottomRightMargin The new value for the property.
 * @see #getBottomRightMargin
 */
public void setBottomRightMargin(Point bottomRightMargin) {
	// Capture the old value before replacing it, so the event carries both values. The other bound
	// setters follow the same order.
	Point oldValue = fieldBottomRightMargin;
	fieldBottomRightMargin = bottomRightMargin;
	firePropertyChange("bottomRightMargin", oldValue, bottomRightMargin);
}
/**
 * Sets the dbstruct property value.
 * @param newValue java.lang.String[][] The new value for the property.
 * @see #getDbstruct
 */
public void setDbstruct(String[][] newValue) {
	// Not a bound property: no event is fired.
	this.dbstruct = newValue;
}
/**
 * Sets the formBackground property value.
 * @param formBackground The new value for the property.
 * @see #getFormBackground
 */
public void setFormBackground(java.awt.Color formBackground) {
	java.awt.Color oldValue = fieldFormBackground;
	fieldFormBackground = formBackground;
	firePropertyChange("formBackground", oldValue, formBackground);
}
/**
 * Sets the formCopies property value.
 * @param formCopies The new value for the property.
 * @see #getFormCopies
 */
public void setFormCopies(Dimension formCopies) {
	Dimension oldValue = fieldFormCopies;
	fieldFormCopies = formCopies;
	firePropertyChange("formCopies", oldValue, formCopies);
}


public void setFormForeground(java.awt.Color formForeground) {
	java.awt.Color oldValue = fieldFormForeground;
	fieldFormForeground = formForeground;
	firePropertyChange("formForeground", oldValue, formForeground);
}


public void setFormInit(String formInit) {
	String oldValue = fieldFormInit;
	fieldFormInit = formInit;
	firePropertyChange("formInit", oldValue, formInit);
}


public void setFormSize(Dimension formSize) {
	Dimension oldValue = fieldFormSize;
	fieldFormSize = formSize;
	firePropertyChange("formSize", oldValue, formSize);
}

public void setNumberOfPages(int numberOfPages) {
	int oldValue = fieldNumberOfPages;
	fieldNumberOfPages = numberOfPages;
	// Values are boxed for the event. An equal old and new count fires nothing, so the page list
	// is not rebuilt.
	firePropertyChange("numberOfPages", new Integer(oldValue), new Integer(numberOfPages));
}


public void setPSettings(PageSettings pSettings) {
	PageSettings oldValue = fieldPSettings;
	fieldPSettings = pSettings;
	firePropertyChange("pSettings", oldValue, pSettings);
}


public void setPSize(Dimension pSize) {
	Dimension oldValue = fieldPSize;
	fieldPSize = pSize;
	firePropertyChange("pSize", oldValue, pSize);
}







/**
 * Sets the records property value.
  * @param newValue java.lang.String[][] The new value for the property.
 */
public void setRecords(String[][] newValue) {
	// Not a bound property: no event is fired.
	this.records = newValue;
}


public void setTopLeftMargin(Point topLeftMargin) {
	Point oldValue = fieldTopLeftMargin;
	fieldTopLeftMargin = topLeftMargin;
	firePropertyChange("topLeftMargin", oldValue, topLeftMargin);
}
/**
 * windowActivated method comment.
 * @param e java.awt.event.WindowEvent
 */
public void windowActivated(WindowEvent e) {}
/**
 * windowClosed method comment.
 * @param e java.awt.event.WindowEvent
 */
public void windowClosed(WindowEvent e) {}
/**
 * windowClosing method comment.
 * @param e java.awt.event.WindowEvent
 */
public void windowClosing(java.awt.event.WindowEvent e) {
	// Only closing this frame disposes it.
	if (e.getSource() == this) 
		connEtoC1(e);
}
/**
 * windowDeactivated method comment.
 * @param e java.awt.event.WindowEvent
 */
public void windowDeactivated(WindowEvent e) {}
/**
 * windowDeiconified method comment.
 * @param e java.awt.event.WindowEvent
 */
public void windowDeiconified(WindowEvent e) {}
/**
 * windowIconified method comment.
 * @param e java.awt.event.WindowEvent
 */
public void windowIconified(WindowEvent e) {}
/**
 * windowOpened method comment.
 * @param e java.awt.event.WindowEvent
 */
public void windowOpened(WindowEvent e) {}
}
