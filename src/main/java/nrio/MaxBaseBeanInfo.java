/*
 * Describes the nrio.MaxBase component to JavaBeans tools by hand rather than leaving everything
 * to reflection: a fixed list of properties, a fixed list of public methods, no event sets, four
 * icons, and the superclass's BeanInfo as additional info. Each descriptor factory finds its
 * target on the class from getBeanClass. It first tries the exact parameter types, and if that
 * throws it falls back to findMethod, which matches only the name and parameter count. Parameter
 * types come from classForName and are cached in static fields that all instances share.
 * handleException does nothing, so every failure is swallowed and shows up only as a null
 * descriptor or a less specific one.
 */
package nrio;

import java.awt.Image;
import java.beans.BeanDescriptor;
import java.beans.BeanInfo;
import java.beans.EventSetDescriptor;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.MethodDescriptor;
import java.beans.ParameterDescriptor;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;
import java.lang.reflect.Method;

/**
 * Extends SimpleBeanInfo, so any BeanInfo method not overridden here keeps SimpleBeanInfo's
 * default answer. getIcon relies on its inherited loadImage.
 */
public class MaxBaseBeanInfo extends SimpleBeanInfo
{

    /**
     * Holds no instance state; every cache used by the descriptor methods is a static field.
     */
    public MaxBaseBeanInfo() { }

    public PropertyDescriptor
	activeDBPropertyDescriptor()
    {
	// Starts null, so if every fallback below fails the method returns null instead of throwing.
	PropertyDescriptor pd = null;
	try
	{
	    // This inner try covers both accessor lookups and the three-argument constructor. If the
	    // constructor rejects the getter and setter pair, the catch rebuilds the descriptor from
	    // the bean class alone.
	    try {
		Method getter = null;
                // An empty type array asks for the overload of getActiveDB that takes no
                // arguments.
                try {
                    Class[] params = new Class[0];
		    getter = getBeanClass().getMethod( "getActiveDB", params );
	        } catch (Throwable t) {
		    handleException( t );
		    // The fallback ignores types and takes the first public getActiveDB with zero
		    // parameters. It may return null, which the constructor below then receives as an
		    // absent getter.
		    getter = findMethod( getBeanClass(), "getActiveDB", 0 );
	        }
		Method setter = null;
                try {
                    Class[] params = new Class[1];
		    // Fills the shared stringClass cache the first time it is needed. Two threads racing
		    // here would only store the same Class object twice.
		    params[0] = stringClass != null ? stringClass : (stringClass = classForName("java.lang.String"));
		    setter = getBeanClass().getMethod( "setActiveDB", params );
	        } catch (Throwable t) {
		    handleException( t );
		    setter = findMethod( getBeanClass(), "setActiveDB", 1 );
	        }
	        // The property name must match the accessors' names, or the constructor throws
	        // IntrospectionException and the catch below takes over.
	        pd = new PropertyDescriptor( "activeDB", getter, setter );
	    } catch (Throwable t) {
	        handleException( t );
	        // The two-argument constructor derives accessor names from the property name:
	        // "activeDB" becomes "ActiveDB", so it looks for isActiveDB or getActiveDB and for
	        // setActiveDB. If this also throws, control jumps to the outer catch and null is
	        // returned.
	        pd = new PropertyDescriptor( "activeDB", getBeanClass() );
	    }
	    // Reached only when one of the two constructors produced a descriptor, because a failure
	    // in the fallback constructor skips straight to the outer catch.
	    pd.setShortDescription( "Currently accessed database." );
        } catch (Throwable t) {
	    handleException( t );
	}
	return pd;
    }

