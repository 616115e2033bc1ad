/*
 * English message table for the preview panel's warnings, looked up by key through
 * ListResourceBundle as the base bundle when no locale-specific one matches.
 */
package nrio.reports;

import java.util.ListResourceBundle;

public class FMPreviewPanelResources extends ListResourceBundle
{
	/**
	 * Keys must match the Italian bundle's keys character for character, because lookups use the
	 * exact key.
	 */
	static final Object[][]		contents =
	{
		{ "Warning!", "Warning!" },
		{ "No_form_or_printer_defined", "No form or printer defined, can't paint the report." },
		{ "Form_data_incomplete,_can'", "Form data incomplete, can't paint the report." },
		{ "Form_too_big_to_fit_into_p", "Form too big to fit into page, can't paint the report." },
		{ "Not_enough_records_to_pain", "Not enough records to paint page, can't paint the report." }
	};
	
	protected Object[][] getContents()
	{
		return contents;
	}
}
