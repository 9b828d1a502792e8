/*
 * Plain data holder with one public field, which callers set directly.
 */
package com.garnorio.ccpay.bean;

public class EmoJiBean {

    /**
     * <中文功能描述> 表情包图片资源的文件名
     */
    public String resName;

}
