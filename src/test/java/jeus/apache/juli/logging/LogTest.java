/*
 * Checks that each Log level writes under its own message by capturing the records of the logger
 * named jeus.servlet.jsp.compiler, which the test expects Log to use. It then compares each
 * record's level, text and throwable.
 */
package jeus.apache.juli.logging;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;
import java.util.logging.StreamHandler;

import org.junit.Test;

/**
 * Tests that Jasper's Log writes each level through its JeusMessage_Japser message.
 */
public class LogTest {

	@Test
	public void writesEachLevelUnderItsMessage() {
		Log log = LogFactory.getLog(LogTest.class);
		Logger logger = Logger.getLogger("jeus.servlet.jsp.compiler");
		// At FINE, debug's records pass but trace's finer level is filtered out, so only four of
		// the five calls leave records.
		logger.setLevel(Level.FINE);
		// Keeps the records from also reaching the parent loggers' handlers.
		logger.setUseParentHandlers(false);
		final List<LogRecord> records = new ArrayList<LogRecord>();
		logger.addHandler(new StreamHandler() {
			public void publish(LogRecord record) {
				records.add(record);
			}
		});
		Exception failure = new Exception();
		log.error("failed", failure);
		log.warn("warned");
		log.info("loaded");
		log.debug("compiled");
		log.trace("traced");
		assertTrue(log.isDebugEnabled());
		assertFalse(log.isTraceEnabled());
		List<String> written = new ArrayList<String>();
		for (LogRecord record : records) {
			written.add(record.getLevel() + " " + record.getMessage());
			// Only the first record, from error, carries the exception; the other calls passed a
			// null throwable.
			assertSame(written.size() == 1 ? failure : null, record.getThrown());
		}
		assertArrayEquals(new String[] {"SEVERE [JASPER-1000] failed", "WARNING [JASPER-1001] warned",
				"INFO [JASPER-1002] loaded", "FINE [JASPER-1003] compiled"}, written.toArray());
	}
}
