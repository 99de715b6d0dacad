package com.quatevex.talking;

/** The shared statics under a second name; those of BaseActivity are the same storage. */
final class AppState extends BaseActivity {
	static int rowCount;
	static boolean syncEnabled, needsRefresh;
}
