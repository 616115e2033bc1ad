package nrio.reports;

import java.awt.ScrollPane;

/**
 * Frame previewing the pages of a LineViewMockup one at a time. A Choice lists the page numbers
 * and an LMPreviewPanel draws the chosen page.
 */
public class LineViewPreview extends java.awt.Frame implements java.awt.event.ItemListener,java.awt.event.WindowListener {
	LineViewMockup fieldLVMockup = null;
	int fieldNumOfPages = 0;
	int fieldPageHeight = 0;
	int fieldPageWidth = 0;
	PageSettings fieldPSettings = null;
	private java.awt.Choice ivjPagesChoice = null;
	private LMPreviewPanel ivjPreviewPanel = null;
	private java.awt.ScrollPane ivjPreviewScrollPane = null;
	
	/**
	 * Builds the frame at once, so the page count and page size are still 0. The page list is then
	 * empty and the panel has zero size.
	 */
	public LineViewPreview() {
		super();
		initialize();
	}
	
	/**
	 * @param title java.lang.String
	 */
	public LineViewPreview(String title) {
		// Builds no components. Set the page count, size, mockup and settings first, then call
		// setupeverything.
		super(title);
	}

	/**
	 * Property change listeners that all JavaBeans must have.
	*/
	protected transient java.beans.PropertyChangeSupport propertyChange = new java.beans.PropertyChangeSupport(this);
	/**
	 * Add a propertyChange listener.
	 * @param listener java.beans.PropertyChangeListener
	 */
	public synchronized void addPropertyChangeListener(java.beans.PropertyChangeListener listener) {
		propertyChange.addPropertyChangeListener(listener);
	}
	
