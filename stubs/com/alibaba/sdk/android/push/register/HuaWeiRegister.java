package com.alibaba.sdk.android.push.register;

import android.content.Context;

/** Stand-in for Aliyun push's Huawei channel (a vendor device channel, not rebuilt): records that it was asked. */
public class HuaWeiRegister {
	public static boolean registered;

	public static void register(Context context) {
		registered = true;
	}
}
