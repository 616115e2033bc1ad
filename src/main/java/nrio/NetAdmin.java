/*
 * Runs a metaserver that owns a fixed table of database server slots and takes admin commands over
 * a TCP listening socket. The constructor merges command-line settings with the props file, checks
 * the licence edition to size the slot table, starts every slot the db list marks active, opens
 * the socket and then starts this thread. run() accepts each connection and hands it to an
 * AdminMajordomo, which calls back into the synchronized Serve() dispatcher. Serve keeps
 * serverProps, servers and serverAvailable in step through setServerProps and its helpers, all
 * indexed by the same slot number. On shutdown run() stops every running server, waits for the
 * threads to end, rewrites both config files, mails a stop report and ends the JVM.
 */
package nrio;

import com.ibm.webrunner.net.SMTPSession;

import netrexx.lang.Rexx;
import netrexx.lang.RexxIO;

// The NetAdmin class is the heart of the NetAdmin metaserver.
// It receives commands from the IP socket and starts an
// instance of AdminMajordomo to handle them.
// All the commands are executed by the Serve() method.

public class NetAdmin extends Thread implements DBServe,AlarmCaller {
    /**
     * Shared numeric constants; OpEq compares Rexx values numerically when both sides are numbers,
     * so a stored "1" or "01" equals ONE.
     */
    private final static Rexx ZERO=new Rexx(0);

    private final static Rexx ONE=new Rexx(1);

    private final static Rexx TWO=new Rexx(2);

    private final static Rexx THREE=new Rexx(3);

    private final static String SOURCE_NAME="NetAdmin.nrx";

    /**
     * Listening port used when neither the options nor the props file give a non-zero port.
     */
    protected final static int DEFAULT_PORT=6700;

    /**
     * Option prefixes are matched against the first three characters of each argument in main, and
     * the value is whatever follows them.
     */
    private final static Rexx PORT_OPT=Rexx.toRexx("-p:");

    private final static Rexx QUIET_OPT=Rexx.toRexx("-q");

    private final static Rexx LOG_OPT=Rexx.toRexx("-l:");

    private final static Rexx DBLIST_OPT=Rexx.toRexx("-d:");

    private final static Rexx NAME_OPT=Rexx.toRexx("-n:");

    private final static Rexx ADMIN_OPT=Rexx.toRexx("-a:");

    private final static Rexx EMAIL_OPT=Rexx.toRexx("-e:");

    /**
     * Four characters long, so main matches it with left(4) and strips four characters, unlike the
     * three-character options.
     */
    private final static Rexx SENDER_OPT=Rexx.toRexx("-se:");

    private final static Rexx SMTP_OPT=Rexx.toRexx("-s:");

    private final static Rexx FILE_OPT=Rexx.toRexx("-f:");

    /**
     * Compared with the upper-cased first character of the quiet setting, so any value starting
     * with y or Y turns quiet mode on.
     */
    private final static Rexx YES_CHAR=new Rexx('Y');

    private final static Rexx EMPTY=Rexx.toRexx("");

    private final static Rexx ONE_CHAR=new Rexx('1');

    /**
     * Answer RXFile.stream must give to an open request; anything else is treated as a failed open
     * of the log file.
     */
    private final static Rexx READY_PREFIX=Rexx.toRexx("ready:");

    /**
     * Placeholder for an empty value in command replies and requests; setDAProps, restartDb and
     * the constructor turn it back into the empty string.
     */
    private final static Rexx PIPE_CHAR=new Rexx('|');

    /**
     * Command names are matched in Serve with strict equality, so case and surrounding blanks must
     * match exactly.
     */
    private final static Rexx CMD_STARTDB=Rexx.toRexx("startdb");

    private final static Rexx CMD_STOPDB=Rexx.toRexx("stopdb");

    private final static Rexx CMD_QUIT=Rexx.toRexx("quit");

    private final static Rexx CMD_DBSTATS=Rexx.toRexx("dbstats");

    private final static Rexx CMD_SETQUIET=Rexx.toRexx("setquiet");

    private final static Rexx CMD_SETPWD=Rexx.toRexx("setpwd");

    private final static Rexx CMD_SETINFO=Rexx.toRexx("setinfo");

    private final static Rexx CMD_CREATEDB=Rexx.toRexx("createdb");

    private final static Rexx CMD_DELETEDB=Rexx.toRexx("deletedb");

    private final static Rexx MINUS_ONE=new Rexx((-1));

    /**
     * Reply for status 0; deleteDb also compares the first six characters of RXDbase.deletedb's
     * answer with it.
     */
    private final static Rexx READY_REPLY=Rexx.toRexx("READY:");

    private final static Rexx EMAIL_KEY=Rexx.toRexx("EMAIL=");

    private final static Rexx SMTP_KEY=Rexx.toRexx("SMTP=");

    /**
     * Event names passed to writeHome, which picks the report's opening sentence from them.
     */
    private final static Rexx STOP_EVENT=Rexx.toRexx("stop");

    /**
     * Ends each report sentence with a full stop and a newline.
     */
    private final static Rexx LINE_END=Rexx.toRexx(".\n");

    private final static Rexx START_EVENT=Rexx.toRexx("start");

    /**
     * Pieces of each per-slot line in the report, giving text such as "Server #2 is name, ...".
     */
    private final static Rexx SERVER_LABEL=Rexx.toRexx("Server #");

    private final static Rexx IS_TEXT=Rexx.toRexx(" is ");

    private final static Rexx SEPARATOR=Rexx.toRexx(", ");

    /**
     * Host on which NetAdmin reaches its own database servers: the system property
     * nrio.localhost, or this machine's loopback address when it is not set.
     */
    public static String localHost=System.getProperty("nrio.localhost");

    /**
     * While true, run() sleeps in four-second steps before accepting the next connection.
     */
    private boolean onHold=false;

    /**
     * Set by the quit command; run() checks it before each accept and then winds everything down.
     */
    private boolean shutdown=false;

    /**
     * When true the start-up banner is not printed; it is also passed to each handler at
     * AcceptCall.
     */
    private boolean quiet;

    /**
     * Admin password passed to each AdminMajordomo; replaced by the props file, the -a: option or
     * the setpwd command.
     */
    private Rexx dbAdminPassword=Rexx.toRexx("pass");

    /**
     * Name of this admin center with underscores turned into spaces; empty when none was given.
     */
    public Rexx name;

    public int port;

    public Rexx sendaddress;

    public Rexx email;

    public Rexx smtp;

    /**
     * Log file path; an empty value means no logging, and every use of logger below is guarded by
     * that check.
     */
    public Rexx log=Rexx.toRexx("");

    public java.net.ServerSocket listen_socket;

    public Rexx[][] retdbarray;

    public Rexx[] retarray;

    /**
     * Returned unchanged by GetPacks.
     */
    public Rexx packs=new Rexx(1);

    /**
     * Stream handle for the log file, shared with every AdminMajordomo through AcceptCall.
     */
    public RXFile logger=new RXFile();

    public RXFile dblist=new RXFile();

    /**
     * Db list path used when none is given; saveDbList and loadDbList also fall back to this name
     * for a null path.
     */
    public Rexx dblistfile=Rexx.toRexx("dblist.ini");

    /**
     * Props file path; the constructor reads it if it exists and saveconfig and shutdown write it
     * back.
     */
    public Rexx propsfile=Rexx.toRexx("netadminprops.ini");

    /**
     * Passed with interval to the Alarm created when run() starts.
     */
    private final static int times=0;

    private final static int interval=8640000;

    /**
     * Number of database slots; the constructor cuts it to 2 for edition 0, but the arrays below
     * are sized from the initial 30 at field initialisation, so loops use only the first maxconn
     * entries.
     */
    private int maxconn=30;

    /**
     * Created at the start of run() and stopped during shutdown.
     */
    private Alarm netalarm;

    /**
     * Used only to open a connection to a server's own port right after its shutdown flag or port
     * changes, the same way quit connects to this class's own listener.
     */
    private RXDBClient rxc=new RXDBClient();

    /**
     * true means the slot's server is not running, false means it is; setDAProps keeps it the
     * opposite of ServerSettings.active.
     */
    private boolean[] serverAvailable=new boolean[maxconn];

    /**
     * Server thread per slot, index-aligned with serverProps; null when no server object has been
     * built for the slot.
     */
    private RXDBServer[] servers=new RXDBServer[maxconn];

    /**
     * Settings per slot; a null entry marks the slot as free for findFirstAvailableServer and
     * getDbList.
     */
    private ServerSettings[] serverProps=new ServerSettings[maxconn];

    /**
     * Count of handed-out connections, raised after each accept and lowered through
     * decreasePending; run() waits on it at shutdown.
     */
    private int pending;

    /**
     * Banner line chosen from the edition and printed unless quiet.
     */
    private Rexx reginfo=Rexx.toRexx("");

    /**
     * Edition returned by whichversion; decides the slot count and the handler array size in
     * run().
     */
    private Rexx ver;

    private Rexx version=Rexx.toRexx("2.00");


