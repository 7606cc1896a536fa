/*
 * Holds an SQL string with its positional arguments, and binds them onto an SqliteProgram when
 * bindTo is called. Each argument is routed to the bind call for its Java type.
 */
package app.sqlite;

public final class SimpleSqliteQuery implements SqliteQuery {


	/**
	 * Float becomes double, and every integral type becomes long. Boolean is stored as 1 or 0, and
	 * any other type throws IllegalArgumentException.
	 */
	public static void bindArg(SqliteProgram program, int position, Object bindArg) {

		if (bindArg == null) {

			program.bindNull(position);

		} else if (bindArg instanceof byte[]) {

			program.bindBlob(position, (byte[]) bindArg);

		} else if (bindArg instanceof Float) {

			program.bindDouble(position, (Float) bindArg);

		} else if (bindArg instanceof Double) {

			program.bindDouble(position, (Double) bindArg);

		} else if (bindArg instanceof Long) {

			program.bindLong(position, (Long) bindArg);

		} else if (bindArg instanceof Integer) {

			program.bindLong(position, (Integer) bindArg);

		} else if (bindArg instanceof Short) {

			program.bindLong(position, (Short) bindArg);

		} else if (bindArg instanceof Byte) {

			program.bindLong(position, (Byte) bindArg);

		} else if (bindArg instanceof String) {

			program.bindString(position, (String) bindArg);

		} else if (bindArg instanceof Boolean) {

			boolean value = (Boolean) bindArg;

			program.bindLong(position, value ? 1 : 0);

		} else {

			throw new IllegalArgumentException("Cannot bind " + bindArg + " at index " + position + " Supported types: null, byte[], float, double, long, int, short, byte, string");
			
		}
		
	}


	/**
	 * A null array binds nothing. Otherwise the element at index i goes to position i + 1.
	 */
	public static void bindArgs(SqliteProgram program, Object[] bindArgs) {


		if (bindArgs == null) {

			return;

		}


		final int size = bindArgs.length;

		// Bind positions are 1-based
		for (int i = 0; i < size; ++i) {

			final Object bindArg = bindArgs[i];

			bindArg(program, i + 1, bindArg);
			

		}
		

	}


	public final String mSql;


	public final Object[] mBindArgs;


	/**
	 * The array is kept as given, so any binding happens later in bindTo.
	 */
	public SimpleSqliteQuery(String query, Object[] bindArgs) {

		mSql = query;
		mBindArgs = bindArgs;

	}


	public SimpleSqliteQuery(String query) {
		this(query, null);
	}
	
	

	@Override
	public String getSql() {
		return mSql;
	}
	

	@Override
	public void bindTo(SqliteProgram program) {
		bindArgs(program, mBindArgs);
	}
	
}
