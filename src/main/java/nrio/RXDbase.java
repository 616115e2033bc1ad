package nrio;
import netrexx.lang.Rexx;
import netrexx.lang.RexxParse;
import netrexx.lang.RexxSet;

/**
 * Keeps fixed-length records in "<name>.dat". The file starts with three '|'-separated header
 * lines (names, types, lengths), and each record after them begins with an active-flag char.
 */
public class RXDbase {

	private static final Rexx ZERO=new Rexx(0);
	private static final Rexx ONE=new Rexx(1);
	private static final Rexx ISAM_TYPE=Rexx.toRexx("ISAM");
	private static final Rexx BTREE_TYPE=Rexx.toRexx("B+TREE");
	private static final Rexx EMPTY=Rexx.toRexx("");
	private static final Rexx NONE_SEP=Rexx.toRexx("NONE|");
	private static final Rexx ONE_SEP=Rexx.toRexx("1|");
	private static final Rexx DAT_EXT=Rexx.toRexx(".dat");
	private static final Rexx READY=Rexx.toRexx("READY:");
	// Assigned in the static initializer
	private static final char[] PARSE_TEMPLATE;
	private static final Rexx ACTIVE_FLAG;
	private static final Rexx SUFFIX_LEN;
	private static final Rexx TREE_EXT_A;
	private static final Rexx TREE_EXT_B;
	private static final RexxSet NUMERIC_SET;


	/**
	 * Count of current holders of the index files. While it is above zero, connecting and deleting
	 * wait.
	 */
	private Rexx idxAct=new Rexx(0);
	private Rexx rFNameBase=null;
	private Rexx rFileName=null;
	private int iHowManyFld;
	private long lActiveRec=0;
	private long lRecLength=0;
	private Rexx lRecOcc=new Rexx(0);
	// [i][0] length, [i][1] name, [i][2] index type; [0][0] number of fields
	private Rexx[][] rRecStruct=new Rexx[101][3];
	/**
	 * One slot per field number from 1 to 100. Slot 0 is unused, in line with rRecStruct, which
	 * keeps row 0 for the count.
	 */
	private RXFile[] rxIdxFile=new RXFile[101];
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
	private Rexx rQueryExists=Rexx.toRexx("query exists");
	private Rexx rSeekAt=Rexx.toRexx("seek =");
	private Rexx rSepChar=Rexx.toRexx("|");
	private Rexx rPSep=Rexx.toRexx(System.getProperty("file.separator"));
	private Rexx rDbDir;
	private Rexx rNL;
	private char cNLn='\n';
	private char cNLr='\r';
	private RXDBWorker[] bgThread;
	private Rexx rMaxCharsIn=new Rexx(700000);
	
