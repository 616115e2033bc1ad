package nrio;
import netrexx.lang.Rexx;
import netrexx.lang.RexxSet;

/**
 * Works on a file with three header lines (field names, types and sizes) followed by the records.
 * Changes to the structure rewrite the whole file through a temp file.
 */
public class RXDbase {
    // Immutable NetRexx value constants reused across logic.
    static private final Rexx $01 = new Rexx(0);
    static private final Rexx $02 = new Rexx(1);
    static private final Rexx $03 = Rexx.toRexx("ISAM");
    static private final Rexx $04 = Rexx.toRexx("B+TREE");
    static private final Rexx $05 = Rexx.toRexx("");
    static private final Rexx $06 = Rexx.toRexx(".tmp");
    static private final Rexx $07 = Rexx.toRexx("NONE|");
    static private final Rexx $08 = Rexx.toRexx("1|");
    static private final Rexx $010 = Rexx.toRexx(".dat");
    static private final Rexx $013;
    static private final Rexx $014;
    static private final Rexx $015;
    static private final Rexx $016;
    static private final Rexx $028;
    static private final RexxSet $1;

    private Rexx[][] rQueryCache;
    /**
     * Counts the index operations in progress. Methods that change the structure poll until it is
     * zero and then raise it.
     */
    private Rexx idxAct = new Rexx(0);
    private Rexx rFNameBase = null;
    private Rexx rFileName = null;
    private int iHowManyFld;
    private long lRecLength = 0L;
    /**
     * Row k describes field k, for k from 1 to 100: column 0 holds the size, 1 the name and 2 the
     * type.
     */
    private Rexx[][] rRecStruct = new Rexx[101][3];
    private RXFile[] rxIdxFile = new RXFile[101];
    private BPlusTree[] bptIndex = new BPlusTree[101];
    private RXFile rxDbFile = new RXFile();
    private RXFile rxTFile = new RXFile();
    private int iLastErr;
    /**
     * The character length of the header, including line terminators. The records start right
     * after it.
     */
    private long lOverHead;
    private int iNL;
    private Rexx rCommand = Rexx.toRexx("c");
    private Rexx rOpen = Rexx.toRexx("open");
    private Rexx rClose = Rexx.toRexx("close");
    private Rexx rQuerySize = Rexx.toRexx("query size");
    private Rexx rSeekAt = Rexx.toRexx("seek =");
    private Rexx rSeekAtOne = Rexx.toRexx("seek =1");
    private Rexx rSepChar = Rexx.toRexx("|");
    private Rexx rDbDir;
    /**
     * The largest number of characters read in one call when records are copied.
     */
    private Rexx rMaxCharsIn = new Rexx(700000);