    // Returns the licensed edition (0, 1 or 2), or 4 if the licence key doesn't match
    public Rexx whichversion(){
        // Rebuilds a text from the licence key and a numeric pad and compares it with the expected
        // value; the edition code is only returned when they match.
        int edition;
        Rexx substitut;
        int regpos;
        Rexx unstored;
        Rexx expected;
        reg getlic;
        Rexx _char;
        int comodo;
        Rexx valchar;

        // Built up one character per key character.
        substitut=Rexx.toRexx("");
        // first() is read as the edition code, third() as the pad, fourth() as the expected text
        // and fifth() as the key.
        getlic=new reg();

        if (getlic.first().OpEq(null,ZERO) ) {
            edition=0;
            }
        else if (getlic.first().OpEq(null,ONE) ) {
            edition=1;
            }
        else if (getlic.first().OpEq(null,TWO) ) {
            edition=2;
            }
        else {
            // Any edition code other than 0, 1 or 2 ends the JVM at once.
            System.exit(0);
            return null;
            };

        // 1-based position in the pad; it wraps back to 1 once it passes the pad's end, so a short
        // pad is reused over a long key.
        regpos=1;

        unstored=getlic.third();
        expected=getlic.fourth();
        // Lower-cased so the shifted range is measured against 'z'.
        _char=getlic.fifth().lower();

        // Shifts each character of the key by the matching character of the pad
        comodo=_char.length().toint();
        for(int indx=1;indx<=comodo;indx++){
            // Adds the key character's code to the pad character read as a number, so each pad
            // character must be a digit; key 'y' (121) with pad '5' gives 126.
            valchar=_char.substr(new Rexx(indx),new Rexx((byte)1)).c2d().OpAdd(null,unstored.substr(new Rexx(regpos),new Rexx((byte)1)));
            if (valchar.OpGt(null,(new Rexx('z')).c2d())) {
                // Wraps past 'z' back into the lower-case letters: 126 becomes 126-122+97-1 = 100,
                // which is 'd', five letters on from 'y'.
                valchar=valchar.OpSub(null,(new Rexx('z')).c2d()).OpAdd(null,new Rexx('a').c2d()).OpSub(null,ONE);
                }
            substitut=substitut.OpCc(null,valchar.d2c());
            regpos++;
            if (regpos>unstored.length().toint())regpos=1;
            }

        // Only the computed text is lower-cased before the compare; a mismatch returns 4, which
        // the constructor treats as a reason to exit because it is above 2.
        if(substitut.lower().OpNotEq(null,expected))return(new Rexx((byte)4));
        else return(new Rexx(edition));
        }


// Main method: checks arguments and instantiates new NetAdmin
    public static void main(String[] p) {
        // Defaults used when neither options nor a props file supply a value; port 0 is later
        // replaced by DEFAULT_PORT.
        boolean quiet=false;
        int port=0;
        Rexx[] arg=null;
        Rexx log=Rexx.toRexx("");
        Rexx email=Rexx.toRexx("");
        Rexx smtp=Rexx.toRexx("");
        Rexx sender=Rexx.toRexx("");
        Rexx AdminPwd=Rexx.toRexx("");
        Rexx propsfile=Rexx.toRexx("netadminprops.ini");
        Rexx name=null;
        Rexx dblistfile=Rexx.toRexx("dblist.ini");
        Rexx ptemp=null;

        // Wraps each argument as Rexx so the left/right slicing below works on it.
        arg=new Rexx[p.length];
        for(int i=0;i<p.length;i++) arg[i]=Rexx.toRexx(p[i]);
        try {
            int indx_=0;
            int ind_=arg.length-1;
            while (indx_<=ind_) {
                // -p:6800 keeps everything after the first three characters, giving 6800; a
                // non-numeric value prints usage and exits.
                if (arg[indx_].left(new Rexx((byte)3)).OpEq(null,PORT_OPT)){try{port=Integer.parseInt(Rexx.toString(arg[indx_].right(arg[indx_].length().OpSub(null,THREE))));}catch(NumberFormatException e){usage();}}
                else if (arg[indx_].left(new Rexx((byte)2)).OpEq(null,QUIET_OPT))quiet=true;
                else if (arg[indx_].left(new Rexx((byte)3)).OpEq(null,LOG_OPT))log=arg[indx_].right(arg[indx_].length().OpSub(null,THREE));
                else if (arg[indx_].left(new Rexx((byte)3)).OpEq(null,DBLIST_OPT))dblistfile=arg[indx_].right(arg[indx_].length().OpSub(null,THREE));
                else if (arg[indx_].left(new Rexx((byte)3)).OpEq(null,NAME_OPT))name=arg[indx_].right(arg[indx_].length().OpSub(null,THREE));
                else if (arg[indx_].left(new Rexx((byte)3)).OpEq(null,ADMIN_OPT))AdminPwd=arg[indx_].right(arg[indx_].length().OpSub(null,THREE));
                else if (arg[indx_].left(new Rexx((byte)3)).OpEq(null,EMAIL_OPT))email=arg[indx_].right(arg[indx_].length().OpSub(null,THREE));
                else if (arg[indx_].left(new Rexx((byte)4)).OpEq(null,SENDER_OPT))sender=arg[indx_].right(arg[indx_].length().OpSub(null,new Rexx((byte)4)));
                else if (arg[indx_].left(new Rexx((byte)3)).OpEq(null,SMTP_OPT))smtp=arg[indx_].right(arg[indx_].length().OpSub(null,THREE));
                else if (arg[indx_].left(new Rexx((byte)3)).OpEq(null,FILE_OPT)){
                    // Loads the named props file and overwrites every setting parsed so far;
                    // options that come after -f: still override it.
                    propsfile=arg[indx_].right(arg[indx_].length().OpSub(null,THREE)); //File name
                    ptemp=loadProps(propsfile); // Props loading
                    // Node indexes 0 to 8 follow the order loadProps fills them: name, db list,
                    // log, port, quiet, admin password, email, sender, smtp.
                    name=ptemp.getnode(new Rexx((byte)0)).leaf;
                    if(ptemp.getnode(new Rexx((byte)4)).leaf.left(new Rexx((byte)1)).upper().OpEq(null,YES_CHAR)) quiet=true;
                    else quiet=false;
                    AdminPwd=ptemp.getnode(new Rexx((byte)5)).leaf;
                    log=ptemp.getnode(new Rexx((byte)2)).leaf;
                    // toint throws NumberFormatException for an empty or non-numeric port; it is
                    // caught after the loop, which skips the remaining options but still starts
                    // NetAdmin.
                    port=ptemp.getnode(new Rexx((byte)3)).leaf.toint();
                    dblistfile=ptemp.getnode(new Rexx((byte)1)).leaf;
                    email=ptemp.getnode(new Rexx((byte)6)).leaf;
                    sender=ptemp.getnode(new Rexx((byte)7)).leaf;
                    smtp=ptemp.getnode(new Rexx((byte)8)).leaf;
                    }
                else usage();
                indx_++;
                }
        }
        catch(NumberFormatException e){}
        // The constructor does all start-up and starts the listener thread itself; if the props
        // file exists there, its values replace everything parsed here.
        new NetAdmin(port,log,dblistfile,propsfile,quiet,name,AdminPwd,email,sender,smtp);
    }

    /**
     * Prints the message and exception and ends the JVM with status 1, so code after a call to it
     * does not run.
     */
    public static void fail(Exception e,String s) {
        RexxIO.Say(s+": "+e.toString());
        System.exit(1);
    }



    public Rexx GetPacks(){
        return packs;
    }

    /**
     * Prints the option help and exits with status 1, so a call during start-up ends the program.
     */
    public static void usage() {
        RexxIO.Say("\nUsage: java nrio.NetAdmin [-f:opt_file] [opts]");
        RexxIO.Say("------ ------------------ ------------- ------\n");
        RexxIO.Say("Options can be read from a file using:");
        RexxIO.Say(" -f:options_file (see the HTML docs for more info)\n");
        RexxIO.Say("Or, they can be specified in the command line:");
        RexxIO.Say(" -n:name         Name/description of this admin center.");
        RexxIO.Say("                 ['_' are substituted with spaces in <name>,");
        RexxIO.Say("                 spaces are not allowed]");
        RexxIO.Say(" -d:file         uses db list file < file> (see HTML docs for more info).");
        RexxIO.Say(" -l:file         logs all activities to file < file>");
        RexxIO.Say(" -p:port         specifies a port for listening");
        RexxIO.Say(" -q              operates in quiet mode (no output on stdout)");
        RexxIO.Say(" -a:password     grant Admin Access to requests made with <password>.");
        RexxIO.Say(" -e:name@domain  sends activity reports to name@domain.");
        RexxIO.Say(" -s:host.domain  uses host.domain SMTP server to send activity reports.");
        System.exit(1);
    }

