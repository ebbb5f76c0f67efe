/*
 * Maps a host level number to its contribution threshold, the value that the level views divide by
 * when drawing progress.
 */
package com.rensano.android.room;

/**
 * 主播级别工具类。级别 <--> 贡献值。
 */
public class HostLevelUtils {

    /**
     * Levels 2 through 34 return fixed, rising thresholds. Every other level, including 0, 1 and
     * negatives, falls to the default and returns 0, so any caller dividing by the result must
     * rule that case out. The largest entry, 2080000000, still fits in an int, whose maximum is
     * 2147483647.
     */
    @Deprecated
    public static int getLevelValue(int level) {
        switch (level) {
        case 2:
            return 40000;
        case 3:
            return 120000;
        case 4:
            return 240000;
        case 5:
            return 400000;
        case 6:
            return 800000;
        case 7:
            return 1600000;
        case 8:
            return 2800000;
        case 9:
            return 4400000;
        case 10:
            return 6400000;
        case 11:
            return 9600000;
        case 12:
            return 12000000;
        case 13:
            return 16000000;
        case 14:
            return 24000000;
        case 15:
            return 40000000;
        case 16:
            return 64000000;
        case 17:
            return 96000000;
        case 18:
            return 144000000;
        case 19:
            return 200000000;
        case 20:
            return 264000000;
        case 21:
            return 328000000;
        case 22:
            return 400000000;
        case 23:
            return 480000000;
        case 24:
            return 560000000;
        case 25:
            return 640000000;
        case 26:
            return 720000000;
        case 27:
            return 800000000;
        case 28:
            return 880000000;
        case 29:
            return 1000000000;
        case 30:
            return 1200000000;
        case 31:
            return 1400000000;
        case 32:
            return 1600000000;
        case 33:
            return 1840000000;
        case 34:
            return 2080000000;
        default:
            return 0;
        }

    }

}
