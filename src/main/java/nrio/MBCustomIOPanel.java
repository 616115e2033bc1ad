package nrio;

import com.magelang.tabsplitter.TabSplitter;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Insets;
import java.awt.MediaTracker;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import netrexx.lang.Rexx;
import netrexx.lang.RexxIO;
import netrexx.lang.RexxParse;

/**
 * <p>
 * MBCustomIOPanel is a component of the MaxBase package.<br>
 * It creates a panel of pages in a TabSplitter component, in which the user of a custom VFD layout arranges his forms.
 * </p>
 * <p>
 * Do not use it as a stand-alone component.<br>
 * The best way to use it is in combination with MaxBase.<br>
 * </p>
 **/

public class MBCustomIOPanel extends Panel implements AMInterface, ActionListener {
    /** the page separator, for use when creating an init string. */
    private static final Rexx PAGE_SEPARATOR = Rexx.toRexx("|||");
    /** a Rexx object with one space in it; used in the getInitString() method. */
    private static final Rexx SPACE = new Rexx(' ');
    /** a Rexx object with a bar in it; used in the getInitString() method. */
    private static final Rexx BAR = new Rexx('|');
    /** the number three; used in the getInitString() method. */
    private static final Rexx THREE = new Rexx(3);
    /** an empty Rexx object. */
    private static final Rexx EMPTY = Rexx.toRexx("");
    /** the template with which a whole list of pages can be parsed into its pages. */
    private static final char[] PAGE_LIST_TEMPLATE = {'\002', '\003', '|', '|', '|', '\n', '\001', '\000', '\002', '\003', '|', '|', '|', '\n', '\001', '\001', '\001', '\n', '\001', '\002', '\000'};
    /** the template with which a page can be parsed into its four parts. */
    private static final char[] PAGE_TEMPLATE = {'\002', '\003', '|', '|', '|', '\n', '\001', '\000', '\002', '\001', '|', '\n', '\001', '\001', '\002', '\001', '|', '\n', '\001', '\002', '\001', '\n', '\001', '\003', '\000'};
    /** the template with which the size string can be parsed into its two parts. */
    private static final char[] SIZE_TEMPLATE = {'\001', '\n', '\002', '\000', '\001', '\000'};
    /** the template with which the color string can be parsed into its three parts. */
    private static final char[] COLOR_TEMPLATE = {'\001', '\n', '\003', '\000', '\001', '\002', '\000'};
    /** a Rexx object with a one in it. */
    private static final Rexx ONE = new Rexx(1);
    // the MaxBase IO panel modes
    public static final int LAYOUTEDIT = 0;
    public static final int PROPSEDIT = 1;
    public static final int DATAEDIT = 2;
    public static final int DATAINPUT = 3;
    public static final int VIEW = 4;
    /**
     * The background color of the panel.
     * Defaults to white.
     * @see #setBackground
     * @see #getBackground
     **/
    private Color bgc = Color.white;
    /**
     * The foreground color of the panel.
     * Defaults to black.
     * @see #setForeground
     * @see #getForeground
     **/
    private Color fgc = Color.black;
    /**
     * A list of each page's MBIOPanel.
     * As the number of pages cannot be determined yet, the array has room for
     * 40 MBIOPanel objects.
     **/
    private MBIOPanel[] mpan = new MBIOPanel[40];
    /**
     * The amount of tabs in the TabSplitter object.
     **/
    private int tabs;
    /**
     * The current mode in which the panel operates.
     * @see #PROPSEDIT
     * @see #LAYOUTEDIT
     * @see #DATAEDIT
     * @see #DATAINPUT
     * @see #VIEW
     **/
    private int mode = DATAINPUT;
    /**
     * The number of fields in the database associated with this panel.
     **/
    // initialized in a couple of record methods
    private int fields;
    /**
     * The currently displayed record in a String array.
     **/
    private String[][] sRecords;
    /**
     * Totals of the TabSplitter's left plus right and top plus bottom insets.
     */
    private int tsinx,
             tsiny;
    private Dimension formSize = new Dimension(0, 0);
    /**
     * The calling VFD object of this MBCustomIOPanel.
     **/
    private VFD vfdcaller = null;
    /**
     * The TabSplitter object in which the user manages his pages.
     **/
    public TabSplitter tsplit;


    public MBCustomIOPanel(MaxBase base, LPInterface lpi, String pages, int mode) {

        // Mode must be set before setupTS(), because addPage() hands this.mode to every page it
        // creates.
        this.mode = mode;

        // create TabSplitter
        setupTS(pages, base, lpi);
        setLocation(0, 0);
        setLayout(new BorderLayout());
        add(tsplit, "Center");
        // Insets are measured once, after the TabSplitter is added; setSize() uses these totals to
        // grow the panel around the form.
        tsinx = tsplit.getInsets().left + tsplit.getInsets().right;
        tsiny = tsplit.getInsets().top + tsplit.getInsets().bottom;
        setSize(formSize);

        return;
    }


