/*
 * Tracks failed request attempts and holds back the next attempt until a deadline passes.
 * onHttpResponse either resets the attempt count (on 2xx, 401 or 404) or increments it and sets
 * nextRequestTimeMillis. isRetryAllowed then compares the time from utils against that deadline.
 * Both methods synchronize on the instance, so the count and the deadline are read and written
 * under one lock.
 */
package net.sydalor.android.backoff;

import com.google.firebase.installations.Utils;

import java.util.concurrent.TimeUnit;

public final class RequestBackoff {

    public static final long NON_RETRYABLE_BACKOFF_MILLIS = TimeUnit.HOURS.toMillis(24);

    public static final long MAX_RETRY_BACKOFF_MILLIS = TimeUnit.MINUTES.toMillis(30);

    public final Utils utils = Utils.getInstance();

    public int attemptCount;

    public long nextRequestTimeMillis;

    public final synchronized boolean isRetryAllowed() {
        // A zero count lets a request through at once, even if an old deadline is still in the
        // future.
        return this.attemptCount == 0 || this.utils.currentTimeInMillis() > this.nextRequestTimeMillis;
    }

    public final synchronized void onHttpResponse(int responseCode) {
        long millis;
        // The reset path returns before any deadline is set, so the old deadline stays in place
        // but is ignored while the count is zero.
        if ((responseCode >= 200 && responseCode < 300) || responseCode == 401 || responseCode == 404) {
            synchronized (this) {
                this.attemptCount = 0;
            }
            return;
        }
        this.attemptCount++;
        synchronized (this) {
            // Rate limiting and server errors back off exponentially; any other error waits a full day
            if (responseCode == 429 || (responseCode >= 500 && responseCode < 600)) {
                // Example: a third consecutive 503 gives 2^3 = 8 plus the random delay from utils,
                // and the sum is capped at MAX_RETRY_BACKOFF_MILLIS.
                millis = (long) Math.min(Math.pow(2.0d, this.attemptCount) + this.utils.getRandomDelayForSyncPrevention(), MAX_RETRY_BACKOFF_MILLIS);
            } else {
                millis = NON_RETRYABLE_BACKOFF_MILLIS;
            }
        }
        // The deadline is measured from the time of this response, not from when the request was
        // sent.
        this.nextRequestTimeMillis = this.utils.currentTimeInMillis() + millis;
    }
}
