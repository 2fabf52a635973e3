/*
 * Stand-in for the push SDK core (com.pridalio.android), which no registry serves: only the members
 * that the app and its FCM module call.
 */
package com.pridalio.android.push;

public class PushResult {
    public static final int SUCCESS = 0;

    private final int code;
    private final String message;
    private final Throwable cause;

    public PushResult(int code, String message, Throwable cause) {
        this.code = code;
        this.message = message;
        this.cause = cause;
    }

    public static PushResult newSuccess() {
        return new PushResult(SUCCESS, "SUCCESS", null);
    }

    public boolean isSuccess() {
        return code == SUCCESS;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public Throwable getCause() {
        return cause;
    }
}