	/**
	 * Instantiates the RXDbase object and connects to the dbase
	 * @param rDRFname name of the dbase (path supported); mandatory
	 */
	public RXDbase(Rexx rDRFname) {

		Rexx rFN;
		Rexx[] rParts;
		Rexx rRead;
		Rexx rHeaderLength;
		Rexx rHeaderNames;
		Rexx rHeaderTypes;
		Rexx rFlds;
		Rexx rFields;
		Rexx rProp;
		Rexx rNew;
		Rexx rChunkRecs;
		Rexx rChunk;
		Rexx rChunkCount;
		Rexx rRest;
		Rexx rRestRecs;
		long lNext=0;
		int i2;
		int i4;
		long l;
		long l6;
		long l7;
		Rexx r1;
		Rexx r3;
		Rexx r5;
		Rexx r8;

		rDbFilter=null;
		fsminit();

		try {
			// Polls every 320 ms until no one holds the index files. An interrupt ends the wait
			// early without notice.
			while(idxAct.OpGt(NUMERIC_SET,ZERO)) {
				Thread.sleep(320);
			}
		} catch (InterruptedException ie) {
		}

		// The last char of the parms picks the line end: 1 means CR+LF, 0 means LF, and anything
		// else means CR.
		r5=rxTFile.getparms().right(new Rexx((byte)1));
		i4=r5.toint();
		if(i4==1) {
			rNL=Rexx.toRexx(String.valueOf(cNLr)+String.valueOf(cNLn));
		} else if(i4==0) {
			rNL=new Rexx(cNLn);
		} else {
			rNL=new Rexx(cNLr);
		}

		if(rDRFname==null) {
			Err(1,true);
			return;
		}
		if(rDRFname.strip().OpEq(NUMERIC_SET,EMPTY)) {
			Err(1,true);
			return;
		}
		// rFNameBase is the name without its directory, and index file names are built from it.
		if(rDRFname.lastpos(rPSep).OpNotEq(NUMERIC_SET,ZERO)) {
			rFNameBase=rDRFname.right(rDRFname.length().OpSub(NUMERIC_SET,rDRFname.lastpos(rPSep)));
		} else {
			rFNameBase=rDRFname;
		}
		rFN=rDRFname.OpCc(NUMERIC_SET,DAT_EXT);

		rFileName=rxDbFile.stream(rFN,rCommand,rQueryExists);
		if(rFileName.OpEq(NUMERIC_SET,EMPTY)) {
			Err(2,true); // Can't open the requested file
			return;
		}

		// The open must answer "READY:". Any other reply closes the stream and gives an error of
		// -1.
		if(rxDbFile.stream(rFileName,rCommand,rOpen).OpEq(NUMERIC_SET,READY)==false) {
			rxDbFile.stream(rFN,rCommand,rClose);
			Err(-1,true);
			return;
		}
		// The directory part keeps its trailing separator.
		rDbDir=rFileName.left(rFileName.lastpos(rPSep));
		rHeaderNames=rxDbFile.linein();
		rHeaderTypes=rxDbFile.linein();
		rHeaderLength=rxDbFile.linein();
		iHowManyFld=0;
		l7=0;

		// Counts the separators in the names header
		rFlds=rHeaderNames;
		// Cuts the names header back to just before its last '|' on each pass, so iHowManyFld ends
		// up equal to the number of separators. A header with no '|' gives an error of -1.
		for(;;) {
			if(lNext!=0) {
				rFlds=rFlds.left(new Rexx(lNext-1));
				iHowManyFld++;
			}
			l7=rFlds.lastpos(rSepChar).tolong();
			if(l7==0) {
				break;
			}
			lNext=l7;
		}

		if(iHowManyFld==0) {
			Err(-1,true);
			return;
		}
		// The count includes the "Active record?" column that creation puts first, so it is taken
		// off here. For example, "Active record?|Name|Age|" has 3 separators and gives 2 user
		// fields.
		iHowManyFld--;

		// The last parms digit plus one gives the line-end length: 0 gives 1 (LF), 1 gives 2
		// (CRLF), and 2 gives 3, which is cut back to 1 (CR).
		iNL=rxDbFile.getparms().right(new Rexx((byte)1)).OpAdd(NUMERIC_SET,ONE).toint();
		if(iNL==3) {
			iNL=1;
		}

		// Overhead is the three header lines plus their three line ends. With headers of 24, 15
		// and 12 chars and CRLF, this is 51+6=57, so the first record starts at char 58.
		lOverHead=rHeaderTypes.length().OpAdd(NUMERIC_SET,rHeaderNames.length()).OpAdd(NUMERIC_SET,rHeaderLength.length()).OpAdd(NUMERIC_SET,new Rexx(3*iNL)).tolong();
		// Only rParts[1] is kept, which drops the leading active-flag column from each header
		// before the per-field split below.
		rParts=new Rexx[2]; RexxParse.parse(rHeaderLength,PARSE_TEMPLATE,rParts);
		rFields=rParts[1];
		rParts=new Rexx[2]; RexxParse.parse(rHeaderNames,PARSE_TEMPLATE,rParts);
		r1=rParts[1];
		rParts=new Rexx[2]; RexxParse.parse(rHeaderTypes,PARSE_TEMPLATE,rParts);
		r3=rParts[1];

		for(i2=1;i2<=iHowManyFld;i2++) {
			rParts=new Rexx[2]; RexxParse.parse(rFields,PARSE_TEMPLATE,rParts);
			rProp=rParts[0];
			rFields=rParts[1];
			rRecStruct[i2][0]=rProp;

			rParts=new Rexx[2]; RexxParse.parse(r1,PARSE_TEMPLATE,rParts);
			rProp=rParts[0];
			r1=rParts[1];
			rRecStruct[i2][1]=rProp;
			rParts=new Rexx[2]; RexxParse.parse(r3,PARSE_TEMPLATE,rParts);
			rProp=rParts[0];
			r3=rParts[1];
			rRecStruct[i2][2]=rProp;
		}
		iLastErr=-1;

		rRecStruct[0][0]=new Rexx(iHowManyFld);
		lRecLength=0;
		for(i4=1;i4<=iHowManyFld;i4++) {
			// Each field adds its length plus one, and one more char is added after the loop.
			// Fields of 10 and 3 chars give 11+4+1=16, and with CRLF lRecOcc is 18.
			lRecLength=new Rexx(lRecLength).OpAdd(NUMERIC_SET,rRecStruct[i4][0]).OpAdd(NUMERIC_SET,ONE).tolong();
		}
		lRecLength=lRecLength+1;

		lRecOcc=new Rexx(lRecLength+iNL);

		bgThread=new RXDBWorker[iHowManyFld];
		// Count current records
		lActiveRec=0;
		r8=rxDbFile.stream(rCommand, rQuerySize).OpSub(NUMERIC_SET,new Rexx(lOverHead));
		// The scan runs only when the file holds at least one full record past the headers. The
		// seek is 1-based, so the read starts at lOverHead+1.
		if(r8.OpDivI(NUMERIC_SET,lRecOcc).tolong()>0) {
			rxDbFile.stream(rCommand,rSeekAt.OpCc(NUMERIC_SET,new Rexx(lOverHead+1)));
			// Reads whole records in chunks of at most rMaxCharsIn chars
			rChunkRecs=rMaxCharsIn.OpDivI(NUMERIC_SET,lRecOcc);
			rChunk=lRecOcc.OpMult(NUMERIC_SET,rChunkRecs);
			rChunkCount=r8.OpDivI(NUMERIC_SET,rChunk);
			rRest=r8.OpRem(NUMERIC_SET,rChunk);
			rRestRecs=rRest.OpDivI(NUMERIC_SET,lRecOcc);
			for(i2=rChunkCount.OpPlus(NUMERIC_SET).toint();i2>0;i2--) {
				rRead=rxDbFile.charin(0L,rChunk.toint());
				l6=rChunkRecs.tolong();
				for(l=1;l<=l6;l++) {
					// The first char of record l sits at 1+(l-1)*lRecOcc. A record counts as
					// active only when that char equals ACTIVE_FLAG.
					rNew=rRead.substr(ONE.OpAdd(NUMERIC_SET,new Rexx(l-1).OpMult(NUMERIC_SET,lRecOcc)),new Rexx((byte)1));
					if(rNew.OpEq(NUMERIC_SET,ACTIVE_FLAG)) {
						lActiveRec++;
					}
				}
			}
			if(rRest.OpNotEq(NUMERIC_SET,ZERO)) {
				rRead=rxDbFile.charin(0L,rRest.toint());
				// Only whole records in the remainder are checked, so a trailing partial record is
				// never counted.
				l6=rRestRecs.tolong();
				for(l=1;l<=l6;l++) {
					rNew=rRead.substr(ONE.OpAdd(NUMERIC_SET,new Rexx(l-1).OpMult(NUMERIC_SET,lRecOcc)),new Rexx((byte)1));
					if(rNew.OpEq(NUMERIC_SET,ACTIVE_FLAG)) {
						lActiveRec++;
					}
				}
			}
		} else if(rxDbFile.stream(rCommand, rQuerySize).OpSub(NUMERIC_SET,new Rexx(lOverHead)).OpDivI(NUMERIC_SET,new Rexx(lRecLength+iNL)).OpGt(NUMERIC_SET,ZERO)) {
			if(rxDbFile.stream(rCommand, rQuerySize).OpSub(NUMERIC_SET,new Rexx(lOverHead)).OpRem(NUMERIC_SET,new Rexx(lRecLength+iNL)).OpNotEq(NUMERIC_SET,ZERO)) {
				Err(2,true);
				return;
			}
		}
		OpenIndexes(); // Fills in info in rxIdxFile
		Err(0,true);
		return;
	}


