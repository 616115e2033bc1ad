/*
 * English base bundle for the form view customizer's labels and buttons. ListResourceBundle looks
 * the texts up by key, and the Italian bundle falls back here for any key it lacks.
 */
package nrio.reports;

import java.util.ListResourceBundle;

public class FormViewCustomizerResources extends ListResourceBundle {
	static final Object[][] contents = {
		{"RBG4_text", "(Background)"},
		{"RBG41_text", "(Foreground)"},
		{"RBG42_text", "Form default colors"},
		{"RBG421_text", "Form size:"},
		{"PrintButton_label", "Print"},
		{"PreviewButton_label", "Preview"},
		{"Label1_text", "How many times to repeat the form in page:"},
		{"RBG4211_text", "Horizontally"},
		{"RBG42111_text", "Vertically"}
	};
	protected Object[][] getContents() {
		return contents;
	}
}
