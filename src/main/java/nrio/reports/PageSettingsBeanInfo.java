/*
 * Supplies JavaBeans introspection data for nrio.reports.PageSettings, which is loaded by name and
 * cached. getPropertyDescriptors assembles twenty-one property descriptors, one per helper method.
 * Each helper looks up the public getter and the one-argument setter by reflection. If either
 * exact lookup fails, it falls back to a name-and-arity search through findMethod, and after that
 * to the standard naming-convention constructor. Every descriptor is marked bound, and event-set
 * and method descriptors come back as empty arrays. The Color, Font and String setter parameter
 * types are loaded once through classForName and kept in static fields that all helpers share.
 */
package nrio.reports;

import java.beans.EventSetDescriptor;
import java.beans.MethodDescriptor;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;
import java.lang.reflect.Method;

/**
 * Methods not overridden here, such as the bean descriptor and icons, keep SimpleBeanInfo's null
 * result, so the introspector derives those itself.
 */
public class PageSettingsBeanInfo extends SimpleBeanInfo {
  /**
   * Holds the PageSettings Class; it is null until the first getBeanClass call fills it, and later
   * calls reuse it.
   */
  static Class pageSettingsClass;
  /**
   * Holds java.awt.Color once the first BG or FG setter lookup loads it; all six colour
   * descriptors share it.
   */
  static Class colorClass;
  /**
   * Holds java.lang.String once the footerText, headerText or imagePath setter lookup first loads
   * it.
   */
  static Class stringClass;
  /**
   * Holds java.awt.Font once the footerFont or headerFont setter lookup first loads it.
   */
  static Class fontClass;

    /**
     * Gets the bean's <code>PropertyDescriptor</code>s.
     *
     * @return An array of PropertyDescriptors describing the editable
     * properties supported by this bean. May return null if the
     * information should be obtained by automatic analysis.
     * <p>
     * If a property is indexed, then its entry in the result array will
     * belong to the IndexedPropertyDescriptor subclass of PropertyDescriptor.
     * A client of getPropertyDescriptors can use "instanceof" to check
     * if a given PropertyDescriptor is an IndexedPropertyDescriptor.
     */
    public PropertyDescriptor[] getPropertyDescriptors() {
        // Each helper catches its own failures, so this array is normally fully built. An entry is
        // null only when that helper's last fallback also threw. The entries are listed in
        // alphabetical order of property name. A new PageSettings property is exposed only if a
        // helper is written for it and added here, because a non-null array replaces automatic
        // property discovery.
        try {
            PropertyDescriptor[] rv= {bottomMarginPropertyDescriptor(),footerAlignPropertyDescriptor(),footerBGPropertyDescriptor(),footerFGPropertyDescriptor(),footerFontPropertyDescriptor(),footerHeightPropertyDescriptor(),footerTextPropertyDescriptor(),headerAlignPropertyDescriptor(),headerBGPropertyDescriptor(),headerFGPropertyDescriptor(),headerFontPropertyDescriptor(),headerHeightPropertyDescriptor(),headerTextPropertyDescriptor(),imageAlignPropertyDescriptor(),imagePathPropertyDescriptor(),leftMarginPropertyDescriptor(),pageAlignPropertyDescriptor(),pageBGPropertyDescriptor(),pageFGPropertyDescriptor(),rightMarginPropertyDescriptor(),topMarginPropertyDescriptor()};
            return rv;
        }
        catch(Throwable t) {
            // Reached only if building the array itself throws. Returning null then tells the
            // introspector to discover properties from the class's own getters and setters.
            handleException(t);
            return null;
        }
    }

    /**
     * Gets the bean's <code>EventSetDescriptor</code>s.
     *
     * @return  An array of EventSetDescriptors describing the kinds of
     * events fired by this bean. May return null if the information
     * should be obtained by automatic analysis.
     */
    public EventSetDescriptor[] getEventSetDescriptors() {
        try {
            // An empty array, unlike null, tells the introspector the bean fires no event sets, so
            // listener methods on PageSettings are not reported.
            EventSetDescriptor[] rv = {};
            return rv;
        }
        catch(Throwable t) {
            handleException(t);
            return null;
        }
    }

