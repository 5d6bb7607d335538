import PriveLix.GBFrame;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FileDialog;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.JobAttributes;
import java.awt.Menu;
import java.awt.MenuBar;
import java.awt.MenuItem;
import java.awt.MenuShortcut;
import java.awt.PageAttributes;
import java.awt.PrintJob;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.StreamTokenizer;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * AWT frame that reads a two-column time series and a list of symmetric filter weights, smooths
 * the series by convolution and plots the input, the result or both.
 */
public class Smooth extends GBFrame implements ActionListener {

	int xPixel, yPixel, markerChoice,
	plotChoice, oldPlotChoice, inputType, yReverseChoice,
	arraySamples, numberWeights;

	private String axisLabel = " ",
	openDataFile, openFilterFile, oldOpenDataFile, oldOpenFilterFile, saveFile,
	userPlotTitle, oldDataName, oldFilterName, stringMaxMin = " ";

	double xMin, xMax, yMin, yMax, xMinSave, xMaxSave, yMinSave,
	yMaxSave, filterWeightZero;
	double[] variance = new double[2];
	double[] filterWeight = new double[500];
	double x[] = new double[30000];
	double y[] = new double[30000];
	double out[] = new double[30000];
	double ySmooth[] = new double[30000];

	private String settingsFile = "/Documents and Settings/All Users/Documents/Smooth.prefs";
	String fileName[] = new String[2];
	String[] columnID = {"Time", "Var1"};

	//Flag to make sure all is OK to do the graph
	boolean graphFlag = false, fullPrintOptions = false, file1Flag = false, file2Flag = false, errorFlag = false,
	printingFlag = false, messageFlag = true;

	// Platform line separator used in the written files
	public static String newline = System.getProperty("line.separator");

	// Make the menus
	MenuBar menuBar = new MenuBar();
	Menu fileMenu = new Menu("File"),
	graphsMenu = new Menu("Graphs"),
	specialMenu = new Menu("Special");
	MenuShortcut openDataShortcut = new MenuShortcut(KeyEvent.VK_D, false),
	openFilterShortcut = new MenuShortcut(KeyEvent.VK_F, false),
	outShortcut = new MenuShortcut(KeyEvent.VK_O, false),
	quitShortcut = new MenuShortcut(KeyEvent.VK_Q, false),
	plot1Shortcut = new MenuShortcut(KeyEvent.VK_1, false),
	plot2Shortcut = new MenuShortcut(KeyEvent.VK_2, false),
	plot3Shortcut = new MenuShortcut(KeyEvent.VK_3, false),
	saveShortcut = new MenuShortcut(KeyEvent.VK_S, false),
	printShortcut = new MenuShortcut(KeyEvent.VK_P, false),
	aboutShortcut = new MenuShortcut(KeyEvent.VK_A, false);
	MenuItem openData = new MenuItem("Open Data File...", openDataShortcut),
	openFilter = new MenuItem("Open Filter File...", openFilterShortcut),
	openOutputFile = new MenuItem("Output Smoothed Data...", outShortcut),
	quitSmooth = new MenuItem("Quit Smooth", quitShortcut),
	plot1Item = new MenuItem("Plot Input Data...", plot1Shortcut),
	plot2Item = new MenuItem("Plot Smoothed Data...", plot2Shortcut),
	plot3Item = new MenuItem("Plot Both Data Series...", plot3Shortcut),
	saveItem = new MenuItem("Save Graph/Printer Options...", saveShortcut),
	printItem = new MenuItem("Print Graph", printShortcut),
	aboutSmooth = new MenuItem("About Smooth...", aboutShortcut);

	public Smooth(){
		// Set panel size
		endingPixels();

		addWindowListener(new WindowAdpt());

		//Process Smooth.prefs file
		readSettings();

		//Build the "File" menu
		fileMenu.add(openData);
		openData.addActionListener(this);
		fileMenu.add(openFilter);
		openFilter.addActionListener(this);
		fileMenu.addSeparator();
		fileMenu.add(openOutputFile);
		openOutputFile.addActionListener(this);
		fileMenu.addSeparator();
		fileMenu.add(quitSmooth);
		quitSmooth.addActionListener(this);
		menuBar.add(fileMenu);

		// Build the "Graphs" menu
		graphsMenu.add(plot1Item);
		plot1Item.addActionListener(this);
		graphsMenu.add(plot2Item);
		plot2Item.addActionListener(this);
		graphsMenu.add(plot3Item);
		plot3Item.addActionListener(this);
		graphsMenu.addSeparator();
		graphsMenu.add(saveItem);
		saveItem.addActionListener(this);
		graphsMenu.add(printItem);
		printItem.addActionListener(this);
		menuBar.add(graphsMenu);

		// Build the "Special" menu
		specialMenu.add(aboutSmooth);
		aboutSmooth.addActionListener(this);
		menuBar.add(specialMenu);

		// Add the menu bar to the window
		setMenuBar(menuBar);

		openOutputFile.setEnabled(false);
		plot1Item.setEnabled(false);
		plot2Item.setEnabled(false);
		plot3Item.setEnabled(false);
		saveItem.setEnabled(false);
		printItem.setEnabled(false);
	}

