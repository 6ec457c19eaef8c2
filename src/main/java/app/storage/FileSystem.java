/*
 * File operations behind one interface, so callers can swap implementations. Only source declares
 * a checked exception.
 */
package app.storage;

import streams.Sink;
import streams.Source;

import java.io.File;
import java.io.FileNotFoundException;

public interface FileSystem {

    /**
     * Interface fields are implicitly static, so every caller shares this instance.
     */
    static final DefaultFileSystem DEFAULT = new DefaultFileSystem();

    Source source(File file) throws FileNotFoundException;

    Sink sink(File file);

    Sink appendingSink(File file);

    void delete(File file);

    void rename(File from, File to);

    long size(File file);

    boolean exists(File file);

    void deleteContents(File directory);
}
