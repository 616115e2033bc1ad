/* Stand-in for the NetRexx runtime class netrexx.lang.Rexx, written from the project's own calls:
   a string value with decimal arithmetic (BigDecimal), non-strict comparisons, the string built-ins
   the project uses, and indexed strings (getnode/leaf). Positions are 1-based as in Rexx. */
package netrexx.lang;

import java.math.BigDecimal;
import java.math.MathContext;
import java.math.RoundingMode;
import java.util.HashMap;
import java.util.regex.Pattern;

/**
 * Holds an immutable string value and derives every number, comparison and built-in from it on
 * each call: arithmetic parses both sides into BigDecimal, non-strict comparisons compare
 * numerically only when both sides parse as numbers, and getnode keeps a per-instance map of
 * indexed nodes.
 */
public class Rexx {
    private static final Pattern NUMBER = Pattern.compile(" *+[+-]? *+(\\d++\\.?\\d*+|\\.\\d++)([eE][+-]?\\d++)? *+");

    private final String value;
    private HashMap<String, Rexx> nodes;
    public Rexx leaf;

    public Rexx(int i) { value = String.valueOf(i); }
    public Rexx(long l) { value = String.valueOf(l); }
    public Rexx(char c) { value = String.valueOf(c); }
    public Rexx(boolean b) { value = b ? "1" : "0"; }
    public Rexx(String s) { value = s == null ? "" : s; }
    public Rexx(Rexx r) { value = r.value; }

    public static Rexx toRexx(String s) { return s == null ? null : new Rexx(s); }
    public static String toString(Rexx r) { return r == null ? null : r.value; }
    public String toString() { return value; }

    /* indexed strings: the same key gives the same node; a new node's leaf is the stem's own value */
    public synchronized Rexx getnode(Rexx index) {
        if (nodes == null) nodes = new HashMap<String, Rexx>();
        Rexx node = nodes.get(index.value);
        if (node == null) {
            node = new Rexx(index.value);
            node.leaf = new Rexx(value);
            nodes.put(index.value, node);
        }
        return node;
    }

    /* numbers */
    private boolean isNumber() { return NUMBER.matcher(value).matches(); }

    private BigDecimal num() {
        if (!isNumber()) throw new NumberFormatException("Not a number: " + value);
        return new BigDecimal(value.replace(" ", ""));
    }

    private static Rexx num(BigDecimal d) { return new Rexx(d.toPlainString()); }

    private static MathContext context(RexxSet s) {
        return new MathContext(s == null ? RexxSet.DEFAULT_DIGITS : s.digits, RoundingMode.HALF_UP);
    }

    public int toint() {
        try { return num().intValueExact(); }
        catch (ArithmeticException e) { throw new NumberFormatException("Not an int: " + value); }
    }
    public long tolong() {
        try { return num().longValueExact(); }
        catch (ArithmeticException e) { throw new NumberFormatException("Not a long: " + value); }
    }
    public boolean toboolean() {
        int b = toint();
        if (b != 0 && b != 1) throw new NumberFormatException("Not a boolean: " + value);
        return b == 1;
    }
    public char tochar() {
        if (value.length() != 1) throw new BadArgumentException("Not a character: " + value);
        return value.charAt(0);
    }

    /* built-ins */
    private static int count(Rexx n) {
        int i = n.toint();
        if (i < 0) throw new BadArgumentException("Negative length: " + i);
        return i;
    }
    private static String pad(char c, int n) { return String.valueOf(c).repeat(n); }
    private static char padChar(Rexx pad) { return pad.tochar(); }

    public Rexx length() { return new Rexx(value.length()); }
    public Rexx upper() { return new Rexx(value.toUpperCase()); }
    public Rexx lower() { return new Rexx(value.toLowerCase()); }

    public Rexx strip() {
        int b = 0, e = value.length();
        while (b < e && value.charAt(b) == ' ') b++;
        while (e > b && value.charAt(e - 1) == ' ') e--;
        return new Rexx(value.substring(b, e));
    }

    public Rexx left(Rexx n) { return left(n, new Rexx(' ')); }
    public Rexx left(Rexx n, Rexx pad) {
        int c = count(n);
        if (c <= value.length()) return new Rexx(value.substring(0, c));
        return new Rexx(value + pad(padChar(pad), c - value.length()));
    }

    public Rexx right(Rexx n) { return right(n, new Rexx(' ')); }
    public Rexx right(Rexx n, Rexx pad) {
        int c = count(n);
        if (c <= value.length()) return new Rexx(value.substring(value.length() - c));
        return new Rexx(pad(padChar(pad), c - value.length()) + value);
    }

    public Rexx substr(Rexx start, Rexx len) {
        int s = start.toint();
        if (s < 1) throw new BadArgumentException("Bad start: " + s);
        int c = count(len);
        String r = s - 1 < value.length() ? value.substring(s - 1, Math.min(value.length(), s - 1 + c)) : "";
        return new Rexx(r + pad(' ', c - r.length()));
    }

    public Rexx lastpos(Rexx needle) { return new Rexx(value.lastIndexOf(needle.value) + 1); }
    public Rexx lastpos(Rexx needle, Rexx start) {
        return new Rexx(value.lastIndexOf(needle.value, start.toint() - 1) + 1);
    }

    /* start and end (exclusive) of each blank-delimited word */
    private int[] wordBounds(int n) {
        int i = 0, w = 0;
        while (true) {
            while (i < value.length() && value.charAt(i) == ' ') i++;
            if (i >= value.length()) return null;
            int b = i;
            while (i < value.length() && value.charAt(i) != ' ') i++;
            if (++w == n) return new int[] { b, i };
        }
    }

