/*
 * An AWT panel for editing a PageSettings object across three tabs: margins with a unit choice, a
 * background image with a path and layout, and colors, font and alignment per header, footer and
 * page section. Each control is built lazily by its getter, placed at fixed pixel bounds and
 * registered by initConnections with this panel as its listener. The four event callbacks route
 * each event by its source to small helpers. Some helpers write control values into the shared
 * PageSettings (updatePageSettings, updateMargins, the setRPage helpers); others pull stored
 * values back into the controls (sectionChanged, updateMeasure, setPSettings). Margins are stored
 * in pixels and converted using the resolution property, which fires a property change when set.
 */
package nrio.reports;

import com.magelang.tabsplitter.TabSplitter;

import java.awt.Button;
import java.awt.Choice;
import java.awt.Color;
import java.awt.FileDialog;
import java.awt.Font;
import java.awt.Label;
import java.awt.Panel;
import java.awt.Scrollbar;
import java.awt.TextField;

/**
 * Implements all four AWT listener interfaces itself, so every control reports to the same few
 * dispatch methods, and each of those must compare the event source against the cached getters to
 * tell controls apart.
 */
public class PageSetup extends Panel implements java.awt.event.ActionListener, java.awt.event.AdjustmentListener, java.awt.event.ItemListener, java.awt.event.TextListener {
	/**
	 * Pixels per inch, used to convert margins between the selected unit and the stored pixel
	 * values. It is 0 until initialize calls setResolution(72); read it through getResolution.
	 */
	int		fieldResolution = 0;

