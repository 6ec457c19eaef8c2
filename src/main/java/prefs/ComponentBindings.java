package prefs;

import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * The system build properties (/system/build.prop), read once to tell the ROM apart.
 */
public final class ComponentBindings {
    public static ComponentBindings instance;

    public final Properties properties = new Properties();

    /** Throws IOException when the build properties can't be read. */
    public ComponentBindings(int ignored) throws IOException {
        try (InputStream in = new FileInputStream(new File(Environment.getRootDirectory(), "build.prop"))) {
            properties.load(in);
        }
    }

    public boolean containsKey(String key) {
        return properties.containsKey(key);
    }

    public void close() {
    }
}
