package com.galmetra.service.util;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 服务方法定义注解
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface ServiceMethod {

    /**
     * 服务名称
     */
    String value() default "";

    /**
     * Http 请求方法
     */
    String method() default ServiceConstants.HTTP_GET;
}
