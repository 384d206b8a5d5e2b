/*
 * Maps annotated entity classes to SQLite tables by reflection. @Table names the table, @Column
 * fields become columns, and the @Id field is a string key. updateSchema first makes sure the
 * ColumnMetadata bookkeeping table exists. Then, for each entity, it either creates the table or
 * adds the columns that have no metadata row yet, so the recorded metadata decides what counts as
 * new. Writes turn field values into ContentValues through getColumnFieldMapping, which is cached
 * per class in entityMapping, and setValue; reads reverse this with getEntities and getValue, so
 * both must handle the same Java types. deepSaveOrReplace follows @Relation fields to store linked
 * entities after their owner.
 */
package com.galmetra.android.common.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.galmetra.android.common.util.CommonUtil;
import com.galmetra.android.common.util.ReflectUtil;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;
import java.util.UUID;

/**
 * 类描述：数据库帮助类<br>
 * 
 */
public class DatabaseUtil {

	/**
	 * Cache from a class's fully qualified name to its column-name-to-field map. It is filled
	 * lazily by getColumnFieldMapping and never cleared, so annotation changes are only seen in a
	 * new process.
	 */
	private static Map<String, Map<String, Field>> entityMapping = new HashMap<String, Map<String, Field>>();

	/**
	 * 更新表结构
	 * 
	 * @param database   数据库
	 * @param entityClazz   实体类
	 */
	public static void updateSchema(SQLiteDatabase database, Class<?>[] entityClazz) {
		// Arrays.asList gives a fixed-size view of the array, which is enough because the list is
		// only iterated.
		List<Class<?>> classes = Arrays.asList(entityClazz);
		updateSchema(database, classes);
	}

	/**
	 * 更新表结构
	 * 
	 * @param database   数据库
	 * @param entityClasses    实体类列表
	 */
	public static boolean updateSchema(SQLiteDatabase database, List<Class<?>> entityClasses) {
		// The metadata table must exist before any entity is processed, because updateTableSchema
		// queries it to decide between creating and altering.
		DatabaseUtil.checkMetadataTable(database);
		database.beginTransaction();
		// All entity tables are updated in one transaction. An exception from any class skips
		// setTransactionSuccessful, so endTransaction rolls back every table change and metadata
		// row written in this call.
		try {
			for (Class<?> clazz : entityClasses) {
				updateTableSchema(database, clazz);
			}
			database.setTransactionSuccessful();
		} finally {
			database.endTransaction();
		}
		return false;
	}

	/**
	 * 检查元数据表(如果不存在就创建)
	 *
	 * @param database
	 *            数据库
	 */
	private static void checkMetadataTable(SQLiteDatabase database) {
		database.beginTransaction();
		try {
			// The bookkeeping table is described by ColumnMetadata's own @Column fields, and the
			// statement uses CREATE TABLE IF NOT EXISTS, so repeated calls leave an existing table
			// untouched.
			database.execSQL(generateCreateSql(getDomainMetadata(ColumnMetadata.class)));
			database.setTransactionSuccessful();
		} finally {
			database.endTransaction();
		}
	}

	/**
	 * 更新表结构 (如果不存在就创建，否则更新表结构)
	 * 
	 * @param database
	 *            数据库
	 * @param clazz
	 *            实体类
	 */
	public static void updateTableSchema(SQLiteDatabase database, Class<?> clazz) {
		String tableName = getTableName(clazz);
		// get metadata table name
		String metadataTableName = getTableName(ColumnMetadata.class);
		// get table name column name in metadata table
		String columnTableName = getColumnName(ColumnMetadata.class, "tableName");
		SqlBuilder builder = new SqlBuilder();
		builder.append("SELECT * FROM", metadataTableName, "WHERE",
				columnTableName, "=").appendParameter(tableName);

		// The WHERE value is built into the SQL text by appendParameter, so no selection arguments
		// are passed here.
		Cursor cursor = database.rawQuery(builder.getSql(), null);
		List<ColumnMetadata> tableMetadata = getEntities(cursor, ColumnMetadata.class);
		// getEntities does not close the cursor, so it is closed here right after reading.
		// getEntities returns null if reading failed, and the size() check below would then throw.
		cursor.close();

		List<ColumnMetadata> domainMetadata = getDomainMetadata(clazz);

		// No metadata rows for this table means it is treated as new. Its CREATE uses IF NOT
		// EXISTS, so a table that exists without metadata rows is kept as is and only its metadata
		// is recorded.
		if (tableMetadata.size() == 0) {// create table when not exists
			database.execSQL(generateCreateSql(domainMetadata));
			for (ColumnMetadata metadata : domainMetadata) {
				saveOrUpdate(database, metadata);
			}
			return;
		}

		// removeAll relies on ColumnMetadata's equality to drop columns already recorded. Whatever
		// is left is treated as a new column, and columns removed from the entity are never
		// dropped from the table.
		domainMetadata.removeAll(tableMetadata);
		for (ColumnMetadata metadata : domainMetadata) {
			// The metadata row is saved before the ALTER runs. Both happen inside the caller's
			// transaction, so a failing ALTER also rolls back the saved row.
			saveOrUpdate(database, metadata);
			database.execSQL(generateAlterAddColumnSql(metadata));
		}
	}

