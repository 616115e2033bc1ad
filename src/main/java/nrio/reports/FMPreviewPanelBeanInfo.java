/*
 * Describes nrio.reports.FMPreviewPanel to the JavaBeans Introspector: a bean descriptor, twelve
 * bound properties, empty event-set and method lists, and the superclass's BeanInfo as additional
 * info. getPropertyDescriptors calls one factory per property. Each factory resolves the getter
 * and setter by exact reflective signature, falls back to findMethod by name and argument count,
 * and finally to the name-based PropertyDescriptor constructor. Class objects for the bean and for
 * the property types are cached in static fields, loaded by name on first need and shared across
 * factories. Failures are mostly absorbed: each factory ends in a fallback or null rather than
 * throwing.
 */
package nrio.reports;

import java.beans.BeanDescriptor;
import java.beans.BeanInfo;
import java.beans.EventSetDescriptor;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.MethodDescriptor;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;
import java.lang.reflect.Method;

/**
 * The Introspector finds this class by the bean class name plus the BeanInfo suffix in the same
 * package. For every category where a method here returns non-null, its explicit descriptors
 * replace reflective analysis of FMPreviewPanel.
 */
public class FMPreviewPanelBeanInfo extends SimpleBeanInfo
{
	/**
	 * Gets the bean's <code>BeanDescriptor</code>.
	 *
	 * @return BeanDescriptor describing this bean, or null if it
	 * could not be created.
	 */
	public BeanDescriptor getBeanDescriptor()
	{
		// Stays null if loading the bean class or building the descriptor throws, since the catch
		// below discards the Throwable.
		BeanDescriptor	descriptor = null;
	    try
		{
			Class		c1,c2;

			// Reuses the class cached in fmPreviewPanelClass and loads it by name only on the
			// first call, repeating the steps of getBeanClass inline.
			if((c1 = FMPreviewPanelBeanInfo.fmPreviewPanelClass) == null)
			{
				try
				{
					c2 = Class.forName("nrio.reports.FMPreviewPanel");
				}
				catch(ClassNotFoundException ex)
				{
					// A missing class becomes an Error here, and the catch around this block turns
					// it into a null descriptor instead of letting it escape.
					throw new NoClassDefFoundError(ex.getMessage());
				}
				c1 = FMPreviewPanelBeanInfo.fmPreviewPanelClass = c2;
			}

		    descriptor = new BeanDescriptor(c1);
		}
		catch( Throwable exc ) { }

		return descriptor;
	}

	/**
	 * Gets the bean's <code>PropertyDescriptor</code>s.
	 *
	 * @return An array of PropertyDescriptors describing the editable
	 * properties supported by this bean.  May return null if the
	 * information should be obtained by automatic analysis.
	 */
	public PropertyDescriptor[] getPropertyDescriptors()
	{
		// Slots are filled in alphabetical order by property name, and the size 12 must match the
		// number of factory calls. A factory that fails returns null instead of throwing, so the
		// array can hold null entries beside valid ones. Only a Throwable escaping a factory makes
		// the whole result null.
		PropertyDescriptor[]	properties;

		try
		{
		    properties = new PropertyDescriptor[12];
			properties[0] = bottomRightMarginPropertyDescriptor();
			properties[1] = currentPagePropertyDescriptor();
			properties[2] = formBackgroundPropertyDescriptor();
			properties[3] = formForegroundPropertyDescriptor();
			properties[4] = formHorCopiesPropertyDescriptor();
			properties[5] = formInitPropertyDescriptor();
			properties[6] = formSizePropertyDescriptor();
			properties[7] = formVerCopiesPropertyDescriptor();
			properties[8] = pSettingsPropertyDescriptor();
			properties[9] = pSizePropertyDescriptor();
			properties[10] = topLeftMarginPropertyDescriptor();
			properties[11] = zoomLevelPropertyDescriptor();
		}
		catch(Throwable exc)
		{
			handleException(exc);
			properties = null;
		}

		return properties;
	}

	/**
	 * The body is empty, so each caller picks its own fallback after calling it: findMethod, the
	 * name-based constructor, or null.
	 */
	private void handleException(Throwable t)
	{
	}


