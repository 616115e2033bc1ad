package nrio.reports;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.*;
import java.awt.event.*;
import java.io.File;
import java.nio.file.Files;

import nrio.JRXDbase;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The report designer's jobs, run as a user would on a database of a dozen people. */
public class MBReportTest {

    @ClassRule
    public static TemporaryFolder tmp = new TemporaryFolder();

    static String db;
    MBReport mb;

    @BeforeClass
    public static void people() {
        db = new File(tmp.getRoot(), "people").getPath();
        String[] rows = {"Smith|42|Rome", "Jones|7|Oslo", "Adams|30|Rome", "Brown|19|Paris", "Clark|55|Rome",
            "Davis|23|Oslo", "Evans|61|Paris", "Ford|12|Rome", "Green|38|Oslo", "Hill|47|Paris", "Irwin|29|Rome",
            "Kent|33|Oslo"};
        String[][] t = new String[4][13];
        t[0][0] = "12";
        for (int r = 1; r <= 12; r++) {
            String[] v = rows[r - 1].split("\\|");
            for (int f = 1; f <= 3; f++) {
                t[f][r] = v[f - 1];
            }
        }
        JRXDbase d = new JRXDbase();
        d.connect(db, new String[][] {{"3", "", ""}, {"10", "Name", "ISAM00"}, {"3", "Age", "B+TREE00"},
            {"8", "City", "NONE01"}});
        d.saverec(t, "APPEND");
        d.disconnect();
    }

    @Before
    public void open() {
        mb = new MBReport(false, null, null);
        mb.setVisible(true);
    }

    @After
    public void close() {
        for (Window w : Window.getWindows()) {
            w.dispose();
        }
    }

    /** Chooses the database, sorts on Age descending and queries the people of Rome. */
    private void query(String filter) {
        answerFile(tmp.getRoot().getPath(), "people.dat");
        click(mb, "RepDBLoad");
        pick(mb, "IndexedFields", "Age");
        ((Checkbox) find(mb, "OrderDesCB")).setState(true);
        ((TextField) find(mb, "QueryText")).setText(filter);
        click(mb, "StartQuery");
    }

    @Test
    public void chooseDatabaseAndQueryWithFilterAndOrder() {
        query("City = Rome");
        assertEquals("5", ((Label) find(mb, "recordsFoundLabel")).getText());
        assertEquals("Clark", mb.sRecValues[1][1].trim());
        assertEquals("Ford", mb.sRecValues[1][5].trim());
        query("City = Lima"); // no hit: the count goes back to 0
        assertEquals("0", ((Label) find(mb, "recordsFoundLabel")).getText());
    }

    /** Line view: the Age field gets 5 chars aligned right, City is not printed, the records are
     * filled in light blue with a bold font, and City moves before Age. */
    @Test
    public void lineViewFieldsOrderAlignmentColoursAndFonts() {
        query("");
        pick(mb, "FieldsLM", "Age");
        type(mb, "charsMaxLM", "5");
        pick(mb, "LMAlignmentChoice", "right");
        pick(mb, "FieldsLM", "City");
        check(mb, "printItLM", false);
        pick(mb, "SectionList", "Records - background");
        slide((Container) find(mb, "LineModePanel"), "redBar", 128);
        pick(mb, "LMFontStyle", "Bold");
        click(mb, "LMArrangeButton");
        Window a = window("LMFieldArrange");
        ((java.awt.List) find(a, "FieldList")).select(2);
        click(a, "LMArrangeLeft");
        click(a, "LMArrangeDone");
        LMProp p = mb.getProps();
        assertEquals("5", p.fLength[2]);
        assertEquals(1, p.fAlignment[2]);
        assertEquals(false, p.fPrintable[3]);
        assertEquals(new Color(128, 255, 255), p.rBack);
        assertEquals(Font.BOLD, p.rFont.getStyle());
        assertArrayEquals(new String[] {"Name", "City", "Age"}, p.fArrangement);
    }

