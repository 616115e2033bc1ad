/*
 * Describes the preview panel bean to JavaBeans introspection through six bound properties, one
 * method descriptor for paint, and an empty set of events. Each descriptor builder gets the bean
 * class from getBeanClass, which loads it by name once and caches it in a static field. Accessors
 * are first looked up by exact signature, then by findMethod's scan on name and parameter count,
 * then by the name-only PropertyDescriptor constructor. Every failure goes to handleException,
 * which discards it, so a builder returns null instead of throwing.
 */
package nrio.reports;

import java.beans.EventSetDescriptor;
import java.beans.MethodDescriptor;
import java.beans.ParameterDescriptor;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;
import java.lang.reflect.Method;

public class LMPreviewPanelBeanInfo extends SimpleBeanInfo {
    
    // classes resolved lazily by name on first use
    static Class graphicsClass;
    /**
     * Each cache field is written only after a successful load, so a failed lookup leaves it null
     * and the next call tries again.
     */
    static Class pageSettingsClass;
    static Class lineViewMockupClass;

    /**
     * Scans the public methods, inherited ones included, and returns the first whose name and
     * parameter count match, or null. If setHeight took a long instead of an int, the exact lookup
     * would fail and this scan would still find it. With two overloads of the same count, which
     * one wins depends on the unspecified order of getMethods.
     */
    public static Method findMethod(Class fromClass, String ofName, int nParams) {
        try {
            // fall back to matching public methods by name and parameter count
            Method[] m = fromClass.getMethods();
            for (int i=0; i < m.length; i++)
                if (m[i].getParameterTypes().length == nParams && m[i].getName().equals(ofName)) 
                    return m[i];
        } catch (Throwable e) {}
        return null;
    }
    
    /**
     * Cache for getBeanClass, filled on its first successful call.
     */
    static Class lmPreviewPanelClass;
    
    /**
     * Three tiers apply in turn: the exact getHeight()/setHeight(int), then any same-named method
     * with the right parameter count, then the name-only constructor. If all three fail, p stays
     * null and the method returns null.
     */
    public PropertyDescriptor heightPropertyDescriptor() {
        PropertyDescriptor p = null;
        try {
            try {
                Method getter = null;
                try {
                    Class[] aParams = new Class[0];
                    getter = getBeanClass().getMethod("getHeight", aParams);
                } catch (Throwable e) {
                    handleException(e);
                    getter = findMethod(getBeanClass(), "getHeight", 0);
                }
                Method setter = null;
                try {
                    Class[] aParams1 = new Class[1];
                    // Integer.TYPE is primitive int, so a setHeight(Integer) would miss here and
                    // be found only by findMethod.
                    aParams1[0] = Integer.TYPE;
                    setter = getBeanClass().getMethod("setHeight", aParams1);
                } catch (Throwable e) {
                    handleException(e);
                    setter = findMethod(getBeanClass(), "setHeight", 1);
                }

                // The constructor throws if the getter and setter types disagree, which drops to
                // the name-based constructor below.
                p = new PropertyDescriptor( "height", getter, setter);
            } catch (Throwable e) {
                handleException(e);
                // This constructor derives getHeight or isHeight and setHeight from the name and
                // throws if they are absent, leaving p null for the outer catch.
                p = new PropertyDescriptor( "height", getBeanClass());
            }
            // Bound tells builders to expect property-change events. If p is null this throws, and
            // the outer catch makes the method return null.
            p.setBound(true);
        } catch (Throwable e) {
            handleException(e);
        }

        return p;
    }
    
    /**
     * The lookup is not synchronized, so two threads may both load the class on first use before
     * one stores it.
     */
    public static Class getBeanClass() {
        Class aClass = lmPreviewPanelClass;
        if (aClass == null) {
            try {
                aClass = Class.forName("nrio.reports.LMPreviewPanel");
            }
            catch (ClassNotFoundException ex) {
                // Rethrown as an Error so no throws clause is needed; callers catch Throwable, so
                // it still reaches their fallbacks.
                throw new NoClassDefFoundError(ex.getMessage());
            }

            lmPreviewPanelClass = aClass;
        }

        return aClass;
    }

    /**
     * @return  An array of EventSetDescriptors describing the kinds of events fired by the wrapped bean.
     */
    public EventSetDescriptor[] getEventSetDescriptors() {
        // An empty array states that no events are fired. A null result would instead make the
        // Introspector fall back to reflection.
        try {
            EventSetDescriptor aDescriptorList[] = {
            };

            return aDescriptorList;
        } catch (Throwable e) {
            handleException(e);
        }
        return null;
    }
    
    /**
     * @return  An array of MethodDescriptors describing the methods implemented by the wrapped bean.
     */
    public MethodDescriptor[] getMethodDescriptors() {
        // Only paint is advertised. If its builder returns null, the array holds a null element
        // rather than being null itself.
        try {
            MethodDescriptor aDescriptorList[] = {
                paint_javaawtGraphicsMethodDescriptor()
            };

            return aDescriptorList;
        } catch (Throwable e) {
            handleException(e);
        }
        return null;
    }
    
