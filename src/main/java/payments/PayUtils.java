/*
 * Turns a game item Id into a billing code and an order, starts the Unicom payment and records the
 * charge request. Only the Id's text after its first character is read, as an integer.
 */
package payments;

import android.app.Activity;

import cn.normetia.XEngineNativeActivity;
import cn.normetia.XPayment;

import com.unicom.dcLoader.Utils;

public class PayUtils
{
	static private String getVACCode(String Id) {
		String VACCode = "";
		// A non-numeric remainder throws NumberFormatException.
		int mission = Integer.parseInt(Id.substring(1));
		// Numbers 1 to 10 are remapped; any other number passes through unchanged.
		switch (mission) {
		case 1:
			mission = 8;
			break;
		case 2:
			mission = 9;
			break;
		case 3:
			mission = 10;
			break;
		case 4:
			mission = 11;
			break;
		case 5:
			mission = 7;
			break;
		case 6:
			mission = 12;
			break;
		case 7:
			mission = 13;
			break;
		case 8:
			mission = 14;
			break;
		case 9:
			mission = 15;
			break;
		case 10:
			mission = 16;
			break;
		default:
			break;
		}
		// Zero-padded to three digits: "A5" maps to 7 giving "007", and "A3" maps to 10 giving
		// "010".
		if (mission > 9) {
			VACCode = String.format("%s%d", "0",mission);
		} else {
			VACCode = String.format("%s%d", "00",mission);
		}
		return VACCode;
	}
	
	static private int getCoinNumber(String Id) {
		int coin = 0;
		// Numbers outside 1 to 10 give 0 coins.
		int mission = Integer.parseInt(Id.substring(1));
		if (mission == 1) {
			coin = 300;
		} else if (mission == 2) {
			coin = 600;
		} else if (mission == 3) {
			coin = 1200;
		} else if (mission == 4) {
			coin = 1500;
		} else if (mission == 5) {
			coin = 100;
		} else if (mission == 6) {
			coin = 200;
		} else if (mission == 7) {
			coin = 200;
		} else if (mission == 8) {
			coin = 200;
		} else if (mission == 9) {
			coin = 1500;
		} else if (mission == 10) {
			coin = 500;
		}
		return coin;
	}
	
	
	static public void UnicomPayMoeny(Activity act,int price,String desc,String Id,int mission,int level,XPayment cpay) 
	{
        String VACCode = getVACCode(Id);
		String orderId = XEngineNativeActivity.PhoneImei;
		// The order id is the device identifier, an underscore and the current time in
		// milliseconds.
		orderId += "_"+System.currentTimeMillis();
		Utils.getInstances().pay(act, VACCode, new UnipayPayResult(Id,orderId));
		// The charge is recorded as soon as payment starts, before its result arrives.
		cpay.StartPayEvent(Id,orderId,price,getCoinNumber(Id), mission,level);
	}
}