    /**
     * Builds the running metaserver in order: settings, licence check, log file, slot table,
     * listening socket, auto-started servers, banner, then start().
     */
    public NetAdmin(int port,Rexx log,Rexx dblistfile,Rexx propsfile,boolean quiet,Rexx name,Rexx AdminPwd,Rexx email,Rexx sender,Rexx smtp) {
        int k=0;
        Rexx ptemp=null;


        // A non-empty answer to "query exists" means the props file is there; then its values
        // replace every parameter passed in, command-line ones included.
        if (new RXFile().stream(propsfile,new Rexx('c'),Rexx.toRexx("query exists")).OpNotEq(null,EMPTY)) {
            ptemp=loadProps(propsfile);
            name=ptemp.getnode(new Rexx((byte)0)).leaf;
            if(ptemp.getnode(new Rexx((byte)4)).leaf.upper().left(new Rexx((byte)1)).OpEq(null,YES_CHAR)) quiet=true;
            else quiet=false;
            AdminPwd=ptemp.getnode(new Rexx((byte)5)).leaf;
            log=ptemp.getnode(new Rexx((byte)2)).leaf;
            port=ptemp.getnode(new Rexx((byte)3)).leaf.toint();
            dblistfile=ptemp.getnode(new Rexx((byte)1)).leaf;
            email=ptemp.getnode(new Rexx((byte)6)).leaf;
            sender=ptemp.getnode(new Rexx((byte)7)).leaf;
            smtp=ptemp.getnode(new Rexx((byte)8)).leaf;
            };

        // Edition 0 caps the slots at two; any value above 2 exits, so only editions 0 to 2
        // continue.
        ver=whichversion();
        if (ver.OpEq(null,ZERO)) maxconn=2;
        if(ver.OpGt(null,TWO)) {System.exit(0);return;}
        // Marks every slot in use as not running before the db list is read.
        for(k=maxconn-1;k>=0;k--) serverAvailable[k]=true;
        this.propsfile=propsfile;

        if (ver.OpEq(null,ZERO)) reginfo=Rexx.toRexx("MaxBase v."+version+" [Personal Edition]");
        else if (ver.OpEq(null,ONE)) reginfo=Rexx.toRexx("MaxBase v."+version+" [UNREGISTERED]");
        else if (ver.OpEq(null,TWO)) reginfo=Rexx.toRexx("MaxBase v."+version+" [Extended Edition]");
        else {System.exit(0);return ;}

        // A port of 0 from both options and props means the default 6700.
        if (port==0) port=DEFAULT_PORT;
        this.port=port;
        this.quiet=quiet;
        this.email=email;
        this.sendaddress=sender;
        this.smtp=smtp;
        this.log=log;

        if (this.log.OpNotEq(null,EMPTY)) {
            // Opening the log must answer ready:, otherwise usage() exits; "seek <0" then
            // positions at the end of the file so new lines are appended.
            if (logger.stream(this.log,new Rexx('c'),Rexx.toRexx("open")).OpNotEq(null,READY_PREFIX)) {
                RexxIO.Say("**** Error: Can't open log file.");usage();}
            logger.stream(new Rexx('c'),Rexx.toRexx("seek <0"));
            }
        this.dblistfile=dblistfile;
        // Slot k of the returned array matches the .k+1 keys of the db list file.
        serverProps=loadDbList(this.dblistfile);
        if (serverProps==null) {
            serverProps=new ServerSettings[maxconn];
            }
        // Underscores in the name become spaces, as usage() describes; a null or empty name
        // becomes the empty string.
        if (name!=null) if (name.length().OpGt(null,ZERO)) this.name=name.translate(new Rexx(' '),new Rexx('_'));
        else this.name=Rexx.toRexx("");
        else this.name=Rexx.toRexx("");
        this.dbAdminPassword=AdminPwd;

        try {
            // Opens the TCP/IP listening socket
            listen_socket=new java.net.ServerSocket(port);
        }
        catch (java.io.IOException e) { fail(e,"Exception creating server socket"); }
        // Starts each saved slot that has a db name and is flagged active; | placeholders in its
        // stored strings become empty first, matching what setDAProps does for live updates.
        int interactVar=maxconn;

        for(k=1;k<=interactVar;k++) { //lancio i db
            if (serverProps[k-1] != null) {
                if (serverProps[k-1].dbname.OpNotEq(null,EMPTY)&serverProps[k-1].active) {
                    // Starts DataBase Servers saved as running
                    if (serverProps[k-1].log.OpEq(null,PIPE_CHAR)) serverProps[k-1].log=Rexx.toRexx("");
                    if (serverProps[k-1].dbdesc.OpEq(null,PIPE_CHAR)) serverProps[k-1].dbdesc=Rexx.toRexx("");
                    if (serverProps[k-1].dbAdminPassword.OpEq(null,PIPE_CHAR)) serverProps[k-1].dbAdminPassword=Rexx.toRexx("");
                    if (serverProps[k-1].dbReadPassword.OpEq(null,PIPE_CHAR)) serverProps[k-1].dbReadPassword=Rexx.toRexx("");
                    if (serverProps[k-1].dbWritePassword.OpEq(null,PIPE_CHAR)) serverProps[k-1].dbWritePassword=Rexx.toRexx("");
                    servers[k-1]=new RXDBServer(serverProps[k-1].port,serverProps[k-1].log,true,false,serverProps[k-1].safe,serverProps[k-1].dbname,serverProps[k-1].dbdesc,serverProps[k-1].dbAdminPassword,serverProps[k-1].dbReadPassword,serverProps[k-1].dbWritePassword,serverProps[k-1].form,false);
                    // false marks the slot as running, so shutdown and setServerProps treat it as
                    // live.
                    serverAvailable[k-1]=false;
                    }
                }
            }
        // The banner is skipped in quiet mode.
        if((this.quiet?1:0)!=1) {
            RexxIO.Say("NetAdmin v 1.0 (c)John Doe 1998");
            RexxIO.Say("-------- - --- ------ ------------ ----");
            RexxIO.Say("[A remote administration tool for MaxBase DBs]\n");
            RexxIO.Say(reginfo);
            RexxIO.Say("Current time: "+new java.util.Date().toString());
            RexxIO.Say("Listening on port "+this.port+"\n");
            }
        // A START line with the current time is appended when logging is on.
        if (this.log.OpNotEq(null,EMPTY)) logger.lineout(Rexx.toRexx("START:"+new java.util.Date().toString()));
        // No connection is pending before the listener thread starts.
        pending=0;
        // loop implementation
        start();
    }


    /**
     * Listener loop plus shutdown sequence; the thread only leaves the loop when shutdown is set
     * or accept fails, and in both cases the JVM ends.
     */
    public void run() {
        int y=0;
        // Handler slots reused round-robin: two entries for editions 0 and 1, 1001 for edition 2;
        // indx wraps to 0 once it passes high, overwriting the oldest reference.
        AdminMajordomo[] sons=new AdminMajordomo[2];
        int high=1;
        // At most six two-second waits, about twelve seconds, for pending handlers at shutdown.
        int itimes=6;
        int indx=0;
        if (ver.OpEq(null,TWO)) {
            sons=new AdminMajordomo[1001];
            high=1000;
            };
        // Alarm receives this object as its caller; setAlarmSpike below is the callback that mails
        // the daily report.
        netalarm=new Alarm("netrefresh",this,interval,times);
        // Mails the start report, if an email address is configured.
        writeHome(START_EVENT);

        try {
            // Main loop
            for (;;) {
                // Wraps the handler index: with high 1, indexes run 0, 1, 0, 1.
                if (indx>high) indx=0;
                // Checked before each accept; the dummy connection from quit is still handed to a
                // handler before this check is reached on the next pass.
                if ((shutdown?1:0)==1) {
                    try {
                        // give time to servicers to exit
                        while (((pending>0?1:0)&(itimes>0?1:0))!=0) {
                            itimes=itimes-1;
                            Thread.sleep(2000);
                            }
                        }
                    catch (InterruptedException e) {
                        ;
                        }
                    // Leaves the accept loop and falls through to stopping the servers.
                    break;
                    }
                // If we are on Hold, wait
                try {
                    while ((onHold?1:0)==1) Thread.sleep(4000);
                    }
                catch (InterruptedException e) {
                    }
                // Gets a socket and passes it to a Majordomo
                sons[indx]=new AdminMajordomo();
                // accept blocks until a client connects; an IOException here goes to fail() and
                // ends the JVM before the cleanup below runs.
                sons[indx].AcceptCall(listen_socket.accept(),logger,this,quiet,log,name,dbAdminPassword);
                try {
                    // Pauses half a second after each hand-off before counting it as pending.
                    Thread.sleep(500);
                    }
                catch (InterruptedException e) {
                    ;
                    }
                // Counted here; the handler side lowers it through decreasePending.
                increasePending();
                indx=indx+1;
                }
            }
        catch (java.io.IOException e) { fail(e,"Exception while listening for connections"); }
        // STOPS RUNNING SERVERS
        int interactVar2=maxconn;
        // Every slot marked running gets its shutdown flag set and a connection on its port.
        for(y=0;y<=interactVar2-1;y++) {
            if (serverAvailable[y]==false) {
                try {
                    servers[y].setShutdown(true);
                    rxc.connect(Rexx.toRexx(java.net.InetAddress.getByName(localHost).getHostAddress()),serverProps[y].port,Rexx.toRexx(""));
                    }
                catch (java.net.UnknownHostException e) {
                    }
                }
            }
        // Polls every four seconds until no server thread is alive; first forces at least one pass
        // even when nothing is running.
        boolean Ready=true;
        boolean first=true;
        try {
            for(;(first)||(Ready==false);) {
                if (first) first=false;
                Thread.sleep(4000);
                Ready=true;
                int interactVar3=maxconn;
                for(y=0;y<=interactVar3-1;y++) {
                    if (servers[y] != null) {
                        if (servers[y].isAlive()) Ready=false;
                        }
                    }
                }
            }
        catch(InterruptedException ite){
            }

        // Same nine-node layout as saveconfig and loadProps; quiet true becomes 1, which saveProps
        // writes as QUIET_MODE=YES.
        Rexx config_=new Rexx(0);
        config_.getnode(new Rexx((byte)0)).leaf=name;
        config_.getnode(new Rexx((byte)1)).leaf=dblistfile;
        config_.getnode(new Rexx((byte)2)).leaf=log;
        config_.getnode(new Rexx((byte)3)).leaf=new Rexx(port);
        config_.getnode(new Rexx((byte)4)).leaf=new Rexx(quiet);
        config_.getnode(new Rexx((byte)5)).leaf=dbAdminPassword;
        config_.getnode(new Rexx((byte)6)).leaf=email;
        config_.getnode(new Rexx((byte)7)).leaf=sendaddress;
        config_.getnode(new Rexx((byte)8)).leaf=smtp;
        // Both files are rewritten after all servers have stopped, so the saved active flags are
        // those in serverProps, not the threads' final state.
        saveProps(propsfile,config_);
        saveDbList(dblistfile,serverProps);
        // Closes the log only if one is configured.
        if(log.OpNotEq(null,EMPTY)) logger.stream(log,new Rexx('c'),Rexx.toRexx("close"));
        // Stops the periodic alarm before the stop report is mailed.
        netalarm.stop();
        writeHome(STOP_EVENT);
        // Ends the JVM; nothing after run() returns.
        System.exit(0);
    }
    /**
     * Alarm callback; ignores its arguments and mails the daily report.
     */
    public void setAlarmSpike(String Action,int Period){
        writeHome(Rexx.toRexx("dailyreport"));
    }

//.........................................Serve Functions................................
// The method Serve() executes all commands and returns an array of Rexx

