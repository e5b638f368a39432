/*
 * Pairs a Tree_Node with a queue id and a tree level, both -1 until set, and prints them as one
 * row.
 */
package ValbeRel;

public class queue_node {
	
	int queue_ID;
	int tree_level;
	Tree_Node node;
	
	public queue_node(){
		queue_ID = -1;
		tree_level = -1;
		node = new Tree_Node();
	}
	
	public void display_node(){
		System.out.print(queue_ID+ "\t" + tree_level + "\t" );
		node.display_nodes();
	}
}
