/*
 * Receives one payment result for a given item Id and order id. It records the success and always
 * notifies the native engine, unless the Id is empty.
 */
package payments;

import cn.normetia.XEngineNativeActivity;
import cn.normetia.XPayment;

import com.unicom.dcLoader.Utils;

class UnipayPayResult implements Utils.UnipayPayResultListener
{
	private String orderId = "";
	private String id = "";
	public UnipayPayResult(String pId,String pOrderId)
	{
		id = pId;
		orderId = pOrderId;
	}
	
	public void PayResult(String arg,int ret,String msg) 
	{
		int result = 0;
		if (id == null || id.length() <= 0)
		{
			// An empty Id skips both the success event and the native notification.
			return;
		}
		// result codes 9 and 15 are both treated as a successful payment
		if(ret == 9  || ret == 15 ){
			result = 0;
			XEngineNativeActivity.payment.PaySyccessEvent(id, orderId);
		} 
		else{
			result = -1;
		}
		
		// The result is 0 on success and -1 otherwise; the other arguments are fixed values.
		XPayment.PaymentNotify(id, "lt", 600, 0x01, result, 0);
	}
}
