package nrio.reports;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Label;
import java.awt.List;
import java.awt.Point;
import java.awt.PrintJob;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.lang.reflect.Constructor;

/**
 * Dialog that lists pages 1..N and prints the selected ones, forward or reversed. When
 * PageSettings is set it prints in form mode; otherwise it prints in list mode through the parent
 * MBReport.
 */
public  class BeforePrinting extends Dialog implements ActionListener, WindowListener {
      /**
       * The page count drives both the list contents and the select buttons. Below 1, the list
       * stays empty and the buttons do nothing.
       */
      int fieldNumOfPages = 0;
	private Button ivjCancelLMPrint = null;
	private Label ivjLabel1 = null;
	private Button ivjLMReallyPrint = null;
	private List ivjPageList = null;
	private Checkbox ivjPrintReverse = null;
	private Button ivjSelAllPages = null;
	private Button ivjSelAllPages1 = null;
	private Label ivjSelectWhichPages = null;
	private Button ivjSelEvenPages = null;
	private Button ivjSelOddPages = null;
	private MBReport parFrame = null;
	// member variables
	protected transient PropertyChangeSupport propertyChange = new PropertyChangeSupport( this );
	private java.lang.String[][] dbstruct = null;
	private java.lang.String[][] records = null;
	private java.awt.Color fieldFormBackground = new Color ( 0 );
	private java.awt.Dimension fieldFormCopies = new Dimension();
	private java.awt.Color fieldFormForeground = new Color ( 0 );
	private String fieldFormInit = new String();
	private java.awt.Dimension fieldFormSize = new Dimension();
	private nrio.reports.PageSettings fieldPSettings = null;
	private java.awt.Dimension fieldPSize = new Dimension();
	/**
	 * Obtained in printPagesFM, then ended and reset to null after the pages print. printFormPage
	 * prints nothing while it is null.
	 */
	private java.awt.PrintJob myPrintJob = null;
	private Point fieldTopLeftMargin = new Point ();
	private Point fieldBottomRightMargin = new Point ();
	
/**
 * BeforePrinting constructor.
 * @param parent java.awt.Frame
 */

public BeforePrinting(Frame parent ) {
    // This constructor builds the components. The two- and three-argument constructors below do
    // not call initialize, so their dialogs have no components.
    super( parent );
    initialize();
}
/**
 * BeforePrinting constructor.
 * @param owner java.awt.Frame
 * @param title java.lang.String
 */

public BeforePrinting(Frame owner, String title) {
    super(owner, title);
}
/**
 * BeforePrinting constructor.
 * @param Parent java.awt.Frame
 * @param Title java.lang.String
 * @param Modal boolean
 */

public BeforePrinting(Frame Parent, String Title, boolean Modal) {
    super(Parent, Title, Modal);
}
/**
 * BeforePrinting constructor for form mode printing.
 * @param parent nrio.reports.MBReport
 * @param fvc nrio.reports.FormViewCustomizer
 * @param modal boolean
 */

public BeforePrinting(MBReport parent, FormViewCustomizer fvc, boolean modal ) {
    super( parent, modal );
    
    parFrame = parent;
    
    // A repetition choice at index 0 leaves that direction at 0. Otherwise the item text is
    // parsed, so "3" gives 3. Text that is not a number throws NumberFormatException out of the
    // constructor.
    Dimension copies = new Dimension(0,0);
    
    // Header and footer heights are added to the vertical margins. For example, left 20, top 30
    // and header 15 give Point(20, 45).
    setTopLeftMargin ( new Point ( parent.getPSettings().getLeftMargin(),parent.getPSettings().getTopMargin() + parent.getPSettings().getHeaderHeight()));
    setBottomRightMargin ( new Point ( parent.getPSettings().getRightMargin(), parent.getPSettings().getBottomMargin() + parent.getPSettings().getFooterHeight()));
    setPSettings( parent.getPSettings()   );
    setFormSize( fvc.getFormDimension().getValue()   );
    setPSize( ((MBReport)parent).pageDimensionGetSize()   );
    setRecords( ((MBReport)parent).sRecValues   );
    setDbstruct( ((MBReport)parent).sRecordStr   );
    setFormBackground( fvc.getFVRColors().getSampleBGColor()   );
    setFormForeground( fvc.getFVRColors().getSampleFGColor()   );
    
    if ( fvc.getHorRep().getSelectedIndex() !=0)
        copies.width = Integer.parseInt( fvc.getHorRep().getSelectedItem() );
	    
    if (fvc.getVerRep().getSelectedIndex() !=0)    
        copies.height = Integer.parseInt( fvc.getVerRep().getSelectedItem() );
	    
    setFormCopies( copies );
    setFormInit( parent.getFormInitString() );
    
    // a preview panel is set up only to count the pages
    FMPreviewPanel fmp = new FMPreviewPanel();
    
    fmp.setFormBackground( getFormBackground() );
    fmp.setFormForeground( getFormForeground() );
    fmp.setTopLeftMargin ( getTopLeftMargin() );
    fmp.setBottomRightMargin ( getBottomRightMargin() );
    fmp.setFormSize( getFormSize()   );
    fmp.setPSize( getPSize()   );
    fmp.setPSettings( getPSettings()   );
    fmp.setFormHorCopies(  getFormCopies().width );
    fmp.setFormVerCopies(  getFormCopies().height );
    fmp.setSRecordStr( getDbstruct()   );
    fmp.setSRecVal( getRecords()   );
    fmp.setFormInit( getFormInit() );
    fmp.setPagePrinter( new FormViewPagePrinter() );
    // The count must be set before fillPageNumberList, which builds the list from it.
    setNumOfPages(  fmp.getPagePrinter().getNumberOfPages()  );

    // The list is filled before show, so the first view already holds the pages. For a modal
    // dialog, show blocks until the dialog is disposed after printing or cancel.
    initialize();
    fillPageNumberList();
    show();
}
/**
 * BeforePrinting constructor for list mode printing.
 * @param parent nrio.reports.MBReport
 * @param modal boolean
 * @param numOfPages int
 */

public BeforePrinting(MBReport parent, boolean modal, int numOfPages) {
    super( parent, modal );
    
    parFrame = parent;

    // PageSettings stays null here, so printPages takes the list-mode path.
    setNumOfPages( numOfPages );
    
    initialize();
    fillPageNumberList();
    show();
}
/**
 * Dispatches button actions to their handlers.
 */

public void actionPerformed(ActionEvent e) {
    // Each source is tested separately, and a click matches at most one button.
    if (e.getSource() == getSelOddPages()) conn1(e);
    if (e.getSource() == getCancelLMPrint()) conn2(e);
    if (e.getSource() == getSelEvenPages()) conn3(e);
    if (e.getSource() == getSelAllPages()) conn4(e);
    if (e.getSource() == getSelAllPages1()) conn5(e);
    if (e.getSource() == getLMReallyPrint()) connEtoC1(e);
    return;
}

public synchronized void addPropertyChangeListener(PropertyChangeListener listener )
{
	propertyChange.addPropertyChangeListener( listener );
}
/**
 * Dispose dialog on close
 */

private void conn0(WindowEvent arg1) {
    try {
	dispose();
    }
    catch ( Throwable ivjExc ) {
	handleException(ivjExc);
    }
}
/**
 * Handles the selection of odd pages.
 */

private void conn1(ActionEvent arg1) {
    try {
	selectOddPages();
    }
    catch ( Throwable ivjExc ) {
	handleException(ivjExc);
    }
}
/**
 * conn2:  (CancelLMPrint.action.actionPerformed(java.awt.event.ActionEvent) --> BeforePrinting.dispose()V)
 */

private void conn2(ActionEvent arg1) {
    try {
	dispose();
    }
    catch ( Throwable ivjExc ) {
	handleException(ivjExc);
    }
}
/**
 * conn3:  (SelEvenPages.action.actionPerformed(java.awt.event.ActionEvent) --> BeforePrinting.selectEvenPages()V)
 */

private void conn3(ActionEvent arg1) {
    try {
	selectEvenPages();
    }
    catch ( Throwable ivjExc ) {
	handleException(ivjExc);
    }
}
/**
 * conn4:  (SelAllPages.action.actionPerformed(java.awt.event.ActionEvent) --> BeforePrinting.selectAllPages()V)
 */

private void conn4(ActionEvent arg1) {
    try {
	selectAllPages();
    }
    catch ( Throwable ivjExc ) {
	handleException(ivjExc);
    }
}
/**
 * conn5:  (SelAllPages1.action.actionPerformed(java.awt.event.ActionEvent) --> BeforePrinting.deselectAllPages()V)
 */

private void conn5(ActionEvent arg1) {
    try {
	deselectAllPages();
    }
    catch ( Throwable ivjExc ) {
	handleException(ivjExc);
    }
}
/**
 * Calls the printPages function.
 */

private void connEtoC1(ActionEvent arg1) {
    try {
	printPages();
    }
    catch ( Throwable ivjExc ) {
	handleException(ivjExc);
    }
}
/**
 * Deselects all page numbers in the GUI.
 */

private void deselectAllPages() {
    // List indexes run 0..N-1, one per page.
    if ( getNumOfPages() < 1 ) return;
    
    int i,j;
    j = getNumOfPages();
    
    for (i=0;i<j;i++) {
	getPageList().deselect( i );
    }
}
/**
 * Fills the List page list to show its page numbers
 * in the GUI.
 */

private void fillPageNumberList() {
    int i,j;
    j = getNumOfPages();
    
    // The list is cleared before the count check, so a count of 0 still empties it.
    getPageList().removeAll();
    if ( j < 1 ) return;
  
    // Index i shows page i+1. Index 0 is then preselected, so page 1 is chosen by default.
    for (i=1;i<=j;i++)
        getPageList().addItem( String.valueOf( i ));
    
    getPageList().select(0);
}

public void firePropertyChange(String propertyName, Object oldValue, Object newValue) 
{
	if (propertyChange != null) propertyChange.firePropertyChange( propertyName, oldValue, newValue );
}
/**
 * Returns the bottomRightMargin.
 * @return java.awt.Point
 */

public Point getBottomRightMargin() {
    return fieldBottomRightMargin;
}
/**
 * Return the CancelLMPrint property value.
 * @return java.awt.Button
 */

private Button getCancelLMPrint() {
    // Components are created on first call and reused afterwards. Because handleException reports
    // errors without rethrowing them, a failed creation returns null.
    if (ivjCancelLMPrint == null) {
	try {
	    ivjCancelLMPrint = new Button();
	    ivjCancelLMPrint.setName( "CancelLMPrint");
	    // Bounds are absolute because initialize sets a null layout.
	    ivjCancelLMPrint.setBounds( 116, 266, 93, 31);
	    ivjCancelLMPrint.setLabel("Cancel");
	}  catch (Throwable ivjExc) {
	    handleException(ivjExc);
	}
    }
    return ivjCancelLMPrint;
}
/**
 * Gets the dbstruct property (java.lang.String[][]) value.
 * @return The dbstruct property value.
 * @see #setDbstruct
 */

public String[][] getDbstruct() {
    return dbstruct;
}
/**
 * Returns the formBackground.
 * @return java.awt.Color
 */

public java.awt.Color getFormBackground() {
    return fieldFormBackground;
}
/**
 * Returns the formCopies.
 * @return java.awt.Dimension
 */

public java.awt.Dimension getFormCopies() {
    return fieldFormCopies;
}
/**
 * Returns the formForeground.
 * @return java.awt.Color
 */

public java.awt.Color getFormForeground() {
    return fieldFormForeground;
}
/**
 * Returns the formInit.
 * @return java.lang.String
 */

public String getFormInit() {
    return fieldFormInit;
}
/**
 * Returns the formSize.
 * @return java.awt.Dimension
 */

public java.awt.Dimension getFormSize() {
    return fieldFormSize;
}
/**
 * Return the Label1 property value.
 * @return java.awt.Label
 */

private Label getLabel1() {
    if (ivjLabel1 == null) {
	try {
	    ivjLabel1 = new Label();
	    ivjLabel1.setName( "Label1");
	    ivjLabel1.setFont( new Font("dialog", 0, 10));
	    ivjLabel1.setAlignment( 1);
	    ivjLabel1.setText( "Pages");
	    ivjLabel1.setBounds( 238, 30, 43, 19);
	}  catch (Throwable ivjExc) {
	    handleException(ivjExc);
	}
    }
    return ivjLabel1;
}
/**
 * Return the LMReallyPrint property value.
 * @return java.awt.Button
 */

private Button getLMReallyPrint() {
    if (ivjLMReallyPrint == null) {
	try {
	    ivjLMReallyPrint = new Button();
	    ivjLMReallyPrint.setName( "LMReallyPrint");
	    ivjLMReallyPrint.setBounds( 12, 266, 93, 31);
	    ivjLMReallyPrint.setLabel("Print");
	}  catch (Throwable ivjExc) {
	    handleException(ivjExc);
	}
    }
    return ivjLMReallyPrint;
}
/**
 * Returns the numOfPages.
 * @return int
 */

public int getNumOfPages() {
    return fieldNumOfPages;
}
/**
 * Return the PageList property value.
 * @return java.awt.List
 */

private List getPageList() {
    if (ivjPageList == null) {
	try {
	    ivjPageList = new List();
	    ivjPageList.setName( "PageList");
	    ivjPageList.setBackground( new Color(255, 255, 202));
	    ivjPageList.setBounds( 216, 52, 87, 211);
	    // Multiple mode lets any set of pages be selected at once.
	    ivjPageList.setMultipleMode( true);
	}  catch (Throwable ivjExc) {
	    handleException(ivjExc);
	}
    }
    return ivjPageList;
}
/**
 * Return the PrintReverse property value.
 * @return java.awt.Checkbox
 */

private Checkbox getPrintReverse() {
    if (ivjPrintReverse == null) {
	try {
	    ivjPrintReverse = new Checkbox();
	    ivjPrintReverse.setName( "PrintReverse");
	    ivjPrintReverse.setBounds( 10, 225, 151, 33);
	    ivjPrintReverse.setLabel("Print in reversed order");
	}  catch (Throwable ivjExc) {
	    handleException(ivjExc);
	}
    }
    return ivjPrintReverse;
}
/**
 * Returns the pSettings.
 * @return nrio.reports.PageSettings
 */

public nrio.reports.PageSettings getPSettings() {
    return fieldPSettings;
}
/**
 * Returns the pSize.
 * @return java.awt.Dimension
 */

public java.awt.Dimension getPSize() {
    return fieldPSize;
}
/**
 * Gets the records property (java.lang.String[][]) value.
 * @return The records property value.
 * @see #setRecords
 */

public String[][] getRecords() {
    return records;
}
/**
 * Return the SelAllPages property value.
 * @return java.awt.Button
 */

private Button getSelAllPages() {
    if (ivjSelAllPages == null) {
	try {
	    ivjSelAllPages = new Button();
	    ivjSelAllPages.setName( "SelAllPages");
	    ivjSelAllPages.setBounds( 9, 144, 125, 30);
	    ivjSelAllPages.setLabel("All Pages");
	}  catch (Throwable ivjExc) {
	    handleException(ivjExc);
	}
    }
    return ivjSelAllPages;
}
/**
 * Return the SelAllPages1 property value.
 * @return java.awt.Button
 */

private Button getSelAllPages1() {
    if (ivjSelAllPages1 == null) {
	try {
	    ivjSelAllPages1 = new Button();
	    ivjSelAllPages1.setName( "SelAllPages1");
	    ivjSelAllPages1.setBounds( 9, 185, 125, 30);
	    ivjSelAllPages1.setLabel("Deselect All");
	}  catch (Throwable ivjExc) {
	    handleException(ivjExc);
	}
    }
    return ivjSelAllPages1;
}
/**
 * Return the SelectWhichPages property value.
 * @return java.awt.Label
 */

private Label getSelectWhichPages() {
    if (ivjSelectWhichPages == null) {
	try {
	    ivjSelectWhichPages = new Label();
	    ivjSelectWhichPages.setName( "SelectWhichPages");
	    ivjSelectWhichPages.setAlignment( 1);
	    ivjSelectWhichPages.setText( "Select:");
	    ivjSelectWhichPages.setBounds( 10, 33, 127, 21);
	}  catch (Throwable ivjExc) {
	    handleException(ivjExc);
	}
    }
    return ivjSelectWhichPages;
}
/**
 * Return the SelEvenPages property value.
 * @return java.awt.Button
 */

private Button getSelEvenPages() {
    if (ivjSelEvenPages == null) {
	try {
	    ivjSelEvenPages = new Button();
	    ivjSelEvenPages.setName( "SelEvenPages");
	    ivjSelEvenPages.setBounds( 9, 103, 125, 30);
	    ivjSelEvenPages.setLabel("Even Pages");
	}  catch (Throwable ivjExc) {
	    handleException(ivjExc);
	}
    }
    return ivjSelEvenPages;
}
/**
 * Return the SelOddPages property value.
 * @return java.awt.Button
 */

private Button getSelOddPages() {
    if (ivjSelOddPages == null) {
	try {
	    ivjSelOddPages = new Button();
	    ivjSelOddPages.setName( "SelOddPages");
	    ivjSelOddPages.setBounds( 9, 63, 125, 30);
	    ivjSelOddPages.setLabel("Odd Pages");
	}  catch (Throwable ivjExc) {
	    handleException(ivjExc);
	}
    }
    return ivjSelOddPages;
}
/**
 * Returns the topLeftMargin.
 * @return java.awt.Point
 */

public Point getTopLeftMargin() {
    return fieldTopLeftMargin;
}
/**
 * Called whenever the part throws an exception; the exception is reported on standard error
 * and an unfinished print job is ended.
 */

private void handleException(Throwable exception) {
    System.err.println("Exception occurred in BeforePrinting");
    exception.printStackTrace(System.err);
    if ( myPrintJob != null ) {
        myPrintJob.end();
        myPrintJob = null;
    }
}
/**
 * Registers the dialog as listener of its window and buttons.
 */

private void initConnections() {
    
    addWindowListener( this );
    getSelOddPages().addActionListener( this );
    getCancelLMPrint().addActionListener( this );
    getSelEvenPages().addActionListener( this );
    getSelAllPages().addActionListener( this );
    getSelAllPages1().addActionListener( this );
    getLMReallyPrint().addActionListener( this );
}
/**
 * Initializes the dialog and its components.
 */

private void initialize() {
        this.setName( "BeforePrinting");
        // With a null layout, each component keeps the bounds set in its getter.
        this.setLayout( null);
        this.addNotify();
        this.setSize( 315, 325);
        this.setTitle("Page Printing Options");
        this.add(getPageList(), getPageList().getName());
        this.add(getSelOddPages(), getSelOddPages().getName());
        this.add(getSelEvenPages(), getSelEvenPages().getName());
        this.add(getSelAllPages(), getSelAllPages().getName());
        this.add(getPrintReverse(), getPrintReverse().getName());
        this.add(getLMReallyPrint(), getLMReallyPrint().getName());
        this.add(getCancelLMPrint(), getCancelLMPrint().getName());
        this.add(getSelectWhichPages(), getSelectWhichPages().getName());
        this.add(getLabel1(), getLabel1().getName());
        this.add(getSelAllPages1(), getSelAllPages1().getName());
        // Listeners go on the same instances just added, since each getter returns its cached
        // component.
        initConnections();
}
/**
 * Starts the application.
 * @param args java.lang.String[]
 */

public static void main(java.lang.String[] args) {
    try {
	BeforePrinting aBeforePrinting;
	aBeforePrinting = new BeforePrinting( new Frame());
	aBeforePrinting.setModal(true);
	
	{
	    // Attach a uvm.abt.edit.WindowCloser to the dialog if that class
	    // is available; any failure is ignored.
	    try {
		// The class is looked up by name, so main still runs without it. Any failure here is
		// ignored.
		Class aCloserClass = Class.forName("uvm.abt.edit.WindowCloser");
		Class[] parmTypes = { java.lang.Class.forName("java.awt.Window") };
		Object[] parms = { aBeforePrinting };
		Constructor aCtor = aCloserClass.getConstructor(parmTypes);
		aCtor.newInstance(parms);
	    }
	    catch (Throwable exc) {
	    }
	}
	aBeforePrinting.setVisible(true);
    }
    catch (  Throwable exception) {
	System.err.println("Exception occurred in main() of java.awt.Dialog");
    }
}
/**
 * Prints the selected form view page.
 */

private void printFormPage( int page ) {
    Frame f = new Frame("printing..");
    

    // List indexes are zero-based while the panel counts pages from 1, so index 0 prints page 1.
    page ++;
    f.setBounds( 0 ,0 , 600, 400 );
    f.setLayout( new BorderLayout() );
    
    if ( myPrintJob != null ) {
	FMPreviewPanel fmp = new FMPreviewPanel();
	
	// The panel is placed in a shown, validated frame before print is called. The frame is
	// disposed afterwards.
	f.setVisible( true );
	f.add( fmp, BorderLayout.CENTER);

	fmp.setFormBackground( getFormBackground() );
	fmp.setFormForeground( getFormForeground() );
	fmp.setFormHorCopies( getFormCopies().width );
	fmp.setFormVerCopies( getFormCopies().height );
	fmp.setFormSize( getFormSize() );
        fmp.setFormInit( getFormInit() );
	// These margins include header and footer heights, as do the ones used for counting pages.
	fmp.setTopLeftMargin ( getTopLeftMargin() );
	fmp.setBottomRightMargin ( getBottomRightMargin() );
	fmp.setPSettings( getPSettings()   );
	fmp.setPSize( getPSize()   );
	
        fmp.setSRecVal( getRecords()   );
        fmp.setSRecordStr( getDbstruct()   );
        
	fmp.setPagePrinter ( new nrio.reports.FormViewPagePrinter() );
        
        fmp.setCurrentPage( page );
        
        // Zoom 100 prints at full scale, whatever zoom the preview used.
        fmp.setZoomLevel( 100 );
        
        fmp.repaint();     
        f.validate();     

        
	// Each PrintJob.getGraphics call starts a new page, and g.dispose finishes it, so each
	// selected page is one sheet.
	Graphics g = myPrintJob.getGraphics();
        
	fmp.print( g );
	
        g.dispose();
	f.dispose();
    }
    
}
/**
 * Prints the currently selected pages, according to the
 * formatting settings shown in the GUI.
 */

private void printPages() {
    // Among the constructors, only the form-mode one sets PageSettings.
    if ( fieldPSettings ==null )
        printPagesLM();
    else
        printPagesFM();
}
/**
 * Prints the currently selected pages, according to the
 * formatting settings shown in the GUI of the parent form mode
 * MBReport.
 */

private void printPagesFM() {
    int iPage = 0;
    int iAlpha = 0;
    // Forward runs 0..count-1 and reverse runs count-1..0; for example, 4 pages reversed print
    // 3,2,1,0. With 0 items, reverse starts at -1 and the loop never runs.
    int iOmega = getPageList().getItemCount();
    
    int iFirst = 0;
    int iIncrement = 0;
    
    if ( getPrintReverse().getState() == false ) {
	iFirst = iAlpha;
	iIncrement = 1;
    }
    else {
	iFirst = iOmega-1;
	iIncrement = -1;
    }
    
    if ( myPrintJob == null ) {
        // If the user cancels the print dialog, getPrintJob returns null and nothing prints. The
        // dialog is still disposed.
        myPrintJob = getToolkit().getPrintJob( parFrame,"Select print options", null );
    }
    
    if ( myPrintJob != null ) {
        
        for ( iPage = iFirst; ( iPage < iOmega & iPage > -1 ); iPage = iPage + iIncrement ) {
            if ( getPageList().isIndexSelected( iPage ) )
                printFormPage( iPage );
        }     
        
        // Reset to null so the next print asks for a new job.
        myPrintJob.end();
	myPrintJob = null;
    }
    
    // The dialog closes whether or not anything printed.
    dispose();
}
/**
 * Prints the actually selected LM pages to a printer.
 */

private void printPagesLM() {
    int iPage = 0;
    int iAlpha = 0;
    int iOmega = getPageList().getItemCount();
    
    int iFirst = 0;
    int iIncrement = 0;
    
    if ( getPrintReverse().getState() == false ) {
	iFirst = iAlpha;
	iIncrement = 1;
    }
    else {
	iFirst = iOmega-1;
	iIncrement = -1;
    }
    
    // Same index bounds as printPagesFM, but each selected page is handed to the parent MBReport.
    for ( iPage = iFirst; ( iPage < iOmega & iPage > -1 ); iPage = iPage + iIncrement ) {
        if ( getPageList().isIndexSelected( iPage ) )
            parFrame.printLMPage( iPage );
    }     
    
    // Called once, after every selected page has been passed on.
    parFrame.flushPages();
    
    dispose();
}

public synchronized void removePropertyChangeListener(PropertyChangeListener listener )
{
	propertyChange.removePropertyChangeListener( listener );
}
/**
 * Selects all page numbers in the GUI.
 */

private void selectAllPages() {
    if ( getNumOfPages() < 1 ) return;
    
    int i,j;
    j = getNumOfPages();
    
    for (i=0;i<j;i++) {
	getPageList().select( i );
    }
}
/**
 * Selects even pages.
 */

private void selectEvenPages() {
    // Index 1,3,... are pages 2,4,...; 5 pages give pages 2 and 4. With fewer than 2 pages the
    // current selection is left as it is.
    if ( getNumOfPages() < 2 ) return;

    int i,j;
    j = getNumOfPages();
    
    // Earlier selections are cleared first, so only the chosen parity stays selected.
    deselectAllPages();
    for (i=1;i<j;i=i+2) {
	getPageList().select( i );
    }
}
/**
 * Selects odd pages in the GUI.
 */

private void selectOddPages() {
    if ( getNumOfPages() < 1 ) return;

    int i,j;
    j = getNumOfPages();
    
    deselectAllPages();
    // Index 0,2,4,... are pages 1,3,5,...
    for (i=0;i<j;i=i+2) {
	getPageList().select( i );
    }
}
/**
 * Sets the bottomRightMargin.
 * @param bottomRightMargin java.awt.Point
 */

public void setBottomRightMargin(Point bottomRightMargin) {
    // Each property setter fires a change event with the old and new value. PropertyChangeSupport
    // sends nothing when both are equal and non-null.
    Point oldValue = fieldBottomRightMargin;
    fieldBottomRightMargin = bottomRightMargin;
    firePropertyChange ("bottomRightMargin", oldValue, bottomRightMargin);
}
/**
 * Sets the dbstruct property (java.lang.String[][]) value.
 * @param dbstruct The new value for the property.
 * @see #getDbstruct
 */

public void setDbstruct(String[][] dbstruct) {
    // The array reference is stored as given, and no change event is fired.
    this.dbstruct = dbstruct;
}
/**
 * Sets the formBackground.
 * @param formBackground java.awt.Color
 */

public void setFormBackground(java.awt.Color formBackground) {
    java.awt.Color oldValue = fieldFormBackground;
    fieldFormBackground = formBackground;
    firePropertyChange ("formBackground", oldValue, formBackground);
}
/**
 * Sets the formCopies.
 * @param formCopies java.awt.Dimension
 */

public void setFormCopies(java.awt.Dimension formCopies) {
    java.awt.Dimension oldValue = fieldFormCopies;
    fieldFormCopies = formCopies;
    firePropertyChange ("formCopies", oldValue, formCopies);
}
/**
 * Sets the formForeground.
 * @param formForeground java.awt.Color
 */

public void setFormForeground(java.awt.Color formForeground) {
    java.awt.Color oldValue = fieldFormForeground;
    fieldFormForeground = formForeground;
    firePropertyChange ("formForeground", oldValue, formForeground);
}
/**
 * Sets the FormInit.
 * @param formInit java.lang.String
 */

public void setFormInit(String formInit) {
    String oldValue = fieldFormInit;
    fieldFormInit = formInit;
    firePropertyChange ("formInit", oldValue, formInit);
}
/**
 * Sets the formSize.
 * @param formSize java.awt.Dimension
 */

public void setFormSize(java.awt.Dimension formSize) {
    java.awt.Dimension oldValue = fieldFormSize;
    fieldFormSize = formSize;
    firePropertyChange ("formSize", oldValue, formSize);
}
/**
 * Sets the numOfPages.
 * @param numOfPages int
 */

public void setNumOfPages(int numOfPages) {
    
    // No change event is fired for the page count.
    fieldNumOfPages = numOfPages;
}
/**
 * Sets the pSettings.
 * @param pSettings nrio.reports.PageSettings
 */

public void setPSettings(nrio.reports.PageSettings pSettings) {
    nrio.reports.PageSettings oldValue = fieldPSettings;
    fieldPSettings = pSettings;
    firePropertyChange ("pSettings", oldValue, pSettings);
}
/**
 * Sets the pSize.
 * @param pSize java.awt.Dimension
 */

public void setPSize(java.awt.Dimension pSize) {
    java.awt.Dimension oldValue = fieldPSize;
    fieldPSize = pSize;
    firePropertyChange ("pSize", oldValue, pSize);
}
/**
 * Sets the records property (java.lang.String[][]) value.
 * @param records The new value for the property.
 * @see #getRecords
 */

public void setRecords(String[][] records) {
    this.records = records;
}
/**
 * Sets the topLeftMargin.
 * @param topLeftMargin java.awt.Point
 */

public void setTopLeftMargin(Point topLeftMargin) {
    Point oldValue = fieldTopLeftMargin;
    fieldTopLeftMargin = topLeftMargin;
    firePropertyChange ("topLeftMargin", oldValue, topLeftMargin);
}

public void windowActivated(WindowEvent e) {

    return;
}

public void windowClosed(WindowEvent e) {
    
    return;               
}
/**
 * Disposes the dialog when it is being closed.
 */

public void windowClosing(WindowEvent e) {
    // Only a close request on this dialog itself disposes it.
    if (e.getSource() == this) conn0(e);
    
    return;               
}

public void windowDeactivated(WindowEvent e) {
    
    return;                   
}

public void windowDeiconified(WindowEvent e) {

    return;               
}

public void windowIconified(WindowEvent e) {
    
    return;               
}

public void windowOpened(WindowEvent e) {
    
    return;               
}
}