	public void actionPerformed(ActionEvent e) {
		if (e.getSource() == openData) {
			// The old path and name are kept so that a cancelled file or option dialog puts back
			// the earlier selection.
			oldOpenDataFile = openDataFile;
			oldDataName = fileName[0];
			openDataFile();
			if (openDataFile  != null) {
				menusEnable(false);

				//add things to the dialog box
				SmoothFileDialog openDataDialog = new SmoothFileDialog(this);

				openDataDialog.popInputType.select(inputType);

				openDataDialog.setVisible(true);
				if (openDataDialog.getDlgCloseIndicator().equals("OK")) {
					plotChoice = 0;
					file1Flag = true;
					inputType = openDataDialog.popInputType.getSelectedIndex();
					openOutputFile.setEnabled(false);
					plot1Item.setEnabled(false);
					plot2Item.setEnabled(false);
					plot3Item.setEnabled(false);
					saveItem.setEnabled(false);
					printItem.setEnabled(false);
					Graphics g = getGraphics();
					g.clearRect(0, 0, xPixel, yPixel);
					g.dispose();
					graphFlag = false;
					messageFlag = false;
					readData();
					plot1Item.setEnabled(true);
					// A filter loaded earlier is applied to the new data at once. When the filter
					// has too many weights, the filter is dropped and the smoothed-data options
					// stay off.
					if (file2Flag == true) {
						smoothCalc();
						if (errorFlag == true) {
							file2Flag = false;
						}else {
							openOutputFile.setEnabled(true);
							plot2Item.setEnabled(true);
							plot3Item.setEnabled(true);
						}//endIf

					}//endIf

				} else if (openDataDialog.getDlgCloseIndicator().equals("Cancel")) {
					openDataFile = oldOpenDataFile;
					fileName[0] = oldDataName;
				}
				menusEnable(true);
			} else {
				openDataFile = oldOpenDataFile;
				fileName[0] = oldDataName;
			}
		} else if (e.getSource() == openFilter) {
			oldOpenFilterFile = openFilterFile;
			oldFilterName = fileName[1];
			openFilterFile();
			if (openFilterFile  != null) {
				readFilter();
				openOutputFile.setEnabled(false);
				plot1Item.setEnabled(false);
				plot2Item.setEnabled(false);
				plot3Item.setEnabled(false);
				saveItem.setEnabled(false);
				printItem.setEnabled(false);
				// If only the input plot is shown, it stays on screen and can still be saved or
				// printed. Otherwise the window is cleared and no plot is chosen.
				if (plotChoice != 1) {
					Graphics g = getGraphics();
					g.clearRect(0, 0, xPixel, yPixel);
					g.dispose();
					graphFlag = false;
					messageFlag = false;
					plotChoice = 0;
				} else {
					saveItem.setEnabled(true);
					printItem.setEnabled(true);
				}//endIf
				if (errorFlag == true) {
					file2Flag = false;
					if (file1Flag == true) {
						plot1Item.setEnabled(true);
					}//endIf

				} else {
					file2Flag = true;
					if (file1Flag == true) {
						smoothCalc();
						plot1Item.setEnabled(true);
						if (errorFlag == true) {
							file2Flag = false;
						}else {
							openOutputFile.setEnabled(true);
							plot2Item.setEnabled(true);
							plot3Item.setEnabled(true);
						}//endIf

					}//endIf
				}//endIf

			} else {
				openFilterFile = oldOpenFilterFile;
				fileName[1] = oldFilterName;
			}//endIf

		} else if (e.getSource() == openOutputFile) {
			saveFile();
			if (saveFile != null) {
				writeData();
				// Output is turned off after one write and comes back only after a new smoothing.
				openOutputFile.setEnabled(false);
			}//endIf

		} else if (e.getSource() == quitSmooth) {
			writeSettings();
			dispose();
			// Settings are saved only on the Quit menu item. Closing the window another way does
			// not write the prefs file.
			System.exit(0);
		} else if (e.getSource() == plot1Item) {
			oldPlotChoice = plotChoice;
			plotChoice = 1;
			plotSetUp();
		} else if (e.getSource() == plot2Item) {
			oldPlotChoice = plotChoice;
			plotChoice = 2;
			plotSetUp();
		} else if (e.getSource() == plot3Item) {
			oldPlotChoice = plotChoice;
			plotChoice = 3;
			plotSetUp();
		} else if (e.getSource() == saveItem) {
			fullPrintOptions = true;
			menusEnable(false);
			print();
			menusEnable(true);
		} else if (e.getSource() == printItem) {
			fullPrintOptions = false;
			print();
		} else if (e.getSource() == aboutSmooth) {
			new AboutDialog(this).setVisible(true);
		}//endIf
	}//end actionPerformed

	public String openDataFile(){
		//Get input file name
		FileDialog openDataFileDialog = new FileDialog(this, "Select Time Series File");
		openDataFileDialog.setFile("");
		openDataFileDialog.setDirectory("");
		openDataFileDialog.setVisible(true);
		openDataFile = openDataFileDialog.getFile();
		if(openDataFile  != null) {
			fileName[0] = openDataFileDialog.getFile();
			openDataFile = openDataFileDialog.getDirectory() + openDataFileDialog.getFile();
		}//end if
		return openDataFile;
	}//end openDataFile

	public String openFilterFile(){
		//Get input file name
		FileDialog openFilterFileDialog = new FileDialog(this, "Select Filter File");
		openFilterFileDialog.setFile("");
		openFilterFileDialog.setDirectory("");
		openFilterFileDialog.setVisible(true);
		openFilterFile = openFilterFileDialog.getFile();
		if(openFilterFile  != null) {
			fileName[1] = openFilterFileDialog.getFile();
			openFilterFile = openFilterFileDialog.getDirectory() + openFilterFileDialog.getFile();
		}//end if
		return openFilterFile;
	}//end openFilterFile

	public String saveFile(){
		// Open FileDialog object
		FileDialog saveFileDialog = new FileDialog(this, "Save Output File", FileDialog.SAVE);

		saveFileDialog.setFile("SmoothOutput.txt");
		saveFileDialog.setDirectory("");
		saveFileDialog.setVisible(true);
		if (saveFileDialog.getFile() != null) {
			saveFile = saveFileDialog.getDirectory() + saveFileDialog.getFile();
		} else {
			saveFile = saveFileDialog.getFile();
		}//endIf

		return saveFile;
	}//end saveFile

