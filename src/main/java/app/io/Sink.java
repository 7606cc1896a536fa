/*
 * Defines a destination that accepts bytes taken from a Buffer and can be flushed and closed.
 */
package app.io;

import java.io.Closeable;
import java.io.Flushable;
import java.io.IOException;

public interface Sink extends Closeable, Flushable {
  void write(Buffer source, long byteCount) throws IOException;

  @Override void flush() throws IOException;

  @Override void close() throws IOException;
}
