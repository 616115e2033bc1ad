/*
 * Builds an AWT panel with three tabs of conversion tools: database import and export through
 * ImportExport, line-ending conversion of text files through convert, and Base64 encoding of text
 * held in a text area, with plain load and save of that text. Each component is made lazily by its
 * own getter and cached in a field. initialize assembles the tabs, registers this panel as
 * listener and joins the paired checkboxes into groups. Clicks reach actionPerformed, which routes
 * each button to a fixed sequence of small handlers; each handler catches its own failure and
 * passes it to handleException. A shared import dialog and a shared export dialog supply file
 * names to the text fields or to loadFile and saveFile. Each conversion writes its progress and
 * outcome to a status label on its tab, and running main opens the panel in its own frame.
 */
package nrio.maxbase.sections;

import com.magelang.tabsplitter.TabSplitter;

import java.awt.Color;

import netrexx.lang.Rexx;

import nrio.RXFile;
import nrio.utils.Base64;
import nrio.utils.ImportExport;
import nrio.utils.convert;

/**
 * Implements ConfirmDialogCaller so the panel can be passed as owner of the error dialog in
 * handleException; WindowListener matters only for the frame built by the String[] constructor,
 * where a panel instance is registered as listener.
 */
public class FileUtils extends java.awt.Panel implements java.awt.event.ActionListener,java.awt.event.ItemListener,java.awt.event.WindowListener,nrio.ConfirmDialogCaller
{
	/**
	 * Roles as wired in actionPerformed: Button1 and Button12 browse for source and target
	 * database, Button11 runs the database conversion, Button2, Button21 and Button211 load, save
	 * and select the text area, Button3 runs Base64, Button13 and Button121 browse for the
	 * line-ending files and Button1111 runs that conversion.
	 */
	private java.awt.Button ivjButton1=null,ivjButton11=null,ivjButton1111=null,ivjButton12=null,ivjButton121=null,ivjButton13=null,ivjButton2=null,ivjButton21=null,ivjButton211=null,ivjButton3=null;
	/**
	 * Encode64 and Decode64 share the EncodeDecode group, and Import and Export share the
	 * ImportExport group, so at most one of each pair is checked; initialize checks Encode and
	 * Import.
	 */
	private java.awt.Checkbox ivjCBDecode64=null,ivjCBEncode64=null,ivjCBExport=null,ivjCBImport=null;
	private java.awt.TextField ivjConvertFrom=null;
	private java.awt.Choice ivjConvertFromFormat=null;
	private java.awt.Panel ivjConvertPanel=null;
	private java.awt.TextField ivjConvertTo=null;
	private java.awt.Choice ivjConvertToFormat=null;
	/**
	 * Read only by the CSV import and export branches of dbConvert.
	 */
	private java.awt.TextField ivjCSVDelim=null;
	/**
	 * Passed only to the DBF import; DBF export and the other import formats ignore it.
	 */
	private java.awt.Checkbox ivjDBFDelRec=null;
	private java.awt.CheckboxGroup ivjEncodeDecode=null;
	private java.awt.Panel ivjEncodePanel=null;
	/**
	 * Shared by the three output-side buttons (target browse, Save file, convert-to browse), so
	 * each of them reads this one dialog's directory and file.
	 */
	private java.awt.FileDialog ivjExportFile=null;
	private java.awt.TextField ivjFileFrom=null,ivjFileTo=null;
	/**
	 * Status label of the DB tab; handleException reads its text to decide whether a failure
	 * belongs to a running database conversion.
	 */
	private java.awt.Label ivjImpExpStatus=null;
	private java.awt.CheckboxGroup ivjImportExport=null;
	private java.awt.FileDialog ivjImportFile=null;
	/**
	 * Format list of the DB tab; fillDBFormat refills it, and dbConvert uses only the first three
	 * characters of the selected entry.
	 */
	private java.awt.Choice ivjImportFrom=null;
	private java.awt.Panel ivjImportPanel=null;
	private java.awt.Label ivjLabel12=null,ivjLabel121=null,ivjLabel122=null,ivjLabel123=null,ivjLabel1231=null,ivjLabel13=null,ivjLabel131=null,ivjLabel1311=null,ivjLabel13111=null;
	private java.awt.Label ivjLabel131111=null,ivjLabel13112=null,ivjLabel132=null;
	private java.awt.Panel ivjPanel1=null;
	private java.awt.GridLayout ivjPanel1GridLayout=null;
	private java.awt.Panel ivjPanel2=null;
	private java.awt.GridLayout ivjPanel2GridLayout=null;
	private java.awt.Panel ivjPanel3=null;
	private java.awt.GridLayout ivjPanel3GridLayout=null;
	private java.awt.TextArea ivjTextArea1=null;
	/**
	 * Set only by the String[] constructor; it holds the frame, while the panel shown inside that
	 * frame is a second instance.
	 */
	private java.awt.Frame tempFrame;
	/**
	 * Read in windowClosing to choose between ending the JVM and disposing only the frame; only
	 * the -noexit argument clears it.
	 */
	private boolean jvmExit=true;
	/**
	 * The only constructor that calls initialize, so the only one that yields a working panel; the
	 * String[] constructor creates one of these for its frame.
	 */
	public FileUtils()
	{
		super();
		initialize();
	}
	/**
	 * Root tab container of the panel, built by getTSFUtils during initialize.
	 */
	private TabSplitter ivjTSFUtils=null;
	/**
	 * Sets the layout only; initialize is not called, so the panel gets no tabs, components or
	 * listeners.
	 */
	public FileUtils(java.awt.LayoutManager layout)
	{
		super(layout);
	}
	/**
	 * Builds a separate, fully initialised instance and shows it in a new 600 by 430 frame; the
	 * object being constructed keeps only the frame reference.
	 */
	public FileUtils (String args[])
	{
		FileUtils temp=new FileUtils();
		// The empty if body means the flag is cleared only when the first argument is exactly
		// -noexit: for {"-noexit"} compareTo gives 0 and jvmExit becomes false, while no
		// arguments, a null first argument or any other text keep the default of exiting.
		if ((args==null) || (args.length==0) || (args[0]==null) ||  (args[0].compareTo("-noexit")!=0));
		else temp.jvmExit=false;
		tempFrame=new java.awt.Frame();
		tempFrame.setLayout(new java.awt.BorderLayout());
		tempFrame.add("Center",temp);
		// The panel instance is the listener, so its jvmExit, not this object's, decides what
		// closing the frame does.
		tempFrame.addWindowListener(temp);
		tempFrame.setTitle("MaxBase Conversion Utilities");
		tempFrame.setSize(600,430);
		tempFrame.setVisible(true);
	}
	/**
	 * Sources are compared by identity with the getter results, which works because each getter
	 * returns the same cached instance after its first call. For one button the matching handlers
	 * run in the order listed: Button1 runs conn0, conn1 and then conn18, that is show the import
	 * dialog, dispose it, then copy the chosen path. Because each handler catches its own
	 * exception, a failing step does not stop the later steps of the same click.
	 */
	public void actionPerformed(java.awt.event.ActionEvent e)
	{
		if (e.getSource()==this.getButton1())conn0(e);
		if (e.getSource()==this.getButton1())conn1(e);
		if (e.getSource()==this.getButton12())conn4(e);
		if (e.getSource()==this.getButton12())conn5(e);
		if (e.getSource()==this.getButton1())conn18(e);
		if (e.getSource()==this.getButton12())conn20(e);
		if (e.getSource()==this.getButton11())conn30(e);
		if (e.getSource()==this.getButton211())conn38(e);
		if (e.getSource()==this.getButton211())conn39(e);
		if (e.getSource()==this.getButton2())conn40(e);
		if (e.getSource()==this.getButton2())conn41(e);
		if (e.getSource()==this.getButton2())conn32(e);
		if (e.getSource()==this.getButton21())conn36(e);
		if (e.getSource()==this.getButton21())conn37(e);
		if (e.getSource()==this.getButton21())conn48(e);
		if (e.getSource()==this.getButton3())conn42(e);
		if (e.getSource()==this.getButton13())conn45(e);
		if (e.getSource()==this.getButton13())conn46(e);
		if (e.getSource()==this.getButton13())conn47(e);
		if (e.getSource()==this.getButton121())conn61(e);
		if (e.getSource()==this.getButton121())conn52(e);
		if (e.getSource()==this.getButton121())conn53(e);
		if (e.getSource()==this.getButton1111())conn57(e);
	}
	/**
	 * Replaces the whole text area with its encoded or decoded form; an empty area is left as it
	 * is and no Base64 call is made.
	 */
	private void base64(boolean encode,java.awt.TextArea taValue)
	{
		Base64 encoder=new Base64();
		if (taValue.getText().length()==0) return;
		if (encode==true)taValue.setText(encoder.internalEncode(taValue.getText()));
		else taValue.setText(encoder.internalDecode(taValue.getText()));
	}
	/**
	 * FileDialog is modal, so show returns only after the user picks a file or cancels; the
	 * handlers that follow for the same button then read that choice.
	 */
	private void conn0(java.awt.event.ActionEvent arg1)
	{
		try
		{
			this.getImportFile().show();
		}
		catch (java.lang.Throwable ivjExc)
		{
			handleException(ivjExc);
		}
	}
	/**
	 * Runs after the modal show has returned; the later handlers still read getDirectory and
	 * getFile from this same dialog object.
	 */
	private void conn1(java.awt.event.ActionEvent arg1)
	{
		try
		{
			this.getImportFile().dispose();
		}
		catch (java.lang.Throwable ivjExc)
		{
			handleException(ivjExc);
		}
	}
	/**
	 * Joining Import to the ImportExport group makes it one of a radio pair with Export;
	 * initConnections calls this before initialize checks Import.
	 */
	private void conn14SetTarget()
	{
		/* Set the target from the source */
		try
		{
			this.getCBImport().setCheckboxGroup(this.getImportExport());
		}
		catch (java.lang.Throwable ivjExc)
		{
			handleException(ivjExc);
		}
	}
	private void conn15SetTarget()
	{
		/* Set the target from the source */
		try
		{
			this.getCBExport().setCheckboxGroup(this.getImportExport());
		}
		catch (java.lang.Throwable ivjExc)
		{
			handleException(ivjExc);
		}
	}
	/**
	 * Called for item events from the Import checkbox; the list is rebuilt from Import's current
	 * state, not from the event, giving three formats when Import is checked.
	 */
	private void conn16(java.awt.event.ItemEvent arg1)
	{
		try
		{
			this.fillDBFormat(this.getCBImport().getState());
		}
		catch (java.lang.Throwable ivjExc)
		{
			handleException(ivjExc);
		}
	}
	/**
	 * A null file from a cancelled dialog makes nameFill return, leaving the Source DB field
	 * unchanged.
	 */
	private void conn18(java.awt.event.ActionEvent arg1)
	{
		try
		{
			this.nameFill(this.getImportFile().getDirectory(),this.getImportFile().getFile(),this.getFileFrom());
		}
		catch (java.lang.Throwable ivjExc)
		{
			handleException(ivjExc);
		}
	}
	/**
	 * Fills the Target DB field from the export dialog after conn4 and conn5 have shown and closed
	 * it.
	 */
	private void conn20(java.awt.event.ActionEvent arg1)
	{
		try
		{
			this.nameFill(this.getExportFile().getDirectory(),this.getExportFile().getFile(),this.getFileTo());
		}
		catch (java.lang.Throwable ivjExc)
		{
			handleException(ivjExc);
		}
	}
	/**
	 * Same rebuild as conn16 for events from Export; with Export selected, Import reads false and
	 * the list shrinks to CSV and DBF.
	 */
	private void conn28(java.awt.event.ItemEvent arg1)
	{
		try
		{
			this.fillDBFormat(this.getCBImport().getState());
		}
		catch (java.lang.Throwable ivjExc)
		{
			handleException(ivjExc);
		}
	}
	/**
	 * Reads every DB tab input at click time; the direction comes from the Import checkbox, so
	 * Export selected means isImport is false.
	 */
	private void conn30(java.awt.event.ActionEvent arg1)
	{
		try
		{
			this.dbConvert(this.getCBImport().getState(),this.getFileFrom().getText(),this.getFileTo().getText(),this.getImportFrom().getSelectedItem(),this.getCSVDelim().getText(),this.getDBFDelRec().getState(),this.getImpExpStatus());
		}
		catch (java.lang.Throwable ivjExc)
		{
			handleException(ivjExc);
		}
	}
	/**
	 * Loads the file chosen in the import dialog into the Base64 text area, replacing its
	 * contents.
	 */
	private void conn32(java.awt.event.ActionEvent arg1)
	{
		try
		{
			this.loadFile(this.getImportFile().getDirectory(),this.getImportFile().getFile(),this.getTextArea1());
		}
		catch (java.lang.Throwable ivjExc)
		{
			handleException(ivjExc);
		}
	}
	/**
	 * Save file opens the export dialog first; conn37 closes it and conn48 then writes to the
	 * chosen path.
	 */
	private void conn36(java.awt.event.ActionEvent arg1)
	{
		try
		{
			this.getExportFile().show();
		}
		catch (java.lang.Throwable ivjExc)
		{
			handleException(ivjExc);
		}
	}
	private void conn37(java.awt.event.ActionEvent arg1)
	{
		try
		{
			this.getExportFile().dispose();
		}
		catch (java.lang.Throwable ivjExc)
		{
			handleException(ivjExc);
		}
	}
	/**
	 * Selects the whole text area; conn39 then moves keyboard focus to it.
	 */
	private void conn38(java.awt.event.ActionEvent arg1)
	{
		try
		{
			this.getTextArea1().selectAll();
		}
		catch (java.lang.Throwable ivjExc)
		{
			handleException(ivjExc);
		}
	}
	private void conn39(java.awt.event.ActionEvent arg1)
	{
		try
		{
			this.getTextArea1().requestFocus();
		}
		catch (java.lang.Throwable ivjExc)
		{
			handleException(ivjExc);
		}
	}
	private void conn4(java.awt.event.ActionEvent arg1)
	{
		try
		{
			this.getExportFile().show();
		}
		catch (java.lang.Throwable ivjExc)
		{
			handleException(ivjExc);
		}
	}
	/**
	 * Load file reuses the import dialog; conn41 closes it and conn32 reads the file it names.
	 */
	private void conn40(java.awt.event.ActionEvent arg1)
	{
		try
		{
			this.getImportFile().show();
		}
		catch (java.lang.Throwable ivjExc)
		{
			handleException(ivjExc);
		}
	}
	private void conn41(java.awt.event.ActionEvent arg1)
	{
		try
		{
			this.getImportFile().dispose();
		}
		catch (java.lang.Throwable ivjExc)
		{
			handleException(ivjExc);
		}
	}
	/**
	 * An Encode state of true means encode; with Decode selected, the group leaves Encode false
	 * and base64 decodes.
	 */
	private void conn42(java.awt.event.ActionEvent arg1)
	{
		try
		{
			this.base64(this.getCBEncode64().getState(),this.getTextArea1());
		}
		catch (java.lang.Throwable ivjExc)
		{
			handleException(ivjExc);
		}
	}
	/**
	 * Source browse for the File conversions tab: the same show, dispose and fill sequence as the
	 * DB source browse, but filling ConvertFrom.
	 */
	private void conn45(java.awt.event.ActionEvent arg1)
	{
		try
		{
			this.getImportFile().show();
		}
		catch (java.lang.Throwable ivjExc)
		{
			handleException(ivjExc);
		}
	}
	private void conn46(java.awt.event.ActionEvent arg1)
	{
		try
		{
			this.getImportFile().dispose();
		}
		catch (java.lang.Throwable ivjExc)
		{
			handleException(ivjExc);
		}
	}
	private void conn47(java.awt.event.ActionEvent arg1)
	{
		try
		{
			this.nameFill(this.getImportFile().getDirectory(),this.getImportFile().getFile(),this.getConvertFrom());
		}
		catch (java.lang.Throwable ivjExc)
		{
			handleException(ivjExc);
		}
	}
	/**
	 * Writes the text area as it stands once the export dialog has closed; a cancelled dialog
	 * gives a null file and saveFile returns without writing.
	 */
	private void conn48(java.awt.event.ActionEvent arg1)
	{
		try
		{
			this.saveFile(this.getExportFile().getDirectory(),this.getExportFile().getFile(),this.getTextArea1().getText());
		}
		catch (java.lang.Throwable ivjExc)
		{
			handleException(ivjExc);
		}
	}
	private void conn5(java.awt.event.ActionEvent arg1)
	{
		try
		{
			this.getExportFile().dispose();
		}
		catch (java.lang.Throwable ivjExc)
		{
			handleException(ivjExc);
		}
	}
	private void conn52(java.awt.event.ActionEvent arg1)
	{
		try
		{
			this.getExportFile().dispose();
		}
		catch (java.lang.Throwable ivjExc)
		{
			handleException(ivjExc);
		}
	}
	/**
	 * Fills ConvertTo from the export dialog after conn61 and conn52 have shown and closed it.
	 */
	private void conn53(java.awt.event.ActionEvent arg1)
	{
		try
		{
			this.nameFill(this.getExportFile().getDirectory(),this.getExportFile().getFile(),this.getConvertTo());
		}
		catch (java.lang.Throwable ivjExc)
		{
			handleException(ivjExc);
		}
	}
	/**
	 * Passes the two selected line-ending entries and the File conversions status label to
	 * fileConvert.
	 */
	private void conn57(java.awt.event.ActionEvent arg1)
	{
		try
		{
			this.fileConvert(this.getConvertFrom().getText(),this.getConvertTo().getText(),this.getConvertFromFormat().getSelectedItem(),this.getConvertToFormat().getSelectedItem(),this.getLabel13112());
		}
		catch (java.lang.Throwable ivjExc)
		{
			handleException(ivjExc);
		}
	}
	private void conn61(java.awt.event.ActionEvent arg1)
	{
		try
		{
			this.getExportFile().show();
		}
		catch (java.lang.Throwable ivjExc)
		{
			handleException(ivjExc);
		}
	}
	/**
	 * Putting Encode and Decode in one group makes the Base64 direction a single choice read by
	 * conn42.
	 */
	private void conn8SetTarget()
	{
		/* Set the target from the source */
		try
		{
			this.getCBEncode64().setCheckboxGroup(this.getEncodeDecode());
		}
		catch (java.lang.Throwable ivjExc)
		{
			handleException(ivjExc);
		}
	}
	private void conn9SetTarget()
	{
		/* Set the target from the source */
		try
		{
			this.getCBDecode64().setCheckboxGroup(this.getEncodeDecode());
		}
		catch (java.lang.Throwable ivjExc)
		{
			handleException(ivjExc);
		}
	}
	/**
	 * Runs the chosen ImportExport conversion synchronously and reports the outcome on status:
	 * green while running, red when the converter returns false, blue when it returns true. If a
	 * converter throws, the status update below is skipped; handleException then finds the label
	 * still reading Converting.. and turns it red.
	 */
	private void dbConvert(boolean isImport,String sourceDB,String targetDB,String format,String CSVDelim,boolean DBFImpDel,java.awt.Label status)
	{
		boolean result;
		// Keeps the first three characters of the list entry, e.g. "CSV - Character Separated
		// Value" becomes "CSV". If nothing is selected, or the entry is shorter than three
		// characters, this throws before the status changes, and handleException reports it.
		format=format.trim().substring(0,3);
		ImportExport converter=new ImportExport();
		status.setForeground(Color.green);
		status.setText("Converting..");
		if (isImport)		// Import selected
		{			
			// Import offers three formats; anything that is neither DBF nor CSV is handled as QIF,
			// the third list entry.
			if (format.equalsIgnoreCase("DBF"))
			{				
				// The deleted-records checkbox affects only this import.
				result=converter.dbfToDat(sourceDB,targetDB,DBFImpDel);
			}
			else if (format.equalsIgnoreCase("CSV"))
			{				
				// Only the first non-blank character of the delimiter field is used, e.g. " ;x"
				// gives ';'. An empty or all-blank field throws here after the status already
				// reads "Converting..", and handleException sets it to "Errors converting.".
				result=converter.csvToDat(sourceDB,targetDB,CSVDelim.trim().charAt(0));
			}
			else
			{ // QIF								
				result=converter.qifToDat(sourceDB,targetDB);
			}
		}
		else
		{ // Export selected			
			// Export lists only CSV and DBF, so every choice other than DBF goes to the CSV
			// export.
			if (format.equalsIgnoreCase("DBF"))
			{ // DBF				
				result=converter.datToDbf(sourceDB,targetDB);
			}
			else // CSV			
			{				
				result=converter.datToCsv(sourceDB,"",targetDB,CSVDelim.trim().charAt(0));
			}
		}
		// The converter's boolean return is the only success signal here; for example a false from
		// dbfToDat gives the red Errors converting. text.
		if (!result) 
		{ // Error converting
			status.setForeground(Color.red);
			status.setText("Errors converting.");
		}
		else
		{ // no errors
			status.setForeground(Color.blue);
			status.setText("Conversion ok.");
		}
	}
	/**
	 * Converts line endings between the three listed formats by building a mode string for
	 * convert.translate. Choosing the same format on both sides is reported as an error and
	 * neither file is touched.
	 */
	private void fileConvert(String fileFrom,String fileTo,String fromType,String toType,java.awt.Label status)
	{
		boolean error;
		error=false;
		String mode="";
		convert converter=new convert();
		status.setForeground(Color.green);
		status.setText("Converting..");
		if (fromType.equalsIgnoreCase(toType)) error=true;
		else
		{
			// The mode is the first letter of each entry joined by 2: from Unix (10) to PC (13 10)
			// gives U2P, and from Mac (13) to Unix (10) gives M2U. The three entries start with
			// distinct letters P, U and M, so each pair of formats gives its own mode.
			mode=new StringBuffer(String.valueOf(fromType.substring(0,1))).append("2").append(toType.substring(0,1)).toString();
			// translate returns true on success, so its negation becomes the error flag.
			error=!converter.translate(mode,fileFrom,fileTo);
		}			
		if (error)
		{
			status.setForeground(Color.red);
			status.setText("Error while converting.");
		}
		else
		{
			status.setForeground(Color.blue);
			status.setText("Conversion finished.");
		}
	}
	/**
	 * Rebuilds the format list for the current direction: import gets CSV, DBF and QIF, export
	 * only CSV and DBF. It uses the field directly, so getImportFrom must already have run, which
	 * initialize ensures through getTSFUtils. Clearing the list moves the selection back to the
	 * first entry, CSV.
	 */
	private void fillDBFormat(boolean isImport)
	{
		ivjImportFrom.removeAll();
		if (isImport)
		{
			ivjImportFrom.addItem("CSV - Character Separated Value");
			ivjImportFrom.addItem("DBF - DB III File Format");
			ivjImportFrom.addItem("QIF - Quicken Interchange Format");
		}
		else		 // Export			
		{
			ivjImportFrom.addItem("CSV - Character Separated Value");
			ivjImportFrom.addItem("DBF - DB III File Format");
		}
	}
	/**
	 * Each getter creates its component on the first call and returns the cached field afterwards;
	 * the bounds take effect because the enclosing tab panel has a null layout.
	 */
	private java.awt.Button getButton1()
	{
		if (ivjButton1==null)
		{
			try
			{
				ivjButton1=new java.awt.Button();
				ivjButton1.setName("Button1");
				ivjButton1.setBounds(421,106,125,30);
				ivjButton1.setLabel("Browse..");
			}
			catch (java.lang.Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		}
		return ivjButton1;
	}
	private java.awt.Button getButton11()
	{
		if (ivjButton11==null)
		{
			try
			{
				ivjButton11=new java.awt.Button();
				ivjButton11.setName("Button11");
				ivjButton11.setBounds(111,260,318,30);
				ivjButton11.setActionCommand("ConvertDB");
				ivjButton11.setLabel("Convert");
			}
			catch (java.lang.Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		}
		return ivjButton11;
	}
	private java.awt.Button getButton1111()
	{
		if (ivjButton1111==null)
		{
			try
			{
				ivjButton1111=new java.awt.Button();
				ivjButton1111.setName("Button1111");
				ivjButton1111.setBounds(105,262,318,30);
				ivjButton1111.setLabel("Convert");
			}
			catch (java.lang.Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		}
		return ivjButton1111;
	}
	private java.awt.Button getButton12()
	{
		if (ivjButton12==null)
		{
			try
			{
				ivjButton12=new java.awt.Button();
				ivjButton12.setName("Button12");
				ivjButton12.setBounds(421,155,125,30);
				ivjButton12.setLabel("Browse..");
			}
			catch (java.lang.Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		}
		return ivjButton12;
	}
	private java.awt.Button getButton121()
	{
		if (ivjButton121==null)
		{
			try
			{
				ivjButton121=new java.awt.Button();
				ivjButton121.setName("Button121");
				ivjButton121.setBounds(418,208,125,30);
				ivjButton121.setLabel("Browse..");
			}
			catch (java.lang.Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		}
		return ivjButton121;
	}
	private java.awt.Button getButton13()
	{
		if (ivjButton13==null)
		{
			try
			{
				ivjButton13=new java.awt.Button();
				ivjButton13.setName("Button13");
				ivjButton13.setBounds(415,60,125,30);
				ivjButton13.setLabel("Browse..");
			}
			catch (java.lang.Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		}
		return ivjButton13;
	}
	/**
	 * No bounds are set: this button sits in Panel2's grid, which sizes it.
	 */
	private java.awt.Button getButton2()
	{
		if (ivjButton2==null)
		{
			try
			{
				ivjButton2=new java.awt.Button();
				ivjButton2.setName("Button2");
				ivjButton2.setLabel("Load file..");
			}
			catch (java.lang.Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		}
		return ivjButton2;
	}
	private java.awt.Button getButton21()
	{
		if (ivjButton21==null)
		{
			try
			{
				ivjButton21=new java.awt.Button();
				ivjButton21.setName("Button21");
				ivjButton21.setLabel("Save file..");
			}
			catch (java.lang.Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		}
		return ivjButton21;
	}
	private java.awt.Button getButton211()
	{
		if (ivjButton211==null)
		{
			try
			{
				ivjButton211=new java.awt.Button();
				ivjButton211.setName("Button211");
				ivjButton211.setLabel("Select all");
			}
			catch (java.lang.Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		}
		return ivjButton211;
	}
	private java.awt.Button getButton3()
	{
		if (ivjButton3==null)
		{
			try
			{
				ivjButton3=new java.awt.Button();
				ivjButton3.setName("Button3");
				ivjButton3.setLabel("Go!");
			}
			catch (java.lang.Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		}
		return ivjButton3;
	}
	private java.awt.Checkbox getCBDecode64()
	{
		if (ivjCBDecode64==null)
		{
			try
			{
				ivjCBDecode64=new java.awt.Checkbox();
				ivjCBDecode64.setName("CBDecode64");
				ivjCBDecode64.setLabel("Decode from Base64");
			}
			catch (java.lang.Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		}
		return ivjCBDecode64;
	}
	private java.awt.Checkbox getCBEncode64()
	{
		if (ivjCBEncode64==null)
		{
			try
			{
				ivjCBEncode64=new java.awt.Checkbox();
				ivjCBEncode64.setName("CBEncode64");
				ivjCBEncode64.setLabel("Encode to Base64");
			}
			catch (java.lang.Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		}
		return ivjCBEncode64;
	}
	private java.awt.Checkbox getCBExport()
	{
		if (ivjCBExport==null)
		{
			try
			{
				ivjCBExport=new java.awt.Checkbox();
				ivjCBExport.setName("CBExport");
				ivjCBExport.setBounds(185,17,125,23);
				ivjCBExport.setLabel("Export to");
			}
			catch (java.lang.Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		}
		return ivjCBExport;
	}
	/**
	 * Its state is the isImport flag of dbConvert and decides which format list fillDBFormat
	 * builds.
	 */
	private java.awt.Checkbox getCBImport()
	{
		if (ivjCBImport==null)
		{
			try
			{
				ivjCBImport=new java.awt.Checkbox();
				ivjCBImport.setName("CBImport");
				ivjCBImport.setBounds(13,17,124,23);
				ivjCBImport.setLabel("Import from");
			}
			catch (java.lang.Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		}
		return ivjCBImport;
	}
	private java.awt.TextField getConvertFrom()
	{
		if (ivjConvertFrom==null)
		{
			try
			{
				ivjConvertFrom=new java.awt.TextField();
				ivjConvertFrom.setName("ConvertFrom");
				ivjConvertFrom.setBackground(new java.awt.Color(255,255,202));
				ivjConvertFrom.setBounds(88,63,314,25);
				ivjConvertFrom.setEditable(true);
			}
			catch (java.lang.Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		}
		return ivjConvertFrom;
	}
	/**
	 * fileConvert uses only the first letter of each entry, so any added entry needs a first
	 * letter distinct from P, U and M; the to-list must match.
	 */
	private java.awt.Choice getConvertFromFormat()
	{
		if (ivjConvertFromFormat==null)
		{
			try
			{
				ivjConvertFromFormat=new java.awt.Choice();
				ivjConvertFromFormat.setName("ConvertFromFormat");
				ivjConvertFromFormat.setBackground(new java.awt.Color(255,255,202));
				ivjConvertFromFormat.setBounds(133,15,99,31);
				ivjConvertFromFormat.addItem("PC (13 10)");
				ivjConvertFromFormat.addItem("Unix (10)");
				ivjConvertFromFormat.addItem("Mac (13)");
			}
			catch (java.lang.Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		}
		return ivjConvertFromFormat;
	}
	/**
	 * With the null layout every child stays at the bounds its getter set, so moving a component
	 * means editing those numbers.
	 */
	private java.awt.Panel getConvertPanel()
	{
		if (ivjConvertPanel==null)
		{
			try
			{
				ivjConvertPanel=new java.awt.Panel();
				ivjConvertPanel.setName("ConvertPanel");
				ivjConvertPanel.setLayout(null);
				this.getConvertPanel().add(this.getLabel13(),this.getLabel13().getName());
				this.getConvertPanel().add(this.getConvertFromFormat(),this.getConvertFromFormat().getName());
				this.getConvertPanel().add(this.getLabel123(),this.getLabel123().getName());
				this.getConvertPanel().add(this.getConvertFrom(),this.getConvertFrom().getName());
				this.getConvertPanel().add(this.getButton13(),this.getButton13().getName());
				this.getConvertPanel().add(this.getConvertTo(),this.getConvertTo().getName());
				this.getConvertPanel().add(this.getButton121(),this.getButton121().getName());
				this.getConvertPanel().add(this.getButton1111(),this.getButton1111().getName());
				this.getConvertPanel().add(this.getLabel131(),this.getLabel131().getName());
				this.getConvertPanel().add(this.getLabel132(),this.getLabel132().getName());
				this.getConvertPanel().add(this.getConvertToFormat(),this.getConvertToFormat().getName());
				this.getConvertPanel().add(this.getLabel1311(),this.getLabel1311().getName());
				this.getConvertPanel().add(this.getLabel1231(),this.getLabel1231().getName());
				this.getConvertPanel().add(this.getLabel13111(),this.getLabel13111().getName());
				this.getConvertPanel().add(this.getLabel13112(),this.getLabel13112().getName());
			}
			catch (java.lang.Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		}
		return ivjConvertPanel;
	}
	private java.awt.TextField getConvertTo()
	{
		if (ivjConvertTo==null)
		{
			try
			{
				ivjConvertTo=new java.awt.TextField();
				ivjConvertTo.setName("ConvertTo");
				ivjConvertTo.setBackground(new java.awt.Color(255,255,202));
				ivjConvertTo.setBounds(87,211,314,25);
				ivjConvertTo.setEditable(true);
			}
			catch (java.lang.Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		}
		return ivjConvertTo;
	}
	private java.awt.Choice getConvertToFormat()
	{
		if (ivjConvertToFormat==null)
		{
			try
			{
				ivjConvertToFormat=new java.awt.Choice();
				ivjConvertToFormat.setName("ConvertToFormat");
				ivjConvertToFormat.setBackground(new java.awt.Color(255,255,202));
				ivjConvertToFormat.setBounds(133,146,100,31);
				ivjConvertToFormat.addItem("PC (13 10)");
				ivjConvertToFormat.addItem("Unix (10)");
				ivjConvertToFormat.addItem("Mac (13)");
			}
			catch (java.lang.Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		}
		return ivjConvertToFormat;
	}
	private java.awt.TextField getCSVDelim()
	{
		if (ivjCSVDelim==null)
		{
			try
			{
				ivjCSVDelim=new java.awt.TextField();
				ivjCSVDelim.setName("CSVDelim");
				ivjCSVDelim.setBackground(new java.awt.Color(255,255,202));
				ivjCSVDelim.setBounds(147,218,59,25);
				ivjCSVDelim.setEditable(true);
				ivjCSVDelim.setColumns(1);
			}
			catch (java.lang.Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		}
		return ivjCSVDelim;
	}
	private java.awt.Checkbox getDBFDelRec()
	{
		if (ivjDBFDelRec==null)
		{
			try
			{
				ivjDBFDelRec=new java.awt.Checkbox();
				ivjDBFDelRec.setName("DBFDelRec");
				ivjDBFDelRec.setFont(new java.awt.Font("Dialog",0,12));
				ivjDBFDelRec.setBounds(258,217,250,26);
				ivjDBFDelRec.setForeground(java.awt.Color.blue);
				ivjDBFDelRec.setLabel("DBF: Import deleted records");
			}
			catch (java.lang.Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		}
		return ivjDBFDelRec;
	}
	private java.awt.CheckboxGroup getEncodeDecode()
	{
		if (ivjEncodeDecode==null)
		{
			try
			{
				ivjEncodeDecode=new java.awt.CheckboxGroup();
			}
			catch (java.lang.Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		}
		return ivjEncodeDecode;
	}
	private java.awt.Panel getEncodePanel()
	{
		if (ivjEncodePanel==null)
		{
			try
			{
				ivjEncodePanel=new java.awt.Panel();
				ivjEncodePanel.setName("EncodePanel");
				ivjEncodePanel.setLayout(new java.awt.BorderLayout());
				this.getEncodePanel().add(this.getPanel1(),"North");
				this.getEncodePanel().add(this.getTextArea1(),"Center");
			}
			catch (java.lang.Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		}
		return ivjEncodePanel;
	}
	/**
	 * Created once, with an unshown new Frame as parent; addNotify then creates this panel's
	 * native peer.
	 */
	private java.awt.FileDialog getExportFile()
	{
		if (ivjExportFile==null)
		{
			try
			{
				ivjExportFile=new java.awt.FileDialog(new java.awt.Frame());
				ivjExportFile.setName("ExportFile");
				ivjExportFile.setLayout(null);
				this.addNotify();
			}
			catch (java.lang.Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		}
		return ivjExportFile;
	}
	private java.awt.TextField getFileFrom()
	{
		if (ivjFileFrom==null)
		{
			try
			{
				ivjFileFrom=new java.awt.TextField();
				ivjFileFrom.setName("FileFrom");
				ivjFileFrom.setBackground(new java.awt.Color(255,255,202));
				ivjFileFrom.setBounds(142,109,261,25);
				ivjFileFrom.setEditable(true);
			}
			catch (java.lang.Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		}
		return ivjFileFrom;
	}
	private java.awt.TextField getFileTo()
	{
		if (ivjFileTo==null)
		{
			try
			{
				ivjFileTo=new java.awt.TextField();
				ivjFileTo.setName("FileTo");
				ivjFileTo.setBackground(new java.awt.Color(255,255,202));
				ivjFileTo.setBounds(142,158,261,25);
				ivjFileTo.setEditable(true);
			}
			catch (java.lang.Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		}
		return ivjFileTo;
	}
	/**
	 * Its initial text is not Converting.., so handleException shows a dialog for any failure
	 * before the first DB conversion starts.
	 */
	private java.awt.Label getImpExpStatus()
	{
		if (ivjImpExpStatus==null)
		{
			try
			{
				ivjImpExpStatus=new java.awt.Label();
				ivjImpExpStatus.setName("ImpExpStatus");
				// Font style 3 is Font.BOLD (1) combined with Font.ITALIC (2); the labels with
				// style 0 are plain.
				ivjImpExpStatus.setFont(new java.awt.Font("Dialog",3,12));
				ivjImpExpStatus.setText("Not Running.");
				ivjImpExpStatus.setBounds(278,303,165,23);
				ivjImpExpStatus.setForeground(java.awt.Color.blue);
			}
			catch (java.lang.Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		}
		return ivjImpExpStatus;
	}
	private java.awt.CheckboxGroup getImportExport()
	{
		if (ivjImportExport==null)
		{
			try
			{
				ivjImportExport=new java.awt.CheckboxGroup();
			}
			catch (java.lang.Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		}
		return ivjImportExport;
	}
	/**
	 * Shared by the DB source browse, Load file and the File conversions source browse, so all
	 * three read this one dialog.
	 */
	private java.awt.FileDialog getImportFile()
	{
		if (ivjImportFile==null)
		{
			try
			{
				ivjImportFile=new java.awt.FileDialog(new java.awt.Frame());
				ivjImportFile.setName("ImportFile");
				ivjImportFile.setLayout(null);
				this.addNotify();
			}
			catch (java.lang.Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		}
		return ivjImportFile;
	}
	/**
	 * Starts with the import list, matching the Import checkbox that initialize checks.
	 */
	private java.awt.Choice getImportFrom()
	{
		if (ivjImportFrom==null)
		{
			try
			{
				ivjImportFrom=new java.awt.Choice();
				ivjImportFrom.setName("ImportFrom");
				ivjImportFrom.setBackground(new java.awt.Color(255,255,202));
				ivjImportFrom.setBounds(13,57,529,25);
				ivjImportFrom.addItem("CSV - Character Separated Value");
				ivjImportFrom.addItem("DBF - DB III File Format");
				ivjImportFrom.addItem("QIF - Quicken Interchange Format");
			}
			catch (java.lang.Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		}
		return ivjImportFrom;
	}
	/**
	 * Holds every input dbConvert reads plus its status label, all placed by absolute bounds.
	 */
	private java.awt.Panel getImportPanel()
	{
		if (ivjImportPanel==null)
		{
			try
			{
				ivjImportPanel=new java.awt.Panel();
				ivjImportPanel.setName("ImportPanel");
				ivjImportPanel.setLayout(null);
				this.getImportPanel().add(this.getImportFrom(),this.getImportFrom().getName());
				this.getImportPanel().add(this.getFileFrom(),this.getFileFrom().getName());
				this.getImportPanel().add(this.getButton1(),this.getButton1().getName());
				this.getImportPanel().add(this.getLabel12(),this.getLabel12().getName());
				this.getImportPanel().add(this.getLabel121(),this.getLabel121().getName());
				this.getImportPanel().add(this.getFileTo(),this.getFileTo().getName());
				this.getImportPanel().add(this.getButton12(),this.getButton12().getName());
				this.getImportPanel().add(this.getLabel122(),this.getLabel122().getName());
				this.getImportPanel().add(this.getCSVDelim(),this.getCSVDelim().getName());
				this.getImportPanel().add(this.getButton11(),this.getButton11().getName());
				this.getImportPanel().add(this.getDBFDelRec(),this.getDBFDelRec().getName());
				this.getImportPanel().add(this.getCBImport(),this.getCBImport().getName());
				this.getImportPanel().add(this.getCBExport(),this.getCBExport().getName());
				this.getImportPanel().add(this.getLabel131111(),this.getLabel131111().getName());
				this.getImportPanel().add(this.getImpExpStatus(),this.getImpExpStatus().getName());
			}
			catch (java.lang.Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		}
		return ivjImportPanel;
	}
	private java.awt.Label getLabel12()
	{
		if (ivjLabel12==null)
		{
			try
			{
				ivjLabel12=new java.awt.Label();
				ivjLabel12.setName("Label12");
				ivjLabel12.setFont(new java.awt.Font("Dialog",0,12));
				ivjLabel12.setText("Source DB:");
				ivjLabel12.setBounds(14,104,102,35);
				ivjLabel12.setForeground(java.awt.Color.blue);
			}
			catch (java.lang.Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		}
		return ivjLabel12;
	}
	private java.awt.Label getLabel121()
	{
		if (ivjLabel121==null)
		{
			try
			{
				ivjLabel121=new java.awt.Label();
				ivjLabel121.setName("Label121");
				ivjLabel121.setFont(new java.awt.Font("Dialog",0,12));
				ivjLabel121.setText("Target DB:");
				ivjLabel121.setBounds(14,154,110,31);
				ivjLabel121.setForeground(java.awt.Color.blue);
			}
			catch (java.lang.Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		}
		return ivjLabel121;
	}
	private java.awt.Label getLabel122()
	{
		if (ivjLabel122==null)
		{
			try
			{
				ivjLabel122=new java.awt.Label();
				ivjLabel122.setName("Label122");
				ivjLabel122.setFont(new java.awt.Font("Dialog",0,12));
				ivjLabel122.setText("CSV Delimiter:");
				ivjLabel122.setBounds(14,214,117,32);
				ivjLabel122.setForeground(java.awt.Color.blue);
			}
			catch (java.lang.Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		}
		return ivjLabel122;
	}
	private java.awt.Label getLabel123()
	{
		if (ivjLabel123==null)
		{
			try
			{
				ivjLabel123=new java.awt.Label();
				ivjLabel123.setName("Label123");
				ivjLabel123.setFont(new java.awt.Font("Dialog",0,12));
				ivjLabel123.setText("File:");
				ivjLabel123.setBounds(17,59,61,33);
				ivjLabel123.setForeground(java.awt.Color.blue);
			}
			catch (java.lang.Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		}
		return ivjLabel123;
	}
	private java.awt.Label getLabel1231()
	{
		if (ivjLabel1231==null)
		{
			try
			{
				ivjLabel1231=new java.awt.Label();
				ivjLabel1231.setName("Label1231");
				ivjLabel1231.setFont(new java.awt.Font("Dialog",0,12));
				ivjLabel1231.setText("File:");
				ivjLabel1231.setBounds(17,207,61,33);
				ivjLabel1231.setForeground(java.awt.Color.blue);
			}
			catch (java.lang.Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		}
		return ivjLabel1231;
	}
	private java.awt.Label getLabel13()
	{
		if (ivjLabel13==null)
		{
			try
			{
				ivjLabel13=new java.awt.Label();
				ivjLabel13.setName("Label13");
				ivjLabel13.setFont(new java.awt.Font("Dialog",3,12));
				ivjLabel13.setText("Import from:");
				ivjLabel13.setBounds(15,18,98,24);
				ivjLabel13.setForeground(java.awt.Color.blue);
			}
			catch (java.lang.Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		}
		return ivjLabel13;
	}
	private java.awt.Label getLabel131()
	{
		if (ivjLabel131==null)
		{
			try
			{
				ivjLabel131=new java.awt.Label();
				ivjLabel131.setName("Label131");
				ivjLabel131.setFont(new java.awt.Font("Dialog",3,12));
				ivjLabel131.setText("line-terminated file.");
				ivjLabel131.setBounds(258,18,165,24);
				ivjLabel131.setForeground(java.awt.Color.blue);
			}
			catch (java.lang.Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		}
		return ivjLabel131;
	}
	private java.awt.Label getLabel1311()
	{
		if (ivjLabel1311==null)
		{
			try
			{
				ivjLabel1311=new java.awt.Label();
				ivjLabel1311.setName("Label1311");
				ivjLabel1311.setFont(new java.awt.Font("Dialog",3,12));
				ivjLabel1311.setText("line-terminated file.");
				ivjLabel1311.setBounds(258,149,165,24);
				ivjLabel1311.setForeground(java.awt.Color.blue);
			}
			catch (java.lang.Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		}
		return ivjLabel1311;
	}
	private java.awt.Label getLabel13111()
	{
		if (ivjLabel13111==null)
		{
			try
			{
				ivjLabel13111=new java.awt.Label();
				ivjLabel13111.setName("Label13111");
				ivjLabel13111.setFont(new java.awt.Font("Dialog",0,12));
				ivjLabel13111.setText("Status:");
				ivjLabel13111.setBounds(159,320,65,23);
				ivjLabel13111.setForeground(java.awt.Color.blue);
			}
			catch (java.lang.Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		}
		return ivjLabel13111;
	}
	private java.awt.Label getLabel131111()
	{
		if (ivjLabel131111==null)
		{
			try
			{
				ivjLabel131111=new java.awt.Label();
				ivjLabel131111.setName("Label131111");
				ivjLabel131111.setFont(new java.awt.Font("Dialog",0,12));
				ivjLabel131111.setText("Status:");
				ivjLabel131111.setBounds(172,303,65,23);
				ivjLabel131111.setForeground(java.awt.Color.blue);
			}
			catch (java.lang.Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		}
		return ivjLabel131111;
	}
	/**
	 * Status label of the File conversions tab, written by fileConvert and checked by
	 * handleException.
	 */
	private java.awt.Label getLabel13112()
	{
		if (ivjLabel13112==null)
		{
			try
			{
				ivjLabel13112=new java.awt.Label();
				ivjLabel13112.setName("Label13112");
				ivjLabel13112.setFont(new java.awt.Font("Dialog",3,12));
				ivjLabel13112.setText("Not Running.");
				ivjLabel13112.setBounds(265,320,165,23);
				ivjLabel13112.setForeground(java.awt.Color.blue);
			}
			catch (java.lang.Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		}
		return ivjLabel13112;
	}
	private java.awt.Label getLabel132()
	{
		if (ivjLabel132==null)
		{
			try
			{
				ivjLabel132=new java.awt.Label();
				ivjLabel132.setName("Label132");
				ivjLabel132.setFont(new java.awt.Font("Dialog",3,12));
				ivjLabel132.setText("Export to:");
				ivjLabel132.setBounds(15,149,98,24);
				ivjLabel132.setForeground(java.awt.Color.blue);
			}
			catch (java.lang.Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		}
		return ivjLabel132;
	}
	/**
	 * Stacks Panel2 (load, save, select all) above Panel3 (encode, decode, Go!) at the top of the
	 * Base 64 tab.
	 */
	private java.awt.Panel getPanel1()
	{
		if (ivjPanel1==null)
		{
			try
			{
				ivjPanel1=new java.awt.Panel();
				ivjPanel1.setName("Panel1");
				ivjPanel1.setLayout(getPanel1GridLayout());
				ivjPanel1.setBackground(java.awt.Color.lightGray);
				this.getPanel1().add(this.getPanel2(),this.getPanel2().getName());
				this.getPanel1().add(this.getPanel3(),this.getPanel3().getName());
			}
			catch (java.lang.Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		}
		return ivjPanel1;
	}
	/**
	 * Returns a new two-row, one-column layout on each call; getPanel1 calls it once.
	 */
	private java.awt.GridLayout getPanel1GridLayout()
	{
		java.awt.GridLayout ivjPanel1GridLayout=null;
		try
		{
			/* Create part */
			ivjPanel1GridLayout=new java.awt.GridLayout(2,1);
		}
		catch (java.lang.Throwable ivjExc)
		{
			handleException(ivjExc);
		}
		;
		return ivjPanel1GridLayout;
	}
	private java.awt.Panel getPanel2()
	{
		if (ivjPanel2==null)
		{
			try
			{
				ivjPanel2=new java.awt.Panel();
				ivjPanel2.setName("Panel2");
				ivjPanel2.setLayout(getPanel2GridLayout());
				ivjPanel2.setBackground(java.awt.Color.lightGray);
				this.getPanel2().add(this.getButton2(),this.getButton2().getName());
				this.getPanel2().add(this.getButton21(),this.getButton21().getName());
				this.getPanel2().add(this.getButton211(),this.getButton211().getName());
			}
			catch (java.lang.Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		}
		return ivjPanel2;
	}
	/**
	 * The no-argument GridLayout has one row, so the three buttons sit side by side.
	 */
	private java.awt.GridLayout getPanel2GridLayout()
	{
		java.awt.GridLayout ivjPanel2GridLayout=null;
		try
		{
			/* Create part */
			ivjPanel2GridLayout=new java.awt.GridLayout();
			ivjPanel2GridLayout.setColumns(3);
		}
		catch (java.lang.Throwable ivjExc)
		{
			handleException(ivjExc);
		}
		;
		return ivjPanel2GridLayout;
	}
	private java.awt.Panel getPanel3()
	{
		if (ivjPanel3==null)
		{
			try
			{
				ivjPanel3=new java.awt.Panel();
				ivjPanel3.setName("Panel3");
				ivjPanel3.setLayout(getPanel3GridLayout());
				ivjPanel3.setBackground(java.awt.Color.lightGray);
				this.getPanel3().add(this.getCBEncode64(),this.getCBEncode64().getName());
				this.getPanel3().add(this.getCBDecode64(),this.getCBDecode64().getName());
				this.getPanel3().add(this.getButton3(),this.getButton3().getName());
			}
			catch (java.lang.Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		}
		return ivjPanel3;
	}
	private java.awt.GridLayout getPanel3GridLayout()
	{
		java.awt.GridLayout ivjPanel3GridLayout=null;
		try
		{
			/* Create part */
			ivjPanel3GridLayout=new java.awt.GridLayout();
			ivjPanel3GridLayout.setColumns(3);
		}
		catch (java.lang.Throwable ivjExc)
		{
			handleException(ivjExc);
		}
		;
		return ivjPanel3GridLayout;
	}
	private java.awt.TextArea getTextArea1()
	{
		if (ivjTextArea1==null)
		{
			try
			{
				ivjTextArea1=new java.awt.TextArea();
				ivjTextArea1.setName("TextArea1");
				ivjTextArea1.setBackground(new java.awt.Color(255,255,202));
				ivjTextArea1.setEditable(true);
			}
			catch (java.lang.Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		}
		return ivjTextArea1;
	}
	/**
	 * The tab titles are given in the same order as the panels are added: DB conversions, File
	 * conversions, Base 64.
	 */
	private TabSplitter getTSFUtils()
	{
		if (ivjTSFUtils==null)
		{
			try
			{
				ivjTSFUtils=new TabSplitter();
				ivjTSFUtils.setName("TSFUtils");
				String[] tabText={"DB conversions","File conversions","Base 64"};
				ivjTSFUtils.setTabText(tabText);
				this.getTSFUtils().add(this.getImportPanel(),this.getImportPanel().getName());
				this.getTSFUtils().add(this.getConvertPanel(),this.getConvertPanel().getName());
				this.getTSFUtils().add(this.getEncodePanel(),this.getEncodePanel().getName());
			}
			catch (java.lang.Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		}
		return ivjTSFUtils;
	}
	/**
	 * Every exception caught in the handlers and getters is printed and reported to the user:
	 * a status label left at "Converting.." is set to an error text, otherwise a message dialog
	 * is shown. The action still stops where it failed, and a getter that failed early may
	 * return null.
	 */
	private void handleException(java.lang.Throwable exception)
	{
		exception.printStackTrace();
		// The DB label is checked first, so if both tabs read Converting.. the DB tab gets the
		// error. Only a label that still reads Converting.. is changed, which limits this branch
		// to failures during a running conversion.
		if (ivjImpExpStatus!=null && ivjImpExpStatus.getText().equals("Converting.."))
		{
			ivjImpExpStatus.setForeground(Color.red);
			ivjImpExpStatus.setText("Errors converting.");
		}
		else if (ivjLabel13112!=null && ivjLabel13112.getText().equals("Converting.."))
		{
			ivjLabel13112.setForeground(Color.red);
			ivjLabel13112.setText("Error while converting.");
		}
		else new nrio.ConfirmDialog("null",this,nrio.ConfirmDialog.OK,"Error",exception.toString(),"nrio/warning.gif",null,null);
	}
	/**
	 * The error dialog is the only ConfirmDialog opened in this class, and its result needs no
	 * action, so the callback is empty.
	 */
	public void setConfirmDialogResult(String section,int result){}
	/**
	 * Registers this panel on every button and on both direction checkboxes, then forms the two
	 * checkbox groups.
	 */
	private void initConnections()
	{
		this.getButton1().addActionListener(this);
		this.getButton12().addActionListener(this);
		this.getCBImport().addItemListener(this);
		this.getCBExport().addItemListener(this);
		this.getButton11().addActionListener(this);
		this.getButton211().addActionListener(this);
		this.getButton2().addActionListener(this);
		this.getButton21().addActionListener(this);
		this.getButton3().addActionListener(this);
		this.getButton13().addActionListener(this);
		this.getButton121().addActionListener(this);
		this.getButton1111().addActionListener(this);
		this.conn8SetTarget();
		this.conn9SetTarget();
		this.conn14SetTarget();
		this.conn15SetTarget();
	}
	/**
	 * Building the tabs first creates every component through the getters. The checkboxes are
	 * checked only after initConnections has put them into their groups, so checking one clears
	 * its partner.
	 */
	private void initialize()
	{
		this.setName("FileUtils");
		this.setLayout(new java.awt.BorderLayout());
		this.setSize(577,440);
		this.add(this.getTSFUtils(),"Center");
		initConnections();
		// Setting a state in code raises no ItemEvent, so the format list keeps the three import
		// entries from getImportFrom.
		this.getCBEncode64().setState(true);
		this.getCBImport().setState(true);
	}
	/**
	 * Only the two direction checkboxes are registered for item events; Encode and Decode are read
	 * only when Go! is clicked.
	 */
	public void itemStateChanged(java.awt.event.ItemEvent e)
	{
		if (e.getSource()==this.getCBImport())conn16(e);
		if (e.getSource()==this.getCBExport())conn28(e);
	}
	/**
	 * Builds the full path from the dialog's directory and file, then reads the whole file into
	 * taTarget through RXFile stream calls. A null directory becomes the current directory, and a
	 * null file, as from a cancelled dialog, returns with the area unchanged.
	 */
	private void loadFile(String dir,String file,java.awt.TextArea taTarget)
	{
		String fileName="";
		RXFile tFile=new RXFile();
		String sRet="";
		if (dir==null)dir=".";
		if (file==null)return;
		if (!dir.endsWith(System.getProperty("file.separator")))dir=new StringBuffer(String.valueOf(dir)).append(System.getProperty("file.separator")).toString();
		fileName=new StringBuffer(String.valueOf(dir)).append(file).toString();
		// An empty answer to the existence query is treated as a missing file, which empties the
		// area instead of reading.
		if (tFile.stream(new Rexx(fileName),new Rexx("c"),new Rexx("query exists")).toString().length()==0)
		{
			taTarget.setText("");
			return;
		}
		// The stream is opened under the handle c; the size query, read and close that follow name
		// only that handle.
		tFile.stream(new Rexx(fileName),new Rexx("c"),new Rexx("open read"));
		// Reads from position 1 as many characters as the size query reports, so the whole file
		// arrives in one call. A size that does not parse as an int throws NumberFormatException,
		// which reaches handleException through conn32.
		sRet=tFile.charin(1L,Integer.valueOf(Rexx.toString(tFile.stream(new Rexx("c"),new Rexx("query size")))).intValue()).toString();
		tFile.stream(new Rexx("c"),new Rexx("close"));
		taTarget.setText(sRet);
	}
	/**
	 * Starts the tool in its own frame; -noexit as the first argument makes closing the frame
	 * dispose it instead of exiting.
	 */
	public static void main(String[] args)
	{
		new FileUtils(args);
	}
	/**
	 * Writes directory plus file into tf with the same path rules as loadFile; a null file leaves
	 * tf unchanged.
	 */
	private void nameFill(String dir,String file,java.awt.TextField tf)
	{
		String tempString=null;
		if (dir==null)dir=".";
		if (file==null)return;
		if (!dir.endsWith(System.getProperty("file.separator")))dir=new StringBuffer(String.valueOf(dir)).append(System.getProperty("file.separator")).toString();
		tempString=new StringBuffer(String.valueOf(dir)).append(file).toString();
		tf.setText(tempString.substring(0,tempString.length()));
	}
	/**
	 * Writes value to the chosen file through RXFile, using the same path rules as loadFile. Any
	 * existing file is deleted first, so the stream opened under handle c starts on a new file.
	 */
	private void saveFile(String dir,String file,String value)
	{
		String fileName="";
		RXFile tFile=new RXFile();
		if (dir==null)dir=".";
		if (file==null)return;
		if (!dir.endsWith(System.getProperty("file.separator")))dir=new StringBuffer(String.valueOf(dir)).append(System.getProperty("file.separator")).toString();
		fileName=new StringBuffer(String.valueOf(dir)).append(file).toString();
		if (tFile.stream(new Rexx(fileName),new Rexx("c"),new Rexx("query exists")).toString().length()!=0)tFile.delete(new Rexx(fileName));
		tFile.stream(new Rexx(fileName),new Rexx("c"),new Rexx("open"));
		tFile.charout(new Rexx(value));
		tFile.stream(new Rexx("c"),new Rexx("close"));
	}
	/**
	 * The other WindowListener methods need no action.
	 */
	public void windowActivated(java.awt.event.WindowEvent e)
	{
	}
	public void windowClosed(java.awt.event.WindowEvent e)
	{
	}
	/**
	 * Ends the whole JVM by default; with -noexit only the frame that sent the event is disposed
	 * and the JVM keeps running.
	 */
	public void windowClosing(java.awt.event.WindowEvent e)
	{
		if (jvmExit)System.exit(0);
		else ((java.awt.Frame)e.getSource()).dispose();
	}
	public void windowDeactivated(java.awt.event.WindowEvent e)
	{
	}
	public void windowDeiconified(java.awt.event.WindowEvent e)
	{
	}
	public void windowIconified(java.awt.event.WindowEvent e)
	{
	}
	public void windowOpened(java.awt.event.WindowEvent e)
	{
	}
}
