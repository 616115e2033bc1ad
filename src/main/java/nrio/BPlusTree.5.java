package nrio;

import netrexx.lang.Rexx;
import netrexx.lang.RexxParse;
import netrexx.lang.RexxSet;

//
// Description: A NetRexx BPlusTree implementation
//
public class BPlusTree
{
    private static final Rexx    
                         ONE = new Rexx(1),
                         EIGHTEEN = new Rexx(18),
                         NINE = new Rexx(9),
                         TEN=new Rexx(10),
                         ZERO = new Rexx(0),
                         LEAF_TAG = new Rexx('L'),
                         CHAR_ONE = new Rexx('1'),
                         CHAR_ZERO = new Rexx('0');
    
    // prefix of node pointers
    private static final Rexx   NODE_TAG;
    
    // parse template for the four words returned by a split
    private static final char[]   SPLIT_TEMPLATE;
    
    // parse template for the leaf and node pointer returned by findLeafFitting
    private static final char[]  PAIR_TEMPLATE;
    
    private static final RexxSet NUMERIC_SET;
    
    /**
     * When this is 0, add rejects a key already in its leaf with error(2).
     */
    private Rexx duplicatesAllowed = new Rexx(1);
    private Rexx inf,rLength=new Rexx(0);
    /**
     * In node records, [1] is the entry count, [2] the packed entries, and [3] a mark that is 1
     * while a method works on the record. For nodes below the root, [0] is their pointer.
     */
    private Rexx[] root=new Rexx[4];
    /**
     * A leaf or node with this many entries is split before it takes another.
     */
    private Rexx leafEntries = new Rexx(40), 
                 nodeEntries = new Rexx(40);





    /**
   * Finds the leaf for a specified key in a B+Tree, recording the path taken in track.
   * Full nodes met on the way are split.
   * @param key search key
   * @param track receives the visited nodes
   * @return leaf pointer
   */

