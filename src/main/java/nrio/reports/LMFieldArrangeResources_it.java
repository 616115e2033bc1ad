/*
 * Italian variant of the same bundle family, chosen for Italian locales; any key missing here
 * falls back to the base bundle.
 */
package nrio.reports;

import java.util.ListResourceBundle;

public class LMFieldArrangeResources_it extends ListResourceBundle{
   static final Object[][] contents = {
                {"LMFieldArrange_title", "Riordinamento campi"},
                {"LMArrangeDone_label", "Fatto"},
                {"LMArrangeCancel_label", "Annulla"},
                {"Label1_text", "Lato sinistro della stampa"},
                {"Label11_text", "Lato destro"},


   };
   protected Object[][] getContents() {
      return contents;
   }
}
