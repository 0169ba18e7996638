package com.alibaba.sdk.android.push.register;

import android.content.Context;

/** Stand-in for Aliyun push's Xiaomi channel (a vendor device channel, not rebuilt): records that it was asked. */
public class MiPushRegister {
	public static String appId, appKey;

	public static void register(Context context, String miAppId, String miAppKey) {
		appId = miAppId;
		appKey = miAppKey;
	}
}