    public Rexx modfieldidx(Rexx field, Rexx idxType) {
        // Rows run from 0 to rRecStruct[0][0], so [0][0] must be at least the highest field number
        // that gets copied.
        Rexx[][] newStruct = new Rexx[rRecStruct[0][0].OpAdd($1, $02).toint()][3];
        Rexx fldNames = Rexx.toRexx("");
        Rexx fldTypes = Rexx.toRexx("");
        Rexx fldSizes = Rexx.toRexx("");
        int indexedCount = 0;
        if (rFileName == null) {
            return Err(-1, true);
        }
        if (field == null | idxType == null) {
            return Err(-1, true);
        }
        // The type is checked by prefix: the first 4 characters must equal ISAM or $028, or the
        // first 6 must equal B+TREE.
        if (field.OpEq($1, $05) | idxType.left(new Rexx((byte) 4)).OpNotEq($1, $03)
                & idxType.left(new Rexx((byte) 4)).OpNotEq($1, $028) & idxType.left(new Rexx((byte) 6)).OpNotEq($1, $04)) {
            return Err(-1, true);
        }
        // Wait until no other index operation is running
        try {
            // Polls every 320 ms. An interrupt ends the wait without raising an error.
            while (idxAct.OpGt($1, $01)) {
                Thread.sleep(320L);
            }
        } catch (InterruptedException e) {}
        rQueryCache = null;
        int fieldNo = 0;
        // A non-numeric field is taken as a field name and converted to its position.
        if (field.datatype(new Rexx('N')).OpEq($1, $01)) {
            // Field given by name: look up its position
            for (int k = 1; k <= iHowManyFld; k++) {
                // The loop does not stop at the first hit, so when names repeat, the highest
                // matching position is used.
                if (field.OpEq($1, rRecStruct[k][1])) {
                    fieldNo = k;
                }
            }
            if (fieldNo == 0) {
                return Err(-1, true);
            }
            field = new Rexx(fieldNo);
        } else {
            fieldNo = field.toint();
        }
        if (fieldNo < 1 | fieldNo > iHowManyFld) {
            return Err(-1, true);
        }
        try {
            while (idxAct.OpGt($1, $01)) {
                Thread.sleep(320L);
            }
        } catch (InterruptedException e) {}
        synchronized (idxAct) {
            idxAct = idxAct.OpAdd($1, $02);
        }
        Rexx oldType = rRecStruct[fieldNo][2];
        // A field's index may be switched to $028 only while at least two fields are indexed as
        // ISAM or B+TREE. The check counts the current types, including this field's own type.
        if (idxType.left(new Rexx((byte) 4)).OpEq($1, $028)) {
            for (int k = 1; k <= iHowManyFld; k++) {
                if (rRecStruct[k][2].left(new Rexx((byte) 4)).OpEq($1, $03)
                        | rRecStruct[k][2].left(new Rexx((byte) 6)).OpEq($1, $04)) {
                    indexedCount++;
                }
            }
            if (indexedCount < 2) {
                synchronized (idxAct) {
                    idxAct = idxAct.OpSub($1, $02);
                }
                // The counter was already raised, so it is lowered again before this early return.
                return Err(-1, true);
            }
        }
        // Any temp file left from an earlier run is removed before the new header is written.
        rxTFile.delete(rDbDir.OpCc($1, rFNameBase).OpCc($1, $06));
        rxTFile.stream(rDbDir.OpCc($1, rFNameBase).OpCc($1, $06), rCommand, rOpen);
        int pos = 1;
        if (fieldNo > 1) {
            int last = fieldNo - 1;
            for (pos = 1; pos <= last; pos++) {
                newStruct[pos][0] = rRecStruct[pos][0];
                newStruct[pos][1] = rRecStruct[pos][1];
                newStruct[pos][2] = rRecStruct[pos][2];
                fldSizes = fldSizes.OpCc($1, rRecStruct[pos][0]).OpCc($1, rSepChar);
                fldNames = fldNames.OpCc($1, rRecStruct[pos][1]).OpCc($1, rSepChar);
                fldTypes = fldTypes.OpCc($1, rRecStruct[pos][2]).OpCc($1, rSepChar);
            }
        }
        newStruct[pos][0] = rRecStruct[pos][0];
        newStruct[pos][1] = rRecStruct[pos][1];
        newStruct[pos][2] = idxType;
        fldSizes = fldSizes.OpCc($1, rRecStruct[pos][0]).OpCc($1, rSepChar);
        fldNames = fldNames.OpCc($1, rRecStruct[pos][1]).OpCc($1, rSepChar);
        fldTypes = fldTypes.OpCc($1, idxType).OpCc($1, rSepChar);
        if (fieldNo < iHowManyFld) {
            for (int k = fieldNo + 1; k <= iHowManyFld; k++) {
                newStruct[k][0] = rRecStruct[k][0];
                newStruct[k][1] = rRecStruct[k][1];
                newStruct[k][2] = rRecStruct[k][2];
                fldSizes = fldSizes.OpCc($1, rRecStruct[k][0]).OpCc($1, rSepChar);
                fldNames = fldNames.OpCc($1, rRecStruct[k][1]).OpCc($1, rSepChar);
                fldTypes = fldTypes.OpCc($1, rRecStruct[k][2]).OpCc($1, rSepChar);
            }
        }
        newStruct[0][0] = rRecStruct[0][0];
        rRecStruct = newStruct;
        // The leading pseudo-column describes the active-record flag: "NONE" as its type and 1 as
        // its size.
        Rexx namesLine = Rexx.toRexx("Active record?|").OpCc($1, fldNames);
        Rexx typesLine = $07.OpCc($1, fldTypes);
        Rexx sizesLine = $08.OpCc($1, fldSizes);
        rxTFile.lineout(namesLine);
        rxTFile.lineout(typesLine);
        rxTFile.lineout(sizesLine);
        // Copy the records behind the old header into the temp file, in chunks
        Rexx fileSize = rxDbFile.stream(rCommand, rQuerySize);
        // Stream positions are 1-based, so the first record character sits at lOverHead + 1.
        rxDbFile.stream(rCommand, rSeekAt.OpCc($1, new Rexx(lOverHead + 1L)));
        if (!fileSize.OpSub($1, new Rexx(lOverHead)).OpLt($1, rMaxCharsIn)) {
            Rexx fullChunks = fileSize.OpSub($1, new Rexx(lOverHead)).OpDivI($1, rMaxCharsIn);
            Rexx remainder = fileSize.OpSub($1, new Rexx(lOverHead)).OpRem($1, rMaxCharsIn);
            // Copies in pieces of rMaxCharsIn characters. For 1,500,000 data characters this makes
            // two reads of 700000 and then one read of the 100000 left over.
            for (int n = fullChunks.OpPlus($1).toint(); n > 0; n--) {
                rxTFile.charout(rxDbFile.charin(0L, rMaxCharsIn.toint()));
            }
            if (remainder.OpNotEq($1, $01)) {
                rxTFile.charout(rxDbFile.charin(0L, remainder.toint()));
            }
        } else {
            rxTFile.charout(rxDbFile.charin(0L, fileSize.OpSub($1, new Rexx(lOverHead)).toint()));
        }
        // Recomputed only after the copy, because the copy still needs the old header length to
        // find where the records start. The header is the three lines plus one terminator of iNL
        // characters each: lines of 30, 20 and 15 characters with iNL = 2 give 71.
        lOverHead = sizesLine.length().OpAdd($1, namesLine.length()).OpAdd($1, typesLine.length())
                .OpAdd($1, new Rexx(iNL * 3)).tolong();
        iLastErr = 0;
        rxDbFile.stream(rCommand, rClose);
        rxTFile.stream(rCommand, rClose);
        // The old data file is deleted and the temp file takes its name. rxDbFile is reopened only
        // after both streams are closed.
        rxTFile.delete(rDbDir.OpCc($1, rFNameBase).OpCc($1, $010));
        rxTFile.rename(rDbDir.OpCc($1, rFNameBase).OpCc($1, $06), rDbDir.OpCc($1, rFNameBase).OpCc($1, $010));
        rxDbFile.stream(rFileName, rCommand, rOpen);
        // Every matching branch lowers the counter exactly once. In the branches that rebuild,
        // this happens before rebuildidx, so the rebuild runs with this operation no longer
        // counted.
        if (oldType.left(new Rexx((byte) 4)).upper().OpEq($1, $03) & idxType.left(new Rexx((byte) 4)).upper().OpEq($1, $03)) {
            rxIdxFile[fieldNo].stream(rCommand, rClose);
            rxIdxFile[fieldNo].delete(IdxName(rFNameBase, new Rexx(fieldNo)));
            rxIdxFile[fieldNo].stream(IdxName(rFNameBase, new Rexx(fieldNo)), rCommand, rOpen);
            synchronized (idxAct) {
                idxAct = idxAct.OpSub($1, $02);
            }
            rebuildidx(field);
        }
        if (oldType.left(new Rexx((byte) 4)).upper().OpEq($1, $03) & idxType.left(new Rexx((byte) 6)).upper().OpEq($1, $04)) {
            rxIdxFile[fieldNo].stream(rCommand, rClose);
            rxIdxFile[fieldNo].delete(IdxName(rFNameBase, new Rexx(fieldNo)));
            bptIndex[fieldNo] = new BPlusTree(rDbDir, rFNameBase, rRecStruct[fieldNo][0], new Rexx(fieldNo));
            synchronized (idxAct) {
                idxAct = idxAct.OpSub($1, $02);
            }
            rebuildidx(field);
        } else if (oldType.left(new Rexx((byte) 4)).upper().OpEq($1, $03)
                & idxType.left(new Rexx((byte) 4)).upper().OpEq($1, $028)) {
            rxIdxFile[fieldNo].stream(rCommand, rClose);
            rxIdxFile[fieldNo].delete(IdxName(rFNameBase, new Rexx(fieldNo)));
            rxIdxFile[fieldNo] = null;
            synchronized (idxAct) {
                idxAct = idxAct.OpSub($1, $02);
            }
        } else if (oldType.left(new Rexx((byte) 4)).upper().OpEq($1, $028)
                & idxType.left(new Rexx((byte) 4)).upper().OpEq($1, $03)) {
            rxIdxFile[fieldNo] = new RXFile();
            rxIdxFile[fieldNo].stream(IdxName(rFNameBase, new Rexx(fieldNo)), rCommand, rOpen);
            synchronized (idxAct) {
                idxAct = idxAct.OpSub($1, $02);
            }
            rebuildidx(field);
        } else if (oldType.left(new Rexx((byte) 4)).upper().OpEq($1, $028)
                & idxType.left(new Rexx((byte) 6)).upper().OpEq($1, $04)) {
            bptIndex[fieldNo] = new BPlusTree(rDbDir, rFNameBase, rRecStruct[fieldNo][0], new Rexx(fieldNo));
            synchronized (idxAct) {
                idxAct = idxAct.OpSub($1, $02);
            }
            rebuildidx(field);
        } else if (oldType.left(new Rexx((byte) 6)).upper().OpEq($1, $04)
                & idxType.left(new Rexx((byte) 4)).upper().OpEq($1, $028)) {
            bptIndex[fieldNo].shutDownBPlusTree();
            Rexx idxName = IdxName(rFNameBase, new Rexx(fieldNo));
            // The two B+tree files are named from the index name with its last $014 characters
            // replaced by $015 and by $016.
            Rexx idxBase = idxName.left(idxName.length().OpSub($1, $014));
            rxTFile.delete(idxBase.OpCc($1, $015));
            rxTFile.delete(idxBase.OpCc($1, $016));
            synchronized (idxAct) {
                idxAct = idxAct.OpSub($1, $02);
            }
        } else if (oldType.left(new Rexx((byte) 6)).upper().OpEq($1, $04)
                & idxType.left(new Rexx((byte) 4)).upper().OpEq($1, $03)) {
            bptIndex[fieldNo].shutDownBPlusTree();
            Rexx idxName = IdxName(rFNameBase, new Rexx(fieldNo));
            Rexx idxBase = idxName.left(idxName.length().OpSub($1, $014));
            rxTFile.delete(idxBase.OpCc($1, $015));
            rxTFile.delete(idxBase.OpCc($1, $016));
            rxIdxFile[fieldNo] = new RXFile();
            rxIdxFile[fieldNo].stream(IdxName(rFNameBase, new Rexx(fieldNo)), rCommand, rOpen);
            synchronized (idxAct) {
                idxAct = idxAct.OpSub($1, $02);
            }
            rebuildidx(field);
        } else if (oldType.left(new Rexx((byte) 6)).upper().OpEq($1, $04)
                & idxType.left(new Rexx((byte) 6)).upper().OpEq($1, $04)) {
            bptIndex[fieldNo].shutDownBPlusTree();
            Rexx idxName = IdxName(rFNameBase, new Rexx(fieldNo));
            Rexx idxBase = idxName.left(idxName.length().OpSub($1, $014));
            rxTFile.delete(idxBase.OpCc($1, $015));
            rxTFile.delete(idxBase.OpCc($1, $016));
            bptIndex[fieldNo] = new BPlusTree(rDbDir, rFNameBase, rRecStruct[fieldNo][0], new Rexx(fieldNo));
            synchronized (idxAct) {
                idxAct = idxAct.OpSub($1, $02);
            }
        }
        return Err(0, true);
    }

