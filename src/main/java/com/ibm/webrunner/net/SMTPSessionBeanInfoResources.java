package com.ibm.webrunner.net;

import java.util.ListResourceBundle;

/**
 *  The SMTPSessionBeanInfoResources allows the localization of BeanInfo-Data
 *  and BeanNames into different languages.
 *  Currently defined Languages : 
 *	English 	(default)
 */

public class SMTPSessionBeanInfoResources extends ListResourceBundle {

	public Object[][] getContents() {
			return contents;
	}
	
	/**
	 * The property keys must match the names passed to property() in SMTPSessionBeanInfo, since
	 * getString throws for a missing key.
	 */
	static final Object[][] contents = {
		{"displayName", "SMTP Session"},
		{"mailServer", "The mail server name"},
		{"sender", "The sender's email address"},
		{"recipient", "A single recipient's email address"},
		{"recipients", "A list of recipients email addresses"},
		{"mail", "The current mail message"},
		{"Send", "SendMail"},
		{"ShowClient", "ShowBeanClient"}
	};
	
}
