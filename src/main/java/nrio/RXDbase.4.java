package nrio;
import netrexx.lang.Rexx;
import netrexx.lang.RexxSet;

/**
 * RXDbase, an RXFile-based implementation of the well known Dbase database handling
 */
public class RXDbase {

	private static final Rexx $01 = new Rexx(0);
	private static final Rexx $02 = new Rexx(1);
	private static final Rexx $03 = Rexx.toRexx("ISAM");
	private static final Rexx $04 = Rexx.toRexx("B+TREE");
	private static final Rexx $05 = Rexx.toRexx("");
	private static final Rexx $011 = Rexx.toRexx("READY:");
	private static final Rexx $013;
	private static final Rexx $018;
	private static final Rexx $019;
	private static final Rexx $021;
	private static final Rexx $022;
	private static final Rexx $023;
	private static final Rexx $024;
	private static final Rexx $026;
	private static final Rexx $027;
	private static final RexxSet $1;

	private Rexx[][] rQueryCache;
	private Rexx idxAct = new Rexx(0);
	private Rexx rFNameBase = null;
	private Rexx rFileName = null;
	private int iHowManyFld;
	private long lActiveRec = 0L;
	private long lRecLength = 0L;
	private Rexx lRecOcc = new Rexx(0);
	private Rexx[][] rRecStruct = new Rexx[101][3];
	private RXFile[] rxIdxFile = new RXFile[101];
	private BPlusTree[] bptIndex = new BPlusTree[101];
	private Rexx[][] rIdxCache = new Rexx[101][2];
	private RXFile rxDbFile = new RXFile();
	private long lOverHead;
	private int iNL;
	private Rexx rCommand = Rexx.toRexx("c");
	private Rexx rOpen = Rexx.toRexx("open");
	private Rexx rClose = Rexx.toRexx("close");
	private Rexx rQuerySize = Rexx.toRexx("query size");
	private Rexx rSeekAt = Rexx.toRexx("seek =");
	private Rexx rSeekMinus = Rexx.toRexx("seek -");
	private Rexx rSepChar = Rexx.toRexx("|");
	private RXDBWorker[] bgThread;
	private Rexx rMaxCharsIn = new Rexx(700000);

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

		Rexx[][] aTn = new Rexx[rRecStruct[0][0].OpAdd($1,$027).toint()][( WhatFields.getnode(new Rexx((byte) 0)).leaf
				.OpAdd($1,$02)).toint()];

		/*  WhatFields.getnode.leaf == no. # of entries to process
		 * */
		lFileSize = rxDbFile.stream( rCommand, rQuerySize).tolong();
		/* a small file is read into memory as a whole */
		if (new Rexx( lFileSize).OpLt($1,rMaxCharsIn)) {
			chars = rxDbFile.charin( lOverHead +1, (int)(lFileSize - lOverHead));
		}

		Rexx oi=WhatFields.getnode(  new Rexx((byte) 0)).leaf;

		int HFlpOne = iHowManyFld +1
		 	,HFlpTwo= iHowManyFld +2;

