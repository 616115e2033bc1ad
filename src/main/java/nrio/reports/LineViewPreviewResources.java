/*
 * Default English bundle that maps the key LineViewPreview_title to the preview window title.
 */
package nrio.reports;

import java.util.ListResourceBundle;

public class LineViewPreviewResources extends ListResourceBundle {
    static final Object[][] contents = {
        { "LineViewPreview_title",  "Line Mode Preview" },
    };
    
    protected Object[][] getContents() {
        return contents;
    }
    
}
