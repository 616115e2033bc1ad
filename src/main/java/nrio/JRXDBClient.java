/*
 * Wraps an RXDBClient so that plain Java callers can work with String, int, boolean and String
 * arrays instead of NetRexx Rexx values. Each public method converts its arguments to Rexx, calls
 * the same-named method on the single RXDBClient held in dbc, and converts the result back to a
 * String or String array. The instance is created once in a constructor, and every later call goes
 * through it. Array arguments and results pass through four private converters, which map a null
 * or zero-length outer array to null rather than to an empty array.
 */
package nrio;

import netrexx.lang.Rexx;

public class JRXDBClient {
   private static final String SOURCE_FILE_NAME = "JRXDBClient.nrx";

   /**
    * Set by every constructor and never reassigned, so all calls on this wrapper reach the same
    * RXDBClient.
    */
   private RXDBClient dbc;

   /**
    * Converts a table of strings row by row. The column count is taken from row 0, so every row is
    * expected to be no longer than the first, and a shorter row leaves trailing null entries. For
    * example, {{"a","b"},{"c","d"}} becomes a 2x2 Rexx array, while {} or null yields null.
    */
   private Rexx[][] sDArrTorDArr(String[][] sArr2) {
      int i, j;
      Rexx rArr2[][] = null;

      if (sArr2 == null) {
         return rArr2;
      }

      if (sArr2.length == 0) {
         return rArr2;
      }

      // When row 0 is empty, the rows are allocated with zero columns and no values are copied.
      if (sArr2[0].length == 0) {
         rArr2 = new Rexx[sArr2.length][0];
       } else {

         rArr2 = new Rexx[sArr2.length][sArr2[0].length];

         for (i=0; i<=sArr2.length-1; i++) {
            for (j=0; j<=sArr2[i].length-1; j++) {
               rArr2[i][j] = Rexx.toRexx(sArr2[i][j]);
            }
         }
      }

      return rArr2;
   }

   /**
    * Mirror of sDArrTorDArr in the other direction, with the same null-for-empty rule and the same
    * dependence on the length of row 0.
    */
   private String[][] rDArrTosDArr(Rexx[][] rArr2) {
      int i, j;
      String sArr2[][] = null;

      if (rArr2 == null) {
         return sArr2;
      }

      if (rArr2.length == 0) {
         return sArr2;
      }

      if (rArr2[0].length == 0) {
         sArr2 = new String[rArr2.length][0];
       } else {

         sArr2 = new String[rArr2.length][rArr2[0].length];

         for (i=0; i<=rArr2.length-1; i++) {
            for (j=0; j<=rArr2[i].length-1; j++) {
               sArr2[i][j] = Rexx.toString(rArr2[i][j]);
            }
         }
      }

      return sArr2;
   }

   /**
    * One-dimensional form of the conversion: null and length 0 both yield null, and otherwise each
    * element is converted in place order.
    */
   private Rexx[] sArrTorArr(String[] sArr1) {
      int i;
      Rexx rArr1[] = null;

      if (sArr1 == null) {
         return rArr1;
      }

      if (sArr1.length == 0) {
         return rArr1;
      }

      rArr1 = new Rexx[sArr1.length];

      for (i=0; i<=sArr1.length-1; i++) {
         rArr1[i] = Rexx.toRexx(sArr1[i]);
      }
      return rArr1;
   }

   /**
    * Reverse of sArrTorArr, returning null instead of an empty String array.
    */
   private String[] rArrTosArr(Rexx[] rArr1) {
      int i;
      String sArr1[] = null;

      if (rArr1 == null) {
         return sArr1;
      }

      if (rArr1.length == 0) {
         return sArr1;
      }

      sArr1 = new String[rArr1.length];

      for (i=0; i<=rArr1.length-1; i++) {
         sArr1[i] = Rexx.toString(rArr1[i]);
      }
      return sArr1;
   }

   public JRXDBClient(String hostname, int port, String opts) {
      dbc = new RXDBClient(Rexx.toRexx(hostname),
                           port,
                           Rexx.toRexx(opts));
   }

   /**
    * Builds the RXDBClient with no host or port, so connect can supply them later.
    */
   public JRXDBClient() {
      dbc = new RXDBClient();
   }

   public JRXDBClient(String hostname, int port) {
      dbc = new RXDBClient(Rexx.toRexx(hostname),
                           port);
   }

