// Stands in for the JEUS server's jeus.util.ErrorMsgManager, which cannot be had outside JEUS.
package jeus.util;

import java.lang.reflect.Field;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;

/**
 * Gives the messages of message bundles their IDs, and looks them up by ID.
 */
public final class ErrorMsgManager {
	private static final List<String> names = new ArrayList<String>();
	private static final List<Level> levels = new ArrayList<Level>();
	private static final List<String> texts = new ArrayList<String>();

	/**
	 * Sets each public static int _NNNN field of the bundle to the next free message ID,
	 * keeping the message's name MODULE-NNNN, its level _NNNN_LEVEL and its text _NNNN_MSG.
	 * @param bundle the message bundle class
	 */
	public static synchronized void init(Class<?> bundle) {
		try {
			String module = (String) bundle.getField("moduleName").get(null);
			for (Field field : bundle.getFields()) {
				String name = field.getName();
				if (field.getType() == int.class && name.matches("_\\d+")) {
					levels.add((Level) bundle.getField(name + "_LEVEL").get(null));
					texts.add((String) bundle.getField(name + "_MSG").get(null));
					names.add(module + "-" + name.substring(1));
					field.setInt(null, names.size() - 1);
				}
			}
		} catch (ReflectiveOperationException e) {
			throw new IllegalArgumentException(bundle.getName(), e);
		}
	}

	/**
	 * @return the level of the message
	 */
	public static synchronized Level getLevel(int msgId) {
		return levels.get(msgId);
	}

	/**
	 * @return the message's text formatted with the parameter, prefixed with its name in brackets
	 */
	public static synchronized String getMessage(int msgId, Object param) {
		return "[" + names.get(msgId) + "] " + MessageFormat.format(texts.get(msgId), param);
	}
}
