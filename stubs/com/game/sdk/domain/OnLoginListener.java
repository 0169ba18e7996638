package com.game.sdk.domain;

/** Stand-in for the FY game SDK (sign-in and billing, not rebuilt here): FYGameSDK.login's answer. */
public interface OnLoginListener {
	void loginSuccess(LogincallBack obj);
	void loginError(LoginErrorMsg errorMsg);
}
