/*
 * One header-table row: an index, a DataItem, a frequency, a tf_idf score and an optional int
 * array of pointers, printed tab-separated by display_cell.
 */
package ValbeRel;

class table_cell{
	int index_row;
	DataItem data_row;
	int freq_row;
	double tf_idf;
	int[] pointer_row;
		
	public table_cell(){
		index_row = 0;
		data_row = new DataItem();
		freq_row = 0;
		tf_idf = 0;
		pointer_row = null;
	}
		
	public void display_cell(){
		System.out.print(index_row+"\t");
		data_row.display_data();
		System.out.print("\t"+freq_row+"\t"+tf_idf);
		if(pointer_row==null){
			System.out.println("\t"+"N/A");
		}else{
			int pointer_length = pointer_row.length;
			for(int i=0;i<pointer_length;i++){
				System.out.print("\t"+pointer_row[i]);
			}
		}
		System.out.println();
	}
	
	/**
	 * tf_idf is not set here and keeps its current value. pointersin may be null, which
	 * display_cell prints as "N/A".
	 */
	public void insert_data(int indexin, DataItem dataitemin, int frequencyin, int[] pointersin){
		index_row = indexin;
		data_row=dataitemin;
		freq_row = frequencyin;
		pointer_row = pointersin;
	}
		
	}
