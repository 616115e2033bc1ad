/*
 * Tests the record database engine through JRXDbase, each test building a "people" database in a
 * fresh temporary folder and checking the status strings and record tables the engine returns. The
 * helpers create, table and row turn compact "a|b|c" rows into the engine's [field][record] arrays
 * and turn loaded columns back into comma-joined strings, so most assertions compare one short
 * string. saverec and modirec answer with one "1" or "0" flag per record, and most other
 * operations answer "READY:" or an error text. Record numbers follow save order, which several
 * expected orders depend on.
 */
package nrio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The database engine's jobs, run through JRXDbase on databases in a temporary folder. */
public class RXDbaseTest {

    /**
     * Each test gets a new empty directory, so database files never carry over between tests and
     * deletedb can be checked by the folder ending empty.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Saved in this order, these rows become records 1 to 4 (Smith, Jones, Adams, Brown), which
     * the record-number checks such as "3,4,2,1" rely on.
     */
    private static final String[] PEOPLE = {"Smith|42|Rome", "Jones|7|Oslo", "Adams|30|Rome", "Brown|19|Paris"};

    /** Creates "people": Name of the given type, Age B+TREE and City NONE (mandatory), and saves rows. */
    private JRXDbase create(String nameType, String... rows) {
        JRXDbase db = new JRXDbase();
        // Row 0 of the layout holds the field count and each further row holds length, name and
        // index type. From uniqueAndMandatoryFieldsRefuseRecords, the first digit after the type
        // makes a field unique and the second makes it mandatory.
        assertEquals("READY:", db.connect(path("people"), new String[][] {{"3", "", ""},
                {"10", "Name", nameType}, {"3", "Age", "B+TREE00"}, {"8", "City", "NONE01"}}));
        // table reads rows[0], so it needs at least one row; without rows the database is created
        // empty.
        if (rows.length > 0) {
            db.saverec(table(rows), "APPEND");
        }
        return db;
    }

    private String path(String name) {
        return new File(tmp.getRoot(), name).getPath();
    }

    /** Rows "v1|v2|..." as the engine takes records: [field][record], with the count (or the record
     * numbers given as "n:" before a row) in row 0. */
    private static String[][] table(String... rows) {
        // The first row decides the field count. For example, table("Smith|42|Rome") gives a 4 x 2
        // array: row 0 for counts and record numbers, rows 1 to 3 for the fields, and column 0
        // unused by values.
        String[][] t = new String[rows[0].split("\\|").length + 1][rows.length + 1];
        t[0][0] = String.valueOf(rows.length);
        for (int k = 1; k <= rows.length; k++) {
            // The -1 limit keeps trailing empty values, so "Kay|8|" yields an empty City instead
            // of too few values.
            String[] v = rows[k - 1].split("\\|", -1);
            for (int f = 1; f < t.length; f++) {
                // The replaceFirst runs on every value, but only a leading "n:" record number is
                // meant to be stripped.
                t[f][k] = v[f - 1].replaceFirst("^\\d+:", "");
            }
            // For "2:Zorn|50|Oslo" this stores "2" as the record to rewrite. Rows without a prefix
            // leave null, as saverec's APPEND takes them.
            t[0][k] = v[0].matches("\\d+:.*") ? v[0].replaceFirst(":.*", "") : null;
        }
        return t;
    }

    /** One row of a loadrec result, values stripped and joined by commas; an error gives its text. */
    private static String row(String[][] t, int r) {
        // A loadrec result with a single row is an error report, for example "error SYNTAX
        // ERROR:".
        if (t.length == 1) {
            return "error " + t[0][1];
        }
        StringBuilder b = new StringBuilder();
        // Values come back padded to the field length, so they are trimmed. The loop stops at the
        // first null because the array can be wider than the records loaded.
        for (int k = 1; k < t[r].length && t[r][k] != null; k++) {
            b.append(k > 1 ? "," : "").append(t[r][k].trim());
        }
        return b.toString();
    }

