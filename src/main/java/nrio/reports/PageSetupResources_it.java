/*
 * Gives Italian text for the same dialog, which ResourceBundle.getBundle picks for Italian locales
 * through the _it suffix. Keys absent here would fall back to the English base bundle. Both
 * bundles list the same keys in the same order, so none falls back.
 */
package nrio.reports;

import java.util.ListResourceBundle;

/**
 * Risorse in italiano per la finestra di dialogo che serve a regolare la stampa di un file.
 */
public class PageSetupResources_it extends ListResourceBundle {
    /**
     * Keys must match the English bundle exactly, including case and the "$p"/"$t" tokens, which
     * also stay in the translated page counter. Values equal to the English ones, such as "mm.",
     * "B" and "Font:", are still listed so lookups are answered here without reaching the parent.
     */
    static final Object[][] contents = {
            {"mm.", "mm."},
            {"inches", "pollici"},
            {"Page_$p_of_$t", "Pagina $p di $t"},
            {"Centered", "Centrata"},
            {"Maximized", "Massimizzata"},
            {"Tiled", "Ripetuta"},
            {"plain", "Normale"},
            {"bold", "Grassetto"},
            {"italic", "Inclinato"},
            {"Header_-_Background", "Intestazione - Sfondo"},
            {"Header_-_Foreground", "Intestazione - Primo piano"},
            {"Footer_-_Foreground", "Pie' pagina - Primo piano"},
            {"Footer_-_Background", "Pie' pagina - Sfondo"},
            {"Page_-_Background", "Pagina - Background"},
            {"Page_-_Foreground", "Pagina - Primo piano"},
            {"Right", "Destra"},
            {"Left", "Sinistra"},
            {"Center", "Centrato"},
            {"Plain", "Normale"},
            {"Bold", "Grassetto"},
            {"Italic", "Inclinato"},
            {"pixels", "pixel"},
            {"MarginsLabel_text", "Margini"},
            {"LeftMarginLabel_text", "Da sinistra:"},
            {"RightMarginLabel_text", "Da destra:"},
            {"TopMarginLabel_text", "Dall'alto:"},
            {"BottomMarginLabel_text", "Dal basso:"},
            {"UnitsLabel_text", "Unita':"},
            {"LayoutLabel_text", "Disposizione"},
            {"BackgroundImageLabel_text", "Immagine di sfondo"},
            {"BrowseImageButton_label", "Sfolgia.."},
            {"LAB_text", "B"},
            {"LAG_text", "V"},
            {"LAR_text", "R"},
            {"SectionLabel_text", "Sezione:"},
            {"FontLabel_text", "Font:"},
            {"StyleLabel_text", "Stile:"},
            {"SizeLabel_text", "Dimensione:"},
            {"HeaderText_text", "Test intestazione:"},
            {"Footertext_text", "Testo pie' pagina:"},
            {"AlignmentLabel_text", "Allineamento:"},
            {"ImageFileDialog_title", "Selezionare un file."},
    };

    /**
     * Override <code>ListResourceBundle</code>'s <code>getContents</code>.
     */
    protected Object[][] getContents() {
        // Same contract as the English getContents: the static array is handed over directly and
        // read once into the lookup table.
        return contents;
    }
}
