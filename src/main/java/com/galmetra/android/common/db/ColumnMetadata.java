/*
 * Describes one database column: its table, name, SQL type, nullability, default, comment and
 * primary-key flag. The record is itself annotated with @Table and @Column, and two instances
 * count as the same column when their table and column names match.
 */
package com.galmetra.android.common.db;

/**
 * 类描述：数据库列元数据(保存在元数据表中)<br>
 * 
 */
@Table("列元数据")
public class ColumnMetadata extends BaseDomain {

	@Column("表名")
	private String tableName;

	@Column("列名")
	private String columnName;

	@Column("列类型")
	private String columnType;

	@Column("是否允许为空")
	private Boolean nullable = true;

	@Column("默认值")
	private String defaultValue;

	@Column("注释")
	private String comments;

	@Column("是否主键")
	private Boolean primaryKey = false;

	public String getTableName() {
		return tableName;
	}

	public void setTableName(String tableName) {
		this.tableName = tableName;
	}

	public String getColumnName() {
		return columnName;
	}

	public void setColumnName(String columnName) {
		this.columnName = columnName;
	}

	public String getColumnType() {
		return columnType;
	}

	public void setColumnType(String columnType) {
		this.columnType = columnType;
	}

	/**
	 * A null flag reads as nullable, so nulls are allowed by default.
	 */
	public boolean getNullable() {
		return nullable == null || nullable;
	}

	public void setNullable(boolean nullable) {
		this.nullable = nullable;
	}

	public String getDefaultValue() {
		return defaultValue;
	}

	public void setDefaultValue(String defaultValue) {
		this.defaultValue = defaultValue;
	}

	public String getComments() {
		return comments;
	}

	public void setComments(String comments) {
		this.comments = comments;
	}

	/**
	 * A null flag reads as not a primary key.
	 */
	public boolean getPrimaryKey() {
		return primaryKey != null && primaryKey;
	}

	public void setPrimaryKey(boolean primaryKey) {
		this.primaryKey = primaryKey;
	}

	/**
	 * 同一表的同名列视为同一列
	 */
	@Override
	public int hashCode() {
		// Hashes the joined "table.column" text, where a null name becomes "null". That is the
		// same text equals compares, so equal objects always share a hash.
		return (tableName + "." + columnName).hashCode();
	}

	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof ColumnMetadata)) {
			return false;
		}
		ColumnMetadata other = (ColumnMetadata) obj;
		return String.valueOf(tableName).equals(String.valueOf(other.tableName))
				&& String.valueOf(columnName).equals(String.valueOf(other.columnName));
	}
}
