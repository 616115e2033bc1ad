/*
 * Drives the form designer VFD through its menu bar, started as MaxBase starts it with "-noexit",
 * while a daemon thread answers each modal dialog the menus open. The test thread queues file
 * names in files and sets confirm, and the answering thread consumes them; stop ends that thread.
 * Forms go in as strings and come back in the saved file or through the Caller's setters, and are
 * compared with the expected strings exactly. The two designer ini files under java.home are
 * copied before the class and written back or removed after it.
 */
package nrio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Button;
import java.awt.Choice;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.EventQueue;
import java.awt.FileDialog;
import java.awt.List;
import java.awt.MenuBar;
import java.awt.MenuItem;
import java.awt.TextField;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The form designer's jobs, driven through its menus as MaxBase starts it (-noexit). */
public class VFDTest {
    /**
     * This is a single page with no components.
     */
    static final String BLANK = "Page 1|||640 400|255 255 0|192 192 192|0 0 0|Dialog|p 12| |1";
    /**
     * The form has three pages. The first holds each nrio component kind with its own properties,
     * the second is empty, and the third has one field.
     */
    static final String FORM = "Fields|||640 400|255 255 0|192 192 192|0 0 0|Dialog|p 12| |1|"
        + "nrio.CBox|1|100 30|20 20|0|AGREE|init|Agree?|bg color|255 200 200|fg color|0 0 128|font nam|Serif|font type|1|font size|14||"
        + "nrio.DescLabel|2|120 30|220 20|0| |text|Title here|font nam|Monospaced|font type|2|font size|16|alignment|2|bg color|200 255 200|fg color|128 0 0||"
        + "nrio.FreeText|3|100 30|420 20|0|NAME||nrio.FreeTextArea|4|100 60|20 130|0|NOTES||"
        + "nrio.GUIDate|5|120 30|220 130|0|BORN||nrio.ImageLoader|6|200 100|420 130|0|PHOTO||"
        + "nrio.MaskedText|7|100 30|20 240|0|CODE|init|##-AA|bg color|200 200 255|fg color|0 128 0|font nam|SansSerif|font type|1|font size|13||"
        + "nrio.StaticChoice|8|100 30|220 240|0|COLOUR|init|red;green;blue|bg color|255 255 200|fg color|0 0 0|font nam|SansSerif|font type|1|font size|13||"
        + "nrio.StaticList|9|100 60|420 240|0|TAGS|init|a b;c;d|bg color|220 220 220|fg color|0 0 255|font nam|Serif|font type|2|font size|15"
        + "|||Empty|||640 400|0 255 0|200 200 200|0 0 0|Serif|b 14| |1"
        + "|||Last|||640 400|0 200 255|230 230 250|0 0 0|Dialog|p 12| |1|nrio.FreeText|1|150 30|50 50|0|CITY";

    /** The MaxBase that started the designer keeps what the designer hands back on exit. */
    static class Caller extends MaxBase {
        /**
         * Both fields stay null unless the designer hands a form back, which
         * cancellingTheSaveOnExitKeepsTheWork checks.
         */
        String form, name;
        public void setCustomForm(String f) { form = f; }
        public void setCustomFormName(String n) { name = n; }
    }

    @Rule public TemporaryFolder tmp = new TemporaryFolder();
    static final Path INIS = Paths.get(System.getProperty("java.home"), "mbinis");
    /**
     * This holds the bytes of each ini file that existed before the tests, keyed by file name.
     */
    static final Map<String, byte[]> kept = new HashMap<>();
    /**
     * These are answers for file dialogs in order. The queue is concurrent because the test thread
     * adds to it and the answering thread polls it.
     */
    final ConcurrentLinkedQueue<String> files = new ConcurrentLinkedQueue<>();
    /**
     * Written by the test thread and read by the answering loop and by fill, so it is volatile.
     */
    volatile boolean stop;
    /**
     * This is the label pressed on a ConfirmDialog that offers neither "All tips off" nor "Ok".
     */
    volatile String confirm = "No";
    Caller mb;

    @BeforeClass
    public static void keepInis() throws Exception {
        for (String n : new String[] {"vfdtips.ini", "vfdlib.ini"})
            if (Files.exists(INIS.resolve(n))) kept.put(n, Files.readAllBytes(INIS.resolve(n)));
    }

    @AfterClass
    public static void restoreInis() throws Exception {
        for (String n : new String[] {"vfdtips.ini", "vfdlib.ini"})
            if (kept.containsKey(n)) Files.write(INIS.resolve(n), kept.get(n)); else Files.deleteIfExists(INIS.resolve(n));
    }

