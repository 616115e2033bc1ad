/* Stand-in for the NetRexx runtime class netrexx.lang.RexxContext: only a type for the casts the project writes. */
package netrexx.lang;

public class RexxContext {
}
