/*
 * These tests run RXDBServer.main inside the test JVM on a free loopback port, using a new
 * database with two fields. The name field has length 10 and a B+TREE00 index; the city field has
 * length 5 and NONE. serve starts the server and polls connect until it answers READY:. save
 * stores three records, and names reads back the first field of each loaded record, so order and
 * filtering can be checked. freePort and newDb are also used by NetAdminTest. reply speaks the raw
 * line protocol for requests with no client method and for malformed ones.
 */
package nrio;

import static org.junit.Assert.assertEquals;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import netrexx.lang.Rexx;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Every client call through JRXDBClient against an RXDBServer started as java nrio.RXDBServer on loopback. */
public class RXDBServerTest {
    @ClassRule
    public static TemporaryFolder tmp = new TemporaryFolder();
    static final String HOST = "127.0.0.1";
    int port;
    JRXDBClient c = new JRXDBClient();

    /**
     * This binds port 0, reads the chosen port and releases it on return, so the caller can bind
     * it afterwards.
     */
    static int freePort() throws Exception {
        try (ServerSocket s = new ServerSocket(0)) {
            return s.getLocalPort();
        }
    }

    /** Creates the database db (name B+TREE00 10, city NONE 5, or name alone). */
    static String newDb(String db, int fields) {
        // Row 0 column 0 holds the field count. Each later row holds length, name and index type.
        // With fields = 1, only the name row counts, giving a name-only database.
        Rexx[][] h = { { new Rexx(fields), null, null }, { new Rexx(10), new Rexx("name"), new Rexx("B+TREE00") },
                { new Rexx(5), new Rexx("city"), new Rexx("NONE") } };
        RXDbase d = new RXDbase();
        // Connecting with a header creates the database; the disconnect lets the server open it.
        assertEquals("READY:", d.connect(new Rexx(db), h).toString());
        d.disconnect();
        return db;
    }

    static String newDb() throws Exception {
        // Each call gets its own folder, holding a file named "db".
        return newDb(new File(tmp.newFolder(), "db").getPath(), 2);
    }

    /** Runs the server's main with the options and a free port, then connects c with pw. */
    void serve(String pw, String... opts) throws Exception {
        port = freePort();
        String[] args = new String[opts.length + 2];
        System.arraycopy(opts, 0, args, 0, opts.length);
        // -q and -p:port are appended after the caller's options.
        args[opts.length] = "-q";
        args[opts.length + 1] = "-p:" + port;
        RXDBServer.main(args);
        // This retries up to 50 times, 100 ms apart, while the server opens. It ends without error
        // if the server never answers READY:.
        for (int i = 0; i < 50 && !"READY:".equals(c.connect(HOST, port, pw)); i++)
            Thread.sleep(100);
    }

    void serve() throws Exception {
        serve("", "-d:" + newDb());
    }

    String save() {
        // Row 0 column 0 is the record count. Each following row is one field, with record i's
        // value in column i. The records are saved in the order carol, alice, bob.
        return c.saverec(new String[][] { { "3", null, null, null }, { null, "carol", "alice", "bob" },
                { null, "nice", "rome", "oslo" } }, "OVERWRITE");
    }

    /** The first field of each loaded record, joined by commas. */
    static String names(String[][] r) {
        List<String> l = new ArrayList<String>();
        // r[0][1] is the record count and r[1][i] the first field of record i; trim removes the
        // padding of the fixed-length field.
        for (int i = 1; i <= Integer.parseInt(r[0][1]); i++)
            l.add(r[1][i].trim());
        return String.join(",", l);
    }

    @Test
    public void connect() throws Exception {
        serve();
        // An open server accepts a connection without a password.
        assertEquals("READY:", c.connect(HOST, port));
        // No server is listening on a new free port.
        assertEquals("ERROR:NETWORK PROBLEMS", c.connect(HOST, freePort()));
    }

    @Test
    public void getdbinfo() throws Exception {
        serve();
        String[][] i = c.getdbinfo();
        // getdbinfo mirrors the newDb header: [0][0] is the count and row n holds length, name and
        // index of field n.
        assertEquals("2 name B+TREE00 city 5", i[0][0] + " " + i[1][1] + " " + i[1][2] + " " + i[2][1] + " " + i[2][0]);
    }

    @Test
    public void statusAndStatsKeepThePackCounter() throws Exception {
        serve();
        save();
        assertEquals("READY:", c.status());
        assertEquals("3", c.getdbstats()[3]);
        assertEquals("READY:", c.modfieldidx("city", "B+TREE00"));
    }