    /** A wide top margin spreads the twelve records over two pages; the preview shows each page in turn. */
    @Test
    public void previewPageByPage() {
        query("");
        topMargin();
        answer("ServiceDialog", "Print"); // the printer is asked for once, for the page size
        click(mb, "Button1");
        Window pv = window("LineViewPreview");
        Choice pages = (Choice) find(pv, "PagesChoice");
        assertEquals(2, pages.getItemCount());
        assertEquals("2", ((Label) find(mb, "TotPagesLabel2")).getText());
        Component panel = find(pv, "PreviewPanel");
        int[] first = picture(panel);
        pick(pv, "PagesChoice", "2");
        assertTrue(!java.util.Arrays.equals(first, picture(panel)));
        // a body with room for two whole rows and part of a third takes two records a page
        pv.dispose();
        type((Container) find(mb, "PSetup"), "LATop", "685");
        click(mb, "Button1");
        assertEquals(6, ((Choice) find(window("LineViewPreview"), "PagesChoice")).getItemCount());
    }

    /** Print.. sends every page to the printer: the printed file has the pages the preview
     * counted, nine records a page above the footer "Page n of t". */
    @Test
    public void printEveryPage() throws Exception {
        query("");
        topMargin();
        answer("ServiceDialog", "Print");
        String[] pages = printed(() -> {
            click(mb, "Button2");
            click(window("BeforePrinting"), "All Pages");
            click(window("BeforePrinting"), "Print");
        });
        assertEquals(2, pages.length);
        assertTrue(pages[0].contains("Davis") && pages[1].contains("Brown") && pages[1].contains("Page 2 of 2"));
    }

    /** Started from MaxBase's Tools > Report designer, with Age right aligned there and City hidden:
     * Print.., with no Preview before it, and Preview show the records in MaxBase's layout with no field setting touched. */
    @Test
    public void fromMaxBaseLineModePreviewAndPrint() throws Exception {
        mb.dispose();
        nrio.MaxBase m = new nrio.MaxBase();
        edt(() -> {
            m.setActiveDB(db);
            m.setMaxBaseFields(new boolean[] {false, true, true, false}, new int[] {0, 0, 1, 0}, new int[] {3, 1, 2, 3});
            m.actionPerformed(new ActionEvent(m, ActionEvent.ACTION_PERFORMED, "mnmerge"));
        });
        mb = (MBReport) window("MBReport");
        answer("ServiceDialog", "Print");
        String[] pages = printed(() -> {
            click(mb, "Button2");
            click(window("BeforePrinting"), "All Pages");
            click(window("BeforePrinting"), "Print");
        });
        answer("ServiceDialog", "Print");
        click(mb, "Button1");
        Component panel = find(window("LineViewPreview"), "PreviewPanel");
        assertTrue(java.util.Arrays.stream(picture(panel)).distinct().count() > 2);
        assertTrue(pages[0].contains("Smith") && !pages[0].contains("Rome"));
        String jones = pages[0].replaceAll("(?s).*(Jones.*?)\n.*", "$1"), kent = pages[0].replaceAll("(?s).*(Kent.*?)\n.*", "$1");
        assertTrue(jones + "|" + kent, jones.indexOf('7') > kent.indexOf('3')); // Age right aligned
    }

    /** The line view options saved as .lmr come back in a new designer, with the query run again. */
    @Test
    public void lineViewOptionsSaveAsLmrAndLoadBack() throws Exception {
        query("City = Rome");
        pick(mb, "FieldsLM", "Age");
        pick(mb, "LMAlignmentChoice", "center");
        pick(mb, "SectionList", "Header - foreground");
        slide((Container) find(mb, "LineModePanel"), "greenBar", 99);
        pick(mb, "LMFontStyle", "Italic");
        answerFile(tmp.getRoot().getPath(), "rome.lmr");
        click(mb, "RepNameBrowse21");
        MBReport again = new MBReport(false, null, null);
        again.setVisible(true);
        answerFile(tmp.getRoot().getPath(), "rome.lmr");
        click(again, "RepNameBrowse1");
        assertEquals("5", ((Label) find(again, "recordsFoundLabel")).getText());
        LineViewMockup m = (LineViewMockup) find(again, "LVMockup");
        assertEquals(2, m.getAllProperties().fAlignment[2]);
        assertEquals(99, m.getHeaderColor().getGreen());
        assertEquals(Font.ITALIC, m.getHeaderFont().getStyle());
        assertEquals(saved(mb.getProps()), saved(again.getProps()));
    }

