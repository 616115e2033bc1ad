package nrio;

public interface MBPlugin 
{
  // name of the source file this interface was compiled from
  public static final String $0 = "MBPlugin.nrx";
  
  /**
   * Passes the database structure and the record data, both as string tables.
   */
  public void setData(String[][] dbStructure, String[][] dbData);    
}
