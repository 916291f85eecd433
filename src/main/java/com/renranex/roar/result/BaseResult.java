package com.renranex.roar.result;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Base of the server's results. Subclasses add their own fields, so a subclass is Serializable
 * only as far as those fields are. Java, because Kotlin callers use both getCode() and code.
 */
public class BaseResult implements Serializable {

    /**
     * 0 means success. Any other value is the server's error code, such as 401 for a token that
     * is no longer valid.
     */
    private int code;

    /**
     * The server's message that goes with an error code.
     */
    @SerializedName("msg")
    private String serverMsg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getServerMsg() {
        return serverMsg;
    }

    public void setServerMsg(String serverMsg) {
        this.serverMsg = serverMsg;
    }
}
