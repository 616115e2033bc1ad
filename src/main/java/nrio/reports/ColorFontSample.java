package nrio.reports;

/**
 * a very simple class for displaying a sample of a font in
 * a particular color.
 */
public class ColorFontSample extends java.awt.Canvas {

  /**
   * JavaBeans property change support.
   */
  protected transient java.beans.PropertyChangeSupport propertyChange =
      new java.beans.PropertyChangeSupport(this);

  /**
   * Construct the sample and initialize its properties.
   */
  public ColorFontSample() {
    initialize();
  }

  /**
   * Add a PropertyChangeListener to the listener list.
   *
   * @param l  The PropertyChangeListener to be added.
   */
  public synchronized void addPropertyChangeListener(java.beans.PropertyChangeListener l) {
    propertyChange.addPropertyChangeListener(l);
  }

  /**
   * Report a bound property update to all listeners that have been registered to track
   * updates of all properties or a property that matches the PropertyChange name.  No
   * event is fired if old and new are equal and non-null.
   */
  public void firePropertyChange(String propname, Object oldvalue, Object newvalue) {
    propertyChange.firePropertyChange(propname, oldvalue, newvalue);
  }

  /**
   * Get the sampleBGColor property.
   */
  public java.awt.Color getSampleBGColor() {
    // Falls back to white whenever the field is null, including after setSampleBGColor(null), so
    // paint still gets a color.
    if(fieldSampleBGColor == null) {
      try {
         fieldSampleBGColor =   new java.awt.Color(255,255,255);
      }
      catch (Throwable exception) {
         System.err.println("Exception creating sampleBGColor property.");
      }
    }
    return fieldSampleBGColor;
  }

  /**
   * Get the sampleFGColor property.
   */
  public java.awt.Color getSampleFGColor() {
    // Falls back to black whenever the field is null, including after setSampleFGColor(null).
    if(fieldSampleFGColor == null) {
      try {
         fieldSampleFGColor =   new java.awt.Color(0,0,0);
      }
      catch (Throwable exception) {
         System.err.println("Exception creating sampleFGColor property.");
      }
    }
    return fieldSampleFGColor;
  }

  /**
   * Get the sampleFont property.
   */
  public java.awt.Font getSampleFont() {
    // Falls back to a plain 12 point font with an empty family name, which gives the default
    // family. This is reached when initialize() stored a null from getFont(), which a canvas
    // without a parent or font set returns.
    if(fieldSampleFont == null) {
      try {
         fieldSampleFont =   new java.awt.Font("",
                                               java.awt.Font.PLAIN,
                                               12);
      }
      catch (Throwable exception) {
         System.err.println("Exception creating sampleFont property.");
      }
    }
    return fieldSampleFont;
  }

  /**
   * Handle the given exception; currently ignores it.
   */
  private void handleException(Throwable exception) {
  }

  /**
   * Initialize the class.
   */
  private void initialize() {
    setName("ColorFontSample");
    setName("ColorFontSample");
    // Default size 149x66; main sizes its frame from this.
    setSize(149, 66);
    // No listener can be registered yet inside the constructor, so these setters fire events
    // nobody receives.
    setSampleBGColor(java.awt.Color.white);
    setSampleFGColor(java.awt.Color.black);
    // getFont() may be null here; getSampleFont then supplies the default.
    setSampleFont(getFont());
  }

  /**
   * Main method for testing this class.
   */
  public static void main(String[] args) {
    java.awt.Frame frame;

    try {
        try {
           // Loads an optional test frame by name. Any failure to load or instantiate it falls
           // back to a plain Frame.
           Class aFrameClass = Class.forName("uvm.abt.edit.TestFrame");
           frame = (java.awt.Frame)aFrameClass.newInstance();
        }
        catch(Throwable exception) {
           frame = new java.awt.Frame();
        }
        ColorFontSample aColorFontSample ;
        aColorFontSample = new ColorFontSample();
        frame.add("Center", aColorFontSample);
        frame.setSize(aColorFontSample.getSize());
        frame.setVisible(true);
    }
    catch(Throwable exception) {
        System.err.println("Exception occurred in main() of nrio.reports.ColorFontSample");
    }
  }

  /** The background color used when painting the sample. */
  java.awt.Color fieldSampleBGColor = null;

  /** The foreground color used when painting the sample. */
  java.awt.Color fieldSampleFGColor = null;

  /** The font used when drawing the sample. */
  java.awt.Font fieldSampleFont = null;

  /**
   * Paint the sample.
   */
  public void paint(java.awt.Graphics g) {
    // Only the clip rectangle is filled, so a partial repaint redraws just the area that needs it.
    java.awt.Rectangle r    = g.getClipBounds();
    g.setColor(getSampleBGColor());
    g.fillRect(r.x, r.y, r.width, r.height);
    g.setFont(getSampleFont());
    java.awt.FontMetrics fm = g.getFontMetrics();
    g.setColor(getSampleFGColor());
    // The baseline sits 5 pixels plus the font height from the top. For example, a 16-pixel font
    // puts it at y=21, so ascenders stay inside the canvas.
    g.drawString("Sample", 10, 5 + fm.getHeight());
  }

  public synchronized void removePropertyChangeListener(java.beans.PropertyChangeListener l) {
    propertyChange.removePropertyChangeListener(l);
  }

  /**
   * Set the sampleBGColor property.
   *
   * @param sampleBGColor The new value for the property.
   */
  public void setSampleBGColor(java.awt.Color sampleBGColor) {
    // Keep the old value so the event carries both. The property name must match the bound
    // property declared in ColorFontSampleBeanInfo.
    java.awt.Color oldValue = fieldSampleBGColor;
    fieldSampleBGColor = sampleBGColor;
    firePropertyChange("sampleBGColor", oldValue, sampleBGColor);
  }

  /**
   * Set the sampleFGColor property.
   *
   * @param sampleFGColor The new value for the property.
   */
  public void setSampleFGColor(java.awt.Color sampleFGColor) {
    java.awt.Color oldValue = fieldSampleFGColor;
    fieldSampleFGColor = sampleFGColor;
    firePropertyChange("sampleFGColor", oldValue, sampleFGColor);
  }

  /**
   * Set the sampleFont property.
   *
   * @param sampleFont The new value for the property.
   */
  public void setSampleFont(java.awt.Font sampleFont) {
    java.awt.Font oldValue = fieldSampleFont;
    fieldSampleFont = sampleFont;
    firePropertyChange("sampleFont", oldValue, sampleFont);
  }

}
