/*
 * Italian message table for the preview panel. ResourceBundle picks it for Italian locales and
 * falls back to the base bundle for any key missing here.
 */
package nrio.reports;

import java.util.ListResourceBundle;

public class FMPreviewPanelResources_it extends ListResourceBundle
{
	/**
	 * Holds the same five keys as the base bundle, each mapped to its Italian text.
	 */
	static final Object[][]		contents =
	{
		{ "Warning!", "Attenzione!" },
		{ "No_form_or_printer_defined", "Nessun modulo o stampante definiti, non e' possibile creare la stampa." },
		{ "Form_data_incomplete,_can'", "Dati del modulo incompleti, non e' possibile creare la stampa." },
		{ "Form_too_big_to_fit_into_p", "Modulo troppo grande per la pagina, non e' possibile creare la stampa." },
		{ "Not_enough_records_to_pain", "Non ci sono abbastanza record per generare la pagina desiderata, non e' possibile creare la stampa." }
	};
	
	protected Object[][] getContents()
	{
		return contents;
	}
}
