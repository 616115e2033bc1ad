package nrio.reports;

import java.awt.Color;
import java.awt.Font;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.lang.reflect.Array;
import java.util.Properties;

/*
 * Loads and saves line view report settings (.lmr files): every LMProp
 * field as one "name=value" line. An array is saved as its length under
 * its own name and its entries as name.0, name.1, ...; a null string or
 * array is left out and comes back null (a missing colour or font comes
 * back as LMProp's default).
 */
public class LMRepUtils
{

/*
 * loadReport() - loads line view report settings from a file.
 *
 * param:  fileName (input) - path and file name of the file to read from.
 *
 * return: LMProp instance with the loaded values. Defaults, with a null
 *         dbName, when the file is missing or cannot be read. An empty
 *         dbName comes back as null.
 */
public LMProp loadReport(String fileName)
{
   LMProp p = new LMProp();
   Properties f = new Properties();
   try (InputStream in = new FileInputStream(fileName))
   {
      f.load(in);
      p.hBack = color(f, "hBack", p.hBack);
      p.hFore = color(f, "hFore", p.hFore);
      p.hVL = color(f, "hVL", p.hVL);
      p.hHL = color(f, "hHL", p.hHL);
      p.rBack = color(f, "rBack", p.rBack);
      p.rFore = color(f, "rFore", p.rFore);
      p.rVL = color(f, "rVL", p.rVL);
      p.rHL = color(f, "rHL", p.rHL);
      p.hForeInvisible = Boolean.parseBoolean(f.getProperty("hForeInvisible"));
      p.hBackInvisible = Boolean.parseBoolean(f.getProperty("hBackInvisible"));
      p.hHLInvisible = Boolean.parseBoolean(f.getProperty("hHLInvisible"));
      p.hVLInvisible = Boolean.parseBoolean(f.getProperty("hVLInvisible"));
      p.rForeInvisible = Boolean.parseBoolean(f.getProperty("rForeInvisible"));
      p.rBackInvisible = Boolean.parseBoolean(f.getProperty("rBackInvisible"));
      p.rHLInvisible = Boolean.parseBoolean(f.getProperty("rHLInvisible"));
      p.rVLInvisible = Boolean.parseBoolean(f.getProperty("rVLInvisible"));
      p.hFont = font(f, "hFont", p.hFont);
      p.rFont = font(f, "rFont", p.rFont);
      p.dbName = f.getProperty("dbName", "");
      p.sortIndex = f.getProperty("sortIndex");
      p.bAscending = Boolean.parseBoolean(f.getProperty("bAscending", "true"));
      p.query = f.getProperty("query", "NULL");
      p.fNames = strings(f, "fNames");
      p.fLength = strings(f, "fLength");
      p.fArrangement = strings(f, "fArrangement");
      String[] a = strings(f, "fAlignment");
      if (a != null)
      {
         p.fAlignment = new int[a.length];
         for (int i = 0; i < a.length; i++) p.fAlignment[i] = Integer.parseInt(a[i]);
      }
      a = strings(f, "fPrintable");
      if (a != null)
      {
         p.fPrintable = new boolean[a.length];
         for (int i = 0; i < a.length; i++) p.fPrintable[i] = Boolean.parseBoolean(a[i]);
      }
   }
   catch (IOException | RuntimeException e)
   {
      p = new LMProp(); // missing or corrupt file
   }
   if (p.dbName.length() == 0) p.dbName = null;
   return p;
}

/*
 * saveReport() - saves line view report settings to a file, replacing it
 * if it exists. A null query is written as "NULL".
 */
public void saveReport(String fileName, LMProp p)
{
   Properties f = new Properties();
   put(f, "hBack", p.hBack);
   put(f, "hFore", p.hFore);
   put(f, "hVL", p.hVL);
   put(f, "hHL", p.hHL);
   put(f, "rBack", p.rBack);
   put(f, "rFore", p.rFore);
   put(f, "rVL", p.rVL);
   put(f, "rHL", p.rHL);
   put(f, "hForeInvisible", p.hForeInvisible);
   put(f, "hBackInvisible", p.hBackInvisible);
   put(f, "hHLInvisible", p.hHLInvisible);
   put(f, "hVLInvisible", p.hVLInvisible);
   put(f, "rForeInvisible", p.rForeInvisible);
   put(f, "rBackInvisible", p.rBackInvisible);
   put(f, "rHLInvisible", p.rHLInvisible);
   put(f, "rVLInvisible", p.rVLInvisible);
   put(f, "hFont", p.hFont);
   put(f, "rFont", p.rFont);
   put(f, "dbName", p.dbName);
   put(f, "sortIndex", p.sortIndex);
   put(f, "bAscending", p.bAscending);
   put(f, "query", p.query == null ? "NULL" : p.query);
   put(f, "fNames", p.fNames);
   put(f, "fLength", p.fLength);
   put(f, "fAlignment", p.fAlignment);
   put(f, "fPrintable", p.fPrintable);
   put(f, "fArrangement", p.fArrangement);
   try (OutputStream out = new FileOutputStream(fileName))
   {
      f.store(out, null);
   }
   catch (IOException e)
   {
      throw new UncheckedIOException(e);
   }
}

private static void put(Properties f, String key, Object v)
{
   if (v == null) return;
   if (v instanceof Color)
      f.setProperty(key, Integer.toString(((Color) v).getRGB()));
   else if (v instanceof Font)
   {
      f.setProperty(key, ((Font) v).getName());
      f.setProperty(key + ".style", Integer.toString(((Font) v).getStyle()));
      f.setProperty(key + ".size", Integer.toString(((Font) v).getSize()));
   }
   else if (v.getClass().isArray())
   {
      f.setProperty(key, Integer.toString(Array.getLength(v)));
      for (int i = 0; i < Array.getLength(v); i++) put(f, key + "." + i, Array.get(v, i));
   }
   else
      f.setProperty(key, String.valueOf(v));
}

private static Color color(Properties f, String key, Color def)
{
   String v = f.getProperty(key);
   return v == null ? def : new Color(Integer.parseInt(v), true);
}

private static Font font(Properties f, String key, Font def)
{
   String v = f.getProperty(key);
   return v == null ? def : new Font(v, Integer.parseInt(f.getProperty(key + ".style"))
                                     , Integer.parseInt(f.getProperty(key + ".size")));
}

private static String[] strings(Properties f, String key)
{
   String v = f.getProperty(key);
   if (v == null) return null;
   String[] a = new String[Integer.parseInt(v)];
   for (int i = 0; i < a.length; i++) a[i] = f.getProperty(key + "." + i);
   return a;
}

}
