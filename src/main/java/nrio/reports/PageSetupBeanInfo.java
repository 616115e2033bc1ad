/*
 * Describes the PageSetup bean to JavaBeans introspection: one bound int property, "resolution",
 * six methods (five one-event callbacks and main), and no event sets. Each descriptor builder asks
 * getBeanClass for the method by exact signature through getMethod, falls back to findMethod
 * matching only name and parameter count, then wraps the result with parameter names and a
 * signature string. Class objects for the bean and each parameter type are loaded by name on first
 * use and kept in static fields shared by all instances. Each step catches Throwable and passes it
 * to handleException, so a builder can return null instead of throwing, and the array getters may
 * then hold null entries.
 */
package nrio.reports;

import java.beans.EventSetDescriptor;
import java.beans.MethodDescriptor;
import java.beans.ParameterDescriptor;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;
import java.lang.reflect.Method;

/**
 * The Introspector pairs this class with PageSetup through the BeanInfo name suffix. Getters not
 * overridden here, such as the bean descriptor and icons, keep the SimpleBeanInfo result of null,
 * which asks for automatic analysis.
 */
public class PageSetupBeanInfo extends SimpleBeanInfo {

  // Lazily resolved classes
  static java.lang.Class class$nrio$reports$PageSetup;
  /**
   * These cache the Class of the single parameter type of each described method. Each starts null
   * and is filled by its own builder on that builder's first call. There is no locking, so
   * concurrent first calls may each run Class.forName, which returns the same Class for the same
   * loader.
   */
  static java.lang.Class class$java$awt$event$ActionEvent;
  static java.lang.Class class$java$awt$event$AdjustmentEvent;
  static java.lang.Class class$java$awt$event$ItemEvent;
  static java.lang.Class class$java$awt$event$TextEvent;
  static java.lang.Class class$java$beans$PropertyChangeEvent;
  /**
   * Holds the String[] class, which is loaded by its JVM array name because the plain element name
   * would give String, not the array type.
   */
  static java.lang.Class class$array1$$java$lang$String;
  
  private void handleException(Throwable t){
      
  }
     
  /**
   * Resolves PageSetup once and caches it in class$nrio$reports$PageSetup; later calls return the
   * cached object. A missing class becomes NoClassDefFoundError, which is an Error, so callers
   * catching only Exception see it escape, while the builders here catch it as Throwable.
   */
  public static java.lang.Class getBeanClass() {
    java.lang.Class cls = class$nrio$reports$PageSetup;
    if (cls == null) {
      try {
        cls = Class.forName("nrio.reports.PageSetup");
      } catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
      // The class is stored only after a successful load, so a failed lookup is tried again on the
      // next call.
      class$nrio$reports$PageSetup = cls;
    }
    return cls;
   }
   
   /**
    * Returns a literal, so unlike getBeanClass this never triggers class loading.
    */
   public static java.lang.String getBeanClassName() {
     return "nrio.reports.PageSetup";
   }
           
  // Returns the first public method with the given name and parameter count, or null
  static public Method findMethod(Class cls, String methodName, int nParams) {
   // Candidates come from getMethods, so only public methods, inherited ones included, are
   // searched. That array has no defined order, so when overloads share a name and count, say
   // setResolution(int) and setResolution(long), either may be returned. A null cls throws
   // NullPointerException, which the catch turns into null; a null name simply matches nothing.
   try {
     Method method[];
     method = cls.getMethods();
     for (int i = 0; i < method.length; ++i) {
       Method m = method[i];
       if (m.getParameterTypes().length == nParams && m.getName().equals(methodName)) {
           return m;
         }
     }
     // A miss, such as asking for 2 parameters of a one-argument method, returns null rather than
     // throwing.
     return null;
   } catch (Throwable exception) {
     return null;
   }
 }
  
