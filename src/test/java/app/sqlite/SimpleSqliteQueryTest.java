/*
 * Checks how a simple query binds its argument array to a program: positions start at 1 and follow
 * array order, each value's type picks the bind call, no arguments bind nothing, and an
 * unsupported type is rejected.
 */
package app.sqlite;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;
import org.junit.Test;

public class SimpleSqliteQueryTest {

  /**
   * Records each bind as "index:kind value" so both the order and the chosen call can be compared
   * as strings.
   */
  static final class RecordingProgram implements SqliteProgram {
    final List<String> calls = new ArrayList<>();
    @Override public void bindNull(int index) { calls.add(index + ":null"); }
    @Override public void bindLong(int index, long value) { calls.add(index + ":long " + value); }
    @Override public void bindDouble(int index, double value) { calls.add(index + ":double " + value); }
    @Override public void bindString(int index, String value) { calls.add(index + ":string " + value); }
    @Override public void bindBlob(int index, byte[] value) { calls.add(index + ":blob " + value.length); }
    @Override public void close() { }
  }

  @Test public void bindsArgumentsInOrderFromOneByType() {
    SqliteQuery query = new SimpleSqliteQuery("SELECT * FROM t WHERE a=? AND b=?",
        new Object[] {null, new byte[2], 1.5f, 2.5, 3L, 4, (short) 5, (byte) 6, "x", true});
    RecordingProgram program = new RecordingProgram();
    query.bindTo(program);
    assertEquals("SELECT * FROM t WHERE a=? AND b=?", query.getSql());
    // Float and Double both bind as double; Long, Integer, Short and Byte as long; true as long 1.
    // Every argument is bound even though the SQL has two placeholders.
    assertEquals(List.of("1:null", "2:blob 2", "3:double 1.5", "4:double 2.5", "5:long 3",
        "6:long 4", "7:long 5", "8:long 6", "9:string x", "10:long 1"), program.calls);

    RecordingProgram none = new RecordingProgram();
    new SimpleSqliteQuery("SELECT 1").bindTo(none);
    assertEquals(List.of(), none.calls);
  }

  @Test(expected = IllegalArgumentException.class)
  public void refusesAnUnsupportedType() {
    new SimpleSqliteQuery("SELECT ?", new Object[] {new Object()}).bindTo(new RecordingProgram());
  }
}
