package com.lansalix.data;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.lanronia.javaandroid.DBXException;
import com.lanronia.javaandroid.DSProxy;

/**
 * One call to the TSM server. execute() calls OnStart, runs the call off the UI thread on a
 * connection made from SqlDBX's settings, and hands its result to OnStop on the UI thread, null on
 * any failure.
 */
public class TTask {
	protected interface Call {
		Object Run(DSProxy.TSM tsm) throws DBXException;
	}

	private final TEvents event;
	private final Call call;

	protected TTask(TEvents event, Call call) {
		this.event = event;
		this.call = call;
	}

	public void execute() {
		event.OnStart();
		final Handler ui = new Handler(Looper.getMainLooper());
		new Thread(new Runnable() {
			@Override
			public void run() {
				Object result = null;
				try {
					result = call.Run(new DSProxy.TSM(SqlDBX.getConnection()));
				} catch (Exception e) {
					Log.w("TTask", e);
				}
				final Object ret = result;
				ui.post(new Runnable() {
					@Override
					public void run() {
						event.OnStop(ret);
					}
				});
			}
		}).start();
	}
}
