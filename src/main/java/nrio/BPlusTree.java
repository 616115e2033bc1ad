package nrio;

import netrexx.lang.Rexx;
import netrexx.lang.RexxSet;

import static netrexx.lang.Rexx.toRexx;

public class BPlusTree {

    private static final Rexx ONE = new Rexx(1);
    private static final Rexx HEADER_SIZE = new Rexx(18);
    private static final Rexx POINTER_SIZE = new Rexx(9);
    private static final Rexx ENTRY_OVERHEAD = new Rexx(10);
    private static final Rexx ZERO = new Rexx(0);
    private static final Rexx READY = toRexx("READY:");

    private static final Rexx NODE_INDEX_SUFFIX = toRexx(".nix");//file suffix
    private static final Rexx LEAF_INDEX_SUFFIX = toRexx(".lix");//file suffix
    private static final Rexx LEAF_MARK = new Rexx('L');
    private static final Rexx ONE_CHAR = new Rexx('1');
    private static final Rexx SEEK_PREFIX = toRexx("seek =");
    private static final Rexx SEPARATOR = new Rexx('|');
    private static final Rexx ZERO_CHAR = new Rexx('0');

    private static final Rexx CACHE_LIMIT = new Rexx(19);                    //value of cnSize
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

    private static final Rexx LAST_MARK = toRexx("LAST");
    private static final Rexx NOT_LAST_MARK = toRexx("NOTLAST");
    private static final Rexx TWO = new Rexx(2);
    private static final Rexx SEVENTEEN = new Rexx(17);
    private static final Rexx NODE_MARK = new Rexx('N');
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

    private static final Rexx SEPARATOR_NODE = toRexx("|N");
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

    private static final char TEMPLATE_D[] = new char[6];

    static {
        TEMPLATE_D[0] = 1;
        TEMPLATE_D[1] = 10;
        TEMPLATE_D[2] = 2;
        TEMPLATE_D[4] = 1;
    }

    private static final Rexx EQUALS_CHAR = new Rexx('=');
    private static final Rexx STAR_CHAR = new Rexx('*');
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

    private static final Rexx EMPTY = toRexx("");
    private static final Rexx GE = toRexx(">=");
    private static final Rexx GT_CHAR = new Rexx('>');
    private static final Rexx LE = toRexx("<=");
    private static final Rexx LT_CHAR = new Rexx('<');
    private static final Rexx NE = toRexx("<>");
    private static final Rexx START_LABEL = toRexx("start: ");
    private static final Rexx OPEN_BRACKET_TEXT = toRexx(" [");
    private static final Rexx ARROW_TEXT = toRexx("] --> ");
    private static final Rexx LEAF_LABEL = toRexx("Leaf: ");
    private static final Rexx LT_TEXT = toRexx(" < ");
    private final static String SOURCE_FILE = "BPlusTree.nrx";
    /**
     * All Rexx arithmetic here runs at 32 digits, so file offsets and sizes past nine digits stay
     * exact whole numbers instead of being rounded.
     */
    private final static RexxSet ARITHMETIC = new RexxSet();
    /* Static initializers */static {
        ARITHMETIC.setDigits(new Rexx(32));
    }

    /**
     * Column numbers within one cache slot: cacheLeaf[n][data] holds the raw record text,
     * cacheLeaf[n][age] its age.
     */
    private final static int index = 0, entries = 1, data = 2, inuse = 3, age = 4;
    private Rexx duplicatesAllowed = new Rexx(1);

    private Rexx inf;                //this is the emptyNodeFill

    //database name
    private Rexx rBaseName = toRexx("");
    private Rexx rNumber = new Rexx(0);
    private Rexx rDbDir = toRexx("");
    private Rexx rLength = new Rexx(0);
    private String slash = System.getProperty("file.separator");

    private int iLastErr = 0;

    private RXFile nodeIdx = new RXFile(); // node index file
    private RXFile leafIdx = new RXFile(); //leaf index file
    private Rexx freeLeaf = new Rexx(0);
    private Rexx freeNode = new Rexx(0);
    private Rexx leafIdxSize = new Rexx(0);
    private Rexx nodeIdxSize = new Rexx(0);
    private Rexx nodeSize;
    private Rexx leafSize;
    /**
     * Slots run from 0 to clSize inclusive, so 19 gives 20 cached leaves.
     */
    private int clSize = 19; // cache limit, highest slot index of the leaf cache
    private int cnSize = 19; // cache limit, highest slot index of the node cache

