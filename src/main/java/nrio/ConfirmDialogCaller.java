/*
 * Receives the section string and result code that a ConfirmDialog reports.
 */
package nrio;

public interface ConfirmDialogCaller{
  
  String SOURCE_FILE="ConfirmDialogCaller.nrx";
  
  public  void setConfirmDialogResult(String section,int result);
  
}//interface ConfirmDialogCaller~~
