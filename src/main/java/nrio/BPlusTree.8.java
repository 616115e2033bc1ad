package nrio;

import netrexx.lang.Rexx;
import netrexx.lang.RexxIO;
import netrexx.lang.RexxParse;
import netrexx.lang.RexxSet;

// B plus tree keeping all data in leaves linked forward and backward.
// Leaves and nodes are read through small caches (cacheLeaf, cacheNode).
public class BPlusTree {
    private static final Rexx ONE = new Rexx(1);
    /**
     * Distance between leaf entries beyond the key: each leaf entry takes rLength + 18 characters.
     */
    private static final Rexx LEAF_ENTRY_STRIDE = new Rexx(18);
    private static final Rexx POINTER_LENGTH = new Rexx(9);
    /**
     * 1-based start of the first entry in leaf and node data after a 9-character header. Also the
     * cap of the cache use count.
     */
    private static final Rexx HEADER_LENGTH = new Rexx(10);
    private static final Rexx NULL_POINTER = new Rexx(0);
    private static final Rexx SUCCESS = Rexx.toRexx("READY:");
    private static final Rexx LEAF_TAG = new Rexx('L');
    private static final Rexx TWO;
    private static final char[] PARSE_TEMPLATE;
    private static final Rexx NO_KEY;
    private static final Rexx FREE_LIST_HEADER;
    private static final Rexx ENTRY_SEPARATOR;
    private static final Rexx LINK_SEPARATOR;
    private static final Rexx CONSISTENCY_PREFIX;
    private static final Rexx MISMATCH_SEPARATOR;
    private static final RexxSet NUMERIC_SETTINGS;
    private Rexx duplicatesAllowed = new Rexx(1);
    private Rexx inf;
    private Rexx rLength = new Rexx(0);
    private Rexx freeLeaf = new Rexx(0);
    private Rexx freeNode = new Rexx(0);
    /**
     * The caches have clSize + 1 and cnSize + 1 slots, 20 each, indexed 0 to clSize.
     */
    private int clSize = 10 + 9;
    private int cnSize = 10 + 9;
    private Rexx[][] cacheLeaf = new Rexx[clSize + 1][5];
    private Rexx[][] cacheNode = new Rexx[cnSize + 1][5];
    /**
     * The root stays outside cacheNode and cannot be evicted.
     */
    private Rexx[] root = new Rexx[4];
    /**
     * Capacity of a node in entries; node data keeps room for this many entries whatever the
     * current count.
     */
    private Rexx nodeEntries = new Rexx(40);

    private Rexx[] getDuplicateLeaf(final Rexx var) {
        // The leaf may already be in cacheLeaf, otherwise it is loaded into a free or least used slot
        boolean found = false;
        int k = 0;
        // The start value 11 is above the cap of 10, so any unlocked slot in use can become the
        // first candidate.
        Rexx frequency = new Rexx(11);
        for (int slot = 0; slot <= clSize; slot++) {
            // Slots fill from index 0 upward, so the first slot with frequency 0 means no later
            // slot holds a leaf and the search can stop.
            if (cacheLeaf[slot][0].OpEq(NUMERIC_SETTINGS, var)) {
                // existence
                k = slot;
                // The use count is capped at HEADER_LENGTH (10), so a much-used leaf can still be
                // aged out later.
                if (cacheLeaf[slot][4].OpLt(NUMERIC_SETTINGS, HEADER_LENGTH))
                    cacheLeaf[slot][4] = cacheLeaf[slot][4].OpAdd(NUMERIC_SETTINGS, ONE);
                found = true;
                break;
            } else {
                if (cacheLeaf[slot][4].OpEq(NUMERIC_SETTINGS, NULL_POINTER)) // still free places in cache
                    break;
            }
        }

        if (!found) {
            for (int slot = 0; slot <= clSize; slot++) {
                // locked entries are never replaced
                if (cacheLeaf[slot][3].OpNot(NUMERIC_SETTINGS)) {
                    if (cacheLeaf[slot][4].OpEq(NUMERIC_SETTINGS, NULL_POINTER)) {
                        k = slot;
                        break;
                    } else {
                        // The slot with the lowest count wins. A slot that loses here, or a
                        // candidate that is later beaten, is aged by one but never below 1, so 0
                        // still means free.
                        if (cacheLeaf[slot][4].OpLt(NUMERIC_SETTINGS, frequency)) {
                            if (k != 0 && cacheLeaf[k][4].OpGt(NUMERIC_SETTINGS, ONE))
                                cacheLeaf[k][4] = cacheLeaf[k][4].OpSub(NUMERIC_SETTINGS, ONE);
                            // this one is the least used for now
                            k = slot;
                            frequency = cacheLeaf[slot][4];
                        } else {
                            if (cacheLeaf[slot][4].OpGt(NUMERIC_SETTINGS, ONE))
                                cacheLeaf[slot][4] = cacheLeaf[slot][4].OpSub(NUMERIC_SETTINGS, ONE);
                            // now tell the loser (on this loop)
                        }
                    }
                }
            }
            // The slot takes the new leaf id and a count of 1; its old contents are overwritten
            // without being saved here.
            cacheLeaf[k][0] = var;
            cacheLeaf[k][4] = new Rexx((byte) 1);
            // read the leaf into the chosen slot
            loadDuplicateLeaf(cacheLeaf[k]);
        }
        return cacheLeaf[k];
    }

