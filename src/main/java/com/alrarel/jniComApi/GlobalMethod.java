/*
 * Static helpers over the app's default SharedPreferences: a string is stored under a key and read
 * back, and a key that was never set reads as an empty string.
 */
package com.alrarel.jniComApi;

import android.content.Context;
import android.preference.PreferenceManager;

public class GlobalMethod {

	public static void SetSharedPreferencesStr(Context context, String strKey, String strValue)
	{
		// commit blocks until the write is done and its boolean result is ignored.
		PreferenceManager.getDefaultSharedPreferences(context).edit().putString(strKey, strValue).commit();
	}

	public static String GetSharedPreferencesStr(Context context, String strKey)
	{
		return PreferenceManager.getDefaultSharedPreferences(context).getString(strKey, "");
	}

	//Java 侧不显示进度对话框, 无需关闭
	public static void dismissProgressDialog()
	{
	}
}