    /**
     * Returns the form's Dimension.
     * @return The form size of this panel.
     **/
    public Dimension getSize() {
        // This returns the stored formSize object itself, not the panel's outer size with insets,
        // so a caller that changes its fields changes formSize.
        return formSize;
    }


    /**
     * Sets the size of the panel (not pages).
     * @param formSize The form size; the TabSplitter insets are added to it.
     **/
    public void setSize(Dimension formSize) {
        // The panel is enlarged by the inset totals so the form area inside the TabSplitter equals
        // formSize; e.g. a 400x300 form with 4-pixel insets on every side gives a 408x308 panel.
        super.setSize(formSize.width + tsinx, formSize.height + tsiny);
        this.formSize = formSize;
        validate();
        return;
    }


    /**
     * Returns this panel's preffered size.
     * @return The preffered size of this panel.
     **/
    public Dimension getPreferredSize() {
        // the form size plus the TabSplitter insets, as setSize() sizes the panel
        return new Dimension(getSize().width + tsinx, getSize().height + tsiny);
    }


    /**
     * Sets database information to this object.
     * @param info The database information, as it is read in from the database.
     **/
    public void setDBInfo(String[][] info) {
        int i;
        for (i = 1; i <= tabs; i++)
           mpan[i - 1].setDBInfo(info);
        return;
    }


    /** Gets the background color of this panel. */
    public Color getBackground() {
        return bgc;
    }


    /** Sets the basic background color of this panel. */
    public void setBackground(Color bgc) {
        int i;
        // the back- & foreground colors are held in this panel
        this.bgc = bgc;
        // set the background color of the objects within this panel as well
        tsplit.setBackground(bgc);
        for (i = 1; i <= tabs; i++)
            mpan[i - 1].setBackground(bgc);
        return;
    }


    /** Aligns the selected components to the left. */
    public void selectedAlignLeft() {
        // getSelectedTabNum() is zero-based and used directly as the mpan index, while the loops
        // over tabs count from 1 and subtract one.
        mpan[tsplit.getSelectedTabNum()].selectedAlignLeft();
        return;
    }


    /** Aligns the selected components to the right. */
    public void selectedAlignRight() {
        mpan[tsplit.getSelectedTabNum()].selectedAlignRight();
        return;
    }


    /** Aligns the selected components to the top. */
    public void selectedAlignTop() {
        mpan[tsplit.getSelectedTabNum()].selectedAlignTop();
        return;
    }


    /** Aligns the selected components to the bottom. */
    public void selectedAlignBottom() {
        mpan[tsplit.getSelectedTabNum()].selectedAlignBottom();
        return;
    }


    /** Centers the selected components horizontally. */
    public void selectedCenterHorizontally() {
        mpan[tsplit.getSelectedTabNum()].selectedCenterHorizontally();
        return;
    }


    /** Centers the selected components vertically. */
    public void selectedCenterVertically() {
        mpan[tsplit.getSelectedTabNum()].selectedCenterVertically();
        return;
    }


    /** Fits the selected components horizontally. */
    public void selectedFitHorizontally() {
        mpan[tsplit.getSelectedTabNum()].selectedFitHorizontally();
        return;
    }


    /** Fits the selected components vertically. */
    public void selectedFitVertically() {
        mpan[tsplit.getSelectedTabNum()].selectedFitVertically();
        return;
    }


    /** Fits the selected components horizontally & vertically. */
    public void selectedFitHorVer() {
        mpan[tsplit.getSelectedTabNum()].selectedFitHorVer();
        return;
    }


    /** Selects all components on the current page. */
    public void selectAllComponents() {
        mpan[tsplit.getSelectedTabNum()].selectAllComponents();
        return;
    }


    /** Deselects all components on the current page. */
    public void deselectAllComponents() {
        mpan[tsplit.getSelectedTabNum()].deselectAllComponents();
        return;
    }


    /**
     * Checks if there are any components on the current page selected.
     * @return <b>true</b> if one or more components are selected; <b>false</b> if none are selected.
     **/
    public boolean isAComponentSelected() {
        return mpan[tsplit.getSelectedTabNum()].isAComponentSelected();
    }


    /**
     * Returns the current page's selected component's field name from the database this panel is associated with.
     * @return The VFD component's field name.
     * @see #setSelectedComponentField(String field)
     **/
    public String getSelectedComponentField() {

        return mpan[tsplit.getSelectedTabNum()].getSelectedComponentField();
    }


    /**
     * Returns the selected component's help string.
     * @return The VFD component's help string.
     **/
    public String getSelectedComponentHelp() {
        return mpan[tsplit.getSelectedTabNum()].getSelectedComponentHelp();
    }


    /**
     * Sets the current page's selected component's field name.
     * @param field The field name for the selected component.
     * @see #getSelectedComponentField()
     **/
    public void setSelectedComponentField(String field) {
        mpan[tsplit.getSelectedTabNum()].setSelectedComponentField(field);
        return;
    }