    /**
     * Gets the bean's <code>MethodDescriptor</code>s.
     *
     * @return  An array of MethodDescriptors describing the methods
     * implemented by this bean. May return null if the information
     * should be obtained by automatic analysis.
     */
    public MethodDescriptor[] getMethodDescriptors() {
        try {
            // Empty rather than null, so tools are told there are no methods to expose and no
            // automatic method analysis is done.
            MethodDescriptor[] rv = {};
            return rv;
        }
        catch(Throwable t) {
            handleException(t);
            return null;
        }
    }

    // Failures are deliberately ignored.
    private void handleException(Throwable t)
    {
    }


    /**
     * Builds the bound bottomMargin descriptor in three tiers. It first tries exact lookups of
     * getBottomMargin() and setBottomMargin(int). If either exact lookup throws, findMethod picks
     * the first public method with that name and argument count. If the constructor then rejects
     * the pair, the name-only constructor retries using the get/is and set naming convention on
     * PageSettings. If that retry also throws, the outer catch leaves desc null and null is
     * returned. All the other helpers follow this shape.
     */
    public PropertyDescriptor bottomMarginPropertyDescriptor(){
        PropertyDescriptor desc = null;     try{
            // The getter and setter are resolved independently, so a failed getter lookup does not
            // stop the setter from being found exactly.
            try{java.lang.reflect.Method getterMethod = null;
            // getMethod with an empty argument array finds only a public zero-argument getter,
            // searching superclasses too; a NoSuchMethodException lands in the catch.
            try{Class[] args = {}; getterMethod = getBeanClass().getMethod("getBottomMargin", args);
}catch(Throwable t){handleException(t); getterMethod = findMethod(getBeanClass(), "getBottomMargin", 0);}
 java.lang.reflect.Method setterMethod = null;
            // getMethod requires the parameter type to be exactly int, so a setter taking Integer
            // or long is missed here and can only be picked up by findMethod.
            try{Class[] args = {int.class}; setterMethod = getBeanClass().getMethod("setBottomMargin", args);
}catch(Throwable t){handleException(t); setterMethod = findMethod(getBeanClass(), "setBottomMargin", 1);}
     // A null getter or setter gives a write-only or read-only property. A getter and setter whose
     // types disagree make this constructor throw, which sends control to the fallback below.
     desc = new PropertyDescriptor ("bottomMargin", getterMethod, setterMethod);            }
            catch(Throwable t){handleException(t); desc = new PropertyDescriptor("bottomMargin", getBeanClass());}
            // Skipped when the fallback constructor threw, since control jumps straight to the
            // outer catch. Otherwise the property is declared bound, so tools expect
            // PropertyChangeEvents from PageSettings when it changes.
            desc.setBound(true);        }
            catch(Throwable t){handleException(t);}
return desc;
}
/**
 * Looser lookup used when getMethod fails. It scans the public methods and returns the first whose
 * parameter count and name match, ignoring parameter types. For example, with name setFooterBG and
 * count 1, a setFooterBG(Color) matches, but so would any other one-argument overload listed
 * earlier, since getMethods gives no fixed order. It returns null when nothing matches or when the
 * scan throws, for instance on a null beanClass.
 */
public static Method findMethod(Class beanClass, String methodName, int parameterCount) {
        Method result = null;
        try {
            // getMethods lists only public methods, including those inherited from superclasses
            // and interfaces, so a non-public accessor is never found.
            Method[] methods = beanClass.getMethods();
            for (int i=0; i<methods.length; i++) {
                Method candidate = methods[i];
                Class[] params = candidate.getParameterTypes();
                if (params.length != parameterCount) continue;
                if (!(candidate.getName().equals(methodName))) continue;
                result = candidate;
                // Stops at the first match, so later overloads with the same name and arity are
                // never returned.
                break;
            }
        } catch (Throwable t) {  //a robust solution: just return null if we fail
            result = null;
        }
        return result;
    }
     /**
      * Same three-tier lookup as bottomMargin, for footerAlign. The setter parameter is int, so
      * the exact lookup needs no cached class.
      */
     public PropertyDescriptor footerAlignPropertyDescriptor(){
        PropertyDescriptor desc = null;     try{
            try{java.lang.reflect.Method getterMethod = null;
            try{Class[] args = {}; getterMethod = getBeanClass().getMethod("getFooterAlign", args);
}catch(Throwable t){handleException(t); getterMethod = findMethod(getBeanClass(), "getFooterAlign", 0);}
 java.lang.reflect.Method setterMethod = null;
            try{Class[] args = {int.class}; setterMethod = getBeanClass().getMethod("setFooterAlign", args);
}catch(Throwable t){handleException(t); setterMethod = findMethod(getBeanClass(), "setFooterAlign", 1);}
     desc = new PropertyDescriptor ("footerAlign", getterMethod, setterMethod);            }
            catch(Throwable t){handleException(t); desc = new PropertyDescriptor("footerAlign", getBeanClass());}
            desc.setBound(true);        }
            catch(Throwable t){handleException(t);}
return desc;        }



