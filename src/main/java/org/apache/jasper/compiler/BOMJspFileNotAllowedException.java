package org.apache.jasper.compiler;

import org.apache.jasper.JasperException;

/**
 * This exception is to represent unsupported file which has a BOM header at the first line.
 * Eventually, {@link org.apache.jasper.JasperException} will be thrown for BOM-containing jsp file.
 *
 */
public class BOMJspFileNotAllowedException extends JasperException { //do not extend JeusException
    /**
     * The reason is passed unchanged to JasperException as the message.
     */
    public BOMJspFileNotAllowedException(String reason) {
        super(reason);
    }
}