	/**
	 * 保存或替换实体类
	 * 
	 * @param database
	 *            数据库
	 * @param entity
	 *            实体类
	 */
	public static <T> void saveOrReplace(SQLiteDatabase database, T entity) {
		List<T> list = new ArrayList<T>(1);
		list.add(entity);
		saveOrReplace(database, list);
	}

	/**
	 * 保存实体关系,如果关联实体中的关联实体同样可以取出来
	 * 
	 * @param database
	 *            数据库
	 * @param entity
	 *            实体类
	 */
	public static <T> void deepSaveOrReplace(SQLiteDatabase database, T entity) {
		if (entity == null) {
			return;
		}
		Class<?> entityClass = entity.getClass();
		// Relation fields are resolved from the runtime class, so subclass fields are included.
		List<Field> fields = getRelationEntities(entityClass);
		// The owner row is written before its related entities, so it exists before any of them
		// are stored.
		saveOrReplace(database, entity);
		for (Field field : fields) {
			Object value = ReflectUtil.getFieldValue(field, entity);
			if (value != null) {
				// A List-valued relation is stored one element at a time. Each element can have a
				// different class because each call reads its own class.
				if (value instanceof List) {
					List<?> list = (List<?>) value;
					for (Object object : list) {
						deepSaveOrReplace(database, object);
					}
				} else {
					deepSaveOrReplace(database, value);
				}
			}
		}
	}

	/**
	 * 保存实体关系,如果关联实体中的关联实体同样可以取出来
	 *
	 * @param database
	 *            数据库
	 * @param entitties
	 *            实体类集合
	 */
	public static <T> void deepSaveOrReplace(SQLiteDatabase database, List<T> entitties) {
		if (entitties == null || entitties.isEmpty()) {
			return;
		}
		// The first element's class decides which relation fields are read, so every element is
		// expected to be of that class.
		T t = entitties.get(0);
		Class<?> entityClass = t.getClass();
		List<Field> fields = getRelationEntities(entityClass);

		saveOrReplace(database, entitties);

		for (T entity : entitties) {
			for (Field field : fields) {
				Object value = ReflectUtil.getFieldValue(field, entity);
				if (value != null) {
					if (value instanceof List) {
						List<?> list = (List<?>) value;
						// The whole list is passed on, so its first element decides the table for
						// all of its elements.
						deepSaveOrReplace(database, list);
					} else {
						deepSaveOrReplace(database, value);
					}
				}
			}
		}
	}

	/**
	 * 保存或替换实体列表
	 * 
	 * @param database
	 *            数据库
	 * @param lst
	 *            实体列表
	 */
	public static <T> void saveOrReplace(SQLiteDatabase database, List<T> lst) {
		// A null or empty list writes nothing.
		if (lst == null || lst.size() == 0) {
			return;
		}
		T t = lst.get(0);
		// The table and the column mapping come from the first element only, so a mixed-class list
		// would put every element into the first element's table.
		Class<?> clazz = t.getClass();
		String tableName = getTableName(clazz);
		Set<Entry<String, Field>> colFieldEntries = getColumnFieldMapping(clazz).entrySet();

		List<String> columns = new ArrayList<String>();
		List<Field> fields = new ArrayList<Field>();
		for (Entry<String, Field> entry : colFieldEntries) {
			String column = entry.getKey();
			Field field = entry.getValue();
			columns.add(column);
			fields.add(field);
		}

		for (T entity : lst) {
			ContentValues values = new ContentValues();
			for (Entry<String, Field> entry : colFieldEntries) {
				String column = entry.getKey();
				Field field = entry.getValue();
				Object value = ReflectUtil.getFieldValue(field, entity);
				// set column id value
				if (field.isAnnotationPresent(Id.class) && value == null) {
					value = generateId();
				}
				// Null fields are left out of ContentValues. With CONFLICT_REPLACE, SQLite deletes
				// the conflicting row and inserts a new one, so left-out columns take their
				// defaults rather than keeping their old values.
				if (value != null) {
					setValue(values, column, value);
				}
			}
			database.insertWithOnConflict(tableName, null, values, SQLiteDatabase.CONFLICT_REPLACE);
		}
	}

