/*
 * Preference keys under which DBDownload stores each field of the download record. The string
 * values are the actual keys on disk, so changing one leaves data saved under the old key unread.
 */
package com.garnorio.ccpay.down;

public class DOWNLOADS_COLUMNS {
	
	public static final String ID = "id";
	public static final String URL = "download_url";
	public static final String DESTINATION_PATH = "destination_path";
	public static final String PACKAGE_NAME = "package_name";
	
	public static final String COMPLETED_TIME = "completed_time";
	public static final String RESERVE = "reserve";
	
	public static final String APK_NAME = "apk_name";
	public static final String CURRENT_BYTES = "current_bytes";
	public static final String TOTAL_BYTES = "total_bytes";
	public static final String START_TIME = "start_time";
	public static final String STATE = "state";
	public static final String ICON_URL = "icon_url";
	public static final String DOWNLOAD_FROM = "download_from";

}
