/*
 * Builds one equal-width TextView per page of the bound ViewPager and keeps them in step with it.
 * A page change listener records the scroll position and offset for onDraw, which slides the
 * indicator between tabs. On selection the listener restyles the tabs and scrolls the chosen one
 * to the centre. notifyDataSetChanged must be called again after the adapter's pages change,
 * because tabs are only built there. Style setters store a value, then either restyle the tabs or
 * just redraw.
 */
package com.galnotec.live.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The tab titles of a ViewPager: one text per page, the selected one in its own colour with an
 * indicator line under it, over a base line. A tap on a title shows its page.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {
    private final LinearLayout tabsContainer;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager pager;
    /**
     * The page at the indicator's left edge; during a drag it is the left one of the two pages in
     * view.
     */
    private int currentPosition;
    /**
     * Fraction of the way from currentPosition to the next page, from 0 to 1.
     */
    private float currentOffset;

    /**
     * Given in sp here but turned into pixels in the constructor; from then on it holds pixels.
     */
    private int textSize = 14;
    private int textColor = 0xFF666666;
    private int textSelectedColor = 0xFF000000;
    private int indicatorColor = 0xFF4B98D0;
    private int baseLineColor = 0x1A000000;
    private int indicatorHeight = 4;
    private int dividerColor = 0;
    private int underlineHeight = 1;
    private boolean fullLine = false;
    private boolean checkedBold = false;
    private int tabBackground = 0;

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Fill viewport stretches the container to the strip's width, so a few weighted tabs share
        // the whole width instead of bunching at the left.
        setFillViewport(true);
        // Without this the ViewGroup skips onDraw and none of the lines would be drawn.
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        textSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSize,
                getResources().getDisplayMetrics());
    }

    public void setViewPager(ViewPager pager) {
        this.pager = pager;
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                currentPosition = position;
                currentOffset = positionOffset;
                invalidate();
            }

            @Override
            public void onPageSelected(int position) {
                currentPosition = position;
                currentOffset = 0;
                updateTabStyles();
                View tab = tabsContainer.getChildAt(position);
                if (tab != null) {
                    // Centres the tab, e.g. a strip 300 wide and a tab at 400 that is 100 wide
                    // give 400 - (300 - 100) / 2 = 300.
                    smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        notifyDataSetChanged();
    }

    public void notifyDataSetChanged() {
        // Old tabs are removed first, so calling this again rebuilds rather than duplicates them;
        // without a pager or adapter the strip stays empty.
        tabsContainer.removeAllViews();
        if (pager == null || pager.getAdapter() == null) {
            return;
        }
        int count = pager.getAdapter().getCount();
        for (int i = 0; i < count; i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(pager.getAdapter().getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine();
            if (tabBackground != 0) {
                tab.setBackgroundResource(tabBackground);
            }
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    pager.setCurrentItem(position);
                }
            });
            // Zero width with weight 1 splits the container evenly across all tabs.
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f));
        }
        currentPosition = pager.getCurrentItem();
        updateTabStyles();
    }

    /** Shows titles on the tabs in place of the pager's own titles. */
    public void setTabTitles(java.util.List<String> titles) {
        // Only as many titles as there are tabs are used, and a later notifyDataSetChanged puts
        // back the pager's own titles.
        for (int i = 0; i < tabsContainer.getChildCount() && i < titles.size(); i++) {
            ((TextView) tabsContainer.getChildAt(i)).setText(titles.get(i));
        }
    }

    /** Applies the current text sizes, colours and weights to the tabs again. */
    public void updateTabStyles() {
        // The selection is read from the pager itself, because currentPosition follows a drag and
        // can name a different tab.
        int selected = pager == null ? 0 : pager.getCurrentItem();
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) tabsContainer.getChildAt(i);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            tab.setTextColor(i == selected ? textSelectedColor : textColor);
            tab.setTypeface(null, checkedBold && i == selected ? Typeface.BOLD : Typeface.NORMAL);
            tab.setSelected(i == selected);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getHeight();
        paint.setColor(baseLineColor);
        canvas.drawRect(0, height - underlineHeight, tabsContainer.getWidth(), height, paint);
        if (dividerColor != 0) {
            paint.setColor(dividerColor);
            for (int i = 1; i < tabsContainer.getChildCount(); i++) {
                float x = tabsContainer.getChildAt(i).getLeft();
                // A 1px divider sits at the left edge of each tab from the second on, over the
                // middle half of the height (integer division).
                canvas.drawRect(x, height / 4, x + 1, height * 3 / 4, paint);
            }
        }
        View tab = tabsContainer.getChildAt(currentPosition);
        if (tab == null) {
            // With no tab at currentPosition, for example before any tabs are built, no indicator
            // is drawn.
            return;
        }
        float left = tab.getLeft();
        float right = tab.getRight();
        View next = tabsContainer.getChildAt(currentPosition + 1);
        if (currentOffset > 0 && next != null) {
            // Slides both edges toward the next tab, e.g. offset 0.5, left 0 and next left 100
            // give a left edge of 50.
            left = left + currentOffset * (next.getLeft() - left);
            right = right + currentOffset * (next.getRight() - right);
        }
        if (!fullLine) {
            // a line under the middle third of the title
            float third = (right - left) / 3;
            // E.g. a tab spanning 0 to 90 gets its line from 30 to 60.
            left += third;
            right -= third;
        }
        paint.setColor(indicatorColor);
        canvas.drawRect(left, height - indicatorHeight, right, height, paint);
    }

    public void setTextSize(int textSizePx) {
        // Zero or negative sizes are ignored, but the tabs are restyled either way.
        if (textSizePx > 0) {
            this.textSize = textSizePx;
        }
        updateTabStyles();
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
        updateTabStyles();
    }

    public void setTextSelectedColor(int textSelectedColor) {
        this.textSelectedColor = textSelectedColor;
        updateTabStyles();
    }

    public void setIndicatorColor(int indicatorColor) {
        this.indicatorColor = indicatorColor;
        invalidate();
    }

    public void setDividerColor(int dividerColor) {
        this.dividerColor = dividerColor;
        invalidate();
    }

    public void setIndicatorHeight(int indicatorHeight) {
        this.indicatorHeight = indicatorHeight;
        invalidate();
    }

    public void setBaseLineColor(int baseLineColor) {
        this.baseLineColor = baseLineColor;
        invalidate();
    }

    public void setUnderlineHeight(int underlineHeight) {
        this.underlineHeight = underlineHeight;
        invalidate();
    }

    public void setIsFullLine(boolean fullLine) {
        this.fullLine = fullLine;
        invalidate();
    }

    public void setCheckedBold(boolean checkedBold) {
        this.checkedBold = checkedBold;
        updateTabStyles();
    }

    public void setTabBackground(int resId) {
        this.tabBackground = resId;
        // Existing tabs take the new background now; the stored id covers tabs built later, where
        // 0 means no background is set.
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            tabsContainer.getChildAt(i).setBackgroundResource(resId);
        }
    }
}
