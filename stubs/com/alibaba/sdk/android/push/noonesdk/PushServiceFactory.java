package com.alibaba.sdk.android.push.noonesdk;

import android.content.Context;

import com.alibaba.sdk.android.push.CloudPushService;

/** Stand-in for Aliyun push (not served here): hands out the one in-process push service. */
public class PushServiceFactory {
	private static final CloudPushService service = new CloudPushService();

	/**
	 * Does nothing here, unlike Aliyun push, where init sets up push.
	 */
	public static void init(Context context) {
	}

	public static CloudPushService getCloudPushService() {
		return service;
	}
}
