package com.renranex.roar.wxapi;

/**
 * How a share ended: {@link #SUCCESS}, {@link #CANCEL} or {@link #FAIL}, with the platform's
 * message.
 */
public class ShareResponse {

    public static final int SUCCESS = 1;
    public static final int CANCEL = 2;
    public static final int FAIL = 3;

    private final int code;
    private final String message;

    public ShareResponse(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
