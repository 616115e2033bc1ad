/*
 * Supplies Italian texts under the same three keys, used when the default locale is Italian.
 */
package nrio;

import java.util.ListResourceBundle;

public class LRIRes_it extends ListResourceBundle {

    static final Object[][] contents= {  // LOCALE ITALIANA
    {"lconnect", "Connessione in locale o in remoto?"},
    {"bremote", "Remoto"},
    {"blocal", "Locale"},
    };
    protected Object[][] getContents() {
	return contents;
}}
