package jeus.apache.juli.logging;

import java.util.logging.Level;

import jeus.util.ErrorMsgManager;
import jeus.util.message.JeusMessage;

/**
 * The logging message bundle class for the loggers having the module name as JASPER.
 */
@SuppressWarnings("UnusedDeclaration")
public final class JeusMessage_Japser extends JeusMessage {
	//
	// Loggable message IDs
	//
	/** The module name of the message bundle */
	public static final String moduleName = "JASPER";	
	
	/** The message ID for SEVERE messages */
	public static int _1000;
	
	/** The log level for message 1000 */
	public static final Level _1000_LEVEL = Level.SEVERE;
	
	/** The log message for message 1000 */
	public static final String _1000_MSG = "{0}"; 
	
	/** The message ID for WARNING messages */
	public static int _1001;
	
	/** The log level for message 1001 */
	public static final Level _1001_LEVEL = Level.WARNING;
	
	/** The log message for message 1001 */
	public static final String _1001_MSG = "{0}";	
	
	/** The message ID for INFO messages */
	public static int _1002;
	
	/** The log level for message 1002 */
	public static final Level _1002_LEVEL = Level.INFO;
	
	/** The log message for message 1002 */
	public static final String _1002_MSG = "{0}";	
	
	/** The message ID for FINE messages */
	public static int _1003;
	
	/** The log level for message 1003 */
	public static final Level _1003_LEVEL = Level.FINE;
	
	/** The log message for message 1003 */
	public static final String _1003_MSG = "{0}";	
	
	/** The message ID for FINEST messages */
	public static int _1005;
	
	/** The log level for message 1005 */
	public static final Level _1005_LEVEL = Level.FINEST;
	
	/** The log message for message 1005 */
	public static final String _1005_MSG = "{0}";	
	
	// The Static constructor
	static {
		// The _NNNN ID fields are not final and are never assigned in this class, so each stays
		// zero until assigned. This init call receives the class, so it has to run before any ID
		// is read. Each message is just "{0}", so the whole text comes from the single argument.
		ErrorMsgManager.init(JeusMessage_Japser.class);
	}
}