	/**
	 * Gets the bean's <code>EventSetDescriptor</code>s.
	 *
	 * @return An array of EventSetDescriptors describing the kinds of
	 * events fired by this bean.  May return null if the information
	 * should be obtained by automatic analysis.
	 */
	public EventSetDescriptor[] getEventSetDescriptors()
	{
		EventSetDescriptor[]	eventSets;

	    try
		{
		    // An empty array, unlike null, tells the Introspector that the bean fires no event
		    // sets, instead of asking it to discover them by reflection.
		    eventSets = new EventSetDescriptor[0];
		}
		catch(Throwable exc)
		{
			handleException(exc);
			eventSets = null;
		}

		return eventSets;
	}

	/**
	 * Gets the bean's <code>MethodDescriptor</code>s.
	 *
	 * @return An array of MethodDescriptors describing the methods
	 * implemented by this bean.  May return null if the information
	 * should be obtained by automatic analysis.
	 */
	public MethodDescriptor[] getMethodDescriptors()
	{
		MethodDescriptor[]	methods;

		try
		{
		    // An empty array declares that no methods are exposed, where null would request
		    // automatic analysis.
		    methods = new MethodDescriptor[0];
		}
		catch(Throwable exc)
		{
			handleException(exc);
			methods = null;
		}

		return methods;
	}

	/**
	 * Returns the superclass's BeanInfo so the Introspector can merge inherited features beneath
	 * the ones declared here, or null when no such info can be obtained.
	 */
	public BeanInfo[] getAdditionalBeanInfo()
	{
		Class 	c1;
		BeanInfo superBeanInfo;

		try
		{
			// If getBeanDescriptor returned null, this dereference throws, and the catch returns
			// null rather than failing introspection.
			c1 = getBeanDescriptor().getBeanClass().getSuperclass();
		}
		catch(Throwable exc)
		{
			return null;
		}

	    // An IntrospectionException on the superclass is treated as having no additional info.
	    try
			{ superBeanInfo = Introspector.getBeanInfo(c1); }
		catch(IntrospectionException ex)
			{ superBeanInfo = null; }

		// The info is wrapped in a one-element array. A null result means nothing is added beyond
		// this class's own descriptors.
		if (superBeanInfo != null)
			return new BeanInfo[] { superBeanInfo };

		return null;
	}

	/**
	 * Builds the descriptor for the bound Point property bottomRightMargin in three tiers: exact
	 * signature lookup, then findMethod by name and arity, then the name-based constructor. It
	 * returns null only if that last tier also throws.
	 */
	public PropertyDescriptor bottomRightMarginPropertyDescriptor()
	{
		try
		{
			PropertyDescriptor	pd;

			try
			{
				Class[] 	methodParameterTypes, propertyTypes;
				Method 		readMethod = null;

				try
				{
					methodParameterTypes = new Class[0];
					// getMethod requires a public getBottomRightMargin() with no parameters.
					// NoSuchMethodException lands in the catch, which retries by name and argument
					// count only.
					readMethod = getBeanClass().getMethod("getBottomRightMargin", methodParameterTypes);
				}
				catch(Throwable exc) { handleException(exc); readMethod = findMethod(getBeanClass(), "getBottomRightMargin", 0); }

				Method 		writeMethod = null;
				try
				{
					propertyTypes = new Class[1];

				  	Class c1,c2;

					// Resolves java.awt.Point through the pointClass cache, which topLeftMargin
					// shares, so the setter is matched exactly as setBottomRightMargin(Point).
					if((c1 = FMPreviewPanelBeanInfo.pointClass) == null)
					{
						try
						{
							c2 = Class.forName("java.awt.Point");
						}
						catch(ClassNotFoundException ex)
						{
							throw new NoClassDefFoundError(ex.getMessage());
						}
						c1 = FMPreviewPanelBeanInfo.pointClass = c2;
					}

				    propertyTypes[0] = c1;

					// The one-element type array doubles as the getMethod parameter list.
					methodParameterTypes = propertyTypes;

					writeMethod = getBeanClass().getMethod("setBottomRightMargin", methodParameterTypes);
				}
				catch(Throwable exc) { handleException(exc); writeMethod = findMethod(getBeanClass(), "setBottomRightMargin", 1); }

				// This constructor throws IntrospectionException when the getter and setter types
				// disagree. For example, a findMethod fallback returning setBottomRightMargin(int)
				// beside a Point getter would fail here, and control passes to the name-based
				// fallback.
				pd = new PropertyDescriptor("bottomRightMargin", readMethod, writeMethod);
			}
			catch( Throwable exc )
			{
				handleException(exc);
				// The name-based constructor derives getBottomRightMargin or isBottomRightMargin
				// and setBottomRightMargin from the name. It throws if no readable and writable
				// pair exists, which reaches the outer catch and yields null.
				pd = new PropertyDescriptor("bottomRightMargin", getBeanClass());
			}

		    // Forces the property to be marked bound, so builders expect a PropertyChangeEvent on
		    // each change; this is not inferred from listener methods.
		    pd.setBound(true);
		    return pd;
		}
		catch(Throwable exc)
		{
			handleException(exc);
		}

		return null;
	}