    private Rexx[] getNode(final Rexx var) {
        // The node may already be in cacheNode, otherwise it is loaded into a free or least used slot
        boolean found = false;
        int k = 0;
        Rexx frequency = new Rexx(11);
        for (int slot = 0; slot <= cnSize; slot++) {
            // Same slot layout and replacement rules as getDuplicateLeaf: [0] id, [1] entry count,
            // [2] data, [3] lock flag, [4] use count.
            if (cacheNode[slot][0].OpEq(NUMERIC_SETTINGS, var)) {
                // existence
                k = slot;
                if (cacheNode[slot][4].OpLt(NUMERIC_SETTINGS, HEADER_LENGTH))
                    cacheNode[slot][4] = cacheNode[slot][4].OpAdd(NUMERIC_SETTINGS, ONE);
                found = true;
                break;
            } else {
                if (cacheNode[slot][4].OpEq(NUMERIC_SETTINGS, NULL_POINTER)) // still free places in cache
                    break;
            }
        }

        if (!found) {
            for (int slot = 0; slot <= cnSize; slot++) {
                // locked entries are never replaced
                if (cacheNode[slot][3].OpNot(NUMERIC_SETTINGS)) {
                    if (cacheNode[slot][4].OpEq(NUMERIC_SETTINGS, NULL_POINTER)) {
                        k = slot;
                        break;
                    } else {
                        if (cacheNode[slot][4].OpLt(NUMERIC_SETTINGS, frequency)) {
                            if (k != 0 && cacheNode[k][4].OpGt(NUMERIC_SETTINGS, ONE))
                                cacheNode[k][4] = cacheNode[k][4].OpSub(NUMERIC_SETTINGS, ONE);
                            // this one is the least used for now
                            k = slot;
                            frequency = cacheNode[slot][4];
                        } else {
                            if (cacheNode[slot][4].OpGt(NUMERIC_SETTINGS, ONE))
                                cacheNode[slot][4] = cacheNode[slot][4].OpSub(NUMERIC_SETTINGS, ONE);
                            // now tell the loser (on this loop)
                        }
                    }
                }
            }
            cacheNode[k][0] = var;
            cacheNode[k][4] = new Rexx((byte) 1);
            // read the node into the chosen slot
            loadNode(cacheNode[k]);
        }
        return cacheNode[k];
    }