	public void readData(){

		// initialize loop variables
		int j,lastLine,lineNo;
		lastLine = -99;

		try{
			File inputFile = new File(openDataFile);
			FileInputStream in = new FileInputStream(inputFile);
			InputStreamReader ir = new InputStreamReader(in);
			BufferedReader br = new BufferedReader(ir);
			StreamTokenizer st = new StreamTokenizer(br);

			// inputType 0 means the first line holds two column names. They are kept in columnID
			// and written as the output header. Other types keep the defaults.
			if (inputType == 0) {
				addCharacters(st);
				st.eolIsSignificant(true);
				st.nextToken();

				//Read the column varibles
				for (j = 0; j <= 1; j++) {
					columnID[j] = st.sval;
					st.nextToken();
				}//end for
				while (st.ttype != st.TT_EOL && st.ttype != st.TT_EOF) st.nextToken();
				st.eolIsSignificant(false);
			}//endIf

			// initialize the array index
			arraySamples = 0;

			// Try to read in data pairs
			try{
				//initialize to get started
				st.nextToken();

				while (st.ttype != st.TT_EOF) {
					lineNo = st.lineno();
					// A new pair is taken only on a line not yet used, so extra numbers after the
					// first two on a line are skipped. This relies on the tokenizer reporting the
					// line of the current token.
					if (lineNo != lastLine){
						for (j = 0; j <= 1; j++) {
							if (j == 0){
								x[arraySamples] = st.nval;
							}else{
								y[arraySamples] = st.nval;
							}//endIf

							st.nextToken();
						}//for j
						arraySamples++;
						lastLine = lineNo;

						// Stops at 30,000 pairs because x, y, out and ySmooth are fixed at that
						// size. After this check arraySamples can never reach past index 29999.
						if (arraySamples > (30000 -1)){
							messageBox("Input file exceeds 30,000 lines.\nOnly the first 30,000 are read in.");
							break;
						}//end if

					}else{
						st.nextToken();
					}//end if;

				}//while not EOF loop

			}catch (IOException e) {
				messageBox("Error in file input " + e.toString());

			}//end input try catch
			br.close();
		}catch (IOException e) {
			messageBox("Error opening input file " + e.toString());

		}//end input try catch

		//arraySamples now holds the index of the last sample
		arraySamples = arraySamples - 1;
	}//end readData

	public void readFilter(){

		// initialize loop variables
		int kk, secondTokenFlag;
		secondTokenFlag = 0;

		try{
			File inputFile = new File(openFilterFile);
			FileInputStream in = new FileInputStream(inputFile);
			InputStreamReader ir = new InputStreamReader(in);
			BufferedReader br = new BufferedReader(ir);
			StreamTokenizer st = new StreamTokenizer(br);

			//Fix StreamTokenizer for non-parsing characters
			addCharacters(st);

			st.eolIsSignificant(true);
			// The first line of a filter file is skipped. The loop below reads six more tokens,
			// and only the first of them (the word "Number" or "Total") is checked.
			st.nextToken();
			while (st.ttype != st.TT_EOL && st.ttype != st.TT_EOF) st.nextToken();
			st.eolIsSignificant(false);
			for (kk = 0; kk <= 5; kk++){
				st.nextToken();
				if (kk == 0) {
					// Sets errorFlag, which actionPerformed reads right after the call to decide
					// whether the filter counts as loaded.
					if (st.ttype != st.TT_WORD || (!st.sval.equals("Number") && !st.sval.equals("Total"))) {
						errorFlag = true;
						messageBox("The filter file is not valid output\nfrom Filter. Choose again or create\na new filter using the Filter program." );
						break;
					} else {
						errorFlag = false;
						if (st.sval.equals("Number")) secondTokenFlag = 1;
					}//end if
				}//end second
			}//end for
			if (errorFlag == false) {
				// The sixth token is read as the weight count. One is taken off because the
				// zero-frequency weight is stored apart from filterWeight. Example: a count of 11
				// gives 10 side weights.
				numberWeights = (int) st.nval;//number of weights
				numberWeights = numberWeights - 1;
				// filterWeight holds 500 side weights, so a longer filter is refused.
				if (numberWeights > filterWeight.length) {
					errorFlag = true;
					messageBox("The filter file has more than 501 weights.\nChoose again or create\na new filter using the Filter program.");
				}//endIf

				// The loop starts at -1 so the first value read goes to filterWeightZero, and
				// values 0..numberWeights-1 go to filterWeight.
				for (kk = -1; kk < numberWeights && errorFlag == false; kk++){
					st.nextToken();
					if (kk == -1){
						filterWeightZero = st.nval;//zero frequency weight
						if (secondTokenFlag != 0) {// the exponent follows as a separate word token
							st.nextToken();
							// For "Number" files an exponent comes as a separate word token.
							// Adding its text to the mantissa's text and parsing the whole
							// rebuilds the full value. This only works when the exponent text
							// makes a valid double suffix, e.g. "E-03".
							filterWeightZero = Double.parseDouble(filterWeightZero + st.sval);
						}//endIf
					}else{
						filterWeight[kk] = st.nval;
						if (secondTokenFlag != 0) {
							st.nextToken();
							filterWeight[kk] = Double.parseDouble(filterWeight[kk] + st.sval);
						}//endIf

					}//end if
				}//end read next
			}//endIf
			br.close();

		}catch (IOException e) {
			errorFlag = true;
			messageBox("Error opening filter file " + e.toString());

		}//end input try catch
	}//end readFilter

