/*
 * Tests the formats Logg writes to the log captured by Robolectric. Each letter maps to a level,
 * and the default tag is "GDebug". Values are joined with '/', and a '/'-separated name list gives
 * name=value pairs. A width turns those pairs into columns. Null names or values produce fixed
 * placeholder messages, and a doubled letter appends the caller's file and line. Nothing is logged
 * while enable_android_log is off.
 */
package cn.tornevia.gdebug;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.util.Log;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LoggTest {
	@Before
	public void setUp() {
		DebugFlag.debug = true;
		DebugFlag.enable_android_log = true;
		ShadowLog.reset();
	}

	/**
	 * The index counts every captured entry across all tags, in order, since the reset in setUp.
	 */
	private static void assertLog(int index, int type, String tag, String msg) {
		ShadowLog.LogItem item = ShadowLog.getLogs().get(index);
		assertEquals(type, item.type);
		assertEquals(tag, item.tag);
		assertEquals(msg, item.msg);
	}

	@Test
	public void logsMessageUnderTagAtEachLevel() {
		Logg.v("T", "verbose");
		Logg.d("T", 1);
		Logg.i("T", "info");
		Logg.w("T", "warn");
		// The cast selects the single-value overload, so the null is printed as "null" and is not
		// taken as a varargs array.
		Logg.e("T", (Object) null);
		assertLog(0, Log.VERBOSE, "T", "verbose");
		assertLog(1, Log.DEBUG, "T", "1");
		assertLog(2, Log.INFO, "T", "info");
		assertLog(3, Log.WARN, "T", "warn");
		assertLog(4, Log.ERROR, "T", "null");
	}

	@Test
	public void logsUnderDefaultTag() {
		Logg.i("hello");
		Logg.e(42);
		assertLog(0, Log.INFO, "GDebug", "hello");
		assertLog(1, Log.ERROR, "GDebug", "42");
	}

	@Test
	public void joinsValuesWithSlash() {
		Logg.v("T", 1, "a", null);
		Logg.d("T", 2, "b");
		assertLog(0, Log.VERBOSE, "T", "1/a/null");
		assertLog(1, Log.DEBUG, "T", "2/b");
	}

	@Test
	public void logsNamedValues() {
		Logg.w("T", "x/y/z", 1, 2);
		Logg.i("T", "x", 1, 2);
		// Pairs stop at the shorter list, so the name "z" and the value 2 are dropped in the
		// second call.
		assertLog(0, Log.WARN, "T", "x=1/y=2");
		assertLog(1, Log.INFO, "T", "x=1");
	}

	@Test
	public void logsNamedValuesInColumns() {
		Logg.eee("T", 3, "ab/c", 5, 67);
		Logg.ddd("T", 2, "name/b/extra", "value", 3);
		assertLog(0, Log.ERROR, "T", "ab= 5  |c=  67 ");
		// names and values longer than width are cut, and the name without a value is dropped
		assertLog(1, Log.DEBUG, "T", "na=va|b= 3 ");
		// a null value prints "null", and no value at all gives an empty line, as the named form does
		Logg.vvv("T", 4, "a/b", null, 1);
		Logg.www("T", 3, "x");
		assertLog(2, Log.VERBOSE, "T", "a=   null|b=   1   ");
		assertLog(3, Log.WARN, "T", "");
	}

	@Test
	public void nullParamOrMsgsAreNamed() {
		// Each cast picks which argument is null: a null name string in one call, a null values
		// array in the next.
		Logg.v("T", (String) null, 1);
		Logg.d("T", "x", (Object[]) null);
		// The column form with a width reports the same placeholders as the named form.
		Logg.iii("T", 3, null, (Object[]) null);
		Logg.www("T", 3, "x", (Object[]) null);
		assertLog(0, Log.VERBOSE, "T", "PARAM IS NULL");
		assertLog(1, Log.DEBUG, "T", "MSG IS NULL");
		assertLog(2, Log.INFO, "T", "PARAM AND MSG IS NULL");
		assertLog(3, Log.WARN, "T", "MSG IS NULL");
	}

	@Test
	public void appendsCallersFileAndLine() {
		// The next line's number is this line's number plus one, so adding a line between them
		// breaks the expected suffix.
		int line = new Throwable().getStackTrace()[0].getLineNumber() + 1;
		Logg.ww("T", "here");
		Logg.vv("T", "there");
		assertLog(0, Log.WARN, "T", "here(LoggTest.java:" + line + ")");
		assertLog(1, Log.VERBOSE, "T", "there(LoggTest.java:" + (line + 1) + ")");
	}

	@Test
	public void logsNothingWhenAndroidLogIsOff() {
		DebugFlag.enable_android_log = false;
		Logg.v("T", "a");
		Logg.d("a");
		Logg.v("T", 1, 2);
		Logg.w("T", "x/y", 1, 2);
		// A null name with logging off yields no placeholder either.
		Logg.e("T", null, 1);
		Logg.vvv("T", 3, "x", 1);
		Logg.eee("T", 3, null, 1);
		Logg.dd("T", "a");
		Logg.ee("T", "a");
		List<ShadowLog.LogItem> logs = ShadowLog.getLogs();
		assertTrue(logs.toString(), logs.isEmpty());
	}
}
