/*
 * Runs one of several Android startup jobs on whichever thread executes it, choosing the job by
 * the integer id fixed at construction. Id 0 passes the context to a preferences helper, and id 1
 * activates the Open Measurement SDK and records whether it came up. Id 2 handles per-app locale
 * setup on Android 13 and later, and id 3 passes the context to AppCompatDelegate. Id 4 does no
 * work itself but hands a new task with id 5 to a one-thread executor. That task, like every id
 * above 4, writes the baseline profile through ProfileInstaller.
 */
package com.pubmatic.sdk.common.utility;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.app.AppLocalesStorageHelper;
import androidx.profileinstaller.ProfileInstaller;

import com.amazon.aps.shared.APSAnalytics;
import com.amazon.aps.shared.analytics.APSEventSeverity;
import com.amazon.aps.shared.analytics.APSEventType;
import com.amazon.device.ads.DtbOmSdkSessionManager;
import com.iab.omid.library.amazon.Omid;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import net.sydalor.android.e1.j;
import net.sydalor.android.e1.k;

/** Runs one of several startup tasks, selected by the task id. */
public final class SdkInitTask implements Runnable {

    /**
     * Selects the branch in run: 0 to 4 have their own cases, and any other value, negatives
     * included, falls to the default profile write.
     */
    public final int taskId;
    public final Context context;

    public SdkInitTask(Context context, int taskId) {
        this.taskId = taskId;
        this.context = context;
    }

    @Override
    public final void run() {
        Context context = this.context;
        switch (taskId) {
            case 0:
                POBSharedPreferenceUtil.b(context);
                break;

            case 1:
                try {
                    Omid.activate(context);
                    // Only reached when activate returns normally, so after a failure this flag
                    // keeps its previous value.
                    DtbOmSdkSessionManager.f =
                            com.iab.omid.library.amazon.Omid.isActive();
                } catch (Throwable ex) {
                    // Catching Throwable stops errors thrown by the measurement library, including
                    // Errors, from reaching the caller; a throwable that is not an Exception is
                    // wrapped so the analytics call still receives an Exception.
                    APSAnalytics.logEvent(
                            APSEventSeverity.FATAL,
                            APSEventType.EXCEPTION,
                            "OMIDSDK Failed to activate",
                            ex instanceof Exception ? (Exception) ex : new Exception(ex));
                }
                break;
            case 2:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    ComponentName componentName =
                            new ComponentName(
                                    context,
                                    "androidx.appcompat.app.AppLocalesMetadataHolderService");
                    // The enabled state of this component works as a done-once marker: once the
                    // block below enables it, later runs on the same install skip the locale step.
                    if (context.getPackageManager().getComponentEnabledSetting(componentName)
                            != PackageManager.COMPONENT_ENABLED_STATE_ENABLED) {
                        // Carry locales stored by the app over to the system locale manager
                        if (AppCompatDelegate.getApplicationLocales().isEmpty()) {
                            String locales = AppLocalesStorageHelper.readLocales(context);
                            Object systemService = context.getSystemService(Context.LOCALE_SERVICE);
                            if (systemService != null) {
                                k.b(systemService, j.a(locales));
                            }
                        }

                        // DONT_KILL_APP asks the system not to kill the app process when the
                        // component state changes.
                        context.getPackageManager()
                                .setComponentEnabledSetting(
                                        componentName,
                                        PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                                        PackageManager.DONT_KILL_APP);
                    }
                }
                // Set on every run of this case, whatever the API level and whether or not the
                // block above ran.
                AppCompatDelegate.g = true;
                break;
            case 3:
                AppCompatDelegate.e(context);
                break;

            case 4:
                // Core size 0 with keep-alive 0 lets the single worker thread end as soon as the
                // queue is empty, so the executor holds no thread once task 5 finishes.
                ThreadPoolExecutor executor =
                        new ThreadPoolExecutor(
                                0, 1, 0, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<>());
                executor.execute(new SdkInitTask(this.context, 5));
                break;

            default:
                // Reached by the id 5 task queued in case 4 and by any id without its own case.
                ProfileInstaller.writeProfile(context);
                break;
        }
    }
}
