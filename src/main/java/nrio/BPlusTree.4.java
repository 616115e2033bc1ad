package nrio;

import netrexx.lang.Rexx;
import netrexx.lang.RexxParse;
import netrexx.lang.RexxSet;

/**
 * Each node is a Rexx[]: [0] number, [1] entry count, [2] fixed-width data, [3] in-use flag, [4]
 * set to 1 when the node is newly allocated.
 */
public class BPlusTree
{
  // Miscellaneous Rexx items.
  private static final Rexx $01 =  new Rexx(1);
  private static final Rexx $03 =  new Rexx(9);
  private static final Rexx $04 =  new Rexx(10);
  private static final Rexx $05 =  new Rexx(0);
  private static final Rexx $06 =  Rexx.toRexx("READY:");
  private static final Rexx $09 =  new Rexx('L');
  private static final Rexx $012 =  new Rexx('|');
  private static final Rexx $013 =  new Rexx('0');
  private static final Rexx $018;
  private static final Rexx $020;
  private static final char [] $021;
  private static final Rexx $022;
  private static final RexxSet $1;
  private Rexx inf;
  private Rexx rLength =  new Rexx(0);
  private Rexx freeNode =  new Rexx(0);
  private Rexx nodeIdxSize =  new Rexx(0);
  private Rexx nodeSize;
  private int cnSize =  19;
  /**
   * Cache slots run 0 to cnSize, so 20 slots of 5 fields each.
   */
  private Rexx[][]  cacheNode =  new Rexx [this.cnSize + 1][5];
  private Rexx[]  root =  new Rexx [4];
  private Rexx nodeEntries =  new Rexx(40);

  

