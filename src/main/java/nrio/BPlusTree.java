/*
 * Stores keys with 9-character values in a disk-based B+ tree held in two fixed-record text files,
 * one for inner nodes and one for leaves, each starting with a 9-character head of its own
 * free-record list. Records are read through small leaf and node caches (getLeaf,
 * getDuplicateLeaf, getNode), edited as text in memory and written back with saveLeaf or putNode;
 * while a caller still needs a cached record it sets the record's [3] to 1 so that eviction skips
 * it. add, find and the lookups descend from the root with findLeafFitting, which splits full
 * nodes on the way down, while delete descends with findLeafAndTrack to record the path it later
 * climbs back to merge or rebalance nodes. Further values of a key already in a leaf go to a chain
 * of duplicate leaves linked from the key's row. Each public operation reports its outcome as a
 * status text from error, and getStatus repeats the last one.
 */
package nrio;

import netrexx.lang.Rexx;
import netrexx.lang.RexxIO;
import netrexx.lang.RexxParse;
import netrexx.lang.RexxSet;

import static netrexx.lang.Rexx.toRexx;

//
// Description: A NetRexx BPlusTree implementation
//
/**
 * BPlusTree (B+Tree). Keys and values are kept in fixed size leaf records;
 * duplicate values of a key are kept in linked duplicate leaves.
 * B plus tree keeping all data in leaves linked forward and backward.
 * Leaves and nodes are read through small caches (cacheLeaf, cacheNode).
 * <p/>
 * B+ tree kept in fixed-width text records. Node and leaf arrays hold the record number in [0],
 * the item count in [1] and the record text in [2], with a 9 character previous pointer at the
 * front and a 9 character next pointer at the end.
 * Each node is a Rexx[]: [0] number, [1] entry count, [2] fixed-width data, [3] in-use flag, [4]
 * set to 1 when the node is newly allocated.
 * <p/>
 * Leaf rows are fixed-width text: a key of rLength chars followed by two 9-char fields. Every scan
 * reads leaves in chain order through getNextLeafPointer, and a next pointer of 0 ends the
 * chain.
 */
public class BPlusTree {

    private static final Rexx ONE = new Rexx(1);
    /**
     * Combined width of a record's previous and next pointers, and also the width a leaf row adds
     * to its key: a 9-character value plus a 9-character duplicate pointer.
     */
    private static final Rexx HEADER_SIZE = new Rexx(18);
    /**
     * Width of every pointer and value field. Numbers are stored right-justified with blanks to
     * this width by right(9).
     */
    private static final Rexx POINTER_SIZE = new Rexx(9);
    /**
     * Width a node entry adds to its key: one mark character (the leaf mark or NODE_MARK) and a
     * 9-character record number. Used as a position, 10 is also the first character after a
     * record's 9-character previous pointer.
     */
    private static final Rexx ENTRY_OVERHEAD = new Rexx(10);
    private static final Rexx ZERO = new Rexx(0);
    /**
     * Reply of the stream and charout calls on success and the status text of error(0); file
     * results and method results are compared with it.
     */
    private static final Rexx READY = toRexx("READY:");

    private static final Rexx NODE_INDEX_SUFFIX = toRexx(".nix");//file suffix
    private static final Rexx LEAF_INDEX_SUFFIX = toRexx(".lix");//file suffix
    /**
     * First character of a node entry's link when the link leads to a leaf; loadNode also counts a
     * node's entries by it.
     */
    private static final Rexx LEAF_MARK = new Rexx('L');
    private static final Rexx ONE_CHAR = new Rexx('1');
    /**
     * Prefix of the stream command that positions a file; the 1-based character position is
     * appended to it.
     */
    private static final Rexx SEEK_PREFIX = toRexx("seek =");
    /**
     * Delimiter of the parts in split replies and popLastKey replies, and also the fill character
     * of unused rows, slots and entries, which the load methods use to count the used ones.
     */
    private static final Rexx SEPARATOR = new Rexx('|');
    private static final Rexx ZERO_CHAR = new Rexx('0');

    /**
     * In addLeafItem the value 19 also serves as an offset inside a row: 10 to get past the
     * previous pointer to the row start, plus 9 for the value field.
     */
    private static final Rexx CACHE_LIMIT = new Rexx(19);                    //value of cnSize
    /**
     * Parse template handed to RexxParse.parse in delLeafItem and popDuplicateKey to split a
     * popLastKey reply into the value and its flag; the static block below fills it.
     */
    private static final char TEMPLATE_A[] = new char[11];

    static {
        TEMPLATE_A[0] = 2;
        TEMPLATE_A[1] = 1;
        TEMPLATE_A[2] = 124;
        TEMPLATE_A[3] = 10;
        TEMPLATE_A[4] = 1;
        TEMPLATE_A[6] = 1;
        TEMPLATE_A[7] = 10;
        TEMPLATE_A[8] = 1;
        TEMPLATE_A[9] = 1;
    }

    /**
     * Flag in a popLastKey reply and result of popDuplicateKey telling the caller that the
     * duplicate list it started from is now empty.
     */
    private static final Rexx LAST_MARK = toRexx("LAST");
    private static final Rexx NOT_LAST_MARK = toRexx("NOTLAST");
    private static final Rexx TWO = new Rexx(2);
    /**
     * Used in splitLeaf as rLength + 18 - 1: the length of a row less the one character already
     * counted in the row's 1-based start position.
     */
    private static final Rexx SEVENTEEN = new Rexx(17);
    // prefix of node pointers
    private static final Rexx NODE_MARK = new Rexx('N');
    // parse template for the four words returned by a split
    private static final char TEMPLATE_B[] = new char[23];

    static {
        TEMPLATE_B[0] = 2;
        TEMPLATE_B[1] = 1;
        TEMPLATE_B[2] = 124;
        TEMPLATE_B[3] = 10;
        TEMPLATE_B[4] = 1;
        TEMPLATE_B[6] = 2;
        TEMPLATE_B[7] = 1;
        TEMPLATE_B[8] = 124;
        TEMPLATE_B[9] = 10;
        TEMPLATE_B[10] = 1;
        TEMPLATE_B[11] = 1;
        TEMPLATE_B[12] = 2;
        TEMPLATE_B[13] = 1;
        TEMPLATE_B[14] = 124;
        TEMPLATE_B[15] = 10;
        TEMPLATE_B[16] = 1;
        TEMPLATE_B[17] = 2;
        TEMPLATE_B[18] = 1;
        TEMPLATE_B[19] = 10;
        TEMPLATE_B[20] = 1;
        TEMPLATE_B[21] = 3;
    }

    /**
     * Joins the 10-character leaf link and the parent node's number in the replies of
     * findLeafFitting and findFirstLeaf.
     */
    private static final Rexx SEPARATOR_NODE = toRexx("|N");
    // parse template for the leaf and node pointer returned by findLeafFitting
    private static final char TEMPLATE_C[] = new char[15];

    static {
        TEMPLATE_C[0] = 2;
        TEMPLATE_C[1] = 1;
        TEMPLATE_C[2] = 76;
        TEMPLATE_C[3] = 2;
        TEMPLATE_C[4] = 2;
        TEMPLATE_C[5] = 124;
        TEMPLATE_C[6] = 78;
        TEMPLATE_C[7] = 10;
        TEMPLATE_C[8] = 1;
        TEMPLATE_C[10] = 1;
        TEMPLATE_C[11] = 10;
        TEMPLATE_C[12] = 1;
        TEMPLATE_C[13] = 1;
    }

    /**
     * Parse template with which find splits its predicate into the operator word and the operand;
     * filled by the static block below.
     */
    private static final char TEMPLATE_D[] = new char[6];

    static {
        TEMPLATE_D[0] = 1;
        TEMPLATE_D[1] = 10;
        TEMPLATE_D[2] = 2;
        TEMPLATE_D[4] = 1;
    }

    private static final Rexx EQUALS_CHAR = new Rexx('=');
    private static final Rexx STAR_CHAR = new Rexx('*');
    /**
     * Parse template with which find splits an operand carrying two '*' marks into prefix, infix
     * and suffix.
     */
    private static final char TEMPLATE_E[] = new char[17];

    static {
        TEMPLATE_E[0] = 2;
        TEMPLATE_E[1] = 1;
        TEMPLATE_E[2] = 42;
        TEMPLATE_E[3] = 10;
        TEMPLATE_E[4] = 1;
        TEMPLATE_E[6] = 2;
        TEMPLATE_E[7] = 1;
        TEMPLATE_E[8] = 42;
        TEMPLATE_E[9] = 10;
        TEMPLATE_E[10] = 1;
        TEMPLATE_E[11] = 1;
        TEMPLATE_E[12] = 1;
        TEMPLATE_E[13] = 10;
        TEMPLATE_E[14] = 1;
        TEMPLATE_E[15] = 2;
    }

    /**
     * Compared with the prefix and suffix that TEMPLATE_E yields; only the form with both empty is
     * searched.
     */
    private static final Rexx EMPTY = toRexx("");
    /**
     * Operator words find accepts besides '=': greater-or-equal, greater, less-or-equal, less and
     * not-equal.
     */
    private static final Rexx GE = toRexx(">=");
    private static final Rexx GT_CHAR = new Rexx('>');
    private static final Rexx LE = toRexx("<=");
    private static final Rexx LT_CHAR = new Rexx('<');
    private static final Rexx NE = toRexx("<>");
    /**
     * Labels of the lines printed by browsefreeLeaves, browsefreeNodes and checkConsistency.
     */
    private static final Rexx START_LABEL = toRexx("start: ");
    private static final Rexx OPEN_BRACKET_TEXT = toRexx(" [");
    private static final Rexx ARROW_TEXT = toRexx("] --> ");
    private static final Rexx LEAF_LABEL = toRexx("Leaf: ");
    private static final Rexx LT_TEXT = toRexx(" < ");
    private final static String SOURCE_FILE = "BPlusTree.nrx";
    /**
     * Every arithmetic and comparison call in the class passes this set as its context.
     */
    private final static RexxSet ARITHMETIC = new RexxSet();
    /* Static initializers */static {
        // 32 digits keep byte positions, record numbers and counts exact; with Rexx's default of 9
        // digits a large file's positions would be rounded into exponent form.
        ARITHMETIC.setDigits(new Rexx(32));
    }

    /**
     * Names for the five slots of a cached record array: number, count, text, lock flag and use
     * count.
     */
    private final static int index = 0, entries = 1, data = 2, inuse = 3, age = 4;
    /**
     * 1 lets add store a key that is already in its leaf as a duplicate value; 0 makes add refuse
     * it with SYNTAX ERROR:.
     */
    private Rexx duplicatesAllowed = new Rexx(1);

    /**
     * The inf key is rLength '|' characters, the same text as an unused entry's key. The last
     * entry of the rightmost nodes carries it so that keys above every stored separator still find
     * a child.
     */
    private Rexx inf;                //this is the emptyNodeFill

    //database name
    private Rexx rBaseName = toRexx("");
    /**
     * Record set number, left-justified to four characters with '_' fill in both file names.
     */
    private Rexx rNumber = new Rexx(0);
    private Rexx rDbDir = toRexx("");
    /**
     * Key width of one row, so each row takes rLength + 18 chars of a leaf's [2].
     */
    private Rexx rLength = new Rexx(0);
    /**
     * Platform file separator appended to a directory that lacks one.
     */
    private String slash = System.getProperty("file.separator");

    /**
     * Code of the last outcome as set by error: 0 ready, 1 file access problem, 2 syntax error, 3
     * no such item, anything else weird.
     */
    private int iLastErr = 0;

    /**
     * Its first 9 characters hold the head of the free node list; node records of nodeSize
     * characters follow, numbered from 1, and node 1 is the root.
     */
    private RXFile nodeIdx = new RXFile(); // node index file
    /**
     * Its first 9 characters hold the head of the free leaf list; leaf and duplicate-leaf records
     * of leafSize characters follow, numbered from 1.
     */
    private RXFile leafIdx = new RXFile(); //leaf index file
    /**
     * Number of the first free leaf, 0 when there is none. A free leaf's next pointer names the
     * following free leaf, and updateReusableLeaf stores this head at file position 1.
     */
    private Rexx freeLeaf = new Rexx(0);
    /**
     * Number of the first free node, 0 when there is none; free nodes are chained through their
     * next pointers and the head is stored by updateReusableNode.
     */
    private Rexx freeNode = new Rexx(0);
    /**
     * Leaf file size as tracked here: a newly allocated leaf gets number (leafIdxSize - 9) div
     * leafSize + 1, and the size then grows by leafSize.
     */
    private Rexx leafIdxSize = new Rexx(0);
    /**
     * Node file size as tracked here, used in the same way to number newly allocated nodes.
     */
    private Rexx nodeIdxSize = new Rexx(0);
    /**
     * Characters per node record, 40 * (rLength + 10) + 18; with rLength 10 that is 818.
     */
    private Rexx nodeSize;
    /**
     * Characters per leaf record, 40 * (rLength + 18) + 18; with rLength 10 that is 1138.
     */
    private Rexx leafSize;
    /**
     * Slots run from 0 to clSize inclusive, so 19 gives 20 cached leaves.
     * The caches have clSize + 1 and cnSize + 1 slots, 20 each, indexed 0 to clSize.
     */
    private int clSize = 19; // cache limit, highest slot index of the leaf cache
    private int cnSize = 19; // cache limit, highest slot index of the node cache

    /**
     * Ordinary leaves and duplicate leaves share these slots, and newly allocated leaves are built
     * directly in a free slot of this array before they are first saved.
     */
    private Rexx cacheLeaf[][] = new Rexx[clSize + 1][5];
    /**
     * Node cache filled by getNode and by the node allocations in splitNode and splitRoot.
     */
    private Rexx cacheNode[][] = new Rexx[cnSize + 1][5];

    //root node
    /**
     * In node records, [1] is the entry count, [2] the packed entries, and [3] a mark that is 1
     * while a method works on the record. For nodes below the root, [0] is their pointer.
     * The root stays outside cacheNode and cannot be evicted.
     */
    private Rexx root[] = new Rexx[4];            //index, entries, data
    private Rexx leafEntries = new Rexx(40); // Maximum number of leaf entries.
    private Rexx dupLeafEntries = new Rexx(0); // number of entries in duplicate leafs, calculated by leafSize-HEADER_SIZE divided by POINTER_SIZE
    /**
     * Maximum entries per node; findLeafFitting, findLeafAndTrack and findFirstLeaf split a node
     * holding this many before descending through it.
     */
    private Rexx nodeEntries = new Rexx(40);
    /**
     * Record counts computed once by leafIdxInit and nodeIdxInit from the file sizes.
     */
    private Rexx numOfLeaves = new Rexx(0);
    private Rexx numOfNodes = new Rexx(0);

    /**
     * <p/>
     * Opens the node and leaf index files for the given directory, base name, key length and
     * number, and creates them if they are too small to hold one node or leaf.
     */
    public BPlusTree(Rexx rDbDir, Rexx rBaseName, Rexx rLength, Rexx rNumber) {
        this.rBaseName = rBaseName;
        this.rNumber = rNumber;
        this.rDbDir = rDbDir; // directory path
        if (this.rDbDir == null) {
            this.rDbDir = toRexx(""); // current directory
        }
        this.rLength = rLength;

        // rLength sizes every record and rNumber becomes part of the file names, so both must be
        // whole numbers before anything is opened. On failure the object is reset and the cause is
        // left for getStatus, since a constructor cannot return a status.
        if (this.rLength.datatype(new Rexx('W')).OpNotEq(ARITHMETIC, ONE)) {
            this.resetBPlusTree();
            this.error(2);
            return;
        } // also not a string of 0-9 only

        if (this.rNumber.datatype(new Rexx('W')).OpNotEq(ARITHMETIC, ONE)) {
            this.resetBPlusTree();
            this.error(2);
            return;
        } // also not a string of 0-9 only
        // With rLength 10 this is 40 * 28 + 18 = 1138 characters per leaf.
        this.leafSize = this.leafEntries.OpMult(ARITHMETIC, this.rLength.OpAdd(ARITHMETIC, HEADER_SIZE)).OpAdd(ARITHMETIC, HEADER_SIZE); // e.g. 40 * (KeySize + 18) + 18
        // With leafSize 1138 this gives (1138 - 18) div 9 = 124 value slots per duplicate leaf;
        // the 4 characters left over stay unused in front of the next pointer.
        this.dupLeafEntries = this.leafSize.OpSub(ARITHMETIC, HEADER_SIZE).OpDivI(ARITHMETIC, POINTER_SIZE); // leaves only hold pointers

        // Each node entry is the key plus a 10-character link; with rLength 10 this gives 40 * 20
        // + 18 = 818.
        this.nodeSize = this.nodeEntries.OpMult(ARITHMETIC, this.rLength.OpAdd(ARITHMETIC, ENTRY_OVERHEAD)).OpAdd(ARITHMETIC, HEADER_SIZE);

        // A non-empty directory gets a trailing separator so that the base name can be appended
        // directly; an empty one means the current directory.
        if (this.rDbDir.length().OpGt(ARITHMETIC, ZERO) == true) {
            if (this.rDbDir.right(new Rexx(1)).OpNotEq(ARITHMETIC, toRexx(this.slash)) == true) {
                this.rDbDir = this.rDbDir.OpCc(ARITHMETIC, toRexx(this.slash)); //add a postfix directory delimiter
            }
        }

        //   The directory has to exist already.
        if (this.nodeIdx.stream(this.getNodeIdxName(), new Rexx('c'), toRexx("open")).OpNotEq(ARITHMETIC, READY) == true) {
            this.resetBPlusTree();
            this.error(1);
            return;
        }
        // nodeIdxInit reads or builds the root and needs nodeSize, so it runs only after the size
        // computations above.
        if (this.nodeIdxInit().OpNotEq(ARITHMETIC, READY) == true) {
            this.resetBPlusTree();
            this.error(1);
            return;
        }

        // The leaf file is opened and initialised in the same way; any failure closes both streams
        // through resetBPlusTree and leaves FILE ACCESS PROBLEMS: as the status.
        if (this.leafIdx.stream(this.getLeafIdxName(), new Rexx('c'), toRexx("open")).OpNotEq(ARITHMETIC, READY) == true) {
            this.resetBPlusTree();
            this.error(1);
            return;
        }

        if (this.leafIdxInit().OpNotEq(ARITHMETIC, READY) == true) {
            this.resetBPlusTree();
            this.error(1);
            return;
        }

        // inf is set only after both files are initialised; nodeIdxInit builds the root's first
        // key from the bars of newNodeData instead.
        this.inf = new Rexx('|').copies(this.rLength); // node fill character

        // Clearing the cache also discards cacheLeaf[0], which leafIdxInit used as scratch space
        // to write the first leaf of a new file.
        this.resetCache();
    }


    /**
     * Builds the node file name from the directory, the base name and rNumber left-justified to
     * four characters with '_' fill; base name cust and number 7 give cust7___.nix.
     */
    public Rexx getNodeIdxName() {
        return this.rDbDir.OpCc(ARITHMETIC, this.rBaseName).OpCc(ARITHMETIC, this.rNumber.left(new Rexx(4), new Rexx('_'))).OpCc(ARITHMETIC, this.NODE_INDEX_SUFFIX);
    }


    /**
     * Same name as getNodeIdxName with the .lix suffix instead of .nix.
     */
    public Rexx getLeafIdxName() {
        return this.rDbDir.OpCc(ARITHMETIC, this.rBaseName).OpCc(ARITHMETIC, this.rNumber.left(new Rexx(4), new Rexx('_'))).OpCc(ARITHMETIC, this.LEAF_INDEX_SUFFIX);
    }


    /**
     * Records the code as the object's status and maps it to its status text. Callers return this
     * text, so a later error(0) also clears an earlier error.
     */
    private Rexx error(int iLastErr) {
        this.iLastErr = iLastErr;
        if (this.iLastErr == 0) {
            return toRexx("READY:");
        } else if (this.iLastErr == 1) {
            return toRexx("FILE ACCESS PROBLEMS:");
        } else if (this.iLastErr == 2) {
            return toRexx("SYNTAX ERROR:");
        } else if (this.iLastErr == 3) {
            return toRexx("NO SUCH ITEM:");
        } else {
            return toRexx("WEIRD ERROR:");
        }
    }


    /**
     * Returns the text for the last recorded code; after a failed constructor this is the only way
     * to learn the cause.
     */
    public Rexx getStatus() {
        return this.error(this.iLastErr);
    }

    /**
     * <p/>
     * Reset the object neutral if error occurs. We don't want to have anything left in the object.
     */
    private void resetBPlusTree() {
        this.rBaseName = toRexx("");
        this.rNumber = new Rexx(0);
        this.rDbDir = toRexx("");
        this.rLength = new Rexx(0);
        this.freeLeaf = new Rexx(0);
        this.freeNode = new Rexx(0);
        this.leafSize = new Rexx(0);
        this.leafIdxSize = new Rexx(0);
        this.nodeSize = new Rexx(0);
        this.nodeIdxSize = new Rexx(0);
        this.dupLeafEntries = new Rexx(0);
        this.numOfLeaves = new Rexx(0);
        this.numOfNodes = new Rexx(0);
        this.resetCache();
        // Both streams are closed whether or not they were opened, and their replies are not
        // checked.
        this.leafIdx.stream(this.getLeafIdxName(), new Rexx('c'), toRexx("close"));
        this.nodeIdx.stream(new Rexx('c'), toRexx("close"));
    }

    /**
     * <p/>
     * Close the BPlusTree and save all data. Together with a reset. Same as resetBPlusTree but do
     * the saving of the information.
     */
    public Rexx shutDownBPlusTree()
    {
        // Starts as READY: and takes the status of a failed close; a failed leaf close does not
        // stop the node close.
        Rexx rexxL = toRexx("READY:");
        if (this.leafIdxClose().OpNotEq(ARITHMETIC, READY) == true) {
            rexxL = this.error(this.iLastErr);
        }
        if (this.nodeIdxClose().OpNotEq(ARITHMETIC, READY) == true) {
            rexxL = this.error(this.iLastErr);
        }
        // Nothing is flushed from the caches or the root here, so every change must already have
        // been written by saveLeaf or putNode when it was made.
        this.rBaseName = toRexx("");
        this.rNumber = new Rexx(0);
        this.rDbDir = toRexx("");
        this.rLength = new Rexx(0);
        this.freeLeaf = new Rexx(0);
        this.freeNode = new Rexx(0);
        this.leafSize = new Rexx(0);
        this.leafIdxSize = new Rexx(0);
        this.nodeSize = new Rexx(0);
        this.nodeIdxSize = new Rexx(0);
        this.dupLeafEntries = new Rexx(0);
        this.numOfLeaves = new Rexx(0);
        this.numOfNodes = new Rexx(0);
        this.resetCache();
        return rexxL;
    }

    /**
     * <p/>
     * Initialize the Index File for Nodes
     */
    private Rexx nodeIdxInit() {
        /* A file smaller than the free pointer plus one node is created anew */
        if (this.nodeIdx.stream(new Rexx('c'), toRexx("query size")).OpLt(ARITHMETIC, POINTER_SIZE.OpAdd(ARITHMETIC, this.nodeSize))) {   // New database Node
            // The short file is deleted and reopened so that the new file starts with the free
            // pointer followed by node 1, the root.
            this.nodeIdx.stream(new Rexx('c'), toRexx("close"));
            this.nodeIdx.delete(this.getNodeIdxName());
            if (this.nodeIdx.stream(this.getNodeIdxName(), new Rexx('c'), toRexx("open")).OpNotEq(ARITHMETIC, READY) == true) {
                return this.error(1);
            }
            // An empty free list is written as 0 right-justified in 9 characters at position 1.
            this.freeNode = new Rexx(0);
            this.nodeIdxSize = POINTER_SIZE.OpAdd(ARITHMETIC, this.nodeSize);
            this.nodeIdx.charout(this.freeNode.right(new Rexx(9))); // free node pointer

            // The root's first entry is cut from an empty node: the 9-character previous pointer
            // and rLength bars, which read as the inf key, then the leaf mark and 1
            // right-justified to 9 characters, then the rest of the empty node. The lengths add up
            // to 18 + 40 * (rLength + 10), so the root starts with one inf entry leading to leaf
            // 1, which leafIdxInit creates.
            this.root[2] = this.newNodeData(); // subtree
            this.root[2] = this.root[2].left(POINTER_SIZE.OpAdd(ARITHMETIC, this.rLength)).OpCc(
                    ARITHMETIC, this.LEAF_MARK).OpCc(
                    ARITHMETIC, this.ONE_CHAR.right(new Rexx(9))). // right-justified
                    OpCc(ARITHMETIC,
                            this.root[2].right(
                                    POINTER_SIZE.OpAdd(ARITHMETIC, this.nodeEntries.OpSub(ARITHMETIC, this.ONE).OpMult(
                                            ARITHMETIC, this.rLength.OpAdd(ARITHMETIC, this.ENTRY_OVERHEAD)))));
            this.root[1] = new Rexx(1); // entries
            this.root[0] = new Rexx(1); // index
            // The root is node 1 and is written at position 10, right after the free pointer.
            if (this.putNode(this.root).OpNotEq(ARITHMETIC, READY) == true) {
                return this.error(1);
            }
        }

        else {
            // Position 1 holds the free list head; a value that is not a whole number makes the
            // open fail with a file access error.
            this.nodeIdx.stream(new Rexx('c'), toRexx("seek =1"));
            this.freeNode = this.nodeIdx.charin(0, 9).strip();
            if (this.freeNode.datatype(new Rexx('W')).OpNotEq(ARITHMETIC, ONE) == true) {
                return this.error(1);
            } // also not a string of 0-9 only

            this.nodeIdxSize = this.nodeIdx.stream(new Rexx('c'), toRexx("query size"));
            // The root is read from record 1 into the root array, outside the node cache, and
            // loadNode counts its entries.
            this.root[0] = new Rexx(1);
            if (this.loadNode(this.root).OpNotEq(ARITHMETIC, READY) == true) {
                return this.error(1);
            }
        }

        // Example: nodeSize 818 and a 1645-character file give (1645 - 9) div 818 = 2 nodes.
        this.numOfNodes = this.nodeIdxSize.OpSub(ARITHMETIC, POINTER_SIZE).OpDivI(ARITHMETIC, this.nodeSize);

        if (this.numOfNodes.datatype(new Rexx('W')).OpNotEq(ARITHMETIC, ONE) == true) {
            return this.error(1);
        } // also not a string of 0-9 only numOfNodes showld be always a positive non decimal (integer)
        return this.error(0);
    }


