/*
 * The Italian variant of the same bundle. ResourceBundle lookup picks it for Italian locales and
 * falls back to the base bundle for any missing key.
 */
package nrio.reports;

public class LMSourceCodeViewerResources_it extends java.util.ListResourceBundle {
	static final Object[][] contents = new Object[][] {
		{ "Select_a_language_and_clic" , "Selezionare un linguaggio e premere >Aggiorna<" },
		{ "Button3_label" , "Salva come.." },
		{ "Button2_label" , "Seleziona tutto" },
		{ "Button1_label" , "Aggiorna" },
		{ "SaveFileDialog_title" , "Scegliere un nome di file." },
	};
	/**
	 * @return java.lang.Object[][]
	 */
	protected Object[][] getContents() {
		return contents;
	}
}
