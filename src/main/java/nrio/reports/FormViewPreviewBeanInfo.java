/*
 * Supplies JavaBeans introspection metadata for the nrio.reports.FormViewPreview bean: ten bound
 * properties, method descriptors for main and seven WindowEvent handlers, an empty event-set list,
 * and the superclass's BeanInfo as additional info. Each descriptor builder follows the same
 * ladder: look up the accessor by exact name and parameter type, fall back to findMethod by name
 * and parameter count, and for properties fall back again to the name-only PropertyDescriptor
 * constructor. handleException discards every failure, so a builder that runs out of fallbacks
 * returns null, and that null lands in the arrays handed to the Introspector. Parameter classes
 * are loaded once by name and cached in static fields that the builders share.
 */
package nrio.reports;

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
 * Introspector finds this class by appending BeanInfo to the bean class name, so both must keep
 * matching names in the same package; SimpleBeanInfo supplies defaults, such as icons, for
 * anything not overridden here.
 */
public class FormViewPreviewBeanInfo extends SimpleBeanInfo
{
	
	/**
	 * Builds the bottomRightMargin descriptor from a zero-argument getter and a setter taking
	 * java.awt.Point; the nested try blocks let each lookup fail on its own, so a setter that
	 * cannot be found leaves a null write method and a read-only descriptor rather than no
	 * descriptor.
	 */
	public PropertyDescriptor bottomRightMarginPropertyDescriptor()
	{
	PropertyDescriptor aDescriptor = null;
		try
		{
		try
		{
		Method aGetMethod = null;
		try
		{
		// An empty parameter-type array makes getMethod match only the zero-argument overload.
		Class[] aGetMethodParameterTypes = new Class[]
		{
		};
		aGetMethod = getBeanClass().getMethod("getBottomRightMargin",aGetMethodParameterTypes);
		}
		catch(Throwable exception)
		{
		handleException(exception);
		// findMethod searches the same public methods by name and a count of zero; when it also
		// finds nothing it yields null, which the descriptor constructor accepts as a missing read
		// method.
		aGetMethod = findMethod(getBeanClass(),"getBottomRightMargin",0);
		}
		Method aSetMethod = null;
		try
		{
		// The ternary loads java.awt.Point only while the shared static pointClass is still null
		// and stores it, so topLeftMargin and later calls reuse the same Class object.
		Class[] aSetMethodParameterTypes = new Class[]
		{
		(pointClass != null) ? pointClass :
		(pointClass = Class.forName("java.awt.Point"))
		};
		aSetMethod = getBeanClass().getMethod("setBottomRightMargin",aSetMethodParameterTypes);
		}
		catch(Throwable exception)
		{
		handleException(exception);
		// Picks up a one-argument setBottomRightMargin whose parameter is not Point, which the
		// exact lookup rejects, or null when none exists; the descriptor constructor then judges
		// whether that setter fits the getter.
		aSetMethod = findMethod(getBeanClass(),"setBottomRightMargin",1);
		}
		// The constructor checks the getter and setter against each other and throws
		// IntrospectionException when they disagree; that exception is caught just below instead
		// of escaping.
		aDescriptor = new PropertyDescriptor("bottomRightMargin",aGetMethod,aSetMethod);
		}
		catch(Throwable exception)
		{
		handleException(exception);
		// Lets the descriptor class find the accessors itself from the capitalized name:
		// isBottomRightMargin or getBottomRightMargin, and setBottomRightMargin. If this throws as
		// well, aDescriptor stays null.
		aDescriptor = new PropertyDescriptor("bottomRightMargin",getBeanClass());
		}
		// Bound tells tools to expect a PropertyChangeEvent when the value changes. When both
		// constructions failed, aDescriptor is null here, and the resulting NullPointerException
		// is swallowed by the outer catch so that null is returned.
		aDescriptor.setBound(true);
		}
		catch(Throwable exception)
		{
		handleException(exception);
		}
		return aDescriptor;
	}

	/**
	 * Scans every public method of aClass, inherited ones included, and returns the first whose
	 * name and parameter count both match, ignoring parameter types. getMethods returns methods in
	 * no particular order, so with overloads of equal count, such as setX(int) and setX(String),
	 * either may come back. Any throwable, for example a NullPointerException from a null aClass,
	 * is discarded and null returned, the same result as no match.
	 */
	public static Method findMethod(Class aClass, String methodName,int parameterCount)
	{
		try
		{
		Method aMethodList[] = aClass.getMethods();
		for(int i = 0; i < aMethodList.length; i++)
		{
		Method aMethod = aMethodList[i];
		if(aMethod.getParameterTypes().length == parameterCount &&aMethod.getName().equals(methodName))
		{
		return aMethod;
		}
		}
		}
		catch(Throwable exception)
		{
		}
		return null;
	}