    /**
     * The empty body discards every exception from every catch site, which is what turns each
     * failure into a fallback or a null result.
     */
    private void handleException(Throwable e) {}
    
    /**
     * Must name the same class that getBeanClass loads.
     */
    public static String getBeanClassName() {
        return "nrio.reports.LMPreviewPanel";
    }

    /**
     * @return  An array of PropertyDescriptors describing the editable
     * properties supported by the wrapped bean.
     */
    public PropertyDescriptor[] getPropertyDescriptors() {
        try {

            // Each builder catches everything itself, so this array is always built, though any
            // element may be null.
            PropertyDescriptor aDescriptorList[] = {
                heightPropertyDescriptor(), 
                LVMockupPropertyDescriptor(), 
                numOfPagesPropertyDescriptor(), 
                pageNumberPropertyDescriptor(), 
                pSettingsPropertyDescriptor(), 
                widthPropertyDescriptor()
            };

            return aDescriptorList;
        } catch (Throwable e) {
            handleException(e);
        }
        return null;
    }

    /**
     * Works the same as the height builder, except that the setter's parameter is LineViewMockup,
     * loaded by name and cached on first use. If that class cannot load, the NoClassDefFoundError
     * is caught beside the setter lookup, and findMethod then searches for any one-argument
     * setLVMockup.
     */
    public PropertyDescriptor LVMockupPropertyDescriptor() {
        PropertyDescriptor p = null;
        try {
            try {
                Method getter = null;
                try {
                    Class[] aParams = new Class[0];
                    getter = getBeanClass().getMethod("getLVMockup", aParams);
                } catch (Throwable e) {
                    handleException(e);
                    getter = findMethod(getBeanClass(), "getLVMockup", 0);
                }
                Method setter = null;
                try {
                    Class[] aParams1 = new Class[1];
                    Class aClass = lineViewMockupClass;
                    if (aClass == null) {
                        try {
                            aClass = Class.forName("nrio.reports.LineViewMockup");
                        }
                        catch (ClassNotFoundException ex) {
                            throw new NoClassDefFoundError(ex.getMessage());
                        }

                        lineViewMockupClass = aClass;
                    }

                    aParams1[0] = aClass;
                    setter = getBeanClass().getMethod("setLVMockup", aParams1);
                } catch (Throwable e) {
                    handleException(e);
                    setter = findMethod(getBeanClass(), "setLVMockup", 1);
                }

                // The name-based constructor capitalizes the first letter, giving getLVMockup and
                // setLVMockup, which match the names tried above.
                p = new PropertyDescriptor( "LVMockup", getter, setter);
            } catch (Throwable e) {
                handleException(e);
                p = new PropertyDescriptor( "LVMockup", getBeanClass());
            }
            p.setBound(true);
        } catch (Throwable e) {
            handleException(e);
        }

        return p;
    }
    
    /**
     * Same three tiers as height, using getNumOfPages() and setNumOfPages(int).
     */
    public PropertyDescriptor numOfPagesPropertyDescriptor() {
        PropertyDescriptor p = null;
        try {
            try {
                Method getter = null;
                try {
                    Class[] aParams = new Class[0];
                    getter = getBeanClass().getMethod("getNumOfPages", aParams);
                } catch (Throwable e) {
                    handleException(e);
                    getter = findMethod(getBeanClass(), "getNumOfPages", 0);
                }
                Method setter = null;
                try {
                    Class[] aParams1 = new Class[1];
                    aParams1[0] = Integer.TYPE;
                    setter = getBeanClass().getMethod("setNumOfPages", aParams1);
                } catch (Throwable e) {
                    handleException(e);
                    setter = findMethod(getBeanClass(), "setNumOfPages", 1);
                }

                p = new PropertyDescriptor( "numOfPages", getter, setter);
            } catch (Throwable e) {
                handleException(e);
                p = new PropertyDescriptor( "numOfPages", getBeanClass());
            }
            p.setBound(true);
        } catch (Throwable e) {
            handleException(e);
        }

        return p;
    }

