package com.ibm.webrunner.net;

import java.util.ListResourceBundle;

/**
 *  The SMTPSessionResources allows the localization of GUI-elements into different
 *  languages. This file contains default elements.
 */
 
public class SMTPSessionResources extends ListResourceBundle {

	/**
	 * Each key is looked up by getString in the panels and the customizer, so renaming one here
	 * without changing its lookups fails at runtime with MissingResourceException. The spaces
	 * around "SendLabel" pad the button text.
	 */
	final static Object[][] contents = { 
		{"Preferences", "Preferences"}, /* used in preference-panel */
		{"Send_Mail", "Send Mail"}, 	/* used in command-panel */
		{"SendLabel", " Send Mail "}, /* used in button inside embedded panel */
		{"MailSent", "Your mail has been successfully sent!"}, /* used in customizer */
		{"ClearLabel", "Clear"},/* Clear used in embedded panel */
		{"Apply", "Apply"},/* NetBeansCustomizer, removed from the SMTP panel */
		{"QuitSession", "Quit Session"},/* NetBeansCustomizer, removed from the SMTP panel */
		{"Done", "Done"},/* CustomizerDialog */
		{"LogoffLabel", "Logoff"},/* not used */
		{"NoSender", "Please specify a complete sender address (e.g. user@someSubDomain.someDomain)"},	/* Missing sender */
		{"NoReceiver", "Please specify the mail recipients!"}, /*Missing mail receiver */
		{"To", "To"},/* used in SMTPCommandsPanel */
		{"Cc","Cc"},/* used in SMTPCommandsPanel */
		{"Subject", "Subject"}, /* used in SMTPCommandsPanel */
		{"SubjectTag", "Subject: "}, /* used in SMTPCommandsPanel when sending out a mail */
		{"serverLabel", "Outgoing Mail (SMTP) Server"}, /* used in Netprefspanel*/
		{"addressLabel", "Email Address"}		/* used in Netprefspanel*/
	};

	public Object[][] getContents() {
 		return contents;
  	}

}
