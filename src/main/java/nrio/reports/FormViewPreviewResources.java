package nrio.reports;

import java.util.ListResourceBundle;

/**
 * The resource file for the FormViewPreview.
 *
 */
public class FormViewPreviewResources extends ListResourceBundle {

   /**
    * Each row holds a key and its default English text. The _it bundle overrides these keys for
    * Italian locales.
    */
   static final Object contents[][] = {

	{"Select_print_options",    "Select print options"},        
	{"FormViewPreview_title",	"Form View Preview"},        
	{"PDisplayedLabel_text",	"Page displayed:"},
	{"ZoomLevelLabel_text",	    "Zoom level (percentage):"},
	{"Print_label",             "Print.."}
   };

   /**
    * Returns the key/value pairs of this bundle.
    */
   protected Object[][] getContents() {
      // Returns the shared static array itself.
      return contents;
   }
    
}
