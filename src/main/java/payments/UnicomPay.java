/*
 * Payment implementation that initialises the Unicom SDK when it is constructed and hands
 * startPayment to PayUtils, with itself as the event reporter.
 */
package payments;

import android.app.Activity;

import cn.normetia.XPayment;

import com.unicom.dcLoader.Utils;

public class UnicomPay extends XPayment
{	
	public UnicomPay(Activity act)
	{
		super(act);
		Utils.getInstances().initSDK(act, 0);
	}
	
	@Override
	public void startPayment(int price,String desc,String Id,int mission,int level)
	{
		UnicomPayMoeny(price,desc, Id, mission,level);
	}		
	
	private void UnicomPayMoeny(int price,String desc,String Id,int mission,int level) 
	{
		PayUtils.UnicomPayMoeny(activity, price, desc, Id, mission, level, this);
	}
}
