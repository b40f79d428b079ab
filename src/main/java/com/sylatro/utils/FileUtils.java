/*
 * File helpers: an MD5 hex digest of a whole file read into memory, the text of one entry in a zip
 * archive, and writing a line to "tvlist.txt" under a folder prefix, plus lookups of the external
 * files folder and a manifest channel value. readFileBytes feeds getFileMd5, and ensureTvListFile
 * with ensureDirectory prepares the folder and file before appendToTvList writes. getFileMd5,
 * ensureDirectory, ensureTvListFile and appendToTvList log or drop their exceptions, while
 * readFileBytes and readZipEntryText let theirs propagate.
 */
package com.sylatro.utils;

import android.content.Context;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.RandomAccessFile;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;

public class FileUtils {

    /**
     * Lookup table from a nibble value 0–15 to its lowercase hex digit.
     */
    private static final String[] hexDigIts = { "0",
            "1", "2", "3", "4", "5", "6",
            "7", "8", "9", "a", "b", "c",
            "d", "e", "f" };


    /** The app's external files folder ("" when there is no external storage). */
    public static String getStoragePath(Context context) {
        java.io.File dir = context.getExternalFilesDir(null);
        return dir == null ? "" : dir.getAbsolutePath();
    }

    public static String getChannel(Context mContext) {
        // mContext is not used; the value comes from the app manifest's meta-data key
        // UMENG_CHANNEL through the utilcode helper.
        return com.blankj.utilcode.util.MetaDataUtils.getMetaDataInApp("UMENG_CHANNEL");
    }



    /**
     * Reads the whole file into memory, hashes it, and encodes each digest byte as two lowercase
     * hex digits. If the algorithm or the read fails with a checked exception, it returns whatever
     * was appended so far, normally "". The RuntimeExceptions that readFileBytes throws for
     * missing or unreadable files are not caught here.
     */
    public static String getFileMd5(String strPath) {
        StringBuilder md5Code = new StringBuilder();
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            File f = new File(strPath);
            byte[] bytes = readFileBytes(f);
            byte[] md5Bytes = md.digest(bytes);
            for (byte md5Byte : md5Bytes) {
                int val = ((md5Byte) & 0xff);
                if (val < 0) {
                    val += 256;
                }
                // Example: byte 0xAB gives val 171, so d1 = 10 ("a") and d2 = 11 ("b").
                int d1 = val / 16;
                int d2 = val % 16;
                md5Code.append(hexDigIts[d1]);
                md5Code.append(hexDigIts[d2]);
            }
        } catch (NoSuchAlgorithmException e) {
            Logger.warn(Log.getStackTraceString(e));
        } catch (IOException e) {
            Logger.warn(Log.getStackTraceString(e));
        }
        return md5Code.toString();
    }

    /**
     * strFile serves both as a directory and as a name prefix, so it needs a trailing separator
     * for tvlist.txt to land inside that directory.
     */
    private static void ensureTvListFile(String strFile) {
        ensureDirectory(strFile);
        try {
            File file = new File(strFile + "tvlist.txt");
            if (!file.exists()) {
                file.createNewFile();
            }
        } catch (Exception e) {
            Logger.warn(Log.getStackTraceString(e));
        }
    }

    private static void ensureDirectory(String strPath) {
        try {
            File file = new File(strPath);
            if (!file.exists()) {
                file.mkdirs();
            }
        }catch (Exception e){
            Logger.debugWithTag("error:",e+"");
        }
    }

    /**
     * These checks throw RuntimeException before anything is opened, so a caller that catches only
     * IOException does not see these cases.
     */
    public static byte[] readFileBytes(final File file) throws IOException {
        if (!file.exists()) {
            throw new RuntimeException(file + ": file not found");
        }
        if (!file.isFile()) {
            throw new RuntimeException(file + ": not a file");
        }
        if (!file.canRead()) {
            throw new RuntimeException(file + ": file not readable");
        }
        long size = file.length();
        final int file_length = (int) size;
        // A length above Integer.MAX_VALUE changes when cast to int, and this comparison detects
        // that, since the whole file has to fit in one byte array.
        if (file_length != size) {
            throw new RuntimeException(file + ": file too long");
        }
        final ByteArrayOutputStream baos = new ByteArrayOutputStream(
                file_length);
        BufferedInputStream is = null;
        try {
            is = new BufferedInputStream(new FileInputStream(file));
            int n;
            final byte[] buf = new byte[8192];
            // Reads 8 KB at a time until read reports the end of the stream.
            while ((n = is.read(buf)) > 0) {
                baos.write(buf, 0, n);
            }
        } finally {
            // Close failures are ignored so they never replace an exception thrown by the read
            // loop.
            try {
                if (is != null) {
                    is.close();
                    is = null;
                }
            } catch (final Exception ignore) {
                is = null;
            }
        }
        return baos.toByteArray();
    }

    /**
     * Walks the archive with a ZipInputStream to find entries by name, but reads the matching
     * entry's bytes through the separate ZipFile handle; both are closed in finally. The entry's
     * lines are joined with no separator, e.g. "a\nb" becomes "ab", and "" is returned when no
     * entry matches.
     */
    public static String readZipEntryText(String filePath, String zipEntryPath)
            throws IOException {
        StringBuffer strBuffer = new StringBuffer();
        ZipFile zipFile = new ZipFile(filePath);
        ZipInputStream zis = null;
        try {
        BufferedInputStream bis = new BufferedInputStream(new FileInputStream(
                filePath));
        zis = new ZipInputStream(bis);
        ZipEntry ze;
        while ((ze = zis.getNextEntry()) != null) {
            if (ze.isDirectory()) {
            } else {
                Logger.verbose("file - " + ze.getName() + " : " + ze.getSize()
                        + " bytes");
                if (ze.getName().equals(zipEntryPath)) {
                    BufferedReader in = new BufferedReader(
                            new InputStreamReader(zipFile.getInputStream(ze)));

                    String line;
                    while ((line = in.readLine()) != null) {
                        strBuffer.append(line);
                    }
                    in.close();
                }
                Logger.verbose("读完");
            }
        }
        zis.closeEntry();
        } finally {
            if (zis != null) {
                zis.close();
            }
            zipFile.close();
        }
        return strBuffer.toString();
    }

    /**
     * The file is deleted and recreated before the seek, so its length is 0 at that point and the
     * file ends up holding only strTvList followed by CRLF. Any failure is silently dropped.
     */
    @SuppressWarnings("resource")
    public static void appendToTvList(String strTvList, String strFile) {
        ensureTvListFile(strFile);
        strFile = strFile + "tvlist.txt";
        strTvList = strTvList + "\r\n";
        try {
            File file = new File(strFile);
            file.delete();
            file.getParentFile().mkdirs();
            file.createNewFile();
            RandomAccessFile raf = new RandomAccessFile(file, "rwd");
            raf.seek(file.length());
            // getBytes uses the platform default charset, and "rwd" mode makes each write reach
            // the storage device synchronously.
            raf.write(strTvList.getBytes());
            raf.close();
        } catch (Exception e) {
        }
    }
}
