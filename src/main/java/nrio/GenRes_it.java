package nrio;

import java.util.ListResourceBundle;

/******************************************************************************/
/**
 * GenRes_it.java creates all the text constants for components
 */
public class GenRes_it extends ListResourceBundle {
  // Local fields declaration
  static final Object[][] contents = {
    {"ok","Ok"},
    {"cancel","Annulla"},
    {"yes","Si"},
    {"no","No"},
    {"thisoff","Disabilita"},
    {"alloff","Disab.tutti"},
    {"reftime","Aggiornamento ogni (minuti): "},
    {"reftitle","Opzioni di rete: freq.di aggiornamento"}
    };
  
  /**
   * getContents - returns the key/text pairs
   * @return the text constants
   */
  protected java.lang.Object[][] getContents(){
      // Keys must match GenRes; any key missing here is looked up in the base GenRes bundle.
      return contents;
  }
  
}