    synchronized
    public Rexx[][] Serve(Rexx service,Rexx[][] inpar) {
        // Synchronized, so commands from concurrent handlers run one at a time against the slot
        // arrays. Each branch matches the command strictly and returns a 2-D array whose [0][0] is
        // a status string from error(), unless the command returns data rows.
        Rexx[][] stemf=null;
        Rexx fetch=null;
        int indx=0;
        int freePort=0;
        Rexx[][] retval=null;

        // *****************************************************************
        // 1. Setting database server parameters
        // Accepted parameters are 11 and return Status Code
        // (current db name 0, description 1, port 2, log file 3,
        // safe mode 4, admin pwd 5, read pwd 6, write pwd 7,
        // database name 8, active 9, form for db connection 10)
        // *****************************************************************
        if (service.OpEqS(null,Rexx.toRexx("setdbinfo"))) {
            // A slot with the name in inpar[0][0] is updated in place through setServerProps.
            retval=new Rexx[1][1];
            if(findServerByName(inpar[0][0])!= -1) { //c'e` uno con lo stesso nome
                indx=findServerByName(inpar[0][0]);
                retval[0][0]=error(setServerProps(indx,inpar));
            }
            else {
                // New database: needs a free slot, and a port already used by any slot is
                // replaced, e.g. slots on 6789 and 6790 make a request for 6789 get 6791.
                if(findFirstAvailableServer()!= -1) { //c'e` spazio libero
                    if(checkport(inpar[2][0].toint())!= -1) {
                        freePort=getAvalPort();
                        inpar[2][0]=new Rexx(freePort);
                    }
                    // findFirstAvailableServer is called again here; nothing in between fills a
                    // slot, so it returns the same index as above.
                    retval[0][0]=error(setServerProps(findFirstAvailableServer(),inpar));
                }
                else { //non c'e` spazio?
                    retval[0][0]=error(1);
                }
            }
        }
        // *****************************************************************
        // 2. Getting database server parameters
        // Accepted parameters are 1
        // (db name)
        // Return parameters are 11 rows.
        // (unused 0, description 1, port 2, log file 3, safemode 4,
        // admin pwd 5, read pwd 6, write pwd 7, db name 8,
        // active 9, form 10)
        // *****************************************************************
        else
                if (service.OpEqS(null,Rexx.toRexx("getdbinfo"))) {
            // Row 0 of the reply stays null; rows 1 to 10 come from getServerProps, with empty
            // strings sent as |.
            if (findServerByName(inpar[0][0])!= -1) { //c'e` un server con quel nome
                indx=findServerByName(inpar[0][0]);
                retval=getServerProps(indx);
            }
            else {
                retval=new Rexx[1][1];
                    retval[0][0]=error(1);
            }
        }
        // *****************************************************************
        // 3. Saving configuration to the props file and the db list file
        // Return Status Code only
        // *****************************************************************
        else
        if (service.OpEqS(null,Rexx.toRexx("saveconfig"))) {
            // Same nine-node layout that shutdown writes and loadProps reads back.
            Rexx netadmincfg=new Rexx(0);

            netadmincfg.getnode(new Rexx((byte)0)).leaf=name;
            netadmincfg.getnode(new Rexx((byte)1)).leaf=dblistfile;
            netadmincfg.getnode(new Rexx((byte)2)).leaf=log;
            netadmincfg.getnode(new Rexx((byte)3)).leaf=new Rexx(port);
            netadmincfg.getnode(new Rexx((byte)4)).leaf=new Rexx(quiet);
            netadmincfg.getnode(new Rexx((byte)5)).leaf=dbAdminPassword;
            netadmincfg.getnode(new Rexx((byte)6)).leaf=email;
            netadmincfg.getnode(new Rexx((byte)7)).leaf=sendaddress;
            netadmincfg.getnode(new Rexx((byte)8)).leaf=smtp;

            this.saveProps(this.propsfile,netadmincfg);
            this.saveDbList(this.dblistfile,serverProps);
            retval=new Rexx[1][1];
            retval[0][0]=error(0);
        }
        // *****************************************************************
        // 4. Starting a database. Accepts only one parameter.
        // Returns status code only.
        // *****************************************************************
        else
        if (service.OpEqS(null,CMD_STARTDB)) {
            // Reads the slot's settings, sets active (row 9) to 1 and the old name (row 0) to the
            // same name, so setServerProps sees no rename and only starts the server.
            if(findServerByName(inpar[0][0])!= -1) { //c'e` uno con lo stesso nome
                indx=findServerByName(inpar[0][0]);
                stemf=getServerProps(indx);
                stemf[9][0]=new Rexx((byte)1);
                stemf[0][0]=inpar[0][0];
                fetch=error(setServerProps(findServerByName(inpar[0][0]),stemf));
                retval=new Rexx[1][1];
                retval[0][0]=fetch;
            }
            else {
                retval=new Rexx[1][1];
                retval[0][0]=error(1);
            }
        }

        // *****************************************************************
        // 5. Stopping a database. Accepts only one parameter.
        // Returns status code only.
        // *****************************************************************
        else
        if (service.OpEqS(null,CMD_STOPDB)) {
            if(findServerByName(inpar[0][0])!= -1) { //c'e` uno con lo stesso nome
                indx=findServerByName(inpar[0][0]);
                stemf=getServerProps(indx);
                // active 0 makes setServerProps flag the server to shut down and wait for its
                // thread to end.
                stemf[9][0]=new Rexx((byte)0);
                stemf[0][0]=inpar[0][0];
                fetch=error(setServerProps(findServerByName(inpar[0][0]),stemf));
                retval=new Rexx[1][1];
                retval[0][0]=fetch;
            }
            else {
                retval=new Rexx[1][1];
                retval[0][0]=error(1);
            }
        }

        // *****************************************************************
        // 6. Restarting a running database. Accepts one parameter only
        // Returns Status Code Only.
        // *****************************************************************
        else
        if (service.OpEqS(null,Rexx.toRexx("restartdb"))) {
            // restartDb stops the slot if it is running and then always builds a new server from
            // the stored settings.
            if(findServerByName(inpar[0][0])!= -1) { //c'e` uno con lo stesso nome
                indx=findServerByName(inpar[0][0]);
                stemf=getServerProps(indx);
                stemf[9][0]=new Rexx((byte)1);
                stemf[0][0]=inpar[0][0];
                fetch=error(restartDb(findServerByName(inpar[0][0])));
                retval=new Rexx[1][1];
                retval[0][0]=fetch;
            }
            else {
                retval=new Rexx[1][1];
                retval[0][0]=error(1);
            }
        }

        // *****************************************************************
        // 7.Quit the NetAdmin
        // Doesn't accept paramteres.
        // Returns Status Code Only.
        // *****************************************************************
        else
        if (service.OpEqS(null,CMD_QUIT)) {
            // shutdown is read by run(); the connection below unblocks its accept so the flag is
            // seen.
            shutdown=true;
            try {
                // wakes the listener so that it sees the shutdown
                new java.net.Socket(java.net.InetAddress.getByName(localHost),port).close();
                }
            catch (java.io.IOException e) {
                }
            // The reply is READY: even if the wake-up connection failed.
            retval=new Rexx[1][1];
            retval[0][0]=error(0);
        }

        // *****************************************************************
        // 8. Getting DbList
        // Accepts no parameters.
        // Returns a dynamic array containing all databases.
        // *****************************************************************
        else
        if (service.OpEqS(null,Rexx.toRexx("getdblist"))) {
            // Row 0 is the slot count, then one row per slot.
            retval=getDbList();
        }

        // *****************************************************************
        // 9. Getting statistics relative to a database.
        // Accepts only the database name.
        // Returns a dynamic array containing four database statistics,
        // pending clients and max clients.
        // *****************************************************************
        else
        if (service.OpEqS(null,CMD_DBSTATS)) {
            // Four database statistics, then pending and maximum clients.
            if(findServerByName(inpar[0][0])!= -1) { //c'e` uno con lo stesso nome
                retval=getDbStats(findServerByName(inpar[0][0]));
            }
            else {
                retval=new Rexx[1][1];
                retval[0][0]=error(1);
            }
        }

        // *****************************************************************
        // 10. Sets quiet mode
        // Accepts only one parameter.
        // Returns status code only.
        // *****************************************************************
        else
        if (service.OpEqS(null,CMD_SETQUIET)) {
            // toboolean accepts only 0 or 1.
            this.quiet=(inpar[0][0].toboolean());
            retval=new Rexx[1][1];
            retval[0][0]=error(0);
        }

        // *****************************************************************
        // 11. Sets administrator password.
        // Accepts only one parameter.
        // Returns status code only.
        // *****************************************************************
        else
        if (service.OpEqS(null,CMD_SETPWD)) {
            // Handlers receive the password at AcceptCall, so only connections accepted after this
            // see the new value.
            this.dbAdminPassword=inpar[0][0];
            retval=new Rexx[1][1];
            retval[0][0]=error(0);
        }

        // *****************************************************************
        // 12. Sets administration center info.
        // Accepts only one parameter.
        // Returns status code only.
        // *****************************************************************
        else
        if (service.OpEqS(null,CMD_SETINFO)) {
            // Stored as given, without the underscore-to-space translation the constructor
            // applies.
            name=inpar[0][0];
            retval=new Rexx[1][1];
            retval[0][0]=error(0);
        }

        // *****************************************************************
        // 13. Sets e-mail report info.
        // Accepts three parameters: EMAIL, SENDERADDRESS and SMTP.
        // Returns status code only.
        // *****************************************************************
        else
        if (service.OpEqS(null,Rexx.toRexx("setemailinfo"))) {
            // | in any of the three rows clears that setting.
            email=inpar[0][0].OpEq(null,PIPE_CHAR)?EMPTY:inpar[0][0];
            sendaddress=inpar[1][0].OpEq(null,PIPE_CHAR)?EMPTY:inpar[1][0];
            smtp=inpar[2][0].OpEq(null,PIPE_CHAR)?EMPTY:inpar[2][0];
            retval=new Rexx[1][1];
            retval[0][0]=error(0);
        }

        // *****************************************************************
        // 14. Gets e-mail address.
        // Accepts no parameters.
        // Returns EMail, Sender and SMTP address.
        // *****************************************************************
        else
        if (service.OpEqS(null,Rexx.toRexx("getemailinfo"))) {
            // Three rows: recipient, sender address and SMTP server.
            retval=new Rexx[3][1];
            retval[0][0]=this.email;
            retval[1][0]=this.sendaddress;
            retval[2][0]=this.smtp;
        }

        // *****************************************************************
        // 15. Creates an empty database
        // Accepts 1 parameter.
        // Returns only the status code.
        // *****************************************************************
        else
        if (service.OpEqS(null,CMD_CREATEDB)) {
            // createDb returns 0, 2, 3 or 4, mapped to a reply here.
            retval=new Rexx[1][1];
            retval[0][0]=error(createDb(inpar[0][0]));
        }

        // *****************************************************************
        // 16. Deletes a database
        // Accepts 1 parameter.
        // Returns only the status code.
        // *****************************************************************
        else
        if (service.OpEqS(null,CMD_DELETEDB)) {
            // deleteDb returns 0, 1 or 5, mapped to a reply here.
            retval=new Rexx[1][1];
            retval[0][0]=error(deleteDb(inpar[0][0]));
        }
        // *****************************************************************
        // 17. Sets a new Log File
        // Accepts 1 parameter.
        // A null value means "don't use LogFile".
        // Returns only the status code.
        // *****************************************************************
        else
        if (service.OpEqS(null,Rexx.toRexx("setlogfile"))) {
            // Closes the current log first; an empty new value leaves logging off, otherwise the
            // file is opened and positioned at its end.
            if (log.OpNotEq(null,EMPTY)) logger.stream(log,new Rexx('c'),Rexx.toRexx("close"));
            log=inpar[0][0];
            if (log.OpNotEq(null,EMPTY)){
                logger.stream(log,new Rexx('c'),Rexx.toRexx("open"));
                logger.stream(new Rexx('c'),Rexx.toRexx("seek <0"));
                }
            retval=new Rexx[1][1];
            retval[0][0]=error(0);
        }

        // *****************************************************************
        // 100. Silly command name received...
        // *****************************************************************
        else {
            // Any unknown command gets the generic error reply.
            retval=new Rexx[1][1];
            retval[0][0]=error((-1));
            }
        return retval;
    }