	/**
	 * Builds formBackground from a zero-argument getter and a setter taking java.awt.Color, using
	 * the same lookup-and-fallback ladder as bottomRightMargin.
	 */
	public PropertyDescriptor formBackgroundPropertyDescriptor()
	{
	PropertyDescriptor aDescriptor = null;
		try
		{
		try
		{
		Method aGetMethod = null;
		try
		{
		Class[] aGetMethodParameterTypes = new Class[]
		{
		};
		aGetMethod = getBeanClass().getMethod("getFormBackground",aGetMethodParameterTypes);
		}
		catch(Throwable exception)
		{
		handleException(exception);
		aGetMethod = findMethod(getBeanClass(),"getFormBackground",0);
		}
		Method aSetMethod = null;
		try
		{
		Class[] aSetMethodParameterTypes = new Class[]
		{
		(colorClass != null) ? colorClass :
		(colorClass = Class.forName("java.awt.Color"))
		};
		aSetMethod = getBeanClass().getMethod("setFormBackground",aSetMethodParameterTypes);
		}
		catch(Throwable exception)
		{
		handleException(exception);
		aSetMethod = findMethod(getBeanClass(),"setFormBackground",1);
		}
		aDescriptor = new PropertyDescriptor("formBackground",aGetMethod,aSetMethod);
		}
		catch(Throwable exception)
		{
		handleException(exception);
		aDescriptor = new PropertyDescriptor("formBackground",getBeanClass());
		}
		aDescriptor.setBound(true);
		}
		catch(Throwable exception)
		{
		handleException(exception);
		}
		return aDescriptor;
	}

	/**
	 * Looks up the formCopies setter with a java.awt.Dimension parameter, the type that formSize
	 * and pSize also use through the shared dimensionClass.
	 */
	public PropertyDescriptor formCopiesPropertyDescriptor()
	{
	PropertyDescriptor aDescriptor = null;
		try
		{
		try
		{
		Method aGetMethod = null;
		try
		{
		Class[] aGetMethodParameterTypes = new Class[]
		{
		};
		aGetMethod = getBeanClass().getMethod("getFormCopies",aGetMethodParameterTypes);
		}
		catch(Throwable exception)
		{
		handleException(exception);
		aGetMethod = findMethod(getBeanClass(),"getFormCopies",0);
		}
		Method aSetMethod = null;
		try
		{
		Class[] aSetMethodParameterTypes = new Class[]
		{
		(dimensionClass != null) ? dimensionClass :
		(dimensionClass = Class.forName("java.awt.Dimension"))
		};
		aSetMethod = getBeanClass().getMethod("setFormCopies",aSetMethodParameterTypes);
		}
		catch(Throwable exception)
		{
		handleException(exception);
		aSetMethod = findMethod(getBeanClass(),"setFormCopies",1);
		}
		aDescriptor = new PropertyDescriptor("formCopies",aGetMethod,aSetMethod);
		}
		catch(Throwable exception)
		{
		handleException(exception);
		aDescriptor = new PropertyDescriptor("formCopies",getBeanClass());
		}
		aDescriptor.setBound(true);
		}
		catch(Throwable exception)
		{
		handleException(exception);
		}
		return aDescriptor;
	}

	/**
	 * Builds formForeground with a Color setter. colorClass may already be filled by
	 * formBackground, since getPropertyDescriptors runs that builder first.
	 */
	public PropertyDescriptor formForegroundPropertyDescriptor()
	{
	PropertyDescriptor aDescriptor = null;
		try
		{
		try
		{
		Method aGetMethod = null;
		try
		{
		Class[] aGetMethodParameterTypes = new Class[]
		{
		};
		aGetMethod = getBeanClass().getMethod("getFormForeground",aGetMethodParameterTypes);
		}
		catch(Throwable exception)
		{
		handleException(exception);
		aGetMethod = findMethod(getBeanClass(),"getFormForeground",0);
		}
		Method aSetMethod = null;
		try
		{
		Class[] aSetMethodParameterTypes = new Class[]
		{
		(colorClass != null) ? colorClass :
		(colorClass = Class.forName("java.awt.Color"))
		};
		aSetMethod = getBeanClass().getMethod("setFormForeground",aSetMethodParameterTypes);
		}
		catch(Throwable exception)
		{
		handleException(exception);
		aSetMethod = findMethod(getBeanClass(),"setFormForeground",1);
		}
		aDescriptor = new PropertyDescriptor("formForeground",aGetMethod,aSetMethod);
		}
		catch(Throwable exception)
		{
		handleException(exception);
		aDescriptor = new PropertyDescriptor("formForeground",getBeanClass());
		}
		aDescriptor.setBound(true);
		}
		catch(Throwable exception)
		{
		handleException(exception);
		}
		return aDescriptor;
	}

