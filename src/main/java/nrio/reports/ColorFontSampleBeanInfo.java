package nrio.reports;

/**
 * class information for the nrio.reports.ColorFontSample class.
 */
public class ColorFontSampleBeanInfo extends java.beans.SimpleBeanInfo {

    /**
     * Helper utility function for finding methods with a given number of paramter types.
     */
    public static java.lang.reflect.Method findMethod(Class propertyClass, String methodName, int cntParams) {
        // Returns the first public method, inherited ones included, with this name and parameter
        // count. Overloads with the same count are not told apart, and getMethods has no fixed
        // order. Returns null if nothing matches or on any error.
        try {
            java.lang.reflect.Method allMethods [] = propertyClass.getMethods();

            for(int i=0; i<allMethods.length; i++) {
                java.lang.reflect.Method thisMethod = allMethods[i];
                Class methodParameterTypes[] = thisMethod.getParameterTypes();
                if (methodParameterTypes.length == cntParams)
                    if (thisMethod.getName().equals(methodName))
                        return thisMethod;
            }
        }
        catch(Throwable exception) {
            // let it fall through, and return null
        }
        return null;
    }


    // For getBeanClass()
    static Class beanClass;

    /**
     * This method returns the bean's class Class.
     */
      public static java.lang.Class getBeanClass() {
          // The class is cached in a static field without locking. Concurrent callers may both
          // load it but get the same Class object. A missing class surfaces as
          // NoClassDefFoundError.
          java.lang.Class aClass = beanClass;
          if (aClass == null) {
              try {
                  aClass = Class.forName("nrio.reports.ColorFontSample");
              }
              catch (ClassNotFoundException exception) {
                  throw new NoClassDefFoundError(exception.getMessage());
              }
              beanClass = aClass;
          }
          return aClass;
      }

    /**
     * This method returns the bean's classname
     */
    public static String getBeanClassName() {
        // Must stay identical to the name loaded in getBeanClass.
        return "nrio.reports.ColorFontSample";
        }

    /**
     * Get the event set descriptors.
     *
     * @return An array of event set descriptors.
     */
    public java.beans.EventSetDescriptor[] getEventSetDescriptors() {
        try {
             // A non-null empty array tells the Introspector the bean exposes no event sets.
             // Returning null instead lets it fall back to reflection.
             java.beans.EventSetDescriptor aDescriptorList[] = {
                                                               };
             return aDescriptorList;
        }
        catch (Throwable exception) {
             handleException(exception);
        }
        return null;
    }

    /**
     * Get the method descriptors.
     *
     * @return An array of method descriptors.
     */
    public java.beans.MethodDescriptor[] getMethodDescriptors() {
        try {
            // Empty, so no methods are exposed explicitly. Null on failure means the Introspector
            // analyses the class itself.
            java.beans.MethodDescriptor aDescriptorList[] = {
                                                            };
            return aDescriptorList;
        }
        catch (Throwable exception) {
            handleException(exception);
        }
        return null;
    }

    /**
     * Get the property descriptors.
     *
     * @return An array of property descriptors.
     */
    public java.beans.PropertyDescriptor[] getPropertyDescriptors() {
        try {
            // Only these three properties are exposed. An element may be null, because each
            // descriptor method swallows its own errors and returns null.
            java.beans.PropertyDescriptor aDescriptorList[] = {
                sampleBGColorPropertyDescriptor(),
                sampleFGColorPropertyDescriptor(),
                sampleFontPropertyDescriptor()
            };
            return aDescriptorList;
        }
        catch (Throwable exception) {
            handleException(exception);
        }
        return null;
    }

    /**
     * Handle the given exception; currently ignores it.
     */
    private void handleException(Throwable exception) {
    }

    /**
     * Describe the sampleBGColor property.
     *
     * @return The sampleBGColor PropertyDescriptor.
     */
    public java.beans.PropertyDescriptor sampleBGColorPropertyDescriptor() {
        // Three steps. First an exact signature lookup, then a search by name and parameter count.
        // If the descriptor cannot be built from those methods, the Class-based constructor
        // derives the accessors by naming convention. If that also throws, null is returned.
        java.beans.PropertyDescriptor aDescriptor = null;
        try {
        try {
            java.lang.reflect.Method aGetMethod = null;
            try {
                Class aGetMethodParameterTypes[] = new Class[0];

                aGetMethod = getBeanClass().getMethod("getSampleBGColor", aGetMethodParameterTypes);
            }
            catch(Throwable exception) {
                handleException(exception);
                // failed to get the get method as specified,  try to search for it
                aGetMethod = findMethod(getBeanClass(),"getSampleBGColor",0);
            }
            java.lang.reflect.Method aSetMethod = null;
            try {
                Class aSetMethodParameterTypes[] = new Class[1];
                // Color's Class is cached in a static field shared with
                // sampleFGColorPropertyDescriptor.
                Class type = colorClass;
                if (type == null) {
                    try {
                        type = Class.forName("java.awt.Color");
                    }
                    catch (ClassNotFoundException exception) {
                        throw new NoClassDefFoundError(exception.getMessage());
                        }
                    colorClass = type;
                    }
                aSetMethodParameterTypes[0] = type;

                // The exact lookup requires a setter taking exactly java.awt.Color.
                aSetMethod = getBeanClass().getMethod("setSampleBGColor", aSetMethodParameterTypes);
            }
            catch(Throwable exception) {
                handleException(exception);
                // failed to get the set method as specified,  try to search for it
                aSetMethod = findMethod(getBeanClass(),"setSampleBGColor",1);
             }
                aDescriptor = new java.beans.PropertyDescriptor("sampleBGColor", aGetMethod, aSetMethod);
            }
            catch(Throwable ex) {
                handleException (ex);
                // failed to create the PropertyDescriptor, just create it using the Class
                aDescriptor = new java.beans.PropertyDescriptor("sampleBGColor", getBeanClass());
            }
            // Declared bound because setSampleBGColor fires a change event under this same name.
            aDescriptor.setBound(true);
            aDescriptor.setShortDescription("Background color to be used when painting the sample.");
        }
        catch(Throwable exception) {
            handleException (exception);
        }
        return aDescriptor;
    }
    /** For the sampleBGColor and sampleFGColor properties. */
    static Class colorClass;

