package nrio;
import netrexx.lang.Rexx;
import netrexx.lang.RexxParse;
import netrexx.lang.RexxSet;

/**
 * Come record delimiter vengono usati sia LF che CRLF per operare sia su Windows/Dos,
 *    che su Linux
 */
public class RXDbase {
    private static final Rexx $01 = new Rexx(0), $02 = new Rexx(1), $03 = Rexx.toRexx("ISAM"), $04 = Rexx.toRexx("B+TREE"), $05 = Rexx.toRexx("");
    private static final Rexx $06 = Rexx.toRexx(".tmp"), $07 = Rexx.toRexx("NONE|"), $08 = Rexx.toRexx("1|"), $010 = Rexx.toRexx(".dat"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
    private static final char $012[];
    private static final Rexx $024, $028;
    private static final Rexx $029, $030;
    private static final RexxSet $1;
    private Rexx[][] rQueryCache;   
    private Rexx idxAct = new Rexx(0); //indice di attivita verso gli oggetti Idx
    
    private Rexx rFNameBase = null;
    private Rexx rFileName = null;
    private int iHowManyFld;
    private long lRecLength = 0;
    private Rexx lRecOcc = new Rexx(0);
    //0,0 numero dei fields; i,0 lunghezza, i,1 nome, i,2 tipo d'indice del field i
    private Rexx[][] rRecStruct = new Rexx[101][3];
    //Indici da tenere aperti
    private RXFile[] rxIdxFile = new RXFile[101];
    //File dati
    private RXFile rxDbFile = new RXFile(), rxTFile = new RXFile();        
    private int iLastErr;    //ultimo codice d'errore (ritornato da Err)
    private long lOverHead;
    private int iNL;
    private Rexx rCommand = Rexx.toRexx("c"), rOpen = Rexx.toRexx("open"), rClose = Rexx.toRexx("close"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
    private Rexx rQuerySize = Rexx.toRexx("query size"), rSeekAt = Rexx.toRexx("seek ="), rSepChar = Rexx.toRexx("|"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
    private Rexx rDbDir;
    private RXDBWorker[] bgThread;

    /**
    * Aggiunge un campo in fondo alla struttura
    * @param fieldName Nome del campo
    * @param fieldLength Lunghezza del campo
    * @param fieldType Tipo di indice, ad esempio ISAM o B+TREE
    * @return 0 ha avuto successo, -1, errore
    */
    public Rexx addfield(Rexx fieldName, Rexx fieldLength, Rexx fieldType) {
        int fCopy = 0;
        long rightLen = 0L;
        Object rightStr = null;
        Rexx[][] rRecStruct1;
        rRecStruct1 = new Rexx[rRecStruct[0][0].OpAdd($1, $024).toint()][3];
        Rexx nFields = Rexx.toRexx(""), nType = Rexx.toRexx(""), nLen = Rexx.toRexx(""); //$NON-NLS-1$ 
        if (rFileName == null)
            return Err(-1, true);
        if (((fieldName != null ? 0 : 1) | (fieldLength != null ? 0 : 1)) != 0)
            return Err(-1, true);
        if (fieldName.OpEq($1, $05) | fieldLength.OpEq($1, $05))
            return Err(-1, true);
        if (fieldLength.datatype(new Rexx('N')).OpNotEq($1, $02))
            return Err(-1, true);
        // The type is accepted only by its prefix, so trailing text after ISAM or B+TREE is
        // allowed.
        if (fieldType.left(new Rexx((byte) 4)).OpNotEq($1, $03) & fieldType.left(new Rexx((byte) 4)).OpNotEq($1, $028) & fieldType.left(new Rexx((byte) 6)).OpNotEq($1, $04))
            return Err(-1, true);
        int iNext1;
        iNext1 = rRecStruct[0][0].toint();
        // A name already in the structure is refused.
        for(fCopy=1;fCopy<=iNext1;fCopy++){
            if (rRecStruct[fCopy][1].OpEq($1, fieldName))
                return Err(-1, true);
        }
        // Polls every 320 ms until no index activity is pending; an interrupt ends the wait early
        // without error.
        try {for (; idxAct.OpGt($1, $01);)
            Thread.sleep(320);
        }catch (InterruptedException ie) {
        }
        // Cached query results assume the old record layout, so they are dropped before the
        // structure changes.
        rQueryCache = null;
        // Any leftover temp file is removed so the new header is written to an empty file.
        rxTFile.delete(rDbDir.OpCc($1, rFNameBase).OpCc($1, $06));
        rxTFile.stream(rDbDir.OpCc($1, rFNameBase).OpCc($1, $06), rCommand, rOpen);
        iNext1 = rRecStruct[0][0].toint();
        for(fCopy=1;fCopy<=iNext1;fCopy++){
            rRecStruct1[fCopy][0] = rRecStruct[fCopy][0];
            rRecStruct1[fCopy][1] = rRecStruct[fCopy][1];
            rRecStruct1[fCopy][2] = rRecStruct[fCopy][2];
            nLen = nLen.OpCc($1, rRecStruct[fCopy][0]).OpCc($1, rSepChar);
            nFields = nFields.OpCc($1, rRecStruct[fCopy][1]).OpCc($1, rSepChar);
            nType = nType.OpCc($1, rRecStruct[fCopy][2]).OpCc($1, rSepChar);
        }
        rRecStruct1[0][0]=rRecStruct[0][0].OpAdd($1, $02);
        rRecStruct1[rRecStruct1[0][0].toint()][0]=fieldLength;        
        rRecStruct1[rRecStruct1[0][0].toint()][1]=fieldName;        
        rRecStruct1[rRecStruct1[0][0].toint()][2]=fieldType;        
        rRecStruct=rRecStruct1;
        nLen = nLen.OpCc($1, rRecStruct[rRecStruct1[0][0].toint()][0]).OpCc($1, rSepChar);
        nFields = nFields.OpCc($1, rRecStruct[rRecStruct1[0][0].toint()][1]).OpCc($1, rSepChar);
        nType = nType.OpCc($1, rRecStruct[rRecStruct1[0][0].toint()][2]).OpCc($1, rSepChar);
        Rexx rexxStr2 = Rexx.toRexx("Active record?|").OpCc($1, nFields);  //$NON-NLS-1$
        Rexx rexxStr3 = $07.OpCc($1, nType);
        Rexx rexxStr4 = $08.OpCc($1, nLen);
        rxTFile.lineout(rexxStr2);
        rxTFile.lineout(rexxStr3);
        rxTFile.lineout(rexxStr4);       
        // Record count uses the old overhead and record length, before they are recomputed below:
        // (file size - header) / (record length + newline length), integer division. For example,
        // (1000 - 100) / (28 + 2) = 30 records.
        rightLen = rxDbFile.stream(rCommand, rQuerySize).OpSub($1, new Rexx(lOverHead)).OpDivI($1, new Rexx(lRecLength + (long) iNL)).tolong();
        // Stream positions count from 1, so the first record starts one byte past the header.
        rxDbFile.stream(rCommand, rSeekAt.OpCc($1, new Rexx(lOverHead + 1L)));
        // The new column for every existing record is a separator followed by spaces, e.g. length
        // 5 gives "|     ".
        Rexx nTmp = rSepChar.OpCc($1, new Rexx(' ').copies(fieldLength));
        // copia ogni record accodando il nuovo campo vuoto
        if (rightLen > 0L) {
            // Runs exactly rightLen times, appending the blank column to each record copied in
            // order.
            for (int recCount = new Rexx(rightLen).OpPlus($1).toint(); recCount > 0; recCount--) {
                rxTFile.lineout(rxDbFile.linein().OpCc($1, nTmp));
            }
        }
          iHowManyFld=rRecStruct[0][0].toint();
          // The worker array is recreated with one slot per field.
          synchronized(bgThread){
            bgThread = new RXDBWorker[iHowManyFld];
          }
        // After the copy loop fCopy is the old field count plus one, which is the slot of the new
        // field. Each record grows by that field's length plus one separator, e.g. 28 + 5 + 1 =
        // 34.
        lRecLength = (new Rexx(lRecLength)).OpAdd($1, rRecStruct1[fCopy][0]).OpAdd($1, $02).tolong();
        lRecOcc = new Rexx(lRecLength + (long) iNL);
        // Newline length comes from the last character of the stream parameters plus one; a result
        // of 3 is folded to 1.
        iNL = rxTFile.getparms().right(new Rexx((byte) 1)).OpAdd($1, $02).toint();
        if (iNL == 3)
            iNL = 1;
        // Header size is the three header lines plus one newline each, e.g. 40 + 20 + 15 + 3 * 2 =
        // 81.
        lOverHead = rexxStr4.length().OpAdd($1, rexxStr2.length()).OpAdd($1, rexxStr3.length()).OpAdd($1, new Rexx(iNL * 3)).tolong();
        iLastErr = 0;
        // Both streams are closed before the data file is deleted and the temp file renamed over
        // it, then the data file is reopened.
        rxDbFile.stream(rCommand, rClose);
        rxTFile.stream(rCommand, rClose);
        rxTFile.delete(rDbDir.OpCc($1, rFNameBase).OpCc($1, $010));
        rxTFile.rename(rDbDir.OpCc($1, rFNameBase).OpCc($1, $06), rDbDir.OpCc($1, rFNameBase).OpCc($1, $010));
        rxDbFile.stream(rFileName, rCommand, rOpen);
        // The new field's index is built only after the rewritten data file is open.
        rebuildidx(fieldName);
        return Err(0, true);
    }

    /**
	    * Cancella un determinato campo dalla struttura
	    * @param fieldRef Riferimento al campo come indice numerico o relativo nome interno
	    * @return 0 se ha avuto successo, -1 in caso contrario 
	    */
    public Rexx delfield(Rexx fieldRef) {
        long leftLen = 0L;
        int rightLen = 0;
        Object objRef1 = null;
        Object objRef2 = null;
        int iRepOcc = 0;
        int fSlotToDel = 0;
        int iNext1;
        int dependentCount = 0;
        Rexx rexxRef1 = null;
        Rexx[][] rRecStruct1;
        // One row fewer than the current count plus one, since a field is removed: with 5 fields,
        // rows 0..4.
        rRecStruct1 = new Rexx[rRecStruct[0][0].toint()][3];
        Rexx nFields = Rexx.toRexx(""), nType = Rexx.toRexx(""), nLen = Rexx.toRexx(""); //$NON-NLS-1$
        if (rFileName == null)
            return Err(-1, true);
        if (fieldRef == null)
            return Err(-1, true);
        if (fieldRef.OpEq($1, $05))
            return Err(-1, true);
        // A non-numeric reference is matched as a field name; if several match, the last one wins.
        // A numeric one is taken as a slot number and range-checked below.
        if (fieldRef.datatype(new Rexx('N')).OpEq($1, $01)) {
            iNext1 = iHowManyFld;
            for(rightLen=1;rightLen<=iNext1;rightLen++){
                if (fieldRef.OpEq($1, rRecStruct[rightLen][1])) {
                    fSlotToDel = rightLen;
                }
            }
            if (fSlotToDel == 0)
                return Err(-1, true);
            rexxRef1 = new Rexx(fSlotToDel);
        }
        else {
            fSlotToDel = fieldRef.toint();
        }
        if (((fSlotToDel >= 1 ? 0 : 1) | (fSlotToDel <= iHowManyFld ? 0 : 1)) != 0)
            return Err(-1, true);
        try {for (; idxAct.OpGt($1, $01);)
            Thread.sleep(320);
        }catch (InterruptedException ie) {
        }
        rQueryCache = null;
        CloseIndexes();
        // Waits a second time because closing the indexes may leave activity pending.
        try {for (; idxAct.OpGt($1, $01);)
            Thread.sleep(320);
        }catch (InterruptedException ie) {}
        // Marks index activity for the whole rebuild so other users wait; every exit path after
        // this subtracts it again.
        synchronized (idxAct) {
            idxAct = idxAct.OpAdd($1, $02);
        }
        if (rRecStruct[fSlotToDel][2].left(new Rexx((byte) 4)).OpEq($1, $03) | rRecStruct[fSlotToDel][2].left(new Rexx((byte) 6)).OpEq($1, $04)) {
            iNext1 = iHowManyFld;
            for(rightLen=1;rightLen<=iNext1;rightLen++){
                if (rRecStruct[rightLen][2].left(new Rexx((byte) 4)).OpEq($1, $03) | rRecStruct[rightLen][2].left(new Rexx((byte) 6)).OpEq($1, $04))
                    dependentCount++;
            }
            // The count includes the field being deleted, so the last indexed field can never be
            // removed. Activity is released and indexes reopened before failing.
            if (dependentCount < 2) {
                // rilascia l'attivita e riapre gli indici chiusi sopra
                synchronized (idxAct) {
                    idxAct = idxAct.OpSub($1, $02);
                }
                OpenIndexes();
                return Err(-1, true);
            }
        }
        rxTFile.delete(rDbDir.OpCc($1, rFNameBase).OpCc($1, $06));
        if (rxIdxFile[(int) fSlotToDel] != null) {
            rxIdxFile[(int) fSlotToDel].stream(rCommand, rClose);
            rxIdxFile[(int) fSlotToDel].delete(IdxName(rFNameBase, new Rexx(fSlotToDel)));
            rxIdxFile[(int) fSlotToDel] = null;
        } else if (rRecStruct[fSlotToDel][2].left(new Rexx((byte) 6)).OpEq($1, $04)) {
            // B+TREE index files are named by the slot number padded to four characters with '_',
            // e.g. slot 7 gives "7___".
            rxTFile.delete(rDbDir.OpCc($1, rFNameBase).OpCc($1, new Rexx(fSlotToDel).left(new Rexx((byte) 4), new Rexx('_'))).OpCc($1, $029));
            rxTFile.delete(rDbDir.OpCc($1, rFNameBase).OpCc($1, new Rexx(fSlotToDel).left(new Rexx((byte) 4), new Rexx('_'))).OpCc($1, $030));
        }
        rxTFile.stream(rDbDir.OpCc($1, rFNameBase).OpCc($1, $06), rCommand, rOpen);
        rightLen = 1;
        iRepOcc = rRecStruct[fSlotToDel][0].toint();
        if (fSlotToDel > 1) {
            iNext1 = fSlotToDel - 1;
            for(rightLen=1;rightLen<=iNext1;rightLen++){
                rRecStruct1[rightLen][0] = rRecStruct[rightLen][0];
                rRecStruct1[rightLen][1] = rRecStruct[rightLen][1];
                rRecStruct1[rightLen][2] = rRecStruct[rightLen][2];
                nLen = nLen.OpCc($1, rRecStruct[(int) rightLen][0]).OpCc($1, rSepChar);
                nFields = nFields.OpCc($1, rRecStruct[(int) rightLen][1]).OpCc($1, rSepChar);
                nType = nType.OpCc($1, rRecStruct[(int) rightLen][2]).OpCc($1, rSepChar);
            }
        }
        if (fSlotToDel < iHowManyFld) {
            iNext1 = iHowManyFld;
            // Later slots shift down by one, so their index files are renamed from slot n to n - 1
            // in ascending order. Each target name was freed by the deleted slot or by the
            // previous rename.
            for(rightLen=fSlotToDel + 1;rightLen<=iNext1;rightLen++){
                if (rRecStruct[(int) rightLen][2].left(new Rexx((byte) 4)).OpEq($1, $03)) {
                    rxTFile.rename(IdxName(rFNameBase, new Rexx(rightLen)), IdxName(rFNameBase, new Rexx(rightLen - 1)));
                }
                else if (rRecStruct[rightLen][2].left(new Rexx((byte) 6)).OpEq($1, $04)) {
                    rxTFile.rename(rDbDir.OpCc($1, rFNameBase).OpCc($1, new Rexx(rightLen).left(new Rexx((byte) 4), new Rexx('_'))).OpCc($1, $029), rDbDir.OpCc($1, rFNameBase).OpCc($1, new Rexx(rightLen - 1).left(new Rexx((byte) 4), new Rexx('_'))).OpCc($1, $029));
                    rxTFile.rename(rDbDir.OpCc($1, rFNameBase).OpCc($1, new Rexx(rightLen).left(new Rexx((byte) 4), new Rexx('_'))).OpCc($1, $030), rDbDir.OpCc($1, rFNameBase).OpCc($1, new Rexx(rightLen - 1).left(new Rexx((byte) 4), new Rexx('_'))).OpCc($1, $030));
                }
                rRecStruct1[rightLen - 1][0] = rRecStruct[rightLen][0];
                rRecStruct1[(int) (rightLen - 1)][1] = rRecStruct[rightLen][1];
                rRecStruct1[(int) (rightLen - 1)][2] = rRecStruct[rightLen][2];
                nLen = nLen.OpCc($1, rRecStruct[(int) rightLen][0]).OpCc($1, rSepChar);
                nFields = nFields.OpCc($1, rRecStruct[(int) rightLen][1]).OpCc($1, rSepChar);
                nType = nType.OpCc($1, rRecStruct[(int) rightLen][2]).OpCc($1, rSepChar);
            }
        }
        rRecStruct1[0][0]=new Rexx(iHowManyFld-1);
        rRecStruct=rRecStruct1;
        Rexx rexxStr2 = Rexx.toRexx("Active record?|").OpCc($1, nFields);  //$NON-NLS-1$
        Rexx rexxStr3 = $07.OpCc($1, nType);
        Rexx rexxStr4 = $08.OpCc($1, nLen);
        rxTFile.lineout(rexxStr2);
        rxTFile.lineout(rexxStr3);
        rxTFile.lineout(rexxStr4);
        // Counted with the old record length, which is reduced only after the rewrite; a file of
        // 1000 bytes with header 100 and records of 34 + 2 gives 25.
        leftLen = rxDbFile.stream(rCommand, rQuerySize).OpSub($1, new Rexx(lOverHead)).OpDivI($1, new Rexx(lRecLength + (long) iNL)).tolong();
        rxDbFile.stream(rCommand, rSeekAt.OpCc($1, new Rexx(lOverHead + 1L)));
        // riscrive ogni record saltando il campo cancellato
        if (leftLen > 0L) {
            for (int recCount = new Rexx(leftLen).OpPlus($1).toint(); recCount > 0; recCount--) {
                Rexx lineIn = rxDbFile.linein();
                Rexx[] parsed = new Rexx[2];
                // The first piece is the leading column and is copied unchanged; each following
                // parse moves one field into the output.
                RexxParse.parse(lineIn, $012, parsed);
                Rexx lineOut = parsed[0];
                Rexx rest = parsed[1];
                if (fSlotToDel > 1) {
                    iNext1 = fSlotToDel - 1;
                    for(rightLen=1;rightLen<=iNext1;rightLen++){
                        Rexx[] fieldParts = new Rexx[2];
                        RexxParse.parse(rest, $012, fieldParts);
                        Rexx fieldValue = fieldParts[0];
                        rest = fieldParts[1];
                        lineOut = lineOut.OpCc($1, rSepChar).OpCc($1, fieldValue);
                    }
                }
                Rexx[] skipped = new Rexx[2];
                // This parse consumes the deleted field, whose value is dropped.
                RexxParse.parse(rest, $012, skipped);
                Rexx tail = skipped[1];
                if (fSlotToDel < iHowManyFld) {
                    iNext1 = iHowManyFld;
                    for(rightLen=fSlotToDel + 1;rightLen<=iNext1;rightLen++){
                        Rexx[] fieldParts = new Rexx[2];
                        RexxParse.parse(tail, $012, fieldParts);
                        Rexx fieldValue = fieldParts[0];
                        tail = fieldParts[1];
                        lineOut = lineOut.OpCc($1, rSepChar).OpCc($1, fieldValue);
                    }
                }
                rxTFile.lineout(lineOut);
            }
        }
        // Record length drops by the removed field width plus its separator, e.g. 34 - 5 - 1 = 28.
        lRecLength = lRecLength - (long) iRepOcc - 1L;
        lRecOcc = new Rexx(lRecLength + (long) iNL);
        iHowManyFld = rRecStruct[0][0].toint();
        bgThread = new RXDBWorker[iHowManyFld];
         iNL = rxTFile.getparms().right(new Rexx((byte) 1)).OpAdd($1, $02).toint();
        if (iNL == 3)
            iNL = 1;
        lOverHead = rexxStr4.length().OpAdd($1, rexxStr2.length()).OpAdd($1, rexxStr3.length()).OpAdd($1, new Rexx(iNL * 3)).tolong();
        iLastErr = 0;
        rxDbFile.stream(rCommand, rClose);
        rxTFile.stream(rCommand, rClose);
        rxTFile.delete(rDbDir.OpCc($1, rFNameBase).OpCc($1, $010));
        rxTFile.rename(rDbDir.OpCc($1, rFNameBase).OpCc($1, $06), rDbDir.OpCc($1, rFNameBase).OpCc($1, $010));
        rxDbFile.stream(rFileName, rCommand, rOpen);
        synchronized (idxAct) {
            idxAct = idxAct.OpSub($1, $02);
        }
        // Indexes are reopened only after activity is released and the rewritten data file is
        // open.
        OpenIndexes();
        return Err(0, true);
    }
  

}