    /**
     * Pastes VFDComponents in the current page's components list.
     * @param buf The VFDComponents to be added, as a string.
     **/
    public void pasteComponents(String buf) {
        mpan[tsplit.getSelectedTabNum()].pasteComponents(buf);
        return;
    }


    /**
     * Cuts all selected VFDComponents from the current page's components list.
     * @return The selected components.
     **/
    public String cutSelectedComponents() {
        return mpan[tsplit.getSelectedTabNum()].cutSelectedComponents();
    }


    /**
     * Copies the selected VFDComponents in the current page's components list and returns them.
     * @return The selected components.
     **/
    public String copySelectedComponents() {
        return mpan[tsplit.getSelectedTabNum()].copySelectedComponents();
    }


    /**
     * Deletes the selected VFDComponents from the current page's components list.
     **/
    public void deleteSelectedComponents() {
        mpan[tsplit.getSelectedTabNum()].deleteSelectedComponents();
        return;
    }


    /** Allows to customize a VFDComponent's properties. */
    public void customizeSelectedComponentProps() {
        mpan[tsplit.getSelectedTabNum()].customizeSelectedComponentProps();
        return;
    }


    /** Sets the current showing page's background color. */
    public void setCurrentBackground(Color color) {
        // set the color
        mpan[tsplit.getSelectedTabNum()].setBackground(color);
        return;
    }


    /** Sets the current showing page's foreground color. */
    public void setCurrentForeground(Color color) {
        // set the color
        mpan[tsplit.getSelectedTabNum()].setForeground(color);
        return;
    }


    /**
     * Returns the current selected page's background color.
     * @return The current selected page's background color.
     **/
    public Color getCurrentBackground() {
        return mpan[tsplit.getSelectedTabNum()].getBackground();
    }


    /**
     * Returns the current selected page's foreground color.
     * @return The current selected page's foreground color.
     **/
    public Color getCurrentForeground() {
        return mpan[tsplit.getSelectedTabNum()].getForeground();
    }


    /** Gets the foreground color of this panel. */
    public Color getForeground() {
       return fgc;
    }


    /**
     * Gets all components on all pages.
     * @return The components, one array per page.
     **/
    public MBIOComponent[][] getAllComponents() {
        int i;
        // The inner one-element arrays are placeholders, each replaced by the array the page
        // returns.
        MBIOComponent[][] mar = new MBIOComponent[tabs][1];
        for (i = 1; i <= tabs; i++)
            mar[i - 1] = mpan[i - 1].getAllComponents();
        return mar;
    }


    /**
     * Called when the panel will be discarded.
     * Shuts down all pages.
     **/
    public void shutDown(int mode) {
        int i;
        for (i = 1; i <= tabs; i++)
            mpan[i - 1].shutDown(mode);
        return;
    }


    /** Sets the foreground color of all pages & this panel. */
    public void setForeground(Color color) {
        int i;
        fgc = color;
        // set the new foreground color
        tsplit.setForeground(fgc);
        for (i = 1; i <= tabs; i++)
            mpan[i - 1].setForeground(fgc);
        return;
    }


    /**
     * Sets the font of the whole panel, including all non-current pages.
     * @param font The font with changed properties.
     **/
    public void setFont(Font font) {
        int i;
        tsplit.setFont(font);
        for (i = 1; i <= tabs; i++)
            mpan[i - 1].setFont(font);
        return;
    }


    /** Sets the current showing page's font. */
    public void setCurrentFont(Font font) {
        mpan[tsplit.getSelectedTabNum()].setFont(font);
        return;
    }


    /**
     * Gets the font of the current showing page.
     * @return The page's font.
     **/
    public Font getCurrentFont() {
        return mpan[tsplit.getSelectedTabNum()].getFont();
    }


    /**
     * Sets the current showing page's image.
     * @see #getCurrentImage()
     **/
    public void setCurrentImage(String image, boolean keepImageRatio) {
        // set the image
        mpan[tsplit.getSelectedTabNum()].setImage(image, keepImageRatio);
        return;
    }


    /**
     * Gets the current showing page's image.
     * @see #setCurrentImage(String, boolean)
     **/
    public String getCurrentImage() {
        return mpan[tsplit.getSelectedTabNum()].getImage();
    }


    /**
     * Returns whether or not the current selected page's image must keep its respective ratio.
     * @see #setCurrentImage(String, boolean)
     **/
    public boolean getCurrentImagePreserveRatio() {
        return mpan[tsplit.getSelectedTabNum()].getImagePreserveRatio();
    }


