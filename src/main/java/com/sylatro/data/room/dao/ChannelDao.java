/*
 * Reads and writes the channel, category and province tables. Room generates the SQL code.
 */
package com.sylatro.data.room.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.sylatro.data.room.entity.CategoryEntity;
import com.sylatro.data.room.entity.ChannelEntity;
import com.sylatro.data.room.entity.ProvinceEntity;

import java.util.List;

@Dao
public interface ChannelDao {
    /**
     * In ascending order SQLite sorts a null showNum first, and _id breaks ties between equal
     * numbers.
     */
    @Query("SELECT * FROM channel ORDER BY showNum, _id")
    List<ChannelEntity> getChannels();

    @Query("SELECT * FROM channel WHERE is_save = 1 ORDER BY showNum, _id")
    List<ChannelEntity> getSavedChannels();

    /**
     * id alone is not unique; one channel is the pair id and cid, and the result is null when none
     * matches.
     */
    @Query("SELECT * FROM channel WHERE id = :id AND cid = :cid LIMIT 1")
    ChannelEntity findChannel(int id, int cid);

    @Query("SELECT id FROM channel WHERE is_save = 1")
    List<Integer> getSavedIds();

    /**
     * REPLACE acts on _id, so an entity whose _id is 0 gets a new generated row instead of
     * replacing one.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertChannels(List<ChannelEntity> channels);

    /**
     * Keeps only the rows of customCid, so a server reload leaves the user's own list.
     */
    @Query("DELETE FROM channel WHERE cid != :customCid")
    void deleteServerChannels(int customCid);

    @Query("DELETE FROM channel WHERE cid = :cid")
    void deleteCategory(int cid);

    /**
     * Removes one province's local channels within a category.
     */
    @Query("DELETE FROM channel WHERE cid = :cid AND code = :code")
    void deleteByCode(int cid, String code);

    /**
     * Booleans are stored as 0 or 1, and this marks every row with that id in every category.
     */
    @Query("UPDATE channel SET is_save = :save WHERE id = :id")
    void setSaved(int id, boolean save);

    @Query("UPDATE channel SET latest_url = :url WHERE id = :id AND cid = :cid")
    void setLatestUrl(int id, int cid, String url);

    @Query("SELECT COUNT(*) FROM channel WHERE cid = :cid")
    int countCategory(int cid);

    @Query("SELECT * FROM category ORDER BY id")
    List<CategoryEntity> getCategories();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertCategories(List<CategoryEntity> categories);

    @Query("UPDATE category SET isHide = :hide WHERE id = :id")
    void setCategoryHidden(int id, boolean hide);

    @Query("SELECT * FROM province WHERE custom = :custom ORDER BY code")
    List<ProvinceEntity> getProvinces(boolean custom);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertProvinces(List<ProvinceEntity> provinces);

    @Query("DELETE FROM province WHERE code = :code")
    void deleteProvince(String code);
}
