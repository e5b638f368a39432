/*
 * Drives the FP_tree_App window through its own controls. The tests type the reference and
 * contents paths into the first two text fields, set the first spinner and toggle check boxes,
 * then click Go through UiDriver, which returns the dialog messages each click showed. Each test
 * opens a new window over fresh refs and contents files and disposes of it afterwards, and the
 * outputs appear in the temporary folder beside the inputs. treeML and graphML parse the XML
 * outputs into compact text so the assertions can compare whole trees.
 */
package ValbeRel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.concurrent.Callable;

import javax.swing.AbstractButton;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/** Drives the FP-tree window as a user does: fields, spinner, check boxes, Go. */
public class FP_tree_AppTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    FP_tree_App app;
    File refs, contents;

    @Before
    public void openWindow() throws Exception {
        // item frequencies: 5 four times, 7 three, 9 twice (no content line), 8 once
        refs = write("refs.txt", "TID1\t5\t7\t9\nTID2\t5\t7\nTID3\t5\t8\nTID4\t7\t9\nTID5\t5\n");
        // Item 8's content holds &, quotes and angle brackets, so the XML assertions show these
        // come back unchanged after a parse; item 9 has no content line.
        contents = write("contents.txt", "ID\tText\n5\tPaper five\n7\tPaper seven\n8\tEight & \"<8>\"\n");
        app = new FP_tree_App();
    }

    @After
    public void closeWindow() {
        // Releases the window so that windows do not pile up across tests.
        app.dispose();
    }

    File write(String name, String text) throws Exception {
        return TestFiles.write(folder.getRoot(), name, text);
    }

    List<String> lines(String name) throws Exception {
        return TestFiles.lines(new File(folder.getRoot(), name));
    }

    TreeSet<String> files() {
        return new TreeSet<String>(Arrays.asList(folder.getRoot().list()));
    }

    /**
     * Matches buttons by exact text in layout order; index picks among duplicates, such as the two
     * Choose buttons.
     */
    AbstractButton button(String text, int index) {
        List<AbstractButton> found = new ArrayList<AbstractButton>();
        for (AbstractButton b : UiDriver.all(app.getContentPane(), AbstractButton.class)) {
            if (text.equals(b.getText())) found.add(b);
        }
        return found.get(index);
    }

    /**
     * Clicks the first button with that text; answers feed any file choosers it opens, and the
     * result is the messages of the dialogs it showed.
     */
    List<String> click(String text, File... answers) throws Exception {
        final AbstractButton b = button(text, 0);
        return UiDriver.act(new Callable<Object>() {
            public Object call() {
                b.doClick();
                return null;
            }
        }, answers);
    }

    /**
     * Runs on the Swing thread; by layout order, the first text field takes the reference path and
     * the second takes the contents path.
     */
    void type(final String reference, final String content) throws Exception {
        UiDriver.act(new Callable<Object>() {
            public Object call() {
                List<JTextField> fields = UiDriver.all(app.getContentPane(), JTextField.class);
                fields.get(0).setText(reference);
                fields.get(1).setText(content);
                return null;
            }
        });
    }

    /**
     * Sets the first spinner, which is the support threshold that the Go tests vary.
     */
    void support(final int value) throws Exception {
        UiDriver.act(new Callable<Object>() {
            public Object call() {
                UiDriver.all(app.getContentPane(), JSpinner.class).get(0).setValue(value);
                return null;
            }
        });
    }

    /** The TreeML tree as "label[child child]", the labels being the name attributes. */
    static String treeML(File f) throws Exception {
        // The first branch element in document order is the tree's root.
        Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(f).getDocumentElement();
        return node((Element) root.getElementsByTagName("branch").item(0));
    }

    static String node(Element e) {
        String label = null;
        List<String> children = new ArrayList<String>();
        for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (!(n instanceof Element)) continue;
            Element child = (Element) n;
            // A name attribute child gives the label; any other non-attribute element is a child
            // node, kept in document order.
            if (child.getTagName().equals("attribute") && child.getAttribute("name").equals("name")) {
                label = child.getAttribute("value");
            } else if (!child.getTagName().equals("attribute")) {
                children.add(node(child));
            }
        }
        // A leaf is its bare label, e.g. "7, Paper seven, 1"; a parent appends the list of its
        // children.
        return children.isEmpty() ? label : label + children;
    }

    /** The GraphML edges as "parent id:frequency>child id:frequency". */
    static List<String> graphML(File f) throws Exception {
        Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(f).getDocumentElement();
        Map<String, String> nodes = new HashMap<String, String>();
        NodeList list = root.getElementsByTagName("node");
        // Maps each node id to its first and third data values, the ID and the frequency, so that
        // edges can be named by their endpoints.
        for (int i = 0; i < list.getLength(); i++) {
            NodeList data = ((Element) list.item(i)).getElementsByTagName("data");
            nodes.put(((Element) list.item(i)).getAttribute("id"),
                    data.item(0).getTextContent() + ":" + data.item(2).getTextContent());
        }
        List<String> edges = new ArrayList<String>();
        list = root.getElementsByTagName("edge");
        // Edges come out in document order.
        for (int i = 0; i < list.getLength(); i++) {
            Element edge = (Element) list.item(i);
            edges.add(nodes.get(edge.getAttribute("source")) + ">" + nodes.get(edge.getAttribute("target")));
        }
        return edges;
    }

    @Test
    public void goWritesHeaderTableAndTheTreeInThreeFormats() throws Exception {
        type(refs.getPath(), contents.getPath());
        // A plain Go opens no chooser and shows no dialog.
        assertEquals(Arrays.asList(), click("Go"));

        // Rows are sorted by descending frequency; item 9, which has no content line, is left out
        // while 8 keeps its index 4, so index 3 is missing.
        assertEquals(Arrays.asList("Table-index\tData-ID\tData-content\tFrequency\tTree-location",
                "1\t5\tPaper five\t4\tN/A", "2\t7\tPaper seven\t3\tN/A", "4\t8\tEight & \"<8>\"\t1\tN/A"),
                lines("H-table.txt"));
        // Leading dashes give the depth. Trace with the order 5, 7, 8: TID1 and TID2 give 5 7,
        // TID3 gives 5 8 and TID5 gives 5, so 5:4 holds 7:2 and 8:1; TID4 gives a separate 7:1.
        assertEquals(Arrays.asList("-1\troot\t0\t0", "-5\tPaper five\t4\t1", "--7\tPaper seven\t2\t-2",
                "--8\tEight & \"<8>\"\t1\t-2", "-7\tPaper seven\t1\t-1"), lines("FP_tree_PlainText.txt"));
        // The 0 in FP_tree_XML0 and FP_tree_GML0 is the support value, as the next test's names
        // ending in 3 show.
        assertEquals("-1, root, 0[5, Paper five, 4[7, Paper seven, 2, 8, Eight & \"<8>\", 1], 7, Paper seven, 1]",
                treeML(new File(folder.getRoot(), "FP_tree_XML0.xml")));
        assertEquals(Arrays.asList("-1:0>5:4", "5:4>7:2", "5:4>8:1", "-1:0>7:1"),
                graphML(new File(folder.getRoot(), "FP_tree_GML0.xml")));
    }

    @Test
    public void supportDropsRarerItemsAndNamesTheXmlFiles() throws Exception {
        type(refs.getPath(), contents.getPath());
        // With support 3, items 5 (frequency 4) and 7 (frequency 3) stay, and 8 (frequency 1)
        // drops out of every tree output.
        support(3);
        click("Go");

        assertEquals(Arrays.asList("-1\troot\t0\t0", "-5\tPaper five\t4\t1", "--7\tPaper seven\t2\t-2",
                "-7\tPaper seven\t1\t-1"), lines("FP_tree_PlainText.txt"));
        assertEquals("-1, root, 0[5, Paper five, 4[7, Paper seven, 2], 7, Paper seven, 1]",
                treeML(new File(folder.getRoot(), "FP_tree_XML3.xml")));
        assertEquals(Arrays.asList("-1:0>5:4", "5:4>7:2", "-1:0>7:1"),
                graphML(new File(folder.getRoot(), "FP_tree_GML3.xml")));
        assertFalse(files().contains("FP_tree_XML0.xml"));
    }

    @Test
    public void onlyTickedFormatsAreWrittenAndNoneTickedShowsADialog() throws Exception {
        type(refs.getPath(), contents.getPath());
        // Plain Format starts ticked, so this click unticks it and only the two XML files join the
        // header table.
        click("Plain Format");
        click("Go");
        assertEquals(new TreeSet<String>(Arrays.asList("refs.txt", "contents.txt", "H-table.txt",
                "FP_tree_XML0.xml", "FP_tree_GML0.xml")), files());

        // Deletes everything, then writes a one-item input so that the folder holds only the two
        // inputs.
        for (String f : files()) new File(folder.getRoot(), f).delete();
        refs = write("refs.txt", "TID1\t5\n");
        contents = write("contents.txt", "ID\tText\n5\tPaper five\n");
        click("Tree-XML Format");
        click("Graph-XML Format");
        // With no format ticked, Go shows one dialog and writes nothing, not even the header
        // table.
        List<String> dialogs = click("Go");
        assertEquals(1, dialogs.size());
        assertTrue(dialogs.get(0).contains("Please select at least one output file format"));
        assertEquals(new TreeSet<String>(Arrays.asList("refs.txt", "contents.txt")), files());
    }

    @Test
    public void hTableExistUsesTheTableThereAndRefusesWhenNoneIs() throws Exception {
        type(refs.getPath(), contents.getPath());
        click("H-Table Exist");
        // H-Table Exist makes Go read H-table.txt instead of building it; when there is no such
        // file, one dialog shows and nothing is written.
        List<String> dialogs = click("Go");
        assertEquals(1, dialogs.size());
        assertTrue(dialogs.get(0).contains("Header table file NOT exist"));
        assertEquals(new TreeSet<String>(Arrays.asList("refs.txt", "contents.txt")), files());

        String table = "Table-index\tData-ID\tData-content\tFrequency\tTree-location\n"
                + "1\t7\tOwn seven\t3\tN/A\n2\t9\tOwn nine\t2\tN/A\n";
        write("H-table.txt", table);
        assertEquals(Arrays.asList(), click("Go"));
        // The given table stays unchanged and only its items 7 and 9 enter the tree: TID1 and TID4
        // give 7 9 and TID2 gives 7, so 7:3 holds 9:2.
        assertEquals(Arrays.asList(table.split("\n")), lines("H-table.txt"));
        assertEquals(Arrays.asList("-1\troot\t0\t0", "-7\tOwn seven\t3\t1", "--9\tOwn nine\t2\t-2"),
                lines("FP_tree_PlainText.txt"));
    }

    @Test
    public void missingInputsShowADialogAndWriteNothing() throws Exception {
        // An empty reference path and a path to a missing file each raise their own dialog.
        type("", contents.getPath());
        List<String> dialogs = click("Go");
        assertEquals(1, dialogs.size());
        assertTrue(dialogs.get(0).contains("Please select input files"));

        type(new File(folder.getRoot(), "none.txt").getPath(), contents.getPath());
        dialogs = click("Go");
        assertEquals(1, dialogs.size());
        assertTrue(dialogs.get(0).contains("Input files do NOT exist"));
        assertEquals(new TreeSet<String>(Arrays.asList("refs.txt", "contents.txt")), files());
    }

    @Test
    public void chooseButtonsPutThePickedFilesInTheirFields() throws Exception {
        // The two choosers are answered in order, and each field receives the absolute path of its
        // file.
        UiDriver.act(new Callable<Object>() {
            public Object call() {
                button("Choose", 0).doClick();
                button("Choose", 1).doClick();
                return null;
            }
        }, refs, contents);
        List<JTextField> fields = UiDriver.all(app.getContentPane(), JTextField.class);
        assertEquals(refs.getAbsolutePath(), fields.get(0).getText());
        assertEquals(contents.getAbsolutePath(), fields.get(1).getText());
    }
}
