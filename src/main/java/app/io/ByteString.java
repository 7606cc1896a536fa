/*
 * Holds bytes and derives text forms from them: UTF-8, Base64 and lowercase hex. utf8 and hashCode
 * are computed once and cached in transient fields, so serialization skips the caches. Range
 * comparisons run through arrayRangeEquals on the other string, and equals uses this path with
 * itself as the other side.
 */
package app.io;

import java.util.Arrays;
import java.util.Base64;

/**
 * Immutable bytes. SegmentedByteString passes null to the constructor and answers every method
 * from its segments instead.
 */
public class ByteString {
	private static final char[] HEX_DIGITS = "0123456789abcdef".toCharArray();

	final byte[] data;
	transient int hashCode;
	transient String utf8;

	public ByteString(byte[] data) {
		this.data = data;
	}

	public String utf8() {
		String result = utf8;
		return result != null ? result : (utf8 = new String(data, Util.UTF_8));
	}

	public String base64() {
		return Base64.getEncoder().encodeToString(data);
	}

	public String hex() {
		char[] result = new char[data.length * 2];
		int c = 0;
		for (byte b : data) {
			// Masking after the shift drops the sign bits a negative byte carries, so -1 (0xff)
			// gives "ff".
			result[c++] = HEX_DIGITS[(b >> 4) & 0xf];
			result[c++] = HEX_DIGITS[b & 0xf];
		}
		return new String(result);
	}

	public ByteString toAsciiLowercase() {
		byte[] lowered = data.clone();
		for (int i = 0; i < lowered.length; i++) {
			// Only ASCII A to Z change; every other byte passes through, and the clone leaves this
			// string untouched.
			if (lowered[i] >= 'A' && lowered[i] <= 'Z') lowered[i] += 'a' - 'A';
		}
		return new ByteString(lowered);
	}

	public ByteString substring(int beginIndex, int endIndex) {
		if (beginIndex < 0 || endIndex > data.length || endIndex < beginIndex) {
			throw new IllegalArgumentException("beginIndex=" + beginIndex + " endIndex=" + endIndex);
		}
		return new ByteString(Arrays.copyOfRange(data, beginIndex, endIndex));
	}

	public byte getByte(int pos) {
		return data[pos];
	}

	public int size() {
		return data.length;
	}

	public byte[] toByteArray() {
		return data.clone();
	}

	public void write(Buffer buffer) {
		buffer.write(data, 0, data.length);
	}

	public boolean rangeEquals(int offset, ByteString other, int otherOffset, int byteCount) {
		// Swaps roles so that other checks the bounds and compares against this data. This lets a
		// subclass answer from its own storage.
		return other.arrayRangeEquals(otherOffset, this.data, offset, byteCount);
	}

	public boolean arrayRangeEquals(int offset, byte[] other, int otherOffset, int byteCount) {
		// Writing the bounds as offset <= length - byteCount avoids the int overflow that offset +
		// byteCount could cause.
		return offset >= 0 && offset <= data.length - byteCount
				&& otherOffset >= 0 && otherOffset <= other.length - byteCount
				&& Util.arrayRangeEquals(data, offset, other, otherOffset, byteCount);
	}

	@Override public boolean equals(Object o) {
		if (o == this) return true;
		return o instanceof ByteString
				&& ((ByteString) o).size() == data.length
				&& ((ByteString) o).rangeEquals(0, this, 0, data.length);
	}

	@Override public int hashCode() {
		int result = hashCode;
		// Zero means "not yet computed", so bytes whose hash really is 0 get rehashed on every
		// call.
		return result != 0 ? result : (hashCode = Arrays.hashCode(data));
	}

	@Override public String toString() {
		return "[size=" + data.length + " hex=" + hex() + "]";
	}
}
