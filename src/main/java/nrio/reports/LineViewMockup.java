package nrio.reports;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.Graphics;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

/**
 * Canvas that shows a mockup of a line-mode report and draws such
 * reports on a Graphics object or as an HTML table.
 */
public class LineViewMockup extends Canvas {
	protected transient PropertyChangeSupport propertyChange = new PropertyChangeSupport(this);
	Color fieldHeaderColor = null;
	Color fieldRecordsColor = null;
	Color fieldHeaderFill = null;
	Color fieldRecordsFill = null;
	Color fieldHorRecordsLinesColor = null;
	Color fieldVerRecordsLinesColor = null;
	Color fieldHorHeaderLinesColor = null;
	Color fieldVerHeaderLinesColor = null;
	Font fieldHeaderFont = null;
	Font fieldRecordsFont = null;
	boolean fieldHeaderColorInvisible = false;
	boolean fieldHeaderFillInvisible = false;
	boolean fieldHorHeaderLinesColorInvisible = false;
	boolean fieldVerHeaderLinesColorInvisible = false;
	boolean fieldRecordsFillInvisible = false;
	boolean fieldRecordsColorInvisible = false;
	boolean fieldHorRecordsLinesColorInvisible = false;
	boolean fieldVerRecordsLinesColorInvisible = false;
	/**
	 * Field data is 1-based. Index 0 of fNames holds the field count as a string, and index 0 of
	 * fLength holds it as an int. Entries 1..count describe one field each across fNames,
	 * bVisible, fLength and fAlign.
	 */
	private String[] fNames;
	private boolean[] bVisible;
	private int[] fLength;
	private int[] fAlign;
	/**
	 * Record values are indexed [field][record], both counted from 1. rValues[0][1] holds the
	 * record count as a string, and the draw methods replace entries with their trimmed form in
	 * place.
	 */
	private String[][] rValues = null;
	String[] fieldFieldArrangement = null;
	int fieldPageLength = 0;
	int fieldXOffset = 0;
	int fieldYOffset = 0;
	private int maxReportWidth = 10000;
	Graphics fieldGraphicContext = null;
	
