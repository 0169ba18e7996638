/*
 * Keeps static share state for a Cocos2d-x activity: IniAndroidShare stores the activity and
 * creates a message handler, and GameShare logs its arguments and records the numeric share type.
 * Both the handler and iShareType are public statics shared by all callers.
 */
package com.alrarel.jniComApi;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

import org.cocos2dx.lib.Cocos2dxActivity;

public class AndroidShare {
	
	//分享模式定义
	public static final int WEI_XIN_SHARE = 161;
	public static final int WEI_XIN_FRIEND_SHARE = 162;
	public static final int BLUE_TOOTH_SHARE = 163;
	public static final int SMS_SHARE = 164;
	
	private static Cocos2dxActivity mainActivity = null;
	public static Handler handlerMsg = null;
	
	//分享类型
    public static int iShareType = -1;
	
	//初始化必要参数设置
	public static void IniAndroidShare(Cocos2dxActivity mainAct){
		mainActivity = mainAct;
		// The handler holds the activity only weakly and is bound to the Looper of the thread that
		// calls IniAndroidShare.
		handlerMsg = new ShareMsgHandle(mainActivity);
	}

	public static void GameShare(String strShareType,String strSharedImageURL,
                                  String strTitle,String strSharedText,String strDownloadUrl,String strAppId,String strAppKey, String szAppKeyUrl){
		System.out.println("GameShare "+strShareType+" "+strAppId+" "+strAppKey+" "+szAppKeyUrl+" "+ strTitle +" "+strSharedText);
		// A non-numeric share type throws NumberFormatException before iShareType changes.
		iShareType = Integer.valueOf(strShareType);
		switch (iShareType)
		{
		case 3:
			break;
		default:
			break;
		}
	}
	
	static class ShareMsgHandle extends Handler {
		WeakReference<Cocos2dxActivity> mActivity;

		ShareMsgHandle(Cocos2dxActivity activity) {
			mActivity = new WeakReference<Cocos2dxActivity>(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				break;
			case 1:
				break;
			default:
				break;
			}
		}
	}
}
