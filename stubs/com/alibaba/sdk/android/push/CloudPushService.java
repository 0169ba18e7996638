package com.alibaba.sdk.android.push;

import android.content.Context;

import java.util.UUID;

/**
 * Stand-in for Aliyun push (not served here), in process: register gives this device an id once the
 * app key and secret are set, and bindAccount binds an account to the registered device.
 */
public class CloudPushService {
	private String appKey, appSecret, deviceId, account;

	public void setAppkey(String appKey) {
		this.appKey = appKey;
	}

	public void setAppSecret(String appSecret) {
		this.appSecret = appSecret;
	}

	/**
	 * This stub answers at once on the calling thread; Aliyun push registers over the network and
	 * calls back later.
	 */
	public void register(Context context, CommonCallback callback) {
		if (appKey == null || appKey.isEmpty() || appSecret == null || appSecret.isEmpty()) {
			callback.onFailed("NO_APP_KEY", "app key or secret not set");
			return;
		}
		if (deviceId == null) {
			deviceId = UUID.randomUUID().toString().replace("-", "");
		}
		callback.onSuccess("registered " + deviceId);
	}

	public String getDeviceId() {
		return deviceId;
	}

	public String getAccount() {
		return account;
	}

	public void bindAccount(String account, CommonCallback callback) {
		if (deviceId == null) {
			callback.onFailed("NOT_REGISTERED", "device not registered");
			return;
		}
		this.account = account;
		callback.onSuccess(account + " bound to " + deviceId);
	}
}
