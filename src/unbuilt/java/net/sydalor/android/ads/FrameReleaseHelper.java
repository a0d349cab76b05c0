/*
 * Tracks display timing for frame release through a display listener and a Choreographer frame
 * callback. register attaches both and samples the default display's vsync period into
 * vsyncDurationNs. doFrame records each frame time in frameTimeNs and schedules itself again.
 * onDisplayChanged resamples the period when the default display changes. unregister detaches both
 * and resets the two fields to the unset sentinel.
 */
package net.sydalor.android.ads;

import android.hardware.display.DisplayManager;
import android.view.Choreographer;
import android.view.Display;

import com.google.android.gms.internal.ads.zzee;
import com.google.android.gms.internal.ads.zzfj;

public final class FrameReleaseHelper extends FrameSyncBase implements Choreographer.FrameCallback {
    public FrameReleaseHelper(Choreographer choreographer, DisplayManager displayManager) {
        super(choreographer, displayManager);
    }

    @Override
    public final void register() {
        displayManager.registerDisplayListener(this, zzfj.zzc(null));
        choreographer.postFrameCallback(this);
        Display display = displayManager.getDisplay(Display.DEFAULT_DISPLAY);
        long sampledVsyncTimeNs;
        if (display != null) {
            // The period is one second in nanoseconds divided by the refresh rate. For example, 60
            // Hz gives 1e9 / 60, which truncates to 16,666,666 ns.
            sampledVsyncTimeNs = (long) (1.0E9d / display.getRefreshRate());
        } else {
            zzee.zzc("VideoFrameReleaseHelper", "Unable to query display refresh rate");
            // Long.MIN_VALUE + 1 marks the period as unknown when no default display can be
            // obtained.
            sampledVsyncTimeNs = -9223372036854775807L;
        }
        vsyncDurationNs = sampledVsyncTimeNs;
    }

    @Override
    public final void unregister() {
        displayManager.unregisterDisplayListener(this);
        choreographer.removeFrameCallback(this);
        // Both values go back to the unset sentinel, so after detaching they read as unknown
        // rather than as the last sample.
        frameTimeNs = -9223372036854775807L;
        vsyncDurationNs = -9223372036854775807L;
    }

    @Override
    public final void doFrame(long frameTimeNanos) {
        frameTimeNs = frameTimeNanos;
        // Posting again with a 500 ms delay samples the frame time about twice a second instead of
        // on every vsync.
        choreographer.postFrameCallbackDelayed(this, 500);
    }

    @Override
    public final void onDisplayChanged(int displayId) {
        if (displayId == Display.DEFAULT_DISPLAY) {
            // A fresh callback refreshes frameTimeNs on the next frame after the default display
            // changes. Changes to other displays are ignored.
            choreographer.postFrameCallback(this);
            Display display = displayManager.getDisplay(Display.DEFAULT_DISPLAY);
            long sampledVsyncTimeNs;
            if (display != null) {
                sampledVsyncTimeNs = (long) (1.0E9d / display.getRefreshRate());
            } else {
                zzee.zzc("VideoFrameReleaseHelper", "Unable to query display refresh rate");
                sampledVsyncTimeNs = -9223372036854775807L;
            }
            vsyncDurationNs = sampledVsyncTimeNs;
        }
    }
}
