/*
 * Holds an optional deadline and a timeout duration; throwIfReached throws InterruptedIOException
 * when the thread is interrupted or the deadline has passed, while NONE never throws.
 */
package app.io;

import java.io.InterruptedIOException;

public class Timeout {
	public static final Timeout NONE = new Timeout() {
		@Override public void throwIfReached() { }
	};

	public boolean hasDeadline;
	public long deadlineNanos;
	public long timeoutNanos;

	public long deadlineNanos() {
		if (!hasDeadline) throw new IllegalStateException("No deadline");
		return deadlineNanos;
	}

	public boolean hasDeadline() {
		return hasDeadline;
	}

	public void throwIfReached() throws InterruptedIOException {
		// Thread.interrupted clears the flag, so it is set again before throwing to keep the
		// interrupt visible to callers.
		if (Thread.interrupted()) {
			Thread.currentThread().interrupt();
			throw new InterruptedIOException("interrupted");
		}

		// Comparing the difference keeps nanoTime checks correct even if the counter wraps.
		if (hasDeadline && deadlineNanos - System.nanoTime() <= 0) {
			throw new InterruptedIOException("deadline reached");
		}
	}

	public long timeoutNanos() {
		return timeoutNanos;
	}
}
