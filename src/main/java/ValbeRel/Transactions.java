/*
 * Turns tab-separated citation files into numbered transactions and orders each transaction's
 * items for pattern mining. data_transform replaces article and reference names with integer ids,
 * and data_preprocess groups id rows into one "TID" line per run of equal ids.
 * sorted_transaction_list keeps each transaction's frequent items and orders them by descending
 * frequency. All the quick sort methods work in place on the shared h_table list, which
 * sorted_transaction_list fills and replaces once per transaction. FindCitingPaper separately
 * scans a transaction file for lines holding every given id.
 */
package ValbeRel;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.LinkedList;

public class Transactions {
	
/** the field members of this class include: transactionID, list of transaction heads 
 * and the header table that gets quick sorted*/
	
	int TID;
	/**
	 * Ends up null after construction, since the constructor assigns null last; no method in this
	 * class reads it.
	 */
	LinkedList transaction_list;
	/**
	 * Scratch list of table_cell rows that every sorting method indexes into;
	 * sorted_transaction_list fills it with one transaction's cells and then replaces it with a
	 * new empty list.
	 */
	LinkedList h_table;
	
	Transactions(){
		TID = 0;
		transaction_list = new LinkedList();
		h_table = new LinkedList();
		transaction_list = null;	
	}
	
/**
 * Writes one "articleId<TAB>referenceId" line per input row. The original file needs at least two
 * tab-separated columns per line, and each id file needs an integer id in column 0 and the name in
 * column 1; otherwise the split or parseInt throws.
 */
public void data_transform(File original_file, File article_id, File reference_id, File p_r_list) throws IOException{
/** transform article-reference lists into id-id lists, pairing the article and 
 * reference ids in the order of the original file */		
		LinkedList A_list, R_list, A_id, R_id;
		A_list = new LinkedList();
		R_list = new LinkedList();
		A_id = new LinkedList();
		R_id = new LinkedList();
		
		FileReader filesin = new FileReader(original_file);
		BufferedReader buffersin = new BufferedReader (filesin);
		
//		read the original file in and split them into article list and reference list
		String line;
		while((line = buffersin.readLine())!=null){
			// A_list and R_list each gain one entry per line, so index i in both refers to the
			// same input row.
			String[] splitedline = line.split("\t");
			A_list.add(splitedline[0]);
			R_list.add(splitedline[1]);
		}
		buffersin.close();
		filesin.close();
		System.out.println("Article-reference read-in is finished......");
		
		filesin = new FileReader(article_id);
		buffersin = new BufferedReader(filesin);
//		read in article-id list
		while((line = buffersin.readLine())!=null){
			String[] splitedline = line.split("\t");
			DataItem tempid = new DataItem();
			tempid.insert_data(Integer.parseInt(splitedline[0]), splitedline[1]);
			A_id.add(tempid);
		}
		buffersin.close();
		filesin.close();
		System.out.println("Article-id read-in is finished......");
//		read-in reference-id 
		filesin = new FileReader(reference_id);
		buffersin = new BufferedReader(filesin);
		while((line = buffersin.readLine())!=null){
			String[] splitedline = line.split("\t");
			DataItem tempid = new DataItem();
			tempid.insert_data(Integer.parseInt(splitedline[0]), splitedline[1]);
			R_id.add(tempid);
		}
		buffersin.close();
		filesin.close();
		System.out.println("Reference-id read-in is finished......");
//		search ids for articles and records	in order to make the article-id record list		
		FileWriter filesout = new FileWriter(p_r_list);
		BufferedWriter buffersout = new BufferedWriter(filesout);
		PrintWriter printout = new PrintWriter(buffersout);
		// Each lookup is a linear scan that compares case-insensitively, and the first match wins.
		// The cost is list size times id-list size, and every get(i) on a LinkedList walks the
		// list again. A pair is written only when both of its ids are found.
		for(int i=0;i<A_list.size();i++){
			String content = (String)A_list.get(i);
			String article = null;
			int j;
			for(j=0;j<A_id.size();j++){
				DataItem tempid = new DataItem();
				tempid = (DataItem)A_id.get(j);
				if(tempid.data_contents.equalsIgnoreCase(content)){
					article = tempid.data_ID+"\t";
					break;
				}
			}
			content = (String)R_list.get(i);
			for(j=0;j<R_id.size();j++){
				DataItem tempid = new DataItem();
				tempid = (DataItem)R_id.get(j);
				if(tempid.data_contents.equalsIgnoreCase(content)){
					if(article != null) printout.println(article+tempid.data_ID);
					break;
				}
			}
		}
		printout.close();
		buffersout.close();
		filesout.close();
	}

/**
 * Groups consecutive rows that share the integer in column 0 into one line, "TID<id>" followed by
 * each row's column-1 value, tab-separated. For rows "1 a", "1 b", "2 c" the output is "TID1 a b"
 * then "TID2 c". Rows for one id must be adjacent, since an id that reappears later starts another
 * line. The last line gets no trailing newline.
 */
public void data_preprocess(File original_files, File preprocessed_files) throws IOException{
	
	FileReader filesin = new FileReader(original_files);
	FileWriter filesout = new FileWriter(preprocessed_files);
	BufferedReader buffersin = new BufferedReader(filesin);
	BufferedWriter buffersout = new BufferedWriter(filesout);
	PrintWriter printout = new PrintWriter(buffersout);
	
	// "TID1" is written before any input is read, so if the first row's id is not 1 the output
	// opens with a "TID1" line holding no items.
	int p_ID = 1;
	printout.print("TID1");		
	String line;
	while((line = buffersin.readLine())!=null){
		String[] splitedline = line.split("\t");
		if(Integer.parseInt(splitedline[0])== p_ID){
			printout.print("\t"+splitedline[1]);
		}else{
			// A change of id ends the current line before the next one is started.
			printout.println();
			p_ID = Integer.parseInt(splitedline[0]);
			printout.print("TID"+p_ID+"\t"+splitedline[1]);
		}
	}
	System.out.println("TID is inserted.");
	printout.close();
	buffersout.close();
	buffersin.close();
	filesout.close();
	filesin.close();
}
	
/** Sort the header table by either transactionID or Frequency counts by quick sort*/
	
