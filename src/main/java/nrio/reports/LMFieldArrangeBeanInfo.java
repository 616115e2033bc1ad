/*
 * Supplies JavaBeans introspection metadata for nrio.reports.LMFieldArrange: no event sets, nine
 * method descriptors and one bound property, fieldNames. Each descriptor builder looks up its
 * target by exact signature on the class from getBeanClass. If that fails, it falls back to
 * findMethod, which matches only on name and parameter count, and then wraps the result in a
 * descriptor with a short description. Class objects are loaded on first use and cached in static
 * fields that all builders share. Every failure is passed to handleException, which discards it,
 * so a builder that fails returns null and that null ends up as an entry in the returned array.
 */
package nrio.reports;

import java.beans.EventSetDescriptor;
import java.beans.MethodDescriptor;
import java.beans.ParameterDescriptor;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;
import java.lang.reflect.Method;

public class LMFieldArrangeBeanInfo extends SimpleBeanInfo {

 /**
  * Deliberately empty: any Throwable passed here is dropped, so each caller carries on with its
  * own fallback or returns null.
  */
 private void handleException(Throwable t){
 }
 /**
  * An empty array, rather than null, tells the Introspector the bean has no event sets instead of
  * asking it to discover them by reflection.
  */
 public EventSetDescriptor[] getEventSetDescriptors(){
  try {
   EventSetDescriptor [] eds = new EventSetDescriptor[ 0 ];

   return eds;
  }
  catch(Throwable t){
   handleException(t);
   return null;
  }
 }
 /**
  * Slots 0 to 8 are filled in a fixed order; a slot is null when its builder could not build a
  * descriptor.
  */
 public MethodDescriptor[] getMethodDescriptors(){
  try {
   MethodDescriptor [] mds = new MethodDescriptor[9];
   mds[0] = actionPerformed_javaawteventActionEventMethodDescriptor();
   mds[1] = main_javalangString__MethodDescriptor();
   mds[2] = windowActivated_javaawteventWindowEventMethodDescriptor();
   mds[3] = windowClosed_javaawteventWindowEventMethodDescriptor();
   mds[4] = windowClosing_javaawteventWindowEventMethodDescriptor();
   mds[5] = windowDeactivated_javaawteventWindowEventMethodDescriptor();
   mds[6] = windowDeiconified_javaawteventWindowEventMethodDescriptor();
   mds[7] = windowIconified_javaawteventWindowEventMethodDescriptor();
   mds[8] = windowOpened_javaawteventWindowEventMethodDescriptor();

   return mds;
  }
  catch(Throwable t){
   handleException(t);
   return null;
  }
 }
 /**
  * A non-null array makes introspection report exactly these properties, so fieldNames is the only
  * property exposed.
  */
 public PropertyDescriptor[] getPropertyDescriptors(){
  try {
   PropertyDescriptor [] pds = new PropertyDescriptor[1];

   pds[0] = fieldNamesPropertyDescriptor();

   return pds;
  }
  catch(Throwable t){
   handleException(t);
   return null;
  }
 }

 /**
  * Lazily filled caches of Class objects, shared by all instances; each builder checks for null
  * and loads the class by name the first time it is needed.
  */
 static Class lmFieldArrangeClass;
 static Class actionEventClass;
 static Class stringArrayClass;
 static Class windowEventClass;

 /**
  * Loads and caches the bean class on the first call. A missing class becomes
  * NoClassDefFoundError, an Error, which the builders' catch (Throwable) blocks also swallow.
  */
 public static Class getBeanClass(){
  if ( lmFieldArrangeClass == null )
  {
   try {
    lmFieldArrangeClass = Class.forName("nrio.reports.LMFieldArrange");
   } catch (java.lang.ClassNotFoundException exception) {
    throw new java.lang.NoClassDefFoundError(exception.getMessage());
   }
  }
  return lmFieldArrangeClass;
 }
 /**
  * Returns the name as a constant without loading the class.
  */
 public static String getBeanClassName(){
  return "nrio.reports.LMFieldArrange";
 }

