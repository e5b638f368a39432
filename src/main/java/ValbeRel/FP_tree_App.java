/*
 * A Swing window that gathers two input file paths, a minimum support count, a flag saying whether
 * a header-table file already exists, and a choice of output formats, then builds an FP-tree and
 * writes it to files in the reference file's directory. Listeners on the spinner and check boxes
 * copy each change into the fields support, isHTableReady and output and log it to displayArea.
 * The Go button calls goFP_Tree, which checks the inputs and then calls Build_FP_tree.
 * Build_FP_tree builds or reuses H-table.txt, sorts the transactions through Transactions, builds
 * the tree through FP_tree and writes one file per selected format.
 */
package ValbeRel;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.TextArea;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;
import java.util.LinkedList;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.JSplitPane;
import javax.swing.JTextField;
import javax.swing.JToolBar;
import javax.swing.SpinnerModel;
import javax.swing.SpinnerNumberModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import prefuse.util.ui.UILib;

public class FP_tree_App extends JFrame{
    /**
     * Copied from the spinner on every change and starting at the spinner's initial 0; it is both
     * the threshold passed to the transaction sort and part of the XML output file names.
     */
    int support=0;
    /**
     * Both File fields stay null until goFP_Tree finds both text fields non-empty, and
     * Build_FP_tree reads them without a check, so it depends on goFP_Tree having set them first.
     */
    File referenceFile;
    File contentFile;
    /**
     * [0] plaintext output format
     * [1] tree XML output format
     * [2] graph XML output format
    */
    int[] output={1,1,1};
    /**
     * Defaults to false, matching the unchecked hTableBox; true makes Build_FP_tree reuse an
     * existing H-table.txt instead of rebuilding it.
     */
    boolean isHTableReady;
    JLabel RfileLabel=new JLabel("|Reference file location|");
    JLabel CfileLabel=new JLabel("|     Content file location|");
    /**
     * The path fields are editable, so a typed path works the same as a chosen one; goFP_Tree
     * reads only the text.
     */
    JTextField RfileField=new JTextField();
    JTextField CfileField=new JTextField();
    JButton RfileButton=new JButton("Choose");
    JButton CfileButton=new JButton("Choose");
    JToolBar RfileBar=new JToolBar();
    JToolBar CfileBar=new JToolBar();
    JLabel supportLabel=new JLabel("Support value");
    JSpinner supportSpinner;
    JLabel outputLabel=new JLabel("Choose output file formats");
    JCheckBox PlainTextFormat=new JCheckBox("Plain Format");
    JCheckBox treeXMLFormat=new JCheckBox("Tree-XML Format");
    JCheckBox graphXMLFormat=new JCheckBox("Graph-XML Format");
    JCheckBox hTableBox=new JCheckBox("H-Table Exist");
    TextArea displayArea= new TextArea();

