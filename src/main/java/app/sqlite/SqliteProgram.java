/*
 * Typed calls that bind values to indexed parameters of a compiled program.
 */
package app.sqlite;

import java.io.Closeable;

public interface SqliteProgram extends Closeable {
	

	void bindNull(int index);
	

	void bindLong(int index, long value);
	

	void bindDouble(int index, double value);
	

	void bindString(int index, String value);
	

	void bindBlob(int index, byte[] value);
	
}