	/**
	 * Builds formInit with a setter taking java.lang.String, resolved through the cached
	 * stringClass.
	 */
	public PropertyDescriptor formInitPropertyDescriptor()
	{
	PropertyDescriptor aDescriptor = null;
		try
		{
		try
		{
		Method aGetMethod = null;
		try
		{
		Class[] aGetMethodParameterTypes = new Class[]
		{
		};
		aGetMethod = getBeanClass().getMethod("getFormInit",aGetMethodParameterTypes);
		}
		catch(Throwable exception)
		{
		handleException(exception);
		aGetMethod = findMethod(getBeanClass(),"getFormInit",0);
		}
		Method aSetMethod = null;
		try
		{
		Class[] aSetMethodParameterTypes = new Class[]
		{
		(stringClass != null) ? stringClass :
		(stringClass = Class.forName("java.lang.String"))
		};
		aSetMethod = getBeanClass().getMethod("setFormInit",aSetMethodParameterTypes);
		}
		catch(Throwable exception)
		{
		handleException(exception);
		aSetMethod = findMethod(getBeanClass(),"setFormInit",1);
		}
		aDescriptor = new PropertyDescriptor("formInit",aGetMethod,aSetMethod);
		}
		catch(Throwable exception)
		{
		handleException(exception);
		aDescriptor = new PropertyDescriptor("formInit",getBeanClass());
		}
		aDescriptor.setBound(true);
		}
		catch(Throwable exception)
		{
		handleException(exception);
		}
		return aDescriptor;
	}

	/**
	 * Builds formSize with a Dimension setter, marked bound like every other property here.
	 */
	public PropertyDescriptor formSizePropertyDescriptor()
	{
	PropertyDescriptor aDescriptor = null;
		try
		{
		try
		{
		Method aGetMethod = null;
		try
		{
		Class[] aGetMethodParameterTypes = new Class[]
		{
		};
		aGetMethod = getBeanClass().getMethod("getFormSize",aGetMethodParameterTypes);
		}
		catch(Throwable exception)
		{
		handleException(exception);
		aGetMethod = findMethod(getBeanClass(),"getFormSize",0);
		}
		Method aSetMethod = null;
		try
		{
		Class[] aSetMethodParameterTypes = new Class[]
		{
		(dimensionClass != null) ? dimensionClass :
		(dimensionClass = Class.forName("java.awt.Dimension"))
		};
		aSetMethod = getBeanClass().getMethod("setFormSize",aSetMethodParameterTypes);
		}
		catch(Throwable exception)
		{
		handleException(exception);
		aSetMethod = findMethod(getBeanClass(),"setFormSize",1);
		}
		aDescriptor = new PropertyDescriptor("formSize",aGetMethod,aSetMethod);
		}
		catch(Throwable exception)
		{
		handleException(exception);
		aDescriptor = new PropertyDescriptor("formSize",getBeanClass());
		}
		aDescriptor.setBound(true);
		}
		catch(Throwable exception)
		{
		handleException(exception);
		}
		return aDescriptor;
	}

	/*=====================================================================================
	 *                         *** JavaBean Methods ***
	 *===================================================================================*/

