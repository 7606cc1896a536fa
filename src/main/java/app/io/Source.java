/*
 * Defines an origin of bytes that reads into a Buffer and can be closed.
 */
package app.io;

import java.io.Closeable;
import java.io.IOException;

public interface Source extends Closeable {
	long read(Buffer sink, long byteCount) throws IOException;

	@Override
	void close() throws IOException;
}
