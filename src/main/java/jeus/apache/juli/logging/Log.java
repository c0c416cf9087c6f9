/*
 * Adapts Jasper's logging calls onto a JeusLogger by mapping each level to one JeusMessage_Japser
 * message ID. The enabled checks test that message's level, and the writes pass the same ID, so a
 * check and its write always agree. Each one-argument form delegates to its two-argument form with
 * a null throwable.
 */
package jeus.apache.juli.logging;

import jeus.util.logging.JeusLogger;

/**
 * The log of ApacheJasper.
 * Each level is written through its message of JeusMessage_Japser.
 */
public class Log {
	private final JeusLogger logger;

	public Log(JeusLogger logger) {
		this.logger = logger;
	}

	public boolean isErrorEnabled() {
		return logger.isLoggable(JeusMessage_Japser._1000_LEVEL);
	}

	public boolean isWarnEnabled() {
		return logger.isLoggable(JeusMessage_Japser._1001_LEVEL);
	}

	public boolean isInfoEnabled() {
		return logger.isLoggable(JeusMessage_Japser._1002_LEVEL);
	}

	public boolean isDebugEnabled() {
		return logger.isLoggable(JeusMessage_Japser._1003_LEVEL);
	}

	public boolean isTraceEnabled() {
		return logger.isLoggable(JeusMessage_Japser._1005_LEVEL);
	}

	public void error(Object message) {
		error(message, null);
	}

	/**
	 * The message object becomes the parameter of the message's text. JeusLogger prefixes the text
	 * with its bracketed name and drops the record unless the message's level is loggable.
	 */
	public void error(Object message, Throwable t) {
		logger.log(JeusMessage_Japser._1000, message, t);
	}

	public void warn(Object message) {
		warn(message, null);
	}

	public void warn(Object message, Throwable t) {
		logger.log(JeusMessage_Japser._1001, message, t);
	}

	public void info(Object message) {
		info(message, null);
	}

	public void info(Object message, Throwable t) {
		logger.log(JeusMessage_Japser._1002, message, t);
	}

	public void debug(Object message) {
		debug(message, null);
	}

	public void debug(Object message, Throwable t) {
		logger.log(JeusMessage_Japser._1003, message, t);
	}

	public void trace(Object message) {
		trace(message, null);
	}

	public void trace(Object message, Throwable t) {
		logger.log(JeusMessage_Japser._1005, message, t);
	}
}
