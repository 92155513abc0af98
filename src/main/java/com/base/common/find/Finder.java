/*
 * Creates an object from a fully qualified class name after choosing which class loader to use.
 * findClass asks getClassLoader for a loader and passes it to newInstance, which loads the class
 * and calls its no-argument constructor. Every failure reaches the caller as ExcFinder with code
 * 0.
 */
package com.base.common.find;

public class Finder {
	
private static abstract class ClassLoaderFoundation {
		/**
		 * get classloader
		 */
		abstract ClassLoader getContextClassLoader();
}

static class ClassLoderFoundationImpl extends ClassLoaderFoundation {
	ClassLoader getContextClassLoader() {
            return Thread.currentThread().getContextClassLoader();
	}

}
/**
 * 异常类
 * 
 */
static class ExcFinder extends Exception {
   static  final long serialVersionUID = 0;
   int code;
   public ExcFinder() {
   }

   public ExcFinder(String msg,int code) {
   		super(msg);
      this.code = code;
	}
   
	public int getCode(){
		return code;
	}

}

private static ClassLoader getClassLoader() throws ExcFinder {
	ClassLoader classLoader = null;
	Class cla = null;
	ClassLoaderFoundation cf = null;
	try {
		// The loader comes from a nested class looked up by the name
		// Finder$ClassLoderFoundationImpl. If that lookup fails with ClassNotFoundException or
		// LinkageError, the loader that loaded Finder is used instead.
		cla = Class.forName(Finder.class.getName() + "$ClassLoderFoundationImpl");
		cf = (ClassLoaderFoundation) cla.newInstance();
		classLoader = cf.getContextClassLoader();
	} catch (LinkageError le) {
		classLoader = Finder.class.getClassLoader();
	} catch (ClassNotFoundException ce) {
		classLoader = Finder.class.getClassLoader();
	} catch (InstantiationException ie) {
		ie.printStackTrace();
		throw new ExcFinder(ie.getMessage(),0);
	} catch (IllegalAccessException ie) {
		ie.printStackTrace();
		throw new ExcFinder(ie.getMessage(),0);
	}

	return classLoader;
}

/**
 * 根据classname反射一个类
 * 
 * @param classname
 *            全类名
 * @param classloader
 *            类的加载器
 * @return Object 类
 */
private static Object newInstance(String classname,ClassLoader classloader)throws ExcFinder {
	Class cla = null;
	try {
		// A null loader falls back to Class.forName, which resolves the class through the caller's
		// own loader.
		if (classloader == null) {
			cla = Class.forName(classname);
		} else {
			cla = classloader.loadClass(classname);
		}
		return cla.newInstance();
	} catch (ClassNotFoundException cnfe) {
		throw new ExcFinder(cnfe.getMessage(),0);
	} catch (IllegalAccessException iae) {
		throw new ExcFinder(iae.getMessage(),0);
	} catch (InstantiationException ie) {
		throw new ExcFinder(ie.getMessage(),0);
	}

}

/**
 * 调用类加载器，返回一个类对象
 * 
 * @param classid
 * @return Object 类
 */
public static Object findClass(String classid) throws ExcFinder{
	ClassLoader classLoader = getClassLoader();// 获得类加载器

	return newInstance(classid, classLoader);
}

}
