package com.alrarel.jniComApi;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for the game's native library (its C++ on Cocos2d-x, not rebuilt here): a Robolectric shadow of
 * OwlAndSdk's native methods. Each call is recorded in order as name[arguments]; the game hands out order
 * ids "ok_<n>", n counting up, unless nextOrderId is set for the next one.
 */
@Implements(OwlAndSdk.class)
public class ShadowOwlAndSdk {
	public static final List<String> calls = new ArrayList<String>();
	public static String nextOrderId;
	private static int orderCount;

	private static void record(String name, Object... args) {
		calls.add(name + Arrays.toString(args));
	}

	@Implementation
	protected static String nativeCallBackGetOrderId(int iParam1, int iParam2, int iParam3, String strParam4, String strParam5) {
		record("nativeCallBackGetOrderId", iParam1, iParam2, iParam3, strParam4, strParam5);
		String orderId = nextOrderId != null ? nextOrderId : "ok_" + (++orderCount);
		nextOrderId = null;
		return orderId;
	}

	@Implementation
	protected static void nativeCallBackSdkLogin(int iResult, String strName, String strPassword, String strToken, int iLoginType) {
		record("nativeCallBackSdkLogin", iResult, strName, strPassword, strToken, iLoginType);
	}

	@Implementation
	protected static void nativeCallBackSdkPay(int iResult, String strExtra, int iInFullType) {
		record("nativeCallBackSdkPay", iResult, strExtra, iInFullType);
	}

	@Implementation
	protected static void navtivePushMessage(String strTitle, String strContent, String strExtra) {
		record("navtivePushMessage", strTitle, strContent, strExtra);
	}

	@Implementation
	protected static void navtiveNotice(int iNoticeType, String strNotice) {
		record("navtiveNotice", iNoticeType, strNotice);
	}

	@Implementation
	protected static String nativeCallbackChargeOK(String strOrderId) {
		record("nativeCallbackChargeOK", strOrderId);
		return "pending";
	}
}
