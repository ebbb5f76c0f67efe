/*
 * Turns text containing '/1:' markers followed by an emoji name into TextView text where each
 * recognised marker-plus-name run is drawn as an image. collectEmojiFormats walks the text
 * recursively and records the start, end and drawable id of each match in an EmojiFormatBean.
 * setEmojiText then places a VerticalImageSpan over each recorded range. A marker that is not
 * followed by a known name stays plain text.
 */
package com.galnotec.live.expressing;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.widget.TextView;

import com.galnotec.live.room.view.VerticalImageSpan;

import java.util.ArrayList;
import java.util.List;

public class SplitEmojiContentUtils {

    /**
     * The caller-supplied builder must hold the same characters as findText, because the span
     * offsets are computed on findText but applied to style.
     */
    public static void setEmojiText(SpannableStringBuilder style, Context context, TextView tv, String findText) {
        List<EmojiFormatBean> emojiFormats = parseEmojiFormats(findText);
        for (EmojiFormatBean emoji : emojiFormats) {
            // 动态加载图片资源
            Drawable drawable = context.getResources().getDrawable(emoji.getResId());
            // 设置图片宽高
            drawable.setBounds(0, 0, 50, 50);
            VerticalImageSpan mImageSpan = new VerticalImageSpan(drawable);
            // The span covers the marker and the name together, e.g. 'hi/1:微笑' gives the range
            // [2,7), so the whole run is shown as one image.
            style.setSpan(mImageSpan, emoji.getStart(), emoji.getEnd(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        tv.setText(style);// 显示图文混排
    }

    /**
     * Builds the styled text from findText itself, so the offsets always line up with the builder.
     */
    public static void setEmojiText(Context context, TextView tv, String findText) {
        SpannableStringBuilder style = new SpannableStringBuilder(findText);
        setEmojiText(style, context, tv, findText);
    }

    private static List<EmojiFormatBean> parseEmojiFormats(String findText) {
        // Marker that must come before every emoji name; its three characters are skipped to reach
        // the name.
        String keyword = "/1:";
        // 存放所有的emoji信息
        ArrayList<EmojiFormatBean> emojiFormatBeans = new ArrayList<>();
        // 从头开始查找
        int beginIndex = 0;
        collectEmojiFormats(emojiFormatBeans, findText, keyword, beginIndex);
        return emojiFormatBeans;
    }

    /**
     * Adds one bean for each recognised marker, then recurses from the end of that match. When
     * there is no match, it recurses from just after the marker. The walk stops when no further
     * marker is found after beginIndex.
     */
    private static void collectEmojiFormats(ArrayList<EmojiFormatBean> emojiFormatBeans, String findText, String keyword, int beginIndex) {
        if (findText != null && findText.contains(keyword)) {
            EmojiFormatBean emojiFormatBean;
            int start = findText.indexOf(keyword, beginIndex);
            if (start != -1) {
                // start为emoji表情的起始位置
                int startPosition = start + keyword.length();
                // 依次尝试一个、两个、三个字的表情名
                int splitLength = startPosition + 1;
                int endPosition;
                // These length checks keep substring in range. For a marker at the very end, e.g.
                // 'ab/1:', there is no room for a name, so every attempt is skipped and the walk
                // ends.
                if (findText.length() >= splitLength) {
                    String emojiText = findText.substring(startPosition, splitLength);
                    int emojiResId = EmojiResourceUtils.getOneCharEmojiResId(emojiText);
                    // Shorter names are tried first, so a one-character match ends the search for
                    // this marker.
                    if (emojiResId != 0) {
                        endPosition = splitLength;
                        emojiFormatBean = new EmojiFormatBean(start, endPosition, emojiResId);
                        emojiFormatBeans.add(emojiFormatBean);
                        // Resuming after the matched name stops the same marker from being found
                        // again.
                        beginIndex = splitLength;
                        collectEmojiFormats(emojiFormatBeans, findText, keyword, beginIndex);
                        return;
                    }
                }
                int splitLengthTemp = startPosition + 2;
                if (findText.length() >= splitLengthTemp) {
                    splitLength = splitLengthTemp;
                    String emojiText = findText.substring(startPosition, splitLength);

                    int emojiResId = EmojiResourceUtils.getTwoCharEmojiResId(emojiText);
                    if (emojiResId != 0) {
                        endPosition = splitLength;
                        emojiFormatBean = new EmojiFormatBean(start, endPosition, emojiResId);
                        emojiFormatBeans.add(emojiFormatBean);
                        beginIndex = splitLength;
                        collectEmojiFormats(emojiFormatBeans, findText, keyword, beginIndex);
                        return;
                    }
                }
                splitLengthTemp = startPosition + 3;
                if (findText.length() >= splitLengthTemp) {
                    splitLength = splitLengthTemp;
                    String emojiText = findText.substring(startPosition, splitLength);
                    int emojiResId = EmojiResourceUtils.getThreeCharEmojiResId(emojiText);
                    if (emojiResId != 0) {
                        endPosition = splitLength;
                        emojiFormatBean = new EmojiFormatBean(start, endPosition, emojiResId);
                        emojiFormatBeans.add(emojiFormatBean);
                        beginIndex = splitLength;
                        collectEmojiFormats(emojiFormatBeans, findText, keyword, beginIndex);
                        return;
                    }
                }
                // No name matched, so the search resumes at startPosition and the unmatched marker
                // stays text: '/1:xx/1:酷' records only [5,9).
                String findTextTemp = findText.substring(startPosition);

                if (findTextTemp != null && findTextTemp.contains(keyword)) {
                    // findText==>一个非emoji表情..
                    beginIndex = startPosition;
                    collectEmojiFormats(emojiFormatBeans, findText, keyword, beginIndex);
                }
            }
        }
    }

}
