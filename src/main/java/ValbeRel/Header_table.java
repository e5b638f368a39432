package ValbeRel;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.LinkedList;

/**
 * The header table keeps table_cell objects in a raw LinkedList, so every read casts. The sorting
 * methods all work in place on h_table.
 */
public class Header_table {

	// header table link list
	LinkedList h_table = new LinkedList();
	
	// constructor (default)
	Header_table(){	
	}

	// function to display cell value
	public void showtable(){
		int size = h_table.size();
		
		for(int i = 0; i <size; i++){
			table_cell tempcell = (table_cell) h_table.get(i);
			tempcell.display_cell();
		}
	}

	
	public void tfidf_H_table_construction(File preprocessed_files,File Header_table_files) throws FileNotFoundException, IOException{
		// Method that construct header table by reading input files
		// and directly constructing a transaction-like linked list
		
		// variables
		LinkedList globallist = new LinkedList(); 
		table_cell new_cell = new table_cell();
		FileReader filesin = new FileReader(preprocessed_files);
		BufferedReader buffersin = new BufferedReader(filesin);
		String lines;
		String[] splitedlines = null;
		int link_length = 0; 
		int sen_ID = 0;
		
		// read files line by line
		while((lines = buffersin.readLine())!= null){
			
			// increment a sentence id for each line
			sen_ID++;
			// split the string value by a tab
			splitedlines = lines.split("\t");
			int line_length = splitedlines.length; 
			
			// add every chunks in a line as a transaction in transaction linked list
			for(int i = 1; i <line_length; i++){			
				int tempID = Integer.parseInt(splitedlines[i]);
				// assign data ID of a data
				new_cell.index_row = sen_ID;
				new_cell.data_row.data_ID = tempID;
				new_cell.freq_row = 1;
				new_cell.tf_idf = 0.0;
				
				// add the data to the linklist
				globallist.addLast(new_cell);
				
				new_cell = new table_cell();				
			}
		}
	
		buffersin.close();
		filesin.close();
		
		// inform user transfer action is finished, please check your terminal
		System.out.println("Transaction reading is finished.");
		System.out.println("*********************************");
		System.out.println();
		
		// get tf_idf
		h_table = calculate_tfidf(globallist,sen_ID);
		System.out.println("TF*IDF calculation is finished.");
		System.out.println("*********************************");
		System.out.println();
		
		// quicksort tf_idf
		int table_size = h_table.size();
		// "Frequency" sorts ascending by tf_idf, not by freq_row.
		recQuickSort(0,table_size-1,"Frequency");
		System.out.println("Sorting TF*IDF is finished.");
		System.out.println("*********************************");
		System.out.println();
		
		// Save headertable to a new linkedlist
		LinkedList templink = new LinkedList();
		table_size = h_table.size();
		
		// addFirst reverses the ascending list, and numbering counts down to match, so the highest
		// TF*IDF is 1 as in the frequency table. Three cells a<b<c are written as c(1), b(2), a(3).
		for(int i = 0; i < table_size; i++){
			table_cell tempcell = (table_cell) h_table.get(i);
			tempcell.index_row = table_size-i;
			templink.addFirst(tempcell);
		}
		// put it back to a headertable
		h_table = templink;
		
		// print item pointer numbers
		int pointer_length = 0;
		

		// transfer transaction header table to an output file
		FileWriter filesout = new FileWriter(Header_table_files);
		BufferedWriter buffersout = new BufferedWriter(filesout);
		PrintWriter printout = new PrintWriter(buffersout);
		
		// print the title of each filed of the table 
		table_cell h_cell = new table_cell();
		printout.println("Table-index"+"\t" + "Data-ID" +"\t"+"Data-content"+"\t"+"Frequency"+"\t"+"TF*IDF"+"\t"+"Tree-location");
		
		// print out header table
		link_length = h_table.size();
		
		// check each cell in the table
		for(int i = 0; i < link_length; i++){
			h_cell = (table_cell) h_table.get(i);
				
			// print the values of a cell: index, data ID, contents, frequency, tf*idf
			printout.print(h_cell.index_row + "\t" + h_cell.data_row.data_ID + "\t" 
					+ h_cell.data_row.data_contents + "\t" +h_cell.freq_row + "\t"
					+ h_cell.tf_idf);
				
			// if no pointer in this cell
			if(h_cell.pointer_row == null){
				printout.print("\t" +"N/A");
			}
			
			// show all pointers in this cell
			else{
				// check how many pointers the system created in a pointer array
				pointer_length = h_cell.pointer_row.length;
				
				// return all pointers
				for(int j = 0; j < pointer_length; j++){
					printout.print("\t");
					printout.print(h_cell.pointer_row[j]);
				}
			}
				
			printout.println();
			h_cell = new table_cell();
		}

		// show the user file output is done. and check his file i/o
		System.out.println("Header table output is completed. " 
		+ "A header table is stored in a local file");
		
		// initialize the linked list
		h_table = new LinkedList();
		printout.close();
		buffersout.close();
		filesout.close();
	}
	