   /**
    * Passes an empty options string, so this behaves as the three-argument form with opts set to
    * "".
    */
   public String connect(String hostname, int port) {
      return connect(hostname, port, "");
   }

   public String connect(String hostname, int port, String opts) {
      return Rexx.toString(dbc.connect(Rexx.toRexx(hostname),
                                       port,
                                       Rexx.toRexx(opts)));
   }

   /**
    * The int length is wrapped with new Rexx(int), and the name and type go through Rexx.toRexx.
    */
   public String addfield(String fieldname, int fieldlength, String fieldtype) {
      return Rexx.toString(dbc.addfield(Rexx.toRexx(fieldname),
                                        new Rexx(fieldlength),
                                        Rexx.toRexx(fieldtype)
                                       ));
   }

   public String delfield(String fieldname) {
      return Rexx.toString(dbc.delfield(Rexx.toRexx(fieldname)));
   }

   public String modfieldname(String fieldname, String fieldname2) {
      return Rexx.toString(dbc.modfieldname(Rexx.toRexx(fieldname),
                                            Rexx.toRexx(fieldname2)));
   }

   public String modfieldlength(String fieldname, int fieldlength) {
      return  Rexx.toString(dbc.modfieldlength(Rexx.toRexx(fieldname),
                                               new Rexx(fieldlength)));
   }

   public String modfieldidx(String fieldname, String idx) {
      return  Rexx.toString(dbc.modfieldidx(Rexx.toRexx(fieldname),
                                            Rexx.toRexx(idx)));
   }

   public String disconnect() {
      return  Rexx.toString(dbc.disconnect());
   }

   public String setform(String formid) {
      return  Rexx.toString(dbc.setform(Rexx.toRexx(formid)));
   }

   public String[] getform() {
      return  rArrTosArr(dbc.getform());
  }

   public String status() {
      return  Rexx.toString(dbc.status());
   }

   /**
    * The record table goes through sDArrTorDArr, so an empty or null String[][] reaches dbc as
    * null.
    */
   public String saverec(String[][] sArr2, String table) {
      return  Rexx.toString(dbc.saverec(sDArrTorDArr(sArr2),
                           Rexx.toRexx(table)));
   }

   public String modirec(String[][] sArr2) {
      return  Rexx.toString(dbc.modirec(sDArrTorDArr(sArr2)));
   }

   /**
    * Key values go through sArrTorArr, and the allvalues flag is passed unchanged.
    */
   public String delerec(String[] keyregister, boolean allvalues) {
      return  Rexx.toString(dbc.delerec(sArrTorArr(keyregister), allvalues));
   }

   /**
    * The numeric-looking arguments howMany and start are taken as strings and handed over as Rexx.
    * A null or empty result comes back as null.
    */
   public String[][] loadrec(String sortIndex, String howMany, String start, boolean ascending) {
      return rDArrTosDArr(dbc.loadrec(Rexx.toRexx(sortIndex), Rexx.toRexx(howMany), Rexx.toRexx(start), ascending));
   }

   /**
    * Same as loadrec, with the filter string converted and passed as the last argument.
    */
   public String[][] loadrecwithfilter(String sortIndex, String howMany, String start, boolean ascending, String filter) {
      return rDArrTosDArr(dbc.loadrecwithfilter(Rexx.toRexx(sortIndex),
                                                Rexx.toRexx(howMany),
                                                Rexx.toRexx(start),
                                                ascending,
                                                Rexx.toRexx(filter)));
   }

   public String definefilter(String afilter) {
      return Rexx.toString(dbc.definefilter(Rexx.toRexx(afilter)));
   }

   /**
    * The two-dimensional result is converted by rDArrTosDArr, so callers must be ready for null
    * when dbc returns no rows.
    */
   public String[][] getdbinfo() {
      return rDArrTosDArr(dbc.getdbinfo());
   }

   public String[] getdbstats() {
      return rArrTosArr(dbc.getdbstats());
   }

   public String[] getdbstatus() {
      return rArrTosArr(dbc.getdbstatus());
   }

   public String globalrebuildidx() {
      return Rexx.toString(dbc.globalrebuildidx());
   }

   public String rebuildidx(String tableName) {
      return Rexx.toString(dbc.rebuildidx(Rexx.toRexx(tableName)));
   }

   public String pack() {
      return Rexx.toString(dbc.pack());
   }

}
