/*
 * Checks that a segmented byte string views a buffer's segments without copying them, yet
 * compares, hashes and converts equal to a plain byte string with the same content, and that
 * reading past its size fails.
 */
package app.io;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import org.junit.Test;

public class SegmentedByteStringTest {

  @Test public void viewsABufferAcrossSegmentsWithoutCopying() {
    // A hundred bytes beyond one segment's size force a second segment; the i * 7 pattern makes
    // neighbouring bytes differ.
    byte[] bytes = new byte[Segment.SIZE + 100];
    for (int i = 0; i < bytes.length; i++) bytes[i] = (byte) (i * 7);
    Buffer buffer = new Buffer();
    buffer.write(bytes, 0, bytes.length);
    assertNotSame(buffer.head, buffer.head.next);

    SegmentedByteString view = new SegmentedByteString(buffer, bytes.length - 1);
    assertSame(buffer.head.data, view.segments[0]);
    assertTrue(buffer.head.shared);
    assertEquals(bytes.length - 1, view.size());
    assertEquals(bytes[Segment.SIZE + 5], view.getByte(Segment.SIZE + 5));

    ByteString plain = new ByteString(Arrays.copyOf(bytes, bytes.length - 1));
    assertEquals(plain, view);
    assertEquals(view, plain);
    assertEquals(plain.hashCode(), view.hashCode());
    assertArrayEquals(plain.toByteArray(), view.toByteArray());

    Buffer other = new Buffer();
    view.write(other);
    assertEquals(view.size(), other.size);
    // Writing the view into another buffer hands over the same arrays rather than copies.
    assertSame(view.segments[1], other.head.next.data);
    assertEquals(plain, new SegmentedByteString(other, (int) other.size));
  }

  @Test(expected = ArrayIndexOutOfBoundsException.class)
  public void refusesAPositionPastItsEnd() {
    Buffer buffer = new Buffer();
    buffer.write(new byte[] {1, 2, 3}, 0, 3);
    // The view covers only 2 of the 3 bytes, so index 2 is out of range even though the buffer
    // holds it.
    new SegmentedByteString(buffer, 2).getByte(2);
  }
}
