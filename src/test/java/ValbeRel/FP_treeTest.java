/*
 * Builds one FP_tree from a flat list of header-table cells in which a null ends each transaction,
 * then checks its shape, its TreeML export, its Cw printout and its preorder display. JUnit makes
 * a new instance for each test, so buildTree rebuilds tree every time. shape renders any subtree
 * as compact text, and TransactionsTest reuses it.
 */
package ValbeRel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FP_treeTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    FP_tree tree = new FP_tree();

    /** The transactions 5 7 | 5 8 | 7 | 5 7, each followed by its null. */
    @Before
    public void buildTree() throws Exception {
        LinkedList sorted = new LinkedList();
        // A 0 marks a transaction's end and becomes null; every other ID becomes a cell whose
        // content is P followed by the ID.
        for (int id : new int[] {5, 7, 0, 5, 8, 0, 7, 0, 5, 7, 0}) {
            sorted.add(id == 0 ? null : HeaderTableTest.cell(id, "P" + id, 0, 0));
        }
        tree.tree_construction(sorted);
    }

    /** The tree below node as "id:count[children]". */
    static String shape(Tree_Node node) {
        List<String> children = new ArrayList<String>();
        // Null entries in the children list are skipped.
        for (Object child : node.children) {
            if (child != null) children.add(shape((Tree_Node) child));
        }
        String label = node.data_of_node.data_ID + ":" + node.node_frequency;
        return children.isEmpty() ? label : label + children;
    }

    @Test
    public void sharedPrefixesMergeAndAddCountsOthersBranch() {
        // Trace: 5 7 makes 5:1 with 7:1; 5 8 raises 5 to 2 and adds 8:1; the lone 7 starts a new
        // branch under the root; the last 5 7 raises 5 to 3 and its 7 to 2.
        assertEquals("-1:0[5:3[7:2, 8:1], 7:1]", shape(tree.root));
    }

    @Test
    public void outputToTreeMLWritesFullOrShortLabelsWithoutFrequency() throws Exception {
        File full = folder.newFile("full.xml");
        File shortLabels = folder.newFile("short.xml");
        // With true a node's name reads "ID, content, count"; with false it reads "R-ID: ID
        // (count)".
        tree.Output_to_TreeML(tree.root, full, true);
        tree.Output_to_TreeML(tree.root, shortLabels, false);
        assertEquals("-1, root, 0[5, P5, 3[7, P7, 2, 8, P8, 1], 7, P7, 1]", FP_tree_AppTest.treeML(full));
        assertEquals("R-ID: -1 (0)[R-ID: 5 (3)[R-ID: 7 (2), R-ID: 8 (1)], R-ID: 7 (1)]",
                FP_tree_AppTest.treeML(shortLabels));
        assertFalse(TestFiles.lines(full).toString().contains("frequency"));
    }

    @Test
    public void calculateCwPrintsTheWeightOfEachItem() throws Exception {
        // Only the printed lines after the marker line are compared, so anything printed before it
        // is ignored.
        List<String> lines = TestFiles.stdout(new Callable<Object>() {
            public Object call() {
                tree.calculate_Cw(tree.root);
                return null;
            }
        });
        // a top-level node weighs its children's counts, a top-level leaf nothing, any other its count
        assertEquals(Arrays.asList("0\t-1\troot", "3\t5\tP5", "2\t7\tP7", "1\t8\tP8"),
                lines.subList(lines.indexOf("Start to display Cw......") + 1, lines.size()));
    }

    @Test
    public void displayTreePrintsEachNodeInPreorder() throws Exception {
        // Each line is ID, content and count, tab-separated, in preorder: a node first, then its
        // subtrees in order.
        assertEquals(Arrays.asList("-1\troot\t0", "5\tP5\t3", "7\tP7\t2", "8\tP8\t1", "7\tP7\t1"),
                TestFiles.stdout(new Callable<Object>() {
                    public Object call() {
                        tree.display_tree(tree.root);
                        return null;
                    }
                }));
    }
}
