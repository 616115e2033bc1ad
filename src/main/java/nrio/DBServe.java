/*
 * Declares a Serve call taking a Rexx request and table, a GetPacks query, and a counter of
 * pending work.
 */
package nrio;

import netrexx.lang.Rexx;

public interface DBServe{
  
  String SOURCE_FILE="DBServe.nrx";
  
  public Rexx[][] Serve(Rexx s,Rexx[][] sarr);
  public Rexx GetPacks();
  public void decreasePending();
  public void increasePending();
  public int getPending();
  public void setPending(int howmany);
  
}//interface DBServe