  private Rexx findLeafAndTrack(Rexx key, Rexx track)    
     {
    Rexx
    leafPointer = null,
    splitKey    = null;

    Rexx[] node          = null;
    Rexx[] parent        = null;
    Rexx itemKey, item1, item2;
    int lower,upper;
    

    key        = key.strip();
    root[3] = new Rexx((byte)1);
    // A full root is split before descending, so every parent reached below still has room for the
    // extra entry a child split adds.
    if (root[1].OpEq(NUMERIC_SET,nodeEntries)) 
      {
         splitRoot();
      }
    upper = root[1].toint();
    lower=1;
    while (lower <= upper)
      {
        // Node entries are packed from position 10. Each is rLength key chars plus a 10-char child
        // pointer, so with rLength 8, entry 3 starts at 10 + 18*2 = 46 and its pointer at 54.
        itemKey = root[2].substr(TEN.OpAdd(NUMERIC_SET,rLength.OpAdd(NUMERIC_SET,TEN).OpMult(NUMERIC_SET,new Rexx(lower-1))), rLength).strip();
        // The entry keyed inf catches every key greater than all real keys.
        if (itemKey.OpGtEq(NUMERIC_SET,key) | (itemKey.OpEq(NUMERIC_SET,inf)))
        {
          // track entry: node pointer, then '1' on an exact key match, then '1' if it is the node's last entry
          track.getnode(new Rexx((byte)0)).leaf = track.getnode(new Rexx((byte)0)).leaf.OpAdd(NUMERIC_SET, ONE);
          track.getnode(track.getnode(new Rexx((byte)0)).leaf).leaf = CHAR_ONE.right(new Rexx((byte)9));
          if (itemKey.OpEq(NUMERIC_SET,key))
            track.getnode(track.getnode(new Rexx((byte)0)).leaf).leaf = track.getnode(track.getnode(new Rexx((byte)0)).leaf).leaf.OpCc(NUMERIC_SET, CHAR_ONE);
          else
            track.getnode(track.getnode(new Rexx((byte)0)).leaf).leaf = track.getnode(track.getnode(new Rexx((byte)0)).leaf).leaf.OpCc(NUMERIC_SET, CHAR_ZERO);
          if (new Rexx(lower).OpEq(NUMERIC_SET,root[1]))
            track.getnode(track.getnode(new Rexx((byte)0)).leaf).leaf = track.getnode(track.getnode(new Rexx((byte)0)).leaf).leaf.OpCc(NUMERIC_SET, CHAR_ONE);
          else
            track.getnode(track.getnode(new Rexx((byte)0)).leaf).leaf = track.getnode(track.getnode(new Rexx((byte)0)).leaf).leaf.OpCc(NUMERIC_SET, CHAR_ZERO);  
          leafPointer = root[2].substr(TEN.OpAdd(NUMERIC_SET,rLength.OpAdd(NUMERIC_SET,TEN).OpMult(NUMERIC_SET,new Rexx(lower-1))).OpAdd(NUMERIC_SET,rLength), new Rexx((byte)10));
          break; 
        }
        lower = lower + 1;
      }
    parent = root;

    while (true)
      {
        if (leafPointer.left(new Rexx((byte)1)).OpNotEq(NUMERIC_SET,LEAF_TAG)) 
          {
            leafPointer = leafPointer.right(new Rexx((byte)9)).strip();
            
            node = getNode(leafPointer);
            node[3] = new Rexx((byte)1);
    
            
    
            if ( node[1].OpEq(NUMERIC_SET,nodeEntries)) 
              {
                // The full node's highest key is saved before splitting, since the parent's entry
                // for this node is removed under that key.
                itemKey      = node[2].substr(TEN.OpAdd(NUMERIC_SET,rLength.OpAdd(NUMERIC_SET,TEN).OpMult(NUMERIC_SET,node[1].OpSub(NUMERIC_SET,ONE))), rLength);
                splitKey = splitNode(node);
                delNodeItem(parent, itemKey);
    
                Rexx[] parts = new Rexx[4];
                // The split answers four words: left pointer, left high key, right pointer, right
                // high key.
                RexxParse.parse(splitKey, SPLIT_TEMPLATE, parts);
        
                item1 = parts[0];
        item2 = parts[1];
        Rexx item3 = parts[2];
        Rexx item4 = parts[3];
    
                Rexx ptr1 = NODE_TAG.OpCc(NUMERIC_SET,item1);
                Rexx ptr2 = NODE_TAG.OpCc(NUMERIC_SET,item3);
    
                addNodeItem(parent, item2, ptr1);
                addNodeItem(parent, item4, ptr2);
                putNode(parent);
                // The descent continues into whichever half now covers the key, and both halves
                // are nodes, so the loop goes on.
                if (item2.strip().OpGtEq(NUMERIC_SET,key)) 
                  leafPointer = ptr1;
                else leafPointer = ptr2;
              } 
            else 
              {
                upper = node[1].toint();
                lower=1;
                while (lower <= upper)
                  {
                    itemKey = node[2].substr(TEN.OpAdd(NUMERIC_SET,rLength.OpAdd(NUMERIC_SET,TEN).OpMult(NUMERIC_SET,new Rexx(lower-1))), rLength).strip();
                    if (itemKey.OpGtEq(NUMERIC_SET,key) | (itemKey.OpEq(NUMERIC_SET,inf)))
                    {
                      track.getnode(new Rexx((byte)0)).leaf = track.getnode(new Rexx((byte)0)).leaf.OpAdd(NUMERIC_SET, ONE);
                      track.getnode(track.getnode(new Rexx((byte)0)).leaf).leaf = node[0].right(new Rexx((byte)9));
                      if (itemKey.OpEq(NUMERIC_SET,key))
                        track.getnode(track.getnode(new Rexx((byte)0)).leaf).leaf = track.getnode(track.getnode(new Rexx((byte)0)).leaf).leaf.OpCc(NUMERIC_SET, CHAR_ONE);
                      else
                        track.getnode(track.getnode(new Rexx((byte)0)).leaf).leaf = track.getnode(track.getnode(new Rexx((byte)0)).leaf).leaf.OpCc(NUMERIC_SET, CHAR_ZERO);
                      if (new Rexx(lower).OpEq(NUMERIC_SET,node[1]))
                        track.getnode(track.getnode(new Rexx((byte)0)).leaf).leaf = track.getnode(track.getnode(new Rexx((byte)0)).leaf).leaf.OpCc(NUMERIC_SET, CHAR_ONE);
                      else
                        track.getnode(track.getnode(new Rexx((byte)0)).leaf).leaf = track.getnode(track.getnode(new Rexx((byte)0)).leaf).leaf.OpCc(NUMERIC_SET, CHAR_ZERO);
                      leafPointer = node[2].substr(TEN.OpAdd(NUMERIC_SET,rLength.OpAdd(NUMERIC_SET,TEN).OpMult(NUMERIC_SET,new Rexx(lower-1))).OpAdd(NUMERIC_SET,rLength), new Rexx((byte)10));
                      break;
                    }
                      lower = lower + 1;
                  }
                // The parent is cleared only after the child has been marked, and the last node is
                // cleared once a leaf pointer is reached.
                parent[3] = new Rexx((byte)0);
                parent   = node;
              }
          } 
        else 
          {
            parent[3] = new Rexx((byte)0);
            break;
          }
       
      }

    // This drops the one-char tag, leaving the 9-char leaf number.
    return leafPointer.right(leafPointer.length().OpSub(NUMERIC_SET,ONE));
  }
	   /*------------------------------------
     * Add an item\portion to a B+Tree.
     * @param   key    item to add
     * @param   value  associated data
     * @return  result code
     *------------------------------------*/
        public Rexx add(Rexx key, Rexx value) 
  {
    Rexx 
    item1,
    leafPointer,
    nodePointer,
    prevKey,
    status;
    Rexx[] leaf, noderec; 
    item1       = null;
    prevKey     = null;
    noderec     = null;
    int isRoot = 0;
    
    // Keys are right-justified to rLength so they compare and overlay as fixed-width fields, and a
    // longer key keeps only its rightmost rLength chars.
    key = key.right(rLength);
    Rexx[] pass = new Rexx[2];
    // findLeafFitting answers the leaf and its parent node pointer, and a parent pointer of 1
    // means the root record.
    RexxParse.parse(findLeafFitting(key), PAIR_TEMPLATE, pass);
    leafPointer = pass[0];
    nodePointer = pass[1];
    if (nodePointer.OpEq(NUMERIC_SET,ONE))
      {
        isRoot=1;
        noderec = root;
      }
    if (isRoot == 0 | 1 == 0)
    noderec = getNode(nodePointer);
    noderec[3] = new Rexx((byte)1);
    int upper = noderec[1].toint();
    int lower=1;
    // After this loop item1 is the parent's key for the entry covering the new key, or inf for the
    // rightmost entry.
    while (lower <= upper)
      {
        item1 = noderec[2].substr(TEN.OpAdd(NUMERIC_SET,rLength.OpAdd(NUMERIC_SET,TEN).OpMult(NUMERIC_SET,new Rexx(lower-1))), rLength);
        if (item1.OpGtEq(NUMERIC_SET,key) | (item1.OpEq(NUMERIC_SET,inf)))
          break; 
        lower = lower + 1;
      }
    leaf = getLeaf(leafPointer); /* Get the leaf                        */
    // The parent mark is cleared before the early return so the record is not left marked.
    if (((isItemInLeaf(leaf,key).OpNotEq(NUMERIC_SET,ZERO)) & duplicatesAllowed.OpEq(NUMERIC_SET,ZERO))) 
    {
      noderec[3] = new Rexx((byte)0);
      return error(2); /* if duplicates not allowed     */
    }
    if (leaf[1].OpNotEq(NUMERIC_SET,ZERO)) 
    {

      // Leaf entries are rLength+18 chars wide, so the last key starts at 10 +
      // (count-1)*(rLength+18). With rLength 8 and 5 entries that is 114. prevKey stays null for
      // an empty leaf, and that skips the rename below.
      prevKey = leaf[2].substr(TEN.OpAdd(NUMERIC_SET,leaf[1].OpSub(NUMERIC_SET,ONE).OpMult(NUMERIC_SET,rLength.OpAdd(NUMERIC_SET,EIGHTEEN))), rLength);
    } 
    else
    prevKey=null;
    // A full leaf is split before inserting, and the parent's entry for it is replaced by one
    // entry per half.
    if ((leaf[1].OpEq(NUMERIC_SET,leafEntries))) 
    {
      /* if leaf is full   */
      leaf[3] = new Rexx((byte)1); 
      Rexx split=splitLeaf(leaf);
      leaf[3] = new Rexx((byte)0);

      Rexx[] parts = new Rexx[4];
      RexxParse.parse(split, SPLIT_TEMPLATE, parts);
      
      Rexx leftPtr = parts[0];
      Rexx item2 = parts[1];
      Rexx item3 = parts[2];
      Rexx item4 = parts[3];
      // Under a real key the parent entry was keyed by the leaf's old high key. Under inf the
      // right half keeps inf so it stays the catch-all.
      if (item1.OpNotEq(NUMERIC_SET,inf)) 
      {
        delNodeItem(noderec, prevKey.strip());
        addNodeItem(noderec, item2, LEAF_TAG.OpCc(NUMERIC_SET, leftPtr.right(new Rexx((byte)9))));
        addNodeItem(noderec, item4, LEAF_TAG.OpCc(NUMERIC_SET, item3.right(new Rexx((byte)9))));
      } 
      else 
      {
        delNodeItem(noderec, inf);
        addNodeItem(noderec, item2, LEAF_TAG.OpCc(NUMERIC_SET, leftPtr.right(new Rexx((byte)9))));
        addNodeItem(noderec, inf, LEAF_TAG.OpCc(NUMERIC_SET, item3.right(new Rexx((byte)9))));
      }
      putNode(noderec);
      if (item2.strip().OpGtEq(NUMERIC_SET,key.strip())) 
      {
        leaf[3] = new Rexx((byte)1);
        status = addLeafItem(leaf, key, value);
        leaf[3] = new Rexx((byte)0);
      } 
      else 
      {
        // The new key lies above the left half's high key, so it goes into the right half.
        leaf = getLeaf(item3); /* right node */
        leaf[3] = new Rexx((byte)1);
        status = addLeafItem(leaf, key, value);
        leaf[3] = new Rexx((byte)0);
      }
    } 
    else 
    {
      leaf[3] = new Rexx((byte)1);
      status  = addLeafItem(leaf, key, value); /* Add item to leaf           */
      leaf[3] = new Rexx((byte)0);
    }
    // The leaf is written back only when addLeafItem answers 1.
    if (status.OpEq(NUMERIC_SET,ONE)) 
      saveLeaf(leaf);
    noderec[3] = new Rexx((byte)0); /* release node rec */
    // A key above the leaf's previous highest key becomes its new high key, so parent keys naming
    // the old one are renamed. The leaf under inf has no such key.
    if (prevKey != null && (key.OpGt(NUMERIC_SET,prevKey) & item1.OpNotEq(NUMERIC_SET,inf))) // if  successor changed
      renameInNodes(prevKey, key);

    return error(0);
  }
  /**
   * This replaces oldStr with newStr in separator keys from the root down. In the root it
   * overwrites the first matching entry and still descends, while in lower nodes it returns after
   * the first match. Otherwise it follows the first entry above oldStr, or inf.
   */
  private void renameInNodes(Rexx oldStr, Rexx newStr) 
  {
    Rexx  
    item1       = null,
    leafPointer = null;
    Rexx[] noderec;
    oldStr = oldStr.right(rLength);
    newStr = newStr.right(rLength);
    int upper = root[1].toint();
    int lower=1;
    while (lower <= upper)
      {
        item1 = root[2].substr(TEN.OpAdd(NUMERIC_SET,rLength.OpAdd(NUMERIC_SET,TEN).OpMult(NUMERIC_SET,new Rexx(lower-1))), rLength);
        if (item1.OpEq(NUMERIC_SET,oldStr))
          {
            leafPointer = root[2].substr(TEN.OpAdd(NUMERIC_SET,rLength.OpAdd(NUMERIC_SET,TEN).OpMult(NUMERIC_SET,new Rexx(lower-1))).OpAdd(NUMERIC_SET,rLength), new Rexx((byte)10));
            root[2] = root[2].overlay(newStr, TEN.OpAdd(NUMERIC_SET,rLength.OpAdd(NUMERIC_SET,TEN).OpMult(NUMERIC_SET,new Rexx(lower-1))));
            putNode(root);
            break;
          }
        if (item1.OpGt(NUMERIC_SET,oldStr) | (item1.OpEq(NUMERIC_SET,inf)))
          {
            leafPointer = root[2].substr(TEN.OpAdd(NUMERIC_SET,rLength.OpAdd(NUMERIC_SET,TEN).OpMult(NUMERIC_SET,new Rexx(lower-1))).OpAdd(NUMERIC_SET,rLength), new Rexx((byte)10));
            break;
          }
        lower = lower + 1;
      }

    while ((leafPointer.left(new Rexx((byte)1))).OpNotEq(NUMERIC_SET,LEAF_TAG)) 
      {
        leafPointer = leafPointer.right(new Rexx((byte)9)).strip();
        noderec     = getNode(leafPointer);
        noderec[3] = new Rexx((byte)1);
        upper = noderec[1].toint();
        lower=1;
        while (true)
          {
            if (lower > upper) break;
            item1 = noderec[2].substr(TEN.OpAdd(NUMERIC_SET,rLength.OpAdd(NUMERIC_SET,TEN).OpMult(NUMERIC_SET,new Rexx(lower-1))), rLength);
            if (item1.OpEq(NUMERIC_SET,oldStr))
              {
                noderec[2].substr(TEN.OpAdd(NUMERIC_SET,rLength.OpAdd(NUMERIC_SET,TEN).OpMult(NUMERIC_SET,new Rexx(lower-1))).OpAdd(NUMERIC_SET,rLength), new Rexx((byte)10));
                noderec[2] = noderec[2].overlay(newStr, TEN.OpAdd(NUMERIC_SET,rLength.OpAdd(NUMERIC_SET,TEN).OpMult(NUMERIC_SET,new Rexx(lower-1))));
                putNode(noderec);
                return;
              }
            if (item1.OpGt(NUMERIC_SET,oldStr) | (item1.OpEq(NUMERIC_SET,inf)))
              {
                leafPointer = noderec[2].substr(TEN.OpAdd(NUMERIC_SET,rLength.OpAdd(NUMERIC_SET,TEN).OpMult(NUMERIC_SET,new Rexx(lower-1))).OpAdd(NUMERIC_SET,rLength), new Rexx((byte)10));
                break;
              }
            lower = lower + 1;
          }
      }
  }

