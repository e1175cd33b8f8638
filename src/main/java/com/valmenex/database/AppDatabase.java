/*
 * A Room database with one table of Offer rows, built once per process by getInstance with
 * double-checked locking. The volatile field lets threads that skip the lock see a fully built
 * instance. It is built from the application context and stored in the file valmenex_offers.db.
 */
package com.valmenex.database;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import dao.Offer;
import dao.PartnerAppDao;

/**
 * The ValmeNex store of clicked offers. Room builds its implementation, AppDatabase_Impl.
 */
@Database(entities = {Offer.class}, version = 1, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {
    private static volatile AppDatabase instance;

    public abstract PartnerAppDao partnerAppDao();

    public static AppDatabase getInstance(Context context) {
        if (instance == null) {
            synchronized (AppDatabase.class) {
                if (instance == null) {
                    instance = Room.databaseBuilder(context.getApplicationContext(), AppDatabase.class, "valmenex_offers.db")
                            .build();
                }
            }
        }
        return instance;
    }
}