    public Rexx delete(Rexx var, Rexx val) {
        int entry = 0;
        Rexx track = new Rexx(0);
        Rexx inDelete = Rexx.toRexx("");
        boolean isToDeleteLeaf = false;

        // Fills track with the path of nodes down to the leaf
        Rexx[] leaf = getLeaf(findLeafAndTrack(var, track));
        if (isItemInLeaf(leaf, var).OpEq(NUMERIC_SETTINGS, NULL_POINTER))
            return error(3);
        if (delLeafItem(leaf, var, val).toboolean()) {
            // lock the leaf in the cache
            leaf[3] = new Rexx((byte) 1);
            if (leaf[1].OpEq(NUMERIC_SETTINGS, NULL_POINTER)) {
                // The leaf is empty: unlink it from its neighbours and put it on the free list
                Rexx previousLeafPointer = getPreviousLeafPointer(leaf);
                Rexx nextLeafPointer = getNextLeafPointer(leaf);
                if (previousLeafPointer.OpNotEq(NUMERIC_SETTINGS, NULL_POINTER) & nextLeafPointer.OpNotEq(NUMERIC_SETTINGS, NULL_POINTER)) {
                    Rexx[] previousLeaf = getLeaf(previousLeafPointer);
                    // The previous leaf stays locked while the next one is read, so both are in
                    // the cache when they are relinked.
                    previousLeaf[3] = new Rexx((byte) 1);
                    Rexx[] nextLeaf = getLeaf(nextLeafPointer);
                    setNextLeafPointer(previousLeaf, nextLeaf[0]);
                    setPreviousLeafPointer(nextLeaf, previousLeaf[0]);
                    previousLeaf[3] = new Rexx((byte) 0);
                    saveLeaf(previousLeaf);
                    saveLeaf(nextLeaf);
                }
                if (previousLeafPointer.OpNotEq(NUMERIC_SETTINGS, NULL_POINTER) & nextLeafPointer.OpEq(NUMERIC_SETTINGS, NULL_POINTER)) {
                    Rexx[] previousLeaf = getLeaf(previousLeafPointer);
                    setNextLeafPointer(previousLeaf, new Rexx((byte) 0));
                    saveLeaf(previousLeaf);
                }
                if (previousLeafPointer.OpEq(NUMERIC_SETTINGS, NULL_POINTER) & nextLeafPointer.OpNotEq(NUMERIC_SETTINGS, NULL_POINTER)) {
                    Rexx[] nextLeaf = getLeaf(nextLeafPointer);
                    setPreviousLeafPointer(nextLeaf, new Rexx((byte) 0));
                    saveLeaf(nextLeaf);
                }
                // The released leaf is pushed on the head of the free list: it points to the old
                // head, then becomes the head.
                setNextLeafPointer(leaf, freeLeaf);
                saveLeaf(leaf);
                leaf[3] = new Rexx((byte) 0);
                // go on reusing released leaf space
                freeLeaf = leaf[0];
                // The new free list head must be stored before going on; any reply other than
                // SUCCESS aborts with error(1).
                if (updateReusableLeaf().OpNotEq(NUMERIC_SETTINGS, SUCCESS))
                    return error(1);
                isToDeleteLeaf = true;
            } else {
                saveLeaf(leaf);
                leaf[3] = new Rexx((byte) 0);
            }
        }
        if (isToDeleteLeaf) {
            // A leaf was released, so the nodes on the tracked path are updated from the bottom up
            for (int level = track.getnode(new Rexx((byte) 0)).leaf.toint(); level > 0; level--) {
                Rexx[] current;
                if (level == 1) {
                    current = root;
                } else {
                    current = getNode(track.getnode(new Rexx(entry)).leaf.left(POINTER_LENGTH));
                }
                Rexx previousf = getPreviousNodePointer(current);
                Rexx nextf = getNextNodePointer(current);
                // Each track entry starts with a 9-character node pointer; character 10 and the
                // last character hold the two flags read here.
                boolean isParentLeaf = track.getnode(new Rexx(level)).leaf.substr(new Rexx(10), new Rexx(1)).toboolean();
                boolean isInFreeOfLeaf = track.getnode(new Rexx(level)).leaf.right(new Rexx(1)).toboolean();
                if (inDelete.OpNotEq(NUMERIC_SETTINGS, NO_KEY)) {
                    // remove the key left over by the merge of the level below
                    int deletedLeaf = 0;
                    int count = current[1].toint();
                    for (entry = 1; entry <= count; entry++) {
                        if (current[2].substr(HEADER_LENGTH.OpAdd(NUMERIC_SETTINGS, rLength.OpAdd(NUMERIC_SETTINGS, HEADER_LENGTH).OpMult(NUMERIC_SETTINGS, new Rexx(entry - 1))), rLength).OpEq(NUMERIC_SETTINGS, inDelete)) {
                            deletedLeaf = entry;
                        }
                    }
                    // When no entry matches, entry is count + 1 after the loop.
                    if (deletedLeaf == 0)
                        deletedLeaf = entry;
                    // The entry is cut out and a filler of '|' of one entry length is added before
                    // the trailing 9 characters, so the data keeps its length. With rLength 8
                    // (entries of 18) and deletedLeaf 3: 45 kept, 666 shifted from position 64, 18
                    // filler, 9 trailing.
                    current[2] = current[2].left(POINTER_LENGTH.OpAdd(NUMERIC_SETTINGS, new Rexx(deletedLeaf - 1).OpMult(NUMERIC_SETTINGS, rLength.OpAdd(NUMERIC_SETTINGS, HEADER_LENGTH))))
                            .OpCc(NUMERIC_SETTINGS, current[2].substr(HEADER_LENGTH.OpAdd(NUMERIC_SETTINGS, new Rexx(deletedLeaf).OpMult(NUMERIC_SETTINGS, rLength.OpAdd(NUMERIC_SETTINGS, HEADER_LENGTH))), rLength.OpAdd(NUMERIC_SETTINGS, HEADER_LENGTH).OpMult(NUMERIC_SETTINGS, nodeEntries.OpSub(NUMERIC_SETTINGS, new Rexx(deletedLeaf)))))
                            .OpCc(NUMERIC_SETTINGS, new Rexx('|').copies(rLength.OpAdd(NUMERIC_SETTINGS, HEADER_LENGTH)))
                            .OpCc(NUMERIC_SETTINGS, current[2].right(new Rexx(9)));
                    current[1] = current[1].OpSub(NUMERIC_SETTINGS, ONE);
                } else if (isParentLeaf) {
                    delNodeItem(current, var);
                } else if (new Rexx(level).OpEq(NUMERIC_SETTINGS, track.getnode(new Rexx((byte) 0)).leaf) & nextf.OpEq(NUMERIC_SETTINGS, NULL_POINTER) & isInFreeOfLeaf) {
                    // only in this case the INF link changes
                    if (current[1].OpEq(NUMERIC_SETTINGS, ONE)) {
                        // INF is the only link left: point it to a fresh empty leaf
                        Rexx[] temporary = getLeaf(freeLeaf);
                        freeLeaf = getNextLeafPointer(temporary);
                        if (updateReusableLeaf().OpNotEq(NUMERIC_SETTINGS, SUCCESS))
                            return error(1);
                        temporary[2] = newLeafData();
                        temporary[1] = new Rexx((byte) 0);
                        saveLeaf(temporary);
                        delNodeItem(current, inf);
                        // A link is LEAF_TAG followed by the 9-character leaf pointer, 10
                        // characters in all.
                        addNodeItem(current, inf, LEAF_TAG.OpCc(NUMERIC_SETTINGS, temporary[0].right(new Rexx(9))));
                        putNode(current);
                        return error(0);
                    }
                    // INF takes over the link of the last regular entry
                    Rexx beginOfRelNode = current[2].substr(HEADER_LENGTH.OpAdd(NUMERIC_SETTINGS, rLength.OpAdd(NUMERIC_SETTINGS, HEADER_LENGTH).OpMult(NUMERIC_SETTINGS, current[1].OpSub(NUMERIC_SETTINGS, TWO))).OpAdd(NUMERIC_SETTINGS, rLength), new Rexx(10));
                    delNodeItem(current, inf);
                    delNodeItem(current, current[2].substr(HEADER_LENGTH.OpAdd(NUMERIC_SETTINGS, rLength.OpAdd(NUMERIC_SETTINGS, HEADER_LENGTH).OpMult(NUMERIC_SETTINGS, current[1].OpSub(NUMERIC_SETTINGS, ONE))), rLength));
                    addNodeItem(current, inf, beginOfRelNode);
                    putNode(current);
                }
                // Node 1 is the root. A root left with two entries may be able to absorb both
                // children.
                if (current[0].OpEq(NUMERIC_SETTINGS, ONE) & current[1].OpEq(NUMERIC_SETTINGS, TWO)) {
                    shrinkRoot();
                    return error(0);
                }
                // Underfull means fewer than nodeEntries % 2 entries (20 for 40). The root is
                // never rebalanced here.
                if (current[1].OpLt(NUMERIC_SETTINGS, nodeEntries.OpDivI(NUMERIC_SETTINGS, TWO)) & current[0].OpNotEq(NUMERIC_SETTINGS, ONE)) {
                    // node is less than half full
                    if (nextf.OpNotEq(NUMERIC_SETTINGS, NULL_POINTER)) {
                        // use the right node
                        // lock this node while the neighbour is read
                        current[3] = new Rexx((byte) 1);
                        Rexx[] node = getNode(nextf);
                        current[3] = new Rexx((byte) 0);
                        // Together they fill at least one node, so entries are shared between
                        // them. Otherwise everything fits in one node and the two are merged.
                        if (current[1].OpAdd(NUMERIC_SETTINGS, node[1]).OpGtEq(NUMERIC_SETTINGS, nodeEntries)) {
                            // Redistribute
                            if (isInFreeOfLeaf) {
                                balanceNodes(current, node);
                                renameInNodes(var, current[2].substr(HEADER_LENGTH.OpAdd(NUMERIC_SETTINGS, rLength.OpAdd(NUMERIC_SETTINGS, HEADER_LENGTH).OpMult(NUMERIC_SETTINGS, current[1].OpSub(NUMERIC_SETTINGS, ONE))), rLength));
                            } else {
                                Rexx beginOfRelNode = current[2].substr(HEADER_LENGTH.OpAdd(NUMERIC_SETTINGS, rLength.OpAdd(NUMERIC_SETTINGS, HEADER_LENGTH).OpMult(NUMERIC_SETTINGS, current[1].OpSub(NUMERIC_SETTINGS, ONE))), rLength);
                                balanceNodes(current, node);
                                renameInNodes(beginOfRelNode, current[2].substr(HEADER_LENGTH.OpAdd(NUMERIC_SETTINGS, rLength.OpAdd(NUMERIC_SETTINGS, HEADER_LENGTH).OpMult(NUMERIC_SETTINGS, current[1].OpSub(NUMERIC_SETTINGS, ONE))), rLength));
                            }
                            if (root[1].OpEq(NUMERIC_SETTINGS, TWO))
                                shrinkRoot();
                            return error(0);
                        } else {
                            // MERGING RIGHT
                            if (!isInFreeOfLeaf) {
                                // The last key of this node is kept in inDelete so the parent
                                // level removes its entry on the next pass.
                                inDelete = current[2].substr(HEADER_LENGTH.OpAdd(NUMERIC_SETTINGS, rLength.OpAdd(NUMERIC_SETTINGS, HEADER_LENGTH).OpMult(NUMERIC_SETTINGS, current[1].OpSub(NUMERIC_SETTINGS, ONE))), rLength);
                            }
                            mergeToRNode(current, node);
                        }
                    } else {
                        // use the left node
                        current[3] = new Rexx((byte) 1);
                        Rexx[] node = getNode(previousf);
                        current[3] = new Rexx((byte) 0);
                        if (current[1].OpAdd(NUMERIC_SETTINGS, node[1]).OpGtEq(NUMERIC_SETTINGS, nodeEntries)) {
                            Rexx beginOfRelNode = node[2].substr(HEADER_LENGTH.OpAdd(NUMERIC_SETTINGS, rLength.OpAdd(NUMERIC_SETTINGS, HEADER_LENGTH).OpMult(NUMERIC_SETTINGS, node[1].OpSub(NUMERIC_SETTINGS, ONE))), rLength);
                            balanceNodes(node, current);
                            renameInNodes(beginOfRelNode, node[2].substr(HEADER_LENGTH.OpAdd(NUMERIC_SETTINGS, rLength.OpAdd(NUMERIC_SETTINGS, HEADER_LENGTH).OpMult(NUMERIC_SETTINGS, node[1].OpSub(NUMERIC_SETTINGS, ONE))), rLength));
                            if (root[1].OpEq(NUMERIC_SETTINGS, TWO))
                                shrinkRoot();
                            return error(0);
                        } else {
                            // MERGING LEFT
                            if (!isInFreeOfLeaf)
                                inDelete = current[2].substr(HEADER_LENGTH.OpAdd(NUMERIC_SETTINGS, rLength.OpAdd(NUMERIC_SETTINGS, HEADER_LENGTH).OpMult(NUMERIC_SETTINGS, current[1].OpSub(NUMERIC_SETTINGS, ONE))), rLength);
                            Rexx beginOfRelNode = node[2].substr(HEADER_LENGTH.OpAdd(NUMERIC_SETTINGS, rLength.OpAdd(NUMERIC_SETTINGS, HEADER_LENGTH).OpMult(NUMERIC_SETTINGS, node[1].OpSub(NUMERIC_SETTINGS, ONE))), rLength);
                            Rexx infLink = current[2].substr(HEADER_LENGTH.OpAdd(NUMERIC_SETTINGS, rLength.OpAdd(NUMERIC_SETTINGS, HEADER_LENGTH).OpMult(NUMERIC_SETTINGS, current[1].OpSub(NUMERIC_SETTINGS, ONE))), rLength);
                            if (!isInFreeOfLeaf)
                                inDelete = infLink;
                            mergeToLNode(node, current);
                            renameInNodes(beginOfRelNode, infLink);
                        }
                    }
                } else {
                    putNode(current);
                    if (isInFreeOfLeaf) {
                        renameInNodes(var, current[2].substr(HEADER_LENGTH.OpAdd(NUMERIC_SETTINGS, rLength.OpAdd(NUMERIC_SETTINGS, HEADER_LENGTH).OpMult(NUMERIC_SETTINGS, current[1].OpSub(NUMERIC_SETTINGS, ONE))), rLength));
                    }
                    if (root[1].OpEq(NUMERIC_SETTINGS, TWO))
                        shrinkRoot();
                    return error(0);
                }
            }
            return error(0);
        }
        // No leaf released: keep the key in the nodes equal to the last key of the leaf
        if (track.getnode(track.getnode(new Rexx((byte) 0)).leaf).leaf.substr(new Rexx(10), new Rexx(1)).toboolean()) {
            // Leaf entries are rLength + 18 characters apart, so the last key starts at 10 +
            // (rLength + 18) * (count - 1).
            Rexx beginOfRelNode = leaf[2].substr(HEADER_LENGTH.OpAdd(NUMERIC_SETTINGS, rLength.OpAdd(NUMERIC_SETTINGS, LEAF_ENTRY_STRIDE).OpMult(NUMERIC_SETTINGS, leaf[1].OpSub(NUMERIC_SETTINGS, ONE))), rLength);
            // The deleted key padded or cut to rLength, the width in which keys are stored in the
            // nodes.
            Rexx infLink = var.right(rLength);
            if (beginOfRelNode.OpNotEq(NUMERIC_SETTINGS, infLink))
                renameInNodes(infLink, beginOfRelNode);
        }
        return error(0);
    }

