/*
 * Runs an AWT window for designing MaxBase forms. The window holds a toolbar, a component library
 * list with a Select or Add-to-form choice, page-size fields, and a scrollable MBCustomIOPanel
 * that is edited in mode 0. Toolbar buttons, menus and side buttons all reach actionPerformed,
 * which dispatches by event source or label to small mn* helpers or opens a dialog. Each dialog
 * reports back, under the request name given when it was opened, through setConfirmDialogResult,
 * setFCSValues or setOrderingDialogResult. The fields form, formname, tabs and bNeedSaving
 * describe the open document; tip flags and user-added library entries are kept in two ini files
 * under java.home. Forms are stored as the panel's init string in .mfr files, and exiting either
 * ends the JVM or hands the form back to the MaxBase caller.
 */
package nrio;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FileDialog;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.List;
import java.awt.Menu;
import java.awt.MenuBar;
import java.awt.MenuItem;
import java.awt.MenuShortcut;
import java.awt.Panel;
import java.awt.ScrollPane;
import java.awt.TextField;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import netrexx.lang.Rexx;
import netrexx.lang.RexxIO;


/**
 * The frame is its own listener for window, item, action and resize events, and its own callback
 * target for the chooser, confirm and ordering dialogs it opens.
 */
public class VFD extends Frame
  implements WindowListener,ItemListener,ActionListener,ComponentListener,FCSChooserCaller,ConfirmDialogCaller,OrderingDialogCaller{

    /**
     * Directory name appended to java.home; the tips and library ini files live inside it.
     */
    private static final Rexx SUB_DIR = Rexx.toRexx("mbinis");
    /**
     * When this argument is present, exit returns the form to the MaxBase caller instead of ending
     * the JVM.
     */
    private static final Rexx NO_EXIT_ARG = Rexx.toRexx("-noexit");
    private static final Rexx EMPTY = Rexx.toRexx("");
    /**
     * Compared against the upper-cased last four characters of a name, so ".mfr", ".Mfr" and
     * ".MFR" all count as the form suffix.
     */
    private static final Rexx MFR_EXT = Rexx.toRexx(".MFR");
    /**
     * Compared against the replies of "query size" and lines(), so a zero-length file or a drained
     * stream stops reading.
     */
    private static final Rexx ZERO = new Rexx(0);
    /**
     * Marks a separator slot in the menu table built by getMenus; menuInit turns it into
     * addSeparator.
     */
    private static final Rexx DASH = new Rexx('-');
    /**
     * These labels are used three ways: as entries in getMenus, to choose keyboard shortcuts in
     * menuInit, and to recognize events in actionPerformed. Changing one text changes all three
     * together.
     */
    private static final Rexx LABEL_NEW = Rexx.toRexx("New");
    private static final Rexx LABEL_OPEN = Rexx.toRexx("Open..");
    private static final Rexx LABEL_SAVE = Rexx.toRexx("Save");
    private static final Rexx LABEL_EXIT = Rexx.toRexx("Exit");
    private static final Rexx LABEL_DELETE = Rexx.toRexx("Delete");
    private static final Rexx LABEL_CUT = Rexx.toRexx("Cut");
    private static final Rexx LABEL_COPY = Rexx.toRexx("Copy");
    private static final Rexx LABEL_PASTE = Rexx.toRexx("Paste");
    private static final Rexx LABEL_ABOUT = Rexx.toRexx("About");
    private static final Rexx LABEL_REMOVE = Rexx.toRexx("Remove");
    private static final Rexx LABEL_ADD = Rexx.toRexx("Add");
    /**
     * Request names passed to the dialogs and echoed back to the callback methods, which branch on
     * them.
     */
    private static final Rexx CMD_ADD_PAGE = Rexx.toRexx("addpage");
    private static final Rexx CMD_MOD_TAB = Rexx.toRexx("modtab");
    private static final Rexx CMD_COL_FONTS = Rexx.toRexx("colfonts");
    private static final Rexx TIP_OPEN = Rexx.toRexx("tipopen");
    private static final Rexx CMD_OPEN = Rexx.toRexx("open");
    private static final Rexx CMD_DELETE = Rexx.toRexx("delete");
    private static final Rexx CMD_EXIT = Rexx.toRexx("exit");
    private static final Rexx CMD_NEW = Rexx.toRexx("new");
    private static final Rexx CMD_SET_IMAGE = Rexx.toRexx("setimage");

    /**
     * Names shorter than four characters cannot already end in the four-character suffix, so
     * saveForm appends it without checking.
     */
    private static final Rexx MIN_NAME_LENGTH = new Rexx(4);
    private static final Rexx MFR_SUFFIX = Rexx.toRexx(".mfr");

    /**
     * Character counts passed to right(): one for the trailing separator test, four for the suffix
     * test.
     */
    private static final Rexx NR1 = new Rexx((byte) 1);
    private static final Rexx NR4 = new Rexx((byte) 4);

    private static final String SOURCE_NAME = "VFD.nrx";

    /**
     * Starts the designer as a standalone program with no MaxBase caller and no record structure;
     * the constructor shows the frame itself.
     */
    public static void main(String[] args) {
        VFD vfd = new VFD(args, null, null);
    }

    /**
     * True ends the JVM on exit; false instead passes the form name and init string to mbCaller.
     */
    private boolean jvmExit = true;
    /**
     * Master switch for tips; a tip is shown only when this and its own flag in tip are both true.
     */
    private boolean tipActive = true;
    /**
     * Record structure from the caller. fieldNames reads the field count from [0][0] and the names
     * from column 1 of rows 1 to count. The constructor replaces this initial array with its
     * argument, which may be null.
     */
    private Rexx[][] rRecordStr = new Rexx[100 + 1][2 + 1];

    private MaxBase mbCaller = null;
    /**
     * Count of built-in entries at the head of jbList; entries after them are user-added and are
     * the only ones saved to the library file or offered for removal.
     */
    private int widgets = 9;

    /**
     * Number of per-tip flags; the tips file holds this many lines followed by one line for
     * tipActive.
     */
    private int tipnum = 10;
    /**
     * Flag per tip, by index as used below: 0 delete form, 1 export, 2 import, 3 open, 4 save as,
     * 5 add library component, 6 select tool, 7 remove components, 8 add to form, 9 page resize.
     */
    private boolean[] tip = new boolean[tipnum];
    /**
     * Shared stream object for both ini files; tipInit, jbInit, tipSave and libSave each open, use
     * and close it in turn, so only one ini file is open at a time.
     */
    private RXFile tfile = new RXFile();
    /**
     * Both paths start as java.home; the constructor extends them to full ini file paths before
     * any read.
     */
    private Rexx tipsfile = Rexx.toRexx(System.getProperty("java.home"));
    private Rexx libfile = Rexx.toRexx(System.getProperty("java.home"));
    private Rexx fsep = Rexx.toRexx(System.getProperty("file.separator"));
    /**
     * String form of the last cut or copy; the empty string means nothing to paste, and pasting
     * leaves it unchanged so it can be pasted again.
     */
    private String clipboard = "";
    /**
     * Last path picked by loadForm or chooseBGImage. The "setimage" answer reads it after the
     * question closes, so it must not change between chooseBGImage and that answer.
     */
    private Rexx cfile;

    /**
     * Set by edits this class makes itself (pages, tabs, colours, images, imports) and always
     * checked together with form.isUnsaved() before discarding or exiting.
     */
    private boolean bNeedSaving = false;
    /**
     * Full path of the current .mfr file; the empty string means the form has no file yet, which
     * routes Save to Save As and blocks Delete Form.
     */
    private Rexx formname = Rexx.toRexx("");
    private FCSChooser fcs;

    /**
     * Page count of the current form. It is kept in step on add, remove, load and import, and is
     * used to refuse removing the last page or reordering a single page.
     */
    private int tabs = 1;

    private MenuBar fmenu = new MenuBar();

    private Panel tbPanel = new Panel();
    private Panel tbPanel1 = new Panel();
    private Panel tbPanel2 = new Panel();
    private Panel tbPanel3 = new Panel();

    private Panel jbPanel = new Panel();
    private Panel cbPanel = new Panel();
    private Checkbox selCB = new Checkbox("Select", false);
    private Checkbox jbCB = new Checkbox("Add to form", false);
    private CheckboxGroup opCBG = new CheckboxGroup();

    private Panel sbPanel = new Panel();
    private Panel sbPanel1 = new Panel();
    private Panel sbPanel2 = new Panel();
    private Button helpButton = new Button("Help");
    private Label psLabel = new Label("Page Size: (Pixels)");
    private Label pswLabel = new Label("Width:");
    private TextField pswText = new TextField("640");
    private Label pshLabel = new Label("Height:");
    private TextField pshText = new TextField("400");
    private Button psButton = new Button("Change Now");

    /**
     * Scroll pane that holds foop, which in turn holds the form; scrollbars appear only when foop
     * is larger than the viewport.
     */
    private ScrollPane sp = new ScrollPane(ScrollPane.SCROLLBARS_AS_NEEDED);

    /**
     * Ten visible rows, single selection; the selected class name is what Add-to-form places.
     */
    private List jbList = new List(10, false);
    private ImageButton ibnew = null;
    private ImageButton ibopen = null;
    private ImageButton ibsave = null;
    private ImageButton ibdelete = null;
    private ImageButton ibcut = null;
    private ImageButton ibcopy = null;
    private ImageButton ibpaste = null;

    private ImageButton iblalign = null;
    private ImageButton ibralign = null;
    private ImageButton ibtalign = null;
    private ImageButton ibbalign = null;
    private ImageButton ibchalign = null;
    private ImageButton ibcvalign = null;

    /**
     * Null-layout holder for the form. It is sized to the page or to the viewport, whichever is
     * larger, so the form sits at the top left and scrolling follows the page size.
     */
    private Panel foop = new Panel();
    private MBCustomIOPanel form;

    /**
     * Builds and shows the window. args[1], when present and non-empty, is used directly as a form
     * init string, and any argument ending in .mfr becomes the target file name.
     */
    public VFD(String[] args, MaxBase mbCaller, Rexx[][] rRecordStr) {
        super("MaxBase Visual Form Designer");
        int i = 0;

        // Hidden while components are built so the window appears once, fully laid out, at the
        // end.
        this.setVisible(false);

        // Replaces the preallocated table; a null argument means no record structure, which makes
        // Assign DB Field fall back to free text.
        this.rRecordStr = rRecordStr;
        this.mbCaller = mbCaller;

        // settings files are kept in an "mbinis" directory under java.home
        String hp = "";
        hp = System.getProperty("java.home");
        Rexx h = Rexx.toRexx(hp);
        Rexx hs;
        // Adds a separator only when java.home lacks a trailing one; for example "/opt/java"
        // becomes "/opt/java/mbinis", while "/opt/java/" becomes "/opt/java/mbinis".
        if (h.right(NR1).OpNotEq(null, fsep)) {
            hs = h.OpCc(null, fsep).OpCc(null, SUB_DIR);
        } else {
            hs = h.OpCc(null, SUB_DIR);
        }
        // The directory must exist before tipSave or libSave open files in it for writing.
        tfile.mkdirs(hs);

        // Same separator rule as above, giving java.home, separator, mbinis, separator,
        // vfdtips.ini.
        if (tipsfile.right(NR1).OpNotEq(null, fsep)) {
            tipsfile = tipsfile.OpCc(null, fsep).OpCc(null, SUB_DIR).OpCc(null, fsep).OpCc(null, Rexx.toRexx("vfdtips.ini"));
        } else {
            tipsfile = tipsfile.OpCc(null, SUB_DIR).OpCc(null, fsep).OpCc(null, Rexx.toRexx("vfdtips.ini"));
        }

        if (libfile.right(NR1).OpNotEq(null, fsep)) {
            libfile = libfile.OpCc(null, fsep).OpCc(null, SUB_DIR).OpCc(null, fsep).OpCc(null, Rexx.toRexx("vfdlib.ini"));
        } else {
            libfile = libfile.OpCc(null, SUB_DIR).OpCc(null, fsep).OpCc(null, Rexx.toRexx("vfdlib.ini"));
        }


        // Reset options delete the ini files before jbInit and tipInit read them, so a reset takes
        // effect in this same session with default tips and the built-in library.
        if (args != null) {
            if (args.length > 0) {
                int argslimit = args.length;
                // Loop index runs from 1, so args[i - 1] visits every argument once.
                for (i = 1; i <= argslimit; i++) {
                    if (Rexx.toRexx(args[i - 1]).OpEq(null, Rexx.toRexx("-resetinis"))) {
                        tfile.delete(tipsfile);
                        tfile.delete(libfile);
                    } else if (Rexx.toRexx(args[i - 1]).OpEq(null, Rexx.toRexx("-resettips"))) {
                        tfile.delete(tipsfile);
                    } else if (Rexx.toRexx(args[i - 1]).OpEq(null, Rexx.toRexx("-resetlib"))) {
                        tfile.delete(libfile);
                    } else if (Rexx.toRexx(args[i - 1]).OpEq(null, NO_EXIT_ARG)) {
                        setJvmExit(false);
                    }
                }
            }
        }

        // The 800 by 600 size is also used below to centre the window.
        this.setSize(800, 600);
        this.setLayout(new BorderLayout());
        this.setBackground(Color.lightGray);

        this.addComponentListener(this);

        // Order matters: the toolbar and side panel take their border positions first, and spInit
        // builds the blank form from the default page-size texts before tips are read for the
        // startup tip.
        toolbarInit();
        jbInit();
        menuInit(getMenus());
        spInit();
        tipInit();

        // Listeners are attached after all components exist, so no event reaches a half-built
        // window.
        addWindowListener(this);
        jbCB.addItemListener(this);
        selCB.addItemListener(this);
        jbList.addItemListener(this);

        // Centres the window; on a 1920 by 1080 screen it lands at (560, 240).
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        this.setLocation((screenSize.width - 800) / 2, (screenSize.height - 600) / 2);

        // A second argument replaces the blank form that spInit just built, using the string
        // itself as the panel's init text.
        if (args != null) {
            if (args.length > 1) {
                if (args[1] != null) {
                    if (Rexx.toRexx(args[1]).OpNotEq(null, EMPTY)) {

                        sp.setBackground(Color.gray);
                        sp.removeAll();
                        form = new MBCustomIOPanel(null, null, args[1], 0);
                        // Page size fields take the loaded form's dimensions, and the form is then
                        // sized from those fields, matching how loadForm does it.
                        tabs = form.getNumOfPages();
                        form.setMode(0);
                        pswText.setText(String.valueOf(form.getSize().width));
                        pshText.setText(String.valueOf(form.getSize().height));

                        foop = new Panel();
                        foop.setLayout(null);
                        foop.setLocation(sp.getInsets().left, sp.getInsets().top);
                        foop.add(form);
                        sp.add(foop);
                        form.setSize(new Dimension(Rexx.toRexx(pswText.getText()).toint(),
                                Rexx.toRexx(pshText.getText()).toint()));
                        // Marks the just-built form as unchanged so building it does not trigger a
                        // save prompt.
                        form.setUnsaved(false);
                        form.setVfdcaller(this);
                        foop.doLayout();
                        foop.repaint();
                        sp.doLayout();
                        sp.repaint();

                        form.repaintImage();
                    }
                }
            }
        }

        // Any argument longer than three characters whose last four characters are the suffix, in
        // any case, becomes formname; the last such argument wins. bNeedSaving is set so exiting
        // prompts and the first save writes to that path.
        if (args != null) {
            if (args.length > 0) {
                int argslimit = args.length;
                for (i = 1; i <= argslimit; i++) {
                    if (args[i - 1].length() > 3) {
                        if (new Rexx(args[i - 1]).right(NR4).upper().OpEq(null, MFR_EXT)) {
                            formname = Rexx.toRexx(args[i - 1]);
                            bNeedSaving = true;
                        }
                    }
                }
            }
        }

        // Shown only now, after any form from the arguments is in place.
        this.setVisible(true);

        // The select-tool tip appears at startup because the Select choice is the initial mode.
        if ((isTipActive()) & (tip[6])) {
            ConfirmDialog md;
            md = new ConfirmDialog("tipselect", this, 4, "Tip!",
                    "Use the SELECT tool to select, resize, move components that you have already put into the form.",
                    "nrio/tip.gif", this, null);
        }

    }

    /**
     * Builds three toolbar groups: file actions, clipboard actions and alignment. Every button has
     * this frame as listener, and actionPerformed tells them apart by reference.
     */
    private void toolbarInit() {

        tbPanel = new Panel();
        tbPanel.setLayout(new FlowLayout());
        tbPanel.setBackground(Color.lightGray);

        tbPanel1 = new Panel();
        tbPanel1.setLayout(new FlowLayout());
        tbPanel1.setBackground(Color.lightGray);
        tbPanel2 = new Panel();
        tbPanel2.setLayout(new FlowLayout());
        tbPanel2.setBackground(Color.lightGray);
        tbPanel3 = new Panel();
        tbPanel3.setLayout(new FlowLayout());
        tbPanel3.setBackground(Color.lightGray);

        ibnew = new ImageButton("nrio/new.gif", "New", null);
        ibnew.addActionListener(this);
        tbPanel1.add(ibnew);

        ibopen = new ImageButton("nrio/open.gif", "Open", null);
        ibopen.addActionListener(this);
        tbPanel1.add(ibopen);

        ibsave = new ImageButton("nrio/save.gif", "Save", null);
        ibsave.addActionListener(this);
        tbPanel1.add(ibsave);

        ibdelete = new ImageButton("nrio/delete.gif", "Delete", null);
        ibdelete.addActionListener(this);
        tbPanel1.add(ibdelete);

        ibcut = new ImageButton("nrio/cut.gif", "Cut", null);
        ibcut.addActionListener(this);
        tbPanel2.add(ibcut);

        ibcopy = new ImageButton("nrio/copy.gif", "Copy", null);
        ibcopy.addActionListener(this);
        tbPanel2.add(ibcopy);

        ibpaste = new ImageButton("nrio/paste.gif", "Paste", null);
        ibpaste.addActionListener(this);
        tbPanel2.add(ibpaste);

        this.iblalign = new ImageButton("nrio/lalign.gif", "L.Align", null);
        this.iblalign.addActionListener(this);
        this.tbPanel3.add(iblalign);
        this.ibralign = new ImageButton("nrio/ralign.gif", "R.Align", null);
        this.ibralign.addActionListener(this);
        this.tbPanel3.add(ibralign);
        this.ibchalign = new ImageButton("nrio/chalign.gif", "Center", null);
        this.ibchalign.addActionListener(this);
        this.tbPanel3.add(ibchalign);
        this.ibtalign = new ImageButton("nrio/talign.gif", "T.Align", null);
        this.ibtalign.addActionListener(this);
        this.tbPanel3.add(ibtalign);
        this.ibbalign = new ImageButton("nrio/balign.gif", "B.Align", null);
        this.ibbalign.addActionListener(this);
        this.tbPanel3.add(ibbalign);
        this.ibcvalign = new ImageButton("nrio/cvalign.gif", "Center", null);
        this.ibcvalign.addActionListener(this);
        this.tbPanel3.add(ibcvalign);

        tbPanel.add(tbPanel1);
        tbPanel.add(tbPanel2);
        tbPanel.add(tbPanel3);

        // The whole toolbar goes to the frame's north edge.
        add(tbPanel, BorderLayout.NORTH);
    }

    /**
     * Reads the tips file when it exists and is non-empty: ten flag lines in index order, then the
     * tipActive line. Otherwise every flag is set true and tipActive keeps its current value.
     */
    public void tipInit() {
        int i = 0;
        Rexx tempRexx;

        // An empty reply to "query exists" is taken to mean the file is absent.
        if (tfile.stream(this.tipsfile, Rexx.toRexx("c"), Rexx.toRexx("query exists")).OpNotEq(null, EMPTY)) {
            if (tfile.stream(this.tipsfile, Rexx.toRexx("c"), Rexx.toRexx("query size")).OpNotEq(null, ZERO)) {

                tfile.stream(this.tipsfile, Rexx.toRexx("c"), Rexx.toRexx("open read"));
                // Reads exactly tipnum lines, one per flag, in the order tipSave writes them.
                int limit = tipnum - 1;
                for (i = 0; i <= limit; i++) {
                    tempRexx = tfile.linein();
                    tip[i] = tempRexx.toboolean();
                }

                tempRexx = tfile.linein();
                tipActive = tempRexx.toboolean();

                tfile.stream(Rexx.toRexx("c"), Rexx.toRexx("close"));

            } else {
                // Both fallback branches turn on every tip, for example after -resettips deleted
                // the file.
                int limit = tipnum;
                for (i = 1; i <= limit; i++) {
                    tip[i - 1] = true;
                }
            }
        } else {
            int limit = tipnum;
            for (i = 1; i <= limit; i++) {
                tip[i - 1] = true;
            }
        }

    }

    /**
     * Rewrites the tips file from scratch: tipnum flag lines, then tipActive, the layout tipInit
     * expects. It is called on every exit path before the window is disposed.
     */
    public void tipSave() {

        int i = 0;

        tfile.delete(tipsfile);
        tfile.stream(tipsfile, Rexx.toRexx("c"), Rexx.toRexx("open write"));
        int limit = tipnum;
        for (i = 1; i <= limit; i++) {
            tfile.lineout(new Rexx(tip[i - 1]));
        }
        tfile.lineout(new Rexx(isTipActive()));
        tfile.stream(Rexx.toRexx("c"), Rexx.toRexx("close"));
    }

    /**
     * Saves only user-added library entries, one class name per line. With none, the file is left
     * empty, which jbInit treats like a missing file.
     */
    public void libSave() {
        int i = 0;

        String[] sa = getAddedComponents();
        tfile.delete(libfile);
        tfile.stream(libfile, Rexx.toRexx("c"), Rexx.toRexx("open write"));
        if (sa != null) {
            int limit = sa.length;
            for (i = 1; i <= limit; i++) {
                tfile.lineout(Rexx.toRexx(sa[i - 1]));
            }
        }
        tfile.stream(Rexx.toRexx("c"), Rexx.toRexx("close"));
    }

    /**
     * Returns the list entries after the first widgets built-in ones, or null when there are none.
     * For example, with 12 entries and widgets 9, the result has length 3 and holds entries 9, 10
     * and 11, since the loop maps i to index i + 8.
     */
    public String[] getAddedComponents() {

        String[] sa = null;
        String[] ta = null;
        int i = 0;

        ta = jbList.getItems();

        if (ta.length > widgets) {
            sa = new String[ta.length - widgets];
            int limit = ta.length - widgets;
            for (i = 1; i <= limit; i++) {
                sa[i - 1] = ta[i + (widgets - 1)];
            }
            // Callers treat null as meaning only the standard components are present.
            return sa;
        }
        return null;
    }

    /**
     * Refills the library list with the nine built-ins plus sArray. It then switches to Select
     * mode and clears the form's pending component, so a removed class can no longer be placed.
     */
    public void rebuildCompLibrary(String[] sArray) {

        int i = 0;

        jbList.removeAll();
        // The built-in names and their order must match jbInit and the widgets count, or
        // getAddedComponents would split the list in the wrong place.
        jbList.add("nrio.CBox");
        jbList.add("nrio.DescLabel");
        jbList.add("nrio.FreeText");
        jbList.add("nrio.FreeTextArea");
        jbList.add("nrio.GUIDate");
        jbList.add("nrio.ImageLoader");
        jbList.add("nrio.MaskedText");
        jbList.add("nrio.StaticChoice");
        jbList.add("nrio.StaticList");


        if (sArray != null) {
            int limit = sArray.length;
            for (i = 1; i <= limit; i++) {
                jbList.add(sArray[i - 1]);
            }
        }

        // Back to Select mode with no pending component and nothing selected in the list.
        selCB.setState(true);
        int selPos;
        selPos = jbList.getSelectedIndex();
        form.setCurrentComponent(null);
        if (selPos != -1) {
            jbList.deselect(selPos);
        }
    }

    /**
     * Builds the west panel. The two checkboxes share a group so they act as radio buttons. The
     * list gets the nine built-in classes, then one user class per line from the library file, and
     * below it sit the help and page-size controls.
     */
    private void jbInit() {

        // Putting both boxes in one group makes choosing one clear the other.
        jbCB.setCheckboxGroup(opCBG);
        selCB.setCheckboxGroup(opCBG);
        selCB.setState(true);
        jbPanel.setLayout(new BorderLayout());

        cbPanel.setLayout(new GridLayout(2, 1));
        cbPanel.add(selCB);
        cbPanel.add(jbCB);
        jbPanel.add(cbPanel, BorderLayout.NORTH);

        jbList.setBackground(new Color(255, 255, 204));
        jbList.add("nrio.CBox");
        jbList.add("nrio.DescLabel");
        jbList.add("nrio.FreeText");
        jbList.add("nrio.FreeTextArea");
        jbList.add("nrio.GUIDate");
        jbList.add("nrio.ImageLoader");
        jbList.add("nrio.MaskedText");
        jbList.add("nrio.StaticChoice");
        jbList.add("nrio.StaticList");

        // The size query runs only when the file exists, because && stops at the first false test.
        if ((tfile.stream(libfile, Rexx.toRexx("c"), Rexx.toRexx("query exists")).OpNotEq(null, EMPTY)) &&
                (tfile.stream(libfile, Rexx.toRexx("c"), Rexx.toRexx("query size")).OpNotEq(null, ZERO))) {

            tfile.stream(libfile, Rexx.toRexx("c"), Rexx.toRexx("open read"));
            // Reads until lines() reports zero, so every line of the library file becomes one list
            // entry.
            while (tfile.lines().OpNotEq(null, ZERO)) {
                jbList.add(Rexx.toString(tfile.linein()));
            }
            tfile.stream(Rexx.toRexx("c"), Rexx.toRexx("close"));
        }

        jbPanel.add(jbList, BorderLayout.CENTER);
        // Five stacked rows: help button, size caption, width row, height row, apply button.
        sbPanel.setLayout(new GridLayout(5, 1));
        helpButton.addActionListener(this);
        sbPanel.add(helpButton);
        sbPanel.add(psLabel);
        sbPanel1.setLayout(new GridLayout(1, 2));
        sbPanel1.add(pswLabel);
        sbPanel1.add(pswText);
        sbPanel.add(sbPanel1);
        sbPanel2.setLayout(new GridLayout(1, 2));
        sbPanel2.add(pshLabel);
        sbPanel2.add(pshText);
        sbPanel.add(sbPanel2);
        psButton.addActionListener(this);
        sbPanel.add(psButton);
        jbPanel.add(sbPanel, BorderLayout.SOUTH);

        add(jbPanel, BorderLayout.WEST);
    }

    /**
     * Resets the editor to a blank one-page form with no file name. It is used at startup, for
     * New, and after Delete Form.
     */
    private void spInit() {

        int w = 0;
        int h = 0;

        tabs = 1;
        formname = Rexx.toRexx("");
        sp.setBackground(Color.gray);

        // The scroll pane is added to the frame only while it is still empty, which is true only
        // on the first call; later calls reuse it and just replace its contents.
        if (sp.getComponentCount() == 0) {
            this.add(sp, BorderLayout.CENTER);
        }
        sp.removeAll();

        // One-page init string in the same pipe-separated layout that setFCSValues builds for
        // added pages.
        form = new MBCustomIOPanel(null, null, "Page 1|||640 400|255 255 0|192 192 192|0 0 0|Dialog|p 12| |1|", 0);
        form.setVfdcaller(this);
        // The form takes the size typed in the page-size fields, which start at 640 by 400.
        form.setSize(new Dimension(Rexx.toRexx(pswText.getText()).toint(), Rexx.toRexx(pshText.getText()).toint()));
        form.setMode(0);

        foop = new Panel();
        foop.setLayout(null);
        foop.setLocation(sp.getInsets().left, sp.getInsets().top);

        foop.add(form);

        sp.add(foop);

        String pswString = pswText.getText();
        String pshString = pshText.getText();

        // If either page dimension is larger than the scroll pane, foop takes the page size so
        // scrollbars appear; otherwise foop fills the viewport inside the insets. For a 600 by 500
        // pane with 2-pixel insets, a 640 by 400 page gives foop 640 by 400, while a 500 by 400
        // page gives 596 by 496.
        if ((Rexx.toRexx(pswString).OpGt(null, new Rexx(sp.getSize().width)))
                | (Rexx.toRexx(pshString).OpGt(null, new Rexx(sp.getSize().height)))) {
            foop.setSize(Rexx.toRexx(pswString).toint(), Rexx.toRexx(pshString).toint());

        } else {
            w = (sp.getInsets().left + sp.getInsets().right);
            h = (sp.getInsets().top + sp.getInsets().bottom);
            foop.setSize(sp.getSize().width - w, sp.getSize().height - h);
        }

        // The form itself always keeps the typed page size, whatever size foop takes.
        form.setSize(new Dimension(Rexx.toRexx(pswString).toint(), Rexx.toRexx(pshString).toint()));
        form.validate();
        sp.validate();

        form.repaintImage();
    }

    /**
     * Builds the menu bar from a table in which element 0 of each row is the menu title and the
     * rest are item labels. "-" gives a separator. Labels with a known shortcut become MenuItems
     * with this frame as listener; any other label is added as plain text.
     */
    private void menuInit(Rexx[][] mb) {

        int i = 0;
        int j = 0;
        Menu fm = null;
        MenuItem fmi = null;

        // The old bar is detached first so a rebuild replaces it rather than layering on top of
        // it.
        this.setMenuBar(null);
        fmenu = new MenuBar();

        int limit1 = mb.length - 1;
        for (i = 0; i <= limit1; i++) {
            fm = new Menu(Rexx.toString(mb[i][0]));

            int limit2 = mb[i].length - 1;
            // j starts at 1 because slot 0 holds the menu title.
            for (j = 1; j <= limit2; j++) {
                if (mb[i][j].OpEq(null, DASH)) {
                    fm.addSeparator();
                } else if (mb[i][j].OpEq(null, LABEL_NEW)) {
                    // Shortcut keys: N, O, S, Q, Delete, slash and backslash for select and
                    // deselect all, then X, C and V.
                    fmi = new MenuItem(Rexx.toString(mb[i][j]), new MenuShortcut(KeyEvent.VK_N));
                    fmi.addActionListener(this);
                    fm.add(fmi);
                } else if (mb[i][j].OpEq(null, LABEL_OPEN)) {
                    fmi = new MenuItem(Rexx.toString(mb[i][j]), new MenuShortcut(KeyEvent.VK_O));
                    fmi.addActionListener(this);
                    fm.add(fmi);
                } else if (mb[i][j].OpEq(null, LABEL_SAVE)) {
                    fmi = new MenuItem(Rexx.toString(mb[i][j]), new MenuShortcut(KeyEvent.VK_S));
                    fmi.addActionListener(this);
                    fm.add(fmi);
                } else if (mb[i][j].OpEq(null, LABEL_EXIT)) {
                    fmi = new MenuItem(Rexx.toString(mb[i][j]), new MenuShortcut(KeyEvent.VK_Q));
                    fmi.addActionListener(this);
                    fm.add(fmi);
                } else if (mb[i][j].OpEq(null, LABEL_DELETE)) {
                    fmi = new MenuItem(Rexx.toString(mb[i][j]), new MenuShortcut(KeyEvent.VK_DELETE));
                    fmi.addActionListener(this);
                    fm.add(fmi);
                } else if (mb[i][j].OpEq(null, Rexx.toRexx("Select All"))) {
                    fmi = new MenuItem(Rexx.toString(mb[i][j]), new MenuShortcut(KeyEvent.VK_SLASH));
                    fmi.addActionListener(this);
                    fm.add(fmi);
                } else if (mb[i][j].OpEq(null, Rexx.toRexx("Deselect All"))) {
                    fmi = new MenuItem(Rexx.toString(mb[i][j]), new MenuShortcut(KeyEvent.VK_BACK_SLASH));
                    fmi.addActionListener(this);
                    fm.add(fmi);
                } else if (mb[i][j].OpEq(null, LABEL_CUT)) {
                    fmi = new MenuItem(Rexx.toString(mb[i][j]), new MenuShortcut(KeyEvent.VK_X));
                    fmi.addActionListener(this);
                    fm.add(fmi);
                } else if (mb[i][j].OpEq(null, LABEL_COPY)) {
                    fmi = new MenuItem(Rexx.toString(mb[i][j]), new MenuShortcut(KeyEvent.VK_C));
                    fmi.addActionListener(this);
                    fm.add(fmi);
                } else if (mb[i][j].OpEq(null, LABEL_PASTE)) {
                    fmi = new MenuItem(Rexx.toString(mb[i][j]), new MenuShortcut(KeyEvent.VK_V));
                    fmi.addActionListener(this);
                    fm.add(fmi);
                } else {
                    // Plain-text items have no listener of their own; their events are handled by
                    // the menu-level branch of actionPerformed, which matches the action command.
                    fm.add(Rexx.toString(mb[i][j]));
                }
            }
            // The menu itself gets this listener, which is how the plain-text items above reach
            // actionPerformed.
            fm.addActionListener(this);
            this.fmenu.add(fm);
        }
        setMenuBar(fmenu);
    }


    /**
     * Returns the six-menu table consumed by menuInit. Row lengths differ per menu, so each
     * preallocated row is replaced. Item labels must match the strings tested in actionPerformed
     * exactly, or the item does nothing.
     */
    private Rexx[][] getMenus() {

        Rexx[][] mb = new Rexx[5 + 1][1 + 1];

        mb[0] = new Rexx[9 + 1];
        mb[0][0] = Rexx.toRexx("File");
        mb[0][1] = LABEL_NEW;
        mb[0][2] = LABEL_OPEN;
        mb[0][3] = DASH;
        mb[0][4] = LABEL_SAVE;
        mb[0][5] = Rexx.toRexx("Save As..");
        mb[0][6] = DASH;
        mb[0][7] = Rexx.toRexx("Delete Form");
        mb[0][8] = DASH;
        mb[0][9] = LABEL_EXIT;

        mb[1] = new Rexx[8 + 1];
        mb[1][0] = Rexx.toRexx("Edit");
        mb[1][1] = LABEL_DELETE;
        mb[1][2] = DASH;
        mb[1][3] = LABEL_CUT;
        mb[1][4] = LABEL_COPY;
        mb[1][5] = LABEL_PASTE;
        mb[1][6] = DASH;
        mb[1][7] = Rexx.toRexx("Select All");
        mb[1][8] = Rexx.toRexx("Deselect All");

        mb[2] = new Rexx[13 + 1];
        mb[2][0] = Rexx.toRexx("Components");
        mb[2][1] = Rexx.toRexx("Custom Properties");
        mb[2][2] = Rexx.toRexx("Assign DB Field");
        mb[2][3] = DASH;
        mb[2][4] = Rexx.toRexx("Align Left");
        mb[2][5] = Rexx.toRexx("Align Right");
        mb[2][6] = Rexx.toRexx("Center Horizontally");
        mb[2][7] = Rexx.toRexx("Align Top");
        mb[2][8] = Rexx.toRexx("Align Bottom");
        mb[2][9] = Rexx.toRexx("Center Vertically");
        mb[2][10] = DASH;
        mb[2][11] = Rexx.toRexx("Same size (horiz.)");
        mb[2][12] = Rexx.toRexx("Same size (vert.)");
        mb[2][13] = Rexx.toRexx("Same size (hor.+ver.)");

        mb[3] = new Rexx[12 + 1];
        mb[3][0] = Rexx.toRexx("Page");
        mb[3][1] = LABEL_ADD;
        mb[3][2] = LABEL_REMOVE;
        mb[3][3] = Rexx.toRexx("Reorder pages");
        mb[3][4] = DASH;
        mb[3][5] = Rexx.toRexx("Import pages..");
        mb[3][6] = Rexx.toRexx("Export pages..");
        mb[3][7] = DASH;
        mb[3][8] = Rexx.toRexx("Colors and fonts");
        mb[3][9] = Rexx.toRexx("Background image");
        mb[3][10] = Rexx.toRexx("No background image");
        mb[3][11] = DASH;
        mb[3][12] = Rexx.toRexx("Tab settings");

        mb[4] = new Rexx[4 + 1];
        mb[4][0] = Rexx.toRexx("Library");
        mb[4][1] = Rexx.toRexx("Add a component..");
        mb[4][2] = Rexx.toRexx("Remove components..");
        mb[4][3] = DASH;
        mb[4][4] = Rexx.toRexx("Save library");

        mb[5] = new Rexx[5 + 1];
        mb[5][0] = Rexx.toRexx("Help");
        mb[5][1] = Rexx.toRexx("Turn on all tips");
        mb[5][2] = Rexx.toRexx("Turn on active tips");
        mb[5][3] = Rexx.toRexx("Turn off all tips");
        mb[5][4] = DASH;
        mb[5][5] = LABEL_ABOUT;

        return mb;
    }

    /**
     * With unsaved work it asks the "exit" question and stops; the answer finishes in
     * setConfirmDialogResult. Otherwise it saves the tips, disposes the window, and either ends
     * the JVM or returns the form.
     */
    public void windowClosing(WindowEvent e) {

        if (bNeedSaving | form.isUnsaved()) {
            new ConfirmDialog("exit", this, 0, "Warning!",
                    "Do you want to save this form before quitting?", "nrio/warning.gif", this, null);
            return;
        } else {
            tipSave();

            dispose();
            if (isJvmExit()) {
                System.exit(0);
            } else {
                // Hands the file name and the current init string back to the MaxBase caller when
                // running embedded.
                mbCaller.setCustomFormName(Rexx.toString(formname));
                mbCaller.setCustomForm(form.getInitString());
            }
        }
    }

    /**
     * Returns the editor to Select mode: no pending component, Select chosen, and no list
     * selection.
     */
    public void unsetSticky() {
        int selPos;

        selPos = jbList.getSelectedIndex();
        form.setCurrentComponent(null);
        selCB.setState(true);
        if (selPos != -1) {
            jbList.deselect(selPos);
        }
    }

    /**
     * Handles three sources. Turning Add-to-form on picks the first library entry. Turning Select
     * on drops the pending component. Picking a list entry switches to Add mode with that class.
     * The pending component is passed as a six-slot array with the class name in slot 0.
     */
    public void itemStateChanged(ItemEvent e) {
        int selPos = 0;
        String[] sa = null;
        if ((e.getSource() == jbCB) && (jbCB.getState())) {
            // Selecting entry 0 makes sure a class is always pending once Add-to-form is chosen.
            jbList.select(0);

            sa = new String[6];
            sa[0] = jbList.getSelectedItem();
            form.setCurrentComponent(sa);

            if ((isTipActive()) & (tip[8])) {
                ConfirmDialog md;
                md = new ConfirmDialog("tipaddcomptoform", this, 4, "Tip!",
                        "Use the ADD TO FORM tool to add components to the form. After you have added a component, you can customize its properties (if any), and assign it to a field (if the component is not just a decorative one, that is); both of these operations can be berformed by selecting the component and accessing the 'Component' menu.",
                        "nrio/tip.gif", this, null);
            }
        }

        if ((e.getSource() == selCB) && (selCB.getState())) {

            selPos = jbList.getSelectedIndex();
            form.setCurrentComponent(null);
            if (selPos != -1) {
                jbList.deselect(selPos);
            }

            if ((isTipActive()) & (tip[6])) {
                ConfirmDialog md;
                md = new ConfirmDialog("tipselect", this, 4, "Tip!",
                        "Use the SELECT tool to select, resize, move components that you have already put into the form.",
                        "nrio/tip.gif", this, null);
            }
        }

        if ((e.getSource() == jbList)) {
            // A deselection reports index -1 and is ignored, so the mode only changes when a class
            // is actually picked.
            if (jbList.getSelectedIndex() != -1) {
                jbCB.setState(true);
                sa = new String[6];
                sa[0] = jbList.getSelectedItem();
                form.setCurrentComponent(sa);
            }
        }
    }

    /**
     * Asks before discarding unsaved work; a yes answer, handled as "new" in
     * setConfirmDialogResult, runs spInit.
     */
    private void mnnew() {
        if (bNeedSaving | form.isUnsaved()) {
            new ConfirmDialog("new", this, 1, "Warning!",
                    "Are you sure you want to close this form without saving it first?", "nrio/warning.gif", this, null);
            return;
        }
        spInit();
    }

    /**
     * The open tip takes precedence: showing it ends this call, and its answer ("tipopen") resumes
     * the open, including the unsaved-work check.
     */
    private void mnopen() {
        if ((isTipActive()) & (tip[3])) {
            ConfirmDialog md;
            md = new ConfirmDialog("tipopen", this, 4, "Tip!",
                    "The file format for MaxBase forms and reports is named 'mfr', because all such files end with the '.mfr' suffix; it stands for 'MaxBase Forms and Reports'.",
                    "nrio/tip.gif", this, null);
            return;
        }

        if (bNeedSaving | form.isUnsaved()) {
            new ConfirmDialog("open", this, 1, "Warning!",
                    "Are you sure you want to close this form without saving it first?", "nrio/warning.gif", this, null);
            return;
        }
        loadForm();
    }

    /**
     * Saves in place when there are changes and a file name; with changes but no name it goes
     * through Save As; with no changes it only reports that.
     */
    private void mnsave() {
        if ((bNeedSaving | form.isUnsaved()) & (formname.OpNotEq(null, EMPTY))) {
            saveForm();
            return;
        }
        if (bNeedSaving | form.isUnsaved()) {
            saveFormAs();
            return;
        }
        new ConfirmDialog("null", this, 3, "Information",
                "You haven't made any changes that need to be saved.", "nrio/info.gif", this, null);
    }

    /**
     * Same flow as windowClosing, reached from the Exit menu item and its shortcut.
     */
    private void mnexit() {

        if (bNeedSaving | form.isUnsaved()) {
            new ConfirmDialog("exit", this, 0, "Warning!",
                    "Do you want to save this form before quitting?", "nrio/warning.gif", this, null);
            return;
        } else {
            tipSave();

            dispose();
            if (isJvmExit()) {
                System.exit(0);
            } else {
                mbCaller.setCustomFormName(Rexx.toString(formname));
                mbCaller.setCustomForm(form.getInitString());
            }
        }
    }

    /**
     * Deletes the components selected in the form, not the form file; with no selection it only
     * informs.
     */
    private void mndelete() {

        if (!form.isAComponentSelected()) {
            new ConfirmDialog("null", this, 3, "Information", "You can only delete selected components.",
                    "nrio/info.gif", this, null);
            return;
        }
        form.deleteSelectedComponents();
    }

    private void mnselall() {
        form.selectAllComponents();
    }

    private void mndesall() {
        form.deselectAllComponents();
    }

    /**
     * Moves the selected components into the clipboard string returned by the form.
     */
    private void mncut() {
        if (!form.isAComponentSelected()) {
            new ConfirmDialog("null", this, 3, "Information", "You can only cut selected components.",
                    "nrio/info.gif", this, null);
            return;
        }
        clipboard = form.cutSelectedComponents();
    }

    /**
     * Copies the selected components into the clipboard string, leaving the form unchanged.
     */
    private void mncopy() {
        if (!form.isAComponentSelected()) {
            new ConfirmDialog("null", this, 3, "Information", "You can only copy selected components.",
                    "nrio/info.gif", this, null);
            return;
        }
        clipboard = form.copySelectedComponents();
    }

    /**
     * The clipboard is not cleared after pasting, so the same components can be pasted repeatedly.
     */
    private void mnpaste() {
        if (Rexx.toRexx(clipboard).OpEq(null, EMPTY)) {
            new ConfirmDialog("null", this, 3, "Information", "Clipboard is empty.",
                    "nrio/info.gif", this, null);
            return;
        }
        form.pasteComponents(clipboard);
    }

    /**
     * Dispatches every action event. The order is shortcut menu items, the help button, toolbar
     * buttons, the page-size button, and finally events whose source is a whole menu, which are
     * matched by action command. Each handled branch returns; the shortcut block instead leaves
     * its labelled block.
     */
    public void actionPerformed(ActionEvent e) {
        int i = 0;
        int j = 0;
        int n = 0;
        String[] sa = null;
        MBIOComponent draftComponent = null;
        Class c = null;
        Class[] paramTypes = {};
        String helpMsg = null;
        Menu fm = null;

        // A Menu is itself a MenuItem, so menu-level events also enter this block, find no
        // matching item, and continue to the menu dispatch at the end.
        if (e.getSource() instanceof MenuItem) {

            // items that carry a shortcut report their own events
            End:{
                // The labelled block lets one break leave both loops as soon as the clicked item
                // is handled.
                int limit1 = this.fmenu.getMenuCount();
                for (i = 1; i <= limit1; i++) {
                    fm = this.fmenu.getMenu(i - 1);
                    int limit2 = fm.getItemCount() - 1;
                    for (j = 0; j <= limit2; j++) {

                        if (fm.getItem(j).equals(e.getSource())) {
                            if (Rexx.toRexx(fm.getItem(j).getLabel()).OpEq(null, LABEL_NEW)) {
                                mnnew();
                                break End;
                            } else if (Rexx.toRexx(fm.getItem(j).getLabel()).OpEq(null, LABEL_OPEN)) {
                                mnopen();
                                break End;
                            } else if (Rexx.toRexx(fm.getItem(j).getLabel()).OpEq(null, LABEL_SAVE)) {
                                mnsave();
                                break End;
                            } else if (Rexx.toRexx(fm.getItem(j).getLabel()).OpEq(null, LABEL_EXIT)) {
                                mnexit();
                                break End;
                            } else if (Rexx.toRexx(fm.getItem(j).getLabel()).OpEq(null, LABEL_DELETE)) {
                                mndelete();
                                break End;
                            } else if (Rexx.toRexx(fm.getItem(j).getLabel()).OpEq(null, Rexx.toRexx("Select All"))) {
                                mnselall();
                                break End;
                            } else if (Rexx.toRexx(fm.getItem(j).getLabel()).OpEq(null, Rexx.toRexx("Deselect All"))) {
                                mndesall();
                                break End;
                            } else if (Rexx.toRexx(fm.getItem(j).getLabel()).OpEq(null, LABEL_CUT)) {
                                mncut();
                                break End;
                            } else if (Rexx.toRexx(fm.getItem(j).getLabel()).OpEq(null, LABEL_COPY)) {
                                mncopy();
                                break End;
                            } else if (Rexx.toRexx(fm.getItem(j).getLabel()).OpEq(null, LABEL_PASTE)) {
                                mnpaste();
                                break End;
                            }
                        }
                    }
                }
            }
        }

        // In Select mode the help is fixed text. Otherwise the selected library class is built
        // through its no-argument constructor, set to mode 0, and asked for its help text.
        if (e.getSource() == this.helpButton) {
            if (selCB.getState()) {
                new ConfirmDialog("null", this, 3, "Help on SELECT",
                        "Keyboard and mouse bindings for select: click on a component to select it. Selected components will become blue, while the yellow one is the one you selected last (resize and align operations are considered relative to the yellow-bordered component). Use CTRL+Click to select more than one component; drag the border to resize, drag the center to move it around. Use ALT+Click on the border for components that can't be normally moved around.",
                        "nrio/info.gif", this, null);
                return;
            } else {
                String thisClass = jbList.getSelectedItem();

                try {
                    c = Class.forName(thisClass);
                    Constructor constr = c.getConstructor(paramTypes);
                    // A null argument array is accepted for a no-argument constructor.
                    draftComponent = (MBIOComponent) constr.newInstance(null);
                    draftComponent.setMode(0);
                    helpMsg = draftComponent.getHelpText();
                } catch (ClassNotFoundException x) {
                } catch (NoSuchMethodException nsme) {
                } catch (InstantiationException nsme) {
                } catch (IllegalAccessException iae) {
                } catch (InvocationTargetException te) {
                    RexxIO.Say("Help creation error");
                    return;
                }

                new ConfirmDialog("null", this, 3, "Help on " + thisClass, helpMsg, "nrio/info.gif",
                        this, null);
                // The draft instance is only used to obtain the text and is dropped here.
                draftComponent = null;
                return;
            }
        }

        if (e.getSource() == this.ibnew) {
            mnnew();
            return;
        }
        if (e.getSource() == this.ibopen) {
            mnopen();
            return;
        }
        // Deleting the form file needs a file name. Showing the delete tip ends this call, and its
        // answer continues to the same confirmation; a yes to "delete" runs deleteForm.
        if (e.getSource() == this.ibdelete) {

            if (formname.OpEq(null, EMPTY)) {
                new ConfirmDialog("null", this, 3, "Information",
                        "There is no file associated with this form.", "nrio/info.gif", this, null);
                return;
            }
            if ((isTipActive()) & (tip[0])) {
                ConfirmDialog md;
                md = new ConfirmDialog("tipdelete", this, 4, "Tip!",
                        "By using 'delete', you actually delete the form you're working on AND the associated .mfr file.",
                        "nrio/tip.gif", this, null);
                return;
            }
            new ConfirmDialog("delete", this, 1, "Warning!",
                    "Are you sure you want to delete this form and the file associated with it?", "nrio/warning.gif", this, null);
            return;
        }
        if (e.getSource() == this.ibsave) {
            mnsave();
            return;
        }
        if (e.getSource() == this.ibpaste) {
            mnpaste();
            return;
        }
        if (e.getSource() == this.ibcut) {
            mncut();
            return;
        }
        if (e.getSource() == this.ibcopy) {
            mncopy();
            return;
        }

        // Alignment is relative to the last-selected component, as the select help text describes.
        if (e.getSource() == this.iblalign) {
            form.selectedAlignLeft();
            return;
        }
        if (e.getSource() == this.ibralign) {
            form.selectedAlignRight();
            return;
        }
        if (e.getSource() == this.ibtalign) {
            form.selectedAlignTop();
            return;
        }
        if (e.getSource() == this.ibbalign) {
            form.selectedAlignBottom();
            return;
        }
        if (e.getSource() == this.ibchalign) {
            form.selectedCenterHorizontally();
            return;
        }
        if (e.getSource() == this.ibcvalign) {
            form.selectedCenterVertically();
            return;
        }

        // Applies the typed page size. If either text fails to parse as a whole number, the action
        // ends with nothing changed. Otherwise it resizes foop by the same rule as spInit, resizes
        // the form, and marks it unsaved.
        if (e.getSource() == this.psButton) {

            String pswString = pswText.getText();
            String pshString = pshText.getText();
            try {
                Rexx.toRexx(pswString).toint();
                Rexx.toRexx(pshString).toint();
            } catch (NumberFormatException nfe) {
                return;
            }

            // Same sizing rule as spInit: foop follows the page only when the page is larger than
            // the pane in some dimension.
            if ((Rexx.toRexx(pswString).OpGt(null, new Rexx(sp.getSize().width)))
                    | (Rexx.toRexx(pshString).OpGt(null, new Rexx(sp.getSize().height)))) {
                foop.setSize(Rexx.toRexx(pswString).toint(), Rexx.toRexx(pshString).toint());

            } else {
                int w = (this.sp.getInsets().left + this.sp.getInsets().right);
                int h = (this.sp.getInsets().top + this.sp.getInsets().bottom);
                foop.setSize(this.sp.getSize().width - w, this.sp.getSize().height - h);
            }
            this.sp.validate();

            this.form.setSize(new Dimension(Rexx.toRexx(pswString).toint(), Rexx.toRexx(pshString).toint()));
            this.form.validate();
            this.form.repaintImage();
            // The page size is saved with the form, so changing it counts as an edit.
            this.form.setUnsaved(true);

            if ((isTipActive()) & (tip[9])) {
                ConfirmDialog md;
                md = new ConfirmDialog("tipresizewindow", this, 4, "Tip!",
                        "The window size will be saved with the form, but since MaxBase allows you to resize it anyway, the size constraints are to be considered mostly as a visual cue, useful when designing a form that will be used on a particular screen resolution (i.e. must not exceed 640x400). Form size becomes significative only when you use your forms as report forms.",
                        "nrio/tip.gif", this, null);
            }
            return;
        }

        // Menu-level dispatch, matching the action command against each label. Labels handled here
        // include those whose items carry no listener of their own.
        int limit2 = fmenu.getMenuCount();
        for (i = 1; i <= limit2; i++) {
            if (fmenu.getMenu(i - 1).equals(e.getSource())) {

                if (LABEL_ABOUT.OpEq(null, Rexx.toRexx(e.getActionCommand()))) {
                    new ConfirmDialog("null", this, 3, "Program Information",
                            "MaxBase Visual Form Designer is (c) Copyright Jane Roe (jroe@mail.example) 1998. All rights reserved.",
                            "nrio/info.gif", this, null);
                    return;
                }
                if (LABEL_EXIT.OpEq(null, Rexx.toRexx(e.getActionCommand()))) {
                    mnexit();
                    return;
                }
                // Turns the master switch back on but keeps every per-tip flag as it was; "Turn on
                // all tips" below also resets every flag.
                if (Rexx.toRexx("Turn on active tips").OpEq(null, Rexx.toRexx(e.getActionCommand()))) {
                    setTipActive(true);
                    return;
                }
                if (Rexx.toRexx("Turn off all tips").OpEq(null, Rexx.toRexx(e.getActionCommand()))) {
                    setTipActive(false);
                    return;
                }
                if (Rexx.toRexx("Turn on all tips").OpEq(null, Rexx.toRexx(e.getActionCommand()))) {
                    setTipActive(true);
                    int limit1 = tipnum;
                    for (n = 1; n <= limit1; n++) {
                        tip[n - 1] = true;
                    }
                    return;
                }
                if (Rexx.toRexx("Save library").OpEq(null, Rexx.toRexx(e.getActionCommand()))) {
                    libSave();
                    return;
                }

                if (Rexx.toRexx("Select All").OpEq(null, Rexx.toRexx(e.getActionCommand()))) {
                    form.selectAllComponents();
                    return;
                }

                if (Rexx.toRexx("Deselect All").OpEq(null, Rexx.toRexx(e.getActionCommand()))) {
                    form.deselectAllComponents();
                    return;
                }

                // Property editing needs a selected component; the form edits the one last
                // selected.
                if (Rexx.toRexx("Custom Properties").OpEq(null, Rexx.toRexx(e.getActionCommand()))) {
                    if (!form.isAComponentSelected()) {
                        new ConfirmDialog("null", this, 3, "Information",
                                "You can only customize properties for the yellow-border selected component.",
                                "nrio/info.gif", this, null);
                        return;
                    }
                    form.customizeSelectedComponentProps();
                    return;
                }

                if (LABEL_PASTE.OpEq(null, Rexx.toRexx(e.getActionCommand()))) {
                    mnpaste();
                    return;
                }

                if (LABEL_CUT.OpEq(null, Rexx.toRexx(e.getActionCommand()))) {
                    mncut();
                    return;
                }

                if (LABEL_COPY.OpEq(null, Rexx.toRexx(e.getActionCommand()))) {
                    mncopy();
                    return;
                }

                if (LABEL_DELETE.OpEq(null, Rexx.toRexx(e.getActionCommand()))) {
                    mndelete();
                    return;
                }

                // Showing the library tip ends this call, and its answer ("tipaddcomp") opens the
                // same chooser. The chooser's text result arrives in setFCSValues as
                // "addcomponent".
                if (Rexx.toRexx("Add a component..").OpEq(null, Rexx.toRexx(e.getActionCommand()))) {
                    if ((isTipActive()) & (tip[5])) {
                        ConfirmDialog md;
                        md = new ConfirmDialog("tipaddcomp", this, 4, "Tip!",
                                "After you have added one or more components to your library, don't forget to save the current library status by using the 'Library'+'Save library' menu choice!",
                                "nrio/tip.gif", this, null);
                        return;
                    }
                    new FCSChooser(this, "addcomponent", null, false, null, false, null,
                            "com.johndoe.thisisonly.anexample", 3, "Please enter the fully qualified name of the component");
                    return;
                }

                if (Rexx.toRexx("Assign DB Field").OpEq(null, Rexx.toRexx(e.getActionCommand()))) {
                    if (!form.isAComponentSelected()) {
                        new ConfirmDialog("null", this, 3, "Information",
                                "You can only assign fields to the yellow-border selected component.", "nrio/info.gif", this, null);
                        return;
                    }
                    // Without a record structure the field name is typed freely. Otherwise a list
                    // of fieldNames is offered with the current field preselected, and its result
                    // arrives in setOrderingDialogResult as "fieldinfo".
                    if (rRecordStr == null) {
                        fcs = new FCSChooser(this, "fieldinfo", null, false, null, false, null,
                                form.getSelectedComponentField(), 3,
                                "Please select the name of the field this component will be associated with");
                        return;
                    }
                    sa = new String[0 + 1];
                    sa[0] = form.getSelectedComponentField();
                    new SelectingDialog("fieldinfo", this, fieldNames(), sa, false, "Field to assign to this component", this);
                    return;
                }

                if (Rexx.toRexx("Center Vertically").OpEq(null, Rexx.toRexx(e.getActionCommand()))) {
                    form.selectedCenterVertically();
                    return;
                }

                if (Rexx.toRexx("Center Horizontally").OpEq(null, Rexx.toRexx(e.getActionCommand()))) {
                    form.selectedCenterHorizontally();
                    return;
                }

                if (Rexx.toRexx("Align Bottom").OpEq(null, Rexx.toRexx(e.getActionCommand()))) {
                    form.selectedAlignBottom();
                    return;
                }

                if (Rexx.toRexx("Align Top").OpEq(null, Rexx.toRexx(e.getActionCommand()))) {
                    form.selectedAlignTop();
                    return;
                }

                if (Rexx.toRexx("Align Right").OpEq(null, Rexx.toRexx(e.getActionCommand()))) {
                    form.selectedAlignRight();
                    return;
                }

                if (Rexx.toRexx("Align Left").OpEq(null, Rexx.toRexx(e.getActionCommand()))) {
                    form.selectedAlignLeft();
                    return;
                }

                if (Rexx.toRexx("Same size (horiz.)").OpEq(null, Rexx.toRexx(e.getActionCommand()))) {
                    form.selectedFitHorizontally();
                    return;
                }

                if (Rexx.toRexx("Same size (vert.)").OpEq(null, Rexx.toRexx(e.getActionCommand()))) {
                    form.selectedFitVertically();
                    return;
                }

                if (Rexx.toRexx("Same size (hor.+ver.)").OpEq(null, Rexx.toRexx(e.getActionCommand()))) {
                    form.selectedFitHorVer();
                    return;
                }

                // A form must keep at least one page, so removal is offered only when tabs is
                // above one; a yes to "pageremove" removes the current tab.
                if (LABEL_REMOVE.OpEq(null, Rexx.toRexx(e.getActionCommand()))) {
                    if (tabs > 1) {
                        new ConfirmDialog("pageremove", this, 1, "Warning!",
                                "Are you sure you want to delete this page and all of the components inside of it?",
                                "nrio/warning.gif", this, null);
                        return;
                    } else {
                        new ConfirmDialog("null", this, 3, "Information",
                                "You can't remove this page: forms with zero pages aren't allowed.", "nrio/info.gif", this, null);
                        return;
                    }
                }

                // Clears the stored path and tells the form to drop its background image, then
                // marks the form unsaved.
                if (Rexx.toRexx("No background image").OpEq(null, Rexx.toRexx(e.getActionCommand()))) {
                    cfile = null;
                    form.setCurrentImage(Rexx.toString(cfile), true);
                    form.setUnsaved(true);
                    return;
                }

                if (Rexx.toRexx("Background image").OpEq(null, Rexx.toRexx(e.getActionCommand()))) {
                    chooseBGImage();
                    return;
                }

                if (LABEL_NEW.OpEq(null, Rexx.toRexx(e.getActionCommand()))) {
                    mnnew();
                    return;
                }
                // Same flow as the toolbar delete button.
                if (Rexx.toRexx("Delete Form").OpEq(null, Rexx.toRexx(e.getActionCommand()))) {
                    if (formname.OpEq(null, EMPTY)) {
                        new ConfirmDialog("null", this, 3, "Information",
                                "There is no file associated with this form.", "nrio/info.gif", this, null);
                        return;
                    }
                    if ((isTipActive()) & (tip[0])) {
                        ConfirmDialog md;
                        md = new ConfirmDialog("tipdelete", this, 4, "Tip!",
                                "By using 'delete', you actually delete the form you're working on AND the associated .mfr file.",
                                "nrio/tip.gif", this, null);
                        return;
                    }
                    new ConfirmDialog("delete", this, 1, "Warning!",
                            "Are you sure you want to delete this form and the file associated with it?", "nrio/warning.gif", this, null);
                    return;
                }
                if (LABEL_OPEN.OpEq(null, Rexx.toRexx(e.getActionCommand()))) {
                    mnopen();
                    return;
                }

                if (LABEL_SAVE.OpEq(null, Rexx.toRexx(e.getActionCommand()))) {
                    mnsave();
                    return;
                }
                // Showing the save-as tip ends this call, and its answer ("tipsaveas") continues
                // with saveFormAs. There is no return after saveFormAs, but no later label test
                // matches this command.
                if (Rexx.toRexx("Save As..").OpEq(null, Rexx.toRexx(e.getActionCommand()))) {
                    if ((isTipActive()) & (tip[4])) {
                        ConfirmDialog md;
                        md = new ConfirmDialog("tipsaveas", this, 4, "Tip!",
                                "The file format for MaxBase forms and reports is named 'mfr', because all such files end with the '.mfr' suffix; it stands for 'MaxBase Forms and Reports'. Note: if you save your form in the same directory of a .dat (MaxBase DB) file, and if you give it the same name of the .dat, MaxBase will automatically use your form when accessing that DB.",
                                "nrio/tip.gif", this, null);
                        return;
                    } else {
                        saveFormAs();
                    }
                }
                // The reordered tab names come back as "orderpages" and are applied with
                // setAllTabs.
                if (Rexx.toRexx("Reorder pages").OpEq(null, Rexx.toRexx(e.getActionCommand()))) {
                    if (tabs > 1) {
                        new OrderingDialog("orderpages", this, form.getAllTabs(), "Pages Ordering", this);
                    } else {
                        new ConfirmDialog("null", this, 3, "Information",
                                "There is only one page in this form.", "nrio/info.gif", this, null);
                        return;
                    }
                }

                // Only user-added entries are offered. The tip answer ("tipremovecomponents")
                // continues to the same choice, and the selection comes back as
                // "removecomponents".
                if (Rexx.toRexx("Remove components..").OpEq(null, Rexx.toRexx(e.getActionCommand()))) {
                    if ((isTipActive()) & (tip[7])) {
                        ConfirmDialog md;
                        md = new ConfirmDialog("tipremovecomponents", this, 4, "Tip!",
                                "Components are NOT going to be deleted from your hard disk -- they only get removed from the Visual Form Designer library.",
                                "nrio/tip.gif", this, null);
                        return;
                    }
                    sa = getAddedComponents();
                    if (sa != null) {
                        new SelectingDialog("removecomponents", this, sa, null, true, "Select components to be removed", this);
                        return;
                    } else {
                        new ConfirmDialog("null", this, 3, "Information",
                                "You can't remove the standard components.", "nrio/info.gif", this, null);
                        return;
                    }
                }

                // Showing the export tip ends this call; otherwise the user picks page names,
                // which return as "exportpages" and are written by exportPages.
                if (Rexx.toRexx("Export pages..").OpEq(null, Rexx.toRexx(e.getActionCommand()))) {
                    if ((isTipActive()) & (tip[1])) {
                        ConfirmDialog md;
                        md = new ConfirmDialog("tipexport", this, 4, "Tip!",
                                "When you export pages, the file that is created is a valid .mfr file, and therefore can be used as a form itself, or as a starting point for DBs that have some fields in common.",
                                "nrio/tip.gif", this, null);
                        return;
                    } else {
                        new SelectingDialog("exportpages", this, form.getAllTabs(), null, true, "Select pages to export", this);
                        return;
                    }
                }

                if (Rexx.toRexx("Import pages..").OpEq(null, Rexx.toRexx(e.getActionCommand()))) {
                    if ((isTipActive()) & (tip[2])) {
                        ConfirmDialog md;
                        md = new ConfirmDialog("tipimport", this, 4, "Tip!",
                                "After you have imported some pages, you can change their tab order by choosing the 'Page'+'Reorder Pages' menu choice. Also, remember that you can use ANY .mfr file for import.",
                                "nrio/tip.gif", this, null);
                        return;
                    } else {
                        importPages();
                    }
                }

                // The chooser starts from the current page colours and font, and the result
                // returns as "colfonts".
                if (Rexx.toRexx("Colors and fonts").OpEq(null, Rexx.toRexx(e.getActionCommand()))) {
                    this.fcs = new FCSChooser(this, "colfonts", form.getCurrentForeground(),
                            false, form.getCurrentBackground(), false, form.getFont(),
                            null, 0, "Please select the page colors and font");
                    this.fcs.setVisible(true);
                }

                // Suggests the next page number as the name, for example "Page 3" when tabs is 2;
                // the result returns as "addpage".
                if (LABEL_ADD.OpEq(null, Rexx.toRexx(e.getActionCommand()))) {
                    this.fcs = new FCSChooser(this, "addpage", null,
                            false, Color.gray, false, null,
                            "Page " + (tabs + 1), 0, "Please select the Tab name and color");
                    this.fcs.setVisible(true);
                }

                // Starts from the current tab's text and colour; the result returns as "modtab".
                if (Rexx.toRexx("Tab settings").OpEq(null, Rexx.toRexx(e.getActionCommand()))) {
                    this.fcs = new FCSChooser(this, "modtab", null, false,
                            form.getCurrentTabColor(), false, null,
                            form.getCurrentTabText(), 3, "Please select the Tab name and color");
                    this.fcs.setVisible(true);
                }
            }
        }
    }

    /**
     * Reacts only to the frame's own resizes. It recomputes foop by the page-versus-viewport rule,
     * then reapplies the typed page size to the form so a window resize never changes the page
     * itself.
     */
    public void componentResized(ComponentEvent e) {

        String pswString = null;
        String pshString = null;
        int w = 0;
        int h = 0;
        if (e.getSource() == this) {

            pswString = pswText.getText();
            pshString = pshText.getText();

            if ((Rexx.toRexx(pswString).OpGt(null, new Rexx(sp.getSize().width)))
                    | (Rexx.toRexx(pshString).OpGt(null, new Rexx(sp.getSize().height)))) {
                foop.setSize(Rexx.toRexx(pswString).toint(), Rexx.toRexx(pshString).toint());
            } else {
                w = (this.sp.getInsets().left + this.sp.getInsets().right);
                h = (this.sp.getInsets().top + this.sp.getInsets().bottom);
                foop.setSize(this.sp.getSize().width - w, this.sp.getSize().height - h);
            }
            this.sp.validate();

            this.form.setSize(new Dimension(Rexx.toRexx(pswString).toint(), Rexx.toRexx(pshString).toint()));
            this.sp.validate();
            this.form.setSize(new Dimension(Rexx.toRexx(pswString).toint(), Rexx.toRexx(pshString).toint()));
            this.form.validate();
            this.form.repaintImage();
        }
    }

    /**
     * Receives FCSChooser results and branches on the request name. Each branch ends the call, and
     * names that match no branch are ignored.
     */
    public void setFCSValues(String fcsName,
            Color frontColor, boolean frontT,
            Color backColor, boolean backT,
            Font font, String text, int mode) {

        int i = 0;

        if (Rexx.toRexx(fcsName).OpEq(null, Rexx.toRexx("addcomponent"))) {
            // A cancelled or empty entry adds nothing.
            if (text == null) {
                return;
            }
            if (Rexx.toRexx(text).OpEq(null, EMPTY)) {
                return;
            }

            int limit = jbList.getItemCount();
            // An exact duplicate of any list entry, built-in or added, is ignored. New entries
            // live only in the list until Save library writes them.
            for (i = 1; i <= limit; i++) {
                if (Rexx.toRexx(text).OpEq(null, Rexx.toRexx(jbList.getItem(i - 1)))) {
                    return;
                } else {
                    continue;
                }
            }
            jbList.add(text);
            return;

        } else if (Rexx.toRexx(fcsName).OpEq(null, Rexx.toRexx("fieldinfo"))) {

            form.setSelectedComponentField(text);
            return;

        } else if ((Rexx.toRexx(fcsName).OpEq(null, CMD_ADD_PAGE)) && (Rexx.toRexx(text).OpNotEq(null, EMPTY))) {
            // Builds the new page's init string from the chosen name, the typed size and the
            // chosen background colour. With name "Orders", size 640 by 400 and gray, the string
            // starts "Orders|||640 400|128 128 128|".
            tabs++;
            form.addPage(text + "|||" + pswText.getText().trim() + " " + pshText.getText().trim()
                    + "|" + String.valueOf(backColor.getRed()) + " " + String.valueOf(backColor.getGreen())
                    + " " + String.valueOf(backColor.getBlue()) + "|192 192 192|0 0 0|Dialog|p 12| |1|", null, null);
            bNeedSaving = true;
            return;

        } else if (Rexx.toRexx(fcsName).OpEq(null, CMD_MOD_TAB) && (Rexx.toRexx(text).OpNotEq(null, EMPTY))) {
            // Renames and recolours the current tab; an empty name leaves the tab untouched.
            form.setCurrentTabText(text);
            form.setCurrentTabColor(backColor);
            bNeedSaving = true;
            return;

        } else if (Rexx.toRexx(fcsName).OpEq(null, CMD_COL_FONTS)) {
            form.setCurrentBackground(backColor);
            form.setCurrentForeground(frontColor);
            form.setCurrentFont(font);
            bNeedSaving = true;
            return;
        }
    }

    /**
     * Receives SelectingDialog and OrderingDialog results, branching on the request name.
     */
    public void setOrderingDialogResult(String name, String[] outArr) {
        int i = 0;
        int j = 0;
        int n = 0;
        int doubled = 0;
        String[] sa = null;
        String[] remainderComponents = null;

        if (Rexx.toRexx(name).OpEq(null, Rexx.toRexx("fieldinfo"))) {
            // An empty or null first choice means no field was chosen, and the assignment is left
            // unchanged.
            if (outArr.length == 0) {
                return;
            }
            if (outArr[0] == null) {
                return;
            }
            form.setSelectedComponentField(outArr[0]);

        } else if (Rexx.toRexx(name).OpEq(null, Rexx.toRexx("removecomponents"))) {
            // Rebuilds the library without the chosen entries. The remainder array is sized as the
            // difference in lengths, which relies on every chosen name being taken from sa once.
            // For example, added entries [a, b, c] with [b] chosen give a remainder of [a, c].
            sa = getAddedComponents();
            if (outArr != null) {
                remainderComponents = new String[sa.length - outArr.length];

                j = 0;
                int limit1 = sa.length;
                for (i = 1; i <= limit1; i++) {
                    doubled = 0;
                    int limit2 = outArr.length;
                    for (n = 1; n <= limit2; n++) {
                        if (Rexx.toRexx(sa[i - 1]).OpEq(null, Rexx.toRexx(outArr[n - 1]))) {
                            doubled = 1;
                        }
                    }
                    if (doubled == 0) {
                        remainderComponents[j] = sa[i - 1];
                        j++;
                    }
                }
                rebuildCompLibrary(remainderComponents);
            } else {
                // With no selection the library is rebuilt as it was, which still resets the
                // editor to Select mode.
                rebuildCompLibrary(sa);
            }
        } else if (Rexx.toRexx(name).OpEq(null, Rexx.toRexx("exportpages"))) {
            if ((outArr != null) && (outArr.length > 0)) {
                exportPages(outArr);
            }
        } else if (Rexx.toRexx(name).OpEq(null, Rexx.toRexx("orderpages"))) {
            // The tab order is replaced wholesale, and the form is marked as needing a save.
            form.setAllTabs(outArr);
            bNeedSaving = true;
        }
    }

    /**
     * Handles every ConfirmDialog answer. On a tip dialog, choice 4 turns that one tip off and
     * choice 5 turns off all tips; most tip answers then continue the action that showed the tip.
     * Command answers follow in one chain, where choice 0 is the affirmative answer, as the exit
     * case shows by saving on it.
     */
    public void setConfirmDialogResult(String className, int choice) {
        String sa[] = null;

        if (Rexx.toRexx(className).OpEq(null, Rexx.toRexx("tipresizewindow"))) {
            if (choice == 4) {
                tip[9] = false;
            } else if (choice == 5) {
                setTipActive(false);
            }
        }

        if (Rexx.toRexx(className).OpEq(null, Rexx.toRexx("tipaddcomptoform"))) {
            if (choice == 4) {
                tip[8] = false;
            } else if (choice == 5) {
                setTipActive(false);
            }
        }

        if (Rexx.toRexx(className).OpEq(null, Rexx.toRexx("tipremovecomponents"))) {
            if (choice == 4) {
                tip[7] = false;
            } else if (choice == 5) {
                setTipActive(false);
            }
            // The removal continues whatever the tip answer was.
            sa = getAddedComponents();
            if (sa != null) {
                new SelectingDialog("removecomponents", this, sa, null, true, "Select components to be removed", this);
            } else {
                new ConfirmDialog("null", this, 3, "Information",
                        "You can't remove the standard components.", "nrio/info.gif", this, null);
            }
        }

        if (Rexx.toRexx(className).OpEq(null, Rexx.toRexx("tipselect"))) {
            if (choice == 4) {
                tip[6] = false;
            } else if (choice == 5) {
                setTipActive(false);
            }
        }

        if (Rexx.toRexx(className).OpEq(null, Rexx.toRexx("tipaddcomp"))) {
            if (choice == 4) {
                tip[5] = false;
            } else if (choice == 5) {
                setTipActive(false);
            }
            new FCSChooser(this, "addcomponent", null, false, null, false, null,
                    "com.johndoe.thisisonly.anexample", 3, "Please enter the fully qualified name of the component");
        }

        if (Rexx.toRexx(className).OpEq(null, TIP_OPEN)) {
            if (choice == 4) {
                // Open and save-as show related file-format tips, so dismissing either one turns
                // off both.
                tip[4] = false;
                tip[3] = false;
            } else if (choice == 5) {
                setTipActive(false);
            }
            // After the tip, the unsaved-work check is repeated before loading, as in mnopen.
            if (bNeedSaving | form.isUnsaved()) {
                new ConfirmDialog("open", this, 1, "Warning!",
                        "Are you sure you want to close this form without saving it first?", "nrio/warning.gif", this, null);
                return;
            } else {
                loadForm();
                return;
            }
        }

        if (Rexx.toRexx(className).OpEq(null, Rexx.toRexx("tipsaveas"))) {
            if (choice == 4) {
                tip[3] = false;
                tip[4] = false;
            } else if (choice == 5) {
                setTipActive(false);
            }
            saveFormAs();
        }

        if (Rexx.toRexx(className).OpEq(null, Rexx.toRexx("tipimport"))) {
            if (choice == 4) {
                tip[2] = false;
            } else if (choice == 5) {
                setTipActive(false);
            }
            importPages();
        }

        if (Rexx.toRexx(className).OpEq(null, Rexx.toRexx("tipexport"))) {
            if (choice == 4) {
                tip[1] = false;
            } else if (choice == 5) {
                setTipActive(false);
            }
            new SelectingDialog("exportpages", this, form.getAllTabs(), null, true, "Select pages to export", this);
        }

        if (Rexx.toRexx(className).OpEq(null, Rexx.toRexx("tipdelete"))) {
            if (choice == 4) {
                tip[0] = false;
            } else if (choice == 5) {
                setTipActive(false);
            }
            new ConfirmDialog("delete", this, 1, "Warning!",
                    "Are you sure you want to delete this form and the file associated with it?", "nrio/warning.gif", this, null);
        }

        // A yes to the open warning loads a new file, discarding current changes.
        if ((Rexx.toRexx(className).OpEq(null, CMD_OPEN)) & (choice == 0)) {
            loadForm();
            return;
        } else if ((Rexx.toRexx(className).OpEq(null, CMD_DELETE)) & (choice == 0)) {
            deleteForm();
            return;
        } else if ((Rexx.toRexx(className).OpEq(null, Rexx.toRexx("pageremove"))) & (choice == 0)) {
            form.removeCurrentTab();
            tabs--;
            bNeedSaving = true;
            return;
        } else if ((Rexx.toRexx(className).OpEq(null, CMD_EXIT)) & (choice == 0)) {
            // Saving on exit goes through Save As when there is no file name. If the name is still
            // empty afterwards, the file dialog was cancelled and the exit is abandoned with the
            // window kept open.
            if (formname.OpEq(null, EMPTY)) {
                saveFormAs();
                if (formname.OpEq(null, EMPTY)) {
                    return;
                }
            } else {
                saveForm();
            }
            tipSave();

            dispose();
            if (isJvmExit()) {
                System.exit(0);
            } else {
                mbCaller.setCustomFormName(Rexx.toString(formname));
                mbCaller.setCustomForm(form.getInitString());
            }
        } else if ((Rexx.toRexx(className).OpEq(null, CMD_EXIT)) & (choice == 1)) {
            tipSave();
            dispose();
            if (isJvmExit()) {
                System.exit(0);
            } else {
                mbCaller.setCustomFormName(Rexx.toString(formname));
                mbCaller.setCustomForm(form.getInitString());
            }
        } else if ((Rexx.toRexx(className).OpEq(null, CMD_NEW)) & (choice == 0)) {
            // The new blank form also clears the designer-side unsaved flag.
            spInit();
            bNeedSaving = false;
            return;
        } else if (Rexx.toRexx(className).OpEq(null, CMD_SET_IMAGE)) {
            if (choice == 0) {
                form.setCurrentImage(Rexx.toString(cfile), true);
            } else {
                form.setCurrentImage(Rexx.toString(cfile), false);
            }
            bNeedSaving = true;
        }
    }

    /**
     * Picks an image file and stores its full path in cfile, then asks the aspect-ratio question,
     * whose "setimage" answer applies the image. Cancelling the file dialog changes nothing.
     */
    private void chooseBGImage() {

        FileDialog fd = new FileDialog(this, "Choose a bitmap.");
        fd.setFile("*.*");
        fd.setVisible(true);

        if (fd.getFile() == null) {
            return;
        }

        cfile = Rexx.toRexx(fd.getFile());
        // Joins directory and file name, adding a separator only when the directory lacks one.
        if (Rexx.toRexx(fd.getDirectory()).right(NR1).OpNotEq(null, fsep)) {
            cfile = Rexx.toRexx(fd.getDirectory()).OpCc(null, fsep).OpCc(null, cfile);
        } else {
            cfile = Rexx.toRexx(fd.getDirectory()).OpCc(null, cfile);
        }

        fd.dispose();

        form.setUnsaved(true);
        new ConfirmDialog("setimage", this, 1, "Image scaling algorithm",
                "Do you want to preserve the original image aspect ratio?", "nrio/question.gif", this, null);
    }

    /**
     * Replaces the current form with the contents of a chosen .mfr file. The whole file is read as
     * one string, used as the new panel's init text, and its dimensions are copied into the
     * page-size fields. Cancelling leaves everything as it was.
     */
    private void loadForm() {
        RXFile xf = new RXFile();
        Rexx rs;

        FileDialog fd = new FileDialog(this, "Loading a .mfr file");
        fd.setFile("*.mfr");
        fd.setVisible(true);

        if (fd.getFile() == null) {
            return;
        }
        cfile = Rexx.toRexx(fd.getFile());
        if (Rexx.toRexx(fd.getDirectory()).right(NR1).OpNotEq(null, fsep)) {
            cfile = Rexx.toRexx(fd.getDirectory()).OpCc(null, fsep).OpCc(null, cfile);
        } else {
            cfile = Rexx.toRexx(fd.getDirectory()).OpCc(null, cfile);
        }
        fd.dispose();

        xf.stream(cfile, Rexx.toRexx("c"), Rexx.toRexx("open read"));
        // Reads as many characters as the stream reports for its size, giving the entire file in
        // one string.
        rs = xf.charin(0, xf.stream(Rexx.toRexx("c"), Rexx.toRexx("query size")).toint());
        xf.stream(Rexx.toRexx("c"), Rexx.toRexx("close"));

        // The opened path becomes the save target, and the fresh form counts as unchanged.
        formname = cfile;
        bNeedSaving = false;

        sp.setBackground(Color.gray);
        sp.removeAll();
        form = new MBCustomIOPanel(null, null, Rexx.toString(rs), 0);
        form.setVfdcaller(this);

        pswText.setText(String.valueOf(form.getSize().width));
        pshText.setText(String.valueOf(form.getSize().height));
        // Page count comes from the loaded form, so Remove and Reorder checks use the new form.
        tabs = form.getNumOfPages();
        form.setMode(0);

        form.setSize(new Dimension(Rexx.toRexx(pswText.getText()).toint(), Rexx.toRexx(pshText.getText()).toint()));
        foop = new Panel();
        foop.setLayout(null);
        foop.setLocation(sp.getInsets().left, sp.getInsets().top);
        foop.add(form);
        sp.add(foop);

        form.setSize(new Dimension(Rexx.toRexx(pswText.getText()).toint(), Rexx.toRexx(pshText.getText()).toint()));
        form.setUnsaved(false);
        sp.validate();

        form.repaintImage();
    }

    /**
     * Sets formname from a save dialog and saves. Cancelling leaves formname unchanged, which the
     * exit path checks to detect a cancelled save.
     */
    private void saveFormAs() {

        FileDialog fd = new FileDialog(this, "Saving a .mfr file", FileDialog.SAVE);
        fd.setFile("*.mfr");
        fd.setVisible(true);

        if (fd.getFile() == null) {
            return;
        }

        formname = Rexx.toRexx(fd.getFile());
        if (Rexx.toRexx(fd.getDirectory()).right(NR1).OpNotEq(null, fsep)) {
            formname = Rexx.toRexx(fd.getDirectory()).OpCc(null, fsep).OpCc(null, formname);
        } else {
            formname = Rexx.toRexx(fd.getDirectory()).OpCc(null, formname);
        }

        fd.dispose();
        saveForm();
    }

    /**
     * Writes the form's init string to formname, first making sure the name ends in the suffix,
     * then clears both unsaved flags. For example "ab" becomes "ab.mfr", "form.txt" becomes
     * "form.txt.mfr", and "Form.MFR" is kept.
     */
    private void saveForm() {
        RXFile xf = new RXFile();

        if (formname.length().OpLt(null, MIN_NAME_LENGTH)) {
            formname = formname.OpCc(null, MFR_SUFFIX);
        } else {

            if (formname.right(NR4).upper().OpNotEq(null, MFR_EXT)) {
                formname = formname.OpCc(null, MFR_SUFFIX);
            }
        }
        // The old file is removed first so the write replaces its contents rather than adding to
        // them.
        xf.delete(formname);
        xf.stream(formname, Rexx.toRexx("c"), Rexx.toRexx("open write"));
        xf.charout(Rexx.toRexx(form.getInitString()));
        xf.stream(Rexx.toRexx("c"), Rexx.toRexx("close"));
        bNeedSaving = false;
        form.setUnsaved(false);
    }

    /**
     * Writes the chosen pages to a new file picked by the user; the current form and its file name
     * are not changed. Cancelling writes nothing.
     */
    private void exportPages(String[] sa) {
        String pageString = null;
        int i = 0;
        Rexx tempFormName = null;
        RXFile xf = new RXFile();
        Rexx tempRexx = Rexx.toRexx("");

        FileDialog fd = new FileDialog(this, "Saving a .mfr file", FileDialog.SAVE);
        fd.setFile("*.mfr");
        fd.setVisible(true);

        if (fd.getFile() == null) {
            return;
        }

        tempFormName = Rexx.toRexx(fd.getFile());
        if (Rexx.toRexx(fd.getDirectory()).right(NR1).OpNotEq(null, fsep)) {
            tempFormName = Rexx.toRexx(fd.getDirectory()).OpCc(null, fsep).OpCc(null, tempFormName);
        } else {
            tempFormName = Rexx.toRexx(fd.getDirectory()).OpCc(null, tempFormName);
        }

        fd.dispose();

        // Any existing file at the chosen path is removed before the pages are written.
        xf.delete(tempFormName);
        xf.stream(tempFormName, Rexx.toRexx("c"), Rexx.toRexx("open write"));

        int limit = sa.length;
        for (i = 1; i <= limit; i++) {

            pageString = form.getPageInitString(sa[i - 1]);
            // Names with no matching page give null and are skipped. The chosen pages are joined
            // in the order given, with the page separator between them, as addPages reads them.
            if (pageString != null) {
                if (tempRexx.OpNotEq(null, EMPTY)) tempRexx = tempRexx.OpCc(null, Rexx.toRexx("|||"));
                tempRexx = tempRexx.OpCc(null, Rexx.toRexx(pageString));
            }
        }

        xf.charout(tempRexx);
        xf.stream(Rexx.toRexx("c"), Rexx.toRexx("close"));
    }

    /**
     * Appends the pages of a chosen .mfr file to the current form and recounts tabs from the
     * result; cancelling changes nothing.
     */
    private void importPages() {
        RXFile xf = new RXFile();
        Rexx rs = null;
        Rexx st = null;

        FileDialog fd = new FileDialog(this, "Importing a .mfr file");
        fd.setFile("*.mfr");
        fd.setVisible(true);

        if (fd.getFile() == null) {
            return;
        }

        st = Rexx.toRexx(fd.getFile());
        if (Rexx.toRexx(fd.getDirectory()).right(NR1).OpNotEq(null, fsep)) {
            st = Rexx.toRexx(fd.getDirectory()).OpCc(null, fsep).OpCc(null, st);
        } else {
            st = Rexx.toRexx(fd.getDirectory()).OpCc(null, st);
        }

        fd.dispose();

        xf.stream(st, Rexx.toRexx("c"), Rexx.toRexx("open read"));
        rs = xf.charin(0, xf.stream(Rexx.toRexx("c"), Rexx.toRexx("query size")).toint());
        xf.stream(Rexx.toRexx("c"), Rexx.toRexx("close"));

        // Imported pages are always an unsaved change, on both the designer and the form side.
        bNeedSaving = true;
        form.addPages(Rexx.toString(rs), null, null);
        tabs = form.getNumOfPages();
        form.setUnsaved(true);
    }

    /**
     * Removes the current form's file, then starts a blank form with no file name and no pending
     * save.
     */
    private void deleteForm() {
        RXFile xf = new RXFile();
        xf.delete(formname);
        spInit();
        bNeedSaving = false;
    }

    /**
     * Returns the field names from the record structure, or null when the count slot is empty.
     * With a count of 3, rows 1 to 3 of column 1 are returned in order.
     */
    public String[] fieldNames() {

        int i = 0;
        if (rRecordStr[0][0] == null) {
            return null;
        }

        String[] outName = new String[rRecordStr[0][0].toint()];
        int limit = outName.length;
        for (i = 1; i <= limit; i++) {
            outName[i - 1] = Rexx.toString(rRecordStr[i][1]);
        }

        return outName;
    }

    /**
     * Required by the listener interfaces; among these listener methods, only windowClosing and
     * componentResized act.
     */
    public void windowClosed(WindowEvent e) {
    }

    public void windowOpened(WindowEvent e) {
    }

    public void windowActivated(WindowEvent e) {
    }

    public void windowDeactivated(WindowEvent e) {
    }

    public void windowIconified(WindowEvent e) {
    }

    public void windowDeiconified(WindowEvent e) {
    }

    public void componentShown(ComponentEvent e) {
    }

    public void componentMoved(ComponentEvent e) {
    }

    public void componentHidden(ComponentEvent e) {
    }

    /**
     * Read on every exit path to choose between ending the JVM and returning the form to the
     * caller.
     */
    public boolean isJvmExit() {
        return jvmExit;
    }

    public void setJvmExit(boolean jvmExit) {
        this.jvmExit = jvmExit;
    }

    public boolean isTipActive() {
        return tipActive;
    }

    /**
     * Changes only the master switch; the per-tip flags keep their values, and both are written by
     * tipSave.
     */
    public void setTipActive(boolean attivo) {
        this.tipActive = attivo;
    }
}
