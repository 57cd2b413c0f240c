/*
 * Logs wall-clock time between checkpoints as warnings, drawn as one '=' per millisecond followed
 * by the count. One shared instance holds the start and last-checkpoint times, which start() sets
 * and which step() and end() then measure from.
 */
package cn.tornevia.gdebug;

import android.util.Log;

import java.util.Arrays;

public class CostTimeUtils {
	private static final boolean TRACE = false;
	private CostTimeUtils() {
		init();
	}
	private static CostTimeUtils instance = null;
	public static CostTimeUtils getInstance(){
		if(instance == null)
			instance = new CostTimeUtils();
		return instance;
	}
	private long startStamp;
	private long stepStamp;
	/**
	 * Index 15 holds '/', which marks the 15 ms point inside the bar.
	 */
	private char[] chars = new char[103];
	private int step = 0;
	private void init() {
		Arrays.fill(chars,'=');
		chars[15] = '/';
		chars[100] = '.';
		chars[101] = '.';
		chars[102] = '.';
	}
	public void start(){
		step = 0;
		startStamp = System.currentTimeMillis();
		stepStamp = startStamp;
	}
	public void step(){
		step++;
		String cost = getConsume(stepStamp);
		if(cost != null)
			Log.w("step"+step, cost+getTraceString("step"));
	}
	public void end(){
		String cost = getConsume(startStamp);
		if(cost != null)
			Log.w("total", cost+getTraceString("end"));
	}
	private String getTraceString(String methodName) {
		return "";
	}
	/**
	 * Always moves stepStamp to now, so end() also restarts the step timer. A zero cost returns
	 * null and nothing is logged, though step still counts up. For example, 20 ms gives 15 '=',
	 * then '/', then four '=', then "20ms".
	 */
	private String getConsume(long lastTime) {
		long curTime = System.currentTimeMillis();
		long cost = curTime - lastTime;
		stepStamp = curTime;
		if(cost == 0)
			return null;
		// bar length is the cost in ms, capped with a trailing "..." above 100 ms
		int length = cost > 100?103:(int) cost;
		return new String(Arrays.copyOf(chars,length))+cost+"ms";
	}
	
}