  /**
   * This looks up key in the leaf that would hold it, marking the leaf while reading.
   */
  private Rexx exactMatch(Rexx key) 
  {
    Rexx[] leaf;
    Rexx[] pass = new Rexx[2];
    RexxParse.parse(findLeafFitting(key), PAIR_TEMPLATE, pass);
    leaf = getLeaf(pass[0]);
    leaf[3] = new Rexx((byte)1);
    key=getLeafItem(leaf, key);
    leaf[3]=new Rexx((byte)0);

    return key;
  }

    /**
     * This collects leaf data from entry fromOfs of fromLeaf to entry toOfs of toLeaf into a stem.
     * result[0] is the count, and each result[n] is the 9-char field after a key, followed by any
     * duplicates. A null toLeaf means to the end of the leaf chain, and a null fromOfs means entry
     * 1. An offset past its leaf's count puts error(2) in result[0].
     */
    private Rexx findRange(Rexx fromLeaf, Rexx fromOfs, Rexx toLeaf, Rexx toOfs) 
  {
    Rexx result;
    Rexx[] leaf;
    int done = 0;
    Rexx 
    leafPointer = null,
    pos         = null;
    result = new Rexx(0);
    
    leaf = getLeaf(fromLeaf);
    if (toLeaf == null) 
      toLeaf = new Rexx((byte)0);
    if (fromOfs == null) 
      fromOfs = new Rexx((byte)1);
    else {
        if (fromOfs.OpGt(NUMERIC_SET,leaf[1])) 
          {
            result.getnode(new Rexx((byte)0)).leaf = error(2);
            return result;
          }
    }
    if (toLeaf.OpEq(NUMERIC_SET,fromLeaf)) 
      {
        int to = toOfs.toint();
        int from = fromOfs.OpPlus(NUMERIC_SET).toint();
        for (int i= from ;i <= to; i++)
          {
            pos = new Rexx(i);
            result.getnode(new Rexx((byte)0)).leaf = result.getnode(new Rexx((byte)0)).leaf.OpAdd(NUMERIC_SET, ONE);
            // With rLength 8, entry 3 starts at 10 + 26*2 = 62, so its 9-char field is at 70 and
            // its duplicate field at 79.
            result.getnode(result.getnode(new Rexx((byte)0)).leaf).leaf = leaf[2].substr(TEN.OpAdd(NUMERIC_SET,rLength.OpAdd(NUMERIC_SET,EIGHTEEN).OpMult(NUMERIC_SET,pos.OpSub(NUMERIC_SET,ONE))).OpAdd(NUMERIC_SET, rLength), new Rexx((byte)9));
            Rexx item = leaf[2].substr(TEN.OpAdd(NUMERIC_SET,rLength.OpAdd(NUMERIC_SET,EIGHTEEN).OpMult(NUMERIC_SET,pos.OpSub(NUMERIC_SET,ONE))).OpAdd(NUMERIC_SET, rLength).OpAdd(NUMERIC_SET, NINE), new Rexx((byte)9));
            // A duplicate field of 0 or all bars marks an entry without duplicates.
            if ((item.OpNotEq(NUMERIC_SET,ZERO)) & (item.OpNotEq(NUMERIC_SET,Rexx.toRexx("|||||||||"))))
              getDuplicates(item, result);
          }
        return result;
      }

    int to = leaf[1].toint();
    int from = (fromOfs.OpPlus(NUMERIC_SET)).toint();
    for (int i= from ;i <= to; i++)
      {
        pos = new Rexx(i);
        result.getnode(new Rexx((byte)0)).leaf = result.getnode(new Rexx((byte)0)).leaf.OpAdd(NUMERIC_SET, ONE);
        result.getnode(result.getnode(new Rexx((byte)0)).leaf).leaf = leaf[2].substr(TEN.OpAdd(NUMERIC_SET,rLength.OpAdd(NUMERIC_SET,EIGHTEEN).OpMult(NUMERIC_SET,pos.OpSub(NUMERIC_SET,ONE))).OpAdd(NUMERIC_SET, rLength), new Rexx((byte)9));
        Rexx item = leaf[2].substr(TEN.OpAdd(NUMERIC_SET,rLength.OpAdd(NUMERIC_SET,EIGHTEEN).OpMult(NUMERIC_SET,pos.OpSub(NUMERIC_SET,ONE))).OpAdd(NUMERIC_SET, rLength).OpAdd(NUMERIC_SET, NINE), new Rexx((byte)9));
        if ((item.OpNotEq(NUMERIC_SET,ZERO)) & (item.OpNotEq(NUMERIC_SET,Rexx.toRexx("|||||||||"))))
          {
            leaf[3] = new Rexx((byte)1);
            getDuplicates(item, result);
            leaf[3] = new Rexx((byte)0); } 
        }

    done        = 0;
    leafPointer = getNextLeafPointer(leaf);
    // A next-leaf pointer of 0 ends the chain.
    while ((done == 0 | 1 == 0) && (leafPointer.OpNotEq(NUMERIC_SET,ZERO))) 
      {
        /* while leafPointer ~= 0                  */
        leaf = getLeaf(leafPointer); /* Get the leaf     */
        leafPointer = getNextLeafPointer(leaf);
        // Without an end leaf, done is set on the last leaf of the chain, and that leaf's entries
        // are still all taken by the branch below.
        if (toLeaf.OpEq(NUMERIC_SET,ZERO) & leafPointer.OpEq(NUMERIC_SET,ZERO))
        done = 1;
        else if (toLeaf.OpEq(NUMERIC_SET,leaf[0]))
        done=1;
        // Only the end leaf is cut at toOfs, while every leaf before it is taken whole.
        if (!(toLeaf.OpEq(NUMERIC_SET,ZERO)) && !(done == 0 | 1 == 0))
          {
            if (toOfs.OpGt(NUMERIC_SET,leaf[1]))
              {
                result.getnode(new Rexx((byte)0)).leaf = error(2);
                return result;
              }
            to = toOfs.toint();
            for (int i= 1 ;i <= to; i++)
              {
                pos = new Rexx(i);
                result.getnode(new Rexx((byte)0)).leaf = result.getnode(new Rexx((byte)0)).leaf.OpAdd(NUMERIC_SET, ONE);
                result.getnode(result.getnode(new Rexx((byte)0)).leaf).leaf = leaf[2].substr(TEN.OpAdd(NUMERIC_SET,rLength.OpAdd(NUMERIC_SET,EIGHTEEN).OpMult(NUMERIC_SET,pos.OpSub(NUMERIC_SET,ONE))).OpAdd(NUMERIC_SET, rLength), new Rexx((byte)9));
                Rexx item = leaf[2].substr(TEN.OpAdd(NUMERIC_SET,rLength.OpAdd(NUMERIC_SET,EIGHTEEN).OpMult(NUMERIC_SET,pos.OpSub(NUMERIC_SET,ONE))).OpAdd(NUMERIC_SET, rLength).OpAdd(NUMERIC_SET, NINE), new Rexx((byte)9));
                if ((item.OpNotEq(NUMERIC_SET,ZERO)) & (item.OpNotEq(NUMERIC_SET,Rexx.toRexx("|||||||||"))))
                  {
                    leaf[3] = new Rexx((byte)1);
                    getDuplicates(item, result);
                    leaf[3] = new Rexx((byte)0); } 
              }
          } 
        else 
          {
            to = leaf[1].toint();
            for (int i= 1 ;i <= to; i++)
              {
                pos = new Rexx(i);
                result.getnode(new Rexx((byte)0)).leaf = result.getnode(new Rexx((byte)0)).leaf.OpAdd(NUMERIC_SET, ONE);
                result.getnode(result.getnode(new Rexx((byte)0)).leaf).leaf = leaf[2].substr(TEN.OpAdd(NUMERIC_SET,rLength.OpAdd(NUMERIC_SET,EIGHTEEN).OpMult(NUMERIC_SET,pos.OpSub(NUMERIC_SET,ONE))).OpAdd(NUMERIC_SET, rLength), new Rexx((byte)9));
                Rexx item = leaf[2].substr(TEN.OpAdd(NUMERIC_SET,rLength.OpAdd(NUMERIC_SET,EIGHTEEN).OpMult(NUMERIC_SET,pos.OpSub(NUMERIC_SET,ONE))).OpAdd(NUMERIC_SET, rLength).OpAdd(NUMERIC_SET, NINE), new Rexx((byte)9));
                if ((item.OpNotEq(NUMERIC_SET,ZERO)) & (item.OpNotEq(NUMERIC_SET,Rexx.toRexx("|||||||||"))))
                  {
                    leaf[3] = new Rexx((byte)1);
                    getDuplicates(item, result);
                    leaf[3] = new Rexx((byte)0); } 
              }
          } 
      } 
    return result;
  }


}