    /**
     * Codes 0 to 5 come from setServerProps, createDb, deleteDb and Serve's own checks; -1 and any
     * other value give the generic WEIRD ERROR: reply.
     */
    public Rexx error(int num) {
        if (num==0) return READY_REPLY;
        else if (num==1) return Rexx.toRexx("NOSUCHDB:");
        else if (num==2) return Rexx.toRexx("DBISINUSE:");
        else if (num==3) return Rexx.toRexx("PORTISINUSE:");
        else if (num==4) return Rexx.toRexx("NOSLOTSLEFT:");
        else if (num==5) return Rexx.toRexx("DBPROBLEMS:");
        else return Rexx.toRexx("WEIRD ERROR:");
    }

//...........................Serve helper functions.....................................

    public Rexx[][] getServerProps(int index) {
        // Eleven rows to match the layout setDAProps reads; row 0 stays null for the caller to
        // fill with the current name.
        Rexx[][] rv=new Rexx[11][1];
        // Empty values are sent as '|'
            if (serverProps[index].log==null) serverProps[index].log=new Rexx('|');
            if (serverProps[index].log.OpEq(null,EMPTY)) serverProps[index].log=new Rexx('|');
            if (serverProps[index].dbdesc==null) serverProps[index].dbdesc=new Rexx('|');
            if (serverProps[index].dbdesc.OpEq(null,EMPTY)) serverProps[index].dbdesc=new Rexx('|');
            if (serverProps[index].dbAdminPassword==null) serverProps[index].dbAdminPassword=new Rexx('|');
            if (serverProps[index].dbAdminPassword.OpEq(null,EMPTY)) serverProps[index].dbAdminPassword=new Rexx('|');
            if (serverProps[index].dbReadPassword==null) serverProps[index].dbReadPassword=new Rexx('|');
            if (serverProps[index].dbReadPassword.OpEq(null,EMPTY)) serverProps[index].dbReadPassword=new Rexx('|');
            if (serverProps[index].dbWritePassword==null) serverProps[index].dbWritePassword=new Rexx('|');
            if (serverProps[index].dbWritePassword.OpEq(null,EMPTY)) serverProps[index].dbWritePassword=new Rexx('|');
        rv[1][0]=serverProps[index].dbdesc;
        rv[2][0]=new Rexx(serverProps[index].port);
        rv[3][0]=serverProps[index].log;
        // The safe flag and, below, the active flag come back as 1 or 0.
        rv[4][0]=new Rexx(serverProps[index].safe);
        rv[5][0]=serverProps[index].dbAdminPassword;
        rv[6][0]=serverProps[index].dbReadPassword;
        rv[7][0]=serverProps[index].dbWritePassword;
        rv[8][0]=serverProps[index].dbname;
        rv[9][0]=new Rexx(serverProps[index].active);
        rv[10][0]=serverProps[index].form;
        return rv;
    }


