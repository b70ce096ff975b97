/*
 * Stand-in for the ZBar scanner library's activity: there is no camera here. It opens, and the
 * host hands the text of a scanned code back to its caller as the activity result, under
 * ZBarConstants.SCAN_RESULT; back cancels.
 */
package com.dm.zbar.android.scanner;

import android.app.Activity;

public class ZBarScannerActivity extends Activity {
}