    private void shrinkRoot() {
        // When the two children of the root together fill exactly one node,
        // their entries are moved into the root and both nodes are freed.
        Rexx[] root = this.root;
        // First entry's link: 10 characters right after its key. With rLength 8 it starts at 18,
        // and the second link at 36.
        Rexx leftLink = root[2].substr(HEADER_LENGTH.OpAdd(NUMERIC_SETTINGS, rLength), new Rexx(10));
        Rexx rightLink = root[2].substr(HEADER_LENGTH.OpAdd(NUMERIC_SETTINGS, rLength).OpMult(NUMERIC_SETTINGS, TWO), new Rexx(10));
        // Only child nodes are merged into the root; leaf children are left as they are.
        if (leftLink.left(new Rexx(1)).OpEq(NUMERIC_SETTINGS, LEAF_TAG))
            // children are leaves
            return;
        Rexx rootChild1 = leftLink.right(new Rexx(9));
        Rexx rootChild2 = rightLink.right(new Rexx(9));
        Rexx[] current = getNode(rootChild1);
        // The first child is locked so that reading the second cannot evict it.
        current[3] = new Rexx((byte) 1);
        Rexx[] node = getNode(rootChild2);
        current[3] = new Rexx((byte) 0);
        // Merged only when the two children fill exactly nodeEntries, so the root receives one
        // full node of entries.
        if (current[1].OpAdd(NUMERIC_SETTINGS, node[1]).OpEq(NUMERIC_SETTINGS, nodeEntries)) {
            // After the first delete the second entry moves to position 10, so the same substring
            // removes both children.
            delNodeItem(root, root[2].substr(new Rexx(10), rLength));
            delNodeItem(root, root[2].substr(new Rexx(10), rLength));
            int count = current[1].toint();
            for (int i = 1; i <= count; i++) {
                addNodeItem(root, current[2].substr(HEADER_LENGTH.OpAdd(NUMERIC_SETTINGS, rLength.OpAdd(NUMERIC_SETTINGS, HEADER_LENGTH).OpMult(NUMERIC_SETTINGS, new Rexx(i - 1))), rLength), current[2].substr(HEADER_LENGTH.OpAdd(NUMERIC_SETTINGS, rLength.OpAdd(NUMERIC_SETTINGS, HEADER_LENGTH).OpMult(NUMERIC_SETTINGS, new Rexx(i - 1))).OpAdd(NUMERIC_SETTINGS, rLength), new Rexx(10)));
            }
            int nodeCount = node[1].toint();
            for (int i = 1; i <= nodeCount; i++) {
                addNodeItem(root, node[2].substr(HEADER_LENGTH.OpAdd(NUMERIC_SETTINGS, rLength.OpAdd(NUMERIC_SETTINGS, HEADER_LENGTH).OpMult(NUMERIC_SETTINGS, new Rexx(i - 1))), rLength), node[2].substr(HEADER_LENGTH.OpAdd(NUMERIC_SETTINGS, rLength.OpAdd(NUMERIC_SETTINGS, HEADER_LENGTH).OpMult(NUMERIC_SETTINGS, new Rexx(i - 1))).OpAdd(NUMERIC_SETTINGS, rLength), new Rexx(10)));
            }
            putNode(root);
            current[2] = newNodeData();
            node[2] = newNodeData();
            // Both freed nodes are chained onto the free list: current, then node, then the old
            // head.
            setNextNodePointer(current, node[0]);
            setNextNodePointer(node, freeNode);
            putNode(current);
            putNode(node);
            freeNode = current[0];
            updateReusableNode(); // freeNode has changed.
        }
    }