    /** Answers the modal dialogs as a user would: tips off, files from the queue (an empty name cancels),
     * every page picked, confirm's answer to saving. */
    @Before
    public void startAnswering() throws Exception {
        Thread t = new Thread(() -> {
            // A dialog already answered is remembered so it is never answered twice while it
            // closes.
            Set<Window> done = new HashSet<>();
            while (!stop) {
                for (Window w : Window.getWindows()) {
                    if (!w.isShowing() || done.contains(w) || !(w instanceof Dialog)) continue;
                    // The pause lets a new dialog lay out its components before they are searched.
                    pause(300);
                    // A file dialog with nothing queued falls through to continue and is not
                    // marked done, so it is tried again on the next pass.
                    if (w instanceof FileDialog && !files.isEmpty()) {
                        // An empty name has no parent, so the file is set to null, which cancels
                        // the dialog.
                        Path p = Paths.get(files.poll());
                        ((FileDialog) w).setDirectory(p.getParent() + "/");
                        ((FileDialog) w).setFile(p.getParent() == null ? null : p.getFileName().toString());
                        // Hiding the modal dialog returns control to the code that showed it.
                        w.setVisible(false);
                    } else if (w instanceof SelectingDialog) {
                        List l = (List) find(w, List.class, null);
                        for (int i = 0; i < l.getItemCount(); i++) l.select(i);
                        press(w, "Ok");
                    } else if (w instanceof ConfirmDialog) {
                        press(w, find(w, Button.class, "All tips off") != null ? "All tips off" : find(w, Button.class, "Ok") != null ? "Ok" : confirm);
                    } else continue;
                    done.add(w);
                }
                pause(100);
            }
        });
        // As a daemon, the thread cannot keep the JVM alive after the tests.
        t.setDaemon(true);
        t.start();
        mb = new Caller();
    }

    @After
    public void stopAnswering() {
        stop = true;
        mb.dispose();
    }

    static void pause(int ms) {
        try { Thread.sleep(ms); } catch (InterruptedException e) { }
    }

    /**
     * This searches depth-first for the first component of the given type. A label restricts the
     * match to a Button with exactly that label.
     */
    static Component find(Container c, Class<?> type, String label) {
        for (Component k : c.getComponents()) {
            if (type.isInstance(k) && (label == null || k instanceof Button && label.equals(((Button) k).getLabel()))) return k;
            // When a nested container holds a match, the search runs again to return that
            // component.
            if (k instanceof Container && find((Container) k, type, label) != null) return find((Container) k, type, label);
        }
        return null;
    }

    static void press(Window w, String label) {
        Button b = (Button) find(w, Button.class, label);
        // invokeLater returns at once, so the answering thread keeps polling even if the press
        // opens another modal dialog.
        EventQueue.invokeLater(() -> b.dispatchEvent(new ActionEvent(b, ActionEvent.ACTION_PERFORMED, label)));
    }

    /**
     * This fires every item with the given label in the named menu. invokeAndWait blocks until the
     * handler returns, including through any modal dialog, which the answering thread closes.
     */
    static void menu(VFD vfd, String menu, String item) throws Exception {
        MenuBar bar = vfd.getMenuBar();
        for (int i = 0; i < bar.getMenuCount(); i++)
            for (int j = 0; bar.getMenu(i).getLabel().equals(menu) && j < bar.getMenu(i).getItemCount(); j++) {
                MenuItem it = bar.getMenu(i).getItem(j);
                if (it.getLabel().equals(item))
                    EventQueue.invokeAndWait(() -> it.dispatchEvent(new ActionEvent(it, ActionEvent.ACTION_PERFORMED, item)));
            }
    }

    /** Picks the item v in whichever Choice of c offers it, as the user's click would. */
    static void choose(Container c, String v) throws Exception {
        for (Component k : c.getComponents()) {
            if (k instanceof Container) choose((Container) k, v);
            for (int i = 0; k instanceof Choice && i < ((Choice) k).getItemCount(); i++)
                if (((Choice) k).getItem(i).equals(v)) {
                    Choice ch = (Choice) k;
                    ch.select(i);
                    // Choice.select does not notify listeners, so the selection event is sent as a
                    // click would send it.
                    EventQueue.invokeAndWait(() -> ch.dispatchEvent(new ItemEvent(ch, ItemEvent.ITEM_STATE_CHANGED, v, ItemEvent.SELECTED)));
                }
        }
    }

