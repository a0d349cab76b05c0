/*
 * Runs one of thirty deferred actions on a single target object, chosen by a selector fixed at
 * construction. Each case casts the target to the type it expects, so a target and selector that
 * do not match fail with ClassCastException at run time. Several branches wrap remote calls so
 * that a RemoteException is logged rather than propagated. Others hold a lock or monitor around
 * their work. Selector 27 takes a pending reference from a holder, processes it, and then posts a
 * new runnable with the same selector to the owner's executor while work remains.
 */
package net.sydalor.android.task;

import android.os.RemoteException;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.ListFragment;
import androidx.fragment.app.SpecialEffectsController;
import androidx.mediarouter.app.MediaRouteControllerDialog;
import androidx.mediarouter.media.c0;
import androidx.mediarouter.media.p0;
import androidx.preference.EditTextPreferenceDialogFragmentCompat;
import androidx.preference.PreferenceFragment;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceGroup;
import androidx.preference.PreferenceGroupAdapter;

import com.facebook.common.executors.ConstrainedExecutorService;
import com.facebook.common.logging.FLog;
import com.facebook.common.references.CloseableReference;
import com.google.android.gms.ads.internal.client.zzbk;
import com.google.android.gms.ads.internal.client.zzfk;
import com.google.android.gms.ads.internal.client.zzfm;
import com.google.android.gms.ads.internal.overlay.zzac;
import com.google.android.gms.ads.internal.overlay.zzm;
import com.google.android.gms.ads.internal.util.client.zzo;
import com.google.android.gms.ads.internal.util.zzb;
import com.google.android.gms.ads.internal.util.zzj;
import com.google.android.gms.cast.framework.media.widget.CastSeekBar;
import com.google.android.gms.cast.internal.zzav;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.internal.NonGmsServiceBrokerClient;
import com.google.android.gms.common.api.internal.h;
import com.google.android.gms.common.api.internal.zaar;
import com.google.android.gms.common.api.internal.zabk;
import com.google.android.gms.common.api.internal.zacl;
import com.google.android.gms.internal.ads.zzbqn;
import com.google.android.gms.internal.ads.zzcbg;
import com.iab.omid.library.nativo.walking.TreeWalker;

import java.util.Collections;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.atomic.AtomicInteger;

import net.sydalor.android.listeners.LayoutListenerTask;
import net.sydalor.android.ads.AdLoaderHolder;
import net.sydalor.android.images.CloseableReferenceHolder;

/**
 * <p>
 * Runnable that executes one of several deferred operations on a bound target, chosen by a selector.
 * </p>
 */
public final class DeferredTaskRunnable implements Runnable {
	/**
	 * <p>
	 * Container for method invocation data.
	 * </p>
	 */
	public final Object target;

	/**
	 * <p>
	 * Specifies the method implementation to execute.
	 * </p>
	 */
	public final int selector;

	/**
	 * <p>
	 * Class constructor setting dispatch criteria.
	 * </p>
	 *
	 * @param target   Container for runtime argument data.
	 * @param selector Specifies the method implementation to execute.
	 */
	public DeferredTaskRunnable(final Object target, final int selector) {
		// The constructor stores both values as given and does not check that the target's type
		// suits the selector.
		this.selector = selector;
		this.target = target;
	}

	/**
	 * <p>
	 * Invokes the bound operation.
	 * </p>
	 */
	@Override
	public final void run() {
		// Every case ends in break except the last (default), so exactly one action runs per call.
		switch (selector) {
			case 0:
				((TreeWalker) this.target).g.b();
				break;
			case 1:
				((CastSeekBar) this.target).sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_SELECTED);
				break;
			case 2:
				final MediaRouteControllerDialog controllerDialog = (MediaRouteControllerDialog) this.target;
				controllerDialog.f(true);
				controllerDialog.J.requestLayout();
				// The listener is added after requestLayout on the same view's tree observer, so
				// it is registered before that tree's next global layout.
				controllerDialog.J.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutListenerTask(controllerDialog, 5));
				break;
			case 3:
				final zzav castSession = (zzav) this.target;

				// The check and the call run under the class-wide static monitor, so code locking
				// the same monitor cannot change the state between them.
				synchronized (zzav.zzf) {
					if (castSession.zzb()) {
						castSession.a(15);
					}
				}
				break;
			case 4:
				((c0) this.target).h();
				break;
			case 5:
				((p0) this.target).a();
				break;
			case 6:
				final ConstrainedExecutorService constrainedExecutor = (ConstrainedExecutorService) this.target;

				final AtomicInteger workerCount = constrainedExecutor.g;
				final String tag = constrainedExecutor.b;
				final BlockingQueue runnables = constrainedExecutor.e;

				// The finally block runs even if the polled task throws, so the worker count is
				// decremented on every run.
				try {
					// poll returns null instead of blocking when the queue is empty, which leads
					// to the nothing-to-run log below.
					final Runnable runnable = (Runnable) runnables.poll();

					if (runnable != null) {
						runnable.run();
					} else {
						FLog.v(ConstrainedExecutorService.class, "%s: Worker has nothing to run", tag);
					}
				} finally {
					// The count is decremented before the queue is checked. If tasks remain, the
					// executor's a() is called; otherwise the count is logged. For example, 3
					// workers and an empty queue leaves remaining at 2, which is logged.
					final int remaining = workerCount.decrementAndGet();

					if (!runnables.isEmpty()) {
						constrainedExecutor.a();
					} else {
						FLog.v(ConstrainedExecutorService.class, "%s: worker finished; %d workers left", tag, remaining);
					}
				}
				break;
			case 7:
				final DialogFragment dialogFragment = (DialogFragment) this.target;
				dialogFragment.j.onDismiss(dialogFragment.r_2);
				break;
			case 8:
				final SpecialEffectsController effectsController = (SpecialEffectsController) this.target;

