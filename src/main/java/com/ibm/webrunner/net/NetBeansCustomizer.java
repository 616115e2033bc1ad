package com.ibm.webrunner.net;

import com.ibm.webrunner.widget.BorderPanel;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextArea;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.Customizer;
import java.beans.EventSetDescriptor;
import java.beans.MethodDescriptor;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.beans.PropertyDescriptor;
import java.util.Locale;
import java.util.ResourceBundle;

/**
*
* Base customizer for the net beans: a connection panel, a command panel and buttons.
*
*/
abstract class NetBeansCustomizer extends Panel implements Customizer, ActionListener {
    /**
     * initGUI reads its button labels from this bundle, so it can only run after this constructor.
     */
    public NetBeansCustomizer() {
	bundle = ResourceBundle.getBundle("com.ibm.webrunner.net.SMTPSessionResources", 
	    Locale.getDefault() );
    }

    /**
    *   Builds the buttons and the custom panels of this customizer.
    */
    protected void initGUI()     {

	setBackground(Color.lightGray);

	setLayout(new BorderLayout());

	setFont(new Font("Dialog", Font.PLAIN, 14) );

	// create buttons and insert into ButtonPanel
	applyButton = new Button(bundle.getString("Apply"));
	applyButton.setBounds(0, 0, 120, 100);

	clearButton = new Button(bundle.getString("ClearLabel"));
	clearButton.setBounds(0, 0, 120, 100);

	logoffButton = new Button(bundle.getString("QuitSession"));
	logoffButton.setBounds(0, 0, 120, 100);

	buttonPanel = new Panel();
	buttonPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 20, 20) );
	buttonPanel.add(applyButton);

	buttonPanel.add(clearButton);
	buttonPanel.add(logoffButton);

	// All three buttons share this listener. Here only Quit Session acts, and Apply and Clear are
	// ignored unless a subclass overrides actionPerformed.
	applyButton.addActionListener(this);	
	clearButton.addActionListener(this);
	logoffButton.addActionListener(this);
    
	// create custom panels for: Conn. Info., Commands, Command Results, etc...
	createCustomPanels();

	// A NullPointerException occurs here if createCustomPanels left either panel unset.
	netPanel.setTextFont(new Font("Dialog", Font.BOLD, 12));		
	cmdPanel.setTextFont(new Font("Dialog", Font.BOLD, 12));		

	add(netPanel, "North");
	add(cmdPanel, "Center");
	add(buttonPanel, "South");
	applyButton.requestFocus();

	initCustomizedFields();
    }


