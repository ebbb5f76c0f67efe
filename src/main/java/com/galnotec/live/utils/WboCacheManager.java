/*
 * Keeps per-user cached values as files in one directory, and evicts the least recently used files
 * when a count or byte limit is hit. The outer class turns each value into a file named after the
 * key plus the current user id; the value can be a string, bytes or a Java-serialized object.
 * Utils can prefix an expiry header, which reads check and strip. CacheManager maps keys to files
 * and tracks sizes, counts and access times for eviction. A write deletes any old file for the
 * key, writes the new one, then registers it with putFile, and a read touches the file to mark it
 * as recently used. The instance from getInstance() has no CacheManager until reset() runs, so
 * until then every put does nothing and every get returns null.
 */
package com.galnotec.live.utils;

import android.os.Environment;
import android.widget.Toast;

import com.android.frame.VLBlock;
import com.android.frame.VLScheduler;
import com.galnotec.live.app.WboApplication;
import com.galnotec.live.user.commonmodel.UserModel;
import com.rensano.android.activity.R;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.io.RandomAccessFile;
import java.io.Serializable;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

/**
 * 缓存管理类
 */
public class WboCacheManager {

    /**
     * Singleton; reset() replaces it, so references taken earlier keep the previous CacheManager.
     */
    private static WboCacheManager instance;

    private CacheManager cacheManager;

    /**
     * Passed in by reset(); when it is null the constructor falls back to DEFAULT_CACHE_DIR.
     */
    private static File cacheDir;
    /**
     * 50 * 1024 * 1024 = 52,428,800 bytes of file content before eviction starts.
     */
    private static int maxSize = 50 * 1024 * 1024; // 50 mb
    /**
     * Integer.MAX_VALUE, so in practice eviction is driven by maxSize.
     */
    private static int maxCount = Integer.MAX_VALUE;

    private static final String DEFAULT_CACHE_DIR = Environment.getExternalStorageDirectory() + File.separator + "xiu8" + File.separator + "cache";

    private WboCacheManager() {

    }

    /**
     * If the directory is missing and cannot be created, it shows a toast and returns with
     * cacheManager left null, which turns every later put and get into a no-op.
     */
    private WboCacheManager(File file, long max_size, int max_count) {
        File cacheDir = file;
        if (file == null) {
            cacheDir = new File(DEFAULT_CACHE_DIR);
        }

        if (!cacheDir.exists() && !cacheDir.mkdirs()) {
            Toast.makeText(WboApplication.getInstance(), R.string.streamer_storage_disable, Toast.LENGTH_SHORT).show();
            return;
        }

        cacheManager = new CacheManager(cacheDir, max_size, max_count);
    }

    public static WboCacheManager getInstance() {
        if (instance == null) {
            instance = new WboCacheManager();
        }
        return instance;
    }

    /**
     * Builds a fresh instance from the static settings and makes it the singleton; this is the
     * step that creates the CacheManager, since getInstance() alone does not.
     */
    public WboCacheManager reset() {
        instance = new WboCacheManager(cacheDir, maxSize, maxCount);
        return instance;
    }

