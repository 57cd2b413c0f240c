/*
 * Robolectric tests for the CostTimeUtils singleton, which times the gaps between start, step and
 * end calls and logs each one. Each test sleeps between calls and then reads the WARN entries
 * logged under the tags step1, step2 and total. assertBar checks that each bar fits its ms figure.
 * setUp clears the captured log so each test sees only its own entries.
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
public class CostTimeUtilsTest {
	@Before
	public void setUp() {
		ShadowLog.reset();
	}

	/**
	 * Checks that the bar before the ms figure fits that figure, and returns the figure.
	 */
	private static long assertBar(String tag) {
		List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag(tag);
		assertEquals(tag, 1, logs.size());
		assertEquals(Log.WARN, logs.get(0).type);
		String msg = logs.get(0).msg;
		// The message must be a run of '=', '/' or '.' followed by a positive figure and "ms", so
		// a 0ms step fails here.
		assertTrue(msg, msg.matches("[=/.]*[1-9][0-9]*ms"));
		String figure = msg.replaceAll("^[=/.]*", "");
		long ms = Long.parseLong(figure.substring(0, figure.length() - 2));
		String bar = msg.substring(0, msg.length() - figure.length());
		StringBuilder expected = new StringBuilder();
		// For 20ms this expects "===============/====", which is twenty marks with '/' at index
		// 15. Above 100ms the bar stops at 100 marks and gains "...", while exactly 100ms gives
		// 100 marks with no dots.
		for (int i = 0; i < Math.min(ms, 100); i++)
			expected.append(i == 15 ? '/' : '=');
		if (ms > 100)
			expected.append("...");
		assertEquals(msg, expected.toString(), bar);
		return ms;
	}

	@Test
	public void logsEachStepAndTotal() throws InterruptedException {
		CostTimeUtils utils = CostTimeUtils.getInstance();
		utils.start();
		Thread.sleep(20);
		utils.step();
		Thread.sleep(5);
		utils.step();
		Thread.sleep(5);
		utils.end();
		long step1 = assertBar("step1");
		long step2 = assertBar("step2");
		long total = assertBar("total");
		assertTrue(step1 >= 20 && step2 >= 5);
		// The total also spans the last 5ms sleep between step2 and end, so it must exceed the two
		// steps by at least that much.
		assertTrue(total >= step1 + step2 + 5);
	}

	@Test
	public void barIsCutAbove100msAndStepsCountAgainAfterStart() throws InterruptedException {
		CostTimeUtils utils = CostTimeUtils.getInstance();
		utils.start();
		Thread.sleep(3);
		utils.step();
		// Clearing the log drops the first run's step1 entry, so assertBar finds exactly one step1
		// and proves that start numbers the steps from step1 again.
		ShadowLog.reset();
		utils.start();
		Thread.sleep(120);
		utils.step();
		utils.end();
		assertTrue(assertBar("step1") > 100);
		assertTrue(assertBar("total") > 100);
	}
}