	/**
	 * Deletes the DB (and any index files) from disk.
	 * @param rFN Name of the Database
	 * @return Err() value
	 */
	public Rexx deletedb(Rexx rFN) {
		Rexx rName;
		int i;
		
		// Connecting first loads this database's field types, which are needed to find its index
		// files below.
		if(connect(rFN).OpNotEq(NUMERIC_SET,READY)) {
			return Err(2,true);
		}
		
		// The data file is closed before it is deleted.
		rxDbFile.stream(rCommand,rClose);
		rxDbFile.delete(rFN.OpCc(NUMERIC_SET,DAT_EXT));
		CloseIndexes();
		
		// Waits until no one is busy with the index files
		try {
			while(idxAct.OpGt(NUMERIC_SET,ZERO)) {
				Thread.sleep(320);
			}
		} catch (InterruptedException ie) {
		}
		
		// Gets control over all idx files
		synchronized(idxAct) { 
			// Keeps idxAct above zero while the index files are removed, so other waiters pause
			// until this is done.
			idxAct=idxAct.OpAdd(NUMERIC_SET,ONE);
		} 
		// Deletes them all, if any
		for(i=1;i<=iHowManyFld;i++) {
			// An ISAM field has one index file. A B+TREE field has two files, named from the index
			// name with SUFFIX_LEN chars cut off and an extension added.
			if(rRecStruct[i][2].left(new Rexx((byte)4)).OpEq(NUMERIC_SET,ISAM_TYPE)) {
				rxIdxFile[i].delete(IdxName(rFNameBase,new Rexx(i)));
			} else if(rRecStruct[i][2].left(new Rexx((byte)6)).OpEq(NUMERIC_SET,BTREE_TYPE)) {
				rName=IdxName(rFNameBase,new Rexx(i));
				rName=rName.left(rName.length().OpSub(NUMERIC_SET,SUFFIX_LEN));
				rxTFile.delete(rName.OpCc(NUMERIC_SET,TREE_EXT_A));
				rxTFile.delete(rName.OpCc(NUMERIC_SET,TREE_EXT_B));
			}
		}
		// Releases control over all idxFiles
		synchronized(idxAct){
			idxAct=idxAct.OpSub(NUMERIC_SET,ONE);
		} 
		
		disconnect();		
		return Err(0,true);
	}

