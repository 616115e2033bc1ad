/*
 * Supplies JavaBeans introspection metadata for nrio.reports.FormViewPagePrinter: nine properties,
 * empty event-set and method lists, and the superclass's BeanInfo as additional info.
 * getPropertyDescriptors calls one factory method per property. Each factory finds the getter and
 * setter by exact reflective signature, then falls back to findMethod by name and parameter count,
 * and finally to the name-only PropertyDescriptor constructor. The bean class and the parameter
 * classes are looked up on first use and cached in static fields that every factory shares. Caught
 * failures go to handleException, and the affected descriptor may come back null.
 */
package nrio.reports;

import java.beans.BeanDescriptor;
import java.beans.EventSetDescriptor;
import java.beans.MethodDescriptor;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;
import java.lang.reflect.Method;

/**
 * This is the bean info for the FormViewPagePrinter bean.
 */
public class FormViewPagePrinterBeanInfo extends SimpleBeanInfo {

	/**
	 * Builds the background descriptor from a no-argument getter and a setter taking
	 * java.awt.Color. It returns null only if even the name-only constructor throws, because the
	 * outer catch then runs before any descriptor is assigned.
	 */
	public PropertyDescriptor backgroundPropertyDescriptor() {
		PropertyDescriptor aDescriptor = null;
		try {
			try {
				Method aGetMethod = null;
				try {
					Class[] aGetMethodParameterTypes = {};
					aGetMethod = getBeanClass().getMethod("getBackground", aGetMethodParameterTypes);
				}
				catch (Throwable exception) {
					handleException(exception);
					aGetMethod = findMethod(getBeanClass(), "getBackground", 0);
				}
				Method aSetMethod = null;
				try {
					// The assignment inside the conditional loads Color once into the shared
					// static field, and later factories reuse it.
					Class[] aSetMethodParameterTypes = {colorClass == null ? colorClass = lookupClass("java.awt.Color") : colorClass};
					aSetMethod = getBeanClass().getMethod("setBackground", aSetMethodParameterTypes);
				}
				catch (Throwable exception) {
					handleException(exception);
					aSetMethod = findMethod(getBeanClass(), "setBackground", 1);
				}
				// If this constructor rejects the getter and setter pair, the catch below tries
				// the name-only form instead.
				aDescriptor = new PropertyDescriptor("background", aGetMethod, aSetMethod);
			}
			catch (Throwable exception) {
				handleException(exception);
				// The name-only constructor searches the bean class for getBackground or
				// isBackground and for setBackground. An IntrospectionException here reaches the
				// outer catch, so the method returns null.
				aDescriptor = new PropertyDescriptor("background", getBeanClass());
			}
			// Marks the property as bound, so builder tools expect a PropertyChangeEvent when it
			// changes.
			aDescriptor.setBound(true);
		}
		catch (Throwable exception) {
			handleException(exception);
		}
		return aDescriptor;
	}

	/**
	 * Same three-step lookup as background, but the setter takes java.awt.Point, which is cached
	 * in pointClass.
	 */
	public PropertyDescriptor bottomRightMarginPropertyDescriptor() {
		PropertyDescriptor aDescriptor = null;
		try {
			try {
				Method aGetMethod = null;
				try {
					Class[] aGetMethodParameterTypes = {};
					aGetMethod = getBeanClass().getMethod("getBottomRightMargin", aGetMethodParameterTypes);
				}
				catch (Throwable exception) {
					handleException(exception);
					aGetMethod = findMethod(getBeanClass(), "getBottomRightMargin", 0);
				}
				Method aSetMethod = null;
				try {
					Class[] aSetMethodParameterTypes = {pointClass == null ? pointClass = lookupClass("java.awt.Point") : pointClass};
					aSetMethod = getBeanClass().getMethod("setBottomRightMargin", aSetMethodParameterTypes);
				}
				catch (Throwable exception) {
					handleException(exception);
					aSetMethod = findMethod(getBeanClass(), "setBottomRightMargin", 1);
				}
				aDescriptor = new PropertyDescriptor("bottomRightMargin", aGetMethod, aSetMethod);
			}
			catch (Throwable exception) {
				handleException(exception);
				aDescriptor = new PropertyDescriptor("bottomRightMargin", getBeanClass());
			}
			aDescriptor.setBound(true);
		}
		catch (Throwable exception) {
			handleException(exception);
		}
		return aDescriptor;
	}

