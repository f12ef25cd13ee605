package com.renterix.earth.constant;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * File helpers for the app's storage folders.
 */
public final class FileHelper {

    /**
     * Creates the folder and any missing parents; an existing folder is left as it is.
     */
    public static void makeDir(String path) {
        new File(path).mkdirs();
    }

    /**
     * Copies everything left in the input to the output. Neither stream is closed.
     */
    public static void copyStream(InputStream input, OutputStream output) throws IOException {
        byte[] buffer = new byte[8192];
        int count;
        while ((count = input.read(buffer)) != -1) {
            output.write(buffer, 0, count);
        }
    }
}
