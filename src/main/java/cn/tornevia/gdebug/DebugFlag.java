/*
 * Global switches for debug status and for whether Logg output reaches Android logging.
 */
package cn.tornevia.gdebug;

public class DebugFlag {
	public static boolean debug = true;
	public static boolean enable_android_log = true;
}
