/*
 * Builds the absolute paths of the screenshot and video folders under one shared parent on
 * external storage. checkSdcardDirectory creates each missing level on the way.
 */
package com.garnorio.ccpay.utils.record;

import android.os.Environment;

import java.io.File;

public class ToolsCacheUtils  {

    public static final String PARENT_DIR = "lionMarket";

    public static final String SCREENSHOT_DIR = "screenshot";

    public static final String VIDEO_DIR = "video";

    public static final String readScreenshotPath() {
        // Resolved in two steps, storage root then lionMarket then screenshot, giving a path that
        // ends in lionMarket/screenshot.
        File parent = ToolsCacheUtils.checkSdcardDirectory(
                Environment.getExternalStorageDirectory(), PARENT_DIR);
        return ToolsCacheUtils.checkSdcardDirectory(parent, SCREENSHOT_DIR)
                .getAbsolutePath();
    }

    public static final String readVideoRecordPath(){
        File parent = ToolsCacheUtils.checkSdcardDirectory(
                Environment.getExternalStorageDirectory(), PARENT_DIR);
        return ToolsCacheUtils.checkSdcardDirectory(parent, VIDEO_DIR)
                .getAbsolutePath();
    }

    /**
     * 检查文件是否存在，如果不在则创建
     * @param dirPath 文件父路径
     * @param name 目录名称
     * @return File
     */
    public static final File checkSdcardDirectory(File dirPath, String name) {
        // An existing directory is returned as it is; mkdirs also creates any missing parents of
        // dirPath.
        File parentDirectory = new File(dirPath, name);
        if (!parentDirectory.exists())
            parentDirectory.mkdirs();
        return parentDirectory;
    }

}
