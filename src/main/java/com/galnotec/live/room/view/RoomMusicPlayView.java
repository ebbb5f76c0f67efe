/*
 * A music strip showing elapsed and total play time and two lyric lines that scroll as playback
 * advances. setLrcList loads the rows and resets the lyric index, setMusicAllTime caches the
 * formatted total, and each setMusicPlayTime call updates the time text and advances the lyrics.
 * The two lyric text views take turns as current and next line, and each stores the row it shows
 * as a view tag so later calls can compare row times. Button clicks are handed to one external
 * listener through setListener.
 */
package com.galnotec.live.room.view;

import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.frame.utils.VLTimeUtils;
import com.galnotec.live.music.lyric.LrcRow;
import com.rensano.android.activity.R;

import java.util.List;

public class RoomMusicPlayView extends LinearLayout {
    private TextView prevButton;
    private TextView nextButton;
    private TextView playButton;
    private TextView pauseButton;

    private TextView timeText;
    private TextView currentLrcView;
    private TextView nextLrcView;

    private String totalTime;//总时间长度

    private int lrcIndex;//歌词下标
    private List<LrcRow> lrcRows;//歌词列表


    /**
     * One listener serves all four buttons, so it must tell them apart by view.
     */
    public void setListener(View.OnClickListener lis) {
        playButton.setOnClickListener(lis);
        prevButton.setOnClickListener(lis);
        pauseButton.setOnClickListener(lis);
        nextButton.setOnClickListener(lis);
    }

    /**
     * 设置歌词信息
     */
    public void setLrcList(List<LrcRow> lrcRows) {
        // A null list is ignored, keeping the previous rows and index.
        if (lrcRows != null) {
            this.lrcIndex = 0;
            this.lrcRows = lrcRows;
        }
    }

    /**
     * 截取歌曲的总播放时间
     */
    public void setMusicAllTime(long progress) {
        totalTime = VLTimeUtils.formatTimeFromProgress(progress);
    }

    /**
     * 歌词滚动显示
     */
    public void setMusicPlayTime(long progress) {
        // setMusicAllTime should run first, so the total half of the text is set.
        String time = VLTimeUtils.formatTimeFromProgress(progress);
        timeText.setText(time + "/" + totalTime);

        // Index 0 needs at least two rows, since rows 0 and 1 are read directly.
        if (lrcIndex == 0) {
            //第一次进来显示第0句和第1句歌词
            setLrcCurrentColor(currentLrcView);
            showLrcRow(currentLrcView, lrcRows.get(0));
            setLrcNextColor(nextLrcView);
            showLrcRow(nextLrcView, lrcRows.get(1));
            lrcIndex = lrcIndex + 2;
        } else if (lrcIndex <= lrcRows.size()) {
            // Example with rows at 0, 5000 and 9000: after the first call index is 2; when
            // progress passes 5000 the lower view is highlighted, the upper view gets row 2 and
            // index becomes 3; when progress passes 9000 the upper view is highlighted, no row is
            // left to show, index becomes 4, and later calls stop updating lyrics.
            LrcRow lrcRow = lrcIndex < lrcRows.size() ? lrcRows.get(lrcIndex) : null;
            LrcRow currentLrc = (LrcRow) currentLrcView.getTag(R.id.LRC_ROW);
            LrcRow nextLrc = (LrcRow) nextLrcView.getTag(R.id.LRC_ROW);
            // The view whose row has the earlier time holds the current line; once progress passes
            // the other row's time, the roles swap and the older view receives the row at
            // lrcIndex. Progress and row times are compared directly, so they must share one unit.
            if (currentLrc.getTime() < nextLrc.getTime()) {
                if (progress > nextLrc.getTime()) {
                    setLrcCurrentColor(nextLrcView);
                    setLrcNextColor(currentLrcView);
                    if (lrcRow != null) showLrcRow(currentLrcView, lrcRow);
                    lrcIndex++;
                }
            } else if (nextLrc.getTime() < currentLrc.getTime()) {
                if (progress > currentLrc.getTime()) {
                    setLrcCurrentColor(currentLrcView);
                    setLrcNextColor(nextLrcView);
                    if (lrcRow != null) showLrcRow(nextLrcView, lrcRow);
                    lrcIndex++;
                }
            }
        }
    }

    /**
     * The tag lets setMusicPlayTime read back which row each view is showing.
     */
    public void showLrcRow(TextView lrcView, LrcRow lrcRow) {
        lrcView.setText(lrcRow.getContent());
        lrcView.setTag(R.id.LRC_ROW, lrcRow);
    }

    public void setLrcCurrentColor(TextView textView) {
        textView.setTextColor(getContext().getResources().getColor(R.color.music_nickname_color));
    }

    public void setLrcNextColor(TextView textView) {
        textView.setTextColor(Color.WHITE);
    }

    /**
     * The argument is a string resource id passed to TextView.setText(int).
     */
    public void setPause(int icon) {
        pauseButton.setText(icon);
    }

    protected RoomMusicPlayView() {
        super(null);
    }
}
