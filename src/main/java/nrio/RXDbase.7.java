package nrio;
import netrexx.lang.Rexx;
import netrexx.lang.RexxParse;
import netrexx.lang.RexxSet;


public class RXDbase {

  private static final Rexx ZERO = new Rexx(0);
  private static final Rexx ONE = new Rexx(1);
  private static final Rexx EMPTY = Rexx.toRexx("");
  private final static Rexx RECORD_MARK;
  private final static Rexx IDX_SUFFIX_LEN;
  private final static Rexx EXT_PRIMARY;
  private final static Rexx EXT_SECONDARY;
  private final static Rexx TRAILER_LEN;
  private final static Rexx TWO;
  private final static Rexx IDX_SUFFIX;
  private final static char[] PARSE_TEMPLATE;
  private final static RexxSet SETTINGS;

  /**
   * Count of reidx runs in progress.
   */
  private Rexx idxAct = new Rexx(0);
  private Rexx rFNameBase = null;
  private Rexx rFileName = null;
  private int iHowManyFld;
  private long lActiveRec = 0;
  private long lRecLength = 0;
  /**
   * Sized 101 so that numbers 1 to 100 address slots directly.
   */
  private Rexx[][] rRecStruct = new Rexx[101][3];
  private RXFile[] rxIdxFile = new RXFile[101];
  private BPlusTree[] bptIndex = new BPlusTree[101];
  private Rexx[][] rIdxCache = new Rexx[101][2];
  private RXFile rxDbFile = new RXFile();
  private RXFile rxTFile = new RXFile();
  private long lOverHead;
  private int iNL;
  private Rexx rCommand = Rexx.toRexx("c");
  private Rexx rOpen = Rexx.toRexx("open");
  private Rexx rClose = Rexx.toRexx("close");
  private Rexx rQuerySize = Rexx.toRexx("query size");
  private Rexx rSeekAtOne = Rexx.toRexx("seek =1");
  private Rexx rSepChar = Rexx.toRexx("|");
  private Rexx rDbDir;
  private Rexx rNL;
  private Rexx rMaxCharsIn = new Rexx(700000);

  // Non-recursive quicksort of list[low..high], comparing the leading pos characters
  private static void Quick (Rexx[] list,Rexx low,Rexx high,Rexx pos)
  { Rexx[] lowStack;
    Rexx[] highStack;
    int stack = 0;
    int MAX_STACK = 20;
    lowStack = new Rexx[MAX_STACK];
    highStack = new Rexx[MAX_STACK];
    Rexx pivotpoint = null;
    boolean firstTime;
    firstTime = true;
    // firstTime makes the outer loop run once before the stack is checked.
    while (  firstTime || stack != 0 )
    { if (  firstTime )
        firstTime = false;
      if (  stack > 0 )
      { low = lowStack[stack];
        // Reads the slot before popping; slots are used from 1 upward.
        high = highStack[stack--];
      }
      while (low.OpLt(SETTINGS,high))
      { pivotpoint = partition(list,low,high,pos);
        if (
        (pivotpoint.OpSub(SETTINGS,low).OpLt(SETTINGS,high.OpSub(SETTINGS,pivotpoint )) ) )
        {
          if (  stack > MAX_STACK )
            return;
          else
          { stack++;
            lowStack[stack] = pivotpoint.OpAdd(SETTINGS,ONE);
            highStack[stack] = high;
            high = pivotpoint.OpSub(SETTINGS,ONE);
          }
        }
        else
        { if (  stack > MAX_STACK )
            return;
          else
          { stack++;
            lowStack[stack] = low;
            highStack[stack] = pivotpoint.OpSub(SETTINGS,ONE) ;
            low = pivotpoint.OpAdd(SETTINGS,ONE);
          }
        }
      }
    }
    return;
  }

