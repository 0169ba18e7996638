/*
 * Bridges the game's native layer to a third-party game SDK and a cloud push service. Native code
 * drives it through Init, sdkLogin, sdkPay and the string-keyed sdkCommand, and results go back
 * through static OwlAndSdk callbacks. Init must run first, because it fills the two price tables
 * that sdkPay reads and starts the SDK. A login whose signature checks out leads to sdkPay sending
 * the stored userId to the SDK; before any login, userId is empty.
 */
package com.alrarel.agentSdk;

import android.app.Activity;
import android.widget.Toast;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.game.sdk.FYGameSDK;
import com.game.sdk.OnSDKInitListener;
import com.game.sdk.domain.LoginErrorMsg;
import com.game.sdk.domain.LogincallBack;
import com.game.sdk.domain.OnLoginListener;
import com.game.sdk.domain.OnPaymentListener;
import com.game.sdk.domain.PaymentCallbackInfo;
import com.game.sdk.domain.PaymentCancelMsg;
import com.game.sdk.domain.PaymentErrorMsg;
import com.alrarel.jniComApi.OwlAndApi;
import com.alrarel.jniComApi.OwlAndSdk;
import com.alrarel.jniComApi.UserSdkBase;

import java.security.MessageDigest;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

public class UserSdk  extends UserSdkBase {
	String userId="";
	Map<String, String> map_gold = new HashMap<String, String>();
	Map<String, String> map_diamond = new HashMap<String, String>();
	String strDomain="";
	FYGameSDK fyGameSdk = FYGameSDK.defaultSDK();
	final CloudPushService pushService = PushServiceFactory.getCloudPushService(); 
	public String sdkCommand(String strCommandID, String strParam1, String strParam2, String strParam3, String strParam4){
		String strRet ="1";
		if ( strCommandID.equalsIgnoreCase("get_third_money")){
			strRet="0";
		}else if (strCommandID.equalsIgnoreCase("GetNickName")){
			strRet = "NoNickName";
		}else if ( strCommandID.equalsIgnoreCase("logout") ){
			// switchUser is handed to the activity's UI thread; when sdkCommand is called from
			// another thread, it returns "1" before the switch happens.
			mActivity.runOnUiThread(new Runnable()   
			{	
				@Override
				public void run() {
					fyGameSdk.switchUser();
				}
			});
		}else if ( strCommandID.equalsIgnoreCase("game_exit") ){
			fyGameSdk.exitSDK();
			strRet = "2";
		}else if ( strCommandID.equalsIgnoreCase("send_extraData") ){
			
		}else if ( strCommandID.equalsIgnoreCase("send_extraData_levelUp") ){
			
		}else if ( strCommandID.equalsIgnoreCase("send_domain") ){
			strDomain = strParam1;
		}else if ( strCommandID.equalsIgnoreCase("pushMessageBandAcc") ){
			// Binding is asynchronous: the command returns "1" at once, and the outcome is only
			// printed to standard output, never reported to native code.
			pushService.bindAccount(strParam1, new CommonCallback() {
				@Override
				public void onSuccess(String response) {
					System.out.println("bindAccount success: " + response);
				}

				@Override
				public void onFailed(String code, String message) {
					System.out.println("bindAccount failed: " + code +  "," + message);
				}
			});
		}else if ( strCommandID.equalsIgnoreCase("registerAliPush") ){
			
		}
		return strRet;
	}
	public void Init(Activity mainActivity){
		super.Init(mainActivity);
		// Both tables map the integer part of the price passed to sdkPay (e.g. "600") to the
		// amount shown in the product name; map_gold has a 61800 entry that map_diamond lacks.
		map_gold.put("600","30000");
		map_gold.put("1200","60000");
		map_gold.put("2800","140000");
		map_gold.put("5000","250000");
		map_gold.put("10800","540000");
		map_gold.put("32800","1640000");
		map_gold.put("61800","3090000");
		map_diamond.put("600","60");
		map_diamond.put("1200","120");
		map_diamond.put("2800","280");
		map_diamond.put("5000","500");
		map_diamond.put("10800","1080");
		map_diamond.put("32800","3280");
		fyGameSdk.initSDK(mActivity, new OnSDKInitListener() {
			public void initSuccess(){
			}
			public void initFailure(){
			}
		},new Runnable() 
		{	
			@Override
			public void run() {
				OwlAndSdk.navtiveNotice(11, "111");
			}
		}, new Runnable() 
		{	
			@Override
			public void run() {
				OwlAndApi.GameExit("1");
			}
		});
		fyGameSdk.openLogout();
	}
	
	public void onDestroy(){
		
	}
	
