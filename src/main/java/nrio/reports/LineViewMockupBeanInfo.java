/*
 * Describes the nrio.reports.LineViewMockup bean to JavaBeans introspection: which getters and
 * setters form its properties, and which public methods a tool may call, with display names, short
 * descriptions and parameter labels. Each descriptor method first looks up its accessor by exact
 * signature with Class.getMethod. If that throws, it falls back to findMethod, which matches by
 * name and parameter count only. Parameter and bean Class objects are loaded once with
 * Class.forName and kept in static fields shared by all instances. getPropertyDescriptors and
 * getMethodDescriptors gather the per-member results into the arrays the Introspector reads, and a
 * helper whose every attempt fails returns null rather than throwing.
 */
package nrio.reports;

import java.awt.Image;
import java.beans.BeanDescriptor;
import java.beans.BeanInfo;
import java.beans.EventSetDescriptor;
import java.beans.IndexedPropertyDescriptor;
import java.beans.MethodDescriptor;
import java.beans.ParameterDescriptor;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;
import java.lang.reflect.Method;

/**
 * Extends SimpleBeanInfo, so each BeanInfo query not overridden here, such as the default property
 * index or additional BeanInfo, keeps the base answer of -1 or null. That leaves those parts to
 * the Introspector's own analysis.
 */
public class LineViewMockupBeanInfo extends SimpleBeanInfo {

