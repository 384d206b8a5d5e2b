/*
 * Runtime-retained parameter annotation carrying a required value string and two boolean flags,
 * asJson and asPost, defaulting to false.
 */
package com.galmetra.service.util;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Description: 服务参数标示
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.PARAMETER)
public @interface ServiceParameter {

    String value();

    boolean asJson() default false;

    boolean asPost() default false;
}
