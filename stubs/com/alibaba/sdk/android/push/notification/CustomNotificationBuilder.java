package com.alibaba.sdk.android.push.notification;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for Aliyun push (not served here): keeps each custom notification by its id. */
public class CustomNotificationBuilder {
	private static final CustomNotificationBuilder builder = new CustomNotificationBuilder();
	private final Map<Integer, BasicCustomPushNotification> notifications = new HashMap<Integer, BasicCustomPushNotification>();

	public static CustomNotificationBuilder getInstance() {
		return builder;
	}

	public boolean setCustomNotification(int id, BasicCustomPushNotification notification) {
		notifications.put(id, notification);
		return true;
	}

	public BasicCustomPushNotification getCustomNotification(int id) {
		return notifications.get(id);
	}
}
