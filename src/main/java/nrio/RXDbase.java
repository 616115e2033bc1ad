/*
 * Stores fixed-width records behind three header lines (names, index types, lengths) and keeps a
 * per-field index, either a sorted ISAM text file or a BPlusTree. connect parses the headers into
 * rRecStruct and derives the line width and header size every seek relies on, then OpenIndexes
 * opens the indexes or rebuilds them. saverec, modirec and delerec change records and hand ISAM
 * updates to RXDBWorker threads. loadrec turns the filter into record numbers through query and
 * findmatching, then loads them. The counter idxAct tracks index work in progress, and most
 * operations poll it until it reaches zero.
 */
package nrio;
import netrexx.lang.BadArgumentException;
import netrexx.lang.Rexx;
import netrexx.lang.RexxParse;
import netrexx.lang.RexxSet;

/**
 * A data line is the flag Y (active) or N (deleted) followed, for each field, by '|' and the value
 * padded on the left with blanks to the field length; nothing but the line end follows the last
 * value. Fields of lengths 3 and 5 give 1+4+6 = 11 characters plus the line end. A record number
 * is the line's position after the headers, and pack renumbers records when it drops the N lines.
 */
public class RXDbase {

	private static final Rexx ZERO=new Rexx(0);
	private static final Rexx ONE=new Rexx(1);
	/**
	 * Index types are recognised by prefix: a type whose first 4 characters are ISAM, or whose
	 * first 6 are B+TREE, selects that index kind. The last character 1 marks a field that may not
	 * be left blank, and the character before it, 1, marks a unique key, so a type ending in 10 is
	 * unique but optional.
	 */
	private static final Rexx ISAM_TYPE=Rexx.toRexx("ISAM");
	private static final Rexx BTREE_TYPE=Rexx.toRexx("B+TREE");
	private static final Rexx EMPTY=Rexx.toRexx("");
	/**
	 * NONE_SEP and ONE_SEP start the types and lengths header lines, matching the 'Active
	 * record?|' start of the names line, so the flag becomes a one-character pseudo-field that the
	 * header parsers drop before reading the real fields.
	 */
	private static final Rexx NONE_SEP=Rexx.toRexx("NONE|");
	private static final Rexx ONE_SEP=Rexx.toRexx("1|");
	/**
	 * Appended to the dbase name passed to the constructors, connect and deletedb; the temp-file
	 * methods rebuild the same name from rDbDir and rFNameBase.
	 */
	private static final Rexx DAT_EXT=Rexx.toRexx(".dat");
	/**
	 * Stream open and charout answer READY: on success, and Err(0) returns the same text, so
	 * deletedb and the constructors compare answers with it to tell success from failure.
	 */
	private static final Rexx READY=Rexx.toRexx("READY:");
	/**
	 * Extension of the temp copy that addfield, delfield, modfieldidx, modfieldname,
	 * modfieldlength and pack write in the dbase directory before deleting the .dat file and
	 * renaming the copy to its name.
	 */
	private static final Rexx TMP_EXT=Rexx.toRexx(".tmp");
	/**
	 * Tokens query scans for in a filter string: '|' joins the next condition as OR, '&' as AND,
	 * '(' opens a group, and blanks between tokens are skipped.
	 */
	private static final Rexx OR_OP=new Rexx('|');
	private static final Rexx SPACE=Rexx.toRexx(" ");
	private static final Rexx OPEN_PAREN=Rexx.toRexx("(");
	private static final Rexx AND_OP=new Rexx('&');
	// Assigned in the static initializer
	private static final char[] PARSE_TEMPLATE;
	private static final Rexx ACTIVE_FLAG;
	private static final Rexx SUFFIX_LEN;
	private static final Rexx TREE_EXT_A;
	private static final Rexx TREE_EXT_B;
	private static final RexxSet NUMERIC_SET;
	private static final Rexx BULK_FACTOR;
	private static final Rexx TRAILER_LEN;
	private static final Rexx APPEND_MODE;
	private static final Rexx CR_CODE;
	private static final Rexx LF_CODE;
	private static final Rexx TWO;
	private static final Rexx TMP_IDX_NAME;
	private static final Rexx DELETED_FLAG;
	private static final Rexx FOUR;
	private static final Rexx NONE_TYPE;
	private static final Rexx IDX_SUFFIX;
	private static final char[] STAR_TEMPLATE;
	private static final char[] WORDS_TEMPLATE;
	private static final Rexx BTREE_MARK;
	private static final Rexx OP_EQ;
	private static final Rexx OP_NE;
	private static final Rexx OP_GT;
	private static final Rexx OP_GE;
	private static final Rexx HIGH_CHAR;
	private static final Rexx NUMBER_STEP;
	private static final Rexx OP_LT;
	private static final Rexx OP_LE;
	private static final Rexx ANY_TAG;
	private static final Rexx STAR;
	private static final Rexx ALL_ROWS;
	private static final Rexx ALL_FILTER;
	private static final Rexx COST_FACTOR;

	static {
		// Passed to every Rexx operator, so arithmetic and comparisons run with NetRexx defaults.
		// The default comparison is non-strict: numbers compare by value and strings ignore
		// leading and trailing blanks, which lets a stored value padded on the left equal its
		// unpadded form throughout this class.
		NUMERIC_SET=new RexxSet();
		// parse line head '|' rest: the text before the first '|', and the rest after it
		PARSE_TEMPLATE=new char[]{2,1,'|',10,1,0,1,10,1,1,0};
		// parse key pfx '*' sfx
		STAR_TEMPLATE=new char[]{2,1,'*',10,1,0,1,10,1,1,0};
		// parse cond index mode key: three blank-delimited words, the last one taking the rest
		WORDS_TEMPLATE=new char[]{1,10,3,0,1,2,0};
		// A record starts with Y when active and N when deleted; N is also the first letter of NONE.
		ACTIVE_FLAG=new Rexx('Y');
		DELETED_FLAG=new Rexx('N');
		// ISAM index files end in IDX_SUFFIX. A B+TREE field keeps the same name with the suffix
		// replaced by TREE_EXT_A (nodes) and TREE_EXT_B (leaves), the names BPlusTree itself uses.
		IDX_SUFFIX=Rexx.toRexx(".idx");
		// With IDX_SUFFIX four characters long, the index name cust3___.idx loses its last 4
		// characters to give cust3___, and the tree files become cust3___.nix and cust3___.lix.
		SUFFIX_LEN=IDX_SUFFIX.length();
		TREE_EXT_A=Rexx.toRexx(".nix");
		TREE_EXT_B=Rexx.toRexx(".lix");
		// An index line is the key, then '|' and the 9-char record number: 10 chars past the key.
		TRAILER_LEN=new Rexx(10);
		// saverec takes a batch of at least BULK_FACTOR times the active records as a bulk insert.
		BULK_FACTOR=new Rexx(1);
		// The saverec mode that adds new lines after the existing ones; OVERWRITE, the other
		// accepted mode, is written out as a literal where it is tested.
		APPEND_MODE=Rexx.toRexx("APPEND");
		// CR and LF are taken out of saved values.
		CR_CODE=new Rexx(13);
		LF_CODE=new Rexx(10);
		// Halves ranges in findplace and partition, is multiplied by the line width to step back
		// two index lines in addidx, and is added by modidx to idxAct for its two sub-operations.
		TWO=new Rexx(2);
		// The result table has 4 rows more than the fields: header, flag, record number and -1.
		FOUR=new Rexx(4);
		// Base name of the temp index in the dbase directory, through which addidx moves the lines
		// of an index too large to be read in one piece.
		TMP_IDX_NAME=Rexx.toRexx("tmpf");
		NONE_TYPE=Rexx.toRexx("NONE");
		// findmatching tells index kinds apart by the first character of the type alone, so any
		// type starting with B is searched through its BPlusTree.
		BTREE_MARK=new Rexx('B');
		// The operators findmatching accepts as the middle word of 'field op value'; an operator
		// not listed here gives no matches.
		OP_EQ=Rexx.toRexx("=");
		OP_NE=Rexx.toRexx("<>");
		OP_GT=Rexx.toRexx(">");
		OP_GE=Rexx.toRexx(">=");
		OP_LT=Rexx.toRexx("<");
		OP_LE=Rexx.toRexx("<=");
		// The highest char code, used to pad a search key above every key sharing its prefix.
		HIGH_CHAR=new Rexx(255);
		// A number key just below a number is the number less NUMBER_STEP, which is below the gap
		// between any two numbers a field holds: numbers are indexed by value, not as text.
		NUMBER_STEP=Rexx.toRexx("1E-99");
		// A tag of -1 means any record number.
		ANY_TAG=Rexx.toRexx("-1");
		// loadrec reads a start of STAR as the last match, which with bOrdering false means
		// loading backwards from the end of the index order.
		STAR=new Rexx('*');
		// A howMany of ALL_ROWS loads every match from start onward when ordering forward, or from
		// start down to the first match when ordering backward.
		ALL_ROWS=Rexx.toRexx("ALL");
		// "<field>=*" is the filter that matches every record.
		ALL_FILTER=Rexx.toRexx("=*");
		// Matches are loaded one by one when they are fewer than FOUR in COST_FACTOR records.
		COST_FACTOR=new Rexx(100);
	}


	/**
	 * Count of index operations begun and not finished. Code that touches an index waits in 320 ms
	 * sleeps while it is above zero, then usually raises it for its own work; addidx, delidx,
	 * reidx and OpenIndexes lower it again on their return paths.
	 */
	private Rexx idxAct=new Rexx(0);
	/**
	 * Dbase name without its directory, taken after the last file separator, so data/cust gives
	 * cust; index, tree and temp file names are built from it.
	 */
	private Rexx rFNameBase=null;
	/**
	 * Full data file name from the exists query, or null while no dbase is attached; nearly every
	 * public method tests it before anything else.
	 */
	private Rexx rFileName=null;
	/**
	 * Number of real fields; the flag pseudo-field at the start of each header line is not
	 * counted.
	 */
	private int iHowManyFld;
	/**
	 * Records flagged Y. reidx and bptreidx recount it while rebuilding, which pack relies on
	 * after dropping the deleted lines.
	 */
	private long lActiveRec=0;
	/**
	 * Data line width without the line end: 1 for the flag plus, per field, 1 for the '|' and the
	 * field length.
	 */
	private long lRecLength=0;
	/**
	 * Data line width including the line end, kept as Rexx for the chunk arithmetic of the reads.
	 */
	private Rexx lRecOcc=new Rexx(0);
	// [i][0] length, [i][1] name, [i][2] index type; [0][0] number of fields
	private Rexx[][] rRecStruct=new Rexx[101][3];
	/**
	 * ISAM index streams by field number; OpenIndexes fills the entries of ISAM fields, and
	 * addidx, delidx and findmatching read and write through them.
	 */
	private RXFile[] rxIdxFile=new RXFile[101];
	/**
	 * Stream on the attached .dat file, reused across connects and reopened after each rewrite
	 * through the temp file.
	 */
	private RXFile rxDbFile=new RXFile();
	/**
	 * Scratch stream for temp files, deletes and renames; several methods replace it with a new
	 * RXFile after using it.
	 */
	private RXFile rxTFile=new RXFile();
	/**
	 * Code of the last Err call, read back by status() through code -2.
	 */
	private int iLastErr;
	/**
	 * Characters before the first record: the three header lines plus 3 line ends, so record n
	 * starts at lOverHead + (n-1)*(lRecLength+iNL) + 1.
	 */
	private long lOverHead;
	// the number that is added to the length of index records
	private int iNL;
	// the active filter
	private Rexx rDbFilter;
	/**
	 * Commands for RXFile.stream, passed after rCommand. In Rexx stream syntax seek =n goes to
	 * character n, seek <n counts back from the end and seek -n moves back from the current
	 * position; the answers are compared with READY: or read as numbers.
	 */
	private Rexx rCommand=Rexx.toRexx("c");
	private Rexx rOpen=Rexx.toRexx("open");
	private Rexx rClose=Rexx.toRexx("close");
	private Rexx rQuerySize=Rexx.toRexx("query size");
	private Rexx rQueryExists=Rexx.toRexx("query exists");
	private Rexx rSeekAt=Rexx.toRexx("seek =");
	private Rexx rSepChar=Rexx.toRexx("|");
	/**
	 * Platform file separator, used to split a dbase name into directory and base name.
	 */
	private Rexx rPSep=Rexx.toRexx(System.getProperty("file.separator"));
	/**
	 * Directory of the data file with its trailing separator, since left(lastpos) keeps the
	 * separator character; index and temp names are prefixed with it directly.
	 */
	private Rexx rDbDir;
	/**
	 * Line end appended to lines written with charout: CR+LF, LF or CR as chosen in the
	 * constructors.
	 */
	private Rexx rNL;
	private char cNLn='\n';
	private char cNLr='\r';
	/**
	 * One worker slot per field, slot f-1 for field f, so a field's running worker can be joined
	 * before the next update of the same index starts.
	 */
	private RXDBWorker[] bgThread;
	/**
	 * Largest number of characters read in one call; larger files and indexes are read in blocks
	 * of whole lines just under this size.
	 */
	private Rexx rMaxCharsIn=new Rexx(700000);
	private Rexx rVersion=Rexx.toRexx("RXDbase 2.00 - Example Author 1996, 98");
	// cache for active query
	private Rexx[][] rQueryCache=null;
	// will hold references to B+tree files
	private BPlusTree[] bptIndex=new BPlusTree[101];
	/**
	 * Row f holds the first key [f][0] and last key [f][1] of ISAM index f without their
	 * 10-character trailer; findplace takes them as the ends of its range, and a null last key
	 * stands for an index of a single line.
	 */
	private Rexx[][] rIdxCache=new Rexx[101][2];             // indices from 0 to 100 ( 101 places )
	private Rexx rSeekZeroFromEnd=Rexx.toRexx("seek <0");
	private Rexx rSeekAtOne=Rexx.toRexx("seek =1");
	private Rexx rSeekMinus=Rexx.toRexx("seek -");
	// for a seek on a stream
	private Rexx rSeekFromEnd=Rexx.toRexx("seek <");
	/**
	 * The nine blanks standing in the record-number slot of a void index line, which carries a key
	 * but no record; every scan skips lines whose slot equals it.
	 */
	private Rexx rVoidKey=Rexx.toRexx("         ");
	/**
	 * addidx writes lActiveRec/500+1 void lines after a key it inserts, so 1200 active records
	 * give 3 and 400 give 1.
	 */
	private Rexx rVoidInsertRatio=new Rexx(500);
	/**
	 * loadrec's cache key: the direction, start, howMany and field of the request whose table is
	 * held in rQueryCache.
	 */
	private boolean bCacheForward;
	private Rexx rCacheStart=Rexx.toRexx("");
	private Rexx rCacheHowMany=Rexx.toRexx("");
	private Rexx rCacheIdx=Rexx.toRexx("");
	// used to signal that the result is not ordered by the sort field
	private boolean bNeedOrdering=false;
	// table for filter condition evaluating
	private int[][] fsmat=new int[7][7];
	// used to store the return code prefix
	private String rReady="READY:";

	/**
	 * Instantiates the RXDbase object with no dbase attached; connect attaches one.
	 */
	public RXDbase() {
		Rexx r5;

		rDbFilter=null;
		// definefilter checks filters against fsmat, so the table is filled before any filter can
		// be set.
		fsminit();
		// The line end is picked as in RXDbase(Rexx): 1 means CR+LF, 0 means LF, else CR.
		r5=rxTFile.getparms().right(new Rexx((byte)1));
		if(r5.toint()==1) {
			rNL=Rexx.toRexx(String.valueOf(cNLr)+String.valueOf(cNLn));
		} else if(r5.toint()==0) {
			rNL=new Rexx(cNLn);
		} else {
			rNL=new Rexx(cNLr);
		}
		// No dbase yet, so status() answers DBNOTSTARTED:
		iLastErr=-1;
	}

