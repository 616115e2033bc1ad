package nrio.reports;

import java.awt.Canvas;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Toolkit;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.Date;

import netrexx.lang.Rexx;

/**
 * Draws one report page from PageSettings and bound page-size properties. pageWidth and pageHeight
 * follow pageSize only when it is set through setPageSize.
 */
public class PageLayout extends Canvas
{

	protected transient PropertyChangeSupport propertyChange = new PropertyChangeSupport(this);

	PageSettings fieldGeneralSettings = null;

	Dimension fieldPageSize = null;

	int fieldPageWidth = 0;

	int fieldPageHeight = 0;

	int fieldNumOfPages = 0;

/**
 * Adds a listener to be notified of property changes.
 *
 * @param listener  listener to be added
 */
	public synchronized void addPropertyChangeListener(PropertyChangeListener listener)
	{
		propertyChange.addPropertyChangeListener(listener);
	}

/*Draws a page.
The page is filled with the bg color.
The $p, $t and $d substitutions are made and the header and footer are printed.
The image is loaded and drawn according to its alignment
(1 = scaled and centred, 0 = scaled and centred on the page, 2 = tiled).
*/
    public void drawPage( Graphics g, int pageNumber )
    {
        //header and footer variables
        Rexx page = new Rexx("$p" );
        Rexx pages = new Rexx("$t" );
        Rexx date = new Rexx("$d" );
        Rexx PAGE = new Rexx("$P" );
        Rexx PAGES = new Rexx("$T" );
        Rexx DATE = new Rexx("$D" );
		g.getClipBounds();
		float ratio1 = 1, xOffset = 0, yOffset = 0;

		MediaTracker mt= new MediaTracker(this);
		int t = getGeneralSettings().getTopMargin();
		int b = getGeneralSettings().getBottomMargin();
		int l = getGeneralSettings().getLeftMargin();
		int ri = getGeneralSettings().getRightMargin();
        FontMetrics fm;
        Rexx temp;
        String tString;
        int fw,offset;
        g.setColor( getGeneralSettings().getPageBG() );
        // Only the area inside the margins is filled. Margins keep whatever g already holds.
        g.fillRect( l, t, getPageWidth()-l-ri, getPageHeight()-t-b );
		if(getGeneralSettings().getHeaderText().length()>0)
        {
            g.setColor(getGeneralSettings().getHeaderBG());
            g.setFont(getGeneralSettings().getHeaderFont());
            fm=g.getFontMetrics();

            temp=new Rexx(getGeneralSettings().getHeaderText());
            // Tokens are case sensitive, so lower and upper case forms are replaced separately
            // with the same values. The date uses Date.toString and is read again for each
            // replacement.
            temp=temp.changestr(pages,new Rexx(getNumOfPages()));
            temp=temp.changestr(page,new Rexx(pageNumber));
            temp=temp.changestr(date,new Rexx((new Date()).toString()));
            temp=temp.changestr(PAGES,new Rexx(getNumOfPages()));
            temp=temp.changestr(PAGE,new Rexx(pageNumber));
            temp=temp.changestr(DATE,new Rexx((new Date()).toString()));
            tString=temp.toString();
            fw=fm.stringWidth(tString);
            g.fillRect( l, t, getPageWidth()-l-ri, getGeneralSettings().getHeaderHeight() );
            g.setColor(getGeneralSettings().getHeaderFG());
            // 1 is left aligned and 0 is right aligned, each 5 pixels in from the margin. Any
            // other value centres the text. For example, width 600, margins 50 and text 100 gives
            // 250/2... that is, 500/2-50+50=250.
            if(getGeneralSettings().getHeaderAlign()==1)
                offset=l+5;
            else if(getGeneralSettings().getHeaderAlign()==0)
                offset=getPageWidth()-ri-5-fw;
            else{
                offset=(getPageWidth()-ri-l)/2 - fw/2 + l;
            }
            // The baseline sits 10 pixels above the bottom of the header band.
            g.drawString(tString, offset, t-10+getGeneralSettings().getHeaderHeight() );
		}
        if(getGeneralSettings().getFooterText().length()>0)
        {
            g.setColor(getGeneralSettings().getFooterBG());
            g.setFont(getGeneralSettings().getFooterFont());
            fm=g.getFontMetrics();
            temp=new Rexx(getGeneralSettings().getFooterText());
            temp=temp.changestr(pages,new Rexx(getNumOfPages()));
            temp=temp.changestr(page,new Rexx(pageNumber));
            temp=temp.changestr(date,new Rexx((new Date()).toString()));
            temp=temp.changestr(PAGES,new Rexx(getNumOfPages()));
            temp=temp.changestr(PAGE,new Rexx(pageNumber));
            temp=temp.changestr(DATE,new Rexx((new Date()).toString()));
            tString=temp.toString();
            fw=fm.stringWidth(tString);
            // The footer band ends at the bottom margin, and its text baseline is 10 pixels above
            // that margin.
            g.fillRect( l, getPageHeight()-b-getGeneralSettings().getFooterHeight(), getPageWidth()-l-ri, getGeneralSettings().getFooterHeight() );
            g.setColor(getGeneralSettings().getFooterFG());
            if(getGeneralSettings().getFooterAlign()==1)
                offset=l+5;
            else if(getGeneralSettings().getFooterAlign()==0)
                offset=getPageWidth()-ri-5-fw;
            else{
                offset=(getPageWidth()-ri-l)/2 - fw/2 + l;
            }
            g.drawString(tString, offset, getPageHeight()-b-10);
		}
		if( getGeneralSettings().getImagePath().length() != 0)
		{
			Image im = Toolkit.getDefaultToolkit().getImage(getGeneralSettings().getImagePath());
			mt.addImage( im, 1 );
			try
			{
				// If interrupted, the image is not drawn. Otherwise isErrorID decides whether the
				// image is drawn at all.
				mt.waitForID( 1 );
			}
			catch (InterruptedException e)
			{
				Thread.currentThread().interrupt();
				return;
			}
			if( !mt.isErrorID( 1 ) )
			{
			    float width = im.getWidth( null );
			    float height = im.getHeight( null );
			    float newImageWidth, newImageHeight;
			    // For any alignment except 1, the target box is the natural size clamped to the
			    // area between header and footer. The image is never enlarged. Alignment 1 always
			    // fills that area.
			    if(getGeneralSettings().getImageAlign()!=1)
			    {
			        newImageWidth = width;
			        if( newImageWidth > getPageWidth()-l-ri )
			            newImageWidth = getPageWidth()-l-ri;
			        newImageHeight = height;
					if( newImageHeight > getPageHeight()-t-b-getGeneralSettings().getHeaderHeight()-getGeneralSettings().getFooterHeight() )
						newImageHeight = getPageHeight()-t-b-getGeneralSettings().getHeaderHeight()-getGeneralSettings().getFooterHeight();
			    }
			    else{
		            newImageWidth = getPageWidth()-l-ri;
			        newImageHeight = getPageHeight()-t-b-getGeneralSettings().getHeaderHeight()-getGeneralSettings().getFooterHeight();
			    }

			    float ratio2;
			    if(getGeneralSettings().getImageAlign()==1)
			    {
			        // The smaller ratio keeps the aspect ratio. For example, a 200x100 image in a
			        // 400x400 box gives ratios 2 and 4, so it is drawn 400x200 with yOffset 100.
			        ratio1=newImageWidth/width;
			        ratio2=newImageHeight/height;
			        if(ratio2<ratio1) ratio1=ratio2;
			        if (width*ratio1<=newImageWidth)
			            xOffset=(newImageWidth-width*ratio1)/2;
			        else xOffset=0;
			        if (height*ratio1<=newImageHeight)
			            yOffset=(newImageHeight-height*ratio1)/2;
			        else yOffset=0;
			        xOffset+=l;
			        yOffset+=t+getGeneralSettings().getHeaderHeight();
					// Width and height are one pixel short of the scaled size. When the image is
					// drawn larger than its natural size, this can leave a one-pixel page
					// background strip on the right and bottom.
					g.drawImage( im, (int) xOffset, (int) yOffset,(int) (width*ratio1)-1,(int) (height*ratio1)-1,getGeneralSettings().getPageBG(), null );
			    }
			    if(getGeneralSettings().getImageAlign()==0)
			    {
			        ratio1=newImageWidth/width;
			        ratio2=newImageHeight/height;
			        if(ratio2<ratio1) ratio1=ratio2;
			        // This centres within the whole content area, not the clamped box. For
			        // example, an 800x300 image on a 500-wide area becomes 500 wide, so xOffset is
			        // 250-250=0 before the margin is added.
			        if (width*ratio1<=newImageWidth)
			            xOffset=(getPageWidth()-l-ri)/2-(width*ratio1)/2;
			        else xOffset=0;
			        if (height*ratio1<=newImageHeight)
			            yOffset=(getPageHeight()-t-b-getGeneralSettings().getHeaderHeight()-getGeneralSettings().getFooterHeight())/2-(height*ratio1)/2;
			        else yOffset=0;
			        xOffset+=l;
			        yOffset+=t+getGeneralSettings().getHeaderHeight();
					g.drawImage( im, (int) xOffset, (int) yOffset,(int) (width*ratio1)-1,(int) (height*ratio1)-1,getGeneralSettings().getPageBG(), null );
			    }
			    if(getGeneralSettings().getImageAlign()==2)
			    {
			        ratio1=newImageWidth/width;
			        ratio2=newImageHeight/height;
			        if(ratio2<ratio1) ratio1=ratio2;
			        newImageWidth=width*ratio1;
			        newImageHeight=height*ratio1;
			        xOffset=l;
			        yOffset=t+getGeneralSettings().getHeaderHeight();
                    int totPWidth = getPageWidth()-l-ri;
			        int totPHeight = getPageHeight()-t-b-getGeneralSettings().getHeaderHeight()-getGeneralSettings().getFooterHeight();
                    // The clip keeps partly shown edge tiles inside the content area. It is
                    // intersected with any existing clip and stays on g after this method returns.
                    g.clipRect(l,t+getGeneralSettings().getHeaderHeight(),totPWidth,totPHeight);
			        // Tiles start at the content area's top-left and repeat until one starts
			        // beyond the area.
			        for(int i=0; i*(width*ratio1) < totPWidth; i++)
			            for(int j=0; j*(height*ratio1) < totPHeight; j++)
							g.drawImage(im,(int) (xOffset+i*(width*ratio1)), (int)(yOffset+j*(height*ratio1)),(int) (width*ratio1), (int) (height*ratio1),getGeneralSettings().getPageBG(), null);
			    }
			}
		}
    }

/**
 * Draw the page
 */
    public void drawPage( Graphics g, int pageNumber, PageSettings genSettings )
    {
        // Replaces this layout's settings, firing a change event, so they persist for later
        // two-argument calls.
        setGeneralSettings(genSettings);
        drawPage( g, pageNumber );
    }

/**
 * Support for reporting property changes that the generated JavaBeans property is not bound.
 *
 * @param propertyName  property name
 * @param oldValue object object
 * @param newValue object object
 */
	public void firePropertyChange(String propertyName, Object oldValue, Object newValue)
	{
		propertyChange.firePropertyChange(propertyName, oldValue, newValue);
	}

/**
 * Returns the settings of the general attributes of a page.
 *
 * @return generalSettings property
 */
	public PageSettings getGeneralSettings()
	{
		// Created lazily. If construction throws, this returns null and tries again on the next
		// call.
		if(fieldGeneralSettings == null)
		{
			try
			{
				fieldGeneralSettings = new PageSettings();
			}
			catch(Throwable exception)
			{
				System.err.println("Exception creating generalSettings property.");
			}
		}
		return fieldGeneralSettings;
	}

/**
 * Returns the total number of pages printed.
 *
 * @return numOfPages property
 */
	public int getNumOfPages()
	{
		return fieldNumOfPages;
	}

/**
 * Returns the page height.
 *
 * @return pageHeight property
 */
	public int getPageHeight()
	{
		return fieldPageHeight;
	}

/**
 * Returns the page size.
 *
 * @return pageSize property
 */
	public Dimension getPageSize()
	{
		if(fieldPageSize == null)
		{
			try
			{
				fieldPageSize = new Dimension();
			}
			catch(Throwable exception)
			{
				System.err.println("Exception creating pageSize property.");
			}
		}
		return fieldPageSize;
	}

/**
 * Returns the page width.
 *
 * @return pageWidth property
 */
	public int getPageWidth()
	{
		return fieldPageWidth;
	}

/**
 * Removes a listener from reporting property changes.
 *
 * @param listener  listener to be removed
 */
	public synchronized void removePropertyChangeListener(PropertyChangeListener listener)
	{
		propertyChange.removePropertyChangeListener(listener);
	}

/**
 * Changes the settings of the general attributes of a page.
 *
 * @param newGeneralSettings  generalSettings property
 */
	public void setGeneralSettings(PageSettings newGeneralSettings)
	{
		PageSettings oldGeneralSettings = fieldGeneralSettings;
		fieldGeneralSettings = newGeneralSettings;
		firePropertyChange("generalSettings", oldGeneralSettings, newGeneralSettings);
	}

/**
 * Changes the total number of pages to be printed.
 *
 * @param newNumOfPages  numOfPages property
 */
	public void setNumOfPages(int newNumOfPages)
	{
		int oldNumOfPages = fieldNumOfPages;
		fieldNumOfPages = newNumOfPages;
		firePropertyChange("numOfPages", new Integer(oldNumOfPages), new Integer(newNumOfPages));
	}

/**
 * Changes the page height.
 *
 * @param newPageHeight  pageHeight property
 */
	public void setPageHeight(int newPageHeight)
	{
		int oldPageHeight = fieldPageHeight;
		fieldPageHeight = newPageHeight;
		firePropertyChange("pageHeight", new Integer(oldPageHeight), new Integer(newPageHeight));
	}

/**
 * Changes the page size.
 *
 * @param newPageSize  pageSize property
 */
	public void setPageSize(Dimension newPageSize)
	{
		Dimension oldPageSize = fieldPageSize;
		fieldPageSize = newPageSize;
		firePropertyChange("pageSize", oldPageSize, newPageSize);
		// newPageSize must not be null. The field and the pageSize event are already updated
		// before its width is read. Width and height then fire their own events.
		setPageWidth(newPageSize.width);
		setPageHeight(newPageSize.height);
	}

/**
 * Changes the page width.
 *
 * @param newPageWidth  pageWidth property
 */
	public void setPageWidth(int newPageWidth)
	{
		int oldPageWidth = fieldPageWidth;
		fieldPageWidth = newPageWidth;
		firePropertyChange("pageWidth", new Integer(oldPageWidth), new Integer(newPageWidth));
	}
}
