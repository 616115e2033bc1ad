package nrio.reports;

import java.util.ListResourceBundle;

/**
 * resources for ColorFontSample. english version : default of course.
 */

public class ColorFontSampleResources extends ListResourceBundle
{
    /**
     * Default bundle, used when no locale-specific one matches. Its keys must match those of the
     * _it bundle.
     */
    static final Object contents[][] = { 
            { 
            "Sample",
            "Sample"
            },
          };

    protected Object[][] getContents() {
        return contents;
    }
}