    public Rexx words() {
        int n = 0;
        while (wordBounds(n + 1) != null) n++;
        return new Rexx(n);
    }
    public Rexx word(Rexx n) { return subword(n, new Rexx(1)); }
    public Rexx subword(Rexx n, Rexx len) {
        int first = n.toint(), c = count(len);
        if (first < 1) throw new BadArgumentException("Bad word number: " + first);
        int[] b = wordBounds(first);
        if (b == null || c == 0) return new Rexx("");
        int end = b[1];
        for (int k = 1; k < c; k++) {
            int[] e = wordBounds(first + k);
            if (e == null) break;
            end = e[1];
        }
        return new Rexx(value.substring(b[0], end));
    }

    public Rexx copies(Rexx n) { return new Rexx(value.repeat(count(n))); }

    public Rexx countstr(Rexx needle) {
        if (needle.value.isEmpty()) return new Rexx(0);
        int n = 0;
        for (int p = value.indexOf(needle.value); p >= 0; p = value.indexOf(needle.value, p + needle.value.length())) n++;
        return new Rexx(n);
    }

    public Rexx changestr(Rexx needle, Rexx replacement) {
        if (needle.value.isEmpty()) return new Rexx(value);
        return new Rexx(value.replace(needle.value, replacement.value));
    }

    /* each character found in tablei becomes the character at the same position of tableo */
    public Rexx translate(Rexx tableo, Rexx tablei) {
        StringBuilder b = new StringBuilder(value);
        for (int i = 0; i < b.length(); i++) {
            int p = tablei.value.indexOf(b.charAt(i));
            if (p >= 0) b.setCharAt(i, p < tableo.value.length() ? tableo.value.charAt(p) : ' ');
        }
        return new Rexx(b.toString());
    }

    public Rexx overlay(Rexx newStr, Rexx start) {
        int s = start.toint();
        if (s < 1) throw new BadArgumentException("Bad start: " + s);
        StringBuilder b = new StringBuilder(value);
        while (b.length() < s - 1) b.append(' ');
        int end = s - 1 + newStr.value.length();
        if (end > b.length()) b.setLength(end);
        b.replace(s - 1, end, newStr.value);
        return new Rexx(b.toString());
    }

    public Rexx abbrev(Rexx info) { return new Rexx(value.startsWith(info.value)); }

    public Rexx datatype(Rexx option) {
        String o = option.value.toUpperCase();
        if (o.equals("N")) return new Rexx(isNumber());
        if (o.equals("W")) {
            if (!isNumber()) return new Rexx(false);
            BigDecimal d = num();
            return new Rexx(d.signum() == 0 || d.stripTrailingZeros().scale() <= 0);
        }
        // Only the N and W options are read here, and any other option throws; NetRexx's datatype
        // also accepts further options, such as A, U, L and X.
        throw new BadArgumentException("datatype option " + option);
    }

    public Rexx c2d() { return new Rexx(value.isEmpty() ? 0 : (int) value.charAt(0)); }
    public Rexx d2c() { return new Rexx((char) toint()); }

    /* comparisons: numeric when both sides are numbers, else blank-padded and ignoring case (folded to lower
       case, so that a letter of either case lowered by one code point sorts below it and above the letters
       before it); OpEqS is exact */
    private int compare(Rexx r) {
        if (isNumber() && r.isNumber()) return num().compareTo(r.num());
        String a = strip().value, b = r.strip().value;
        int n = Math.max(a.length(), b.length());
        for (int i = 0; i < n; i++) {
            char x = Character.toLowerCase(i < a.length() ? a.charAt(i) : ' ');
            char y = Character.toLowerCase(i < b.length() ? b.charAt(i) : ' ');
            if (x != y) return x < y ? -1 : 1;
        }
        return 0;
    }

    public boolean OpEq(RexxSet s, Rexx r) { return compare(r) == 0; }
    public boolean OpEq(RexxContext c, Rexx r) { return compare(r) == 0; }
    public boolean OpNotEq(RexxSet s, Rexx r) { return compare(r) != 0; }
    public boolean OpEqS(RexxSet s, Rexx r) { return value.equals(r.value); }
    public boolean OpLt(RexxSet s, Rexx r) { return compare(r) < 0; }
    public boolean OpLtEq(RexxSet s, Rexx r) { return compare(r) <= 0; }
    public boolean OpGt(RexxSet s, Rexx r) { return compare(r) > 0; }
    public boolean OpGtEq(RexxSet s, Rexx r) { return compare(r) >= 0; }
    public boolean OpNot(RexxSet s) { return !toboolean(); }

    /* arithmetic */
    public Rexx OpAdd(RexxSet s, Rexx r) { return num(num().add(r.num())); }
    /**
     * The RexxSet argument is ignored here and in the add, multiply, remainder and prefix-plus
     * operations, so results are exact and never rounded to the digits setting. NetRexx rounds
     * them to that setting, which is nine digits by default.
     */
    public Rexx OpSub(RexxSet s, Rexx r) { return num(num().subtract(r.num())); }
    public Rexx OpMult(RexxSet s, Rexx r) { return num(num().multiply(r.num())); }
    public Rexx OpDiv(RexxSet s, Rexx r) { return num(num().divide(r.num(), context(s)).stripTrailingZeros()); }
    public Rexx OpDivI(RexxSet s, Rexx r) { return num(num().divideToIntegralValue(r.num()).setScale(0, RoundingMode.DOWN)); }
    public Rexx OpRem(RexxSet s, Rexx r) { return num(num().remainder(r.num())); }
    public Rexx OpPlus(RexxSet s) { return num(num()); }

    public Rexx OpCc(RexxSet s, Rexx r) { return new Rexx(value + r.value); }
    public Rexx OpCcblank(RexxSet s, Rexx r) { return new Rexx(value + " " + r.value); }
}
