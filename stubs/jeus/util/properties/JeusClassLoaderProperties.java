// Stands in for the JEUS server's jeus.util.properties.JeusClassLoaderProperties, which cannot be had outside JEUS.
package jeus.util.properties;

/**
 * The class loading settings of the server.
 */
public final class JeusClassLoaderProperties {
	/** Whether class loaders load classes concurrently: the system property jeus.classloader.concurrentLoading. */
	public static final boolean ENABLE_CONCURRENT_CLASS_LOADING = Boolean.getBoolean("jeus.classloader.concurrentLoading");
}
