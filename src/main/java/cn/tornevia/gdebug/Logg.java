/*
 * Builds message text in several overload families, and each path ends in a single-message method
 * that drops the call when DebugFlag.enable_android_log is off. Plain forms join values with '/'.
 * Param forms pair '/'-separated names with values as name=value. Triple-letter forms set those
 * pairs in fixed-width columns. Double-letter forms append the caller's file and line. Forms
 * without a tag use the GDebug constant.
 */
package cn.tornevia.gdebug;

import android.util.Log;

import java.util.Arrays;

/**
 * Logging helpers that forward to android.util.Log while DebugFlag.enable_android_log is set.
 */
@SuppressWarnings("unused")
public final class Logg {
	private Logg() {
	}

	///////////////////////////////////////////////////////////////////////
	// level //TAG //msg
	///////////////////////////////////////////////////////////////////////
	public static void v(String TAG, Object msg) {
		if (!DebugFlag.enable_android_log)
			return;
		// Concatenating with "" turns any msg, including null, into its string form before it is
		// passed to Log.
		Log.v(TAG, msg + "");
	}

	public static void d(String TAG, Object msg) {
		if (!DebugFlag.enable_android_log)
			return;
		Log.d(TAG, msg + "");
	}

	public static void i(String TAG, Object msg) {
		if (!DebugFlag.enable_android_log)
			return;
		Log.i(TAG, msg + "");
	}

	public static void w(String TAG, Object msg) {
		if (!DebugFlag.enable_android_log)
			return;
		Log.w(TAG, msg + "");
	}

	public static void e(String TAG, Object msg) {
		if (!DebugFlag.enable_android_log)
			return;
		Log.e(TAG, msg + "");
	}

	///////////////////////////////////////////////////////////////////////
	// level //msg
	///////////////////////////////////////////////////////////////////////
	public static void v(Object msg) {
		v(TAG, msg);
	}

	public static void d(Object msg) {
		d(TAG, msg);
	}

	public static void i(Object msg) {
		i(TAG, msg);
	}

	public static void w(Object msg) {
		w(TAG, msg);
	}

	public static void e(Object msg) {
		e(TAG, msg);
	}

	///////////////////////////////////////////////////////////////////////
	// level //TAG //msgs
	///////////////////////////////////////////////////////////////////////
	public static void v(String TAG, Object... msgs) {
		if (!DebugFlag.enable_android_log)
			return;
		Log.v(TAG, getStringWithSlash(msgs));
	}

	/**
	 * Joins the values with '/' and prints nulls as "null", so (1, "a", null) gives "1/a/null". A
	 * null array gives "null" and an empty one gives an empty string.
	 */
	private static String getStringWithSlash(Object... msgs) {
		if (msgs == null)
			return "null";
		StringBuilder msg = new StringBuilder();
		for (int i = 0, length = msgs.length; i < length; i++) {
			msg.append(msgs[i]);
			if (i < length - 1)
				msg.append("/");
		}
		return msg.toString();
	}

	/**
	 * The joined String makes this call resolve to d(String, Object), where the flag check lives.
	 * From outside, a call with three or more arguments whose second is a String resolves to the
	 * param overload instead of this one.
	 */
	public static void d(String TAG, Object... msgs) {
		d(TAG, getStringWithSlash(msgs));
	}

	public static void i(String TAG, Object... msgs) {
		i(TAG, getStringWithSlash(msgs));
	}

	public static void w(String TAG, Object... msgs) {
		w(TAG, getStringWithSlash(msgs));
	}

	public static void e(String TAG, Object... msgs) {
		e(TAG, getStringWithSlash(msgs));
	}

	/**
	 * split drops trailing empty pieces, so "a/b/" yields just two names.
	 */
	private static String[] slashParam(String param) {
		if (param == null)
			return null;
		return param.split("/");
	}

	///////////////////////////////////////////////////////////////////////
	// level //TAG //param //msgs
	///////////////////////////////////////////////////////////////////////
	public static void v(String TAG, String param, Object... msgs) {
		// When param or the array is null, checkNull's marker text is logged in place of the
		// pairs.
		String msg = checkNull(param, msgs);
		if (msg == null)
			msg = getStringWithSlashParams(param, msgs);
		v(TAG, msg);
	}

	/**
	 * Pairs names and values by position up to the shorter list and drops the extras, so "x/y/z"
	 * with (1, 2) gives "x=1/y=2".
	 */
	private static String getStringWithSlashParams(String param,
			Object... msgs) {
		String[] params = slashParam(param);
		StringBuilder msg = new StringBuilder();
		int length = params.length;
		int count = length <= msgs.length ? length : msgs.length;
		for (int i = 0; i < count; i++) {
			msg.append(params[i]).append("=").append(msgs[i]);
			if (i < count - 1)
				msg.append("/");
		}
		return msg.toString();
	}

	/**
	 * A null result means both inputs are present and the caller should format normally.
	 */
	private static String checkNull(Object param, Object... msgs) {
		if (param == null && msgs == null)
			return "PARAM AND MSG IS NULL";
		else if (param == null)
			return "PARAM IS NULL";
		else if (msgs == null)
			return "MSG IS NULL";
		else
			return null;
	}

