/*
 * Fans each LogSink call out to a fixed set of sinks, in the order of the list given to the
 * constructor. Logger.create builds it when at least one console or file sink is configured.
 */
package fun.calrania.android.log;

import java.io.IOException;
import java.util.List;

final class CompositeLogger implements LogSink {
	private final LogSink[] loggers;

	CompositeLogger(List<LogSink> list) {
		// Copying into an array means later changes to the list do not affect which sinks receive
		// calls.
		this.loggers = new LogSink[list.size()];
		list.toArray(this.loggers);
	}

	@Override
	public final void logVerbose(String tag, String message) {
		if (this.loggers != null) {
			for (LogSink sink : this.loggers) {
				sink.logVerbose(tag, message);
			}
		}
	}

	@Override
	public final void logThrowable(String tag, Throwable throwable) {
		if (this.loggers != null) {
			for (LogSink sink : this.loggers) {
				sink.logThrowable(tag, throwable);
			}
		}
	}

	@Override
	public final void logDebug(String tag, String message) {
		if (this.loggers != null) {
			for (LogSink sink : this.loggers) {
				sink.logDebug(tag, message);
			}
		}
	}

	@Override
	public final void logInfo(String tag, String message) {
		if (this.loggers != null) {
			for (LogSink sink : this.loggers) {
				sink.logInfo(tag, message);
			}
		}
	}

	@Override
	public final void close() throws IOException {
		// An IOException from one sink leaves the method at once, so the sinks after it stay open.
		if (this.loggers != null) {
			for (LogSink sink : this.loggers) {
				sink.close();
			}
		}
	}

	@Override
	public final void logWarning(String tag, String message) {
		if (this.loggers != null) {
			for (LogSink sink : this.loggers) {
				sink.logWarning(tag, message);
			}
		}
	}

	@Override
	public final void logError(String tag, String message) {
		if (this.loggers != null) {
			for (LogSink sink : this.loggers) {
				sink.logError(tag, message);
			}
		}
	}
}
