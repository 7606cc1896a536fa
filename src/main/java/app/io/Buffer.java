package app.io;

/**
 * Bytes held in a circular list of segments; head is the first, head.prev the last.
 */
public final class Buffer {
	public Segment head;
	public long size;

	/** Copies byteCount bytes of source into the buffer, filling the last segment first. */
	public Buffer write(byte[] source, int offset, int byteCount) {
		Util.checkOffsetAndCount(source.length, offset, byteCount);
		int end = offset + byteCount;
		while (offset < end) {
			Segment tail = writableSegment();
			int toCopy = Math.min(end - offset, Segment.SIZE - tail.limit);
			System.arraycopy(source, offset, tail.data, tail.limit, toCopy);
			offset += toCopy;
			tail.limit += toCopy;
		}
		size += byteCount;
		return this;
	}

	private Segment writableSegment() {
		if (head == null) {
			head = new Segment();
			head.next = head;
			head.prev = head;
			return head;
		}
		Segment tail = head.prev;
		if (tail.limit == Segment.SIZE || !tail.owner || tail.shared) {
			tail = tail.push(new Segment());
		}
		return tail;
	}
}