	/**
	 * 保存或更新实体类
	 * 
	 * @param database
	 *            数据库
	 * @param entity
	 *            实体类
	 */
	public static <T> boolean saveOrUpdate(SQLiteDatabase database, T entity) {
		Class<?> clazz = entity.getClass();

		String tableName = getTableName(clazz);

		// save column values
		ContentValues values = new ContentValues();
		// id, idColumn and idField describe the single @Id field and are filled while the columns
		// are scanned.
		String id = null;
		// identify that we should insert a new record or update exists record
		boolean insert = false;
		String idColumn = null;
		Field idField = null;
		// get all columns
		Map<String, Field> colFieldMapping = getColumnFieldMapping(clazz);
		Set<Entry<String, Field>> colFieldEntries = colFieldMapping.entrySet();
		for (Entry<String, Field> entry : colFieldEntries) {
			String column = entry.getKey();
			Field field = entry.getValue();
			Object value = ReflectUtil.getFieldValue(field, entity);
			// set column id value
			if (field.isAnnotationPresent(Id.class)) {
				// A null id means the entity has never been stored: a new key is generated and the
				// row is inserted.
				if (value == null) {
					id = generateId();
					value = id;
					idColumn = column;
					insert = true;
					idField = field;
				} else {
					// A non-null id means update only. If no row has that id, nothing is inserted
					// and the method returns false.
					id = value.toString();
					idColumn = column;
				}
			}
			if (value != null) {
				setValue(values, column, value);
			}
		}
		boolean success = false;
		if (insert) {
			// database.insert returns -1 on failure, and in that case the generated id is not
			// written back.
			if (database.insert(tableName, null, values) != -1) {
				success = true;
				// 回写生成的ID, 再次保存时更新而不是重复插入
				ReflectUtil.setFieldValue(idField, entity, id);
			}
		} else {
			String clause = idColumn + " = ?";
			int count = database.update(tableName, values, clause, new String[] { id });
			// Success requires exactly one updated row, so zero matching rows count as failure.
			if (count == 1) {
				success = true;
			}
		}
		return success;
	}

	/**
	 * 生成随机的ID
	 * 
	 * @return ID
	 */
	public static String generateId() {
		// A random UUID has 36 characters, 4 of them hyphens. Removing the hyphens leaves 32 hex
		// characters, which fits the VARCHAR(32) that guessColumnType gives @Id fields.
		return UUID.randomUUID().toString().replaceAll("-", "");
	}

	/**
	 * 获取单一实体类
	 * 
	 * @param cursor
	 *            指针
	 * @param clazz
	 *            实体类
	 * @return 实体
	 */
	public static <T> T getUniqueEntity(Cursor cursor, Class<?> clazz) {
		// Returns the first row, or null when the cursor has no rows or reading failed.
		List<T> entities = getEntities(cursor, clazz);
		if (entities == null || entities.size() == 0) {
			return null;
		}
		return entities.get(0);
	}

