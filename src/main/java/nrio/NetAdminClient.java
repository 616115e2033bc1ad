/*
 * Client for a line-based admin protocol over TCP. Each public method that talks to the server
 * opens a fresh socket with conn, writes one command line of the form "<command> <password>
 * [args]" through xmitter, reads one or more reply lines, closes the socket and hands the reply
 * back. When the name argument is missing or the connection fails, most methods return a status
 * from Err ("SYNTAX ERROR:", "ERROR:NETWORK PROBLEMS") in place of a reply. Calls that connect
 * overwrite the shared s and ret fields, so one instance serves one call at a time. A successful
 * setPwd changes the password that all later commands send.
 */
package nrio;

import java.io.IOException;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

import netrexx.lang.Rexx;

// A Java class that works as a RexxIO.Net.NetAdminClient

public class NetAdminClient{
    /**
     * Compared with the Rexx "=" operator, which is not strict, so a string of only blanks also
     * matches and is treated as missing.
     */
    private static final Rexx EMPTY = Rexx.toRexx("");
    /**
     * The status conn returns on success; every method compares against it before writing a
     * command.
     */
    private static final Rexx READY = Rexx.toRexx("READY:");
    /**
     * datatype('W') yields 1 for a whole number, so comparing that result with ONE tests whether a
     * reply line is a count.
     */
    private static final Rexx ONE = new Rexx(1);
    private static final Rexx SPACE = new Rexx(' ');
    /**
     * Placeholder the server uses for an empty field; getDbInfo turns it back into an empty
     * string.
     */
    private static final Rexx PIPE = new Rexx('|');
    private static final String SOURCE_FILE="NetAdminClient.nrx";

