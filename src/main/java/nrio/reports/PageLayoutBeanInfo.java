/*
 * Describes the PageLayout bean to JavaBeans introspection. It supplies a bean descriptor, five
 * bound property descriptors, two published drawPage method descriptors, an empty event-set list
 * and four icons. Each builder resolves the bean class through getBeanClass and the parameter
 * classes through lazily filled static Class caches. It then looks up the exact public method,
 * falling back to findMethod by name and parameter count. Failures go to handleException, which
 * does nothing, so a builder returns a partly built descriptor or null rather than throwing.
 */
package nrio.reports;

import java.awt.Image;
import java.beans.BeanDescriptor;
import java.beans.BeanInfo;
import java.beans.EventSetDescriptor;
import java.beans.MethodDescriptor;
import java.beans.ParameterDescriptor;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;
import java.lang.reflect.Method;

/**
 * BeanInfo class for the PageLayout component.
 */
public class PageLayoutBeanInfo extends SimpleBeanInfo {
	/** getBeanDescriptor method
	 */
	public BeanDescriptor getBeanDescriptor() {
		// Stays null when the PageLayout class cannot be loaded, because the catch below discards
		// the NoClassDefFoundError from getBeanClass; both display name and short description
		// carry the fully qualified class name.
		BeanDescriptor bd = null;
		try {
			bd = new BeanDescriptor(getBeanClass());
			bd.setDisplayName("nrio.reports.PageLayout");
			bd.setShortDescription("nrio.reports.PageLayout");
		} catch (Throwable th) {}
		return bd;
	}
	/**
	 * drawPage_int_nrioreportsPageSettings method descriptor
	 */
	public MethodDescriptor drawPage_int_nrioreportsPageSettingsMethodDescriptor() {
		// md remains null if the outer try fails, for example when getBeanClass cannot load
		// PageLayout or both MethodDescriptor constructors fail.
		MethodDescriptor md = null;
		try {
			Method meth = null;
			try {
				// Exact signature is (int, PageSettings); the PageSettings Class is loaded once
				// and kept in pageSettingsClass, so later builders reuse it.
				Class[] params = new Class[2];
				params[0] = Integer.TYPE;
				Class inst = pageSettingsClass;
				if (inst == null) {
					try {
						inst = Class.forName("nrio.reports.PageSettings");
					} catch (ClassNotFoundException ex) {
						// Rethrown as an Error so the enclosing catch moves on to the findMethod
						// fallback instead of leaving meth unresolved silently.
						throw new NoClassDefFoundError(ex.getMessage());
					}
					pageSettingsClass = inst;
				}
				params[1] = inst;
				meth = getBeanClass().getMethod("drawPage", params);
			} catch (Throwable th) {
				handleException(th);
				// The fallback matches only name and parameter count, so with two two-argument
				// drawPage overloads it returns whichever getMethods lists first, possibly
				// drawPage(Graphics, int).
				meth = findMethod(getBeanClass(), "drawPage", 2);
			}
			try {
				// Parameters get positional names arg1, arg2 plus readable display names; if
				// building with them fails, the catch retries with a plain MethodDescriptor.
				ParameterDescriptor pdd0 = new ParameterDescriptor();
				pdd0.setName("arg1");
				pdd0.setDisplayName("pageNumber");
				ParameterDescriptor pdd1 = new ParameterDescriptor();
				pdd1.setName("arg2");
				pdd1.setDisplayName("genSettings");
				ParameterDescriptor[] pdds = {pdd0, pdd1};
				md = new MethodDescriptor(meth, pdds);
			} catch (Throwable th) {
				handleException(th);
				// If this constructor also fails, the outer catch leaves md null.
				md = new MethodDescriptor(meth);
			}
			// Reached only when one of the two constructors above produced a descriptor.
			md.setShortDescription("drawPage(int, nrio.reports.PageSettings)");
		} catch (Throwable th) {
			handleException(th);
		}
		return md;
	}
	/**
	 * drawPage_int method descriptor
	 */
	public MethodDescriptor drawPage_intMethodDescriptor() {
		// Same lookup and fallback pattern for the single-int overload, but no short description
		// is set here.
		MethodDescriptor md = null;
		try {
			Method meth = null;
			try {
				Class[] params = new Class[1];
				params[0] = Integer.TYPE;
				meth = getBeanClass().getMethod("drawPage", params);
			} catch (Throwable th) {
				handleException(th);
				meth = findMethod(getBeanClass(), "drawPage", 1);
			}
			try {
				ParameterDescriptor pdd0 = new ParameterDescriptor();
				pdd0.setName("arg1");
				pdd0.setDisplayName("pageNumber");
				ParameterDescriptor[] pdds = {pdd0};
				md = new MethodDescriptor(meth, pdds);
			} catch (Throwable th) {
				handleException(th);
				md = new MethodDescriptor(meth);
			}
		} catch (Throwable th) {
			handleException(th);
		}
		return md;
	}
	/**
	 * drawPage_javaawtGraphics_int_nrioreportsPageSettings method descriptor
	 */
	public MethodDescriptor drawPage_javaawtGraphics_int_nrioreportsPageSettingsMethodDescriptor() {
		MethodDescriptor md = null;
		try {
			Method meth = null;
			try {
				// Order of the Class array must match the declared signature: Graphics, int,
				// PageSettings; both reference types come from the shared caches.
				Class[] params = new Class[3];
				Class inst = graphicsClass;
				if (inst == null) {
					try {
						inst = Class.forName("java.awt.Graphics");
					} catch (ClassNotFoundException ex) {
						throw new NoClassDefFoundError(ex.getMessage());
					}
					graphicsClass = inst;
				}
				params[0] = inst;
				params[1] = Integer.TYPE;
				Class inst1 = pageSettingsClass;
				if (inst1 == null) {
					try {
						inst1 = Class.forName("nrio.reports.PageSettings");
					} catch (ClassNotFoundException ex) {
						throw new NoClassDefFoundError(ex.getMessage());
					}
					pageSettingsClass = inst1;
				}
				params[2] = inst1;
				meth = getBeanClass().getMethod("drawPage", params);
			} catch (Throwable th) {
				handleException(th);
				// Three-parameter fallback; it resolves correctly only if no other public
				// three-argument drawPage exists.
				meth = findMethod(getBeanClass(), "drawPage", 3);
			}
			try {
				ParameterDescriptor pdd0 = new ParameterDescriptor();
				pdd0.setName("arg1");
				pdd0.setDisplayName("g");
				ParameterDescriptor pdd1 = new ParameterDescriptor();
				pdd1.setName("arg2");
				pdd1.setDisplayName("pageNumber");
				ParameterDescriptor pdd2 = new ParameterDescriptor();
				pdd2.setName("arg3");
				pdd2.setDisplayName("genSettings");
				ParameterDescriptor[] pdds = {pdd0, pdd1, pdd2};
				md = new MethodDescriptor(meth, pdds);
			} catch (Throwable th) {
				handleException(th);
				md = new MethodDescriptor(meth);
			}
			md.setShortDescription("drawPage(java.awt.Graphics, int, nrio.reports.PageSettings)");
		} catch (Throwable th) {
			handleException(th);
		}
		return md;
	}
	/**
	 * drawPage_javaawtGraphics_int method descriptor
	 */
	public MethodDescriptor drawPage_javaawtGraphics_intMethodDescriptor() {
		MethodDescriptor md = null;
		try {
			Method meth = null;
			try {
				// Signature (Graphics, int); the Graphics Class is cached in graphicsClass for the
				// three-argument builder as well.
				Class[] params = new Class[2];
				Class inst = graphicsClass;
				if (inst == null) {
					try {
						inst = Class.forName("java.awt.Graphics");
					} catch (ClassNotFoundException ex) {
						throw new NoClassDefFoundError(ex.getMessage());
					}
					graphicsClass = inst;
				}
				params[0] = inst;
				params[1] = Integer.TYPE;
				meth = getBeanClass().getMethod("drawPage", params);
			} catch (Throwable th) {
				handleException(th);
				// Same count of two as the (int, PageSettings) builder, so this fallback can
				// return that other overload.
				meth = findMethod(getBeanClass(), "drawPage", 2);
			}
			try {
				ParameterDescriptor pdd0 = new ParameterDescriptor();
				pdd0.setName("arg1");
				pdd0.setDisplayName("g");
				ParameterDescriptor pdd1 = new ParameterDescriptor();
				pdd1.setName("arg2");
				pdd1.setDisplayName("pageNumber");
				ParameterDescriptor[] pdds = {pdd0, pdd1};
				md = new MethodDescriptor(meth, pdds);
			} catch (Throwable th) {
				handleException(th);
				md = new MethodDescriptor(meth);
			}
			md.setShortDescription("drawPage(java.awt.Graphics, int)");
		} catch (Throwable th) {
			handleException(th);
		}
		return md;
	}
	/**
	 * Scans public methods, inherited ones included, and returns the first whose name and
	 * parameter count match; returns null on no match or any error. Example: findMethod(cls,
	 * "setPageWidth", 1) returns the first public one-argument setPageWidth, whatever its
	 * parameter type.
	 */
	public static Method findMethod(Class cls, String methodName, int numParams) {
		try {
			java.lang.reflect.Method methods[] = cls.getMethods();
			for (int i = 0; i < methods.length; i++) {
				java.lang.reflect.Method method = methods[i];
				Class parameters[] = method.getParameterTypes();
				if (parameters.length == numParams && method.getName().equals(methodName))
					return method;
			}
		} catch (Throwable th) {}
		return null;
	}
	/**
	 * generalSettings property descriptor
	 */
	public PropertyDescriptor generalSettingsPropertyDescriptor() {
		// generalSettings uses a no-argument getter and a setter taking PageSettings.
		PropertyDescriptor pd = null;
		try {
			try {
				Method getter = null;
				try {
					Class[] params = new Class[0];
					getter = getBeanClass().getMethod("getGeneralSettings", params);
				} catch (Throwable th) {
					handleException(th);
					getter = findMethod(getBeanClass(), "getGeneralSettings", 0);
				}
				Method setter = null;
				try {
					Class[] params = new Class[1];
					Class inst = pageSettingsClass;
					if (inst == null) {
						try {
							inst = Class.forName("nrio.reports.PageSettings");
						} catch (ClassNotFoundException ex) {
							throw new NoClassDefFoundError(ex.getMessage());
						}
						pageSettingsClass = inst;
					}
					params[0] = inst;
					setter = getBeanClass().getMethod("setGeneralSettings", params);
				} catch (Throwable th) {
					handleException(th);
					setter = findMethod(getBeanClass(), "setGeneralSettings", 1);
				}
				// This constructor checks getter and setter types; if it throws, the catch uses
				// the name-based constructor, which finds getGeneralSettings and
				// setGeneralSettings by the standard capitalisation convention.
				pd = new PropertyDescriptor("generalSettings", getter, setter);
			} catch (Throwable th) {
				handleException(th);
				pd = new PropertyDescriptor("generalSettings", getBeanClass());
			}
			// Marks the property as bound for tools; if pd is still null here, the outer catch
			// absorbs the failure and null is returned.
			pd.setBound(true);
		} catch (Throwable th) {
			handleException(th);
		}
		return pd;
	}
	/**
	 * Loads PageLayout by name on first call and caches it in pageLayoutClass; a missing class
	 * surfaces as NoClassDefFoundError, which every caller in this class catches.
	 */
	public static Class getBeanClass() {
		Class inst = pageLayoutClass;
		if (inst == null) {
			try {
				inst = Class.forName("nrio.reports.PageLayout");
			} catch (ClassNotFoundException ex) {
				throw new NoClassDefFoundError(ex.getMessage());
			}
			pageLayoutClass = inst;
		}
		return inst;
	}
	/**
	 * Gives the name as a constant without loading the class.
	 */
	public static String getBeanClassName() {
		return "nrio.reports.PageLayout";
	}
	/**
	 * Return an icon.
	 * @param iconKind int
	 */
	public java.awt.Image getIcon(int iconKind) {
		// Any iconKind other than the four BeanInfo icon constants leaves img null; loadImage
		// resolves each file name as a resource relative to this class.
		java.awt.Image img = null;
		if (iconKind == BeanInfo.ICON_COLOR_16x16)
			img = loadImage("ply16c.gif");
		if (iconKind == BeanInfo.ICON_MONO_16x16)
			img = loadImage("ply16m.gif");
		if (iconKind == BeanInfo.ICON_COLOR_32x32)
			img = loadImage("ply32c.gif");
		if (iconKind == BeanInfo.ICON_MONO_32x32)
			img = loadImage("ply32m.gif");
		return img;
	}
	/**
	 * Ignores the given exception.
	 * @param th java.lang.Throwable
	 */
	private void handleException(Throwable th) {}
	/**
	 * numOfPages property descriptor
	 */
	public PropertyDescriptor numOfPagesPropertyDescriptor() {
		// numOfPages is an int property; setter lookup uses Integer.TYPE, so a
		// setNumOfPages(Integer) would only be found through the fallback.
		PropertyDescriptor pd = null;
		try {
			try {
				Method getter = null;
				try {
					Class[] params = new Class[0];
					getter = getBeanClass().getMethod("getNumOfPages", params);
				} catch (Throwable th) {
					handleException(th);
					getter = findMethod(getBeanClass(), "getNumOfPages", 0);
				}
				Method setter = null;
				try {
					Class[] params = new Class[1];
					params[0] = Integer.TYPE;
					setter = getBeanClass().getMethod("setNumOfPages", params);
				} catch (Throwable th) {
					handleException(th);
					setter = findMethod(getBeanClass(), "setNumOfPages", 1);
				}
				pd = new PropertyDescriptor("numOfPages", getter, setter);
			} catch (Throwable th) {
				handleException(th);
				pd = new PropertyDescriptor("numOfPages", getBeanClass());
			}
			pd.setBound(true);
		} catch (Throwable th) {
			handleException(th);
		}
		return pd;
	}
	/**
	 * pageHeight property descriptor
	 */
	public PropertyDescriptor pageHeightPropertyDescriptor() {
		// pageHeight follows the same int getter and setter pattern as numOfPages.
		PropertyDescriptor pd = null;
		try {
			try {
				Method getter = null;
				try {
					Class[] params = new Class[0];
					getter = getBeanClass().getMethod("getPageHeight", params);
				} catch (Throwable th) {
					handleException(th);
					getter = findMethod(getBeanClass(), "getPageHeight", 0);
				}
				Method setter = null;
				try {
					Class[] params = new Class[1];
					params[0] = Integer.TYPE;
					setter = getBeanClass().getMethod("setPageHeight", params);
				} catch (Throwable th) {
					handleException(th);
					setter = findMethod(getBeanClass(), "setPageHeight", 1);
				}
				pd = new PropertyDescriptor("pageHeight", getter, setter);
			} catch (Throwable th) {
				handleException(th);
				pd = new PropertyDescriptor("pageHeight", getBeanClass());
			}
			pd.setBound(true);
		} catch (Throwable th) {
			handleException(th);
		}
		return pd;
	}
	/**
	 * pageSize property descriptor
	 */
	public PropertyDescriptor pageSizePropertyDescriptor() {
		// pageSize is a Dimension property; the Dimension Class is cached in dimensionClass on
		// first use.
		PropertyDescriptor pd = null;
		try {
			try {
				Method getter = null;
				try {
					Class[] params = new Class[0];
					getter = getBeanClass().getMethod("getPageSize", params);
				} catch (Throwable th) {
					handleException(th);
					getter = findMethod(getBeanClass(), "getPageSize", 0);
				}
				Method setter = null;
				try {
					Class[] params = new Class[1];
					Class inst = dimensionClass;
					if (inst == null) {
						try {
							inst = Class.forName("java.awt.Dimension");
						} catch (ClassNotFoundException ex) {
							throw new NoClassDefFoundError(ex.getMessage());
						}
						dimensionClass = inst;
					}
					params[0] = inst;
					setter = getBeanClass().getMethod("setPageSize", params);
				} catch (Throwable th) {
					handleException(th);
					setter = findMethod(getBeanClass(), "setPageSize", 1);
				}
				pd = new PropertyDescriptor("pageSize", getter, setter);
			} catch (Throwable th) {
				handleException(th);
				// Name-based fallback expects getPageSize and setPageSize with matching types on
				// PageLayout.
				pd = new PropertyDescriptor("pageSize", getBeanClass());
			}
			pd.setBound(true);
		} catch (Throwable th) {
			handleException(th);
		}
		return pd;
	}
	/**
	 * pageWidth property descriptor
	 */
	public PropertyDescriptor pageWidthPropertyDescriptor() {
		// pageWidth follows the same int getter and setter pattern as pageHeight.
		PropertyDescriptor pd = null;
		try {
			try {
				Method getter = null;
				try {
					Class[] params = new Class[0];
					getter = getBeanClass().getMethod("getPageWidth", params);
				} catch (Throwable th) {
					handleException(th);
					getter = findMethod(getBeanClass(), "getPageWidth", 0);
				}
				Method setter = null;
				try {
					Class[] params = new Class[1];
					params[0] = Integer.TYPE;
					setter = getBeanClass().getMethod("setPageWidth", params);
				} catch (Throwable th) {
					handleException(th);
					setter = findMethod(getBeanClass(), "setPageWidth", 1);
				}
				pd = new PropertyDescriptor("pageWidth", getter, setter);
			} catch (Throwable th) {
				handleException(th);
				pd = new PropertyDescriptor("pageWidth", getBeanClass());
			}
			pd.setBound(true);
		} catch (Throwable th) {
			handleException(th);
		}
		return pd;
	}
	/**
	 * getEventSetDescriptors method
	 */
	public EventSetDescriptor[] getEventSetDescriptors() {
		try {
			// An empty array states that the bean has no event sets; returning null instead would
			// let the Introspector discover events by reflection.
			EventSetDescriptor[] eds = new EventSetDescriptor[0];
			return eds;
		} catch (Throwable th) {
			handleException(th);
			return null;
		}
	}
	/**
	 * getMethodDescriptors method
	 */
	public MethodDescriptor[] getMethodDescriptors() {
		try {
			// Only the two Graphics overloads are published to tools; an element is null if its
			// builder failed.
			MethodDescriptor[] mds = {drawPage_javaawtGraphics_int_nrioreportsPageSettingsMethodDescriptor(), drawPage_javaawtGraphics_intMethodDescriptor()};
			return mds;
		} catch (Throwable th) {
			handleException(th);
			return null;
		}
	}
	/**
	 * getPropertyDescriptors method
	 */
	public PropertyDescriptor[] getPropertyDescriptors() {
		try {
			// All five properties in fixed order; any element may be null if its builder failed,
			// and callers receive the array as is.
			PropertyDescriptor pds[] = {generalSettingsPropertyDescriptor(),
										numOfPagesPropertyDescriptor(),
										pageHeightPropertyDescriptor(),
										pageSizePropertyDescriptor(),
										pageWidthPropertyDescriptor()};
			return pds;
		} catch (Throwable th) {
			handleException(th);
			return null;
		}
	}
    /**
     * Lazily filled Class caches shared by all builders; they are only written after a successful
     * Class.forName.
     */
    static Class pageSettingsClass; // = nrio.reports.PageSettings.class
    static Class graphicsClass; // = java.awt.Graphics.class
    static Class pageLayoutClass; // = nrio.reports.PageLayout.class
    static Class dimensionClass; // = java.awt.Dimension.class
}