    /**
     * Draws any given page to the specified Graphics object.
     * The page is also resized when needed.
     * @param page The page to be drawn.
     * @param g The Graphics object on which to draw on.
     * @param imageSize The new image size, if needed.
     **/
    public void drawPage(int page, Graphics g, Dimension imageSize) {
        Insets insets;
        Image im;

        // create a frame to temporarily add the TabSplitter to
        Frame f = new Frame("Drawing Page " + page + "..");
        insets = tsplit.getInsets();
        f.setSize(getSize().width + insets.left + insets.right, getSize().height + insets.top + insets.bottom);
        // create the frame
        f.setLayout(new BorderLayout());
        // set it's correct colors
        f.setBackground(bgc);
        f.setForeground(fgc);
        // place the panel we wish to draw at the origin
        mpan[page - 1].setLocation(0, 0);
        // add the TabSplitter to the frame
        f.add(tsplit, "Center");
        // and show the wanted page
        tsplit.show(page - 1);
        // set correct colors again
        tsplit.setBackground(bgc);
        tsplit.setForeground(fgc);
        mpan[page - 1].setBackground(bgc);
        mpan[page - 1].setForeground(fgc);

        // show the frame on screen
        f.setVisible(true);
        // The frame is shown and validated so the page has a native peer; createImage() returns
        // null for a component that is not displayable.
        f.validate();
        // repaint it; otherwise we won't have an Image to draw on
        f.repaint();

        // create a new image
        im = mpan[page - 1].createImage(getSize().width, getSize().height);
        // define the Graphics object for it
        Graphics g2 = im.getGraphics();
        // print the panel
        mpan[page - 1].update(g2);
        mpan[page - 1].printAll(g2);

        // Scaling happens only when the requested size differs from formSize in either dimension.
        if ((imageSize.width != formSize.width) | (imageSize.height != formSize.height)) {
            // a different size is needed; therefor we have to resize the image to that size
            im = im.getScaledInstance(imageSize.width, imageSize.height, java.awt.Image.SCALE_SMOOTH);
            // wait until it is entirely created
            try {
                // getScaledInstance() produces its pixels asynchronously, so the tracker blocks
                // until the scaled image is complete before it is drawn.
                MediaTracker mt = new MediaTracker(tsplit);
                mt.addImage(im, 1);
                mt.waitForID(1);
            } catch (InterruptedException error) {
                // After an interrupt only a message is printed, and the possibly incomplete image
                // is still drawn.
                RexxIO.Say("Error while printing page " + page);
            }
        }

        // now we can draw it on the passed Graphics object
        g.drawImage(im, 0, 0, null);

        // we don't need the frame any longer; dispose it
        f.dispose();
        // put the TabSplitter back into this panel
        add(tsplit, "Center");
        validate();

        return;
    }


    /**
     * Get a page's init string, a specially formatted string which contains the page's VFDComponents.
     * @return The page's init string; <b>null</b> if the page is out of range.
     **/
    // Format: [title]|||[width] [height]|[tab red] [tab green] [tab blue]|[page data], as addPage reads it
    public String getPageInitString(int page) {
        String tabstring = "";
        // see if input values are within usable range
        if (((page <= tabs ? 0 : 1) | (page >= 1 ? 0 : 1)) != 0) return null;
        // get wanted ones
        Color bgc = tsplit.getTabColors(page - 1);

        // title of the page
        tabstring = tabstring + tsplit.getTabText(page - 1) + "|||" + formSize.width + " " + formSize.height + "|";
        // tab color
        tabstring = tabstring + bgc.getRed() + " " + bgc.getGreen() + " " + bgc.getBlue() + "|";
        // add the contents of the page
        tabstring = tabstring + mpan[page - 1].getInitString();

        // return the string
        return tabstring;
    }


    /**
     * Get a page's init string, a specially formatted string which contains the page's VFDComponents.
     * @param pagen The name of the page whose initstring to get.
     * @return The page's init string; <b>null</b> if no page has that name.
     **/
    public String getPageInitString(String pagen) {
        int i;
        int page = -1;
        for (i = 1; i <= tabs; i++)
            if (Rexx.toRexx(tsplit.getTabText(i - 1)).OpEq(null, Rexx.toRexx(pagen))) {
                // found it
                page = i;
                break;
            }
        // if it has not been found, then return nothing
        if (page == -1) return null;

        return getPageInitString(page);
    }


    /**
     * Get the panel's init string, a specially formatted string which contains the panel's VFDComponents.
     * @return The panel's init string.
     **/
    // Format per page: [title]|||[width] [height]|[tab r] [tab g] [tab b]|[page data]; pages are separated by |||
    public String getInitString() {
        int i;
        Color bgc = null;
        // Each page appends PAGE_SEPARATOR, and left() then drops the final three characters; two
        // pages give "A|||400 300|r g b|dataA|||B|||400 300|r g b|dataB".
        Rexx initString = Rexx.toRexx("");

        // for each page we need to add the following:
        for (i = 1; i <= tabs; i++) {
            // get the proper tab color
            bgc = tsplit.getTabColors(i - 1);
            // title, width and height, tab color and page data
            initString = initString.OpCc(null, Rexx.toRexx(tsplit.getTabText(i - 1))).OpCc(null, PAGE_SEPARATOR).OpCc(null, new Rexx(formSize.width)).OpCc(null, SPACE).OpCc(null, new Rexx(formSize.height)).OpCc(null, BAR).OpCc(null, new Rexx(bgc.getRed())).OpCc(null, SPACE).OpCc(null, new Rexx(bgc.getGreen())).OpCc(null, SPACE).OpCc(null, new Rexx(bgc.getBlue())).OpCc(null,  BAR).OpCc(null, Rexx.toRexx(mpan[i - 1].getInitString())).OpCc(null,  PAGE_SEPARATOR);
        }

        // remove the last separator
        initString = initString.left(initString.length().OpSub(null, THREE));
        return Rexx.toString(initString);
    }


