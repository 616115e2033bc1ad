/*
 * Reads and writes a PageSettings as one '|'-separated text line that begins with the marker
 * RPSEP|. saveOptions takes every value from the getters, swaps each '|' inside the header and
 * footer texts for BAR_CODE, and writes the line to a fresh file. loadOptions reads that line back
 * and removes fields from its front in the same fixed order, passing each one to the matching
 * setter. The two methods share only the static templates and BAR_CODE, so any field that is
 * added, removed or moved in one method must be changed the same way in the other.
 */
package nrio.reports;

import java.awt.Color;
import java.awt.Font;

import netrexx.lang.Rexx;
import netrexx.lang.RexxParse;

import nrio.RXFile;

/*
 * Loads and saves page setting options as a single
 * '|' separated line in a file.
 */
public class PageLayoutUtils
{


/*
 * loadOptions() - loads page setting options from a file.
 *
 * param:  fileName (input) - Absolute path and file name
 *                            of the file to read from.
 *
 * return: PageSetting instance with loaded values on success.
 *         Defaults for all values on failure.
 */
public PageSettings loadOptions(String fileName)
{
   // These locals hold each parsed field until it is handed to a setter. Their starting values
   // never reach the result, because psettings already carries the defaults.
   int BottomMargin = 0;
   int LeftMargin = 0;
   int RightMargin = 0;
   int TopMargin = 0;
   int FooterAlign = 0;
   Color FooterBG = null;
   int FooterBGRed = 0;
   int FooterBGGreen = 0;
   int FooterBGBlue = 0;
   Color FooterFG = null;
   int FooterFGRed = 0;
   int FooterFGGreen = 0;
   int FooterFGBlue = 0;
   Rexx FooterFontName = (Rexx) null;
   int FooterFontStyle = 0;
   int FooterFontSize = 0;
   Font FooterFont = null;
   Rexx FooterText = (Rexx) null;
   int HeaderAlign = 0;
   Color HeaderBG = null;
   int HeaderBGRed = 0;
   int HeaderBGGreen = 0;
   int HeaderBGBlue = 0;
   Color HeaderFG = null;
   int HeaderFGRed = 0;
   int HeaderFGGreen = 0;
   int HeaderFGBlue = 0;
   Rexx HeaderFontName = (Rexx) null;
   int HeaderFontStyle = 0;
   int HeaderFontSize = 0;
   Font HeaderFont = null;
   Rexx HeaderText = (Rexx) null;
   int ImageAlign = 0;
   int PageAlign = 0;
   Color PageBG = null;
   int PageBGRed = 0;
   int PageBGGreen = 0;
   int PageBGBlue = 0;
   Color PageFG = null;
   int PageFGRed = 0;
   int PageFGGreen = 0;
   int PageFGBlue = 0;
   // Starts from the PageSettings constructor defaults. A missing file or a wrong marker therefore
   // returns white backgrounds, black foregrounds, zero margins and align 2 for the footer, header
   // and page.
   PageSettings psettings = new PageSettings();
   RXFile ffile = new RXFile();

   /*
    *  Check if the specified file exists.
    */
   if (ffile.stream(Rexx.toRexx(fileName),new Rexx('c'),
                                         Rexx.toRexx("query exists")
       ).OpEq(null,EMPTY)
      )
   {
      return psettings; // does not exist
   }
   /*
    *  Open and read file into string variable.
    */
   ffile.stream(Rexx.toRexx(fileName),new Rexx('c'),Rexx.toRexx("open read"));
   // Only the first line is read. saveOptions writes the whole record with charout and no line
   // end, so that one line holds every field.
   Rexx rest = ffile.linein();
   ffile.stream(new Rexx('c'),Rexx.toRexx("close"));
   // check the file header
   if ( rest.left(new Rexx((byte)6)).OpNotEq(null
                      ,Rexx.toRexx("RPSEP|")) )
   {
      // If the first six characters are not RPSEP|, the method returns before any setter runs,
      // leaving pure defaults.
      return psettings;
   }
   {
     Rexx[]  orbnt5 = new Rexx[1];
     // The single slot receives the text after the marker, which becomes the rest to parse.
     RexxParse.parse(rest,HEADER_TEMPLATE,orbnt5);
     rest = orbnt5[0];
   }
   /*
    *  Parse the fields one by one into variables.
    */
   {
     Rexx[]  orbnt7 = new Rexx[2];
     // Splits rest into the text before the next '|' and everything after it. Each block stores
     // the remainder back in rest, so the blocks must run in the order saveOptions writes. For
     // example, from 5|10|... this call yields 5, and 10|... becomes rest.
     RexxParse.parse(rest,FIELD_TEMPLATE,orbnt7);
     BottomMargin = orbnt7[0].toint();
     rest = orbnt7[1];

   }
   psettings.setBottomMargin(BottomMargin);

   {
     Rexx[]  orbnt3 = new Rexx[2];
     RexxParse.parse(rest,FIELD_TEMPLATE,orbnt3);
     LeftMargin = orbnt3[0].toint();
     rest = orbnt3[1];
   }
   psettings.setLeftMargin(LeftMargin);

   {
     Rexx[]  orbnt9 = new Rexx[2];
     RexxParse.parse(rest,FIELD_TEMPLATE,orbnt9);
     RightMargin = orbnt9[0].toint();
     rest = orbnt9[1];
   }
   psettings.setRightMargin(RightMargin);

   {
     Rexx[]  orbnt17 = new Rexx[2];
     RexxParse.parse(rest,FIELD_TEMPLATE,orbnt17);
     TopMargin = orbnt17[0].toint();
     rest = orbnt17[1];
   }
   psettings.setTopMargin(TopMargin);
   {
     Rexx[]  orbnt19 = new Rexx[2];
     RexxParse.parse(rest,FIELD_TEMPLATE,orbnt19);
     FooterAlign = orbnt19[0].toint();
     rest = orbnt19[1];
   }
   psettings.setFooterAlign(FooterAlign);

   {
     Rexx[]  orbnt21 = new Rexx[4];
     // Takes three '|'-ended fields at once and leaves the remainder in the fourth slot. For
     // example, 255|255|255|0|... yields red 255, green 255 and blue 255.
     RexxParse.parse(rest,TRIPLE_TEMPLATE,orbnt21);
     FooterBGRed = orbnt21[0].toint();
     FooterBGGreen = orbnt21[1].toint();
     FooterBGBlue = orbnt21[2].toint();
     rest = orbnt21[3];
   }
   // java.awt.Color throws IllegalArgumentException for components outside 0 to 255. Values
   // written by saveOptions come from getRed, getGreen and getBlue, so they stay in that range.
   FooterBG = new Color(FooterBGRed,FooterBGGreen,FooterBGBlue);
   psettings.setFooterBG(FooterBG);
   {
     Rexx[]  orbnt23 = new Rexx[4];
     RexxParse.parse(rest,TRIPLE_TEMPLATE,orbnt23);
     FooterFGRed = orbnt23[0].toint();
     FooterFGGreen = orbnt23[1].toint();
     FooterFGBlue = orbnt23[2].toint();
     rest = orbnt23[3];
   }
   FooterFG = new Color(FooterFGRed,FooterFGGreen,FooterFGBlue);
   psettings.setFooterFG(FooterFG);
   {
     Rexx[]  orbnt25 = new Rexx[4];
     RexxParse.parse(rest,TRIPLE_TEMPLATE,orbnt25); // font data
     // The same three-field split serves the font: the name stays as text, then style and size
     // become integers. This matches the name, style, size order that saveOptions writes.
     FooterFontName = orbnt25[0];
     FooterFontStyle = orbnt25[1].toint();
     FooterFontSize = orbnt25[2].toint();
     rest = orbnt25[3];
   }
   FooterFont = new Font(Rexx.toString(FooterFontName),FooterFontStyle,FooterFontSize);
   // setFooterFont also sets the footer height from the font's metrics plus 10, so the height is
   // never stored in the file.
   psettings.setFooterFont(FooterFont);
   {
     Rexx[]  orbnt33 = new Rexx[2];
     RexxParse.parse(rest,FIELD_TEMPLATE,orbnt33);
     FooterText = orbnt33[0];
     rest = orbnt33[1];
   }
   // Turns each BAR_CODE back into '|'. This undoes the swap saveOptions made so that a '|' typed
   // in the text does not split the record.
   psettings.setFooterText(Rexx.toString(FooterText.changestr(BAR_CODE,new Rexx('|'))));

   {
     Rexx[]  orbnt35 = new Rexx[2];
     RexxParse.parse(rest,FIELD_TEMPLATE,orbnt35);
     HeaderAlign = orbnt35[0].toint();
     rest = orbnt35[1];
   }
   psettings.setHeaderAlign(HeaderAlign);


   {
     Rexx[]  orbnt37 = new Rexx[4];
     RexxParse.parse(rest,TRIPLE_TEMPLATE,orbnt37);
     HeaderBGRed = orbnt37[0].toint();
     HeaderBGGreen = orbnt37[1].toint();
     HeaderBGBlue = orbnt37[2].toint();
     rest = orbnt37[3];
   }
   HeaderBG = new Color(HeaderBGRed,HeaderBGGreen,HeaderBGBlue);
   psettings.setHeaderBG(HeaderBG);
   {
     Rexx[]  orbnt39 = new Rexx[4];
     RexxParse.parse(rest,TRIPLE_TEMPLATE,orbnt39);
     HeaderFGRed = orbnt39[0].toint();
     HeaderFGGreen = orbnt39[1].toint();
     HeaderFGBlue = orbnt39[2].toint();
     rest = orbnt39[3];
   }

   HeaderFG = new Color(HeaderFGRed,HeaderFGGreen,HeaderFGBlue);
   psettings.setHeaderFG(HeaderFG);
   {
     Rexx[]  orbnt41 = new Rexx[4];
     RexxParse.parse(rest,TRIPLE_TEMPLATE,orbnt41); // font data
     HeaderFontName = orbnt41[0];
     HeaderFontStyle = orbnt41[1].toint();
     HeaderFontSize = orbnt41[2].toint();
     rest = orbnt41[3];
   }
   HeaderFont = new Font(Rexx.toString(HeaderFontName)
                        ,HeaderFontStyle,HeaderFontSize
                        );
   // As with the footer, setting this font also recomputes the header height.
   psettings.setHeaderFont(HeaderFont);
   {
     Rexx[]  orbnt31 = new Rexx[2];
     RexxParse.parse(rest,FIELD_TEMPLATE,orbnt31);
     HeaderText = orbnt31[0];
     rest = orbnt31[1];
   }
   // Same BAR_CODE reversal as for the footer text.
   psettings.setHeaderText(Rexx.toString(HeaderText.changestr(BAR_CODE,new Rexx('|'))));

   {
     Rexx[]  orbnt45 = new Rexx[2];
     RexxParse.parse(rest,FIELD_TEMPLATE,orbnt45);
     ImageAlign = orbnt45[0].toint();
     rest = orbnt45[1];
   }
   psettings.setImageAlign(ImageAlign);

   // image path, or NULL when there is none
   {
     Rexx[]  orbnt11 = new Rexx[2];
     RexxParse.parse(rest,FIELD_TEMPLATE,orbnt11);
     Rexx t = orbnt11[0];
     rest = orbnt11[1];
     // saveOptions writes NULL for an empty path, so NULL is turned back into an empty string
     // here. Any other text is taken as the path itself.
     if( t.OpEq(null,Rexx.toRexx("NULL")) )
     {
       psettings.setImagePath("");
     }
     else
     {
       psettings.setImagePath(Rexx.toString(t));
     }
   }
   {
     Rexx[]  orbnt13 = new Rexx[2];
     RexxParse.parse(rest,FIELD_TEMPLATE,orbnt13);
     PageAlign = orbnt13[0].toint();
     rest = orbnt13[1];
   }
   psettings.setPageAlign(PageAlign);

   {
     Rexx[]  orbnt47 = new Rexx[4];
     RexxParse.parse(rest,TRIPLE_TEMPLATE,orbnt47);
     PageBGRed = orbnt47[0].toint();
     PageBGGreen = orbnt47[1].toint();
     PageBGBlue = orbnt47[2].toint();
     rest = orbnt47[3];
   }

   PageBG = new Color(PageBGRed,PageBGGreen,PageBGBlue);
   psettings.setPageBG(PageBG);
   {
     Rexx[]  orbnt49 = new Rexx[4];
     RexxParse.parse(rest,TRIPLE_TEMPLATE,orbnt49);
     PageFGRed = orbnt49[0].toint();
     PageFGGreen = orbnt49[1].toint();
     PageFGBlue = orbnt49[2].toint();
     rest = orbnt49[3];
   }

   PageFG = new Color(PageFGRed,PageFGGreen,PageFGBlue);
   psettings.setPageFG(PageFG);
   // Each value read from the file replaces the constructor default it was parsed for.
   return psettings;
}


