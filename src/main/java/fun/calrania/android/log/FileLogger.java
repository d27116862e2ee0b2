/*
 * Turns each LogSink call into a timestamped, level-lettered line and appends it to one file.
 * Every level method funnels into the synchronized write, which filters, opens the stream on
 * demand and applies the size cap. close takes the same lock and releases the stream, and a later
 * write reopens the file in append mode.
 */
package fun.calrania.android.log;

import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

/**
 * Appends one line per call to the file held in FileOptions.file, creating its folders on the
 * first write. Levels, tags and excludes filter the lines, and a line that would take the file past
 * maxSize bytes is dropped.
 */
final class FileLogger implements LogSink {
	/**
	 * Indexed by the android.util.Log level: VERBOSE (2) gives V, ERROR (6) gives E and ASSERT (7)
	 * gives A, while indexes 0 and 1 are unused.
	 */
	private static final String LEVEL_LETTERS = "??VDIWEA";

	private final Logger.FileOptions options;
	private final SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US);
	private OutputStream out;
	/**
	 * Holds the bytes already in the file. It is seeded from the file's length on open, so earlier
	 * content counts toward maxSize.
	 */
	private long size;

	FileLogger(Logger.FileOptions options) {
		this.options = options;
	}

	@Override
	public final void logVerbose(String tag, String message) {
		write(Log.VERBOSE, tag, message);
	}

	@Override
	public final void logThrowable(String tag, Throwable throwable) {
		StringWriter trace = new StringWriter();
		throwable.printStackTrace(new PrintWriter(trace));
		write(Log.ERROR, tag, trace.toString().trim());
	}

	@Override
	public final void logDebug(String tag, String message) {
		write(Log.DEBUG, tag, message);
	}

	@Override
	public final void logInfo(String tag, String message) {
		write(Log.INFO, tag, message);
	}

	@Override
	public final void logWarning(String tag, String message) {
		write(Log.WARN, tag, message);
	}

	@Override
	public final void logError(String tag, String message) {
		write(Log.ERROR, tag, message);
	}

	@Override
	public final synchronized void close() throws IOException {
		if (out != null) {
			out.close();
			out = null;
		}
	}

	private synchronized void write(int level, String tag, String message) {
		// An empty levels array lets every level through.
		if (options.levels.length > 0 && !Arrays.asList(options.levels).contains(level)) {
			return;
		}
		// A null tags array allows any tag, and excludes is checked either way.
		if ((options.tags != null && !Arrays.asList(options.tags).contains(tag)) || Arrays.asList(options.excludes).contains(tag)) {
			return;
		}
		byte[] line = (timeFormat.format(new Date()) + " " + LEVEL_LETTERS.charAt(level) + "/" + tag + ": " + message + "\n").getBytes(StandardCharsets.UTF_8);
		try {
			if (out == null) {
				File file = options.file;
				File parent = file.getParentFile();
				if (parent != null && !parent.exists() && !parent.mkdirs()) {
					throw new IOException("Cannot create " + parent);
				}
				size = file.length();
				out = new FileOutputStream(file, true);
			}
			// A line that lands exactly on maxSize is kept: with maxSize 1000 and size 990, a
			// 10-byte line fits and an 11-byte line does not.
			if (size + line.length > options.maxSize) {
				return;
			}
			out.write(line);
			out.flush();
			size += line.length;
		} catch (IOException e) {
			// Failures go to Logcat, not to the caller. If opening failed, out stays null and the
			// next write tries again.
			Log.e("FileLogger", "Failed to write " + options.file, e);
		}
	}
}