	public void recQuickSort(int left, int right, String keyword){
		int size = right-left+1;
		if(size<=3){
			manualSort(left,right,keyword);
		}else{
			if(!h_table.isEmpty()){
				int median = medianOf3(left, right, keyword);
				
//				get the median value based on keyword(ID or Frequency)
				
				int partition = partitionIt(left, right, median, keyword);
				
//				get one swap place after all the swap back and forth
				
				recQuickSort(left, partition-1, keyword);
//				sort the left side of the partition
				recQuickSort(partition, right, keyword);
//				sort the right side of the partition
			}
		}
	}
	
	/**
	 * Puts the left, center and right cells in order among themselves with up to three swaps, so
	 * the center holds the middle key, and returns that key as the pivot. A keyword other than
	 * "ID" or "Frequency" leaves the list untouched and returns 0.
	 */
	public int medianOf3(int left, int right, String keyword){
		int return_value = 0;
		
		if(keyword.equalsIgnoreCase("ID")){
			
			int center = (left+right)/2;
			
			table_cell leftcell = (table_cell)h_table.get(left);
			table_cell rightcell = (table_cell)h_table.get(right);
			table_cell centercell = (table_cell)h_table.get(center);
			
			if(leftcell.data_row.data_ID>centercell.data_row.data_ID){
				swap(left, center);
			}
			
			// Each swap changes which cell sits at an index, so the cells are fetched again before
			// the next comparison.
			leftcell = (table_cell)h_table.get(left);
			rightcell = (table_cell)h_table.get(right);
			centercell = (table_cell)h_table.get(center);
			
			if(leftcell.data_row.data_ID>rightcell.data_row.data_ID){
				swap(left, right);
			}
			
			leftcell = (table_cell)h_table.get(left);
			rightcell = (table_cell)h_table.get(right);
			centercell = (table_cell)h_table.get(center);
			
			if(centercell.data_row.data_ID>rightcell.data_row.data_ID){
				swap(center,right);
			}
			
			centercell = (table_cell)h_table.get(center);
			return_value = centercell.data_row.data_ID;
		}
		
		if(keyword.equalsIgnoreCase("Frequency")){
			
			int center = (left+right)/2;
			
			table_cell leftcell = (table_cell)h_table.get(left);
			table_cell rightcell = (table_cell)h_table.get(right);
			table_cell centercell = (table_cell)h_table.get(center);
			
			if(leftcell.freq_row>centercell.freq_row){
				swap(left, center);
			}
			
			leftcell = (table_cell)h_table.get(left);
			rightcell = (table_cell)h_table.get(right);
			centercell = (table_cell)h_table.get(center);
			
			if(leftcell.freq_row>rightcell.freq_row){
				swap(left, right);
			}
			
			leftcell = (table_cell)h_table.get(left);
			rightcell = (table_cell)h_table.get(right);
			centercell = (table_cell)h_table.get(center);
			
			if(centercell.freq_row>rightcell.freq_row){
				swap(center, right);
			}

			centercell = (table_cell)h_table.get(center);
			return_value = centercell.freq_row;
		}
		return return_value;
	}
	
