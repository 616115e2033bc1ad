/*
 * Describes MeasurePanel to JavaBeans introspection: a bean descriptor, four bound properties, no
 * event sets of its own, one method descriptor for main, and the superclass's bean info as
 * additional info. Each property descriptor is built the same way. First the accessor is looked up
 * by exact signature, then by name and parameter count through findMethod. If building from those
 * fails, the PropertyDescriptor constructor that derives accessors from the property name is used
 * instead. Class objects are resolved by name on first use and cached in static fields. Inside the
 * descriptor methods, caught errors go to handleException, which does nothing, so a failed step
 * gives a fallback value or null instead of propagating.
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

public class MeasurePanelBeanInfo extends SimpleBeanInfo {
  /** beanDescriptor.
   * @return BeanDescriptor
   */
  public BeanDescriptor getBeanDescriptor() {
    // Stays null if building the descriptor throws, since the empty catch below leaves it unset.
    BeanDescriptor aBeanDescriptor = null;

    try {
      // Uses the class literal, unlike getBeanClass, which loads the same class by name.
      Class aBeanClass = nrio.reports.MeasurePanel.class;
      aBeanDescriptor = new BeanDescriptor(aBeanClass);
    } catch (Throwable exception) {}
    return aBeanDescriptor;
  }
  // Property identifiers
  private static final int PROPERTY_readOnly = 0;
  private static final int PROPERTY_resolution = 1;
  private static final int PROPERTY_selectedUnitString = 2;
  private static final int PROPERTY_value = 3;
  /**
   * Gets the property attribute of the MeasurePanelBeanInfo object
   * @return PropertyDescriptor[]
   */
  public PropertyDescriptor[] getPropertyDescriptors() {
    try {
      // The PROPERTY_ constants are the slots in this array, so its length of 4 must cover the
      // highest index, 3; a descriptor method that fails leaves null in its slot.
      PropertyDescriptor[] properties = new PropertyDescriptor[4];
      properties[PROPERTY_readOnly] = readOnlyPropertyDescriptor();
      properties[PROPERTY_resolution] = resolutionPropertyDescriptor();
      properties[PROPERTY_selectedUnitString] = selectedUnitStringPropertyDescriptor();
      properties[PROPERTY_value] = valuePropertyDescriptor();
      return properties;
    } catch (Throwable exception) {
      // Under the BeanInfo contract, a null result makes the introspector fall back to reflection
      // for properties.
      handleException(exception);
      return null;
    }
  }
  /**
   * Cached on first use by selectedUnitStringPropertyDescriptor.
   */
  private static Class stringClass;
  /**
   * Finds a public method of the class by name and parameter count.
   * @return the method, or null if none matches
   */
  public static Method findMethod(Class aClass, String amethodName, int aparamLength) {
    try {
      // getMethods lists public methods, inherited ones included, so a match may come from a
      // superclass such as Panel.
      Method methods[] = aClass.getMethods();
      for (int i = 0; i < methods.length; i++) {
        Method meth = methods[i];
        Class[] getParams = meth.getParameterTypes();
        // Only the name and parameter count are compared, not the types, so with two overloads of
        // equal arity the first in getMethods order wins; that order is not specified.
        if ((getParams.length == aparamLength) && (meth.getName().equals(amethodName)))
          return meth;
      }
      return null;
    } catch (Throwable t) {
      // Errors such as a SecurityException from getMethods give null, the same result as no match.
      return null;
    }
  }
  public PropertyDescriptor readOnlyPropertyDescriptor() {
    PropertyDescriptor aDescriptor = null;
    try {
      try {
        Method getMethod = null;
        try {
          Class[] getParams = new Class[0];
          // Exact lookup by name and an empty parameter list; a NoSuchMethodException falls
          // through to the name-and-count search below.
          getMethod = getBeanClass().getMethod("getReadOnly", getParams);
        } catch (Throwable exception) {
          handleException(exception);
          getMethod = findMethod(getBeanClass(), "getReadOnly", 0);
        }
        Method setMethod = null;
        try {
          Class[] setParams = {boolean.class};
          setMethod = getBeanClass().getMethod("setReadOnly", setParams);
        } catch (Throwable exception) {
          handleException(exception);
          setMethod = findMethod(getBeanClass(), "setReadOnly", 1);
        }
        // If the methods don't fit a property of this name, this constructor throws
        // IntrospectionException and the catch below derives the accessors from the name instead.
        aDescriptor = new PropertyDescriptor("readOnly", getMethod, setMethod);
      } catch (Throwable exception) {
        handleException(exception);
        // If this constructor also throws, aDescriptor stays null, setBound below fails into the
        // outer catch, and the method returns null.
        aDescriptor = new PropertyDescriptor("readOnly", getBeanClass());
      }
      // Set before the editor, so a missing editor class still leaves the property marked bound;
      // MeasurePanel's setReadOnly fires a readOnly change event.
      aDescriptor.setBound(true);
      // The editor class is loaded by name; if it is absent, ClassNotFoundException lands in the
      // outer catch and the descriptor is returned without an editor.
      aDescriptor.setPropertyEditorClass(Class.forName("com.ibm.uvm.abt.edit.JavaLangBooleanEditor"));
    } catch (Throwable exception) {
      handleException(exception);
    }
    return aDescriptor;
  }
  public PropertyDescriptor resolutionPropertyDescriptor() {
    PropertyDescriptor aDescriptor = null;
    try {
      try {
        Method getMethod = null;
        try {
          Class[] getParams = new Class[0];
          getMethod = getBeanClass().getMethod("getResolution", getParams);
        } catch (Throwable exception) {
          handleException(exception);
          getMethod = findMethod(getBeanClass(), "getResolution", 0);
        }
        Method setMethod = null;
        try {
          // Matches setResolution(int) in MeasurePanel exactly, so the findMethod fallback is only
          // reached if that signature changes.
          Class[] setParams = {int.class};
          setMethod = getBeanClass().getMethod("setResolution", setParams);
        } catch (Throwable exception) {
          handleException(exception);
          setMethod = findMethod(getBeanClass(), "setResolution", 1);
        }
        aDescriptor = new PropertyDescriptor("resolution", getMethod, setMethod);
      } catch (Throwable exception) {
        handleException(exception);
        aDescriptor = new PropertyDescriptor("resolution", getBeanClass());
      }
      aDescriptor.setBound(true);
      // Loaded by name; if the runtime lacks this class, the descriptor comes back bound but
      // without an editor.
      aDescriptor.setPropertyEditorClass(Class.forName("sun.beans.editors.IntEditor"));
    } catch (Throwable exception) {
      handleException(exception);
    }
    return aDescriptor;
  }
  /**
   * Holds the String[] class, cached on first use by the main method descriptor.
   */
  private static Class stringArrayClass;
  public PropertyDescriptor selectedUnitStringPropertyDescriptor() {
    PropertyDescriptor aDescriptor = null;
    try {
      try {
        Method getMethod = null;
        try {
          Class[] getParams = new Class[0];
          getMethod = getBeanClass().getMethod("getSelectedUnitString", getParams);
        } catch (Throwable exception) {
          handleException(exception);
          getMethod = findMethod(getBeanClass(), "getSelectedUnitString", 0);
        }
        Method setMethod = null;
        try {
          // String is resolved by name once and cached; the NoClassDefFoundError thrown on failure
          // is caught just below, which falls back to findMethod.
          if (stringClass == null)
            try {
              stringClass = Class.forName("java.lang.String");
            } catch (ClassNotFoundException e) {
              throw new NoClassDefFoundError(e.getMessage());
            }
          Class[] setParams = {stringClass};
          setMethod = getBeanClass().getMethod("setSelectedUnitString", setParams);
        } catch (Throwable exception) {
          handleException(exception);
          setMethod = findMethod(getBeanClass(), "setSelectedUnitString", 1);
        }
        aDescriptor = new PropertyDescriptor("selectedUnitString", getMethod, setMethod);
      } catch (Throwable exception) {
        handleException(exception);
        aDescriptor = new PropertyDescriptor("selectedUnitString", getBeanClass());
      }
      aDescriptor.setBound(true);
      aDescriptor.setPropertyEditorClass(Class.forName("sun.beans.editors.StringEditor"));
    } catch (Throwable exception) {
      handleException(exception);
    }
    return aDescriptor;
  }
  /**
   * Cached Dimension class for the setValue lookup, resolved on first use.
   */
  private static Class dimensionClass;
  public PropertyDescriptor valuePropertyDescriptor() {
    PropertyDescriptor aDescriptor = null;
    try {
      try {
        Method getMethod = null;
        try {
          Class[] getParams = new Class[0];
          getMethod = getBeanClass().getMethod("getValue", getParams);
        } catch (Throwable exception) {
          handleException(exception);
          getMethod = findMethod(getBeanClass(), "getValue", 0);
        }
        Method setMethod = null;
        try {
          if (dimensionClass == null)
            try {
              dimensionClass = Class.forName("java.awt.Dimension");
            } catch (ClassNotFoundException e) {
              throw new NoClassDefFoundError(e.getMessage());
            }
          Class[] setParams = {dimensionClass};
          setMethod = getBeanClass().getMethod("setValue", setParams);
        } catch (Throwable exception) {
          handleException(exception);
          setMethod = findMethod(getBeanClass(), "setValue", 1);
        }
        aDescriptor = new PropertyDescriptor("value", getMethod, setMethod);
      } catch (Throwable exception) {
        handleException(exception);
        aDescriptor = new PropertyDescriptor("value", getBeanClass());
      }
      // Bound because MeasurePanel fires a value change both from setValue and from text typed
      // into its fields.
      aDescriptor.setBound(true);
      aDescriptor.setPropertyEditorClass(Class.forName("com.ibm.uvm.abt.edit.DimensionPropertyEditor"));
    } catch (Throwable exception) {
      handleException(exception);
    }
    return aDescriptor;
  }
  /**
   * Gets the event attribute of the MeasurePanelBeanInfo object
   * @return EventSetDescriptor[]
   */
  public EventSetDescriptor[] getEventSetDescriptors() {
    try {
      // An empty array rather than null, which would ask the introspector to find event sets by
      // reflection; this BeanInfo declares none of its own.
      EventSetDescriptor[] events = new EventSetDescriptor[0];
      return events;
    } catch (Throwable exception) {
      handleException(exception);
      return null;
    }
  }
  // Method identifiers
  private static final int METHOD_main0 = 0;
  /**
   * Gets the method attribute of the MeasurePanelBeanInfo object
   * @return MethodDescriptor[]
   */
  public MethodDescriptor[] getMethodDescriptors() {
    try {
      // One slot, indexed by METHOD_main0; main is the only method described here.
      MethodDescriptor[] methods = new MethodDescriptor[1];
      methods[METHOD_main0] = main_javalangString__MethodDescriptor();
      return methods;
    } catch (Throwable exception) {
      handleException(exception);
      return null;
    }
  }
  /**
   * Returns the bean info of the bean's superclass as additional info.
   * @return BeanInfo[]
   */
  public BeanInfo[] getAdditionalBeanInfo() {
    BeanInfo superBeanInfo = null;
    Class superClass = null;
    try {
      // getBeanDescriptor returns null on failure, and the resulting NullPointerException lands in
      // this catch, giving null.
      superClass = getBeanDescriptor().getBeanClass().getSuperclass();
    } catch (Throwable exception) {
      return null;
    }
    try {
      // For MeasurePanel this is Panel's info, returned so its features are merged with those
      // declared here; an IntrospectionException leaves superBeanInfo null and the method returns
      // null.
      superBeanInfo = Introspector.getBeanInfo(superClass);
    } catch (IntrospectionException e) {
    }
    if (superBeanInfo != null) {
      BeanInfo[] ret = new BeanInfo[1];
      ret[0] = superBeanInfo;
      return ret;
    }
    return null;
  }
  private static Class measurePanelClass;
  /* Returns the BeanClass. */
  public static Class getBeanClass() {
    // Loaded by name once and cached; a failure escapes as NoClassDefFoundError unless the caller
    // catches it, which each descriptor method does.
    if (measurePanelClass == null)
      try {
        measurePanelClass = Class.forName("nrio.reports.MeasurePanel");
      } catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    return measurePanelClass;
  }
  /* Returns the BeanClassName. */
  public static String getBeanClassName() {
    // Must name the same class that getBeanClass loads.
    return "nrio.reports.MeasurePanel";
  }
  /**
   * Discards every exception it is given; callers carry on with their fallback.
   */
  private void handleException(Throwable exception) {}
  /**
   * Method main method descriptor.
   * @return MethodDescriptor
   */
  public MethodDescriptor main_javalangString__MethodDescriptor() {
    MethodDescriptor aMethodDescriptor = null;
    try {
      Method aMethod = null;
      try {
        Class[] methodParams = new Class[1];
        if (stringArrayClass == null)
          try {
            // JVM binary name of String[], the parameter type of main.
            stringArrayClass = Class.forName("[Ljava.lang.String;");
          } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
          }
        methodParams[0] = stringArrayClass;
        aMethod = getBeanClass().getMethod("main", methodParams);
      } catch (Throwable exception) {
        handleException(exception);
        aMethod = findMethod(getBeanClass(), "main", 1);
      }
      try {
        ParameterDescriptor[] aMethodParameters = new ParameterDescriptor[1];
        ParameterDescriptor aMethodParameter = new ParameterDescriptor();
        // arg1 is the programmatic name, and args is the name shown in tools.
        aMethodParameter.setName("arg1");
        aMethodParameter.setDisplayName("args");
        aMethodParameters[0] = aMethodParameter;
        aMethodDescriptor = new MethodDescriptor(aMethod, aMethodParameters);
      } catch (Throwable exception) {
        handleException(exception);
        // If parameter info cannot be built, the method is described without it.
        aMethodDescriptor = new MethodDescriptor(aMethod);
      }
    } catch (Throwable exception) {
      handleException(exception);
    }
    // Null when main is not found, since both MethodDescriptor constructors then throw on a null
    // method.
    return aMethodDescriptor;
  }
}