    public Rexx modfieldname(Rexx field, Rexx newName) {
        Rexx[][] newStruct = new Rexx[rRecStruct[0][0].OpAdd($1, $02).toint()][3];
        Rexx fldNames = Rexx.toRexx("");
        Rexx fldTypes = Rexx.toRexx("");
        Rexx fldSizes = Rexx.toRexx("");
        if (rFileName == null) {
            return Err(-1, true);
        }
        if (field == null | newName == null) {
            return Err(-1, true);
        }
        // The new name must be non-empty, must differ from the given field and must not be
        // numeric, so it can never be taken for a field number.
        if (field.OpEq($1, $05) | newName.datatype(new Rexx('N')).OpEq($1, $02) | field.OpEq($1, newName)
                | newName.OpEq($1, $05)) {
            return Err(-1, true);
        }
        try {
            while (idxAct.OpGt($1, $01)) {
                Thread.sleep(320L);
            }
        } catch (InterruptedException e) {}
        // Here the counter is raised before the lookup, so every failure return below has to lower
        // it again.
        synchronized (idxAct) {
            idxAct = idxAct.OpAdd($1, $02);
        }
        rQueryCache = null;
        int fieldNo = 0;
        if (field.datatype(new Rexx('N')).OpEq($1, $01)) {
            for (int k = 1; k <= iHowManyFld; k++) {
                if (field.OpEq($1, rRecStruct[k][1])) {
                    fieldNo = k;
                }
            }
            if (fieldNo == 0) {
                synchronized (idxAct) {
                    idxAct = idxAct.OpSub($1, $02);
                }
                return Err(-1, true);
            }
            field = new Rexx(fieldNo);
        } else {
            fieldNo = field.toint();
        }
        int pos = 1;
        if (fieldNo < 1 | fieldNo > iHowManyFld) {
            synchronized (idxAct) {
                idxAct = idxAct.OpSub($1, $02);
            }
            return Err(-1, true);
        }
        rxTFile.delete(rDbDir.OpCc($1, rFNameBase).OpCc($1, $06));
        rxTFile.stream(rDbDir.OpCc($1, rFNameBase).OpCc($1, $06), rCommand, rOpen);
        if (fieldNo > 1) {
            int last = fieldNo - 1;
            for (pos = 1; pos <= last; pos++) {
                newStruct[pos][0] = rRecStruct[pos][0];
                newStruct[pos][1] = rRecStruct[pos][1];
                newStruct[pos][2] = rRecStruct[pos][2];
                fldSizes = fldSizes.OpCc($1, rRecStruct[pos][0]).OpCc($1, rSepChar);
                fldNames = fldNames.OpCc($1, rRecStruct[pos][1]).OpCc($1, rSepChar);
                fldTypes = fldTypes.OpCc($1, rRecStruct[pos][2]).OpCc($1, rSepChar);
            }
        }
        newStruct[pos][0] = rRecStruct[pos][0];
        newStruct[pos][1] = newName;
        newStruct[pos][2] = rRecStruct[pos][2];
        fldSizes = fldSizes.OpCc($1, rRecStruct[pos][0]).OpCc($1, rSepChar);
        fldNames = fldNames.OpCc($1, newName).OpCc($1, rSepChar);
        fldTypes = fldTypes.OpCc($1, rRecStruct[pos][2]).OpCc($1, rSepChar);
        if (fieldNo < iHowManyFld) {
            for (int k = fieldNo + 1; k <= iHowManyFld; k++) {
                newStruct[k][0] = rRecStruct[k][0];
                newStruct[k][1] = rRecStruct[k][1];
                newStruct[k][2] = rRecStruct[k][2];
                fldSizes = fldSizes.OpCc($1, rRecStruct[k][0]).OpCc($1, rSepChar);
                fldNames = fldNames.OpCc($1, rRecStruct[k][1]).OpCc($1, rSepChar);
                fldTypes = fldTypes.OpCc($1, rRecStruct[k][2]).OpCc($1, rSepChar);
            }
        }
        newStruct[0][0] = rRecStruct[0][0];
        rRecStruct = newStruct;
        Rexx namesLine = Rexx.toRexx("Active record?|").OpCc($1, fldNames);
        Rexx typesLine = $07.OpCc($1, fldTypes);
        Rexx sizesLine = $08.OpCc($1, fldSizes);
        rxTFile.lineout(namesLine);
        rxTFile.lineout(typesLine);
        rxTFile.lineout(sizesLine);
        // Copy the records behind the old header into the temp file, in chunks
        Rexx fileSize = rxDbFile.stream(rCommand, rQuerySize);
        rxDbFile.stream(rCommand, rSeekAt.OpCc($1, new Rexx(lOverHead + 1L)));
        if (!fileSize.OpSub($1, new Rexx(lOverHead)).OpLt($1, rMaxCharsIn)) {
            Rexx fullChunks = fileSize.OpSub($1, new Rexx(lOverHead)).OpDivI($1, rMaxCharsIn);
            Rexx remainder = fileSize.OpSub($1, new Rexx(lOverHead)).OpRem($1, rMaxCharsIn);
            for (int n = fullChunks.OpPlus($1).toint(); n > 0; n--) {
                rxTFile.charout(rxDbFile.charin(0L, rMaxCharsIn.toint()));
            }
            if (remainder.OpNotEq($1, $01)) {
                rxTFile.charout(rxDbFile.charin(0L, remainder.toint()));
            }
        } else {
            rxTFile.charout(rxDbFile.charin(0L, fileSize.OpSub($1, new Rexx(lOverHead)).toint()));
        }
        lOverHead = sizesLine.length().OpAdd($1, namesLine.length()).OpAdd($1, typesLine.length())
                .OpAdd($1, new Rexx(iNL * 3)).tolong();
        iLastErr = 0;
        rxDbFile.stream(rCommand, rClose);
        rxTFile.stream(rCommand, rClose);
        rxTFile.delete(rDbDir.OpCc($1, rFNameBase).OpCc($1, $010));
        rxTFile.rename(rDbDir.OpCc($1, rFNameBase).OpCc($1, $06), rDbDir.OpCc($1, rFNameBase).OpCc($1, $010));
        rxDbFile.stream(rFileName, rCommand, rOpen);
        synchronized (idxAct) {
            idxAct = idxAct.OpSub($1, $02);
        }
        return Err(0, true);
    }

