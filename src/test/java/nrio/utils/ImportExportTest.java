/*
 * Checks the file utilities' conversions between the program's .dat databases and CSV, DBF and QIF
 * files, plus line-end translation and Base64. Each test writes its source into a fresh temporary
 * folder, runs one conversion and compares the result. Databases are compared through dump, which
 * flattens field names, lengths and every record into one string, so a single assertEquals checks
 * layout and contents together.
 */
package nrio.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.linuxense.javadbf.DBFDataType;
import com.linuxense.javadbf.DBFField;
import com.linuxense.javadbf.DBFReader;
import com.linuxense.javadbf.DBFRow;
import com.linuxense.javadbf.DBFWriter;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import nrio.JRXDbase;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The conversions of the file utilities window, called as FileUtils calls them; databases are read back through JRXDbase. */
public class ImportExportTest {

    /**
     * A new folder for each test, so names such as p.dat never exist before a test creates them.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private final ImportExport ie = new ImportExport();

    private String path(String name) {
        return new File(tmp.getRoot(), name).getPath();
    }

    /**
     * ISO-8859-1 maps each char to one byte and back, so written and read text compares byte for
     * byte, carriage returns included.
     */
    private String write(String name, String text) throws Exception {
        Files.write(new File(path(name)).toPath(), text.getBytes(StandardCharsets.ISO_8859_1));
        return path(name);
    }

    private String read(String name) throws Exception {
        return new String(Files.readAllBytes(new File(path(name)).toPath()), StandardCharsets.ISO_8859_1);
    }

    /** "name:length,..." then one "v,v,..." per active record in the first field's order, joined by "|". */
    private String dump(String db) {
        JRXDbase d = new JRXDbase();
        // Opening with a path only expects an existing database; "READY:" is the success answer.
        assertEquals("READY:", d.connect(path(db)));
        String[][] info = d.getdbinfo();
        StringBuilder b = new StringBuilder();
        // info[0][0] is the field count; row f gives length in column 0 and name in column 1, e.g.
        // "City:14".
        for (int f = 1; f <= Integer.parseInt(info[0][0]); f++) {
            b.append(f > 1 ? "," : "").append(info[f][1]).append(':').append(info[f][0]);
        }
        // t[0][0] holds the record count and t[f][r] the value of field f in record r; values are
        // padded to the field length, hence trim.
        String[][] t = d.loadrec("1", "ALL", "1", true);
        for (int r = 1; r <= Integer.parseInt(t[0][0]); r++) {
            b.append('|');
            for (int f = 1; f < info.length; f++) {
                b.append(f > 1 ? "," : "").append(t[f][r].trim());
            }
        }
        d.disconnect();
        return b.toString();
    }

    @Test
    public void csvImportWithHeaderAndExportBack() throws Exception {
        // Jones's city is quoted because it holds the separator and doubled quotes, and Adams has
        // an empty city. Each field gets the length of its longest value: City is 14 from Milan;
        // "north", and Age is 3 from 100.
        String csv = "Name;City;Age\r\nSmith;Rome;42\r\nJones;\"Milan; \"\"north\"\"\";7\r\nAdams;;100\r\n";
        assertTrue(ie.csvToDat(write("p.csv", csv), path("p.dat"), ';'));
        assertEquals("Name:5,City:14,Age:3|Adams,,100|Jones,Milan; \"north\",7|Smith,Rome,42", dump("p"));
        // With "" as the second argument, the export must rebuild the input exactly, including the
        // header line, quoting and CRLF ends.
        assertTrue(ie.datToCsv(path("p.dat"), "", path("out.csv"), ';'));
        assertEquals(csv, read("out.csv"));
    }

    @Test
    public void existingTargetAndMissingSourceAreErrors() throws Exception {
        // The target is given without .dat, so the second import, naming p.dat, finds it taken and
        // fails; dump then shows the first data unchanged.
        assertTrue(ie.csvToDat(write("p.csv", "A\r\nx\r\n"), path("p"), ','));
        assertFalse(ie.csvToDat(write("q.csv", "B\r\ny\r\n"), path("p.dat"), ','));
        assertEquals("A:1|x", dump("p"));
        assertFalse(ie.qifToDat(path("none.qif"), path("q")));
        assertFalse(ie.datToCsv(path("none"), "", path("none.csv"), ','));
        // A failed export must leave no partial output file.
        assertFalse(new File(path("none.csv")).exists());
    }

