package com.taptap.sdk;

/**
 * Stand-in for the TapTap profile of the signed-in user.
 */
public class Profile {

    private final String openid;

    public Profile(String openid) {
        this.openid = openid;
    }

    public String getOpenid() {
        return openid;
    }
}
