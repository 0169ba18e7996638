/*
 * Sends push broadcasts through the app and checks that the game gets each one as
 * navtivePushMessage with three string arguments.
 */
package com.alrarel.push;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.alibaba.sdk.android.push.MessageReceiver;
import com.alrarel.jniComApi.ShadowOwlAndSdk;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/** Pushes broadcast as the push channel sends them, handed to the game. */
@RunWith(RobolectricTestRunner.class)
public class OwlMessageReceiverTest {
	@Before
	public void clearCalls() {
		// The recorded calls are static, so each test starts from an empty list.
		ShadowOwlAndSdk.calls.clear();
	}

	private void broadcast(Intent intent) {
		RuntimeEnvironment.getApplication().sendBroadcast(intent);
		// Delivery happens on the main looper; idling makes the receiver run before the
		// assertions.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void aMessageGoesToTheGame() {
		broadcast(new Intent(MessageReceiver.ACTION_MESSAGE).putExtra(MessageReceiver.EXTRA_TITLE, "title")
				.putExtra(MessageReceiver.EXTRA_CONTENT, "content").putExtra(MessageReceiver.EXTRA_MESSAGE_ID, "m1"));
		// A message hands on its title, content and message id, in that order.
		assertEquals(Arrays.asList("navtivePushMessage[title, content, m1]"), ShadowOwlAndSdk.calls);
	}

	@Test
	public void anInAppNotificationGivesItsPushTypeAndContent() {
		Bundle extras = new Bundle();
		extras.putString("push_type", "2");
		extras.putString("push_content", "gift");
		broadcast(new Intent(MessageReceiver.ACTION_NOTIFICATION).putExtra(MessageReceiver.EXTRA_MAP, extras));
		broadcast(new Intent(MessageReceiver.ACTION_NOTIFICATION));
		// An in-app notification hands on push_type and push_content from its extras map plus an
		// empty third string. Without the map, all three are empty strings, not null.
		assertEquals(Arrays.asList("navtivePushMessage[2, gift, ]", "navtivePushMessage[, , ]"), ShadowOwlAndSdk.calls);
	}
}