	public void H_table_construction(File preprocessed_files,File Header_table_files) throws FileNotFoundException, IOException{
		// Method that construct header table by reading input files
		// and directly constructing a transaction-like linked list
		
		// variables 
		LinkedList globallist = new LinkedList(); 
		table_cell new_cell = new table_cell();
		FileReader filesin = new FileReader(preprocessed_files);
		BufferedReader buffersin = new BufferedReader(filesin);
		String lines;
		String[] splitedlines = null;
		int link_length = 0; 
		int sen_ID = 0;
		
		// read the input file line by line 
		while((lines = buffersin.readLine())!= null){
			
			// everytime reading a complete line, increment the sentence id
			sen_ID++;
			// split the string value by a tab
			splitedlines = lines.split("\t");
			int line_length = splitedlines.length; 
			
			// for each single chunk in a sentence 
			for(int i = 1; i <line_length; i++){			
				int tempID = Integer.parseInt(splitedlines[i]);
				// assign data ID of a data
				new_cell.index_row = sen_ID;
				new_cell.data_row.data_ID = tempID;
				new_cell.freq_row = 1;
				new_cell.tf_idf = 0.0;
				
				// add to the transaction link list
				globallist.addLast(new_cell);
				
				// initialize the new cell object for the next chunk
				new_cell = new table_cell();				
			}
		}
	
		// tell user the first half of the program is finished
		System.out.println("Transaction reading is finished.");
		System.out.println("*********************************");
		System.out.println();
		
		// set the transaction list as the header table list
		h_table = globallist;
		
		// close file i/o
		buffersin.close();
		filesin.close();

		// inform the user the program is still running
		System.out.println("ItemID sorting is in processing......");
		System.out.println();
		
		// sort the items by their ID
		int table_size = h_table.size();
		recQuickSort(0,table_size-1,"ID");
		
		// tell the user sorting ID is finished and the next task (Converge + Freq) starts
		System.out.println("ItemID Sorting is completed.");
		System.out.println("****************************");
		System.out.println();
		
		System.out.println("Converging is in process......");
		System.out.println();
		
		int largest_freq = 0;
		//assign the transaction list to be a temp LinkedList variable
		LinkedList temp_list = new LinkedList();
		temp_list = h_table;
		// create a new linked list for frequency table
		LinkedList H_list = new LinkedList();
		table_cell temp_cell = new table_cell();
		table_cell index_cell = new table_cell();
		link_length = temp_list.size();
		
		// copy the first transaction to a temp value; with none, the empty cell is never ranked
		if(link_length > 0) index_cell = (table_cell) temp_list.get(0);
			
		// read all transactions and merge those with the same data ID
		for(int i = 1; i < link_length; i++){
			temp_cell = (table_cell) temp_list.get(i);
					
			// if index cell has same keyID with temp cell
			if(index_cell.data_row.data_ID == temp_cell.data_row.data_ID) index_cell.freq_row++;
			// if they have different key ID
			else{
				if(index_cell.freq_row > largest_freq) largest_freq = index_cell.freq_row;
				H_list.addLast(index_cell);
				index_cell = temp_cell;
			}
				temp_cell = new table_cell();
			}
		
		// add the last header table element to the table
		if(index_cell.freq_row > largest_freq) largest_freq = index_cell.freq_row;
		H_list.addLast(index_cell);
		h_table = H_list;
		
		// tell the user the converging is finished and the sorting process is starting
		System.out.println("Converging is completed.");
		System.out.println("************************");
		System.out.println();
				
		System.out.println("Frequncy Sorting is in process......");
		System.out.println("************************************");
		
		// Convert assending table to descending table
		LinkedList temp_link = new LinkedList();
		// Cells are moved in passes by frequency from 1 up to largest_freq, each prepended, so
		// higher frequencies end up first and ties come out in reverse ID order. For example, with
		// A=2, B=1 and C=2 in ID order, pass 1 gives [B] and pass 2 gives [C,A,B].
		for(int f = 1; f <=largest_freq; f++){
					
			table_size = h_table.size();
					
			for(int i = 0; i <table_size; i++){		
				temp_cell = (table_cell) h_table.get(i);
						
				// if Header table's frequency value corresponse to the looping tag 
				if(temp_cell.freq_row == f){
					temp_link.addFirst(temp_cell);
					// After a removal the next cell shifts into position i, so i and table_size
					// are both stepped back to re-check that slot.
					h_table.remove(i);
					table_size--;
					i--;
				}
			}
		}
				
		// put the descending table to header table
		h_table = temp_link;
				
		// number each element in the table from 1 to the largest
		LinkedList templink = new LinkedList();
		table_size = h_table.size();
				
		for(int i = 0; i < table_size; i++){
			table_cell tempcell = (table_cell) h_table.get(i);
			tempcell.index_row = i+1;
			templink.add(tempcell);
		}
				
		// put it back to the header table
		h_table = templink;
		System.out.println("Frequncy Sorting is completed!");
		System.out.println();
			
		// print item pointer numbers
		int pointer_length = 0;
				

		// transfer transaction header table to an output file
		FileWriter filesout = new FileWriter(Header_table_files);
		BufferedWriter buffersout = new BufferedWriter(filesout);
		PrintWriter printout = new PrintWriter(buffersout);
		
		// print the title of each filed of the table 
		table_cell h_cell = new table_cell();
		printout.println("Table-index"+"\t" + "Data-ID" +"\t"+"Data-content"+"\t"+"Frequency"+"\t"+"Tree-location");
		
		// print out header table
		link_length = h_table.size();
		
		// check each cell in the table
		for(int i = 0; i < link_length; i++){
			h_cell = (table_cell) h_table.get(i);
				
			// print the values of a cell: index, data ID, contents, frequency
			printout.print(h_cell.index_row + "\t" + h_cell.data_row.data_ID + "\t" 
					+ h_cell.data_row.data_contents + "\t" + h_cell.freq_row);
				
			// if no pointer in this cell
			if(h_cell.pointer_row == null){
				printout.print("\t" +"N/A");
			}
			
			// show all pointers in this cell
			else{
				// check how many pointers the system created in a pointer array
				pointer_length = h_cell.pointer_row.length;
				
				// return all pointers
				for(int j = 0; j < pointer_length; j++){
					printout.print("\t");
					printout.print(h_cell.pointer_row[j]);
				}
			}
				
			printout.println();
			h_cell = new table_cell();
		}

		// show the user file output is done. and check his file i/o
		System.out.println("Header table output is completed. " 
		+ "A header table is stored in a local file");
		
		// reset the table so the transaction list is not kept
		h_table = new LinkedList();
		printout.close();
		buffersout.close();
		filesout.close();
	}
	
