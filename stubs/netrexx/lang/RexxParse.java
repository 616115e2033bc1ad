/* Stand-in for the NetRexx runtime class netrexx.lang.RexxParse: runs the compiled parse templates.
   Template codes: 0 end of template; 1 section to the end of the string; 2 n c1..cn section up to the
   literal c1..cn (or to the end when it is not found); 10 k i1..ik give the section to out[i1..ik],
   verbatim for one slot, by blank-delimited words (the last slot taking the rest) for more. */
package netrexx.lang;

public class RexxParse {
    public static void parse(Rexx source, char[] template, Rexx[] out) {
        String s = source.toString();
        int cursor = 0;
        String section = "";
        int t = 0;
        while (t < template.length && template[t] != 0) {
            switch (template[t]) {
            case 1:
                section = s.substring(cursor);
                cursor = s.length();
                t++;
                break;
            case 2: {
                int n = template[t + 1];
                String lit = new String(template, t + 2, n);
                int p = s.indexOf(lit, cursor);
                if (p < 0) {
                    section = s.substring(cursor);
                    cursor = s.length();
                } else {
                    section = s.substring(cursor, p);
                    cursor = p + n;
                }
                t += 2 + n;
                break;
            }
            case 10: {
                int k = template[t + 1];
                if (k == 1) {
                    out[template[t + 2]] = new Rexx(section);
                } else {
                    String rest = section;
                    for (int i = 0; i < k - 1; i++) {
                        int b = 0;
                        while (b < rest.length() && rest.charAt(b) == ' ') b++;
                        int e = rest.indexOf(' ', b);
                        if (e < 0) e = rest.length();
                        out[template[t + 2 + i]] = new Rexx(rest.substring(b, e));
                        rest = e < rest.length() ? rest.substring(e + 1) : "";
                    }
                    out[template[t + 1 + k]] = new Rexx(rest);
                }
                t += 2 + k;
                break;
            }
            default:
                throw new BadArgumentException("parse template code " + (int) template[t]);
            }
        }
    }
}
