/*
 * Holds a report's display and data settings as public mutable fields with defaults: header and
 * body colors and fonts, database name, sort and query text, per-field arrays, and flags that hide
 * each color element.
 */
package nrio.reports;

import java.awt.Color;
import java.awt.Font;

public class LMProp {
  // header colors
  public Color hBack = Color.orange;
  public Color hFore = Color.black;
  public Color hVL = Color.black;
  public Color hHL = Color.black;
  // report colors
  public Color rBack = Color.white;
  public Color rFore = Color.black;
  public Color rVL = Color.black;
  public Color rHL = Color.black;

  public Font hFont = new Font("Dialog", Font.PLAIN, 14);
  public Font rFont = new Font("Dialog", Font.PLAIN, 14);
  public String dbName = "";
  public String sortIndex = "";
  public boolean bAscending = true;
  public String query = "";
  /**
   * These per-field arrays start null and nothing here keeps their lengths equal, so readers must
   * check both before indexing.
   */
  public String[] fNames = null, fLength = null;
  public int[] fAlignment = null;
  public boolean[] fPrintable = null;
  public String[] fArrangement = null;

  // invisibles:
  public boolean hForeInvisible = false;
  public boolean hBackInvisible = false;
  public boolean hHLInvisible = false;
  public boolean hVLInvisible = false;
  // report
  public boolean rForeInvisible = false;
  public boolean rBackInvisible = false;
  public boolean rHLInvisible = false;
  public boolean rVLInvisible = false;

  public LMProp() {}
}
