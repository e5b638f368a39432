/*
 * Checks word extraction by running DataIO.Word_extractor through UiDriver. UiDriver answers the
 * first file chooser with the text file and the second with the output file, or cancels that
 * chooser when given null. Every test gets a fresh temporary folder holding the same
 * three-sentence text, and extract asserts the sentence rows before returning the contents table.
 */
package ValbeRel;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Word extraction, with its input and output files picked in its own file choosers. */
public class DataIOTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    File text, out;

    @Before
    public void writeText() throws Exception {
        text = TestFiles.write(folder.getRoot(), "text.txt",
                "The cat sat. The dog ran!\n\n A cat saw the dog, my friend?\n");
        out = new File(folder.getRoot(), "out.txt");
    }

    /**
     * The sentence rows are asserted to be the same whether or not stop words are removed; only
     * the contents table differs, written beside out.txt with the suffix _Contents.
     */
    List<String> extract(final boolean isRemoveSW) throws Exception {
        UiDriver.act(new Callable<Object>() {
            public Object call() throws Exception {
                new DataIO().Word_extractor(isRemoveSW);
                return null;
            }
        }, text, out);
        // Token IDs follow first appearance and ignore case and punctuation: The=1, cat=2, sat=3,
        // so "A cat saw the dog" gives 6 2 7 1 4.
        assertEquals(Arrays.asList("SID1\t1\t2\t3\t", "SID2\t1\t4\t5\t", "SID5\t6\t2\t7\t1\t4\t8\t9\t"),
                TestFiles.lines(out));
        return TestFiles.lines(new File(folder.getRoot(), "out_Contents.txt"));
    }

    @Test
    public void writesSentenceRowsAndTheContentsTable() throws Exception {
        assertEquals(Arrays.asList("TokenID\tContents\tFrequency", "1\tThe\t3", "2\tcat\t2", "3\tsat\t1",
                "4\tdog\t2", "5\tran\t1", "6\tA\t1", "7\tsaw\t1", "8\tmy\t1", "9\tfriend\t1"), extract(false));
    }

    @Test
    public void shippedStopWordsAreLeftOutOfTheContentsTable() throws Exception {
        // no stopwords property: the list in the working directory, the project's root
        assertEquals(Arrays.asList("TokenID\tContents\tFrequency", "2\tcat\t2", "3\tsat\t1", "4\tdog\t2",
                "5\tran\t1", "7\tsaw\t1", "9\tfriend\t1"), extract(true));
    }

    @Test
    public void aCancelledChooserWritesNothing() throws Exception {
        UiDriver.act(new Callable<Object>() {
            public Object call() throws Exception {
                new DataIO().Word_extractor(false);
                return null;
            }
        }, text, null);
        // The second chooser is cancelled, so neither out.txt nor out_Contents.txt appears in the
        // folder.
        assertEquals(Arrays.asList("text.txt"), Arrays.asList(folder.getRoot().list()));
    }
}
