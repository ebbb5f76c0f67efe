/*
 * Draws a row of three icons in which one position shows the positive image and the other two show
 * the negative image. The position is chosen by an Integer: 1 marks the left icon, 2 the middle
 * and 3 the right. initHolder stores the holder in the view tag, and bindData reads it back, so
 * initHolder must run on a view before it is bound.
 */
package com.galnotec.live.room.game.adapter.gamehistory.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.galnotec.live.room.game.adapter.gamehistory.BaseItem;
import com.rensano.android.activity.R;

public class SendohItem extends BaseItem {

    public SendohItem(int layoutId, Context context) {
        super(layoutId, context);
    }

    @Override
    public void bindData(Object object, View view) {
        SendohHolder holder = (SendohHolder) view.getTag();

        // Any object that is not an Integer keeps the value -1. Like any number other than 1 to 3,
        // it matches no case, so the icons keep their previous images, including those left on a
        // recycled row.
        int number = -1;
        if (object.getClass() == Integer.class) {
            number = (int) object;
        }
        // For example, 2 sets the left icon negative, the middle positive and the right negative.
        switch (number) {
            case 1:
                holder.leftIcon.setImageResource(R.drawable.game_result_postive);
                holder.middleIcon.setImageResource(R.drawable.game_result_negative);
                holder.rightIcon.setImageResource(R.drawable.game_result_negative);
                break;
            case 2:
                holder.leftIcon.setImageResource(R.drawable.game_result_negative);
                holder.middleIcon.setImageResource(R.drawable.game_result_postive);
                holder.rightIcon.setImageResource(R.drawable.game_result_negative);
                break;
            case 3:
                holder.leftIcon.setImageResource(R.drawable.game_result_negative);
                holder.middleIcon.setImageResource(R.drawable.game_result_negative);
                holder.rightIcon.setImageResource(R.drawable.game_result_postive);
                break;

        }

    }

    @Override
    public void initHolder(View view) {
        SendohHolder holder = new SendohHolder(view);
        view.setTag(holder);
    }

    /**
     * Implements the marker BaseHolder and looks up the three icons once per row.
     */
    class SendohHolder implements BaseHolder {
        ImageView leftIcon;
        ImageView middleIcon;
        ImageView rightIcon;

        public SendohHolder(View view) {
            leftIcon = (ImageView) view.findViewById(R.id.item_iv_left);
            middleIcon = (ImageView) view.findViewById(R.id.item_iv_middle);
            rightIcon = (ImageView) view.findViewById(R.id.item_iv_right);
        }
    }
}
