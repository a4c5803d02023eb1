/*
 * A Room database holding the blocklist and history tables, reached through a lazily built
 * process-wide singleton that hands out VpnDao.
 */
package com.valsalin.vpn.proxy.unblock.free.database;

import android.content.Context;

import app.history.data.VpnDao;
import androidx.room.Room;
import androidx.room.RoomDatabase;

public abstract class RoomDBDatabase_dice extends RoomDatabase {

    public abstract VpnDao getVpnDao();

    public static volatile RoomDBDatabase_dice instance;

    public static RoomDBDatabase_dice getInstance(Context context) {
        // Double-checked locking: the volatile field lets this unlocked read skip the lock once
        // the database is built, and the second check stops two threads from both building it.
        if (instance == null) {
            synchronized (RoomDBDatabase_dice.class) {
                if (instance == null) {
                    // Using the application context means the singleton holds no reference to the
                    // calling activity.
                    instance = (RoomDBDatabase_dice) Room.databaseBuilder(context.getApplicationContext(), RoomDBDatabase_dice.class, "vpn_room_database_dice").build();
                }
            }
        }
        return instance;
    }
}
