/*
 * Base for a user SDK that gets the main activity once through Init and then every lifecycle
 * event. Each event does nothing here, so a subclass overrides only the events it needs.
 */
package com.alrarel.jniComApi;

import android.app.Activity;
import android.content.Intent;

public class UserSdkBase {
	/**
	 * Stays null until Init is called.
	 */
	public Activity mActivity = null;

	public void Init(Activity mainActivity){
		mActivity = mainActivity;
	}

	public void onNewIntent(Intent intent){
	}
	public void onStart() {
	}
	public void onStop() {
	}
	public void onResume() {
	}
	public void onPause() {
	}
	public void onDestroy() {
	}
	public void onActivityResult(int requestCode, int resultCode, Intent data){
	}
}
