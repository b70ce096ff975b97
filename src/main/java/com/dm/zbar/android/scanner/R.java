package com.dm.zbar.android.scanner;

public final class R {
	
	public static final class anim {
		public static final int rotation=2130968576;
	}
	
	public static final class drawable {
		public static final int ic_launcher=2130837581;
		public static final int camera=2130837510;
	}
	
	public static final class id {
		public static final int cameraPreview=2131099674;
	}

	public static final class layout {
		public static final int activity_qrcode_scanner=2130903044;
	}

	public static final class string {
		public static final int app_name=2131165236;
	}
}