	/**
	 * Uses the same three tiers as bottomRightMargin for currentPage, with the setter matched on a
	 * primitive int parameter.
	 */
	public PropertyDescriptor currentPagePropertyDescriptor()
	{
		try
		{
			PropertyDescriptor	pd;

			try
			{
				Class[] 	methodParameterTypes;
				Method 		readMethod = null;

				try
				{
					methodParameterTypes = new Class[0];
					readMethod = getBeanClass().getMethod("getCurrentPage", methodParameterTypes);
				}
				catch(Throwable exc) { handleException(exc); readMethod = findMethod(getBeanClass(), "getCurrentPage", 0); }

				Method 		writeMethod = null;
				try
				{
					// Integer.TYPE is the primitive int class. A setCurrentPage(Integer) would not
					// match here and could only be reached through findMethod, after which a
					// mismatch with an int getter sends control to the name-based fallback.
					methodParameterTypes = new Class[] { Integer.TYPE };

					writeMethod = getBeanClass().getMethod("setCurrentPage", methodParameterTypes);
				}
				catch(Throwable exc) { handleException(exc); writeMethod = findMethod(getBeanClass(), "setCurrentPage", 1); }

				pd = new PropertyDescriptor("currentPage", readMethod, writeMethod);
			}
			catch( Throwable exc )
			{
				handleException(exc);
				pd = new PropertyDescriptor("currentPage", getBeanClass());
			}

		    pd.setBound(true);
		    return pd;
		}
		catch(Throwable exc)
		{
			handleException(exc);
		}

		return null;
	}

	/**
	 * Scans public methods, including inherited ones, and returns the first with the given name
	 * and parameter count, or null if none match. getMethods has no defined order, so with two
	 * same-arity overloads such as setZoomLevel(int) and setZoomLevel(String), either may come
	 * back. A null class also yields null, through the catch.
	 */
	public static Method findMethod(Class c, String name, int argCount)
	{
		try
		{
			Method[] methods = c.getMethods();

			for(int i=0; i < methods.length; i++)
			{
				Method m = methods[i];

				if((m.getParameterTypes().length == argCount) && m.getName().equals(name))
					return m;
			}
		}
		catch(Throwable t) { }

		return null;
	}

	/**
	 * Uses the same tiers for the bound Color property formBackground. The colorClass cache is
	 * shared with formForeground.
	 */
	public PropertyDescriptor formBackgroundPropertyDescriptor()
	{
		try
		{
			PropertyDescriptor	pd;

			try
			{
				Class[] 	methodParameterTypes, propertyTypes;
				Method 		readMethod = null;

				try
				{
					methodParameterTypes = new Class[0];
					readMethod = getBeanClass().getMethod("getFormBackground", methodParameterTypes);
				}
				catch(Throwable exc) { handleException(exc); readMethod = findMethod(getBeanClass(), "getFormBackground", 0); }

				Method 		writeMethod = null;
				try
				{
					propertyTypes = new Class[1];

				  	Class c1,c2;

					if((c1 = FMPreviewPanelBeanInfo.colorClass) == null)
					{
						try
						{
							c2 = Class.forName("java.awt.Color");
						}
						catch(ClassNotFoundException ex)
						{
							throw new NoClassDefFoundError(ex.getMessage());
						}
						c1 = FMPreviewPanelBeanInfo.colorClass = c2;
					}

				    propertyTypes[0] = c1;

					methodParameterTypes = propertyTypes;

					writeMethod = getBeanClass().getMethod("setFormBackground", methodParameterTypes);
				}
				catch(Throwable exc) { handleException(exc); writeMethod = findMethod(getBeanClass(), "setFormBackground", 1); }

				pd = new PropertyDescriptor("formBackground", readMethod, writeMethod);
			}
			catch( Throwable exc )
			{
				handleException(exc);
				pd = new PropertyDescriptor("formBackground", getBeanClass());
			}

		    pd.setBound(true);
		    return pd;
		}
		catch(Throwable exc)
		{
			handleException(exc);
		}

		return null;
	}

