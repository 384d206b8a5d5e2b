/*
 * Gives the app one shared SQLite database under the common path, with static wrappers that run
 * saves and raw queries on it through DatabaseUtil. getDatabase opens the file lazily and,
 * whenever its stored version differs from dbVersion, deletes it and rebuilds the tables from the
 * entity class list, so raising dbVersion discards all local data. Every wrapper obtains the
 * handle through getDatabase, and closeDatabase drops it so the next call reopens the file.
 */
package com.galmetra.android.base;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.galmetra.android.common.db.DatabaseUtil;
import com.galmetra.android.common.util.CommonUtil;
import com.galmetra.android.common.util.LogUtil;
import com.galmetra.android.els.domain.ElsCourse;
import com.galmetra.android.els.domain.ElsCourseSco;
import com.galmetra.android.ems.domain.EmsAttachment;
import com.galmetra.android.ems.domain.EmsExamination;
import com.galmetra.android.ems.domain.EmsPaper;
import com.galmetra.android.ems.domain.EmsQuestion;
import com.galmetra.android.ems.domain.EmsQuestionItem;
import com.galmetra.android.ems.domain.EmsSetting;
import com.galmetra.android.login.domain.UserLogin;
import com.galmetra.android.qsm.domain.QsmAttachment;
import com.galmetra.android.qsm.domain.QsmOption;
import com.galmetra.android.qsm.domain.QsmQuestion;
import com.galmetra.android.qsm.domain.QsmReplay;
import com.galmetra.android.qsm.domain.QsmSetting;
import com.galmetra.android.qsm.domain.QsmUserAnswer;
import com.galmetra.android.qsm.domain.QsmUserQuestionnaire;

import java.io.File;
import java.util.List;

public class CommonDBUtil {
	
	public static final String databaseName = "tbc.db";
	public static final int dbVersion = 6;
	/**
	 * Shared handle; getDatabase and closeDatabase are both static synchronized, so they lock on
	 * the class while creating or clearing it.
	 */
	private static SQLiteDatabase database = null;

	public static synchronized void closeDatabase(){
		if(database != null){			
			database.close();
			database = null;
		}
	}
	
	
	public synchronized static SQLiteDatabase getDatabase() {
		if(database == null)
		{
			String dbPath = getDatabasePath();			
			File file = new File(dbPath + File.separator + databaseName);
			
			//打开或创建数据库文件，版本不符时重建
			database = SQLiteDatabase.openOrCreateDatabase(file, null);
			// A newly created file reports version 0, which differs from 6, so a first open also
			// takes this path and ends with an empty database at version 6 holding the entity
			// tables.
			if(database.getVersion() != dbVersion){
				LogUtil.d(getDatabasePath(), "开始创建数据库...");
				// Closed before deleting so the file is reopened from scratch.
				database.close();
				file.delete();
				database= SQLiteDatabase.openOrCreateDatabase(file, null);
				database.setVersion(dbVersion);
				Class<?>[] userEntityClasses = getEntityClasses();
				DatabaseUtil.updateSchema(database, userEntityClasses);
				LogUtil.d(getDatabasePath(), "数据库创建完成！");
			}
		}
		return database;
	}
	
	public static String getDatabasePath() {
		String path = CommonUtil.getCommonPath();
		// Creating the folder first keeps openOrCreateDatabase from failing on a missing
		// directory; the mkdirs result is ignored.
		new File(path).mkdirs();
		return path;
	}
	
	/**
	 * Tables are built only from this list and only on a rebuild, so a new entity needs an entry
	 * here and a dbVersion change to reach existing installs.
	 */
	public static Class<?>[] getEntityClasses() {
		return new Class<?>[] { UserLogin.class, ElsCourse.class , ElsCourseSco.class, EmsExamination.class, EmsAttachment.class,
				EmsPaper.class, EmsQuestion.class, EmsSetting.class,  EmsQuestionItem.class, QsmAttachment.class, 
				QsmOption.class, QsmQuestion.class, QsmReplay.class, QsmSetting.class, QsmUserAnswer.class,
				QsmUserQuestionnaire.class};
	}

	public static <T> void saveOrReplace(T entity) {
		DatabaseUtil.saveOrReplace(getDatabase(), entity);
	}
	
	public static <T> void saveOrReplace(List<T> entities) {
		DatabaseUtil.saveOrReplace(getDatabase(), entities);
	}
	
	public static <T> boolean saveOrUpdate(T entity) {
		return DatabaseUtil.saveOrUpdate(getDatabase(), entity);
	}
	
	public static <T> void deepSaveOrReplace(T entity) {
		DatabaseUtil.deepSaveOrReplace(getDatabase(), entity);
	}
	
	public static <T> void deepSaveOrReplace(List<T> entities) {
		DatabaseUtil.deepSaveOrReplace(getDatabase(), entities);
	}
	
	@SuppressWarnings("unchecked")
	public static <T> T getUniqueEntity(String sql, String[] selectionArgs, Class<?> clazz) {
		List<T> list = getEntities(sql, selectionArgs, clazz);
		// First row, or null for a null or empty result.
		return list == null || list.size() == 0 ? null : list.get(0);
	}
	
	@SuppressWarnings("unchecked")
	public static <T> List<T> getEntities(String sql, String[] selectionArgs, Class<?> clazz) {
		Cursor cursor = getDatabase().rawQuery(sql, selectionArgs);
		List<T> results = DatabaseUtil.getEntities(cursor, clazz);
		// The cursor is closed after mapping, so callers get a plain list and never handle the
		// cursor.
		cursor.close();
		return results;
	}
	
	public static <T> List<T> getEntities(String sql, Class<?> clazz) {
		// Null arguments fit SQL with no placeholders.
		return getEntities(sql, null, clazz);
	}
	
	@SuppressWarnings("unchecked")
	public static <T> T getPrimitiveUniqueResult(String sql, String[] selectionArgs, Class<?> clazz) {
		List<T> list = getPrimitiveResults(sql, selectionArgs, clazz);
		// First value, or null when there are no rows.
		return list == null || list.isEmpty() ? null : list.get(0);
	}
	
	@SuppressWarnings("unchecked")
	public static <T> List<T> getPrimitiveResults(String sql, String[] selectionArgs, Class<?> clazz) {
		Cursor cursor = getDatabase().rawQuery(sql, selectionArgs);
		List<T> results = DatabaseUtil.getPrimitiveResults(cursor, clazz);
		cursor.close();
		return results;
	}
	
	/**
	 * For statements that return no rows.
	 */
	public static void execute(String sql) {
		getDatabase().execSQL(sql);
	}
	
}
