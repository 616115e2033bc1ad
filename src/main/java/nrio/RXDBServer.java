/*
 * Runs a small networked database server on its own thread: it parses command-line or options-file
 * settings, connects one RXDbase, then accepts sockets and gives each one to a Majordomo, passing
 * this object so that Majordomo can call Serve. Serve parses each request's command word and
 * forwards it to the shared dbase. The packs counter acts as a change stamp: field edits and pack
 * advance it, and modifying requests must echo it back. The pending count is shared with the
 * client handlers, and the shutdown and onHold flags are read by the accept loop.
 */
package nrio;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Paths;
import java.util.Date;

import netrexx.lang.Rexx;
import netrexx.lang.RexxIO;
import netrexx.lang.RexxParse;

/**
 * Standalone server of a tiny networked database: accepts client connections,
 * hands each one to a Majordomo and serves the database requests.
 */
public class RXDBServer extends Thread implements DBServe {
	/**
	 * The source file name this class was generated from.
	 */
	private final static String SOURCE_NAME = "RXDBServer.nrx";
	/**
	 * A shutdown (stop listening for connections).
	 */
	private volatile boolean shutdown= false;
	/**
	 * Port on which the server listens for connections when none is given.
	 */
	protected final static int DEFAULT_PORT= 6789;
	/**
	 * highest number of clients pending at the same time.
	 */
	private int maxClients;
	/**
	 * put the server on hold (queue the requests).
	 */
	private volatile boolean onHold= false;
	/**
	 * edition text shown at startup.
	 */
	private Rexx reginfo= Rexx.toRexx("");
	/**
	 * number of client threads still pending.
	 */
	private int pending;
	/**
	 * name of the log file for the session interactions.
	 */
	public Rexx log;
	/**
	 * If server is 'quiet', no output except for errors.
	 */
	private boolean quiet;
	/**
	 * Verbose log, means the time stamps are noted.
	 */
	private boolean verbose;
	/**
	 * If server is in 'safe' mode, password must be used.
	 */
	private boolean safe;
	/**
	 * this server's socket.
	 */
	public ServerSocket listen_socket;
	/**
	 * port the server listens on.
	 */
	private int port;
	/**
	 * the filename for this database.
	 */
	private Rexx dbName;
	/**
	 * a text description of the database.
	 */
	private Rexx dbDesc;
	/**
	 * clear passwords for admin/read/write.
	 */
	private Rexx dbAdminPassword;
	/**
	 * clear passwords for admin/read/write.
	 */
	private Rexx dbReadPassword;
	/**
	 * clear passwords for admin/read/write.
	 */
	private Rexx dbWritePassword;
	/**
	 * stores info about the db we are accessing.
	 */
	public Rexx[][] dbinfo;
	/**
	 * get an instance of the database handler.
	 */
	public RXDbase dbase= new RXDbase();
	/**
	 * counter that clients must send back as crc with modifying requests.
	 */
	public Rexx packs= new Rexx(1);
	/**
	 * if run by another Class, jvmExit will be false: can't shut down the jvm...
	 */
	private boolean jvmExit= true;
	/**
	 * the log file.
	 */
	public RXFile logger= new RXFile();
	/**
	 * name of the form file sent to clients, and its contents.
	 */
	private Rexx form= Rexx.toRexx("");
	/**
	 * Whole text of the form file, loaded by setForm and sent back with the form name on a getform
	 * request; empty when no form is set or the file can't be opened.
	 */
	private Rexx formdata= Rexx.toRexx("");
	
	private static final Rexx ZERO = new Rexx(0);
	private static final Rexx ONE = new Rexx(1);
	private static final Rexx TWO = new Rexx(2);
	private static final Rexx THREE = new Rexx(3);
	
	/**
	 * Edition code from whichversion, set in the constructor; run reads it to size the handler
	 * array.
	 */
	private Rexx ver;
	
	/**
	 * Version text joined into reginfo for the startup banner.
	 */
	private Rexx version= Rexx.toRexx("2.00");
	
