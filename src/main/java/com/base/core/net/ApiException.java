package com.base.core.net;

/**
 * 接口返回失败码时抛出, 带 code 和 msg
 */
public class ApiException extends RuntimeException {
    public final int code;

    public ApiException(int code, String msg) {
        super(msg);
        this.code = code;
    }
}
