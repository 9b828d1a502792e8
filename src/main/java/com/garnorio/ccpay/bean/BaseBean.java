/*
 * Serializable parent bean with shared public fields: click and download ids, event position,
 * response code and message.
 */
package com.garnorio.ccpay.bean;

import java.io.Serializable;

/**
 * className : com.garnorio.ccpay.bean.BaseBean
 * description : 存储实体类父类
 */
public class BaseBean implements Serializable {

    public String clickId;

    public int eventPosition;

    public String code;

    public String msg;

    public String downId;

}
