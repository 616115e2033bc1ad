/*
 * Italian texts for the same keys as FormViewCustomizerResources. ResourceBundle picks this class
 * for the Italian locale and falls back to the base bundle for any key missing here.
 */
package nrio.reports;

import java.util.ListResourceBundle;

public class FormViewCustomizerResources_it extends ListResourceBundle {
	static final Object[][] contents = {
		{"RBG4_text", "(Sfondo)"},
		{"RBG41_text", "(Primo piano)"},
		{"RBG42_text", "Colori del modulo"},
		{"RBG421_text", "Dimensione modulo:"},
		{"PrintButton_label", "Stampa"},
		{"PreviewButton_label", "Anteprima"},
		{"Label1_text", "Quante volte ripetere il modulo nella pagina:"},
		{"RBG4211_text", "In orizzontale"},
		{"RBG42111_text", "In verticale"}
	};
	protected Object[][] getContents() {
		return contents;
	}
}