	/**
	 * Scans the public methods, inherited ones included, and returns the first whose name and
	 * parameter count match. For example, ("setBackground", 1) matches any one-argument overload
	 * of that name, whatever order getMethods returns. It returns null when nothing matches or
	 * anything throws, including a null aClass.
	 */
	public static Method findMethod(Class aClass, String methodName, int parameterCount) {
		try {
			Method[] methods = aClass.getMethods();
			for (int index = 0; index < methods.length; index++) {
				Method method = methods[index];
				if ( ((method.getParameterTypes()).length == parameterCount) &&
					(method.getName()).equals(methodName) )
					return method;
			}
		}
		catch (Throwable thr) { }
		return null;
	}

	/**
	 * Foreground descriptor. It shares the cached Color class with background, so whichever runs
	 * first loads it.
	 */
	public PropertyDescriptor foregroundPropertyDescriptor() {
		PropertyDescriptor aDescriptor = null;
		try {
			try {
				Method aGetMethod = null;
				try {
					Class[] aGetMethodParameterTypes = {};
					aGetMethod = getBeanClass().getMethod("getForeground", aGetMethodParameterTypes);
				}
				catch (Throwable exception) {
					handleException(exception);
					aGetMethod = findMethod(getBeanClass(), "getForeground", 0);
				}
				Method aSetMethod = null;
				try {
					Class[] aSetMethodParameterTypes = {colorClass == null ? colorClass = lookupClass("java.awt.Color") : colorClass};
					aSetMethod = getBeanClass().getMethod("setForeground", aSetMethodParameterTypes);
				}
				catch (Throwable exception) {
					handleException(exception);
					aSetMethod = findMethod(getBeanClass(), "setForeground", 1);
				}
				aDescriptor = new PropertyDescriptor("foreground", aGetMethod, aSetMethod);
			}
			catch (Throwable exception) {
				handleException(exception);
				aDescriptor = new PropertyDescriptor("foreground", getBeanClass());
			}
			aDescriptor.setBound(true);
		}
		catch (Throwable exception) {
			handleException(exception);
		}
		return aDescriptor;
	}

	/**
	 * formInit descriptor, whose setter takes java.lang.String, cached in stringClass.
	 */
	public PropertyDescriptor formInitPropertyDescriptor() {
		PropertyDescriptor aDescriptor = null;
		try {
			try {
				Method aGetMethod = null;
				try {
					Class[] aGetMethodParameterTypes = {};
					aGetMethod = getBeanClass().getMethod("getFormInit", aGetMethodParameterTypes);
				}
				catch (Throwable exception) {
					handleException(exception);
					aGetMethod = findMethod(getBeanClass(), "getFormInit", 0);
				}
				Method aSetMethod = null;
				try {
					Class[] aSetMethodParameterTypes = {stringClass == null ? stringClass = lookupClass("java.lang.String") : stringClass};
					aSetMethod = getBeanClass().getMethod("setFormInit", aSetMethodParameterTypes);
				}
				catch (Throwable exception) {
					handleException(exception);
					aSetMethod = findMethod(getBeanClass(), "setFormInit", 1);
				}
				aDescriptor = new PropertyDescriptor("formInit", aGetMethod, aSetMethod);
			}
			catch (Throwable exception) {
				handleException(exception);
				aDescriptor = new PropertyDescriptor("formInit", getBeanClass());
			}
			aDescriptor.setBound(true);
		}
		catch (Throwable exception) {
			handleException(exception);
		}
		return aDescriptor;
	}