	/**
	 * Mirrors formBackground for formForeground, which is also typed Color and reuses colorClass.
	 */
	public PropertyDescriptor formForegroundPropertyDescriptor()
	{
		try
		{
			PropertyDescriptor	pd;

			try
			{
				Class[] 	methodParameterTypes, propertyTypes;
				Method 		readMethod = null;

				try
				{
					methodParameterTypes = new Class[0];
					readMethod = getBeanClass().getMethod("getFormForeground", methodParameterTypes);
				}
				catch(Throwable exc) { handleException(exc); readMethod = findMethod(getBeanClass(), "getFormForeground", 0); }

				Method 		writeMethod = null;
				try
				{
					propertyTypes = new Class[1];

				  	Class c1,c2;

					if((c1 = FMPreviewPanelBeanInfo.colorClass) == null)
					{
						try
						{
							c2 = Class.forName("java.awt.Color");
						}
						catch(ClassNotFoundException ex)
						{
							throw new NoClassDefFoundError(ex.getMessage());
						}
						c1 = FMPreviewPanelBeanInfo.colorClass = c2;
					}

				    propertyTypes[0] = c1;

					methodParameterTypes = propertyTypes;

					writeMethod = getBeanClass().getMethod("setFormForeground", methodParameterTypes);
				}
				catch(Throwable exc) { handleException(exc); writeMethod = findMethod(getBeanClass(), "setFormForeground", 1); }

				pd = new PropertyDescriptor("formForeground", readMethod, writeMethod);
			}
			catch( Throwable exc )
			{
				handleException(exc);
				pd = new PropertyDescriptor("formForeground", getBeanClass());
			}

		    pd.setBound(true);
		    return pd;
		}
		catch(Throwable exc)
		{
			handleException(exc);
		}

		return null;
	}

	/**
	 * Uses the same tiers for the int property formHorCopies, with the setter matched on
	 * Integer.TYPE.
	 */
	public PropertyDescriptor formHorCopiesPropertyDescriptor()
	{
		try
		{
			PropertyDescriptor	pd;

			try
			{
				Class[] 	methodParameterTypes;
				Method 		readMethod = null;

				try
				{
					methodParameterTypes = new Class[0];
					readMethod = getBeanClass().getMethod("getFormHorCopies", methodParameterTypes);
				}
				catch(Throwable exc) { handleException(exc); readMethod = findMethod(getBeanClass(), "getFormHorCopies", 0); }

				Method 		writeMethod = null;
				try
				{
					methodParameterTypes = new Class[] { Integer.TYPE };

					writeMethod = getBeanClass().getMethod("setFormHorCopies", methodParameterTypes);
				}
				catch(Throwable exc) { handleException(exc); writeMethod = findMethod(getBeanClass(), "setFormHorCopies", 1); }

				pd = new PropertyDescriptor("formHorCopies", readMethod, writeMethod);
			}
			catch( Throwable exc )
			{
				handleException(exc);
				pd = new PropertyDescriptor("formHorCopies", getBeanClass());
			}

		    pd.setBound(true);
		    return pd;
		}
		catch(Throwable exc)
		{
			handleException(exc);
		}

		return null;
	}

