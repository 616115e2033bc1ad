/*
 * Drives the MaxBase main window end to end. Each menu item is run by calling actionPerformed with
 * its command on the event thread. Each dialog the item opens is answered by a helper thread from
 * on(), started beforehand, which polls for the dialog by title and acts on it. create() builds
 * the three-field database people.dat in a temporary folder through the structure dialog and a
 * save dialog. add() stores records directly, and shown() reads them back after Select all. The
 * two ini files under java.home are copied before the class and put back after it, because the
 * tests change the settings they hold.
 */
package nrio;

import static org.junit.Assert.*;

import java.awt.*;
import java.awt.event.*;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Locale;
import java.net.ServerSocket;
import java.net.Socket;
import netrexx.lang.Rexx;
import nrio.mbapplet.AppletHost;
import nrio.reports.MBReport;
import java.util.function.Consumer;

import org.junit.*;
import org.junit.rules.TemporaryFolder;
import org.junit.rules.Timeout;

/** Drives the main window's menu handlers as a user would, answering its dialogs from another thread. */
public class MaxBaseTest {
    /**
     * A page header followed by three FreeText entries named 1 to 3 at y 10, 40 and 70, labelled
     * City, Name and Age; input() relies on this top-to-bottom order.
     */
    static final String FORM = "Page|||400 200|255 255 255|255 255 255|0 0 0|Dialog|p 12| |1|"
        + "nrio.FreeText|1|150 25|10 10|0|City||nrio.FreeText|2|150 25|10 40|0|Name||nrio.FreeText|3|150 25|10 70|0|Age";
    @Rule public TemporaryFolder tmp = new TemporaryFolder();
    /**
     * Each test gets 120 s, so a dialog nobody answers fails the test instead of hanging the run.
     */
    @Rule public Timeout timeout = Timeout.seconds(120);
    /**
     * Every helper thread is kept here so close() can interrupt those still polling.
     */
    static ArrayList<Thread> answers = new ArrayList<>();
    MaxBase mb;
    File db;

    /** The settings the window and the form designer keep under java.home, put back after the tests. */
    static File[] inis = {new File(System.getProperty("java.home"), "mbinis/maxbase.ini"), new File(System.getProperty("java.home"), "mbinis/vfdtips.ini")};
    /**
     * A null entry means the file did not exist, and restore() then deletes it.
     */
    static byte[][] saved = new byte[2][];

    @BeforeClass public static void english() throws Exception {
        // Dialog titles and button labels are matched as English text.
        Locale.setDefault(Locale.ENGLISH);
        for (int i = 0; i < 2; i++) saved[i] = inis[i].isFile() ? Files.readAllBytes(inis[i].toPath()) : null;
    }

    @AfterClass public static void restore() throws Exception {
        for (int i = 0; i < 2; i++)
            if (saved[i] == null) inis[i].delete();
            else Files.write(inis[i].toPath(), saved[i]);
    }

    @Before public void open() throws Exception {
        mb = new MaxBase();
        // Tips are turned off at once so tip dialogs do not get in the way; tipsOffAndOn turns
        // them back on.
        menu("mntipsoff");
        db = new File(tmp.getRoot(), "people.dat");
    }

    @After public void close() {
        for (Thread t : answers) t.interrupt();
        mb.disconnect();
        for (Window w : Window.getWindows()) w.dispose();
    }

    /** Runs the menu item's handler on the event thread, as a click on it does. */
    void menu(String key) throws Exception {
        // invokeAndWait returns only after the handler has finished, and a handler that shows a
        // modal dialog blocks until that dialog closes. So the answering thread must be started
        // with on() before menu() is called.
        EventQueue.invokeAndWait(() -> mb.actionPerformed(new ActionEvent(mb, ActionEvent.ACTION_PERFORMED, key)));
    }

