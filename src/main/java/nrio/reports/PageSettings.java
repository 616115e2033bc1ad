package nrio.reports;

import java.awt.Color;
import java.awt.Font;
import java.awt.Toolkit;

public class PageSettings
   {
     String fieldImagePath = "";
     Color fieldHeaderFG = null;
     String fieldFooterText = "";
     int fieldTopMargin = 0;
     String fieldHeaderText = "";
     transient protected java.beans.PropertyChangeSupport propertyChange = new java.beans.PropertyChangeSupport(this);
     Color fieldHeaderBG = null;
     int fieldPageAlign = 0;
     int fieldHeaderHeight = 0;
     int fieldLeftMargin = 0;
     int fieldHeaderAlign = 0;
     Font fieldHeaderFont = null;
     Color fieldPageBG = null;
     Color fieldPageFG = null;
     Color fieldFooterFG = null;
     int fieldFooterHeight = 0;
     int fieldRightMargin = 0;
     int fieldBottomMargin = 0;
     Color fieldFooterBG = null;
     Font fieldFooterFont = null;
     int fieldFooterAlign = 0;
     int fieldImageAlign = 0;

   public PageSettings() {
       Toolkit t = Toolkit.getDefaultToolkit();
       String f[] = t.getFontList();
       setFooterBG(Color.white);
       setHeaderBG(Color.white);
       setPageBG(Color.white);
       setFooterFont( new Font(f[0],Font.PLAIN,14) );
       setHeaderFont( new Font(f[0],Font.PLAIN,14) );
       setFooterText("Page $p of $t");
       setHeaderText("");
       setFooterAlign(2);
       setHeaderAlign(2);
       setPageAlign(2);
       setImageAlign(0);
       setBottomMargin(0);
       setLeftMargin(0);
       setRightMargin(0);
       setTopMargin(0);
       setFooterFG(Color.black);
       setHeaderFG(Color.black);
       setPageFG(Color.black);
       setImagePath("");
   }
   public synchronized void addPropertyChangeListener(java.beans.PropertyChangeListener listener)
   {
     propertyChange.addPropertyChangeListener(listener);
   }
   public void firePropertyChange(String propertyName, Object oldValue, Object newValue)
   {
     propertyChange.firePropertyChange(propertyName, oldValue, newValue);
   }
   /**
    * Gets the bottomMargin property (int) value.
    *
    * @return The bottomMargin property value.
    * @see #setBottomMargin
    */
   public int getBottomMargin()
   {
     return fieldBottomMargin;
   }
   /**
    * Gets the footerAlign property (int) value.
    *
    * @return The footerAlign property value.
    * @see #setFooterAlign
    */
   public int getFooterAlign()
   {
     return fieldFooterAlign;
   }
   /**
    * Gets the footerBG property (java.awt.Color) value.
    *
    * @return The footerBG property value.
    * @see #setFooterBG
    */
   public Color getFooterBG()
   {
   if (fieldFooterBG == null) {
     try {
       fieldFooterBG = new Color(0);
     } catch (Throwable exception) {
       System.err.println("Exception creating footerBG property.");
     }
   }
   return fieldFooterBG;
   }
   /**
    * Gets the footerFG property (java.awt.Color) value.
    *
    * @return The footerFG property value.
    * @see #setFooterFG
    */
   public Color getFooterFG()
   {
   if (fieldFooterFG == null) {
     try {
       fieldFooterFG = new Color(0);
     } catch (Throwable exception) {
       System.err.println("Exception creating footerFG property.");
     }
   }
   return fieldFooterFG;
   }
   /**
    * Gets the footerFont property (java.awt.Font) value.
    *
    * @return The footerFont property value.
    * @see #setFooterFont
    */
   public Font getFooterFont()
   {
   if (fieldFooterFont == null) {
     try {
       fieldFooterFont = new Font("", 0, 0);
     } catch (Throwable exception) {
       System.err.println("Exception creating footerFont property.");
     }
   }
   return fieldFooterFont;
   }
   /**
    * Gets the footerHeight property (int) value.
    *
    * @return The footerHeight property value.
    * @see #setFooterHeight
    */
   public int getFooterHeight()
   {
     return fieldFooterHeight;
   }
   /**
    * Gets the footerText property (java.lang.String) value.
    *
    * @return The footerText property value.
    * @see #setFooterText
    */
   public String getFooterText()
   {
   if (fieldFooterText == null) {
     try {
       fieldFooterText = new String();
     } catch (Throwable exception) {
       System.err.println("Exception creating footerText property.");
     }
   }
   return fieldFooterText;
   }
   /**
    * Gets the headerAlign property (int) value.
    *
    * @return The headerAlign property value.
    * @see #setHeaderAlign
    */
   public int getHeaderAlign()
   {
     return fieldHeaderAlign;
   }
   /**
    * Gets the headerBG property (java.awt.Color) value.
    *
    * @return The headerBG property value.
    * @see #setHeaderBG
    */
   public Color getHeaderBG()
   {
   if (fieldHeaderBG == null) {
     try {
       fieldHeaderBG = new Color(0);
     } catch (Throwable exception) {
       System.err.println("Exception creating headerBG property.");
     }
   }
   return fieldHeaderBG;
   }
   /**
    * Gets the headerFG property (java.awt.Color) value.
    *
    * @return The headerFG property value.
    * @see #setHeaderFG
    */
   public Color getHeaderFG()
   {
   if (fieldHeaderFG == null) {
     try {
       fieldHeaderFG = new Color(0);
     } catch (Throwable exception) {
       System.err.println("Exception creating headerFG property.");
     }
   }
   return fieldHeaderFG;
   }
   /**
    * Gets the headerFont property (java.awt.Font) value.
    *
    * @return The headerFont property value.
    * @see #setHeaderFont
    */
   public Font getHeaderFont()
   {
   if (fieldHeaderFont == null) {
     try {
       fieldHeaderFont = new Font("", 0, 0);
     } catch (Throwable exception) {
       System.err.println("Exception creating headerFont property.");
     }
   }
   return fieldHeaderFont;
   }
   /**
    * Gets the headerHeight property (int) value.
    *
    * @return The headerHeight property value.
    * @see #setHeaderHeight
    */
   public int getHeaderHeight()
   {
     return fieldHeaderHeight;
   }
   /**
    * Gets the headerText property (java.lang.String) value.
    *
    * @return The headerText property value.
    * @see #setHeaderText
    */
   public String getHeaderText()
   {
   if (fieldHeaderText == null) {
     try {
       fieldHeaderText = new String();
     } catch (Throwable exception) {
       System.err.println("Exception creating headerText property.");
     }
   }
   return fieldHeaderText;
   }
   /**
    * Gets the imageAlign property (int) value.
    *
    * @return The imageAlign property value.
    * @see #setImageAlign
    */
   public int getImageAlign()
   {
     return fieldImageAlign;
   }
   /**
    * Gets the imagePath property (java.lang.String) value.
    *
    * @return The imagePath property value.
    * @see #setImagePath
    */
   public String getImagePath()
   {
   if (fieldImagePath == null) {
     try {
       fieldImagePath = new String();
     } catch (Throwable exception) {
       System.err.println("Exception creating imagePath property.");
     }
   }
   return fieldImagePath;
   }
   /**
    * Gets the leftMargin property (int) value.
    *
    * @return The leftMargin property value.
    * @see #setLeftMargin
    */
   public int getLeftMargin()
   {
     return fieldLeftMargin;
   }
   /**
    * Gets the pageAlign property (int) value.
    *
    * @return The pageAlign property value.
    * @see #setPageAlign
    */
   public int getPageAlign()
   {
     return fieldPageAlign;
   }
   /**
    * Gets the pageBG property (java.awt.Color) value.
    *
    * @return The pageBG property value.
    * @see #setPageBG
    */
   public Color getPageBG()
   {
   if (fieldPageBG == null) {
     try {
       fieldPageBG = new Color(0);
     } catch (Throwable exception) {
       System.err.println("Exception creating pageBG property.");
     }
   }
   return fieldPageBG;
   }
   /**
    * Gets the pageFG property (java.awt.Color) value.
    *
    * @return The pageFG property value.
    * @see #setPageFG
    */
   public Color getPageFG()
   {
   if (fieldPageFG == null) {
     try {
       fieldPageFG = new Color(0);
     } catch (Throwable exception) {
       System.err.println("Exception creating pageFG property.");
     }
   }
   return fieldPageFG;
   }
   /**
    * Gets the rightMargin property (int) value.
    *
    * @return The rightMargin property value.
    * @see #setRightMargin
    */
   public int getRightMargin()
   {
     return fieldRightMargin;
   }
   /**
    * Gets the topMargin property (int) value.
    *
    * @return The topMargin property value.
    * @see #setTopMargin
    */
   public int getTopMargin()
   {
     return fieldTopMargin;
   }
   public synchronized void removePropertyChangeListener(java.beans.PropertyChangeListener listener)
   {
     propertyChange.removePropertyChangeListener(listener);
   }
   /**
    * Sets the bottomMargin property (int) value.
    * @param bottomMargin The new value for the property.
    * @see #getBottomMargin
    */
   public void setBottomMargin(int bottomMargin)
   {
   int oldValue = fieldBottomMargin;
   fieldBottomMargin = bottomMargin;
     firePropertyChange("bottomMargin", new Integer(oldValue), new Integer(bottomMargin));
   }
   /**
    * Sets the footerAlign property (int) value.
    * @param footerAlign The new value for the property.
    * @see #getFooterAlign
    */
   public void setFooterAlign(int footerAlign)
   {
   int oldValue = fieldFooterAlign;
   fieldFooterAlign = footerAlign;
     firePropertyChange("footerAlign", new Integer(oldValue), new Integer(footerAlign));
   }
   /**
    * Sets the footerBG property (java.awt.Color) value.
    * @param footerBG The new value for the property.
    * @see #getFooterBG
    */
   public void setFooterBG(Color footerBG)
   {
   Color oldValue = fieldFooterBG;
   fieldFooterBG = footerBG;
     firePropertyChange("footerBG", oldValue, footerBG);
   }
   /**
    * Sets the footerFG property (java.awt.Color) value.
    * @param footerFG The new value for the property.
    * @see #getFooterFG
    */
   public void setFooterFG(Color footerFG)
   {
   Color oldValue = fieldFooterFG;
   fieldFooterFG = footerFG;
     firePropertyChange("footerFG", oldValue, footerFG);
   }
   /**
    * Sets the footerFont property (java.awt.Font) value.
    * @param footerFont The new value for the property.
    * @see #getFooterFont
    */
   public void setFooterFont(Font footerFont)
   {
   Font oldValue = fieldFooterFont;
   fieldFooterFont = footerFont;
     if(footerFont!=null){
        java.awt.Canvas fakeCanvas = new java.awt.Canvas();
        java.awt.FontMetrics f = fakeCanvas.getFontMetrics(footerFont);
        setFooterHeight(f.getHeight()+10);
     }
     else {
       setFooterHeight(0);
     }
     firePropertyChange("footerFont", oldValue, footerFont);
   }
   /**
    * Sets the footerHeight property (int) value.
    * @param footerHeight The new value for the property.
    * @see #getFooterHeight
    */
   public void setFooterHeight(int footerHeight)
   {
   int oldValue = fieldFooterHeight;
   fieldFooterHeight = footerHeight;
     firePropertyChange("footerHeight", new Integer(oldValue), new Integer(footerHeight));
   }
   /**
    * Sets the footerText property (java.lang.String) value.
    * @param footerText The new value for the property.
    * @see #getFooterText
    */
   public void setFooterText(String footerText)
   {
   String oldValue = fieldFooterText;
   fieldFooterText = footerText;
     firePropertyChange("footerText", oldValue, footerText);
   }
   /**
    * Sets the headerAlign property (int) value.
    * @param headerAlign The new value for the property.
    * @see #getHeaderAlign
    */
   public void setHeaderAlign(int headerAlign)
   {
   int oldValue = fieldHeaderAlign;
   fieldHeaderAlign = headerAlign;
     firePropertyChange("headerAlign", new Integer(oldValue), new Integer(headerAlign));
   }
   /**
    * Sets the headerBG property (java.awt.Color) value.
    * @param headerBG The new value for the property.
    * @see #getHeaderBG
    */
   public void setHeaderBG(Color headerBG)
   {
   Color oldValue = fieldHeaderBG;
   fieldHeaderBG = headerBG;
     firePropertyChange("headerBG", oldValue, headerBG);
   }
   /**
    * Sets the headerFG property (java.awt.Color) value.
    * @param headerFG The new value for the property.
    * @see #getHeaderFG
    */
   public void setHeaderFG(Color headerFG)
   {
   Color oldValue = fieldHeaderFG;
   fieldHeaderFG = headerFG;
     firePropertyChange("headerFG", oldValue, headerFG);
   }
   /**
    * Sets the headerFont property (java.awt.Font) value.
    * @param headerFont The new value for the property.
    * @see #getHeaderFont
    */
   public void setHeaderFont(Font headerFont)
   {
   Font oldValue = fieldHeaderFont;
   fieldHeaderFont = headerFont;
     if(headerFont!=null){
        java.awt.Canvas fakeCanvas = new java.awt.Canvas();
        java.awt.FontMetrics f = fakeCanvas.getFontMetrics(headerFont);
        setHeaderHeight(f.getHeight()+10);
     }
     else {
       setHeaderHeight(0);
     }
     firePropertyChange("headerFont", oldValue, headerFont);
   }
   /**
    * Sets the headerHeight property (int) value.
    * @param headerHeight The new value for the property.
    * @see #getHeaderHeight
    */
   public void setHeaderHeight(int headerHeight)
   {
   int oldValue = fieldHeaderHeight;
   fieldHeaderHeight = headerHeight;
     firePropertyChange("headerHeight", new Integer(oldValue), new Integer(headerHeight));
   }
   /**
    * Sets the headerText property (java.lang.String) value.
    * @param headerText The new value for the property.
    * @see #getHeaderText
    */
   public void setHeaderText(String headerText)
   {
   String oldValue = fieldHeaderText;
   fieldHeaderText = headerText;
     firePropertyChange("headerText", oldValue, headerText);
   }
   /**
    * Sets the imageAlign property (int) value.
    * @param imageAlign The new value for the property.
    * @see #getImageAlign
    */
   public void setImageAlign(int imageAlign)
   {
   int oldValue = fieldImageAlign;
   fieldImageAlign = imageAlign;
     firePropertyChange("imageAlign", new Integer(oldValue), new Integer(imageAlign));
   }
   /**
    * Sets the imagePath property (java.lang.String) value.
    * @param imagePath The new value for the property.
    * @see #getImagePath
    */
   public void setImagePath(String imagePath)
   {
   String oldValue = fieldImagePath;
   fieldImagePath = imagePath;
     firePropertyChange("imagePath", oldValue, imagePath);
   }
   /**
    * Sets the leftMargin property (int) value.
    * @param leftMargin The new value for the property.
    * @see #getLeftMargin
    */
   public void setLeftMargin(int leftMargin)
   {
   int oldValue = fieldLeftMargin;
   fieldLeftMargin = leftMargin;
     firePropertyChange("leftMargin", new Integer(oldValue), new Integer(leftMargin));
   }
   /**
    * Sets the pageAlign property (int) value.
    * @param pageAlign The new value for the property.
    * @see #getPageAlign
    */
   public void setPageAlign(int pageAlign)
   {
   int oldValue = fieldPageAlign;
   fieldPageAlign = pageAlign;
     firePropertyChange("pageAlign", new Integer(oldValue), new Integer(pageAlign));
   }
   /**
    * Sets the pageBG property (java.awt.Color) value.
    * @param pageBG The new value for the property.
    * @see #getPageBG
    */
   public void setPageBG(Color pageBG)
   {
   Color oldValue = fieldPageBG;
   fieldPageBG = pageBG;
     firePropertyChange("pageBG", oldValue, pageBG);
   }
   /**
    * Sets the pageFG property (java.awt.Color) value.
    * @param pageFG The new value for the property.
    * @see #getPageFG
    */
   public void setPageFG(Color pageFG)
   {
   Color oldValue = fieldPageFG;
   fieldPageFG = pageFG;
     firePropertyChange("pageFG", oldValue, pageFG);
   }
   /**
    * Sets the rightMargin property (int) value.
    * @param rightMargin The new value for the property.
    * @see #getRightMargin
    */
   public void setRightMargin(int rightMargin)
   {
   int oldValue = fieldRightMargin;
   fieldRightMargin = rightMargin;
     firePropertyChange("rightMargin", new Integer(oldValue), new Integer(rightMargin));
   }
   /**
    * Sets the topMargin property (int) value.
    * @param topMargin The new value for the property.
    * @see #getTopMargin
    */
   public void setTopMargin(int topMargin)
   {
   int oldValue = fieldTopMargin;
   fieldTopMargin = topMargin;
     firePropertyChange("topMargin", new Integer(oldValue), new Integer(topMargin));
   }

 }
