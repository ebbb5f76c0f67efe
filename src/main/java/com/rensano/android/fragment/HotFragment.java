/*
 * Adds nothing to PublicHostFragment; the hall type passes straight to its constructor.
 */
package com.rensano.android.fragment;

import android.annotation.SuppressLint;

/**
 * 大厅的“热门”页（标签 id 999）：按这个大厅类型拉主播列表，显示同 PublicHostFragment。
 */
@SuppressLint("ValidFragment")
public class HotFragment extends PublicHostFragment {

	public HotFragment(int hallType) {
		super(hallType);
	}
}
