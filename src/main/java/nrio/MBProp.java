/*
 * Lets the user edit fonts and colors for the four display sections held in one prMBProp, through
 * a modal AWT dialog. doInitStuff swaps in the localized labels from a string array, builds a
 * column of choices and six 0 to 255 RGB sliders, fills them from the main-window section, and
 * shows the dialog. rOldSection names the section whose values the controls currently hold. When
 * the section choice changes, UpdateSection first writes the controls back into that section's
 * fields through GetSection, then loads the newly chosen section. UpdateFonts and UpdateColors
 * redraw the sample label after each change. The buttons hand either the edited or the default
 * prMBProp to the parent and close the dialog.
 */
package nrio;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.CardLayout;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.Scrollbar;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import netrexx.lang.Rexx;

/**
 * The dialog is its own listener for buttons, sliders and choices, so all event handling runs
 * through the three callback methods below.
 */
public class MBProp extends Dialog implements ActionListener, ItemListener, AdjustmentListener {
  private static final String SOURCE_FILE = "MBProp.nrx";              // NetRexx source file name

  /**
   * Receives the result through setProp when Done or Default is pressed.
   */
  public MaxBase       parFrame;
  // Colors
  public         prMBProp prProp;
  /**
   * Default set, handed to the parent as is when Default is pressed; this dialog never writes to
   * it.
   */
  public         prMBProp prsProp;
  /**
   * Light yellow background given to the four choice boxes.
   */
  public         Color cOS2 = new Color(255,255,204);  
  /**
   * GetSection uses this to decide which field group receives the control values, so it may change
   * only after those values have been saved.
   */
  public         Rexx  rOldSection;
  // Layout items
  public         Panel       pSliders  = new Panel();
  public         Panel       pCardStack  = new Panel();
  public         CardLayout  clMain = new CardLayout();
  // Scrollbars
  public         Scrollbar   sbRedF;
  public         Scrollbar   sbBlueF;
  public         Scrollbar   sbGreenF;
  public         Scrollbar   sbRedB;
  public         Scrollbar   sbBlueB;
  public         Scrollbar   sbGreenB;
  // Defaults for section strings if app. doesn't pass these
  public         String rTXTMainWindow = "Main window";
  public         String rTXTButtons = "Buttons";
  public         String rTXTList = "List";
  public         String rTXTListSelection = "List Selection";
  public         String rTXTPlain = "Plain";
  public         String rTXTBold = "Bold";
  public         String rTXTItalic = "Italic";
  // Defaults for any strings if the application doesn't pass these    
  public         Rexx rTXTDone = Rexx.toRexx("Done");
  public         Rexx rTXTCancel = Rexx.toRexx("Cancel");
  public         Rexx rTXTSection = Rexx.toRexx("Section");
  public         Rexx rTXTFonts = Rexx.toRexx("Default font for this window");
  public         Rexx rTXTFSize = Rexx.toRexx("Default font size");
  public         Rexx rTXTFStyle = Rexx.toRexx("Default font style");
  public         Rexx rTXTBGColor = Rexx.toRexx("Background color");
  public         Rexx rTXTTry = Rexx.toRexx("abcdefghiABCDEFGHI1234567890.,;:");
  public         Rexx rTXTFGColor = Rexx.toRexx("Foreground color");
  public         Rexx rTXTDefault = Rexx.toRexx("Default");
  public         Button bDef = new Button(Rexx.toString(rTXTDefault));
  public         Button bDone = new Button(Rexx.toString(rTXTDone));
  public         Button bCancel = new Button(Rexx.toString(rTXTCancel));
  public         Label  laSection = new Label(Rexx.toString(rTXTSection));
  public         Label  laFonts = new Label(Rexx.toString(rTXTFonts));
  public         Label  laFSize = new Label(Rexx.toString(rTXTFSize));
  public         Label  laFStyle = new Label(Rexx.toString(rTXTFStyle));
  public         Label  laBGColor = new Label(Rexx.toString(rTXTBGColor));
  public         Label  laTry = new Label(Rexx.toString(rTXTTry));
  public         Label  laFGColor = new Label(Rexx.toString(rTXTFGColor));
  /**
   * Numeric readouts beside the six sliders, refreshed by UpdateColors.
   */
  public         Label  laRedB = new Label("  0");
  public         Label  laGreenB = new Label("  0");
  public         Label  laBlueB = new Label("  0");
  public         Label  laRedF = new Label("  0");
  public         Label  laGreenF = new Label("  0");
  public         Label  laBlueF = new Label("  0");
  public         Choice chFonts = new Choice();
  public         Choice chSection = new Choice();
  public         Choice chFSize = new Choice();
  public         Choice chFStyle = new Choice();