	public LineViewMockup() {
		super();
		initialize();
	}
	public synchronized void addPropertyChangeListener(java.beans.PropertyChangeListener listener) {
		propertyChange.addPropertyChangeListener(listener);
	}
	/**
	 * Changes fonts to be used in drawing and mockup of the report.
	 * @param section is the context of fonts will be changed (records or header)
	 * @param fontName is the new font name to be used.
	 * @param fontStyle is the style that will be used.
	 * @param fontSize is the font size that will be used.
	 */
	public void changeMockupFonts(String section, String fontName, String fontStyle, String fontSize) {
		// Any style other than "plain" or "bold" (case ignored) becomes italic.
		int style;
		if (fontStyle.equalsIgnoreCase("plain"))
			style = Font.PLAIN;
		else if (fontStyle.equalsIgnoreCase("bold"))
			style = Font.BOLD;
		else
			style = Font.ITALIC;
			
		// Sections starting with "Header" change the header font, and every other section changes
		// the records font. A size that is not a whole number makes stringToInt throw
		// NumberFormatException.
		if (section.startsWith("Header"))
			this.setHeaderFont(new Font(fontName, style, stringToInt(fontSize)));
		else	
			this.setRecordsFont(new Font(fontName, style, stringToInt(fontSize)));
		repaint();	
	}
	/**
	 * Changes parameters used in drawing and mockup of the report.
	 * @param section is the context of colors will be changed (records or header).
	 * @param red is the red component of the color that will be used.
	 * @param green is the green component of the color that will be used.
	 * @param blue is the blue component of the color that will be used.
	 * @param invisible if the object/color that will be affected must be
	 * made invisible.
	 */
	public void changeMockupParameters(String section, int red, int green, int blue, boolean invisible) {
		// Section names are compared ignoring case. An unknown section changes nothing but still
		// repaints. Components outside 0..255 make the Color constructor throw
		// IllegalArgumentException.
		if (section.equalsIgnoreCase("Header - background")) {
			setHeaderFill(new Color(red, green, blue));
			setHeaderFillInvisible(invisible);
		} else if (section.equalsIgnoreCase("Header - foreground")) {
			setHeaderColor(new Color(red, green, blue));
			setHeaderColorInvisible(invisible);						
		} else if (section.equalsIgnoreCase("Header - vertical lines")) {
			setVerHeaderLinesColor(new Color(red, green, blue));							
			setVerHeaderLinesColorInvisible(invisible);
		} else if (section.equalsIgnoreCase("Header - horizontal lines")) {
			setHorHeaderLinesColor(new Color(red, green, blue));							
			setHorHeaderLinesColorInvisible(invisible);			
		} else if (section.equalsIgnoreCase("Records - background")) {			
			setRecordsFill(new Color(red, green, blue));
			setRecordsFillInvisible(invisible);
		} else if (section.equalsIgnoreCase("Records - foreground")) {
			setRecordsColor(new Color(red, green, blue));
			setRecordsColorInvisible(invisible);
		} else if (section.equalsIgnoreCase("Records - vertical lines")) {
			setVerRecordsLinesColor(new Color(red, green, blue));
			setVerRecordsLinesColorInvisible(invisible);
		} else if (section.equalsIgnoreCase("Records - horizontal lines")) {
			setHorRecordsLinesColor(new Color(red, green, blue));
			setHorRecordsLinesColorInvisible(invisible);
		}
		repaint();			
	}
	/**
	 * Draws the report on a String object in HTML format.
	 */
	public String drawLineModeHTMLReport() {
		// Builds a bordered table with one header row and one row per record. Columns follow the
		// field arrangement and include only visible fields. Returns null when there are no record
		// values, the count in rValues[0][1] is "0", or there is no arrangement.
		String sRet = "";	
		String r, g, b;
		if (rValues == null)
			return null;
		if ("0".equals(rValues[0][1]))
			return null;			
		String[] fArrangement = this.getFieldArrangement();
		if (fArrangement==null)
			return null;			
		sRet = sRet + "<table border=1";
		// The records fill becomes the table background. The header fill is set per header cell
		// below, so it overrides the table background there.
		if (getRecordsFillInvisible()!=true) {
			// Each channel is written as two hex digits: 10 gives "a", padded to "0a", and 255
			// gives "ff".
			r = Integer.toHexString(getRecordsFill().getRed());
			if (r.length()==1)
				r = "0" + r;
			g = Integer.toHexString(getRecordsFill().getGreen());
			if (g.length()==1)
				g = "0" + g;
			b = Integer.toHexString(getRecordsFill().getBlue());
			if (b.length()==1)
				b = "0" + b;
			sRet = sRet + " bgcolor=\"#" + r + g + b + "\"";
		}
		sRet = sRet + ">\n <tr>\n";
		int k, i, iRecNum, w, j;		
		for(k=0; k<fArrangement.length; k++) {
			i=-1;
			iRecNum = stringToInt(fNames[0]);
			// Field names are matched ignoring case, and the last matching index wins. With
			// duplicate names, only the later field is shown.
			for(w=1; w<=iRecNum; w++)
				if (fNames[w].equalsIgnoreCase(fArrangement[k]))			
					i=w;
			if ((i!=-1) && (bVisible[i]==true)) {
				// This field's values are trimmed in place, so the caller's array holds the
				// trimmed strings afterwards.
				iRecNum = stringToInt(rValues[0][1]);
				for(j=1; j<=iRecNum; j++) 
					rValues[i][j] = rValues[i][j].trim();
				sRet = sRet + "  <td";
				if (getHeaderFillInvisible()!=true) {
					r = Integer.toHexString(getHeaderFill().getRed());
					if (r.length()==1)
						r = "0" + r;
					g = Integer.toHexString(getHeaderFill().getGreen());
					if (g.length()==1)
						g = "0" + g;
					b = Integer.toHexString(getHeaderFill().getBlue());
					if (b.length()==1)
						b = "0" + b;
					sRet = sRet + " bgcolor=\"#" + r + g + b + "\"";
				}
				sRet = sRet + ">";	
				// The header foreground colour is written whether or not it is marked invisible.
				// Only the fills honour their invisible flags in the HTML output.
				r = Integer.toHexString(getHeaderColor().getRed());
				if (r.length()==1)
					r = "0" + r;
				g = Integer.toHexString(getHeaderColor().getGreen());
				if (g.length()==1)
					g = "0" + g;
				b = Integer.toHexString(getHeaderColor().getBlue());
				if (b.length()==1)
					b = "0" + b;
				sRet = sRet + "<font color=\"#" + r + g + b + "\">";																										
				sRet = sRet + fNames[i] + "</td>\n";
			}
		}
		sRet = sRet + " </tr>\n";
		iRecNum = stringToInt(rValues[0][1]);
		// The records colour is computed once and reused for every value cell.
		r = Integer.toHexString(getRecordsColor().getRed());
		if (r.length()==1)
			r = "0" + r;
		g = Integer.toHexString(getRecordsColor().getGreen());
		if (g.length()==1)
			g = "0" + g;
		b = Integer.toHexString(getRecordsColor().getBlue());
		if (b.length()==1)
			b = "0" + b;		
		for(j=1; j<=iRecNum; j++) {
			sRet = sRet + " <tr>\n";
			for(k=0; k<fArrangement.length; k++) {
				i=-1;
				int iRecNum2 = stringToInt(fNames[0]);
				for(w=1; w<=iRecNum2; w++)
					if (fNames[w].equalsIgnoreCase(fArrangement[k]))			
						i=w;
				if ((i!=-1) && (bVisible[i]==true)) {
					sRet = sRet + "  <td><font color=\"#" + r + g + b + "\">";
					sRet = sRet + rValues[i][j] + "</td>\n";
				}
			}
			sRet = sRet + " </tr>\n";
		}
		sRet = sRet + "</table>\n";	
		return sRet;
	}
	/**
	 * Draws page iPage of the report on the graphic context.
	 * iAlign: 1 left aligned, 0 right aligned, 2 centered.
	 */
	public synchronized void drawLineModeReport(int iPage, int iAlign) {
		// Draws nothing unless there is a page length, record values, a record count other than
		// "0" in rValues[0][1], and a field arrangement. The graphic context must be set first,
		// because the page arithmetic reads font metrics from it.
		Graphics g = this.getGraphicContext();		
		int iRecLen = 0, oldMaxLength=0;
		int widthUntilNow = 0, repWidth = 0;
		// The 5-pixel shift makes room for the cell border drawn at x - 5, so the left line of the
		// first column falls exactly at the x offset.
		int xOff = this.getXOffset() + 5;
		int yOff = this.getYOffset() + 1;
		if (this.getPageLength()==0)
			return;
		if (rValues == null)
			return;
		if ("0".equals(rValues[0][1]))
			return;			
		String[] fArrangement = this.getFieldArrangement();
		if (fArrangement==null)
			return;			
		// Pages are numbered from 1. With a 500-pixel page and header and record fonts 17 pixels
		// high, each page holds floor(473 / 27) = 17 records, so page 3 runs from record 35 to
		// record 51.
		int firstRecord = recordNumFromPageNum(iPage, this.getPageLength());
		int lastRecord;
		// Only the last page ends at the stored record count, so a short final page draws just the
		// remaining rows.
		if (iPage < this.getNumberOfPages(this.getPageLength()))
			lastRecord = recordNumFromPageNum(iPage + 1, this.getPageLength()) - 1;
		else
			lastRecord = stringToInt(rValues[0][1]);						
		FontMetrics fm = g.getFontMetrics(this.getHeaderFont());
		FontMetrics fmR = g.getFontMetrics(this.getRecordsFont());		
		int maxHeight = fm.getHeight();
		int maxAscent = fm.getMaxAscent();
		int maxDescent = fm.getMaxDescent();
		int maxHeightR = fmR.getHeight();
		int maxAscentR = fmR.getMaxAscent();
		int maxDescentR = fmR.getMaxDescent();
		int k, i, w, j, maxLength, iAlignOffset;
		String sRecVal;
		// first pass: total width of the columns that fit, for alignment
		for(k=0; k<fArrangement.length; k++) {
			i=-1;
			for(w=1; w<=stringToInt(fNames[0]); w++)
				if (fNames[w].equalsIgnoreCase(fArrangement[k]))			
					i=w;
			if ((i!=-1) && (bVisible[i]==true)) {
				maxLength = fm.stringWidth(fNames[i]);		
				for(j=firstRecord; j<=lastRecord; j++) {
					rValues[i][j] = rValues[i][j].trim();
					sRecVal = new String(rValues[i][j]);
					if( sRecVal.length() > fLength[i])
						sRecVal = sRecVal.substring(0, fLength[i]);
					iRecLen = fmR.stringWidth(sRecVal);
					if (iRecLen > maxLength)
						maxLength=iRecLen;
				}
				// A column that would push the width past maxReportWidth is left out of repWidth.
				// Later, narrower columns are still tried.
				if (repWidth + maxLength + 10 > maxReportWidth) 
					continue;
				repWidth = repWidth + maxLength + 10;
			}
		}
		// iAlign uses its own codes: 0 shifts the table against the right edge of maxReportWidth,
		// 2 centres it, and any other value leaves it at the left. With a limit of 600 and a width
		// of 200, the shift is 399 for right alignment and 199 for centred. With the default limit
		// of 10000, the shift lands far past a normal page, so setMaxHorEnc must be called before
		// aligning right or centred.
		if (iAlign==0)
			xOff = xOff + (maxReportWidth - repWidth - 1);
		else if (iAlign==2)
			xOff = xOff + (int)((maxReportWidth - repWidth - 1) / 2);					
		for(k=0; k<fArrangement.length; k++) {
			i=-1;
			for(w=1; w<=stringToInt(fNames[0]); w++)
				if (fNames[w].equalsIgnoreCase(fArrangement[k]))			
					i=w;
			if ((i!=-1) && (bVisible[i]==true)) {
				// Column width is the widest of two things: the header text in the header font,
				// and each of the page's values cut to fLength[i] characters in the records font.
				// Each column then gets 10 pixels of padding.
				maxLength = fm.stringWidth(fNames[i]);		
				for(j=firstRecord; j<=lastRecord; j++) {
					rValues[i][j] = rValues[i][j].trim();
					sRecVal = new String(rValues[i][j]);
					if( sRecVal.length() > fLength[i] )
						sRecVal = sRecVal.substring(0, fLength[i]);
					iRecLen = fmR.stringWidth(sRecVal);
					if (iRecLen > maxLength)
						maxLength=iRecLen;
				}			
				// widthUntilNow also keeps the width of skipped columns. Once the limit is passed,
				// every following column is skipped.
				widthUntilNow = widthUntilNow + maxLength + 10;
				if (widthUntilNow > maxReportWidth) 
					continue;
			
				if (this.getHeaderFillInvisible()!=true) {
					g.setColor(this.getHeaderFill());
					g.fillRect(xOff-4 + oldMaxLength, yOff, maxLength+10, maxHeight + 10+1);
				}
				if(this.getHeaderColorInvisible()!=true) {
					g.setColor(this.getHeaderColor());
					g.setFont(this.getHeaderFont());
					g.drawString(fNames[i], xOff + oldMaxLength, yOff + 5 + maxAscent);
				}
				if (this.getHorHeaderLinesColorInvisible()!=true) {	
					g.setColor(this.getHorHeaderLinesColor());
					g.drawLine(xOff - 5 + oldMaxLength, yOff, xOff + 5 + maxLength + oldMaxLength, yOff);
					g.drawLine(xOff - 5 + oldMaxLength, yOff + 10 + maxHeight, xOff + 5 + oldMaxLength + maxLength, yOff + 10 + maxHeight);
				}
				if (this.getVerHeaderLinesColorInvisible()!=true) {
					g.setColor(this.getVerHeaderLinesColor());
					g.drawLine(xOff - 5 + oldMaxLength, yOff, xOff - 5 + oldMaxLength, yOff + 10 + maxHeight);
					g.drawLine(xOff + 5 + maxLength + oldMaxLength, yOff, xOff + 5 + maxLength + oldMaxLength, yOff + 10 + maxHeight);				
				}
				// Each row sits (10 + record height) pixels below the previous one, counted from
				// firstRecord so every page starts right under its own header. Text is placed 5
				// pixels under the row top plus the font ascent.
				for(j=firstRecord; j<=lastRecord; j++) {
					sRecVal = new String(rValues[i][j].trim());
					if( sRecVal.length() > fLength[i])
						sRecVal = sRecVal.substring(0, fLength[i]);
					iRecLen = fmR.stringWidth(sRecVal);					
					if (this.getRecordsFillInvisible()!=true) {
						g.setColor(this.getRecordsFill());				
						g.fillRect(xOff-4 + oldMaxLength, yOff + 10 + 1 + maxHeight+ (10+maxHeightR) * (j-firstRecord), maxLength+10, 10+maxHeightR);				
					}
					if(this.getRecordsColorInvisible()!=true) {
						g.setColor(this.getRecordsColor());
						g.setFont(this.getRecordsFont());
						// fAlign 0 puts the value at the left and 1 puts it against the right of
						// the column. Any other value centres it in the spare width, so a value 20
						// pixels narrower than its column starts 10 pixels in.
						if (fAlign[i]==0)
							iAlignOffset = 0;
						else if (fAlign[i]==1)
							iAlignOffset = maxLength - iRecLen;
						else
							iAlignOffset = (int)((maxLength - iRecLen) / 2);					
						g.drawString(sRecVal, xOff + oldMaxLength + iAlignOffset, yOff + 15 + maxHeight + (10+maxHeightR) * (j-firstRecord) + maxAscentR);
					}
					if (this.getHorRecordsLinesColorInvisible()!=true) {			
						g.setColor(this.getHorRecordsLinesColor());			
						g.drawLine(xOff - 5 + oldMaxLength, yOff + 10 + maxHeight + (10+maxHeightR) * (j-firstRecord), 
								xOff + 5 + maxLength + oldMaxLength, yOff + 10 + maxHeight + (10+maxHeightR) * (j-firstRecord));
						g.drawLine(xOff - 5 + oldMaxLength, yOff + 10 + maxHeight + (10+maxHeightR) * (j-firstRecord+1), 
								xOff + 5 + maxLength + oldMaxLength, yOff + 10 + maxHeight + (10+maxHeightR) * (j-firstRecord+1));
					}
					if (this.getVerRecordsLinesColorInvisible()!=true) {			
						g.setColor(this.getVerRecordsLinesColor());
						g.drawLine(xOff - 5 + oldMaxLength, yOff + 10 + maxHeight + (10+maxHeightR) * (j-firstRecord), 
							xOff - 5 + oldMaxLength, yOff + 10 + maxHeight + (10+maxHeightR) * (j-firstRecord+1));
						g.drawLine(xOff + 5 + maxLength + oldMaxLength, yOff + 10 + maxHeight + (10+maxHeightR) * (j-firstRecord), 
							xOff + 5 + maxLength + oldMaxLength, yOff + 10 + maxHeight + (10+maxHeightR) * (j-firstRecord+1));
						// The bottom border of the last row is drawn in the vertical-lines colour.
						// It therefore appears even when horizontal record lines are hidden.
						if (j == lastRecord)
							g.drawLine(xOff - 5 + oldMaxLength, yOff + 10 + maxHeight + (10+maxHeightR) * (j-firstRecord+1), 
									xOff + 5 + maxLength + oldMaxLength, yOff + 10 + maxHeight + (10+maxHeightR) * (j-firstRecord+1));
					}
				}
				// oldMaxLength is the x position of the next column. It advances only for columns
				// that are actually drawn.
				oldMaxLength = oldMaxLength + maxLength + 10;
			}		
		}
		return;
	}
	public void firePropertyChange(String propertyName, Object oldValue, Object newValue) {
		// PropertyChangeSupport skips the event when the old and new values are equal and
		// non-null.
		propertyChange.firePropertyChange(propertyName, oldValue, newValue);
	}
	/**
	 * Returns all the internal properties of this bean as an LMProp data
	 * structure.
	 */
	public LMProp getAllProperties() {
		// Field names, alignment and visibility are handed over as the same arrays, so changes
		// made through the returned LMProp reach this bean. Lengths are converted to strings,
		// entry 0 included.
		LMProp props = new LMProp();
		props.hBack = getHeaderFill();
		props.hFore = getHeaderColor();
		props.hVL = getVerHeaderLinesColor();
		props.hHL = getHorHeaderLinesColor();
		props.rBack = getRecordsFill();
		props.rFore = getRecordsColor();
		props.rVL = getVerRecordsLinesColor();
		props.rHL = getHorRecordsLinesColor();
		props.hBackInvisible = getHeaderFillInvisible();
		props.hForeInvisible = getHeaderColorInvisible();
		props.hVLInvisible = getVerHeaderLinesColorInvisible();
		props.hHLInvisible = getHorHeaderLinesColorInvisible();
		props.rBackInvisible = getRecordsFillInvisible();
		props.rForeInvisible = getRecordsColorInvisible();
		props.rVLInvisible = getVerRecordsLinesColorInvisible();
		props.rHLInvisible = getHorRecordsLinesColorInvisible();
		props.hFont = getHeaderFont();
		props.rFont = getRecordsFont();
		// dbName is always null here, and setAllProperties restores field information only when
		// dbName is set. Feeding this result straight back therefore clears the field arrays.
		props.dbName = null;
		props.sortIndex = null;
		props.bAscending = true;
		props.query = null;
		props.fNames = fNames;
		props.fLength = null;
		if (fLength != null) {
			props.fLength = new String[fLength.length];
			props.fLength[0] = String.valueOf(fLength[0]);
			for (int i=1; i<fLength.length; i++)
				props.fLength[i] = String.valueOf(fLength[i]);		
		}
		props.fAlignment = fAlign;
		props.fPrintable = bVisible;
		props.fArrangement = this.getFieldArrangement();
		return props;
	}
	/**
	 * Gets the fieldArrangement property (java.lang.String[]) value.
	 * @return The fieldArrangement property value, the order in which
	 * the fields are drawn.
	 * @see setFieldArrangement
	 */
	public String[] getFieldArrangement() {
		return fieldFieldArrangement;
	}
	/**
	 * Gets the graphicContext property (java.awt.Graphics) value.
	 * @return The graphicContext property value.
	 */
	public Graphics getGraphicContext() {
		return fieldGraphicContext;
	}
	/**
	 * Gets the headerColor property (java.awt.Color) value.
	 * @return The headerColor property value.
	 * This property is used as font color for the header fields.
	 */
	public Color getHeaderColor() {
		// This black default applies only after the colour was set to null, for example by
		// setAllProperties. Before that, initialize has already set every colour through
		// resetMockupDefaults.
		if (fieldHeaderColor == null) {
			try {
				fieldHeaderColor = new java.awt.Color(0); 
			} catch (java.lang.Throwable e) {
				System.err.println("Exception creating headerColor property.");
			}
		}
		return fieldHeaderColor;
	}
	/**
	 * Gets the headerColorInvisible property (boolean) value.
	 * @return The headerColorInvisible property value.
	 */
	public boolean getHeaderColorInvisible() {
		return fieldHeaderColorInvisible;
	}
	/**
	 * Gets the headerFill property (java.awt.Color) value.
	 * @return The headerFill property value.
	 * It is used as background fill color for header fields.
	 */
	public Color getHeaderFill() {
		if (fieldHeaderFill == null) {
			try {
				fieldHeaderFill = new java.awt.Color(0); 
			} catch (java.lang.Throwable e) {
				System.err.println("Exception creating headerFill property.");
			}
		}
		return fieldHeaderFill;
	}
	/**
	 * Gets the headerFillInvisible property (boolean) value.
	 * @return The headerFillInvisible property value.
	 */
	public boolean getHeaderFillInvisible() {
		return fieldHeaderFillInvisible;
	}
	/**
	 * Gets the headerFont property (java.awt.Font) value.
	 * @return The headerFont property value.
	 */
	public Font getHeaderFont() {
		// The same rule holds for fonts: the 12-point default appears only after a null was set,
		// since resetMockupDefaults installs 14-point fonts.
		if (fieldHeaderFont == null) {
			try {
				fieldHeaderFont = new java.awt.Font("Dialog", java.awt.Font.PLAIN, 12); 
			} catch (java.lang.Throwable e) {
				System.err.println("Exception creating headerFont property.");
			}
		}
		return fieldHeaderFont;
	}
	/**
	 * Gets the horHeaderLinesColor property (java.awt.Color) value.
	 * @return The horHeaderLinesColor property value.
	 * It is the color used for drawing the horizontal lines in the
	 * header.
	 */
	public Color getHorHeaderLinesColor() {
		if (fieldHorHeaderLinesColor == null) {
			try {
				fieldHorHeaderLinesColor = new java.awt.Color(0); 
			} catch (java.lang.Throwable e) {
				System.err.println("Exception creating horHeaderLinesColor property.");
			}
		}
		return fieldHorHeaderLinesColor;
	}
	/**
	 * Gets the horHeaderLinesColorInvisible property (boolean) value.
	 * @return The horHeaderLinesColorInvisible property value.
	 */
	public boolean getHorHeaderLinesColorInvisible() {
		return fieldHorHeaderLinesColorInvisible;
	}
	/**
	 * Gets the horRecordsLinesColor property (java.awt.Color) value.
	 * @return The horRecordsLinesColor property value.
	 */
	public Color getHorRecordsLinesColor() {
		if (fieldHorRecordsLinesColor == null) {
			try {
				fieldHorRecordsLinesColor = new java.awt.Color(0); 
			} catch (java.lang.Throwable e) {
				System.err.println("Exception creating horRecordsLinesColor property.");
			}
		}
		return fieldHorRecordsLinesColor;
	}
	/**
	 * Gets the horRecordsLinesColorInvisible property (boolean) value.
	 * @return The horRecordsLinesColorInvisible property value.
	 */
	public boolean getHorRecordsLinesColorInvisible() {
		return fieldHorRecordsLinesColorInvisible;
	}
	/**
	 * Returns Java code for setting up the LineViewMockup object.
	 */
	public String getJavaCode() {
		String sRet = "";
		// Builds source text from the current properties. Colours, flags and fonts are written as
		// literal setter calls.
		LMProp props = getAllProperties();
		sRet = sRet + "// This line must be put in the import section of your class:\n";
		sRet = sRet + "import nrio.reports.LineViewMockup;\n\n";
		sRet = sRet + "// Must be put in your class properties:\n";
		sRet = sRet + "LineViewMockup LVReports = new LineViewMockup();\n\n";
		sRet = sRet + "/*\n";
		sRet = sRet + " *  Must be put somewhere in your program, in order\n";
		sRet = sRet + " *  to initialize the object.\n";
		sRet = sRet + " */\n\n";
		sRet = sRet + "LVReports.setHeaderFill(new Color(";
		sRet = sRet + props.hBack.getRed() + "," + props.hBack.getGreen() + "," + props.hBack.getBlue() + "));\n";
		sRet = sRet + "LVReports.setHeaderColor(new Color(";
		sRet = sRet + props.hFore.getRed() + "," + props.hFore.getGreen() + "," + props.hFore.getBlue() + "));\n";
		sRet = sRet + "LVReports.setVerHeaderLinesColor(new Color(";
		sRet = sRet + props.hVL.getRed() + "," + props.hVL.getGreen() + "," + props.hVL.getBlue() + "));\n";
		sRet = sRet + "LVReports.setHorHeaderLinesColor(new Color(";
		sRet = sRet + props.hHL.getRed() + "," + props.hHL.getGreen() + "," + props.hHL.getBlue() + "));\n";
		sRet = sRet + "LVReports.setRecordsFill(new Color(";
		sRet = sRet + props.rBack.getRed() + "," + props.rBack.getGreen() + "," + props.rBack.getBlue() + "));\n";
		sRet = sRet + "LVReports.setRecordsColor(new Color(";
		sRet = sRet + props.rFore.getRed() + "," + props.rFore.getGreen() + "," + props.rFore.getBlue() + "));\n";
		sRet = sRet + "LVReports.setVerRecordsLinesColor(new Color(";
		sRet = sRet + props.rVL.getRed() + "," + props.rVL.getGreen() + "," + props.rVL.getBlue() + "));\n";
		sRet = sRet + "LVReports.setHorRecordsLinesColor(new Color(";
		sRet = sRet + props.rHL.getRed() + "," + props.rHL.getGreen() + "," + props.rHL.getBlue() + "));\n\n";
		sRet = sRet + "LVReports.setHeaderFillInvisible(" + props.hBackInvisible + ");\n";
		sRet = sRet + "LVReports.setHeaderColorInvisible(" + props.hForeInvisible + ");\n";
		sRet = sRet + "LVReports.setVerHeaderLinesColorInvisible(" + props.hVLInvisible + ");\n";
		sRet = sRet + "LVReports.setHorHeaderLinesColorInvisible(" + props.hHLInvisible + ");\n";
		sRet = sRet + "LVReports.setRecordsFillInvisible(" + props.rBackInvisible + ");\n";
		sRet = sRet + "LVReports.setRecordsColorInvisible(" + props.rForeInvisible + ");\n";
		sRet = sRet + "LVReports.setVerRecordsLinesColorInvisible(" + props.rVLInvisible + ");\n";
		sRet = sRet + "LVReports.setHorRecordsLinesColorInvisible(" + props.rHLInvisible + ");\n\n";
		String temp;
		// Styles other than plain and bold, including bold italic, are written as Font.ITALIC.
		if (props.hFont.getStyle()==Font.PLAIN)
			temp = "Font.PLAIN";
		else if (props.hFont.getStyle()==Font.BOLD)
			temp = "Font.BOLD";
		else
			temp = "Font.ITALIC";
		sRet = sRet + "LVReports.setHeaderFont(new Font(\"" + props.hFont.getName() + "\", " + temp + ", " + props.hFont.getSize() + "));\n";
		if (props.rFont.getStyle()==Font.PLAIN)
			temp = "Font.PLAIN";
		else if (props.rFont.getStyle()==Font.BOLD)
			temp = "Font.BOLD";
		else
			temp = "Font.ITALIC";
		sRet = sRet + "LVReports.setRecordsFont(new Font(\"" + props.rFont.getName() + "\", " + temp + ", " + props.rFont.getSize() + "));\n\n";
		sRet = sRet + "// This code sets up field information.\n";
		if (props.fLength == null) {
			sRet = sRet + "  LVReports.setFieldAlignment(null);\n";
			sRet = sRet + "  LVReports.setFieldLength(null);\n";
			sRet = sRet + "  LVReports.setFieldVisible(null);\n";
			sRet = sRet + "  LVReports.setFieldName(null);\n";
			sRet = sRet + "  LVReports.setFieldArrangement(null);\n";
		}
		else {
			// Arrays in the snippet get count + 1 entries to keep the 1-based layout. The
			// arrangement gets exactly count entries, starting at 0.
			int iLen = stringToInt(props.fLength[0]) + 1;
			sRet = sRet + "{\n";
			sRet = sRet + "  int[] fLength = new int[" + iLen + "];\n";
			sRet = sRet + "  String[] fNames = new String[" + iLen + "];\n";
			sRet = sRet + "  boolean[] fVisible = new boolean[" + iLen + "];\n";
			sRet = sRet + "  int[] fAlignment = new int[" + iLen + "];\n";
			sRet = sRet + "  String[] fArrangement = new String[" + stringToInt(props.fLength[0]) + "];\n\n";

			sRet = sRet + "  fLength[0] =" + props.fLength[0] + ";\n";
			for (int i=1; i<=stringToInt(props.fLength[0]); i++)
				sRet = sRet + "  fLength[" + i + "] = " + props.fLength[i] + ";\n";
			sRet = sRet + "\n";
			sRet = sRet + "  fNames[0] = \"" + props.fLength[0] + "\";\n";
			for (int i=1; i<=stringToInt(props.fLength[0]); i++)
				sRet = sRet + "  fNames[" + i + "] = \"" + props.fNames[i] + "\";\n";
			sRet = sRet + "\n";
			for (int i=1; i<=stringToInt(props.fLength[0]); i++)
				sRet = sRet + "  fVisible[" + i + "] = " + props.fPrintable[i] + ";\n";
			sRet = sRet + "\n";
			for (int i=1; i<=stringToInt(props.fLength[0]); i++)
				sRet = sRet + "  fAlignment[" + i + "] = " + props.fAlignment[i] + ";\n";
			sRet = sRet + "\n";
			for (int i=0; i<stringToInt(props.fLength[0]); i++)
				sRet = sRet + "  fArrangement[" + i + "] = \"" + props.fArrangement[i] + "\";\n";
			sRet = sRet + "\n";
			
			sRet = sRet + "  LVReports.setFieldAlignment(fAlignment);\n";
			sRet = sRet + "  LVReports.setFieldLength(fLength);\n";
			sRet = sRet + "  LVReports.setFieldVisible(fVisible);\n";
			sRet = sRet + "  LVReports.setFieldName(fNames);\n";
			sRet = sRet + "  LVReports.setFieldArrangement(fArrangement);\n";			
		}
		sRet = sRet + "}\n\n";
		sRet = sRet + "// Change the following to pass your own records data.\n";
		sRet = sRet + "// (Remember to store in the [0][1]-th element the number\n";
		sRet = sRet + "//  of records to be printed)\n";
		sRet = sRet + "LVReports.setRecordValue(null);\n\n";
		sRet = sRet + "// The following reports a String representing your data as an HTML table.\n";
		sRet = sRet + "myString = LVReports.drawLineModeHTMLReport();\n\n";
		sRet = sRet + "// Perhaps we don't want an HTML report, but instead we' re trying\n";
		sRet = sRet + "// to print on a Graphics object;\n\n";
		sRet = sRet + "// Before drawing the report, you must tell the LVReport object\n";
		sRet = sRet + "// how long (in pixels) is a page. Do it by using the following line:\n";
		sRet = sRet + "// (of course the intPageLengthInPixels variable must be correctly set)\n";		
		sRet = sRet + "LVReports.setPageLength(intPageLengthInPixels);\n\n";
		sRet = sRet + "// The following line sets the Graphics object where we' re going\n";
		sRet = sRet + "// to draw. It is required before calling one of the following:\n";
		sRet = sRet + "//       *       drawLineModeReport(int, int)\n";
		sRet = sRet + "//       *       getNumberOfPages(int)\n";
		sRet = sRet + "//       *       getNumberOfPages()\n";
		sRet = sRet + "//       *       getMaxHorEnc()\n";
		sRet = sRet + "LVReports.setGraphicContext(g);\n\n";
		sRet = sRet + "// The following code draws the 'iPage' page of the report\n";
		sRet = sRet + "// in the Graphics object we just specified.\n";
		sRet = sRet + "// Note: '1' means that the report must be left aligned.\n";
		sRet = sRet + "//         '0' means right aligned.\n";
		sRet = sRet + "//         '2' means centered.\n";
		sRet = sRet + "// If you plan to use '0' or '2', remember to call setMaxHorEnc(pageWidth).\n";
  		sRet = sRet + "LVReports.drawLineModeReport(iPage, 2);\n\n";		
		return sRet;
	}
	/**
	 * Returns the length that the report should occupy if it is not truncated in
	 * the call to drawLineModeReport(int, int).
	 */
	public int getMaxHorEnc() {
		// Estimates the full report width by summing the visible field lengths as a character
		// count. The wider of two measures decides which estimate is used: all visible header
		// names in one string, or that many 'W' widths. Returns -1 without field names or a
		// graphic context.
		Graphics g = this.getGraphicContext();
		int totalHorEnc = 0;
		String headerString = "";		
		int iMaxReal = 0;
		if (fNames == null)
			return -1;
		if (headerString == null)
			return -1;
		if (g == null)
			return -1;
		int iMax = fLength[0];
		for(int i=1; i<=iMax; i++)		
			if (bVisible[i]==true){
				iMaxReal++;
				totalHorEnc = totalHorEnc + fLength[i];
			}
		for(int i=1; i<=iMax; i++)		
			if (bVisible[i]==true)
				headerString = headerString + fNames[i];
		FontMetrics fm = g.getFontMetrics(this.getHeaderFont());		
		FontMetrics fmR = g.getFontMetrics(this.getRecordsFont());								
		int maxLength;
		// When the names are wider, the result is their width plus 10 pixels per visible column.
		// Otherwise it is the records font's maximum advance times the character total, plus the
		// same padding. For example, 3 visible fields of 10 characters, a 'W' of 12 and a maximum
		// advance of 14 give 14 * 30 + 30 = 450, unless the names exceed 360 pixels.
		if (fm.stringWidth(headerString) > fmR.charWidth((char)'W') * totalHorEnc) 
			maxLength = fm.stringWidth(headerString) + iMaxReal * 10;
		else
			maxLength = fmR.getMaxAdvance() * totalHorEnc + iMaxReal * 10;
		return maxLength;
	}
	/**
	 * Returns NetRexx code for setting up the LineViewMockup object.
	 */
	public String getNetRexxCode() {
		// Produces the same content as getJavaCode in NetRexx syntax.
		String sRet = "";
		LMProp props = getAllProperties();
		sRet = sRet + "/*\n";
		sRet = sRet + " * This is NetRexx code; NetRexx is a freeware compiler\n";
		sRet = sRet + " * written in Java that produces Java bytecode, and that\n";
		sRet = sRet + " * speeds up your development by letting you use uncluttered\n";
		sRet = sRet + " * syntax and several useful constructs. A must have!\n";
		sRet = sRet + " * Get NetRexx from: http://www2.hursley.ibm.com/netrexx\n";
		sRet = sRet + " */\n\n";
		sRet = sRet + "-- This line must be put in the import section of your class:\n";
		sRet = sRet + "import nrio.reports.LineViewMockup\n\n";
		sRet = sRet + "-- Must be put in your class properties:\n";
		sRet = sRet + "LVReports = LineViewMockup()\n\n";
		sRet = sRet + "/*\n";
		sRet = sRet + " *  Must be put somewhere in your program, in order\n";
		sRet = sRet + " *  to initialize the object.\n";
		sRet = sRet + " */\n\n";
		sRet = sRet + "LVReports.setHeaderFill(Color(";
		sRet = sRet + props.hBack.getRed() + "," + props.hBack.getGreen() + "," + props.hBack.getBlue() + "))\n";
		sRet = sRet + "LVReports.setHeaderColor(Color(";
		sRet = sRet + props.hFore.getRed() + "," + props.hFore.getGreen() + "," + props.hFore.getBlue() + "))\n";
		sRet = sRet + "LVReports.setVerHeaderLinesColor(Color(";
		sRet = sRet + props.hVL.getRed() + "," + props.hVL.getGreen() + "," + props.hVL.getBlue() + "))\n";
		sRet = sRet + "LVReports.setHorHeaderLinesColor(Color(";
		sRet = sRet + props.hHL.getRed() + "," + props.hHL.getGreen() + "," + props.hHL.getBlue() + "))\n";
		sRet = sRet + "LVReports.setRecordsFill(Color(";
		sRet = sRet + props.rBack.getRed() + "," + props.rBack.getGreen() + "," + props.rBack.getBlue() + "))\n";
		sRet = sRet + "LVReports.setRecordsColor(Color(";
		sRet = sRet + props.rFore.getRed() + "," + props.rFore.getGreen() + "," + props.rFore.getBlue() + "))\n";
		sRet = sRet + "LVReports.setVerRecordsLinesColor(Color(";
		sRet = sRet + props.rVL.getRed() + "," + props.rVL.getGreen() + "," + props.rVL.getBlue() + "))\n";
		sRet = sRet + "LVReports.setHorRecordsLinesColor(Color(";
		sRet = sRet + props.rHL.getRed() + "," + props.rHL.getGreen() + "," + props.rHL.getBlue() + "))\n\n";
		// Booleans are written as 1 and 0 in the NetRexx snippet.
		sRet = sRet + "LVReports.setHeaderFillInvisible(" + (props.hBackInvisible==true?1:0) + ")\n";
		sRet = sRet + "LVReports.setHeaderColorInvisible(" + (props.hForeInvisible==true?1:0) + ")\n";
		sRet = sRet + "LVReports.setVerHeaderLinesColorInvisible(" + (props.hVLInvisible==true?1:0) + ")\n";
		sRet = sRet + "LVReports.setHorHeaderLinesColorInvisible(" + (props.hHLInvisible==true?1:0) + ")\n";
		sRet = sRet + "LVReports.setRecordsFillInvisible(" + (props.rBackInvisible==true?1:0) + ")\n";
		sRet = sRet + "LVReports.setRecordsColorInvisible(" + (props.rForeInvisible==true?1:0) + ")\n";
		sRet = sRet + "LVReports.setVerRecordsLinesColorInvisible(" + (props.rVLInvisible==true?1:0) + ")\n";
		sRet = sRet + "LVReports.setHorRecordsLinesColorInvisible(" + (props.rHLInvisible==true?1:0) + ")\n\n";
		String temp;
		if (props.hFont.getStyle()==Font.PLAIN) 
			temp = "Font.PLAIN";
		else if (props.hFont.getStyle()==Font.BOLD)
			temp = "Font.BOLD";
		else
			temp = "Font.ITALIC";
		sRet = sRet + "LVReports.setHeaderFont(Font(\"" + props.hFont.getName() + "\", " + temp + ", " + props.hFont.getSize() + "))\n";
		if (props.rFont.getStyle()==Font.PLAIN)
			temp = "Font.PLAIN";
		else if (props.rFont.getStyle()==Font.BOLD)
			temp = "Font.BOLD";
		else
 			temp = "Font.ITALIC";
		sRet = sRet + "LVReports.setRecordsFont(Font(\"" + props.rFont.getName() + "\", " + temp + ", " + props.rFont.getSize() + "))\n\n";
		sRet = sRet + "-- This code sets up field information.\n";
		if (props.fLength == null) {
			sRet = sRet + "  LVReports.setFieldAlignment(null)\n";
			sRet = sRet + "  LVReports.setFieldLength(null)\n";
			sRet = sRet + "  LVReports.setFieldVisible(null)\n";
			sRet = sRet + "  LVReports.setFieldName(null)\n";
			sRet = sRet + "  LVReports.setFieldArrangement(null)\n";
		}
		else {
			int iLen = stringToInt(props.fLength[0]) + 1;
			sRet = sRet + "do\n";
			sRet = sRet + "  fLength = int[" + iLen + "]\n";
			sRet = sRet + "  fNames = String[" + iLen + "]\n";
			sRet = sRet + "  fVisible = boolean[" + iLen + "]\n";
			sRet = sRet + "  fAlignment = int[" + iLen + "]\n";
			sRet = sRet + "  fArrangement = String[" + stringToInt(props.fLength[0]) + "]\n\n";

			sRet = sRet + "  fLength[0] =" + props.fLength[0] + "\n";
			for (int i=1; i<=stringToInt(props.fLength[0]); i++)
				sRet = sRet + "  fLength[" + i + "] = " + props.fLength[i] + "\n";
			sRet = sRet + "\n";
			sRet = sRet + "  fNames[0] =" + props.fLength[0] + "\n";
			for (int i=1; i<=stringToInt(props.fLength[0]); i++)
				sRet = sRet + "  fNames[" + i + "] = \"" + props.fNames[i] + "\"\n";
			sRet = sRet + "\n";
			for (int i=1; i<=stringToInt(props.fLength[0]); i++)
				sRet = sRet + "  fVisible[" + i + "] = " + (props.fPrintable[i]==true?1:0) + "\n";
			sRet = sRet + "\n";
			for (int i=1; i<=stringToInt(props.fLength[0]); i++)
				sRet = sRet + "  fAlignment[" + i + "] = " + props.fAlignment[i] + "\n";
			sRet = sRet + "\n";
			for (int i=0; i<stringToInt(props.fLength[0]); i++)
				sRet = sRet + "  fArrangement[" + i + "] = \"" + props.fArrangement[i] + "\"\n";
			sRet = sRet + "\n";
			
			sRet = sRet + "  LVReports.setFieldAlignment(fAlignment)\n";
			sRet = sRet + "  LVReports.setFieldLength(fLength)\n";
			sRet = sRet + "  LVReports.setFieldVisible(fVisible)\n";
			sRet = sRet + "  LVReports.setFieldName(fNames)\n";
			sRet = sRet + "  LVReports.setFieldArrangement(fArrangement)\n";			
		}
		sRet = sRet + "end\n\n";
		sRet = sRet + "-- Change the following to pass your own records data.\n";
		sRet = sRet + "-- (Remember to store in the [0, 1]-th element the number\n";
		sRet = sRet + "--  of records to be printed)\n";
		sRet = sRet + "LVReports.setRecordValue(null)\n\n";
		sRet = sRet + "-- The following reports a String representing your data as an HTML table.\n";
		sRet = sRet + "myString = LVReports.drawLineModeHTMLReport\n\n";
		sRet = sRet + "-- Perhaps we don't want an HTML report, but instead we' re trying\n";
		sRet = sRet + "-- to print on a Graphics object;\n\n";
		sRet = sRet + "-- Before drawing the report, you must tell the LVReport object\n";
		sRet = sRet + "-- how long (in pixels) is a page. Do it by using the following line:\n";
		sRet = sRet + "-- (of course the intPageLengthInPixels variable must be correctly set)\n";		
		sRet = sRet + "LVReports.setPageLength(intPageLengthInPixels)\n\n";
		sRet = sRet + "-- The following line sets the Graphics object where we' re going\n";
		sRet = sRet + "-- to draw. It is required before calling one of the following:\n";
		sRet = sRet + "--       *       drawLineModeReport(int, int)\n";
		sRet = sRet + "--       *       getNumberOfPages(int)\n";
		sRet = sRet + "--       *       getNumberOfPages()\n";
		sRet = sRet + "--       *       getMaxHorEnc()\n";
		sRet = sRet + "LVReports.setGraphicContext(g);\n\n";
		sRet = sRet + "-- The following code draws the 'iPage' page of the report\n";
		sRet = sRet + "-- in the Graphics object we just specified.\n";
		sRet = sRet + "-- Note: '1' means that the report must be left aligned.\n";
		sRet = sRet + "--         '0' means right aligned.\n";
		sRet = sRet + "--         '2' means centered.\n";
		sRet = sRet + "-- If you plan to use '0' or '2', remember to call setMaxHorEnc(pageWidth).\n";
  		sRet = sRet + "LVReports.drawLineModeReport(iPage, 2);\n\n";		
		return sRet;
	}
	/**
	 * Returns the number of pages this report spans in. This method
	 * can be called after having set the graphic context where the report must
	 * be drawn in.
	 */
	public int getNumberOfPages() {
		// The graphic context must be set first, since font metrics come from it. Returns -1 only
		// when field names or record values are missing.
		Graphics g = this.getGraphicContext();		
		if (fNames == null)
			return -1;
		if (rValues == null)
			return -1;					
		FontMetrics fm = g.getFontMetrics(this.getHeaderFont());		
		FontMetrics fmR = g.getFontMetrics(this.getRecordsFont());		
		int headerHeight = fm.getHeight();
		int recordHeight = fmR.getHeight();
		double rHeight = (double)(recordHeight + 10);
		double pHeight = (double)(this.getPageLength() - (headerHeight + 10));
		// The record count is divided by the number of whole rows that fit on the usable page
		// height and rounded up. For example, 40 records of 27 pixels on a 473-pixel body give 17
		// rows per page and ceil(40 / 17) = 3 pages. A page with no room for a whole row gives 0
		// pages.
		double rows = Math.floor(pHeight / rHeight);
		if (rows < 1) return 0;
		Double dNumPages = new Double(Math.ceil(stringToInt(rValues[0][1]) / rows));
		return dNumPages.intValue();
	}
	/**
	 * Returns the number of pages the report will span in. The page height is
	 * passed as parameter.
	 */
	public int getNumberOfPages(int pageHeightInPixels) {
		// Works like getNumberOfPages() but with the given height instead of the stored page
		// length. drawLineModeReport passes the page length, so both agree there.
		Graphics g = this.getGraphicContext();		
		if (fNames == null)
			return -1;
		if (rValues == null)
			return -1;					
		FontMetrics fm = g.getFontMetrics(this.getHeaderFont());		
		FontMetrics fmR = g.getFontMetrics(this.getRecordsFont());		
		int headerHeight = fm.getHeight();
		int recordHeight = fmR.getHeight();
		double rHeight = (double)(recordHeight + 10);
		double pHeight = (double)(pageHeightInPixels - (headerHeight + 10));
		double rows = Math.floor(pHeight / rHeight);
		if (rows < 1) return 0;
		Double dNumPages = new Double(Math.ceil(stringToInt(rValues[0][1]) / rows));
		return dNumPages.intValue();	
	}
	/**
	 * Gets the pageLength property (int) value.
	 * @return The pageLength property value.
	 * The nominal page length. See setPageLength for 
	 * more details.
	 * @see setPageLength
	 */
	public int getPageLength() {
		return fieldPageLength;
	}
	/**
	 * Gets the recordsColor property (java.awt.Color) value.
	 * @return The recordsColor property value.
	 * It is used as the font color for record fields.
	 */
	public Color getRecordsColor() {
		if (fieldRecordsColor == null) {
			try {
				fieldRecordsColor = new java.awt.Color(0); 
			} catch (java.lang.Throwable e) {
				System.err.println("Exception creating recordsColor property.");
			}
		}
		return fieldRecordsColor;
	}
	/**
	 * Gets the recordsColorInvisible property (boolean) value.
	 * @return The recordsColorInvisible property value.
	 */
	public boolean getRecordsColorInvisible() {
		return fieldRecordsColorInvisible;
	}
	/**
	 * Gets the recordsFill property (java.awt.Color) value.
	 * @return The recordsFill property value.
	 * Used as background fill color for record fields.
	 */
	public Color getRecordsFill() {
		if (fieldRecordsFill == null) {
			try {
				fieldRecordsFill = new java.awt.Color(0); 
			} catch (java.lang.Throwable e) {
				System.err.println("Exception creating recordsFill property.");
			}
		}
		return fieldRecordsFill;
	}
	/**
	 * Gets the recordsFillInvisible property (boolean) value.
	 * @return The recordsFillInvisible property value.
	 */
	public boolean getRecordsFillInvisible() {
		return fieldRecordsFillInvisible;
	}
	/**
	 * Gets the recordsFont property (java.awt.Font) value.
	 * @return The recordsFont property value.
	 */
	public Font getRecordsFont() {
		if (fieldRecordsFont == null) {
			try {
				fieldRecordsFont = new java.awt.Font("Dialog", java.awt.Font.PLAIN, 12); 
			} catch (java.lang.Throwable e) {
				System.err.println("Exception creating recordsFont property.");
			}
		}
		return fieldRecordsFont;
	}
	/**
	 * Gets the verHeaderLinesColor property (java.awt.Color) value.
	 * @return The verHeaderLinesColor property value.
	 * It is the color used for drawing the vertical lines in the
	 * header.
	 */
	public Color getVerHeaderLinesColor() {
		if (fieldVerHeaderLinesColor == null) {
			try {
				fieldVerHeaderLinesColor = new java.awt.Color(0); 
			} catch (java.lang.Throwable e) {
				System.err.println("Exception creating verHeaderLinesColor property.");
			}
		}
		return fieldVerHeaderLinesColor;
	}
	/**
	 * Gets the verHeaderLinesColorInvisible property (boolean) value.
	 * @return The verHeaderLinesColorInvisible property value.
	 */
	public boolean getVerHeaderLinesColorInvisible() {
		return fieldVerHeaderLinesColorInvisible;
	}
	/**
	 * Gets the verRecordsLinesColor property (java.awt.Color) value.
	 * @return The verRecordsLinesColor property value.
	 */
	public Color getVerRecordsLinesColor() {
		if (fieldVerRecordsLinesColor == null) {
			try {
				fieldVerRecordsLinesColor = new java.awt.Color(0); 
			} catch (java.lang.Throwable e) {
				System.err.println("Exception creating verRecordsLinesColor property.");
			}
		}
		return fieldVerRecordsLinesColor;
	}
	/**
	 * Gets the verRecordsLinesColorInvisible property (boolean) value.
	 * @return The verRecordsLinesColorInvisible property value.
	 */
	public boolean getVerRecordsLinesColorInvisible() {
		return fieldVerRecordsLinesColorInvisible;
	}
	/**
	 * Gets the xOffset property (int) value.
	 * @return The xOffset property value.
	 * This is the width left at the left hand of the mockup,
	 * for centering purposes.
	 */
	public int getXOffset() {
		return fieldXOffset;
	}
	/**
	 * Gets the yOffset property (int) value.
	 * @return The yOffset property value.
	 * This is the height left at the top of the mockup,
	 * for centering purposes.
	 */
	public int getYOffset() {
		return fieldYOffset;
	}
	/**
	 * Called whenever the part throws an exception.
	 * @param exception java.lang.Throwable
	 */
	private void handleException(java.lang.Throwable exception) {
	}
	/**
	 * Initializes the canvas and resets the mockup defaults.
	 */
	private void initialize() {
		// resetMockupDefaults runs last, so every colour and font property starts non-null.
		setName("LineViewMockup");
		setName("LineViewMockup");
		setBackground(java.awt.Color.white);
		setSize(426, 240);
		resetMockupDefaults();
	}
	/**
	 * Loads properties from the specified file.
	 */
	public void loadProperties(String path) {
		LMRepUtils lmru = new LMRepUtils();
		LMProp props = new LMProp();
		// A null or blank path is ignored, and the current properties stay.
		if (path==null)
			return;			
		String fileName = path.trim();
		if (fileName.length()==0)
			return;
		// setAllProperties also clears the record values, so they must be set again after loading.
		props = lmru.loadReport(fileName);
		setAllProperties(props);		
	}
	/**
	 * Starts the part when run as an application.
	 * @param args java.lang.String[]
	 */
	public static void main(java.lang.String[] args) {
		try {
			java.awt.Frame frame;
			try {
				// If the named frame class cannot be loaded or created, a plain Frame is used
				// instead.
				Class aFrameClass = Class.forName("uvm.abt.edit.TestFrame");
				frame = (java.awt.Frame) aFrameClass.newInstance();
			} catch (java.lang.Throwable exc) {
				frame = new java.awt.Frame();
			}
			LineViewMockup aLineViewMockup;
			aLineViewMockup = new LineViewMockup();
			frame.add("Center", aLineViewMockup);
			frame.setSize(aLineViewMockup.getSize());
			frame.setVisible(true);
		} catch (java.lang.Throwable exception) {
			System.err.println("Exception occurred in main() of java.awt.Panel");
		}
	}
	public void paint(java.awt.Graphics g) {
		// The Graphics argument is not used. updateMockup draws on getGraphics(), which returns
		// null while the canvas is not displayable.
		updateMockup();
	}
	/**
	 * Returns the first record number of the nth page of the report.
	 */
	private int recordNumFromPageNum(int pageNum, int pageHeightInPixels) {
		// Returns -1 without field names or record values. The graphic context must already be
		// set.
		Graphics g = this.getGraphicContext();		
		if (fNames == null)
			return -1;
		if (rValues == null)
			return -1;							
		FontMetrics fm = g.getFontMetrics(this.getHeaderFont());		
		FontMetrics fmR = g.getFontMetrics(this.getRecordsFont());		
		int headerHeight = fm.getHeight();
		int recordHeight = fmR.getHeight();
		double pHeight = (double)(pageHeightInPixels - (headerHeight + 10));
		// This is the number of records that fit under the header on one page: (pageHeight -
		// (headerHeight + 10)) / (recordHeight + 10), rounded down. Each row takes its font height
		// plus 10 pixels of padding.
		int numPage = new Double(Math.floor(pHeight / (recordHeight + 10))).intValue();		
		// Page 1 starts at record 1, and each later page starts one full page of rows further on.
		numPage = numPage*(pageNum-1) + 1;		
		return numPage;	
	}
	public synchronized void removePropertyChangeListener(java.beans.PropertyChangeListener listener) {
		propertyChange.removePropertyChangeListener(listener);
	}
	/**
	 * Resets mockup defaults.
	 */
	public void resetMockupDefaults() {
		// Invisible flags are not touched here, so a reset keeps hidden parts hidden.
		this.setHeaderFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 14));
		this.setRecordsFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 14));
		this.setHeaderColor(java.awt.Color.black);	
		this.setRecordsColor(java.awt.Color.black);	
		this.setRecordsFill(java.awt.Color.white);
		this.setHeaderFill(java.awt.Color.orange);
		this.setHorHeaderLinesColor(java.awt.Color.black);
		this.setVerHeaderLinesColor(java.awt.Color.black);
		this.setHorRecordsLinesColor(java.awt.Color.black);
		this.setVerRecordsLinesColor(java.awt.Color.black);
	}
	/**
	 * Saves properties into the file whose name is passed in 'path'.
	 */
	public void saveProperties(String path) {
		LMRepUtils lmru = new LMRepUtils();
		// A null or blank path writes nothing.
		if (path==null)
			return;			
		String fileName = path.trim();
		if (fileName.length()==0)
			return;
		LMProp props = this.getAllProperties();
		lmru.saveReport(fileName, props);
	}
	/**
	 * Sets all the internal properties of this bean from an LMProp data 
	 * structure.
	 */
	public void setAllProperties(LMProp props) {
		this.setHeaderFill(props.hBack);
		this.setHeaderColor(props.hFore);
		this.setVerHeaderLinesColor(props.hVL);
		this.setHorHeaderLinesColor(props.hHL);
		this.setRecordsFill(props.rBack);
		this.setRecordsColor(props.rFore);
		this.setVerRecordsLinesColor(props.rVL);
		this.setHorRecordsLinesColor(props.rHL);

		this.setHeaderFillInvisible(props.hBackInvisible);
		this.setHeaderColorInvisible(props.hForeInvisible);
		this.setVerHeaderLinesColorInvisible(props.hVLInvisible);
		this.setHorHeaderLinesColorInvisible(props.hHLInvisible);
		this.setRecordsFillInvisible(props.rBackInvisible);
		this.setRecordsColorInvisible(props.rForeInvisible);
		this.setVerRecordsLinesColorInvisible(props.rVLInvisible);
		this.setHorRecordsLinesColorInvisible(props.rHLInvisible);

		this.setHeaderFont(props.hFont);
		this.setRecordsFont(props.rFont);
		// Field arrays are taken only when dbName is set. Otherwise all of them, and the
		// arrangement, are cleared.
		if (props.dbName != null) {
			// Lengths arrive as strings with the count in entry 0. The rebuilt int array has count
			// + 1 entries and keeps the count in entry 0.
			int[] fLength = new int[stringToInt(props.fLength[0]) + 1];
			fLength[0] = fLength.length - 1;
			for (int i=1; i<=fLength[0]; i++)
				fLength[i] = stringToInt(props.fLength[i]);
			this.setFieldAlignment(props.fAlignment);
			this.setFieldLength(fLength);
			this.setFieldVisible(props.fPrintable);
			this.setFieldName(props.fNames);
			this.setFieldArrangement(props.fArrangement);
		} else {
			this.setFieldAlignment(null);
			this.setFieldLength(null);
			this.setFieldVisible(null);
			this.setFieldName(null);
			this.setFieldArrangement(null);		
		}
		// Record values are always dropped, so data must be passed again after properties are set
		// or loaded.
		this.setRecordValue(null);
	}
	/**
	 * Sets fields alignment for this table.
	 * @param iNewAlignment the new fields alignment.
	 * Allowed values are: 
	 * 0 - left aligned
	 * 1 - right aligned
	 * 2 - centered
	 * @see setFieldName
	 * @see setFieldLength
	 * @see setFieldVisible
	 */
	public void setFieldAlignment(int[] iNewAlignment) {
		// The array is stored by reference. The field-array setters notify no listeners.
		fAlign = iNewAlignment;
	}
	/**
	 * Sets the field arrangement property (java.lang.String[]) value,
	 * the order in which the fields are drawn in the report.
	 * @param fieldArrangement The new value for the property.
	 * @see getFieldArrangement
	 * @see setRecordValue
	 */
	public void setFieldArrangement(String[] fieldArrangement) {
		String[] oldValue = fieldFieldArrangement;
		fieldFieldArrangement = fieldArrangement;
		firePropertyChange("fieldArrangement", oldValue, fieldArrangement);
	}
	/**
	 * Sets the fields length for this table.
	 * @param fieldLengths the new fields length
	 * @see setFieldName
	 * @see setFieldAlignment
	 * @see setFieldVisible
	 */
	public void setFieldLength(int[] fieldLengths) {
		fLength = fieldLengths;
	}
	/**
	 * Sets the fields names for this table.
	 * @param fieldNames the new fields names.
	 * @see setFieldLength
	 * @see setFieldAlignment
	 * @see setFieldVisible
	 */
	public void setFieldName(String[] fieldNames) {
		fNames = fieldNames;
	}
	/**
	 * Sets fields visibility for this table.
	 * @param bVisibles the new fields visibility.
	 * @see setFieldName
	 * @see setFieldLength
	 * @see setFieldAlignment
	 */
	public void setFieldVisible(boolean[] bVisibles) {
		bVisible = bVisibles;
	}
	/**
	 * Sets the graphicContext property (java.awt.Graphics) value.
	 * @param graphicContext The new value for the property.
	 * @see getGraphicContext
	 * @see drawLineModeReport
	 * @see getNumberOfPages
	 * @see setMaxHorEnc
	 */
	public void setGraphicContext(Graphics graphicContext) {
		Graphics oldValue = fieldGraphicContext;
		fieldGraphicContext = graphicContext;
		firePropertyChange("graphicContext", oldValue, graphicContext);
	}
	/**
	 * Sets the headerColor property (java.awt.Color) value.
	 * @param headerColor The new value for the property.
	 * @see getHeaderColor
	 */
	public void setHeaderColor(Color headerColor) {
		Color oldValue = fieldHeaderColor;
		fieldHeaderColor = headerColor;
		firePropertyChange("headerColor", oldValue, headerColor);
	}
	/**
	 * Sets the headerColorInvisible property (boolean) value.
	 * @param headerColorInvisible The new value for the property.
	 */
	public void setHeaderColorInvisible(boolean headerColorInvisible) {
		boolean oldValue = fieldHeaderColorInvisible;
		fieldHeaderColorInvisible = headerColorInvisible;
		firePropertyChange("headerColorInvisible", new Boolean(oldValue), new Boolean(headerColorInvisible));
	}
	/**
	 * Sets the headerFill property (java.awt.Color) value.
	 * @param headerFill The new value for the property.
	 * @see getHeaderFill
	 */
	public void setHeaderFill(Color headerFill) {
		Color oldValue = fieldHeaderFill;
		fieldHeaderFill = headerFill;
		firePropertyChange("headerFill", oldValue, headerFill);
	}
	/**
	 * Sets the headerFillInvisible property (boolean) value.
	 * @param headerFillInvisible The new value for the property.
	 */
	public void setHeaderFillInvisible(boolean headerFillInvisible) {
		boolean oldValue = fieldHeaderFillInvisible;
		fieldHeaderFillInvisible = headerFillInvisible;
		firePropertyChange("headerFillInvisible", new Boolean(oldValue), new Boolean(headerFillInvisible));
	}
	/**
	 * Sets the headerFont property (java.awt.Font) value.
	 * @param headerFont The new value for the property.
	 */
	public void setHeaderFont(Font headerFont) {
		Font oldValue = fieldHeaderFont;
		fieldHeaderFont = headerFont;
		firePropertyChange("headerFont", oldValue, headerFont);
	}
	/**
	 * Sets the horHeaderLinesColor property (java.awt.Color) value.
	 * @param horHeaderLinesColor The new value for the property.
	 * @see getHorHeaderLinesColor
	 */
	public void setHorHeaderLinesColor(Color horHeaderLinesColor) {
		Color oldValue = fieldHorHeaderLinesColor;
		fieldHorHeaderLinesColor = horHeaderLinesColor;
		firePropertyChange("horHeaderLinesColor", oldValue, horHeaderLinesColor);
	}
	/**
	 * Sets the horHeaderLinesColorInvisible property (boolean) value.
	 * @param horHeaderLinesColorInvisible The new value for the property.
	 */
	public void setHorHeaderLinesColorInvisible(boolean horHeaderLinesColorInvisible) {
		boolean oldValue = fieldHorHeaderLinesColorInvisible;
		fieldHorHeaderLinesColorInvisible = horHeaderLinesColorInvisible;
		firePropertyChange("horHeaderLinesColorInvisible", new Boolean(oldValue), new Boolean(horHeaderLinesColorInvisible));
	}
	/**
	 * Sets the horRecordsLinesColor property (java.awt.Color) value.
	 * @param horRecordsLinesColor The new value for the property.
	 * @see getHorRecordsLinesColor
	 */
	public void setHorRecordsLinesColor(Color horRecordsLinesColor) {
		Color oldValue = fieldHorRecordsLinesColor;
		fieldHorRecordsLinesColor = horRecordsLinesColor;
		firePropertyChange("horRecordsLinesColor", oldValue, horRecordsLinesColor);
	}
	/**
	 * Sets the horRecordsLinesColorInvisible property (boolean) value.
	 * @param horRecordsLinesColorInvisible The new value for the property.
	 */
	public void setHorRecordsLinesColorInvisible(boolean horRecordsLinesColorInvisible) {
		boolean oldValue = fieldHorRecordsLinesColorInvisible;
		fieldHorRecordsLinesColorInvisible = horRecordsLinesColorInvisible;
		firePropertyChange("horRecordsLinesColorInvisible", new Boolean(oldValue), new Boolean(horRecordsLinesColorInvisible));
	}
	/**
	 * Sets the maximum horizontal length available for the report. 
	 * Since the report may be centered or justified to the right, when
	 * the report will be truncated because it is too wide,
	 * the report width available has to be specified.
	 * It will be needed when the drawLineModeReport(int iPage, int iAlign)
	 * method is called.
	 *
	 * @see getMaxHorEnc
	 */
	public void setMaxHorEnc(int maxWidth) {
		// drawLineModeReport uses this value both as the truncation limit and as the width that
		// right or centred alignment works against. It defaults to 10000.
		maxReportWidth = maxWidth;
	}
	/**
	 * Sets the pageLength property (int) value.
	 * The nominal page length in pixels, used by drawLineModeReport
	 * and getNumberOfPages().
	 * @param pageLength The new value for the property.
	 * @see getPageLength
	 */
	public void setPageLength(int pageLength) {
		int oldValue = fieldPageLength;
		// A length of 0 makes drawLineModeReport draw nothing.
		fieldPageLength = pageLength;
		firePropertyChange("pageLength", new Integer(oldValue), new Integer(pageLength));
	}
	/**
	 * Sets the recordsColor property (java.awt.Color) value.
	 * @param recordsColor The new value for the property.
	 * @see getRecordsColor
	 */
	public void setRecordsColor(Color recordsColor) {
		Color oldValue = fieldRecordsColor;
		fieldRecordsColor = recordsColor;
		firePropertyChange("recordsColor", oldValue, recordsColor);
	}
	/**
	 * Sets the recordsColorInvisible property (boolean) value.
	 * @param recordsColorInvisible The new value for the property.
	 */
	public void setRecordsColorInvisible(boolean recordsColorInvisible) {
		boolean oldValue = fieldRecordsColorInvisible;
		fieldRecordsColorInvisible = recordsColorInvisible;
		firePropertyChange("recordsColorInvisible", new Boolean(oldValue), new Boolean(recordsColorInvisible));
	}
	/**
	 * Sets the recordsFill property (java.awt.Color) value.
	 * @param recordsFill The new value for the property.
	 * @see getRecordsFill
	 */
	public void setRecordsFill(Color recordsFill) {
		Color oldValue = fieldRecordsFill;
		fieldRecordsFill = recordsFill;
		firePropertyChange("recordsFill", oldValue, recordsFill);
	}
	/**
	 * Sets the recordsFillInvisible property (boolean) value.
	 * @param recordsFillInvisible The new value for the property.
	 */
	public void setRecordsFillInvisible(boolean recordsFillInvisible) {
		boolean oldValue = fieldRecordsFillInvisible;
		fieldRecordsFillInvisible = recordsFillInvisible;
		firePropertyChange("recordsFillInvisible", new Boolean(oldValue), new Boolean(recordsFillInvisible));
	}
	/**
	 * Sets the recordsFont property (java.awt.Font) value.
	 * @param recordsFont The new value for the property.
	 */
	public void setRecordsFont(Font recordsFont) {
		Font oldValue = fieldRecordsFont;
		fieldRecordsFont = recordsFont;
		firePropertyChange("recordsFont", oldValue, recordsFont);
	}
	/**
	 * Sets the record values as Strings.
	 * Remember to store, in rValues[0][1], the number
	 * of records of the table to be printed.
	 * @see drawLineModeReport
	 * @see getNumberOfPages
	 */
	public void setRecordValue(String[][] sVal) {
		// The array is kept, not copied, and the draw methods trim its entries in place.
		rValues = sVal;
	}
	/**
	 * Sets the verHeaderLinesColor property (java.awt.Color) value.
	 * @param verHeaderLinesColor The new value for the property.
	 * @see getVerHeaderLinesColor
	 */
	public void setVerHeaderLinesColor(Color verHeaderLinesColor) {
		Color oldValue = fieldVerHeaderLinesColor;
		fieldVerHeaderLinesColor = verHeaderLinesColor;
		firePropertyChange("verHeaderLinesColor", oldValue, verHeaderLinesColor);
	}
	/**
	 * Sets the verHeaderLinesColorInvisible property (boolean) value.
	 * @param verHeaderLinesColorInvisible The new value for the property.
	 */
	public void setVerHeaderLinesColorInvisible(boolean verHeaderLinesColorInvisible) {
		boolean oldValue = fieldVerHeaderLinesColorInvisible;
		fieldVerHeaderLinesColorInvisible = verHeaderLinesColorInvisible;
		firePropertyChange("verHeaderLinesColorInvisible", new Boolean(oldValue), new Boolean(verHeaderLinesColorInvisible));
	}
	/**
	 * Sets the verRecordsLinesColor property (java.awt.Color) value.
	 * @param verRecordsLinesColor The new value for the property.
	 * @see getVerRecordsLinesColor
	 */
	public void setVerRecordsLinesColor(Color verRecordsLinesColor) {
		Color oldValue = fieldVerRecordsLinesColor;
		fieldVerRecordsLinesColor = verRecordsLinesColor;
		firePropertyChange("verRecordsLinesColor", oldValue, verRecordsLinesColor);
	}
	/**
	 * Sets the verRecordsLinesColorInvisible property (boolean) value.
	 * @param verRecordsLinesColorInvisible The new value for the property.
	 */
	public void setVerRecordsLinesColorInvisible(boolean verRecordsLinesColorInvisible) {
		boolean oldValue = fieldVerRecordsLinesColorInvisible;
		fieldVerRecordsLinesColorInvisible = verRecordsLinesColorInvisible;
		firePropertyChange("verRecordsLinesColorInvisible", new Boolean(oldValue), new Boolean(verRecordsLinesColorInvisible));
	}
	/**
	 * Sets the xOffset property (int) value.
	 * For centering purposes. Default value is 0.
	 * It is the number of pixels that will remain free
	 * on the left hand of the mockup. 
	 * @param xOffset The new value for the property.
	 * @see getXOffset
	 */
	public void setXOffset(int xOffset) {
		int oldValue = fieldXOffset;
		fieldXOffset = xOffset;
		firePropertyChange("xOffset", new Integer(oldValue), new Integer(xOffset));
	}
	/**
	 * Sets the yOffset property (int) value.
	 * For centering purposes. Default value is 0.
	 * @param yOffset The new value for the property.
	 * @see getYOffset
	 */
	public void setYOffset(int yOffset) {
		int oldValue = fieldYOffset;
		fieldYOffset = yOffset;
		firePropertyChange("yOffset", new Integer(oldValue), new Integer(yOffset));
	}
	/**
	 * Converts a String to an int; null or empty strings give 0.
	 */
	public int stringToInt(String text) {
		// Only null and empty text give 0. Blanks or other non-numeric text make the Integer
		// constructor throw NumberFormatException.
		Integer value;
		if (text == null)
			return 0;
		if (text.length() == 0)
			return 0;
		else
			value = new Integer(text);
		return value;
	}
	/**
	 * Updates the mockup with current values.
	 */
	public void updateMockup() {
		// Draws a fixed sample of one header cell and two record rows, with the same 10-pixel
		// padding as drawLineModeReport. The cell is as wide as the wider of the two sample
		// strings in their fonts.
		Graphics g = getGraphics();
		String fHeader = "Field Header";
		String rValue = "Record value";
		int xOff = 10;
		int yOff = 10;		
		FontMetrics fm = g.getFontMetrics(this.getHeaderFont());		
		FontMetrics fmR = g.getFontMetrics(this.getRecordsFont());		
		int maxLength;
		if (fm.stringWidth(fHeader) > fmR.stringWidth(rValue))
			maxLength = fm.stringWidth(fHeader);
		else
			maxLength = fmR.stringWidth(rValue);
		
		int maxHeight = fm.getHeight();
		int maxAscent = fm.getMaxAscent();
		int maxDescent = fm.getMaxDescent();
		int maxHeightR = fmR.getHeight();
		int maxAscentR = fmR.getMaxAscent();
		int maxDescentR = fmR.getMaxDescent();
		
		if (this.getHeaderFillInvisible()!=true) {
			g.setColor(this.getHeaderFill());
			g.fillRect(xOff-4, yOff, maxLength+10, maxHeight + 10);
		}
		if (this.getRecordsFillInvisible()!=true) {
			g.setColor(this.getRecordsFill());		
			g.fillRect(xOff-4, yOff + 10 + maxHeight, maxLength+10, (10+maxHeightR) * 2);
		}
		if(this.getHeaderColorInvisible()!=true) {
			g.setColor(this.getHeaderColor());
			g.setFont(this.getHeaderFont());
			g.drawString(fHeader, xOff, yOff + 5 + maxAscent);
		}
		if (this.getRecordsColorInvisible()!=true) {		
			g.setColor(this.getRecordsColor());
			g.setFont(this.getRecordsFont());
			g.drawString(rValue, yOff, yOff + 15 + maxHeight + maxAscentR);
			g.drawString(rValue, xOff, yOff + 25 + maxHeight + maxHeightR + maxAscentR);
		}
		if (this.getHorHeaderLinesColorInvisible()!=true) {	
			g.setColor(this.getHorHeaderLinesColor());
			g.drawLine(xOff - 5, yOff, xOff + 5 + maxLength, yOff);
			g.drawLine(xOff - 5, yOff + 10 + maxHeight, xOff + 5 + maxLength, yOff + 10 + maxHeight);
		}
		if (this.getVerHeaderLinesColorInvisible()!=true) {
			g.setColor(this.getVerHeaderLinesColor());
			g.drawLine(xOff - 5, yOff, xOff - 5, yOff + 10 + maxHeight);
			g.drawLine(xOff + 5 + maxLength, yOff, xOff + 5 + maxLength, yOff + 10 + maxHeight);				
		}
		if (this.getHorRecordsLinesColorInvisible()!=true) {			
			g.setColor(this.getHorRecordsLinesColor());
			g.drawLine(xOff - 5, yOff + 10 + maxHeight, xOff + 5 + maxLength, yOff + 10 + maxHeight);
			g.drawLine(xOff - 5, yOff + 20 + maxHeight + maxHeightR, xOff + 5 + maxLength, yOff + 20 + maxHeight + maxHeightR);
			// Three horizontal lines bound the two sample rows: one at the top, one between them
			// and one at the bottom.
			g.drawLine(xOff - 5, yOff + 10 + maxHeight + (10+maxHeightR) * 2, xOff + 5 + maxLength, yOff + 10 + maxHeight + (10+maxHeightR) * 2);
		}
		if (this.getVerRecordsLinesColorInvisible()!=true) {
			g.setColor(this.getVerRecordsLinesColor());
			g.drawLine(xOff - 5, yOff + 10 + maxHeight, xOff - 5, yOff + 10 + maxHeight + (10+maxHeightR) * 2);
			g.drawLine(xOff + 5 + maxLength, yOff + 10 + maxHeight, xOff + 5 + maxLength, yOff + 10 + maxHeight + (10+maxHeightR) * 2);				
			// As in drawLineModeReport, the bottom border is repeated in the vertical-lines
			// colour.
			g.drawLine(xOff - 5, yOff + 10 + maxHeight + (10+maxHeightR) * 2, xOff + 5 + maxLength, yOff + 10 + maxHeight + (10+maxHeightR) * 2);
		}
		g.dispose();
	}
}
