/*
 * Robolectric tests of XEngineNativeActivity that read its behaviour from the log lines of the
 * stubbed analytics, billing and engine classes. launch sets the activity up and clears the log.
 * buy clears the log again, starts one payment through the static payment object and returns the
 * newest TalkingData line, which is the charge request. Billing results arrive by a main-looper
 * post, so tests idle that looper before checking for the engine's PaymentNotify line.
 */
package payments;

import static cn.normetia.XEngineNativeActivity.PhoneImei;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.Context;
import android.content.res.Configuration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings.Secure;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;

import cn.normetia.XEngineNativeActivity;

import com.renritor.gem.R;
import com.unicom.dcLoader.Utils;

import java.security.Permission;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class GameTest {

	/**
	 * Matches whole messages only, so callers spell out every field, trailing spaces included.
	 */
	static boolean logged(String tag, String msg)
	{
		return ShadowLog.getLogsForTag(tag).stream().anyMatch(item -> item.msg.equals(msg));
	}

	/**
	 * Clearing after setup keeps start-up lines from satisfying later checks. Each call builds a
	 * new activity, which recomputes PhoneImei.
	 */
	static ActivityController<XEngineNativeActivity> launch()
	{
		ActivityController<XEngineNativeActivity> controller = Robolectric.buildActivity(XEngineNativeActivity.class).setup();
		ShadowLog.clear();
		return controller;
	}

	/**
	 * The charge line is logged during startPayment, before the billing result runs. If no
	 * TalkingData line were logged, get(-1) would throw.
	 */
	static String buy(String id)
	{
		ShadowLog.clear();
		XEngineNativeActivity.payment.startPayment(400, "", id, 3, 2);
		List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("TalkingData");
		return logs.get(logs.size() - 1).msg;
	}

	@Test
	public void start()
	{
		// Uses setupActivity, not launch, so the start-up lines stay in the log. The init line
		// ends in a space because the stub prints the empty channel after it.
		XEngineNativeActivity activity = Robolectric.setupActivity(XEngineNativeActivity.class);
		assertEquals("Gem", activity.getString(R.string.app_name));
		assertSame(activity, XEngineNativeActivity.nativeObject.context);
		assertTrue(logged("TalkingData", "init YOUR_TALKINGDATA_APP_ID "));
		assertTrue(logged("TalkingData", "setAccount " + PhoneImei));
		assertTrue(logged("UnicomPay", "initSDK 0"));
		assertEquals(1, XEngineNativeActivity.payment.enableSound());
	}

	@Test
	public void pauseAndResumeReachAnalytics()
	{
		launch().pause().resume();
		assertTrue(logged("TalkingData", "onPause") && logged("TalkingData", "onResume"));
	}

	@Test
	public void backKeyFinishesOtherKeysDefault()
	{
		XEngineNativeActivity activity = launch().get();
		// A null event is passed, so onKeyDown must decide from the key code alone.
		assertFalse(activity.onKeyDown(KeyEvent.KEYCODE_A, null));
		assertFalse(activity.isFinishing());
		assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, null));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void foregroundOnlyWhileListedInForeground()
	{
		XEngineNativeActivity activity = launch().get();
		// The process name is the package name. Once the list is empty, nothing matches and the
		// answer is false.
		RunningAppProcessInfo info = new RunningAppProcessInfo(activity.getPackageName(), 1, null);
		info.importance = RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
		ShadowActivityManager manager = shadowOf(activity.getSystemService(ActivityManager.class));
		manager.setProcesses(Arrays.asList(info));
		assertTrue(activity.isAppOnForeground());
		manager.setProcesses(Arrays.<RunningAppProcessInfo>asList());
		assertFalse(activity.isAppOnForeground());
	}

	@Test
	public void unpaidPurchaseTellsTheEngineItFailed()
	{
		launch();
		String charge = buy("p1");
		assertTrue(logged("UnicomPay", "pay 008"));
		// The order id is PhoneImei, an underscore and digits. Item p1 charges 4.0 CNY for 300
		// coins, with payment type lt.
		assertTrue(charge, charge.matches("onChargeRequest " + PhoneImei + "_\\d+ p1 4.0 CNY 300.0 lt"));
		assertTrue(logged("TalkingData", "setLevel " + PhoneImei + " 2"));
		assertFalse(logged("xengine", "PaymentNotify p1 lt 600 1 -1 0"));
		// The stub's default code 2 (unpaid) is delivered only on idling, and it yields result -1.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(logged("xengine", "PaymentNotify p1 lt 600 1 -1 0"));
		assertFalse(logged("TalkingData", "onChargeSuccess " + charge.split(" ")[1]));
	}

	@Test
	public void paidCodesNineAndFifteenSucceed()
	{
		launch();
		// This is package-private static state in the stub, so it is reached by reflection and
		// restored in finally.
		int unpaid = ReflectionHelpers.getStaticField(Utils.class, "resultCode");
		try {
			for (int code : new int[] { 9, 15 }) {
				ReflectionHelpers.setStaticField(Utils.class, "resultCode", code);
				// buy clears the log, so the second code cannot pass on the first code's lines.
				// Field 1 of the charge line is the order id.
				String orderId = buy("p2").split(" ")[1];
				shadowOf(Looper.getMainLooper()).idle();
				assertTrue(logged("TalkingData", "onChargeSuccess " + orderId));
				assertTrue(logged("xengine", "PaymentNotify p2 lt 600 1 0 0"));
			}
		} finally {
			ReflectionHelpers.setStaticField(Utils.class, "resultCode", unpaid);
		}
	}

	@Test
	public void destroyExitsTheEngine()
	{
		ActivityController<XEngineNativeActivity> controller = launch();
		// Turns System.exit into an exception carrying the status, so the test JVM survives and
		// the status can be checked.
		System.setSecurityManager(new SecurityManager() {
			public void checkPermission(Permission perm) {}

			public void checkExit(int status)
			{
				throw new SecurityException("exit " + status);
			}
		});
		try {
			controller.destroy();
			fail();
		} catch (SecurityException e) {
			assertEquals("exit 0", e.getMessage());
		} finally {
			System.setSecurityManager(null);
		}
		assertTrue(logged("xengine", "getPowerTime") && logged("xengine", "EngineExit"));
		// ShadowProcess records killProcess, so this shows the activity also killed its own
		// process.
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}

	@Test
	public void screenSwitchKeepsTheGame()
	{
		ActivityController<XEngineNativeActivity> controller = launch();
		XEngineNativeActivity activity = controller.get();
		Configuration config = new Configuration(activity.getResources().getConfiguration());
		config.orientation = Configuration.ORIENTATION_LANDSCAPE;
		// Activity sets mCalled in its own onConfigurationChanged, so clearing it first proves the
		// override called super.
		ReflectionHelpers.setField(activity, "mCalled", false);
		controller.configurationChange(config);
		assertTrue("super called", ReflectionHelpers.getField(activity, "mCalled"));
		// The same instance means the change was handled in place, not by recreating the activity.
		assertSame(activity, controller.get());
	}

	@Test
	public void deviceIdFallsBackToAndroidIdThenWifiMac()
	{
		Context context = launch().get();
		// Service shadows outlive each launch in this test, so later launches see these settings.
		shadowOf(context.getSystemService(TelephonyManager.class)).setDeviceId("860000000000001");
		launch();
		assertEquals("860000000000001", PhoneImei);
		// A one-character device id is passed over in favour of ANDROID_ID.
		shadowOf(context.getSystemService(TelephonyManager.class)).setDeviceId("1");
		Secure.putString(context.getContentResolver(), Secure.ANDROID_ID, "a1b2c3d4");
		launch();
		assertEquals("a1b2c3d4", PhoneImei);
		Secure.putString(context.getContentResolver(), Secure.ANDROID_ID, null);
		WifiInfo wifi = ShadowWifiInfo.newInstance();
		shadowOf(wifi).setMacAddress("aa:bb:cc:dd:ee:01");
		shadowOf(context.getSystemService(WifiManager.class)).setConnectionInfo(wifi);
		launch();
		// With ANDROID_ID null, the Wi-Fi MAC is used without its colons.
		assertEquals("aabbccddee01", PhoneImei);
	}

	@Test
	public void itemTableGivesVacCodesAndCoins()
	{
		launch();
		// Entry i is item p(i+1) with its billing code and coins. For example, p1 gives code 008
		// and 300 coins, while p11 reuses code 011 as p4 does but gives 0 coins.
		String[] table = "008 300,009 600,010 1200,011 1500,007 100,012 200,013 200,014 200,015 1500,016 500,011 0".split(",");
		for (int i = 0; i < table.length; i++) {
			String[] codeAndCoins = table[i].split(" ");
			assertTrue(buy("p" + (i + 1)).endsWith(" 4.0 CNY " + codeAndCoins[1] + ".0 lt"));
			assertTrue(table[i], logged("UnicomPay", "pay " + codeAndCoins[0]));
		}
	}

	@Test
	public void resultForEmptyItemIdTellsTheEngineNothing()
	{
		// Called directly with paid code 9, with no activity and no looper. An empty item id must
		// reach neither the engine nor the analytics.
		new UnipayPayResult("", "order").PayResult("008", 9, "paid");
		assertTrue(ShadowLog.getLogsForTag("xengine").isEmpty());
		assertFalse(logged("TalkingData", "onChargeSuccess order"));
	}
}
