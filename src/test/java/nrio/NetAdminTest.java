/*
 * These tests drive a separate NetAdmin JVM that runs in a temporary folder and uses a dblist.ini
 * holding two database slots. start writes that list and picks the admin port. restart launches
 * the process, waits until the port accepts connections and builds a NetAdminClient with password
 * "secret". A small SMTP listener in the test JVM collects message lines into mail so tests can
 * check the start and stop reports. Its port reaches the child through the mail.smtp.port system
 * property. stop destroys the child after each test.
 */
package nrio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Label;
import java.awt.TextField;
import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Every admin command through NetAdminClient against java nrio.NetAdmin run in a folder of its own on loopback. */
public class NetAdminTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    static final String HOST = "127.0.0.1";
    /**
     * The NetAdmin child process; it is replaced on each restart.
     */
    Process na;
    int port;
    NetAdminClient c;
    /**
     * A StringBuffer, because the SMTP thread appends to it while the test thread reads it.
     */
    StringBuffer mail = new StringBuffer();

    @After
    public void stop() {
        // This is null when a test failed before any process was launched.
        if (na != null) na.destroy();
    }

    /** Lines of a db list slot for a new database dir/name/name on a free port. */
    String slot(int n, String name, String more) throws Exception {
        // The path is relative, so it resolves against the tmp root, which is the child's working
        // directory; newDb creates the database there with the name field only.
        String db = name + "/" + name;
        RXDBServerTest.newDb(new File(tmp.newFolder(name), name).getPath(), 1);
        // For example, slot(2, "b", "SAFE_MODE.2=YES\n...") yields DB_FILE.2=b/b,
        // TCPIP_PORT.2=<free port> and ACTIVE.2=YES, followed by the extra lines.
        return "DB_FILE." + n + "=" + db + "\nTCPIP_PORT." + n + "=" + RXDBServerTest.freePort() + "\nACTIVE." + n + "=YES\n" + more;
    }

    /** Starts java nrio.NetAdmin -p:port -d:dblist.ini -a:secret -q [opts] in tmp, with db list databases a and b (b: safe, read password rd). */
    void start(String... opts) throws Exception {
        Files.write(tmp.getRoot().toPath().resolve("dblist.ini"),
                (slot(1, "a", "") + slot(2, "b", "SAFE_MODE.2=YES\nREADPASSWORD.2=rd\n")).getBytes());
        // The admin port is chosen once and kept in the field, so a later restart listens on the
        // same port.
        port = RXDBServerTest.freePort();
        restart(opts);
    }

    /** Starts NetAdmin in tmp: a netadminprops.ini there overrides the options. */
    void restart(String... opts) throws Exception {
        // The child uses the test's own JVM and classpath; each launch gets a fresh SMTP listener
        // port.
        List<String> cmd = new ArrayList<String>(Arrays.asList(System.getProperty("java.home") + "/bin/java",
                "-Dmail.smtp.port=" + smtp(), "-cp", System.getProperty("java.class.path"), "nrio.NetAdmin",
                "-p:" + port, "-d:dblist.ini", "-a:secret", "-q"));
        cmd.addAll(Arrays.asList(opts));
        // All child output goes to na.out in tmp, so an unread pipe cannot stall the process.
        na = new ProcessBuilder(cmd).directory(tmp.getRoot()).redirectErrorStream(true)
                .redirectOutput(new File(tmp.getRoot(), "na.out")).start();
        // This polls for up to about 10 s. It ends silently if the port never opens, leaving the
        // failure to the test's assertions.
        for (int i = 0; i < 100 && !connects(port); i++) Thread.sleep(100);
        c = new NetAdminClient(HOST, port, "secret");
    }

    /**
     * This is true only if something is listening; the probe socket is closed at once.
     */
    static boolean connects(int port) {
        try (Socket s = new Socket(HOST, port)) {
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /** Connects a database client, waiting a little for a server that is just starting. */
    static String db(int port, String pw) throws Exception {
        String r = null;
        // This makes up to 30 attempts 100 ms apart, each with a new client. It returns the last
        // reply, which may be an error string, so callers assert on it.
        for (int i = 0; i < 30 && !"READY:".equals(r = new JRXDBClient().connect(HOST, port, pw)); i++) Thread.sleep(100);
        return r;
    }

    /**
     * This is the TCP port NetAdmin reports for that database's server.
     */
    int dbPort(String name) {
        return c.getDbInfo(name).port;
    }

    /** A minimal SMTP server on loopback that keeps the message lines in mail. */
    int smtp() throws IOException {
        // Port 0 gives an ephemeral port; the listener has a backlog of 5 and is bound to loopback
        // only.
        ServerSocket ss = new ServerSocket(0, 5, InetAddress.getLoopbackAddress());
        // Connections are served one at a time. Any IOException, from accept or from a session,
        // ends the listener thread.
        Thread t = new Thread(() -> {
            while (true) try (Socket s = ss.accept()) {
                BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream()));
                PrintWriter out = new PrintWriter(s.getOutputStream());
                out.print("220 hi\r\n");
                out.flush();
                // Trace: "DATA" with data false sets data true and answers 354. The lines that
                // follow go to mail. "." then sets data back to false and answers 250. Every other
                // command gets 250.
                boolean data = false;
                // The session ends on QUIT or end of stream; the reply is flushed after each line.
                for (String l; (l = in.readLine()) != null && !l.equals("QUIT"); out.flush())
                    if (data && !l.equals(".")) mail.append(l).append('\n');
                    else out.print((data = !data && l.equals("DATA")) ? "354 go\r\n" : "250 ok\r\n");
                out.print("221 bye\r\n");
                out.flush();
            } catch (IOException e) {
                return;
            }
        });
        // A daemon thread does not keep the test JVM alive.
        t.setDaemon(true);
        t.start();
        return ss.getLocalPort();
    }

    @Test
    public void getDbListAndBothServersServe() throws Exception {
        start();
        // The list is the slot count followed by the database names in slot order.
        assertEquals("[2, a/a, b/b]", Arrays.toString(c.getDbList()));
        assertEquals("READY:", db(dbPort("a/a"), ""));
        // b/b needs its read password rd; the fresh database reports "0" at index 3.
        assertEquals("0", new JRXDBClient(HOST, dbPort("b/b"), "rd").getdbstats()[3]);
    }

    @Test
    public void setAndGetName() throws Exception {
        start("-n:Test_Meta");
        // The underscore in the -n option comes back as a space.
        assertEquals("Test Meta", c.getName());
        assertEquals("READY:", c.setName("My Meta"));
        assertEquals("My Meta", c.getName());
    }

    @Test
    public void setAndGetQuiet() throws Exception {
        start();
        // restart always passes -q, so quiet starts true.
        assertTrue(c.getQuiet());
        assertEquals("READY:", c.setQuiet(false));
        assertFalse(c.getQuiet());
    }

    @Test
    public void setAndGetLogName() throws Exception {
        start();
        File log = new File(tmp.getRoot(), "na.log");
        assertEquals("READY:", c.setLogName(log.getPath()));
        assertEquals(log.getPath(), c.getLogName());
        // The first line of the new log is the getLogName request itself, showing that requests
        // after setLogName go to the new file.
        assertEquals("RX:getlogfile", Files.readAllLines(log.toPath()).get(0).substring(0, 13));
    }

    @Test
    public void setAndGetEmailInfo() throws Exception {
        start();
        assertEquals("READY:", c.setEmailInfo("root@localhost", "na@localhost", HOST));
        assertEquals("[root@localhost, na@localhost, 127.0.0.1]", Arrays.toString(c.getEmailInfo()));
    }

    @Test
    public void deleteDbThenCreateDb() throws Exception {
        start();
        // Both slots are taken, so a third database is refused.
        assertEquals("NOSLOTSLEFT:", c.createDb("c"));
        assertEquals("NOSUCHDB:", c.deleteDb("z/z"));
        assertEquals("READY:", c.deleteDb("a/a"));
        // a/a.dat is resolved against tmp, where the deleted database lived.
        assertFalse(new File(tmp.getRoot(), "a/a.dat").exists());
        assertEquals("b/b", c.getDbInfo("b/b").dbname.toString());
        assertEquals("READY:", c.createDb("c"));
        // The freed slot 1 is reused, so c/c takes a/a's place at the head of the list.
        assertEquals("[2, c/c, b/b]", Arrays.toString(c.getDbList()));
        assertEquals("READY:", db(dbPort("c/c"), ""));
    }

    @Test
    public void setAndGetDbInfo() throws Exception {
        start();
        ServerSettings s = c.getDbInfo("b/b");
        // These values come from slot 2 of dblist.ini: SAFE_MODE, READPASSWORD and ACTIVE.
        assertEquals("true rd true", s.safe + " " + s.dbReadPassword + " " + s.active);
        s.port = RXDBServerTest.freePort();
        s.dbAdminPassword = netrexx.lang.Rexx.toRexx("adm");
        // After setDbInfo, b/b serves on the new port with admin password adm.
        assertEquals("READY:", c.setDbInfo("b/b", s));
        assertEquals("adm", c.getDbInfo("b/b").dbAdminPassword.toString());
        assertEquals("READY:", db(s.port, "adm"));
        assertEquals("WRONG PASSWORD", new JRXDBClient(HOST, s.port, "x").status());
    }

    @Test
    public void stopDbThenStartDb() throws Exception {
        start();
        int p = dbPort("a/a");
        assertEquals("READY:", c.stopDb("a/a"));
        assertFalse(c.getDbInfo("a/a").active);
        // After stopDb, the old port no longer accepts connections.
        assertFalse(connects(p));
        assertEquals("READY:", c.startDb("a/a"));
        // startDb reuses the same port; db waits while the server comes up.
        assertEquals("READY:", db(p, ""));
    }

    @Test
    public void restartDb() throws Exception {
        start();
        assertEquals("READY:", c.restartDb("a/a"));
        assertEquals("READY:", db(dbPort("a/a"), ""));
    }

    @Test
    public void getDbStats() throws Exception {
        start();
        db(dbPort("a/a"), "");
        String[] s = c.getDbStats("a/a");
        assertEquals(6, s.length);
        // This holds after exactly one database connection.
        assertEquals("0 1", s[3] + " " + s[5]);
    }

    @Test
    public void saveConfigThenRestartFromIt() throws Exception {
        start();
        int p = dbPort("a/a");
        c.stopDb("a/a");
        assertEquals("READY:", c.saveConfig());
        // saveConfig writes netadminprops.ini into the working directory.
        assertTrue(Files.readAllLines(tmp.getRoot().toPath().resolve("netadminprops.ini")).contains("QUIET_MODE=YES"));
        c.quit();
        assertTrue(na.waitFor(60, TimeUnit.SECONDS));
        restart();
        assertTrue(c.getQuiet());
        // The stopped state of a/a survives the restart through netadminprops.ini.
        assertFalse(c.getDbInfo("a/a").active);
        assertFalse(connects(p));
    }

    @Test
    public void setPwd() throws Exception {
        start();
        assertEquals("READY:", c.setPwd("new"));
        // c still lists the databases, while a fresh client using the old password is refused.
        assertEquals("[2, a/a, b/b]", Arrays.toString(c.getDbList()));
        assertEquals("WRONG PASSWORD", new NetAdminClient(HOST, port, "secret").getName());
    }

    @Test
    public void wrongPasswordRefused() throws Exception {
        start();
        NetAdminClient bad = new NetAdminClient(HOST, port, "bad");
        // A refused list call comes back as a one-element array holding the error.
        assertEquals("[WRONG PASSWORD]", Arrays.toString(bad.getDbList()));
        assertEquals("WRONG PASSWORD", bad.deleteDb("a/a"));
        // The refused deleteDb left a/a serving.
        assertEquals("READY:", db(dbPort("a/a"), ""));
    }

    @Test
    public void quitWithMailReports() throws Exception {
        // -e gives the recipient, -se the sender and -s the SMTP host.
        start("-e:root@localhost", "-se:na@localhost", "-s:" + HOST);
        // This waits up to 5 s for the start report to arrive.
        for (int i = 0; i < 50 && mail.indexOf("Starting") < 0; i++) Thread.sleep(100);
        assertTrue(mail.toString(), mail.indexOf("Starting metaserver .") >= 0);
        assertEquals("READY:", c.quit());
        assertTrue(na.waitFor(60, TimeUnit.SECONDS));
        assertEquals(0, na.exitValue());
        assertTrue(mail.toString(), mail.indexOf("Stopping metaserver .\nCurrent configuration:\nServer #1 is a/a, active on port") >= 0);
    }

    @Test
    public void emptiedNameFreesTheSlot() throws Exception {
        start("-e:root@localhost", "-se:na@localhost", "-s:" + HOST);
        ServerSettings s = c.getDbInfo("a/a");
        // An empty database name frees slot 1.
        s.dbname = netrexx.lang.Rexx.toRexx("");
        c.setDbInfo("a/a", s);
        c.quit();
        assertTrue(na.waitFor(60, TimeUnit.SECONDS));
        List<String> list = Files.readAllLines(tmp.getRoot().toPath().resolve("dblist.ini"));
        // On quit, dblist.ini is rewritten with slot 1 empty and inactive and slot 2 unchanged.
        assertTrue(list.toString(), list.containsAll(Arrays.asList("DB_FILE.1=", "ACTIVE.1=N", "DB_FILE.2=b/b")));
        assertTrue(new File(tmp.getRoot(), "netadminprops.ini").exists());
        assertTrue(mail.toString(), mail.indexOf("Stopping") >= 0);
    }

    @Test
    public void emptiedEmailStopsTheReports() throws Exception {
        start("-e:root@localhost", "-se:na@localhost", "-s:" + HOST);
        // An empty recipient turns off reports, so no stop mail follows.
        c.setEmailInfo("", "na@localhost", HOST);
        assertEquals("[, na@localhost, 127.0.0.1]", Arrays.toString(c.getEmailInfo()));
        c.quit();
        na.waitFor(60, TimeUnit.SECONDS);
        assertTrue(mail.toString(), mail.indexOf("Stopping") < 0);
    }

    @Test
    public void remoteAdminShowsARefusedNewDb() throws Exception {
        start();
        RemoteAdmin ra = new RemoteAdmin(new netrexx.lang.Rexx(false));
        List<TextField> t = MaxBaseTest.all(ra, TextField.class); // host, port, password, ..., then the db tab's DB file name (8)
        // The host field keeps its default; only the port and password are set.
        t.get(1).setText("" + port);
        t.get(2).setText("secret");
        MaxBaseTest.click(ra, "Connect");
        t.get(8).setText("c");
        MaxBaseTest.click(ra, "New DB");
        // Both slots are full, so NetAdmin refuses "c"; the status label at component 1 shows the
        // reply after "Error: ".
        assertEquals("Error: NOSLOTSLEFT:", ((Label) ra.getComponent(1)).getText());
        ra.dispose();
    }

    @Test
    public void alarmCallsBackOnItsIntervalUntilStopped() throws Exception {
        // This is a Vector because the callbacks may run off the test thread.
        List<String> spikes = new Vector<String>();
        // With a last argument of 2, the callback runs twice and then stops; each call adds
        // "two1".
        new Alarm("two", (a, p) -> spikes.add(a + p), 1, 2);
        Thread.sleep(300);
        assertEquals("[two1, two1]", spikes.toString());
        // A last argument of 0 keeps the alarm calling back until stop.
        Alarm ever = new Alarm("ever", (a, p) -> spikes.add(a), 1, 0);
        Thread.sleep(300);
        ever.stop();
        // The 50 ms pause lets any call already in flight finish before the count is taken.
        Thread.sleep(50);
        int n = spikes.size();
        assertTrue(n > 4);
        Thread.sleep(100);
        assertEquals(n, spikes.size());
    }
}
