/*
 * Logs every broadcast it receives, and hands off to BootStarter only when the action is the
 * system boot-completed action.
 */
package com.galdaro.commonsdk.dms;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.galdaro.commonsdk.utils.Logger;

public class BootBroadcastReceiver extends BroadcastReceiver{
	@Override
	public void onReceive(Context context, Intent intent) {
		Logger.logError("===>开启启动");
		// The empty check rules out a null action before equals is called; any other action is
		// ignored.
		if (!TextUtils.isEmpty(intent.getAction()) && intent.getAction().equals("android.intent.action.BOOT_COMPLETED")){
			BootStarter.getInstance().start(context);
		}
	}

}
