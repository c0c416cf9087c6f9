// Stands in for the JEUS server's jeus.util.logging.JeusLogger, which cannot be had outside JEUS.
package jeus.util.logging;

import java.util.logging.Level;
import java.util.logging.LogManager;
import java.util.logging.Logger;

import jeus.util.ErrorMsgManager;

/**
 * A java.util.logging logger that writes the messages of message bundles by their IDs.
 */
public class JeusLogger extends Logger {
	private JeusLogger(String name) {
		super(name, null);
	}

	/**
	 * @return the logger that the LogManager holds under the name, a new JeusLogger when it holds none
	 */
	public static synchronized Logger getLogger(String name) {
		LogManager manager = LogManager.getLogManager();
		Logger logger = manager.getLogger(name);
		if (logger == null) {
			logger = new JeusLogger(name);
			manager.addLogger(logger);
		}
		return logger;
	}

	/**
	 * Writes the message's formatted text at the message's level, with the throwable.
	 */
	public void log(int msgId, Object param, Throwable thrown) {
		Level level = ErrorMsgManager.getLevel(msgId);
		if (isLoggable(level)) {
			log(level, ErrorMsgManager.getMessage(msgId, param), thrown);
		}
	}
}
