/*
 * Keeps a context and a name-keyed map of open SQLite databases, and defines the VLDBConfig
 * callbacks that VLDBOpenHelper forwards its create, upgrade and open events to.
 */
package com.android.frame;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.util.HashMap;

public class VLDBManager
{
    public VLDBManager(Context context)
    {
        this.context = context;
        this.databases = new HashMap<String, SQLiteDatabase>();
    }

    protected Context context;
    protected HashMap<String, SQLiteDatabase> databases;

	public interface VLDBConfig {
		  void onCreate(SQLiteDatabase database);
		  /**
		   * Called once per version step, with the version being reached, not the old and new
		   * range.
		   */
		  void onUpgrade(SQLiteDatabase database, int version);
		  void onOpen(SQLiteDatabase database);
	}
}