    /** On another thread: waits for the showing dialog titled title and does a with it. */
    static Thread on(String title, Consumer<Dialog> a) {
        Thread t = new Thread(() -> {
            // Polls every 100 ms, up to 300 times, which is about 30 s.
            for (int i = 0; i < 300; i++) {
                for (Window w : Window.getWindows())
                    if (w instanceof Dialog && w.isShowing() && title.equals(((Dialog) w).getTitle())) {
                        a.accept((Dialog) w);
                        // The name "answered" marks success; done() checks for it.
                        Thread.currentThread().setName("answered");
                        return;
                    }
                // An interrupt ends the thread without answering, which leaves its name unchanged.
                try { Thread.sleep(100); } catch (InterruptedException e) { return; }
            }
        });
        t.start();
        answers.add(t);
        return t;
    }

    /**
     * Fails when the dialog never appeared within the polling time.
     */
    static void done(Thread t) throws InterruptedException {
        t.join();
        assertEquals("answered", t.getName());
    }

    static Consumer<Dialog> press(String label) {
        return d -> click(d, label);
    }

    static Consumer<Dialog> file(File f) {
        // On the event thread, sets the directory (with a trailing separator) and the file name,
        // then hides the dialog. The code that showed it then finds this file chosen.
        return d -> EventQueue.invokeLater(() -> { ((FileDialog) d).setDirectory(f.getParent() + File.separator); ((FileDialog) d).setFile(f.getName()); d.setVisible(false); });
    }

    static void click(Container c, String label) {
        // Uses the first button with the label anywhere in the tree of c. It sends the ActionEvent
        // straight to the button on the event thread and waits for it; the test fails if no such
        // button exists.
        for (Button b : all(c, Button.class))
            if (b.getLabel().equals(label)) {
                try {
                    EventQueue.invokeAndWait(() -> b.dispatchEvent(new ActionEvent(b, ActionEvent.ACTION_PERFORMED, b.getActionCommand())));
                } catch (Exception e) { throw new RuntimeException(e); }
                return;
            }
        fail("no button " + label);
    }

    /**
     * Searches depth-first in component order, so indexes such as get(0) count in that order.
     */
    static <T> ArrayList<T> all(Container c, Class<T> k) {
        ArrayList<T> r = new ArrayList<>();
        for (Component x : c.getComponents()) {
            if (k.isInstance(x)) r.add(k.cast(x));
            if (x instanceof Container) r.addAll(all((Container) x, k));
        }
        return r;
    }

    static void item(Component c, Object it) {
        // Calling select on an AWT Choice or List sends no ItemEvent, so tests fire this event
        // themselves where the dialog must react to the choice.
        c.dispatchEvent(new ItemEvent((ItemSelectable) c, ItemEvent.ITEM_STATE_CHANGED, it, ItemEvent.SELECTED));
    }

    /** In DbStructure: fills the field inputs and presses button (Add field / Modify field). */
    static void field(Dialog d, String name, int len, int index, String button) {
        // The first text field takes the length and the second takes the name; the first Choice
        // picks the index type.
        ArrayList<TextField> t = all(d, TextField.class);
        t.get(0).setText(String.valueOf(len));
        t.get(1).setText(name);
        all(d, Choice.class).get(0).select(index);
        click(d, button);
    }

    /** File -- New: City (ISAM), Name (B+Tree, no duplicates), Age (no index, right aligned). */
    void create() throws Exception {
        Thread t = on("MaxBase Database Structure Customizer", d -> {
            // The dialog starts with one field, which is modified into City. Index 2 gives ISAM00,
            // 8 gives B+TREE10 and 0 gives NONE00, as newDatabaseHasTheThreeIndexTypes checks.
            field(d, "City", 10, 2, "Modify field");
            field(d, "Name", 10, 8, "Add field");
            // The alignment Choice is set to Right before Age is added.
            all(d, Choice.class).get(1).select("Right");
            field(d, "Age", 3, 0, "Add field");
            click(d, "Ok");
        });
        // Answers the save dialog with "people" and no extension; done() is not called on this
        // helper.
        on("Choose a save file (no extension)", file(new File(db.getParent(), "people")));
        menu("mnnew");
        done(t);
    }

