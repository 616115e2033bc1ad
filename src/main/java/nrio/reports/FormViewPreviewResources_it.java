/*
 * Italian translations for the preview window's labels, keyed like the default bundle, so an
 * Italian locale lookup through getContents returns these strings instead.
 */
package nrio.reports;

import java.util.ListResourceBundle;

public class FormViewPreviewResources_it extends ListResourceBundle {

   /**
    * Each row is a key and its text; a key missing here falls back to the base bundle.
    */
   static final Object contents[][] = {

		{"Select_print_options",    "Opzioni di stampa"},        
		{"FormViewPreview_title",	"Anteprima del modulo"},        
		{"PDisplayedLabel_text",	"Pagina visualizzata:"},
		{"ZoomLevelLabel_text",	    "Zoom (percentuale):"},
		{"Print_label",             "Stampa.."}
   };

   /**
    * Returns the key/value pairs of this bundle.
    */
   protected Object[][] getContents() {
      return contents;
   }
    
}