    private Rexx cacheLeaf[][] = new Rexx[clSize + 1][5];
    private Rexx cacheNode[][] = new Rexx[cnSize + 1][5];

    //root node
    private Rexx root[] = new Rexx[4];            //index, entries, data
    private Rexx leafEntries = new Rexx(40);
    /**
     * With rLength 10, leafSize is 1138, so (1138 - 18) / 9 gives 124 pointers with integer
     * division.
     */
    private Rexx dupLeafEntries = new Rexx(0); // number of entries in duplicate leafs, calculated by leafSize-HEADER_SIZE divided by POINTER_SIZE
    private Rexx nodeEntries = new Rexx(40);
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

        // datatype 'W' yields 1 only for a whole number; anything else leaves the object reset,
        // and the caller learns of it only through getStatus.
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
        // A leaf slot is rLength + 18 characters and the 18-character header is the two
        // 9-character leaf pointers; with rLength 10 this is 40 * 28 + 18 = 1138.
        this.leafSize = this.leafEntries.OpMult(ARITHMETIC, this.rLength.OpAdd(ARITHMETIC, HEADER_SIZE)).OpAdd(ARITHMETIC, HEADER_SIZE); // e.g. 40 * (KeySize + 18) + 18
        this.dupLeafEntries = this.leafSize.OpSub(ARITHMETIC, HEADER_SIZE).OpDivI(ARITHMETIC, POINTER_SIZE); // leaves only hold pointers

        // A node entry is the key plus one mark character plus a 9-digit pointer; with rLength 10
        // this is 40 * 20 + 18 = 818.
        this.nodeSize = this.nodeEntries.OpMult(ARITHMETIC, this.rLength.OpAdd(ARITHMETIC, ENTRY_OVERHEAD)).OpAdd(ARITHMETIC, HEADER_SIZE);

        if (this.rDbDir.length().OpGt(ARITHMETIC, ZERO) == true) {
            // The separator is appended only when missing, so "db" and "db/" both yield "db/" on a
            // system using slash.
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
        if (this.nodeIdxInit().OpNotEq(ARITHMETIC, READY) == true) {
            this.resetBPlusTree();
            this.error(1);
            return;
        }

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

        // Computed only after both index files are initialised, so it is not yet set while the
        // first root node is built.
        this.inf = new Rexx('|').copies(this.rLength); // node fill character

        // Also clears cache slot 0, which leafIdxInit uses as scratch to write the first leaf;
        // that leaf is already on disk by now.
        this.resetCache();
    }


    public Rexx getNodeIdxName() {
        // The number is cut or padded with '_' to four characters: directory "db/", base "idx",
        // number 7 gives "db/idx7___.nix".
        return this.rDbDir.OpCc(ARITHMETIC, this.rBaseName).OpCc(ARITHMETIC, this.rNumber.left(new Rexx(4), new Rexx('_'))).OpCc(ARITHMETIC, this.NODE_INDEX_SUFFIX);
    }


    public Rexx getLeafIdxName() {
        return this.rDbDir.OpCc(ARITHMETIC, this.rBaseName).OpCc(ARITHMETIC, this.rNumber.left(new Rexx(4), new Rexx('_'))).OpCc(ARITHMETIC, this.LEAF_INDEX_SUFFIX);
    }


