package nrio;

import netrexx.lang.BadArgumentException;
import netrexx.lang.Rexx;
import netrexx.lang.RexxSet;

public class RXDbase {

	// some general purpose Rexx constants
	private static final Rexx ZERO = new Rexx(0),
							  ONE = new Rexx(1),
							  ISAM_TYPE = Rexx.toRexx("ISAM"),
							  BTREE_TYPE = Rexx.toRexx("B+TREE"),
							  EMPTY = Rexx.toRexx(""),
							  OR_OP = new Rexx('|'),
							  SUFFIX_LEN = new Rexx(".idx".length()),
							  SUFFIX = Rexx.toRexx(".idx"),
							  RECORD_OVERHEAD = new Rexx(8),
							  NOT_READY_RESULT = Rexx.toRexx("NOTREADY"),
							  SPACE = Rexx.toRexx(" "),
							  OPEN_PAREN = Rexx.toRexx("("),
							  AND_OP = new Rexx('&');

	// special Rexx settings (constant use)
	private static final RexxSet settings = new RexxSet();

	// cache for active query
	private Rexx[][] rQueryCache = null;

	// counter for active index operations
	private Rexx idxAct = new Rexx(0);

	// table for filter condition evaluating
	private int[][] fsmat = new int[7][7];

	// dBase file base name
	private Rexx rFNameBase = null;
	// number of fields in file structure
	private int iHowManyFld;
	// number of active records in the dBase
	private long lActiveRec = 0;

	// will hold the structure of the record fields
	// (field length, field name, index type)
	private Rexx[][] rRecStruct = new Rexx[101][3];

	// will hold references to ISAM style files
	private RXFile[] rxIdxFile = new RXFile[101];
	// will hold references to B+tree files
	private BPlusTree[] bptIndex = new BPlusTree[101];
	// first and last item of each ISAM index
	private Rexx[][] rIdxCache = new Rexx[101][2];

	// is needed for OpenIndexes to query the size of the B+tree index files
	private RXFile rxTFile = new RXFile();

	// the number that is added to the length of index records
	private int iNL;

	// the active filter
	private Rexx rDbFilter;
	// command mode for the RXFile stream calls
	private Rexx rCommand = Rexx.toRexx("c");
	// for opening a stream
	private Rexx rOpen = Rexx.toRexx("open");
	// for querying the size for a stream
	private Rexx rQuerySize = Rexx.toRexx("query size");
	// for a seek on a stream
	private Rexx rSeekFromEnd = Rexx.toRexx("seek <");
	private Rexx rSeekAtOne = Rexx.toRexx("seek =1");

	// will hold the dBASE directory
	private Rexx rDbDir;

	// used to store the return code prefix
	private String rReady = "READY:";

	// used to signal that the result is not ordered by the sort field
	private boolean bNeedOrdering = false;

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