  /**
   * Returns the pivot's final position; entries left of it have a smaller key prefix.
   */
  private static Rexx partition( Rexx[] list,Rexx low,Rexx high,Rexx pos)
  {
    Rexx temp = list[low.toint()];
    // The middle element becomes the pivot, so sorted input does not hit the worst case; for low 0
    // and high 9 it is element 4.
    Rexx pivotPtr = low.OpAdd(SETTINGS,high).OpDivI(SETTINGS,TWO);
    list[low.toint()] = list[pivotPtr.toint()];
    list[pivotPtr.toint()] = temp;
    Rexx pivotkey = list[low.toint()];
    pivotPtr = low;
    for (Rexx i = low.OpAdd(SETTINGS,ONE).OpPlus(SETTINGS);i.OpLtEq(SETTINGS,high);i = i.OpAdd(SETTINGS,ONE))
    {
      Rexx pk = list[i.toint()].left(pos);
      // Non-strict Rexx comparison: two numbers compare numerically, otherwise leading and
      // trailing blanks are ignored.
      if (pk.OpLt(SETTINGS,pivotkey.left(pos)))
      { pivotPtr = pivotPtr.OpAdd(SETTINGS,ONE);
        temp = list[pivotPtr.toint()];
        list[pivotPtr.toint()] = list[i.toint()];
        list[i.toint()] = temp;
      }
    }
    temp = list[low.toint()];
    list[low.toint()] = list[pivotPtr.toint()];
    list[pivotPtr.toint()] = temp;
    return pivotPtr;
  }