    /**
     * Builds the footerBG descriptor; its setter is looked up with a java.awt.Color parameter.
     */
    public PropertyDescriptor footerBGPropertyDescriptor(){
        PropertyDescriptor desc = null;     try{
            try{java.lang.reflect.Method getterMethod = null;
            try{Class[] args = {}; getterMethod = getBeanClass().getMethod("getFooterBG", args);
}catch(Throwable t){handleException(t); getterMethod = findMethod(getBeanClass(), "getFooterBG", 0);}
 java.lang.reflect.Method setterMethod = null;
            // colorClass is loaded on the first colour lookup and reused by later ones. If loading
            // fails, the NoClassDefFoundError is caught like a missing method and findMethod takes
            // over.
            try{Class[] args = {colorClass == null ? (colorClass = classForName("java.awt.Color")) : colorClass}; setterMethod = getBeanClass().getMethod("setFooterBG", args);
}catch(Throwable t){handleException(t); setterMethod = findMethod(getBeanClass(), "setFooterBG", 1);}
     desc = new PropertyDescriptor ("footerBG", getterMethod, setterMethod);            }
            catch(Throwable t){handleException(t); desc = new PropertyDescriptor("footerBG", getBeanClass());}
            desc.setBound(true);        }
            catch(Throwable t){handleException(t);}
return desc;        }




    /**
     * Mirrors footerBG for footerFG and shares the colorClass field, so whichever colour
     * descriptor runs first does the class load.
     */
    public PropertyDescriptor footerFGPropertyDescriptor(){
        PropertyDescriptor desc = null;     try{
            try{java.lang.reflect.Method getterMethod = null;
            try{Class[] args = {}; getterMethod = getBeanClass().getMethod("getFooterFG", args);
}catch(Throwable t){handleException(t); getterMethod = findMethod(getBeanClass(), "getFooterFG", 0);}
 java.lang.reflect.Method setterMethod = null;
            try{Class[] args = {colorClass == null ? (colorClass = classForName("java.awt.Color")) : colorClass}; setterMethod = getBeanClass().getMethod("setFooterFG", args);
}catch(Throwable t){handleException(t); setterMethod = findMethod(getBeanClass(), "setFooterFG", 1);}
     desc = new PropertyDescriptor ("footerFG", getterMethod, setterMethod);            }
            catch(Throwable t){handleException(t); desc = new PropertyDescriptor("footerFG", getBeanClass());}
            desc.setBound(true);        }
            catch(Throwable t){handleException(t);}
return desc;        }




