package com.rensano.android.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The views of one payment in MyMoneyAdapter.
 */
class MoneyViewHolder {
    TextView orderIdText;
    TextView contentText;
    TextView timeText;
    LinearLayout itemLayout;

    MoneyViewHolder(MyMoneyAdapter adapter) {
    }
}