  // Rebuilds the sorted flat index file for index idxNum from the active records
  private Rexx reidx (Rexx idxNum,int isKeyLen)
  { Rexx[] nres = null;
    long reclen,total;
    int il = 0;

    Rexx rOffset = new Rexx(0);
    long isKeyPos = 2,isKeyMax = 0;
    int iMane = idxNum.toint();
    if(rFileName == null)
      return Err(-1, true);
    try
    { while (idxAct.OpGt(SETTINGS,ZERO))
        Thread.sleep(320);
    } catch (InterruptedException eek)
    { }
    synchronized(idxAct)
    { idxAct = idxAct.OpAdd(SETTINGS,ONE);
    }
    if (rxIdxFile[iMane] != null)
    { rxIdxFile[iMane].stream(rCommand,rClose);
      rxIdxFile[iMane].delete(IdxName(rFNameBase,new Rexx(iMane)));
    }
    // Each record takes lRecLength characters plus iNL line-end characters.
    reclen = iNL + lRecLength;
    total = rxDbFile.stream(rCommand,rQuerySize).tolong();
    rxIdxFile[iMane] = new RXFile();
    rxIdxFile[iMane].stream(IdxName(rFNameBase,new Rexx(iMane)),rCommand,rOpen);
    // Less than one whole record after the header means there is nothing to index, and the new
    // index file stays empty.
    if((total - lOverHead) / reclen < 1)
    {
      synchronized(idxAct)
      { idxAct = idxAct.OpSub(SETTINGS,ONE);
      }
      return Err(0, true);
    }
    if (isKeyLen > 1)
    { for (int iCurPrf = 1;iCurPrf <= isKeyLen - 1;iCurPrf++)
        isKeyPos = new Rexx(isKeyPos).OpAdd(SETTINGS,rRecStruct[iCurPrf][0]).OpAdd(SETTINGS,ONE).tolong();
    }
    // For any field other than the one numbered rRecStruct[0][0], the record is cut after the key,
    // so the key is the last part kept. With the numbers above, 18 characters are kept and the key
    // is positions 14 to 18.
    if (new Rexx(isKeyLen).OpNotEq(SETTINGS,rRecStruct[0][0]))
      isKeyMax = new Rexx(isKeyPos).OpAdd(SETTINGS,rRecStruct[isKeyLen][0]).OpAdd(SETTINGS,ONE).tolong();
    // Skips the three header lines; lOverHead is subtracted from every record count.
    rxDbFile.stream(rCommand,rSeekAtOne);
    rxDbFile.linein();
    rxDbFile.linein();
    rxDbFile.linein();
    Rexx irecgen = new Rexx(total);
    lActiveRec = 0;
    nres = new Rexx[new Rexx((total - lOverHead) / reclen + 1).toint()];
    int recordNum = 0;
    int bigrecs = 0;
    int bigrecsize = 0;
    // Chunks hold whole records only. With reclen 100, bigrecs is 7000 and bigrecsize 700000;
    // erest is what remains after the full chunks.
    bigrecs = rMaxCharsIn.OpDivI(SETTINGS,new Rexx(reclen)).toint();
    bigrecsize = new Rexx(bigrecs).OpMult(SETTINGS,new Rexx(reclen)).toint();


    Rexx ebigrecs = irecgen.OpSub(SETTINGS,new Rexx(lOverHead)).OpDivI(SETTINGS,new Rexx(bigrecsize));
    int brest = irecgen.OpSub(SETTINGS,new Rexx(lOverHead)).OpRem(SETTINGS,new Rexx(bigrecsize)).toint();
    int erest = brest;
    for (int ebr = ebigrecs.OpPlus(SETTINGS).toint();ebr > 0;ebr--)
    { Rexx rStuff = rxDbFile.charin(0, bigrecsize);
      for(long rRecId = 1;rRecId <= bigrecs;rRecId++)
      { Rexx rCurStr = rStuff.substr(new Rexx(reclen * (rRecId - 1) + 1),new Rexx(lRecLength));
        // Only records starting with RECORD_MARK are indexed, but skipped ones still count, so
        // record numbers stay positions in the file.
        if (rCurStr.left(new Rexx((byte)1)).OpEq(SETTINGS,RECORD_MARK))
        { if (new Rexx(isKeyLen).OpNotEq(SETTINGS,rRecStruct[0][0]))
            rCurStr = rCurStr.left(new Rexx(isKeyMax - 1));
          Rexx tmpS = rCurStr.right(rCurStr.length().OpSub(SETTINGS,new Rexx(isKeyPos)));
          // rOffset adds the records of earlier chunks, so rLineNum counts from 1 over the whole
          // file.
          Rexx rLineNum = new Rexx(rRecId).OpAdd(SETTINGS,rOffset);
          // Each entry is the key, rSepChar, then the record number right-justified to 9
          // characters.
          nres[(int)lActiveRec] = tmpS.OpCc(SETTINGS,rSepChar).OpCc(SETTINGS,rLineNum.right(new Rexx((byte)9),new Rexx(' ')));
          lActiveRec++;
        }
      }
      rOffset = rOffset.OpAdd(SETTINGS,new Rexx(bigrecs));
    }
    if (erest != 0)
    { Rexx rStuff = rxDbFile.charin(0,erest);
      recordNum = (int) new Rexx(erest).OpDivI(SETTINGS,new Rexx(reclen)).tolong();
      for(long rRecId = 1;rRecId <= recordNum;rRecId++)
      { Rexx rCurStr = rStuff.substr(new Rexx(reclen * (rRecId - 1) + 1),new Rexx(lRecLength));
        if (rCurStr.left(new Rexx((byte)1)).OpEq(SETTINGS,RECORD_MARK))
        { if (new Rexx(isKeyLen).OpNotEq(SETTINGS,rRecStruct[0][0]))
            rCurStr = rCurStr.left(new Rexx(isKeyMax - 1));
          Rexx tmpS = rCurStr.right(rCurStr.length().OpSub(SETTINGS,new Rexx(isKeyPos)));
          Rexx rLineNum = new Rexx(rRecId).OpAdd(SETTINGS,rOffset);
          nres[(int)lActiveRec] = tmpS.OpCc(SETTINGS,rSepChar).OpCc(SETTINGS,rLineNum.right(new Rexx((byte)9),new Rexx(' ')));
          lActiveRec++;
        }
      }
    }


    if (lActiveRec == 0)
    { synchronized(idxAct)
      { idxAct = idxAct.OpSub(SETTINGS,ONE);
      }
      return Err(0, true);
    }
    if(lActiveRec > 1)
    {
      // Sorts on the first rRecStruct[iMane][0] characters only, so the record number takes no
      // part and equal keys end in no set order.
      Quick(nres,new Rexx((byte)0),new Rexx(lActiveRec - 1),rRecStruct[iMane][0]);
      // rIdxCache keeps the lowest ([0]) and highest ([1]) entries with TRAILER_LEN characters cut
      // from the end.
      rIdxCache[iMane][1] = nres[(int) (lActiveRec - 1)].left(nres[(int) (lActiveRec - 1)].length().OpSub(SETTINGS,TRAILER_LEN));
    }
    Rexx now = new Rexx("");
    // Write the index lines out in batches of ten
    for(int rIdx = 1;rIdx <= lActiveRec;rIdx++)
    {
      now = now.OpCc(SETTINGS,nres[rIdx - 1]).OpCc(SETTINGS,rNL);
      il++;
      if(il >= 10)
      {
        il = 0;
        rxIdxFile[iMane].charout(now);
        now = Rexx.toRexx("");
      }
    }
    if(il != 0)
    {
      rxIdxFile[iMane].charout(now);
    }
    rIdxCache[iMane][0] = nres[0].left(nres[0].length().OpSub(SETTINGS,TRAILER_LEN));
    synchronized(idxAct)
    { idxAct = idxAct.OpSub(SETTINGS,ONE);
    }
    return Err(0, true);
  }

