/*
 * Starts Owl under Robolectric and checks what the start registers with the push and FY stubs. It
 * also checks that Owl's lifecycle reaches the user SDK, that a Mi notification activity opens
 * Owl, and that share keeps its type. Static fields are shared between tests, so any that a test
 * swaps are restored afterwards.
 */
package com.alrarel.fish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.alibaba.sdk.android.push.MessageReceiver;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.alibaba.sdk.android.push.notification.CustomNotificationBuilder;
import com.alibaba.sdk.android.push.register.HuaWeiRegister;
import com.alibaba.sdk.android.push.register.MiPushRegister;
import com.alrarel.agentSdk.UserSdk;
import com.alrarel.jniComApi.AndroidShare;
import com.alrarel.jniComApi.OwlAndSdk;
import com.game.sdk.FYGameSDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The app's start, the Mi notification's way into the game, and share. */
@RunWith(RobolectricTestRunner.class)
public class OwlTest {
	@Test
	public void startRegistersPushAndHandsOwlsLifecycleToTheSdk() {
		final List<String> seen = new ArrayList<String>();
		// The real user SDK is kept aside here and put back in finally, because m_pUserSdk is
		// static and other tests rely on it.
		UserSdk userSdk = OwlAndSdk.m_pUserSdk;
		OwlAndSdk.m_pUserSdk = new UserSdk() {
			public void onNewIntent(Intent intent) { seen.add("newIntent"); }
			public void onStart() { seen.add("start"); }
			public void onStop() { seen.add("stop"); }
			public void onResume() { seen.add("resume"); }
			public void onPause() { seen.add("pause"); }
			public void onDestroy() { seen.add("destroy"); }
			public void onActivityResult(int requestCode, int resultCode, Intent data) { seen.add("result"); }
		};
		try {
			// setup runs create, start and resume, so "start" and "resume" are recorded here.
			ActivityController<Owl> owl = Robolectric.buildActivity(Owl.class).setup();
			assertNotNull(PushServiceFactory.getCloudPushService().getDeviceId());
			assertNotNull(CustomNotificationBuilder.getInstance().getCustomNotification(1));
			// The Mi stub only records the app id it was given, so this checks the value Owl
			// passes.
			assertEquals("YOUR_MIPUSH_APP_ID", MiPushRegister.appId);
			assertTrue(HuaWeiRegister.registered);
			// The FY SDK must have been initialised with this very activity instance.
			assertSame(owl.get(), FYGameSDK.defaultSDK().activity);
			assertTrue(FYGameSDK.defaultSDK().logoutOpened);
			assertNotNull(AndroidShare.handlerMsg);
			owl.newIntent(new Intent());
			// The shadow's callOnActivityResult reaches Owl.onActivityResult, which forwards it as
			// "result".
			shadowOf(owl.get()).callOnActivityResult(1, 0, null);
			owl.pause().stop().destroy();
			// containsAll checks that every event arrived, not the order in which they arrived.
			assertTrue(seen.containsAll(Arrays.asList("start", "resume", "newIntent", "result", "pause", "stop", "destroy")));
		} finally {
			OwlAndSdk.m_pUserSdk = userSdk;
		}
	}

	@Test
	public void openingAMiNotificationStartsOwl() {
		Intent notice = new Intent().putExtra(MessageReceiver.EXTRA_TITLE, "t");
		MiPushActivity activity = Robolectric.buildActivity(MiPushActivity.class, notice).setup().get();
		// Opening the notification must start Owl as the next activity.
		assertEquals(Owl.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void shareKeepsItsType() {
		AndroidShare.GameShare("3", "", "", "", "", "", "", "");
		// The share type arrives as the string "3" and is kept as the int 3.
		assertEquals(3, AndroidShare.iShareType);
	}
}