  /**
   * Done calls GetSection first because edits to the section on screen live only in the controls
   * until they are copied into prProp. Default hands back prsProp without saving anything, and
   * Cancel only closes.
   */
  public void actionPerformed(ActionEvent e) {
    if (e.getSource()==bDone) { // DONE pressed?
      GetSection();
      parFrame.setProp(prProp);
      dispose();
    } 
    else if (e.getSource()==bDef) { // Default pressed?
      parFrame.setProp(prsProp);
      dispose();
    } 
    else if (e.getSource()==bCancel) { // Cancel pressed?
      dispose();
    }
  } 
  /**
   * Every slider move refreshes the sample label and the six numeric readouts.
   */
  public void adjustmentValueChanged(AdjustmentEvent ae) {
    UpdateFonts();
    UpdateColors();
    return;
  } 
  /**
   * Changes to the font, size or style choices only restyle the sample; any other source, which
   * can only be chSection, toggles the font choices and switches section.
   */
  public void itemStateChanged(ItemEvent ie) {
    boolean rc;

    rc = ((ie.getSource()==chFonts) | (ie.getSource()==chFSize) | (ie.getSource()==chFStyle));
    if (rc) {
      UpdateFonts();
      return;
    } 
    else {
      // When the reported item matches rTXTListSelection the three font choices are disabled,
      // otherwise they are enabled again; UpdateSection runs in both cases.
      if (ie.getItem() == rTXTListSelection) {
        chFonts.setEnabled(false);
        chFSize.setEnabled(false);
        chFStyle.setEnabled(false);
      } 
      else {
        chFonts.setEnabled(true);
        chFSize.setEnabled(true);
        chFStyle.setEnabled(true);
      }
      UpdateSection();
    }
  } 

  /**
  * The constructor uses a prMBProp to show the current properties set.
  */
  public MBProp(MaxBase pParFrame, String pAppName, prMBProp pProp, int pX, int pY, Rexx[] pStrings, prMBProp pDefProp)
  {
    // The dialog is modal, so setVisible(true) at the end of doInitStuff blocks until dispose; the
    // constructor returns only after the dialog has closed.
    super(pParFrame, pAppName, true);
    doInitStuff(pParFrame, pProp, pX, pY, pStrings, pDefProp);
  }
  
