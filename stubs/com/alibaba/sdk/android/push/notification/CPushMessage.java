package com.alibaba.sdk.android.push.notification;

/** Stand-in for Aliyun push (not served here): a message that MessageReceiver hands on. */
public class CPushMessage {
	private final String appId, messageId, title, content;

	public CPushMessage(String appId, String messageId, String title, String content) {
		this.appId = appId;
		this.messageId = messageId;
		this.title = title;
		this.content = content;
	}

	public String getAppId() {
		return appId;
	}

	public String getMessageId() {
		return messageId;
	}

	public String getTitle() {
		return title;
	}

	public String getContent() {
		return content;
	}
}
