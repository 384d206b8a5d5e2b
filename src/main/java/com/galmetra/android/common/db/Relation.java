/*
 * Field annotation kept at runtime so reflection can read it; its single string value defaults to
 * empty.
 */
package com.galmetra.android.common.db;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 类描述：关联实体类属性<br>
 * 
 */

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Relation {

	String value() default "";

}
