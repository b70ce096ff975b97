package com.parse;

/** Lets the host start Parse anew for each run of the app in the same JVM. */
public final class ParseHost {

	private ParseHost() {
	}

	public static void reset() {
		Parse.destroy();
	}
}
