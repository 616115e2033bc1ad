package nrio;

import netrexx.lang.Rexx;
import netrexx.lang.RexxParse;
import netrexx.lang.RexxSet;

public class BPlusTree {
    private static final Rexx ONE = new Rexx(1);
    private static final Rexx EIGHTEEN = new Rexx(18);
    private static final Rexx TEN = new Rexx(10);
    private static final Rexx ZERO = new Rexx(0);
    private static final Rexx LETTER_L = new Rexx('L');
    private static final Rexx SEPARATOR;
    private static final char[] NODE_TEMPLATE;
    private static final Rexx LEAF_SUFFIX;
    private static final char[] PARSE_TEMPLATE;
    private static final char[] QUERY_TEMPLATE;
    private static final Rexx OP_PLAIN;
    private static final Rexx WILDCARD;
    private static final char[] CONTAINS_TEMPLATE;
    private static final Rexx EMPTY_MARK;

    private static final RexxSet SETTINGS;

    private static final Rexx OP_FROM;
    private static final Rexx OP_AFTER;
    private static final Rexx OP_UPTO;
    private static final Rexx OP_BEFORE;
    private static final Rexx OP_NOT;
    private Rexx rLength = new Rexx(0);
    private int clSize = 19;
    private Rexx[][] cacheLeaf = new Rexx[this.clSize + 1][5];
    private Rexx[] root = new Rexx[4];
    private Rexx leafEntries = new Rexx(40);
    private Rexx nodeEntries = new Rexx(40);

    private Rexx findFirstLeaf() {
        Rexx[] rnode = null;
        Rexx[] rrnode = null;
        Rexx[] bnode = null;
        Rexx nText = null;
        Rexx oleaf = null;
        Rexx rleaf;
        // The in-use flag ([3]) stays at 1 while a node is the current one in the descent, and is
        // reset before the walk moves down.
        this.root[3] = new Rexx((byte) 1);
        // A full root is split before the walk starts, so every parent it visits has room for the
        // two items a child split adds.
        if (this.root[1].OpEq(SETTINGS, this.nodeEntries)) {
            this.splitRoot();
        }

        // descend from the root to the leftmost leaf, splitting full nodes on the way
        rleaf = this.root[2].substr(TEN.OpAdd(SETTINGS, this.rLength), new Rexx((byte) 10));
        bnode = this.root;

        while (rleaf.left(new Rexx((byte) 1)).OpNotEq(SETTINGS, LETTER_L)) {
            Rexx FwdLeaf = rleaf.right(new Rexx((byte) 9)).strip();
            rrnode = this.getNode(FwdLeaf);
            rrnode[3] = new Rexx((byte) 1);
            if (rrnode[1].OpEq(SETTINGS, this.nodeEntries)) {
                // Takes the last key of the full child. Node items are rLength+10 wide after a
                // 10-character header, so with rLength 8 and 40 entries the last key starts at
                // 10+18*39 = 712.
                nText = rrnode[2].substr(TEN.OpAdd(SETTINGS, this.rLength.OpAdd(SETTINGS, TEN).OpMult(SETTINGS, rrnode[1].OpSub(SETTINGS, ONE))), this.rLength).strip();
                oleaf = this.splitNode(rrnode);
                // The parent's item for the old child is replaced by two items, one for each half.
                // The parent is then written back.
                this.delNodeItem(bnode, nText);
                rnode = new Rexx[4];
                RexxParse.parse(oleaf, NODE_TEMPLATE, rnode);
                Rexx nleft = rnode[0];
                Rexx oLeaf = rnode[1];
                Rexx rIndex = rnode[2];
                Rexx dLeaf = rnode[3];
                Rexx oItem = SEPARATOR.OpCc(SETTINGS, nleft);
                Rexx dItem = SEPARATOR.OpCc(SETTINGS, rIndex);
                this.addNodeItem(bnode, oLeaf, oItem);
                this.addNodeItem(bnode, dLeaf, dItem);
                this.putNode(bnode);
                // The parent stays the current node, and the walk continues from the left half's
                // pointer.
                rleaf = oItem;
                continue;
            }
            rleaf = rrnode[2].substr(TEN.OpAdd(SETTINGS, this.rLength), new Rexx((byte) 10));
            bnode[3] = new Rexx((byte) 0);
            bnode = rrnode;
        }
        bnode[3] = new Rexx((byte) 0);
        rleaf = rleaf.OpCc(SETTINGS, LEAF_SUFFIX);
        // The result is the leaf pointer, then LEAF_SUFFIX, then the last 9 characters of the
        // parent's reference. Callers split it with PARSE_TEMPLATE and use the first part as the
        // leaf reference.
        rleaf = rleaf.OpCc(SETTINGS, bnode[0].right(new Rexx((byte) 9)));
        return rleaf;
    }

