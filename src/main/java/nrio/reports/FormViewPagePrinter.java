/*
 * Tiles copies of a form onto a printed page, filling each copy with one record through an
 * MBCustomIOPanel. Page size, margins, form size and the copy counts decide the grid, and each
 * setter fires a PropertyChangeEvent. drawPage and getNumberOfPages only work once setDbStruct,
 * setRecords and setFormInit have been called. setFormInit passes the current dbstruct to the
 * panel, so setDbStruct must come before it.
 */
package nrio.reports;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

import nrio.MBCustomIOPanel;

public class FormViewPagePrinter {
	// setup support for firing PropertyChangeEvents
    protected transient PropertyChangeSupport propertyChange;
	
    private Color fieldBackground = new Color (0);
    private Color fieldForeground = new Color (0);
    private String fieldFormInit = new String();
    private Dimension fieldFormSize = new Dimension(640,400);
    /**
     * A copy count of zero means as many as fit across the printable width; fieldVerCopies works
     * the same way for height.
     */
    private int fieldHorCopies = 0;
    private int fieldVerCopies = 0;
    private Dimension fieldPageSize = new Dimension();
    private String[][] dbstruct = null;
    private String[][] records = null;
    private MBCustomIOPanel tsForm = null;
    private java.awt.Point fieldTopLeftMargin = new java.awt.Point();
    private java.awt.Point fieldBottomRightMargin = new java.awt.Point();

    
    public FormViewPagePrinter() {
		super();
    }
   
    
    public synchronized void addPropertyChangeListener(PropertyChangeListener listener) {
		getPropertyChange().addPropertyChangeListener(listener);
    }

	
	/**
	 * Returns 0 when the page is drawn, 1 if data or form are missing, 2 if no copy fits, and 3 if
	 * the page lies past the end. For example, a 700x500 page with 10-pixel margins on every side
	 * leaves 680x480. With the default 640x400 form that gives a 1x1 grid with 20 pixels of x
	 * slack and 40 of y slack, so the form is drawn at (30,50).
	 */
	public int drawPage(int page,Graphics g){
		String[][] onerec = null;
		Dimension psz = new Dimension(getPageSize());
		int vc = getVerCopies();
		int hc = getHorCopies();
		
		if ((dbstruct == null)||(records == null)||(tsForm == null)) return 1;
		tsForm.setBackground(getBackground());
		tsForm.setForeground(getForeground());
		tsForm.setFont(new java.awt.Font("Dialog", 0, 12));
		psz.width -= getBottomRightMargin().x + getTopLeftMargin().x;
		psz.height -= getBottomRightMargin().y + getTopLeftMargin().y;
		if (hc == 0) hc = psz.width / getFormSize().width;
		if (vc == 0) vc = psz.height / getFormSize().height;
		if (hc == 0 || vc == 0) return 2;
		if (getFormSize().width > psz.width || getFormSize().height > psz.height) return 2;
		// Each record takes one grid cell per form page. For example, 5 records with a 2-page form
		// on a 2x2 grid make 10 cells, so page 4, which starts at cell 12, returns 3.
		if (vc * hc * (page - 1) >= Integer.parseInt(records[0][1]) * tsForm.getNumOfPages()) return 3;
		
		int xslack = (psz.width - hc * getFormSize().width) / (hc + 1);
		int yslack = (psz.height - vc * getFormSize().height) / (vc + 1);
		
		// Holds one record as a single column, with header row 0 set to "1" and "1".
		onerec = new String[Integer.parseInt(dbstruct[0][0]) + 1][2];
		onerec[0][0] = "1"; onerec[0][1] = "1";
		for (int i = vc * hc * (page - 1);i < vc * hc * page;i++) {
			// For example, with a 2-page form, cell 5 maps to record 3 and form page 5%2+1=2.
			int recnum = i / tsForm.getNumOfPages() + 1;
			// Cells beyond the last record on the final page are left blank.
			if (recnum <= Integer.parseInt(records[0][1])) {
				for (int ii = 0;ii < Integer.parseInt(dbstruct[0][0]);ii++)
					onerec[ii + 1][1] = records[ii + 1][recnum];
				tsForm.browse(dbstruct,onerec,null,null);
				// The cell's index within this page gives its column (index % hc) and its row
				// (index / hc).
				int xoffset = (i - vc * hc * (page - 1)) % hc * 
					(xslack + getFormSize().width) + xslack + getTopLeftMargin().x;
				int yoffset = (i - vc * hc * (page - 1)) / hc *
					(yslack + getFormSize().height) + yslack + getTopLeftMargin().y;
				// Moves the origin to the cell so the form draws at (0,0); the translation is
				// undone afterwards so the next offset is measured from the page origin again.
				g.translate(xoffset,yoffset);
				tsForm.drawPage(i % tsForm.getNumOfPages()+1,g,getFormSize());
				g.translate(-xoffset,-yoffset);
			}
		}
		return 0;
	}

	
    public void firePropertyChange(String propertyName, Object oldValue, Object newValue) {
		getPropertyChange().firePropertyChange(propertyName, oldValue, newValue);
    }

	
    