	public void H_table_insert_contents(File H_table_files,File content_files, boolean isRemoveNA) throws FileNotFoundException, IOException{
		// method that inserts data contents to header table	
		
		// create file i/o		
		FileReader Headerfilesin = new FileReader(H_table_files);
		FileReader Contentfilesin = new FileReader(content_files);
		BufferedReader Headerbuffersin = new BufferedReader(Headerfilesin);
		BufferedReader Contentbuffersin = new BufferedReader(Contentfilesin);
		
		// variables
		table_cell tempcell = new table_cell();
		table_cell searchcell = new table_cell(); 
		h_table = new LinkedList();
		LinkedList temptable = new LinkedList();
		String lines; 

		// read header table file and create a linkedlist
		// skip the first line
		lines = Headerbuffersin.readLine();
		
		// Columns 0, 1 and 3 are read as index, data ID and frequency; the content column 2 is
		// ignored and replaced below.
		while((lines = Headerbuffersin.readLine())!= null){
			String[] splitedlines = lines.split("\t");
			tempcell.index_row = Integer.parseInt(splitedlines[0]);
			tempcell.data_row.data_ID = Integer.parseInt(splitedlines[1]);
			tempcell.freq_row = Integer.parseInt(splitedlines[3]);
			h_table.addLast(tempcell);
			tempcell = new table_cell();
		}
	
		// read content file and create a linkedlist
		// skip the first line
		lines = Contentbuffersin.readLine();
		
		while((lines = Contentbuffersin.readLine())!= null){
			String[] splitedlines = lines.split("\t");
			
			// A line whose ID is not an integer is printed, and its cell is still appended. A line
			// with no second field throws, because only NumberFormatException is caught.
			try{
				tempcell.data_row.data_ID = Integer.parseInt(splitedlines[0]);	
				tempcell.data_row.data_contents = splitedlines[1];
			}
			catch (NumberFormatException e){
				System.out.println(lines);
			}
			
			temptable.addLast(tempcell);
			tempcell = new table_cell();
		}
		
		// search the keyID in temptable
		int size1 = h_table.size();
		int size2 = temptable.size();
		
		for(int i = 0; i< size1;i++){
			tempcell = (table_cell) h_table.get(i);
			
			for(int j = 0; j <size2;j++){	
				searchcell = (table_cell) temptable.get(j);
				if(tempcell.data_row.data_ID == searchcell.data_row.data_ID){
					tempcell.data_row.data_contents = searchcell.data_row.data_contents.trim();
					h_table.set(i, tempcell);
					
					// remove the cell used
					temptable.remove(j);
					
					// decrement the size of temptable
					size2 --;
					break;
				}
			}
		}
		
		// if the N/A cells need not to be kept,
		// remove them from the final result
		if(isRemoveNA == true){
			// i advances only when nothing was removed, since a removal shifts the next cell into
			// position i.
			for(int i = 0; i < h_table.size();){
				tempcell = new table_cell();
				tempcell = (table_cell) h_table.get(i);
				if(tempcell.data_row.data_contents.equalsIgnoreCase("N/A")){
					h_table.remove(i);
					continue;
				}
				i++;
			}
		}
		
		// print new header table
		
		//Content output
		FileWriter filesout = new FileWriter(H_table_files);
		BufferedWriter buffersout = new BufferedWriter(filesout);
		PrintWriter printout = new PrintWriter(buffersout);

		printout.println("Table-index"+"\t" + "Data-ID" +"\t"+"Data-content"+"\t"+"Frequency"+"\t"+"Tree-location");
	
		size1 = h_table.size();		
		for(int i = 0; i < size1; i++){
			tempcell = (table_cell) h_table.get(i);
			printout.print(tempcell.index_row + "\t" + tempcell.data_row.data_ID + "\t" 
					+ tempcell.data_row.data_contents + "\t" + tempcell.freq_row);
				
			// if no pointer in this cell
			if(tempcell.pointer_row == null){
				printout.print("\t" +"N/A");
			}
			
			printout.println();
			tempcell = new table_cell();
		}
		
		Headerbuffersin.close();
		Contentbuffersin.close();
		Headerfilesin.close();
		Contentfilesin.close();
		printout.close();
		buffersout.close();
		filesout.close();
	}
	
