/*
 * Loads the server's configuration from a properties file into one static Properties object shared
 * by the whole program, and hands each setting back as a Rexx. Before init runs, and for any key
 * the file lacks, each getter yields an empty string.
 */
package nrio;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Properties;

import netrexx.lang.Rexx;

/*
 * RXDBSProps.nrx - configuration properties for RXDBServer
 */


public class RXDBSProps
{
    private final static String SOURCE_NAME = "RXDBSProps.nrx";

    /** shared configuration properties */
    private static Properties prop_ = new Properties();

    /**
     * Calling init again loads into the same object, so keys in the new file replace earlier
     * values and other keys stay; a missing file throws FileNotFoundException before anything is
     * read.
     */
    public static void init(String propFile) throws IOException,FileNotFoundException
    {
        // load the properties file
        FileInputStream p = new FileInputStream(propFile);

        try {
            prop_.load(p);
        } finally {
            // Closing in finally releases the file even when load throws on malformed input.
            p.close();
        }

    }

    public static Rexx getComment()
    {
        return (Rexx.toRexx(prop_.getProperty("COMMENT", "")));
    }

    public static Rexx getDbFile()
    {
        return (Rexx.toRexx(prop_.getProperty("DB_FILE", "")));
    }

    public static Rexx getLogFile()
    {
        return (Rexx.toRexx(prop_.getProperty("LOG_FILE", "")));
    }

    public static Rexx getTcpPort()
    {
        // The port comes back as text, so callers convert it themselves.
        return (Rexx.toRexx(prop_.getProperty("TCPIP_PORT", "")));
    }

    public static Rexx getQuiet()
    {
        return (Rexx.toRexx(prop_.getProperty("QUIET_MODE", "")));
    }

    public static Rexx getVerbose()
    {
        return (Rexx.toRexx(prop_.getProperty("VERBOSE_MODE", "")));
    }

    public static Rexx getSafe()
    {
        return (Rexx.toRexx(prop_.getProperty("SAFE_MODE", "")));
    }

    public static Rexx getAdminPassword()
    {
        return (Rexx.toRexx(prop_.getProperty("ADMINPASSWORD", "")));
    }

    public static Rexx getReadPassword()
    {
        return (Rexx.toRexx(prop_.getProperty("READPASSWORD", "")));
    }

    public static Rexx getWritePassword()
    {
        return (Rexx.toRexx(prop_.getProperty("WRITEPASSWORD", "")));
    }

    public static Rexx getForm()
    {
        return (Rexx.toRexx(prop_.getProperty("FORM", "")));
    }

} /* class */