	/**
	 * 获取实体类列表
	 * 
	 * @param cursor
	 *            数据库指针
	 * @param entityClass
	 *            实体类
	 * @return 实体类列表
	 */
	@SuppressWarnings("unchecked")
	public static <T> List<T> getEntities(Cursor cursor, Class<?> entityClass) {
		List<T> result = null;

		try {
			// Rows are read from the cursor's current position onward, and the cursor is not
			// closed here.
			result = new ArrayList<T>(20);

			// get all fields
			Map<String, Field> mapping = getColumnFieldMapping(entityClass);
			String[] columns = cursor.getColumnNames();

			while (cursor.moveToNext()) {
				T entityObj = (T) ReflectUtil.createInstance(entityClass);
				for (String column : columns) {
					int index = cursor.getColumnIndex(column);
					// Result columns that no @Column field maps to are skipped, so extra columns
					// in a query such as a join are harmless.
					Field field = mapping.get(column);
					if (field != null) {
						// getValue is keyed on the field's declared type, so primitive field types
						// such as int reach the unsupported branch and the whole read returns
						// null.
						ReflectUtil.setFieldValue(field, entityObj, getValue(cursor, index, field.getType()));
					}
				}
				result.add(entityObj);
			}
		} catch (Exception e) {
			e.printStackTrace();// error log
			Log.e(DatabaseUtil.class.getName(), e.getMessage(), e);
			// Any failure, including an unsupported field type, gives null rather than a partial
			// list. Callers must tell this apart from an empty list, which means no rows.
			return null;
		}

		return result;
	}

	/**
	 * 获取基础类型
	 * 
	 * @param cursor
	 *            数据库指针
	 */
	@SuppressWarnings("unchecked")
	public static <T> T getPrimitiveUniqueResult(Cursor cursor, Class<?> valClazz) {
        List<T> result = getPrimitiveResults(cursor, valClazz);
        if (result != null && !result.isEmpty()) {
            return result.get(0);
        }
		return null;
	}
	
	/**
	 * 获取基础类型
	 * 
	 * @param cursor
	 *            数据库指针
	 */
	@SuppressWarnings("unchecked")
	public static <T> List<T> getPrimitiveResults(Cursor cursor, Class<?> valClazz) {
		List<T> result = new ArrayList<T>(20);
		while (cursor.moveToNext()) {
			// Only column 0 is read, so the query should select the wanted value first.
			result.add((T) getValue(cursor, 0, valClazz));
		}
		return result;
	}

	/**
	 * 设置属性值
	 * 
	 * @param values
	 *            数据库中的属性
	 * @param key
	 *            关键字
	 * @param value
	 *            属性值
	 */
	public static void setValue(ContentValues values, String key, Object value) {
		// A null value adds nothing, so the column is left out of the row instead of being stored
		// as NULL.
		if (value == null) {
			return;
		}
		// Types are matched on the exact runtime class, so a Date subclass such as
		// java.sql.Timestamp is not treated as a Date and reaches the exception.
		Class<?> clazz = value.getClass();
		// get value according to field class type
		if (Boolean.class.equals(clazz)) {
			values.put(key, (Boolean) value);
		} else if (Integer.class.equals(clazz)) {
			values.put(key, (Integer) value);
		} else if (Long.class.equals(clazz)) {
			values.put(key, (Long) value);
		} else if (Float.class.equals(clazz)) {
			values.put(key, (Float) value);
		} else if (Double.class.equals(clazz)) {
			values.put(key, (Double) value);
		} else if (String.class.equals(clazz)) {
			values.put(key, (String) value);
		} else if (Date.class.equals(clazz)) {
			// Dates are stored as epoch milliseconds, and getValue reads them back with getLong.
			values.put(key, ((Date) value).getTime());
		} else if (clazz.isArray() && clazz.getComponentType().equals(byte.class)) {
			values.put(key, (byte[]) value);
		} else {
			throw new UnsupportedOperationException(clazz.getName() + " have not been added to supported!");
		}
	}

	/**
	 * 获取属性值
	 * 
	 * @param cursor
	 *            数据库中的属性
	 * @param valClazz
	 *            属性
	 * @param index
	 *            索引
	 * @return 属性值
	 */
	public static Object getValue(Cursor cursor, int index, Class<?> valClazz) {
		Object value = null;

		if (cursor.isNull(index)) {
			value = null;
		} else if (Boolean.class.equals(valClazz)) {
			// Booleans are read as a short, so any positive stored value gives true and 0 gives
			// false.
			value = cursor.getShort(index) > 0;
		} else if (Integer.class.equals(valClazz)) {
			value = cursor.getInt(index);
		} else if (Long.class.equals(valClazz)) {
			value = cursor.getLong(index);
		} else if (Float.class.equals(valClazz)) {
			value = cursor.getFloat(index);
		} else if (Double.class.equals(valClazz)) {
			value = cursor.getDouble(index);
		} else if (String.class.equals(valClazz)) {
			value = cursor.getString(index);
		} else if (Date.class.equals(valClazz)) {
			// The inverse of setValue: a stored millisecond count becomes a Date again.
			value = new Date(cursor.getLong(index));
		} else if (valClazz.isArray() && valClazz.getComponentType().equals(byte.class)) {
			value = cursor.getBlob(index);
		} else {
			throw new UnsupportedOperationException(valClazz.getName() + " have not been added to supported!");
		}

		return value;
	}

