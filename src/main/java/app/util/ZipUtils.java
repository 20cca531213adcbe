/*
 * Extracts a zip archive onto disk in one static call. Entries are read in stream order and
 * directories are created as they come. Each file entry's bytes are copied through one shared 8 KB
 * buffer into a new file under destDir.
 */
package app.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class ZipUtils {

    /**
     * Unpacks every entry of the zip under destDir, keeping the entry paths. Returns false when
     * the zip cannot be read or a file cannot be written.
     */
    public static boolean unzip(String zipPath, String destDir) {
        try {
            ZipInputStream input = new ZipInputStream(new FileInputStream(zipPath));
            try {
                byte[] buffer = new byte[8192];
                for (ZipEntry entry = input.getNextEntry(); entry != null; entry = input.getNextEntry()) {
                    // Entry names are joined to destDir as stored, so entry "a/b.txt" under "/x"
                    // lands at "/x/a/b.txt".
                    File file = new File(destDir, entry.getName());
                    if (entry.isDirectory()) {
                        file.mkdirs();
                        continue;
                    }
                    // Parent folders are made here as well, because a zip may list a file before
                    // its directory entry, or without one.
                    file.getParentFile().mkdirs();
                    OutputStream output = new FileOutputStream(file);
                    try {
                        // read returns -1 at the end of the current entry, not of the archive;
                        // getNextEntry then moves to the next entry.
                        for (int n = input.read(buffer); n != -1; n = input.read(buffer)) {
                            output.write(buffer, 0, n);
                        }
                    } finally {
                        output.close();
                    }
                }
            } finally {
                input.close();
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }
}