    /**
     * Records the code for getStatus and returns its text; error(0) clears any earlier failure.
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
        this.leafIdx.stream(this.getLeafIdxName(), new Rexx('c'), toRexx("close"));
        this.nodeIdx.stream(this.getLeafIdxName(), new Rexx('c'), toRexx("close"));
    }

    /**
     * <p/>
     * Close the BPlusTree and save all data. Together with a reset. Same as resetBPlusTree but do
     * the saving of the information.
     */
    public Rexx shutDownBPlusTree()
    {
        // Both files are closed even when the first close fails; rexxL keeps the failure text even
        // if the later close sets iLastErr back to 0.
        Rexx rexxL = toRexx("READY:");
        if (this.leafIdxClose().OpNotEq(ARITHMETIC, READY) == true) {
            rexxL = this.error(this.iLastErr);
        }
        if (this.nodeIdxClose().OpNotEq(ARITHMETIC, READY) == true) {
            rexxL = this.error(this.iLastErr);
        }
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
            this.nodeIdx.stream(new Rexx('c'), toRexx("close"));
            this.nodeIdx.delete(this.getNodeIdxName());
            if (this.nodeIdx.stream(this.getNodeIdxName(), new Rexx('c'), toRexx("open")).OpNotEq(ARITHMETIC, READY) == true) {
                return this.error(1);
            }
            this.freeNode = new Rexx(0);
            this.nodeIdxSize = POINTER_SIZE.OpAdd(ARITHMETIC, this.nodeSize);
            // right(9) pads with leading blanks, so 0 is written as eight blanks followed by "0".
            this.nodeIdx.charout(this.freeNode.right(new Rexx(9))); // free node pointer

            this.root[2] = this.newNodeData(); // subtree
            // Keeps the first 9 + rLength characters, puts leaf mark 'L' and pointer "        1"
            // into the first entry, and appends the rest of the node. With rLength 10 the lengths
            // are 19 + 10 + 789 = 818, exactly nodeSize.
            this.root[2] = this.root[2].left(POINTER_SIZE.OpAdd(ARITHMETIC, this.rLength)).OpCc(
                    ARITHMETIC, this.LEAF_MARK).OpCc(
                    ARITHMETIC, this.ONE_CHAR.right(new Rexx(9))). // right-justified
                    OpCc(ARITHMETIC,
                            this.root[2].right(
                                    POINTER_SIZE.OpAdd(ARITHMETIC, this.nodeEntries.OpSub(ARITHMETIC, this.ONE).OpMult(
                                            ARITHMETIC, this.rLength.OpAdd(ARITHMETIC, this.ENTRY_OVERHEAD)))));
            // The new root is node 1 with a single entry pointing to leaf 1.
            this.root[1] = new Rexx(1); // entries
            this.root[0] = new Rexx(1); // index
            if (this.putNode(this.root).OpNotEq(ARITHMETIC, READY) == true) {
                return this.error(1);
            }
        }

        else {
            this.nodeIdx.stream(new Rexx('c'), toRexx("seek =1"));
            // Leading blanks from the right-justified write are stripped before the whole-number
            // check.
            this.freeNode = this.nodeIdx.charin(0, 9).strip();
            if (this.freeNode.datatype(new Rexx('W')).OpNotEq(ARITHMETIC, ONE) == true) {
                return this.error(1);
            } // also not a string of 0-9 only

            this.nodeIdxSize = this.nodeIdx.stream(new Rexx('c'), toRexx("query size"));
            // The root is always node 1.
            this.root[0] = new Rexx(1);
            if (this.loadNode(this.root).OpNotEq(ARITHMETIC, READY) == true) {
                return this.error(1);
            }
        }

        // With nodeSize 818, a new file of 9 + 818 = 827 characters gives (827 - 9) % 818 = 1
        // node.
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