	/**
	 * This method returns additional BeanInfo objects, such as parent classes.
	 */
	public BeanInfo[] getAdditionalBeanInfo()
	{
	// Exposes the superclass's BeanInfo so the Introspector can merge inherited properties,
	// methods and events with the ones declared here.
	BeanInfo superBeanInfo = null;
	Class superClass;
		try
		{
		// If getBeanDescriptor returned null because the bean class could not be loaded, this
		// chain throws NullPointerException, which is caught here to report no additional
		// BeanInfo.
		superClass = getBeanDescriptor().getBeanClass().getSuperclass();
		}
		catch(Throwable e)
		{
		return null;
		}
		try
		{
		// A failed introspection leaves superBeanInfo null, and the method then returns null
		// rather than an empty array.
		superBeanInfo = Introspector.getBeanInfo(superClass);
		}
		catch(IntrospectionException e)
		{
		}
		if(superBeanInfo != null)
		{
		BeanInfo[] ret = new BeanInfo[1];
		ret[0] = superBeanInfo;
		return ret;
		}
		return null;
	}
	/**
	 * This field caches the bean class.
	 */
	static Class formViewPreviewClass;
	/**
	 * Loads nrio.reports.FormViewPreview on the first call and caches it in formViewPreviewClass,
	 * which getBeanDescriptor also fills. A missing class surfaces as NoClassDefFoundError, an
	 * Error rather than a checked exception, so no throws clause is needed; the descriptor
	 * builders catch it as Throwable, and when their fallback calls it again the failure reaches
	 * their outer catch.
	 */
	public static Class getBeanClass()
	{
	Class c = formViewPreviewClass;
		if(c == null)
		{
		try
		{
		c = Class.forName("nrio.reports.FormViewPreview");
		}
		catch(ClassNotFoundException e)
		{
		throw new NoClassDefFoundError(e.getMessage());
		}
		formViewPreviewClass = c;
		};
		return c;
	}

	/**
	 * Must name the same class as the literals in getBeanClass and getBeanDescriptor.
	 */
	public static String getBeanClassName()
	{
		return "nrio.reports.FormViewPreview";
	}

