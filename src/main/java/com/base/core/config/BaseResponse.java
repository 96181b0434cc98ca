package com.base.core.config;

/**
 * 接口统一返回格式: {"code": 200, "msg": "...", "data": ...}, code 200 为成功
 */
public class BaseResponse<T> {
    public int code;
    public String msg;
    public T data;
}
