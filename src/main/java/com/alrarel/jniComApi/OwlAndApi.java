/*
 * Static calls that reach the running activity through OwlAndSdk.m_MainContext: one ends the game
 * and one names the current network type.
 */
package com.alrarel.jniComApi;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class OwlAndApi {

	/**
	 * 退出游戏: 关闭主界面并结束进程
	 */
	public static void GameExit(String strParam)
	{
		System.out.println("GameExit "+strParam);
		// finish only closes the activity; killProcess then ends the whole process, native game
		// included.
		OwlAndSdk.m_MainContext.finish();
		android.os.Process.killProcess(android.os.Process.myPid());
	}

	/**
	 * 当前网络的类型名称, 无网络时返回 "NO NETWORK"
	 */
	public static String GetNetStatusName()
	{
		// Needs OwlAndSdk.m_MainContext to be set before the call.
		ConnectivityManager cm=(ConnectivityManager) OwlAndSdk.m_MainContext.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info=cm.getActiveNetworkInfo();
		// A network that exists but is not connected also counts as none.
		if(info==null || !info.isConnected())
		{
			return "NO NETWORK";
		}
		return info.getTypeName();
	}
}