	/**
	 * Reuses or fills the same formViewPreviewClass cache as getBeanClass, but discards any
	 * failure and returns null, a case that getAdditionalBeanInfo handles by catching the
	 * resulting exception.
	 */
	public BeanDescriptor getBeanDescriptor()
	{
	BeanDescriptor aDescriptor = null;
		try
		{
		aDescriptor = new BeanDescriptor(formViewPreviewClass != null ? formViewPreviewClass : (formViewPreviewClass = Class.forName("nrio.reports.FormViewPreview")));
		}
		catch(Throwable exception)
		{
		}
		return aDescriptor;
	}
	/**
	 * This method returns the event set descriptors for the bean.
	 */
	public EventSetDescriptor[] getEventSetDescriptors()
	{
		// An empty array tells the Introspector the bean declares no event sets, whereas null
		// would ask it to discover them by automatic analysis.
		try
		{
		EventSetDescriptor aDescriptorList[] =
		{
		};
		return aDescriptorList;
		}
		catch(Throwable exception)
		{
		handleException(exception);
		return null;
		}
	}
/**
 * This method returns an array of MethodDescriptors
 */
	public MethodDescriptor[] getMethodDescriptors()
	{
		try
		{
		// Eight entries in this fixed order. Because each builder catches its own failures, an
		// entry is null when its builder ran out of fallbacks, rather than the whole array being
		// lost.
		MethodDescriptor aDescriptorList[] =
		{
		main_javalangString__MethodDescriptor(),
		windowActivated_javaawteventWindowEventMethodDescriptor(),
		windowClosed_javaawteventWindowEventMethodDescriptor(),
		windowClosing_javaawteventWindowEventMethodDescriptor(),
		windowDeactivated_javaawteventWindowEventMethodDescriptor(),
		windowDeiconified_javaawteventWindowEventMethodDescriptor(),
		windowIconified_javaawteventWindowEventMethodDescriptor(),
		windowOpened_javaawteventWindowEventMethodDescriptor(),};
		return aDescriptorList;
		}
		catch(Throwable exception)
		{
		handleException(exception);
		return null;
		}
	}
/**
 * This method returns the property descriptors for the
 * bean.
 */
	public PropertyDescriptor[] getPropertyDescriptors()
	{
		try
		{
		// Ten entries, one per property builder, in alphabetical order; the same null rule as
		// getMethodDescriptors applies to each entry.
		PropertyDescriptor aDescriptorList[] =
		{
       this.bottomRightMarginPropertyDescriptor(),
		this.formBackgroundPropertyDescriptor(),
		this.formCopiesPropertyDescriptor(),
		this.formForegroundPropertyDescriptor(),
		this.formInitPropertyDescriptor(),
		this.formSizePropertyDescriptor(),
		this.numberOfPagesPropertyDescriptor(),
		this.pSettingsPropertyDescriptor(),
		this.pSizePropertyDescriptor(),
		this.topLeftMarginPropertyDescriptor(),
		};
		return aDescriptorList;
		}
		catch(Throwable exception)
		{
		handleException(exception);
		return null;
		}
	}
	/**
	 * This method ignores any exceptions that occurred when the descriptor objects were
	 * created.
	 */
	private void handleException(Throwable exception){ }
	/**
	 * Describes the static entry point main(String[]). The parameter class is loaded by its JVM
	 * binary array name, the form Class.forName needs for array types.
	 */
	public MethodDescriptor main_javalangString__MethodDescriptor()
	{
	MethodDescriptor aDescriptor = null;
		try
		{
		Method aMethod = null;
		try
		{
		Class[] aParameterTypes = new Class[]
		{
		(stringArrayClass != null) ? stringArrayClass :
		(stringArrayClass = Class.forName("[Ljava.lang.String;"))
		};
		aMethod = getBeanClass().getMethod("main",aParameterTypes);
		}
		catch(Throwable exception)
		{
		handleException(exception);
		// Finds any public one-argument main, whatever its parameter type.
		aMethod = findMethod(getBeanClass(),"main",1);
		}
		try
		{
		ParameterDescriptor aParameterDescriptorList[] =
		{
		new ParameterDescriptor(), };
		// setName gives the programmatic name arg1 and setDisplayName the label args shown by
		// tools; the list holds one descriptor to match main's single parameter.
		aParameterDescriptorList[0].setName("arg1");
		aParameterDescriptorList[0].setDisplayName("args");
		aDescriptor = new MethodDescriptor(aMethod,aParameterDescriptorList);
		}
		catch(Throwable exception)
		{
		handleException(exception);
		// Falls back to a descriptor without parameter metadata; if this throws too, the outer
		// catch leaves aDescriptor null.
		aDescriptor = new MethodDescriptor(aMethod);
		}
		}
		catch(Throwable exception)
		{
		handleException(exception);
		}
		return aDescriptor;
	}
	/**
	 * Builds numberOfPages. Its setter takes a primitive int, so int.class is used directly with
	 * no class load; a setNumberOfPages(Integer) would be found only by the findMethod fallback.
	 */
	public PropertyDescriptor numberOfPagesPropertyDescriptor()
	{
	PropertyDescriptor aDescriptor = null;
		try
		{
		try
		{
		Method aGetMethod = null;
		try
		{
		Class[] aGetMethodParameterTypes = new Class[]
		{
		};
		aGetMethod = getBeanClass().getMethod("getNumberOfPages",aGetMethodParameterTypes);
		}
		catch(Throwable exception)
		{
		handleException(exception);
		aGetMethod = findMethod(getBeanClass(),"getNumberOfPages",0);
		}
		Method aSetMethod = null;
		try
		{
		Class[] aSetMethodParameterTypes = new Class[]
		{
		int.class
		};
		aSetMethod = getBeanClass().getMethod("setNumberOfPages",aSetMethodParameterTypes);
		}
		catch(Throwable exception)
		{
		handleException(exception);
		aSetMethod = findMethod(getBeanClass(),"setNumberOfPages",1);
		}
		aDescriptor = new PropertyDescriptor("numberOfPages",aGetMethod,aSetMethod);
		}
		catch(Throwable exception)
		{
		handleException(exception);
		aDescriptor = new PropertyDescriptor("numberOfPages",getBeanClass());
		}
		aDescriptor.setBound(true);
		}
		catch(Throwable exception)
		{
		handleException(exception);
		}
		return aDescriptor;
	}
	/**
	 * Builds pSettings with a setter taking nrio.reports.PageSettings, loaded by name and cached
	 * in pageSettingsClass; the accessor names keep the capital P, as in getPSettings and
	 * setPSettings.
	 */
	public PropertyDescriptor pSettingsPropertyDescriptor()
	{
	PropertyDescriptor aDescriptor = null;
		try
		{
		try
		{
		Method aGetMethod = null;
		try
		{
		Class[] aGetMethodParameterTypes = new Class[]
		{
		};
		aGetMethod = getBeanClass().getMethod("getPSettings",aGetMethodParameterTypes);
		}
		catch(Throwable exception)
		{
		handleException(exception);
		aGetMethod = findMethod(getBeanClass(),"getPSettings",0);
		}
		Method aSetMethod = null;
		try
		{
		Class[] aSetMethodParameterTypes = new Class[]
		{
		(pageSettingsClass != null) ? pageSettingsClass :
		(pageSettingsClass = Class.forName("nrio.reports.PageSettings"))
		};
		aSetMethod = getBeanClass().getMethod("setPSettings",aSetMethodParameterTypes);
		}
		catch(Throwable exception)
		{
		handleException(exception);
		aSetMethod = findMethod(getBeanClass(),"setPSettings",1);
		}
		aDescriptor = new PropertyDescriptor("pSettings",aGetMethod,aSetMethod);
		}
		catch(Throwable exception)
		{
		handleException(exception);
		aDescriptor = new PropertyDescriptor("pSettings",getBeanClass());
		}
		aDescriptor.setBound(true);
		}
		catch(Throwable exception)
		{
		handleException(exception);
		}
		return aDescriptor;
	}
	/**
	 * Builds pSize with a Dimension setter, sharing dimensionClass with formCopies and formSize.
	 */
	public PropertyDescriptor pSizePropertyDescriptor()
	{
	PropertyDescriptor aDescriptor = null;
		try
		{
		try
		{
		Method aGetMethod = null;
		try
		{
		Class[] aGetMethodParameterTypes = new Class[]
		{
		};
		aGetMethod = getBeanClass().getMethod("getPSize",aGetMethodParameterTypes);
		}
		catch(Throwable exception)
		{
		handleException(exception);
		aGetMethod = findMethod(getBeanClass(),"getPSize",0);
		}
		Method aSetMethod = null;
		try
		{
		Class[] aSetMethodParameterTypes = new Class[]
		{
		(dimensionClass != null) ? dimensionClass :
		(dimensionClass = Class.forName("java.awt.Dimension"))
		};
		aSetMethod = getBeanClass().getMethod("setPSize",aSetMethodParameterTypes);
		}
		catch(Throwable exception)
		{
		handleException(exception);
		aSetMethod = findMethod(getBeanClass(),"setPSize",1);
		}
		aDescriptor = new PropertyDescriptor("pSize",aGetMethod,aSetMethod);
		}
		catch(Throwable exception)
		{
		handleException(exception);
		aDescriptor = new PropertyDescriptor("pSize",getBeanClass());
		}
		aDescriptor.setBound(true);
		}
		catch(Throwable exception)
		{
		handleException(exception);
		}
		return aDescriptor;
	}
	/**
	 * Builds topLeftMargin with a Point setter, sharing pointClass with bottomRightMargin.
	 */
	public PropertyDescriptor topLeftMarginPropertyDescriptor()
	{
	PropertyDescriptor aDescriptor = null;
		try
		{
		try
		{
		Method aGetMethod = null;
		try
		{
		Class[] aGetMethodParameterTypes = new Class[]
		{
		};
		aGetMethod = getBeanClass().getMethod("getTopLeftMargin",aGetMethodParameterTypes);
		}
		catch(Throwable exception)
		{
		handleException(exception);
		aGetMethod = findMethod(getBeanClass(),"getTopLeftMargin",0);
		}
		Method aSetMethod = null;
		try
		{
		Class[] aSetMethodParameterTypes = new Class[]
		{
		(pointClass != null) ? pointClass :
		(pointClass = Class.forName("java.awt.Point"))
		};
		aSetMethod = getBeanClass().getMethod("setTopLeftMargin",aSetMethodParameterTypes);
		}
		catch(Throwable exception)
		{
		handleException(exception);
		aSetMethod = findMethod(getBeanClass(),"setTopLeftMargin",1);
		}
		aDescriptor = new PropertyDescriptor("topLeftMargin",aGetMethod,aSetMethod);
		}
		catch(Throwable exception)
		{
		handleException(exception);
		aDescriptor = new PropertyDescriptor("topLeftMargin",getBeanClass());
		}
		aDescriptor.setBound(true);
		}
		catch(Throwable exception)
		{
		handleException(exception);
		}
		return aDescriptor;
	}
	/**
	 * Describes windowActivated(WindowEvent), one of seven window handlers built the same way and
	 * differing only in method name; the WindowEvent class is loaded once into windowEventClass.
	 */
	public MethodDescriptor windowActivated_javaawteventWindowEventMethodDescriptor()
	{
	MethodDescriptor aDescriptor = null;
		try
		{
		Method aMethod = null;
		try
		{
		Class[] aParameterTypes = new Class[]
		{
		(windowEventClass != null) ? windowEventClass :
		(windowEventClass = Class.forName("java.awt.event.WindowEvent"))
		};
		aMethod = getBeanClass().getMethod("windowActivated",aParameterTypes);
		}
		catch(Throwable exception)
		{
		handleException(exception);
		// Accepts any public one-argument windowActivated when the exact WindowEvent lookup fails.
		aMethod = findMethod(getBeanClass(),"windowActivated",1);
		}
		try
		{
		ParameterDescriptor aParameterDescriptorList[] =
		{
		new ParameterDescriptor(), };
		aParameterDescriptorList[0].setName("arg1");
		// Each window handler's single parameter is named arg1 and shown to tools as e.
		aParameterDescriptorList[0].setDisplayName("e");
		aDescriptor = new MethodDescriptor(aMethod,aParameterDescriptorList);
		}
		catch(Throwable exception)
		{
		handleException(exception);
		aDescriptor = new MethodDescriptor(aMethod);
		}
		}
		catch(Throwable exception)
		{
		handleException(exception);
		}
		return aDescriptor;
	}
	/**
	 * Describes windowClosed(WindowEvent) through the same exact-then-by-count lookup.
	 */
	public MethodDescriptor windowClosed_javaawteventWindowEventMethodDescriptor()
	{
	MethodDescriptor aDescriptor = null;
		try
		{
		Method aMethod = null;
		try
		{
		Class[] aParameterTypes = new Class[]
		{
		(windowEventClass != null) ? windowEventClass :
		(windowEventClass = Class.forName("java.awt.event.WindowEvent"))
		};
		aMethod = getBeanClass().getMethod("windowClosed",aParameterTypes);
		}
		catch(Throwable exception)
		{
		handleException(exception);
		aMethod = findMethod(getBeanClass(),"windowClosed",1);
		}
		try
		{
		ParameterDescriptor aParameterDescriptorList[] =
		{
		new ParameterDescriptor(), };
		aParameterDescriptorList[0].setName("arg1");
		aParameterDescriptorList[0].setDisplayName("e");
		aDescriptor = new MethodDescriptor(aMethod,aParameterDescriptorList);
		}
		catch(Throwable exception)
		{
		handleException(exception);
		aDescriptor = new MethodDescriptor(aMethod);
		}
		}
		catch(Throwable exception)
		{
		handleException(exception);
		}
		return aDescriptor;
	}
	/**
	 * Describes windowClosing(WindowEvent) in the same way.
	 */
	public MethodDescriptor windowClosing_javaawteventWindowEventMethodDescriptor()
	{
	MethodDescriptor aDescriptor = null;
		try
		{
		Method aMethod = null;
		try
		{
		Class[] aParameterTypes = new Class[]
		{
		(windowEventClass != null) ? windowEventClass :
		(windowEventClass = Class.forName("java.awt.event.WindowEvent"))
		};
		aMethod = getBeanClass().getMethod("windowClosing",aParameterTypes);
		}
		catch(Throwable exception)
		{
		handleException(exception);
		aMethod = findMethod(getBeanClass(),"windowClosing",1);
		}
		try
		{
		ParameterDescriptor aParameterDescriptorList[] =
		{
		new ParameterDescriptor(), };
		aParameterDescriptorList[0].setName("arg1");
		aParameterDescriptorList[0].setDisplayName("e");
		aDescriptor = new MethodDescriptor(aMethod,aParameterDescriptorList);
		}
		catch(Throwable exception)
		{
		handleException(exception);
		aDescriptor = new MethodDescriptor(aMethod);
		}
		}
		catch(Throwable exception)
		{
		handleException(exception);
		}
		return aDescriptor;
	}
	/**
	 * Describes windowDeactivated(WindowEvent) in the same way.
	 */
	public MethodDescriptor windowDeactivated_javaawteventWindowEventMethodDescriptor()
	{
	MethodDescriptor aDescriptor = null;
		try
		{
		Method aMethod = null;
		try
		{
		Class[] aParameterTypes = new Class[]
		{
		(windowEventClass != null) ? windowEventClass :
		(windowEventClass = Class.forName("java.awt.event.WindowEvent"))
		};
		aMethod = getBeanClass().getMethod("windowDeactivated",aParameterTypes);
		}
		catch(Throwable exception)
		{
		handleException(exception);
		aMethod = findMethod(getBeanClass(),"windowDeactivated",1);
		}
		try
		{
		ParameterDescriptor aParameterDescriptorList[] =
		{
		new ParameterDescriptor(), };
		aParameterDescriptorList[0].setName("arg1");
		aParameterDescriptorList[0].setDisplayName("e");
		aDescriptor = new MethodDescriptor(aMethod,aParameterDescriptorList);
		}
		catch(Throwable exception)
		{
		handleException(exception);
		aDescriptor = new MethodDescriptor(aMethod);
		}
		}
		catch(Throwable exception)
		{
		handleException(exception);
		}
		return aDescriptor;
	}
	/**
	 * Describes windowDeiconified(WindowEvent) in the same way.
	 */
	public MethodDescriptor windowDeiconified_javaawteventWindowEventMethodDescriptor()
	{
	MethodDescriptor aDescriptor = null;
		try
		{
		Method aMethod = null;
		try
		{
		Class[] aParameterTypes = new Class[]
		{
		(windowEventClass != null) ? windowEventClass :
		(windowEventClass = Class.forName("java.awt.event.WindowEvent"))
		};
		aMethod = getBeanClass().getMethod("windowDeiconified",aParameterTypes);
		}
		catch(Throwable exception)
		{
		handleException(exception);
		aMethod = findMethod(getBeanClass(),"windowDeiconified",1);
		}
		try
		{
		ParameterDescriptor aParameterDescriptorList[] =
		{
		new ParameterDescriptor(), };
		aParameterDescriptorList[0].setName("arg1");
		aParameterDescriptorList[0].setDisplayName("e");
		aDescriptor = new MethodDescriptor(aMethod,aParameterDescriptorList);
		}
		catch(Throwable exception)
		{
		handleException(exception);
		aDescriptor = new MethodDescriptor(aMethod);
		}
		}
		catch(Throwable exception)
		{
		handleException(exception);
		}
		return aDescriptor;
	}
	/**
	 * Describes windowIconified(WindowEvent) in the same way.
	 */
	public MethodDescriptor windowIconified_javaawteventWindowEventMethodDescriptor()
	{
	MethodDescriptor aDescriptor = null;
		try
		{
		Method aMethod = null;
		try
		{
		Class[] aParameterTypes = new Class[]
		{
		(windowEventClass != null) ? windowEventClass :
		(windowEventClass = Class.forName("java.awt.event.WindowEvent"))
		};
		aMethod = getBeanClass().getMethod("windowIconified",aParameterTypes);
		}
		catch(Throwable exception)
		{
		handleException(exception);
		aMethod = findMethod(getBeanClass(),"windowIconified",1);
		}
		try
		{
		ParameterDescriptor aParameterDescriptorList[] =
		{
		new ParameterDescriptor(), };
		aParameterDescriptorList[0].setName("arg1");
		aParameterDescriptorList[0].setDisplayName("e");
		aDescriptor = new MethodDescriptor(aMethod,aParameterDescriptorList);
		}
		catch(Throwable exception)
		{
		handleException(exception);
		aDescriptor = new MethodDescriptor(aMethod);
		}
		}
		catch(Throwable exception)
		{
		handleException(exception);
		}
		return aDescriptor;
	}
	/**
	 * Describes windowOpened(WindowEvent), the last entry in getMethodDescriptors.
	 */
	public MethodDescriptor windowOpened_javaawteventWindowEventMethodDescriptor()
	{
	MethodDescriptor aDescriptor = null;
		try
		{
		Method aMethod = null;
		try
		{
		Class[] aParameterTypes = new Class[]
		{
		(windowEventClass != null) ? windowEventClass :
		(windowEventClass = Class.forName("java.awt.event.WindowEvent"))
		};
		aMethod = getBeanClass().getMethod("windowOpened",aParameterTypes);
		}
		catch(Throwable exception)
		{
		handleException(exception);
		aMethod = findMethod(getBeanClass(),"windowOpened",1);
		}
		try
		{
		ParameterDescriptor aParameterDescriptorList[] =
		{
		new ParameterDescriptor(), };
		aParameterDescriptorList[0].setName("arg1");
		aParameterDescriptorList[0].setDisplayName("e");
		aDescriptor = new MethodDescriptor(aMethod,aParameterDescriptorList);
		}
		catch(Throwable exception)
		{
		handleException(exception);
		// Without parameter metadata, tools show the parameter with no arg1 name or e label.
		aDescriptor = new MethodDescriptor(aMethod);
		}
		}
		catch(Throwable exception)
		{
		handleException(exception);
		}
		return aDescriptor;
	}
	/***************************************
	 *  Class references only
	 **************************************/

	/**
	 * This field stores a reference to the java.awt.Point class
	 */
	static Class pointClass;

	/**
	 * This field stores a reference to the java.awt.event.WindowEvent class
	 */
	static Class windowEventClass;

	/**
	 * This field stores a reference to the java.awt.Color class
	 */
	static Class colorClass;

	/**
	 * This field stores a reference to the nrio.reports.PageSettings class
	 */
	static Class pageSettingsClass;

	/**
	 * This field stores a reference to the java.awt.Dimension class
	 */
	static Class dimensionClass;

	/**
	 * This field stores a reference to the [Ljava.lang.String; class
	 */
	static Class stringArrayClass;

	/**
	 * This field stores a reference to the java.lang.String class
	 */
	static Class stringClass;
}
