/*
 * A program that can run as an update, delete or insert.
 */
package app.sqlite;

public interface SqliteStatement extends SqliteProgram {
	

	int executeUpdateDelete();
	

	long executeInsert();
	
}
