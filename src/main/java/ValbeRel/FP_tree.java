/*
 * Builds a prefix tree from transactions of table_cell items and writes it out as plain text,
 * TreeML or GraphML. tree_construction splits a flat cell list on null cells and hands each
 * transaction to level_first_traverse, which walks down from the sentinel root. At each level it
 * matches items to children by data_ID, raising a matching child's frequency or appending a new
 * child with frequency 1. The exporters and the Cw computation first flatten the tree in preorder
 * into the shared Tree_queue field, tagging each entry with its depth, and then read that queue.
 * The XML writers rebuild the nesting from the depth sequence using a stack of open branch
 * entries.
 */
package ValbeRel;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.LinkedList;
import java.util.Stack;

public class FP_tree {
  /**
   * Sentinel root whose ID is -1 and whose contents are "root", both set in the constructor; items
   * are only ever compared against its children, never against the root itself.
   */
  Tree_Node root = new Tree_Node();
  int tree_ID = -1;
  /**
   * Scratch value that holds only the child count of the last node level_first_traverse searched;
   * it carries no meaning between calls.
   */
  int no_of_children = 0;
  /**
   * Shared work queue of queue_node entries, filled by tree_to_queue or calculate_eachCw; every
   * output method replaces it with a new list before filling it and pops it empty while writing.
   */
  LinkedList Tree_queue = new LinkedList();

  public FP_tree() {
    this.root.data_of_node.data_ID = -1;
    this.root.data_of_node.data_contents = "root";
    this.root.parents = null;
    this.root.tree_ID = this.tree_ID;
  }

  /**
   * Places the remaining items of transaction below root, one tree level per item, recursing until
   * the list is empty. Children are matched by data_ID alone, so an item whose contents differ
   * from the matched node's contents still joins that node, and the node keeps its first contents.
   */
  public void level_first_traverse(Tree_Node root,
                                   LinkedList transaction) {
    Tree_Node tempnode = new Tree_Node();
    table_cell tempcell = new table_cell();
    // Local flag, so each level starts unset; once a child matches, it makes the method skip
    // appending a new child.
    Boolean isFound = false;
    if (!transaction.isEmpty()) {
      // pollFirst removes the item, so the recursive calls see only the rest of the transaction;
      // every path recurses, so the caller's list is empty afterwards.
      tempcell = (table_cell) transaction.pollFirst();
      Tree_Node firstchild = (Tree_Node) root.children.peek();
      if (firstchild == null) {
        //if the root has no child,then add first node with frequency 1 as the first child node and point parent node to it
        tempnode = new Tree_Node();
        tempnode.parents = root;
        tempnode.data_of_node.data_ID = tempcell.data_row.data_ID;
        tempnode.data_of_node.data_contents = tempcell.data_row.data_contents;
        tempnode.node_frequency = 1;
        root.children.addLast(tempnode);
        root.children.remove();
        level_first_traverse(tempnode, transaction);
      }
      else {
        //get the size of children and compare each child with the current item
        no_of_children = root.children.size();
        // Linear scan over the children in stored order; the first child with the item's data_ID
        // wins, and break stops the scan after descending into it.
        for (int i = 0; i < no_of_children; i++) {
          tempnode = (Tree_Node) root.children.get(i);
          if (tempnode.data_of_node.data_ID == tempcell.data_row.data_ID) {
            isFound = true;
            //if there is a same node then add 1 to the frequency
            tempnode.node_frequency++;
            root.children.set(i, tempnode);
            // Descends into the matched child so that the next item is placed one level deeper.
            level_first_traverse(tempnode, transaction);
            break;
          }
        }
        if (!isFound) {
          //add a new child node and continue to traverse the next level
          tempnode = new Tree_Node();
          tempnode.parents = root;
          tempnode.data_of_node.data_ID = tempcell.data_row.data_ID;
          tempnode.data_of_node.data_contents = tempcell.data_row.data_contents;
          tempnode.node_frequency = 1;
          // Appended at the end, so children at this level keep the order in which their items
          // first arrived.
          root.children.addLast(tempnode);
          level_first_traverse(tempnode, transaction);
        }
      }
    }
    return;
  }

