/*
 * Supplies JavaBeans introspection data for nrio.reports.FormViewCustomizer: its bean descriptor,
 * two method descriptors, two bound property descriptors, an explicitly empty event set list and
 * the superclass BeanInfo as additional info. Each descriptor builder first asks reflection for
 * the exact signature, then falls back to findMethod, which matches only by name and parameter
 * count. Class objects are loaded lazily with Class.forName and kept in static fields that every
 * instance shares. Errors go to handleException, which discards them, so a failed lookup yields a
 * null descriptor or array entry rather than an exception.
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

public class FormViewCustomizerBeanInfo
extends SimpleBeanInfo
{

    /**
     * Holds AdjustmentEvent's Class once the adjustment descriptor has loaded it; null until then.
     */
    static Class adjustmentEventClass;
    /**
     * Builds the descriptor for adjustmentValueChanged(AdjustmentEvent), naming its single
     * parameter "arg1" with display name "e". If the parameter-aware constructor throws, the
     * descriptor is rebuilt without parameter info. Anything that escapes both fallbacks is caught
     * by the outer handler, and null is returned.
     */
    public MethodDescriptor adjustmentValueChanged_javaawteventAdjustmentEventMethodDescriptor(){
        MethodDescriptor aDescriptor  = null;
        try {
            Method aMethod  = null;
            try {
                Class[] aParameterTypes  = new Class[1];
                Class aParameterTypes_1  = adjustmentEventClass;
                if (aParameterTypes_1 == null){
                    try {
                        // The NoClassDefFoundError thrown below is still inside the try opened
                        // above, so a missing class leads to the findMethod fallback rather than
                        // leaving this method.
                        aParameterTypes_1 = Class.forName("java.awt.event.AdjustmentEvent");
                    } catch (ClassNotFoundException exc) {
                        // This will never happen, but we have to prevent compile errors
                        throw new NoClassDefFoundError(exc.getMessage());
                    };
                    adjustmentEventClass = aParameterTypes_1;
                };
                aParameterTypes[0]=aParameterTypes_1;
                aMethod  = getBeanClass().getMethod("adjustmentValueChanged",aParameterTypes);
            } catch (Throwable aException) {
                handleException(aException);
                // Reached when the exact lookup fails; may pick a different one-argument overload,
                // or yield null if none exists.
                aMethod  = findMethod(getBeanClass(), "adjustmentValueChanged", 1);
            };
            try {
                ParameterDescriptor aParameterDescriptor1 = new ParameterDescriptor();
                aParameterDescriptor1.setName("arg1");
                aParameterDescriptor1.setDisplayName("e");
                ParameterDescriptor[] aParameterDescriptors = new ParameterDescriptor[] { aParameterDescriptor1};
                aDescriptor = new MethodDescriptor(aMethod , aParameterDescriptors);
            } catch (Throwable aException) {
                handleException(aException);
                aDescriptor  = new MethodDescriptor(aMethod);
            };
        } catch (Throwable aException) {
            handleException(aException);
        };
        return aDescriptor;
    }
	
	/**
	 * Wraps the superclass's BeanInfo in a one-element array so introspection also merges
	 * inherited features. Returns null when the bean descriptor cannot be built or the superclass
	 * cannot be introspected.
	 */
	public BeanInfo[] getAdditionalBeanInfo(){
        Class superClass ;
        BeanInfo superBeanInfo  = null;
        try {
            // getBeanDescriptor can return null; the resulting NullPointerException is caught here
            // and null is returned.
            superClass  = getBeanDescriptor().getBeanClass().getSuperclass(); 
        } catch (Throwable aException) {
			return null;
        };
        try {
            superBeanInfo  = Introspector.getBeanInfo(superClass);
        } catch (IntrospectionException exc) {
        };
        if (superBeanInfo != null){
            BeanInfo ret[] = new BeanInfo[1];
            ret[0] = superBeanInfo;
            return ret;
        };
        return null;
    }


    
    

    
    /**
     * Cache shared by getBeanClass and getBeanDescriptor, filled by whichever of them runs first.
     */
    static Class formViewCustomizerClass;
    /**
     * Loads and caches the customizer class on first use. Unlike getBeanDescriptor, it lets
     * NoClassDefFoundError propagate, so callers wrap it in their own try blocks.
     */
    public static Class getBeanClass(){
        Class aClass  = formViewCustomizerClass;
        if (aClass == null){
            try {
                aClass = Class.forName("nrio.reports.FormViewCustomizer");
            } catch (ClassNotFoundException exc) {
                // This will never happen, but we have to prevent compile errors
                throw new NoClassDefFoundError(exc.getMessage());
            };
            formViewCustomizerClass = aClass;
        };
        return aClass;
    }
    /**
     * Must stay equal to the name passed to Class.forName in getBeanClass and getBeanDescriptor.
     */
    public static String getBeanClassName() {
        return "nrio.reports.FormViewCustomizer";
    }
     

	/**
	 * Repeats getBeanClass's lazy load but swallows every failure, including NoClassDefFoundError,
	 * and returns null. That null is what getAdditionalBeanInfo then catches.
	 */
	public BeanDescriptor getBeanDescriptor(){
        BeanDescriptor aDescriptor  = null;
        try {
            Class aClass  = formViewCustomizerClass;
            if (aClass == null){
                try {
                    aClass = Class.forName("nrio.reports.FormViewCustomizer");
                } catch (ClassNotFoundException exc) {
                    // This will never happen, but we have to prevent compile errors
                    throw new NoClassDefFoundError(exc.getMessage());
                };
                formViewCustomizerClass = aClass;
            };
            aDescriptor = new BeanDescriptor(aClass );
        } catch (Throwable aException) {
        };
        return aDescriptor;
    }
    /**
     * A non-null empty array tells the Introspector that there are no event sets, instead of
     * letting it discover them by reflection as a null result would.
     */
    public EventSetDescriptor[] getEventSetDescriptors(){
        try {
            EventSetDescriptor[] aDescriptorList  = new EventSetDescriptor[0 ];
            return aDescriptorList;
        } catch (Throwable aException) {
            handleException(aException);
            return null;
        }
    }
	
    /**
     * Index 0 is the adjustment method and index 1 is main. Either slot can hold null if its
     * builder failed, because the builders never throw.
     */
    public MethodDescriptor[] getMethodDescriptors(){
        try {
            MethodDescriptor[] aDescriptorList  = new MethodDescriptor[2 ];
            aDescriptorList[0]		    	  = adjustmentValueChanged_javaawteventAdjustmentEventMethodDescriptor();
            aDescriptorList[1]		    	  = main_javalangString__MethodDescriptor();
            return aDescriptorList;
        } catch (Throwable aException) {
            handleException(aException);
            return null;
        }
    }

    /**
     * Index 0 is mBRepAncestor and index 1 is resolution; a slot is null if its builder failed.
     */
    public PropertyDescriptor[] getPropertyDescriptors(){
        try {
            PropertyDescriptor[] aDescriptorList  = new PropertyDescriptor[2 ];
            aDescriptorList[0]					  = mBRepAncestorPropertyDescriptor();
            aDescriptorList[1]			   		  = resolutionPropertyDescriptor();
            return aDescriptorList;
        } catch (Throwable aException) {
            handleException(aException);
            return null;
        }
    }

    /**
     * Discards every error passed to it, so all fallback paths run silently.
     */
    private void handleException(Throwable exception){
        
    }
    /**
     * Scans getMethods(), which covers public methods including inherited ones, and returns the
     * first method whose name and parameter count both match. For example, findMethod(cls,
     * "setResolution", 1) accepts any one-argument overload, in whatever order getMethods lists
     * them. Returns null when nothing matches or when anything throws, such as a null aClass.
     */
    public static Method findMethod(Class aClass,String methodName,int args){
        try {
			Method m[] = aClass.getMethods();
			for (int i = 0;i < m.length;i++){
                if ((m[i].getParameterTypes().length == args  ) &&
					(m[i].getName().equals (methodName  ))) {
                        return m[i];
					}
			}
			
		} catch (Throwable exc) {}
		return null;
    }    
    /**
     * Holds String[]'s Class once the main descriptor has loaded it.
     */
    static Class stringArrayClass;
	/**
	 * Builds the descriptor for main(String[]) with display name "args", using the same
	 * exact-then-by-arity lookup and the same fallbacks as the adjustment descriptor.
	 */
	public MethodDescriptor main_javalangString__MethodDescriptor(){
        MethodDescriptor aDescriptor  = null;
        try {
            Method aMethod  = null;
            try {
                Class[] aParameterTypes  = new Class[1];
                Class aParameterTypes_1  = stringArrayClass;
                if (aParameterTypes_1 == null){
                    try {
                        // "[Ljava.lang.String;" is the JVM binary name of String[], so this
                        // returns String[].class.
                        aParameterTypes_1 = Class.forName("[Ljava.lang.String;");
                    } catch (ClassNotFoundException exc) {
                        // This will never happen, but we have to prevent compile errors
                        throw new NoClassDefFoundError(exc.getMessage());
                    };
                    stringArrayClass = aParameterTypes_1;
                };
                aParameterTypes[0]=aParameterTypes_1;
                aMethod  = getBeanClass().getMethod("main",aParameterTypes);
            } catch (Throwable aException) {
                handleException(aException);
                aMethod  = findMethod(getBeanClass(), "main", 1);
            };
            try {
                ParameterDescriptor aParameterDescriptor1 = new ParameterDescriptor();
                aParameterDescriptor1.setName("arg1");
                aParameterDescriptor1.setDisplayName("args");
                ParameterDescriptor[] aParameterDescriptors = new ParameterDescriptor[] { aParameterDescriptor1};
                aDescriptor = new MethodDescriptor(aMethod , aParameterDescriptors);
            } catch (Throwable aException) {
                handleException(aException);
                aDescriptor  = new MethodDescriptor(aMethod);
            };
        } catch (Throwable aException) {
            handleException(aException);
        };
        return aDescriptor;
    }

    /**
     * Describes the mBRepAncestor property through a no-argument getter and a setter that takes an
     * MBReport. If the explicit constructor rejects the methods, PropertyDescriptor(name, class)
     * looks up getMBRepAncestor and setMBRepAncestor by the standard naming instead. If that fails
     * too, the outer catch returns null.
     */
    public PropertyDescriptor mBRepAncestorPropertyDescriptor(){
        PropertyDescriptor aDescriptor  = null;
        try {
            
            try {
                Method aGetMethod  = null;
                try {
                    Class[] aGetMethodParameterTypes  = new Class[0 ];
                    aGetMethod  = getBeanClass().getMethod("getMBRepAncestor", aGetMethodParameterTypes);
                } catch (Throwable aException) {
                    handleException(aException);
                    aGetMethod  = findMethod(getBeanClass(), "getMBRepAncestor", 0);
                };
                Method aSetMethod  = null;
                try {
                    Class[] aSetMethodParameterTypes  = new Class[1];
                    Class aSetMethodParameterTypes_1  = mbReportClass;
                    if (aSetMethodParameterTypes_1 == null){
                        try {
                            aSetMethodParameterTypes_1 = Class.forName("nrio.reports.MBReport");
                        } catch (ClassNotFoundException exc) {
                            // This will never happen, but we have to prevent compile errors
                            throw new NoClassDefFoundError(exc.getMessage());
                        };
                        mbReportClass = aSetMethodParameterTypes_1;
                    };
                    aSetMethodParameterTypes[0 ]= aSetMethodParameterTypes_1;
                    aSetMethod  = getBeanClass().getMethod("setMBRepAncestor", aSetMethodParameterTypes);
                } catch (Throwable aException) {
                    handleException(aException);
                    aSetMethod  = findMethod(getBeanClass(), "setMBRepAncestor", 1);
                };
                aDescriptor = new PropertyDescriptor("mBRepAncestor", aGetMethod , aSetMethod);
            } catch (Throwable aException) {
                handleException(aException);
                aDescriptor = new PropertyDescriptor("mBRepAncestor", getBeanClass());
            };
            // Reached only once a descriptor exists; it declares that setting this property fires
            // PropertyChangeEvents.
            aDescriptor.setBound(true );
            
        } catch (Throwable aException) {
            handleException(aException);
        };
        return aDescriptor;
    }
    /**
     * Caches MBReport's Class for the setter lookup; it is declared after its use, which is legal
     * for fields.
     */
    static Class mbReportClass;
    /**
     * Describes the int-valued resolution property with the same getter and setter strategy and
     * the same fallbacks as mBRepAncestor.
     */
    public PropertyDescriptor resolutionPropertyDescriptor(){
        PropertyDescriptor aDescriptor  = null;
        try {
            
            try {
                Method aGetMethod  = null;
                try {
                    Class[] aGetMethodParameterTypes  = new Class[0 ];
                    aGetMethod  = getBeanClass().getMethod("getResolution", aGetMethodParameterTypes);
                } catch (Throwable aException) {
                    handleException(aException);
                    aGetMethod  = findMethod(getBeanClass(), "getResolution", 0);
                };
                Method aSetMethod  = null;
                try {
                    Class[] aSetMethodParameterTypes  = new Class[1 ];
                    // Integer.TYPE is int.class, so the exact lookup matches only
                    // setResolution(int); the fallback below accepts any one-argument
                    // setResolution.
                    aSetMethodParameterTypes[0 ]= Integer.TYPE;
                    aSetMethod  = getBeanClass().getMethod("setResolution", aSetMethodParameterTypes);
                } catch (Throwable aException) {
                    handleException(aException);
                    aSetMethod  = findMethod(getBeanClass(), "setResolution", 1);
                };
                aDescriptor = new PropertyDescriptor("resolution", aGetMethod , aSetMethod);
            } catch (Throwable aException) {
                handleException(aException);
                aDescriptor = new PropertyDescriptor("resolution", getBeanClass());
            };
            aDescriptor.setBound(true );
            
        } catch (Throwable aException) {
            handleException(aException);
        };
        return aDescriptor;
    }
    
	
	
	
}
