package nrio;
import netrexx.lang.Rexx;
import netrexx.lang.RexxParse;
import netrexx.lang.RexxSet;

public class RXDbase{

  private static final Rexx zero=new Rexx(0),
                            one=new Rexx(1),
                            empty=Rexx.toRexx("");


  private static final Rexx sepLen;
  private static final Rexx deletedMark;
  private static final Rexx ratioLimit;
  private static final char[] parseTemplate;
  private static final Rexx opMatches;
  private static final Rexx opNotMatches;
  private static final Rexx opLess;
  private static final Rexx opLessEq;
  private static final Rexx opGreater;
  private static final Rexx opGreaterEq;
  private static final Rexx anyTag;
  private static final Rexx star;
  private static final Rexx allRows;
  private static final Rexx filterSuffix;
  private static final Rexx costFactor;
  private static final RexxSet opSet;

  private boolean bCacheForward;
  private Rexx rCacheStart=Rexx.toRexx("");
  private Rexx rCacheHowMany=Rexx.toRexx("");
  private Rexx rCacheIdx=Rexx.toRexx("");
  private Rexx[][] rQueryCache;
  private Rexx idxAct=new Rexx(0);
  private Rexx rFileName=null;
  private int iHowManyFld;
  private long lActiveRec=0L;
  private long lRecLength=0L;
  /**
   * Field numbers run from 1 to 100; index 0 is the header.
   */
  private Rexx[][] rRecStruct=new Rexx[101][3];
  private RXFile[] rxIdxFile=new RXFile[101];
  private Rexx[][] rIdxCache=new Rexx[101][2];
  private RXFile rxDbFile=new RXFile();
  private long lOverHead;
  private int iNL;
  private Rexx rDbFilter;
  private Rexx rCommand=Rexx.toRexx("c");
  private Rexx rQuerySize=Rexx.toRexx("query size");
  private Rexx rSeekFromEnd=Rexx.toRexx("seek <");
  private Rexx rSeekAt=Rexx.toRexx("seek =");
  private Rexx rSeekAtOne=Rexx.toRexx("seek =1");
  private boolean bNeedOrdering=false;

  private Rexx findmatching(Rexx rHwere,Rexx pattern){
/**
 * Returns the records of rHwere (all the records if it is null)
 * whose field matches the pattern "index op string".
 * Deleted records are skipped.
 */
    int iTmpLim,q,iDstLim;
    Rexx rHmatch,rHtmp,rTag,N,index,op,string;
    Rexx[] array,aStats;
    Rexx[][] aKeyRec;

    rHmatch=null;
    rHtmp=null;
    rTag=null;
    // The slot after the last field holds the deletion mark.
    iTmpLim=rRecStruct[0][0].OpAdd(opSet,one).toint();
    array=new Rexx[3];
    RexxParse.parse(pattern,parseTemplate,array);
    index=array[0];
    op=array[1];
    string=array[2];
    // With no subset, every record number from 1 to the count in the database statistics is
    // checked.
    if (rHwere==null){
      aStats=getdbstats();
      rHtmp=new Rexx(0);
      rHtmp.getnode(new Rexx((byte)0)).leaf=aStats[2];
      iDstLim=rHtmp.getnode(new Rexx((byte)0)).leaf.toint();
      for(q=1;q<=iDstLim;q++){
        rHtmp.getnode(new Rexx(q)).leaf=new Rexx(q);
      }
    }else{
      rHtmp=rHwere;
    }
    N=new Rexx(0);
    rHmatch=new Rexx(0);
    iDstLim=rHtmp.getnode(new Rexx((byte)0)).leaf.toint();
    for(q=1;q<=iDstLim;q++){
      aKeyRec=rawloadrec(new Rexx((byte)1),rHtmp.getnode(new Rexx(q)).leaf);
      if(aKeyRec[iTmpLim][1].OpEq(opSet,deletedMark))
        continue;
      if(op.OpEq(opSet,opMatches)==true)
        rTag=new Rexx(filter(string,aKeyRec[index.toint()][1].strip()));
      else if(op.OpEq(opSet,opNotMatches)==true)
        rTag=new Rexx(!new Rexx(filter(string,aKeyRec[index.toint()][1].strip())).toboolean());
      else if(op.OpEq(opSet,opLess)==true){
        if(string.OpLt(opSet,aKeyRec[index.toint()][1].strip()))
          rTag=one;
        else
          rTag=zero;
      }else if(op.OpEq(opSet,opGreater)==true){
        if(string.OpGt(opSet,aKeyRec[index.toint()][1].strip()))
          rTag=one;
        else
          rTag=zero;
      }else if(op.OpEq(opSet,opLessEq)==true){
        if(string.OpLtEq(opSet,aKeyRec[index.toint()][1].strip()))
          rTag=one;
        else
          rTag=zero;
      }else if(op.OpEq(opSet,opGreaterEq)==true){
        if(string.OpGtEq(opSet,aKeyRec[index.toint()][1].strip()))
          rTag=one;
        else
          rTag=zero;
      }else{
        // An unknown operator matches nothing.
        rTag=zero;
      }
      if (rTag.toboolean()==true){
        N=N.OpAdd(opSet,one);
        rHmatch.getnode(new Rexx(N)).leaf=rHtmp.getnode(new Rexx(q)).leaf;
      }
    }
    // The result keeps the count in node 0 and record numbers in nodes 1 to N.
    rHmatch.getnode(new Rexx((byte)0)).leaf=N;
    return rHmatch;
  }

