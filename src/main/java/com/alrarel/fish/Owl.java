/*
 * The game's main activity. When it is created it hands itself to OwlAndSdk and AndroidShare, and
 * from then on it forwards each lifecycle event and activity result to OwlAndSdk. Each call to
 * OwlAndSdk comes after the Cocos2d-x base class has handled the event. OwlTest shows these events
 * arriving at OwlAndSdk.m_pUserSdk.
 */
package com.alrarel.fish;

import android.content.Intent;
import android.os.Bundle;

import com.alrarel.jniComApi.AndroidShare;
import com.alrarel.jniComApi.OwlAndSdk;

import org.cocos2dx.lib.Cocos2dxActivity;

public class Owl extends Cocos2dxActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Both setup calls run in onCreate, so they come before every later event this activity
		// forwards.
		OwlAndSdk.Init(this);
		AndroidShare.IniAndroidShare(this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		OwlAndSdk.onNewIntent(intent);
	}
	@Override
	protected void onStart() {
		super.onStart();
		OwlAndSdk.onStart();
	}
	@Override
	protected void onResume() {
		super.onResume();
		OwlAndSdk.onResume();
	}
	@Override
	protected void onPause() {
		super.onPause();
		OwlAndSdk.onPause();
	}
	@Override
	protected void onStop() {
		super.onStop();
		OwlAndSdk.onStop();
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		OwlAndSdk.onDestroy();
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		OwlAndSdk.onActivityResult(requestCode, resultCode, data);
	}
}
