package nrio.reports;

import java.util.ListResourceBundle;

/**
 * Italian texts for the same keys, picked by ResourceBundle lookups for the it locale.
 */
public class MeasurePanelResources_it extends ListResourceBundle {
static final Object[][] _contents = {
    {"pixels", "pixel"},
    {"inches", "pollici"},
    {"mm.", "mm."},
    {"WidthLabel_text", "Larghezza:"},
    {"HeightLabel_text", "Altezza:"}
};

protected Object[][] getContents() {
    return _contents;
}

}
