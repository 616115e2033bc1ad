/*
 * Builds and runs a report-designer window with five tabs: file options, page setup, record query,
 * a line-view report editor and a form-view editor. Events from buttons, scrollbars, choices, the
 * length field and the window go to the listener methods, which call the private conn handlers one
 * after another; each handler catches its own error and prints it. Field data loaded from a local
 * database or from a MaxBase instance is kept in parallel arrays where entry 0 holds the field
 * count and entry i describes field i. Those arrays, with any query results, are pushed into the
 * LineViewMockup, which measures, paginates and draws the report. Page size and resolution come
 * from a print job that is opened, read and ended for previews and measuring, but left open by the
 * print request so printLMPage can draw into it until flushPages ends it.
 */
package nrio.reports;

import com.magelang.tabsplitter.TabSplitter;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.PrintJob;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentListener;
import java.awt.event.ItemListener;
import java.awt.event.TextListener;
import java.awt.event.WindowListener;

import netrexx.lang.Rexx;

import nrio.JRXDbase;
import nrio.RXFile;

public class MBReport extends java.awt.Frame implements ActionListener, AdjustmentListener, ItemListener, TextListener, WindowListener {
	/**
	 * Alignment code for each field, in LMAlignmentChoice order (0 left, 1 right, 2 center); entry
	 * i belongs to field i and entry 0 is not a field.
	 */
	public int[] fAlign = null;
	/**
	 * Field names in print order; null means initFArrangements rebuilds it from fNames in database
	 * order on its next call, so assigning null discards a custom order.
	 */
	public String[] fArrangements = null;
	/**
	 * When true, terminateFrame ends the JVM after the window has closed; main sets it to true,
	 * and setBApplication reports each change to property listeners.
	 */
	boolean fieldBApplication = false;
	/**
	 * Maximum character count of each field as typed text; entry 0 holds the field count. fLength
	 * holds the same values parsed to int, and getProps saves this String form.
	 */
	public String[] fieldLength;
	/**
	 * Int copy of fieldLength with the same indexing; this is the array handed to the mockup for
	 * measuring.
	 */
	public int[] fLength = null;
	/**
	 * Field names from entry 1 on; entry 0 holds the field count as text, which initFArrangements
	 * parses to size the arrangement array.
	 */
	public String[] fNames = null;
	private java.awt.Scrollbar ivjblueBar = null;
	private java.awt.Label ivjblueL = null;
	private java.awt.Button ivjButton1 = null;
	private java.awt.Button ivjButton2 = null;
	private java.awt.TextField ivjcharsMaxLM = null;
	/**
	 * Local database connection, created on the first getDB call; queries use it only while
	 * MBaseActive is false.
	 */
	private JRXDbase ivjDB = null;
	private java.awt.FileDialog ivjDBFileName = null;
	private java.awt.TextField ivjDBFileNameTF = null;
	private java.awt.Panel ivjDBPanel = null;
	private java.awt.Choice ivjFieldsLM = null;
	private java.awt.Scrollbar ivjgreenBar = null;
	private java.awt.Label ivjgreenL = null;
	private java.awt.Choice ivjIndexedFields = null;
	private java.awt.Checkbox ivjInvisibleCB = null;
	private java.awt.Label ivjLabel1 = null;
	private java.awt.Label ivjLabel10 = null;
	private java.awt.Label ivjLabel12 = null;
	private java.awt.Label ivjLabel2 = null;
	private java.awt.Label ivjLabel3 = null;
	private java.awt.Label ivjLabel31 = null;
	private java.awt.Label ivjLabel32 = null;
	private java.awt.Label ivjLabel4 = null;
	private java.awt.Label ivjLabel5 = null;
	private java.awt.Label ivjLabel6 = null;
	private java.awt.Label ivjLabel61 = null;
	private java.awt.Label ivjLabel62 = null;
	private java.awt.Label ivjLabel7 = null;
	private java.awt.Label ivjLabel8 = null;
	private java.awt.Label ivjLabel9 = null;
	private java.awt.Label ivjLALineModeReports = null;
	private java.awt.Label ivjLAPageSettings = null;
	private java.awt.Panel ivjLineModePanel = null;
	private java.awt.Choice ivjLMAlignmentChoice = null;
	private java.awt.Button ivjLMArrangeButton = null;
	private LMFieldArrange ivjLMArrangeFieldsDialog = null;
	private java.awt.Choice ivjLMFontName = null;
	private java.awt.Choice ivjLMFontSize = null;
	private java.awt.Choice ivjLMFontStyle = null;
	/**
	 * Recreated on every print request and given the page count at that moment.
	 */
	private BeforePrinting ivjLMPrintingDialog = null;
	private java.awt.FileDialog ivjLMRepLoadFileName = null;
	private java.awt.FileDialog ivjLMRepSaveFileName = null;
	private java.awt.Button ivjLMSourceButton = null;
	private LMSourceCodeViewer ivjLMSourcePreview = null;
	private java.awt.Choice ivjLMUnitsChoice = null;
	private LineViewMockup ivjLVMockup = null;
	private LineViewPreview ivjLVPreviewDialog = null;
	private java.awt.Label ivjNumPagesLabel = null;
	private java.awt.Panel ivjOptFilePanel = null;
	private java.awt.Checkbox ivjOrderAscCB = null;
	private java.awt.CheckboxGroup ivjOrderAscDesc = null;
	private java.awt.Checkbox ivjOrderDesCB = null;
	/**
	 * Page size in printer pixels from the last print job read; null until one has been obtained,
	 * and the steps that compute page length or page count are skipped while it is null.
	 */
	private java.awt.Dimension ivjPageDimension = null;
	private java.awt.Panel ivjPanel2 = null;
	private java.awt.Button ivjPrinterChoose = null;
	private java.awt.Label ivjPrinterJobHeight = null;
	private java.awt.Label ivjPrinterJobWidth = null;
	private java.awt.Label ivjPrinterMainLabel = null;
	private java.awt.Label ivjPrinterUnits = null;
	private java.awt.Choice ivjPrinterUnitsChoice = null;
	private java.awt.Checkbox ivjprintItLM = null;
	private PageSetup ivjPSetup = null;
	private java.awt.TextField ivjQueryText = null;
	private java.awt.Label ivjrecordsFoundLabel = null;
	private java.awt.Scrollbar ivjredBar = null;
	private java.awt.Label ivjredL = null;
	private java.awt.Button ivjRepDBLoad = null;
	private java.awt.Button ivjRepNameBrowse1 = null;
	private java.awt.Button ivjRepNameBrowse11 = null;
	private java.awt.Button ivjRepNameBrowse21 = null;
	private java.awt.Button ivjRepNameBrowse211 = null;
	private java.awt.Label ivjRepNameLabel1 = null;
	private java.awt.Label ivjRepNameLabel11 = null;
	private java.awt.Label ivjRepNameMainLabel1 = null;
	private java.awt.List ivjSectionList = null;
	private java.awt.Label ivjSortingIndex = null;
	private java.awt.Button ivjStartQuery = null;
	private java.awt.TextField ivjTextField11 = null;
	private java.awt.TextField ivjTextField111 = null;
	private java.awt.Label ivjTotLenLabel = null;
	private java.awt.Label ivjTotPagesLabel2 = null;
	/**
	 * Set to true by initFromMB. While true, queries go through MBInstance, loadLMReport does not
	 * reconnect the local database, and a saved report whose field count differs is applied only
	 * in colours and fonts.
	 */
	public boolean MBaseActive = false;
	/**
	 * May be null; fillRecordValues then runs only when the local database has been started.
	 */
	private nrio.MaxBase MBInstance;
	/**
	 * Open only between fireLMPrintDialog and flushPages, terminateFrame or the next print
	 * request; definePJob ends its own job right after reading it.
	 */
	private java.awt.PrintJob myPrintJob = null;
	/**
	 * Printer resolution from the last job read in updateMeasure; it stays 0 until then, and
	 * getLMMeasure returns 0 in every unit while it is 0.
	 */
	private int PageResolution = 0;
	/**
	 * Print flag for each field with the same indexing as fNames; fillRecStruct sets every field
	 * to true.
	 */
	public boolean[] printIt;
	/**
	 * Declared transient, so it is not serialized with the frame; firePropertyChange checks it for
	 * null for that reason.
	 */
	protected transient java.beans.PropertyChangeSupport propertyChange = new java.beans.PropertyChangeSupport(this);
	/**
	 * Record structure from getdbinfo: element [0][0] holds the field count, or the status
	 * "DBNOTSTARTED:" when no database is open, and each row i from 1 holds length, name and an
	 * index flag in columns 0, 1 and 2.
	 */
	public String[][] sRecordStr = null;
	/**
	 * Result of the last query, handed to the mockup as is; element [0][1] holds the number of
	 * records found as a string.
	 */
	public String[][] sRecValues = null;
	private TabSplitter ivjTSReports = null;
	private FormViewCustomizer ivjFormViewPanel = null;
	private java.awt.Label ivjLAPageSettings1 = null;
	private java.awt.Panel ivjOptionsPanel = null;
	private java.awt.Button ivjRepNameBrowse111 = null;
	private java.awt.Label ivjRepNameLabel111 = null;
	private java.awt.TextField ivjTextField1111 = null;
	private java.awt.FileDialog ivjFVRepLoadFileName = null;
	/**
	 * Holds a chosen form file path only long enough to open it, then the whole text read from
	 * that file; getFormInitString returns that text.
	 */
	private String customForm = null;
	private PageSettings fieldPSettings = new PageSettings();

/**
 * MBReport constructor comment.
 */
public MBReport() {
	// initialize builds every tab and attaches this frame as the listener of each control.
	super();
	initialize();
}
/**
 * MBReport constructor comment.
 * @param title java.lang.String
 */
public MBReport(String title) {
	super(title);
}
/**
 * MBReport constructor comment.
 * @param bApp boolean
 * @param mbi nrio.MaxBase
 * @param dbname java.lang.String
 */
public MBReport(boolean bApp, nrio.MaxBase mbi, String dbname) {
	super();
	// Components and listeners exist before the database name below is written into the text field
	// shown on the Records tab.
	initialize();
	this.setBApplication(bApp);
	this.getDBFileNameTF().setText(dbname);
	// May be null, as main passes; fillRecordValues then depends on the local database having been
	// started.
	MBInstance = mbi;
}
/**
 * Dispatches action events to the connections.
 * @param e java.awt.event.ActionEvent
 */
public void actionPerformed(java.awt.event.ActionEvent e) {
	// Each source test is its own if, not an else chain, so every handler tied to one control
	// runs, in the order written. For RepDBLoad the chain is: disable the button, show the file
	// dialog, dispose it, copy the chosen name, connect, read the structure, and finally conn92
	// enables the button again.
	if (e.getSource() == getRepNameBrowse1()) 
		conn5(e);
	if (e.getSource() == getRepNameBrowse1()) 
		conn6(e);
	if (e.getSource() == getPrinterChoose()) 
		conn27(e);
	if (e.getSource() == getRepDBLoad()) 
		conn101(e);
	if (e.getSource() == getRepDBLoad()) 
		conn130(e);
	if (e.getSource() == getRepDBLoad()) 
		conn141(e);
	if (e.getSource() == getRepDBLoad()) 
		conn15(e);
	if (e.getSource() == getRepDBLoad()) 
		conn29(e);
	if (e.getSource() == getRepDBLoad()) 
		conn21(e);
	// The query uses the text, sort direction and sort field as they stand at the moment of the
	// click.
	if (e.getSource() == getStartQuery()) 
		conn23(e);
	if (e.getSource() == getButton2()) 
		conn100(e);
	if (e.getSource() == getButton1()) 
		conn91(e);
	if (e.getSource() == getLMArrangeButton()) 
		conn90(e);
	// Last RepDBLoad step, so the button comes back even when an earlier step failed, since each
	// of those catches its own error.
	if (e.getSource() == getRepDBLoad()) 
		conn92(e);
	// conn5 and conn6 above have already shown and disposed the load dialog; conn108 copies the
	// chosen path without its extension and conn120 then loads the report named by that text.
	if (e.getSource() == getRepNameBrowse1()) 
		conn108(e);
	// Saving a line-view report: show the save dialog, dispose it, turn the chosen name into a
	// path without extension, then write the file through saveLMReport.
	if (e.getSource() == getRepNameBrowse21()) 
		conn102(e);
	if (e.getSource() == getRepNameBrowse21()) 
		conn93(e);
	if (e.getSource() == getRepNameBrowse21()) 
		conn104(e);
	if (e.getSource() == getRepNameBrowse21()) 
		conn118(e);
	if (e.getSource() == getRepNameBrowse1()) 
		conn120(e);
	if (e.getSource() == getLMSourceButton()) 
		conn112(e);
	// Loading page settings follows the same order as loading a line-view report, but nameFill
	// accepts only names ending in "rps" and the result goes to TextField111.
	if (e.getSource() == getRepNameBrowse11()) 
		conn103(e);
	if (e.getSource() == getRepNameBrowse11()) 
		conn114(e);
	if (e.getSource() == getRepNameBrowse11()) 
		conn115(e);
	if (e.getSource() == getRepNameBrowse11()) 
		conn129(e);
	// Saving page settings reuses the save dialog also used for line-view reports, then writes
	// through savePageLayout.
	if (e.getSource() == getRepNameBrowse211()) 
		conn161(e);
	if (e.getSource() == getRepNameBrowse211()) 
		conn132(e);
	if (e.getSource() == getRepNameBrowse211()) 
		conn113(e);
	if (e.getSource() == getRepNameBrowse211()) 
		conn147(e);
	// The form button opens its own dialog first; fillFileName then reads the chosen file once the
	// dialog has closed.
	if (e.getSource() == getRepNameBrowse111()) 
		connEtoM1(e);
	if (e.getSource() == getRepNameBrowse111()) 
		connEtoC2(e);
}
/**
 * Method to support listener events.
 * @param listener java.beans.PropertyChangeListener
 */
public synchronized void addPropertyChangeListener(java.beans.PropertyChangeListener listener) {
	propertyChange.addPropertyChangeListener(listener);
}
/**
 * Dispatches adjustment events to the connections.
 * @param e java.awt.event.AdjustmentEvent
 */
public void adjustmentValueChanged(java.awt.event.AdjustmentEvent e) {
	// Each bar first updates its number label, then sends all three current values to the mockup,
	// so moving one bar keeps the other two colour components as they are.
	if (e.getSource() == getredBar()) 
		conn40(e);
	if (e.getSource() == getgreenBar()) 
		conn32(e);
	if (e.getSource() == getblueBar()) 
		conn34(e);
	if (e.getSource() == getredBar()) 
		conn45(e);
	if (e.getSource() == getgreenBar()) 
		conn41(e);
	if (e.getSource() == getblueBar()) 
		conn67(e);
}
private void conn100(java.awt.event.ActionEvent arg1) {
	try {
		// fireLMPrintDialog returns at once when no query has produced records yet.
		this.fireLMPrintDialog();
	} catch(java.lang.Throwable ivjExc) {this.handleException(ivjExc);}
}
/**
 * RepDBLoad.action --> RepDBLoad.setEnabled(Z)V
 * @param arg1 java.awt.event.ActionEvent
 */
private void conn101(java.awt.event.ActionEvent arg1) {
	try {
		// Keeps the button disabled while the following RepDBLoad handlers run; conn92 enables it
		// again as the last step.
		this.getRepDBLoad().setEnabled(false);
	} catch(java.lang.Throwable ivjExc) {this.handleException(ivjExc);}
}
/**
 * RepNameBrowse21.action --> LMRepSaveFileName.show()V
 * @param arg1 java.awt.event.ActionEvent
 */
private void conn102(java.awt.event.ActionEvent arg1) {
	try {
		this.getLMRepSaveFileName().show();
	} catch(java.lang.Throwable ivjExc) {this.handleException(ivjExc);}
}
/**
 * RepNameBrowse11.action --> LMRepLoadFileName.show()V
 * @param arg1 java.awt.event.ActionEvent
 */
private void conn103(java.awt.event.ActionEvent arg1) {
	try {
		this.getLMRepLoadFileName().show();
	} catch(java.lang.Throwable ivjExc) {this.handleException(ivjExc);}
}
/**
 * RepNameBrowse21.action --> MBReport.saveLMRepNameFill(String, String, String, TextField)
 * @param arg1 java.awt.event.ActionEvent
 */
private void conn104(java.awt.event.ActionEvent arg1) {
	try {
		// Directory and file come from the save dialog that has just closed; the text field
		// receives the full path minus its four-character extension.
		this.saveLMRepNameFill(this.getLMRepSaveFileName().getDirectory(), this.getLMRepSaveFileName().getFile(), "lmr", this.getTextField11());
	} catch(java.lang.Throwable ivjExc) {this.handleException(ivjExc);}
}
/**
 * LMFontStyle.item --> MBReport.updateRecordWidthInfo()V
 * @param arg1 java.awt.event.ItemEvent
 */
private void conn107(java.awt.event.ItemEvent arg1) {
	try {
		this.updateRecordWidthInfo();
	} catch(java.lang.Throwable ivjExc) {this.handleException(ivjExc);}
}
/**
 * RepNameBrowse1.action --> MBReport.nameFill(String, String, String, TextField)
 * @param arg1 java.awt.event.ActionEvent
 */
private void conn108(java.awt.event.ActionEvent arg1) {
	try {
		// A name not ending in "lmr" leaves TextField11 as it was, so conn120 then loads whatever
		// name the field already held.
		this.nameFill(this.getLMRepLoadFileName().getDirectory(), this.getLMRepLoadFileName().getFile(), "lmr", this.getTextField11());
	} catch(java.lang.Throwable ivjExc) {this.handleException(ivjExc);}
}
/**
 * PrinterUnitsChoice.item --> MBReport.updateMeasure(Ljava/awt/PrintJob;)V
 * @param arg1 java.awt.event.ItemEvent
 */
private void conn111(java.awt.event.ItemEvent arg1) {
	try {
		// myPrintJob is usually null here because definePJob ends its job, so updateMeasure
		// converts the stored page dimension into the newly chosen unit instead of asking a
		// printer.
		this.updateMeasure(this.myPrintJob);
	} catch(java.lang.Throwable ivjExc) {this.handleException(ivjExc);}
}
/**
 * LMSourceButton.action --> MBReport.fireSourceCodeBrowser()V
 * @param arg1 java.awt.event.ActionEvent
 */
private void conn112(java.awt.event.ActionEvent arg1) {
	try {
		this.fireSourceCodeBrowser();
	} catch(java.lang.Throwable ivjExc) {this.handleException(ivjExc);}
}
/**
 * RepNameBrowse211.action --> MBReport.savePageLayoutNameFill(String, String, String, TextField)
 * @param arg1 java.awt.event.ActionEvent
 */
private void conn113(java.awt.event.ActionEvent arg1) {
	try {
		// The page-layout save reads the same save dialog as the line-view save, because
		// RepNameBrowse211 opens that dialog.
		this.savePageLayoutNameFill(this.getLMRepSaveFileName().getDirectory(), this.getLMRepSaveFileName().getFile(), "rps", this.getTextField111());
	} catch(java.lang.Throwable ivjExc) {this.handleException(ivjExc);}
}
/**
 * RepNameBrowse11.action --> LMRepLoadFileName.dispose()V
 * @param arg1 java.awt.event.ActionEvent
 */
private void conn114(java.awt.event.ActionEvent arg1) {
	try {
		this.getLMRepLoadFileName().dispose();
	} catch(java.lang.Throwable ivjExc) {this.handleException(ivjExc);}
}
/**
 * RepNameBrowse11.action --> MBReport.nameFill(String, String, String, TextField)
 * @param arg1 java.awt.event.ActionEvent
 */
private void conn115(java.awt.event.ActionEvent arg1) {
	try {
		// Only names ending in "rps" are taken; the text keeps the path without ".rps", and
		// loadPageLayout adds it back.
		this.nameFill(this.getLMRepLoadFileName().getDirectory(), this.getLMRepLoadFileName().getFile(), "rps", this.getTextField111());
	} catch(java.lang.Throwable ivjExc) {this.handleException(ivjExc);}
}
/**
 * RepNameBrowse21.action --> MBReport.saveLMReport(Ljava/lang/String;)V
 * @param arg1 java.awt.event.ActionEvent
 */
private void conn118(java.awt.event.ActionEvent arg1) {
	try {
		// The text already lacks its extension; saveLMReport appends ".lmr" again, and an empty
		// field makes it return without writing.
		this.saveLMReport(this.getTextField11().getText());
	} catch(java.lang.Throwable ivjExc) {this.handleException(ivjExc);}
}
/**
 * RepNameBrowse1.action --> MBReport.loadLMReport(Ljava/lang/String;)V
 * @param arg1 java.awt.event.ActionEvent
 */
private void conn120(java.awt.event.ActionEvent arg1) {
	try {
		// Runs even when nameFill rejected the chosen file, in which case the previous text is
		// loaded; an empty field makes loadLMReport return at once.
		this.loadLMReport(this.getTextField11().getText());
	} catch(java.lang.Throwable ivjExc) {this.handleException(ivjExc);}
}
/**
 * RepNameBrowse11.action --> MBReport.loadPageLayout(Ljava/lang/String;)V
 * @param arg1 java.awt.event.ActionEvent
 */
private void conn129(java.awt.event.ActionEvent arg1) {
	try {
		// An empty text, as when no "rps" file has been chosen yet, makes loadPageLayout return
		// without changing the page setup.
		this.loadPageLayout(this.getTextField111().getText());
	} catch(java.lang.Throwable ivjExc) {this.handleException(ivjExc);}
}
/**
 * RepDBLoad.action --> DBFileName.show()V
 * @param arg1 java.awt.event.ActionEvent
 */
private void conn130(java.awt.event.ActionEvent arg1) {
	try {
		// FileDialog is modal, so show does not return until the user picks a file or cancels, and
		// the handlers after this one read the result.
		this.getDBFileName().show();
	} catch(java.lang.Throwable ivjExc) {this.handleException(ivjExc);}
}
/**
 * RepNameBrowse211.action --> LMRepSaveFileName.dispose()V
 * @param arg1 java.awt.event.ActionEvent
 */
private void conn132(java.awt.event.ActionEvent arg1) {
	try {
		this.getLMRepSaveFileName().dispose();
	} catch(java.lang.Throwable ivjExc) {this.handleException(ivjExc);}
}
/**
 * RepDBLoad.action --> DBFileName.dispose()V
 * @param arg1 java.awt.event.ActionEvent
 */
private void conn141(java.awt.event.ActionEvent arg1) {
	try {
		this.getDBFileName().dispose();
	} catch(java.lang.Throwable ivjExc) {this.handleException(ivjExc);}
}
/**
 * RepNameBrowse211.action --> MBReport.savePageLayout(Ljava/lang/String;)V
 * @param arg1 java.awt.event.ActionEvent
 */
private void conn147(java.awt.event.ActionEvent arg1) {
	try {
		this.savePageLayout(this.getTextField111().getText());
	} catch(java.lang.Throwable ivjExc) {this.handleException(ivjExc);}
}
/**
 * RepDBLoad.action --> MBReport.nameFill(String, String, String, TextField)
 * @param arg1 java.awt.event.ActionEvent
 */
private void conn15(java.awt.event.ActionEvent arg1) {
	try {
		// Keeps the path without its ".dat" suffix; conn29 passes exactly this text to connect.
		this.nameFill(this.getDBFileName().getDirectory(), this.getDBFileName().getFile(), "dat", this.getDBFileNameTF());
	} catch(java.lang.Throwable ivjExc) {this.handleException(ivjExc);}
}
/**
 * RepNameBrowse211.action --> LMRepSaveFileName.show()V
 * @param arg1 java.awt.event.ActionEvent
 */
private void conn161(java.awt.event.ActionEvent arg1) {
	try {
		this.getLMRepSaveFileName().show();
	} catch(java.lang.Throwable ivjExc) {this.handleException(ivjExc);}
}
private void conn19SetTarget() {
	try {
		// Together with conn20SetTarget this places both order checkboxes in one group, so only
		// one of ascending or descending can be checked.
		this.getOrderAscCB().setCheckboxGroup(this.getOrderAscDesc());
	} catch(java.lang.Throwable ivjExc) {this.handleException(ivjExc);}
}
private void conn20SetTarget() {
	try {
		this.getOrderDesCB().setCheckboxGroup(this.getOrderAscDesc());
	} catch(java.lang.Throwable ivjExc) {this.handleException(ivjExc);}
}
/**
 * RepDBLoad.action --> MBReport.fillRecStruct(Ljava/awt/Choice;)V
 * @param arg1 java.awt.event.ActionEvent
 */
private void conn21(java.awt.event.ActionEvent arg1) {
	try {
		// Refills both field choices from the connected database; fillRecStruct returns early,
		// leaving them as they were, when getdbinfo reports that no database is started.
		this.fillRecStruct(this.getIndexedFields());
	} catch(java.lang.Throwable ivjExc) {this.handleException(ivjExc);}
}
/**
 * StartQuery.action --> MBReport.fillRecordValues(String, Checkbox, String, Label)
 * @param arg1 java.awt.event.ActionEvent
 */
private void conn23(java.awt.event.ActionEvent arg1) {
	try {
		// With an empty IndexedFields choice getSelectedItem returns null, and that null is passed
		// on as the sort index.
		this.fillRecordValues(this.getQueryText().getText(), this.getOrderAscCB(), this.getIndexedFields().getSelectedItem(), this.getrecordsFoundLabel());
	} catch(java.lang.Throwable ivjExc) {this.handleException(ivjExc);}
}
/**
 * PrinterChoose.action --> MBReport.definePJob()V
 * @param arg1 java.awt.event.ActionEvent
 */
private void conn27(java.awt.event.ActionEvent arg1) {
	try {
		this.definePJob();
	} catch(java.lang.Throwable ivjExc) {this.handleException(ivjExc);}
}
/**
 * MBReport.windowClosed --> MBReport.terminateFrame()V
 * @param arg1 java.awt.event.WindowEvent
 */
private void conn28(java.awt.event.WindowEvent arg1) {
	try {
		// Runs after dispose has closed the window, as the last step of closing.
		this.terminateFrame();
	} catch(java.lang.Throwable ivjExc) {this.handleException(ivjExc);}
}
/**
 * RepDBLoad.action --> DB.connect(Ljava/lang/String;)
 * @param arg1 java.awt.event.ActionEvent
 */
private String conn29(java.awt.event.ActionEvent arg1) {
	try {
		// The connect result is returned, but actionPerformed ignores it; later steps learn of a
		// failed connection only through getdbinfo or status.
		return this.getDB().connect(this.getDBFileNameTF().getText());
	} catch(java.lang.Throwable ivjExc) {this.handleException(ivjExc);}
	// Reached only when connect threw and handleException printed the error.
	return null;
}
/**
 * greenBar.adjustmentValueChanged --> greenL.setText(Ljava/lang/String;)V
 * @param arg1 java.awt.event.AdjustmentEvent
 */
private void conn32(java.awt.event.AdjustmentEvent arg1) {
	try {
		this.getgreenL().setText(String.valueOf(this.getgreenBar().getValue()));
	} catch(java.lang.Throwable ivjExc) {this.handleException(ivjExc);}
}
/**
 * blueBar.adjustmentValueChanged --> blueL.setText(Ljava/lang/String;)V
 * @param arg1 java.awt.event.AdjustmentEvent
 */
private void conn34(java.awt.event.AdjustmentEvent arg1) {
	try {
		this.getblueL().setText(String.valueOf(this.getblueBar().getValue()));
	} catch(java.lang.Throwable ivjExc) {this.handleException(ivjExc);}
}
/**
 * redBar.adjustmentValueChanged --> redL.setText(Ljava/lang/String;)V
 * @param arg1 java.awt.event.AdjustmentEvent
 */
private void conn40(java.awt.event.AdjustmentEvent arg1) {
	try {
		this.getredL().setText(String.valueOf(this.getredBar().getValue()));
	} catch(java.lang.Throwable ivjExc) {this.handleException(ivjExc);}
}
/**
 * greenBar.adjustmentValueChanged --> LVMockup.changeMockupParameters(Ljava/lang/String;IIIZ)V
 * @param arg1 java.awt.event.AdjustmentEvent
 */
private void conn41(java.awt.event.AdjustmentEvent arg1) {
	try {
		// The three colour values and the Invisible state are sent together, tagged with the
		// section currently selected in SectionList.
		this.getLVMockup().changeMockupParameters(this.getSectionList().getSelectedItem(), this.getredBar().getValue(), this.getgreenBar().getValue(), this.getblueBar().getValue(), this.getInvisibleCB().getState());
	} catch(java.lang.Throwable ivjExc) {this.handleException(ivjExc);}
}
private void conn44SetTarget() {
	try {
		// Ascending is checked from the start, so queries run forward from record "1" until the
		// user picks descending.
		this.getOrderAscDesc().setSelectedCheckbox(this.getOrderAscCB());
	} catch(java.lang.Throwable ivjExc) {this.handleException(ivjExc);}
}
/**
 * redBar.adjustmentValueChanged --> LVMockup.changeMockupParameters(Ljava/lang/String;IIIZ)V
 * @param arg1 java.awt.event.AdjustmentEvent
 */
private void conn45(java.awt.event.AdjustmentEvent arg1) {
	try {
		this.getLVMockup().changeMockupParameters(this.getSectionList().getSelectedItem(), this.getredBar().getValue(), this.getgreenBar().getValue(), this.getblueBar().getValue(), this.getInvisibleCB().getState());
	} catch(java.lang.Throwable ivjExc) {this.handleException(ivjExc);}
}
/**
 * RepNameBrowse1.action --> LMRepLoadFileName.show()V
 * @param arg1 java.awt.event.ActionEvent
 */
private void conn5(java.awt.event.ActionEvent arg1) {
	try {
		this.getLMRepLoadFileName().show();
	} catch(java.lang.Throwable ivjExc) {this.handleException(ivjExc);}
}
/**
 * InvisibleCB.item --> LVMockup.changeMockupParameters(Ljava/lang/String;IIIZ)V
 * @param arg1 java.awt.event.ItemEvent
 */
private void conn53(java.awt.event.ItemEvent arg1) {
	try {
		// Toggling Invisible resends the current colours unchanged along with the new visibility
		// flag for the selected section.
		this.getLVMockup().changeMockupParameters(this.getSectionList().getSelectedItem(), this.getredBar().getValue(), this.getgreenBar().getValue(), this.getblueBar().getValue(), this.getInvisibleCB().getState());
	} catch(java.lang.Throwable ivjExc) {this.handleException(ivjExc);}
}
/**
 * SectionList.item --> MBReport.sectionChanged(Ljava/lang/String;)V
 * @param arg1 java.awt.event.ItemEvent
 */
private void conn59(java.awt.event.ItemEvent arg1) {
	try {
		// Refreshes bars, labels, the Invisible box and the font choices from the mockup's stored
		// values for the newly selected section.
		this.sectionChanged(this.getSectionList().getSelectedItem());
	} catch(java.lang.Throwable ivjExc) {this.handleException(ivjExc);}
}
/**
 * RepNameBrowse1.action --> LMRepLoadFileName.dispose()V
 * @param arg1 java.awt.event.ActionEvent
 */
private void conn6(java.awt.event.ActionEvent arg1) {
	try {
		this.getLMRepLoadFileName().dispose();
	} catch(java.lang.Throwable ivjExc) {this.handleException(ivjExc);}
}
/**
 * LMFontName.item --> LVMockup.changeMockupFonts(Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;)V
 * @param arg1 java.awt.event.ItemEvent
 */
private void conn61(java.awt.event.ItemEvent arg1) {
	try {
		// Name, style and size are passed as the texts shown in the three choices, e.g. size "14"
		// and style "Bold".
		this.getLVMockup().changeMockupFonts(this.getSectionList().getSelectedItem(), this.getLMFontName().getSelectedItem(), this.getLMFontStyle().getSelectedItem(), this.getLMFontSize().getSelectedItem());
	} catch(java.lang.Throwable ivjExc) {this.handleException(ivjExc);}
}
/**
 * LMFontStyle.item --> LVMockup.changeMockupFonts(Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;)V
 * @param arg1 java.awt.event.ItemEvent
 */
private void conn66(java.awt.event.ItemEvent arg1) {
	try {
		this.getLVMockup().changeMockupFonts(this.getSectionList().getSelectedItem(), this.getLMFontName().getSelectedItem(), this.getLMFontStyle().getSelectedItem(), this.getLMFontSize().getSelectedItem());
	} catch(java.lang.Throwable ivjExc) {this.handleException(ivjExc);}
}
/**
 * blueBar.adjustmentValueChanged --> LVMockup.changeMockupParameters(Ljava/lang/String;IIIZ)V
 * @param arg1 java.awt.event.AdjustmentEvent
 */
private void conn67(java.awt.event.AdjustmentEvent arg1) {
	try {
		this.getLVMockup().changeMockupParameters(this.getSectionList().getSelectedItem(), this.getredBar().getValue(), this.getgreenBar().getValue(), this.getblueBar().getValue(), this.getInvisibleCB().getState());
	} catch(java.lang.Throwable ivjExc) {this.handleException(ivjExc);}
}
/**
 * LMFontSize.item --> LVMockup.changeMockupFonts(Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;)V
 * @param arg1 java.awt.event.ItemEvent
 */
private void conn71(java.awt.event.ItemEvent arg1) {
	try {
		this.getLVMockup().changeMockupFonts(this.getSectionList().getSelectedItem(), this.getLMFontName().getSelectedItem(), this.getLMFontStyle().getSelectedItem(), this.getLMFontSize().getSelectedItem());
	} catch(java.lang.Throwable ivjExc) {this.handleException(ivjExc);}
}
/**
 * FieldsLM.item --> MBReport.fieldsLMChanged(I)V
 * @param arg1 java.awt.event.ItemEvent
 */
private void conn76(java.awt.event.ItemEvent arg1) {
	try {
		// The zero-based choice index is shifted by one inside fieldsLMChanged to skip the count
		// stored in entry 0.
		this.fieldsLMChanged(this.getFieldsLM().getSelectedIndex());
	} catch(java.lang.Throwable ivjExc) {this.handleException(ivjExc);}
}
/**
 * LMFontName.item --> MBReport.updateRecordWidthInfo()V
 * @param arg1 java.awt.event.ItemEvent
 */
private void conn86(java.awt.event.ItemEvent arg1) {
	try {
		this.updateRecordWidthInfo();
	} catch(java.lang.Throwable ivjExc) {this.handleException(ivjExc);}
}
/**
 * printItLM.item --> MBReport.updateLMFieldInfo(I)V
 * @param arg1 java.awt.event.ItemEvent
 */
private void conn88(java.awt.event.ItemEvent arg1) {
	try {
		// Toggling print it stores the length text, print flag and alignment of the selected field
		// together.
		this.updateLMFieldInfo(this.getFieldsLM().getSelectedIndex());
	} catch(java.lang.Throwable ivjExc) {this.handleException(ivjExc);}
}
/**
 * LMUnitsChoice.item --> MBReport.updateRecordWidthInfo()V
 * @param arg1 java.awt.event.ItemEvent
 */
private void conn89(java.awt.event.ItemEvent arg1) {
	try {
		this.updateRecordWidthInfo();
	} catch(java.lang.Throwable ivjExc) {this.handleException(ivjExc);}
}
/**
 * LMArrangeButton.action --> MBReport.fireArrangeFieldsDialog()V
 * @param arg1 java.awt.event.ActionEvent
 */
private void conn90(java.awt.event.ActionEvent arg1) {
	try {
		this.fireArrangeFieldsDialog();
	} catch(java.lang.Throwable ivjExc) {this.handleException(ivjExc);}
}
/**
 * Button1.action --> MBReport.fireLVPreview()V
 * @param arg1 java.awt.event.ActionEvent
 */
private void conn91(java.awt.event.ActionEvent arg1) {
	try {
		this.fireLVPreview();
	} catch(java.lang.Throwable ivjExc) {this.handleException(ivjExc);}
}
/**
 * RepDBLoad.action --> RepDBLoad.setEnabled(Z)V
 * @param arg1 java.awt.event.ActionEvent
 */
private void conn92(java.awt.event.ActionEvent arg1) {
	try {
		this.getRepDBLoad().setEnabled(true);
	} catch(java.lang.Throwable ivjExc) {this.handleException(ivjExc);}
}
/**
 * RepNameBrowse21.action --> LMRepSaveFileName.dispose()V
 * @param arg1 java.awt.event.ActionEvent
 */
private void conn93(java.awt.event.ActionEvent arg1) {
	try {
		this.getLMRepSaveFileName().dispose();
	} catch(java.lang.Throwable ivjExc) {this.handleException(ivjExc);}
}
/**
 * charsMaxLM.textValueChanged --> MBReport.updateLMFieldInfo(I)V
 * @param arg1 java.awt.event.TextEvent
 */
private void conn94(java.awt.event.TextEvent arg1) {
	try {
		// Fires on every edit, so each partly typed number is stored at once, e.g. typing "25"
		// stores 2 and then 25.
		this.updateLMFieldInfo(this.getFieldsLM().getSelectedIndex());
	} catch(java.lang.Throwable ivjExc) {this.handleException(ivjExc);}
}
/**
 * LMAlignmentChoice.item --> MBReport.updateLMFieldInfo(I)V
 * @param arg1 java.awt.event.ItemEvent
 */
private void conn96(java.awt.event.ItemEvent arg1) {
	try {
		this.updateLMFieldInfo(this.getFieldsLM().getSelectedIndex());
	} catch(java.lang.Throwable ivjExc) {this.handleException(ivjExc);}
}
/**
 * LMFontSize.item --> MBReport.updateRecordWidthInfo()V
 * @param arg1 java.awt.event.ItemEvent
 */
private void conn98(java.awt.event.ItemEvent arg1) {
	try {
		this.updateRecordWidthInfo();
	} catch(java.lang.Throwable ivjExc) {this.handleException(ivjExc);}
}
/**
 * MBReport.windowClosing --> MBReport.dispose()V
 */
private void connEtoC1(java.awt.event.WindowEvent arg1) {
	try {
		// dispose makes AWT deliver windowClosed, which then calls terminateFrame through conn28.
		this.dispose();
	} catch(java.lang.Throwable ivjExc) {this.handleException(ivjExc);}
}
/**
 * RepNameBrowse111.action --> MBReport.fillFileName(Ljava/awt/FileDialog;Ljava/awt/TextField;)V
 * @param arg1 java.awt.event.ActionEvent
 */
private void connEtoC2(java.awt.event.ActionEvent arg1) {
	try {
		this.fillFileName(this.getFVRepLoadFileName(), this.getTextField1111());
	} catch(java.lang.Throwable ivjExc) {this.handleException(ivjExc);}
}
/**
 * RepNameBrowse111.action --> FVRepLoadFileName.show()V
 * @param arg1 java.awt.event.ActionEvent
 */
private void connEtoM1(java.awt.event.ActionEvent arg1) {
	try {
		this.getFVRepLoadFileName().show();
	} catch(java.lang.Throwable ivjExc) {this.handleException(ivjExc);}
}
/**
 * Asks for a print job to read the page dimension and resolution, then ends it.
 */
public void definePJob() {
	// Any job left open by a print request is ended first, because the new job replaces it.
	if (myPrintJob != null) {
		myPrintJob.end();
		myPrintJob = null;
	}
	// Shows the platform print dialog; it returns null when the user cancels, which leaves the
	// page dimension and resolution at their previous values.
	myPrintJob = this.getToolkit().getPrintJob(this, "Select print options",null);
	if (myPrintJob != null) {
		// The mockup receives the printer's graphics context before measuring and the width
		// refresh below.
		getLVMockup().setGraphicContext(myPrintJob.getGraphics());
		this.updateMeasure(myPrintJob);
		this.updateRecordWidthInfo();
		// The job is ended right after reading it, so nothing is printed; only the stored page
		// dimension and PageResolution remain.
		myPrintJob.end();
		myPrintJob = null;
	}
}
public void dispose() {
    super.dispose();
}
/**
 * Shows the settings of the selected field.
 * @param field int
 */
private void fieldsLMChanged(int field) {
	// No structure is loaded yet, so there is nothing to show.
	if (fieldLength == null)
		return;
	// Choice index 0 is field 1 because entry 0 of each array holds the count; picking the third
	// field (index 2) reads entry 3.
	getcharsMaxLM().setText(fieldLength[field + 1]);
	getprintItLM().setState(printIt[field + 1]);
	getLMAlignmentChoice().select(fAlign[field + 1]);
}
private void fillFileName(java.awt.FileDialog fd, java.awt.TextField tf) {
	RXFile rxf = new RXFile(); 
	String sep = System.getProperty("file.separator");
	String dir;

	// Cancel leaves getFile null, and then neither the text field nor customForm changes.
	if (fd.getFile() == null)
		return;
	//Append the separator only if the directory doesn't end with it
	if (!fd.getDirectory().endsWith(sep))
		dir = fd.getDirectory() + sep;
	else
		dir = fd.getDirectory();
	dir = dir + fd.getFile();
	// The suffix check ignores case, so "Form.MFR" and "form.mfr" both pass; any other file leaves
	// the text field and customForm unchanged.
	if (!dir.toUpperCase().endsWith(".MFR"))
		return;
	tf.setText(dir);
	// customForm briefly holds the full path, which the stream call below opens.
	customForm = dir;
	//Read the whole form file into customForm
	rxf.stream(new Rexx(this.customForm), new Rexx("c"),new Rexx("open read"));
	// Reads from position 0 as many characters as the size query reports, replacing the path in
	// customForm with the file's whole text.
	customForm = rxf.charin(0L,rxf.stream(new Rexx("c"),new Rexx("query size")).toint()).toString();
	// The file is closed once its contents are held in customForm.
	rxf.stream(new Rexx("c"),new Rexx("close"));
}
/**
 * Returns without querying only when the local database is not started and no MaxBase instance was
 * given. Ascending starts from record "1", descending from "*", the last. MBaseActive decides whether the
 * records come from the local database or from MBInstance.
 */
private void fillRecordValues(String query, java.awt.Checkbox ascending, String sortindex, java.awt.Label found) {
	boolean bForward = true;
	Integer IFound = null;

	// The local database status is checked even when MBaseActive is true; the query goes on if
	// either source is available.
	if ((getDB().status().equalsIgnoreCase("DBNOTSTARTED:")) && (MBInstance == null))
		return;
	bForward = ascending.getState();
	String startFrom;
	if (bForward)
		startFrom = "1";
	else
		startFrom = "*";
	// The same arguments go to either source: sort field, "ALL", the start record and the
	// direction.
	if (!MBaseActive)
		sRecValues = ivjDB.loadrecwithfilter(sortindex,"ALL",startFrom, bForward, query);
	else
		sRecValues = MBInstance.loadRecWithFilter(sortindex,"ALL",startFrom, bForward, query);
	// The mockup receives the result even when it is null, dropping records from any earlier
	// query.
	getLVMockup().setRecordValue(sRecValues);
	//The number of records found is in sRecValues[0][1]
	IFound = new Integer(sRecValues == null ? "0" : sRecValues[0][1]);
	found.setText(IFound.toString());
	// Recomputes the width label and, when the page size is known, the page count for the new
	// number of records.
	this.updateRecordWidthInfo();
}
/**
 * Loads the record structure of the connected database.
 * @param chIndexedFields java.awt.Choice
 */
private void fillRecStruct(java.awt.Choice chIndexedFields) {
	// The structure is always read from the local database, whether or not a MaxBase instance is
	// active.
	sRecordStr = this.getDB().getdbinfo();
	if (sRecordStr[0][0].equalsIgnoreCase("DBNOTSTARTED:"))
		return;
	// Each array is sized count plus one so that field i sits at index i; a database with 3 fields
	// gives arrays of length 4.
	this.fieldLength = new String[this.stringToInt(sRecordStr[0][0])+1];
	this.fLength = new int[this.stringToInt(sRecordStr[0][0])+1];
	this.fAlign = new int[this.stringToInt(sRecordStr[0][0])+1];
	this.fNames = new String[this.stringToInt(sRecordStr[0][0])+1];
	fNames[0] = sRecordStr[0][0]; //record
	fieldLength[0] = sRecordStr[0][0];
	fLength[0] = this.stringToInt(sRecordStr[0][0]); //number of fields
	//	printIt holds one entry per field plus entry 0
	printIt = new boolean[this.stringToInt(sRecordStr[0][0])+1];
	int fields = fLength[0]; //remember: sRecordStr[0][0] is a String!
	// With zero fields both choices keep their old entries; the steps after the loop read row 1,
	// so they expect at least one field.
	if (fields > 0) {
		// Both choices are emptied first so that loading a second database does not add its names
		// after the first one's.
		this.getIndexedFields().removeAll();
		getFieldsLM().removeAll();
		for (int i = 1;i<=fields;i++) {
			getFieldsLM().addItem(sRecordStr[i][1]);
			fNames[i] = new String(sRecordStr[i][1]);
			fieldLength[i] = sRecordStr[i][0];
			fLength[i] = this.stringToInt(sRecordStr[i][0]);
			fAlign[i] = 0; //Choice initialized at "left"
			printIt[i] = true; //No. 0 refers to the RECORD! Everything initialized to Checkbox.getState = true
			//Only fields not marked "N" go into the index choice
			if (!sRecordStr[i][2].startsWith("N"))
				getIndexedFields().addItem(sRecordStr[i][1]);
		}
	}
	// Reset so that the next arrangement is rebuilt from the new field names and not kept from the
	// previous database.
	fArrangements = null;
	//Finally, the first field is selected:
	getFieldsLM().select(sRecordStr[1][1]);
	// Shows "left", matching the alignment 0 given to every field in the loop.
	getLMAlignmentChoice().select(0);
	getcharsMaxLM().setText(fieldLength[1]);
	getprintItLM().setState(true);
	//Updating arrays in LVMockup:
	getLVMockup().setFieldName(fNames);
	getLVMockup().setFieldLength(fLength);
	getLVMockup().setFieldVisible(printIt);
	// Records from an earlier query are dropped because they belong to the old structure.
	getLVMockup().setRecordValue(null);
	this.getTotLenLabel().setText(String.valueOf(getLVMockup().getMaxHorEnc()));
	// The records-found count reads 0 until the next query.
	this.getrecordsFoundLabel().setText("0");
}
private void fireArrangeFieldsDialog() {
	// A null fNames means no structure is loaded, so no dialog is opened.
	if (fNames == null)
		return;
	this.initFArrangements();
	// The dialog receives the arrangement array itself; a new dialog replaces any earlier one in
	// the field on every click.
	ivjLMArrangeFieldsDialog = new LMFieldArrange(this, "Arrange Fields", false, fArrangements);
}
private void fireLMPrintDialog() {
	// Page settings are read before the early return, from the Page Setup tab's current values.
	PageSettings ps = getPSetup().getPSettings();
	
	if (sRecValues == null)
		return;
	
	// Ends a job left open by an earlier print request before a new one is requested.
	if (myPrintJob != null) {
		myPrintJob.end();
		myPrintJob = null;
	}
	// A cancelled print dialog returns null, and then no job stays open and no printing dialog
	// appears.
	myPrintJob = this.getToolkit().getPrintJob(this, "Select print options",null);
	if (myPrintJob == null)
		return;
	// The page size is stored first because all the offsets below are derived from it.
	ivjPageDimension = myPrintJob.getPageDimension();
	// Set LineViewMockup:
	getLVMockup().setXOffset(ps.getLeftMargin());
	// Records start below the top margin plus the header band, e.g. margin 36 plus header 20 gives
	// 56.
	getLVMockup().setYOffset(ps.getTopMargin() + ps.getHeaderHeight());
	// Printable width, e.g. a page 612 wide with left and right margins of 36 gives 540.
	getLVMockup().setMaxHorEnc(getPageDimension().width - ps.getRightMargin() - ps.getLeftMargin());
	// Printable length, e.g. height 792 minus top 36, header 20, bottom 36 and footer 20 gives
	// 680.
	getLVMockup().setPageLength(getPageDimension().height - ps.getTopMargin() - ps.getHeaderHeight() - ps.getBottomMargin() - ps.getFooterHeight());
	//This call sets the FormViewPanel resolution and the PSetup resolution
	this.updateMeasure(myPrintJob);
	this.updateRecordWidthInfo();
	//Initialize arrangements;
	this.initFArrangements();
	getLVMockup().setFieldArrangement(fArrangements);
	// The job stays open after this method; printLMPage draws each page into it, and flushPages or
	// the next request ends it.
	getTotPagesLabel2().setText(String.valueOf(getLVMockup().getNumberOfPages()));
	//The dialog knows how many pages are to be printed
	ivjLMPrintingDialog = new BeforePrinting(this, false, getLVMockup().getNumberOfPages());
}
private void fireLVPreview() {
	PageSettings ps = this.getPSetup().getPSettings();
	
	if (sRecValues == null) return;
	// When no page size is known yet, the user is asked once for a printer; cancelling leaves the
	// dimension null and the preview is skipped.
	if (this.getPageDimension() == null) this.definePJob();
	if (this.getPageDimension() == null) return;
	//Set LineViewMockup:
	getLVMockup().setXOffset(ps.getLeftMargin());
	getLVMockup().setYOffset(ps.getTopMargin() + ps.getHeaderHeight());
	// Same printable width and length as in fireLMPrintDialog, so preview and print paginate
	// alike.
	getLVMockup().setMaxHorEnc(getPageDimension().width - ps.getRightMargin() - ps.getLeftMargin());
	getLVMockup().setPageLength(getPageDimension().height - ps.getTopMargin() - ps.getBottomMargin() - ps.getHeaderHeight() - ps.getFooterHeight());
	getTotPagesLabel2().setText(String.valueOf(getLVMockup().getNumberOfPages()));
	this.initFArrangements();
	getLVMockup().setFieldArrangement(fArrangements);
	if (this.getPageDimension() == null) return;
	// A new preview window is built each time; it shares this frame's mockup object and page
	// settings.
	ivjLVPreviewDialog = new LineViewPreview("Preview");
	ivjLVPreviewDialog.setNumOfPages(getLVMockup().getNumberOfPages());
	ivjLVPreviewDialog.setPageWidth(this.getPageDimension().width);
	ivjLVPreviewDialog.setPageHeight(this.getPageDimension().height);
	ivjLVPreviewDialog.setLVMockup(getLVMockup());
	ivjLVPreviewDialog.setPSettings(this.getPSetup().getPSettings());
	ivjLVPreviewDialog.setupeverything();
	ivjLVPreviewDialog.setVisible(true);
}
/**
 * Method to support listener events.
 * @param propertyName java.lang.String
 * @param oldValue java.lang.Object
 * @param newValue java.lang.Object
 */
public void firePropertyChange(String propertyName, Object oldValue, Object newValue) {
	// propertyChange is transient and can be null after deserialization, and then no event is
	// sent.
	if (propertyChange != null) propertyChange.firePropertyChange(propertyName, oldValue, newValue);
}
private void fireSourceCodeBrowser() {
	this.initFArrangements();
	getLVMockup().setFieldArrangement(fArrangements);
	// The viewer gets the mockup after its arrangement is set, so what it shows follows the
	// current field order.
	ivjLMSourcePreview = new LMSourceCodeViewer(ivjLVMockup);
	ivjLMSourcePreview.show();
}
public void flushPages() {
	// Ends the job left open by fireLMPrintDialog; does nothing when no job is open.
	if (myPrintJob == null) return;
	myPrintJob.end();
	myPrintJob = null;
}
public boolean getBApplication() {
	return fieldBApplication;
}
/**
 * Return the blueBar property value.
 * @return java.awt.Scrollbar
 */
private java.awt.Scrollbar getblueBar() {
	if (ivjblueBar == null) {
		try {
			ivjblueBar = new java.awt.Scrollbar();
			ivjblueBar.setName("blueBar");
			// A default Scrollbar has a visible amount of 10, so a maximum of 265 lets the value
			// reach 265 − 10 = 255, the top of a colour component.
			ivjblueBar.setMaximum(265);
			ivjblueBar.setBounds(85, 66, 20, 125);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjblueBar;
}
/**
 * Return the blueL property value.
 * @return java.awt.Label
 */
private java.awt.Label getblueL() {
	if (ivjblueL == null) {
		try {
			ivjblueL = new java.awt.Label();
			ivjblueL.setName("blueL");
			ivjblueL.setAlignment(java.awt.Label.CENTER);
			// Starts at "0", matching the bar's initial value, until sectionChanged writes the
			// real component.
			ivjblueL.setText("0");
			ivjblueL.setBounds(83, 194, 24, 30);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjblueL;
}
/**
 * Return the Button1 property value.
 * @return java.awt.Button
 */
private java.awt.Button getButton1() {
	if (ivjButton1 == null) {
		try {
			ivjButton1 = new java.awt.Button();
			ivjButton1.setName("Button1");
			ivjButton1.setBounds(357, 377, 80, 30);
			ivjButton1.setLabel("Preview");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjButton1;
}
/**
 * Return the Button2 property value.
 * @return java.awt.Button
 */
private java.awt.Button getButton2() {
	if (ivjButton2 == null) {
		try {
			ivjButton2 = new java.awt.Button();
			ivjButton2.setName("Button2");
			ivjButton2.setBounds(452, 377, 75, 30);
			ivjButton2.setLabel("Print..");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjButton2;
}
/**
 * Return the charsMaxLM property value.
 * @return java.awt.TextField
 */
private java.awt.TextField getcharsMaxLM() {
	if (ivjcharsMaxLM == null) {
		try {
			ivjcharsMaxLM = new java.awt.TextField();
			ivjcharsMaxLM.setName("charsMaxLM");
			ivjcharsMaxLM.setBackground(new java.awt.Color(255, 255, 204));
			ivjcharsMaxLM.setBounds(186, 7, 46, 26);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjcharsMaxLM;
}
/**
 * Return the DB property value.
 * @return JRXDbase
 */
private JRXDbase getDB() {
	if (ivjDB == null) {
		try {
			// Created without a file; conn29 later connects it to the chosen database name.
			ivjDB = new JRXDbase();
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjDB;
}
/**
 * Return the DBFileName property value.
 * @return java.awt.FileDialog
 */
private java.awt.FileDialog getDBFileName() {
	if (ivjDBFileName == null) {
		try {
			ivjDBFileName = new java.awt.FileDialog(this);
			ivjDBFileName.setName("DBFileName");
			ivjDBFileName.setLayout(null);
			// addNotify gives the frame its native peer before the file dialog is used with it as
			// parent.
			this.addNotify();
			ivjDBFileName.setTitle("Select a *.dat file to be opened");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjDBFileName;
}
/**
 * Return the DBFileNameTF property value.
 * @return java.awt.TextField
 */
private java.awt.TextField getDBFileNameTF() {
	if (ivjDBFileNameTF == null) {
		try {
			ivjDBFileNameTF = new java.awt.TextField();
			ivjDBFileNameTF.setName("DBFileNameTF");
			ivjDBFileNameTF.setBackground(new java.awt.Color(255, 255, 204));
			ivjDBFileNameTF.setBounds(133, 107, 379, 25);
			// Not editable, so the name can come only from the file dialog, the constructor or a
			// loaded report.
			ivjDBFileNameTF.setEditable(false);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjDBFileNameTF;
}
/**
 * Return the DBPanel property value.
 * @return java.awt.Panel
 */
private java.awt.Panel getDBPanel() {
	if (ivjDBPanel == null) {
		try {
			ivjDBPanel = new java.awt.Panel();
			ivjDBPanel.setName("DBPanel");
			// Null layout, so every child is placed by its own setBounds values.
			ivjDBPanel.setLayout(null);
			getDBPanel().add(getRepDBLoad(), getRepDBLoad().getName());
			getDBPanel().add(getDBFileNameTF(), getDBFileNameTF().getName());
			getDBPanel().add(getIndexedFields(), getIndexedFields().getName());
			getDBPanel().add(getSortingIndex(), getSortingIndex().getName());
			getDBPanel().add(getOrderAscCB(), getOrderAscCB().getName());
			getDBPanel().add(getOrderDesCB(), getOrderDesCB().getName());
			getDBPanel().add(getLabel4(), getLabel4().getName());
			getDBPanel().add(getrecordsFoundLabel(), getrecordsFoundLabel().getName());
			getDBPanel().add(getStartQuery(), getStartQuery().getName());
			getDBPanel().add(getQueryText(), getQueryText().getName());
			getDBPanel().add(getLabel2(), getLabel2().getName());
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjDBPanel;
}
/**
 * Return the FieldsLM property value.
 * @return java.awt.Choice
 */
private java.awt.Choice getFieldsLM() {
	if (ivjFieldsLM == null) {
		try {
			ivjFieldsLM = new java.awt.Choice();
			ivjFieldsLM.setName("FieldsLM");
			ivjFieldsLM.setBackground(new java.awt.Color(255, 253, 204));
			ivjFieldsLM.setBounds(49, 7, 129, 26);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjFieldsLM;
}
public String getFormInitString() {
	return this.customForm;
}
/**
 * Return the FormViewPanel property value.
 * @return FormViewCustomizer
 */
private FormViewCustomizer getFormViewPanel() {
	if (ivjFormViewPanel == null) {
		try {
			ivjFormViewPanel = new FormViewCustomizer();
			ivjFormViewPanel.setName("FormViewPanel");
			// The form customizer keeps a reference back to this frame, which can return the form
			// text through getFormInitString.
			ivjFormViewPanel.setMBRepAncestor(this);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjFormViewPanel;
}
/**
 * Return the FVRepLoadFileName property value.
 * @return java.awt.FileDialog
 */
private java.awt.FileDialog getFVRepLoadFileName() {
	if (ivjFVRepLoadFileName == null) {
		try {
			ivjFVRepLoadFileName = new java.awt.FileDialog(this);
			ivjFVRepLoadFileName.setName("FVRepLoadFileName");
			ivjFVRepLoadFileName.setLayout(null);
			this.addNotify();
			ivjFVRepLoadFileName.setTitle("Please choose a .mfr file");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjFVRepLoadFileName;
}
/**
 * Return the greenBar property value.
 * @return java.awt.Scrollbar
 */
private java.awt.Scrollbar getgreenBar() {
	if (ivjgreenBar == null) {
		try {
			ivjgreenBar = new java.awt.Scrollbar();
			ivjgreenBar.setName("greenBar");
			ivjgreenBar.setMaximum(265);
			ivjgreenBar.setBounds(52, 66, 20, 125);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjgreenBar;
}
/**
 * Return the greenL property value.
 * @return java.awt.Label
 */
private java.awt.Label getgreenL() {
	if (ivjgreenL == null) {
		try {
			ivjgreenL = new java.awt.Label();
			ivjgreenL.setName("greenL");
			ivjgreenL.setAlignment(java.awt.Label.CENTER);
			ivjgreenL.setText("0");
			ivjgreenL.setBounds(50, 194, 24, 30);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjgreenL;
}
/**
 * Return the IndexedFields property value.
 * @return java.awt.Choice
 */
private java.awt.Choice getIndexedFields() {
	if (ivjIndexedFields == null) {
		try {
			ivjIndexedFields = new java.awt.Choice();
			ivjIndexedFields.setName("IndexedFields");
			ivjIndexedFields.setBackground(new java.awt.Color(255, 255, 204));
			ivjIndexedFields.setBounds(138, 154, 169, 24);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjIndexedFields;
}
/**
 * Return the InvisibleCB property value.
 * @return java.awt.Checkbox
 */
private java.awt.Checkbox getInvisibleCB() {
	if (ivjInvisibleCB == null) {
		try {
			ivjInvisibleCB = new java.awt.Checkbox();
			ivjInvisibleCB.setName("InvisibleCB");
			ivjInvisibleCB.setBounds(20, 227, 83, 25);
			ivjInvisibleCB.setLabel("Invisible");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjInvisibleCB;
}
/**
 * Return the Label1 property value.
 * @return java.awt.Label
 */
private java.awt.Label getLabel1() {
	if (ivjLabel1 == null) {
		try {
			ivjLabel1 = new java.awt.Label();
			ivjLabel1.setName("Label1");
			// Style 3 is Font.BOLD | Font.ITALIC, i.e. 1 | 2.
			ivjLabel1.setFont(new java.awt.Font("dialog", 3, 14));
			ivjLabel1.setText("Line Mode Report Customization");
			ivjLabel1.setBounds(14, 10, 261, 30);
			ivjLabel1.setForeground(java.awt.Color.blue);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjLabel1;
}
/**
 * Return the Label10 property value.
 * @return java.awt.Label
 */
private java.awt.Label getLabel10() {
	if (ivjLabel10 == null) {
		try {
			ivjLabel10 = new java.awt.Label();
			ivjLabel10.setName("Label10");
			ivjLabel10.setText("Total Width");
			ivjLabel10.setBounds(35, 338, 81, 23);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjLabel10;
}
/**
 * Return the Label12 property value.
 * @return java.awt.Label
 */
private java.awt.Label getLabel12() {
	if (ivjLabel12 == null) {
		try {
			ivjLabel12 = new java.awt.Label();
			ivjLabel12.setName("Label12");
			ivjLabel12.setFont(new java.awt.Font("dialog", 1, 14));
			ivjLabel12.setAlignment(java.awt.Label.CENTER);
			ivjLabel12.setText("Test Window");
			ivjLabel12.setBounds(379, 110, 125, 15);
			ivjLabel12.setForeground(java.awt.Color.blue);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjLabel12;
}
/**
 * Return the Label2 property value.
 * @return java.awt.Label
 */
private java.awt.Label getLabel2() {
	if (ivjLabel2 == null) {
		try {
			ivjLabel2 = new java.awt.Label();
			ivjLabel2.setName("Label2");
			ivjLabel2.setText("Please enter a filter and press 'Query' to load the records");
			ivjLabel2.setBounds(137, 233, 377, 23);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjLabel2;
}
/**
 * Return the Label3 property value.
 * @return java.awt.Label
 */
private java.awt.Label getLabel3() {
	if (ivjLabel3 == null) {
		try {
			ivjLabel3 = new java.awt.Label();
			ivjLabel3.setName("Label3");
			ivjLabel3.setAlignment(java.awt.Label.CENTER);
			ivjLabel3.setText("R");
			ivjLabel3.setBounds(17, 41, 21, 26);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjLabel3;
}
/**
 * Return the Label31 property value.
 * @return java.awt.Label
 */
private java.awt.Label getLabel31() {
	if (ivjLabel31 == null) {
		try {
			ivjLabel31 = new java.awt.Label();
			ivjLabel31.setName("Label31");
			ivjLabel31.setAlignment(java.awt.Label.CENTER);
			ivjLabel31.setText("G");
			ivjLabel31.setBounds(53, 41, 21, 26);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjLabel31;
}
/**
 * Return the Label32 property value.
 * @return java.awt.Label
 */
private java.awt.Label getLabel32() {
	if (ivjLabel32 == null) {
		try {
			ivjLabel32 = new java.awt.Label();
			ivjLabel32.setName("Label32");
			ivjLabel32.setAlignment(java.awt.Label.CENTER);
			ivjLabel32.setText("B");
			ivjLabel32.setBounds(86, 41, 21, 26);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjLabel32;
}
/**
 * Return the Label4 property value.
 * @return java.awt.Label
 */
private java.awt.Label getLabel4() {
	if (ivjLabel4 == null) {
		try {
			ivjLabel4 = new java.awt.Label();
			ivjLabel4.setName("Label4");
			ivjLabel4.setFont(new java.awt.Font("dialog", 2, 14));
			ivjLabel4.setText("Number of records found by the query");
			ivjLabel4.setBounds(56, 278, 346, 47);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjLabel4;
}
/**
 * Return the Label5 property value.
 * @return java.awt.Label
 */
private java.awt.Label getLabel5() {
	if (ivjLabel5 == null) {
		try {
			ivjLabel5 = new java.awt.Label();
			ivjLabel5.setName("Label5");
			ivjLabel5.setText("aligned");
			ivjLabel5.setBounds(399, 7, 53, 26);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjLabel5;
}
/**
 * Return the Label6 property value.
 * @return java.awt.Label
 */
private java.awt.Label getLabel6() {
	if (ivjLabel6 == null) {
		try {
			ivjLabel6 = new java.awt.Label();
			ivjLabel6.setName("Label6");
			ivjLabel6.setAlignment(java.awt.Label.CENTER);
			ivjLabel6.setText("Font");
			ivjLabel6.setBounds(342, 18, 43, 27);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjLabel6;
}
/**
 * Return the Label61 property value.
 * @return java.awt.Label
 */
private java.awt.Label getLabel61() {
	if (ivjLabel61 == null) {
		try {
			ivjLabel61 = new java.awt.Label();
			ivjLabel61.setName("Label61");
			ivjLabel61.setAlignment(java.awt.Label.CENTER);
			ivjLabel61.setText("Style");
			ivjLabel61.setBounds(343, 47, 42, 25);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjLabel61;
}
/**
 * Return the Label62 property value.
 * @return java.awt.Label
 */
private java.awt.Label getLabel62() {
	if (ivjLabel62 == null) {
		try {
			ivjLabel62 = new java.awt.Label();
			ivjLabel62.setName("Label62");
			ivjLabel62.setAlignment(java.awt.Label.CENTER);
			ivjLabel62.setText("Size");
			ivjLabel62.setBounds(345, 75, 35, 24);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjLabel62;
}
/**
 * Return the Label7 property value.
 * @return java.awt.Label
 */
private java.awt.Label getLabel7() {
	if (ivjLabel7 == null) {
		try {
			ivjLabel7 = new java.awt.Label();
			ivjLabel7.setName("Label7");
			ivjLabel7.setText("Section to edit:");
			ivjLabel7.setBounds(136, 43, 125, 23);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjLabel7;
}
/**
 * Return the Label8 property value.
 * @return java.awt.Label
 */
private java.awt.Label getLabel8() {
	if (ivjLabel8 == null) {
		try {
			ivjLabel8 = new java.awt.Label();
			ivjLabel8.setName("Label8");
			ivjLabel8.setText("Field:");
			ivjLabel8.setBounds(8, 7, 34, 26);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjLabel8;
}
/**
 * Return the Label9 property value.
 * @return java.awt.Label
 */
private java.awt.Label getLabel9() {
	if (ivjLabel9 == null) {
		try {
			ivjLabel9 = new java.awt.Label();
			ivjLabel9.setName("Label9");
			ivjLabel9.setText("chars max.");
			ivjLabel9.setBounds(245, 7, 74, 26);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjLabel9;
}
/**
 * Return the LALineModeReports property value.
 * @return java.awt.Label
 */
private java.awt.Label getLALineModeReports() {
	if (ivjLALineModeReports == null) {
		try {
			ivjLALineModeReports = new java.awt.Label();
			ivjLALineModeReports.setName("LALineModeReports");
			ivjLALineModeReports.setText("Line View Reports");
			ivjLALineModeReports.setBackground(java.awt.Color.lightGray);
			ivjLALineModeReports.setForeground(java.awt.Color.blue);
			ivjLALineModeReports.setFont(new java.awt.Font("dialog", 0, 14));
			ivjLALineModeReports.setAlignment(java.awt.Label.CENTER);
			ivjLALineModeReports.setBounds(171, 54, 201, 21);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjLALineModeReports;
}
/**
 * Return the LAPageSettings property value.
 * @return java.awt.Label
 */
private java.awt.Label getLAPageSettings() {
	if (ivjLAPageSettings == null) {
		try {
			ivjLAPageSettings = new java.awt.Label();
			ivjLAPageSettings.setName("LAPageSettings");
			ivjLAPageSettings.setText("Page Settings");
			ivjLAPageSettings.setBackground(java.awt.Color.lightGray);
			ivjLAPageSettings.setForeground(java.awt.Color.blue);
			ivjLAPageSettings.setFont(new java.awt.Font("dialog", 0, 14));
			ivjLAPageSettings.setAlignment(java.awt.Label.CENTER);
			ivjLAPageSettings.setBounds(172, 125, 201, 21);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjLAPageSettings;
}
/**
 * Return the LAPageSettings1 property value.
 * @return java.awt.Label
 */
private java.awt.Label getLAPageSettings1() {
	if (ivjLAPageSettings1 == null) {
		try {
			ivjLAPageSettings1 = new java.awt.Label();
			ivjLAPageSettings1.setName("LAPageSettings1");
			ivjLAPageSettings1.setText("Form View Reports");
			ivjLAPageSettings1.setBackground(java.awt.Color.lightGray);
			ivjLAPageSettings1.setForeground(java.awt.Color.blue);
			ivjLAPageSettings1.setFont(new java.awt.Font("dialog", 0, 14));
			ivjLAPageSettings1.setAlignment(java.awt.Label.CENTER);
			ivjLAPageSettings1.setBounds(171, 196, 201, 21);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjLAPageSettings1;
}
/**
 * Return the LineModePanel property value.
 * @return java.awt.Panel
 */
private java.awt.Panel getLineModePanel() {
	if (ivjLineModePanel == null) {
		try {
			ivjLineModePanel = new java.awt.Panel();
			ivjLineModePanel.setName("LineModePanel");
			ivjLineModePanel.setLayout(null);
			ivjLineModePanel.setBackground(java.awt.Color.lightGray);
			// The panel holds the mockup itself, shown under the "Test Window" label as a live
			// sample of the report.
			getLineModePanel().add(getLabel1(), getLabel1().getName());
			getLineModePanel().add(getLVMockup(), getLVMockup().getName());
			getLineModePanel().add(getredBar(), getredBar().getName());
			getLineModePanel().add(getgreenBar(), getgreenBar().getName());
			getLineModePanel().add(getblueBar(), getblueBar().getName());
			getLineModePanel().add(getLabel3(), getLabel3().getName());
			getLineModePanel().add(getLabel31(), getLabel31().getName());
			getLineModePanel().add(getLabel32(), getLabel32().getName());
			getLineModePanel().add(getredL(), getredL().getName());
			getLineModePanel().add(getgreenL(), getgreenL().getName());
			getLineModePanel().add(getblueL(), getblueL().getName());
			getLineModePanel().add(getLMFontName(), getLMFontName().getName());
			getLineModePanel().add(getLMFontStyle(), getLMFontStyle().getName());
			getLineModePanel().add(getLMFontSize(), getLMFontSize().getName());
			getLineModePanel().add(getLabel6(), getLabel6().getName());
			getLineModePanel().add(getLabel61(), getLabel61().getName());
			getLineModePanel().add(getLabel62(), getLabel62().getName());
			getLineModePanel().add(getLabel12(), getLabel12().getName());
			getLineModePanel().add(getButton1(), getButton1().getName());
			getLineModePanel().add(getButton2(), getButton2().getName());
			getLineModePanel().add(getSectionList(), getSectionList().getName());
			getLineModePanel().add(getLabel7(), getLabel7().getName());
			getLineModePanel().add(getInvisibleCB(), getInvisibleCB().getName());
			getLineModePanel().add(getLabel10(), getLabel10().getName());
			getLineModePanel().add(getTotLenLabel(), getTotLenLabel().getName());
			getLineModePanel().add(getLMUnitsChoice(), getLMUnitsChoice().getName());
			getLineModePanel().add(getNumPagesLabel(), getNumPagesLabel().getName());
			getLineModePanel().add(getTotPagesLabel2(), getTotPagesLabel2().getName());
			getLineModePanel().add(getLMArrangeButton(), getLMArrangeButton().getName());
			getLineModePanel().add(getLMSourceButton(), getLMSourceButton().getName());
			getLineModePanel().add(getPanel2(), getPanel2().getName());
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjLineModePanel;
}
/**
 * Return the LMAlignmentChoice property value.
 * @return java.awt.Choice
 */
private java.awt.Choice getLMAlignmentChoice() {
	if (ivjLMAlignmentChoice == null) {
		try {
			ivjLMAlignmentChoice = new java.awt.Choice();
			ivjLMAlignmentChoice.setName("LMAlignmentChoice");
			ivjLMAlignmentChoice.setBackground(new java.awt.Color(255, 255, 202));
			ivjLMAlignmentChoice.setBounds(324, 7, 66, 26);
			// The order of these items sets the codes stored in fAlign: 0 left, 1 right, 2 center.
			ivjLMAlignmentChoice.removeAll();
			ivjLMAlignmentChoice.addItem("left");
			ivjLMAlignmentChoice.addItem("right");
			ivjLMAlignmentChoice.addItem("center");
			ivjLMAlignmentChoice.select(0);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjLMAlignmentChoice;
}
/**
 * Return the LMArrangeButton property value.
 * @return java.awt.Button
 */
private java.awt.Button getLMArrangeButton() {
	if (ivjLMArrangeButton == null) {
		try {
			ivjLMArrangeButton = new java.awt.Button();
			ivjLMArrangeButton.setName("LMArrangeButton");
			ivjLMArrangeButton.setBounds(19, 377, 125, 30);
			ivjLMArrangeButton.setEnabled(true);
			ivjLMArrangeButton.setLabel("Arrange Fields..");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjLMArrangeButton;
}
/**
 * Return the LMArrangeFieldsDialog property value.
 * @return LMFieldArrange
 */
private LMFieldArrange getLMArrangeFieldsDialog() {
	return ivjLMArrangeFieldsDialog;
}
/**
 * Return the LMFontName property value.
 * @return java.awt.Choice
 */
private java.awt.Choice getLMFontName() {
	if (ivjLMFontName == null) {
		try {
			ivjLMFontName = new java.awt.Choice();
			ivjLMFontName.setName("LMFontName");
			ivjLMFontName.setBackground(new java.awt.Color(255, 255, 204));
			ivjLMFontName.setBounds(393, 17, 125, 30);
			// Lists the font names the toolkit reports, in that order.
			String[] sFonts = this.getToolkit().getFontList();
			for (int i = 0;i<=(sFonts.length - 1);i++) {
				this.getLMFontName().addItem(sFonts[i]);
			}
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjLMFontName;
}
/**
 * Return the LMFontSize property value.
 * @return java.awt.Choice
 */
private java.awt.Choice getLMFontSize() {
	if (ivjLMFontSize == null) {
		try {
			ivjLMFontSize = new java.awt.Choice();
			ivjLMFontSize.setName("LMFontSize");
			ivjLMFontSize.setBackground(new java.awt.Color(255, 255, 204));
			ivjLMFontSize.setBounds(393, 75, 125, 30);
			ivjLMFontSize.removeAll();
			// Adds "4" through "40", 37 items; index 10 is "14", the size preselected below.
			for (int i = 4;i<41;i++) {
				ivjLMFontSize.addItem(String.valueOf(i));
			}
			ivjLMFontSize.select(10);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjLMFontSize;
}
/**
 * Return the LMFontStyle property value.
 * @return java.awt.Choice
 */
private java.awt.Choice getLMFontStyle() {
	if (ivjLMFontStyle == null) {
		try {
			ivjLMFontStyle = new java.awt.Choice();
			ivjLMFontStyle.setName("LMFontStyle");
			ivjLMFontStyle.setBackground(new java.awt.Color(255, 255, 204));
			ivjLMFontStyle.setBounds(393, 46, 125, 30);
			ivjLMFontStyle.removeAll();
			// sectionChanged selects these items by name, so the texts must stay "Plain", "Bold"
			// and "Italic".
			ivjLMFontStyle.addItem("Plain");
			ivjLMFontStyle.addItem("Bold");
			ivjLMFontStyle.addItem("Italic");
			ivjLMFontStyle.select(0);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjLMFontStyle;
}
/**
 * Returns the record width in the units selected in LMUnitsChoice.
 */
private double getLMMeasure() {
	double iW = 0;
	String sUM = new String(this.getLMUnitsChoice().getSelectedItem());
	// The record width in printer pixels, as measured by the mockup.
	int iValue = getLVMockup().getMaxHorEnc();
	
	// Without a resolution from a print job, 0 is returned whatever unit is chosen.
	if (PageResolution == 0)
		return 0;
	if (sUM.equals("inches")) {
		// E.g. 1200 pixels at 300 per inch give 4.0 inches.
		iW = (double)(iValue)/PageResolution;
	} 
	else if (sUM.equals("mm.")) {
		// The same 1200 pixels at 300 per inch give 4.0 × 25.4 = 101.6 mm; the Double is unboxed
		// into the double result.
		iW = new Double((double)(iValue)/PageResolution*25.4);
	} else {
		// "pixels", or any other item, returns the raw pixel count.
		iW = iValue;
	}
	return iW;
}
/**
 * Return the LMPrintingDialog property value.
 * @return BeforePrinting
 */
private BeforePrinting getLMPrintingDialog() {
	return ivjLMPrintingDialog;
}
/**
 * Return the LMRepLoadFileName property value.
 * @return java.awt.FileDialog
 */
private java.awt.FileDialog getLMRepLoadFileName() {
	if (ivjLMRepLoadFileName == null) {
		try {
			ivjLMRepLoadFileName = new java.awt.FileDialog(this);
			ivjLMRepLoadFileName.setName("LMRepLoadFileName");
			ivjLMRepLoadFileName.setLayout(null);
			this.addNotify();
			ivjLMRepLoadFileName.setTitle("Please select a file to be opened");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjLMRepLoadFileName;
}
/**
 * Return the LMRepSaveFileName property value.
 * @return java.awt.FileDialog
 */
private java.awt.FileDialog getLMRepSaveFileName() {
	if (ivjLMRepSaveFileName == null) {
		try {
			ivjLMRepSaveFileName = new java.awt.FileDialog(this);
			ivjLMRepSaveFileName.setName("LMRepSaveFileName");
			ivjLMRepSaveFileName.setFont(new java.awt.Font("dialog", 0, 12));
			ivjLMRepSaveFileName.setLayout(null);
			this.addNotify();
			// SAVE mode lets the user type a file that does not exist yet.
			ivjLMRepSaveFileName.setMode(java.awt.FileDialog.SAVE);
			ivjLMRepSaveFileName.setTitle("Please enter a file name");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjLMRepSaveFileName;
}
/**
 * Return the LMSourceButton property value.
 * @return java.awt.Button
 */
private java.awt.Button getLMSourceButton() {
	if (ivjLMSourceButton == null) {
		try {
			ivjLMSourceButton = new java.awt.Button();
			ivjLMSourceButton.setName("LMSourceButton");
			ivjLMSourceButton.setBounds(161, 377, 112, 30);
			ivjLMSourceButton.setEnabled(true);
			ivjLMSourceButton.setLabel("Source code");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjLMSourceButton;
}
private LMSourceCodeViewer getLMSourcePreview() {
	// Created lazily on first use, with no error handling around it.
	if (ivjLMSourcePreview == null) {
		ivjLMSourcePreview = new LMSourceCodeViewer();
	}
	return ivjLMSourcePreview;
}
/**
 * Return the LMUnitsChoice property value.
 * @return java.awt.Choice
 */
private java.awt.Choice getLMUnitsChoice() {
	if (ivjLMUnitsChoice == null) {
		try {
			ivjLMUnitsChoice = new java.awt.Choice();
			ivjLMUnitsChoice.setName("LMUnitsChoice");
			ivjLMUnitsChoice.setBackground(new java.awt.Color(255, 255, 204));
			ivjLMUnitsChoice.setBounds(250, 338, 69, 22);
			ivjLMUnitsChoice.addItem("inches");
			ivjLMUnitsChoice.addItem("mm.");
			ivjLMUnitsChoice.addItem("pixels");
			// Pixels are preselected, though getLMMeasure still returns 0 until a print job has
			// supplied a resolution.
			ivjLMUnitsChoice.select("pixels");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjLMUnitsChoice;
}
/**
 * Return the LVMockup property value.
 * @return LineViewMockup
 */
private LineViewMockup getLVMockup() {
	if (ivjLVMockup == null) {
		try {
			ivjLVMockup = new LineViewMockup();
			ivjLVMockup.setName("LVMockup");
			ivjLVMockup.setBounds(333, 130, 201, 122);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjLVMockup;
}
/**
 * Return the LVPreviewDialog property value.
 * @return LineViewPreview
 */
private LineViewPreview getLVPreviewDialog() {
	return ivjLVPreviewDialog;
}
/**
 * Return the myPrintJob property value.
 * @return java.awt.PrintJob
 */
public java.awt.PrintJob getMyPrintJob() {
	return myPrintJob;
}
/**
 * Return the NumPagesLabel property value.
 * @return java.awt.Label
 */
private java.awt.Label getNumPagesLabel() {
	if (ivjNumPagesLabel == null) {
		try {
			ivjNumPagesLabel = new java.awt.Label();
			ivjNumPagesLabel.setName("NumPagesLabel");
			ivjNumPagesLabel.setText("Pages:");
			ivjNumPagesLabel.setBounds(354, 338, 51, 22);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjNumPagesLabel;
}
/**
 * Return the OptFilePanel property value.
 * @return java.awt.Panel
 */
private java.awt.Panel getOptFilePanel() {
	if (ivjOptFilePanel == null) {
		try {
			ivjOptFilePanel = new java.awt.Panel();
			ivjOptFilePanel.setName("OptFilePanel");
			ivjOptFilePanel.setLayout(null);
			ivjOptFilePanel.setBackground(java.awt.Color.lightGray);
			getOptFilePanel().add(getRepNameLabel1(), getRepNameLabel1().getName());
			getOptFilePanel().add(getTextField11(), getTextField11().getName());
			getOptFilePanel().add(getRepNameBrowse1(), getRepNameBrowse1().getName());
			getOptFilePanel().add(getRepNameBrowse21(), getRepNameBrowse21().getName());
			getOptFilePanel().add(getRepNameMainLabel1(), getRepNameMainLabel1().getName());
			getOptFilePanel().add(getLALineModeReports(), getLALineModeReports().getName());
			getOptFilePanel().add(getLAPageSettings(), getLAPageSettings().getName());
			getOptFilePanel().add(getRepNameLabel11(), getRepNameLabel11().getName());
			getOptFilePanel().add(getTextField111(), getTextField111().getName());
			getOptFilePanel().add(getRepNameBrowse11(), getRepNameBrowse11().getName());
			getOptFilePanel().add(getRepNameBrowse211(), getRepNameBrowse211().getName());
			getOptFilePanel().add(getPrinterChoose(), getPrinterChoose().getName());
			getOptFilePanel().add(getPrinterUnits(), getPrinterUnits().getName());
			getOptFilePanel().add(getPrinterUnitsChoice(), getPrinterUnitsChoice().getName());
			getOptFilePanel().add(getPrinterJobWidth(), getPrinterJobWidth().getName());
			getOptFilePanel().add(getPrinterJobHeight(), getPrinterJobHeight().getName());
			getOptFilePanel().add(getPrinterMainLabel(), getPrinterMainLabel().getName());
			getOptFilePanel().add(getLAPageSettings1(), getLAPageSettings1().getName());
			getOptFilePanel().add(getRepNameLabel111(), getRepNameLabel111().getName());
			getOptFilePanel().add(getTextField1111(), getTextField1111().getName());
			getOptFilePanel().add(getRepNameBrowse111(), getRepNameBrowse111().getName());
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjOptFilePanel;
}
/**
 * Return the OptionsPanel property value.
 * @return java.awt.Panel
 */
private java.awt.Panel getOptionsPanel() {
	if (ivjOptionsPanel == null) {
		try {
			ivjOptionsPanel = new java.awt.Panel();
			ivjOptionsPanel.setName("OptionsPanel");
			// BorderLayout lets the null-layout file panel fill the whole tab.
			ivjOptionsPanel.setLayout(new java.awt.BorderLayout());
			getOptionsPanel().add(getOptFilePanel(), "Center");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjOptionsPanel;
}
/**
 * Return the OrderAscCB property value.
 * @return java.awt.Checkbox
 */
private java.awt.Checkbox getOrderAscCB() {
	if (ivjOrderAscCB == null) {
		try {
			ivjOrderAscCB = new java.awt.Checkbox();
			ivjOrderAscCB.setName("OrderAscCB");
			ivjOrderAscCB.setBounds(326, 155, 88, 26);
			ivjOrderAscCB.setLabel("Ascending");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjOrderAscCB;
}
/**
 * Return the OrderAscDesc property value.
 * @return java.awt.CheckboxGroup
 */
private java.awt.CheckboxGroup getOrderAscDesc() {
	if (ivjOrderAscDesc == null) {
		try {
			ivjOrderAscDesc = new java.awt.CheckboxGroup();
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjOrderAscDesc;
}
/**
 * Return the OrderDesCB property value.
 * @return java.awt.Checkbox
 */
private java.awt.Checkbox getOrderDesCB() {
	if (ivjOrderDesCB == null) {
		try {
			ivjOrderDesCB = new java.awt.Checkbox();
			ivjOrderDesCB.setName("OrderDesCB");
			ivjOrderDesCB.setBounds(427, 155, 101, 26);
			ivjOrderDesCB.setLabel("Descending");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjOrderDesCB;
}
/**
 * Return the PageDimension property value.
 * @return java.awt.Dimension
 */
private java.awt.Dimension getPageDimension() {
	return ivjPageDimension;
}
/**
 * Return the Panel2 property value.
 * @return java.awt.Panel
 */
private java.awt.Panel getPanel2() {
	if (ivjPanel2 == null) {
		try {
			ivjPanel2 = new java.awt.Panel();
			ivjPanel2.setName("Panel2");
			ivjPanel2.setLayout(null);
			ivjPanel2.setBackground(new java.awt.Color(202, 202, 202));
			ivjPanel2.setBounds(1, 285, 544, 40);
			getPanel2().add(getLabel8(), getLabel8().getName());
			getPanel2().add(getFieldsLM(), getFieldsLM().getName());
			getPanel2().add(getcharsMaxLM(), getcharsMaxLM().getName());
			getPanel2().add(getLabel9(), getLabel9().getName());
			getPanel2().add(getLMAlignmentChoice(), getLMAlignmentChoice().getName());
			getPanel2().add(getLabel5(), getLabel5().getName());
			getPanel2().add(getprintItLM(), getprintItLM().getName());
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjPanel2;
}
/**
 * Return the PrinterChoose property value.
 * @return java.awt.Button
 */
private java.awt.Button getPrinterChoose() {
	if (ivjPrinterChoose == null) {
		try {
			ivjPrinterChoose = new java.awt.Button();
			ivjPrinterChoose.setName("PrinterChoose");
			ivjPrinterChoose.setBounds(34, 320, 125, 31);
			ivjPrinterChoose.setLabel("Choose Printer");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjPrinterChoose;
}
/**
 * Return the PrinterJobHeight property value.
 * @return java.awt.Label
 */
private java.awt.Label getPrinterJobHeight() {
	if (ivjPrinterJobHeight == null) {
		try {
			ivjPrinterJobHeight = new java.awt.Label();
			ivjPrinterJobHeight.setName("PrinterJobHeight");
			ivjPrinterJobHeight.setText("Height: N/A");
			ivjPrinterJobHeight.setBounds(350, 367, 160, 28);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjPrinterJobHeight;
}
/**
 * Return the PrinterJobWidth property value.
 * @return java.awt.Label
 */
private java.awt.Label getPrinterJobWidth() {
	if (ivjPrinterJobWidth == null) {
		try {
			ivjPrinterJobWidth = new java.awt.Label();
			ivjPrinterJobWidth.setName("PrinterJobWidth");
			ivjPrinterJobWidth.setText("Width: N/A");
			ivjPrinterJobWidth.setBounds(177, 367, 156, 28);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjPrinterJobWidth;
}
/**
 * Return the PrinterMainLabel property value.
 * @return java.awt.Label
 */
private java.awt.Label getPrinterMainLabel() {
	if (ivjPrinterMainLabel == null) {
		try {
			ivjPrinterMainLabel = new java.awt.Label();
			ivjPrinterMainLabel.setName("PrinterMainLabel");
			ivjPrinterMainLabel.setFont(new java.awt.Font("dialog", 1, 22));
			ivjPrinterMainLabel.setAlignment(java.awt.Label.CENTER);
			ivjPrinterMainLabel.setText("Printer Options");
			ivjPrinterMainLabel.setBounds(178, 272, 212, 31);
			ivjPrinterMainLabel.setForeground(java.awt.Color.blue);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjPrinterMainLabel;
}
/**
 * Return the PrinterUnits property value.
 * @return java.awt.Label
 */
private java.awt.Label getPrinterUnits() {
	if (ivjPrinterUnits == null) {
		try {
			ivjPrinterUnits = new java.awt.Label();
			ivjPrinterUnits.setName("PrinterUnits");
			ivjPrinterUnits.setText("Units");
			ivjPrinterUnits.setBounds(34, 367, 47, 28);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjPrinterUnits;
}
/**
 * Return the PrinterUnitsChoice property value.
 * @return java.awt.Choice
 */
private java.awt.Choice getPrinterUnitsChoice() {
	if (ivjPrinterUnitsChoice == null) {
		try {
			ivjPrinterUnitsChoice = new java.awt.Choice();
			ivjPrinterUnitsChoice.setName("PrinterUnitsChoice");
			ivjPrinterUnitsChoice.setBackground(new java.awt.Color(255, 255, 204));
			ivjPrinterUnitsChoice.setBounds(89, 367, 69, 28);
			ivjPrinterUnitsChoice.addItem("inches");
			ivjPrinterUnitsChoice.addItem("mm.");
			ivjPrinterUnitsChoice.addItem("pixels");
			// Offers the same units as LMUnitsChoice but affects only the page width and height
			// labels.
			ivjPrinterUnitsChoice.select("pixels");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjPrinterUnitsChoice;
}
/**
 * Return the printItLM property value.
 * @return java.awt.Checkbox
 */
private java.awt.Checkbox getprintItLM() {
	if (ivjprintItLM == null) {
		try {
			ivjprintItLM = new java.awt.Checkbox();
			ivjprintItLM.setName("printItLM");
			ivjprintItLM.setBounds(460, 7, 67, 26);
			ivjprintItLM.setLabel("print it.");
			// Starts checked, matching the true value fillRecStruct gives every field.
			ivjprintItLM.setState(true);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjprintItLM;
}
/**
 * Collects the current line view report settings.
 * @return LMProp
 */
public LMProp getProps() {
	// Colours, invisibility flags and fonts are read back from the mockup as last set by the bars,
	// the Invisible box, the font choices or a loaded report.
	LMProp props = new LMProp();
	//LVMockup Props
	props.hBack = getLVMockup().getHeaderFill();
	props.hFore = getLVMockup().getHeaderColor();
	props.hVL = getLVMockup().getVerHeaderLinesColor();
	props.hHL = getLVMockup().getHorHeaderLinesColor();
	props.rBack = getLVMockup().getRecordsFill();
	props.rFore = getLVMockup().getRecordsColor();
	props.rVL = getLVMockup().getVerRecordsLinesColor();
	props.rHL = getLVMockup().getHorRecordsLinesColor();
	props.hBackInvisible = getLVMockup().getHeaderFillInvisible();
	props.hForeInvisible = getLVMockup().getHeaderColorInvisible();
	props.hVLInvisible = getLVMockup().getVerHeaderLinesColorInvisible();
	props.hHLInvisible = getLVMockup().getHorHeaderLinesColorInvisible();
	props.rBackInvisible = getLVMockup().getRecordsFillInvisible();
	props.rForeInvisible = getLVMockup().getRecordsColorInvisible();
	props.rVLInvisible = getLVMockup().getVerRecordsLinesColorInvisible();
	props.rHLInvisible = getLVMockup().getHorRecordsLinesColorInvisible();
	props.hFont = getLVMockup().getHeaderFont();
	props.rFont = getLVMockup().getRecordsFont();
	//Other props
	props.dbName = getDBFileNameTF().getText();
	// The database name is the text field content, saved without the ".dat" suffix.
	props.sortIndex = getIndexedFields().getSelectedItem();
	props.bAscending = getOrderAscCB().getState();
	props.query = getQueryText().getText();
	//Field props
	props.fNames = fNames;
	// The arrays are assigned by reference, so props shares them with this frame; fLength here
	// receives the String lengths, which loadLMReport parses back.
	props.fLength = fieldLength;
	props.fAlignment = fAlign;
	props.fPrintable = printIt;
	// Ensures a saved arrangement is not null whenever field names exist.
	this.initFArrangements();
	props.fArrangement = fArrangements;
	return props;
}
/**
 * Return the page settings of the page setup panel.
 * @return PageSettings
 */
public PageSettings getPSettings() {
	return getPSetup().getPSettings();
}
/**
 * Return the PSetup property value.
 * @return PageSetup
 */
private PageSetup getPSetup() {
	if (ivjPSetup == null) {
		try {
			ivjPSetup = new PageSetup();
			ivjPSetup.setName("PSetup");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjPSetup;
}
/**
 * Return the QueryText property value.
 * @return java.awt.TextField
 */
private java.awt.TextField getQueryText() {
	if (ivjQueryText == null) {
		try {
			ivjQueryText = new java.awt.TextField();
			ivjQueryText.setName("QueryText");
			ivjQueryText.setBackground(new java.awt.Color(255, 255, 204));
			ivjQueryText.setBounds(136, 201, 379, 25);
			ivjQueryText.setEditable(true);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjQueryText;
}
/**
 * Return the recordsFoundLabel property value.
 * @return java.awt.Label
 */
private java.awt.Label getrecordsFoundLabel() {
	if (ivjrecordsFoundLabel == null) {
		try {
			ivjrecordsFoundLabel = new java.awt.Label();
			ivjrecordsFoundLabel.setName("recordsFoundLabel");
			ivjrecordsFoundLabel.setFont(new java.awt.Font("dialog", 1, 18));
			ivjrecordsFoundLabel.setAlignment(java.awt.Label.RIGHT);
			ivjrecordsFoundLabel.setText("0");
			ivjrecordsFoundLabel.setBounds(419, 278, 58, 47);
			ivjrecordsFoundLabel.setForeground(java.awt.Color.blue);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjrecordsFoundLabel;
}
/**
 * Return the redBar property value.
 * @return java.awt.Scrollbar
 */
private java.awt.Scrollbar getredBar() {
	if (ivjredBar == null) {
		try {
			ivjredBar = new java.awt.Scrollbar();
			ivjredBar.setName("redBar");
			ivjredBar.setMaximum(265);
			ivjredBar.setBounds(18, 66, 20, 125);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjredBar;
}
/**
 * Return the redL property value.
 * @return java.awt.Label
 */
private java.awt.Label getredL() {
	if (ivjredL == null) {
		try {
			ivjredL = new java.awt.Label();
			ivjredL.setName("redL");
			ivjredL.setAlignment(java.awt.Label.CENTER);
			ivjredL.setText("0");
			ivjredL.setBounds(17, 194, 24, 30);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjredL;
}
/**
 * Return the RepDBLoad property value.
 * @return java.awt.Button
 */
private java.awt.Button getRepDBLoad() {
	if (ivjRepDBLoad == null) {
		try {
			ivjRepDBLoad = new java.awt.Button();
			ivjRepDBLoad.setName("RepDBLoad");
			ivjRepDBLoad.setBounds(17, 104, 113, 30);
			ivjRepDBLoad.setLabel("Choose DB");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjRepDBLoad;
}
/**
 * Return the RepNameBrowse1 property value.
 * @return java.awt.Button
 */
private java.awt.Button getRepNameBrowse1() {
	if (ivjRepNameBrowse1 == null) {
		try {
			ivjRepNameBrowse1 = new java.awt.Button();
			ivjRepNameBrowse1.setName("RepNameBrowse1");
			ivjRepNameBrowse1.setBounds(289, 80, 110, 25);
			ivjRepNameBrowse1.setLabel("Load Options");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjRepNameBrowse1;
}
/**
 * Return the RepNameBrowse11 property value.
 * @return java.awt.Button
 */
private java.awt.Button getRepNameBrowse11() {
	if (ivjRepNameBrowse11 == null) {
		try {
			ivjRepNameBrowse11 = new java.awt.Button();
			ivjRepNameBrowse11.setName("RepNameBrowse11");
			ivjRepNameBrowse11.setBounds(290, 151, 110, 25);
			ivjRepNameBrowse11.setLabel("Load Options");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjRepNameBrowse11;
}
/**
 * Return the RepNameBrowse111 property value.
 * @return java.awt.Button
 */
private java.awt.Button getRepNameBrowse111() {
	if (ivjRepNameBrowse111 == null) {
		try {
			ivjRepNameBrowse111 = new java.awt.Button();
			ivjRepNameBrowse111.setName("RepNameBrowse111");
			ivjRepNameBrowse111.setBounds(289, 222, 246, 23);
			ivjRepNameBrowse111.setLabel("Load Form");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjRepNameBrowse111;
}
/**
 * Return the RepNameBrowse21 property value.
 * @return java.awt.Button
 */
private java.awt.Button getRepNameBrowse21() {
	if (ivjRepNameBrowse21 == null) {
		try {
			ivjRepNameBrowse21 = new java.awt.Button();
			ivjRepNameBrowse21.setName("RepNameBrowse21");
			ivjRepNameBrowse21.setBounds(416, 80, 121, 25);
			ivjRepNameBrowse21.setLabel("Save Options");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjRepNameBrowse21;
}
/**
 * Return the RepNameBrowse211 property value.
 * @return java.awt.Button
 */
private java.awt.Button getRepNameBrowse211() {
	if (ivjRepNameBrowse211 == null) {
		try {
			ivjRepNameBrowse211 = new java.awt.Button();
			ivjRepNameBrowse211.setName("RepNameBrowse211");
			ivjRepNameBrowse211.setBounds(417, 151, 121, 25);
			ivjRepNameBrowse211.setLabel("Save Options");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjRepNameBrowse211;
}
/**
 * Return the RepNameLabel1 property value.
 * @return java.awt.Label
 */
private java.awt.Label getRepNameLabel1() {
	if (ivjRepNameLabel1 == null) {
		try {
			ivjRepNameLabel1 = new java.awt.Label();
			ivjRepNameLabel1.setName("RepNameLabel1");
			ivjRepNameLabel1.setText("File Name");
			ivjRepNameLabel1.setBounds(13, 80, 67, 25);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjRepNameLabel1;
}
/**
 * Return the RepNameLabel11 property value.
 * @return java.awt.Label
 */
private java.awt.Label getRepNameLabel11() {
	if (ivjRepNameLabel11 == null) {
		try {
			ivjRepNameLabel11 = new java.awt.Label();
			ivjRepNameLabel11.setName("RepNameLabel11");
			ivjRepNameLabel11.setText("File Name");
			ivjRepNameLabel11.setBounds(14, 151, 67, 25);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjRepNameLabel11;
}
/**
 * Return the RepNameLabel111 property value.
 * @return java.awt.Label
 */
private java.awt.Label getRepNameLabel111() {
	if (ivjRepNameLabel111 == null) {
		try {
			ivjRepNameLabel111 = new java.awt.Label();
			ivjRepNameLabel111.setName("RepNameLabel111");
			ivjRepNameLabel111.setText("File Name");
			ivjRepNameLabel111.setBounds(13, 222, 67, 25);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjRepNameLabel111;
}
/**
 * Return the RepNameMainLabel1 property value.
 * @return java.awt.Label
 */
private java.awt.Label getRepNameMainLabel1() {
	if (ivjRepNameMainLabel1 == null) {
		try {
			ivjRepNameMainLabel1 = new java.awt.Label();
			ivjRepNameMainLabel1.setName("RepNameMainLabel1");
			ivjRepNameMainLabel1.setText("File Options");
			ivjRepNameMainLabel1.setBackground(java.awt.Color.lightGray);
			ivjRepNameMainLabel1.setForeground(java.awt.Color.blue);
			ivjRepNameMainLabel1.setFont(new java.awt.Font("dialog", 1, 22));
			ivjRepNameMainLabel1.setAlignment(java.awt.Label.CENTER);
			ivjRepNameMainLabel1.setBounds(171, 16, 200, 31);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjRepNameMainLabel1;
}
/**
 * Return the SectionList property value.
 * @return java.awt.List
 */
private java.awt.List getSectionList() {
	if (ivjSectionList == null) {
		try {
			ivjSectionList = new java.awt.List();
			ivjSectionList.setName("SectionList");
			ivjSectionList.setBackground(new java.awt.Color(255, 255, 204));
			ivjSectionList.setBounds(116, 66, 210, 186);
			ivjSectionList.removeAll();
		
			// sectionChanged compares against these exact texts, ignoring case, and treats any
			// other text like the last item.
			ivjSectionList.addItem("Header - background");
			ivjSectionList.addItem("Header - foreground");
			ivjSectionList.addItem("Header - vertical lines");
			ivjSectionList.addItem("Header - horizontal lines");
			ivjSectionList.addItem("Records - background");
			ivjSectionList.addItem("Records - foreground");
			ivjSectionList.addItem("Records - vertical lines");
			ivjSectionList.addItem("Records - horizontal lines");
			
			// Selecting the first item and syncing now makes the bars, labels and font choices
			// start with the header background values; this call also creates the mockup and those
			// controls.
			ivjSectionList.select(0);
			this.sectionChanged(ivjSectionList.getSelectedItem());
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjSectionList;
}
/**
 * Return the SortingIndex property value.
 * @return java.awt.Label
 */
private java.awt.Label getSortingIndex() {
	if (ivjSortingIndex == null) {
		try {
			ivjSortingIndex = new java.awt.Label();
			ivjSortingIndex.setName("SortingIndex");
			ivjSortingIndex.setText("Sorting Index on");
			ivjSortingIndex.setBounds(16, 153, 109, 28);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjSortingIndex;
}
/**
 * Return the StartQuery property value.
 * @return java.awt.Button
 */
private java.awt.Button getStartQuery() {
	if (ivjStartQuery == null) {
		try {
			ivjStartQuery = new java.awt.Button();
			ivjStartQuery.setName("StartQuery");
			ivjStartQuery.setBounds(17, 200, 113, 48);
			ivjStartQuery.setLabel("Query");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjStartQuery;
}
/**
 * Return the TextField11 property value.
 * @return java.awt.TextField
 */
private java.awt.TextField getTextField11() {
	if (ivjTextField11 == null) {
		try {
			ivjTextField11 = new java.awt.TextField();
			ivjTextField11.setName("TextField11");
			ivjTextField11.setText("");
			ivjTextField11.setBackground(new java.awt.Color(255, 255, 204));
			ivjTextField11.setBounds(86, 80, 191, 25);
			ivjTextField11.setEditable(false);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjTextField11;
}
/**
 * Return the TextField111 property value.
 * @return java.awt.TextField
 */
private java.awt.TextField getTextField111() {
	if (ivjTextField111 == null) {
		try {
			ivjTextField111 = new java.awt.TextField();
			ivjTextField111.setName("TextField111");
			ivjTextField111.setText("");
			ivjTextField111.setBackground(new java.awt.Color(255, 255, 204));
			ivjTextField111.setBounds(87, 151, 191, 25);
			ivjTextField111.setEditable(false);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjTextField111;
}
/**
 * Return the TextField1111 property value.
 * @return java.awt.TextField
 */
private java.awt.TextField getTextField1111() {
	if (ivjTextField1111 == null) {
		try {
			ivjTextField1111 = new java.awt.TextField();
			ivjTextField1111.setName("TextField1111");
			ivjTextField1111.setText("");
			ivjTextField1111.setBackground(new java.awt.Color(255, 255, 204));
			ivjTextField1111.setBounds(86, 222, 191, 25);
			ivjTextField1111.setEditable(false);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjTextField1111;
}
/**
 * Return the TotLenLabel property value.
 * @return java.awt.Label
 */
private java.awt.Label getTotLenLabel() {
	if (ivjTotLenLabel == null) {
		try {
			ivjTotLenLabel = new java.awt.Label();
			ivjTotLenLabel.setName("TotLenLabel");
			ivjTotLenLabel.setAlignment(java.awt.Label.RIGHT);
			ivjTotLenLabel.setText("N/A");
			ivjTotLenLabel.setBounds(151, 339, 64, 21);
			ivjTotLenLabel.setForeground(java.awt.Color.blue);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjTotLenLabel;
}
/**
 * Return the TotPagesLabel2 property value.
 * @return java.awt.Label
 */
private java.awt.Label getTotPagesLabel2() {
	if (ivjTotPagesLabel2 == null) {
		try {
			ivjTotPagesLabel2 = new java.awt.Label();
			ivjTotPagesLabel2.setName("TotPagesLabel2");
			ivjTotPagesLabel2.setAlignment(java.awt.Label.RIGHT);
			ivjTotPagesLabel2.setText("N/A");
			ivjTotPagesLabel2.setBounds(440, 339, 64, 21);
			ivjTotPagesLabel2.setForeground(java.awt.Color.blue);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjTotPagesLabel2;
}
/**
 * Return the TSReports property value.
 * @return TabSplitter
 */
private TabSplitter getTSReports() {
	if (ivjTSReports == null) {
		try {
			ivjTSReports = new TabSplitter();
			ivjTSReports.setName("TSReports");
			// Captions are matched to panels by position, so this order must follow the order of
			// the add calls below.
			String[] tabText = {"Options","Page Setup","Records","Line View","Form View"};
			ivjTSReports.setTabText(tabText);
			getTSReports().add(getOptionsPanel(), getOptionsPanel().getName());
			getTSReports().add(getPSetup(), getPSetup().getName());
			getTSReports().add(getDBPanel(), getDBPanel().getName());
			getTSReports().add(getLineModePanel(), getLineModePanel().getName());
			getTSReports().add(getFormViewPanel(), getFormViewPanel().getName());
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjTSReports;
}
/**
 * Called whenever the part throws an exception.
 * @param exception java.lang.Throwable
 */
private void handleException(Throwable exception) {

	// Every handler and getter sends caught errors here; they are printed to standard output and
	// the event goes on with its next handler.
	System.out.println("--------- UNCAUGHT EXCEPTION ---------");
	exception.printStackTrace(System.out);
	
}
/**
 * Initializes connections
 */
private void initConnections()  {
	// This frame is the only listener for all these controls; the dispatch methods tell events
	// apart by source.
	getRepNameBrowse1().addActionListener(this);
	getPrinterChoose().addActionListener(this);
	addWindowListener(this);
	getRepDBLoad().addActionListener(this);
	getStartQuery().addActionListener(this);
	getredBar().addAdjustmentListener(this);
	getgreenBar().addAdjustmentListener(this);
	getblueBar().addAdjustmentListener(this);
	getInvisibleCB().addItemListener(this);
	getSectionList().addItemListener(this);
	getLMFontName().addItemListener(this);
	getLMFontStyle().addItemListener(this);
	getLMFontSize().addItemListener(this);
	getFieldsLM().addItemListener(this);
	getLMUnitsChoice().addItemListener(this);
	getButton2().addActionListener(this);
	getButton1().addActionListener(this);
	getcharsMaxLM().addTextListener(this);
	getLMAlignmentChoice().addItemListener(this);
	getprintItLM().addItemListener(this);
	getLMArrangeButton().addActionListener(this);
	getPrinterUnitsChoice().addItemListener(this);
	getRepNameBrowse21().addActionListener(this);
	getLMSourceButton().addActionListener(this);
	getRepNameBrowse11().addActionListener(this);
	getRepNameBrowse211().addActionListener(this);
	getRepNameBrowse111().addActionListener(this);
	// Grouping runs after the listeners are added; conn44SetTarget then preselects ascending.
	conn19SetTarget();
	conn20SetTarget();
	conn44SetTarget();
}
/**
 * Builds the default field arrangement from the field names if none is set.
 */
private void initFArrangements() {
	int maxArrDim;
	
	if (fNames == null)
		return;
	// An existing arrangement, set by the user or loaded from a report, is kept.
	if (fArrangements == null) {
		// fNames[0] holds the count as text; e.g. {"3","A","B","C"} gives the arrangement
		// {"A","B","C"}.
		maxArrDim = this.stringToInt(fNames[0]);
		fArrangements = new String[maxArrDim];
		for (int i=0;i<maxArrDim;i++) {
			fArrangements[i] = fNames[i+1];
		}
	}
}
/**
 * Expects fNames, fLength, fieldLength, printIt, sRecordStr and sRecValues to be set already.
 */
public void initFromMB(String orderField, String queryText) {
	//Re-loading fields names
	int fields = fLength[0]; //remember: sRecordStr[0][0] is a String!
	// Unlike fillRecStruct, the field arrays are kept exactly as supplied; only the two choices
	// are rebuilt from sRecordStr, and with zero fields they keep their old entries.
	if (fields > 0) {
		this.getIndexedFields().removeAll();
		getFieldsLM().removeAll();
		for (int i = 1;i<=fields;i++) {
			getFieldsLM().addItem(sRecordStr[i][1]);
			//Only fields not marked "N" go into the index choice
			if (!sRecordStr[i][2].startsWith("N"))
				getIndexedFields().addItem(sRecordStr[i][1]);
		}
	}
	//Finally, the first field is selected:
	getFieldsLM().select(sRecordStr[1][1]);
	// The alignment shown for field 1 comes from fAlign instead of being reset, so supplied
	// alignments survive.
	getLMAlignmentChoice().select(fAlign[1]);
	getcharsMaxLM().setText(fieldLength[1]);
	// The print box is checked regardless of the value in printIt[1].
	getprintItLM().setState(true);
	//Updating arrays in LVMockup:
	getLVMockup().setFieldName(fNames);
	getLVMockup().setFieldLength(fLength);
	getLVMockup().setFieldVisible(printIt);
	getLVMockup().setFieldAlignment(fAlign);
	// The mockup is measured with no records first; the supplied records are set after the width
	// label below.
	getLVMockup().setRecordValue(null);
	getIndexedFields().select(orderField);
	getQueryText().setText(queryText);
	// The mockup's own screen graphics become its drawing context, replacing any printer context
	// set earlier.
	this.getLVMockup().setGraphicContext(getLVMockup().getGraphics());
	this.getTotLenLabel().setText(String.valueOf(getLVMockup().getMaxHorEnc()));
	// sRecValues must already be set, since its count entry is read directly here.
	this.getrecordsFoundLabel().setText(sRecValues[0][1]);
	getLVMockup().setRecordValue(sRecValues);
	this.updateRecordWidthInfo();
	// Disables the local database button and sets MBaseActive, so later queries and report loads
	// use the MaxBase instance.
	this.getRepDBLoad().setEnabled(false);
	MBaseActive = true;
}
/**
 * Initializes the frame.
 */
private void initialize() {
    setName("MBReport");
    // Fixed size 561 × 506 and not resizable, matching the absolute bounds given to children in
    // the null-layout panels.
    setResizable(false);
    setLayout(new BorderLayout());
    setSize(561, 506);
    setTitle("MERGe: MaxBase Enhanced Report Generator");
    add(getTSReports(), "Center");
	// Listeners are attached after the tabs are built; initConnections uses the same lazily
	// created components.
	initConnections();
}
/**
 * Dispatches item events to the connections.
 * @param e java.awt.event.ItemEvent
 */
public void itemStateChanged(java.awt.event.ItemEvent e) {
	if (e.getSource() == getInvisibleCB()) 
		conn53(e);
	if (e.getSource() == getSectionList()) 
		conn59(e);
	// Font changes reach the mockup first (conn61, conn66, conn71) and the width refresh
	// afterwards (conn86, conn107, conn98), because the separate ifs run in order.
	if (e.getSource() == getLMFontName()) 
		conn61(e);
	if (e.getSource() == getLMFontStyle()) 
		conn66(e);
	if (e.getSource() == getLMFontSize()) 
		conn71(e);
	if (e.getSource() == getFieldsLM()) 
		conn76(e);
	if (e.getSource() == getLMFontName()) 
		conn86(e);
	if (e.getSource() == getLMFontStyle()) 
		conn107(e);
	if (e.getSource() == getLMFontSize()) 
		conn98(e);
	if (e.getSource() == getLMUnitsChoice()) 
		conn89(e);
	if (e.getSource() == getLMAlignmentChoice()) 
		conn96(e);
	if (e.getSource() == getprintItLM()) 
		conn88(e);
	// A change of printer units updates only the page width and height labels, not the record
	// width shown in LMUnitsChoice units.
	if (e.getSource() == getPrinterUnitsChoice()) 
		conn111(e);
}
public void loadLMReport(String s) {
	// The caller passes the name without extension, as nameFill leaves it; ".lmr" is added when
	// loading, and the colours and fonts are applied even if a later step returns early.
	LMRepUtils lmru = new LMRepUtils();
	LMProp props = new LMProp();
	String fileName;

	if (s == null)
		return;
	fileName = s.trim();
	if (fileName.length() == 0)
		return;
	props = lmru.loadReport(fileName + ".lmr");
	//Assigning everything
	//LVMockup Props
	getLVMockup().setHeaderFill(props.hBack);
	getLVMockup().setHeaderColor(props.hFore);
	getLVMockup().setVerHeaderLinesColor(props.hVL);
	getLVMockup().setHorHeaderLinesColor(props.hHL);
	getLVMockup().setRecordsFill(props.rBack);
	getLVMockup().setRecordsColor(props.rFore);
	getLVMockup().setVerRecordsLinesColor(props.rVL);
	getLVMockup().setHorRecordsLinesColor(props.rHL);
	getLVMockup().setHeaderFillInvisible(props.hBackInvisible);
	getLVMockup().setHeaderColorInvisible(props.hForeInvisible);
	getLVMockup().setVerHeaderLinesColorInvisible(props.hVLInvisible);
	getLVMockup().setHorHeaderLinesColorInvisible(props.hHLInvisible);
	getLVMockup().setRecordsFillInvisible(props.rBackInvisible);
	getLVMockup().setRecordsColorInvisible(props.rForeInvisible);
	getLVMockup().setVerRecordsLinesColorInvisible(props.rVLInvisible);
	getLVMockup().setHorRecordsLinesColorInvisible(props.rHLInvisible);
	getLVMockup().setHeaderFont(props.hFont);
	getLVMockup().setRecordsFont(props.rFont);
	//Update some fields
	this.getSectionList().select(0);
	// Resyncs the bars, labels and font choices so they show the loaded values of the first
	// section.
	this.sectionChanged(this.getSectionList().getItem(0));
	//Other props
	//****If there is no database to work with, just return.
	if ((props.dbName == null) )
		return;
	//Initialize query properties
	if (!MBaseActive) {
		// Reconnects to the saved database and rereads its structure; the index choice below is
		// filled from that structure, not from the saved report.
		this.getDBFileNameTF().setText(props.dbName);
		this.getDB().connect(props.dbName);
		sRecordStr = getDB().getdbinfo();
	}
	int i, j;
	// Compares field counts: the current fLength[0], or 0 when nothing is loaded, with the saved
	// count, e.g. 5 and "5" agree.
	i = (fLength == null) ? 0:fLength[0];
	j = (props.fLength == null) ? 0:this.stringToInt(props.fLength[0]);
	// With a MaxBase instance active, a report whose field count differs is not applied beyond the
	// colours and fonts above.
	if ((MBaseActive) && (j != i)) {
		return;
	}
	// The saved sort direction is restored before the query below runs, which reads the ascending
	// box.
	this.getOrderAscDesc().setSelectedCheckbox(props.bAscending ? getOrderAscCB() : getOrderDesCB());
	this.getQueryText().setText(props.query);
	//Now, the arrays
	this.fNames = props.fNames;
	this.fieldLength = props.fLength;
	// Rebuilt from the saved strings: a saved count of "4" gives an array of 5 entries.
	this.fLength = new int[this.stringToInt(props.fLength[0])+1];
	// Entry 0 becomes the field count, e.g. 5 − 1 = 4.
	this.fLength[0] = this.fLength.length - 1;
	//Re-loading fields names
	this.getIndexedFields().removeAll();
	this.getFieldsLM().removeAll();
	// Only fields not marked "N" in sRecordStr are put in the index choice, as in fillRecStruct.
	for (i = 1;i<=this.fLength[0];i++) {
		getFieldsLM().addItem(fNames[i]);
		// sRecordStr is read by the same index, so the saved field count must not exceed the
		// number of rows in the database's structure.
		this.fLength[i] = this.stringToInt(this.fieldLength[i]);
		//Re-loading the choice
		if (!sRecordStr[i][2].startsWith("N"))
			getIndexedFields().addItem(sRecordStr[i][1]);
	}
	// Selects the saved sort field by name among the fields just loaded into the choice.
	this.getIndexedFields().select(props.sortIndex);
	this.fAlign = props.fAlignment;
	this.printIt = props.fPrintable;
	// The saved arrangement may be null, in which case initFArrangements rebuilds it later in
	// database order.
	this.fArrangements = props.fArrangement;
	//Finally, the first field is selected:
	this.getFieldsLM().select(fNames[1]);
	this.getLMAlignmentChoice().select(fAlign[1]);
	getcharsMaxLM().setText(fieldLength[1]);
	// Unlike fillRecStruct, the print box shows the saved flag of field 1.
	getprintItLM().setState(printIt[1]);
	//Updating arrays in LVMockup:
	getLVMockup().setFieldLength(fLength);
	getLVMockup().setFieldVisible(printIt);
	getLVMockup().setFieldName(fNames);
	getLVMockup().setFieldArrangement(fArrangements);
	// Shows the raw pixel width for now; fillRecordValues, when it runs, converts it to the
	// selected unit through updateRecordWidthInfo.
	this.getTotLenLabel().setText(String.valueOf(getLVMockup().getMaxHorEnc()));
	//Only load records if a query was saved
	if (!props.query.equalsIgnoreCase("NULL"))
		this.fillRecordValues(props.query, this.getOrderAscCB(), props.sortIndex, this.getrecordsFoundLabel());
}
public void loadPageLayout(String s) {
	PageLayoutUtils plu = new PageLayoutUtils();
	PageSettings props = new PageSettings();
	String fileName;

	if (s == null)
		return;
	fileName = s.trim();
	if (fileName.length() == 0)
		return;
	// ".rps" is added to the name, and the settings read are handed to the page setup panel as a
	// whole.
	props = plu.loadOptions(fileName + ".rps");
	//Assigning everything
	this.getPSetup().setPSettings(props);
}
/**
 * Starts the application.
 * @param args An array of command-line arguments.
 */
public static void main(java.lang.String[] args) {
	// Creates the frame in application mode, so closing it ends the JVM; no MaxBase instance and
	// no database name are given.
	try {
		/* Create the frame */
		MBReport aMBReport = new MBReport(true, null, null);
		try {
			// An optional helper class is loaded by name; if it is absent the empty catch ignores
			// the error and the window still opens.
			Class aCloserClass = Class.forName("uvm.abt.edit.WindowCloser");
			java.lang.Class[] parmTypes = { java.awt.Window.class };
			java.lang.Object[] parms = { aMBReport };
			java.lang.reflect.Constructor aCtor = aCloserClass.getConstructor(parmTypes);
			aCtor.newInstance(parms);
		} catch (java.lang.Throwable exc) {
		}
	/* Show the frame */
	aMBReport.setVisible(true);
	} catch (java.lang.Throwable exception) {
		// Prints only this message; the stack trace is not printed.
		System.err.println("Exception occurred in main() of java.awt.Frame");
	}
}
private void nameFill(String dir, String file, String ext, java.awt.TextField tf) {
	String tempString = null;
	// A null directory is treated as the current one.
	if (dir == null)
		dir = ".";
	//With the Cancel button, this is "null"
	if (file == null)
		return;
	// The suffix check ignores case, so ext "lmr" accepts "Rep.LMR"; any other name leaves the
	// text field unchanged.
	if (!file.toUpperCase().endsWith(ext.toUpperCase()))
		return;
	if (!dir.endsWith(System.getProperty("file.separator")))
		dir = dir + System.getProperty("file.separator");
	//Editing tempString to erase the extension
	tempString = dir + file;
	// Cuts the last four characters, the dot and three-letter extension: "/home/rep/" +
	// "sales.lmr" gives "/home/rep/sales".
	tf.setText(tempString.substring(0, tempString.length() - 4));
}
public Dimension pageDimensionGetSize() {
	// Expects a page size from an earlier print job; the Dimension returned is a copy.
	return getPageDimension().getSize();
}
public void printLMPage(int iPage) {
	PageLayout PagePainter = new PageLayout();
	PageSettings ps = getPSetup().getPSettings();
	// Each getGraphics on a PrintJob starts a new page and dispose at the end finishes it, so one
	// call prints one page.
	Graphics g = myPrintJob.getGraphics();
	
	if (g == null)
		return;
	PagePainter.setGeneralSettings(ps);
	PagePainter.setNumOfPages(getLVMockup().getNumberOfPages());
	PagePainter.setPageWidth(getPageDimension().width);
	PagePainter.setPageHeight(getPageDimension().height);
	// iPage counts from 0 while the painters count from 1, so page 0 is drawn as page 1.
	PagePainter.drawPage(g, iPage+1);
	// The records are drawn onto the same page graphics after the page frame, aligned by the page
	// settings.
	getLVMockup().setGraphicContext(g);
	getLVMockup().drawLineModeReport(iPage+1, getPSetup().getPSettings().getPageAlign());
	g.dispose();
}
/**
 * Method to support listener events.
 * @param listener java.beans.PropertyChangeListener
 */
public synchronized void removePropertyChangeListener(java.beans.PropertyChangeListener listener) {
	propertyChange.removePropertyChangeListener(listener);
}
private void saveLMRepNameFill(String dir, String file, String ext, java.awt.TextField tf) {
	String tempString = null;
	if (dir == null)
		dir = ".";
	//With the Cancel button, this is "null"
	if (file == null)
		return;
	// A name with a dot but another extension is rejected; "rep.txt" leaves the field unchanged,
	// while "rep" and "rep.lmr" pass.
	if ((!file.toUpperCase().endsWith(ext.toUpperCase())) && (file.toUpperCase().indexOf(".") != -1))
		return;
	//Appending file extension
	if (file.toUpperCase().indexOf(".") == -1)
		file = file + ".lmr";
	if (!dir.endsWith(System.getProperty("file.separator")))
		dir = dir + System.getProperty("file.separator");
	//Editing tempString to erase the extension
	tempString = dir + file;
	// E.g. "report" becomes "report.lmr", and after the four characters are cut the field holds
	// the directory plus "report".
	tf.setText(tempString.substring(0, tempString.length() - 4));
}
public void saveLMReport(String s) {
	LMRepUtils lmru	= new LMRepUtils();
	String fileName;
	
	if (s == null)
		return;
	fileName = s.trim();
	if (fileName.length() == 0)
		return;
	//Preparing struct...
	LMProp props = this.getProps();
	// getProps also builds the arrangement if it is null, so the written file always carries a
	// field order when names exist.
	lmru.saveReport(fileName+".lmr", props);
}
public void savePageLayout(String s) {
	PageLayoutUtils psu	= new PageLayoutUtils();
	String fileName;
	
	if (s == null)
		return;
	fileName = s.trim();
	if (fileName.length() == 0)
		return;
	//Preparing struct...
	PageSettings props = this.getPSetup().getPSettings();
	// Writes the panel's current page settings to the name plus ".rps".
	psu.saveOptions(fileName+".rps", props);
}
private void savePageLayoutNameFill(String dir, String file, String ext, java.awt.TextField tf) {
	String tempString = null;
	if (dir == null)
		dir = ".";
	//With the Cancel button, this is "null"
	if (file == null)
		return;
	// As in saveLMRepNameFill: a dotted name with another extension is rejected, and a name
	// without a dot gets ".rps" added.
	if ((!file.toUpperCase().endsWith(ext.toUpperCase())) && (file.toUpperCase().indexOf(".") != -1))
		return;
	//Appending file extension
	if (file.toUpperCase().indexOf(".") == -1)
		file = file + ".rps";
	if (!dir.endsWith(System.getProperty("file.separator")))
		dir = dir + System.getProperty("file.separator");
	//Editing tempString to erase the extension
	tempString = dir + file;
	// E.g. "layout" becomes "layout.rps", and the field then holds the directory plus "layout".
	tf.setText(tempString.substring(0, tempString.length() - 4));
}
/**
 * Shows the color, visibility and font of the selected section.
 */
public void sectionChanged(String section) {
	//Section has Fill-Color-VerLines-HorLines
	Color tempColor;
	
	// Comparisons ignore case; any text not matched falls through to the records horizontal lines.
	if (section.equalsIgnoreCase("Header - background")) {
		tempColor = getLVMockup().getHeaderFill();
		this.getInvisibleCB().setState(getLVMockup().getHeaderFillInvisible());
	} else if (section.equalsIgnoreCase("Header - foreground")) {
		tempColor = getLVMockup().getHeaderColor();
		this.getInvisibleCB().setState(getLVMockup().getHeaderColorInvisible());
	} else if (section.equalsIgnoreCase("Header - vertical lines")) {
		tempColor = getLVMockup().getVerHeaderLinesColor();
		this.getInvisibleCB().setState(getLVMockup().getVerHeaderLinesColorInvisible());
	} else if (section.equalsIgnoreCase("Header - horizontal lines")) {
		tempColor = getLVMockup().getHorHeaderLinesColor();
		this.getInvisibleCB().setState(getLVMockup().getHorHeaderLinesColorInvisible());
	} else if (section.equalsIgnoreCase("Records - background")) {
		tempColor = getLVMockup().getRecordsFill();
		this.getInvisibleCB().setState(getLVMockup().getRecordsFillInvisible());
	} else if (section.equalsIgnoreCase("Records - foreground")) {
		tempColor = getLVMockup().getRecordsColor();
		this.getInvisibleCB().setState(getLVMockup().getRecordsColorInvisible());
	} else if (section.equalsIgnoreCase("Records - vertical lines")) {
		tempColor = getLVMockup().getVerRecordsLinesColor();
		this.getInvisibleCB().setState(getLVMockup().getVerRecordsLinesColorInvisible());
	} else {
		tempColor = getLVMockup().getHorRecordsLinesColor();
		this.getInvisibleCB().setState(getLVMockup().getHorRecordsLinesColorInvisible());
	}
	// Bars and labels receive the same components, e.g. a colour of (255, 128, 0) puts the red bar
	// and its label at 255 and the blue ones at 0.
	getredBar().setValue(tempColor.getRed());
	getgreenBar().setValue(tempColor.getGreen());
	getblueBar().setValue(tempColor.getBlue());
	getredL().setText(String.valueOf(tempColor.getRed()));
	getgreenL().setText(String.valueOf(tempColor.getGreen()));
	getblueL().setText(String.valueOf(tempColor.getBlue()));
	
	//Updating Fonts
	Font tempFont;
	// Header sections show the header font; all record sections show the records font.
	if (section.startsWith("Header"))
		tempFont = getLVMockup().getHeaderFont();
	else
		tempFont = getLVMockup().getRecordsFont();
	getLMFontName().select(tempFont.getName());
	getLMFontSize().select(String.valueOf(tempFont.getSize()));
	// Only PLAIN and BOLD are matched exactly; any other style, including bold italic, is shown as
	// "Italic".
	if (tempFont.getStyle() == Font.PLAIN)
		getLMFontStyle().select("Plain");
	else if (tempFont.getStyle() == Font.BOLD)
		getLMFontStyle().select("Bold");
	else
		getLMFontStyle().select("Italic");
}
public void setBApplication(boolean bApplication) {
	boolean oldValue = fieldBApplication;
	fieldBApplication = bApplication;
	// PropertyChangeSupport sends no event when the old and new values are equal.
	firePropertyChange("bApplication", new Boolean(oldValue), new Boolean(bApplication));
}
public void setCustomForm(String cf) {
	customForm = cf;
}
public void setFArrangements(String[] newArrangement) {
	// Stores the array and hands it to the mockup in one step, so both use the same order.
	fArrangements = newArrangement;
	getLVMockup().setFieldArrangement(fArrangements);
}
public void setFormName(String formname) {
	RXFile rxf = new RXFile(); 
	String sep = System.getProperty("file.separator");
	
	// Reads the file like fillFileName, but without a file dialog or extension check.
	if (formname == null)
		return;
	this.getTextField1111().setText(formname);
	customForm = formname;
	//Read the whole form file into customForm
	rxf.stream(new Rexx(this.customForm), new Rexx("c"),new Rexx("open read"));
	// Reads from position 0 as many characters as the size query reports, replacing the name in
	// customForm with the file's text.
	customForm = rxf.charin(0L,rxf.stream(new Rexx("c"),new Rexx("query size")).toint()).toString();
	rxf.stream(new Rexx("c"),new Rexx("close"));
}
/**
 * Set the LMArrangeFieldsDialog to a new value.
 * @param newValue LMFieldArrange
 */
private void setLMArrangeFieldsDialog(LMFieldArrange newValue) {
	if (ivjLMArrangeFieldsDialog != newValue) {
		try {
			ivjLMArrangeFieldsDialog = newValue;
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	};
}
/**
 * Set the LMPrintingDialog to a new value.
 * @param newValue BeforePrinting
 */
private void setLMPrintingDialog(BeforePrinting newValue) {
	if (ivjLMPrintingDialog != newValue) {
		try {
			ivjLMPrintingDialog = newValue;
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	};
}
/**
 * Set the LMSourcePreview to a new value.
 * @param newValue LMSourceCodeViewer
 */
private void setLMSourcePreview(LMSourceCodeViewer newValue) {
	if (ivjLMSourcePreview != newValue) {
		try {
			ivjLMSourcePreview = newValue;
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	};
}
/**
 * Set the LVPreviewDialog to a new value.
 * @param newValue LineViewPreview
 */
private void setLVPreviewDialog(LineViewPreview newValue) {
	if (ivjLVPreviewDialog != newValue) {
		try {
			ivjLVPreviewDialog = newValue;
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	};
}
/**
 * Set the myPrintJob to a new value.
 * @param pj java.awt.PrintJob
 */
public void setMyPrintJob(java.awt.PrintJob pj) {
	// The current job is replaced without being ended.
	myPrintJob = pj;
}
/**
 * Set the PageDimension to a new value.
 * @param newValue java.awt.Dimension
 */
private void setPageDimension(java.awt.Dimension newValue) {
	if (ivjPageDimension != newValue) {
		try {
			ivjPageDimension = newValue;
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	};
}
public int stringToInt(String s) {
	// null and "" give 0; "12" gives 12; any other non-numeric text throws NumberFormatException
	// to the caller.
	if (s == null)
		return 0;
	if (s.equals(""))
		return 0;
	Integer I = new Integer(s);
	return I.intValue();
}
private void terminateFrame() {
	// Ends an open print job before the frame finishes; the JVM exits only in application mode.
	if (myPrintJob != null) {
		myPrintJob.end();
	}
	if (this.getBApplication())
		System.exit(0);
}
public void textValueChanged(java.awt.event.TextEvent e) {
	if (e.getSource() == getcharsMaxLM()) 
		conn94(e);
}
/**
 * Stores the edited settings of the selected field.
 */
private void updateLMFieldInfo(int field) {
	if (fieldLength == null)
		return;
	// The text is stored before it is parsed, so a non-numeric entry keeps the new text in
	// fieldLength while the parse throws and the remaining steps are skipped.
	this.fieldLength[field + 1] = getcharsMaxLM().getText();
	this.fLength[field + 1] = this.stringToInt(getcharsMaxLM().getText());
	// Entries are written at field + 1, the same shift fieldsLMChanged uses when reading them.
	this.printIt[field + 1] = getprintItLM().getState();
	this.fAlign[field + 1] = getLMAlignmentChoice().getSelectedIndex();
	//Updating arrays in LVMockup:
	getLVMockup().setFieldLength(fLength);
	getLVMockup().setFieldVisible(printIt);
	getLVMockup().setFieldAlignment(fAlign);
	// The mockup's own screen graphics become its context, replacing a printer context set by
	// definePJob.
	getLVMockup().setGraphicContext(getLVMockup().getGraphics());
	//Update TotLenLabel as well
	this.updateRecordWidthInfo();
}
/**
 * Shows the page size in the units selected in PrinterUnitsChoice.
 */
private void updateMeasure(PrintJob pj) {
	double iW = 0;
	double iH = 0;
	String sUM = new String(this.getPrinterUnitsChoice().getSelectedItem());
	String temp;
	// With a job, dimension and resolution are read from it; without one, the stored values are
	// converted; with neither, both labels show N/A.
	if (pj != null) {
		ivjPageDimension = pj.getPageDimension();
		PageResolution = pj.getPageResolution();
		if (sUM.equals("inches")) {
			// E.g. 2550 × 3300 pixels at 300 per inch give 8.5 × 11.0 inches.
			iW = (double)(ivjPageDimension.width)/PageResolution;
			iH = (double)(ivjPageDimension.height)/PageResolution;
		} 
		else if (sUM.equals("mm.")) {
			// The same page gives 8.5 × 25.4 = 215.9 mm wide and 279.4 mm high.
			iW = new Double((double)(ivjPageDimension.width)/PageResolution*25.4);
			iH = new Double((double)(ivjPageDimension.height)/PageResolution*25.4);
		} else {
			iW = ivjPageDimension.width;
			iH = ivjPageDimension.height;
		}
		temp = String.valueOf(iW);
		// Keeps one digit after the point by cutting, not rounding: 8.2677 becomes "8.2".
		temp = temp.substring(0,temp.lastIndexOf(".")+2);
		getPrinterJobWidth().setText("Width: " + temp);
		temp = String.valueOf(iH);
		temp = temp.substring(0,temp.lastIndexOf(".")+2);
		getPrinterJobHeight().setText("Height: " + temp);
	} else if (getPageDimension() != null) {
		// Pixel values are used as they are unless inches or mm is selected.
		iW = getPageDimension().width;
		iH = getPageDimension().height;
		if (sUM.equals("inches")) {
			iW = (double)(ivjPageDimension.width)/PageResolution;
			iH = (double)(ivjPageDimension.height)/PageResolution;
		} 
		else if (sUM.equals("mm.")) {
			iW = new Double((double)(ivjPageDimension.width)/PageResolution*25.4);
			iH = new Double((double)(ivjPageDimension.height)/PageResolution*25.4);
		}
		temp = String.valueOf(iW);
		temp = temp.substring(0,temp.lastIndexOf(".")+2);
		getPrinterJobWidth().setText("Width: " + temp);
		temp = String.valueOf(iH);
		temp = temp.substring(0,temp.lastIndexOf(".")+2);
		getPrinterJobHeight().setText("Height: " + temp);
	} else {
		getPrinterJobWidth().setText("Width: N/A");
		getPrinterJobHeight().setText("Height: N/A");
	}
	// Both panels receive PageResolution even when it is still 0.
	getFormViewPanel().setResolution(PageResolution);
	getPSetup().setResolution(PageResolution);
}
/**
 * Updates the total width label and the number of pages.
 */
private void updateRecordWidthInfo() {
	int horEnc = getLVMockup().getMaxHorEnc();
	if (getPageDimension() != null) {
		// Red when the record is wider than the printable width, e.g. a page 2550 wide with 150
		// margins on each side leaves 2250, so 2400 is red; blue when it fits; black when no page
		// size is known.
		if (horEnc > (getPageDimension().width - getPSetup().getPSettings().getRightMargin() - getPSetup().getPSettings().getLeftMargin()))
			getTotLenLabel().setForeground(Color.red);
		else
			getTotLenLabel().setForeground(Color.blue);
	} else
		getTotLenLabel().setForeground(Color.black);
	String temp = String.valueOf(this.getLMMeasure());
	// Cuts the measure to one decimal, e.g. 4.0 stays "4.0" and 101.63 becomes "101.6".
	temp = temp.substring(0,temp.lastIndexOf(".")+2);
	getTotLenLabel().setText(temp);
	if (getPageDimension() != null) {
		// Page length is the height less the four bands, e.g. 3300 − 150 − 150 − 60 − 60 = 2880.
		getLVMockup().setPageLength(getPageDimension().height - getPSetup().getPSettings().getTopMargin() - getPSetup().getPSettings().getBottomMargin() - getPSetup().getPSettings().getHeaderHeight() - getPSetup().getPSettings().getFooterHeight());
		getTotPagesLabel2().setText(String.valueOf(getLVMockup().getNumberOfPages()));
	}
}
public void windowActivated(java.awt.event.WindowEvent e) {
}
public void windowClosed(java.awt.event.WindowEvent e) {
	// Reacts only to events of this frame.
	if (e.getSource() == this) 
		conn28(e);
}
public void windowClosing(java.awt.event.WindowEvent e) {
	if (e.getSource() == this) 
		connEtoC1(e);
}
public void windowDeactivated(java.awt.event.WindowEvent e) {
}
public void windowDeiconified(java.awt.event.WindowEvent e) {
}
public void windowIconified(java.awt.event.WindowEvent e) {
}
public void windowOpened(java.awt.event.WindowEvent e) {
}
}
