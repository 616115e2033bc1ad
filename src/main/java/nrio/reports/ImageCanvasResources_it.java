/*
 * Supplies the Italian text shown while an image loads, under the same lookup key.
 */
package nrio.reports;

import java.util.ListResourceBundle;

public class ImageCanvasResources_it extends ListResourceBundle {
	
	static final Object[][] contents = {
/* Etichetta durante il caricamento dell'immagine */	{"Loading,_please_wait..", "Caricamento in corso.."}
											};
	
	protected Object[][] getContents() {
		return contents;
	}
}