    void add(String city, String name, String age) {
        // Row 0 holds the record count, here 1. Rows 1 to 3 hold the City, Name and Age values in
        // column 1, the same layout shown() reads back.
        mb.externAddStore(new String[][] {{"1", "0"}, {"", city}, {"", name}, {"", age}});
    }

    /** The records shown, after Select all, as "City Name Age" lines. */
    String shown() throws Exception {
        menu("mnselall");
        String[][] s = mb.peekSelected();
        String r = "";
        // peekSelected has one row per field and one column per record from column 1, so its
        // length minus one is the record count. No selection gives "".
        for (int c = 1; s != null && c < s[0].length; c++)
            r += (r.isEmpty() ? "" : ";") + s[1][c].trim() + " " + s[2][c].trim() + " " + s[3][c].trim();
        return r;
    }

    /** The form's inputs top to bottom: City, Name, Age. */
    TextField input(String n) {
        ArrayList<FreeText> f = all(mb, FreeText.class);
        // Sorted by y, so input("1") is the City field at y 10.
        f.sort((a, b) -> a.getY() - b.getY());
        return f.get(Integer.parseInt(n) - 1);
    }

    @Test public void newDatabaseHasTheThreeIndexTypes() throws Exception {
        create();
        // The active name is the path without ".dat".
        assertEquals(db.getPath().replace(".dat", ""), mb.getActiveDB());
        String[][] s = mb.dbinfo();
        assertEquals("3", s[0][0]);
        // Each info row is length, name and index type.
        assertArrayEquals(new String[] {"10", "City", "ISAM00"}, s[1]);
        assertArrayEquals(new String[] {"10", "Name", "B+TREE10"}, s[2]);
        assertArrayEquals(new String[] {"3", "Age", "NONE00"}, s[3]);
    }

    @Test public void addThroughTheFormViewShowsInTheLineView() throws Exception {
        create();
        mb.setCustomForm(FORM);
        menu("mnadd");
        input("1").setText("Rome");
        input("2").setText("Smith");
        input("3").setText("42");
        click(mb, "Add");
        menu("mnlineview");
        assertEquals("Rome Smith 42", shown());
        menu("mnadd");
        input("2").setText("Smith");
        // Name is a B+tree without duplicates, so a second "Smith" is refused and the form shows
        // this label.
        click(mb, "Add");
        assertTrue(all(mb, Label.class).stream().anyMatch(l -> l.getText().equals("[Field value NULL or DUPLICATE]")));
    }

    @Test public void modifyTheSelectedRecord() throws Exception {
        create();
        add("Rome", "Smith", "42");
        mb.setCustomForm(FORM);
        menu("mnfirstrecord");
        menu("mnmodify");
        // Modify fills the form from the selected record.
        assertEquals("Smith", input("2").getText());
        input("3").setText("43");
        click(mb, "Store");
        assertEquals("Rome Smith 43", shown());
    }

    @Test public void browseRecordByRecordInTheFormView() throws Exception {
        create();
        for (String c : new String[] {"Bonn", "Oslo", "Rome"}) add(c, c + "N", "1");
        mb.setCustomForm(FORM);
        menu("mnformview");
        menu("mnlastrecord");
        assertEquals("Rome", input("1").getText());
        menu("mnprevrecord");
        assertEquals("Oslo", input("1").getText());
        menu("mnfirstrecord");
        menu("mnnextrecord");
        // Going first then next lands on the second record, Oslo.
        assertEquals("Oslo", input("1").getText());
    }

