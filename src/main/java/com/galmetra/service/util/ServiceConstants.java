package com.galmetra.service.util;

/**
 * 常量定义信息
 */
public interface ServiceConstants {
    /**
     * 线程名称前缀
     */
    String THREAD_NAME_PREFIX = "TBC";

    /**
     * 临时缓冲区大小
     */
    int TEMP_BUFF_SIZE = 4096;

    /**
     * GET 请求
     */
    String HTTP_GET = "GET";

    /**
     * POST 请求
     */
    String HTTP_POST = "POST";

    /**
     * 连接超时
     */
    int CONNECTION_TIMEOUT = 0;

}
