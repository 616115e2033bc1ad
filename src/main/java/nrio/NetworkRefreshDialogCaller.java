package nrio;

/**
interface to make a class a caller for NetworkRefreshDialog
*/

public interface NetworkRefreshDialogCaller
{
  final static String SOURCE_NAME="NetworkRefreshDialogCaller.nrx";
  /**
   * Gets the chosen refresh value; the dialog calls it only on Ok.
   */
  void setNetworkRefreshResults(int t);
}