    public Rexx modify(Rexx var, Rexx val, Rexx newVar) {
        // add runs only after a successful delete. Its result is ignored and success is always
        // returned.
        Rexx result = delete(var, val);
        if (result.OpNotEq(NUMERIC_SETTINGS, SUCCESS))
            return result;
        add(newVar, val);
        return error(0);
    }

    public Rexx thereIsAlready(Rexx info) {
        // Keys are compared in their stored width of rLength characters.
        Rexx b = info.right(rLength);
        Rexx key = findLeafFitting(b);
        Rexx[] parsed = new Rexx[2];
        // The reply of findLeafFitting is split by PARSE_TEMPLATE; its first part is the leaf
        // pointer.
        RexxParse.parse(key, PARSE_TEMPLATE, parsed);
        if (isItemInLeaf(getLeaf(parsed[0]), b).OpNotEq(NUMERIC_SETTINGS, NULL_POINTER))
            return new Rexx((byte) 1);
        else
            return new Rexx((byte) 0);
    }

    public void browsefreeLeaves() {
        Rexx newLinked = freeLeaf;
        RexxIO.Say(FREE_LIST_HEADER.OpCc(NUMERIC_SETTINGS, newLinked));
        while (newLinked.OpNotEq(NUMERIC_SETTINGS, NULL_POINTER)) {
            Rexx[] leaf = getLeaf(newLinked);
            // strip removes the padding of the stored pointer field before it is printed and
            // compared.
            newLinked = getNextLeafPointer(leaf).strip();
            RexxIO.Say(leaf[0].OpCc(NUMERIC_SETTINGS, ENTRY_SEPARATOR).OpCc(NUMERIC_SETTINGS, leaf[1]).OpCc(NUMERIC_SETTINGS, LINK_SEPARATOR).OpCc(NUMERIC_SETTINGS, newLinked));
        }
    }