    /**
     * Describe the sampleFGColor property.
     *
     * @return The sampleFGColor PropertyDescriptor.
     */
    public java.beans.PropertyDescriptor sampleFGColorPropertyDescriptor() {
        // Same lookup and fallback scheme as sampleBGColorPropertyDescriptor, for the foreground
        // color.
        java.beans.PropertyDescriptor aDescriptor = null;
        try {
        try {
            java.lang.reflect.Method aGetMethod = null;
            try {
                Class aGetMethodParameterTypes[] = new Class[0];

                aGetMethod = getBeanClass().getMethod("getSampleFGColor", aGetMethodParameterTypes);
            }
            catch(Throwable exception) {
                handleException(exception);
                // failed to get the get method as specified,  try to search for it
                aGetMethod = findMethod(getBeanClass(),"getSampleFGColor",0);
            }
            java.lang.reflect.Method aSetMethod = null;
            try {
                Class aSetMethodParameterTypes[] = new Class[1];
                Class type = colorClass;
                if (type == null) {
                    try {
                        type = Class.forName("java.awt.Color");
                    }
                    catch (ClassNotFoundException exception) {
                        throw new NoClassDefFoundError(exception.getMessage());
                        }
                    colorClass = type;
                    }
                aSetMethodParameterTypes[0] = type;

                aSetMethod = getBeanClass().getMethod("setSampleFGColor", aSetMethodParameterTypes);
            }
            catch(Throwable exception) {
                handleException(exception);
                // failed to get the set method as specified,  try to search for it
                aSetMethod = findMethod(getBeanClass(),"setSampleFGColor",1);
             }
                aDescriptor = new java.beans.PropertyDescriptor("sampleFGColor", aGetMethod, aSetMethod);
            }
            catch(Throwable ex) {
                handleException (ex);
                // failed to create the PropertyDescriptor, just create it using the Class
                aDescriptor = new java.beans.PropertyDescriptor("sampleFGColor", getBeanClass());
            }
            aDescriptor.setBound(true);
            aDescriptor.setShortDescription("Foreground color to be used when painting the sample.");
        }
        catch(Throwable exception) {
            handleException (exception);
        }
        return aDescriptor;
    }

    /**
     * Describe the sampleFont property.
     *
     * @return The sampleFont PropertyDescriptor.
     */
    public java.beans.PropertyDescriptor sampleFontPropertyDescriptor() {
        // Same lookup and fallback scheme as sampleBGColorPropertyDescriptor, with java.awt.Font
        // as the setter type.
        java.beans.PropertyDescriptor aDescriptor = null;
        try {
        try {
            java.lang.reflect.Method aGetMethod = null;
            try {
                Class aGetMethodParameterTypes[] = new Class[0];

                aGetMethod = getBeanClass().getMethod("getSampleFont", aGetMethodParameterTypes);
            }
            catch(Throwable exception) {
                handleException(exception);
                // failed to get the get method as specified,  try to search for it
                aGetMethod = findMethod(getBeanClass(),"getSampleFont",0);
            }
            java.lang.reflect.Method aSetMethod = null;
            try {
                Class aSetMethodParameterTypes[] = new Class[1];
                // Font has its own cache, separate from colorClass.
                Class type = fontClass;
                if (type == null) {
                    try {
                        type = Class.forName("java.awt.Font");
                    }
                    catch (ClassNotFoundException exception) {
                        throw new NoClassDefFoundError(exception.getMessage());
                        }
                    fontClass = type;
                    }
                aSetMethodParameterTypes[0] = type;

                aSetMethod = getBeanClass().getMethod("setSampleFont", aSetMethodParameterTypes);
            }
            catch(Throwable exception) {
                handleException(exception);
                // failed to get the set method as specified,  try to search for it
                aSetMethod = findMethod(getBeanClass(),"setSampleFont",1);
             }
                aDescriptor = new java.beans.PropertyDescriptor("sampleFont", aGetMethod, aSetMethod);
            }
            catch(Throwable ex) {
                handleException (ex);
                // failed to create the PropertyDescriptor, just create it using the Class
                aDescriptor = new java.beans.PropertyDescriptor("sampleFont", getBeanClass());
            }
            // Bound because setSampleFont fires "sampleFont" changes.
            aDescriptor.setBound(true);
            aDescriptor.setShortDescription("Font to be used when painting the sample.");
        }
        catch(Throwable exception) {
            handleException (exception);
        }
        return aDescriptor;
    }
    /** For the sampleFont property. */
    static Class fontClass;
}
