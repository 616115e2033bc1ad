package nrio;
import netrexx.lang.Rexx;
import netrexx.lang.RexxSet;

public class RXDbase{
    private static final Rexx $01=new Rexx(0);
    private static final Rexx $02=new Rexx(1);
    private static final Rexx $03=Rexx.toRexx("ISAM");
    private static final Rexx $04=Rexx.toRexx("B+TREE");
    private static final Rexx $05=Rexx.toRexx("");
    private static final Rexx $011=Rexx.toRexx("READY:");
    private static final Rexx $013;
    private static final Rexx $014;
    private static final Rexx $015;
    private static final Rexx $016;
    private static final Rexx $017;
    private static final Rexx $018;
    private static final Rexx $019;
    private static final Rexx $020;
    private static final Rexx $021;
    private static final Rexx $022;
    private static final Rexx $023;
    private static final RexxSet $1;

    private Rexx rVersion=Rexx.toRexx("RXDbase 2.00 - Example Author 1996, 98");
    private Rexx[][] rQueryCache;
    private Rexx idxAct=new Rexx(0);
    private Rexx rFNameBase=null;
    private Rexx rFileName=null;
    private int iHowManyFld;
    private long lActiveRec=0;
    private long lRecLength=0;
    private Rexx[][] rRecStruct=new Rexx[101][3];
    private RXFile[] rxIdxFile=new RXFile[101];
    private BPlusTree[] bptIndex=new BPlusTree[101];
    private RXFile rxDbFile=new RXFile();
    private RXFile rxTFile=new RXFile();
    private int iLastErr;
    private long lOverHead;
    private int iNL;
    private Rexx rDbFilter;
    private Rexx rCommand=Rexx.toRexx("c");
    private Rexx rOpen=Rexx.toRexx("open");
    private Rexx rClose=Rexx.toRexx("close");
    private Rexx rQuerySize=Rexx.toRexx("query size");
    private Rexx rSeekZeroFromEnd=Rexx.toRexx("seek <0");
    private Rexx rSeekAtOne=Rexx.toRexx("seek =1");
    private Rexx rSepChar=Rexx.toRexx("|");
    private Rexx rNL;
    private RXDBWorker[] bgThread;
    private Rexx rMaxCharsIn=new Rexx(700000);
    
    /**
     * Gets the structure of the attached database.
     * @return An array of Rexx containing 1 row with the error message if no database attached, or a 2-dimensional array with the structure of the database:
     * <br> A[0][0]= Number of fields
     * <p>  A[n][0]= Maximum field length
     * <p>  A[n][2]= Field type
     */
    public Rexx[][] getdbinfo(){
        Rexx[][] a=null;
        int iS;
        int iE=0;
        if (rFileName==null){
            a=new Rexx[1][1];
            a[0][0]=Err(-1,true);
            return a;
        }
        a=new Rexx[iHowManyFld+1][3];
        // Row 0 of rRecStruct holds the field count used as the loop bound.
        iE=rRecStruct[0][0].toint();
        for (iS=0;iS<=iE;iS++){
            for (int iF=0;iF<=2;iF++){
                a[iS][iF]=rRecStruct[iS][iF];
            }
        }
        return a;
    }
    
    /**
     * Gets the status of the attached database.
     * <br>Checks if filters are present
     * @return An array of Rexx containing two elements:
     * <p> rtn[0]= if a database is loaded and if filters are present or not;
     * <p> rtn[1]= db driver version;
     */
    public Rexx[] getdbstatus(){
        Rexx[] rF=new Rexx[2];
        if (rFileName==null)
            rF[0]=Rexx.toRexx("No DB loaded");
        else if (rDbFilter==null)
            rF[0]=Rexx.toRexx("No Filter");
        else if (rDbFilter.OpEq($1,$05))
            rF[0]=Rexx.toRexx("No Filter");
        else
            rF[0]=Rexx.toRexx("Filter present");
        rF[1]=rVersion;
        return rF;

    }
    
