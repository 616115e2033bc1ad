/*
 * Describes the class nrio.reports.BeforePrinting to the JavaBeans Introspector through ten bound
 * read/write property descriptors, eight method descriptors (main and seven window-event
 * handlers), an empty event-set list and the superclass's BeanInfo. Each descriptor builder first
 * asks getBeanClass() for the exact public method by name and parameter types, and if that throws
 * it falls back to findMethod, which matches only by name and parameter count. The bean class and
 * the parameter classes are loaded once through classForName and cached in static fields that all
 * builders share. Every failure goes to handleException, which discards it, so a descriptor that
 * cannot be built comes back as null inside the returned arrays instead of propagating an error.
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
 * Extends SimpleBeanInfo, so any BeanInfo query not overridden here, such as icons or default
 * property and event indices, keeps the base class's answer.
 */
public class BeforePrintingBeanInfo extends SimpleBeanInfo {

  /**
   * Builds the descriptor for bottomRightMargin, a getter with no arguments and a setter taking
   * java.awt.Point, in three fallback levels. The first level is an exact lookup, the second is
   * findMethod, and the third is the naming-convention constructor. Returns null only when even
   * the last level throws.
   */
  public PropertyDescriptor bottomRightMarginPropertyDescriptor() {
    PropertyDescriptor aDescriptor = null;
    try {
      try {
        Method aGetMethod = null;
        try {
          Class[] aGetMethodParameterTypes = {};
          // getMethod sees only public methods, inherited ones included; the empty type array
          // selects the no-argument overload.
          aGetMethod = getBeanClass().getMethod("getBottomRightMargin", aGetMethodParameterTypes);
        } catch (Throwable exception) {
          handleException(exception);
          // Fallback match by name and arity only; null when nothing matches, which the descriptor
          // constructor below then has to cope with.
          aGetMethod = findMethod(getBeanClass(), "getBottomRightMargin", 0);
        }
        Method aSetMethod = null;
        try {
          // Loads Point on first use and stores it in pointClass, which topLeftMargin also reads;
          // a load failure raises NoClassDefFoundError, caught just below.
          Class[] aSetMethodParameterTypes = {pointClass == null ? pointClass = classForName("java.awt.Point") : pointClass};
          aSetMethod = getBeanClass().getMethod("setBottomRightMargin", aSetMethodParameterTypes);
        } catch (Throwable exception) {
          handleException(exception);
          aSetMethod = findMethod(getBeanClass(), "setBottomRightMargin", 1);
        }
        // This constructor throws IntrospectionException when the accessors do not fit together,
        // for example when the getter's return type differs from the setter's parameter type; the
        // catch then retries by naming convention.
        aDescriptor = new PropertyDescriptor("bottomRightMargin", aGetMethod, aSetMethod);
      } catch (Throwable exception) {
        handleException(exception);
        // Lets PropertyDescriptor derive the accessor names from the property name by capitalizing
        // it, which gives getBottomRightMargin and setBottomRightMargin; it throws
        // IntrospectionException if they are absent.
        aDescriptor = new PropertyDescriptor("bottomRightMargin", getBeanClass());
      }
      // Placed after the inner try so that whichever descriptor was built is marked bound. If the
      // fallback constructor threw, control jumps to the outer catch and null is returned.
      aDescriptor.setBound (true);
    } catch (Throwable exception) {
      handleException(exception);
    }
    return aDescriptor;
  }

