/*
 * Checked exception that carries the server's error code alongside the message, so callers can
 * branch on the code.
 */
package com.dradetix.android.app.exception;

/**
 * 当请求返回到错误码后抛出的异常
 */

public class ServerCodeErrorException extends Exception {

    private String code;

    public ServerCodeErrorException(String code, String message) {
        super(message);
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
