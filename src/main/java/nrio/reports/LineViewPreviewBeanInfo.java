/*
 * Supplies JavaBeans introspection metadata for nrio.reports.LineViewPreview, which it loads by
 * name rather than referencing directly. The three public get*Descriptors methods build their
 * arrays from per-member helper methods. Each helper first resolves a Method by exact signature
 * through getBeanClass, then falls back to findMethod, which matches only name and argument count,
 * and finally to a descriptor built without explicit methods. Every caught failure goes to
 * handleException, which discards it, so a helper that cannot build anything returns null instead
 * of throwing. Class objects needed for signatures are loaded on first use and cached in static
 * fields shared by all helpers.
 */
package nrio.reports;

import java.beans.EventSetDescriptor;
import java.beans.MethodDescriptor;
import java.beans.ParameterDescriptor;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;
import java.lang.reflect.Method;

/**
 * Extends SimpleBeanInfo, so any BeanInfo query not overridden here, such as icons or the bean
 * descriptor, keeps the superclass answer.
 */
public class LineViewPreviewBeanInfo extends SimpleBeanInfo {

    /**
     * Returns an empty array rather than null, which tells the Introspector that the bean exposes
     * no event sets, instead of asking it to discover them by reflection.
     */
    public EventSetDescriptor[] getEventSetDescriptors() {
        try{
            EventSetDescriptor[] aDescriptorList = {
            };
            return aDescriptorList;
        }
        catch( Throwable t ) {
            handleException( t );
        }
        // Null is the BeanInfo signal to fall back on reflective analysis; it is returned only if
        // building the array throws.
        return null;
    }
    
    /**
     * Reports exactly eight methods: main and the seven window* callbacks. The helpers run in
     * array order, and a helper that fails returns null, which then sits in the array as a null
     * entry rather than aborting the whole list.
     */
    public java.beans.MethodDescriptor[] getMethodDescriptors() {
        try{
            MethodDescriptor[] aDescriptorList = {
                main_javalangString__MethodDescriptor(),
                windowActivated_javaawteventWindowEventMethodDescriptor(),
                windowClosed_javaawteventWindowEventMethodDescriptor(),
                windowClosing_javaawteventWindowEventMethodDescriptor(),
                windowDeactivated_javaawteventWindowEventMethodDescriptor(),
                windowDeiconified_javaawteventWindowEventMethodDescriptor(),
                windowIconified_javaawteventWindowEventMethodDescriptor(),
                windowOpened_javaawteventWindowEventMethodDescriptor(),
            };
            return aDescriptorList;
        }
        catch( Throwable t ) {
            handleException( t );
        }
        return null;
    }
    
    /**
     * Reports five properties, each marked bound by its helper; as with the method list, a helper
     * that fails completely contributes a null element.
     */
    public PropertyDescriptor[] getPropertyDescriptors() {
        try{
            PropertyDescriptor[] aDescriptorList = {
                LVMockupPropertyDescriptor(),
                numOfPagesPropertyDescriptor(),
                pageHeightPropertyDescriptor(),
                pageWidthPropertyDescriptor(),
                pSettingsPropertyDescriptor(),
            };
            return aDescriptorList;
        }
        catch( Throwable t ) {
            handleException( t );
        }
        return null;
    }
    

    /**
     * Sink for every Throwable caught in this class. Because it is empty, lookup errors vanish,
     * and each caller continues with its next fallback or returns whatever descriptor it has,
     * possibly null.
     */
    private void handleException( Throwable t ) {
        /* default behavior is to do nothing */
    }
    
