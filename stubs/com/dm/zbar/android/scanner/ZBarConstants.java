/* Stand-in for the ZBar scanner library's ZBarConstants: the extras of the scanner's intents. */
package com.dm.zbar.android.scanner;

public interface ZBarConstants {
	String SCAN_MODES = "SCAN_MODES";
	String SCAN_RESULT = "SCAN_RESULT";
}
