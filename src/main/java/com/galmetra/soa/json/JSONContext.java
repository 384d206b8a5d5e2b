package com.galmetra.soa.json;

/**
 * 类描述：JSON 编解码的线程上下文<br>
 */
public class JSONContext {
}
