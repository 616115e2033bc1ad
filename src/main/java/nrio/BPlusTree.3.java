package nrio;

import netrexx.lang.Rexx;
import netrexx.lang.RexxSet;

/**
 * B+ tree kept in fixed-width text records. Node and leaf arrays hold the record number in [0],
 * the item count in [1] and the record text in [2], with a 9 character previous pointer at the
 * front and a 9 character next pointer at the end.
 */
public class BPlusTree{
   
   private static final Rexx ONE = new Rexx(1);
   private static final Rexx EIGHTEEN = new Rexx(18);
   private static final Rexx NINE = new Rexx(9);
   private static final Rexx TEN = new Rexx(10);
   private static final Rexx ZERO = new Rexx(0);
   private static final Rexx READY = Rexx.toRexx("READY:");
   private static final Rexx LEAF_MARK = new Rexx('L');
   private static final Rexx SEEK = Rexx.toRexx("seek =");
   private static final Rexx $018;
   private static final Rexx $019;
   private static final Rexx $020;
   private static final RexxSet $1;

   private Rexx inf;
   private Rexx rLength = new Rexx(0);

   private RXFile nodeIdx = new RXFile();

   private Rexx freeLeaf = new Rexx(0);
   private Rexx leafIdxSize = new Rexx(0);
   private Rexx nodeSize;
   private Rexx leafSize;

   private int clSize = 19;
   /**
    * Leaf cache of clSize + 1 slots, each laid out like a leaf array. Entry 3 unset marks a slot
    * as free for a new leaf.
    */
   private Rexx[][] cacheLeaf = new Rexx[clSize + 1][5];
   private Rexx leafEntries = new Rexx(40);
   private Rexx nodeEntries = new Rexx(40);

/*------------------------------------------------------------
 *------------------------------------------------------------
 *------------------------------------------------------------
 *                        L E A F
 *------------------------------------------------------------
 *------------------------------------------------------------
 *------------------------------------------------------------*/



