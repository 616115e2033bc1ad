package nrio;

import java.util.ListResourceBundle;

/******************************************************************************/
/**
 * GenRes.java creates all the text constants for components
 */
public class GenRes extends ListResourceBundle {
  // Local fields declaration
  static final Object[][] contents = {
    {"ok","Ok"},
    {"cancel","Cancel"},
    {"yes","Yes"},
    {"no","No"},
    {"thisoff","This tip off"},
    {"alloff","All tips off"},
    {"reftime","Refresh time (in minutes): "},
    {"reftitle","Network options: refresh interval"}
    };
  
  /**
   * getContents - returns the key/text pairs
   * @return the text constants
   */
  protected java.lang.Object[][] getContents(){
      // Keys here must match those in GenRes_it; the Italian bundle falls back to this one for any
      // key it lacks.
      return contents;
  }
  
}
