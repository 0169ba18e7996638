/*
 * A manual run that prints every callback instead of asserting. The user id that login answers is
 * then fed into the pay call and the account-bind command.
 */
package com.alrarel.fish;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alrarel.jniComApi.OwlAndSdk;
import com.alrarel.jniComApi.ShadowOwlAndSdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start, with Robolectric as the Android host: `mvn -q test -Dtest=OwlStart`. It starts Owl, then
 * plays the game's C++ side: login, a pay and two commands, printing each callback that the game receives.
 */
@RunWith(RobolectricTestRunner.class)
public class OwlStart {
	@Test
	public void start() {
		// setup drives create, start and resume, so OwlAndSdk is initialised before sdkLogin.
		Robolectric.buildActivity(Owl.class).setup();
		OwlAndSdk.sdkLogin("fy", "", "", "", "");
		// For example, "nativeCallBackSdkLogin[2, 123456, 1, 123456, 0]" splits on "[" and ","
		// into name, "2", " 123456", and so on; index 2 trimmed gives the user id.
		String uid = run().split("[\\[,]")[2].trim();
		OwlAndSdk.sdkPay("2", uid, "http://localhost/notify", "1", "6");
		run();
		System.out.println("GetNickName -> " + OwlAndSdk.sdkCommand("GetNickName", "", "", "", ""));
		run();
		System.out.println("pushMessageBandAcc -> " + OwlAndSdk.sdkCommand("pushMessageBandAcc", uid, "", "", ""));
		run();
	}

	/** Runs the main looper and prints what the game received since; answers the last of it. */
	private static String run() {
		// Runs the handler messages that OwlAndSdk posted, so their callbacks reach the shadow
		// before the list is read.
		shadowOf(Looper.getMainLooper()).idle();
		String last = "";
		for (String call : ShadowOwlAndSdk.calls) {
			System.out.println("game <- " + call);
			last = call;
		}
		// Clearing the list makes the next run show only new calls.
		ShadowOwlAndSdk.calls.clear();
		return last;
	}
}