	public void readSettings(){
		/*****************************************
		* Reads the settings from the Smooth.prefs file.  If the file cannot be
		* read, default values are used.
		*****************************************/
		try{
			File inputFile = new File(settingsFile);
			FileInputStream in = new FileInputStream(inputFile);
			InputStreamReader ir = new InputStreamReader(in);
			BufferedReader br = new BufferedReader(ir);
			StreamTokenizer st = new StreamTokenizer(br);

			st.nextToken();
			// The prefs file holds three integers and then a quoted title. Any IOException before
			// the end resets all four to defaults.
			inputType = (int) st.nval;
			st.nextToken();
			markerChoice = (int) st.nval;
			st.nextToken();
			yReverseChoice = (int) st.nval;
			st.quoteChar('"');
			st.nextToken();
			userPlotTitle = st.sval;
			br.close();
		}catch (IOException e) {
			inputType = 1;
			markerChoice = 0;
			yReverseChoice = 0;
			userPlotTitle = " ";
		}//end try
	}//end readSettings

	public void writeSettings(){
		// Double quotes in the title become single quotes, because the title is written between
		// double quotes and read back with '"' as the quote character.
		userPlotTitle = userPlotTitle.replace('"', '\'');
		try{
			File file = new File(settingsFile);
			FileOutputStream out = new FileOutputStream(file);
			PrintWriter pr = new PrintWriter(out, true);
			pr.println(inputType + "\t" + markerChoice + "\t" + yReverseChoice + newline + "\"" + userPlotTitle + "\"");
			pr.close();
		} catch(IOException e) {
			messageBox("Error opening prefs file " + e.toString());
		}//end try
	}//end writeSettings

	public void writeData(){

		DecimalFormat d = new DecimalFormat("0.00000000");

		try{
			File file = new File(saveFile);
			FileOutputStream out = new FileOutputStream(file);
			PrintWriter pr = new PrintWriter(out, true);

			pr.println("Data file: " + fileName[0] + newline + "Filter file: "
					+ fileName[1] + newline + "Variance: Input = " +
					d.format(variance[0]) + "     Output = " +
					d.format(variance[1]) + "     Percent = " +
					d.format(variance[1] / variance[0] * 100) + newline);
			pr.println(columnID[0] + "\t" + columnID[1]);

			for (int j = 0; j <= arraySamples; j++) {
				pr.println(d.format(x[j]) + "\t" + d.format(ySmooth[j]));
			}//end for
			pr.close();
		} catch(IOException e) {
			messageBox("Error opening output file " + e.toString());
		}//end try
	}//end writeData

	public void smoothCalc() {
		// initialize array variables
		int offset, length, pp;
		offset = 0; //start with 0 so 1 is not added for each iteration
		// Each output point needs numberWeights samples on both sides, so only arraySamples -
		// 2*numberWeights + 1 centred outputs exist. Example: 101 samples (arraySamples = 100)
		// with 10 weights gives length = 80, i.e. 81 outputs.
		length = arraySamples - 2 * numberWeights;
		errorFlag = false;

		if (length < 0){
			errorFlag = true;
			messageBox("There are too many filter weights\nto properly smooth the data.\nOne option is to redesign the\nfilter with a larger bandwidth.");
		}//endIf

		if (errorFlag == false) {
			// Input variance is taken before smoothing and output variance after. writeData prints
			// their ratio as a percentage, so both must come from the same run.
			varianceCalc(0);
			for (pp = 0; pp <= length; pp++) {
				// out[pp] is centred on y[numberWeights + pp], so out[0] lines up with input index
				// numberWeights and the window never reads below index 0.
				out[pp] = filterWeightZero * y[numberWeights + offset];
				for (int qq = 0; qq < numberWeights; qq++) {
					// The weights are symmetric, so weight qq multiplies the pair of samples qq+1
					// steps before and after the centre. filterWeight[0] belongs to lag 1, not to
					// lag 0.
					out[pp] = out[pp] +
							filterWeight[qq] * (y[numberWeights + offset + (qq + 1)] + y[numberWeights + offset - (qq + 1)]);
				}//end for
				offset = offset + 1;
			}//end for

			varianceCalc(1);

			//fill in two ends of the smoothed array with the same value
			int endLength = length + numberWeights;
			// The first numberWeights points have no full window and repeat the first smoothed
			// value. The last loop does the same at the top end with out[length].
			for (int kkk = 0; kkk < numberWeights; kkk++){
				ySmooth[kkk] = out[0];
			}//end for
			for (int k = numberWeights; k <= endLength; k++){
				ySmooth[k] = out[k - numberWeights];
			}//end for
			for (int kk = endLength; kk <= arraySamples; kk++){
				ySmooth[kk] = out[length];
			}//end for
		}//endIf errorFlag
	}//end smoothCalc

	public void varianceCalc(int typeVariance){
		//Calculates input and output variance
		double tempArray[] = new double[30000];
		double sum = 0, len;
		int kk, varLength;
		len = 0;
		//Find mean and fill array
		if (typeVariance == 0) {
			varLength = arraySamples;
			for (kk = 0; kk <= varLength; kk++) {
				tempArray[kk] = y[kk];
			}//endFor kk
		} else if (typeVariance == 1) {
			// Uses the same count of valid outputs as smoothCalc, so it must follow smoothCalc's
			// length formula if that ever changes.
			varLength = arraySamples - 2 * numberWeights;
			for (kk = 0; kk <= varLength; kk++) {
				tempArray[kk] = out[kk];
			}//endFor kk
		} else varLength = 0;//end if

		len = varLength + 1;

		for (kk = 0; kk <= varLength; kk++) {
			sum = sum + tempArray[kk];
		}//endFor kk
		double mean = sum / len;

		//Find the sum of squared deviations and the variance
		double sumOfSquares = 0;

		for (kk = 0; kk <= varLength; kk++) {
			sumOfSquares = sumOfSquares + Math.pow((tempArray[kk] - mean), 2);
		}//endFor kk

		variance[typeVariance] = sumOfSquares / len;
	}//end varianceCalc

