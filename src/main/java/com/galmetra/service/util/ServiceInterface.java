package com.galmetra.service.util;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 服务接口定义注解
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface ServiceInterface {

    /**
     * 服务名称
     */
    String value() default "";

    /**
     * 定义请求路径间隔符，默认为"/"
     */
    String seperator() default ServiceContext.URL_SEPARATOR;

    /**
     * Http 请求方法
     */
    String method() default ServiceConstants.HTTP_GET;
}