	/**
	 * formSize descriptor, whose setter takes java.awt.Dimension. It is the only property here
	 * that also sets a property editor class.
	 */
	public PropertyDescriptor formSizePropertyDescriptor() {
		PropertyDescriptor aDescriptor = null;
		try {
			try {
				Method aGetMethod = null;
				try {
					Class[] aGetMethodParameterTypes = {};
					aGetMethod = getBeanClass().getMethod("getFormSize", aGetMethodParameterTypes);
				}
				catch (Throwable exception) {
					handleException(exception);
					aGetMethod = findMethod(getBeanClass(), "getFormSize", 0);
				}
				Method aSetMethod = null;
				try {
					Class[] aSetMethodParameterTypes = {dimensionClass == null ? dimensionClass = lookupClass("java.awt.Dimension") : dimensionClass};
					aSetMethod = getBeanClass().getMethod("setFormSize", aSetMethodParameterTypes);
				}
				catch (Throwable exception) {
					handleException(exception);
					aSetMethod = findMethod(getBeanClass(), "setFormSize", 1);
				}
				aDescriptor = new PropertyDescriptor("formSize", aGetMethod, aSetMethod);
			}
			catch (Throwable exception) {
				handleException(exception);
				aDescriptor = new PropertyDescriptor("formSize", getBeanClass());
			}
			aDescriptor.setBound(true);
			// The editor class is loaded by name after the descriptor is built and marked bound.
			// If loading fails, the outer catch still returns that descriptor, just without an
			// editor.
			aDescriptor.setPropertyEditorClass(Class.forName("com.ibm.uvm.abt.edit.DimensionPropertyEditor"));
		}
		catch (Throwable exception) {
			handleException(exception);
		}
		return aDescriptor;
	}

	/**
	 * Finds the superclass of the bean class and asks the Introspector for its BeanInfo. The
	 * result is a one-element array, or null when introspection fails. A null bean descriptor
	 * makes the first call throw, and that path also returns null.
	 */
	public java.beans.BeanInfo[] getAdditionalBeanInfo() {
		java.beans.BeanInfo superBeanInfo = null;
		Class superClass;
		try {
			superClass = getBeanDescriptor().getBeanClass().getSuperclass();

		} catch (Throwable exception) {
			return null;
		}
		try {
			superBeanInfo = java.beans.Introspector.getBeanInfo(superClass);
		} catch (java.beans.IntrospectionException ex) {
			superBeanInfo = null;
		};
		if (superBeanInfo != null) {
			java.beans.BeanInfo ret[] = {superBeanInfo};
			return ret;
		}
		return null;
	}

	/**
	 * Cache for the bean class. It is filled lazily here and in getBeanDescriptor, and each
	 * factory reads it through getBeanClass.
	 */
	static Class beanClass;
	public static Class getBeanClass() {
		Class c = beanClass;
		if (c == null) {
			try {
				c = Class.forName("nrio.reports.FormViewPagePrinter");
			} catch (ClassNotFoundException e) {
				// A missing bean class surfaces as an Error. Inside the factories, the Throwable
				// catches absorb it.
				throw new NoClassDefFoundError(e.getMessage());
			}
			beanClass = c;
		}
		return c;
	}

	/**
	 * Gives the bean class name without loading the class.
	 */
	public static String getBeanClassName() {
		return "nrio.reports.FormViewPagePrinter";
	}