  /**
   * Scans the public methods of aClass and returns the first one whose parameter count and name
   * both match. getMethods has no defined order, so when two overloads share a name and arity,
   * which one is returned is not fixed. For example, two one-argument setFormSize methods would
   * leave the pick unspecified. Any exception, including a null aClass, is swallowed and yields
   * null.
   */
  public  static Method findMethod (Class aClass, String methodName, int parameterCount) {
    try {
      Method [] methods = aClass.getMethods();
      for (int index = 0; index < methods.length; index++) {
        Method method = methods[index];
        // The arity test runs before the name comparison; calling findMethod(c, "getFormSize", 0)
        // therefore skips every method that takes parameters without comparing strings.
        if (method.getParameterTypes ().length != parameterCount) {
          continue;
        }
        if (method.getName ().equals (methodName)) {
          return method;
        }
      }
    } catch (Throwable exception) {
    }
    // Reached both when no method matches and after a swallowed exception, so callers cannot tell
    // these two cases apart.
    return null;
  }
  /**
   * Same three-level lookup for formBackground, whose setter takes java.awt.Color.
   */
  public PropertyDescriptor formBackgroundPropertyDescriptor() {
    PropertyDescriptor aDescriptor = null;
    try {
      try {
        Method aGetMethod = null;
        try {
          Class[] aGetMethodParameterTypes = {};
          aGetMethod = getBeanClass().getMethod("getFormBackground", aGetMethodParameterTypes);
        } catch (Throwable exception) {
          handleException(exception);
          aGetMethod = findMethod(getBeanClass(), "getFormBackground", 0);
        }
        Method aSetMethod = null;
        try {
          // colorClass is shared with formForegroundPropertyDescriptor; whichever of the two runs
          // first performs the load.
          Class[] aSetMethodParameterTypes = {colorClass == null ? colorClass = classForName("java.awt.Color") : colorClass};
          aSetMethod = getBeanClass().getMethod("setFormBackground", aSetMethodParameterTypes);
        } catch (Throwable exception) {
          handleException(exception);
          aSetMethod = findMethod(getBeanClass(), "setFormBackground", 1);
        }
        aDescriptor = new PropertyDescriptor("formBackground", aGetMethod, aSetMethod);
      } catch (Throwable exception) {
        handleException(exception);
        aDescriptor = new PropertyDescriptor("formBackground", getBeanClass());
      }
      aDescriptor.setBound (true);
    } catch (Throwable exception) {
      handleException(exception);
    }
    return aDescriptor;
  }

  /**
   * Same three-level lookup for formCopies; its setter is looked up with a java.awt.Dimension
   * parameter.
   */
  public PropertyDescriptor formCopiesPropertyDescriptor() {
    PropertyDescriptor aDescriptor = null;
    try {
      try {
        Method aGetMethod = null;
        try {
          Class[] aGetMethodParameterTypes = {};
          aGetMethod = getBeanClass().getMethod("getFormCopies", aGetMethodParameterTypes);
        } catch (Throwable exception) {
          handleException(exception);
          aGetMethod = findMethod(getBeanClass(), "getFormCopies", 0);
        }
        Method aSetMethod = null;
        try {
          // dimensionClass is shared by formCopies, formSize and pSize, so the class loads once
          // for all three.
          Class[] aSetMethodParameterTypes = {dimensionClass == null ? dimensionClass = classForName("java.awt.Dimension") : dimensionClass};
          aSetMethod = getBeanClass().getMethod("setFormCopies", aSetMethodParameterTypes);
        } catch (Throwable exception) {
          handleException(exception);
          aSetMethod = findMethod(getBeanClass(), "setFormCopies", 1);
        }
        aDescriptor = new PropertyDescriptor("formCopies", aGetMethod, aSetMethod);
      } catch (Throwable exception) {
        handleException(exception);
        aDescriptor = new PropertyDescriptor("formCopies", getBeanClass());
      }
      aDescriptor.setBound (true);
    } catch (Throwable exception) {
      handleException(exception);
    }
    return aDescriptor;
  }

  /**
   * Same three-level lookup for formForeground, whose setter takes java.awt.Color.
   */
  public PropertyDescriptor formForegroundPropertyDescriptor() {
    PropertyDescriptor aDescriptor = null;
    try {
      try {
        Method aGetMethod = null;
        try {
          Class[] aGetMethodParameterTypes = {};
          aGetMethod = getBeanClass().getMethod("getFormForeground", aGetMethodParameterTypes);
        } catch (Throwable exception) {
          handleException(exception);
          aGetMethod = findMethod(getBeanClass(), "getFormForeground", 0);
        }
        Method aSetMethod = null;
        try {
          Class[] aSetMethodParameterTypes = {colorClass == null ? colorClass = classForName("java.awt.Color") : colorClass};
          aSetMethod = getBeanClass().getMethod("setFormForeground", aSetMethodParameterTypes);
        } catch (Throwable exception) {
          handleException(exception);
          aSetMethod = findMethod(getBeanClass(), "setFormForeground", 1);
        }
        aDescriptor = new PropertyDescriptor("formForeground", aGetMethod, aSetMethod);
      } catch (Throwable exception) {
        handleException(exception);
        aDescriptor = new PropertyDescriptor("formForeground", getBeanClass());
      }
      aDescriptor.setBound (true);
    } catch (Throwable exception) {
      handleException(exception);
    }
    return aDescriptor;
  }

