/*
 * Shows a row of role-management buttons for a user. A static table maps a key string to option
 * entries. bindOptions grows or shrinks the row of RoleTextView children to match the number of
 * entries, then labels, colours and wires each child. A tap passes the entry's third field to the
 * RoleClickListener.
 */
package com.galnotec.live.room.archives.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.frame.debug.VLDebug;
import com.android.frame.utils.VLResourceUtils;
import com.rensano.android.activity.R;

import java.util.HashMap;
import java.util.Map;

public class RoleMangerView extends LinearLayout {
    /**
     * Static and public, so every instance shares it. Keys are matched exactly, and a key not in
     * the map makes bindOptions return false and leave the row unchanged.
     */
    public static Map<String, String[]> optionsByKey = new HashMap<>();
    private RoleClickListener roleClickListener;
    /**
     * Each entry has three comma-separated fields: label, colour, then "Name:value" such as
     * "Vice:1". The click listener receives the third field. A label must not contain a comma, or
     * split(",") would shift the fields.
     */
    private static String viceSet = "设为副房," + "#ff2cadff," + "Vice" + ":" + "1";
    private static String viceUnset = "取消副房," + "#ff7c7c7c," + "Vice" + ":" + "0";
    private static String muteSet = "禁言5分钟," + "#ff2cadff," + "ChatManage" + ":" + "0";
    private static String muteUnset = "取消禁言," + "#ff7c7c7c," + "ChatManage" + ":" + "1";
    private static String managerSet = "设为管理," + "#ff2cadff," + "Manager" + ":" + "1";
    private static String managerUnset = "取消管理," + "#ff7c7c7c," + "Manager" + ":" + "0";
    private static String kickOutSet = "踢出房间," + "#ff2cadff," + "KickOut" + ":" + "1";
    static {

        /**
         * 用户可操作选项
         * */
        optionsByKey.put("25501", new String[]{viceSet, managerSet, muteSet, kickOutSet});
        optionsByKey.put("25500", new String[]{viceSet, managerSet, muteUnset, kickOutSet});
        optionsByKey.put("25511", new String[]{viceSet, managerUnset, muteSet, kickOutSet});
        optionsByKey.put("25510", new String[]{viceSet, managerUnset, muteUnset, kickOutSet});
        optionsByKey.put("2551001", new String[]{viceUnset, managerSet, muteSet, kickOutSet});
        optionsByKey.put("2551000", new String[]{viceUnset, managerSet, muteUnset, kickOutSet});
        optionsByKey.put("10001", new String[]{muteSet, kickOutSet});
        optionsByKey.put("10000", new String[]{muteUnset, kickOutSet});
        optionsByKey.put("10011", new String[]{managerUnset, muteSet, kickOutSet});
        optionsByKey.put("10010", new String[]{managerUnset, muteUnset, kickOutSet});
        optionsByKey.put("101", new String[]{muteSet, kickOutSet});
        optionsByKey.put("100", new String[]{muteUnset, kickOutSet});
    }

    /**
     * 设置选中选项回调
     */
    public void setRoleClickListener(RoleClickListener roleClickListener) {
        this.roleClickListener = roleClickListener;
    }

    public RoleMangerView(Context context) {
        super(context);
    }

    public RoleMangerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * For a known key, the child count ends equal to options.length. Each child then gets the
     * label, colour and click action of the entry at its index.
     */
    public boolean bindOptions(String key) {
        String[] options = optionsByKey.get(key);
        if (options == null) {
            VLDebug.logD("devuser--->key=", "devuser--->key=" + key);
            return false;
        }
        int childCount = getChildCount();
        // Example: with 2 children and a 4-entry set, offset is 2. Children are added at indexes 2
        // and 3, and only index 3 is created without a divider.
        int offset = options.length - getChildCount();
        if (offset > 0) {
            for (int index = childCount; index < childCount + offset; index++) {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0,
                        VLResourceUtils.getDimen(R.dimen.user_info_bottom_height));
                params.weight = 1;
                params.gravity = Gravity.CENTER;
                RoleTextView child = null;
                if (index == childCount + offset - 1) {
                    child = new RoleTextView(getContext(), false);
                } else
                    child = new RoleTextView(getContext(), true);
                child.setGravity(Gravity.CENTER);
                child.setTextSize(15);
                child.setHeight(VLResourceUtils.getDimen(R.dimen.user_info_bottom_height));
                addView(child, params);
            }
        } else if (offset < 0){
            // Removes from the end. With 4 children and 2 options, offset is -2, so index 3 and
            // then index 2 are removed, which leaves the first two children.
            for (int index = childCount -1; index > childCount -1 +offset; index--) {
                removeViewAt(index);
            }
        }

        int tempChild = getChildCount();
        for (int index = 0; index < tempChild; index++) {
            String[] split = options[index].split(",");
            TextView child = (TextView) getChildAt(index);
            child.setText(split[0]);
            // Parses the #AARRGGBB string from the entry's second field.
            child.setTextColor(Color.parseColor(split[1]));
            final String[] temp = options[index].split(",");

            //具体选中接口调用
            child.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener field is read at click time. It may be set after bindOptions,
                    // but it must be non-null when a child is tapped.
                    roleClickListener.onRoleClick(temp[2]);
                }
            });
        }
        return true;
    }

    public interface RoleClickListener {
        void onRoleClick(String temp);
    }
}
