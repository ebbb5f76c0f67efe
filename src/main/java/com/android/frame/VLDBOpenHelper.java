/*
 * SQLiteOpenHelper that forwards its lifecycle callbacks to a VLDBConfig, which must be assigned
 * to config before the database is opened. Upgrades are split into one onUpgrade call per version.
 */
package com.android.frame;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

class VLDBOpenHelper extends SQLiteOpenHelper
{
	VLDBManager.VLDBConfig config;	
    @Override
    public void onCreate(SQLiteDatabase database)
    {
        config.onCreate(database);
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion)
    {
        // Example: upgrading from 2 to 5 calls config.onUpgrade with 3, 4 and 5, in that order.
        for (int version = oldVersion + 1; version <= newVersion; ++version)
            config.onUpgrade(database,version);
    }

    @Override
    public void onOpen(SQLiteDatabase database)
    {
        config.onOpen(database);
    }

	protected VLDBOpenHelper() {
		// Passes a null context and name with version 1; a null name makes SQLiteOpenHelper use an
		// in-memory database.
		super(null, null, 1, null);
	}
    
}