    public Rexx find(final Rexx curPred) {
        Rexx RESULT = null;
        Rexx QUERY = null;
        Rexx OP = null;
        int rpred = 0;
        Rexx[] rnode = null;
        Rexx[] cleaf = null;
        Rexx keyword = null;
        Rexx leftPart = null;
        Rexx rleaf = null;
        Rexx stack = null;
        Rexx min = null;
        Rexx max = null;
        Rexx low = null;
        Rexx high = null;

        Rexx r_ref = null;
        Rexx rs = new Rexx(0);
        // Results use index 0 as the item count and indexes 1..count as the items. A new Rexx(0)
        // therefore stands for an empty result.
        RESULT = rs;

        Rexx[] rr = new Rexx[2];
        RexxParse.parse(curPred, QUERY_TEMPLATE, rr);
        QUERY = rr[0];
        OP = rr[1].strip();
        keyword = QUERY.strip();
        // The number of '*' marks picks the pattern form: 0 for an exact key, 1 for a left, right
        // or middle wildcard, and 2 for contains.
        rpred = OP.countstr(new Rexx('*')).toint();

        if (keyword.OpEq(SETTINGS, OP_PLAIN)) {
            if (OP.OpEq(SETTINGS, WILDCARD)) {
                rr = new Rexx[2];
                RexxParse.parse(this.findFirstLeaf(), PARSE_TEMPLATE, rr);
                RESULT = this.findRange(rr[0], null, null, null);
            } else if (rpred == 0) {
                RESULT = this.exactMatch(OP);
            } else if (OP.right(new Rexx((byte) 1)).OpEq(SETTINGS, WILDCARD) & rpred == 1) {
                // wildcard to the right
                stack = OP.left(OP.length().OpSub(SETTINGS, ONE));
                // This is the bound just below the prefix range: the last prefix character is
                // lowered by one code point, then padded with 'Z' to key width. For prefix "abc"
                // and rLength 8 this gives "abbZZZZZ", and min below gives "abcZZZZZ".
                max = stack.left(stack.length().OpSub(SETTINGS, ONE)).
                        OpCc(SETTINGS, stack.right(new Rexx((byte) 1)).c2d().OpSub(SETTINGS, ONE).d2c()).
                        left(this.rLength, new Rexx('Z'));
                leftPart = this.findLeafFitting(max);
                rr = new Rexx[2];
                RexxParse.parse(leftPart, PARSE_TEMPLATE, rr);
                Rexx startRef = rr[0];
                Rexx startItem = this.gteItemInLeaf(this.getLeaf(startRef), max);
                // No item at or above max means no key can carry the prefix, so the result is
                // empty.
                if (startItem.OpEq(SETTINGS, ZERO)) {
                    RESULT = rs;
                } else {
                    min = stack.left(this.rLength, new Rexx('Z'));
                    leftPart = this.findLeafFitting(min);
                    rr = new Rexx[2];
                    RexxParse.parse(leftPart, PARSE_TEMPLATE, rr);
                    r_ref = rr[0];
                    rnode = this.getLeaf(r_ref);
                    rleaf = this.gteItemInLeaf(rnode, min);
                    // A 0 from gteItemInLeaf means no item in this leaf reaches min, so the range
                    // ends at the leaf's last item, whose number is the count in rnode[1].
                    if (rleaf.OpEq(SETTINGS, ZERO)) {
                        rleaf = rnode[1];
                    }
                    // Leaf items are rLength+18 characters wide after a 10-character header, so
                    // item n's key starts at (n-1)*(rLength+18)+10. With rLength 8, item 3 starts
                    // at 2*26+10 = 62 and is 8 characters long.
                    QUERY = rnode[2].substr((rleaf.OpSub(SETTINGS, ONE).OpMult(SETTINGS,
                            this.rLength.OpAdd(SETTINGS, EIGHTEEN)).OpAdd(SETTINGS, TEN)),
                            this.rLength);
                    // The end position must not pass min. Step back one item, or to the last item
                    // of the previous leaf. If there is no previous leaf, nothing qualifies.
                    if (QUERY.OpGt(SETTINGS, min)) {
                        if (rleaf.OpGt(SETTINGS, ONE)) {
                            rleaf = rleaf.OpSub(SETTINGS, ONE);
                        } else {
                            r_ref = this.getPreviousLeafPointer(rnode);
                            if (r_ref.OpEq(SETTINGS, ZERO)) {
                                RESULT = rs;
                                return RESULT;
                            } else {
                                rnode = this.getLeaf(r_ref);
                                rleaf = rnode[1];
                            }
                        }
                    }
                    RESULT = this.findRange(startRef, startItem, r_ref, rleaf);
                }
            } else if (rpred == 1 & (OP.left(new Rexx((byte) 1)).OpEq(SETTINGS, WILDCARD))) {
                // wildcard to the left
                RESULT = this.findAllEndingWith(OP.right((OP.length().OpSub(SETTINGS, ONE))));
            } else if (rpred == 1) {
                // wildcard in the middle
                Rexx MarkPos = OP.lastpos(new Rexx('*')).OpSub(SETTINGS, ONE);
                stack = OP.left(MarkPos);
                max = stack.left(stack.length().OpSub(SETTINGS, ONE)).
                        OpCc(SETTINGS, stack.right(new Rexx((byte) 1)).c2d().OpSub(SETTINGS, ONE).d2c()).
                        left(this.rLength, new Rexx('Z'));
                leftPart = this.findLeafFitting(max);
                rr = new Rexx[2];
                RexxParse.parse(leftPart, PARSE_TEMPLATE, rr);
                Rexx startRef = rr[0];
                Rexx startItem = this.gteItemInLeaf(this.getLeaf(startRef), max);
                if (startItem.OpEq(SETTINGS, ZERO)) {
                    RESULT = rs;
                } else {
                    min = stack.left(this.rLength, new Rexx('Z'));
                    leftPart = this.findLeafFitting(min);
                    rr = new Rexx[2];
                    RexxParse.parse(leftPart, PARSE_TEMPLATE, rr);
                    r_ref = rr[0];
                    rnode = this.getLeaf(r_ref);
                    rleaf = this.gteItemInLeaf(rnode, min);
                    if (rleaf.OpEq(SETTINGS, ZERO)) {
                        rleaf = rnode[1];
                    }
                    QUERY = rnode[2].substr((rleaf.OpSub(SETTINGS, ONE).OpMult(SETTINGS, this.rLength.OpAdd(SETTINGS, EIGHTEEN)).OpAdd(SETTINGS, TEN)), this.rLength);
                    if (QUERY.OpGt(SETTINGS, min)) {
                        if (rleaf.OpGt(SETTINGS, ONE)) {
                            rleaf = rleaf.OpSub(SETTINGS, ONE);
                        } else {
                            r_ref = this.getPreviousLeafPointer(rnode);
                            if (r_ref.OpEq(SETTINGS, ZERO)) {
                                RESULT = rs;
                                return RESULT;
                            } else {
                                rnode = this.getLeaf(r_ref);
                                rleaf = rnode[1];
                            }
                        }
                    }
                    leftPart = OP.right(OP.length().OpSub(SETTINGS, OP.lastpos(new Rexx('*'))));
                    RESULT = this.findEndingWithAndRange(startRef, startItem, r_ref, rleaf, leftPart);
                }
            } else if (rpred == 2) {
                // wildcard on both sides: contains
                // determine the prefix, infix, and suffix
                rr = new Rexx[3];
                RexxParse.parse(OP, CONTAINS_TEMPLATE, rr);
                Rexx prefix = rr[0];
                Rexx infix = rr[1];
                Rexx suffix = rr[2];
                // Only a predicate whose prefix and suffix both equal EMPTY_MARK is searched. Any
                // other two-mark form returns the empty result.
                if (prefix.OpNotEq(SETTINGS, EMPTY_MARK) | suffix.OpNotEq(SETTINGS, EMPTY_MARK)) {
                    RESULT = rs;
                } else {
                    RESULT = this.findAllContaining(infix);
                }
            }
        } else if (keyword.OpEq(SETTINGS, OP_FROM) | keyword.OpEq(SETTINGS, OP_AFTER)) {
            // from the key (or just after it) to the last leaf
            min = OP.left(this.rLength, new Rexx('Z'));
            leftPart = this.findLeafFitting(min);
            rr = new Rexx[2];
            RexxParse.parse(leftPart, PARSE_TEMPLATE, rr);
            r_ref = rr[0];
            rnode = this.getLeaf(r_ref);
            rleaf = this.gteItemInLeaf(rnode, min);
            if (rnode[2].substr((rleaf.OpSub(SETTINGS, ONE).OpMult(SETTINGS, this.rLength.OpAdd(SETTINGS, EIGHTEEN)).OpAdd(SETTINGS, TEN)), this.rLength).OpEq(SETTINGS, min) &
                    keyword.OpEq(SETTINGS, OP_AFTER)) {
                // AFTER skips an exact match. Past position leafEntries the scan goes on at item 1
                // of the next leaf, and with no next leaf the result is empty.
                if (rleaf.OpLt(SETTINGS, this.leafEntries)) {
                    rleaf = rleaf.OpAdd(SETTINGS, ONE);
                } else {
                    r_ref = this.getNextLeafPointer(rnode);
                    if (r_ref.OpEq(SETTINGS, ZERO)) {
                        RESULT = rs;
                        return RESULT;
                    }
                    rleaf = new Rexx((byte) 1);
                }
            }
            RESULT = this.findRange(r_ref, rleaf, null, null);
        } else if (keyword.OpEq(SETTINGS, OP_UPTO) | keyword.OpEq(SETTINGS, OP_BEFORE)) {
            // from the first leaf up to the key (or just before it)
            min = OP.left(this.rLength, new Rexx('Z'));
            leftPart = this.findLeafFitting(min);
            rr = new Rexx[2];
            RexxParse.parse(leftPart, PARSE_TEMPLATE, rr);
            r_ref = rr[0];
            rnode = this.getLeaf(r_ref);
            rleaf = this.gteItemInLeaf(rnode, min);
            QUERY = rnode[2].substr((rleaf.OpSub(SETTINGS, ONE).
                    OpMult(SETTINGS, this.rLength.OpAdd(SETTINGS, EIGHTEEN)).
                    OpAdd(SETTINGS, TEN)), this.rLength);
            // UPTO keeps an exact match and BEFORE always drops the item found, so the end moves
            // back one item, crossing into the previous leaf if needed.
            if (QUERY.OpGt(SETTINGS, min) | keyword.OpEq(SETTINGS, OP_BEFORE)) {
                if (rleaf.OpGt(SETTINGS, ONE)) {
                    rleaf = rleaf.OpSub(SETTINGS, ONE);
                } else {
                    r_ref = this.getPreviousLeafPointer(rnode);
                    if (r_ref.OpEq(SETTINGS, ZERO)) {
                        RESULT = rs;
                        return RESULT;
                    }
                    rnode = this.getLeaf(r_ref);
                    rleaf = rnode[1];
                }
            }
            // The range end is this leaf's reference with item rleaf, and the start is item 1 of
            // the first leaf.
            max = rnode[0];
            r_ref = this.findFirstLeaf();
            rr = new Rexx[2];
            RexxParse.parse(r_ref, PARSE_TEMPLATE, rr);
            r_ref = rr[0];

            RESULT = this.findRange(r_ref, new Rexx((byte) 1), max, rleaf);
        } else if (keyword.OpEq(SETTINGS, OP_NOT)) {
            if (OP.OpEq(SETTINGS, WILDCARD)) {
                RESULT = rs;
                return RESULT;
            } else if (rpred == 0) {
                rleaf = this.findLeafFitting(OP);
                rr = new Rexx[2];
                RexxParse.parse(rleaf, PARSE_TEMPLATE, rr);
                r_ref = rr[0];
                rnode = this.getLeaf(r_ref);
                rleaf = this.isItemInLeaf(rnode, OP);
                max = rleaf;
                // A key that is not stored excludes nothing, so every item is returned.
                if (rleaf.OpEq(SETTINGS, ZERO)) {
                    // The item doesn't exist, so match the full range
                    r_ref = this.findFirstLeaf();
                    rr = new Rexx[2];
                    RexxParse.parse(r_ref, PARSE_TEMPLATE, rr);
                    r_ref = rr[0].strip();
                    RESULT = this.findRange(r_ref, null, null, null);
                    return RESULT;
                } else if (rleaf.OpGt(SETTINGS, ONE)) {
                    rr = new Rexx[2];
                    RexxParse.parse(this.findFirstLeaf(), PARSE_TEMPLATE, rr);
                    min = new Rexx((byte) 1);
                    RESULT = this.findRange(rr[0], min, r_ref, max.OpSub(SETTINGS, ONE));
                } else {
                    Rexx prevRef = this.getPreviousLeafPointer(rnode);
                    if (prevRef.OpNotEq(SETTINGS, ZERO)) {
                        rnode = this.getLeaf(prevRef);
                        rr = new Rexx[2];
                        RexxParse.parse(this.findFirstLeaf(), PARSE_TEMPLATE, rr);
                        min = new Rexx((byte) 1);
                        RESULT = this.findRange(rr[0], min, prevRef, rnode[1].OpSub(SETTINGS, ONE));
                    }
                }
                low = RESULT;
                if (rleaf.OpLt(SETTINGS, this.leafEntries)) {
                    high = this.findRange(r_ref, rleaf.OpAdd(SETTINGS, ONE), null, null);
                } else {
                    r_ref = this.getNextLeafPointer(rnode);
                    if (r_ref.OpNotEq(SETTINGS, ZERO)) {
                        high = this.findRange(r_ref, new Rexx((byte) 1), null, null);
                    } else {
                        high = new Rexx(0);
                    }
                }
                // Items before the key and items after it are joined, which leaves out only the
                // matched item.
                RESULT = this.mergeLists(low, high);
            }
            if (rpred == 1 & (OP.left(new Rexx((byte) 1)).OpEq(SETTINGS, WILDCARD))) {
                // wildcard to the left
                RESULT = this.findAllNotEndingWith(OP.right(OP.length().OpSub(SETTINGS, ONE)));
            } else if (rpred == 2) {
                // wildcard on both sides: not contains
                // determine the prefix, infix, and suffix
                rr = new Rexx[3];
                RexxParse.parse(OP, CONTAINS_TEMPLATE, rr);
                Rexx prefix = rr[0];
                Rexx infix = rr[1];
                Rexx suffix = rr[2];
                if (prefix.OpNotEq(SETTINGS, EMPTY_MARK) | suffix.OpNotEq(SETTINGS, EMPTY_MARK)) {
                    RESULT = rs;
                } else {
                    RESULT = this.findAllNotContaining(infix);
                }
            } else if (rpred == 1 & OP.right(new Rexx((byte) 1)).OpEq(SETTINGS, WILDCARD)) {
                // wildcard to the right
                stack = OP.left(OP.length().OpSub(SETTINGS, ONE));
                max = stack.left(stack.length().OpSub(SETTINGS, ONE)).
                        OpCc(SETTINGS, stack.right(new Rexx((byte) 1)).c2d().OpSub(SETTINGS, ONE).d2c()).
                        left(this.rLength, new Rexx('Z'));
                leftPart = this.findLeafFitting(max);
                rr = new Rexx[2];
                RexxParse.parse(leftPart, PARSE_TEMPLATE, rr);
                r_ref = rr[0];
                rnode = this.getLeaf(r_ref);
                rleaf = this.gteItemInLeaf(rnode, max);
                if (rleaf.OpGt(SETTINGS, ONE)) {
                    rr = new Rexx[2];
                    RexxParse.parse(this.findFirstLeaf(), PARSE_TEMPLATE, rr);
                    min = new Rexx((byte) 1);
                    RESULT = this.findRange(rr[0], min, r_ref, rleaf.OpSub(SETTINGS, ONE));
                } else {
                    r_ref = this.getPreviousLeafPointer(rnode);
                    if (r_ref.OpNotEq(SETTINGS, ZERO)) {
                        cleaf = this.getLeaf(r_ref);
                        rr = new Rexx[2];
                        RexxParse.parse(this.findFirstLeaf(), PARSE_TEMPLATE, rr);
                        min = new Rexx((byte) 1);
                        RESULT = this.findRange(rr[0], min, r_ref, cleaf[1].OpSub(SETTINGS, ONE));
                    }
                }
                // The low part holds items below the prefix range and the high part holds items
                // above it. Together they exclude every key with the prefix.
                low = RESULT;
                min = stack.left(this.rLength, new Rexx('Z'));
                leftPart = this.findLeafFitting(min);
                rr = new Rexx[2];
                RexxParse.parse(leftPart, PARSE_TEMPLATE, rr);
                r_ref = rr[0];
                rnode = this.getLeaf(r_ref);
                rleaf = this.gteItemInLeaf(rnode, min);
                if (rnode[2].substr((rleaf.OpSub(SETTINGS, ONE).OpMult(SETTINGS, this.rLength.OpAdd(SETTINGS, EIGHTEEN)).OpAdd(SETTINGS, TEN)), this.rLength).OpGt(SETTINGS, min)) {
                    high = this.findRange(r_ref, rleaf, null, null);
                } else {
                    if (rleaf.OpLt(SETTINGS, this.leafEntries)) {
                        high = this.findRange(r_ref, rleaf.OpAdd(SETTINGS, ONE), null, null);
                    } else {
                        r_ref = this.getNextLeafPointer(rnode);
                        if (r_ref.OpNotEq(SETTINGS, ZERO)) {
                            high = this.findRange(r_ref, new Rexx((byte) 1), null, null);
                        } else {
                            high = new Rexx(0);
                        }
                    }
                }
                RESULT = this.mergeLists(low, high);
            } else if (rpred == 1) {
                // wildcard in the middle: split at the mark into beginning and ending parts
                Rexx mark = OP.lastpos(new Rexx('*'));
                // The text before the single mark and the text after it are passed as the required
                // beginning and ending.
                RESULT = this.findNotBegAndEndWith(OP.left(mark.OpSub(SETTINGS, ONE)), OP.right(OP.length().OpSub(SETTINGS, mark)));
            }
        }
        return RESULT;
    }

