/*
 * Records the local midnight that starts the current day and tests whether a timestamp falls
 * within the 24 hours that follow it.
 */
package com.garnorio.ccpay.utils;

import java.util.Calendar;

/**
 * 时间处理类
 */
public class TimeHelper {
	
	private long mStartTime;																/** 今日开始的时间 */
	private static TimeHelper mInst = null;											/** 时间处理类实例 */

	/**
	 * 24 × 3600 × 1000 = 86,400,000 milliseconds.
	 */
	public static final long DAY_TIME = 24 * 3600 * 1000;
	
	/** 获取单例 */
	public static TimeHelper getInstance(){
		if (mInst == null) {
			mInst = new TimeHelper();
		}
		return mInst;
	}
	
	public TimeHelper(){
		// The start of day is computed only when an object is created. The singleton therefore
		// keeps measuring from the midnight of the day it was first built.
		if(mStartTime == 0){
			mStartTime = this.getStartTime();
		}
		if(System.currentTimeMillis() - mStartTime > DAY_TIME){
			mStartTime = this.getStartTime();
		}
	}

	/** 获取当天的开始时间 */
    public Long getStartTime() {
        Calendar todayStart = Calendar.getInstance();
        todayStart.set(Calendar.HOUR_OF_DAY, 0);
        todayStart.set(Calendar.MINUTE, 0);
        todayStart.set(Calendar.SECOND, 0);
        todayStart.set(Calendar.MILLISECOND, 0);
        return todayStart.getTime().getTime();
    }
	
	/** 判断一个时间戳是否是今天 */
	public boolean isToday(long time){
		// Both ends are inclusive: with a start of 0, a time of 86,400,000 still counts as today.
		if(time - mStartTime >= 0 && time - mStartTime <= DAY_TIME){
			return true;
		}
		return false;
	}
}