	/**
	 * Connects to a dbase, disconnecting from the previous one first.
	 * @param rNewDatFName the new dbase
	 * @return Err() value
	 */
	public Rexx connect(Rexx rNewDatFName) {
		Rexx rFN;
		Rexx[] rParts;
		Rexx rRead;
		Rexx rHeaderLength;
		Rexx rHeaderNames;
		Rexx rHeaderTypes;
		Rexx rFlds;
		Rexx rFields;
		Rexx rProp;
		Rexx rNew;
		Rexx rChunkRecs;
		Rexx rChunk;
		Rexx rChunkCount;
		Rexx rRest;
		Rexx rRestRecs;
		long lNext=0;
		int i2;
		int i4;
		long l;
		long l6;
		long l7;
		Rexx r1;
		Rexx r3;
		Rexx r8;
		
		// Any current database is disconnected before the new one is opened.
		if(rFileName!=null) {
			disconnect();
		}
		// Waits until no one is busy with the index files
		try {
			while(idxAct.OpGt(NUMERIC_SET,ZERO)) {
				Thread.sleep(320);
			}
		} catch (InterruptedException ie) {
		}

		rDbFilter=null;
		if(rNewDatFName==null) {
			return Err(1,true);
		}
		if(rNewDatFName.strip().OpEq(NUMERIC_SET,EMPTY)) {
			return Err(1,true); // Mandatory file name
		}
		if(rNewDatFName.lastpos(rPSep).OpNotEq(NUMERIC_SET,ZERO)) {
			rFNameBase=rNewDatFName.right(rNewDatFName.length().OpSub(NUMERIC_SET,rNewDatFName.lastpos(rPSep)));
		} else {
			rFNameBase=rNewDatFName;
		}
		rFN=rNewDatFName.OpCc(NUMERIC_SET,DAT_EXT);
		
		rFileName=rxDbFile.stream(rFN,rCommand,rQueryExists);
		if(rFileName.OpEq(NUMERIC_SET,EMPTY)) {
			return Err(2,true); // Can't open the requested file
		}
		
		if(rxDbFile.stream(rFileName,rCommand,rOpen).OpEq(NUMERIC_SET,READY)==false) {
			rxDbFile.stream(rFN,rCommand,rClose);
			return Err(-1,true);
		}
		rDbDir=rFileName.left(rFileName.lastpos(rPSep));
		rHeaderNames=rxDbFile.linein();
		rHeaderTypes=rxDbFile.linein();
		rHeaderLength=rxDbFile.linein();
		iHowManyFld=0;
		l7=0;
		
		// Counts the separators in the names header
		rFlds=rHeaderNames;
		for(;;) {
			if(lNext!=0) {
				rFlds=rFlds.left(new Rexx(lNext-1));
				iHowManyFld++;
			}	
			l7=rFlds.lastpos(rSepChar).tolong();
			if(l7==0) {
				break;
			}
			lNext=l7;
		}

		if(iHowManyFld==0) {
			return Err(-1,true);
		}
		iHowManyFld--;
		iNL=rxDbFile.getparms().right(new Rexx((byte)1)).OpAdd(NUMERIC_SET,ONE).toint();
		if(iNL==3) {
			iNL=1; // Single char line end
		}
		
		lOverHead=rHeaderTypes.length().OpAdd(NUMERIC_SET,rHeaderNames.length()).OpAdd(NUMERIC_SET,rHeaderLength.length()).OpAdd(NUMERIC_SET,new Rexx(3*iNL)).tolong();
		rParts=new Rexx[2]; RexxParse.parse(rHeaderLength,PARSE_TEMPLATE,rParts);
		rFields=rParts[1];
		rParts=new Rexx[2]; RexxParse.parse(rHeaderNames,PARSE_TEMPLATE,rParts);
		r1=rParts[1];
		rParts=new Rexx[2]; RexxParse.parse(rHeaderTypes,PARSE_TEMPLATE,rParts);
		r3=rParts[1];
		
		for(i2=1;i2<=iHowManyFld;i2++) {
			rParts=new Rexx[2]; RexxParse.parse(rFields,PARSE_TEMPLATE,rParts);
			rProp=rParts[0];
			rFields=rParts[1];
			rRecStruct[i2][0]=rProp;
			
			rParts=new Rexx[2]; RexxParse.parse(r1,PARSE_TEMPLATE,rParts);
			rProp=rParts[0];
			r1=rParts[1];
			rRecStruct[i2][1]=rProp;
			rParts=new Rexx[2]; RexxParse.parse(r3,PARSE_TEMPLATE,rParts);
			rProp=rParts[0];
			r3=rParts[1];
			rRecStruct[i2][2]=rProp;
		}
		iLastErr=-1;

		rRecStruct[0][0]=new Rexx(iHowManyFld);
		lRecLength=0;
		for(i4=1;i4<=iHowManyFld;i4++) {
			lRecLength=new Rexx(lRecLength).OpAdd(NUMERIC_SET,rRecStruct[i4][0]).OpAdd(NUMERIC_SET,ONE).tolong();
		}
		lRecLength=lRecLength+1;
		
		lRecOcc=new Rexx(lRecLength+iNL);
		
		bgThread=new RXDBWorker[iHowManyFld];
		// Count current records
		lActiveRec=0;
		r8=rxDbFile.stream(rCommand, rQuerySize).OpSub(NUMERIC_SET,new Rexx(lOverHead));
		if(r8.OpDivI(NUMERIC_SET,lRecOcc).tolong()>0) {
			rxDbFile.stream(rCommand,rSeekAt.OpCc(NUMERIC_SET,new Rexx(lOverHead+1)));
			// Reads whole records in chunks of at most rMaxCharsIn chars
			rChunkRecs=rMaxCharsIn.OpDivI(NUMERIC_SET,lRecOcc);
			rChunk=lRecOcc.OpMult(NUMERIC_SET,rChunkRecs);
			rChunkCount=r8.OpDivI(NUMERIC_SET,rChunk);
			rRest=r8.OpRem(NUMERIC_SET,rChunk);
			rRestRecs=rRest.OpDivI(NUMERIC_SET,lRecOcc);
			for(i2=rChunkCount.OpPlus(NUMERIC_SET).toint();i2>0;i2--) {
				rRead=rxDbFile.charin(0L,rChunk.toint());
				l6=rChunkRecs.tolong();
				for(l=1;l<=l6;l++) {
					rNew=rRead.substr(ONE.OpAdd(NUMERIC_SET,new Rexx(l-1).OpMult(NUMERIC_SET,lRecOcc)),new Rexx((byte)1));
					if(rNew.OpEq(NUMERIC_SET,ACTIVE_FLAG)) {
						lActiveRec++;
					}
				}
			}
			if(rRest.OpNotEq(NUMERIC_SET,ZERO)) {
				rRead=rxDbFile.charin(0L,rRest.toint());
				l6=rRestRecs.tolong();
				for(l=1;l<=l6;l++) {
					rNew=rRead.substr(ONE.OpAdd(NUMERIC_SET,new Rexx(l-1).OpMult(NUMERIC_SET,lRecOcc)),new Rexx((byte)1));
					if(rNew.OpEq(NUMERIC_SET,ACTIVE_FLAG)) {
						lActiveRec++;
					}
				}
			}
		} else if(rxDbFile.stream(rCommand, rQuerySize).OpSub(NUMERIC_SET,new Rexx(lOverHead)).OpDivI(NUMERIC_SET,new Rexx(lRecLength+iNL)).OpGt(NUMERIC_SET,ZERO)) {
			if(rxDbFile.stream(rCommand, rQuerySize).OpSub(NUMERIC_SET,new Rexx(lOverHead)).OpRem(NUMERIC_SET,new Rexx(lRecLength+iNL)).OpNotEq(NUMERIC_SET,ZERO)) {
				return Err(2,true);
			}
		}
		OpenIndexes(); // Fills in info in rxIdxFile
		return Err(0,true);
	}

