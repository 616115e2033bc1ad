/*
 * An AWT window that shows code generated from a LineViewMockup and lets the user copy or save it.
 * A top strip holds three language checkboxes, joined in one CheckboxGroup, and three buttons. The
 * text area fills the rest of the window. Each widget is built lazily by its getter and then
 * cached; initialize lays the widgets out, and initConnections makes the frame the listener for
 * its own buttons and window. Refresh pulls NetRexx, Java or HTML text from the mockup in
 * lvmockup, Select all highlights that text, and Save as writes it to a file through an RXFile
 * after a save dialog.
 */
package nrio.reports;

import java.awt.FileDialog;

import netrexx.lang.Rexx;

import nrio.RXFile;

public class LMSourceCodeViewer extends java.awt.Frame implements java.awt.event.ActionListener,java.awt.event.WindowListener {
	private java.awt.Button ivjButton1 = null;
	private java.awt.Button ivjButton2 = null;
	private java.awt.Button ivjButton3 = null;
	private java.awt.TextArea ivjCodeTA = null;
	private java.awt.Checkbox ivjHTMLCB = null;
	private java.awt.Checkbox ivjJavaCB = null;
	private java.awt.CheckboxGroup ivjLanguageGroup = null;
	private java.awt.Checkbox ivjNetRexxCB = null;
	private java.awt.Panel ivjPanel1 = null;
	private java.awt.GridLayout ivjPanel1GridLayout = null;
	private java.awt.Panel ivjPanel2 = null;
	private java.awt.GridLayout ivjPanel2GridLayout = null;
	private java.awt.Panel ivjPanel3 = null;
	private java.awt.FileDialog ivjSaveFileDialog = null;
	/**
	 * Source of the generated text. Only the LineViewMockup constructor sets it, and while it
	 * stays null, Refresh just empties the text area.
	 */
	public LineViewMockup lvmockup;
public LMSourceCodeViewer() {
	super();
	initialize();
}
public LMSourceCodeViewer(String title) {
	super(title);
}
public LMSourceCodeViewer(LineViewMockup LVM) {
	super();
	initialize();
	// The window is built before the mockup is stored, which works because lvmockup is read only
	// when Refresh calls updateTextArea.
	lvmockup = LVM;
}
/**
 * Compares the event source against the cached buttons; identity holds because each getter returns
 * the same instance once it is built. Save as runs three handlers in a fixed order: conn6 shows
 * the modal save dialog and returns only after the user closes it, conn7 disposes the dialog, and
 * conn8 then reads the chosen directory and file. Reordering them would save before a name is
 * picked. Select all is followed by conn12, so focus returns to the text area.
 */
public void actionPerformed(java.awt.event.ActionEvent e) {
	if (e.getSource() == getButton1()) 
		conn4(e);
	if (e.getSource() == getButton2()) 
		conn5(e);
	if (e.getSource() == getButton3()) 
		conn6(e);
	if (e.getSource() == getButton3()) 
		conn7(e);
	if (e.getSource() == getButton3()) 
		conn8(e);
	if (e.getSource() == getButton2()) 
		conn12(e);
}
/**
 * Closes the frame.
 */
private void conn0(java.awt.event.WindowEvent arg1) {
	try {
		this.dispose();
	} catch (Throwable ivjExc) {
		handleException(ivjExc);
	}
}
/**
 * Gives the focus back to the code area.
 */
private void conn12(java.awt.event.ActionEvent arg1) {
	try {
		getCodeTA().requestFocus();
	} catch (Throwable ivjExc) {
		handleException(ivjExc);
	}
}
/**
 * connEtoM1:  (NetRexxCB.this --> LanguageGroup.this)
 */
private void conn1SetTarget() {
	try {
		getNetRexxCB().setCheckboxGroup(getLanguageGroup());
	} catch (Throwable ivjExc) {
		handleException(ivjExc);
	}
}
/**
 * connEtoM2:  (JavaCB.this --> LanguageGroup.this)
 */
private void conn2SetTarget() {
	try {
		getJavaCB().setCheckboxGroup(getLanguageGroup());
	} catch (Throwable ivjExc) {
		handleException(ivjExc);
	}
}
/**
 * connEtoM3:  (HTMLCB.this --> LanguageGroup.this)
 */
private void conn3SetTarget() {
	try {
		getHTMLCB().setCheckboxGroup(getLanguageGroup());
	} catch (Throwable ivjExc) {
		handleException(ivjExc);
	}
}
/**
 * Refreshes the code area.
 */
private void conn4(java.awt.event.ActionEvent arg1) {
	try {
		updateTextArea();
	} catch (Throwable ivjExc) {
		handleException(ivjExc);
	}
}
/**
 * Selects all the text of the code area.
 */
private void conn5(java.awt.event.ActionEvent arg1) {
	try {
		getCodeTA().selectAll();
	} catch (Throwable ivjExc) {
		handleException(ivjExc);
	}
}
/**
 * Shows the save dialog.
 */
private void conn6(java.awt.event.ActionEvent arg1) {
	try {
		getSaveFileDialog().show();
	} catch (Throwable ivjExc) {
		handleException(ivjExc);
	}
}
/**
 * Disposes the save dialog.
 */
private void conn7(java.awt.event.ActionEvent arg1) {
	try {
		getSaveFileDialog().dispose();
	} catch (Throwable ivjExc) {
		handleException(ivjExc);
	}
}
/**
 * Saves the code area to the file chosen in the save dialog.
 */
private void conn8(java.awt.event.ActionEvent arg1) {
	try {
		// If the user cancelled the dialog, getFile returns null and textSave returns without
		// writing anything.
		textSave(getSaveFileDialog().getDirectory(),getSaveFileDialog().getFile(),getCodeTA().getText());
	} catch (Throwable ivjExc) {
		handleException(ivjExc);
	}
}
/**
 * Return the Button1 property value.
 * @return java.awt.Button
 */
private java.awt.Button getButton1() {
	// The widget getters below follow this pattern: the component is built on the first call and
	// cached. If construction throws, handleException only logs it and the getter returns null.
	if (ivjButton1 == null) {
		try {
			ivjButton1 = new java.awt.Button();
			ivjButton1.setName("Button1");
			ivjButton1.setLabel("Refresh");
		} catch (Throwable ivjExc) {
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
			ivjButton2.setLabel("Select all");
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjButton2;
}
/**
 * Return the Button3 property value.
 * @return java.awt.Button
 */
private java.awt.Button getButton3() {
	if (ivjButton3 == null) {
		try {
			ivjButton3 = new java.awt.Button();
			ivjButton3.setName("Button3");
			ivjButton3.setLabel("Save as..");
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjButton3;
}
/**
 * Return the CodeTA property value.
 * @return java.awt.TextArea
 */
private java.awt.TextArea getCodeTA() {
	if (ivjCodeTA == null) {
		try {
			ivjCodeTA = new java.awt.TextArea();
			ivjCodeTA.setName("CodeTA");
			// RGB 255,255,202 gives the code area a pale yellow background.
			ivjCodeTA.setBackground(new java.awt.Color(255,255,202));
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjCodeTA;
}
/**
 * Return the HTMLCB property value.
 * @return java.awt.Checkbox
 */
private java.awt.Checkbox getHTMLCB() {
	if (ivjHTMLCB == null) {
		try {
			ivjHTMLCB = new java.awt.Checkbox();
			ivjHTMLCB.setName("HTMLCB");
			ivjHTMLCB.setBackground(java.awt.Color.lightGray);
			ivjHTMLCB.setLabel("HTML");
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjHTMLCB;
}
/**
 * Return the JavaCB property value.
 * @return java.awt.Checkbox
 */
private java.awt.Checkbox getJavaCB() {
	if (ivjJavaCB == null) {
		try {
			ivjJavaCB = new java.awt.Checkbox();
			ivjJavaCB.setName("JavaCB");
			ivjJavaCB.setBackground(java.awt.Color.lightGray);
			ivjJavaCB.setLabel("Java");
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJavaCB;
}
/**
 * Return the LanguageGroup property value.
 * @return java.awt.CheckboxGroup
 */
private java.awt.CheckboxGroup getLanguageGroup() {
	// One group is shared by the three language checkboxes, so checking one clears the other two.
	if (ivjLanguageGroup == null) {
		try {
			ivjLanguageGroup = new java.awt.CheckboxGroup();
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjLanguageGroup;
}
/**
 * Return the NetRexxCB property value.
 * @return java.awt.Checkbox
 */
private java.awt.Checkbox getNetRexxCB() {
	if (ivjNetRexxCB == null) {
		try {
			ivjNetRexxCB = new java.awt.Checkbox();
			ivjNetRexxCB.setName("NetRexxCB");
			ivjNetRexxCB.setBackground(java.awt.Color.lightGray);
			ivjNetRexxCB.setLabel("NetRexx");
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjNetRexxCB;
}
/**
 * Return the Panel1 property value.
 * @return java.awt.Panel
 */
private java.awt.Panel getPanel1() {
	if (ivjPanel1 == null) {
		try {
			ivjPanel1 = new java.awt.Panel();
			ivjPanel1.setName("Panel1");
			ivjPanel1.setLayout(getPanel1GridLayout());
			// Component names are passed as layout constraints, which GridLayout ignores.
			ivjPanel1.add(getNetRexxCB(), getNetRexxCB().getName());
			ivjPanel1.add(getJavaCB(), getJavaCB().getName());
			ivjPanel1.add(getHTMLCB(), getHTMLCB().getName());
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjPanel1;
}
/**
 * Return the Panel1GridLayout property value.
 * @return java.awt.GridLayout
 */
private java.awt.GridLayout getPanel1GridLayout() {
	// A fresh layout is built on each call. A default GridLayout has one row, so with three
	// columns set, the three checkboxes sit side by side.
	java.awt.GridLayout ivjPanel1GridLayout = null;
	try {
		ivjPanel1GridLayout = new java.awt.GridLayout();
		ivjPanel1GridLayout.setColumns(3);
	} catch (Throwable ivjExc) {
		handleException(ivjExc);
	}
	return ivjPanel1GridLayout;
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
			ivjPanel2.setLayout(getPanel2GridLayout());
			ivjPanel2.setBackground(java.awt.Color.gray);
			// The two-row, one-column grid stacks the checkbox row above the button row.
			ivjPanel2.add(getPanel1(), getPanel1().getName());
			ivjPanel2.add(getPanel3(), getPanel3().getName());
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjPanel2;
}
/**
 * Return the Panel2GridLayout property value.
 * @return java.awt.GridLayout
 */
private java.awt.GridLayout getPanel2GridLayout() {
	java.awt.GridLayout ivjPanel2GridLayout = null;
	try {
		ivjPanel2GridLayout = new java.awt.GridLayout(2, 1);
	} catch (Throwable ivjExc) {
		handleException(ivjExc);
	}
	return ivjPanel2GridLayout;
}
/**
 * Return the Panel3 property value.
 * @return java.awt.Panel
 */
private java.awt.Panel getPanel3() {
	if (ivjPanel3 == null) {
		try {
			ivjPanel3 = new java.awt.Panel();
			ivjPanel3.setName("Panel3");
			ivjPanel3.setLayout(new java.awt.FlowLayout());
			ivjPanel3.setBackground(java.awt.Color.lightGray);
			// FlowLayout places the buttons left to right in add order: Save as.., Select all,
			// Refresh.
			ivjPanel3.add(getButton3(), getButton3().getName());
			ivjPanel3.add(getButton2(), getButton2().getName());
			ivjPanel3.add(getButton1(), getButton1().getName());
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjPanel3;
}
/**
 * Return the SaveFileDialog property value.
 * @return java.awt.FileDialog
 */
private java.awt.FileDialog getSaveFileDialog() {
	if (ivjSaveFileDialog == null) {
		try {
			// The dialog is owned by this frame and created once, so every Save as reuses it; SAVE
			// mode makes it ask for a file to write.
			ivjSaveFileDialog = new java.awt.FileDialog(this);
			ivjSaveFileDialog.setName("SaveFileDialog");
			ivjSaveFileDialog.setLayout(null);
			ivjSaveFileDialog.setMode(FileDialog.SAVE);
			ivjSaveFileDialog.setTitle("Please select a file name.");
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjSaveFileDialog;
}
/**
 * Called whenever the part throws an exception.
 * @param exception java.lang.Throwable
 */
private void handleException(Throwable exception) {
	// Logs to stderr and swallows the exception, so callers carry on and may receive null from a
	// getter.
	System.err.println("Exception occurred in LMSourceCodeViewer: " + exception);
	exception.printStackTrace(System.err);
}
/**
 * Initializes connections
 */
private void initConnections() {
	this.addWindowListener(this);
	getButton1().addActionListener(this);
	getButton2().addActionListener(this);
	getButton3().addActionListener(this);
	// Joins each checkbox to the language group; initialize then checks NetRexx, which makes it
	// the group's selection.
	conn1SetTarget();
	conn2SetTarget();
	conn3SetTarget();
}
/**
 * Initialize the class.
 */
private void initialize() {
	setName("LMSourceCodeViewer");
	setName("LMSourceCodeViewer");
	setLayout(new java.awt.BorderLayout());
	setBackground(java.awt.Color.lightGray);
	setSize(502, 320);
	setTitle("Select a language and click >Refresh<");
	add("North", getPanel2());
	add("Center", getCodeTA());
	initConnections();
	// NetRexx starts out selected, so the first Refresh asks the mockup for NetRexx code.
	getNetRexxCB().setState(true);
}
/**
 * Caches the Class for java.awt.Window that main's reflective constructor lookup needs.
 */
static java.lang.Class windowClass;
/**
 * Starts the application.
 * @param args an array of command-line arguments
 */
public static void main(java.lang.String[] args) {
	try {
		//Instantiate the application frame.
		LMSourceCodeViewer aLMSourceCodeViewer;	
		aLMSourceCodeViewer = new LMSourceCodeViewer();
		
		// Add a window listener for WINDOW_CLOSED so that the demo can be exited
		try {
			// Tries to construct uvm.abt.edit.WindowCloser by reflection, with the frame as its
			// Window argument. If the class or constructor is absent, the Throwable is swallowed
			// and the frame still closes through its own windowClosing handler.
			java.lang.Class aCloserClass = Class.forName("uvm.abt.edit.WindowCloser");
			java.lang.Class[] parmTypes = { (windowClass != null) ? windowClass : (windowClass = Class.forName("java.awt.Window"))};
			Object[] parms = {aLMSourceCodeViewer};
			java.lang.reflect.Constructor aCtor = aCloserClass.getConstructor(parmTypes);
			aCtor.newInstance(parms);
		} catch (java.lang.Throwable exception) {
			/* Unable to register window closer. */
		}			
		aLMSourceCodeViewer.setVisible(true);
		

	} catch (Throwable exception) {
		System.err.println("Exception occurred in main() of java.awt.Frame");
	}
}
/**
 * Writes the given text to the file fileName in the directory dir.
 */
private void textSave(String dir,String fileName, String textToSave) {	
	RXFile outFile = new RXFile();
	Rexx command,open,close;
	command = new Rexx("c");
	open = new Rexx("open");
	close = new Rexx("close");

	// A null directory falls back to the working directory ".". A null file name, as from a
	// cancelled dialog, ends the save with nothing written.
	if (dir == null) 
		dir = ".";
	if (fileName == null) return;

	// The platform separator is appended only when missing. For example, dir "/tmp" and file
	// "a.nrx" give "/tmp/a.nrx", while "/tmp/" is used as it is.
	if (!dir.endsWith(System.getProperty("file.separator")))
		dir = dir + System.getProperty("file.separator");

	String f = dir+fileName;
	// Calls delete on the path before opening it, then writes the whole text in one charout and
	// closes the stream with the same command value.
	outFile.delete(new Rexx(f));
	outFile.stream(new Rexx(f),command,open);
	outFile.charout(new Rexx(textToSave));	
	outFile.stream(command,close);
}
/**
 * Fills the code area with the code for the selected language.
 */
private void updateTextArea() {
	String temp = "";

	// Checks HTML first, then Java, then NetRexx; the group keeps at most one checked. If none is
	// checked or lvmockup is null, the area is set to the empty string.
	if (getHTMLCB().getState()) {
		if (lvmockup != null) { 
			temp = lvmockup.drawLineModeHTMLReport();
		}
	} else {
		if (getJavaCB().getState()) {
			if (lvmockup != null) {
				temp = lvmockup.getJavaCode();
			}
		}
		else { 
			if (getNetRexxCB().getState()) {
				if (lvmockup != null) {
					temp = lvmockup.getNetRexxCode();
				}
			}
		}
	}
	// setText replaces the whole contents, so any edits made in the area are lost.
	getCodeTA().setText(temp);
}
/**
 * The other WindowListener methods are empty; only windowClosing acts.
 */
public void windowActivated(java.awt.event.WindowEvent e) {}
public void windowClosed(java.awt.event.WindowEvent e) {}
/**
 * Closing disposes only this frame and does not call System.exit.
 */
public void windowClosing(java.awt.event.WindowEvent e) {
	if (e.getSource() == this) 
		conn0(e);
}
public void windowDeactivated(java.awt.event.WindowEvent e) {}
public void windowDeiconified(java.awt.event.WindowEvent e) {}
public void windowIconified(java.awt.event.WindowEvent e) {}
public void windowOpened(java.awt.event.WindowEvent e) {}
}