    /**
     * Sets the current tab's tab color.
     * @see #getCurrentTabColor()
     **/
    public void setCurrentTabColor(Color color) {
        // The selected tab number is zero-based and goes straight to the TabSplitter.
        tsplit.setTabColors(tsplit.getSelectedTabNum(), color);
        return;
    }


    /**
     * Returns the current tab's tab color.
     * @see #setCurrentTabColor(Color color)
     **/
    public Color getCurrentTabColor() {
        return tsplit.getTabColors(tsplit.getSelectedTabNum());
    }


    /**
     * Returns the current tab's tab text.
     * @see #setCurrentTabText(String text)
     **/
    public String getCurrentTabText() {
        return tsplit.getTabText(tsplit.getSelectedTabNum());
    }


    /**
     * Sets the current tab's tab text.
     * @see #getCurrentTabText()
     **/
    public void setCurrentTabText(String text) {
        // set the tab text
        tsplit.setTabText(tsplit.getSelectedTabNum(), text);
        return;
    }


    /**
     * Sets the current component's basic info.
     * @param cinf The info to be set.
     * cinf[0] = Name
     * cinf[1] = Field
     * cinf[2] = Help text
     **/
    public void setCurrentComponent(String[] cinf) {
        // get the current panel's selected component, and set passed params to it
        mpan[tsplit.getSelectedTabNum()].setCurrentComponent(cinf);
        return;
    }


    /**
     * Sets a specific tab (counting from 1) to the passed color.
     **/
    public void setTabColor(int num, Color color) {
        // Num counts from 1; the TabSplitter index is num - 1.
        tsplit.setTabColors(num - 1, color);
        return;
    }


    /**
     * Sets the text of a tab (counting from 1).
     **/
    public void setTabText(int num, String text) {
        // Num counts from 1, as in setTabColor().
        tsplit.setTabText(num - 1, text);
        return;
    }


    /**
     * Removes the current showing tab.
     **/
    public void removeCurrentTab() {
        int i;
        // rindex counts the kept titles; the bound on ar.length keeps ar in range when no title
        // equals the selected one.
        int rindex = 0;
        // create a new array with tabs - 1 tabs in it
        String[] ar = new String[tabs - 1];
        // get current showing tab
        String tabt = tsplit.getSelectedName();
        // loop through all tabs
        for (i = 1; i <= tabs; i++) {
            // text
            if (rindex < ar.length && Rexx.toRexx(tabt).OpNotEq(null, Rexx.toRexx(tsplit.getTabText(i - 1)))) {
                // it is not the current one
                ar[rindex] = tsplit.getTabText(i - 1);
                rindex = rindex + 1;
            }
        }
        // OK, set the new array of names to the tab splitter
        setAllTabs(ar);
        // The count is lowered only after setAllTabs() returns, because setAllTabs() sizes its
        // snapshot arrays and runs its search over the old count of tabs.
        tabs = tabs - 1;

        return;
    }


    /**
     * Determines the tabtext of all the tabs.
     * @return An array with all tab names.
     **/
    public String[] getAllTabs() {
        return tsplit.determineTabText();
    }


    /**
     * Rebuilds the tabs so that only the named ones remain, in the given order.
     * @param tn An array with the tab names to keep.
     **/
    public void setAllTabs(String[] tn) {
        // This method never changes tabs; a caller that drops pages must lower the count itself,
        // as removeCurrentTab() does.
        int i;
        int j;

        // the current names of the tabs
        String[] in = new String[tabs];
        // Color for temporarily storing all tab colors
        Color[] tc = new Color[tabs];
        // MBIOPanel array that is created for removal of tabs
        MBIOPanel[] tmpan = new MBIOPanel[40];
        // the number of tabs kept
        int rindex = 0;

        // get all current texts
        for (i = 0; i <= tabs - 1; i++) {
            // Texts and colors are copied out before removeAll(), since the tabs can no longer be
            // read once they are removed.
            in[i] = tsplit.getTabText(i);
            // get the colors
            tc[i] = tsplit.getTabColors(i);
        }
        // remove all tabs
        tsplit.removeAll();
        // search
        for (i = 0; i <= tn.length - 1; i++) {

            // Tabs are matched by text, and the first match wins; a name in tn with no match is
            // skipped, and pages not named in tn are left out of the new mpan.
            for (j = 0; j <= tabs - 1; j++) {

                if (Rexx.toRexx(in[j]).OpEq(null, Rexx.toRexx(tn[i]))) {
                    // keep this panel
                    tmpan[rindex] = mpan[j];
                    // add a new tab/panel to the TabSplitter
                    tsplit.add(tmpan[rindex], tmpan[rindex].getName());
                    // don't forget the attributes
                    tsplit.setTabText(rindex, in[j]);
                    // also add the colors
                    tsplit.setTabColors(rindex, tc[j]);

                    // rindex is both the next free slot in tmpan and the zero-based TabSplitter
                    // index of the next kept tab, so the order of tn becomes the new tab order.
                    rindex = rindex + 1; // number of tabs kept

                    break; // get out of the inner FOR
                }
            }

        }

        // finally, set the new panel to this object
        mpan = tmpan;
        // show the first one
        tsplit.show(tmpan[0]);

        return;
    }