    @Test
    public void saverec() throws Exception {
        serve();
        // The reply has one "1" per saved record.
        assertEquals("111", save());
        assertEquals("3", c.getdbstats()[3]);
    }

    @Test
    public void loadrecAllCountStartOrder() throws Exception {
        serve();
        save();
        // The arguments are field, count, start and ascending. ("2", "2") returns two records from
        // the second in name order. ALL from 3 descending gives carol,bob,alice.
        assertEquals("alice,bob,carol", names(c.loadrec("name", "ALL", "1", true)));
        assertEquals("alice", names(c.loadrec("name", "1", "1", true)));
        assertEquals("bob,carol", names(c.loadrec("name", "2", "2", true)));
        assertEquals("carol,bob,alice", names(c.loadrec("name", "ALL", "3", false)));
    }

    @Test
    public void loadrecwithfilter() throws Exception {
        serve();
        save();
        // Only bob has city oslo.
        assertEquals("bob", names(c.loadrecwithfilter("name", "ALL", "1", true, "city = oslo")));
    }

    @Test
    public void definefilterOr() throws Exception {
        serve();
        save();
        // "|" joins the conditions with or. The filter stays in force for the plain loadrec that
        // follows.
        assertEquals("READY:", c.definefilter("city = rome | city = oslo"));
        assertEquals("alice,bob", names(c.loadrec("name", "ALL", "1", true)));
    }

    @Test
    public void modirec() throws Exception {
        serve();
        save();
        // {"1","1"} means one record, number 1. That is carol, the first one saved, which is now
        // replaced by dave.
        assertEquals("1", c.modirec(new String[][] { { "1", "1" }, { null, "dave" }, { null, "lyon" } }));
        assertEquals("alice,bob,dave", names(c.loadrec("name", "ALL", "1", true)));
    }

    @Test
    public void delerec() throws Exception {
        serve();
        save();
        // {"1","2"} means one record, number 2, which is alice.
        assertEquals("READY:", c.delerec(new String[] { "1", "2" }, true));
        assertEquals("bob,carol", names(c.loadrec("name", "ALL", "1", true)));
    }

    @Test
    public void addfieldThenRecordsWithTheNewField() throws Exception {
        serve();
        assertEquals("READY:", c.addfield("zip", 6, "NONE"));
        assertEquals("3", c.getdbinfo()[0][0]);
        // Each record now has three field rows.
        assertEquals("1", c.saverec(new String[][] { { "1", null }, { null, "eve" }, { null, "bonn" }, { null, "53111" } }, "OVERWRITE"));
        String[][] r = c.loadrec("name", "ALL", "1", true);
        // The row after the last field holds Y for this record.
        assertEquals("eve 53111 Y", r[1][1].trim() + " " + r[3][1].trim() + " " + r[4][1]);
    }

    @Test
    public void delfield() throws Exception {
        serve();
        assertEquals("READY:", c.delfield("city"));
        assertEquals("1", c.getdbinfo()[0][0]);
        assertEquals("1", c.saverec(new String[][] { { "1", null }, { null, "eve" } }, "OVERWRITE"));
        assertEquals("eve", names(c.loadrec("name", "ALL", "1", true)));
    }

    @Test
    public void modfieldname() throws Exception {
        serve();
        assertEquals("READY:", c.modfieldname("city", "town"));
        assertEquals("town", c.getdbinfo()[2][1]);
    }

    @Test
    public void modfieldlength() throws Exception {
        serve();
        assertEquals("READY:", c.modfieldlength("city", 8));
        assertEquals("8", c.getdbinfo()[2][0]);
    }

    @Test
    public void modfieldidx() throws Exception {
        serve();
        save();
        assertEquals("READY:", c.modfieldidx("city", "B+TREE00"));
        // City order is nice, oslo, rome, which gives carol,bob,alice.
        assertEquals("carol,bob,alice", names(c.loadrec("city", "ALL", "1", true)));
    }

    @Test
    public void rebuildidx() throws Exception {
        serve();
        save();
        assertEquals("READY:", c.rebuildidx("name"));
        assertEquals("alice,bob,carol", names(c.loadrec("name", "ALL", "1", true)));
    }

    @Test
    public void packThenSchemaChange() throws Exception {
        serve();
        save();
        // This deletes alice, record 2, before the pack.
        c.delerec(new String[] { "1", "2" }, true);
        assertEquals("READY:", c.pack());
        assertEquals("2", c.getdbstats()[2]);
        // A schema change still succeeds after pack.
        assertEquals("READY:", c.addfield("zip", 6, "NONE"));
    }

