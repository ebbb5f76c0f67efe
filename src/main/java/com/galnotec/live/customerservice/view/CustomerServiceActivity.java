/*
 * Lists the customer-service contacts and opens a chat with the contact the user taps. onCreate
 * wires the back button and the list, then asks a CustomerPresenter to load the contacts; the
 * presenter answers through the ICustomerView callbacks, where onLoadSuccess fills the adapter and
 * onLoadError hands the failure to the shared server-error handling. The adapter field is the
 * state shared between the list setup, the tap handler and the success callback, so it must be
 * created before loading starts.
 */
package com.galnotec.live.customerservice.view;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.galnotec.live.adapter.VLAdapter;
import com.galnotec.live.app.WboActivity;
import com.galnotec.live.customerservice.bean.CustomerBean;
import com.galnotec.live.customerservice.item.CustomerItem;
import com.galnotec.live.customerservice.presenter.CustomerPresenter;
import com.galnotec.live.utils.IntentUtils;
import com.rensano.android.activity.R;

import java.util.List;

/**
 * 客服: the customer-service contacts; a tap opens a QQ chat with the contact.
 */
public class CustomerServiceActivity extends WboActivity implements ICustomerView {
    /**
     * Created in onCreate before the load is started, so onLoadSuccess and the item click can rely
     * on it being set.
     */
    private VLAdapter<CustomerBean> adapter;

    /**
     * Launches this screen from the given activity using the app's default transition animation.
     */
    public static void start(Activity activity) {
        IntentUtils.startActivityWithDefaultAnim(activity, new Intent(activity, CustomerServiceActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_service);
        // The back button in the header only finishes this activity.
        findView(R.id.back_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Each row is rendered by a CustomerItem; the adapter is attached to the list before any
        // data arrives, so the list starts empty.
        adapter = new VLAdapter<CustomerBean>(new CustomerItem(this));
        ListView listView = findView(R.id.customer_listview);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped position indexes the adapter's current items, so the contact handed
                // to openChat is the one shown in that row.
                openChat((CustomerBean) adapter.getItem(position));
            }
        });
        // The load runs only once per onCreate, after the adapter exists, so a result can never
        // arrive before there is somewhere to put it.
        new CustomerPresenter(this).loadCustomers();
    }

    /**
     * Builds a view intent from the mqqwpa chat URI with the contact's getConsumeQQ value as the
     * uin parameter and starts it.
     */
    private void openChat(CustomerBean bean) {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=" + bean.getConsumeQQ())));
        } catch (Exception e) {
            // Any exception thrown while building or starting the intent, such as no installed app
            // handling the URI, ends in a customer_no_qq toast instead of a crash.
            showToast(getString(R.string.customer_no_qq));
        }
    }

    @Override
    public void onLoadError(int statusCode, int errorType, String msgTxt) {
        // statusCode is not used here; only the error type and message text are passed on.
        handleServerError(errorType, msgTxt);
    }

    @Override
    public void onLoadSuccess(List<CustomerBean> customers) {
        // The loaded list is handed to the adapter, which then redraws the rows.
        adapter.updateItems(customers, true);
    }
}