    /**
     * Builds footerFont with a java.awt.Font setter parameter; whichever of footerFont and
     * headerFont runs first fills fontClass.
     */
    public PropertyDescriptor footerFontPropertyDescriptor(){
        PropertyDescriptor desc = null;     try{
            try{java.lang.reflect.Method getterMethod = null;
            try{Class[] args = {}; getterMethod = getBeanClass().getMethod("getFooterFont", args);
}catch(Throwable t){handleException(t); getterMethod = findMethod(getBeanClass(), "getFooterFont", 0);}
 java.lang.reflect.Method setterMethod = null;
            try{Class[] args = {fontClass == null ? (fontClass = classForName("java.awt.Font")) : fontClass}; setterMethod = getBeanClass().getMethod("setFooterFont", args);
}catch(Throwable t){handleException(t); setterMethod = findMethod(getBeanClass(), "setFooterFont", 1);}
     desc = new PropertyDescriptor ("footerFont", getterMethod, setterMethod);            }
            catch(Throwable t){handleException(t); desc = new PropertyDescriptor("footerFont", getBeanClass());}
            desc.setBound(true);        }
            catch(Throwable t){handleException(t);}
return desc;        }



    /**
     * footerHeight uses an int setter like the margin and align properties; a setter taking
     * another numeric type would be found only through findMethod.
     */
    public PropertyDescriptor footerHeightPropertyDescriptor(){
        PropertyDescriptor desc = null;     try{
            try{java.lang.reflect.Method getterMethod = null;
            try{Class[] args = {}; getterMethod = getBeanClass().getMethod("getFooterHeight", args);
}catch(Throwable t){handleException(t); getterMethod = findMethod(getBeanClass(), "getFooterHeight", 0);}
 java.lang.reflect.Method setterMethod = null;
            try{Class[] args = {int.class}; setterMethod = getBeanClass().getMethod("setFooterHeight", args);
}catch(Throwable t){handleException(t); setterMethod = findMethod(getBeanClass(), "setFooterHeight", 1);}
     desc = new PropertyDescriptor ("footerHeight", getterMethod, setterMethod);            }
            catch(Throwable t){handleException(t); desc = new PropertyDescriptor("footerHeight", getBeanClass());}
            desc.setBound(true);        }
            catch(Throwable t){handleException(t);}
return desc;        }



    /**
     * The footerText setter is resolved with a String parameter taken from stringClass, which
     * headerText and imagePath share.
     */
    public PropertyDescriptor footerTextPropertyDescriptor(){
        PropertyDescriptor desc = null;     try{
            try{java.lang.reflect.Method getterMethod = null;
            try{Class[] args = {}; getterMethod = getBeanClass().getMethod("getFooterText", args);
}catch(Throwable t){handleException(t); getterMethod = findMethod(getBeanClass(), "getFooterText", 0);}
 java.lang.reflect.Method setterMethod = null;
            try{Class[] args = {stringClass == null ? (stringClass = classForName("java.lang.String")) : stringClass}; setterMethod = getBeanClass().getMethod("setFooterText", args);
}catch(Throwable t){handleException(t); setterMethod = findMethod(getBeanClass(), "setFooterText", 1);}
     desc = new PropertyDescriptor ("footerText", getterMethod, setterMethod);            }
            catch(Throwable t){handleException(t); desc = new PropertyDescriptor("footerText", getBeanClass());}
            desc.setBound(true);        }
            catch(Throwable t){handleException(t);}
return desc;        }








    /**
     * Loads PageSettings by name on the first call and caches it, so each later call is just a
     * field read, although every helper calls this several times. A missing class is rethrown as
     * NoClassDefFoundError, an Error. The helpers still catch it because they catch Throwable, but
     * other callers see it propagate.
     */
    public static Class getBeanClass() {
    if (pageSettingsClass==null) {
		try {
		// Class.forName with one argument uses this class's loader and initializes PageSettings,
		// so its static initializers run on the first descriptor request.
		pageSettingsClass=Class.forName("nrio.reports.PageSettings");
       }catch(ClassNotFoundException e) {
         // Only the message is carried over; the ClassNotFoundException is not attached as the
         // cause.
         throw new NoClassDefFoundError(e.getMessage());
	}
     }
    return pageSettingsClass;
    }