    @Test
    public void getform() throws Exception {
        File form = tmp.newFile();
        Files.write(form.toPath(), "a form".getBytes());
        serve("", "-d:" + newDb(), "-form:" + form);
        // getform returns the form's path followed by its contents.
        assertEquals(form + "|a form", String.join("|", c.getform()));
    }

    /** setform takes a form file beside the database, none for a missing one, and refuses one elsewhere. */
    @Test
    public void setformTakesAFormBesideTheDatabaseOnly() throws Exception {
        String db = newDb(), folder = new File(db).getParent();
        Files.write(new File(folder, "people.mfr").toPath(), "a form".getBytes());
        Files.write(new File(tmp.getRoot(), "other.mfr").toPath(), "another".getBytes());
        serve("", "-d:" + db);
        // A missing form file is accepted and leaves the form empty.
        assertEquals("READY:", reply("setform ", folder + "/missing.mfr"));
        assertEquals("", c.getform()[1]);
        assertEquals("READY:", reply("setform ", folder + "/people.mfr"));
        assertEquals("a form", c.getform()[1]);
        // A path that leaves the database folder through ".." is refused, and the earlier form is
        // kept.
        assertEquals("ERROR:FORM OUTSIDE THE DATABASE FOLDER", reply("setform ", folder + "/../other.mfr"));
        assertEquals("a form", c.getform()[1]);
    }

    /** Sends the request lines as RXDBClient does and reads the server's first reply line. */
    String reply(String... lines) throws Exception {
        try (Socket s = new Socket(HOST, port)) {
            // The 5 s timeout makes a silent server fail the test instead of hanging it.
            s.setSoTimeout(5000);
            // With auto-flush on, each println is sent at once.
            PrintWriter w = new PrintWriter(s.getOutputStream(), true);
            for (String line : lines)
                w.println(line);
            return new BufferedReader(new InputStreamReader(s.getInputStream())).readLine();
        }
    }

    @Test
    public void disconnect() throws Exception {
        serve();
        assertEquals("READY:", c.disconnect());
    }

    @Test
    public void safeModeFromAnOptionsFile() throws Exception {
        File opts = tmp.newFile(), form = tmp.newFile(), log = new File(tmp.getRoot(), "safe.log");
        Files.write(form.toPath(), "a form".getBytes());
        Files.write(opts.toPath(), ("DB_FILE=" + newDb() + "\nSAFE_MODE=YES\nADMINPASSWORD=adm\nREADPASSWORD=rd\n"
                + "WRITEPASSWORD=wr\nFORM=" + form + "\nLOG_FILE=" + log + "\n").getBytes());
        serve("rd", "-f:" + opts);
        // Read password rd can neither save nor delete, and index 3 stays "0".
        assertEquals("WRONG PASSWORD", save());
        assertEquals("WRONG PASSWORD", c.delerec(new String[] { "1", "2" }, true));
        assertEquals("0", c.getdbstats()[3]);
        c.connect(HOST, port, "wr");
        assertEquals("111", save());
        // Write password wr can save and delete records but cannot change the schema.
        assertEquals("WRONG PASSWORD", c.addfield("zip", 6, "NONE"));
        assertEquals("READY:", c.delerec(new String[] { "1", "2" }, true));
        c.connect(HOST, port, "bad");
        assertEquals("WRONG PASSWORD", c.status());
        String[][] r = c.loadrec("name", "ALL", "1", true);
        // A refused loadrec returns count 0 with the error in r[0][1].
        assertEquals("0 WRONG PASSWORD", r[0][0] + " " + r[0][1]);
        assertEquals("WRONG PASSWORD", c.getdbinfo()[0][0]);
        c.connect(HOST, port, "adm");
        assertEquals("a form", c.getform()[1]);
        assertEquals("START:", Files.readAllLines(log.toPath()).get(0).substring(0, 6));
    }

    @Test
    public void errorReplies() throws Exception {
        serve();
        JRXDBClient other = new JRXDBClient(HOST, port);
        save();
        assertEquals("READY:", c.modfieldname("city", "town"));
        // other connected before the field rename, so its modirec is answered WRONG CRC:.
        assertEquals("WRONG CRC:", other.modirec(new String[][] { { "1", "1" }, { null, "dave" }, { null, "lyon" } }));
        // An unknown request line gets SYNTAX ERROR:.
        assertEquals("SYNTAX ERROR:", reply("bogus"));
    }
}
