package jeus.apache.juli.logging;

import java.net.URLClassLoader;

import jeus.util.logging.JeusLogger;

/**
 * Wrapper class for logging in ApacheJasper.
 * this class caches a jeus.util.logging.JeusLogger instance
 */
public class LogFactory {
	/**
	 * The cast requires getLogger to return a JeusLogger. Any other type fails here with
	 * ClassCastException during class initialization.
	 */
	private static final JeusLogger jspCompilerLogger = (JeusLogger) JeusLogger.getLogger("jeus.servlet.jsp.compiler");
	
	private static final Log log = new Log(jspCompilerLogger);
	
	/**
	 * Nothing to release.
	 */
	public static void release(URLClassLoader classLoader) {
		
	}
	
	/**
	 * ignore argument.
	 * @param clazz ignored
	 * @return the shared logger instance
	 */
	public static Log getLog(Class<?> clazz) {
		// Every caller gets the same Log, whatever class it passes.
		return log;
	}
}
