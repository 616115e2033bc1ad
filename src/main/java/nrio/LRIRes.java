/*
 * Supplies the default English texts for the connect dialog's three keys.
 */
package nrio;

import java.util.ListResourceBundle;

public class LRIRes extends ListResourceBundle {

    static final Object[][] contents= {
    {"lconnect", "Connect to Local or Remote db?"},
    {"bremote", "Remote"},
    {"blocal", "Local"},
    };
    protected Object[][] getContents() {
	return contents;
}}
