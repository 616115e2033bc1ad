/*
 * Default-locale strings for the field-arrange window, keyed by name; ResourceBundle returns them
 * when no locale-specific variant such as the _it bundle matches.
 */
package nrio.reports;

import java.util.ListResourceBundle;

public class LMFieldArrangeResources extends ListResourceBundle{
   static final Object[][] contents = {
                {"LMFieldArrange_title", "Arrange fields order"},
                {"LMArrangeDone_label", "Done"},
                {"LMArrangeCancel_label", "Cancel"},
                {"Label1_text", "Left side of the report"},
                {"Label11_text", "Right side"},

   };
   protected Object[][] getContents() {
      return contents;
   }
}
