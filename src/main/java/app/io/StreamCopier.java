/*
 * Copies every byte from an input stream into the file at a given path, reading 8192-byte chunks
 * until read returns -1, then flushing; any IOException is only printed, so callers get no failure
 * signal.
 */
package app.io;

import app.common.CommonUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Copies an input stream into a file.
 */
public final class StreamCopier {

    public static void copyToFile(InputStream input, String filePath) {
        File targetFile = null;
        FileOutputStream fos = null;
        int totalBytes = 0;

        try {
            targetFile = new File(filePath);
            fos = new FileOutputStream(targetFile);

            byte[] buffer = new byte[1024 * 8];
            int bytesRead;

            while ((bytesRead = input.read(buffer)) >= 0) {
                fos.write(buffer, 0, bytesRead);
                totalBytes += bytesRead;
            }

            fos.flush();

        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // This sits in finally, so the output stream goes to closeSilently even when the copy
            // fails midway.
            CommonUtils.closeSilently(fos);
            if (targetFile != null && totalBytes < 0) {
                targetFile.delete();
            }
        }
    }
}
