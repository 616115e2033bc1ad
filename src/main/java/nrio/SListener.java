package nrio;

import java.net.Socket;

import netrexx.lang.Rexx;

/**
 *  Listener interface between database specific server listener
 *  classes and the generic server code.
 */
public interface SListener{
    String SOURCE_FILE = "SListener.nrx";

    /**
     * Database specific listeners implement this, and the generic server code passes each socket
     * and its settings here.
     */
    public void StartListening(Socket sock, RXFile rsd, Object parent, boolean verbose, boolean doLog, Rexx stdlog, Rexx config, Rexx readonly, boolean populated, Rexx from, Rexx to, Rexx subject, Rexx[][] body);
    
}