//----------------------------------------------------------------------------
    protected abstract void initCustomizedFields();
    protected abstract void createCustomPanels();

    //----------------------------------------------------------------------------
    protected transient boolean loggedOn = false;
    
    /*	
     **	ActionListener for buttons
     */
    public void actionPerformed(ActionEvent evt) {
	Object what = evt.getSource();

	if (what == logoffButton) {
	    performCommand("logoff");
	    debug("In actionPerformed of NetBeansCust.: Source Button is: " + what);
	}
    }

    /* Logon to the server.
     */
    protected abstract void logon();


    /*Set the object to be customized.  This method should be called only once.
	*@param bean The object to be customized.
	*/
    public abstract void setObject(Object bean);


    /* Return the object being customized.
	*@return The object being customized.
	*/
    public abstract Object getObject();

	    
    /**Provide a size hint to the calling context in terms of
	* the desired dimensions for this customizer.
	*@return The preferred size if this customizer.
	*/
    public Dimension getPreferredSize() {	
	// This fixed size ignores the contents, so the panels must fit in 530x420.
	return new Dimension(530, 420);
    }



    /* Perform some command.
     */
    protected abstract void performCommand(String _cmd);
    
    //----------------------------------------------------------------------------
    protected Button applyButton;
    protected Button clearButton;
    protected Button logoffButton;

    protected BorderPanel netPanel; // Host Name, UserID,... 
    protected BorderPanel cmdPanel; // Commands / Display area.
    protected Panel buttonPanel; // Apply / Clear Buttons

    private static boolean debug = false;
    private static void debug(String s) {
	if (debug) {
	    System.err.println("NetBeansCustomizer:: " + s);
	}
    }

    //---------------------------------------------------------------------------	

    protected void showMessage(String _msg) {
	// Each call creates a new, never-shown Frame as owner. The dialog is non-modal, so this
	// returns at once, and several messages can be open together. The owner is excluded from
	// modality, so the modal CustomizerDialog does not block the message or hide it behind itself.
	Frame f = new Frame("ERROR");
	f.setModalExclusionType(Dialog.ModalExclusionType.APPLICATION_EXCLUDE);
	
	Component dlg = new MessageDialog(this, f, "", _msg);
	f.pack();
	dlg.setVisible(true);
    }


    protected void showResult(String _title, String[] _text) {	
	// Like showMessage, this creates a fresh hidden Frame and opens a non-modal dialog.
	Frame f = new Frame();
	f.setModalExclusionType(Dialog.ModalExclusionType.APPLICATION_EXCLUDE);
	
	Component dlg = new ResultDialog(this, f, _title, _text);
	f.pack();
	dlg.setVisible(true);
    }

    private ResourceBundle bundle;



    /**
    * A Customizer should fire a PropertyChangeEvent when its properties have
    * changed.  This causes any interested parties to be notified so
    * they can update further property values that may have changed
    * as a result.  This method is used to fire the property change
    * notification events.
    * @param _name The name of the property that has changed
    * @param _oldval The original value of the property
    * @param _newval The new value for the property
    */
    protected void notifyOfPropertyChange(String _name, 
	Object _oldval, Object _newval) 
    {
	// PropertyChangeSupport sends nothing when the old and new values are equal and non-null.
	support.firePropertyChange(_name, _oldval, _newval);
    }


    public PropertyDescriptor[] getTargetPropertyInfo() {
	return null;
    }

 
    public EventSetDescriptor[] getTargetEventInfo() {
	return null;
    }

    public MethodDescriptor[] getTargetMethodInfo() {
	return null;
    }


    public void addPropertyChangeListener(PropertyChangeListener _pcl) {
	debug("Prop. Change Listener added: " + _pcl);
	support.addPropertyChangeListener(_pcl); 
    }


    public void removePropertyChangeListener(PropertyChangeListener _pcl) {
	support.removePropertyChangeListener(_pcl); 
    }

    /**
     * Listeners receive this customizer as the event source.
     */
    private PropertyChangeSupport support = new PropertyChangeSupport(this);

    /** Non-modal dialog that shows the lines of a command result.
    */
    private static class ResultDialog extends Dialog implements ActionListener {
	public ResultDialog(NetBeansCustomizer _owner, Frame _p, String _t, String[] _text) {
	    super(_p, _t, false);

	    owner = _owner;
	
	    int i;
	    Component temp;

	    setLayout(new BorderLayout());

	    temp = new Label(_t) ;
	    temp.setBackground(Color.white);
	    add(temp, "North");

	    Panel p = new Panel();
	    p.setBackground(Color.white);
	    // Rows match the number of result lines, and the area is 80 columns wide. pack below
	    // replaces the 100x100 size from setBounds but keeps the 100,200 location.
	    TextArea ta = new TextArea("", _text.length, 80, TextArea.SCROLLBARS_BOTH);
	    p.add(ta);
	    for( i=0; i < _text.length; i++ ) {
		ta.append(_text[i] + "\n");
	    }
	    add(p, "Center");
	
	    Button okBtn = new Button("Okay");
	    okBtn.setFont(new Font("Dialog", Font.PLAIN, 14) );
	
	    Panel buttonPanel = new Panel();
	    buttonPanel.setLayout(new FlowLayout(FlowLayout.CENTER) );	    
	    buttonPanel.setBackground(Color.white);
	    buttonPanel.add(okBtn);
	
	    add(buttonPanel, "South");
	
	    okBtn.addActionListener(this);	
	
	    setBounds(100, 200, 100, 100);
	    pack();
	}

	public void actionPerformed(ActionEvent _evt) {
	    // The action command defaults to the button label, so renaming "Okay" would stop the
	    // dialog from closing.
	    if (_evt.getActionCommand().equals("Okay")) {
		setVisible(false);
		dispose();
		getOwner().dispose();
	    } 
	}

	private NetBeansCustomizer owner;
    }


    /** Non-modal dialog that shows a message.
    */
    private static class MessageDialog extends Dialog implements ActionListener {
	public MessageDialog(NetBeansCustomizer _owner, Frame _p, String _t, String _msg) {
	    super(_p, _t, false);

	    owner = _owner;
	
	    Component temp;

	    setLayout(new BorderLayout());

	    setBackground(Color.white);
	    temp = new Label(_msg) ;
	    temp.setFont(new Font("Dialog",  Font.PLAIN, 14) );
	    temp.setBackground(Color.white);
	    add(temp, "Center");
	
	    Button okBtn = new Button("Okay");
	    okBtn.setFont(new Font("Dialog", Font.PLAIN, 14) );
	
	    Panel buttonPanel = new Panel();
	    buttonPanel.setLayout(new FlowLayout(FlowLayout.CENTER) );	    
	    buttonPanel.setBackground(Color.white);
	    buttonPanel.add(okBtn);
	
	    add(buttonPanel, "South");
	
	    okBtn.addActionListener(this);	
	
	    // pack overrides the 300x100 size; only the location is kept.
	    setBounds(100, 200, 300, 100);
	    pack();
	}
    

	public void actionPerformed(ActionEvent _evt) {
	    // This relies on the "Okay" label being the action command, as in ResultDialog.
	    if (_evt.getActionCommand().equals("Okay")) {
		setVisible(false);
		dispose();
		getOwner().dispose();
	    } 
	}

	private NetBeansCustomizer owner;
    }
}