    /**
     * Builds the bound LVMockup property in up to three attempts: exact-signature lookup, then
     * name-and-arity lookup via findMethod, then the PropertyDescriptor(String, Class)
     * constructor, which derives accessor names from the property name itself. Returns null if all
     * attempts fail.
     */
    public PropertyDescriptor LVMockupPropertyDescriptor() {
        PropertyDescriptor aDescriptor  = null;
        try {
            try {
                
                Method aGetMethod = null;
                try {
                    Class[] aGetMethodParameterTypes = {
                    };
                    // An empty parameter array asks getMethod for a public no-argument getLVMockup
                    // only.
                    aGetMethod = getBeanClass().getMethod( "getLVMockup", aGetMethodParameterTypes );
                }
                catch( Throwable t ) {
                    // Reached when the exact lookup throws; findMethod then takes the first public
                    // getLVMockup with zero parameters, or null if there is none.
                    handleException( t );
                    aGetMethod = findMethod( getBeanClass(), "getLVMockup", 0 );
                }
                
                Method aSetMethod = null;
                try {
                    // The setter's parameter type is loaded by name the first time and cached in
                    // lineViewMockupClass. A missing class surfaces as NoClassDefFoundError, which
                    // the Throwable catch below also handles.
                    Class[] aSetMethodParameterTypes = {
                        lineViewMockupClass == null ? (lineViewMockupClass = loadClass( "nrio.reports.LineViewMockup" )) : lineViewMockupClass,
                    };
                    aSetMethod = getBeanClass().getMethod( "setLVMockup", aSetMethodParameterTypes );
                }
                catch( Throwable t ) {
                    handleException( t );
                    // Arity 1 matches any one-argument setLVMockup, whatever its parameter type.
                    aSetMethod = findMethod( getBeanClass(), "setLVMockup", 1 );
                }
                // Pairs the property name with both resolved accessors; if the constructor rejects
                // them, its exception drops control to the fallback below.
                aDescriptor = new PropertyDescriptor ( "LVMockup", aGetMethod,  aSetMethod );
                
            }
            catch( Throwable t ) {
                handleException( t );
                // Lets java.beans find the accessors by naming convention on the bean class; if
                // this also throws, aDescriptor stays null.
                aDescriptor = new PropertyDescriptor ( "LVMockup", getBeanClass() );
            }

            // Declares that the bean fires PropertyChangeEvent when this property changes. With a
            // null descriptor this call throws, the outer catch swallows the exception, and the
            // method returns null.
            aDescriptor.setBound( true );
            
        }
        catch( Throwable t ) {
            handleException( t );
        }
        return aDescriptor;
    }

