/*
 * A customizer for SMTPSession built on NetBeansCustomizer. createCustomPanels supplies the server
 * and sender panel and the message panel, and swaps the Apply and Logoff buttons for a Send
 * button. setObject stores the bean before initGUI, and initCustomizedFields copies the bean's
 * server and sender into the fields. Pressing Send checks the fields, copies them into the bean
 * with a property change for each one, sends the mail, and shows the result or the error message.
 */
package com.ibm.webrunner.net;

import java.awt.Button;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.util.ResourceBundle;

/**
 * The SMTPSessionCustomizer implements a GUI for the simple SMTPSession bean.
 */

public class SMTPSessionCustomizer
	extends NetBeansCustomizer {
	private static boolean debug = false;
	private SMTPSession client;

	Button sendButton;

	/**
	 * Loaded at construction with the default locale; the panels and messages read their text from
	 * it.
	 */
	ResourceBundle res=ResourceBundle.getBundle("com.ibm.webrunner.net.SMTPSessionResources");
	

	protected void createCustomPanels() {
		
		netPanel = new SMTPNetPrefsPanel(res.getString("Preferences"));
		cmdPanel = new SMTPCommandsPanel(res.getString("SendLabel"));
					
		// Customize button panel

		buttonPanel.remove(applyButton);
		buttonPanel.remove(logoffButton);
		
		sendButton = new Button(res.getString("SendLabel"));	
		buttonPanel.add(sendButton);
		
		// Registering this object routes Send clicks into actionPerformed.
		sendButton.addActionListener(this);

		sendButton.setBounds(0, 0, 120, 100);
	}

	/**
	 * The casts assume createCustomPanels has already set netPanel to an SMTPNetPrefsPanel.
	 */
	protected void initCustomizedFields() {
		((SMTPNetPrefsPanel)netPanel).setServer(client.getMailServer());
		((SMTPNetPrefsPanel)netPanel).setAddress(client.getSender());
	}

	/*
	 * Action-Handling, called by the actionListener
	 */
	public void actionPerformed(ActionEvent ae) {
		Object c = ae.getSource();

		debug("Inside actionPerf.; cmd is: " + c);

		// A false result from setClientProperties has already shown its message. After a
		// successful send, the recipient change reports only the first address; any exception's
		// message is shown instead.
		if(c == sendButton) { // send mail message
			if (!setClientProperties())
				return;
			try {
				client.sendMail();
				notifyOfPropertyChange("recipient", null, client.getRecipient());
				showMessage(res.getString("MailSent"));
			}catch (Exception e) {
				showMessage(e.getMessage());
				debug(e.getMessage());
			}
		}else
		if(c == clearButton) { 
			((SMTPNetPrefsPanel)netPanel).clearAll();
			((SMTPCommandsPanel)cmdPanel).clearAll();
		}else
			super.actionPerformed(ae);
	}

	/**
	 * Server and sender are checked and written to the bean before the recipients are checked, so
	 * a missing recipient still leaves the new server and sender in the bean. Each notification
	 * passes null as the old value.
	 */
	private boolean setClientProperties() {
		if (!((SMTPNetPrefsPanel)netPanel).validateInput()) {
			showMessage(res.getString("NoSender"));
			return false;
		}

		client.setMailServer(((SMTPNetPrefsPanel)netPanel).getServer());
		notifyOfPropertyChange("mailServer", null, client.getMailServer());
			
		client.setSender(((SMTPNetPrefsPanel)netPanel).getAddress());
		notifyOfPropertyChange("sender", null, client.getSender());

		if (!((SMTPCommandsPanel)cmdPanel).validateInput()) {
			showMessage(res.getString("NoReceiver"));
			return false;
		}

		client.setRecipients(((SMTPCommandsPanel)cmdPanel).getRecipients());
		// The whole recipient list is passed as the new value.
		notifyOfPropertyChange("recipients", null, client.getRecipients());
		
		client.setMail(((SMTPCommandsPanel)cmdPanel).getMail());
		notifyOfPropertyChange("mail", null, client.getMail());
		return true;
	}

	
	/*
	 * setObject and getObject allows access to the Bean from within the Customizer.
	 */
	public void setObject(Object o)	{
		// The bean must be stored before initGUI, which builds the panels that read it.
		client = (SMTPSession)o;
		super.initGUI();
	}
	public Object getObject()	{
		return client;
	}

	// not needed in this customizer-implementation
	protected void performCommand(String command){
	}
	/**
	 * Left empty because this customizer never logs on.
	 */
	protected void logon(){
	}

	// set size
	public Dimension getMinimumSize() {
		// Minimum and preferred sizes are the same fixed 525 by 450.
		return new Dimension(525, 450);
	}

	public Dimension getPreferredSize() {
		return new Dimension(525, 450);
	}

	/**
	 * Prints to standard error only while the static flag is true.
	 */
	private static void debug(String s) {
		if (debug)
			System.err.println("SMTPCustomizer:: " + s);
	}

}
