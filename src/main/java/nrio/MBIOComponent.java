package nrio;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Image;
import java.awt.Point;

/**
 * setSize, getSize, getPreferredSize(), setVisible, isVisible, setLocation, getLocation and
 * getName share signatures with java.awt.Component, so a Component subclass already provides them.
 */
public abstract interface MBIOComponent{

java.lang.String SOURCE_FILE = "MBIOComponent.nrx";
/* Public interface for MaxBase desktop I/O components:
   one implements this in order to be able to enter and view
   data in a MaxBase form. */

/* Fixed categories follow. */
public static final int           LAYOUTEDIT=0;
/**
 * Mode values run from 0 (LAYOUTEDIT) to 4 (VIEW); setMode takes one of them and getMode returns
 * one.
 */
public static final int            PROPSEDIT=1;
public static final int             DATAEDIT=2;
public static final int            DATAINPUT=3;
public static final int                 VIEW=4;
// display types
public static final boolean              MONO=false;
public static final boolean            COLORS=true;
// sizes
public static final int                SMALL=1;
public static final int               NORMAL=2;

// Shutdown actions:
public static final int OK=1;
/**
 * Action codes for shutDown run from 1 to 4; unlike the modes there is no 0.
 */
public static final int ABORT=2;
public static final int STAY=3;
public static final int OKSTAY=4;

// Sets the mode (LAYOUTEDIT, DATAEDIT, ...)
public abstract void setMode(int m);

public abstract int getMode();

// Notifies the component that it is going to stop being used.
public abstract void shutDown(int action);



// Sets the size of the component.
public abstract void setSize(Dimension d);

public abstract Dimension getSize();

public abstract Dimension getPreferredSize();

public abstract Dimension getPreferredSize(Dimension d);

public abstract void setVisible(boolean p);
public abstract boolean isVisible();

// Gives them the link to the plugin level.
public abstract void setLPInterface(LPInterface pl);

// Sets the internal value of this component.
public abstract void setValue(Object obj);

// Returns the internal value of this component.
public abstract Object getValue();

public abstract void setParentBackground(Color c);

public abstract void setParentForeground(Color c);

public abstract void setParentFont(Font f);

public abstract void setLocation(Point p);

public abstract Point getLocation();

// Custom properties.
public abstract void setCustomProps(String cp[][]);

public abstract String[][] getCustomProps();

// Returns a help text for this component.
public abstract String getHelpText();

public abstract void setFieldInfo(String fieldattr[]);

public abstract String getFieldName();

public abstract void setFieldName(String n);

// Passes db information to the component.
public abstract void setDbInfo(String dbName, boolean isApplet);

// Called to get an icon
public abstract Image getIcon(int size,boolean ondisplay);

public abstract String getName();
public abstract boolean isValidator();
public abstract void setValidator(boolean tv);
/**
 * Overloads setFieldInfo(String[]); implementers must provide both forms.
 */
public abstract void setFieldInfo(String fi[][]);
public abstract void setRecordValues(Object cc[]);
/**
 * The capitalised name is part of the contract, so implementers must match it exactly.
 */
public abstract int ValidateThis();

}
