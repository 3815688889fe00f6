/*
 * Saves, updates, deletes and reads rows of the user table, choosing for each call between a
 * ContentProvider path through DbOperator (when DbCategoryResolver reports HAS_UC) and direct
 * SQLite access through DatabaseHelper (NO_UC and UC). Each public method checks its arguments for
 * null, resolves the category, then hands off to a private provider or SQL variant. Both paths
 * share userToValues and userToBindArgs to turn a User into column values, and readUser to turn a
 * cursor row back into a User. The SQL variants take a database from DatabaseHelper and release it
 * in a finally block, and their updates and deletes run inside a transaction. The order of values
 * in userToBindArgs must match the column list that buildInsertOrReplaceSql writes.
 */
package com.vallator.tdraccount.sdk.database2;

import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.vallator.dvr.utils.LogUtils;
import com.vallator.tdraccount.sdk.DBEntity;
import com.vallator.tdraccount.sdk.DBOperationCategory;
import com.vallator.tdraccount.sdk.database.DatabaseHelper;
import com.vallator.tdraccount.sdk.entity.User;
import com.vallator.tdraccount.sdk.util.DbCategoryResolver;
import com.vallator.tdraccount.sdk.util.DbOperator;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户表相关的操作，插入、更新、查询、删除
 *
 */
public class UserDao { 
	
	/**
	 * Created on the first getInstance call and returned by every later call; the class holds no
	 * other state, so all methods work only from their arguments.
	 */
	private static UserDao instance;
	
	/**
	 * Private so the only way to get an instance is getInstance.
	 */
	private UserDao(){
		
	}
	
	/**
	 * 获取实例
	 */
	public static UserDao getInstance(){
		if (instance == null) {
			instance = new UserDao();
		}
		return instance;
	}
	
	// ===================================账号模块相关的表	==================================
	
	public static final String TABLE_NAME = "user";
	// 用户主键
	public static final String ID                     = "_id";
	// 用户id
	public static final String USER_ID                = "userid";
	// 用户名
	public static final String USERNAME               = "username";
	// 昵称
	public static final String NICKNAME               = "nickname";
	// 用户类型
	public static final String USER_TYPE              = "user_type";
	// 用户状态
	public static final String USER_STATUS            = "user_status";
	// 电话、手机
	public static final String PHONE                  = "phone";
	// 居住地址
	public static final String ADDRESS                = "address";
	// 头像
	public static final String HEAD_PIC               = "headpic";
	// 上次地址坐标经度
	public static final String LOCATION_LONGITUDE     = "location_longitude";
	// 上次地址坐标纬度
	public static final String LOCATION_LATITUDE      = "location_latitude";
	// 上次地址
	public static final String LOCATION_ADDRESS       = "location_address";
	// 自己的唯一标识ID
	public static final String SELF_ITD               = "self_itd";
	// 当前记录检索ID
	public static final String CURRENT_RECORD_ID      = "current_record_id";
	// 关注数量
	public final static String FOCUS_COUNT            = "focus_count";
	//粉丝数量
	public final static String FANS_COUNT             = "fans_count";
	// 积分
	public static final String PRICE_COUNT            = "price_count";
	// 经验
	public static final String EXP                    = "exp";
	// 等级
	public static final String LEVEL                  = "level";
	// 等级描述
	public static final String LEVEL_DESC             = "level_desc";
	// 连续签到次数
	public static final String SIGN_COUNT             = "sign_count";
	// 上次签到日期
	public static final String SIGN_DATE              = "sign_date";
	// 发布文章的总数
	public static final String ARTICLE_TOTAL          = "article_total";
	// 创建时间
	public static final String CREATE_TIME            = "create_time";
	// 备注
	public static final String REMARK                 = "remark";
	// 备注
	public static final String REMARK1                = "remark1";
	// 头像文件的保存路径
	public static final String HEAD_PIC_FILE          = "headpicFile";
	//备用字段1，保存出生日期
	public static final String BACKUP1 = "backup1";
	//备用字段2，保存星座号
	public static final String BACKUP2 = "backup2";

	/**
	 * 查询所有用户
	 */
	public List<User> getAllUsers(Context context) {
		// A null context gives null, not an empty list, so callers must handle both null and an
		// empty result.
		if (context == null) {
			return null;
		}
		// HAS_UC 通过ContentProvider操作，UC和NO_UC直接操作数据库
		DBOperationCategory category = DbCategoryResolver.getCategory(context);
		// Any category other than the three listed falls through to the final return null.
		switch (category) {
			case HAS_UC:
				return queryAllUsersProvider(context);
			case NO_UC:
			case UC:
				return queryAllUsersSql(context);
		}
		return null;
	}
	