    // Loads a class by name, turning a missing class into a NoClassDefFoundError.
    private static Class classForName(String className) {
		try {
		// Unlike getBeanClass, nothing is cached here; the callers store the result in colorClass,
		// fontClass or stringClass themselves.
		return Class.forName(className);
       }catch(ClassNotFoundException e) {
         throw new NoClassDefFoundError(e.getMessage());
	}
    }

/**
 * Must name the same class that getBeanClass loads; the two strings are kept separately, so
 * renaming PageSettings means changing both.
 */
public static String getBeanClassName() {
		return "nrio.reports.PageSettings";
    }


  /**
   * headerAlign descriptor with an int setter and the same fallbacks as footerAlign.
   */
  public PropertyDescriptor headerAlignPropertyDescriptor(){
        PropertyDescriptor desc = null;     try{
            try{java.lang.reflect.Method getterMethod = null;
            try{Class[] args = {}; getterMethod = getBeanClass().getMethod("getHeaderAlign", args);
}catch(Throwable t){handleException(t); getterMethod = findMethod(getBeanClass(), "getHeaderAlign", 0);}
 java.lang.reflect.Method setterMethod = null;
            try{Class[] args = {int.class}; setterMethod = getBeanClass().getMethod("setHeaderAlign", args);
}catch(Throwable t){handleException(t); setterMethod = findMethod(getBeanClass(), "setHeaderAlign", 1);}
     desc = new PropertyDescriptor ("headerAlign", getterMethod, setterMethod);            }
            catch(Throwable t){handleException(t); desc = new PropertyDescriptor("headerAlign", getBeanClass());}
            desc.setBound(true);        }
            catch(Throwable t){handleException(t);}
return desc;        }



    /**
     * headerBG mirrors footerBG. A failure in either the exact getHeaderBG lookup or the Color
     * setter lookup is swallowed and retried through findMethod.
     */
    public PropertyDescriptor headerBGPropertyDescriptor(){
        PropertyDescriptor desc = null;     try{
            try{java.lang.reflect.Method getterMethod = null;
            try{Class[] args = {}; getterMethod = getBeanClass().getMethod("getHeaderBG", args);
}catch(Throwable t){handleException(t); getterMethod = findMethod(getBeanClass(), "getHeaderBG", 0);}
 java.lang.reflect.Method setterMethod = null;
            try{Class[] args = {colorClass == null ? (colorClass = classForName("java.awt.Color")) : colorClass}; setterMethod = getBeanClass().getMethod("setHeaderBG", args);
}catch(Throwable t){handleException(t); setterMethod = findMethod(getBeanClass(), "setHeaderBG", 1);}
     desc = new PropertyDescriptor ("headerBG", getterMethod, setterMethod);            }
            catch(Throwable t){handleException(t); desc = new PropertyDescriptor("headerBG", getBeanClass());}
            desc.setBound(true);        }
            catch(Throwable t){handleException(t);}
return desc;        }




    /**
     * headerFG uses the same Color-typed setter lookup as the other FG and BG properties.
     */
    public PropertyDescriptor headerFGPropertyDescriptor(){
        PropertyDescriptor desc = null;     try{
            try{java.lang.reflect.Method getterMethod = null;
            try{Class[] args = {}; getterMethod = getBeanClass().getMethod("getHeaderFG", args);
}catch(Throwable t){handleException(t); getterMethod = findMethod(getBeanClass(), "getHeaderFG", 0);}
 java.lang.reflect.Method setterMethod = null;
            try{Class[] args = {colorClass == null ? (colorClass = classForName("java.awt.Color")) : colorClass}; setterMethod = getBeanClass().getMethod("setHeaderFG", args);
}catch(Throwable t){handleException(t); setterMethod = findMethod(getBeanClass(), "setHeaderFG", 1);}
     desc = new PropertyDescriptor ("headerFG", getterMethod, setterMethod);            }
            catch(Throwable t){handleException(t); desc = new PropertyDescriptor("headerFG", getBeanClass());}
            desc.setBound(true);        }
            catch(Throwable t){handleException(t);}
return desc;        }



