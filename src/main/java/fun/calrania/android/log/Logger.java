/*
 * Front end that checks the tag and forwards each call to one delegate sink, chosen once by create
 * from a Settings object. When logging is enabled, the console and file sinks are wrapped in a
 * CompositeLogger; otherwise a do-nothing sink is used. The nested classes only carry
 * configuration, and close passes through to the delegate.
 */
package fun.calrania.android.log;

import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class Logger implements LogSink {
	private LogSink delegate;
	private String tag;

	/**
	 * The constructor fills levels and excludes with empty arrays and sets the size limit, while
	 * tags stays null until set.
	 */
	public static final class FileOptions {
		public static Integer[] allLevels;
		public static Integer[] highLevels;
		public static Integer[] lowLevels;
		public Integer[] levels;
		public long maxSize;
		public String[] excludes;
		public String[] tags;
		public final File file;

		static {
			lowLevels = new Integer[]{Log.VERBOSE, Log.DEBUG};
			highLevels = new Integer[]{Log.INFO, Log.WARN, Log.ERROR, Log.ASSERT};
			// allLevels holds the values of lowLevels followed by highLevels.
			allLevels = new Integer[]{Log.VERBOSE, Log.DEBUG, Log.INFO, Log.WARN, Log.ERROR, Log.ASSERT};
		}

		public FileOptions(File file) {
			this.levels = new Integer[0];
			this.excludes = new String[0];
			this.maxSize = 2097152L;
			this.file = file;
		}
	}

	/**
	 * All fields start at Java defaults, so a fresh Settings, including the one LoggerConfig
	 * makes, is disabled and create backs it with NullLogger.
	 */
	public static final class Settings {
		public Toggle consoleConfig;
		public boolean enabled;
		public FileOptions fileConfig;
		public String tag;
	}

	public static final class Toggle {
		public boolean enabled;

		public Toggle() {
			this.enabled = false;
		}
	}

	public static final class LoggerConfig {
		public Settings settings;

		public LoggerConfig() {
			this.settings = new Settings();
		}
	}

	private Logger(String tag, LogSink logSink) {
		this.tag = tag;
		this.delegate = logSink;
	}

	/**
	 * Example: enabled with consoleConfig.enabled true and a fileConfig holding a file gives a
	 * CompositeLogger over NoOpLogger then FileLogger; enabled with neither gives NullLogger.
	 */
	public static Logger create(Settings settings) {
		String tag = settings.tag;
		LogSink sink;
		if (!settings.enabled) {
			sink = new NullLogger();
		} else {
			List<LogSink> sinks = new ArrayList<>();
			if (settings.consoleConfig != null && settings.consoleConfig.enabled) {
				sinks.add(new NoOpLogger());
			}
			if (settings.fileConfig != null && settings.fileConfig.file != null) {
				sinks.add(new FileLogger(settings.fileConfig));
			}
			if (sinks.isEmpty()) {
				sink = new NullLogger();
			} else {
				sink = new CompositeLogger(sinks);
			}
		}
		return new Logger(tag, sink);
	}

	/**
	 * The one-argument forms pass the tag from Settings, so a null or empty settings tag makes
	 * each of them throw.
	 */
	public final void logVerbose(String message) {
		logVerbose(this.tag, message);
	}

	@Override
	public final void logVerbose(String tag, String message) {
		// TextUtils.isEmpty is true for both null and "", so either throws before the delegate
		// sees the call.
		if (TextUtils.isEmpty(tag)) {
			throw new RuntimeException("tag must not be empty!");
		}
		this.delegate.logVerbose(tag, message);
	}

	@Override
	public final void logThrowable(String tag, Throwable throwable) {
		if (TextUtils.isEmpty(tag)) {
			throw new RuntimeException("tag must not be empty!");
		}
		this.delegate.logThrowable(tag, throwable);
	}

	public final void logThrowable(Throwable throwable) {
		logThrowable(this.tag, throwable);
	}

	public final void logDebug(String message) {
		logDebug(this.tag, message);
	}

	@Override
	public final void logDebug(String tag, String message) {
		if (TextUtils.isEmpty(tag)) {
			throw new RuntimeException("tag must not be empty!");
		}
		this.delegate.logDebug(tag, message);
	}

	public final void logInfo(String message) {
		logInfo(this.tag, message);
	}

	@Override
	public final void logInfo(String tag, String message) {
		if (TextUtils.isEmpty(tag)) {
			throw new RuntimeException("tag must not be empty!");
		}
		this.delegate.logInfo(tag, message);
	}

	/**
	 * Closing a composite closes its sinks in order; closing NullLogger does nothing.
	 */
	@Override
	public final void close() throws IOException {
		this.delegate.close();
	}

	public final void logWarning(String message) {
		logWarning(this.tag, message);
	}

	@Override
	public final void logWarning(String tag, String message) {
		if (TextUtils.isEmpty(tag)) {
			throw new RuntimeException("tag must not be empty!");
		}
		this.delegate.logWarning(tag, message);
	}

	public final void logError(String message) {
		logError(this.tag, message);
	}

	@Override
	public final void logError(String tag, String message) {
		if (TextUtils.isEmpty(tag)) {
			throw new RuntimeException("tag must not be empty!");
		}
		this.delegate.logError(tag, message);
	}
}