	/**
	 * 获取关联元数据
	 * 
	 * @param clazz
	 *            类
	 * @return 关联元数据
	 */
	public static List<ColumnMetadata> getDomainMetadata(Class<?> clazz) {
		String tableName = getTableName(clazz);
		// get field
		List<Field> fields = ReflectUtil.getFields(clazz);
		List<ColumnMetadata> columnMetadatas = new ArrayList<ColumnMetadata>();
		for (Field field : fields) {
			Column column = field.getAnnotation(Column.class);
			if (column != null) {
				ColumnMetadata metadata = new ColumnMetadata();
				metadata.setTableName(tableName);
				String colName = column.columnName();
				// A blank columnName falls back to a name generated from the field name, the same
				// rule getColumnFieldMapping and getColumnName use, so all three agree on the
				// column names.
				if (colName == null || colName.trim().length() == 0) {
					colName = CommonUtil.generateName(field.getName());
				}
				metadata.setColumnName(colName);
				String colType = column.columnType();
				if (colType == null || colType.trim().length() == 0) {
					colType = guessColumnType(field);
				}
				metadata.setColumnType(colType);
				// Only an explicit nullable=false changes the metadata; otherwise ColumnMetadata's
				// own default is kept.
				if (!column.nullable()) {
					metadata.setNullable(false);
				}
				String defaultVal = column.defaultVaule();
				// The annotation's "null" default, in any letter case, means no DEFAULT clause, so
				// the metadata default stays unset.
				if ("null".equalsIgnoreCase(defaultVal)) {

				} else {
					metadata.setDefaultValue(defaultVal);
				}
				metadata.setComments(column.value());
				if (field.isAnnotationPresent(Id.class)) {
					metadata.setPrimaryKey(true);
				}
				columnMetadatas.add(metadata);
			}
		}
		return columnMetadatas;
	}

	/**
	 * 获取关联实体
	 * 
	 * @param entityClass
	 *            实体类
	 * @return 关联实体
	 */
	public static List<Field> getRelationEntities(Class<?> entityClass) {
		List<Field> fields = ReflectUtil.getFields(entityClass);
		for (Iterator<Field> iterator = fields.iterator(); iterator.hasNext();) {
			Field field = iterator.next();
			// Fields without @Relation are dropped from the list returned by
			// ReflectUtil.getFields.
			if (!field.isAnnotationPresent(Relation.class)) {
				iterator.remove();
				continue;
			}
			Type type = field.getGenericType();
			// A plain class relation is kept only when that class carries @Table.
			if (type instanceof Class) {
				Class<?> clazz = (Class<?>) type;
				if (!clazz.isAnnotationPresent(Table.class)) {
					iterator.remove();
				}
			} else if (type instanceof ParameterizedType) {
				ParameterizedType pType = (ParameterizedType) type;
				Type[] t = pType.getActualTypeArguments();
				// A generic relation such as List<X> is kept only when it has exactly one type
				// argument, and that argument is not checked for @Table.
				if (t.length != 0 && t.length <= 1) {

				} else {
					iterator.remove();
					continue;
				}
			} else {
				// Other generic forms, such as a type variable or a generic array, throw instead
				// of being skipped.
				throw new UnsupportedOperationException("Unsupported class type for " + type.getClass().getName());
			}
		}
		return fields;
	}

	/**
	 * 获取数据库字段与实体属性关联
	 * 
	 * @param clazz
	 *            实体类
	 * @return Map<String columnName, Field field>
	 */
	public static Map<String, Field> getColumnFieldMapping(Class<?> clazz) {
		if (!clazz.isAnnotationPresent(Table.class)) {
			throw new IllegalArgumentException(clazz.getSimpleName() + "  is not a entity class!");
		}
		String key = clazz.getName();
		Map<String, Field> mapping = entityMapping.get(key);
		// The first call for a class builds its mapping and stores it. Later calls return the same
		// map instance from the cache.
		if (mapping == null) {
			List<Field> fields = ReflectUtil.getFields(clazz);
			mapping = new HashMap<String, Field>();
			for (Field field : fields) {
				Column column = field.getAnnotation(Column.class);
				if (column != null) {
					String colName = column.columnName();
					if (colName == null || colName.trim().length() == 0) {
						colName = CommonUtil.generateName(field.getName());
					}
					// If two fields resolve to the same column name, the field processed later
					// replaces the earlier one.
					mapping.put(colName, field);
				}
			}
			entityMapping.put(key, mapping);
		}
		return mapping;
	}

