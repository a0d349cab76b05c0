package net.sydalor.android.backoff

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RequestBackoffTest {

    @Test
    fun clientErrorsWaitADayAndSuccessOr401Or404ResetTheCount() {
        val backoff = RequestBackoff()
        assertTrue(backoff.isRetryAllowed)
        val before = System.currentTimeMillis()
        backoff.onHttpResponse(400)
        assertFalse(backoff.isRetryAllowed)
        assertTrue(backoff.nextRequestTimeMillis >= before + RequestBackoff.NON_RETRYABLE_BACKOFF_MILLIS)
        for (code in listOf(200, 401, 404)) {
            backoff.onHttpResponse(403)
            assertFalse(backoff.isRetryAllowed)
            backoff.onHttpResponse(code)
            assertEquals(0, backoff.attemptCount)
            assertTrue(backoff.isRetryAllowed)
        }
    }

    @Test
    fun rateLimitAndServerErrorsBackOffExponentiallyUpToHalfAnHour() {
        val backoff = RequestBackoff()
        var before = System.currentTimeMillis()
        backoff.onHttpResponse(429)
        backoff.onHttpResponse(503)
        // Second failure: 2^2 ms plus a random delay under a second.
        assertEquals(2, backoff.attemptCount)
        assertTrue(backoff.nextRequestTimeMillis >= before + 4)
        assertTrue(backoff.nextRequestTimeMillis <= System.currentTimeMillis() + 4 + 1000)
        backoff.attemptCount = 30
        before = System.currentTimeMillis()
        backoff.onHttpResponse(500)
        assertTrue(backoff.nextRequestTimeMillis >= before + RequestBackoff.MAX_RETRY_BACKOFF_MILLIS)
        assertTrue(backoff.nextRequestTimeMillis <= System.currentTimeMillis() + RequestBackoff.MAX_RETRY_BACKOFF_MILLIS)
        assertFalse(backoff.isRetryAllowed)
    }
}