	public void sdkLogin(String strSdkName,String strParam1, String strParam2,String strParam3, String strParam4) 
	{
		fyGameSdk.login(mActivity, false, new OnLoginListener() {
			public void loginSuccess(LogincallBack obj){
				// userId is stored before the signature check, so it keeps the SDK's value even
				// when the check fails.
				userId = obj.userId;
				String strSign;
				try {
					// expected sign: lowercase hex MD5 of userId + logintime + key
					MessageDigest md = MessageDigest.getInstance("MD5");
					byte[] byteDigest = md.digest((userId+obj.logintime+"YOUR_LOGIN_SIGN_KEY").getBytes());
					char hexDigits[]={'0','1','2','3','4','5','6','7','8','9',
						                'a','b','c','d','e','f'};
					char str[] = new char[2*byteDigest.length];
		            int k=0;
		            for(int i =0 ;i<byteDigest.length;i++){
		               byte byte0 =byteDigest[i];
		               // The byte is promoted to a sign-extended int, so the mask after >>> 4
		               // keeps the index in 0..15; e.g. byte 0xAB (-85) yields 'a' here and 'b' on
		               // the next line, giving two lowercase hex characters per digest byte.
		               str[k++] =hexDigits[byte0>>>4 & 0xf];
		               str[k++] = hexDigits[byte0 & 0xf];
		            }
		            strSign = new String(str);
		        } catch (Exception e) {
		            throw new RuntimeException(e);
		        }
				// Case is ignored, so an uppercase sign from the SDK still matches the lowercase
				// hex built above; on a match, userId fills two slots of the native callback.
				if ( strSign.equalsIgnoreCase(obj.sign)){					
					OwlAndSdk.nativeCallBackSdkLogin(2, userId, "1", userId, 0);
					FYGameSDK.defaultSDK().createFloatButton();
				}else{
					OwlAndSdk.nativeCallBackSdkLogin(-1, "11", "111", "登录失败", 0);
				}
			}
			public void loginError(LoginErrorMsg errorMsg){
				OwlAndSdk.nativeCallBackSdkLogin(-1, "11", "111", "登录失败", 0);
			}
		});
	}
	
	public void sdkPay(int iPayID,String OrderID,String NotifyUrl,float price, int GoodsID,String strUserName)
	{
		String strName = "";
		String strDesc = "";
		// The cast truncates, so 600.0f and 600.9f both give "600"; this string is the key into
		// the price tables.
		String strPrice=((int)price)+"";
		// IDs 1 and 4 use fixed names, 2 and 3 look the amount up by price, and any other ID
		// leaves name and description empty; a price missing from a table gives null, which
		// concatenation renders as the text null.
		if ( iPayID==1 ){
			strName = "首充礼包";
			strDesc = strName;
		}else if ( iPayID==4 ){
			strName = "贵族礼包";
			strDesc = strName;
		}else if ( iPayID==2 ){
			strName = map_gold.get(strPrice)+" 金币";
			strDesc = strName;
		}else if ( iPayID==3 ){
			strName = map_diamond.get(strPrice)+" 钻石";
			strDesc = strName;
		}
		// The limit -1 keeps trailing empty fields, so "ok_" splits into ["ok", ""] and fails the
		// length check, while "ok_12345" yields order ID 12345.
		String[] aorderId = OrderID.split("_", -1);
	  	if ( aorderId[0].equals("ok") && aorderId[1].length()>0 ){
	   		final String orderId = aorderId[1];
	   		final String strExtra = NotifyUrl+"_"+iPayID+"_"+orderId;
	   		DecimalFormat df = new DecimalFormat("0.00");
	   		// The SDK receives price divided by 100 with exactly two decimals: 600 becomes "6.00".
	   		price=price/100.0f;
	   		String AppDisplayPrice=df.format(price);
	   		fyGameSdk.pay(mActivity, userId, AppDisplayPrice, "1", strDesc, strName, strExtra, new OnPaymentListener() {
	   			public void paymentSuccess(PaymentCallbackInfo obj){
	   				OwlAndSdk.nativeCallBackSdkPay(1, "充值成功", 1);
	   			}
	   			public void paymentError(PaymentErrorMsg errorMsg){
	   				OwlAndSdk.nativeCallBackSdkPay(-1, "充值失败", 1);
	   			}
	   			public void paymentCancel(PaymentCancelMsg cancelMsg){
	   				OwlAndSdk.nativeCallBackSdkPay(-1, "充值失败", 1);
	   			}	
	   		});
	   	}else{
	   		// A rejected order reference is reported to native code and shown as a short toast,
	   		// and the SDK pay call is skipped.
	   		OwlAndSdk.nativeCallBackSdkPay(-1, "获取订单号失败", 1);
			Toast.makeText(mActivity, "获取订单号失败", Toast.LENGTH_SHORT).show();
	   	}
	}
}