   /** split Leaf  in the B+Tree. */
   private Rexx splitLeaf(Rexx[] a) {
      Rexx le;
      Rexx[] b = null;
      int clIdx;
      Rexx leaf = null;
      Rexx pIdx = null;
      Rexx lPos;
      Rexx item;
      Rexx split;
      int xff;
      int xto;
      
      // With an empty free list a new leaf is appended to the index; otherwise the head of the
      // free list is reused.
      if (!freeLeaf.OpNotEq($1, ZERO)) {
         // first cache slot whose entry 3 is not set
         for (clIdx = 0; clIdx <= clSize && !cacheLeaf[clIdx][3].OpNot($1); clIdx++) {
         }
         b = cacheLeaf[clIdx];
         b[4] =  new Rexx((byte)1);
         // New leaf number follows from the index size, which has a 9 character header. With
         // leafIdxSize 209 and leafSize 100 this gives 200 / 100 + 1 = 3.
         b[0] = ((leafIdxSize.OpSub($1, NINE)).OpDivI($1, leafSize)).OpAdd($1, ONE);
         leafIdxSize = leafIdxSize.OpAdd($1, leafSize);
         b[1] = new Rexx((byte)0);
      } else {
         b = getLeaf(freeLeaf);                     //removes node from free list   
         // The free list head must be read before b's pointers are overwritten below.
         freeLeaf = getNextLeafPointer(b);
         leaf = updateReusableLeaf();
         // Anything other than READY: aborts before either leaf is written.
         if (!((leaf.OpEq($1, READY)))) {
            return error(1);
         }
      }
      pIdx = b[0];
      // First entry to move; entries from here to the last one go to b.
      split = (a[1].OpDivI($1, $018)).OpPlus($1);
      xto = a[1].toint();
      item = Rexx.toRexx("");
      for (int xff0 = split.toint(), xff_end = xto; xff0 <= xff_end; xff0++) {
         xff = xff0;
         // Each entry is rLength + 18 characters after the 9 character pointer. With rLength 10,
         // entry 3 starts at 10 + 2 * 28 = 66.
         lPos = TEN.OpAdd($1, (new Rexx(xff - ONE.toint())).OpMult($1, (rLength.OpAdd($1, EIGHTEEN))));
         item = item.OpCc($1, (a[2].substr(lPos, (rLength.OpAdd($1, EIGHTEEN)))));
         // The moved entry is overwritten with '|' so a keeps its fixed width.
         a[2] = (a[2].left((lPos.OpSub($1, ONE)))).OpCc($1, (new Rexx('|')).copies((rLength.OpAdd($1, EIGHTEEN)))).OpCc($1, (a[2].right(((leafSize.OpSub($1, lPos)).OpSub($1, rLength)).OpSub($1, $019))));
         a[1] = (a[1].OpSub($1, ONE));
         b[1] = (b[1].OpAdd($1, ONE));
      }
      // Pads b to leafEntries slots so its record has the full width.
      item = item.OpCc($1, (new Rexx('|')).copies(((leafEntries.OpSub($1, b[1])).OpMult($1, (rLength.OpAdd($1, EIGHTEEN))))));
      // Pointer placeholders; the three calls below set the real values.
      b[2] = (ZERO.copies(new Rexx((byte)9))).OpCc($1, item).OpCc($1, (ZERO.copies(new Rexx((byte)9)))); 
      // Order matters: b takes a's old next pointer before a is pointed at b.
      setPreviousLeafPointer(b,a[0]);
      setNextLeafPointer(b,getNextLeafPointer(a));
      setNextLeafPointer(a,b[0]);

/*
  ----------------------------
  write a and b
  ----------------------------
 */
      saveLeaf(a);  
      
      saveLeaf(b);  
 
/*
  ----------------------------
  ----------------------------
 */
      le = b[2].substr(TEN.OpAdd($1, ((b[1].OpSub($1, ONE)).OpMult($1, (rLength.OpAdd($1, EIGHTEEN))))), rLength);
      leaf = getNextLeafPointer(b);
/*
  ----------------------------
  ----------------------------
 */
      if (!((leaf.OpEq($1, ZERO)))) {
         // b now holds the leaf that followed a; its previous pointer becomes the new leaf, which
         // is a's next pointer now.
         b = getLeaf(leaf);
         setPreviousLeafPointer(b,getNextLeafPointer(a));
            
/*
  ----------------------------
  ----------------------------
 */
      saveLeaf(b);  

 
      }

      // Result: a's number | last key left in a | new leaf number | last key in b. Numbers are
      // right-justified to 9 characters.
      return ((a[0].right(new Rexx((byte)9))).OpCc($1, (new Rexx('|')))).OpCc($1, (a[2].substr(TEN.OpAdd($1, ((a[1].OpSub($1, ONE)).OpMult($1, (rLength.OpAdd($1, EIGHTEEN))))), rLength))).OpCc($1, (new Rexx('|'))).OpCc($1, (pIdx.right(new Rexx((byte)9)))).OpCc($1, (new Rexx('|'))).OpCc($1, le);
   }


/**
 *    Retrieve a specific leaf item. 
 */
   private Rexx getLeafItem(Rexx[] leaf, Rexx item) {
 
      Rexx rItem;
      int xx;
 
      int i = 0;
 
      rItem = new Rexx(0);
      // Keys are stored right-justified to rLength, so the probe is padded the same way.
      item = item.right(rLength);
 
      // No break, so the last matching entry wins.
      for (int xx0 = 1, xx_end = leaf[1].toint(); xx0 <= xx_end; xx0++) {
         xx = xx0;
         if ((leaf[2].substr(TEN.OpAdd($1, ((rLength.OpAdd($1, EIGHTEEN)).OpMult($1, (new Rexx(xx - ONE.toint()))))), rLength)).OpEq($1, item)) {
            i = xx;
         }
      }
      if (i == 0) {
         // Not found gives 0 with no nodes set.
         return rItem;
      }
      // Node 0 holds the reference count; node 1 holds the 9 character reference after the key.
      rItem.getnode(new Rexx((byte)0)).leaf = new Rexx((byte)1);
      rItem.getnode(new Rexx((byte)1)).leaf = leaf[2].substr(((TEN.OpAdd($1, ((rLength.OpAdd($1, EIGHTEEN)).OpMult($1, (new Rexx(i - ONE.toint())))))).OpAdd($1, rLength)), new Rexx((byte)9));


      
      // The next 9 characters point to a chain of duplicate leaves.
      item = leaf[2].substr(((TEN.OpAdd($1, ((rLength.OpAdd($1, EIGHTEEN)).OpMult($1, (new Rexx(i - ONE.toint())))))).OpAdd($1, rLength)).OpAdd($1, NINE), new Rexx((byte)9)).strip();



      
      // "0" or an all-'|' field means there is no duplicate chain.
      if ((item.OpNotEq($1, ZERO)) & (item.OpNotEq($1, Rexx.toRexx("|||||||||")))) {
         getDuplicates(item, rItem);
      }
      return rItem;
   }

 
   /** Test for item in leaf. */
   private Rexx isItemInLeaf(Rexx[] leaf, Rexx item) {
      int xx;
 
      int i = 0;

      // The key is not padded here, so callers must pass it already right-justified. Returns 0
      // when the key is absent.
      for (int xx0 = 1, xx_end = leaf[1].toint(); xx0 <= xx_end; xx0++) {
         xx = xx0;
         if ((leaf[2].substr(TEN.OpAdd($1, ((rLength.OpAdd($1, EIGHTEEN)).OpMult($1, (new Rexx(xx - ONE.toint()))))), rLength)).OpEq($1, item)) {
            i = xx;
         }
      }
      
      return (new Rexx(i));
   }
 
