/*
 * Implements every LogSink method with an empty body, so all calls, close included, are discarded.
 * Logger.create adds one to its sink list when the console toggle is enabled.
 */
package fun.calrania.android.log;

import java.io.IOException;

final class NoOpLogger implements LogSink {
	@Override
	public final void logVerbose(String tag, String message) {
	}

	@Override
	public final void logThrowable(String tag, Throwable throwable) {
	}

	@Override
	public final void logDebug(String tag, String message) {
	}

	@Override
	public final void logInfo(String tag, String message) {
	}

	@Override
	public final void close() throws IOException {
	}

	@Override
	public final void logWarning(String tag, String message) {
	}

	@Override
	public final void logError(String tag, String message) {
	}
}
