package org.apache.jasper;

import javax.servlet.ServletException;

/**
 * Base class for the exceptions of the JSP engine.
 *
 */
public class JasperException extends ServletException {
    /**
     * Takes only a reason, which becomes the ServletException message.
     */
    public JasperException(String reason) {
        super(reason);
    }
}
