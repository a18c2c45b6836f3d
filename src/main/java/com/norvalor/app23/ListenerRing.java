/*
 * Broadcast receiver whose onReceive is empty, so any intent delivered to it is ignored.
 */
package com.norvalor.app23;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class ListenerRing extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
	}

}
