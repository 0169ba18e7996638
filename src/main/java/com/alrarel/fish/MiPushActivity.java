/*
 * Opens the Owl activity when a Mi system push notification is tapped; the notification's title,
 * content and extra fields are ignored.
 */
package com.alrarel.fish;

import android.content.Intent;
import android.os.Bundle;

import com.alibaba.sdk.android.push.MiPushSystemNotificationActivity;

import java.util.Map;

public class MiPushActivity extends MiPushSystemNotificationActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onMiPushSysNoticeOpened(String title, String content, Map<String,String> extraMap) {
        Intent i = new Intent(this, Owl.class);
        startActivity(i);
    }
	
}