	public void paint(Graphics g) {
		// initialize loop variables to 0.0
		double xx = 0.0, yy = 0.0, next_xx = 0.0, next_yy = 0.0,
				x1 = 0.0, y1 = 0.0, xFactor = 0.0, yFactor = 0.0, temp = 0.0;
		int k = 0, ii = 0, plotLoop = 1;

		double tempy[] = new double[30000];
		double plotx[] = new double[30000];

		int xTickCount, xMajorSegments, yTickCount, yMajorSegments, xLeft,
				xRight, yTop, yBottom, majorTicLength, minorTicLength,
				charWidth, offsetX, offsetY;

		//number of major tic marks on x axis
		xTickCount = 10;

		//number of minor tic marks for each major tic
		xMajorSegments = 10;

		//number of major tic marks on y axis
		yTickCount = 7;

		//number of minor tic marks for each major tic
		yMajorSegments = 10;

		//Size x-axis dependent distances and marker offset for printing
		if (printingFlag) {
			// Printing uses a fixed landscape layout. The screen layout comes from the panel size
			// set in endingPixels.
			xRight = 695;
			yBottom = 490;
			charWidth = 6;
			offsetX = 3;
			offsetY = 3;
		} else { //scale for full screen
			xRight = xPixel - 75;
			yBottom = yPixel - 75;
			charWidth = 7;
			offsetX = (int) (charWidth / 2.0);
			offsetY = 4;
		}//end ifs

		xLeft = 95;
		yTop = 70;
		majorTicLength = 4;
		minorTicLength = 2;

		//Code to draw panel image
		if (messageFlag == true || graphFlag == true ) {
			g.setColor(Color.white);
			g.fillRect(0, 0, xPixel, yPixel);
			g.setColor(Color.black);
		}//endIf

		if (messageFlag == true) {

			//put up messages to direct user to the menus
			g.setFont(new Font("Dialog",Font.PLAIN, 13));
			if (plot1Item.isEnabled() == true) {
				g.drawString("Choose an option from the File or Graphs menu.", 10, 60);
			} else {
				g.drawString("Open a data or filter file from the File menu.", 10, 60);
			}//endIf
		} else if (graphFlag == true) {

			//Code to draw graph image
			// The confirmed ranges are put back first, so every repaint draws the same picture.
			xMin = xMinSave;
			xMax = xMaxSave;
			yMin = yMinSave;
			yMax = yMaxSave;
			//flip y-coordinates to reflect points around x-axis
			if (yReverseChoice == 1) {
				temp = yMax;
				yMax = yMin;
				yMin = temp;
			}//endIf

			//Find x-y values on x-axis to plot, build next series to plot
			for (k = 0; k <= arraySamples; k++){
				plotx[k] = x[k];
				if (plotChoice == 1 || plotChoice == 3) {
					tempy[k] = y[k];
				} else if (plotChoice == 2) {
					tempy[k] = ySmooth[k];
				}//end if
			}//end for

			// draw a second graph after the first for both series
			if (plotChoice == 3) plotLoop = 2;

			//Code to label plot and axes
			if (printingFlag) {
				g.setFont(new Font("Courier",Font.BOLD, 10));
			} else {
				g.setFont(new Font("Courier",Font.PLAIN, 11));
			}//endIf

			String lineOfInfo = "Data file: " + fileName[0];
			if (plotChoice >= 2) lineOfInfo = lineOfInfo + "     Filter file: " + fileName[1];
			int numChar = lineOfInfo.length();
			g.drawString(lineOfInfo, (xRight - xLeft) / 2 + xLeft - charWidth * numChar / 2, yBottom + 32);

			//user plot title, centered
			int nChar = userPlotTitle.length();
			int xx1 = (xRight - xLeft) / 2 + xLeft - charWidth * nChar / 2;
			g.drawString(userPlotTitle, xx1, yBottom + 45);

			//This controls the x major tic design
			xFactor = (xMax - xMin) / xTickCount;

			//This controls the y major tic design
			yFactor = (yMax - yMin) / yTickCount;

			//x-y lines to draw bounding box
			g.drawLine(xLeft, yBottom, xRight, yBottom);
			g.drawLine(xLeft, yBottom, xLeft, yTop);

			int ixtic = xLeft + (xRight - xLeft) / xTickCount;

			//x-axis tic mark and label loop
			for (ii = 1; ii <= xTickCount; ii++){
				g.drawLine(ixtic, yBottom, ixtic, yBottom - majorTicLength);
				ixtic = ixtic + (xRight - xLeft) / xTickCount;
			}//endFor ii

			//Draw lower order x tic marks
			int ixtic_small = xLeft;
			for (ii = 1; ii <= xTickCount * xMajorSegments; ii++){
				g.drawLine(ixtic_small, yBottom, ixtic_small, yBottom - minorTicLength);
				ixtic_small = ixtic_small + (xRight - xLeft) / (xTickCount * xMajorSegments);
			}//endFor ii

			for (ii = 1; ii <= xTickCount + 1; ii++){
				double labelValue = xMin + xFactor * (ii - 1);
				int ix_value = xLeft - 20 + (ii - 1) * (xRight - xLeft) / xTickCount;
				labelAxis(labelValue);
				g.drawString(axisLabel, ix_value, yBottom + 10);
			}//endFor ii

			//y-axis tic mark and label loop
			int iytic = yBottom - (yBottom - yTop) / yTickCount;
			for (ii = 1; ii <= yTickCount; ii++){
				g.drawLine(xLeft, iytic, xLeft + majorTicLength, iytic);
				iytic = iytic - (yBottom - yTop) / yTickCount;
			}//endFor ii

			//Draw lower order y tic marks
			int iytic_small = yBottom;
			for (ii = 1; ii <= yTickCount * yMajorSegments; ii++){
				g.drawLine(xLeft, iytic_small, xLeft + minorTicLength, iytic_small);
				iytic_small = iytic_small - (yBottom - yTop) / (yTickCount * yMajorSegments);
			}//endFor ii

			for (ii = 1; ii <= yTickCount + 1; ii++){
				int iy_value = yBottom + 2 - (ii - 1) * (yBottom - yTop) / yTickCount;
				double labelValue = yMin + yFactor * (ii - 1);
				labelAxis(labelValue);
				g.drawString(axisLabel, xLeft - 55, iy_value);
			}//endFor ii

			//make two plots - input data and smoothed data
			for (ii = 1; ii <= plotLoop; ii++) {

				if (plotChoice == 3) {
					if (ii == 1) {
						g.setColor(Color.blue);
					} else if (ii == 2) {
						for (k = 0; k <= arraySamples; k++){
							tempy[k] = ySmooth[k];
						}//endFor k
						g.setColor(Color.red);
					}//end ii if's
				}//end if plotChioce
				// Maps a data value to a pixel: xMin goes to xLeft and xMax goes to xRight. The y
				// axis is inverted because screen y grows downward.
				xx = (int)Math.round(xLeft + (xRight - xLeft) * (plotx[0] - xMin) / (xMax - xMin));
				yy = (int)Math.round(yBottom - (yBottom - yTop) * (tempy[0] - yMin) / (yMax - yMin));

				for (int pp = 1; pp <= arraySamples + 1; pp++){
					x1 = plotx[pp - 1];
					// After the last sample there is no next point, so next_xx and next_yy keep their
					// previous values and no line is drawn.
					if (pp <= arraySamples){
						next_xx = plotx[pp];
					}//endIf

					y1 = tempy[pp - 1];
					if (pp <= arraySamples){
						next_yy = tempy[pp];
					}//endIf

					//draw + markers
					if (markerChoice == 0) {
						if (yReverseChoice == 0) {
							// The reversed branch checks the opposite inequalities, because yMin
							// and yMax were swapped above.
							if (x1 >= xMin && x1 <= xMax && y1 >= yMin && y1 <= yMax){
								g.drawString("+",(int)xx - offsetX, (int)yy + offsetY);
							}//end if
						} else {
							if (x1 >= xMin && x1 <= xMax && y1 <= yMin && y1 >= yMax){
								g.drawString("+",(int)xx - offsetX, (int)yy + offsetY);
							}//end if
						}//end if
					}//endIf

					//Now draw lines connecting the + markers
					//Connect lines only within range of window
					double  xxx = xx, yyy = yy;

					if (pp <= arraySamples){
						xx = (int)Math.round(xLeft + (xRight - xLeft) * (plotx[pp] - xMin) / (xMax - xMin));
						yy = (int)Math.round(yBottom - (yBottom - yTop) * (tempy[pp] - yMin) / (yMax - yMin));
						if (yReverseChoice == 0) {
							// A segment is drawn only when both ends lie inside the axis range, so
							// lines are clipped away instead of running outside the box.
							if (x1 >= xMin && x1 <= xMax && y1 >= yMin &&
									y1 <= yMax && next_xx >= xMin && next_xx <= xMax &&
									next_yy >= yMin && next_yy <= yMax) {
								g.drawLine((int)xxx, (int)yyy, (int)xx, (int)yy);
								if (plotChoice == 3 && ii == 1) {
									// The first series in the combined plot is drawn thicker so it
									// stays visible under the second one.
									g.drawLine((int)xxx+1, (int)yyy, (int)xx+1, (int)yy);//add 1 pixel width to line
									g.drawLine((int)xxx, (int)yyy+1, (int)xx, (int)yy+1);//add 1 pixel height to line
								}//end if
							}//end if
						} else {
							if (x1 >= xMin && x1 <= xMax && y1 <= yMin &&
									y1 >= yMax && next_xx >= xMin && next_xx <= xMax &&
									next_yy <= yMin && next_yy >= yMax) {
								g.drawLine((int)xxx, (int)yyy, (int)xx, (int)yy);
								if (plotChoice == 3 && ii == 1) {
									g.drawLine((int)xxx+1, (int)yyy, (int)xx+1, (int)yy);//add 1 pixel width to line
									g.drawLine((int)xxx, (int)yyy+1, (int)xx, (int)yy+1);//add 1 pixel height to line
								}//end if
							}//end if
						}//end if
					}//endIf [setting (xx,yy) for next line draw]
				}//end for pp
			}//end for ii
		}//end if

		// reset color
		g.setColor(Color.black);
	}//END PAINT

