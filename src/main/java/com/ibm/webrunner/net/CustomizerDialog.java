/*
 * Wraps a bean Customizer, which must itself be an AWT Component, in a modal dialog titled with
 * the customizer's class name. The customizer fills the area above a centered Done button. The
 * constructor sizes and shows the dialog, doLayout places both children by hand because no layout
 * manager is set, and Done disposes the dialog.
 */
package com.ibm.webrunner.net;

import java.awt.Button;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.Customizer;
import java.util.Locale;
import java.util.ResourceBundle;

class CustomizerDialog extends Dialog implements ActionListener {
    public CustomizerDialog(Frame fr, Customizer cc, Object object) {
	super(fr, cc.getClass().getName(), true);
	new WindowCloser(this);
	cComp = (Component)cc;
	
	setLayout(null);
	add(cComp);
	Button b = doneButton = new Button(bundle.getString("Done"));
	b.addActionListener(this);
	add(b);

	Dimension dim = cComp.getPreferredSize();
	
	int w = dim.width; 
	// The extra 35 pixels hold the 25-pixel button, which sits 30 pixels above the bottom edge; a
	// 530x420 preferred size gives a 530x480 dialog.
	int h = dim.height + vpad + 35;
	if (w < 150) {
	    w = 150;
	}
	setBounds(fr.getLocation().x+30, fr.getLocation().y+100, w, h);
	// The dialog is modal, so this call blocks until Done disposes it.
	setVisible(true);
    }

    private ResourceBundle bundle = 
	ResourceBundle.getBundle("com.ibm.webrunner.net.SMTPSessionResources", 
	Locale.getDefault());

    public void doLayout() {
	int w = getSize().width;
	int h = getSize().height;
	cComp.setBounds(0, vpad, w, h - (vpad + 35));
	doneButton.setBounds( (w - 140) / 2, h - 30, 140, 25);
    }
    
    public void actionPerformed(ActionEvent evt) {
	dispose();
    }

    private static int vpad = 25;
    private Component cComp;
    private Button doneButton;
}
