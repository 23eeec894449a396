// Stand-in for China Unicom's billing SDK: logs each call and answers every payment unpaid.
package com.unicom.dcLoader;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class Utils {

	public interface UnipayPayResultListener {
		void PayResult(String arg, int ret, String msg);
	}

	static final String TAG = "UnicomPay";
	private static final Utils instance = new Utils();
	// Result code given to every payment: unpaid. Only tests set it.
	static int resultCode = 2;

	public static Utils getInstances()
	{
		return instance;
	}

	public void initSDK(Activity activity, int mode)
	{
		Log.i(TAG, "initSDK " + mode);
	}

	public void pay(Context context, String code, UnipayPayResultListener listener)
	{
		Log.i(TAG, "pay " + code);
		int ret = resultCode;
		new Handler(Looper.getMainLooper()).post(() -> listener.PayResult(code, ret, "result " + ret));
	}
}
