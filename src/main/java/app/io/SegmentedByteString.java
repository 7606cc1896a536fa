/*
 * Presents the bytes held in a chain of buffer segments as one immutable byte string without
 * copying them, by keeping references to each segment's data array. The constructor records each
 * segment's running end offset and its start index inside its array, and every lookup maps a
 * logical position to a segment with a binary search over those end offsets. getByte, rangeEquals,
 * hashCode and toByteArray walk the segments directly, while text, hex, base64 and substring
 * operations first copy everything into a flat ByteString. write hands the same arrays back to a
 * Buffer as new segments instead of copying bytes.
 */
package app.io;

import java.util.Arrays;

public final class SegmentedByteString extends ByteString {
  /**
   * One data array per segment, in chain order, each still referenced by the segment it came from.
   */
  public final transient byte[][] segments;
  /**
   * Two halves of segments.length entries each: first the running end offset of every segment,
   * then every segment's start index in its array. Segments of 3, 5 and 2 bytes starting at 0, 4
   * and 1 give [3, 8, 10, 0, 4, 1].
   */
  public final transient int[] directories;

  public SegmentedByteString(Buffer buffer, int byteCount) {
    super(null);
    Util.checkOffsetAndCount(buffer.size, 0, byteCount);

    int segmentCount = 0;
    int offset = 0;
    Segment s = buffer.head;
    // A first pass only counts how many segments cover byteCount so both arrays can be sized
    // exactly; meeting an empty segment before that point is treated as impossible.
    while (offset < byteCount) {
      if (s.limit == s.pos) {
        throw new AssertionError("s.limit == s.pos");
      }
      offset += s.limit - s.pos;
      segmentCount++;
      s = s.next;
    }

    this.segments = new byte[segmentCount][];
    this.directories = new int[segmentCount * 2];
    offset = 0;
    segmentCount = 0;
    s = buffer.head;
    while (offset < byteCount) {
      segments[segmentCount] = s.data;

      // If the last segment holds more than is still wanted, say 4 bytes remain but it has 6, the
      // running offset passes byteCount and is clamped below, so size() equals byteCount.
      offset += s.limit - s.pos;
      // Prevent overflow.
      if (offset > byteCount) offset = byteCount;
      directories[segmentCount] = offset;
      directories[segments.length + segmentCount] = s.pos;
      // Flagged shared because this object now refers to the segment's data array as well.
      s.shared = true;
      segmentCount++;
      s = s.next;
    }
  }

  @Override public String base64() {
    return toByteString().base64();
  }

  @Override public boolean equals(Object o) {
    if (o == this) return true;
    return o instanceof ByteString
        && ((ByteString) o).size() == size()
        && rangeEquals(0, (ByteString) o, 0, size());
  }

  @Override public int hashCode() {
    // Cached in the inherited field, where 0 means not yet computed, so content that hashes to 0
    // is recomputed on every call.
    int result = hashCode;
    if (result != 0) return result;

    result = 1;
    final int segmentCount = segments.length;
    // Bytes are fed in logical order from each segment's start index, so the result depends only
    // on content, not on how it is split across segments.
    for (int s = 0, segmentOffset = 0; s < segmentCount; s++) {
      byte[] segment = segments[s];
      int segmentPos = directories[segmentCount + s];
      int nextSegmentOffset = directories[s];
      int segmentSize = nextSegmentOffset - segmentOffset;
      for (int i = segmentPos, limit = segmentPos + segmentSize; i < limit; i++) {
        result = 31 * result + segment[i];
      }
      segmentOffset = nextSegmentOffset;
    }
    hashCode = result;
    return result;
  }

  @Override public byte getByte(int pos) {
    // After the bounds check, the byte lies at the segment's start index plus its distance from
    // the segment's first logical offset. With [3, 8, 10, 0, 4, 1], pos 5 is in segment 1, offset
    // 3, start 4, giving array index 6.
    Util.checkOffsetAndCount(directories[segments.length - 1], pos, 1);

    int segment = segmentIndex(pos);
    int segmentOffset = segment == 0 ? 0 : directories[segment - 1];
    int segmentPos = directories[segments.length + segment];
    return segments[segment][pos - segmentOffset + segmentPos];
  }

  @Override public String hex() {
    return toByteString().hex();
  }

