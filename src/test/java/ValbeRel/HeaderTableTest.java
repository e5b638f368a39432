/*
 * Checks Header_table in four areas: a TF*IDF table built from a reference file, the printing of
 * cells, the recursive quicksort under its two keys, and a frequency table with contents filled
 * in. cell builds a table_cell whose index and data ID are both id, and FP_treeTest also uses it
 * to build its transactions.
 */
package ValbeRel;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class HeaderTableTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    static table_cell cell(int id, String contents, int frequency, double tfidf) {
        table_cell cell = new table_cell();
        cell.index_row = id;
        cell.data_row.insert_data(id, contents);
        cell.freq_row = frequency;
        cell.tf_idf = tfidf;
        return cell;
    }

    @Test
    public void tfidfTableRanksTermsWithTheColumnsOfItsHeader() throws Exception {
        // term 1: 4 times in 3 of 4 rows; term 3: 3 times in 2 rows; term 2: twice in 2 rows
        File refs = TestFiles.write(folder.getRoot(), "refs.txt",
                "TID1\t1\t1\t3\nTID2\t1\t3\t3\nTID3\t1\t2\nTID4\t2\n");
        File table = new File(folder.getRoot(), "tfidf.txt");
        // No contents file is read here, so every content is N/A. Rows run by descending TF*IDF,
        // and the values match frequency times the four rows over the rows holding the term: 3×4/2
        // = 6.0, 4×4/3 ≈ 5.33, 2×4/2 = 4.0.
        new Header_table().tfidf_H_table_construction(refs, table);
        assertEquals(Arrays.asList("Table-index\tData-ID\tData-content\tFrequency\tTF*IDF\tTree-location",
                "1\t3\tN/A\t3\t6.0\tN/A", "2\t1\tN/A\t4\t5.333333333333333\tN/A", "3\t2\tN/A\t2\t4.0\tN/A"),
                TestFiles.lines(table));
    }

    @Test
    public void showtablePrintsEachCell() throws Exception {
        final Header_table table = new Header_table();
        table.h_table.add(cell(5, "five", 2, 1.5));
        table.h_table.add(cell(7, "seven", 1, 0.0));
        List<String> printed = TestFiles.stdout(new Callable<Object>() {
            public Object call() {
                table.showtable();
                return null;
            }
        });
        // Each cell prints its index, "ID, content", frequency, TF*IDF and N/A, then a blank line;
        // the last blank line is lost because split drops trailing empty strings.
        assertEquals(Arrays.asList("5\t5, five\t2\t1.5\tN/A", "", "7\t7, seven\t1\t0.0\tN/A"), printed);
    }

    @Test
    public void quickSortsOrderByIdAndByTfidfWithRepeatedKeys() {
        Header_table table = new Header_table();
        int[] ids = {5, 3, 9, 3, 1, 5, 7, 3};
        double[] tfidf = {2.5, 1.0, 2.5, 0.5, 3.0, 1.0, 2.5, 0.5};
        for (int i = 0; i < ids.length; i++) table.h_table.add(cell(ids[i], "", 0, tfidf[i]));
        // The bounds are inclusive indexes, so 0 to 7 covers all eight cells; the ID key sorts
        // ascending and keeps repeated IDs together.
        table.recQuickSort(0, 7, "ID");
        List<Object> sorted = new ArrayList<Object>();
        for (Object c : table.h_table) sorted.add(((table_cell) c).data_row.data_ID);
        assertEquals(Arrays.<Object>asList(1, 3, 3, 3, 5, 5, 7, 9), sorted);

        // As the assertion shows, the Frequency key orders these cells by ascending tf_idf.
        table.recQuickSort(0, 7, "Frequency");
        sorted.clear();
        for (Object c : table.h_table) sorted.add(((table_cell) c).tf_idf);
        assertEquals(Arrays.<Object>asList(0.5, 0.5, 1.0, 1.0, 2.5, 2.5, 2.5, 3.0), sorted);
    }

    @Test
    public void equalFrequenciesComeInReverseIdOrderAndNaRowsStayUnlessRemoved() throws Exception {
        File refs = TestFiles.write(folder.getRoot(), "refs.txt", "T1\t2\t6\nT2\t4\t2\nT3\t6\t8\n");
        File contents = TestFiles.write(folder.getRoot(), "contents.txt",
                "ID\tText\n2\ttwo\n4\tfour\n6\tsix\n");
        File table = new File(folder.getRoot(), "H-table.txt");
        Header_table h = new Header_table();
        // Items 2 and 6 occur twice and 4 and 8 once; ties are written in descending ID order, so
        // 6 comes before 2 and 8 before 4.
        h.H_table_construction(refs, table);
        // With false, item 8, which is absent from the contents file, keeps its N/A row.
        h.H_table_insert_contents(table, contents, false);
        assertEquals(Arrays.asList("Table-index\tData-ID\tData-content\tFrequency\tTree-location",
                "1\t6\tsix\t2\tN/A", "2\t2\ttwo\t2\tN/A", "3\t8\tN/A\t1\tN/A", "4\t4\tfour\t1\tN/A"),
                TestFiles.lines(table));

        // With true the N/A row is removed, leaving the header and three rows.
        h.H_table_insert_contents(table, contents, true);
        assertEquals(4, TestFiles.lines(table).size());
    }
}
