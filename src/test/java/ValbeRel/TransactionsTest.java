/*
 * Checks Transactions step by step: turning citation names into ID pairs, grouping the pairs into
 * transaction rows, finding the rows that hold every given ID, and its quicksort by frequency. The
 * last test builds the support-filtered sorted list that FP_tree.tree_construction takes and feeds
 * it into a tree.
 */
package ValbeRel;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class TransactionsTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    File write(String name, String text) throws Exception {
        return TestFiles.write(folder.getRoot(), name, text);
    }

    @Test
    public void dataTransformPairsArticleAndReferenceIds() throws Exception {
        File pairs = new File(folder.getRoot(), "pairs.txt");
        // Names are matched to IDs ignoring case, since "paper b" becomes article 2; each citation
        // line gives one pair of article ID and reference ID.
        new Transactions().data_transform(
                write("citations.txt", "Paper A\tRef X\nPaper A\tRef Y\npaper b\tRef X\n"),
                write("articles.txt", "1\tPaper A\n2\tPaper B\n"),
                write("references.txt", "5\tRef X\n7\tRef Y\n"), pairs);
        assertEquals(Arrays.asList("1\t5", "1\t7", "2\t5"), TestFiles.lines(pairs));
    }

    @Test
    public void dataPreprocessGroupsPairsIntoTransactionRows() throws Exception {
        File refs = new File(folder.getRoot(), "refs.txt");
        // Pairs with the same article ID form one row that holds its reference IDs in order.
        new Transactions().data_preprocess(write("pairs.txt", "1\t5\n1\t7\n2\t5\n3\t9\n"), refs);
        assertEquals(Arrays.asList("TID1\t5\t7", "TID2\t5", "TID3\t9"), TestFiles.lines(refs));
    }

    @Test
    public void findCitingPaperPrintsTheTransactionsHoldingEveryId() throws Exception {
        final File refs = write("refs.txt", "TID1\t5\t7\nTID2\t5\nTID3\t7\t9\t5\n");
        List<String> printed = TestFiles.stdout(new Callable<Object>() {
            public Object call() throws Exception {
                // A row matches when it holds every listed ID in any order, so TID3 with 7 9 5
                // counts and TID2 with only 5 does not.
                new Transactions().FindCitingPaper(refs, new LinkedList(Arrays.asList(5, 7)));
                return null;
            }
        });
        assertEquals(Arrays.asList("TID1\t5\t7", "TID3\t7\t9\t5"), printed);
    }

    @Test
    public void quickSortOrdersByFrequencyWithRepeatedKeys() {
        Transactions tran = new Transactions();
        for (int f : new int[] {4, 1, 3, 1, 4, 2, 3, 1}) {
            table_cell cell = new table_cell();
            cell.freq_row = f;
            tran.h_table.add(cell);
        }
        // The inclusive bounds 0 to 7 cover all eight cells; the Frequency key sorts freq_row
        // ascending.
        tran.recQuickSort(0, 7, "Frequency");
        List<Integer> sorted = new ArrayList<Integer>();
        for (Object cell : tran.h_table) sorted.add(((table_cell) cell).freq_row);
        assertEquals(Arrays.asList(1, 1, 1, 2, 3, 3, 4, 4), sorted);
    }

    @Test
    public void supportCutKeepsItemsAtTheSupportAndEmptyLinesAddNoNode() throws Exception {
        File table = write("H-table.txt", "Table-index\tData-ID\tData-content\tFrequency\tTree-location\n"
                + "1\t5\tfive\t3\tN/A\n2\t7\tseven\t2\tN/A\n3\t8\teight\t1\tN/A\n");
        // Support 2 drops 8 (frequency 1), and 9, which is absent from the table, is dropped too.
        // The remaining items follow table order, so TID1 becomes 5 7 then null, the empty TID2
        // gives only null, and TID3 gives 7 then null.
        LinkedList sorted = new Transactions().sorted_transaction_list(
                write("refs.txt", "TID1\t8\t7\t5\nTID2\nTID3\t7\t9\n"), table, 2);
        List<Integer> ids = new ArrayList<Integer>();
        for (Object cell : sorted) ids.add(cell == null ? null : ((table_cell) cell).data_row.data_ID);
        assertEquals(Arrays.asList(5, 7, null, null, 7, null), ids);

        FP_tree tree = new FP_tree();
        tree.tree_construction(sorted);
        // The empty transaction adds nothing: 5 7 makes 5:1 holding 7:1, and the lone 7 becomes a
        // second child of the root.
        assertEquals("-1:0[5:1[7:1], 7:1]", FP_treeTest.shape(tree.root));
    }
}
