package app.io;

/**
 * A piece of a Buffer: bytes data[pos..limit) in a circular, doubly linked list. A shared segment's
 * array is also seen by another segment or byte string, so it must not be written to.
 */
public final class Segment {
	public static final int SIZE = 8192;

	public final byte[] data;
	public int pos;
	public int limit;
	public boolean shared;
	public boolean owner;
	public Segment next;
	public Segment prev;

	public Segment() {
		this(new byte[SIZE], 0, 0, false, true);
	}

	public Segment(byte[] data, int pos, int limit, boolean shared, boolean owner) {
		this.data = data;
		this.pos = pos;
		this.limit = limit;
		this.shared = shared;
		this.owner = owner;
	}

	/** Inserts segment after this one and returns it. */
	public Segment push(Segment segment) {
		segment.prev = this;
		segment.next = next;
		next.prev = segment;
		next = segment;
		return segment;
	}
}