    public MethodDescriptor
	addMenuItems_javalangString__MethodDescriptor()
    {
	// Stays null if the lookup and both constructor attempts all fail. getMethodDescriptors then
	// receives a null entry for this method.
	MethodDescriptor md = null;
	try
	{
	    Method m = null;
	    try {
		Class[] params = new Class[1];
		// "[Ljava.lang.String;" is the binary name Class.forName expects for String[]. The loaded
		// class is cached in stringArrayClass and reused by the deleRec, disableMenuItems and
		// enableMenuItems lookups.
		params[0] = stringArrayClass != null ? stringArrayClass : (stringArrayClass = classForName("[Ljava.lang.String;"));
		m = getBeanClass().getMethod( "addMenuItems", params );
	    } catch (Throwable t) {
		handleException( t );
		// Matches on name and one parameter only. If MaxBase had two one-argument addMenuItems
		// overloads, whichever getMethods lists first would be chosen.
		m = findMethod( getBeanClass(), "addMenuItems", 1 );
	    }
	    // The parameter descriptors carry only placeholder names such as arg1. They fix how many
	    // parameters there are and their positions, not the real parameter names.
	    try {
		ParameterDescriptor param1 = new ParameterDescriptor();
		param1.setName( "arg1" );
		param1.setDisplayName( "arg1" );
		ParameterDescriptor[] params = new ParameterDescriptor[1];
		params[0] = param1;
		md = new MethodDescriptor( m, params );
	    } catch (Throwable t) {
		handleException( t );
		// This plain constructor is the retry when the descriptor with parameter info could not be
		// built. If it throws too, the outer catch leaves md null.
		md = new MethodDescriptor( m );
	    }
	} catch (Throwable t) {
	    handleException( t );
	}
	return md;
    }
    public MethodDescriptor
	dbinfoMethodDescriptor()
    {
	MethodDescriptor md = null;
	try
	{
	    Method m = null;
	    try {
		// Selects the overload of dbinfo that takes no arguments; any overload with parameters is
		// ignored.
		Class[] params = new Class[0];
		m = getBeanClass().getMethod( "dbinfo", params );
	    } catch (Throwable t) {
		handleException( t );
		m = findMethod( getBeanClass(), "dbinfo", 0 );
	    }
	    try {
	        // A zero-length array states explicitly that dbinfo takes no parameters, which is
	        // different from giving no parameter information at all.
	        ParameterDescriptor[] params = new ParameterDescriptor[0];
		md = new MethodDescriptor( m, params );
	    } catch (Throwable t) {
		handleException( t );
		md = new MethodDescriptor( m );
	    }
	} catch (Throwable t) {
	    handleException( t );
	}
	return md;
    }
    public MethodDescriptor
	deleRec_javalangString___booleanMethodDescriptor()
    {
	MethodDescriptor md = null;
	try
	{
	    Method m = null;
	    try {
		// The signature is String[] followed by boolean. Types in the wrong order make getMethod
		// throw, and the lookup then drops to the count-only fallback.
		Class[] params = new Class[2];
		params[0] = stringArrayClass != null ? stringArrayClass : (stringArrayClass = classForName("[Ljava.lang.String;"));
		// boolean.class is the primitive type. Boolean.class would not match a primitive boolean
		// parameter.
		params[1] = boolean.class;
		m = getBeanClass().getMethod( "deleRec", params );
	    } catch (Throwable t) {
		handleException( t );
		m = findMethod( getBeanClass(), "deleRec", 2 );
	    }
	    try {
		ParameterDescriptor param1 = new ParameterDescriptor();
		param1.setName( "arg1" );
		param1.setDisplayName( "arg1" );
		ParameterDescriptor param2 = new ParameterDescriptor();
		param2.setName( "arg2" );
		param2.setDisplayName( "arg2" );
		// The array follows the method's parameter order: arg1 describes the String[] and arg2 the
		// boolean.
		ParameterDescriptor[] params = new ParameterDescriptor[2];
		params[0] = param1;
		params[1] = param2;
		md = new MethodDescriptor( m, params );
	    } catch (Throwable t) {
		handleException( t );
		md = new MethodDescriptor( m );
	    }
	} catch (Throwable t) {
	    handleException( t );
	}
	return md;
    }
    public MethodDescriptor
	deselectAllMethodDescriptor()
    {
	MethodDescriptor md = null;
	try
	{
	    Method m = null;
	    try {
		Class[] params = new Class[0];
		// Same pattern with no arguments. A missing deselectAll leaves the factory returning null,
		// not throwing.
		m = getBeanClass().getMethod( "deselectAll", params );
	    } catch (Throwable t) {
		handleException( t );
		m = findMethod( getBeanClass(), "deselectAll", 0 );
	    }
	    try {
	        // The empty descriptor array must stay in step with the empty type array used in the
	        // lookup.
	        ParameterDescriptor[] params = new ParameterDescriptor[0];
		md = new MethodDescriptor( m, params );
	    } catch (Throwable t) {
		handleException( t );
		md = new MethodDescriptor( m );
	    }
	} catch (Throwable t) {
	    handleException( t );
	}
	return md;
    }
    public MethodDescriptor
	disableMenuItems_javalangString__MethodDescriptor()
    {
	MethodDescriptor md = null;
	try
	{
	    Method m = null;
	    try {
		Class[] params = new Class[1];
		// Reuses the String[] class cached by whichever String[] lookup ran first; classForName
		// runs at most once while the cache holds a value.
		params[0] = stringArrayClass != null ? stringArrayClass : (stringArrayClass = classForName("[Ljava.lang.String;"));
		m = getBeanClass().getMethod( "disableMenuItems", params );
	    } catch (Throwable t) {
		handleException( t );
		m = findMethod( getBeanClass(), "disableMenuItems", 1 );
	    }
	    try {
		ParameterDescriptor param1 = new ParameterDescriptor();
		param1.setName( "arg1" );
		param1.setDisplayName( "arg1" );
		ParameterDescriptor[] params = new ParameterDescriptor[1];
		params[0] = param1;
		md = new MethodDescriptor( m, params );
	    } catch (Throwable t) {
		handleException( t );
		md = new MethodDescriptor( m );
	    }
	} catch (Throwable t) {
	    handleException( t );
	}
	return md;
    }
    public MethodDescriptor
	disconnectMethodDescriptor()
    {
	MethodDescriptor md = null;
	try
	{
	    Method m = null;
	    try {
		Class[] params = new Class[0];
		// Only a public disconnect is found this way, because getMethod searches public members,
		// inherited ones included.
		m = getBeanClass().getMethod( "disconnect", params );
	    } catch (Throwable t) {
		handleException( t );
		m = findMethod( getBeanClass(), "disconnect", 0 );
	    }
	    try {
	        ParameterDescriptor[] params = new ParameterDescriptor[0];
		md = new MethodDescriptor( m, params );
	    } catch (Throwable t) {
		handleException( t );
		md = new MethodDescriptor( m );
	    }
	} catch (Throwable t) {
	    handleException( t );
	}
	return md;
    }
    public MethodDescriptor
	enableMenuItems_javalangString__MethodDescriptor()
    {
	MethodDescriptor md = null;
	try
	{
	    Method m = null;
	    try {
		Class[] params = new Class[1];
		params[0] = stringArrayClass != null ? stringArrayClass : (stringArrayClass = classForName("[Ljava.lang.String;"));
		// Same lookup as disableMenuItems; both share the one-parameter String[] signature.
		m = getBeanClass().getMethod( "enableMenuItems", params );
	    } catch (Throwable t) {
		handleException( t );
		m = findMethod( getBeanClass(), "enableMenuItems", 1 );
	    }
	    try {
		ParameterDescriptor param1 = new ParameterDescriptor();
		param1.setName( "arg1" );
		param1.setDisplayName( "arg1" );
		ParameterDescriptor[] params = new ParameterDescriptor[1];
		params[0] = param1;
		md = new MethodDescriptor( m, params );
	    } catch (Throwable t) {
		handleException( t );
		md = new MethodDescriptor( m );
	    }
	} catch (Throwable t) {
	    handleException( t );
	}
	return md;
    }
    public MethodDescriptor
	externAddStore_javalangString____MethodDescriptor()
    {
	MethodDescriptor md = null;
	try
	{
	    Method m = null;
	    try {
		Class[] params = new Class[1];
		// "[[Ljava.lang.String;" names a two-dimensional String array. It is cached separately in
		// stringArray2dClass and shared with the externModiStore lookup.
		params[0] = stringArray2dClass != null ? stringArray2dClass : (stringArray2dClass = classForName("[[Ljava.lang.String;"));
		m = getBeanClass().getMethod( "externAddStore", params );
	    } catch (Throwable t) {
		handleException( t );
		m = findMethod( getBeanClass(), "externAddStore", 1 );
	    }
	    try {
		ParameterDescriptor param1 = new ParameterDescriptor();
		param1.setName( "arg1" );
		param1.setDisplayName( "arg1" );
		ParameterDescriptor[] params = new ParameterDescriptor[1];
		params[0] = param1;
		md = new MethodDescriptor( m, params );
	    } catch (Throwable t) {
		handleException( t );
		md = new MethodDescriptor( m );
	    }
	} catch (Throwable t) {
	    handleException( t );
	}
	return md;
    }
    public PropertyDescriptor
	externalAddModiPropertyDescriptor()
    {
	PropertyDescriptor pd = null;
	try
	{
	    try {
		Method getter = null;
                try {
                    Class[] params = new Class[0];
		    // The getter lookup comes first, and its failure does not stop the setter lookup; each
		    // accessor has its own try.
		    getter = getBeanClass().getMethod( "getExternalAddModi", params );
	        } catch (Throwable t) {
		    handleException( t );
		    getter = findMethod( getBeanClass(), "getExternalAddModi", 0 );
	        }
		Method setter = null;
                try {
                    Class[] params = new Class[1];
		    // The setter takes nrio.AMInterface. If that class cannot be loaded, classForName
		    // throws NoClassDefFoundError, which this catch also absorbs before falling back to
		    // findMethod.
		    params[0] = amInterfaceClass != null ? amInterfaceClass : (amInterfaceClass = classForName("nrio.AMInterface"));
		    setter = getBeanClass().getMethod( "setExternalAddModi", params );
	        } catch (Throwable t) {
		    handleException( t );
		    setter = findMethod( getBeanClass(), "setExternalAddModi", 1 );
	        }
	        pd = new PropertyDescriptor( "externalAddModi", getter, setter );
	    } catch (Throwable t) {
	        handleException( t );
	        // Falls back to deriving isExternalAddModi or getExternalAddModi and
	        // setExternalAddModi from the property name.
	        pd = new PropertyDescriptor( "externalAddModi", getBeanClass() );
	    }
	    pd.setShortDescription( "External panel for add/modify purposes." );
        } catch (Throwable t) {
	    handleException( t );
	}
	return pd;
    }
    public MethodDescriptor
	externModiStore_javalangString____MethodDescriptor()
    {
	MethodDescriptor md = null;
	try
	{
	    Method m = null;
	    try {
		Class[] params = new Class[1];
		// Takes the same String[][] type as externAddStore and reads the same cache field.
		params[0] = stringArray2dClass != null ? stringArray2dClass : (stringArray2dClass = classForName("[[Ljava.lang.String;"));
		m = getBeanClass().getMethod( "externModiStore", params );
	    } catch (Throwable t) {
		handleException( t );
		m = findMethod( getBeanClass(), "externModiStore", 1 );
	    }
	    try {
		ParameterDescriptor param1 = new ParameterDescriptor();
		param1.setName( "arg1" );
		param1.setDisplayName( "arg1" );
		ParameterDescriptor[] params = new ParameterDescriptor[1];
		params[0] = param1;
		md = new MethodDescriptor( m, params );
	    } catch (Throwable t) {
		handleException( t );
		md = new MethodDescriptor( m );
	    }
	} catch (Throwable t) {
	    handleException( t );
	}
	return md;
    }
    // Fallback lookup by method name and parameter count only.
    public static Method
	findMethod( Class cc, String methodName, int numParams )
    {
        // Class.getMethods returns public methods, inherited ones included, so this fallback
        // cannot reach non-public members either.
        try {
            Method[] methodList = cc.getMethods();
            // A linear scan that returns the first match in getMethods order. The JDK leaves that
            // order unspecified, so overloads with the same parameter count are ambiguous here.
            for (int i = 0; i < methodList.length; ++i) {
                Method m = methodList[i];
                if ( ( m.getParameterTypes().length == numParams ) && ( m.getName().equals(methodName) ) ) {
                    return m;
                }
            }
            // Null means no public method has this name and parameter count; callers pass it on to
            // the descriptor constructors.
            return null;
        } catch (Throwable t) {
            // Any reflection failure also becomes null; for example, a null cc makes getMethods
            // throw NullPointerException, which ends up here.
            return null;
        }
    }

