/*
 * Shows a VLRAdapter with an RBaseItem that builds one plain TextView per row. Two strings are fed
 * to the adapter, the RecyclerView is measured and laid out by hand at 480 × 800, and both rows
 * must appear in order. The config uses the plain Application class, not the app's own.
 */
package com.galnotec.live.adapter;

import android.app.Activity;
import android.app.Application;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;

/** A recycler view shows the rows given to its VLRAdapter. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VLRAdapterTest {

    @Test
    public void theListShowsItsRows() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        VLRAdapter<String> adapter = new VLRAdapter<String>(new TextItem());
        list.setAdapter(adapter);
        // Attached to an activity so the list has a window, as on a real screen.
        activity.setContentView(list);
        adapter.updateItems(Arrays.asList("小明", "小红"), true);
        // Measures and lays out by hand so the layout manager creates its children; without a
        // layout pass getChildCount would stay 0.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);

        // 800 pixels tall is enough room for both rows.
        assertEquals(2, list.getChildCount());
        assertEquals("小红", ((TextView) list.getChildAt(1)).getText().toString());
    }

    /**
     * Row type that makes its views in code, so no layout resource is needed.
     */
    static class TextItem extends RBaseItem<String> {
        @Override
        public int getItemLayout(int viewType) {
            // 0 because createView builds the view directly instead of inflating a layout.
            return 0;
        }

        @Override
        public View createView(ViewGroup parent, int viewType) {
            // Each row is a bare TextView, so bindData can cast itemView straight to TextView.
            return new TextView(parent.getContext());
        }

        @Override
        public RecyclerView.ViewHolder createHolder(View view, int viewType) {
            // An empty anonymous subclass, because RecyclerView.ViewHolder is abstract.
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void bindData(String data, RecyclerView.ViewHolder holder) {
            ((TextView) holder.itemView).setText(data);
        }
    }
}
