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

import javax.swing.JFileChooser;

/**
 * Reads a text file chosen by dialog and writes each sentence as a row of word IDs, plus a
 * "_Contents.txt" table of each token's ID, text and frequency.
 */
public class DataIO {

    File inFile, outFile;
    LinkedList IOlist = new LinkedList();

    DataIO(){}

    /**
     * True picks the input file and false the output file. A cancelled dialog leaves the field as
     * it was, and a chosen output file that is missing is created empty.
     */
    public void Selectfile (boolean isOpen) throws IOException {

        JFileChooser files = new JFileChooser();

        if (isOpen){

            int result = files.showOpenDialog(files);
            if (result == JFileChooser.APPROVE_OPTION) {

                inFile = files.getSelectedFile();
            }
        }
        else {

            int result = files.showSaveDialog(files);
            if (result == JFileChooser.APPROVE_OPTION) {

                outFile = files.getSelectedFile();
                if(! outFile.exists())
                    outFile.createNewFile();
            }
        }
           
    }// end of Selectfile


/* Step 1: extract all words from each article including the words' position
 * and how many times the word is used in the article;
 */
    public void Word_extractor(boolean isRemoveSW) throws FileNotFoundException, IOException{
        FileReader filein;
        BufferedReader bufferin;
        FileWriter fileout;
        BufferedWriter bufferout;
        PrintWriter printout;

        String line;    //for reading every line of the tested file
        int sen_ID=0;
        int word_ID=0;
        boolean isFound = false;    //for checking if the word existed
        LinkedList templist= new LinkedList();
        table_cell token = new table_cell();
        String []Sen_end = {".","?","!"};   //sentence ending marks
        String []marks = {",",":",";","'", "\"","[", "]", "(", ")","\u2014"};   //decided marks to be removed

        // The input file is chosen before the output file, and both must be set before the readers
        // and writers below open them.
        Selectfile(true);   //select .txt file to input
        Selectfile(false);  //select .txt file for output
        // A cancelled dialog leaves its file unset, and then nothing is opened or written.
        if (inFile == null || outFile == null) return;
        
            filein = new FileReader(inFile);
            bufferin = new BufferedReader(filein);
            fileout = new FileWriter(outFile);  //indexing results
            bufferout = new BufferedWriter(fileout);
            printout = new PrintWriter(bufferout);

            try {
            while ((line = bufferin.readLine()) != null){

                // Counted once per line and once per printed sentence, so IDs skip a number at
                // each new line. Two lines of two sentences each print SID1, SID2, SID4, SID5.
                sen_ID++;

                //all special marks are replaced by ""
                int length = marks.length;
                // Marks are deleted, not replaced by a space, so "don't" becomes "dont" before
                // splitting.
                for(int i=0; i <length; i++)
                    line = line.replace(marks[i], "");

                //replace those marks with "SEN_END" to identify the sentence ending
                length = Sen_end.length;
                for(int i=0; i <length; i++)
                    line = line.replace(Sen_end[i], "SEN_END");

                //merge a space with its following SEN_END
                line = line. replace("SEN_END ", "SEN_END");

                //delete additional "SEN_END"
                line = line. replaceAll("(SEN_END){2,}", "SEN_END");

                //delete double space in case of improper splitting by java String.split()
                line = line. replaceAll(" {2,}", " ");

                //for identifying the position of a word, we should get the specific sentence;
                //splitting by SEN_END to analyse
                String [] sentences = line.split("SEN_END");

                // Split drops trailing empty strings, so a line ending in a full stop adds no
                // empty sentence.
                length = sentences.length;
                for (int i=0; i<length; i++){

                    // A sentence of spaces alone, as a blank line gives, has no words and no row.
                    if (sentences[i].trim().isEmpty()) continue;
                    printout.print("SID"+sen_ID+"\t");
                    sen_ID += 1;

                    String []words = sentences[i].trim().split(" ");//split by" " after leading spaces
                        for (int j = 0; j < words.length; j++){

                            if ((words[j])!=null ){ //avoid invalid word
                                if (templist!=null){

                                // Matching ignores case, so "The" and "the" share one ID and the
                                // stored text keeps the first spelling seen.
                                for(int k=0; k<templist.size(); k++){   //check if the word existed

                                    token = new table_cell();
                                    token = (table_cell) templist.get(k);

                                        if (words[j].equalsIgnoreCase(token.data_row.data_contents)){//existed
                                            isFound = true;
                                            printout.print(token.data_row.data_ID+"\t");    //print out it's ID
                                            token.freq_row += 1;
                                            templist.set(k, token); //update the token
                                        }
                                }

                                    //if the word never existed
                                if (!isFound){

                                    // Pre-incremented, so word IDs start at 1. index_row is the
                                    // token's 1-based position when appended.
                                    word_ID+= 1;
                                    printout.print(word_ID+"\t");//print out its new ID
                                    token = new table_cell();
                                    token.index_row = templist.size()+1;
                                    token.data_row.data_ID = word_ID;
                                    token.data_row.data_contents = words[j];
                                    token.freq_row = 1;     //count appearance number
                                    templist.add(token);    //linked list append
                                }
                                else isFound=false; //reset for the next word
                                }
                                else{   //first time word

                                        token = new table_cell();
                                        token.index_row = templist.size()+1;
                                        token.data_row.data_ID = word_ID;
                                        token.data_row.data_contents = words[j];
                                        token.freq_row = 1;     //count appearance number
                                        templist.add(token);    //linked list append
                                     }
                            }

                        }// end of word for loop

                    printout.println();
                    
                }//end of sentence for loop
                
            }

            //Call removeSW method to delete the stop words
            if (isRemoveSW) templist = Remove_SW(templist);

            //write out all collected tokens with their frequencies
            String contents = outFile.getName();
            // Every ".txt" in the full path is removed. For example, "C:\data\out.txt" becomes
            // "C:\data\out_Contents.txt".
            contents = (outFile.getAbsolutePath().replace(".txt", ""))+"_Contents.txt";

            File contentFile = new File(contents);
            FileWriter contentsout = new FileWriter(contentFile);
            BufferedWriter buffercontent =new BufferedWriter(contentsout);
            PrintWriter printcontent = new PrintWriter(buffercontent);

            printcontent.println("TokenID\t"+"Contents"+"\t"+"Frequency");

            for (int i=0; i< templist.size(); i++){

                token = new table_cell();
                token = (table_cell) templist. get(i);


                printcontent.println(token.data_row.data_ID + "\t"
                        +token.data_row.data_contents + "\t"
                        +token.freq_row);
            }


                    // Closing the PrintWriter flushes and closes the writers it wraps. Without it,
                    // buffered output could be lost.
                    printout.close();
                    bufferout.close();
                    bufferin.close();
                    fileout.close();
                    filein.close();


                    printcontent.close();
                    buffercontent.close();
            } finally {
                    // The index rows are kept even when the stop words or the contents fail.
                    printout.close();
                    bufferin.close();
            }
           
           
    }// end of Word_extractor