    /**
     * Rewrites the file keeping only active records, then rebuilds all indexes.
     */
    public Rexx pack() {
        if (rFileName == null) {
            return Err(-1, true);
        }
        try {
            while (idxAct.OpGt($1, $01)) {
                Thread.sleep(320L);
            }
        } catch (InterruptedException e) {}
        synchronized (idxAct) {
            idxAct = idxAct.OpAdd($1, $02);
        }
        rxTFile.delete(rDbDir.OpCc($1, rFNameBase).OpCc($1, $06));
        rxTFile.stream(rDbDir.OpCc($1, rFNameBase).OpCc($1, $06), rCommand, rOpen);
        rxDbFile.stream(rCommand, rSeekAtOne);
        Rexx header1 = rxDbFile.linein();
        Rexx header2 = rxDbFile.linein();
        Rexx header3 = rxDbFile.linein();
        // The header lines are written back without surrounding blanks.
        rxTFile.lineout(header1.strip());
        rxTFile.lineout(header2.strip());
        rxTFile.lineout(header3.strip());
        // Records are fixed-length with one terminator each. With a size of 1071, lOverHead 71,
        // lRecLength 98 and iNL 2, this gives 10 records.
        int recordCount = rxDbFile.stream(rCommand, rQuerySize).OpSub($1, new Rexx(lOverHead))
                .OpDivI($1, new Rexx(lRecLength + iNL)).toint();
        if (recordCount > 0) {
            // Keep only the records whose first character marks them as active
            for (int n = recordCount; n > 0; n--) {
                Rexx record = rxDbFile.linein();
                // Only records whose first character equals $013 are kept; every other record is
                // dropped from the rewritten file.
                if (record.left(new Rexx((byte) 1)).OpEq($1, $013)) {
                    rxTFile.lineout(record);
                }
            }
        }
        rxTFile.stream(rCommand, rClose);
        rxDbFile.stream(rFileName, rCommand, rClose);
        rxTFile.delete(rDbDir.OpCc($1, rFNameBase).OpCc($1, $010));
        rxTFile.rename(rDbDir.OpCc($1, rFNameBase).OpCc($1, $06), rDbDir.OpCc($1, rFNameBase).OpCc($1, $010));
        rxDbFile.stream(rFileName, rCommand, rOpen);
        synchronized (idxAct) {
            idxAct = idxAct.OpSub($1, $02);
        }
        // Dropping records moves the rest, so every index is rebuilt after the counter is
        // released.
        globalrebuildidx();
        return Err(0, true);
    }

}