    public MethodDescriptor
	formViewMethodDescriptor()
    {
	MethodDescriptor md = null;
	try
	{
	    Method m = null;
	    try {
		Class[] params = new Class[0];
		m = getBeanClass().getMethod( "formView", params );
	    } catch (Throwable t) {
		handleException( t );
		m = findMethod( getBeanClass(), "formView", 0 );
	    }
	    try {
	        ParameterDescriptor[] params = new ParameterDescriptor[0];
		md = new MethodDescriptor( m, params );
	    } catch (Throwable t) {
		handleException( t );
		md = new MethodDescriptor( m );
	    }
	} catch (Throwable t) {
	    handleException( t );
	}
	return md;
    }
    public BeanInfo[]
	getAdditionalBeanInfo()
    {
	BeanInfo bi = null;
	Class c = null;
	try {
	    // Goes through getBeanDescriptor, which returns null when MaxBase cannot be loaded. The
	    // NullPointerException that follows lands in the catch, and the method returns null.
	    c = getBeanDescriptor().getBeanClass();
	    // The superclass's BeanInfo is returned as additional info, so features of MaxBase's
	    // parent are merged with the ones listed here.
	    c = c.getSuperclass();
	} catch ( Throwable t ) {
	    return null;
	}
	try {
	    // An IntrospectionException is swallowed, leaving bi null.
	    bi =  Introspector.getBeanInfo( c );
	} catch( IntrospectionException ie ) {
	}
	// Returns a one-element array when introspection succeeded, and null otherwise, meaning there
	// is no additional BeanInfo.
	if ( bi != null ) {
	    BeanInfo[] bia = new BeanInfo[1];
	    bia[0] = bi;
	    return bia;
	} else {
	    return null;
	}
    }

