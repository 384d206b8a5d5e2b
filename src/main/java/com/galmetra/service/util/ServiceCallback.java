/*
 * Single-method callback interface: takes one object and returns an object result.
 */
package com.galmetra.service.util;

/**
 * Description: 服务回调结果处理接口
 */
public interface ServiceCallback {
    Object callback(Object obj);
}