  // Rebuilds the B+ tree index for index idxNum from the active records
  private Rexx bptreidx (Rexx idxNum,int isKeyLen)
  {
    long total,reclen;
    int recordNum = 0;
    int iMane = idxNum.toint();
    Rexx rOffset = new Rexx(0);
    long isKeyPos = 2,isKeyMax = 0;
    if(rFileName == null)
      return Err(-1, true);
    if (bptIndex[iMane] != null)
      bptIndex[iMane].shutDownBPlusTree();
    Rexx treeFName = IdxName(rFNameBase,new Rexx(iMane));
    // Tree file names are the index file name without its last IDX_SUFFIX_LEN characters; both old
    // tree files are deleted first.
    treeFName = treeFName.left(treeFName.length().OpSub(SETTINGS,IDX_SUFFIX_LEN));
    rxTFile.stream(new Rexx('c'),Rexx.toRexx("close"));
    rxTFile = new RXFile();

    rxTFile.delete(treeFName.OpCc(SETTINGS,EXT_PRIMARY));
    rxTFile.delete(treeFName.OpCc(SETTINGS,EXT_SECONDARY));
    reclen = iNL + lRecLength;
    total = rxDbFile.stream(rCommand,rQuerySize).tolong();
    bptIndex[iMane] = new BPlusTree(rDbDir, rFNameBase, rRecStruct[iMane][0], new Rexx(iMane));
    if((total - lOverHead) / reclen < 1)
    { return Err(0, true);
    }

    if (isKeyLen > 1)
    { for (int isKeyPrf = 1;isKeyPrf <= isKeyLen - 1;isKeyPrf++)
        isKeyPos = new Rexx(isKeyPos).OpAdd(SETTINGS,rRecStruct[isKeyPrf][0]).OpAdd(SETTINGS,ONE).tolong();
    }
    if (new Rexx(isKeyLen).OpNotEq(SETTINGS,rRecStruct[0][0]))
      isKeyMax = new Rexx(isKeyPos).OpAdd(SETTINGS,rRecStruct[isKeyLen][0]).OpAdd(SETTINGS,ONE).tolong();
    rxDbFile.stream(rCommand,rSeekAtOne);
    rxDbFile.linein();
    rxDbFile.linein();
    rxDbFile.linein();
    Rexx irecgen = new Rexx(total);
    lActiveRec = 0;
    int bigrecs = 0;
    int bigrecsize = 0;
    bigrecs = rMaxCharsIn.OpDivI(SETTINGS,new Rexx(reclen)).toint();
    bigrecsize = new Rexx(bigrecs).OpMult(SETTINGS,new Rexx(reclen)).toint();
    Rexx ebigrecs = irecgen.OpSub(SETTINGS,new Rexx(lOverHead)).OpDivI(SETTINGS,new Rexx(bigrecsize));
    int brest = irecgen.OpSub(SETTINGS,new Rexx(lOverHead)).OpRem(SETTINGS,new Rexx(bigrecsize)).toint();
    int erest = brest;
    for (int ebr = ebigrecs.OpPlus(SETTINGS).toint();ebr > 0;ebr--)
    { Rexx rStuff = rxDbFile.charin(0, bigrecsize);
      for(long rRecId = 1;rRecId <= bigrecs;rRecId++)
      { Rexx rCurStr = rStuff.substr(new Rexx(reclen * (rRecId - 1) + 1),new Rexx(lRecLength));
        if (rCurStr.left(new Rexx((byte)1)).OpEq(SETTINGS,RECORD_MARK))
        { if (new Rexx(isKeyLen).OpNotEq(SETTINGS,rRecStruct[0][0]))
            rCurStr = rCurStr.left(new Rexx(isKeyMax - 1));
          Rexx tmpS = rCurStr.right(rCurStr.length().OpSub(SETTINGS,new Rexx(isKeyPos)));
          Rexx rLineNum = new Rexx(rRecId).OpAdd(SETTINGS,rOffset);
          bptIndex[iMane].add(tmpS,rLineNum.right(new Rexx((byte)9),new Rexx(' ')));
          lActiveRec++;
        }
      }
      rOffset = rOffset.OpAdd(SETTINGS,new Rexx(bigrecs));
    }
    if (erest != 0)
    { Rexx rStuff = rxDbFile.charin(0,erest);
      recordNum = (int) new Rexx(erest).OpDivI(SETTINGS,new Rexx(reclen)).tolong();
      for(long rRecId = 1;rRecId <= recordNum;rRecId++)
      { Rexx rCurStr = rStuff.substr(new Rexx(reclen * (rRecId - 1) + 1),new Rexx(lRecLength));
        if (rCurStr.left(new Rexx((byte)1)).OpEq(SETTINGS,RECORD_MARK))
        { if (new Rexx(isKeyLen).OpNotEq(SETTINGS,rRecStruct[0][0]))
            rCurStr = rCurStr.left(new Rexx(isKeyMax - 1));
          Rexx tmpS = rCurStr.right(rCurStr.length().OpSub(SETTINGS,new Rexx(isKeyPos)));
          Rexx rLineNum = new Rexx(rRecId).OpAdd(SETTINGS,rOffset);
          bptIndex[iMane].add(tmpS,rLineNum.right(new Rexx((byte)9),new Rexx(' ')));
          lActiveRec++;
        }
      }
    }

    return Err(0, true);
  }

