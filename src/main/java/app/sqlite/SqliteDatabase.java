/*
 * A database handle for transactions, compiled statements, raw SQL and queries that return a
 * Cursor. It is closeable.
 */
package app.sqlite;

import android.database.Cursor;
import android.os.CancellationSignal;
import android.util.Pair;

import java.io.Closeable;
import java.util.List;

public interface SqliteDatabase extends Closeable {


	void beginTransaction();


	void endTransaction();

	
	boolean isOpen();
	

	
	List<Pair<String, String>> getAttachedDbs();
	

	SqliteStatement compileStatement(String sql);


	
	String getPath();
	

	
	void execSQL(String sql);
	

	
	void execSQL(String sql, Object[] bindArgs);
	

	
	void closeDatabase();


    boolean isWriteAheadLoggingEnabled();
	


	Cursor query(SqliteQuery query);
	

	/**
	 * The signal lets a caller cancel a running query.
	 */
	Cursor query(SqliteQuery query, CancellationSignal cancellationSignal);
	

	Cursor query(String query);
	
}