 /**
  * Describes actionPerformed(ActionEvent) with one parameter, named "arg1" and displayed as "e".
  * Any failure not handled by the inner fallbacks is caught by the outer try, and the method then
  * returns null.
  */
 public MethodDescriptor actionPerformed_javaawteventActionEventMethodDescriptor(){
  MethodDescriptor mdesc = null;
  try {
   java.lang.reflect.Method method = null;
   try {
    // The ternary loads ActionEvent only while actionEventClass is still null, then reuses the
    // cached value.
    Class[] params = { actionEventClass != null ? actionEventClass : (actionEventClass = java.lang.Class.forName("java.awt.event.ActionEvent")) };
    method = getBeanClass().getMethod("actionPerformed", params );
   }catch (Throwable t) {
    handleException(t);
    // The fallback matches on name and parameter count only, so it may pick an overload with a
    // different parameter type, or return null.
    method = findMethod(getBeanClass(), "actionPerformed", 1);
   }

   try{
    ParameterDescriptor e = null;
    e = new ParameterDescriptor();
    e.setName("arg1");
    e.setDisplayName("e");
    ParameterDescriptor parameterDescriptors[] = { e }; 
    // If building with parameter metadata throws, the catch retries with the plain single-argument
    // constructor.
    mdesc = new MethodDescriptor( method , parameterDescriptors );
   } catch (Throwable t) {
    handleException(t);
    mdesc = new MethodDescriptor(method);
   }

   // If both constructors failed, mdesc is null here; the resulting exception is swallowed by the
   // outer catch and null is returned.
   mdesc.setShortDescription("actionPerformed(java.awt.event.ActionEvent)");
  } catch (Throwable t) {
   handleException(t);
  }
  return mdesc;
 }

 /**
  * Builds the bound fieldNames property from getFieldNames() and setFieldNames(String[]). Each
  * accessor falls back to a lookup by name and count. If the pair cannot form a descriptor, the
  * two-argument constructor is tried, which finds the accessors by naming convention.
  */
 public PropertyDescriptor fieldNamesPropertyDescriptor(){
  PropertyDescriptor pdesc = null;
  try{
   try {
    java.lang.reflect.Method getter = null;
    // An empty parameter list selects the no-argument getter.
    Class[] params = {};
    try {
     getter = getBeanClass().getMethod("getFieldNames", params );
    }catch (Throwable t) {
     handleException(t);
     getter = findMethod(getBeanClass(), "getFieldNames", 0);
    }
    java.lang.reflect.Method setter = null;
    try{
     // "[Ljava.lang.String;" is the JVM binary name of String[]; the cached class is shared with
     // the main builder.
     Class[] setparams = {stringArrayClass != null ? stringArrayClass : (stringArrayClass = Class.forName("[Ljava.lang.String;"))};
     setter = getBeanClass().getMethod("setFieldNames", setparams);
    }catch (Throwable ts) {
     handleException(ts);
     setter = findMethod(getBeanClass(), "setFieldNames", 1);
    }
    // This step throws if getter and setter types disagree, or if both are null, which sends
    // control to the convention-based retry.
    pdesc = new PropertyDescriptor( "fieldNames", getter, setter );
    }catch (Throwable t) {
    handleException(t);
    // The convention-based constructor throws IntrospectionException when the accessors are
    // absent; that is caught by the outer catch and leaves pdesc null.
    pdesc = new PropertyDescriptor( "fieldNames", getBeanClass() );
   }
   // Marks the property as bound, telling tools to expect property change events when it is set.
   pdesc.setBound(true);
  } catch (Throwable t) {
   handleException(t);
  }
  return pdesc;
 }

 /**
  * Describes the static main(String[]) method, with its parameter displayed as "args". The lookup
  * and fallback steps are the same as in the other builders.
  */
 public MethodDescriptor main_javalangString__MethodDescriptor(){
  MethodDescriptor mdesc = null;
  try {
   java.lang.reflect.Method method = null;
   try {
    Class[] params = { stringArrayClass != null ? stringArrayClass : (stringArrayClass = java.lang.Class.forName("[Ljava.lang.String;")) };
    method = getBeanClass().getMethod("main", params );
   }catch (Throwable t) {
    handleException(t);
   method = findMethod(getBeanClass(), "main", 1);
   }

   try{
    ParameterDescriptor e = null;
    e = new ParameterDescriptor();
    e.setName("arg1");
    e.setDisplayName("args");
    ParameterDescriptor parameterDescriptors[] = { e }; 
    mdesc = new MethodDescriptor( method , parameterDescriptors );
   } catch (Throwable t) {
    handleException(t);
    mdesc = new MethodDescriptor(method);
   }

   mdesc.setShortDescription("main(java.lang.String[])");
  } catch (Throwable t) {
   handleException(t);
  }
  return mdesc;
 }