    @Test
    public void createSaveReopenAndLoad() {
        JRXDbase db = create("ISAM00");
        // "1111" means all four records were accepted.
        assertEquals("1111", db.saverec(table(PEOPLE), "APPEND"));
        assertEquals("READY:", db.disconnect());
        assertEquals("READY:", db.connect(path("people")));
        String[][] info = db.getdbinfo();
        // getdbinfo mirrors the layout: row 0 holds the field count, and row 2 holds Age's length,
        // name and index type.
        assertEquals("3", info[0][0]);
        assertEquals("Age", info[2][1]);
        assertEquals("B+TREE00", info[2][2]);
        String[][] all = db.loadrec("Name", "ALL", "1", true);
        assertEquals("4", all[0][0]);
        assertEquals("Adams,Brown,Jones,Smith", row(all, 1));
        // Ages follow the Name order: Adams 30, Brown 19, Jones 7, Smith 42.
        assertEquals("30,19,7,42", row(all, 2));
        // In a three-field database, row 5 of the result holds record numbers; Adams was saved
        // third and Brown fourth.
        assertEquals("3,4,2,1", row(all, 5));
    }

    @Test
    public void loadrecSortsByIsamAndBtreeFieldBothWays() {
        JRXDbase db = create("ISAM00", PEOPLE);
        assertEquals("Smith,Jones,Brown,Adams", row(db.loadrec("Name", "ALL", "*", false), 1));
        // A field can be named by number; "1" is Name. This asks for 2 records from position 2 of
        // Adams, Brown, Jones, Smith.
        assertEquals("Brown,Jones", row(db.loadrec("1", "2", "2", true), 1));
        assertEquals("Jones,Brown,Adams,Smith", row(db.loadrec("Age", "ALL", "1", true), 1));
        // Start "*" begins at the far end in the chosen direction, so a descending load takes the
        // two highest ages, 42 and 30.
        assertEquals("Smith,Adams", row(db.loadrec("Age", "2", "*", false), 1));
        // Start positions count in ascending order: position 2 by Age is Brown (19), and
        // descending from there gives Brown, then Jones (7).
        assertEquals("Brown,Jones", row(db.loadrec("Age", "ALL", "2", false), 1));
        // Positions count among filtered records: "Name > B" leaves Brown, Jones and Smith, and
        // position 2 starts at Jones.
        assertEquals("Jones,Smith", row(db.loadrecwithfilter("Name", "2", "2", true, "Name > B"), 1));
        assertEquals("Smith,Jones,Brown", row(db.loadrecwithfilter("Name", "ALL", "*", false, "Name > B"), 1));
    }

    /**
     * Even entries are filters and odd entries are the Names they must yield, sorted by Age (Jones
     * 7, Smart 19, Adams 30, Smith 42, Mcsmith 55). "*" matches any run of characters, "|" is or,
     * "&" is and, and parentheses group.
     */
    private static final String[] FILTERS = {
        "Name = Smith", "Smith", "Name <> Smith", "Jones,Smart,Adams,Mcsmith",
        "Name < Jones", "Adams", "Name <= Jones", "Jones,Adams", "Name > Smart", "Smith",
        "Name >= Smart", "Smart,Smith", "Name = Sm*", "Smart,Smith", "Name = *th", "Smith,Mcsmith",
        "Name = S*h", "Smith", "Name = *mit*", "Smith,Mcsmith", "Name <> Sm*", "Jones,Adams,Mcsmith",
        "Name <> *th", "Jones,Smart,Adams", "Name <> S*h", "Jones,Smart,Adams,Mcsmith",
        "Name <> *mit*", "Jones,Smart,Adams", "Name = Jones | Age > 40", "Jones,Smith,Mcsmith",
        "(Name = Sm* | Name = Jones) & Age < 35", "Jones,Smart", "City = Rome & Name <> Adams", "Smith"};

    @Test
    public void filterOperatorsOnEveryIndexType() {
        // Name takes each index type in turn, and all must give the same answers.
        for (String type : new String[] {"ISAM00", "B+TREE00", "NONE00"}) {
            JRXDbase db = create(type, "Smith|42|Rome", "Jones|7|Oslo", "Adams|30|Rome", "Smart|19|Paris",
                    "Mcsmith|55|Bonn");
            for (int i = 0; i < FILTERS.length; i += 2) {
                assertEquals(type + " " + FILTERS[i], FILTERS[i + 1],
                        row(db.loadrecwithfilter("Age", "ALL", "1", true, FILTERS[i]), 1));
            }
            // Removing the files lets the next pass create "people" anew with another Name index
            // type.
            db.deletedb(path("people"));
        }
    }