  /**
   * sorted_trans is a flat list of transactions, each ended by a null cell. Non-null cells are
   * gathered, and a null passes the gathered ones to level_first_traverse from the sentinel root.
   * Cells after the last null are never inserted, so the list must end with null. Example: [a, b,
   * null, a, null] gives two insertions, [a, b] and then [a].
   */
  public void tree_construction(LinkedList sorted_trans) throws
      IOException {
    table_cell tempcell = new table_cell();
    LinkedList templink = new LinkedList();
    int trans_size = sorted_trans.size();

    for (int i = 0; i < trans_size; i++) {
      tempcell = (table_cell) sorted_trans.get(i);

      if (tempcell != null) {
        templink.add(tempcell);
      }
      else {
        // a null cell ends the current transaction
        level_first_traverse(this.root, templink);
        // A fresh list is needed because level_first_traverse has emptied the old one; two nulls
        // in a row pass an empty list, which inserts nothing.
        templink = new LinkedList();
      }
    }

    System.out.println("FP tree construction is completed.");
  }

  //convert the Tree to a preorder queue
  private void tree_to_queue(Tree_Node root, int level) {
    Tree_Node tempnode = new Tree_Node();
    queue_node tempQnode = new queue_node();

    int children = 0;

    tempnode = (Tree_Node) root.children.peek();
    if (tempnode != null) {
      tempQnode.node = root;
      tempQnode.tree_level = level;
      // Raised only after this node's entry is stored, so each child is recorded exactly one level
      // deeper.
      level++;
      Tree_queue.add(tempQnode);
      children = root.children.size();
      for (int i = 0; i < children; i++) {
        tempnode = (Tree_Node) root.children.get(i);
        this.tree_to_queue(tempnode, level);
      }
    }
    else {
      // leaves are marked with a negative level
      tempQnode.node = root;
      tempQnode.tree_level = -level;
      Tree_queue.add(tempQnode);
    }
  }

  /**
   * Writes one line per node in preorder: ID, contents, frequency and level, tab-separated. Each
   * line after the first is prefixed with one "-" per level of depth.
   */
  public void Output_to_ownformat(Tree_Node root,
                                  File FP_tree_disk_files) throws
      IOException {

    // FileWriter truncates any existing file at this path and writes in the platform default
    // encoding.
    FileWriter filesout = new FileWriter(FP_tree_disk_files); //open file
    BufferedWriter buffersout = new BufferedWriter(filesout);
    PrintWriter printout = new PrintWriter(buffersout);

    // Replaced so that entries left by an earlier traversal are not printed.
    Tree_queue = new LinkedList();
    Tree_Node tempnode = new Tree_Node();
    queue_node tempQnode = new queue_node();

    this.tree_to_queue(root, 0);
    // tree_to_queue always stores the given root first, so this pop yields root and the queue is
    // never empty here.
    tempQnode = (queue_node) Tree_queue.pop();
    tempnode = tempQnode.node;
    //print to file
    printout.println(tempnode.data_of_node.data_ID + "\t" +
                     tempnode.data_of_node.data_contents +
                     "\t" + tempnode.node_frequency +
                     "\t" + tempQnode.tree_level);
    while (!Tree_queue.isEmpty()) {
      tempQnode = (queue_node) Tree_queue.pop();
      tempnode = tempQnode.node;
      // The absolute value is needed because leaves carry negative levels, while the level column
      // itself is printed signed. Example: a leaf at depth 2 is written as "--" followed by its
      // fields and -2.
      for (int i = 0; i < Math.abs(tempQnode.tree_level);
           i++) {
        printout.print("-");
      }
      printout.println(tempnode.data_of_node.data_ID + "\t" +
                       tempnode.data_of_node.data_contents + "\t" +
                       tempnode.node_frequency +
                       "\t" + tempQnode.tree_level);
    }

    // Closing the PrintWriter flushes the buffered text and closes the writers it wraps.
    printout.close();
    buffersout.close();
    filesout.close();
  }

