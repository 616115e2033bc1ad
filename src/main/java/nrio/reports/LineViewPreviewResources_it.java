/*
 * Italian bundle for the same LineViewPreview_title key, chosen by ResourceBundle lookup for
 * Italian locales.
 */
package nrio.reports;

import java.util.ListResourceBundle;

public class LineViewPreviewResources_it extends ListResourceBundle {
    static final Object[][] contents = {
        { "LineViewPreview_title",  "Anteprima vista a linea" },
    };
    
    protected Object[][] getContents() {
        return contents;
    }
    
}