  /**
   * pStrings needs at least 17 entries, indices 0 to 16, or an ArrayIndexOutOfBoundsException
   * follows. Entries 0 to 6 become plain Strings for choice items, and 7 to 16 stay Rexx for the
   * buttons and labels.
   */
  public void doInitStuff(MaxBase pParFrame, prMBProp pProp, int pX, int pY, Rexx[] pStrings, prMBProp pDefProp) {

    int       i;
    Rexx[]    fonts;
    // r1: section, r2: fonts, r3: font size, r4: font style
    Panel     r1 = new Panel();
    Panel     r2 = new Panel();
    Panel     r3 = new Panel();
    Panel     r4 = new Panel();
    Panel     p1 = new Panel();
    Panel     p2 = new Panel();
    Panel     p3 = new Panel();
    Panel     p4 = new Panel();
    Panel     p5 = new Panel();
    Panel     p6 = new Panel();
    Panel     p7 = new Panel();

    // STRINGS for buttons and such (shippable to other languages)
    rTXTMainWindow = Rexx.toString(pStrings[0]);
    rTXTButtons = Rexx.toString(pStrings[1]);
    rTXTList = Rexx.toString(pStrings[2]);
    rTXTListSelection = Rexx.toString(pStrings[3]);
    rTXTPlain = Rexx.toString(pStrings[4]);
    rTXTBold = Rexx.toString(pStrings[5]);
    rTXTItalic = Rexx.toString(pStrings[6]);
    rTXTDone = pStrings[7];
    rTXTCancel = pStrings[8];
    rTXTSection = pStrings[9];
    rTXTFonts = pStrings[10];
    rTXTFSize = pStrings[11];
    rTXTFStyle = pStrings[12];
    rTXTBGColor = pStrings[13];
    rTXTTry = pStrings[14];
    rTXTFGColor = pStrings[15];
    rTXTDefault = pStrings[16];
    bDef.setLabel(Rexx.toString(rTXTDefault));
    bDone.setLabel(Rexx.toString(rTXTDone));
    bCancel.setLabel(Rexx.toString(rTXTCancel));
    laSection.setText(Rexx.toString(rTXTSection));
    laFonts.setText(Rexx.toString(rTXTFonts));
    laFSize.setText(Rexx.toString(rTXTFSize));
    laFStyle.setText(Rexx.toString(rTXTFStyle));
    laBGColor.setText(Rexx.toString(rTXTBGColor));
    laTry.setText(Rexx.toString(rTXTTry));
    laFGColor.setText(Rexx.toString(rTXTFGColor));

    // Starts at the main window to match chSection's initial selection and the slider values
    // loaded below.
    rOldSection = Rexx.toRexx(rTXTMainWindow);
    parFrame = pParFrame;
    // Centres a 500 by 460 dialog on (pX, pY); for example pX=600 and pY=400 give a top-left
    // corner of (350, 170).
    setBounds(pX - 250, pY - 230, 500, 460);
    // Set variables, fonts and colors
    prProp = pProp;
    prsProp= pDefProp;
    // The dialog takes the main-window font and colors, and the three buttons take the button
    // section's; each stored style int is passed straight in as the Font style.
    setFont(new Font(Rexx.toString(prProp.rmwfty),prProp.imwfst,prProp.imwfsi));
    setBackground(new Color(prProp.imwbgd[0], prProp.imwbgd[1], prProp.imwbgd[2]));
    setForeground(new Color(prProp.imwfgd[0], prProp.imwfgd[1], prProp.imwfgd[2]));
    bDef.setFont(new Font(Rexx.toString(prProp.rbufty),prProp.ibufst,prProp.ibufsi));
    bDef.setBackground(new Color(prProp.ibubgd[0], prProp.ibubgd[1], prProp.ibubgd[2]));
    bDef.setForeground(new Color(prProp.ibufgd[0], prProp.ibufgd[1], prProp.ibufgd[2]));
    bDone.setFont(new Font(Rexx.toString(prProp.rbufty),prProp.ibufst,prProp.ibufsi));
    bDone.setBackground(new Color(prProp.ibubgd[0], prProp.ibubgd[1], prProp.ibubgd[2]));
    bDone.setForeground(new Color(prProp.ibufgd[0], prProp.ibufgd[1], prProp.ibufgd[2]));
    bCancel.setFont(new Font(Rexx.toString(prProp.rbufty),prProp.ibufst,prProp.ibufsi));
    bCancel.setBackground(new Color(prProp.ibubgd[0], prProp.ibubgd[1], prProp.ibubgd[2]));
    bCancel.setForeground(new Color(prProp.ibufgd[0], prProp.ibufgd[1], prProp.ibufgd[2]));

    // Layout manager
    pCardStack.setLayout(clMain);
    add("Center",pCardStack);
    // Thirteen rows, one for each of the thirteen components added in order below.
    pSliders.setLayout(new GridLayout(13,1));

    // copy font list from toolkit
    fonts = StringArrayToRexxArray(getToolkit().getFontList());
    i = 0;
    int fRxWHILE2 = fonts.length-1;
    while (i <= fRxWHILE2) {
      chFonts.addItem(Rexx.toString(fonts[i]));
      i = i+1;
    }
    chFonts.select(Rexx.toString(prProp.rmwfty));

    // combo for fontsize
    i = 4;
    while (i <= 50) {
      chFSize.addItem(String.valueOf(i));
      i = i+1;
    }
    chFSize.select(String.valueOf(prProp.imwfsi));

    // Default font styles
    chFStyle.addItem(rTXTPlain);
    chFStyle.addItem(rTXTBold);
    chFStyle.addItem(rTXTItalic);
    chFStyle.select(prProp.imwfst);

    // Parts of the main window
    chSection.addItem(rTXTMainWindow);
    chSection.addItem(rTXTButtons);
    chSection.addItem(rTXTList);
    chSection.addItem(rTXTListSelection);
    chSection.select(rTXTMainWindow);

    chFStyle.setBackground(cOS2);
    chFSize.setBackground(cOS2);
    chFonts.setBackground(cOS2);
    chSection.setBackground(cOS2);

    // layout the dialog
    r1.setLayout(new FlowLayout(FlowLayout.LEFT));
    r1.add(laSection);
    r1.add(chSection);
    r2.setLayout(new FlowLayout(FlowLayout.LEFT));
    r2.add(laFonts);
    r2.add(chFonts);
    r3.setLayout(new FlowLayout(FlowLayout.LEFT));
    r3.add(laFSize);
    r3.add(chFSize);
    r4.setLayout(new FlowLayout(FlowLayout.LEFT));
    r4.add(laFStyle);
    r4.add(chFStyle);


    // Define scrollbars and values valid for the first section
    // (maximum 256 with a visible amount of 1 gives values 0..255)
    sbRedF  = new Scrollbar(Scrollbar.HORIZONTAL,0,1,0,256);
    // Color arrays are ordered red, green, blue, so index 2 feeds the blue slider even though it
    // is created before green.
    sbRedF.setValue(prProp.imwfgd[0]);
    sbBlueF = new Scrollbar(Scrollbar.HORIZONTAL,0,1,0,256);
    sbBlueF.setValue(prProp.imwfgd[2]);
    sbGreenF= new Scrollbar(Scrollbar.HORIZONTAL,0,1,0,256);
    sbGreenF.setValue(prProp.imwfgd[1]);
    sbRedB  = new Scrollbar(Scrollbar.HORIZONTAL,0,1,0,256);
    sbRedB.setValue(prProp.imwbgd[0]);
    sbBlueB = new Scrollbar(Scrollbar.HORIZONTAL,0,1,0,256);
    sbBlueB.setValue(prProp.imwbgd[2]);
    sbGreenB= new Scrollbar(Scrollbar.HORIZONTAL,0,1,0,256);
    sbGreenB.setValue(prProp.imwbgd[1]);
    // Each panel pairs a slider with its readout on the right; p1 to p3 hold the background
    // sliders and p4 to p6 the foreground ones.
    p1.setLayout(new BorderLayout());
    p1.add("Center", sbRedB);
    p1.add("East", laRedB);
    p2.setLayout(new BorderLayout());
    p2.add("Center", sbGreenB);
    p2.add("East", laGreenB);
    p3.setLayout(new BorderLayout());
    p3.add("Center", sbBlueB);
    p3.add("East", laBlueB);
    p4.setLayout(new BorderLayout());
    p4.add("Center", sbRedF);
    p4.add("East", laRedF);
    p5.setLayout(new BorderLayout());
    p5.add("Center", sbGreenF);
    p5.add("East", laGreenF);
    p6.setLayout(new BorderLayout());
    p6.add("Center", sbBlueF);
    p6.add("East", laBlueF);

    pSliders.add(r1);
    pSliders.add(r2);
    pSliders.add(r3);
    pSliders.add(r4);
    pSliders.add(laBGColor);
    pSliders.add(p1);
    pSliders.add(p2);
    pSliders.add(p3);
    pSliders.add(laFGColor);
    pSliders.add(p4);
    pSliders.add(p5);
    pSliders.add(p6);
    pSliders.add(laTry);

    pCardStack.add("Sliders",pSliders);
    // Initializes the sample and readouts from the loaded values, since no listener is attached
    // yet.
    UpdateFonts();
    UpdateColors();

    p7.setLayout(new FlowLayout());
    p7.add(bDone);
    p7.add(bCancel);
    p7.add(bDef);

    // Listeners are attached only after every control has been filled and selected.
    bDone.addActionListener(this);
    bDef.addActionListener(this);
    bCancel.addActionListener(this);
    sbRedF.addAdjustmentListener(this);
    sbBlueF.addAdjustmentListener(this);
    sbGreenF.addAdjustmentListener(this);
    sbRedB.addAdjustmentListener(this);
    sbBlueB.addAdjustmentListener(this);
    sbGreenB.addAdjustmentListener(this);
    chFonts.addItemListener(this);
    chFSize.addItemListener(this);
    chFStyle.addItemListener(this);
    chSection.addItemListener(this);
    add("South",p7);
    this.setVisible(true);
  } 

