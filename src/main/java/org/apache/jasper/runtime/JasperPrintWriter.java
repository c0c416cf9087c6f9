package org.apache.jasper.runtime;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.Writer;

/**
 * An abstract print writer whose buffered content can be cleared.
 *
 */
public abstract class JasperPrintWriter extends PrintWriter {
    public JasperPrintWriter(Writer out) {
        super(out);
    }

    /**
     * Only clear() may throw IOException; clearBuffer() declares no checked exception.
     */
    protected abstract void clear() throws IOException;

    protected abstract void clearBuffer();
}