  /**
   * Directory, template, then the number left-justified to 4 with '_' (3 gives "3___"), then
   * IDX_SUFFIX.
   */
  private Rexx IdxName (Rexx idxTemplate,Rexx idxNum)
  { Rexx retval = rDbDir.OpCc(SETTINGS,idxTemplate).OpCc(SETTINGS,
    idxNum.left(new Rexx((byte)4),new Rexx('_'))).OpCc(SETTINGS,(IDX_SUFFIX));
    return retval;
  }

  /**
   * Accepts a field number or a field name. Returns the number, or Err(1) if the name is unknown
   * or the number lies outside 1..iHowManyFld.
   */
  private Rexx fieldnum ( Rexx idNum )
  { int fNum = 0;
    if(rFileName == null)
      return Err(-1, true);
    // datatype 'W' gives 0 for anything not a whole number, which is then treated as a name.
    if (idNum.datatype(new Rexx('W')).OpEq(SETTINGS,ZERO))
    { Rexx idName = idNum;
      int iIter = this.iHowManyFld;
      for (int iCur = 1;iCur <= iIter;iCur++)
      { if (idName.OpEq(SETTINGS,rRecStruct[iCur][1]))
        { fNum = iCur;
          break;
        }
      }
      if (fNum != 0) return new Rexx(fNum);
      else return Err(1, true);
    }
    else
    if (idNum.OpGt(SETTINGS,new Rexx(this.iHowManyFld)) | idNum.OpLt(SETTINGS,ONE))
    { return Err(1, true);
    }
    else return idNum;
  }

