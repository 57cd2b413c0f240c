/*
 * Tests how DebugMethods.isDebug sets the static DebugFlag fields from the application's
 * FLAG_DEBUGGABLE bit. On an app that is not debuggable it turns both flags off, and Logg then
 * logs nothing. On a debuggable app it leaves them as they were.
 */
package cn.tornevia.gdebug;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.pm.ApplicationInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class DebugMethodsTest {
	private Application application;

	@Before
	public void setUp() {
		// The flags are static and outlive a test, so each test starts with both on.
		DebugFlag.debug = true;
		DebugFlag.enable_android_log = true;
		ShadowLog.reset();
		application = RuntimeEnvironment.getApplication();
	}

	@Test
	public void clearsEveryFlagOnAppThatIsNotDebuggable() {
		// Only the debuggable bit is cleared, and the application's other flags stay as they are.
		application.getApplicationInfo().flags &= ~ApplicationInfo.FLAG_DEBUGGABLE;
		DebugMethods.isDebug(application);
		assertFalse(DebugFlag.debug);
		assertFalse(DebugFlag.enable_android_log);
		Logg.e("T", "hidden");
		Logg.ii("T", "hidden");
		// Neither the plain form nor the ii form reaches the log once the flags are cleared.
		assertTrue(ShadowLog.getLogs().isEmpty());
	}

	@Test
	public void keepsFlagsAsTheyWereOnDebuggableApp() {
		application.getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
		DebugFlag.enable_android_log = false;
		DebugMethods.isDebug(application);
		assertTrue(DebugFlag.debug);
		assertFalse(DebugFlag.enable_android_log);

		DebugFlag.debug = false;
		DebugFlag.enable_android_log = true;
		DebugMethods.isDebug(application);
		// debug stays off once off, and takes the other flags with it
		assertFalse(DebugFlag.debug);
		assertFalse(DebugFlag.enable_android_log);
	}
}
