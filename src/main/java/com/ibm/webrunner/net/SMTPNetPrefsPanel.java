/*
 * An AWT panel, titled through BorderPanel, that collects an outgoing SMTP server name and a
 * sender address, with a hidden red status field below them. The constructor takes the label text
 * from the SMTPSessionResources bundle and places each component on a GridBagLayout through
 * constrain. Because constrain casts the parent's layout, setLayout must run before any constrain
 * call. Callers fill the fields with setServer and setAddress, check validateInput, and read the
 * values back with getServer and getAddress; clearAll empties both fields.
 */
package com.ibm.webrunner.net;

import com.ibm.webrunner.widget.BorderPanel;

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
import java.awt.TextField;
import java.util.Locale;
import java.util.ResourceBundle;

public class SMTPNetPrefsPanel extends BorderPanel {

	private static boolean debug = false;

	private TextField server, address;
	private TextField statusTxt;
        
    /**
     * This runs as a field initializer, after super(title) and before the constructor body, so the
     * labels can read it; a missing bundle or key throws MissingResourceException.
     */
    private ResourceBundle bundle = 
         ResourceBundle.getBundle("com.ibm.webrunner.net.SMTPSessionResources",
                                   Locale.getDefault());

	public SMTPNetPrefsPanel(String title) {
		super(title);
		setBackground(new Color(192,192,192)); 
		setFont(new Font("Dialog", Font.PLAIN, 12)); 
		
		Label serverLabel = new Label(bundle.getString("serverLabel"));
		serverLabel.setFont(new Font("Dialog", Font.PLAIN, 12));
		Label addressLabel = new Label(bundle.getString("addressLabel"));
		addressLabel.setFont(new Font("Dialog", Font.PLAIN, 12));
				
		server = new TextField(60);
		address = new TextField(60);
		// The status field is red and starts hidden, so it takes no visible space until something
		// shows it.
		statusTxt = new TextField(120); 
		statusTxt.setForeground(Color.red);
		statusTxt.setVisible(false);

		GridBagLayout layout = new GridBagLayout(); 
		GridBagConstraints constraints = new GridBagConstraints();
		Container bPanel;
			
		setLayout(layout);
		constraints.insets = new Insets(0,0,0,0);

		// Row 1 holds the label at column 0 with RELATIVE width and the field at column 1 with
		// REMAINDER width. Weightx 10 against 0 gives the field all extra width, and fill 0 (NONE)
		// keeps both at their preferred sizes, anchored west.
		constrain(this, serverLabel, 0,1,GridBagConstraints.RELATIVE, 1,0,
				  GridBagConstraints.WEST, 0.0,0.0);
		constrain(this, server,1,1,GridBagConstraints.REMAINDER,1,0,
				  GridBagConstraints.WEST, 10.0,0.0);
		// The constraints were already registered with setConstraints, so a plain add picks them
		// up.
		add(serverLabel);
		add(server);

		constrain(this, addressLabel, 0,2,GridBagConstraints.RELATIVE, 1,0,
				  GridBagConstraints.WEST, 0.0,0.0);
		constrain(this, address,1,2,GridBagConstraints.REMAINDER,1,0,
				  GridBagConstraints.WEST, 10.0,0.0);
		add(addressLabel);
		add(address);

		// A left-aligned FlowLayout panel holds the status field on row 3, so the field keeps its
		// own width instead of being sized by the grid.
		bPanel = new Panel();
		bPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
		bPanel.add(statusTxt);	
		constrain(this, bPanel,0,3,GridBagConstraints.RELATIVE,1,0,
				  GridBagConstraints.WEST, 0.0,0.0);
		add(bPanel);
	}

	/** Adds a component to a container that uses the GridBagLayout */
	public void constrain(Container parent, Component component, 
						  int gridx, int  gridy, int  gridwidth, 
						  int gridheight, int  fill, int anchor, 
						  double weightx, double weighty) 
	{
		// A fresh constraints object on each call keeps values from one component out of the next;
		// the parent must already use a GridBagLayout or the cast below throws ClassCastException.
		GridBagConstraints constraints = new GridBagConstraints();
		// set parameters...
		constraints.gridx = gridx;   
		constraints.gridy = gridy;
		constraints.gridwidth = gridwidth;
		constraints.gridheight = gridheight;
		constraints.fill = fill;
		constraints.anchor = anchor;
		constraints.weightx = weightx;
		constraints.weighty = weighty;
		// Get GridBagLayout for this container
		GridBagLayout layout = (GridBagLayout) parent.getLayout();
		// Place parameters in layout GridBagConstraints...
		layout.setConstraints(component,constraints);
	}

	/**
	 * The server is required, and the address is optional but must contain '@' if given. For
	 * example, server "" gives false, address "user" gives false, address "" gives true and "a@b"
	 * gives true; whitespace counts as text.
	 */
	public boolean validateInput() {
		if (server.getText().length() == 0)
			return false;
		if (address.getText().length() > 0) {
			if (address.getText().indexOf('@') == -1)
				return false;
		}
		return true;
	}

	public String getServer() {
		return server.getText();
	}

    public String getAddress() {
		return address.getText();
    }

	public void setServer(String server) {
		this.server.setText(server);
	}

	public void setAddress(String address) {
		this.address.setText(address);
	}

	/**
	 * Both fields are set to the empty string, which validateInput then rejects until a server is
	 * entered again.
	 */
	public void clearAll() {
		setServer("");
		setAddress("");
	}

	/**
	 * Prints to standard error only while the static flag is true.
	 */
	private static void debug(String s) {
		if (debug)
			System.err.println("SMTPNetPrefsPanel: " + s);
	}


}
