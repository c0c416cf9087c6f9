package org.apache.tomcat;

import java.io.File;
import java.io.IOException;
import java.net.JarURLConnection;

/**
 * Provides an extensibility point for additional processing to be performed
 * during JAR scanning.
 *
 */
public interface JarScannerCallback {

    /**
     * The overloads cover a JAR reached by URL connection, with or without a web-application path,
     * and a File.
     */
    void scan(JarURLConnection urlConnection, String webappPath) throws IOException;

    public void scan(JarURLConnection urlConnection) throws IOException;

    public void scan(File file) throws IOException;

}