    /**
     * Builds the layout, wires each control to its field, then packs and shows the frame, so the
     * window is visible once construction returns.
     */
    public FP_tree_App(){
        super("FP-tree | Beta-1");
        RfileBar.add(RfileLabel);
        RfileBar.add(RfileField);
        RfileBar.add(RfileButton);
        CfileBar.add(CfileLabel);
        CfileBar.add(CfileField);
        CfileBar.add(CfileButton);
        
        JPanel filePane=new JPanel(new GridLayout(0,1));
        filePane.setBorder(BorderFactory.createTitledBorder(
                                "Select the Reference list file and the reference content file"
                                ));
        filePane.add(RfileBar);
        filePane.add(CfileBar);
        
        // Initial value 0, range 0 to 10000, step 1; built from int arguments, so getValue returns
        // Integer, which the change listener casts to.
        SpinnerModel supportModel = new SpinnerNumberModel(0, 0, 10000, 1);
        supportSpinner = new JSpinner(supportModel);
        JPanel supportPane=new JPanel(new BorderLayout());
        supportPane.add(supportLabel,BorderLayout.CENTER);
        supportPane.add(supportSpinner,BorderLayout.SOUTH);
        
        // All three boxes start selected to agree with output's initial {1,1,1}; the listeners
        // only run on clicks, so changing one default without the other would let the array and
        // the boxes disagree.
        PlainTextFormat.setSelected(true);
        treeXMLFormat.setSelected(true);
        graphXMLFormat.setSelected(true);
        JPanel outputPane=new JPanel(new GridLayout(0,1));
        outputPane.add(outputLabel);
        outputPane.add(PlainTextFormat);
        outputPane.add(treeXMLFormat);
        outputPane.add(graphXMLFormat);
        
        JPanel hTablePane=new JPanel(new BorderLayout());
        hTablePane.add(hTableBox,BorderLayout.EAST);
        
        JPanel controlPane=new JPanel(new BorderLayout());
        controlPane.setBorder(BorderFactory.createTitledBorder("Control Parameters"));
        controlPane.add(supportPane, BorderLayout.WEST);
        controlPane.add(hTablePane,BorderLayout.CENTER);
        controlPane.add(outputPane, BorderLayout.EAST);
        
        JButton goButton=new JButton("Go");
        JPanel goPane=new JPanel(new BorderLayout());
        goPane.setBorder(BorderFactory.createTitledBorder("Go"));
        goPane.add(goButton,BorderLayout.CENTER);
        
        JPanel paraPane=new JPanel(new BorderLayout());
        paraPane.add(controlPane,BorderLayout.CENTER);
        paraPane.add(goPane,BorderLayout.EAST);
        
        JPanel upperPane=new JPanel(new GridLayout(0,1));
        upperPane.add(filePane);
        upperPane.add(paraPane);
        
        displayArea.append("Please use the \"Choose\" buttons to choose the referencelist file and reference content file. "
                + "Then set up the support value, which is the minimum frequency of the reference items\n"
                + "This tool can output the FP-tree into three kinds formats:\n    "
                +    "Own plain text format: Using '-' to indicat three hierarchy\n    "
                +    "Tree XML format: Standard TML file to be used in FP-tree viz tool\n    "
                +    "Graph XML format: Standard GML file to be used in graph viz tool\n"
                + "--------------------------------------------------------------------------------------------------------");
        
        JSplitPane contentPane=new JSplitPane(JSplitPane.VERTICAL_SPLIT,upperPane,displayArea);
        // Fixes the upper control pane at 175 pixels high, leaving the rest of the frame to the
        // message area.
        contentPane.setDividerLocation(175);
        
        this.setLayout(new GridLayout(0,1));
        this.add(contentPane);
        
        RfileButton.addActionListener(new ActionListener(){
            @Override
            public void actionPerformed(ActionEvent e){
                chooseReferenceFile();
            }
        });
        CfileButton.addActionListener(new ActionListener(){
            @Override
            public void actionPerformed(ActionEvent e){
                chooseContentFile();
            }
        });
        supportSpinner.addChangeListener(new ChangeListener(){
            @Override
            public void stateChanged(ChangeEvent e) {
                JSpinner spinner = (JSpinner)e.getSource();
                Integer value=(Integer)spinner.getValue();
                // The only place support changes; without this the build would keep using 0.
                support=value;
                displayArea.append("\nSupport is "+String.valueOf(value));
            }
        });
        hTableBox.addActionListener(new ActionListener(){
            @Override
            public void actionPerformed(ActionEvent e) {
                JCheckBox checkBox=(JCheckBox)e.getSource();
                // The box's state after the click is stored directly, so the flag always matches
                // what the user sees.
                isHTableReady=checkBox.isSelected();
                if(isHTableReady){
                    displayArea.append("\nHeader Table file already exist.");
                }
                else{
                    displayArea.append("\nHeader Table file does NOT exist.");
                }
                    
            }
        });
        PlainTextFormat.addActionListener(new ActionListener(){
            @Override
            public void actionPerformed(ActionEvent e) {
                JCheckBox checkBox=(JCheckBox)e.getSource();
                boolean isSelected=checkBox.isSelected();
                if(isSelected){
                    // Each format listener writes 1 or 0 into its own slot, which lets goFP_Tree
                    // test "no format chosen" by summing the three slots.
                    output[0]=1;
                    displayArea.append("\nPlaintext is selected");
                }
                else{
                    output[0]=0;
                    displayArea.append("\nPlaintext is NOT selected");
                }
            }
        });
        treeXMLFormat.addActionListener(new ActionListener(){
            @Override
            public void actionPerformed(ActionEvent e) {
                JCheckBox checkBox=(JCheckBox)e.getSource();
                boolean isSelected=checkBox.isSelected();
                if(isSelected){
                    output[1]=1;
                    displayArea.append("\nOutput to Tree XML is selected");
                }
                else{
                    output[1]=0;
                    displayArea.append("\nOutput to Tree XML is Not selected");
                }
            }
        });
        graphXMLFormat.addActionListener(new ActionListener(){
            @Override
            public void actionPerformed(ActionEvent e) {
                JCheckBox checkBox=(JCheckBox)e.getSource();
                boolean isSelected=checkBox.isSelected();
                if(isSelected){
                    output[2]=1;
                    displayArea.append("\nOutput to graph XML is selected");
                }
                else{
                    output[2]=0;
                    displayArea.append("\nOutput to graph XML is NOT selected");
                }
            }
        });
        
        // This runs on the Swing event dispatch thread, so the window does not repaint the
        // progress messages until Build_FP_tree returns. IOException is logged and
        // InterruptedException is printed, and both are reported in displayArea.
        goButton.addActionListener(new ActionListener(){
            @Override
            public void actionPerformed(ActionEvent e) {
                try {
                    goFP_Tree();
                } catch (IOException ex) {
                    Logger.getLogger(FP_tree_App.class.getName()).log(Level.SEVERE, null, ex);
                    displayArea.append("\nFP-tree building failed: "+ex);
                } catch (InterruptedException ex) {
                    ex.printStackTrace();
                    displayArea.append("\nFP-tree building failed: "+ex);
                }
            }
        });
    
        displayArea.setPreferredSize(new Dimension(400,420));
        this.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        this.setPreferredSize(new Dimension(500,600));
        this.setLocation(200, 100);
        // With resizing off, the frame keeps the 500 by 600 preferred size that pack applies.
        this.setResizable(false);
        this.pack();
        this.setVisible(true);
    }
    
