package nrio.reports;

import java.util.ListResourceBundle;

/**
 * italian version of resources for ColorFontSample
 *
 * @see nrio.reports.ColorFontSampleResources
 */
public class ColorFontSampleResources_it extends ListResourceBundle
{
    /**
     * Italian text for "Sample". Any key absent here is looked up in ColorFontSampleResources.
     */
    static final Object contents[][] = { 
            {
            "Sample",
            "Esempio"
            },
          };

    protected Object[][] getContents() {
        return contents;
    }
}