	/**
	 * Sorts a range of at most three cells by direct compare-and-swap. One cell needs nothing and
	 * two need one comparison. For three, it runs the same left/middle, left/right, middle/right
	 * sequence as medianOf3, which leaves them ascending. The three-cell branch only looks at
	 * left, left+1 and right, so right - left must be at most 2.
	 */
	public void manualSort(int left, int right, String keyword){
		
		if(keyword.equalsIgnoreCase("ID")){
			int size = right-left+1;
			if(size<=1){
				return;
			}
			
			if(size==2){
				table_cell leftcell = (table_cell)h_table.get(left);
				table_cell rightcell = (table_cell)h_table.get(right);
				
				if(leftcell.data_row.data_ID > rightcell.data_row.data_ID){
					swap(left, right);
				}
				return;
				
			}else{
				table_cell leftcell = (table_cell)h_table.get(left);
				table_cell centercell = (table_cell)h_table.get(left+1);
				table_cell rightcell = (table_cell)h_table.get(right);
				
				if(leftcell.data_row.data_ID>centercell.data_row.data_ID){
					swap(left, left+1);
				}
				
				leftcell = (table_cell)h_table.get(left);
				rightcell = (table_cell)h_table.get(right);
				centercell = (table_cell)h_table.get(left+1);
				
				if(leftcell.data_row.data_ID>rightcell.data_row.data_ID){
					swap(left, right);
				}
				
				leftcell = (table_cell)h_table.get(left);
				rightcell = (table_cell)h_table.get(right);
				centercell = (table_cell)h_table.get(left+1);
				
				if(centercell.data_row.data_ID>rightcell.data_row.data_ID){
					swap(left+1,right);
				}
			}
		}
		
		if(keyword.equalsIgnoreCase("Frequency")){
			int size = right-left+1;
			if(size<=1){
				return;
			}
			
			if(size==2){
				table_cell leftcell = (table_cell)h_table.get(left);
				table_cell rightcell = (table_cell)h_table.get(right);
				
				if(leftcell.freq_row > rightcell.freq_row){
					swap(left, right);
				}
				return;
				
			}else{
				table_cell leftcell = (table_cell)h_table.get(left);
				table_cell centercell = (table_cell)h_table.get(left+1);
				table_cell rightcell = (table_cell)h_table.get(right);
				
				if(leftcell.freq_row>centercell.freq_row){
					swap(left, left+1);
				}
				
				leftcell = (table_cell)h_table.get(left);
				rightcell = (table_cell)h_table.get(right);
				centercell = (table_cell)h_table.get(left+1);
				
				if(leftcell.freq_row>rightcell.freq_row){
					swap(left, right);
				}
				
				leftcell = (table_cell)h_table.get(left);
				rightcell = (table_cell)h_table.get(right);
				centercell = (table_cell)h_table.get(left+1);
				
				if(centercell.freq_row>rightcell.freq_row){
					swap(left+1,right);
				}
			}
		}

	}
	
