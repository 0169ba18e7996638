package com.alibaba.sdk.android.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.alibaba.sdk.android.push.notification.CPushMessage;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Aliyun push (not served here): turns the stand-in's message broadcast into onMessage and
 * its in-app-notification broadcast into onNotificationReceivedInApp.
 */
public class MessageReceiver extends BroadcastReceiver {
	public static final String ACTION_MESSAGE = "com.alibaba.sdk.android.push.RECEIVE_MESSAGE";
	public static final String ACTION_NOTIFICATION = "com.alibaba.sdk.android.push.RECEIVE_NOTIFICATION";
	public static final String EXTRA_APP_ID = "app_id", EXTRA_MESSAGE_ID = "message_id", EXTRA_TITLE = "title",
			EXTRA_CONTENT = "content", EXTRA_MAP = "extra_map", EXTRA_OPEN_TYPE = "open_type",
			EXTRA_OPEN_ACTIVITY = "open_activity", EXTRA_OPEN_URL = "open_url";

	@Override
	public void onReceive(Context context, Intent intent) {
		if (ACTION_MESSAGE.equals(intent.getAction())) {
			onMessage(context, new CPushMessage(intent.getStringExtra(EXTRA_APP_ID), intent.getStringExtra(EXTRA_MESSAGE_ID),
					intent.getStringExtra(EXTRA_TITLE), intent.getStringExtra(EXTRA_CONTENT)));
		} else if (ACTION_NOTIFICATION.equals(intent.getAction())) {
			onNotificationReceivedInApp(context, intent.getStringExtra(EXTRA_TITLE), intent.getStringExtra(EXTRA_CONTENT),
					extras(intent), intent.getIntExtra(EXTRA_OPEN_TYPE, 0), intent.getStringExtra(EXTRA_OPEN_ACTIVITY),
					intent.getStringExtra(EXTRA_OPEN_URL));
		}
	}

	/** The string extras that the push carries, under EXTRA_MAP as a Bundle; empty when it carries none. */
	static Map<String, String> extras(Intent intent) {
		Map<String, String> extraMap = new HashMap<String, String>();
		Bundle bundle = intent.getBundleExtra(EXTRA_MAP);
		if (bundle != null) {
			for (String key : bundle.keySet()) {
				extraMap.put(key, bundle.getString(key));
			}
		}
		return extraMap;
	}

	protected void onMessage(Context context, CPushMessage message) {
	}

	protected void onNotificationReceivedInApp(Context context, String title, String summary, Map<String, String> extraMap,
			int openType, String openActivity, String openUrl) {
	}
}
