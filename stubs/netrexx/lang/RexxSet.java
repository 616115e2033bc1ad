/* Stand-in for the NetRexx runtime class netrexx.lang.RexxSet: the numeric settings (digits) that Rexx arithmetic receives. */
package netrexx.lang;

public class RexxSet extends RexxContext {
    public static final int DEFAULT_DIGITS = 9;
    int digits = DEFAULT_DIGITS;

    public RexxSet() {
    }

    public void setDigits(Rexx d) {
        digits = d.toint();
    }
}
