/*
 * Base list adapter that hands each row to an ItemTypeRender. getView creates a render for an
 * empty slot and stores it in the view's tag; a recycled view rebinds that same render to the new
 * position. Renders read the shared renderListener and the enabled flag from here.
 */
package com.galnotec.live.room.chat.render;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.galnotec.live.room.chat.render.listener.IRenderListener;
import com.rensano.android.activity.R;

import java.util.List;

public abstract class BaseTypeAdapter<T> extends ArrayAdapter<T> {

    public IRenderListener renderListener;

    public BaseTypeAdapter(Context context, List<T> list) {
        // Resource id 0 is passed because rows come only from createRender, never from an inflated
        // resource.
        super(context, 0, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        ItemTypeRender render;
        if (view == null) {
            render = createRender(position, parent);
            view = render.getItemView();
            view.setTag(R.id.msg_adapter_item_render, render);
        } else {
            // A recycled view brings back the render stored at creation; without that tag render
            // is null and the view is returned unbound.
            render = (ItemTypeRender) convertView.getTag(R.id.msg_adapter_item_render);
        }
        view.setTag(R.id.msg_adapter_item_position, position);
        // bindData runs before setRenderListener, so listeners can read the freshly bound item;
        // any exception is printed and the view is still returned.
        try {
            if (render != null) {
                render.bindData(position);
                render.setRenderListener(renderListener);
            }
        } catch (Exception e) {
            System.out.println("Render 异常fitDatas  or  fitEvent");
            e.printStackTrace();
        }

        return view;
    }


    public abstract ItemTypeRender createRender(int pos, ViewGroup parent);

    private boolean enabled;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

}
