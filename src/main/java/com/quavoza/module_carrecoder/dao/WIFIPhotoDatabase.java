/*
 * Room database holding only the WIFIPhoto table at schema version 1, with schema export turned
 * off.
 */
package com.quavoza.module_carrecoder.dao;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import com.quavoza.module_carrecoder.entity.WIFIPhoto;

@Database(entities =  {WIFIPhoto.class}, version = 1,exportSchema = false)
public abstract class WIFIPhotoDatabase extends RoomDatabase {

    public abstract WIFIPhotoDao wifiPhotoDao();

}