    public void browsefreeNodes() {
        Rexx newLinked = freeNode;
        RexxIO.Say(FREE_LIST_HEADER.OpCc(NUMERIC_SETTINGS, newLinked));
        while (newLinked.OpNotEq(NUMERIC_SETTINGS, NULL_POINTER)) {
            Rexx[] node = getNode(newLinked);
            newLinked = getNextNodePointer(node).strip();
            RexxIO.Say(node[0].OpCc(NUMERIC_SETTINGS, ENTRY_SEPARATOR).OpCc(NUMERIC_SETTINGS, node[1]).OpCc(NUMERIC_SETTINGS, LINK_SEPARATOR).OpCc(NUMERIC_SETTINGS, newLinked));
        }
    }

    public void checkConsistency() {
        Rexx leafIdAndOldKey = findFirstLeaf();
        Rexx oldKey = new Rexx(0);
        Rexx[] parsed = new Rexx[2];
        RexxParse.parse(leafIdAndOldKey, PARSE_TEMPLATE, parsed);
        Rexx[] leaf = getLeaf(parsed[0]);
        // reports every key smaller than the key before it
        for (Rexx nextLeafPointer = getNextNodePointer(leaf); nextLeafPointer.OpNotEq(NUMERIC_SETTINGS, NULL_POINTER); nextLeafPointer = getNextNodePointer(leaf)) {
            RexxIO.Say(CONSISTENCY_PREFIX.OpCc(NUMERIC_SETTINGS, leaf[0]));
            int count = leaf[1].toint();
            for (int i = 1; i <= count; i++) {
                Rexx key = leaf[2].substr(HEADER_LENGTH.OpAdd(NUMERIC_SETTINGS, rLength.OpAdd(NUMERIC_SETTINGS, LEAF_ENTRY_STRIDE).OpMult(NUMERIC_SETTINGS, new Rexx(i - 1))), rLength);
                // Rexx OpLt compares numerically when both keys are numbers and as strings
                // otherwise.
                if (key.OpLt(NUMERIC_SETTINGS, oldKey))
                    RexxIO.Say(key.OpCc(NUMERIC_SETTINGS, MISMATCH_SEPARATOR).OpCc(NUMERIC_SETTINGS, oldKey));
                oldKey = key;
            }
            leaf = getLeaf(nextLeafPointer);
        }
    }

    public Rexx getDuplicatesAllowed() {
        return duplicatesAllowed;
    }

    public void setDuplicatesAllowed(Rexx duplicatesAllowed) {
        this.duplicatesAllowed = duplicatesAllowed;
    }
}
