/*
 * Hosts the native engine in a NativeActivity, loading the xengine library when the class is
 * initialised. On create it finds a device identifier, registers it as the analytics account and
 * builds the UnicomPay payment object. Other classes read the static PhoneImei and payment fields,
 * so those fields are valid only after onCreate has run. Pressing back finishes the activity, and
 * its onDestroy passes to payment.onDestroy, which ends the whole process.
 */
package cn.normetia;

import android.app.ActivityManager;
import android.app.NativeActivity;
import android.content.Context;
import android.content.res.Configuration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;

import com.tendcloud.tenddata.TDGAAccount;
import com.tendcloud.tenddata.TalkingDataGA;

import java.util.List;

import payments.UnicomPay;

public class XEngineNativeActivity extends NativeActivity {

	public static String PhoneImei = "";
	public static XEngineNative nativeObject = new XEngineNative();
	public static XPayment payment;
	
	private String TalkingDataGAID = "YOUR_TALKINGDATA_APP_ID";
	
	@Override
	public void onResume()
	{
		super.onResume();   
		TalkingDataGA.onResume(this);
		System.gc();
	}

	@Override
	public void onPause()
	{
		super.onPause();
		TalkingDataGA.onPause(this);
	}

	@Override
	public void onDestroy()
	{
		// payment.onDestroy runs startExit, so this call kills the process and super.onDestroy is
		// not reached.
		payment.onDestroy();
		super.onDestroy();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		// The engine context is set before super.onCreate, which starts the native activity.
		nativeObject.setContext(this);
		super.onCreate(savedInstanceState);
		TalkingDataGA.init(this,TalkingDataGAID, "");
		// getSystemId must run before setAccount, which reads PhoneImei; the account must be set
		// before UnicomPay is built, since StartPayEvent uses it.
		getSystemId();
		XPayment.account = TDGAAccount.setAccount(PhoneImei);
		payment = new UnicomPay(this);
	}

	protected void onStop()
	{
		super.onStop();
	}
	
	public boolean onKeyDown(int keyCode,KeyEvent event)
	{
		boolean ret = false;
		// Back is consumed and closes the activity; every other key goes to NativeActivity.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			ret = true;
			finish();
		}
		else {
			ret = super.onKeyDown(keyCode, event);
		}
		return ret;
	}
	
	// (横竖屏切换设置)
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}
	
	static {
		System.loadLibrary("xengine");
	}
	
	// 该方法，主要是用来判断程序程是否在前台
	public boolean isAppOnForeground() {
		ActivityManager activityManager = (ActivityManager) getApplicationContext()
				.getSystemService(Context.ACTIVITY_SERVICE);
		String packageName = getApplicationContext().getPackageName();
		List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager
				.getRunningAppProcesses();
		if (appProcesses == null)
			return false;
		// Returns true only when the process named after the package has foreground importance; a
		// null process list gives false.
		for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
			// The name of the process that this object is associated with.
			if (appProcess.processName.equals(packageName)
					&& appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
				return true;
			}
		}
		return false;
	}
	
	
	private void getSystemId()
	{
		// 获得手机的识别码
		String syskey = "";
		TelephonyManager telManager = (TelephonyManager) this
				.getSystemService(Context.TELEPHONY_SERVICE);
	    syskey = telManager.getDeviceId();
	    
	    // A value counts as missing when it is null or trims to fewer than two characters, so " a
	    // " falls through to the next source.
	    if( syskey == null || syskey.trim().length() < 2 )
	    {
	    	syskey = Settings.Secure.getString(getContentResolver(),Settings.Secure.ANDROID_ID);
	    }
		
	    if( syskey == null || syskey.trim().length() < 2 )
	    {
	        WifiManager wm = (WifiManager) this.getSystemService(Context.WIFI_SERVICE); 
	        WifiInfo info = wm.getConnectionInfo();
	        // The Wi-Fi MAC is used with its colons removed.
	        syskey = info.getMacAddress().replaceAll(":", "");
	    }

	    if( syskey == null || syskey.trim().length() < 2 )
	    {
	    	// A fixed fallback, so PhoneImei is never left empty.
	    	syskey = "000000000000000";
		}
	    
		PhoneImei = syskey;
	}
	
	
	
}