	/**
	 * Only the keywords "ID" (data_ID) and "Frequency" (tf_idf) are recognized,
	 * case-insensitively. Ranges of three or fewer cells are sorted directly.
	 */
	public void recQuickSort(int left, int right,String keyword){
				
		// variables for implementation
		int size = right-left +1;

		// if the class or subarray is too littile
		if(size <= 3) manualSort(left,right,keyword); 
		
		// otherwise sort recursively if the header table is not empty
		else{
			if(h_table.isEmpty() == false){
				// median value obtained from medianof3 function
				double median = medianOf3(left, right, keyword);
				// partition start here
				// return the index array_pointer of partitionIt function
				int partition = partitionIt(left, right, median, keyword);
		
				// recursion with left division 
				recQuickSort(left,partition-1,keyword);
				// recursion with right division
				recQuickSort(partition, right,keyword);
			}
		}
	}
	
	/**
	 * The left, center and right cells are ordered in place, and the center value becomes the
	 * pivot. The ends then hold values no greater and no smaller than the pivot, which keeps the
	 * inner scans of partitionIt inside the range.
	 */
	public double medianOf3(int left, int right, String keyword){
		
		// variables for comparison 
		double return_value = 0;
		
		
		// if compare of data ID values
		if(keyword.equalsIgnoreCase("ID")){
		
			// variables for compare
			int center = (left + right)/2;
			table_cell leftcell = (table_cell) h_table.get(left);
			table_cell rightcell = (table_cell) h_table.get(right);
			table_cell centercell = (table_cell) h_table.get(center);
		
			//compare 2 of 3 elements
			if(leftcell.data_row.data_ID > centercell.data_row.data_ID) swap(left,center);

			//compare the last 2 elements of 3 elements
			leftcell = (table_cell) h_table.get(left);
			rightcell = (table_cell) h_table.get(right);
			centercell = (table_cell) h_table.get(center);
	
			if(leftcell.data_row.data_ID > rightcell.data_row.data_ID) swap(left,right);
	
			// reCompare
			leftcell = (table_cell) h_table.get(left);
			rightcell = (table_cell) h_table.get(right);
			centercell = (table_cell) h_table.get(center);
		
			if(centercell.data_row.data_ID > rightcell.data_row.data_ID) swap(center,right);
		
			// store the central value
			centercell = (table_cell) h_table.get(center);
			return_value = centercell.data_row.data_ID;
			}
		
		//if compare of Frequency values
		if(keyword.equalsIgnoreCase("Frequency")){		

			// variables for compare
			int center = (left + right)/2;
			table_cell leftcell = (table_cell) h_table.get(left);
			table_cell rightcell = (table_cell) h_table.get(right);
			table_cell centercell = (table_cell) h_table.get(center);
		
			// compare 2 of 3 elements
			if(leftcell.tf_idf > centercell.tf_idf) swap(left,center);
		
			//compare the last 2 elements of 3 elements
			leftcell = (table_cell) h_table.get(left);
			rightcell = (table_cell) h_table.get(right);
			centercell = (table_cell) h_table.get(center);

			if(leftcell.tf_idf > rightcell.tf_idf) swap(left,right);
		
			// reCompare
			leftcell = (table_cell) h_table.get(left);
			rightcell = (table_cell) h_table.get(right);
			centercell = (table_cell) h_table.get(center);
			
			if(centercell.tf_idf > rightcell.tf_idf) swap(center,right);
		

			// store the central value
			centercell = (table_cell) h_table.get(center);
			return_value = centercell.tf_idf;
		}
		
		// return the median value
		return return_value;
	}