        // As for nodes: a file too short for the free pointer plus one leaf is deleted and rebuilt
        // empty.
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
            // A fresh leaf has no keys, and it is leaf number 1.
            this.cacheLeaf[0][1] = new Rexx(0); // entries
            this.cacheLeaf[0][0] = new Rexx(1); // index
            this.saveLeaf(this.cacheLeaf[0]);
        }

        else {
            this.leafIdx.stream(new Rexx('c'), toRexx("seek =1"));
            this.freeLeaf = this.leafIdx.charin(0, 9).strip();
            if (this.freeLeaf.datatype(new Rexx('W')).OpNotEq(ARITHMETIC, ONE) == true) {
                return this.error(1);
            }
            /* also not a string of 0-9 only */
            this.leafIdxSize = this.leafIdx.stream(new Rexx('c'), toRexx("query size"));
        }

        // With leafSize 1138, a new file of 1147 characters gives 1 leaf.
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
        // The free leaf pointer occupies positions 1 to 9 of the file, ahead of all leaves.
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
        this.cacheLeaf = new Rexx[this.clSize + 1][5];
        this.cacheNode = new Rexx[this.cnSize + 1][5];
        xLimit = this.clSize;
        for (littleI = 0; littleI <= xLimit; littleI++) {
            this.cacheLeaf[littleI][0] = new Rexx(0); // index
            this.cacheLeaf[littleI][1] = new Rexx(0); // entries
            this.cacheLeaf[littleI][2] = toRexx(""); // stem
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
     * Leaf 1 starts at position 10, just past the free pointer; with leafSize 1138, leaf 2 starts
     * at 1148.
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
        // The seek reply must be a whole number (the new position); any other reply counts as a
        // file failure.
        if (this.leafIdx.stream(new Rexx('c'), this.SEEK_PREFIX.OpCc(ARITHMETIC, this.getLeafPosition(root[0]))).datatype(new Rexx('W')).OpNotEq(ARITHMETIC, this.ONE) == true) {
            return this.error(1);
        }

        // Reads the whole record, including the previous and next pointers at both ends.
        root[2] = this.leafIdx.charin(0, this.leafSize.toint()); // stem, subtree
        c = 0;
        int xLimit = this.leafEntries.toint();
        for (i = 1; i <= xLimit; i++) {
            // Scans slots from the last one backwards and tests the first character of each. With
            // rLength 10 and leafSize 1138, i = 1 tests position 1102, the start of slot 40. A
            // slot not starting with '|' is taken as used.
            if (root[2].substr(this.leafSize.OpSub(ARITHMETIC, this.POINTER_SIZE).OpSub(ARITHMETIC, (new Rexx(i)).OpMult(ARITHMETIC, this.rLength.OpAdd(ARITHMETIC, this.HEADER_SIZE))).OpAdd(ARITHMETIC, this.ONE), new Rexx(1)).OpNotEq(ARITHMETIC, this.SEPARATOR)) {
                // Entries equals the number of the last used slot, so slots are taken to fill from
                // the front; an all-'|' leaf yields 0.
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
        if (this.leafIdx.stream(new Rexx('c'), this.SEEK_PREFIX.OpCc(ARITHMETIC, this.getLeafPosition(root[0]))).datatype(new Rexx('W')).OpNotEq(ARITHMETIC, this.ONE) == true) {
            return this.error(1);
        }
        if (this.leafIdx.charout(root[2]).OpNotEq(ARITHMETIC, READY) == true) {
            return this.error(1);
        } // store the new stem to file
        return this.error(0);
    }


    private Rexx newLeafData() {
        // Layout: 9-character previous pointer, leafSize - 18 fill characters '|', then
        // 9-character next pointer; the total is exactly leafSize.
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

        // The body length rarely divides by 9, so the leftover characters sit between the last
        // pointer and the next pointer. With leafSize 1138: 1120 // 9 = 4, giving 13.
        dLeafSize = this.POINTER_SIZE.OpAdd(ARITHMETIC, this.leafSize.OpSub(ARITHMETIC, this.HEADER_SIZE).OpRem(ARITHMETIC, this.POINTER_SIZE));
        if (this.leafIdx.stream(new Rexx('c'), this.SEEK_PREFIX.OpCc(ARITHMETIC, this.getLeafPosition(root[0]))).datatype(new Rexx('W')).OpNotEq(ARITHMETIC, this.ONE) == true) {
            return this.error(1);
        }

        root[2] = this.leafIdx.charin(0, this.leafSize.toint()); // stem, subtree
        c = 0;
        int xLimit = this.dupLeafEntries.toint();
        for (i = 1; i <= xLimit; i++) {
            // The same backward scan over 9-character pointer slots: with leafSize 1138, i = 1
            // tests position 1117, the start of pointer 124.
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
        // Replaces only the last 9 characters. right(9) keeps the lowest digits, so 1234567890
        // would be stored as 234567890.
        root[2] = root[2].left(root[2].length().OpSub(ARITHMETIC, this.POINTER_SIZE)).OpCc(ARITHMETIC, index.right(new Rexx(9)));
    }

    // set previous pointer; only int dec 9 digits
    private void setPreviousLeafPointer(Rexx root[], Rexx index) {
        // Replaces only the first 9 characters and keeps the rest of the record.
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

}
