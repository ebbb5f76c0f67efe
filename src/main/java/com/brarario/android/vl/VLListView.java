package com.brarario.android.vl;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A list of typed rows: each row is a data item with the VLListViewType that makes and binds its
 * view. Rows are added with dataAddTail / dataAddListTail (or all at once with replaceData) and
 * shown by dataCommit, through a ListView (listView()) and a real adapter.
 */
public class VLListView extends FrameLayout {
    /** dataCommit: show the rows and scroll to the last one. */
    public static final int VLListCommitScrollToBottom = 1;
    /** dataCommit: show the rows and keep the scroll position. */
    public static final int VLListCommitKeepPosition = 2;
    /** dataCommit: show the rows and scroll to the first one. */
    public static final int VLListCommitScrollToTop = 3;

    /** Makes the view of a row and binds a row's data to it. */
    public interface VLListViewType<T> {
        View onViewCreate(VLListView listView, int position, LayoutInflater inflater, ViewGroup parent, T data);

        void onViewUpdate(VLListView listView, int position, View view, T data, Object updateObject);
    }

    /** Makes the view that stands above (header) or below (footer) the rows. */
    public interface VLListHeaderFactory {
        View onCreateHeader(LayoutInflater inflater, VLListView listView);
    }

    public interface VLListFooterFactory {
        View onCreateFooter(LayoutInflater inflater, VLListView listView);
    }

    /** Rows given at once: the items, and for each item class the type that shows it. */
    public static class VLListData {
        private final List<?> items;
        private final Map<Class<?>, VLListViewType<?>> types = new HashMap<Class<?>, VLListViewType<?>>();

        public VLListData(List<?> items) {
            this.items = items;
        }

        public void addViewType(VLListViewType<?> type, Class<?> dataClass) {
            types.put(dataClass, type);
        }
    }

    /** A tap on a view in a row is the list's item click on that row. */
    public static class RowClickListener implements View.OnClickListener {
        private final VLListView listView;
        private final View view;
        private final int position;

        public RowClickListener(VLListView listView, View view, int position) {
            this.listView = listView;
            this.view = view;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            ListView list = listView.listView();
            list.performItemClick(view, list.getHeaderViewsCount() + position, position);
        }
    }

    private static class Row {
        final VLListViewType<Object> type;
        final Object data;

        @SuppressWarnings("unchecked")
        Row(VLListViewType<?> type, Object data) {
            this.type = (VLListViewType<Object>) type;
            this.data = data;
        }
    }

    private final ListView listView;
    private final RowAdapter adapter = new RowAdapter();
    private final List<Row> pending = new ArrayList<Row>();
    private final Map<Class<?>, VLListViewType<?>> typeInstances = new HashMap<Class<?>, VLListViewType<?>>();
    private final List<Class<?>> typeOrder = new ArrayList<Class<?>>();
    private View headerView;
    private View footerView;

    public VLListView(Context context) {
        this(context, null);
    }

    public VLListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        listView = new ListView(context);
        addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        listView.setAdapter(adapter);
    }

    public ListView listView() {
        return listView;
    }

    private VLListViewType<?> typeOf(Class<?> typeClass) {
        VLListViewType<?> type = typeInstances.get(typeClass);
        if (type == null) {
            try {
                type = (VLListViewType<?>) typeClass.newInstance();
            } catch (Exception e) {
                throw new IllegalArgumentException("row type without a public no-argument constructor: " + typeClass, e);
            }
            typeInstances.put(typeClass, type);
            typeOrder.add(typeClass);
        }
        return type;
    }

    public <T> void dataAddTail(Class<? extends VLListViewType<T>> typeClass, T data) {
        pending.add(new Row(typeOf(typeClass), data));
    }

    public <T> void dataAddListTail(Class<? extends VLListViewType<T>> typeClass, List<? extends T> list) {
        if (list == null) {
            return;
        }
        VLListViewType<?> type = typeOf(typeClass);
        for (T data : list) {
            pending.add(new Row(type, data));
        }
    }

    public void dataClear() {
        pending.clear();
    }

    /** Rows added so far, shown or not. */
    public int dataGetCount() {
        return pending.size();
    }

    /** Shows the rows added so far; mode is one of the VLListCommit constants. */
    public void dataCommit(int mode) {
        adapter.rows = new ArrayList<Row>(pending);
        if (adapter.typeCount < typeOrder.size()) {
            // ListView reads the number of view types only when it gets its adapter
            adapter.typeCount = typeOrder.size();
            listView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
        if (mode == VLListCommitScrollToBottom && !adapter.rows.isEmpty()) {
            listView.setSelection(listView.getHeaderViewsCount() + adapter.rows.size() - 1);
        } else if (mode == VLListCommitScrollToTop) {
            listView.setSelection(0);
        }
    }

    /** Shows the given rows in place of the current ones; an item whose class has no type is left out. */
    public void replaceData(VLListData data) {
        pending.clear();
        for (VLListViewType<?> type : data.types.values()) {
            if (!typeInstances.containsKey(type.getClass())) {
                typeInstances.put(type.getClass(), type);
                typeOrder.add(type.getClass());
            }
        }
        for (Object item : data.items) {
            VLListViewType<?> type = item == null ? null : data.types.get(item.getClass());
            if (type != null) {
                pending.add(new Row(type, item));
            }
        }
        dataCommit(VLListCommitKeepPosition);
    }

    public void setListHeader(VLListHeaderFactory factory) {
        if (headerView != null) {
            listView.removeHeaderView(headerView);
        }
        headerView = factory == null ? null : factory.onCreateHeader(LayoutInflater.from(getContext()), this);
        if (headerView != null) {
            listView.addHeaderView(headerView, null, false);
        }
    }

    public void setListFooter(VLListFooterFactory factory) {
        if (footerView != null) {
            listView.removeFooterView(footerView);
        }
        footerView = factory == null ? null : factory.onCreateFooter(LayoutInflater.from(getContext()), this);
        if (footerView != null) {
            listView.addFooterView(footerView, null, false);
        }
    }

    private class RowAdapter extends BaseAdapter {
        List<Row> rows = new ArrayList<Row>();
        int typeCount = 1;

        @Override
        public int getCount() {
            return rows.size();
        }

        @Override
        public Object getItem(int position) {
            return rows.get(position).data;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getViewTypeCount() {
            return typeCount;
        }

        @Override
        public int getItemViewType(int position) {
            return typeOrder.indexOf(rows.get(position).type.getClass());
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Row row = rows.get(position);
            View view = convertView;
            if (view == null) {
                view = row.type.onViewCreate(VLListView.this, position, LayoutInflater.from(getContext()), parent, row.data);
            }
            row.type.onViewUpdate(VLListView.this, position, view, row.data, null);
            return view;
        }
    }
}
