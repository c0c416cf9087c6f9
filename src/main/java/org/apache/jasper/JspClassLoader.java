/*
 * Loads compiled JSP and tag handler classes for a JSP runtime, reading their bytes from an output
 * directory or, for tag classes, from an in-memory map held by the JspRuntimeContext. findClass
 * sorts a name by package prefix and then defines the class, while defineAndResolveClass lets
 * callers define a class from bytes they already hold. A static switch decides at
 * class-initialization time whether the loader registers itself as parallel-capable, and that
 * choice sets which lock guards each definition.
 */
package org.apache.jasper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.Map;

import jeus.util.properties.JeusClassLoaderProperties;

import org.apache.jasper.compiler.JspRuntimeContext;

/**
 * ClassLoader which can concurrently load classes.
 *
 */
public class JspClassLoader extends ClassLoader {

    private final String classDir;
    private final String jspPackageNameAsPrefix;
    private final String tagPackageNameAsPrefix;
    private final JspRuntimeContext jspRuntimeContext;

    static {
        // When concurrent loading is enabled, registration must succeed; a reflection failure or a
        // false result aborts class initialization with an Error rather than silently falling back
        // to serial loading.
        boolean enable_parallel_loading = false;
        if (JeusClassLoaderProperties.ENABLE_CONCURRENT_CLASS_LOADING) {
            try {
                Method m = ClassLoader.class.getDeclaredMethod("registerAsParallelCapable", null);
                m.setAccessible(true);
                enable_parallel_loading = (Boolean) m.invoke(null);
            } catch (Throwable th) {
                throw new Error("Reflection error occurred in " + JspClassLoader.class.getName(), th);
            }
            if (enable_parallel_loading == false) {
                throw new Error("Failed to register " + JspClassLoader.class.getName() + " as concurrent class loader.");
            }
        }
        // Stays false when the property is off, so getClassLoadingLockFromSuper then locks on the
        // loader itself.
        concurrent_loading = enable_parallel_loading;
    }
    private static final boolean concurrent_loading;

    public JspClassLoader(String jspAndTagOutputDir,
            ClassLoader parent,
            String jspPackageName,
            String tagPackageName,
            JspRuntimeContext jspRuntimeContext) {
        super(parent);
        this.classDir = jspAndTagOutputDir;
        // An empty JSP package keeps an empty prefix, so every non-tag name then matches it in
        // findClass; "org.apache.jsp" becomes "org.apache.jsp.". The tag prefix always gets a dot
        // appended.
        this.jspPackageNameAsPrefix = jspPackageName.isEmpty() ? jspPackageName : jspPackageName + ".";
        this.tagPackageNameAsPrefix = tagPackageName + ".";
        this.jspRuntimeContext = jspRuntimeContext;
    }

    /**
     * Returns the per-name lock from ClassLoader when parallel-capable, otherwise this loader as
     * one coarse lock.
     */
    private Object getClassLoadingLockFromSuper(String className) {
        if (concurrent_loading) {
            try {
                Method m = ClassLoader.class.getDeclaredMethod("getClassLoadingLock", String.class);
                m.setAccessible(true);
                return m.invoke(this, className);
            } catch (Exception ex) {
                throw new Error("Reflection error occurred in " + JspClassLoader.class.getName(), ex);
            }
        }
        return this;
    }

    /**
     * Checking findLoadedClass under the lock returns an already-defined class instead of calling
     * defineClass twice for the same name, which would raise a LinkageError.
     */
    public Class<?> defineAndResolveClass(String name, byte[] classBytes) {
        synchronized (getClassLoadingLockFromSuper(name)) {
            Class<?> clazz = findLoadedClass(name);
            if (clazz != null) {
                resolveClass(clazz);
                return clazz;
            }
            clazz = defineClass(name, classBytes, 0, classBytes.length);
            if (clazz != null) {
                resolveClass(clazz);
            }
            return clazz;
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    protected Class findClass(String name) throws ClassNotFoundException {
        byte[] data;
        boolean isTagClass = name.startsWith(tagPackageNameAsPrefix);

        //-----------------------------------------------------------------------------------
        // The follows are for tag classes
        //  Tag class files can be loaded from memory or file system by this class loader.
        //  In case of memory, the class bytes are kept in
        //      jspRuntimeContext.getTagClassFiles();
        //-----------------------------------------------------------------------------------
        if (isTagClass) {
            // Locking the runtime context keeps the check and read of the shared tag-bytes map
            // consistent with other code that locks the same object.
            synchronized (jspRuntimeContext) {
                Map<String, byte[]> tagClassFiles = jspRuntimeContext.getTagClassFiles();
                // In-memory bytes take precedence over any class file on disk for the same tag
                // class.
                if (tagClassFiles.containsKey(name)) {
                    byte[] classBytes = tagClassFiles.get(name);
                    return defineClass(name, classBytes, 0, classBytes.length);
                } else {
                    try {
                        data = readClassFile(name);
                    } catch (IOException ioe) {
                        throw new ClassNotFoundException(name, ioe);
                    }
                    return defineClass(name, data, 0, data.length);
                }
            }
        } else if (name.startsWith(jspPackageNameAsPrefix)) { //  Compiled jsp classes are read from the class directory
            try {
                data = readClassFile(name);
            } catch (IOException ioe) {
                throw new ClassNotFoundException(name, ioe);
            }
            return defineClass(name, data, 0, data.length);
        } else {
            // Names outside both prefixes are left for the parent loader to have resolved.
            throw new ClassNotFoundException(name);
        }
    }

    private byte[] readClassFile(String name) throws IOException {
        // For example "org.apache.jsp.index_jsp" becomes "org/apache/jsp/index_jsp.class" under
        // classDir on a Unix file system; a missing file throws here and findClass turns it into a
        // ClassNotFoundException.
        String classFileName = name.replace('.', File.separatorChar) + ".class";
        File file = new File(classDir, classFileName);

        FileInputStream in = new FileInputStream(file);
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        try {
            byte[] buf = new byte[1024];
            int i;
            while ((i = in.read(buf)) != -1) {
                os.write(buf, 0, i);
            }
        } finally {
            // Errors while closing are swallowed so that the bytes already read are still
            // returned.
            try {
                in.close();
            } catch (IOException ioe) {
                //Ignore
            }
        }
        return os.toByteArray();
    }
}