	public void print(){
		Frame f = new Frame("Smooth Print Job");
		JobAttributes jobAttributes = new JobAttributes();
		if (fullPrintOptions == false) jobAttributes.setDialog(JobAttributes.DialogType.NONE);

		PageAttributes pageAttributes = new PageAttributes();
		pageAttributes.setOrientationRequested(PageAttributes.OrientationRequestedType.LANDSCAPE);
		pageAttributes.setOrigin(PageAttributes.OriginType.PRINTABLE);

		PrintJob pJob = f.getToolkit().getPrintJob(f, "Smooth Graph",
				jobAttributes, pageAttributes);
		if (pJob != null){
			Graphics pg = pJob.getGraphics();
			messageFlag = false;
			graphFlag = true;
			printingFlag = true;
			// Puts back the ranges the user last confirmed, because paint may have swapped yMin
			// and yMax on an earlier call.
			xMin = xMinSave;
			xMax = xMaxSave;
			yMin = yMinSave;
			yMax = yMaxSave;
			paint(pg);
			pg.dispose();
			pJob.end();
			// Reset so that later screen repaints use the screen layout again.
			printingFlag = false;
		}//endif
		f.dispose();
	}//end print

	public void findMaxMin(){
		double ymax1, ymin1, smoothMax, smoothMin;

		// initialize maximums and minimums to extreme values
		xMax = -3.4e10;
		xMin = 3.4e10;
		ymax1 = smoothMax = xMax;
		ymin1 = smoothMin = xMin;

		for (int idx = 0; idx <= arraySamples; idx++){
			if (x[idx] > xMax) xMax = x[idx];
			if (x[idx] < xMin) xMin = x[idx];
			if (plotChoice != 2) {
				if (y[idx] > ymax1) ymax1 = y[idx];
				if (y[idx] < ymin1) ymin1 = y[idx];
			}//endIf
			if (plotChoice != 1) {
				if (ySmooth[idx] > smoothMax) smoothMax = ySmooth[idx];
				if (ySmooth[idx] < smoothMin) smoothMin = ySmooth[idx];
			}//endIf
		}//endfor idx
		if (plotChoice == 2) {
			ymax1 = smoothMax;
			ymin1 = smoothMin;
		} else if (plotChoice == 3){
			ymax1 = Math.max(smoothMax,ymax1);
			ymin1 = Math.min(smoothMin,ymin1);
		}//endif

		// Adds 1% of margin away from zero at each end. Example: a maximum of 50 becomes 50.5 and
		// a maximum of -50 becomes -49.5, so the extreme points are not drawn on the border.
		if (ymax1 < 0) {
			ymax1 = ymax1 * 0.99;
		} else {
			ymax1 = ymax1 * 1.01;
		}//end if

		if (ymin1 < 0) {
			ymin1 = ymin1 * 1.01;
		} else {
			ymin1 = ymin1 * 0.99;
		}//end if

		yMax = ymax1;
		yMin = ymin1;
	}//end findMaxMin

