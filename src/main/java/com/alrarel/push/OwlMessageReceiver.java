/*
 * Receives push callbacks from the Alibaba Cloud push SDK and forwards each one to native code
 * through OwlAndSdk.navtivePushMessage as three strings. Data messages pass their title, content
 * and message id; in-app notifications pass the push_type and push_content extras with an empty
 * third string.
 */
package com.alrarel.push;

import android.content.Context;

import com.alibaba.sdk.android.push.MessageReceiver;
import com.alibaba.sdk.android.push.notification.CPushMessage;
import com.alrarel.jniComApi.OwlAndSdk;

import java.util.Map;

public final class OwlMessageReceiver extends MessageReceiver {
	
	@Override
	protected void onMessage(Context context, CPushMessage message) {
		message.getAppId();
		String title = message.getTitle();
		String content = message.getContent();
        String strMsg = message.getMessageId();
        OwlAndSdk.navtivePushMessage( title, content, strMsg);
        System.out.println("MessageReceiver success: content," + content);
	}	 
	
	 @Override
	 protected void onNotificationReceivedInApp(Context context, String title, String summary, Map<String, String> extraMap, int openType, String openActivity, String openUrl) {
	         super.onNotificationReceivedInApp(context, title, summary, extraMap, openType, openActivity, openUrl);
	         String strPushType = "";
	         String strPushContent = "";
	         // A missing key leaves the empty-string default, so the native call is never given
	         // null for these two arguments.
	         if (extraMap.get("push_type") != null) {
	        	 strPushType =  extraMap.get("push_type");
	         }
	         if (extraMap.get("push_content") != null){
	        	 strPushContent =  extraMap.get("push_content");
	         }
	         // The argument order matches onMessage, but here the slots carry push type and
	         // content, and the third is empty because no message id is available.
	         OwlAndSdk.navtivePushMessage( strPushType, strPushContent, "");

	         System.out.println("onNotificationReceivedInApp success: title,"+title+";summary,"+summary+";strPushType,"+strPushType+";strPushContent,"+strPushContent);
	 }	
}