    /** The page settings saved as .rps come back in a new designer. */
    @Test
    public void pageSettingsSaveAsRpsAndLoadBack() throws Exception {
        Container ps = (Container) find(mb, "PSetup");
        type(ps, "LALeft", "30");
        type(ps, "TFHeader", "People $p");
        type(ps, "TFFooter", "Smith | Jones");
        pick(ps, "CHMesUnits", "mm.");
        type(ps, "LATop", "12.7");
        pick(ps, "CHSection", "Footer - Background");
        slide(ps, "redBar", 200);
        answerFile(tmp.getRoot().getPath(), "page.rps");
        click(mb, "RepNameBrowse211");
        MBReport again = new MBReport(false, null, null);
        again.setVisible(true);
        answerFile(tmp.getRoot().getPath(), "page.rps");
        click(again, "RepNameBrowse11");
        assertEquals(30, again.getPSettings().getLeftMargin());
        assertEquals(36, again.getPSettings().getTopMargin());
        assertEquals("People $p", again.getPSettings().getHeaderText());
        assertEquals("Smith | Jones", again.getPSettings().getFooterText());
        assertEquals(200, again.getPSettings().getFooterBG().getRed());
        assertEquals(saved(mb.getPSettings()), saved(again.getPSettings()));
    }

    /** A colour and font sample with no font set shows its text. */
    @Test
    public void colorFontSampleShowsItsTextWithNoFontSet() {
        java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(149, 66, java.awt.image.BufferedImage.TYPE_INT_RGB);
        Graphics g = img.getGraphics();
        g.setClip(0, 0, 149, 66);
        new ColorFontSample().paint(g);
        int black = 0;
        for (int px : img.getRGB(0, 0, 149, 66, null, 0, 149)) black += px == 0xff000000 ? 1 : 0;
        assertTrue(black > 0);
    }

