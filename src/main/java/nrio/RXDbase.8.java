package nrio;
import netrexx.lang.Rexx;
import netrexx.lang.RexxParse;
import netrexx.lang.RexxSet;

public class RXDbase
{
  private static final Rexx $01 = new Rexx(0);
  private static final Rexx $02 = new Rexx(1);
  private static final Rexx $05 = Rexx.toRexx("");
  private static final Rexx $018;
  private static final Rexx $023;
  private static final Rexx $024;
  private static final Rexx $026;
  private static final char[] $032;
  private static final char[] $033;
  private static final Rexx $034;
  private static final Rexx $035;
  private static final Rexx $036;
  private static final Rexx $037;
  private static final Rexx $038;
  private static final Rexx $039;
  private static final Rexx $040;
  private static final Rexx $041;
  private static final Rexx $042;
  private static final RexxSet $1;

  private Rexx idxAct = new Rexx(0) ;
  private long lActiveRec = 0L ;
  private Rexx [][] rRecStruct = new Rexx[101][3] ;
  private RXFile [] rxIdxFile = new RXFile[101] ;
  private BPlusTree [] bptIndex = new BPlusTree[101] ;
  private Rexx[][] rIdxCache = new Rexx[101][2] ;
  private int iNL ;
  private Rexx rCommand = Rexx.toRexx("c") ;
  private Rexx rQuerySize = Rexx.toRexx("query size") ;
  private Rexx rSeekAt = Rexx.toRexx("seek =");
  private Rexx rSeekAtOne = Rexx.toRexx("seek =1") ;
  private Rexx rVoidKey = Rexx.toRexx("         ") ;
  private Rexx rMaxCharsIn = new Rexx(700000) ;