    /**
     * Each filter's answer on the NONE database is the reference for the ISAM and B+TREE
     * databases; the set mixes numbers, decimals, wildcards and case differences.
     */
    private static final String[] INDEXED_FILTERS = {"Age = 42", "Age = 100", "Age >= 5", "Age < 100", "Score = 10",
        "Score < 7", "City = Lima", "Name = Ja*", "Name = a*d", "Name < Kata", "Name = Lima & Age > 50",
        "Name = ja | Age = 7", "Name = ka*", "Name = KOTA*", "Age = 1*", "Age = 1*0", "Age <> 1*"};

    /** Filters find on ISAM and B+TREE fields what they find on NONE fields: numbers by value, text in any case,
     * over 300 records whose repeated keys fill several B+TREE leaves. */
    @Test
    public void indexedFieldsFindWhatNoneFieldsFind() {
        String[] words = {"kata", "Kate", "kota", "KOTAB", "Lima"};
        String[] rows = {"Smith|42|Rome|10", "Jones|7|Oslo|9", "Adams|30|Rome|100", "Brown|19|Paris|2.5",
            "Mcsmith|55|Bonn|-3", "Clark|9|Oslo|45", "Abcd|100|Lima|7", "Zabc|23|Lima|12", "Abxcd|61|Paris|0",
            "Xabcx|5|Bonn|33", "Jack|1|Rome|1", "Evans|11|Oslo|5"};
        // copyOf pads with nulls up to 300, and the loop below fills entries 12 to 299.
        rows = java.util.Arrays.copyOf(rows, 300);
        // A fixed seed makes the generated names the same on every run, and the same rows go into
        // all three databases.
        java.util.Random rnd = new java.util.Random(1);
        for (int i = 12; i < 300; i++) {
            // For example, i = 42 gives a random word plus "0", Age 42, City "kota" (42 / 5 = 8, 8
            // % 5 = 3), Score 1.5 (42 % 13 = 3, / 2.0) and K 42. This row is one of the four that
            // "Age = 42" must find.
            rows[i] = words[rnd.nextInt(5)] + i % 7 + "|" + i % 120 + "|" + words[i / 5 % 5] + "|" + i % 13 / 2.0 + "|" + i;
        }
        // The fixed rows get K 0 to 11, so every record carries its row index in the unique field
        // K.
        for (int i = 0; i < 12; i++) {
            rows[i] += "|" + i;
        }
        String[] found = new String[INDEXED_FILTERS.length];
        for (String type : new String[] {"NONE00", "ISAM00", "B+TREE00"}) {
            JRXDbase db = new JRXDbase();
            // The first four characters (NONE, ISAM, B+TR) give each index type its own database
            // files.
            db.connect(path(type.substring(0, 4)), new String[][] {{"5", "", ""}, {"10", "Name", type},
                {"4", "Age", type}, {"10", "City", type}, {"4", "Score", type}, {"4", "K", "ISAM10"}});
            db.saverec(table(rows), "APPEND");
            for (int i = 0; i < found.length; i++) {
                // Sorting by K and reading its column (row 5) turns each answer into row indexes
                // that can be compared across databases.
                String keys = row(db.loadrecwithfilter("K", "ALL", "1", true, INDEXED_FILTERS[i]), 5);
                // The first database, NONE00, sets the expected answers.
                if (found[i] == null) {
                    found[i] = keys;
                }
                assertEquals(type + " " + INDEXED_FILTERS[i], found[i], keys);
            }
        }
        // Age 42 is fixed row 0 plus generated rows 42, 162 and 282, whose i % 120 is 42.
        assertEquals("0,42,162,282", found[0]);
        // Only Jack (row 10) starts with "Ja"; Jones does not.
        assertEquals("10", found[7]);
    }

    @Test
    public void filterMistakesAreRefused() {
        JRXDbase db = create("ISAM00", PEOPLE);
        // Neither a missing parenthesis nor a doubled operator leaves a filter defined, as the
        // status check below shows.
        assertEquals("SYNTAX ERROR:", db.definefilter("(Name = Smith"));
        assertEquals("SYNTAX ERROR:", db.definefilter("Name == Smith"));
        assertEquals("No Filter", db.getdbstatus()[0]);
        // An unknown field name in a filter stands for field 1; as a sort field it is refused.
        assertEquals("Smith", row(db.loadrecwithfilter("Age", "ALL", "1", true, "Nick = Smith"), 1));
        assertEquals("error DBNOTSTARTED:", row(db.loadrec("Nick", "ALL", "1", true), 1));
    }