    /**
     * Describes the entry point main(String[]) with a single parameter. The String[] type is
     * loaded through its binary name "[Ljava.lang.String;" and cached in stringArrayClass.
     */
    public MethodDescriptor main_javalangString__MethodDescriptor () {
        MethodDescriptor aDescriptor = null;
        try {
            Method aMethod = null;
            try {
                Class[] aParameterTypes = {
                    stringArrayClass == null ? (stringArrayClass = loadClass( "[Ljava.lang.String;" )) : stringArrayClass,
                };
                aMethod = getBeanClass().getMethod( "main", aParameterTypes );
            }
            catch( Throwable t ) {
                handleException( t );
                // The fallback keeps the first public one-argument method named main, whatever its
                // parameter type.
                aMethod = findMethod( getBeanClass(), "main", 1 );
            }
            try {
                // The one parameter gets the internal name arg1 and the display name args,
                // matching main's single argument.
                ParameterDescriptor aParameterDescriptor1 = new ParameterDescriptor();
                aParameterDescriptor1.setName( "arg1" );
                aParameterDescriptor1.setDisplayName( "args" );
                
                ParameterDescriptor aParameterDescriptors[] = {
                    aParameterDescriptor1,
                };
                aDescriptor = new MethodDescriptor ( aMethod,  aParameterDescriptors );
            }
            catch( Throwable t ) {
                handleException( t );
                // Falls back to a descriptor without parameter metadata; if this throws too, the
                // outer catch leaves the result null.
                aDescriptor = new MethodDescriptor ( aMethod );
            }
            // The short description is the literal signature text, whichever main the lookup
            // actually resolved.
            aDescriptor.setShortDescription ( "main(java.lang.String[])" );
            
        }
        catch( Throwable t ) {
            handleException( t );
        }
        return aDescriptor;
        
    }
    
    
    /**
     * Same three-step pattern as LVMockupPropertyDescriptor, here for the bound int property
     * numOfPages.
     */
    public PropertyDescriptor numOfPagesPropertyDescriptor () {
        PropertyDescriptor aDescriptor = null;
        try {
            try {
                
                Method aGetMethod = null;
                try {
                    Class[] aGetMethodParameterTypes = {
                    };
                    aGetMethod = getBeanClass().getMethod( "getNumOfPages", aGetMethodParameterTypes );
                }
                catch( Throwable t ) {
                    handleException( t );
                    aGetMethod = findMethod( getBeanClass(), "getNumOfPages", 0 );
                }
                
                Method aSetMethod = null;
                try {
                    // Integer.TYPE is the primitive int class, so the exact lookup matches
                    // setNumOfPages(int) but not setNumOfPages(Integer); the latter would be found
                    // only by the arity fallback.
                    Class[] aSetMethodParameterTypes = {
                        Integer.TYPE,
                    };
                    aSetMethod = getBeanClass().getMethod( "setNumOfPages", aSetMethodParameterTypes );
                }
                catch( Throwable t ) {
                    handleException( t );
                    aSetMethod = findMethod( getBeanClass(), "setNumOfPages", 1 );
                }
                aDescriptor = new PropertyDescriptor ( "numOfPages", aGetMethod,  aSetMethod );
                
            }
            catch( Throwable t ) {
                handleException( t );
                aDescriptor = new PropertyDescriptor ( "numOfPages", getBeanClass() );
            }

            aDescriptor.setBound( true );
            
        }
        catch( Throwable t ) {
            handleException( t );
        }
        return aDescriptor;
    }
    
    
    /**
     * Bound int property pageHeight, resolved through the same chain as numOfPages.
     */
    public PropertyDescriptor pageHeightPropertyDescriptor () {
        PropertyDescriptor aDescriptor = null;
        try {
            try {
                
                Method aGetMethod = null;
                try {
                    Class[] aGetMethodParameterTypes = {
                    };
                    aGetMethod = getBeanClass().getMethod( "getPageHeight", aGetMethodParameterTypes );
                }
                catch( Throwable t ) {
                    handleException( t );
                    aGetMethod = findMethod( getBeanClass(), "getPageHeight", 0 );
                }
                
                Method aSetMethod = null;
                try {
                    Class[] aSetMethodParameterTypes = {
                        Integer.TYPE,
                    };
                    aSetMethod = getBeanClass().getMethod( "setPageHeight", aSetMethodParameterTypes );
                }
                catch( Throwable t ) {
                    handleException( t );
                    // The one-argument fallback accepts a setPageHeight of any parameter type when
                    // no int overload exists.
                    aSetMethod = findMethod( getBeanClass(), "setPageHeight", 1 );
                }
                aDescriptor = new PropertyDescriptor ( "pageHeight", aGetMethod,  aSetMethod );
                
            }
            catch( Throwable t ) {
                handleException( t );
                aDescriptor = new PropertyDescriptor ( "pageHeight", getBeanClass() );
            }

            aDescriptor.setBound( true );
            
        }
        catch( Throwable t ) {
            handleException( t );
        }
        return aDescriptor;
    }
    
    
    /**
     * Bound int property pageWidth, with the same lookup chain through getPageWidth and
     * setPageWidth(int).
     */
    public PropertyDescriptor pageWidthPropertyDescriptor () {
        PropertyDescriptor aDescriptor = null;
        try {
            try {
                
                Method aGetMethod = null;
                try {
                    Class[] aGetMethodParameterTypes = {
                    };
                    aGetMethod = getBeanClass().getMethod( "getPageWidth", aGetMethodParameterTypes );
                }
                catch( Throwable t ) {
                    handleException( t );
                    aGetMethod = findMethod( getBeanClass(), "getPageWidth", 0 );
                }
                
                Method aSetMethod = null;
                try {
                    Class[] aSetMethodParameterTypes = {
                        Integer.TYPE,
                    };
                    aSetMethod = getBeanClass().getMethod( "setPageWidth", aSetMethodParameterTypes );
                }
                catch( Throwable t ) {
                    handleException( t );
                    aSetMethod = findMethod( getBeanClass(), "setPageWidth", 1 );
                }
                aDescriptor = new PropertyDescriptor ( "pageWidth", aGetMethod,  aSetMethod );
                
            }
            catch( Throwable t ) {
                handleException( t );
                aDescriptor = new PropertyDescriptor ( "pageWidth", getBeanClass() );
            }

            aDescriptor.setBound( true );
            
        }
        catch( Throwable t ) {
            handleException( t );
        }
        return aDescriptor;
    }
    
    
    /**
     * Bound property pSettings, whose setter takes nrio.reports.PageSettings; that class is loaded
     * on first use and cached in pageSettingsClass.
     */
    public PropertyDescriptor pSettingsPropertyDescriptor () {
        PropertyDescriptor aDescriptor = null;
        try {
            try {
                
                Method aGetMethod = null;
                try {
                    Class[] aGetMethodParameterTypes = {
                    };
                    aGetMethod = getBeanClass().getMethod( "getPSettings", aGetMethodParameterTypes );
                }
                catch( Throwable t ) {
                    handleException( t );
                    aGetMethod = findMethod( getBeanClass(), "getPSettings", 0 );
                }
                
                Method aSetMethod = null;
                try {
                    Class[] aSetMethodParameterTypes = {
                        pageSettingsClass == null ? (pageSettingsClass = loadClass( "nrio.reports.PageSettings" )) : pageSettingsClass,
                    };
                    aSetMethod = getBeanClass().getMethod( "setPSettings", aSetMethodParameterTypes );
                }
                catch( Throwable t ) {
                    handleException( t );
                    aSetMethod = findMethod( getBeanClass(), "setPSettings", 1 );
                }
                aDescriptor = new PropertyDescriptor ( "pSettings", aGetMethod,  aSetMethod );
                
            }
            catch( Throwable t ) {
                handleException( t );
                // In this convention-based fallback, PropertyDescriptor capitalizes the first
                // letter of pSettings, so it searches for accessors named after PSettings.
                aDescriptor = new PropertyDescriptor ( "pSettings", getBeanClass() );
            }

            aDescriptor.setBound( true );
            
        }
        catch( Throwable t ) {
            handleException( t );
        }
        return aDescriptor;
    }
    
