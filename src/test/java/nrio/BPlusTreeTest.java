package nrio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.TreeSet;

import netrexx.lang.Rexx;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The B+tree index jobs, through BPlusTree's public calls as RXDbase makes them, in a temporary folder. */
public class BPlusTreeTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** Opens (or creates) the index of field 2 of "people", keys of 8 characters, as RXDbase does. */
    private BPlusTree open() {
        return new BPlusTree(new Rexx(tmp.getRoot().getPath()), new Rexx("people"), new Rexx("8"), new Rexx("2"));
    }

    /** find's stem as "v1,v2,..." in the order found. */
    private static String find(BPlusTree t, String pred) {
        Rexx r = t.find(new Rexx(pred));
        StringBuilder b = new StringBuilder();
        for (int i = 1; i <= r.getnode(new Rexx(0)).leaf.toint(); i++) {
            b.append(i > 1 ? "," : "").append(r.getnode(new Rexx(i)).leaf.strip());
        }
        return b.toString();
    }

    private static String key(int i) {
        return String.format("k%04d", i);
    }

    /** The numbers from..to joined as find gives them, skipping those in skip. */
    private static String nums(int from, int to, int... skip) {
        StringBuilder b = new StringBuilder();
        next:
        for (int i = from; i <= to; i++) {
            for (int s : skip) {
                if (s == i) {
                    continue next;
                }
            }
            b.append(b.length() > 0 ? "," : "").append(i);
        }
        return b.toString();
    }

    private static void add(BPlusTree t, String key, int value) {
        assertEquals("READY:", t.add(new Rexx(key), new Rexx(value)).toString());
    }

    @Test
    public void findsWithEachOperatorOverSplitLeaves() {
        BPlusTree t = open();
        for (int i = 1; i <= 100; i++) {
            add(t, key(i), i);
        }
        assertEquals("42", find(t, "= k0042"));
        assertEquals(nums(1, 100), find(t, "= *"));
        assertEquals(nums(10, 19), find(t, "= k001*"));
        assertEquals("7,17,27,37,47,57,67,77,87,97", find(t, "= *7"));
        assertEquals("5,15,25,35,45,55,65,75,85,95", find(t, "= k00*5"));
        assertEquals("4,40,41,42,43,44,45,46,47,48,49", find(t, "= *04*"));
        assertEquals(nums(50, 100), find(t, ">= k0050"));
        assertEquals(nums(51, 100), find(t, "> k0050"));
        assertEquals(nums(1, 50), find(t, "<= k0050"));
        assertEquals(nums(1, 49), find(t, "< k0050"));
        assertEquals(nums(1, 100, 50), find(t, "<> k0050"));
        assertEquals(nums(1, 100, 20, 21, 22, 23, 24, 25, 26, 27, 28, 29), find(t, "<> k002*"));
        assertEquals(nums(1, 100, 10, 20, 30, 40, 50, 60, 70, 80, 90, 100), find(t, "<> *0"));
        assertEquals(nums(1, 100, 4, 40, 41, 42, 43, 44, 45, 46, 47, 48, 49), find(t, "<> *04*"));
        assertEquals("", find(t, "<> *"));
        // last and first keys of a leaf (k0019 ends the first one), and bounds past every key
        assertEquals(nums(1, 100, 19), find(t, "<> k0019"));
        assertEquals(nums(1, 100, 20), find(t, "<> k0020"));
        assertEquals(nums(2, 100), find(t, "<> k0001"));
        assertEquals(nums(1, 18), find(t, "< k0019"));
        assertEquals(nums(20, 100), find(t, "> k0019"));
        assertEquals("", find(t, "> k0100"));
        assertEquals("", find(t, ">= k0101"));
        assertEquals("", find(t, "< k0001"));
        assertEquals(nums(1, 100), find(t, "<= k0101"));
        assertEquals(nums(1, 100), find(t, "<> k1*"));
        assertEquals("1", t.thereIsAlready(new Rexx("k0100")).toString());
        assertEquals("0", t.thereIsAlready(new Rexx("k0101")).toString());
    }

    @Test
    public void duplicateKeysKeepEveryValue() {
        BPlusTree t = open();
        add(t, "Jones", 1);
        TreeSet<Integer> smith = new TreeSet<>();
        for (int v = 2; v <= 200; v++) { // more values than one duplicate leaf holds
            add(t, "Smith", v);
            smith.add(v);
        }
        for (int v : new int[] {2, 100, 150, 200}) { // the main value, and values in both duplicate leaves
            assertEquals("READY:", t.delete(new Rexx("Smith"), new Rexx(v)).toString());
            smith.remove(v);
        }
        List<Integer> found = new ArrayList<>();
        for (String v : find(t, "= Smith").split(",")) {
            found.add(Integer.valueOf(v));
        }
        Collections.sort(found);
        assertEquals(new ArrayList<>(smith), found);
        assertEquals("NO SUCH ITEM:", t.delete(new Rexx("Brown"), new Rexx(1)).toString());
        t.setDuplicatesAllowed(new Rexx(0));
        assertEquals("SYNTAX ERROR:", t.add(new Rexx("Jones"), new Rexx(9)).toString());
        assertEquals("SYNTAX ERROR:", t.getStatus().toString());
        assertEquals("1", find(t, "= Jones"));
    }

    /** Deletes keys in the given order up to the last `keep`, checking every key left now and then. */
    private BPlusTree deleteAllBut(BPlusTree t, List<Integer> order, int keep, TreeSet<Integer> left) {
        for (int k = 0; k < order.size() - keep; k++) {
            int i = order.get(k);
            assertEquals("READY:", t.delete(new Rexx(key(i)), new Rexx(i)).toString());
            left.remove(i);
            if (k % 500 == 499) {
                assertAllFound(t, left);
            }
        }
        return t;
    }

    private static void assertAllFound(BPlusTree t, TreeSet<Integer> left) {
        StringBuilder all = new StringBuilder();
        for (int v : left) {
            all.append(all.length() > 0 ? "," : "").append(v);
            assertEquals(String.valueOf(v), find(t, "= " + key(v)));
        }
        assertEquals(all.toString(), find(t, "= *"));
    }

    @Test(timeout = 120000)
    public void deletesMergeNodesAndShrinkTheRoot() {
        BPlusTree t = open();
        int n = 2500;
        List<Integer> order = new ArrayList<>();
        for (int i = 1; i <= n; i++) {
            add(t, key(i), i);
            order.add(i);
        }
        // the root has split: the node file holds more than the root node (9 + 40 * (8 + 10) + 18)
        assertTrue(new File(tmp.getRoot(), "people2___.nix").length() > 9 + 738);
        Collections.shuffle(order, new Random(3));
        TreeSet<Integer> left = new TreeSet<>(order);
        deleteAllBut(t, order, 10, left);
        for (int k = 0; k < n - 10; k++) { // the freed leaves and nodes are taken again
            add(t, key(order.get(k)), order.get(k));
            left.add(order.get(k));
        }
        t.shutDownBPlusTree();
        assertAllFound(open(), left);

        // from the right end: the rightmost node merges into its left neighbour
        t = new BPlusTree(new Rexx(tmp.getRoot().getPath()), new Rexx("people"), new Rexx("8"), new Rexx("3"));
        order.clear();
        for (int i = 1; i <= 1200; i++) {
            add(t, key(i), i);
            order.add(0, i);
        }
        left = new TreeSet<>(order);
        deleteAllBut(t, order, 10, left);
        assertAllFound(t, left);
    }

    /** Ascending keys, as ids or dates give, split a node on the way down time and again; so do the
     * deletes of ten keys in each of many leaves that are followed by more ascending keys. Every key is
     * still added and found. */
    @Test(timeout = 300000)
    public void ascendingKeysAndDeletesInManyLeavesKeepAddingKeys() {
        BPlusTree t = open();
        TreeSet<Integer> left = new TreeSet<>();
        for (int i = 1; i <= 20000; i++) {
            if (i == 16001) {
                for (int j = 0; j < 39; j++) {
                    for (int k = 400 * j + 210; k > 400 * j + 200; k--) {
                        assertEquals("READY:", t.delete(new Rexx(String.format("k%06d", k)), new Rexx(k)).toString());
                        left.remove(k);
                    }
                }
            }
            add(t, String.format("k%06d", i), i);
            left.add(i);
        }
        assertEquals(left.size(), t.find(new Rexx("= *")).getnode(new Rexx(0)).leaf.toint());
    }

    @Test
    public void modifyThenReopenKeepsTheTree() {
        BPlusTree t = open();
        for (int i = 1; i <= 60; i++) {
            add(t, key(i), i);
        }
        assertEquals("READY:", t.modify(new Rexx(key(5)), new Rexx(5), new Rexx("k0200")).toString());
        assertEquals("", find(t, "= k0005"));
        assertEquals("READY:", t.shutDownBPlusTree().toString());

        t = open();
        assertEquals("READY:", t.getStatus().toString());
        assertEquals(nums(1, 60, 5) + ",5", find(t, "= *"));
        add(t, "k0100", 100);
        assertEquals("100,5", find(t, ">= k0100"));

        assertEquals("SYNTAX ERROR:", new BPlusTree(new Rexx(tmp.getRoot().getPath()), new Rexx("people"),
                new Rexx("x"), new Rexx("3")).getStatus().toString());
        assertEquals("FILE ACCESS PROBLEMS:", new BPlusTree(new Rexx(tmp.getRoot().getPath() + "/none"),
                new Rexx("people"), new Rexx("8"), new Rexx("3")).getStatus().toString());
    }
}
