/*
 * Writes log lines through a LogWriter at one fixed level, taking the tag either directly or from
 * the class name of a stack frame. Each context overload turns the context's ordinal into a tag
 * via resolveTag and then falls through to the tag overload. Exception overloads append the
 * throwable's message, and the stack-trace overloads emit several separate lines. Both stack walks
 * locate frames by the LoggerImpl class name, so their results depend on the call passing through
 * LoggerImpl.
 */
package eu.ralravik.javalib.log;

import java.util.ArrayList;
import java.util.List;

class LogManagerImpl implements LogManager {

	private final LogWriter logWriter;
	private final Level level;

	public LogManagerImpl(LogWriter logWriter, Level level) {
		this.logWriter = logWriter;
		this.level = level;
	}

	@Override
	public void log(String msg) {
		log(Context.CURRENT, msg);
	}

	@Override
	public void log(Context context, String msg) {
		write(resolveTag(context.ordinal()), msg);
	}

	@Override
	public void log(String tag, String msg) {
		write(tag, msg);
	}

	@Override
	public void logException(String msg, Throwable t) {
		logException(Context.CURRENT, msg, t);
	}

	@Override
	public void logException(String tag, String msg, Throwable t) {
		log(tag, msg + formatException(t));
	}

	/**
	 * A null throwable adds nothing; otherwise this is ": " plus the message, which prints as
	 * "null" when the message is null.
	 */
	private String formatException(Throwable t) {
		if (t == null) {
			return "";
		}

		return ": " + t.getMessage();
	}

	@Override
	public void logException(Context context, String msg, Throwable t) {
		logException(resolveTag(context.ordinal()), msg, t);
	}

	@Override
	public void logWithStackTrace(String msg) {
		logWithStackTrace(Context.CURRENT, msg);
	}

	@Override
	public void logWithStackTrace(Context context, String msg) {
		logWithStackTrace(resolveTag(context.ordinal()), msg);
	}

	@Override
	public void logWithStackTrace(String tag, String msg) {
		// Every line, including the header and separator, is a separate write under the same tag.
		log(tag, msg);
		log(tag, "StackTrace: ");
		for (String s : getStack()) {
			log(tag, s);
		}
		log(tag, "--------------------------------------------");
	}

	private List<String> getStack() {
		StackTraceElement[] traces = Thread.currentThread().getStackTrace();
		List<String> out = new ArrayList<>(10);
		boolean isLoggerFound = false;
		int counter = 0;
		// Starting at index 2 skips the frames of getStackTrace and getStack.
		for (int i = 2; i < traces.length; i++) {
			final StackTraceElement trace = traces[i];
			// Only the first LoggerImpl frame is skipped this way; later LoggerImpl frames are
			// collected like any other frame.
			if (!isLoggerFound && trace.getClassName().equals(LoggerImpl.class.getName())) {
				isLoggerFound = true;
				continue;
			}
			if (isLoggerFound) {
				// the first frame after the logger is skipped
				if (counter != 0) {
					out.add(formatStackRow(trace));
				}
				// Counter 0 is skipped, and rows for counters 1 through 10 are added; the loop
				// stops after the tenth, so at most ten rows are returned.
				if (counter++ == 10) {
					break;
				}
			}
		}
		// When no LoggerImpl frame was found, a single fixed frame is reported instead.
		if (out.isEmpty() && traces.length > 5) {
			out.add(formatStackRow(traces[5]));
		}
		return out;
	}

	private String formatStackRow(final StackTraceElement trace) {
		return trace.getClassName() + "." + trace.getMethodName() + "(" + trace.getLineNumber() + ")";
	}

	private void write(String tag, String msg) {
		logWriter.log(level, tag, msg);
	}

	private String resolveTag(int adjecation) {
		final StackTraceElement[] stackTraceElements = Thread.currentThread().getStackTrace();
		int adjecationCount = 0;
		boolean adjecationUsed = false;
		// The count stops at the first non-LoggerImpl frame after the first LoggerImpl frame, or
		// reaches the array length if there is none. Example: LoggerImpl at indices 6 and 7 and
		// not at 8 gives 8; with ordinal 1 that becomes 9, so index 10's class is returned if the
		// array is longer than 10.
		for (StackTraceElement e : stackTraceElements) {
			final boolean isLogger = e.getClassName().equals(LoggerImpl.class.getName());
			if (adjecationUsed || isLogger) {
				adjecationUsed = true;
				if (!isLogger) {
					break;
				}
			}
			adjecationCount++;
		}
		adjecationCount += adjecation;
		if (stackTraceElements.length > adjecationCount + 1) {
			return stackTraceElements[adjecationCount+1].getClassName();
		}
		// An index past the end, for example when no LoggerImpl frame exists, falls back to frame
		// 1.
		return stackTraceElements[1].getClassName();
	}
}
