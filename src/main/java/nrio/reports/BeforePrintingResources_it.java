/*
 * Italian strings for the print-options dialog, held as key/value rows that
 * java.util.ResourceBundle selects through the _it suffix when an Italian locale is requested.
 */
package nrio.reports;

import java.util.ListResourceBundle;

/**
 * italian version of the resources
 */
public class BeforePrintingResources_it
    extends ListResourceBundle
{
    /**
     * Each row pairs a lookup key with its displayed Italian text; keys must match the callers'
     * keys exactly, since a mismatch fails the lookup.
     */
    static final Object contents[][] = {
        { 
            "printing..",
            "stampa in corso.."
        },
        { 
            "Select_print_options",
            "Opzioni di stampa"
        },
        { 
            "BeforePrinting_title",
            "Opzioni di stampa"
        },
        { 
            "SelOddPages_label",
            "Solo dispari"
        },
        { 
            "SelEvenPages_label",
            "Solo pari"
        },
        { 
            "SelAllPages_label",
            "Tutte le pagine"
        },
        { 
            "PrintReverse_label",
            "Ordine inverso"
        },
        { 
            "LMReallyPrint_label",
            "Stampa"
        },
        { 
            "CancelLMPrint_label",
            "Annulla"
        },
        { 
            "SelectWhichPages_text",
            "Selezione:"
        },
        { 
            "Label1_text",
            "Pagine"
        },
        { 
            "SelAllPages1_label",
            "Deseleziona tutte"
        },
    };

    protected Object[][] getContents() {
        // Returns the shared static array itself rather than a copy, so any change to it would
        // affect every lookup.
        return contents;
    }
}