	/**
	 * 生成添加字段的sql
	 * 
	 * @param metadata
	 *            子段元数据
	 * @return 添加字段的SQL
	 */
	public static String generateAlterAddColumnSql(ColumnMetadata metadata) {
		SqlBuilder builder = new SqlBuilder();
		builder.append("ALTER TABLE").append(metadata.getTableName()).append("ADD COLUMN");
		builder.append(metadata.getColumnName());
		builder.append(metadata.getColumnType());
		if (!metadata.getNullable()) {
			builder.append("NOT NULL");
		}
		if (metadata.getPrimaryKey()) {
			builder.append("PRIMARY KEY");
		}
		String defaultValue = metadata.getDefaultValue();
		if (defaultValue != null) {
			builder.append("DEFAULT");
			// Only types containing "varchar", in any case, get a quoted default: VARCHAR(50) with
			// default abc gives DEFAULT 'abc', while TEXT with the same default gives an unquoted
			// DEFAULT abc.
			if (metadata.getColumnType().toLowerCase().indexOf("varchar") != -1) {
				builder.append("'", defaultValue, "'");
			} else {
				builder.append(defaultValue);
			}
		}
		String comments = metadata.getComments();
		if (comments != null && comments.trim().length() > 0) {
			builder.append("/*", comments, "*/");
		}
		return builder.getSql();
	}

	/**
	 * 生成创建表的SQL
	 * 
	 * @param metadata
	 *            元数据类
	 * @return 创建表的SQL
	 */
	public static String generateCreateSql(List<ColumnMetadata> metadata) {
		// The table name comes from the first column, so the list must not be empty and every
		// entry is expected to share that table.
		String tableName = metadata.get(0).getTableName();
		SqlBuilder builder = new SqlBuilder();
		builder.escapeAppend("CREATE TABLE IF NOT EXISTS [", tableName, "] (");
		for (ColumnMetadata colMetadata : metadata) {
			builder.append(colMetadata.getColumnName());
			String colType = colMetadata.getColumnType();
			builder.append(colType);
			if (!colMetadata.getNullable()) {
				builder.append("NOT NULL");
			}
			if (colMetadata.getPrimaryKey()) {
				builder.append("PRIMARY KEY");
			}
			String defaultValue = colMetadata.getDefaultValue();
			if (defaultValue != null) {
				builder.append("DEFAULT");
				if (colType.toLowerCase().indexOf("varchar") != -1) {
					builder.append("'", defaultValue, "'");
				} else {
					builder.append(defaultValue);
				}
			}
			String comments = colMetadata.getComments();
			if (comments != null && comments.trim().length() > 0) {
				builder.append("/*", comments, "*/");
			}
			// A comma follows every column, so one comma is left after the last column.
			builder.append(",");
		}
		// The trailing comma is handed to replaceOrAddLastSlice together with the closing
		// parenthesis that ends the column list.
		builder.replaceOrAddLastSlice(")", ",");
		return builder.getSql();
	}

	/**
	 * 推测列类型
	 * 
	 * @param field
	 *            字段类
	 * @return 列类型
	 */
	public static String guessColumnType(Field field) {
		String returnStr = "";
		// An @Id field becomes VARCHAR(32) whatever its Java type, which matches the 32-character
		// ids from generateId.
		if (field.isAnnotationPresent(Id.class)) {
			returnStr = "VARCHAR(32)";
		} else {
			Class<?> clazz = field.getType();
			// Only wrapper types are matched, so primitive fields such as int or boolean throw
			// unless columnType is set on the annotation.
			if (Boolean.class.equals(clazz)) {
				returnStr = "BOOLEAN";
			} else if (Integer.class.equals(clazz)) {
				returnStr = "INT";
			} else if (Long.class.equals(clazz)) {
				returnStr = "LONG";
			} else if (Float.class.equals(clazz)) {
				returnStr = "FLOAT";
			} else if (Double.class.equals(clazz)) {
				returnStr = "DOUBLE";
			} else if (String.class.equals(clazz)) {
				returnStr = guessStringType(field);
			} else if (Date.class.equals(clazz)) {
				returnStr = "DATE";
			} else if (clazz.isArray() && clazz.getComponentType().equals(byte.class)) {
				returnStr = "BLOB";
			} else {
				throw new UnsupportedOperationException(clazz.getName() + " have not been added to supported!");
			}
		}

		return returnStr;
	}

