package com.taptap.sdk;

/**
 * Stand-in for TapTap's sign-in token: the project reads none of its members.
 */
public class AccessToken {
}