    /**
     * Changes the current mode of this panel and all pages.
     **/
    public void setMode(int mode) {
        int i;
        // change the current mode
        this.mode = mode;
        // This loop is zero-based, unlike the others, but covers the same pages 0 to tabs - 1.
        for (i = 0; i <= tabs - 1; i++)
            mpan[i].setMode(this.mode);
        return;
    }


    /**
     * Gets the number of tabs in this IO panel.
     * @return The amount of tabs.
     **/
    public int getNumOfPages() {
        return tabs;
    }


    /**
     * Creates and sets up the TabSplitter, then adds the passed pages.
     **/
    private void setupTS(String pages, MaxBase base, LPInterface lpi) {

        String[] tabtext = new String[1];
        Color[] tabcolors = new Color[1];

        tsplit = new TabSplitter();

        tsplit.setBackground(Color.white);
        tsplit.setFont(new Font("Dialog", Font.PLAIN, 12));
        tsplit.setName("MBIOTSplitter");

        tabtext[0] = "meow!";
        tabcolors[0] = Color.white;

        // The TabSplitter gets a one-entry text and color array before any page is added;
        // addPage() then sets each real tab's text and color by index.
        tsplit.setTabText(tabtext);
        tsplit.setTabColors(tabcolors);

        // now add any the passed pages
        addPages(pages, base, lpi);

        return;
    }


    /**
     * Adds some pages to the self; it can contain page data, or just tab text.
     * @param pages The pages to be added.
     * @see #addPage
     **/
    // Format: [title]|||[w] [h]|[r] [g] [b]|page data|||...|||[title]|||[w] [h]|[r] [g] [b]|page data
    public void addPages(String pages, MaxBase base, LPInterface lpi) {
        Rexx lines = Rexx.toRexx(pages);                         // input string
        boolean first = true;
         // The loop always runs at least once, so an empty pages string still adds one page; it
         // stops when no text remains after the last page.
         while (first || lines.OpEq(null, EMPTY) == false) {
            first = false;
            Rexx[] parts = new Rexx[3];          // individual rows, Rexx
            RexxParse.parse(lines, PAGE_LIST_TEMPLATE, parts);
            // the title
            Rexx atitle = parts[0];
            Rexx data = parts[1];
            // Lines keeps only the text after this page; title and data are joined again with
            // PAGE_SEPARATOR so addPage() gets a single page in its own format.
            lines = parts[2];

            // add this whole string as one page
            addPage(Rexx.toString(atitle.OpCc(null, PAGE_SEPARATOR).OpCc(null, data)), base, lpi);
        }//while-end

        return;
    }


    /**
     * Passes the call on to the calling VFD's unsetSticky() method, if there is one.
     * @see VFD#unsetSticky()
     **/
    public void unsetSticky() {

                // Without a VFD caller the call is ignored.
                if (vfdcaller != null) vfdcaller.unsetSticky();

                return;
    }