    @Test public void opensStraightInTheFormViewAndMoves() throws Exception {
        create();
        for (String c : new String[] {"Bonn", "Oslo", "Rome"}) add(c, c + "N", "1");
        // The form file sits beside the database under the database's name.
        Files.write(new File(tmp.getRoot(), "people.mfr").toPath(), FORM.getBytes());
        menu("mnlogout");
        byte[] ini = Files.readAllBytes(inis[0].toPath());
        Files.write(inis[0].toPath(), (new String(ini) + "formview=1\n").getBytes());
        mb.dispose();
        mb = new MaxBase();
        Files.write(inis[0].toPath(), ini);
        on("MaxBase", press("Local"));
        Thread t = on("Choose a database (.dat)", file(db));
        menu("mnlogin");
        done(t);
        // Polls up to about 5 s for the form inputs to appear. The first move then goes from Bonn
        // to Oslo.
        for (int i = 0; i < 50 && all(mb, FreeText.class).isEmpty(); i++) Thread.sleep(100);
        menu("mnnextrecord");
        assertEquals("Oslo", input("1").getText());
        menu("mnlastrecord");
        assertEquals("Rome", input("1").getText());
        menu("mnprevrecord");
        assertEquals("Oslo", input("1").getText());
        menu("mnfirstrecord");
        assertEquals("Bonn", input("1").getText());
    }

    @Test public void loadAFormFile() throws Exception {
        create();
        add("Rome", "Smith", "42");
        // A form file with another name, chosen through the menu's file dialog.
        File f = tmp.newFile("people.form.mfr");
        Files.write(f.toPath(), FORM.getBytes());
        Thread t = on("Choose an MFR file..", file(f));
        menu("mnloadform");
        done(t);
        menu("mnformview");
        assertEquals("Smith", input("2").getText());
    }

    @Test public void deleteThisDatabase() throws Exception {
        create();
        Thread t = on("Warning!", press("Ok"));
        menu("mndeldb");
        done(t);
        assertNull(mb.getActiveDB());
        // The database file is removed and no database stays active.
        assertFalse(db.exists());
    }

    @Test public void deleteAsksFirst() throws Exception {
        create();
        add("Rome", "Smith", "42");
        add("Oslo", "Berg", "7");
        Thread t = on("Warning!", press("Cancel"));
        menu("mnselall");
        menu("mndelete");
        done(t);
        // Cancel keeps both records; Oslo is listed before Rome although it was added after it.
        assertEquals("Oslo Berg 7;Rome Smith 42", shown());
        t = on("Warning!", press("Ok"));
        menu("mndelete");
        done(t);
        assertEquals("", shown());
    }

    @Test public void queryFiltersAndOrders() throws Exception {
        create();
        add("Rome", "Smith", "42");
        add("Oslo", "Berg", "7");
        add("Bonn", "Adler", "30");
        Thread t = on("MaxBase Query Subsystem", d -> {
            all(d, TextField.class).get(0).setText("Age > 20");
            Choice c = all(d, Choice.class).get(0);
            c.select("Name");
            // The order Choice gets an item event as well, as a user's pick would send.
            item(c, "Name");
            click(d, "Ok");
        });
        menu("mnquery");
        done(t);
        // Berg (age 7) is filtered out, and the rest are ordered by Name: Adler before Smith.
        assertEquals("Bonn Adler 30;Rome Smith 42", shown());
        assertEquals("Age > 20", mb.getMBFilter());
    }

    @Test public void pagesOfFifty() throws Exception {
        create();
        for (int i = 100; i < 160; i++) add("C" + i, "N" + i, "" + i);
        // 60 records, shown 50 per page. The next page starts at C150 and holds the last 10; Show
        // all lists all 60.
        assertEquals(50, shown().split(";").length);
        menu("mnnextpage");
        assertTrue(shown().startsWith("C150 N150 150;"));
        assertEquals(10, shown().split(";").length);
        menu("mnprevpage");
        assertEquals(50, shown().split(";").length);
        menu("mnshowall");
        assertEquals(60, shown().split(";").length);
    }