  private boolean ThereIsAlready(Rexx value,Rexx index,Rexx rTag,Rexx rKeyLen){
    int iIdx;
    long lPlace;
    Rexx rTmp,rStart,rLast,rKey,rBeforeLastKey,rTmp2,rVirtualRecLen,rCacheLim,rCacheTop;

    rKey=value.strip();
    iIdx=index.toint();
    rVirtualRecLen=rKeyLen.OpAdd(opSet,sepLen).OpAdd(opSet,new Rexx(iNL));
    if (rKey.OpEq(opSet,empty)==true)
      return false;
    if (rIdxCache[iIdx][0]==null)
      return false;
    try{
      // Polls every 320 ms until pending index updates end; an interrupt just ends the wait.
      while(idxAct.OpGt(opSet,zero)==true)
        Thread.sleep(320);
    }catch(InterruptedException ie){}//do nothing
    if (lActiveRec<2){
      if (lActiveRec<1)
        return false;
      rxIdxFile[iIdx].stream(rCommand,rSeekAtOne);
      rTmp=rxIdxFile[iIdx].linein();
      // A key matches only when its tag (the last 9 characters) is present and either any tag is
      // accepted or it differs from rTag.
      if(rTmp.left(rTmp.length().OpSub(opSet,sepLen)).strip().OpEq(opSet,rKey)&
         rTmp.right(new Rexx((byte)9)).strip().OpNotEq(opSet,empty)&&
        (rTag.OpEq(opSet,anyTag)|rTmp.right(new Rexx((byte)9)).strip().OpNotEq(opSet,rTag)))
        return true;
      else
        return false;
    }
    rxIdxFile[iIdx].stream(rCommand,rSeekAtOne);
    rStart=rxIdxFile[iIdx].linein();
    rxIdxFile[iIdx].stream(rCommand,rSeekFromEnd.OpCc(opSet,rKeyLen.OpAdd(opSet,sepLen).OpAdd(opSet,new Rexx(iNL))));
    rLast=rxIdxFile[iIdx].linein();

    if(rStart.left(rStart.length().OpSub(opSet,sepLen)).strip().OpEq(opSet,rKey)&
       rStart.right(new Rexx((byte)9)).strip().OpNotEq(opSet,empty))
      if(rTag.OpEq(opSet,anyTag)|rStart.right(new Rexx((byte)9)).strip().OpNotEq(opSet,rTag))
        return true;
      else
        return false;
    else  if(rLast.left(rLast.length().OpSub(opSet,sepLen)).strip().OpEq(opSet,rKey)&
       rLast.right(new Rexx((byte)9)).strip().OpNotEq(opSet,empty))
      if(rTag.OpEq(opSet,anyTag)|rLast.right(new Rexx((byte)9)).strip().OpNotEq(opSet,rTag))
        return true;
      else
        return false;
    // Counts the whole index lines in the file, each being key plus separator plus newline.
    rCacheLim=rxIdxFile[iIdx].stream(rCommand,rQuerySize).OpSub(opSet,one).OpDivI(opSet,rVirtualRecLen);
    rBeforeLastKey=rIdxCache[iIdx][0];
    rCacheTop=rIdxCache[iIdx][1];
    // the search starts from the key with its last char decremented
    rTmp2=rKey.left(rKey.length().OpSub(opSet,one)).OpCc(opSet,
    rKey.right(new Rexx((byte)1)).c2d().OpSub(opSet,one).d2c());
    lPlace=findplace(rTmp2,rVirtualRecLen.OpSub(opSet,new Rexx(iNL)).OpSub(opSet,sepLen),index,
                     new Rexx((byte)1),rBeforeLastKey,rCacheLim,rCacheTop);
    rTmp=new Rexx(lPlace);
    // A place of 0 or at the top of the cache means findplace found nothing.
    if (rTmp.OpEq(opSet,rCacheTop)|rTmp.OpEq(opSet,new Rexx(0))) // nothing found
      return false;
    // Seek positions are 1-based bytes, so entry n of a 20-byte index line starts at byte n*20+1.
    rxIdxFile[iIdx].stream(rCommand,rSeekAt.OpCc(opSet,rTmp.OpMult(opSet,rKeyLen.OpAdd(opSet,sepLen).OpAdd(opSet,new Rexx(iNL))).OpAdd(opSet,one)));
    rTmp=rxIdxFile[iIdx].linein();
    // The tag must also be numeric here, unlike the first and last line checks above.
    if (rTmp.right(new Rexx((byte)9)).strip().datatype(new Rexx('N')).OpEq(opSet,one)&&
        rTmp.left(rTmp.length().OpSub(opSet,sepLen)).strip().OpEq(opSet,value.strip())){
      if (rTag.OpEq(opSet,anyTag)==true){
        return true;
      }
      if (rTag.OpNotEq(opSet,rTmp.right(new Rexx((byte)9)).strip())==true){
        return true;
      }
    }
    return false;
  }

