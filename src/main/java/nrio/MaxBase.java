package nrio;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Canvas;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.FileDialog;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Menu;
import java.awt.MenuBar;
import java.awt.MenuItem;
import java.awt.Panel;
import java.awt.ScrollPane;
import java.awt.Scrollbar;
import java.awt.TextField;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Vector;

import netrexx.lang.Rexx;

import nrio.maxbase.sections.FileUtils;
import nrio.reports.MBReport;

/**
 * MaxBase -- a GUI for database tables.
 * <p>
 * The main window of the program: it opens a local database (RXDbase through JRXDbase) or a
 * remote one (RXDBClient through JRXDBClient), shows its records in a line view it draws itself
 * or in a form view (MBCustomIOPanel with a form made by the VFD), and joins every menu item to
 * the class that does the work. Every dialog of the program reports to it.
 * <p>
 * Records travel as the engine's tables: [0][0] is the number of matches, [0][1] the number of
 * records in the table, rows 1..n are the fields and row n+2 the record number, one column per
 * record from column 1.
 */
public class MaxBase extends Frame implements ActionListener, WindowListener,
        QueryDialogCaller, DbStructureCaller, ConfirmDialogCaller,
        NetworkRefreshDialogCaller, OrderingDialogCaller {

    private static final String SOURCE_NAME = "MaxBase.nrx";
    private static ResourceBundle iRes = ResourceBundle.getBundle("nrio.MBIRes", Locale.getDefault());

    private static final Rexx READY = Rexx.toRexx("READY:");
    private static final Rexx EMPTY = Rexx.toRexx("");
    private static final Rexx ONE = new Rexx(1);
    private static final Rexx ZERO = new Rexx(0);
    private static final Rexx WHOLE = new Rexx('W');
    private static final Rexx DAT_EXT = Rexx.toRexx(".DAT");
    private static final Rexx NONE_FLAG = new Rexx('N');
    private static final String APPEND_MODE = "APPEND";
    private static final String PLUGIN_CMD = "plugin:";
    private static final String TIP_SECTION = "tip ";
    private static final String PLACEHOLDER = "Field1";
    /** The number of records a page holds while "Show first 50 records only" is on. */
    private static final int PAGE = 50;

    /**
     * The menus in the order of the mn keys: the first key of each row is the menu, the others
     * its items, "-" a separator. The Plugins menu gets one more item per plugin.
     */
    private static final String[][] MENUS = {
        {"mnfile", "mnnew", "mnlogin", "mnlogout", "mnloadform", "mndeldb", "-", "mnexit"},
        {"mnedit", "mndbstruct", "-", "mnadd", "mnmodify", "mndelete", "-", "mnselall", "mndesall"},
        {"mnview", "mnquery", "mnrefresh", "-", "mnformview", "mnlineview", "-", "mnfirstrecord",
            "mnprevrecord", "mnnextrecord", "mnlastrecord", "-", "mnprevpage", "mnnextpage"},
        {"mnplugins", "mnaddplug", "mnremoveplug", "mnsaveplug"},
        {"mnoptions", "mnshow50", "mnshowall", "-", "mnnetopt", "mncolors"},
        {"mntools", "mnfileutils", "mnvfd", "mnnad", "mnmerge", "-", "mnpack"},
        {"mnhelp", "mntipson", "mnactivetipson", "mntipsoff", "-", "mnabout"}};
    /** Items that change records, then items that change the database: see setMenuLevel. */
    private static final String[] LEVEL1 = {"mnadd", "mnmodify", "mndelete"};
    private static final String[] LEVEL2 = {"mnnew", "mndeldb", "mndbstruct", "mnpack", "mnvfd", "mnnad", "mnfileutils"};
    /** The DbStructure index texts (the tx keys) and the engine types they stand for. */
    private static final String[] INDEX_KEYS = {"txnone0", "txnone1", "txisam00", "txisam01", "txisam10",
        "txisam11", "txbtree00", "txbtree01", "txbtree10", "txbtree11"};
    private static final String[] INDEX_TYPES = {"NONE00", "NONE01", "ISAM00", "ISAM01", "ISAM10",
        "ISAM11", "B+TREE00", "B+TREE01", "B+TREE10", "B+TREE11"};
    /** DbStructure's alignment literals; their index is the alignment code (0 left, 1 right, 2 center). */
    private static final String[] ALIGNS = {"Left", "Right", "Center"};
    /** Every tip, by its text key. */
    private static final String[] TIPS = {"cdwelcome", "cdnewdb", "cdquery", "cddbstructure", "cdformview",
        "cdpack", "cdshow50", "cdchangepage", "cdremoveplugs"};

    // the database: one of the two wrappers is in use while activeDB is set
    private JRXDbase localDb;
    private JRXDBClient remoteDb;
    private boolean bRemote;
    private String activeDB;
    private String rcHost = "localhost";
    private String rcPort = "6789";
    private String rcPassword = "";
    /** getdbinfo of the database: [0][0] field count, [n][0] length, [n][1] name, [n][2] type. */
    private String[][] sRecordStr;
    /** The records of the current page, in the engine's table shape. */
    private String[][] sRecValues;
    private String sFilter = "";
    private int iIdx = 1;
    private boolean bShow50 = true;
    private int iPageStart = 1;
    private int iFound;
    private int iCurRec = 1;
    // line view layout: field names in display order, with visibility and alignment code
    private String[] layNames = new String[0];
    private boolean[] layVis = new boolean[0];
    private int[] layAl = new int[0];
    // new database being defined in DbStructure: name -> {length, type}
    private boolean bCreating;
    private String newName;
    private Hashtable newFields;
    // forms
    private String customForm;
    private String customFormName;
    private MBCustomIOPanel ioPanel;
    private boolean bFormView;
    /** 0 browsing, 1 adding, 2 modifying: what Store does with the form's values. */
    private int iFormMode;
    private int iModRec;
    // bean properties
    private AMInterface externalAddModi;
    private LPInterface lpParent;
    private MBPluginFactory pluginFactory;
    // applet
    private boolean bApplet;
    private URL codeBase;
    // options
    private prMBProp prop = new prMBProp();
    private prMBProp defProp = new prMBProp();
    int refresh = 5;
    Thread refresher;
    private Vector plugNames = new Vector();
    private Vector plugClasses = new Vector();
    private boolean tipActive = true;
    private Properties settings = new Properties();
    private int iAnswer;
    // window parts
    private Hashtable items = new Hashtable();
    private Menu mPlugins;
    private Label laTitle = new Label();
    private Label laStatus = new Label();
    private Panel pCards = new Panel();
    private CardLayout clCards = new CardLayout();
    private LineList lines = new LineList();
    private ScrollPane spForm = new ScrollPane();
    private Panel pButtons = new Panel();
    private Button bStore = new Button(iRes.getString("cstore"));
    private Button bCancel = new Button(iRes.getString("ccancel"));

    /**
     * Starts the program: the main window with the welcome tip.
     */
    public static void main(String[] args) {
        MaxBase mb = new MaxBase();
        mb.showTip("cdwelcome");
    }

    /**
     * Opens the window with no database.
     */
    public MaxBase() {
        super("MaxBase");
        loadSettings();
        setupFrame();
        setVisible(true);
    }

    /**
     * Applet mode, used by MBApplet: opens the window connected to the server at p.host on p.port
     * with p.password, then applies filter, index, shown, colours, customform and addmodidel.
     * A null or empty parameter keeps the default. Colours are "r g b", customform is a form file
     * relative to the code base, shown lists field names or numbers, addmodidel "0" or "N..." keeps
     * the records read-only.
     */
    public MaxBase(MBAParam p, URL codeBase) {
        super("MaxBase");
        bApplet = true;
        this.codeBase = codeBase;
        tipActive = false;
        setColor(prop.imwbgd, p.frameback);
        setColor(prop.imwfgd, p.framefore);
        setColor(prop.ibubgd, p.buttonback);
        setColor(prop.ibufgd, p.buttonfore);
        setColor(prop.ilibgd, p.listback);
        setColor(prop.ilifgd, p.listfore);
        setColor(prop.ilsbgd, p.listselback);
        setColor(prop.ilsfgd, p.listselfore);
        setupFrame();
        if (given(p.addmodidel) && (p.addmodidel.OpEq(null, ZERO) | p.addmodidel.left(ONE).upper().OpEq(null, NONE_FLAG)))
            setMenuLevel(0);
        else
            setMenuLevel(1);
        setVisible(true);
        connectToHost(p.host, p.port, given(p.password) ? p.password : EMPTY);
        if (!isConnected())
            return;
        if (given(p.filter))
            sFilter = Rexx.toString(p.filter);
        if (given(p.index) && fieldNo(Rexx.toString(p.index)) > 0)
            iIdx = fieldNo(Rexx.toString(p.index));
        if (given(p.shown)) {
            String[] w = Rexx.toString(p.shown.changestr(new Rexx(','), new Rexx(' '))).trim().split(" +");
            String[] names = new String[w.length];
            boolean[] vis = new boolean[w.length];
            int[] al = new int[w.length];
            for (int i = 0; i < w.length; i++) {
                int f = fieldNo(w[i]);
                names[i] = f > 0 ? sRecordStr[f][1] : w[i];
                vis[i] = true;
            }
            applyLayout(names, vis, al, false);
        }
        if (given(p.customform)) {
            try {
                setCustomForm(readAll(new URL(codeBase, Rexx.toString(p.customform)).openStream()));
                customFormName = Rexx.toString(p.customform);
            } catch (Exception e) {
                status(iRes.getString("txcantserve"));
            }
        }
        refreshView();
    }

    private static boolean given(Rexx r) {
        return r != null && r.OpNotEq(null, EMPTY);
    }

    /** Sets a colour triple from an "r g b" parameter; anything else keeps the colour. */
    private void setColor(int[] c, Rexx rgb) {
        if (!given(rgb) || rgb.words().OpNotEq(null, new Rexx(3)))
            return;
        for (int i = 1; i <= 3; i++)
            if (rgb.word(new Rexx(i)).datatype(WHOLE).OpNotEq(null, ONE))
                return;
        for (int i = 1; i <= 3; i++)
            c[i - 1] = rgb.word(new Rexx(i)).toint();
    }

    /**
     * Builds the menus, the line view and form view cards, the Store/Cancel buttons and the
     * title and status lines.
     */
    private void setupFrame() {
        MenuBar mb = new MenuBar();
        for (int m = 0; m < MENUS.length; m++) {
            Menu menu = new Menu(iRes.getString(MENUS[m][0]));
            for (int i = 1; i < MENUS[m].length; i++) {
                if (MENUS[m][i].equals("-")) {
                    menu.addSeparator();
                    continue;
                }
                MenuItem mi = new MenuItem(iRes.getString(MENUS[m][i]));
                mi.setActionCommand(MENUS[m][i]);
                mi.addActionListener(this);
                items.put(MENUS[m][i], mi);
                menu.add(mi);
            }
            if (MENUS[m][0].equals("mnplugins"))
                mPlugins = menu;
            mb.add(menu);
        }
        setMenuBar(mb);
        rebuildPluginItems();

        pCards.setLayout(clCards);
        pCards.add(lines.panel, "line");
        pCards.add(spForm, "form");
        pButtons.setLayout(new FlowLayout(FlowLayout.CENTER));
        pButtons.add(bStore);
        pButtons.add(bCancel);
        bStore.setActionCommand("cstore");
        bCancel.setActionCommand("ccancel");
        bStore.addActionListener(this);
        bCancel.addActionListener(this);
        pButtons.setVisible(false);
        Panel pSouth = new Panel();
        pSouth.setLayout(new BorderLayout());
        pSouth.add(pButtons, BorderLayout.NORTH);
        pSouth.add(laStatus, BorderLayout.SOUTH);
        setLayout(new BorderLayout());
        add(laTitle, BorderLayout.NORTH);
        add(pCards, BorderLayout.CENTER);
        add(pSouth, BorderLayout.SOUTH);
        addWindowListener(this);
        setProp(prop);
        Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
        setBounds((d.width - 640) / 2, (d.height - 480) / 2, 640, 480);
    }

    // ---------------------------------------------------------------- menus

    public void actionPerformed(ActionEvent e) {
        String c = e.getActionCommand();
        try {
            if (c.startsWith(PLUGIN_CMD)) launchPlugin(c.substring(PLUGIN_CMD.length()));
            else if (c.equals("cstore")) storeForm();
            else if (c.equals("ccancel")) cancelForm();
            // File
            else if (c.equals("mnnew")) newDb();
            else if (c.equals("mnlogin")) new LRDialog(this);
            else if (c.equals("mnlogout")) disconnect();
            else if (c.equals("mnloadform")) loadForm();
            else if (c.equals("mndeldb")) deleteDb();
            else if (c.equals("mnexit")) shutDown();
            // Edit
            else if (c.equals("mndbstruct")) editStructure();
            else if (c.equals("mnadd")) addRecord();
            else if (c.equals("mnmodify")) modifyRecord();
            else if (c.equals("mndelete")) deleteRecords();
            else if (c.equals("mnselall")) selectAll();
            else if (c.equals("mndesall")) deselectAll();
            // View
            else if (c.equals("mnquery")) query();
            else if (c.equals("mnrefresh")) refreshView();
            else if (c.equals("mnformview")) formView();
            else if (c.equals("mnlineview")) lineView();
            else if (c.equals("mnfirstrecord")) gotoRecord(1);
            else if (c.equals("mnprevrecord")) gotoRecord(iPageStart + iCurRec - 2);
            else if (c.equals("mnnextrecord")) gotoRecord(iPageStart + iCurRec);
            else if (c.equals("mnlastrecord")) gotoRecord(iFound);
            else if (c.equals("mnprevpage")) changePage(-PAGE);
            else if (c.equals("mnnextpage")) changePage(PAGE);
            // Plugins
            else if (c.equals("mnaddplug")) addPluginDialog();
            else if (c.equals("mnremoveplug")) removePlugins();
            else if (c.equals("mnsaveplug")) savePlugins();
            // Options
            else if (c.equals("mnshow50")) { showTip("cdshow50"); bShow50 = true; iPageStart = 1; refreshView(); }
            else if (c.equals("mnshowall")) { bShow50 = false; iPageStart = 1; refreshView(); }
            else if (c.equals("mnnetopt")) new NetworkRefreshDialog(this, refresh, this);
            else if (c.equals("mncolors")) colors();
            // Tools
            else if (c.equals("mnfileutils")) new FileUtils(new String[] {"-noexit"});
            else if (c.equals("mnvfd")) formDesigner();
            else if (c.equals("mnnad")) new RemoteAdmin(new Rexx(false));
            else if (c.equals("mnmerge")) reportDesigner();
            else if (c.equals("mnpack")) packDb();
            // Help
            else if (c.equals("mntipson")) { tipActive = true; clearTipFlags(); saveSettings(); }
            else if (c.equals("mnactivetipson")) { tipActive = true; saveSettings(); }
            else if (c.equals("mntipsoff")) { tipActive = false; saveSettings(); }
            else if (c.equals("mnabout")) message(ConfirmDialog.OK, "cdreginfo", iRes.getString("cdsharerant"), "nrio/info.gif");
        } catch (RuntimeException x) {
            error(iRes.getString("txweirderror") + " " + iRes.getString("txcontactmax") + " " + x);
        }
    }

    /**
     * Adds one Plugins menu item per name; the plugin's class is the name itself, so it is
     * launched through the plugin factory or loaded by that name.
     */
    public void addMenuItems(String[] names) {
        for (int i = 0; i < names.length; i++) {
            plugNames.addElement(names[i]);
            plugClasses.addElement(names[i]);
        }
        rebuildPluginItems();
    }

    /** Enables the menu items named (by key, label or plugin name). */
    public void enableMenuItems(String[] names) {
        enableItems(names, true);
    }

    /** Disables the menu items named (by key, label or plugin name). */
    public void disableMenuItems(String[] names) {
        enableItems(names, false);
    }

    private void enableItems(String[] names, boolean on) {
        for (int i = 0; i < names.length; i++) {
            MenuItem mi = item(names[i]);
            if (mi != null) mi.setEnabled(on);
        }
    }

    /**
     * 0: records can only be browsed; 1: records can also be added, modified and deleted;
     * 2: the database itself can also be created, changed, packed and deleted (the default).
     */
    public void setMenuLevel(int level) {
        for (int i = 0; i < LEVEL1.length; i++) item(LEVEL1[i]).setEnabled(level >= 1);
        for (int i = 0; i < LEVEL2.length; i++) item(LEVEL2[i]).setEnabled(level >= 2);
    }

    private MenuItem item(String name) {
        MenuItem mi = (MenuItem) items.get(name);
        if (mi != null) return mi;
        mi = (MenuItem) items.get(PLUGIN_CMD + name);
        if (mi != null) return mi;
        for (java.util.Enumeration e = items.elements(); e.hasMoreElements();) {
            mi = (MenuItem) e.nextElement();
            if (mi.getLabel().equals(name)) return mi;
        }
        return null;
    }

    // ---------------------------------------------------------------- File

    /** LRDialog "Local": chooses a .dat and opens it. */
    public void connect() {
        FileDialog fd = new FileDialog(this, iRes.getString("txchoosedb"), FileDialog.LOAD);
        fd.setFile("*.dat");
        fd.setVisible(true);
        if (fd.getFile() == null)
            return;
        setActiveDB(fd.getDirectory() + fd.getFile());
    }

    /** LRDialog "Remote": asks for host, port and password. */
    public void remoteConnect() {
        new RCDialog(this, Rexx.toRexx(rcHost), Rexx.toRexx(rcPort));
    }

    /**
     * Connects to the RXDBServer at host:port (the default port when port is not a number) with
     * the password; the form the server sends, if any, becomes the custom form.
     */
    public void connectToHost(Rexx host, Rexx port, Rexx password) {
        disconnect();
        int p = 0;
        if (port != null && port.datatype(WHOLE).OpEq(null, ONE))
            p = port.toint();
        JRXDBClient c = new JRXDBClient();
        String[][] info = null;
        try {
            if (Rexx.toRexx(c.connect(Rexx.toString(host), p, Rexx.toString(password))).OpNotEq(null, READY)) {
                error(iRes.getString("txerconhost") + " " + iRes.getString("txconnabort"));
                return;
            }
            info = c.getdbinfo();
        } catch (RuntimeException e) {
            info = null;
        }
        if (info == null || Rexx.toRexx(info[0][0]).datatype(WHOLE).OpNotEq(null, ONE)) {
            c.disconnect();
            error(iRes.getString("txcantserve"));
            return;
        }
        rcHost = Rexx.toString(host);
        rcPort = p == 0 ? rcPort : String.valueOf(p);
        rcPassword = Rexx.toString(password);
        remoteDb = c;
        bRemote = true;
        activeDB = rcHost + ":" + rcPort;
        String[] f = c.getform();
        if (f != null && f.length > 1 && f[1] != null && !f[1].trim().equals("")) {
            customForm = f[1];
            customFormName = f[0];
        }
        afterConnect(info);
        startRefresher();
    }

    /** Closes the current database. */
    public void disconnect() {
        stopRefresher();
        if (localDb != null) localDb.disconnect();
        if (remoteDb != null) remoteDb.disconnect();
        localDb = null;
        remoteDb = null;
        bRemote = false;
        activeDB = null;
        sRecordStr = null;
        sRecValues = null;
        iFound = 0;
        customForm = null;
        customFormName = null;
        ioPanel = null;
        endForm();
        lines.setData(new String[0], new int[0], new String[0][0]);
        title("MaxBase");
    }

    private boolean isConnected() {
        return activeDB != null;
    }

    /** Shows the database just opened, whose structure is info. */
    private void afterConnect(String[][] info) {
        sRecordStr = info;
        applyLayout(new String[0], new boolean[0], new int[0], true);
        iIdx = firstIndexed();
        sFilter = "";
        iPageStart = 1;
        iCurRec = 1;
        if (!bRemote && customForm == null && new File(activeDB + ".mfr").isFile()) {
            try {
                customForm = readAll(new FileInputStream(activeDB + ".mfr"));
                customFormName = activeDB + ".mfr";
            } catch (Exception e) {
                customForm = null;
            }
        }
        loadPage();
        if (settings.getProperty("formview", "0").equals("1") && customForm != null) { drawLines(); formView(); }
        else lineView();
    }

    /** File -- New: a file name, then DbStructure to define the fields; OK creates the database. */
    private void newDb() {
        FileDialog fd = new FileDialog(this, iRes.getString("cdsavenamechoose"), FileDialog.SAVE);
        fd.setVisible(true);
        if (fd.getFile() == null)
            return;
        showTip("cdnewdb");
        disconnect();
        newName = fd.getDirectory() + stripDat(fd.getFile());
        newFields = new Hashtable();
        newFields.put(PLACEHOLDER, new String[] {"10", INDEX_TYPES[2]});
        bCreating = true;
        try {
            new DbStructure(this, new String[] {"* " + PLACEHOLDER}, new int[] {10},
                new String[] {iRes.getString(INDEX_KEYS[2])}, new String[] {ALIGNS[0]}, this);
        } finally {
            bCreating = false;
        }
    }

    /** File -- Load form: an .mfr becomes the custom form. */
    private void loadForm() {
        FileDialog fd = new FileDialog(this, iRes.getString("cdloadmfr"), FileDialog.LOAD);
        fd.setFile("*.mfr");
        fd.setVisible(true);
        if (fd.getFile() == null)
            return;
        try {
            setCustomForm(readAll(new FileInputStream(fd.getDirectory() + fd.getFile())));
            customFormName = fd.getDirectory() + fd.getFile();
        } catch (Exception e) {
            error(iRes.getString("txdbcantserve") + " " + e.getMessage());
        }
    }

    /** File -- Delete this DB, after the user confirms; a remote database can't be deleted from here. */
    private void deleteDb() {
        if (!isConnected())
            return;
        if (bRemote) {
            message(ConfirmDialog.OK, "txinfo", iRes.getString("txfeatdis"), "nrio/info.gif");
            return;
        }
        if (ask(ConfirmDialog.OKCANCEL, "txwarning", iRes.getString("txdeletingdb") + " "
                + iRes.getString("txconfirmcancel"), "nrio/warning.gif") != 3)
            return;
        String name = activeDB;
        disconnect();
        ready(new JRXDbase().deletedb(name));
    }

    /**
     * Closes the database, remembers the view mode and closes the window; the JVM ends unless
     * MaxBase runs as an applet or under an lpParent.
     */
    public void shutDown() {
        if (!bApplet) settings.setProperty("formview", bFormView ? "1" : "0");
        saveSettings();
        disconnect();
        dispose();
        if (!bApplet && lpParent == null)
            System.exit(0);
    }

    // ---------------------------------------------------------------- Edit

    /** Edit -- DB structure: DbStructure calls back for each change as it is made. */
    private void editStructure() {
        if (!isConnected())
            return;
        showTip("cddbstructure");
        int n = layNames.length;
        String[] elar = new String[n];
        int[] ellength = new int[n];
        String[] elorder = new String[n];
        String[] sal = new String[n];
        for (int k = 0; k < n; k++) {
            int f = fieldNo(layNames[k]);
            elar[k] = (layVis[k] ? "* " : "  ") + layNames[k];
            ellength[k] = Rexx.toRexx(sRecordStr[f][0]).toint();
            elorder[k] = typeText(sRecordStr[f][2]);
            sal[k] = ALIGNS[layAl[k]];
        }
        new DbStructure(this, elar, ellength, elorder, sal, this);
        refreshView();
    }

    public void setNewFieldOrder(String[] elar, String[] elal) {
        String[] names = new String[elar.length];
        boolean[] vis = new boolean[elar.length];
        int[] al = new int[elar.length];
        for (int i = 0; i < elar.length; i++) {
            names[i] = elar[i].substring(2);
            vis[i] = elar[i].startsWith("*");
            al[i] = alignCode(elal[i]);
        }
        if (bCreating) {
            createDb(names);
            if (!isConnected())
                return;
        }
        applyLayout(names, vis, al, true);
        drawLines();
    }

    private void createDb(String[] names) {
        String[][] s = new String[names.length + 1][3];
        s[0][0] = String.valueOf(names.length);
        boolean indexed = false;
        for (int i = 1; i <= names.length; i++) {
            String[] f = (String[]) newFields.get(names[i - 1]);
            s[i][0] = f[0];
            s[i][1] = names[i - 1];
            s[i][2] = f[1];
            indexed = indexed || !f[1].startsWith("N");
        }
        if (!indexed) {
            error(iRes.getString("txnoindex"));
            return;
        }
        JRXDbase db = new JRXDbase();
        if (!ready(db.connect(newName, s)))
            return;
        localDb = db;
        activeDB = newName;
        afterConnect(dbGetInfo());
    }

    public void modifyFieldName(String oldone, String newone) {
        if (bCreating) {
            newFields.put(newone, newFields.remove(oldone));
            return;
        }
        String r = bRemote ? remoteDb.modfieldname(oldone, newone) : localDb.modfieldname(oldone, newone);
        for (int k = 0; k < layNames.length; k++)
            if (layNames[k].equals(oldone)) layNames[k] = newone;
        structureChanged(r);
    }

    public void modifyFieldLength(String field, int newlen) {
        if (bCreating) {
            ((String[]) newFields.get(field))[0] = String.valueOf(newlen);
            return;
        }
        structureChanged(bRemote ? remoteDb.modfieldlength(field, newlen) : localDb.modfieldlength(field, String.valueOf(newlen)));
    }

    public void modifyFieldIndex(String field, String index) {
        if (bCreating) {
            ((String[]) newFields.get(field))[1] = typeOf(index);
            return;
        }
        structureChanged(bRemote ? remoteDb.modfieldidx(field, typeOf(index)) : localDb.modfieldidx(field, typeOf(index)));
    }

    /** name comes with its line-view prefix: "* " visible, "  " hidden. */
    public void addField(String name, int len, String order, String al) {
        String n = name.substring(2);
        if (bCreating) {
            newFields.put(n, new String[] {String.valueOf(len), typeOf(order)});
            return;
        }
        String r = bRemote ? remoteDb.addfield(n, len, typeOf(order)) : localDb.addfield(n, String.valueOf(len), typeOf(order));
        structureChanged(r);
        int k = indexOf(layNames, layNames.length, n);
        if (k >= 0) {
            layVis[k] = name.startsWith("*");
            layAl[k] = alignCode(al);
        }
    }

    public void delField(String name) {
        if (bCreating) {
            newFields.remove(name);
            return;
        }
        structureChanged(bRemote ? remoteDb.delfield(name) : localDb.delfield(name));
    }

    /**
     * Reloads the structure after a change; a reply other than READY: is shown. The records stay
     * sorted by the same field (a renamed one keeps its place) while it is there and indexed.
     */
    private void structureChanged(String r) {
        ready(r);
        String sort = sRecordStr[iIdx][1];
        int n = fieldCount();
        sRecordStr = dbGetInfo();
        applyLayout(layNames, layVis, layAl, true);
        iIdx = fieldNo(sort) > 0 ? fieldNo(sort) : n == fieldCount() ? iIdx : 0;
        if (iIdx == 0 || Rexx.toRexx(sRecordStr[iIdx][2]).left(ONE).upper().OpEq(null, NONE_FLAG))
            iIdx = firstIndexed();
        ioPanel = null;
    }

    /** The first indexed field, 1 when none is. */
    private int firstIndexed() {
        for (int i = 1; i <= fieldCount(); i++)
            if (Rexx.toRexx(sRecordStr[i][2]).left(ONE).upper().OpNotEq(null, NONE_FLAG))
                return i;
        return 1;
    }

    /** Edit -- Add: the external panel when set, else the form view in adding mode. */
    private void addRecord() {
        if (!isConnected()) {
            message(ConfirmDialog.OK, "cinformation", iRes.getString("cdcantadd"), "nrio/info.gif");
            return;
        }
        String[][] rec = new String[fieldCount() + 1][2];
        rec[0][0] = "1";
        for (int f = 1; f <= fieldCount(); f++) rec[f][1] = "";
        if (!startForm(1))
            return;
        formPanel().addRecord(sRecordStr, rec, lpParent, this);
        title(iRes.getString("txformviewadd"));
        status(iRes.getString("txaddrec") + " " + (activeRecords() + 1) + iRes.getString("txinarchive"));
    }

    /** Edit -- Modify: the selected record (the current one in form view) in the form. */
    private void modifyRecord() {
        if (!isConnected()) {
            message(ConfirmDialog.OK, "cinformation", iRes.getString("cdcantmodify"), "nrio/info.gif");
            return;
        }
        int[] sel = selectedColumns();
        if (sel.length == 0) {
            error(iRes.getString("txnorecsel") + " " + iRes.getString("txtryagain"));
            return;
        }
        iCurRec = sel[0];
        if (!startForm(2))
            return;
        iModRec = Rexx.toRexx(sRecValues[fieldCount() + 2][iCurRec]).toint();
        formPanel().modiRecord(sRecordStr, record(iCurRec), lpParent, this);
        title(iRes.getString("txformviewmod"));
        status(iRes.getString("txmodrec") + " " + iModRec + iRes.getString("txinarchive"));
    }

    /** Edit -- Delete: the selected records, after the user confirms. */
    private void deleteRecords() {
        if (!isConnected()) {
            message(ConfirmDialog.OK, "cinformation", iRes.getString("cdcantdelete"), "nrio/info.gif");
            return;
        }
        int[] sel = selectedColumns();
        if (sel.length == 0) {
            error(iRes.getString("txnorecsel") + " " + iRes.getString("txtryagain"));
            return;
        }
        String text = sel.length == 1 ? iRes.getString("txdelerec")
            : iRes.getString("txgoingdel") + sel.length + iRes.getString("txselectedrecs");
        if (ask(ConfirmDialog.OKCANCEL, "txwarning", text + " " + iRes.getString("txconfirmcancel2"), "nrio/warning.gif") != 3)
            return;
        String[] nos = new String[sel.length + 1];
        nos[0] = String.valueOf(sel.length);
        for (int i = 0; i < sel.length; i++)
            nos[i + 1] = sRecValues[fieldCount() + 2][sel[i]];
        String[][] gone = peekSelected();
        if (ready(deleRec(nos, true)))
            notifyParent("delete", gone);
        refreshView();
    }

    /**
     * Deletes (true) or undeletes (false) records by number, as RXDbase.delerec: nos[0] is the
     * count. Returns the engine's reply.
     */
    public String deleRec(String[] nos, boolean delete) {
        if (!isConnected())
            return Rexx.toString(READY);
        return bRemote ? remoteDb.delerec(nos, delete) : localDb.delerec(nos, delete);
    }

    public void selectAll() {
        lines.select(true);
    }

    public void deselectAll() {
        lines.select(false);
    }

    /** The records in the engine's table shape, as the external panel passes them. */
    public void externAddStore(String[][] rec) {
        store(rec, 1);
    }

    public void externModiStore(String[][] rec) {
        store(rec, 2);
    }

    private void storeForm() {
        String[][] vals = formPanel().getValues();
        int st = Rexx.toRexx(vals[0][0]).toint();
        if (st == -1) cancelForm();
        if (st < 1) return;
        String[][] rec = new String[fieldCount() + 1][2];
        rec[0][0] = "1";
        rec[0][1] = String.valueOf(iModRec);
        for (int f = 1; f <= fieldCount(); f++)
            rec[f][1] = vals[f][1] == null ? "" : vals[f][1];
        // status 2 keeps the form open for the next record
        if (!store(rec, iFormMode)) return;
        if (st != 2) cancelForm();
        else if (iFormMode == 1) addRecord();
    }

    /** Saves (mode 1) or modifies (mode 2) one record; a refused value is shown on the status line. */
    private boolean store(String[][] rec, int mode) {
        String r = mode == 1 ? (bRemote ? remoteDb.saverec(rec, APPEND_MODE) : localDb.saverec(rec, APPEND_MODE))
            : (bRemote ? remoteDb.modirec(rec) : localDb.modirec(rec));
        if (Rexx.toRexx(r).OpEq(null, ONE)) {
            notifyParent(mode == 1 ? "add" : "modify", rec);
            refreshView();
            status(iRes.getString("txnoerr"));
            return true;
        }
        status(Rexx.toRexx(r).OpEq(null, ZERO) ? iRes.getString("txfieldnulldup") : iRes.getString("txdbcantserve") + " " + r);
        return false;
    }

    private void cancelForm() {
        endForm();
        if (bFormView) showRecord();
        else lineView();
    }

    private void endForm() {
        iFormMode = 0;
        pButtons.setVisible(false);
        validate();
    }

    // ---------------------------------------------------------------- View

    private void query() {
        if (!isConnected())
            return;
        showTip("cdquery");
        Rexx[] access = new Rexx[fieldCount()];
        for (int j = 1; j <= fieldCount(); j++)
            access[j - 1] = Rexx.toRexx("1 " + j);
        new QueryDialog(this, rexxTable(sRecordStr), access, Rexx.toRexx(sFilter), iIdx, this);
    }

    public void setQuery(String matching, int order) {
        sFilter = matching;
        if (order > 0) iIdx = order;
        iPageStart = 1;
        iCurRec = 1;
        refreshView();
    }

    /** Reloads the structure and the current page and redraws the view. */
    public void refreshView() {
        if (!isConnected())
            return;
        String[][] info = dbGetInfo();
        if (info == null || Rexx.toRexx(info[0][0]).datatype(WHOLE).OpNotEq(null, ONE)) {
            status(iRes.getString("txdbcantserve") + " " + (info == null ? "" : info[0][0]));
            return;
        }
        sRecordStr = info;
        loadPage();
        drawLines();
        if (bFormView && iFormMode == 0) showRecord();
    }

    private void loadPage() {
        String howMany = bShow50 ? String.valueOf(PAGE) : "ALL";
        String[][] r = loadRecWithFilter(String.valueOf(iIdx), howMany, String.valueOf(iPageStart), true, sFilter);
        if ((r == null || Rexx.toRexx(r[0][0]).OpEq(null, ZERO)) && iPageStart > 1) {
            iPageStart = 1;
            r = loadRecWithFilter(String.valueOf(iIdx), howMany, "1", true, sFilter);
        }
        sRecValues = null;
        iFound = 0;
        if (r == null || Rexx.toRexx(r[0][0]).OpEq(null, ZERO)) {
            if (r != null && Rexx.toRexx(r[0][1]).OpNotEq(null, ZERO))
                status(iRes.getString("txdbcantserve") + " " + r[0][1]);
            return;
        }
        iFound = Rexx.toRexx(r[0][0]).toint();
        sRecValues = r;
        if (iCurRec > shown()) iCurRec = Math.max(1, shown());
    }

    /**
     * The records matching query ordered by the indexed field sortIndex (number or name), as
     * RXDbase.loadrecwithfilter: howMany is a number or "ALL", start a record position or "*" for the last.
     */
    public String[][] loadRecWithFilter(String sortIndex, String howMany, String start, boolean forward, String query) {
        if (!isConnected())
            return null;
        return bRemote ? remoteDb.loadrecwithfilter(sortIndex, howMany, start, forward, query)
            : localDb.loadrecwithfilter(sortIndex, howMany, start, forward, query);
    }

    /** View -- Form view: the current record in the custom form. */
    public void formView() {
        if (!isConnected())
            return;
        if (!hasForm())
            return;
        showTip("cdformview");
        bFormView = true;
        endForm();
        showRecord();
    }

    /** View -- Line view: the records as lines, with the visible fields aligned. */
    public void lineView() {
        bFormView = false;
        endForm();
        clCards.show(pCards, "line");
        drawLines();
    }

    /** False (after offering the form designer) when there is neither a form nor an external panel. */
    private boolean hasForm() {
        if (customForm != null || externalAddModi != null)
            return true;
        if (ask(ConfirmDialog.YESNO, "cinformation", iRes.getString("cdcreateform"), "nrio/question.gif") == 0)
            formDesigner();
        return false;
    }

    private AMInterface formPanel() {
        if (externalAddModi != null)
            return externalAddModi;
        if (ioPanel == null) {
            ioPanel = new MBCustomIOPanel(this, lpParent, customForm, MBCustomIOPanel.VIEW);
            spForm.removeAll();
            spForm.add(ioPanel);
        }
        return ioPanel;
    }

    /** Shows the form in adding (1) or modifying (2) mode with Store and Cancel. */
    private boolean startForm(int mode) {
        if (!hasForm())
            return false;
        formPanel();
        iFormMode = mode;
        bStore.setLabel(iRes.getString(mode == 1 ? "cadd" : "cstore"));
        pButtons.setVisible(true);
        if (externalAddModi == null) clCards.show(pCards, "form");
        validate();
        return true;
    }

    private void showRecord() {
        String[][] rec;
        if (shown() == 0) {
            rec = new String[fieldCount() + 1][2];
            rec[0][0] = "0";
            for (int f = 1; f <= fieldCount(); f++) rec[f][1] = "";
        } else
            rec = record(iCurRec);
        formPanel().browse(sRecordStr, rec, lpParent, this);
        if (externalAddModi == null) clCards.show(pCards, "form");
        validate();
        title(iRes.getString("txformviewbrowse"));
    }

    /** Moves to record pos (1-based over all matches), loading its page when needed. */
    private void gotoRecord(int pos) {
        if (!isConnected() || iFound == 0)
            return;
        pos = Math.max(1, Math.min(pos, iFound));
        if (bShow50 && (pos < iPageStart || pos >= iPageStart + PAGE)) {
            iPageStart = (pos - 1) / PAGE * PAGE + 1;
            loadPage();
            drawLines();
        }
        iCurRec = pos - iPageStart + 1;
        lines.select(false);
        lines.sel[iCurRec - 1] = true;
        lines.repaint();
        if (bFormView) showRecord();
    }

    private void changePage(int delta) {
        if (!isConnected() || !bShow50)
            return;
        showTip("cdchangepage");
        int start = iPageStart + delta;
        if (start < 1 || start > iFound)
            return;
        iPageStart = start;
        iCurRec = 1;
        refreshView();
    }

    /** The selected records in the engine's table shape, or null when none is selected. */
    public String[][] peekSelected() {
        int[] sel = selectedColumns();
        if (sel.length == 0)
            return null;
        String[][] r = new String[sRecValues.length][sel.length + 1];
        r[0][0] = String.valueOf(sel.length);
        r[0][1] = String.valueOf(sel.length);
        for (int i = 1; i < r.length; i++)
            for (int c = 0; c < sel.length; c++) r[i][c + 1] = sRecValues[i][sel[c]];
        return r;
    }

    /** Form view: the current record; line view: the selected lines (columns of sRecValues). */
    private int[] selectedColumns() {
        if (shown() == 0)
            return new int[0];
        if (bFormView)
            return new int[] {iCurRec};
        int[] s = lines.selected();
        for (int i = 0; i < s.length; i++) s[i]++;
        return s;
    }

    /** One record as MBCustomIOPanel takes it: [0][1] its number, [f][1] the values. */
    private String[][] record(int col) {
        String[][] rec = new String[fieldCount() + 1][2];
        rec[0][0] = "1";
        rec[0][1] = sRecValues[fieldCount() + 2][col];
        for (int f = 1; f <= fieldCount(); f++)
            rec[f][1] = Rexx.toString(Rexx.toRexx(sRecValues[f][col]).strip());
        return rec;
    }

    /** The current filter. */
    public String getMBFilter() {
        return sFilter;
    }

    public void setMBFilter(String filter) {
        setQuery(filter == null ? "" : filter, iIdx);
    }

    /** Makes the current filter the database's own (RXDbase.definefilter). */
    public void saveFilter() {
        if (!isConnected())
            return;
        ready(bRemote ? remoteDb.definefilter(sFilter) : localDb.definefilter(sFilter));
    }

    /**
     * Sets the line view: per field 1..n (entry 0 unused, as getdbinfo) its visibility and
     * alignment code, and in order[1..n] the field numbers in display order.
     */
    public void setMaxBaseFields(boolean[] visible, int[] align, int[] order) {
        int n = Math.min(fieldCount(), order.length - 1);
        String[] names = new String[n];
        boolean[] vis = new boolean[n];
        int[] al = new int[n];
        for (int k = 1; k <= n; k++) {
            names[k - 1] = sRecordStr[order[k]][1];
            vis[k - 1] = visible[order[k]];
            al[k - 1] = align[order[k]];
        }
        applyLayout(names, vis, al, true);
        drawLines();
    }

    /**
     * Sets the line view layout from names in display order; fields not named follow, visible
     * (hidden when others is false) and left aligned; names no field has are dropped.
     */
    private void applyLayout(String[] names, boolean[] vis, int[] al, boolean others) {
        int n = fieldCount();
        String[] ln = new String[n];
        boolean[] lv = new boolean[n];
        int[] la = new int[n];
        int k = 0;
        for (int i = 0; i < names.length; i++)
            if (fieldNo(names[i]) > 0 && indexOf(ln, k, names[i]) < 0) {
                ln[k] = names[i];
                lv[k] = vis[i];
                la[k++] = al[i];
            }
        for (int f = 1; f <= n; f++)
            if (indexOf(ln, k, sRecordStr[f][1]) < 0) {
                ln[k] = sRecordStr[f][1];
                lv[k++] = others;
            }
        layNames = ln;
        layVis = lv;
        layAl = la;
    }

    private static int indexOf(String[] a, int n, String s) {
        for (int i = 0; i < n; i++)
            if (a[i].equals(s)) return i;
        return -1;
    }

    /** Fills the line view with the visible fields of the current page and sets the titles. */
    private void drawLines() {
        if (!isConnected())
            return;
        int cols = 0;
        for (int k = 0; k < layVis.length; k++) if (layVis[k]) cols++;
        String[] heads = new String[cols];
        int[] al = new int[cols];
        String[][] rows = new String[shown()][cols];
        int c = 0;
        for (int k = 0; k < layNames.length; k++) {
            if (!layVis[k]) continue;
            int f = fieldNo(layNames[k]);
            heads[c] = layNames[k];
            al[c] = layAl[k];
            for (int r = 1; r <= shown(); r++)
                rows[r - 1][c] = Rexx.toString(Rexx.toRexx(sRecValues[f][r]).strip());
            c++;
        }
        lines.setData(heads, al, rows);
        String t = iRes.getString("txlineview") + activeDB + ": " + activeRecords() + iRes.getString("txactiverec")
            + shown() + iRes.getString("txshownhere");
        if (!bFormView) title(t);
    }

    /** The records on the page: [0][1] of the table, which may have a spare column. */
    private int shown() {
        return sRecValues == null ? 0 : Math.min(Rexx.toRexx(sRecValues[0][1]).toint(), sRecValues[0].length - 1);
    }

    private int activeRecords() {
        String[] s = bRemote ? remoteDb.getdbstats() : localDb.getdbstats();
        if (s == null || s.length < 4 || Rexx.toRexx(s[3]).datatype(WHOLE).OpNotEq(null, ONE))
            return iFound;
        return Rexx.toRexx(s[3]).toint();
    }

    // ---------------------------------------------------------------- Plugins

    private void addPluginDialog() {
        final Dialog d = new Dialog(this, iRes.getString("mnplugins"), true);
        final TextField tfName = new TextField(iRes.getString("cdmyownplugin"));
        final TextField tfClass = new TextField();
        final Button bAdd = new Button(iRes.getString("cadd"));
        Button bCanc = new Button(iRes.getString("ccancel"));
        Panel p1 = new Panel();
        Panel p2 = new Panel();
        p1.setLayout(new GridLayout(2, 2));
        p1.add(new Label(iRes.getString("cdpluginname")));
        p1.add(tfName);
        p1.add(new Label(iRes.getString("cdclassname")));
        p1.add(tfClass);
        p2.add(bAdd);
        p2.add(bCanc);
        ActionListener al = new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                if (e.getSource() == bAdd) {
                    if (tfName.getText().trim().equals("") || tfClass.getText().trim().equals(""))
                        return;
                    plugNames.addElement(tfName.getText().trim());
                    plugClasses.addElement(tfClass.getText().trim());
                    rebuildPluginItems();
                }
                d.dispose();
            }
        };
        bAdd.addActionListener(al);
        bCanc.addActionListener(al);
        d.setLayout(new BorderLayout());
        d.add(p1, BorderLayout.CENTER);
        d.add(p2, BorderLayout.SOUTH);
        Dimension s = Toolkit.getDefaultToolkit().getScreenSize();
        d.setBounds(s.width / 2 - 200, s.height / 2 - 60, 400, 120);
        d.setVisible(true);
    }

    private void removePlugins() {
        if (plugNames.size() == 0) {
            message(ConfirmDialog.OK, "cinformation", iRes.getString("cdnoplugins"), "nrio/info.gif");
            return;
        }
        showTip("cdremoveplugs");
        String[] names = new String[plugNames.size()];
        plugNames.copyInto(names);
        new SelectingDialog("removeplugins", this, names, null, true, iRes.getString("cdremoveplugin"), this);
    }

    public void setOrderingDialogResult(String section, String[] elar) {
        for (int i = 0; i < elar.length; i++) {
            int k = plugNames.indexOf(elar[i]);
            if (k < 0) continue;
            plugNames.removeElementAt(k);
            plugClasses.removeElementAt(k);
        }
        rebuildPluginItems();
    }

    private void rebuildPluginItems() {
        while (mPlugins.getItemCount() > 3) {
            MenuItem mi = mPlugins.getItem(3);
            items.remove(mi.getActionCommand());
            mPlugins.remove(3);
        }
        if (plugNames.size() > 0) mPlugins.addSeparator();
        for (int i = 0; i < plugNames.size(); i++) {
            MenuItem mi = new MenuItem((String) plugNames.elementAt(i));
            mi.setActionCommand(PLUGIN_CMD + plugNames.elementAt(i));
            mi.addActionListener(this);
            items.put(mi.getActionCommand(), mi);
            mPlugins.add(mi);
        }
    }

    /**
     * Runs a plugin on the selected records: through the plugin factory when one is set, else by
     * loading its class and calling MBPlugin.setData with the structure and the records.
     */
    private void launchPlugin(String name) {
        String[][] recs = peekSelected();
        if (recs == null) {
            error(iRes.getString("cdnopluginlaunch"));
            return;
        }
        if (pluginFactory != null) {
            pluginFactory.pluginLaunch(name);
            return;
        }
        String cls = (String) plugClasses.elementAt(plugNames.indexOf(name));
        try {
            MBPlugin p = (MBPlugin) Class.forName(cls).getDeclaredConstructor().newInstance();
            p.setData(dbinfo(), recs);
        } catch (ClassNotFoundException e) {
            error(iRes.getString("cdnpl1") + cls + iRes.getString("cdnpl2"));
        } catch (Exception e) {
            error(iRes.getString("cdnplb"));
        } catch (NoClassDefFoundError e) {
            error(iRes.getString("txcantlaunch") + ": " + iRes.getString("txnoclassfile"));
        } catch (Throwable e) {
            error(iRes.getString("cdnplc"));
        }
    }

    private void savePlugins() {
        for (int i = 0; settings.remove("plugin." + i + ".name") != null; i++)
            settings.remove("plugin." + i + ".class");
        for (int i = 0; i < plugNames.size(); i++) {
            settings.setProperty("plugin." + i + ".name", (String) plugNames.elementAt(i));
            settings.setProperty("plugin." + i + ".class", (String) plugClasses.elementAt(i));
        }
        saveSettings();
    }

    /**
     * Tells lpParent of an operation ("add", "modify", "delete") on records: host/db/password,
     * the field names and one row per record.
     */
    private void notifyParent(String op, String[][] recs) {
        if (lpParent == null)
            return;
        int n = fieldCount();
        String cols = "";
        for (int f = 1; f <= n; f++) cols = cols + (f > 1 ? "," : "") + sRecordStr[f][1];
        Object[][] rows = new Object[recs[0].length - 1][n];
        for (int c = 1; c < recs[0].length; c++)
            for (int f = 1; f <= n && f < recs.length; f++) rows[c - 1][f - 1] = recs[f][c];
        lpParent.processRequest(op, (bRemote ? rcHost : "") + "/" + activeDB + "/" + (bRemote ? rcPassword : ""), cols, rows);
    }

    // ---------------------------------------------------------------- Options

    public void setNetworkRefreshResults(int t) {
        refresh = t;
        settings.setProperty("refresh", String.valueOf(t));
        saveSettings();
        startRefresher();
    }

    /** While connected to a server, refreshes the view every refresh minutes. */
    private void startRefresher() {
        stopRefresher();
        if (!bRemote)
            return;
        final long wait = refresh * 60000L;
        refresher = new Thread() {
            public void run() {
                try {
                    while (true) {
                        sleep(wait);
                        EventQueue.invokeLater(new Runnable() {
                            public void run() {
                                refreshView();
                            }
                        });
                    }
                } catch (InterruptedException e) {
                }
            }
        };
        refresher.setDaemon(true);
        refresher.start();
    }

    private void stopRefresher() {
        if (refresher != null) refresher.interrupt();
        refresher = null;
    }

    private void colors() {
        String[] k = {"cwmain", "cwbuttons", "cwlist", "cwlistsel", null, null, null, "cdone", "ccancel",
            "cwsection", "cwdeffont", "cwdeffontsize", "cwdeffontstyle", "cwbgcolor", null, "cwfgcolor", "cdefault"};
        String[] fixed = {"Plain", "Bold", "Italic"};
        Rexx[] s = new Rexx[k.length];
        for (int i = 0; i < k.length; i++)
            s[i] = Rexx.toRexx(k[i] != null ? iRes.getString(k[i]) : i == 14 ? "abcdefghiABCDEFGHI1234567890.,;:" : fixed[i - 4]);
        new MBProp(this, "MaxBase", prop, getLocation().x + getSize().width / 2,
            getLocation().y + getSize().height / 2, s, defProp);
    }

    /** Applies colours and fonts to the window, the buttons, the list and the list selection. */
    public void setProp(prMBProp p) {
        prop = p;
        setBackground(color(p.imwbgd));
        setForeground(color(p.imwfgd));
        setFont(new Font(Rexx.toString(p.rmwfty), p.imwfst, p.imwfsi));
        Button[] b = {bStore, bCancel};
        for (int i = 0; i < b.length; i++) {
            b[i].setBackground(color(p.ibubgd));
            b[i].setForeground(color(p.ibufgd));
            b[i].setFont(new Font(Rexx.toString(p.rbufty), p.ibufst, p.ibufsi));
        }
        lines.setBackground(color(p.ilibgd));
        lines.setForeground(color(p.ilifgd));
        lines.setFont(new Font(Rexx.toString(p.rlifty), p.ilifst, p.ilifsi));
        lines.selBack = color(p.ilsbgd);
        lines.selFore = color(p.ilsfgd);
        lines.repaint();
        repaint();
    }

    private static Color color(int[] c) {
        return new Color(c[0], c[1], c[2]);
    }

    // ---------------------------------------------------------------- Tools

    /** Tools -- Form designer on the current structure and form; the form comes back through setCustomForm. */
    private void formDesigner() {
        String name = customFormName;
        if (name == null && isConnected() && !bRemote) name = activeDB + ".mfr";
        new VFD(new String[] {"-noexit", customForm == null ? "" : customForm, name == null ? "" : name},
            this, isConnected() ? rexxTable(sRecordStr) : null);
    }

    /** Tools -- Report designer on the current database, fields and query. */
    private void reportDesigner() {
        MBReport rep = new MBReport(false, this, isConnected() ? activeDB : "");
        rep.setVisible(true); // initFromMB needs the mockup's graphics, which a shown window has
        if (isConnected()) {
            int n = fieldCount();
            rep.fNames = new String[n + 1];
            rep.fieldLength = new String[n + 1];
            rep.fLength = new int[n + 1];
            rep.fAlign = new int[n + 1];
            rep.printIt = new boolean[n + 1];
            rep.fNames[0] = rep.fieldLength[0] = String.valueOf(n);
            rep.fLength[0] = n;
            for (int f = 1; f <= n; f++) {
                int k = indexOf(layNames, layNames.length, sRecordStr[f][1]);
                rep.fNames[f] = sRecordStr[f][1];
                rep.fieldLength[f] = sRecordStr[f][0];
                rep.fLength[f] = Rexx.toRexx(sRecordStr[f][0]).toint();
                rep.fAlign[f] = layAl[k];
                rep.printIt[f] = layVis[k];
            }
            rep.sRecordStr = sRecordStr;
            rep.sRecValues = loadRecWithFilter(String.valueOf(iIdx), "ALL", "1", true, sFilter);
            if (customForm != null) rep.setCustomForm(customForm);
            rep.initFromMB(sRecordStr[iIdx][1], sFilter);
        }
    }

    private void packDb() {
        if (!isConnected())
            return;
        showTip("cdpack");
        ready(bRemote ? remoteDb.pack() : localDb.pack());
        iPageStart = 1;
        refreshView();
    }

    // ---------------------------------------------------------------- Help and messages

    /** Shows a tip unless tips are off or the user turned this one off. */
    void showTip(String key) {
        if (!tipActive || settings.getProperty("tip." + key, "1").equals("0"))
            return;
        new ConfirmDialog(TIP_SECTION + key, this, ConfirmDialog.TIPSDIALOG, iRes.getString("cdtip"),
            iRes.getString(key), "nrio/tip.gif", this, codeBase);
    }

    private void clearTipFlags() {
        for (int i = 0; i < TIPS.length; i++) settings.remove("tip." + TIPS[i]);
    }

    public void setConfirmDialogResult(String section, int result) {
        iAnswer = result;
        if (!section.startsWith(TIP_SECTION))
            return;
        if (result == ConfirmDialog.THISOFF) settings.setProperty("tip." + section.substring(TIP_SECTION.length()), "0");
        if (result == ConfirmDialog.ALLOFF) tipActive = false;
        saveSettings();
    }

    /** A modal ConfirmDialog; returns the code of the button pressed. */
    private int ask(int mode, String titleKey, String text, String img) {
        iAnswer = ConfirmDialog.CANCEL;
        new ConfirmDialog("maxbase", this, mode, iRes.getString(titleKey), text, img, this, codeBase);
        return iAnswer;
    }

    private void message(int mode, String titleKey, String text, String img) {
        ask(mode, titleKey, text, img);
    }

    private void error(String text) {
        ask(ConfirmDialog.OK, "cerror", text, "nrio/warning.gif");
    }

    /** True when the engine's reply r is READY:, else shows it and returns false. */
    private boolean ready(String r) {
        if (Rexx.toRexx(r).OpEq(null, READY))
            return true;
        error(iRes.getString("txdbcantserve") + " " + r);
        return false;
    }

    private void title(String text) {
        laTitle.setText(text);
        setTitle(text);
    }

    private void status(String text) {
        laStatus.setText(text);
    }

    // ---------------------------------------------------------------- settings

    /** The settings file, beside the VFD's: java.home/mbinis/maxbase.ini. */
    private static File settingsFile() {
        return new File(new File(System.getProperty("java.home"), "mbinis"), "maxbase.ini");
    }

    private void loadSettings() {
        try (InputStream in = new FileInputStream(settingsFile())) {
            settings.load(in);
        } catch (Exception e) {
        }
        tipActive = !settings.getProperty("tips", "1").equals("0");
        bShow50 = !settings.getProperty("show50", "1").equals("0");
        if (Rexx.toRexx(settings.getProperty("refresh", "5")).datatype(WHOLE).OpEq(null, ONE))
            refresh = Rexx.toRexx(settings.getProperty("refresh", "5")).toint();
        for (int i = 0; settings.getProperty("plugin." + i + ".name") != null; i++) {
            plugNames.addElement(settings.getProperty("plugin." + i + ".name"));
            plugClasses.addElement(settings.getProperty("plugin." + i + ".class"));
        }
    }

    private void saveSettings() {
        if (bApplet)
            return;
        settings.setProperty("tips", tipActive ? "1" : "0");
        settings.setProperty("show50", bShow50 ? "1" : "0");
        try {
            settingsFile().getParentFile().mkdirs();
            FileOutputStream out = new FileOutputStream(settingsFile());
            settings.store(out, "MaxBase");
            out.close();
        } catch (Exception e) {
        }
    }

    // ---------------------------------------------------------------- properties and helpers

    /** The structure of the database, as getdbinfo. */
    public String[][] dbinfo() {
        return sRecordStr;
    }

    /** The database in use: its path without .dat, or host:port for a server; null when none. */
    public String getActiveDB() {
        return activeDB;
    }

    /** Opens the local database name (with or without .dat). */
    public void setActiveDB(String name) {
        disconnect();
        name = stripDat(name);
        JRXDbase db = new JRXDbase();
        String r = db.connect(name);
        if (Rexx.toRexx(r).OpNotEq(null, READY)) {
            error(iRes.getString("txdbcorrupt") + " " + r);
            return;
        }
        localDb = db;
        activeDB = name;
        afterConnect(dbGetInfo());
    }

    public boolean isApplet() {
        return bApplet;
    }

    public AMInterface getExternalAddModi() {
        return externalAddModi;
    }

    public void setExternalAddModi(AMInterface panel) {
        externalAddModi = panel;
    }

    public LPInterface getLpParent() {
        return lpParent;
    }

    public void setLpParent(LPInterface parent) {
        lpParent = parent;
        ioPanel = null;
    }

    public MBPluginFactory getPluginFactory() {
        return pluginFactory;
    }

    public void setPluginFactory(MBPluginFactory factory) {
        pluginFactory = factory;
    }

    /** The form the VFD hands back; it replaces the current one. */
    public void setCustomForm(String form) {
        customForm = form == null || form.trim().equals("") ? null : form;
        ioPanel = null;
        if (bFormView && isConnected() && iFormMode == 0 && customForm != null) showRecord();
    }

    public void setCustomFormName(String name) {
        customFormName = name;
    }

    private int fieldCount() {
        return sRecordStr == null ? 0 : Rexx.toRexx(sRecordStr[0][0]).toint();
    }

    /** The number of a field given by name or number, 0 if there is none. */
    private int fieldNo(String name) {
        if (Rexx.toRexx(name).datatype(WHOLE).OpEq(null, ONE))
            return Rexx.toRexx(name).toint() <= fieldCount() ? Math.max(0, Rexx.toRexx(name).toint()) : 0;
        for (int f = 1; f <= fieldCount(); f++)
            if (Rexx.toRexx(sRecordStr[f][1]).OpEq(null, Rexx.toRexx(name))) return f;
        return 0;
    }

    private String[][] dbGetInfo() {
        return bRemote ? remoteDb.getdbinfo() : localDb.getdbinfo();
    }

    /** The engine type ("ISAM01"...) of a DbStructure index text. */
    private static String typeOf(String text) {
        for (int i = 0; i < INDEX_KEYS.length; i++)
            if (Rexx.toRexx(iRes.getString(INDEX_KEYS[i])).OpEq(null, Rexx.toRexx(text))) return INDEX_TYPES[i];
        return INDEX_TYPES[0];
    }

    /** The DbStructure index text of an engine type. */
    private static String typeText(String type) {
        Rexx t = Rexx.toRexx(type).strip().upper();
        String key = t.left(ONE).OpEq(null, NONE_FLAG) ? "txnone" + Rexx.toString(t.right(ONE))
            : (t.left(ONE).OpEq(null, new Rexx('I')) ? "txisam" : "txbtree") + Rexx.toString(t.right(new Rexx(2)));
        for (int i = 0; i < INDEX_KEYS.length; i++)
            if (INDEX_KEYS[i].equals(key)) return iRes.getString(key);
        return iRes.getString(INDEX_KEYS[0]);
    }

    private static int alignCode(String al) {
        for (int i = 0; i < ALIGNS.length; i++)
            if (ALIGNS[i].equals(al)) return i;
        return 0;
    }

    private static String stripDat(String name) {
        Rexx n = Rexx.toRexx(name);
        if (n.length().OpGt(null, new Rexx(4)) && n.right(new Rexx(4)).upper().OpEq(null, DAT_EXT))
            return Rexx.toString(n.left(n.length().OpSub(null, new Rexx(4))));
        return name;
    }

    private static Rexx[][] rexxTable(String[][] s) {
        Rexx[][] r = new Rexx[s.length][];
        for (int i = 0; i < s.length; i++) {
            r[i] = new Rexx[s[i].length];
            for (int j = 0; j < s[i].length; j++) r[i][j] = Rexx.toRexx(s[i][j]);
        }
        return r;
    }

    private static String readAll(InputStream in) throws java.io.IOException {
        java.io.ByteArrayOutputStream b = new java.io.ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0;) b.write(buf, 0, n);
        in.close();
        return b.toString();
    }

    // WindowListener
    public void windowClosing(WindowEvent e) {
        shutDown();
    }

    public void windowOpened(WindowEvent e) {
    }

    public void windowClosed(WindowEvent e) {
    }

    public void windowIconified(WindowEvent e) {
    }

    public void windowDeiconified(WindowEvent e) {
    }

    public void windowActivated(WindowEvent e) {
    }

    public void windowDeactivated(WindowEvent e) {
    }

    /**
     * The line view: a header line with the field names, then one line per record; each column
     * as wide as its widest value and aligned as the field says. A click selects one line,
     * Ctrl+click adds or removes one, Shift+click a range.
     */
    class LineList extends Canvas implements MouseListener, AdjustmentListener {
        Panel panel = new Panel();
        Scrollbar sb = new Scrollbar(Scrollbar.VERTICAL);
        String[] heads = new String[0];
        int[] aligns = new int[0];
        String[][] rows = new String[0][0];
        boolean[] sel = new boolean[0];
        Color selBack = Color.blue;
        Color selFore = Color.white;
        int anchor;

        LineList() {
            panel.setLayout(new BorderLayout());
            panel.add(this, BorderLayout.CENTER);
            panel.add(sb, BorderLayout.EAST);
            addMouseListener(this);
            sb.addAdjustmentListener(this);
        }

        void setData(String[] h, int[] a, String[][] r) {
            heads = h;
            aligns = a;
            rows = r;
            sel = new boolean[r.length];
            anchor = 0;
            sb.setValues(0, 1, 0, Math.max(1, r.length));
            repaint();
        }

        void select(boolean on) {
            for (int i = 0; i < sel.length; i++) sel[i] = on;
            repaint();
        }

        int[] selected() {
            int n = 0;
            for (int i = 0; i < sel.length; i++) if (sel[i]) n++;
            int[] s = new int[n];
            n = 0;
            for (int i = 0; i < sel.length; i++) if (sel[i]) s[n++] = i;
            return s;
        }

        public void paint(Graphics g) {
            FontMetrics fm = g.getFontMetrics(getFont());
            int lh = fm.getHeight() + 2;
            int[] w = new int[heads.length];
            for (int c = 0; c < heads.length; c++) {
                w[c] = fm.stringWidth(heads[c]);
                for (int r = 0; r < rows.length; r++) w[c] = Math.max(w[c], fm.stringWidth(rows[r][c]));
            }
            if (heads.length == 0)
                return;
            drawRow(g, fm, heads, w, 0, lh);
            g.drawLine(0, lh, getSize().width, lh);
            for (int r = sb.getValue(), y = lh; r < rows.length && y < getSize().height; r++) {
                y += lh;
                if (sel[r]) {
                    g.setColor(selBack);
                    g.fillRect(0, y - lh + 2, getSize().width, lh);
                    g.setColor(selFore);
                } else
                    g.setColor(getForeground());
                drawRow(g, fm, rows[r], w, y - lh, lh);
            }
        }

        private void drawRow(Graphics g, FontMetrics fm, String[] v, int[] w, int top, int lh) {
            for (int c = 0, x = 4; c < v.length; x += w[c] + 12, c++) {
                int sp = w[c] - fm.stringWidth(v[c]);
                g.drawString(v[c], x + (aligns[c] == 1 ? sp : aligns[c] == 2 ? sp / 2 : 0), top + lh - fm.getDescent());
            }
        }

        public void mousePressed(MouseEvent e) {
            int lh = getFontMetrics(getFont()).getHeight() + 2;
            int r = sb.getValue() + e.getY() / lh - 1;
            if (r < 0 || r >= rows.length)
                return;
            if ((e.getModifiersEx() & InputEvent.SHIFT_DOWN_MASK) != 0) {
                for (int i = Math.min(anchor, r); i <= Math.max(anchor, r); i++) sel[i] = true;
            } else if ((e.getModifiersEx() & InputEvent.CTRL_DOWN_MASK) != 0) {
                sel[r] = !sel[r];
                anchor = r;
            } else {
                select(false);
                sel[r] = true;
                anchor = r;
            }
            iCurRec = r + 1;
            repaint();
        }

        public void adjustmentValueChanged(AdjustmentEvent e) {
            repaint();
        }

        public void mouseClicked(MouseEvent e) {
        }

        public void mouseReleased(MouseEvent e) {
        }

        public void mouseEntered(MouseEvent e) {
        }

        public void mouseExited(MouseEvent e) {
        }
    }
}