  /**
   * Writes TreeML in which root and every node with children become branch elements and childless
   * nodes become leaf elements, each carrying one name attribute. isfullcontent chooses between
   * "ID, contents, frequency", with escaped contents, and the short label "R-ID: ID (frequency)".
   * Nesting is rebuilt from the signed preorder levels described at tree_to_queue.
   */
  public void Output_to_TreeML(Tree_Node root,
                               File FP_tree_disk_files, boolean isfullcontent) throws
      IOException {
    FileWriter filesout = new FileWriter(FP_tree_disk_files); //open file
    BufferedWriter buffersout = new BufferedWriter(filesout);
    PrintWriter printout = new PrintWriter(buffersout);

    Tree_queue = new LinkedList();
    Tree_Node tempnode = new Tree_Node();
    queue_node tempQnode = new queue_node();
    queue_node stackQnode = new queue_node();

    // Base indentation; one space per level is added before each element, and it is reset to three
    // spaces afterwards.
    String spaceline = "   ";
    Stack tempstack = new Stack();
    // Absolute level of the previous entry, used to detect when the walk has climbed back toward
    // the root.
    int toplevel;
    this.tree_to_queue(root, 0);
    printout.println("<Tree>");
    printout.println(" <declarations>");
    printout.println(
        "   <attributeDecl name=\"name\" type=\"String\"/>");
    printout.println(" </declarations>");
    tempQnode = (queue_node) Tree_queue.pop();
    tempnode = tempQnode.node;
    //print to file
    // level and put in the stack
    toplevel = tempQnode.tree_level;
    // Root stays at the bottom of the stack. Every other entry has an absolute level of at least
    // 1, so the closing loop below stops at root (0 < 1), its peek never meets an empty stack, and
    // root is closed only by the final loop.
    tempstack.push(tempQnode);
    printout.println("  <branch>");
    printout.print("   <attribute name=\"name\" value=\"");
    if (isfullcontent) {
      printout.print(tempnode.data_of_node.data_ID + ", " +
                     escapeXML(tempnode.data_of_node.data_contents) +
                     ", " + tempnode.node_frequency);
    }
    else {
      printout.print("R-ID: " + tempnode.data_of_node.data_ID +
          " (" + tempnode.node_frequency + ")");
    }
    printout.println("\"/>");

    while (!Tree_queue.isEmpty()) {
      tempQnode = (queue_node) Tree_queue.pop();
      tempnode = tempQnode.node;
      // if current node level is deeper than previous one, push the current level into the stack
      // otherwise, print </branch> and empty the spaceline

      if (Math.abs(tempQnode.tree_level) < toplevel) {
        //if level changed, close the finished branches
        stackQnode = (queue_node) tempstack.peek();
        // Closes every open branch at the new node's depth or deeper. Example: after leaf B (-2)
        // under branch A (1), a node D at level -1 pops and closes A (1 >= 1) and stops at root (0
        // < 1).
        while (stackQnode.tree_level >=
               Math.abs(tempQnode.tree_level)) {
          tempstack.pop();
          // A closing tag is indented by the depth of the branch it closes, not by the depth of
          // the current node.
          for (int i = 0; i < stackQnode.tree_level; i++) {
            spaceline +=" ";
          }
          printout.print(spaceline);
          printout.println("  </branch>");
          spaceline = "   ";
          stackQnode = (queue_node) tempstack.peek();
        }
      }

      // A positive level means the node has children, so it is opened as a branch and pushed; its
      // closing tag waits until a shallower node arrives or the walk ends.
      if (tempQnode.tree_level > 0) {
        tempstack.push(tempQnode);
        toplevel = tempQnode.tree_level;
        for (int i = 0; i < tempQnode.tree_level; i++) {
          spaceline +=" ";
        }
        printout.print(spaceline);
        printout.println("  <branch>");
        printout.print(spaceline);
        printout.print("   <attribute name=\"name\" value=\"");
        if (isfullcontent) {
          printout.print(tempnode.data_of_node.data_ID + ", " +
                         escapeXML(tempnode.data_of_node.data_contents) +
                         ", " + tempnode.node_frequency);
        }
        else {
          printout.print("R-ID: " + tempnode.data_of_node.data_ID +
              " (" + tempnode.node_frequency + ")");
        }

        printout.println("\"/>");
        spaceline = "   ";
      }
      else {
        // Leaves are never pushed; the leaf element is opened and closed at once.
        int level=Math.abs(tempQnode.tree_level);
        // Records the leaf's depth so that the next, shallower node triggers the closing of
        // finished branches.
        toplevel = level;
        for (int i = 0; i < level; i++) {
          spaceline +=" ";
        }
        printout.print(spaceline);
        printout.println("  <leaf>");
        printout.print(spaceline);
        printout.print("   <attribute name=\"name\" value=\"");
        if (isfullcontent) {
          printout.print(tempnode.data_of_node.data_ID + ", " +
                         escapeXML(tempnode.data_of_node.data_contents) +
                         ", " + tempnode.node_frequency);
        }
        else {
          printout.print("R-ID: " + tempnode.data_of_node.data_ID +
              " (" + tempnode.node_frequency + ")");
        }
        printout.println("\"/>");
        printout.print(spaceline);
        printout.println("  </leaf>");
        spaceline = "   ";
      }
    }
    // if all nodes are already poped out and the stack is not empty then print the </branch>
    while (!tempstack.isEmpty()) {
      // Closes every branch still open, deepest first and root last.
      stackQnode = (queue_node) tempstack.pop();
      for (int i = 0; i < stackQnode.tree_level; i++) {
        spaceline +=" ";
      }

      printout.print(spaceline);
      printout.println("  </branch>");
      spaceline = "   ";
    }

    // print, not println, so the file ends without a final line break.
    printout.print("</Tree>");

    printout.close();
    buffersout.close();
    filesout.close();
  }
  /**
   * Same walk, nesting and labels as Output_to_TreeML, but it also declares an Int attribute named
   * frequency and writes it under each node; the queue length is printed to standard output.
   */
  public void Output_to_TreeMLPlus(Tree_Node root,
                               File FP_tree_disk_files, boolean isfullcontent) throws
      IOException {
    FileWriter filesout = new FileWriter(FP_tree_disk_files); //open file
    BufferedWriter buffersout = new BufferedWriter(filesout);
    PrintWriter printout = new PrintWriter(buffersout);

    Tree_queue = new LinkedList();
    Tree_Node tempnode = new Tree_Node();
    queue_node tempQnode = new queue_node();
    queue_node stackQnode = new queue_node();

    String spaceline = "   ";
    Stack tempstack = new Stack();
    int toplevel;
    this.tree_to_queue(root, 0);
    System.out.println(Tree_queue.size());
    printout.println("<Tree>");
    printout.println(" <declarations>");

    printout.println(
        "   <attributeDecl name=\"name\" type=\"String\"/>");
    printout.println(
    "   <attributeDecl name=\"frequency\" type=\"Int\"/>");
    printout.println(" </declarations>");
    tempQnode = (queue_node) Tree_queue.pop();
    tempnode = tempQnode.node;
    //print to file
    // level and put in the stack
    toplevel = tempQnode.tree_level;
    tempstack.push(tempQnode);
    printout.println("  <branch>");
    printout.print("   <attribute name=\"name\" value=\"");
    if (isfullcontent) {
      printout.print(tempnode.data_of_node.data_ID + ", " +
                     escapeXML(tempnode.data_of_node.data_contents) +
                     ", " + tempnode.node_frequency);
    }
    else {
      printout.print("R-ID: " + tempnode.data_of_node.data_ID +
          " (" + tempnode.node_frequency + ")");
    }
    printout.println("\"/>");
    printout.print("   <attribute name=\"frequency\" value=\"");
    // The root's frequency attribute is the constant 1, while every other entry writes its
    // node_frequency.
    printout.print("1");
    printout.println("\"/>");

    while (!Tree_queue.isEmpty()) {
      tempQnode = (queue_node) Tree_queue.pop();
      tempnode = tempQnode.node;
      // if current node level is deeper than previous one, push the current level into the stack
      // otherwise, print </branch> and empty the spaceline

      if (Math.abs(tempQnode.tree_level) < toplevel) {
        //if level changed, close the finished branches
        stackQnode = (queue_node) tempstack.peek();
        // Same closing rule as in Output_to_TreeML: pop and close each open branch whose level is
        // at least the new node's absolute level; root at level 0 is never popped here.
        while (stackQnode.tree_level >=
               Math.abs(tempQnode.tree_level)) {
          tempstack.pop();
          for (int i = 0; i < stackQnode.tree_level; i++) {
            spaceline +=" ";
          }
          printout.print(spaceline);
          printout.println("  </branch>");
          spaceline = "   ";
          stackQnode = (queue_node) tempstack.peek();
        }
      }

      if (tempQnode.tree_level > 0) {
        tempstack.push(tempQnode);
        toplevel = tempQnode.tree_level;
        for (int i = 0; i < tempQnode.tree_level; i++) {
          spaceline +=" ";
        }
        printout.print(spaceline);
        printout.println("  <branch>");
        printout.print(spaceline);
        printout.print("   <attribute name=\"name\" value=\"");
        if (isfullcontent) {
          printout.print(tempnode.data_of_node.data_ID + ", " +
                         escapeXML(tempnode.data_of_node.data_contents) +
                         ", " + tempnode.node_frequency);
        }
        else {
          printout.print("R-ID: " + tempnode.data_of_node.data_ID +
              " (" + tempnode.node_frequency + ")");
        }

        printout.println("\"/>");
        printout.print(spaceline);
        printout.print("   <attribute name=\"frequency\" value=\"");
        printout.print(tempnode.node_frequency);
        printout.println("\"/>");

        spaceline = "   ";
      }
      else {
        int level=Math.abs(tempQnode.tree_level);
        toplevel = level;
        for (int i = 0; i < level; i++) {
          spaceline +=" ";
        }
        printout.print(spaceline);
        printout.println("  <leaf>");
        printout.print(spaceline);
        printout.print("   <attribute name=\"name\" value=\"");
        if (isfullcontent) {
          printout.print(tempnode.data_of_node.data_ID + ", " +
                         escapeXML(tempnode.data_of_node.data_contents) +
                         ", " + tempnode.node_frequency);
        }
        else {
          printout.print("R-ID: " + tempnode.data_of_node.data_ID +
              " (" + tempnode.node_frequency + ")");
        }
        printout.println("\"/>");

        printout.print(spaceline);
        printout.print("   <attribute name=\"frequency\" value=\"");
        printout.print(tempnode.node_frequency);
        printout.println("\"/>");
        printout.print(spaceline);
        printout.println("  </leaf>");
        spaceline = "   ";
      }
    }
    // if all nodes are already poped out and the stack is not empty then print the </branch>
    while (!tempstack.isEmpty()) {
      stackQnode = (queue_node) tempstack.pop();
      for (int i = 0; i < stackQnode.tree_level; i++) {
        spaceline +=" ";
      }

      printout.print(spaceline);
      printout.println("  </branch>");
      spaceline = "   ";
    }

    printout.print("</Tree>");

    printout.close();
    buffersout.close();
    filesout.close();
  }

//writes the tree as a GraphML graph
  public void Output_to_GML(Tree_Node root,
                               File FP_tree_GML_files) throws
      IOException {
    // Works in two passes over one preorder queue: first one node element per entry, with the
    // entry's queue position as its id, then one edge per non-root entry, from its parent to
    // itself.
    FileWriter filesout = new FileWriter(FP_tree_GML_files); //open file
    BufferedWriter buffersout = new BufferedWriter(filesout);
    PrintWriter printout = new PrintWriter(buffersout);

    Tree_queue = new LinkedList();
    Tree_Node tempnode = new Tree_Node();
    queue_node tempQnode = new queue_node();
    queue_node stackQnode = new queue_node();
    queue_node source_node = new queue_node();

    // Holds the open branch entries, as in the TreeML writers, so the parent can be found again
    // after a subtree ends.
    Stack tempstack = new Stack();
    int toplevel;
    this.tree_to_queue(root, 0);

    printout.println("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n" +
"<graphml xmlns=\"http://graphml.graphdrawing.org/xmlns\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xsi:schemaLocation=\"http://graphml.graphdrawing.org/xmlns http://graphml.graphdrawing.org/xmlns/1.0/graphml.xsd\">\n" +
"<!-- A graphic view of an FP-tree structure for visualizaiton purpose only -->" );

    printout.println("\n<graph edgedefault=\"undirected\">");
    printout.println("<!-- Data Schema -->");
    printout.println("<key id=\"id\" for=\"node\" attr.name=\"id\" attr.type=\"int\"/>");
    printout.println(
        "<key id=\"Citation\" for=\"node\" attr.name=\"Citation\" attr.type=\"string\"/>");
    printout.println(
            "<key id=\"Frequency\" for=\"node\" attr.name=\"Frequency\" attr.type=\"int\"/>");
    printout.println("<key id=\"Weight\" for=\"edge\" attr.name=\"Weight\" attr.type=\"string\"/>");
    printout.println("\n<!-- Nodes -->");
    int queuelength=Tree_queue.size();
    // get, not pop, keeps the entries for the edge pass; display_node prints each entry to
    // standard output before and after its queue_ID is set.
    for(int i=0;i<queuelength;i++){
      tempQnode=(queue_node)Tree_queue.get(i);
      tempQnode.display_node();
      System.out.println();

      tempnode = tempQnode.node;
      printout.println("<node id=\""+i+"\">");
      printout.println("<data key=\"id\">" + tempnode.data_of_node.data_ID +"</data>");
      printout.println("<data key=\"Citation\">" + escapeXML(tempnode.data_of_node.data_contents) +"</data>");
      printout.println("<data key=\"Frequency\">" + tempnode.node_frequency +"</data>");
      printout.println("</node>");
      // the queue position becomes the node id used by the edges
      tempQnode.queue_ID=i;
      Tree_queue.set(i, tempQnode);
      tempQnode.display_node();
      System.out.println();
    }
    printout.println();
    printout.println("<!--Edges-->");

    // Root comes off first and is the source of the first edge.
    tempQnode = (queue_node) Tree_queue.pop();
    // level and put in the stack
    toplevel = tempQnode.tree_level;
    tempstack.push(tempQnode);
    // source_node is the parent for the next edge: the most recently opened branch or, after a
    // climb, the branch left on top of the stack.
    source_node=tempQnode;

    while (!Tree_queue.isEmpty()) {
      tempQnode = (queue_node) Tree_queue.pop();
      tempnode = tempQnode.node;
      // if current node level is deeper than previous one, push the current level into the stack
      // otherwise, go back up the stack to find the edge source

      if (Math.abs(tempQnode.tree_level) < toplevel) {
        //if level changed, pop the finished branches
        stackQnode = (queue_node) tempstack.peek();
        // Example: leaves B and C at level -2 under A at level 1, then D at level 1: D pops A, and
        // root becomes the source of D's edge.
        while (stackQnode.tree_level >=
               Math.abs(tempQnode.tree_level)) {
          tempstack.pop();

          stackQnode = (queue_node) tempstack.peek();
          source_node=stackQnode;
        }
      }

      if (tempQnode.tree_level > 0) {
        tempstack.push(tempQnode);
        toplevel = tempQnode.tree_level;
        // Each edge's Weight is the frequency of its target node.
        printout.println("<edge source=\"" + source_node.queue_ID +
                       "\" target=\"" + tempQnode.queue_ID + "\"><data key=\"Weight\">" + tempQnode.node.node_frequency + "</data></edge>");
        // Only a branch becomes the next source; after a leaf the source stays the leaf's parent,
        // so sibling leaves share it.
        source_node=tempQnode;
      }
      else {
        int level=Math.abs(tempQnode.tree_level);
        toplevel = level;
                printout.println("<edge source=\"" + source_node.queue_ID +
                               "\" target=\"" + tempQnode.queue_ID + "\"><data key=\"Weight\">" + tempQnode.node.node_frequency + "</data></edge>");

      }
    }
    printout.println("  </graph>");
    printout.print("</graphml>");

    printout.close();
    buffersout.close();
    filesout.close();
  }
  //writes the markup characters of a node's contents as XML entities
  private static String escapeXML(String contents) {
    // & is replaced first so that the & in the entities added afterwards is not escaped again.
    // String.valueOf turns a null value into the text "null" instead of throwing.
    return String.valueOf(contents).replace("&", "&amp;").replace("<", "&lt;")
        .replace(">", "&gt;").replace("\"", "&quot;");
  }