  private Rexx splitNode(Rexx[] node){
    Rexx sl = null;
    int sb = 0;
    int sp = 0;
    Rexx lsk = null;
    Rexx[] asl = null;
    Rexx aslk = null;
    Rexx asu = null;
    Rexx asuk = null;
    Rexx[] sNode;
    // A zero freeNode means no free node to reuse, so a new one is appended to the index.
    if (!freeNode.OpNotEq($1, $05)) {
      sp = this.cnSize;
      // first cache slot that is not locked
      for (sb = 0; (( sb) <= ( sp)) && !(cacheNode[sb][3].OpNot($1)); sb++) {}
      sNode = cacheNode[sb];
      sNode[4] = new Rexx((byte)1);
      // The new node's number comes from the index size before it grows; e.g. nodeIdxSize 2009 and
      // nodeSize 1000 give (2000 % 1000) + 1 = 3.
      sNode[0] = ((nodeIdxSize.OpSub($1, $03)).OpDivI($1, nodeSize)).OpAdd($1, $01);
      nodeIdxSize = nodeIdxSize.OpAdd($1, nodeSize);
      sNode[2] = newNodeData();
      sNode[1] = new Rexx((byte)0);
    }
    else {
      // A reused node is popped off the free list, which is chained through next pointers.
      sNode = getNode(freeNode);
      freeNode = getNextNodePointer(sNode);
      if (updateReusableNode().OpNotEq($1, $06)) {return error(1);}
    } /* else */
    asuk = sNode[0];
    sb = (node[1].OpDivI($1, $018)).OpPlus($1).toint();
    sp = node[1].toint();
    asu = Rexx.toRexx("");
    for (sb = sb; sb<= sp; sb++) {
      // Entry sb starts at 10 + (sb-1)*(rLength+10); e.g. with rLength 20, entry 3 starts at 70
      // and is 30 characters wide (key then a 10-character pointer).
      lsk = ($04.OpAdd($1, ((new Rexx(( sb - 1)).OpMult($1, (rLength.OpAdd($1, $04)))))));
      asu = asu.OpCc($1, node[2].substr(lsk, (rLength.OpAdd($1, $04))));
      // The rebuilt string stays exactly nodeSize characters long: lsk-1 kept, rLength+10 filler,
      // then nodeSize-lsk-rLength-9 kept.
      node[2] = (node[2].left(lsk.OpSub($1, $01))).OpCc($1, (new Rexx('|')).copies((rLength.OpAdd($1, $04)))).OpCc($1, (node[2]).right((nodeSize.OpSub($1, lsk)).OpSub($1, rLength).OpSub($1, $03)));
      node[1] = (node[1].OpSub($1, $01));
      sNode[1] = (sNode[1].OpAdd($1, $01));
    } /* sb */
    // The new node gets 9 '0' characters on each side, the moved entries, then '|' filler for each
    // of its unused slots.
    sNode[2] = ($013.copies((new Rexx((byte)9)))).OpCc($1, asu.OpCc($1, (new Rexx('|')).copies(((nodeEntries.OpSub($1, sNode[1])).OpMult($1, (rLength.OpAdd($1, $04)))))).OpCc($1, $013.copies((new Rexx((byte)9)))));
    setPreviousNodePointer(sNode, node[0]);
    setNextNodePointer(sNode, getNextNodePointer(node));
    setNextNodePointer(node, sNode[0]);
    putNode(node);
    putNode(sNode);
    sl = sNode[2].substr(($04.OpAdd($1, ((sNode[1].OpSub($1, $01)).OpMult($1, (rLength.OpAdd($1, $04)))))), rLength);
    aslk = getNextNodePointer(sNode);
    if (aslk.OpNotEq($1, $05)) {
      asl = getNode(aslk);
      // node's next pointer was set to the new node just above, so the old right neighbour now
      // points back at the new node.
      setPreviousNodePointer(asl, getNextNodePointer(node));
      putNode(asl);
    } /* if */
    // The result has four '|'-separated fields: left node number, left node's last key, new node
    // number, new node's last key.
    return node[0].right((new Rexx((byte)9))).OpCc($1, $012).OpCc($1, node[2].substr(($04.OpAdd($1, ((node[1].OpSub($1, $01)).OpMult($1, (rLength.OpAdd($1, $04)))))), rLength)).OpCc($1, $012).OpCc($1, (asuk.right((new Rexx((byte)9))))).OpCc($1, $012).OpCc($1, sl);
  }
  private Rexx mergeToLNode(Rexx[] lNode, Rexx[] rNode){
    Rexx[] amt = null;
    Rexx amn = null;
    int amp = 0;
    int amb = rNode[1].toint();
    for (amp = 1; amp <= amb; amp++) {
      addNodeItem(lNode, rNode[2].substr(($04.OpAdd($1, ((new Rexx(( amp - 1)).OpMult($1, (rLength.OpAdd($1, $04))))))), rLength), rNode[2].substr(($04.OpAdd($1, ((new Rexx(( amp - 1)).OpMult($1, (rLength.OpAdd($1, $04)))))).OpAdd($1, rLength)), (new Rexx((byte)10))));
    } /* amp */
    amn = getNextNodePointer(rNode);
    rNode[2] = newNodeData();
    // The emptied right node is pushed onto the free list ahead of the old head.
    setNextNodePointer(rNode, freeNode.right((new Rexx((byte)9))));
    setPreviousNodePointer(rNode, new Rexx((byte)0));
    putNode(rNode);
    freeNode = rNode[0];
    updateReusableNode();
    if (amn.OpNotEq($1, $05)) {
      // lNode stays flagged while getNode runs, as the slot scans here skip flagged slots.
      lNode[3] = new Rexx((byte)1);
      amt = getNode(amn);
      lNode[3] = new Rexx((byte)0);
      setNextNodePointer(lNode, amt[0]);
      setPreviousNodePointer(amt, lNode[0]);
      putNode(lNode);
      putNode(amt);
    }
    else {
      setNextNodePointer(lNode, new Rexx((byte)0));
      putNode(lNode);
    } /* else */
    // The merged node's last key is returned as its new separator.
    return lNode[2].substr(($04.OpAdd($1, ((rLength.OpAdd($1, $04)).OpMult($1, (lNode[1].OpSub($1, $01)))))), rLength);
  }
  private Rexx mergeToRNode(Rexx[] lNode, Rexx[] rNode){
    Rexx[] amt = null;
    Rexx amn = null;
    int amp = 0;
    int amb = lNode[1].toint();
    for (amp = 1; amp <= amb; amp++) {
      addNodeItem(rNode, lNode[2].substr(($04.OpAdd($1, ((new Rexx(( amp - 1)).OpMult($1, (rLength.OpAdd($1, $04))))))), rLength), lNode[2].substr(($04.OpAdd($1, ((new Rexx(( amp - 1)).OpMult($1, (rLength.OpAdd($1, $04)))))).OpAdd($1, rLength)), (new Rexx((byte)10))));
    } /* amp */
    amn = (getNextNodePointer(lNode)).strip();
    lNode[2] = newNodeData();
    setNextNodePointer(lNode, freeNode.right((new Rexx((byte)9))));
    setPreviousNodePointer(lNode, new Rexx((byte)0));
    putNode(lNode);
    freeNode = lNode[0];
    updateReusableNode();
    if (amn.OpNotEq($1, $05)) {
      rNode[3] = new Rexx((byte)1);
      amt = getNode(amn);
      rNode[3] = new Rexx((byte)0);
      setNextNodePointer(amt, rNode[0]);
      setPreviousNodePointer(rNode, amn);
      putNode(amt);
      putNode(rNode);
    }
    else {
      setNextNodePointer(lNode, new Rexx((byte)0));
      putNode(lNode);
    } /* else */
    return rNode[2].substr(($04.OpAdd($1, ((rLength.OpAdd($1, $04)).OpMult($1, (rNode[1].OpSub($1, $01)))))), rLength);
  }
  private Rexx  balanceNodes(Rexx[] lNode, Rexx[] rNode){
    int bnp = 0;
    Rexx bnn = lNode[1];
    Rexx bnm = rNode[1];
    int bnb = (bnn.OpAdd($1, bnm).OpDivI($1, $018)).toint();
    Rexx bnsk = null;
    Rexx bns = null;
    // The larger node gives up its last, highest entries until it holds bnb entries.
    if (bnn.OpGt($1, bnm)) {
      for (bnp = bnn.OpSub($1, new Rexx(bnb)).toint(); bnp > 0; bnp--) {
        bnsk = lNode[2].substr(($04.OpAdd($1, ((lNode[1].OpSub($1, $01)).OpMult($1, (rLength.OpAdd($1, $04)))))), rLength);
        addNodeItem(rNode, bnsk, lNode[2].substr(($04.OpAdd($1, ((lNode[1].OpSub($1, $01)).OpMult($1, (rLength.OpAdd($1, $04))))).OpAdd($1, rLength)), (new Rexx((byte)10))));
        delNodeItem(lNode, bnsk);
      } /* bnp */
    }
    else {
      for (bnp = bnm.OpSub($1, new Rexx(bnb)).toint(); bnp > 0; bnp--) {
        bnsk = rNode[2].substr(($04.OpAdd($1, ((rNode[1].OpSub($1, $01)).OpMult($1, (rLength.OpAdd($1, $04)))))), rLength);
        addNodeItem(lNode, bnsk, rNode[2].substr(($04.OpAdd($1, ((rNode[1].OpSub($1, $01)).OpMult($1, (rLength.OpAdd($1, $04))))).OpAdd($1, rLength)), (new Rexx((byte)10))));
        delNodeItem(rNode, bnsk);
      } /* bnp */
    } /* else */
    putNode(lNode);
    putNode(rNode);
    // lNode's last key after the move is the new separator between the two nodes.
    bns = lNode[2].substr(($04.OpAdd($1, ((lNode[1].OpSub($1, $01)).OpMult($1, (rLength.OpAdd($1, $04)))))), rLength);
    return bns;
  }
  private Rexx splitRoot(){
    Rexx suk = null;
    Rexx[] node1;
    Rexx[] node2;
    if (!freeNode.OpNotEq($1, $05)) {
      int sp = this.cnSize;
      int sb;
      // first cache slot that is not locked
      for (sb = 0; (( sb) <= ( sp)) && !(cacheNode[sb][3].OpNot($1)); sb++) {}
      node1 = cacheNode[sb];
      node1[4] = new Rexx((byte)1);
      node1[0] = ((nodeIdxSize.OpSub($1, $03)).OpDivI($1, nodeSize)).OpAdd($1, $01);
      nodeIdxSize = nodeIdxSize.OpAdd($1, nodeSize);
      node1[2] = newNodeData();
      node1[1] = new Rexx((byte)0);
    }
    else {
      node1 = getNode(freeNode);
      freeNode = getNextNodePointer(node1);
      if (updateReusableNode().OpNotEq($1, $06)) {return error(1);}
      setNextNodePointer(node1, new Rexx((byte)0));
      setPreviousNodePointer(node1, new Rexx((byte)0));
    }
    // node1 stays flagged while node2 is allocated, and is released again if that fails.
    node1[3] = new Rexx((byte)1);
    if (!freeNode.OpNotEq($1, $05)) {
      int sp = this.cnSize;
      int sb;
      // first cache slot that is not locked
      for (sb = 0; (( sb) <= ( sp)) && !(cacheNode[sb][3].OpNot($1)); sb++) {}
      node2 = cacheNode[sb];
      node2[4] = new Rexx((byte)1);
      node2[0] = ((nodeIdxSize.OpSub($1, $03)).OpDivI($1, nodeSize)).OpAdd($1, $01);
      nodeIdxSize = nodeIdxSize.OpAdd($1, nodeSize);
      node2[2] = newNodeData();
      node2[1] = new Rexx((byte)0);
    }
    else {
      node2 = getNode(freeNode);
      freeNode = getNextNodePointer(node2);
      setNextNodePointer(node2, new Rexx((byte)0));
      setPreviousNodePointer(node2, new Rexx((byte)0));
      if (updateReusableNode().OpNotEq($1, $06)) {node1[3] = new Rexx((byte)0);
       return error(1);}
    } /* else */
    node2[3] = new Rexx((byte)1);
    int sfp = (root[1].OpDivI($1, $018)).toint();
    int sfb = sfp;
    for (sfp = 1; sfp <= sfb; sfp++) {
      addNodeItem(node1, root[2].substr(($04.OpAdd($1, ((new Rexx(( sfp - 1)).OpMult($1, (rLength.OpAdd($1, $04))))))), rLength), root[2].substr(($04.OpAdd($1, ((new Rexx(( sfp - 1)).OpMult($1, (rLength.OpAdd($1, $04)))))).OpAdd($1, rLength)), (new Rexx((byte)10))));
    } /* sfp */
    setPreviousNodePointer(node1, new Rexx((byte)0));
    setNextNodePointer(node1, node2[0]);
    sfb = root[1].toint();
    // sfp carries on from one past the last entry copied into node1.
    for (sfp = sfp; sfp<= sfb; sfp++) {
      addNodeItem(node2, root[2].substr(($04.OpAdd($1, ((new Rexx(( sfp - 1)).OpMult($1, (rLength.OpAdd($1, $04))))))), rLength), root[2].substr(($04.OpAdd($1, ((new Rexx(( sfp - 1)).OpMult($1, (rLength.OpAdd($1, $04)))))).OpAdd($1, rLength)), (new Rexx((byte)10))));
    } /* sfp */
    setNextNodePointer(node2, new Rexx((byte)0));
    setPreviousNodePointer(node2, node1[0]);
    root[2] = newNodeData();
    suk = node1[2].substr(($04.OpAdd($1, ((node1[1].OpSub($1, $01)).OpMult($1, (rLength.OpAdd($1, $04)))))), rLength).OpCc($1, $020).OpCc($1, (node1[0].strip()).right(new Rexx((byte)9))).OpCc($1, node2[2].substr(($04.OpAdd($1, ((node2[1].OpSub($1, $01)).OpMult($1, (rLength.OpAdd($1, $04)))))), rLength)).OpCc($1, $020).OpCc($1, (node2[0].strip()).right(new Rexx((byte)9)));
    // The root keeps its 9-character ends and holds only the two new separator entries.
    root[2] = (root[2].left((new Rexx((byte)9)))).OpCc($1, suk).OpCc($1, (new Rexx('|')).copies(((rLength.OpAdd($1, $04)).OpMult($1, (nodeEntries.OpSub($1, $018)))))).OpCc($1, root[2].right((new Rexx((byte)9))));
    root[1] = new Rexx((byte)2);
    putNode(root);
    putNode(node1);
    putNode(node2);
    node1[3] = new Rexx((byte)0);
    node2[3] = new Rexx((byte)0);
    return error(0);
  }
  private Rexx findLeafFitting(Rexx key){
    Rexx[] node = null;
    Rexx[] nl = null;
    Rexx[] su = null;
    Rexx nn = null;
    Rexx nk = null;
    Rexx lsk = null;
    Rexx asl = null;
    Rexx k = null;
    Rexx uk = null;
    Rexx usk = null;
    Rexx lf = null;
    Rexx uf = null;
    int npp = 0;
    Rexx nht = key.strip();
    root[3] = new Rexx((byte)1);
    // A full root is split before the descent, so a split below always has room in its parent.
    if (root[1].OpEq($1, nodeEntries)) {splitRoot();}
    int npb = root[1].toint();
    for (npp = 1; npp <= npb; npp++) {
      nk = root[2].substr(($04.OpAdd($1, ((rLength.OpAdd($1, $04)).OpMult($1, (new Rexx(( npp - 1))))))), rLength).strip();
      // Rexx comparisons are numeric when both sides are numbers, else by string; the inf entry
      // catches keys above every separator.
      if ((nk.OpGtEq($1, nht)) | nk.OpEq($1, inf)) {
        nn = root[2].substr(($04.OpAdd($1, ((rLength.OpAdd($1, $04)).OpMult($1, (new Rexx(( npp - 1)))))).OpAdd($1, rLength)), (new Rexx((byte)10)));
        break;
      } /* if */
    } /* npp */
    node = root;
    // Descent stops at a pointer whose first character is L.
    try  {while(nn.left (new Rexx((byte)1)).OpNotEq($1, $09)){
    nn = nn.right(new Rexx((byte)9)).strip();
    nl = getNode(nn);
    nl[3] = new Rexx((byte)1);
    // A full child is split on the way down: its old separator is removed from the parent and one
    // is added for each half.
    if (nl[1].OpEq($1, nodeEntries)) {
      lsk = nl[2].substr(($04.OpAdd($1, ((rLength.OpAdd($1, $04)).OpMult($1, (nl[1].OpSub($1, $01)))))), rLength).strip();
      asl = splitNode(nl);
      delNodeItem(node, lsk);
      su = new Rexx[4];
      RexxParse.parse(asl, $021, su);
      k = su[0];
      lsk = su[1];
      uk = su[2];
      usk = su[3];
      lf = $020.OpCc($1, k);
      uf = $020.OpCc($1, uk);
      addNodeItem(node, lsk, lf);
      addNodeItem(node, usk, uf);
      putNode(node);
      // The key goes to the lower half when it does not exceed that half's last key.
      if (lsk.strip().OpGtEq($1, nht)) {nn = lf;}
      else {nn = uf;}
      // the parent stays current; descend again into the chosen half
      continue;
    } /* if */
    else {
      npb = nl[1].toint();
      for (npp = 1; npp <= npb; npp++) {
        nk = nl[2].substr(($04.OpAdd($1, ((rLength.OpAdd($1, $04)).OpMult($1, (new Rexx(( npp - 1))))))), rLength).strip();
        if ((nk.OpGtEq($1, nht)) | nk.OpEq($1, inf)) {
          nn = nl[2].substr(($04.OpAdd($1, ((rLength.OpAdd($1, $04)).OpMult($1, (new Rexx(( npp - 1)))))).OpAdd($1, rLength)), (new Rexx((byte)10)));
          break;
        } /* if */
      } /* npp */
    } /* else */
    // The parent is released only after the child is flagged, so two levels stay held during the
    // descent.
    node[3] = new Rexx((byte)0);
    node = nl;
  } /* while */
} /* do */
    catch
    (NullPointerException e ) {checkConsistency();}
    node[3] = new Rexx((byte)0);
    // Returns the routing pointer joined to the parent's number, right-justified to 9.
    return nn.OpCc($1, $022).OpCc($1, node[0].right(new Rexx((byte)9)));
  }
}