    /** Page setup as printed: margins, a header and a footer with $p, $t and $d, and a tiled black
     * background image. */
    @Test
    public void pageSetupMarginsHeaderFooterAndBackgroundImage() throws Exception {
        query("");
        topMargin();
        Container ps = (Container) find(mb, "PSetup");
        type(ps, "TFHeader", "People $p/$t");
        type(ps, "TFFooter", "Printed $d");
        File png = tmp.newFile("black.png");
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(50, 50, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", png);
        answerFile(png.getParent(), png.getName());
        click(ps, "BrowseImageButton");
        pick(ps, "CHImageLayout", "Tiled");
        answer("ServiceDialog", "Print");
        String[] pages = printed(() -> {
            click(mb, "Button2");
            click(window("BeforePrinting"), "All Pages");
            click(window("BeforePrinting"), "Print");
        });
        assertTrue(pages[1].contains("People 2/2"));
        assertTrue(pages[1].contains("Printed " + new java.util.Date().toString().substring(0, 10)));
        click(mb, "Button1");
        Component page = find(window("LineViewPreview"), "PreviewPanel");
        assertEquals(0xff000000, picture(page)[780 * page.getWidth() + 580]); // the black tiles, below the records
    }

    /** "Source code" gives the report as NetRexx, Java and HTML, each saved to a file. */
    @Test
    public void sourceCodeInNetRexxJavaAndHtmlSavedToFiles() throws Exception {
        query("City = Rome");
        click(mb, "LMSourceButton");
        Window v = window("LMSourceCodeViewer");
        for (String lang : new String[] {"NetRexx", "Java", "HTML"}) {
            check(v, lang + "CB", true);
            click(v, "Refresh");
            answerFile(tmp.getRoot().getPath(), "report." + lang);
            click(v, "Save as..");
        }
        assertTrue(read("report.NetRexx").contains("fNames[0] =3"));
        assertTrue(read("report.Java").contains("fNames[0] = \"3\";"));
        assertTrue(read("report.HTML").contains("<table") && read("report.HTML").contains("Clark"));
    }

    /** The .lmr rules: a report saved without a database comes back with no database name and the
     * query "NULL" (so loading it sets colours and fonts only); a missing file gives the defaults. */
    @Test
    public void lmrWithoutDatabaseAndMissingFile() throws Exception {
        LMProp p = new LMProp();
        p.query = null;
        p.hBack = Color.red;
        new LMRepUtils().saveReport(new File(tmp.getRoot(), "plain.lmr").getPath(), p);
        LMProp q = new LMRepUtils().loadReport(new File(tmp.getRoot(), "plain.lmr").getPath());
        assertEquals(null, q.dbName);
        assertEquals("NULL", q.query);
        assertEquals(Color.red, q.hBack);
        assertEquals(null, q.fNames);
        assertEquals(null, new LMRepUtils().loadReport(new File(tmp.getRoot(), "none.lmr").getPath()).dbName);
    }

    /** A form made with the form designer (VFD), one text field per database field, the last at y 80-110 of 120. */
    static final String FORM = "Page 1|||260 120|255 255 0|192 192 192|0 0 0|Dialog|p 12| |1|nrio.FreeText|1|100 30|10 10|0|Name||nrio.FreeText|2|100 30|10 45|0|Age||nrio.FreeText|3|100 30|10 80|0|City";

    /** Form view: the VFD form tiled per record at its own size, whole down to its last field,
     * previewed at 100% and 200%, and printed. */
    @Test
    public void formViewPreviewAtTwoZoomLevelsAndPrint() throws Exception {
        query("");
        Files.write(new File(tmp.getRoot(), "people.mfr").toPath(), FORM.getBytes());
        answerFile(tmp.getRoot().getPath(), "people.mfr");
        click(mb, "RepNameBrowse111");
        answer("ServiceDialog", "Print");
        click(mb, "PrinterChoose");
        Container fv = (Container) find(mb, "FormViewPanel");
        type(fv, "tfWidth", "260");
        type(fv, "tfHeight", "120");
        click(fv, "PreviewButton");
        Window pv = window("FormViewPreview");
        Component page = find(pv, "FMPrevPanel");
        Dimension at100 = page.getSize();
        int[] px = picture(page);
        int top = 0;
        while (px[top] == -1) top++; // the first form's first field, its top left corner
        assertTrue(px[top + 95 * at100.width] != -1); // 95 rows down: the left edge of its last field
        pick(pv, "ZoomChoice", "200");
        assertEquals(at100.width * 2, page.getWidth());
        answer("Page Printing Options", "All Pages", "Print");
        answer("ServiceDialog", "Print");
        String[] pages = printed(() -> click(fv, "PrintButton"));
        assertEquals(((Choice) find(pv, "PagesChoice")).getItemCount(), pages.length);
    }

    /** A 500 pixel top margin leaves room for nine records a page. */
    private void topMargin() {
        type((Container) find(mb, "PSetup"), "LATop", "500");
    }

    /** The text a report's settings are saved as. */
    static String saved(Object settings) throws Exception {
        File f = tmp.newFile();
        if (settings instanceof LMProp) {
            new LMRepUtils().saveReport(f.getPath(), (LMProp) settings);
        } else {
            new PageLayoutUtils().saveOptions(f.getPath(), (PageSettings) settings);
        }
        return new String(Files.readAllBytes(f.toPath())).replaceAll("#.*\n", "");
    }

    static String read(String name) throws Exception {
        return new String(Files.readAllBytes(new File(tmp.getRoot(), name).toPath()));
    }

    // --- a user's hands: find a component by name or label, press it, pick an item, answer a dialog ---

    static Component find(Container c, String name) {
        for (Component k : c.getComponents()) {
            if (name.equals(k.getName()) || k instanceof Button && name.equals(((Button) k).getLabel())
                || k instanceof javax.swing.AbstractButton && name.equals(((javax.swing.AbstractButton) k).getText())) {
                return k;
            }
            Component in = k instanceof Container ? find((Container) k, name) : null;
            if (in != null) {
                return in;
            }
        }
        return null;
    }

    static void click(Container c, String name) {
        Component b = find(c, name);
        if (b instanceof javax.swing.AbstractButton) {
            edt(() -> ((javax.swing.AbstractButton) b).doClick());
        } else {
            edt(() -> b.dispatchEvent(new ActionEvent(b, ActionEvent.ACTION_PERFORMED, "")));
        }
    }

    static void pick(Container c, String name, String item) {
        Component k = find(c, name);
        if (k instanceof Choice) {
            ((Choice) k).select(item);
        } else {
            ((java.awt.List) k).select(java.util.Arrays.asList(((java.awt.List) k).getItems()).indexOf(item));
        }
        edt(() -> k.dispatchEvent(new ItemEvent((ItemSelectable) k, ItemEvent.ITEM_STATE_CHANGED, item, ItemEvent.SELECTED)));
    }

    static void type(Container c, String name, String text) {
        TextComponent t = (TextComponent) find(c, name);
        t.setText(text);
        edt(() -> t.dispatchEvent(new TextEvent(t, TextEvent.TEXT_VALUE_CHANGED)));
    }

    static void check(Container c, String name, boolean on) {
        Checkbox b = (Checkbox) find(c, name);
        b.setState(on);
        edt(() -> b.dispatchEvent(new ItemEvent(b, ItemEvent.ITEM_STATE_CHANGED, b, on ? ItemEvent.SELECTED : ItemEvent.DESELECTED)));
    }

    static void slide(Container c, String name, int value) {
        Scrollbar b = (Scrollbar) find(c, name);
        b.setValue(value);
        edt(() -> b.dispatchEvent(new AdjustmentEvent(b, AdjustmentEvent.ADJUSTMENT_VALUE_CHANGED, AdjustmentEvent.TRACK, value)));
    }

    /** Does what a user does on the event thread, as the window's own events run, and waits
     * until the events it leads to have run too. */
    static void edt(Runnable r) {
        try {
            if (EventQueue.isDispatchThread()) {
                r.run();
            } else {
                EventQueue.invokeAndWait(r);
                EventQueue.invokeAndWait(() -> { });
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** The showing window of that class (simple name) or title, waited for. */
    static Window window(String key) {
        for (int i = 0; i < 400; i++) {
            for (Window w : Window.getWindows()) {
                String title = w instanceof Frame ? ((Frame) w).getTitle() : w instanceof Dialog ? ((Dialog) w).getTitle() : "";
                if (w.isShowing() && (w.getClass().getSimpleName().equals(key) || key.equals(title))) {
                    return w;
                }
            }
            sleep(50);
        }
        throw new AssertionError("no window " + key);
    }

    /** From another thread, presses the buttons labelled labels in turn in the next window key
     * that shows, as a user answering a modal dialog. */
    static void answer(String key, String... labels) {
        new Thread(() -> {
            Window w = window(key);
            sleep(300);
            for (String label : labels) {
                EventQueue.invokeLater(() -> click(w, label));
            }
        }).start();
    }

    /** Answers the next file dialog with dir/file, as a user choosing that file. */
    static void answerFile(String dir, String file) {
        new Thread(() -> {
            FileDialog d = (FileDialog) window("FileDialog");
            sleep(300);
            EventQueue.invokeLater(() -> {
                d.setDirectory(dir);
                d.setFile(file);
                d.setVisible(false);
            });
        }).start();
    }

    /** What a component shows: its pixels, row by row. */
    static int[] picture(Component c) {
        java.awt.image.BufferedImage im = new java.awt.image.BufferedImage(c.getWidth(), c.getHeight(),
            java.awt.image.BufferedImage.TYPE_INT_RGB);
        edt(() -> c.paint(im.getGraphics()));
        return im.getRGB(0, 0, im.getWidth(), im.getHeight(), null, 0, im.getWidth());
    }

    /** Runs job and returns the text of each page of the file the printer writes for it (a blank
     * file from a job that only asked for the page size is passed over). */
    static String[] printed(Runnable job) throws Exception {
        File dir = new File(System.getProperty("user.home"), "PDF");
        long start = System.currentTimeMillis();
        job.run();
        long size = -1;
        for (int i = 0; i < 120; i++) {
            sleep(500);
            File[] pdf = dir.listFiles((d, n) -> n.endsWith(".pdf") && new File(d, n).lastModified() >= start - 1000);
            if (pdf != null && pdf.length > 0 && pdf[0].length() == size) {
                Process p = new ProcessBuilder("pdftotext", "-layout", pdf[0].getPath(), "-").start();
                String text = new String(p.getInputStream().readAllBytes());
                pdf[0].delete();
                if (!text.trim().isEmpty()) {
                    return text.substring(0, text.lastIndexOf('\f')).split("\f");
                }
            }
            size = pdf != null && pdf.length > 0 ? pdf[0].length() : -1;
        }
        throw new AssertionError("nothing printed");
    }

    static void sleep(int ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }
}
