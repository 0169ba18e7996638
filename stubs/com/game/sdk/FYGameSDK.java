package com.game.sdk;

import android.app.Activity;

import com.game.sdk.domain.LogincallBack;
import com.game.sdk.domain.OnLoginListener;
import com.game.sdk.domain.OnPaymentListener;
import com.game.sdk.domain.PaymentCallbackInfo;
import com.game.sdk.domain.PaymentCancelMsg;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.Random;

/**
 * Stand-in for the FY game SDK (sign-in and billing, not rebuilt here). Its player signs in at once;
 * the sign is the lowercase hex MD5 of userId + logintime + loginKey, the key that its server holds for
 * the game. Pay keeps what it was asked and answers unpaid; only a test's own call of setPaid answers paid.
 */
public class FYGameSDK {
	private static final FYGameSDK sdk = new FYGameSDK();
	public String loginKey = "YOUR_LOGIN_SIGN_KEY";
	public final String userId = String.valueOf(100000 + new Random().nextInt(900000));
	public Activity activity;
	public boolean logoutOpened, floatButton;
	public String payUser, payPrice, payName, payExtra;
	private boolean paid;
	private Runnable logoutCallback, exitCallback;

	public static FYGameSDK defaultSDK() {
		return sdk;
	}

	public void setPaid(boolean paid) {
		this.paid = paid;
	}

	public void initSDK(Activity activity, OnSDKInitListener listener, Runnable logoutCallback, Runnable exitCallback) {
		this.activity = activity;
		this.logoutCallback = logoutCallback;
		this.exitCallback = exitCallback;
		listener.initSuccess();
	}

	public void openLogout() {
		logoutOpened = true;
	}

	public void login(Activity activity, boolean autoLogin, OnLoginListener listener) {
		LogincallBack player = new LogincallBack();
		player.userId = userId;
		player.logintime = System.currentTimeMillis() / 1000;
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest((userId + player.logintime + loginKey).getBytes());
			player.sign = String.format("%032x", new BigInteger(1, digest));
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		listener.loginSuccess(player);
	}

	public void switchUser() {
		logoutCallback.run();
	}

	public void exitSDK() {
		exitCallback.run();
	}

	public void createFloatButton() {
		floatButton = true;
	}

	public void pay(Activity activity, String user, String price, String count, String desc, String name, String extra,
			OnPaymentListener listener) {
		payUser = user;
		payPrice = price;
		payName = name;
		payExtra = extra;
		if (paid) {
			listener.paymentSuccess(new PaymentCallbackInfo());
		} else {
			listener.paymentCancel(new PaymentCancelMsg());
		}
	}
}