	/**
	 * Repeats the lazy lookup from getBeanClass and fills the same cache. Any failure leaves the
	 * descriptor null.
	 */
	public BeanDescriptor getBeanDescriptor() {
		BeanDescriptor aDescriptor = null;
		try {
			Class c = beanClass;
			if (c == null) {
				try {
					c = Class.forName("nrio.reports.FormViewPagePrinter");
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
				beanClass = c;
			}
			aDescriptor = new BeanDescriptor(c);
		}
		catch (Throwable exception) {}
		return aDescriptor;
	}

	/**
	 * A non-null empty array tells the Introspector that this class level declares no event sets,
	 * so it does not derive them by reflection.
	 */
	public EventSetDescriptor[] getEventSetDescriptors() {
		try {
			EventSetDescriptor[] aDescriptorList = {
			};
			return aDescriptorList;
		}
		catch (Throwable exception) {
			handleException(exception);
			return null;
		}
	}

	/**
	 * The empty array likewise declares no explicit methods at this class level.
	 */
	public MethodDescriptor[] getMethodDescriptors() {
		try {
			MethodDescriptor[] aDescriptorList = {
			};
			return aDescriptorList;
		}
		catch (Throwable exception) {
			handleException(exception);
			return null;
		}
	}

	/**
	 * Calls every factory in a fixed order. An entry is null when its factory could not build a
	 * descriptor.
	 */
	public PropertyDescriptor[] getPropertyDescriptors() {
		try {
			PropertyDescriptor[] aDescriptorList = {
				backgroundPropertyDescriptor(),
				bottomRightMarginPropertyDescriptor(),
				foregroundPropertyDescriptor(),
				formInitPropertyDescriptor(),
				formSizePropertyDescriptor(),
				horCopiesPropertyDescriptor(),
				pageSizePropertyDescriptor(),
				topLeftMarginPropertyDescriptor(),
				verCopiesPropertyDescriptor(),
			};
			return aDescriptorList;
		}
		catch (Throwable exception) {
			handleException(exception);
			return null;
		}
	}

	/**
	 * Each caught throwable in the class passes through here, and the caller then carries on with
	 * its fallback.
	 */
	private void handleException(Throwable exception) {}

	/**
	 * horCopies setter is looked up with Integer.TYPE, the primitive int. A setHorCopies(Integer)
	 * would miss the exact lookup, but findMethod would still accept it because it checks only the
	 * name and one parameter.
	 */
	public PropertyDescriptor horCopiesPropertyDescriptor() {
		PropertyDescriptor aDescriptor = null;
		try {
			try {
				Method aGetMethod = null;
				try {
					Class[] aGetMethodParameterTypes = {};
					aGetMethod = getBeanClass().getMethod("getHorCopies", aGetMethodParameterTypes);
				}
				catch (Throwable exception) {
					handleException(exception);
					aGetMethod = findMethod(getBeanClass(), "getHorCopies", 0);
				}
				Method aSetMethod = null;
				try {
					Class[] aSetMethodParameterTypes = {Integer.TYPE};
					aSetMethod = getBeanClass().getMethod("setHorCopies", aSetMethodParameterTypes);
				}
				catch (Throwable exception) {
					handleException(exception);
					aSetMethod = findMethod(getBeanClass(), "setHorCopies", 1);
				}
				aDescriptor = new PropertyDescriptor("horCopies", aGetMethod, aSetMethod);
			}
			catch (Throwable exception) {
				handleException(exception);
				aDescriptor = new PropertyDescriptor("horCopies", getBeanClass());
			}
			aDescriptor.setBound(true);
		}
		catch (Throwable exception) {
			handleException(exception);
		}
		return aDescriptor;
	}

	/**
	 * pageSize uses the cached Dimension class like formSize but sets no property editor.
	 */
	public PropertyDescriptor pageSizePropertyDescriptor() {
		PropertyDescriptor aDescriptor = null;
		try {
			try {
				Method aGetMethod = null;
				try {
					Class[] aGetMethodParameterTypes = {};
					aGetMethod = getBeanClass().getMethod("getPageSize", aGetMethodParameterTypes);
				}
				catch (Throwable exception) {
					handleException(exception);
					aGetMethod = findMethod(getBeanClass(), "getPageSize", 0);
				}
				Method aSetMethod = null;
				try {
					Class[] aSetMethodParameterTypes = {dimensionClass == null ? dimensionClass = lookupClass("java.awt.Dimension") : dimensionClass};
					aSetMethod = getBeanClass().getMethod("setPageSize", aSetMethodParameterTypes);
				}
				catch (Throwable exception) {
					handleException(exception);
					aSetMethod = findMethod(getBeanClass(), "setPageSize", 1);
				}
				aDescriptor = new PropertyDescriptor("pageSize", aGetMethod, aSetMethod);
			}
			catch (Throwable exception) {
				handleException(exception);
				aDescriptor = new PropertyDescriptor("pageSize", getBeanClass());
			}
			aDescriptor.setBound(true);
		}
		catch (Throwable exception) {
			handleException(exception);
		}
		return aDescriptor;
	}

	/**
	 * Parameter classes shared by the factories. Each starts null and is set by lookupClass the
	 * first time a factory needs it.
	 */
	static Class colorClass;
	static Class pointClass;
	static Class stringClass;
	static Class dimensionClass;

	/**
	 * Loads a class by name, turning a missing class into a NoClassDefFoundError.
	 */
	static Class lookupClass(String className) {
		// Throwing an Error keeps the failure type matching the bean-class lookup.
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

	/**
	 * topLeftMargin descriptor, with a Point setter taken from the pointClass cache shared with
	 * bottomRightMargin.
	 */
	public PropertyDescriptor topLeftMarginPropertyDescriptor() {
		PropertyDescriptor aDescriptor = null;
		try {
			try {
				Method aGetMethod = null;
				try {
					Class[] aGetMethodParameterTypes = {};
					aGetMethod = getBeanClass().getMethod("getTopLeftMargin", aGetMethodParameterTypes);
				}
				catch (Throwable exception) {
					handleException(exception);
					aGetMethod = findMethod(getBeanClass(), "getTopLeftMargin", 0);
				}
				Method aSetMethod = null;
				try {
					Class[] aSetMethodParameterTypes = {pointClass == null ? pointClass = lookupClass("java.awt.Point") : pointClass};
					aSetMethod = getBeanClass().getMethod("setTopLeftMargin", aSetMethodParameterTypes);
				}
				catch (Throwable exception) {
					handleException(exception);
					aSetMethod = findMethod(getBeanClass(), "setTopLeftMargin", 1);
				}
				aDescriptor = new PropertyDescriptor("topLeftMargin", aGetMethod, aSetMethod);
			}
			catch (Throwable exception) {
				handleException(exception);
				aDescriptor = new PropertyDescriptor("topLeftMargin", getBeanClass());
			}
			aDescriptor.setBound(true);
		}
		catch (Throwable exception) {
			handleException(exception);
		}
		return aDescriptor;
	}

	/**
	 * verCopies descriptor follows horCopies: a primitive int setter, with a name-and-count
	 * fallback.
	 */
	public PropertyDescriptor verCopiesPropertyDescriptor() {
		PropertyDescriptor aDescriptor = null;
		try {
			try {
				Method aGetMethod = null;
				try {
					Class[] aGetMethodParameterTypes = {};
					aGetMethod = getBeanClass().getMethod("getVerCopies", aGetMethodParameterTypes);
				}
				catch (Throwable exception) {
					handleException(exception);
					aGetMethod = findMethod(getBeanClass(), "getVerCopies", 0);
				}
				Method aSetMethod = null;
				try {
					Class[] aSetMethodParameterTypes = {Integer.TYPE};
					aSetMethod = getBeanClass().getMethod("setVerCopies", aSetMethodParameterTypes);
				}
				catch (Throwable exception) {
					handleException(exception);
					aSetMethod = findMethod(getBeanClass(), "setVerCopies", 1);
				}
				aDescriptor = new PropertyDescriptor("verCopies", aGetMethod, aSetMethod);
			}
			catch (Throwable exception) {
				handleException(exception);
				aDescriptor = new PropertyDescriptor("verCopies", getBeanClass());
			}
			aDescriptor.setBound(true);
		}
		catch (Throwable exception) {
			handleException(exception);
		}
		return aDescriptor;
	}
}