    /**
     * Used when the constructor receives port 0.
     */
    protected static final int DEFAULT_PORT = 6700;
    protected int port;
    protected Socket s = null;
    /**
     * Sent as the second word of every command; replaced only by the constructor or by a setPwd
     * call that the server answers with "READY:".
     */
    protected String pass = "pass";
    protected String ipaddr;
    /**
     * Re-attached to the streams of each new socket in conn, so lineout and linein always use the
     * current connection.
     */
    protected RXFile xmitter = new RXFile();
    /**
     * Scratch holder for the last status or reply line; each method overwrites it.
     */
    private Rexx ret;

/**
 * Maps a numeric code to the status text returned to callers, with -2 treated as 0. With the old
 * type, 0 gives "READY:", 1 "SYNTAX ERROR:", 2 "ERROR:NETWORK PROBLEMS" and anything else "WEIRD
 * ERROR:". The other type gives "ERROR:" for both 1 and 2. Every call in this class passes true.
 */
private Rexx Err(int errorcode, boolean UseOldErrorType)
  {int ec=0;
 if(errorcode!=-2) { ec=errorcode;}
 if(UseOldErrorType) {
   if(ec==0) { return Rexx.toRexx("READY:"); }
   else if(ec==1) { return Rexx.toRexx("SYNTAX ERROR:"); }
   else if(ec==2) { return Rexx.toRexx("ERROR:NETWORK PROBLEMS"); }
   else return Rexx.toRexx("WEIRD ERROR:");
  }
 else
  {
       if(ec==0) { return Rexx.toRexx("READY:"); }
  else if(ec==1) { return Rexx.toRexx("ERROR:");}
  else if(ec==2) { return Rexx.toRexx("ERROR:");}
  else            return Rexx.toRexx("WEIRD ERROR:");
  }
 }

/**
 * Opens a new socket to ipaddr and port and points xmitter at its input and output streams.
 * Returns "READY:" on success, or "ERROR:NETWORK PROBLEMS" when the socket or a stream raises
 * IOException. Callers must check for READY before writing.
 */
private Rexx conn()
  {
 try{
  this.s=new Socket(this.ipaddr, this.port);
  this.xmitter.attachtoinputstream(this.s.getInputStream());
  this.xmitter.attachtooutputstream(this.s.getOutputStream());
  }
 catch(IOException e){
  return Err(2,true);
  }
 return Err(0,true);
 }

/**
 * Reads up to count lines and stops early when linein returns null, so the array can be shorter
 * than count. For example, count 3 with the stream ending after two lines gives a two-element
 * array, and count 0 gives an empty one.
 */
private String[] readLines(int count)
  { List<String> lines=new ArrayList<String>();
    for(int i=1; i<=count; i++) {
      Rexx line=xmitter.linein();
      if(line==null) { break; }
      lines.add(Rexx.toString(line));
     }
    return lines.toArray(new String[0]);
  }

public NetAdminClient(String IPADDR, int PORT, String PASSWORD)
  { this.ipaddr=IPADDR;
    this.port=PORT;
    // A null, empty or all-blank password falls back to "pass".
    if(PASSWORD==null)
      { this.pass="pass"; }
    else
    if(Rexx.toRexx(PASSWORD).OpEq(null,EMPTY) )
      { this.pass="pass"; }
    else
      { this.pass=PASSWORD; }
    // So new NetAdminClient(host, 0, null) connects on 6700 with password "pass".
    if(this.port==0) { this.port=DEFAULT_PORT; }
  }

/**
 * Sends "getdblist <pass>". The first reply line is the number of entries that follow. A failed
 * connection, or a first line that is not a non-negative whole number, comes back as a one-element
 * array holding that line, so callers tell an error from a one-entry list by its text. Example:
 * the reply "2", "a", "b" gives {"a","b"}.
 */
public String[] getDbList()
  { String[] array;

    this.ret=conn();
    if(this.ret.OpNotEq(null,READY))
      {/* return immediately with ret as error */
       // The status from conn becomes the only element.
       array=new String[1]; array[0]=Rexx.toString(this.ret);
       try{ this.s.close();
           return array; }
       catch(IOException e){
         String[] failed=new String[1]; failed[0]=Rexx.toString(Err(2,true)); return failed; }
      }
    xmitter.lineout(Rexx.toRexx("getdblist "+this.pass));
    this.ret=xmitter.linein();
    /* get number of dblist items.... */
    if(this.ret.datatype(new Rexx('W')).OpNotEq(null,ONE) || this.ret.toint()<0)
      { array=new String[1]; array[0]=Rexx.toString(this.ret);
        try{ this.s.close();
            return array; }
        catch(IOException e){
          String[] failed=new String[1]; failed[0]=Rexx.toString(Err(2,true)); return failed; }
      }
    int count=this.ret.toint();
    array=readLines(count); /*now loop the reads and store them in the array....*/
    try{ this.s.close();
        return array; }
    catch(IOException e){
      String[] failed=new String[1]; failed[0]=Rexx.toString(Err(2,true)); return failed;
    }
  }

/**
 * Sends "getinfo <pass>" and returns the single reply line unchanged; if the connection fails, the
 * status from conn is returned instead.
 */
public String getName()
  { Rexx result;
    this.ret=conn();
    if(this.ret.OpNotEq(null,READY))
      { try{
          this.s.close();
          result=this.ret; }
       catch(IOException e){
         result=Err(2,true); }
      }
    else{
      xmitter.lineout(Rexx.toRexx("getinfo "+this.pass));
      this.ret=xmitter.linein();
      try{ this.s.close();
          result=this.ret; }
      catch(IOException e){
        result=Err(2,true); }
      }
    return Rexx.toString(result);}

public String setName(String NM)
  { Rexx result;
    // A null name is sent as empty, so the line ends "setinfo <pass> " with no name word.
    if(NM==null)
      { NM=""; }
    this.ret=conn();
    if(this.ret.OpNotEq(null,READY))
      { try{
          this.s.close();
          result=this.ret; }
       catch(IOException e){
         result=Err(2,true); }
      }
    else{
      xmitter.lineout(Rexx.toRexx("setinfo "+this.pass+" "+NM));
      this.ret=xmitter.linein();
      try{ this.s.close();
          result=this.ret; }
      catch(IOException e){
        result=Err(2,true); }
      }
    return Rexx.toString(result);}

/**
 * Sends "getquiet <pass>" and converts the reply with Rexx toboolean, which reads "1" as true and
 * "0" as false.
 */
public boolean getQuiet()
  {
    this.ret=conn();
    if(this.ret.OpNotEq(null,READY))
      { try{
          this.s.close();
          return this.ret.toboolean(); }
       catch(IOException e){
           return Err(2,true).toboolean(); }
      }
    else{
      xmitter.lineout(Rexx.toRexx("getquiet "+this.pass));
      this.ret=xmitter.linein();
      try{ this.s.close();
          return this.ret.toboolean(); }
      catch(IOException e){
          return Err(2,true).toboolean(); }
      }
  }

public String setQuiet(boolean BL)
  { Rexx result;
    this.ret=conn();
    if(this.ret.OpNotEq(null,READY))
      { try{
          this.s.close();
          result=this.ret; }
       catch(IOException e){
         result=Err(2,true); }
      }
    else{
      // The flag travels as a digit, e.g. setQuiet(true) sends "setquiet <pass> 1".
      xmitter.lineout(Rexx.toRexx("setquiet "+this.pass+" "+(BL==true?"1":"0")));
      this.ret=xmitter.linein();
      try{ this.s.close();
          result=this.ret; }
      catch(IOException e){
        result=Err(2,true); }
      }
    return Rexx.toString(result);}

/**
 * A null or empty name returns "SYNTAX ERROR:" without connecting; otherwise the method sends
 * "createdb <pass> <name>" and returns the one-line reply.
 */
public String createDb(String DBName)
  { Rexx result;
    if(DBName==null)
      { result=Err(1,true); }
    else
    if(Rexx.toRexx(DBName).OpEq(null,EMPTY) )
      { result=Err(1,true); }
    else{
      this.ret=conn();
      if(this.ret.OpNotEq(null,READY))
        { try{
            this.s.close();
            result=this.ret; }
         catch(IOException e){
           result=Err(2,true); }
        }
      else{
        xmitter.lineout(Rexx.toRexx("createdb "+this.pass+" "+DBName));
        this.ret=xmitter.linein();
        try{ this.s.close();
            result=this.ret; }
        catch(IOException e){
          result=Err(2,true); }
        }
      }
    return Rexx.toString(result);}

/**
 * Same validation and flow as createDb, with the command "deletedb <pass> <name>".
 */
public String deleteDb(String DBName)
  {{ Rexx result;
    if(DBName==null)
      { result=Err(1,true); }
    else
    if(Rexx.toRexx(DBName).OpEq(null,EMPTY) )
      { result=Err(1,true); }
    else{
      this.ret=conn();
      if(this.ret.OpNotEq(null,READY))
        { try{
            this.s.close();
            result=this.ret; }
         catch(IOException e){
           result=Err(2,true); }
        }
      else{
        xmitter.lineout(Rexx.toRexx("deletedb "+this.pass+" "+DBName));
        this.ret=xmitter.linein();
        try{ this.s.close();
            result=this.ret; }
        catch(IOException e){
          result=Err(2,true); }
        }
      }
    return Rexx.toString(result);}
  }

/**
 * Sends every field of stats on one blank-delimited line, so each text field has to form a single
 * word. A null or empty name, or null stats, returns "SYNTAX ERROR:" without connecting.
 */
public String setDbInfo(String DBName, ServerSettings stats)
  { Rexx result;
    if(DBName==null) {result=Err(1,true);}
    else if(Rexx.toRexx(DBName).OpEq(null,EMPTY) ) { result=Err(1,true); }
    else if(stats==null) {result=Err(1,true);}
    else{
     this.ret=conn();
     if(this.ret.OpNotEq(null,READY))
       { try{
           this.s.close();
           result=this.ret; }
        catch(IOException e){
          result=Err(2,true); }
       }
     else{
           // Empty text fields become "|" so the line keeps its field count. This writes into the
           // caller's stats object, which still holds the "|" values after the call.
           if(stats.log==null) {stats.log=new Rexx('|');}
      else if(stats.log.OpEq(null,EMPTY)) {stats.log=new Rexx('|');}
           if(stats.dbdesc==null) {stats.dbdesc=new Rexx('|');}
      else if(stats.dbdesc.OpEq(null,EMPTY)) {stats.dbdesc=new Rexx('|');}
           if(stats.dbname==null) {stats.dbname=new Rexx('|');}
      else if(stats.dbname.OpEq(null,EMPTY)) {stats.dbname=new Rexx('|');}

           if(stats.dbAdminPassword==null) {stats.dbAdminPassword=new Rexx('|');}
      else if(stats.dbAdminPassword.OpEq(null,EMPTY)) {stats.dbAdminPassword=new Rexx('|');}
           if(stats.dbReadPassword==null) {stats.dbReadPassword=new Rexx('|');}
      else if(stats.dbReadPassword.OpEq(null,EMPTY)) {stats.dbReadPassword=new Rexx('|');}
           if(stats.dbWritePassword==null) {stats.dbWritePassword=new Rexx('|');}
      else if(stats.dbWritePassword.OpEq(null,EMPTY)) {stats.dbWritePassword=new Rexx('|');}

      // Fields follow in this order: name, description, port, log, safe, admin password, read
      // password, write password, dbname, active, form. Text fields have spaces turned into
      // underscores, so a name "my db" is sent as "my_db". getDbInfo reads the same order after
      // its count line.
      this.ret=Rexx.toRexx("setdbinfo "+this.pass+" "); /* start to build it */

      /* add the fields, spaces replaced by underscores */

      this.ret=this.ret.OpCc(null,new Rexx(DBName).changestr(new Rexx(' '), new Rexx('_')));this.ret=this.ret.OpCc(null,SPACE);
      this.ret=this.ret.OpCc(null,stats.dbdesc.changestr(new Rexx(' '), new Rexx('_')));this.ret=this.ret.OpCc(null,SPACE);
      // new Rexx(boolean), used for safe and active below, gives "1" or "0"; the port goes as its
      // decimal digits.
      this.ret=this.ret.OpCc(null,new Rexx(stats.port));this.ret=this.ret.OpCc(null,SPACE);
      this.ret=this.ret.OpCc(null,stats.log.changestr(new Rexx(' '), new Rexx('_')));this.ret=this.ret.OpCc(null,SPACE);
      this.ret=this.ret.OpCc(null,new Rexx(stats.safe));this.ret=this.ret.OpCc(null,SPACE);
      this.ret=this.ret.OpCc(null,stats.dbAdminPassword.changestr(new Rexx(' '), new Rexx('_')));this.ret=this.ret.OpCc(null,SPACE);
      this.ret=this.ret.OpCc(null,stats.dbReadPassword.changestr(new Rexx(' '), new Rexx('_')));this.ret=this.ret.OpCc(null,SPACE);
      this.ret=this.ret.OpCc(null,stats.dbWritePassword.changestr(new Rexx(' '), new Rexx('_')));this.ret=this.ret.OpCc(null,SPACE);
      this.ret=this.ret.OpCc(null,stats.dbname.changestr(new Rexx(' '), new Rexx('_')));this.ret=this.ret.OpCc(null,SPACE);
      this.ret=this.ret.OpCc(null,new Rexx(stats.active));
      // form is appended as it is, without the underscore substitution and without a placeholder.
      this.ret=this.ret.OpCc(null,SPACE);this.ret=this.ret.OpCc(null,stats.form);

      /* and send it */
      xmitter.lineout(this.ret);
      // The server's single reply line is the result.
      this.ret=xmitter.linein();
      try{ this.s.close();
          result=this.ret; }
      catch(IOException e){
        result=Err(2,true); }
     }
    }
  /* and return answer */
  return Rexx.toString(result);}

/**
 * Returns null for a null or empty name, a failed connection, a first reply line that is not a
 * whole number, a missing description line, a "NOSUCHDB:" reply, a failed close or an empty
 * dbname. Otherwise it returns a ServerSettings filled from the reply lines.
 */
public ServerSettings getDbInfo(String DBName)
  {
    /* prepare the data holding object */

    ServerSettings stats=new ServerSettings();
    if(DBName==null)
      { return null; }
    else if(Rexx.toRexx(DBName).OpEq(null,EMPTY) )
      { return null; }
    else{
      this.ret=conn();
      if(this.ret.OpNotEq(null,READY))
        { try{
            this.s.close();
            return null; }
         catch(IOException e){
            return null; }
        }
      else{/* is connected, send query....  */
        xmitter.lineout(Rexx.toRexx("getdbinfo "+this.pass+" "+DBName));
        // The first line only has to be a whole number; its value is not used, because the fields
        // are read by fixed position.
        this.ret=xmitter.linein(); /* note how the return is the # of strings... */
        if(this.ret.datatype(new Rexx('W')).OpNotEq(null,ONE)) {
               try{ this.s.close();
                   return null; }
               catch(IOException e){
                   return null; }
              }
        // The description slot doubles as the error slot: "NOSUCHDB:" here means the server knows
        // no such database.
        stats.dbdesc=xmitter.linein(); /* now test whether this is valid or simply an error message */
        if(stats.dbdesc==null) {try{ this.s.close(); } catch(IOException e){} return null;}
        if(stats.dbdesc.OpEq(null,Rexx.toRexx("NOSUCHDB:")))  {try{ this.s.close(); } catch(IOException e){} return null;}
        /* fill out the available fields */
        stats.port=xmitter.linein().toint();
        stats.log=xmitter.linein();
        stats.safe=xmitter.linein().toboolean();
        stats.dbAdminPassword=xmitter.linein();
        stats.dbReadPassword=xmitter.linein();
        stats.dbWritePassword=xmitter.linein();
        stats.dbname=xmitter.linein();
        stats.active=xmitter.linein().toboolean();
        stats.form=xmitter.linein();
        // Undoes setDbInfo's "|" placeholder for these five text fields. dbname is not mapped
        // back, so a "|" dbname stays as sent.
        if(stats.log.OpEq(null,PIPE)) {stats.log=Rexx.toRexx("");}
        if(stats.dbdesc.OpEq(null,PIPE)) {stats.dbdesc=Rexx.toRexx("");}
        if(stats.dbAdminPassword.OpEq(null,PIPE)) {stats.dbAdminPassword=Rexx.toRexx("");}
        if(stats.dbReadPassword.OpEq(null,PIPE)) {stats.dbReadPassword=Rexx.toRexx("");}
        if(stats.dbWritePassword.OpEq(null,PIPE)) {stats.dbWritePassword=Rexx.toRexx("");}
        /* and close the socket */
        try{ this.s.close(); }
        catch(IOException e){return null;}
      // An empty dbname is treated as no database, so the caller gets null.
      if(stats.dbname.OpEq(null,EMPTY)) {stats=null;}
      }
    }
  /* send it back to the caller */
  return stats;}

/**
 * Same validation and flow as createDb, with the command "restartdb <pass> <name>".
 */
public String restartDb(String DBName)
  { Rexx result;
    if(DBName==null)
      { result=Err(1,true); }
    else
    if(Rexx.toRexx(DBName).OpEq(null,EMPTY) )
      { result=Err(1,true); }
    else{
      this.ret=conn();
      if(this.ret.OpNotEq(null,READY))
        { try{
            this.s.close();
            result=this.ret; }
         catch(IOException e){
           result=Err(2,true); }
        }
      else{
        xmitter.lineout(Rexx.toRexx("restartdb "+this.pass+" "+DBName));
        this.ret=xmitter.linein();
        try{ this.s.close();
            result=this.ret; }
        catch(IOException e){
          result=Err(2,true); }
        }
      }
    return Rexx.toString(result);}

/**
 * Sends "saveconfig <pass>" and returns the reply line, or the status from conn if connecting
 * fails.
 */
public String saveConfig()
  { Rexx result;
    this.ret=conn();
    if(this.ret.OpNotEq(null,READY))
      { try{
          this.s.close();
          result=this.ret; }
       catch(IOException e){
         result=Err(2,true); }
      }
    else{
      xmitter.lineout(Rexx.toRexx("saveconfig "+this.pass));
      this.ret=xmitter.linein();
      try{
        this.s.close();
        result=this.ret; }
      catch(IOException e){
        result=Err(2,true); }
      }
    return Rexx.toString(result);}

/**
 * Same validation and flow as createDb, with the command "stopdb <pass> <name>".
 */
public String stopDb(String DBName)
  { Rexx result;
    if(DBName==null)
      { result=Err(1,true); }
    else
    if(Rexx.toRexx(DBName).OpEq(null,EMPTY) )
      { result=Err(1,true); }
    else{
      this.ret=conn();
      if(this.ret.OpNotEq(null,READY))
        { try{
            this.s.close();
            result=this.ret; }
         catch(IOException e){
           result=Err(2,true); }
        }
      else{
        xmitter.lineout(Rexx.toRexx("stopdb "+this.pass+" "+DBName));
        this.ret=xmitter.linein();
        try{ this.s.close();
            result=this.ret; }
        catch(IOException e){
          result=Err(2,true); }
        }
      }
    return Rexx.toString(result);}

/**
 * Same validation and flow as createDb, with the command "startdb <pass> <name>".
 */
public String startDb(String DBName)
  { Rexx result;
    if(DBName==null)
      { result=Err(1,true); }
    else
    if(Rexx.toRexx(DBName).OpEq(null,EMPTY) )
      { result=Err(1,true); }
    else{
      this.ret=conn();
      if(this.ret.OpNotEq(null,READY))
        { try{
            this.s.close();
            result=this.ret; }
         catch(IOException e){
           result=Err(2,true); }
        }
      else{
        xmitter.lineout(Rexx.toRexx("startdb "+this.pass+" "+DBName));
        this.ret=xmitter.linein();
        try{this.s.close();
            result=this.ret; }
        catch(IOException e){
          result=Err(2,true); }
        }
      }
    return Rexx.toString(result);}

/**
 * Sends "quit <pass>" over its own fresh connection and returns the reply. The client holds no
 * lasting connection, so nothing else is closed here.
 */
public String quit()
  { Rexx result;
    this.ret=conn();
    if(this.ret.OpNotEq(null,READY))
      { try{
          this.s.close();
          result=this.ret; }
       catch(IOException e){
         result=Err(2,true); }
      }
    else{
      xmitter.lineout(Rexx.toRexx("quit "+this.pass));
      this.ret=xmitter.linein();
      try{ this.s.close();
          result=this.ret; }
      catch(IOException e){
        result=Err(2,true); }
      }
    return Rexx.toString(result);}

/**
 * Sends "getlogfile <pass>" and returns the reply line.
 */
public String getLogName()
  { Rexx result;
    this.ret=conn();
    if(this.ret.OpNotEq(null,READY))
      { try{
          this.s.close();
          result=this.ret; }
       catch(IOException e){
         result=Err(2,true); }
      }
    else{
      xmitter.lineout(Rexx.toRexx("getlogfile "+this.pass));
      this.ret=xmitter.linein();
      try{ this.s.close();
          result=this.ret; }
      catch(IOException e){
        result=Err(2,true); }
      }
    return Rexx.toString(result);}

public String setLogName(String LOGFILE)
  { Rexx result;
    // A null name is sent as empty, so the command carries no file word.
    if(LOGFILE==null)
      { LOGFILE=""; }
    this.ret=conn();
    if(this.ret.OpNotEq(null,READY))
      { try{
          this.s.close();
          result=this.ret; }
       catch(IOException e){
         result=Err(2,true); }
      }
    else{
      xmitter.lineout(Rexx.toRexx("setlogfile "+this.pass+" "+LOGFILE));
      this.ret=xmitter.linein();
      try{ this.s.close();
          result=this.ret; }
      catch(IOException e){
        result=Err(2,true); }
      }
    return Rexx.toString(result);}

/**
 * A null, empty or all-blank new password becomes "pass". The command is sent with the current
 * password first and the new one second.
 */
public String setPwd(String PASSWORD)
  { Rexx result;
    if(PASSWORD==null)
      { PASSWORD="pass"; }
    else
    if(Rexx.toRexx(PASSWORD).OpEq(null,EMPTY) )
      { PASSWORD="pass"; }
    this.ret=conn();
    if(this.ret.OpNotEq(null,READY))
      { try{
          this.s.close();
          result=this.ret; }
       catch(IOException e){
         result=Err(2,true); }
      }
    else{
      xmitter.lineout(Rexx.toRexx("setpwd "+this.pass+" "+PASSWORD));
      this.ret=xmitter.linein();
      // Only a "READY:" reply replaces pass, so a rejected change keeps the old password in use.
      // Example: with pass "pass", setPwd("s3") answered "READY:" makes later commands send "s3".
      if(this.ret!=null && this.ret.OpEq(null,READY)) { this.pass=PASSWORD; }
      try{ this.s.close();
          result=this.ret; }
      catch(IOException e){
        result=Err(2,true);
        }
      }
    return Rexx.toString(result);}

/**
 * Uses the same count-then-lines protocol as getDbList, with "dbstats <pass> <name>"; a null name
 * is sent as empty.
 */
public String[] getDbStats(String DBName)
  { String[] array;

    this.ret=conn();
    if(DBName==null)
      { DBName=""; }
    if(this.ret.OpNotEq(null,READY))
      {/* return immediately with ret as error */
       array=new String[1]; array[0]=Rexx.toString(this.ret);
       try{ this.s.close();
           return array; }
       catch(IOException e){
         String[] failed=new String[1]; failed[0]=Rexx.toString(Err(2,true)); return failed; }
      }
    xmitter.lineout(Rexx.toRexx("dbstats "+this.pass+" "+DBName));
    this.ret=xmitter.linein();
    /* get number of dbstats items.... */
    if(this.ret.datatype(new Rexx('W')).OpNotEq(null,ONE) || this.ret.toint()<0)
      { array=new String[1]; array[0]=Rexx.toString(this.ret);
        try{ this.s.close();
            return array; }
        catch(IOException e){
          String[] failed=new String[1]; failed[0]=Rexx.toString(Err(2,true)); return failed; }
      }
    int count=this.ret.toint();
    array=readLines(count); /*now loop the reads and store them in the array....*/
    try{ this.s.close();
        return array; }
    catch(IOException e){
      String[] failed=new String[1]; failed[0]=Rexx.toString(Err(2,true)); return failed;
    }
  }

/**
 * The array always has three slots. On success they hold the next three reply lines in order. On a
 * connection or close failure, slot 0 holds the status and slots 1 and 2 are null.
 */
public String[] getEmailInfo()
  { String[] array=new String[3];

    this.ret=conn();
    if(this.ret.OpNotEq(null,READY))
      { try{ /* on error send the message back */
          array[0+0]=Rexx.toString(this.ret);/* null to rest */
          array[1+0]=null;
          array[2+0]=null;

          this.s.close();
          return array; }
       catch(IOException e){ /* tried, but error */
         array[0+0]=Rexx.toString(Err(2,true));
         array[1+0]=null;
         array[2+0]=null;
         return array; }
      }
    else{
      // Reads exactly three lines and does not check them for an error reply.
      xmitter.lineout(Rexx.toRexx("getemailinfo "+this.pass));
      array[0+0]=Rexx.toString(xmitter.linein());
      array[1+0]=Rexx.toString(xmitter.linein());
      array[2+0]=Rexx.toString(xmitter.linein());
      try{ this.s.close();
          return array; }
      catch(IOException e){
        array[0+0]=Rexx.toString(Err(2,true));
        array[1+0]=null;
        array[2+0]=null;
        return array; }
      }
  }

/**
 * Null or blank values become "|" so all three words are present on the line. For example,
 * setEmailInfo("x", null, "") sends "setemailinfo <pass> x | |".
 */
public String setEmailInfo(String ADMINEMAIL, String SMTPHOST, String MAILFROM)
  { Rexx result;
    if(ADMINEMAIL==null||ADMINEMAIL.isBlank())
      { ADMINEMAIL="|"; }
    if(SMTPHOST==null||SMTPHOST.isBlank()) { SMTPHOST="|"; }
    if(MAILFROM==null||MAILFROM.isBlank())
      { MAILFROM="|"; }
    this.ret=conn();
    if(this.ret.OpNotEq(null,READY))
      { try{
          this.s.close();
          result=this.ret; }
       catch(IOException e){
         result=Err(2,true); }
      }
    else{
      xmitter.lineout(Rexx.toRexx("setemailinfo "+this.pass+" "+ADMINEMAIL+" "+SMTPHOST+" "+MAILFROM));
      this.ret=xmitter.linein();
      try{ this.s.close();
          result=this.ret; }
      catch(IOException e){
        result=Err(2,true); }
      }
    return Rexx.toString(result);}
  }
