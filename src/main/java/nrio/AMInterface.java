package nrio;

public abstract interface AMInterface{

java.lang.String SOURCE_FILE = "AMInterface.nrx";

/* AMInterface: implemented by an external panel for add/modify
   purposes (MBCustomIOPanel is one). MaxBase hands it the field
   information and the record, then reads the record back through
   getValues; [0][0] of the result is the status of the panel. */

abstract public void addRecord(java.lang.String[][] finfo,java.lang.String[][] rec,LPInterface cp,MaxBase mb);

abstract public void modiRecord(java.lang.String[][] finfo,java.lang.String[][] rec,LPInterface cp,MaxBase mb);

abstract public void browse(java.lang.String[][] finfo,java.lang.String[][] rec,LPInterface cp,MaxBase mb);

abstract public java.lang.String[][] getValues();

}
