// Stand-in for the TalkingData game-analytics SDK: logs each call, sends nothing.
package com.tendcloud.tenddata;

import android.util.Log;

public class TDGAAccount {

	private final String accountId;

	private TDGAAccount(String accountId)
	{
		this.accountId = accountId;
	}

	public static TDGAAccount setAccount(String accountId)
	{
		Log.i(TalkingDataGA.TAG, "setAccount " + accountId);
		return new TDGAAccount(accountId);
	}

	public void setLevel(int level)
	{
		Log.i(TalkingDataGA.TAG, "setLevel " + accountId + " " + level);
	}
}