    static String read(String file) throws Exception {
        // ISO-8859-1 maps each byte to one character, so the file compares with FORM byte for
        // byte.
        return new String(Files.readAllBytes(Paths.get(file)), "ISO-8859-1");
    }

    @Test
    public void savedFormOpensAgainWithEveryComponentKindAndItsProperties() throws Exception {
        String file = tmp.getRoot() + "/form.mfr";
        // The arguments are the flag, the form text and the file name; an empty name leaves the
        // form unnamed.
        VFD vfd = new VFD(new String[] {"-noexit", FORM, file}, mb, null);
        menu(vfd, "File", "Save");
        assertEquals(FORM, read(file));
        // The queued name answers the file dialog that Open.. shows.
        files.add(file);
        menu(vfd, "File", "Open..");
        menu(vfd, "File", "Exit");
        assertEquals(FORM, mb.form);
        assertEquals(file, mb.name);
    }

    @Test
    public void exportedPagesImportIntoAnotherForm() throws Exception {
        String file = tmp.getRoot() + "/pages.mfr";
        VFD vfd = new VFD(new String[] {"-noexit", FORM, ""}, mb, null);
        files.add(file);
        // The first queued name answers the export dialog, and every page is picked in the page
        // selection.
        menu(vfd, "Page", "Export pages..");
        menu(vfd, "File", "New");
        files.add(file);
        menu(vfd, "Page", "Import pages..");
        menu(vfd, "File", "Exit");
        // The imported pages follow the blank page that New made, joined by "|||".
        assertEquals(BLANK + "|||" + FORM, mb.form);
    }

    /** A component given its own text, colours and font keeps them when the page's colours change. */
    @Test
    public void customizedComponentKeepsTheChosenFont() throws Exception {
        String font = "|font nam|Serif|font type|1|font size|12", own = "|bg color|255 255 160|fg color|200 0 0";
        for (String[] c : new String[][] {{"nrio.StaticList|1|100 60|10 10|0|TAGS", "|init|x;y" + own + font},
                {"nrio.DescLabel|1|100 30|10 10|0| ", "|text|x;y" + font + "|alignment|0" + own}}) {
            VFD vfd = new VFD(new String[] {"-noexit", BLANK + "|" + c[0], ""}, mb, null);
            menu(vfd, "Edit", "Select All");
            menu(vfd, "Components", "Custom Properties");
            // The texts are the component text, then the foreground and background colour values;
            // "bold" is stored as font type 1.
            fill(new String[] {"x;y", "200", "0", "0", "255", "255", "160"}, "Serif", "bold");
            menu(vfd, "Page", "Colors and fonts");
            fill(new String[] {"0", "0", "255", "0", "255", "0"});
            menu(vfd, "File", "Exit");
            // The ending holds the component's own colours and font, not the page colours set
            // afterwards.
            assertTrue(mb.form, mb.form.endsWith(c[1]));
        }
    }

    /** Exit on an unnamed form with changes, Yes to saving, then Cancel in the file dialog: the designer
     * stays open with the work, and nothing is handed back. */
    @Test
    public void cancellingTheSaveOnExitKeepsTheWork() throws Exception {
        VFD vfd = new VFD(new String[] {"-noexit", BLANK, ""}, mb, null);
        menu(vfd, "Page", "Colors and fonts");
        fill(new String[] {"0", "0", "255", "0", "255", "0"});
        confirm = "Yes";
        // The empty name cancels the save dialog.
        files.add("");
        menu(vfd, "File", "Exit");
        // The designer stays open with the work, so it is disposed here.
        assertTrue(vfd.isDisplayable());
        assertEquals(null, mb.form);
        vfd.dispose();
    }

    /** Types texts into the fields of the chooser that shows, in turn, picks the choices and presses Ok. */
    void fill(String[] texts, String... choices) throws Exception {
        Window fcs = null;
        while (fcs == null && !stop) for (Window w : Window.getWindows()) if (w instanceof FCSChooser && w.isShowing()) fcs = w;
        // The i-th TextField is taken in the order MaxBaseTest.all lists them.
        for (int i = 0; i < texts.length; i++) MaxBaseTest.all(fcs, TextField.class).get(i).setText(texts[i]);
        for (String v : choices) choose(fcs, v);
        press(fcs, "Ok");
        while (fcs.isShowing()) pause(100);
    }
}
