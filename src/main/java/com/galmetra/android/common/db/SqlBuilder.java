/*
 * Builds SQL text as a chain of slices joined by single spaces. Helpers quote string literals,
 * double closing brackets inside identifiers, and swap a trailing slice for another.
 */
package com.galmetra.android.common.db;

import java.util.List;

/**
 * 类描述：SQL语句构建器，各片段之间以空格分隔<br>
 * 
 */
public class SqlBuilder {

	private final StringBuilder sql = new StringBuilder();

	public SqlBuilder() {
	}

	public SqlBuilder(String sql) {
		this.sql.append(sql);
	}

	/**
	 * 追加片段(以空格分隔)
	 */
	public SqlBuilder append(Object... slices) {
		for (Object slice : slices) {
			// No space is added before the very first slice, so new SqlBuilder().append("SELECT",
			// "*") yields "SELECT *".
			if (sql.length() > 0) {
				sql.append(' ');
			}
			sql.append(slice instanceof SqlBuilder ? ((SqlBuilder) slice).getSql() : String.valueOf(slice));
		}
		return this;
	}

	/**
	 * 追加 前缀+内容+后缀 作为一个片段
	 */
	public void append(String prefix, String content, String suffix) {
		// The Object cast picks the varargs overload instead of calling this three-argument method
		// again.
		append((Object) (prefix + content + suffix));
	}

	/**
	 * 追加 前缀+内容+后缀 作为一个片段，内容中的标识符引号被转义
	 */
	public void escapeAppend(String prefix, String content, String suffix) {
		append((Object) (prefix + content.replace("]", "]]") + suffix));
	}

	/**
	 * 追加一个字符串参数 'value'
	 */
	public SqlBuilder appendParameter(String parameter) {
		return append((Object) quote(parameter));
	}

	/**
	 * 追加字符串参数列表 'a','b','c'
	 */
	public SqlBuilder appendParameters(List<String> parameters) {
		StringBuilder sb = new StringBuilder();
		for (String parameter : parameters) {
			if (sb.length() > 0) {
				sb.append(',');
			}
			sb.append(quote(parameter));
		}
		return append((Object) sb.toString());
	}

	/**
	 * 最后一个片段为 slice 时将其替换为 replacement，否则追加 replacement
	 */
	public void replaceOrAddLastSlice(String replacement, String slice) {
		int length = sql.length();
		// Compares the raw tail of the text: "a WHERE" with replacement "AND" and slice "WHERE"
		// becomes "a AND", and plain "a" becomes "a AND".
		if (length >= slice.length() && sql.substring(length - slice.length()).equals(slice)) {
			sql.replace(length - slice.length(), length, replacement);
		} else {
			append((Object) replacement);
		}
	}

	public String getSql() {
		return sql.toString();
	}

	private static String quote(String parameter) {
		// A null parameter becomes the literal 'null', and it's becomes 'it''s'.
		return "'" + String.valueOf(parameter).replace("'", "''") + "'";
	}
}
