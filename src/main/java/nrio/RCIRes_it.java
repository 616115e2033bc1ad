/*
 * Italian texts for the RCIRes keys, used by ResourceBundle instead of RCIRes when the default
 * locale is Italian.
 */
package nrio;

import java.util.ListResourceBundle;

public class RCIRes_it extends ListResourceBundle
{
   static final Object[][] contents = {
      {"lhost","Host:"},
      {"lport","Porta:"},
      {"lpwd","Password:"},
      {"connect","Connetti"},
      {"cancel","Annulla"}
   };
   
   protected Object[][] getContents()
   {
      return contents;
   }
}
