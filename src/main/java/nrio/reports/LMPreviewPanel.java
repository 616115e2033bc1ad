package nrio.reports;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

/**
 *
 * Panel used to show the page
 *
 */

public class LMPreviewPanel extends Canvas {
   LineViewMockup lvMockup = null;
   /**
    * Transient, so listeners are not serialized with the panel.
    */
   protected transient PropertyChangeSupport propertyChange = new PropertyChangeSupport (this);
   int width = 0;
   int height = 0;
   int pageNumber = 0;
   PageSettings pSettings = null;
   private PageLayout pagePainter;
   int numOfPages = 0;
   private Image dbImage;
   private Graphics dbGraphics;
   private Dimension dbDimension;

   /**
    * The page painter is created here, so setters that use it without a null check rely on this.
    */
   public LMPreviewPanel() {
      pagePainter = new PageLayout();
   }

   public synchronized void addPropertyChangeListener(PropertyChangeListener l) {
      propertyChange.addPropertyChangeListener(l);
   }

   public void firePropertyChange(String propertyName, Object oldValue, Object newValue) {
      propertyChange.firePropertyChange(propertyName, oldValue, newValue);
   }

   /**
    * Getter for the height property. *
    * @see #setHeight
    */
   public int getHeight() {
      // This returns the page height property, not the component's size, and overrides
      // Component.getHeight for every caller.
      return height;
   }

   /**
    * Getter for the LVMockup property. *
    * @see #setLVMockup
    */
   public LineViewMockup getLVMockup() {
      if (lvMockup == null) {
         try {
            lvMockup = new LineViewMockup();
         } catch (Throwable exception) {
            System.err.println("Exception creating LVMockup property.");
         }
      }
      return lvMockup;
   }

   /**
    * Getter for the numOfPages property. *
    * @see #setNumOfPages
    */
   public int getNumOfPages() {
      return numOfPages;
   }

   /**
    * Getter for the pageNumber property. *
    * @see #setPageNumber
    */
   public int getPageNumber() {
      return pageNumber;
   }

   /**
    * Getter for the pSettings property. *
    * @see #setPSettings
    */
   public PageSettings getPSettings() {
      if (pSettings == null) {
         try {
            pSettings = new PageSettings();
         } catch (Throwable exception) {
            System.err.println("Exception creating pSettings property.");
         }
      }
      return pSettings;
   }

   /**
    * Getter for the width property. *
    * @see #setWidth
    */
   public int getWidth() {
      // This returns the page width property, not the component's size, and overrides
      // Component.getWidth for every caller.
      return width;
   }

   /**
    * Paints the page in the preview
    * 
    * @param g
    *            Graphic to draw into. *
    */
   public void paint(Graphics g) {
      // The off-screen image is rebuilt after a setter clears it or the canvas size changes.
      // Otherwise repaints just copy the cached image.
      if (dbImage == null || !getSize().equals(dbDimension)) {
         if (dbGraphics != null)
            dbGraphics.dispose();
         dbDimension = getSize();
         dbImage = createImage(dbDimension.width, dbDimension.height);
         dbGraphics = dbImage.getGraphics();

         dbGraphics.setColor(Color.gray);
         // Gray fills the whole canvas. White then covers only the page area, taken from the width
         // and height properties.
         dbGraphics.fillRect(0, 0, dbDimension.width, dbDimension.height);

         dbGraphics.setColor(Color.white);
         dbGraphics.fillRect(0, 0, getWidth(), getHeight());

         // The page layout is drawn first, so the line-mode mockup is painted on top of it.
         pagePainter.drawPage(dbGraphics, getPageNumber());

         getLVMockup().setGraphicContext(dbGraphics);
         getLVMockup().drawLineModeReport(getPageNumber(),
            getPSettings().getPageAlign());
      }
      g.drawImage(dbImage, 0, 0, null);
   }

   public synchronized void removePropertyChangeListener(PropertyChangeListener l) {
      propertyChange.removePropertyChangeListener(l);
   }

   /**
    * Setter for the height property. *
    * @see #getHeight
    */
   public void setHeight(int Height) {
      int oldValue = height;
      height = Height;
      if (pagePainter == null)
         pagePainter = new PageLayout();
      pagePainter.setPageHeight(Height);
      dbImage = null;
      // PropertyChangeSupport sends no event when the old and new values are equal, for example 10
      // to 10.
      firePropertyChange("height", new Integer(oldValue), new Integer(Height));
   }

   /**
    * Setter for the LVMockup property. *
    * @see #getLVMockup
    */
   public void setLVMockup(LineViewMockup LVMockup) {
      LineViewMockup oldValue = lvMockup;
      lvMockup = LVMockup;
      dbImage = null;
      firePropertyChange("LVMockup", oldValue, LVMockup);
   }

   /**
    * Setter for the numOfPages property. *
    * @see #getNumOfPages
    */
   public void setNumOfPages(int NumOfPages) {
      int oldValue = numOfPages;
      numOfPages = NumOfPages;
      // This dereferences pagePainter without a null check, so it relies on the constructor having
      // created it.
      pagePainter.setNumOfPages(NumOfPages);
      dbImage = null;
      firePropertyChange("numOfPages", new Integer(oldValue), new Integer(NumOfPages));
   }

   /**
    * Setter for the pageNumber property. *
    * @see #getPageNumber
    */
   public void setPageNumber(int PageNumber) {
      int oldValue = pageNumber;
      pageNumber = PageNumber;
      dbImage = null;
      firePropertyChange("pageNumber", new Integer(oldValue), new Integer(PageNumber));
   }

   /**
    * Setter for the pSettings property. *
    * @see #getPSettings
    */
   public void setPSettings(PageSettings PSettings) {
      PageSettings oldValue = pSettings;
      pSettings = PSettings;
      pagePainter.setGeneralSettings(pSettings);
      dbImage = null;
      firePropertyChange("pSettings", oldValue, PSettings);
   }

   /**
    * Setter for the width property. *
    * @see #getWidth
    */
   public void setWidth(int Width) {
      int oldValue = width;
      width = Width;
      if (pagePainter == null)
         pagePainter = new PageLayout();
      pagePainter.setPageWidth(Width);
      dbImage = null;
      firePropertyChange("width", new Integer(oldValue), new Integer(Width));
   }
}