		int inT= oi.toint();
		for (int I = 1; I <= inT;I++) {
			if (new Rexx( lFileSize).OpLt($1,rMaxCharsIn)) {
			// The buffer starts just after the header, so record n begins at (n-1)*lRecOcc+1; with
			// lRecOcc 50, record 3 begins at 101.
			xx = chars.substr( lRecOcc.OpMult($1,WhatFields.getnode(new Rexx(I)).leaf.OpSub($1,$02)).OpAdd($1,$02),
				new Rexx( lRecLength));
			/* in memory */
			} else {
			xx = rxDbFile.charin( new Rexx( lOverHead +1).OpAdd($1,lRecOcc.OpMult($1,WhatFields.getnode(new Rexx(I)).leaf
				.OpSub($1,$02))).tolong(), (int) lRecLength);
			} /* Is it in memory or on disc? */

			/* split the fields from the back */
			for (int OP = 1; OP <= iHowManyFld; OP++) {
				// Fields are cut off from the right at the last separator; after the loop xx holds
				// only what precedes the first one.
				lTmp = xx.lastpos(rSepChar).tolong();
				lSize = xx.length().OpSub($1,new Rexx( lTmp)).tolong();
				aTn[iHowManyFld - (OP-1)][I] = xx.right( new Rexx( lSize));
				xx = xx.left( new Rexx( lTmp - 1)); }

			/* what is left in front is the deletion flag */
			if (xx.left( new Rexx( (byte)1)).OpEq($1,$026)) {
				DeletionChar = new Rexx('N');
				aTn[ HFlpOne ][ I ] = DeletionChar; }
			else {
				DeletionChar = new Rexx('Y');
				aTn[ HFlpOne ][ I ] = DeletionChar; }

			// Row iHowManyFld+2 keeps the record number so callers can write the record back.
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
		// A record takes its length plus the line end; record n starts at
		// (n-1)*lRecPos+1+lOverHead, so with lRecLength 40, iNL 2 and lOverHead 100, record 3
		// starts at 185.
		lRecPos = iNL + lRecLength;
		int iRecs = WhatRecordNo[0].toint();
		for (ActRec = 1; ActRec <= iRecs; ActRec++) {
			/* wait while index threads are running */
			try {
				while (idxAct.OpGt($1,$01)) {
					Thread.sleep( 320); 
				}
			} catch (InterruptedException ixept){
			}
			xx = rawloadrec(new Rexx( (byte) 1),WhatRecordNo[ActRec]);
			// A record already holding the requested flag is skipped, so repeated numbers change
			// neither lActiveRec nor the indexes.
			if (xx[iHowManyFld + 1][1].strip().OpNotEq($1,DeletionChar)) {
				if (DeletionChar.OpEq($1,$013)) lActiveRec += 1;
				else lActiveRec -= 1;
				lSeekPos = WhatRecordNo[ActRec].OpSub($1,$02).OpMult($1,(new Rexx(lRecPos)))
				.OpAdd($1,$02).tolong(); /*  position */

				rxDbFile.stream( rCommand, rSeekAt.OpCc($1,new Rexx( lSeekPos + lOverHead)));
				rxDbFile.charout( DeletionChar);
				
				for (OP = 1; OP <= iHowManyFld; OP++) {
					if (rRecStruct[OP][2].left(  new Rexx((byte)4)).OpEq($1,$03)) {
					if (DeletionChar.OpEq($1,$013)) {
						try {
							// The previous worker of this field is joined first so updates to one
							// index file run in order; idxAct is raised before the new one starts.
							if (bgThread[OP-1]!= null && bgThread[OP-1].isAlive()) 
								bgThread[OP-1].join();
						
							synchronized (bgThread) {
								bgThread[OP-1] = new RXDBWorker(this);

								synchronized(idxAct){
									idxAct=idxAct.OpAdd($1,$02);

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
									idxAct = idxAct.OpAdd($1,$02);
								}

								bgThread[OP-1].delidx(new Rexx(OP), xx[OP][1],
									xx[iHowManyFld +2][1].tolong());
								}//sync

							} catch (InterruptedException ixept){
						}
					}
				} else if (rRecStruct[OP][2].left(new Rexx( (byte) 6)).OpEq($1,$04)) {
					// B+TREE indexes are updated in this thread, with no waiting.
					if (DeletionChar.OpEq($1,$013))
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

		lRecLength = ExistValue.length().OpAdd($1,$018).OpAdd($1,new Rexx( iNL)).tolong();
		derr = ldx.stream(   rCommand, rQuerySize);
		// Every return path lowers idxAct once, matching the raise made before this worker was
		// started; the wait loops in delerec and modirec end only then.
		if (derr.OpEq($1,Rexx.toRexx("NOTREADY:110")) | derr.OpEq($1,$023) | derr.OpEq($1,$05)) {
			synchronized(idxAct){
			idxAct=idxAct.OpSub($1,$02);
			}
			return(Err(4,true));
		}
		// Index lines are fixed width, so line n starts at (n-1)*lRecLength+1; with lRecLength 25,
		// line 4 starts at 76.
		ActRec = derr.OpDivI($1,(new Rexx(lRecLength))).tolong();
		/* a single entry: recreate the index file */
		if(ActRec == 1) {
			ldx.stream(   rCommand, rClose);
			ldx.delete(  IdxName( this.rFNameBase,  ActFld));
			
			ldx.stream( IdxName( this.rFNameBase,  ActFld),rCommand,rOpen);
			chars=ExistValue.OpCc($1,Rexx.toRexx("|         "));
			ldx.lineout( chars);
			synchronized(idxAct){
				idxAct=idxAct.OpSub($1,$02);
				}
			return(Err(0,true));
		}
		lStart = findplace(ExistValue,new Rexx(lRecLength - 10 - this.iNL),ActFld,
		new Rexx((byte) 1),this.rIdxCache[actFld][0],new Rexx(ActRec),this.rIdxCache[actFld][1]); 
		/* search backwards for the line of the record */
		ldx.stream(  rCommand, rSeekAt.OpCc($1,new Rexx(((lStart-1)*lRecLength+1))));
		lStop=lStart;
		exValue=ldx.linein().right(new Rexx((byte)9)).strip();
		
		// Each backward step reads one line, leaving the position just past it, so seeking back
		// two line lengths lands on the start of the line before. The search stops at line 1 even
		// when no line holds WhatRec.
		while(exValue.OpNotEq($1,new Rexx(WhatRec))& lStop>1) {
		lStop=lStop-1;
		ldx.stream( rCommand, rSeekMinus.OpCc($1,new Rexx((lRecLength*2)))); /* back 2 lines */
		exValue=ldx.linein().right(new Rexx((byte)9)).strip();
		}
		/* search backwards for the last line without record number */
		ldx.stream( rCommand, rSeekAt.OpCc($1,new Rexx(((lStart-1)*lRecLength+1))));
		exValue=ldx.linein().right(new Rexx((byte)9)).strip();
		
		while(exValue.OpEq($1,$05) & lStart>1) {
		lStart=lStart-1;
		ldx.stream( rCommand, rSeekMinus.OpCc($1,new Rexx((lRecLength*2)))); /* back 2 lines */
		exValue=ldx.linein().right(new Rexx((byte)9)).strip();
		}
		// Within a run of equal values numbered entries stay ahead of blank ones: the last
		// numbered line is moved into the freed slot and its own line is blanked. When the freed
		// line is itself the last numbered one, it is only blanked.
		if(lStart>lStop) {
		ldx.stream( rCommand, rSeekAt.OpCc($1,new Rexx((((lStart)-1)*lRecLength+1))));
		xx=ldx.linein(); /*  read the line */
		ldx.stream( rCommand, rSeekAt.OpCc($1,new Rexx((((lStart)-1)*lRecLength+1))));
		/* write it without record number */
		exValue=ExistValue.OpCc($1,Rexx.toRexx("|         "));
		ldx.lineout( exValue);
		/* the read line takes the place of the deleted one */
		ldx.stream( rCommand, rSeekAt.OpCc($1,new Rexx((((lStop)-1)*lRecLength+1))));
		ldx.lineout( xx);
		} else {
			ldx.stream( rCommand, rSeekAt.OpCc($1,new Rexx((((lStop)-1)*lRecLength+1))));
			exValue=ExistValue.OpCc($1,Rexx.toRexx("|         "));
			ldx.lineout( exValue);
		}
		synchronized(idxAct){
			idxAct=idxAct.OpSub($1,$02);
			}
		return (Err(0,true));
	}

	/* modify records */
	public Rexx modirec(Rexx[][] aLine) {
		int OP, nTmp, iFld;
		long lRecPos;
		Rexx[][] aLawa;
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
				while (idxAct.OpGt($1,$01)) {
					Thread.sleep(  320); 
				}
			} catch (InterruptedException ixept){
			}
			aLawa = rawloadrec(new Rexx( (byte) 1),aLine[0][nTmp]);
			// A deleted record is not written; the result gets the rejection mark for it.
			if (aLawa[iHowManyFld + 1][1].OpEq($1,$026)) {
				xx = xx.OpCc($1,$023);
			} else {
				for (iFld = 1; iFld <= iHowManyFld; iFld++) {
					// These two characters are removed from every new value before it is compared
					// or written.
					aLine[iFld][nTmp] = aLine[iFld][nTmp].changestr($021.d2c(), Rexx.toRexx("")).changestr($022.d2c(), Rexx.toRexx(""));
					if (aLine[iFld][nTmp].strip().OpEq($1,$05)& rRecStruct[iFld][2].right(new Rexx( (byte)1)).OpEq($1,$019)) {
						xx = xx.OpCc($1,$023);
						break;
					}
					if (aLine[iFld][nTmp].OpNotEq($1,aLawa[iFld][1])) {
						/* the new value is already in a unique ISAM index */
						if (rRecStruct[iFld][2].right(new Rexx( (byte)2)).left(new Rexx( (byte)1)).OpEq($1,$019)
							& rRecStruct[iFld][2].left(  new Rexx((byte)4)).OpEq($1,$03)
							&& ThereIsAlready( aLine[iFld][nTmp], new Rexx(iFld),
							aLine[0][nTmp].strip(),rRecStruct[iFld][0])) 
						{
							xx = xx.OpCc($1,$023);
							break;
						}
						/* the new value is already in a unique B+TREE index */
						if (rRecStruct[iFld][2].right(new Rexx( (byte)2)).left(new Rexx( (byte)1)).OpEq($1,$019)
							& rRecStruct[iFld][2].left(  new Rexx((byte)6)).OpEq($1,$04)
							&& bptIndex[iFld].thereIsAlready( aLine[iFld][nTmp]).toboolean()) {
							xx = xx.OpCc($1,$023);
							break;
						}
					}
				}
				// Only reached when no field broke out of the loop, so a record is written only if
				// every field passed.
				if (iFld > iHowManyFld) {
				/* Now write the modified record back to the file */
				xx = xx.OpCc($1,$019);
				rxDbFile.stream( rCommand, rSeekAt.OpCc($1,aLawa[iHowManyFld + 2][1].OpSub($1,$02)
				.OpMult($1,(new Rexx(lRecPos))).OpAdd($1,$02).OpAdd($1,new Rexx( lOverHead)))); /* position */
				ooI = Rexx.toRexx("");
				for (OP = 1; OP <= iHowManyFld; OP++) {
					iFld = iHowManyFld - OP + 1;
					if (aLine[iFld][nTmp].length().OpGt($1,rRecStruct[iFld][0])) {
						aLine[iFld][nTmp] = aLine[iFld][nTmp].left(rRecStruct[iFld][0]);
					}
					// Values are cut to the field width and padded on the left with blanks; width
					// 5 turns "ab" into "   ab".
					aLine[iFld][nTmp] = new Rexx(' ').copies(rRecStruct[iFld][0].OpSub($1,aLine[iFld][nTmp].length()))
						.OpCc($1,aLine[iFld][nTmp]);
					ooI = rSepChar.OpCc($1,aLine[iFld][nTmp]).OpCc($1,ooI);
					// Both sides are padded to the same width, so an unchanged field leaves its
					// index alone.
					if (aLine[iFld][nTmp].OpNotEq($1,aLawa[iFld][1])) { /* the idx of this field is to update */
						if (rRecStruct[iFld][2].left(  new Rexx((byte)4)).OpEq($1,$03)) {
							try {
								// modidx raises idxAct itself, so no raise is done here.
								if (bgThread[iFld-1] != null && bgThread[iFld-1].isAlive()) 
									bgThread[iFld-1].join(); 
								
								synchronized (bgThread) {
									bgThread[iFld-1] = new RXDBWorker(this);
									bgThread[iFld-1].modidx(new Rexx(iFld), 
									aLawa[iHowManyFld + 2][1],
									aLawa[iFld][1], aLine[iFld][nTmp]); 
								} // sync
							} catch (InterruptedException ixept){
							}
						} else if (rRecStruct[iFld][2].left(new Rexx( (byte) 6)).OpEq($1,$04)) {
							bptIndex[iFld].modify( aLawa[iFld][1],
								aLawa[iHowManyFld + 2][1], aLine[iFld][nTmp]);
						}
					} /*  field by field */
				}
				// Records written before a failed write stay written; the error returns at once.
				if (rxDbFile.lineout($013.OpCc($1,ooI)).OpNotEq($1,$011)) {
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
		// Raised once for the delidx and addidx pair that follows, each of which lowers it.
		idxAct=idxAct.OpAdd($1,$024);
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

		// A value below the cached first entry returns 0; with no cached last entry the Start line
		// is returned.
		if (Value.OpLt($1,StartValue)) return(0);
		if (StopValue ==null) {
			return(Start.tolong());
		}
		if (Value.OpGtEq($1,StopValue)) {
			return(Stop.tolong());
		}
		lRecLength = MaxLen.OpAdd($1,$018).OpAdd($1,new Rexx( iNL)).tolong();
		ActRec = ldx.stream(  rCommand, rQuerySize).OpDivI($1,(new Rexx(lRecLength))).tolong();

		// Narrows Start..Stop until they are one line apart; only MaxLen characters of the middle
		// line are compared.
		while(Stop.OpSub($1,Start).OpLt($1,$02)==false) {
			if (Value.OpGtEq($1,StopValue)) {
				Start = Stop;
				StartValue = StopValue;
				break;
			}
			if (Stop.OpSub($1,Start).OpEq($1,$02)) {
				return(Start.tolong());
			}
		/* the middle line */
		lMid = Stop.OpAdd($1,Start).OpDivI($1,$024).tolong();
		ldx.stream(  rCommand, rSeekAt.OpCc($1,new Rexx((lMid-1)*lRecLength+1)));
		MidValue =ldx.charin(0, MaxLen.toint());
		/* check if it is before or behind the middle */
		if(Value.OpLt($1,MidValue)) {
			Stop=new Rexx(lMid);
			StopValue=MidValue;
		}else {
			Start=new Rexx(lMid);
			StartValue=MidValue;
		}
	}
	lMid = Start.tolong();
	ldx.stream(  rCommand, rSeekAt.OpCc($1,new Rexx((lMid-1)*lRecLength+1)));
	/* skip forward over the lines holding StartValue */
	do {
		xx = ldx.linein().left(MaxLen);
		lMid=lMid+1;
	} while (!(xx.OpNotEq($1,StartValue) | lMid>ActRec));
	
	if(xx.OpNotEq($1,StartValue)) {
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
		// Results of single rebuilds are dropped; the method always returns Err(0).
		for (ActFld = 1; ActFld <= Stop;  ActFld++) {
		rebuildidx(new Rexx(ActFld));
	}
	return(Err(0,true));
}

	public Rexx rebuildidx(Rexx field) {
	int FldNo = 0;
	// A non-numeric argument is taken as a field name; with duplicates the last match wins and an
	// unknown name returns Err(-1).
	if(field.datatype(new Rexx('N')).OpEq($1,$01)) {
		/* not a number: look the field up by its name */
		for (int i=1; i <= iHowManyFld;i++){
			if(field.OpEq($1,rRecStruct[i][1])) {
				FldNo=i;
			}
		}
	if (FldNo == 0)return(Err(-1,true));
	field = new Rexx(FldNo);
	}
	else {
		FldNo= field.toint();
	}

	if (rRecStruct[FldNo][2].left(  new Rexx((byte)4)).OpEq($1,$03)) {
		/* Check, is it indexed trough ISAM? */
		reidx(field,FldNo);
		} else if (rRecStruct[FldNo][2].left(  new Rexx((byte)6)).OpEq($1,$04)) {
		/* Check, is it indexed trough B+TREE? */
		bptreidx(field,FldNo);
		}
		// A field without an ISAM or B+TREE index returns success and nothing is done.
		return(Err(0,true));
	}
}