  /**
   * Null, empty, zero or one '*' is valid. More stars are valid only as exactly two enclosing at
   * least one character, like "*ab*".
   */
  private boolean validfilter (Rexx gridip)
  { if(gridip == null || gridip.OpEq(SETTINGS,EMPTY))
    { return true;
    }
    int spos[] = new int[gridip.length().toint() + 1];
    int ns = 0;
    int pos = gridip.lastpos(new Rexx('*'),gridip.length()).toint();
    // spos[0] is the star count, spos[1] the last star and spos[ns] the first, since the scan runs
    // right to left.
    while(pos != 0)
    { spos[0] = ++ns;
      spos[ns] = pos;
      pos--;
      if (pos > 0)
        pos = gridip.lastpos(new Rexx('*'),new Rexx(pos)).toint();
    }
    boolean SC1 = false;
    boolean SC2 = false;
    boolean SC3 = false;
    boolean SC4 = false;
    if (ns > 1)
    { SC1 = spos[1] == gridip.length().toint();
      SC2 = spos[ns] == 1;
      SC3 = ns == 2;
      SC4 = gridip.length().toint() > 2;
      if(SC1 & SC2 & SC3 & SC4)
        return true;
      else
        return false;
    }
    return true;
  }
  /**
   * Returns 1 on match, 0 on no match and 2 for a pattern validfilter rejects. A null or empty
   * pattern gives 0, and matching ignores case.
   */
  private int filter ( Rexx gridip,Rexx key )
  { if(gridip == null || gridip.OpEq(SETTINGS,EMPTY))
    { return 0;
    }
    int spos[] = new int[gridip.length().toint() + 1];
    gridip = gridip.upper();
    key = key.upper();
    int ns = 0;
    int pos = gridip.lastpos(new Rexx('*'),gridip.length()).toint();
    while(pos != 0)
    { spos[0] = ++ns;
      spos[ns] = pos;
      pos--;
      if (pos > 0)
        pos = gridip.lastpos(new Rexx('*'),new Rexx(pos)).toint();
    }
    boolean SC1 = false;
    boolean SC2 = false;
    boolean SC3 = false;
    boolean SC4 = false;
    if (ns > 1)
    { SC1 = spos[1] == gridip.length().toint();
      SC2 = spos[ns] == 1;
      SC3 = ns == 2;
      SC4 = gridip.length().toint() > 2;
      if(SC1 & SC2 & SC3 & SC4)
      { if(key.upper().lastpos(gridip.substr(new Rexx(2),new Rexx(gridip.length().toint() - 2)).upper()).OpNotEq(SETTINGS,ZERO))
          return 1;
        else return 0;
      }
      else
        return 2;
    }
    else
    { if (ns == 0)
      { if(key.upper().OpEq(SETTINGS,gridip.upper()))
          return 1;
        else return 0;
      }
      else
      { if(ns == gridip.length().toint())
          return 1;
        else
        { SC1 = ns == 1 ? true : false;
          SC2 = spos[1] == gridip.length().toint() ? true : false;

          // With a trailing star, the key must start with the rest of the pattern.
          if(SC1 & SC2)
          { if(key.upper().abbrev(gridip.left(new Rexx(gridip.length().toint() - 1)).upper()).OpNotEq(SETTINGS,ZERO))
              return 1;
            else return 0;
          }
          else
          { if(ns == 1)
            { if (spos[1] == 1)
                if(gridip.right(new Rexx(gridip.length().toint() - 1)).upper().OpEq(SETTINGS,key.right(new Rexx(gridip.length().toint() - 1)).upper()))
                  return 1;
                else return 0;
              else
              { Rexx[] stk = new Rexx[2];
                RexxParse.parse(gridip,PARSE_TEMPLATE,stk);
                Rexx pfx = stk[0];
                Rexx sfx = stk[1];
                if(key.upper().abbrev(pfx.upper()).OpNotEq(SETTINGS,ZERO))
                { if(key.right(sfx.length()).upper().OpEq(SETTINGS,sfx.upper()))
                    return 1;
                  else return 0;
                }
                else return 0;
              }
            }
            else
            { return 2;
            }
          }
        }
      }
    }
  }
}