    @Test
    public void modirecRewritesRecordsAndIndexes() {
        JRXDbase db = create("ISAM00", PEOPLE);
        // The "n:" prefixes pick records 2 (Jones, now Zorn) and 4 (Brown, now age 3); "11"
        // accepts both.
        assertEquals("11", db.modirec(table("2:Zorn|50|Oslo", "4:Brown|3|Paris")));
        assertEquals("Adams,Brown,Smith,Zorn", row(db.loadrec("Name", "ALL", "1", true), 1));
        // The Age index reflects the new age: Brown 3, Adams 30, Smith 42, Zorn 50.
        assertEquals("Brown,Adams,Smith,Zorn", row(db.loadrec("Age", "ALL", "1", true), 1));
    }

    @Test
    public void delerecDeletesAndRestoresRecords() {
        JRXDbase db = create("ISAM00", PEOPLE);
        // Element 0 is the count of record numbers that follow, and true deletes; this removes
        // records 1 (Smith) and 3 (Adams).
        assertEquals("READY:", db.delerec(new String[] {"2", "1", "3"}, true));
        assertEquals("Brown,Jones", row(db.loadrec("Name", "ALL", "1", true), 1));
        assertEquals("Jones,Brown", row(db.loadrec("Age", "ALL", "1", true), 1));
        // Stats entry 3 counts the records not deleted; entry 2 still counts all records in the
        // file.
        assertEquals("2", db.getdbstats()[3]);
        // false restores the listed records: here record 3, Adams, comes back.
        assertEquals("READY:", db.delerec(new String[] {"1", "3"}, false));
        assertEquals("Adams,Brown,Jones", row(db.loadrec("Name", "ALL", "1", true), 1));
    }

    @Test
    public void packDropsDeletedRecords() {
        JRXDbase db = create("ISAM00", PEOPLE);
        db.delerec(new String[] {"1", "1"}, true);
        // Before packing, the record numbers keep their save-order gaps: Adams 3, Brown 4, Jones
        // 2.
        assertEquals("3,4,2", row(db.loadrec("Name", "ALL", "1", true), 5));
        assertEquals("READY:", db.pack());
        assertEquals("3", db.getdbstats()[2]);
        // Packing renumbers what is left (Jones 1, Adams 2, Brown 3), and the total in stats entry
        // 2 drops to 3.
        assertEquals("2,3,1", row(db.loadrec("Name", "ALL", "1", true), 5));
        assertEquals("Jones,Brown,Adams", row(db.loadrec("Age", "ALL", "1", true), 1));
    }

    @Test
    public void addfieldAndDelfieldRewriteEveryRecord() {
        JRXDbase db = create("ISAM00", PEOPLE);
        assertEquals("READY:", db.addfield("Nick", "4", "ISAM00"));
        // With Nick appended as field 4, a modified record takes four values.
        db.modirec(table("3:Adams|30|Rome|Ad"));
        // A descending load from "*" of one record returns the highest Nick, "Ad", ahead of the
        // empty ones.
        assertEquals("Ad", db.loadrec("Nick", "1", "*", false)[4][1].trim());
        assertEquals("READY:", db.delfield("Age"));
        // The checks below run on the database as read back from its files.
        assertEquals("READY:", db.connect(path("people")));
        assertEquals("Nick", db.getdbinfo()[3][1]);
        String[][] t = db.loadrec("Name", "ALL", "1", true);
        assertEquals("Adams,Brown,Jones,Smith", row(t, 1));
        // With Age removed, City is now field 2 and Nick field 3.
        assertEquals("Rome,Paris,Oslo,Rome", row(t, 2));
        assertEquals("Ad,,,", row(t, 3));
    }

    @Test
    public void modfieldnameRenamesAField() {
        JRXDbase db = create("ISAM00", PEOPLE);
        assertEquals("READY:", db.modfieldname("City", "Town"));
        assertEquals("READY:", db.connect(path("people")));
        assertEquals("Town", db.getdbinfo()[3][1]);
        // Filters accept the new field name.
        assertEquals("Adams,Smith", row(db.loadrecwithfilter("Name", "ALL", "1", true, "Town = Rome"), 1));
    }

