/*
 * Static helpers for comparing byte-array ranges, checking bounds and rethrowing any Throwable
 * without declaring it.
 */
package app.io;

import java.nio.charset.Charset;

public final class Util {
	public static final Charset UTF_8 = Charset.forName("UTF-8");

	public static boolean arrayRangeEquals(
			byte[] a, int aOffset, byte[] b, int bOffset, int byteCount) {
		for (int i = 0; i < byteCount; i++) {
			if (a[i + aOffset] != b[i + bOffset]) return false;
		}
		return true;
	}

	public static void checkOffsetAndCount(long size, long offset, long byteCount) {
		// OR-ing offset and byteCount is negative if either is, and subtracting instead of adding
		// avoids overflow. Size 10, offset 8, count 3 fails because 2 < 3.
		if ((offset | byteCount) < 0 || offset > size || size - offset < byteCount) {
			throw new ArrayIndexOutOfBoundsException(
					String.format("size=%s offset=%s byteCount=%s", size, offset, byteCount));
		}
	}

	public static void sneakyRethrow(Throwable t2) {
		// The cast is unchecked after erasure, so a checked exception passes through without a
		// throws clause.
		Util.<Error>throwUnchecked(t2);
	}

	public static <T extends Throwable> void throwUnchecked(Throwable t) throws T {
		throw (T) t;
	}
}
