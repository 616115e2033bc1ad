/* Stand-in for the NetRexx runtime class netrexx.lang.RexxIO: Say prints a value and a line end on System.out. */
package netrexx.lang;

public class RexxIO {
    public static void Say(String s) {
        System.out.println(s);
    }

    public static void Say(Rexx r) {
        System.out.println(String.valueOf(r));
    }

    public static void Say(Object o) {
        System.out.println(String.valueOf(o));
    }
}
