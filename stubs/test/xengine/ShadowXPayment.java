// Stand-in for the native engine: the natives that XPayment calls log their values.
package xengine;

import android.util.Log;

import cn.normetia.XPayment;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Robolectric runs these methods in place of XPayment's static natives during tests.
 */
@Implements(XPayment.class)
public class ShadowXPayment {

	static final String TAG = "xengine";

	@Implementation
	public static int getPowerTime()
	{
		Log.i(TAG, "getPowerTime");
		return 0;
	}

	@Implementation
	public static void EngineExit()
	{
		Log.i(TAG, "EngineExit");
	}

	@Implementation
	public static void PaymentNotify(String payId, String channel, int cash, int type, int result, int power)
	{
		Log.i(TAG, "PaymentNotify " + payId + " " + channel + " " + cash + " " + type + " " + result + " " + power);
	}
}