  /**
   * Same three-level lookup for formInit, whose setter takes java.lang.String.
   */
  public PropertyDescriptor formInitPropertyDescriptor() {
    PropertyDescriptor aDescriptor = null;
    try {
      try {
        Method aGetMethod = null;
        try {
          Class[] aGetMethodParameterTypes = {};
          aGetMethod = getBeanClass().getMethod("getFormInit", aGetMethodParameterTypes);
        } catch (Throwable exception) {
          handleException(exception);
          aGetMethod = findMethod(getBeanClass(), "getFormInit", 0);
        }
        Method aSetMethod = null;
        try {
          // stringClass is read only here; the main descriptor uses the separate String array
          // class.
          Class[] aSetMethodParameterTypes = {stringClass == null ? stringClass = classForName("java.lang.String") : stringClass};
          aSetMethod = getBeanClass().getMethod("setFormInit", aSetMethodParameterTypes);
        } catch (Throwable exception) {
          handleException(exception);
          aSetMethod = findMethod(getBeanClass(), "setFormInit", 1);
        }
        aDescriptor = new PropertyDescriptor("formInit", aGetMethod, aSetMethod);
      } catch (Throwable exception) {
        handleException(exception);
        aDescriptor = new PropertyDescriptor("formInit", getBeanClass());
      }
      aDescriptor.setBound (true);
    } catch (Throwable exception) {
      handleException(exception);
    }
    return aDescriptor;
  }

  /**
   * Same three-level lookup for formSize, whose setter takes java.awt.Dimension.
   */
  public PropertyDescriptor formSizePropertyDescriptor() {
    PropertyDescriptor aDescriptor = null;
    try {
      try {
        Method aGetMethod = null;
        try {
          Class[] aGetMethodParameterTypes = {};
          aGetMethod = getBeanClass().getMethod("getFormSize", aGetMethodParameterTypes);
        } catch (Throwable exception) {
          handleException(exception);
          aGetMethod = findMethod(getBeanClass(), "getFormSize", 0);
        }
        Method aSetMethod = null;
        try {
          Class[] aSetMethodParameterTypes = {dimensionClass == null ? dimensionClass = classForName("java.awt.Dimension") : dimensionClass};
          aSetMethod = getBeanClass().getMethod("setFormSize", aSetMethodParameterTypes);
        } catch (Throwable exception) {
          handleException(exception);
          aSetMethod = findMethod(getBeanClass(), "setFormSize", 1);
        }
        aDescriptor = new PropertyDescriptor("formSize", aGetMethod, aSetMethod);
      } catch (Throwable exception) {
        handleException(exception);
        aDescriptor = new PropertyDescriptor("formSize", getBeanClass());
      }
      aDescriptor.setBound (true);
    } catch (Throwable exception) {
      handleException(exception);
    }
    return aDescriptor;
  }

  /**
   * Hands the Introspector the BeanInfo of the bean's superclass as a one-element array, so
   * inherited features are merged with the ones declared here. Returns null when the bean class or
   * its superclass BeanInfo cannot be obtained.
   */
  public  BeanInfo[] getAdditionalBeanInfo () {
    java.beans.BeanInfo aSuperClassBeanInfo = null;
    java.beans.BeanInfo[] anInheritedBeanInfo = null;
    Class superClass;
    try {
      // getBeanDescriptor returns null if the bean class fails to load, and the resulting
      // NullPointerException is caught here and turned into a null result.
      superClass = getBeanDescriptor().getBeanClass().getSuperclass();
    } catch (Throwable exception) {
      return null;
    }
    try {
      // An IntrospectionException is ignored, so aSuperClassBeanInfo stays null and the method
      // falls through to return null.
      aSuperClassBeanInfo = Introspector.getBeanInfo (superClass);
    } catch (IntrospectionException exception) {}
    if (aSuperClassBeanInfo != null) {
      anInheritedBeanInfo = new java.beans.BeanInfo[1];
      anInheritedBeanInfo[0] = aSuperClassBeanInfo;
      return anInheritedBeanInfo;
    }
    return null;
  }