    @Test public void changeTheStructure() throws Exception {
        create();
        add("Rome", "Smith", "42");
        Thread t = on("MaxBase Database Structure Customizer", d -> {
            all(d, Checkbox.class).get(0).setState(false);
            // Zip is added with index choice 4, which gives ISAM10.
            field(d, "Zip", 5, 4, "Add field");
            java.awt.List l = all(d, java.awt.List.class).get(0);
            l.select(2);
            // List row 2 is Age; it becomes Years, length 4, index choice 3, which gives ISAM01.
            item(l, 2);
            field(d, "Years", 4, 3, "Modify field");
            // The assertions below show both changes in effect after Cancel.
            click(d, "Cancel");
        });
        menu("mndbstruct");
        done(t);
        String[][] s = mb.dbinfo();
        assertEquals("4", s[0][0]);
        assertArrayEquals(new String[] {"4", "Years", "ISAM01"}, s[3]);
        assertArrayEquals(new String[] {"5", "Zip", "ISAM10"}, s[4]);
        // The existing record keeps 42 in the renamed field.
        assertEquals("Rome Smith 42", shown());
        assertArrayEquals(new String[] {"City", "Name", "Years"}, all(mb, MaxBase.LineList.class).get(0).heads);
        // A record with all four values, with Zip filled.
        mb.externAddStore(new String[][] {{"1", "0"}, {"", "Oslo"}, {"", "Adler"}, {"", "50"}, {"", "1"}});
        mb.setQuery("", 2);
        t = on("MaxBase Database Structure Customizer", d -> {
            // Row 0 is City. With it deleted, rows show Name, Years and Zip, and Smith's empty Zip
            // leaves a trailing blank.
            all(d, java.awt.List.class).get(0).select(0);
            item(all(d, java.awt.List.class).get(0), 0);
            click(d, "Delete field");
            click(d, "Ok");
        });
        menu("mndbstruct");
        done(t);
        assertEquals("Adler 50 1;Smith 42 ", shown());
    }

    @Test public void logoutAndLoginLocally() throws Exception {
        create();
        add("Rome", "Smith", "42");
        menu("mnlogout");
        assertNull(mb.getActiveDB());
        on("MaxBase", press("Local"));
        Thread t = on("Choose a database (.dat)", file(db));
        menu("mnlogin");
        done(t);
        // Polls up to about 5 s for the login to set the active database.
        for (int i = 0; i < 50 && mb.getActiveDB() == null; i++) Thread.sleep(100);
        assertEquals("Rome Smith 42", shown());
    }

    @Test public void mistakesAreReported() throws Exception {
        Thread t = on("Information", press("Ok"));
        // With no database open, Add shows an Information dialog.
        menu("mnadd");
        done(t);
        create();
        add("Rome", "Smith", "42");
        menu("mndesall");
        // With nothing selected, Modify shows an Error dialog.
        t = on("Error", press("Ok"));
        menu("mnmodify");
        done(t);
    }

    /** A server on loopback for the database, as RXDBServer -d:people -q. */
    RXDBServer serve() throws Exception {
        int port;
        // A free port is found by binding port 0 and closing the socket again.
        try (ServerSocket s = new ServerSocket(0)) { port = s.getLocalPort(); }
        Rexx e = Rexx.toRexx("");
        return new RXDBServer(port, e, true, false, false, Rexx.toRexx(db.getPath().replace(".dat", "")), e, e, e, e, e, false);
    }

