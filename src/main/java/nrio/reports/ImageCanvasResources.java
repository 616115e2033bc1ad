/*
 * Supplies the default text shown while an image loads, under a single lookup key.
 */
package nrio.reports;

import java.util.ListResourceBundle;

public class ImageCanvasResources extends ListResourceBundle {
	
	static final Object[][] contents = {
/* Etichetta durante il caricamento dell'immagine */	{"Loading,_please_wait..", "Loading, please wait.."}
											};
	
	protected Object[][] getContents() {
		return contents;
	}
}