    /**
     * headerFont resolves setHeaderFont(Font) through the shared fontClass field.
     */
    public PropertyDescriptor headerFontPropertyDescriptor(){
        PropertyDescriptor desc = null;     try{
            try{java.lang.reflect.Method getterMethod = null;
            try{Class[] args = {}; getterMethod = getBeanClass().getMethod("getHeaderFont", args);
}catch(Throwable t){handleException(t); getterMethod = findMethod(getBeanClass(), "getHeaderFont", 0);}
 java.lang.reflect.Method setterMethod = null;
            try{Class[] args = {fontClass == null ? (fontClass = classForName("java.awt.Font")) : fontClass}; setterMethod = getBeanClass().getMethod("setHeaderFont", args);
}catch(Throwable t){handleException(t); setterMethod = findMethod(getBeanClass(), "setHeaderFont", 1);}
     desc = new PropertyDescriptor ("headerFont", getterMethod, setterMethod);            }
            catch(Throwable t){handleException(t); desc = new PropertyDescriptor("headerFont", getBeanClass());}
            desc.setBound(true);        }
            catch(Throwable t){handleException(t);}
return desc;        }

 /**
  * headerHeight is int-typed like footerHeight.
  */
 public PropertyDescriptor headerHeightPropertyDescriptor(){
        PropertyDescriptor desc = null;     try{
            try{java.lang.reflect.Method getterMethod = null;
            try{Class[] args = {}; getterMethod = getBeanClass().getMethod("getHeaderHeight", args);
}catch(Throwable t){handleException(t); getterMethod = findMethod(getBeanClass(), "getHeaderHeight", 0);}
 java.lang.reflect.Method setterMethod = null;
            try{Class[] args = {int.class}; setterMethod = getBeanClass().getMethod("setHeaderHeight", args);
}catch(Throwable t){handleException(t); setterMethod = findMethod(getBeanClass(), "setHeaderHeight", 1);}
     desc = new PropertyDescriptor ("headerHeight", getterMethod, setterMethod);            }
            catch(Throwable t){handleException(t); desc = new PropertyDescriptor("headerHeight", getBeanClass());}
            desc.setBound(true);        }
            catch(Throwable t){handleException(t);}
return desc;        }



    /**
     * headerText uses the String setter lookup. If both the exact lookups and findMethod fail, the
     * convention-based constructor is still tried before null is returned.
     */
    public PropertyDescriptor headerTextPropertyDescriptor(){
        PropertyDescriptor desc = null;     try{
            try{java.lang.reflect.Method getterMethod = null;
            try{Class[] args = {}; getterMethod = getBeanClass().getMethod("getHeaderText", args);
}catch(Throwable t){handleException(t); getterMethod = findMethod(getBeanClass(), "getHeaderText", 0);}
 java.lang.reflect.Method setterMethod = null;
            try{Class[] args = {stringClass == null ? (stringClass = classForName("java.lang.String")) : stringClass}; setterMethod = getBeanClass().getMethod("setHeaderText", args);
}catch(Throwable t){handleException(t); setterMethod = findMethod(getBeanClass(), "setHeaderText", 1);}
     desc = new PropertyDescriptor ("headerText", getterMethod, setterMethod);            }
            catch(Throwable t){handleException(t); desc = new PropertyDescriptor("headerText", getBeanClass());}
            desc.setBound(true);        }
            catch(Throwable t){handleException(t);}
return desc;        }



    /**
     * imageAlign is int-typed like the header, footer and page align properties.
     */
    public PropertyDescriptor imageAlignPropertyDescriptor(){
        PropertyDescriptor desc = null;     try{
            try{java.lang.reflect.Method getterMethod = null;
            try{Class[] args = {}; getterMethod = getBeanClass().getMethod("getImageAlign", args);
}catch(Throwable t){handleException(t); getterMethod = findMethod(getBeanClass(), "getImageAlign", 0);}
 java.lang.reflect.Method setterMethod = null;
            try{Class[] args = {int.class}; setterMethod = getBeanClass().getMethod("setImageAlign", args);
}catch(Throwable t){handleException(t); setterMethod = findMethod(getBeanClass(), "setImageAlign", 1);}
     desc = new PropertyDescriptor ("imageAlign", getterMethod, setterMethod);            }
            catch(Throwable t){handleException(t); desc = new PropertyDescriptor("imageAlign", getBeanClass());}
            desc.setBound(true);        }
            catch(Throwable t){handleException(t);}
return desc;        }



