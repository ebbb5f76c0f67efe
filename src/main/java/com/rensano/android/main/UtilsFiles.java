/*
 * Tracks a first-open marker in a text file under the app cache directory. isFirstOpen reads the
 * file with readFile and writes the marker with appendToFile. It returns true only when the file
 * was empty, and it rewrites the file to hold the marker when other content is found.
 */
package com.rensano.android.main;

import android.text.TextUtils;

import com.android.frame.debug.VLDebug;
import com.rensano.android.app.Xiu8Application;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.RandomAccessFile;

/**
 * 描述： 文件读写
 */
public class UtilsFiles {

    private static String readFile(File file) {
        try {
            String record;
            String result = null;
            StringBuffer stringBuffer = new StringBuffer();
            BufferedReader reader = new BufferedReader(new FileReader(file));
            // Lines are joined without separators, so a file of several lines reads as one string.
            while ((record = reader.readLine()) != null) {
                stringBuffer.append(record);
            }
            reader.close();
            result = stringBuffer.toString();
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static void appendToFile(File file, String content) {
        try {
            // Mode rwd writes content updates through to storage, and seeking to the current
            // length makes every write an append.
            RandomAccessFile randomFile = new RandomAccessFile(file, "rwd");
            long fileLength = file.length();
            randomFile.seek(fileLength);
            randomFile.write(content.getBytes());
            randomFile.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @return 记录文件为空时返回true，否则false
     */
    public static boolean isFirstOpen() {
        try {
            File file = new File(Xiu8Application.CACHE_ROOT_DIR + "/xiuba.txt");
            if (!file.exists()) {
                file.createNewFile();
            }
            // 判断文件是否为空
            if (TextUtils.isEmpty(readFile(file))) {
                appendToFile(file, "homefirst");
                return true;
            } else {
                // Other non-empty content is discarded by recreating the file and writing the
                // marker, and false is returned either way.
                if ("homefirst".equals(readFile(file))) {
                    VLDebug.logD("clll", readFile(file));
                } else {
                    // 清空文件内容
                    file.delete();
                    file.createNewFile();
                    String newContent = readFile(file).replace(readFile(file), "homefirst");
                    appendToFile(file, newContent);
                }
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }


    }
}
