/*
 * Drives OwlAndSdk's login, pay, pending-charge, day-limit and command paths the way native code
 * calls them. Each test first starts Owl, then reads the native callbacks that the shadow records.
 * run idles the main looper so that posted messages finish first. resetSdk puts back the static
 * SDK state that tests change.
 */
package com.alrarel.jniComApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.alrarel.fish.Owl;
import com.game.sdk.FYGameSDK;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Login, pay, charge results, the day limit and commands, called as the game's C++ calls them. */
@RunWith(RobolectricTestRunner.class)
public class OwlAndSdkTest {
	/**
	 * The shadow's static list is shared by every test, so startOwl clears it first.
	 */
	private final List<String> calls = ShadowOwlAndSdk.calls;
	private final FYGameSDK fy = FYGameSDK.defaultSDK();
	/**
	 * Kept so that resetSdk can undo a test that swaps the login key.
	 */
	private final String key = fy.loginKey;
	private Owl owl;

	@Before
	public void startOwl() {
		calls.clear();
		owl = Robolectric.buildActivity(Owl.class).setup().get();
	}

	@After
	public void resetSdk() {
		fy.loginKey = key;
		fy.setPaid(false);
		OwlAndSdk.m_iPayType = 0;
	}

	private String run() {
		shadowOf(Looper.getMainLooper()).idle();
		// Gives the newest recorded callback, or null when nothing was recorded.
		return calls.isEmpty() ? null : calls.get(calls.size() - 1);
	}

	private void login() {
		OwlAndSdk.sdkLogin("fy", "", "", "", "");
		run();
	}

	private String pay(String payCode, String price) {
		// Makes the game hand out "ok_77" as the next order id instead of counting.
		ShadowOwlAndSdk.nextOrderId = "ok_77";
		OwlAndSdk.sdkPay(payCode, fy.userId, "http://localhost/n", "1", price);
		return run();
	}

	@Test
	public void loginAnswersTheSignedPlayer() {
		login();
		// On success the game gets result 2 and the user id twice, with 1 and 0 around it, and the
		// float button is created.
		assertEquals("nativeCallBackSdkLogin[2, " + fy.userId + ", 1, " + fy.userId + ", 0]", run());
		assertTrue(fy.floatButton);
	}

	@Test
	public void loginWithAWrongSignFails() {
		fy.loginKey = "another key";
		login();
		// A sign made with another key no longer matches, so login answers -1 with notice 11/111.
		assertEquals("nativeCallBackSdkLogin[-1, 11, 111, 登录失败, 0]", run());
	}

	@Test
	public void payAsksTheGameForAnOrderThenPaysWithTheSdk() {
		login();
		// The stub leaves the pay unpaid, so the game gets -1 with full type 1.
		assertEquals("nativeCallBackSdkPay[-1, 充值失败, 1]", pay("2", "6"));
		// Before paying, the game was asked for an order id with (1, 1, 0, null, null).
		assertEquals("nativeCallBackGetOrderId[1, 1, 0, null, null]", calls.get(calls.size() - 2));
		assertEquals(fy.userId, fy.payUser);
		assertEquals("30000 金币", fy.payName);
		// The price "6" reaches the SDK formatted with two decimals as "6.00".
		assertEquals("6.00", fy.payPrice);
		// The extra is the notify URL, then "_" and pay code 2, then "_" and 77, the part of
		// "ok_77" after "ok_".
		assertEquals("http://localhost/n_2_77", fy.payExtra);
	}

	@Test
	public void payNamesTheProductByPayIdAndPrice() {
		// The product name depends on both the pay id and the price: 1 at 1, 4 at 30 and 3 at 12
		// give three different names.
		pay("1", "1");
		assertEquals("首充礼包", fy.payName);
		pay("4", "30");
		assertEquals("贵族礼包", fy.payName);
		pay("3", "12");
		assertEquals("120 钻石", fy.payName);
		assertEquals("12.00", fy.payPrice);
		fy.setPaid(true);
		// Only after setPaid(true) does the same pay answer 1.
		assertEquals("nativeCallBackSdkPay[1, 充值成功, 1]", pay("2", "6"));
	}