    @Test
    public void modfieldlengthCutsAndPadsValues() {
        JRXDbase db = create("ISAM00", PEOPLE);
        assertEquals("READY:", db.modfieldlength("Name", "3"));
        // "2" names Age by number.
        assertEquals("READY:", db.modfieldlength("2", "5"));
        assertEquals("READY:", db.connect(path("people")));
        assertEquals("3", db.getdbinfo()[1][0]);
        String[][] t = db.loadrec("Name", "ALL", "1", true);
        assertEquals("Ada,Bro,Jon,Smi", row(t, 1));
        // The widened Age is right-aligned with spaces to its new length of 5.
        assertEquals("   30", t[2][1]);
        // The Age index still orders the cut names by age.
        assertEquals("Jon,Bro,Ada,Smi", row(db.loadrec("Age", "ALL", "1", true), 1));
    }

    @Test
    public void modfieldidxChangesTheIndexType() {
        JRXDbase db = create("ISAM00", PEOPLE);
        // The list switches City between all three kinds, including to its current type and to a
        // unique B+TREE.
        for (String type : new String[] {"ISAM00", "B+TREE00", "B+TREE10", "ISAM00", "NONE00", "B+TREE00", "NONE01"}) {
            assertEquals(type, "READY:", db.modfieldidx("City", type));
            // Row 3 is City. A NONE field is refused as a sort field, while every indexed kind
            // sorts the same.
            assertEquals(type, type.startsWith("NONE") ? "error SYNTAX ERROR:" : "Oslo,Paris,Rome,Rome",
                    row(db.loadrec("City", "ALL", "1", true), 3));
        }
    }

    @Test
    public void rebuildidxRestoresLostIndexFiles() {
        JRXDbase db = create("ISAM00", PEOPLE);
        // The field number is part of each index file name; field 1 (Name, ISAM) uses the .idx
        // file.
        File isam = new File(tmp.getRoot(), "people1___.idx");
        assertTrue(isam.delete());
        assertEquals("READY:", db.rebuildidx("Name"));
        assertEquals("Adams,Brown,Jones,Smith", row(db.loadrec("Name", "ALL", "1", true), 1));
        // The non-short-circuit & makes both deletes run. The rebuild recreated the Name index,
        // and field 2 (Age, B+TREE) keeps its index in a .nix file.
        assertTrue(isam.delete() & new File(tmp.getRoot(), "people2___.nix").delete());
        assertEquals("READY:", db.globalrebuildidx());
        assertEquals("Adams,Brown,Jones,Smith", row(db.loadrec("Name", "ALL", "1", true), 1));
        assertEquals("Jones,Brown,Adams,Smith", row(db.loadrec("Age", "ALL", "1", true), 1));
    }

    @Test
    public void reportsInfoStatusAndStats() {
        JRXDbase db = create("ISAM00", PEOPLE);
        // Row 1 of the info is Name, whose length is 10.
        assertEquals("10", db.getdbinfo()[1][0]);
        assertEquals("No Filter", db.getdbstatus()[0]);
        db.definefilter("City = Rome");
        assertEquals("Filter present", db.getdbstatus()[0]);
        String[] stats = db.getdbstats();
        // Headers of 29+28+9 chars and 4 lines of "Y|" 10 "|" 3 "|" 8, each with its line end.
        assertEquals(String.valueOf(66 + 3 + 4 * 26), stats[0]);
        // Entry 1 is the length of one record line, including its line end.
        assertEquals("26", stats[1]);
        assertEquals("4", stats[2]);
        assertEquals("4", stats[3]);
        // A failed change, such as renaming a field that does not exist, leaves the engine
        // "DBNOTSTARTED:".
        assertEquals("READY:", db.status());
        db.modfieldname("Nick", "Alias");
        assertEquals("DBNOTSTARTED:", db.status());
    }

    @Test
    public void disconnectAndDeletedb() {
        JRXDbase db = create("ISAM00", PEOPLE);
        assertEquals("READY:", db.disconnect());
        assertEquals("No DB loaded", db.getdbstatus()[0]);
        assertEquals("DBNOTSTARTED:", db.status());
        // deletedb works on a path even after disconnect, and it removes every file the database
        // made.
        assertEquals("READY:", db.deletedb(path("people")));
        assertEquals(0, tmp.getRoot().list().length);
    }

