package com.rensano.android.components;

import android.app.Dialog;

public interface ConfirmListViewDialog$OnListConfirmClickListener {

		void cancel(Dialog dialog, int position);

		void confirm(Dialog dialog, int position);
	}