  /**
   * Update fonts     
   */
  public void UpdateFonts() {
    // Style comes from comparing the selected text with the localized Plain and Bold strings;
    // anything else, Italic included, yields italic. The size is parsed from the selected text, so
    // "12" becomes 12.
    if (Rexx.toRexx(chFStyle.getSelectedItem()).OpEq(null, Rexx.toRexx(rTXTPlain))) {
      laTry.setFont(new Font(chFonts.getSelectedItem(),Font.PLAIN,Rexx.toRexx(chFSize.getSelectedItem()).toint()));
    } 
    else if (Rexx.toRexx(chFStyle.getSelectedItem()).OpEq(null, Rexx.toRexx(rTXTBold))) {
      laTry.setFont(new Font(chFonts.getSelectedItem(),Font.BOLD,Rexx.toRexx(chFSize.getSelectedItem()).toint()));
    } 
    else {
      laTry.setFont(new Font(chFonts.getSelectedItem(),Font.ITALIC,Rexx.toRexx(chFSize.getSelectedItem()).toint()));
    }
  } 
  /**
   * Save the last section
   */
  public void GetSection() {
    // Copies the three background sliders, the three foreground sliders, the style index, the size
    // and the font name into the field group that rOldSection names; if it matches none of the
    // four section strings, nothing is written.
    if (rOldSection.OpEq(null, Rexx.toRexx(rTXTMainWindow))) {
      prProp.imwbgd[0] = sbRedB.getValue();
      prProp.imwbgd[1] = sbGreenB.getValue();
      prProp.imwbgd[2] = sbBlueB.getValue();
      prProp.imwfgd[0] = sbRedF.getValue();
      prProp.imwfgd[1] = sbGreenF.getValue();
      prProp.imwfgd[2] = sbBlueF.getValue();
      // Stores the index as the style; this is valid only because the item order matches the Font
      // constants.
      prProp.imwfst = chFStyle.getSelectedIndex();
      prProp.imwfsi = Rexx.toRexx(chFSize.getSelectedItem()).toint();
      prProp.rmwfty = Rexx.toRexx(chFonts.getSelectedItem());
    } 
    else if (rOldSection.OpEq(null, Rexx.toRexx(rTXTButtons))) {
      prProp.ibubgd[0] = sbRedB.getValue();
      prProp.ibubgd[1] = sbGreenB.getValue();
      prProp.ibubgd[2] = sbBlueB.getValue();
      prProp.ibufgd[0] = sbRedF.getValue();
      prProp.ibufgd[1] = sbGreenF.getValue();
      prProp.ibufgd[2] = sbBlueF.getValue();
      prProp.ibufst = chFStyle.getSelectedIndex();
      prProp.ibufsi = Rexx.toRexx(chFSize.getSelectedItem()).toint();
      prProp.rbufty = Rexx.toRexx(chFonts.getSelectedItem());
    } 
    else if (rOldSection.OpEq(null, Rexx.toRexx(rTXTList))) {
      prProp.ilibgd[0] = sbRedB.getValue();
      prProp.ilibgd[1] = sbGreenB.getValue();
      prProp.ilibgd[2] = sbBlueB.getValue();
      prProp.ilifgd[0] = sbRedF.getValue();
      prProp.ilifgd[1] = sbGreenF.getValue();
      prProp.ilifgd[2] = sbBlueF.getValue();
      prProp.ilifst = chFStyle.getSelectedIndex();
      prProp.ilifsi = Rexx.toRexx(chFSize.getSelectedItem()).toint();
      prProp.rlifty = Rexx.toRexx(chFonts.getSelectedItem());
    } 
    else if (rOldSection.OpEq(null, Rexx.toRexx(rTXTListSelection))) {
      prProp.ilsbgd[0] = sbRedB.getValue();
      prProp.ilsbgd[1] = sbGreenB.getValue();
      prProp.ilsbgd[2] = sbBlueB.getValue();
      prProp.ilsfgd[0] = sbRedF.getValue();
      prProp.ilsfgd[1] = sbGreenF.getValue();
      prProp.ilsfgd[2] = sbBlueF.getValue();
      prProp.ilsfst = chFStyle.getSelectedIndex();
      prProp.ilsfsi = Rexx.toRexx(chFSize.getSelectedItem()).toint();
      prProp.rlsfty = Rexx.toRexx(chFonts.getSelectedItem());
    }
  } 
  /**
   * Show new section properties
   */
  public void UpdateSection() {
    // Must precede the reassignment below, or the old section's edits would be lost when the
    // controls are reloaded.
    GetSection();                    // save last before switching

    // From here on rOldSection names the section now shown, so the next switch or Done saves into
    // it.
    rOldSection = Rexx.toRexx(chSection.getSelectedItem());
    if (rOldSection.OpEq(null, Rexx.toRexx(rTXTMainWindow))) {
      sbRedB.setValue(prProp.imwbgd[0]);
      sbGreenB.setValue(prProp.imwbgd[1]);
      sbBlueB.setValue(prProp.imwbgd[2]);
      sbRedF.setValue(prProp.imwfgd[0]);
      sbGreenF.setValue(prProp.imwfgd[1]);
      sbBlueF.setValue(prProp.imwfgd[2]);
      chFStyle.select(prProp.imwfst);
      chFSize.select(String.valueOf(prProp.imwfsi));
      chFonts.select(Rexx.toString(prProp.rmwfty));
    } 
    else if (rOldSection.OpEq(null, Rexx.toRexx(rTXTButtons))) {
      sbRedB.setValue(prProp.ibubgd[0]);
      sbGreenB.setValue(prProp.ibubgd[1]);
      sbBlueB.setValue(prProp.ibubgd[2]);
      sbRedF.setValue(prProp.ibufgd[0]);
      sbGreenF.setValue(prProp.ibufgd[1]);
      sbBlueF.setValue(prProp.ibufgd[2]);
      chFStyle.select(prProp.ibufst);
      chFSize.select(String.valueOf(prProp.ibufsi));
      chFonts.select(Rexx.toString(prProp.rbufty));
    } 
    else if (rOldSection.OpEq(null, Rexx.toRexx(rTXTList))) {
      sbRedB.setValue(prProp.ilibgd[0]);
      sbGreenB.setValue(prProp.ilibgd[1]);
      sbBlueB.setValue(prProp.ilibgd[2]);
      sbRedF.setValue(prProp.ilifgd[0]);
      sbGreenF.setValue(prProp.ilifgd[1]);
      sbBlueF.setValue(prProp.ilifgd[2]);
      chFStyle.select(prProp.ilifst);
      chFSize.select(String.valueOf(prProp.ilifsi));
      chFonts.select(Rexx.toString(prProp.rlifty));
    } 
    else if (rOldSection.OpEq(null, Rexx.toRexx(rTXTListSelection))) {
      sbRedB.setValue(prProp.ilsbgd[0]);
      sbGreenB.setValue(prProp.ilsbgd[1]);
      sbBlueB.setValue(prProp.ilsbgd[2]);
      sbRedF.setValue(prProp.ilsfgd[0]);
      sbGreenF.setValue(prProp.ilsfgd[1]);
      sbBlueF.setValue(prProp.ilsfgd[2]);
      chFStyle.select(prProp.ilsfst);
      chFSize.select(String.valueOf(prProp.ilsfsi));
      chFonts.select(Rexx.toString(prProp.rlsfty));
    }
    // Programmatic setValue and select fire no AWT events, so the sample and readouts must be
    // refreshed explicitly.
    UpdateFonts();
    UpdateColors();
  } 
  /** 
  * Based on scrollbar values update colors  
  */
  public void UpdateColors() {
    // The slider range 0 to 255 keeps every value valid for the Color constructor below.
    laRedB.setText(String.valueOf(sbRedB.getValue()));
    laRedF.setText(String.valueOf(sbRedF.getValue()));
    laGreenB.setText(String.valueOf(sbGreenB.getValue()));
    laGreenF.setText(String.valueOf(sbGreenF.getValue()));
    laBlueB.setText(String.valueOf(sbBlueB.getValue()));
    laBlueF.setText(String.valueOf(sbBlueF.getValue()));

    laTry.setBackground(new Color(sbRedB.getValue(),sbGreenB.getValue(),sbBlueB.getValue()));
    laTry.setForeground(new Color(sbRedF.getValue(),sbGreenF.getValue(),sbBlueF.getValue()));
  } 
  /** 
  * Java filled array list to Rexx array list   
  */
  public Rexx[] StringArrayToRexxArray(String[] input) {
    int       j;
    int       k;
    Rexx      output;
    Rexx[]    list;
    j = 0;
    k = 0;
    // a null input yields a one-element array holding null
    output = null;
    list = new Rexx[1];
    list[0] = output;
    if (input == null) {
      return list;
    } 
    else {
      list = new Rexx[input.length];
      int fRxWHILE3 = input.length;
      // The counter is 1-based and indexes with i-1, so the loop runs exactly input.length times.
      int i = 1;
      while (i <= fRxWHILE3) {
        list[i- 1] = Rexx.toRexx(input[i- 1]);
        i = i+1;
      }
    }
    return list;
  } 
}
