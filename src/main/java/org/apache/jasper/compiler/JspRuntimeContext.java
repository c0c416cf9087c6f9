package org.apache.jasper.compiler;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps the class bytes of tag files compiled in memory, by class name.
 * Callers use the map while synchronized on this context.
 *
 */
public class JspRuntimeContext {

    /**
     * A plain HashMap, so every use of it, through the live map returned below, must hold this
     * context's lock.
     */
    private final Map<String, byte[]> tagClassFiles = new HashMap<String, byte[]>();

    public Map<String, byte[]> getTagClassFiles() {
        return tagClassFiles;
    }
}
