package com.rensano.android.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holds one row's child views. It is stored as the row's tag and read back when the row is
 * recycled.
 */
public class QStarListItemAdapter$ViewHolder
{

	ImageView icon;
	ImageView avatar;
	ImageView levelIcon;
	TextView nickName;
	TextView idText;
	final QStarListItemAdapter adapter;

	public QStarListItemAdapter$ViewHolder(QStarListItemAdapter adapter)
	{
		this.adapter = adapter;
	}

}