  public Rexx[][] loadrecwithfilter(Rexx arg,Rexx howMany,Rexx start,boolean bOrdering,Rexx query){
/**
 * THIS IS THE SAME AS "loadrec" EXCEPT THAT WE CAN
 * SPECIFY A FILTER
 */
    Rexx rOldFilter;
    Rexx[][] rRecs;

    if (rDbFilter==null) rDbFilter=Rexx.toRexx("");
    // The cache check in loadrec ignores the filter, so the cache is emptied here to stop an
    // unfiltered result being returned for a filtered request.
    rQueryCache=null;
    rOldFilter=rDbFilter;
    definefilter(query);
    rRecs=loadrec(arg,howMany,start,bOrdering);
    // The caller's filter comes back even when loadrec ends early with an error.
    rDbFilter=rOldFilter;
    return rRecs;
  }

  public Rexx[][] loadrec(Rexx arg,Rexx howMany,Rexx start,boolean bOrdering){
/**
 * LOAD RECORDS
 * Arg is the index primary key (its number or its name)
 * HowMany is the number of records to be loaded
 * Start is the starting record
 */
  int iPlace,iNext,q,q2,q3,iDstLim,iMatch,iNewLim,iStart,iDir,iFound;
  boolean bChange;
  Rexx[] array;
  Rexx[][] rInternalRecSet;
  Rexx rTmp,rRecSet,rHsubset;

    iPlace=1;
    iStart=1;
    iMatch=0;
    bChange=false;
    //first make some checks
    if (rFileName==null){
      rQueryCache=new Rexx[1][2];
      rQueryCache[0][0]=new Rexx((byte)0);
      // Errors come back as a 1x2 table with 0 in [0][0] and the code in [0][1].
      rQueryCache[0][1]=Err(-1,true);
      return rQueryCache;
    }
    //a field name is translated into the number of its field
    if (arg.datatype(new Rexx('N')).OpEq(opSet,zero)){
      rTmp=arg;
      iDstLim=this.iHowManyFld;
      for(q=1;q<=iDstLim;q++)
        if (rTmp.OpEq(opSet,rRecStruct[q][1]))
          break;
      if (q>iDstLim){
        rQueryCache=new Rexx[1][2];
        rQueryCache[0][0]=new Rexx((byte)0);
        rQueryCache[0][1]=Err(-1,true);
        return rQueryCache;
      }
      arg=new Rexx(q);
    }
    if (arg.OpGt(opSet,new Rexx(this.iHowManyFld))==true){
      rQueryCache=new Rexx[1][2];
      rQueryCache[0][0]=new Rexx((byte)0);
      rQueryCache[0][1]=Err(1,true);
      return rQueryCache;
    }
    if(rRecStruct[arg.toint()][2].left(new Rexx((byte)1)).OpEq(opSet,deletedMark)){
/** if it is deleted then
 * the ret. code is the same as if it does not
 * exist
 */
      rQueryCache=new Rexx[1][2];
      rQueryCache[0][0]=new Rexx((byte)0);
      rQueryCache[0][1]=Err(1,true);
      return rQueryCache;
    }
    //now test parameters'nature and boundaries
    start=start.upper().strip();
    if ((start.OpNotEq(opSet,star)==true)&
        (start.datatype(new Rexx('W')).OpNotEq(opSet,one)==true)){
      rQueryCache=new Rexx[1][2];
      rQueryCache[0][0]=new Rexx((byte)0);
      rQueryCache[0][1]=Err(1,true);
      return rQueryCache;
    }
    // An empty database gives 0 records with code 0, not an error.
    if (lActiveRec<1){
      rQueryCache=new Rexx[1][2];
      rQueryCache[0][0]=new Rexx((byte)0);
      rQueryCache[0][1]=new Rexx((byte)0);
      return rQueryCache;
    }
    if (start.OpNotEq(opSet,star)==true){
      if ((start.OpGt(opSet,new Rexx(lActiveRec))==true)|
          (start.OpLt(opSet,one)==true)){
        rQueryCache=new Rexx[1][2];
        rQueryCache[0][0]=new Rexx((byte)0);
        rQueryCache[0][1]=Err(1,true);
        return rQueryCache;
      }
    }
    howMany=howMany.upper().strip();
    if ((howMany.OpNotEq(opSet,allRows)==true)&
        (howMany.datatype(new Rexx('W')).OpNotEq(opSet,one)==true)){
      rQueryCache=new Rexx[1][2];
      rQueryCache[0][0]=new Rexx((byte)0);
      rQueryCache[0][1]=Err(1,true);
      return rQueryCache;
    }
    /*if the cache holds the same request
    then db is not touched*/
    if (rQueryCache!=null&
        arg.OpEq(opSet,rCacheIdx)==true&
        howMany.OpEq(opSet,rCacheHowMany)==true&
        start.OpEq(opSet,rCacheStart)==true&
        (bOrdering==true?1:0)==(bCacheForward==true?1:0)){
      bCacheForward=bOrdering;
      rCacheStart=start;
      rCacheHowMany=howMany;
      rCacheIdx=arg;
      return rQueryCache;
    }
/**wait for all unchached updates to be flushed to disk
 * before doing any action
 */
    bCacheForward=bOrdering;
    rCacheStart=start;
    rCacheHowMany=howMany;
    rCacheIdx=arg;
    try{
      while(idxAct.OpGt(opSet,zero)==true)
        Thread.sleep(320);
    }catch(InterruptedException ie){}//do nothing
    //if there is no filter
    //then a general filter must
    //be built
    if (rDbFilter==null){
      rDbFilter=arg.OpCc(opSet,filterSuffix);
      bChange=true;
    }else if (rDbFilter.OpEq(opSet,empty)==true){
      rDbFilter=arg.OpCc(opSet,filterSuffix);
      bChange=true;
    }
    // Reset before each query; it is read after loading to decide whether to sort.
    bNeedOrdering=false;
/**
 * If bChange then a temporary general query
 * is executed and removed afterwards
 */
    rRecSet=query(rDbFilter,arg);
    if (bChange==true){
      rDbFilter=Rexx.toRexx("");
    }
    if (rRecSet.getnode(new Rexx((byte)0)).leaf.OpEq(opSet,zero)){
      rQueryCache=new Rexx[1][2];
      rQueryCache[0][0]=new Rexx((byte)0);
      rQueryCache[0][1]=new Rexx((byte)0);
      return rQueryCache;
    }
    // Row 0 is the header, rows 1 to iHowManyFld the fields and the three rows after them the
    // flag, record number and "-1"; column 0 is the header column.
    rInternalRecSet=new Rexx[this.iHowManyFld+4][rRecSet.getnode(new Rexx((byte)0)).leaf.OpAdd(opSet,one).toint()];
    rInternalRecSet[0][0]=rRecSet.getnode(new Rexx((byte)0)).leaf;
    rInternalRecSet[0][1]=rRecSet.getnode(new Rexx((byte)0)).leaf;
    // "*" starts from the last match.
    if (start.OpEq(opSet,star)==true)
      start=rRecSet.getnode(new Rexx((byte)0)).leaf;
    if (start.OpGt(opSet,rRecSet.getnode(new Rexx((byte)0)).leaf)==true){
      rQueryCache=new Rexx[1][2];
      rQueryCache[0][0]=new Rexx((byte)0);
      rQueryCache[0][1]=Err(1,true);
      return rQueryCache;
    }
    // "ALL" covers start to the last match forward and start down to 1 backward. With 10 matches
    // and start 4, that is 7 rows forward and 4 backward.
    if (howMany.OpEq(opSet,allRows)==true){
      if (bOrdering==true){
        howMany=rRecSet.getnode(new Rexx((byte)0)).leaf.OpSub(opSet,start).OpAdd(opSet,one);
      }else{
        howMany=start;
      }
    }else if (start.OpAdd(opSet,howMany).OpSub(opSet,one).OpGt(opSet,rRecSet.getnode(new Rexx((byte)0)).leaf)){
      howMany=rRecSet.getnode(new Rexx((byte)0)).leaf.OpSub(opSet,start).OpAdd(opSet,one);
    }
    if (bOrdering==true){
      iNewLim=start.OpAdd(opSet,howMany).OpSub(opSet,one).toint();
      iDir=1;
    }else{
      // Backward from start 8 with howMany 3 gives rows 8, 7, 6.
      iNewLim=start.OpSub(opSet,howMany).OpAdd(opSet,one).toint();
      iDir=-1;
    }
    //with the general filter only the requested range is loaded,
    //otherwise all the matched records are loaded
    if (bChange==true){
      iStart=start.toint();
      iNext=iNewLim;
      iPlace=iDir;
      rInternalRecSet[0][1]=howMany;
    }else{
      iNext=rInternalRecSet[0][1].toint();
    }
    //the records are loaded one by one when the matches are
    //few compared with the records in the file
    if (rRecSet.getnode(new Rexx((byte)0)).leaf.OpMult(opSet,costFactor).OpDiv(opSet,rxDbFile.stream(rCommand,rQuerySize).
         OpSub(opSet,new Rexx(lOverHead)).
         OpDivI(opSet,new Rexx(lRecLength+iNL)))
         .OpLt(opSet,ratioLimit)==true){
      for(q=iStart;iPlace<0?q>=iNext:q<=iNext;q=q+iPlace){
        iMatch++;
        rQueryCache=rawloadrec(new Rexx((byte)1),rRecSet.getnode(new Rexx(q)).leaf);
        iDstLim=this.iHowManyFld;
        for(q2=1;q2<=iDstLim;q2++){
          /**put the loaded values in the result table*/
          rInternalRecSet[q2][iMatch]=rQueryCache[q2][1];
        }
        // Rows after the fields hold the flag 'Y', the record number and "-1".
        rInternalRecSet[this.iHowManyFld+1][iMatch]=new Rexx('Y');
        rInternalRecSet[this.iHowManyFld+2][iMatch]=rRecSet.getnode(new Rexx(q)).leaf;
        rInternalRecSet[this.iHowManyFld+3][iMatch]=Rexx.toRexx("-1");
      }
    }else{
      // This path returns at once with the total matches in [0][0], so the ordering step below is
      // skipped.
      if (bChange==true){
        iFound=rRecSet.getnode(new Rexx((byte)0)).leaf.toint();
        rHsubset=new Rexx(0);
        rHsubset.getnode(new Rexx((byte)0)).leaf=howMany;
        for(q=iStart;iPlace<0?q>=iNext:q<=iNext;q=q+iPlace){
          iMatch++;
          rHsubset.getnode(new Rexx(iMatch)).leaf=rRecSet.getnode(new Rexx(q)).leaf;
        }
        rInternalRecSet=rawloadrecs(rHsubset);
        rInternalRecSet[0][0]=new Rexx(iFound);
        return rInternalRecSet;
      }
      rInternalRecSet=rawloadrecs(rRecSet);
    }
    rInternalRecSet[0][1]=howMany;
/**
 * Ordering of the records by the index field
 * when the query asks for it
 */
    if (bNeedOrdering==true){
      // Each key is joined with its row number and sorted; the row number is read back from the
      // characters after the key's field length. With a field length of 5, "abc  12" gives row 12,
      // so keys must fill their whole field width.
      array=new Rexx[rInternalRecSet[0][0].OpAdd(opSet,one).toint()];
      iDstLim=rInternalRecSet[0][0].toint();
      for(q2=1;q2<=iDstLim;q2++){
        array[q2]=rInternalRecSet[arg.toint()][q2].OpCc(opSet,new Rexx(q2));
      }
      Quick(array,one,rInternalRecSet[0][0],rRecStruct[arg.toint()][0]);
      rQueryCache=new Rexx[this.iHowManyFld+4][howMany.OpAdd(opSet,one).toint()];
      rQueryCache[0][0]=rInternalRecSet[0][0];
      rQueryCache[0][1]=rInternalRecSet[0][1];
      q2=0;
      // OpPlus turns start into a plain number; sorted positions are walked from start to iNewLim
      // in the requested direction.
      for(q=start.OpPlus(opSet).toint();iDir<0?q>=iNewLim:q<=iNewLim;q=q+iDir){// loop
        q2++;
        iDstLim=this.iHowManyFld;
        for(q3=1;q3<=iDstLim;q3++){
          /**the record number follows the key in the sorted array*/
          rQueryCache[q3][q2]=rInternalRecSet[q3][array[q].right(array[q].length().OpSub(opSet,rRecStruct[arg.toint()][0])).toint()];
        }
        rQueryCache[this.iHowManyFld+1][q2]=new Rexx('Y');
        rQueryCache[this.iHowManyFld+2][q2]=rInternalRecSet[this.iHowManyFld+2][array[q].right(array[q].length().OpSub(opSet,rRecStruct[arg.toint()][0])).toint()];
        rQueryCache[this.iHowManyFld+3][q2]=Rexx.toRexx("-1");
      }//endloop
    }else{
      rQueryCache=rInternalRecSet;
    }
    return rQueryCache;
  }
}
