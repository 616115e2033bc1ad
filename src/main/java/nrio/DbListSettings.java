/*
 * Loads a properties file of numbered server entries into one static table that every instance
 * shares, then builds a ServerSettings for one entry number. init must run before getDbSettings;
 * until then every lookup finds nothing and each setting gets its default. getDbSettings reads
 * each setting under a key made by appending the number to a prefix. It turns the Y-flags into
 * booleans and the port into an int.
 */
package nrio;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Properties;

import netrexx.lang.Rexx;

public class DbListSettings
{
    private static final Rexx ONE=new Rexx(1);
    private static final Rexx YES=new Rexx('Y');
    private static final Rexx DB_FILE_KEY=Rexx.toRexx("DB_FILE.");
    private static final Rexx COMMENT_KEY=Rexx.toRexx("COMMENT.");
    private static final Rexx ACTIVE_KEY=Rexx.toRexx("ACTIVE.");
    private static final Rexx FORM_KEY=Rexx.toRexx("FORM.");

    private static final String SOURCE_NAME="DbListSettings.nrx";
    /**
     * Static, so every instance reads the same table; each later init call loads into it again,
     * and a later file overwrites any keys it shares with an earlier one.
     */
    private static Properties prop_=new Properties();

    public static void init(String dbListFileName) throws IOException,FileNotFoundException
    {
        // If the file cannot be opened, the exception is thrown before the try, so there is no
        // stream to close; otherwise the finally block closes the stream even when load throws.
        FileInputStream fis=new FileInputStream(dbListFileName);
        try
        {
            prop_.load(fis);
        }
        finally
        {
            fis.close();
        }
    }

    public ServerSettings getDbSettings(int i)
    {
        Rexx res=null;
        ServerSettings ss=new ServerSettings();
        // The key is the prefix joined to the number with no blank, e.g. i=3 gives TCPIP_PORT.3; a
        // missing key yields an empty string.
        Rexx port=Rexx.toRexx(prop_.getProperty(Rexx.toString(Rexx.toRexx("TCPIP_PORT.").OpCc(null,new Rexx(i))),""));
        // fall back to the default port when the setting is not a whole number
        if(port.datatype(new Rexx('W')).OpNotEq(null,ONE)) port=new Rexx((short)6789);
        // For example, an empty setting, "abc" or "12.5" all end up as 6789.
        ss.port=port.toint();
        ss.log=Rexx.toRexx(prop_.getProperty(Rexx.toString(Rexx.toRexx("LOG_FILE.").OpCc(null,new Rexx(i))),""));
        // Only the first character counts, and case is ignored: "yes" or "y" sets safe, while "No"
        // or a missing key clears it.
        if(Rexx.toRexx(prop_.getProperty(Rexx.toString(Rexx.toRexx("SAFE_MODE.").OpCc(null,new Rexx(i))),"")).left(new Rexx((byte)1)).upper().OpEq(null,YES)) res=new Rexx((byte)1);
        else res=new Rexx((byte)0);
        ss.safe=res.toboolean();
        ss.dbname=Rexx.toRexx(prop_.getProperty(Rexx.toString(DB_FILE_KEY.OpCc(null,new Rexx(i))),""));
        ss.dbdesc=Rexx.toRexx(prop_.getProperty(Rexx.toString(COMMENT_KEY.OpCc(null,new Rexx(i))),""));
        ss.dbAdminPassword=Rexx.toRexx(prop_.getProperty(Rexx.toString(Rexx.toRexx("ADMINPASSWORD.").OpCc(null,new Rexx(i))),""));
        ss.dbReadPassword=Rexx.toRexx(prop_.getProperty(Rexx.toString(Rexx.toRexx("READPASSWORD.").OpCc(null,new Rexx(i))),""));
        ss.dbWritePassword=Rexx.toRexx(prop_.getProperty(Rexx.toString(Rexx.toRexx("WRITEPASSWORD.").OpCc(null,new Rexx(i))),""));
        // The same first-letter Y test as SAFE_MODE decides whether the entry is active.
        if(Rexx.toRexx(prop_.getProperty(Rexx.toString(ACTIVE_KEY.OpCc(null,new Rexx(i))),"")).left(new Rexx((byte)1)).upper().OpEq(null,YES)) res=new Rexx((byte)1);
        else res=new Rexx((byte)0);
        ss.active=res.toboolean();
        ss.form=Rexx.toRexx(prop_.getProperty(Rexx.toString(FORM_KEY.OpCc(null,new Rexx(i))),""));
        return ss;
    }

}