    public Color getBackground() {
		return fieldBackground;
    }

	
    
    public java.awt.Point getBottomRightMargin() {
		return fieldBottomRightMargin;
    }

	
    
    public Color getForeground() {
		return fieldForeground;
    }

	
    
    public String getFormInit() {
		return fieldFormInit;
    }

	
    
    public Dimension getFormSize() {
		return fieldFormSize;
    }

	
    
    public int getHorCopies() {
		return fieldHorCopies;
    }

	
	/**
	 * Uses the same fit rule as drawPage and rounds up, so 10 cells on a 2x2 grid give 3 pages.
	 * Returns 0 when data is missing or nothing fits.
	 */
	public int getNumberOfPages() {
		int vc = getVerCopies();
		int hc = getHorCopies();
		Dimension psz = getPageSize();
		if ((records == null)||(tsForm == null)) return 0;
		if (hc == 0) hc = (psz.width - getTopLeftMargin().x - getBottomRightMargin().x) / getFormSize().width;
		if (vc == 0) vc = (psz.height - getTopLeftMargin().y - getBottomRightMargin().y) / getFormSize().height;
		if (hc * vc == 0) return 0;
		int npag = Integer.parseInt(records[0][1]) * tsForm.getNumOfPages() / (hc * vc);
		if ((Integer.parseInt(records[0][1]) * tsForm.getNumOfPages()) % (hc * vc) != 0) npag++;
		return npag;
	}
	
    
    
    public Dimension getPageSize() {
		return fieldPageSize;
    }

	
	
    /**
     * The support object is transient, so it is created lazily here, which also covers an instance
     * that has just been deserialized.
     */
    protected PropertyChangeSupport getPropertyChange() {
		if (propertyChange == null) {
			propertyChange = new PropertyChangeSupport(this);
		};
		return propertyChange;
    }

	
    
    public java.awt.Point getTopLeftMargin() {
		return fieldTopLeftMargin;
    }

	
    
    public int getVerCopies() {
		return fieldVerCopies;
    }

	
    
    public synchronized void removePropertyChangeListener(PropertyChangeListener listener) {
		getPropertyChange().removePropertyChangeListener(listener);
    }

	
    
    public void setBackground(Color background) {
		Color oldValue = fieldBackground;
		fieldBackground = background;
		firePropertyChange("background", oldValue, background);
    }

	
    
    public void setBottomRightMargin(java.awt.Point bottomRightMargin) {
		java.awt.Point oldValue = fieldBottomRightMargin;
		fieldBottomRightMargin = bottomRightMargin;
		firePropertyChange("bottomRightMargin", oldValue, bottomRightMargin);
    }

	
	public void setDbStruct(String[][] dbs) {
		dbstruct = dbs;
	}
	
    
    public void setForeground(Color foreground) {
		Color oldValue = fieldForeground;
		fieldForeground = foreground;
		firePropertyChange("foreground", oldValue, foreground);
    }

	
    
    public void setFormInit(String formInit) {
		String oldValue = fieldFormInit;
		fieldFormInit = formInit;
		firePropertyChange("formInit", oldValue, formInit);
		// Replaces the panel on every call; a later setDbStruct does not reach the panel already
		// built here.
		tsForm = new MBCustomIOPanel(null,null,formInit,4);
		tsForm.setDBInfo(dbstruct);
    }

	
    
    public void setFormSize(Dimension formSize) {
		Dimension oldValue = fieldFormSize;
		fieldFormSize = formSize;
		firePropertyChange("formSize", oldValue, formSize);
    }

	
    
    public void setHorCopies(int horCopies) {
		int oldValue = fieldHorCopies;
		fieldHorCopies = horCopies;
		firePropertyChange("horCopies", new Integer (oldValue), new Integer (horCopies));
    }

	
    
    public void setPageSize(Dimension pageSize) {
		Dimension oldValue = fieldPageSize;
		fieldPageSize = pageSize;
		firePropertyChange("pageSize", oldValue, pageSize);
    }

	
	public void setRecords(String[][] rcs) {
		records = rcs;
	}
	
    
    public void setTopLeftMargin(java.awt.Point topLeftMargin) {
		java.awt.Point oldValue = fieldTopLeftMargin;
		fieldTopLeftMargin = topLeftMargin;
		firePropertyChange("topLeftMargin", oldValue, topLeftMargin);
    }

	
    
    public void setVerCopies(int verCopies) {
		int oldValue = fieldVerCopies;
		fieldVerCopies = verCopies;
		firePropertyChange("verCopies", new Integer (oldValue), new Integer (verCopies));
    }

	
}