	public static void d(String TAG, String param, Object... msgs) {
		String msg = checkNull(param, msgs);
		if (msg == null)
			msg = getStringWithSlashParams(param, msgs);
		d(TAG, msg);
	}

	public static void i(String TAG, String param, Object... msgs) {
		String msg = checkNull(param, msgs);
		if (msg == null)
			msg = getStringWithSlashParams(param, msgs);
		i(TAG, msg);
	}

	public static void w(String TAG, String param, Object... msgs) {
		String msg = checkNull(param, msgs);
		if (msg == null)
			msg = getStringWithSlashParams(param, msgs);
		w(TAG, msg);
	}

	public static void e(String TAG, String param, Object... msgs) {
		String msg = checkNull(param, msgs);
		if (msg == null)
			msg = getStringWithSlashParams(param, msgs);
		e(TAG, msg);
	}

	/**
	 * width is the column width for each name and each value; see getStringInColumns.
	 */
	public static void vvv(String TAG, int width, String param, Object... msgs) {
		String msg = checkNull(param, msgs);
		if (msg == null)
			msg = getStringInColumns(width, param, msgs);
		v(TAG, msg);
	}

	// lays out name=value pairs in fixed-width columns separated by '|'
	private static String getStringInColumns(int width, String param,
			Object... msgs) {
		String[] params = slashParam(param);
		int length = params.length;
		int count = length <= msgs.length ? length : msgs.length;
		// Each pair takes 2*width+2 chars: the name starts the block, '=' follows it directly, the
		// value starts at offset width+1, and '|' sits at offset 2*width+1. The last pair has no
		// '|', which is why one is subtracted.
		char[] msg = new char[count == 0 ? 0 : 2 * count * width + 2 * count - 1];
		Arrays.fill(msg, ' ');
		// With width 3, "ab/cdef" and (1, 23456) give "ab= 1  |cde=234": names and values are cut
		// to width and the gaps stay as spaces.
		for (int i = 0; i < count; i++) {
			int d = i * (2 * width + 2);
			int l = params[i].length();
			l = l > width ? width : l;
			params[i].getChars(0, l, msg, d);
			msg[d + l] = '=';
			if (i < count - 1) {
				msg[d + 2 * width + 1] = '|';
			}
			l = String.valueOf(msgs[i]).length();
			String.valueOf(msgs[i]).getChars(0, l > width ? width : l, msg,
					d + width + 1);
		}
		return new String(msg);
	}

	public static void ddd(String TAG, int width, String param, Object... msgs) {
		String msg = checkNull(param, msgs);
		if (msg == null)
			msg = getStringInColumns(width, param, msgs);
		d(TAG, msg);
	}

	public static void iii(String TAG, int width, String param, Object... msgs) {
		String msg = checkNull(param, msgs);
		if (msg == null)
			msg = getStringInColumns(width, param, msgs);
		i(TAG, msg);
	}

	public static void www(String TAG, int width, String param, Object... msgs) {
		String msg = checkNull(param, msgs);
		if (msg == null)
			msg = getStringInColumns(width, param, msgs);
		w(TAG, msg);
	}

	public static void eee(String TAG, int width, String param, Object... msgs) {
		String msg = checkNull(param, msgs);
		if (msg == null)
			msg = getStringInColumns(width, param, msgs);
		e(TAG, msg);
	}
	
	///////////////////////////////////////////////////////////////////////
	// level //TAG //msg
	///////////////////////////////////////////////////////////////////////
	public static void vv(String TAG, String msg) {
		// The stack walk runs before v checks the flag, so it happens even when logging is off.
		v(TAG, msg+getTraceString("vv"));
	}

	// returns "(File.java:line)" of the caller of the named method
	private static String getTraceString(String methodName) {
		// Scans the frames from the top for the first one named methodName and reports the frame
		// after it, which is its caller. If none matches, which stays 0 and frame 1 is reported.
		// The string passed in must equal the wrapper's method name, so renaming vv or the others
		// means changing it here too.
		int which = 0;
		Thread currentThread = Thread.currentThread();
		for (int i = 0; i < currentThread.getStackTrace().length; i++) {
			if(currentThread.getStackTrace()[i].getMethodName().equals(methodName)){
				which = i;
				break;
			}
		}	
		return "("+currentThread.getStackTrace()[which+1].getFileName() + ":"+ (currentThread.getStackTrace()[which+1].getLineNumber())+")";
	}

	public static void dd(String TAG, String msg) {
		d(TAG, msg+getTraceString("dd"));
	}

	public static void ii(String TAG, String msg) {
		i(TAG, msg+getTraceString("ii"));
	}

	public static void ww(String TAG, String msg) {
		w(TAG, msg+getTraceString("ww"));
	}

	public static void ee(String TAG, String msg) {
		e(TAG, msg+getTraceString("ee"));
	}

	/**
	 * Default tag for the overloads without a tag argument; in methods with a TAG parameter, that
	 * parameter shadows this field.
	 */
	private static final String TAG = "GDebug";
}
