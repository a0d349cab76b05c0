/*
 * Hands the IBinder from an Android service connection to a thread waiting on binderQueue, which
 * holds one binder at a time.
 */
package net.sydalor.android.binding;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import java.util.concurrent.LinkedBlockingQueue;

public final class ServiceBinderConnection implements ServiceConnection {
	public boolean bound = false;
	/**
	 * Capacity 1: put waits while an earlier binder has not yet been taken.
	 */
	public final LinkedBlockingQueue binderQueue = new LinkedBlockingQueue<>(1);

	@Override
	public void onServiceConnected(ComponentName name, IBinder binder) {
		try {
			binderQueue.put(binder);
		} catch (InterruptedException interrupted) {}
	}

	@Override
	public void onServiceDisconnected(ComponentName name) {}
}