	/**
	 * Moves cells with keys below pivot toward the left and keys above it toward the right, and
	 * returns the index where the right half begins. Each pass moves left_pointer past smaller
	 * keys and right_pointer back past larger ones, then swaps the two cells where they stopped.
	 * When both cells hold equal keys, left_pointer steps forward instead, because swapping equal
	 * keys would change nothing and the loop would not advance.
	 */
	public int partitionIt(int left, int right, double pivot, String keyword){
		int left_pointer=left;
		int right_pointer=right;
		
		if(keyword.equalsIgnoreCase("ID")){
			while(true){
				table_cell leftcell = (table_cell)h_table.get(left_pointer);
				table_cell rightcell = (table_cell)h_table.get(right_pointer);
				
				while(leftcell.data_row.data_ID<pivot){
					left_pointer++;
					leftcell = (table_cell)h_table.get(left_pointer);
				}
				
				while(rightcell.data_row.data_ID>pivot){
					right_pointer--;
					rightcell = (table_cell)h_table.get(right_pointer);
				}
				
				if(left_pointer>=right_pointer){
					break;
				}else{
					leftcell = (table_cell)h_table.get(left_pointer);
					rightcell = (table_cell)h_table.get(right_pointer);
					if(leftcell.data_row.data_ID == rightcell.data_row.data_ID){
						left_pointer++;
					}else{
						swap(left_pointer, right_pointer);
					}
				}
			}
		}
		
		if(keyword.equalsIgnoreCase("Frequency")){
			while(true){
				table_cell leftcell = (table_cell)h_table.get(left_pointer);
				table_cell rightcell = (table_cell)h_table.get(right_pointer);
				
				while(leftcell.freq_row<pivot){
					left_pointer++;
					leftcell = (table_cell)h_table.get(left_pointer);
				}
				
				while(rightcell.freq_row>pivot){
					right_pointer--;
					rightcell = (table_cell)h_table.get(right_pointer);
				}
				
				if(left_pointer>=right_pointer){
					break;
				}else{
					leftcell = (table_cell)h_table.get(left_pointer);
					rightcell = (table_cell)h_table.get(right_pointer);
					if(leftcell.freq_row == rightcell.freq_row){
						left_pointer++;
					}else{
						swap(left_pointer, right_pointer);
					}
				}
			}
		}
		return left_pointer;
	}
	
	/**
	 * Exchanges the cells at two indexes of h_table by reading both and writing each to the
	 * other's index; on a LinkedList each get and set walks the list.
	 */
	public void swap(int dex1, int dex2){
		table_cell dex1_cell = (table_cell)h_table.get(dex1);
		table_cell dex2_cell = (table_cell)h_table.get(dex2);
		
		table_cell tempcell = dex1_cell;
		dex1_cell = dex2_cell;
		dex2_cell = tempcell;
		
		h_table.set(dex1, dex1_cell);
		h_table.set(dex2, dex2_cell);
	}	
	
