/*
 * English texts for the connection dialog's host, port and password labels and its two buttons,
 * keyed as RCDialog reads them.
 */
package nrio;

import java.util.ListResourceBundle;

public class RCIRes extends ListResourceBundle
{
   static final Object[][] contents = {
      {"lhost","Host:"},
      {"lport","Port:"},
      {"lpwd","Password:"},
      {"connect","Connect"},
      {"cancel","Cancel"}
   };
   
   protected Object[][] getContents()
   {
      return contents;
   }
}
