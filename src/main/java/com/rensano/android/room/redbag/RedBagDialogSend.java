/*
 * Lets the user pick a count, an amount and a type for a red bag, each from a RedBagConfigBean
 * array shown in a Spinner. Each spinner's listener keeps one of three selection lists holding
 * only the chosen string. The send button hands those three lists, together with the dialog, to
 * OnRedBagConfirmClickListener. The views are wired only when a config is passed; the one-argument
 * constructor leaves config null.
 */
package com.rensano.android.room.redbag;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;

import com.android.frame.utils.VLDensityUtils;
import com.rensano.android.R;
import com.rensano.android.components.Xiu8DialogComponents;

import java.util.ArrayList;
import android.widget.AdapterView;

// 发红包对话框
@SuppressLint("InflateParams")
public class RedBagDialogSend extends Xiu8DialogComponents implements View.OnClickListener {

    private Spinner countSpinner;
    private Spinner amountSpinner;
    private Spinner typeSpinner;

    private Button sendButton;

    private ArrayAdapter<String> countAdapter;
    private ArrayAdapter<String> amountAdapter;
    private ArrayAdapter<String> typeAdapter;

    /**
     * Shared by reference with the select listeners below, which clear and refill them; each holds
     * at most one entry.
     */
    ArrayList<String> selectedCounts = new ArrayList<String>();
    ArrayList<String> selectedAmounts = new ArrayList<String>();
    ArrayList<String> selectedTypes = new ArrayList<String>();

    Context context;

    public RedBagDialogSend(Context context) {
        super(context, R.style.selDialog);
        this.context = context;
        initViews();
    }

    /**
     * Null with the one-argument constructor, in which case send does nothing.
     */
    private OnRedBagConfirmClickListener listener = null;

    RedBagConfigBean config;

    public RedBagDialogSend(Context context, RedBagConfigBean config, OnRedBagConfirmClickListener confirmClickListener) {
        super(context, R.style.selDialog);
        this.context = context;
        listener = confirmClickListener;
        this.config = config;
        initViews();
    }

    private void initViews() {
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_room_sendredbag_input, null);
        countSpinner = (Spinner) contentView.findViewById(R.id.input_count_spinner);
        amountSpinner = (Spinner) contentView.findViewById(R.id.input_amount_spinner);
        typeSpinner = (Spinner) contentView.findViewById(R.id.input_type_spinner);
        sendButton = (Button) contentView.findViewById(R.id.redbag_input_send_button);

        // With a null config the spinners get no adapters, the content view is never set and the
        // send button gets no listener.
        if(config != null){
            // The adapters show the config strings as they are, so the chosen entry is that same
            // string.
            countAdapter = new CountAdapter(this, context, R.layout.item_spinner, config.count);
            countAdapter.setDropDownViewResource(R.layout.item_spinner_dropdown);
            countSpinner.setAdapter(countAdapter);

            amountAdapter = new AmountAdapter(this, context, R.layout.item_spinner, config.amount);
            amountAdapter.setDropDownViewResource(R.layout.item_spinner_dropdown);
            amountSpinner.setAdapter(amountAdapter);

            typeAdapter = new TypeAdapter(this ,context, R.layout.item_spinner, config.type);
            typeAdapter.setDropDownViewResource(R.layout.item_spinner_dropdown);
            typeSpinner.setAdapter(typeAdapter);

            setContentView(contentView);

            // Listeners are attached after the adapters; Android's Spinner reports its initial
            // position once laid out, so each list usually holds the first option before any tap.
            countSpinner.setOnItemSelectedListener(new CountSelectListener(this));
            amountSpinner.setOnItemSelectedListener(new AmountSelectListener(this));
            typeSpinner.setOnItemSelectedListener(new TypeSelectListener(this));

            sendButton.setOnClickListener(this);
        }
    }


    @Override
    public void configAttrs(WindowManager.LayoutParams lp, Window window, boolean isShow) {
        super.configAttrs(lp, window, isShow);
        // Nine tenths of the screen width, with the height fitting the content; for example, 1080
        // px gives 972 px.
        window.setLayout(VLDensityUtils.getScreenWidth() * 9 / 10, WindowManager.LayoutParams.WRAP_CONTENT);
    }


    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.redbag_input_send_button:

                // The three lists are created with the dialog and never reassigned, so only a
                // missing listener stops the call; a list can still be empty after
                // onNothingSelected.
                if (listener != null && selectedCounts != null && selectedAmounts != null && selectedTypes != null) {
                    // The listener receives the live lists, not copies, so later selections change
                    // what it holds.
                    listener.onConfirm(this, selectedCounts, selectedAmounts, selectedTypes);
                }
                break;
            default:
                break;
        }
    }

    public interface OnRedBagConfirmClickListener {

    	/**
    	 * Each list holds the selected string or is empty; dialog is this RedBagDialogSend, still
    	 * open.
    	 */
    	public void onConfirm(Dialog dialog, ArrayList<String> counts, ArrayList<String> amounts, ArrayList<String> types);
    	
    }

    /** 红包个数的下拉表：配置里的可选值 */
    static class CountAdapter extends ArrayAdapter<String> {
        /**
         * Behaves as a plain ArrayAdapter over items; AmountAdapter and TypeAdapter reuse it
         * unchanged.
         */
        CountAdapter(RedBagDialogSend dialog, Context context, int resource, String[] items) {
            super(context, resource, items);
        }
    }

    /** 红包金额的下拉表 */
    static class AmountAdapter extends CountAdapter {
        AmountAdapter(RedBagDialogSend dialog, Context context, int resource, String[] items) {
            super(dialog, context, resource, items);
        }
    }

    /** 红包类型的下拉表 */
    static class TypeAdapter extends CountAdapter {
        TypeAdapter(RedBagDialogSend dialog, Context context, int resource, String[] items) {
            super(dialog, context, resource, items);
        }
    }

    /** 选了个数：selectedCounts 只留这一项 */
    static class CountSelectListener implements AdapterView.OnItemSelectedListener {
        private final ArrayList<String> selected;

        CountSelectListener(RedBagDialogSend dialog) {
            // Binds to the dialog's count list; the subclasses pass the amount or type list
            // through the second constructor instead.
            this(dialog.selectedCounts);
        }

        CountSelectListener(ArrayList<String> selected) {
            this.selected = selected;
        }

        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            // Clearing and then adding keeps exactly one entry, the string at position, replacing
            // any earlier choice.
            selected.clear();
            selected.add((String) parent.getItemAtPosition(position));
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
            selected.clear();
        }
    }

    /** 选了金额 */
    static class AmountSelectListener extends CountSelectListener {
        AmountSelectListener(RedBagDialogSend dialog) {
            super(dialog.selectedAmounts);
        }
    }

    /** 选了类型 */
    static class TypeSelectListener extends CountSelectListener {
        TypeSelectListener(RedBagDialogSend dialog) {
            super(dialog.selectedTypes);
        }
    }
}
