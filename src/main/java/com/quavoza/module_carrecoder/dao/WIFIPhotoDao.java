/*
 * Room DAO for the local WIFIPhoto table: inserts replace conflicting rows, updates match rows by
 * primary key, and delete and lookup pick rows by thumbUrl.
 */
package com.quavoza.module_carrecoder.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.quavoza.module_carrecoder.entity.WIFIPhoto;

import java.util.List;

@Dao
public interface WIFIPhotoDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(WIFIPhoto studentEntity);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertList(List<WIFIPhoto> studentEntities);

    @Update
    void updateStudent(WIFIPhoto studentEntity);

    @Query("delete from WIFIPhoto where thumbUrl=:thumbUrl")
    void deletePhoto(String thumbUrl);

    @Query("select * from WIFIPhoto")
    List<WIFIPhoto> getAll();

    /**
     * Returns null when no row has that thumbUrl; if several do, only the first is returned.
     */
    @Query("select * from WIFIPhoto where thumbUrl=:thumbUrl")
    WIFIPhoto queryPhoto(String thumbUrl);

}
