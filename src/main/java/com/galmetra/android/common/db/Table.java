package com.galmetra.android.common.db;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 类描述：数据库表标签<br>
 * 
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Table {

	/**
	 * @return 表名，为空时由类名生成
	 */
	String tableName() default "";

	/**
	 * @return 表注释
	 */
	String value() default "";

}