    /**
     * The imagePath setter takes a String; like every descriptor here, this one is marked bound.
     */
    public PropertyDescriptor imagePathPropertyDescriptor(){
        PropertyDescriptor desc = null;     try{
            try{java.lang.reflect.Method getterMethod = null;
            try{Class[] args = {}; getterMethod = getBeanClass().getMethod("getImagePath", args);
}catch(Throwable t){handleException(t); getterMethod = findMethod(getBeanClass(), "getImagePath", 0);}
 java.lang.reflect.Method setterMethod = null;
            try{Class[] args = {stringClass == null ? (stringClass = classForName("java.lang.String")) : stringClass}; setterMethod = getBeanClass().getMethod("setImagePath", args);
}catch(Throwable t){handleException(t); setterMethod = findMethod(getBeanClass(), "setImagePath", 1);}
     desc = new PropertyDescriptor ("imagePath", getterMethod, setterMethod);            }
            catch(Throwable t){handleException(t); desc = new PropertyDescriptor("imagePath", getBeanClass());}
            desc.setBound(true);        }
            catch(Throwable t){handleException(t);}
return desc;        }



    /**
     * leftMargin uses getLeftMargin() and setLeftMargin(int); the four margin helpers differ only
     * in the property and accessor names.
     */
    public PropertyDescriptor leftMarginPropertyDescriptor(){
        PropertyDescriptor desc = null;     try{
            try{java.lang.reflect.Method getterMethod = null;
            try{Class[] args = {}; getterMethod = getBeanClass().getMethod("getLeftMargin", args);
}catch(Throwable t){handleException(t); getterMethod = findMethod(getBeanClass(), "getLeftMargin", 0);}
 java.lang.reflect.Method setterMethod = null;
            try{Class[] args = {int.class}; setterMethod = getBeanClass().getMethod("setLeftMargin", args);
}catch(Throwable t){handleException(t); setterMethod = findMethod(getBeanClass(), "setLeftMargin", 1);}
     desc = new PropertyDescriptor ("leftMargin", getterMethod, setterMethod);            }
            catch(Throwable t){handleException(t); desc = new PropertyDescriptor("leftMargin", getBeanClass());}
            desc.setBound(true);        }
            catch(Throwable t){handleException(t);}
return desc;        }




 /**
  * pageAlign descriptor with an int setter.
  */
 public PropertyDescriptor pageAlignPropertyDescriptor(){
        PropertyDescriptor desc = null;     try{
            try{java.lang.reflect.Method getterMethod = null;
            try{Class[] args = {}; getterMethod = getBeanClass().getMethod("getPageAlign", args);
}catch(Throwable t){handleException(t); getterMethod = findMethod(getBeanClass(), "getPageAlign", 0);}
 java.lang.reflect.Method setterMethod = null;
            try{Class[] args = {int.class}; setterMethod = getBeanClass().getMethod("setPageAlign", args);
}catch(Throwable t){handleException(t); setterMethod = findMethod(getBeanClass(), "setPageAlign", 1);}
     desc = new PropertyDescriptor ("pageAlign", getterMethod, setterMethod);            }
            catch(Throwable t){handleException(t); desc = new PropertyDescriptor("pageAlign", getBeanClass());}
            desc.setBound(true);        }
            catch(Throwable t){handleException(t);}
return desc;        }