	public void labelAxis(double numberToFormat){
		//Points used as axis labels are formatted to same form here
		DecimalFormat justInt = new DecimalFormat("0");
		DecimalFormat tenths = new DecimalFormat("0.0");
		DecimalFormat hundredths = new DecimalFormat("0.00");
		DecimalFormat thousandths = new DecimalFormat("0.000");
		DecimalFormat smallNum = new DecimalFormat(".0000");
		DecimalFormat scientific = new DecimalFormat("0.00E00");

		// The format is picked by size so that labels keep a similar width. Values outside ±10000,
		// tiny values and values between 0 and 1.0E-4 use the exponent form.
		if (numberToFormat >= 1.0E-4 && numberToFormat < 1) {
			axisLabel = smallNum.format(numberToFormat);
		} else if (numberToFormat == 0  || (numberToFormat >= 1 &&
				numberToFormat < 10)||(numberToFormat > -10 &&
				numberToFormat < -0.001)) {
			axisLabel = thousandths.format(numberToFormat);
		} else if ((numberToFormat >= 10 && numberToFormat < 100) ||
				(numberToFormat > -100 && numberToFormat <= -10)) {
			axisLabel = hundredths.format(numberToFormat);
		} else if ((numberToFormat >= 100 && numberToFormat < 1000) ||
				(numberToFormat > -1000 && numberToFormat <= -100)) {
			axisLabel = tenths.format(numberToFormat);
		} else if ((numberToFormat >= 1000 && numberToFormat < 10000) ||
				(numberToFormat > -10000 && numberToFormat <= -1000)){
			axisLabel = justInt.format(numberToFormat);
		} else {
			axisLabel = scientific.format(numberToFormat);
		}//endIf
	}//end labelAxis

	public void plotSetUp() {

		//get min and max values for plot
		findMaxMin();
		// Each bound is run through text and parsed back, to round it to the precision shown in
		// the dialog.
		testPlotRange(xMin);
		xMin = Double.parseDouble(stringMaxMin);
		testPlotRange(xMax);
		xMax = Double.parseDouble(stringMaxMin);
		testPlotRange(yMin);
		yMin = Double.parseDouble(stringMaxMin);
		testPlotRange(yMax);
		yMax = Double.parseDouble(stringMaxMin);

		//Create the dialog
		menusEnable(false);
		SmoothPlotDialog plotPropertiesDialog = new SmoothPlotDialog(this);
		plotPropertiesDialog.dataMarkerType.select(markerChoice);
		plotPropertiesDialog.yReverseType.select(yReverseChoice);
		plotPropertiesDialog.fullPlotTitle.setText(userPlotTitle);
		plotPropertiesDialog.xAxisLabelMin.setNumber(xMin);
		plotPropertiesDialog.xAxisLabelMax.setNumber(xMax);
		plotPropertiesDialog.yAxisLabelMin.setNumber(yMin);
		plotPropertiesDialog.yAxisLabelMax.setNumber(yMax);

		// Show the dialog
		plotPropertiesDialog.setVisible(true);
		if (plotPropertiesDialog.getDlgCloseIndicator().equals("OK")) {
			markerChoice = plotPropertiesDialog.dataMarkerType.getSelectedIndex();
			yReverseChoice = plotPropertiesDialog.yReverseType.getSelectedIndex();
			xMin = plotPropertiesDialog.xAxisLabelMin.getNumber();
			// The tiny addition lets a point exactly at the typed maximum pass the <= xMax range
			// tests after the round trip.
			xMax = plotPropertiesDialog.xAxisLabelMax.getNumber() + 0.000001;
			yMin = plotPropertiesDialog.yAxisLabelMin.getNumber();
			yMax = plotPropertiesDialog.yAxisLabelMax.getNumber();
			userPlotTitle = plotPropertiesDialog.fullPlotTitle.getText();
			xMinSave = xMin;
			xMaxSave = xMax;
			yMinSave = yMin;
			yMaxSave = yMax;
			graphFlag = true;
			messageFlag = false;
			Graphics g = getGraphics();
			paint(g);
			g.dispose();
			menusEnable(true);
			saveItem.setEnabled(true);
			printItem.setEnabled(true);
		} else {
			menusEnable(true);
			plotChoice = oldPlotChoice;
		}//end if
	}//end plotSetUp