    /**
     * Copies an eleven-row request into the slot's settings, creating them if needed; row 0 is
     * never read here.
     */
    private void setDAProps(Rexx[][] inpar,int index) {
        if (serverProps[index] == null) serverProps[index]=new ServerSettings();
        serverProps[index].dbdesc=inpar[1][0];
        // toint throws if the port row is not numeric.
        serverProps[index].port=inpar[2][0].toint();
        serverProps[index].log=inpar[3][0];
        serverProps[index].safe=inpar[4][0].toboolean();
        serverProps[index].dbAdminPassword=inpar[5][0];
        serverProps[index].dbReadPassword=inpar[6][0];
        serverProps[index].dbWritePassword=inpar[7][0];
        serverProps[index].dbname=inpar[8][0];
        // | means empty in every string field of the request.
        if (serverProps[index].dbname.OpEq(null,PIPE_CHAR)) serverProps[index].dbname=Rexx.toRexx("");
        if (serverProps[index].log.OpEq(null,PIPE_CHAR)) serverProps[index].log=Rexx.toRexx("");
        if (serverProps[index].dbdesc.OpEq(null,PIPE_CHAR)) serverProps[index].dbdesc=Rexx.toRexx("");
        if (serverProps[index].dbAdminPassword.OpEq(null,PIPE_CHAR)) serverProps[index].dbAdminPassword=Rexx.toRexx("");
        if (serverProps[index].dbReadPassword.OpEq(null,PIPE_CHAR)) serverProps[index].dbReadPassword=Rexx.toRexx("");
        if (serverProps[index].dbWritePassword.OpEq(null,PIPE_CHAR)) serverProps[index].dbWritePassword=Rexx.toRexx("");
        // active and serverAvailable are set as opposites from row 9: 1 gives active true and
        // available false.
        serverProps[index].active=inpar[9][0].toboolean();
        serverAvailable[index]=inpar[9][0].OpNot(null);
        serverProps[index].form=inpar[10][0];
    }

    /**
     * Applies new settings to a slot and starts, stops, renames or clears its server to match;
     * returns 3 when the requested port belongs to another running slot, else 0.
     */
    public int setServerProps(int index,Rexx[][] extprop) {

        Rexx oldPort=null;
        int ret=0;
        // oldPort is the port the slot uses now, or the requested one for a slot with no settings
        // yet; it is used to reach a running server before its port changes.
        if (serverProps==null) oldPort=extprop[2][0];
        else if (serverProps[index]==null) {
            oldPort=extprop[2][0];

            }
        else {
            oldPort=new Rexx(serverProps[index].port);

            }
        // Index of the last slot already using the requested port, or -1.
        ret=checkport(extprop[2][0].toint());

        // The port belongs to another server that is running
        if((((ret==-1)?0:1)&((ret==index)?0:1))!=0) {
            if(!serverAvailable[ret]) {
                return 3;
                }

            }

        //......................SERVER NON CE, VA AGGIUNTO.........................
        if(servers[index] == null) {
            // No server object yet: store the settings and build a server; an inactive request at
            // once sets its shutdown flag and connects to its port.
            setDAProps(extprop,index);
            servers[index]=new RXDBServer(serverProps[index].port,serverProps[index].log,true,false,serverProps[index].safe,serverProps[index].dbname,serverProps[index].dbdesc,serverProps[index].dbAdminPassword,serverProps[index].dbReadPassword,serverProps[index].dbWritePassword,serverProps[index].form,false);
            if(serverProps[index].active==false) {
                try  {
                    serverAvailable[index]=true;
                    servers[index].setShutdown(true);
                    rxc.connect(Rexx.toRexx(java.net.InetAddress.getByName(localHost).getHostAddress()),serverProps[index].port,Rexx.toRexx(""));
                    }
                catch (java.net.UnknownHostException e) {
                    }
                }
            else {
                // Active request: the new server counts as running.
                serverAvailable[index]=false;
                }
            return 0;
            }
        //.......................SERVER CE, CONTINUA UPDATE...........................
        else {
            // Rename of a running server: row 8 (new name) differs from row 0 (old name), so it is
            // stopped and its thread awaited before anything else changes.
            if(!serverAvailable[index]&(extprop[8][0].OpNotEq(null,extprop[0][0]))) {
                try  {
                    servers[index].setShutdown(true);
                    rxc.connect(Rexx.toRexx(java.net.InetAddress.getByName(localHost).getHostAddress()),oldPort.toint(),Rexx.toRexx(""));
                    }
                catch (java.net.UnknownHostException e) {
                    }
                serverAvailable[index]=true;
                try {
                    while(servers[index].isAlive()) {
                        Thread.sleep(500);
                        }
                    }
                catch (InterruptedException e){
                    ;
                    }
                //.......................VOGLIONO CANCELLARLO.............................
                }
            // | as the new name clears the slot: settings and server object go, and
            // findFirstAvailableServer will offer it again.
            if(extprop[8][0].OpEq(null,PIPE_CHAR)) {
                setDAProps(extprop,index);
                serverAvailable[index]=true;
                serverProps[index]=null;
                servers[index]=null;
                return 0;
                }
            //.....................VOGLIONO SOLO CAMBIARE PARAMETRI.....................
            setDAProps(extprop,index);
            // Port, log, safe flag, description, name and passwords are pushed into the existing
            // server; form is kept in the settings only.
            servers[index].setPort(serverProps[index].port);
            try {
                // a running server moves to its new port on its next call
                if(!serverAvailable[index]&servers[index].isAlive()&oldPort.toint()!=serverProps[index].port) rxc.connect(Rexx.toRexx(java.net.InetAddress.getByName(localHost).getHostAddress()),oldPort.toint(),Rexx.toRexx(""));
                }
            catch (java.net.UnknownHostException e) {
                }
            servers[index].setLog(serverProps[index].log);
            servers[index].setSafe(serverProps[index].safe);
            servers[index].setDbDesc(serverProps[index].dbdesc);
            servers[index].setDbName(serverProps[index].dbname);
            servers[index].setDbWritePassword(serverProps[index].dbWritePassword);
            servers[index].setDbReadPassword(serverProps[index].dbReadPassword);
            servers[index].setDbAdminPassword(serverProps[index].dbAdminPassword);

            //...................VOGLIONO SOLO FAR ANDARE, GIA` INATTIVO...................
            if((((serverAvailable[index]&true)?0:1)&((servers[index].isAlive())?0:1))!=0) {
                servers[index]=new RXDBServer(serverProps[index].port,serverProps[index].log,true,false,serverProps[index].safe,serverProps[index].dbname,serverProps[index].dbdesc,serverProps[index].dbAdminPassword,serverProps[index].dbReadPassword,serverProps[index].dbWritePassword,serverProps[index].form,false);
                serverProps[index].active=true;
                return 0;
                }
            //.........................VOGLIONO SOLO STOPPARLO................................
            if(((serverAvailable[index]?1:0)==1)&servers[index].isAlive()) {
                try {
                    servers[index].setShutdown(true);
                    rxc.connect(Rexx.toRexx(java.net.InetAddress.getByName(localHost).getHostAddress()),oldPort.toint(),Rexx.toRexx(""));
                    serverProps[index].active=false;
                    }
                catch (java.net.UnknownHostException e) {
                    }
                serverAvailable[index]=true;
                try {
                    while(servers[index].isAlive()) {
                        Thread.sleep(500);
                        }
                    }
                catch (InterruptedException e) {
                    ;
                    }
                }
            // Reached for a settings change on a running server or an inactive request for an
            // already stopped one.
            return 0;
            }

    }

    /**
     * Scans all slots; a later match overwrites an earlier one, so slots 1 and 4 both on 6789 give
     * 4.
     */
    private int checkport(int portnum){
        int y=0;
        int ret=-1;
        for(y=1;y<=(maxconn);y++) {
            if (serverProps[y-1] != null)
            if (serverProps[y-1].port==portnum)
            ret=y-1;
            }
    return ret;
    }

    /**
     * Stops a running server and waits for its thread, then always builds a new server from the
     * stored settings and marks the slot running; returns 0.
     */
    private int restartDb(int index){
        if((!serverAvailable[index])&&servers[index].isAlive()) {
            try {
                servers[index].setShutdown(true);
                rxc.connect(Rexx.toRexx(java.net.InetAddress.getByName(localHost).getHostAddress()),serverProps[index].port,Rexx.toRexx(""));
                }
            catch (java.net.UnknownHostException e) {
                }
            serverAvailable[index]=true;
            try {
                while(servers[index].isAlive()){
                    Thread.sleep(500);
                    }
                }
            catch (InterruptedException e){
                ;
                }
            }
        // Reverts | placeholders that getServerProps may have written into the stored settings.
        if (serverProps[index].log.OpEq(null,PIPE_CHAR)) serverProps[index].log=Rexx.toRexx("");
        if (serverProps[index].dbdesc.OpEq(null,PIPE_CHAR)) serverProps[index].dbdesc=Rexx.toRexx("");
        if (serverProps[index].dbAdminPassword.OpEq(null,PIPE_CHAR)) serverProps[index].dbAdminPassword=Rexx.toRexx("");
        if (serverProps[index].dbReadPassword.OpEq(null,PIPE_CHAR)) serverProps[index].dbReadPassword=Rexx.toRexx("");
        if (serverProps[index].dbWritePassword.OpEq(null,PIPE_CHAR)) serverProps[index].dbWritePassword=Rexx.toRexx("");
        // Inizializza Ingresso Servizi TCP/IP
        servers[index]=new RXDBServer(serverProps[index].port,serverProps[index].log,true,false,serverProps[index].safe,serverProps[index].dbname,serverProps[index].dbdesc,serverProps[index].dbAdminPassword,serverProps[index].dbReadPassword,serverProps[index].dbWritePassword,serverProps[index].form,false);
        serverAvailable[index]=false;
        return 0;
    }

