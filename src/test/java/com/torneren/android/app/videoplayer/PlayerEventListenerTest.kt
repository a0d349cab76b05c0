/*
 * Attaches PlayerEventListener to a real ExoPlayer as an analytics listener and checks that each
 * player event reaches its matching callback, which records it into a list or counter here.
 * Playback runs on the player's own threads, so waitUntil polls and advances the Robolectric main
 * looper until the expected events arrive.
 */
package com.torneren.android.app.videoplayer

import android.net.Uri
import android.os.Looper
import androidx.media3.common.MediaItem
import androidx.media3.common.Metadata
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.test.core.app.ApplicationProvider
import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PlayerEventListenerTest {
    private val context = ApplicationProvider.getApplicationContext<android.app.Application>()
    /**
     * JUnit builds a new test instance for each test, so each test gets its own player, and
     * release frees it afterwards.
     */
    private val player = ExoPlayer.Builder(context).build()

    /**
     * Each pair holds playWhenReady and the playback state, in the order they arrived.
     */
    private val states = mutableListOf<Pair<Boolean, Int>>()
    private val errors = mutableListOf<PlaybackException>()
    private val discontinuities = mutableListOf<Int>()
    private val metadata = mutableListOf<Metadata>()
    private var tracksChanged = 0

    init {
        player.addAnalyticsListener(
            PlayerEventListener(
                onMetadataAction = { metadata += it },
                onPlayerErrorAction = { errors += it },
                onPositionDiscontinuityAction = { discontinuities += it },
                onPlayerStateChangedAction = { playWhenReady, state -> states += playWhenReady to state },
                onTracksChangedAction = { tracksChanged++ },
            )
        )
    }

    @After
    fun release() = player.release()

    /**
     * Gives up after 10 seconds, and the final assert then reports a timeout rather than a
     * misleading value.
     */
    private fun waitUntil(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            // The short sleep lets the player's threads work, and idling the main looper delivers
            // the events they post.
            Thread.sleep(5)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
        }
        assertTrue("timed out", condition())
    }

    /** A short silent 8 kHz mono 16-bit WAV file. */
    private fun wav(): File {
        // 8000 samples at 8000 Hz mono make one second of audio; at 2 bytes per sample that is
        // 16000 data bytes.
        val samples = 8000
        // A 44-byte header comes before the data. The RIFF size is 36 plus the data size, and the
        // 16-byte fmt chunk gives PCM format 1, one channel, 8000 Hz, 16000 bytes per second,
        // block align 2 and 16 bits. The samples stay zero as allocate left them.
        val data = ByteBuffer.allocate(44 + samples * 2).order(ByteOrder.LITTLE_ENDIAN)
            .put("RIFF".toByteArray()).putInt(36 + samples * 2).put("WAVE".toByteArray())
            .put("fmt ".toByteArray()).putInt(16).putShort(1).putShort(1).putInt(8000).putInt(16000).putShort(2).putShort(16)
            .put("data".toByteArray()).putInt(samples * 2)
        // The temporary file is deleted when the JVM exits.
        return File.createTempFile("clip", ".wav").apply { deleteOnExit(); writeBytes(data.array()) }
    }

    @Test
    fun playerEventsReachTheirCallbacks() {
        player.setMediaItem(MediaItem.fromUri(Uri.fromFile(wav())))
        player.playWhenReady = true
        player.prepare()
        waitUntil { tracksChanged > 0 && states.any { it.second == Player.STATE_READY } }
        // BUFFERING must come before READY while playWhenReady is true; a missing state gives
        // indexOf -1, which falls outside the range.
        assertTrue(states.indexOf(true to Player.STATE_BUFFERING) in 0 until states.indexOf(true to Player.STATE_READY))

        // Seeking to 500 ms, inside the one-second clip, gives exactly one discontinuity with the
        // seek reason.
        player.seekTo(500)
        waitUntil { discontinuities.isNotEmpty() }
        assertEquals(Player.DISCONTINUITY_REASON_SEEK, discontinuities.single())

        // The silent WAV carries no metadata, so the event is pushed through the analytics
        // collector directly.
        player.analyticsCollector.onMetadata(Metadata()) // as the metadata renderer reports it
        waitUntil { metadata.isNotEmpty() }
    }

    @Test
    fun aMissingFileEndsInAnErrorAndTheIdleState() {
        // No such file exists in the cache directory, so preparing fails with the file-not-found
        // code.
        player.setMediaItem(MediaItem.fromUri(Uri.fromFile(File(context.cacheDir, "missing.mp4"))))
        player.prepare()
        waitUntil { errors.isNotEmpty() }
        assertEquals(PlaybackException.ERROR_CODE_IO_FILE_NOT_FOUND, errors.single().errorCode)
        // The last state is idle with playWhenReady false, because this test never sets it.
        assertEquals(false to Player.STATE_IDLE, states.last())
    }
}