	/**
	 * Checks the registration info and returns the edition (0 to 3),
	 * or 4 if the registration key doesn't match.
	 **/
	public Rexx whichversion() {
		// Built one character at a time from the lowercased name, then compared with the stored
		// test value.
		Rexx ver= Rexx.toRexx( "" );
		Rexx wintel= null;
		Rexx test= null;
		Rexx name= null;
		int m= 0;
		int n= 0;
		
		// The edition must be 0 to 3; any other first value ends the JVM at once.
		reg r= new reg();
		if( r.first().OpEq(null, ZERO) )
			m= 0;
		else if( r.first().OpEq(null, ONE) )
			m= 1;
		else if( r.first().OpEq(null, TWO) )
			m= 2;
		else if( r.first().OpEq(null, THREE) )
			m= 3;
		else
			System.exit(0);
		// wintel supplies one key character per name character and is reused cyclically; test is
		// the expected result and name is the input to encode.
		wintel= r.third();
		test= r.fourth();
		name= r.fifth();
		name= name.lower();
		n= 1;
		
		// shift each character by the key, wrapping around past 'z'
		for(int z = 1, vend = name.length().toint(); z <= vend; z++){
			// Character code of the name letter plus the numeric value of the key character; the
			// key characters must be digits for the Rexx addition to work. For example, 'a' (97)
			// with key digit 3 gives 100, 'd'.
			Rexx code= name.substr(new Rexx(z),new Rexx((byte) 1)).c2d()
				.OpAdd(null,wintel.substr(new Rexx(n),new Rexx((byte) 1)));
			// Codes past 'z' wrap back to the start of the alphabet: 'y' (121) plus 5 gives 126,
			// then 126 - 122 + 97 - 1 = 100, which is 'd'.
			if( code.OpGt(null,new Rexx('z').c2d()) )
				code= code.OpSub(null,new Rexx('z').c2d()).OpAdd(null,new Rexx('a').c2d()).OpSub(null,ONE);
			ver= ver.OpCc(null,code.d2c());
			n= n + 1;
			// Once n passes the key length it returns to 1, so a key of length 3 is used as
			// positions 1,2,3,1,2,3 and so on.
			if( new Rexx(n).OpGt(null,wintel.length()) )
					n= 1;
		}

		// A mismatch gives 4, which the constructor treats like any value above 2 and exits on.
		if( ver.lower().OpNotEq(null,test) )
			return new Rexx( (byte) 4 );

		return new Rexx( m );
	}
	private final static Rexx EMPTY = Rexx.toRexx("");
	private final static Rexx CHAR_Y = new Rexx('Y');
	private final static Rexx OPT_ADMIN = Rexx.toRexx("-aa:");
	private final static Rexx OPT_COMMENT = Rexx.toRexx("-c:");
	private final static Rexx DAT_EXT = Rexx.toRexx(".dat");
	private final static Rexx DAT_EXT_UPPER = Rexx.toRexx(".DAT");
	private final static Rexx OPT_DB = Rexx.toRexx("-d:");
	private final static Rexx OPT_FILE = Rexx.toRexx("-f:");
	private final static Rexx OPT_FORM = Rexx.toRexx("-form:");
	private final static Rexx OPT_LOG = Rexx.toRexx("-l:");
	private final static Rexx OPT_PORT = Rexx.toRexx("-p:");
	private final static Rexx OPT_QUIET = Rexx.toRexx("-q");
	private final static Rexx OPT_READ = Rexx.toRexx("-ar:");
	private final static Rexx OPT_SAFE = Rexx.toRexx("-s");
	private final static Rexx OPT_VERBOSE = Rexx.toRexx("-v");
	private final static Rexx OPT_WRITE = Rexx.toRexx("-aw:");

	private final static Rexx FOUR = new Rexx(4);
	private final static Rexx SIX = new Rexx(6);