    /**
     * Lazily filled caches of parameter and bean classes. Because they are static, every instance
     * shares them, and once set they are never reset.
     */
    static Class stringClass;
    static Class stringArrayClass;
    static Class stringArray2dClass;
    static Class amInterfaceClass;
    /**
     * maxBaseClass is filled by both getBeanClass and getBeanDescriptor, so whichever runs first
     * loads the class for the other.
     */
    static Class maxBaseClass;
    static Class lpInterfaceClass;
    static Class pluginFactoryClass;
    static Class booleanArrayClass;
    static Class intArrayClass;

    public static Class 
	getBeanClass()
    {
	// Loads nrio.MaxBase once. A failed load leaves the cache null, so each later call tries again
	// and throws NoClassDefFoundError again.
	return maxBaseClass != null ? maxBaseClass : (maxBaseClass = classForName("nrio.MaxBase"));
    }
	
    public static String 
	getBeanClassName()
    {
	// This literal matches the name getBeanClass loads; the two must be changed together.
	return "nrio.MaxBase";
    }

    public BeanDescriptor 
	getBeanDescriptor()
    {
	BeanDescriptor bd = null;
	try {
	    // Reads and fills the maxBaseClass cache directly instead of calling getBeanClass; the
	    // effect is the same.
	    bd = new BeanDescriptor (maxBaseClass != null ? maxBaseClass : (maxBaseClass = classForName("nrio.MaxBase")));
	    bd.setDisplayName( "nrio.MaxBase" );
	    bd.setShortDescription( "MaxBase -- a GUI for database tables" );
	} catch ( Throwable t ) { }
	return bd;
    }

    public EventSetDescriptor[] 
	getEventSetDescriptors()
    {
	try {
	    // An empty array, unlike null, tells the Introspector that MaxBase publishes no event
	    // sets, so events are not discovered by reflection.
	    EventSetDescriptor[] esds = {
	    };
	    return esds;
	} catch ( Throwable t ) { handleException(t); return null; }
    }

