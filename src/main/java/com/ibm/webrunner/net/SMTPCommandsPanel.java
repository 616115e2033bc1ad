/*
 * A mail composition form: To, Cc and Subject fields, a body area and a hidden red status field,
 * placed in rows of a GridBagLayout. Each child gets its constraints from constrain before it is
 * added. The getters read the fields back, join subject and body into one message text, and merge
 * the To and Cc lists into a single array of addresses.
 */
package com.ibm.webrunner.net;

import com.ibm.webrunner.widget.BorderPanel;

import java.awt.Choice;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextArea;
import java.awt.TextField;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.StringTokenizer;

public class SMTPCommandsPanel extends BorderPanel {
    public SMTPCommandsPanel(String title) {

	super(title);
	setBackground( new Color(192,192,192) );
	setFont(new Font("Dialog", Font.PLAIN, 12) );

	/* Create labels to go with TextFields */

	labelTo = new Label(bundle.getString("To"));
	labelTo.setFont(new Font("Dialog", Font.PLAIN, 12));
	labelCC = new Label(bundle.getString("Cc"));
	labelCC.setFont(new Font("Dialog", Font.PLAIN, 12));
	labelSubject = new Label(bundle.getString("Subject"));
	labelSubject.setFont(new Font("Dialog", Font.PLAIN, 12));

	
	recip = new TextField(60);
	ccRecip = new TextField(60);
	subject = new TextField(60);

		    
	mail = new TextArea("", 10, 70, TextArea.SCROLLBARS_BOTH);
	statusTxt = new TextField(120);
	statusTxt.setForeground(Color.red);
	statusTxt.setVisible(false);

	GridBagLayout  gbl;	
	GridBagConstraints gbc;	

	gbl = new GridBagLayout();
	gbc  = new GridBagConstraints();

	// This must come before the first constrain call, which casts the container's layout to
	// GridBagLayout.
	setLayout(gbl);
	gbc.insets = new Insets(0,0,0,0);

	// Each row pairs a label that spans up to the last column with a field that ends the row. The
	// field's weight of 10 against the label's 0 gives the extra width to the field column.
	constrain(this,labelTo, 0,1, GridBagConstraints.RELATIVE,
	    1, GridBagConstraints.NONE,		
	    GridBagConstraints.WEST , 0.0, 0.0);
	constrain(this, recip, 1,1, GridBagConstraints.REMAINDER,
	    1, GridBagConstraints.NONE,		
	    GridBagConstraints.WEST, 10.0, 0.0);
	add(labelTo);
	add(recip);
		    
	constrain(this,labelCC, 0,2, GridBagConstraints.RELATIVE,
	    1, GridBagConstraints.NONE,		
	    GridBagConstraints.WEST, 0.0, 0.0);
	constrain(this, ccRecip, 1,2, GridBagConstraints.REMAINDER,
	    1, GridBagConstraints.NONE,		
	    GridBagConstraints.WEST, 10.0, 0.0);
	add(labelCC);
	add(ccRecip);

	constrain(this,labelSubject, 0,3, GridBagConstraints.RELATIVE,
	    1, GridBagConstraints.NONE,		
	    GridBagConstraints.WEST, 0.0, 0.0);
	constrain(this, subject, 1,3, GridBagConstraints.REMAINDER,
	    1, GridBagConstraints.NONE,		
	    GridBagConstraints.WEST, 10.0, 0.0);
	add(labelSubject);
	add(subject);

        // Wrapping the area in a left-aligned FlowLayout panel keeps it at its 10-row, 70-column
        // preferred size, while the wrapper itself stretches across the row.
        Panel mailPanel = new Panel();
        mailPanel.setLayout( new FlowLayout(FlowLayout.LEFT) );
        mailPanel.add(mail);
	constrain(this,mailPanel, 0,4, GridBagConstraints.REMAINDER,
	    1, GridBagConstraints.HORIZONTAL,		
	    GridBagConstraints.WEST, 10.0, 0.0);
	add(mailPanel);

        Panel statusPanel = new Panel();
        statusPanel.setLayout( new FlowLayout(FlowLayout.LEFT) );
        statusPanel.add(statusTxt);
	constrain(this,statusPanel, 0,5, GridBagConstraints.RELATIVE,
	    1, GridBagConstraints.NONE,		
	    GridBagConstraints.WEST, 0.0, 0.0);
	add(statusPanel);
    }

	
    /**
     * Field initializers run before the constructor body, so the bundle is ready when the labels
     * read their text from it.
     */
    private ResourceBundle bundle = ResourceBundle.getBundle("com.ibm.webrunner.net.SMTPSessionResources", 
	Locale.getDefault() );

    private Choice command;			
    private   Label labelTo;      
    private   Label labelCC;      
    private   Label labelSubject;
    private   TextField recip;
    private    TextField ccRecip;
    private TextField subject;
    private   TextField statusTxt;

    private TextArea mail;


    /******************* GridBag Section ****************************/
    public  void constrain( 
	Container container, Component component , 
	int grid_x,	int grid_y,
	int grid_width, int grid_height,
	int fill, int anchor,
	double weight_x, double weight_y) {
	GridBagConstraints  gbc;
	gbc = new GridBagConstraints();

	gbc.gridx = grid_x;
	gbc.gridy = grid_y;
	gbc.gridwidth = grid_width;
	gbc.gridheight= grid_height;
	gbc.fill      = fill;
	gbc.anchor    = anchor;
	gbc.weightx   = weight_x;
	gbc.weighty   = weight_y;
	GridBagLayout gbl;
	// A container whose layout is not a GridBagLayout makes this cast throw ClassCastException.
	gbl = (GridBagLayout) container.getLayout();
	gbl.setConstraints(component, gbc);
    }		    


    /**
     * The status field is left as it is, both its text and its visibility.
     */
    public void clearAll() {
	recip.setText("");
	ccRecip.setText("");
	subject.setText("");
	mail.setText("");
    }

    public String getRecip() {
	return recip.getText();
    }

    public String getCcRecip() {
	return ccRecip.getText();
    }

    public String getSubject() {
	return subject.getText();
    }

    public String getMail() {
	// The bundle's SubjectTag is prefixed as-is, followed by the subject, a blank line and the body.
	String tmp = bundle.getString("SubjectTag") + getSubject() + "\n\n" + mail.getText();

	return tmp;
    }

    public String[] getRecipients() {
	// The comma joins the two lists so that one tokenizer covers both. Empty tokens are skipped,
	// so an empty Cc adds nothing: "a@x, b@y" with an empty Cc gives ["a@x", "b@y"]. Duplicates
	// are kept, and a whitespace-only entry becomes an empty string after trimming.
	String tmp = recip.getText() + "," + ccRecip.getText();
        StringTokenizer st = new StringTokenizer(tmp, ",", false);  //comma delimited
	int number = st.countTokens();
	String[] res = new String[number];
	for (int i = 0; i < number; i++) {
	    res[i] = (st.nextToken()).trim(); // strip off whitespace before or after commas
	}
	return res;
    }

    public boolean validateInput() {
	// Only the To field is required; Cc and Subject may be empty, and a To field of spaces alone
	// passes.
	if (recip.getText().length() == 0)
	    return false;
	return true;
    }

    private static boolean debug = false;
    private static void debug(String s) {
	if (debug) {
	    System.err.println("SMTPCommandsPanel:: " + s);
	}
    }
}
