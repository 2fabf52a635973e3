/*
 * Stand-in for the push SDK core (com.pridalio.android), which no registry serves: only the members
 * that the app and its FCM module call.
 */
package com.pridalio.android.logger;

public enum LogLevel {
    INFO
}