    public Image 
	getIcon( int iconKind )
    {
	Image img = null;

	// Each branch matches one of the four BeanInfo icon constants, and any other iconKind leaves
	// img null. loadImage resolves the file next to this class and yields null if the file is
	// absent.
	if ( iconKind == BeanInfo.ICON_COLOR_16x16 ) {
	    img = loadImage( "mb16c.gif" );
	}
	if ( iconKind == BeanInfo.ICON_MONO_16x16 ) {
	    img = loadImage( "mb16m.gif" );
	}
	if ( iconKind == BeanInfo.ICON_COLOR_32x32 ) {
	    img = loadImage( "mb32c.gif" );
	}
	if ( iconKind == BeanInfo.ICON_MONO_32x32 ) {
	    img = loadImage( "mb32m.gif" );
	}

	return img;
    }

    public MethodDescriptor[] 
	getMethodDescriptors()
    {
	try {
	    // Sets the order of the returned array. An entry is null when its lookup failed, because
	    // each factory catches its own errors; the outer catch only matters if something escapes
	    // them.
	    MethodDescriptor[] mds = {
		addMenuItems_javalangString__MethodDescriptor(),
		dbinfoMethodDescriptor(),
		deleRec_javalangString___booleanMethodDescriptor(),
		deselectAllMethodDescriptor(),
		disableMenuItems_javalangString__MethodDescriptor(),
		disconnectMethodDescriptor(),
		enableMenuItems_javalangString__MethodDescriptor(),
		externAddStore_javalangString____MethodDescriptor(),
		externModiStore_javalangString____MethodDescriptor(),
		formViewMethodDescriptor(),
		isAppletMethodDescriptor(),
		lineViewMethodDescriptor(),
		loadRecWithFilter_javalangString_javalangString_javalangString_boolean_javalangStringMethodDescriptor(),
		peekSelectedMethodDescriptor(),
		refreshViewMethodDescriptor(),
		saveFilterMethodDescriptor(),
		selectAllMethodDescriptor(),
		setCustomForm_javalangStringMethodDescriptor(),
		setMaxBaseFields_boolean___int___int__MethodDescriptor(),
                setMenuLevel_intMethodDescriptor(),
                shutDownMethodDescriptor(),
	    };
	    return mds;
	} catch ( Throwable t ) { handleException(t); return null; }
    }

