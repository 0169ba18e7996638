/*
 * Sets up the cloud push channel from Application.onCreate, before any activity starts. It
 * initialises the push factory, sets credentials, registers the device asynchronously, then
 * registers the Mi and Huawei vendor channels; results are only printed to standard output.
 */
package com.alrarel.fish;

import android.app.Application;
import android.content.Context;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.alibaba.sdk.android.push.notification.BasicCustomPushNotification;
import com.alibaba.sdk.android.push.notification.CustomNotificationBuilder;
import com.alibaba.sdk.android.push.register.HuaWeiRegister;
import com.alibaba.sdk.android.push.register.MiPushRegister;

public final class OwlApplication extends Application {	
		
	@Override
	public void onCreate()
	{
		super.onCreate();
		
		initCloudChannel(this);
	}
	
	public void initCloudChannel(Context applicationContext) {
		PushServiceFactory.init(applicationContext);
		final CloudPushService pushService = PushServiceFactory.getCloudPushService();
		
		pushService.setAppkey("YOUR_PUSH_APP_KEY");
		pushService.setAppSecret("YOUR_PUSH_APP_SECRET");
		
		// register returns at once, so vendor registration below does not wait for this callback,
		// and the custom notification setting is applied only after registration succeeds.
		pushService.register(applicationContext, new CommonCallback() {
			@Override
			public void onSuccess(String response) {
				System.out.println("init cloudchannel success: " + response);

				String devId = pushService.getDeviceId();
				System.out.println("PushDeviceId=" + devId);
				
				/**
				 * 关闭应用运行中，收到推送后app内自弹窗
				 */
				BasicCustomPushNotification notification = new BasicCustomPushNotification();
				notification.setBuildWhenAppInForeground(false);
				// The boolean result is only logged; false stops nothing.
				boolean res = CustomNotificationBuilder.getInstance().setCustomNotification(1, notification);
				System.out.println("setCustomNotification res: " + res);
			}
			@Override
			public void onFailed(String errorCode, String errorMessage) {
				System.out.println("init cloudchannel failed -- errorcode:" + errorCode + " -- errorMessage:" + errorMessage);
			}
		});
		
		// 注册小米推送
		MiPushRegister.register(applicationContext, "YOUR_MIPUSH_APP_ID", "YOUR_MIPUSH_APP_KEY");
		// 注册华为推送
		HuaWeiRegister.register(applicationContext);
	}

}