  @Override public boolean rangeEquals(int offset, ByteString other, int otherOffset, int byteCount) {
    // A bad offset or length returns false instead of throwing. Each pass compares at most the
    // rest of the current segment and lets other map its own positions through arrayRangeEquals;
    // later passes start at the beginning of the next segment.
    if (offset < 0 || offset > size() - byteCount) return false;

    int segment = segmentIndex(offset);
    while (byteCount > 0) {
      int segmentOffset = segment == 0 ? 0 : directories[segment - 1];
      int segmentSize = directories[segment] - segmentOffset;
      int segmentPos = directories[segments.length + segment];
      int read = Math.min(byteCount, segmentSize - (offset - segmentOffset));
      if (!other.arrayRangeEquals(otherOffset, segments[segment],
          segmentPos + (offset - segmentOffset), read)) {
        return false;
      }

      offset += read;
      otherOffset += read;
      byteCount -= read;
      segment++;
    }

    return true;
  }

  @Override public boolean arrayRangeEquals(
      int offset, byte[] other, int otherOffset, int byteCount) {
    // Both ranges are checked first so the per-segment comparison never indexes past either array.
    if (offset < 0 || offset > size() - byteCount
        || otherOffset < 0 || otherOffset > other.length - byteCount) {
      return false;
    }
    int segment = segmentIndex(offset);
    while (byteCount > 0) {
      int segmentOffset = segment == 0 ? 0 : directories[segment - 1];
      int segmentSize = directories[segment] - segmentOffset;
      int segmentPos = directories[segments.length + segment];
      int read = Math.min(byteCount, segmentSize - (offset - segmentOffset));
      if (!Util.arrayRangeEquals(
          segments[segment], segmentPos + (offset - segmentOffset), other, otherOffset, read)) {
        return false;
      }

      offset += read;
      otherOffset += read;
      byteCount -= read;
      segment++;
    }

    return true;
  }

  @Override public int size() {
    // The last running end offset is the total byte count.
    return directories[segments.length - 1];
  }

  @Override public ByteString substring(int beginIndex, int endIndex) {
    return toByteString().substring(beginIndex, endIndex);
  }

  @Override public ByteString toAsciiLowercase() {
    return toByteString().toAsciiLowercase();
  }

  @Override public byte[] toByteArray() {
    // Each segment's slice lands at the previous segment's end offset in the result.
    byte[] result = new byte[directories[segments.length - 1]];
    int segmentOffset = 0;
    int segment = 0;
    for (int s = segments.length; segment < s; segment++) {
      int pos = directories[s + segment];
      int nextSegmentOffset = directories[segment];
      System.arraycopy(segments[segment], pos, result, segmentOffset,
          nextSegmentOffset - segmentOffset);
      segmentOffset = nextSegmentOffset;
    }
    return result;
  }

  @Override public String toString() {
    return toByteString().toString();
  }

  @Override public String utf8() {
    return toByteString().utf8();
  }

  @Override public void write(Buffer buffer) {
    int segmentOffset = 0;
    int segment = 0;
    for (int s = segments.length; segment < s; segment++) {
      int pos = directories[s + segment];
      int nextSegmentOffset = directories[segment];

      // A new segment object is made over the same array and range, leaving this object's segments
      // untouched; its length is the difference between consecutive end offsets.
      Segment segmentToMove = new Segment(
          segments[segment], pos, pos + nextSegmentOffset - segmentOffset,
          true, false);
      // An empty buffer gets a one-element circular list; otherwise the segment is pushed after
      // the current tail, head.prev.
      if (buffer.head == null) {
        segmentToMove.prev = segmentToMove;
        segmentToMove.next = segmentToMove;
        buffer.head = segmentToMove;
      } else {
        buffer.head.prev.push(segmentToMove);
      }

      segmentOffset = nextSegmentOffset;
    }
    // After the loop segmentOffset equals the total size.
    buffer.size += segmentOffset;
  }

  public final ByteString toByteString() {
    return new ByteString(toByteArray());
  }

  /** Returns the index of the segment that contains the byte at {@code pos}. */
  public final int segmentIndex(int pos) {
    // Search for [pos + 1] in the directory so that you'll either end up with the matching index
    // (if there's an exact match), or (-insertionPoint - 1), whose bit-wise negation is the
    // segment that holds the requested byte.
    int i = Arrays.binarySearch(directories, 0, segments.length, pos + 1);
    // With end offsets [3, 8, 10], pos 2 searches for 3 and matches index 0; pos 3 searches for 4,
    // gets -2, and ~(-2) is segment 1.
    return i >= 0 ? i : ~i;
  }
}
