package com.zennolin.cleaner.database;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.CRC32;

/**
 * File hashing for the virus database lookup.
 */
public class FSEnvi {

    /**
     * The CRC32 of the file's bytes, kept to 31 bits so that it is never negative; 0 when the file
     * cannot be read (callers look up only hashes above 0).
     */
    public static int hashFile(String path) {
        if (path == null) {
            return 0;
        }
        CRC32 crc = new CRC32();
        try (InputStream in = new FileInputStream(path)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) > 0) {
                crc.update(buffer, 0, read);
            }
        } catch (IOException e) {
            return 0;
        }
        return (int) (crc.getValue() & 0x7FFFFFFF);
    }
}