 /** Test for next greater-or-equal item in the leaf. */
   private Rexx gteItemInLeaf(Rexx[] leaf, Rexx item)               {
      int xx;
      int i = 0;
   
      for (int xx0 = 1, xx_end = leaf[1].toint(); xx0 <= xx_end; xx0++) {
         xx = xx0;
         // Relies on ascending keys. Rexx >= compares numerically when both sides are numbers, and
         // otherwise as blank-padded strings.
         if ((leaf[2].substr(TEN.OpAdd($1, ((rLength.OpAdd($1, EIGHTEEN)).OpMult($1, (new Rexx(xx - ONE.toint()))))), rLength)).OpGtEq($1, item)) {
            i = xx;
            break;
         }
      }
      return (new Rexx(i));
   }


   /**
    * Duplicate items are linked to main leaf items.
    * Follows the chain of duplicate leaves starting at pointer and appends
    * every 9 character reference to the nodes of item, item.getnode(0) being the count.
   */
   private Rexx getDuplicates(Rexx pointer, Rexx item) {
      boolean stop = false;
      boolean first = true;
      Rexx[] b = null;
      int xff;

      // Reads leaves until one whose next pointer is 0, and that leaf is included.
      while (true) {
         if (first) {
            first = false;
         } else if (stop) {
            return error(0);
         }
         b = getDuplicateLeaf(pointer);
         if ((getNextLeafPointer(b)).OpEq($1, ZERO)) {
            stop = true;
         } else {
            pointer = getNextLeafPointer(b);
         }
         for (int xff0 = ONE.toint(), xff_end = b[1].toint(); xff0 <= xff_end; xff0++) {
            xff = xff0;
            // Needs node 0 to already hold a number; getLeafItem sets it to 1.
            item.getnode(new Rexx((byte)0)).leaf = item.getnode(new Rexx((byte)0)).leaf.OpAdd($1, ONE);
            // Duplicate entries are 9 characters from position 10; entry 3 starts at 10 + 2 * 9 =
            // 28.
            item.getnode(item.getnode(new Rexx((byte)0)).leaf).leaf = b[2].substr(new Rexx(10 + (xff - ONE.toint()) * 9), new Rexx((byte)9));

         }
      }
   }

/*------------------------------------------------------------
 *------------------------------------------------------------
 *------------------------------------------------------------
 *------------------------------------------------------------
 *                       N O D E S
 *------------------------------------------------------------
 *------------------------------------------------------------
 *------------------------------------------------------------
 *------------------------------------------------------------*/