    /**
     * Appends high's items to low in order and updates low's count. low is changed in place and
     * returned. For example, a low of 3 items and a high of 2 gives items 4 and 5 and a count of
     * 5.
     */
    private Rexx mergeLists(final Rexx low, final Rexx high) {
        int i = 0;
        // Return <low> unchanged if <high> is empty
        if (high.getnode(new Rexx((byte) 0)).leaf.OpNotEq(SETTINGS, ZERO)) {
            int x = high.getnode(new Rexx((byte) 0)).leaf.toint();
            for (i = 1; i <= x; i++) {
                low.getnode(new Rexx((byte) 0)).leaf = low.getnode(new Rexx((byte) 0)).leaf.OpAdd(SETTINGS, ONE);
                low.getnode(low.getnode(new Rexx((byte) 0)).leaf).leaf = high.getnode(new Rexx(i)).leaf;
            }
            return low;
        } else {
            return low;
        }
    }

    /**
     * Returns the cached slot array itself for a leaf reference, loading it on a miss. Each slot
     * holds the reference in [0], an in-use flag in [3] and a use count in [4].
     */
    private Rexx[] getLeaf(final Rexx ref) {
        boolean found = true;
        int deli = 0;
        Rexx leastTimesUsed;

        // The starting value 11 is above the count cap of 10, so any slot not in use can become
        // the eviction candidate.
        leastTimesUsed = new Rexx(11);
        found = false;
        deli = 0;
        int i = 0;
        int topi = this.clSize;
        for (i = 0; i <= topi; i++) {
            if (this.cacheLeaf[i][0].OpEq(SETTINGS, ref)) {
                deli = i;
                // Use counts are capped at 10.
                if (this.cacheLeaf[i][4].OpLt(SETTINGS, TEN)) {
                    this.cacheLeaf[i][4] = this.cacheLeaf[i][4].OpAdd(SETTINGS, ONE);
                }
                found = true;
                break;
            } else if (this.cacheLeaf[i][4].OpEq(SETTINGS, ZERO)) {
                break;
            }
        }

        if (!found) {
            // take a free slot, or evict the least used entry that is not in use
            topi = this.clSize;
            for (i = 0; i <= topi; i++) {
                // Only slots whose in-use flag is off may be reused.
                if (this.cacheLeaf[i][3].OpNot(SETTINGS)) {
                    if (this.cacheLeaf[i][4].OpEq(SETTINGS, ZERO)) {
                        deli = i;
                        break;
                    }
                    if (this.cacheLeaf[i][4].OpLt(SETTINGS, leastTimesUsed)) {
                        // Each candidate that gets replaced, and each slot passed over, loses one
                        // from its count, but never below 1. This lets old hits age out.
                        if (deli != 0 && this.cacheLeaf[deli][4].OpGt(SETTINGS, ONE)) {
                            this.cacheLeaf[deli][4] = this.cacheLeaf[deli][4].OpSub(SETTINGS, ONE);
                        }

                        deli = i;
                        leastTimesUsed = this.cacheLeaf[i][4];
                    } else if (this.cacheLeaf[i][4].OpGt(SETTINGS, ONE)) {
                        this.cacheLeaf[i][4] = this.cacheLeaf[i][4].OpSub(SETTINGS, ONE);
                    }

                }
            }

            // If every slot is in use, deli keeps its value of 0 and slot 0 is overwritten.
            this.cacheLeaf[deli][0] = ref;
            // A newly loaded leaf starts with a count of 1, above the empty-slot value of 0.
            this.cacheLeaf[deli][4] = new Rexx((byte) 1);
            this.loadLeaf(this.cacheLeaf[deli]);
        }

        return this.cacheLeaf[deli];
    }


}
