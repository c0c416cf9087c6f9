package org.apache.jasper.runtime;

/**
 * This runtime exception is thrown when there are errors with the JspWriter.
 *
 */
public class JspWriterException extends RuntimeException {

}
