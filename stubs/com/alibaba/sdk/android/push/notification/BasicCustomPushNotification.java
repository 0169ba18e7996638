package com.alibaba.sdk.android.push.notification;

/** Stand-in for Aliyun push (not served here): a custom notification style. */
public class BasicCustomPushNotification {
	private boolean buildWhenAppInForeground = true;

	public void setBuildWhenAppInForeground(boolean build) {
		buildWhenAppInForeground = build;
	}
}
