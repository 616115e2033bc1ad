/*
 * Supplies the default English text for the page setup dialog as key/value pairs. ResourceBundle
 * lookup serves these for any locale without a more specific bundle.
 */
package nrio.reports;

import java.util.ListResourceBundle;

/**
 * Resources for the PageSetup dialog. English version.
 */
public class PageSetupResources extends ListResourceBundle {
    /**
     * Each row is {key, value}, and keys are case-sensitive, so "plain" and "Plain" are separate
     * entries. A null key or value makes the first lookup throw. The "$p" and "$t" tokens stay
     * literal, since this bundle does no substitution.
     */
    static final Object[][] contents = {
    	{"mm.", "mm."},
    	{"inches", "inches"},
        {"Page_$p_of_$t", "Page $p of $t"},
        {"Centered", "Centered"},
        {"Maximized", "Maximized"},
        {"Tiled", "Tiled"},
        {"plain", "plain"},
        {"bold", "bold"},
        {"italic", "italic"},
        {"Header_-_Background", "Header - Background"},
        {"Header_-_Foreground", "Header - Foreground"},
        {"Footer_-_Foreground", "Footer - Foreground"},
        {"Footer_-_Background", "Footer - Background"},
        {"Page_-_Background", "Page - Background"},
        {"Page_-_Foreground", "Page - Foreground"},
        {"Right", "Right"},
        {"Left", "Left"},
        {"Center", "Center"},
        {"Plain", "Plain"},
        {"Bold", "Bold"},
        {"Italic", "Italic"},
        {"pixels", "pixels"},
        {"MarginsLabel_text", "Margins"},
        {"LeftMarginLabel_text", "From left:"},
        {"RightMarginLabel_text", "From right:"},
        {"TopMarginLabel_text", "From top:"},
        {"BottomMarginLabel_text", "From bottom:"},
        {"UnitsLabel_text", "Units:"},
        {"LayoutLabel_text", "Layout"},
        {"BackgroundImageLabel_text", "Background Image"},
        {"BrowseImageButton_label", "Browse.."},
		{"LAB_text", "B"},
        {"LAG_text", "G"},
        {"LAR_text", "R"},
        {"SectionLabel_text", "Section:"},
        {"FontLabel_text", "Font:"},
        {"StyleLabel_text", "Style:"},
        {"SizeLabel_text", "Size:"},
        {"HeaderText_text", "Header text:"},
        {"Footertext_text", "Footer text:"},
        {"AlignmentLabel_text", "Alignment:"},
        {"ImageFileDialog_title", "Please select an image file."},
    };

    /**
     * Override <code>ListResourceBundle</code>'s <code>getContents</code>.
     */
    protected Object[][] getContents() {
        // Returns the shared static array itself; ListResourceBundle reads it into its lookup
        // table on first use.
        return contents;
    }
}
