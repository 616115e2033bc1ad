/*
 * Returns fixed Rexx values from its accessor methods and keeps no state.
 */
package nrio;

import netrexx.lang.Rexx;

public class reg {
    static final private String SOURCE_NAME= "reg.nrx";

    /**
     * Builds its value from the single character '0'.
     */
    public netrexx.lang.Rexx first() {
        return(new Rexx('0'));
    }


    public netrexx.lang.Rexx third() {
        return(Rexx.toRexx("6994"));
    }

    public netrexx.lang.Rexx fourth() {
        return(Rexx.toRexx("txxrk"));
    }

    public netrexx.lang.Rexx fifth() {
        return(Rexx.toRexx("noone"));
    }


}