    /**
     * Gets some statistics for the attached database.
     * @return An array of Rexx with four elements, all holding the error message if no database attached, else:
     * <p> rtn[0]= ByteSize
     * <p> rtn[1]= RecordSize
     * <p> rtn[2]= AllocatedRecords
     * <p> rtn[3]= ActiveRecords
     */
    public Rexx[] getdbstats(){
        Rexx[] rF=new Rexx[4];
        if (rFileName==null){
            Rexx rS=Err(-1,true);
            rF[0]=rS;
            rF[1]=rS;
            rF[2]=rS;
            rF[3]=rS;
            return rF;
        }
        rF[0]=rxDbFile.stream(rCommand,rQuerySize);
        rF[1]=new Rexx(lRecLength+iNL);
        // Allocated records are (file size minus lOverHead) integer-divided by the record length
        // plus newline; for example 1000 bytes, overhead 100 and 30-byte lines give 30.
        rF[2]=rF[0].OpSub($1,new Rexx(lOverHead)).OpDivI($1,rF[1]);
        rF[3]=new Rexx(lActiveRec);
        return rF;
    }
    
    /**
     * Returns a string containing last occured error
     * @return Last occured error
     */
    public Rexx status(){
        return Err(-2,true);
    }
    
    /**
     * Detaches current db, null db name, delete bgthread objects, clear db structure
     */
    public synchronized Rexx disconnect(){
        // Calling disconnect when nothing is attached is harmless and also returns READY:.
        if (rFileName==null)
            return Rexx.toRexx("READY:");
        rxDbFile.stream(rCommand,rClose);
        rFileName=null;
        iLastErr=-1;
        CloseIndexes();
        bgThread=null;
        // The row count of 101 matches rxIdxFile and bptIndex, since row 0 is the header and
        // fields use rows 1 to 100.
        rRecStruct=new Rexx[101][3];
        return Rexx.toRexx("READY:");
    }