 /**
  * The seven window builders differ only in the method name; all of them share the
  * windowEventClass cache.
  */
 public MethodDescriptor windowActivated_javaawteventWindowEventMethodDescriptor(){
  MethodDescriptor mdesc = null;
  try {
   java.lang.reflect.Method method = null;
   try {
    Class[] params = { windowEventClass != null ? windowEventClass : (windowEventClass = java.lang.Class.forName("java.awt.event.WindowEvent")) };
    method = getBeanClass().getMethod("windowActivated", params );
   }catch (Throwable t) {
    handleException(t);
    method = findMethod(getBeanClass(), "windowActivated", 1);
   }

   try{
    ParameterDescriptor e = null;
    e = new ParameterDescriptor();
    e.setName("arg1");
    e.setDisplayName("e");
    ParameterDescriptor parameterDescriptors[] = { e }; 
    mdesc = new MethodDescriptor( method , parameterDescriptors );
   } catch (Throwable t) {
    handleException(t);
    mdesc = new MethodDescriptor(method);
   }

   mdesc.setShortDescription("windowActivated(java.awt.event.WindowEvent)");
  } catch (Throwable t) {
   handleException(t);
  }
  return mdesc;
 }

 /**
  * Same pattern for windowClosed(WindowEvent).
  */
 public MethodDescriptor windowClosed_javaawteventWindowEventMethodDescriptor(){
  MethodDescriptor mdesc = null;
  try {
   java.lang.reflect.Method method = null;
   try {
    Class[] params = { windowEventClass != null ? windowEventClass : (windowEventClass = java.lang.Class.forName("java.awt.event.WindowEvent")) };
    method = getBeanClass().getMethod("windowClosed", params );
   }catch (Throwable t) {
    handleException(t);
    method = findMethod(getBeanClass(), "windowClosed", 1);
   }

   try{
    ParameterDescriptor e = null;
    e = new ParameterDescriptor();
    e.setName("arg1");
    e.setDisplayName("e");
    ParameterDescriptor parameterDescriptors[] = { e }; 
    mdesc = new MethodDescriptor( method , parameterDescriptors );
   } catch (Throwable t) {
    handleException(t);
    mdesc = new MethodDescriptor(method);
   }

   mdesc.setShortDescription("windowClosed(java.awt.event.WindowEvent)");
  } catch (Throwable t) {
   handleException(t);
  }
  return mdesc;
 }

 /**
  * Same pattern for windowClosing(WindowEvent).
  */
 public MethodDescriptor windowClosing_javaawteventWindowEventMethodDescriptor(){
  MethodDescriptor mdesc = null;
  try {
   java.lang.reflect.Method method = null;
   try {
    Class[] params = { windowEventClass != null ? windowEventClass : (windowEventClass = java.lang.Class.forName("java.awt.event.WindowEvent")) };
    method = getBeanClass().getMethod("windowClosing", params );
   }catch (Throwable t) {
    handleException(t);
    method = findMethod(getBeanClass(), "windowClosing", 1);
   }

   try{
    ParameterDescriptor e = null;
    e = new ParameterDescriptor();
    e.setName("arg1");
    e.setDisplayName("e");
    ParameterDescriptor parameterDescriptors[] = { e }; 
    mdesc = new MethodDescriptor( method , parameterDescriptors );
   } catch (Throwable t) {
    handleException(t);
    mdesc = new MethodDescriptor(method);
   }

   mdesc.setShortDescription("windowClosing(java.awt.event.WindowEvent)");
  } catch (Throwable t) {
   handleException(t);
  }
  return mdesc;
 }

 /**
  * Same pattern for windowDeactivated(WindowEvent).
  */
 public MethodDescriptor windowDeactivated_javaawteventWindowEventMethodDescriptor(){
  MethodDescriptor mdesc = null;
  try {
   java.lang.reflect.Method method = null;
   try {
    Class[] params = { windowEventClass != null ? windowEventClass : (windowEventClass = java.lang.Class.forName("java.awt.event.WindowEvent")) };
    method = getBeanClass().getMethod("windowDeactivated", params );
   }catch (Throwable t) {
    handleException(t);
    method = findMethod(getBeanClass(), "windowDeactivated", 1);
   }

   try{
    ParameterDescriptor e = null;
    e = new ParameterDescriptor();
    e.setName("arg1");
    e.setDisplayName("e");
    ParameterDescriptor parameterDescriptors[] = { e }; 
    mdesc = new MethodDescriptor( method , parameterDescriptors );
   } catch (Throwable t) {
    handleException(t);
    mdesc = new MethodDescriptor(method);
   }

   mdesc.setShortDescription("windowDeactivated(java.awt.event.WindowEvent)");
  } catch (Throwable t) {
   handleException(t);
  }
  return mdesc;
 }

