/*
 * Describes SMTPSession to bean tools. It gives a bean descriptor that names SMTPSessionCustomizer
 * and a display name, five property descriptors with short help, and a 16x16 colour icon. The text
 * comes from SMTPSessionBeanInfoResources, loaded on first use into a static field that both
 * methods share.
 */
package com.ibm.webrunner.net;

import java.awt.Image;
import java.beans.BeanDescriptor;
import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * The SMTPSessionBeanInfo defines information and some actions for the
 * SMTPSession Bean.
 * @see BeanInfo
 */

public class SMTPSessionBeanInfo extends SimpleBeanInfo {

	/**
	 * Loaded by whichever method runs first; if the bundle is missing it stays null, so each later
	 * call tries again.
	 */
	private static ResourceBundle resources = null;

	/**
	 * PropertyDescriptor finds the getter and setter from the capitalized name, so "recipients"
	 * maps to getRecipients and setRecipients; if either is missing it throws
	 * IntrospectionException.
	 */
	public static PropertyDescriptor property(String name, String shortHelp) throws java.beans.IntrospectionException{
		PropertyDescriptor p = new PropertyDescriptor(name,SMTPSession.class);
		p.setShortDescription(shortHelp);
		return p;
	}

	public BeanDescriptor getBeanDescriptor() {
		BeanDescriptor descriptor = new BeanDescriptor(SMTPSession.class,SMTPSessionCustomizer.class);
	
		// A missing bundle is ignored here, and the fixed name "SMTP Session" is used instead.
		if (resources == null)
			try {
				resources = ResourceBundle.getBundle("com.ibm.webrunner.net.SMTPSessionBeanInfoResources",Locale.getDefault());
			} catch(MissingResourceException e) {}
		
		if (resources != null)
			descriptor.setDisplayName(resources.getString("displayName"));
		else
			descriptor.setDisplayName("SMTP Session");

		return descriptor;
	}

	public PropertyDescriptor[] getPropertyDescriptors() {
		PropertyDescriptor pd[] = null;

		// Unlike getBeanDescriptor, a missing bundle here returns null, which tells the
		// Introspector to find properties by reflection.
		if (resources == null)
			try {
				resources = ResourceBundle.getBundle("com.ibm.webrunner.net.SMTPSessionBeanInfoResources",Locale.getDefault());
			} catch(MissingResourceException e) {
				return null;
			}
			
		try {
			pd = new PropertyDescriptor[] {
				property("mailServer", resources.getString("mailServer")), 
				property("sender", resources.getString("sender")), 
				property("recipient", resources.getString("recipient")),
				property("recipients", resources.getString("recipients")),
				property("mail", resources.getString("mail")) 
			};
		} catch(IntrospectionException ex){
			// Falls back to the SimpleBeanInfo result, which is null, so tools again use
			// reflection.
			return super.getPropertyDescriptors();
		}
			
		return pd;
	}
	
	/**
	 * Only the 16x16 colour icon is provided; loadImage resolves the path relative to this class,
	 * and every other kind gives null.
	 */
	public Image getIcon(int iconKind) {
			if (iconKind == BeanInfo.ICON_COLOR_16x16) {
				return loadImage("images/smtp.gif");
			}
			return null;
	}
	
}