    /**
     * Stores the value as text with no header, so it never expires and reads return it unchanged.
     * The user id is appended before anything else so each user gets separate entries; getString
     * and remove append it the same way, so callers pass the bare key.
     */
    public void putString(String key, String value) {
        key = Utils.appendUserId(key);
        if (cacheManager == null) {
            return;
        }
        File file = cacheManager.fileFor(key);
        // Dropping the old entry first removes it from the size and count totals and from
        // fileTimes, so putFile counts the rewritten file once and cannot pick it for eviction.
        cacheManager.delete2(key);

        BufferedWriter bufferedWriter = null;
        try {
            bufferedWriter = new BufferedWriter(new FileWriter(file), 1024);
            bufferedWriter.write(value);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (null != bufferedWriter) {
                try {
                    bufferedWriter.flush();
                    bufferedWriter.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        // Registered only after the writer is closed, since putFile reads the file length to
        // charge it against maxSize.
        cacheManager.putFile(file);
    }

    /**
     * The header is the write time as 13-digit zero-padded milliseconds, then '-', the seconds and
     * a space; e.g. at millis 5000 with 60 seconds the stored text is "0000000005000-60 " followed
     * by the value.
     */
    public void putStringWithExpiry(String key, String value, int expirySeconds) {
        putString(key, Utils.prependHeader(expirySeconds, value));
    }

    /**
     * Returns null when there is no manager, no file, a read error or an expired entry. Headered
     * values come back with the header stripped, and values without one come back whole.
     */
    public String getString(String key) {
        String value = null;
        key = Utils.appendUserId(key);
        if (cacheManager == null) {
            return value;
        }

        // Touching updates the file's time in fileTimes, so reads keep an entry away from eviction
        // just as writes do.
        File file = cacheManager.touchFile(key);
        if (file.exists()) {
            boolean expired = false;

            BufferedReader br = null;
            try {
                br = new BufferedReader(new FileReader(file));

                char[] buffer = new char[1024];
                int readLen;
                StringBuilder sb = new StringBuilder();
                while ((readLen = br.read(buffer)) != -1) {
                    sb.append(buffer, 0, readLen);
                }
                String full_value = sb.toString();
                if (!Utils.isExpired(full_value)) {
                    value = Utils.stripHeader(full_value);
                } else {
                    expired = true;
                }

            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (null != br) {
                    try {
                        br.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            // Deleted only after the reader is closed, and the caller gets null.
            if (expired) {
                cacheManager.delete2(key);
            }
        }

        return value;
    }

    public void putBoolean(String key, boolean value, int expirySeconds) {
        putStringWithExpiry(key, String.valueOf(value), expirySeconds);
    }

    /**
     * Parses with Boolean.parseBoolean, so a missing or expired entry, or any text other than
     * "true" ignoring case, reads as false.
     */
    public boolean getBoolean(String key) {
        return Boolean.parseBoolean(getString(key));
    }

    /**
     * Byte counterpart of putString: the same delete, write and register sequence, with no header
     * added.
     */
    public void putBytes(String key, byte[] data) {
        key = Utils.appendUserId(key);
        if (cacheManager == null) {
            return;
        }
        File file = cacheManager.fileFor(key);
        cacheManager.delete2(key);
        FileOutputStream fos = null;

        try {
            fos = new FileOutputStream(file);
            fos.write(data);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (null != fos) {
                try {
                    fos.flush();
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        cacheManager.putFile(file);
    }

    public void putBytesWithExpiry(String key, byte[] data, int expirySeconds) {
        putBytes(key, Utils.prependHeaderBytes(expirySeconds, data));
    }

    /**
     * Reads the whole file into an array sized by its length, then checks and strips the header as
     * getString does. Expired entries are deleted after the file is closed, and any failure
     * returns null.
     */
    public byte[] getBytes2(String key) {
        byte[] bytes = null;
        key = Utils.appendUserId(key);
        if (cacheManager == null) {
            return bytes;
        }
        RandomAccessFile raf = null;
        boolean expired = false;
        try {
            File file = cacheManager.touchFile(key);
            if (!file.exists()) {
                return bytes;
            }
            raf = new RandomAccessFile(file, "r");
            byte[] full_bytes = new byte[(int) raf.length()];
            raf.read(full_bytes);
            if (!Utils.isExpiredBytes(full_bytes)) {
                bytes = Utils.stripHeaderBytes(full_bytes);
            } else {
                expired = true;
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (raf != null) {
                try {
                    raf.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        if (expired) {
            cacheManager.delete2(key);
        }

        return bytes;
    }

    /**
     * An expirySeconds of -1 stores the object without a header, so it never expires; any other
     * value, including 0, adds one.
     */
    public void putSerializable(String key, Serializable value, int expirySeconds) {
        putObject(key, value, expirySeconds);
    }

    /**
     * Casts whatever getObject returns; that is null when the entry is missing, expired,
     * unreadable or of a class the filter rejects.
     */
    public Serializable getSerializable(String key) {
        return (Serializable) getObject(key);
    }

    /**
     * Serializes the object into memory with ObjectOutputStream and hands the bytes to putBytes or
     * putBytesWithExpiry. Those append the user id again, so object entries are keyed with it
     * twice; getObject does the same through getBytes2, so both paths reach the same file.
     */
    private void putObject(String key, Object object, int expirySeconds) {
        key = Utils.appendUserId(key);
        ByteArrayOutputStream bos = null;
        ObjectOutputStream out = null;
        if (cacheManager == null) {
            return;
        }
        try {
            bos = new ByteArrayOutputStream();
            out = new ObjectOutputStream(bos);
            out.writeObject(object);

            byte[] bytes = bos.toByteArray();
            if (-1 != expirySeconds) {
                putBytesWithExpiry(key, bytes, expirySeconds);
            } else {
                putBytes(key, bytes);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (out != null) {
                    out.close();
                }
                if (bos != null) {
                    bos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Loads the bytes through getBytes2, which handles expiry, then deserializes them with a class
     * filter; any exception is printed and null is returned.
     */
    private Object getObject(String key) {
        Object result = null;
        key = Utils.appendUserId(key);
        if (cacheManager == null) {
            return result;
        }
        byte[] data = getBytes2(key);
        if (data != null) {
            ByteArrayInputStream bis = null;
            ObjectInputStream ois = null;
            try {
                bis = new ByteArrayInputStream(data);
                ois = new ObjectInputStream(bis) {
                    // The folder is on shared storage, where other apps can write: only the app's own
                    // beans and the java.lang and ArrayList values they hold are read back.
                    @Override
                    protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
                        String name = desc.getName();
                        if (!name.startsWith("com.galnotec.live.") && !name.startsWith("java.lang.")
                                && !name.equals("java.util.ArrayList")) {
                            throw new InvalidClassException(name, "not a cached bean");
                        }
                        return super.resolveClass(desc);
                    }
                };
                result = ois.readObject();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    if (bis != null) {
                        bis.close();
                    }
                    if (ois != null) {
                        ois.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }

    /**
     * Returns false when there is no manager or the file could not be deleted; the totals change
     * only for files CacheManager is tracking.
     */
    public boolean remove(String key) {
        return cacheManager != null && cacheManager.delete2(Utils.appendUserId(key));
    }

    /**
     * String and byte helpers for the optional expiry header: a 13-character millisecond
     * timestamp, '-' at index 13, the expiry seconds, then a space.
     */
    private static class Utils {

        private static boolean isExpired(String value) {
            return isExpiredBytes(value.getBytes());
        }

        /**
         * Only headered data can expire; anything else returns false. E.g. "0000000005000-60 abc"
         * gives timestamp 5000 and 60 seconds, so it counts as expired once the clock passes 5000
         * + 60000 = 65000 ms.
         */
        private static boolean isExpiredBytes(byte[] value) {
            String[] array = splitHeader(value);
            if (array != null && array.length == 2) {
                long timeStamp = Long.valueOf(removeLeadingZeroes(array[0]));
                long expirySeconds = Long.valueOf(array[1]);
                long expiryMillis = expirySeconds * 1000;

                long nowMillis = System.currentTimeMillis();
                if (nowMillis > (timeStamp + expiryMillis)) {
                    return true;
                }
            }
            return false;
        }

        /**
         * Strips the zero padding that makeTimestamp adds before the text goes to Long.valueOf,
         * e.g. "0000000005000" becomes "5000".
         */
        private static String removeLeadingZeroes(String str) {
            while (str.startsWith("0")) {
                str = str.substring(1, str.length());
            }
            return str;
        }

        private static String prependHeader(int expirySecond, String value) {
            return makeTimestamp(expirySecond) + value;
        }

        /**
         * Same header as prependHeader, encoded with the platform default charset and copied in
         * front of the payload.
         */
        private static byte[] prependHeaderBytes(int expirySecond, byte[] bytes) {
            byte[] header = makeTimestamp(expirySecond).getBytes();
            byte[] newBytes = new byte[header.length + bytes.length];
            System.arraycopy(header, 0, newBytes, 0, header.length);
            System.arraycopy(bytes, 0, newBytes, header.length, bytes.length);
            return newBytes;
        }

        /**
         * Cuts at the first space, which for headered text is the header's closing space, so
         * spaces inside the value are kept.
         */
        private static String stripHeader(String value) {
            if (value != null && hasHeader(value.getBytes())) {
                return value.substring(value.indexOf(' ') + 1, value.length());
            }
            return value;
        }

        /**
         * Byte version of stripHeader; returns the same array when there is no header.
         */
        private static byte[] stripHeaderBytes(byte[] bytes) {
            if (hasHeader(bytes)) {
                return copyRange(bytes, indexOfByte(bytes, ' ') + 1, bytes.length);
            }
            return bytes;
        }

        /**
         * Recognises a header by its shape: more than 15 bytes, '-' at index 13 and the first
         * space after index 14, which means at least one expiry digit.
         */
        private static boolean hasHeader(byte[] bytes) {
            return bytes != null && bytes.length > 15 && bytes[13] == '-' && indexOfByte(bytes, ' ') > 14;
        }

        /**
         * Returns the 13 timestamp bytes and the bytes between '-' and the first space as strings,
         * or null when hasHeader fails.
         */
        private static String[] splitHeader(byte[] bytes) {
            if (hasHeader(bytes)) {
                byte[] timeStamp = copyRange(bytes, 0, 13);
                byte[] expirySeconds = copyRange(bytes, 14, indexOfByte(bytes, ' '));
                return new String[] { new String(timeStamp), new String(expirySeconds) };
            }
            return null;
        }

        /**
         * Compares each byte with the char, so only single-byte characters such as ' ' and '-' can
         * be found; returns -1 when absent.
         */
        private static int indexOfByte(byte[] bytes, char find) {
            for (int i = 0; i < bytes.length; ++i) {
                if (bytes[i] == find) {
                    return i;
                }
            }
            return -1;
        }

        /**
         * Returns to - from bytes starting at from; if the source is shorter, the tail stays zero.
         * A negative length throws IllegalArgumentException.
         */
        private static byte[] copyRange(byte[] source, int from, int to) {
            int len = to - from;
            if (len < 0) {
                throw new IllegalArgumentException(from + " > " + to);
            }
            byte[] range = new byte[len];
            System.arraycopy(source, from, range, 0, Math.min(source.length - from, len));
            return range;
        }

        /**
         * Left-pads the current milliseconds to 13 characters so '-' lands at index 13, which
         * hasHeader relies on, as long as the value fits in 13 digits.
         */
        private static String makeTimestamp(int expirySeconds) {
            String stamp = System.currentTimeMillis() + "";
            while (stamp.length() < 13) {
                stamp = "0" + stamp;
            }
            return stamp + "-" + expirySeconds + " ";
        }

        /**
         * Suffixes the current user's id, so a different logged-in user maps to different files.
         */
        private static String appendUserId(String key) {
            return key + UserModel.getInstance().getUserId();
        }
    }

    /**
     * Tracks the files in the cache directory: fileTimes holds each tracked file's last-access
     * time, and totalSize and fileCount hold the running totals that putFile keeps under maxSize
     * and maxCount.
     */
    private class CacheManager {

        private final Map<File, Long> fileTimes = Collections.synchronizedMap(new HashMap<File, Long>());

        private File directory;
        private final long maxSize;
        private final int maxCount;
        private final AtomicLong totalSize;
        private final AtomicInteger fileCount;

        private CacheManager(File directory, long maxSize, int maxCount) {
            this.directory = directory;
            this.maxSize = maxSize;
            this.maxCount = maxCount;
            this.totalSize = new AtomicLong();
            this.fileCount = new AtomicInteger();
            scanExistingFiles();
        }

        /**
         * Hands a directory scan to VLScheduler. When it runs, it records every file's time in
         * fileTimes and overwrites totalSize and fileCount with set(), replacing anything counted
         * before.
         */
        private void scanExistingFiles() {
            VLScheduler.instance.schedule(2, new VLBlock() {

                @Override
                protected void process(boolean isRunning) {
                    int size = 0;
                    int count = 0;
                    File[] files = directory.listFiles();
                    if (files != null) {
                        for (File file : files) {
                            size += fileSize(file);
                            ++count;
                            fileTimes.put(file, file.lastModified());
                        }

                        totalSize.set(size);
                        fileCount.set(count);
                    }
                }
            });
        }

        /**
         * Called after a file has been written. It first evicts the oldest files until one more
         * fits under maxCount, then until the new file's length fits under maxSize, and finally
         * charges the file and stamps it as newest. evictOldest leaves the counters alone, so each
         * loop subtracts what it freed. Example: with 52,428,800 allowed, 52,000,000 used and a
         * 600,000-byte file, the oldest files go until the total is at most 51,828,800.
         */
        private void putFile(File file) {

            int curFileCount = fileCount.get();
            while (curFileCount + 1 > maxCount) {
                long freedSize = evictOldest();
                totalSize.addAndGet(-freedSize);
                curFileCount = fileCount.addAndGet(-1);
            }
            fileCount.addAndGet(1);

            long newFileSize = fileSize(file);
            long curTotalSize = totalSize.get();
            while (curTotalSize + newFileSize > maxSize) {
                long freedSize = evictOldest();
                curTotalSize = totalSize.addAndGet(-freedSize);
            }

            totalSize.addAndGet(newFileSize);
            Long now = System.currentTimeMillis();
            // The disk timestamp is set too, so a later scanExistingFiles sees the same order.
            file.setLastModified(now);
            fileTimes.put(file, now);
        }

        /**
         * Marks an existing file as just used, both in its disk timestamp and in fileTimes; a
         * missing file is returned unchanged so callers can test exists().
         */
        private File touchFile(String key) {
            File file = fileFor(key);
            Long now = System.currentTimeMillis();

            if (file.exists()) {
                file.setLastModified(now);
                fileTimes.put(file, now);
            }
            return file;
        }

        /**
         * Names the file by the key's hashCode in decimal, e.g. "abc" becomes "96354"; keys with
         * equal hash codes share one file.
         */
        private File fileFor(String key) {
            return new File(directory, key.hashCode() + "");
        }

        /**
         * The length is read before deleting because a deleted file reports 0. The counters drop
         * only when the file was in fileTimes, so deleting an untracked file leaves the totals
         * alone.
         */
        private boolean delete2(String key) {
            File file = fileFor(key);
            long size = fileSize(file);
            boolean deleted = file.delete();
            if (deleted && fileTimes.remove(file) != null) {
                totalSize.addAndGet(-size);
                fileCount.addAndGet(-1);
            }
            return deleted;
        }

        /**
         * Searches fileTimes for the smallest time, deletes that file and removes it from the map;
         * returns its length, or 0 when nothing is tracked.
         */
        private long evictOldest() {
            long evictedSize = 0;
            File oldestFile = null;
            Long oldestTime = null;

            if (fileTimes.isEmpty()) {
                return evictedSize;
            }

            Set<Map.Entry<File, Long>> entries = fileTimes.entrySet();
            // Iterating a synchronizedMap's entry set requires holding the map's lock, or
            // concurrent puts can throw ConcurrentModificationException.
            synchronized (fileTimes) {
                for (Map.Entry<File, Long> entry : entries) {
                    if (oldestFile == null) {
                        oldestFile = entry.getKey();
                        oldestTime = entry.getValue();
                    } else {
                        Long time = entry.getValue();
                        if (time < oldestTime) {
                            oldestFile = entry.getKey();
                            oldestTime = time;
                        }
                    }
                }
            }

            evictedSize = fileSize(oldestFile);
            if (oldestFile != null && oldestFile.delete()) {
                fileTimes.remove(oldestFile);
            }
            return evictedSize;
        }

        private long fileSize(File file) {
            return file.length();
        }
    }
}