        /**
         * Linear search over target.getMethods(), which includes inherited public methods,
         * returning the first whose name equals methodName and whose parameter count equals
         * parameterCount. Because getMethods has no guaranteed order, overloads of the same arity
         * make the choice unpredictable; for example, two one-argument setNumOfPages methods could
         * yield either one. Returns null when nothing matches or anything throws.
         */
        public static Method findMethod( Class target, String methodName, int parameterCount ) {
        try {
            Method[] methods = target.getMethods();
            
            for( int i = 0; i < methods.length; i++ ) {
                Method method =  methods[ i ];
                // Parameter types are ignored; only their count is compared.
                if( method.getParameterTypes().length == parameterCount &&
                    method.getName().equals( methodName ) ) {
                    return method;
                }
            }
            
            return null;
        }
        catch( Throwable t ) {
            return null;
        }
    }

    /**
     * Describes the windowActivated(WindowEvent) callback with one parameter displayed as e. The
     * WindowEvent class is loaded by whichever window* helper runs first and reused from
     * windowEventClass by the rest.
     */
    public MethodDescriptor windowActivated_javaawteventWindowEventMethodDescriptor () {
        MethodDescriptor aDescriptor = null;
        try {
            Method aMethod = null;
            try {
                Class[] aParameterTypes = {
                    windowEventClass == null ? (windowEventClass = loadClass( "java.awt.event.WindowEvent" )) : windowEventClass,
                };
                aMethod = getBeanClass().getMethod( "windowActivated", aParameterTypes );
            }
            catch( Throwable t ) {
                handleException( t );
                aMethod = findMethod( getBeanClass(), "windowActivated", 1 );
            }
            try {
                ParameterDescriptor aParameterDescriptor1 = new ParameterDescriptor();
                aParameterDescriptor1.setName( "arg1" );
                aParameterDescriptor1.setDisplayName( "e" );
                
                ParameterDescriptor aParameterDescriptors[] = {
                    aParameterDescriptor1,
                };
                aDescriptor = new MethodDescriptor ( aMethod,  aParameterDescriptors );
            }
            catch( Throwable t ) {
                handleException( t );
                aDescriptor = new MethodDescriptor ( aMethod );
            }
            aDescriptor.setShortDescription ( "windowActivated(java.awt.event.WindowEvent)" );
            
        }
        catch( Throwable t ) {
            handleException( t );
        }
        return aDescriptor;
    }
    
    
    /**
     * Same pattern as windowActivated; only the method name and short description differ.
     */
    public MethodDescriptor windowClosed_javaawteventWindowEventMethodDescriptor () {
        MethodDescriptor aDescriptor = null;
        try {
            Method aMethod = null;
            try {
                Class[] aParameterTypes = {
                    windowEventClass == null ? (windowEventClass = loadClass( "java.awt.event.WindowEvent" )) : windowEventClass,
                };
                aMethod = getBeanClass().getMethod( "windowClosed", aParameterTypes );
            }
            catch( Throwable t ) {
                handleException( t );
                aMethod = findMethod( getBeanClass(), "windowClosed", 1 );
            }
            try {
                ParameterDescriptor aParameterDescriptor1 = new ParameterDescriptor();
                aParameterDescriptor1.setName( "arg1" );
                aParameterDescriptor1.setDisplayName( "e" );
                
                ParameterDescriptor aParameterDescriptors[] = {
                    aParameterDescriptor1,
                };
                aDescriptor = new MethodDescriptor ( aMethod,  aParameterDescriptors );
            }
            catch( Throwable t ) {
                handleException( t );
                aDescriptor = new MethodDescriptor ( aMethod );
            }
            aDescriptor.setShortDescription ( "windowClosed(java.awt.event.WindowEvent)" );
            
        }
        catch( Throwable t ) {
            handleException( t );
        }
        return aDescriptor;
    }
    
    
    /**
     * If no exact windowClosing(WindowEvent) exists, the arity-1 fallback may pick any public
     * one-argument windowClosing.
     */
    public MethodDescriptor windowClosing_javaawteventWindowEventMethodDescriptor () {
        MethodDescriptor aDescriptor = null;
        try {
            Method aMethod = null;
            try {
                Class[] aParameterTypes = {
                    windowEventClass == null ? (windowEventClass = loadClass( "java.awt.event.WindowEvent" )) : windowEventClass,
                };
                aMethod = getBeanClass().getMethod( "windowClosing", aParameterTypes );
            }
            catch( Throwable t ) {
                handleException( t );
                aMethod = findMethod( getBeanClass(), "windowClosing", 1 );
            }
            try {
                ParameterDescriptor aParameterDescriptor1 = new ParameterDescriptor();
                aParameterDescriptor1.setName( "arg1" );
                aParameterDescriptor1.setDisplayName( "e" );
                
                ParameterDescriptor aParameterDescriptors[] = {
                    aParameterDescriptor1,
                };
                aDescriptor = new MethodDescriptor ( aMethod,  aParameterDescriptors );
            }
            catch( Throwable t ) {
                handleException( t );
                aDescriptor = new MethodDescriptor ( aMethod );
            }
            aDescriptor.setShortDescription ( "windowClosing(java.awt.event.WindowEvent)" );
            
        }
        catch( Throwable t ) {
            handleException( t );
        }
        return aDescriptor;
    }
    
    
    /**
     * Describes windowDeactivated(WindowEvent) the same way, with the parameter displayed as e.
     */
    public MethodDescriptor windowDeactivated_javaawteventWindowEventMethodDescriptor () {
        MethodDescriptor aDescriptor = null;
        try {
            Method aMethod = null;
            try {
                Class[] aParameterTypes = {
                    windowEventClass == null ? (windowEventClass = loadClass( "java.awt.event.WindowEvent" )) : windowEventClass,
                };
                aMethod = getBeanClass().getMethod( "windowDeactivated", aParameterTypes );
            }
            catch( Throwable t ) {
                handleException( t );
                aMethod = findMethod( getBeanClass(), "windowDeactivated", 1 );
            }
            try {
                ParameterDescriptor aParameterDescriptor1 = new ParameterDescriptor();
                aParameterDescriptor1.setName( "arg1" );
                aParameterDescriptor1.setDisplayName( "e" );
                
                ParameterDescriptor aParameterDescriptors[] = {
                    aParameterDescriptor1,
                };
                aDescriptor = new MethodDescriptor ( aMethod,  aParameterDescriptors );
            }
            catch( Throwable t ) {
                handleException( t );
                aDescriptor = new MethodDescriptor ( aMethod );
            }
            aDescriptor.setShortDescription ( "windowDeactivated(java.awt.event.WindowEvent)" );
            
        }
        catch( Throwable t ) {
            handleException( t );
        }
        return aDescriptor;
    }
    
    
    /**
     * Describes windowDeiconified(WindowEvent); a failed lookup leaves the result null, which
     * shows up as a null entry in getMethodDescriptors.
     */
    public MethodDescriptor windowDeiconified_javaawteventWindowEventMethodDescriptor () {
        MethodDescriptor aDescriptor = null;
        try {
            Method aMethod = null;
            try {
                Class[] aParameterTypes = {
                    windowEventClass == null ? (windowEventClass = loadClass( "java.awt.event.WindowEvent" )) : windowEventClass,
                };
                aMethod = getBeanClass().getMethod( "windowDeiconified", aParameterTypes );
            }
            catch( Throwable t ) {
                handleException( t );
                aMethod = findMethod( getBeanClass(), "windowDeiconified", 1 );
            }
            try {
                ParameterDescriptor aParameterDescriptor1 = new ParameterDescriptor();
                aParameterDescriptor1.setName( "arg1" );
                aParameterDescriptor1.setDisplayName( "e" );
                
                ParameterDescriptor aParameterDescriptors[] = {
                    aParameterDescriptor1,
                };
                aDescriptor = new MethodDescriptor ( aMethod,  aParameterDescriptors );
            }
            catch( Throwable t ) {
                handleException( t );
                aDescriptor = new MethodDescriptor ( aMethod );
            }
            aDescriptor.setShortDescription ( "windowDeiconified(java.awt.event.WindowEvent)" );
            
        }
        catch( Throwable t ) {
            handleException( t );
        }
        return aDescriptor;
    }
    
    
    /**
     * Describes windowIconified(WindowEvent) by the same lookup and fallback chain.
     */
    public MethodDescriptor windowIconified_javaawteventWindowEventMethodDescriptor () {
        MethodDescriptor aDescriptor = null;
        try {
            Method aMethod = null;
            try {
                Class[] aParameterTypes = {
                    windowEventClass == null ? (windowEventClass = loadClass( "java.awt.event.WindowEvent" )) : windowEventClass,
                };
                aMethod = getBeanClass().getMethod( "windowIconified", aParameterTypes );
            }
            catch( Throwable t ) {
                handleException( t );
                aMethod = findMethod( getBeanClass(), "windowIconified", 1 );
            }
            try {
                ParameterDescriptor aParameterDescriptor1 = new ParameterDescriptor();
                aParameterDescriptor1.setName( "arg1" );
                aParameterDescriptor1.setDisplayName( "e" );
                
                ParameterDescriptor aParameterDescriptors[] = {
                    aParameterDescriptor1,
                };
                aDescriptor = new MethodDescriptor ( aMethod,  aParameterDescriptors );
            }
            catch( Throwable t ) {
                handleException( t );
                aDescriptor = new MethodDescriptor ( aMethod );
            }
            aDescriptor.setShortDescription ( "windowIconified(java.awt.event.WindowEvent)" );
            
        }
        catch( Throwable t ) {
            handleException( t );
        }
        return aDescriptor;
    }
    
    
    /**
     * Describes windowOpened(WindowEvent), the last helper in the method descriptor list.
     */
    public MethodDescriptor windowOpened_javaawteventWindowEventMethodDescriptor () {
        MethodDescriptor aDescriptor = null;
        try {
            Method aMethod = null;
            try {
                Class[] aParameterTypes = {
                    windowEventClass == null ? (windowEventClass = loadClass( "java.awt.event.WindowEvent" )) : windowEventClass,
                };
                aMethod = getBeanClass().getMethod( "windowOpened", aParameterTypes );
            }
            catch( Throwable t ) {
                handleException( t );
                aMethod = findMethod( getBeanClass(), "windowOpened", 1 );
            }
            try {
                ParameterDescriptor aParameterDescriptor1 = new ParameterDescriptor();
                aParameterDescriptor1.setName( "arg1" );
                aParameterDescriptor1.setDisplayName( "e" );
                
                ParameterDescriptor aParameterDescriptors[] = {
                    aParameterDescriptor1,
                };
                aDescriptor = new MethodDescriptor ( aMethod,  aParameterDescriptors );
            }
            catch( Throwable t ) {
                handleException( t );
                aDescriptor = new MethodDescriptor ( aMethod );
            }
            aDescriptor.setShortDescription ( "windowOpened(java.awt.event.WindowEvent)" );
            
        }
        catch( Throwable t ) {
            handleException( t );
        }
        return aDescriptor;
    }
    
