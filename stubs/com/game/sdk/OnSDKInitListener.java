package com.game.sdk;

/** Stand-in for the FY game SDK (sign-in and billing, not rebuilt here): FYGameSDK.initSDK's answer. */
public interface OnSDKInitListener {
	void initSuccess();
	void initFailure();
}