  /**
   * Loads nrio.reports.BeforePrinting on first call and caches it in beforePrintingClass, which
   * getBeanDescriptor also fills. Unlike most callers, this method does not catch anything, so a
   * missing class surfaces here as NoClassDefFoundError.
   */
  public static Class getBeanClass () {
    return beforePrintingClass == null ? beforePrintingClass = classForName("nrio.reports.BeforePrinting") : beforePrintingClass;
  }
  /**
   * Returns the same class name that getBeanClass loads; the two strings must stay identical.
   */
  public static String getBeanClassName () {
    return "nrio.reports.BeforePrinting";
  }
  /**
   * Creates a new BeanDescriptor on every call, with no customizer class. Returns null when
   * loading the bean class fails, because the error is swallowed.
   */
  public  BeanDescriptor getBeanDescriptor() {
    BeanDescriptor aDescriptor = null;
    try {
      aDescriptor = new BeanDescriptor (beforePrintingClass == null ? beforePrintingClass = classForName("nrio.reports.BeforePrinting") : beforePrintingClass);
    } catch (Throwable exception) {
    }
    return aDescriptor;
  }

  /**
   * An empty array states that the bean has no event sets. Returning null would instead tell the
   * Introspector to discover event sets by reflection.
   */
  public  EventSetDescriptor[] getEventSetDescriptors() {
    try {
      EventSetDescriptor[] aDescriptorList = {};
      return aDescriptorList;
    } catch (Throwable exception) {
      handleException(exception);
    }
    return null;
  }

  /**
   * Lists the eight method descriptors in a fixed order. An entry is null wherever its builder
   * failed, because the builders catch their own errors.
   */
  public  MethodDescriptor[] getMethodDescriptors () {
    try {
      MethodDescriptor[] aDescriptorList = {
          main_javalangString__MethodDescriptor(),
          windowActivated_javaawteventWindowEventMethodDescriptor(),
          windowClosed_javaawteventWindowEventMethodDescriptor(),
          windowClosing_javaawteventWindowEventMethodDescriptor(),
          windowDeactivated_javaawteventWindowEventMethodDescriptor(),
          windowDeiconified_javaawteventWindowEventMethodDescriptor(),
          windowIconified_javaawteventWindowEventMethodDescriptor(),
          windowOpened_javaawteventWindowEventMethodDescriptor()
      };
      return aDescriptorList;
    } catch (Throwable exception) {
      handleException(exception);
    }
    return null;
  }

  /**
   * Lists the ten property descriptors. As with the method list, an individual entry may be null,
   * while the array itself is always returned.
   */
  public PropertyDescriptor[] getPropertyDescriptors() {
    try {
      PropertyDescriptor[] aDescriptorList = {
          bottomRightMarginPropertyDescriptor(),
          formBackgroundPropertyDescriptor(),
          formCopiesPropertyDescriptor(),
          formForegroundPropertyDescriptor(),
          formInitPropertyDescriptor(),
          formSizePropertyDescriptor(),
          numOfPagesPropertyDescriptor(),
          pSettingsPropertyDescriptor(),
          pSizePropertyDescriptor(),
          topLeftMarginPropertyDescriptor()
      };
      return aDescriptorList;
    }catch (Throwable exception) {
      handleException(exception);
    }
    return null;
  }

  // Lazily loaded classes used for the reflective method lookups
  static Class pointClass;
  /**
   * Used only for the pSettings setter lookup.
   */
  static Class pageSettingsClass;
  static Class colorClass;
  static Class dimensionClass;
  static Class stringClass;
  static Class stringArrayClass;
  /**
   * Shared by all seven window-event method descriptors.
   */
  static Class windowEventClass;
  /**
   * Filled by getBeanClass or getBeanDescriptor, whichever runs first. The fields are
   * unsynchronized, so concurrent first calls may each load the class, and both resolve to the
   * same Class through Class.forName.
   */
  static Class beforePrintingClass;
  
