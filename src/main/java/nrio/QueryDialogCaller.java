package nrio;

/**
interface to make a class a caller for QueryDialog
*/

public interface QueryDialogCaller
{
   final static String SOURCE_NAME="QueryDialogCaller.nrx";
   /**
    * Gets the query text and the number of the ordering field; called only on Ok.
    */
   void setQuery(String matching,int order);
}
