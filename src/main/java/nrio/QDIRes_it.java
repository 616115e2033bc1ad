/*
 * Italian texts for the same keys as QDIRes, chosen by ResourceBundle.getBundle when the default
 * locale's language is Italian.
 */
package nrio;

import java.util.ListResourceBundle;

public class QDIRes_it extends ListResourceBundle
{
   static final Object[][] contents = {
      {"bnquerymatching","Criterio di ricerca: "},
      {"bnorderby","Ordina i risultati sul campo: "},
      {"ok","Ok"},
      {"cancel","Annulla"},
      {"txmqs","Sistema di ricerche per MaxBase"}
   };
   
   protected Object[][] getContents()
   {
      return contents;
   }
}
