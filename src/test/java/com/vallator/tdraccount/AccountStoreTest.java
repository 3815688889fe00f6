/*
 * Checks in Robolectric that CurrentUserStore, UserDao and DeviceInfoStore save, update, read and
 * delete rows. It also checks that the content provider answers projections and rejects unknown
 * paths, that DatabaseHelper's upgrade adds the um-tags column, and that the DVR DAOs round-trip
 * messages, app keys and upload tokens. tearDown deletes the rows saved under the keys these tests
 * use. The DVR test clears its own stores at its end.
 */
package com.vallator.tdraccount;

import android.app.Application;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.vallator.dvr.model.OtherAppKey;
import com.vallator.dvr.model.PushMessage;
import com.vallator.dvr.model.ReceiveMessageBean;
import com.vallator.dvr.net.response.LoadUploadTokenOauthOssRsp;
import com.vallator.dvr.store.AppKeyDao;
import com.vallator.dvr.store.PushMessageDao;
import com.vallator.dvr.store.ReceiveMessageDao;
import com.vallator.dvr.store.UploadTokenDao;
import com.vallator.tdraccount.sdk.DBOperationCategory;
import com.vallator.tdraccount.sdk.database.DatabaseHelper;
import com.vallator.tdraccount.sdk.database2.CurrentUserStore;
import com.vallator.tdraccount.sdk.database2.DeviceInfoStore;
import com.vallator.tdraccount.sdk.database2.UserDao;
import com.vallator.tdraccount.sdk.entity.CurrentLoginUser;
import com.vallator.tdraccount.sdk.entity.DeviceInfo;
import com.vallator.tdraccount.sdk.entity.User;
import com.vallator.tdraccount.sdk.util.DbCategoryResolver;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/** The account stores (through the declared BpProvider) and the DVR stores keep what they are given. */
@RunWith(RobolectricTestRunner.class)
public class AccountStoreTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        // Clears rows by the keys the tests use, so counts such as getAllUsers see only what the
        // current test saved.
        CurrentUserStore.getInstance().clearUsers(app);
        DeviceInfoStore.getInstance().deleteDevice("D-1", app);
        UserDao.getInstance().removeUser("li", app);
        UserDao.getInstance().removeUser("wang", app);
    }

    @Test
    public void accountStoresGoThroughTheProvider() {
        // A precondition for the rest of the test: the resolver must report HAS_UC in this
        // application.
        assertEquals(DBOperationCategory.HAS_UC, DbCategoryResolver.getCategory(app));
        CurrentLoginUser login = new CurrentLoginUser();
        login.userId = "u1";
        login.username = "li";
        login.token = "t1";
        login.expiresIn = 7200;
        assertTrue(CurrentUserStore.getInstance().saveUser(login, app));
        ContentValues token = new ContentValues();
        token.put(CurrentUserStore.COL_TOKEN, "t2");
        // Only the token column is in the values, so the user id and expiresIn read back
        // unchanged.
        assertTrue(CurrentUserStore.getInstance().updateUserByName("li", token, app));
        CurrentLoginUser read = CurrentUserStore.getInstance().getCurrentUser(app);
        assertEquals("u1", read.userId);
        assertEquals("t2", read.token);
        assertEquals(7200, read.expiresIn);
        assertTrue(CurrentUserStore.getInstance().deleteUserByName("li", app));
        // Once the only saved user is deleted, getCurrentUser returns null rather than an empty
        // object.
        assertNull(CurrentUserStore.getInstance().getCurrentUser(app));

        User li = new User();
        li.userId = "u1";
        li.username = "li";
        li.nickname = "小李";
        User wang = new User();
        wang.userId = "u2";
        wang.username = "wang";
        assertTrue(UserDao.getInstance().saveUsers(Arrays.asList(li, wang), app));
        assertEquals("小李", UserDao.getInstance().findUserByName("li", app).nickname);
        // The count is exactly 2 only because tearDown removed li and wang after any earlier test.
        assertEquals(2, UserDao.getInstance().getAllUsers(app).size());

        DeviceInfo device = new DeviceInfo();
        device.deviceId = "D-1";
        device.model = "N3";
        device.number = 3;
        assertTrue(DeviceInfoStore.getInstance().saveDevice(device, app));
        assertEquals("N3", DeviceInfoStore.getInstance().getDevice("D-1", app).model);
    }

    @Test
    public void aDeletedDeviceIsGoneFromTheProvider() {
        DeviceInfo device = new DeviceInfo();
        device.deviceId = "D-1";
        assertTrue(DeviceInfoStore.getInstance().saveDevice(device, app));
        assertTrue(DeviceInfoStore.getInstance().deleteDevice("D-1", app));
        // Deleting returns false when no row matched, so the row really was removed by the first
        // call.
        assertFalse("a second delete found no row to remove", DeviceInfoStore.getInstance().deleteDevice("D-1", app));
    }

    @Test
    public void theProviderAnswersTheAskedColumns() {
        DeviceInfo device = new DeviceInfo();
        device.deviceId = "D-1";
        device.model = "N3";
        assertTrue(DeviceInfoStore.getInstance().saveDevice(device, app));
        // The projection asks for the model column alone, so the value sits at index 0 of the
        // cursor.
        Cursor cursor = app.getContentResolver().query(Uri.parse("content://com.vallator.tvr.sdk.provider/device_info"),
                new String[]{DeviceInfoStore.COL_MODEL}, null, null, null);
        assertTrue(cursor.moveToFirst());
        assertEquals("N3", cursor.getString(0));
        cursor.close();
    }

    @Test
    public void anUpgradeAddsUmTagsToAnOldCurrentUserTable() {
        // An in-memory database, passed a current_user table without the um-tags column, upgraded
        // from version 4.
        SQLiteDatabase db = SQLiteDatabase.create(null);
        db.execSQL("create table current_user ( _id integer primary key autoincrement, username text, token text )");
        new DatabaseHelper(app, null).onUpgrade(db, 4, DatabaseHelper.DATABASE_VERSION);
        ContentValues tags = new ContentValues();
        tags.put(CurrentUserStore.COL_UM_TAGS, "vip");
        // insert returns the new row id, or -1 on failure, so a positive id shows that the upgrade
        // added the column.
        assertTrue(db.insert(DatabaseHelper.TABLE_CURRENT_USER, null, tags) > 0);
        db.close();
    }

    @Test
    public void theProviderRefusesAnUnknownTable() {
        try {
            app.getContentResolver().query(Uri.parse("content://com.vallator.tvr.sdk.provider/t_channel"), null, null, null, null);
            fail("an unknown table was answered");
        } catch (IllegalArgumentException e) {
            // The provider throws IllegalArgumentException for a path it does not map, and the
            // message ends with that path.
            assertTrue(e.getMessage().endsWith("/t_channel"));
        }
    }

    @Test
    public void dvrStoresKeepMessagesKeysAndTokens() {
        PushMessage push = new PushMessage();
        push.setTitle("固件更新");
        push.setTime("2020-05-01 10:00:00");
        assertTrue(PushMessageDao.getInstance().save(push, app));
        // Assumes the saved message is the first unread one, which holds while no other unread
        // message is stored.
        PushMessage unread = PushMessageDao.getInstance().getUnread(app).get(0);
        assertEquals("固件更新", unread.getTitle());
        unread.setIsRead(1);
        // The flag is set on the object before markAsRead, after which no unread messages remain.
        PushMessageDao.getInstance().markAsRead(app, unread);
        assertTrue(PushMessageDao.getInstance().getUnread(app).isEmpty());

        ReceiveMessageBean praise = new ReceiveMessageBean();
        praise.setNickName("小王");
        praise.setType(2);
        ReceiveMessageDao.getInstance().save(praise, app);
        List<ReceiveMessageBean> praises = ReceiveMessageDao.getInstance().getByType(app, 2);
        assertEquals("小王", praises.get(0).getNickName());
        // Removes the type-2 messages, so the same query then returns an empty list.
        ReceiveMessageDao.getInstance().clearTypeTwo(app);
        assertTrue(ReceiveMessageDao.getInstance().getByType(app, 2).isEmpty());

        OtherAppKey key = new OtherAppKey();
        key.setWxAppId("wx-1");
        AppKeyDao.getInstance().saveAppKey(key, app);
        assertEquals("wx-1", AppKeyDao.getInstance().getAppKey(app).getWxAppId());

        LoadUploadTokenOauthOssRsp oss = new LoadUploadTokenOauthOssRsp();
        oss.setBucket("dvr-video");
        UploadTokenDao.getInstance().saveToken(oss, app);
        assertEquals("dvr-video", UploadTokenDao.getInstance().getToken(app).getBucket());

        // These stores are not touched by tearDown, so the test deletes what it saved before
        // ending.
        PushMessageDao.getInstance().deleteAll(app);
        ReceiveMessageDao.getInstance().clearAll(app);
        AppKeyDao.getInstance().deleteAll(app);
        UploadTokenDao.getInstance().clearTokens(app);
    }
}