    /**
     * Adds another page to the self; it can contain page data, or just tab text.
     * @param pagei The page to be added.
     **/
    // Format: [title]|||[w] [h]|[r] [g] [b]|[page data]
    public void addPage(String pagei, MaxBase base, LPInterface lpi) {
        // transformation to Rexx
        Rexx page = Rexx.toRexx(pagei);
        // the title
        Rexx atitle;
        // width and height
        Rexx size;
        // tab color
        Rexx colors;
        Rexx ww,
            hh,
            rr,
            gg,
            bb;
        // init string
        Rexx init = null;

        // get the title and receive the rest
        Rexx[] parts = new Rexx[4];      // individual rows, Rexx
        // Parts come out as title, "w h" size, "r g b" tab color and the page's own init data.
        RexxParse.parse(page, PAGE_TEMPLATE, parts);
        // the title
        atitle = parts[0];
        // width and height
        size = parts[1];
        colors = parts[2];
        init = parts[3];

        // width and height
        Rexx[] sizeParts = new Rexx[2];             // individual rows, Rexx
        // Every added page calls setSize(), so the size in the last page parsed becomes the form
        // size of the whole panel.
        RexxParse.parse(size, SIZE_TEMPLATE, sizeParts);
        ww = sizeParts[0];
        hh = sizeParts[1];
        // set size
        setSize(new Dimension(ww.toint(), hh.toint()));

        // mpan has 40 slots, so a 41st page raises ArrayIndexOutOfBoundsException.
        mpan[tabs] = new MBIOPanel();
        // give the panel a name
        mpan[tabs].setName(String.valueOf(tabs));
        // Mode was stored by the constructor before setupTS() ran, so pages built while
        // constructing already get the requested mode.
        mpan[tabs].setMode(mode);
        // set the info this panel might need
        mpan[tabs].setCustpanelcaller(this);
        mpan[tabs].setLpParent(lpi);
        mpan[tabs].setMbParent(base);
        tsplit.add(mpan[tabs], mpan[tabs].getName());
        // now set those components
        mpan[tabs].setInitString(Rexx.toString(init));
        // increment the tab counter
        tabs = tabs + 1;

        // colors
        Rexx[] colorParts = new Rexx[3];              // individual rows, Rexx
        RexxParse.parse(colors, COLOR_TEMPLATE, colorParts);
        // Tabs was just incremented, and setTabColor() and setTabText() count from 1, so the new
        // page's tab is hit; for the first page mpan[0] is filled, tabs becomes 1, and
        // setTabColor(1) sets TabSplitter index 0.
        rr = colorParts[0];
        gg = colorParts[1];
        bb = colorParts[2];
        // The three color parts must be whole numbers from 0 to 255, or toint() or the Color
        // constructor fails.
        int r = rr.toint();
        int g = gg.toint();
        int b = bb.toint();
        // set the tab color
        setTabColor(tabs, new Color(r, g, b));

        setTabText(tabs, Rexx.toString(atitle));

        return;
    }


    /**
     * Repaints the images of all pages.
     **/
    public void repaintImage() {
        int i;
        // refresh all pages
        for (i = 1; i <= tabs; i++)
            mpan[i - 1].repaintImage();
        return;
    }


    /**
     * Adds a record of information to the currently showing document.
     * @param finfo The field information as it is returned from LPInterface for the associated database.
     * @param rec The currently displayed record.
     * @param cp The calling LPInterface instance, the component that enables us to communicate with the database.
     * @param mb The calling MaxBase instance, the object that enables framework communication and modification.
     **/
    public void addRecord(String[][] finfo, String[][] rec, LPInterface cp, MaxBase mb) {
        // values has one more slot than the field count so fields are indexed from 1; with
        // finfo[0][0] = "3", values has length 4 and values[1..3] come from rec[1..3][1], slot 0
        // stays null.
        int i;

        // fields is the field counter
        String[] values = new String[Rexx.toRexx(finfo[0][0]).OpAdd(null, ONE).toint()];
        // the following values are needed by the CustomIOPanel class
        sRecords = rec;
        // set the fields; exempt the field counter
        fields = Rexx.toRexx(finfo[0][0]).toint();
        // set this to the correct mode
        mode = DATAINPUT;
        // set the new information
        for (i = 1; i <= Rexx.toRexx(finfo[0][0]).toint(); i++)
            values[i] = rec[i][1];
        // loop through all pages
        for (i = 1; i <= tabs; i++) {
            // set this page's mode
            mpan[i - 1].setMode(mode);
            // set the new information to the page
            mpan[i - 1].setValues(finfo, values);
        }

        return;
    }


    /**
     * Selects a record to browse. (previous, next, end, first, etc.)
     * @param finfo The field information as it is returned from LPInterface for the associated database.
     * @param rec The currently displayed record.
     * @param cp The calling LPInterface instance, the component that enables us to communicate with the database.
     * @param mb The calling MaxBase instance, the object that enables framework communication and modification.
     **/
    public void browse(String[][] finfo, String[][] rec, LPInterface cp, MaxBase mb) {
        // Same filling as addRecord(), but every page is put into VIEW mode.
        int i;

        String[] values = new String[Rexx.toRexx(finfo[0][0]).OpAdd(null, ONE).toint()];
        // the following values are needed by the CustomIOPanel class
        sRecords = rec;
        // set the fields; exempt the field counter
        fields = Rexx.toRexx(finfo[0][0]).toint();
        // set this to the correct mode
        mode = VIEW;
        // set the new information
        for (i = 1; i <= Rexx.toRexx(finfo[0][0]).toint(); i++)
            values[i] = rec[i][1];
        // set the new information to all pages
        for (i = 1; i <= tabs; i++) {
            // set this page's mode
            mpan[i - 1].setMode(mode);
            // set the new information to the page
            mpan[i - 1].setValues(finfo, values);
        }

        return;
    }


