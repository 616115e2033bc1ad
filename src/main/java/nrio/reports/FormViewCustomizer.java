/*
 * Builds an AWT panel where the user sets a form's size, its background and foreground colors, and
 * how many times the form repeats across and down a page, and then starts a preview or a print.
 * Each child component is created lazily by its getter and placed at fixed pixel bounds by
 * initialize. initConnections then registers the panel as the listener for the six color
 * scrollbars and the two buttons. A scrollbar move updates its number label and recolors the
 * ColorFontSample. Preview reads the page settings and records from the MBReport ancestor and
 * pushes them, with the chosen colors and counts, into a FormViewPreview; Print hands the ancestor
 * to a new BeforePrinting. Changes to the ancestor and resolution properties are announced through
 * PropertyChangeSupport.
 */
package nrio.reports;

import java.awt.Button;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FileDialog;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Label;
import java.awt.LayoutManager;
import java.awt.Panel;
import java.awt.Point;
import java.awt.Scrollbar;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

/**
 * Acts as its own ActionListener and AdjustmentListener, so both dispatch methods must compare the
 * event source against every control they handle.
 */
public class FormViewCustomizer extends Panel implements ActionListener, AdjustmentListener {
	/**
	 * Shared color sample: the six scrollbar handlers write colors into it, and formPreviewInit
	 * reads the resulting colors back out for the preview.
	 */
	private ColorFontSample ivjFVRColors = null;
	private Label ivjRBG = null;
	private Label ivjRBG1 = null;
	private Label ivjRBG2 = null;
	private Label ivjRBG4 = null;
	private Label ivjRBG41 = null;
	private Scrollbar ivjRedBG = null;
	private Label ivjRBG42 = null;
	private Label ivjBFG = null;
	private Scrollbar ivjBlueFG = null;
	private Label ivjGFG = null;
	private Scrollbar ivjGreenFG = null;
	private Scrollbar ivjRedFG = null;
	private Label ivjRFG = null;
	private Label ivjRBG421 = null;
	private Button ivjPreviewButton = null;
	private Button ivjPrintButton = null;
	private Scrollbar ivjBlueBG = null;
	private Scrollbar ivjGreenBG = null;
	private Choice ivjHorRep = null;
	private Label ivjLabel1 = null;
	private Label ivjRBG4211 = null;
	private Label ivjRBG42111 = null;
	private Choice ivjVerRep = null;
	/**
	 * Form size editor; its value becomes the preview's form size, and it receives the resolution
	 * set on this panel.
	 */
	private MeasurePanel ivjFormDimension = null;
	/**
	 * Transient, so it is null after deserialization; getPropertyChange recreates it on demand.
	 */
	protected transient PropertyChangeSupport propertyChange;
	/**
	 * Report that supplies page settings, records, record structure and form init string; preview
	 * does nothing with it while it is null.
	 */
	private MBReport fieldMBRepAncestor = null;
	/**
	 * Created once and reused, so each Preview press reconfigures the same preview object.
	 */
	private FormViewPreview ivjFVPrev = null;
	private int fieldResolution = 0;
	/**
	 * Holds only the most recent BeforePrinting; each Print press replaces it.
	 */
	private BeforePrinting bp = null;
public FormViewCustomizer() {
	super();
	initialize();
}
/**
 * Unlike the no-argument constructor, this one does not call initialize. No children are added and
 * no listeners are registered until something calls the getters.
 */
public FormViewCustomizer(LayoutManager layout) {
	super(layout);
}
/**
 * Preview runs two handlers in a fixed order: connEtoM1 shows the preview, then connEtoC1 fills it
 * in. Print runs only connEtoC8.
 */
public void actionPerformed(ActionEvent e) {
	if (e.getSource() == getPreviewButton()) 
		connEtoM1(e);
	if (e.getSource() == getPreviewButton()) 
		connEtoC1(e);
	if (e.getSource() == getPrintButton()) 
		connEtoC8(e);
}
public synchronized void addPropertyChangeListener(PropertyChangeListener listener) {
	getPropertyChange().addPropertyChangeListener(listener);
}
/**
 * Each scrollbar first gets its label refreshed (connEtoM*), then its color group is recomputed
 * (connEtoC*). Background and foreground bars feed separate sample colors.
 */
public void adjustmentValueChanged(AdjustmentEvent e) {
	if (e.getSource() == getRedBG()) 
		connEtoM2(e);
	if (e.getSource() == getRedBG()) 
		connEtoC2(e);
	if (e.getSource() == getGreenBG()) 
		connEtoM3(e);
	if (e.getSource() == getBlueBG()) 
		connEtoM4(e);
	if (e.getSource() == getGreenBG()) 
		connEtoC3(e);
	if (e.getSource() == getBlueBG()) 
		connEtoC4(e);
	if (e.getSource() == getRedFG()) 
		connEtoM5(e);
	if (e.getSource() == getGreenFG()) 
		connEtoM6(e);
	if (e.getSource() == getBlueFG()) 
		connEtoM7(e);
	if (e.getSource() == getRedFG()) 
		connEtoC5(e);
	if (e.getSource() == getGreenFG()) 
		connEtoC6(e);
	if (e.getSource() == getBlueFG()) 
		connEtoC7(e);
}
private void connEtoC1(ActionEvent e) {
	try {
		formPreviewInit(getFVPrev());
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
/**
 * All three background handlers are identical. Each reads the current value of every background
 * bar, so moving one bar rebuilds the whole color; for example red 200 with green and blue at 255
 * gives Color(200, 255, 255).
 */
private void connEtoC2(AdjustmentEvent e) {
	try {
		setSampleBGColor(getRedBG().getValue(), getGreenBG().getValue(), getBlueBG().getValue(), getFVRColors());
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
private void connEtoC3(AdjustmentEvent e) {
	try {
		setSampleBGColor(getRedBG().getValue(), getGreenBG().getValue(), getBlueBG().getValue(), getFVRColors());
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
private void connEtoC4(AdjustmentEvent e) {
	try {
		setSampleBGColor(getRedBG().getValue(), getGreenBG().getValue(), getBlueBG().getValue(), getFVRColors());
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
/**
 * Foreground counterpart of connEtoC2–C4; it reads all three foreground bars and sets the sample's
 * foreground color.
 */
private void connEtoC5(AdjustmentEvent e) {
	try {
		setSampleFGColor(getRedFG().getValue(), getGreenFG().getValue(), getBlueFG().getValue(), getFVRColors());
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
private void connEtoC6(AdjustmentEvent e) {
	try {
		setSampleFGColor(getRedFG().getValue(), getGreenFG().getValue(), getBlueFG().getValue(), getFVRColors());
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
private void connEtoC7(AdjustmentEvent e) {
	try {
		setSampleFGColor(getRedFG().getValue(), getGreenFG().getValue(), getBlueFG().getValue(), getFVRColors());
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
/**
 * Any failure here goes to handleException, which reports it on the error stream.
 */
private void connEtoC8(ActionEvent e) {
	try {
		formPrintInit();
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
/**
 * Shows the preview before formPreviewInit runs, so the window appears even when the ancestor is
 * null and no settings get pushed.
 */
private void connEtoM1(ActionEvent e) {
	try {
		getFVPrev().show();
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
/**
 * Keeps the numeric label beside each bar in step with its value; the labels start at "255" for
 * background and "0" for foreground to match the bars' initial values.
 */
private void connEtoM2(AdjustmentEvent e) {
	try {
		getRBG().setText(String.valueOf(getRedBG().getValue()));
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
private void connEtoM3(AdjustmentEvent e) {
	try {
		getRBG1().setText(String.valueOf(getGreenBG().getValue()));
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
private void connEtoM4(AdjustmentEvent e) {
	try {
		getRBG2().setText(String.valueOf(getBlueBG().getValue()));
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
private void connEtoM5(AdjustmentEvent e) {
	try {
		getRFG().setText(String.valueOf(getRedFG().getValue()));
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
private void connEtoM6(AdjustmentEvent e) {
	try {
		getGFG().setText(String.valueOf(getGreenFG().getValue()));
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
private void connEtoM7(AdjustmentEvent e) {
	try {
		getBFG().setText(String.valueOf(getBlueFG().getValue()));
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
// Builds the full path of the file chosen in a FileDialog and puts it
// into a TextField.
private void fillFileName(FileDialog fd, TextField tf){
	String dir;
	String sep = System.getProperty("file.separator");
	// A separator is appended only when missing, so directory "/tmp" with file "a.txt" gives
	// "/tmp/a.txt", while "/tmp/" gives the same result without doubling the separator.
	if (!fd.getDirectory().endsWith(sep))
		dir = fd.getDirectory() + sep;
	else
		dir = fd.getDirectory();
	dir = dir + fd.getFile();
	tf.setText(dir);
}
/**
 * Delegates to PropertyChangeSupport, which skips notification when old and new values are equal
 * and non-null.
 */
public void firePropertyChange(String propertyName, Object oldValue, Object newValue) {
	getPropertyChange().firePropertyChange(propertyName, oldValue, newValue);
}
/**
 * Copies every setting the preview needs from the ancestor report and from this panel's controls,
 * then starts the preview's printer setup last, once all values are in place.
 */
private void formPreviewInit(FormViewPreview fvp) {
	// A zero in either dimension stands for the "Fitting page" choice, because index 0 leaves that
	// dimension untouched.
	Dimension copies = new Dimension(0, 0);
	if (getMBRepAncestor() == null)
		return;
	PageSettings ps = getMBRepAncestor().getPSettings();

	fvp.setPSettings(ps);
	// The preview gets the form size as a Dimension taken from the MeasurePanel (640 x 400 unless
	// changed).
	fvp.setFormSize(getFormDimension().getValue());
	fvp.setPSize(getMBRepAncestor().pageDimensionGetSize());
	fvp.setRecords(getMBRepAncestor().sRecValues);
	fvp.setDbstruct(getMBRepAncestor().sRecordStr);
	fvp.setFormBackground(getFVRColors().getSampleBGColor());
	fvp.setFormForeground(getFVRColors().getSampleFGColor());
	// The top edge includes the header, so with a left margin of 20, a top margin of 30 and a
	// header of 15 the point is (20, 45).
	fvp.setTopLeftMargin(new Point(getMBRepAncestor().getPSettings().getLeftMargin(), ps.getTopMargin() + ps.getHeaderHeight()));
	// The bottom edge likewise adds the footer height to the bottom margin; x carries the right
	// margin.
	fvp.setBottomRightMargin(new Point(getMBRepAncestor().getPSettings().getRightMargin(), getMBRepAncestor().getPSettings().getBottomMargin() + ps.getFooterHeight()));
	// Items after index 0 are the digit strings "1" to "10", so parseInt always gets a number;
	// choosing "3" gives a width of 3.
	if (getHorRep().getSelectedIndex() != 0)
		copies.width = Integer.parseInt(getHorRep().getSelectedItem());
	if (getVerRep().getSelectedIndex() != 0)
		copies.height = Integer.parseInt(getVerRep().getSelectedItem());
	fvp.setFormCopies(copies);
	fvp.setFormInit(getMBRepAncestor().getFormInitString());
	// Must come after every setter above, because it works from the values already stored in the
	// preview.
	fvp.initFormViewPrinter();
}
private void formPrintInit() {
	// Passes this panel as well as the report, so the print step can reach the panel's public
	// getters such as the form size, the repetition choices and the color sample.
	bp = new BeforePrinting(getMBRepAncestor(), this, true);
}
/**
 * Return the BFG property value.
 * @return java.awt.Label
 */
private Label getBFG() {
	if (ivjBFG == null) {
		try {
			ivjBFG = new Label();
			ivjBFG.setName("BFG");
			ivjBFG.setAlignment(2);
			ivjBFG.setText("0");
			ivjBFG.setBounds(265, 245, 39, 20);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjBFG;
}
/**
 * Return the BlueBG property value.
 * @return java.awt.Scrollbar
 */
private Scrollbar getBlueBG() {
	if (ivjBlueBG == null) {
		try {
			// The three background bars start at 255 (white), matching the sample's initial white
			// background.
			ivjBlueBG = new Scrollbar();
			ivjBlueBG.setName("BlueBG");
			ivjBlueBG.setUnitIncrement(1);
			ivjBlueBG.setBlockIncrement(1);
			ivjBlueBG.setValue(255);
			// An AWT Scrollbar built with the no-argument constructor has a visible amount of 10.
			// Its value can reach only maximum minus visible amount, so a maximum of 265 gives the
			// usable range 0–255 that Color needs.
			ivjBlueBG.setMaximum(265);
			ivjBlueBG.setBounds(26, 157, 233, 13);
			ivjBlueBG.setOrientation(0);
			// Set again after the maximum is raised: the first setValue(255) ran while the maximum
			// was still the default 100, so AWT clamped it to 90.
			ivjBlueBG.setValue(255);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjBlueBG;
}
/**
 * Return the BlueFG property value.
 * @return java.awt.Scrollbar
 */
private Scrollbar getBlueFG() {
	if (ivjBlueFG == null) {
		try {
			ivjBlueFG = new Scrollbar();
			ivjBlueFG.setName("BlueFG");
			// Foreground bars start at 0 (black) and use the default unit increment of 1. Here the
			// value is set after the maximum, so one setValue suffices.
			ivjBlueFG.setMaximum(265);
			ivjBlueFG.setBounds(26, 249, 233, 13);
			ivjBlueFG.setBlockIncrement(1);
			ivjBlueFG.setValue(0);
			ivjBlueFG.setOrientation(0);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjBlueFG;
}
/**
 * Return the FormDimension property value.
 * @return nrio.reports.MeasurePanel
 */
public MeasurePanel getFormDimension() {
	if (ivjFormDimension == null) {
		try {
			ivjFormDimension = new MeasurePanel();
			ivjFormDimension.setName("FormDimension");
			ivjFormDimension.setLocation(100, 19);
			// Default form size of 640 x 400; only a location is set, so the panel's own size
			// decides its extent.
			ivjFormDimension.setValue(new Dimension(640, 400));
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjFormDimension;
}
private FormViewPreview getFVPrev() {
	if (ivjFVPrev == null) {
		try {
			ivjFVPrev = new FormViewPreview();
			ivjFVPrev.setName("FVPrev");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjFVPrev;
}
public ColorFontSample getFVRColors() {
	if (ivjFVRColors == null) {
		try {
			ivjFVRColors = new ColorFontSample();
			ivjFVRColors.setName("FVRColors");
			ivjFVRColors.setBounds(321, 104, 149, 158);
			// Starts white to match the background bars at 255. No foreground is set here, so the
			// sample begins with its own default until a foreground bar moves.
			ivjFVRColors.setSampleBGColor(Color.white);
			ivjFVRColors.setSampleFont(new Font("Dialog", Font.PLAIN, 14));
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjFVRColors;
}
/**
 * Return the GFG property value.
 * @return java.awt.Label
 */
private Label getGFG() {
	if (ivjGFG == null) {
		try {
			ivjGFG = new Label();
			ivjGFG.setName("GFG");
			ivjGFG.setAlignment(2);
			ivjGFG.setText("0");
			ivjGFG.setBounds(265, 221, 39, 20);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjGFG;
}
/**
 * Return the GreenBG property value.
 * @return java.awt.Scrollbar
 */
private Scrollbar getGreenBG() {
	if (ivjGreenBG == null) {
		try {
			ivjGreenBG = new Scrollbar();
			ivjGreenBG.setName("GreenBG");
			ivjGreenBG.setUnitIncrement(1);
			ivjGreenBG.setBlockIncrement(1);
			ivjGreenBG.setValue(255);
			ivjGreenBG.setMaximum(265);
			ivjGreenBG.setBounds(26, 130, 233, 13);
			ivjGreenBG.setOrientation(0);
			ivjGreenBG.setValue(255);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjGreenBG;
}
/**
 * Return the GreenFG property value.
 * @return java.awt.Scrollbar
 */
private Scrollbar getGreenFG() {
	if (ivjGreenFG == null) {
		try {
			ivjGreenFG = new Scrollbar();
			ivjGreenFG.setName("GreenFG");
			ivjGreenFG.setMaximum(265);
			ivjGreenFG.setBounds(26, 225, 233, 13);
			ivjGreenFG.setBlockIncrement(1);
			ivjGreenFG.setValue(0);
			ivjGreenFG.setOrientation(0);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjGreenFG;
}
/**
 * Return the HorRep property value.
 * @return java.awt.Choice
 */
public Choice getHorRep() {
	if (ivjHorRep == null) {
		try {
			ivjHorRep = new Choice();
			ivjHorRep.setName("HorRep");
			ivjHorRep.setBackground(new Color(255, 255, 204));
			ivjHorRep.setBounds(121, 341, 126, 23);
			// Index 0 is the "Fitting page" entry and must stay first, because formPreviewInit
			// treats index 0 as a count of 0 and parses every other entry as an integer.
			ivjHorRep.add("Fitting page");
			ivjHorRep.add("1");
			ivjHorRep.add("2");
			ivjHorRep.add("3");
			ivjHorRep.add("4");
			ivjHorRep.add("5");
			ivjHorRep.add("6");
			ivjHorRep.add("7");
			ivjHorRep.add("8");
			ivjHorRep.add("9");
			ivjHorRep.add("10");
			ivjHorRep.select(0);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjHorRep;
}
/**
 * Return the Label1 property value.
 * @return java.awt.Label
 */
private Label getLabel1() {
	if (ivjLabel1 == null) {
		try {
			ivjLabel1 = new Label();
			ivjLabel1.setName("Label1");
			ivjLabel1.setAlignment(1);
			ivjLabel1.setFont(new Font("dialog", 0, 14));
			ivjLabel1.setText("How many times to repeat the form in page:");
			ivjLabel1.setBounds(90, 305, 330, 26);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjLabel1;
}
/**
 * Gets the mBRepAncestor property (nrio.reports.MBReport) value.
 * @return The mBRepAncestor property value.
 * @see #setMBRepAncestor
 */
public MBReport getMBRepAncestor() {
	return fieldMBRepAncestor;
}
/**
 * Return the PreviewButton property value.
 * @return java.awt.Button
 */
private Button getPreviewButton() {
	if (ivjPreviewButton == null) {
		try {
			ivjPreviewButton = new Button();
			ivjPreviewButton.setName("PreviewButton");
			ivjPreviewButton.setBounds(36, 378, 122, 33);
			// The action commands are set, but actionPerformed dispatches by comparing event
			// sources, not by command string.
			ivjPreviewButton.setActionCommand("PreviewFormView");
			ivjPreviewButton.setLabel("Preview");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjPreviewButton;
}
/**
 * Return the PrintButton property value.
 * @return java.awt.Button
 */
private Button getPrintButton() {
	if (ivjPrintButton == null) {
		try {
			ivjPrintButton = new Button();
			ivjPrintButton.setName("PrintButton");
			ivjPrintButton.setBounds(352, 379, 122, 33);
			ivjPrintButton.setActionCommand("PrintFormView");
			ivjPrintButton.setLabel("Print");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjPrintButton;
}
/**
 * Accessor for the propertyChange field.
 */
protected PropertyChangeSupport getPropertyChange() {
	// Lazily created so that the transient field works again after deserialization.
	if (propertyChange == null) {
		propertyChange = new PropertyChangeSupport(this);
	};
	return propertyChange;
}
/**
 * Return the RBG property value.
 * @return java.awt.Label
 */
private Label getRBG() {
	if (ivjRBG == null) {
		try {
			ivjRBG = new Label();
			ivjRBG.setName("RBG");
			ivjRBG.setAlignment(2);
			// Right-aligned (alignment 2 is Label.RIGHT) so the digits line up at the end of each
			// bar.
			ivjRBG.setText("255");
			ivjRBG.setBounds(266, 99, 39, 20);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjRBG;
}
/**
 * Return the RBG1 property value.
 * @return java.awt.Label
 */
private Label getRBG1() {
	if (ivjRBG1 == null) {
		try {
			ivjRBG1 = new Label();
			ivjRBG1.setName("RBG1");
			ivjRBG1.setAlignment(2);
			ivjRBG1.setText("255");
			ivjRBG1.setBounds(266, 126, 39, 20);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjRBG1;
}
/**
 * Return the RBG2 property value.
 * @return java.awt.Label
 */
private Label getRBG2() {
	if (ivjRBG2 == null) {
		try {
			ivjRBG2 = new Label();
			ivjRBG2.setName("RBG2");
			ivjRBG2.setAlignment(2);
			ivjRBG2.setText("255");
			ivjRBG2.setBounds(266, 153, 39, 20);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjRBG2;
}
/**
 * Return the RBG4 property value.
 * @return java.awt.Label
 */
private Label getRBG4() {
	if (ivjRBG4 == null) {
		try {
			ivjRBG4 = new Label();
			ivjRBG4.setName("RBG4");
			ivjRBG4.setAlignment(1);
			ivjRBG4.setText("(Background)");
			ivjRBG4.setBounds(98, 175, 108, 20);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjRBG4;
}
/**
 * Return the RBG41 property value.
 * @return java.awt.Label
 */
private Label getRBG41() {
	if (ivjRBG41 == null) {
		try {
			ivjRBG41 = new Label();
			ivjRBG41.setName("RBG41");
			ivjRBG41.setAlignment(1);
			ivjRBG41.setText("(Foreground)");
			ivjRBG41.setBounds(98, 267, 108, 23);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjRBG41;
}
/**
 * Return the RBG42 property value.
 * @return java.awt.Label
 */
private Label getRBG42() {
	if (ivjRBG42 == null) {
		try {
			ivjRBG42 = new Label();
			ivjRBG42.setName("RBG42");
			ivjRBG42.setAlignment(1);
			ivjRBG42.setText("Form default colors");
			ivjRBG42.setBounds(182, 69, 149, 23);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjRBG42;
}
/**
 * Return the RBG421 property value.
 * @return java.awt.Label
 */
private Label getRBG421() {
	if (ivjRBG421 == null) {
		try {
			ivjRBG421 = new Label();
			ivjRBG421.setName("RBG421");
			ivjRBG421.setAlignment(0);
			ivjRBG421.setText("Form size:");
			ivjRBG421.setBounds(15, 19, 70, 41);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjRBG421;
}
/**
 * Return the RBG4211 property value.
 * @return java.awt.Label
 */
private Label getRBG4211() {
	if (ivjRBG4211 == null) {
		try {
			ivjRBG4211 = new Label();
			ivjRBG4211.setName("RBG4211");
			ivjRBG4211.setAlignment(1);
			ivjRBG4211.setText("Horizontally");
			ivjRBG4211.setBounds(19, 341, 83, 23);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjRBG4211;
}
/**
 * Return the RBG42111 property value.
 * @return java.awt.Label
 */
private Label getRBG42111() {
	if (ivjRBG42111 == null) {
		try {
			ivjRBG42111 = new Label();
			ivjRBG42111.setName("RBG42111");
			ivjRBG42111.setAlignment(1);
			ivjRBG42111.setText("Vertically");
			ivjRBG42111.setBounds(266, 341, 83, 23);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjRBG42111;
}
/**
 * Return the RedBG property value.
 * @return java.awt.Scrollbar
 */
private Scrollbar getRedBG() {
	if (ivjRedBG == null) {
		try {
			ivjRedBG = new Scrollbar();
			ivjRedBG.setName("RedBG");
			ivjRedBG.setUnitIncrement(1);
			ivjRedBG.setBlockIncrement(1);
			ivjRedBG.setValue(255);
			ivjRedBG.setMaximum(265);
			ivjRedBG.setBounds(26, 103, 233, 13);
			ivjRedBG.setOrientation(0);
			ivjRedBG.setValue(255);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjRedBG;
}
/**
 * Return the RedFG property value.
 * @return java.awt.Scrollbar
 */
private Scrollbar getRedFG() {
	if (ivjRedFG == null) {
		try {
			ivjRedFG = new Scrollbar();
			ivjRedFG.setName("RedFG");
			ivjRedFG.setMaximum(265);
			ivjRedFG.setBounds(26, 200, 233, 13);
			ivjRedFG.setBlockIncrement(1);
			ivjRedFG.setValue(0);
			ivjRedFG.setOrientation(0);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjRedFG;
}
/**
 * Defaults to 0 until setResolution is called.
 */
public int getResolution() {
	return fieldResolution;
}
/**
 * Return the RFG property value.
 * @return java.awt.Label
 */
private Label getRFG() {
	if (ivjRFG == null) {
		try {
			ivjRFG = new Label();
			ivjRFG.setName("RFG");
			ivjRFG.setAlignment(2);
			ivjRFG.setText("0");
			ivjRFG.setBounds(265, 196, 39, 20);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjRFG;
}
/**
 * Return the VerRep property value.
 * @return java.awt.Choice
 */
public Choice getVerRep() {
	if (ivjVerRep == null) {
		try {
			ivjVerRep = new Choice();
			ivjVerRep.setName("VerRep");
			ivjVerRep.setBackground(new Color(255, 255, 204));
			ivjVerRep.setBounds(368, 341, 126, 23);
			ivjVerRep.add("Fitting page");
			ivjVerRep.add("1");
			ivjVerRep.add("2");
			ivjVerRep.add("3");
			ivjVerRep.add("4");
			ivjVerRep.add("5");
			ivjVerRep.add("6");
			ivjVerRep.add("7");
			ivjVerRep.add("8");
			ivjVerRep.add("9");
			ivjVerRep.add("10");
			ivjVerRep.select(0);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjVerRep;
}
/**
 * Reports exceptions raised while building or updating the components on the error stream.
 */
private void handleException(Throwable exception) {
	// Every lazy getter and handler routes failures here. Execution continues afterwards, so a
	// getter whose construction failed may return null or a partly configured component.
	System.err.println("Exception occurred in FormViewCustomizer");
	exception.printStackTrace(System.err);
}
/**
 * Initializes connections
 */
private void initConnections() {
	// These registrations must follow component creation; initialize calls this last, after every
	// getter has run.
	getRedBG().addAdjustmentListener(this);
	getGreenBG().addAdjustmentListener(this);
	getBlueBG().addAdjustmentListener(this);
	getRedFG().addAdjustmentListener(this);
	getGreenFG().addAdjustmentListener(this);
	getBlueFG().addAdjustmentListener(this);
	getPreviewButton().addActionListener(this);
	getPrintButton().addActionListener(this);
}
/**
 * Initialize the class.
 */
private void initialize() {
	setName("FormViewCustomizer");
	// A null layout means the setBounds values in each getter alone fix the placement inside the
	// 513 x 500 panel.
	setLayout(null);
	setBackground(Color.lightGray);
	setSize(513, 500);
	// Calling each getter here forces its component to be built; each is added under the same name
	// its getter gave it.
	add(getFVRColors(), getFVRColors().getName());
	add(getRedBG(), getRedBG().getName());
	add(getRBG(), getRBG().getName());
	add(getGreenBG(), getGreenBG().getName());
	add(getRBG1(), getRBG1().getName());
	add(getBlueBG(), getBlueBG().getName());
	add(getRBG2(), getRBG2().getName());
	add(getRedFG(), getRedFG().getName());
	add(getRFG(), getRFG().getName());
	add(getGFG(), getGFG().getName());
	add(getGreenFG(), getGreenFG().getName());
	add(getBlueFG(), getBlueFG().getName());
	add(getBFG(), getBFG().getName());
	add(getRBG4(), getRBG4().getName());
	add(getRBG41(), getRBG41().getName());
	add(getRBG42(), getRBG42().getName());
	add(getRBG421(), getRBG421().getName());
	add(getPrintButton(), getPrintButton().getName());
	add(getPreviewButton(), getPreviewButton().getName());
	add(getLabel1(), getLabel1().getName());
	add(getRBG4211(), getRBG4211().getName());
	add(getHorRep(), getHorRep().getName());
	add(getRBG42111(), getRBG42111().getName());
	add(getVerRep(), getVerRep().getName());
	add(getFormDimension(), getFormDimension().getName());
	initConnections();
}
public static void main(String[] args) {
	try {
		/* Create the Frame */
		Frame frame;
		try {
			// Use the dynamic TestFrame if it is available
			Class aFrameClass = Class.forName("com.ibm.uvm.abt.edit.TestFrame");
			frame = (Frame) aFrameClass.newInstance();
		} catch (Throwable exc) {
			frame = new Frame();
		}

		FormViewCustomizer aFormViewCustomizer;
		aFormViewCustomizer = new FormViewCustomizer();
		frame.add("Center", aFormViewCustomizer);
		// The frame takes the panel's size, which initialize set to 513 x 500.
		frame.setSize(aFormViewCustomizer.getSize());
		frame.setVisible(true);
	} catch (Throwable exception) {
		System.err.println("Exception occurred in main() of java.awt.Panel");
		exception.printStackTrace(System.out);
	}
}
/**
 * Removes a PropertyChangeListener from the listener list.
 * This method should be used to remove PropertyChangeListeners
 * that were registered for all bound properties of this class.
 * <p>
 * If the listener is null, no exception is thrown and no action is taken.
 * @param listener java.beans.PropertyChangeListener
 */
public synchronized void removePropertyChangeListener(PropertyChangeListener listener) {
	getPropertyChange().removePropertyChangeListener(listener);
}
/**
 * Sets the mBRepAncestor property (nrio.reports.MBReport) value.
 * @param mBRepAncestor The new value for the property.
 * @see #getMBRepAncestor
 */
public void setMBRepAncestor(MBReport mBRepAncestor) {
	MBReport oldValue = fieldMBRepAncestor;
	fieldMBRepAncestor = mBRepAncestor;
	// Listeners receive the property name "mBRepAncestor" with the previous and new report.
	firePropertyChange("mBRepAncestor", oldValue, mBRepAncestor);
}
public void setResolution(int resolution) {
	int oldValue = fieldResolution;
	fieldResolution = resolution;
	// Values are boxed because firePropertyChange takes Objects. If the resolution does not
	// change, no event is sent.
	firePropertyChange("resolution", new Integer(oldValue), new Integer(resolution));
	// Forwarded after the event fires, so the MeasurePanel always follows this panel's resolution.
	getFormDimension().setResolution(resolution);
}
private void setSampleBGColor(int r, int g, int b, ColorFontSample cfs) {
	// repaint is needed because changing the stored color alone does not redraw the sample.
	cfs.setSampleBGColor(new Color(r, g, b));
	cfs.repaint();
}
private void setSampleFGColor(int r, int g, int b, ColorFontSample cfs) {
	cfs.setSampleFGColor(new Color(r, g, b));
	cfs.repaint();
}
}
