/*
 * Callback through which the chooser returns section, colors, transparency flags, font, string and
 * alignment.
 */
package nrio;

import java.awt.Color;
import java.awt.Font;

public interface FCSChooserCaller {
    
    static final String SOURCE_FILE = "FCSChooserCaller.nrx";
    
    public void setFCSValues(String section,Color fore,boolean ftra,Color back,boolean btra,Font ft,String str,int algn);
}
