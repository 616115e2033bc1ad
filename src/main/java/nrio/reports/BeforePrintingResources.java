/*
 * Supplies the text of the page printing dialog as a list resource bundle, pairing each lookup key
 * with the string shown for it; the values match the titles and labels that BeforePrinting sets.
 */
package nrio.reports;

import java.util.ListResourceBundle;

public class BeforePrintingResources extends ListResourceBundle { 

	/**
	 * Each row holds a String key first, then the text shown for it.
	 */
	static final Object[][] contents = {
		{"printing..", "printing.."},
		{"Select_print_options", "Select print options"},
		{"BeforePrinting_title", "Page Printing Options"},
		{"SelOddPages_label", "Odd Pages"},
		{"SelEvenPages_label", "Even Pages"},
		{"SelAllPages_label", "All Pages"},
		{"PrintReverse_label", "Print in reversed order"},
		{"LMReallyPrint_label", "Print"},
		{"CancelLMPrint_label", "Cancel"},
		{"SelectWhichPages_text", "Select:"},
		{"Label1_text", "Pages"},
		{"SelAllPages1_label", "Deselect All"}
	};

 /**
 * Returns the list of name/value pairs.  <i>Each key must be a String.</i>
 * @return java.lang.Object[][]
 */
protected Object[][] getContents(){
	return contents;
}
}
