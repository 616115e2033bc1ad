/*
 * A default-locale ListResourceBundle that maps the viewer's UI keys to English text for the
 * window title, the three button labels and the save dialog title.
 */
package nrio.reports;

public class LMSourceCodeViewerResources extends java.util.ListResourceBundle {
	static final Object[][] contents = new Object[][] {
		{ "Select_a_language_and_clic" , "Select a language and click >Refresh<" },
		{ "Button3_label" , "Save as.." },
		{ "Button2_label" , "Select all" },
		{ "Button1_label" , "Refresh" },
		{ "SaveFileDialog_title" , "Please select a file name." },
	};
	/**
	 * @return java.lang.Object[][]
	 */
	protected Object[][] getContents() {
		return contents;
	}
}
