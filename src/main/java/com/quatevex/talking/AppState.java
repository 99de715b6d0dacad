package com.quatevex.talking;

/** Main-screen state: the unread message count and the teacher cache and profile flags. */
final class AppState {
	static int rowCount;
	static boolean syncEnabled, needsRefresh;
}
