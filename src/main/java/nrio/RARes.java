/*
 * English labels, button captions and messages for a remote administration screen, served by key
 * through ListResourceBundle. Keys starting with m hold metaserver settings and actions, keys
 * starting with d hold database settings, statistics and actions, tl1 and tl2 are the two section
 * titles, and lwait and lok are status messages.
 */
package nrio;

import java.util.ListResourceBundle;

public class RARes extends ListResourceBundle
{
  /**
   * Base bundle for the family: a key missing from a localized variant such as RARes_it is
   * resolved here through the parent chain.
   */
  static final Object[][] contents = {

    {"title","Remote Administration Tool"},
    {"mhost", "Metaserver host:"},
    {"mport", "Metaserver port:"},
    {"mpassword", "Metaserver password:"},
    {"mname", "Metaserver name:"},
    {"mlog", "Metaserver log file name:"},
    {"mcout","Metaserver console output:"},
    {"mquiet", "Is metaserver quiet?"},
    {"msmtp", "Metaserver SMTP server:"},
    {"memail", "Administrator E-Mail:"},
    {"msendaddr", "Metaserver E-mail identity:"},
    {"mstore", "Store config"},
    {"mrefresh", "Refresh"},
    {"mconnect", "Connect"},
    {"mdisconnect", "Disconnect"},
    {"mstop", "Stop the Metaserver"},
    {"dstore", "Store"},
    {"drefresh", "Refresh"},
    {"dnew", "New DB"},
    {"ddel", "Delete DB"},
    {"dstop", "Stop DB"},
    {"dstart", "(Re)Start DB"},
    {"ddb", "Database:"},
    {"ddbname", "DB file name:"},
    {"ddesc", "Description:"},
    {"dport", "Tcp/Ip port:"},
    {"dlog", "Log file name:"},
    {"dpwd", "Password protection:"},
    {"dsafe", "Enable safe mode?"},
    {"drpwd", "Read Password:"},
    {"dwpwd", "Write Password:"},
    {"dapwd", "Admin Password:"},
    {"dform", "Form file for this DB:"},
    {"dstat", "DB Status:"},
    {"drun", "Is the db running?"},
    {"dsize", "DB size in bytes:"},
    {"drecsize", "Record size in bytes:"},
    {"dtotrec", "Records in archive:"},
    {"dactiverec", "Active records:"},
    {"dcurcli", "Current clients:"},
    {"dmaxcli", "Max clients so far:"},
    {"tl1", "Metaserver properties"},
    {"tl2", "Databases properties"},
    {"lwait", "Please wait, contacting host.."},
    {"lok", "No errors to report."}
  };

  /**
   * Returns the shared static array itself.
   */
  protected Object[][] getContents()
  {
    return contents; 
  }
}