  /**
   * Turns the checked ClassNotFoundException into an unchecked NoClassDefFoundError, so it can sit
   * inside the lazy-cache expressions without a try. The surrounding catch(Throwable) blocks
   * absorb it. Class.forName also initializes the loaded class.
   */
  private static Class classForName(String className) {
    try {
      return Class.forName(className);
    } catch (ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }
  /**
   * Intentionally empty, so every exception routed here is dropped, and control continues with the
   * caller's fallback or returns null.
   */
  private void handleException (Throwable exception) {}

  /**
   * Describes the static main(String[]). "[Ljava.lang.String;" is the name Class.forName accepts
   * for the String array class. The single parameter gets internal name arg1 and display name
   * args.
   */
  public MethodDescriptor main_javalangString__MethodDescriptor() {
    MethodDescriptor aDescriptor = null;
    try {
      Method aMethod = null;
      try {
        Class[] aParameterTypes = {stringArrayClass == null ? stringArrayClass = classForName("[Ljava.lang.String;") : stringArrayClass};
        aMethod = getBeanClass().getMethod("main", aParameterTypes);
      } catch (Throwable exception) {
        handleException(exception);
        // With one argument the fallback matches any public one-argument method named main, not
        // necessarily the String array version.
        aMethod = findMethod(getBeanClass(), "main", 1);
      }
      try {
        ParameterDescriptor aParameterDescriptor1 = new ParameterDescriptor();
        aParameterDescriptor1.setName("arg1");
        aParameterDescriptor1.setDisplayName("args");
        ParameterDescriptor[] aParameterDescriptors = {
          aParameterDescriptor1
        };
        // Attaching parameter descriptors is a refinement; if it throws, the catch falls back to a
        // plain MethodDescriptor without parameter names.
        aDescriptor = new MethodDescriptor(aMethod, aParameterDescriptors);
      } catch (Throwable exception) {
        handleException(exception);
        aDescriptor = new MethodDescriptor(aMethod);
      }
    } catch (Throwable exception) {
      handleException(exception);
    }
    return aDescriptor;
  }

  /**
   * Same three-level lookup for numOfPages; its setter takes a primitive int.
   */
  public PropertyDescriptor numOfPagesPropertyDescriptor() {
    PropertyDescriptor aDescriptor = null;
    try {
      try {
        Method aGetMethod = null;
        try {
          Class[] aGetMethodParameterTypes = {};
          aGetMethod = getBeanClass().getMethod("getNumOfPages", aGetMethodParameterTypes);
        } catch (Throwable exception) {
          handleException(exception);
          aGetMethod = findMethod(getBeanClass(), "getNumOfPages", 0);
        }
        Method aSetMethod = null;
        try {
          // int.class is a primitive type literal, so no class loading or cache field is needed
          // here.
          Class[] aSetMethodParameterTypes = {int.class};
          aSetMethod = getBeanClass().getMethod("setNumOfPages", aSetMethodParameterTypes);
        } catch (Throwable exception) {
          handleException(exception);
          aSetMethod = findMethod(getBeanClass(), "setNumOfPages", 1);
        }
        aDescriptor = new PropertyDescriptor("numOfPages", aGetMethod, aSetMethod);
      } catch (Throwable exception) {
        handleException(exception);
        aDescriptor = new PropertyDescriptor("numOfPages", getBeanClass());
      }
      aDescriptor.setBound (true);
    } catch (Throwable exception) {
      handleException(exception);
    }
    return aDescriptor;
  }

  /**
   * Same three-level lookup for pSettings, whose setter takes nrio.reports.PageSettings loaded by
   * name.
   */
  public PropertyDescriptor pSettingsPropertyDescriptor() {
    PropertyDescriptor aDescriptor = null;
    try {
      try {
        Method aGetMethod = null;
        try {
          Class[] aGetMethodParameterTypes = {};
          aGetMethod = getBeanClass().getMethod("getPSettings", aGetMethodParameterTypes);
        } catch (Throwable exception) {
          handleException(exception);
          aGetMethod = findMethod(getBeanClass(), "getPSettings", 0);
        }
        Method aSetMethod = null;
        try {
          // If PageSettings cannot be loaded, findMethod takes over and accepts any one-argument
          // setPSettings.
          Class[] aSetMethodParameterTypes = {pageSettingsClass == null ? pageSettingsClass = classForName("nrio.reports.PageSettings") : pageSettingsClass};
          aSetMethod = getBeanClass().getMethod("setPSettings", aSetMethodParameterTypes);
        } catch (Throwable exception) {
          handleException(exception);
          aSetMethod = findMethod(getBeanClass(), "setPSettings", 1);
        }
        aDescriptor = new PropertyDescriptor("pSettings", aGetMethod, aSetMethod);
      } catch (Throwable exception) {
        handleException(exception);
        aDescriptor = new PropertyDescriptor("pSettings", getBeanClass());
      }
      aDescriptor.setBound (true);
    } catch (Throwable exception) {
      handleException(exception);
    }
    return aDescriptor;
  }

  /**
   * Same three-level lookup for pSize, whose setter takes java.awt.Dimension.
   */
  public PropertyDescriptor pSizePropertyDescriptor() {
    PropertyDescriptor aDescriptor = null;
    try {
      try {
        Method aGetMethod = null;
        try {
          Class[] aGetMethodParameterTypes = {};
          aGetMethod = getBeanClass().getMethod("getPSize", aGetMethodParameterTypes);
        } catch (Throwable exception) {
          handleException(exception);
          aGetMethod = findMethod(getBeanClass(), "getPSize", 0);
        }
        Method aSetMethod = null;
        try {
          Class[] aSetMethodParameterTypes = {dimensionClass == null ? dimensionClass = classForName("java.awt.Dimension") : dimensionClass};
          aSetMethod = getBeanClass().getMethod("setPSize", aSetMethodParameterTypes);
        } catch (Throwable exception) {
          handleException(exception);
          aSetMethod = findMethod(getBeanClass(), "setPSize", 1);
        }
        aDescriptor = new PropertyDescriptor("pSize", aGetMethod, aSetMethod);
      } catch (Throwable exception) {
        handleException(exception);
        aDescriptor = new PropertyDescriptor("pSize", getBeanClass());
      }
      aDescriptor.setBound (true);
    } catch (Throwable exception) {
      handleException(exception);
    }
    return aDescriptor;
  }

  /**
   * Same three-level lookup for topLeftMargin, whose setter takes java.awt.Point, shared through
   * pointClass with bottomRightMargin.
   */
  public PropertyDescriptor topLeftMarginPropertyDescriptor() {
    PropertyDescriptor aDescriptor = null;
    try {
      try {
        Method aGetMethod = null;
        try {
          Class[] aGetMethodParameterTypes = {};
          aGetMethod = getBeanClass().getMethod("getTopLeftMargin", aGetMethodParameterTypes);
        } catch (Throwable exception) {
          handleException(exception);
          aGetMethod = findMethod(getBeanClass(), "getTopLeftMargin", 0);
        }
        Method aSetMethod = null;
        try {
          Class[] aSetMethodParameterTypes = {pointClass == null ? pointClass = classForName("java.awt.Point") : pointClass};
          aSetMethod = getBeanClass().getMethod("setTopLeftMargin", aSetMethodParameterTypes);
        } catch (Throwable exception) {
          handleException(exception);
          aSetMethod = findMethod(getBeanClass(), "setTopLeftMargin", 1);
        }
        aDescriptor = new PropertyDescriptor("topLeftMargin", aGetMethod, aSetMethod);
      } catch (Throwable exception) {
        handleException(exception);
        aDescriptor = new PropertyDescriptor("topLeftMargin", getBeanClass());
      }
      aDescriptor.setBound (true);
    } catch (Throwable exception) {
      handleException(exception);
    }
    return aDescriptor;
  }

  /**
   * Describes windowActivated(WindowEvent) with one parameter shown as e. The exact lookup, arity
   * fallback and parameter-descriptor fallback mirror the main descriptor, and null is returned
   * only if the plain MethodDescriptor also fails.
   */
  public MethodDescriptor windowActivated_javaawteventWindowEventMethodDescriptor() {
    MethodDescriptor aDescriptor = null;
    try {
      Method aMethod = null;
      try {
        // Loads WindowEvent into windowEventClass on first use; the other six handler descriptors
        // then reuse it.
        Class[] aParameterTypes = {windowEventClass == null ? windowEventClass = classForName("java.awt.event.WindowEvent") : windowEventClass};
        aMethod = getBeanClass().getMethod("windowActivated", aParameterTypes);
      } catch (Throwable exception) {
        handleException(exception);
        aMethod = findMethod(getBeanClass(), "windowActivated", 1);
      }
      try {
        ParameterDescriptor aParameterDescriptor1 = new ParameterDescriptor();
        aParameterDescriptor1.setName("arg1");
        aParameterDescriptor1.setDisplayName("e");
        ParameterDescriptor[] aParameterDescriptors = {
          aParameterDescriptor1
        };
        aDescriptor = new MethodDescriptor(aMethod, aParameterDescriptors);
      } catch (Throwable exception) {
        handleException(exception);
        aDescriptor = new MethodDescriptor(aMethod);
      }
    } catch (Throwable exception) {
      handleException(exception);
    }
    return aDescriptor;
  }

  /**
   * Same lookup and parameter naming for windowClosed(WindowEvent).
   */
  public MethodDescriptor windowClosed_javaawteventWindowEventMethodDescriptor() {
    MethodDescriptor aDescriptor = null;
    try {
      Method aMethod = null;
      try {
        Class[] aParameterTypes = {windowEventClass == null ? windowEventClass = classForName("java.awt.event.WindowEvent") : windowEventClass};
        aMethod = getBeanClass().getMethod("windowClosed", aParameterTypes);
      } catch (Throwable exception) {
        handleException(exception);
        aMethod = findMethod(getBeanClass(), "windowClosed", 1);
      }
      try {
        ParameterDescriptor aParameterDescriptor1 = new ParameterDescriptor();
        aParameterDescriptor1.setName("arg1");
        aParameterDescriptor1.setDisplayName("e");
        ParameterDescriptor[] aParameterDescriptors = {
          aParameterDescriptor1
        };
        aDescriptor = new MethodDescriptor(aMethod, aParameterDescriptors);
      } catch (Throwable exception) {
        handleException(exception);
        aDescriptor = new MethodDescriptor(aMethod);
      }
    } catch (Throwable exception) {
      handleException(exception);
    }
    return aDescriptor;
  }

  /**
   * Same lookup and parameter naming for windowClosing(WindowEvent).
   */
  public MethodDescriptor windowClosing_javaawteventWindowEventMethodDescriptor() {
    MethodDescriptor aDescriptor = null;
    try {
      Method aMethod = null;
      try {
        Class[] aParameterTypes = {windowEventClass == null ? windowEventClass = classForName("java.awt.event.WindowEvent") : windowEventClass};
        aMethod = getBeanClass().getMethod("windowClosing", aParameterTypes);
      } catch (Throwable exception) {
        handleException(exception);
        aMethod = findMethod(getBeanClass(), "windowClosing", 1);
      }
      try {
        ParameterDescriptor aParameterDescriptor1 = new ParameterDescriptor();
        aParameterDescriptor1.setName("arg1");
        aParameterDescriptor1.setDisplayName("e");
        ParameterDescriptor[] aParameterDescriptors = {
          aParameterDescriptor1
        };
        aDescriptor = new MethodDescriptor(aMethod, aParameterDescriptors);
      } catch (Throwable exception) {
        handleException(exception);
        aDescriptor = new MethodDescriptor(aMethod);
      }
    } catch (Throwable exception) {
      handleException(exception);
    }
    return aDescriptor;
  }

  /**
   * Same lookup and parameter naming for windowDeactivated(WindowEvent).
   */
  public MethodDescriptor windowDeactivated_javaawteventWindowEventMethodDescriptor() {
    MethodDescriptor aDescriptor = null;
    try {
      Method aMethod = null;
      try {
        Class[] aParameterTypes = {windowEventClass == null ? windowEventClass = classForName("java.awt.event.WindowEvent") : windowEventClass};
        aMethod = getBeanClass().getMethod("windowDeactivated", aParameterTypes);
      } catch (Throwable exception) {
        handleException(exception);
        aMethod = findMethod(getBeanClass(), "windowDeactivated", 1);
      }
      try {
        ParameterDescriptor aParameterDescriptor1 = new ParameterDescriptor();
        aParameterDescriptor1.setName("arg1");
        aParameterDescriptor1.setDisplayName("e");
        ParameterDescriptor[] aParameterDescriptors = {
          aParameterDescriptor1
        };
        aDescriptor = new MethodDescriptor(aMethod, aParameterDescriptors);
      } catch (Throwable exception) {
        handleException(exception);
        aDescriptor = new MethodDescriptor(aMethod);
      }
    } catch (Throwable exception) {
      handleException(exception);
    }
    return aDescriptor;
  }

  /**
   * Same lookup and parameter naming for windowDeiconified(WindowEvent).
   */
  public MethodDescriptor windowDeiconified_javaawteventWindowEventMethodDescriptor() {
    MethodDescriptor aDescriptor = null;
    try {
      Method aMethod = null;
      try {
        Class[] aParameterTypes = {windowEventClass == null ? windowEventClass = classForName("java.awt.event.WindowEvent") : windowEventClass};
        aMethod = getBeanClass().getMethod("windowDeiconified", aParameterTypes);
      } catch (Throwable exception) {
        handleException(exception);
        aMethod = findMethod(getBeanClass(), "windowDeiconified", 1);
      }
      try {
        ParameterDescriptor aParameterDescriptor1 = new ParameterDescriptor();
        aParameterDescriptor1.setName("arg1");
        aParameterDescriptor1.setDisplayName("e");
        ParameterDescriptor[] aParameterDescriptors = {
          aParameterDescriptor1
        };
        aDescriptor = new MethodDescriptor(aMethod, aParameterDescriptors);
      } catch (Throwable exception) {
        handleException(exception);
        aDescriptor = new MethodDescriptor(aMethod);
      }
    } catch (Throwable exception) {
      handleException(exception);
    }
    return aDescriptor;
  }

  /**
   * Same lookup and parameter naming for windowIconified(WindowEvent).
   */
  public MethodDescriptor windowIconified_javaawteventWindowEventMethodDescriptor() {
    MethodDescriptor aDescriptor = null;
    try {
      Method aMethod = null;
      try {
        Class[] aParameterTypes = {windowEventClass == null ? windowEventClass = classForName("java.awt.event.WindowEvent") : windowEventClass};
        aMethod = getBeanClass().getMethod("windowIconified", aParameterTypes);
      } catch (Throwable exception) {
        handleException(exception);
        aMethod = findMethod(getBeanClass(), "windowIconified", 1);
      }
      try {
        ParameterDescriptor aParameterDescriptor1 = new ParameterDescriptor();
        aParameterDescriptor1.setName("arg1");
        aParameterDescriptor1.setDisplayName("e");
        ParameterDescriptor[] aParameterDescriptors = {
          aParameterDescriptor1
        };
        aDescriptor = new MethodDescriptor(aMethod, aParameterDescriptors);
      } catch (Throwable exception) {
        handleException(exception);
        aDescriptor = new MethodDescriptor(aMethod);
      }
    } catch (Throwable exception) {
      handleException(exception);
    }
    return aDescriptor;
  }

  /**
   * Same lookup and parameter naming for windowOpened(WindowEvent), the last entry in the method
   * descriptor list.
   */
  public MethodDescriptor windowOpened_javaawteventWindowEventMethodDescriptor() {
    MethodDescriptor aDescriptor = null;
    try {
      Method aMethod = null;
      try {
        Class[] aParameterTypes = {windowEventClass == null ? windowEventClass = classForName("java.awt.event.WindowEvent") : windowEventClass};
        aMethod = getBeanClass().getMethod("windowOpened", aParameterTypes);
      } catch (Throwable exception) {
        handleException(exception);
        // As in the other handlers, the fallback accepts any public one-argument windowOpened,
        // whatever its parameter type.
        aMethod = findMethod(getBeanClass(), "windowOpened", 1);
      }
      try {
        ParameterDescriptor aParameterDescriptor1 = new ParameterDescriptor();
        aParameterDescriptor1.setName("arg1");
        aParameterDescriptor1.setDisplayName("e");
        ParameterDescriptor[] aParameterDescriptors = {
          aParameterDescriptor1
        };
        aDescriptor = new MethodDescriptor(aMethod, aParameterDescriptors);
      } catch (Throwable exception) {
        handleException(exception);
        aDescriptor = new MethodDescriptor(aMethod);
      }
    } catch (Throwable exception) {
      handleException(exception);
    }
    return aDescriptor;
  }
}
