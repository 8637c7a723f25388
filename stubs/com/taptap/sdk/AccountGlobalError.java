package com.taptap.sdk;

/**
 * Stand-in for TapTap's sign-in error.
 */
public class AccountGlobalError {

    private final String message;

    public AccountGlobalError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