    /**
     * <p/>
     * Initialize the Index File for leaves
     */
    private Rexx leafIdxInit() {

        // A leaf file too short for the free pointer plus one leaf is replaced by a new one
        // holding an empty leaf 1.
        if (this.leafIdx.stream(new Rexx('c'), toRexx("query size")).OpLt(ARITHMETIC, POINTER_SIZE.OpAdd(ARITHMETIC, this.leafSize))) {
            this.leafIdx.stream(new Rexx('c'), toRexx("close"));
            this.leafIdx.delete(this.getLeafIdxName());
            if (this.leafIdx.stream(this.getLeafIdxName(), new Rexx('c'), toRexx("open")).OpNotEq(ARITHMETIC, READY) == true) {
                return this.error(1);
            }
            this.freeLeaf = new Rexx(0);
            this.leafIdxSize = POINTER_SIZE.OpAdd(ARITHMETIC, this.leafSize);
            this.leafIdx.charout(this.freeLeaf.right(new Rexx(9))); // free leaf pointer
            /*
            * Build and write the first, empty leaf.
            */
            this.cacheLeaf[0][2] = this.newLeafData(); // stem
            this.cacheLeaf[0][1] = new Rexx(0); // entries
            this.cacheLeaf[0][0] = new Rexx(1); // index
            // saveLeaf writes leaf 1 at position 10, right after the free pointer.
            this.saveLeaf(this.cacheLeaf[0]);
        }

        else {
            // An existing file only supplies its free list head here; leaves are loaded on demand
            // through getLeaf.
            this.leafIdx.stream(new Rexx('c'), toRexx("seek =1"));
            this.freeLeaf = this.leafIdx.charin(0, 9).strip();
            if (this.freeLeaf.datatype(new Rexx('W')).OpNotEq(ARITHMETIC, ONE) == true) {
                return this.error(1);
            }
            /* also not a string of 0-9 only */
            this.leafIdxSize = this.leafIdx.stream(new Rexx('c'), toRexx("query size"));
        }

        // Same record count arithmetic as for nodes; the 9-character free pointer belongs to no
        // leaf.
        this.numOfLeaves = this.leafIdxSize.OpSub(ARITHMETIC, POINTER_SIZE).OpDivI(ARITHMETIC, this.leafSize);
        /* Divide the actual index size by a decimal (integer) without the rest */

        if (this.numOfLeaves.datatype(new Rexx('W')).OpNotEq(ARITHMETIC, ONE) == true) {
            return this.error(1);
        } // also not a string of 0-9 only numOfnumOfLeaves showld be always a positive non decimal (integer)

        return this.error(0);
    }

    /**
     * <p/>
     * close leaf index. Must be reopened. Careful!
     */
    private Rexx leafIdxClose() {
        if (this.leafIdx.stream(new Rexx('c'), toRexx("close")).OpNotEq(ARITHMETIC, READY) == true) {
            return this.error(1);
        }
        return this.error(0);
    }

    /**
     * <p/>
     * Update a reusable leaf
     */
    private Rexx updateReusableLeaf() {
        // Rewrites the 9-character free list head at position 1. It has to follow each change of
        // freeLeaf, or a reopened file would hand out a leaf that is in use or lose track of free
        // ones.
        this.leafIdx.stream(new Rexx('c'), toRexx("seek =1"));
        if (this.leafIdx.charout(this.freeLeaf.right(new Rexx(9))).OpNotEq(ARITHMETIC, READY) == true) {
            return this.error(1);
        }
        return this.error(0);
    }

    /**
     * <p/>
     * Update a reusable Node
     */
    private Rexx updateReusableNode() {
        // Same for the head of the free node list in the node file.
        this.nodeIdx.stream(new Rexx('c'), toRexx("seek =1"));
        if (this.nodeIdx.charout(this.freeNode.right(new Rexx(9))).OpNotEq(ARITHMETIC, READY) == true) {
            return this.error(1);
        }
        return this.error(0);
    }

    /**
     * <p/>
     * close Node index. Must be reopened. Careful!
     */
    private Rexx nodeIdxClose() {
        if (this.nodeIdx.stream(new Rexx('c'), toRexx("close")).OpNotEq(ARITHMETIC, READY) == true) {
            return this.error(1);
        }
        return this.error(0);
    }


    private void resetCache() {
        int littleI;
        int xLimit;
        // New arrays replace the old ones, so record arrays that callers still hold are no longer
        // part of the cache.
        this.cacheLeaf = new Rexx[this.clSize + 1][5];
        this.cacheNode = new Rexx[this.cnSize + 1][5];
        xLimit = this.clSize;
        for (littleI = 0; littleI <= xLimit; littleI++) {
            this.cacheLeaf[littleI][0] = new Rexx(0); // index
            this.cacheLeaf[littleI][1] = new Rexx(0); // entries
            this.cacheLeaf[littleI][2] = toRexx(""); // stem
            // Lock flag 0 and use count 0 mark each slot as free for the lookups and allocations.
            this.cacheLeaf[littleI][3] = new Rexx(0); // inuse (flag for popCache)
            this.cacheLeaf[littleI][4] = new Rexx(0); // age (for popCache)
        }
        xLimit = this.cnSize;
        for (littleI = 0; littleI <= xLimit; littleI++) {
            this.cacheNode[littleI][0] = new Rexx(0); // index
            this.cacheNode[littleI][1] = new Rexx(0); // entries
            this.cacheNode[littleI][2] = toRexx(""); // stem
            this.cacheNode[littleI][3] = new Rexx(0); // inuse
            this.cacheNode[littleI][4] = new Rexx(0); // age
        }

    }

    /**
     * Maps a leaf number to its 1-based character position by skipping the 9-character free
     * pointer and leafSize characters per earlier leaf; leaf 3 with leafSize 1138 starts at 2 *
     * 1138 + 9 + 1 = 2286.
     */
    private Rexx getLeafPosition(Rexx index)
    {
        /* Subtract 1 because Leaf Nr must be always >=1, but to begin by 0... */
        /* Skip the 9 character free pointer; positions count from 1          */
        return index.OpSub(ARITHMETIC, ONE).OpMult(
                ARITHMETIC, this.leafSize).OpAdd(ARITHMETIC, POINTER_SIZE).OpAdd(ARITHMETIC, ONE);
    }

    /**
     * <p/>
     * load LEAF using given index. Returns entries in entries found in [1] of leaf; and the index is
     * given in root[0]
     */
    private Rexx loadLeaf(Rexx root[])
    {
        int i, c;
        // The reply of the seek command is expected to be the new position as a whole number;
        // anything else is treated as a file access error.
        if (this.leafIdx.stream(new Rexx('c'), this.SEEK_PREFIX.OpCc(ARITHMETIC, this.getLeafPosition(root[0]))).datatype(new Rexx('W')).OpNotEq(ARITHMETIC, this.ONE) == true) {
            return this.error(1);
        }

        // The whole record, its pointers included, goes to [2].
        root[2] = this.leafIdx.charin(0, this.leafSize.toint()); // stem, subtree
        c = 0;
        int xLimit = this.leafEntries.toint();
        // Rows are packed from the front, so the scan runs from the last row back to the first one
        // whose first character is not the '|' fill. Position leafSize - 9 - i * (rLength + 18) +
        // 1 is the start of row 41 - i, so i = 1 checks row 40; a leaf with no rows gives 0.
        for (i = 1; i <= xLimit; i++) {
            if (root[2].substr(this.leafSize.OpSub(ARITHMETIC, this.POINTER_SIZE).OpSub(ARITHMETIC, (new Rexx(i)).OpMult(ARITHMETIC, this.rLength.OpAdd(ARITHMETIC, this.HEADER_SIZE))).OpAdd(ARITHMETIC, this.ONE), new Rexx(1)).OpNotEq(ARITHMETIC, this.SEPARATOR)) {
                c = this.leafEntries.OpAdd(ARITHMETIC, this.ONE).OpSub(ARITHMETIC, (new Rexx(i))).toint(); /* compute the entries */
                break;
            }
        }
        root[1] = new Rexx(c);
        return this.error(0);
    }

    /**
     * <p/>
     * save LEAF data from [2] at the index given in [0]
     */
    private Rexx saveLeaf(Rexx root[])
    {
        // Writes [2] over the record at its fixed position; [2] must be exactly leafSize
        // characters or it would spill into the next record or leave part of the old one.
        if (this.leafIdx.stream(new Rexx('c'), this.SEEK_PREFIX.OpCc(ARITHMETIC, this.getLeafPosition(root[0]))).datatype(new Rexx('W')).OpNotEq(ARITHMETIC, this.ONE) == true) {
            return this.error(1);
        }
        if (this.leafIdx.charout(root[2]).OpNotEq(ARITHMETIC, READY) == true) {
            return this.error(1);
        } // store the new stem to file
        return this.error(0);
    }


    /**
     * Returns an empty leaf: nine-zero previous and next pointers around leafSize - 18 fill
     * characters, which loadLeaf counts as 0 rows.
     */
    private Rexx newLeafData() {
        return this.ZERO_CHAR.copies(new Rexx(9)).OpCc(ARITHMETIC, new Rexx('|').copies(this.leafSize.OpSub(ARITHMETIC, this.HEADER_SIZE))).OpCc(ARITHMETIC, this.ZERO_CHAR.copies(new Rexx(9)));
    }

    /**
     * <p/>
     * load a duplicate LEAF using the index given in [0]. The data goes to [2], the number of
     * pointers in use to [1].
     */
    private Rexx loadDuplicateLeaf(Rexx root[])
    {
        int i, c;
        Rexx dLeafSize;

        // dLeafSize is the next pointer plus the characters left over after the last whole
        // 9-character slot; with leafSize 1138 it is 9 + 1120 rem 9 = 13.
        dLeafSize = this.POINTER_SIZE.OpAdd(ARITHMETIC, this.leafSize.OpSub(ARITHMETIC, this.HEADER_SIZE).OpRem(ARITHMETIC, this.POINTER_SIZE));
        if (this.leafIdx.stream(new Rexx('c'), this.SEEK_PREFIX.OpCc(ARITHMETIC, this.getLeafPosition(root[0]))).datatype(new Rexx('W')).OpNotEq(ARITHMETIC, this.ONE) == true) {
            return this.error(1);
        }

        root[2] = this.leafIdx.charin(0, this.leafSize.toint()); // stem, subtree
        c = 0;
        int xLimit = this.dupLeafEntries.toint();
        // Slots are packed from the front, so the scan runs from the last slot back. Position
        // leafSize - dLeafSize - 9i + 1 starts slot dupLeafEntries + 1 - i; with 124 slots and i =
        // 1 it is 1138 - 13 - 9 + 1 = 1117 = 9 * 124 + 1.
        for (i = 1; i <= xLimit; i++) {
            if (root[2].substr(this.leafSize.OpSub(ARITHMETIC, dLeafSize).OpSub(ARITHMETIC, (new Rexx(i * 9))).OpAdd(ARITHMETIC, ONE), new Rexx(1)).OpNotEq(ARITHMETIC, SEPARATOR)) {
                c = this.dupLeafEntries.OpAdd(ARITHMETIC, ONE).OpSub(ARITHMETIC, (new Rexx(i))).toint(); /* compute the entries */
                break;
            }
        }
        root[1] = new Rexx(c);
        return this.error(0);
    }

// set next pointer; only int dec 9 digits
    private void setNextLeafPointer(Rexx root[], Rexx index) {
        // Replaces the last 9 characters. right(9) pads a number such as 5 with eight leading
        // blanks, which the non-strict comparisons still treat as equal to 5.
        root[2] = root[2].left(root[2].length().OpSub(ARITHMETIC, this.POINTER_SIZE)).OpCc(ARITHMETIC, index.right(new Rexx(9)));
    }

    // set previous pointer; only int dec 9 digits
    private void setPreviousLeafPointer(Rexx root[], Rexx index) {
        // Replaces the first 9 characters and keeps the rest of the record.
        root[2] = index.right(new Rexx(9)).OpCc(ARITHMETIC, root[2].right(root[2].length().OpSub(ARITHMETIC, this.POINTER_SIZE)));
    }

    // get next pointer; only int dec 9 digits
    private Rexx getNextLeafPointer(Rexx root[]) {
        return root[2].right(new Rexx(9));
    }

    // get previous pointer; only int dec 9 digits
    private Rexx getPreviousLeafPointer(Rexx root[]) {
        return root[2].left(new Rexx(9));
    }


/*
 * Rexx addLeafItem( leaf, key, value ) -
 * Insert the specified value using the specified key in the leaf node placing the record in its proper order position within the leaf. The input key is padded out on the left with blanks to fit the key width.
 * If the key already exists, the value is pushed to the duplicate leaves of that key.
 */

	private Rexx addLeafItem(Rexx[] leaf, Rexx key, Rexx value) {
		Rexx keypad = null;
		Rexx tk = null;
		Rexx tv = null;
		int jl = 0;
		// The neighbour pointers are kept aside because [2] is cut down to its rows below and then
		// rebuilt.
		Rexx prevLeaf = getPreviousLeafPointer(leaf); // previous pointer record.
		Rexx nextLeaf = getNextLeafPointer(leaf); // next pointer record.
		Rexx entries = leaf[1]; // Number of entries in this leaf
		// One slot more than the current rows, for the new one; the caller splits a full leaf
		// first, since a 41st row would not fit the record.
		Rexx[] nLeafVals = new Rexx[entries.OpAdd(ARITHMETIC, ONE).toint()]; // New leaf entries

		// Keys are stored right-justified with blanks to rLength, so B with rLength 4 becomes
		// three blanks and B.
		keypad = key.right(rLength);

		if (entries.OpGt(ARITHMETIC, ZERO)) {

			// Find the proper order position in tree. First check if key already exists

			for (int i = 0, i_ = entries.OpSub(ARITHMETIC, ONE).toint(); i <= i_; i++) {

				// Row i, counted from 0, starts at 10 + i * (rLength + 18), just after the
				// 9-character previous pointer, and its first rLength characters are the key.
				if (leaf[2].substr(ENTRY_OVERHEAD.OpAdd(ARITHMETIC, new Rexx(i).OpMult(ARITHMETIC, HEADER_SIZE.OpAdd(ARITHMETIC, rLength))), rLength).OpEq(ARITHMETIC, keypad)) {
					// key found. Update duplicates record.
					Rexx refPointer = leaf[2].substr(new Rexx(i).OpMult(ARITHMETIC, HEADER_SIZE.OpAdd(ARITHMETIC, rLength)).OpAdd(ARITHMETIC, CACHE_LIMIT).OpAdd(ARITHMETIC, rLength), new Rexx(
							9)).strip();

					// The duplicate pointer of row i starts at i * (rLength + 18) + 19 + rLength,
					// past the key and the value. Nine bars mean the key has no duplicate leaf
					// yet; otherwise the value goes to the existing chain and the leaf itself is
					// unchanged, so 0 tells add not to save it.
					if (refPointer.OpNotEq(ARITHMETIC, Rexx.toRexx("|||||||||"))) {
						// push new value to Previous or new Duplicate leaf
						if (pushDuplicateKey(refPointer, value).OpNotEq(ARITHMETIC, READY))
							return error(1);
						else
							return new Rexx(0);
					}

					// The key has no duplicate leaf yet: one is taken from the free leaf list when
					// that is not empty, otherwise a new one is added at the end of the file.
					if (freeLeaf.OpNotEq(ARITHMETIC, ZERO)) // Create the duplicate leaf in reusable space.
					{
						Rexx[] dupLeaf = getDuplicateLeaf(freeLeaf); // Get the next free leaf

						// The row is rebuilt from its key and value followed by the duplicate
						// leaf's number. The parts add up to leafSize again: 9 + i*R, then rLength
						// + 9, then 9, then leafSize - 9 - (i + 1)*R, with R = rLength + 18.
						leaf[2] = leaf[2].left(POINTER_SIZE.OpAdd(ARITHMETIC, new Rexx(i).OpMult(ARITHMETIC, rLength.OpAdd(ARITHMETIC, HEADER_SIZE)))).OpCc(ARITHMETIC, leaf[2].substr(ENTRY_OVERHEAD.OpAdd(ARITHMETIC,
								new Rexx(i).OpMult(ARITHMETIC, rLength.OpAdd(ARITHMETIC, HEADER_SIZE))), rLength.OpAdd(ARITHMETIC, POINTER_SIZE))).OpCc(ARITHMETIC, freeLeaf.right(new Rexx(9))).OpCc(ARITHMETIC,
								leaf[2].right(leafSize.OpSub(ARITHMETIC, POINTER_SIZE).OpSub(ARITHMETIC, new Rexx(i + 1).OpMult(ARITHMETIC, rLength.OpAdd(ARITHMETIC, HEADER_SIZE)))));

						// Update the reusable pointer.

						freeLeaf = getNextLeafPointer(dupLeaf);

						// The free list head moves on to the next free leaf and is written to the
						// file before the leaf is reused.
						if (updateReusableLeaf().OpNotEq(ARITHMETIC, READY))
							return error(1);

						// Locking the leaf keeps the cache loads inside pushDuplicateKey from
						// evicting it while its changed text is not yet saved.
						leaf[3] = new Rexx(1); // Cache

						// The reused leaf is cut off from the rest of the free list before the
						// value is pushed into it.
						setNextLeafPointer(dupLeaf, new Rexx(0));
						saveLeaf(dupLeaf);

						if (pushDuplicateKey(dupLeaf[0], value).OpNotEq(ARITHMETIC, READY)) {
							leaf[3] = new Rexx(0); // Flag cache leaf as free.

							return error(1);
						}

						leaf[3] = new Rexx(0); // Flag cache as free

						// 1 tells add to save the leaf, whose row now names the duplicate leaf.
						return new Rexx(1);
					} else {
						// The lock comes first so that the scan below cannot pick this leaf's own
						// slot.
						leaf[3] = new Rexx(1); // Flag cache as busy

						// Find the first free cache leaf.
						int cl;
						// First unlocked cache slot; it becomes the new duplicate leaf's record
						// array without anything being loaded into it.
						for (cl = 0; cl <= clSize && !cacheLeaf[cl][3].OpEq(ARITHMETIC, ZERO); cl++) {
						}
						Rexx[] newLeaf = cacheLeaf[cl];

						newLeaf[4] = new Rexx(1); // Flag this cache as a new leaf.
						newLeaf[1] = new Rexx(0);

						// Number of the record after the current last one: with leafIdxSize 9 + 2
						// * 1138 = 2285 this is 2276 div 1138 + 1 = 3.
						newLeaf[0] = leafIdxSize.OpSub(ARITHMETIC, POINTER_SIZE).OpDivI(ARITHMETIC, leafSize).OpAdd(ARITHMETIC, ONE); // set the index pointer

						leafIdxSize = leafIdxSize.OpAdd(ARITHMETIC, leafSize);

						// The empty leaf is written at once so that the file grows to cover the
						// new record before values are pushed into it.
						newLeaf[2] = newLeafData();

						saveLeaf(newLeaf);

						// Update duplicates to point to the recently Allocated cache leaf.

						leaf[2] = leaf[2].left(POINTER_SIZE.OpAdd(ARITHMETIC, new Rexx(i).OpMult(ARITHMETIC, rLength.OpAdd(ARITHMETIC, HEADER_SIZE))))
								.OpCc(ARITHMETIC, leaf[2].substr(ENTRY_OVERHEAD.OpAdd(ARITHMETIC, new Rexx(i).OpMult(ARITHMETIC, rLength.OpAdd(ARITHMETIC, HEADER_SIZE))), rLength.OpAdd(ARITHMETIC, POINTER_SIZE)))
								.OpCc(ARITHMETIC, newLeaf[0].right(new Rexx(9)))
								.OpCc(ARITHMETIC,
										leaf[2].right(leafSize.OpSub(ARITHMETIC, POINTER_SIZE).OpSub(ARITHMETIC, new Rexx(i + 1).OpMult(ARITHMETIC, rLength.OpAdd(ARITHMETIC, HEADER_SIZE)))));

						// The row now names the appended leaf, and the value is pushed into that
						// leaf.
						if ((pushDuplicateKey(newLeaf[0], value)).OpNotEq(ARITHMETIC, READY)) {
							leaf[3] = new Rexx(0); // Flag back cache leaf as free.

							return error(1);
						}

						leaf[3] = new Rexx(0); // Flag back cache leaf as free.

						return new Rexx(1);
					}

				}

			}

			// Key not found. Copy values

			leaf[2] = leaf[2].substr(new Rexx(10), leafSize.OpSub(ARITHMETIC, HEADER_SIZE));

			// initialize loop pointer

			jl = 0;

			// for up to entries

			for (int i = 0, i_ = entries.toint(); i <= i_; i++) {

				// If jl < entries get tk and tv values else

				if (new Rexx(jl).OpLt(ARITHMETIC, entries)) {
					// From here [2] holds only the rows, so row jl starts at jl * (rLength + 18) +
					// 1; tk is its key and tv the 18 characters of value and duplicate pointer.
					tk = leaf[2].substr(new Rexx(jl).OpMult(ARITHMETIC, HEADER_SIZE.OpAdd(ARITHMETIC, rLength)).OpAdd(ARITHMETIC, ONE), rLength);
					tv = leaf[2].substr(new Rexx(jl).OpMult(ARITHMETIC, HEADER_SIZE.OpAdd(ARITHMETIC, rLength)).OpAdd(ARITHMETIC, ONE).OpAdd(ARITHMETIC, rLength), new Rexx(18));

				} else {
					// take input key and value instead :

					tk = keypad;

					// Once every old row has been used, the new key with its value and an empty
					// duplicate pointer stands in as the next candidate.
					tv = value.right(new Rexx(9)).OpCc(ARITHMETIC, Rexx.toRexx("|||||||||"));

				}

				// Merge step: rows not above the new key are copied in order. The comparison is
				// Rexx's non-strict one, so two numeric keys compare by value.
				if (tk.OpLtEq(ARITHMETIC, keypad)) {

					// Key is lower move to next entry.

					nLeafVals[i] = tk.OpCc(ARITHMETIC, tv);

					jl = jl + 1;

				} else {
					// The new row goes in before the first larger key, and keypad then becomes the
					// leaf's last key, so every remaining old row passes the test above and the
					// new row is not added twice. Example with rows A and C and new key B: A is
					// copied, B is inserted, keypad becomes C, and C is copied.
					nLeafVals[i] = keypad.OpCc(ARITHMETIC, value.right(new Rexx(9))).OpCc(ARITHMETIC, Rexx.toRexx("|||||||||"));

					keypad = leaf[2].substr(entries.OpSub(ARITHMETIC, ONE).OpMult(ARITHMETIC, HEADER_SIZE.OpAdd(ARITHMETIC, rLength)).OpAdd(ARITHMETIC, ONE), rLength);
				}

			}

		} else {
			// An empty leaf gets the new row as its only row.
			nLeafVals[0] = keypad.OpCc(ARITHMETIC, value.right(new Rexx(9))).OpCc(ARITHMETIC, Rexx.toRexx("|||||||||"));

		}

		// Create the leaf

		leaf[2] = Rexx.toRexx("");

		// The entries + 1 rows are joined, padded and framed again by the neighbour pointers saved
		// above.
		for (int i = 0, i_ = entries.toint(); i <= i_; i++) {
			leaf[2] = leaf[2].OpCc(ARITHMETIC, nLeafVals[i]);
		}
		// Padding for leafEntries - 1 - entries rows, which together with the one new row makes 40
		// rows.
		if (entries.OpLt(ARITHMETIC, leafEntries.OpSub(ARITHMETIC, ONE)))
			leaf[2] = leaf[2].OpCc(ARITHMETIC, new Rexx('|').copies(leafEntries.OpSub(ARITHMETIC, ONE).OpSub(ARITHMETIC, entries).OpMult(ARITHMETIC, rLength.OpAdd(ARITHMETIC, HEADER_SIZE))));

		leaf[2] = prevLeaf.right(new Rexx(9)).OpCc(ARITHMETIC, leaf[2]).OpCc(ARITHMETIC, nextLeaf.right(new Rexx(9)));
		// Only the in-memory count changes here; the caller writes the record.
		leaf[1] = leaf[1].OpAdd(ARITHMETIC, ONE); // Update entries.

		return new Rexx(1);

	}

/*
 * Rexx delLeafItem( leaf, key, value ) -
 * Delete the specified value of the specified key from the leaf node, either from the entry itself or from its duplicate leaves. Returns 1 if the main value of the entry was deleted or
 * its duplicate list became empty, else 0.
 */

	private Rexx delLeafItem(Rexx[] leaf, Rexx key, Rexx value) {
		Rexx keypad = null;
		Rexx nkey = null;
		Rexx nval = null;
		Rexx tk = null;
		Rexx tv = null;
		Rexx prevLeaf = getPreviousLeafPointer(leaf); // previous pointer record.
		Rexx nextLeaf = getNextLeafPointer(leaf); // next pointer record.
		Rexx entries = leaf[1]; // Number of entries in this leaf
		Rexx[] nLeafVals = new Rexx[entries.OpAdd(ARITHMETIC, ONE).toint()]; // New leaf entries
		Rexx jt = new Rexx(0); // Number of values in the new leaf values vector.
		Rexx res = new Rexx(0); // Result flag
		Rexx rstrip = null;

		// Keys are compared stripped, so a padded and an unpadded key match.
		keypad = key.strip();

		// [2] is cut down to its rows; the neighbour pointers saved above are put back at the end.
		leaf[2] = leaf[2].substr(new Rexx(10), leafSize.OpSub(ARITHMETIC, HEADER_SIZE));

		// Check in which entries of this leaf is the specified key.

		for (int i = 0, i_ = entries.OpSub(ARITHMETIC, ONE).toint(); i <= i_; i++) {

			tk = leaf[2].substr(new Rexx(i).OpMult(ARITHMETIC, HEADER_SIZE.OpAdd(ARITHMETIC, rLength)).OpAdd(ARITHMETIC, ONE), rLength);

			tv = leaf[2].substr(new Rexx(i).OpMult(ARITHMETIC, HEADER_SIZE.OpAdd(ARITHMETIC, rLength)).OpAdd(ARITHMETIC, ONE).OpAdd(ARITHMETIC, rLength), new Rexx(18));

			// Rows of other keys are copied unchanged into the new row list.
			if (tk.strip().OpNotEq(ARITHMETIC, keypad)) // Other key: keep the entry.
			{
				nLeafVals[jt.toint()] = tk.OpCc(ARITHMETIC, tv);

				jt = jt.OpAdd(ARITHMETIC, ONE);

			} else {
				// If main value in this pointer equal to the reference value : delete it.

				if (tv.left(new Rexx(9)).OpEq(ARITHMETIC, value)) {
					// The value is the row's main value. A row without duplicates is dropped by
					// not copying it; a row with duplicates stays and takes a value popped from
					// its duplicate list as its new main value.
					res = new Rexx(1); // This value was deleted, return 1.

					if (tv.right(new Rexx(9)).OpNotEq(ARITHMETIC, Rexx.toRexx("|||||||||"))) {

						// The leaf is locked while popLastKey loads duplicate leaves into the
						// cache.
						leaf[3] = new Rexx(1); // Cache leaf

						// pop the last duplicate value as the new main value while keeping the same entry, unless no duplicates remain

						Rexx[] tmpParse = new Rexx[2];
						// popLastKey returns the value joined by '|' to a flag; the template TEMPLATE_A
						// splits them into nval and nkey.
						RexxParse.parse(popLastKey(tv.right(new Rexx(9))), TEMPLATE_A, tmpParse);
						nval = tmpParse[0];
						nkey = tmpParse[1];

						rstrip = nkey;

						// If the flag differs from LAST_MARK, duplicate values remain and the pointer
						// is kept; otherwise it is cleared.
						if (rstrip.OpNotEq(ARITHMETIC, LAST_MARK))
							nval = nval.OpCc(ARITHMETIC, tv.right(new Rexx(9)));
						else
							nval = nval.OpCc(ARITHMETIC, Rexx.toRexx("|||||||||"));

						// The row keeps its key and gets the popped value as its main value.
						nLeafVals[jt.toint()] = tk.OpCc(ARITHMETIC, nval);

						jt = jt.OpAdd(ARITHMETIC, ONE);

					}

				} else {
					// The value is looked for in the duplicate list, and if found there it is
					// replaced by that list's last value; the main value stays.
					leaf[3] = new Rexx(1); // Cache leaf.

					// The value is among the duplicates. When the result equals LAST_MARK the pointer
					// is cleared and res becomes 1; the main value stays.
					if (popDuplicateKey(tv.right(new Rexx(9)), value).OpEq(ARITHMETIC, LAST_MARK)) {
						// No duplicates remain: mark pointer as unused.

						tv = tv.left(new Rexx(9)).OpCc(ARITHMETIC, Rexx.toRexx("|||||||||"));

						res = new Rexx(1); // this value found and deleted. Return 1.
					}

					// keep the same entry number in the case that there are values remaining in this set.

					nLeafVals[jt.toint()] = tk.OpCc(ARITHMETIC, tv);

					jt = jt.OpAdd(ARITHMETIC, ONE);

				}
			}
		}

		// Create the leaf

		leaf[2] = Rexx.toRexx("");

		// The jt kept rows are joined; jt is one less than entries only when a row was dropped.
		for (int i = 0, i_ = jt.OpSub(ARITHMETIC, ONE).toint(); i <= i_; i++) {
			leaf[2] = leaf[2].OpCc(ARITHMETIC, nLeafVals[i]);

		}

		if (jt.OpLt(ARITHMETIC, entries))
			leaf[1] = leaf[1].OpSub(ARITHMETIC, ONE); // Update leaf entries if a value was deleted.

		// Padding for leafEntries - leaf[1] rows restores the full record length before the
		// neighbour pointers are added.
		if (leaf[1].OpLt(ARITHMETIC, leafEntries))
			leaf[2] = leaf[2].OpCc(ARITHMETIC, new Rexx('|').copies(rLength.OpAdd(ARITHMETIC, HEADER_SIZE).OpMult(ARITHMETIC, leafEntries.OpSub(ARITHMETIC, leaf[1]))));

		leaf[2] = prevLeaf.right(new Rexx(9)).OpCc(ARITHMETIC, leaf[2]).OpCc(ARITHMETIC, nextLeaf.right(new Rexx(9)));

		// Clears the lock the duplicate branches set; the caller still has to save the leaf.
		leaf[3] = new Rexx(0);

		return res;

	}

/*
 * Rexx pushDuplicateKey( leafPointer, value ) -
 * Push the specified value to the end of the duplicate leaf list starting at leafPointer. If the last duplicate leaf is full, a reusable free leaf or a new cache leaf
 * is linked after it to hold the value.
 */

