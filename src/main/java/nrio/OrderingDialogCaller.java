package nrio;

/**
interface to make a class a caller for OrderingDialog
*/

public interface OrderingDialogCaller
{
   final static String SOURCE_NAME="OrderingDialogCaller.nrx";
   /**
    * Gets the section and its fields in their new order; called only on Ok.
    */
   void setOrderingDialogResult(String section,String[] elar);
}