				// Operations execute only while pending, so a run queued after an earlier one has
				// drained them does nothing.
				if (effectsController.isPendingExecute()) {
					effectsController.executePendingOperations();
				}
				break;
			case 9:
				((FragmentManager) this.target).y(true);
				break;
			case 10:
				((ListFragment) this.target).k.focusableViewAvailable(((ListFragment) this.target).k);
				break;
			case 11:
				((zaar) this.target).d.cancelAvailabilityErrorNotifications(((zaar) this.target).c);
				break;
			case 12:
				((zabk) this.target).a();
				break;
			// Fields j and i are reset before b() is called, so b() and the later
			// onConnectionSuspended(1) notification both see them cleared.
			case 13:
				((NonGmsServiceBrokerClient) this.target).j = false;
				((NonGmsServiceBrokerClient) this.target).i = null;

				((NonGmsServiceBrokerClient) this.target).b();

				((NonGmsServiceBrokerClient) this.target).f.onConnectionSuspended(1);
				break;
			case 14:
				((zacl) this.target).h.zaa(new ConnectionResult(ConnectionResult.SIGN_IN_REQUIRED));
				break;
			case 15:
				final h connectionResolver = (h) this.target;

				// The unlock is in finally, so n is released even if d() throws; otherwise later
				// lock() calls on n would block forever.
				connectionResolver.n.lock();
				try {
					connectionResolver.d();
				} finally {
					connectionResolver.n.unlock();
				}
				break;
			case 16:
				((EditTextPreferenceDialogFragmentCompat) this.target).i();
				break;
			case 17:
				((PreferenceFragment) this.target).d.focusableViewAvailable(((PreferenceFragment) this.target).d);
				break;
			case 18:
				((PreferenceFragmentCompat) this.target).i.focusableViewAvailable(((PreferenceFragmentCompat) this.target).i);
				break;
			case 19:
				synchronized (this) {
					((PreferenceGroup) this.target).S.clear();
				}
				break;
			case 20:
				((PreferenceGroupAdapter) this.target).d();
				break;
			case 21:
				// A null listener means nothing is reported. A RemoteException from the listener
				// is logged and swallowed, so run() still returns normally.
				final zzbk adLoaderListener = ((AdLoaderHolder) this.target).adLoader.adListener;

				if (adLoaderListener != null) {
					try {
						adLoaderListener.zzc(1);
					} catch (final RemoteException exception) {
						zzo.zzj("Could not notify onAdFailedToLoad event.", exception);
					}
				}
				break;
			// This follows the same null-check and log pattern as case 21, with the listener read
			// from b of the target.
			case 22:
				final zzbk adListener = ((zzfk) this.target).b;

				if (adListener != null) {
					try {
						adListener.zzc(1);
					} catch (final RemoteException exception) {
						zzo.zzj("Could not notify onAdFailedToLoad event.", exception);
					}
				}
				break;
			case 23:
				final zzbqn completionListener = ((zzfm) this.target).b;

				if (completionListener != null) {
					try {
						// Collections.EMPTY_LIST is a shared immutable list, so the listener
						// receives an empty result without a new allocation.
						completionListener.zzb(Collections.EMPTY_LIST);
					} catch (final RemoteException exception) {
						zzo.zzj("Could not notify onComplete event.", exception);
					}
				}
				break;
			case 24:
				final zzcbg cacheCallback = (zzcbg) this.target;

				// Here the target itself is null-checked, so a null target does nothing instead of
				// failing on the cast-and-call.
				if (cacheCallback != null) {
					try {
						cacheCallback.zzf(1);
					} catch (final RemoteException exception) {
						zzo.zzl("#007 Could not call remote method.", exception);
					}
				}
				break;
			case 25:
				if (((zzac) this.target).h) {
					((zzac) this.target).c.finish();
				}
				break;
			case 26:
				((zzm) this.target).b();
				break;
			case 27:
				final CloseableReference reference;
				final int status;
				final CloseableReferenceHolder holder;

				// Take the pending reference under the lock, process it outside the lock.
				synchronized ((CloseableReferenceHolder) this.target) {
					holder = (CloseableReferenceHolder) this.target;
					reference = holder.pendingReference;
					status = holder.status;

					// Clearing pendingReference and dirty while holding the monitor hands each
					// reference to only one run; a later run finds the field null.
					holder.pendingReference = null;
					holder.dirty = false;
				}

				// A reference that fails isValid is neither processed nor closed here. closeSafely
				// sits in finally, so a valid reference is released even when process throws.
				if (CloseableReference.isValid(reference)) {
					try {
						CloseableReferenceHolder.process((CloseableReferenceHolder) this.target, reference, status);
					} finally {
						CloseableReference.closeSafely(reference);
					}
				}

				final boolean reschedule;

				synchronized (holder) {
					// Clearing running and checking hasPendingWork happen in one locked step, so
					// no other thread locking the holder can act between them.
					holder.running = false;

					reschedule = holder.hasPendingWork();
				}

				if (reschedule) {
					// Each further pass is queued as its own task on the owner's executor instead
					// of looping here. For example, if hasPendingWork is true after processing,
					// exactly one more selector-27 runnable is posted.
					holder.owner.executor.execute(new DeferredTaskRunnable(holder, 27));
				}
				break;
			case 28:
				final zzb backgroundTask = (zzb) this.target;
				backgroundTask.zza();
				break;
			// Any selector above 28 or below 0 ends here and treats the target as zzj.
			default:
				((zzj) this.target).zzR();
		}
	}
}