    @Test
    public void dbfImportWithAndWithoutDeletedRecords() throws Exception {
        try (DBFWriter w = new DBFWriter(new FileOutputStream(path("s.dbf")))) {
            w.setFields(new DBFField[] {new DBFField("CODE", DBFDataType.CHARACTER, 6),
                    new DBFField("QTY", DBFDataType.NUMERIC, 5, 1), new DBFField("DAY", DBFDataType.DATE)});
            w.addRecord(new Object[] {"A1", 1.5, new java.util.GregorianCalendar(2001, 0, 2).getTime()});
            w.addRecord(new Object[] {"B2", 20, null});
            w.addRecord(new Object[] {"C3", 3, null});
        }
        try (RandomAccessFile f = new RandomAccessFile(path("s.dbf"), "rw")) {
            // Bytes 8-9 hold the header length and bytes 10-11 the record length. Records start
            // right after the header, so header + record is the first byte of record 2, its
            // deletion flag.
            f.seek(8); // header and record lengths, little-endian; record 2 gets the deleted mark
            int header = Short.reverseBytes(f.readShort()), record = Short.reverseBytes(f.readShort());
            f.seek(header + record);
            f.write('*');
        }
        assertTrue(ie.dbfToDat(path("s.dbf"), path("live.dat"), false));
        // QTY has one decimal, so 20 reads back as 20.0. Dates come out as yyyymmdd, and a null
        // date as empty.
        assertEquals("CODE:6,QTY:5,DAY:8|A1,1.5,20010102|C3,3.0,", dump("live"));
        assertTrue(ie.dbfToDat(path("s.dbf"), path("all.dat"), true));
        assertEquals("CODE:6,QTY:5,DAY:8|A1,1.5,20010102|B2,20.0,|C3,3.0,", dump("all"));
    }

    @Test
    public void datExportToDbf() throws Exception {
        JRXDbase d = new JRXDbase();
        // Row 0 gives the field count; each other row gives length, name and index setting.
        assertEquals("READY:", d.connect(path("p"), new String[][] {{"2", "", ""}, {"8", "Name", "ISAM00"}, {"12", "Home town", "NONE00"}}));
        assertEquals("111", d.saverec(new String[][] {{"3", null, null, null}, {null, "Smith", "Jones", "Adams"}, {null, "Rome", "", "Oslo"}}, "APPEND"));
        // Adams, record 3, is deleted, so the export leaves it out.
        assertEquals("READY:", d.delerec(new String[] {"1", "3"}, true)); // Adams is not exported
        d.disconnect();
        assertTrue(ie.datToDbf(path("p.dat"), path("p.dbf")));
        StringBuilder b = new StringBuilder();
        try (DBFReader r = new DBFReader(new FileInputStream(path("p.dbf")))) {
            for (int f = 0; f < r.getFieldCount(); f++) {
                b.append(r.getField(f).getName()).append(':').append(r.getField(f).getType()).append(r.getField(f).getLength()).append(',');
            }
            for (DBFRow row; (row = r.nextRow()) != null;) {
                b.append('|').append(row.getString(0)).append(',').append(row.getString(1));
            }
        }
        // The space in "Home town" becomes an underscore in the DBF field name.
        assertEquals("Name:CHARACTER8,Home_town:CHARACTER12,|Smith,Rome|Jones,", b.toString());
    }

    @Test
    public void qifImport() throws Exception {
        // Each ^ ends a transaction. Its two A lines join into one Address, "Street 1, Town",
        // giving that field its length of 14.
        write("b.qif", "!Type:Bank\nD01/02/2001\nT-12.50\nPGrocer\nLFood\n^\nD01/05/2001\nT1000.00\nPEmployer\nAStreet 1\nATown\n^\n");
        assertTrue(ie.qifToDat(path("b.qif"), path("b.dat")));
        assertEquals("Date:10,Amount:7,Payee:8,Category:4,Address:14"
                + "|01/02/2001,-12.50,Grocer,Food,|01/05/2001,1000.00,Employer,,Street 1, Town", dump("b"));
    }

    @Test
    public void lineEndsEachWay() throws Exception {
        convert c = new convert();
        String pc = "one\r\ntwo\r\n";
        write("a", pc);
        assertTrue(c.translate("P2U", path("a"), path("b")));
        assertEquals("one\ntwo\n", read("b"));
        assertTrue(c.translate("U2M", path("b"), path("c")));
        assertEquals("one\rtwo\r", read("c"));
        assertTrue(c.translate("M2P", path("c"), path("d")));
        // Input and output are the same file, so the translation must work in place.
        assertTrue(c.translate("P2M", path("d"), path("d")));
        assertTrue(c.translate("M2U", path("d"), path("e")));
        assertTrue(c.translate("U2P", path("e"), path("f")));
        assertEquals(pc, read("f"));
        assertFalse(c.translate("U2P", path("missing"), path("g")));
    }

    @Test
    public void base64EncodeDecodeKeepsEveryByte() {
        byte[] all = new byte[256];
        for (int i = 0; i < 256; i++) {
            all[i] = (byte) i;
        }
        // Each of the 256 byte values becomes one char, as a loaded file arrives.
        String loaded = new String(all, StandardCharsets.ISO_8859_1); // a file as "Load file.." reads it
        Base64 b64 = new Base64();
        String enc = b64.internalEncode(loaded);
        // The standard MIME decoder accepts the line breaks that the encoded text may contain.
        assertArrayEquals(all, java.util.Base64.getMimeDecoder().decode(enc));
        assertEquals(loaded, b64.internalDecode(enc));
    }
}
