package nrio;

import netrexx.lang.Rexx;

/**
 * This class holds the settings for the NRIO server upon its
 * initialization.
 */
public class ServerSettings
  {private static final java.lang.String $0="ServerSettings.nrx";

    /**
     * Port at which the server will listen for requests and data
     * deliveries.
     */
    public int port=6789;
    /**
     * File to which errors and other information will be logged.
     */
    public Rexx log= Rexx.toRexx("");
    /**
     * This attribute is used to indicate if the server must ask the user for
     * a password before executing certain functions such as 'UPDATE',
     * 'INSERT', 'DELETE' and 'QUERY'. If 'true', then it will not ask for any
     * passwords.
     */
    public boolean safe=false;
    /**
     * This indicates if the server must listen for requests and
     * data deliveries.
     */
    public boolean active=true;
    /**
     * The database name.
     */
    public Rexx dbname= Rexx.toRexx("");
    /**
     * The database description.
     */
    public Rexx dbdesc= Rexx.toRexx("");
    /**
     * The administrator password (plain text).
     */
    public Rexx dbAdminPassword= Rexx.toRexx("");
    /**
     * The read-only password (plain text).
     */
    public Rexx dbReadPassword= Rexx.toRexx("");
    /**
     * The write-only password (plain text).
     */
    public Rexx dbWritePassword= Rexx.toRexx("");
    /**
     * The form for 'db'.
     */
    public Rexx form= Rexx.toRexx("");
  }
