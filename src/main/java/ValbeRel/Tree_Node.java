/*
 * A tree node holding a DataItem, an id, a frequency count, a parent link and a list of children.
 */
package ValbeRel;

import java.util.LinkedList;

public class Tree_Node {

	Tree_Node parents;
	int tree_ID;
	DataItem data_of_node;
	int node_frequency;
	LinkedList children;
	
	public Tree_Node(){
		children = new LinkedList();
		parents = null;
		tree_ID = -1;
		data_of_node = new DataItem();
		node_frequency = 0;
		// The children list starts with one null entry, so a node with no real children has size
		// 1.
		children.add(null);
	}

	public void display_nodes(){
		System.out.println("Tree_ID: "+tree_ID+"\t");
		data_of_node.display_data();
	}
	
	public void insert_data(int idin, DataItem dataitemin){
		tree_ID = idin;
		data_of_node = dataitemin;
	}
	
}