  /**
   * A non-null empty array tells the Introspector the bean has no event sets. A null result would
   * instead let it discover add/remove listener pairs by reflection.
   */
  public EventSetDescriptor[] getEventSetDescriptors(){
      
    try {
        
         
      EventSetDescriptor anEventSetDescriptorList[] = {
      };
      return anEventSetDescriptorList;
    } catch(Throwable exception) {
      handleException(exception);
    }
    return null;
  }
                
  
    /**
     * The array is built in a fixed order of six entries. Each builder catches its own failures,
     * so an element is null when its builder could not create a descriptor.
     */
    public MethodDescriptor[] getMethodDescriptors() {
	try {
	    MethodDescriptor aMethodDescriptorList[] =
                {
                    actionPerformed_javaawteventActionEventMethodDescriptor(),
                    adjustmentValueChanged_javaawteventAdjustmentEventMethodDescriptor(),
                    itemStateChanged_javaawteventItemEventMethodDescriptor(),
                    main_javalangString__MethodDescriptor(),
                    propertyChange_javabeansPropertyChangeEventMethodDescriptor(),
                    textValueChanged_javaawteventTextEventMethodDescriptor()
                };
        return aMethodDescriptorList;
    } catch(Throwable exception) {
        handleException(exception);
    }
    return null;
}

/**
 * Only "resolution" is listed. A non-null array makes the Introspector use these descriptors in
 * place of its own get/set scan of PageSetup.
 */
public PropertyDescriptor[] getPropertyDescriptors() {
      try {
            PropertyDescriptor aPropertyDescriptorList[] = {
            resolutionPropertyDescriptor()};
            return aPropertyDescriptorList;
        }  catch(Throwable exception) {
            handleException(exception);
        }
        return null;
    }

/**
 * The descriptor is built in up to three tiers. First come the exact signatures getResolution()
 * and setResolution(int), with findMethod by name and count used when an exact lookup throws. If
 * the two-method constructor rejects the pair, the (name, class) constructor is tried. If that
 * also throws, the outer catch skips setBound and null is returned.
 */
public PropertyDescriptor resolutionPropertyDescriptor () {
    // Register a property descriptor 
    PropertyDescriptor resolutionPropertyDescriptor = null;
    try {
        try {
            Method getMethod = null;
            try {
                 // An empty parameter array selects the no-argument getter.
                 Class[] getMethodParams = new Class[0];
                getMethod = getBeanClass().getMethod("getResolution", getMethodParams);
            }catch (Throwable exception) {
                handleException(exception);
                getMethod = findMethod(getBeanClass(), "getResolution", 0);
            }
            Method setMethod = null;
            try {
                 Class[] setMethodParams = new Class[1];
                // Integer.TYPE is the primitive int class, so a setResolution(Integer) would not
                // match here and would be reached only through findMethod.
                setMethodParams[0] = Integer.TYPE;
                setMethod = getBeanClass().getMethod("setResolution", setMethodParams);
            }catch (Throwable exception) {
                handleException(exception);
                setMethod = findMethod(getBeanClass(), "setResolution", 1);
            }
            // This constructor checks that the getter and setter types agree. For example, a long
            // getter with an int setter throws and sends control to the convention-based fallback.
            resolutionPropertyDescriptor = new PropertyDescriptor("resolution", getMethod, setMethod);
        } catch(Throwable exception){
            handleException(exception);
                // This constructor looks up getResolution (or isResolution for a boolean) and
                // setResolution by name, and throws if either is missing.
                resolutionPropertyDescriptor = new PropertyDescriptor ( "resolution", getBeanClass());
            
        }
        // Marks the property as bound, telling tools that a change fires a PropertyChangeEvent. It
        // runs on whichever descriptor a tier produced.
        resolutionPropertyDescriptor.setBound(true);
    } catch (Throwable exception) {
        handleException(exception);
    }
    return resolutionPropertyDescriptor;
}

/**
 * All six method builders follow this template. Load the parameter's Class once into its static
 * cache, get the exact public method, fall back to findMethod by name with one parameter, then
 * attach a ParameterDescriptor and a short description. If the descriptor with parameter info
 * cannot be built, a plain MethodDescriptor is tried. If that also fails, or a later step throws,
 * the outer catch leaves the result null.
 */
public MethodDescriptor actionPerformed_javaawteventActionEventMethodDescriptor() {
   MethodDescriptor anActionPerformed_javaawteventActionEventMethodDescriptor = null;
    try {
        Method anActionPerformed_javaawteventActionEventMethod = null;
        try {
            Class[] anActionPerformed_javaawteventActionEventParams = new Class[1];
            
            // The null test limits the Class.forName call to the first invocation of this builder.
            if (class$java$awt$event$ActionEvent == null) {
                try {
                    class$java$awt$event$ActionEvent = Class.forName("java.awt.event.ActionEvent");
                } catch (ClassNotFoundException e) {
                    // The Error is still caught as Throwable just below, so the lookup falls
                    // through to findMethod.
                    throw new NoClassDefFoundError(e.getMessage());
                }
            }
            anActionPerformed_javaawteventActionEventParams[0] = class$java$awt$event$ActionEvent;
            anActionPerformed_javaawteventActionEventMethod = getBeanClass().getMethod("actionPerformed", anActionPerformed_javaawteventActionEventParams);
        }catch (Throwable exception) {
            handleException(exception);
            // This matches any public one-argument actionPerformed, whatever its parameter type.
            anActionPerformed_javaawteventActionEventMethod = findMethod(getBeanClass(), "actionPerformed", 1);
        }
        try {
            ParameterDescriptor anActionPerformed_javaawteventActionEventParamsDescriptors[] =  {
            new ParameterDescriptor()};
            // Builder tools show "arg1" as the internal name and "e" as the display name of the
            // single parameter; across builders only the display name varies.
            anActionPerformed_javaawteventActionEventParamsDescriptors[0].setName("arg1");
            anActionPerformed_javaawteventActionEventParamsDescriptors[0].setDisplayName("e");
            anActionPerformed_javaawteventActionEventMethodDescriptor = new MethodDescriptor(anActionPerformed_javaawteventActionEventMethod,anActionPerformed_javaawteventActionEventParamsDescriptors);
        }catch (Throwable exception) {
            handleException(exception);
            // This fallback descriptor carries no parameter metadata.
            anActionPerformed_javaawteventActionEventMethodDescriptor = new MethodDescriptor(anActionPerformed_javaawteventActionEventMethod);
        }
        // With a null descriptor this call throws NullPointerException, which lands in the outer
        // catch.
        anActionPerformed_javaawteventActionEventMethodDescriptor.setShortDescription("actionPerformed(java.awt.event.ActionEvent)");
    } catch (Throwable exception) {
        handleException(exception);
    }
    return anActionPerformed_javaawteventActionEventMethodDescriptor;
}

/**
 * Same steps as the ActionEvent builder, aimed at adjustmentValueChanged(AdjustmentEvent).
 */
public MethodDescriptor adjustmentValueChanged_javaawteventAdjustmentEventMethodDescriptor() {
    MethodDescriptor anAdjustmentValueChanged_javaawteventAdjustmentEventMethodDescriptor = null;
    try {
        Method anAdjustmentValueChanged_javaawteventAdjustmentEventMethod = null;
        try {
            Class[] anAdjustmentValueChanged_javaawteventAdjustmentEventParams = new Class[1];
            if (class$java$awt$event$AdjustmentEvent == null) {
                try {
                    class$java$awt$event$AdjustmentEvent = Class.forName("java.awt.event.AdjustmentEvent");
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }
            }
            anAdjustmentValueChanged_javaawteventAdjustmentEventParams[0] = class$java$awt$event$AdjustmentEvent;
            anAdjustmentValueChanged_javaawteventAdjustmentEventMethod = getBeanClass().getMethod("adjustmentValueChanged", anAdjustmentValueChanged_javaawteventAdjustmentEventParams);
        }catch (Throwable exception) {
            handleException(exception);
            anAdjustmentValueChanged_javaawteventAdjustmentEventMethod = findMethod(getBeanClass(), "adjustmentValueChanged", 1);
        }
        try {
            ParameterDescriptor anAdjustmentValueChanged_javaawteventAdjustmentEventParamsDescriptors[] =  {
            new ParameterDescriptor()};
            anAdjustmentValueChanged_javaawteventAdjustmentEventParamsDescriptors[0].setName("arg1");
            anAdjustmentValueChanged_javaawteventAdjustmentEventParamsDescriptors[0].setDisplayName("e");    
            anAdjustmentValueChanged_javaawteventAdjustmentEventMethodDescriptor = new MethodDescriptor(anAdjustmentValueChanged_javaawteventAdjustmentEventMethod,anAdjustmentValueChanged_javaawteventAdjustmentEventParamsDescriptors);
        }catch (Throwable exception) {
            handleException(exception);
            anAdjustmentValueChanged_javaawteventAdjustmentEventMethodDescriptor = new MethodDescriptor(anAdjustmentValueChanged_javaawteventAdjustmentEventMethod);
        }
        anAdjustmentValueChanged_javaawteventAdjustmentEventMethodDescriptor.setShortDescription("adjustmentValueChanged(java.awt.event.AdjustmentEvent)");
    } catch (Throwable exception) {
        handleException(exception);
    }
    return anAdjustmentValueChanged_javaawteventAdjustmentEventMethodDescriptor;
}

/**
 * Same steps for itemStateChanged(ItemEvent); its Class cache is filled independently of the other
 * builders.
 */
public MethodDescriptor itemStateChanged_javaawteventItemEventMethodDescriptor() {
    MethodDescriptor anItemStateChanged_javaawteventItemEventMethodDescriptor = null;
    try {
        Method anItemStateChanged_javaawteventItemEventMethod = null;
        try {
            Class[] anItemStateChanged_javaawteventItemEventParams = new Class[1];
            if (class$java$awt$event$ItemEvent == null) {
                try {
                    class$java$awt$event$ItemEvent = Class.forName("java.awt.event.ItemEvent");
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }
            }
            anItemStateChanged_javaawteventItemEventParams[0] = class$java$awt$event$ItemEvent;
            
            anItemStateChanged_javaawteventItemEventMethod = getBeanClass().getMethod("itemStateChanged", anItemStateChanged_javaawteventItemEventParams);
        }catch (Throwable exception) {
            handleException(exception);
            anItemStateChanged_javaawteventItemEventMethod = findMethod(getBeanClass(), "itemStateChanged", 1);
        }
        try {
            ParameterDescriptor anItemStateChanged_javaawteventItemEventParamsDescriptors[] =  {
            new ParameterDescriptor()};
            anItemStateChanged_javaawteventItemEventParamsDescriptors[0].setName("arg1");
            anItemStateChanged_javaawteventItemEventParamsDescriptors[0].setDisplayName("e");
            anItemStateChanged_javaawteventItemEventMethodDescriptor = new MethodDescriptor(anItemStateChanged_javaawteventItemEventMethod,anItemStateChanged_javaawteventItemEventParamsDescriptors);
        }catch (Throwable exception) {
            handleException(exception);
            anItemStateChanged_javaawteventItemEventMethodDescriptor = new MethodDescriptor(anItemStateChanged_javaawteventItemEventMethod);
        }
        anItemStateChanged_javaawteventItemEventMethodDescriptor.setShortDescription("itemStateChanged(java.awt.event.ItemEvent)");
    } catch (Throwable exception) {
        handleException(exception);
    }
    return anItemStateChanged_javaawteventItemEventMethodDescriptor;
}

/**
 * Describes main(String[]) with parameter display name "args". getMethod also returns static
 * methods, so no special case is needed.
 */
public MethodDescriptor main_javalangString__MethodDescriptor() {
    MethodDescriptor aMain_javalangString__MethodDescriptor = null;
    try {
        Method aMain_javalangString__Method = null;
        try {
            Class[] aMain_javalangString__Params = new Class[1];
            
            if (class$array1$$java$lang$String == null) {
                try {
                    // Uses the JVM binary name of String[], the form Class.forName needs for array
                    // types.
                    class$array1$$java$lang$String = Class.forName("[Ljava.lang.String;");
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }
            }
            aMain_javalangString__Params[0] = class$array1$$java$lang$String;
            aMain_javalangString__Method = getBeanClass().getMethod("main", aMain_javalangString__Params);
        }catch (Throwable exception) {
            handleException(exception);
            // This can match any public one-argument method named main, static or not.
            aMain_javalangString__Method = findMethod(getBeanClass(), "main", 1);
        }
        try {
            ParameterDescriptor aMain_javalangString__ParamsDescriptors[] =  {
            new ParameterDescriptor()};
            aMain_javalangString__ParamsDescriptors[0].setName("arg1");
            aMain_javalangString__ParamsDescriptors[0].setDisplayName("args");
            aMain_javalangString__MethodDescriptor = new MethodDescriptor(aMain_javalangString__Method,aMain_javalangString__ParamsDescriptors);
        }catch (Throwable exception) {
            handleException(exception);
            aMain_javalangString__MethodDescriptor = new MethodDescriptor(aMain_javalangString__Method);
        }
        aMain_javalangString__MethodDescriptor.setShortDescription("main(java.lang.String[])");
    } catch (Throwable exception) {
        handleException(exception);
    }
    return aMain_javalangString__MethodDescriptor;
}

/**
 * Same steps for propertyChange(PropertyChangeEvent), with display name "evt" instead of "e".
 */
public MethodDescriptor propertyChange_javabeansPropertyChangeEventMethodDescriptor() {
    MethodDescriptor aPropertyChange_javabeansPropertyChangeEventMethodDescriptor = null;
    try {
        Method aPropertyChange_javabeansPropertyChangeEventMethod = null;
        try {
            Class[] aPropertyChange_javabeansPropertyChangeEventParams = new Class[1];
    
            if (class$java$beans$PropertyChangeEvent == null) {
                try {
                    class$java$beans$PropertyChangeEvent = Class.forName("java.beans.PropertyChangeEvent");
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }
            }
            aPropertyChange_javabeansPropertyChangeEventParams[0] = class$java$beans$PropertyChangeEvent;
            aPropertyChange_javabeansPropertyChangeEventMethod = getBeanClass().getMethod("propertyChange", aPropertyChange_javabeansPropertyChangeEventParams);
        }catch (Throwable exception) {
            handleException(exception);
            aPropertyChange_javabeansPropertyChangeEventMethod = findMethod(getBeanClass(), "propertyChange", 1);
        }
        try {
            ParameterDescriptor aPropertyChange_javabeansPropertyChangeEventParamsDescriptors[] =  {
            new ParameterDescriptor()};
            aPropertyChange_javabeansPropertyChangeEventParamsDescriptors[0].setName("arg1");
            aPropertyChange_javabeansPropertyChangeEventParamsDescriptors[0].setDisplayName("evt");
            aPropertyChange_javabeansPropertyChangeEventMethodDescriptor = new MethodDescriptor(aPropertyChange_javabeansPropertyChangeEventMethod,aPropertyChange_javabeansPropertyChangeEventParamsDescriptors);
        }catch (Throwable exception) {
            handleException(exception);
            aPropertyChange_javabeansPropertyChangeEventMethodDescriptor = new MethodDescriptor(aPropertyChange_javabeansPropertyChangeEventMethod);
        }
        aPropertyChange_javabeansPropertyChangeEventMethodDescriptor.setShortDescription("propertyChange(java.beans.PropertyChangeEvent)");
    } catch (Throwable exception) {
        handleException(exception);
    }
    return aPropertyChange_javabeansPropertyChangeEventMethodDescriptor;
}

/**
 * Same steps for textValueChanged(TextEvent), the last entry of getMethodDescriptors.
 */
public MethodDescriptor textValueChanged_javaawteventTextEventMethodDescriptor() {
    MethodDescriptor aTextValueChanged_javaawteventTextEventMethodDescriptor = null;
    try {
        Method aTextValueChanged_javaawteventTextEventMethod = null;
        try {
            Class[] aTextValueChanged_javaawteventTextEventParams = new Class[1];
            
            if (class$java$awt$event$TextEvent == null) {
                try {
                    class$java$awt$event$TextEvent = Class.forName("java.awt.event.TextEvent");
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }
            }
            aTextValueChanged_javaawteventTextEventParams[0] = class$java$awt$event$TextEvent;
            aTextValueChanged_javaawteventTextEventMethod = getBeanClass().getMethod("textValueChanged", aTextValueChanged_javaawteventTextEventParams);
        }catch (Throwable exception) {
            handleException(exception);
            aTextValueChanged_javaawteventTextEventMethod = findMethod(getBeanClass(), "textValueChanged", 1);
        }
        try {
            ParameterDescriptor aTextValueChanged_javaawteventTextEventParamsDescriptors[] =  {
            new ParameterDescriptor()};
            aTextValueChanged_javaawteventTextEventParamsDescriptors[0].setName("arg1");
            aTextValueChanged_javaawteventTextEventParamsDescriptors[0].setDisplayName("e");
            aTextValueChanged_javaawteventTextEventMethodDescriptor = new MethodDescriptor(aTextValueChanged_javaawteventTextEventMethod,aTextValueChanged_javaawteventTextEventParamsDescriptors);
        }catch (Throwable exception) {
            handleException(exception);
            aTextValueChanged_javaawteventTextEventMethodDescriptor = new MethodDescriptor(aTextValueChanged_javaawteventTextEventMethod);
        }
        aTextValueChanged_javaawteventTextEventMethodDescriptor.setShortDescription("textValueChanged(java.awt.event.TextEvent)");
    } catch (Throwable exception) {
        handleException(exception);
    }
    // A null here leaves a null final element in the getMethodDescriptors array.
    return aTextValueChanged_javaawteventTextEventMethodDescriptor;
}
}