    @Test public void remoteDatabaseOnLoopback() throws Exception {
        create();
        add("Rome", "Smith", "42");
        mb.setCustomForm(FORM);
        menu("mnlogout");
        RXDBServer srv = serve();
        // Answers the login choice with Remote. The next "MaxBase" dialog takes the port in its
        // second text field.
        Thread t = on("MaxBase", press("Remote"));
        menu("mnlogin");
        done(t);
        done(on("MaxBase", d -> {
            ArrayList<TextField> f = all(d, TextField.class);
            f.get(1).setText(String.valueOf(srv.getPort()));
            click(d, "Connect");
        }));
        // A remote database is named "host:port".
        assertEquals("localhost:" + srv.getPort(), mb.getActiveDB());
        // The structure change goes through the server and adds Zip as ISAM10.
        t = on("MaxBase Database Structure Customizer", d -> { field(d, "Zip", 5, 4, "Add field"); click(d, "Ok"); });
        menu("mndbstruct");
        done(t);
        assertArrayEquals(new String[] {"5", "Zip", "ISAM10"}, mb.dbinfo()[4]);
        // Five values, since the remote database now has the Zip field.
        mb.externAddStore(new String[][] {{"1", "0"}, {"", "Oslo"}, {"", "Berg"}, {"", "7"}, {"", ""}});
        mb.setMBFilter("Age < 10");
        // The filter "Age < 10" leaves only Oslo.
        assertEquals("Oslo Berg 7", shown());
        mb.setCustomForm(FORM);
        menu("mnmodify");
        input("3").setText("8");
        click(mb, "Store");
        assertEquals("Oslo Berg 8", shown());
        t = on("Warning!", press("Ok"));
        menu("mndelete");
        done(t);
        assertEquals("", shown());
        mb.setMBFilter("");
        JRXDBClient other = new JRXDBClient();
        other.connect("localhost", srv.getPort());
        // A second client appends Bonn straight to the server. Refresh then shows it, and the
        // earlier delete of Oslo holds.
        other.saverec(new String[][] {{"1", "0"}, {"", "Bonn"}, {"", "Adler"}, {"", "30"}, {"", "1"}}, "APPEND");
        menu("mnrefresh");
        assertEquals("Bonn Adler 30;Rome Smith 42", shown());
        // Picks an interval of 1; the window keeps it in refresh and starts the refresher thread.
        t = on("Network options: refresh interval", d -> { all(d, Choice.class).get(0).select("1"); click(d, "Ok"); });
        menu("mnnetopt");
        done(t);
        assertEquals(1, mb.refresh);
        assertTrue(mb.refresher.isAlive());
        menu("mnlogout");
        // The server is told to shut down and is then sent one connection.
        srv.setShutdown(true);
        new Socket("localhost", srv.getPort()).close();
    }

    public static class Count implements MBPlugin {
        static String[][] data;
        /**
         * Keeps the data of the last call in a static field, so the test can read it after the
         * menu item runs.
         */
        public void setData(String[][] s, String[][] d) { data = d; }
    }

    static ArrayList<String> labels(MaxBase m) {
        ArrayList<String> r = new ArrayList<>();
        // Menu index 3 of the bar is the one holding the plugin items.
        Menu p = m.getMenuBar().getMenu(3);
        for (int i = 0; i < p.getItemCount(); i++) r.add(p.getItem(i).getLabel());
        return r;
    }

    @Test public void pluginRunsOnTheSelectedRecordsAndIsSaved() throws Exception {
        create();
        add("Rome", "Smith", "42");
        add("Oslo", "Berg", "7");
        Thread t = on("Plugins", d -> {
            // The second text field takes the plugin's class name.
            all(d, TextField.class).get(1).setText(Count.class.getName());
            click(d, "Add");
        });
        menu("mnaddplug");
        done(t);
        menu("mnselall");
        menu("plugin:My own plugin");
        // Row 0, column 0 holds 2, one for each selected record.
        assertEquals("2", Count.data[0][0]);
        menu("mnsaveplug");
        MaxBase next = new MaxBase();
        // The saved plugin shows in the menu of a newly built window.
        assertTrue(labels(next).contains("My own plugin"));
        mb = next;
        t = on("Select plugins to be removed", d -> { all(d, java.awt.List.class).get(0).select(0); click(d, "Ok"); });
        menu("mnremoveplug");
        done(t);
        menu("mnsaveplug");
        assertFalse(labels(new MaxBase()).contains("My own plugin"));
        // Removing with no plugins left shows an Information dialog.
        t = on("Information", press("Ok"));
        menu("mnremoveplug");
        done(t);
    }

    @Test public void colorsAndFonts() throws Exception {
        // Sets the red slider of the colour dialog to 10; the window's background takes that red
        // value.
        Thread t = on("MaxBase", d -> { ((MBProp) d).sbRedB.setValue(10); click(d, "Done"); });
        menu("mncolors");
        done(t);
        assertEquals(10, mb.getBackground().getRed());
    }