    public void Term_extractor() {

    }

    public void Noun_Phrase_extractor() {

    }

    /*
     * the stop words..."the", "a", "an", "you", "my", etc.;
     */
    private LinkedList Remove_SW(LinkedList h_list) throws FileNotFoundException, IOException{

        // Stop words are one per line, compared untrimmed and case-insensitively. Each removes at
        // most one token, which is enough since tokens are already unique ignoring case. Remaining
        // index_row values are not renumbered, and the list is changed in place.
        FileReader SWin;
        BufferedReader bufferSW;
        File SWfile;
        String line;    //For reading every line of the tested file
        LinkedList templist = new LinkedList();

            //stop words list
            SWfile = new File(System.getProperty("stopwords", "stop_words.txt"));
            SWin = new FileReader(SWfile);
            bufferSW = new BufferedReader(SWin);

            //Read and save all stop words into templist
            while ((line = bufferSW.readLine()) != null){
                table_cell tempSWcell = new table_cell();
                tempSWcell.data_row.data_contents = line;
                templist.add(tempSWcell);
            }

            //Check each word in the list if it could be a stop word
            for(int i=0; i<templist.size(); i++){
                table_cell tempSWcell = new table_cell();
                tempSWcell = (table_cell)templist.get(i);
                int length = h_list.size();
                for(int j=0; j<length; j++){
                    table_cell tempHcell = new table_cell();
                    tempHcell = (table_cell)h_list.get(j);
                    
                    if(tempSWcell.data_row.data_contents.equalsIgnoreCase(tempHcell.data_row.data_contents)){
                        h_list.remove(j);
                        // Leaving right after the removal keeps the stale size and the shifted
                        // indexes from being used.
                        break;
                    }
                }
            }


        bufferSW.close();
        SWin.close();

        return h_list;
    }

    /* Stemming algorithm
     */
    private void Stemming() {

    }

    private void Indexing (){
    }

}
