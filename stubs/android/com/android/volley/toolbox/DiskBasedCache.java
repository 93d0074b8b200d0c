/*
 * Stand-in for the image loading library (com.android.volley.toolbox): the disk cache. Each
 * entry is the response body as it came, in the file getFilenameForKey(url) names under the root
 * folder, so a cached image can be read or copied as an image file. Past the size limit the
 * least recently used files are deleted.
 */
package com.android.volley.toolbox;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.Comparator;

public class DiskBasedCache {
    private final File mRootDirectory;
    private final long mMaxCacheSizeInBytes;

    public DiskBasedCache(File rootDirectory, int maxCacheSizeInBytes) {
        mRootDirectory = rootDirectory;
        mMaxCacheSizeInBytes = maxCacheSizeInBytes;
    }

    /**
     * The cache file name for a key: the hex MD5 of the key.
     */
    public static String getFilenameForKey(String key) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8));
            return new BigInteger(1, digest).toString(16);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Returns null when the key is not cached or its file cannot be read.
     */
    public synchronized byte[] get(String key) {
        File file = new File(mRootDirectory, getFilenameForKey(key));
        if (!file.exists()) {
            return null;
        }
        try {
            InputStream in = new FileInputStream(file);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
            in.close();
            file.setLastModified(System.currentTimeMillis());
            return out.toByteArray();
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * A write that fails leaves the entry uncached.
     */
    public synchronized void put(String key, byte[] data) {
        mRootDirectory.mkdirs();
        File file = new File(mRootDirectory, getFilenameForKey(key));
        try {
            OutputStream out = new FileOutputStream(file);
            out.write(data);
            out.close();
        } catch (IOException e) {
            file.delete();
            return;
        }
        trim();
    }

    private void trim() {
        File[] files = mRootDirectory.listFiles();
        long total = 0;
        for (File file : files) {
            total += file.length();
        }
        Arrays.sort(files, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(a.lastModified(), b.lastModified());
            }
        });
        for (int i = 0; i < files.length && total > mMaxCacheSizeInBytes; i++) {
            total -= files[i].length();
            files[i].delete();
        }
    }
}