	/**
	 * 查询所有用户
	 */
	private List<User> queryAllUsersProvider(Context context) {
		// Passing null selection and args asks the provider for every row, and the order is left
		// to the provider; a null cursor leaves the list empty.
		List<User> users = new ArrayList<User>();
		Cursor cursor = DbOperator.query(context, DBEntity.USER, null, null);
		while (cursor != null && cursor.moveToNext()) {
			User user = readUser(cursor);
			users.add(user);
		}
		if (cursor != null) {
			cursor.close();
		}
		return users;
	}
	
	/**
	 * 查询所有用户
	 */
	private List<User> queryAllUsersSql(Context context) {
		List<User> users = new ArrayList<User>();
		// Every getDatabase call here is paired with releaseDatabase in the finally block, so the
		// database is handed back on both the normal and the exception path.
		SQLiteDatabase db = DatabaseHelper.getDatabase(context);
		Cursor cursor = null;
		try {
			StringBuilder querySql = new StringBuilder();
			querySql.append("select ").append("*").append(" from ");
			querySql.append(TABLE_NAME).append(" u ");
			// The built query is "select * from user u order by u._id", so users come back in
			// primary-key order, unlike the provider path.
			querySql.append("order by u").append(".").append(ID);
			cursor = db.rawQuery(querySql.toString(), null);
			while (cursor.moveToNext()) {
				User user = readUser(cursor);
				users.add(user);
			}
			// The finally block closes the cursor again to cover the case where reading throws
			// before this line.
			cursor.close();
		} catch (Exception e) {
			// On an exception the list keeps the users read so far and is still returned, so a
			// partial list is possible.
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			DatabaseHelper.releaseDatabase(db);
		}
		return users;
	}
	
	/**
	 * 保存一个用户
	 */
	public boolean saveUser(User user, Context context) {
		// Null user or context returns false without touching storage.
		if (user == null || context == null) {
			return false;
		}
		DBOperationCategory category = DbCategoryResolver.getCategory(context);
		switch (category) {
			case HAS_UC:
				// The provider path does a plain insert, while the SQL paths use insert or
				// replace, which overwrites any existing row that conflicts on a unique constraint
				// of the table.
				return insertUser(user, context);
			case NO_UC:
			case UC:
				return replaceUser(user, context);
		}
		return false;
	}
	
	private boolean insertUser(User user, Context context) {
		ContentValues cv = userToValues(user);
		Uri uri = DbOperator.insert(context, DBEntity.USER, cv);
		// parseId reads the trailing number of the returned row Uri; success means that id is
		// above zero, for example ".../user/7" gives 7 and true.
		long id = ContentUris.parseId(uri);
		return id > 0 ? true : false;
	}
	
	private boolean replaceUser(User user, Context context) {
		LogUtils.logMessage("UserLogic == " + user.username);
		SQLiteDatabase db = DatabaseHelper.getDatabase(context);
		boolean isSuccess = false;
		try {
			Object[] bingArgs = userToBindArgs(user);
			// The SQL has one placeholder per listed column, filled in the same order by
			// userToBindArgs.
			db.execSQL(buildInsertOrReplaceSql(), bingArgs);
			isSuccess = true;
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			DatabaseHelper.releaseDatabase(db);
		}
		return isSuccess;
	}

	/**
	 * 保存所有用户
	 */
	public boolean saveUsers(List<User> users, Context context) {
		// An empty list returns false as well as a null one, so saving zero users counts as
		// failure.
		if (users == null || users.size() <= 0 || context == null) {
			return false;
		}
		DBOperationCategory category = DbCategoryResolver.getCategory(context);
		switch (category) {
			case HAS_UC:
				return batchInsertUsersProvider(users, context);
			case NO_UC:
			case UC:
				return batchReplaceUsersSql(users, context);
		}
		return false;
	}
	
