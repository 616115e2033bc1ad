/*
 * Shows a dialog listing report field names so the user can reorder them, one place at a time. The
 * four-argument constructor stores the names, builds the components, records the owning report and
 * then shows the dialog. The list is filled only once, when it is first built. The arrow buttons
 * swap the selected entry with its neighbour and keep it selected. Done passes the list's current
 * items to the owning report and closes the dialog; Cancel or the window's close box closes it
 * without passing anything back.
 */
package nrio.reports;

import java.awt.Button;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Label;
import java.awt.List;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.lang.reflect.Constructor;

/**
 * Dialog that lets the user rearrange the order of the report fields.
 */
public class LMFieldArrange extends Dialog implements ActionListener, WindowListener {
	/**
	 * Set before initialize in the four-argument constructor; the list copies these names only
	 * when it is first created, so later changes do not show in it.
	 */
	private String[] fieldFieldNames = null;
	private List ivjFieldList = null;
	private Label ivjLabel1 = null;
	private Label ivjLabel11 = null;
	private Button ivjLMArrangeCancel = null;
	private Button ivjLMArrangeDone = null;
	private Button ivjLMArrangeLeft = null;
	private Button ivjLMArrangeRight = null;
	/**
	 * Only the four-argument constructor sets this, and allDone relies on it to return the order.
	 */
	private MBReport parFrame = null;
	/**
	 * Backs the add, remove and fire methods below; setFieldNames reports each change of the names
	 * through it.
	 */
	protected transient PropertyChangeSupport propertyChange = new PropertyChangeSupport(this);
public LMFieldArrange(Frame parent) {
	super(parent);
	initialize();
}
/**
 * This and the next constructor set no names either, so the list stays empty.
 */
public LMFieldArrange(Frame parent, String title) {
	super(parent, title);
	initialize();
	setTitle(title);
}
public LMFieldArrange(Frame parent, boolean modal) {
	super(parent,modal);
	initialize();
}
public LMFieldArrange(MBReport parent, String title, boolean modal, String[] fNames) {
	super(parent, title, modal);
	// The names must be in place before initialize, because building the list reads them once;
	// swapping these two calls would leave the list empty.
	setFieldNames(fNames);
	initialize();
	// Set before show, since with modal true show does not return until the dialog is closed, and
	// Done needs the report by then.
	parFrame = parent;
	show();
}
/**
 * Dispatches button clicks to the matching connection handlers.
 */
public void actionPerformed(ActionEvent e) {
	if (e.getSource() == getLMArrangeCancel()) {
		conn1(e);
	}
	// Done triggers two handlers in this order: conn2 hands the items to the report, then conn4
	// disposes the dialog.
	if (e.getSource() == getLMArrangeDone()) {
		conn2(e);
	}
	if (e.getSource() == getLMArrangeDone()) {
		conn4(e);
	}
	// The left button moves the selected field one place toward the top of the list, and the right
	// button moves it toward the bottom.
	if (e.getSource() == getLMArrangeLeft()) {
		conn5(e);
	}
	if (e.getSource() == getLMArrangeRight()) {
		conn7(e);
	}
}
/**
 * Adds a PropertyChangeListener to the listener list.
 */
public synchronized void addPropertyChangeListener(PropertyChangeListener listener) {
	propertyChange.addPropertyChangeListener(listener);
}
/**
 * Passes the arranged field order back to the owning report.
 */
private void allDone(String[] myList) {
	// The array holds the items in on-screen order, top first.
	parFrame.setFArrangements(myList);
}
/**
 * Has the same effect as conn1 and conn4: it disposes the dialog and ignores any failure.
 */
private void conn0(WindowEvent arg1) {
  try
  {
   dispose();
  }
  catch (Throwable ivjExc) {
  handleException(ivjExc);
  }
;
}
private void conn1(ActionEvent arg1) {
  try
  {
   dispose();
  }
  catch (Throwable ivjExc) {
  handleException(ivjExc);
  }
;
}
private void conn2(ActionEvent arg1) {
  try
  {
   // A failure here is swallowed by handleException, so conn4 still closes the dialog afterwards.
   allDone(getFieldList().getItems());
  }
  catch (Throwable ivjExc) {
  handleException(ivjExc);
  }
;
}
private void conn4(ActionEvent arg1) {
  try
  {
   dispose();
  }
  catch (Throwable ivjExc) {
  handleException(ivjExc);
  }
;
}
private void conn5(ActionEvent arg1) {
  try
  {
   // getSelectedIndex gives -1 when nothing is selected, and goUp ignores that case.
   goUp(getFieldList().getSelectedIndex());
  }
  catch (Throwable ivjExc) {
  handleException(ivjExc);
  }
;
}
private void conn7(ActionEvent arg1) {
  try
  {
   goDown(getFieldList().getSelectedIndex());
  }
  catch (Throwable ivjExc) {
  handleException(ivjExc);
  }
;
}
/**
 * Supports reporting bound property changes.  This method can be called
 * when a bound property has changed and it will send the appropriate
 * PropertyChangeEvent to any registered PropertyChangeListeners.
 */
public void firePropertyChange(String propertyName, Object oldValue, Object newValue) {
	if (propertyChange != null) propertyChange.firePropertyChange(propertyName, oldValue, newValue);
}
/**
 * Creates the field list on first use and fills it with the field names.
 */
private List getFieldList() {
	if (ivjFieldList == null) {
		try {
			ivjFieldList = new List();
			ivjFieldList.setName("FieldList");
			ivjFieldList.setBackground(new Color(255,255,202));
			ivjFieldList.setBounds(48, 50, 214, 174);
			ivjFieldList.removeAll();
			// With no names set, getFieldNames() is null, so this loop throws before adding or
			// selecting anything, and the exception is swallowed below.
			for(int i=0; i<getFieldNames().length; i++)
				ivjFieldList.addItem(getFieldNames()[i]);
			// Selects the first field, so an arrow click moves it without a prior click in the
			// list.
			ivjFieldList.select(0);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjFieldList;
}
public String[] getFieldNames() {
	return fieldFieldNames;
}
private Label getLabel1() {
	if (ivjLabel1 == null) {
		try {
			ivjLabel1 = new Label();
			ivjLabel1.setName("Label1");
			ivjLabel1.setAlignment(1);
			ivjLabel1.setFont(new Font("dialog", 1, 14));
			ivjLabel1.setText("Left side of the report");
			ivjLabel1.setBounds(65, 27, 177, 21);
			ivjLabel1.setForeground(Color.blue);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjLabel1;
}
private Label getLabel11() {
	if (ivjLabel11 == null) {
		try {
			ivjLabel11 = new Label();
			ivjLabel11.setName("Label11");
			ivjLabel11.setAlignment(1);
			ivjLabel11.setFont(new Font("dialog", 1, 14));
			ivjLabel11.setText("Right side");
			ivjLabel11.setBounds(85, 230, 125, 24);
			ivjLabel11.setForeground(Color.blue);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjLabel11;
}
private Button getLMArrangeCancel() {
	if (ivjLMArrangeCancel == null) {
		try {
			ivjLMArrangeCancel = new Button();
			ivjLMArrangeCancel.setName("LMArrangeCancel");
			ivjLMArrangeCancel.setBounds(177, 269, 101, 31);
			ivjLMArrangeCancel.setLabel("Cancel");
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjLMArrangeCancel;
}
private Button getLMArrangeDone() {
	if (ivjLMArrangeDone == null) {
		try {
			ivjLMArrangeDone = new Button();
			ivjLMArrangeDone.setName("LMArrangeDone");
			ivjLMArrangeDone.setBounds(22, 269, 101, 31);
			ivjLMArrangeDone.setLabel("Done");
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjLMArrangeDone;
}
private Button getLMArrangeLeft() {
	if (ivjLMArrangeLeft == null) {
		try {
			ivjLMArrangeLeft = new Button();
			ivjLMArrangeLeft.setName("LMArrangeLeft");
			ivjLMArrangeLeft.setBounds(4, 49, 36, 174);
			ivjLMArrangeLeft.setLabel("<");
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjLMArrangeLeft;
}
private Button getLMArrangeRight() {
	if (ivjLMArrangeRight == null) {
		try {
			ivjLMArrangeRight = new Button();
			ivjLMArrangeRight.setName("LMArrangeRight");
			ivjLMArrangeRight.setBounds(266, 50, 36, 174);
			ivjLMArrangeRight.setLabel(">");
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjLMArrangeRight;
}
/**
 * Swaps the selected field with the next one and keeps it selected.
 */
private void goDown(int whichOne) {
	String itemZero, selectedItem;
	// -1 means no selection, and the last index has no next entry to swap with.
	if(whichOne==-1) return;
	if(whichOne==getFieldList().getItemCount()-1) return;
	// Example: items A, B, C with B selected (index 1) become A, C, B, and index 2 is then
	// selected.
	selectedItem = getFieldList().getSelectedItem();
	itemZero = getFieldList().getItem(whichOne+1);
	getFieldList().replaceItem(itemZero, whichOne);
	getFieldList().replaceItem(selectedItem, whichOne+1);
	getFieldList().select(whichOne+1);
}
/**
 * Swaps the selected field with the previous one and keeps it selected.
 */
private void goUp(int whichOne) {
	String itemZero, selectedItem;
	// Nothing is selected, or the first entry is selected and has no previous one, so there is
	// nothing to do.
	if(whichOne==-1) return;
	if(whichOne==0) return;
	selectedItem = getFieldList().getSelectedItem();
	itemZero = getFieldList().getItem(whichOne-1);
	// Example: A, B, C with C selected (index 2) become A, C, B, with index 1 then selected.
	getFieldList().replaceItem(itemZero, whichOne);
	getFieldList().replaceItem(selectedItem, whichOne-1);
	getFieldList().select(whichOne-1);
}
/**
 * Exceptions in this class are ignored.
 */
private void handleException(Throwable exception) {
}
/**
 * Registers this dialog as listener of its window and buttons.
 */
private void initConnections() {
	// The dialog handles its own window events and all four button clicks, routing them through
	// windowClosing and actionPerformed.
	this.addWindowListener(this);
	getLMArrangeCancel().addActionListener(this);
	getLMArrangeDone().addActionListener(this);
	getLMArrangeLeft().addActionListener(this);
	getLMArrangeRight().addActionListener(this);
}
/**
 * Initialize the class.
 */
private void initialize() {
	setName("LMFieldArrange");
	setName("LMFieldArrange");
	// With no layout manager, each component keeps the bounds set in its getter.
	setLayout(null);
	setSize(308, 340);
	setTitle("Arrange fields order");
	add(getFieldList(), getFieldList().getName());
	add(getLMArrangeDone(), getLMArrangeDone().getName());
	add(getLMArrangeCancel(), getLMArrangeCancel().getName());
	add(getLabel1(), getLabel1().getName());
	add(getLabel11(), getLabel11().getName());
	add(getLMArrangeLeft(), getLMArrangeLeft().getName());
	add(getLMArrangeRight(), getLMArrangeRight().getName());
	initConnections();
}
public static void main(String[] args) {
	try {
		LMFieldArrange aLMFieldArrange;
		aLMFieldArrange = new LMFieldArrange(new java.awt.Frame());
		aLMFieldArrange.setModal(true);
		try {
			// If this class cannot be loaded or built, the failure is ignored and the dialog is
			// still shown.
			Class aCloserClass = Class.forName("uvm.abt.edit.WindowCloser");
			Class[] parmTypes = {java.awt.Window.class,};
			Object[] parms = {aLMFieldArrange};
			Constructor aCtor = aCloserClass.getConstructor(parmTypes);
			aCtor.newInstance(parms);
		}
		catch(Throwable exception) {
		}
		aLMFieldArrange.setVisible(true);
	} catch (Throwable exception) {
		System.err.println("Exception occurred in main() of java.awt.Dialog");
	}
}
/**
 * Removes a PropertyChangeListener from the listener list.
 */
public synchronized void removePropertyChangeListener(PropertyChangeListener listener) {
	propertyChange.removePropertyChangeListener(listener);
}
public void setFieldNames(String[] fieldNames) {
	// Fires with the old and new arrays; PropertyChangeSupport sends no event when both are equal
	// and non-null.
	String[] oldValue = fieldFieldNames;
	fieldFieldNames = fieldNames;
	firePropertyChange("fieldNames", oldValue, fieldNames);
}
public void windowActivated(WindowEvent e) {}
public void windowClosed(WindowEvent e) {}
public void windowClosing(WindowEvent e) {
	// Closing the window discards any reordering, as Cancel does.
	if (e.getSource() == this) {
		conn0(e);
	}
}
public void windowDeactivated(WindowEvent e) {}
public void windowDeiconified(WindowEvent e) {}
public void windowIconified(WindowEvent e) {}
public void windowOpened(WindowEvent e) {}
}