	/**
	 * Closes the frame.
	 * @param arg1 java.awt.event.WindowEvent */
	private void conn0(java.awt.event.WindowEvent arg1) {
		try {
			this.dispose();
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	
	/**
	 * Draws the page selected in the pages choice.
	 * @param arg1 java.awt.event.ItemEvent */
	private void conn1(java.awt.event.ItemEvent arg1) {
		try {
			drawPage(getPagesChoice().getSelectedIndex());
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	
	/**
	 * Shows the given page.
	 * @param iPage int, zero-based page index */
	private void drawPage(int iPage)
	{
		// Choice indexes start at 0 and panel page numbers start at 1, e.g. index 0 shows page 1.
		getPreviewPanel().setPageNumber(iPage+1);
		getPreviewPanel().repaint();
	}
	
	/**
	 * Report a bound property change to any listeners.
	 * @param property java.lang.String
	 * @param oldValue java.lang.Object
	 * @param newValue java.lang.Object
	 */
	public void firePropertyChange(String property, Object oldValue, Object newValue) {
		if (propertyChange != null) propertyChange.firePropertyChange(property, oldValue, newValue);
	}
	
	/**
	 * Return the LVMockup property value.
	 * @return nrio.reports.LineViewMockup */
	public LineViewMockup getLVMockup() {
		// With no mockup set, an empty one is created. If construction throws, a message is
		// printed and null is returned.
		if (fieldLVMockup == null) {
			try {
				fieldLVMockup = new LineViewMockup();
			} catch (Throwable e) {
				System.err.println("Exception creating LVMockup property.");
			}
		}
		return fieldLVMockup;
	}
	
	/**
	 * Return the numOfPages property value.
	 * @return int */
	public int getNumOfPages() {
		return fieldNumOfPages;
	}
	
	/**
	 * Return the PageHeight property value.
	 * @return int */
	public int getPageHeight() {
		return fieldPageHeight;
	}
	
	/**
	 * Return the PagesChoice property value.
	 * @return java.awt.Choice */
	private java.awt.Choice getPagesChoice() {
		if (ivjPagesChoice == null) {
			try {
				ivjPagesChoice = new java.awt.Choice();
				ivjPagesChoice.setName("PagesChoice");
				ivjPagesChoice.setBackground(new java.awt.Color(255,255,192));
				ivjPagesChoice.removeAll();
				// Items are labelled "1" to numOfPages. The list is built only once, so a later
				// setNumOfPages does not change it.
				for (int i=0;i<getNumOfPages();i++) {
					ivjPagesChoice.addItem(String.valueOf(i+1));
				}
				// With zero pages the list is empty, and select(0) throws into the handler.
				ivjPagesChoice.select(0);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjPagesChoice;
	}
	
	/**
	 * Return the PageWidth property value.
	 * @return int */
	public int getPageWidth() {
		return fieldPageWidth;
	}
	
	/**
	 * Return the PreviewPanel property value.
	 * @return nrio.reports.LMPreviewPanel */
	private LMPreviewPanel getPreviewPanel() {
		if (ivjPreviewPanel == null) {
			try {
				ivjPreviewPanel = new LMPreviewPanel();
				ivjPreviewPanel.setName("PreviewPanel");
				ivjPreviewPanel.setBackground(java.awt.Color.lightGray);
				ivjPreviewPanel.setBounds(0, 0, 558, 271);
				// The page size replaces the fixed bounds set just before, so the scroll pane
				// scrolls whenever a page is larger than the view.
				ivjPreviewPanel.setBounds(0,0,getPageWidth(),getPageHeight());
				ivjPreviewPanel.setWidth(getPageWidth());
				ivjPreviewPanel.setHeight(getPageHeight());
				ivjPreviewPanel.setLVMockup(getLVMockup());
				ivjPreviewPanel.setPSettings(getPSettings());
				ivjPreviewPanel.setNumOfPages(getNumOfPages());
				// Starts on page 1, matching the first Choice item selected above.
				ivjPreviewPanel.setPageNumber(1);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjPreviewPanel;
	}
	
	/**
	 * Return the PreviewScrollPane property value.
	 * @return java.awt.ScrollPane */
	private java.awt.ScrollPane getPreviewScrollPane() {
		if (ivjPreviewScrollPane == null) {
			try {
				ivjPreviewScrollPane = new java.awt.ScrollPane(ScrollPane.SCROLLBARS_AS_NEEDED);
				ivjPreviewScrollPane.setName("PreviewScrollPane");
				ivjPreviewScrollPane.setBackground(java.awt.Color.white);
				ivjPreviewScrollPane.add(getPreviewPanel(), getPreviewPanel().getName());
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjPreviewScrollPane;
	}
	
	/**
	 * Return the PSettings property value.
	 * @return nrio.reports.PageSettings */
	public PageSettings getPSettings() {
		// As with the mockup, default settings are created on first read when none were set.
		if (fieldPSettings == null) {
			try {
				fieldPSettings = new PageSettings();
			} catch (Throwable e) {
				System.err.println("Exception creating pSettings property.");
			}
		}
		return fieldPSettings;
	}
	
	/**
	 * Called whenever the part throws an exception.
	 * @param exception java.lang.Throwable */
	private void handleException(Throwable exception) {
		System.err.println("--------- UNCAUGHT EXCEPTION ---------");
		exception.printStackTrace(System.err);
	}
	
	/**
	 * Initializes connections
	 */
	private void initConnections() {
		this.addWindowListener(this);
		getPagesChoice().addItemListener(this);
	}
	
	/**
	 * Initialize the class.
	 */
	private void initialize() {
		setName("LineViewPreview");
		setName("LineViewPreview");
		setResizable(true);
		setLayout(new java.awt.BorderLayout());
		setSize(591, 367);
		setTitle("Line Mode Preview");
		add("North", getPagesChoice());
		add("Center", getPreviewScrollPane());
		initConnections();
	}
	
	/**
	 * Draws the newly selected page.
	 * @param e java.awt.event.ItemEvent  */
	public void itemStateChanged(java.awt.event.ItemEvent e) {
		if (e.getSource() == getPagesChoice()) {
			conn1(e);
		}
	}
	
	static java.lang.Class windowClass;
	/**
	 * Starts the application.
	 * @param args an array of command-line arguments
	 */
	public static void main(java.lang.String[] args) {
		try {
			//Instantiate the application frame.
			LineViewPreview aLineViewPreview;	
			aLineViewPreview = new LineViewPreview();
			
			// Add a window listener for WINDOW_CLOSED so that the demo can be exited
			try {
				java.lang.Class aCloserClass = Class.forName("uvm.abt.edit.WindowCloser");
				// The Class object for java.awt.Window is cached in the static field after the
				// first lookup.
				java.lang.Class[] parmTypes = { (windowClass != null) ? windowClass : (windowClass = Class.forName("java.awt.Window"))};
				Object[] parms = {aLineViewPreview};
				java.lang.reflect.Constructor aCtor = aCloserClass.getConstructor(parmTypes);
				aCtor.newInstance(parms);
			} catch (java.lang.Throwable exception) {
				/* Unable to register window closer. */
			}			
			aLineViewPreview.setVisible(true);
			

		} catch (Throwable exception) {
			System.err.println("Exception occurred in main() of java.awt.Dialog");
		}
	}
	
	/**
	 * Remove a propertyChange listener.
	 * @param listener java.beans.PropertyChangeListener
	 */
	public synchronized void removePropertyChangeListener(java.beans.PropertyChangeListener listener) {
		propertyChange.removePropertyChangeListener(listener);
	}
	
	/**
	 * Set the LVMockup property value.
	 * @param newValue nrio.reports.LineViewMockup */
	public void setLVMockup(LineViewMockup newValue) {
		LineViewMockup oldValue = fieldLVMockup;
		fieldLVMockup = newValue;
		firePropertyChange("LVMockup", oldValue, newValue);
	}
	
	/**
	 * Set the numOfPages property value.
	 * @param newValue int  */
	public void setNumOfPages(int newValue) {
		int oldValue = fieldNumOfPages;
		fieldNumOfPages = newValue;
		// Only the field and its listeners change. The Choice and panel already built keep the
		// values they read when they were created.
		firePropertyChange("numOfPages", new Integer(oldValue), new Integer(newValue));
	}
	
	/**
	 * Set the PageHeight property value.
	 * @param newValue int */
	public void setPageHeight(int newValue) {
		int oldValue = fieldPageHeight;
		fieldPageHeight = newValue;
		firePropertyChange("pageHeight", new Integer(oldValue), new Integer(newValue));
	}

	/**
	 * Set the PageWidth property value.
	 * @param newValue int */
	public void setPageWidth(int newValue) {
		int oldValue = fieldPageWidth;
		fieldPageWidth = newValue;
		firePropertyChange("pageWidth", new Integer(oldValue), new Integer(newValue));
	}
	
	/**
	 * Set the PSettings property value.
	 * @param newValue nrio.reports.PageSettings
	 */
	public void setPSettings(PageSettings newValue) {
		PageSettings oldValue = fieldPSettings;
		fieldPSettings = newValue;
		firePropertyChange("pSettings", oldValue, newValue);
	}
	
	/**
	 * Builds the frame from the current property values.
	 */
	public void setupeverything() {
		// Components read the page count, size, mockup and settings only when first built, so
		// every property must be set before this call.
		initialize();
	}
	
	public void windowActivated(java.awt.event.WindowEvent e) {}
	
	public void windowClosed(java.awt.event.WindowEvent e) {}
	
	public void windowClosing(java.awt.event.WindowEvent e) {
		// Only closing this frame disposes it.
		if (e.getSource() == this) 
			conn0(e);
	}
	
	public void windowDeactivated(java.awt.event.WindowEvent e) {}
	
	public void windowDeiconified(java.awt.event.WindowEvent e) {}
	
	public void windowIconified(java.awt.event.WindowEvent e) {}
	
	public void windowOpened(java.awt.event.WindowEvent e) {}
}