	/**
	 * This is a fixed compare-and-swap sequence that sorts two or three cells ascending.
	 */
	public void manualSort(int left, int right,String keyword){
		
		
		
		if(keyword.equalsIgnoreCase("ID")){
			// initialization
			int size = right - left + 1;
	
			// if only 1 element left:
			if (size <= 1) return;
	
			// if 2 elements left:
			if (size == 2) {
			
				// compare 2 variables
				table_cell leftcell = (table_cell) h_table.get(left);
				table_cell rightcell = (table_cell) h_table.get(right);
		
				if(leftcell.data_row.data_ID > rightcell.data_row.data_ID) swap(left,right);	
			
				return;
			}
		
			// if 3 elements left:
			else{
				// pick up comparison elements
				table_cell leftcell = (table_cell) h_table.get(left);
				table_cell centercell = (table_cell) h_table.get(left+1);
				table_cell rightcell = (table_cell) h_table.get(right);		
		
				//compare 2 of 3 elements
				if(leftcell.data_row.data_ID > centercell.data_row.data_ID) swap(left,left+1);
		
				// compare the last 2 elements of 3 elements
				leftcell = (table_cell) h_table.get(left);
				rightcell = (table_cell) h_table.get(right);
				centercell = (table_cell) h_table.get(left+1);

				if(leftcell.data_row.data_ID > rightcell.data_row.data_ID) swap(left,right);

				// reCompare
				leftcell = (table_cell) h_table.get(left);
				rightcell = (table_cell) h_table.get(right);
				centercell = (table_cell) h_table.get(left+1);
			
				if(centercell.data_row.data_ID > rightcell.data_row.data_ID) swap(left+1,right);
			}
		}	

		if(keyword.equalsIgnoreCase("Frequency")){
			// initialization
			int size = right - left + 1;
	
			// if only 1 element left:
			if (size <= 1) return;
	
			// if 2 elements left:
			if (size == 2) {
			
				// compare 2 variables
				table_cell leftcell = (table_cell) h_table.get(left);
				table_cell rightcell = (table_cell) h_table.get(right);
		
				if(leftcell.tf_idf > rightcell.tf_idf) swap(left,right);
		
				return;
			}
		
			// if 3 elements left:
			else{
				// pick up comparison elements
				table_cell leftcell = (table_cell) h_table.get(left);
				table_cell centercell = (table_cell) h_table.get(left+1);
				table_cell rightcell = (table_cell) h_table.get(right);		
		
				//compare 2 of 3 elements
				if(leftcell.tf_idf > centercell.tf_idf) swap(left,left+1);
		
				// compare the last 2 elements of 3 elements
				leftcell = (table_cell) h_table.get(left);
				rightcell = (table_cell) h_table.get(right);
				centercell = (table_cell) h_table.get(left+1);
		
				if(leftcell.tf_idf > rightcell.tf_idf) swap(left,right);

				// reCompare
				leftcell = (table_cell) h_table.get(left);
				rightcell = (table_cell) h_table.get(right);
				centercell = (table_cell) h_table.get(left+1);
			
				if(centercell.tf_idf > rightcell.tf_idf) swap(left+1,right);
			}
		}
	}