    public PropertyDescriptor[] 
	getPropertyDescriptors()
    {
	try {
	    // Six properties are listed; pluginFactory is the only one without a short description.
	    PropertyDescriptor[] pds = {
		activeDBPropertyDescriptor(),
		externalAddModiPropertyDescriptor(),
		lpParentPropertyDescriptor(),
		MBFilterPropertyDescriptor(),
		pluginFactoryPropertyDescriptor(),
		visiblePropertyDescriptor(),
	    };
	    return pds;
	} catch ( Throwable t ) { handleException(t); return null; }
    }
    /**
     * The body is empty, so every catch that calls this discards the throwable. The next fallback
     * step, or a null result, is the only trace of the failure.
     */
    private void 
	handleException( Throwable t )
    {
    }
    public MethodDescriptor
	isAppletMethodDescriptor()
    {
	MethodDescriptor md = null;
	try
	{
	    Method m = null;
	    try {
		Class[] params = new Class[0];
		// Resolves the no-argument isApplet as an ordinary method; it is not listed as a property
		// here.
		m = getBeanClass().getMethod( "isApplet", params );
	    } catch (Throwable t) {
		handleException( t );
		m = findMethod( getBeanClass(), "isApplet", 0 );
	    }
	    try {
	        ParameterDescriptor[] params = new ParameterDescriptor[0];
		md = new MethodDescriptor( m, params );
	    } catch (Throwable t) {
		handleException( t );
		md = new MethodDescriptor( m );
	    }
	} catch (Throwable t) {
	    handleException( t );
	}
	return md;
    }
    public MethodDescriptor
	lineViewMethodDescriptor()
    {
	MethodDescriptor md = null;
	try
	{
	    Method m = null;
	    try {
		Class[] params = new Class[0];
		// Like formView, it is resolved with no parameters and described with an empty parameter
		// array.
		m = getBeanClass().getMethod( "lineView", params );
	    } catch (Throwable t) {
		handleException( t );
		m = findMethod( getBeanClass(), "lineView", 0 );
	    }
	    try {
	        ParameterDescriptor[] params = new ParameterDescriptor[0];
		md = new MethodDescriptor( m, params );
	    } catch (Throwable t) {
		handleException( t );
		md = new MethodDescriptor( m );
	    }
	} catch (Throwable t) {
	    handleException( t );
	}
	return md;
    }
    public MethodDescriptor
	loadRecWithFilter_javalangString_javalangString_javalangString_boolean_javalangStringMethodDescriptor()
    {
	MethodDescriptor md = null;
	try
	{
	    Method m = null;
	    try {
		// Five parameter types. stringClass is read four times but loaded at most once: if it is
		// null on entry, index 0 loads it and indices 1, 2 and 4 reuse the cached value.
		Class[] params = new Class[5];
		params[0] = stringClass != null ? stringClass : (stringClass = classForName("java.lang.String"));
		params[1] = stringClass != null ? stringClass : (stringClass = classForName("java.lang.String"));
		params[2] = stringClass != null ? stringClass : (stringClass = classForName("java.lang.String"));
		params[3] = boolean.class;
		params[4] = stringClass != null ? stringClass : (stringClass = classForName("java.lang.String"));
		m = getBeanClass().getMethod( "loadRecWithFilter", params );
	    } catch (Throwable t) {
		handleException( t );
		// The fallback matches any public loadRecWithFilter with five parameters, whatever their
		// types.
		m = findMethod( getBeanClass(), "loadRecWithFilter", 5 );
	    }
	    try {
		ParameterDescriptor param1 = new ParameterDescriptor();
		param1.setName( "arg1" );
		param1.setDisplayName( "arg1" );
		ParameterDescriptor param2 = new ParameterDescriptor();
		param2.setName( "arg2" );
		param2.setDisplayName( "arg2" );
		ParameterDescriptor param3 = new ParameterDescriptor();
		param3.setName( "arg3" );
		param3.setDisplayName( "arg3" );
		ParameterDescriptor param4 = new ParameterDescriptor();
		param4.setName( "arg4" );
		param4.setDisplayName( "arg4" );
		ParameterDescriptor param5 = new ParameterDescriptor();
		param5.setName( "arg5" );
		param5.setDisplayName( "arg5" );
		// Placeholders arg1 to arg5 line up with the five types above; arg4 is the boolean.
		ParameterDescriptor[] params = new ParameterDescriptor[5];
		params[0] = param1;
		params[1] = param2;
		params[2] = param3;
		params[3] = param4;
		params[4] = param5;
		md = new MethodDescriptor( m, params );
	    } catch (Throwable t) {
		handleException( t );
		md = new MethodDescriptor( m );
	    }
	} catch (Throwable t) {
	    handleException( t );
	}
	return md;
    }
    public PropertyDescriptor
	lpParentPropertyDescriptor()
    {
	PropertyDescriptor pd = null;
	try
	{
	    try {
		Method getter = null;
                try {
                    Class[] params = new Class[0];
		    getter = getBeanClass().getMethod( "getLpParent", params );
	        } catch (Throwable t) {
		    handleException( t );
		    getter = findMethod( getBeanClass(), "getLpParent", 0 );
	        }
		Method setter = null;
                try {
                    Class[] params = new Class[1];
		    // The setter's parameter type is nrio.LPInterface, cached in lpInterfaceClass after
		    // the first load.
		    params[0] = lpInterfaceClass != null ? lpInterfaceClass : (lpInterfaceClass = classForName("nrio.LPInterface"));
		    setter = getBeanClass().getMethod( "setLpParent", params );
	        } catch (Throwable t) {
		    handleException( t );
		    setter = findMethod( getBeanClass(), "setLpParent", 1 );
	        }
	        pd = new PropertyDescriptor( "lpParent", getter, setter );
	    } catch (Throwable t) {
	        handleException( t );
	        // "lpParent" capitalizes to "LpParent", so the fallback looks for isLpParent or
	        // getLpParent and for setLpParent.
	        pd = new PropertyDescriptor( "lpParent", getBeanClass() );
	    }
	    pd.setShortDescription( "Object that controls one or more MB instances." );
        } catch (Throwable t) {
	    handleException( t );
	}
	return pd;
    }
    public PropertyDescriptor
	MBFilterPropertyDescriptor()
    {
	PropertyDescriptor pd = null;
	try
	{
	    try {
		Method getter = null;
                try {
                    Class[] params = new Class[0];
		    getter = getBeanClass().getMethod( "getMBFilter", params );
	        } catch (Throwable t) {
		    handleException( t );
		    getter = findMethod( getBeanClass(), "getMBFilter", 0 );
	        }
		Method setter = null;
                try {
                    Class[] params = new Class[1];
		    params[0] = stringClass != null ? stringClass : (stringClass = classForName("java.lang.String"));
		    setter = getBeanClass().getMethod( "setMBFilter", params );
	        } catch (Throwable t) {
		    handleException( t );
		    setter = findMethod( getBeanClass(), "setMBFilter", 1 );
	        }
	        pd = new PropertyDescriptor( "MBFilter", getter, setter );
	    } catch (Throwable t) {
	        handleException( t );
	        // Capitalizing "MBFilter" leaves it unchanged, so the derived names getMBFilter and
	        // setMBFilter are the same as the explicit ones above.
	        pd = new PropertyDescriptor( "MBFilter", getBeanClass() );
	    }
	    pd.setShortDescription( "Query in use in the current database." );
        } catch (Throwable t) {
	    handleException( t );
	}
	return pd;
    }
    public MethodDescriptor
	peekSelectedMethodDescriptor()
    {
	MethodDescriptor md = null;
	try
	{
	    Method m = null;
	    try {
		Class[] params = new Class[0];
		// A plain method lookup with no arguments; peekSelected is not exposed as a property.
		m = getBeanClass().getMethod( "peekSelected", params );
	    } catch (Throwable t) {
		handleException( t );
		m = findMethod( getBeanClass(), "peekSelected", 0 );
	    }
	    try {
	        ParameterDescriptor[] params = new ParameterDescriptor[0];
		md = new MethodDescriptor( m, params );
	    } catch (Throwable t) {
		handleException( t );
		md = new MethodDescriptor( m );
	    }
	} catch (Throwable t) {
	    handleException( t );
	}
	return md;
    }
    public PropertyDescriptor
	pluginFactoryPropertyDescriptor()
    {
	PropertyDescriptor pd = null;
	try
	{
	    try {
		Method getter = null;
                try {
                    Class[] params = new Class[0];
		    getter = getBeanClass().getMethod( "getPluginFactory", params );
	        } catch (Throwable t) {
		    handleException( t );
		    getter = findMethod( getBeanClass(), "getPluginFactory", 0 );
	        }
		Method setter = null;
                try {
                    Class[] params = new Class[1];
		    // The setter takes nrio.MBPluginFactory, loaded only when this descriptor is first
		    // built.
		    params[0] = pluginFactoryClass != null ? pluginFactoryClass : (pluginFactoryClass = classForName("nrio.MBPluginFactory"));
		    setter = getBeanClass().getMethod( "setPluginFactory", params );
	        } catch (Throwable t) {
		    handleException( t );
		    setter = findMethod( getBeanClass(), "setPluginFactory", 1 );
	        }
	        pd = new PropertyDescriptor( "pluginFactory", getter, setter );
	    } catch (Throwable t) {
	        handleException( t );
	        // This descriptor receives no setShortDescription call, unlike the other five
	        // properties.
	        pd = new PropertyDescriptor( "pluginFactory", getBeanClass() );
	    }
        } catch (Throwable t) {
	    handleException( t );
	}
	// Returns null only if both PropertyDescriptor constructors failed.
	return pd;
    }
    public MethodDescriptor
	refreshViewMethodDescriptor()
    {
	MethodDescriptor md = null;
	try
	{
	    Method m = null;
	    try {
		Class[] params = new Class[0];
		// A failed exact lookup falls through to findMethod with a count of zero.
		m = getBeanClass().getMethod( "refreshView", params );
	    } catch (Throwable t) {
		handleException( t );
		m = findMethod( getBeanClass(), "refreshView", 0 );
	    }
	    try {
	        ParameterDescriptor[] params = new ParameterDescriptor[0];
		md = new MethodDescriptor( m, params );
	    } catch (Throwable t) {
		handleException( t );
		md = new MethodDescriptor( m );
	    }
	} catch (Throwable t) {
	    handleException( t );
	}
	return md;
    }
    public MethodDescriptor
	saveFilterMethodDescriptor()
    {
	MethodDescriptor md = null;
	try
	{
	    Method m = null;
	    try {
		Class[] params = new Class[0];
		// Same no-argument pattern; saveFilter gets an explicit empty parameter list.
		m = getBeanClass().getMethod( "saveFilter", params );
	    } catch (Throwable t) {
		handleException( t );
		m = findMethod( getBeanClass(), "saveFilter", 0 );
	    }
	    try {
	        ParameterDescriptor[] params = new ParameterDescriptor[0];
		md = new MethodDescriptor( m, params );
	    } catch (Throwable t) {
		handleException( t );
		md = new MethodDescriptor( m );
	    }
	} catch (Throwable t) {
	    handleException( t );
	}
	return md;
    }
    public MethodDescriptor
	selectAllMethodDescriptor()
    {
	MethodDescriptor md = null;
	try
	{
	    Method m = null;
	    try {
		Class[] params = new Class[0];
		// selectAll pairs with deselectAll, and both are looked up with no arguments.
		m = getBeanClass().getMethod( "selectAll", params );
	    } catch (Throwable t) {
		handleException( t );
		m = findMethod( getBeanClass(), "selectAll", 0 );
	    }
	    try {
	        ParameterDescriptor[] params = new ParameterDescriptor[0];
		md = new MethodDescriptor( m, params );
	    } catch (Throwable t) {
		handleException( t );
		md = new MethodDescriptor( m );
	    }
	} catch (Throwable t) {
	    handleException( t );
	}
	return md;
    }
    public MethodDescriptor
	setCustomForm_javalangStringMethodDescriptor()
    {
	MethodDescriptor md = null;
	try
	{
	    Method m = null;
	    try {
		Class[] params = new Class[1];
		// The single String parameter shares the stringClass cache with the activeDB and MBFilter
		// setters.
		params[0] = stringClass != null ? stringClass : (stringClass = classForName("java.lang.String"));
		m = getBeanClass().getMethod( "setCustomForm", params );
	    } catch (Throwable t) {
		handleException( t );
		m = findMethod( getBeanClass(), "setCustomForm", 1 );
	    }
	    try {
		ParameterDescriptor param1 = new ParameterDescriptor();
		param1.setName( "arg1" );
		param1.setDisplayName( "arg1" );
		ParameterDescriptor[] params = new ParameterDescriptor[1];
		params[0] = param1;
		md = new MethodDescriptor( m, params );
	    } catch (Throwable t) {
		handleException( t );
		md = new MethodDescriptor( m );
	    }
	} catch (Throwable t) {
	    handleException( t );
	}
	return md;
    }
    public MethodDescriptor
	setMaxBaseFields_boolean___int___int__MethodDescriptor()
    {
	MethodDescriptor md = null;
	try
	{
	    Method m = null;
	    try {
		Class[] params = new Class[3];
		// "[Z" and "[I" are the binary names of boolean[] and int[]. The int[] class is loaded for
		// index 1 and reused from the cache for index 2.
		params[0] = booleanArrayClass != null ? booleanArrayClass : (booleanArrayClass = classForName("[Z"));
		params[1] = intArrayClass != null ? intArrayClass : (intArrayClass = classForName("[I"));
		params[2] = intArrayClass != null ? intArrayClass : (intArrayClass = classForName("[I"));
		m = getBeanClass().getMethod( "setMaxBaseFields", params );
	    } catch (Throwable t) {
		handleException( t );
		m = findMethod( getBeanClass(), "setMaxBaseFields", 3 );
	    }
	    try {
		ParameterDescriptor param1 = new ParameterDescriptor();
		param1.setName( "arg1" );
		param1.setDisplayName( "arg1" );
		ParameterDescriptor param2 = new ParameterDescriptor();
		param2.setName( "arg2" );
		param2.setDisplayName( "arg2" );
		ParameterDescriptor param3 = new ParameterDescriptor();
		param3.setName( "arg3" );
		param3.setDisplayName( "arg3" );
		ParameterDescriptor[] params = new ParameterDescriptor[3];
		params[0] = param1;
		params[1] = param2;
		params[2] = param3;
		md = new MethodDescriptor( m, params );
	    } catch (Throwable t) {
		handleException( t );
		md = new MethodDescriptor( m );
	    }
	} catch (Throwable t) {
	    handleException( t );
	}
	return md;
    }
    public MethodDescriptor
	setMenuLevel_intMethodDescriptor()
    {
	MethodDescriptor md = null;
	try
	{
	    Method m = null;
	    try {
		Class[] params = new Class[1];
		// int.class is the primitive type; Integer.class would not match an int parameter.
		params[0] = int.class;
		m = getBeanClass().getMethod( "setMenuLevel", params );
	    } catch (Throwable t) {
		handleException( t );
		m = findMethod( getBeanClass(), "setMenuLevel", 1 );
	    }
	    try {
		ParameterDescriptor param1 = new ParameterDescriptor();
		param1.setName( "arg1" );
		param1.setDisplayName( "arg1" );
		ParameterDescriptor[] params = new ParameterDescriptor[1];
		params[0] = param1;
		md = new MethodDescriptor( m, params );
	    } catch (Throwable t) {
		handleException( t );
		md = new MethodDescriptor( m );
	    }
	} catch (Throwable t) {
	    handleException( t );
	}
	return md;
    }
    public MethodDescriptor
	shutDownMethodDescriptor()
    {
	MethodDescriptor md = null;
	try
	{
	    Method m = null;
	    try {
		Class[] params = new Class[0];
		m = getBeanClass().getMethod( "shutDown", params );
	    } catch (Throwable t) {
		handleException( t );
		m = findMethod( getBeanClass(), "shutDown", 0 );
	    }
	    try {
	        ParameterDescriptor[] params = new ParameterDescriptor[0];
		md = new MethodDescriptor( m, params );
	    } catch (Throwable t) {
		handleException( t );
		md = new MethodDescriptor( m );
	    }
	} catch (Throwable t) {
	    handleException( t );
	}
	return md;
    }
    public PropertyDescriptor
	visiblePropertyDescriptor()
    {
	PropertyDescriptor pd = null;
	try
	{
	    try {
		Method getter = null;
                try {
                    Class[] params = new Class[0];
		    // Uses the is prefix for the boolean getter, which pairs with a setVisible that takes
		    // a primitive boolean.
		    getter = getBeanClass().getMethod( "isVisible", params );
	        } catch (Throwable t) {
		    handleException( t );
		    getter = findMethod( getBeanClass(), "isVisible", 0 );
	        }
		Method setter = null;
                try {
                    Class[] params = new Class[1];
		    params[0] = boolean.class;
		    // boolean.class here must match the getter's primitive boolean return type, or the
		    // three-argument constructor throws.
		    setter = getBeanClass().getMethod( "setVisible", params );
	        } catch (Throwable t) {
		    handleException( t );
		    setter = findMethod( getBeanClass(), "setVisible", 1 );
	        }
	        pd = new PropertyDescriptor( "visible", getter, setter );
	    } catch (Throwable t) {
	        handleException( t );
	        // For "visible" the two-argument constructor tries isVisible before getVisible, and
	        // needs setVisible as well.
	        pd = new PropertyDescriptor( "visible", getBeanClass() );
	    }
	    pd.setShortDescription( "Show or hide the component" );
        } catch (Throwable t) {
	    handleException( t );
	}
	return pd;
    }

    /**
     * Turns the checked ClassNotFoundException into NoClassDefFoundError, so the inline ternary
     * caches need no throws clause; the catch (Throwable) blocks in the descriptor methods still
     * catch it.
     */
    static Class classForName( String className )
    {
	try
	{
	    return Class.forName(className);
	}
	catch (ClassNotFoundException e)
	{
	    // Only the message is carried over; the original exception is not attached as the cause.
	    throw new NoClassDefFoundError(e.getMessage());
	}
    }
}