    // Classes resolved by name on first use and cached
    static Class pageSettingsClass;
    /**
     * Setter parameter type for LVMockup, filled by LVMockupPropertyDescriptor.
     */
    static Class lineViewMockupClass;
    /**
     * Array type for main's parameter.
     */
    static Class stringArrayClass;
    /**
     * Shared by all seven window* helpers.
     */
    static Class windowEventClass;
    /**
     * The bean class itself, filled by getBeanClass.
     */
    static Class lineViewPreviewClass;
    
    /**
     * Converts the checked ClassNotFoundException into the unchecked NoClassDefFoundError, so lazy
     * loads can sit inside array initializers and conditional expressions. Class.forName here uses
     * the loader that loaded this BeanInfo.
     */
    private static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException ex) {
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }
    

    /**
     * Loads the bean class on the first call and returns the cached value after that. Every helper
     * reaches the bean through this method, so if the class cannot be loaded, each helper ends up
     * returning null.
     */
    public static Class getBeanClass() {
        return lineViewPreviewClass == null ? ( lineViewPreviewClass = loadClass( getBeanClassName() ) ) : lineViewPreviewClass;
    }

    /**
     * Single source of the fully qualified bean name used by getBeanClass.
     */
    public static String getBeanClassName() {
        return "nrio.reports.LineViewPreview";
    }
}
