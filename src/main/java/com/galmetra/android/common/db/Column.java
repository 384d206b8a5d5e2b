package com.galmetra.android.common.db;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 类描述：数据库列标签
 * 
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Column {

	/**
	 * @return 字段列名
	 */
	String columnName() default "";

	/**
	 * @return 列类型
	 */
	String columnType() default "";

	/**
	 * @return 是否允许为空
	 */
	boolean nullable() default true;

	/**
	 * @return 默认值
	 */
	String defaultVaule() default "null";

	/**
	 * @return 字段注释
	 */
	String value() default "";

	/**
	 * @return 是否监控内容变化
	 */
	boolean isMonitor() default false;

}