	/**
	 * Creates and connects to a new dbase, disconnecting from current one before connecting.
	 * @param rNewDatFName name of the new dbase
	 * @param rNewRecStruct same as with the constructor and connector
	 * @return Err() value
	 */
	public Rexx connect(Rexx rNewDatFName, Rexx[][] rNewRecStruct) {
		Rexx rFN;
		Rexx rHeaderLength=EMPTY;
		Rexx rHeaderNames=EMPTY;
		Rexx rHeaderTypes=EMPTY;
		int i2;
		int i4;
		boolean IDX=false;
		
		if(rFileName!=null) {
			disconnect();
		}
		// Waits until no one is busy with the index files
		try {
			while(idxAct.OpGt(NUMERIC_SET,ZERO)) {
				Thread.sleep(320);
			}
		} catch (InterruptedException ie) {
		}

		rDbFilter=null;
		// Row 0 holds the field count, and fields are numbered from 1.
		i4=rNewRecStruct[0][0].toint();
		for(i2=1;i2<=i4;i2++) {
			// At least one field is indexed
			if(rNewRecStruct[i2][2].left(new Rexx((byte)4)).OpEq(NUMERIC_SET,ISAM_TYPE)|rNewRecStruct[i2][2].left(new Rexx((byte)6)).OpEq(NUMERIC_SET,BTREE_TYPE)) {
				IDX=true;
			}
		}
		if(IDX) {
			if(rNewDatFName==null) {
				return Err(-1,true); // Mandatory file name
			}
			if(rNewDatFName.lastpos(rPSep).OpNotEq(NUMERIC_SET,ZERO)) {
				rFNameBase=rNewDatFName.right(rNewDatFName.length().OpSub(NUMERIC_SET,rNewDatFName.lastpos(rPSep)));
			} else {
				rFNameBase=rNewDatFName;
			}
			rFN=rNewDatFName.OpCc(NUMERIC_SET,DAT_EXT);

			rFileName=rxDbFile.stream(rFN,rCommand,rQueryExists);
			// An existing file is never overwritten; it gives an error of 7.
			if(rFileName.OpEq(NUMERIC_SET,EMPTY)==false) {
				return Err(7,true); // The dbase already exists
			}

			rFileName=rFN;
			if(rxDbFile.stream(rFileName,rCommand,rOpen).OpEq(NUMERIC_SET,READY)==false) {
				return Err(5,true);
			}
			// The name is queried again after the open, to get the full name the directory is
			// taken from.
			rFileName=rxDbFile.stream(rFN,rCommand,rQueryExists);
			rDbDir=rFileName.left(rFileName.lastpos(rPSep));
			// The caller's array itself is kept, so later changes the caller makes to it show up
			// here.
			rRecStruct=rNewRecStruct;
			i2=rRecStruct[0][0].toint();
			for(i4=1;i4<=i2;i4++) {
				rHeaderLength=rHeaderLength.OpCc(NUMERIC_SET,rRecStruct[i4][0]).OpCc(NUMERIC_SET,rSepChar);
				rHeaderNames=rHeaderNames.OpCc(NUMERIC_SET,rRecStruct[i4][1]).OpCc(NUMERIC_SET,rSepChar);
				rHeaderTypes=rHeaderTypes.OpCc(NUMERIC_SET,rRecStruct[i4][2]).OpCc(NUMERIC_SET,rSepChar);
			}
			// Prepends the active-flag column (name "Active record?", type NONE, length 1), which
			// a later connect subtracts from the field count.
			rHeaderNames=Rexx.toRexx("Active record?|").OpCc(NUMERIC_SET,rHeaderNames);
			rHeaderTypes=NONE_SEP.OpCc(NUMERIC_SET,rHeaderTypes);
			rHeaderLength=ONE_SEP.OpCc(NUMERIC_SET,rHeaderLength);
			rxDbFile.lineout(rHeaderNames);
			rxDbFile.lineout(rHeaderTypes);
			rxDbFile.lineout(rHeaderLength);
			iHowManyFld=rRecStruct[0][0].toint();
			bgThread=new RXDBWorker[iHowManyFld];
			lRecLength=0;
			for(i4=1;i4<=iHowManyFld;i4++) {
				lRecLength=new Rexx(lRecLength).OpAdd(NUMERIC_SET,rRecStruct[i4][0]).OpAdd(NUMERIC_SET,ONE).tolong();
			}
			lRecLength=lRecLength+1;
			iNL=rxDbFile.getparms().right(new Rexx((byte)1)).OpAdd(NUMERIC_SET,ONE).toint();
			if(iNL==3) {
				iNL=1; // Single char line end
			}
			// Uses the same overhead formula as the connect path, so a reconnect finds records at
			// the same offset.
			lOverHead=rHeaderLength.length().OpAdd(NUMERIC_SET,rHeaderNames.length()).OpAdd(NUMERIC_SET,rHeaderTypes.length()).OpAdd(NUMERIC_SET,new Rexx(3*iNL)).tolong();
			lActiveRec=0;
			OpenIndexes();
			lRecOcc=new Rexx(lRecLength+iNL);
			return Err(0,true);
		}
		return Err(-1,true);

	}

}