	/**
	 * Returns all transactions as one flat list: each transaction's frequent-item cells in
	 * descending freq_row order, followed by a null entry that marks its end. The header file
	 * starts with a line that is skipped, then each row holds index, item id, contents and
	 * frequency, tab-separated. Each transaction line has a label in column 0 and integer item ids
	 * after it. A transaction with no frequent items contributes only the null.
	 */
	public LinkedList sorted_transaction_list(File transaction_files, File Header_table_files, int Support_count) throws IOException{
 /** by doing this, the original transactions are all shrinking down to the sizes of 
  * frequent item numbers in each transaction. 
  * For example, item abc becomes bc with only 2 frequent items. in this case, if "a" is not 
  * equal or it's frequency is lower than support count, deleting it from the original transaction
  */		
		FileReader Tranfilesin = new FileReader(transaction_files);
		BufferedReader Tranbuffersin = new BufferedReader(Tranfilesin);
		FileReader Headerfilesin = new FileReader(Header_table_files);
		BufferedReader Headerbuffersin = new BufferedReader(Headerfilesin);
		
		LinkedList header_table = new LinkedList();  //original header table without sorting
		LinkedList sorted_trans = new LinkedList();  //used to store the sorted transaction
		table_cell tempcell = new table_cell();

		String lines = null;
		String[] splitedlines = null;
		int table_size=0;
//		header table read-in
		lines = Headerbuffersin.readLine();   //skip the first line, it's header
		// table_size counts the rows that meet Support_count, and only the first table_size rows
		// are searched later, so the frequent rows must come first in the header file.
		while((lines = Headerbuffersin.readLine()) != null){
			splitedlines = lines.split("\t");
			tempcell.index_row = Integer.parseInt(splitedlines[0]);
			tempcell.data_row.data_ID = Integer.parseInt(splitedlines[1]);
			tempcell.data_row.data_contents = splitedlines[2];
			tempcell.freq_row = Integer.parseInt(splitedlines[3]);
			if(tempcell.freq_row>=Support_count){
				table_size++;
			}
			header_table.addLast(tempcell);
			// A new cell for each row keeps every header_table entry a distinct object.
			tempcell = new table_cell();
		}
		
		while((lines = Tranbuffersin.readLine()) != null){
			splitedlines = lines.split("\t");
			int line_length = splitedlines.length;
			for(int i=1;i<line_length;i++){
				int item_ID = Integer.parseInt(splitedlines[i]);
				// The lookup is linear: an item not found among those first rows is dropped, and a
				// repeated item id adds the same cell again.
				for(int j=0; j<table_size; j++){
					tempcell = (table_cell)header_table.get(j);
					if(tempcell.data_row.data_ID == item_ID){
						// The cells added here are the header_table objects themselves, so one
						// cell can appear in many transactions. h_table must be empty when the
						// method starts, or its cells join the first transaction.
						h_table.add(tempcell);
						break;
					}
				}
			}
			int tempsize = h_table.size();
			// recQuickSort sorts ascending, so reading h_table from its last index down gives
			// descending frequency; frequencies 2,5,3 sort to 2,3,5 and are emitted as 5,3,2.
			recQuickSort(0,tempsize-1,"Frequency");
			for(int j=tempsize-1;j>=0;j--){
				tempcell = (table_cell)h_table.get(j);
				sorted_trans.add(tempcell);
			}
			sorted_trans.add(null);
			// Replacing h_table clears it before the next line and leaves it empty when the method
			// returns.
			h_table = new LinkedList();
		}
		
		Tranbuffersin.close();
		Tranfilesin.close();
		Headerbuffersin.close();
		Headerfilesin.close();
		System.out.println("Sorted transaction list is in memory now!");
		System.out.println();
		return sorted_trans;
	}

/**
 * Prints to standard output every transaction line whose items (the columns after the label)
 * include every Integer in CitedVector. For CitedVector 4,7 the line "TID3 4 9 7" is printed and
 * "TID5 4" is not. An empty CitedVector prints every line.
 */
public void FindCitingPaper(File transaction_files, LinkedList CitedVector) throws IOException{
/** get the transactions that cite all the papers pointed by one citation link. 
 * to find other possible citation lists for pattern mining*/
	
	FileReader Tranfilesin = new FileReader(transaction_files);
	BufferedReader Tranbuffersin = new BufferedReader(Tranfilesin);
	
	String lines = null;
	String[] splitedlines = null;
	
	Boolean isFound = true, isCited = false;
	int citedlength = CitedVector.size();
	
	while((lines = Tranbuffersin.readLine()) != null){
		splitedlines = lines.split("\t");
		int linelength = splitedlines.length;
		for(int j=0;j<citedlength;j++){
			int citation = (Integer)CitedVector.get(j);
			for(int i=1;i<linelength;i++){
				int item_ID = Integer.parseInt(splitedlines[i]);
				if(item_ID == citation){
					isCited = true;
				}
			}
			// isFound stays true only if each cited id was seen. It is reset for every line below,
			// while isCited is reset for every cited id.
			isFound = isFound & isCited;
			isCited = false;
		}
		if(isFound){
			System.out.println(lines);
		}
		isFound = true;			
	}
	Tranbuffersin.close();
	Tranfilesin.close();
}

	
}
