package nrio;

/**
 * coltoproc is one comma-separated string, so a column name containing a comma cannot be passed on
 * its own.
 */
public abstract interface LPInterface{

java.lang.String SOURCE_FILE = "LPInterface.nrx";

/* LPInterface: implemented by MaxBase plugins.

    processRequest receives the operation to perform, the
    host/db/password information, a comma-separated list of the
    columns to process and the selected records.
*/

abstract public Object[][] processRequest(java.lang.String op,java.lang.String hpa,java.lang.String coltoproc,Object[][] s);

}
