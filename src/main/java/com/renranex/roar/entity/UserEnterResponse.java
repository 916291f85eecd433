package com.renranex.roar.entity;

import com.renranex.roar.result.BaseResult;

/**
 * Reply of entering a room or renewing its voice token: the Agora token for the room's channel.
 * Code 4234 means the room cannot be entered.
 *
 * Java, as the Kotlin caller calls getAgora_token() as a method.
 */
public class UserEnterResponse extends BaseResult {
    private String agora_token;

    public String getAgora_token() {
        return agora_token;
    }
}