    @Test public void toolsOpenOnTheDatabase() throws Exception {
        create();
        add("Rome", "Smith", "42");
        mb.setCustomForm(FORM);
        // The form designer's tip is answered by turning all tips off.
        on("Tip!", press("All tips off"));
        menu("mnvfd");
        Frame vfd = frame(VFD.class);
        // Closing the designer asks to save, and Yes writes people.mfr beside the database.
        Thread t = on("Warning!", press("Yes"));
        EventQueue.invokeAndWait(() -> ((VFD) vfd).windowClosing(new WindowEvent(vfd, WindowEvent.WINDOW_CLOSING)));
        done(t);
        assertTrue(new File(db.getParent(), "people.mfr").isFile());
        mb.setActiveDB(db.getPath());
        menu("mnformview");
        assertEquals("Rome", input("1").getText());
        menu("mnmerge");
        MBReport rep = (MBReport) frame(MBReport.class);
        assertTrue(rep.MBaseActive);
        // The merge report sees the active database and its one record.
        assertEquals("1", rep.sRecValues[0][1]);
        menu("mnnad");
        frame(RemoteAdmin.class);
        menu("mnfileutils");
        assertTrue(frame(Frame.class, "MaxBase Conversion Utilities").isShowing());
    }

    static Frame frame(Class<?> k) { return frame(k, null); }

    static Frame frame(Class<?> k, String title) {
        // Returns the first showing frame of class k, with the title when one is given; the test
        // fails when none matches.
        for (Frame f : Frame.getFrames())
            if (k.isInstance(f) && f.isShowing() && (title == null || title.equals(f.getTitle()))) return f;
        fail("no window " + k.getName() + " " + title);
        return null;
    }

    @Test public void packDropsDeletedRecords() throws Exception {
        create();
        for (int i = 1; i <= 3; i++) add("C" + i, "N" + i, "" + i);
        // Two of the three records are deleted. Pack shrinks the file and leaves only C3.
        mb.deleRec(new String[] {"2", "1", "2"}, true);
        long before = db.length();
        menu("mnpack");
        assertTrue(db.length() < before);
        assertEquals("C3 N3 3", shown());
    }

    @Test public void tipsOffAndOn() throws Exception {
        create();
        menu("mntipson");
        // "This tip off" stops this tip, so the next Pack shows none. The helper is interrupted
        // unanswered, and its name shows no dialog came.
        Thread t = on("Tip!", press("This tip off"));
        menu("mnpack");
        done(t);
        t = on("Tip!", press("Ok"));
        menu("mnpack");
        t.interrupt();
        t.join();
        assertNotEquals("answered", t.getName());
        menu("mntipson");
        // After tips are turned on again, "All tips off" is pressed; the following Pack runs with
        // no helper.
        t = on("Tip!", press("All tips off"));
        menu("mnpack");
        done(t);
        menu("mnpack");
        t = on("Registration Information", press("Ok"));
        menu("mnabout");
        done(t);
    }

    @Test public void appletConnectsToThePageHost() throws Exception {
        create();
        add("Rome", "Smith", "42");
        add("Oslo", "Berg", "7");
        menu("mnlogout");
        RXDBServer srv = serve();
        // The host runs the window as an applet with the server's port, a filter and a listback
        // value.
        AppletHost.main(new String[] {"port=" + srv.getPort(), "filter=Age > 20", "listback=1 2 3"});
        // The title counts 2 active records but 1 shown, since "Age > 20" keeps only Smith.
        MaxBase a = (MaxBase) frame(MaxBase.class, "Line view for db localhost:" + srv.getPort() + ": 2 active records; 1 shown here");
        assertTrue(a.isApplet());
        assertEquals("Age > 20", a.getMBFilter());
        a.disconnect();
        srv.setShutdown(true);
        new Socket("localhost", srv.getPort()).close();
    }
}
