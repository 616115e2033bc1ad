/*
 * A serializable bean that holds a mail server, a sender, a recipient list and a message body, and
 * sends them through an SMTPClient. sendMail copies server and sender into the client, opens the
 * body writer for the recipients, streams the message line by line and then calls mailSent. The
 * client is transient and is rebuilt both in the constructor and in readObject. showBeanClient
 * looks up the customizer class named by the bean's BeanInfo and opens it in a dialog; main does
 * this for a bean created through Beans.instantiate.
 */
package com.ibm.webrunner.net;

import com.ibm.webrunner.beanworks.net.SMTPClient;

import java.awt.Frame;
import java.beans.Beans;
import java.beans.Customizer;
import java.beans.Introspector;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.PrintWriter;
import java.io.Serializable;
import java.io.StringReader;

/**
 * This Bean implements a SMTPSession bean that allows to send mails to one
 * or several recipients.
 */

public class SMTPSession implements Serializable {

	private String mailServer, sender, recipients[], mail;
	/**
	 * Transient because the client is not serialized; readObject creates a new one.
	 */
	private transient SMTPClient smtp;

	public SMTPSession() {
		mailServer = "";
		sender = "";
		mail = "";
		smtp = new SMTPClient();
	}

	public void setMailServer(String mailServer) {
		this.mailServer = mailServer;
	}

	public String getMailServer() {
		return mailServer;
	}
	
	public void setSender(String sender) {
		this.sender = sender;
	}
	
	public String getSender() {
		return sender;
	}
	
	/**
	 * Replaces the whole list with a one-element array; a null or empty argument leaves the
	 * current list unchanged.
	 */
	public void setRecipient(String a) {
		if(a != null && a.length() > 0) {
			recipients = new String[1];
			recipients[0] = a;
		}
	}
	
	/**
	 * Returns the first recipient, or "" when no list has been set.
	 */
	public String getRecipient() {
		if(recipients != null && recipients.length > 0)
			return recipients[0];
		else
			return "";
	}
	
	/**
	 * Copies the elements into a new array, so later changes to the caller's array do not reach
	 * the bean. An empty array leaves the list unchanged, and a null array throws
	 * NullPointerException at a.length.
	 */
	public void setRecipients(String a[])
	{
		int i;
		
		if(a.length > 0) {
			recipients = new String[a.length];

			for(i = 0; i<a.length; i++)
				recipients[i] = a[i];
		}else return;
	}
	
	/**
	 * Returns the internal array itself, which is null until a recipient has been set.
	 */
	public String[] getRecipients() {
		return recipients;
	}
	
	public void setMail(String mail) {
		this.mail = mail;
	}
	
	public String getMail() {
		return mail;
	}
	
	/**
	 * A null body sends nothing. Server and sender must be on the client before smtp.sendMail
	 * opens the message, and mailSent runs only after every line is written.
	 */
	public void sendMail() throws IOException {
		if (mail == null) return;
		smtp.debug = false;
		smtp.server = mailServer;
		smtp.sender = sender;
		PrintWriter pw = smtp.sendMail(recipients);
		BufferedReader br = new BufferedReader(new StringReader(mail));
		String line;
		// lines starting with '.' are dot-stuffed
		while ((line = br.readLine()) != null) {
			// In SMTP a line holding only "." ends the message, so an extra dot is added: ".end"
			// goes out as "..end" and "." as "..".
			if (line.length() > 0 && line.charAt(0) == '.')
				pw.print('.');
			pw.println(line);
		}
		smtp.mailSent();
	}
		
	/**
	 * Restores the non-transient fields and then replaces the client, which deserialization leaves
	 * null.
	 */
	private void readObject(ObjectInputStream stream)
		throws IOException, ClassNotFoundException {
			stream.defaultReadObject();
			smtp = new SMTPClient();
	}

	/**
	 * The customizer class comes from the bean's BeanInfo. Any failure is printed and no dialog
	 * opens. setObject runs before the dialog so the customizer holds this bean.
	 */
	public void showBeanClient() {
		java.lang.Class bobClass;
		Customizer customize = null;
		
		try {
			bobClass = Introspector.getBeanInfo(this.getClass()).getBeanDescriptor().getCustomizerClass();
			if (bobClass != null)
				customize = (Customizer)bobClass.newInstance();
		}catch (Exception ex){
			System.out.println("Couldn't initialize customizer" + ex.getMessage());
		}

		if (customize != null) {
			customize.setObject(this);
			new CustomizerDialog(new Frame(), customize, this);
		}
	}
		

	/**
	 * Creates the bean through Beans.instantiate and opens its customizer; any exception is
	 * printed.
	 */
	public static void main(String[] args) {
		try {
			SMTPSession bob = (SMTPSession)Beans.instantiate(SMTPSession.class.getClassLoader(), 
						  "com.ibm.webrunner.net.SMTPSession");
			bob.showBeanClient();
		}catch (Exception ex) {
			ex.printStackTrace();
		}
	}

}