	private Rexx pushDuplicateKey(Rexx leafPointer, Rexx value) {
		// Both are stripped here and padded again with right(9) when written, so either form may
		// be passed.
		leafPointer = leafPointer.strip(); // Now the correct relative position.

		value = value.strip();

		// Get to the end of this duplicates linked list.

		Rexx[] dupLeaf = getDuplicateLeaf(leafPointer);

		Rexx prevLeaf = dupLeaf[0];

		// Walks on only while the current leaf is full and has a successor, so the walk ends at
		// the first leaf with a free slot or at the chain's last leaf.
		while (dupLeaf[1].OpEq(ARITHMETIC, dupLeafEntries) & getNextLeafPointer(dupLeaf).OpNotEq(ARITHMETIC, ZERO)) {
			dupLeaf = getDuplicateLeaf(getNextLeafPointer(dupLeaf));

			prevLeaf = dupLeaf[0];
		}

		// Locked so that the allocations below, which take the first unlocked cache slot or load a
		// free leaf, cannot reuse this leaf's slot.
		dupLeaf[3] = new Rexx(1);

		if (dupLeaf[1].OpEq(ARITHMETIC, dupLeafEntries)) // Need to create a new end duplicate leaf.
		{
			if (freeLeaf.OpNotEq(ARITHMETIC, ZERO)) {
				// Duplicate can be pushed to this leaf.

				Rexx[] dl2 = getDuplicateLeaf(freeLeaf);

				// The reused leaf gets a zero previous pointer and the value in slot 1 while
				// keeping its remaining characters; the link updates below then set its real
				// pointers.
				dl2[2] = ZERO_CHAR.copies(new Rexx(9)).OpCc(ARITHMETIC, value.right(new Rexx(9))).OpCc(ARITHMETIC, dl2[2].right(leafSize.OpSub(ARITHMETIC, HEADER_SIZE)));

				// Update the reusable pointer.

				freeLeaf = getNextLeafPointer(dl2);

				// The new free list head is written before the new links are made.
				if (updateReusableLeaf().OpNotEq(ARITHMETIC, READY))
					return error(1);

				dl2[1] = new Rexx(1);

				setPreviousLeafPointer(dl2, prevLeaf);

				setNextLeafPointer(dl2, new Rexx(0));

				setNextLeafPointer(dupLeaf, dl2[0]);

				saveLeaf(dupLeaf);
				saveLeaf(dl2);

			} else {
				// Make a new leaf after the last leaf to hold this new duplicate. First check for available free cache.

				int cl;
				// First unlocked cache slot, as in addLeafItem; it becomes the new last leaf of
				// the chain.
				for (cl = 0; cl <= clSize && !cacheLeaf[cl][3].OpNot(ARITHMETIC); cl++) {
				}

				Rexx[] dl2 = cacheLeaf[cl];

				dl2[4] = new Rexx(1);
				dl2[1] = new Rexx(1);

				// Set leaf pointer according to file size.

				dl2[0] = leafIdxSize.OpSub(ARITHMETIC, POINTER_SIZE).OpDivI(ARITHMETIC, leafSize).OpAdd(ARITHMETIC, ONE);

				leafIdxSize = leafIdxSize.OpAdd(ARITHMETIC, leafSize);

				dl2[2] = newLeafData();

				// The value goes into slot 1, right after the 9-character previous pointer.
				dl2[2] = dl2[2].left(new Rexx(9)).OpCc(ARITHMETIC, value.right(new Rexx(9))).OpCc(ARITHMETIC, dl2[2].right(leafSize.OpSub(ARITHMETIC, HEADER_SIZE)));

				// Update Pointers.

				setPreviousLeafPointer(dl2, prevLeaf);
				setNextLeafPointer(dupLeaf, dl2[0]);
				setNextLeafPointer(dl2, new Rexx(0));

				// Save the previous last leaf and the new last duplicate leaf.

				saveLeaf(dupLeaf);
				saveLeaf(dl2);
			}

		} else {
			// Append this reference key to the duplicates record.

			dupLeaf[2] = dupLeaf[2].left(POINTER_SIZE.OpAdd(ARITHMETIC, dupLeaf[1].OpMult(ARITHMETIC, POINTER_SIZE)))
					.OpCc(ARITHMETIC, value.right(new Rexx(9)))
					.OpCc(ARITHMETIC, dupLeaf[2].right(leafSize.OpSub(ARITHMETIC, HEADER_SIZE).OpSub(ARITHMETIC, dupLeaf[1].OpMult(ARITHMETIC, POINTER_SIZE))));

			// The text above kept the first 9 + 9n characters, put the value into slot n + 1 and
			// shortened the tail by 9 to keep leafSize; with n = 3 the value lands at character
			// 37.
			dupLeaf[1] = dupLeaf[1].OpAdd(ARITHMETIC, ONE);

			saveLeaf(dupLeaf);

		}

		dupLeaf[3] = new Rexx(0); // Flag cache as free

		return error(0);

	}

/*
 * Rexx popDuplicateKey( leafPointer, value ) -
 * Removes the specified value from the duplicate leaf list starting at leafPointer, filling its place with the last value of the list. Returns "LAST" if the list
 * held only the removed value in its first leaf, else "NOTLAST".
 */

	private Rexx popDuplicateKey(Rexx leafPointer, Rexx value) {
		Rexx kmatch = null;
		Rexx[] leaf = null;

		boolean fspace = false;
		int count = 0;

		// The first leaf is always read; the list is followed until the value is found or the list ends.
		do {
			// count tells how many leaves of the chain were read before the value was found; it is
			// 1 when the value sits in the first leaf.
			count = count + 1;

			leaf = getDuplicateLeaf(leafPointer);

			// Find the value in this duplicates leaf.

			for (int i = 0, i_ = (leaf[1].OpSub(ARITHMETIC, ONE)).toint(); i <= i_; i++) {
				// Slot i, counted from 0, starts at 10 + 9i; the non-strict comparison lets a
				// padded slot match an unpadded value.
				if (leaf[2].substr(new Rexx(10 + (i * 9)), new Rexx(9)).OpEq(ARITHMETIC, value)) {
					fspace = true;
					kmatch = new Rexx(i + 1);

					break;
				}

			}

			if (fspace)
				break;

			leafPointer = getNextLeafPointer(leaf);
		} while (!(fspace | leafPointer.OpEq(ARITHMETIC, ZERO)));

		// leafPointer is 0 only when the whole chain was searched without a match; then nothing
		// changes and NOTLAST is returned.
		if (leafPointer.OpNotEq(ARITHMETIC, ZERO)) {
			// The leaf holding the match is locked, since popLastKey loads other leaves of the
			// chain into the cache.
			leaf[3] = new Rexx(1);

			// The match is the chain's very last value, so popping the last value removes exactly
			// it.
			if (kmatch.OpEq(ARITHMETIC, leaf[1]) & getNextLeafPointer(leaf).OpEq(ARITHMETIC, ZERO)) {
				popLastKey(leafPointer);

				leaf[3] = new Rexx(0);

				// leaf still refers to the locked cache slot that popLastKey updated, so its count
				// shows whether the first leaf is now empty; LAST then tells delLeafItem to clear
				// the row's duplicate pointer.
				if ((count == 1) & leaf[1].OpEq(ARITHMETIC, ZERO))
					return Rexx.toRexx("LAST");

				return Rexx.toRexx("NOTLAST");

			}
			// Otherwise the chain's last value is popped and written over the matching slot, so
			// the chain stays packed; with the chain 5, 7, 9 and value 5 it becomes 9, 7.
			Rexx[] tmpParse = new Rexx[2];
			RexxParse.parse(popLastKey(leafPointer), TEMPLATE_A, tmpParse);
			Rexx nval = tmpParse[0];

			leaf[2] = leaf[2].left(POINTER_SIZE.OpAdd(ARITHMETIC, kmatch.OpSub(ARITHMETIC, ONE).OpMult(ARITHMETIC, POINTER_SIZE))).OpCc(ARITHMETIC, nval.right(new Rexx(9))).OpCc(ARITHMETIC,
					leaf[2].right(leafSize.OpSub(ARITHMETIC, HEADER_SIZE).OpSub(ARITHMETIC, kmatch.OpSub(ARITHMETIC, ONE).OpMult(ARITHMETIC, POINTER_SIZE))));

			saveLeaf(leaf);

			leaf[3] = new Rexx(0);

		}

		return Rexx.toRexx("NOTLAST");

	}

/*
 * Rexx popLastKey( leafPointer ) -
 * Pops the last value of the linked set starting at leafPointer. An emptied leaf is moved to the reusable leaf list. Returns the value followed by '|' and LAST_MARK if the
 * first leaf of the set was its last leaf and is now empty, else by '|' and NOT_LAST_MARK.
 */

	private Rexx popLastKey(Rexx leafPointer) {
		Rexx ktemp = null;

		boolean closed = false;
		// root stays true only while the start leaf is also the chain's last leaf.
		boolean root = true;
		Rexx[] leaf = null;

		// Walk to the last leaf of this linked set.
		while (!closed) {
			leaf = getDuplicateLeaf(leafPointer);

			if (getNextLeafPointer(leaf).OpEq(ARITHMETIC, ZERO)) {
				closed = true;
			} else {
				leafPointer = getNextLeafPointer(leaf);
				root = false;
			}

		}

		// The last leaf of this linked set is referenced in leaf[ 0 ].

		ktemp = leaf[2].substr(ENTRY_OVERHEAD.OpAdd(ARITHMETIC, leaf[1].OpSub(ARITHMETIC, ONE).OpMult(ARITHMETIC, POINTER_SIZE)), new Rexx(9));

		// ktemp, read just above, is slot n at 10 + 9(n - 1); that slot is overwritten with nine
		// bars, keeping the record at leafSize.
		leaf[2] = leaf[2].left(POINTER_SIZE.OpAdd(ARITHMETIC, leaf[1].OpSub(ARITHMETIC, ONE).OpMult(ARITHMETIC, POINTER_SIZE)))
				.OpCc(ARITHMETIC, new Rexx('|').copies(new Rexx(9)))
				.OpCc(ARITHMETIC, leaf[2].right(leafSize.OpSub(ARITHMETIC, POINTER_SIZE).OpSub(ARITHMETIC, leaf[1].OpMult(ARITHMETIC, POINTER_SIZE))));

		leaf[1] = leaf[1].OpSub(ARITHMETIC, ONE);

		// A leaf that still holds values is saved, and the reply then says NOT_LAST_MARK.
		if (leaf[1].OpNotEq(ARITHMETIC, ZERO)) {
			saveLeaf(leaf);
			root = false;

		} else {
			// An emptied leaf goes to the front of the free leaf list: its next pointer takes the
			// old head and its previous pointer is cleared after being read.
			setNextLeafPointer(leaf, freeLeaf.right(new Rexx(9)));
			Rexx refPointer = getPreviousLeafPointer(leaf);
			setPreviousLeafPointer(leaf, new Rexx(0));
			saveLeaf(leaf);

			// Update the reusable pointer.

			freeLeaf = leaf[0];
			updateReusableLeaf();

			// Remove references to this Cache entry

			if (refPointer.OpNotEq(ARITHMETIC, ZERO)) {
				// The leaf before it in the chain becomes the chain's last leaf.
				Rexx[] prevLeaf = getDuplicateLeaf(refPointer);
				setNextLeafPointer(prevLeaf, new Rexx(0));
				saveLeaf(prevLeaf);

			}

		}
		// Reply: the 9-character value, '|', then the flag; callers split it with TEMPLATE_A.
		// LAST_MARK means the start leaf was the only leaf and is now empty and on the free list.
		if (root) {
			return ktemp.OpCc(ARITHMETIC, SEPARATOR).OpCc(ARITHMETIC, LAST_MARK);
		} else {
			return ktemp.OpCc(ARITHMETIC, SEPARATOR).OpCc(ARITHMETIC, NOT_LAST_MARK);

		}

	}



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
      
      // The new right leaf comes from the free leaf list or, when that is empty, from the first
      // unlocked cache slot with a record number past the end of the file. add locks a beforehand,
      // so the scan cannot take a's slot.
      if (!freeLeaf.OpNotEq(ARITHMETIC, ZERO)) {
         // first cache slot whose entry 3 is not set
         for (clIdx = 0; clIdx <= clSize && !cacheLeaf[clIdx][3].OpNot(ARITHMETIC); clIdx++) {
         }
         b = cacheLeaf[clIdx];
         // Use count 1, as after a load.
         b[4] =  new Rexx((byte)1);
         // Record number after the current last one, as in addLeafItem; the record text is built
         // further down.
         b[0] = ((leafIdxSize.OpSub(ARITHMETIC, POINTER_SIZE)).OpDivI(ARITHMETIC, leafSize)).OpAdd(ARITHMETIC, ONE);
         leafIdxSize = leafIdxSize.OpAdd(ARITHMETIC, leafSize);
         b[1] = new Rexx((byte)0);
      } else {
         b = getLeaf(freeLeaf);                     //removes node from free list   
         freeLeaf = getNextLeafPointer(b);
         leaf = updateReusableLeaf();
         if (!((leaf.OpEq(ARITHMETIC, READY)))) {
            return error(1);
         }
      }
      pIdx = b[0];
      // Rows split to a[1] move to b; with 40 rows split is 20, so rows 20 to 40 move and a keeps
      // 19 rows while b gets 21.
      split = (a[1].OpDivI(ARITHMETIC, TWO)).OpPlus(ARITHMETIC);
      xto = a[1].toint();
      item = Rexx.toRexx("");
      for (int xff0 = split.toint(), xff_end = xto; xff0 <= xff_end; xff0++) {
         xff = xff0;
         // Row xff, counted from 1, starts at 10 + (xff - 1) * (rLength + 18).
         lPos = ENTRY_OVERHEAD.OpAdd(ARITHMETIC, (new Rexx(xff - ONE.toint())).OpMult(ARITHMETIC, (rLength.OpAdd(ARITHMETIC, HEADER_SIZE))));
         item = item.OpCc(ARITHMETIC, (a[2].substr(lPos, (rLength.OpAdd(ARITHMETIC, HEADER_SIZE)))));
         // The moved row is replaced by rLength + 18 bars. The right part has leafSize - (lPos -
         // 1) - (rLength + 18) characters, written with SEVENTEEN, so a keeps its length.
         a[2] = (a[2].left((lPos.OpSub(ARITHMETIC, ONE)))).OpCc(ARITHMETIC, (new Rexx('|')).copies((rLength.OpAdd(ARITHMETIC, HEADER_SIZE)))).OpCc(ARITHMETIC, (a[2].right(((leafSize.OpSub(ARITHMETIC, lPos)).OpSub(ARITHMETIC, rLength)).OpSub(ARITHMETIC, SEVENTEEN))));
         a[1] = (a[1].OpSub(ARITHMETIC, ONE));
         b[1] = (b[1].OpAdd(ARITHMETIC, ONE));
      }
      // b's rows are padded to leafEntries rows and framed with nine-zero pointers, which the next
      // lines replace.
      item = item.OpCc(ARITHMETIC, (new Rexx('|')).copies(((leafEntries.OpSub(ARITHMETIC, b[1])).OpMult(ARITHMETIC, (rLength.OpAdd(ARITHMETIC, HEADER_SIZE))))));
      b[2] = (ZERO.copies(new Rexx((byte)9))).OpCc(ARITHMETIC, item).OpCc(ARITHMETIC, (ZERO.copies(new Rexx((byte)9)))); 
      // b goes between a and a's old successor in the leaf chain.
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
      le = b[2].substr(ENTRY_OVERHEAD.OpAdd(ARITHMETIC, ((b[1].OpSub(ARITHMETIC, ONE)).OpMult(ARITHMETIC, (rLength.OpAdd(ARITHMETIC, HEADER_SIZE))))), rLength);
      // le, read just above, is b's last key. An old successor of a now gets b as its previous
      // leaf; getNextLeafPointer(a) already names b at this point.
      leaf = getNextLeafPointer(b);
/*
  ----------------------------
  ----------------------------
 */
      if (!((leaf.OpEq(ARITHMETIC, ZERO)))) {
         b = getLeaf(leaf);
         setPreviousLeafPointer(b,getNextLeafPointer(a));
            
/*
  ----------------------------
  ----------------------------
 */
      saveLeaf(b);  

 
      }

      // Reply of four '|'-separated parts for TEMPLATE_B: a's number, a's new last key, b's number
      // and b's last key. add uses the two keys as the parent's entries for the two halves.
      return ((a[0].right(new Rexx((byte)9))).OpCc(ARITHMETIC, (new Rexx('|')))).OpCc(ARITHMETIC, (a[2].substr(ENTRY_OVERHEAD.OpAdd(ARITHMETIC, ((a[1].OpSub(ARITHMETIC, ONE)).OpMult(ARITHMETIC, (rLength.OpAdd(ARITHMETIC, HEADER_SIZE))))), rLength))).OpCc(ARITHMETIC, (new Rexx('|'))).OpCc(ARITHMETIC, (pIdx.right(new Rexx((byte)9)))).OpCc(ARITHMETIC, (new Rexx('|'))).OpCc(ARITHMETIC, le);
   }


