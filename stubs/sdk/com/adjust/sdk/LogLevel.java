// Stand-in for the Adjust SDK's log levels (see Adjust).
package com.adjust.sdk;

public enum LogLevel {
    INFO,
    SUPRESS
}
