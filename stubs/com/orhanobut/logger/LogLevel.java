// Stand-in for the orhanobut logger library (not served by any registry): only what the app calls.
package com.orhanobut.logger;

public enum LogLevel {
    FULL, NONE
}