	private boolean batchInsertUsersProvider(List<User> users, Context context) {
		boolean isSuccess = false;
		try {
			// One insert operation is built per user and all are sent together in a single
			// applyBatch call.
			ArrayList<ContentProviderOperation> ops = new ArrayList<ContentProviderOperation>();
			for (User user : users) {
				ContentValues cv = userToValues(user);
				ContentProviderOperation op = DbOperator.newInsertOperation(DBEntity.USER, cv);
				ops.add(op);
			}
			ContentProviderResult[] results = DbOperator.applyBatch(context, ops);
			// Success means the batch returned at least one result; any exception thrown while
			// building or applying the batch leaves the result false.
			if (results.length > 0) {
				isSuccess = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return isSuccess;
	}
	
	private boolean batchReplaceUsersSql(List<User> users, Context context) {
		SQLiteDatabase db = DatabaseHelper.getDatabase(context);
		boolean isSuccess = false;
		try {
			// All users are written in one transaction: if any execSQL throws,
			// setTransactionSuccessful is skipped and endTransaction rolls back every row written
			// so far.
			db.beginTransaction();
			for (User user : users) {
				Object[] bingArgs = userToBindArgs(user);
				// The same SQL string is rebuilt for each user; only the bind arguments change.
				db.execSQL(buildInsertOrReplaceSql(), bingArgs);
			}
			db.setTransactionSuccessful();
			isSuccess = true;
		} catch (Exception e) {
			e.printStackTrace();
		}  finally {
			// endTransaction commits only when setTransactionSuccessful was reached, otherwise it
			// rolls back.
			db.endTransaction();
			DatabaseHelper.releaseDatabase(db);
		}
		return isSuccess;
	}

	/**
	 * 更新User
	 */
	public boolean updateUser(User user, Context context) {
		// Rows are matched by username and every column from userToValues is written, so all
		// stored fields of the matched row are overwritten with this User's values.
		if (user == null || context == null) {
			return false;
		}
		String username = user.username;
		ContentValues values = userToValues(user);
		// userToValues always returns a new object, so in practice only a null username stops the
		// update here.
		if (username == null || values == null) {
			return false;
		}
		DBOperationCategory category = DbCategoryResolver.getCategory(context);
		switch (category) {
			case HAS_UC:
				return updateByUsernameProvider(username, values, context);
			case NO_UC:
			case UC:
				return updateByUsernameSql(username, values, context);
		}
		return false;
	}
	
	/**
	 * 更新User
	 */
	public boolean updateUserById(ContentValues values, String userId, Context context) {
		if (userId == null || values == null || context == null) {
			return false;
		}
		DBOperationCategory category = DbCategoryResolver.getCategory(context);
		switch (category) {
		case HAS_UC:
			return updateByUserIdProvider(values, userId, context);
		case NO_UC:
		case UC:
			return updateByUserIdSql(values, userId, context);
		}
		return false;
	}
	
	/**
	 * 更新User
	 */
	private boolean updateByUserIdProvider(ContentValues values, String userId, Context context) {
		String whereClause = USER_ID + " = ?";
		String[] whereArgs = {userId};
		// True only when the provider reports at least one changed row.
		int updateCount = DbOperator.update(context, DBEntity.USER, values, whereClause, whereArgs);
		return updateCount > 0 ? true : false;
	}
	
	/**
	 * 更新User
	 */
	private boolean updateByUserIdSql(ContentValues values, String userId, Context context) {
		SQLiteDatabase db = DatabaseHelper.getDatabase(context);
		boolean isSuccess = false;
		try {
			db.beginTransaction();
			String whereClause = USER_ID + " = ? ";
			String[] whereArgs = {userId};
			// The number of updated rows is ignored, so this returns true even when no row has the
			// given userid, while the provider variant returns false in that case.
			db.update(TABLE_NAME, values, whereClause, whereArgs);
			db.setTransactionSuccessful();
			isSuccess = true;
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			db.endTransaction();
			DatabaseHelper.releaseDatabase(db);
		}
		return isSuccess;
	}
	
	/**
	 * 通过username更新User表数据
	 */
	public boolean updateUserByUsername(String username, ContentValues values, Context context) {
		// Same routing as updateUser, but with caller-supplied values and username instead of
		// values built from a User.
		if (username == null || values == null || context == null) {
			return false;
		}
		DBOperationCategory category = DbCategoryResolver.getCategory(context);
		switch (category) {
			case HAS_UC:
				return updateByUsernameProvider(username, values, context);
			case NO_UC:
			case UC:
				return updateByUsernameSql(username, values, context);
		}
		return false;
	}

	/**
	 * 通过username删除User表中的一行数据
	 */
	public boolean removeUser(String username, Context context) {
		// Deletes every row whose username matches; a null username or context returns false.
		if (username == null || context == null) {
			return false;
		}
		// HAS_UC deletes through the provider and reports success only if a row was removed; the
		// SQL variant reports success unless an exception occurs.
		DBOperationCategory category = DbCategoryResolver.getCategory(context);
		switch (category) {
			case HAS_UC:
				return deleteUserByNameProvider(username, context);
			case NO_UC:
			case UC:
				return deleteUserByName(username, context);
		}
		return false;
	}
	
	/**
	 * 查询User
	 */
	public User findUserByName(String username, Context context) {
		// Returns null for null arguments, for no matching row, and when the SQL path hits an
		// exception.
		if (username == null || context == null) {
			return null;
		}
		DBOperationCategory category = DbCategoryResolver.getCategory(context);
		switch (category) {
			case HAS_UC:
				return queryUserByNameProvider(username, context);
			case NO_UC:
			case UC:
				return queryUserByNameSql(username, context);
		}
		return null;
	}
	
	/**
	 * 查询User
	 */
	public User getUserById(Context context, String userId) {
		// Note the argument order here is context first, then userId, unlike findUserByName.
		if (userId == null || context == null) {
			return null;
		}
		DBOperationCategory category = DbCategoryResolver.getCategory(context);
		switch (category) {
			case HAS_UC:
				return queryUserByIdProvider(context, userId);
			case NO_UC:
			case UC:
				return queryUserByIdSql(context, userId);
		}
		return null;
	}
	
	/**
	 * 通过ContentProvider从User表中删除一行数据
	 */
	private boolean deleteUserByNameProvider(String username, Context context) {
		String selection = USERNAME + " = ?";
		String[] selectionArgs = {username};
		// True only when at least one row was deleted.
		long count = DbOperator.delete(context, DBEntity.USER, selection, selectionArgs);
		return count > 0 ? true : false;
	}
	
	/**
	 * 从User表中删除一行数据
	 */
	private boolean deleteUserByName(String username, Context context) {
		SQLiteDatabase db = DatabaseHelper.getDatabase(context);
		// Starts as true and is cleared only in the catch block, so deleting a username that
		// matches no row still returns true.
		boolean isSuccess = true;
		try {
			db.beginTransaction();
			String whereClause = USERNAME + " = ? ";
			String[] whereArgs = {username};
			db.delete(TABLE_NAME, whereClause, whereArgs);
			db.setTransactionSuccessful();
		} catch (Exception e) {
			e.printStackTrace();
			isSuccess = false;
		} finally {
			db.endTransaction();
			DatabaseHelper.releaseDatabase(db);
		}
		return isSuccess;
	}

	/**
     * 查询一个用户数据记录
     */
	private User queryUserByNameProvider(String username, Context context) {
		String selection = " " + USERNAME + " = ?";
		String[] selectionArgs = { username };
		Cursor cursor = DbOperator.query(context, DBEntity.USER, selection, selectionArgs);
		
		User user = null;
		// Only the first matching row is read; if several rows share the username the rest are
		// ignored.
		if (cursor != null && cursor.moveToFirst()) {
			user = readUser(cursor);
		}
		if (cursor != null) {
			cursor.close();
		}
		return user;
	}
	
	private boolean updateByUsernameProvider(String username, ContentValues values, Context context) {
		String selection = USERNAME + " = ?";
		String[] selectionArgs = { username };
		// True only when at least one row matched the username and was changed.
		int updateCount = DbOperator.update(context, DBEntity.USER, values, selection, selectionArgs);
		return updateCount > 0 ? true : false;
	}
	
	private boolean updateByUsernameSql(String username, ContentValues values, Context context) {
		SQLiteDatabase db = DatabaseHelper.getDatabase(context);
		boolean isSuccess = false;
		try {
			db.beginTransaction();
			String whereClause = USERNAME + " = ? ";
			String[] whereArgs = {username};
			// The update count is discarded, so a username that matches nothing still returns
			// true.
			db.update(TABLE_NAME, values, whereClause, whereArgs);
			db.setTransactionSuccessful();
			isSuccess = true;
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			db.endTransaction();
			DatabaseHelper.releaseDatabase(db);
		}
		return isSuccess;
	}
	
	private User queryUserByNameSql(String username, Context context) {
		SQLiteDatabase db = DatabaseHelper.getDatabase(context);
		User user = null;
		Cursor cursor = null;
		try {
			// The table name is written out as a literal here and must stay equal to TABLE_NAME.
			String sql = "select * from user where username = ?";
			LogUtils.logTagged("UserLogic", " query sql = " + sql);
			cursor = db.rawQuery(sql, new String[]{username});
			// Only the first row is read when several share the username.
			if (cursor != null && cursor.moveToFirst()) {
				user = readUser(cursor);
			}
			cursor.close();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			DatabaseHelper.releaseDatabase(db);
		}
		return user;
	}
	
	/**
     * 查询一个用户数据记录
     */
	private User queryUserByIdProvider(Context context, String userId) {
		String selection = " " + USER_ID + " = ?";
		String[] selectionArgs = { userId };
		// Leading space in the selection has no effect on matching; the first row with that userid
		// is read.
		Cursor cursor = DbOperator.query(context, DBEntity.USER, selection, selectionArgs);
		User user = null;
		if (cursor != null && cursor.moveToFirst()) {
			user = readUser(cursor);
		}
		if (cursor != null) {
			cursor.close();
		}
		return user;
	}
	
	private User queryUserByIdSql(Context context, String userId) {
		SQLiteDatabase db = DatabaseHelper.getDatabase(context);
		User user = null;
		Cursor cursor = null;
		try {
			String sql = "select * from user where userid = ?";
			LogUtils.logTagged("UserLogic", " query sql = " + sql);
			cursor = db.rawQuery(sql, new String[]{userId});
			// Only the first row is read when several share the userid.
			if (cursor != null && cursor.moveToFirst()) {
				user = readUser(cursor);
			}
			cursor.close();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			DatabaseHelper.releaseDatabase(db);
		}
		return user;
	}

	/**
	 * Builds a full column map from a User for insert and update; _id is never put, so its value
	 * is left to the table or provider. CREATE_TIME is put twice with the same value, and the
	 * second put simply overwrites the first.
	 */
	private ContentValues userToValues(User user) {
		ContentValues cv = new ContentValues();
		cv.put(USER_ID, user.userId);
		cv.put(USERNAME, user.username);
		cv.put(NICKNAME, user.nickname);
		cv.put(USER_TYPE, user.userType);
		cv.put(USER_STATUS, user.userStatus);
		cv.put(PHONE, user.phone);
		cv.put(ADDRESS, user.address);
		cv.put(HEAD_PIC, user.headpic);
		cv.put(LOCATION_LONGITUDE, user.locationLongitude);
		cv.put(LOCATION_LATITUDE, user.locationLatitude);
		cv.put(LOCATION_ADDRESS, user.locationAddress);
		cv.put(SELF_ITD, user.selfItd);
		cv.put(CURRENT_RECORD_ID, user.currentRecordId);
		cv.put(PRICE_COUNT, user.priceCount);
		cv.put(CREATE_TIME, user.createTime);
		cv.put(EXP , user.exp);
		cv.put(LEVEL, user.level);
		cv.put(LEVEL_DESC, user.levelDesc);
		cv.put(SIGN_COUNT, user.signCount);
		cv.put(SIGN_DATE, user.signDate);
		cv.put(ARTICLE_TOTAL, user.articleTotal);
		cv.put(CREATE_TIME, user.createTime);
		cv.put(REMARK, user.remark);
		cv.put(REMARK1, user.remark1);
		cv.put(HEAD_PIC_FILE, user.headpicFile);
		cv.put(FOCUS_COUNT , user.focusCount);  // 关注数量
		cv.put(FANS_COUNT , user.fansCount);   //粉丝数量
		cv.put(BACKUP1 , user.birthday);  //出生日期
		cv.put(BACKUP2 , user.zodiacNo);  //星座号
		return cv;
	}
	
	/**
	 * The 28 values here must stay in exactly the same order as the column list in
	 * buildInsertOrReplaceSql, since binding is by position; adding a column means adding it in
	 * both places at the same position.
	 */
	private Object[] userToBindArgs(User user) {
		Object[] bingArgs = {
				user.userId,	
				user.username,
				user.nickname, 
				user.userType, 
				user.userStatus, 
				user.phone, 
				user.address,
				user.headpic,
				user.locationLongitude, 
				user.locationLatitude, 
				user.locationAddress, 
				user.selfItd, 
				user.currentRecordId,
				user.priceCount, 
				user.exp, 
				user.level, 
				user.levelDesc,
				user.signCount, 
				user.signDate,
				user.articleTotal, 
				user.createTime, 
				user.remark,
				user.remark1, 
				user.headpicFile,
				user.focusCount,
				user.fansCount,
				user.birthday,
				user.zodiacNo};
		return bingArgs;
	}
	
	/**
	 * Looks up each column by name, so the cursor's column order does not matter, but every listed
	 * column must be present in the query result; _id is not read into the User.
	 */
	private User readUser(Cursor cursor) {
		User user = new User();
		user.userId = cursor.getString(cursor.getColumnIndex(USER_ID));
		user.username = cursor.getString(cursor.getColumnIndex(USERNAME));
		user.nickname = cursor.getString(cursor.getColumnIndex(NICKNAME));
		user.userType = cursor.getInt(cursor.getColumnIndex(USER_TYPE));
		user.userStatus = cursor.getInt(cursor.getColumnIndex(USER_STATUS));
		user.phone = cursor.getString(cursor.getColumnIndex(PHONE));
		user.address = cursor.getString(cursor.getColumnIndex(ADDRESS));
		user.headpic = cursor.getString(cursor.getColumnIndex(HEAD_PIC));
		user.locationLongitude = cursor.getString(cursor.getColumnIndex(LOCATION_LONGITUDE));
		user.locationLatitude = cursor.getString(cursor.getColumnIndex(LOCATION_LATITUDE));
		user.locationAddress = cursor.getString(cursor.getColumnIndex(LOCATION_ADDRESS));
		user.selfItd = cursor.getString(cursor.getColumnIndex(SELF_ITD));
		user.currentRecordId = cursor.getString(cursor.getColumnIndex(CURRENT_RECORD_ID));
		user.priceCount = cursor.getInt(cursor.getColumnIndex(PRICE_COUNT));
		user.exp = cursor.getInt(cursor.getColumnIndex(EXP));
		user.level = cursor.getInt(cursor.getColumnIndex(LEVEL));
		user.levelDesc = cursor.getString(cursor.getColumnIndex(LEVEL_DESC));
		user.signCount = cursor.getInt(cursor.getColumnIndex(SIGN_COUNT));
		user.signDate = cursor.getString(cursor.getColumnIndex(SIGN_DATE));
		user.articleTotal = cursor.getInt(cursor.getColumnIndex(ARTICLE_TOTAL));
		user.createTime = cursor.getString(cursor.getColumnIndex(CREATE_TIME));
		user.remark = cursor.getString(cursor.getColumnIndex(REMARK));
		user.remark1 = cursor.getString(cursor.getColumnIndex(REMARK1));
		user.headpicFile = cursor.getString(cursor.getColumnIndex(HEAD_PIC_FILE));
		user.focusCount = cursor.getInt(cursor.getColumnIndex(FOCUS_COUNT));
		user.fansCount = cursor.getInt(cursor.getColumnIndex(FANS_COUNT));
		user.birthday = cursor.getString(cursor.getColumnIndex(BACKUP1));
		user.zodiacNo = cursor.getString(cursor.getColumnIndex(BACKUP2));
		return user;
	}
	
	/**
	 * Produces "insert or replace into user(userid,username,...,backup2 )values (?,...)" with the
	 * same column order that userToBindArgs fills; it is rebuilt on every call.
	 */
	private String buildInsertOrReplaceSql() {
		StringBuffer sql = new StringBuffer();
		sql.append("insert or replace into ");
		sql.append(TABLE_NAME).append("(");
		sql.append(USER_ID).append(",");
		sql.append(USERNAME).append(",");
		sql.append(NICKNAME).append(",");
		sql.append(USER_TYPE).append(",");
		sql.append(USER_STATUS).append(",");
		sql.append(PHONE).append(",");
		sql.append(ADDRESS).append(",");
		sql.append(HEAD_PIC).append(",");
		sql.append(LOCATION_LONGITUDE).append(",");
		sql.append(LOCATION_LATITUDE).append(",");
		sql.append(LOCATION_ADDRESS).append(",");
		sql.append(SELF_ITD).append(",");
		sql.append(CURRENT_RECORD_ID).append(",");
		sql.append(PRICE_COUNT).append(",");
		sql.append(EXP).append(",");
		sql.append(LEVEL).append(",");
		sql.append(LEVEL_DESC).append(",");
		sql.append(SIGN_COUNT).append(",");
		sql.append(SIGN_DATE).append(",");
		sql.append(ARTICLE_TOTAL).append(",");
		sql.append(CREATE_TIME).append(",");
		sql.append(REMARK).append(",");
		sql.append(REMARK1).append(",");
		sql.append(HEAD_PIC_FILE).append(",");
		sql.append(FOCUS_COUNT).append(",");
		sql.append(FANS_COUNT).append(",");
		sql.append(BACKUP1).append(",");
		sql.append(BACKUP2);
		sql.append(" )");
		sql.append("values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?) ");
		return sql.toString();
	}
}