	/**
	 * Uses the same tiers for formInit, whose setter is matched on a String parameter.
	 */
	public PropertyDescriptor formInitPropertyDescriptor()
	{
		try
		{
			PropertyDescriptor	pd;

			try
			{
				Class[] 	methodParameterTypes, propertyTypes;
				Method 		readMethod = null;

				try
				{
					methodParameterTypes = new Class[0];
					readMethod = getBeanClass().getMethod("getFormInit", methodParameterTypes);
				}
				catch(Throwable exc) { handleException(exc); readMethod = findMethod(getBeanClass(), "getFormInit", 0); }

				Method 		writeMethod = null;
				try
				{
					propertyTypes = new Class[1];

				  	Class c1,c2;

					if((c1 = FMPreviewPanelBeanInfo.stringClass) == null)
					{
						try
						{
							// java.lang.String is always loadable, so this branch only fills the
							// stringClass cache.
							c2 = Class.forName("java.lang.String");
						}
						catch(ClassNotFoundException ex)
						{
							throw new NoClassDefFoundError(ex.getMessage());
						}
						c1 = FMPreviewPanelBeanInfo.stringClass = c2;
					}

				    propertyTypes[0] = c1;

					methodParameterTypes = propertyTypes;

					writeMethod = getBeanClass().getMethod("setFormInit", methodParameterTypes);
				}
				catch(Throwable exc) { handleException(exc); writeMethod = findMethod(getBeanClass(), "setFormInit", 1); }

				pd = new PropertyDescriptor("formInit", readMethod, writeMethod);
			}
			catch( Throwable exc )
			{
				handleException(exc);
				pd = new PropertyDescriptor("formInit", getBeanClass());
			}

		    pd.setBound(true);
		    return pd;
		}
		catch(Throwable exc)
		{
			handleException(exc);
		}

		return null;
	}

	/**
	 * Uses the same tiers for formSize, typed Dimension and sharing the dimensionClass cache with
	 * pSize.
	 */
	public PropertyDescriptor formSizePropertyDescriptor()
	{
		try
		{
			PropertyDescriptor	pd;

			try
			{
				Class[] 	methodParameterTypes, propertyTypes;
				Method 		readMethod = null;

				try
				{
					methodParameterTypes = new Class[0];
					readMethod = getBeanClass().getMethod("getFormSize", methodParameterTypes);
				}
				catch(Throwable exc) { handleException(exc); readMethod = findMethod(getBeanClass(), "getFormSize", 0); }

				Method 		writeMethod = null;
				try
				{
					propertyTypes = new Class[1];

				  	Class c1,c2;

					if((c1 = FMPreviewPanelBeanInfo.dimensionClass) == null)
					{
						try
						{
							c2 = Class.forName("java.awt.Dimension");
						}
						catch(ClassNotFoundException ex)
						{
							throw new NoClassDefFoundError(ex.getMessage());
						}
						c1 = FMPreviewPanelBeanInfo.dimensionClass = c2;
					}

				    propertyTypes[0] = c1;

					methodParameterTypes = propertyTypes;

					writeMethod = getBeanClass().getMethod("setFormSize", methodParameterTypes);
				}
				catch(Throwable exc) { handleException(exc); writeMethod = findMethod(getBeanClass(), "setFormSize", 1); }

				pd = new PropertyDescriptor("formSize", readMethod, writeMethod);
			}
			catch( Throwable exc )
			{
				handleException(exc);
				pd = new PropertyDescriptor("formSize", getBeanClass());
			}

		    pd.setBound(true);
		    return pd;
		}
		catch(Throwable exc)
		{
			handleException(exc);
		}

		return null;
	}

	/**
	 * Uses the same tiers for the int property formVerCopies.
	 */
	public PropertyDescriptor formVerCopiesPropertyDescriptor()
	{
		try
		{
			PropertyDescriptor	pd;

			try
			{
				Class[] 	methodParameterTypes;
				Method 		readMethod = null;

				try
				{
					methodParameterTypes = new Class[0];
					readMethod = getBeanClass().getMethod("getFormVerCopies", methodParameterTypes);
				}
				catch(Throwable exc) { handleException(exc); readMethod = findMethod(getBeanClass(), "getFormVerCopies", 0); }

				Method 		writeMethod = null;
				try
				{
					methodParameterTypes = new Class[] { Integer.TYPE };

					writeMethod = getBeanClass().getMethod("setFormVerCopies", methodParameterTypes);
				}
				catch(Throwable exc) { handleException(exc); writeMethod = findMethod(getBeanClass(), "setFormVerCopies", 1); }

				pd = new PropertyDescriptor("formVerCopies", readMethod, writeMethod);
			}
			catch( Throwable exc )
			{
				handleException(exc);
				pd = new PropertyDescriptor("formVerCopies", getBeanClass());
			}

		    pd.setBound(true);
		    return pd;
		}
		catch(Throwable exc)
		{
			handleException(exc);
		}

		return null;
	}

