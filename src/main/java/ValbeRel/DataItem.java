package ValbeRel;

public class DataItem {
	
	/**
	 * Record a single data item
	 * Variables:
	 * data_ID for identifying the data item, initialized as -1
	 * data_contents for storing string content of the word, initialized as "N/A"
	 */

	int data_ID;
	String data_contents;
	
	//Constructor
	public DataItem(){
		data_ID = -1;
		data_contents = "N/A";
	}
	
	public void display_data(){
		
		// No line break is printed, so callers add their own.
		System.out.print(data_ID + ", "+ data_contents);
	}
	
	/**
	 * Overwrites both fields as given, without any checks.
	 */
	public void insert_data(int datain, String contentsin){
		
		data_ID = datain;
		data_contents = contentsin;
	}
    
}//end class DataItem