   /**  Calculate the nodes position inside the index. */
   private Rexx getNodePosition(Rexx node) {
      // 9 character file header, then nodes of nodeSize. With nodeSize 818, node 2 starts at 818 +
      // 10 = 828.
      return ((((node.OpSub($1, ONE)).OpMult($1, nodeSize)).OpAdd($1, NINE)).OpAdd($1, ONE));
   }



   /** Load a node from disk. */
   private Rexx loadNode(Rexx[] a)                                                                {
      Rexx temp;                                     //temporary object
      int i;
   
      RXFile nodeIdx = this.nodeIdx;                 //node index         

      i = 0;
      temp = nodeIdx.stream(new Rexx('c'), SEEK.OpCc($1, (getNodePosition(a[0]))));
      // The seek reply must be a whole number (the new position).
      if (!((temp.datatype(new Rexx('W')).OpEq($1, (ONE))))) {
        
         return (error(1));
      }
      a[2] = nodeIdx.charin(0L, nodeSize.toint());
      i = 0;
                       
      // Scans slots from the last one back. The first slot whose pointer starts with the leaf mark
      // or $020 gives the count; 0 if none does.
      for (int xx0 = 1, xx_end = nodeEntries.toint(); xx0 <= xx_end; xx0++) {
         int xx = xx0;                                  //node entry            
         // Assumes nodeSize = nodeEntries * (rLength + 10) + 18; for xx 1 this is nodeSize - 18,
         // the start of the last slot's pointer.
         Rexx ePos = (((nodeSize.OpSub($1, NINE)).OpSub($1, ((new Rexx(xx - 1)).OpMult($1, (rLength.OpAdd($1, TEN))).OpAdd($1, TEN)))).OpAdd($1, ONE)); //calc position        
         Rexx ptr = (a[2]).substr(ePos, new Rexx((byte)1)); //get item              
         if (((ptr.OpEq($1, LEAF_MARK))) |
               ((ptr.OpEq($1, $020)))) {
            i = (((nodeEntries.OpAdd($1, ONE)).OpSub($1, new Rexx(xx))).toint());
            break;
         }
      }

      a[1] = new Rexx(i);                            //Number of items 

      
      return error(0);
   }                                                 /* loadNode              */



/**
   *    Write a node to the disk.
   */
   private Rexx putNode(Rexx[] a) {
      Rexx temp;

      RXFile nodeIdx = this.nodeIdx;
      temp = nodeIdx.stream(new Rexx('c'), SEEK.OpCc($1, (getNodePosition(a[0]))));
      if (!((temp.datatype(new Rexx('W')).OpEq($1, (ONE))))) { 
         return (error(1));
      }
      temp = nodeIdx.charout(a[2]);
      // Anything other than READY: from the write is a failure.
      if (!((temp.OpEq($1, (READY))))) { 
         return (error(1));
      }

      return error(0);
   }


   /**
    * Gets empty cargo string
    */
   private Rexx newNodeData() {

      // 9 zeros, nodeSize - 18 fillers, 9 zeros: exactly nodeSize characters.
      return ((ZERO.copies(new Rexx((byte)9))).OpCc($1, (new Rexx('|')).copies((nodeSize.OpSub($1, EIGHTEEN))))).OpCc($1, (ZERO.copies(new Rexx((byte)9))));
   }


