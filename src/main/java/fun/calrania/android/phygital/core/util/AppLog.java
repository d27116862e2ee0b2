/*
 * Forwards messages to the one Logger held in the public static field, which must be assigned
 * before any method here runs. The one-argument forms use the Logger's untagged overloads.
 */
package fun.calrania.android.phygital.core.util;

import fun.calrania.android.log.Logger;

/**
 * The app's logger, set by App at start-up.
 */
public final class AppLog {

    public static Logger logger;

    public static void log(String message) {
        logger.logInfo(message);
    }

    public static void logWarning(String message) {
        logger.logWarning(message);
    }

    /**
     * The tagged forms map one to one onto the Logger's level methods.
     */
    public static void verbose(String tag, String message) {
        logger.logVerbose(tag, message);
    }

    public static void debug(String tag, String message) {
        logger.logDebug(tag, message);
    }

    public static void info(String tag, String message) {
        logger.logInfo(tag, message);
    }

    public static void warn(String tag, String message) {
        logger.logWarning(tag, message);
    }

    public static void error(String tag, String message) {
        logger.logError(tag, message);
    }
}