	/**
	 * Later options override earlier ones, and -f: overwrites every setting with values from the
	 * options file, so options given before it are lost. Any argument that matches no prefix
	 * prints usage and exits. All matching is by prefix, so an argument such as -qx still counts
	 * as -q.
	 */
	public static void main(String[] args) {
		Rexx port= null;
		boolean quiet= false;
		Rexx log= Rexx.toRexx("");
		boolean safe= false;
		boolean verbose= false;
		Rexx dbname= Rexx.toRexx("");
		Rexx dbdesc= Rexx.toRexx("");
		Rexx adminPwd= Rexx.toRexx("");
		Rexx readPwd= Rexx.toRexx("");
		Rexx writePwd= Rexx.toRexx("");
		Rexx form= Rexx.toRexx("");
		Rexx somedata= null;
		int ai= 0;
		try {
			for( int myopt= 0; myopt <= (args.length - 1); myopt++ ) {
				Rexx myarg = Rexx.toRexx(args[myopt]);
				// Each value option drops its prefix by keeping the rightmost length-minus-prefix
				// characters, so "-p:8080" keeps "8080".
				if( myarg.left( new Rexx( (byte) 3 ) ).OpEq( null,OPT_PORT ) ){
					port = myarg.right(myarg.length().OpSub(null,THREE));
					try {
						// A port that is not an integer prints usage, which exits the JVM.
						ai = Integer.parseInt( Rexx.toString(port) );
					} catch (NumberFormatException er) {
						usage();
					}
				}
				else if( myarg.left(	new Rexx( (byte) 2 ) ).OpEq(null, OPT_QUIET ) )
					quiet= true;
				else if( myarg.left( new Rexx( (byte) 2 ) ).OpEq(null, OPT_VERBOSE ) )
					verbose= true;
				else if( myarg.left( new Rexx( (byte) 2 ) ).OpEq(null, OPT_SAFE ) )
					safe= true;
				else if( myarg.left( new Rexx( (byte) 3 ) ).OpEq(null, OPT_LOG ) ) 
					log= myarg.right(myarg.length().OpSub(null,THREE));
				else if( myarg.left( new Rexx( (byte) 3 ) ).OpEq(null, OPT_DB ) ) {
					// Only a lowercase ".dat" suffix is removed here, so "-d:cars.dat" gives
					// "cars" but "cars.DAT" is kept as it is; the options file path below compares
					// in uppercase and strips either case.
					dbname= myarg.right(myarg.length().OpSub(null,THREE));
					if( dbname.right( new Rexx( (byte) 4 ) ).OpEq(null, DAT_EXT ) )
						dbname= dbname.left(dbname.length().OpSub(null,FOUR));
				}
				else if( myarg.left( new Rexx( (byte) 3 ) ).OpEq(null, OPT_COMMENT ) ) 
					dbdesc= myarg.right(myarg.length().OpSub(null,THREE));
				else if( myarg.left( new Rexx( (byte) 4 ) ).OpEq(null, OPT_ADMIN ) ) 
					adminPwd= myarg.right(myarg.length().OpSub(null,FOUR));
				else if( myarg.left( new Rexx( (byte) 4 ) ).OpEq(null, OPT_READ ) ) 
					readPwd= myarg.right(myarg.length().OpSub(null,FOUR));
				else if( myarg.left( new Rexx( (byte) 4 ) ).OpEq(null, OPT_WRITE ) ) 
					writePwd= myarg.right(myarg.length().OpSub(null,FOUR));
				else if( myarg.left( new Rexx( (byte) 6 ) ).OpEq(null, OPT_FORM ) ) 
					form= myarg.right(myarg.length().OpSub(null,SIX));
				else if( myarg.left( new Rexx( (byte) 3 ) ).OpEq(null, OPT_FILE ) ) {
					// loadProps returns a Rexx tree whose nodes 0 to 10 hold comment, db file,
					// log, port, quiet, verbose, safe, then the admin, read and write passwords
					// and the form, in that order.
					somedata= loadProps(myarg.right(myarg.length().OpSub(null,THREE)));
					dbdesc= somedata.getnode(new Rexx( (byte) 0)).leaf;
					dbname= somedata.getnode(new Rexx( (byte) 1)).leaf;
					if( dbname.OpNotEq(null, EMPTY) )
						if( dbname.right( new Rexx( (byte) 4 )).upper().OpEq(null,DAT_EXT_UPPER) )
							dbname= dbname.left(dbname.length().OpSub(null,FOUR));
					log= somedata.getnode(new Rexx( (byte) 2)).leaf;
					port= somedata.getnode(new Rexx( (byte) 3)).leaf;
					// Only a whole number replaces ai, so an empty or non-numeric port leaves it
					// 0, which the constructor turns into DEFAULT_PORT.
					if( port.datatype(new Rexx('W')).OpEq(null,ONE) ) // else no port in the file: the default stays
						ai= port.toint();
					// Any value starting with Y or y turns the flag on; every other value,
					// including empty, turns it off.
					if( somedata.getnode(new Rexx( (byte) 4)).leaf.upper().left(new Rexx((byte) 1)).OpEq(null,CHAR_Y) )
						quiet= true;
					else
						quiet= false;
					if( somedata.getnode(new Rexx( (byte) 5)).leaf.upper().left(new Rexx((byte) 1)).OpEq(null,CHAR_Y) )
						verbose= true;
					else
						verbose= false;
					if( somedata.getnode(new Rexx( (byte) 6)).leaf.upper().left(new Rexx((byte) 1)).OpEq(null,CHAR_Y) )
						safe= true;
					else
						safe= false;
					adminPwd= somedata.getnode(new Rexx( (byte) 7)).leaf;
					readPwd= somedata.getnode(new Rexx( (byte) 8)).leaf;
					writePwd= somedata.getnode(new Rexx( (byte) 9)).leaf;
					form= somedata.getnode(new Rexx( (byte) 10)).leaf;
				}
				else
					usage();
			}
		} catch (NumberFormatException er) {
		}
		// Passwords cascade upward: with only -ar:x given, write becomes x, then admin becomes x.
		// With only -aw:y given, admin becomes y and read stays empty.
		if( readPwd.OpNotEq(null,EMPTY) & writePwd.OpEq(null,EMPTY) )
			writePwd= readPwd;
		if( writePwd.OpNotEq(null,EMPTY) & adminPwd.OpEq(null,EMPTY) )
			adminPwd= writePwd;
		// The constructor starts the server thread itself, so main only has to create the object.
		new RXDBServer( ai,log,quiet,verbose,safe,dbname,dbdesc,adminPwd,readPwd,writePwd,form,true );
	}
	/**
	 * Prints the message and exception; when the JVM may be ended it exits with status 1,
	 * otherwise it returns and the caller goes on with its own cleanup.
	 */
	public void fail(Exception e, String msg) {
		RexxIO.Say((new StringBuffer(String.valueOf(msg))).append(": ").append(e.toString()).toString());
		if( this.jvmExit )
			System.exit(1);
	}
	public Rexx GetPacks() {
		return packs;
	}
	/**
	 * Always ends the JVM with status 1 after printing, so callers never resume after it.
	 */
	private static void usage() {
		RexxIO.Say("\nUsage: java nrio.RXDBServer -d:file [-f:opt_file] [opts]");
		RexxIO.Say("------ -------------------- ------- ------------- ------\n");
		RexxIO.Say("Options can be read from a file using:");
		RexxIO.Say(" -f:options_file (see the HTML docs for more info)\n");
		RexxIO.Say("Or, they can be specified in the command line:");
		RexxIO.Say(" -c:comment    description of the database");
		RexxIO.Say("                [spaces are not allowed]");
		RexxIO.Say(" -d:file[.dat] uses database < file> (.dat is optional)");
		RexxIO.Say(" -l:file       logs all activities to file < file>");
		RexxIO.Say(" -p:port       specifies a port for listening");
		RexxIO.Say(" -q            operates in quiet mode (no output on stdout)");
		RexxIO.Say(" -v            operates in verbose mode (shows timestamps in log file)");
		RexxIO.Say(" -s            operates in safe mode (passwords needed)");
		RexxIO.Say(" -aa:password  grant Admin Access to requests made with <password>.");
		RexxIO.Say(" -ar:password  grant Read Access to requests made with <password>.");
		RexxIO.Say(" -aw:password  grant Write Access to requests made with <password>.");
		RexxIO.Say(" -form:file    sends the form in the file to MaxBase when requested.");
		RexxIO.Say("Note: when in safe mode, if a password is not set, that access type");
		RexxIO.Say("      (admin, read, write) is free for all (no password needed).");
		System.exit(1);
	}
	public Rexx getForm() {
		return this.form;
	}
	/**
	 * The form file is read whole, with its size from "query size", then closed; an empty name or
	 * a failed open leaves formdata empty while still recording the name.
	 */
	public void setForm(Rexx form) {
		RXFile filedata= new RXFile();
		this.form= form;
		// a form file that can't be opened gives no form data
		if(this.form.OpNotEq(null, EMPTY) && filedata.stream(this.form,new Rexx('c'),Rexx.toRexx("open read")).OpEq(null, READY_REPLY) ) {
			// Reads from offset 0 the number of characters reported as the stream size, so the
			// whole file ends up in formdata.
			this.formdata= filedata.charin(0L,filedata.stream(new Rexx('c'),Rexx.toRexx("query size")).toint());
			filedata.stream(new Rexx('c'),Rexx.toRexx("close"));
		}
		else
			this.formdata= Rexx.toRexx("");
	}
	/**
	 * The edition check comes first so that an invalid edition exits before any setting is stored.
	 * The thread starts at the very end, after every field run needs has been set. When jvmExit is
	 * false, a failed database connect does not stop startup.
	 */
	public RXDBServer(int port,Rexx log,boolean quiet,boolean verbose,boolean safe,Rexx dbName,Rexx dbDesc, Rexx dbAdminPassword,Rexx dbReadPassword,Rexx dbWritePassword,Rexx formFile, boolean jvmExit) {
		// whichversion may itself exit; here any edition above 2, including the mismatch code 4,
		// also exits.
		ver= whichversion();
		if( ver.OpGt(null, TWO) )
			System.exit(0); 
			
		this.jvmExit= jvmExit;
		
		// registration info shown at startup
		if(ver.OpEq(null, ZERO))
			this.reginfo= (( (Rexx.toRexx("MaxBase v.").OpCc(null, version) )).OpCc(null, Rexx.toRexx(" [Personal Edition]") ));
		else if( ver.OpEq(null, ONE) )
			this.reginfo= (Rexx.toRexx("MaxBase v.").OpCc(null, version)).OpCc(null, Rexx.toRexx(" [UNREGISTERED]"));
		else if( ver.OpEq(null, TWO) )
			this.reginfo= (Rexx.toRexx("MaxBase v.").OpCc(null, version)).OpCc(null, Rexx.toRexx(" [Extended Edition]"));
		else
			System.exit(0);

		// A port of 0 means none was given, so the server listens on 6789.
		if( port == 0 )
			port= DEFAULT_PORT;
		this.port= port;
		this.setForm(formFile);
		this.log= log;
		this.quiet= quiet;
		this.verbose= verbose;
		this.safe= safe;
		this.dbName= dbName;
		// Spaces in the description become underscores, so "my data" is stored as "my_data"; null
		// or empty becomes an empty string.
		if( dbDesc != null )
		{
			if( dbDesc.length().OpGt( null,ZERO ) )
				this.dbDesc= dbDesc.translate( new Rexx( ' ' ),new Rexx( '_' ) );
			else
				this.dbDesc= Rexx.toRexx("");
		}
		else
			this.dbDesc= Rexx.toRexx("");
		this.dbAdminPassword= dbAdminPassword;
		this.dbReadPassword= dbReadPassword;
		this.dbWritePassword= dbWritePassword;
		// With no database name, shutdown is set before start, so run opens the socket and then
		// leaves its loop on the first pass, since no clients are pending.
		if( this.dbName != null )
		{
			// A connect reply other than "ready:" ends the JVM through usage, but only when this
			// class owns the JVM; dbinfo is then read from dbase either way.
			if( (dbase.connect(this.dbName) ).OpNotEq(null, READY_REPLY ) & this.jvmExit )
			{
				RexxIO.Say("**** Error: Database name wrong or missing.");
				usage();
			}
			this.dbinfo= dbase.getdbinfo();
		}
		else
			this.setShutdown( true );
		// Quiet mode suppresses the banner; errors still print through fail and usage.
		if( (this.quiet?1:0) != 1 )
		{
			RexxIO.Say("RXDBServer v 1.4 (c)Ada Winterbourne 1997, 98");
			RexxIO.Say("---------- - --- ------ ------------ ----- --");
			RexxIO.Say("[A tiny, networked, database manager]\n");
			RexxIO.Say(this.reginfo);
			RexxIO.Say((new StringBuffer("Current time: ").append((new Date()).toString()).toString()));
			RexxIO.Say((new StringBuffer("Listening on port ").append(this.port).append("\n").toString()));
		}
		this.pending= 0; // reset # of pending threads
		this.start(); // and run!
	}
	private final static Rexx READY_REPLY = Rexx.toRexx("ready:");
	/**
	 * Holds the accept loop: the log is opened first, then the socket, then one Majordomo per
	 * accepted connection until shutdown or an I/O error. Cleanup afterwards disconnects the
	 * database, closes the log and closes the socket.
	 */
	@Override
	public void run() {
		int max;
		int i;
		int j;
		// slots for client handlers; the extended edition gets more
		Majordomo[] c= new Majordomo[2];
		// c holds max+1 slots: 2 by default and 1001 for edition 2. j allows up to 6 waits of 2
		// seconds (about 12 seconds) for pending clients at shutdown.
		max= 1;
		j= 6;
		i= 0;
		if( ver.OpEq(null, TWO) )
		{
			c= new Majordomo[1001];
			max= 1000;
		}


		// A log that can't be opened ends the JVM only when jvmExit is true; otherwise the server
		// runs on and writes to the stream as it is.
		if( this.log.OpNotEq(null, EMPTY ) )
		{
			if( (this.logger.stream(this.log,new Rexx('c'),Rexx.toRexx("open"))).OpNotEq(null, READY_REPLY ) & this.jvmExit )
			{
				RexxIO.Say("**** Error: Can't open log file.");
				usage();
			}
			// Moves to the end of the log so the START line and later entries are appended after
			// earlier sessions.
			this.logger.stream(new Rexx('c'), Rexx.toRexx("seek <0"));
			this.logger.lineout(Rexx.toRexx(new StringBuffer("START:").append((new Date()).toString()).toString()));
		}
		// If the socket can't be created, fail runs first; when it returns, the database and log
		// are released here because the loop's cleanup is never reached.
		try {
			this.listen_socket = new ServerSocket(this.port);
		} catch (IOException e) {
			this.fail(e, "Exception creating server socket");
			if( ! (this.dbName == null) )
				this.dbase.disconnect();
			if( this.log.OpNotEq(null, EMPTY) )
				this.logger.stream(new Rexx('c'),Rexx.toRexx("close"));
			return;
		}
		try {
			while( true )
			{
				// i cycles from 0 to max inclusive, matching the array length: with max 1 it goes
				// 0,1,0,1, so a slot is reused once its handler has been replaced.
				if( i > max )
					i= 0;
				// Shutdown is checked once per pass, before the next accept, so a request to stop
				// takes effect only after accept returns. The loop then waits while clients are
				// pending or until j runs out.
				if( (this.shutdown?1:0) == 1 ) {
					try {
						while( ((this.pending > 0?1:0) & (j > 0?1:0)) != 0 ) {
							// wait for the last threads to terminate
							Thread.sleep(2000);
							j= j - 1;
						}
						break;
					} catch (InterruptedException ex) {
						break;
					}
				}
				// While on hold the loop sleeps in 4-second steps before accepting, so new
				// connections wait in the socket backlog; an interrupt ends the hold wait early.
				try {
					while( (this.onHold?1:0) == 1 )
						Thread.sleep(4000);
				} catch (InterruptedException ex) {
				}
				// A changed port (set through setPort) is applied here by closing and rebinding
				// the socket; if the rebind fails the loop ends and normal cleanup runs.
				if( this.listen_socket.getLocalPort() != this.port ) {
					try {
						this.listen_socket.close();
						this.listen_socket = new ServerSocket( this.port );
					} catch (IOException ex) {
						break;
					}
				}
				// A fresh handler is put in the slot before accept blocks, so it always replaces
				// the handler stored there on the previous cycle.
				c[i]= new Majordomo();
				Socket client= this.listen_socket.accept();
				// counted before its Majordomo starts, which counts it off when done
				synchronized (this) {
					this.pending= this.pending + 1;
					if( this.pending > this.maxClients )
						this.maxClients= this.pending;
				}
				c[i].StartListening(client,this.logger,this,this.quiet,this.verbose,this.log,this.dbName,this.dbDesc,this.safe,this.dbAdminPassword,this.dbReadPassword,this.dbWritePassword,this.dbinfo);
				i= i + 1;
			}
		} catch (IOException ex) {
			// Any I/O error during accept or handling ends the loop; when fail returns, the same
			// cleanup as a shutdown follows.
			this.fail(ex, "Exception while listening for connections");
		}
		if( ! (this.dbName == null) )
			this.dbase.disconnect();
		if( this.log.OpNotEq(null, EMPTY) )
			this.logger.stream(new Rexx('c'),Rexx.toRexx("close"));
		try {
			this.listen_socket.close();
		} catch (IOException ex) {
			this.fail(ex, "Exception closing server socket");
		}
		return;
	}
	private final static Rexx CMD_ADD_FIELD = Rexx.toRexx("addfield");
	private final static Rexx CMD_CONNECT = Rexx.toRexx("connect");
	private final static Rexx CMD_DEL_FIELD = Rexx.toRexx("delfield");
	private final static Rexx CMD_DEL_REC = Rexx.toRexx("delerec");
	private final static Rexx CMD_GET_FORM = Rexx.toRexx("getform");
	private final static Rexx CMD_LOAD_REC = Rexx.toRexx("loadrec");
	private final static Rexx CMD_MODI_REC = Rexx.toRexx("modirec");
	private final static Rexx CMD_PACK = Rexx.toRexx("pack");
	private final static Rexx CMD_SAVE_REC = Rexx.toRexx("saverec");
	private final static Rexx CMD_SET_FORM = Rexx.toRexx("setform");
	private final static Rexx CMD_STATUS = Rexx.toRexx("status");
	/**
	 * packs counts up to 1001 and then returns to 0, so the stamps go 1, 2, ..., 1001, 0, 1, and
	 * so on.
	 */
	private final static Rexx MAX_PACKS = new Rexx(1001);
	/**
	 * Template passed to RexxParse.parse to split a string into the two values used as command and
	 * argument.
	 */
	private final static char[] PARSE_TEMPLATE_2 = new char[6];
	static {
	PARSE_TEMPLATE_2[0] = 1;
	PARSE_TEMPLATE_2[1] = 10;
	PARSE_TEMPLATE_2[2] = 2;
	PARSE_TEMPLATE_2[4] = 1;
	};
	/**
	 * Template passed to RexxParse.parse to split the loadrec argument into four values.
	 */
	private final static char[] PARSE_TEMPLATE_LOAD = new char[8];
	static {
	PARSE_TEMPLATE_LOAD[0] = 1;
	PARSE_TEMPLATE_LOAD[1] = 10;
	PARSE_TEMPLATE_LOAD[2] = 4;
	PARSE_TEMPLATE_LOAD[4] = 1;
	PARSE_TEMPLATE_LOAD[5] = 2;
	PARSE_TEMPLATE_LOAD[6] = 3;
	};
	// dispatches one client request; modifying requests must carry the current packs counter as crc
	public Rexx[][] Serve(Rexx func,Rexx[][] param) {
		Rexx[][] pack= null;
		Rexx flag= null;
		Rexx cmd= null;
		Rexx arg= null;
		Rexx crc= null;
		Rexx[] rxdes= null;
		Rexx rxf1= null;
		Rexx rxf2= null;
		Rexx rxf3= null;
		Rexx rxf4= null;
		// parsed[0] is the command compared with every branch below and parsed[1] is the argument
		// text; param carries the structured data, and which of its cells hold what depends on the
		// command.
		Rexx[] parsed= new Rexx[2];
		RexxParse.parse(func,PARSE_TEMPLATE_2,parsed);  // get  passed command
		cmd= parsed[0];
		arg= parsed[1];
		if( cmd.OpEq(null, CMD_CONNECT ) )
			return dbase.getdbinfo();
		else if( cmd.OpEq(null, CMD_GET_FORM ) ) {
			pack= new Rexx[2][1];
			pack[0][0] = this.form;
			pack[1][0] = this.formdata;
			return pack;
		}
		else if( cmd.OpEq(null, CMD_SET_FORM ) ) {
			pack= new Rexx[1][1];
			pack[0][0] = Rexx.toRexx("READY:");
			// a client may name no form, or one in the database's folder
			if( param[0][0].OpEq(null, EMPTY) || Paths.get(param[0][0].toString()).toAbsolutePath().normalize().startsWith(Paths.get(this.dbName.toString()).toAbsolutePath().normalize().getParent()) )
				this.setForm(param[0][0]);
			else
				pack[0][0] = Rexx.toRexx("ERROR:FORM OUTSIDE THE DATABASE FOLDER");
			return pack;
		}
		else if( cmd.OpEq(null, Rexx.toRexx("disconnect") ) )
			return new Rexx[1][1];
		else if( cmd.OpEq(null, CMD_STATUS ) ) {
			pack= new Rexx[2][1];
			pack[0][0] = dbase.status();
			return pack;
		}
		else if( cmd.OpEq(null, CMD_SAVE_REC ) ) {
			pack= new Rexx[2][1];
			// The stamp sits in the row just after the count in dbinfo[0][0], at the column given
			// by param[0][0]; saverec receives it without a check here.
			crc= param[this.dbinfo[0][0].OpAdd(null, ONE).toint()][param[0][0].toint()];
			pack[0][0] = dbase.saverec(param,crc);
			return pack;
		}
		else if( cmd.OpEq(null, CMD_MODI_REC ) ) {
			pack= new Rexx[2][1];
			crc= param[this.dbinfo[0][0].OpAdd(null, ONE).toint()][param[0][0].toint()];
			// Record edits need a matching stamp but do not advance it; only field changes and
			// pack move packs forward.
			if( this.packs.OpEq(null, crc ) )
				pack[0][0] = dbase.modirec(param);
			else
				pack[0][0] = Rexx.toRexx("WRONG CRC:");
			return pack;
		}
		else if( cmd.OpEq(null, CMD_ADD_FIELD ) ) { // Params: field, fname, buttons
			pack= new Rexx[1][1];
			crc= param[3][0];
			if( this.packs.OpEq(null, crc ) ) {
				pack[0][0] = dbase.addfield(param[0][0],param[1][0],param[2][0]);
				this.dbinfo= dbase.getdbinfo(); // new field count for the record streams
				// Every structure change advances packs, so a client holding the old value gets
				// "WRONG CRC:" on its next modifying request. dbinfo is refreshed first so new
				// handlers see the new field layout.
				if( this.packs.OpLt(null, MAX_PACKS ) )
					this.packs= this.packs.OpAdd(null,ONE);
				else
					this.packs= new Rexx( (byte) 0 );
			}
			else
				pack[0][0] = Rexx.toRexx("WRONG CRC:");
			return pack;
		}
		else if( cmd.OpEq(null, CMD_DEL_FIELD ) ) { // Params: field
			pack= new Rexx[1][1];
			crc= param[1][0];
			if( this.packs.OpEq(null, crc ) ) {
				pack[0][0] = dbase.delfield(param[0][0]);
				this.dbinfo= dbase.getdbinfo();
				if( this.packs.OpLt(null, MAX_PACKS ) )
					this.packs= this.packs.OpAdd(null,ONE);
				else
					this.packs= new Rexx( (byte) 0 );
			}
			else
				pack[0][0] = Rexx.toRexx("WRONG CRC:");
			return pack;
		}
		else if( cmd.OpEq(null, Rexx.toRexx("modfieldname") ) ) { // Params: field, newname
			pack= new Rexx[1][1];
			crc= param[2][0];
			if( this.packs.OpEq(null, crc ) ) {
				pack[0][0] = dbase.modfieldname(param[0][0],param[1][0]);
				if( this.packs.OpLt(null, MAX_PACKS ) )
					this.packs= this.packs.OpAdd(null,ONE);
				else
					this.packs= new Rexx( (byte) 0 );
			}
			else
				pack[0][0] = Rexx.toRexx("WRONG CRC:");
			return pack;
		}
		else if( cmd.OpEq(null, Rexx.toRexx("modfieldlength") ) ) { // Params: field, newlength
			pack= new Rexx[1][1];
			crc= param[2][0];
			if( this.packs.OpEq(null, crc ) ) {
				pack[0][0] = dbase.modfieldlength(param[0][0],param[1][0]);
				if( this.packs.OpLt(null, MAX_PACKS ) )
					this.packs= this.packs.OpAdd(null,ONE);
				else
					this.packs= new Rexx( (byte) 0 );
			}
			else
				pack[0][0] = Rexx.toRexx("WRONG CRC:");
			return pack;
		}
		else if( cmd.OpEq(null, Rexx.toRexx("modfieldidx") ) ) { // Params: field, newidxdesc
			pack= new Rexx[1][1];
			crc= param[2][0];
			if( this.packs.OpEq(null, crc ) ) {
				pack[0][0] = dbase.modfieldidx(param[0][0],param[1][0]);
				if( this.packs.OpLt(null, MAX_PACKS ) )
					this.packs= this.packs.OpAdd(null,ONE);
				else
					this.packs= new Rexx( (byte) 0 );
			}
			else
				pack[0][0] = Rexx.toRexx("WRONG CRC:");
			return pack;
		}
		else if( cmd.OpEq(null, CMD_DEL_REC ) ) { // Params: key count, keys, flag, crc
			pack= new Rexx[2][1];
			// param[0][0] is the key count k. For k = 2, rxdes holds 2 and the keys from param[1]
			// and param[2], the flag is param[3] and the stamp is param[4].
			rxdes= new Rexx[param[0][0].OpAdd(null, ONE).toint()];
			rxdes[0]= param[0][0];
			for(int z = 1, vend = rxdes[0].toint(); z <= vend; z++)
				rxdes[z]= param[z][0];
			flag= param[rxdes[0].OpAdd(null,ONE).toint()][0];
			crc= param[rxdes[0].OpAdd(null,TWO).toint()][0];
			if( this.packs.OpEq(null, crc ) )
				pack[0][0] = dbase.delerec(rxdes,(flag).toboolean());
			else
				pack[0][0] = Rexx.toRexx("WRONG CRC:");
			return pack;
		}
		else if( cmd.OpEq(null, CMD_LOAD_REC ) ) {
			// Spaces in the first value become '|' before the call, so space-separated names
			// arrive at loadrec separated by bars.
			rxdes= new Rexx[4];
			RexxParse.parse(arg,PARSE_TEMPLATE_LOAD,rxdes);
			rxf1= rxdes[0];
			rxf2= rxdes[1];
			rxf3= rxdes[2];
			rxf4= rxdes[3];
			return ( dbase.loadrec(rxf1.translate(new Rexx(' '),new Rexx('|')),rxf2,rxf3,(rxf4).toboolean()) );
		}
		else if( cmd.OpEq(null, Rexx.toRexx("loadrecwithfilter") ) ) {
			pack= new Rexx[2][1];
			rxdes= new Rexx[4];
			RexxParse.parse(arg,PARSE_TEMPLATE_LOAD,rxdes);
			rxf1= rxdes[0];
			rxf2= rxdes[1];
			rxf3= rxdes[2];
			rxf4= rxdes[3];
			rxdes = new Rexx[1];
			// In the filter, spaces become '|' and each "/\/\" sequence also becomes '|';
			// definefilter below applies the same conversion.
			rxdes[0]= param[0][0].translate(new Rexx(' '),new Rexx('|')).changestr(Rexx.toRexx("/\\/\\"),new Rexx('|'));
			return ( dbase.loadrecwithfilter(rxf1.translate(new Rexx(' '),new Rexx('|')),rxf2, rxf3, (rxf4).toboolean(), rxdes[0] ) );
		}
		else if( cmd.OpEq(null, Rexx.toRexx("definefilter") ) ) { // Params: filter
			pack = new Rexx[2][1];
			rxdes= new Rexx[1];
			rxdes[0]= param[0][0];
			pack[0][0] = dbase.definefilter(rxdes[0].translate(new Rexx(' '),new Rexx('|')).changestr(Rexx.toRexx("/\\/\\"),new Rexx('|')));
			return pack;
		}
		else if( cmd.OpEq(null, Rexx.toRexx("getdbinfo") ) )
			return dbase.getdbinfo();
		else if( cmd.OpEq(null, Rexx.toRexx("getdbstats")) ) {
			pack= new Rexx[4][1];
			rxdes= dbase.getdbstats();
			// Copies exactly four stats into column 0 of four rows, and getdbstatus below copies
			// two; dbase must return at least that many values.
			for(int z = 0, vend=3; z <= vend; z++)
				pack[z][0] = rxdes[z];
			return pack;
		}
		else if( cmd.OpEq(null, Rexx.toRexx("getdbstatus")) ) {
			pack= new Rexx[2][1];
			rxdes= dbase.getdbstatus();
			for(int z = 0, vend=1; z <= vend; z++)
				pack[z][0] = rxdes[z];
			return pack;
		}
		else if( cmd.OpEq(null, CMD_STATUS ) ) {
			pack= new Rexx[2][1];
			pack[0][0] = dbase.status();
			return pack;
		}
		else if( cmd.OpEq(null, Rexx.toRexx("globalrebuildidx") ) ) {
			pack= new Rexx[2][1];
			pack[0][0] = dbase.globalrebuildidx();
			return pack;
		}
		else if( cmd.OpEq(null, Rexx.toRexx("rebuildidx")) ) { // Params: fields
			pack= new Rexx[2][1];
			rxdes = new Rexx[2];	
			RexxParse.parse(arg,PARSE_TEMPLATE_2,rxdes);
			rxf1= rxdes[0];
			rxf2= rxdes[1];
			pack[0][0] = dbase.rebuildidx(rxf1);
			return pack;
		}
		else if( cmd.OpEq(null, CMD_PACK) ) {
			pack= new Rexx[2][1];
			pack[0][0] = dbase.pack();
			// pack advances the stamp without checking one, so any client stamps taken earlier
			// stop matching after a pack.
			if( this.packs.OpLt(null, MAX_PACKS ) )
				this.packs= this.packs.OpAdd(null,ONE);
			else
				this.packs= new Rexx( (byte) 0 );
			return pack;
		}
		else {
			// Unknown commands get a SYNTAX ERROR reply instead of an exception, and the Majordomo
			// passes that reply back as it would any other.
			pack= new Rexx[2][1];
			pack[0][0] = Rexx.toRexx("SYNTAX ERROR:");
			return pack;
		}
	}
	/**
	 * Synchronized on this server, the same lock run uses when counting a new client, so counts
	 * from several handler threads are not lost.
	 */
	public synchronized void increasePending() {
		// thread is born! <:-)
		this.pending= this.pending + 1;
	}
	public synchronized void decreasePending() {
		// gone back to hell.
		this.pending= this.pending - 1;
	}
	/**
	 * Not synchronized, unlike the increase and decrease methods, so it should be called only when
	 * no handler is changing the count.
	 */
	public void setPending(int pending) {
		// lets a caller reset the count of pending clients
		this.pending= pending;
	}
	public int getPending() {
		// how many active threads?
		return this.pending;
	}
	/**
	 * Switching to a new log name closes the current stream, deletes any existing file of the new
	 * name and opens it fresh. A failed open blanks log and returns false; the same name returns
	 * true without reopening.
	 */
	public boolean setLog(Rexx log) {
		// Instant Log Re-definition! :)
		if( log.OpNotEq(null, this.log ) )
		{
			this.log= log;
			this.logger.stream(new Rexx('c'), Rexx.toRexx("close")); // just in case...
			this.logger.delete(this.log);
			if( ( this.logger.stream(this.log,new Rexx('c'), Rexx.toRexx("open"))) .OpNotEq(null, READY_REPLY) )
			{
				this.logger.stream(new Rexx('c'), Rexx.toRexx("close"));
				this.log= Rexx.toRexx("");
				return false;
			}
			else
				return true;
		}
		else
			return true;
	}	        
	/**
	 * Node numbers 0 to 10 here must match the indexes main reads back; reordering one side breaks
	 * the mapping. An unreadable file prints usage, which exits.
	 */
	private static Rexx loadProps(Rexx file) {
		Rexx node = null;    
		Rexx dt= Rexx.toRexx("");
		new RXDBSProps();
		try {
			RXDBSProps.init(Rexx.toString(file));
		} catch (IOException ex) {
			RexxIO.Say("**** Error: Can't read options file.");
			usage();
			return dt;
		}
		node= dt.getnode(new Rexx((byte) 0)); node.leaf= RXDBSProps.getComment();
		node= dt.getnode(new Rexx((byte) 1)); node.leaf= RXDBSProps.getDbFile();
		node= dt.getnode(new Rexx((byte) 2)); node.leaf= RXDBSProps.getLogFile();
		node= dt.getnode(new Rexx((byte) 3)); node.leaf= RXDBSProps.getTcpPort();
		node= dt.getnode(new Rexx((byte) 4)); node.leaf= RXDBSProps.getQuiet();
		node= dt.getnode(new Rexx((byte) 5)); node.leaf= RXDBSProps.getVerbose();
		node= dt.getnode(new Rexx((byte) 6)); node.leaf= RXDBSProps.getSafe();
		node= dt.getnode(new Rexx((byte) 7)); node.leaf= RXDBSProps.getAdminPassword();
		node= dt.getnode(new Rexx((byte) 8)); node.leaf= RXDBSProps.getReadPassword();
		node= dt.getnode(new Rexx((byte) 9)); node.leaf= RXDBSProps.getWritePassword();
		node= dt.getnode(new Rexx((byte) 10)); node.leaf= RXDBSProps.getForm();
		return dt;
	}
	/**
	 * @return the onHold
	 */
	public boolean isOnHold() {
		return onHold;
	}
	/**
	 * @param onHold the onHold to set
	 */
	public void setOnHold(boolean onHold) {
		this.onHold = onHold;
	}
	/**
	 * @return the shutdown
	 */
	public boolean isShutdown() {
		return shutdown;
	}
	/**
	 * @param shutdown the shutdown to set
	 */
	public void setShutdown(boolean shutdown) {
		// Read by run on its next loop pass; a run thread blocked in accept sees it only after the
		// next connection arrives.
		this.shutdown = shutdown;
	}
	/**
	 * @return the quiet
	 */
	public boolean isQuiet() {
		return quiet;
	}
	/**
	 * @param quiet the quiet to set
	 */
	public void setQuiet(boolean quiet) {
		this.quiet = quiet;
	}
	/**
	 * @return the verbose
	 */
	public boolean isVerbose() {
		return verbose;
	}
	/**
	 * @param verbose the verbose to set
	 */
	public void setVerbose(boolean verbose) {
		this.verbose = verbose;
	}
	/**
	 * @return the safe
	 */
	public boolean isSafe() {
		return safe;
	}
	/**
	 * @param safe the safe to set
	 */
	public void setSafe(boolean safe) {
		this.safe = safe;
	}
	/**
	 * @return the maxClients
	 */
	public int getMaxClients() {
		return maxClients;
	}
	/**
	 * @param maxClients the maxClients to set
	 */
	public void setMaxClients(int maxClients) {
		this.maxClients = maxClients;
	}
	/**
	 * @return the dbDesc
	 */
	public Rexx getDbDesc() {
		return dbDesc;
	}
	/**
	 * @param dbDesc the dbDesc to set
	 */
	public void setDbDesc(Rexx dbDesc) {
		this.dbDesc = dbDesc;
	}
	/**
	 * @return the dbWritePassword
	 */
	public Rexx getDbWritePassword() {
		return dbWritePassword;
	}
	/**
	 * @param dbWritePassword the dbWritePassword to set
	 */
	public void setDbWritePassword(Rexx dbWritePassword) {
		this.dbWritePassword = dbWritePassword;
	}
	/**
	 * @return the dbReadPassword
	 */
	public Rexx getDbReadPassword() {
		return dbReadPassword;
	}
	/**
	 * @param dbReadPassword the dbReadPassword to set
	 */
	public void setDbReadPassword(Rexx dbReadPassword) {
		this.dbReadPassword = dbReadPassword;
	}
	/**
	 * @return the dbAdminPassword
	 */
	public Rexx getDbAdminPassword() {
		return dbAdminPassword;
	}
	/**
	 * @param dbAdminPassword the dbAdminPassword to set
	 */
	public void setDbAdminPassword(Rexx dbAdminPassword) {
		this.dbAdminPassword = dbAdminPassword;
	}
	/**
	 * @return the port
	 */
	public int getPort() {
		return port;
	}
	/**
	 * @param port the port to set
	 */
	public void setPort(int port) {
		// Takes effect only when run next compares it with the bound socket's port and rebinds,
		// which happens before the following accept.
		this.port = port;
	}
	/**
	 * @return the dbName
	 */
	public Rexx getDbName() {
		return dbName;
	}
	/**
	 * @param dbName the dbName to set
	 */
	public void setDbName(Rexx dbName) {
		this.dbName = dbName;
	}

}