	/**
	 * Instantiates the RXDbase object and creates and connects to a new dbase.
	 * @param rNewDatFName name of the new dbase (path supported)
	 * @param rNewRecStruct structure as connect(Rexx,Rexx[][]) takes it; check status() after
	 */
	public RXDbase(Rexx rNewDatFName, Rexx[][] rNewRecStruct) {
		this();
		connect(rNewDatFName,rNewRecStruct);
	}
	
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
			// A new object's counter starts at 0, so this wait returns at once; the steps follow
			// connect(Rexx) one by one.
			while(idxAct.OpGt(NUMERIC_SET,ZERO)) {
				Thread.sleep(320);
			}
		} catch (InterruptedException ie) {
		}

		r5=rxTFile.getparms().right(new Rexx((byte)1));
		i4=r5.toint();
		if(i4==1) {
			rNL=Rexx.toRexx(String.valueOf(cNLr)+String.valueOf(cNLn));
		} else if(i4==0) {
			rNL=new Rexx(cNLn);
		} else {
			rNL=new Rexx(cNLr);
		}

		// A null or blank name leaves the object unattached with a SYNTAX ERROR: status, and no
		// file is touched.
		if(rDRFname==null) {
			Err(1,true);
			return;
		}
		if(rDRFname.strip().OpEq(NUMERIC_SET,EMPTY)) {
			Err(1,true);
			return;
		}
		// The part after the last separator becomes rFNameBase; a name without any separator is
		// used as it is.
		if(rDRFname.lastpos(rPSep).OpNotEq(NUMERIC_SET,ZERO)) {
			rFNameBase=rDRFname.right(rDRFname.length().OpSub(NUMERIC_SET,rDRFname.lastpos(rPSep)));
		} else {
			rFNameBase=rDRFname;
		}
		rFN=rDRFname.OpCc(NUMERIC_SET,DAT_EXT);

		// The exists query answers the full file name, or an empty string when there is no such
		// file, which leaves rFileName null and the status at file access problems.
		rFileName=rxDbFile.stream(rFN,rCommand,rQueryExists);
		if(rFileName.OpEq(NUMERIC_SET,EMPTY)) {
			rFileName=null;
			Err(2,true); // Can't open the requested file
			return;
		}

		// Opening has to answer READY:; otherwise the stream is closed again and the status
		// becomes DBNOTSTARTED:.
		if(rxDbFile.stream(rFileName,rCommand,rOpen).OpEq(NUMERIC_SET,READY)==false) {
			rxDbFile.stream(rFN,rCommand,rClose);
			Err(-1,true);
			return;
		}
		rDbDir=rFileName.left(rFileName.lastpos(rPSep));
		// The three header lines come in the order names, types, lengths, as connect(Rexx,
		// Rexx[][]) writes them.
		rHeaderNames=rxDbFile.linein();
		rHeaderTypes=rxDbFile.linein();
		rHeaderLength=rxDbFile.linein();
		iHowManyFld=0;
		l7=0;

		// Counts the separators in the names header
		rFlds=rHeaderNames;
		// Each pass cuts the text at its last '|' and counts one separator: Active record?|A|B|
		// has 3, and taking away the flag pseudo-field leaves 2 fields.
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
		iHowManyFld--;

		// getparms ends in a digit; adding 1 gives 2 for CR+LF and 1 for LF, and a result of 3 is
		// taken as a one-character line end.
		iNL=rxDbFile.getparms().right(new Rexx((byte)1)).OpAdd(NUMERIC_SET,ONE).toint();
		if(iNL==3) {
			iNL=1;
		}

		// Header lines of 20, 22 and 14 characters with CR+LF give 56+6 = 62 characters of header,
		// so the first record starts at character 63.
		lOverHead=rHeaderTypes.length().OpAdd(NUMERIC_SET,rHeaderNames.length()).OpAdd(NUMERIC_SET,rHeaderLength.length()).OpAdd(NUMERIC_SET,new Rexx(3*iNL)).tolong();
		// Each header parse drops the text before the first '|', the flag pseudo-field, and keeps
		// the rest for the field loop below.
		rParts=new Rexx[2]; RexxParse.parse(rHeaderLength,PARSE_TEMPLATE,rParts);
		rFields=rParts[1];
		rParts=new Rexx[2]; RexxParse.parse(rHeaderNames,PARSE_TEMPLATE,rParts);
		r1=rParts[1];
		rParts=new Rexx[2]; RexxParse.parse(rHeaderTypes,PARSE_TEMPLATE,rParts);
		r3=rParts[1];

		// Field i takes the next item of each header line in parallel: length into column 0, name
		// into 1, type into 2.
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
		// With fields of lengths 10 and 20 the line width is (10+1)+(20+1)+1 = 33 characters
		// without the line end.
		for(i4=1;i4<=iHowManyFld;i4++) {
			lRecLength=new Rexx(lRecLength).OpAdd(NUMERIC_SET,rRecStruct[i4][0]).OpAdd(NUMERIC_SET,ONE).tolong();
		}
		lRecLength=lRecLength+1;

		lRecOcc=new Rexx(lRecLength+iNL);

		// Worker slots are sized for this dbase's fields, so no slot of an earlier connection
		// survives.
		bgThread=new RXDBWorker[iHowManyFld];
		// Count current records
		lActiveRec=0;
		// Characters of record data: the file size less the header.
		r8=rxDbFile.stream(rCommand, rQuerySize).OpSub(NUMERIC_SET,new Rexx(lOverHead));
		// Active records are counted only when at least one whole data line exists.
		if(r8.OpDivI(NUMERIC_SET,lRecOcc).tolong()>0) {
			rxDbFile.stream(rCommand,rSeekAt.OpCc(NUMERIC_SET,new Rexx(lOverHead+1)));
			// Reads whole records in chunks of at most rMaxCharsIn chars
			rChunkRecs=rMaxCharsIn.OpDivI(NUMERIC_SET,lRecOcc);
			// A chunk is a whole number of lines: with 100-character lines, 7000 lines make 700000
			// characters, so 1,500,000 data characters give 2 chunks and a rest of 100000, that is
			// 1000 lines.
			rChunk=lRecOcc.OpMult(NUMERIC_SET,rChunkRecs);
			rChunkCount=r8.OpDivI(NUMERIC_SET,rChunk);
			rRest=r8.OpRem(NUMERIC_SET,rChunk);
			rRestRecs=rRest.OpDivI(NUMERIC_SET,lRecOcc);
			for(i2=rChunkCount.OpPlus(NUMERIC_SET).toint();i2>0;i2--) {
				rRead=rxDbFile.charin(0L,rChunk.toint());
				l6=rChunkRecs.tolong();
				for(l=1;l<=l6;l++) {
					// Line l of a chunk starts at 1+(l-1)*lRecOcc, and only its first character,
					// the flag, is read.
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
				Err(2,true);
				return;
			}
		}
		// OpenIndexes rebuilds an index whose file is missing or shorter than lActiveRec, so the
		// active count has to be known before it runs.
		OpenIndexes(); // Fills in info in rxIdxFile
		// Status READY: tells the creator of the object that the dbase is attached.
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
		
		// connect first detaches any dbase now attached; any answer other than READY: means the
		// named dbase could not be opened, reported as file access problems.
		if(connect(rFN).OpNotEq(NUMERIC_SET,READY)) {
			return Err(2,true);
		}
		
		// The data stream is closed before its file is deleted; the name is rebuilt from rFN with
		// .dat added.
		rxDbFile.stream(rCommand,rClose);
		rxDbFile.delete(rFN.OpCc(NUMERIC_SET,DAT_EXT));
		// CloseIndexes shuts the trees and closes the ISAM streams but keeps their RXFile objects,
		// which the deletes below go through.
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
			// Raising the counter holds off other index work while the files are being removed.
			idxAct=idxAct.OpAdd(NUMERIC_SET,ONE);
		} 
		// Deletes them all, if any
		for(i=1;i<=iHowManyFld;i++) {
			// An ISAM field has one .idx file; a B+TREE field has two, named like its .idx file
			// with the suffix replaced.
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
		
		// disconnect resets rFileName and the structure, so the object ends unattached although
		// the answer is READY:.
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
		
		// The current dbase is detached first, closing its data and index streams.
		if(rFileName!=null) {
			disconnect();
		}
		// Waits until no one is busy with the index files
		try {
			// Waits for index workers of the previous dbase to finish before its fields are
			// replaced.
			while(idxAct.OpGt(NUMERIC_SET,ZERO)) {
				Thread.sleep(320);
			}
		} catch (InterruptedException ie) {
		}

		// A new connection starts without a filter.
		rDbFilter=null;
		if(rNewDatFName==null) {
			return Err(1,true);
		}
		if(rNewDatFName.strip().OpEq(NUMERIC_SET,EMPTY)) {
			return Err(1,true); // Mandatory file name
		}
		// Same base-name split as in the constructor: data/cust gives cust.
		if(rNewDatFName.lastpos(rPSep).OpNotEq(NUMERIC_SET,ZERO)) {
			rFNameBase=rNewDatFName.right(rNewDatFName.length().OpSub(NUMERIC_SET,rNewDatFName.lastpos(rPSep)));
		} else {
			rFNameBase=rNewDatFName;
		}
		rFN=rNewDatFName.OpCc(NUMERIC_SET,DAT_EXT);
		
		// An empty exists answer means there is no such file; rFileName goes back to null so the
		// object counts as unattached.
		rFileName=rxDbFile.stream(rFN,rCommand,rQueryExists);
		if(rFileName.OpEq(NUMERIC_SET,EMPTY)) {
			rFileName=null;
			return Err(2,true); // Can't open the requested file
		}
		
		if(rxDbFile.stream(rFileName,rCommand,rOpen).OpEq(NUMERIC_SET,READY)==false) {
			rxDbFile.stream(rFN,rCommand,rClose);
			return Err(-1,true);
		}
		// rDbDir keeps the trailing separator, so file names can be joined to it directly.
		rDbDir=rFileName.left(rFileName.lastpos(rPSep));
		rHeaderNames=rxDbFile.linein();
		rHeaderTypes=rxDbFile.linein();
		rHeaderLength=rxDbFile.linein();
		iHowManyFld=0;
		l7=0;
		
		// Counts the separators in the names header
		rFlds=rHeaderNames;
		// Counts the '|' of the names header from the right; one of them belongs to the flag
		// pseudo-field and is taken off just below.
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

		// A names line without a second '|' holds no field, and the dbase is refused.
		if(iHowManyFld==0) {
			return Err(-1,true);
		}
		iHowManyFld--;
		// Adding 1 to the last digit of the stream parameters gives the line-end width, with 3
		// standing for a single character.
		iNL=rxDbFile.getparms().right(new Rexx((byte)1)).OpAdd(NUMERIC_SET,ONE).toint();
		if(iNL==3) {
			iNL=1; // Single char line end
		}
		
		// The header size is the length of the three header lines plus one line end each.
		lOverHead=rHeaderTypes.length().OpAdd(NUMERIC_SET,rHeaderNames.length()).OpAdd(NUMERIC_SET,rHeaderLength.length()).OpAdd(NUMERIC_SET,new Rexx(3*iNL)).tolong();
		rParts=new Rexx[2]; RexxParse.parse(rHeaderLength,PARSE_TEMPLATE,rParts);
		rFields=rParts[1];
		rParts=new Rexx[2]; RexxParse.parse(rHeaderNames,PARSE_TEMPLATE,rParts);
		r1=rParts[1];
		rParts=new Rexx[2]; RexxParse.parse(rHeaderTypes,PARSE_TEMPLATE,rParts);
		r3=rParts[1];
		
		// Row i of rRecStruct takes the length, name and type of field i, parsed in parallel from
		// the three headers.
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

		// Row 0 column 0 carries the field count, which getdbinfo and the field-editing methods
		// read.
		rRecStruct[0][0]=new Rexx(iHowManyFld);
		lRecLength=0;
		for(i4=1;i4<=iHowManyFld;i4++) {
			lRecLength=new Rexx(lRecLength).OpAdd(NUMERIC_SET,rRecStruct[i4][0]).OpAdd(NUMERIC_SET,ONE).tolong();
		}
		lRecLength=lRecLength+1;
		
		// lRecOcc is the stride from one record to the next and the unit of the chunked reads.
		lRecOcc=new Rexx(lRecLength+iNL);
		
		// Worker slots are made for the fields of the new dbase.
		bgThread=new RXDBWorker[iHowManyFld];
		// Count current records
		lActiveRec=0;
		// r8 leaves out the header, so it is a multiple of lRecOcc when the file holds only whole
		// lines.
		r8=rxDbFile.stream(rCommand, rQuerySize).OpSub(NUMERIC_SET,new Rexx(lOverHead));
		if(r8.OpDivI(NUMERIC_SET,lRecOcc).tolong()>0) {
			rxDbFile.stream(rCommand,rSeekAt.OpCc(NUMERIC_SET,new Rexx(lOverHead+1)));
			// Reads whole records in chunks of at most rMaxCharsIn chars
			rChunkRecs=rMaxCharsIn.OpDivI(NUMERIC_SET,lRecOcc);
			rChunk=lRecOcc.OpMult(NUMERIC_SET,rChunkRecs);
			rChunkCount=r8.OpDivI(NUMERIC_SET,rChunk);
			rRest=r8.OpRem(NUMERIC_SET,rChunk);
			rRestRecs=rRest.OpDivI(NUMERIC_SET,lRecOcc);
			// OpPlus normalises the chunk count to a plain number before toint.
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
			// The rest after the full chunks is read in one call and holds rRestRecs whole lines.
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
		// The active count found above decides in OpenIndexes whether an index holds too few lines
		// and has to be rebuilt.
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
		// rNewRecStruct uses the rRecStruct layout: [0][0] the field count and, for each field i,
		// [i][0] length, [i][1] name and [i][2] type.
		i4=rNewRecStruct[0][0].toint();
		for(i2=1;i2<=i4;i2++) {
			// At least one field is indexed
			if(rNewRecStruct[i2][2].left(new Rexx((byte)4)).OpEq(NUMERIC_SET,ISAM_TYPE)|rNewRecStruct[i2][2].left(new Rexx((byte)6)).OpEq(NUMERIC_SET,BTREE_TYPE)) {
				IDX=true;
			}
		}
		// At least one field needs an ISAM or B+TREE type; otherwise no file is made and the
		// answer is DBNOTSTARTED:.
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
			// A nonempty exists answer means the file is already there, so it is left alone and
			// the answer is ILLEGAL:CANT ACCESS TARGET.
			if(rFileName.OpEq(NUMERIC_SET,EMPTY)==false) {
				rFileName=null;
				return Err(7,true); // The dbase already exists
			}

			rFileName=rFN;
			// Opening a name that does not exist creates the file; any answer other than READY:
			// gives ILLEGAL:WRONG ACCESS MODE.
			if(rxDbFile.stream(rFileName,rCommand,rOpen).OpEq(NUMERIC_SET,READY)==false) {
				return Err(5,true);
			}
			// The exists query is repeated on the new file to get its full name, from which rDbDir
			// is cut.
			rFileName=rxDbFile.stream(rFN,rCommand,rQueryExists);
			rDbDir=rFileName.left(rFileName.lastpos(rPSep));
			// rRecStruct is the caller's array itself, so later changes made through either
			// reference are seen by both.
			rRecStruct=rNewRecStruct;
			i2=rRecStruct[0][0].toint();
			for(i4=1;i4<=i2;i4++) {
				// Each header item is followed by '|', so every header line ends in a separator,
				// which the field count of connect(Rexx) expects.
				rHeaderLength=rHeaderLength.OpCc(NUMERIC_SET,rRecStruct[i4][0]).OpCc(NUMERIC_SET,rSepChar);
				rHeaderNames=rHeaderNames.OpCc(NUMERIC_SET,rRecStruct[i4][1]).OpCc(NUMERIC_SET,rSepChar);
				rHeaderTypes=rHeaderTypes.OpCc(NUMERIC_SET,rRecStruct[i4][2]).OpCc(NUMERIC_SET,rSepChar);
			}
			rHeaderNames=Rexx.toRexx("Active record?|").OpCc(NUMERIC_SET,rHeaderNames);
			rHeaderTypes=NONE_SEP.OpCc(NUMERIC_SET,rHeaderTypes);
			rHeaderLength=ONE_SEP.OpCc(NUMERIC_SET,rHeaderLength);
			rxDbFile.lineout(rHeaderNames);
			rxDbFile.lineout(rHeaderTypes);
			rxDbFile.lineout(rHeaderLength);
			// The count comes from the structure, since the headers were just written from it.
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
			// The header size is computed from the lines just written, before any record exists.
			lOverHead=rHeaderLength.length().OpAdd(NUMERIC_SET,rHeaderNames.length()).OpAdd(NUMERIC_SET,rHeaderTypes.length()).OpAdd(NUMERIC_SET,new Rexx(3*iNL)).tolong();
			lActiveRec=0;
			// With lActiveRec 0 OpenIndexes opens empty ISAM files and new trees without any
			// rebuild.
			OpenIndexes();
			lRecOcc=new Rexx(lRecLength+iNL);
			return Err(0,true);
		}
		// Reached when no field is indexed.
		return Err(-1,true);

	}

    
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
            // Without an attached dbase the answer is a 1x1 array holding the DBNOTSTARTED: text.
            a=new Rexx[1][1];
            a[0][0]=Err(-1,true);
            return a;
        }
        // Rows 0..n are copied by reference; in row 0 only column 0, the field count, is set, and
        // column 1 of each field row holds the field name.
        a=new Rexx[iHowManyFld+1][3];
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
        // An empty filter counts as no filter, since loadrecwithfilter and definefilter store an
        // absent filter as an empty string.
        if (rFileName==null)
            rF[0]=Rexx.toRexx("No DB loaded");
        else if (rDbFilter==null)
            rF[0]=Rexx.toRexx("No Filter");
        else if (rDbFilter.OpEq(NUMERIC_SET,EMPTY))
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
        // The file size comes from the stream's size query.
        rF[0]=rxDbFile.stream(rCommand,rQuerySize);
        rF[1]=new Rexx(lRecLength+iNL);
        // Allocated records include those flagged N: a 33000-character file with 62 characters of
        // header and 110-character lines holds (33000-62)/110 = 299 lines.
        rF[2]=rF[0].OpSub(NUMERIC_SET,new Rexx(lOverHead)).OpDivI(NUMERIC_SET,rF[1]);
        rF[3]=new Rexx(lActiveRec);
        return rF;
    }
    
    /**
     * Returns a string containing last occured error
     * @return Last occured error
     */
    public Rexx status(){
        // Code -2 reads back the last code without changing it.
        return Err(-2,true);
    }
    
    /**
     * Detaches current db, null db name, delete bgthread objects, clear db structure
     */
    public synchronized Rexx disconnect(){
        if (rFileName==null)
            return READY;
        // The data stream is closed first; CloseIndexes then waits for index work before shutting
        // trees and closing ISAM streams.
        rxDbFile.stream(rCommand,rClose);
        rFileName=null;
        rQueryCache=null;
        // iLastErr -1 makes status() answer DBNOTSTARTED: until the next connect.
        iLastErr=-1;
        CloseIndexes();
        bgThread=null;
        rRecStruct=new Rexx[101][3];
        return READY;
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
        
        // rT is a private table of the input, a row per field and a column per record, so the
        // padding and CR/LF removal below reassign its entries without touching the caller's
        // array. It is sized from rInput[0][0] before the attach check.
        Rexx[][] rT=new Rexx[iHowManyFld+1][rInput[0][0].OpAdd(NUMERIC_SET,ONE).toint()];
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
        // iRRN is the number of records in the batch; the loops below run over columns 1 to iRRN.
        iRRN=rT[0][0].toint();
        
        // On a bulk insert ISAM indexes are rebuilt at the end, unless they would need too much memory
        if (rT[0][0].OpGtEq(NUMERIC_SET,new Rexx(lActiveRec).OpMult(NUMERIC_SET,BULK_FACTOR))){
            bUpdIdx=false;
            for (h=1;h<=iHowManyFld;h++){ //Are there ISAM keys ?
                // ISAM indexes are still updated per record when field length plus TRAILER_LEN, times the
                // record count, exceeds rMaxCharsIn.
                if (rRecStruct[h][2].left(new Rexx(4)).OpEq(NUMERIC_SET,ISAM_TYPE)
                        & rRecStruct[h][0].OpAdd(NUMERIC_SET,TRAILER_LEN).OpMult(NUMERIC_SET,rT[0][0]).OpGt(NUMERIC_SET,rMaxCharsIn)){
                    // For example a 20-character ISAM field with 30000 new records needs
                    // (20+10)*30000 = 900000 characters, above the 700000 of rMaxCharsIn, so every
                    // ISAM field is updated record by record.
                    bUpdIdx=true;
                    break;
                }
            }
        }
        // The active count before this batch, the base for the append count.
        lFirstWrite=lActiveRec;
        
        // Waits bgk threads which deals indexes to quit...
        
        try{
            // Index workers of earlier calls have to finish before the file and indexes are
            // changed.
            while (idxAct.OpGt(NUMERIC_SET,ZERO)){  //Sync with writing threads
                Thread.sleep(320);
            }
        }catch (InterruptedException threadE){
        }
        
        // OVERWRITE keeps only the three header lines: they are read from the start, the data file
        // and every index file are deleted, and the file is recreated with the same headers, so
        // old records are gone and numbering restarts at 1.
        if (sMode.OpEq(NUMERIC_SET,Rexx.toRexx("OVERWRITE"))){
            // A seek answers the new position; a non-numeric answer means the stream is not
            // usable.
            if (rxDbFile.stream(rCommand,rSeekAtOne).datatype(new Rexx('N')).OpNotEq(NUMERIC_SET,ONE)){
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
                if (rRecStruct[iK][2].left(new Rexx(4)).OpEq(NUMERIC_SET,ISAM_TYPE)){
                    rxIdxFile[iK].delete(IdxName(rFNameBase,new Rexx(iK)));
                }else if (rRecStruct[iK][2].left(new Rexx(6)).OpEq(NUMERIC_SET,BTREE_TYPE)){
                    rWk=IdxName(rFNameBase,new Rexx(iK));
                    // The B+tree file names are built by dropping the last SUFFIX_LEN characters of the
                    // index name and appending TREE_EXT_A or TREE_EXT_B.
                    rWk=rWk.left(rWk.length().OpSub(NUMERIC_SET,SUFFIX_LEN));
                    rxTFile.delete(rWk.OpCc(NUMERIC_SET,TREE_EXT_A));
                    rxTFile.delete(rWk.OpCc(NUMERIC_SET,TREE_EXT_B));
                }
            }
            // Opening the deleted name creates an empty file for the headers and the new records.
            rxDbFile.stream(rFileName,rCommand,rOpen);
            lActiveRec=0;
            // With lActiveRec 0, OpenIndexes opens empty ISAM files and new trees without
            // rebuilding; it runs before the headers are written back.
            OpenIndexes();
            rxDbFile.lineout(rH1);
            rxDbFile.lineout(rH2);
            rxDbFile.lineout(rH3);
            lLastRRN=0;
            // The active count starts as the batch size and drops by one for each rejected record.
            lNewActive=iRRN;
        }else{
            // Appending adds the batch to the current active count, less the rejected records
            // below.
            lNewActive=lFirstWrite+iRRN;
            // The answer of the seek to the end is taken as the position just past the last
            // character, so subtracting 1 and the header and dividing by the line width gives the
            // lines already there, deleted ones included; new records are numbered after them.
            lLastRRN=rxDbFile.stream(rCommand,rSeekZeroFromEnd).OpSub(NUMERIC_SET,ONE).OpSub(NUMERIC_SET,new Rexx(lOverHead)).OpDivI(NUMERIC_SET,new Rexx(lRecLength+iNL)).tolong();
        }

        // Only OVERWRITE and the APPEND_MODE mode write records; any other mode returns Err(1).
        if (sMode.OpEq(NUMERIC_SET,Rexx.toRexx("OVERWRITE")) | sMode.OpEq(NUMERIC_SET,APPEND_MODE)){
            // The wait at the top of each record lets the ISAM workers of the previous record
            // finish before the uniqueness checks read the index.
            for (k=1;k<=iRRN;k++){
                try{
                    while (idxAct.OpGt(NUMERIC_SET,ZERO)){  //Sync with writing threads
                        Thread.sleep(320);
                    }
                }catch (InterruptedException threadE){
                }
                for (h=1;h<=iHowManyFld;h++){
                    //Remove some chars from strings
                    rT[h][k]=rT[h][k].changestr(CR_CODE.d2c(),Rexx.toRexx("")).changestr(LF_CODE.d2c(),Rexx.toRexx(""));
                    // Check for blank mandatory fields: the record is rejected
                    if (rT[h][k].strip().OpEq(NUMERIC_SET,EMPTY) & rRecStruct[h][2].right(new Rexx(1)).OpEq(NUMERIC_SET,ONE)){
                        // A rejected record adds 0 to the answer and is not written.
                        rResult=rResult.OpCc(NUMERIC_SET,ZERO);
                        lNewActive=lNewActive-1;
                        break;
                    }
                    //Check for unique key fields already present: the record is rejected
                    if (rRecStruct[h][2].right(new Rexx(2)).left(new Rexx(1)).OpEq(NUMERIC_SET,ONE)){
                        if (rRecStruct[h][2].left(new Rexx(4)).OpEq(NUMERIC_SET,ISAM_TYPE)){
                            // ANY_TAG makes any real line with the same key count as a duplicate.
                            if (ThereIsAlready(rT[h][k],new Rexx(h),ANY_TAG,rRecStruct[h][0])){
                                rResult=rResult.OpCc(NUMERIC_SET,ZERO);
                                lNewActive=lNewActive-1;
                                break;
                            }
                        }else if (rRecStruct[h][2].left(new Rexx(6)).OpEq(NUMERIC_SET,BTREE_TYPE)
                                && bptIndex[h].thereIsAlready(rT[h][k]).toboolean()){
                            // A unique B+TREE field is checked in its tree, which is updated per
                            // record even in a bulk insert, so values saved earlier in the same
                            // batch count as well.
                            rResult=rResult.OpCc(NUMERIC_SET,ZERO);
                            lNewActive=lNewActive-1;
                            break;
                        }
                    }
                }
                // h passes the field count only when the field loop ran to its end without a
                // break, that is when the record passed every check.
                if (h>iHowManyFld){
                    rRRNs=Rexx.toRexx("");
                    rResult=rResult.OpCc(NUMERIC_SET,ONE);
                    // The accepted record takes the next line number, which is also its record
                    // number in the indexes.
                    lLastRRN++;
                    for (h=1;h<=iHowManyFld;h++){
                        // Fields are taken from the last to the first, so rRRNs builds up as
                        // |v1|v2|...|vn by prepending.
                        iS=iHowManyFld-h+1;
                        // Truncate the field to its maximum length
                        if (rT[iS][k].length().OpGt(NUMERIC_SET,rRecStruct[iS][0])){
                            rT[iS][k]=rT[iS][k].left(rRecStruct[iS][0]);
                        }
                        // Pad the field on the left with blanks up to its length
                        rT[iS][k]=new Rexx(' ').copies(rRecStruct[iS][0].OpSub(NUMERIC_SET,rT[iS][k].length())).OpCc(NUMERIC_SET,rT[iS][k]);

                        // Trees are updated for every record; ISAM indexes only when bUpdIdx is
                        // true, otherwise they are rebuilt after the loop.
                        if (bUpdIdx | rRecStruct[iS][2].left(new Rexx(6)).OpEq(NUMERIC_SET,BTREE_TYPE)){
                            if (rRecStruct[iS][2].left(new Rexx(4)).OpEq(NUMERIC_SET,ISAM_TYPE)){
                                try{
                                    //Request write to thread indexes
                                    if (bgThread[iS-1]!=null && bgThread[iS-1].isAlive()){
                                        //Can't start one running!!
                                        bgThread[iS-1].join();
                                    }
                                    // A new worker serves each update; the counter is raised
                                    // before addidx is called and addidx lowers it on return, so
                                    // the wait at the next record covers this update.
                                    synchronized (bgThread){
                                        bgThread[iS-1]=new RXDBWorker(this);
                                        synchronized (idxAct){
                                            idxAct=idxAct.OpAdd(NUMERIC_SET,ONE);
                                        }
                                        bgThread[iS-1].addidx(new Rexx(iS),rT[iS][k],new Rexx(lLastRRN));
                                    }
                                }catch (InterruptedException threadE){
                                }
                            }else if (rRecStruct[iS][2].left(new Rexx(6)).OpEq(NUMERIC_SET,BTREE_TYPE)){
                                //Add to bptree indexes
                                bptIndex[iS].add(rT[iS][k],new Rexx(lLastRRN));
                            }
                        }
                        // Prepends this field's '|' and padded value to the line being built.
                        rRRNs=rSepChar.OpCc(NUMERIC_SET,rT[iS][k]).OpCc(NUMERIC_SET,rRRNs);
                    }
                    // A finished line is the active flag, the fields and the line end, collected
                    // in rWBuff.
                    rWBuff=rWBuff.OpCc(NUMERIC_SET,ACTIVE_FLAG).OpCc(NUMERIC_SET,rRRNs).OpCc(NUMERIC_SET,rNL);
                    iWriteBuffer=iWriteBuffer+1;
                    // Writes the buffer every 20 records
                    if (iWriteBuffer==20){
                        iWriteBuffer=0;
                        // Any answer from charout other than READY: stops the save with file
                        // access problems; lines written before stay in the file.
                        if (rxDbFile.charout(rWBuff).OpNotEq(NUMERIC_SET,READY))
                            return Err(2,true);
                        rWBuff=Rexx.toRexx("");
                    }
                }
            }//EndOfRecordIterator
            //Flush pending buffers
            if ((iWriteBuffer!=0) && rxDbFile.charout(rWBuff).OpNotEq(NUMERIC_SET,READY))
                return Err(2,true);
            // After a bulk insert each ISAM index is rebuilt from the whole file, which also
            // recounts the active records.
            if (!bUpdIdx){
                //Rebuild ISAM indexes skipped during the bulk insert
                for (iK=1;iK<=iHowManyFld;iK++){
                    if (rRecStruct[iK][2].left(new Rexx(4)).OpEq(NUMERIC_SET,ISAM_TYPE))
                        rebuildidx(new Rexx(iK));
                }
            }
            // The active count is set only after the writes succeeded.
            lActiveRec=lNewActive;
            // One mark per input record in order: 101 means records 1 and 3 were saved and record
            // 2 was rejected.
            return rResult;
        }
        // Any mode other than OVERWRITE and APPEND_MODE answers SYNTAX ERROR: without writing.
        return Err(1,true);
    }
    

	/* Handles Rexx databases, using NetRexx. */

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

    // r4 is the field's slot in rxIdxFile and rIdxCache; the caller has raised idxAct, and each
    // return path below lowers it once.
    int r4=idxName.toint();
    // The record number is right-justified to 9 characters with blanks, so every index line of a
    // field has the same width.
    row=row.right(new Rexx((byte)9),new Rexx(' '));
    // s1 is the new index line without its line end: key, '|' and the 9-character number.
    Rexx s1=key.OpCc(NUMERIC_SET,rSepChar).OpCc(NUMERIC_SET,row);
    long lofs=key.length().tolong();                                  // key real length

    // With a 10-character key and CR+LF a line is 10+10+2 = 22 characters, so line n starts at
    // (n-1)*22+1, and the file size divided by 22 counts the lines.
    sizenew=lofs+10+iNL;                                              // length of an index line

    // rLenge is the index size in characters, later compared with rMaxCharsIn to choose between
    // moves in memory and moves through the temp file.
    Rexx rLenge=rxIdxFile[r4].stream(rCommand,rQuerySize);
    // A NOTREADY reply, ZERO or an empty answer to the size query all count as an empty index.
    if (rLenge.OpEq(NUMERIC_SET,Rexx.toRexx("NOTREADY:110")) | rLenge.OpEq(NUMERIC_SET,ZERO) | rLenge.OpEq(NUMERIC_SET,EMPTY))
          sizearg=ZERO.tolong();
    else
          sizearg=rLenge.OpDivI(NUMERIC_SET,new Rexx(sizenew)).toint();   //  length/sizenew = number of positions

    // An empty index gets the line as its only content; the first-key cache is set and the
    // last-key cache cleared, the one-line state that findplace recognises by the null last key.
    if (sizearg==0)
        {
        rxIdxFile[r4].lineout(s1);
        rIdxCache[r4][0]=s1.left(s1.length().OpSub(NUMERIC_SET,TRAILER_LEN));
        rIdxCache[r4][1]=null;

        synchronized(idxAct)
            {                        // one index operation less in progress
            idxAct=idxAct.OpSub(NUMERIC_SET,ONE);
            }
        // '1' is the position of the new line in the index.
        return(new Rexx('1'));
        }
    else
        {
        // An index of fewer than 30 lines is rewritten by walking all of it, without findplace.
        if (sizearg<30)
            {                                                        // no preliminar optimization
            rxIdxFile[r4].stream(rCommand,rSeekAtOne);
            t9=s1;                                               // t9 = line still to be written
            r9=new Rexx('0');

            r8=new Rexx('0');

            // Ripple insert: t9 is the line waiting to be written. Each line read is replaced by
            // t9 when t9's key is not above it, the read line then becoming the new t9, or else by
            // itself. With lines B, D and new key C, B stays, C replaces D, and D is carried to
            // the end.
            for (long ci7=1;ci7<=sizearg;ci7++)
                {
                r9=rxIdxFile[r4].linein();
                // Stepping back one line width after the read makes the next lineout overwrite the
                // line just read.
                rxIdxFile[r4].stream(rCommand,rSeekMinus.OpCc(NUMERIC_SET,new Rexx(sizenew)));

                   // Only the first lofs characters, the keys, are compared, so record numbers
                   // take no part in the order.
                   if ((t9.left(new Rexx(lofs))).OpLtEq(NUMERIC_SET,r9.left(new Rexx(lofs))))
                   {
                   rxIdxFile[r4].lineout(t9);

                   t9=r9;
                   // r8 keeps the first position where the new line landed, the value answered at
                   // the end.
                   if (r8.OpEq(NUMERIC_SET,ZERO)) r8=new Rexx(ci7);
                   if (ci7==1) rIdxCache[r4][0]=s1.left(s1.length().OpSub(NUMERIC_SET,TRAILER_LEN));
                   }
                else
                   {
                   rxIdxFile[r4].lineout(r9);
                   if (ci7==1) rIdxCache[r4][0]=r9.left(r9.length().OpSub(NUMERIC_SET,TRAILER_LEN));
                   }
                }
            // The new key is above every key, so it is appended and becomes the last key.
            if (r8.OpEq(NUMERIC_SET,ZERO))
                {
                rxIdxFile[r4].lineout(t9);
                r8=new Rexx(sizearg+1);
                rIdxCache[r4][1]=t9.left(t9.length().OpSub(NUMERIC_SET,TRAILER_LEN));
                }
            else 
                {
                // After a shift the carried line, equal to the last line read, is written as the
                // new last line, growing the index by one line.
                rxIdxFile[r4].lineout(r9);
                rIdxCache[r4][1]=r9.left(r9.length().OpSub(NUMERIC_SET,TRAILER_LEN));
                }
            }
        else
                {
                // Below rMaxCharsIn the part of the index to move is held in memory; at or above
                // it, moves go through the temp file.
                if (rLenge.OpLt(NUMERIC_SET,rMaxCharsIn))
                    {
                    // findplace answers the last line whose key is not above the new key, or 0
                    // when the key is below the first key; the new line belongs after that line.
                    l8=findplace(key,new Rexx(lofs),idxName,new Rexx((byte)1),rIdxCache[r4][0],new Rexx(sizearg),rIdxCache[r4][1]);

                    if (l8==0)
                        {                                      // Put the new key on head
                        rxIdxFile[r4].stream(rCommand,rSeekAtOne);

                        // The whole index is read so it can be written back after the new line and
                        // its void lines.
                        t9=rxIdxFile[r4].charin(0L,new Rexx(sizearg).OpMult(NUMERIC_SET,new Rexx(sizenew)).toint());
                        rxIdxFile[r4].stream(rCommand,rSeekAtOne);
                        rxIdxFile[r4].lineout(s1);
                        rIdxCache[r4][0]=s1.left(s1.length().OpSub(NUMERIC_SET,TRAILER_LEN));

                        // void lines after the new key leave room for later inserts
                        rVoidLine=s1.left(s1.length().OpSub(NUMERIC_SET,TRAILER_LEN)).OpCc(NUMERIC_SET,Rexx.toRexx("|         ")).OpCc(NUMERIC_SET,rNL);
                        Rexx rPadding=EMPTY;
                        // The void-line count is lActiveRec/500+1 with integer division, and each
                        // void line carries the new key so the order stays sorted.
                        for(int anyPadIndex=new Rexx(lActiveRec).OpDivI(NUMERIC_SET,rVoidInsertRatio).OpAdd(NUMERIC_SET,ONE).toint(); anyPadIndex>0; anyPadIndex--)
                          rPadding=rPadding.OpCc(NUMERIC_SET,rVoidLine);
                        rxIdxFile[r4].charout(rPadding);
                        rxIdxFile[r4].charout(t9);

                        synchronized(idxAct)
                            {
                            idxAct=idxAct.OpSub(NUMERIC_SET,ONE);
                            }
                        // The answer counts one more line, although the file has also grown by the
                        // void lines.
                        return(new Rexx(sizearg+1));
                        }
                    else
                      if (l8==sizearg)
                            {                                  // Add at the end
                            // A key at or above the last key is appended and becomes the cached
                            // last key.
                            rxIdxFile[r4].stream(rCommand,rSeekZeroFromEnd);
                            rxIdxFile[r4].lineout(s1);
                            rIdxCache[r4][1]=s1.left(s1.length().OpSub(NUMERIC_SET,TRAILER_LEN));
                            synchronized(idxAct)
                                {
                                idxAct=idxAct.OpSub(NUMERIC_SET,ONE);
                                }
                            return(new Rexx(sizearg+1));
                            }
                      else
                        {
                        // Positions at line l8, the line the new key follows; the two reads take
                        // the record-number slots of lines l8 and l8+1.
                        rxIdxFile[r4].stream(rCommand,rSeekAt.OpCc(NUMERIC_SET,new Rexx(l8-1).OpMult(NUMERIC_SET,new Rexx(sizenew)).OpAdd(NUMERIC_SET,ONE)));
                        r9=rxIdxFile[r4].linein().right(new Rexx((byte)9));
                        r8=rxIdxFile[r4].linein().right(new Rexx((byte)9));
                        // A void line l8 means the new key falls into a run of void lines left by
                        // an earlier insert or delete.
                        if (r9.OpEq(NUMERIC_SET,rVoidKey))
                           if (l8==1)
                              {                            // case 1:  add up front ( not optimized in index space )
                              // A void first line is overwritten, and the new key becomes the
                              // cached first key.
                              rxIdxFile[r4].stream(rCommand,rSeekAtOne);       
                              rxIdxFile[r4].lineout(s1);
                              rIdxCache[r4][0]=s1.left(s1.length().OpSub(NUMERIC_SET,TRAILER_LEN));
                              synchronized(idxAct)
                                {
                                idxAct=idxAct.OpSub(NUMERIC_SET,ONE);
                                }
                              return(new Rexx(sizearg+1));
                              }


                           else
                              {                            // case 2:  inside the index present a void location
                              // The two reads left the stream at line l8+2; stepping back one
                              // width puts it at line l8+1, and each pass below steps back two
                              // widths and reads one line, ending just past the line it read.
                              rxIdxFile[r4].stream(rCommand,rSeekMinus.OpCc(NUMERIC_SET,new Rexx(sizenew)));

                              i7p=(int)l8;
                              go[1]=true;
                              while(true)                  // the exit test is skipped on the first pass
                                {
                                if (go[1])
                                  go[1]=false;
                                else if (r6.OpNotEq(NUMERIC_SET,rVoidKey) | r9.OpNotEq(NUMERIC_SET,key) | (i7p==1))
                                  {
                                  rxIdxFile[r4].lineout(s1);
                                  break;
                                  }
                                rxIdxFile[r4].stream(rCommand,rSeekMinus.OpCc(NUMERIC_SET,new Rexx(sizenew).OpMult(NUMERIC_SET,TWO)));
                                r8=rxIdxFile[r4].linein();
                                r6=r8.right(new Rexx((byte)9));
                                r9=r8.left(r8.length().OpSub(NUMERIC_SET,TRAILER_LEN));
                                i7p=i7p-1;

                                }
                              }
                           else
                              if (!r8.OpEq(NUMERIC_SET,rVoidKey))
                                 {                         // case 3: in place insertion of new key
                                 // Lines l8 and l8+1 both hold records, so everything after line
                                 // l8 shifts down behind the new line and fresh void lines.
                                 rxIdxFile[r4].stream(rCommand,rSeekAt.OpCc(NUMERIC_SET,new Rexx(l8).OpMult(NUMERIC_SET,new Rexx(sizenew)).OpAdd(NUMERIC_SET,ONE)));
                                 // t9 takes lines l8+1 to the end, sizearg-l8 lines.
                                 t9=rxIdxFile[r4].charin(0L,new Rexx(sizearg-l8).OpMult(NUMERIC_SET,new Rexx(sizenew)).toint());
                                 rxIdxFile[r4].stream(rCommand,rSeekAt.OpCc(NUMERIC_SET,new Rexx(l8).OpMult(NUMERIC_SET,new Rexx(sizenew)).OpAdd(NUMERIC_SET,ONE)));
                                 rxIdxFile[r4].lineout(s1);
                                 rVoidLine=s1.left(s1.length().OpSub(NUMERIC_SET,TRAILER_LEN)).OpCc(NUMERIC_SET,Rexx.toRexx("|         ")).OpCc(NUMERIC_SET,rNL);
                                 Rexx rPadding=EMPTY;
                                 for(int anyPadIndex=new Rexx(lActiveRec).OpDivI(NUMERIC_SET,rVoidInsertRatio).OpAdd(NUMERIC_SET,ONE).toint(); anyPadIndex>0; anyPadIndex--)
                                   rPadding=rPadding.OpCc(NUMERIC_SET,rVoidLine);
                                 rxIdxFile[r4].charout(rPadding);
                                 rxIdxFile[r4].charout(t9);
                                 }
                               else
                                 {                               // case 4: in place substitute void spot with key
                                 // A void line l8+1 right after the place is overwritten by the
                                 // new line.
                                 rxIdxFile[r4].stream(rCommand,rSeekAt.OpCc(NUMERIC_SET,new Rexx(l8).OpMult(NUMERIC_SET,new Rexx(sizenew)).OpAdd(NUMERIC_SET,ONE)));
                                 rxIdxFile[r4].lineout(s1);
                                 if (l8==sizearg) rIdxCache[r4][1]=s1.left(s1.length().OpSub(NUMERIC_SET,TRAILER_LEN));
                                 }
                        // These in-place paths answer the old line count plus one.
                        r8=new Rexx(sizearg+1);
                        }
                    }
                else
                    {
                    // At or above rMaxCharsIn the same cases are handled, but the moves of large
                    // parts go through the temp file.
                    l8=findplace(key,new Rexx(lofs),idxName,new Rexx((byte)1),rIdxCache[r4][0],new Rexx(sizearg),rIdxCache[r4][1]);

                    if  (l8==0)
                       {
                          {                                         // Optimized Add Upfront
                            // 1. write the new key, the void lines and the old index into the temp file
                            l6=rMaxCharsIn.OpDivI(NUMERIC_SET,new Rexx(sizenew)).tolong();
                            l6=sizenew*l6;                                          // chars per block
                            i7p=rLenge.OpDivI(NUMERIC_SET,new Rexx(l6)).toint();             // number of blocks
                            lRest=rLenge.OpRem(NUMERIC_SET,new Rexx(l6)).tolong();

                            rxTFile.delete(rDbDir.OpCc(NUMERIC_SET,TMP_IDX_NAME));
                            rxTFile.stream( rDbDir.OpCc(NUMERIC_SET,TMP_IDX_NAME),new Rexx('c'),Rexx.toRexx("open"));
                            rxTFile.lineout(s1);
                            rIdxCache[r4][0]=s1.left(s1.length().OpSub(NUMERIC_SET,TRAILER_LEN));
                            rVoidLine=s1.left(s1.length().OpSub(NUMERIC_SET,TRAILER_LEN)).OpCc(NUMERIC_SET,Rexx.toRexx("|         ")).OpCc(NUMERIC_SET,rNL);
                             Rexx rPadding=EMPTY;
                             for(int anyPadIndex=new Rexx(lActiveRec).OpDivI(NUMERIC_SET,rVoidInsertRatio).OpAdd(NUMERIC_SET,ONE).toint(); anyPadIndex>0; anyPadIndex--)
                               rPadding=rPadding.OpCc(NUMERIC_SET,rVoidLine);
                            rxTFile.charout(rPadding);
                            rxIdxFile[r4].stream(rCommand,rSeekAtOne);
                            for (int i7=i7p;i7>0;i7--)
                                 {
                                 rxTFile.charout(rxIdxFile[r4].charin(0L,(int)l6));
                                 }
                            if (lRest!=0) rxTFile.charout(rxIdxFile[r4].charin(0L,(int)lRest));
                           // 2. replace the index file with the temp file
                           rxTFile.stream(rCommand,rClose);
                           rxIdxFile[r4].stream(rCommand,rClose);
                           rxIdxFile[r4].delete(IdxName(rFNameBase,new Rexx(r4)));
                           rxTFile.rename(rDbDir.OpCc(NUMERIC_SET,TMP_IDX_NAME),IdxName(rFNameBase,new Rexx(r4)));
                           rxTFile=new RXFile();

                           rxIdxFile[r4].stream(IdxName(rFNameBase,new Rexx(r4)),rCommand,rOpen);
                           }
                        synchronized(idxAct)
                           {
                           idxAct=idxAct.OpSub(NUMERIC_SET,ONE);
                           }
                        return(new Rexx(sizearg+1));
                        }
                     else
                      if (l8==sizearg)
                         {                                         // Add End of index

                           rxIdxFile[r4].stream(rCommand,rSeekZeroFromEnd);
                           rxIdxFile[r4].lineout(s1);
                           rIdxCache[r4][1]=s1.left(s1.length().OpSub(NUMERIC_SET,TRAILER_LEN));
                           synchronized(idxAct)
                              {
                              idxAct=idxAct.OpSub(NUMERIC_SET,ONE);
                              }
                         return(new Rexx(sizearg+1));
                         }
                      else
                        {
                        rxIdxFile[r4].stream(rCommand,rSeekAt.OpCc(NUMERIC_SET,new Rexx(l8-1).OpMult(NUMERIC_SET,new Rexx(sizenew)).OpAdd(NUMERIC_SET,ONE)));

                        r9=rxIdxFile[r4].linein().right(new Rexx((byte)9));
                        r8=rxIdxFile[r4].linein().right(new Rexx((byte)9));

                        if (r9.OpEq(NUMERIC_SET,rVoidKey))
                           if (l8==1)
                              {                            // case 1:  add up front ( not optimized in index space )
                              rxIdxFile[r4].stream(rCommand,rSeekAtOne);
                              rxIdxFile[r4].lineout(s1);
                              rIdxCache[r4][0]=s1.left(s1.length().OpSub(NUMERIC_SET,TRAILER_LEN));
                              synchronized(idxAct)
                                 {
                                 idxAct=idxAct.OpSub(NUMERIC_SET,ONE);
                                 }
                              return(new Rexx(sizearg+1));
                              }
                           else
                              {                            // case 2:  inside the index present a void location
                              rxIdxFile[r4].stream(rCommand,rSeekMinus.OpCc(NUMERIC_SET,new Rexx(sizenew)));

                              i7p=(int)l8;
                              go[1]=true;
                              while(true)                  // the exit test is skipped on the first pass
                                {
                                if (go[1])
                                  go[1]=false;
                                else if (r6.OpNotEq(NUMERIC_SET,rVoidKey) | r9.OpNotEq(NUMERIC_SET,key) | (i7p==1))
                                  {
                                  rxIdxFile[r4].lineout(s1);
                                  break;
                                  }
                                    rxIdxFile[r4].stream(rCommand,rSeekMinus.OpCc(NUMERIC_SET,new Rexx(sizenew).OpMult(NUMERIC_SET,TWO)));
                                r8=rxIdxFile[r4].linein();
                                r6=r8.right(new Rexx((byte)9));
                                r9=r8.left(r8.length().OpSub(NUMERIC_SET,TRAILER_LEN));
                                i7p=i7p-1;
                                }
                              }
                           else
                              if (!r8.OpEq(NUMERIC_SET,rVoidKey))
                                 {                         // case 3: in place insertion of new key
                                                           // 1. export the index after position l8 into the temp file
                                   l6=rMaxCharsIn.OpDivI(NUMERIC_SET,new Rexx(sizenew)).tolong();
                                   l6=sizenew*l6;                                          // chars per block
                                   i7p=new Rexx(sizearg-l8).OpMult(NUMERIC_SET,new Rexx(sizenew)).OpDivI(NUMERIC_SET,new Rexx(l6)).toint();   // number of blocks
                                   lRest=new Rexx(sizearg-l8).OpMult(NUMERIC_SET,new Rexx(sizenew)).OpRem(NUMERIC_SET,new Rexx(l6)).tolong();

                                   rxIdxFile[r4].stream(rCommand,rSeekAt.OpCc(NUMERIC_SET,new Rexx(l8).OpMult(NUMERIC_SET,new Rexx(sizenew)).OpAdd(NUMERIC_SET,ONE)));
                                 rxTFile.delete(rDbDir.OpCc(NUMERIC_SET,TMP_IDX_NAME));
                                   rxTFile.stream(rDbDir.OpCc(NUMERIC_SET,TMP_IDX_NAME),rCommand, rOpen);

                                   for (int i7=i7p;i7>0;i7--)
                                     {
                                     rxTFile.charout(rxIdxFile[r4].charin(0L,(int)l6));
                                     }
                                   if (lRest!=0) rxTFile.charout(rxIdxFile[r4].charin(0L,(int)lRest));
                                                           // 2. write the key and the void lines into the index
                                   rxIdxFile[r4].stream(rCommand,rSeekAt.OpCc(NUMERIC_SET,new Rexx(l8).OpMult(NUMERIC_SET,new Rexx(sizenew)).OpAdd(NUMERIC_SET,ONE)));
                                   rxIdxFile[r4].lineout(s1);
                                   rVoidLine=s1.left(s1.length().OpSub(NUMERIC_SET,TRAILER_LEN)).OpCc(NUMERIC_SET,Rexx.toRexx("|         ")).OpCc(NUMERIC_SET,rNL);
                                   Rexx rPadding=EMPTY;
                                   for(int anyPadIndex=new Rexx(lActiveRec).OpDivI(NUMERIC_SET,rVoidInsertRatio).OpAdd(NUMERIC_SET,ONE).toint(); anyPadIndex>0; anyPadIndex--)
                                     rPadding=rPadding.OpCc(NUMERIC_SET,rVoidLine);
                                   rxIdxFile[r4].charout(rPadding);
                                                           // 3. reimport the exported part from the temp file
                                 rxTFile.stream(rCommand,rSeekAtOne);
                                 for (int i7=i7p;i7>0;i7--)
                                    {
                                    rxIdxFile[r4].charout(rxTFile.charin(0L,(int)l6));
                                    }
                                 if (lRest!=0) rxIdxFile[r4].charout(rxTFile.charin(0L,(int)lRest));
                                 rxTFile.stream(rCommand,rClose);
                                rxTFile.delete(rDbDir.OpCc(NUMERIC_SET,TMP_IDX_NAME));
                                 rxTFile=new RXFile();
                                 }
                              else
                                 {                               // case 4: in place substitute void spot with key
                                 rxIdxFile[r4].stream(rCommand,rSeekAt.OpCc(NUMERIC_SET,new Rexx(l8).OpMult(NUMERIC_SET,new Rexx(sizenew)).OpAdd(NUMERIC_SET,ONE)));
                                 rxIdxFile[r4].lineout(s1);
                                 if (l8==sizearg)      rIdxCache[r4][1]=s1.left(s1.length().OpSub(NUMERIC_SET,TRAILER_LEN));
                                 }

                   r8=new Rexx(sizearg+1);
                   }
                 }
            }
        }

     synchronized(idxAct)
         {
         idxAct=idxAct.OpSub(NUMERIC_SET,ONE);
         }
    return(r8);
    }
  private Rexx[][]rawloadrec(Rexx r9, Rexx startRecord) {                       // load next r9 records from record number startRecord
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
       l9=(iNL+lRecLength);                                 // length of a record line
       ba=(rxDbFile.stream(rCommand,rQuerySize).tolong()-lOverHead)/l9;   // number of records
       if (new Rexx(ba).OpLt(NUMERIC_SET,startRecord)|(startRecord.OpLt(NUMERIC_SET,ONE)))
          {
          disconnect();
          Rexx  [][]r8b;
          r8b=new Rexx[1][2];
          r8b[0][0]=new Rexx((byte)0);
          r8b[0][1]=status();
          return(r8b);
          }
       // The seek goes to (startRecord-1)*l9+1 past the overhead, so record 3 with 100-char lines and
       // overhead 10 gives "seek =211".
       l8=new Rexx(l9).OpMult(NUMERIC_SET,startRecord.OpSub(NUMERIC_SET,ONE)).OpAdd(NUMERIC_SET,ONE).tolong();
       rxDbFile.stream(rCommand,rSeekAt.OpCc(NUMERIC_SET,new Rexx(l8+lOverHead)));
       l7=new Rexx(ba).OpSub(NUMERIC_SET,startRecord).OpAdd(NUMERIC_SET,ONE).tolong();
       if (r9.OpGt(NUMERIC_SET,new Rexx(l7))) r9=new Rexx(l7);

       Rexx   [][]y1;
       int is=iHowManyFld+1;
       int ir=iHowManyFld+2;
       y1=new Rexx[ir+2][r9.OpAdd(NUMERIC_SET,ONE).toint()];
       int recCount=r9.toint();
       for (anchor=1; anchor<=recCount; anchor++) {
           s=rxDbFile.linein();
           int fldCount=iHowManyFld;
           for (i4=1; i4<=fldCount; i4++) {
               l=s.lastpos(rSepChar).tolong();
               l5=s.length().OpSub(NUMERIC_SET,new Rexx(l)).tolong();
               y1[iHowManyFld-i4+1][anchor]=s.right(new Rexx(l5));
               s=s.left(new Rexx(l-1));
           }
           // Only records whose leading character differs from DELETED_FLAG are flagged Y and counted in
           // l6.
           if (s.left(new Rexx((byte)1)).OpEq(NUMERIC_SET,DELETED_FLAG)) {
               y1[is][anchor]=new Rexx('N');
           } else {
               y1[is][anchor]=new Rexx('Y');
               l6=l6+1;
           }
           y1[ir][anchor]=startRecord.OpAdd(NUMERIC_SET,new Rexx(anchor)).OpSub(NUMERIC_SET,ONE);

       }



       y1[0][0]=r9;
       y1[0][1]=new Rexx(l6);
       return(y1);
       }
    }

	/* RXDbase, an RXFile-based implementation of the well known Dbase database handling */

	/**
	 * @return Rexx[][]
	 * @param WhatFields Rexx
	 */
	private Rexx[][] rawloadrecs(Rexx WhatFields) {
		Rexx xx, chars = null, DeletionChar = null;
		long lTmp, lSize, lFileSize;
		if (rFileName == null) {
			return null;
		}

		Rexx[][] aTn = new Rexx[rRecStruct[0][0].OpAdd(NUMERIC_SET,FOUR).toint()][( WhatFields.getnode(new Rexx((byte) 0)).leaf
				.OpAdd(NUMERIC_SET,ONE)).toint()];

		/*  WhatFields.getnode.leaf == no. # of entries to process
		 * */
		lFileSize = rxDbFile.stream( rCommand, rQuerySize).tolong();
		/* a small file is read into memory as a whole */
		if (new Rexx( lFileSize).OpLt(NUMERIC_SET,rMaxCharsIn)) {
			chars = rxDbFile.charin( lOverHead +1, (int)(lFileSize - lOverHead));
		}

		Rexx oi=WhatFields.getnode(  new Rexx((byte) 0)).leaf;

		int HFlpOne = iHowManyFld +1
		 	,HFlpTwo= iHowManyFld +2;

		int inT= oi.toint();
		for (int I = 1; I <= inT;I++) {
			if (new Rexx( lFileSize).OpLt(NUMERIC_SET,rMaxCharsIn)) {
			xx = chars.substr( lRecOcc.OpMult(NUMERIC_SET,WhatFields.getnode(new Rexx(I)).leaf.OpSub(NUMERIC_SET,ONE)).OpAdd(NUMERIC_SET,ONE),
				new Rexx( lRecLength));
			/* in memory */
			} else {
			xx = rxDbFile.charin( new Rexx( lOverHead +1).OpAdd(NUMERIC_SET,lRecOcc.OpMult(NUMERIC_SET,WhatFields.getnode(new Rexx(I)).leaf
				.OpSub(NUMERIC_SET,ONE))).tolong(), (int) lRecLength);
			} /* Is it in memory or on disc? */

			/* split the fields from the back */
			for (int OP = 1; OP <= iHowManyFld; OP++) {
				lTmp = xx.lastpos(rSepChar).tolong();
				lSize = xx.length().OpSub(NUMERIC_SET,new Rexx( lTmp)).tolong();
				aTn[iHowManyFld - (OP-1)][I] = xx.right( new Rexx( lSize));
				xx = xx.left( new Rexx( lTmp - 1)); }

			/* what is left in front is the deletion flag */
			if (xx.left( new Rexx( (byte)1)).OpEq(NUMERIC_SET,DELETED_FLAG)) {
				DeletionChar = new Rexx('N');
				aTn[ HFlpOne ][ I ] = DeletionChar; }
			else {
				DeletionChar = new Rexx('Y');
				aTn[ HFlpOne ][ I ] = DeletionChar; }

			aTn[ HFlpTwo ][ I ] = WhatFields.getnode(new Rexx(I)).leaf;
			aTn[ HFlpTwo+1 ][ I ]=Rexx.toRexx("-1");
		}
		aTn[0][0]=oi;
		aTn[0][1]=WhatFields.getnode(new Rexx((byte) 0)).leaf;
		return aTn;
	}

	public Rexx delerec(Rexx[] WhatRecordNo,boolean Deletion) {
 		/* logically delete (Deletion true) or undelete the records
		 * whose numbers are in WhatRecordNo[1..n], WhatRecordNo[0] holds n
		 * */
		int ActRec, OP;
		long lRecPos, lSeekPos;
		Rexx[][] xx;
		Rexx DeletionChar;
		if (rFileName == null) {
			return Err( -1, true) ;
		}
		rQueryCache= null;

		if (Deletion) DeletionChar = new Rexx('N'); 
		else DeletionChar = new Rexx('Y'); 
		lRecPos = iNL + lRecLength;
		int iRecs = WhatRecordNo[0].toint();
		for (ActRec = 1; ActRec <= iRecs; ActRec++) {
			/* wait while index threads are running */
			try {
				while (idxAct.OpGt(NUMERIC_SET,ZERO)) {
					Thread.sleep( 320); 
				}
			} catch (InterruptedException ixept){
			}
			xx = rawloadrec(new Rexx( (byte) 1),WhatRecordNo[ActRec]);
			// A number outside the file leaves the dbase disconnected, and its status is returned.
			if (xx.length < 2) {
				return xx[0][1];
			}
			if (xx[iHowManyFld + 1][1].strip().OpNotEq(NUMERIC_SET,DeletionChar)) {
				if (DeletionChar.OpEq(NUMERIC_SET,ACTIVE_FLAG)) lActiveRec += 1;
				else lActiveRec -= 1;
				lSeekPos = WhatRecordNo[ActRec].OpSub(NUMERIC_SET,ONE).OpMult(NUMERIC_SET,(new Rexx(lRecPos)))
				.OpAdd(NUMERIC_SET,ONE).tolong(); /*  position */

				rxDbFile.stream( rCommand, rSeekAt.OpCc(NUMERIC_SET,new Rexx( lSeekPos + lOverHead)));
				rxDbFile.charout( DeletionChar);
				
				for (OP = 1; OP <= iHowManyFld; OP++) {
					if (rRecStruct[OP][2].left(  new Rexx((byte)4)).OpEq(NUMERIC_SET,ISAM_TYPE)) {
					if (DeletionChar.OpEq(NUMERIC_SET,ACTIVE_FLAG)) {
						try {
							if (bgThread[OP-1]!= null && bgThread[OP-1].isAlive()) 
								bgThread[OP-1].join();
						
							synchronized (bgThread) {
								bgThread[OP-1] = new RXDBWorker(this);

								synchronized(idxAct){
									idxAct=idxAct.OpAdd(NUMERIC_SET,ONE);

									}

									bgThread[OP-1].addidx(
									 new Rexx(OP), xx[OP][1],
									xx[iHowManyFld + 2][1]); 
								} // sync
							
						}  catch (InterruptedException ixept){
						}
					}else {
						try { /* wait for the previous thread of this field */
							if ( bgThread[OP-1]!= null && bgThread[OP-1].isAlive())
								bgThread[OP-1].join();
							
							synchronized (bgThread) {
								bgThread[OP-1] = new RXDBWorker(this);

								synchronized(idxAct){
									idxAct = idxAct.OpAdd(NUMERIC_SET,ONE);
								}

								bgThread[OP-1].delidx(new Rexx(OP), xx[OP][1],
									xx[iHowManyFld +2][1].tolong());
								}//sync

							} catch (InterruptedException ixept){
						}
					}
				} else if (rRecStruct[OP][2].left(new Rexx( (byte) 6)).OpEq(NUMERIC_SET,BTREE_TYPE)) {
					if (DeletionChar.OpEq(NUMERIC_SET,ACTIVE_FLAG))
						bptIndex[OP].add( xx[OP][1], xx[iHowManyFld + 2][1]); 
					else
						bptIndex[OP].delete( xx[OP][1], xx[iHowManyFld + 2][1]);
				} // else plain field
			} // field by field
			}
		}

		return Err( 0, true );
	}


	Rexx delidx(Rexx ActFld,Rexx ExistValue,long WhatRec) {
		/* delete an entry from an ISAM index */
		long lRecLength, ActRec, lStart, lStop;
		Rexx xx, exValue, chars;
		Rexx derr;
		int actFld = ActFld.toint();
		RXFile ldx = this.rxIdxFile[ actFld];

		lRecLength = ExistValue.length().OpAdd(NUMERIC_SET,TRAILER_LEN).OpAdd(NUMERIC_SET,new Rexx( iNL)).tolong();
		derr = ldx.stream(   rCommand, rQuerySize);
		if (derr.OpEq(NUMERIC_SET,Rexx.toRexx("NOTREADY:110")) | derr.OpEq(NUMERIC_SET,ZERO) | derr.OpEq(NUMERIC_SET,EMPTY)) {
			synchronized(idxAct){
			idxAct=idxAct.OpSub(NUMERIC_SET,ONE);
			}
			return(Err(4,true));
		}
		ActRec = derr.OpDivI(NUMERIC_SET,(new Rexx(lRecLength))).tolong();
		/* a single entry: recreate the index file */
		if(ActRec == 1) {
			ldx.stream(   rCommand, rClose);
			ldx.delete(  IdxName( this.rFNameBase,  ActFld));
			
			ldx.stream( IdxName( this.rFNameBase,  ActFld),rCommand,rOpen);
			chars=ExistValue.OpCc(NUMERIC_SET,Rexx.toRexx("|         "));
			ldx.lineout( chars);
			synchronized(idxAct){
				idxAct=idxAct.OpSub(NUMERIC_SET,ONE);
				}
			return(Err(0,true));
		}
		lStart = findplace(ExistValue,new Rexx(lRecLength - 10 - this.iNL),ActFld,
		new Rexx((byte) 1),this.rIdxCache[actFld][0],new Rexx(ActRec),this.rIdxCache[actFld][1]); 
		/* search backwards for the line of the record */
		ldx.stream(  rCommand, rSeekAt.OpCc(NUMERIC_SET,new Rexx(((lStart-1)*lRecLength+1))));
		lStop=lStart;
		exValue=ldx.linein().right(new Rexx((byte)9)).strip();
		
		while(exValue.OpNotEq(NUMERIC_SET,new Rexx(WhatRec))& lStop>1) {
		lStop=lStop-1;
		ldx.stream( rCommand, rSeekMinus.OpCc(NUMERIC_SET,new Rexx((lRecLength*2)))); /* back 2 lines */
		exValue=ldx.linein().right(new Rexx((byte)9)).strip();
		}
		/* search backwards for the last line without record number */
		ldx.stream( rCommand, rSeekAt.OpCc(NUMERIC_SET,new Rexx(((lStart-1)*lRecLength+1))));
		exValue=ldx.linein().right(new Rexx((byte)9)).strip();
		
		while(exValue.OpEq(NUMERIC_SET,EMPTY) & lStart>1) {
		lStart=lStart-1;
		ldx.stream( rCommand, rSeekMinus.OpCc(NUMERIC_SET,new Rexx((lRecLength*2)))); /* back 2 lines */
		exValue=ldx.linein().right(new Rexx((byte)9)).strip();
		}
		if(lStart>lStop) {
		ldx.stream( rCommand, rSeekAt.OpCc(NUMERIC_SET,new Rexx((((lStart)-1)*lRecLength+1))));
		xx=ldx.linein(); /*  read the line */
		ldx.stream( rCommand, rSeekAt.OpCc(NUMERIC_SET,new Rexx((((lStart)-1)*lRecLength+1))));
		/* write it without record number */
		exValue=ExistValue.OpCc(NUMERIC_SET,Rexx.toRexx("|         "));
		ldx.lineout( exValue);
		/* the read line takes the place of the deleted one */
		ldx.stream( rCommand, rSeekAt.OpCc(NUMERIC_SET,new Rexx((((lStop)-1)*lRecLength+1))));
		ldx.lineout( xx);
		} else {
			ldx.stream( rCommand, rSeekAt.OpCc(NUMERIC_SET,new Rexx((((lStop)-1)*lRecLength+1))));
			exValue=ExistValue.OpCc(NUMERIC_SET,Rexx.toRexx("|         "));
			ldx.lineout( exValue);
		}
		synchronized(idxAct){
			idxAct=idxAct.OpSub(NUMERIC_SET,ONE);
			}
		return (Err(0,true));
	}

	/* modify records */
	public Rexx modirec(Rexx[][] aLine) {
		int OP, nTmp, iFld;
		long lRecPos;
		Rexx[][] oldRecord;
		Rexx xx = Rexx.toRexx("");
		Rexx ooI;
		/* aLine[0][n] holds the record numbers, aLine[0][0] their count */
		if (rFileName == null) return ( Err( -1, true));
		rQueryCache= null;

		lRecPos = iNL + lRecLength;
		int iRecs = aLine[0][0].toint();
		for (nTmp = 1; nTmp <= iRecs; nTmp++) {
			/* if one or more threads are running on the idx, waiting is needed */
			try {
				while (idxAct.OpGt(NUMERIC_SET,ZERO)) {
					Thread.sleep(  320); 
				}
			} catch (InterruptedException ixept){
			}
			oldRecord = rawloadrec(new Rexx( (byte) 1),aLine[0][nTmp]);
			if (oldRecord.length < 2) return oldRecord[0][1];
			if (oldRecord[iHowManyFld + 1][1].OpEq(NUMERIC_SET,DELETED_FLAG)) {
				xx = xx.OpCc(NUMERIC_SET,ZERO);
			} else {
				for (iFld = 1; iFld <= iHowManyFld; iFld++) {
					aLine[iFld][nTmp] = aLine[iFld][nTmp].changestr(CR_CODE.d2c(), Rexx.toRexx("")).changestr(LF_CODE.d2c(), Rexx.toRexx(""));
					if (aLine[iFld][nTmp].strip().OpEq(NUMERIC_SET,EMPTY)& rRecStruct[iFld][2].right(new Rexx( (byte)1)).OpEq(NUMERIC_SET,ONE)) {
						xx = xx.OpCc(NUMERIC_SET,ZERO);
						break;
					}
					if (aLine[iFld][nTmp].OpNotEq(NUMERIC_SET,oldRecord[iFld][1])) {
						/* the new value is already in a unique ISAM index */
						if (rRecStruct[iFld][2].right(new Rexx( (byte)2)).left(new Rexx( (byte)1)).OpEq(NUMERIC_SET,ONE)
							& rRecStruct[iFld][2].left(  new Rexx((byte)4)).OpEq(NUMERIC_SET,ISAM_TYPE)
							&& ThereIsAlready( aLine[iFld][nTmp], new Rexx(iFld),
							aLine[0][nTmp].strip(),rRecStruct[iFld][0])) 
						{
							xx = xx.OpCc(NUMERIC_SET,ZERO);
							break;
						}
						/* the new value is already in a unique B+TREE index */
						if (rRecStruct[iFld][2].right(new Rexx( (byte)2)).left(new Rexx( (byte)1)).OpEq(NUMERIC_SET,ONE)
							& rRecStruct[iFld][2].left(  new Rexx((byte)6)).OpEq(NUMERIC_SET,BTREE_TYPE)
							&& bptIndex[iFld].thereIsAlready( aLine[iFld][nTmp]).toboolean()) {
							xx = xx.OpCc(NUMERIC_SET,ZERO);
							break;
						}
					}
				}
				if (iFld > iHowManyFld) {
				/* Now write the modified record back to the file */
				xx = xx.OpCc(NUMERIC_SET,ONE);
				rxDbFile.stream( rCommand, rSeekAt.OpCc(NUMERIC_SET,oldRecord[iHowManyFld + 2][1].OpSub(NUMERIC_SET,ONE)
				.OpMult(NUMERIC_SET,(new Rexx(lRecPos))).OpAdd(NUMERIC_SET,ONE).OpAdd(NUMERIC_SET,new Rexx( lOverHead)))); /* position */
				ooI = Rexx.toRexx("");
				for (OP = 1; OP <= iHowManyFld; OP++) {
					iFld = iHowManyFld - OP + 1;
					if (aLine[iFld][nTmp].length().OpGt(NUMERIC_SET,rRecStruct[iFld][0])) {
						aLine[iFld][nTmp] = aLine[iFld][nTmp].left(rRecStruct[iFld][0]);
					}
					aLine[iFld][nTmp] = new Rexx(' ').copies(rRecStruct[iFld][0].OpSub(NUMERIC_SET,aLine[iFld][nTmp].length()))
						.OpCc(NUMERIC_SET,aLine[iFld][nTmp]);
					ooI = rSepChar.OpCc(NUMERIC_SET,aLine[iFld][nTmp]).OpCc(NUMERIC_SET,ooI);
					if (aLine[iFld][nTmp].OpNotEq(NUMERIC_SET,oldRecord[iFld][1])) { /* the idx of this field is to update */
						if (rRecStruct[iFld][2].left(  new Rexx((byte)4)).OpEq(NUMERIC_SET,ISAM_TYPE)) {
							try {
								if (bgThread[iFld-1] != null && bgThread[iFld-1].isAlive()) 
									bgThread[iFld-1].join(); 
								
								synchronized (bgThread) {
									bgThread[iFld-1] = new RXDBWorker(this);
									bgThread[iFld-1].modidx(new Rexx(iFld), 
									oldRecord[iHowManyFld + 2][1],
									oldRecord[iFld][1], aLine[iFld][nTmp]); 
								} // sync
							} catch (InterruptedException ixept){
							}
						} else if (rRecStruct[iFld][2].left(new Rexx( (byte) 6)).OpEq(NUMERIC_SET,BTREE_TYPE)) {
							bptIndex[iFld].modify( oldRecord[iFld][1],
								oldRecord[iHowManyFld + 2][1], aLine[iFld][nTmp]);
						}
					} /*  field by field */
				}
				if (rxDbFile.lineout(ACTIVE_FLAG.OpCc(NUMERIC_SET,ooI)).OpNotEq(NUMERIC_SET,READY)) {
					return ( Err( 2, true));
				}
				}
			}
		}
		return(xx);
	}


	Rexx modidx(Rexx ActFld,long WhatRec,Rexx ExistValue,Rexx NewValue) {
	/* modify an ISAM index entry: delete the old value, add the new one */
	synchronized(idxAct) {
		idxAct=idxAct.OpAdd(NUMERIC_SET,TWO);
	}
	delidx(  ActFld,  ExistValue,  WhatRec);
	return(addidx(ActFld,NewValue,new Rexx(WhatRec)));
}


	private long findplace(Rexx Value,Rexx MaxLen, Rexx ActFld,Rexx Start,Rexx StartValue,
	Rexx Stop,Rexx StopValue) {
	/* find the line number of Value inside an ISAM index by binary search */
	long lRecLength, lMid, ActRec;
	Rexx xx, MidValue;
	int actFld = ActFld.toint();
	RXFile ldx = this.rxIdxFile[actFld];

		if (Value.OpLt(NUMERIC_SET,StartValue)) return(0);
		if (StopValue ==null) {
			return(Start.tolong());
		}
		if (Value.OpGtEq(NUMERIC_SET,StopValue)) {
			return(Stop.tolong());
		}
		lRecLength = MaxLen.OpAdd(NUMERIC_SET,TRAILER_LEN).OpAdd(NUMERIC_SET,new Rexx( iNL)).tolong();
		ActRec = ldx.stream(  rCommand, rQuerySize).OpDivI(NUMERIC_SET,(new Rexx(lRecLength))).tolong();

		while(Stop.OpSub(NUMERIC_SET,Start).OpLt(NUMERIC_SET,ONE)==false) {
			if (Value.OpGtEq(NUMERIC_SET,StopValue)) {
				Start = Stop;
				StartValue = StopValue;
				break;
			}
			if (Stop.OpSub(NUMERIC_SET,Start).OpEq(NUMERIC_SET,ONE)) {
				return(Start.tolong());
			}
		/* the middle line */
		lMid = Stop.OpAdd(NUMERIC_SET,Start).OpDivI(NUMERIC_SET,TWO).tolong();
		ldx.stream(  rCommand, rSeekAt.OpCc(NUMERIC_SET,new Rexx((lMid-1)*lRecLength+1)));
		MidValue =ldx.charin(0, MaxLen.toint());
		/* check if it is before or behind the middle */
		if(Value.OpLt(NUMERIC_SET,MidValue)) {
			Stop=new Rexx(lMid);
			StopValue=MidValue;
		}else {
			Start=new Rexx(lMid);
			StartValue=MidValue;
		}
	}
	lMid = Start.tolong();
	ldx.stream(  rCommand, rSeekAt.OpCc(NUMERIC_SET,new Rexx((lMid-1)*lRecLength+1)));
	/* skip forward over the lines holding StartValue */
	do {
		xx = ldx.linein().left(MaxLen);
		lMid=lMid+1;
	} while (!(xx.OpNotEq(NUMERIC_SET,StartValue) | lMid>ActRec));
	
	if(xx.OpNotEq(NUMERIC_SET,StartValue)) {
		return(lMid-2);
	}
	return(lMid-1);
}
	

	/** 
	 * Rebuilds the index of every field.
	 */
	public Rexx globalrebuildidx() {
		int ActFld,Stop;
		Stop = iHowManyFld;
		for (ActFld = 1; ActFld <= Stop;  ActFld++) {
		rebuildidx(new Rexx(ActFld));
	}
	return(Err(0,true));
}

	public Rexx rebuildidx(Rexx field) {
	int FldNo = 0;
	if(field.datatype(new Rexx('N')).OpEq(NUMERIC_SET,ZERO)) {
		/* not a number: look the field up by its name */
		for (int i=1; i <= iHowManyFld;i++){
			if(field.OpEq(NUMERIC_SET,rRecStruct[i][1])) {
				FldNo=i;
			}
		}
	if (FldNo == 0)return(Err(-1,true));
	field = new Rexx(FldNo);
	}
	else {
		FldNo= field.toint();
	}

	if (rRecStruct[FldNo][2].left(  new Rexx((byte)4)).OpEq(NUMERIC_SET,ISAM_TYPE)) {
		/* Check, is it indexed trough ISAM? */
		reidx(field,FldNo);
		} else if (rRecStruct[FldNo][2].left(  new Rexx((byte)6)).OpEq(NUMERIC_SET,BTREE_TYPE)) {
		/* Check, is it indexed trough B+TREE? */
		bptreidx(field,FldNo);
		}
		return(Err(0,true));
	}

	/* Come record delimiter vengono usati sia LF che CRLF per operare sia su Windows/Dos, che su Linux */

    /**
    * Aggiunge un campo in fondo alla struttura
    * @param fieldName Nome del campo
    * @param fieldLength Lunghezza del campo
    * @param fieldType Tipo di indice, ad esempio ISAM o B+TREE
    * @return 0 ha avuto successo, -1, errore
    */
    public Rexx addfield(Rexx fieldName, Rexx fieldLength, Rexx fieldType) {
        int fCopy = 0;
        long recordCount = 0L;
        Rexx[][] rRecStruct1;
        Rexx nFields = Rexx.toRexx(""), nType = Rexx.toRexx(""), nLen = Rexx.toRexx(""); //$NON-NLS-1$ 
        if (rFileName == null)
            return Err(-1, true);
        rRecStruct1 = new Rexx[rRecStruct[0][0].OpAdd(NUMERIC_SET, TWO).toint()][3];
        if (((fieldName != null ? 0 : 1) | (fieldLength != null ? 0 : 1)) != 0)
            return Err(-1, true);
        if (fieldName.OpEq(NUMERIC_SET, EMPTY) | fieldLength.OpEq(NUMERIC_SET, EMPTY))
            return Err(-1, true);
        if (fieldLength.datatype(new Rexx('N')).OpNotEq(NUMERIC_SET, ONE))
            return Err(-1, true);
        if (fieldType.left(new Rexx((byte) 4)).OpNotEq(NUMERIC_SET, ISAM_TYPE) & fieldType.left(new Rexx((byte) 4)).OpNotEq(NUMERIC_SET, NONE_TYPE) & fieldType.left(new Rexx((byte) 6)).OpNotEq(NUMERIC_SET, BTREE_TYPE))
            return Err(-1, true);
        int iNext1;
        iNext1 = rRecStruct[0][0].toint();
        for(fCopy=1;fCopy<=iNext1;fCopy++){
            if (rRecStruct[fCopy][1].OpEq(NUMERIC_SET, fieldName))
                return Err(-1, true);
        }
        try {for (; idxAct.OpGt(NUMERIC_SET, ZERO);)
            Thread.sleep(320);
        }catch (InterruptedException ie) {
        }
        rQueryCache = null;
        rxTFile.delete(rDbDir.OpCc(NUMERIC_SET, rFNameBase).OpCc(NUMERIC_SET, TMP_EXT));
        rxTFile.stream(rDbDir.OpCc(NUMERIC_SET, rFNameBase).OpCc(NUMERIC_SET, TMP_EXT), rCommand, rOpen);
        iNext1 = rRecStruct[0][0].toint();
        for(fCopy=1;fCopy<=iNext1;fCopy++){
            rRecStruct1[fCopy][0] = rRecStruct[fCopy][0];
            rRecStruct1[fCopy][1] = rRecStruct[fCopy][1];
            rRecStruct1[fCopy][2] = rRecStruct[fCopy][2];
            nLen = nLen.OpCc(NUMERIC_SET, rRecStruct[fCopy][0]).OpCc(NUMERIC_SET, rSepChar);
            nFields = nFields.OpCc(NUMERIC_SET, rRecStruct[fCopy][1]).OpCc(NUMERIC_SET, rSepChar);
            nType = nType.OpCc(NUMERIC_SET, rRecStruct[fCopy][2]).OpCc(NUMERIC_SET, rSepChar);
        }
        rRecStruct1[0][0]=rRecStruct[0][0].OpAdd(NUMERIC_SET, ONE);
        rRecStruct1[rRecStruct1[0][0].toint()][0]=fieldLength;        
        rRecStruct1[rRecStruct1[0][0].toint()][1]=fieldName;        
        rRecStruct1[rRecStruct1[0][0].toint()][2]=fieldType;        
        rRecStruct=rRecStruct1;
        nLen = nLen.OpCc(NUMERIC_SET, rRecStruct[rRecStruct1[0][0].toint()][0]).OpCc(NUMERIC_SET, rSepChar);
        nFields = nFields.OpCc(NUMERIC_SET, rRecStruct[rRecStruct1[0][0].toint()][1]).OpCc(NUMERIC_SET, rSepChar);
        nType = nType.OpCc(NUMERIC_SET, rRecStruct[rRecStruct1[0][0].toint()][2]).OpCc(NUMERIC_SET, rSepChar);
        Rexx rexxStr2 = Rexx.toRexx("Active record?|").OpCc(NUMERIC_SET, nFields);  //$NON-NLS-1$
        Rexx rexxStr3 = NONE_SEP.OpCc(NUMERIC_SET, nType);
        Rexx rexxStr4 = ONE_SEP.OpCc(NUMERIC_SET, nLen);
        rxTFile.lineout(rexxStr2);
        rxTFile.lineout(rexxStr3);
        rxTFile.lineout(rexxStr4);       
        recordCount = rxDbFile.stream(rCommand, rQuerySize).OpSub(NUMERIC_SET, new Rexx(lOverHead)).OpDivI(NUMERIC_SET, new Rexx(lRecLength + (long) iNL)).tolong();
        rxDbFile.stream(rCommand, rSeekAt.OpCc(NUMERIC_SET, new Rexx(lOverHead + 1L)));
        Rexx nTmp = rSepChar.OpCc(NUMERIC_SET, new Rexx(' ').copies(fieldLength));
        // copia ogni record accodando il nuovo campo vuoto
        if (recordCount > 0L) {
            // Runs exactly recordCount times, appending the blank column to each record copied in
            // order.
            for (int recCount = new Rexx(recordCount).OpPlus(NUMERIC_SET).toint(); recCount > 0; recCount--) {
                rxTFile.lineout(rxDbFile.linein().OpCc(NUMERIC_SET, nTmp));
            }
        }
          iHowManyFld=rRecStruct[0][0].toint();
          synchronized(bgThread){
            bgThread = new RXDBWorker[iHowManyFld];
          }
        lRecLength = (new Rexx(lRecLength)).OpAdd(NUMERIC_SET, rRecStruct1[fCopy][0]).OpAdd(NUMERIC_SET, ONE).tolong();
        lRecOcc = new Rexx(lRecLength + (long) iNL);
        iNL = rxTFile.getparms().right(new Rexx((byte) 1)).OpAdd(NUMERIC_SET, ONE).toint();
        if (iNL == 3)
            iNL = 1;
        lOverHead = rexxStr4.length().OpAdd(NUMERIC_SET, rexxStr2.length()).OpAdd(NUMERIC_SET, rexxStr3.length()).OpAdd(NUMERIC_SET, new Rexx(iNL * 3)).tolong();
        iLastErr = 0;
        rxDbFile.stream(rCommand, rClose);
        rxTFile.stream(rCommand, rClose);
        rxTFile.delete(rDbDir.OpCc(NUMERIC_SET, rFNameBase).OpCc(NUMERIC_SET, DAT_EXT));
        rxTFile.rename(rDbDir.OpCc(NUMERIC_SET, rFNameBase).OpCc(NUMERIC_SET, TMP_EXT), rDbDir.OpCc(NUMERIC_SET, rFNameBase).OpCc(NUMERIC_SET, DAT_EXT));
        rxDbFile.stream(rFileName, rCommand, rOpen);
        rebuildidx(fieldName);
        return Err(0, true);
    }

    /**
	    * Cancella un determinato campo dalla struttura
	    * @param fieldRef Riferimento al campo come indice numerico o relativo nome interno
	    * @return 0 se ha avuto successo, -1 in caso contrario 
	    */
    public Rexx delfield(Rexx fieldRef) {
        long recordCount = 0L;
        int slot = 0;
        int iRepOcc = 0;
        int fSlotToDel = 0;
        int iNext1;
        int dependentCount = 0;
        Rexx[][] rRecStruct1;
        Rexx nFields = Rexx.toRexx(""), nType = Rexx.toRexx(""), nLen = Rexx.toRexx(""); //$NON-NLS-1$
        if (rFileName == null)
            return Err(-1, true);
        rRecStruct1 = new Rexx[rRecStruct[0][0].toint()][3];
        if (fieldRef == null)
            return Err(-1, true);
        if (fieldRef.OpEq(NUMERIC_SET, EMPTY))
            return Err(-1, true);
        if (fieldRef.datatype(new Rexx('N')).OpEq(NUMERIC_SET, ZERO)) {
            iNext1 = iHowManyFld;
            for(slot=1;slot<=iNext1;slot++){
                if (fieldRef.OpEq(NUMERIC_SET, rRecStruct[slot][1])) {
                    fSlotToDel = slot;
                }
            }
            if (fSlotToDel == 0)
                return Err(-1, true);
        }
        else {
            fSlotToDel = fieldRef.toint();
        }
        if (((fSlotToDel >= 1 ? 0 : 1) | (fSlotToDel <= iHowManyFld ? 0 : 1)) != 0)
            return Err(-1, true);
        try {for (; idxAct.OpGt(NUMERIC_SET, ZERO);)
            Thread.sleep(320);
        }catch (InterruptedException ie) {
        }
        rQueryCache = null;
        CloseIndexes();
        try {for (; idxAct.OpGt(NUMERIC_SET, ZERO);)
            Thread.sleep(320);
        }catch (InterruptedException ie) {}
        synchronized (idxAct) {
            idxAct = idxAct.OpAdd(NUMERIC_SET, ONE);
        }
        if (rRecStruct[fSlotToDel][2].left(new Rexx((byte) 4)).OpEq(NUMERIC_SET, ISAM_TYPE) | rRecStruct[fSlotToDel][2].left(new Rexx((byte) 6)).OpEq(NUMERIC_SET, BTREE_TYPE)) {
            iNext1 = iHowManyFld;
            for(slot=1;slot<=iNext1;slot++){
                if (rRecStruct[slot][2].left(new Rexx((byte) 4)).OpEq(NUMERIC_SET, ISAM_TYPE) | rRecStruct[slot][2].left(new Rexx((byte) 6)).OpEq(NUMERIC_SET, BTREE_TYPE))
                    dependentCount++;
            }
            if (dependentCount < 2) {
                // rilascia l'attivita e riapre gli indici chiusi sopra
                synchronized (idxAct) {
                    idxAct = idxAct.OpSub(NUMERIC_SET, ONE);
                }
                OpenIndexes();
                return Err(-1, true);
            }
        }
        rxTFile.delete(rDbDir.OpCc(NUMERIC_SET, rFNameBase).OpCc(NUMERIC_SET, TMP_EXT));
        if (rxIdxFile[fSlotToDel] != null) {
            rxIdxFile[fSlotToDel].stream(rCommand, rClose);
            rxIdxFile[fSlotToDel].delete(IdxName(rFNameBase, new Rexx(fSlotToDel)));
            rxIdxFile[fSlotToDel] = null;
        } else if (rRecStruct[fSlotToDel][2].left(new Rexx((byte) 6)).OpEq(NUMERIC_SET, BTREE_TYPE)) {
            rxTFile.delete(rDbDir.OpCc(NUMERIC_SET, rFNameBase).OpCc(NUMERIC_SET, new Rexx(fSlotToDel).left(new Rexx((byte) 4), new Rexx('_'))).OpCc(NUMERIC_SET, TREE_EXT_A));
            rxTFile.delete(rDbDir.OpCc(NUMERIC_SET, rFNameBase).OpCc(NUMERIC_SET, new Rexx(fSlotToDel).left(new Rexx((byte) 4), new Rexx('_'))).OpCc(NUMERIC_SET, TREE_EXT_B));
        }
        rxTFile.stream(rDbDir.OpCc(NUMERIC_SET, rFNameBase).OpCc(NUMERIC_SET, TMP_EXT), rCommand, rOpen);
        slot = 1;
        iRepOcc = rRecStruct[fSlotToDel][0].toint();
        if (fSlotToDel > 1) {
            iNext1 = fSlotToDel - 1;
            for(slot=1;slot<=iNext1;slot++){
                rRecStruct1[slot][0] = rRecStruct[slot][0];
                rRecStruct1[slot][1] = rRecStruct[slot][1];
                rRecStruct1[slot][2] = rRecStruct[slot][2];
                nLen = nLen.OpCc(NUMERIC_SET, rRecStruct[slot][0]).OpCc(NUMERIC_SET, rSepChar);
                nFields = nFields.OpCc(NUMERIC_SET, rRecStruct[slot][1]).OpCc(NUMERIC_SET, rSepChar);
                nType = nType.OpCc(NUMERIC_SET, rRecStruct[slot][2]).OpCc(NUMERIC_SET, rSepChar);
            }
        }
        if (fSlotToDel < iHowManyFld) {
            iNext1 = iHowManyFld;
            for(slot=fSlotToDel + 1;slot<=iNext1;slot++){
                if (rRecStruct[slot][2].left(new Rexx((byte) 4)).OpEq(NUMERIC_SET, ISAM_TYPE)) {
                    rxTFile.rename(IdxName(rFNameBase, new Rexx(slot)), IdxName(rFNameBase, new Rexx(slot - 1)));
                }
                else if (rRecStruct[slot][2].left(new Rexx((byte) 6)).OpEq(NUMERIC_SET, BTREE_TYPE)) {
                    rxTFile.rename(rDbDir.OpCc(NUMERIC_SET, rFNameBase).OpCc(NUMERIC_SET, new Rexx(slot).left(new Rexx((byte) 4), new Rexx('_'))).OpCc(NUMERIC_SET, TREE_EXT_A), rDbDir.OpCc(NUMERIC_SET, rFNameBase).OpCc(NUMERIC_SET, new Rexx(slot - 1).left(new Rexx((byte) 4), new Rexx('_'))).OpCc(NUMERIC_SET, TREE_EXT_A));
                    rxTFile.rename(rDbDir.OpCc(NUMERIC_SET, rFNameBase).OpCc(NUMERIC_SET, new Rexx(slot).left(new Rexx((byte) 4), new Rexx('_'))).OpCc(NUMERIC_SET, TREE_EXT_B), rDbDir.OpCc(NUMERIC_SET, rFNameBase).OpCc(NUMERIC_SET, new Rexx(slot - 1).left(new Rexx((byte) 4), new Rexx('_'))).OpCc(NUMERIC_SET, TREE_EXT_B));
                }
                rRecStruct1[slot - 1][0] = rRecStruct[slot][0];
                rRecStruct1[slot - 1][1] = rRecStruct[slot][1];
                rRecStruct1[slot - 1][2] = rRecStruct[slot][2];
                nLen = nLen.OpCc(NUMERIC_SET, rRecStruct[slot][0]).OpCc(NUMERIC_SET, rSepChar);
                nFields = nFields.OpCc(NUMERIC_SET, rRecStruct[slot][1]).OpCc(NUMERIC_SET, rSepChar);
                nType = nType.OpCc(NUMERIC_SET, rRecStruct[slot][2]).OpCc(NUMERIC_SET, rSepChar);
            }
        }
        rRecStruct1[0][0]=new Rexx(iHowManyFld-1);
        rRecStruct=rRecStruct1;
        Rexx rexxStr2 = Rexx.toRexx("Active record?|").OpCc(NUMERIC_SET, nFields);  //$NON-NLS-1$
        Rexx rexxStr3 = NONE_SEP.OpCc(NUMERIC_SET, nType);
        Rexx rexxStr4 = ONE_SEP.OpCc(NUMERIC_SET, nLen);
        rxTFile.lineout(rexxStr2);
        rxTFile.lineout(rexxStr3);
        rxTFile.lineout(rexxStr4);
        recordCount = rxDbFile.stream(rCommand, rQuerySize).OpSub(NUMERIC_SET, new Rexx(lOverHead)).OpDivI(NUMERIC_SET, new Rexx(lRecLength + (long) iNL)).tolong();
        rxDbFile.stream(rCommand, rSeekAt.OpCc(NUMERIC_SET, new Rexx(lOverHead + 1L)));
        // riscrive ogni record saltando il campo cancellato
        if (recordCount > 0L) {
            for (int recCount = new Rexx(recordCount).OpPlus(NUMERIC_SET).toint(); recCount > 0; recCount--) {
                Rexx lineIn = rxDbFile.linein();
                Rexx[] parsed = new Rexx[2];
                RexxParse.parse(lineIn, PARSE_TEMPLATE, parsed);
                Rexx lineOut = parsed[0];
                Rexx rest = parsed[1];
                if (fSlotToDel > 1) {
                    iNext1 = fSlotToDel - 1;
                    for(slot=1;slot<=iNext1;slot++){
                        Rexx[] fieldParts = new Rexx[2];
                        RexxParse.parse(rest, PARSE_TEMPLATE, fieldParts);
                        Rexx fieldValue = fieldParts[0];
                        rest = fieldParts[1];
                        lineOut = lineOut.OpCc(NUMERIC_SET, rSepChar).OpCc(NUMERIC_SET, fieldValue);
                    }
                }
                Rexx[] skipped = new Rexx[2];
                RexxParse.parse(rest, PARSE_TEMPLATE, skipped);
                Rexx tail = skipped[1];
                if (fSlotToDel < iHowManyFld) {
                    iNext1 = iHowManyFld;
                    for(slot=fSlotToDel + 1;slot<=iNext1;slot++){
                        Rexx[] fieldParts = new Rexx[2];
                        RexxParse.parse(tail, PARSE_TEMPLATE, fieldParts);
                        Rexx fieldValue = fieldParts[0];
                        tail = fieldParts[1];
                        lineOut = lineOut.OpCc(NUMERIC_SET, rSepChar).OpCc(NUMERIC_SET, fieldValue);
                    }
                }
                rxTFile.lineout(lineOut);
            }
        }
        lRecLength = lRecLength - (long) iRepOcc - 1L;
        lRecOcc = new Rexx(lRecLength + (long) iNL);
        iHowManyFld = rRecStruct[0][0].toint();
        bgThread = new RXDBWorker[iHowManyFld];
         iNL = rxTFile.getparms().right(new Rexx((byte) 1)).OpAdd(NUMERIC_SET, ONE).toint();
        if (iNL == 3)
            iNL = 1;
        lOverHead = rexxStr4.length().OpAdd(NUMERIC_SET, rexxStr2.length()).OpAdd(NUMERIC_SET, rexxStr3.length()).OpAdd(NUMERIC_SET, new Rexx(iNL * 3)).tolong();
        iLastErr = 0;
        rxDbFile.stream(rCommand, rClose);
        rxTFile.stream(rCommand, rClose);
        rxTFile.delete(rDbDir.OpCc(NUMERIC_SET, rFNameBase).OpCc(NUMERIC_SET, DAT_EXT));
        rxTFile.rename(rDbDir.OpCc(NUMERIC_SET, rFNameBase).OpCc(NUMERIC_SET, TMP_EXT), rDbDir.OpCc(NUMERIC_SET, rFNameBase).OpCc(NUMERIC_SET, DAT_EXT));
        rxDbFile.stream(rFileName, rCommand, rOpen);
        synchronized (idxAct) {
            idxAct = idxAct.OpSub(NUMERIC_SET, ONE);
        }
        OpenIndexes();
        return Err(0, true);
    }
  



    public Rexx modfieldidx(Rexx field, Rexx idxType) {
        Rexx fldNames = Rexx.toRexx("");
        Rexx fldTypes = Rexx.toRexx("");
        Rexx fldSizes = Rexx.toRexx("");
        int indexedCount = 0;
        if (rFileName == null) {
            return Err(-1, true);
        }
        Rexx[][] newStruct = new Rexx[rRecStruct[0][0].OpAdd(NUMERIC_SET, ONE).toint()][3];
        if (field == null | idxType == null) {
            return Err(-1, true);
        }
        // The type is checked by prefix: the first 4 characters must equal ISAM or NONE_TYPE, or the
        // first 6 must equal B+TREE.
        if (field.OpEq(NUMERIC_SET, EMPTY) | idxType.left(new Rexx((byte) 4)).OpNotEq(NUMERIC_SET, ISAM_TYPE)
                & idxType.left(new Rexx((byte) 4)).OpNotEq(NUMERIC_SET, NONE_TYPE) & idxType.left(new Rexx((byte) 6)).OpNotEq(NUMERIC_SET, BTREE_TYPE)) {
            return Err(-1, true);
        }
        // Wait until no other index operation is running
        try {
            while (idxAct.OpGt(NUMERIC_SET, ZERO)) {
                Thread.sleep(320L);
            }
        } catch (InterruptedException e) {}
        rQueryCache = null;
        int fieldNo = 0;
        if (field.datatype(new Rexx('N')).OpEq(NUMERIC_SET, ZERO)) {
            // Field given by name: look up its position
            for (int k = 1; k <= iHowManyFld; k++) {
                if (field.OpEq(NUMERIC_SET, rRecStruct[k][1])) {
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
            while (idxAct.OpGt(NUMERIC_SET, ZERO)) {
                Thread.sleep(320L);
            }
        } catch (InterruptedException e) {}
        synchronized (idxAct) {
            idxAct = idxAct.OpAdd(NUMERIC_SET, ONE);
        }
        Rexx oldType = rRecStruct[fieldNo][2];
        // A field's index may be switched to NONE_TYPE only while at least two fields are indexed as
        // ISAM or B+TREE. The check counts the current types, including this field's own type.
        if (idxType.left(new Rexx((byte) 4)).OpEq(NUMERIC_SET, NONE_TYPE)) {
            for (int k = 1; k <= iHowManyFld; k++) {
                if (rRecStruct[k][2].left(new Rexx((byte) 4)).OpEq(NUMERIC_SET, ISAM_TYPE)
                        | rRecStruct[k][2].left(new Rexx((byte) 6)).OpEq(NUMERIC_SET, BTREE_TYPE)) {
                    indexedCount++;
                }
            }
            if (indexedCount < 2) {
                synchronized (idxAct) {
                    idxAct = idxAct.OpSub(NUMERIC_SET, ONE);
                }
                return Err(-1, true);
            }
        }
        rxTFile.delete(rDbDir.OpCc(NUMERIC_SET, rFNameBase).OpCc(NUMERIC_SET, TMP_EXT));
        rxTFile.stream(rDbDir.OpCc(NUMERIC_SET, rFNameBase).OpCc(NUMERIC_SET, TMP_EXT), rCommand, rOpen);
        int pos = 1;
        if (fieldNo > 1) {
            int last = fieldNo - 1;
            for (pos = 1; pos <= last; pos++) {
                newStruct[pos][0] = rRecStruct[pos][0];
                newStruct[pos][1] = rRecStruct[pos][1];
                newStruct[pos][2] = rRecStruct[pos][2];
                fldSizes = fldSizes.OpCc(NUMERIC_SET, rRecStruct[pos][0]).OpCc(NUMERIC_SET, rSepChar);
                fldNames = fldNames.OpCc(NUMERIC_SET, rRecStruct[pos][1]).OpCc(NUMERIC_SET, rSepChar);
                fldTypes = fldTypes.OpCc(NUMERIC_SET, rRecStruct[pos][2]).OpCc(NUMERIC_SET, rSepChar);
            }
        }
        newStruct[pos][0] = rRecStruct[pos][0];
        newStruct[pos][1] = rRecStruct[pos][1];
        newStruct[pos][2] = idxType;
        fldSizes = fldSizes.OpCc(NUMERIC_SET, rRecStruct[pos][0]).OpCc(NUMERIC_SET, rSepChar);
        fldNames = fldNames.OpCc(NUMERIC_SET, rRecStruct[pos][1]).OpCc(NUMERIC_SET, rSepChar);
        fldTypes = fldTypes.OpCc(NUMERIC_SET, idxType).OpCc(NUMERIC_SET, rSepChar);
        if (fieldNo < iHowManyFld) {
            for (int k = fieldNo + 1; k <= iHowManyFld; k++) {
                newStruct[k][0] = rRecStruct[k][0];
                newStruct[k][1] = rRecStruct[k][1];
                newStruct[k][2] = rRecStruct[k][2];
                fldSizes = fldSizes.OpCc(NUMERIC_SET, rRecStruct[k][0]).OpCc(NUMERIC_SET, rSepChar);
                fldNames = fldNames.OpCc(NUMERIC_SET, rRecStruct[k][1]).OpCc(NUMERIC_SET, rSepChar);
                fldTypes = fldTypes.OpCc(NUMERIC_SET, rRecStruct[k][2]).OpCc(NUMERIC_SET, rSepChar);
            }
        }
        newStruct[0][0] = rRecStruct[0][0];
        rRecStruct = newStruct;
        Rexx namesLine = Rexx.toRexx("Active record?|").OpCc(NUMERIC_SET, fldNames);
        Rexx typesLine = NONE_SEP.OpCc(NUMERIC_SET, fldTypes);
        Rexx sizesLine = ONE_SEP.OpCc(NUMERIC_SET, fldSizes);
        rxTFile.lineout(namesLine);
        rxTFile.lineout(typesLine);
        rxTFile.lineout(sizesLine);
        // Copy the records behind the old header into the temp file, in chunks
        Rexx fileSize = rxDbFile.stream(rCommand, rQuerySize);
        rxDbFile.stream(rCommand, rSeekAt.OpCc(NUMERIC_SET, new Rexx(lOverHead + 1L)));
        if (!fileSize.OpSub(NUMERIC_SET, new Rexx(lOverHead)).OpLt(NUMERIC_SET, rMaxCharsIn)) {
            Rexx fullChunks = fileSize.OpSub(NUMERIC_SET, new Rexx(lOverHead)).OpDivI(NUMERIC_SET, rMaxCharsIn);
            Rexx remainder = fileSize.OpSub(NUMERIC_SET, new Rexx(lOverHead)).OpRem(NUMERIC_SET, rMaxCharsIn);
            for (int n = fullChunks.OpPlus(NUMERIC_SET).toint(); n > 0; n--) {
                rxTFile.charout(rxDbFile.charin(0L, rMaxCharsIn.toint()));
            }
            if (remainder.OpNotEq(NUMERIC_SET, ZERO)) {
                rxTFile.charout(rxDbFile.charin(0L, remainder.toint()));
            }
        } else {
            rxTFile.charout(rxDbFile.charin(0L, fileSize.OpSub(NUMERIC_SET, new Rexx(lOverHead)).toint()));
        }
        lOverHead = sizesLine.length().OpAdd(NUMERIC_SET, namesLine.length()).OpAdd(NUMERIC_SET, typesLine.length())
                .OpAdd(NUMERIC_SET, new Rexx(iNL * 3)).tolong();
        iLastErr = 0;
        rxDbFile.stream(rCommand, rClose);
        rxTFile.stream(rCommand, rClose);
        rxTFile.delete(rDbDir.OpCc(NUMERIC_SET, rFNameBase).OpCc(NUMERIC_SET, DAT_EXT));
        rxTFile.rename(rDbDir.OpCc(NUMERIC_SET, rFNameBase).OpCc(NUMERIC_SET, TMP_EXT), rDbDir.OpCc(NUMERIC_SET, rFNameBase).OpCc(NUMERIC_SET, DAT_EXT));
        rxDbFile.stream(rFileName, rCommand, rOpen);
        if (oldType.left(new Rexx((byte) 4)).upper().OpEq(NUMERIC_SET, ISAM_TYPE) & idxType.left(new Rexx((byte) 4)).upper().OpEq(NUMERIC_SET, ISAM_TYPE)) {
            rxIdxFile[fieldNo].stream(rCommand, rClose);
            rxIdxFile[fieldNo].delete(IdxName(rFNameBase, new Rexx(fieldNo)));
            rxIdxFile[fieldNo].stream(IdxName(rFNameBase, new Rexx(fieldNo)), rCommand, rOpen);
            synchronized (idxAct) {
                idxAct = idxAct.OpSub(NUMERIC_SET, ONE);
            }
            rebuildidx(field);
        }
        if (oldType.left(new Rexx((byte) 4)).upper().OpEq(NUMERIC_SET, ISAM_TYPE) & idxType.left(new Rexx((byte) 6)).upper().OpEq(NUMERIC_SET, BTREE_TYPE)) {
            rxIdxFile[fieldNo].stream(rCommand, rClose);
            rxIdxFile[fieldNo].delete(IdxName(rFNameBase, new Rexx(fieldNo)));
            bptIndex[fieldNo] = new BPlusTree(rDbDir, rFNameBase, rRecStruct[fieldNo][0], new Rexx(fieldNo));
            synchronized (idxAct) {
                idxAct = idxAct.OpSub(NUMERIC_SET, ONE);
            }
            rebuildidx(field);
        } else if (oldType.left(new Rexx((byte) 4)).upper().OpEq(NUMERIC_SET, ISAM_TYPE)
                & idxType.left(new Rexx((byte) 4)).upper().OpEq(NUMERIC_SET, NONE_TYPE)) {
            rxIdxFile[fieldNo].stream(rCommand, rClose);
            rxIdxFile[fieldNo].delete(IdxName(rFNameBase, new Rexx(fieldNo)));
            rxIdxFile[fieldNo] = null;
            synchronized (idxAct) {
                idxAct = idxAct.OpSub(NUMERIC_SET, ONE);
            }
        } else if (oldType.left(new Rexx((byte) 4)).upper().OpEq(NUMERIC_SET, NONE_TYPE)
                & idxType.left(new Rexx((byte) 4)).upper().OpEq(NUMERIC_SET, ISAM_TYPE)) {
            rxIdxFile[fieldNo] = new RXFile();
            rxIdxFile[fieldNo].stream(IdxName(rFNameBase, new Rexx(fieldNo)), rCommand, rOpen);
            synchronized (idxAct) {
                idxAct = idxAct.OpSub(NUMERIC_SET, ONE);
            }
            rebuildidx(field);
        } else if (oldType.left(new Rexx((byte) 4)).upper().OpEq(NUMERIC_SET, NONE_TYPE)
                & idxType.left(new Rexx((byte) 6)).upper().OpEq(NUMERIC_SET, BTREE_TYPE)) {
            bptIndex[fieldNo] = new BPlusTree(rDbDir, rFNameBase, rRecStruct[fieldNo][0], new Rexx(fieldNo));
            synchronized (idxAct) {
                idxAct = idxAct.OpSub(NUMERIC_SET, ONE);
            }
            rebuildidx(field);
        } else if (oldType.left(new Rexx((byte) 6)).upper().OpEq(NUMERIC_SET, BTREE_TYPE)
                & idxType.left(new Rexx((byte) 4)).upper().OpEq(NUMERIC_SET, NONE_TYPE)) {
            bptIndex[fieldNo].shutDownBPlusTree();
            Rexx idxName = IdxName(rFNameBase, new Rexx(fieldNo));
            // The two B+tree files are named from the index name with its last SUFFIX_LEN characters
            // replaced by TREE_EXT_A and by TREE_EXT_B.
            Rexx idxBase = idxName.left(idxName.length().OpSub(NUMERIC_SET, SUFFIX_LEN));
            rxTFile.delete(idxBase.OpCc(NUMERIC_SET, TREE_EXT_A));
            rxTFile.delete(idxBase.OpCc(NUMERIC_SET, TREE_EXT_B));
            synchronized (idxAct) {
                idxAct = idxAct.OpSub(NUMERIC_SET, ONE);
            }
        } else if (oldType.left(new Rexx((byte) 6)).upper().OpEq(NUMERIC_SET, BTREE_TYPE)
                & idxType.left(new Rexx((byte) 4)).upper().OpEq(NUMERIC_SET, ISAM_TYPE)) {
            bptIndex[fieldNo].shutDownBPlusTree();
            Rexx idxName = IdxName(rFNameBase, new Rexx(fieldNo));
            Rexx idxBase = idxName.left(idxName.length().OpSub(NUMERIC_SET, SUFFIX_LEN));
            rxTFile.delete(idxBase.OpCc(NUMERIC_SET, TREE_EXT_A));
            rxTFile.delete(idxBase.OpCc(NUMERIC_SET, TREE_EXT_B));
            rxIdxFile[fieldNo] = new RXFile();
            rxIdxFile[fieldNo].stream(IdxName(rFNameBase, new Rexx(fieldNo)), rCommand, rOpen);
            synchronized (idxAct) {
                idxAct = idxAct.OpSub(NUMERIC_SET, ONE);
            }
            rebuildidx(field);
        } else if (oldType.left(new Rexx((byte) 6)).upper().OpEq(NUMERIC_SET, BTREE_TYPE)
                & idxType.left(new Rexx((byte) 6)).upper().OpEq(NUMERIC_SET, BTREE_TYPE)) {
            bptIndex[fieldNo].shutDownBPlusTree();
            Rexx idxName = IdxName(rFNameBase, new Rexx(fieldNo));
            Rexx idxBase = idxName.left(idxName.length().OpSub(NUMERIC_SET, SUFFIX_LEN));
            rxTFile.delete(idxBase.OpCc(NUMERIC_SET, TREE_EXT_A));
            rxTFile.delete(idxBase.OpCc(NUMERIC_SET, TREE_EXT_B));
            bptIndex[fieldNo] = new BPlusTree(rDbDir, rFNameBase, rRecStruct[fieldNo][0], new Rexx(fieldNo));
            synchronized (idxAct) {
                idxAct = idxAct.OpSub(NUMERIC_SET, ONE);
            }
            rebuildidx(field);
        }
        return Err(0, true);
    }

    public Rexx modfieldname(Rexx field, Rexx newName) {
        Rexx fldNames = Rexx.toRexx("");
        Rexx fldTypes = Rexx.toRexx("");
        Rexx fldSizes = Rexx.toRexx("");
        if (rFileName == null) {
            return Err(-1, true);
        }
        Rexx[][] newStruct = new Rexx[rRecStruct[0][0].OpAdd(NUMERIC_SET, ONE).toint()][3];
        if (field == null | newName == null) {
            return Err(-1, true);
        }
        if (field.OpEq(NUMERIC_SET, EMPTY) | newName.datatype(new Rexx('N')).OpEq(NUMERIC_SET, ONE) | field.OpEq(NUMERIC_SET, newName)
                | newName.OpEq(NUMERIC_SET, EMPTY)) {
            return Err(-1, true);
        }
        try {
            while (idxAct.OpGt(NUMERIC_SET, ZERO)) {
                Thread.sleep(320L);
            }
        } catch (InterruptedException e) {}
        synchronized (idxAct) {
            idxAct = idxAct.OpAdd(NUMERIC_SET, ONE);
        }
        rQueryCache = null;
        int fieldNo = 0;
        if (field.datatype(new Rexx('N')).OpEq(NUMERIC_SET, ZERO)) {
            for (int k = 1; k <= iHowManyFld; k++) {
                if (field.OpEq(NUMERIC_SET, rRecStruct[k][1])) {
                    fieldNo = k;
                }
            }
            if (fieldNo == 0) {
                synchronized (idxAct) {
                    idxAct = idxAct.OpSub(NUMERIC_SET, ONE);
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
                idxAct = idxAct.OpSub(NUMERIC_SET, ONE);
            }
            return Err(-1, true);
        }
        rxTFile.delete(rDbDir.OpCc(NUMERIC_SET, rFNameBase).OpCc(NUMERIC_SET, TMP_EXT));
        rxTFile.stream(rDbDir.OpCc(NUMERIC_SET, rFNameBase).OpCc(NUMERIC_SET, TMP_EXT), rCommand, rOpen);
        if (fieldNo > 1) {
            int last = fieldNo - 1;
            for (pos = 1; pos <= last; pos++) {
                newStruct[pos][0] = rRecStruct[pos][0];
                newStruct[pos][1] = rRecStruct[pos][1];
                newStruct[pos][2] = rRecStruct[pos][2];
                fldSizes = fldSizes.OpCc(NUMERIC_SET, rRecStruct[pos][0]).OpCc(NUMERIC_SET, rSepChar);
                fldNames = fldNames.OpCc(NUMERIC_SET, rRecStruct[pos][1]).OpCc(NUMERIC_SET, rSepChar);
                fldTypes = fldTypes.OpCc(NUMERIC_SET, rRecStruct[pos][2]).OpCc(NUMERIC_SET, rSepChar);
            }
        }
        newStruct[pos][0] = rRecStruct[pos][0];
        newStruct[pos][1] = newName;
        newStruct[pos][2] = rRecStruct[pos][2];
        fldSizes = fldSizes.OpCc(NUMERIC_SET, rRecStruct[pos][0]).OpCc(NUMERIC_SET, rSepChar);
        fldNames = fldNames.OpCc(NUMERIC_SET, newName).OpCc(NUMERIC_SET, rSepChar);
        fldTypes = fldTypes.OpCc(NUMERIC_SET, rRecStruct[pos][2]).OpCc(NUMERIC_SET, rSepChar);
        if (fieldNo < iHowManyFld) {
            for (int k = fieldNo + 1; k <= iHowManyFld; k++) {
                newStruct[k][0] = rRecStruct[k][0];
                newStruct[k][1] = rRecStruct[k][1];
                newStruct[k][2] = rRecStruct[k][2];
                fldSizes = fldSizes.OpCc(NUMERIC_SET, rRecStruct[k][0]).OpCc(NUMERIC_SET, rSepChar);
                fldNames = fldNames.OpCc(NUMERIC_SET, rRecStruct[k][1]).OpCc(NUMERIC_SET, rSepChar);
                fldTypes = fldTypes.OpCc(NUMERIC_SET, rRecStruct[k][2]).OpCc(NUMERIC_SET, rSepChar);
            }
        }
        newStruct[0][0] = rRecStruct[0][0];
        rRecStruct = newStruct;
        Rexx namesLine = Rexx.toRexx("Active record?|").OpCc(NUMERIC_SET, fldNames);
        Rexx typesLine = NONE_SEP.OpCc(NUMERIC_SET, fldTypes);
        Rexx sizesLine = ONE_SEP.OpCc(NUMERIC_SET, fldSizes);
        rxTFile.lineout(namesLine);
        rxTFile.lineout(typesLine);
        rxTFile.lineout(sizesLine);
        // Copy the records behind the old header into the temp file, in chunks
        Rexx fileSize = rxDbFile.stream(rCommand, rQuerySize);
        rxDbFile.stream(rCommand, rSeekAt.OpCc(NUMERIC_SET, new Rexx(lOverHead + 1L)));
        if (!fileSize.OpSub(NUMERIC_SET, new Rexx(lOverHead)).OpLt(NUMERIC_SET, rMaxCharsIn)) {
            Rexx fullChunks = fileSize.OpSub(NUMERIC_SET, new Rexx(lOverHead)).OpDivI(NUMERIC_SET, rMaxCharsIn);
            Rexx remainder = fileSize.OpSub(NUMERIC_SET, new Rexx(lOverHead)).OpRem(NUMERIC_SET, rMaxCharsIn);
            for (int n = fullChunks.OpPlus(NUMERIC_SET).toint(); n > 0; n--) {
                rxTFile.charout(rxDbFile.charin(0L, rMaxCharsIn.toint()));
            }
            if (remainder.OpNotEq(NUMERIC_SET, ZERO)) {
                rxTFile.charout(rxDbFile.charin(0L, remainder.toint()));
            }
        } else {
            rxTFile.charout(rxDbFile.charin(0L, fileSize.OpSub(NUMERIC_SET, new Rexx(lOverHead)).toint()));
        }
        lOverHead = sizesLine.length().OpAdd(NUMERIC_SET, namesLine.length()).OpAdd(NUMERIC_SET, typesLine.length())
                .OpAdd(NUMERIC_SET, new Rexx(iNL * 3)).tolong();
        iLastErr = 0;
        rxDbFile.stream(rCommand, rClose);
        rxTFile.stream(rCommand, rClose);
        rxTFile.delete(rDbDir.OpCc(NUMERIC_SET, rFNameBase).OpCc(NUMERIC_SET, DAT_EXT));
        rxTFile.rename(rDbDir.OpCc(NUMERIC_SET, rFNameBase).OpCc(NUMERIC_SET, TMP_EXT), rDbDir.OpCc(NUMERIC_SET, rFNameBase).OpCc(NUMERIC_SET, DAT_EXT));
        rxDbFile.stream(rFileName, rCommand, rOpen);
        synchronized (idxAct) {
            idxAct = idxAct.OpSub(NUMERIC_SET, ONE);
        }
        return Err(0, true);
    }

    /**
     * Changes the length of a field. Every record is rewritten through the temp file with the
     * value of the field cut or padded on the left with blanks to the new length, and the index of
     * the field is rebuilt.
     * @param field the field number or name
     * @param newLength the new length, a whole number from 1
     * @return Err() value
     */
    public Rexx modfieldlength(Rexx field, Rexx newLength) {
        Rexx fldNames = Rexx.toRexx("");
        Rexx fldTypes = Rexx.toRexx("");
        Rexx fldSizes = Rexx.toRexx("");
        if (rFileName == null) {
            return Err(-1, true);
        }
        if (field == null | newLength == null) {
            return Err(-1, true);
        }
        if (field.OpEq(NUMERIC_SET, EMPTY) | newLength.datatype(new Rexx('W')).OpNotEq(NUMERIC_SET, ONE)) {
            return Err(-1, true);
        }
        if (newLength.OpLt(NUMERIC_SET, ONE)) {
            return Err(-1, true);
        }
        try {
            while (idxAct.OpGt(NUMERIC_SET, ZERO)) {
                Thread.sleep(320L);
            }
        } catch (InterruptedException e) {}
        // As in modfieldname, every failure return below lowers the counter again.
        synchronized (idxAct) {
            idxAct = idxAct.OpAdd(NUMERIC_SET, ONE);
        }
        rQueryCache = null;
        int fieldNo = 0;
        if (field.datatype(new Rexx('N')).OpEq(NUMERIC_SET, ZERO)) {
            for (int k = 1; k <= iHowManyFld; k++) {
                if (field.OpEq(NUMERIC_SET, rRecStruct[k][1])) {
                    fieldNo = k;
                }
            }
            field = new Rexx(fieldNo);
        } else {
            fieldNo = field.toint();
        }
        if (fieldNo < 1 | fieldNo > iHowManyFld) {
            synchronized (idxAct) {
                idxAct = idxAct.OpSub(NUMERIC_SET, ONE);
            }
            return Err(-1, true);
        }
        Rexx oldLength = rRecStruct[fieldNo][0];
        newLength = newLength.OpPlus(NUMERIC_SET);
        rRecStruct[fieldNo][0] = newLength;
        for (int k = 1; k <= iHowManyFld; k++) {
            fldSizes = fldSizes.OpCc(NUMERIC_SET, rRecStruct[k][0]).OpCc(NUMERIC_SET, rSepChar);
            fldNames = fldNames.OpCc(NUMERIC_SET, rRecStruct[k][1]).OpCc(NUMERIC_SET, rSepChar);
            fldTypes = fldTypes.OpCc(NUMERIC_SET, rRecStruct[k][2]).OpCc(NUMERIC_SET, rSepChar);
        }
        rxTFile.delete(rDbDir.OpCc(NUMERIC_SET, rFNameBase).OpCc(NUMERIC_SET, TMP_EXT));
        rxTFile.stream(rDbDir.OpCc(NUMERIC_SET, rFNameBase).OpCc(NUMERIC_SET, TMP_EXT), rCommand, rOpen);
        Rexx namesLine = Rexx.toRexx("Active record?|").OpCc(NUMERIC_SET, fldNames);
        Rexx typesLine = NONE_SEP.OpCc(NUMERIC_SET, fldTypes);
        Rexx sizesLine = ONE_SEP.OpCc(NUMERIC_SET, fldSizes);
        rxTFile.lineout(namesLine);
        rxTFile.lineout(typesLine);
        rxTFile.lineout(sizesLine);
        // Counted with the old record length, which changes only after the rewrite.
        long recordCount = rxDbFile.stream(rCommand, rQuerySize).OpSub(NUMERIC_SET, new Rexx(lOverHead))
                .OpDivI(NUMERIC_SET, new Rexx(lRecLength + iNL)).tolong();
        rxDbFile.stream(rCommand, rSeekAt.OpCc(NUMERIC_SET, new Rexx(lOverHead + 1L)));
        for (long n = recordCount; n > 0; n--) {
            Rexx[] parsed = new Rexx[2];
            // The flag is copied as it is, then each field is parsed off in turn.
            RexxParse.parse(rxDbFile.linein(), PARSE_TEMPLATE, parsed);
            Rexx lineOut = parsed[0];
            Rexx rest = parsed[1];
            for (int k = 1; k <= iHowManyFld; k++) {
                RexxParse.parse(rest, PARSE_TEMPLATE, parsed);
                Rexx fieldValue = parsed[0];
                rest = parsed[1];
                // As saverec does, a value too long is cut on the right and a short one is padded
                // with blanks on the left: "  abc" becomes "abc" at 3 and "   abc" at 6.
                if (k == fieldNo) {
                    fieldValue = fieldValue.strip();
                    if (fieldValue.length().OpGt(NUMERIC_SET, newLength)) {
                        fieldValue = fieldValue.left(newLength);
                    }
                    fieldValue = fieldValue.right(newLength);
                }
                lineOut = lineOut.OpCc(NUMERIC_SET, rSepChar).OpCc(NUMERIC_SET, fieldValue);
            }
            rxTFile.lineout(lineOut);
        }
        lRecLength = new Rexx(lRecLength).OpAdd(NUMERIC_SET, newLength).OpSub(NUMERIC_SET, oldLength).tolong();
        lRecOcc = new Rexx(lRecLength + iNL);
        lOverHead = sizesLine.length().OpAdd(NUMERIC_SET, namesLine.length()).OpAdd(NUMERIC_SET, typesLine.length())
                .OpAdd(NUMERIC_SET, new Rexx(iNL * 3)).tolong();
        iLastErr = 0;
        rxDbFile.stream(rCommand, rClose);
        rxTFile.stream(rCommand, rClose);
        rxTFile.delete(rDbDir.OpCc(NUMERIC_SET, rFNameBase).OpCc(NUMERIC_SET, DAT_EXT));
        rxTFile.rename(rDbDir.OpCc(NUMERIC_SET, rFNameBase).OpCc(NUMERIC_SET, TMP_EXT), rDbDir.OpCc(NUMERIC_SET, rFNameBase).OpCc(NUMERIC_SET, DAT_EXT));
        rxDbFile.stream(rFileName, rCommand, rOpen);
        synchronized (idxAct) {
            idxAct = idxAct.OpSub(NUMERIC_SET, ONE);
        }
        // The ISAM line width and the B+tree key length both follow the field length.
        rebuildidx(field);
        return Err(0, true);
    }

    public Rexx pack() {
        if (rFileName == null) {
            return Err(-1, true);
        }
        try {
            while (idxAct.OpGt(NUMERIC_SET, ZERO)) {
                Thread.sleep(320L);
            }
        } catch (InterruptedException e) {}
        synchronized (idxAct) {
            idxAct = idxAct.OpAdd(NUMERIC_SET, ONE);
        }
        rQueryCache = null;
        rxTFile.delete(rDbDir.OpCc(NUMERIC_SET, rFNameBase).OpCc(NUMERIC_SET, TMP_EXT));
        rxTFile.stream(rDbDir.OpCc(NUMERIC_SET, rFNameBase).OpCc(NUMERIC_SET, TMP_EXT), rCommand, rOpen);
        rxDbFile.stream(rCommand, rSeekAtOne);
        Rexx header1 = rxDbFile.linein();
        Rexx header2 = rxDbFile.linein();
        Rexx header3 = rxDbFile.linein();
        rxTFile.lineout(header1.strip());
        rxTFile.lineout(header2.strip());
        rxTFile.lineout(header3.strip());
        int recordCount = rxDbFile.stream(rCommand, rQuerySize).OpSub(NUMERIC_SET, new Rexx(lOverHead))
                .OpDivI(NUMERIC_SET, new Rexx(lRecLength + iNL)).toint();
        if (recordCount > 0) {
            // Keep only the records whose first character marks them as active
            for (int n = recordCount; n > 0; n--) {
                Rexx record = rxDbFile.linein();
                // Only records whose first character equals ACTIVE_FLAG are kept; every other record is
                // dropped from the rewritten file.
                if (record.left(new Rexx((byte) 1)).OpEq(NUMERIC_SET, ACTIVE_FLAG)) {
                    rxTFile.lineout(record);
                }
            }
        }
        rxTFile.stream(rCommand, rClose);
        rxDbFile.stream(rFileName, rCommand, rClose);
        rxTFile.delete(rDbDir.OpCc(NUMERIC_SET, rFNameBase).OpCc(NUMERIC_SET, DAT_EXT));
        rxTFile.rename(rDbDir.OpCc(NUMERIC_SET, rFNameBase).OpCc(NUMERIC_SET, TMP_EXT), rDbDir.OpCc(NUMERIC_SET, rFNameBase).OpCc(NUMERIC_SET, DAT_EXT));
        rxDbFile.stream(rFileName, rCommand, rOpen);
        synchronized (idxAct) {
            idxAct = idxAct.OpSub(NUMERIC_SET, ONE);
        }
        globalrebuildidx();
        return Err(0, true);
    }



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
    while (  firstTime || stack != 0 )
    { if (  firstTime )
        firstTime = false;
      if (  stack > 0 )
      { low = lowStack[stack];
        high = highStack[stack--];
      }
      while (low.OpLt(NUMERIC_SET,high))
      { pivotpoint = partition(list,low,high,pos);
        if (
        (pivotpoint.OpSub(NUMERIC_SET,low).OpLt(NUMERIC_SET,high.OpSub(NUMERIC_SET,pivotpoint )) ) )
        {
          if (  stack > MAX_STACK )
            return;
          else
          { stack++;
            lowStack[stack] = pivotpoint.OpAdd(NUMERIC_SET,ONE);
            highStack[stack] = high;
            high = pivotpoint.OpSub(NUMERIC_SET,ONE);
          }
        }
        else
        { if (  stack > MAX_STACK )
            return;
          else
          { stack++;
            lowStack[stack] = low;
            highStack[stack] = pivotpoint.OpSub(NUMERIC_SET,ONE) ;
            low = pivotpoint.OpAdd(NUMERIC_SET,ONE);
          }
        }
      }
    }
    return;
  }

  private static Rexx partition( Rexx[] list,Rexx low,Rexx high,Rexx pos)
  {
    Rexx temp = list[low.toint()];
    Rexx pivotPtr = low.OpAdd(NUMERIC_SET,high).OpDivI(NUMERIC_SET,TWO);
    list[low.toint()] = list[pivotPtr.toint()];
    list[pivotPtr.toint()] = temp;
    Rexx pivotkey = list[low.toint()];
    pivotPtr = low;
    for (Rexx i = low.OpAdd(NUMERIC_SET,ONE).OpPlus(NUMERIC_SET);i.OpLtEq(NUMERIC_SET,high);i = i.OpAdd(NUMERIC_SET,ONE))
    {
      Rexx pk = list[i.toint()].left(pos);
      if (pk.OpLt(NUMERIC_SET,pivotkey.left(pos)))
      { pivotPtr = pivotPtr.OpAdd(NUMERIC_SET,ONE);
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
    int idxSlot = idxNum.toint();
    if(rFileName == null)
      return Err(-1, true);
    try
    { while (idxAct.OpGt(NUMERIC_SET,ZERO))
        Thread.sleep(320);
    } catch (InterruptedException eek)
    { }
    synchronized(idxAct)
    { idxAct = idxAct.OpAdd(NUMERIC_SET,ONE);
    }
    if (rxIdxFile[idxSlot] != null)
    { rxIdxFile[idxSlot].stream(rCommand,rClose);
      rxIdxFile[idxSlot].delete(IdxName(rFNameBase,new Rexx(idxSlot)));
    }
    reclen = iNL + lRecLength;
    total = rxDbFile.stream(rCommand,rQuerySize).tolong();
    rxIdxFile[idxSlot] = new RXFile();
    rxIdxFile[idxSlot].stream(IdxName(rFNameBase,new Rexx(idxSlot)),rCommand,rOpen);
    if((total - lOverHead) / reclen < 1)
    {
      synchronized(idxAct)
      { idxAct = idxAct.OpSub(NUMERIC_SET,ONE);
      }
      return Err(0, true);
    }
    if (isKeyLen > 1)
    { for (int iCurPrf = 1;iCurPrf <= isKeyLen - 1;iCurPrf++)
        isKeyPos = new Rexx(isKeyPos).OpAdd(NUMERIC_SET,rRecStruct[iCurPrf][0]).OpAdd(NUMERIC_SET,ONE).tolong();
    }
    if (new Rexx(isKeyLen).OpNotEq(NUMERIC_SET,rRecStruct[0][0]))
      isKeyMax = new Rexx(isKeyPos).OpAdd(NUMERIC_SET,rRecStruct[isKeyLen][0]).OpAdd(NUMERIC_SET,ONE).tolong();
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
    bigrecs = rMaxCharsIn.OpDivI(NUMERIC_SET,new Rexx(reclen)).toint();
    bigrecsize = new Rexx(bigrecs).OpMult(NUMERIC_SET,new Rexx(reclen)).toint();


    Rexx ebigrecs = irecgen.OpSub(NUMERIC_SET,new Rexx(lOverHead)).OpDivI(NUMERIC_SET,new Rexx(bigrecsize));
    int brest = irecgen.OpSub(NUMERIC_SET,new Rexx(lOverHead)).OpRem(NUMERIC_SET,new Rexx(bigrecsize)).toint();
    int erest = brest;
    for (int ebr = ebigrecs.OpPlus(NUMERIC_SET).toint();ebr > 0;ebr--)
    { Rexx rStuff = rxDbFile.charin(0, bigrecsize);
      for(long rRecId = 1;rRecId <= bigrecs;rRecId++)
      { Rexx rCurStr = rStuff.substr(new Rexx(reclen * (rRecId - 1) + 1),new Rexx(lRecLength));
        // Only records starting with ACTIVE_FLAG are indexed, but skipped ones still count, so
        // record numbers stay positions in the file.
        if (rCurStr.left(new Rexx((byte)1)).OpEq(NUMERIC_SET,ACTIVE_FLAG))
        { if (new Rexx(isKeyLen).OpNotEq(NUMERIC_SET,rRecStruct[0][0]))
            rCurStr = rCurStr.left(new Rexx(isKeyMax - 1));
          Rexx tmpS = rCurStr.right(rCurStr.length().OpSub(NUMERIC_SET,new Rexx(isKeyPos)));
          Rexx rLineNum = new Rexx(rRecId).OpAdd(NUMERIC_SET,rOffset);
          nres[(int)lActiveRec] = tmpS.OpCc(NUMERIC_SET,rSepChar).OpCc(NUMERIC_SET,rLineNum.right(new Rexx((byte)9),new Rexx(' ')));
          lActiveRec++;
        }
      }
      rOffset = rOffset.OpAdd(NUMERIC_SET,new Rexx(bigrecs));
    }
    if (erest != 0)
    { Rexx rStuff = rxDbFile.charin(0,erest);
      recordNum = (int) new Rexx(erest).OpDivI(NUMERIC_SET,new Rexx(reclen)).tolong();
      for(long rRecId = 1;rRecId <= recordNum;rRecId++)
      { Rexx rCurStr = rStuff.substr(new Rexx(reclen * (rRecId - 1) + 1),new Rexx(lRecLength));
        if (rCurStr.left(new Rexx((byte)1)).OpEq(NUMERIC_SET,ACTIVE_FLAG))
        { if (new Rexx(isKeyLen).OpNotEq(NUMERIC_SET,rRecStruct[0][0]))
            rCurStr = rCurStr.left(new Rexx(isKeyMax - 1));
          Rexx tmpS = rCurStr.right(rCurStr.length().OpSub(NUMERIC_SET,new Rexx(isKeyPos)));
          Rexx rLineNum = new Rexx(rRecId).OpAdd(NUMERIC_SET,rOffset);
          nres[(int)lActiveRec] = tmpS.OpCc(NUMERIC_SET,rSepChar).OpCc(NUMERIC_SET,rLineNum.right(new Rexx((byte)9),new Rexx(' ')));
          lActiveRec++;
        }
      }
    }


    if (lActiveRec == 0)
    { synchronized(idxAct)
      { idxAct = idxAct.OpSub(NUMERIC_SET,ONE);
      }
      return Err(0, true);
    }
    if(lActiveRec > 1)
    {
      // Sorts on the first rRecStruct[idxSlot][0] characters only, so the record number takes no
      // part and equal keys end in no set order.
      Quick(nres,new Rexx((byte)0),new Rexx(lActiveRec - 1),rRecStruct[idxSlot][0]);
      rIdxCache[idxSlot][1] = nres[(int) (lActiveRec - 1)].left(nres[(int) (lActiveRec - 1)].length().OpSub(NUMERIC_SET,TRAILER_LEN));
    }
    Rexx now = new Rexx("");
    // Write the index lines out in batches of ten
    for(int rIdx = 1;rIdx <= lActiveRec;rIdx++)
    {
      now = now.OpCc(NUMERIC_SET,nres[rIdx - 1]).OpCc(NUMERIC_SET,rNL);
      il++;
      if(il >= 10)
      {
        il = 0;
        rxIdxFile[idxSlot].charout(now);
        now = Rexx.toRexx("");
      }
    }
    if(il != 0)
    {
      rxIdxFile[idxSlot].charout(now);
    }
    rIdxCache[idxSlot][0] = nres[0].left(nres[0].length().OpSub(NUMERIC_SET,TRAILER_LEN));
    synchronized(idxAct)
    { idxAct = idxAct.OpSub(NUMERIC_SET,ONE);
    }
    return Err(0, true);
  }

  // Rebuilds the B+ tree index for index idxNum from the active records
  private Rexx bptreidx (Rexx idxNum,int isKeyLen)
  {
    long total,reclen;
    int recordNum = 0;
    int idxSlot = idxNum.toint();
    Rexx rOffset = new Rexx(0);
    long isKeyPos = 2,isKeyMax = 0;
    if(rFileName == null)
      return Err(-1, true);
    if (bptIndex[idxSlot] != null)
      bptIndex[idxSlot].shutDownBPlusTree();
    Rexx treeFName = IdxName(rFNameBase,new Rexx(idxSlot));
    // Tree file names are the index file name without its last SUFFIX_LEN characters; both old
    // tree files are deleted first.
    treeFName = treeFName.left(treeFName.length().OpSub(NUMERIC_SET,SUFFIX_LEN));
    rxTFile.stream(new Rexx('c'),Rexx.toRexx("close"));
    rxTFile = new RXFile();

    rxTFile.delete(treeFName.OpCc(NUMERIC_SET,TREE_EXT_A));
    rxTFile.delete(treeFName.OpCc(NUMERIC_SET,TREE_EXT_B));
    reclen = iNL + lRecLength;
    total = rxDbFile.stream(rCommand,rQuerySize).tolong();
    bptIndex[idxSlot] = new BPlusTree(rDbDir, rFNameBase, rRecStruct[idxSlot][0], new Rexx(idxSlot));
    if((total - lOverHead) / reclen < 1)
    { return Err(0, true);
    }

    if (isKeyLen > 1)
    { for (int isKeyPrf = 1;isKeyPrf <= isKeyLen - 1;isKeyPrf++)
        isKeyPos = new Rexx(isKeyPos).OpAdd(NUMERIC_SET,rRecStruct[isKeyPrf][0]).OpAdd(NUMERIC_SET,ONE).tolong();
    }
    if (new Rexx(isKeyLen).OpNotEq(NUMERIC_SET,rRecStruct[0][0]))
      isKeyMax = new Rexx(isKeyPos).OpAdd(NUMERIC_SET,rRecStruct[isKeyLen][0]).OpAdd(NUMERIC_SET,ONE).tolong();
    rxDbFile.stream(rCommand,rSeekAtOne);
    rxDbFile.linein();
    rxDbFile.linein();
    rxDbFile.linein();
    Rexx irecgen = new Rexx(total);
    lActiveRec = 0;
    int bigrecs = 0;
    int bigrecsize = 0;
    bigrecs = rMaxCharsIn.OpDivI(NUMERIC_SET,new Rexx(reclen)).toint();
    bigrecsize = new Rexx(bigrecs).OpMult(NUMERIC_SET,new Rexx(reclen)).toint();
    Rexx ebigrecs = irecgen.OpSub(NUMERIC_SET,new Rexx(lOverHead)).OpDivI(NUMERIC_SET,new Rexx(bigrecsize));
    int brest = irecgen.OpSub(NUMERIC_SET,new Rexx(lOverHead)).OpRem(NUMERIC_SET,new Rexx(bigrecsize)).toint();
    int erest = brest;
    for (int ebr = ebigrecs.OpPlus(NUMERIC_SET).toint();ebr > 0;ebr--)
    { Rexx rStuff = rxDbFile.charin(0, bigrecsize);
      for(long rRecId = 1;rRecId <= bigrecs;rRecId++)
      { Rexx rCurStr = rStuff.substr(new Rexx(reclen * (rRecId - 1) + 1),new Rexx(lRecLength));
        if (rCurStr.left(new Rexx((byte)1)).OpEq(NUMERIC_SET,ACTIVE_FLAG))
        { if (new Rexx(isKeyLen).OpNotEq(NUMERIC_SET,rRecStruct[0][0]))
            rCurStr = rCurStr.left(new Rexx(isKeyMax - 1));
          Rexx tmpS = rCurStr.right(rCurStr.length().OpSub(NUMERIC_SET,new Rexx(isKeyPos)));
          Rexx rLineNum = new Rexx(rRecId).OpAdd(NUMERIC_SET,rOffset);
          bptIndex[idxSlot].add(tmpS,rLineNum.right(new Rexx((byte)9),new Rexx(' ')));
          lActiveRec++;
        }
      }
      rOffset = rOffset.OpAdd(NUMERIC_SET,new Rexx(bigrecs));
    }
    if (erest != 0)
    { Rexx rStuff = rxDbFile.charin(0,erest);
      recordNum = (int) new Rexx(erest).OpDivI(NUMERIC_SET,new Rexx(reclen)).tolong();
      for(long rRecId = 1;rRecId <= recordNum;rRecId++)
      { Rexx rCurStr = rStuff.substr(new Rexx(reclen * (rRecId - 1) + 1),new Rexx(lRecLength));
        if (rCurStr.left(new Rexx((byte)1)).OpEq(NUMERIC_SET,ACTIVE_FLAG))
        { if (new Rexx(isKeyLen).OpNotEq(NUMERIC_SET,rRecStruct[0][0]))
            rCurStr = rCurStr.left(new Rexx(isKeyMax - 1));
          Rexx tmpS = rCurStr.right(rCurStr.length().OpSub(NUMERIC_SET,new Rexx(isKeyPos)));
          Rexx rLineNum = new Rexx(rRecId).OpAdd(NUMERIC_SET,rOffset);
          bptIndex[idxSlot].add(tmpS,rLineNum.right(new Rexx((byte)9),new Rexx(' ')));
          lActiveRec++;
        }
      }
    }

    return Err(0, true);
  }

  private Rexx IdxName (Rexx idxTemplate,Rexx idxNum)
  { Rexx retval = rDbDir.OpCc(NUMERIC_SET,idxTemplate).OpCc(NUMERIC_SET,
    idxNum.left(new Rexx((byte)4),new Rexx('_'))).OpCc(NUMERIC_SET,(IDX_SUFFIX));
    return retval;
  }

  private Rexx fieldnum ( Rexx idNum )
  { int fNum = 0;
    if(rFileName == null)
      return Err(-1, true);
    if (idNum.datatype(new Rexx('W')).OpEq(NUMERIC_SET,ZERO))
    { Rexx idName = idNum;
      int iIter = this.iHowManyFld;
      for (int iCur = 1;iCur <= iIter;iCur++)
      { if (idName.OpEq(NUMERIC_SET,rRecStruct[iCur][1]))
        { fNum = iCur;
          break;
        }
      }
      if (fNum != 0) return new Rexx(fNum);
      else return Err(1, true);
    }
    else
    if (idNum.OpGt(NUMERIC_SET,new Rexx(this.iHowManyFld)) | idNum.OpLt(NUMERIC_SET,ONE))
    { return Err(1, true);
    }
    else return idNum;
  }

  private boolean validfilter (Rexx gridip)
  { if(gridip == null || gridip.OpEq(NUMERIC_SET,EMPTY))
    { return true;
    }
    int spos[] = new int[gridip.length().toint() + 1];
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
        return true;
      else
        return false;
    }
    return true;
  }
  private int filter ( Rexx gridip,Rexx key )
  { if(gridip == null || gridip.OpEq(NUMERIC_SET,EMPTY))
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
      { if(key.upper().lastpos(gridip.substr(new Rexx(2),new Rexx(gridip.length().toint() - 2)).upper()).OpNotEq(NUMERIC_SET,ZERO))
          return 1;
        else return 0;
      }
      else
        return 2;
    }
    else
    { if (ns == 0)
      { if(key.upper().OpEq(NUMERIC_SET,gridip.upper()))
          return 1;
        else return 0;
      }
      else
      { if(ns == gridip.length().toint())
          return 1;
        else
        { SC1 = ns == 1 ? true : false;
          SC2 = spos[1] == gridip.length().toint() ? true : false;

          if(SC1 & SC2)
          { if(key.upper().abbrev(gridip.left(new Rexx(gridip.length().toint() - 1)).upper()).OpNotEq(NUMERIC_SET,ZERO))
              return 1;
            else return 0;
          }
          else
          { if(ns == 1)
            { if (spos[1] == 1)
                if(gridip.right(new Rexx(gridip.length().toint() - 1)).upper().OpEq(NUMERIC_SET,key.right(new Rexx(gridip.length().toint() - 1)).upper()))
                  return 1;
                else return 0;
              else
              { Rexx[] stk = new Rexx[2];
                RexxParse.parse(gridip,STAR_TEMPLATE,stk);
                Rexx pfx = stk[0];
                Rexx sfx = stk[1];
                if(key.upper().abbrev(pfx.upper()).OpNotEq(NUMERIC_SET,ZERO))
                { if(key.right(sfx.length()).upper().OpEq(NUMERIC_SET,sfx.upper()))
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
    { Rexx[] parts = new Rexx[3] ; RexxParse.parse(key,WORDS_TEMPLATE,parts);index=parts[0] ;mode=parts[1];matchingkey=parts[2] ; }
    /* a NONE field, and a pattern whose part before its first '*' is a number (numbers are indexed
       by value, so the keys that begin with it are not together), are matched record by record */
    { Rexx[] parts = new Rexx[2] ; RexxParse.parse(matchingkey,STAR_TEMPLATE,parts);tmp=parts[0] ; }
    if (rRecStruct[index.toint()][2].left(new Rexx((byte)1)).OpEq(NUMERIC_SET,DELETED_FLAG)
        | matchingkey.countstr(STAR).OpGt(NUMERIC_SET,ZERO) & tmp.datatype(new Rexx('N')).toboolean())
    {
      return findmatching(null,key) ;
    }
    if (rRecStruct[index.toint()][2].left(new Rexx((byte)1)).OpEq(NUMERIC_SET,BTREE_MARK))
    {
      return bptIndex[index.toint()].find(mode.OpCc(NUMERIC_SET,SPACE).OpCc(NUMERIC_SET,matchingkey)) ;
    }
    /* Wait while somebody else is searching the index... */
    try
    {
      while (idxAct.OpGt(NUMERIC_SET,ZERO))
      {
        Thread.sleep(320L);
      }
    }
    catch (InterruptedException e) {}
    recLen = rRecStruct[index.toint()][0].OpAdd(NUMERIC_SET,TRAILER_LEN).OpAdd(NUMERIC_SET,new Rexx(iNL)) ;
    fileSize = rxIdxFile[index.toint()].stream(rCommand,rQuerySize);
    if (fileSize.OpEq(NUMERIC_SET,Rexx.toRexx("NOTREADY:110")) | fileSize.OpEq(NUMERIC_SET,ZERO) | fileSize.OpEq(NUMERIC_SET,EMPTY))
    {
      recCount = 0;
    }
    else
    {
      recCount = fileSize.OpDivI(NUMERIC_SET,recLen).toint() ;
    }
    if (recCount==0)
    {
      matchingrecs.getnode(new Rexx((byte)0)).leaf = new Rexx((byte)0) ;
      return matchingrecs;
    }
    if (mode.OpEq(NUMERIC_SET,OP_EQ) | mode.OpEq(NUMERIC_SET,OP_NE))
    {
      if (mode.OpEq(NUMERIC_SET,OP_EQ))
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
            partBuff = rMaxCharsIn.OpDivI(NUMERIC_SET,recLen);
            lastBuff = partBuff.OpMult(NUMERIC_SET,recLen);
            recsToRead = fileSize.OpDivI(NUMERIC_SET,lastBuff);
            recsPerRead = fileSize.OpRem(NUMERIC_SET,lastBuff);
            lastStar = matchingkey.substr(new Rexx((byte)2),new Rexx(keyLen-2)).upper() ;
            for (int n=recsToRead.OpPlus(NUMERIC_SET).toint();n>0;n--)
            {
              fullBuff = rxIdxFile[index.toint()].charin(0L,lastBuff.toint());
              r = partBuff.OpSub(NUMERIC_SET,ONE).toint() ;
              for (int j=0;j<=r;j++)
              {
                Dbitem=fullBuff.substr(new Rexx(j).OpMult(NUMERIC_SET,recLen).OpAdd(NUMERIC_SET,rRecStruct[index.toint()][0]).OpAdd(NUMERIC_SET,TWO),new Rexx((byte)9));
                if (fullBuff.substr(new Rexx(j).OpMult(NUMERIC_SET,recLen).OpAdd(NUMERIC_SET,ONE),rRecStruct[index.toint()][0]).upper().lastpos(lastStar).OpNotEq(NUMERIC_SET,ZERO) && Dbitem.OpNotEq(NUMERIC_SET,rVoidKey))
                {
                  itemNo++;
                  matchingrecs.getnode(new Rexx(itemNo)).leaf = Dbitem.strip() ;
                }
              }
            }
            if (recsPerRead.OpNotEq(NUMERIC_SET,ZERO))
            {
              fullBuff = rxIdxFile[index.toint()].charin(0L,recsPerRead.toint());
              r = recsPerRead.OpDivI(NUMERIC_SET,recLen).OpSub(NUMERIC_SET,ONE).toint() ;
              for (int j=0;j<=r;j++)
              {
                Dbitem=fullBuff.substr(new Rexx(j).OpMult(NUMERIC_SET,recLen).OpAdd(NUMERIC_SET,rRecStruct[index.toint()][0]).OpAdd(NUMERIC_SET,TWO),new Rexx((byte)9));
                if (fullBuff.substr(new Rexx(j).OpMult(NUMERIC_SET,recLen).OpAdd(NUMERIC_SET,ONE),rRecStruct[index.toint()][0]).upper().lastpos(lastStar).OpNotEq(NUMERIC_SET,ZERO) && Dbitem.OpNotEq(NUMERIC_SET,rVoidKey))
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
          ky = matchingkey.right(new Rexx((byte)1)).c2d().OpSub(NUMERIC_SET,ONE);
          tmp = matchingkey.left(matchingkey.length().OpSub(NUMERIC_SET,ONE)).OpCc(NUMERIC_SET,ky.d2c()).left(rRecStruct[index.toint()][0],new Rexx('Z'));
          if (matchingkey.datatype(new Rexx('N')).toboolean()) tmp = matchingkey.OpSub(NUMERIC_SET,NUMBER_STEP);
          startppos = new Rexx(findplace(tmp,rRecStruct[index.toint()][0],index,new Rexx((byte)1),rIdxCache[index.toint()][0],new Rexx(recCount),rIdxCache[index.toint()][1]));
          endppos = new Rexx(findplace(matchingkey,rRecStruct[index.toint()][0],index,new Rexx((byte)1),rIdxCache[index.toint()][0],new Rexx(recCount),rIdxCache[index.toint()][1]));
          matchingrecs.getnode(new Rexx((byte)0)).leaf = new Rexx((byte)0);
          if (endppos.OpSub(NUMERIC_SET,startppos).OpLt(NUMERIC_SET,ONE))
          {
            return matchingrecs;
          }
          rxIdxFile[index.toint()].stream(rCommand,rSeekAt.OpCc(NUMERIC_SET,startppos.OpMult(NUMERIC_SET,recLen).OpAdd(NUMERIC_SET,ONE))) ;
          partBuff = rMaxCharsIn.OpDivI(NUMERIC_SET,recLen);
          lastBuff = partBuff.OpMult(NUMERIC_SET,recLen);
          recsToRead = endppos.OpSub(NUMERIC_SET,startppos).OpMult(NUMERIC_SET,recLen).OpDivI(NUMERIC_SET,lastBuff);
          recsPerRead = endppos.OpSub(NUMERIC_SET,startppos).OpMult(NUMERIC_SET,recLen).OpRem(NUMERIC_SET,lastBuff);
          for (int n=recsToRead.OpPlus(NUMERIC_SET).toint();n>0;n--)
          {
            fullBuff = rxIdxFile[index.toint()].charin(0L,lastBuff.toint());
            r = partBuff.toint() ;
            for (int j=1;j<=r;j++)
            {
              Dbitem=fullBuff.substr(new Rexx(j-1).OpMult(NUMERIC_SET,recLen).OpAdd(NUMERIC_SET,rRecStruct[index.toint()][0]).OpAdd(NUMERIC_SET,TWO),new Rexx((byte)9));
              if (Dbitem.OpNotEq(NUMERIC_SET,rVoidKey))
              {
                matchingrecs.getnode(new Rexx((byte)0)).leaf = matchingrecs.getnode(new Rexx((byte)0)).leaf.OpAdd(NUMERIC_SET,ONE) ;
                matchingrecs.getnode(matchingrecs.getnode(new Rexx((byte)0)).leaf).leaf = Dbitem.strip() ;
              }
            }
          }
          if (recsPerRead.OpNotEq(NUMERIC_SET,ZERO))
          {
            fullBuff = rxIdxFile[index.toint()].charin(0L,recsPerRead.toint());
            r = recsPerRead.OpDivI(NUMERIC_SET,recLen).toint() ;
            for (int j=1;j<=r;j++)
            {
              Dbitem=fullBuff.substr(new Rexx(j-1).OpMult(NUMERIC_SET,recLen).OpAdd(NUMERIC_SET,rRecStruct[index.toint()][0]).OpAdd(NUMERIC_SET,TWO),new Rexx((byte)9));
              if (Dbitem.OpNotEq(NUMERIC_SET,rVoidKey))
              {
                matchingrecs.getnode(new Rexx((byte)0)).leaf = matchingrecs.getnode(new Rexx((byte)0)).leaf.OpAdd(NUMERIC_SET,ONE) ;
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
          partBuff = rMaxCharsIn.OpDivI(NUMERIC_SET,recLen);
          lastBuff = partBuff.OpMult(NUMERIC_SET,recLen);
          recsToRead = fileSize.OpDivI(NUMERIC_SET,lastBuff);
          recsPerRead = fileSize.OpRem(NUMERIC_SET,lastBuff);
          for (int n=recsToRead.OpPlus(NUMERIC_SET).toint();n>0;n--)
          {
            fullBuff = rxIdxFile[index.toint()].charin(0L,lastBuff.toint());
            r = partBuff.OpSub(NUMERIC_SET,ONE).toint() ;
            for (int j=0;j<=r;j++)
            {
              Dbitem=fullBuff.substr(new Rexx(j).OpMult(NUMERIC_SET,recLen).OpAdd(NUMERIC_SET,rRecStruct[index.toint()][0]).OpAdd(NUMERIC_SET,TWO),new Rexx((byte)9));
              tmp=fullBuff.substr(new Rexx(j).OpMult(NUMERIC_SET,recLen).OpAdd(NUMERIC_SET,ONE),rRecStruct[index.toint()][0]).upper();
              if (Dbitem.OpNotEq(NUMERIC_SET,rVoidKey))
              { /* don't return entries tagged as deleted. */
                itemNo++ ;
                matchingrecs.getnode(new Rexx(itemNo)).leaf = Dbitem.strip() ;
              }
            }
          }
          if (recsPerRead.OpNotEq(NUMERIC_SET,ZERO))
          {
            fullBuff = rxIdxFile[index.toint()].charin(0L,recsPerRead.toint());
            r = recsPerRead.OpDivI(NUMERIC_SET,recLen).OpSub(NUMERIC_SET,ONE).toint() ;
            for (int j=0;j<=r;j++)
            {
              Dbitem=fullBuff.substr(new Rexx(j).OpMult(NUMERIC_SET,recLen).OpAdd(NUMERIC_SET,rRecStruct[index.toint()][0]).OpAdd(NUMERIC_SET,TWO),new Rexx((byte)9));
              tmp=fullBuff.substr(new Rexx(j).OpMult(NUMERIC_SET,recLen).OpAdd(NUMERIC_SET,ONE),rRecStruct[index.toint()][0]).upper();
              if (Dbitem.OpNotEq(NUMERIC_SET,rVoidKey))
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
          tmp = ky.left(ky.length().OpSub(NUMERIC_SET,ONE)).OpCc(NUMERIC_SET,ky.right(new Rexx((byte)1)).c2d().OpSub(NUMERIC_SET,ONE).d2c()).left(rRecStruct[index.toint()][0],new Rexx('Z')); /* key just below the prefix */
          startppos = new Rexx(findplace(tmp,rRecStruct[index.toint()][0],index,new Rexx((byte)1),rIdxCache[index.toint()][0],new Rexx(recCount),rIdxCache[index.toint()][1]));
          tmp = ky.left(rRecStruct[index.toint()][0],new Rexx('Z')); /* last key with the prefix */
          endppos = new Rexx(findplace(tmp,rRecStruct[index.toint()][0],index,new Rexx((byte)1),rIdxCache[index.toint()][0],new Rexx(recCount),rIdxCache[index.toint()][1]));
          matchingrecs.getnode(new Rexx((byte)0)).leaf = new Rexx((byte)0);
          if (endppos.OpSub(NUMERIC_SET,startppos).OpLt(NUMERIC_SET,ONE))
          {
            return matchingrecs;
          }
          rxIdxFile[index.toint()].stream(rCommand,rSeekAt.OpCc(NUMERIC_SET,startppos.OpMult(NUMERIC_SET,recLen).OpAdd(NUMERIC_SET,ONE))) ;
          partBuff = rMaxCharsIn.OpDivI(NUMERIC_SET,recLen);
          lastBuff = partBuff.OpMult(NUMERIC_SET,recLen);
          recsToRead = endppos.OpSub(NUMERIC_SET,startppos).OpMult(NUMERIC_SET,recLen).OpDivI(NUMERIC_SET,lastBuff);
          recsPerRead = endppos.OpSub(NUMERIC_SET,startppos).OpMult(NUMERIC_SET,recLen).OpRem(NUMERIC_SET,lastBuff);
          for (int n=recsToRead.OpPlus(NUMERIC_SET).toint();n>0;n--)
          {
            fullBuff = rxIdxFile[index.toint()].charin(0L,partBuff.OpMult(NUMERIC_SET,recLen).toint());
            r = partBuff.toint() ;
            for (int j=1;j<=r;j++)
            {
              Dbitem=fullBuff.substr(new Rexx(j-1).OpMult(NUMERIC_SET,recLen).OpAdd(NUMERIC_SET,rRecStruct[index.toint()][0]).OpAdd(NUMERIC_SET,TWO),new Rexx((byte)9));
              if (Dbitem.OpNotEq(NUMERIC_SET,rVoidKey))
              {
                matchingrecs.getnode(new Rexx((byte)0)).leaf = matchingrecs.getnode(new Rexx((byte)0)).leaf.OpAdd(NUMERIC_SET,ONE) ;
                matchingrecs.getnode(matchingrecs.getnode(new Rexx((byte)0)).leaf).leaf = Dbitem.strip() ;
              }
            }
          }
          if (recsPerRead.OpNotEq(NUMERIC_SET,ZERO))
          {
            fullBuff = rxIdxFile[index.toint()].charin(0L,recsPerRead.toint());
            r = recsPerRead.OpDivI(NUMERIC_SET,recLen).toint() ;
            for (int j=1;j<=r;j++)
            {
              Dbitem=fullBuff.substr(new Rexx(j-1).OpMult(NUMERIC_SET,recLen).OpAdd(NUMERIC_SET,rRecStruct[index.toint()][0]).OpAdd(NUMERIC_SET,TWO),new Rexx((byte)9));
              if (Dbitem.OpNotEq(NUMERIC_SET,rVoidKey))
              {
                matchingrecs.getnode(new Rexx((byte)0)).leaf = matchingrecs.getnode(new Rexx((byte)0)).leaf.OpAdd(NUMERIC_SET,ONE) ;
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
            partBuff = rMaxCharsIn.OpDivI(NUMERIC_SET,recLen);
            lastBuff = partBuff.OpMult(NUMERIC_SET,recLen);
            recsToRead = fileSize.OpDivI(NUMERIC_SET,lastBuff);
            recsPerRead = fileSize.OpRem(NUMERIC_SET,lastBuff);
            for (int n=recsToRead.OpPlus(NUMERIC_SET).toint();n>0;n--)
            {
              fullBuff = rxIdxFile[index.toint()].charin(0L,lastBuff.toint());
              r = partBuff.OpSub(NUMERIC_SET,ONE).toint() ;
              for (int j=0;j<=r;j++)
              {
                Dbitem = fullBuff.substr(new Rexx(j).OpMult(NUMERIC_SET,recLen).OpAdd(NUMERIC_SET,rRecStruct[index.toint()][0]).OpAdd(NUMERIC_SET,TWO),new Rexx((byte)9)) ;
                tmp = fullBuff.substr(new Rexx(j).OpMult(NUMERIC_SET,recLen).OpAdd(NUMERIC_SET,ONE),rRecStruct[index.toint()][0]).upper();
                if (tmp.right(new Rexx(keyLen)).OpEq(NUMERIC_SET,key) && Dbitem.OpNotEq(NUMERIC_SET,rVoidKey))
                {
                  itemNo++ ;
                  matchingrecs.getnode(new Rexx(itemNo)).leaf = Dbitem.strip();
                }
              }
            }
            if (recsPerRead.OpNotEq(NUMERIC_SET,ZERO))
            {
              fullBuff = rxIdxFile[index.toint()].charin(0L,recsPerRead.toint());
              r = recsPerRead.OpDivI(NUMERIC_SET,recLen).OpSub(NUMERIC_SET,ONE).toint() ;
              for (int j=0;j<=r;j++)
              {
                Dbitem = fullBuff.substr(new Rexx(j).OpMult(NUMERIC_SET,recLen).OpAdd(NUMERIC_SET,rRecStruct[index.toint()][0]).OpAdd(NUMERIC_SET,TWO),new Rexx((byte)9)) ;
                tmp = fullBuff.substr(new Rexx(j).OpMult(NUMERIC_SET,recLen).OpAdd(NUMERIC_SET,ONE),rRecStruct[index.toint()][0]).upper();
                if (tmp.right(new Rexx(keyLen)).OpEq(NUMERIC_SET,key) && Dbitem.OpNotEq(NUMERIC_SET,rVoidKey))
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
          RexxParse.parse(matchingkey,STAR_TEMPLATE,halves);
          xbeg=halves[0];
          xend=halves[1] ;
          xbeg=xbeg.upper();
          beLen = xbeg.length().toint() ;
          xend=xend.upper();
          keyLen = xend.length().toint() ;
          rxIdxFile[index.toint()].stream(rCommand,rSeekAtOne) ;
          partBuff = rMaxCharsIn.OpDivI(NUMERIC_SET,recLen);
          lastBuff = partBuff.OpMult(NUMERIC_SET,recLen);
          recsToRead = fileSize.OpDivI(NUMERIC_SET,lastBuff);
          recsPerRead = fileSize.OpRem(NUMERIC_SET,lastBuff);
          for (int n=recsToRead.OpPlus(NUMERIC_SET).toint();n>0;n--)
          {
            fullBuff = rxIdxFile[index.toint()].charin(0L,lastBuff.toint());
            r = partBuff.OpSub(NUMERIC_SET,ONE).toint() ;
            for (int wl=0;wl<=r;wl++)
            {
              Dbitem = fullBuff.substr(new Rexx(wl).OpMult(NUMERIC_SET,recLen).OpAdd(NUMERIC_SET,rRecStruct[index.toint()][0]).OpAdd(NUMERIC_SET,TWO),new Rexx((byte)9)) ;
              tmp = fullBuff.substr(new Rexx(wl).OpMult(NUMERIC_SET,recLen).OpAdd(NUMERIC_SET,ONE),rRecStruct[index.toint()][0]).upper();
              /* don't return entries tagged as deleted.*/
              if (tmp.strip().left(new Rexx(beLen)).OpEq(NUMERIC_SET,xbeg) && tmp.right(new Rexx(keyLen)).OpEq(NUMERIC_SET,xend) && Dbitem.OpNotEq(NUMERIC_SET,rVoidKey))
              {
                itemNo++ ;
                matchingrecs.getnode(new Rexx(itemNo)).leaf = Dbitem.strip() ;
              }
            }
          }
          if (recsPerRead.OpNotEq(NUMERIC_SET,ZERO))
          {
            fullBuff = rxIdxFile[index.toint()].charin(0L,recsPerRead.toint());
            r = recsPerRead.OpDivI(NUMERIC_SET,recLen).OpSub(NUMERIC_SET,ONE).toint() ;
            for (int wl=0;wl<=r;wl++)
            {
              Dbitem = fullBuff.substr(new Rexx(wl).OpMult(NUMERIC_SET,recLen).OpAdd(NUMERIC_SET,rRecStruct[index.toint()][0]).OpAdd(NUMERIC_SET,TWO),new Rexx((byte)9)) ;
              tmp = fullBuff.substr(new Rexx(wl).OpMult(NUMERIC_SET,recLen).OpAdd(NUMERIC_SET,ONE),rRecStruct[index.toint()][0]).upper();
              /* don't return entries tagged as deleted.*/
              if (tmp.strip().left(new Rexx(beLen)).OpEq(NUMERIC_SET,xbeg) && tmp.right(new Rexx(keyLen)).OpEq(NUMERIC_SET,xend) && Dbitem.OpNotEq(NUMERIC_SET,rVoidKey))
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
            partBuff = rMaxCharsIn.OpDivI(NUMERIC_SET,recLen);
            lastBuff = partBuff.OpMult(NUMERIC_SET,recLen);
            recsToRead = fileSize.OpDivI(NUMERIC_SET,lastBuff);
            recsPerRead = fileSize.OpRem(NUMERIC_SET,lastBuff);
            lastStar = matchingkey.substr(new Rexx((byte)2),new Rexx(keyLen-2)).upper() ;
            for (int n=recsToRead.OpPlus(NUMERIC_SET).toint();n>0;n--)
            {
              fullBuff = rxIdxFile[index.toint()].charin(0L,lastBuff.toint());
              r = partBuff.OpSub(NUMERIC_SET,ONE).toint() ;
              for (int j=0;j<=r;j++)
              {
                Dbitem=fullBuff.substr(new Rexx(j).OpMult(NUMERIC_SET,recLen).OpAdd(NUMERIC_SET,rRecStruct[index.toint()][0]).OpAdd(NUMERIC_SET,TWO),new Rexx((byte)9));
                if (fullBuff.substr(new Rexx(j).OpMult(NUMERIC_SET,recLen).OpAdd(NUMERIC_SET,ONE),rRecStruct[index.toint()][0]).upper().lastpos(lastStar).OpEq(NUMERIC_SET,ZERO) && Dbitem.OpNotEq(NUMERIC_SET,rVoidKey))
                {
                  itemNo++;
                  matchingrecs.getnode(new Rexx(itemNo)).leaf = Dbitem.strip() ;
                }
              }
            }
            if (recsPerRead.OpNotEq(NUMERIC_SET,ZERO))
            {
              fullBuff = rxIdxFile[index.toint()].charin(0L,recsPerRead.toint());
              r = recsPerRead.OpDivI(NUMERIC_SET,recLen).OpSub(NUMERIC_SET,ONE).toint() ;
              for (int j=0;j<=r;j++)
              {
                Dbitem=fullBuff.substr(new Rexx(j).OpMult(NUMERIC_SET,recLen).OpAdd(NUMERIC_SET,rRecStruct[index.toint()][0]).OpAdd(NUMERIC_SET,TWO),new Rexx((byte)9));
                if (fullBuff.substr(new Rexx(j).OpMult(NUMERIC_SET,recLen).OpAdd(NUMERIC_SET,ONE),rRecStruct[index.toint()][0]).upper().lastpos(lastStar).OpEq(NUMERIC_SET,ZERO) && Dbitem.OpNotEq(NUMERIC_SET,rVoidKey))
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
          partBuff = rMaxCharsIn.OpDivI(NUMERIC_SET,recLen);
          lastBuff = partBuff.OpMult(NUMERIC_SET,recLen);
          recsToRead = fileSize.OpDivI(NUMERIC_SET,lastBuff);
          recsPerRead = fileSize.OpRem(NUMERIC_SET,lastBuff);
          ky = matchingkey.upper();
          for (int n=recsToRead.OpPlus(NUMERIC_SET).toint();n>0;n--)
          {
            fullBuff = rxIdxFile[index.toint()].charin(0L,lastBuff.toint());
            r = partBuff.OpSub(NUMERIC_SET,ONE).toint() ;
            for (int j=0;j<=r;j++)
            {
              Dbitem = fullBuff.substr(new Rexx(j).OpMult(NUMERIC_SET,recLen).OpAdd(NUMERIC_SET,rRecStruct[index.toint()][0]).OpAdd(NUMERIC_SET,TWO),new Rexx((byte)9)) ;
              if (fullBuff.substr(new Rexx(j).OpMult(NUMERIC_SET,recLen).OpAdd(NUMERIC_SET,ONE),rRecStruct[index.toint()][0]).upper().OpNotEq(NUMERIC_SET,ky) && Dbitem.OpNotEq(NUMERIC_SET,rVoidKey))
              {
                itemNo++ ;
                matchingrecs.getnode(new Rexx(itemNo)).leaf = Dbitem.strip() ;
              }
            }
          }
          if (recsPerRead.OpNotEq(NUMERIC_SET,ZERO))
          {
            fullBuff = rxIdxFile[index.toint()].charin(0L,recsPerRead.toint());
            r = recsPerRead.OpDivI(NUMERIC_SET,recLen).OpSub(NUMERIC_SET,ONE).toint() ;
            for (int j=0;j<=r;j++)
            {
              Dbitem = fullBuff.substr(new Rexx(j).OpMult(NUMERIC_SET,recLen).OpAdd(NUMERIC_SET,rRecStruct[index.toint()][0]).OpAdd(NUMERIC_SET,TWO),new Rexx((byte)9)) ;
              if (fullBuff.substr(new Rexx(j).OpMult(NUMERIC_SET,recLen).OpAdd(NUMERIC_SET,ONE),rRecStruct[index.toint()][0]).upper().OpNotEq(NUMERIC_SET,ky) && Dbitem.OpNotEq(NUMERIC_SET,rVoidKey))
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
          ky = tmp.right(new Rexx((byte)1)).c2d().OpAdd(NUMERIC_SET,ONE);
          ky = tmp.left(tmp.length().OpSub(NUMERIC_SET,ONE)).OpCc(NUMERIC_SET,ky.d2c());
          endppos = new Rexx(findplace(ky,rRecStruct[index.toint()][0],index,new Rexx((byte)1),rIdxCache[index.toint()][0],new Rexx(recCount),rIdxCache[index.toint()][1]));
          if (endppos.OpSub(NUMERIC_SET,startppos).OpEq(NUMERIC_SET,new Rexx(recCount)))
          {
            matchingrecs.getnode(new Rexx((byte)0)).leaf = new Rexx((byte)0);
            return matchingrecs;
          }
          rxIdxFile[index.toint()].stream(rCommand,rSeekAtOne);
          if (startppos.OpGt(NUMERIC_SET,ZERO))
          {
            partBuff = rMaxCharsIn.OpDivI(NUMERIC_SET,recLen);
            lastBuff = partBuff.OpMult(NUMERIC_SET,recLen);
            recsToRead = startppos.OpMult(NUMERIC_SET,recLen).OpDivI(NUMERIC_SET,lastBuff);
            recsPerRead = startppos.OpMult(NUMERIC_SET,recLen).OpRem(NUMERIC_SET,lastBuff);
            for (int n=recsToRead.OpPlus(NUMERIC_SET).toint();n>0;n--)
            {
              fullBuff = rxIdxFile[index.toint()].charin(0L,lastBuff.toint());
              r = partBuff.toint() ;
              for (int j=1;j<=r;j++)
              {
                Dbitem = fullBuff.substr(new Rexx(j-1).OpMult(NUMERIC_SET,recLen).OpAdd(NUMERIC_SET,rRecStruct[index.toint()][0]).OpAdd(NUMERIC_SET,TWO),new Rexx((byte)9));
                if (Dbitem.OpNotEq(NUMERIC_SET,rVoidKey))
                {
                  itemNo++ ;
                  matchingrecs.getnode(new Rexx(itemNo)).leaf = Dbitem.strip();
                }
              }
            }
            if (recsPerRead.OpNotEq(NUMERIC_SET,ZERO))
            {
              fullBuff = rxIdxFile[index.toint()].charin(0L,recsPerRead.toint());
              r = recsPerRead.OpDivI(NUMERIC_SET,recLen).toint() ;
              for (int j=1;j<=r;j++)
              {
                Dbitem = fullBuff.substr(new Rexx(j-1).OpMult(NUMERIC_SET,recLen).OpAdd(NUMERIC_SET,rRecStruct[index.toint()][0]).OpAdd(NUMERIC_SET,TWO),new Rexx((byte)9));
                if (Dbitem.OpNotEq(NUMERIC_SET,rVoidKey))
                {
                  itemNo++ ;
                  matchingrecs.getnode(new Rexx(itemNo)).leaf = Dbitem.strip();
                }
              }
            }
          }
          if (endppos.OpLt(NUMERIC_SET,new Rexx(recCount)))
          {
            rxIdxFile[index.toint()].stream(rCommand,rSeekAt.OpCc(NUMERIC_SET,endppos.OpMult(NUMERIC_SET,recLen).OpAdd(NUMERIC_SET,ONE))) ;
            partBuff = rMaxCharsIn.OpDivI(NUMERIC_SET,recLen);
            lastBuff = partBuff.OpMult(NUMERIC_SET,recLen);
            recsToRead = new Rexx(recCount).OpSub(NUMERIC_SET,endppos).OpMult(NUMERIC_SET,recLen).OpDivI(NUMERIC_SET,lastBuff);
            recsPerRead = new Rexx(recCount).OpSub(NUMERIC_SET,endppos).OpMult(NUMERIC_SET,recLen).OpRem(NUMERIC_SET,lastBuff);
            for (int n=recsToRead.OpPlus(NUMERIC_SET).toint();n>0;n--)
            {
              fullBuff = rxIdxFile[index.toint()].charin(0L,lastBuff.toint());
              r = partBuff.toint() ;
              for (int j=1;j<=r;j++)
              {
                Dbitem = fullBuff.substr(new Rexx(j-1).OpMult(NUMERIC_SET,recLen).OpAdd(NUMERIC_SET,rRecStruct[index.toint()][0]).OpAdd(NUMERIC_SET,TWO),new Rexx((byte)9));
                if (Dbitem.OpNotEq(NUMERIC_SET,rVoidKey))
                {
                  itemNo++ ;
                  matchingrecs.getnode(new Rexx(itemNo)).leaf = Dbitem.strip() ;
                }
              }
            }
            if (recsPerRead.OpNotEq(NUMERIC_SET,ZERO))
            {
              fullBuff = rxIdxFile[index.toint()].charin(0L,recsPerRead.toint());
              r = recsPerRead.OpDivI(NUMERIC_SET,recLen).toint() ;
              for (int j=1;j<=r;j++)
              {
                Dbitem = fullBuff.substr(new Rexx(j-1).OpMult(NUMERIC_SET,recLen).OpAdd(NUMERIC_SET,rRecStruct[index.toint()][0]).OpAdd(NUMERIC_SET,TWO),new Rexx((byte)9));
                if (Dbitem.OpNotEq(NUMERIC_SET,rVoidKey))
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
            partBuff = rMaxCharsIn.OpDivI(NUMERIC_SET,recLen);
            lastBuff = partBuff.OpMult(NUMERIC_SET,recLen);
            recsToRead = fileSize.OpDivI(NUMERIC_SET,lastBuff);
            recsPerRead = fileSize.OpRem(NUMERIC_SET,lastBuff);
            for (int n=recsToRead.OpPlus(NUMERIC_SET).toint();n>0;n--)
            {
              fullBuff = rxIdxFile[index.toint()].charin(0L,lastBuff.toint());
              r = partBuff.OpSub(NUMERIC_SET,ONE).toint() ;
              for (int j=0;j<=r;j++)
              {
                Dbitem = fullBuff.substr(new Rexx(j).OpMult(NUMERIC_SET,recLen).OpAdd(NUMERIC_SET,rRecStruct[index.toint()][0]).OpAdd(NUMERIC_SET,TWO),new Rexx((byte)9)) ;
                tmp = fullBuff.substr(new Rexx(j).OpMult(NUMERIC_SET,recLen).OpAdd(NUMERIC_SET,ONE),rRecStruct[index.toint()][0]).upper();
                if (tmp.right(new Rexx(keyLen)).OpNotEq(NUMERIC_SET,key) && Dbitem.OpNotEq(NUMERIC_SET,rVoidKey))
                {
                  itemNo++ ;
                  matchingrecs.getnode(new Rexx(itemNo)).leaf = Dbitem.strip();
                }
              }
            }
            if (recsPerRead.OpNotEq(NUMERIC_SET,ZERO))
            {
              fullBuff = rxIdxFile[index.toint()].charin(0L,recsPerRead.toint());
              r = recsPerRead.OpDivI(NUMERIC_SET,recLen).OpSub(NUMERIC_SET,ONE).toint() ;
              for (int j=0;j<=r;j++)
              {
                Dbitem = fullBuff.substr(new Rexx(j).OpMult(NUMERIC_SET,recLen).OpAdd(NUMERIC_SET,rRecStruct[index.toint()][0]).OpAdd(NUMERIC_SET,TWO),new Rexx((byte)9)) ;
                tmp = fullBuff.substr(new Rexx(j).OpMult(NUMERIC_SET,recLen).OpAdd(NUMERIC_SET,ONE),rRecStruct[index.toint()][0]).upper();
                if (tmp.right(new Rexx(keyLen)).OpNotEq(NUMERIC_SET,key) && Dbitem.OpNotEq(NUMERIC_SET,rVoidKey))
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
          RexxParse.parse(matchingkey,STAR_TEMPLATE,halves);
          xbeg=halves[0] ;
          xend=halves[1] ;
          xbeg = xbeg.upper();
          beLen = xbeg.length().toint();
          xend=xend.upper();
          keyLen = xend.length().toint();
          rxIdxFile[index.toint()].stream(rCommand,rSeekAtOne) ;
          partBuff = rMaxCharsIn.OpDivI(NUMERIC_SET,recLen);
          lastBuff = partBuff.OpMult(NUMERIC_SET,recLen);
          recsToRead = fileSize.OpDivI(NUMERIC_SET,lastBuff);
          recsPerRead = fileSize.OpRem(NUMERIC_SET,lastBuff);
          for (int n=recsToRead.OpPlus(NUMERIC_SET).toint();n>0;n--)
          {
            fullBuff = rxIdxFile[index.toint()].charin(0L,lastBuff.toint());
            r = partBuff.OpSub(NUMERIC_SET,ONE).toint() ;
            for (int wl=0;wl<=r;wl++)
            {
              Dbitem = fullBuff.substr(new Rexx(wl).OpMult(NUMERIC_SET,recLen).OpAdd(NUMERIC_SET,rRecStruct[index.toint()][0]).OpAdd(NUMERIC_SET,TWO),new Rexx((byte)9));
              tmp = fullBuff.substr(new Rexx(wl).OpMult(NUMERIC_SET,recLen).OpAdd(NUMERIC_SET,ONE),rRecStruct[index.toint()][0]).upper();
              /* don't return entries tagged as deleted.*/
              if ((tmp.strip().left(new Rexx(beLen)).OpNotEq(NUMERIC_SET,xbeg) | tmp.right(new Rexx(keyLen)).OpNotEq(NUMERIC_SET,xend)) && Dbitem.OpNotEq(NUMERIC_SET,rVoidKey))
              {
                itemNo++ ;
                matchingrecs.getnode(new Rexx(itemNo)).leaf = Dbitem.strip();
              }
            }
          }
          if (recsPerRead.OpNotEq(NUMERIC_SET,ZERO))
          {
            fullBuff = rxIdxFile[index.toint()].charin(0L,recsPerRead.toint());
            r = recsPerRead.OpDivI(NUMERIC_SET,recLen).OpSub(NUMERIC_SET,ONE).toint() ;
            for (int wl=0;wl<=r;wl++)
            {
              Dbitem = fullBuff.substr(new Rexx(wl).OpMult(NUMERIC_SET,recLen).OpAdd(NUMERIC_SET,rRecStruct[index.toint()][0]).OpAdd(NUMERIC_SET,TWO),new Rexx((byte)9)) ;
              tmp = fullBuff.substr(new Rexx(wl).OpMult(NUMERIC_SET,recLen).OpAdd(NUMERIC_SET,ONE),rRecStruct[index.toint()][0]).upper();
              /* don't return entries tagged as deleted.*/
              if ((tmp.strip().left(new Rexx(beLen)).OpNotEq(NUMERIC_SET,xbeg) | tmp.right(new Rexx(keyLen)).OpNotEq(NUMERIC_SET,xend)) && Dbitem.OpNotEq(NUMERIC_SET,rVoidKey))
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
      if (mode.OpEq(NUMERIC_SET,OP_GT))
      { /* records from the position of the key up to the end */
        p = new Rexx(findplace(matchingkey,rRecStruct[index.toint()][0],index,new Rexx((byte)1),ilx,new Rexx(recCount),tml)) ;
        matchingrecs.getnode(new Rexx((byte)0)).leaf = new Rexx((byte)0);
        if (new Rexx(recCount).OpEq(NUMERIC_SET,p))
        {
          return matchingrecs;
        }
        rxIdxFile[index.toint()].stream(rCommand,rSeekAt.OpCc(NUMERIC_SET,p.OpMult(NUMERIC_SET,recLen).OpAdd(NUMERIC_SET,ONE)));
        partBuff = rMaxCharsIn.OpDivI(NUMERIC_SET,recLen);
        lastBuff = partBuff.OpMult(NUMERIC_SET,recLen);
        recsToRead = new Rexx(recCount).OpSub(NUMERIC_SET,p).OpMult(NUMERIC_SET,recLen).OpDivI(NUMERIC_SET,lastBuff);
        recsPerRead = new Rexx(recCount).OpSub(NUMERIC_SET,p).OpMult(NUMERIC_SET,recLen).OpRem(NUMERIC_SET,lastBuff);
        for (int n=recsToRead.OpPlus(NUMERIC_SET).toint();n>0;n--)
        {
          fullBuff = rxIdxFile[index.toint()].charin(0L,lastBuff.toint());
          r = partBuff.toint() ;
          for (int j=1;j<=r;j++)
          {
            Dbitem = fullBuff.substr(new Rexx(j-1).OpMult(NUMERIC_SET,recLen).OpAdd(NUMERIC_SET,rRecStruct[index.toint()][0]).OpAdd(NUMERIC_SET,TWO),new Rexx((byte)9));
            if (Dbitem.OpNotEq(NUMERIC_SET,rVoidKey))
            {
              itemNo++ ;
              matchingrecs.getnode(new Rexx(itemNo)).leaf = Dbitem.strip();
            }
          }
        }
        if (recsPerRead.OpNotEq(NUMERIC_SET,ZERO))
        {
          fullBuff = rxIdxFile[index.toint()].charin(0L,recsPerRead.toint());
          r = recsPerRead.OpDivI(NUMERIC_SET,recLen).toint() ;
          for (int j=1;j<=r;j++)
          {
            Dbitem = fullBuff.substr(new Rexx(j-1).OpMult(NUMERIC_SET,recLen).OpAdd(NUMERIC_SET,rRecStruct[index.toint()][0]).OpAdd(NUMERIC_SET,TWO),new Rexx((byte)9));
            if (Dbitem.OpNotEq(NUMERIC_SET,rVoidKey))
            {
              itemNo++ ;
              matchingrecs.getnode(new Rexx(itemNo)).leaf = Dbitem.strip();
            }
          }
        }
        matchingrecs.getnode(new Rexx((byte)0)).leaf = new Rexx(itemNo) ;
        return matchingrecs;
      }
      if (mode.OpEq(NUMERIC_SET,OP_GE))
      { /* records from the key just below the search key up to the end */
        ky = matchingkey.right(new Rexx((byte)1)).c2d().OpSub(NUMERIC_SET,ONE);
        ky = matchingkey.left(matchingkey.length().OpSub(NUMERIC_SET,ONE)).OpCc(NUMERIC_SET,ky.d2c()).OpCc(NUMERIC_SET,HIGH_CHAR.d2c().copies(rRecStruct[index.toint()][0].OpSub(NUMERIC_SET,matchingkey.length().OpSub(NUMERIC_SET,ONE))));
        if (matchingkey.datatype(new Rexx('N')).toboolean()) ky = matchingkey.OpSub(NUMERIC_SET,NUMBER_STEP);
        startppos = new Rexx(findplace(ky,rRecStruct[index.toint()][0],index,new Rexx((byte)1),ilx,new Rexx(recCount),tml)) ;
        matchingrecs.getnode(new Rexx((byte)0)).leaf = new Rexx((byte)0) ;
        if (new Rexx(recCount).OpEq(NUMERIC_SET,startppos))
        {
          return matchingrecs;
        }
        rxIdxFile[index.toint()].stream(rCommand,rSeekAt.OpCc(NUMERIC_SET,startppos.OpMult(NUMERIC_SET,recLen).OpAdd(NUMERIC_SET,ONE))) ;
        partBuff = rMaxCharsIn.OpDivI(NUMERIC_SET,recLen);
        lastBuff = partBuff.OpMult(NUMERIC_SET,recLen);
        recsToRead = new Rexx(recCount).OpSub(NUMERIC_SET,startppos).OpMult(NUMERIC_SET,recLen).OpDivI(NUMERIC_SET,lastBuff);
        recsPerRead = new Rexx(recCount).OpSub(NUMERIC_SET,startppos).OpMult(NUMERIC_SET,recLen).OpRem(NUMERIC_SET,lastBuff);
        for (int n=recsToRead.OpPlus(NUMERIC_SET).toint();n>0;n--)
        {
          fullBuff = rxIdxFile[index.toint()].charin(0L,lastBuff.toint());
          r = partBuff.toint() ;
          for (int j=1;j<=r;j++)
          {
            Dbitem = fullBuff.substr(new Rexx(j-1).OpMult(NUMERIC_SET,recLen).OpAdd(NUMERIC_SET,rRecStruct[index.toint()][0]).OpAdd(NUMERIC_SET,TWO),new Rexx((byte)9));
            if (Dbitem.OpNotEq(NUMERIC_SET,rVoidKey))
            {
              itemNo++ ;
              matchingrecs.getnode(new Rexx(itemNo)).leaf = Dbitem.strip() ;
            }
          }
        }
        if (recsPerRead.OpNotEq(NUMERIC_SET,ZERO))
        {
          fullBuff = rxIdxFile[index.toint()].charin(0L,recsPerRead.toint());
          r = recsPerRead.OpDivI(NUMERIC_SET,recLen).toint() ;
          for (int j=1;j<=r;j++)
          {
            Dbitem = fullBuff.substr(new Rexx(j-1).OpMult(NUMERIC_SET,recLen).OpAdd(NUMERIC_SET,rRecStruct[index.toint()][0]).OpAdd(NUMERIC_SET,TWO),new Rexx((byte)9));
            if (Dbitem.OpNotEq(NUMERIC_SET,rVoidKey))
            {
              itemNo++ ;
              matchingrecs.getnode(new Rexx(itemNo)).leaf = Dbitem.strip() ;
            }
          }
        }
        matchingrecs.getnode(new Rexx((byte)0)).leaf = new Rexx(itemNo) ;
        return matchingrecs;
      }
      if (mode.OpEq(NUMERIC_SET,OP_LT))
      { /* records from the start up to the key just below the search key */
        ky = matchingkey.right(new Rexx((byte)1)).c2d().OpSub(NUMERIC_SET,ONE);
        ky = matchingkey.left(matchingkey.length().OpSub(NUMERIC_SET,ONE)).OpCc(NUMERIC_SET,ky.d2c()).OpCc(NUMERIC_SET,HIGH_CHAR.d2c().copies(rRecStruct[index.toint()][0].OpSub(NUMERIC_SET,matchingkey.length().OpSub(NUMERIC_SET,ONE))));
        if (matchingkey.datatype(new Rexx('N')).toboolean()) ky = matchingkey.OpSub(NUMERIC_SET,NUMBER_STEP);
        p = new Rexx(findplace(ky,rRecStruct[index.toint()][0],index,new Rexx((byte)1),ilx,new Rexx(recCount),tml));
        matchingrecs.getnode(new Rexx((byte)0)).leaf = new Rexx((byte)0) ;
        if (p.OpEq(NUMERIC_SET,ZERO))
        {
          return matchingrecs;
        }
        rxIdxFile[index.toint()].stream(rCommand,rSeekAtOne);
        partBuff = rMaxCharsIn.OpDivI(NUMERIC_SET,recLen);
        lastBuff = partBuff.OpMult(NUMERIC_SET,recLen);
        recsToRead = p.OpMult(NUMERIC_SET,recLen).OpDivI(NUMERIC_SET,lastBuff);
        recsPerRead = p.OpMult(NUMERIC_SET,recLen).OpRem(NUMERIC_SET,lastBuff);
        for (int n=recsToRead.OpPlus(NUMERIC_SET).toint();n>0;n--)
        {
          fullBuff = rxIdxFile[index.toint()].charin(0L,lastBuff.toint());
          r = partBuff.toint() ;
          for (int j=1;j<=r;j++)
          {
            Dbitem = fullBuff.substr(new Rexx(j-1).OpMult(NUMERIC_SET,recLen).OpAdd(NUMERIC_SET,rRecStruct[index.toint()][0]).OpAdd(NUMERIC_SET,TWO),new Rexx((byte)9));
            if (Dbitem.OpNotEq(NUMERIC_SET,rVoidKey))
            {
              itemNo++ ;
              matchingrecs.getnode(new Rexx(itemNo)).leaf = Dbitem.strip() ;
            }
          }
        }
        if (recsPerRead.OpNotEq(NUMERIC_SET,ZERO))
        {
          fullBuff = rxIdxFile[index.toint()].charin(0L,recsPerRead.toint());
          r = recsPerRead.OpDivI(NUMERIC_SET,recLen).toint() ;
          for (int j=1;j<=r;j++)
          {
            Dbitem = fullBuff.substr(new Rexx(j-1).OpMult(NUMERIC_SET,recLen).OpAdd(NUMERIC_SET,rRecStruct[index.toint()][0]).OpAdd(NUMERIC_SET,TWO),new Rexx((byte)9));
            if (Dbitem.OpNotEq(NUMERIC_SET,rVoidKey))
            {
              itemNo++ ;
              matchingrecs.getnode(new Rexx(itemNo)).leaf = Dbitem.strip() ;
            }
          }
        }
        matchingrecs.getnode(new Rexx((byte)0)).leaf = new Rexx(itemNo) ;
        return matchingrecs;
      }
      if (mode.OpEq(NUMERIC_SET,OP_LE))
      { /* records from the start up to the position of the key */
        p = new Rexx(findplace(matchingkey,rRecStruct[index.toint()][0],index,new Rexx((byte)1),ilx,new Rexx(recCount),tml));
        matchingrecs.getnode(new Rexx((byte)0)).leaf = new Rexx((byte)0) ;
        if (p.OpEq(NUMERIC_SET,ZERO))
        {
          return matchingrecs;
        }
        rxIdxFile[index.toint()].stream(rCommand,rSeekAtOne) ;
        partBuff = rMaxCharsIn.OpDivI(NUMERIC_SET,recLen);
        lastBuff = partBuff.OpMult(NUMERIC_SET,recLen);
        recsToRead = p.OpMult(NUMERIC_SET,recLen).OpDivI(NUMERIC_SET,lastBuff);
        recsPerRead = p.OpMult(NUMERIC_SET,recLen).OpRem(NUMERIC_SET,lastBuff);
        for (int n=recsToRead.OpPlus(NUMERIC_SET).toint();n>0;n--)
        {
          fullBuff = rxIdxFile[index.toint()].charin(0L,lastBuff.toint());
          r = partBuff.toint() ;
          for (int j=1;j<=r;j++)
          {
            Dbitem = fullBuff.substr(new Rexx(j-1).OpMult(NUMERIC_SET,recLen).OpAdd(NUMERIC_SET,rRecStruct[index.toint()][0]).OpAdd(NUMERIC_SET,TWO),new Rexx((byte)9));
            if (Dbitem.OpNotEq(NUMERIC_SET,rVoidKey))
            {
              itemNo++ ;
              matchingrecs.getnode(new Rexx(itemNo)).leaf = Dbitem.strip() ;
            }
          }
        }
        if (recsPerRead.OpNotEq(NUMERIC_SET,ZERO))
        {
          fullBuff = rxIdxFile[index.toint()].charin(0L,recsPerRead.toint());
          r = recsPerRead.OpDivI(NUMERIC_SET,recLen).toint() ;
          for (int j=1;j<=r;j++)
          {
            Dbitem = fullBuff.substr(new Rexx(j-1).OpMult(NUMERIC_SET,recLen).OpAdd(NUMERIC_SET,rRecStruct[index.toint()][0]).OpAdd(NUMERIC_SET,TWO),new Rexx((byte)9));
            if (Dbitem.OpNotEq(NUMERIC_SET,rVoidKey))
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
    iTmpLim=rRecStruct[0][0].OpAdd(NUMERIC_SET,ONE).toint();
    array=new Rexx[3];
    RexxParse.parse(pattern,WORDS_TEMPLATE,array);
    index=array[0];
    op=array[1];
    string=array[2];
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
      if(aKeyRec[iTmpLim][1].OpEq(NUMERIC_SET,DELETED_FLAG))
        continue;
      if(op.OpEq(NUMERIC_SET,OP_EQ)==true)
        rTag=new Rexx(filter(string,aKeyRec[index.toint()][1].strip()));
      else if(op.OpEq(NUMERIC_SET,OP_NE)==true)
        rTag=new Rexx(!new Rexx(filter(string,aKeyRec[index.toint()][1].strip())).toboolean());
      else if(op.OpEq(NUMERIC_SET,OP_GT)==true){
        if(string.OpLt(NUMERIC_SET,aKeyRec[index.toint()][1].strip()))
          rTag=ONE;
        else
          rTag=ZERO;
      }else if(op.OpEq(NUMERIC_SET,OP_LT)==true){
        if(string.OpGt(NUMERIC_SET,aKeyRec[index.toint()][1].strip()))
          rTag=ONE;
        else
          rTag=ZERO;
      }else if(op.OpEq(NUMERIC_SET,OP_GE)==true){
        if(string.OpLtEq(NUMERIC_SET,aKeyRec[index.toint()][1].strip()))
          rTag=ONE;
        else
          rTag=ZERO;
      }else if(op.OpEq(NUMERIC_SET,OP_LE)==true){
        if(string.OpGtEq(NUMERIC_SET,aKeyRec[index.toint()][1].strip()))
          rTag=ONE;
        else
          rTag=ZERO;
      }else{
        rTag=ZERO;
      }
      if (rTag.toboolean()==true){
        N=N.OpAdd(NUMERIC_SET,ONE);
        rHmatch.getnode(new Rexx(N)).leaf=rHtmp.getnode(new Rexx(q)).leaf;
      }
    }
    rHmatch.getnode(new Rexx((byte)0)).leaf=N;
    return rHmatch;
  }

  private boolean ThereIsAlready(Rexx value,Rexx index,Rexx rTag,Rexx rKeyLen){
    int iIdx;
    long lPlace;
    Rexx rTmp,rStart,rLast,rKey,rBeforeLastKey,rTmp2,rVirtualRecLen,rCacheLim,rCacheTop;

    rKey=value.strip();
    iIdx=index.toint();
    rVirtualRecLen=rKeyLen.OpAdd(NUMERIC_SET,TRAILER_LEN).OpAdd(NUMERIC_SET,new Rexx(iNL));
    if (rKey.OpEq(NUMERIC_SET,EMPTY)==true)
      return false;
    if (rIdxCache[iIdx][0]==null)
      return false;
    try{
      while(idxAct.OpGt(NUMERIC_SET,ZERO)==true)
        Thread.sleep(320);
    }catch(InterruptedException ie){}//do nothing
    if (lActiveRec<2){
      if (lActiveRec<1)
        return false;
      rxIdxFile[iIdx].stream(rCommand,rSeekAtOne);
      rTmp=rxIdxFile[iIdx].linein();
      if(rTmp.left(rTmp.length().OpSub(NUMERIC_SET,TRAILER_LEN)).strip().OpEq(NUMERIC_SET,rKey)&
         rTmp.right(new Rexx((byte)9)).strip().OpNotEq(NUMERIC_SET,EMPTY)&&
        (rTag.OpEq(NUMERIC_SET,ANY_TAG)|rTmp.right(new Rexx((byte)9)).strip().OpNotEq(NUMERIC_SET,rTag)))
        return true;
      else
        return false;
    }
    rxIdxFile[iIdx].stream(rCommand,rSeekAtOne);
    rStart=rxIdxFile[iIdx].linein();
    rxIdxFile[iIdx].stream(rCommand,rSeekFromEnd.OpCc(NUMERIC_SET,rKeyLen.OpAdd(NUMERIC_SET,TRAILER_LEN).OpAdd(NUMERIC_SET,new Rexx(iNL))));
    rLast=rxIdxFile[iIdx].linein();

    if(rStart.left(rStart.length().OpSub(NUMERIC_SET,TRAILER_LEN)).strip().OpEq(NUMERIC_SET,rKey)&
       rStart.right(new Rexx((byte)9)).strip().OpNotEq(NUMERIC_SET,EMPTY))
      if(rTag.OpEq(NUMERIC_SET,ANY_TAG)|rStart.right(new Rexx((byte)9)).strip().OpNotEq(NUMERIC_SET,rTag))
        return true;
      else
        return false;
    else  if(rLast.left(rLast.length().OpSub(NUMERIC_SET,TRAILER_LEN)).strip().OpEq(NUMERIC_SET,rKey)&
       rLast.right(new Rexx((byte)9)).strip().OpNotEq(NUMERIC_SET,EMPTY))
      if(rTag.OpEq(NUMERIC_SET,ANY_TAG)|rLast.right(new Rexx((byte)9)).strip().OpNotEq(NUMERIC_SET,rTag))
        return true;
      else
        return false;
    rCacheLim=rxIdxFile[iIdx].stream(rCommand,rQuerySize).OpSub(NUMERIC_SET,ONE).OpDivI(NUMERIC_SET,rVirtualRecLen);
    rBeforeLastKey=rIdxCache[iIdx][0];
    rCacheTop=rIdxCache[iIdx][1];
    // the search starts from the key with its last char decremented
    rTmp2=rKey.left(rKey.length().OpSub(NUMERIC_SET,ONE)).OpCc(NUMERIC_SET,
    rKey.right(new Rexx((byte)1)).c2d().OpSub(NUMERIC_SET,ONE).d2c());
    lPlace=findplace(rTmp2,rVirtualRecLen.OpSub(NUMERIC_SET,new Rexx(iNL)).OpSub(NUMERIC_SET,TRAILER_LEN),index,
                     new Rexx((byte)1),rBeforeLastKey,rCacheLim,rCacheTop);
    rTmp=new Rexx(lPlace);
    if (rTmp.OpEq(NUMERIC_SET,rCacheTop)|rTmp.OpEq(NUMERIC_SET,new Rexx(0))) // nothing found
      return false;
    rxIdxFile[iIdx].stream(rCommand,rSeekAt.OpCc(NUMERIC_SET,rTmp.OpMult(NUMERIC_SET,rKeyLen.OpAdd(NUMERIC_SET,TRAILER_LEN).OpAdd(NUMERIC_SET,new Rexx(iNL))).OpAdd(NUMERIC_SET,ONE)));
    rTmp=rxIdxFile[iIdx].linein();
    if (rTmp.right(new Rexx((byte)9)).strip().datatype(new Rexx('N')).OpEq(NUMERIC_SET,ONE)&&
        rTmp.left(rTmp.length().OpSub(NUMERIC_SET,TRAILER_LEN)).strip().OpEq(NUMERIC_SET,value.strip())){
      if (rTag.OpEq(NUMERIC_SET,ANY_TAG)==true){
        return true;
      }
      if (rTag.OpNotEq(NUMERIC_SET,rTmp.right(new Rexx((byte)9)).strip())==true){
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
    rQueryCache=null;
    rOldFilter=rDbFilter;
    definefilter(query);
    rRecs=loadrec(arg,howMany,start,bOrdering);
    definefilter(rOldFilter);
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
      rQueryCache[0][1]=Err(-1,true);
      return rQueryCache;
    }
    //a field name is translated into the number of its field
    if (arg.datatype(new Rexx('N')).OpEq(NUMERIC_SET,ZERO)){
      rTmp=arg;
      iDstLim=this.iHowManyFld;
      for(q=1;q<=iDstLim;q++)
        if (rTmp.OpEq(NUMERIC_SET,rRecStruct[q][1]))
          break;
      if (q>iDstLim){
        rQueryCache=new Rexx[1][2];
        rQueryCache[0][0]=new Rexx((byte)0);
        rQueryCache[0][1]=Err(-1,true);
        return rQueryCache;
      }
      arg=new Rexx(q);
    }
    if (arg.OpGt(NUMERIC_SET,new Rexx(this.iHowManyFld))==true){
      rQueryCache=new Rexx[1][2];
      rQueryCache[0][0]=new Rexx((byte)0);
      rQueryCache[0][1]=Err(1,true);
      return rQueryCache;
    }
    if(rRecStruct[arg.toint()][2].left(new Rexx((byte)1)).OpEq(NUMERIC_SET,DELETED_FLAG)){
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
    if ((start.OpNotEq(NUMERIC_SET,STAR)==true)&
        (start.datatype(new Rexx('W')).OpNotEq(NUMERIC_SET,ONE)==true)){
      rQueryCache=new Rexx[1][2];
      rQueryCache[0][0]=new Rexx((byte)0);
      rQueryCache[0][1]=Err(1,true);
      return rQueryCache;
    }
    if (lActiveRec<1){
      rQueryCache=new Rexx[1][2];
      rQueryCache[0][0]=new Rexx((byte)0);
      rQueryCache[0][1]=new Rexx((byte)0);
      return rQueryCache;
    }
    if (start.OpNotEq(NUMERIC_SET,STAR)==true){
      if ((start.OpGt(NUMERIC_SET,new Rexx(lActiveRec))==true)|
          (start.OpLt(NUMERIC_SET,ONE)==true)){
        rQueryCache=new Rexx[1][2];
        rQueryCache[0][0]=new Rexx((byte)0);
        rQueryCache[0][1]=Err(1,true);
        return rQueryCache;
      }
    }
    howMany=howMany.upper().strip();
    if ((howMany.OpNotEq(NUMERIC_SET,ALL_ROWS)==true)&
        (howMany.datatype(new Rexx('W')).OpNotEq(NUMERIC_SET,ONE)==true)){
      rQueryCache=new Rexx[1][2];
      rQueryCache[0][0]=new Rexx((byte)0);
      rQueryCache[0][1]=Err(1,true);
      return rQueryCache;
    }
    /*if the cache holds the same request
    then db is not touched*/
    if (rQueryCache!=null&&rQueryCache.length>1&
        arg.OpEq(NUMERIC_SET,rCacheIdx)==true&
        howMany.OpEq(NUMERIC_SET,rCacheHowMany)==true&
        start.OpEq(NUMERIC_SET,rCacheStart)==true&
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
      while(idxAct.OpGt(NUMERIC_SET,ZERO)==true)
        Thread.sleep(320);
    }catch(InterruptedException ie){}//do nothing
    //if there is no filter
    //then a general filter must
    //be built
    if (rDbFilter==null){
      rDbFilter=arg.OpCc(NUMERIC_SET,ALL_FILTER);
      bChange=true;
    }else if (rDbFilter.OpEq(NUMERIC_SET,EMPTY)==true){
      rDbFilter=arg.OpCc(NUMERIC_SET,ALL_FILTER);
      bChange=true;
    }
    bNeedOrdering=false;
/**
 * If bChange then a temporary general query
 * is executed and removed afterwards
 */
    rRecSet=query(rDbFilter,arg);
    if (bChange==true){
      rDbFilter=Rexx.toRexx("");
    }
    if (rRecSet.getnode(new Rexx((byte)0)).leaf.OpEq(NUMERIC_SET,ZERO)){
      rQueryCache=new Rexx[1][2];
      rQueryCache[0][0]=new Rexx((byte)0);
      rQueryCache[0][1]=new Rexx((byte)0);
      return rQueryCache;
    }
    rInternalRecSet=new Rexx[this.iHowManyFld+4][rRecSet.getnode(new Rexx((byte)0)).leaf.OpAdd(NUMERIC_SET,ONE).toint()];
    rInternalRecSet[0][0]=rRecSet.getnode(new Rexx((byte)0)).leaf;
    rInternalRecSet[0][1]=rRecSet.getnode(new Rexx((byte)0)).leaf;
    if (start.OpEq(NUMERIC_SET,STAR)==true)
      start=rRecSet.getnode(new Rexx((byte)0)).leaf;
    if (start.OpGt(NUMERIC_SET,rRecSet.getnode(new Rexx((byte)0)).leaf)==true){
      rQueryCache=new Rexx[1][2];
      rQueryCache[0][0]=new Rexx((byte)0);
      rQueryCache[0][1]=Err(1,true);
      return rQueryCache;
    }
    if (howMany.OpEq(NUMERIC_SET,ALL_ROWS)==true){
      if (bOrdering==true){
        howMany=rRecSet.getnode(new Rexx((byte)0)).leaf.OpSub(NUMERIC_SET,start).OpAdd(NUMERIC_SET,ONE);
      }else{
        howMany=start;
      }
    }else if (bOrdering==false & howMany.OpGt(NUMERIC_SET,start)){
      howMany=start;
    }else if (bOrdering==true & start.OpAdd(NUMERIC_SET,howMany).OpSub(NUMERIC_SET,ONE).OpGt(NUMERIC_SET,rRecSet.getnode(new Rexx((byte)0)).leaf)){
      howMany=rRecSet.getnode(new Rexx((byte)0)).leaf.OpSub(NUMERIC_SET,start).OpAdd(NUMERIC_SET,ONE);
    }
    if (bOrdering==true){
      iNewLim=start.OpAdd(NUMERIC_SET,howMany).OpSub(NUMERIC_SET,ONE).toint();
      iDir=1;
    }else{
      iNewLim=start.OpSub(NUMERIC_SET,howMany).OpAdd(NUMERIC_SET,ONE).toint();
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
    if (rRecSet.getnode(new Rexx((byte)0)).leaf.OpMult(NUMERIC_SET,COST_FACTOR).OpDiv(NUMERIC_SET,rxDbFile.stream(rCommand,rQuerySize).
         OpSub(NUMERIC_SET,new Rexx(lOverHead)).
         OpDivI(NUMERIC_SET,new Rexx(lRecLength+iNL)))
         .OpLt(NUMERIC_SET,FOUR)==true){
      for(q=iStart;iPlace<0?q>=iNext:q<=iNext;q=q+iPlace){
        iMatch++;
        rQueryCache=rawloadrec(new Rexx((byte)1),rRecSet.getnode(new Rexx(q)).leaf);
        iDstLim=this.iHowManyFld;
        for(q2=1;q2<=iDstLim;q2++){
          /**put the loaded values in the result table*/
          rInternalRecSet[q2][iMatch]=rQueryCache[q2][1];
        }
        rInternalRecSet[this.iHowManyFld+1][iMatch]=new Rexx('Y');
        rInternalRecSet[this.iHowManyFld+2][iMatch]=rRecSet.getnode(new Rexx(q)).leaf;
        rInternalRecSet[this.iHowManyFld+3][iMatch]=Rexx.toRexx("-1");
      }
    }else{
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
        return rQueryCache=rInternalRecSet;
      }
      rInternalRecSet=rawloadrecs(rRecSet);
    }
    rInternalRecSet[0][1]=howMany;
/**
 * Ordering of the records by the index field
 * when the query asks for it, or picking the asked range out of all the matches of a filter
 */
    if (bNeedOrdering==true|bChange==false){
      array=new Rexx[rInternalRecSet[0][0].OpAdd(NUMERIC_SET,ONE).toint()];
      iDstLim=rInternalRecSet[0][0].toint();
      for(q2=1;q2<=iDstLim;q2++){
        array[q2]=rInternalRecSet[arg.toint()][q2].OpCc(NUMERIC_SET,new Rexx(q2));
      }
      Quick(array,ONE,rInternalRecSet[0][0],rRecStruct[arg.toint()][0]);
      rQueryCache=new Rexx[this.iHowManyFld+4][howMany.OpAdd(NUMERIC_SET,ONE).toint()];
      rQueryCache[0][0]=rInternalRecSet[0][0];
      rQueryCache[0][1]=rInternalRecSet[0][1];
      q2=0;
      for(q=start.OpPlus(NUMERIC_SET).toint();iDir<0?q>=iNewLim:q<=iNewLim;q=q+iDir){// loop
        q2++;
        iDstLim=this.iHowManyFld;
        for(q3=1;q3<=iDstLim;q3++){
          /**the record number follows the key in the sorted array*/
          rQueryCache[q3][q2]=rInternalRecSet[q3][array[q].right(array[q].length().OpSub(NUMERIC_SET,rRecStruct[arg.toint()][0])).toint()];
        }
        rQueryCache[this.iHowManyFld+1][q2]=new Rexx('Y');
        rQueryCache[this.iHowManyFld+2][q2]=rInternalRecSet[this.iHowManyFld+2][array[q].right(array[q].length().OpSub(NUMERIC_SET,rRecStruct[arg.toint()][0])).toint()];
        rQueryCache[this.iHowManyFld+3][q2]=Rexx.toRexx("-1");
      }//endloop
    }else{
      rQueryCache=rInternalRecSet;
    }
    return rQueryCache;
  }


	/*--------------------------------------------------------------*/
	/**
	 * query is doing what a usual user waits for, it finds the good records
	 * inside the idx-file too
	 * 
	 * @param rQuery
	 *            the query string, f.e.: NAME OBJECT / ALLE(NAME & OBJECT)
	 * @param rSort
	 *            the sort field; a different first field marks the result
	 *            as unordered
	 * @return the array of typical ISAM position indicators, can be empty
	 */
	private Rexx query(Rexx rQuery, Rexx rSort) {
		Rexx rTempArray = null;
		Rexx rListA = null;
		Rexx rQTxt = rQuery.strip();
		int x = 0;
		int ql = rQTxt.length().toint();
		// aggregation flag: 0=none yet, 1=OR, 2=AND, 3=after an operand
		int aggr = 0;

		while (x < ql) {
			x++;
			// skip blanks
			while (rQTxt.substr(new Rexx(x), new Rexx(1)).OpEq(NUMERIC_SET, SPACE) & x <= ql) {
				x++;
			}
			if (rQTxt.substr(new Rexx(x), new Rexx(1)).OpEq(NUMERIC_SET, OPEN_PAREN)) {
				// we have the part inside the parentheses to work on
				Rexx rSubQuery = rQTxt.substr(new Rexx(x + 1),
						new Rexx(matchingPar(rQTxt, new Rexx(x)) - 1));
				if (aggr == 2) {
					rListA = filtercommon(rListA, query(rSubQuery));
				}
				if (aggr == 1) {
					rListA = mergelists(rListA, query(rSubQuery));
				}
				if (aggr == 0) {
					rListA = query(rSubQuery, rSort);
				}
				aggr = 3;
				// continue at the closing parenthesis
				x = new Rexx(x).OpAdd(NUMERIC_SET, rSubQuery.length())
						.OpAdd(NUMERIC_SET, ONE).toint();
				continue;
			}
			// see, if we have a special sign like OR and AND, and
			// set the aggregation flags
			if (rQTxt.substr(new Rexx(x), new Rexx(1)).OpEq(NUMERIC_SET, OR_OP)) {
				aggr = 1;
				continue;
			}
			if (rQTxt.substr(new Rexx(x), new Rexx(1)).OpEq(NUMERIC_SET, AND_OP)) {
				aggr = 2;
				continue;
			}
			// ok, it is not OR, it is not AND, so it is
			// ==FIELD==SIGN
			// the condition ends at the next OR or AND
			rTempArray = parseFilter(rQTxt, new Rexx(x));
			if (aggr == 2) {
				rListA = findmatching(rListA, rTempArray.getnode(new Rexx(0)).leaf);
			} else if (aggr == 1) {
				rListA = mergelists(rListA,
						findmatching(rTempArray.getnode(new Rexx(0)).leaf));
			} else if (aggr == 0) {
				if ((rTempArray.getnode(new Rexx(0)).leaf.subword(new Rexx(1), new Rexx(1)))
						.OpNotEq(NUMERIC_SET, rSort)) {
					bNeedOrdering = true;
				}
				rListA = findmatching(rTempArray.getnode(new Rexx(0)).leaf);
			}
			x = new Rexx(x).OpAdd(NUMERIC_SET, rTempArray.getnode(new Rexx(1)).leaf)
					.OpSub(NUMERIC_SET, ONE).toint();
			aggr = 3;
		} // x-loop

		return rListA;
	} // query-end

	/*--------------------------------------------------------------*/
	/**
	 * query is doing what a usual user waits for, it finds the good records
	 * inside the idx-file too
	 * 
	 * @param rQuery
	 *            the query string, f.e.: NAME OBJECT / ALLE(NAME & OBJECT)
	 * @return the array of typical ISAM position indicators, can be empty
	 */
	private Rexx query(Rexx rQuery) {
		Rexx rTempArray = null;
		Rexx rListA = null;
		Rexx rQTxt = rQuery.strip();
		int x = 0;
		int ql = rQTxt.length().toint();
		// aggregation flag: 0=none yet, 1=OR, 2=AND, 3=after an operand
		int aggr = 0;

		while (x < ql) {
			x++;
			// skip blanks
			while (rQTxt.substr(new Rexx(x), new Rexx(1)).OpEq(NUMERIC_SET, SPACE) & x <= ql) {
				x++;
			}
			if (rQTxt.substr(new Rexx(x), new Rexx(1)).OpEq(NUMERIC_SET, OPEN_PAREN)) {
				// we have the part inside the parentheses to work on
				Rexx rSubQuery = rQTxt.substr(new Rexx(x + 1),
						new Rexx(matchingPar(rQTxt, new Rexx(x)) - 1));
				if (aggr == 2) {
					rListA = filtercommon(rListA, query(rSubQuery));
				}
				if (aggr == 1) {
					rListA = mergelists(rListA, query(rSubQuery));
				}
				if (aggr == 0) {
					rListA = query(rSubQuery);
				}
				aggr = 3;
				// continue at the closing parenthesis
				x = new Rexx(x).OpAdd(NUMERIC_SET, rSubQuery.length())
						.OpAdd(NUMERIC_SET, ONE).toint();
				continue;
			}
			// see, if we have a special sign like OR and AND, and
			// set the aggregation flags
			if (rQTxt.substr(new Rexx(x), new Rexx(1)).OpEq(NUMERIC_SET, OR_OP)) {
				aggr = 1;
				continue;
			}
			if (rQTxt.substr(new Rexx(x), new Rexx(1)).OpEq(NUMERIC_SET, AND_OP)) {
				aggr = 2;
				continue;
			}
			// ok, it is not OR, it is not AND, so it is
			// ==FIELD==SIGN
			// the condition ends at the next OR or AND
			rTempArray = parseFilter(rQTxt, new Rexx(x));
			if (aggr == 2) {
				rListA = findmatching(rListA, rTempArray.getnode(new Rexx(0)).leaf);
			} else if (aggr == 1) {
				rListA = mergelists(rListA,
						findmatching(rTempArray.getnode(new Rexx(0)).leaf));
			} else if (aggr == 0) {
				rListA = findmatching(rTempArray.getnode(new Rexx(0)).leaf);
			}
			x = new Rexx(x).OpAdd(NUMERIC_SET, rTempArray.getnode(new Rexx(1)).leaf)
					.OpSub(NUMERIC_SET, ONE).toint();
			aggr = 3;
		} // x-loop

		return rListA;
	} // query-end

	/*--------------------------------------------------------------*/
	/**
	 * parseFilter takes a whole query, and delivers the field, operator and
	 * value of the condition at the given position in node 0 and the length
	 * of this condition in node 1
	 * 
	 * @param rTxt
	 *            the whole query to parse
	 * @param aFromPos
	 *            the current position to start
	 * @return an array with the needed informations
	 */

	private Rexx parseFilter(Rexx rTxt, Rexx aFromPos) {
		int ltr = 0;
		int y = 0;
		Rexx temp = new Rexx(0);
		Rexx tl = rTxt.length();
		Rexx wFld = Rexx.toRexx("");
		Rexx wOp = Rexx.toRexx("");
		Rexx wVal = Rexx.toRexx("");
		ltr = aFromPos.toint();
		int w = 0;
		int iFld = 0;

		try {
			// jump to the end of the condition: the next | or &
			for (; new Rexx(ltr).OpLtEq(NUMERIC_SET, tl); ltr++) {
				char lch = rTxt.substr(new Rexx(ltr), new Rexx(1)).tochar();
				if (lch == '|' | lch == '&') {
					break;
				}
			}
			temp.getnode(new Rexx(1)).leaf = new Rexx(ltr).OpSub(NUMERIC_SET, aFromPos);

			y = ltr;
			// collect the field up to the first operator
			for (w = aFromPos.OpPlus(NUMERIC_SET).toint(); w <= y; w++) {
				char wch = rTxt.substr(new Rexx(w), new Rexx(1)).tochar();
				if (wch == '>' | wch == '=' | wch == '<') {
					break;
				}
				wOp = wOp.OpCc(NUMERIC_SET, new Rexx(wch));
			}
			// not a field number - then it must be a field name
			if (wOp.datatype(new Rexx('W')).OpEq(NUMERIC_SET, ZERO)) {
				// see, if the name fits a field
				int iMax = iHowManyFld;
				for (int iScan = 1; iScan <= iMax; iScan++) {
					if (wOp.OpEq(NUMERIC_SET, rRecStruct[iScan][1])) {
						iFld = iScan;
						break;
					}
				}
				if (iFld == 0) {
					wOp = Rexx.toRexx("1 ");
				} else {
					wOp = new Rexx(iFld);
				}
			}

			// operator and value
			rTxt = rTxt.substr(new Rexx(w), new Rexx(ltr - w));
			wFld = rTxt.left(new Rexx(1));
			// two character operators: >=, <>, ==, <=
			int iOpLen = 1;
			char wch = rTxt.substr(new Rexx(2), new Rexx(1)).tochar();
			if ((wch == '>') | (wch == '=')) {
				wFld = wFld.OpCc(NUMERIC_SET, new Rexx(wch));
				iOpLen = 2;
			}

			// we want the value right after a OPERATOR, and its leading space
			if (rTxt.substr(new Rexx(iOpLen + 1), new Rexx(1)).OpNotEq(NUMERIC_SET, SPACE)) {
				wFld = wFld.OpCc(NUMERIC_SET, SPACE);
			}
			wVal = rTxt.right(rTxt.length().OpSub(NUMERIC_SET, new Rexx(iOpLen)));
			wFld = wFld.OpCc(NUMERIC_SET, wVal);
			temp.getnode(new Rexx(0)).leaf = wOp.OpCc(NUMERIC_SET, SPACE)
					.OpCc(NUMERIC_SET, wFld).strip();
			return temp;
		} catch (BadArgumentException z) {
			temp = new Rexx(0);
			temp.getnode(new Rexx(0)).leaf = null;
			temp.getnode(new Rexx(1)).leaf = tl.OpSub(NUMERIC_SET, aFromPos)
					.OpAdd(NUMERIC_SET, ONE);
		}

		return temp;
	} // parseFilter -end

	/*--------------------------------------------------------------*/
	/**
	 * matchingPar delivers the distance to the closing parenthesis
	 * 
	 * @param rTxt
	 *            the whole query
	 * @param aFromPos
	 *            the opening bracket position
	 * @return the offset of the closing ) from the opening bracket
	 */
	private int matchingPar(Rexx rTxt, Rexx aFromPos) {
		Rexx tl = rTxt.length();
		// he start behind the first parantheize start
		int w = aFromPos.OpAdd(NUMERIC_SET, ONE).toint();
		// he start with level 1 inside the scan loop
		int lev = 1;
		char charact;

		// we are searching for the matching ) paren
		for (; w <= tl.toint(); w++) {
			charact = rTxt.substr(new Rexx(w), new Rexx(1)).tochar();
			if (charact == '(') {
				lev++;
			} else if (charact == ')') {
				lev--;
			}
			if (lev == 0) {
				break;
			}
		} // for

		return new Rexx(w).OpSub(NUMERIC_SET, aFromPos).toint();
	} // matchingPar-end

	/*--------------------------------------------------------------*/
	/**
	 * mergelists is delivering a merged list, without double or more
	 * occurencies
	 * 
	 * @param rListA
	 *            first part
	 * @param rListB
	 *            second part
	 * @return then new merged list
	 */
	private Rexx mergelists(Rexx rListA, Rexx rListB) {
		boolean fd = false;
		int x = 0;
		int y = 0;
		int z = 0;
		int u = 0;
		Rexx rRC = new Rexx(0);

		rRC.getnode(new Rexx(0)).leaf = rListA.getnode(new Rexx(0)).leaf;
		u = rListA.getnode(new Rexx(0)).leaf.toint();
		// we move the A entries 1:1 to RESULT
		for (z = 1; z <= u; z++) {
			rRC.getnode(new Rexx(z)).leaf = rListA.getnode(new Rexx(z)).leaf;
		}
		x = rRC.getnode(new Rexx(0)).leaf.toint();
		y = rListB.getnode(new Rexx(0)).leaf.toint();

		for (z = 1; z <= y; z++) {
			fd = false;
			for (u = 1; u <= x; u++) {
				if (rListB.getnode(new Rexx(z)).leaf.OpEq(NUMERIC_SET,
						rRC.getnode(new Rexx(u)).leaf)) {
					fd = true;
					break;
				}
			} // compare u loop

			if (fd) {
				continue;
			}
			// we have a new merged element
			rRC.getnode(new Rexx(0)).leaf = rRC.getnode(new Rexx(0)).leaf.OpAdd(NUMERIC_SET, ONE);
			rRC.getnode(rRC.getnode(new Rexx(0)).leaf).leaf = rListB.getnode(new Rexx(z)).leaf;
		} // z-loop

		return rRC;
	} // mergelists-end

	/*--------------------------------------------------------------*/
	/**
	 * filtercommon is delivering only common entrys in two lists
	 * 
	 * @param rListA
	 *            first part
	 * @param rListB
	 *            second part
	 * @return the new list
	 */
	private Rexx filtercommon(Rexx rListA, Rexx rListB) {
		Rexx rRC = null;
		// the size of the smaller list - at most that many common entries
		int maxMatches = 0;
		int x = 0;
		int y = 0;
		int u = 0;

		if (rListA.getnode(new Rexx(0)).leaf.OpGt(NUMERIC_SET, rListB.getnode(new Rexx(0)).leaf)) {
			rRC = new Rexx(0);
			maxMatches = rListB.getnode(new Rexx(0)).leaf.toint();
		} else {
			rRC = new Rexx(0);
			maxMatches = rListA.getnode(new Rexx(0)).leaf.toint();
		}
		rRC.getnode(new Rexx(0)).leaf = new Rexx(0);
		x = rListA.getnode(new Rexx(0)).leaf.toint();
		for (int z = 1; z <= x; z++) {
			// list B shrinks during the run
			y = rListB.getnode(new Rexx(0)).leaf.toint();
			for (u = 1; u <= y; u++) {
				if (rListB.getnode(new Rexx(u)).leaf.OpEq(NUMERIC_SET,
						rListA.getnode(new Rexx(z)).leaf)) {
					// he have a common entry
					rRC.getnode(new Rexx(0)).leaf = rRC.getnode(new Rexx(0)).leaf.OpAdd(NUMERIC_SET,
							ONE);
					rRC.getnode(rRC.getnode(new Rexx(0)).leaf).leaf = rListA
							.getnode(new Rexx(z)).leaf;
					maxMatches--;
					if (maxMatches == 0) {
						return rRC;
					}
					// in next query we need now only to search inside one
					// less element
					rListB.getnode(new Rexx(u)).leaf = rListB.getnode(rListB.getnode(new Rexx(0)).leaf).leaf;
					rListB.getnode(new Rexx(0)).leaf = rListB.getnode(new Rexx(0)).leaf
							.OpSub(NUMERIC_SET, ONE);
					break;
				}
			} // fist-u loop
		} // outer-z loop
		return rRC;
	} // filtercommon-end

	/*--------------------------------------------------------------*/
	/**
	 * Initializing the FSM, for checking the healthy of the query string, for
	 * sorting out only good or empty query
	 * 
	 */
	private void fsminit() {
		// columns: ( ) = < > blank/other &|
		fsmat[0][0] = 0;
		fsmat[0][1] = 1;
		fsmat[0][2] = 1;
		fsmat[0][3] = 1;
		fsmat[0][4] = 1;
		fsmat[0][5] = 0;
		fsmat[0][6] = 1;
		//
		fsmat[1][0] = 1;
		fsmat[1][1] = 0;
		fsmat[1][2] = 1;
		fsmat[1][3] = 1;
		fsmat[1][4] = 1;
		fsmat[1][5] = 0;
		fsmat[1][6] = 0;
		//
		fsmat[2][0] = 1;
		fsmat[2][1] = 1;
		fsmat[2][2] = 1;
		fsmat[2][3] = 1;
		fsmat[2][4] = 1;
		fsmat[2][5] = 0;
		fsmat[2][6] = 1;
		//
		fsmat[3][0] = 1;
		fsmat[3][1] = 1;
		fsmat[3][2] = 0;
		fsmat[3][3] = 1;
		fsmat[3][4] = 0;
		fsmat[3][5] = 0;
		fsmat[3][6] = 1;
		//
		fsmat[4][0] = 1;
		fsmat[4][1] = 1;
		fsmat[4][2] = 0;
		fsmat[4][3] = 1;
		fsmat[4][4] = 1;
		fsmat[4][5] = 0;
		fsmat[4][6] = 1;
		//
		fsmat[5][0] = 0;
		fsmat[5][1] = 0;
		fsmat[5][2] = 0;
		fsmat[5][3] = 0;
		fsmat[5][4] = 0;
		fsmat[5][5] = 0;
		fsmat[5][6] = 0;
		//
		fsmat[6][0] = 0;
		fsmat[6][1] = 1;
		fsmat[6][2] = 1;
		fsmat[6][3] = 1;
		fsmat[6][4] = 1;
		fsmat[6][5] = 0;
		fsmat[6][6] = 1;
	}

	/*--------------------------------------------------------------*/
	/**
	 * Checking the filter use the table fsmat
	 * 
	 * @param rDbFilter
	 *            the PROSA syntax style filter
	 * @return true if the FSM can handle this filter
	 */
	private boolean isFilterOk(Rexx rDbFilter) {
		int w = 0;
		int v = 0;
		int parLev = 0;
		int rl = rDbFilter.length().toint();
		// lastok: previous column of fsmat
		// thistok: last token class: 0 = (, 1 = ), 2 = & or |, 3 = other text
		int lastok = 6;
		int thistok = 2;
		char bc = ' ';
		boolean fd = true;

		// an empty filter is always valid
		if (rDbFilter.OpEq(NUMERIC_SET, EMPTY)) {
			return true;
		}

		for (w = 1; w <= rl; w++) {
			bc = rDbFilter.substr(new Rexx(w), new Rexx(1)).tochar();
			if (bc == '(') {
				if (thistok != 2 & thistok != 0) {
					fd = false;
					break;
				}
				thistok = 0;
				v = 0;
				parLev++;
			} else if (bc == ')') {
				if (thistok != 3 & thistok != 1) {
					fd = false;
					break;
				}
				thistok = 1;
				v = 1;
				parLev--;
			} else if (bc == '=') {
				v = 2;
			} else if (bc == '<') {
				v = 3;
			} else if (bc == '>') {
				v = 4;
			} else if (bc == ' ') {
				v = 5;
			} else if (bc == '&') {
				thistok = 2;
				v = 6;
			} else if (bc == '|') {
				thistok = 2;
				v = 6;
			} else {
				thistok = 3;
				v = 5;
				if (lastok == 1) {
					fd = false;
					break;
				}
			}

			if (fsmat[lastok][v] == 1 | (parLev < 0)) {
				fd = false;
				break;
			}

			lastok = v;
		} // for w-down rl

		if (parLev != 0) {
			return false;
		}

		return fd;
	} // isFilterOk -end

	/*--------------------------------------------------------------*/
	/**
	 * definefilter is setting the filter for the dBASE, by default is an empty
	 * filter ("") active.
	 * 
	 * @param rDbFilter
	 *            the filter string (Rexx)
	 * @return ok or error
	 */
	public Rexx definefilter(Rexx rDbFilter) {
		if (rDbFilter == null) {
			rDbFilter = Rexx.toRexx("");
		}
		if (isFilterOk(rDbFilter)) {
			// no active filter - a non-empty one invalidates the query cache
			if (this.rDbFilter == null) {
				if (rDbFilter.OpNotEq(NUMERIC_SET, EMPTY)) {
					rQueryCache = null;
				}
			} else if (rDbFilter.OpNotEq(NUMERIC_SET, this.rDbFilter)) {
				// if the new filter is different from the active filter,
				// the query cache is no longer valid
				rQueryCache = null;
			}
			// store the new filter to this dbf object
			this.rDbFilter = rDbFilter;
			return Rexx.toRexx(rReady);
		}
		// we are here because the filter was bad
		return Err(1, true);
	} // definefilter-end

	/*--------------------------------------------------------------*/
	/**
	 * OpenIndexes opens all the needed indexes of the current dBase file
	 * 
	 */
	private void OpenIndexes() {
		int x = 0;
		boolean indexFileExists = false;
		Rexx rN = null;

		// wait until other index operations have ended
		try {
			while (idxAct.OpGt(NUMERIC_SET, ZERO)) {
				Thread.sleep(320);
			}
		} catch (InterruptedException e) {
		}

		synchronized (idxAct) {
			idxAct = idxAct.OpAdd(NUMERIC_SET, ONE);
		}

		int iMax = iHowManyFld;
		for (x = 1; x <= iMax; x++) {
			if (rRecStruct[x][2].left(new Rexx(6)).upper()
					.OpEq(NUMERIC_SET, BTREE_TYPE)) {
				if (bptIndex[x] != null) {
					bptIndex[x].shutDownBPlusTree();
				}
				rN = IdxName(rFNameBase, new Rexx(x));
				// The name from IdxName has its suffix replaced by the node file's before its size
				// is queried.
				Rexx rN2 = rN.left(rN.length().OpSub(NUMERIC_SET, SUFFIX_LEN))
						.OpCc(NUMERIC_SET, TREE_EXT_A);
				Rexx rTest = rxTFile.stream(rN2, rCommand, rQuerySize);
				if (rTest.OpEq(NUMERIC_SET, Rexx.toRexx("NOTREADY:110"))
						| rTest.OpEq(NUMERIC_SET, ZERO)
						| rTest.OpEq(NUMERIC_SET, EMPTY)) {
					if (rTest.datatype(new Rexx('W')).OpEq(NUMERIC_SET, ZERO)) {
						rTest = new Rexx(0);
					}
					indexFileExists = false;
				} else {
					indexFileExists = true;
				}
				rxTFile = new RXFile();
				bptIndex[x] = new BPlusTree(rDbDir, rFNameBase,
						rRecStruct[x][0], new Rexx(x));
				// no size of the index file could be found, but the dBase
				// holds records - the index has to be rebuilt
				if ((!indexFileExists) & (lActiveRec != 0)) {
					synchronized (idxAct) {
						idxAct = idxAct.OpSub(NUMERIC_SET, ONE);
					}
					rebuildidx(new Rexx(x));
					OpenIndexes();
					return;
				}
			} else if (rRecStruct[x][2].left(new Rexx(4)).upper()
					.OpEq(NUMERIC_SET, ISAM_TYPE)) {
				// open the index file
				rxIdxFile[x] = new RXFile();
				rxIdxFile[x].stream(
						IdxName(rFNameBase, new Rexx(x)), rCommand, rOpen);

				// query the ISAMs size
				Rexx rTest = rxIdxFile[x].stream(rCommand, rQuerySize);
				int iSize;
				if (rTest.OpEq(NUMERIC_SET, Rexx.toRexx("NOTREADY:110"))
						| rTest.OpEq(NUMERIC_SET, ZERO)
						| rTest.OpEq(NUMERIC_SET, EMPTY)) {
					if (rTest.datatype(new Rexx('W')).OpEq(NUMERIC_SET, ZERO)) {
						rTest = new Rexx(0);
					}
					iSize = 0;
				} else {
					// One ISAM record is the field length plus TRAILER_LEN plus iNL. For
					// example, a field length of 10 and iNL of 2 give 22 bytes, so a 220-byte
					// index file holds 10 records.
					iSize = rTest.OpDivI(NUMERIC_SET,
							rRecStruct[x][0].OpAdd(NUMERIC_SET, TRAILER_LEN)
									.OpAdd(NUMERIC_SET, new Rexx(iNL))).toint();
				}
				if (rTest.OpRem(
						NUMERIC_SET,
						rRecStruct[x][0].OpAdd(NUMERIC_SET, TRAILER_LEN)
								.OpAdd(NUMERIC_SET, new Rexx(iNL))).OpNotEq(NUMERIC_SET,
						ZERO)
						| (iSize < lActiveRec)) {
					// or the RXFile gives wrong values or the Index-file is
					// broken
					// force a rebuild
					synchronized (idxAct) {
						idxAct = idxAct.OpSub(NUMERIC_SET, ONE);
					}
					rebuildidx(new Rexx(x));
					OpenIndexes();
					return;
				}
				// caching first and last item of the index
				if (iSize > 1) {
					// move the record pointer to the first record
					rxIdxFile[x].stream(rCommand, rSeekAtOne);
					rIdxCache[x][0] = rxIdxFile[x].linein();
					// cut the record overhead off to only get the key
					rIdxCache[x][0] = rIdxCache[x][0].left(rIdxCache[x][0].length().OpSub(
							NUMERIC_SET, TRAILER_LEN));

					rxIdxFile[x].stream(
							rCommand,
							rSeekFromEnd.OpCc(NUMERIC_SET,
									rRecStruct[x][0].OpAdd(NUMERIC_SET,
											TRAILER_LEN).OpAdd(NUMERIC_SET,
											new Rexx(iNL))));
					rIdxCache[x][1] = // cache last index[x] item
					rxIdxFile[x].linein();
					rIdxCache[x][1] = rIdxCache[x][1].left(rIdxCache[x][1].length().OpSub(
							NUMERIC_SET, TRAILER_LEN));
				} else if (iSize > 0) {
					// we have only one real item inside
					rxIdxFile[x].stream(rCommand, rSeekAtOne);
					rIdxCache[x][0] = rxIdxFile[x].linein(); // cache first
																// index item
					rIdxCache[x][0] = rIdxCache[x][0].left(rIdxCache[x][0]
							.length().OpSub(NUMERIC_SET, TRAILER_LEN));
					rIdxCache[x][1] = null; // and nothing for the last
											// index item
				} else { // the idx-file contains no records at all
					rIdxCache[x][0] = null;
					rIdxCache[x][1] = null;
				}
			} // if btree or isam
		} // x-loop

		synchronized (idxAct) {
			idxAct = idxAct.OpSub(NUMERIC_SET, ONE);
		}
	} // OpenIndexes-end

	/**
	 * Closes the index files of the attached dbase: the ISAM streams, whose RXFile objects stay so
	 * the files can still be deleted through them, and the B+trees. Waits until no index operation
	 * is running first.
	 */
	private void CloseIndexes() {
		int i;
		try {
			while(idxAct.OpGt(NUMERIC_SET,ZERO)) {
				Thread.sleep(320);
			}
		} catch (InterruptedException ie) {
		}
		for(i=1;i<=iHowManyFld;i++) {
			if(rxIdxFile[i]!=null) {
				rxIdxFile[i].stream(rCommand,rClose);
			}
			if(bptIndex[i]!=null) {
				bptIndex[i].shutDownBPlusTree();
				bptIndex[i]=null;
			}
		}
	}

	/**
	 * Records code as the last error and returns its text. Code -2 records nothing and returns the
	 * text of the last error, which is -1 (DBNOTSTARTED:) while no dbase is attached.
	 * @param code -1 no dbase or a bad argument, 0 done, 1 syntax, 2 file problems, 4 empty index,
	 * 5 can't open, 7 already exists
	 * @param longForm true for the whole text, false for the part up to the colon
	 * @return the message
	 */
	private Rexx Err(int code, boolean longForm) {
		String s;
		if(code==-2) {
			code=iLastErr;
		} else {
			iLastErr=code;
		}
		if(code==-1) s="DBNOTSTARTED:";
		else if(code==0) s=rReady;
		else if(code==1) s="SYNTAX ERROR:";
		else if(code==2) s="ERROR:FILE ACCESS PROBLEMS";
		else if(code==4) s="NOTREADY:EOF";
		else if(code==5) s="ILLEGAL:WRONG ACCESS MODE";
		else if(code==7) s="ILLEGAL:CANT ACCESS TARGET";
		else s="WEIRD ERROR:";
		if(!longForm) {
			s=s.substring(0,s.indexOf(':')+1);
		}
		return Rexx.toRexx(s);
	}

}