    /**
     * Row 0 holds maxconn and row k+1 holds slot k's db name or * * * * * for a free slot; with
     * maxconn 2 and only slot 1 used the rows are 2, * * * * *, name.
     */
    private Rexx[][] getDbList() {
        int contatore=0;
        Rexx[][] rv=new Rexx[maxconn+1][1];
        rv[0][0]=new Rexx(maxconn);
        for(contatore=0;contatore<=maxconn-1;contatore++) {
            if(serverProps[contatore]!=null)
                rv[contatore+1][0]=serverProps[contatore].dbname;
            else
                rv[contatore+1][0]=Rexx.toRexx("* * * * *");
            }
        return rv;
    }



	/**
	 * Reads the statistics through the slot's server object, so servers[index] must be set.
	 */
	private Rexx[][] getDbStats(int index) {
		Rexx[][] critical=new Rexx[6][1];
		Rexx[] clean=servers[index].dbase.getdbstats();
		for(int x=0;x<=3;x++) critical[x][0]=clean[x];
		critical[4][0]=new Rexx(servers[index].getPending());
		critical[5][0]=new Rexx(servers[index].getMaxClients());
		return critical;
		}


    /**
     * Creates a directory named dbname and a database dbname/dbname inside it, then registers it
     * in the first free slot as an active server on a new port.
     */
    private int createDb(Rexx dbname) {
        Rexx[][] newProps=new Rexx[11][1];
        RXFile raf=new RXFile();
        RXDbase ras=new RXDbase();
        int x=0;
        Rexx[][] dbheader=new Rexx[2][3];
        // The path uses the platform separator, so "sales" on a "/" system gives "sales/sales"; a
        // slot already holding that path returns 2 before anything is created.
        if(findServerByName((dbname.OpCc(null,Rexx.toRexx(java.lang.System.getProperty("file.separator")))).OpCc(null,dbname))!=-1) return 2;
        raf.mkdir(dbname);
        dbheader[0][0]=new Rexx((byte)1);
        dbheader[1][0]=new Rexx((byte)10);
        dbheader[1][1]=Rexx.toRexx("Change me");
        dbheader[1][2]=Rexx.toRexx("B+TREE00");
        ras.connect((dbname.OpCc(null,Rexx.toRexx(java.lang.System.getProperty("file.separator")))).OpCc(null,dbname),dbheader);
        ras.disconnect();
        x=this.findFirstAvailableServer();
        // With no free slot the new files stay and 4 is returned.
        if(x!=-1) {
            newProps[0][0]=Rexx.toRexx("");
            newProps[1][0]=Rexx.toRexx("ChangeMe");
            // One above the highest port in use, so the new server gets a port no slot has.
            newProps[2][0]=new Rexx(getAvalPort());
            newProps[3][0]=Rexx.toRexx("");
            newProps[4][0]=new Rexx((byte)0);
            newProps[5][0]=Rexx.toRexx("");
            newProps[6][0]=Rexx.toRexx("");
            newProps[7][0]=Rexx.toRexx("");
            newProps[8][0]=(dbname.OpCc(null,Rexx.toRexx(java.lang.System.getProperty("file.separator")))).OpCc(null,dbname);
            newProps[9][0]=new Rexx((byte)1);
            newProps[10][0]=Rexx.toRexx("");
            // The slot is new, so setServerProps builds and starts its server; its result becomes
            // createDb's.
            return this.setServerProps(x,newProps);
        }
        else {
            return 4;
        }
    }


    /**
     * Returns one more than the highest port in use, starting from 6789: slots on 6700 and 6795
     * give 6796, no slots or only lower ports give 6789.
     */
    private int getAvalPort() {
        int y=0;
        int freePort=6789;
        for(y=1;y<=maxconn;y++) {
            if (serverProps[y-1] != null) {
                if (serverProps[y-1].port>=freePort)
                freePort=serverProps[y-1].port+1;
                }
            }
    return freePort;
    }


    /**
     * Stops and waits for the slot's server if alive, clears the slot, then deletes the database;
     * returns 1 for an unknown name, 5 when deletion does not report READY:, else 0.
     */
    private int deleteDb(Rexx db_name) {
    int ret=0;
    Rexx index=null;
    RXDbase db=new RXDbase();
    // Kept as Rexx so it can be compared with MINUS_ONE.
    index=new Rexx(findServerByName(db_name));
    if (index.OpEq(null,MINUS_ONE)) return 1;
    if (servers[index.toint()]!=null&&servers[index.toint()].isAlive()) {
        try {
            servers[index.toint()].setShutdown(true);
            rxc.connect(Rexx.toRexx(java.net.InetAddress.getByName(localHost).getHostAddress()),serverProps[index.toint()].port,Rexx.toRexx(""));
            }
        catch (java.net.UnknownHostException e) {
        }
        try {
            // its files go below, and its slot may be reused at once
            while(servers[index.toint()].isAlive()) Thread.sleep(500);
            }
        catch (InterruptedException e) {
            }
        }
    // The slot is freed before the files are removed, even if the deletion then fails.
    serverAvailable[index.toint()]=true;
    serverProps[index.toint()]=null;
    servers[index.toint()]=null;
    ret=db.deletedb(db_name).left(new Rexx((byte)6)).OpEq(null,READY_REPLY) ? 0 : 5;
    return ret;
    }

    /**
     * Synchronized so updates from concurrent handlers and the listener thread do not interleave.
     */
    synchronized
    public void increasePending() {
        pending=pending+1;
    }

    synchronized
    public void decreasePending() {
        pending=pending-1;
    }

    public void setPending(int pending) {
        this.pending=pending;
    }

    public int getPending() {
        return pending;
    }

//...........................Properties manager functions.....................................

    private void saveDbList(Rexx DbList,ServerSettings[] config) {
        // Rewrites the db list from scratch: each slot k gets ten KEY.k+1=value lines, and a free
        // slot gets placeholder lines with port 6789, N flags and empty values.
        int k=0;
        RXFile fbase=new RXFile();
        // A null path falls back to the default list file name.
        if(DbList==null) DbList=Rexx.toRexx("dblist.ini");
        // Deleting first means the open below starts an empty file rather than appending.
        fbase.delete(DbList);
        fbase.stream(DbList,new Rexx('c'),Rexx.toRexx("open"));
        for(k=0;k<config.length;k++) {
            if(config[k] != null) {
                fbase.lineout(Rexx.toRexx("TCPIP_PORT."+(k+1)+"="+config[k].port)); // Port of ip service
                fbase.lineout(Rexx.toRexx(("LOG_FILE."+(k+1)+"=")).OpCc(null,config[k].log)); // Name of log file
                if((config[k].safe?1:0)==1) fbase.lineout(Rexx.toRexx("SAFE_MODE."+(k+1)+"=YES")); // Safe Mode
                else fbase.lineout(Rexx.toRexx("SAFE_MODE."+(k+1)+"=NO"));
                // Backslashes in the db path (and form below) are doubled, so C:\db\x is written
                // as C:\\db\\x.
                fbase.lineout(Rexx.toRexx(("DB_FILE."+(k+1)+"=")).OpCc(null,new Rexx(config[k].dbname).changestr(new Rexx('\\'),Rexx.toRexx("\\\\")))); // dbname = file
                fbase.lineout(Rexx.toRexx(("COMMENT."+(k+1)+"=")).OpCc(null,config[k].dbdesc)); // dbdesc
                fbase.lineout(Rexx.toRexx(("ADMINPASSWORD."+(k+1)+"=")).OpCc(null,config[k].dbAdminPassword)); // dbAdminPassword
                fbase.lineout(Rexx.toRexx(("READPASSWORD."+(k+1)+"=")).OpCc(null,config[k].dbReadPassword)); // dbReadPassword
                fbase.lineout(Rexx.toRexx(("WRITEPASSWORD."+(k+1)+"=")).OpCc(null,config[k].dbWritePassword)); // dbWritePassword
                if((config[k].active?1:0)==1) fbase.lineout(Rexx.toRexx("ACTIVE."+(k+1)+"=YES"));
                else fbase.lineout(Rexx.toRexx("ACTIVE."+(k+1)+"=NO"));
                fbase.lineout(Rexx.toRexx(("FORM."+(k+1)+"=")).OpCc(null,new Rexx(config[k].form).changestr(new Rexx('\\'),Rexx.toRexx("\\\\")))); // form
                }
            else {
                    fbase.lineout(Rexx.toRexx("TCPIP_PORT."+(k+1)+"="+(6789))); // Port of ip service
                    fbase.lineout(Rexx.toRexx("LOG_FILE."+(k+1)+"=")); // Name of log file
                    fbase.lineout(Rexx.toRexx("SAFE_MODE."+(k+1)+"=N")); // Safe Mode
                    fbase.lineout(Rexx.toRexx("DB_FILE."+(k+1)+"=")); // dbname = file
                    fbase.lineout(Rexx.toRexx("COMMENT."+(k+1)+"=")); // dbdesc
                    fbase.lineout(Rexx.toRexx("ADMINPASSWORD."+(k+1)+"=")); // dbAdminPassword
                    fbase.lineout(Rexx.toRexx("READPASSWORD."+(k+1)+"=")); // dbReadPassword
                    fbase.lineout(Rexx.toRexx("WRITEPASSWORD."+(k+1)+"=")); // dbWritePassword
                    fbase.lineout(Rexx.toRexx("ACTIVE."+(k+1)+"=N"));
                    fbase.lineout(Rexx.toRexx("FORM."+(k+1)+"=")); // form
                }
            }
    fbase.stream(new Rexx('c'),Rexx.toRexx("close"));
    }