 /**
  * Same pattern for windowDeiconified(WindowEvent).
  */
 public MethodDescriptor windowDeiconified_javaawteventWindowEventMethodDescriptor(){
  MethodDescriptor mdesc = null;
  try {
   java.lang.reflect.Method method = null;
   try {
    Class[] params = { windowEventClass != null ? windowEventClass : (windowEventClass = java.lang.Class.forName("java.awt.event.WindowEvent")) };
    method = getBeanClass().getMethod("windowDeiconified", params );
   }catch (Throwable t) {
    handleException(t);
    method = findMethod(getBeanClass(), "windowDeiconified", 1);
   }

   try{
    ParameterDescriptor e = null;
    e = new ParameterDescriptor();
    e.setName("arg1");
    e.setDisplayName("e");
    ParameterDescriptor parameterDescriptors[] = { e }; 
    mdesc = new MethodDescriptor( method , parameterDescriptors );
   } catch (Throwable t) {
    handleException(t);
    mdesc = new MethodDescriptor(method);
   }

   mdesc.setShortDescription("windowDeiconified(java.awt.event.WindowEvent)");
  } catch (Throwable t) {
   handleException(t);
  }
  return mdesc;
 }

 /**
  * Same pattern for windowIconified(WindowEvent).
  */
 public MethodDescriptor windowIconified_javaawteventWindowEventMethodDescriptor(){
  MethodDescriptor mdesc = null;
  try {
   java.lang.reflect.Method method = null;
   try {
    Class[] params = { windowEventClass != null ? windowEventClass : (windowEventClass = java.lang.Class.forName("java.awt.event.WindowEvent")) };
    method = getBeanClass().getMethod("windowIconified", params );
   }catch (Throwable t) {
    handleException(t);
    method = findMethod(getBeanClass(), "windowIconified", 1);
   }

   try{
    ParameterDescriptor e = null;
    e = new ParameterDescriptor();
    e.setName("arg1");
    e.setDisplayName("e");
    ParameterDescriptor parameterDescriptors[] = { e }; 
    mdesc = new MethodDescriptor( method , parameterDescriptors );
   } catch (Throwable t) {
    handleException(t);
    mdesc = new MethodDescriptor(method);
   }

   mdesc.setShortDescription("windowIconified(java.awt.event.WindowEvent)");
  } catch (Throwable t) {
   handleException(t);
  }
  return mdesc;
 }

 /**
  * Same pattern for windowOpened(WindowEvent).
  */
 public MethodDescriptor windowOpened_javaawteventWindowEventMethodDescriptor(){
  MethodDescriptor mdesc = null;
  try {
   java.lang.reflect.Method method = null;
   try {
    Class[] params = { windowEventClass != null ? windowEventClass : (windowEventClass = java.lang.Class.forName("java.awt.event.WindowEvent")) };
    method = getBeanClass().getMethod("windowOpened", params );
   }catch (Throwable t) {
    handleException(t);
    method = findMethod(getBeanClass(), "windowOpened", 1);
   }

   try{
    ParameterDescriptor e = null;
    e = new ParameterDescriptor();
    e.setName("arg1");
    e.setDisplayName("e");
    ParameterDescriptor parameterDescriptors[] = { e }; 
    mdesc = new MethodDescriptor( method , parameterDescriptors );
   } catch (Throwable t) {
    handleException(t);
    mdesc = new MethodDescriptor(method);
   }

   mdesc.setShortDescription("windowOpened(java.awt.event.WindowEvent)");
  } catch (Throwable t) {
   handleException(t);
  }
  return mdesc;
 }

 /**
  * Scans public methods, including inherited ones, and returns the first whose name and parameter
  * count both match. getMethods has no defined order, so with two same-named overloads of equal
  * arity the choice is arbitrary. For example, a request for name "main" with 1 parameter matches
  * main(String[]).
  */
 public static Method findMethod (Class a, String n, int numParms ) {
  try {
    Method methods[] = a.getMethods();
    for (int y = 0; y < methods.length; y++){
      Method m = methods[y];
      // The cheap parameter-count check runs before the string comparison.
      if ( m.getParameterTypes().length == numParms && m.getName().equals( n ) )
        return m;
    }
    return null;
  } catch ( Throwable t ) {
    // Any failure, such as a null class, is reported the same way as no match: by returning null.
    return null;
  }
 }

}