  /*
   * This section is all about macro computation
   *
   */

  void calculate_eachCw(Tree_Node root, int level) {
    // Preorder walk like tree_to_queue, but every level is stored positive and queue_ID holds a
    // per-node Cw instead of a position. At level 1, which is the root's children when called with
    // 0, Cw is the sum of the node's children's frequencies, or 0 for a leaf. At any other level,
    // the root included, Cw is the node's own frequency. Entries are appended to Tree_queue
    // without clearing it.
    Tree_Node tempnode = new Tree_Node();
    queue_node tempQnode = new queue_node();

    int children_number = 0;
    int eachCw = 0;

    tempnode = (Tree_Node) root.children.peek();
    if (tempnode != null) {
      tempQnode.node = root;
      tempQnode.tree_level = level;
      children_number = root.children.size(); //children number
      // Example: a level-1 node with children of frequency 2 and 3 gets Cw 5, whatever its own
      // frequency is.
      if (level == 1) { //  the top level
        for (int i = 0; i < children_number; i++) {
          tempnode = (Tree_Node) root.children.get(i);
          eachCw += tempnode.node_frequency; //count the whole second layer nodes frequency as Cw
        }
      }
      else {
        eachCw = root.node_frequency; // others use as normal
      }
      tempQnode.queue_ID = eachCw;
      Tree_queue.add(tempQnode);
      // Raised only after the entry is stored, so children are recorded one level deeper.
      level++;

      for (int i = 0; i < children_number; i++) { // recurse into each child
        tempnode = (Tree_Node) root.children.get(i);
        this.calculate_eachCw(tempnode, level);
      }
    }
    else {
      tempQnode.node = root;
      tempQnode.tree_level = level;
      if (level == 1) {
        eachCw = 0;
      }
      else {
        eachCw = root.node_frequency;
      }
      tempQnode.queue_ID = eachCw;
      Tree_queue.add(tempQnode);
    }
  }