	public int partitionIt(int left, int right, double pivot, String keyword){

		// initializations
		int left_pointer = left;
		int right_pointer = right;
	
		if(keyword.equalsIgnoreCase("ID")){
			while(true){
	
			// find a bigger element from left
				table_cell leftcell = (table_cell) h_table.get(left_pointer);
				// The pivot is a double. Int IDs compare against it exactly.
				while(leftcell.data_row.data_ID < pivot){
					left_pointer ++;
					leftcell = (table_cell) h_table.get(left_pointer);
				}
			
				// find a smaller element from right
				table_cell rightcell = (table_cell) h_table.get(right_pointer);
				while(rightcell.data_row.data_ID > pivot){
					right_pointer --;
					rightcell = (table_cell) h_table.get(right_pointer);
				}
	
				// check 2 pointers and decide if the loop is ending	
				if(left_pointer >= right_pointer) break;
			
				// else
				else{
					
					// reload the left and right cells
					leftcell = (table_cell) h_table.get(left_pointer);
					rightcell = (table_cell) h_table.get(right_pointer);
					
					// if they have same Data ID
					if(leftcell.data_row.data_ID == rightcell.data_row.data_ID)
						// move the left pointer forward
						left_pointer ++;
					
					// if they have different ID
					else
						// swap the 2 data
						swap(left_pointer, right_pointer);
				}
			}
		}
	
		if(keyword.equalsIgnoreCase("Frequency")){

		while(true){
	
			// find a bigger element from left
			table_cell leftcell = (table_cell) h_table.get(left_pointer);
			while(leftcell.tf_idf < pivot){
				left_pointer ++;
				leftcell = (table_cell) h_table.get(left_pointer);
			}
			
			// find a smaller element from right
			table_cell rightcell = (table_cell) h_table.get(right_pointer);
			while(rightcell.tf_idf > pivot){
				right_pointer --;
				rightcell = (table_cell) h_table.get(right_pointer);
			}

			// check 2 pointers and decide if the loop is ending	
			if(left_pointer >= right_pointer) break;
		
			// else
			else{
				
				// reload the left and right cells
				leftcell = (table_cell) h_table.get(left_pointer);
				rightcell = (table_cell) h_table.get(right_pointer);
				
				// if they have same tf*idf value
				if(leftcell.tf_idf == rightcell.tf_idf)
					// move the left pointer forward
					left_pointer ++;
				
				// if they have different tf*idf values
				else
					// swap the 2 data
					swap(left_pointer, right_pointer);
			}
		}
		}
		// return the first element of the right array
		return left_pointer;
	}			

