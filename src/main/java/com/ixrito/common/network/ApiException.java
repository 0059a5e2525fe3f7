package com.ixrito.common.network;

/**
 * A failed request: the server's error code (or APP_3000…APP_3002, or the transport codes -1000…
 * -4000 and HTTP statuses as text) and the message to show.
 */
public class ApiException extends RuntimeException {
    private final String code;

    public ApiException(String code, String message) {
        super(message);
        this.code = code;
    }

    public ApiException(String message) {
        this(DefaultResultCallBack.UNKNOWN, message);
    }

    public String getCode() {
        return code;
    }
}