   /*
    *
    * Saves current options set to a file.
    *
    * param: fileName (input) - Absolute path and file name to
    *                           save options into. If the file already
    *                           exists, it will be replaced
    *                           with the new info.
    *
    *        pset (input) - PageSetting instance with values set.
    *
    * return 0
    */
public int saveOptions(String fileName,PageSettings pset)
{
   RXFile ffile = new RXFile();
   // The record is built in varStr, starting with the marker that loadOptions checks.
   Rexx varStr = Rexx.toRexx("RPSEP|");
   /*
    * Remove any existing file.
    */
   if ( ffile.stream(Rexx.toRexx(fileName),new Rexx('c'),
                         Rexx.toRexx("query exists")
       ).OpNotEq(null,EMPTY)){
     // Deleting any existing file first leaves the line written below as the file's whole content.
     ffile.delete(Rexx.toRexx(fileName));
   }

   // Appends the fields up to ImageAlign, each followed by '|', so the finished line also ends in
   // '|'. With the constructor defaults, it begins RPSEP|0|0|0|0|2|255|255|255|0|0|0|: four
   // margins, footer align, footer background, then footer foreground. In the header and footer
   // texts, '|' is replaced by BAR_CODE; font names are written unchanged.
   varStr = varStr.OpCc(null, new Rexx( pset.getBottomMargin())).OpCc(null, new Rexx('|')).OpCc(null, new Rexx( pset.getLeftMargin())).OpCc(null, new Rexx('|')).OpCc(null, new Rexx( pset.getRightMargin())).OpCc(null, new Rexx('|')).OpCc(null, new Rexx( pset.getTopMargin())).OpCc(null, new Rexx('|')).OpCc(null, new Rexx( pset.getFooterAlign())).OpCc(null, new Rexx('|')).OpCc(null, new Rexx( pset.getFooterBG().getRed())).OpCc(null, new Rexx('|')).OpCc(null, new Rexx( pset.getFooterBG().getGreen())).OpCc(null, new Rexx('|')).OpCc(null, new Rexx( pset.getFooterBG().getBlue())).OpCc(null, new Rexx('|')).OpCc(null, new Rexx( pset.getFooterFG().getRed())).OpCc(null, new Rexx('|')).OpCc(null, new Rexx( pset.getFooterFG().getGreen())).OpCc(null, new Rexx('|')).OpCc(null, new Rexx( pset.getFooterFG().getBlue())).OpCc(null, new Rexx('|')).OpCc(null, Rexx.toRexx( pset.getFooterFont().getName())).OpCc(null, new Rexx('|')).OpCc(null, new Rexx( pset.getFooterFont().getStyle())).OpCc(null, new Rexx('|')).OpCc(null, new Rexx( pset.getFooterFont().getSize())).OpCc(null, new Rexx('|')).OpCc(null, Rexx.toRexx( pset.getFooterText()).changestr(new Rexx('|'),BAR_CODE)).OpCc(null, new Rexx('|')).OpCc(null, new Rexx( pset.getHeaderAlign())).OpCc(null, new Rexx('|')).OpCc(null, new Rexx( pset.getHeaderBG().getRed())).OpCc(null, new Rexx('|')).OpCc(null, new Rexx( pset.getHeaderBG().getGreen())).OpCc(null, new Rexx('|')).OpCc(null, new Rexx( pset.getHeaderBG().getBlue())).OpCc(null, new Rexx('|')).OpCc(null, new Rexx( pset.getHeaderFG().getRed())).OpCc(null, new Rexx('|')).OpCc(null, new Rexx( pset.getHeaderFG().getGreen())).OpCc(null, new Rexx('|')).OpCc(null, new Rexx( pset.getHeaderFG().getBlue())).OpCc(null, new Rexx('|')).OpCc(null, Rexx.toRexx( pset.getHeaderFont().getName())).OpCc(null, new Rexx('|')).OpCc(null, new Rexx( pset.getHeaderFont().getStyle())).OpCc(null, new Rexx('|')).OpCc(null, new Rexx( pset.getHeaderFont().getSize())).OpCc(null, new Rexx('|')).OpCc(null, Rexx.toRexx( pset.getHeaderText()).changestr(new Rexx('|'),BAR_CODE)).OpCc(null, new Rexx('|')).OpCc(null, new Rexx( pset.getImageAlign())).OpCc(null, new Rexx('|'));
   // An empty path would leave an empty field, so NULL is written instead, and loadOptions maps it
   // back to an empty string.
   if(pset.getImagePath().length() == 0)
   {
     varStr = varStr.OpCc(null, Rexx.toRexx( "NULL|"));
   }
   else
   {
     varStr = varStr.OpCc(null, Rexx.toRexx( pset.getImagePath()
                         )
                         ).OpCc(null, new Rexx('|'));
   } // ImagePath NULL or path
   // Page align and the two page colours complete the record, matching the last blocks that
   // loadOptions parses.
   varStr = varStr.OpCc(null, new Rexx( pset.getPageAlign())).OpCc(null, new Rexx('|')).OpCc(null, new Rexx( pset.getPageBG().getRed())).OpCc(null, new Rexx('|')).OpCc(null, new Rexx( pset.getPageBG().getGreen())).OpCc(null, new Rexx('|')).OpCc(null, new Rexx( pset.getPageBG().getBlue())).OpCc(null, new Rexx('|')).OpCc(null, new Rexx( pset.getPageFG().getRed())).OpCc(null, new Rexx('|')).OpCc(null, new Rexx( pset.getPageFG().getGreen())).OpCc(null, new Rexx('|')).OpCc(null, new Rexx( pset.getPageFG().getBlue())).OpCc(null, new Rexx('|'));
   ffile.stream(Rexx.toRexx(fileName),new Rexx('c'),Rexx.toRexx("open write"));
   // charout writes the record without a line end, and loadOptions reads it back with a single
   // linein.
   ffile.charout(varStr);
   ffile.stream(new Rexx('c'),Rexx.toRexx("close"));
   // The result is always 0, so it reports no failure.
   return 0;
}




    /**
     * Compared with the answer from query exists. In both methods, an empty answer is treated as
     * the file not being there.
     */
    private static final Rexx EMPTY = Rexx.toRexx("");
    /** stands for a '|' in the header and footer texts, which '|' separates */
    private static final Rexx BAR_CODE = Rexx.toRexx("/\\/\\");
    /**
     * Templates for RexxParse.parse. Callers pass one result slot for HEADER_TEMPLATE, two for
     * FIELD_TEMPLATE and four for TRIPLE_TEMPLATE, and the last slot in each case receives the
     * unparsed rest of the line.
     */
    private static final char[]  HEADER_TEMPLATE = {2,6,'R','P','S','E','P','|',1,10,1,0,0};
    private static final char[] FIELD_TEMPLATE = {2,1,'|',10,1,0,1,10,1,1,0};
    private static final char[] TRIPLE_TEMPLATE = {2,1,'|',10,1,0,2,1,'|',10,1,1,2,1,'|',10,1,2,1,10,1,3,0};
    private static String unusedString;


}
