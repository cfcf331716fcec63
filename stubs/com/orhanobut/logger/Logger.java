// Stand-in for the orhanobut logger library (not served by any registry): only the members the app
// calls, under the names it calls them (a = debug, b = info, d = debug with a tag). Logs to android.util.Log.
package com.orhanobut.logger;

import android.util.Log;

public final class Logger {
    private static final Settings settings = new Settings();

    public static final class Settings {
        LogLevel logLevel = LogLevel.FULL;

        public Settings a(LogLevel logLevel) {
            this.logLevel = logLevel;
            return this;
        }
    }

    private Logger() {
    }

    public static Settings init() {
        return settings;
    }

    public static void a(Object... args) {
        log(Log.DEBUG, args);
    }

    public static void b(Object... args) {
        log(Log.INFO, args);
    }

    public static void d(Object... args) {
        log(Log.DEBUG, args);
    }

    private static void log(int priority, Object... args) {
        if (settings.logLevel == LogLevel.NONE) {
            return;
        }
        String tag = args.length > 1 ? String.valueOf(args[0]) : "PRETTYLOGGER";
        String msg = String.valueOf(args[args.length > 1 ? 1 : 0]);
        if (args.length > 2 && args[2] instanceof Throwable) {
            msg += '\n' + Log.getStackTraceString((Throwable) args[2]);
        }
        // One plain line, without the library's bordered block, thread and caller info.
        Log.println(priority, tag, msg);
    }
}
