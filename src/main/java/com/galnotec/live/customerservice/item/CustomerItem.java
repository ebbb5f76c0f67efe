/*
 * Binds CustomerBean objects to rows of the customer-service list, one TextView per row showing
 * the contact's name. The base item asks for the layout through getItemLayout, wraps each inflated
 * row in a CustomerHolder through createHolder, and then passes each data object with that holder
 * to bindData.
 */
package com.galnotec.live.customerservice.item;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.galnotec.live.adapter.BaseItem;
import com.galnotec.live.customerservice.bean.CustomerBean;
import com.rensano.android.activity.R;

/**
 * description：客户服务item
 */

public class CustomerItem extends BaseItem {


    public CustomerItem(Context context) {
        super(context);
    }

    @Override
    public void bindData(Object data, BaseHolder baseHolder, int position) {
        // The cast works because every holder handed back here was made by createHolder below.
        CustomerHolder holder = (CustomerHolder) baseHolder;
        // The check uses exact class equality, so a subclass of CustomerBean is skipped and the
        // row keeps whatever text it already had.
        if (data.getClass() == CustomerBean.class) {
            CustomerBean bean = (CustomerBean) data;
            holder.nameView.setText(bean.getConsumeName());
        }
    }

    @Override
    public BaseHolder createHolder(View itemView, int viewType) {
        return new CustomerHolder(itemView);
    }

    @Override
    public int getItemLayout(int viewType) {
        return R.layout.customer_service_item;
    }

    class CustomerHolder extends BaseHolder {
        TextView nameView;

        public CustomerHolder(View itemView) {
            super(itemView);

            nameView = (TextView) itemView.findViewById(R.id.customer_name_tv);
        }
    }
}