	public void testPlotRange(double axisValue) {
		//Test x or y axis value and format
		// The text is parsed back in plotSetUp, so it is written with '.' in any locale.
		DecimalFormatSymbols point = DecimalFormatSymbols.getInstance(Locale.ROOT);
		DecimalFormat millionths = new DecimalFormat("0.000000", point);
		DecimalFormat scientific = new DecimalFormat("0.000E00", point);

		// Values below 1.0E-4 in size use the exponent form, so six fixed decimals do not round
		// them to zero.
		if (Math.abs(axisValue) >= 1.0E-4) {
			stringMaxMin = millionths.format(axisValue);
		} else {
			stringMaxMin = scientific.format(axisValue);
		}//end if
	}//end testPlotRange

	public void menusEnable(boolean mainMenuFlag){
		//Enables/disables the main menus when a dialog box comes up
		fileMenu.setEnabled(mainMenuFlag);
		graphsMenu.setEnabled(mainMenuFlag);
	}//end menusEnable

	class WindowAdpt extends WindowAdapter {
		public void windowIconified(WindowEvent e){
			// Menus are turned off while the window is minimised and turned back on once it is
			// restored.
			menusEnable(false);
		}//end windowIconified

		public void windowDeiconified(WindowEvent e){
			Graphics g = getGraphics();
			// Once a plot has been chosen it is redrawn with the confirmed ranges. Otherwise the
			// start-up message is shown instead.
			if (plotChoice != 0) {
				graphFlag = true;
				messageFlag = false;
				xMin = xMinSave;
				xMax = xMaxSave;
				yMin = yMinSave;
				yMax = yMaxSave;
				paint(g);
			} else {
				graphFlag = false;
				messageFlag = true;
			}//endif
			g.dispose();
			menusEnable(true);
		}//end windowDeiconified
	}//end WindowAdpt

	public void addCharacters(StreamTokenizer st){
		//set ordinary characters
		st.wordChars(126, 126); //~
		st.wordChars(96, 96); //`
		st.wordChars(33, 33); //!
		st.wordChars(64, 64); //@
		st.wordChars(35, 35); //#
		st.wordChars(36, 36); //$
		st.wordChars(37, 37); //%
		st.wordChars(94, 94); //^
		st.wordChars(38, 38); //&
		st.wordChars(42, 42); //*
		st.wordChars(40, 40); //(
		st.wordChars(41, 41); //)
		st.wordChars(95, 95); //_
		st.wordChars(43, 43); //+
		st.wordChars(61, 61); //=
		st.wordChars(123, 123); //{
		st.wordChars(125, 125); //}
		st.wordChars(91, 91); //[
		st.wordChars(93, 93); //]
		st.wordChars(124, 124); //|
		st.wordChars(58, 58); //:
		st.wordChars(59, 59); //;
		st.wordChars(39, 39); //'
		st.wordChars(60, 60); //<
		st.wordChars(62, 62); //>
		st.wordChars(63, 63); //?
		st.wordChars(47, 47); ///
	}//end addCharacters

	public void endingPixels() {
		//Set graph dimensions from the screen size
		Dimension dim = Toolkit.getDefaultToolkit().getScreenSize();

		int screenWidth = (int) dim.getWidth();
		int screenHeight = (int) dim.getHeight();

		// Offer panel size based upon width of screen
		int pixelCheck = (int) ((screenWidth - 200 - 95) / 10. / 10.);

		// Offer panel size based upon height of screen
		int pixelCheck2 = (int) ((screenHeight - 200 - 70) / 7. / 10.);

		pixelCheck = Math.min(pixelCheck, pixelCheck2);
		// The panel is the tick grid plus the left or top margin and 75 px on the other side,
		// which matches xRight = xPixel - 75 in paint. Example: pixelCheck 8 gives 970 × 705.
		xPixel = pixelCheck * 10 * 10 + 95 + 75;
		yPixel = pixelCheck * 10 * 7 + 70 + 75;
	}//end endingPixels

	// Start method
	public static void main(String[] args) {
		// Determine panel size based on display properties
		Dimension dim = Toolkit.getDefaultToolkit().getScreenSize();

		int screenWidth = (int) dim.getWidth();
		int screenHeight = (int) dim.getHeight();

		// Offer panel size based upon width of screen
		int pixelCheck = (int) ((screenWidth - 200 - 95) / 10. / 10.);

		// Offer panel size based upon height of screen
		int pixelCheck2 = (int) ((screenHeight - 200 - 70) / 7. / 10.);

		pixelCheck = Math.min(pixelCheck, pixelCheck2);
		// Repeats endingPixels so the frame size matches the panel size the constructor computed.
		int xPixel = pixelCheck * 10 * 10 + 95 + 75;
		int yPixel = pixelCheck * 10 * 7 + 70 + 75;

		Frame mainFrame  = new Smooth();
		mainFrame.setSize(xPixel, yPixel);
		mainFrame.setResizable(false);
		mainFrame.setTitle("Smooth Plots");
		mainFrame.setVisible(true);
	}//end main()
}//end Smooth