  /**
   * Returns a stem with the record keys of an index that match the given
   * "index mode key" string; node 0 holds the number of matches.
   **/
  private Rexx findmatching(Rexx key)
  {
    Rexx index, mode, matchingkey, matchingrecs, Dbitem, tmpPos;
    Rexx recLen, fileSize, fullBuff,
      partBuff, lastBuff,
      recsToRead, recsPerRead,
      lastStar, tmp, ky,
      startppos, endppos, p,
      ilx, tml, xbeg, xend;
    int recCount, itemNo = 0, keyLen, t, r, beLen, scanLimit;
    int [] starPos ;
    matchingrecs = new Rexx(0);
    if (key == null) return matchingrecs;
    tmpPos = new Rexx(lActiveRec);
    { Rexx[] parts = new Rexx[3] ; RexxParse.parse(key,$033,parts);index=parts[0] ;mode=parts[1];matchingkey=parts[2] ; }
    if (rRecStruct[index.toint()][2].left(new Rexx((byte)1)).OpEq($1,$026))
    {
      return findmatching(null,key) ;
    }
    if (rRecStruct[index.toint()][2].left(new Rexx((byte)1)).OpEq($1,$034))
    {
      return bptIndex[index.toint()].find(mode.OpCc($1,$035).OpCc($1,matchingkey)) ;
    }
    /* Wait while somebody else is searching the index... */
    try
    {
      while (idxAct.OpGt($1,$01))
      {
        Thread.sleep(320L);
      }
    }
    catch (InterruptedException e) {}
    recLen = rRecStruct[index.toint()][0].OpAdd($1,$018).OpAdd($1,new Rexx(iNL)) ;
    fileSize = rxIdxFile[index.toint()].stream(rCommand,rQuerySize);
    if (fileSize.OpEq($1,Rexx.toRexx("NOTREADY:110")) | fileSize.OpEq($1,$023) | fileSize.OpEq($1,$05))
    {
      recCount = 0;
    }
    else
    {
      recCount = fileSize.OpDivI($1,recLen).toint() ;
    }
    if (recCount==0)
    {
      matchingrecs.getnode(new Rexx((byte)0)).leaf = new Rexx((byte)0) ;
      return matchingrecs;
    }
    if (mode.OpEq($1,$036) | mode.OpEq($1,$037))
    {
      if (mode.OpEq($1,$036))
      {
        keyLen = matchingkey.length().toint();
        starPos = new int [ keyLen + 1 ] ;
        /* collect the positions of all '*' in the key, from the right */
        t = matchingkey.lastpos(new Rexx('*'),new Rexx(keyLen)).toint();
        starPos[0]=0 ;
        while (t != 0)
        {
          starPos[0]++;
          starPos[ starPos[0] ]=t ;
          if (--t > 0) t = matchingkey.lastpos(new Rexx('*'),new Rexx(t)).toint();
        }
        if (starPos[0] > 1)
        { /* More than one * */
          if ((starPos[1] == keyLen) & (starPos[starPos[0]] == 1) & (starPos[0] == 2) & (keyLen > 2))
          { /* *xxxx* - scan the whole index for keys containing xxxx */
            rxIdxFile[index.toint()].stream(rCommand,rSeekAtOne);
            partBuff = rMaxCharsIn.OpDivI($1,recLen);
            lastBuff = partBuff.OpMult($1,recLen);
            recsToRead = fileSize.OpDivI($1,lastBuff);
            recsPerRead = fileSize.OpRem($1,lastBuff);
            lastStar = matchingkey.substr(new Rexx((byte)2),new Rexx(keyLen-2)).upper() ;
            for (int n=recsToRead.OpPlus($1).toint();n>0;n--)
            {
              fullBuff = rxIdxFile[index.toint()].charin(0L,lastBuff.toint());
              r = partBuff.OpSub($1,$02).toint() ;
              for (int j=0;j<=r;j++)
              {
                Dbitem=fullBuff.substr(new Rexx(j).OpMult($1,recLen).OpAdd($1,rRecStruct[index.toint()][0]).OpAdd($1,$024),new Rexx((byte)9));
                if (fullBuff.substr(new Rexx(j).OpMult($1,recLen).OpAdd($1,$02),rRecStruct[index.toint()][0]).upper().lastpos(lastStar).OpNotEq($1,$01) && Dbitem.OpNotEq($1,rVoidKey))
                {
                  itemNo++;
                  matchingrecs.getnode(new Rexx(itemNo)).leaf = Dbitem.strip() ;
                }
              }
            }
            if (recsPerRead.OpNotEq($1,$01))
            {
              fullBuff = rxIdxFile[index.toint()].charin(0L,recsPerRead.toint());
              r = recsPerRead.OpDivI($1,recLen).OpSub($1,$02).toint() ;
              for (int j=0;j<=r;j++)
              {
                Dbitem=fullBuff.substr(new Rexx(j).OpMult($1,recLen).OpAdd($1,rRecStruct[index.toint()][0]).OpAdd($1,$024),new Rexx((byte)9));
                if (fullBuff.substr(new Rexx(j).OpMult($1,recLen).OpAdd($1,$02),rRecStruct[index.toint()][0]).upper().lastpos(lastStar).OpNotEq($1,$01) && Dbitem.OpNotEq($1,rVoidKey))
                {
                  itemNo++;
                  matchingrecs.getnode(new Rexx(itemNo)).leaf = Dbitem.strip() ;
                }
              }
            }
            matchingrecs.getnode(new Rexx((byte)0)).leaf = new Rexx(itemNo) ;
            return matchingrecs;
          }
          /* Other patterns with several '*' are not supported */
          matchingrecs.getnode(new Rexx((byte)0)).leaf = new Rexx((byte)0) ;
          return matchingrecs;
        }
        if (starPos[0] == 0)
        { /* No * found: read the range between the key just below and the key itself */
          ky = matchingkey.right(new Rexx((byte)1)).c2d().OpSub($1,$02);
          tmp = matchingkey.left(matchingkey.length().OpSub($1,$02)).OpCc($1,ky.d2c()).left(rRecStruct[index.toint()][0],new Rexx('Z'));
          startppos = new Rexx(findplace(tmp,rRecStruct[index.toint()][0],index,new Rexx((byte)1),rIdxCache[index.toint()][0],new Rexx(recCount),rIdxCache[index.toint()][1]));
          endppos = new Rexx(findplace(matchingkey,rRecStruct[index.toint()][0],index,new Rexx((byte)1),rIdxCache[index.toint()][0],new Rexx(recCount),rIdxCache[index.toint()][1]));
          matchingrecs.getnode(new Rexx((byte)0)).leaf = new Rexx((byte)0);
          if (endppos.OpSub($1,startppos).OpLt($1,$02))
          {
            return matchingrecs;
          }
          rxIdxFile[index.toint()].stream(rCommand,rSeekAt.OpCc($1,startppos.OpMult($1,recLen).OpAdd($1,$02))) ;
          partBuff = rMaxCharsIn.OpDivI($1,recLen);
          lastBuff = partBuff.OpMult($1,recLen);
          recsToRead = endppos.OpSub($1,startppos).OpMult($1,recLen).OpDivI($1,lastBuff);
          recsPerRead = endppos.OpSub($1,startppos).OpMult($1,recLen).OpRem($1,lastBuff);
          for (int n=recsToRead.OpPlus($1).toint();n>0;n--)
          {
            fullBuff = rxIdxFile[index.toint()].charin(0L,lastBuff.toint());
            r = partBuff.toint() ;
            for (int j=1;j<=r;j++)
            {
              Dbitem=fullBuff.substr(new Rexx(j-1).OpMult($1,recLen).OpAdd($1,rRecStruct[index.toint()][0]).OpAdd($1,$024),new Rexx((byte)9));
              if (Dbitem.OpNotEq($1,rVoidKey))
              {
                matchingrecs.getnode(new Rexx((byte)0)).leaf = matchingrecs.getnode(new Rexx((byte)0)).leaf.OpAdd($1,$02) ;
                matchingrecs.getnode(matchingrecs.getnode(new Rexx((byte)0)).leaf).leaf = Dbitem.strip() ;
              }
            }
          }
          if (recsPerRead.OpNotEq($1,$01))
          {
            fullBuff = rxIdxFile[index.toint()].charin(0L,recsPerRead.toint());
            r = recsPerRead.OpDivI($1,recLen).toint() ;
            for (int j=1;j<=r;j++)
            {
              Dbitem=fullBuff.substr(new Rexx(j-1).OpMult($1,recLen).OpAdd($1,rRecStruct[index.toint()][0]).OpAdd($1,$024),new Rexx((byte)9));
              if (Dbitem.OpNotEq($1,rVoidKey))
              {
                matchingrecs.getnode(new Rexx((byte)0)).leaf = matchingrecs.getnode(new Rexx((byte)0)).leaf.OpAdd($1,$02) ;
                matchingrecs.getnode(matchingrecs.getnode(new Rexx((byte)0)).leaf).leaf = Dbitem.strip() ;
              }
            }
            return matchingrecs;
          }
          return matchingrecs;
        }
        if (starPos[0] == keyLen)
        { /* "*****": return all records of the index */
          rxIdxFile[index.toint()].stream(rCommand,rSeekAtOne) ;
          partBuff = rMaxCharsIn.OpDivI($1,recLen);
          lastBuff = partBuff.OpMult($1,recLen);
          recsToRead = fileSize.OpDivI($1,lastBuff);
          recsPerRead = fileSize.OpRem($1,lastBuff);
          for (int n=recsToRead.OpPlus($1).toint();n>0;n--)
          {
            fullBuff = rxIdxFile[index.toint()].charin(0L,lastBuff.toint());
            r = partBuff.OpSub($1,$02).toint() ;
            for (int j=0;j<=r;j++)
            {
              Dbitem=fullBuff.substr(new Rexx(j).OpMult($1,recLen).OpAdd($1,rRecStruct[index.toint()][0]).OpAdd($1,$024),new Rexx((byte)9));
              tmp=fullBuff.substr(new Rexx(j).OpMult($1,recLen).OpAdd($1,$02),rRecStruct[index.toint()][0]).upper();
              if (Dbitem.OpNotEq($1,rVoidKey))
              { /* don't return entries tagged as deleted. */
                itemNo++ ;
                matchingrecs.getnode(new Rexx(itemNo)).leaf = Dbitem.strip() ;
              }
            }
          }
          if (recsPerRead.OpNotEq($1,$01))
          {
            fullBuff = rxIdxFile[index.toint()].charin(0L,recsPerRead.toint());
            r = recsPerRead.OpDivI($1,recLen).OpSub($1,$02).toint() ;
            for (int j=0;j<=r;j++)
            {
              Dbitem=fullBuff.substr(new Rexx(j).OpMult($1,recLen).OpAdd($1,rRecStruct[index.toint()][0]).OpAdd($1,$024),new Rexx((byte)9));
              tmp=fullBuff.substr(new Rexx(j).OpMult($1,recLen).OpAdd($1,$02),rRecStruct[index.toint()][0]).upper();
              if (Dbitem.OpNotEq($1,rVoidKey))
              { /* don't return entries tagged as deleted. */
                itemNo++ ;
                matchingrecs.getnode(new Rexx(itemNo)).leaf = Dbitem.strip() ;
              }
            }
          }
          matchingrecs.getnode(new Rexx((byte)0)).leaf = new Rexx(itemNo) ;
          return matchingrecs;
        }
        if ((starPos[0]==1) & (starPos[1] == keyLen))
        { /* xxxx* - no need to scan the whole file */
          ky = matchingkey.left(new Rexx(keyLen-1)); /* Strip trailing * */
          tmp = ky.left(ky.length().OpSub($1,$02)).OpCc($1,ky.right(new Rexx((byte)1)).c2d().OpSub($1,$02).d2c()).left(rRecStruct[index.toint()][0],new Rexx('Z')); /* key just below the prefix */
          startppos = new Rexx(findplace(tmp,rRecStruct[index.toint()][0],index,new Rexx((byte)1),rIdxCache[index.toint()][0],new Rexx(recCount),rIdxCache[index.toint()][1]));
          tmp = ky.left(rRecStruct[index.toint()][0],new Rexx('Z')); /* last key with the prefix */
          endppos = new Rexx(findplace(tmp,rRecStruct[index.toint()][0],index,new Rexx((byte)1),rIdxCache[index.toint()][0],new Rexx(recCount),rIdxCache[index.toint()][1]));
          matchingrecs.getnode(new Rexx((byte)0)).leaf = new Rexx((byte)0);
          if (endppos.OpSub($1,startppos).OpLt($1,$02))
          {
            return matchingrecs;
          }
          rxIdxFile[index.toint()].stream(rCommand,rSeekAt.OpCc($1,startppos.OpMult($1,recLen).OpAdd($1,$02))) ;
          partBuff = rMaxCharsIn.OpDivI($1,recLen);
          lastBuff = partBuff.OpMult($1,recLen);
          recsToRead = endppos.OpSub($1,startppos).OpMult($1,recLen).OpDivI($1,lastBuff);
          recsPerRead = endppos.OpSub($1,startppos).OpMult($1,recLen).OpRem($1,lastBuff);
          for (int n=recsToRead.OpPlus($1).toint();n>0;n--)
          {
            fullBuff = rxIdxFile[index.toint()].charin(0L,partBuff.OpMult($1,recLen).toint());
            r = partBuff.toint() ;
            for (int j=1;j<=r;j++)
            {
              Dbitem=fullBuff.substr(new Rexx(j-1).OpMult($1,recLen).OpAdd($1,rRecStruct[index.toint()][0]).OpAdd($1,$024),new Rexx((byte)9));
              if (Dbitem.OpNotEq($1,rVoidKey))
              {
                matchingrecs.getnode(new Rexx((byte)0)).leaf = matchingrecs.getnode(new Rexx((byte)0)).leaf.OpAdd($1,$02) ;
                matchingrecs.getnode(matchingrecs.getnode(new Rexx((byte)0)).leaf).leaf = Dbitem.strip() ;
              }
            }
          }
          if (recsPerRead.OpNotEq($1,$01))
          {
            fullBuff = rxIdxFile[index.toint()].charin(0L,recsPerRead.toint());
            r = recsPerRead.OpDivI($1,recLen).toint() ;
            for (int j=1;j<=r;j++)
            {
              Dbitem=fullBuff.substr(new Rexx(j-1).OpMult($1,recLen).OpAdd($1,rRecStruct[index.toint()][0]).OpAdd($1,$024),new Rexx((byte)9));
              if (Dbitem.OpNotEq($1,rVoidKey))
              {
                matchingrecs.getnode(new Rexx((byte)0)).leaf = matchingrecs.getnode(new Rexx((byte)0)).leaf.OpAdd($1,$02) ;
                matchingrecs.getnode(matchingrecs.getnode(new Rexx((byte)0)).leaf).leaf = Dbitem.strip() ;
              }
            }
            return matchingrecs;
          }
          return matchingrecs;
          /* End xxxx* */
        }
        if (starPos[0]==1)
        { /* One single '*' in the search key. */
          if (starPos[1] == 1)
          { /* '*xxxx' */
            key = matchingkey.right(new Rexx(keyLen-1)).upper() ;
            scanLimit = recCount - 1 ;
            keyLen = key.length().toint() ;
            rxIdxFile[index.toint()].stream(rCommand,rSeekAtOne) ;
            partBuff = rMaxCharsIn.OpDivI($1,recLen);
            lastBuff = partBuff.OpMult($1,recLen);
            recsToRead = fileSize.OpDivI($1,lastBuff);
            recsPerRead = fileSize.OpRem($1,lastBuff);
            for (int n=recsToRead.OpPlus($1).toint();n>0;n--)
            {
              fullBuff = rxIdxFile[index.toint()].charin(0L,lastBuff.toint());
              r = partBuff.OpSub($1,$02).toint() ;
              for (int j=0;j<=r;j++)
              {
                Dbitem = fullBuff.substr(new Rexx(j).OpMult($1,recLen).OpAdd($1,rRecStruct[index.toint()][0]).OpAdd($1,$024),new Rexx((byte)9)) ;
                tmp = fullBuff.substr(new Rexx(j).OpMult($1,recLen).OpAdd($1,$02),rRecStruct[index.toint()][0]).upper();
                if (tmp.right(new Rexx(keyLen)).OpEq($1,key) && Dbitem.OpNotEq($1,rVoidKey))
                {
                  itemNo++ ;
                  matchingrecs.getnode(new Rexx(itemNo)).leaf = Dbitem.strip();
                }
              }
            }
            if (recsPerRead.OpNotEq($1,$01))
            {
              fullBuff = rxIdxFile[index.toint()].charin(0L,recsPerRead.toint());
              r = recsPerRead.OpDivI($1,recLen).OpSub($1,$02).toint() ;
              for (int j=0;j<=r;j++)
              {
                Dbitem = fullBuff.substr(new Rexx(j).OpMult($1,recLen).OpAdd($1,rRecStruct[index.toint()][0]).OpAdd($1,$024),new Rexx((byte)9)) ;
                tmp = fullBuff.substr(new Rexx(j).OpMult($1,recLen).OpAdd($1,$02),rRecStruct[index.toint()][0]).upper();
                if (tmp.right(new Rexx(keyLen)).OpEq($1,key) && Dbitem.OpNotEq($1,rVoidKey))
                {
                  itemNo++ ;
                  matchingrecs.getnode(new Rexx(itemNo)).leaf = Dbitem.strip();
                }
              }
            }
            matchingrecs.getnode(new Rexx((byte)0)).leaf = new Rexx(itemNo) ;
            return matchingrecs;
          }
          /* 'xxxx*zzzz' */
          Rexx[] halves = new Rexx[2] ;
          RexxParse.parse(matchingkey,$032,halves);
          xbeg=halves[0];
          xend=halves[1] ;
          xbeg=xbeg.upper();
          beLen = xbeg.length().toint() ;
          xend=xend.upper();
          keyLen = xend.length().toint() ;
          rxIdxFile[index.toint()].stream(rCommand,rSeekAtOne) ;
          partBuff = rMaxCharsIn.OpDivI($1,recLen);
          lastBuff = partBuff.OpMult($1,recLen);
          recsToRead = fileSize.OpDivI($1,lastBuff);
          recsPerRead = fileSize.OpRem($1,lastBuff);
          for (int n=recsToRead.OpPlus($1).toint();n>0;n--)
          {
            fullBuff = rxIdxFile[index.toint()].charin(0L,lastBuff.toint());
            r = partBuff.OpSub($1,$02).toint() ;
            for (int wl=0;wl<=r;wl++)
            {
              Dbitem = fullBuff.substr(new Rexx(wl).OpMult($1,recLen).OpAdd($1,rRecStruct[index.toint()][0]).OpAdd($1,$024),new Rexx((byte)9)) ;
              tmp = fullBuff.substr(new Rexx(wl).OpMult($1,recLen).OpAdd($1,$02),rRecStruct[index.toint()][0]).upper();
              /* don't return entries tagged as deleted.*/
              if (tmp.left(new Rexx(beLen)).OpEq($1,xbeg) && tmp.right(new Rexx(keyLen)).OpEq($1,xend) && Dbitem.OpNotEq($1,rVoidKey))
              {
                itemNo++ ;
                matchingrecs.getnode(new Rexx(itemNo)).leaf = Dbitem.strip() ;
              }
            }
          }
          if (recsPerRead.OpNotEq($1,$01))
          {
            fullBuff = rxIdxFile[index.toint()].charin(0L,recsPerRead.toint());
            r = recsPerRead.OpDivI($1,recLen).OpSub($1,$02).toint() ;
            for (int wl=0;wl<=r;wl++)
            {
              Dbitem = fullBuff.substr(new Rexx(wl).OpMult($1,recLen).OpAdd($1,rRecStruct[index.toint()][0]).OpAdd($1,$024),new Rexx((byte)9)) ;
              tmp = fullBuff.substr(new Rexx(wl).OpMult($1,recLen).OpAdd($1,$02),rRecStruct[index.toint()][0]).upper();
              /* don't return entries tagged as deleted.*/
              if (tmp.left(new Rexx(beLen)).OpEq($1,xbeg) && tmp.right(new Rexx(keyLen)).OpEq($1,xend) && Dbitem.OpNotEq($1,rVoidKey))
              {
                itemNo++ ;
                matchingrecs.getnode(new Rexx(itemNo)).leaf = Dbitem.strip() ;
              }
            }
          }
          matchingrecs.getnode(new Rexx((byte)0)).leaf = new Rexx(itemNo);
          return matchingrecs;
        } /* One single star */
      }
      else
      { /* negated match: return the records that do not match the pattern */
        keyLen = matchingkey.length().toint();
        starPos = new int [ keyLen + 1 ] ;
        /* collect the positions of all '*' in the key, from the right */
        t = matchingkey.lastpos(new Rexx('*'),new Rexx(keyLen)).toint();
        starPos[0]=0 ;
        while (t != 0)
        {
          starPos[0]++;
          starPos[ starPos[0] ]=t ;
          if (--t > 0)
          {
            t = matchingkey.lastpos(new Rexx('*'),new Rexx(t)).toint();
          }
        }
        if (starPos[0] > 1)
        { /* More than one * */
          if ((starPos[1] == keyLen) & (starPos[starPos[0]] == 1) & (starPos[0] == 2) & (keyLen > 2))
          { /* *xxxx* - scan the whole index for keys not containing xxxx */
            rxIdxFile[index.toint()].stream(rCommand,rSeekAtOne);
            partBuff = rMaxCharsIn.OpDivI($1,recLen);
            lastBuff = partBuff.OpMult($1,recLen);
            recsToRead = fileSize.OpDivI($1,lastBuff);
            recsPerRead = fileSize.OpRem($1,lastBuff);
            lastStar = matchingkey.substr(new Rexx((byte)2),new Rexx(keyLen-2)).upper() ;
            for (int n=recsToRead.OpPlus($1).toint();n>0;n--)
            {
              fullBuff = rxIdxFile[index.toint()].charin(0L,lastBuff.toint());
              r = partBuff.OpSub($1,$02).toint() ;
              for (int j=0;j<=r;j++)
              {
                Dbitem=fullBuff.substr(new Rexx(j).OpMult($1,recLen).OpAdd($1,rRecStruct[index.toint()][0]).OpAdd($1,$024),new Rexx((byte)9));
                if (fullBuff.substr(new Rexx(j).OpMult($1,recLen).OpAdd($1,$02),rRecStruct[index.toint()][0]).upper().lastpos(lastStar).OpEq($1,$01) && Dbitem.OpNotEq($1,rVoidKey))
                {
                  itemNo++;
                  matchingrecs.getnode(new Rexx(itemNo)).leaf = Dbitem.strip() ;
                }
              }
            }
            if (recsPerRead.OpNotEq($1,$01))
            {
              fullBuff = rxIdxFile[index.toint()].charin(0L,recsPerRead.toint());
              r = recsPerRead.OpDivI($1,recLen).OpSub($1,$02).toint() ;
              for (int j=0;j<=r;j++)
              {
                Dbitem=fullBuff.substr(new Rexx(j).OpMult($1,recLen).OpAdd($1,rRecStruct[index.toint()][0]).OpAdd($1,$024),new Rexx((byte)9));
                if (fullBuff.substr(new Rexx(j).OpMult($1,recLen).OpAdd($1,$02),rRecStruct[index.toint()][0]).upper().lastpos(lastStar).OpEq($1,$01) && Dbitem.OpNotEq($1,rVoidKey))
                {
                  itemNo++;
                  matchingrecs.getnode(new Rexx(itemNo)).leaf = Dbitem.strip() ;
                }
              }
            }
            matchingrecs.getnode(new Rexx((byte)0)).leaf = new Rexx(itemNo) ;
            return matchingrecs;
          }
          /* Other patterns with several '*' are not supported */
          matchingrecs.getnode(new Rexx((byte)0)).leaf = new Rexx((byte)0) ;
          return matchingrecs;
        } /* end of multiple * */
        if (starPos[0] == 0)
        { /* No * found: return every record with a different key */
          rxIdxFile[index.toint()].stream(rCommand,rSeekAtOne);
          partBuff = rMaxCharsIn.OpDivI($1,recLen);
          lastBuff = partBuff.OpMult($1,recLen);
          recsToRead = fileSize.OpDivI($1,lastBuff);
          recsPerRead = fileSize.OpRem($1,lastBuff);
          ky = matchingkey.upper();
          for (int n=recsToRead.OpPlus($1).toint();n>0;n--)
          {
            fullBuff = rxIdxFile[index.toint()].charin(0L,lastBuff.toint());
            r = partBuff.OpSub($1,$02).toint() ;
            for (int j=0;j<=r;j++)
            {
              Dbitem = fullBuff.substr(new Rexx(j).OpMult($1,recLen).OpAdd($1,rRecStruct[index.toint()][0]).OpAdd($1,$024),new Rexx((byte)9)) ;
              if (fullBuff.substr(new Rexx(j).OpMult($1,recLen).OpAdd($1,$02),rRecStruct[index.toint()][0]).upper().OpNotEq($1,ky) && Dbitem.OpNotEq($1,rVoidKey))
              {
                itemNo++ ;
                matchingrecs.getnode(new Rexx(itemNo)).leaf = Dbitem.strip() ;
              }
            }
          }
          if (recsPerRead.OpNotEq($1,$01))
          {
            fullBuff = rxIdxFile[index.toint()].charin(0L,recsPerRead.toint());
            r = recsPerRead.OpDivI($1,recLen).OpSub($1,$02).toint() ;
            for (int j=0;j<=r;j++)
            {
              Dbitem = fullBuff.substr(new Rexx(j).OpMult($1,recLen).OpAdd($1,rRecStruct[index.toint()][0]).OpAdd($1,$024),new Rexx((byte)9)) ;
              if (fullBuff.substr(new Rexx(j).OpMult($1,recLen).OpAdd($1,$02),rRecStruct[index.toint()][0]).upper().OpNotEq($1,ky) && Dbitem.OpNotEq($1,rVoidKey))
              {
                itemNo++ ;
                matchingrecs.getnode(new Rexx(itemNo)).leaf = Dbitem.strip() ;
              }
            }
          }
          matchingrecs.getnode(new Rexx((byte)0)).leaf = new Rexx(itemNo) ;
          return matchingrecs;
        }
        if ((starPos[0]==1) & (starPos[1] == keyLen))
        { /* xxxx*: return the records before and after the range with this prefix */
          tmp = matchingkey.left(new Rexx(keyLen-1)); /* Strip trailing * */
          /* first record in the index with this prefix */
          startppos = new Rexx(findplace(tmp,rRecStruct[index.toint()][0],index,new Rexx((byte)1),rIdxCache[index.toint()][0],new Rexx(recCount),rIdxCache[index.toint()][1]));
          /* first record in the index with the next prefix */
          ky = tmp.right(new Rexx((byte)1)).c2d().OpAdd($1,$02);
          ky = tmp.left(tmp.length().OpSub($1,$02)).OpCc($1,ky.d2c());
          endppos = new Rexx(findplace(ky,rRecStruct[index.toint()][0],index,new Rexx((byte)1),rIdxCache[index.toint()][0],new Rexx(recCount),rIdxCache[index.toint()][1]));
          if (endppos.OpSub($1,startppos).OpEq($1,new Rexx(recCount)))
          {
            matchingrecs.getnode(new Rexx((byte)0)).leaf = new Rexx((byte)0);
            return matchingrecs;
          }
          rxIdxFile[index.toint()].stream(rCommand,rSeekAtOne);
          if (startppos.OpGt($1,$01))
          {
            partBuff = rMaxCharsIn.OpDivI($1,recLen);
            lastBuff = partBuff.OpMult($1,recLen);
            recsToRead = startppos.OpMult($1,recLen).OpDivI($1,lastBuff);
            recsPerRead = startppos.OpMult($1,recLen).OpRem($1,lastBuff);
            for (int n=recsToRead.OpPlus($1).toint();n>0;n--)
            {
              fullBuff = rxIdxFile[index.toint()].charin(0L,lastBuff.toint());
              r = partBuff.toint() ;
              for (int j=1;j<=r;j++)
              {
                Dbitem = fullBuff.substr(new Rexx(j-1).OpMult($1,recLen).OpAdd($1,rRecStruct[index.toint()][0]).OpAdd($1,$024),new Rexx((byte)9));
                if (Dbitem.OpNotEq($1,rVoidKey))
                {
                  itemNo++ ;
                  matchingrecs.getnode(new Rexx(itemNo)).leaf = Dbitem.strip();
                }
              }
            }
            if (recsPerRead.OpNotEq($1,$01))
            {
              fullBuff = rxIdxFile[index.toint()].charin(0L,recsPerRead.toint());
              r = recsPerRead.OpDivI($1,recLen).toint() ;
              for (int j=1;j<=r;j++)
              {
                Dbitem = fullBuff.substr(new Rexx(j-1).OpMult($1,recLen).OpAdd($1,rRecStruct[index.toint()][0]).OpAdd($1,$024),new Rexx((byte)9));
                if (Dbitem.OpNotEq($1,rVoidKey))
                {
                  itemNo++ ;
                  matchingrecs.getnode(new Rexx(itemNo)).leaf = Dbitem.strip();
                }
              }
            }
          }
          if (endppos.OpLt($1,new Rexx(recCount)))
          {
            rxIdxFile[index.toint()].stream(rCommand,rSeekAt.OpCc($1,endppos.OpMult($1,recLen).OpAdd($1,$02))) ;
            partBuff = rMaxCharsIn.OpDivI($1,recLen);
            lastBuff = partBuff.OpMult($1,recLen);
            recsToRead = new Rexx(recCount).OpSub($1,endppos).OpMult($1,recLen).OpDivI($1,lastBuff);
            recsPerRead = new Rexx(recCount).OpSub($1,endppos).OpMult($1,recLen).OpRem($1,lastBuff);
            for (int n=recsToRead.OpPlus($1).toint();n>0;n--)
            {
              fullBuff = rxIdxFile[index.toint()].charin(0L,lastBuff.toint());
              r = partBuff.toint() ;
              for (int j=1;j<=r;j++)
              {
                Dbitem = fullBuff.substr(new Rexx(j-1).OpMult($1,recLen).OpAdd($1,rRecStruct[index.toint()][0]).OpAdd($1,$024),new Rexx((byte)9));
                if (Dbitem.OpNotEq($1,rVoidKey))
                {
                  itemNo++ ;
                  matchingrecs.getnode(new Rexx(itemNo)).leaf = Dbitem.strip() ;
                }
              }
            }
            if (recsPerRead.OpNotEq($1,$01))
            {
              fullBuff = rxIdxFile[index.toint()].charin(0L,recsPerRead.toint());
              r = recsPerRead.OpDivI($1,recLen).toint() ;
              for (int j=1;j<=r;j++)
              {
                Dbitem = fullBuff.substr(new Rexx(j-1).OpMult($1,recLen).OpAdd($1,rRecStruct[index.toint()][0]).OpAdd($1,$024),new Rexx((byte)9));
                if (Dbitem.OpNotEq($1,rVoidKey))
                {
                  itemNo++ ;
                  matchingrecs.getnode(new Rexx(itemNo)).leaf = Dbitem.strip() ;
                }
              }
            }
          }
          matchingrecs.getnode(new Rexx((byte)0)).leaf = new Rexx(itemNo);
          return matchingrecs;
        } /* End xxxx* */
        if (starPos[0]==1)
        { /* One single '*' in the search key. */
          if (starPos[1] == 1)
          { /* '*xxxx' */
            key = matchingkey.right(new Rexx(keyLen-1)).upper() ;
            scanLimit = recCount - 1;
            keyLen = key.length().toint();
            rxIdxFile[index.toint()].stream(rCommand,rSeekAtOne) ;
            partBuff = rMaxCharsIn.OpDivI($1,recLen);
            lastBuff = partBuff.OpMult($1,recLen);
            recsToRead = fileSize.OpDivI($1,lastBuff);
            recsPerRead = fileSize.OpRem($1,lastBuff);
            for (int n=recsToRead.OpPlus($1).toint();n>0;n--)
            {
              fullBuff = rxIdxFile[index.toint()].charin(0L,lastBuff.toint());
              r = partBuff.OpSub($1,$02).toint() ;
              for (int j=0;j<=r;j++)
              {
                Dbitem = fullBuff.substr(new Rexx(j).OpMult($1,recLen).OpAdd($1,rRecStruct[index.toint()][0]).OpAdd($1,$024),new Rexx((byte)9)) ;
                tmp = fullBuff.substr(new Rexx(j).OpMult($1,recLen).OpAdd($1,$02),rRecStruct[index.toint()][0]).upper();
                if (tmp.right(new Rexx(keyLen)).OpNotEq($1,key) && Dbitem.OpNotEq($1,rVoidKey))
                {
                  itemNo++ ;
                  matchingrecs.getnode(new Rexx(itemNo)).leaf = Dbitem.strip();
                }
              }
            }
            if (recsPerRead.OpNotEq($1,$01))
            {
              fullBuff = rxIdxFile[index.toint()].charin(0L,recsPerRead.toint());
              r = recsPerRead.OpDivI($1,recLen).OpSub($1,$02).toint() ;
              for (int j=0;j<=r;j++)
              {
                Dbitem = fullBuff.substr(new Rexx(j).OpMult($1,recLen).OpAdd($1,rRecStruct[index.toint()][0]).OpAdd($1,$024),new Rexx((byte)9)) ;
                tmp = fullBuff.substr(new Rexx(j).OpMult($1,recLen).OpAdd($1,$02),rRecStruct[index.toint()][0]).upper();
                if (tmp.right(new Rexx(keyLen)).OpNotEq($1,key) && Dbitem.OpNotEq($1,rVoidKey))
                {
                  itemNo++ ;
                  matchingrecs.getnode(new Rexx(itemNo)).leaf = Dbitem.strip();
                }
              }
            }
            matchingrecs.getnode(new Rexx((byte)0)).leaf = new Rexx(itemNo) ;
            return matchingrecs;
          }
          /* 'xxxx*zzzz' */
          Rexx[] halves = new Rexx[2];
          RexxParse.parse(matchingkey,$032,halves);
          xbeg=halves[0] ;
          xend=halves[1] ;
          xbeg = xbeg.upper();
          beLen = xbeg.length().toint();
          xend=xend.upper();
          keyLen = xend.length().toint();
          rxIdxFile[index.toint()].stream(rCommand,rSeekAtOne) ;
          partBuff = rMaxCharsIn.OpDivI($1,recLen);
          lastBuff = partBuff.OpMult($1,recLen);
          recsToRead = fileSize.OpDivI($1,lastBuff);
          recsPerRead = fileSize.OpRem($1,lastBuff);
          for (int n=recsToRead.OpPlus($1).toint();n>0;n--)
          {
            fullBuff = rxIdxFile[index.toint()].charin(0L,lastBuff.toint());
            r = partBuff.OpSub($1,$02).toint() ;
            for (int wl=0;wl<=r;wl++)
            {
              Dbitem = fullBuff.substr(new Rexx(wl).OpMult($1,recLen).OpAdd($1,rRecStruct[index.toint()][0]).OpAdd($1,$024),new Rexx((byte)9));
              tmp = fullBuff.substr(new Rexx(wl).OpMult($1,recLen).OpAdd($1,$02),rRecStruct[index.toint()][0]).upper();
              /* don't return entries tagged as deleted.*/
              if ((tmp.left(new Rexx(beLen)).OpNotEq($1,xbeg) | tmp.right(new Rexx(keyLen)).OpNotEq($1,xend)) && Dbitem.OpNotEq($1,rVoidKey))
              {
                itemNo++ ;
                matchingrecs.getnode(new Rexx(itemNo)).leaf = Dbitem.strip();
              }
            }
          }
          if (recsPerRead.OpNotEq($1,$01))
          {
            fullBuff = rxIdxFile[index.toint()].charin(0L,recsPerRead.toint());
            r = recsPerRead.OpDivI($1,recLen).OpSub($1,$02).toint() ;
            for (int wl=0;wl<=r;wl++)
            {
              Dbitem = fullBuff.substr(new Rexx(wl).OpMult($1,recLen).OpAdd($1,rRecStruct[index.toint()][0]).OpAdd($1,$024),new Rexx((byte)9)) ;
              tmp = fullBuff.substr(new Rexx(wl).OpMult($1,recLen).OpAdd($1,$02),rRecStruct[index.toint()][0]).upper();
              /* don't return entries tagged as deleted.*/
              if ((tmp.left(new Rexx(beLen)).OpNotEq($1,xbeg) | tmp.right(new Rexx(keyLen)).OpNotEq($1,xend)) && Dbitem.OpNotEq($1,rVoidKey))
              {
                itemNo++ ;
                matchingrecs.getnode(new Rexx(itemNo)).leaf = Dbitem.strip();
              }
            }
          }
          matchingrecs.getnode(new Rexx((byte)0)).leaf = new Rexx(itemNo);
          return matchingrecs;
        }
      }
    }
    else
    { /* position based modes, using the cache */
      ilx=rIdxCache[index.toint()][0] ;
      tml=rIdxCache[index.toint()][1] ;
      if (mode.OpEq($1,$038))
      { /* records from the position of the key up to the end */
        p = new Rexx(findplace(matchingkey,rRecStruct[index.toint()][0],index,new Rexx((byte)1),ilx,new Rexx(recCount),tml)) ;
        matchingrecs.getnode(new Rexx((byte)0)).leaf = new Rexx((byte)0);
        if (new Rexx(recCount).OpEq($1,p))
        {
          return matchingrecs;
        }
        rxIdxFile[index.toint()].stream(rCommand,rSeekAt.OpCc($1,p.OpMult($1,recLen).OpAdd($1,$02)));
        partBuff = rMaxCharsIn.OpDivI($1,recLen);
        lastBuff = partBuff.OpMult($1,recLen);
        recsToRead = new Rexx(recCount).OpSub($1,p).OpMult($1,recLen).OpDivI($1,lastBuff);
        recsPerRead = new Rexx(recCount).OpSub($1,p).OpMult($1,recLen).OpRem($1,lastBuff);
        for (int n=recsToRead.OpPlus($1).toint();n>0;n--)
        {
          fullBuff = rxIdxFile[index.toint()].charin(0L,lastBuff.toint());
          r = partBuff.toint() ;
          for (int j=1;j<=r;j++)
          {
            Dbitem = fullBuff.substr(new Rexx(j-1).OpMult($1,recLen).OpAdd($1,rRecStruct[index.toint()][0]).OpAdd($1,$024),new Rexx((byte)9));
            if (Dbitem.OpNotEq($1,rVoidKey))
            {
              itemNo++ ;
              matchingrecs.getnode(new Rexx(itemNo)).leaf = Dbitem.strip();
            }
          }
        }
        if (recsPerRead.OpNotEq($1,$01))
        {
          fullBuff = rxIdxFile[index.toint()].charin(0L,recsPerRead.toint());
          r = recsPerRead.OpDivI($1,recLen).toint() ;
          for (int j=1;j<=r;j++)
          {
            Dbitem = fullBuff.substr(new Rexx(j-1).OpMult($1,recLen).OpAdd($1,rRecStruct[index.toint()][0]).OpAdd($1,$024),new Rexx((byte)9));
            if (Dbitem.OpNotEq($1,rVoidKey))
            {
              itemNo++ ;
              matchingrecs.getnode(new Rexx(itemNo)).leaf = Dbitem.strip();
            }
          }
        }
        matchingrecs.getnode(new Rexx((byte)0)).leaf = new Rexx(itemNo) ;
        return matchingrecs;
      }
      if (mode.OpEq($1,$039))
      { /* records from the key just below the search key up to the end */
        ky = matchingkey.right(new Rexx((byte)1)).c2d().OpSub($1,$02);
        ky = matchingkey.left(matchingkey.length().OpSub($1,$02)).OpCc($1,ky.d2c()).OpCc($1,$040.d2c().copies(rRecStruct[index.toint()][0].OpSub($1,matchingkey.length().OpSub($1,$02))));
        startppos = new Rexx(findplace(ky,rRecStruct[index.toint()][0],index,new Rexx((byte)1),ilx,new Rexx(recCount),tml)) ;
        matchingrecs.getnode(new Rexx((byte)0)).leaf = new Rexx((byte)0) ;
        if (new Rexx(recCount).OpEq($1,startppos))
        {
          return matchingrecs;
        }
        rxIdxFile[index.toint()].stream(rCommand,rSeekAt.OpCc($1,startppos.OpMult($1,recLen).OpAdd($1,$02))) ;
        partBuff = rMaxCharsIn.OpDivI($1,recLen);
        lastBuff = partBuff.OpMult($1,recLen);
        recsToRead = new Rexx(recCount).OpSub($1,startppos).OpMult($1,recLen).OpDivI($1,lastBuff);
        recsPerRead = new Rexx(recCount).OpSub($1,startppos).OpMult($1,recLen).OpRem($1,lastBuff);
        for (int n=recsToRead.OpPlus($1).toint();n>0;n--)
        {
          fullBuff = rxIdxFile[index.toint()].charin(0L,lastBuff.toint());
          r = partBuff.toint() ;
          for (int j=1;j<=r;j++)
          {
            Dbitem = fullBuff.substr(new Rexx(j-1).OpMult($1,recLen).OpAdd($1,rRecStruct[index.toint()][0]).OpAdd($1,$024),new Rexx((byte)9));
            if (Dbitem.OpNotEq($1,rVoidKey))
            {
              itemNo++ ;
              matchingrecs.getnode(new Rexx(itemNo)).leaf = Dbitem.strip() ;
            }
          }
        }
        if (recsPerRead.OpNotEq($1,$01))
        {
          fullBuff = rxIdxFile[index.toint()].charin(0L,recsPerRead.toint());
          r = recsPerRead.OpDivI($1,recLen).toint() ;
          for (int j=1;j<=r;j++)
          {
            Dbitem = fullBuff.substr(new Rexx(j-1).OpMult($1,recLen).OpAdd($1,rRecStruct[index.toint()][0]).OpAdd($1,$024),new Rexx((byte)9));
            if (Dbitem.OpNotEq($1,rVoidKey))
            {
              itemNo++ ;
              matchingrecs.getnode(new Rexx(itemNo)).leaf = Dbitem.strip() ;
            }
          }
        }
        matchingrecs.getnode(new Rexx((byte)0)).leaf = new Rexx(itemNo) ;
        return matchingrecs;
      }
      if (mode.OpEq($1,$041))
      { /* records from the start up to the key just below the search key */
        ky = matchingkey.right(new Rexx((byte)1)).c2d().OpSub($1,$02);
        ky = matchingkey.left(matchingkey.length().OpSub($1,$02)).OpCc($1,ky.d2c()).OpCc($1,$040.d2c().copies(rRecStruct[index.toint()][0].OpSub($1,matchingkey.length().OpSub($1,$02))));
        p = new Rexx(findplace(ky,rRecStruct[index.toint()][0],index,new Rexx((byte)1),ilx,new Rexx(recCount),tml));
        matchingrecs.getnode(new Rexx((byte)0)).leaf = new Rexx((byte)0) ;
        if (p.OpEq($1,$01))
        {
          return matchingrecs;
        }
        rxIdxFile[index.toint()].stream(rCommand,rSeekAtOne);
        partBuff = rMaxCharsIn.OpDivI($1,recLen);
        lastBuff = partBuff.OpMult($1,recLen);
        recsToRead = p.OpMult($1,recLen).OpDivI($1,lastBuff);
        recsPerRead = p.OpMult($1,recLen).OpRem($1,lastBuff);
        for (int n=recsToRead.OpPlus($1).toint();n>0;n--)
        {
          fullBuff = rxIdxFile[index.toint()].charin(0L,lastBuff.toint());
          r = partBuff.toint() ;
          for (int j=1;j<=r;j++)
          {
            Dbitem = fullBuff.substr(new Rexx(j-1).OpMult($1,recLen).OpAdd($1,rRecStruct[index.toint()][0]).OpAdd($1,$024),new Rexx((byte)9));
            if (Dbitem.OpNotEq($1,rVoidKey))
            {
              itemNo++ ;
              matchingrecs.getnode(new Rexx(itemNo)).leaf = Dbitem.strip() ;
            }
          }
        }
        if (recsPerRead.OpNotEq($1,$01))
        {
          fullBuff = rxIdxFile[index.toint()].charin(0L,recsPerRead.toint());
          r = recsPerRead.OpDivI($1,recLen).toint() ;
          for (int j=1;j<=r;j++)
          {
            Dbitem = fullBuff.substr(new Rexx(j-1).OpMult($1,recLen).OpAdd($1,rRecStruct[index.toint()][0]).OpAdd($1,$024),new Rexx((byte)9));
            if (Dbitem.OpNotEq($1,rVoidKey))
            {
              itemNo++ ;
              matchingrecs.getnode(new Rexx(itemNo)).leaf = Dbitem.strip() ;
            }
          }
        }
        matchingrecs.getnode(new Rexx((byte)0)).leaf = new Rexx(itemNo) ;
        return matchingrecs;
      }
      if (mode.OpEq($1,$042))
      { /* records from the start up to the position of the key */
        p = new Rexx(findplace(matchingkey,rRecStruct[index.toint()][0],index,new Rexx((byte)1),ilx,new Rexx(recCount),tml));
        matchingrecs.getnode(new Rexx((byte)0)).leaf = new Rexx((byte)0) ;
        if (p.OpEq($1,$01))
        {
          return matchingrecs;
        }
        rxIdxFile[index.toint()].stream(rCommand,rSeekAtOne) ;
        partBuff = rMaxCharsIn.OpDivI($1,recLen);
        lastBuff = partBuff.OpMult($1,recLen);
        recsToRead = p.OpMult($1,recLen).OpDivI($1,lastBuff);
        recsPerRead = p.OpMult($1,recLen).OpRem($1,lastBuff);
        for (int n=recsToRead.OpPlus($1).toint();n>0;n--)
        {
          fullBuff = rxIdxFile[index.toint()].charin(0L,lastBuff.toint());
          r = partBuff.toint() ;
          for (int j=1;j<=r;j++)
          {
            Dbitem = fullBuff.substr(new Rexx(j-1).OpMult($1,recLen).OpAdd($1,rRecStruct[index.toint()][0]).OpAdd($1,$024),new Rexx((byte)9));
            if (Dbitem.OpNotEq($1,rVoidKey))
            {
              itemNo++ ;
              matchingrecs.getnode(new Rexx(itemNo)).leaf = Dbitem.strip() ;
            }
          }
        }
        if (recsPerRead.OpNotEq($1,$01))
        {
          fullBuff = rxIdxFile[index.toint()].charin(0L,recsPerRead.toint());
          r = recsPerRead.OpDivI($1,recLen).toint() ;
          for (int j=1;j<=r;j++)
          {
            Dbitem = fullBuff.substr(new Rexx(j-1).OpMult($1,recLen).OpAdd($1,rRecStruct[index.toint()][0]).OpAdd($1,$024),new Rexx((byte)9));
            if (Dbitem.OpNotEq($1,rVoidKey))
            {
              itemNo++ ;
              matchingrecs.getnode(new Rexx(itemNo)).leaf = Dbitem.strip() ;
            }
          }
        }
        matchingrecs.getnode(new Rexx((byte)0)).leaf = new Rexx(itemNo) ;
        return matchingrecs;
      }
    }
    return matchingrecs;
  }
}
