/*
 * Runs the LaunchApp test through JUnit from a plain main method, prints each failure's stack
 * trace and exits with 0 when all passed, else 1.
 */
package com.quatevex.talking;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;

/** Runs LaunchApp outside the test suite: `mvn -q test-compile exec:exec@app`. */
public class AppMain {
	public static void main(String[] args) {
		String screenshot = System.getProperty("app.screenshot", "");
		// Native graphics are turned on only when a screenshot path is given and does not start
		// with "$", the same check LaunchApp makes before drawing; the property is set before the
		// run so Robolectric sees it when the test starts.
		if (!screenshot.isEmpty() && !screenshot.startsWith("$")) {
			System.setProperty("robolectric.graphicsMode", "NATIVE");
		}
		Result result = JUnitCore.runClasses(LaunchApp.class);
		result.getFailures().forEach(f -> System.out.println(f.getTrace()));
		System.exit(result.wasSuccessful() ? 0 : 1);
	}
}
