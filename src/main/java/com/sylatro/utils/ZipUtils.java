/*
 * Unpacks the zip at zipPath entry by entry into dirPath, streaming each file through one 8 KB
 * buffer. Entries whose canonical path falls outside the target folder are passed over. Any I/O
 * failure is logged and ends the unpack, and the entries written so far stay in place.
 */
package com.sylatro.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Unpacks a zip file into a folder (entries that would land outside it are skipped).
 */
public class ZipUtils {

    public static void unzip(String zipPath, String dirPath) {
        File dir = new File(dirPath);
        try (ZipInputStream zis = new ZipInputStream(new FileInputStream(zipPath))) {
            // The trailing separator keeps a sibling folder such as /data/out2 from matching the
            // prefix of /data/out.
            String root = dir.getCanonicalPath() + File.separator;
            byte[] buf = new byte[8192];
            for (ZipEntry e; (e = zis.getNextEntry()) != null; ) {
                File out = new File(dir, e.getName());
                if (!out.getCanonicalPath().startsWith(root)) continue;
                if (e.isDirectory()) {
                    out.mkdirs();
                    continue;
                }
                out.getParentFile().mkdirs();
                try (OutputStream os = new FileOutputStream(out)) {
                    for (int n; (n = zis.read(buf)) != -1; ) os.write(buf, 0, n);
                }
            }
        } catch (IOException e) {
            Logger.error(e);
        }
    }
}
