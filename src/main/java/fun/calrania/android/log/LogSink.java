/*
 * Log-level methods taking a tag plus message or throwable, closed through Closeable; Logger and
 * every sink here implement it.
 */
package fun.calrania.android.log;

import java.io.Closeable;

interface LogSink extends Closeable {
	void logVerbose(String tag, String message);

	void logThrowable(String tag, Throwable throwable);

	void logDebug(String tag, String message);

	void logInfo(String tag, String message);

	void logWarning(String tag, String message);

	void logError(String tag, String message);
}
