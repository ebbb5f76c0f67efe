/*
 * Builds the app's storage paths once, at class initialization, from three roots: the external
 * storage root, the app's private files directory and the data directory. It also derives a file
 * name from a URL, composes music cache paths and creates empty files with their parent
 * directories. Most paths sit under a liveshow folder on external storage, but the first-prompt
 * and room-first flags sit under the internal files directory. Because internalDir calls
 * VLApplication.getInstance() while this class initializes, that call must return a usable
 * instance before any field here is first read.
 */
package com.galnotec.live.constants;

import android.os.Environment;

import com.android.frame.VLApplication;

import java.io.File;
import java.io.IOException;

/**
 * 模块说明:目录变量
 */
public class FilePathConstants {
    public static final String externalDir = Environment
            .getExternalStorageDirectory().getPath();
    public static final String internalDir = VLApplication.getInstance().getFilesDir()
            .getPath();
    /**
     * appDir ends without a separator, unlike the directory constants below it, so File.separator
     * must be appended before adding a name to it.
     */
    public static final String appDir = externalDir + File.separator
            + "liveshow";
    public static final String downloadDir = externalDir + File.separator
            + "liveshow" + File.separator + "downLoad"
            + File.separator;
    /**
     * 音乐缓存
     */
    public static final String musicDir = externalDir + File.separator
            + "liveshow" + File.separator + "music" + File.separator;
    /**
     * 证件照图片缓存
     */
    public static final String authDir = externalDir + File.separator
            + "liveshow" + File.separator + "auth" + File.separator;
    /**
     * 第一次运行标识 存储在外部储存
     */
    public static final String firstRunFlagPath = externalDir + File.separator
            + "liveshow" + File.separator + "cache" + File.separator
            + "isFirst";
    /**
     * 第一次运行提示的标识 存在内部储存
     */
    public static final String firstPromptFlagPath = internalDir
            + File.separator + "liveshow" + File.separator + "cache"
            + File.separator + "isFirstPrompt";
    /**
     * 缓存目录
     */
    public static final String cacheDir = externalDir + File.separator
            + "liveshow" + File.separator + "cache" + File.separator;
    /**
     * 标识第一次进房间的flag
     */
    public static final String roomFirstFlagPath = internalDir + File.separator
            + "liveshow" + File.separator + "cache" + File.separator
            + "isRoomFirst";
    /**
     * 头像图片目录
     */
    public static final String headImageDir = externalDir + File.separator
            + "liveshow" + File.separator + "headimage"
            + File.separator;

    // 聚合游戏
    public static final String ninjaGameDir = Environment.getDataDirectory() + File.separator + "liveshow"
            + File.separator + "games" + File.separator + "ninja";

    /**
     * Returns the text after the last '/', e.g. ".../a/b.mp3" gives "b.mp3"; with no slash,
     * lastIndexOf is -1, so the whole string comes back, and a trailing slash yields an empty
     * string.
     */
    public static final String getFileName(String url) {
        return url.substring(url.lastIndexOf("/") + 1);
    }

    // 返回音乐的缓存路径
    public static String buildMusicPath(long smid, String fileExt) {
        // smid为音乐id, fileExt为不带点的扩展名
        return musicDir + smid + "." + fileExt.toLowerCase();
    }

    /*
     * 创建一个文件file
	 */
    public static boolean createFileIfAbsent(String localPath) {
        // Returns true only when this call created the file; an already existing file, or an
        // IOException, leaves it false.
        boolean success = false;
        File f = new File(localPath);
        if (!f.exists()) {
            try {
                // Parent directories are made first because createNewFile throws IOException when
                // the parent directory is missing.
                if (!f.getParentFile().exists()) {
                    f.getParentFile().mkdirs();
                }
                f.createNewFile();
                success = true;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return success;
    }
}
