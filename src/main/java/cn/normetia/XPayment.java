/*
 * Base payment object that the activity holds and native code reaches; subclasses override
 * startPayment. It reports charge requests and successes to TalkingData through the static
 * account. Exiting calls the native engine and then kills the process.
 */
package cn.normetia;

import android.app.Activity;

import com.tendcloud.tenddata.TDGAAccount;
import com.tendcloud.tenddata.TDGAVirtualCurrency;

public class XPayment {

	public Activity activity;
	
	public int enableSound()
	{
		return 1;
	}

	public void startExit()
	{
		// The value from getPowerTime is not used.
		getPowerTime();
		EngineExit();	
    	android.os.Process.killProcess(android.os.Process.myPid());
    	System.exit(0);
	}
	
	public void onDestroy()
	{
		startExit();
	}
	
	public void startPayment(int price,String desc,String Id,int mission,int level)
	{
		
	}
	
	public void StartPayEvent(String paycode,String orderId,int price,int coins,int mission,int level)
	{
		account.setLevel(level);
		// price is divided by 100.0, so 600 is reported as 6.0 CNY.
		TDGAVirtualCurrency.onChargeRequest(orderId, paycode, price /100.0,"CNY", coins, "lt");
	}
	public void PaySyccessEvent(String paycode,String orderId)
	{
		TDGAVirtualCurrency.onChargeSuccess(orderId);
	}
	
	public void MobclickAgentEvent(String eventId,String label)
	{
		
	}	
	
	public static native int getPowerTime();
	public static native void EngineExit();
	public static native void PaymentNotify(String payId,String channel,int cash,int type,int result,int power);
	public static native void OmissiveNotify(String payId,String channel,int cash,int type,int result,int power);
	public static native void sharSuccess(int channel);
	
	public XPayment(Activity activity)
	{
		this.activity = activity;
	}
	
	/**
	 * Assigned in the activity's onCreate; StartPayEvent needs it set.
	 */
	public static TDGAAccount account;
}