	/**
	 * Only the references at the two positions are exchanged. Each get and set walks the linked
	 * list.
	 */
	public void swap(int dex1, int dex2){

		table_cell dex1_cell = (table_cell) h_table.get(dex1);
		table_cell dex2_cell = (table_cell) h_table.get(dex2);
	
		// switch the values in dex1 and dex2
		table_cell tempcell = dex1_cell;
		dex1_cell = dex2_cell;
		dex2_cell = tempcell;
	
		// re-set the value in the position
		h_table.set(dex1, dex1_cell);
		h_table.set(dex2, dex2_cell);
	}
	
	// merge equal terms and compute the tf*idf value of each distinct term
	public LinkedList calculate_tfidf(LinkedList term_list, int total_sen){
		
		// variable initialization
		LinkedList templist = new LinkedList(); 
		int i = 1;
		int sen_ID = 0;
		// N starts at 1 to count the first cell's own sentence. It rises only when a match comes
		// from a different sentence id than the last match, so repeats within one sentence add to
		// freq_row but not to N.
		int N = 1;
		
		while(term_list.size() !=0){
			// get the first cell in a link list
			table_cell tempcell = new table_cell();
			tempcell = (table_cell) term_list.getFirst();
			sen_ID = tempcell.index_row;

			// search the item in the rest of elements
			while(i<term_list.size()){
				table_cell returncell = new table_cell();
				returncell = (table_cell) term_list.get(i);
				
				// if same term found at dex i
				if(returncell.data_row.data_ID == tempcell.data_row.data_ID){	
					tempcell.freq_row++;
					// count a new sentence containing the term
					if(sen_ID != returncell.index_row){
						N++;
						sen_ID = returncell.index_row;
					}
					// remove the duplicated cell
					term_list.remove(i);
				}
				
				// if the cell has different value
				else i++;

			}
			// The IDF factor total_sen/N is computed in floating point, so it is not truncated.
			tempcell.tf_idf = (tempcell.freq_row)*((double)total_sen/N);
		
			templist.add(tempcell);
			// The first cell is removed only after the scan, so the loop empties term_list. The
			// caller's list is consumed and ends up empty.
			term_list.removeFirst();
			N = 1;
			i = 1;
		}	
	
		return templist;
	}
}