	@Test
	public void payWithoutAGameOrderIdFails() {
		ShadowOwlAndSdk.nextOrderId = "error";
		OwlAndSdk.sdkPay("2", "u", "http://localhost/n", "1", "6");
		// The order id "error" fails the pay, and the same message is shown as a toast.
		assertEquals("nativeCallBackSdkPay[-1, 获取订单号失败, 1]", run());
		assertEquals("获取订单号失败", ShadowToast.getTextOfLatestToast());
		// "ok_" with nothing after it also counts as no order id.
		ShadowOwlAndSdk.nextOrderId = "ok_";
		OwlAndSdk.sdkPay("2", "u", "http://localhost/n", "1", "6");
		assertEquals("nativeCallBackSdkPay[-1, 获取订单号失败, 1]", run());
	}

	@Test
	public void innerPayNeedsANetwork() {
		// Removing the active network makes the inner pay show a dialog instead of paying.
		shadowOf((ConnectivityManager) owl.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		OwlAndSdk.handlerMsg.sendEmptyMessage(OwlAndSdk.INNER_PAY_MSG);
		run();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Pressing the dialog's positive button answers -1 with an empty extra and type 0.
		assertEquals("nativeCallBackSdkPay[-1, , 0]", run());
	}

	@Test
	public void aPendingChargeIsKeptAndAskedAgainAtTheNextLogin() {
		OwlAndSdk.handlerMsg.obtainMessage(OwlAndSdk.OL_PAY_MSG, "ok_order").sendToTarget();
		run();
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		// Reset so that the next check sees a new dialog, not the one from OL_PAY_MSG.
		ShadowAlertDialog.reset();
		OwlAndSdk.m_strOrderId = "ok_88";
		// Charge result 2 shows a dialog and stores m_strOrderId under key_str_delay_orderid.
		OwlAndSdk.handlerMsg.obtainMessage(OwlAndSdk.CHARGE_OK_MSG, 2).sendToTarget();
		run();
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		assertEquals("ok_88", GlobalMethod.GetSharedPreferencesStr(owl, "key_str_delay_orderid"));
		login();
		// The next login first asks the game about the stored order, so "ok_88" is the first
		// callback.
		assertEquals("nativeCallbackChargeOK[ok_88]", calls.get(0));
	}

	@Test
	public void aConfirmedChargeIsPaid() {
		OwlAndSdk.handlerMsg.obtainMessage(OwlAndSdk.CHARGE_OK_MSG, 1).sendToTarget();
		// Charge result 1 counts as paid, with an empty extra and type 0.
		assertEquals("nativeCallBackSdkPay[1, , 0]", run());
	}

	@Test
	public void theDayLimitIsReachedAt100() {
		// With m_iPayType at 100, adding 99 leaves the check false; one more makes 100, and it
		// turns true.
		OwlAndSdk.m_iPayType = 100;
		OwlAndSdk.AddDayMoneyLimit(99);
		assertFalse(OwlAndSdk.CheckSdkPayDayLimit());
		OwlAndSdk.AddDayMoneyLimit(1);
		assertTrue(OwlAndSdk.CheckSdkPayDayLimit());
	}

	@Test
	public void commandsAnswerTheGame() {
		assertEquals("0", OwlAndSdk.sdkCommand("get_third_money", "", "", "", ""));
		assertEquals("NoNickName", OwlAndSdk.sdkCommand("GetNickName", "", "", "", ""));
		assertEquals("1", OwlAndSdk.sdkCommand("send_domain", "localhost", "", "", ""));
		assertEquals("1", OwlAndSdk.sdkCommand("pushMessageBandAcc", "u42", "", "", ""));
		assertEquals("u42", PushServiceFactory.getCloudPushService().getAccount());
		assertEquals("1", OwlAndSdk.sdkCommand("logout", "", "", "", ""));
		// logout answers "1" at once and later posts notice 11/111 to the game.
		assertEquals("navtiveNotice[11, 111]", run());
		assertEquals("1", OwlAndSdk.sdkCommand("anything", "", "", "", ""));
		// game_exit answers "2", finishes Owl and kills the process, which the Robolectric shadow
		// only records.
		assertEquals("2", OwlAndSdk.sdkCommand("game_exit", "", "", "", ""));
		assertTrue(owl.isFinishing());
		assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
	}
}
