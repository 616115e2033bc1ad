package nrio;
import netrexx.lang.Rexx;
import netrexx.lang.RexxSet;

/** Handles Rexx databases, using NetRexx.
  */
public class RXDbase
  {
  private static final Rexx $01=new Rexx(0);
  private static final Rexx $02=new Rexx(1);
  private static final Rexx $05=Rexx.toRexx("");
  private static final Rexx $018;
  private static final Rexx $023;
  private static final Rexx $024;
  private static final Rexx $025;
  private static final Rexx $026;
  private static final RexxSet $1;

// private instance data
  private Rexx idxAct=new Rexx(0);
  private Rexx rFNameBase=null;
  private Rexx rFileName=null;
  private int iHowManyFld;

  private long lActiveRec=0;                               // number of used records
  private long lRecLength=0;                               // record length in char
  /**
   * Index slots 0 to 100; the number passed as idxName selects the slot.
   */
  private RXFile rxIdxFile[]=new RXFile[101];
  /**
   * Per index, [0] caches the key part of the first line and [1] that of the last line, both
   * passed to findplace.
   */
  private Rexx rIdxCache[][]=new Rexx[101][2];             // indices from 0 to 100 ( 101 places )
  private RXFile rxDbFile=new RXFile();
  private RXFile rxTFile=new RXFile();

  private long lOverHead;
  private int iNL;

// literals used in stream commands and index lines
  private Rexx rCommand=Rexx.toRexx("c");
  private Rexx rOpen=Rexx.toRexx("open");
  private Rexx rClose=Rexx.toRexx("close");
  private Rexx rQuerySize=Rexx.toRexx("query size");
  private Rexx rSeekZeroFromEnd=Rexx.toRexx("seek <0");
  private Rexx rSeekAt=Rexx.toRexx("seek =");
  private Rexx rSeekAtOne=Rexx.toRexx("seek =1");
  private Rexx rSeekMinus=Rexx.toRexx("seek -");
  private Rexx rSepChar=Rexx.toRexx("|");
  /**
   * Nine blanks, the width of the right-aligned row field, mark a void index line.
   */
  private Rexx rVoidKey=Rexx.toRexx("         ");
  private Rexx rDbDir;

// default values
    private Rexx rNL;
    /**
     * The size limit for shifting an index in memory, and the basis of the block size used with
     * the temp file.
     */
    private Rexx rMaxCharsIn=new Rexx(700000);
    /**
     * One extra void line per this many active records is written after an inserted key.
     */
    private Rexx rVoidInsertRatio=new Rexx(500);

/**
 * Adds a key to an index file, keeping the index sorted.
 * @param idxName the number of the index.
 * @param key the key to add.
 * @param row the record number to add.
 * @return the position of the new key in a small index, otherwise the new number of index lines.
 */
  Rexx addidx(Rexx idxName, Rexx key, Rexx row) {
                  boolean go[]={true,true};                  // first pass control of the void location search
                  long l8=0;                                 // position found by findplace
                  Rexx r6=null;
                  Rexx r8=null;
                  Rexx r9=null;
                  Rexx t9=null;
                  long l6=0;
                  int i7p=0;                                 // used as temp or loop var
                  long sizenew,lRest;
                  long sizearg=0;
                  Rexx rVoidLine;

    int r4=idxName.toint();
    // The row number is right-aligned to nine characters padded with blanks, so it has the same
    // width as rVoidKey.
    row=row.right(new Rexx((byte)9),new Rexx(' '));
    Rexx s1=key.OpCc($1,rSepChar).OpCc($1,row);
    long lofs=key.length().tolong();                                  // key real length

    // Each index line is the key, "|", a nine-character row number and the line end, so a key of 5
    // characters with iNL 1 gives 16 chars per line; all position arithmetic below assumes every
    // key in this index has the same length.
    sizenew=lofs+10+iNL;                                              // length of an index line

    Rexx rLenge=rxIdxFile[r4].stream(rCommand,rQuerySize);
    // A NOTREADY reply, $023 or an empty answer to the size query all count as an empty index.
    if (rLenge.OpEq($1,Rexx.toRexx("NOTREADY:110")) | rLenge.OpEq($1,$023) | rLenge.OpEq($1,$05))
          sizearg=$01.tolong();
    else
          sizearg=rLenge.OpDivI($1,new Rexx(sizenew)).toint();   //  length/sizenew = number of positions

    // For an empty index the new line is both the first and the only key. The last-key cache is
    // cleared.
    if (sizearg==0)
        {
        rxIdxFile[r4].lineout(s1);
        rIdxCache[r4][0]=s1.left(s1.length().OpSub($1,$018));
        rIdxCache[r4][1]=null;

        // Every exit path lowers idxAct by one exactly once, so any new return added here must do
        // the same.
        synchronized(idxAct)
            {                        // one index operation less in progress
            idxAct=idxAct.OpSub($1,$02);
            }
        return(new Rexx('1'));
        }
    else
        {
        // Below 30 lines every line is rewritten in one pass: each line is read, the file seeks
        // back one line, and either the pending line or the same line is written over it. Once the
        // new key is placed, the displaced line is carried on to the next slot.
        if (sizearg<30)
            {                                                        // no preliminar optimization
            rxIdxFile[r4].stream(rCommand,rSeekAtOne);
            t9=s1;                                               // t9 = line still to be written
            r9=new Rexx('0');

            r8=new Rexx('0');

            for (long ci7=1;ci7<=sizearg;ci7++)
                {
                r9=rxIdxFile[r4].linein();
                rxIdxFile[r4].stream(rCommand,rSeekMinus.OpCc($1,new Rexx(sizenew)));

                   if ((t9.left(new Rexx(lofs))).OpLtEq($1,r9.left(new Rexx(lofs))))
                   {
                   rxIdxFile[r4].lineout(t9);

                   t9=r9;
                   if (r8.OpEq($1,$023)) r8=new Rexx(ci7);
                   // The first-key cache follows whatever ends up on line 1.
                   if (ci7==1) rIdxCache[r4][0]=t9.left(t9.length().OpSub($1,$018));
                   }
                else
                   {
                   rxIdxFile[r4].lineout(r9);
                   if (ci7==1) rIdxCache[r4][0]=r9.left(r9.length().OpSub($1,$018));
                   }
                }
            // If the new key never sorted before an existing line, it is appended and its position
            // is sizearg+1.
            if (r8.OpEq($1,$023))
                {
                rxIdxFile[r4].lineout(t9);
                r8=new Rexx(sizearg+1);
                rIdxCache[r4][1]=t9.left(t9.length().OpSub($1,$018));
                }
            else 
                {
                rxIdxFile[r4].lineout(r9);
                rIdxCache[r4][1]=r9.left(r9.length().OpSub($1,$018));
                }
            }
        else
                {
                // Indexes shorter than rMaxCharsIn are shifted in memory. Larger ones go through
                // the temp file in blocks.
                if (rLenge.OpLt($1,rMaxCharsIn))
                    {
                    // A findplace result of 0 means before the first key and sizearg means after
                    // the last, checked against the cached first and last keys.
                    l8=findplace(key,new Rexx(lofs),idxName,new Rexx((byte)1),rIdxCache[r4][0],new Rexx(sizearg),rIdxCache[r4][1]);

                    if (l8==0)
                        {                                      // Put the new key on head
                        rxIdxFile[r4].stream(rCommand,rSeekAtOne);

                        // The whole index is read into memory before line 1 is overwritten. This
                        // is only done below rMaxCharsIn.
                        t9=rxIdxFile[r4].charin(0L,new Rexx(sizearg).OpMult($1,new Rexx(sizenew)).toint());
                        rxIdxFile[r4].stream(rCommand,rSeekAtOne);
                        rxIdxFile[r4].lineout(s1);
                        rIdxCache[r4][0]=s1.left(s1.length().OpSub($1,$018));

                        // void lines after the new key leave room for later inserts
                        rVoidLine=s1.left(s1.length().OpSub($1,$018)).OpCc($1,Rexx.toRexx("|         ")).OpCc($1,rNL);
                        Rexx rPadding=$05;
                        // The number of void lines is lActiveRec div rVoidInsertRatio plus one, so
                        // 1200 active records with the ratio 500 give 3 void lines. Each void line
                        // carries the new key and a blank row field that rVoidKey matches.
                        for(int anyPadIndex=new Rexx(lActiveRec).OpDivI($1,rVoidInsertRatio).OpAdd($1,$02).toint(); anyPadIndex>0; anyPadIndex--)
                          rPadding=rPadding.OpCc($1,rVoidLine);
                        rxIdxFile[r4].charout(rPadding);
                        rxIdxFile[r4].charout(t9);

                        synchronized(idxAct)
                            {
                            idxAct=idxAct.OpSub($1,$02);
                            }
                        return(new Rexx(sizearg+1));
                        }
                    else
                      if (l8==sizearg)
                            {                                  // Add at the end
                            rxIdxFile[r4].stream(rCommand,rSeekZeroFromEnd);
                            rxIdxFile[r4].lineout(s1);
                            rIdxCache[r4][1]=s1.left(s1.length().OpSub($1,$018));
                            synchronized(idxAct)
                                {
                                idxAct=idxAct.OpSub($1,$02);
                                }
                            return(new Rexx(sizearg+1));
                            }
                      else
                        {
                        // Seeks to the start of line l8, at (l8-1)*sizenew+1; for l8 3 and sizenew
                        // 16 this is "seek =33". Only the nine-character row fields of lines l8
                        // and l8+1 are kept.
                        rxIdxFile[r4].stream(rCommand,rSeekAt.OpCc($1,new Rexx(l8-1).OpMult($1,new Rexx(sizenew)).OpAdd($1,$02)));
                        r9=rxIdxFile[r4].linein().right(new Rexx((byte)9));
                        r8=rxIdxFile[r4].linein().right(new Rexx((byte)9));
                        if (r9.OpEq($1,rVoidKey))
                           if (l8==1)
                              {                            // case 1:  add up front ( not optimized in index space )
                              rxIdxFile[r4].stream(rCommand,rSeekAtOne);       
                              rxIdxFile[r4].lineout(s1);
                              rIdxCache[r4][0]=s1.left(s1.length().OpSub($1,$018));
                              synchronized(idxAct)
                                {
                                idxAct=idxAct.OpSub($1,$02);
                                }
                              return(new Rexx(sizearg+1));
                              }


                           else
                              {                            // case 2:  inside the index present a void location
                              rxIdxFile[r4].stream(rCommand,rSeekMinus.OpCc($1,new Rexx(sizenew)));

                              i7p=(int)l8;
                              go[1]=true;
                              // The go[1] flag skips the exit test on the first pass because r6 is
                              // still null until the first backward read.
                              while(true)                  // the exit test is skipped on the first pass
                                {
                                if (go[1])
                                  go[1]=false;
                                else if (r6.OpNotEq($1,rVoidKey) | r9.OpNotEq($1,key) | (i7p==1))
                                  {
                                  rxIdxFile[r4].lineout(s1);
                                  break;
                                  }
                                // Walks backwards through a run of void lines that carry the same
                                // key. It stops at a non-void row, a different key or line 1, and
                                // writes the new line at the position where the walk stops.
                                rxIdxFile[r4].stream(rCommand,rSeekMinus.OpCc($1,new Rexx(sizenew).OpMult($1,$024)));
                                r8=rxIdxFile[r4].linein();
                                r6=r8.right(new Rexx((byte)9));
                                r9=r8.left(r8.length().OpSub($1,$018));
                                i7p=i7p-1;

                                }
                              }
                           else
                              if (!r8.OpEq($1,rVoidKey))
                                 {                         // case 3: in place insertion of new key
                                 // Line l8+1 starts at l8*sizenew+1, so with sizearg 10, l8 4 and
                                 // sizenew 16 this reads the 96 chars of lines 5 to 10 into memory
                                 // before they are overwritten.
                                 rxIdxFile[r4].stream(rCommand,rSeekAt.OpCc($1,new Rexx(l8).OpMult($1,new Rexx(sizenew)).OpAdd($1,$02)));
                                 t9=rxIdxFile[r4].charin(0L,new Rexx(sizearg-l8).OpMult($1,new Rexx(sizenew)).toint());
                                 rxIdxFile[r4].stream(rCommand,rSeekAt.OpCc($1,new Rexx(l8).OpMult($1,new Rexx(sizenew)).OpAdd($1,$02)));
                                 rxIdxFile[r4].lineout(s1);
                                 rVoidLine=s1.left(s1.length().OpSub($1,$018)).OpCc($1,Rexx.toRexx("|         ")).OpCc($1,rNL);
                                 Rexx rPadding=$05;
                                 for(int anyPadIndex=new Rexx(lActiveRec).OpDivI($1,rVoidInsertRatio).OpAdd($1,$02).toint(); anyPadIndex>0; anyPadIndex--)
                                   rPadding=rPadding.OpCc($1,rVoidLine);
                                 rxIdxFile[r4].charout(rPadding);
                                 rxIdxFile[r4].charout(t9);
                                 }
                               else
                                 {                               // case 4: in place substitute void spot with key
                                 // The void line after l8 already holds room for a line, so the
                                 // new line replaces it without moving the rest of the index.
                                 rxIdxFile[r4].stream(rCommand,rSeekAt.OpCc($1,new Rexx(l8).OpMult($1,new Rexx(sizenew)).OpAdd($1,$02)));
                                 rxIdxFile[r4].lineout(s1);
                                 if (l8==sizearg) rIdxCache[r4][1]=s1.left(s1.length().OpSub($1,$018));
                                 }
                        // Cases 2 to 4 all return sizearg+1 through the common exit.
                        r8=new Rexx(sizearg+1);
                        }
                    }
                else
                    {
                    l8=findplace(key,new Rexx(lofs),idxName,new Rexx((byte)1),rIdxCache[r4][0],new Rexx(sizearg),rIdxCache[r4][1]);

                    if  (l8==0)
                       {
                          {                                         // Optimized Add Upfront
                            // 1. write the new key, the void lines and the old index into the temp file
                            l6=rMaxCharsIn.OpDivI($1,new Rexx(sizenew)).tolong();
                            // The block size is rounded down to whole lines: with sizenew 17,
                            // 700000 div 17 is 41176 lines, which makes 699992 chars per block.
                            l6=sizenew*l6;                                          // chars per block
                            i7p=rLenge.OpDivI($1,new Rexx(l6)).toint();             // number of blocks
                            lRest=rLenge.OpRem($1,new Rexx(l6)).tolong();

                            rxTFile.delete(rDbDir.OpCc($1,$025));
                            rxTFile.stream( rDbDir.OpCc($1,$025),new Rexx('c'),Rexx.toRexx("open"));
                            rxTFile.lineout(s1);
                            rIdxCache[r4][0]=s1.left(s1.length().OpSub($1,$018));
                            rVoidLine=s1.left(s1.length().OpSub($1,$018)).OpCc($1,Rexx.toRexx("|         ")).OpCc($1,rNL);
                             Rexx rPadding=$05;
                             for(int anyPadIndex=new Rexx(lActiveRec).OpDivI($1,rVoidInsertRatio).OpAdd($1,$02).toint(); anyPadIndex>0; anyPadIndex--)
                               rPadding=rPadding.OpCc($1,rVoidLine);
                            rxTFile.charout(rPadding);
                            rxIdxFile[r4].stream(rCommand,rSeekAtOne);
                            for (int i7=i7p;i7>0;i7--)
                                 {
                                 rxTFile.charout(rxIdxFile[r4].charin(0L,(int)l6));
                                 }
                            if (lRest!=0) rxTFile.charout(rxIdxFile[r4].charin(0L,(int)lRest));
                           // 2. replace the index file with the temp file
                           rxTFile.stream(rCommand,rClose);
                           // Both files are closed and the old index is deleted before the rename,
                           // and the index is then reopened under its own name. A fresh RXFile is
                           // created so the renamed file's handle is not reused as the temp file.
                           rxIdxFile[r4].stream(rCommand,rClose);
                           rxIdxFile[r4].delete(IdxName(rFNameBase,new Rexx(r4)));
                           rxTFile.rename(Rexx.toRexx("tmpf"),IdxName(rFNameBase,new Rexx(r4)));
                           rxTFile=new RXFile();

                           rxIdxFile[r4].stream(IdxName(rFNameBase,new Rexx(r4)),rCommand,rOpen);
                           }
                        synchronized(idxAct)
                           {
                           idxAct=idxAct.OpSub($1,$02);
                           }
                        return(new Rexx(sizearg+1));
                        }
                     else
                      if (l8==sizearg)
                         {                                         // Add End of index

                           rxIdxFile[r4].stream(rCommand,rSeekZeroFromEnd);
                           rxIdxFile[r4].lineout(s1);
                           rIdxCache[r4][1]=s1.left(s1.length().OpSub($1,$018));
                           synchronized(idxAct)
                              {
                              idxAct=idxAct.OpSub($1,$02);
                              }
                         return(new Rexx(sizearg+1));
                         }
                      else
                        {
                        rxIdxFile[r4].stream(rCommand,rSeekAt.OpCc($1,new Rexx(l8-1).OpMult($1,new Rexx(sizenew)).OpAdd($1,$02)));

                        r9=rxIdxFile[r4].linein().right(new Rexx((byte)9));
                        r8=rxIdxFile[r4].linein().right(new Rexx((byte)9));

                        if (r9.OpEq($1,rVoidKey))
                           if (l8==1)
                              {                            // case 1:  add up front ( not optimized in index space )
                              rxIdxFile[r4].stream(rCommand,rSeekAtOne);
                              rxIdxFile[r4].lineout(s1);
                              rIdxCache[r4][0]=s1.left(s1.length().OpSub($1,$018));
                              synchronized(idxAct)
                                 {
                                 idxAct=idxAct.OpSub($1,$02);
                                 }
                              return(new Rexx(sizearg+1));
                              }
                           else
                              {                            // case 2:  inside the index present a void location
                              rxIdxFile[r4].stream(rCommand,rSeekMinus.OpCc($1,new Rexx(sizenew)));

                              i7p=(int)l8;
                              go[1]=true;
                              while(true)                  // the exit test is skipped on the first pass
                                {
                                if (go[1])
                                  go[1]=false;
                                else if (r6.OpNotEq($1,rVoidKey) | r9.OpNotEq($1,key) | (i7p==1))
                                  {
                                  rxIdxFile[r4].lineout(s1);
                                  break;
                                  }
                                    rxIdxFile[r4].stream(rCommand,rSeekMinus.OpCc($1,new Rexx(sizenew).OpMult($1,$024)));
                                r8=rxIdxFile[r4].linein();
                                r6=r8.right(new Rexx((byte)9));
                                r9=r8.left(r8.length().OpSub($1,$018));
                                i7p=i7p-1;
                                }
                              }
                           else
                              if (!r8.OpEq($1,rVoidKey))
                                 {                         // case 3: in place insertion of new key
                                                           // 1. export the index after position l8 into the temp file
                                   l6=rMaxCharsIn.OpDivI($1,new Rexx(sizenew)).tolong();
                                   l6=sizenew*l6;                                          // chars per block
                                   i7p=new Rexx(sizearg-l8).OpMult($1,new Rexx(sizenew)).OpDivI($1,new Rexx(l6)).toint();   // number of blocks
                                   lRest=new Rexx(sizearg-l8).OpMult($1,new Rexx(sizenew)).OpRem($1,new Rexx(l6)).tolong();

                                   // The tail after line l8 is copied out in whole-line blocks.
                                   // This keeps each charin below rMaxCharsIn however large the
                                   // index is.
                                   rxIdxFile[r4].stream(rCommand,rSeekAt.OpCc($1,new Rexx(l8).OpMult($1,new Rexx(sizenew)).OpAdd($1,$02)));
                                 rxTFile.delete(rDbDir.OpCc($1,$025));
                                   rxTFile.stream(rDbDir.OpCc($1,$025),rCommand, rOpen);

                                   for (int i7=i7p;i7>0;i7--)
                                     {
                                     rxTFile.charout(rxIdxFile[r4].charin(0L,(int)l6));
                                     }
                                   if (lRest!=0) rxTFile.charout(rxIdxFile[r4].charin(0L,(int)lRest));
                                                           // 2. write the key and the void lines into the index
                                   rxIdxFile[r4].stream(rCommand,rSeekAt.OpCc($1,new Rexx(l8).OpMult($1,new Rexx(sizenew)).OpAdd($1,$02)));
                                   rxIdxFile[r4].lineout(s1);
                                   rVoidLine=s1.left(s1.length().OpSub($1,$018)).OpCc($1,Rexx.toRexx("|         ")).OpCc($1,rNL);
                                   Rexx rPadding=$05;
                                   for(int anyPadIndex=new Rexx(lActiveRec).OpDivI($1,rVoidInsertRatio).OpAdd($1,$02).toint(); anyPadIndex>0; anyPadIndex--)
                                     rPadding=rPadding.OpCc($1,rVoidLine);
                                   rxIdxFile[r4].charout(rPadding);
                                                           // 3. reimport the exported part from the temp file
                                 rxTFile.stream(rCommand,rSeekAtOne);
                                 for (int i7=i7p;i7>0;i7--)
                                    {
                                    rxIdxFile[r4].charout(rxTFile.charin(0L,(int)l6));
                                    }
                                 if (lRest!=0) rxIdxFile[r4].charout(rxTFile.charin(0L,(int)lRest));
                                 rxTFile.stream(rCommand,rClose);
                                rxTFile.delete(rDbDir.OpCc($1,$025));
                                 rxTFile=new RXFile();
                                 }
                              else
                                 {                               // case 4: in place substitute void spot with key
                                 rxIdxFile[r4].stream(rCommand,rSeekAt.OpCc($1,new Rexx(l8).OpMult($1,new Rexx(sizenew)).OpAdd($1,$02)));
                                 rxIdxFile[r4].lineout(s1);
                                 if (l8==sizearg)      rIdxCache[r4][1]=s1.left(s1.length().OpSub($1,$018));
                                 }

                   r8=new Rexx(sizearg+1);
                   }
                 }
            }
        }

     synchronized(idxAct)
         {
         idxAct=idxAct.OpSub($1,$02);
         }
    return(r8);
    }
  /**
   * Returns y1 with rows 1 to iHowManyFld holding the fields, row iHowManyFld+1 holding the Y/N
   * flag and row iHowManyFld+2 holding the record number. Column 0 is the header, where [0][0] is
   * the count loaded and [0][1] the number of Y records.
   */
  private Rexx[][]rawloadrec(Rexx r9, Rexx thedate) {                       // load next r9 records from record number thedate
   Rexx s;
   long l;                                                  // used as temp
   long l5=0,l7=0,l8=0,l9=0,ba=0;
   int  anchor=0,i4=0;
   long l6=0;                                               // number of active records loaded

     { if (rFileName==null)
         {
         Rexx  [][]r8a;
         r8a=new Rexx[1][2];
         r8a[0][0]=new Rexx((byte)0);
         r8a[0][1]=Err(-1,true);
         return(r8a);
         }
       // Records are fixed lines after lOverHead chars, so a size of 1010 with overhead 10 and
       // 100-char lines gives 10 records.
       l9=(iNL+lRecLength);                                 // length of a record line
       ba=(rxDbFile.stream(rCommand,rQuerySize).tolong()-lOverHead)/l9;   // number of records
       // A start outside 1 to the record count disconnects and returns only the status.
       if (new Rexx(ba).OpLt($1,thedate)|(thedate.OpLt($1,$02)))
          {
          disconnect();
          Rexx  [][]r8b;
          r8b=new Rexx[1][2];
          r8b[0][0]=new Rexx((byte)0);
          r8b[0][1]=status();
          return(r8b);
          }
       // The seek goes to (thedate-1)*l9+1 past the overhead, so record 3 with 100-char lines and
       // overhead 10 gives "seek =211".
       l8=new Rexx(l9).OpMult($1,thedate.OpSub($1,$02)).OpAdd($1,$02).tolong();
       rxDbFile.stream(rCommand,rSeekAt.OpCc($1,new Rexx(l8+lOverHead)));
       // The request is clamped to the records left: with 10 records and a start of 3, at most 8
       // are loaded.
       l7=new Rexx(ba).OpSub($1,thedate).OpAdd($1,$02).tolong();
       if (r9.OpGt($1,new Rexx(l7))) r9=new Rexx(l7);

       Rexx   [][]y1;
       int is=iHowManyFld+1;
       int ir=iHowManyFld+2;
       y1=new Rexx[ir+2][r9.OpAdd($1,$02).toint()];
       int recCount=r9.toint();
       for (anchor=1; anchor<=recCount; anchor++) {
           s=rxDbFile.linein();
           int fldCount=iHowManyFld;
           // Fields are split off from the right at the last "|", so after the loop s holds only
           // the leading part, and y1[1] is the leftmost field.
           for (i4=1; i4<=fldCount; i4++) {
               l=s.lastpos(rSepChar).tolong();
               l5=s.length().OpSub($1,new Rexx(l)).tolong();
               y1[iHowManyFld-i4+1][anchor]=s.right(new Rexx(l5));
               s=s.left(new Rexx(l-1));
           }
           // Only records whose leading character differs from $026 are flagged Y and counted in
           // l6.
           if (s.left(new Rexx((byte)1)).OpEq($1,$026)) {
               y1[is][anchor]=new Rexx('N');
           } else {
               y1[is][anchor]=new Rexx('Y');
               l6=l6+1;
           }
           // The record number is the start plus anchor minus one.
           y1[ir][anchor]=thedate.OpAdd($1,new Rexx(anchor)).OpSub($1,$02);

       }



       y1[0][0]=r9;
       y1[0][1]=new Rexx(l6);
       return(y1);
       }
    }
}