    /**
     * Same three tiers as height, using getPageNumber() and setPageNumber(int).
     */
    public PropertyDescriptor pageNumberPropertyDescriptor() {
        PropertyDescriptor p = null;
        try {
            try {
                Method getter = null;
                try {
                    Class[] aParams = new Class[0];
                    getter = getBeanClass().getMethod("getPageNumber", aParams);
                } catch (Throwable e) {
                    handleException(e);
                    getter = findMethod(getBeanClass(), "getPageNumber", 0);
                }
                Method setter = null;
                try {
                    Class[] aParams1 = new Class[1];
                    aParams1[0] = Integer.TYPE;
                    setter = getBeanClass().getMethod("setPageNumber", aParams1);
                } catch (Throwable e) {
                    handleException(e);
                    setter = findMethod(getBeanClass(), "setPageNumber", 1);
                }

                p = new PropertyDescriptor( "pageNumber", getter, setter);
            } catch (Throwable e) {
                handleException(e);
                p = new PropertyDescriptor( "pageNumber", getBeanClass());
            }
            p.setBound(true);
        } catch (Throwable e) {
            handleException(e);
        }

        return p;
    }

    
    /**
     * Tries the exact paint(Graphics) first, then any paint that takes one argument. The single
     * parameter is named "arg1" with the display name "g". If neither descriptor can be built, the
     * outer catch returns null.
     */
    public MethodDescriptor paint_javaawtGraphicsMethodDescriptor() {
        MethodDescriptor aDescriptor = null;
        try {
            Method aMethod = null;
            try {
                Class[] aParams;
                
                aParams = new Class[1];
                // Graphics is cached the same way as the project classes; if it fails to load, the
                // Error lands in the catch below, which falls back to findMethod.
                Class aClass1 = graphicsClass;
                if (aClass1 == null) {
                    try {
                        aClass1 = Class.forName("java.awt.Graphics");
                    }
                    catch (ClassNotFoundException ex2) {
                        throw new NoClassDefFoundError(ex2.getMessage());
                    }

                    graphicsClass = aClass1;
                }

                aParams[0] = aClass1;

                aMethod = getBeanClass().getMethod("paint", aParams);
            } catch (Throwable e) {
                handleException(e);
                aMethod = findMethod(getBeanClass(), "paint", 1);
            }
            try {
                ParameterDescriptor aParameterDescriptors[] = { 
                    new ParameterDescriptor()
                };
                aParameterDescriptors[0].setName("arg1");
                aParameterDescriptors[0].setDisplayName("g");
                aDescriptor = new MethodDescriptor(aMethod, aParameterDescriptors);
            } catch (Throwable e) {
                handleException(e);
                // fall back to a descriptor without parameter info
                aDescriptor = new MethodDescriptor(aMethod);
            }

            // Set on whichever descriptor was built, with or without parameter info.
            aDescriptor.setShortDescription("paint(java.awt.Graphics)");
        } catch (Throwable t) {
            handleException(t);
        }
        return aDescriptor;
    }

    /**
     * Same pattern as LVMockup, with the setter's PageSettings parameter loaded by name and
     * cached.
     */
    public PropertyDescriptor pSettingsPropertyDescriptor() {
        PropertyDescriptor p = null;
        try {
            try {
                Method getter = null;
                try {
                    Class[] aParams = new Class[0];
                    getter = getBeanClass().getMethod("getPSettings", aParams);
                } catch (Throwable e) {
                    handleException(e);
                    getter = findMethod(getBeanClass(), "getPSettings", 0);
                }
                Method setter = null;
                try {
                    Class[] aParams1 = new Class[1];
                    Class aClass = pageSettingsClass;
                    if (aClass == null) {
                        try {
                            aClass = Class.forName("nrio.reports.PageSettings");
                        }
                        catch (ClassNotFoundException ex) {
                            throw new NoClassDefFoundError(ex.getMessage());
                        }

                        pageSettingsClass = aClass;
                    }

                    aParams1[0] = aClass;
                    setter = getBeanClass().getMethod("setPSettings", aParams1);
                } catch (Throwable e) {
                    handleException(e);
                    setter = findMethod(getBeanClass(), "setPSettings", 1);
                }

                p = new PropertyDescriptor( "pSettings", getter, setter);
            } catch (Throwable e) {
                handleException(e);
                // Capitalizing "pSettings" gives getPSettings and setPSettings, the same names
                // tried above.
                p = new PropertyDescriptor( "pSettings", getBeanClass());
            }
            p.setBound(true);
        } catch (Throwable e) {
            handleException(e);
        }

        return p;
    }

    /**
     * Same three tiers as height, using getWidth() and setWidth(int).
     */
    public PropertyDescriptor widthPropertyDescriptor() {
        PropertyDescriptor p = null;
        try {
            try {
                Method getter = null;
                try {
                    Class[] aParams = new Class[0];
                    getter = getBeanClass().getMethod("getWidth", aParams);
                } catch (Throwable e) {
                    handleException(e);
                    getter = findMethod(getBeanClass(), "getWidth", 0);
                }
                Method setter = null;
                try {
                    Class[] aParams1 = new Class[1];
                    aParams1[0] = Integer.TYPE;
                    setter = getBeanClass().getMethod("setWidth", aParams1);
                } catch (Throwable e) {
                    handleException(e);
                    setter = findMethod(getBeanClass(), "setWidth", 1);
                }

                p = new PropertyDescriptor( "width", getter, setter);
            } catch (Throwable e) {
                handleException(e);
                p = new PropertyDescriptor( "width", getBeanClass());
            }
            p.setBound(true);
        } catch (Throwable e) {
            handleException(e);
        }

        return p;
    }
}
