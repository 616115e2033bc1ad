/*
 * Keeps server settings in one static Properties table that init fills from a properties file.
 * Each getter returns one key's value as Rexx, or an empty string if the key is absent. Getters
 * return empty strings until init has run, and a second init adds to or overwrites earlier keys
 * rather than clearing them.
 */
package nrio;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Properties;

import netrexx.lang.Rexx;

// A Java class that contains NetAdminServer properties reader

public class NetAdminProps
{
    private static final String SOURCE_FILE = "NetAdminProps.nrx";
    /**
     * Shared by all callers, since the class holds only static state.
     */
    private static Properties prop_ = new Properties();

    public static void init(String propfile) throws IOException, FileNotFoundException {
        FileInputStream propstream = new FileInputStream(propfile);
        try {
            prop_.load(propstream);
        } finally {
            propstream.close();
        }
    }

    public static Rexx getName() {
        // get server name - NETADMIN_NAME
        return Rexx.toRexx(prop_.getProperty("NETADMIN_NAME", ""));
    }

    public static Rexx getDbListFile() {
        // get DBLIST_FILE
        return Rexx.toRexx(prop_.getProperty("DBLIST_FILE", ""));
    }

    public static Rexx getLogFile() {
        // get LOG_FILE
        return Rexx.toRexx(prop_.getProperty("LOG_FILE", ""));
    }

    /**
     * Returned as text; converting it to a number is left to the caller.
     */
    public static Rexx getTcpPort() {
        // get TCPIP_PORT
        return Rexx.toRexx(prop_.getProperty("TCPIP_PORT", ""));
    }

    public static Rexx getQuiet() {
        // get QUIET_MODE
        return Rexx.toRexx(prop_.getProperty("QUIET_MODE", ""));
    }

    public static Rexx getAdminPassword() {
        // get AdminPassword
        return Rexx.toRexx(prop_.getProperty("ADMINPASSWORD", ""));
    }

    public static Rexx getEmail() {
        // get Email
        return Rexx.toRexx(prop_.getProperty("EMAIL", ""));
    }

    public static Rexx getSendAddress() {
        // get Sendaddress
        return Rexx.toRexx(prop_.getProperty("SENDERADDRESS", ""));
    }

    public static Rexx getSmtp() {
        // get smtp server
        return Rexx.toRexx(prop_.getProperty("SMTP", ""));
    }
}