	/**
	 * Uses the same tiers for pSettings, typed nrio.reports.PageSettings from this package.
	 */
	public PropertyDescriptor pSettingsPropertyDescriptor()
	{
		try
		{
			PropertyDescriptor	pd;

			try
			{
				Class[] 	methodParameterTypes, propertyTypes;
				Method 		readMethod = null;

				try
				{
					methodParameterTypes = new Class[0];
					readMethod = getBeanClass().getMethod("getPSettings", methodParameterTypes);
				}
				catch(Throwable exc) { handleException(exc); readMethod = findMethod(getBeanClass(), "getPSettings", 0); }

				Method 		writeMethod = null;
				try
				{
					propertyTypes = new Class[1];

				  	Class c1,c2;

					if((c1 = FMPreviewPanelBeanInfo.pageSettingsClass) == null)
					{
						try
						{
							// If PageSettings cannot be loaded, the NoClassDefFoundError thrown
							// below is caught by the catch around this setter lookup, which hands
							// over to the findMethod fallback by name and arity.
							c2 = Class.forName("nrio.reports.PageSettings");
						}
						catch(ClassNotFoundException ex)
						{
							throw new NoClassDefFoundError(ex.getMessage());
						}
						c1 = FMPreviewPanelBeanInfo.pageSettingsClass = c2;
					}

				    propertyTypes[0] = c1;

					methodParameterTypes = propertyTypes;

					writeMethod = getBeanClass().getMethod("setPSettings", methodParameterTypes);
				}
				catch(Throwable exc) { handleException(exc); writeMethod = findMethod(getBeanClass(), "setPSettings", 1); }

				// The name pSettings gives the accessor names getPSettings and setPSettings in the
				// fallback constructor, because only the first letter is capitalised. These match
				// the names looked up above.
				pd = new PropertyDescriptor("pSettings", readMethod, writeMethod);
			}
			catch( Throwable exc )
			{
				handleException(exc);
				pd = new PropertyDescriptor("pSettings", getBeanClass());
			}

		    pd.setBound(true);
		    return pd;
		}
		catch(Throwable exc)
		{
			handleException(exc);
		}

		return null;
	}

	/**
	 * Uses the same tiers for pSize, a Dimension like formSize.
	 */
	public PropertyDescriptor pSizePropertyDescriptor()
	{
		try
		{
			PropertyDescriptor	pd;

			try
			{
				Class[] 	methodParameterTypes, propertyTypes;
				Method 		readMethod = null;

				try
				{
					methodParameterTypes = new Class[0];
					readMethod = getBeanClass().getMethod("getPSize", methodParameterTypes);
				}
				catch(Throwable exc) { handleException(exc); readMethod = findMethod(getBeanClass(), "getPSize", 0); }

				Method 		writeMethod = null;
				try
				{
					propertyTypes = new Class[1];

				  	Class c1,c2;

					if((c1 = FMPreviewPanelBeanInfo.dimensionClass) == null)
					{
						try
						{
							c2 = Class.forName("java.awt.Dimension");
						}
						catch(ClassNotFoundException ex)
						{
							throw new NoClassDefFoundError(ex.getMessage());
						}
						c1 = FMPreviewPanelBeanInfo.dimensionClass = c2;
					}

				    propertyTypes[0] = c1;

					methodParameterTypes = propertyTypes;

					writeMethod = getBeanClass().getMethod("setPSize", methodParameterTypes);
				}
				catch(Throwable exc) { handleException(exc); writeMethod = findMethod(getBeanClass(), "setPSize", 1); }

				pd = new PropertyDescriptor("pSize", readMethod, writeMethod);
			}
			catch( Throwable exc )
			{
				handleException(exc);
				pd = new PropertyDescriptor("pSize", getBeanClass());
			}

		    pd.setBound(true);
		    return pd;
		}
		catch(Throwable exc)
		{
			handleException(exc);
		}

		return null;
	}

