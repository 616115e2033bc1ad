/*
 * Default table mapping unit names and label keys to their display text, served through
 * ListResourceBundle lookups.
 */
package nrio.reports;

import java.util.ListResourceBundle;

public class MeasurePanelResources extends ListResourceBundle {
static final Object[][] _contents = {
    {"pixels", "pixels"},
    {"inches", "inches"},
    {"mm.", "mm."},
    {"WidthLabel_text", "Width:"},
    {"HeightLabel_text", "Height:"}
};

protected Object[][] getContents() {
    return _contents;
}

}
