package app.sqlite;

/**
 * A query's SQL and the arguments it binds to a program.
 */
public interface SqliteQuery {

	String getSql();

	void bindTo(SqliteProgram program);
}