   /** Set next node pointer of current node. */
   private void setNextNodePointer(Rexx[] a, Rexx n) {
      // right(9) pads with blanks, not zeros.
      a[2] = (a[2].left((a[2].length().OpSub($1, NINE)))).OpCc($1, ((n.right(new Rexx((byte)9)))));
      return;
   }

   /** Set previous node pointer of current node. */
   private void setPreviousNodePointer(Rexx[] a, Rexx n) {
      a[2] = (n.right(new Rexx((byte)9))).OpCc($1, ((a[2].right((a[2].length().OpSub($1, NINE))))));
      return;
   }
   /** Get next node pointer of current node. */
   private Rexx getNextNodePointer(Rexx[] a) {
      return (a[2].right(new Rexx((byte)9)));
   }
   /** Get previous node pointer of current node. */
   private Rexx getPreviousNodePointer(Rexx[] a) {
   return (a[2].left(new Rexx((byte)9)));
   }

   /**
    * Add item to node.
    *
    * Item: <key> (rLength characters) followed by a 10 character pointer
    */
   private Rexx addNodeItem(Rexx[] a, Rexx item, Rexx pointer)                                   {
      Rexx temp;

      Rexx left = getPreviousNodePointer(a);
      Rexx right = getNextNodePointer(a);
      Rexx nEnd = a[1];
      Rexx[] items = new Rexx[nEnd.OpAdd($1, ONE).toint()];

      item = item.right(rLength);
      // Drops both pointers; they are restored from left and right below.
      a[2] = a[2].substr(new Rexx((byte)10),(nodeSize.OpSub($1, EIGHTEEN)));

       

      // The inf key always goes last.
      if (item.OpEq($1, (inf))) {
         for (int xx0 = ZERO.toint(), xx_end = (nEnd.OpSub($1, ONE)).toint(); xx0 <= xx_end; xx0++) {
            int xx = xx0;

            Rexx iItem = a[2].substr(((new Rexx(xx)).OpMult($1, (TEN.OpAdd($1, rLength)))).OpAdd($1, ONE), rLength);
            Rexx piItem = a[2].substr((((new Rexx(xx)).OpMult($1, (TEN.OpAdd($1, rLength)))).OpAdd($1, ONE)).OpAdd($1, rLength), new Rexx((byte)10));
            items[xx] = iItem.OpCc($1, piItem);
         }
         items[nEnd.toint()] = inf.OpCc($1, pointer.right(new Rexx((byte)10)));
         
      } else {
         if (nEnd.OpGt($1, ZERO)) {
            int xx = 0;
            
            for (int xx0 = ZERO.toint(), xx_end = nEnd.toint(); xx0 <= xx_end; xx0++) {
               Rexx iItem;
               Rexx piItem;
               if (new Rexx(xx).OpLt($1, nEnd)) {
                  iItem = a[2].substr(((new Rexx(xx)).OpMult($1, (TEN.OpAdd($1, rLength)))).OpAdd($1, ONE), rLength);
                  piItem = a[2].substr((((new Rexx(xx)).OpMult($1, (TEN.OpAdd($1, rLength)))).OpAdd($1, ONE)).OpAdd($1, rLength), new Rexx((byte)10));
               } else {
                  iItem = item;
                  piItem = pointer.right(new Rexx((byte)10));
               }
               if (iItem.OpLtEq($1, item)) {
                  items[xx0] = iItem.OpCc($1, piItem);
                  xx = xx + 1;
                  continue;
               }
                  
               items[xx0] = item.OpCc($1, pointer.right(new Rexx((byte)10)));
               // Once the new item is placed, raising item to the last key copies every remaining
               // entry unchanged, shifted by one slot.
               item = a[2].substr((((nEnd.OpSub($1, ONE)).OpMult($1, (TEN.OpAdd($1, rLength)))).OpAdd($1, ONE)), rLength);
            }
            
            // Keeps the inf entry in the last slot when the new key sorted after it.
            if (((items[(nEnd.OpSub($1, ONE)).toint()].left(rLength)).OpEq($1, (inf)))) {
               temp = items[(nEnd.OpSub($1, ONE)).toint()];
               items[(nEnd.OpSub($1, ONE)).toint()] = items[nEnd.toint()];
               items[nEnd.toint()] = temp;
            }
         } else {
            items[ZERO.toint()] = item.OpCc($1, pointer.right(new Rexx((byte)10)));
         }
      }

      a[2] = Rexx.toRexx("");
       
      for (int xx0 = ZERO.toint(), xx_end = nEnd.toint(); xx0 <= xx_end; xx0++) {
         
         int xx = xx0;  
         a[2] = a[2].OpCc($1, items[xx]);
      }
       
      // Pads to nodeEntries slots so the node keeps its width.
      if (nEnd.OpLt($1, (nodeEntries).OpSub($1, ONE))) {
         a[2] = (a[2]).OpCc($1, (new Rexx('|')).copies(((((nodeEntries.OpSub($1, ONE)).OpSub($1, nEnd)).OpMult($1, (rLength.OpAdd($1, TEN)))))));
      }
      a[2] = (left.right(new Rexx((byte)9))).OpCc($1, (a[2])).OpCc($1, (right.right(new Rexx((byte)9))));
      a[1] = a[1].OpAdd($1, ONE);
       
      return error(0);
   }
 
   
   /** Delete item from node. */
   private Rexx delNodeItem(Rexx[] a, Rexx item) {

      Rexx left;                    
      Rexx right;                   
      Rexx nEnd;                    
      Rexx[] items;                  
      Rexx index;
      Rexx iItem;   
      Rexx piItem;

       
      left = getPreviousNodePointer(a);
      right = getNextNodePointer(a);
      nEnd = a[1];
      items = new Rexx[nEnd.OpAdd($1, ONE).toint()];
      index = new Rexx(0);

      // Keys are compared stripped, so padding does not matter. Every matching entry is dropped.
      item = item.strip();
      a[2] = a[2].substr(new Rexx((byte)10),(nodeSize.OpSub($1, EIGHTEEN)));

      for (int xx0 = ZERO.toint(), xx_end = (nEnd.OpSub($1, ONE)).toint(); xx0 <= xx_end; xx0++) {
         
         int xx = xx0;
         iItem = a[2].substr(((new Rexx(xx)).OpMult($1, (TEN.OpAdd($1, rLength)))).OpAdd($1, ONE), rLength);
         piItem = a[2].substr((((new Rexx(xx)).OpMult($1, (TEN.OpAdd($1, rLength)))).OpAdd($1, ONE)).OpAdd($1, rLength), new Rexx((byte)10));
          
         if (!((iItem.strip()).OpNotEq($1, item))) {
         } else {
            items[index.toint()] = iItem.OpCc($1, piItem);
            index = index.OpAdd($1, ONE);
         }
      }
       
      a[2] = Rexx.toRexx("");
      for (int xx0 = ZERO.toint(), xx_end = (index.OpSub($1, ONE)).toint(); xx0 <= xx_end; xx0++) {
         int xx = xx0;  
         a[2] = a[2].OpCc($1, items[xx]);
      }
      // The count drops by one however many entries matched.
      if (index.OpLt($1, nEnd)) {
         a[1] = a[1].OpSub($1, ONE);
      }
       
      if (a[1].OpLt($1, nodeEntries)) {
         a[2] = (a[2]).OpCc($1, (new Rexx('|')).copies(((rLength.OpAdd($1, TEN)).OpMult($1, (nodeEntries.OpSub($1, a[1]))))));
      }

      a[2] = (left.right(new Rexx((byte)9))).OpCc($1, (a[2])).OpCc($1, (right.right(new Rexx((byte)9))));
      a[3] = new Rexx((byte)0);
       
      return error(0);
   }
}