    /**
     * Cancelling or closing the dialog leaves the field's text unchanged; only the absolute path
     * text is stored, and the File is made later in goFP_Tree.
     */
    private void chooseReferenceFile(){
        JFileChooser fc=new JFileChooser();
        int result=fc.showOpenDialog(this);
        if(result==JFileChooser.APPROVE_OPTION){
            RfileField.setText(fc.getSelectedFile().getAbsolutePath());
        }
    }
    private void chooseContentFile(){
        JFileChooser fc=new JFileChooser();
        int result=fc.showOpenDialog(this);
        if(result==JFileChooser.APPROVE_OPTION){
            CfileField.setText(fc.getSelectedFile().getAbsolutePath());
        }
    }
    
    /**
     * Runs three independent checks (both paths given and existing, at least one format, header
     * table present when claimed) and builds only if all pass. The checks are not short-circuited,
     * so empty paths with no format chosen show two dialogs in turn.
     */
    public void goFP_Tree() throws IOException, InterruptedException{
        boolean goToGo=true;
        boolean isFileReady=true;
        // Enters only when both fields are non-empty; for example "a.txt" with an empty content
        // field goes to the else branch. Only existence is tested, so a directory path passes
        // here.
        if(!(RfileField.getText().equals("")||CfileField.getText().equals(""))){
            referenceFile=new File(RfileField.getText());
            contentFile=new File(CfileField.getText());
            if((referenceFile.exists()==false)||(contentFile.exists()==false)){
                isFileReady=false;
                JOptionPane.showMessageDialog(null,
                "Input file failed!\nInput files do NOT exist. "
                + "Please double-check.","Input file failed!",JOptionPane.INFORMATION_MESSAGE);
            }
        }
        else{
            isFileReady=false;
            JOptionPane.showMessageDialog(null,
            "Input file failed!\nPlease select input files","Input file failed!",
            JOptionPane.INFORMATION_MESSAGE);
        }
       
        boolean isOutputReady=true;
        // With plain text on and both XML formats off the sum is 1, which passes; only all three
        // cleared gives 0.
        if((output[0]+output[1]+output[2])==0){
            isOutputReady=false;
            JOptionPane.showMessageDialog(null, 
            "Output file failed!\nPlease select at least one output file format","Output file failed!",
            JOptionPane.INFORMATION_MESSAGE);
        }
        // The header table lives next to the reference file, so it can only be checked once the inputs are valid
        if(isHTableReady==true && isFileReady){
            // The same parent-directory path is rebuilt in Build_FP_tree, so the file checked here
            // is the one the build reads.
            String path = referenceFile.getParent();
            File headerTableFile=new File(path+"/H-table.txt");
            if((headerTableFile.exists()==false)){
                goToGo=false;
                JOptionPane.showMessageDialog(null, "Header table file NOT exist!\n"
                + "Header table file dose NOT exist. "
                + "Please check the direcotry OR uncheck the Header_Table CheckBox", "Header table file NOT exist!",
                JOptionPane.INFORMATION_MESSAGE);
            }
        }    
        // Only reached after every dialog has been dismissed; Build_FP_tree then runs
        // synchronously, so Go returns once all output files are written.
        if((isFileReady==true)&&(isOutputReady==true)&&(goToGo==true)){
            displayArea.append("\nStart to build up FP_tree files ---");
            Build_FP_tree();
        }
        else{
            isFileReady = true;
            isOutputReady = true;
            goToGo=true;
        }
    }
    /**
     * Expects referenceFile and contentFile to be set by goFP_Tree; all output files and
     * H-table.txt go into the reference file's parent directory.
     */
    public void Build_FP_tree() throws IOException, InterruptedException{
        String path = referenceFile.getParent();
        FP_tree fp_tree=new FP_tree();
        Transactions tran=new Transactions();
        Header_table H_table=new Header_table();
        File transFile=referenceFile;
        File contentsTableFile=contentFile;
        
        File headerTableFile=new File(path+"/H-table.txt");
        // When the flag is false the header table is always rebuilt from the transaction file and
        // then filled from the content file, creating the file first if absent; when true the
        // existing file is used as-is and the content file is not read here.
        if(isHTableReady==false){
            if(!headerTableFile.exists()){
                headerTableFile.createNewFile();
            }
            H_table.H_table_construction(transFile,headerTableFile);
            displayArea.append("\nHeader table is created.");
            H_table.H_table_insert_contents(headerTableFile,contentsTableFile,true);
            displayArea.append("\nContent of Header table is inserted.");
        }
        LinkedList sorted_trans= new LinkedList();
        // The header table file and the support threshold go into the sort together, and the
        // returned list is the only input to tree_construction, so the tree reflects that
        // threshold.
        sorted_trans = tran.sorted_transaction_list(transFile,headerTableFile,this.support);
        displayArea.append("\nReference lists are sorted.");
        fp_tree.tree_construction(sorted_trans);
        displayArea.append("\nThe FP-tree is constructed in main memory.");
        
        // Each selected writer gets the same root of the tree built just above.
        Tree_Node temproot = fp_tree.root;
        displayArea.append("\nStart to output FP-tree into local files.");
        /**
         * output[0]: PlainText 
         * output[1]: Tree XML 
         * output[2]: Graph XML
         */
        if(output[0]==1){
            // Unlike the XML files this name has no support value, so runs with different support
            // values share one plain-text file.
            File FP_tree_file=new File(path+"/FP_tree_PlainText.txt");
            if(!FP_tree_file.exists()){
                FP_tree_file.createNewFile();
            }
            fp_tree.Output_to_ownformat(temproot,FP_tree_file);
        }
        
        if(output[1]==1){
            // The support value is appended to the name; with support 5 this gives
            // FP_tree_XML5.xml, while the graph output gives FP_tree_GML5.xml, so the two stay
            // distinct.
            File FP_tree_TMLfile = new File(path+"/FP_tree_XML"+String.valueOf(this.support)+".xml");
            if(!FP_tree_TMLfile.exists()){
                FP_tree_TMLfile.createNewFile();
            }
            fp_tree.Output_to_TreeMLPlus(temproot, FP_tree_TMLfile,true);
        }
        if(output[2]==1){
            File FP_tree_GMLfile = new File(path+"/FP_tree_GML"+String.valueOf(this.support)+".xml");
            // createNewFile runs only when the file is absent; an existing file from an earlier
            // run with the same support is handed to the writer as it is.
            if(!FP_tree_GMLfile.exists()){
                FP_tree_GMLfile.createNewFile();
            }
            fp_tree.Output_to_GML(temproot, FP_tree_GMLfile);
        }
        
        displayArea.append("\nFP-tree output is finished. Please check the directory of reference file to find the output files");
    }
    
    /**
     * Sets the platform look and feel through prefuse's UILib before any component is created, so
     * the frame and its controls are built with it; the constructor itself shows the window.
     */
    public static void main(String[] args){
        UILib.setPlatformLookAndFeel();
        new FP_tree_App();
    }
}