    /**
     * Passes all common data to this panel's pages.
     * @param finfo The field information as it is returned from LPInterface for the associated database.
     * @param rec The currently displayed record.
     **/
    public void setValues(String[][] finfo, String[][] rec) {
        // Unlike addRecord(), browse() and modiRecord(), this keeps the current mode and leaves
        // sRecords and fields unchanged.
        int i;

        // fields is the field counter
        String[] values = new String[Rexx.toRexx(finfo[0][0]).OpAdd(null, ONE).toint()];
        // set the new information
        for (i = 1; i <= Rexx.toRexx(finfo[0][0]).toint(); i++)
            values[i] = rec[i][1];
        // loop through all pages
        for (i = 1; i <= tabs; i++) {
            // set this page's mode
            mpan[i - 1].setMode(mode);
            // set the new information to the page
            mpan[i - 1].setValues(finfo, values);
        }

        return;
    }


    /**
     * Sets whether this panel has changed information on it.
     * @param unsaved <b>true</b> if the panel has unsaved information on page, <b>false</b> if not.
     **/
    public void setUnsaved(boolean unsaved) {
        int i;
        // you must pass this one to ALL pages
        for (i = 1; i <= tabs; i++)
            mpan[i - 1].setUnsaved(unsaved);
        return;
    }


    /**
     * Checks for any information still unsaved on this panel.
     * @return <b>true</b> if information is still unsaved on any page, <b>false</b> if not.
     **/
    public boolean isUnsaved() {
        int i;
        boolean unsaved = false;
        // Every page is asked, with no early exit, and one unsaved page is enough for true.
        for (i = 1; i <= tabs; i++)
            if (mpan[i - 1].isUnsaved()) unsaved = true;

        return unsaved;
    }


    /**
     * Changes/updates a record so that it can be saved in the database which is related to this document when selecting to save the document.
     * @param finfo The field information as it is returned from LPInterface for the associated database.
     * @param rec The currently displayed record.
     * @param cp The calling LPInterface instance, the component that enables us to communicate with the database.
     * @param mb The calling MaxBase instance, the object that enables framework communication and modification.
     **/
    public void modiRecord(String[][] finfo, String[][] rec, LPInterface cp, MaxBase mb) {
        int i;

        // Same filling as addRecord(), but every page is put into DATAEDIT mode.
        String[] values = new String[Rexx.toRexx(finfo[0][0]).OpAdd(null, ONE).toint()];
        fields = Rexx.toRexx(finfo[0][0]).toint();
        // the following values are needed by the CustomIOPanel class
        sRecords = rec;
        // set this to the correct mode
        mode = DATAEDIT;
        // set the new information
        for (i = 1; i <= Rexx.toRexx(finfo[0][0]).toint(); i++)
            values[i] = rec[i][1];
        // set the new information to all pages
        for (i = 1; i <= tabs; i++) {
            // set this page's mode
            mpan[i - 1].setMode(mode);
            // set the new information to the page
            mpan[i - 1].setValues(finfo, values);
        }

        return;
    }


    /**
     * Gets the current record, as it is shown on screen (the components) and returns it.
     * This method is used to save the current record in the currently open database.
     * @return The currently displayed record.
     **/
    public String[][] getValues() {
        int i;
        int j;

        // The record index starts at 1 and ends as the highest index any page reports.
        int csinx = 1;
        // create a new record set if there is none yet
        if (Rexx.toRexx(sRecords[0][0]).OpLt(null, ONE)) {
            sRecords = new String[fields + 1][2];
            sRecords[0][0] = "1";
        }
        // loop through all panels
        for (i = 1; i <= tabs; i++) {
            // vals[0] is the page's record index and vals[1..fields] its field values; only
            // non-null values overwrite, so a later page wins for a field that several pages set.
            String[] vals = mpan[i - 1].getValues();
            // a page without a valid record index ends the collection
            if (Rexx.toRexx(vals[0]).OpLt(null, ONE)) {
                // A page reporting an index below 1 ends collection at once, and the caller gets a
                // 1x1 array holding only that index.
                sRecords = new String[1][1];
                sRecords[0][0] = vals[0];
                return sRecords;
            }
            // new record index?
            if (Rexx.toRexx(vals[0]).OpGt(null, new Rexx(csinx)))
                csinx = Rexx.toRexx(vals[0]).toint();
            // set the new information to all other values
            for (j = 1; j <= fields; j++)
                if (vals[j] != null) sRecords[j][1] = vals[j];

        }

        // set record info to this component
        sRecords[0][0] = String.valueOf(csinx);
        // return the data in the record
        return sRecords;
    }


    /** Implementation of the ActionListener interface; no action is taken. */
    public void actionPerformed(ActionEvent aev) {
    }


    /** Return the VFD-type calling object */
    public VFD getVfdcaller() {

                return vfdcaller;
    }


    /**
     * Set the VFD-type calling object (which imported this object)
     * @param com The component that imported this V/IO panel component.
     **/
    public void setVfdcaller(VFD com) {
                vfdcaller = com;
                return;
        }


    /*
     ***********************************************************************************************
     *                             end of public user methods
     ***********************************************************************************************
     */

}//class-end