  /**
   * Lazily filled Class caches. Each stays null until the first descriptor method that needs it
   * runs Class.forName, and every later call, from any instance, reuses the stored object.
   * Creating a BeanInfo instance loads none of these classes.
   */
  static Class   booleanArrayClass;
  /**
   * Set by whichever of getBeanClass or getBeanDescriptor runs first; every getMethod and
   * findMethod lookup in this class goes through it.
   */
  static Class   lineViewMockupClass;
  static Class   fontClass;
  static Class   graphicsClass;
  static Class   colorClass;
  static Class   stringClass;
  static Class   stringArrayClass;
  /**
   * Holds String[][], the binary name "[[Ljava.lang.String;", used only as the parameter type of
   * setRecordValue.
   */
  static Class   stringArray2Class;
  /**
   * Holds nrio.reports.LMProp, the single parameter type used to look up setAllProperties.
   */
  static Class   lmPropClass;
  /**
   * Holds int[], binary name "[I", shared by the setFieldAlignment and setFieldLength lookups;
   * whichever descriptor runs first loads it.
   */
  static Class   intArrayClass;
/**
 * Builds the read/write descriptor for allProperties from getAllProperties() and
 * setAllProperties(LMProp). Three nested catches give the fallbacks. A failed exact lookup drops
 * to findMethod. A failed three-argument construction retries with the name-and-class constructor.
 * A failure there goes to the outermost catch, which returns null without setBound having run.
 */
public PropertyDescriptor allPropertiesPropertyDescriptor() {
	PropertyDescriptor     retVal = null;
	try {
		try {
			Method method1 = null;
			try {
  				Class[] methodParams;
				methodParams = new Class[0];
				// An empty parameter array selects the no-argument overload. getMethod throws
				// NoSuchMethodException when the class has no such public method, and that sends
				// control to the catch below.
				method1 = this.getBeanClass().getMethod("getAllProperties", methodParams);
			} catch (Throwable th) {
				handleException(th);
				// findMethod returns the first public zero-argument getAllProperties or null, so
				// the descriptor below may be built with a null read method.
				method1 = findMethod(this.getBeanClass(), "getAllProperties", 0);
			}
			Method method2 = null;
			try {
  				Class[] methodParams;
				methodParams = new Class[1];
				// A ClassNotFoundException for LMProp is rethrown as NoClassDefFoundError. The
				// enclosing catch of Throwable takes it and switches to the findMethod fallback,
				// so a missing LMProp still lets the setter be found by name.
				if (lmPropClass == null) {
				try {
  				                 lmPropClass = Class.forName("nrio.reports.LMProp");
				} catch (ClassNotFoundException e) {
				                 throw new NoClassDefFoundError(e.getMessage());
				}
				}
				methodParams[0] = lmPropClass;
				// getMethod needs the exact declared parameter type. A setter declared with a
				// supertype of LMProp does not match here and is reached only through findMethod.
				method2 = this.getBeanClass().getMethod("setAllProperties", methodParams);
			} catch (Throwable th) {
				handleException(th);
				method2 = findMethod(this.getBeanClass(), "setAllProperties", 1);
			}
			// The name/read/write constructor takes the accessors as given rather than by naming
			// rule. If it rejects them, for example because the getter's return type differs from
			// the setter's parameter type, the catch below retries by convention.
			retVal = new PropertyDescriptor("allProperties", method1, method2);
		} catch (Throwable th) {
			handleException(th);
		// For "allProperties" the naming rule looks for isAllProperties or getAllProperties and
		// setAllProperties on the bean class. If none fits, the exception reaches the outermost
		// catch and retVal stays null.
		retVal = new PropertyDescriptor("allProperties", this.getBeanClass());
		}
	// Declares to builder tools that changing this property fires a PropertyChangeEvent. The
	// descriptor only records the flag and does not check that the bean fires one. The same flag
	// is set in every property builder here.
	retVal.setBound(true);
	} catch (Throwable th) {
		handleException(th);

	}
	return retVal;
}
/**
 * Describes changeMockupFonts with four String parameters labelled section, fontName, fontStyle
 * and fontSize, so a tool can prompt for each argument by label. If the exact four-String lookup
 * fails, any public changeMockupFonts taking four arguments is used instead.
 */
public MethodDescriptor changeMockupFonts_javalangString_javalangString_javalangString_javalangStringMethodDescriptor() {
	MethodDescriptor     retVal = null;

	try {
		Method method = null;
		try {
  			Class[] cParams;
			// Slots are filled in declared parameter order; getMethod matches this exact sequence
			// of types, so reordering the slots looks up a different signature.
			cParams = new Class[4];
			if (stringClass == null) {
				try {
  				            	  stringClass = Class.forName("java.lang.String");
				} catch (ClassNotFoundException e) {
  				                  throw new NoClassDefFoundError(e.getMessage());
				}
			}
			// Each of the four slots receives the same cached String class; once the first check
			// has loaded it, the later checks find it already set.
			cParams[0] = stringClass;
			if (stringClass == null) {
				try {
  				            	  stringClass = Class.forName("java.lang.String");
				} catch (ClassNotFoundException e) {
  				                  throw new NoClassDefFoundError(e.getMessage());
				}
			}
			cParams[1] = stringClass;
			if (stringClass == null) {
				try {
  				            	  stringClass = Class.forName("java.lang.String");
				} catch (ClassNotFoundException e) {
  				                  throw new NoClassDefFoundError(e.getMessage());
				}
			}
			cParams[2] = stringClass;
			if (stringClass == null) {
				try {
  				            	  stringClass = Class.forName("java.lang.String");
				} catch (ClassNotFoundException e) {
  				                  throw new NoClassDefFoundError(e.getMessage());
				}
			}
			cParams[3] = stringClass;
			method = this.getBeanClass().getMethod("changeMockupFonts", cParams);
		} catch (Throwable th) {
			handleException(th);
			// This fallback ignores parameter types, so if several four-argument changeMockupFonts
			// overloads exist it may return any of them; getMethods gives no fixed order.
			method = findMethod(this.getBeanClass(), "changeMockupFonts", 4);
		}
		try {
  			// The ParameterDescriptor array must line up with the method's parameters by position:
  			// element 0 labels the first argument. The programmatic names arg1 to arg4 are
  			// placeholders; the display names are the human-facing labels.
  			ParameterDescriptor[] params = new ParameterDescriptor[4];
			ParameterDescriptor param0 = new ParameterDescriptor();
			param0.setName("arg1");
			param0.setDisplayName("section");
			params[0] = param0;
			ParameterDescriptor param1 = new ParameterDescriptor();
			param1.setName("arg2");
			param1.setDisplayName("fontName");
			params[1] = param1;
			ParameterDescriptor param2 = new ParameterDescriptor();
			param2.setName("arg3");
			param2.setDisplayName("fontStyle");
			params[2] = param2;
			ParameterDescriptor param3 = new ParameterDescriptor();
			param3.setName("arg4");
			param3.setDisplayName("fontSize");
			params[3] = param3;
			// If this constructor throws, the catch below builds a descriptor with no parameter
			// labels. If that also throws, the outer catch leaves retVal null and skips the
			// display text below.
			retVal = new MethodDescriptor(method, params);
		} catch (Throwable th) {
			handleException(th);
			retVal = new MethodDescriptor(method);
		}
		// Display name and short description are set only when a descriptor exists. Without them,
		// FeatureDescriptor.getDisplayName would return the plain method name.
		retVal.setDisplayName("change a section font");
		retVal.setShortDescription("Changes Font information for the specified section.");

	} catch (Throwable th) {
		handleException(th);
	}
	return retVal;
}
/**
 * Describes changeMockupParameters(String, int, int, int, boolean): a section name, three int
 * values labelled R, G and B, and a boolean labelled invisible. The primitive slots use int.class
 * and boolean.class directly, since primitive types need no loading.
 */
public MethodDescriptor changeMockupParameters_javalangString_int_int_int_booleanMethodDescriptor() {
	MethodDescriptor     retVal = null;

	try {
		Method method = null;
		try {
  			Class[] cParams;
			cParams = new Class[5];
			if (stringClass == null) {
				try {
  				            	  stringClass = Class.forName("java.lang.String");
				} catch (ClassNotFoundException e) {
  				                  throw new NoClassDefFoundError(e.getMessage());
				}
			}
			cParams[0] = stringClass;
			// int.class, not Integer.class: getMethod treats primitive and wrapper parameter types
			// as different, so a method declared with Integer would not be found by this lookup.
			cParams[1] = int.class;
			cParams[2] = int.class;
			cParams[3] = int.class;
			cParams[4] = boolean.class;
			method = this.getBeanClass().getMethod("changeMockupParameters", cParams);
		} catch (Throwable th) {
			handleException(th);
			// The count of five is the only check on this path, so a five-argument overload with
			// other types would also be accepted.
			method = findMethod(this.getBeanClass(), "changeMockupParameters", 5);
		}
		try {
  			ParameterDescriptor[] params = new ParameterDescriptor[5];
			ParameterDescriptor param0 = new ParameterDescriptor();
			param0.setName("arg1");
			param0.setDisplayName("section");
			params[0] = param0;
			ParameterDescriptor param1 = new ParameterDescriptor();
			param1.setName("arg2");
			param1.setDisplayName("R");
			params[1] = param1;
			ParameterDescriptor param2 = new ParameterDescriptor();
			param2.setName("arg3");
			param2.setDisplayName("G");
			params[2] = param2;
			ParameterDescriptor param3 = new ParameterDescriptor();
			param3.setName("arg4");
			param3.setDisplayName("B");
			params[3] = param3;
			ParameterDescriptor param4 = new ParameterDescriptor();
			param4.setName("arg5");
			param4.setDisplayName("invisible");
			params[4] = param4;
			retVal = new MethodDescriptor(method, params);
		} catch (Throwable th) {
			handleException(th);
			retVal = new MethodDescriptor(method);
		}
		// The description excludes fonts, which are set through changeMockupFonts instead.
		retVal.setDisplayName("change section parameters (not fonts)");
		retVal.setShortDescription("Change all parameters except font information for a given section.");

	} catch (Throwable th) {
		handleException(th);
	}
	return retVal;
}
/**
 * Describes the no-argument drawLineModeHTMLReport. The empty ParameterDescriptor array carries no
 * labels, and no display text is set, so the descriptor's display name is the method name.
 */
public MethodDescriptor drawLineModeHTMLReportMethodDescriptor() {
	MethodDescriptor     retVal = null;

	try {
		Method method = null;
		try {
  			Class[] cParams;
			cParams = new Class[0];
			method = this.getBeanClass().getMethod("drawLineModeHTMLReport", cParams);
		} catch (Throwable th) {
			handleException(th);
			method = findMethod(this.getBeanClass(), "drawLineModeHTMLReport", 0);
		}
		try {
  			ParameterDescriptor[] params = new ParameterDescriptor[0];
			retVal = new MethodDescriptor(method, params);
		} catch (Throwable th) {
			handleException(th);
			retVal = new MethodDescriptor(method);
		}

	} catch (Throwable th) {
		handleException(th);
	}
	return retVal;
}
/**
 * Describes the drawLineModeReport overload taking two ints, labelled iPage and iAlign. Another
 * overload, drawLineModeReport(Graphics, int), also takes two arguments, so only this exact lookup
 * tells them apart. The findMethod fallback by name and count may return either one.
 */
public MethodDescriptor drawLineModeReport_int_intMethodDescriptor() {
	MethodDescriptor     retVal = null;

	try {
		Method method = null;
		try {
  			Class[] cParams;
			cParams = new Class[2];
			// Two int.class slots select the (int, int) overload exactly; the Graphics overload's
			// first slot differs, so getMethod cannot confuse them.
			cParams[0] = int.class;
			cParams[1] = int.class;
			method = this.getBeanClass().getMethod("drawLineModeReport", cParams);
		} catch (Throwable th) {
			handleException(th);
			method = findMethod(this.getBeanClass(), "drawLineModeReport", 2);
		}
		try {
  			ParameterDescriptor[] params = new ParameterDescriptor[2];
			ParameterDescriptor param0 = new ParameterDescriptor();
			param0.setName("arg1");
			param0.setDisplayName("iPage");
			params[0] = param0;
			ParameterDescriptor param1 = new ParameterDescriptor();
			param1.setName("arg2");
			param1.setDisplayName("iAlign");
			params[1] = param1;
			retVal = new MethodDescriptor(method, params);
		} catch (Throwable th) {
			handleException(th);
			retVal = new MethodDescriptor(method);
		}

	} catch (Throwable th) {
		handleException(th);
	}
	return retVal;
}
/**
 * Describes the drawLineModeReport(Graphics, int) overload, labelling its arguments g and iPage.
 * It reuses the Graphics class cached in graphicsClass and uses the signature text itself as the
 * short description.
 */
public MethodDescriptor drawLineModeReport_javaawtGraphics_intMethodDescriptor() {
	MethodDescriptor     retVal = null;

	try {
		Method method = null;
		try {
  			Class[] cParams;
			cParams = new Class[2];
			if (graphicsClass == null) {
				try {
  				            	  graphicsClass = Class.forName("java.awt.Graphics");
				} catch (ClassNotFoundException e) {
  				                  throw new NoClassDefFoundError(e.getMessage());
				}
			}
			cParams[0] = graphicsClass;
			cParams[1] = int.class;
			method = this.getBeanClass().getMethod("drawLineModeReport", cParams);
		} catch (Throwable th) {
			handleException(th);
			// As with the (int, int) overload, a count of 2 matches both drawLineModeReport
			// overloads, so this fallback can return the other one.
			method = findMethod(this.getBeanClass(), "drawLineModeReport", 2);
		}
		try {
  			ParameterDescriptor[] params = new ParameterDescriptor[2];
			ParameterDescriptor param0 = new ParameterDescriptor();
			param0.setName("arg1");
			param0.setDisplayName("g");
			params[0] = param0;
			ParameterDescriptor param1 = new ParameterDescriptor();
			param1.setName("arg2");
			param1.setDisplayName("iPage");
			params[1] = param1;
			retVal = new MethodDescriptor(method, params);
		} catch (Throwable th) {
			handleException(th);
			retVal = new MethodDescriptor(method);
		}
		retVal.setShortDescription("drawLineModeReport(java.awt.Graphics, int)");

	} catch (Throwable th) {
		handleException(th);
	}
	return retVal;
}
/**
 * Builds a write-only descriptor for fieldAlignment. method1 is never looked up and stays null, so
 * only setFieldAlignment(int[]) is attached, and a tool gets no read method from this descriptor.
 */
public PropertyDescriptor fieldAlignmentPropertyDescriptor() {
	PropertyDescriptor     retVal = null;
	try {
		try {
			Method method1 = null;
			Method method2 = null;
			try {
  				Class[] methodParams;
				methodParams = new Class[1];
				if (intArrayClass == null) {
				try {
  				                 intArrayClass = Class.forName("[I");
				} catch (ClassNotFoundException e) {
				                 throw new NoClassDefFoundError(e.getMessage());
				}
				}
				methodParams[0] = intArrayClass;
				method2 = this.getBeanClass().getMethod("setFieldAlignment", methodParams);
			} catch (Throwable th) {
				handleException(th);
				method2 = findMethod(this.getBeanClass(), "setFieldAlignment", 1);
			}
			// With a null read method the property type is taken from the setter's single
			// parameter, int[] here.
			retVal = new PropertyDescriptor("fieldAlignment", method1, method2);
		} catch (Throwable th) {
			handleException(th);
		// The naming-rule fallback also searches for getFieldAlignment or isFieldAlignment, so on
		// this path a read method can be attached that the first path does not look up.
		retVal = new PropertyDescriptor("fieldAlignment", this.getBeanClass());
		}
	retVal.setBound(true);
	} catch (Throwable th) {
		handleException(th);

	}
	return retVal;
}
/**
 * Read/write descriptor that pairs getFieldArrangement() with setFieldArrangement(String[]). It is
 * the only field-prefixed property here with both accessors, and the only one given display text.
 */
public PropertyDescriptor fieldArrangementPropertyDescriptor() {
	PropertyDescriptor     retVal = null;
	try {
		try {
			Method method1 = null;
			try {
  				Class[] methodParams;
				methodParams = new Class[0];
				method1 = this.getBeanClass().getMethod("getFieldArrangement", methodParams);
			} catch (Throwable th) {
				handleException(th);
				method1 = findMethod(this.getBeanClass(), "getFieldArrangement", 0);
			}
			Method method2 = null;
			try {
  				Class[] methodParams;
				methodParams = new Class[1];
				if (stringArrayClass == null) {
				try {
  				                 // "[Ljava.lang.String;" is the binary name Class.forName needs
  				                 // for String[]; the source form String[] would not resolve.
  				                 stringArrayClass = Class.forName("[Ljava.lang.String;");
				} catch (ClassNotFoundException e) {
				                 throw new NoClassDefFoundError(e.getMessage());
				}
				}
				methodParams[0] = stringArrayClass;
				method2 = this.getBeanClass().getMethod("setFieldArrangement", methodParams);
			} catch (Throwable th) {
				handleException(th);
				method2 = findMethod(this.getBeanClass(), "setFieldArrangement", 1);
			}
			retVal = new PropertyDescriptor("fieldArrangement", method1, method2);
		} catch (Throwable th) {
			handleException(th);
		retVal = new PropertyDescriptor("fieldArrangement", this.getBeanClass());
		}
	retVal.setBound(true);
	// The display name and short description follow setBound inside the outer try, so they apply
	// whether the exact-accessor path or the naming-rule path built the descriptor, but not when
	// retVal is still null.
	retVal.setDisplayName("Fields order");
	retVal.setShortDescription("Order in which fields will be printed");
	} catch (Throwable th) {
		handleException(th);

	}
	return retVal;
}
/**
 * Write-only descriptor for fieldLength that attaches only setFieldLength(int[]) and shares the
 * int[] class cached in intArrayClass.
 */
public PropertyDescriptor fieldLengthPropertyDescriptor() {
	PropertyDescriptor     retVal = null;
	try {
		try {
			Method method1 = null;
			Method method2 = null;
			try {
  				Class[] methodParams;
				methodParams = new Class[1];
				if (intArrayClass == null) {
				try {
  				                 intArrayClass = Class.forName("[I");
				} catch (ClassNotFoundException e) {
				                 throw new NoClassDefFoundError(e.getMessage());
				}
				}
				methodParams[0] = intArrayClass;
				method2 = this.getBeanClass().getMethod("setFieldLength", methodParams);
			} catch (Throwable th) {
				handleException(th);
				method2 = findMethod(this.getBeanClass(), "setFieldLength", 1);
			}
			retVal = new PropertyDescriptor("fieldLength", method1, method2);
		} catch (Throwable th) {
			handleException(th);
		retVal = new PropertyDescriptor("fieldLength", this.getBeanClass());
		}
	retVal.setBound(true);
	} catch (Throwable th) {
		handleException(th);

	}
	return retVal;
}
/**
 * Write-only descriptor for fieldName that attaches setFieldName(String[]). It reuses the String[]
 * class if fieldArrangementPropertyDescriptor already loaded it, which it has when both are
 * reached through getPropertyDescriptors.
 */
public PropertyDescriptor fieldNamePropertyDescriptor() {
	PropertyDescriptor     retVal = null;
	try {
		try {
			Method method1 = null;
			Method method2 = null;
			try {
  				Class[] methodParams;
				methodParams = new Class[1];
				if (stringArrayClass == null) {
				try {
  				                 stringArrayClass = Class.forName("[Ljava.lang.String;");
				} catch (ClassNotFoundException e) {
				                 throw new NoClassDefFoundError(e.getMessage());
				}
				}
				methodParams[0] = stringArrayClass;
				method2 = this.getBeanClass().getMethod("setFieldName", methodParams);
			} catch (Throwable th) {
				handleException(th);
				method2 = findMethod(this.getBeanClass(), "setFieldName", 1);
			}
			retVal = new PropertyDescriptor("fieldName", method1, method2);
		} catch (Throwable th) {
			handleException(th);
		retVal = new PropertyDescriptor("fieldName", this.getBeanClass());
		}
	retVal.setBound(true);
	} catch (Throwable th) {
		handleException(th);

	}
	return retVal;
}
/**
 * Write-only descriptor for fieldVisible; "[Z" is the binary name of boolean[], the setter's only
 * parameter type.
 */
public PropertyDescriptor fieldVisiblePropertyDescriptor() {
	PropertyDescriptor     retVal = null;
	try {
		try {
			Method method1 = null;
			Method method2 = null;
			try {
  				Class[] methodParams;
				methodParams = new Class[1];
				if (booleanArrayClass == null) {
				try {
  				                 booleanArrayClass = Class.forName("[Z");
				} catch (ClassNotFoundException e) {
				                 throw new NoClassDefFoundError(e.getMessage());
				}
				}
				methodParams[0] = booleanArrayClass;
				method2 = this.getBeanClass().getMethod("setFieldVisible", methodParams);
			} catch (Throwable th) {
				handleException(th);
				method2 = findMethod(this.getBeanClass(), "setFieldVisible", 1);
			}
			retVal = new PropertyDescriptor("fieldVisible", method1, method2);
		} catch (Throwable th) {
			handleException(th);
		retVal = new PropertyDescriptor("fieldVisible", this.getBeanClass());
		}
	retVal.setBound(true);
	} catch (Throwable th) {
		handleException(th);

	}
	return retVal;
}
/**
 * Finds a public method of the class by name and parameter count; null if none matches.
 */
public static Method findMethod(Class aClass, String methodName, int parameterCount) {
	// getMethods includes public methods inherited from superclasses and interfaces, so a
	// same-named method from a supertype can match. A null aClass makes getMethods throw, and the
	// catch turns that into null, the same result as no match.
	try {
		Method[] methods = aClass.getMethods();
		for (int index = 0; index < methods.length; index++) {
			Method method = methods[index];
			// The count is compared first, so the name comparison runs only for methods of the
			// right arity. For example, with drawLineModeReport and 2, both two-argument overloads
			// pass and whichever getMethods lists first is returned.
			if (method.getParameterTypes().length == parameterCount && method.getName().equals(methodName)) {
				return method;
			}
		}
		return null;
	} catch (Throwable th) {
		return null;
	}
}
/**
 * Static accessor that loads LineViewMockup on its first call and returns the cached Class after
 * that. A missing class surfaces as NoClassDefFoundError; the descriptor methods call this inside
 * their try blocks, so it ends in their catches.
 */
public static Class getBeanClass() {
		if (lineViewMockupClass == null) {
			try {
  			                  lineViewMockupClass = Class.forName("nrio.reports.LineViewMockup");
			} catch (ClassNotFoundException e) {
  			                  throw new NoClassDefFoundError(e.getMessage());
			}
		}
	return lineViewMockupClass;
}
/**
 * Returns the same name getBeanClass loads, as a plain string, without loading the class.
 */
public static java.lang.String getBeanClassName() {
	return "nrio.reports.LineViewMockup";
}
/**
 * Loads LineViewMockup the same lazy way as getBeanClass, then uses the fully qualified class name
 * as both display name and short description. The empty catch means a failed load returns null,
 * which a BeanInfo uses to leave the bean descriptor to automatic analysis.
 */
public BeanDescriptor getBeanDescriptor() {
	BeanDescriptor bdResult = null;
	try {
		if (lineViewMockupClass == null) {
			try {
  			                  lineViewMockupClass = Class.forName("nrio.reports.LineViewMockup");
			} catch (ClassNotFoundException e) {
  			                  throw new NoClassDefFoundError(e.getMessage());
			}
		}
		bdResult = new BeanDescriptor(lineViewMockupClass);
		  bdResult.setDisplayName("nrio.reports.LineViewMockup");
		  bdResult.setShortDescription("nrio.reports.LineViewMockup");
	} catch (Throwable th) { }
    return bdResult;
}
public EventSetDescriptor[] getEventSetDescriptors() {
	try {
		// The empty initializer gives a zero-length array, not null. That states explicitly that
		// this bean has no event sets, instead of leaving the Introspector to search for listener
		// methods by reflection.
		EventSetDescriptor evdesc[] = {
		};
		return evdesc;
	} catch (Throwable th) {
		handleException(th);
		return null;
	}
}
/**
 * Maps each of the four BeanInfo icon kinds to a GIF read by SimpleBeanInfo.loadImage, which loads
 * the named resource relative to this class. The kinds are distinct constants, so at most one
 * branch assigns. Any other param, or a missing resource, yields null.
 */
public Image getIcon(int param) {
		Image img = null;
		if (param == BeanInfo.ICON_COLOR_16x16) {
				img = loadImage("lvm16c.gif");
		}; // end if
		if (param == BeanInfo.ICON_MONO_16x16) {
				img = loadImage("lvm16m.gif");
		}; // end if
		if (param == BeanInfo.ICON_COLOR_32x32) {
				img = loadImage("lvm32c.gif");
		}; // end if
		if (param == BeanInfo.ICON_MONO_32x32) {
				img = loadImage("lvm32m.gif");
		}; // end if
		return img;
}
/**
 * Describes the no-argument getJavaCode as a callable method. It appears only in the method list,
 * so its get prefix does not make it one of the properties listed here.
 */
public MethodDescriptor getJavaCodeMethodDescriptor() {
	MethodDescriptor     retVal = null;

	try {
		Method method = null;
		try {
  			Class[] cParams;
			cParams = new Class[0];
			method = this.getBeanClass().getMethod("getJavaCode", cParams);
		} catch (Throwable th) {
			handleException(th);
			method = findMethod(this.getBeanClass(), "getJavaCode", 0);
		}
		try {
  			ParameterDescriptor[] params = new ParameterDescriptor[0];
			retVal = new MethodDescriptor(method, params);
		} catch (Throwable th) {
			handleException(th);
			retVal = new MethodDescriptor(method);
		}

	} catch (Throwable th) {
		handleException(th);
	}
	return retVal;
}
/**
 * Describes getMaxHorEnc() with display name "Maximum record width". Its setter,
 * setMaxHorEnc(int), has its own method descriptor, and no property descriptor pairs the two.
 */
public MethodDescriptor getMaxHorEncMethodDescriptor() {
	MethodDescriptor     retVal = null;

	try {
		Method method = null;
		try {
  			Class[] cParams;
			cParams = new Class[0];
			method = this.getBeanClass().getMethod("getMaxHorEnc", cParams);
		} catch (Throwable th) {
			handleException(th);
			method = findMethod(this.getBeanClass(), "getMaxHorEnc", 0);
		}
		try {
  			ParameterDescriptor[] params = new ParameterDescriptor[0];
			retVal = new MethodDescriptor(method, params);
		} catch (Throwable th) {
			handleException(th);
			retVal = new MethodDescriptor(method);
		}
		// Text set here replaces the method name in a tool's display; it is skipped when retVal is
		// null.
		retVal.setDisplayName("Maximum record width");
		retVal.setShortDescription("Get the maximum width for the records given the current font.");

	} catch (Throwable th) {
		handleException(th);
	}
	return retVal;
}
/**
 * Collects the method descriptors, in this fixed order, into the explicit method list the
 * Introspector uses for this class. Each builder catches its own failures and returns null, so a
 * method that cannot be resolved leaves a null element instead of ending the array. Code reading
 * the result has to check each element.
 */
public MethodDescriptor[] getMethodDescriptors() {
	try {
		MethodDescriptor methdesc[] = {
			changeMockupFonts_javalangString_javalangString_javalangString_javalangStringMethodDescriptor(),
			changeMockupParameters_javalangString_int_int_int_booleanMethodDescriptor(),
			drawLineModeHTMLReportMethodDescriptor(),
			drawLineModeReport_int_intMethodDescriptor(),
			getJavaCodeMethodDescriptor(),
			getMaxHorEncMethodDescriptor(),
			getNetRexxCodeMethodDescriptor(),
			loadProperties_javalangStringMethodDescriptor(),
			paint_javaawtGraphicsMethodDescriptor(),
			resetMockupDefaultsMethodDescriptor(),
			saveProperties_javalangStringMethodDescriptor(),
			setMaxHorEnc_intMethodDescriptor(),
			updateMockupMethodDescriptor(),
		};
		return methdesc;
	} catch (Throwable th) {
		handleException(th);
		return null;
	}
}
/**
 * Describes the no-argument getNetRexxCode as a callable method, with no display text, so its
 * display name is the method name.
 */
public MethodDescriptor getNetRexxCodeMethodDescriptor() {
	MethodDescriptor     retVal = null;

	try {
		Method method = null;
		try {
  			Class[] cParams;
			cParams = new Class[0];
			method = this.getBeanClass().getMethod("getNetRexxCode", cParams);
		} catch (Throwable th) {
			handleException(th);
			method = findMethod(this.getBeanClass(), "getNetRexxCode", 0);
		}
		try {
  			ParameterDescriptor[] params = new ParameterDescriptor[0];
			retVal = new MethodDescriptor(method, params);
		} catch (Throwable th) {
			handleException(th);
			retVal = new MethodDescriptor(method);
		}

	} catch (Throwable th) {
		handleException(th);
	}
	return retVal;
}
/**
 * Builds the explicit property list in this order, so a tool receives properties in this sequence.
 * A property builder that fails puts null in its slot rather than throwing. The inherited
 * getDefaultPropertyIndex returns -1, so no element is marked as the default.
 */
public PropertyDescriptor[] getPropertyDescriptors() {
	try {
		PropertyDescriptor pd[] = {
			allPropertiesPropertyDescriptor(),
			fieldAlignmentPropertyDescriptor(),
			fieldArrangementPropertyDescriptor(),
			fieldLengthPropertyDescriptor(),
			fieldNamePropertyDescriptor(),
			fieldVisiblePropertyDescriptor(),
			graphicContextPropertyDescriptor(),
			headerColorInvisiblePropertyDescriptor(),
			headerColorPropertyDescriptor(),
			headerFillInvisiblePropertyDescriptor(),
			headerFillPropertyDescriptor(),
			headerFontPropertyDescriptor(),
			horHeaderLinesColorInvisiblePropertyDescriptor(),
			horHeaderLinesColorPropertyDescriptor(),
			horRecordsLinesColorInvisiblePropertyDescriptor(),
			horRecordsLinesColorPropertyDescriptor(),
			pageLengthPropertyDescriptor(),
			recordsColorInvisiblePropertyDescriptor(),
			recordsColorPropertyDescriptor(),
			recordsFillInvisiblePropertyDescriptor(),
			recordsFillPropertyDescriptor(),
			recordsFontPropertyDescriptor(),
			recordValuePropertyDescriptor(),
			verHeaderLinesColorInvisiblePropertyDescriptor(),
			verHeaderLinesColorPropertyDescriptor(),
			verRecordsLinesColorInvisiblePropertyDescriptor(),
			verRecordsLinesColorPropertyDescriptor(),
			xOffsetPropertyDescriptor(),
			yOffsetPropertyDescriptor(),
		};
		return pd;
	} catch (Throwable th) {
		handleException(th);
		return null;
	}
}
/**
 * Read/write descriptor from getGraphicContext() and setGraphicContext(Graphics). The Graphics
 * class cached in graphicsClass is shared with the paint and drawLineModeReport(Graphics, int)
 * descriptors.
 */
public PropertyDescriptor graphicContextPropertyDescriptor() {
	PropertyDescriptor     retVal = null;
	try {
		try {
			Method method1 = null;
			try {
  				Class[] methodParams;
				methodParams = new Class[0];
				method1 = this.getBeanClass().getMethod("getGraphicContext", methodParams);
			} catch (Throwable th) {
				handleException(th);
				method1 = findMethod(this.getBeanClass(), "getGraphicContext", 0);
			}
			Method method2 = null;
			try {
  				Class[] methodParams;
				methodParams = new Class[1];
				if (graphicsClass == null) {
				try {
  				                 graphicsClass = Class.forName("java.awt.Graphics");
				} catch (ClassNotFoundException e) {
				                 throw new NoClassDefFoundError(e.getMessage());
				}
				}
				methodParams[0] = graphicsClass;
				method2 = this.getBeanClass().getMethod("setGraphicContext", methodParams);
			} catch (Throwable th) {
				handleException(th);
				method2 = findMethod(this.getBeanClass(), "setGraphicContext", 1);
			}
			retVal = new PropertyDescriptor("graphicContext", method1, method2);
		} catch (Throwable th) {
			handleException(th);
		retVal = new PropertyDescriptor("graphicContext", this.getBeanClass());
		}
	retVal.setBound(true);
	} catch (Throwable th) {
		handleException(th);

	}
	return retVal;
}
/**
 * Receives every throwable caught in this class and does nothing with it, so failures are neither
 * logged nor rethrown and the caller's fallback decides the result. Every catch routes here, so a
 * change to this body affects all descriptor methods at once.
 */
private void handleException(java.lang.Throwable th) {
}
/**
 * Pairs getHeaderColorInvisible() with setHeaderColorInvisible(boolean). The boolean getter is
 * looked up under its get name; the naming-rule fallback would also accept isHeaderColorInvisible.
 */
public PropertyDescriptor headerColorInvisiblePropertyDescriptor() {
	PropertyDescriptor     retVal = null;
	try {
		try {
			Method method1 = null;
			try {
  				Class[] methodParams;
				methodParams = new Class[0];
				method1 = this.getBeanClass().getMethod("getHeaderColorInvisible", methodParams);
			} catch (Throwable th) {
				handleException(th);
				method1 = findMethod(this.getBeanClass(), "getHeaderColorInvisible", 0);
			}
			Method method2 = null;
			try {
  				Class[] methodParams;
				methodParams = new Class[1];
				// boolean.class matches only a primitive boolean parameter, not Boolean.
				methodParams[0] = boolean.class;
				method2 = this.getBeanClass().getMethod("setHeaderColorInvisible", methodParams);
			} catch (Throwable th) {
				handleException(th);
				method2 = findMethod(this.getBeanClass(), "setHeaderColorInvisible", 1);
			}
			retVal = new PropertyDescriptor("headerColorInvisible", method1, method2);
		} catch (Throwable th) {
			handleException(th);
		retVal = new PropertyDescriptor("headerColorInvisible", this.getBeanClass());
		}
	retVal.setBound(true);
	} catch (Throwable th) {
		handleException(th);

	}
	return retVal;
}
/**
 * Pairs getHeaderColor() with setHeaderColor(Color). The Color class cached in colorClass here is
 * reused by each later color property in the list.
 */
public PropertyDescriptor headerColorPropertyDescriptor() {
	PropertyDescriptor     retVal = null;
	try {
		try {
			Method method1 = null;
			try {
  				Class[] methodParams;
				methodParams = new Class[0];
				method1 = this.getBeanClass().getMethod("getHeaderColor", methodParams);
			} catch (Throwable th) {
				handleException(th);
				method1 = findMethod(this.getBeanClass(), "getHeaderColor", 0);
			}
			Method method2 = null;
			try {
  				Class[] methodParams;
				methodParams = new Class[1];
				if (colorClass == null) {
				try {
  				                 colorClass = Class.forName("java.awt.Color");
				} catch (ClassNotFoundException e) {
				                 throw new NoClassDefFoundError(e.getMessage());
				}
				}
				methodParams[0] = colorClass;
				method2 = this.getBeanClass().getMethod("setHeaderColor", methodParams);
			} catch (Throwable th) {
				handleException(th);
				method2 = findMethod(this.getBeanClass(), "setHeaderColor", 1);
			}
			retVal = new PropertyDescriptor("headerColor", method1, method2);
		} catch (Throwable th) {
			handleException(th);
		retVal = new PropertyDescriptor("headerColor", this.getBeanClass());
		}
	retVal.setBound(true);
	} catch (Throwable th) {
		handleException(th);

	}
	return retVal;
}
/**
 * Boolean property pairing getHeaderFillInvisible() with setHeaderFillInvisible(boolean), using
 * the same lookup and fallback path as headerColorInvisible.
 */
public PropertyDescriptor headerFillInvisiblePropertyDescriptor() {
	PropertyDescriptor     retVal = null;
	try {
		try {
			Method method1 = null;
			try {
  				Class[] methodParams;
				methodParams = new Class[0];
				method1 = this.getBeanClass().getMethod("getHeaderFillInvisible", methodParams);
			} catch (Throwable th) {
				handleException(th);
				method1 = findMethod(this.getBeanClass(), "getHeaderFillInvisible", 0);
			}
			Method method2 = null;
			try {
  				Class[] methodParams;
				methodParams = new Class[1];
				methodParams[0] = boolean.class;
				method2 = this.getBeanClass().getMethod("setHeaderFillInvisible", methodParams);
			} catch (Throwable th) {
				handleException(th);
				method2 = findMethod(this.getBeanClass(), "setHeaderFillInvisible", 1);
			}
			retVal = new PropertyDescriptor("headerFillInvisible", method1, method2);
		} catch (Throwable th) {
			handleException(th);
		retVal = new PropertyDescriptor("headerFillInvisible", this.getBeanClass());
		}
	retVal.setBound(true);
	} catch (Throwable th) {
		handleException(th);

	}
	return retVal;
}
/**
 * Pairs getHeaderFill() with setHeaderFill(Color). If the two accessors disagree on type, the
 * three-argument constructor throws and the naming-rule fallback runs. That fallback applies the
 * same type check, so it can fail too and return null.
 */
public PropertyDescriptor headerFillPropertyDescriptor() {
	PropertyDescriptor     retVal = null;
	try {
		try {
			Method method1 = null;
			try {
  				Class[] methodParams;
				methodParams = new Class[0];
				method1 = this.getBeanClass().getMethod("getHeaderFill", methodParams);
			} catch (Throwable th) {
				handleException(th);
				method1 = findMethod(this.getBeanClass(), "getHeaderFill", 0);
			}
			Method method2 = null;
			try {
  				Class[] methodParams;
				methodParams = new Class[1];
				if (colorClass == null) {
				try {
  				                 colorClass = Class.forName("java.awt.Color");
				} catch (ClassNotFoundException e) {
				                 throw new NoClassDefFoundError(e.getMessage());
				}
				}
				methodParams[0] = colorClass;
				method2 = this.getBeanClass().getMethod("setHeaderFill", methodParams);
			} catch (Throwable th) {
				handleException(th);
				method2 = findMethod(this.getBeanClass(), "setHeaderFill", 1);
			}
			retVal = new PropertyDescriptor("headerFill", method1, method2);
		} catch (Throwable th) {
			handleException(th);
		retVal = new PropertyDescriptor("headerFill", this.getBeanClass());
		}
	retVal.setBound(true);
	} catch (Throwable th) {
		handleException(th);

	}
	return retVal;
}
/**
 * Pairs getHeaderFont() with setHeaderFont(Font), loading java.awt.Font into fontClass on first
 * use; recordsFontPropertyDescriptor reuses it.
 */
public PropertyDescriptor headerFontPropertyDescriptor() {
	PropertyDescriptor     retVal = null;
	try {
		try {
			Method method1 = null;
			try {
  				Class[] methodParams;
				methodParams = new Class[0];
				method1 = this.getBeanClass().getMethod("getHeaderFont", methodParams);
			} catch (Throwable th) {
				handleException(th);
				method1 = findMethod(this.getBeanClass(), "getHeaderFont", 0);
			}
			Method method2 = null;
			try {
  				Class[] methodParams;
				methodParams = new Class[1];
				if (fontClass == null) {
				try {
  				                 fontClass = Class.forName("java.awt.Font");
				} catch (ClassNotFoundException e) {
				                 throw new NoClassDefFoundError(e.getMessage());
				}
				}
				methodParams[0] = fontClass;
				method2 = this.getBeanClass().getMethod("setHeaderFont", methodParams);
			} catch (Throwable th) {
				handleException(th);
				method2 = findMethod(this.getBeanClass(), "setHeaderFont", 1);
			}
			retVal = new PropertyDescriptor("headerFont", method1, method2);
		} catch (Throwable th) {
			handleException(th);
		retVal = new PropertyDescriptor("headerFont", this.getBeanClass());
		}
	retVal.setBound(true);
	} catch (Throwable th) {
		handleException(th);

	}
	return retVal;
}
/**
 * Boolean pair getHorHeaderLinesColorInvisible() and setHorHeaderLinesColorInvisible(boolean),
 * built the same way as the other Invisible flags.
 */
public PropertyDescriptor horHeaderLinesColorInvisiblePropertyDescriptor() {
	PropertyDescriptor     retVal = null;
	try {
		try {
			Method method1 = null;
			try {
  				Class[] methodParams;
				methodParams = new Class[0];
				method1 = this.getBeanClass().getMethod("getHorHeaderLinesColorInvisible", methodParams);
			} catch (Throwable th) {
				handleException(th);
				method1 = findMethod(this.getBeanClass(), "getHorHeaderLinesColorInvisible", 0);
			}
			Method method2 = null;
			try {
  				Class[] methodParams;
				methodParams = new Class[1];
				methodParams[0] = boolean.class;
				method2 = this.getBeanClass().getMethod("setHorHeaderLinesColorInvisible", methodParams);
			} catch (Throwable th) {
				handleException(th);
				method2 = findMethod(this.getBeanClass(), "setHorHeaderLinesColorInvisible", 1);
			}
			retVal = new PropertyDescriptor("horHeaderLinesColorInvisible", method1, method2);
		} catch (Throwable th) {
			handleException(th);
		retVal = new PropertyDescriptor("horHeaderLinesColorInvisible", this.getBeanClass());
		}
	retVal.setBound(true);
	} catch (Throwable th) {
		handleException(th);

	}
	return retVal;
}
/**
 * Pairs getHorHeaderLinesColor() with setHorHeaderLinesColor(Color), reusing the cached Color
 * class.
 */
public PropertyDescriptor horHeaderLinesColorPropertyDescriptor() {
	PropertyDescriptor     retVal = null;
	try {
		try {
			Method method1 = null;
			try {
  				Class[] methodParams;
				methodParams = new Class[0];
				method1 = this.getBeanClass().getMethod("getHorHeaderLinesColor", methodParams);
			} catch (Throwable th) {
				handleException(th);
				method1 = findMethod(this.getBeanClass(), "getHorHeaderLinesColor", 0);
			}
			Method method2 = null;
			try {
  				Class[] methodParams;
				methodParams = new Class[1];
				if (colorClass == null) {
				try {
  				                 colorClass = Class.forName("java.awt.Color");
				} catch (ClassNotFoundException e) {
				                 throw new NoClassDefFoundError(e.getMessage());
				}
				}
				methodParams[0] = colorClass;
				method2 = this.getBeanClass().getMethod("setHorHeaderLinesColor", methodParams);
			} catch (Throwable th) {
				handleException(th);
				method2 = findMethod(this.getBeanClass(), "setHorHeaderLinesColor", 1);
			}
			retVal = new PropertyDescriptor("horHeaderLinesColor", method1, method2);
		} catch (Throwable th) {
			handleException(th);
		retVal = new PropertyDescriptor("horHeaderLinesColor", this.getBeanClass());
		}
	retVal.setBound(true);
	} catch (Throwable th) {
		handleException(th);

	}
	return retVal;
}
/**
 * Boolean pair getHorRecordsLinesColorInvisible() and setHorRecordsLinesColorInvisible(boolean).
 */
public PropertyDescriptor horRecordsLinesColorInvisiblePropertyDescriptor() {
	PropertyDescriptor     retVal = null;
	try {
		try {
			Method method1 = null;
			try {
  				Class[] methodParams;
				methodParams = new Class[0];
				method1 = this.getBeanClass().getMethod("getHorRecordsLinesColorInvisible", methodParams);
			} catch (Throwable th) {
				handleException(th);
				method1 = findMethod(this.getBeanClass(), "getHorRecordsLinesColorInvisible", 0);
			}
			Method method2 = null;
			try {
  				Class[] methodParams;
				methodParams = new Class[1];
				methodParams[0] = boolean.class;
				method2 = this.getBeanClass().getMethod("setHorRecordsLinesColorInvisible", methodParams);
			} catch (Throwable th) {
				handleException(th);
				method2 = findMethod(this.getBeanClass(), "setHorRecordsLinesColorInvisible", 1);
			}
			retVal = new PropertyDescriptor("horRecordsLinesColorInvisible", method1, method2);
		} catch (Throwable th) {
			handleException(th);
		retVal = new PropertyDescriptor("horRecordsLinesColorInvisible", this.getBeanClass());
		}
	retVal.setBound(true);
	} catch (Throwable th) {
		handleException(th);

	}
	return retVal;
}
/**
 * Pairs getHorRecordsLinesColor() with setHorRecordsLinesColor(Color).
 */
public PropertyDescriptor horRecordsLinesColorPropertyDescriptor() {
	PropertyDescriptor     retVal = null;
	try {
		try {
			Method method1 = null;
			try {
  				Class[] methodParams;
				methodParams = new Class[0];
				method1 = this.getBeanClass().getMethod("getHorRecordsLinesColor", methodParams);
			} catch (Throwable th) {
				handleException(th);
				method1 = findMethod(this.getBeanClass(), "getHorRecordsLinesColor", 0);
			}
			Method method2 = null;
			try {
  				Class[] methodParams;
				methodParams = new Class[1];
				if (colorClass == null) {
				try {
  				                 colorClass = Class.forName("java.awt.Color");
				} catch (ClassNotFoundException e) {
				                 throw new NoClassDefFoundError(e.getMessage());
				}
				}
				methodParams[0] = colorClass;
				method2 = this.getBeanClass().getMethod("setHorRecordsLinesColor", methodParams);
			} catch (Throwable th) {
				handleException(th);
				method2 = findMethod(this.getBeanClass(), "setHorRecordsLinesColor", 1);
			}
			retVal = new PropertyDescriptor("horRecordsLinesColor", method1, method2);
		} catch (Throwable th) {
			handleException(th);
		retVal = new PropertyDescriptor("horRecordsLinesColor", this.getBeanClass());
		}
	retVal.setBound(true);
	} catch (Throwable th) {
		handleException(th);

	}
	return retVal;
}
/**
 * Describes loadProperties(String), with its argument labelled fileName; saveProperties has a
 * matching descriptor. The short description is the signature text.
 */
public MethodDescriptor loadProperties_javalangStringMethodDescriptor() {
	MethodDescriptor     retVal = null;

	try {
		Method method = null;
		try {
  			Class[] cParams;
			cParams = new Class[1];
			if (stringClass == null) {
				try {
  				            	  stringClass = Class.forName("java.lang.String");
				} catch (ClassNotFoundException e) {
  				                  throw new NoClassDefFoundError(e.getMessage());
				}
			}
			cParams[0] = stringClass;
			method = this.getBeanClass().getMethod("loadProperties", cParams);
		} catch (Throwable th) {
			handleException(th);
			method = findMethod(this.getBeanClass(), "loadProperties", 1);
		}
		try {
  			ParameterDescriptor[] params = new ParameterDescriptor[1];
			ParameterDescriptor param0 = new ParameterDescriptor();
			param0.setName("arg1");
			param0.setDisplayName("fileName");
			params[0] = param0;
			retVal = new MethodDescriptor(method, params);
		} catch (Throwable th) {
			handleException(th);
			retVal = new MethodDescriptor(method);
		}
		retVal.setShortDescription("loadProperties(java.lang.String)");

	} catch (Throwable th) {
		handleException(th);
	}
	return retVal;
}
/**
 * Builds an indexed descriptor for numberOfPages with only an indexed read method,
 * getNumberOfPages(int). The array read, array write and indexed write slots stay null, so the
 * property type comes from the indexed getter's return type.
 */
public IndexedPropertyDescriptor numberOfPagesPropertyDescriptor() {
	IndexedPropertyDescriptor     retVal = null;
	try {
		try {
			Method method1 = null;
			Method method2 = null;
			Method method3 = null;
			try {
  				Class[] methodParams;
				methodParams = new Class[1];
				// int.class is the index parameter, the single int argument an indexed read method
				// takes.
				methodParams[0] = int.class;
				method3 = this.getBeanClass().getMethod("getNumberOfPages", methodParams);
			} catch (Throwable th) {
				handleException(th);
				method3 = findMethod(this.getBeanClass(), "getNumberOfPages", 1);
			}
			Method method4 = null;
			retVal = new IndexedPropertyDescriptor("numberOfPages", method1, method2, method3, method4);
		} catch (Throwable th) {
			handleException(th);
		// The name-and-class form applies the naming rule to both the array accessors and the
		// indexed accessors, and throws if it cannot find a usable set; the outer catch then
		// leaves retVal null.
		retVal = new IndexedPropertyDescriptor("numberOfPages", this.getBeanClass());
		}
	retVal.setBound(true);
	} catch (Throwable th) {
		handleException(th);

	}
	return retVal;
}
/**
 * Read/write int property from getPageLength() and setPageLength(int). It is one of two properties
 * here with display text, and its display name states the value is measured in pixels.
 */
public PropertyDescriptor pageLengthPropertyDescriptor() {
	PropertyDescriptor     retVal = null;
	try {
		try {
			Method method1 = null;
			try {
  				Class[] methodParams;
				methodParams = new Class[0];
				method1 = this.getBeanClass().getMethod("getPageLength", methodParams);
			} catch (Throwable th) {
				handleException(th);
				method1 = findMethod(this.getBeanClass(), "getPageLength", 0);
			}
			Method method2 = null;
			try {
  				Class[] methodParams;
				methodParams = new Class[1];
				methodParams[0] = int.class;
				method2 = this.getBeanClass().getMethod("setPageLength", methodParams);
			} catch (Throwable th) {
				handleException(th);
				method2 = findMethod(this.getBeanClass(), "setPageLength", 1);
			}
			retVal = new PropertyDescriptor("pageLength", method1, method2);
		} catch (Throwable th) {
			handleException(th);
		retVal = new PropertyDescriptor("pageLength", this.getBeanClass());
		}
	retVal.setBound(true);
	retVal.setDisplayName("Page Length in pixels.");
	retVal.setShortDescription("Page Length");
	} catch (Throwable th) {
		handleException(th);

	}
	return retVal;
}
/**
 * Describes paint(Graphics) as a callable method with its argument labelled g, using the cached
 * Graphics class.
 */
public MethodDescriptor paint_javaawtGraphicsMethodDescriptor() {
	MethodDescriptor     retVal = null;

	try {
		Method method = null;
		try {
  			Class[] cParams;
			cParams = new Class[1];
			if (graphicsClass == null) {
				try {
  				            	  graphicsClass = Class.forName("java.awt.Graphics");
				} catch (ClassNotFoundException e) {
  				                  throw new NoClassDefFoundError(e.getMessage());
				}
			}
			cParams[0] = graphicsClass;
			// getMethod also finds public methods inherited from superclasses, so paint resolves
			// even if LineViewMockup only inherits it.
			method = this.getBeanClass().getMethod("paint", cParams);
		} catch (Throwable th) {
			handleException(th);
			method = findMethod(this.getBeanClass(), "paint", 1);
		}
		try {
  			ParameterDescriptor[] params = new ParameterDescriptor[1];
			ParameterDescriptor param0 = new ParameterDescriptor();
			param0.setName("arg1");
			param0.setDisplayName("g");
			params[0] = param0;
			retVal = new MethodDescriptor(method, params);
		} catch (Throwable th) {
			handleException(th);
			retVal = new MethodDescriptor(method);
		}
		retVal.setShortDescription("paint(java.awt.Graphics)");

	} catch (Throwable th) {
		handleException(th);
	}
	return retVal;
}
/**
 * Boolean pair getRecordsColorInvisible() and setRecordsColorInvisible(boolean).
 */
public PropertyDescriptor recordsColorInvisiblePropertyDescriptor() {
	PropertyDescriptor     retVal = null;
	try {
		try {
			Method method1 = null;
			try {
  				Class[] methodParams;
				methodParams = new Class[0];
				method1 = this.getBeanClass().getMethod("getRecordsColorInvisible", methodParams);
			} catch (Throwable th) {
				handleException(th);
				method1 = findMethod(this.getBeanClass(), "getRecordsColorInvisible", 0);
			}
			Method method2 = null;
			try {
  				Class[] methodParams;
				methodParams = new Class[1];
				methodParams[0] = boolean.class;
				method2 = this.getBeanClass().getMethod("setRecordsColorInvisible", methodParams);
			} catch (Throwable th) {
				handleException(th);
				method2 = findMethod(this.getBeanClass(), "setRecordsColorInvisible", 1);
			}
			retVal = new PropertyDescriptor("recordsColorInvisible", method1, method2);
		} catch (Throwable th) {
			handleException(th);
		retVal = new PropertyDescriptor("recordsColorInvisible", this.getBeanClass());
		}
	retVal.setBound(true);
	} catch (Throwable th) {
		handleException(th);

	}
	return retVal;
}
/**
 * Pairs getRecordsColor() with setRecordsColor(Color).
 */
public PropertyDescriptor recordsColorPropertyDescriptor() {
	PropertyDescriptor     retVal = null;
	try {
		try {
			Method method1 = null;
			try {
  				Class[] methodParams;
				methodParams = new Class[0];
				method1 = this.getBeanClass().getMethod("getRecordsColor", methodParams);
			} catch (Throwable th) {
				handleException(th);
				method1 = findMethod(this.getBeanClass(), "getRecordsColor", 0);
			}
			Method method2 = null;
			try {
  				Class[] methodParams;
				methodParams = new Class[1];
				if (colorClass == null) {
				try {
  				                 colorClass = Class.forName("java.awt.Color");
				} catch (ClassNotFoundException e) {
				                 throw new NoClassDefFoundError(e.getMessage());
				}
				}
				methodParams[0] = colorClass;
				method2 = this.getBeanClass().getMethod("setRecordsColor", methodParams);
			} catch (Throwable th) {
				handleException(th);
				method2 = findMethod(this.getBeanClass(), "setRecordsColor", 1);
			}
			retVal = new PropertyDescriptor("recordsColor", method1, method2);
		} catch (Throwable th) {
			handleException(th);
		retVal = new PropertyDescriptor("recordsColor", this.getBeanClass());
		}
	retVal.setBound(true);
	} catch (Throwable th) {
		handleException(th);

	}
	return retVal;
}
/**
 * Boolean pair getRecordsFillInvisible() and setRecordsFillInvisible(boolean).
 */
public PropertyDescriptor recordsFillInvisiblePropertyDescriptor() {
	PropertyDescriptor     retVal = null;
	try {
		try {
			Method method1 = null;
			try {
  				Class[] methodParams;
				methodParams = new Class[0];
				method1 = this.getBeanClass().getMethod("getRecordsFillInvisible", methodParams);
			} catch (Throwable th) {
				handleException(th);
				method1 = findMethod(this.getBeanClass(), "getRecordsFillInvisible", 0);
			}
			Method method2 = null;
			try {
  				Class[] methodParams;
				methodParams = new Class[1];
				methodParams[0] = boolean.class;
				method2 = this.getBeanClass().getMethod("setRecordsFillInvisible", methodParams);
			} catch (Throwable th) {
				handleException(th);
				method2 = findMethod(this.getBeanClass(), "setRecordsFillInvisible", 1);
			}
			retVal = new PropertyDescriptor("recordsFillInvisible", method1, method2);
		} catch (Throwable th) {
			handleException(th);
		retVal = new PropertyDescriptor("recordsFillInvisible", this.getBeanClass());
		}
	retVal.setBound(true);
	} catch (Throwable th) {
		handleException(th);

	}
	return retVal;
}
/**
 * Pairs getRecordsFill() with setRecordsFill(Color).
 */
public PropertyDescriptor recordsFillPropertyDescriptor() {
	PropertyDescriptor     retVal = null;
	try {
		try {
			Method method1 = null;
			try {
  				Class[] methodParams;
				methodParams = new Class[0];
				method1 = this.getBeanClass().getMethod("getRecordsFill", methodParams);
			} catch (Throwable th) {
				handleException(th);
				method1 = findMethod(this.getBeanClass(), "getRecordsFill", 0);
			}
			Method method2 = null;
			try {
  				Class[] methodParams;
				methodParams = new Class[1];
				if (colorClass == null) {
				try {
  				                 colorClass = Class.forName("java.awt.Color");
				} catch (ClassNotFoundException e) {
				                 throw new NoClassDefFoundError(e.getMessage());
				}
				}
				methodParams[0] = colorClass;
				method2 = this.getBeanClass().getMethod("setRecordsFill", methodParams);
			} catch (Throwable th) {
				handleException(th);
				method2 = findMethod(this.getBeanClass(), "setRecordsFill", 1);
			}
			retVal = new PropertyDescriptor("recordsFill", method1, method2);
		} catch (Throwable th) {
			handleException(th);
		retVal = new PropertyDescriptor("recordsFill", this.getBeanClass());
		}
	retVal.setBound(true);
	} catch (Throwable th) {
		handleException(th);

	}
	return retVal;
}
/**
 * Pairs getRecordsFont() with setRecordsFont(Font), sharing fontClass with
 * headerFontPropertyDescriptor.
 */
public PropertyDescriptor recordsFontPropertyDescriptor() {
	PropertyDescriptor     retVal = null;
	try {
		try {
			Method method1 = null;
			try {
  				Class[] methodParams;
				methodParams = new Class[0];
				method1 = this.getBeanClass().getMethod("getRecordsFont", methodParams);
			} catch (Throwable th) {
				handleException(th);
				method1 = findMethod(this.getBeanClass(), "getRecordsFont", 0);
			}
			Method method2 = null;
			try {
  				Class[] methodParams;
				methodParams = new Class[1];
				if (fontClass == null) {
				try {
  				                 fontClass = Class.forName("java.awt.Font");
				} catch (ClassNotFoundException e) {
				                 throw new NoClassDefFoundError(e.getMessage());
				}
				}
				methodParams[0] = fontClass;
				method2 = this.getBeanClass().getMethod("setRecordsFont", methodParams);
			} catch (Throwable th) {
				handleException(th);
				method2 = findMethod(this.getBeanClass(), "setRecordsFont", 1);
			}
			retVal = new PropertyDescriptor("recordsFont", method1, method2);
		} catch (Throwable th) {
			handleException(th);
		retVal = new PropertyDescriptor("recordsFont", this.getBeanClass());
		}
	retVal.setBound(true);
	} catch (Throwable th) {
		handleException(th);

	}
	return retVal;
}
/**
 * Write-only descriptor for recordValue. Its setter takes a two-level String array, String[][],
 * and no getter is looked up, so the property type comes from that parameter.
 */
public PropertyDescriptor recordValuePropertyDescriptor() {
	PropertyDescriptor     retVal = null;
	try {
		try {
			Method method1 = null;
			Method method2 = null;
			try {
  				Class[] methodParams;
				methodParams = new Class[1];
				if (stringArray2Class == null) {
				try {
  				                 stringArray2Class = Class.forName("[[Ljava.lang.String;");
				} catch (ClassNotFoundException e) {
				                 throw new NoClassDefFoundError(e.getMessage());
				}
				}
				methodParams[0] = stringArray2Class;
				method2 = this.getBeanClass().getMethod("setRecordValue", methodParams);
			} catch (Throwable th) {
				handleException(th);
				method2 = findMethod(this.getBeanClass(), "setRecordValue", 1);
			}
			retVal = new PropertyDescriptor("recordValue", method1, method2);
		} catch (Throwable th) {
			handleException(th);
		retVal = new PropertyDescriptor("recordValue", this.getBeanClass());
		}
	retVal.setBound(true);
	} catch (Throwable th) {
		handleException(th);

	}
	return retVal;
}
/**
 * No-argument method descriptor for resetMockupDefaults with no display text, so its display name
 * is the method name.
 */
public MethodDescriptor resetMockupDefaultsMethodDescriptor() {
	MethodDescriptor     retVal = null;

	try {
		Method method = null;
		try {
  			Class[] cParams;
			cParams = new Class[0];
			method = this.getBeanClass().getMethod("resetMockupDefaults", cParams);
		} catch (Throwable th) {
			handleException(th);
			method = findMethod(this.getBeanClass(), "resetMockupDefaults", 0);
		}
		try {
  			ParameterDescriptor[] params = new ParameterDescriptor[0];
			retVal = new MethodDescriptor(method, params);
		} catch (Throwable th) {
			handleException(th);
			retVal = new MethodDescriptor(method);
		}

	} catch (Throwable th) {
		handleException(th);
	}
	return retVal;
}
/**
 * Describes saveProperties(String), with its argument labelled fileName, mirroring the
 * loadProperties descriptor.
 */
public MethodDescriptor saveProperties_javalangStringMethodDescriptor() {
	MethodDescriptor     retVal = null;

	try {
		Method method = null;
		try {
  			Class[] cParams;
			cParams = new Class[1];
			if (stringClass == null) {
				try {
  				            	  stringClass = Class.forName("java.lang.String");
				} catch (ClassNotFoundException e) {
  				                  throw new NoClassDefFoundError(e.getMessage());
				}
			}
			cParams[0] = stringClass;
			method = this.getBeanClass().getMethod("saveProperties", cParams);
		} catch (Throwable th) {
			handleException(th);
			method = findMethod(this.getBeanClass(), "saveProperties", 1);
		}
		try {
  			ParameterDescriptor[] params = new ParameterDescriptor[1];
			ParameterDescriptor param0 = new ParameterDescriptor();
			param0.setName("arg1");
			param0.setDisplayName("fileName");
			params[0] = param0;
			retVal = new MethodDescriptor(method, params);
		} catch (Throwable th) {
			handleException(th);
			retVal = new MethodDescriptor(method);
		}
		retVal.setShortDescription("saveProperties(java.lang.String)");

	} catch (Throwable th) {
		handleException(th);
	}
	return retVal;
}
/**
 * Describes setMaxHorEnc(int) as a method, with its argument labelled maxWidth; it is exposed as a
 * call, not as the write half of a property.
 */
public MethodDescriptor setMaxHorEnc_intMethodDescriptor() {
	MethodDescriptor     retVal = null;

	try {
		Method method = null;
		try {
  			Class[] cParams;
			cParams = new Class[1];
			cParams[0] = int.class;
			method = this.getBeanClass().getMethod("setMaxHorEnc", cParams);
		} catch (Throwable th) {
			handleException(th);
			method = findMethod(this.getBeanClass(), "setMaxHorEnc", 1);
		}
		try {
  			ParameterDescriptor[] params = new ParameterDescriptor[1];
			ParameterDescriptor param0 = new ParameterDescriptor();
			param0.setName("arg1");
			param0.setDisplayName("maxWidth");
			params[0] = param0;
			retVal = new MethodDescriptor(method, params);
		} catch (Throwable th) {
			handleException(th);
			retVal = new MethodDescriptor(method);
		}

	} catch (Throwable th) {
		handleException(th);
	}
	return retVal;
}
/**
 * Describes updateMockup(); its short description says it refreshes the displayed image from the
 * current settings.
 */
public MethodDescriptor updateMockupMethodDescriptor() {
	MethodDescriptor     retVal = null;

	try {
		Method method = null;
		try {
  			Class[] cParams;
			cParams = new Class[0];
			method = this.getBeanClass().getMethod("updateMockup", cParams);
		} catch (Throwable th) {
			handleException(th);
			method = findMethod(this.getBeanClass(), "updateMockup", 0);
		}
		try {
  			ParameterDescriptor[] params = new ParameterDescriptor[0];
			retVal = new MethodDescriptor(method, params);
		} catch (Throwable th) {
			handleException(th);
			retVal = new MethodDescriptor(method);
		}
		retVal.setDisplayName("update displayed image");
		retVal.setShortDescription("Update displayed image to reflect current settings.");

	} catch (Throwable th) {
		handleException(th);
	}
	return retVal;
}
/**
 * Boolean pair getVerHeaderLinesColorInvisible() and setVerHeaderLinesColorInvisible(boolean).
 */
public PropertyDescriptor verHeaderLinesColorInvisiblePropertyDescriptor() {
	PropertyDescriptor     retVal = null;
	try {
		try {
			Method method1 = null;
			try {
  				Class[] methodParams;
				methodParams = new Class[0];
				method1 = this.getBeanClass().getMethod("getVerHeaderLinesColorInvisible", methodParams);
			} catch (Throwable th) {
				handleException(th);
				method1 = findMethod(this.getBeanClass(), "getVerHeaderLinesColorInvisible", 0);
			}
			Method method2 = null;
			try {
  				Class[] methodParams;
				methodParams = new Class[1];
				methodParams[0] = boolean.class;
				method2 = this.getBeanClass().getMethod("setVerHeaderLinesColorInvisible", methodParams);
			} catch (Throwable th) {
				handleException(th);
				method2 = findMethod(this.getBeanClass(), "setVerHeaderLinesColorInvisible", 1);
			}
			retVal = new PropertyDescriptor("verHeaderLinesColorInvisible", method1, method2);
		} catch (Throwable th) {
			handleException(th);
		retVal = new PropertyDescriptor("verHeaderLinesColorInvisible", this.getBeanClass());
		}
	retVal.setBound(true);
	} catch (Throwable th) {
		handleException(th);

	}
	return retVal;
}
/**
 * Pairs getVerHeaderLinesColor() with setVerHeaderLinesColor(Color).
 */
public PropertyDescriptor verHeaderLinesColorPropertyDescriptor() {
	PropertyDescriptor     retVal = null;
	try {
		try {
			Method method1 = null;
			try {
  				Class[] methodParams;
				methodParams = new Class[0];
				method1 = this.getBeanClass().getMethod("getVerHeaderLinesColor", methodParams);
			} catch (Throwable th) {
				handleException(th);
				method1 = findMethod(this.getBeanClass(), "getVerHeaderLinesColor", 0);
			}
			Method method2 = null;
			try {
  				Class[] methodParams;
				methodParams = new Class[1];
				if (colorClass == null) {
				try {
  				                 colorClass = Class.forName("java.awt.Color");
				} catch (ClassNotFoundException e) {
				                 throw new NoClassDefFoundError(e.getMessage());
				}
				}
				methodParams[0] = colorClass;
				method2 = this.getBeanClass().getMethod("setVerHeaderLinesColor", methodParams);
			} catch (Throwable th) {
				handleException(th);
				method2 = findMethod(this.getBeanClass(), "setVerHeaderLinesColor", 1);
			}
			retVal = new PropertyDescriptor("verHeaderLinesColor", method1, method2);
		} catch (Throwable th) {
			handleException(th);
		retVal = new PropertyDescriptor("verHeaderLinesColor", this.getBeanClass());
		}
	retVal.setBound(true);
	} catch (Throwable th) {
		handleException(th);

	}
	return retVal;
}
/**
 * Boolean pair getVerRecordsLinesColorInvisible() and setVerRecordsLinesColorInvisible(boolean).
 */
public PropertyDescriptor verRecordsLinesColorInvisiblePropertyDescriptor() {
	PropertyDescriptor     retVal = null;
	try {
		try {
			Method method1 = null;
			try {
  				Class[] methodParams;
				methodParams = new Class[0];
				method1 = this.getBeanClass().getMethod("getVerRecordsLinesColorInvisible", methodParams);
			} catch (Throwable th) {
				handleException(th);
				method1 = findMethod(this.getBeanClass(), "getVerRecordsLinesColorInvisible", 0);
			}
			Method method2 = null;
			try {
  				Class[] methodParams;
				methodParams = new Class[1];
				methodParams[0] = boolean.class;
				method2 = this.getBeanClass().getMethod("setVerRecordsLinesColorInvisible", methodParams);
			} catch (Throwable th) {
				handleException(th);
				method2 = findMethod(this.getBeanClass(), "setVerRecordsLinesColorInvisible", 1);
			}
			retVal = new PropertyDescriptor("verRecordsLinesColorInvisible", method1, method2);
		} catch (Throwable th) {
			handleException(th);
		retVal = new PropertyDescriptor("verRecordsLinesColorInvisible", this.getBeanClass());
		}
	retVal.setBound(true);
	} catch (Throwable th) {
		handleException(th);

	}
	return retVal;
}
/**
 * Pairs getVerRecordsLinesColor() with setVerRecordsLinesColor(Color).
 */
public PropertyDescriptor verRecordsLinesColorPropertyDescriptor() {
	PropertyDescriptor     retVal = null;
	try {
		try {
			Method method1 = null;
			try {
  				Class[] methodParams;
				methodParams = new Class[0];
				method1 = this.getBeanClass().getMethod("getVerRecordsLinesColor", methodParams);
			} catch (Throwable th) {
				handleException(th);
				method1 = findMethod(this.getBeanClass(), "getVerRecordsLinesColor", 0);
			}
			Method method2 = null;
			try {
  				Class[] methodParams;
				methodParams = new Class[1];
				if (colorClass == null) {
				try {
  				                 colorClass = Class.forName("java.awt.Color");
				} catch (ClassNotFoundException e) {
				                 throw new NoClassDefFoundError(e.getMessage());
				}
				}
				methodParams[0] = colorClass;
				method2 = this.getBeanClass().getMethod("setVerRecordsLinesColor", methodParams);
			} catch (Throwable th) {
				handleException(th);
				method2 = findMethod(this.getBeanClass(), "setVerRecordsLinesColor", 1);
			}
			retVal = new PropertyDescriptor("verRecordsLinesColor", method1, method2);
		} catch (Throwable th) {
			handleException(th);
		retVal = new PropertyDescriptor("verRecordsLinesColor", this.getBeanClass());
		}
	retVal.setBound(true);
	} catch (Throwable th) {
		handleException(th);

	}
	return retVal;
}
/**
 * Read/write int property from getXOffset() and setXOffset(int). The naming-rule fallback
 * capitalises only the first letter, so "xOffset" gives getXOffset and setXOffset, the names the
 * exact lookup uses. Automatic analysis would name this pair "XOffset" instead, because
 * Introspector.decapitalize keeps a name whose first two letters are capitals.
 */
public PropertyDescriptor xOffsetPropertyDescriptor() {
	PropertyDescriptor     retVal = null;
	try {
		try {
			Method method1 = null;
			try {
  				Class[] methodParams;
				methodParams = new Class[0];
				method1 = this.getBeanClass().getMethod("getXOffset", methodParams);
			} catch (Throwable th) {
				handleException(th);
				method1 = findMethod(this.getBeanClass(), "getXOffset", 0);
			}
			Method method2 = null;
			try {
  				Class[] methodParams;
				methodParams = new Class[1];
				methodParams[0] = int.class;
				method2 = this.getBeanClass().getMethod("setXOffset", methodParams);
			} catch (Throwable th) {
				handleException(th);
				method2 = findMethod(this.getBeanClass(), "setXOffset", 1);
			}
			retVal = new PropertyDescriptor("xOffset", method1, method2);
		} catch (Throwable th) {
			handleException(th);
		retVal = new PropertyDescriptor("xOffset", this.getBeanClass());
		}
	retVal.setBound(true);
	} catch (Throwable th) {
		handleException(th);

	}
	return retVal;
}
/**
 * Same lookup and naming as xOffset, for getYOffset() and setYOffset(int).
 */
public PropertyDescriptor yOffsetPropertyDescriptor() {
	PropertyDescriptor     retVal = null;
	try {
		try {
			Method method1 = null;
			try {
  				Class[] methodParams;
				methodParams = new Class[0];
				method1 = this.getBeanClass().getMethod("getYOffset", methodParams);
			} catch (Throwable th) {
				handleException(th);
				method1 = findMethod(this.getBeanClass(), "getYOffset", 0);
			}
			Method method2 = null;
			try {
  				Class[] methodParams;
				methodParams = new Class[1];
				methodParams[0] = int.class;
				method2 = this.getBeanClass().getMethod("setYOffset", methodParams);
			} catch (Throwable th) {
				handleException(th);
				method2 = findMethod(this.getBeanClass(), "setYOffset", 1);
			}
			retVal = new PropertyDescriptor("yOffset", method1, method2);
		} catch (Throwable th) {
			handleException(th);
		retVal = new PropertyDescriptor("yOffset", this.getBeanClass());
		}
	retVal.setBound(true);
	} catch (Throwable th) {
		handleException(th);

	}
	return retVal;
}
}