	/**
	 * Uses the same tiers for topLeftMargin, typed Point like bottomRightMargin.
	 */
	public PropertyDescriptor topLeftMarginPropertyDescriptor()
	{
		try
		{
			PropertyDescriptor	pd;

			try
			{
				Class[] 	methodParameterTypes, propertyTypes;
				Method 		readMethod = null;

				try
				{
					methodParameterTypes = new Class[0];
					readMethod = getBeanClass().getMethod("getTopLeftMargin", methodParameterTypes);
				}
				catch(Throwable exc) { handleException(exc); readMethod = findMethod(getBeanClass(), "getTopLeftMargin", 0); }

				Method 		writeMethod = null;
				try
				{
					propertyTypes = new Class[1];

				  	Class c1,c2;

					if((c1 = FMPreviewPanelBeanInfo.pointClass) == null)
					{
						try
						{
							c2 = Class.forName("java.awt.Point");
						}
						catch(ClassNotFoundException ex)
						{
							throw new NoClassDefFoundError(ex.getMessage());
						}
						c1 = FMPreviewPanelBeanInfo.pointClass = c2;
					}

				    propertyTypes[0] = c1;

					methodParameterTypes = propertyTypes;

					writeMethod = getBeanClass().getMethod("setTopLeftMargin", methodParameterTypes);
				}
				catch(Throwable exc) { handleException(exc); writeMethod = findMethod(getBeanClass(), "setTopLeftMargin", 1); }

				pd = new PropertyDescriptor("topLeftMargin", readMethod, writeMethod);
			}
			catch( Throwable exc )
			{
				handleException(exc);
				pd = new PropertyDescriptor("topLeftMargin", getBeanClass());
			}

		    pd.setBound(true);
		    return pd;
		}
		catch(Throwable exc)
		{
			handleException(exc);
		}

		return null;
	}

	/**
	 * Uses the same tiers for the int property zoomLevel.
	 */
	public PropertyDescriptor zoomLevelPropertyDescriptor()
	{
		try
		{
			PropertyDescriptor	pd;

			try
			{
				Class[] 	methodParameterTypes;
				Method 		readMethod = null;

				try
				{
					methodParameterTypes = new Class[0];
					readMethod = getBeanClass().getMethod("getZoomLevel", methodParameterTypes);
				}
				catch(Throwable exc) { handleException(exc); readMethod = findMethod(getBeanClass(), "getZoomLevel", 0); }

				Method 		writeMethod = null;
				try
				{
					methodParameterTypes = new Class[] { Integer.TYPE };

					writeMethod = getBeanClass().getMethod("setZoomLevel", methodParameterTypes);
				}
				catch(Throwable exc) { handleException(exc); writeMethod = findMethod(getBeanClass(), "setZoomLevel", 1); }

				pd = new PropertyDescriptor("zoomLevel", readMethod, writeMethod);
			}
			catch( Throwable exc )
			{
				handleException(exc);
				pd = new PropertyDescriptor("zoomLevel", getBeanClass());
			}

		    pd.setBound(true);
		    return pd;
		}
		catch(Throwable exc)
		{
			handleException(exc);
		}

		return null;
	}

	// Lazily resolved class references, filled on first use
	static Class pointClass;
	static Class pageSettingsClass;
	static Class colorClass;
	static Class stringClass;
	static Class dimensionClass;
	/**
	 * fmPreviewPanelClass is filled by whichever of getBeanClass and getBeanDescriptor runs first.
	 * The other fields are filled by the property factories that need them.
	 */
	static Class fmPreviewPanelClass;

	/**
	 * Loads and caches FMPreviewPanel. Unlike getBeanDescriptor, it lets NoClassDefFoundError
	 * escape, so each property factory relies on its own catches to turn that into a fallback or
	 * null.
	 */
	public static Class getBeanClass()
	{
		Class c1,c2;

		if((c1 = FMPreviewPanelBeanInfo.fmPreviewPanelClass) == null)
		{
			try
			{
				c2 = Class.forName("nrio.reports.FMPreviewPanel");
			}
			catch(ClassNotFoundException ex)
			{
				throw new NoClassDefFoundError(ex.getMessage());
			}
			c1 = FMPreviewPanelBeanInfo.fmPreviewPanelClass = c2;
		}

		return c1;
	}

	/**
	 * Returns the name as a constant without loading the class, so it works even when getBeanClass
	 * would throw.
	 */
	public static String getBeanClassName()
	{
		return "nrio.reports.FMPreviewPanel";
	}
}