		// Positions are 1-based, because x is incremented before any character is read.
		while (x < ql) {
			x++;
			// skip blanks
			while (rQTxt.substr(new Rexx(x), new Rexx(1)).OpEq(settings, SPACE) & x <= ql) {
				x++;
			}
			if (rQTxt.substr(new Rexx(x), new Rexx(1)).OpEq(settings, OPEN_PAREN)) {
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
				x = new Rexx(x).OpAdd(settings, rSubQuery.length())
						.OpAdd(settings, ONE).toint();
				continue;
			}
			// see, if we have a special sign like OR and AND, and
			// set the aggregation flags
			if (rQTxt.substr(new Rexx(x), new Rexx(1)).OpEq(settings, OR_OP)) {
				aggr = 1;
				continue;
			}
			if (rQTxt.substr(new Rexx(x), new Rexx(1)).OpEq(settings, AND_OP)) {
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
				// Only the first condition at this level is compared with the sort field, using
				// the field number that parseFilter puts first. Later conditions and subqueries go
				// through the one-argument query and never set bNeedOrdering.
				if ((rTempArray.getnode(new Rexx(0)).leaf.subword(new Rexx(1), new Rexx(1)))
						.OpNotEq(settings, rSort)) {
					bNeedOrdering = true;
				}
				rListA = findmatching(rTempArray.getnode(new Rexx(0)).leaf);
			}
			x = new Rexx(x).OpAdd(settings, rTempArray.getnode(new Rexx(1)).leaf)
					.OpSub(settings, ONE).toint();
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
			while (rQTxt.substr(new Rexx(x), new Rexx(1)).OpEq(settings, SPACE) & x <= ql) {
				x++;
			}
			if (rQTxt.substr(new Rexx(x), new Rexx(1)).OpEq(settings, OPEN_PAREN)) {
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
				x = new Rexx(x).OpAdd(settings, rSubQuery.length())
						.OpAdd(settings, ONE).toint();
				continue;
			}
			// see, if we have a special sign like OR and AND, and
			// set the aggregation flags
			if (rQTxt.substr(new Rexx(x), new Rexx(1)).OpEq(settings, OR_OP)) {
				aggr = 1;
				continue;
			}
			if (rQTxt.substr(new Rexx(x), new Rexx(1)).OpEq(settings, AND_OP)) {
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
			x = new Rexx(x).OpAdd(settings, rTempArray.getnode(new Rexx(1)).leaf)
					.OpSub(settings, ONE).toint();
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
			for (; new Rexx(ltr).OpLtEq(settings, tl); ltr++) {
				char lch = rTxt.substr(new Rexx(ltr), new Rexx(1)).tochar();
				if (lch == '|' | lch == '&') {
					break;
				}
			}
			// Node 1 holds the distance from aFromPos to the next | or &, or to one past the end.
			// For "A=5|B=6" read from 1 it is 3, so the caller's x+3-1 plus its own x++ lands on
			// the '|'.
			temp.getnode(new Rexx(1)).leaf = new Rexx(ltr).OpSub(settings, aFromPos);

			y = ltr;
			// collect the field up to the first operator
			for (w = aFromPos.OpPlus(settings).toint(); w <= y; w++) {
				char wch = rTxt.substr(new Rexx(w), new Rexx(1)).tochar();
				if (wch == '>' | wch == '=' | wch == '<') {
					break;
				}
				wOp = wOp.OpCc(settings, new Rexx(wch));
			}
			// not a field number - then it must be a field name
			if (wOp.datatype(new Rexx('W')).OpEq(settings, ZERO)) {
				// see, if the name fits a field
				int iMax = iHowManyFld;
				for (int iScan = 1; iScan <= iMax; iScan++) {
					if (wOp.OpEq(settings, rRecStruct[iScan][1])) {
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
			// Only '>' or '=' is taken as a second operator character, so the two-character forms
			// are <=, >=, <>, == and =>.
			char wch = rTxt.substr(new Rexx(2), new Rexx(1)).tochar();
			if ((wch == '>') | (wch == '=')) {
				wFld = wFld.OpCc(settings, new Rexx(wch));
				iOpLen = 2;
			}

			// we want the value right after a OPERATOR, and its leading space
			if (rTxt.substr(new Rexx(iOpLen + 1), new Rexx(1)).OpNotEq(settings, SPACE)) {
				wFld = wFld.OpCc(settings, SPACE);
			}
			wVal = rTxt.right(rTxt.length().OpSub(settings, new Rexx(iOpLen)));
			wFld = wFld.OpCc(settings, wVal);
			temp.getnode(new Rexx(0)).leaf = wOp.OpCc(settings, SPACE)
					.OpCc(settings, wFld).strip();
			return temp;
		} catch (BadArgumentException z) {
			temp = new Rexx(0);
			temp.getnode(new Rexx(0)).leaf = null;
			temp.getnode(new Rexx(1)).leaf = tl.OpSub(settings, aFromPos)
					.OpAdd(settings, ONE);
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
		int w = aFromPos.OpAdd(settings, ONE).toint();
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

		// For "(A=1)" with aFromPos 1 this returns 4. Without a closing parenthesis it returns the
		// distance to one past the end.
		return new Rexx(w).OpSub(settings, aFromPos).toint();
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
		// Only the entries copied from A are compared, so duplicates that occur inside B itself
		// are all appended.
		x = rRC.getnode(new Rexx(0)).leaf.toint();
		y = rListB.getnode(new Rexx(0)).leaf.toint();

		for (z = 1; z <= y; z++) {
			fd = false;
			for (u = 1; u <= x; u++) {
				if (rListB.getnode(new Rexx(z)).leaf.OpEq(settings,
						rRC.getnode(new Rexx(u)).leaf)) {
					fd = true;
					break;
				}
			} // compare u loop

			if (fd) {
				continue;
			}
			// we have a new merged element
			rRC.getnode(new Rexx(0)).leaf = rRC.getnode(new Rexx(0)).leaf.OpAdd(settings, ONE);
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
		int inloabo = 0;
		int x = 0;
		int y = 0;
		int u = 0;

		// Both branches start an empty result, and they differ only in which list's size bounds
		// the number of matches.
		if (rListA.getnode(new Rexx(0)).leaf.OpGt(settings, rListB.getnode(new Rexx(0)).leaf)) {
			rRC = new Rexx(0);
			inloabo = rListB.getnode(new Rexx(0)).leaf.toint();
		} else {
			rRC = new Rexx(0);
			inloabo = rListA.getnode(new Rexx(0)).leaf.toint();
		}
		rRC.getnode(new Rexx(0)).leaf = new Rexx(0);
		x = rListA.getnode(new Rexx(0)).leaf.toint();
		for (int z = 1; z <= x; z++) {
			// list B shrinks during the run
			y = rListB.getnode(new Rexx(0)).leaf.toint();
			for (u = 1; u <= y; u++) {
				if (rListB.getnode(new Rexx(u)).leaf.OpEq(settings,
						rListA.getnode(new Rexx(z)).leaf)) {
					// he have a common entry
					rRC.getnode(new Rexx(0)).leaf = rRC.getnode(new Rexx(0)).leaf.OpAdd(settings,
							ONE);
					rRC.getnode(rRC.getnode(new Rexx(0)).leaf).leaf = rListA
							.getnode(new Rexx(z)).leaf;
					inloabo--;
					// The result can hold no more entries than the smaller list, so the scan stops
					// as soon as that many matches are found.
					if (inloabo == 0) {
						return rRC;
					}
					// in next query we need now only to search inside one
					// less element
					rListB.getnode(new Rexx(u)).leaf = rListB.getnode(rListB.getnode(new Rexx(0)).leaf).leaf;
					rListB.getnode(new Rexx(0)).leaf = rListB.getnode(new Rexx(0)).leaf
							.OpSub(settings, ONE);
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
		// These zeros are what allow the two-character operators <= , <> and >=, while == and =>
		// are rejected by row 2.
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
		// Row 5 is all zeros: after a blank or plain text, any character may follow.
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
		// Starting with lastok 6, as if after an & or |, makes a filter that begins with ')', an
		// operator or & or | fail.
		int thistok = 2;
		char bc = ' ';
		boolean fd = true;

		// an empty filter is always valid
		if (rDbFilter.OpEq(settings, EMPTY)) {
			return true;
		}

		// fsminit must have run first. Otherwise fsmat is all zeros, and only the parenthesis
		// checks below can reject a filter.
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
				// Plain text directly after ')' is rejected, because a new condition needs an & or
				// | first.
				if (lastok == 1) {
					fd = false;
					break;
				}
			}

			// fsmat is indexed by the previous character class (row) and the current one (column),
			// and a 1 rejects that pair. A closing parenthesis that would take the depth below
			// zero is rejected at once.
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
				if (rDbFilter.OpNotEq(settings, EMPTY)) {
					rQueryCache = null;
				}
			} else if (rDbFilter.OpNotEq(settings, this.rDbFilter)) {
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
		boolean leeidx = false;
		Rexx rN = null;

		// wait until other index operations have ended
		try {
			// This polls every 320 ms while other index operations run. An interruption ends the
			// wait without any signal.
			while (idxAct.OpGt(settings, ZERO)) {
				Thread.sleep(320);
			}
		} catch (InterruptedException e) {
		}

		synchronized (idxAct) {
			idxAct = idxAct.OpAdd(settings, ONE);
		}

		int iMax = iHowManyFld;
		for (x = 1; x <= iMax; x++) {
			// The index type is matched case-insensitively on its leading characters only.
			if (rRecStruct[x][2].left(new Rexx(6)).upper()
					.OpEq(settings, BTREE_TYPE)) {
				if (bptIndex[x] != null) {
					bptIndex[x].shutDownBPlusTree();
				}
				rN = IdxName(rFNameBase, new Rexx(x));
				// The name from IdxName has its last four characters replaced by ".idx" before its
				// size is queried.
				Rexx rN2 = rN.left(rN.length().OpSub(settings, SUFFIX_LEN))
						.OpCc(settings, SUFFIX);
				Rexx rTest = rxTFile.stream(rN2, rCommand, rQuerySize);
				if (rTest.OpEq(settings, Rexx.toRexx("NOTREADY:110"))
						| rTest.OpEq(settings, NOT_READY_RESULT)
						| rTest.OpEq(settings, EMPTY)) {
					if (rTest.datatype(new Rexx('W')).OpEq(settings, ZERO)) {
						rTest = new Rexx(0);
					}
					leeidx = false;
				} else {
					leeidx = true;
				}
				// A fresh RXFile is used for each size query.
				rxTFile = new RXFile();
				bptIndex[x] = new BPlusTree(rDbDir, rFNameBase,
						rRecStruct[x][0], new Rexx(x));
				// no size of the index file could be found, but the dBase
				// holds records - the index has to be rebuilt
				if ((!leeidx) & (lActiveRec != 0)) {
					// The counter is released before rebuilding and reopening, because the
					// recursive OpenIndexes would otherwise wait on its own count forever. The
					// recursive call restarts from field 1, so indexes already opened are opened
					// again.
					synchronized (idxAct) {
						idxAct = idxAct.OpSub(settings, ONE);
					}
					rebuildidx(new Rexx(x));
					OpenIndexes();
					return;
				}
			} else if (rRecStruct[x][2].left(new Rexx(4)).upper()
					.OpEq(settings, ISAM_TYPE)) {
				// open the index file
				rxIdxFile[x] = new RXFile();
				rxIdxFile[x].stream(
						IdxName(rFNameBase, new Rexx(x)), rCommand, rOpen);

				// query the ISAMs size
				Rexx rTest = rxIdxFile[x].stream(rCommand, rQuerySize);
				int iSize;
				if (rTest.OpEq(settings, Rexx.toRexx("NOTREADY:110"))
						| rTest.OpEq(settings, NOT_READY_RESULT)
						| rTest.OpEq(settings, EMPTY)) {
					// Setting a non-numeric status such as NOTREADY to 0 keeps the OpRem check
					// below from failing; the zero size then forces a rebuild whenever the dBase
					// holds active records.
					if (rTest.datatype(new Rexx('W')).OpEq(settings, ZERO)) {
						rTest = new Rexx(0);
					}
					iSize = 0;
				} else {
					// One ISAM record is the field length plus RECORD_OVERHEAD plus iNL. For
					// example, a field length of 10 and iNL of 2 give 20 bytes, so a 200-byte
					// index file holds 10 records.
					iSize = rTest.OpDivI(settings,
							rRecStruct[x][0].OpAdd(settings, RECORD_OVERHEAD)
									.OpAdd(settings, new Rexx(iNL))).toint();
				}
				// A size that is not a whole number of records, or fewer index records than active
				// records, means the index cannot be used as it is, so it is rebuilt.
				if (rTest.OpRem(
						settings,
						rRecStruct[x][0].OpAdd(settings, RECORD_OVERHEAD)
								.OpAdd(settings, new Rexx(iNL))).OpNotEq(settings,
						ZERO)
						| (iSize < lActiveRec)) {
					// or the RXFile gives wrong values or the Index-file is
					// broken
					// force a rebuild
					synchronized (idxAct) {
						idxAct = idxAct.OpSub(settings, ONE);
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
							settings, RECORD_OVERHEAD));

					// Seeking back one record length from the end positions the stream on the last
					// index record.
					rxIdxFile[x].stream(
							rCommand,
							rSeekFromEnd.OpCc(settings,
									rRecStruct[x][0].OpAdd(settings,
											RECORD_OVERHEAD).OpAdd(settings,
											new Rexx(iNL))));
					rIdxCache[x][1] = // cache last index[x] item
					rxIdxFile[x].linein();
					rIdxCache[x][1] = rIdxCache[x][1].left(rIdxCache[x][1].length().OpSub(
							settings, RECORD_OVERHEAD));
				} else if (iSize > 0) {
					// we have only one real item inside
					rxIdxFile[x].stream(rCommand, rSeekAtOne);
					rIdxCache[x][0] = rxIdxFile[x].linein(); // cache first
																// index item
					rIdxCache[x][0] = rIdxCache[x][0].left(rIdxCache[x][0]
							.length().OpSub(settings, RECORD_OVERHEAD));
					rIdxCache[x][1] = null; // and nothing for the last
											// index item
				} else { // the idx-file contains no records at all
					rIdxCache[x][0] = null;
					rIdxCache[x][1] = null;
				}
			} // if btree or isam
		} // x-loop

		synchronized (idxAct) {
			idxAct = idxAct.OpSub(settings, ONE);
		}
	} // OpenIndexes-end

}