/**
 *    Retrieve a specific leaf item. 
 */
   private Rexx getLeafItem(Rexx[] leaf, Rexx item) {
 
      Rexx rItem;
      int xx;
 
      int i = 0;
 
      rItem = new Rexx(0);
      // The key is right-justified like the stored keys.
      item = item.right(rLength);
 
      // The scan keeps the last matching row; i stays 0 when the key is absent.
      for (int xx0 = 1, xx_end = leaf[1].toint(); xx0 <= xx_end; xx0++) {
         xx = xx0;
         if ((leaf[2].substr(ENTRY_OVERHEAD.OpAdd(ARITHMETIC, ((rLength.OpAdd(ARITHMETIC, HEADER_SIZE)).OpMult(ARITHMETIC, (new Rexx(xx - ONE.toint()))))), rLength)).OpEq(ARITHMETIC, item)) {
            i = xx;
         }
      }
      if (i == 0) {
         // No match: rItem is still the plain 0 it started as, which callers read as a count of 0.
         return rItem;
      }
      // [0] becomes the count and [1] the main value, the 9 characters after the key.
      rItem.getnode(new Rexx((byte)0)).leaf = new Rexx((byte)1);
      rItem.getnode(new Rexx((byte)1)).leaf = leaf[2].substr(((ENTRY_OVERHEAD.OpAdd(ARITHMETIC, ((rLength.OpAdd(ARITHMETIC, HEADER_SIZE)).OpMult(ARITHMETIC, (new Rexx(i - ONE.toint())))))).OpAdd(ARITHMETIC, rLength)), new Rexx((byte)9));


      
      // The 9 characters after the value are the duplicate pointer; 0 or nine bars mean no
      // duplicates, otherwise getDuplicates appends them from [2] on.
      item = leaf[2].substr(((ENTRY_OVERHEAD.OpAdd(ARITHMETIC, ((rLength.OpAdd(ARITHMETIC, HEADER_SIZE)).OpMult(ARITHMETIC, (new Rexx(i - ONE.toint())))))).OpAdd(ARITHMETIC, rLength)).OpAdd(ARITHMETIC, POINTER_SIZE), new Rexx((byte)9)).strip();



      
      if ((item.OpNotEq(ARITHMETIC, ZERO)) & (item.OpNotEq(ARITHMETIC, Rexx.toRexx("|||||||||")))) {
         getDuplicates(item, rItem);
      }
      return rItem;
   }

 
   /** Test for item in leaf. */
   private Rexx isItemInLeaf(Rexx[] leaf, Rexx item) {
      int xx;
 
      int i = 0;

      // Returns the last row, counted from 1, whose key equals item under the non-strict
      // comparison, so an unpadded key still matches; 0 when there is none.
      for (int xx0 = 1, xx_end = leaf[1].toint(); xx0 <= xx_end; xx0++) {
         xx = xx0;
         if ((leaf[2].substr(ENTRY_OVERHEAD.OpAdd(ARITHMETIC, ((rLength.OpAdd(ARITHMETIC, HEADER_SIZE)).OpMult(ARITHMETIC, (new Rexx(xx - ONE.toint()))))), rLength)).OpEq(ARITHMETIC, item)) {
            i = xx;
         }
      }
      
      return (new Rexx(i));
   }
 
 /** Test for next greater-or-equal item in the leaf. */
   private Rexx gteItemInLeaf(Rexx[] leaf, Rexx item)               {
      int xx;
      int i = 0;
   
      // Returns the first row whose key is not below item; rows are sorted, so this is where item
      // belongs. 0 means every key is smaller.
      for (int xx0 = 1, xx_end = leaf[1].toint(); xx0 <= xx_end; xx0++) {
         xx = xx0;
         if ((leaf[2].substr(ENTRY_OVERHEAD.OpAdd(ARITHMETIC, ((rLength.OpAdd(ARITHMETIC, HEADER_SIZE)).OpMult(ARITHMETIC, (new Rexx(xx - ONE.toint()))))), rLength)).OpGtEq(ARITHMETIC, item)) {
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

      // The first pass always reads a leaf; after a pass that met a next pointer of 0 the loop
      // returns, so the chain's last leaf is read too.
      while (true) {
         if (first) {
            first = false;
         } else if (stop) {
            return error(0);
         }
         b = getDuplicateLeaf(pointer);
         if ((getNextLeafPointer(b)).OpEq(ARITHMETIC, ZERO)) {
            stop = true;
         } else {
            pointer = getNextLeafPointer(b);
         }
         // Each used slot is appended: item[0] grows by 1 and slot n, counted from 1, at 10 + 9(n
         // - 1), is stored under the new count.
         for (int xff0 = ONE.toint(), xff_end = b[1].toint(); xff0 <= xff_end; xff0++) {
            xff = xff0;
            item.getnode(new Rexx((byte)0)).leaf = item.getnode(new Rexx((byte)0)).leaf.OpAdd(ARITHMETIC, ONE);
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
      // Node 1, the root, starts at 10 and node n at (n - 1) * nodeSize + 10; node 3 with nodeSize
      // 818 starts at 1646.
      return ((((node.OpSub(ARITHMETIC, ONE)).OpMult(ARITHMETIC, nodeSize)).OpAdd(ARITHMETIC, POINTER_SIZE)).OpAdd(ARITHMETIC, ONE));
   }



   /** Load a node from disk. */
   private Rexx loadNode(Rexx[] a)                                                                {
      Rexx temp;                                     //temporary object
      int i;
   
      RXFile nodeIdx = this.nodeIdx;                 //node index         

      i = 0;
      temp = nodeIdx.stream(new Rexx('c'), SEEK_PREFIX.OpCc(ARITHMETIC, (getNodePosition(a[0]))));
      if (!((temp.datatype(new Rexx('W')).OpEq(ARITHMETIC, (ONE))))) {
        
         return (error(1));
      }
      // The whole node record, its pointers included, goes to [2].
      a[2] = nodeIdx.charin(0L, nodeSize.toint());
      i = 0;
                       
      // Scans slots from the last one back. The first slot whose pointer starts with the leaf mark
      // or NODE_MARK gives the count; 0 if none does.
      for (int xx0 = 1, xx_end = nodeEntries.toint(); xx0 <= xx_end; xx0++) {
         int xx = xx0;                                  //node entry            
         // ePos is the mark of entry 41 - xx: with xx = 1 it is nodeSize - 18, the first character
         // of entry 40's link.
         Rexx ePos = (((nodeSize.OpSub(ARITHMETIC, POINTER_SIZE)).OpSub(ARITHMETIC, ((new Rexx(xx - 1)).OpMult(ARITHMETIC, (rLength.OpAdd(ARITHMETIC, ENTRY_OVERHEAD))).OpAdd(ARITHMETIC, ENTRY_OVERHEAD)))).OpAdd(ARITHMETIC, ONE)); //calc position        
         Rexx ptr = (a[2]).substr(ePos, new Rexx((byte)1)); //get item              
         if (((ptr.OpEq(ARITHMETIC, LEAF_MARK))) |
               ((ptr.OpEq(ARITHMETIC, NODE_MARK)))) {
            i = (((nodeEntries.OpAdd(ARITHMETIC, ONE)).OpSub(ARITHMETIC, new Rexx(xx))).toint());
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
      // Writes [2] at the node's fixed position; [2] must be exactly nodeSize characters.
      temp = nodeIdx.stream(new Rexx('c'), SEEK_PREFIX.OpCc(ARITHMETIC, (getNodePosition(a[0]))));
      if (!((temp.datatype(new Rexx('W')).OpEq(ARITHMETIC, (ONE))))) { 
         return (error(1));
      }
      temp = nodeIdx.charout(a[2]);
      if (!((temp.OpEq(ARITHMETIC, (READY))))) { 
         return (error(1));
      }

      return error(0);
   }


   /**
    * Gets empty cargo string
    */
   private Rexx newNodeData() {

      // An empty node: nine-zero pointers around nodeSize - 18 bars, which loadNode counts as 0
      // entries and whose first key reads as inf.
      return ((ZERO.copies(new Rexx((byte)9))).OpCc(ARITHMETIC, (new Rexx('|')).copies((nodeSize.OpSub(ARITHMETIC, HEADER_SIZE))))).OpCc(ARITHMETIC, (ZERO.copies(new Rexx((byte)9))));
   }


   /** Set next node pointer of current node. */
   private void setNextNodePointer(Rexx[] a, Rexx n) {
      // Same layout as a leaf: the next node's number is in the last 9 characters and the previous
      // one's in the first 9.
      a[2] = (a[2].left((a[2].length().OpSub(ARITHMETIC, POINTER_SIZE)))).OpCc(ARITHMETIC, ((n.right(new Rexx((byte)9)))));
      return;
   }

   /** Set previous node pointer of current node. */
   private void setPreviousNodePointer(Rexx[] a, Rexx n) {
      a[2] = (n.right(new Rexx((byte)9))).OpCc(ARITHMETIC, ((a[2].right((a[2].length().OpSub(ARITHMETIC, POINTER_SIZE))))));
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

      // The neighbour pointers are kept aside while [2] is cut down to its entries.
      Rexx left = getPreviousNodePointer(a);
      Rexx right = getNextNodePointer(a);
      Rexx nEnd = a[1];
      // Room for one more entry; the caller must not pass a full node, since the rebuilt record
      // holds at most nodeEntries entries.
      Rexx[] items = new Rexx[nEnd.OpAdd(ARITHMETIC, ONE).toint()];

      item = item.right(rLength);
      // From here entry xx, counted from 0, starts at xx * (rLength + 10) + 1, with its key first
      // and its 10-character link after it.
      a[2] = a[2].substr(new Rexx((byte)10),(nodeSize.OpSub(ARITHMETIC, HEADER_SIZE)));

       

      // An inf entry is appended after all others, so it ends up as the node's last entry.
      if (item.OpEq(ARITHMETIC, (inf))) {
         for (int xx0 = ZERO.toint(), xx_end = (nEnd.OpSub(ARITHMETIC, ONE)).toint(); xx0 <= xx_end; xx0++) {
            int xx = xx0;

            Rexx iItem = a[2].substr(((new Rexx(xx)).OpMult(ARITHMETIC, (ENTRY_OVERHEAD.OpAdd(ARITHMETIC, rLength)))).OpAdd(ARITHMETIC, ONE), rLength);
            Rexx piItem = a[2].substr((((new Rexx(xx)).OpMult(ARITHMETIC, (ENTRY_OVERHEAD.OpAdd(ARITHMETIC, rLength)))).OpAdd(ARITHMETIC, ONE)).OpAdd(ARITHMETIC, rLength), new Rexx((byte)10));
            items[xx] = iItem.OpCc(ARITHMETIC, piItem);
         }
         items[nEnd.toint()] = inf.OpCc(ARITHMETIC, pointer.right(new Rexx((byte)10)));
         
      } else {
         if (nEnd.OpGt(ARITHMETIC, ZERO)) {
            int xx = 0;
            
            // Merge as in addLeafItem: xx reads the old entries and xx0 writes; after the new
            // entry is placed, item becomes the last old key so the remaining entries are copied
            // unchanged.
            for (int xx0 = ZERO.toint(), xx_end = nEnd.toint(); xx0 <= xx_end; xx0++) {
               Rexx iItem;
               Rexx piItem;
               if (new Rexx(xx).OpLt(ARITHMETIC, nEnd)) {
                  iItem = a[2].substr(((new Rexx(xx)).OpMult(ARITHMETIC, (ENTRY_OVERHEAD.OpAdd(ARITHMETIC, rLength)))).OpAdd(ARITHMETIC, ONE), rLength);
                  piItem = a[2].substr((((new Rexx(xx)).OpMult(ARITHMETIC, (ENTRY_OVERHEAD.OpAdd(ARITHMETIC, rLength)))).OpAdd(ARITHMETIC, ONE)).OpAdd(ARITHMETIC, rLength), new Rexx((byte)10));
               } else {
                  iItem = item;
                  piItem = pointer.right(new Rexx((byte)10));
               }
               if (iItem.OpLtEq(ARITHMETIC, item)) {
                  items[xx0] = iItem.OpCc(ARITHMETIC, piItem);
                  xx = xx + 1;
                  continue;
               }
                  
               items[xx0] = item.OpCc(ARITHMETIC, pointer.right(new Rexx((byte)10)));
               item = a[2].substr((((nEnd.OpSub(ARITHMETIC, ONE)).OpMult(ARITHMETIC, (ENTRY_OVERHEAD.OpAdd(ARITHMETIC, rLength)))).OpAdd(ARITHMETIC, ONE)), rLength);
            }
            
            // If the new key compares above inf, the merge puts it after the inf entry; swapping
            // the last two entries keeps inf last.
            if (((items[(nEnd.OpSub(ARITHMETIC, ONE)).toint()].left(rLength)).OpEq(ARITHMETIC, (inf)))) {
               temp = items[(nEnd.OpSub(ARITHMETIC, ONE)).toint()];
               items[(nEnd.OpSub(ARITHMETIC, ONE)).toint()] = items[nEnd.toint()];
               items[nEnd.toint()] = temp;
            }
         } else {
            // A node without entries gets the new one as its only entry.
            items[ZERO.toint()] = item.OpCc(ARITHMETIC, pointer.right(new Rexx((byte)10)));
         }
      }

      a[2] = Rexx.toRexx("");
       
      for (int xx0 = ZERO.toint(), xx_end = nEnd.toint(); xx0 <= xx_end; xx0++) {
         
         int xx = xx0;  
         a[2] = a[2].OpCc(ARITHMETIC, items[xx]);
      }
       
      // Padding to nodeEntries entries, after which the saved pointers frame the text again.
      if (nEnd.OpLt(ARITHMETIC, (nodeEntries).OpSub(ARITHMETIC, ONE))) {
         a[2] = (a[2]).OpCc(ARITHMETIC, (new Rexx('|')).copies(((((nodeEntries.OpSub(ARITHMETIC, ONE)).OpSub(ARITHMETIC, nEnd)).OpMult(ARITHMETIC, (rLength.OpAdd(ARITHMETIC, ENTRY_OVERHEAD)))))));
      }
      a[2] = (left.right(new Rexx((byte)9))).OpCc(ARITHMETIC, (a[2])).OpCc(ARITHMETIC, (right.right(new Rexx((byte)9))));
      a[1] = a[1].OpAdd(ARITHMETIC, ONE);
       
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
      items = new Rexx[nEnd.OpAdd(ARITHMETIC, ONE).toint()];
      index = new Rexx(0);

      // The key is stripped and each entry's key is stripped before the comparison, so padding
      // does not matter.
      item = item.strip();
      a[2] = a[2].substr(new Rexx((byte)10),(nodeSize.OpSub(ARITHMETIC, HEADER_SIZE)));

      for (int xx0 = ZERO.toint(), xx_end = (nEnd.OpSub(ARITHMETIC, ONE)).toint(); xx0 <= xx_end; xx0++) {
         
         int xx = xx0;
         iItem = a[2].substr(((new Rexx(xx)).OpMult(ARITHMETIC, (ENTRY_OVERHEAD.OpAdd(ARITHMETIC, rLength)))).OpAdd(ARITHMETIC, ONE), rLength);
         piItem = a[2].substr((((new Rexx(xx)).OpMult(ARITHMETIC, (ENTRY_OVERHEAD.OpAdd(ARITHMETIC, rLength)))).OpAdd(ARITHMETIC, ONE)).OpAdd(ARITHMETIC, rLength), new Rexx((byte)10));
          
         // Entries with the key are skipped; the others are copied into items in order.
         if (!((iItem.strip()).OpNotEq(ARITHMETIC, item))) {
         } else {
            items[index.toint()] = iItem.OpCc(ARITHMETIC, piItem);
            index = index.OpAdd(ARITHMETIC, ONE);
         }
      }
       
      a[2] = Rexx.toRexx("");
      for (int xx0 = ZERO.toint(), xx_end = (index.OpSub(ARITHMETIC, ONE)).toint(); xx0 <= xx_end; xx0++) {
         int xx = xx0;  
         a[2] = a[2].OpCc(ARITHMETIC, items[xx]);
      }
      // The count drops by one when at least one entry was skipped.
      if (index.OpLt(ARITHMETIC, nEnd)) {
         a[1] = a[1].OpSub(ARITHMETIC, ONE);
      }
       
      if (a[1].OpLt(ARITHMETIC, nodeEntries)) {
         a[2] = (a[2]).OpCc(ARITHMETIC, (new Rexx('|')).copies(((rLength.OpAdd(ARITHMETIC, ENTRY_OVERHEAD)).OpMult(ARITHMETIC, (nodeEntries.OpSub(ARITHMETIC, a[1]))))));
      }

      a[2] = (left.right(new Rexx((byte)9))).OpCc(ARITHMETIC, (a[2])).OpCc(ARITHMETIC, (right.right(new Rexx((byte)9))));
      // Also clears the node's lock flag, so a node locked before this call is unlocked
      // afterwards.
      a[3] = new Rexx((byte)0);
       
      return error(0);
   }



  

  /**
   * Splits a full node in two: the upper half of its entries moves to a node taken from the free
   * node list or built in the first unlocked cache slot past the end of the file, and the new node
   * is linked after the old one among its siblings. Returns four '|'-separated parts for
   * TEMPLATE_B: the old node's number and new last key, then the new node's number and last key.
   */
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
    if (!freeNode.OpNotEq(ARITHMETIC, ZERO)) {
      sp = this.cnSize;
      // first cache slot that is not locked
      for (sb = 0; (( sb) <= ( sp)) && !(cacheNode[sb][3].OpNot(ARITHMETIC)); sb++) {}
      // The scan skips locked slots, so the node being split, which its callers lock, keeps its
      // slot.
      sNode = cacheNode[sb];
      sNode[4] = new Rexx((byte)1);
      sNode[0] = ((nodeIdxSize.OpSub(ARITHMETIC, POINTER_SIZE)).OpDivI(ARITHMETIC, nodeSize)).OpAdd(ARITHMETIC, ONE);
      nodeIdxSize = nodeIdxSize.OpAdd(ARITHMETIC, nodeSize);
      sNode[2] = newNodeData();
      sNode[1] = new Rexx((byte)0);
    }
    else {
      // A free node is taken off the front of the free list, and the new head is written before
      // the node is used.
      sNode = getNode(freeNode);
      freeNode = getNextNodePointer(sNode);
      if (updateReusableNode().OpNotEq(ARITHMETIC, READY)) {return error(1);}
    } /* else */
    asuk = sNode[0];
    // Entries from node[1] div 2 onward move; with 40 entries, entries 20 to 40 move, leaving 19
    // and giving the new node 21.
    sb = (node[1].OpDivI(ARITHMETIC, TWO)).OpPlus(ARITHMETIC).toint();
    sp = node[1].toint();
    asu = Rexx.toRexx("");
    for (sb = sb; sb<= sp; sb++) {
      // Entry sb, counted from 1, starts at 10 + (sb - 1) * (rLength + 10).
      lsk = (ENTRY_OVERHEAD.OpAdd(ARITHMETIC, ((new Rexx(( sb - 1)).OpMult(ARITHMETIC, (rLength.OpAdd(ARITHMETIC, ENTRY_OVERHEAD)))))));
      asu = asu.OpCc(ARITHMETIC, node[2].substr(lsk, (rLength.OpAdd(ARITHMETIC, ENTRY_OVERHEAD))));
      // The moved entry becomes bars; the right part has nodeSize - lsk - rLength - 9 characters,
      // so the record stays nodeSize long.
      node[2] = (node[2].left(lsk.OpSub(ARITHMETIC, ONE))).OpCc(ARITHMETIC, (new Rexx('|')).copies((rLength.OpAdd(ARITHMETIC, ENTRY_OVERHEAD)))).OpCc(ARITHMETIC, (node[2]).right((nodeSize.OpSub(ARITHMETIC, lsk)).OpSub(ARITHMETIC, rLength).OpSub(ARITHMETIC, POINTER_SIZE)));
      node[1] = (node[1].OpSub(ARITHMETIC, ONE));
      sNode[1] = (sNode[1].OpAdd(ARITHMETIC, ONE));
    } /* sb */
    // The moved entries, padded to nodeEntries, are framed by nine-zero pointers that the next
    // three lines replace.
    sNode[2] = (ZERO_CHAR.copies((new Rexx((byte)9)))).OpCc(ARITHMETIC, asu.OpCc(ARITHMETIC, (new Rexx('|')).copies(((nodeEntries.OpSub(ARITHMETIC, sNode[1])).OpMult(ARITHMETIC, (rLength.OpAdd(ARITHMETIC, ENTRY_OVERHEAD)))))).OpCc(ARITHMETIC, ZERO_CHAR.copies((new Rexx((byte)9)))));
    setPreviousNodePointer(sNode, node[0]);
    setNextNodePointer(sNode, getNextNodePointer(node));
    setNextNodePointer(node, sNode[0]);
    putNode(node);
    putNode(sNode);
    // sl is the new node's last key, which is inf when the old node's last entry was inf.
    sl = sNode[2].substr((ENTRY_OVERHEAD.OpAdd(ARITHMETIC, ((sNode[1].OpSub(ARITHMETIC, ONE)).OpMult(ARITHMETIC, (rLength.OpAdd(ARITHMETIC, ENTRY_OVERHEAD)))))), rLength);
    aslk = getNextNodePointer(sNode);
    // The old right neighbour, if any, now points back to the new node; getNextNodePointer(node)
    // already names the new node at this point.
    if (aslk.OpNotEq(ARITHMETIC, ZERO)) {
      asl = getNode(aslk);
      setPreviousNodePointer(asl, getNextNodePointer(node));
      putNode(asl);
    } /* if */
    return node[0].right((new Rexx((byte)9))).OpCc(ARITHMETIC, SEPARATOR).OpCc(ARITHMETIC, node[2].substr((ENTRY_OVERHEAD.OpAdd(ARITHMETIC, ((node[1].OpSub(ARITHMETIC, ONE)).OpMult(ARITHMETIC, (rLength.OpAdd(ARITHMETIC, ENTRY_OVERHEAD)))))), rLength)).OpCc(ARITHMETIC, SEPARATOR).OpCc(ARITHMETIC, (asuk.right((new Rexx((byte)9))))).OpCc(ARITHMETIC, SEPARATOR).OpCc(ARITHMETIC, sl);
  }
  /**
   * Moves every entry of rNode into lNode, frees rNode onto the free node list and links lNode to
   * rNode's old right neighbour. The two counts together must fit in one node, since addNodeItem
   * does not split. Returns lNode's last key after the merge.
   */
  private Rexx mergeToLNode(Rexx[] lNode, Rexx[] rNode){
    Rexx[] amt = null;
    Rexx amn = null;
    int amp = 0;
    int amb = rNode[1].toint();
    for (amp = 1; amp <= amb; amp++) {
      addNodeItem(lNode, rNode[2].substr((ENTRY_OVERHEAD.OpAdd(ARITHMETIC, ((new Rexx(( amp - 1)).OpMult(ARITHMETIC, (rLength.OpAdd(ARITHMETIC, ENTRY_OVERHEAD))))))), rLength), rNode[2].substr((ENTRY_OVERHEAD.OpAdd(ARITHMETIC, ((new Rexx(( amp - 1)).OpMult(ARITHMETIC, (rLength.OpAdd(ARITHMETIC, ENTRY_OVERHEAD)))))).OpAdd(ARITHMETIC, rLength)), (new Rexx((byte)10))));
    } /* amp */
    amn = getNextNodePointer(rNode);
    // rNode is emptied and pushed onto the front of the free node list, whose head is written
    // right away.
    rNode[2] = newNodeData();
    rNode[1] = new Rexx((byte)0);
    setNextNodePointer(rNode, freeNode.right((new Rexx((byte)9))));
    setPreviousNodePointer(rNode, new Rexx((byte)0));
    putNode(rNode);
    freeNode = rNode[0];
    updateReusableNode();
    if (amn.OpNotEq(ARITHMETIC, ZERO)) {
      // lNode is locked only while its new neighbour is read, so that getNode cannot evict it.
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
    return lNode[2].substr((ENTRY_OVERHEAD.OpAdd(ARITHMETIC, ((rLength.OpAdd(ARITHMETIC, ENTRY_OVERHEAD)).OpMult(ARITHMETIC, (lNode[1].OpSub(ARITHMETIC, ONE)))))), rLength);
  }
  /**
   * Mirror of mergeToLNode: lNode's entries move into rNode, lNode is freed, and rNode takes over
   * lNode's left neighbour. Returns rNode's last key.
   */
  private Rexx mergeToRNode(Rexx[] lNode, Rexx[] rNode){
    Rexx[] amt = null;
    Rexx amn = null;
    int amp = 0;
    int amb = lNode[1].toint();
    for (amp = 1; amp <= amb; amp++) {
      addNodeItem(rNode, lNode[2].substr((ENTRY_OVERHEAD.OpAdd(ARITHMETIC, ((new Rexx(( amp - 1)).OpMult(ARITHMETIC, (rLength.OpAdd(ARITHMETIC, ENTRY_OVERHEAD))))))), rLength), lNode[2].substr((ENTRY_OVERHEAD.OpAdd(ARITHMETIC, ((new Rexx(( amp - 1)).OpMult(ARITHMETIC, (rLength.OpAdd(ARITHMETIC, ENTRY_OVERHEAD)))))).OpAdd(ARITHMETIC, rLength)), (new Rexx((byte)10))));
    } /* amp */
    // The freed left node's left neighbour becomes the right node's left neighbour.
    amn = (getPreviousNodePointer(lNode)).strip();
    lNode[2] = newNodeData();
    lNode[1] = new Rexx((byte)0);
    setNextNodePointer(lNode, freeNode.right((new Rexx((byte)9))));
    setPreviousNodePointer(lNode, new Rexx((byte)0));
    putNode(lNode);
    freeNode = lNode[0];
    updateReusableNode();
    // Without a left neighbour rNode becomes the first node of its level.
    if (amn.OpNotEq(ARITHMETIC, ZERO)) {
      rNode[3] = new Rexx((byte)1);
      amt = getNode(amn);
      rNode[3] = new Rexx((byte)0);
      setNextNodePointer(amt, rNode[0]);
      setPreviousNodePointer(rNode, amn);
      putNode(amt);
      putNode(rNode);
    }
    else {
      setPreviousNodePointer(rNode, new Rexx((byte)0));
      putNode(rNode);
    } /* else */
    return rNode[2].substr((ENTRY_OVERHEAD.OpAdd(ARITHMETIC, ((rLength.OpAdd(ARITHMETIC, ENTRY_OVERHEAD)).OpMult(ARITHMETIC, (rNode[1].OpSub(ARITHMETIC, ONE)))))), rLength);
  }
  /**
   * Evens out two sibling nodes by moving entries until the giving side holds (n + m) div 2: 30
   * and 10 become 20 and 20, and 31 and 10 become 20 and 21. Both nodes are written, and the left
   * node's new last key is returned as the separator between them.
   */
  private Rexx  balanceNodes(Rexx[] lNode, Rexx[] rNode){
    int bnp = 0;
    Rexx bnn = lNode[1];
    Rexx bnm = rNode[1];
    int bnb = (bnn.OpAdd(ARITHMETIC, bnm).OpDivI(ARITHMETIC, TWO)).toint();
    Rexx bnsk = null;
    Rexx bns = null;
    // The larger node gives up the entries next to the other node (the left node its highest,
    // the right node its lowest) until it holds bnb entries.
    if (bnn.OpGt(ARITHMETIC, bnm)) {
      for (bnp = bnn.OpSub(ARITHMETIC, new Rexx(bnb)).toint(); bnp > 0; bnp--) {
        bnsk = lNode[2].substr((ENTRY_OVERHEAD.OpAdd(ARITHMETIC, ((lNode[1].OpSub(ARITHMETIC, ONE)).OpMult(ARITHMETIC, (rLength.OpAdd(ARITHMETIC, ENTRY_OVERHEAD)))))), rLength);
        addNodeItem(rNode, bnsk, lNode[2].substr((ENTRY_OVERHEAD.OpAdd(ARITHMETIC, ((lNode[1].OpSub(ARITHMETIC, ONE)).OpMult(ARITHMETIC, (rLength.OpAdd(ARITHMETIC, ENTRY_OVERHEAD))))).OpAdd(ARITHMETIC, rLength)), (new Rexx((byte)10))));
        // delNodeItem also clears the lock flag of the node it edits.
        delNodeItem(lNode, bnsk);
      } /* bnp */
    }
    else {
      for (bnp = bnm.OpSub(ARITHMETIC, new Rexx(bnb)).toint(); bnp > 0; bnp--) {
        bnsk = rNode[2].substr(ENTRY_OVERHEAD, rLength);
        addNodeItem(lNode, bnsk, rNode[2].substr(ENTRY_OVERHEAD.OpAdd(ARITHMETIC, rLength), (new Rexx((byte)10))));
        delNodeItem(rNode, bnsk);
      } /* bnp */
    } /* else */
    putNode(lNode);
    putNode(rNode);
    bns = lNode[2].substr((ENTRY_OVERHEAD.OpAdd(ARITHMETIC, ((lNode[1].OpSub(ARITHMETIC, ONE)).OpMult(ARITHMETIC, (rLength.OpAdd(ARITHMETIC, ENTRY_OVERHEAD)))))), rLength);
    return bns;
  }
  /**
   * Splits a full root into two new child nodes while the root stays record 1: the first half of
   * its entries goes to node1, the rest to node2, and the root is rewritten with two entries
   * leading to them. Each child comes from the free node list or from the first unlocked cache
   * slot past the end of the file.
   */
  private Rexx splitRoot(){
    Rexx suk = null;
    Rexx[] node1;
    Rexx[] node2;
    if (!freeNode.OpNotEq(ARITHMETIC, ZERO)) {
      int sp = this.cnSize;
      int sb;
      // first cache slot that is not locked
      for (sb = 0; (( sb) <= ( sp)) && !(cacheNode[sb][3].OpNot(ARITHMETIC)); sb++) {}
      node1 = cacheNode[sb];
      node1[4] = new Rexx((byte)1);
      node1[0] = ((nodeIdxSize.OpSub(ARITHMETIC, POINTER_SIZE)).OpDivI(ARITHMETIC, nodeSize)).OpAdd(ARITHMETIC, ONE);
      nodeIdxSize = nodeIdxSize.OpAdd(ARITHMETIC, nodeSize);
      node1[2] = newNodeData();
      node1[1] = new Rexx((byte)0);
    }
    else {
      node1 = getNode(freeNode);
      freeNode = getNextNodePointer(node1);
      if (updateReusableNode().OpNotEq(ARITHMETIC, READY)) {return error(1);}
      setNextNodePointer(node1, new Rexx((byte)0));
      setPreviousNodePointer(node1, new Rexx((byte)0));
    }
    // node1 is locked so that allocating node2 cannot reuse its slot.
    node1[3] = new Rexx((byte)1);
    if (!freeNode.OpNotEq(ARITHMETIC, ZERO)) {
      int sp = this.cnSize;
      int sb;
      // first cache slot that is not locked
      for (sb = 0; (( sb) <= ( sp)) && !(cacheNode[sb][3].OpNot(ARITHMETIC)); sb++) {}
      node2 = cacheNode[sb];
      node2[4] = new Rexx((byte)1);
      node2[0] = ((nodeIdxSize.OpSub(ARITHMETIC, POINTER_SIZE)).OpDivI(ARITHMETIC, nodeSize)).OpAdd(ARITHMETIC, ONE);
      nodeIdxSize = nodeIdxSize.OpAdd(ARITHMETIC, nodeSize);
      node2[2] = newNodeData();
      node2[1] = new Rexx((byte)0);
    }
    else {
      node2 = getNode(freeNode);
      freeNode = getNextNodePointer(node2);
      setNextNodePointer(node2, new Rexx((byte)0));
      setPreviousNodePointer(node2, new Rexx((byte)0));
      if (updateReusableNode().OpNotEq(ARITHMETIC, READY)) {node1[3] = new Rexx((byte)0);
       return error(1);}
    } /* else */
    node2[3] = new Rexx((byte)1);
    // The first root[1] div 2 entries go to node1; with 40 entries that is 20.
    int sfp = (root[1].OpDivI(ARITHMETIC, TWO)).toint();
    int sfb = sfp;
    for (sfp = 1; sfp <= sfb; sfp++) {
      addNodeItem(node1, root[2].substr((ENTRY_OVERHEAD.OpAdd(ARITHMETIC, ((new Rexx(( sfp - 1)).OpMult(ARITHMETIC, (rLength.OpAdd(ARITHMETIC, ENTRY_OVERHEAD))))))), rLength), root[2].substr((ENTRY_OVERHEAD.OpAdd(ARITHMETIC, ((new Rexx(( sfp - 1)).OpMult(ARITHMETIC, (rLength.OpAdd(ARITHMETIC, ENTRY_OVERHEAD)))))).OpAdd(ARITHMETIC, rLength)), (new Rexx((byte)10))));
    } /* sfp */
    setPreviousNodePointer(node1, new Rexx((byte)0));
    setNextNodePointer(node1, node2[0]);
    sfb = root[1].toint();
    // sfp is one past sfb when the first loop ends, so this loop continues at entry 21 without
    // repeating one.
    for (sfp = sfp; sfp<= sfb; sfp++) {
      addNodeItem(node2, root[2].substr((ENTRY_OVERHEAD.OpAdd(ARITHMETIC, ((new Rexx(( sfp - 1)).OpMult(ARITHMETIC, (rLength.OpAdd(ARITHMETIC, ENTRY_OVERHEAD))))))), rLength), root[2].substr((ENTRY_OVERHEAD.OpAdd(ARITHMETIC, ((new Rexx(( sfp - 1)).OpMult(ARITHMETIC, (rLength.OpAdd(ARITHMETIC, ENTRY_OVERHEAD)))))).OpAdd(ARITHMETIC, rLength)), (new Rexx((byte)10))));
    } /* sfp */
    setNextNodePointer(node2, new Rexx((byte)0));
    setPreviousNodePointer(node2, node1[0]);
    root[2] = newNodeData();
    // The new root entries are each child's last key with NODE_MARK and the child's number;
    // node2's last key is the old root's last key, so an inf entry stays last.
    suk = node1[2].substr((ENTRY_OVERHEAD.OpAdd(ARITHMETIC, ((node1[1].OpSub(ARITHMETIC, ONE)).OpMult(ARITHMETIC, (rLength.OpAdd(ARITHMETIC, ENTRY_OVERHEAD)))))), rLength).OpCc(ARITHMETIC, NODE_MARK).OpCc(ARITHMETIC, (node1[0].strip()).right(new Rexx((byte)9))).OpCc(ARITHMETIC, node2[2].substr((ENTRY_OVERHEAD.OpAdd(ARITHMETIC, ((node2[1].OpSub(ARITHMETIC, ONE)).OpMult(ARITHMETIC, (rLength.OpAdd(ARITHMETIC, ENTRY_OVERHEAD)))))), rLength)).OpCc(ARITHMETIC, NODE_MARK).OpCc(ARITHMETIC, (node2[0].strip()).right(new Rexx((byte)9)));
    // Two entries plus nodeEntries - 2 empty ones, framed by the zero pointers of newNodeData.
    root[2] = (root[2].left((new Rexx((byte)9)))).OpCc(ARITHMETIC, suk).OpCc(ARITHMETIC, (new Rexx('|')).copies(((rLength.OpAdd(ARITHMETIC, ENTRY_OVERHEAD)).OpMult(ARITHMETIC, (nodeEntries.OpSub(ARITHMETIC, TWO)))))).OpCc(ARITHMETIC, root[2].right((new Rexx((byte)9))));
    root[1] = new Rexx((byte)2);
    putNode(root);
    putNode(node1);
    putNode(node2);
    node1[3] = new Rexx((byte)0);
    node2[3] = new Rexx((byte)0);
    return error(0);
  }
  /**
   * Finds the leaf where key belongs, splitting the root and any full node on the path first, so
   * that a later leaf split can add one entry to the leaf's parent without overflowing it. Returns
   * the 10-character leaf link, SEPARATOR_NODE and the parent's number in 9 characters.
   */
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
    // Splitting the root before the descent leaves it room for the one extra entry a child split
    // adds.
    if (root[1].OpEq(ARITHMETIC, nodeEntries)) {splitRoot();}
    int npb = root[1].toint();
    // Entries are keyed by the last key of the child they lead to, as the split methods return
    // them, so the first entry not below the search key, or the inf entry, leads to the child
    // covering the key.
    for (npp = 1; npp <= npb; npp++) {
      nk = root[2].substr((ENTRY_OVERHEAD.OpAdd(ARITHMETIC, ((rLength.OpAdd(ARITHMETIC, ENTRY_OVERHEAD)).OpMult(ARITHMETIC, (new Rexx(( npp - 1))))))), rLength).strip();
      if ((nk.OpGtEq(ARITHMETIC, nht)) | nk.OpEq(ARITHMETIC, inf)) {
        nn = root[2].substr((ENTRY_OVERHEAD.OpAdd(ARITHMETIC, ((rLength.OpAdd(ARITHMETIC, ENTRY_OVERHEAD)).OpMult(ARITHMETIC, (new Rexx(( npp - 1)))))).OpAdd(ARITHMETIC, rLength)), (new Rexx((byte)10)));
        break;
      } /* if */
    } /* npp */
    node = root;
    try  {while(nn.left (new Rexx((byte)1)).OpNotEq(ARITHMETIC, LEAF_MARK)){
    // The link's last 9 characters are the child's number.
    nn = nn.right(new Rexx((byte)9)).strip();
    nl = getNode(nn);
    nl[3] = new Rexx((byte)1);
    // A full child is split before going further: its entry in node is replaced by one entry per
    // half, keyed by each half's last key, and the descent continues into the half covering the
    // key.
    if (nl[1].OpEq(ARITHMETIC, nodeEntries)) {
      // The child's last key is also the key of its entry in the parent, so it names the entry to
      // delete.
      lsk = nl[2].substr((ENTRY_OVERHEAD.OpAdd(ARITHMETIC, ((rLength.OpAdd(ARITHMETIC, ENTRY_OVERHEAD)).OpMult(ARITHMETIC, (nl[1].OpSub(ARITHMETIC, ONE)))))), rLength).strip();
      asl = splitNode(nl);
      delNodeItem(node, lsk);
      su = new Rexx[4];
      RexxParse.parse(asl, TEMPLATE_B, su);
      k = su[0];
      lsk = su[1];
      uk = su[2];
      usk = su[3];
      lf = NODE_MARK.OpCc(ARITHMETIC, k);
      uf = NODE_MARK.OpCc(ARITHMETIC, uk);
      addNodeItem(node, lsk, lf);
      addNodeItem(node, usk, uf);
      putNode(node);
      // The left half covers every key up to its last key.
      if (lsk.strip().OpGtEq(ARITHMETIC, nht)) {nn = lf;}
      else {nn = uf;}
      // the parent stays current; descend again into the chosen half
      nl[3] = new Rexx((byte)0);
      // continue leaves node as the parent, so the next pass loads the chosen half under the same
      // parent.
      continue;
    } /* if */
    else {
      npb = nl[1].toint();
      for (npp = 1; npp <= npb; npp++) {
        nk = nl[2].substr((ENTRY_OVERHEAD.OpAdd(ARITHMETIC, ((rLength.OpAdd(ARITHMETIC, ENTRY_OVERHEAD)).OpMult(ARITHMETIC, (new Rexx(( npp - 1))))))), rLength).strip();
        if ((nk.OpGtEq(ARITHMETIC, nht)) | nk.OpEq(ARITHMETIC, inf)) {
          nn = nl[2].substr((ENTRY_OVERHEAD.OpAdd(ARITHMETIC, ((rLength.OpAdd(ARITHMETIC, ENTRY_OVERHEAD)).OpMult(ARITHMETIC, (new Rexx(( npp - 1)))))).OpAdd(ARITHMETIC, rLength)), (new Rexx((byte)10)));
          break;
        } /* if */
      } /* npp */
    } /* else */
    // The parent is unlocked and the child becomes the next parent.
    node[3] = new Rexx((byte)0);
    node = nl;
  } /* while */
} /* do */
    catch
    (NullPointerException e ) {checkConsistency();}
    node[3] = new Rexx((byte)0);
    return nn.OpCc(ARITHMETIC, SEPARATOR_NODE).OpCc(ARITHMETIC, node[0].right(new Rexx((byte)9)));
  }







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
    // Same descent and splitting as findLeafFitting, with each level's chosen entry recorded in
    // track.
    root[3] = new Rexx((byte)1);
    if (root[1].OpEq(ARITHMETIC,nodeEntries)) 
      {
         splitRoot();
      }
    upper = root[1].toint();
    lower=1;
    while (lower <= upper)
      {
        itemKey = root[2].substr(ENTRY_OVERHEAD.OpAdd(ARITHMETIC,rLength.OpAdd(ARITHMETIC,ENTRY_OVERHEAD).OpMult(ARITHMETIC,new Rexx(lower-1))), rLength).strip();
        if (itemKey.OpGtEq(ARITHMETIC,key) | (itemKey.OpEq(ARITHMETIC,inf)))
        {
          // track entry: node pointer, then '1' on an exact key match, then '1' if it is the node's last entry
          track.getnode(new Rexx((byte)0)).leaf = track.getnode(new Rexx((byte)0)).leaf.OpAdd(ARITHMETIC, ONE);
          // delete reads level 1 as the root, so the number stored for the root is not used to
          // load it.
          track.getnode(track.getnode(new Rexx((byte)0)).leaf).leaf = ONE_CHAR.right(new Rexx((byte)9));
          if (itemKey.OpEq(ARITHMETIC,key))
            track.getnode(track.getnode(new Rexx((byte)0)).leaf).leaf = track.getnode(track.getnode(new Rexx((byte)0)).leaf).leaf.OpCc(ARITHMETIC, ONE_CHAR);
          else
            track.getnode(track.getnode(new Rexx((byte)0)).leaf).leaf = track.getnode(track.getnode(new Rexx((byte)0)).leaf).leaf.OpCc(ARITHMETIC, ZERO_CHAR);
          if (new Rexx(lower).OpEq(ARITHMETIC,root[1]))
            track.getnode(track.getnode(new Rexx((byte)0)).leaf).leaf = track.getnode(track.getnode(new Rexx((byte)0)).leaf).leaf.OpCc(ARITHMETIC, ONE_CHAR);
          else
            track.getnode(track.getnode(new Rexx((byte)0)).leaf).leaf = track.getnode(track.getnode(new Rexx((byte)0)).leaf).leaf.OpCc(ARITHMETIC, ZERO_CHAR);  
          leafPointer = root[2].substr(ENTRY_OVERHEAD.OpAdd(ARITHMETIC,rLength.OpAdd(ARITHMETIC,ENTRY_OVERHEAD).OpMult(ARITHMETIC,new Rexx(lower-1))).OpAdd(ARITHMETIC,rLength), new Rexx((byte)10));
          break; 
        }
        lower = lower + 1;
      }
    parent = root;

    while (true)
      {
        if (leafPointer.left(new Rexx((byte)1)).OpNotEq(ARITHMETIC,LEAF_MARK)) 
          {
            leafPointer = leafPointer.right(new Rexx((byte)9)).strip();
            
            node = getNode(leafPointer);
            node[3] = new Rexx((byte)1);
    
            
    
            // A split here replaces the parent's entry for this node as in findLeafFitting; no
            // track entry is made for the full node, only for the half chosen on the next pass.
            if ( node[1].OpEq(ARITHMETIC,nodeEntries)) 
              {
                itemKey      = node[2].substr(ENTRY_OVERHEAD.OpAdd(ARITHMETIC,rLength.OpAdd(ARITHMETIC,ENTRY_OVERHEAD).OpMult(ARITHMETIC,node[1].OpSub(ARITHMETIC,ONE))), rLength);
                splitKey = splitNode(node);
                delNodeItem(parent, itemKey);
    
                Rexx[] parts = new Rexx[4];
                RexxParse.parse(splitKey, TEMPLATE_B, parts);
        
                item1 = parts[0];
        item2 = parts[1];
        Rexx item3 = parts[2];
        Rexx item4 = parts[3];
    
                Rexx ptr1 = NODE_MARK.OpCc(ARITHMETIC,item1);
                Rexx ptr2 = NODE_MARK.OpCc(ARITHMETIC,item3);
    
                addNodeItem(parent, item2, ptr1);
                addNodeItem(parent, item4, ptr2);
                putNode(parent);
                node[3] = new Rexx((byte)0);
                if (item2.strip().OpGtEq(ARITHMETIC,key)) 
                  leafPointer = ptr1;
                else leafPointer = ptr2;
              } 
            else 
              {
                upper = node[1].toint();
                lower=1;
                while (lower <= upper)
                  {
                    itemKey = node[2].substr(ENTRY_OVERHEAD.OpAdd(ARITHMETIC,rLength.OpAdd(ARITHMETIC,ENTRY_OVERHEAD).OpMult(ARITHMETIC,new Rexx(lower-1))), rLength).strip();
                    if (itemKey.OpGtEq(ARITHMETIC,key) | (itemKey.OpEq(ARITHMETIC,inf)))
                    {
                      track.getnode(new Rexx((byte)0)).leaf = track.getnode(new Rexx((byte)0)).leaf.OpAdd(ARITHMETIC, ONE);
                      track.getnode(track.getnode(new Rexx((byte)0)).leaf).leaf = node[0].right(new Rexx((byte)9));
                      if (itemKey.OpEq(ARITHMETIC,key))
                        track.getnode(track.getnode(new Rexx((byte)0)).leaf).leaf = track.getnode(track.getnode(new Rexx((byte)0)).leaf).leaf.OpCc(ARITHMETIC, ONE_CHAR);
                      else
                        track.getnode(track.getnode(new Rexx((byte)0)).leaf).leaf = track.getnode(track.getnode(new Rexx((byte)0)).leaf).leaf.OpCc(ARITHMETIC, ZERO_CHAR);
                      if (new Rexx(lower).OpEq(ARITHMETIC,node[1]))
                        track.getnode(track.getnode(new Rexx((byte)0)).leaf).leaf = track.getnode(track.getnode(new Rexx((byte)0)).leaf).leaf.OpCc(ARITHMETIC, ONE_CHAR);
                      else
                        track.getnode(track.getnode(new Rexx((byte)0)).leaf).leaf = track.getnode(track.getnode(new Rexx((byte)0)).leaf).leaf.OpCc(ARITHMETIC, ZERO_CHAR);
                      leafPointer = node[2].substr(ENTRY_OVERHEAD.OpAdd(ARITHMETIC,rLength.OpAdd(ARITHMETIC,ENTRY_OVERHEAD).OpMult(ARITHMETIC,new Rexx(lower-1))).OpAdd(ARITHMETIC,rLength), new Rexx((byte)10));
                      break;
                    }
                      lower = lower + 1;
                  }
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

    // The leaf mark is dropped, leaving the leaf's 9-character number for getLeaf.
    return leafPointer.right(leafPointer.length().OpSub(ARITHMETIC,ONE));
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
    
    // The key is right-justified to rLength like every stored key.
    key = key.right(rLength);
    Rexx[] pass = new Rexx[2];
    // TEMPLATE_C splits the reply of findLeafFitting into the leaf link and the parent node's
    // number.
    RexxParse.parse(findLeafFitting(key), TEMPLATE_C, pass);
    leafPointer = pass[0];
    nodePointer = pass[1];
    // Number 1 is the root, which lives outside the node cache; any other parent is read through
    // getNode.
    if (nodePointer.OpEq(ARITHMETIC,ONE))
      {
        isRoot=1;
        noderec = root;
      }
    if (isRoot == 0 | 1 == 0)
    noderec = getNode(nodePointer);
    // The parent stays locked while leaves are loaded and split below.
    noderec[3] = new Rexx((byte)1);
    int upper = noderec[1].toint();
    int lower=1;
    // item1 becomes the key of the parent entry leading to the leaf; it is inf when the leaf is
    // the parent's last child.
    while (lower <= upper)
      {
        item1 = noderec[2].substr(ENTRY_OVERHEAD.OpAdd(ARITHMETIC,rLength.OpAdd(ARITHMETIC,ENTRY_OVERHEAD).OpMult(ARITHMETIC,new Rexx(lower-1))), rLength);
        if (item1.OpGtEq(ARITHMETIC,key) | (item1.OpEq(ARITHMETIC,inf)))
          break; 
        lower = lower + 1;
      }
    leaf = getLeaf(leafPointer); /* Get the leaf                        */
    // With duplicatesAllowed 0 a key already in the leaf is refused with SYNTAX ERROR: before
    // anything changes.
    if (((isItemInLeaf(leaf,key).OpNotEq(ARITHMETIC,ZERO)) & duplicatesAllowed.OpEq(ARITHMETIC,ZERO))) 
    {
      noderec[3] = new Rexx((byte)0);
      return error(2); /* if duplicates not allowed     */
    }
    if (leaf[1].OpNotEq(ARITHMETIC,ZERO)) 
    {

      // prevKey is the leaf's last key before the insert; a split below deletes the parent entry
      // by it, and a larger new key renames it.
      prevKey = leaf[2].substr(ENTRY_OVERHEAD.OpAdd(ARITHMETIC,leaf[1].OpSub(ARITHMETIC,ONE).OpMult(ARITHMETIC,rLength.OpAdd(ARITHMETIC,HEADER_SIZE))), rLength);
    } 
    else
    prevKey=null;
    // A full leaf is split first; findLeafFitting has left the parent room for the extra entry.
    if ((leaf[1].OpEq(ARITHMETIC,leafEntries))) 
    {
      /* if leaf is full   */
      leaf[3] = new Rexx((byte)1); 
      Rexx split=splitLeaf(leaf);
      leaf[3] = new Rexx((byte)0);

      Rexx[] parts = new Rexx[4];
      RexxParse.parse(split, TEMPLATE_B, parts);
      
      Rexx leftPtr = parts[0];
      Rexx item2 = parts[1];
      Rexx item3 = parts[2];
      Rexx item4 = parts[3];
      // The parent's entry for the leaf is replaced by one per half keyed by each half's last key,
      // except that for the last child the right half keeps the inf key.
      if (item1.OpNotEq(ARITHMETIC,inf)) 
      {
        delNodeItem(noderec, prevKey.strip());
        addNodeItem(noderec, item2, LEAF_MARK.OpCc(ARITHMETIC, leftPtr.right(new Rexx((byte)9))));
        addNodeItem(noderec, item4, LEAF_MARK.OpCc(ARITHMETIC, item3.right(new Rexx((byte)9))));
      } 
      else 
      {
        delNodeItem(noderec, inf);
        addNodeItem(noderec, item2, LEAF_MARK.OpCc(ARITHMETIC, leftPtr.right(new Rexx((byte)9))));
        addNodeItem(noderec, inf, LEAF_MARK.OpCc(ARITHMETIC, item3.right(new Rexx((byte)9))));
      }
      putNode(noderec);
      // The new key goes to the left half when it is not above the left half's last key; leaf
      // still refers to a, which is now the left half.
      if (item2.strip().OpGtEq(ARITHMETIC,key.strip())) 
      {
        leaf[3] = new Rexx((byte)1);
        status = addLeafItem(leaf, key, value);
        leaf[3] = new Rexx((byte)0);
      } 
      else 
      {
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
    // A result of 1 means the leaf's rows changed; 0 means the value went into an existing
    // duplicate chain that pushDuplicateKey already saved.
    if (status.OpEq(ARITHMETIC,ONE)) 
      saveLeaf(leaf);
    noderec[3] = new Rexx((byte)0); /* release node rec */
    // A key above the leaf's old last key becomes its new last key, so the separator prevKey in
    // the nodes is renamed to it; an inf entry needs no change.
    if (prevKey != null && (key.OpGt(ARITHMETIC,prevKey) & item1.OpNotEq(ARITHMETIC,inf))) // if  successor changed
      renameInNodes(prevKey, key);

    return error(0);
  }
  private void renameInNodes(Rexx oldStr, Rexx newStr) 
  {
    Rexx  
    item1       = null,
    leafPointer = null;
    Rexx[] noderec;
    // Both keys are padded to rLength, so the overlays below write exactly one key's width.
    oldStr = oldStr.right(rLength);
    newStr = newStr.right(rLength);
    int upper = root[1].toint();
    int lower=1;
    while (lower <= upper)
      {
        item1 = root[2].substr(ENTRY_OVERHEAD.OpAdd(ARITHMETIC,rLength.OpAdd(ARITHMETIC,ENTRY_OVERHEAD).OpMult(ARITHMETIC,new Rexx(lower-1))), rLength);
        // In the root a match is overwritten with newStr and written, and the descent still goes
        // on through that entry.
        if (item1.OpEq(ARITHMETIC,oldStr))
          {
            leafPointer = root[2].substr(ENTRY_OVERHEAD.OpAdd(ARITHMETIC,rLength.OpAdd(ARITHMETIC,ENTRY_OVERHEAD).OpMult(ARITHMETIC,new Rexx(lower-1))).OpAdd(ARITHMETIC,rLength), new Rexx((byte)10));
            root[2] = root[2].overlay(newStr, ENTRY_OVERHEAD.OpAdd(ARITHMETIC,rLength.OpAdd(ARITHMETIC,ENTRY_OVERHEAD).OpMult(ARITHMETIC,new Rexx(lower-1))));
            putNode(root);
            break;
          }
        // Otherwise the first entry above oldStr, or the inf entry, leads down.
        if (item1.OpGt(ARITHMETIC,oldStr) | (item1.OpEq(ARITHMETIC,inf)))
          {
            leafPointer = root[2].substr(ENTRY_OVERHEAD.OpAdd(ARITHMETIC,rLength.OpAdd(ARITHMETIC,ENTRY_OVERHEAD).OpMult(ARITHMETIC,new Rexx(lower-1))).OpAdd(ARITHMETIC,rLength), new Rexx((byte)10));
            break;
          }
        lower = lower + 1;
      }

    while ((leafPointer.left(new Rexx((byte)1))).OpNotEq(ARITHMETIC,LEAF_MARK)) 
      {
        leafPointer = leafPointer.right(new Rexx((byte)9)).strip();
        noderec     = getNode(leafPointer);
        noderec[3] = new Rexx((byte)1);
        upper = noderec[1].toint();
        lower=1;
        while (true)
          {
            // No entry covers oldStr: the node is unlocked and nothing more changes.
            if (lower > upper) {
              noderec[3] = new Rexx((byte)0);
              return;
            }
            item1 = noderec[2].substr(ENTRY_OVERHEAD.OpAdd(ARITHMETIC,rLength.OpAdd(ARITHMETIC,ENTRY_OVERHEAD).OpMult(ARITHMETIC,new Rexx(lower-1))), rLength);
            // Below the root the first match is renamed, written, and the method ends.
            if (item1.OpEq(ARITHMETIC,oldStr))
              {
                noderec[2].substr(ENTRY_OVERHEAD.OpAdd(ARITHMETIC,rLength.OpAdd(ARITHMETIC,ENTRY_OVERHEAD).OpMult(ARITHMETIC,new Rexx(lower-1))).OpAdd(ARITHMETIC,rLength), new Rexx((byte)10));
                noderec[2] = noderec[2].overlay(newStr, ENTRY_OVERHEAD.OpAdd(ARITHMETIC,rLength.OpAdd(ARITHMETIC,ENTRY_OVERHEAD).OpMult(ARITHMETIC,new Rexx(lower-1))));
                putNode(noderec);
                noderec[3] = new Rexx((byte)0);
                return;
              }
            if (item1.OpGt(ARITHMETIC,oldStr) | (item1.OpEq(ARITHMETIC,inf)))
              {
                leafPointer = noderec[2].substr(ENTRY_OVERHEAD.OpAdd(ARITHMETIC,rLength.OpAdd(ARITHMETIC,ENTRY_OVERHEAD).OpMult(ARITHMETIC,new Rexx(lower-1))).OpAdd(ARITHMETIC,rLength), new Rexx((byte)10));
                noderec[3] = new Rexx((byte)0);
                break;
              }
            lower = lower + 1;
          }
      }
  }

  /**
   * Looks up key in its leaf and returns getLeafItem's indexed result: [0] the count, [1] the main
   * value and [2] onward the duplicates. The leaf is locked while its duplicates are read so that
   * it keeps its cache slot.
   */
  private Rexx exactMatch(Rexx key) 
  {
    Rexx[] leaf;
    Rexx[] pass = new Rexx[2];
    RexxParse.parse(findLeafFitting(key), TEMPLATE_C, pass);
    leaf = getLeaf(pass[0]);
    leaf[3] = new Rexx((byte)1);
    key=getLeafItem(leaf, key);
    leaf[3]=new Rexx((byte)0);

    return key;
  }

    /**
     * Collects values from row fromOfs of leaf fromLeaf to row toOfs of leaf toLeaf along the next
     * pointers; a null toLeaf means to the end of the chain and a null fromOfs means row 1. The
     * result has the count in [0] and each main value followed by its duplicates from [1] on; a
     * start or end row beyond its leaf's count puts SYNTAX ERROR: in [0] instead.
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
        if (fromOfs.OpGt(ARITHMETIC,leaf[1])) 
          {
            result.getnode(new Rexx((byte)0)).leaf = error(2);
            return result;
          }
    }
    if (toLeaf.OpEq(ARITHMETIC,fromLeaf)) 
      {
        int to = toOfs.toint();
        // OpPlus normalises the number before toint.
        int from = fromOfs.OpPlus(ARITHMETIC).toint();
        for (int i= from ;i <= to; i++)
          {
            pos = new Rexx(i);
            result.getnode(new Rexx((byte)0)).leaf = result.getnode(new Rexx((byte)0)).leaf.OpAdd(ARITHMETIC, ONE);
            result.getnode(result.getnode(new Rexx((byte)0)).leaf).leaf = leaf[2].substr(ENTRY_OVERHEAD.OpAdd(ARITHMETIC,rLength.OpAdd(ARITHMETIC,HEADER_SIZE).OpMult(ARITHMETIC,pos.OpSub(ARITHMETIC,ONE))).OpAdd(ARITHMETIC, rLength), new Rexx((byte)9));
            Rexx item = leaf[2].substr(ENTRY_OVERHEAD.OpAdd(ARITHMETIC,rLength.OpAdd(ARITHMETIC,HEADER_SIZE).OpMult(ARITHMETIC,pos.OpSub(ARITHMETIC,ONE))).OpAdd(ARITHMETIC, rLength).OpAdd(ARITHMETIC, POINTER_SIZE), new Rexx((byte)9));
            // A duplicate field of 0 or all bars marks an entry without duplicates. The leaf is
            // marked in use so that loading the duplicates can't take its cache slot.
            if ((item.OpNotEq(ARITHMETIC,ZERO)) & (item.OpNotEq(ARITHMETIC,Rexx.toRexx("|||||||||"))))
              {
                leaf[3] = new Rexx((byte)1);
                getDuplicates(item, result);
                leaf[3] = new Rexx((byte)0); }
          }
        return result;
      }

    // Several leaves: first the rest of the start leaf.
    int to = leaf[1].toint();
    int from = (fromOfs.OpPlus(ARITHMETIC)).toint();
    for (int i= from ;i <= to; i++)
      {
        pos = new Rexx(i);
        result.getnode(new Rexx((byte)0)).leaf = result.getnode(new Rexx((byte)0)).leaf.OpAdd(ARITHMETIC, ONE);
        result.getnode(result.getnode(new Rexx((byte)0)).leaf).leaf = leaf[2].substr(ENTRY_OVERHEAD.OpAdd(ARITHMETIC,rLength.OpAdd(ARITHMETIC,HEADER_SIZE).OpMult(ARITHMETIC,pos.OpSub(ARITHMETIC,ONE))).OpAdd(ARITHMETIC, rLength), new Rexx((byte)9));
        Rexx item = leaf[2].substr(ENTRY_OVERHEAD.OpAdd(ARITHMETIC,rLength.OpAdd(ARITHMETIC,HEADER_SIZE).OpMult(ARITHMETIC,pos.OpSub(ARITHMETIC,ONE))).OpAdd(ARITHMETIC, rLength).OpAdd(ARITHMETIC, POINTER_SIZE), new Rexx((byte)9));
        if ((item.OpNotEq(ARITHMETIC,ZERO)) & (item.OpNotEq(ARITHMETIC,Rexx.toRexx("|||||||||"))))
          {
            leaf[3] = new Rexx((byte)1);
            getDuplicates(item, result);
            leaf[3] = new Rexx((byte)0); } 
        }

    done        = 0;
    // Then each following leaf: without an end leaf every leaf to the chain's end is taken whole,
    // while the end leaf itself is cut at toOfs.
    leafPointer = getNextLeafPointer(leaf);
    while ((done == 0 | 1 == 0) && (leafPointer.OpNotEq(ARITHMETIC,ZERO))) 
      {
        /* while leafPointer ~= 0                  */
        leaf = getLeaf(leafPointer); /* Get the leaf     */
        leafPointer = getNextLeafPointer(leaf);
        // done is set on the chain's last leaf or on the end leaf; without an end leaf the last
        // leaf still goes to the whole-leaf branch below.
        if (toLeaf.OpEq(ARITHMETIC,ZERO) & leafPointer.OpEq(ARITHMETIC,ZERO))
        done = 1;
        else if (toLeaf.OpEq(ARITHMETIC,leaf[0]))
        done=1;
        if (!(toLeaf.OpEq(ARITHMETIC,ZERO)) && !(done == 0 | 1 == 0))
          {
            if (toOfs.OpGt(ARITHMETIC,leaf[1]))
              {
                result.getnode(new Rexx((byte)0)).leaf = error(2);
                return result;
              }
            to = toOfs.toint();
            for (int i= 1 ;i <= to; i++)
              {
                pos = new Rexx(i);
                result.getnode(new Rexx((byte)0)).leaf = result.getnode(new Rexx((byte)0)).leaf.OpAdd(ARITHMETIC, ONE);
                result.getnode(result.getnode(new Rexx((byte)0)).leaf).leaf = leaf[2].substr(ENTRY_OVERHEAD.OpAdd(ARITHMETIC,rLength.OpAdd(ARITHMETIC,HEADER_SIZE).OpMult(ARITHMETIC,pos.OpSub(ARITHMETIC,ONE))).OpAdd(ARITHMETIC, rLength), new Rexx((byte)9));
                Rexx item = leaf[2].substr(ENTRY_OVERHEAD.OpAdd(ARITHMETIC,rLength.OpAdd(ARITHMETIC,HEADER_SIZE).OpMult(ARITHMETIC,pos.OpSub(ARITHMETIC,ONE))).OpAdd(ARITHMETIC, rLength).OpAdd(ARITHMETIC, POINTER_SIZE), new Rexx((byte)9));
                if ((item.OpNotEq(ARITHMETIC,ZERO)) & (item.OpNotEq(ARITHMETIC,Rexx.toRexx("|||||||||"))))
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
                result.getnode(new Rexx((byte)0)).leaf = result.getnode(new Rexx((byte)0)).leaf.OpAdd(ARITHMETIC, ONE);
                result.getnode(result.getnode(new Rexx((byte)0)).leaf).leaf = leaf[2].substr(ENTRY_OVERHEAD.OpAdd(ARITHMETIC,rLength.OpAdd(ARITHMETIC,HEADER_SIZE).OpMult(ARITHMETIC,pos.OpSub(ARITHMETIC,ONE))).OpAdd(ARITHMETIC, rLength), new Rexx((byte)9));
                Rexx item = leaf[2].substr(ENTRY_OVERHEAD.OpAdd(ARITHMETIC,rLength.OpAdd(ARITHMETIC,HEADER_SIZE).OpMult(ARITHMETIC,pos.OpSub(ARITHMETIC,ONE))).OpAdd(ARITHMETIC, rLength).OpAdd(ARITHMETIC, POINTER_SIZE), new Rexx((byte)9));
                if ((item.OpNotEq(ARITHMETIC,ZERO)) & (item.OpNotEq(ARITHMETIC,Rexx.toRexx("|||||||||"))))
                  {
                    leaf[3] = new Rexx((byte)1);
                    getDuplicates(item, result);
                    leaf[3] = new Rexx((byte)0); } 
              }
          } 
      } 
    return result;
  }



/**
 * Walks the same range as findRange but keeps only rows whose key ends in rString; since keys are
 * right-justified, the key's last len(rString) characters are compared. Values and duplicates of
 * matching rows are added as in findRange.
 */
private Rexx findEndingWithAndRange(Rexx startingLeafRow, Rexx startRow, Rexx endingLeafRow, Rexx endRow, Rexx rString)
{
int i, rowItemLength,numRows,eRow,sRow;
Rexx [] m_mapLeaf;
Rexx mapAnswers = new Rexx(0);
Rexx nRow;
boolean bDone;
bDone=false;
rowItemLength = rString.length().toint() ;
m_mapLeaf = getLeaf(startingLeafRow) ;
if (endingLeafRow==null) endingLeafRow=new Rexx( (byte)0);
if (startRow==null)
	startRow = new Rexx((byte)1);
else
	{
	if (startRow.OpGt(ARITHMETIC, m_mapLeaf[1]))
		{
		mapAnswers.getnode(ZERO).leaf=error( 2);
		return mapAnswers ;
		}
	}
if (endingLeafRow.OpEq(ARITHMETIC, startingLeafRow))
	{
	/* only 1 leaf involved */
	eRow=endRow.toint();
	sRow=startRow.OpPlus(ARITHMETIC).toint();
	for ( i=sRow; i<=eRow; i++)
		if (m_mapLeaf[2].substr(ENTRY_OVERHEAD.OpAdd(ARITHMETIC,rLength.OpAdd(ARITHMETIC,HEADER_SIZE).OpMult(ARITHMETIC,new Rexx(i-1))),rLength).right(new Rexx(rowItemLength)).OpEq(ARITHMETIC,rString))
			{
			mapAnswers.getnode(ZERO).leaf=mapAnswers.getnode(ZERO).leaf.OpAdd(ARITHMETIC,ONE);
			mapAnswers.getnode(mapAnswers.getnode(ZERO).leaf).leaf=m_mapLeaf[2].substr(ENTRY_OVERHEAD.OpAdd(ARITHMETIC,rLength.OpAdd(ARITHMETIC,HEADER_SIZE).OpMult(ARITHMETIC,new Rexx(i-1))).OpAdd(ARITHMETIC,rLength),POINTER_SIZE);
			if  ((m_mapLeaf[2].substr(ENTRY_OVERHEAD.OpAdd(ARITHMETIC,rLength.OpAdd(ARITHMETIC,HEADER_SIZE).OpMult(ARITHMETIC,new Rexx(i-1))).OpAdd(ARITHMETIC,rLength).OpAdd(ARITHMETIC,POINTER_SIZE),POINTER_SIZE)).OpNotEq(ARITHMETIC,ZERO) &
				  (m_mapLeaf[2].substr(ENTRY_OVERHEAD.OpAdd(ARITHMETIC,rLength.OpAdd(ARITHMETIC,HEADER_SIZE).OpMult(ARITHMETIC,new Rexx(i-1))).OpAdd(ARITHMETIC,rLength).OpAdd(ARITHMETIC,POINTER_SIZE),POINTER_SIZE)).OpNotEq(ARITHMETIC,Rexx.toRexx("|||||||||")) )
				{
				getDuplicates(m_mapLeaf[2].substr(ENTRY_OVERHEAD.OpAdd(ARITHMETIC,rLength.OpAdd(ARITHMETIC,HEADER_SIZE).OpMult(ARITHMETIC,new Rexx(i-1))).OpAdd(ARITHMETIC,rLength).OpAdd(ARITHMETIC,POINTER_SIZE),POINTER_SIZE),mapAnswers);
				}
			}
	return mapAnswers ;
	}
else
	{
	/* several leaves involved */
	numRows=m_mapLeaf[1].toint();
	for (i=startRow.OpPlus(ARITHMETIC).toint(); i<=numRows; i++)
		{
		if (m_mapLeaf[2].substr(ENTRY_OVERHEAD.OpAdd(ARITHMETIC,rLength.OpAdd(ARITHMETIC,HEADER_SIZE).OpMult(ARITHMETIC,new Rexx(i-1))),rLength).right(new Rexx(rowItemLength)).OpEq(ARITHMETIC,rString))
			{
			mapAnswers.getnode(ZERO).leaf=mapAnswers.getnode(ZERO).leaf.OpAdd(ARITHMETIC,ONE);
			mapAnswers.getnode(mapAnswers.getnode(ZERO).leaf).leaf=m_mapLeaf[2].substr(ENTRY_OVERHEAD.OpAdd(ARITHMETIC,rLength.OpAdd(ARITHMETIC,HEADER_SIZE).OpMult(ARITHMETIC,new Rexx(i-1))).OpAdd(ARITHMETIC,rLength),POINTER_SIZE);
			if  ((m_mapLeaf[2].substr(ENTRY_OVERHEAD.OpAdd(ARITHMETIC,rLength.OpAdd(ARITHMETIC,HEADER_SIZE).OpMult(ARITHMETIC,new Rexx(i-1))).OpAdd(ARITHMETIC,rLength).OpAdd(ARITHMETIC,POINTER_SIZE),POINTER_SIZE)).OpNotEq(ARITHMETIC,ZERO) &
				    (m_mapLeaf[2].substr(ENTRY_OVERHEAD.OpAdd(ARITHMETIC,rLength.OpAdd(ARITHMETIC,HEADER_SIZE).OpMult(ARITHMETIC,new Rexx(i-1))).OpAdd(ARITHMETIC,rLength).OpAdd(ARITHMETIC,POINTER_SIZE),POINTER_SIZE)).OpNotEq(ARITHMETIC,Rexx.toRexx("|||||||||"))
				  )
				{
				m_mapLeaf[3]=new Rexx((byte)1) ; 
				getDuplicates(m_mapLeaf[2].substr(ENTRY_OVERHEAD.OpAdd(ARITHMETIC,rLength.OpAdd(ARITHMETIC,HEADER_SIZE).OpMult(ARITHMETIC,new Rexx(i-1))).OpAdd(ARITHMETIC,rLength).OpAdd(ARITHMETIC,POINTER_SIZE),POINTER_SIZE), mapAnswers);
				m_mapLeaf[3]=new Rexx((byte)0) ; 
				}
			}
        }

	nRow=getNextLeafPointer(m_mapLeaf);
	 // The following leaves are read as in findRange, the end leaf only up to endRow.
	 while ((!bDone) & nRow.OpNotEq(ARITHMETIC,ZERO))
		{
		// bring in the next keyblock disk address
		m_mapLeaf = getLeaf(nRow);
		nRow=getNextLeafPointer(m_mapLeaf);
		if (endingLeafRow.OpEq(ARITHMETIC,ZERO) & nRow.OpEq(ARITHMETIC,ZERO)) bDone=true ;
		else
			if (endingLeafRow.OpEq(ARITHMETIC,m_mapLeaf[0])) bDone=true;
		if (endingLeafRow.OpEq(ARITHMETIC,ZERO) | (!bDone))
			{
			numRows=m_mapLeaf[1].toint();
			for (i=1; i<=numRows; i++)
				{
				if (m_mapLeaf[2].substr(ENTRY_OVERHEAD.OpAdd(ARITHMETIC,rLength.OpAdd(ARITHMETIC,HEADER_SIZE).OpMult(ARITHMETIC,new Rexx(i-1))),rLength).right(new Rexx(rowItemLength)).OpEq(ARITHMETIC,rString))
					{
					mapAnswers.getnode(ZERO).leaf=mapAnswers.getnode(ZERO).leaf.OpAdd(ARITHMETIC,ONE);
					mapAnswers.getnode(mapAnswers.getnode(ZERO).leaf).leaf=m_mapLeaf[2].substr(ENTRY_OVERHEAD.OpAdd(ARITHMETIC,rLength.OpAdd(ARITHMETIC,HEADER_SIZE).OpMult(ARITHMETIC,new Rexx(i-1))).OpAdd(ARITHMETIC,rLength),POINTER_SIZE);
					if ((m_mapLeaf[2].substr(ENTRY_OVERHEAD.OpAdd(ARITHMETIC,rLength.OpAdd(ARITHMETIC,HEADER_SIZE).OpMult(ARITHMETIC,new Rexx(i-1))).OpAdd(ARITHMETIC,rLength).OpAdd(ARITHMETIC,POINTER_SIZE),POINTER_SIZE)).OpNotEq(ARITHMETIC,ZERO) &
						  (m_mapLeaf[2].substr(ENTRY_OVERHEAD.OpAdd(ARITHMETIC,rLength.OpAdd(ARITHMETIC,HEADER_SIZE).OpMult(ARITHMETIC,new Rexx(i-1))).OpAdd(ARITHMETIC,rLength).OpAdd(ARITHMETIC,POINTER_SIZE),POINTER_SIZE)).OpNotEq(ARITHMETIC,Rexx.toRexx("|||||||||")) )
						{
						m_mapLeaf[3]=new Rexx((byte)1) ; 
						getDuplicates(m_mapLeaf[2].substr(ENTRY_OVERHEAD.OpAdd(ARITHMETIC,rLength.OpAdd(ARITHMETIC,HEADER_SIZE).OpMult(ARITHMETIC,new Rexx(i-1))).OpAdd(ARITHMETIC,rLength).OpAdd(ARITHMETIC,POINTER_SIZE),POINTER_SIZE),mapAnswers);
						m_mapLeaf[3]=new Rexx((byte)0) ; 
						}
                	}
				}
			}
		else
			{
			if (endRow.OpGt(ARITHMETIC,m_mapLeaf[1]))
				{
				mapAnswers.getnode(ZERO).leaf=error( 2);
				return mapAnswers ;
				}
			eRow=endRow.toint();
			for (i=1; i<=eRow; i++)
				{
				if (m_mapLeaf[2].substr(ENTRY_OVERHEAD.OpAdd(ARITHMETIC,rLength.OpAdd(ARITHMETIC,HEADER_SIZE).OpMult(ARITHMETIC,new Rexx(i-1))),rLength).right(new Rexx(rowItemLength)).OpEq(ARITHMETIC,rString))
					{
					mapAnswers.getnode(ZERO).leaf=mapAnswers.getnode(ZERO).leaf.OpAdd(ARITHMETIC,ONE);
					mapAnswers.getnode(mapAnswers.getnode(ZERO).leaf).leaf=m_mapLeaf[2].substr(ENTRY_OVERHEAD.OpAdd(ARITHMETIC,rLength.OpAdd(ARITHMETIC,HEADER_SIZE).OpMult(ARITHMETIC,new Rexx(i-1))).OpAdd(ARITHMETIC,rLength),POINTER_SIZE);
					if ((m_mapLeaf[2].substr(ENTRY_OVERHEAD.OpAdd(ARITHMETIC,rLength.OpAdd(ARITHMETIC,HEADER_SIZE).OpMult(ARITHMETIC,new Rexx(i-1))).OpAdd(ARITHMETIC,rLength).OpAdd(ARITHMETIC,POINTER_SIZE),POINTER_SIZE)).OpNotEq(ARITHMETIC,ZERO) &
						  (m_mapLeaf[2].substr(ENTRY_OVERHEAD.OpAdd(ARITHMETIC,rLength.OpAdd(ARITHMETIC,HEADER_SIZE).OpMult(ARITHMETIC,new Rexx(i-1))).OpAdd(ARITHMETIC,rLength).OpAdd(ARITHMETIC,POINTER_SIZE),POINTER_SIZE)).OpNotEq(ARITHMETIC,Rexx.toRexx("|||||||||")) )
						{
						m_mapLeaf[3]=new Rexx((byte)1) ; 
						getDuplicates(m_mapLeaf[2].substr(ENTRY_OVERHEAD.OpAdd(ARITHMETIC,rLength.OpAdd(ARITHMETIC,HEADER_SIZE).OpMult(ARITHMETIC,new Rexx(i-1))).OpAdd(ARITHMETIC,rLength).OpAdd(ARITHMETIC,POINTER_SIZE),POINTER_SIZE),mapAnswers);
						m_mapLeaf[3]=new Rexx((byte)0) ; 
						}
                	}
				}
			}
		}

	return mapAnswers;

	}

}

/**
 * Scans the leaf chain from the leaf findFirstLeaf reaches and collects rows whose key ends in
 * rString, with their duplicates; a next pointer of 0 ends the scan, and an empty first leaf ends
 * it at once.
 */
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
Rexx [] myHold=new Rexx[2];
// Only the leaf part of the findFirstLeaf reply is used.
RexxParse.parse(rLeaf,TEMPLATE_C,myHold);
m_mapLeaf = getLeaf(myHold[0]);
if (m_mapLeaf[1].OpEq(ARITHMETIC, ZERO))
	bDone=true;
while ( !bDone )
	{
	numRows=m_mapLeaf[1].toint();
	for (int iRow=1; iRow<=numRows; iRow++)
		{
		if (m_mapLeaf[2].substr(rLength.OpAdd(ARITHMETIC,HEADER_SIZE).OpMult(ARITHMETIC,new Rexx(iRow-1)).OpAdd(ARITHMETIC,ENTRY_OVERHEAD),rLength).right(rowItemLength).OpEq(ARITHMETIC,rString))
			{
			mapAnswers.getnode(ZERO).leaf=mapAnswers.getnode(ZERO).leaf.OpAdd(ARITHMETIC,ONE);
			mapAnswers.getnode(mapAnswers.getnode(ZERO).leaf).leaf=m_mapLeaf[2].substr(ENTRY_OVERHEAD.OpAdd(ARITHMETIC,rLength.OpAdd(ARITHMETIC,HEADER_SIZE).OpMult(ARITHMETIC,new Rexx(iRow-1))).OpAdd(ARITHMETIC,rLength),POINTER_SIZE);
			if ((m_mapLeaf[2].substr(ENTRY_OVERHEAD.OpAdd(ARITHMETIC,rLength.OpAdd(ARITHMETIC,HEADER_SIZE).OpMult(ARITHMETIC,new Rexx(iRow-1))).OpAdd(ARITHMETIC,rLength).OpAdd(ARITHMETIC,POINTER_SIZE),POINTER_SIZE)).strip().OpNotEq(ARITHMETIC,ZERO) &
				  (m_mapLeaf[2].substr(ENTRY_OVERHEAD.OpAdd(ARITHMETIC,rLength.OpAdd(ARITHMETIC,HEADER_SIZE).OpMult(ARITHMETIC,new Rexx(iRow-1))).OpAdd(ARITHMETIC,rLength).OpAdd(ARITHMETIC,POINTER_SIZE),POINTER_SIZE)).strip().OpNotEq(ARITHMETIC,Rexx.toRexx("|||||||||")) )
				{
				// The leaf is locked while its duplicates load, so getDuplicateLeaf cannot evict
				// it.
				m_mapLeaf[3]=new Rexx((byte)1) ; 
				getDuplicates((m_mapLeaf[2].substr(ENTRY_OVERHEAD.OpAdd(ARITHMETIC,rLength.OpAdd(ARITHMETIC,HEADER_SIZE).OpMult(ARITHMETIC,new Rexx(iRow-1))).OpAdd(ARITHMETIC,rLength).OpAdd(ARITHMETIC,POINTER_SIZE),POINTER_SIZE)).strip(),mapAnswers);
				m_mapLeaf[3]=new Rexx((byte)0) ; 
			   }
			}
		}

	nRow=getNextLeafPointer(m_mapLeaf);
	if (nRow.OpEq(ARITHMETIC,ZERO))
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

/**
 * Scans the chain like findAllEndingWith and collects rows whose stripped key does not both start
 * with beg and end with end; find uses it for a not-equal operand with one '*' in the middle.
 */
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
RexxParse.parse(rLeaf,TEMPLATE_C,myHold);
m_mapLeaf = getLeaf(myHold[0]);
if (m_mapLeaf[1].OpEq(ARITHMETIC, ZERO))
	bDone=true;
while ( !bDone )
	{
	numRows=m_mapLeaf[1].toint();
	for (int iRow=1; iRow<=numRows; iRow++)
		{
		// Stripping removes the left padding, so beg is compared with the key's real first
		// characters.
		buff=(m_mapLeaf[2].substr(rLength.OpAdd(ARITHMETIC,HEADER_SIZE).OpMult(ARITHMETIC,new Rexx(iRow-1)).OpAdd(ARITHMETIC,ENTRY_OVERHEAD),rLength)).strip();
		if (((buff.left(new Rexx(nBegin))).OpNotEq(ARITHMETIC,beg)) | ((buff.right(new Rexx(nEnd))).OpNotEq(ARITHMETIC,end))  )
			{
			mapAnswers.getnode(ZERO).leaf=mapAnswers.getnode(ZERO).leaf.OpAdd(ARITHMETIC,ONE);
			mapAnswers.getnode(mapAnswers.getnode(ZERO).leaf).leaf=m_mapLeaf[2].substr(ENTRY_OVERHEAD.OpAdd(ARITHMETIC,rLength.OpAdd(ARITHMETIC,HEADER_SIZE).OpMult(ARITHMETIC,new Rexx(iRow-1))).OpAdd(ARITHMETIC,rLength),POINTER_SIZE);
			if ((m_mapLeaf[2].substr(ENTRY_OVERHEAD.OpAdd(ARITHMETIC,rLength.OpAdd(ARITHMETIC,HEADER_SIZE).OpMult(ARITHMETIC,new Rexx(iRow-1))).OpAdd(ARITHMETIC,rLength).OpAdd(ARITHMETIC,POINTER_SIZE),POINTER_SIZE)).strip().OpNotEq(ARITHMETIC,ZERO) &
				  (m_mapLeaf[2].substr(ENTRY_OVERHEAD.OpAdd(ARITHMETIC,rLength.OpAdd(ARITHMETIC,HEADER_SIZE).OpMult(ARITHMETIC,new Rexx(iRow-1))).OpAdd(ARITHMETIC,rLength).OpAdd(ARITHMETIC,POINTER_SIZE),POINTER_SIZE)).strip().OpNotEq(ARITHMETIC,Rexx.toRexx("|||||||||")) )
				{
				m_mapLeaf[3]=new Rexx((byte)1) ; 
				getDuplicates((m_mapLeaf[2].substr(ENTRY_OVERHEAD.OpAdd(ARITHMETIC,rLength.OpAdd(ARITHMETIC,HEADER_SIZE).OpMult(ARITHMETIC,new Rexx(iRow-1))).OpAdd(ARITHMETIC,rLength).OpAdd(ARITHMETIC,POINTER_SIZE),POINTER_SIZE)).strip(),mapAnswers);
				m_mapLeaf[3]=new Rexx((byte)0) ; 
			   }
			}
		}

	nRow=getNextLeafPointer(m_mapLeaf);
	if (nRow.OpEq(ARITHMETIC,ZERO))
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

/**
 * Complement of findAllEndingWith: collects each row whose key does not end in rString.
 */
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
RexxParse.parse(rLeaf,TEMPLATE_C,myHold);
m_mapLeaf = getLeaf(myHold[0]);
if (m_mapLeaf[1].OpEq(ARITHMETIC, ZERO))
	bDone=true;
while ( !bDone )
	{
	numRows=m_mapLeaf[1].toint();
	for (int iRow=1; iRow<=numRows; iRow++)
		{
		if ((m_mapLeaf[2].substr(rLength.OpAdd(ARITHMETIC,HEADER_SIZE).OpMult(ARITHMETIC,new Rexx(iRow-1)).OpAdd(ARITHMETIC,ENTRY_OVERHEAD),rLength).right(rowItemLength)).OpNotEq(ARITHMETIC,rString))
			{
			mapAnswers.getnode(ZERO).leaf=mapAnswers.getnode(ZERO).leaf.OpAdd(ARITHMETIC,ONE);
			mapAnswers.getnode(mapAnswers.getnode(ZERO).leaf).leaf=m_mapLeaf[2].substr(ENTRY_OVERHEAD.OpAdd(ARITHMETIC,rLength.OpAdd(ARITHMETIC,HEADER_SIZE).OpMult(ARITHMETIC,new Rexx(iRow-1))).OpAdd(ARITHMETIC,rLength),POINTER_SIZE);
			if ((m_mapLeaf[2].substr(ENTRY_OVERHEAD.OpAdd(ARITHMETIC,rLength.OpAdd(ARITHMETIC,HEADER_SIZE).OpMult(ARITHMETIC,new Rexx(iRow-1))).OpAdd(ARITHMETIC,rLength).OpAdd(ARITHMETIC,POINTER_SIZE),POINTER_SIZE)).strip().OpNotEq(ARITHMETIC,ZERO) &
				  (m_mapLeaf[2].substr(ENTRY_OVERHEAD.OpAdd(ARITHMETIC,rLength.OpAdd(ARITHMETIC,HEADER_SIZE).OpMult(ARITHMETIC,new Rexx(iRow-1))).OpAdd(ARITHMETIC,rLength).OpAdd(ARITHMETIC,POINTER_SIZE),POINTER_SIZE)).strip().OpNotEq(ARITHMETIC,Rexx.toRexx("|||||||||")) )
				{
				m_mapLeaf[3]=new Rexx((byte)1) ; 
				getDuplicates((m_mapLeaf[2].substr(ENTRY_OVERHEAD.OpAdd(ARITHMETIC,rLength.OpAdd(ARITHMETIC,HEADER_SIZE).OpMult(ARITHMETIC,new Rexx(iRow-1))).OpAdd(ARITHMETIC,rLength).OpAdd(ARITHMETIC,POINTER_SIZE),POINTER_SIZE)).strip(),mapAnswers);
				m_mapLeaf[3]=new Rexx((byte)0) ; 
			   }
			}
		}

	nRow=getNextLeafPointer(m_mapLeaf);
	if (nRow.OpEq(ARITHMETIC,ZERO))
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

/**
 * Collects each row whose key contains rString, ignoring case, since both the operand and each key
 * are lowered before countstr.
 */
private Rexx findAllContaining ( Rexx rString) 
{
Rexx  rLeaf, nRow;
Rexx [] m_mapLeaf;
Rexx mapAnswers = new Rexx(0);
boolean bDone;
bDone=false;
int numRows;
rString = rString.lower();
rLeaf = findFirstLeaf(); 
Rexx [] myHold=new Rexx[2];
RexxParse.parse(rLeaf,TEMPLATE_C,myHold);
m_mapLeaf = getLeaf(myHold[0]);
if (m_mapLeaf[1].OpEq(ARITHMETIC, ZERO))
	bDone=true;
while ( !bDone )
	{
	numRows=m_mapLeaf[1].toint();
	for (int iRow=1; iRow<=numRows; iRow++)
		{
		if ( (m_mapLeaf[2].substr(rLength.OpAdd(ARITHMETIC,HEADER_SIZE).OpMult(ARITHMETIC,new Rexx(iRow-1)).OpAdd(ARITHMETIC,ENTRY_OVERHEAD),rLength)).lower().countstr(rString).OpGt(ARITHMETIC,ZERO))
			{
			mapAnswers.getnode(ZERO).leaf=mapAnswers.getnode(ZERO).leaf.OpAdd(ARITHMETIC,ONE);
			mapAnswers.getnode(mapAnswers.getnode(ZERO).leaf).leaf=m_mapLeaf[2].substr(ENTRY_OVERHEAD.OpAdd(ARITHMETIC,rLength.OpAdd(ARITHMETIC,HEADER_SIZE).OpMult(ARITHMETIC,new Rexx(iRow-1))).OpAdd(ARITHMETIC,rLength),POINTER_SIZE);
			if ((m_mapLeaf[2].substr(ENTRY_OVERHEAD.OpAdd(ARITHMETIC,rLength.OpAdd(ARITHMETIC,HEADER_SIZE).OpMult(ARITHMETIC,new Rexx(iRow-1))).OpAdd(ARITHMETIC,rLength).OpAdd(ARITHMETIC,POINTER_SIZE),POINTER_SIZE)).strip().OpNotEq(ARITHMETIC,ZERO) &
				  (m_mapLeaf[2].substr(ENTRY_OVERHEAD.OpAdd(ARITHMETIC,rLength.OpAdd(ARITHMETIC,HEADER_SIZE).OpMult(ARITHMETIC,new Rexx(iRow-1))).OpAdd(ARITHMETIC,rLength).OpAdd(ARITHMETIC,POINTER_SIZE),POINTER_SIZE)).strip().OpNotEq(ARITHMETIC,Rexx.toRexx("|||||||||")) )
				{
				m_mapLeaf[3]=new Rexx((byte)1) ; 
				getDuplicates((m_mapLeaf[2].substr(ENTRY_OVERHEAD.OpAdd(ARITHMETIC,rLength.OpAdd(ARITHMETIC,HEADER_SIZE).OpMult(ARITHMETIC,new Rexx(iRow-1))).OpAdd(ARITHMETIC,rLength).OpAdd(ARITHMETIC,POINTER_SIZE),POINTER_SIZE)).strip(),mapAnswers);
				m_mapLeaf[3]=new Rexx((byte)0) ; 
			   }
			}
		}

	nRow=getNextLeafPointer(m_mapLeaf);
	if (nRow.OpEq(ARITHMETIC,ZERO))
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

/**
 * Complement of findAllContaining: collects each row whose lowered key does not contain the
 * lowered rString.
 */
private Rexx findAllNotContaining ( Rexx rString)
{
Rexx  rLeaf, nRow;
Rexx [] m_mapLeaf;
Rexx mapAnswers = new Rexx(0);
boolean bDone;
bDone=false;
int numRows;
rString=rString.lower();
rLeaf = findFirstLeaf(); 
Rexx [] myHold=new Rexx[2];
RexxParse.parse(rLeaf,TEMPLATE_C,myHold);
m_mapLeaf = getLeaf(myHold[0]);
if (m_mapLeaf[1].OpEq(ARITHMETIC, ZERO))
	bDone=true;
while ( !bDone )
	{
	numRows=m_mapLeaf[1].toint();
	for (int iRow=1; iRow<=numRows; iRow++)
		{
		if ( (m_mapLeaf[2].substr(rLength.OpAdd(ARITHMETIC,HEADER_SIZE).OpMult(ARITHMETIC,new Rexx(iRow-1)).OpAdd(ARITHMETIC,ENTRY_OVERHEAD),rLength)).lower().countstr(rString).OpEq(ARITHMETIC,ZERO) )
			{
			mapAnswers.getnode(ZERO).leaf=mapAnswers.getnode(ZERO).leaf.OpAdd(ARITHMETIC,ONE);
			mapAnswers.getnode(mapAnswers.getnode(ZERO).leaf).leaf=m_mapLeaf[2].substr(ENTRY_OVERHEAD.OpAdd(ARITHMETIC,rLength.OpAdd(ARITHMETIC,HEADER_SIZE).OpMult(ARITHMETIC,new Rexx(iRow-1))).OpAdd(ARITHMETIC,rLength),POINTER_SIZE);
			if ((m_mapLeaf[2].substr(ENTRY_OVERHEAD.OpAdd(ARITHMETIC,rLength.OpAdd(ARITHMETIC,HEADER_SIZE).OpMult(ARITHMETIC,new Rexx(iRow-1))).OpAdd(ARITHMETIC,rLength).OpAdd(ARITHMETIC,POINTER_SIZE),POINTER_SIZE)).strip().OpNotEq(ARITHMETIC,ZERO) &
				  (m_mapLeaf[2].substr(ENTRY_OVERHEAD.OpAdd(ARITHMETIC,rLength.OpAdd(ARITHMETIC,HEADER_SIZE).OpMult(ARITHMETIC,new Rexx(iRow-1))).OpAdd(ARITHMETIC,rLength).OpAdd(ARITHMETIC,POINTER_SIZE),POINTER_SIZE)).strip().OpNotEq(ARITHMETIC,Rexx.toRexx("|||||||||")) )
				{
				m_mapLeaf[3]=new Rexx((byte)1) ; 
				getDuplicates((m_mapLeaf[2].substr(ENTRY_OVERHEAD.OpAdd(ARITHMETIC,rLength.OpAdd(ARITHMETIC,HEADER_SIZE).OpMult(ARITHMETIC,new Rexx(iRow-1))).OpAdd(ARITHMETIC,rLength).OpAdd(ARITHMETIC,POINTER_SIZE),POINTER_SIZE)).strip(),mapAnswers);
				m_mapLeaf[3]=new Rexx((byte)0) ; 
			   }
			}
		}

	nRow=getNextLeafPointer(m_mapLeaf);
	if (nRow.OpEq(ARITHMETIC,ZERO))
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



    /**
     * Descends along each node's first entry to the leftmost leaf, splitting the root and any full
     * node on the way as findLeafFitting does.
     */
    private Rexx findFirstLeaf() {
        Rexx[] rnode = null;
        Rexx[] rrnode = null;
        Rexx[] bnode = null;
        Rexx nText = null;
        Rexx oleaf = null;
        Rexx rleaf;
        this.root[3] = new Rexx((byte) 1);
        if (this.root[1].OpEq(ARITHMETIC, this.nodeEntries)) {
            this.splitRoot();
        }

        // descend from the root to the leftmost leaf, splitting full nodes on the way
        rleaf = this.root[2].substr(ENTRY_OVERHEAD.OpAdd(ARITHMETIC, this.rLength), new Rexx((byte) 10));
        // The first entry's link starts at 10 + rLength, after the previous pointer and the first
        // key.
        bnode = this.root;

        while (rleaf.left(new Rexx((byte) 1)).OpNotEq(ARITHMETIC, LEAF_MARK)) {
            Rexx FwdLeaf = rleaf.right(new Rexx((byte) 9)).strip();
            rrnode = this.getNode(FwdLeaf);
            rrnode[3] = new Rexx((byte) 1);
            // After splitting a full node the descent goes on into its left half, which holds the
            // smallest keys.
            if (rrnode[1].OpEq(ARITHMETIC, this.nodeEntries)) {
                nText = rrnode[2].substr(ENTRY_OVERHEAD.OpAdd(ARITHMETIC, this.rLength.OpAdd(ARITHMETIC, ENTRY_OVERHEAD).OpMult(ARITHMETIC, rrnode[1].OpSub(ARITHMETIC, ONE))), this.rLength).strip();
                oleaf = this.splitNode(rrnode);
                // delNodeItem also unlocks bnode.
                this.delNodeItem(bnode, nText);
                rnode = new Rexx[4];
                RexxParse.parse(oleaf, TEMPLATE_B, rnode);
                Rexx nleft = rnode[0];
                Rexx oLeaf = rnode[1];
                Rexx rIndex = rnode[2];
                Rexx dLeaf = rnode[3];
                Rexx oItem = NODE_MARK.OpCc(ARITHMETIC, nleft);
                Rexx dItem = NODE_MARK.OpCc(ARITHMETIC, rIndex);
                this.addNodeItem(bnode, oLeaf, oItem);
                this.addNodeItem(bnode, dLeaf, dItem);
                this.putNode(bnode);
                rleaf = oItem;
                continue;
            }
            rleaf = rrnode[2].substr(ENTRY_OVERHEAD.OpAdd(ARITHMETIC, this.rLength), new Rexx((byte) 10));
            bnode[3] = new Rexx((byte) 0);
            bnode = rrnode;
        }
        bnode[3] = new Rexx((byte) 0);
        rleaf = rleaf.OpCc(ARITHMETIC, SEPARATOR_NODE);
        // The result is the leaf pointer, then SEPARATOR_NODE, then the last 9 characters of the
        // parent's reference. Callers split it with TEMPLATE_C and use the first part as the
        // leaf reference.
        rleaf = rleaf.OpCc(ARITHMETIC, bnode[0].right(new Rexx((byte) 9)));
        return rleaf;
    }

    /**
     * Answers a predicate that TEMPLATE_D splits into an operator word and an operand, returning
     * an indexed result with the count in [0] and the values from [1]. '=' covers all, exact,
     * prefix, suffix, middle-wildcard and contains; the four ordering words become ranges over the
     * leaf chain; '<>' joins the ranges below and above a key or prefix, or uses the complement
     * scans. Unknown words or wildcard forms give the empty result 0.
     */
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
        RESULT = rs;

        Rexx[] rr = new Rexx[2];
        RexxParse.parse(curPred, TEMPLATE_D, rr);
        QUERY = rr[0];
        OP = rr[1].strip();
        keyword = QUERY.strip();
        // rpred counts the '*' marks in the operand; one or two select the wildcard branches.
        rpred = OP.countstr(new Rexx('*')).toint();

        if (keyword.OpEq(ARITHMETIC, EQUALS_CHAR)) {
            if (OP.OpEq(ARITHMETIC, STAR_CHAR)) {
                rr = new Rexx[2];
                RexxParse.parse(this.findFirstLeaf(), TEMPLATE_C, rr);
                RESULT = this.findRange(rr[0], null, null, null);
            } else if (rpred == 0) {
                RESULT = this.exactMatch(OP);
            } else if (OP.right(new Rexx((byte) 1)).OpEq(ARITHMETIC, STAR_CHAR) & rpred == 1) {
                // wildcard to the right
                stack = OP.left(OP.length().OpSub(ARITHMETIC, ONE));
                // max is the prefix with its last character replaced by the one before it in the
                // character code order, filled with 'Z' to rLength; prefix AB with rLength 5 gives
                // AAZZZ. The first item not below max starts the range.
                max = stack.left(stack.length().OpSub(ARITHMETIC, ONE)).
                        OpCc(ARITHMETIC, stack.right(new Rexx((byte) 1)).c2d().OpSub(ARITHMETIC, ONE).d2c()).
                        left(this.rLength, new Rexx('Z'));
                leftPart = this.findLeafFitting(max);
                rr = new Rexx[2];
                RexxParse.parse(leftPart, TEMPLATE_C, rr);
                Rexx startRef = rr[0];
                Rexx startItem = this.gteItemInLeaf(this.getLeaf(startRef), max);
                // No item at or above max means no key can carry the prefix.
                if (startItem.OpEq(ARITHMETIC, ZERO)) {
                    RESULT = rs;
                } else {
                    // min is the prefix filled with 'Z', ABZZZ in the example; the range ends at
                    // the last item not above it.
                    min = stack.left(this.rLength, new Rexx('Z'));
                    leftPart = this.findLeafFitting(min);
                    rr = new Rexx[2];
                    RexxParse.parse(leftPart, TEMPLATE_C, rr);
                    r_ref = rr[0];
                    rnode = this.getLeaf(r_ref);
                    rleaf = this.gteItemInLeaf(rnode, min);
                    // 0 means every key of that leaf is below min, so its last row is taken.
                    if (rleaf.OpEq(ARITHMETIC, ZERO)) {
                        rleaf = rnode[1];
                    }
                    QUERY = rnode[2].substr((rleaf.OpSub(ARITHMETIC, ONE).OpMult(ARITHMETIC,
                            this.rLength.OpAdd(ARITHMETIC, HEADER_SIZE)).OpAdd(ARITHMETIC, ENTRY_OVERHEAD)),
                            this.rLength);
                    // The item found is above min, so the range ends one row earlier, in the
                    // previous leaf when it was row 1; without a previous leaf nothing qualifies.
                    if (QUERY.OpGt(ARITHMETIC, min)) {
                        if (rleaf.OpGt(ARITHMETIC, ONE)) {
                            rleaf = rleaf.OpSub(ARITHMETIC, ONE);
                        } else {
                            r_ref = this.getPreviousLeafPointer(rnode);
                            if (r_ref.OpEq(ARITHMETIC, ZERO)) {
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
            } else if (rpred == 1 & (OP.left(new Rexx((byte) 1)).OpEq(ARITHMETIC, STAR_CHAR))) {
                // wildcard to the left
                RESULT = this.findAllEndingWith(OP.right((OP.length().OpSub(ARITHMETIC, ONE))));
            } else if (rpred == 1) {
                // wildcard in the middle
                Rexx MarkPos = OP.lastpos(new Rexx('*')).OpSub(ARITHMETIC, ONE);
                // stack is the part before the last '*'; the range is built from it as for a
                // prefix, and the part after the '*' then filters that range.
                stack = OP.left(MarkPos);
                max = stack.left(stack.length().OpSub(ARITHMETIC, ONE)).
                        OpCc(ARITHMETIC, stack.right(new Rexx((byte) 1)).c2d().OpSub(ARITHMETIC, ONE).d2c()).
                        left(this.rLength, new Rexx('Z'));
                leftPart = this.findLeafFitting(max);
                rr = new Rexx[2];
                RexxParse.parse(leftPart, TEMPLATE_C, rr);
                Rexx startRef = rr[0];
                Rexx startItem = this.gteItemInLeaf(this.getLeaf(startRef), max);
                if (startItem.OpEq(ARITHMETIC, ZERO)) {
                    RESULT = rs;
                } else {
                    min = stack.left(this.rLength, new Rexx('Z'));
                    leftPart = this.findLeafFitting(min);
                    rr = new Rexx[2];
                    RexxParse.parse(leftPart, TEMPLATE_C, rr);
                    r_ref = rr[0];
                    rnode = this.getLeaf(r_ref);
                    rleaf = this.gteItemInLeaf(rnode, min);
                    if (rleaf.OpEq(ARITHMETIC, ZERO)) {
                        rleaf = rnode[1];
                    }
                    QUERY = rnode[2].substr((rleaf.OpSub(ARITHMETIC, ONE).OpMult(ARITHMETIC, this.rLength.OpAdd(ARITHMETIC, HEADER_SIZE)).OpAdd(ARITHMETIC, ENTRY_OVERHEAD)), this.rLength);
                    if (QUERY.OpGt(ARITHMETIC, min)) {
                        if (rleaf.OpGt(ARITHMETIC, ONE)) {
                            rleaf = rleaf.OpSub(ARITHMETIC, ONE);
                        } else {
                            r_ref = this.getPreviousLeafPointer(rnode);
                            if (r_ref.OpEq(ARITHMETIC, ZERO)) {
                                RESULT = rs;
                                return RESULT;
                            } else {
                                rnode = this.getLeaf(r_ref);
                                rleaf = rnode[1];
                            }
                        }
                    }
                    // leftPart now holds the part after the last '*'.
                    leftPart = OP.right(OP.length().OpSub(ARITHMETIC, OP.lastpos(new Rexx('*'))));
                    RESULT = this.findEndingWithAndRange(startRef, startItem, r_ref, rleaf, leftPart);
                }
            } else if (rpred == 2) {
                // wildcard on both sides: contains
                // determine the prefix, infix, and suffix
                rr = new Rexx[3];
                RexxParse.parse(OP, TEMPLATE_E, rr);
                Rexx prefix = rr[0];
                Rexx infix = rr[1];
                Rexx suffix = rr[2];
                // Only a predicate whose prefix and suffix both equal EMPTY is searched. Any
                // other two-mark form returns the empty result.
                if (prefix.OpNotEq(ARITHMETIC, EMPTY) | suffix.OpNotEq(ARITHMETIC, EMPTY)) {
                    RESULT = rs;
                } else {
                    RESULT = this.findAllContaining(infix);
                }
            }
        } else if (keyword.OpEq(ARITHMETIC, GE) | keyword.OpEq(ARITHMETIC, GT_CHAR)) {
            // from the key (or just after it) to the last leaf
            min = OP.right(this.rLength);
            // min is the operand right-justified like the stored keys.
            leftPart = this.findLeafFitting(min);
            rr = new Rexx[2];
            RexxParse.parse(leftPart, TEMPLATE_C, rr);
            r_ref = rr[0];
            rnode = this.getLeaf(r_ref);
            rleaf = this.gteItemInLeaf(rnode, min);
            // As with a prefix, no item at or above min means nothing qualifies.
            if (rleaf.OpEq(ARITHMETIC, ZERO)) {
                return rs;
            }
            if (rnode[2].substr((rleaf.OpSub(ARITHMETIC, ONE).OpMult(ARITHMETIC, this.rLength.OpAdd(ARITHMETIC, HEADER_SIZE)).OpAdd(ARITHMETIC, ENTRY_OVERHEAD)), this.rLength).OpEq(ARITHMETIC, min) &
                    keyword.OpEq(ARITHMETIC, GT_CHAR)) {
                // AFTER skips an exact match. Past the leaf's last item the scan goes on at item 1
                // of the next leaf, and with no next leaf the result is empty.
                if (rleaf.OpLt(ARITHMETIC, rnode[1])) {
                    rleaf = rleaf.OpAdd(ARITHMETIC, ONE);
                } else {
                    r_ref = this.getNextLeafPointer(rnode);
                    if (r_ref.OpEq(ARITHMETIC, ZERO)) {
                        RESULT = rs;
                        return RESULT;
                    }
                    rleaf = new Rexx((byte) 1);
                }
            }
            // From the start row to the end of the chain.
            RESULT = this.findRange(r_ref, rleaf, null, null);
        } else if (keyword.OpEq(ARITHMETIC, LE) | keyword.OpEq(ARITHMETIC, LT_CHAR)) {
            // from the first leaf up to the key (or just before it)
            min = OP.right(this.rLength);
            leftPart = this.findLeafFitting(min);
            rr = new Rexx[2];
            RexxParse.parse(leftPart, TEMPLATE_C, rr);
            r_ref = rr[0];
            rnode = this.getLeaf(r_ref);
            rleaf = this.gteItemInLeaf(rnode, min);
            // 0 means no item in this leaf reaches min: one past its last item, so that the step
            // back below ends the range at its last item.
            boolean past = rleaf.OpEq(ARITHMETIC, ZERO);
            if (past) {
                rleaf = rnode[1].OpAdd(ARITHMETIC, ONE);
            } else {
                QUERY = rnode[2].substr((rleaf.OpSub(ARITHMETIC, ONE).
                        OpMult(ARITHMETIC, this.rLength.OpAdd(ARITHMETIC, HEADER_SIZE)).
                        OpAdd(ARITHMETIC, ENTRY_OVERHEAD)), this.rLength);
            }
            // When past is true the comparison with QUERY is not evaluated; otherwise an item
            // above min, or any item for '<', moves the end one row back, across to the previous
            // leaf's last row if needed.
            if (past || QUERY.OpGt(ARITHMETIC, min) | keyword.OpEq(ARITHMETIC, LT_CHAR)) {
                if (rleaf.OpGt(ARITHMETIC, ONE)) {
                    rleaf = rleaf.OpSub(ARITHMETIC, ONE);
                } else {
                    r_ref = this.getPreviousLeafPointer(rnode);
                    if (r_ref.OpEq(ARITHMETIC, ZERO)) {
                        RESULT = rs;
                        return RESULT;
                    }
                    rnode = this.getLeaf(r_ref);
                    rleaf = rnode[1];
                }
            }
            // max keeps the end leaf's number, and the range then runs from row 1 of the first
            // leaf.
            max = rnode[0];
            r_ref = this.findFirstLeaf();
            rr = new Rexx[2];
            RexxParse.parse(r_ref, TEMPLATE_C, rr);
            r_ref = rr[0];

            RESULT = this.findRange(r_ref, new Rexx((byte) 1), max, rleaf);
        } else if (keyword.OpEq(ARITHMETIC, NE)) {
            if (OP.OpEq(ARITHMETIC, STAR_CHAR)) {
                RESULT = rs;
                return RESULT;
            } else if (rpred == 0) {
                // Not-equal with a plain key: the values below and above the key's row are
                // collected separately and joined.
                rleaf = this.findLeafFitting(OP);
                rr = new Rexx[2];
                RexxParse.parse(rleaf, TEMPLATE_C, rr);
                r_ref = rr[0];
                rnode = this.getLeaf(r_ref);
                rleaf = this.isItemInLeaf(rnode, OP);
                max = rleaf;
                // Kept before the scans below, which may reuse rnode's cache slot.
                Rexx count = rnode[1];
                Rexx nextRef = this.getNextLeafPointer(rnode);
                if (rleaf.OpEq(ARITHMETIC, ZERO)) {
                    // The item doesn't exist, so match the full range
                    r_ref = this.findFirstLeaf();
                    rr = new Rexx[2];
                    RexxParse.parse(r_ref, TEMPLATE_C, rr);
                    r_ref = rr[0].strip();
                    RESULT = this.findRange(r_ref, null, null, null);
                    return RESULT;
                } else if (rleaf.OpGt(ARITHMETIC, ONE)) {
                    // Rows before the key's row end the lower range inside the same leaf.
                    rr = new Rexx[2];
                    RexxParse.parse(this.findFirstLeaf(), TEMPLATE_C, rr);
                    min = new Rexx((byte) 1);
                    RESULT = this.findRange(rr[0], min, r_ref, max.OpSub(ARITHMETIC, ONE));
                } else {
                    // Key in row 1: the lower range ends at the previous leaf's last row; without
                    // a previous leaf RESULT stays the empty rs.
                    Rexx prevRef = this.getPreviousLeafPointer(rnode);
                    if (prevRef.OpNotEq(ARITHMETIC, ZERO)) {
                        cleaf = this.getLeaf(prevRef);
                        rr = new Rexx[2];
                        RexxParse.parse(this.findFirstLeaf(), TEMPLATE_C, rr);
                        min = new Rexx((byte) 1);
                        RESULT = this.findRange(rr[0], min, prevRef, cleaf[1]);
                    }
                }
                low = RESULT;
                // The upper range starts after the key's row, or at row 1 of the next leaf, or is
                // empty at the chain's end.
                if (rleaf.OpLt(ARITHMETIC, count)) {
                    high = this.findRange(r_ref, rleaf.OpAdd(ARITHMETIC, ONE), null, null);
                } else {
                    r_ref = nextRef;
                    if (r_ref.OpNotEq(ARITHMETIC, ZERO)) {
                        high = this.findRange(r_ref, new Rexx((byte) 1), null, null);
                    } else {
                        high = new Rexx(0);
                    }
                }
                // mergeLists appends high to low.
                RESULT = this.mergeLists(low, high);
            }
            // The wildcard forms of not-equal are tested after the plain-key branch; each needs at
            // least one '*', so none of them applies to a plain key.
            if (rpred == 1 & (OP.left(new Rexx((byte) 1)).OpEq(ARITHMETIC, STAR_CHAR))) {
                // wildcard to the left
                RESULT = this.findAllNotEndingWith(OP.right(OP.length().OpSub(ARITHMETIC, ONE)));
            } else if (rpred == 2) {
                // wildcard on both sides: not contains
                // determine the prefix, infix, and suffix
                rr = new Rexx[3];
                RexxParse.parse(OP, TEMPLATE_E, rr);
                Rexx prefix = rr[0];
                Rexx infix = rr[1];
                Rexx suffix = rr[2];
                if (prefix.OpNotEq(ARITHMETIC, EMPTY) | suffix.OpNotEq(ARITHMETIC, EMPTY)) {
                    RESULT = rs;
                } else {
                    RESULT = this.findAllNotContaining(infix);
                }
            } else if (rpred == 1 & OP.right(new Rexx((byte) 1)).OpEq(ARITHMETIC, STAR_CHAR)) {
                // wildcard to the right
                stack = OP.left(OP.length().OpSub(ARITHMETIC, ONE));
                // Prefix exclusion: low holds everything before the first item not below max and
                // high everything after the prefix range, each located as in the '=' prefix
                // branch.
                max = stack.left(stack.length().OpSub(ARITHMETIC, ONE)).
                        OpCc(ARITHMETIC, stack.right(new Rexx((byte) 1)).c2d().OpSub(ARITHMETIC, ONE).d2c()).
                        left(this.rLength, new Rexx('Z'));
                leftPart = this.findLeafFitting(max);
                rr = new Rexx[2];
                RexxParse.parse(leftPart, TEMPLATE_C, rr);
                r_ref = rr[0];
                rnode = this.getLeaf(r_ref);
                rleaf = this.gteItemInLeaf(rnode, max);
                // 0: every item of this leaf is below the prefix range
                if (rleaf.OpEq(ARITHMETIC, ZERO)) rleaf = rnode[1].OpAdd(ARITHMETIC, ONE);
                // With rleaf 1 the lower range ends in the previous leaf, or is empty without one.
                if (rleaf.OpGt(ARITHMETIC, ONE)) {
                    rr = new Rexx[2];
                    RexxParse.parse(this.findFirstLeaf(), TEMPLATE_C, rr);
                    min = new Rexx((byte) 1);
                    RESULT = this.findRange(rr[0], min, r_ref, rleaf.OpSub(ARITHMETIC, ONE));
                } else {
                    r_ref = this.getPreviousLeafPointer(rnode);
                    if (r_ref.OpNotEq(ARITHMETIC, ZERO)) {
                        cleaf = this.getLeaf(r_ref);
                        rr = new Rexx[2];
                        RexxParse.parse(this.findFirstLeaf(), TEMPLATE_C, rr);
                        min = new Rexx((byte) 1);
                        RESULT = this.findRange(rr[0], min, r_ref, cleaf[1]);
                    }
                }
                low = RESULT;
                min = stack.left(this.rLength, new Rexx('Z'));
                leftPart = this.findLeafFitting(min);
                rr = new Rexx[2];
                RexxParse.parse(leftPart, TEMPLATE_C, rr);
                r_ref = rr[0];
                rnode = this.getLeaf(r_ref);
                rleaf = this.gteItemInLeaf(rnode, min);
                // high starts at the first item above min: at rleaf when that key is above min,
                // else one row later, crossing to the next leaf if needed.
                if (rleaf.OpEq(ARITHMETIC, ZERO)) {
                    // no item at or above the prefix range
                    high = new Rexx(0);
                } else if (rnode[2].substr((rleaf.OpSub(ARITHMETIC, ONE).OpMult(ARITHMETIC, this.rLength.OpAdd(ARITHMETIC, HEADER_SIZE)).OpAdd(ARITHMETIC, ENTRY_OVERHEAD)), this.rLength).OpGt(ARITHMETIC, min)) {
                    high = this.findRange(r_ref, rleaf, null, null);
                } else {
                    if (rleaf.OpLt(ARITHMETIC, rnode[1])) {
                        high = this.findRange(r_ref, rleaf.OpAdd(ARITHMETIC, ONE), null, null);
                    } else {
                        r_ref = this.getNextLeafPointer(rnode);
                        if (r_ref.OpNotEq(ARITHMETIC, ZERO)) {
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
                // The operand splits at the last '*' into the text before it and the text after
                // it.
                RESULT = this.findNotBegAndEndWith(OP.left(mark.OpSub(ARITHMETIC, ONE)), OP.right(OP.length().OpSub(ARITHMETIC, mark)));
            }
        }
        return RESULT;
    }

    /**
     * Appends high's values after low's and returns low, which is changed in place.
     */
    private Rexx mergeLists(final Rexx low, final Rexx high) {
        int i = 0;
        // Return <low> unchanged if <high> is empty
        if (high.getnode(new Rexx((byte) 0)).leaf.OpNotEq(ARITHMETIC, ZERO)) {
            int x = high.getnode(new Rexx((byte) 0)).leaf.toint();
            for (i = 1; i <= x; i++) {
                low.getnode(new Rexx((byte) 0)).leaf = low.getnode(new Rexx((byte) 0)).leaf.OpAdd(ARITHMETIC, ONE);
                low.getnode(low.getnode(new Rexx((byte) 0)).leaf).leaf = high.getnode(new Rexx(i)).leaf;
            }
            return low;
        } else {
            return low;
        }
    }

    /**
     * Returns the cached record array of leaf ref, loading it with loadLeaf into a free or the
     * least used unlocked slot when absent. Callers edit the returned array directly and must save
     * it themselves, since a reused slot is overwritten without being written back.
     */
    private Rexx[] getLeaf(final Rexx ref) {
        boolean found = true;
        int deli = 0;
        Rexx leastTimesUsed;

        leastTimesUsed = new Rexx(11);
        found = false;
        deli = 0;
        int i = 0;
        int topi = this.clSize;
        for (i = 0; i <= topi; i++) {
            // The comparison is numeric for numbers, so a blank-padded reference finds its slot.
            // The lookup stops at the first slot with use count 0, treating it and the slots after
            // it as unused.
            if (this.cacheLeaf[i][0].OpEq(ARITHMETIC, ref)) {
                deli = i;
                // Each hit raises the use count by one, up to ENTRY_OVERHEAD, 10.
                if (this.cacheLeaf[i][4].OpLt(ARITHMETIC, ENTRY_OVERHEAD)) {
                    this.cacheLeaf[i][4] = this.cacheLeaf[i][4].OpAdd(ARITHMETIC, ONE);
                }
                found = true;
                break;
            } else if (this.cacheLeaf[i][4].OpEq(ARITHMETIC, ZERO)) {
                break;
            }
        }

        if (!found) {
            // take a free slot, or evict the least used entry that is not in use
            topi = this.clSize;
            for (i = 0; i <= topi; i++) {
                // Locked slots are skipped. An unused slot is taken at once; otherwise the slot
                // with the lowest use count wins, and each slot passed over, as well as a replaced
                // candidate, loses one point down to 1, so use counts age with every eviction.
                if (this.cacheLeaf[i][3].OpNot(ARITHMETIC)) {
                    if (this.cacheLeaf[i][4].OpEq(ARITHMETIC, ZERO)) {
                        deli = i;
                        break;
                    }
                    if (this.cacheLeaf[i][4].OpLt(ARITHMETIC, leastTimesUsed)) {
                        if (deli != 0 && this.cacheLeaf[deli][4].OpGt(ARITHMETIC, ONE)) {
                            this.cacheLeaf[deli][4] = this.cacheLeaf[deli][4].OpSub(ARITHMETIC, ONE);
                        }

                        deli = i;
                        leastTimesUsed = this.cacheLeaf[i][4];
                    } else if (this.cacheLeaf[i][4].OpGt(ARITHMETIC, ONE)) {
                        this.cacheLeaf[i][4] = this.cacheLeaf[i][4].OpSub(ARITHMETIC, ONE);
                    }

                }
            }

            // The new content starts with use count 1.
            this.cacheLeaf[deli][0] = ref;
            this.cacheLeaf[deli][4] = new Rexx((byte) 1);
            this.loadLeaf(this.cacheLeaf[deli]);
        }

        return this.cacheLeaf[deli];
    }



    /**
     * Same cache lookup and eviction as getLeaf, but a miss is loaded with loadDuplicateLeaf, so
     * that [1] counts 9-character value slots instead of rows.
     */
    private Rexx[] getDuplicateLeaf(final Rexx var) {
        // The leaf may already be in cacheLeaf, otherwise it is loaded into a free or least used slot
        boolean found = false;
        int k = 0;
        Rexx frequency = new Rexx(11);
        for (int slot = 0; slot <= clSize; slot++) {
            if (cacheLeaf[slot][0].OpEq(ARITHMETIC, var)) {
                // existence
                k = slot;
                // The use count is capped at ENTRY_OVERHEAD (10), so a much-used leaf can still be
                // aged out later.
                if (cacheLeaf[slot][4].OpLt(ARITHMETIC, ENTRY_OVERHEAD))
                    cacheLeaf[slot][4] = cacheLeaf[slot][4].OpAdd(ARITHMETIC, ONE);
                found = true;
                break;
            } else {
                if (cacheLeaf[slot][4].OpEq(ARITHMETIC, ZERO)) // still free places in cache
                    break;
            }
        }

        if (!found) {
            for (int slot = 0; slot <= clSize; slot++) {
                // locked entries are never replaced
                if (cacheLeaf[slot][3].OpNot(ARITHMETIC)) {
                    if (cacheLeaf[slot][4].OpEq(ARITHMETIC, ZERO)) {
                        k = slot;
                        break;
                    } else {
                        if (cacheLeaf[slot][4].OpLt(ARITHMETIC, frequency)) {
                            if (k != 0 && cacheLeaf[k][4].OpGt(ARITHMETIC, ONE))
                                cacheLeaf[k][4] = cacheLeaf[k][4].OpSub(ARITHMETIC, ONE);
                            // this one is the least used for now
                            k = slot;
                            frequency = cacheLeaf[slot][4];
                        } else {
                            if (cacheLeaf[slot][4].OpGt(ARITHMETIC, ONE))
                                cacheLeaf[slot][4] = cacheLeaf[slot][4].OpSub(ARITHMETIC, ONE);
                            // now tell the loser (on this loop)
                        }
                    }
                }
            }
            cacheLeaf[k][0] = var;
            cacheLeaf[k][4] = new Rexx((byte) 1);
            // read the leaf into the chosen slot
            loadDuplicateLeaf(cacheLeaf[k]);
        }
        return cacheLeaf[k];
    }

    /**
     * Same lookup and eviction as getLeaf for the node cache, loading a miss with loadNode.
     */
    private Rexx[] getNode(final Rexx var) {
        // The node may already be in cacheNode, otherwise it is loaded into a free or least used slot
        boolean found = false;
        int k = 0;
        Rexx frequency = new Rexx(11);
        for (int slot = 0; slot <= cnSize; slot++) {
            if (cacheNode[slot][0].OpEq(ARITHMETIC, var)) {
                // existence
                k = slot;
                if (cacheNode[slot][4].OpLt(ARITHMETIC, ENTRY_OVERHEAD))
                    cacheNode[slot][4] = cacheNode[slot][4].OpAdd(ARITHMETIC, ONE);
                found = true;
                break;
            } else {
                if (cacheNode[slot][4].OpEq(ARITHMETIC, ZERO)) // still free places in cache
                    break;
            }
        }

        if (!found) {
            for (int slot = 0; slot <= cnSize; slot++) {
                // locked entries are never replaced
                if (cacheNode[slot][3].OpNot(ARITHMETIC)) {
                    if (cacheNode[slot][4].OpEq(ARITHMETIC, ZERO)) {
                        k = slot;
                        break;
                    } else {
                        if (cacheNode[slot][4].OpLt(ARITHMETIC, frequency)) {
                            if (k != 0 && cacheNode[k][4].OpGt(ARITHMETIC, ONE))
                                cacheNode[k][4] = cacheNode[k][4].OpSub(ARITHMETIC, ONE);
                            // this one is the least used for now
                            k = slot;
                            frequency = cacheNode[slot][4];
                        } else {
                            if (cacheNode[slot][4].OpGt(ARITHMETIC, ONE))
                                cacheNode[slot][4] = cacheNode[slot][4].OpSub(ARITHMETIC, ONE);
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

    /**
     * Removes value val of key var. A leaf left empty is unlinked from the leaf chain and freed,
     * and the nodes on the tracked path are then repaired from the bottom up: the entry for the
     * freed leaf goes, and a node below half full borrows from or merges with a sibling, which may
     * cascade up or shrink the root. Returns NO SUCH ITEM: when the key is not in its leaf.
     */
    public Rexx delete(Rexx var, Rexx val) {
        int entry = 0;
        // track receives [0] the number of levels and, per level, the node number, an exact-match
        // flag and a last-entry flag.
        Rexx track = new Rexx(0);
        Rexx inDelete = Rexx.toRexx("");
        boolean isToDeleteLeaf = false;

        // Fills track with the path of nodes down to the leaf
        Rexx[] leaf = getLeaf(findLeafAndTrack(var, track));
        if (isItemInLeaf(leaf, var).OpEq(ARITHMETIC, ZERO))
            return error(3);
        // 1 means a main value was removed or a duplicate list became empty, so the leaf itself
        // may have changed.
        if (delLeafItem(leaf, var, val).toboolean()) {
            // lock the leaf in the cache
            leaf[3] = new Rexx((byte) 1);
            if (leaf[1].OpEq(ARITHMETIC, ZERO)) {
                // The leaf is empty: unlink it from its neighbours and put it on the free list
                Rexx previousLeafPointer = getPreviousLeafPointer(leaf);
                Rexx nextLeafPointer = getNextLeafPointer(leaf);
                // Both neighbours exist: they are linked to each other, the previous one locked
                // while the next is loaded.
                if (previousLeafPointer.OpNotEq(ARITHMETIC, ZERO) & nextLeafPointer.OpNotEq(ARITHMETIC, ZERO)) {
                    Rexx[] previousLeaf = getLeaf(previousLeafPointer);
                    previousLeaf[3] = new Rexx((byte) 1);
                    Rexx[] nextLeaf = getLeaf(nextLeafPointer);
                    setNextLeafPointer(previousLeaf, nextLeaf[0]);
                    setPreviousLeafPointer(nextLeaf, previousLeaf[0]);
                    previousLeaf[3] = new Rexx((byte) 0);
                    saveLeaf(previousLeaf);
                    saveLeaf(nextLeaf);
                }
                if (previousLeafPointer.OpNotEq(ARITHMETIC, ZERO) & nextLeafPointer.OpEq(ARITHMETIC, ZERO)) {
                    Rexx[] previousLeaf = getLeaf(previousLeafPointer);
                    setNextLeafPointer(previousLeaf, new Rexx((byte) 0));
                    saveLeaf(previousLeaf);
                }
                if (previousLeafPointer.OpEq(ARITHMETIC, ZERO) & nextLeafPointer.OpNotEq(ARITHMETIC, ZERO)) {
                    Rexx[] nextLeaf = getLeaf(nextLeafPointer);
                    setPreviousLeafPointer(nextLeaf, new Rexx((byte) 0));
                    saveLeaf(nextLeaf);
                }
                // The empty leaf goes to the front of the free leaf list.
                setNextLeafPointer(leaf, freeLeaf);
                saveLeaf(leaf);
                leaf[3] = new Rexx((byte) 0);
                // go on reusing released leaf space
                freeLeaf = leaf[0];
                // The new free list head must be stored before going on; any reply other than
                // READY aborts with error(1).
                if (updateReusableLeaf().OpNotEq(ARITHMETIC, READY))
                    return error(1);
                isToDeleteLeaf = true;
            } else {
                // The leaf still has rows and is only saved.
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
                    current = getNode(track.getnode(new Rexx(level)).leaf.left(POINTER_SIZE));
                }
                Rexx previousf = getPreviousNodePointer(current);
                Rexx nextf = getNextNodePointer(current);
                // Characters 10 and 11 of a track entry: the chosen entry's key equalled var, and
                // the chosen entry was the node's last.
                boolean isParentLeaf = track.getnode(new Rexx(level)).leaf.substr(new Rexx(10), new Rexx(1)).toboolean();
                boolean isInFreeOfLeaf = track.getnode(new Rexx(level)).leaf.right(new Rexx(1)).toboolean();
                // inDelete holds the key of a node merged away at the level below; its entry is
                // removed here.
                if (inDelete.OpNotEq(ARITHMETIC, EMPTY)) {
                    // remove the key left over by the merge of the level below
                    int deletedLeaf = 0;
                    int count = current[1].toint();
                    for (entry = 1; entry <= count; entry++) {
                        if (current[2].substr(ENTRY_OVERHEAD.OpAdd(ARITHMETIC, rLength.OpAdd(ARITHMETIC, ENTRY_OVERHEAD).OpMult(ARITHMETIC, new Rexx(entry - 1))), rLength).OpEq(ARITHMETIC, inDelete)) {
                            deletedLeaf = entry;
                        }
                    }
                    // The scan keeps the last match; with no match deletedLeaf is count + 1, past
                    // every entry.
                    if (deletedLeaf == 0)
                        deletedLeaf = entry;
                    // Entries after the deleted one shift left by one entry width, an empty entry
                    // of bars fills the end, and the 9-character next pointer stays.
                    current[2] = current[2].left(POINTER_SIZE.OpAdd(ARITHMETIC, new Rexx(deletedLeaf - 1).OpMult(ARITHMETIC, rLength.OpAdd(ARITHMETIC, ENTRY_OVERHEAD))))
                            .OpCc(ARITHMETIC, current[2].substr(ENTRY_OVERHEAD.OpAdd(ARITHMETIC, new Rexx(deletedLeaf).OpMult(ARITHMETIC, rLength.OpAdd(ARITHMETIC, ENTRY_OVERHEAD))), rLength.OpAdd(ARITHMETIC, ENTRY_OVERHEAD).OpMult(ARITHMETIC, nodeEntries.OpSub(ARITHMETIC, new Rexx(deletedLeaf)))))
                            .OpCc(ARITHMETIC, new Rexx('|').copies(rLength.OpAdd(ARITHMETIC, ENTRY_OVERHEAD)))
                            .OpCc(ARITHMETIC, current[2].right(new Rexx(9)));
                    current[1] = current[1].OpSub(ARITHMETIC, ONE);
                } else if (isParentLeaf) {
                    // The freed leaf's entry was keyed by var itself, so it is removed by key.
                    delNodeItem(current, var);
                } else if (new Rexx(level).OpEq(ARITHMETIC, track.getnode(new Rexx((byte) 0)).leaf) & nextf.OpEq(ARITHMETIC, ZERO) & isInFreeOfLeaf) {
                    // only in this case the INF link changes
                    if (current[1].OpEq(ARITHMETIC, ONE)) {
                        // INF is the only link left: point it to a fresh empty leaf
                        Rexx[] temporary = getLeaf(freeLeaf);
                        // freeLeaf is the leaf freed just above, so it is taken straight back off
                        // the free list, emptied and linked as the inf entry's leaf.
                        freeLeaf = getNextLeafPointer(temporary);
                        if (updateReusableLeaf().OpNotEq(ARITHMETIC, READY))
                            return error(1);
                        temporary[2] = newLeafData();
                        temporary[1] = new Rexx((byte) 0);
                        saveLeaf(temporary);
                        delNodeItem(current, inf);
                        // A link is LEAF_MARK followed by the 9-character leaf pointer, 10
                        // characters in all.
                        addNodeItem(current, inf, LEAF_MARK.OpCc(ARITHMETIC, temporary[0].right(new Rexx(9))));
                        putNode(current);
                        return error(0);
                    }
                    // INF takes over the link of the last regular entry
                    Rexx beginOfRelNode = current[2].substr(ENTRY_OVERHEAD.OpAdd(ARITHMETIC, rLength.OpAdd(ARITHMETIC, ENTRY_OVERHEAD).OpMult(ARITHMETIC, current[1].OpSub(ARITHMETIC, TWO))).OpAdd(ARITHMETIC, rLength), new Rexx(10));
                    // beginOfRelNode, read just above, is the link of the entry before inf; inf is
                    // removed, then that entry, and inf comes back with its link.
                    delNodeItem(current, inf);
                    delNodeItem(current, current[2].substr(ENTRY_OVERHEAD.OpAdd(ARITHMETIC, rLength.OpAdd(ARITHMETIC, ENTRY_OVERHEAD).OpMult(ARITHMETIC, current[1].OpSub(ARITHMETIC, ONE))), rLength));
                    addNodeItem(current, inf, beginOfRelNode);
                    putNode(current);
                }
                // A root left with two entries may absorb its two children.
                if (current[0].OpEq(ARITHMETIC, ONE) & current[1].OpEq(ARITHMETIC, TWO)) {
                    putNode(current);
                    shrinkRoot();
                    return error(0);
                }
                // A non-root node below nodeEntries div 2 entries, 20 here, is repaired with its
                // right sibling when it has one, else with its left one.
                if (current[1].OpLt(ARITHMETIC, nodeEntries.OpDivI(ARITHMETIC, TWO)) & current[0].OpNotEq(ARITHMETIC, ONE)) {
                    // node is less than half full
                    if (nextf.OpNotEq(ARITHMETIC, ZERO)) {
                        // use the right node
                        // lock this node while the neighbour is read
                        current[3] = new Rexx((byte) 1);
                        Rexx[] node = getNode(nextf);
                        current[3] = new Rexx((byte) 0);
                        // Together they fill a node, so entries are moved over instead of merged,
                        // and the separator for current is renamed to its new last key.
                        if (current[1].OpAdd(ARITHMETIC, node[1]).OpGtEq(ARITHMETIC, nodeEntries)) {
                            // Redistribute
                            if (isInFreeOfLeaf) {
                                balanceNodes(current, node);
                                renameInNodes(var, current[2].substr(ENTRY_OVERHEAD.OpAdd(ARITHMETIC, rLength.OpAdd(ARITHMETIC, ENTRY_OVERHEAD).OpMult(ARITHMETIC, current[1].OpSub(ARITHMETIC, ONE))), rLength));
                            } else {
                                Rexx beginOfRelNode = current[2].substr(ENTRY_OVERHEAD.OpAdd(ARITHMETIC, rLength.OpAdd(ARITHMETIC, ENTRY_OVERHEAD).OpMult(ARITHMETIC, current[1].OpSub(ARITHMETIC, ONE))), rLength);
                                balanceNodes(current, node);
                                renameInParent(track, level, beginOfRelNode, current[2].substr(ENTRY_OVERHEAD.OpAdd(ARITHMETIC, rLength.OpAdd(ARITHMETIC, ENTRY_OVERHEAD).OpMult(ARITHMETIC, current[1].OpSub(ARITHMETIC, ONE))), rLength));
                            }
                            if (root[1].OpEq(ARITHMETIC, TWO))
                                shrinkRoot();
                            return error(0);
                        } else {
                            // MERGING RIGHT
                            if (level == 2 & root[1].OpEq(ARITHMETIC, TWO)) {
                                // the root's only two children fit in the root
                                shrinkRoot();
                                return error(0);
                            }
                            // current's own parent entry is removed at the next level up, unless
                            // it was its parent's last entry.
                            if (!isInFreeOfLeaf) {
                                inDelete = current[2].substr(ENTRY_OVERHEAD.OpAdd(ARITHMETIC, rLength.OpAdd(ARITHMETIC, ENTRY_OVERHEAD).OpMult(ARITHMETIC, current[1].OpSub(ARITHMETIC, ONE))), rLength);
                            }
                            // current's entries move into the right sibling and current is freed.
                            mergeToRNode(current, node);
                        }
                    } else {
                        // use the left node
                        current[3] = new Rexx((byte) 1);
                        Rexx[] node = getNode(previousf);
                        current[3] = new Rexx((byte) 0);
                        // Same choice with the left sibling: rebalance when the two fill a node,
                        // else merge current into it.
                        if (current[1].OpAdd(ARITHMETIC, node[1]).OpGtEq(ARITHMETIC, nodeEntries)) {
                            Rexx beginOfRelNode = node[2].substr(ENTRY_OVERHEAD.OpAdd(ARITHMETIC, rLength.OpAdd(ARITHMETIC, ENTRY_OVERHEAD).OpMult(ARITHMETIC, node[1].OpSub(ARITHMETIC, ONE))), rLength);
                            balanceNodes(node, current);
                            renameInParent(track, level, beginOfRelNode, node[2].substr(ENTRY_OVERHEAD.OpAdd(ARITHMETIC, rLength.OpAdd(ARITHMETIC, ENTRY_OVERHEAD).OpMult(ARITHMETIC, node[1].OpSub(ARITHMETIC, ONE))), rLength));
                            if (root[1].OpEq(ARITHMETIC, TWO))
                                shrinkRoot();
                            return error(0);
                        } else {
                            // MERGING LEFT
                            if (level == 2 & root[1].OpEq(ARITHMETIC, TWO)) {
                                // the root's only two children fit in the root
                                shrinkRoot();
                                return error(0);
                            }
                            if (!isInFreeOfLeaf)
                                inDelete = current[2].substr(ENTRY_OVERHEAD.OpAdd(ARITHMETIC, rLength.OpAdd(ARITHMETIC, ENTRY_OVERHEAD).OpMult(ARITHMETIC, current[1].OpSub(ARITHMETIC, ONE))), rLength);
                            Rexx beginOfRelNode = node[2].substr(ENTRY_OVERHEAD.OpAdd(ARITHMETIC, rLength.OpAdd(ARITHMETIC, ENTRY_OVERHEAD).OpMult(ARITHMETIC, node[1].OpSub(ARITHMETIC, ONE))), rLength);
                            Rexx infLink = current[2].substr(ENTRY_OVERHEAD.OpAdd(ARITHMETIC, rLength.OpAdd(ARITHMETIC, ENTRY_OVERHEAD).OpMult(ARITHMETIC, current[1].OpSub(ARITHMETIC, ONE))), rLength);
                            // The rightmost node's parent entry is inf in any case, so it goes.
                            inDelete = infLink;
                            // The left sibling takes current's entries and current is freed; the
                            // sibling's parent entry is then renamed to current's last key, and at
                            // the next level the entry keyed inDelete is removed, the scan there
                            // taking the later of the two equal keys.
                            mergeToLNode(node, current);
                            renameInParent(track, level, beginOfRelNode, infLink);
                        }
                    }
                } else {
                    // The node is still at least half full: it is written, and the separator above
                    // it is renamed when the path ran through its last entry.
                    putNode(current);
                    if (isInFreeOfLeaf) {
                        renameInNodes(var, current[2].substr(ENTRY_OVERHEAD.OpAdd(ARITHMETIC, rLength.OpAdd(ARITHMETIC, ENTRY_OVERHEAD).OpMult(ARITHMETIC, current[1].OpSub(ARITHMETIC, ONE))), rLength));
                    }
                    if (root[1].OpEq(ARITHMETIC, TWO))
                        shrinkRoot();
                    return error(0);
                }
            }
            return error(0);
        }
        // No leaf released: keep the key in the nodes equal to the last key of the leaf
        if (track.getnode(track.getnode(new Rexx((byte) 0)).leaf).leaf.substr(new Rexx(10), new Rexx(1)).toboolean()) {
            Rexx beginOfRelNode = leaf[2].substr(ENTRY_OVERHEAD.OpAdd(ARITHMETIC, rLength.OpAdd(ARITHMETIC, HEADER_SIZE).OpMult(ARITHMETIC, leaf[1].OpSub(ARITHMETIC, ONE))), rLength);
            Rexx infLink = var.right(rLength);
            if (beginOfRelNode.OpNotEq(ARITHMETIC, infLink))
                renameInNodes(infLink, beginOfRelNode);
        }
        return error(0);
    }

    /**
     * Renames oldStr to newStr in the parent of the node at this track level only. renameInNodes
     * would go on one level down, where the same key still names the high key of a child.
     */
    private void renameInParent(Rexx track, int level, Rexx oldStr, Rexx newStr) {
        // Level 2's parent is the root; otherwise the parent's number is the first 9 characters of
        // the track entry one level up.
        Rexx[] parent = level == 2 ? root : getNode(track.getnode(new Rexx(level - 1)).leaf.left(POINTER_SIZE));
        for (int i = 0; i < parent[1].toint(); i++) {
            Rexx at = ENTRY_OVERHEAD.OpAdd(ARITHMETIC, rLength.OpAdd(ARITHMETIC, ENTRY_OVERHEAD).OpMult(ARITHMETIC, new Rexx(i)));
            if (parent[2].substr(at, rLength).OpEq(ARITHMETIC, oldStr)) {
                // Only the first entry with oldStr is renamed before the parent is written.
                parent[2] = parent[2].overlay(newStr.right(rLength), at);
                putNode(parent);
                return;
            }
        }
    }

    /**
     * Pulls the entries of the root's two child nodes into the root when they fit, then frees both
     * children; leaf children are left alone.
     */
    private void shrinkRoot() {
        // When the two children of the root together fit in one node,
        // their entries are moved into the root and both nodes are freed.
        Rexx[] root = this.root;
        // The first entry's link is at 10 + rLength and the second's at 2 * (10 + rLength).
        Rexx leftLink = root[2].substr(ENTRY_OVERHEAD.OpAdd(ARITHMETIC, rLength), new Rexx(10));
        Rexx rightLink = root[2].substr(ENTRY_OVERHEAD.OpAdd(ARITHMETIC, rLength).OpMult(ARITHMETIC, TWO), new Rexx(10));
        if (leftLink.left(new Rexx(1)).OpEq(ARITHMETIC, LEAF_MARK))
            // children are leaves
            return;
        Rexx rootChild1 = leftLink.right(new Rexx(9));
        Rexx rootChild2 = rightLink.right(new Rexx(9));
        Rexx[] current = getNode(rootChild1);
        // The first child is locked while the second loads, so both stay in the cache.
        current[3] = new Rexx((byte) 1);
        Rexx[] node = getNode(rootChild2);
        current[3] = new Rexx((byte) 0);
        // Merged only when the two children fit in one node.
        if (current[1].OpAdd(ARITHMETIC, node[1]).OpLtEq(ARITHMETIC, nodeEntries)) {
            // Each call removes the current first entry, so the two calls remove both old root
            // entries.
            delNodeItem(root, root[2].substr(new Rexx(10), rLength));
            delNodeItem(root, root[2].substr(new Rexx(10), rLength));
            int count = current[1].toint();
            for (int i = 1; i <= count; i++) {
                addNodeItem(root, current[2].substr(ENTRY_OVERHEAD.OpAdd(ARITHMETIC, rLength.OpAdd(ARITHMETIC, ENTRY_OVERHEAD).OpMult(ARITHMETIC, new Rexx(i - 1))), rLength), current[2].substr(ENTRY_OVERHEAD.OpAdd(ARITHMETIC, rLength.OpAdd(ARITHMETIC, ENTRY_OVERHEAD).OpMult(ARITHMETIC, new Rexx(i - 1))).OpAdd(ARITHMETIC, rLength), new Rexx(10)));
            }
            int nodeCount = node[1].toint();
            for (int i = 1; i <= nodeCount; i++) {
                addNodeItem(root, node[2].substr(ENTRY_OVERHEAD.OpAdd(ARITHMETIC, rLength.OpAdd(ARITHMETIC, ENTRY_OVERHEAD).OpMult(ARITHMETIC, new Rexx(i - 1))), rLength), node[2].substr(ENTRY_OVERHEAD.OpAdd(ARITHMETIC, rLength.OpAdd(ARITHMETIC, ENTRY_OVERHEAD).OpMult(ARITHMETIC, new Rexx(i - 1))).OpAdd(ARITHMETIC, rLength), new Rexx(10)));
            }
            putNode(root);
            current[2] = newNodeData();
            node[2] = newNodeData();
            // Both children are emptied and chained current, node, old free head, and current
            // becomes the new head of the free node list.
            current[1] = node[1] = new Rexx(0);
            setNextNodePointer(current, node[0]);
            setNextNodePointer(node, freeNode);
            putNode(current);
            putNode(node);
            freeNode = current[0];
            updateReusableNode(); // freeNode has changed.
        }
    }

    /**
     * Moves a value to a new key by deleting it from var and adding it under newVar; a failed
     * delete is returned as it is, and the add's result is not checked.
     */
    public Rexx modify(Rexx var, Rexx val, Rexx newVar) {
        Rexx result = delete(var, val);
        if (result.OpNotEq(ARITHMETIC, READY))
            return result;
        add(newVar, val);
        return error(0);
    }

    /**
     * Returns 1 when the key, right-justified to rLength, is in the leaf where it belongs, else 0;
     * findLeafFitting may split full nodes even for this query.
     */
    public Rexx thereIsAlready(Rexx info) {
        Rexx b = info.right(rLength);
        Rexx key = findLeafFitting(b);
        Rexx[] parsed = new Rexx[2];
        // The reply of findLeafFitting is split by TEMPLATE_C; its first part is the leaf
        // pointer.
        RexxParse.parse(key, TEMPLATE_C, parsed);
        if (isItemInLeaf(getLeaf(parsed[0]), b).OpNotEq(ARITHMETIC, ZERO))
            return new Rexx((byte) 1);
        else
            return new Rexx((byte) 0);
    }

    /**
     * Prints the free leaf list from its head, one line per leaf with its number, row count and
     * the next free leaf; each leaf is loaded through the cache.
     */
    public void browsefreeLeaves() {
        Rexx newLinked = freeLeaf;
        RexxIO.Say(START_LABEL.OpCc(ARITHMETIC, newLinked));
        while (newLinked.OpNotEq(ARITHMETIC, ZERO)) {
            Rexx[] leaf = getLeaf(newLinked);
            newLinked = getNextLeafPointer(leaf).strip();
            RexxIO.Say(leaf[0].OpCc(ARITHMETIC, OPEN_BRACKET_TEXT).OpCc(ARITHMETIC, leaf[1]).OpCc(ARITHMETIC, ARROW_TEXT).OpCc(ARITHMETIC, newLinked));
        }
    }

    /**
     * Same listing for the free node list, loading each node through getNode.
     */
    public void browsefreeNodes() {
        Rexx newLinked = freeNode;
        RexxIO.Say(START_LABEL.OpCc(ARITHMETIC, newLinked));
        while (newLinked.OpNotEq(ARITHMETIC, ZERO)) {
            Rexx[] node = getNode(newLinked);
            newLinked = getNextNodePointer(node).strip();
            RexxIO.Say(node[0].OpCc(ARITHMETIC, OPEN_BRACKET_TEXT).OpCc(ARITHMETIC, node[1]).OpCc(ARITHMETIC, ARROW_TEXT).OpCc(ARITHMETIC, newLinked));
        }
    }

    /**
     * Walks the leaf chain from the first leaf, printing each leaf's number and each key that is
     * smaller than the key before it. getNextNodePointer reads the same last 9 characters as
     * getNextLeafPointer.
     */
    public void checkConsistency() {
        Rexx leafIdAndOldKey = findFirstLeaf();
        Rexx oldKey = new Rexx(0);
        Rexx[] parsed = new Rexx[2];
        RexxParse.parse(leafIdAndOldKey, TEMPLATE_C, parsed);
        Rexx[] leaf = getLeaf(parsed[0]);
        // reports every key smaller than the key before it
        for (Rexx nextLeafPointer = getNextNodePointer(leaf); ; nextLeafPointer = getNextNodePointer(leaf)) {
            RexxIO.Say(LEAF_LABEL.OpCc(ARITHMETIC, leaf[0]));
            int count = leaf[1].toint();
            for (int i = 1; i <= count; i++) {
                Rexx key = leaf[2].substr(ENTRY_OVERHEAD.OpAdd(ARITHMETIC, rLength.OpAdd(ARITHMETIC, HEADER_SIZE).OpMult(ARITHMETIC, new Rexx(i - 1))), rLength);
                if (key.OpLt(ARITHMETIC, oldKey))
                    RexxIO.Say(key.OpCc(ARITHMETIC, LT_TEXT).OpCc(ARITHMETIC, oldKey));
                oldKey = key;
            }
            if (nextLeafPointer.OpEq(ARITHMETIC, ZERO))
                break;
            leaf = getLeaf(nextLeafPointer);
        }
    }

    /**
     * Returns the flag; add refuses a key already in its leaf when it is 0.
     */
    public Rexx getDuplicatesAllowed() {
        return duplicatesAllowed;
    }

    /**
     * Any value other than 0 lets add put repeated keys into duplicate leaves.
     */
    public void setDuplicatesAllowed(Rexx duplicatesAllowed) {
        this.duplicatesAllowed = duplicatesAllowed;
    }
}