  /**
   * Totals the per-node Cw values by data_ID and prints one line per distinct ID, giving the
   * total, ID and contents in first-seen preorder. The first entry of each ID serves as its
   * accumulator, so that entry's queue_ID inside Tree_queue is overwritten with the running total,
   * and Tree_queue is left filled. Example: entries for ID 4 with Cw 5 and 2 print 7. The root
   * entry is totalled too, under data_ID -1.
   */
  public void calculate_Cw(Tree_Node root) {
    //store every cell in the FP Tree
    queue_node tempQnodeMain = new queue_node();
    queue_node tempQnodeSecond = new queue_node();

    LinkedList Cw = new LinkedList();

    boolean isFound = false;
    System.out.println("Start to calculate individual Cw......");
    //the queue_ID of Tree_queue holds each node's Cw
    calculate_eachCw(root, 0);
    System.out.println("Start to calculate overall Cw......");

    //calculate Cw in the Tree_queue
    int queue_length = Tree_queue.size();
    for (int i = 0; i < queue_length; i++) {
      tempQnodeMain = (queue_node) Tree_queue.get(i);

      if (Cw.size() != 0) {
        //get the size of already computed Cw and compare each entry with the current node
        int Cw_length = Cw.size();
        // There is no break, but Cw holds at most one entry per ID, so at most one entry matches.
        for (int j = 0; j < Cw_length; j++) {
          tempQnodeSecond = (queue_node) Cw.get(j);
          if (tempQnodeSecond.node.data_of_node.data_ID ==
              tempQnodeMain.node.data_of_node.data_ID) {
            isFound = true;
            tempQnodeSecond.queue_ID +=
                tempQnodeMain.queue_ID; //directly add the Cw of the same data category
            Cw.set(j, tempQnodeSecond);
          }
        }
        if (!isFound) {
          //notify the Cw list that this category exists
          Cw.add(tempQnodeMain);
        }
        else {
          // Reset only after a match, so each queue entry starts its search with the flag unset.
          isFound = false;
        }
      }
      else {
        Cw.add(tempQnodeMain);
      }
    }

    System.out.println("Start to display Cw......");
    queue_length = Cw.size();
    for (int i = 0; i < queue_length; i++) {
      tempQnodeSecond = (queue_node) Cw.get(i);
      System.out.println(tempQnodeSecond.queue_ID +
                         "\t" + tempQnodeSecond.node.data_of_node.data_ID +
                         "\t" + tempQnodeSecond.node.data_of_node.data_contents);
    }
  }

  //recursive display
  public void display_tree(Tree_Node root) {
    Tree_Node tempnode = new Tree_Node();
    int children = 0;

    // Prints ID, contents and frequency, tab-separated and without indentation, for root and then
    // every descendant in preorder; both branches print the same line and differ only in whether
    // children are visited.
    tempnode = (Tree_Node) root.children.peek();
    if (tempnode != null) {
      System.out.print(root.data_of_node.data_ID + "\t" +
                       root.data_of_node.data_contents + "\t");
      System.out.println(root.node_frequency);

      children = root.children.size();
      for (int i = 0; i < children; i++) {
        tempnode = (Tree_Node) root.children.get(i);
        this.display_tree(tempnode);
      }
    }
    else {
      System.out.print(root.data_of_node.data_ID + "\t" +
                       root.data_of_node.data_contents + "\t");
      System.out.println(root.node_frequency);
    }

  }
}
