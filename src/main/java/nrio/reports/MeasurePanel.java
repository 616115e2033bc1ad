package nrio.reports;

import java.awt.Choice;
import java.awt.Dimension;
import java.awt.Label;
import java.awt.LayoutManager;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

/**
 * Panel for editing a width and height held in pixels, shown in pixels, millimetres or inches. It
 * fires bound changes for "value", "readOnly", "resolution" and "selectedUnitString".
 */
public class MeasurePanel extends Panel implements ItemListener, TextListener {
  private Label heightLabel = null;
  private Choice measureChoice = null;
  private Label widthLabel = null;
  private Dimension currentValue = new Dimension(0, 0);

  protected transient PropertyChangeSupport propertyChange;
  /**
   * Must equal one of the choice items exactly, because unit handling compares with equals.
   */
  private String selectedUnit = "pixels";
  private TextField tfHeight = null;
  private TextField tfWidth = null;
  private boolean readOnlyState = false;
  /**
   * Pixels per inch, used for every unit conversion. With zero, the inch and millimetre displays
   * divide by zero and show non-finite numbers.
   */
  private int resolutionDpi = 100;

  public MeasurePanel() {
    super();
    initialize();
  }
  /**
   * @param layout LayoutManager
   */
  public MeasurePanel(LayoutManager layout) {
    // This constructor skips initialize(), so no children are added and no listeners are
    // connected.
    super(layout);
  }
  /**
   * addPropertyChangeListener - java.beans.PropertyChangeListener
   * @param listener PropertyChangeListener
   */
  synchronized public void addPropertyChangeListener(PropertyChangeListener listener) {
    getPropertyChange().addPropertyChangeListener(listener);
  }
  /**
   * itemStateChanged - java.awt.event.ItemEvent
   * @param e ItemEvent
   */
  private void onMeasureChoiceChanged(ItemEvent e) {
    try {
      setSelectedUnitString(getMeasureChoice().getSelectedItem());
    } catch (Throwable exception) {
      // handleException ignores what it gets, so unparsable text leaves the stored value as it
      // was.
      handleException(exception);
    }
  }
  /**
   * textValueChanged - java.awt.event.TextEvent
   * @param e TextEvent
   */
  private void onWidthTextChanged(TextEvent e) {
    try {
      setStringValue();
    } catch (Throwable exception) {
      handleException(exception);
    }
  }
  /**
   * Reports a bound property change to the registered listeners.
   * @param propertyName the name of the property that changed
   * @param oldValue the old value
   * @param newValue the new value
   */
  public void firePropertyChange(String propertyName, Object oldValue, Object newValue) {
    getPropertyChange().firePropertyChange(propertyName, oldValue, newValue);
  }
  /**
   * Return the HeightLabel property value.
   * @return Label
   */
  private Label getHeightLabel() {
    if (heightLabel == null) {
      try {
        heightLabel = new Label();
        heightLabel.setName("HeightLabel");
        heightLabel.setText("Height:");
        heightLabel.setBounds(254, 9, 52, 22);
        // Creating this label also creates the height field and fills it with the current height.
        getTfHeight().setText(Integer.toString(getValue().height));
      } catch (Throwable exception) {
        handleException(exception);
      }
    }
    return heightLabel;
  }
  /**
   * Return the MeasureChoice property value.
   * @return Choice
   */
  private Choice getMeasureChoice() {
    if (measureChoice == null) {
      try {
        measureChoice = new Choice();
        measureChoice.setName("MeasureChoice");
        measureChoice.setBounds(17, 9, 82, 22);
        measureChoice.add("pixels");
        measureChoice.add("mm.");
        measureChoice.add("inches");

        // Item 0 is "pixels", which matches the initial selectedUnit.
        measureChoice.select(0);
      } catch (Throwable exception) {
        handleException(exception);
      }
    }
    return measureChoice;
  }
  /**
   * Return the PropertyChange property value.
   * @return PropertyChangeSupport
   */
  protected PropertyChangeSupport getPropertyChange() {
    if (propertyChange == null) {
      // Created on demand because the field is transient. After deserialization it is null, and
      // listeners registered before that are not kept.
      propertyChange = new PropertyChangeSupport(this);
    }
    return propertyChange;
  }
  /**
   * Gets the readOnly property (boolean) value.
   * @return The readOnly property value.
   * @see #setReadOnly
   */
  public boolean getReadOnly() {
    return readOnlyState;
  }
  /**
   * Gets the resolution property (int) value.
   * @return The resolution property value.
   * @see #setResolution
   */
  public int getResolution() {
    return resolutionDpi;
  }
  /**
   * Gets the selectedUnitString property (java.lang.String) value.
   * @return The selectedUnitString property value.
   * @see #setSelectedUnitString
   */
  public String getSelectedUnitString() {
    return selectedUnit;
  }
  /**
   * Return the tfHeight property value.
   * @return TextField
   */
  private TextField getTfHeight() {
    if (tfHeight == null) {
      try {
        tfHeight = new TextField();
        tfHeight.setName("tfHeight");
        tfHeight.setText("");
        tfHeight.setBounds(315, 9, 71, 22);
        tfHeight.setText(String.valueOf(getValue().height));
      } catch (Throwable exception) {
        handleException(exception);
      }
    }
    return tfHeight;
  }
  /**
   * Return the tfWidth property value.
   * @return TextField
   */
  private TextField getTfWidth() {
    if (tfWidth == null) {
      try {
        tfWidth = new TextField();
        tfWidth.setName("tfWidth");
        tfWidth.setText("");
        tfWidth.setBounds(171, 9, 71, 22);
        tfWidth.setText(String.valueOf(getValue().width));
      } catch (Throwable exception) {
        handleException(exception);
      }
    }
    return tfWidth;
  }
  /**
   * Gets the value property (java.awt.Dimension) value.
   * @return The value property value.
   * @see #setValue
   */
  public Dimension getValue() {
    return currentValue;
  }
  /**
   * Return the WidthLabel property value.
   * @return Label
   */
  private Label getWidthLabel() {
    if (widthLabel == null) {
      try {
        widthLabel = new Label();
        widthLabel.setName("WidthLabel");
        widthLabel.setText("Width:");
        widthLabel.setBounds(117, 9, 45, 22);
        getTfWidth().setText(Integer.toString(getValue().width));
      } catch (Throwable exception) {
        handleException(exception);
      }
    }
    return widthLabel;
  }
  /**
   * Called whenever the part throws an exception.
   * @param exception Throwable
   */
  private void handleException(Throwable exception) {
  }
  /** Initializes connections. */
  private void initConnections() {
    getMeasureChoice().addItemListener(this);

    getTfWidth().addTextListener(this);

    getTfHeight().addTextListener(this);
  }
  /** Initializes the part. */
  private void initialize() {
    setName("MeasurePanel");
    // A null layout makes the setBounds coordinates final. 397x41 covers the rightmost field,
    // which ends at x 386 and y 31.
    setLayout(null);
    setSize(397, 41);
    add(getMeasureChoice(), getMeasureChoice().getName());
    add(getWidthLabel(), getWidthLabel().getName());
    add(getHeightLabel(), getHeightLabel().getName());
    add(getTfWidth(), getTfWidth().getName());
    add(getTfHeight(), getTfHeight().getName());
    initConnections();
  }
  /**
   * itemStateChanged - java.awt.event.ItemListener
   * @param e ItemEvent
   */
  public void itemStateChanged(ItemEvent e) {
    if (e.getSource() == getMeasureChoice())
      onMeasureChoiceChanged(e);
  }
  /**
   * Main method.
   * @param args java.lang.String[]
   */
  public static void main(java.lang.String[] args) {
    try {
      /* Create part */
      java.awt.Frame frame;
      try {
        // The test frame class is optional. When it cannot be loaded, a plain Frame is used.
        Class aFrameClass = Class.forName("com.ibm.uvm.abt.edit.TestFrame");
        frame = (java.awt.Frame)aFrameClass.newInstance();
      } catch (java.lang.Throwable exception) {
        frame = new java.awt.Frame();
      }
      MeasurePanel aMeasurePanel;
      aMeasurePanel = new MeasurePanel();
      frame.add("Center", aMeasurePanel);
      frame.setSize(aMeasurePanel.getSize());
      frame.setVisible(true);
    } catch (Throwable exception) {
      System.err.println("Exception occurred in main() of java.awt.Panel");
      exception.printStackTrace(System.out);
    }
  }
  /**
   * removePropertyChangeListener - java.beans.PropertyChangeListener
   * @param listener PropertyChangeListener
   */
  synchronized public void removePropertyChangeListener(PropertyChangeListener listener) {
    getPropertyChange().removePropertyChangeListener(listener);
  }
  /**
   * Stores a value typed by the user and fires the value change.
   * @param value The new value in pixels.
   */
  private void setNewValue(Dimension value) {
    Dimension oldValue = currentValue;
    currentValue = value;
    // The text fields are left alone here, since this value was just read from them.
    firePropertyChange("value", oldValue, value);
  }
  /**
   * Sets the readOnly property (boolean) value.
   * @param readOnly The new value for the property.
   * @see #getReadOnly
   */
  public void setReadOnly(boolean readOnly) {
    boolean oldValue = readOnlyState;
    readOnlyState = readOnly;
    firePropertyChange("readOnly", new Boolean(oldValue), new Boolean(readOnly));
    // The event is fired even when nothing changed. PropertyChangeSupport drops it when old and
    // new are equal and non-null.
    if (readOnly != oldValue) {
      getTfWidth().setEnabled(!readOnly);
      getTfHeight().setEnabled(!readOnly);
    }
  }
  /**
   * Sets the resolution property (int) value.
   * @param resolution The new value for the property.
   * @see #getResolution
   */
  public void setResolution(int resolution) {
    int oldValue = resolutionDpi;
    resolutionDpi = resolution;
    firePropertyChange("resolution", new Integer(oldValue), new Integer(resolution));
  }
  /**
   * Sets the selectedUnitString property (java.lang.String) value.
   * @param selectedUnitString The new value for the property.
   * @see #getSelectedUnitString
   */
  public void setSelectedUnitString(String selectedUnitString) {
    String oldValue = selectedUnit;
    selectedUnit = selectedUnitString;
    firePropertyChange("selectedUnitString", oldValue, selectedUnitString);
    // On a unit change the fields are rewritten from the stored pixel value, not from the text
    // shown. Example at 100 dpi: 200 px becomes 2.0 inches or 50.8 mm.
    if (!oldValue.equals(selectedUnit)) {
      getMeasureChoice().select(selectedUnit);
      // For "pixels" the integers stay unconverted, so 200 is shown as "200.0".
      double iW = getValue().width, iH = getValue().height;

      if (selectedUnitString.equals("inches")) {
        iW = new Double((double) getValue().width / getResolution());
        iH = new Double((double) getValue().height / getResolution());

      } else if (selectedUnitString.equals("mm.")) {
        iW = new Double(((double) getValue().width / getResolution() * 25.4));
        iH = new Double(((double) getValue().height / getResolution() * 25.4));
      }

      // show at most three decimals
      String temp = String.valueOf(iW).trim();
      if (temp.lastIndexOf(".") != -1) {
        if (temp.length() > temp.lastIndexOf(".") + 3)
          temp = temp.substring(0, temp.lastIndexOf(".") + 4).trim();
      }
      // The text change raises a text event, and the listeners then recompute the value from this
      // text.
      getTfWidth().setText(temp);

      temp = String.valueOf(iH).trim();
      if (temp.lastIndexOf(".") != -1) {
        if (temp.length() > temp.lastIndexOf(".") + 3)
          temp = temp.substring(0, temp.lastIndexOf(".") + 4).trim();
      }
      getTfHeight().setText(temp);
    }
  }
  /**
   * Converts the typed width and height from the selected unit to pixels.
   */
  private void setStringValue() {
    Dimension d = new Dimension(0, 0);

    double fW, fH;

    // An empty field keeps the stored number. Text Double.valueOf cannot parse throws here and is
    // absorbed by the caller.
    if (getTfWidth().getText().length() != 0)
      fW = Double.valueOf(getTfWidth().getText()).doubleValue();
    else
      fW = getValue().width;

    if (getTfHeight().getText().length() != 0)
      fH = Double.valueOf(getTfHeight().getText()).doubleValue();
    else
      fH = getValue().height;

    // Inches and millimetres are rounded to the nearest pixel. At 100 dpi, 2.5 inches gives 250 and 10 mm gives 1000/25.4 =
    // 39.37, stored as 39. Every unit other than "pixels" and "inches" is treated as millimetres.
    if (getSelectedUnitString().equals("pixels")) {
      d.width = (int) fW;
      d.height = (int) fH;
    } else if (getSelectedUnitString().equals("inches")) {
      d.width = (int) Math.round(fW * (double) getResolution());
      d.height = (int) Math.round(fH * (double) getResolution());
    } else {
      d.width = (int) Math.round((fW * (double) getResolution()) / 25.4);
      d.height = (int) Math.round((fH * (double) getResolution()) / 25.4);
    }
    setNewValue(d);
  }
  /**
   * Sets the value property (java.awt.Dimension) value.
   * @param value The new value for the property.
   * @see #getValue
   */
  public void setValue(Dimension value) {
    Dimension oldValue = currentValue;
    currentValue = value;
    firePropertyChange("value", oldValue, value);
    // The display switches back to pixels, since the fields get pixel numbers. currentValue is set first, so the
    // conversion run there uses the new value.
    if ((oldValue.width != value.width) || (oldValue.height != value.height)
        || !getSelectedUnitString().equals("pixels"))
      setSelectedUnitString("pixels");
    getTfWidth().setText(String.valueOf(value.width));
    getTfHeight().setText(String.valueOf(value.height));
    // The passed object is stored again after the field updates.
    currentValue = value;
  }
  /**
   * textValueChanged - java.awt.event.TextListener
   * @param e TextEvent
   */
  public void textValueChanged(TextEvent e) {
    // Two separate checks, not else-if. Both handlers run the same conversion of both fields.
    if (e.getSource() == getTfWidth())
      onWidthTextChanged(e);
    if (e.getSource() == getTfHeight())
      onHeightTextChanged(e);
  }
  /**
   * textValueChanged - java.awt.event.TextEvent
   * @param e TextEvent
   */
  private void onHeightTextChanged(TextEvent e) {
    try {
      setStringValue();
    } catch (Throwable exception) {
      handleException(exception);
    }
  }
}
