import java.nio.file.Files;
import java.nio.file.Paths;

import jeus.apache.juli.logging.Log;
import jeus.apache.juli.logging.LogFactory;

import org.apache.jasper.JspClassLoader;
import org.apache.jasper.compiler.JspRuntimeContext;

/**
 * Plays the web container's part: loads pages and tags with a JspClassLoader over a class folder.
 * Usage: java -cp target/classes example/Example.java CLASS_DIR NAME[=CLASS_FILE]...
 * A bare NAME is loaded; a tag NAME=CLASS_FILE is held in memory and loaded; another is defined from the file's bytes.
 */
public class Example {
    public static void main(String[] args) throws Exception {
        Log log = LogFactory.getLog(Example.class);
        JspRuntimeContext context = new JspRuntimeContext();
        // First argument: the class folder. Pages belong to org.apache.jsp and tags to
        // org.apache.jsp.tag.
        JspClassLoader loader = new JspClassLoader(args[0], Example.class.getClassLoader(),
                "org.apache.jsp", "org.apache.jsp.tag", context);
        for (int i = 1; i < args.length; i++) {
            // Limit 2 keeps a path that holds '=' whole: "a.B=x=y.class" gives name a.B and file
            // x=y.class.
            String[] nameAndFile = args[i].split("=", 2);
            String name = nameAndFile[0];
            try {
                Class<?> clazz;
                if (nameAndFile.length == 1) {
                    clazz = loader.loadClass(name);
                } else if (name.startsWith("org.apache.jsp.tag.")) {
                    // The tag map is a plain HashMap that callers use under this context's lock.
                    synchronized (context) {
                        context.getTagClassFiles().put(name, Files.readAllBytes(Paths.get(nameAndFile[1])));
                    }
                    clazz = loader.loadClass(name);
                } else {
                    clazz = loader.defineAndResolveClass(name, Files.readAllBytes(Paths.get(nameAndFile[1])));
                }
                // Needs a public no-argument constructor. Only ClassNotFoundException is caught,
                // so a read or reflection failure ends the run.
                log.info(clazz.getName() + ": " + clazz.getDeclaredConstructor().newInstance());
            } catch (ClassNotFoundException e) {
                log.error("Cannot load " + name, e);
            }
        }
    }
}
