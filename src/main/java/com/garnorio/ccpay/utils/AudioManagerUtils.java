package com.garnorio.ccpay.utils;

import android.content.Context;
import android.media.AudioManager;
import android.util.Log;

/**
 * Android获取系统音量工具类
 * 获取系统音量类型相对应的值--
 * 音量类型：            当前值为：--最大值 （"maxValue"）
 * currentValue（STREAM_MUSIC）--int---------------		音乐音量
 * currentValue（STREAM_ALARM）--int---------------		闹钟音量
 * currentValue（STREAM_DTMF）--int---------------		按键音量
 * currentValue（STREAM_NOTIFICATION--int---------------	通知音量
 * currentValue（STREAM_RING）--int---------------		铃声音量
 * currentValue（STREAM_SYSTEM）--int---------------		系统音量
 * currentValue（STREAM_VOICE_CALL）--int---------------	电话音量
 */
public class AudioManagerUtils {
	
	/**
	 * 获取当前手机 对应音量的音量值
	 * @param context
	 * @param streamType	音量的类型
	 * @return currentValue  当前对应音量的值
	 */
	public static int getStreamVolume(Context context,int streamType){
		// Looks up the AudioManager on every call, so each method uses the Context passed in. The
		// value lies between 0 and getStreamMaxVolume for the same stream type.
		AudioManager audioMgr = (AudioManager)context.getSystemService(Context.AUDIO_SERVICE);
		int currentVoiceValue = audioMgr.getStreamVolume(streamType);
		return currentVoiceValue;
	}
	/**
	 * 获取 对应音量的最大值
	 * @param context
	 * @param streamType
	 * @return 
	 */
	public static int getStreamMaxVolume(Context context,int streamType){
		AudioManager audioMgr = (AudioManager)context.getSystemService(Context.AUDIO_SERVICE);
		int maxValue = audioMgr.getStreamMaxVolume(streamType);
		return maxValue;
	}
	
	
	
	/**
	 * 增加/减少 音量
	 * @param context
	 * @param streamType	需要改变的类型 AudioManager.STREAM_RING,STREAM_MUSIC,STREAM_SYSTEM
	 * @param direction		需要改变的值  AudioManager.ADJUST_LOWER--->减少  AudioManager.ADJUST_RAISE--->增加  AudioManager.ADJUST_SAME--->不改变
	 * @param flags			是否需要UI提示		AudioManager.FLAG_SHOW_UI--->正常的音量提示  AudioManager.FLAG_VIBRATE--->如果是关闭则震动
	 */
	public static void adjustStreamVolume(Context context,int streamType,int direction,int flags){
		AudioManager audioMgr = (AudioManager)context.getSystemService(Context.AUDIO_SERVICE); 
		// direction is ADJUST_RAISE, ADJUST_LOWER or ADJUST_SAME. flags are bit flags and may be
		// OR-ed, e.g. FLAG_SHOW_UI | FLAG_PLAY_SOUND.
		audioMgr.adjustStreamVolume(streamType,direction,flags);
	}
	
	/**
	 * 设置音量大小
	 * @param context
	 * @param streamType	音量流
	 * @param index  		设置的音量值
	 * @param flags			 AudioManager.FLAG_PLAY_SOUND--提示音,AudioManager.FLAG_SHOW_UI 显示音量UI
	 */
	public static void setStreamVolume(Context context,int streamType,int index,int flags){
		AudioManager audioMgr = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE); 
		// index is an absolute level, not a step. Keep it within
		// 0..getStreamMaxVolume(streamType).
		audioMgr.setStreamVolume(streamType, index, flags);
	}
	
	/**
	 * 获取该版本系统所有的音频信息
	 * @param context
	 */
	public static void getAllAudioInfo(Context context){
		// nameStrings and type are parallel arrays: the name at index i labels the constant at
		// index i. Edit both together and keep their lengths equal.
		String[] nameStrings = new String[]{"STREAM_MUSIC","STREAM_ALARM","STREAM_DTMF","STREAM_NOTIFICATION","STREAM_RING","STREAM_SYSTEM","STREAM_VOICE_CALL"};
		int[] type = new int[] {AudioManager.STREAM_MUSIC,AudioManager.STREAM_ALARM,AudioManager.STREAM_DTMF,AudioManager.STREAM_NOTIFICATION,AudioManager.STREAM_RING,AudioManager.STREAM_SYSTEM,AudioManager.STREAM_VOICE_CALL};
		for (int i = 0; i < type.length; i++) {
			
			// Writes three log lines per stream under the tag "TAG" and returns nothing.
			Log.i("TAG",nameStrings[i] + ":" + type[i]);
			Log.i("TAG","currentValue:"+getStreamVolume(context, type[i]));
			Log.i("TAG","maxValue:" + getStreamMaxVolume(context, type[i]));
		}
		
	}

	 
}