	private static String guessStringType(Field field) {
		String returnStr = "";
		// Checks run in order on the lowercased field name and the first match wins. For example,
		// userId gives VARCHAR(32), and typeName gives VARCHAR(20) because "type" is checked
		// before "name".
		String fieldName = field.getName().toLowerCase();
		if (fieldName.contains("id")) {
			returnStr = "VARCHAR(32)";
		} else if (fieldName.contains("code")) {
			returnStr = "VARCHAR(50)";
		} else if (fieldName.contains("type")) {
			returnStr = "VARCHAR(20)";
		} else if (fieldName.contains("name")) {
			returnStr = "VARCHAR(50)";
		} else if (fieldName.contains("status")) {
			returnStr = "VARCHAR(30)";
		} else if (fieldName.contains("status")) {
			returnStr = "VARCHAR(30)";
		} else if (fieldName.contains("comment")) {
			returnStr = "VARCHAR(100)";
		} else {
			returnStr = "TEXT";
		}
		return returnStr;
	}


	/**
	 * 获取表名
	 * 
	 * @param clazz
	 *            Entity类
	 * @return 表名
	 */
	public static String getTableName(Class<?> clazz) {
		Table table = clazz.getAnnotation(Table.class);
		// Returns null for a class without @Table, which getDomainMetadata then stores as the
		// table name of every column.
		if (table == null) {
			return null;
		}
		String tableName = table.tableName();
		// A blank tableName falls back to a name generated from the class's simple name.
		if (tableName.trim().length() == 0) {
			String entityName = clazz.getSimpleName();
			tableName = CommonUtil.generateName(entityName);
		}
		return tableName;
	}

	/**
	 * 获取列名
	 * 
	 * @param clazz
	 *            类
	 * @param fieldName
	 *            字段名
	 * @return 列名
	 */
	public static String getColumnName(Class<?> clazz, String fieldName) {
		// The named field is expected to exist and carry @Column, because the annotation is cast
		// and read without a check.
		Field field = ReflectUtil.getFieldByName(clazz, fieldName);
		Annotation annotation = field.getAnnotation(Column.class);
		String columnName = ((Column) annotation).columnName();
		if (columnName == null || columnName.trim().length() == 0) {
			return CommonUtil.generateName(field.getName());
		}
		return columnName;
	}
	
	/**
	 * 格式列表为字符串 格式：'','',''
	 * @param <T>
	 * @param params
	 * 
	 * @return
	 */
	public static <T> String formatInParameters(List<T> params) {
		return formatInParameters(params, new StringParameter<T>() {
			public String format(T param) {
				return param.toString();
			}
		});
	}
	
	/**
	 * 格式列表为字符串 格式：'','',''
	 * @param <T>
	 * @param params
	 * 
	 * @return
	 */
	public static <T> String formatInParameters(List<T> params, StringParameter<T> parameter) {
		// A null or empty list gives null rather than an empty string, so the caller must handle
		// it before building an IN clause.
		if (params == null || params.size() == 0) {
			return null;
		}
		StringBuilder parameterBuilder = new StringBuilder();
		for (T t : params) {
			parameterBuilder.append(",'");
			// escape single quotes inside the SQL string literal
			parameterBuilder.append(String.valueOf(parameter.format(t)).replace("'", "''")).append("'");
		}
		// Every value is preceded by a comma, so dropping the first character removes the leading
		// one. For example, [a, b] gives 'a','b'.
		return parameterBuilder.substring(1);
	}
	
	/**
	 * Turns one list element into the text formatInParameters quotes. String.valueOf means a null
	 * result becomes the text null, quoted like any other value.
	 */
	public interface StringParameter<T> {

		String format(T param);
	}

}
