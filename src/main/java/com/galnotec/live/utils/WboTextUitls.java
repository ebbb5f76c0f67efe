/*
 * Builds one styled text from a list of Content segments and shows it in a TextView. Each
 * segment's start and end offsets are written back into its Content. Type 1 segments get a
 * foreground color span, and type 2 segments become placeholders that a 40×40 image replaces once
 * it loads; other types stay as plain text. The text is set right away and set again each time an
 * image arrives.
 */
package com.galnotec.live.utils;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.android.frame.utils.VLTextUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.galnotec.live.app.WboImageLoaderModel;
import com.galnotec.live.app.utils.WboImageUrlUtils;
import com.galnotec.live.room.headline.bean.Content;
import com.galnotec.live.room.view.VerticalImageSpan;

import java.util.List;

public class WboTextUitls extends VLTextUtils {

    public static void applyContent(List<Content> contents, final TextView textView, boolean mipmap) {
        if (null == contents || contents.size() <= 0) {
            return;
        }
        final StringBuffer stringBuffer = new StringBuffer();
        // In mipmap mode each segment goes through getCharOccupyOneLine; an image's end stops one
        // character before the buffer end, while a text segment's end is the buffer end.
        if (mipmap) {
            for (int k = 0, size = contents.size(); k < size; k++) {
                Content content = contents.get(k);
                if (content.getType() == 2) {  // 图片
                    String str = getCharOccupyOneLine("_");
                    content.setStart(stringBuffer.length());
                    stringBuffer.append(str);
                    content.setEnd(stringBuffer.length() - 1);
                } else {
                    content.setStart(stringBuffer.length());
                    String str = getCharOccupyOneLine(content.getContent());
                    stringBuffer.append(str);
                    content.setEnd(stringBuffer.length());
                }
            }
        } else {
            // Without mipmap an image takes one space; e.g. ["Hi", image, "!"] gives "Hi !" with
            // offsets 0–2, 2–3 and 3–4.
            for (int k = 0, size = contents.size(); k < size; k++) {
                Content content = contents.get(k);
                content.setStart(stringBuffer.length());
                if (content.getType() == 2) {   // 图片
                    stringBuffer.append(" ");
                } else {
                    stringBuffer.append(content.getContent());
                }
                content.setEnd(stringBuffer.length());
            }
        }
        final SpannableString spannable = new SpannableString(stringBuffer.toString());
        for (int i = 0, size = contents.size(); i < size; i++) {
            final Content item = contents.get(i);
            if (item.getType() == 2) {  // 图片
                ImageLoader imageLoader = WboImageLoaderModel.getInstance().getImageLoader();
                // Loads asynchronously; each callback adds its span to the shared spannable and
                // sets it again, so images appear as they arrive, in any order. Exceptions from
                // setSpan are printed and ignored.
                imageLoader.loadImage(WboImageUrlUtils.getDomainUrl(item.getImgUrl()), WboImageLoaderModel.getInstance().getCacheOptions(), new SimpleImageLoadingListener() {
                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        BitmapDrawable drawable = new BitmapDrawable(loadedImage);
                        drawable.setBounds(0, 0, 40, 40);
                        try {
                            spannable.setSpan(new VerticalImageSpan(drawable), item.getStart(), item.getEnd(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            textView.setText(spannable);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            } else if (item.getType() == 1) {   // 文本
                // Color.parseColor throws IllegalArgumentException for a color string it cannot
                // parse, and nothing here catches it.
                spannable.setSpan(new ForegroundColorSpan(Color.parseColor(item.getColor())), item.getStart(), item.getEnd(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

        }
        textView.setText(spannable);
    }
}