    @Test
    public void uniqueAndMandatoryFieldsRefuseRecords() {
        JRXDbase db = create("ISAM11", PEOPLE);
        // Age becomes unique but not mandatory, while Name (ISAM11) is both unique and mandatory.
        assertEquals("READY:", db.modfieldidx("Age", "B+TREE10"));
        // The rows are refused as follows: Smith duplicates a Name, age 7 duplicates Jones, and
        // the empty City breaks the mandatory NONE01. Only "Kay|8|Bonn" is taken.
        assertEquals("0001", db.saverec(table("Smith|1|Bonn", "Kay|7|Bonn", "Kay|8|", "Kay|8|Bonn"), "APPEND"));
        // A name of only a space counts as empty for the mandatory Name.
        assertEquals("0", db.saverec(table(" |9|Bonn"), "APPEND"));
        assertEquals("Adams,Brown,Jones,Kay,Smith", row(db.loadrec("Name", "ALL", "1", true), 1));
        assertEquals("Jones,Kay,Brown,Adams,Smith", row(db.loadrec("Age", "ALL", "1", true), 1));
        // Renaming record 1 (Smith) to Jones would duplicate record 2's unique Name, so the change
        // is refused.
        assertEquals("0", db.modirec(table("1:Jones|42|Rome")));
    }

    @Test
    public void loadedRecordsFollowFiltersErrorsAndOtherDatabases() {
        JRXDbase db = create("ISAM00", PEOPLE);
        assertEquals("Adams,Smith", row(db.loadrecwithfilter("Name", "ALL", "1", true, "City = Rome"), 1));
        // The filter given to loadrecwithfilter does not stay in force for a later plain loadrec.
        assertEquals("Adams,Brown,Jones,Smith", row(db.loadrec("Name", "ALL", "1", true), 1));
        // Start position 9 lies past the four records and is reported as an error. The next load
        // shows the database is still usable.
        assertEquals("error SYNTAX ERROR:", row(db.loadrec("Name", "ALL", "9", true), 1));
        assertEquals("Adams,Brown,Jones,Smith", row(db.loadrec("Name", "ALL", "1", true), 1));
        // Connecting with a layout switches to a new database; the following loads read "towns".
        assertEquals("READY:", db.connect(path("towns"), new String[][] {{"1", "", ""}, {"6", "Name", "ISAM00"}}));
        db.saverec(table("Bonn"), "APPEND");
        assertEquals("Bonn", row(db.loadrec("Name", "ALL", "1", true), 1));
        // Connecting to a path with no database files fails and drops the database that was
        // loaded.
        assertEquals("ERROR:FILE ACCESS PROBLEMS", db.connect(path("nowhere")));
        assertEquals("No DB loaded", db.getdbstatus()[0]);
    }

    /** A key added in front of a small index is the first key that later keys are placed against. */
    @Test
    public void keysAddedInFrontOfASmallIndexKeepItsOrder() {
        JRXDbase db = new JRXDbase();
        db.connect(path("small"), new String[][] {{"1", "", ""}, {"6", "Key", "ISAM00"}});
        // These 29 keys are appended one save at a time, so the index grows in place.
        for (int k = 10; k <= 38; k++) {
            db.saverec(table("k" + k), "APPEND");
        }
        // "a" and "b" sort before every "k" key, so each goes to the front of the index.
        db.saverec(table("a"), "APPEND");
        db.saverec(table("b"), "APPEND");
        assertEquals("a,b,k10,k11", row(db.loadrec("Key", "4", "1", true), 1));
    }

    @Test
    public void aKeyAddedInFrontOfALargeIndexShiftsItThroughTheTempFile() {
        // 6931 index lines of 90+10+1 chars pass the 700000 chars an index may shift in memory.
        JRXDbase db = new JRXDbase();
        db.connect(path("big"), new String[][] {{"1", "", ""}, {"90", "Key", "ISAM00"}});
        // Built directly: row 0 holds the count, and row 1 holds the Key values from column 1.
        // Nulls in row 0 mean no record numbers are given.
        String[][] keys = new String[2][6932];
        keys[0][0] = "6931";
        for (int k = 1; k <= 6931; k++) {
            keys[1][k] = "k" + (10000 + k);
        }
        db.saverec(keys, "APPEND");
        // "a" sorts ahead of all 6931 keys, so the whole index shifts behind it.
        assertEquals("1", db.saverec(table("a"), "APPEND"));
        assertEquals("a,k10001", row(db.loadrec("Key", "2", "1", true), 1));
        // Under 4 matches in 100 records, the matches are read one by one.
        assertEquals("k10008,k10009", row(db.loadrecwithfilter("Key", "ALL", "1", true, "Key = k1000* & Key > k10007"), 1));
    }
}