    /**
     * pageBG descriptor with a Color setter resolved through colorClass.
     */
    public PropertyDescriptor pageBGPropertyDescriptor(){
        PropertyDescriptor desc = null;     try{
            try{java.lang.reflect.Method getterMethod = null;
            try{Class[] args = {}; getterMethod = getBeanClass().getMethod("getPageBG", args);
}catch(Throwable t){handleException(t); getterMethod = findMethod(getBeanClass(), "getPageBG", 0);}
 java.lang.reflect.Method setterMethod = null;
            try{Class[] args = {colorClass == null ? (colorClass = classForName("java.awt.Color")) : colorClass}; setterMethod = getBeanClass().getMethod("setPageBG", args);
}catch(Throwable t){handleException(t); setterMethod = findMethod(getBeanClass(), "setPageBG", 1);}
     desc = new PropertyDescriptor ("pageBG", getterMethod, setterMethod);            }
            catch(Throwable t){handleException(t); desc = new PropertyDescriptor("pageBG", getBeanClass());}
            desc.setBound(true);        }
            catch(Throwable t){handleException(t);}
return desc;        }



 /**
  * pageFG descriptor with a Color setter; it is one of the six colour properties that share
  * colorClass.
  */
 public PropertyDescriptor pageFGPropertyDescriptor(){
        PropertyDescriptor desc = null;     try{
            try{java.lang.reflect.Method getterMethod = null;
            try{Class[] args = {}; getterMethod = getBeanClass().getMethod("getPageFG", args);
}catch(Throwable t){handleException(t); getterMethod = findMethod(getBeanClass(), "getPageFG", 0);}
 java.lang.reflect.Method setterMethod = null;
            try{Class[] args = {colorClass == null ? (colorClass = classForName("java.awt.Color")) : colorClass}; setterMethod = getBeanClass().getMethod("setPageFG", args);
}catch(Throwable t){handleException(t); setterMethod = findMethod(getBeanClass(), "setPageFG", 1);}
     desc = new PropertyDescriptor ("pageFG", getterMethod, setterMethod);            }
            catch(Throwable t){handleException(t); desc = new PropertyDescriptor("pageFG", getBeanClass());}
            desc.setBound(true);        }
            catch(Throwable t){handleException(t);}
return desc;        }




 /**
  * rightMargin descriptor with an int setter.
  */
 public PropertyDescriptor rightMarginPropertyDescriptor(){
        PropertyDescriptor desc = null;     try{
            try{java.lang.reflect.Method getterMethod = null;
            try{Class[] args = {}; getterMethod = getBeanClass().getMethod("getRightMargin", args);
}catch(Throwable t){handleException(t); getterMethod = findMethod(getBeanClass(), "getRightMargin", 0);}
 java.lang.reflect.Method setterMethod = null;
            try{Class[] args = {int.class}; setterMethod = getBeanClass().getMethod("setRightMargin", args);
}catch(Throwable t){handleException(t); setterMethod = findMethod(getBeanClass(), "setRightMargin", 1);}
     desc = new PropertyDescriptor ("rightMargin", getterMethod, setterMethod);            }
            catch(Throwable t){handleException(t); desc = new PropertyDescriptor("rightMargin", getBeanClass());}
            desc.setBound(true);        }
            catch(Throwable t){handleException(t);}
return desc;        }


 /**
  * topMargin descriptor, the last entry in the array that getPropertyDescriptors builds.
  */
 public PropertyDescriptor topMarginPropertyDescriptor(){
        PropertyDescriptor desc = null;     try{
            try{java.lang.reflect.Method getterMethod = null;
            try{Class[] args = {}; getterMethod = getBeanClass().getMethod("getTopMargin", args);
}catch(Throwable t){handleException(t); getterMethod = findMethod(getBeanClass(), "getTopMargin", 0);}
 java.lang.reflect.Method setterMethod = null;
            try{Class[] args = {int.class}; setterMethod = getBeanClass().getMethod("setTopMargin", args);
}catch(Throwable t){handleException(t); setterMethod = findMethod(getBeanClass(), "setTopMargin", 1);}
     desc = new PropertyDescriptor ("topMargin", getterMethod, setterMethod);            }
            catch(Throwable t){handleException(t); desc = new PropertyDescriptor("topMargin", getBeanClass());}
            desc.setBound(true);        }
            catch(Throwable t){handleException(t);}
// Null only when both the explicit-method constructor and the naming-convention constructor
// failed.
return desc;        }



}
