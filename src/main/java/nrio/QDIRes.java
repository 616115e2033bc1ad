/*
 * English texts for the query dialog, looked up by key; ListResourceBundle reads the key and text
 * pairs returned by getContents.
 */
package nrio;

import java.util.ListResourceBundle;

public class QDIRes extends ListResourceBundle
{
   static final Object[][] contents = {
      {"bnquerymatching","Query elements matching: "},
      {"bnorderby","Order query results by field:"},
      {"ok","Ok"},
      {"cancel","Cancel"},
      {"txmqs","MaxBase Query Subsystem"}
   };
   
   protected Object[][] getContents()
   {
      return contents;
   }
}
