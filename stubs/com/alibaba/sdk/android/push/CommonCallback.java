package com.alibaba.sdk.android.push;

/** Stand-in for Aliyun push (not served here): the answer of register and bindAccount. */
public interface CommonCallback {
	void onSuccess(String response);
	void onFailed(String errorCode, String errorMessage);
}