    /**
     * Saves records to the attached database.
     * @param rInput Array of Rexx containing the records to save. Arrays start at "1".<br><b>rInput[ColumnNo][n]</b>
     * <br><i>      rInput[0][0] holds the count of records;</i>
     * <br>n= Counter
     * @param sMode "OVERWRITE" is to overwrite previous db, the append mode adds to previous db, anything else is an error
     * @return a string with one mark per input record, telling if it was saved or rejected
     */
    public Rexx saverec(Rexx[][] rInput, Rexx sMode){
        int iS=0,iK=0;
        int h=0,k=0;
        int iRRN=0;
        int iLS=0;
        long lFirstWrite=0;
        long lLastRRN=0;
        long lNewActive=0;
        int iWriteBuffer=0;
        boolean bUpdIdx=true;
        Rexx rWk=null;
        Rexx rRRNs=null;
        Rexx rResult=Rexx.toRexx("");
        Rexx rWBuff=Rexx.toRexx("");
        
        // This is allocated before the attach check, so rInput[0][0] must hold a count even when
        // no database is attached; the extra column lets records run from 1 to count.
        Rexx[][] rT=new Rexx[iHowManyFld+1][rInput[0][0].OpAdd($1,$02).toint()];
        if (rFileName==null)
            return Err(-1,true);
        
        // Reset query cache
        rQueryCache=null;
        
        rT[0][0]=rInput[0][0];
        int iHT;
        iLS=rInput[0][0].toint();
        for (iS=1;iS<=iLS;iS++){
            iHT=iHowManyFld;
            for (iK=1;iK<=iHT;iK++){
                rT[iK][iS]=rInput[iK][iS];
            }
        }
        iRRN=rT[0][0].toint();
        
        // On a bulk insert ISAM indexes are rebuilt at the end, unless they would need too much memory
        if (rT[0][0].OpGtEq($1,new Rexx(lActiveRec).OpMult($1,$017))){
            bUpdIdx=false;
            for (h=1;h<=iHowManyFld;h++){ //Are there ISAM keys ?
                // ISAM indexes are still updated per record when field length plus $018, times the
                // record count, exceeds rMaxCharsIn.
                if (rRecStruct[h][2].left(new Rexx(4)).OpEq($1,$03)
                        & rRecStruct[h][0].OpAdd($1,$018).OpMult($1,rT[0][0]).OpGt($1,rMaxCharsIn)){
                    bUpdIdx=true;
                    break;
                }
            }
        }
        lFirstWrite=lActiveRec;
        
        // Waits bgk threads which deals indexes to quit...
        
        try{
            // The file must not change while index workers are running; this polls every 320 ms
            // until idxAct is back to 0, and an interrupt just ends the wait.
            while (idxAct.OpGt($1,$01)){  //Sync with writing threads
                Thread.sleep(320);
            }
        }catch (InterruptedException threadE){
        }
        
        // OVERWRITE keeps the three header lines, deletes the data and index files, and then
        // writes the headers back to a freshly opened file.
        if (sMode.OpEq($1,Rexx.toRexx("OVERWRITE"))){
            if (rxDbFile.stream(rCommand,rSeekAtOne).datatype(new Rexx('N')).OpNotEq($1,$019)){
                return Err(-1,true);
            }
            Rexx rH1=rxDbFile.linein();
            Rexx rH2=rxDbFile.linein();
            Rexx rH3=rxDbFile.linein();
            rxDbFile.stream(rCommand,rClose);
            rxDbFile.delete(rFileName);
            // Indexes are deleted
            CloseIndexes();
            iHT=iHowManyFld;
            for (iK=1;iK<=iHT;iK++){
                if (rRecStruct[iK][2].left(new Rexx(4)).OpEq($1,$03)){
                    rxIdxFile[iK].delete(IdxName(rFNameBase,new Rexx(iK)));
                }else if (rRecStruct[iK][2].left(new Rexx(6)).OpEq($1,$04)){
                    rWk=IdxName(rFNameBase,new Rexx(iK));
                    // The B+tree file names are built by dropping the last $014 characters of the
                    // index name and appending $015 or $016.
                    rWk=rWk.left(rWk.length().OpSub($1,$014));
                    rxTFile.delete(rWk.OpCc($1,$015));
                    rxTFile.delete(rWk.OpCc($1,$016));
                }
            }
            rxDbFile.stream(rFileName,rCommand,rOpen);
            lActiveRec=0;
            OpenIndexes();
            rxDbFile.lineout(rH1);
            rxDbFile.lineout(rH2);
            rxDbFile.lineout(rH3);
            lLastRRN=0;
            lNewActive=iRRN;
        }else{
            lNewActive=lFirstWrite+iRRN;
            // The end position minus one is taken as the byte count; with 1000 data bytes,
            // overhead 100 and 30-byte lines, lLastRRN is 30, so new records get RRNs from 31.
            lLastRRN=rxDbFile.stream(rCommand,rSeekZeroFromEnd).OpSub($1,$02).OpSub($1,new Rexx(lOverHead)).OpDivI($1,new Rexx(lRecLength+iNL)).tolong();
        }

        // Only OVERWRITE and the $020 mode write records; any other mode returns Err(1).
        if (sMode.OpEq($1,Rexx.toRexx("OVERWRITE")) | sMode.OpEq($1,$020)){
            for (k=1;k<=iRRN;k++){
                try{
                    while (idxAct.OpGt($1,$01)){  //Sync with writing threads
                        Thread.sleep(320);
                    }
                }catch (InterruptedException threadE){
                }
                for (h=1;h<=iHowManyFld;h++){
                    //Remove some chars from strings
                    rT[h][k]=rT[h][k].changestr($021.d2c(),Rexx.toRexx("")).changestr($022.d2c(),Rexx.toRexx(""));
                    // Check for blank mandatory fields: the record is rejected
                    if (rT[h][k].strip().OpEq($1,$05) & rRecStruct[h][2].right(new Rexx(1)).OpEq($1,$019)){
                        rResult=rResult.OpCc($1,$023);
                        lNewActive=lNewActive-1;
                        break;
                    }
                    //Check for unique key fields already present: the record is rejected
                    if (rRecStruct[h][2].right(new Rexx(2)).left(new Rexx(1)).OpEq($1,$019)){
                        if (rRecStruct[h][2].left(new Rexx(4)).OpEq($1,$03)){
                            if (ThereIsAlready(rT[h][k],new Rexx(h),Rexx.toRexx("-1"),rRecStruct[h][0])){
                                rResult=rResult.OpCc($1,$023);
                                lNewActive=lNewActive-1;
                                break;
                            }
                        }else if (rRecStruct[h][2].left(new Rexx(6)).OpEq($1,$04)
                                && bptIndex[h].thereIsAlready(rT[h][k]).toboolean()){
                            rResult=rResult.OpCc($1,$023);
                            lNewActive=lNewActive-1;
                            break;
                        }
                    }
                }
                // h passes iHowManyFld only when no check hit its break, so only accepted records
                // are written.
                if (h>iHowManyFld){
                    rRRNs=Rexx.toRexx("");
                    rResult=rResult.OpCc($1,$019);
                    for (h=1;h<=iHowManyFld;h++){
                        // Fields are taken last to first because each one is prepended, giving
                        // "|f1|f2|...|fn" in field order.
                        iS=iHowManyFld-h+1;
                        // Truncate the field to its maximum length
                        if (rT[iS][k].length().OpGt($1,rRecStruct[iS][0])){
                            rT[iS][k]=rT[iS][k].left(rRecStruct[iS][0]);
                        }
                        // Pad the field on the left with blanks up to its length
                        rT[iS][k]=new Rexx(' ').copies(rRecStruct[iS][0].OpSub($1,rT[iS][k].length())).OpCc($1,rT[iS][k]);

                        // B+tree indexes are always updated per record; ISAM indexes are updated
                        // here only when bUpdIdx is set.
                        if (bUpdIdx | rRecStruct[iS][2].left(new Rexx(6)).OpEq($1,$04)){
                            if (rRecStruct[iS][2].left(new Rexx(4)).OpEq($1,$03)){
                                try{
                                    //Request write to thread indexes
                                    if (bgThread[iS-1]!=null && bgThread[iS-1].isAlive()){
                                        //Can't start one running!!
                                        bgThread[iS-1].join();
                                    }
                                    synchronized (bgThread){
                                        bgThread[iS-1]=new RXDBWorker(this);
                                        synchronized (idxAct){
                                            // idxAct is raised before the work is handed over, so
                                            // the wait loops block until it falls back to 0.
                                            idxAct=idxAct.OpAdd($1,$02);
                                        }
                                        bgThread[iS-1].addidx(new Rexx(iS),rT[iS][k],new Rexx(lLastRRN+k));
                                    }
                                }catch (InterruptedException threadE){
                                }
                            }else if (rRecStruct[iS][2].left(new Rexx(6)).OpEq($1,$04)){
                                //Add to bptree indexes
                                bptIndex[iS].add(rT[iS][k],new Rexx(lLastRRN+k));
                            }
                        }
                        rRRNs=rSepChar.OpCc($1,rT[iS][k]).OpCc($1,rRRNs);
                    }
                    rWBuff=rWBuff.OpCc($1,$013).OpCc($1,rRRNs).OpCc($1,rNL);
                    iWriteBuffer=iWriteBuffer+1;
                    // Writes the buffer every 20 records
                    if (iWriteBuffer==20){
                        iWriteBuffer=0;
                        if (rxDbFile.charout(rWBuff).OpNotEq($1,$011))
                            return Err(2,true);
                        rWBuff=Rexx.toRexx("");
                    }
                }
            }//EndOfRecordIterator
            //Flush pending buffers
            if ((iWriteBuffer!=0) && rxDbFile.charout(rWBuff).OpNotEq($1,$011))
                return Err(2,true);
            // ISAM indexes skipped during a bulk insert are rebuilt only after all records are
            // written.
            if (!bUpdIdx){
                //Rebuild ISAM indexes skipped during the bulk insert
                for (iK=1;iK<=iHowManyFld;iK++){
                    if (rRecStruct[iK][2].left(new Rexx(4)).OpEq($1,$03))
                        rebuildidx(new Rexx(iK));
                }
            }
            // The active count changes only after every write has succeeded.
            lActiveRec=lNewActive;
            return rResult;
        }
        return Err(1,true);
    }
    
}
