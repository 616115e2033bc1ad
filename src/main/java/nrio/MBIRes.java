/*
 * Holds the default texts for the main window, looked up by string key through ResourceBundle. The
 * key prefixes group the texts: mn for menu items, tx for messages and index descriptions, c for
 * common button and title words, cd for longer help and tip texts, and cw for the names of color
 * and font elements. A localized variant needs the same keys, or lookups fall back to these
 * values.
 */
package nrio;

import java.util.ListResourceBundle;

public class MBIRes extends ListResourceBundle {

    /**
     * Each entry is a key and value pair, and a key missing from every bundle in the chain makes
     * getString throw MissingResourceException. In the txisam and txbtree keys, the first digit
     * marks whether duplicates are rejected and the second whether NULLs are rejected: txisam10
     * accepts NULLs but rejects duplicates. Those suffixes must stay in step with the code that
     * builds these keys. Messages such as txgoingdel and txselectedrecs are fragments meant to be
     * joined with a count, so any leading or trailing spaces matter.
     */
    static final Object[][] contents= {
        // MENUS
    {"mnfile", "File"},
    {"mnnew", "New"},
    {"mnlogin", "Login.."},
    {"mnlogout", "Logout"},
    {"mnloadform", "Load form"},
    {"mndeldb", "Delete this DB"},
    {"mnexit", "Exit"},
    {"mnedit", "Edit"},
    {"mndbstruct", "DB structure"},
    {"mnadd", "Add"},
    {"mnmodify", "Modify"},
    {"mndelete", "Delete"},
    {"mnselall", "Select all"},
    {"mndesall", "Deselect all"},
    {"mnview", "View"},
    {"mnquery", "Query"},
    {"mnrefresh", "Refresh"},
    {"mnformview", "Form view"},
    {"mnlineview", "Line view"},
    {"mnfirstrecord", "First record"},
    {"mnprevrecord", "Previous record"},
    {"mnnextrecord", "Next record"},
    {"mnlastrecord", "Last record"},
    {"mnprevpage", "Previous page"},
    {"mnnextpage", "Next page"},
    {"mnplugins", "Plugins"},
    {"mnaddplug", "Add a plugin.."},
    {"mnremoveplug", "Remove plugins.."},
    {"mnsaveplug", "Save plugins information"},
    {"mnoptions", "Options"},
    {"mnshow50", "Show first 50 records only"},
    {"mnshowall", "Show all records"},
    {"mnnetopt", "Network options.."},
    { "mncolors", "Colors and fonts.."},
    {"mntools", "Tools"},
    {"mnfileutils", "Database and file utilities"},
    { "mnvfd", "Form designer"},
    {"mnnad", "Remote Administration"},
    {"mnmerge", "Report designer"},
    {"mnpack", "Pack DB"},
    {"mnhelp", "Help"},
    { "mntipson", "Turn on all tips"},
    {"mnactivetipson", "Turn on active tips"},
    {"mntipsoff", "Turn off all tips"},
    {"mnabout", "About"},
        // MESSAGES
    {"txfeatdis", "Sorry, this feature has been disabled."},
    {"txinfo", "Information"},
    {"txerconhost","Errors while contacting the host,"},
    {"txconnabort", "connection aborted."},
    {"txcantserve", "The host could not serve your request."},
    {"txnorecsel", "No record selected."},
    {"txtryagain", "Please select a record and try again."},
    {"txaddrec", "Adding record"},
    {"txinarchive", " in archive."},
    {"txmodrec", "Modifying record"},
    {"txcantlaunch", "Can't launch plugin"},
    {"txnoclassfile", "Class file not present?"},
    {"txnoindex", "DB must have at least an index"},
    {"txdbcorrupt", "DB file corrupted?"},
    {"txdbcantserve", "The DB couldn't complete your request."},
    {"txfieldnulldup", "[Field value NULL or DUPLICATE]"},
    {"txweirderror", "Unexpected error,"},
    {"txcontactmax", "please contact MaxBase author (see docs)."},
    {"txchoosedb", "Choose a database (.dat)"},
    {"txlineview", "Line view for db "},
    {"txactiverec", " active records; "},
    {"txshownhere", " shown here"},
    {"txdeletingdb", "You are going to delete the current database."},
    {"txconfirmcancel", "Press 'Ok' to delete it, 'Cancel' to abort this operation."},
    {"txdelerec", "You are going to delete the selected record."},
    {"txgoingdel", "You are going to delete the "},
    {"txselectedrecs", " selected records."},
    {"txconfirmcancel2", "Press 'Ok' to continue, 'Cancel' to abort this operation."},
    {"txwarning", "Warning!"},
    {"txformviewadd", "Form View (adding a record)"},
    {"txformviewmod", "Form View (modifying this record)"},
    {"txformviewbrowse", "Form View (just browsing)"},

    {"txnone0","NONE (NULL values to be accepted)"},
    {"txnone1","NONE (NULL values to be discarded)"},
    // Keep in synch:
    {"txisam00","ISAM (NULL and duplicate values to be accepted)"},
    {"txisam01","ISAM (duplicate values to be accepted, but no NULLs)"},
    {"txisam10","ISAM (NULL values to be accepted, but no duplicates)"},
    {"txisam11","ISAM (no NULLs and no duplicates)"},
    {"txbtree00","B+Tree (NULL and duplicate values to be accepted)"},
    {"txbtree01","B+Tree (duplicate values to be accepted, but no NULLs)"},
    {"txbtree10","B+Tree (NULL values to be accepted, but no duplicates)"},
    {"txbtree11","B+Tree (no NULLs and no duplicates)"},
    {"txnoerr","No errors."},
        // COMMON ELEMENTS
    {"cyes", "Yes"},
    {"cno", "No"},
    {"chelp", "Help"},
    {"cerror", "Error"},
    {"ccancel", "Cancel"},
    {"cadd", "Add"},
    {"cstore", "Store"},
    {"cdone", "Done"},
    {"cdefault", "Default"},
    {"cinformation", "Information"},
    {"txtunreg", "Sorry, this feature is unavailable to unregistered users."},

    {"cdnewdb","When you create a DB, you are asked for its file name and location, then you are taken to the DB structure editor where you can add and customize its fields. Please remember: you must have at least a field with a non-null index on your databases."},
    {"cdquery","The MaxBase query subsystem allows you to specify filter conditions (selecting criteria) and a field on which to temporarily order the db on."},
    {"cdnoselect","No component selected."},

    {"cdtip","Tip!"},

    {"cddbstructure","Editing the db structure means adding, modifying, removing fields and changing their visual properties (alignment, visibility in line mode). Visual properties are modified on the fly, while you must press the 'modify' button to change the actual field properties (such as length)."},
    {"cdformview","Form view presents the records using forms generated with the MaxBase Visual Form Designer (VFD). If you were browsing the db in form view mode when you closed MaxBase, the next time you reopen it, you will get it back in form view."},
    {"cdpack","By running the PACK procedure on your archives you purge the records marked as 'deleted' from the database, and its indexes get rebuilt (therefore this process can take some time to execute)."},
    {"cdshow50","If you specify a loosely selective filter condition, chances are that many records will be returned. Since most of the times you will be interested in seeing only a handful of records anyway, by default and/or by using this feature MaxBase will present you only the first 50 records returned by the query."},
    {"cdchangepage","If you specify a loosely selective filter condition, chances are that many records will be returned. Since most of the times you will be interested in seeing only a handful of records anyway, by default MaxBase will present you only the first 50 records returned by the query. By using this menu item you can switch among pages of 50 records each."},
    {"cdremoveplugs","When you remove a plugin, you don't actually purge the java classes of which it is composed -- you are just taking it out from the pool of the plugins that MaxBase loads at startup time."},
    {"cdmyownplugin","My own plugin"},
    {"cdremoveplugin","Select plugins to be removed"},
    {"cdnoplugins","There are currently no plugins to be removed."},
    {"cdnopluginlaunch","Can't launch the plugin: no records selected."},
    {"cdnpl1","Can't launch the plugin: Java complains that "},
    {"cdnpl2"," wasn't found in the classpath."},
    {"cdnplb","Non-fatal problem with the plugin: it has thrown an exception."},
    {"cdnplc","Problem with the plugin (java.lang.throwable exception)."},
    // Element names
    {"cwmain","Main window"},
    {"cwbuttons","Buttons"},
    {"cwlist","List"},
    {"cwlistsel","List Selection"},
    {"cwsection","Section"},
    {"cwdeffont","Default font for this window"},
    {"cwdeffontsize","Default font size"},
    {"cwdeffontstyle","Default font style"},
    {"cwbgcolor","Background color"},
    {"cwfgcolor","Foreground color"},
    // Other descriptions
    {"cdwelcome","Welcome to MaxBase, THE all-Java database! If you are a new user, you'll probably want to create a new db by using the 'File' -- 'new' menu option and/or browse around the many MaxBase features. Good work!"},
    {"cdloadmfr","Choose an MFR file.."},
    {"cdreginfo","Registration Information"},
    {"cdsharerant","Support shareware! This program took many hours of work to write. If you like this program you MUST register it, after a period of 30 days from the moment you have installed it for the first time. See the  HTML docs for license information. Shareware authors earn money by means of your contributions, and their programs get fixed and updated only if you support them!"},
    {"cdcreateform","No forms are defined for this database. Do you want to create one?"},
    {"cdcantadd","Can't add records: not logged in to a database."},
    {"cdcantmodify","Can't modify records: not logged in to a database."},
    {"cdcantdelete","Can't delete records: not logged in to a database."},
    {"cdsavenamechoose","Choose a save file (no extension)"},
    {"cdpluginname","Name of the plugin"},
    {"cdclassname","Class name"}
    };
    /**
     * Returns the shared static array itself. ListResourceBundle reads it when it first builds its
     * lookup table, and throws NullPointerException if any key or value is null.
     */
    protected Object[][] getContents() {
	return contents;
}}
