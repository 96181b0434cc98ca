/*
 * The list page size, and the server codes for success and for an invalid login.
 */
package com.base.core.config;

public class ConstantConfig {
    //列表每页条数
    public static final int DEFAULT_PAGE_SIZE = 20;
    //接口成功码
    public static final int SUCCESS_CODE = 200;
    //登录失效(token无效或未登录)
    public static final int TOKEN_INVALID_CODE = 401;
}
