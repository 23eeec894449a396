/*
 * Holds the Android context given to setContext in a public field.
 */
package cn.normetia;

import android.content.Context;

public class XEngineNative {

	public Context context;

	public void setContext(Context context)
	{
		this.context = context;
	}
}
