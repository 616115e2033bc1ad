package nrio;

import netrexx.lang.Rexx;
import netrexx.lang.RexxParse;
import netrexx.lang.RexxSet;

/**
 * Leaf rows are fixed-width text: a key of rLength chars followed by two 9-char fields. Every scan
 * below reads leaves in chain order through getNextLeafPointer, and a next pointer of 0 ends the
 * chain.
 */
public class BPlusTree
{
private static final Rexx ZERO = new Rexx(0);
private static final Rexx ONE = new Rexx(1);
private static final Rexx N18 = new Rexx(18);
private static final Rexx N9 = new Rexx(9);
private static final Rexx N10 = new Rexx(10);
// parse template and numeric settings, both set in the static initialiser
private static final char[] $023;
private static final RexxSet $1;
/**
 * Key width of one row, so each row takes rLength + 18 chars of m_mapLeaf[2].
 */
private Rexx rLength = new Rexx(0);

/**
 * Collects rows whose key ends with rString, from the row after startRow in startingLeafRow up to
 * row endRow of endingLeafRow. A null or 0 endingLeafRow means scan to the end of the chain.
 */
private Rexx findEndingWithAndRange(Rexx startingLeafRow, Rexx startRow, Rexx endingLeafRow, Rexx endRow, Rexx rString)
{
int i, rowItemLength,numRows,eRow,sRow;
Rexx [] m_mapLeaf;
// Node 0 holds the match count. Nodes 1..count hold the first 9-char field of each matched row, in
// scan order. getDuplicates is handed the same map.
Rexx mapAnswers = new Rexx(0);
Rexx nRow;
boolean bDone;
bDone=false;
// Only the last rowItemLength chars of each key are compared. OpEq is the non-strict Rexx
// comparison, so outer blanks are ignored and numeric strings compare as numbers.
rowItemLength = rString.length().toint() ;
m_mapLeaf = getLeaf(startingLeafRow) ;
if (endingLeafRow==null) endingLeafRow=new Rexx( (byte)0);
if (startRow==null)
	startRow = new Rexx((byte)1);
else
	{
	// A start row beyond the leaf's row count m_mapLeaf[1] returns at once, with node 0 holding
	// error(2) instead of a count.
	if (startRow.OpGt($1, m_mapLeaf[1]))
		{
		mapAnswers.getnode(ZERO).leaf=error( 2);
		return mapAnswers ;
		}
	}
if (endingLeafRow.OpEq($1, startingLeafRow))
	{
	/* only 1 leaf involved */
	eRow=endRow.toint();
	// startRow itself is excluded and endRow is included.
	sRow=startRow.OpPlus($1).toint();
	for ( i=sRow; i<=eRow; i++)
		if (m_mapLeaf[2].substr(N10.OpAdd($1,rLength.OpAdd($1,N18).OpMult($1,new Rexx(i-1))),rLength).right(new Rexx(rowItemLength)).OpEq($1,rString))
			{
			mapAnswers.getnode(ZERO).leaf=mapAnswers.getnode(ZERO).leaf.OpAdd($1,ONE);
			mapAnswers.getnode(mapAnswers.getnode(ZERO).leaf).leaf=m_mapLeaf[2].substr(N10.OpAdd($1,rLength.OpAdd($1,N18).OpMult($1,new Rexx(i-1))).OpAdd($1,rLength),N9);
			// The second field is passed to getDuplicates only when it is neither 0 nor nine bars.
			if  ((m_mapLeaf[2].substr(N10.OpAdd($1,rLength.OpAdd($1,N18).OpMult($1,new Rexx(i-1))).OpAdd($1,rLength).OpAdd($1,N9),N9)).OpNotEq($1,ZERO) &
				  (m_mapLeaf[2].substr(N10.OpAdd($1,rLength.OpAdd($1,N18).OpMult($1,new Rexx(i-1))).OpAdd($1,rLength).OpAdd($1,N9),N9)).OpNotEq($1,Rexx.toRexx("|||||||||")) )
				{
				getDuplicates(m_mapLeaf[2].substr(N10.OpAdd($1,rLength.OpAdd($1,N18).OpMult($1,new Rexx(i-1))).OpAdd($1,rLength).OpAdd($1,N9),N9),mapAnswers);
				}
			}
	return mapAnswers ;
	}
else
	{
	/* several leaves involved */
	numRows=m_mapLeaf[1].toint();
	for (i=startRow.OpPlus($1).toint(); i<=numRows; i++)
		{
		if (m_mapLeaf[2].substr(N10.OpAdd($1,rLength.OpAdd($1,N18).OpMult($1,new Rexx(i-1))),rLength).right(new Rexx(rowItemLength)).OpEq($1,rString))
			{
			mapAnswers.getnode(ZERO).leaf=mapAnswers.getnode(ZERO).leaf.OpAdd($1,ONE);
			mapAnswers.getnode(mapAnswers.getnode(ZERO).leaf).leaf=m_mapLeaf[2].substr(N10.OpAdd($1,rLength.OpAdd($1,N18).OpMult($1,new Rexx(i-1))).OpAdd($1,rLength),N9);
			if  ((m_mapLeaf[2].substr(N10.OpAdd($1,rLength.OpAdd($1,N18).OpMult($1,new Rexx(i-1))).OpAdd($1,rLength).OpAdd($1,N9),N9)).OpNotEq($1,ZERO) &
				    (m_mapLeaf[2].substr(N10.OpAdd($1,rLength.OpAdd($1,N18).OpMult($1,new Rexx(i-1))).OpAdd($1,rLength).OpAdd($1,N9),N9)).OpNotEq($1,Rexx.toRexx("|||||||||"))
				  )
				{
				// m_mapLeaf[3] is 1 only for the duration of the getDuplicates call and is always
				// reset to 0 afterwards.
				m_mapLeaf[3]=new Rexx((byte)1) ; 
				getDuplicates(m_mapLeaf[2].substr(N10.OpAdd($1,rLength.OpAdd($1,N18).OpMult($1,new Rexx(i-1))).OpAdd($1,rLength).OpAdd($1,N9),N9), mapAnswers);
				m_mapLeaf[3]=new Rexx((byte)0) ; 
				}
			}
        }

	// If the first leaf has no successor, the loop never runs and only the first leaf's rows are
	// returned.
	nRow=getNextLeafPointer(m_mapLeaf);
	 while ((!bDone) & nRow.OpNotEq($1,ZERO))
		{
		// bring in the next keyblock disk address
		m_mapLeaf = getLeaf(nRow);
		nRow=getNextLeafPointer(m_mapLeaf);
		// The leaf is read before the stop test, so the leaf that ends the walk is still handled
		// below.
		if (endingLeafRow.OpEq($1,ZERO) & nRow.OpEq($1,ZERO)) bDone=true ;
		else
			if (endingLeafRow.OpEq($1,m_mapLeaf[0])) bDone=true;
		// With no ending leaf, every leaf is scanned in full, including the last one. If the chain
		// ends before endingLeafRow is reached, every leaf visited is also scanned in full.
		if (endingLeafRow.OpEq($1,ZERO) | (!bDone))
			{
			numRows=m_mapLeaf[1].toint();
			for (i=1; i<=numRows; i++)
				{
				if (m_mapLeaf[2].substr(N10.OpAdd($1,rLength.OpAdd($1,N18).OpMult($1,new Rexx(i-1))),rLength).right(new Rexx(rowItemLength)).OpEq($1,rString))
					{
					mapAnswers.getnode(ZERO).leaf=mapAnswers.getnode(ZERO).leaf.OpAdd($1,ONE);
					mapAnswers.getnode(mapAnswers.getnode(ZERO).leaf).leaf=m_mapLeaf[2].substr(N10.OpAdd($1,rLength.OpAdd($1,N18).OpMult($1,new Rexx(i-1))).OpAdd($1,rLength),N9);
					if ((m_mapLeaf[2].substr(N10.OpAdd($1,rLength.OpAdd($1,N18).OpMult($1,new Rexx(i-1))).OpAdd($1,rLength).OpAdd($1,N9),N9)).OpNotEq($1,ZERO) &
						  (m_mapLeaf[2].substr(N10.OpAdd($1,rLength.OpAdd($1,N18).OpMult($1,new Rexx(i-1))).OpAdd($1,rLength).OpAdd($1,N9),N9)).OpNotEq($1,Rexx.toRexx("|||||||||")) )
						{
						m_mapLeaf[3]=new Rexx((byte)1) ; 
						getDuplicates(m_mapLeaf[2].substr(N10.OpAdd($1,rLength.OpAdd($1,N18).OpMult($1,new Rexx(i-1))).OpAdd($1,rLength).OpAdd($1,N9),N9),mapAnswers);
						m_mapLeaf[3]=new Rexx((byte)0) ; 
						}
                	}
				}
			}
		else
			{
			// Only the ending leaf is bounded by endRow. An endRow past its row count returns
			// error(2), discarding the matches gathered so far.
			if (endRow.OpGt($1,m_mapLeaf[1]))
				{
				mapAnswers.getnode(ZERO).leaf=error( 2);
				return mapAnswers ;
				}
			eRow=endRow.toint();
			for (i=1; i<=eRow; i++)
				{
				if (m_mapLeaf[2].substr(N10.OpAdd($1,rLength.OpAdd($1,N18).OpMult($1,new Rexx(i-1))),rLength).right(new Rexx(rowItemLength)).OpEq($1,rString))
					{
					mapAnswers.getnode(ZERO).leaf=mapAnswers.getnode(ZERO).leaf.OpAdd($1,ONE);
					mapAnswers.getnode(mapAnswers.getnode(ZERO).leaf).leaf=m_mapLeaf[2].substr(N10.OpAdd($1,rLength.OpAdd($1,N18).OpMult($1,new Rexx(i-1))).OpAdd($1,rLength),N9);
					if ((m_mapLeaf[2].substr(N10.OpAdd($1,rLength.OpAdd($1,N18).OpMult($1,new Rexx(i-1))).OpAdd($1,rLength).OpAdd($1,N9),N9)).OpNotEq($1,ZERO) &
						  (m_mapLeaf[2].substr(N10.OpAdd($1,rLength.OpAdd($1,N18).OpMult($1,new Rexx(i-1))).OpAdd($1,rLength).OpAdd($1,N9),N9)).OpNotEq($1,Rexx.toRexx("|||||||||")) )
						{
						m_mapLeaf[3]=new Rexx((byte)1) ; 
						getDuplicates(m_mapLeaf[2].substr(N10.OpAdd($1,rLength.OpAdd($1,N18).OpMult($1,new Rexx(i-1))).OpAdd($1,rLength).OpAdd($1,N9),N9),mapAnswers);
						m_mapLeaf[3]=new Rexx((byte)0) ; 
						}
                	}
				}
			}
		}

	return mapAnswers;

	}

}

private Rexx findAllEndingWith ( Rexx rString) 
{
Rexx  rLeaf, rowItemLength, nRow;
Rexx [] m_mapLeaf;
Rexx mapAnswers = new Rexx(0);
boolean bDone;
int numRows;
bDone=false;
rowItemLength = rString.length() ;
rLeaf = findFirstLeaf(); 
// Only the first value parsed from findFirstLeaf's result is used, as the leaf address.
Rexx [] myHold=new Rexx[2];
RexxParse.parse(rLeaf,$023,myHold);
m_mapLeaf = getLeaf(myHold[0]);
// An empty first leaf ends the search at once, and the result count stays 0.
if (m_mapLeaf[1].OpEq($1, ZERO))
	bDone=true;
while ( !bDone )
	{
	numRows=m_mapLeaf[1].toint();
	for (int iRow=1; iRow<=numRows; iRow++)
		{
		if (m_mapLeaf[2].substr(rLength.OpAdd($1,N18).OpMult($1,new Rexx(iRow-1)).OpAdd($1,N10),rLength).right(rowItemLength).OpEq($1,rString))
			{
			mapAnswers.getnode(ZERO).leaf=mapAnswers.getnode(ZERO).leaf.OpAdd($1,ONE);
			mapAnswers.getnode(mapAnswers.getnode(ZERO).leaf).leaf=m_mapLeaf[2].substr(N10.OpAdd($1,rLength.OpAdd($1,N18).OpMult($1,new Rexx(iRow-1))).OpAdd($1,rLength),N9);
			// Unlike findEndingWithAndRange, the second field is stripped before the checks and
			// before it is passed on.
			if ((m_mapLeaf[2].substr(N10.OpAdd($1,rLength.OpAdd($1,N18).OpMult($1,new Rexx(iRow-1))).OpAdd($1,rLength).OpAdd($1,N9),N9)).strip().OpNotEq($1,ZERO) &
				  (m_mapLeaf[2].substr(N10.OpAdd($1,rLength.OpAdd($1,N18).OpMult($1,new Rexx(iRow-1))).OpAdd($1,rLength).OpAdd($1,N9),N9)).strip().OpNotEq($1,Rexx.toRexx("|||||||||")) )
				{
				m_mapLeaf[3]=new Rexx((byte)1) ; 
				getDuplicates((m_mapLeaf[2].substr(N10.OpAdd($1,rLength.OpAdd($1,N18).OpMult($1,new Rexx(iRow-1))).OpAdd($1,rLength).OpAdd($1,N9),N9)).strip(),mapAnswers);
				m_mapLeaf[3]=new Rexx((byte)0) ; 
			   }
			}
		}

	nRow=getNextLeafPointer(m_mapLeaf);
	if (nRow.OpEq($1,ZERO))
		{
		bDone=true ;
		}
	else
		{
		m_mapLeaf=getLeaf(nRow);
		}
	}
return (mapAnswers);
}

private Rexx findNotBegAndEndWith ( Rexx beg,Rexx end)
{
Rexx  rLeaf, buff, nRow;
Rexx [] m_mapLeaf;
Rexx mapAnswers = new Rexx(0);
boolean bDone;
int nBegin,nEnd,numRows;
bDone=false;
nBegin= beg.length().toint();
nEnd = end.length().toint();
rLeaf = findFirstLeaf(); 
Rexx [] myHold=new Rexx[2];
RexxParse.parse(rLeaf,$023,myHold);
m_mapLeaf = getLeaf(myHold[0]);
if (m_mapLeaf[1].OpEq($1, ZERO))
	bDone=true;
while ( !bDone )
	{
	numRows=m_mapLeaf[1].toint();
	for (int iRow=1; iRow<=numRows; iRow++)
		{
		// The key is stripped, so the prefix and suffix tests apply to its text without padding.
		buff=(m_mapLeaf[2].substr(rLength.OpAdd($1,N18).OpMult($1,new Rexx(iRow-1)).OpAdd($1,N10),rLength)).strip();
		// A row is kept unless its key both begins with beg and ends with end. With beg "ab" and
		// end "yz", "abxyz" is skipped while "abc" and "xyz" are kept.
		if (((buff.left(new Rexx(nBegin))).OpNotEq($1,beg)) | ((buff.right(new Rexx(nEnd))).OpNotEq($1,end))  )
			{
			mapAnswers.getnode(ZERO).leaf=mapAnswers.getnode(ZERO).leaf.OpAdd($1,ONE);
			mapAnswers.getnode(mapAnswers.getnode(ZERO).leaf).leaf=m_mapLeaf[2].substr(N10.OpAdd($1,rLength.OpAdd($1,N18).OpMult($1,new Rexx(iRow-1))).OpAdd($1,rLength),N9);
			if ((m_mapLeaf[2].substr(N10.OpAdd($1,rLength.OpAdd($1,N18).OpMult($1,new Rexx(iRow-1))).OpAdd($1,rLength).OpAdd($1,N9),N9)).strip().OpNotEq($1,ZERO) &
				  (m_mapLeaf[2].substr(N10.OpAdd($1,rLength.OpAdd($1,N18).OpMult($1,new Rexx(iRow-1))).OpAdd($1,rLength).OpAdd($1,N9),N9)).strip().OpNotEq($1,Rexx.toRexx("|||||||||")) )
				{
				m_mapLeaf[3]=new Rexx((byte)1) ; 
				getDuplicates((m_mapLeaf[2].substr(N10.OpAdd($1,rLength.OpAdd($1,N18).OpMult($1,new Rexx(iRow-1))).OpAdd($1,rLength).OpAdd($1,N9),N9)).strip(),mapAnswers);
				m_mapLeaf[3]=new Rexx((byte)0) ; 
			   }
			}
		}

	nRow=getNextLeafPointer(m_mapLeaf);
	if (nRow.OpEq($1,ZERO))
		{
		bDone=true ;
		}
	else
		{
		m_mapLeaf=getLeaf(nRow);
		}
	}
return (mapAnswers);
}

private Rexx findAllNotEndingWith ( Rexx rString)
{
Rexx  rLeaf, rowItemLength, nRow;
Rexx [] m_mapLeaf;
Rexx mapAnswers = new Rexx(0);
boolean bDone;
int numRows;
bDone=false;
rowItemLength = rString.length() ;
rLeaf = findFirstLeaf(); 
Rexx [] myHold=new Rexx[2];
RexxParse.parse(rLeaf,$023,myHold);
m_mapLeaf = getLeaf(myHold[0]);
if (m_mapLeaf[1].OpEq($1, ZERO))
	bDone=true;
while ( !bDone )
	{
	numRows=m_mapLeaf[1].toint();
	for (int iRow=1; iRow<=numRows; iRow++)
		{
		if ((m_mapLeaf[2].substr(rLength.OpAdd($1,N18).OpMult($1,new Rexx(iRow-1)).OpAdd($1,N10),rLength).right(rowItemLength)).OpNotEq($1,rString))
			{
			mapAnswers.getnode(ZERO).leaf=mapAnswers.getnode(ZERO).leaf.OpAdd($1,ONE);
			mapAnswers.getnode(mapAnswers.getnode(ZERO).leaf).leaf=m_mapLeaf[2].substr(N10.OpAdd($1,rLength.OpAdd($1,N18).OpMult($1,new Rexx(iRow-1))).OpAdd($1,rLength),N9);
			if ((m_mapLeaf[2].substr(N10.OpAdd($1,rLength.OpAdd($1,N18).OpMult($1,new Rexx(iRow-1))).OpAdd($1,rLength).OpAdd($1,N9),N9)).strip().OpNotEq($1,ZERO) &
				  (m_mapLeaf[2].substr(N10.OpAdd($1,rLength.OpAdd($1,N18).OpMult($1,new Rexx(iRow-1))).OpAdd($1,rLength).OpAdd($1,N9),N9)).strip().OpNotEq($1,Rexx.toRexx("|||||||||")) )
				{
				m_mapLeaf[3]=new Rexx((byte)1) ; 
				getDuplicates((m_mapLeaf[2].substr(N10.OpAdd($1,rLength.OpAdd($1,N18).OpMult($1,new Rexx(iRow-1))).OpAdd($1,rLength).OpAdd($1,N9),N9)).strip(),mapAnswers);
				m_mapLeaf[3]=new Rexx((byte)0) ; 
			   }
			}
		}

	nRow=getNextLeafPointer(m_mapLeaf);
	if (nRow.OpEq($1,ZERO))
		{
		bDone=true ;
		}
	else
		{
		m_mapLeaf=getLeaf(nRow);
		}
	}
return (mapAnswers);
}

private Rexx findAllContaining ( Rexx rString) 
{
Rexx  rLeaf, nRow;
Rexx [] m_mapLeaf;
Rexx mapAnswers = new Rexx(0);
boolean bDone;
bDone=false;
int numRows;
// Both sides are lowered, so the match ignores case.
rString = rString.lower();
rLeaf = findFirstLeaf(); 
Rexx [] myHold=new Rexx[2];
RexxParse.parse(rLeaf,$023,myHold);
m_mapLeaf = getLeaf(myHold[0]);
if (m_mapLeaf[1].OpEq($1, ZERO))
	bDone=true;
while ( !bDone )
	{
	numRows=m_mapLeaf[1].toint();
	for (int iRow=1; iRow<=numRows; iRow++)
		{
		if ( (m_mapLeaf[2].substr(rLength.OpAdd($1,N18).OpMult($1,new Rexx(iRow-1)).OpAdd($1,N10),rLength)).lower().countstr(rString).OpGt($1,ZERO))
			{
			mapAnswers.getnode(ZERO).leaf=mapAnswers.getnode(ZERO).leaf.OpAdd($1,ONE);
			mapAnswers.getnode(mapAnswers.getnode(ZERO).leaf).leaf=m_mapLeaf[2].substr(N10.OpAdd($1,rLength.OpAdd($1,N18).OpMult($1,new Rexx(iRow-1))).OpAdd($1,rLength),N9);
			if ((m_mapLeaf[2].substr(N10.OpAdd($1,rLength.OpAdd($1,N18).OpMult($1,new Rexx(iRow-1))).OpAdd($1,rLength).OpAdd($1,N9),N9)).strip().OpNotEq($1,ZERO) &
				  (m_mapLeaf[2].substr(N10.OpAdd($1,rLength.OpAdd($1,N18).OpMult($1,new Rexx(iRow-1))).OpAdd($1,rLength).OpAdd($1,N9),N9)).strip().OpNotEq($1,Rexx.toRexx("|||||||||")) )
				{
				m_mapLeaf[3]=new Rexx((byte)1) ; 
				getDuplicates((m_mapLeaf[2].substr(N10.OpAdd($1,rLength.OpAdd($1,N18).OpMult($1,new Rexx(iRow-1))).OpAdd($1,rLength).OpAdd($1,N9),N9)).strip(),mapAnswers);
				m_mapLeaf[3]=new Rexx((byte)0) ; 
			   }
			}
		}

	nRow=getNextLeafPointer(m_mapLeaf);
	if (nRow.OpEq($1,ZERO))
		{
		bDone=true ;
		}
	else
		{
		m_mapLeaf=getLeaf(nRow);
		}
	}

return (mapAnswers);
}

private Rexx findAllNotContaining ( Rexx rString)
{
Rexx  rLeaf, nRow;
Rexx [] m_mapLeaf;
Rexx mapAnswers = new Rexx(0);
boolean bDone;
bDone=false;
int numRows;
// Both sides are lowered, so the match ignores case.
rString=rString.lower();
rLeaf = findFirstLeaf(); 
Rexx [] myHold=new Rexx[2];
RexxParse.parse(rLeaf,$023,myHold);
m_mapLeaf = getLeaf(myHold[0]);
if (m_mapLeaf[1].OpEq($1, ZERO))
	bDone=true;
while ( !bDone )
	{
	numRows=m_mapLeaf[1].toint();
	for (int iRow=1; iRow<=numRows; iRow++)
		{
		// This is the exact complement of findAllContaining: keys with zero occurrences are kept.
		if ( (m_mapLeaf[2].substr(rLength.OpAdd($1,N18).OpMult($1,new Rexx(iRow-1)).OpAdd($1,N10),rLength)).lower().countstr(rString).OpEq($1,ZERO) )
			{
			mapAnswers.getnode(ZERO).leaf=mapAnswers.getnode(ZERO).leaf.OpAdd($1,ONE);
			mapAnswers.getnode(mapAnswers.getnode(ZERO).leaf).leaf=m_mapLeaf[2].substr(N10.OpAdd($1,rLength.OpAdd($1,N18).OpMult($1,new Rexx(iRow-1))).OpAdd($1,rLength),N9);
			if ((m_mapLeaf[2].substr(N10.OpAdd($1,rLength.OpAdd($1,N18).OpMult($1,new Rexx(iRow-1))).OpAdd($1,rLength).OpAdd($1,N9),N9)).strip().OpNotEq($1,ZERO) &
				  (m_mapLeaf[2].substr(N10.OpAdd($1,rLength.OpAdd($1,N18).OpMult($1,new Rexx(iRow-1))).OpAdd($1,rLength).OpAdd($1,N9),N9)).strip().OpNotEq($1,Rexx.toRexx("|||||||||")) )
				{
				m_mapLeaf[3]=new Rexx((byte)1) ; 
				getDuplicates((m_mapLeaf[2].substr(N10.OpAdd($1,rLength.OpAdd($1,N18).OpMult($1,new Rexx(iRow-1))).OpAdd($1,rLength).OpAdd($1,N9),N9)).strip(),mapAnswers);
				m_mapLeaf[3]=new Rexx((byte)0) ; 
			   }
			}
		}

	nRow=getNextLeafPointer(m_mapLeaf);
	if (nRow.OpEq($1,ZERO))
		{
		bDone=true ;
		}
	else
		{
		m_mapLeaf=getLeaf(nRow);
		}
	}

return (mapAnswers);
}
}
