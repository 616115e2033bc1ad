/* Stand-in for the NetRexx runtime class netrexx.lang.BadArgumentException: thrown by a built-in given a bad argument. */
package netrexx.lang;

public class BadArgumentException extends IllegalArgumentException {
    public BadArgumentException(String s) {
        super(s);
    }
}
