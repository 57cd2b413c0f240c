/*
 * Turns the DebugFlag switches off unless the app is debuggable, keeping each one only if it was
 * already on.
 */
package cn.tornevia.gdebug;

import android.app.Application;
import android.content.pm.ApplicationInfo;

import java.lang.reflect.Field;

public class DebugMethods {
	public static void isDebug(Application application) {
		DebugFlag.debug = DebugFlag.debug && (application.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
		Class<?> clazz = DebugFlag.class;
		// getFields returns DebugFlag's public fields, so each one must be a static boolean for
		// getBoolean and setBoolean to accept it.
		Field[] fields = clazz.getFields();
		try {
			// every public flag stays on only while debug is on
			for (Field field : fields) {
				field.setBoolean(field, field.getBoolean(clazz)
						& DebugFlag.debug);
			}
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
	}

}