	private Label alignmentLabel = null;
	private Label backgroundImageLabel = null;
	private Scrollbar blueBar = null;
	private Label blueL = null;
	private Label bottomMarginLabel = null;
	private Button browseImageButton = null;
	private ColorFontSample cfSample = null;
	private Choice chAlign = null;
	private Choice chfFont = null;
	private Choice chfSize = null;
	private Choice chfStyle = null;
	private Choice chImageLayout = null;
	private Choice chMesUnits = null;
	private Choice chSection = null;
	private Label fontLabel = null;
	private Label footertext = null;
	private Scrollbar greenBar = null;
	private Label greenL = null;
	private Label headerText = null;
	private FileDialog imageFileDialog = null;
	private Label lab = null;
	private TextField laBottom = null;
	private Label lag = null;
	private TextField laLeft = null;
	private Label lar = null;
	private TextField laRight = null;
	private TextField laTop = null;
	private Label layoutLabel = null;
	private Label leftMarginLabel = null;
	private Label marginsLabel = null;
	private Panel panelFontsColor = null;
	private Panel panelGeneralOpts = null;
	private Panel panelImages = null;
	private Scrollbar redBar = null;
	private Label redL = null;
	private Label rightMarginLabel = null;
	/**
	 * The settings object that every control edits. It is created on the first getRPage call and
	 * replaced as a whole by setPSettings; getPSettings hands out this same instance.
	 */
	private PageSettings rPage = null;
	private Label sectionLabel = null;
	private Label sizeLabel = null;
	private Label styleLabel = null;
	private ImageCanvas testImage = null;
	private TextField tfFooter = null;
	private TextField tfHeader = null;
	private TextField tfImagePath = null;
	private Label topMarginLabel = null;
	private Label unitsLabel = null;

/**
 * Backs the add, remove and fire property-change methods; setResolution is the only caller in this
 * class that fires an event through it.
 */
protected transient java.beans.PropertyChangeSupport propertyChange = new java.beans.PropertyChangeSupport(this);	
private TabSplitter tspLayout = null;
/**
 * Builds the whole panel: initialize creates the tabs, registers the listeners and loads the first
 * section's stored values into the controls.
 */
public PageSetup() {
	super();
	initialize();
}

/**
 * Only passes the layout on to Panel; initialize is not run, so no controls, tabs or listeners
 * exist, and the resolution stays 0 until setResolution is called.
 */
public PageSetup(java.awt.LayoutManager layout) {
	super(layout);
}

/**
 * For the Browse button five steps run in order. FileDialog is modal, so show() returns only after
 * the user picks a file or cancels. The dialog is then disposed, and its directory and file are
 * copied into the path field. That text is then pushed to the preview canvas and to the settings.
 * On cancel getFile() is null, nameFill leaves the field alone, and the last two steps re-apply
 * the path already there.
 */
public void actionPerformed(java.awt.event.ActionEvent e) {
	if (e.getSource() == getBrowseImageButton()){ 
		showImageFileDialog(e); 
	};
	if (e.getSource() == getBrowseImageButton()){ 
		disposeImageFileDialog(e); 
	};
	if (e.getSource() == getBrowseImageButton()){ 
		fillImagePathFromDialog(e); 
	};
	if (e.getSource() == getBrowseImageButton()){ 
		setTestImagePathFromButton(e); 
	};
	if (e.getSource() == getBrowseImageButton()){ 
		setRPageImagePathFromButton(e); 
	};
}

public synchronized void addPropertyChangeListener(java.beans.PropertyChangeListener listener) {
	propertyChange.addPropertyChangeListener(listener);
}

/**
 * A bar change triggers two helpers. Because the six checks run in this order, the numeric label
 * is refreshed first and the settings write follows. Any bar move rebuilds the current section's
 * color from all three bars, not just the channel that moved.
 */
public void adjustmentValueChanged(java.awt.event.AdjustmentEvent e) {
	if (e.getSource() == getredBar()){ 
		updateRedLabel(e); 
	};
	if (e.getSource() == getgreenBar()){ 
		updateGreenLabel(e); 
	};
	if (e.getSource() == getblueBar()){ 
		updateBlueLabel(e); 
	};
	if (e.getSource() == getredBar()){ 
		redBarChangedUpdate(e); 
	};
	if (e.getSource() == getgreenBar()){ 
		greenBarChangedUpdate(e); 
	};
	if (e.getSource() == getblueBar()){ 
		blueBarChangedUpdate(e); 
	};
}

/**
 * Mirrors the red bar's value into its numeric label; green and blue each have a twin helper
 * below.
 */
private void updateRedLabel(java.awt.event.AdjustmentEvent newEvent) {
	try {
		getredL().setText(String.valueOf(getredBar().getValue()));
	} catch (java.lang.Throwable e) {
		handleException(e);
	};
}

/**
 * Red, green and blue changes all funnel into updatePageSettings for the section currently shown
 * in the section choice.
 */
private void redBarChangedUpdate(java.awt.event.AdjustmentEvent newEvent) {
	try {
		updatePageSettings(getCHSection().getSelectedItem());
	} catch (java.lang.Throwable e) {
		handleException(e);
	};
}

private void greenBarChangedUpdate(java.awt.event.AdjustmentEvent e) {
	try {
		updatePageSettings(getCHSection().getSelectedItem());
	} catch (java.lang.Throwable ex) {
		handleException(ex);
	};
}

private void blueBarChangedUpdate(java.awt.event.AdjustmentEvent e) {
	try {
		updatePageSettings(getCHSection().getSelectedItem());
	} catch (java.lang.Throwable ex) {
		handleException(ex);
	};
}

/**
 * Font, style and size changes also go through updatePageSettings, which rebuilds the font from
 * all three font choices at once rather than from the one that changed.
 */
private void fontChangedUpdate(java.awt.event.ItemEvent e) {
	try {
		updatePageSettings(getCHSection().getSelectedItem());
	} catch (java.lang.Throwable ex) {
		handleException(ex);
	};
}

private void styleChangedUpdate(java.awt.event.ItemEvent e) {
	try {
		updatePageSettings(getCHSection().getSelectedItem());
	} catch (java.lang.Throwable ex) {
		handleException(ex);
	};
}

private void sizeChangedUpdate(java.awt.event.ItemEvent e) {
	try {
		updatePageSettings(getCHSection().getSelectedItem());
	} catch (java.lang.Throwable ex) {
		handleException(ex);
	};
}

/**
 * Switching section only reads: sectionChanged loads that section's stored values into the
 * controls and writes nothing back to the settings.
 */
private void sectionChangedFromChoice(java.awt.event.ItemEvent e) {
	try {
		sectionChanged(getCHSection().getSelectedItem());
	} catch (java.lang.Throwable ex) {
		handleException(ex);
	};
}
private void updateGreenLabel(java.awt.event.AdjustmentEvent newEvent) {
	try {
		getgreenL().setText(String.valueOf(getgreenBar().getValue()));
	} catch (java.lang.Throwable e) {
		handleException(e);
	};
}

/**
 * Runs on every text change in the path field, so the preview is given a new path per edit;
 * textValueChanged pairs it with setRPageImagePathFromField for the same event.
 */
private void setTestImagePathFromField(java.awt.event.TextEvent e) {
	try {
		getTestImage().setImagePath(getTFImagePath().getText());
	} catch (java.lang.Throwable ex) {
		handleException(ex);
	};
}

private void showImageFileDialog(java.awt.event.ActionEvent e) {
	try {
		getImageFileDialog().show();
	} catch (java.lang.Throwable ex) {
		handleException(ex);
	};
}

private void disposeImageFileDialog(java.awt.event.ActionEvent e) {
	try {
		getImageFileDialog().dispose();
	} catch (java.lang.Throwable ex) {
		handleException(ex);
	};
}

/**
 * Reads the directory and file the closed dialog kept; nameFill handles a null directory or file.
 */
private void fillImagePathFromDialog(java.awt.event.ActionEvent e) {
	try {
		nameFill(getImageFileDialog().getDirectory(), getImageFileDialog().getFile(), getTFImagePath());
	} catch (java.lang.Throwable ex) {
		handleException(ex);
	};
}

private void setTestImagePathFromButton(java.awt.event.ActionEvent e) {
	try {
		getTestImage().setImagePath(getTFImagePath().getText());
	} catch (java.lang.Throwable ex) {
		handleException(ex);
	};
}

private void setRPageImagePathFromField(java.awt.event.TextEvent e) {
	try {
		getRPage().setImagePath(getTFImagePath().getText());
	} catch (java.lang.Throwable ex) {
		handleException(ex);
	};
}

private void setRPageImagePathFromButton(java.awt.event.ActionEvent e) {
	try {
		getRPage().setImagePath(getTFImagePath().getText());
	} catch (java.lang.Throwable ex) {
		handleException(ex);
	};
}

/**
 * Stores the layout choice's index, not its label: 0 is Centered, 1 Maximized and 2 Tiled, in the
 * order getCHImageLayout adds them. setPSettings selects by that same index.
 */
private void setRPageImageAlign(java.awt.event.ItemEvent e) {
	try {
		getRPage().setImageAlign(getCHImageLayout().getSelectedIndex());
	} catch (java.lang.Throwable ex) {
		handleException(ex);
	};
}
private void updateBlueLabel(java.awt.event.AdjustmentEvent newEvent) {
	try {
		getblueL().setText(String.valueOf(getblueBar().getValue()));
	} catch (java.lang.Throwable e) {
		handleException(e);
	};
}

/**
 * An alignment change rewrites the whole current section, colors and font included, through
 * updatePageSettings.
 */
private void alignChangedUpdateFromChoice(java.awt.event.ItemEvent e) {
	try {
		updatePageSettings(getCHSection().getSelectedItem());
	} catch (java.lang.Throwable ex) {
		handleException(ex);
	};
}

/**
 * Each margin field is converted with the unit selected at that moment, so the number typed is
 * read in that unit.
 */
private void updateLeftMargin(java.awt.event.TextEvent e) {
	try {
		updateMargins(getLALeft(), getCHMesUnits().getSelectedItem());
	} catch (java.lang.Throwable ex) {
		handleException(ex);
	};
}

private void updateRightMargin(java.awt.event.TextEvent e) {
	try {
		updateMargins(getLARight(), getCHMesUnits().getSelectedItem());
	} catch (java.lang.Throwable ex) {
		handleException(ex);
	};
}

private void updateTopMargin(java.awt.event.TextEvent e) {
	try {
		updateMargins(getLATop(), getCHMesUnits().getSelectedItem());
	} catch (java.lang.Throwable ex) {
		handleException(ex);
	};
}

private void updateBottomMargin(java.awt.event.TextEvent e) {
	try {
		updateMargins(getLABottom(), getCHMesUnits().getSelectedItem());
	} catch (java.lang.Throwable ex) {
		handleException(ex);
	};
}

/**
 * A unit change only rewrites the four margin fields from the stored pixel margins; the settings
 * themselves are not touched.
 */
private void updateMeasureFromChoice(java.awt.event.ItemEvent e) {
	try {
		updateMeasure(getCHMesUnits().getSelectedItem());
	} catch (java.lang.Throwable ex) {
		handleException(ex);
	};
}

/**
 * Header and footer text are copied into the settings as typed, on every change.
 */
private void setRPageHeaderText(java.awt.event.TextEvent e) {
	try {
		getRPage().setHeaderText(getTFHeader().getText());
	} catch (java.lang.Throwable ex) {
		handleException(ex);
	};
}

private void setRPageFooterText(java.awt.event.TextEvent e) {
	try {
		getRPage().setFooterText(getTFFooter().getText());
	} catch (java.lang.Throwable ex) {
		handleException(ex);
	};
}

/**
 * PropertyChangeSupport sends nothing when the old and new values are equal and non-null, so
 * repeating a value fires no event.
 */
public void firePropertyChange(String propertyName, Object oldValue, Object newValue) {
	propertyChange.firePropertyChange(propertyName, oldValue, newValue);
}

/**
 * Like every getter here, it creates the component on the first call and caches it. Its bounds are
 * absolute because the parent panel has a null layout; font style 0 is plain.
 */
private Label getAlignmentLabel() {
	if (alignmentLabel == null) {
		try {
			alignmentLabel = new java.awt.Label();
			alignmentLabel.setName("AlignmentLabel");
			alignmentLabel.setFont(new java.awt.Font("Dialog", 0, 12));
			alignmentLabel.setText("Alignment:");
			alignmentLabel.setBounds(17, 216, 80, 22);
			alignmentLabel.setForeground(java.awt.Color.blue);
		} catch (java.lang.Throwable e) {
			handleException(e);
		};
	};
	return alignmentLabel;
}

private Label getBackgroundImageLabel() {
	if (backgroundImageLabel == null) {
		try {
			backgroundImageLabel = new java.awt.Label();
			backgroundImageLabel.setName("BackgroundImageLabel");
			backgroundImageLabel.setFont(new java.awt.Font("Dialog", 0, 14));
			backgroundImageLabel.setText("Background Image");
			backgroundImageLabel.setBounds(12, 12, 170, 28);
			backgroundImageLabel.setForeground(java.awt.Color.blue);
		} catch (java.lang.Throwable e) {
			handleException(e);
		};
	};
	return backgroundImageLabel;
}
/**
 * Scrollbar's default visible amount is 10, so a maximum of 265 caps the value at 255. This keeps
 * the values in the 0 to 255 range that Color's int constructor accepts in updatePageSettings. The
 * red and green bars use the same setup.
 */
private Scrollbar getblueBar() {
	if (blueBar == null) {
		try {
			blueBar = new java.awt.Scrollbar();
			blueBar.setName("blueBar");
			blueBar.setMaximum(265);
			blueBar.setBounds(51, 114, 208, 14);
			blueBar.setOrientation(Scrollbar.HORIZONTAL);
		} catch (java.lang.Throwable e) {
			handleException(e);
		};
	};
	return blueBar;
}
/**
 * Alignment 2 is Label.RIGHT, which right-aligns the number beside its bar; it starts at "0" to
 * match a new bar's value.
 */
private Label getblueL() {
	if (blueL == null) {
		try {
			blueL = new java.awt.Label();
			blueL.setName("blueL");
			blueL.setAlignment(2);
			blueL.setText("0");
			blueL.setBounds(272, 111, 46, 21);
		} catch (java.lang.Throwable e) {
			handleException(e);
		};
	};
	return blueL;
}

private Label getBottomMarginLabel() {
	if (bottomMarginLabel == null) {
		try {
			bottomMarginLabel = new java.awt.Label();
			bottomMarginLabel.setName("BottomMarginLabel");
			bottomMarginLabel.setText("From bottom:");
			bottomMarginLabel.setBounds(149, 227, 99, 21);
		} catch (java.lang.Throwable e) {
			handleException(e);
		};
	};
	return bottomMarginLabel;
}

private Button getBrowseImageButton() {
	if (browseImageButton == null) {
		try {
			browseImageButton = new java.awt.Button();
			browseImageButton.setName("BrowseImageButton");
			browseImageButton.setBounds(9, 48, 97, 28);
			browseImageButton.setLabel("Browse..");
		} catch (java.lang.Throwable e) {
			handleException(e);
		};
	};
	return browseImageButton;
}

/**
 * Preview that sectionChanged and updatePageSettings feed with colors and a font before repainting
 * it.
 */
private ColorFontSample getCFSample() {
	if (cfSample == null) {
		try {
			cfSample = new ColorFontSample();
			cfSample.setName("CFSample");
			cfSample.setBounds(332, 16, 155, 223);
		} catch (java.lang.Throwable e) {
			handleException(e);
		};
	};
	return cfSample;
}

/**
 * Index order matters here. updatePageSettings stores getSelectedIndex and sectionChanged selects
 * by the stored index, so 0 is Right, 1 Left and 2 Center. The default, index 2, is Center.
 */
private Choice getCHAlign() {
	if (chAlign == null) {
		try {
			chAlign = new java.awt.Choice();
			chAlign.setName("CHAlign");
			chAlign.setBackground(new java.awt.Color(255, 255, 202));
			chAlign.setBounds(119, 216, 199, 21);
			chAlign.removeAll();
			chAlign.addItem("Right");
			chAlign.addItem("Left");
			chAlign.addItem("Center");
			chAlign.select(2);
		} catch (java.lang.Throwable e) {
			handleException(e);
		};
	};
	return chAlign;
}

/**
 * Filled from the toolkit's font name list. The getCHFFont() call inside the loop returns the
 * field already assigned above, so it does not recurse. sectionChanged selects by Font.getName,
 * and a stored font whose name is not in this list leaves the previous choice selected.
 */
private Choice getCHFFont() {
	if (chfFont == null) {
		try {
			chfFont = new java.awt.Choice();
			chfFont.setName("CHFFont");
			chfFont.setBackground(new java.awt.Color(255, 255, 202));
			chfFont.setBounds(74, 147, 244, 20);

			String[] sFonts = this.getToolkit().getFontList();
			for(int i = 0; i <= sFonts.length-1; i++) {
				getCHFFont().addItem(sFonts[i]);
			}
		} catch (java.lang.Throwable e) {
			handleException(e);
		};
	};
	return chfFont;
}

/**
 * Holds sizes 4 through 40, which is 37 items; index 10 is "14", the default. stringToInt turns
 * the selected item back into the point size.
 */
private Choice getCHFSize() {
	if (chfSize == null) {
		try {
			chfSize = new java.awt.Choice();
			chfSize.setName("CHFSize");
			chfSize.setBackground(new java.awt.Color(255, 255, 202));
			chfSize.setBounds(242, 181, 76, 22);
			chfSize.removeAll();
			for (int i=4;i<41;i++) {
				chfSize.addItem(String.valueOf(i));
			};

			chfSize.select(10);
		} catch (java.lang.Throwable e) {
			handleException(e);
		};
	};
	return chfSize;
}

/**
 * updatePageSettings matches these labels, ignoring case, to Font.PLAIN, Font.BOLD and
 * Font.ITALIC; there is no item for bold italic.
 */
private Choice getCHFStyle() {
	if (chfStyle == null) {
		try {
			chfStyle = new java.awt.Choice();
			chfStyle.setName("CHFStyle");
			chfStyle.setBackground(new java.awt.Color(255, 255, 202));
			chfStyle.setBounds(74, 181, 105, 22);
			chfStyle.removeAll();
			chfStyle.addItem("Plain");
			chfStyle.addItem("Bold");
			chfStyle.addItem("Italic");

			chfStyle.select(0);
		} catch (java.lang.Throwable e) {
			handleException(e);
		};
	};
	return chfStyle;
}

private Choice getCHImageLayout() {
	if (chImageLayout == null) {
		try {
			chImageLayout = new java.awt.Choice();
			chImageLayout.setName("CHImageLayout");
			chImageLayout.setBackground(new java.awt.Color(255, 255, 202));
			chImageLayout.setBounds(381, 50, 109, 25);
			chImageLayout.removeAll();
			chImageLayout.addItem("Centered");
			chImageLayout.addItem("Maximized");
			chImageLayout.addItem("Tiled");

			chImageLayout.select(0);

		} catch (java.lang.Throwable e) {
			handleException(e);
		};
	};
	return chImageLayout;
}

/**
 * Starts on pixels, the unit margins are stored in. The labels "inches" and "mm." must stay the
 * same as the strings compared in updateMargins and updateMeasure.
 */
private Choice getCHMesUnits() {
	if (chMesUnits == null) {
		try {
			chMesUnits = new java.awt.Choice();
			chMesUnits.setName("CHMesUnits");
			chMesUnits.setBackground(new java.awt.Color(255, 255, 202));
			chMesUnits.setBounds(260, 98, 80, 22);
			chMesUnits.addItem("inches");
			chMesUnits.addItem("mm.");
			chMesUnits.addItem("pixels");
			chMesUnits.select ("pixels");
		} catch (java.lang.Throwable e) {
			handleException(e);
		};
	};
	return chMesUnits;
}

/**
 * sectionChanged and updatePageSettings compare these labels, ignoring case, to decide what to
 * read or write. A label matching none of their branches would load white into the bars and store
 * nothing. Index 0 is the section that setPSettings and initialize start from.
 */
private Choice getCHSection() {
	if (chSection == null) {
		try {
			chSection = new java.awt.Choice();
			chSection.setName("CHSection");
			chSection.setBackground(new java.awt.Color(255, 255, 202));
			chSection.setBounds(80, 16, 238, 25);
			chSection.removeAll();
			chSection.addItem("Header - Background");
			chSection.addItem("Header - Foreground");
			chSection.addItem("Footer - Background");
			chSection.addItem("Footer - Foreground");
			chSection.addItem("Page - Background");
			chSection.addItem("Page - Foreground");
			chSection.select(0);
		} catch (java.lang.Throwable e) {
			handleException(e);
		};
	};
	return chSection;
}

private Label getFontLabel() {
	if (fontLabel == null) {
		try {
			fontLabel = new java.awt.Label();
			fontLabel.setName("FontLabel");
			fontLabel.setFont(new java.awt.Font("Dialog", 0, 12));
			fontLabel.setText("Font:");
			fontLabel.setBounds(17, 147, 42, 22);
			fontLabel.setForeground(java.awt.Color.blue);
		} catch (java.lang.Throwable e) {
			handleException(e);
		};
	};
	return fontLabel;
}

private Label getFootertext() {
	if (footertext == null) {
		try {
			footertext = new java.awt.Label();
			footertext.setName("Footertext");
			footertext.setFont(new java.awt.Font("Dialog", 0, 12));
			footertext.setText("Footer text:");
			footertext.setBounds(17, 286, 86, 21);
			footertext.setForeground(java.awt.Color.blue);
		} catch (java.lang.Throwable e) {
			handleException(e);
		};
	};
	return footertext;
}
private Scrollbar getgreenBar() {
	if (greenBar == null) {
		try {
			greenBar = new java.awt.Scrollbar();
			greenBar.setName("greenBar");
			greenBar.setMaximum(265);
			greenBar.setBounds(51, 86, 208, 14);
			greenBar.setOrientation(Scrollbar.HORIZONTAL);
		} catch (java.lang.Throwable e) {
			handleException(e);
		};
	};
	return greenBar;
}
private Label getgreenL() {
	if (greenL == null) {
		try {
			greenL = new java.awt.Label();
			greenL.setName("greenL");
			greenL.setAlignment(2);
			greenL.setText("0");
			greenL.setBounds(272, 83, 46, 21);
		} catch (java.lang.Throwable e) {
			handleException(e);
		};
	};
	return greenL;
}

private Label getHeaderText() {
	if (headerText == null) {
		try {
			headerText = new java.awt.Label();
			headerText.setName("HeaderText");
			headerText.setFont(new java.awt.Font("Dialog", 0, 12));
			headerText.setText("Header text:");
			headerText.setBounds(17, 250, 86, 22);
			headerText.setForeground(java.awt.Color.blue);
		} catch (java.lang.Throwable e) {
			handleException(e);
		};
	};
	return headerText;
}

/**
 * Created with a new, never-shown Frame as its owner; FileDialog defaults to load mode. The title
 * is set once, when the dialog is first created.
 */
private FileDialog getImageFileDialog() {
	if (imageFileDialog == null) {
		try {
			imageFileDialog = new java.awt.FileDialog(new java.awt.Frame());
			imageFileDialog.setName("ImageFileDialog");
			imageFileDialog.setLayout(null);
			addNotify();
			imageFileDialog.setTitle("Please select an image file.");
		} catch (java.lang.Throwable e) {
			handleException(e);
		};
	};
	return imageFileDialog;
}

private Label getLAB() {
	if (lab == null) {
		try {
			lab = new java.awt.Label();
			lab.setName("LAB");
			lab.setAlignment(1);
			lab.setText("B");
			lab.setBounds(17, 109, 19, 24);
		} catch (java.lang.Throwable e) {
			handleException(e);
		};
	};
	return lab;
}

/**
 * The margin fields start at "0" and are read by updateMargins in the current unit.
 */
private TextField getLABottom() {
	if (laBottom == null) {
		try {
			laBottom = new java.awt.TextField();
			laBottom.setName("LABottom");
			laBottom.setBackground(new java.awt.Color(255, 255, 202));
			laBottom.setBounds(260, 225, 80, 25);
			laBottom.setText("0");
		} catch (java.lang.Throwable e) {
			handleException(e);
		};
	};
	return laBottom;
}

private Label getLAG() {
	if (lag == null) {
		try {
			lag = new java.awt.Label();
			lag.setName("LAG");
			lag.setAlignment(1);
			lag.setText("G");
			lag.setBounds(17, 81, 19, 24);
		} catch (java.lang.Throwable e) {
			handleException(e);
		};
	};
	return lag;
}

private TextField getLALeft() {
	if (laLeft == null) {
		try {
			laLeft = new java.awt.TextField();
			laLeft.setName("LALeft");
			laLeft.setText("");
			laLeft.setBackground(new java.awt.Color(255, 255, 202));
			laLeft.setBounds(260, 131, 80, 25);
			laLeft.setText("0");
		} catch (java.lang.Throwable e) {
			handleException(e);
		};
	};
	return laLeft;
}

private Label getLAR() {
	if (lar == null) {
		try {
			lar = new java.awt.Label();
			lar.setName("LAR");
			lar.setAlignment(1);
			lar.setText("R");
			lar.setBounds(17, 53, 19, 24);
		} catch (java.lang.Throwable e) {
			handleException(e);
		};
	};
	return lar;
}

private TextField getLARight() {
	if (laRight == null) {
		try {
			laRight = new java.awt.TextField();
			laRight.setName("LARight");
			laRight.setBackground(new java.awt.Color(255, 255, 202));
			laRight.setBounds(260, 162, 80, 25);
			laRight.setText("0");
		} catch (java.lang.Throwable e) {
			handleException(e);
		};
	};
	return laRight;
}

private TextField getLATop() {
	if (laTop == null) {
		try {
			laTop = new java.awt.TextField();
			laTop.setName("LATop");
			laTop.setBackground(new java.awt.Color(255, 255, 202));
			laTop.setBounds(260, 194, 80, 25);
			laTop.setText("0");
		} catch (java.lang.Throwable e) {
			handleException(e);
		};
	};
	return laTop;
}

private Label getLayoutLabel() {
	if (layoutLabel == null) {
		try {
			layoutLabel = new java.awt.Label();
			layoutLabel.setName("LayoutLabel");
			layoutLabel.setFont(new java.awt.Font("Dialog", 0, 12));
			layoutLabel.setText("Layout");
			layoutLabel.setBounds(319, 50, 54, 25);
			layoutLabel.setForeground(java.awt.Color.blue);	
		} catch (java.lang.Throwable e) {
			handleException(e);
		};
	};
	return layoutLabel;
}

private Label getLeftMarginLabel() {
	if (leftMarginLabel == null) {
		try {
			leftMarginLabel = new java.awt.Label();
			leftMarginLabel.setName("LeftMarginLabel");
			leftMarginLabel.setText("From left:");
			leftMarginLabel.setBounds(149, 133, 99, 21);
		} catch (java.lang.Throwable e) {
			handleException(e);
		};
	};
	return leftMarginLabel;
}

private Label getMarginsLabel() {
	if (marginsLabel == null) {
		try {
			marginsLabel = new java.awt.Label();
			marginsLabel.setName("MarginsLabel");
			marginsLabel.setFont(new java.awt.Font("Dialog", 1, 14));
			marginsLabel.setAlignment(1);
			marginsLabel.setText("Margins");
			marginsLabel.setBounds(180, 60, 124, 20);
			marginsLabel.setForeground(java.awt.Color.blue);
		} catch (java.lang.Throwable e) {
			handleException(e);
		};
	};
	return marginsLabel;
}

/**
 * Has a null layout, so each child's setBounds fixes its place, and the name passed to add is a
 * constraint the null layout ignores. Inside the add calls, getPanelFontsColor() returns the panel
 * already assigned.
 */
private Panel getPanelFontsColor() {
	if (panelFontsColor == null) {
		try {
			panelFontsColor = new java.awt.Panel();
			panelFontsColor.setName("PanelFontsColor");
			panelFontsColor.setLayout(null);
			getPanelFontsColor().add(getblueBar(), getblueBar().getName());
			getPanelFontsColor().add(getgreenBar(), getgreenBar().getName());
			getPanelFontsColor().add(getredBar(), getredBar().getName());
			getPanelFontsColor().add(getCFSample(), getCFSample().getName());
			getPanelFontsColor().add(getLAB(), getLAB().getName());
			getPanelFontsColor().add(getLAG(), getLAG().getName());
			getPanelFontsColor().add(getLAR(), getLAR().getName());
			getPanelFontsColor().add(getSectionLabel(), getSectionLabel().getName());
			getPanelFontsColor().add(getCHSection(), getCHSection().getName());
			getPanelFontsColor().add(getredL(), getredL().getName());
			getPanelFontsColor().add(getgreenL(), getgreenL().getName());
			getPanelFontsColor().add(getblueL(), getblueL().getName());
			getPanelFontsColor().add(getCHFFont(), getCHFFont().getName());
			getPanelFontsColor().add(getFontLabel(), getFontLabel().getName());
			getPanelFontsColor().add(getStyleLabel(), getStyleLabel().getName());
			getPanelFontsColor().add(getCHFStyle(), getCHFStyle().getName());
			getPanelFontsColor().add(getSizeLabel(), getSizeLabel().getName());
			getPanelFontsColor().add(getCHFSize(), getCHFSize().getName());
			getPanelFontsColor().add(getHeaderText(), getHeaderText().getName());
			getPanelFontsColor().add(getTFHeader(), getTFHeader().getName());
			getPanelFontsColor().add(getFootertext(), getFootertext().getName());
			getPanelFontsColor().add(getTFFooter(), getTFFooter().getName());
			getPanelFontsColor().add(getAlignmentLabel(), getAlignmentLabel().getName());
			getPanelFontsColor().add(getCHAlign(), getCHAlign().getName());
		} catch (java.lang.Throwable e) {
			handleException(e);
		};
	};
	return panelFontsColor;
}

private Panel getPanelGeneralOpts() {
	if (panelGeneralOpts == null) {
		try {
			panelGeneralOpts = new java.awt.Panel();
			panelGeneralOpts.setName("PanelGeneralOpts");
			panelGeneralOpts.setLayout(null);
			getPanelGeneralOpts().add(getMarginsLabel(), getMarginsLabel().getName());
			getPanelGeneralOpts().add(getLeftMarginLabel(), getLeftMarginLabel().getName());
			getPanelGeneralOpts().add(getLALeft(), getLALeft().getName());
			getPanelGeneralOpts().add(getRightMarginLabel(), getRightMarginLabel().getName());
			getPanelGeneralOpts().add(getTopMarginLabel(), getTopMarginLabel().getName());
			getPanelGeneralOpts().add(getLATop(), getLATop().getName());
			getPanelGeneralOpts().add(getLABottom(), getLABottom().getName());
			getPanelGeneralOpts().add(getBottomMarginLabel(), getBottomMarginLabel().getName());
			getPanelGeneralOpts().add(getUnitsLabel(), getUnitsLabel().getName());
			getPanelGeneralOpts().add(getCHMesUnits(), getCHMesUnits().getName());
			getPanelGeneralOpts().add(getLARight(), getLARight().getName());
		} catch (java.lang.Throwable e) {
			handleException(e);
		};
	};
	return panelGeneralOpts;
}

private Panel getPanelImages() {
	if (panelImages == null) {
		try {
			panelImages = new java.awt.Panel();
			panelImages.setName("PanelImages");
			panelImages.setLayout(null);
			getPanelImages().add(getLayoutLabel(), getLayoutLabel().getName());
			getPanelImages().add(getCHImageLayout(), getCHImageLayout().getName());
			getPanelImages().add(getBackgroundImageLabel(), getBackgroundImageLabel().getName());
			getPanelImages().add(getBrowseImageButton(), getBrowseImageButton().getName());
			getPanelImages().add(getTFImagePath(), getTFImagePath().getName());
			getPanelImages().add(getTestImage(), getTestImage().getName());
		} catch (java.lang.Throwable e) {
			handleException(e);
		};
	};
	return panelImages;
}
/**
 * Returns the live instance being edited, not a snapshot, so later control changes show up in it.
 */
public PageSettings getPSettings() {
	return getRPage();
}
private Scrollbar getredBar() {
	if (redBar == null) {
		try {
			redBar = new java.awt.Scrollbar();
			redBar.setName("redBar");
			redBar.setMaximum(265);
			redBar.setBounds(51, 58, 208, 14);
			redBar.setOrientation(Scrollbar.HORIZONTAL);
		} catch (java.lang.Throwable e) {
			handleException(e);
		};
	};
	return redBar;
}
private Label getredL() {
	if (redL == null) {
		try {
			redL = new java.awt.Label();
			redL.setName("redL");
			redL.setAlignment(2);
			redL.setText("0");
			redL.setBounds(273, 55, 45, 21);
		} catch (java.lang.Throwable e) {
			handleException(e);
		};
	};
	return redL;
}
/**
 * Read by updateMargins and updateMeasure as the number of pixels per inch.
 */
public int getResolution() {
	return fieldResolution;
}

private Label getRightMarginLabel() {
	if (rightMarginLabel == null) {
		try {
			rightMarginLabel = new java.awt.Label();
			rightMarginLabel.setName("RightMarginLabel");
			rightMarginLabel.setText("From right:");
			rightMarginLabel.setBounds(149, 164, 99, 21);
		} catch (java.lang.Throwable e) {
			handleException(e);
		};
	};
	return rightMarginLabel;
}

/**
 * Created lazily so that any handler can write to it before setPSettings has supplied an object.
 */
private PageSettings getRPage() {
	if (rPage == null) {
		try {
			rPage = new PageSettings();
		} catch (java.lang.Throwable e) {
			handleException(e);
		};
	};
	return rPage;
}

private Label getSectionLabel() {
	if (sectionLabel == null) {
		try {
			sectionLabel = new java.awt.Label();
			sectionLabel.setName("SectionLabel");
			sectionLabel.setFont(new java.awt.Font("Dialog", 0, 12));
			sectionLabel.setText("Section:");
			sectionLabel.setBounds(17, 17, 61, 23);
			sectionLabel.setForeground(java.awt.Color.blue);
		} catch (java.lang.Throwable e) {
			handleException(e);
		};
	};
	return sectionLabel;
}

private Label getSizeLabel() {
	if (sizeLabel == null) {
		try {
			sizeLabel = new java.awt.Label();
			sizeLabel.setName("SizeLabel");
			sizeLabel.setFont(new java.awt.Font("Dialog", 0, 12));
			sizeLabel.setText("Size:");
			sizeLabel.setBounds(192, 181, 38, 22);
			sizeLabel.setForeground(java.awt.Color.blue);
		} catch (java.lang.Throwable e) {
			handleException(e);
		};
	};
	return sizeLabel;
}

private Label getStyleLabel() {
	if (styleLabel == null) {
		try {
			styleLabel = new java.awt.Label();
			styleLabel.setName("StyleLabel");
			styleLabel.setFont(new java.awt.Font("Dialog", 0, 12));
			styleLabel.setText("Style:");
			styleLabel.setBounds(17, 181, 43, 22);
			styleLabel.setForeground(java.awt.Color.blue);
		} catch (java.lang.Throwable e) {
			handleException(e);
		};
	};
	return styleLabel;
}

/**
 * Preview canvas that is given the same path as the settings on each path edit and after each
 * browse.
 */
private ImageCanvas getTestImage() {
	if (testImage == null) {
		try {
			testImage = new ImageCanvas();
			testImage.setName("TestImage");
			testImage.setBounds(80, 89, 311, 222);
		} catch (java.lang.Throwable e) {
			handleException(e);
		};
	};
	return testImage;
}

/**
 * Default text shown in the field until setPSettings replaces it with the stored footer text.
 */
private TextField getTFFooter() {
	if (tfFooter == null) {
		try {
			tfFooter = new java.awt.TextField();
			tfFooter.setName("TFFooter");
			tfFooter.setBackground(new java.awt.Color(255, 255, 202));
			tfFooter.setBounds(120, 283, 367, 27);
			tfFooter.setText("Page $p of $t");
		} catch (java.lang.Throwable e) {
			handleException(e);
		};
	};
	return tfFooter;
}

private TextField getTFHeader() {
	if (tfHeader == null) {
		try {
			tfHeader = new java.awt.TextField();
			tfHeader.setName("TFHeader");
			tfHeader.setBackground(new java.awt.Color(255, 255, 202));
			tfHeader.setBounds(120, 248, 367, 27);
			tfHeader.setText("$d");
		} catch (java.lang.Throwable e) {
			handleException(e);
		};
	};
	return tfHeader;
}

private TextField getTFImagePath() {
	if (tfImagePath == null) {
		try {
			tfImagePath = new java.awt.TextField();
			tfImagePath.setName("TFImagePath");
			tfImagePath.setBackground(new java.awt.Color(255, 255, 202));
			tfImagePath.setBounds(114, 48, 195, 28);
		} catch (java.lang.Throwable e) {
			handleException(e);
		};
	};
	return tfImagePath;
}

private Label getTopMarginLabel() {
	if (topMarginLabel == null) {
		try {
			topMarginLabel = new java.awt.Label();
			topMarginLabel.setName("TopMarginLabel");
			topMarginLabel.setText("From top:");
			topMarginLabel.setBounds(149, 196, 99, 21);
		} catch (java.lang.Throwable e) {
			handleException(e);
		};
	};
	return topMarginLabel;
}
/**
 * The tab labels are listed in the same order the panels are added: margins, background image,
 * then the fonts and colors panel.
 */
private TabSplitter getTSPLayout() {
	if (tspLayout == null) {
		try {
			tspLayout = new com.magelang.tabsplitter.TabSplitter();
			tspLayout.setName("TSPLayout");
			String[] tabText = {"Margins", "Background image", "Page settings"};
			tspLayout.setTabText(tabText);
			getTSPLayout().add(getPanelGeneralOpts(), getPanelGeneralOpts().getName());
			getTSPLayout().add(getPanelImages(), getPanelImages().getName());
			getTSPLayout().add(getPanelFontsColor(), getPanelFontsColor().getName());
		} catch (java.lang.Throwable e) {
			handleException(e);
		};
	};
	return tspLayout;
}

private Label getUnitsLabel() {
	if (unitsLabel == null) {
		try {
			unitsLabel = new java.awt.Label();
			unitsLabel.setName("UnitsLabel");
			unitsLabel.setFont(new java.awt.Font("Dialog", 0, 12));
			unitsLabel.setText("Units:");
			unitsLabel.setBounds(149, 98, 99, 22);
			unitsLabel.setForeground(java.awt.Color.blue);
		} catch (java.lang.Throwable e) {
			handleException(e);
		};
	};
	return unitsLabel;
}
/**
 * Every catch block in the panel except the one in main ends up here. A failed getter therefore
 * leaves its field null or part-built, and a failed handler stops at the step that threw, with no
 * message.
 */
private void handleException(java.lang.Throwable exception) {
	// exceptions are silently ignored
}

/**
 * Registers this panel with eighteen controls; the four dispatch methods then tell them apart by
 * comparing each event source.
 */
private void initConnections() {
	getredBar().addAdjustmentListener(this);;
	getgreenBar().addAdjustmentListener(this);;
	getblueBar().addAdjustmentListener(this);;
	getTFHeader().addTextListener(this);;
	getTFFooter().addTextListener(this);;
	getCHFFont().addItemListener(this);;
	getCHFStyle().addItemListener(this);;
	getCHFSize().addItemListener(this);;
	getCHSection().addItemListener(this);;
	getTFImagePath().addTextListener(this);;
	getBrowseImageButton().addActionListener(this);;
	getCHImageLayout().addItemListener(this);;
	getCHAlign().addItemListener(this);;
	getLALeft().addTextListener(this);;
	getLARight().addTextListener(this);;
	getLATop().addTextListener(this);;
	getLABottom().addTextListener(this);;
	getCHMesUnits().addItemListener(this);;
}

/**
 * Order matters here. Adding the tab splitter builds every control, and the listeners are
 * registered next. sectionChanged then loads the "Header - Background" values from a fresh
 * PageSettings, and only after that is the resolution set to 72. Programmatic Choice.select and
 * Scrollbar.setValue fire no events in AWT, so this loading does not write back into the settings.
 */
private void initialize() {
	setName("PageSetup");
	setLayout(new java.awt.BorderLayout());
	setBackground(java.awt.Color.lightGray);
	setSize(513, 403);
	add(getTSPLayout(), "Center");
	initConnections();


	sectionChanged(getCHSection().getSelectedItem());
	setResolution(72);
	getRPage();
}

/**
 * Font, style, size and alignment choices write the current section, while the section choice only
 * reads. The unit choice reformats the margin fields, and the image layout choice stores its
 * index.
 */
public void itemStateChanged(java.awt.event.ItemEvent e) {
	if (e.getSource() == getCHFFont()){ 
		fontChangedUpdate(e); 
	};
	if (e.getSource() == getCHFStyle()){ 
		styleChangedUpdate(e); 
	};
	if (e.getSource() == getCHFSize()){ 
		sizeChangedUpdate(e); 
	};
	if (e.getSource() == getCHSection()){ 
		sectionChangedFromChoice(e); 
	};
	if (e.getSource() == getCHImageLayout()){ 
		setRPageImageAlign(e); 
	};
	if (e.getSource() == getCHAlign()){ 
		alignChangedUpdateFromChoice(e); 
	};
	if (e.getSource() == getCHMesUnits()){ 
		updateMeasureFromChoice(e); 
	};
}

/**
 * Test entry point. It tries to create a frame class by name and falls back to a plain Frame if
 * that fails, then shows the panel at its own 513 by 403 size.
 */
public static void main(java.lang.String[] args) {
	try {
		java.awt.Frame frame;
		try {
			Class aFrameClass = Class.forName("uvm.abt.edit.TestFrame");
			frame = (java.awt.Frame) aFrameClass.newInstance();
		} catch (java.lang.Throwable exception) {
			frame = new java.awt.Frame();
		};
		PageSetup aPageSetup;
		aPageSetup = new PageSetup();
		frame.add("Center", aPageSetup);
		frame.setSize(aPageSetup.getSize());
		frame.setVisible(true);
	} catch (java.lang.Throwable exception) {
		System.err.println("Exception occurred in main() of java.awt.Panel");
	}
}
/**
 * Joins the directory and file with the platform separator unless the directory already ends with
 * one. A null directory becomes "." and a null file, as after a cancelled dialog, returns without
 * touching the field. On a "/" system, "/img" and "a.gif" give "/img/a.gif"; the substring call
 * keeps the whole string.
 */
private void nameFill(String dir, String file, TextField tf) {
	
	String tempString = null;
	
	if(dir == null) dir = ".";
	if(file == null) return;
	
	if (!dir.endsWith(System.getProperty("file.separator"))) {
		dir = dir + System.getProperty("file.separator");
	}
	tempString = dir + file;
	tf.setText(tempString.substring(0, tempString.length()));
}

public void propertyChange(java.beans.PropertyChangeEvent evt) {
}

public synchronized void removePropertyChangeListener(java.beans.PropertyChangeListener listener) {
	propertyChange.removePropertyChangeListener(listener);
}

/**
 * Loads one section's stored values into the controls without writing anything back. The four
 * header and footer sections copy the font name, style and size, both sample colors and the
 * alignment. The two page sections copy only the colors and alignment, so the font choices keep
 * whatever was shown before.
 */
private void sectionChanged(String section) {
	// Stays white if the section matches no branch, in which case all three bars end up at 255.
	Color tCol = Color.white;
	Font tFont;
	int fStyle;
	if(section.equalsIgnoreCase("Header - Background")) {
		tCol = getRPage().getHeaderBG();
		tFont = getRPage().getHeaderFont();

		getCHFFont().select(tFont.getName());

		// Style 0 shows Plain and 1 shows Bold; any other value shows Italic. Bold italic (style
		// 3) therefore also appears as Italic and becomes Font.ITALIC on the next write.
		fStyle = tFont.getStyle();
		if(fStyle == 0)	getCHFStyle().select("Plain");
		else if(fStyle == 1) getCHFStyle().select("Bold");
		else getCHFStyle().select("Italic");

		// A size outside 4 to 40 matches no item, and the size choice keeps its previous
		// selection.
		getCHFSize().select(String.valueOf(tFont.getSize()));

		getCFSample().setSampleBGColor(tCol);
		getCFSample().setSampleFGColor(getRPage().getHeaderFG());
		getCFSample().setSampleFont(tFont);
		
		// Alignment is stored as an index into CHAlign's Right, Left, Center list.
		getCHAlign().select(getRPage().getHeaderAlign());
	}

	else if(section.equalsIgnoreCase("Header - Foreground")) {
		tCol = getRPage().getHeaderFG();
		tFont = getRPage().getHeaderFont();

		getCHFFont().select(tFont.getName());

		fStyle = tFont.getStyle();
		if(fStyle == 0) getCHFStyle().select("Plain");
		else if(fStyle == 1) getCHFStyle().select("Bold");
		else getCHFStyle().select("Italic");

		getCHFSize().select(String.valueOf(tFont.getSize()));

		getCFSample().setSampleFGColor(tCol);
		getCFSample().setSampleBGColor(getRPage().getHeaderBG());
		getCFSample().setSampleFont(tFont);

		getCHAlign().select(getRPage().getHeaderAlign());
	}

	else if(section.equalsIgnoreCase("Footer - Foreground")) {
		tCol = getRPage().getFooterFG();
		tFont = getRPage().getFooterFont();

		getCHFFont().select(tFont.getName());

		fStyle = tFont.getStyle();
		if(fStyle == 0) getCHFStyle().select("Plain");
		else if(fStyle == 1) getCHFStyle().select("Bold");
		else getCHFStyle().select("Italic");

		getCHFSize().select(String.valueOf(tFont.getSize()));

		getCFSample().setSampleFGColor(tCol);
		getCFSample().setSampleBGColor(getRPage().getFooterBG());
		getCFSample().setSampleFont(tFont);
		
		getCHAlign().select(getRPage().getFooterAlign());
	}

	else if(section.equalsIgnoreCase("Footer - Background")) {
		tCol = getRPage().getFooterBG();
		tFont = getRPage().getFooterFont();
		getCHFFont().select(tFont.getName());
		fStyle = tFont.getStyle();

		if(fStyle == 0) getCHFStyle().select("Plain");
		else if(fStyle == 1) getCHFStyle().select("Bold");
		else getCHFStyle().select("Italic");

		getCHFSize().select(String.valueOf(tFont.getSize()));

		getCFSample().setSampleBGColor(tCol);
		getCFSample().setSampleFGColor(getRPage().getFooterFG());
		getCFSample().setSampleFont(tFont);
		
		getCHAlign().select(getRPage().getFooterAlign());
	}

	else if(section.equalsIgnoreCase("Page - Background")) {
		tCol = getRPage().getPageBG();
		getCFSample().setSampleBGColor(tCol);
		getCFSample().setSampleFGColor(getRPage().getPageFG());
		getCHAlign().select(getRPage().getPageAlign());
	}

	else if(section.equalsIgnoreCase("Page - Foreground")) {
		tCol = getRPage().getPageFG();
		getCFSample().setSampleFGColor(tCol);
		getCFSample().setSampleBGColor(getRPage().getPageBG());
		getCHAlign().select(getRPage().getPageAlign());
	}

	// The labels are set by hand alongside the bars because setValue fires no AdjustmentEvent that
	// would refresh them.
	int r = tCol.getRed(), g = tCol.getGreen(), b = tCol.getBlue();

	getredBar().setValue(r);
	getredL().setText(String.valueOf(r));

	getgreenBar().setValue(g);
	getgreenL().setText(String.valueOf(g));

	getblueBar().setValue(b);
	getblueL().setText(String.valueOf(b));

	getCFSample().repaint();
}

/**
 * Adopts ps as the edited object and reloads every tab from it: margins in pixels, image layout
 * index, header and footer texts, and the image path for both the field and the preview. It then
 * shows section 0 with the header background color, header font and header alignment, the same
 * values sectionChanged loads for that section.
 */
public void setPSettings(PageSettings ps) {
	rPage = ps;

	// Selecting pixels first makes the raw pixel margins written next agree with the unit shown.
	getCHMesUnits().select("pixels");
	getLABottom().setText(String.valueOf(ps.getBottomMargin()));
	getLALeft().setText(String.valueOf(ps.getLeftMargin()));
	getLARight().setText(String.valueOf(ps.getRightMargin()));
	getLATop().setText(String.valueOf(ps.getTopMargin()));

	getCHImageLayout().select(ps.getImageAlign());

	getTFFooter().setText(ps.getFooterText());
	getTFHeader().setText(ps.getHeaderText());
	getTFImagePath().setText(ps.getImagePath());
	getTestImage().setImagePath(ps.getImagePath());

	// Index 0 is "Header - Background", which the lines below fill in directly instead of calling
	// sectionChanged.
	getCHSection().select(0);

	getCHAlign().select(ps.getHeaderAlign());

	getredBar().setValue(ps.getHeaderBG().getRed());
	getgreenBar().setValue(ps.getHeaderBG().getGreen());
	getblueBar().setValue(ps.getHeaderBG().getBlue());

	getredL().setText(String.valueOf(ps.getHeaderBG().getRed()));
	getgreenL().setText(String.valueOf(ps.getHeaderBG().getGreen()));
	getblueL().setText(String.valueOf(ps.getHeaderBG().getBlue()));

	Font tFont = getRPage().getHeaderFont();

	getCHFFont().select(tFont.getName());

	int fStyle = tFont.getStyle();
	if(fStyle == 0)	getCHFStyle().select("Plain");
	else if(fStyle == 1) getCHFStyle().select("Bold");
	else getCHFStyle().select("Italic");

	getCHFSize().select(String.valueOf(tFont.getSize()));

	getCFSample().setSampleBGColor(ps.getHeaderBG());
	getCFSample().setSampleFGColor(getRPage().getHeaderFG());
	getCFSample().setSampleFont(tFont);
}
public void setResolution(int resolution) {
	int oldValue = fieldResolution;
	fieldResolution = resolution;
	// Boxes the old and new values for the event; listeners hear nothing when the resolution is
	// set to its current value.
	firePropertyChange("resolution", new Integer(oldValue), new Integer(resolution));
}

/**
 * Null or empty text gives 0, and "14" gives 14. Text that is not an integer throws
 * NumberFormatException to the caller's catch.
 */
private int stringToInt(String s) {
	if(s==null) return 0;
	if(s.length()==0) return 0;
	
	int I = Integer.valueOf(s).intValue();
	return I;
}

/**
 * The image path field drives both the preview and the settings; each margin field goes through
 * its own helper to updateMargins.
 */
public void textValueChanged(java.awt.event.TextEvent e) {
	if (e.getSource() == getTFHeader()){ 
		setRPageHeaderText(e); 
	};
	if (e.getSource() == getTFFooter()){ 
		setRPageFooterText(e); 
	};
	if (e.getSource() == getTFImagePath()){ 
		setTestImagePathFromField(e); 
	};
	if (e.getSource() == getTFImagePath()){ 
		setRPageImagePathFromField(e); 
	};
	if (e.getSource() == getLALeft()){ 
		updateLeftMargin(e); 
	};
	if (e.getSource() == getLARight()){ 
		updateRightMargin(e); 
	};
	if (e.getSource() == getLATop()){ 
		updateTopMargin(e); 
	};
	if (e.getSource() == getLABottom()){ 
		updateBottomMargin(e); 
	};
}

/**
 * Converts the typed margin to pixels using the resolution in pixels per inch, rounded to the
 * nearest pixel. At 72: 10 mm gives 28, 50.8 mm gives 144, and 2 inches gives 144. Pixels, and
 * any unit not named here, pass through unchanged.
 */
private void updateMargins(TextField tf, String measure) {
	// Decimals such as "50.8", as updateMeasure shows them, are taken. Text that is no number
	// makes valueOf throw; the caller's catch then leaves the stored margin as it was.
	double typed = tf.getText().length() == 0 ? 0 : Double.valueOf(tf.getText()).doubleValue();
	// In pixels the typed value is only rounded, so "12.6" stores 13.
	int value = (int)Math.round(typed);

	if(measure.equalsIgnoreCase("mm.") )
		value = (int)Math.round(typed * getResolution() / 25.4);
	else if(measure.equalsIgnoreCase("inches") )
		value = (int)Math.round(typed * getResolution());

	// The field is recognized by identity against the cached getters; a field that is none of the
	// four changes nothing.
	if(tf == getLABottom()) getRPage().setBottomMargin(value);
	else if(tf == getLATop()) getRPage().setTopMargin(value);
	else if(tf == getLALeft()) getRPage().setLeftMargin(value);
	else if(tf == getLARight()) getRPage().setRightMargin(value);
}

/**
 * The inverse of updateMargins: each stored pixel margin is multiplied by the unit factor and the
 * float result is shown. At 72 pixels per inch, 144 px shows 2.0 in inches, about 50.8 in mm., and
 * 144.0 in pixels.
 */
private void updateMeasure(String measure) {
	float value = 1;

	if(measure.equalsIgnoreCase("mm.") )
		value = 25.4f / getResolution();

	else if(measure.equalsIgnoreCase("inches") )
		value = 1.0f / getResolution();

	getLABottom().setText(String.valueOf(getRPage().getBottomMargin() * value));
	getLATop().setText(String.valueOf(getRPage().getTopMargin() * value));
	getLALeft().setText(String.valueOf(getRPage().getLeftMargin() * value));
	getLARight().setText(String.valueOf(getRPage().getRightMargin() * value));
}

/**
 * Writes the current control state into the named section. The font is rebuilt from the three font
 * choices and shown in the sample for every section, but stored only for the header and footer
 * sections. Every branch stores the color taken from the three bars and the alignment index.
 */
private void updatePageSettings(String section) {
	int iStyle = 0;
	// A style label matching none of these leaves iStyle at plain (0).
	if(getCHFStyle().getSelectedItem().equalsIgnoreCase("plain"))		iStyle = Font.PLAIN;
	else if(getCHFStyle().getSelectedItem().equalsIgnoreCase("bold"))	iStyle = Font.BOLD;
	else if(getCHFStyle().getSelectedItem().equalsIgnoreCase("italic"))	iStyle = Font.ITALIC;

	// The size comes from the size choice through stringToInt, so "14" gives a 14-point font.
	Font curFont = new Font(getCHFFont().getSelectedItem(), iStyle, stringToInt(getCHFSize().getSelectedItem()));
	getCFSample().setSampleFont(curFont);

	if(section.equalsIgnoreCase("Header - Background")) {
		getRPage().setHeaderBG(new Color(getredBar().getValue(), getgreenBar().getValue(), getblueBar().getValue()));
		getRPage().setHeaderFont(curFont);
		getRPage().setHeaderAlign(getCHAlign().getSelectedIndex());
		getCFSample().setSampleBGColor(getRPage().getHeaderBG());
	}
	else if(section.equalsIgnoreCase("Header - Foreground")) {
		getRPage().setHeaderFG(new Color(getredBar().getValue(), getgreenBar().getValue(), getblueBar().getValue()));
		getRPage().setHeaderFont(curFont);
		getCFSample().setSampleFGColor(getRPage().getHeaderFG());
		getRPage().setHeaderAlign(getCHAlign().getSelectedIndex());
	}
	else if(section.equalsIgnoreCase("Footer - Foreground")) {
		getRPage().setFooterFG(new Color(getredBar().getValue(), getgreenBar().getValue(), getblueBar().getValue()));
		getRPage().setFooterFont(curFont);
		getCFSample().setSampleFGColor(getRPage().getFooterFG());
		getRPage().setFooterAlign(getCHAlign().getSelectedIndex());
	}
	else if(section.equalsIgnoreCase("Footer - Background")) {
		getRPage().setFooterBG(new Color(getredBar().getValue(), getgreenBar().getValue(), getblueBar().getValue()));
		getRPage().setFooterFont(curFont);
		getCFSample().setSampleBGColor(getRPage().getFooterBG());
		getRPage().setFooterAlign(getCHAlign().getSelectedIndex());
	}
	else if(section.equalsIgnoreCase("Page - Background")) {
		getRPage().setPageBG(new Color(getredBar().getValue(), getgreenBar().getValue(), getblueBar().getValue()));
		getCFSample().setSampleBGColor(getRPage().getPageBG());
		getRPage().setPageAlign(getCHAlign().getSelectedIndex());
	}
	else if(section.equalsIgnoreCase("Page - Foreground")) {
		getRPage().setPageFG(new Color(getredBar().getValue(), getgreenBar().getValue(), getblueBar().getValue()));
		getCFSample().setSampleFGColor(getRPage().getPageFG());
		getRPage().setPageAlign(getCHAlign().getSelectedIndex());
	}

	// One repaint after all the sample updates shows the new font and colors together.
	getCFSample().repaint();
}
}
