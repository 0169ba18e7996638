/*
 * Bridges a native game layer to the UserSdk agent. Native code calls the static sdkLogin and
 * sdkPay entry points, which wrap their five strings in a ParamInfo and post it to SdkMsgHandler,
 * so the SDK work runs on the handler's thread. Payment state lives in shared static fields that
 * handleSdkPayMsg sets and later callbacks read, so one payment is tracked at a time. Results
 * return to native code through nativeCallBackSdkPay. Init must run first, since it creates the
 * handler and hands the activity to UserSdk.
 */
package com.alrarel.jniComApi;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;

import com.alrarel.agentSdk.UserSdk;

import java.text.SimpleDateFormat;
import java.util.Date;

public class OwlAndSdk {

	public static final int INFULL_TYPE_DIANXIN=11048;
	public static final int INFULL_TYPE_LIANTONG=11046;	
	public static final int INFULL_TYPE_YIDONG_MM=11042;
	public static final int INFULL_TYPE_YIDONG_JIDI=11047;
	
	public static final int WEB_PAY_TYPE=99999999;//WAP 网页支付的类型定义
	public static int m_iInFullType=0;
	public static int m_iAgentID=0;
	public static int m_iSmsInfullType=0;
	public static int m_iThirdInfullType=0;
	public static int m_iChargeLimit=0;
	public static int m_iChargeSubLimit=0;
	/**
	 * Created at class load and initialised by Init, so the lifecycle forwards below reach this
	 * same instance.
	 */
	public static UserSdk m_pUserSdk = new UserSdk();
	public static Activity m_MainContext = null;
	public static Handler handlerMsg=null;
	public static final int SDK_LOGIN_MSG = 1;
	public static final int SDK_PAY_MSG = 2;
	public static final int INNER_PAY_MSG=160;
	public static final int OL_PAY_MSG=161;
	public static final int CHARGE_OK_MSG=162;//用于检查是否充值成功的消息
	/**
	 * Dispatches on msg.what. OL_PAY_MSG carries a String reply and CHARGE_OK_MSG a boxed Integer.
	 * Because Init creates it with the no-argument constructor, it binds to the looper of the
	 * thread that calls Init.
	 */
	static class SdkMsgHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
        	if(msg.what == SDK_LOGIN_MSG)
        	{
        		handleLoginMsg(msg);
        	}
        	else if(msg.what == SDK_PAY_MSG)
        	{
        		handleSdkPayMsg(msg);
        	}
        	else if(msg.what == INNER_PAY_MSG)
        	{       		
        		handleInnerPayMsg(msg);
        	}
        	else if(msg.what == OL_PAY_MSG)
        	{
        		String strOrderId=(String) msg.obj;
        		handleOLPayMsg(strOrderId);
        	}
        	else if(msg.what == CHARGE_OK_MSG)
        	{
        		int iRt=(Integer)msg.obj;
        		handleChargeOK(iRt);
        	}
        	super.handleMessage(msg);      	
        }
	};
	
	public static void Init(Activity mainActivity)
    {    
		// Resets the agent and limit fields to 0 on each call, but leaves m_iInFullType and the
		// payment fields as they were.
		m_MainContext = mainActivity;	
        m_pUserSdk.Init(m_MainContext);
        handlerMsg = new SdkMsgHandler();
        m_iAgentID=0;
        m_iSmsInfullType=0;
        m_iThirdInfullType=0;
        m_iChargeLimit=0;
        m_iChargeSubLimit=0;
    }
	
    /**
     * Each lifecycle hook forwards unchanged to UserSdk, so the hosting activity must call it from
     * its matching callback.
     */
    public static void onNewIntent(Intent intent){
		m_pUserSdk.onNewIntent(intent);
	}
	public static void onStart() {
		m_pUserSdk.onStart();
	}
	public static void onStop() {
		m_pUserSdk.onStop();		
	}
	public static void onResume() {
		m_pUserSdk.onResume();		
	}
	public static void onPause() {	
		m_pUserSdk.onPause();
	}
	public static void onDestroy() {
		m_pUserSdk.onDestroy();
	}
	public static void onActivityResult(int requestCode, int resultCode, Intent data){
		m_pUserSdk.onActivityResult(requestCode, resultCode, data);
	}
	
	/**
	 * Returns "1" as soon as the message is queued, before the login runs. If Init has not created
	 * handlerMsg, this throws a NullPointerException.
	 */
	public static String sdkLogin(String strParam1,String strParam2,String strParam3,String strParam4,String strParam5)
	 {			
		System.out.println("sdkLogin in----- "+strParam1);
		Message msg=new Message();
		msg.what=SDK_LOGIN_MSG;
		msg.obj=new ParamInfo(strParam1,strParam2,strParam3,strParam4,strParam5);
		handlerMsg.sendMessage(msg);
		return "1";
	 }
	
	 /**
	  * The arguments land in P1..P5 in order. handleSdkPayMsg parses P1 and P4 as integers and P5
	  * as a float.
	  */
	 public static String sdkPay(String strPayCode, String strUserName, String strExtra,String strPayType,String strPayPrice)
     {
    	 System.out.println("sdkPay in----- "+strPayCode+" "+strUserName+" "+strExtra+" "+strPayType+" "+strPayPrice);
    	 Message msg=new Message();
    	 msg.what=SDK_PAY_MSG;
    	 msg.obj=new ParamInfo(strPayCode,strUserName,strExtra,strPayType,strPayPrice);
    	 handlerMsg.sendMessage(msg);
         return "1";
     }
	 
	 /**
	  * Unlike login and pay, this runs synchronously on the caller's thread and returns UserSdk's
	  * own reply.
	  */
	 public static String sdkCommand(String strParam1,String strParam2,String strParam3,String strParam4,String strParam5)
     {     
		 return m_pUserSdk.sdkCommand(strParam1, strParam2, strParam3, strParam4, strParam5);
     }
	 
	 public static void handleLoginMsg(Message msg)
	 {
		//检查延迟查询的订单
 		delayChargeOK();
 		final ParamInfo info=(ParamInfo) msg.obj;
 		m_pUserSdk.sdkLogin(info.P1, info.P2, info.P3, info.P4, info.P5);	 
	 }
	
	 /**
	  * Payment fields shared by the handler methods and the charge-check thread. Each new sdkPay
	  * overwrites them.
	  */
	 public static int m_iPayCode=0;
	 public static String m_strOrderId=null;
	 public static String m_strUserName=null;
	 public static String m_strExtra=null;
	 public static int m_iPayType=0;
	 public static int m_iGoodsId=0;
	 public static float m_fPayPrice=0.0f;	 
	 public static boolean m_bOLCharge=false;//用于指定当前的支付是否属于在线充值
	 
	 /**
	 * 是否显示第三方支付
	 */
	public static boolean checkShowThirdPayDialog()
	{
		boolean bRt=false;
		if(m_iThirdInfullType!=WEB_PAY_TYPE)
		{
			System.out.println("checkShowThirdPayDialog m_iThirdInfullType:"+m_iThirdInfullType+" true");
			bRt=true;
		}
		return bRt;
	}
	public static void webPay(int iPayCode,String strOrderId,String strExtra, int iPrice, int iBillingIndex)
	{
		
	}
	
	public static void handleSdkPayMsg(Message msg)
	{
		ParamInfo info=(ParamInfo) msg.obj;
		m_iPayCode=Integer.parseInt(info.P1);
		m_strUserName=info.P2;		
		m_bOLCharge=false;
		// Asks native code for an order id with fixed arguments. handleOLPayMsg may later replace
		// it with the id taken from a server reply.
		m_strOrderId = nativeCallBackGetOrderId(1,1,0,"null","null");
		
		m_strExtra=info.P3;
		m_iGoodsId=Integer.parseInt(info.P4);
		// Scales the price by 100 and drops the remainder. For example, "6.00" gives 600.0f, and
		// "0.015" gives 1.5, which truncates to 1.
		m_fPayPrice=(int)(Float.parseFloat(info.P5)*100f);
				
		System.out.println("handleSdkPayMsg in --"+m_iPayCode+" "+m_strOrderId+" "+m_iPayType+" "+m_fPayPrice+" m_strExtra:"+m_strExtra+" m_strUserName:"+m_strUserName+" m_bOLCharge:"+m_bOLCharge);
		
		// Passing null skips the network check, which applies only to messages that arrive as
		// INNER_PAY_MSG.
		handleInnerPayMsg(null);
	}
	
	
	public static void handleInnerPayMsg(Message msg)
	{
		GlobalMethod.dismissProgressDialog();
		//检查网络, 当前处于"无网络"状态时返回支付失败
		if(msg!=null && msg.what==INNER_PAY_MSG)
		{
			// A failed check reports -3, so the user sees the error dialog from CallBackPayReuslt.
			if(OwlAndApi.GetNetStatusName().equalsIgnoreCase("NO NETWORK"))
			{
				CallBackPayReuslt(-3, "无法连接到网络" );
				return;
			}
		}
		
		// When m_bOLCharge is set, nothing is paid here; online charges go through handleOLPayMsg
		// instead.
		if(!m_bOLCharge)
		{
			//原来的支付通道
			m_pUserSdk.sdkPay(m_iPayCode, m_strOrderId, m_strExtra,m_fPayPrice,m_iGoodsId,m_strUserName);
		}		
	}
	
	
	/**
	 * 处理在线充值的回调字符串-(调用短信支付or呼入支付)
	 * @param strRt
	 */
	public static void handleOLPayMsg(String strRt)
	{
		System.out.println("@log handleOLPayMsg  ---------m_iInFullType:"+m_iInFullType+"  PayPrice:"+m_fPayPrice+" strOrderId:"+strRt+"  ");
		// substring(0,3) needs at least three characters, so short replies are rejected first with
		// a -3 result.
		if(strRt.length()<=3){
			CallBackPayReuslt(-3, "" );
			return;
		}
		// The first three characters are a status prefix, and the remainder is the message or
		// order id used by each branch.
		String strSub=strRt.substring(0,3);
		if(strSub.equalsIgnoreCase(""))
		{
			CallBackPayReuslt(-3, strRt.substring(3) );
		}//订单生成失败-切换支付啊通道
		else if(strSub.equalsIgnoreCase("")){
			//如果支付方式是在线充值,进行特殊处理
			if(m_iPayType==100 && m_iThirdInfullType>0 &&  checkShowThirdPayDialog()){
				String strCoution = "";
				strCoution 	+= strRt.substring(3);
				showThirdPayDialog(strCoution);
			}else{
				CallBackPayReuslt(-3, strRt.substring(3) );
			}
		}
		//订单生成成功，需要进行支付
		else if(strSub.equalsIgnoreCase(""))
		{
			m_strOrderId = strRt.substring(3);
			// The same sdkPay call receives m_iInFullType here, where handleInnerPayMsg passes
			// m_iGoodsId.
			if(m_iInFullType == WEB_PAY_TYPE)
			{
				webPay(m_iPayCode, m_strOrderId, m_strExtra,(int) m_fPayPrice, m_iInFullType);	
			}
			else
			{
				m_pUserSdk.sdkPay(m_iPayCode, m_strOrderId, m_strExtra,m_fPayPrice,m_iInFullType,m_strUserName);	
			}
			
		}
		else{
			CallBackPayReuslt(-3, "" );
		}
	}
	
	public static void showThirdPayDialog(String strCoution)
	{
		
	}
	
	public static void CallBackPayReuslt(int iResult, String strExtra)
	{
		System.out.println("CallBackPayReuslt "+iResult+" strExtra "+strExtra+" "+m_iInFullType);
		// Code 1 adds the price to today's tally. -1 goes straight to native. Any other code shows
		// a non-cancelable dialog, and native receives -1 only when the button is tapped.
		if(iResult == 1)
		{
			AddDayMoneyLimit((int)m_fPayPrice);
			//走在线充值--检查计费响应
			if(m_bOLCharge && m_iPayType==100){
				// callBackChargeOK sleeps between polls, so it runs off the handler thread. With 3
				// tries it makes up to three native calls and sleeps about 4 s, then posts
				// CHARGE_OK_MSG back to the handler.
				Thread t = new Thread(new Runnable(){  
				public void run(){  
					int iRt=callBackChargeOK(m_strOrderId,3);
					Message msg=new Message();
					msg.what=CHARGE_OK_MSG;
					msg.obj=iRt;
					handlerMsg.sendMessage(msg);
					
				} });
				t.start();
				return;
			}
		}
		else if(iResult != -1)
		{
			//显示弹出对话框
			new AlertDialog.Builder(m_MainContext).setCancelable(false)
			.setTitle("")
			.setMessage(strExtra)
			.setPositiveButton("", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					
					nativeCallBackSdkPay(-1, "", m_iInFullType);
				}
			}).show();
			return;
		}
		
		nativeCallBackSdkPay(iResult, strExtra, m_iInFullType);
	}
	
	/**
	 * 统一处理在线充值的计费状态  0:失败  1:成功  2:待定:重新提交检查支付状态
	 */	
	public static void handleChargeOK(int iRt)
	{
		//显示弹出对话框
		if(iRt==2){
			//保存到本地，让下次登录SDK时提交查询
			GlobalMethod.SetSharedPreferencesStr(m_MainContext, "key_str_delay_orderid", m_strOrderId);
			// Keeps the undecided order so delayChargeOK rechecks it at the next login, while the
			// current payment is reported as -3 now.
			CallBackPayReuslt(-3, "" );
		}
		else{
			// Any result other than 2 reaches native as success with code 1.
			AddDayMoneyLimit((int)m_fPayPrice);
			nativeCallBackSdkPay(1, "", m_iInFullType);
		}
	}
	
	public static void delayChargeOK()
	{
		String strOldOrderId=GlobalMethod.GetSharedPreferencesStr(m_MainContext, "key_str_delay_orderid");
		// Only one delayed order is remembered, because handleChargeOK overwrites the key each
		// time.
		if(strOldOrderId.trim().length()>0)
		{
			int iRt=callBackChargeOK(strOldOrderId,1);
			System.out.println("@log delayChargeOK --  "+strOldOrderId+""+iRt);
			// The key is cleared only after a definite answer. A reply that is still undecided
			// stays for the following login.
			if(iRt!=2)
				GlobalMethod.SetSharedPreferencesStr(m_MainContext, "key_str_delay_orderid", "");
		}
	}
	/**
	 * 检查当前支付是否进行了在线充值
	 */
	public static int callBackChargeOK(String strOrderId,int iMaxRetryCount)
	{
		// Polls native code up to iMaxRetryCount times, 2 s apart, and returns 0 or 1 on a
		// decisive prefix. It returns 2 when the polls run out.
		int iRetryCount=0;
		while(true){
			String strRt=nativeCallbackChargeOK(strOrderId);
			System.out.println("@log callBackChargeOK retrycount:"+iRetryCount+" strOrderId:"+strOrderId+" result:"+strRt);
			// The reply must have at least three characters, or substring throws.
			String strSub=strRt.substring(0,3);
			if(strSub.equalsIgnoreCase("")){
				//检查响应失败
				return 0;
			}else if(strSub.equalsIgnoreCase("")){
				//检查响应成功,失败
				return 1;		
			}
			//没有返回...就继续检查.
			
			iRetryCount++;
			if(iRetryCount>=iMaxRetryCount){
				return 2;
			}
			// An interrupt is printed and ignored, and polling continues.
			try {
		        Thread.sleep(2000);//延迟2000毫秒再请求
            } catch (InterruptedException e) {
	            e.printStackTrace();
            }
		}
	}


	@SuppressLint("SimpleDateFormat")
	public static void AddDayMoneyLimit(int iAddNum)
	{
		// Only pay type 100 and positive amounts are counted. The amount is in the hundredths
		// units of m_fPayPrice.
		if(m_iPayType==100 && iAddNum>0){
			// 获取到当前的日期
			Date dtNow=new Date();		
			SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
			String strNowDate = df.format(dtNow);
		   
		    try
	        {
		        SharedPreferences spGame = PreferenceManager.getDefaultSharedPreferences(m_MainContext);
		        // There is one key per local calendar day, so the tally restarts each day, and
		        // earlier days' keys stay stored.
		        int iNowValue = spGame.getInt("sms_day_limit_"+strNowDate, 0);
		        SharedPreferences.Editor editor = spGame.edit();
		   		iNowValue+=iAddNum;
		    	editor.putInt("sms_day_limit_" + strNowDate, iNowValue);
			    editor.commit();
	        }
			catch(Exception e)
			{
				System.out.println("AddShortCut  error");
				e.printStackTrace();
			}
	    }
	}

	/**
	 * 返回在线充值是否已达到上限，false：未超过上限，true:已达上限
	
	 */
	@SuppressLint("SimpleDateFormat")
	public static boolean CheckSdkPayDayLimit()
	{
		boolean bHasLimit=false;
		//获取到当前的日期
		Date dtNow=new Date();		
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
		String strNowDate = df.format(dtNow);
	   
	    try
        {
	        SharedPreferences spGame = PreferenceManager.getDefaultSharedPreferences(m_MainContext);
	        // Reads the same per-day key that AddDayMoneyLimit writes. Any exception leaves the
	        // result false.
	        int iNowValue = spGame.getInt("sms_day_limit_"+strNowDate, 0);

			//单日支付100元封顶
	        if(iNowValue>=100){
	        	bHasLimit=true;
			}
        }
		catch(Exception e)
		{
			System.out.println("AddShortCut  error");
			e.printStackTrace();
		}
		
		return bHasLimit;
    }
	

	
	

	// ========native 通信接口==============
		 public native static String nativeCallBackGetOrderId(int iParam1,int iParam2,int iParam3,String strParam4,String strParam5);
		 /**
		  * These natives must be registered by a loaded native library before they are called, or
		  * the JVM throws UnsatisfiedLinkError.
		  */
		 public native static void nativeCallBackSdkLogin(int iResult, String strName, String strPassword, String strToken,int iLoginType);
		 public native static void nativeCallBackSdkPay(int iResult, String strExtra,int iInFullType);
		 public native static void navtivePushMessage(String strTitle, String strContent, String strExtra);
		 public native static void	navtiveNotice(int iNoticeType,String strNotice);
		 public native static String  nativeCallbackChargeOK(String strOrderId);
	}