    /**
     * Returns a maxconn-long array: all null if the file can't be read, otherwise entry k comes
     * from settings number k+1 and is nulled when its db name is empty, so placeholder slots come
     * back as free.
     */
    private ServerSettings[] loadDbList(Rexx DbList) {
        int k=0;
        ServerSettings[] loadCfg=new ServerSettings[maxconn];
        DbListSettings fbase=new DbListSettings();
        if(DbList==null) DbList=Rexx.toRexx("dblist.ini");
        try {
            fbase.init(Rexx.toString(DbList));
            }
        catch(java.io.IOException e) {
            return loadCfg;
            }
        for(k=0;k<loadCfg.length;k++) {
            loadCfg[k]=fbase.getDbSettings(k+1);
            if(loadCfg[k] != null) {
                if(loadCfg[k].dbname.OpEq(null,EMPTY)) loadCfg[k]=null;
                }

            }
        return loadCfg;
    }

    /**
     * Writes the nine KEY=value lines that loadProps reads back; node 4 equal to 1 becomes
     * QUIET_MODE=YES, anything else NO.
     */
    private void saveProps(Rexx conffile,Rexx config) {
        RXFile fbase=new RXFile();
        if(conffile==null) conffile=Rexx.toRexx("dblist.ini");
        // Deleting first means the open below starts an empty file rather than appending.
        fbase.delete(conffile);
        fbase.stream(conffile,new Rexx('c'),Rexx.toRexx("open"));
        fbase.lineout(Rexx.toRexx("NETADMIN_NAME=").OpCc(null,config.getnode(new Rexx((byte)0)).leaf));
        fbase.lineout(Rexx.toRexx("DBLIST_FILE=").OpCc(null,config.getnode(new Rexx((byte)1)).leaf));
        fbase.lineout(Rexx.toRexx("LOG_FILE=").OpCc(null,config.getnode(new Rexx((byte)2)).leaf));
        fbase.lineout(Rexx.toRexx("TCPIP_PORT=").OpCc(null,config.getnode(new Rexx((byte)3)).leaf)); // Port of ip service
        if(config.getnode(new Rexx((byte)4)).leaf.OpEq(null,ONE)) fbase.lineout(Rexx.toRexx("QUIET_MODE=YES"));
        else fbase.lineout(Rexx.toRexx("QUIET_MODE=NO"));
        fbase.lineout(Rexx.toRexx("ADMINPASSWORD=").OpCc(null,config.getnode(new Rexx((byte)5)).leaf));
        fbase.lineout(EMAIL_KEY.OpCc(null,config.getnode(new Rexx((byte)6)).leaf));
        fbase.lineout(Rexx.toRexx("SENDERADDRESS=").OpCc(null,config.getnode(new Rexx((byte)7)).leaf));
        fbase.lineout(SMTP_KEY.OpCc(null,config.getnode(new Rexx((byte)8)).leaf));
        fbase.stream(new Rexx('c'),Rexx.toRexx("close"));
    }

    /**
     * Static so main can call it before any instance exists; on a read failure it returns the
     * empty Rexx without filling any node.
     */
    private static Rexx loadProps(Rexx DbList) {
        Rexx loadCfg=Rexx.toRexx("");
        NetAdminProps recprop=new NetAdminProps();
        try {
            recprop.init(Rexx.toString(DbList));
            }
        catch(java.io.IOException e) {
            return loadCfg;
            }
        loadCfg.getnode(new Rexx((byte)0)).leaf=recprop.getName();
        loadCfg.getnode(new Rexx((byte)1)).leaf=recprop.getDbListFile();
        loadCfg.getnode(new Rexx((byte)2)).leaf=recprop.getLogFile();
        loadCfg.getnode(new Rexx((byte)3)).leaf=recprop.getTcpPort();
        loadCfg.getnode(new Rexx((byte)4)).leaf=recprop.getQuiet();
        loadCfg.getnode(new Rexx((byte)5)).leaf=recprop.getAdminPassword();
        loadCfg.getnode(new Rexx((byte)6)).leaf=recprop.getEmail();
        loadCfg.getnode(new Rexx((byte)7)).leaf=recprop.getSendAddress();
        loadCfg.getnode(new Rexx((byte)8)).leaf=recprop.getSmtp();
        // An empty port becomes 6700, the same as DEFAULT_PORT.
        if(loadCfg.getnode(new Rexx((byte)3)).leaf.OpEq(null,EMPTY)) loadCfg.getnode(new Rexx((byte)3)).leaf=new Rexx((short)6700);
        return loadCfg;
    }


//............................E-MAIL functions.............................
// Sends an activity report about the metaserver and its databases
// to the configured e-mail address via the SMTP server
    private void writeHome(Rexx intention) {
        // Builds a report from the event and the slot table and mails it; nothing is sent without
        // an email containing @ or for an unknown event.
        Rexx ret=null;
        int z=0;
        int x=0;
        if (email.OpEq(null,EMPTY)|(email.lastpos(new Rexx('@')).OpEq(null,ZERO))) return;
        else {
            if (intention.OpEq(null,STOP_EVENT)) {
                ret=Rexx.toRexx("Stopping metaserver ").OpCc(null,name).OpCc(null,LINE_END);
            }
            else
            if (intention.OpEq(null,START_EVENT)) {
                ret=Rexx.toRexx("Starting metaserver ").OpCc(null,name).OpCc(null,LINE_END);
            }
            else
            if (intention.OpEq(null,Rexx.toRexx("dailyreport"))) {
                ret=Rexx.toRexx("Daily Report for metaserver ").OpCc(null,name).OpCc(null,LINE_END);
            }
            else return;
            // Adds one line per used slot, e.g. "Server #2 is name, active on port 6790." or "...
            // loaded but not running."
            ret=ret.OpCc(null,Rexx.toRexx("Current configuration:\n"));
            z=maxconn;
            for(x=1;x<=z;x++) {
                if (serverProps[x-1]!=null){
                ret=((ret.OpCc(null,SERVER_LABEL)).OpCc(null,new Rexx(x))).OpCc(null,IS_TEXT);
                ret=(ret.OpCc(null,serverProps[x-1].dbname)).OpCc(null,SEPARATOR);
                if((serverProps[x-1].active?1:0)==1) ret=ret.OpCc(null,Rexx.toRexx("active on port ")).OpCc(null,new Rexx(serverProps[x-1].port)).OpCc(null,LINE_END);
                else ret=ret.OpCc(null,Rexx.toRexx("loaded but not running.\n"));
                }
            }
        try {
            // Mail goes through SMTPSession with the stored sender, recipient and server; an
            // IOException is printed, not rethrown.
            SMTPSession se=new SMTPSession();
            se.setSender(Rexx.toString(sendaddress));
            se.setRecipient(Rexx.toString(email));
            se.setMailServer(Rexx.toString(smtp));
            se.setMail(Rexx.toString(ret));
            se.sendMail();
            }
        catch(java.io.IOException e){
            RexxIO.Say(e);
            }
        }
    }

    /**
     * Returns the first slot whose db name equals dbName, or -1; OpEq ignores leading and trailing
     * blanks, and a NullPointerException during the scan also gives -1.
     */
    public int findServerByName(Rexx dbName){
    int k=0;
    try{
	for(k=0;k<=maxconn-1;k++){
		if(serverProps[k]!=null&&serverProps[k].dbname.OpEq(null,dbName))return k;
		}
	}
	catch(java.lang.NullPointerException e){return -1;}
    return -1;
    }
    /**
     * First slot with no settings, or -1 when all maxconn slots are in use.
     */
    public int findFirstAvailableServer(){
    int cont=0;
    for(cont=0;cont<=maxconn-1;cont++) {
        if (serverProps[cont] == null) return cont;
        }
    return -1;
    }
    public boolean isOnHold() {
        return onHold;
    }
    /**
     * Read by run() between accepts; true pauses the accepting of new connections.
     */
    public void setOnHold(boolean onHold) {
        this.onHold = onHold;
    }
    public boolean isShutdown() {
        return shutdown;
    }
    /**
     * Setting the flag alone does not unblock an accept; the quit command also opens a connection
     * for that.
     */
    public void setShutdown(boolean shutdown) {
        this.shutdown = shutdown;
    }
    public boolean isQuiet() {
        return quiet;
    }
    public void setQuiet(boolean quiet) {
        this.quiet = quiet;
    }
    public Rexx getDbAdminPassword() {
        return dbAdminPassword;
    }
    public void setDbAdminPassword(Rexx dbAdminPassword) {
        this.dbAdminPassword = dbAdminPassword;
    }
}
