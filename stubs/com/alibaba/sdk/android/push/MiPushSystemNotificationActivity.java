package com.alibaba.sdk.android.push;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.util.Map;

/**
 * Stand-in for Aliyun push (not served here): the activity that a Mi system notification opens, with
 * MessageReceiver's EXTRA_TITLE, EXTRA_CONTENT and EXTRA_MAP in its Intent.
 */
public abstract class MiPushSystemNotificationActivity extends Activity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		onMiPushSysNoticeOpened(intent.getStringExtra(MessageReceiver.EXTRA_TITLE),
				intent.getStringExtra(MessageReceiver.EXTRA_CONTENT), MessageReceiver.extras(intent));
	}

	protected abstract void onMiPushSysNoticeOpened(String title, String content, Map<String, String> extraMap);
}
