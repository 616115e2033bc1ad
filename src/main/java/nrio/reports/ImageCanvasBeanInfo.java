package nrio.reports;

import java.beans.EventSetDescriptor;
import java.beans.MethodDescriptor;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;
import java.lang.reflect.Method;

/**
 * @generated
 */
public class ImageCanvasBeanInfo extends SimpleBeanInfo {

	static Class imageCanvasClass;


/**
 * Looks up a public method by name and number of parameters; returns null if none matches.
 */
public static Method findMethod(Class aClass, String methodName, int parameterCount) {
	try {
		Method[] methods = aClass.getMethods();
		for (int index = 0; index < methods.length ; index++) {
			Method method = methods[index];
			if(method.getParameterTypes().length == parameterCount) {
				if(method.getName().equals(methodName)) {
					return method;
				}
			}
		}
		return null;
	}
	catch(Throwable exception) {
		return null;
	}
}
/**
 * Returns the bean class described by this BeanInfo, loading it on first use.
 * @generated
 */
public static Class getBeanClass() {
 	Class c = imageCanvasClass;
	if (c == null) {
		try {
			c = Class.forName("nrio.reports.ImageCanvas");
		}
		catch (java.lang.ClassNotFoundException exception) {
			throw new java.lang.NoClassDefFoundError(exception.getMessage());
		}
		imageCanvasClass = c;
	}
	return c;
}
public static String getBeanClassName() {
	return "nrio.reports.ImageCanvas";
}
/**
 * This method returns an array of EventSetDescriptors.
 * @generated
 */
public EventSetDescriptor[] getEventSetDescriptors() {
	try {
		EventSetDescriptor[] aDescriptorList = {
		};
		return aDescriptorList;
	}
	catch (Throwable exception) {
		handleException(exception);
		return null;
	}
}
/**
 * This method returns an array of MethodDescriptors.
 * @generated
 */
public MethodDescriptor[] getMethodDescriptors() {
	try {
		MethodDescriptor[] aDescriptorList = {
		};
		return aDescriptorList;
	}
	catch (Throwable exception) {
		handleException(exception);
		return null;
	}
}
/**
 * Return an array of properties.
 * @generated
 */
public PropertyDescriptor[] getPropertyDescriptors() {
	try {
		PropertyDescriptor[] aDescriptorList = {
			this.imagePathPropertyDescriptor(),
		};
		return aDescriptorList;
	}
	catch (Throwable exception) {
		handleException(exception);
		return null;
	}
}
/**
 * Exceptions in this class are ignored.
 * @generated
 */
private void handleException(Throwable exception) {
}
/**
 * This method returns a PropertyDescriber for the imagePath property.
 * @generated
 */
public PropertyDescriptor imagePathPropertyDescriptor() {
	PropertyDescriptor aDescriptor = null;
	try {
		try {
			Method aGetMethod = null;
			try {
				Class[] aGetMethodParameterTypes = {};
				aGetMethod = this.getBeanClass().getMethod("getImagePath", aGetMethodParameterTypes);
			}
			catch (Throwable exception) {
				handleException(exception);
				aGetMethod = this.findMethod(this.getBeanClass(), "getImagePath", 0);
			}
			Method aSetMethod = null;
			try {
				Class[] aSetMethodParameterTypes = {String.class,};
				aSetMethod = this.getBeanClass().getMethod("setImagePath", aSetMethodParameterTypes);
			}
			catch (Throwable exception) {
				handleException(exception);
				aSetMethod = this.findMethod(this.getBeanClass(), "setImagePath", 1);
			}
			aDescriptor = new PropertyDescriptor("imagePath", aGetMethod, aSetMethod);
		}
		catch (Throwable exception) {
			handleException(exception);
			aDescriptor = new PropertyDescriptor("imagePath", this.getBeanClass());
		}
		aDescriptor.setBound(true);
	}
	catch (Throwable exception) {
		handleException(exception);
	}
	return aDescriptor;
}

}
