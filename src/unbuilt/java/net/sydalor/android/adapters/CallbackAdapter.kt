/*
 * A single class adapts many unrelated callback interfaces to one target object given at
 * construction. It picks its behaviour by which interface method is called and, for some methods,
 * by the integer kind. Each override casts target to the type that method expects and forwards the
 * call, so a target of the wrong type makes the cast throw ClassCastException when the callback
 * fires. Most overrides only delegate. The larger ones turn cache progress into a percentage, turn
 * a task's Bundle into a string or an IOException, and send a gzip-compressed JSON POST whose HTTP
 * status becomes a TransportResponse.
 */
package net.sydalor.android.adapters

import android.content.Intent
import android.graphics.Canvas
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.activity.OnBackPressedDispatcher
import androidx.core.app.SharedElementCallback
import androidx.core.view.accessibility.AccessibilityViewCommand
import androidx.media3.common.C
import androidx.media3.common.util.Consumer
import androidx.media3.common.util.Util
import androidx.media3.datasource.cache.CacheWriter
import androidx.media3.decoder.DecoderOutputBuffer
import androidx.media3.exoplayer.analytics.PlayerId
import androidx.media3.exoplayer.offline.DownloadManager
import androidx.media3.exoplayer.offline.ProgressiveDownloader
import androidx.media3.exoplayer.scheduler.RequirementsWatcher
import androidx.media3.exoplayer.source.BundledExtractorsAdapter
import androidx.media3.exoplayer.source.ProgressiveMediaExtractor
import androidx.media3.exoplayer.source.preload.BasePreloadManager
import androidx.media3.exoplayer.source.preload.RankingDataComparator
import androidx.media3.extractor.ExtractorsFactory
import androidx.media3.extractor.text.CuesWithTiming
import androidx.media3.extractor.text.SubtitleExtractor
import androidx.navigationevent.OnBackCompletedFallback
import com.android.volley.Response
import com.facebook.fresco.animation.backend.AnimationBackend
import com.facebook.fresco.animation.drawable.AnimatedDrawable2
import com.google.android.datatransport.cct.internal.LogResponse
import com.google.android.datatransport.runtime.logging.Logging
import com.google.android.datatransport.runtime.retries.Function
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.material.bottomsheet.BottomSheetDragHandleView
import com.google.android.material.button.MaterialButton
import com.google.android.material.canvas.CanvasCompat
import com.google.android.material.carousel.MaskableFrameLayout
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.common.base.Preconditions
import com.google.common.collect.ImmutableList
import com.google.firebase.encoders.EncodingException
import com.torneren.android.app.feed.views.utilitymap.UtilityMapViewHolder
import com.pubmatic.openwrap.POWAdsLoader
import io.reactivex.functions.BiConsumer
import io.reactivex.functions.Function4
import io.reactivex.functions.Predicate
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.IOException
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.URL
import java.net.UnknownHostException
import java.util.concurrent.ScheduledFuture
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream
import kotlin.Triple
import net.sydalor.android.messaging.PendingResult
import net.sydalor.android.segments.SegmentCombiner
import net.sydalor.android.segments.SegmentFilter
import net.sydalor.android.transport.TransportBackend
import net.sydalor.android.transport.TransportRequest
import net.sydalor.android.transport.TransportResponse
import org.json.JSONObject

/**
 * target and kind are fixed at construction and are the only state. kind is read only by the
 * CuesWithTiming accept (4), onComplete (16, 17), the two-argument accept (21) and test (20, 22,
 * 23, 25); every other value falls to each method's else branch, and methods without a when ignore
 * kind.
 */
class CallbackAdapter(@JvmField val target: Any?, @JvmField val kind: Int) :
    SharedElementCallback.OnSharedElementsReadyListener,
    RequirementsWatcher.Listener,
    CacheWriter.ProgressListener,
    OnBackCompletedFallback,
    Consumer<CuesWithTiming>,
    Response.Listener<JSONObject?>,
    net.sydalor.android.time.Timeline.OffsetMapper,
    ProgressiveMediaExtractor.Factory,
    DecoderOutputBuffer.Owner<DecoderOutputBuffer>,
    AccessibilityViewCommand,
    GoogleMap.OnCameraMoveStartedListener,
    net.sydalor.android.events.Event.Listener,
    AnimationBackend.Listener,
    MaterialShapeDrawable.OnCornerSizeChangeListener,
    Continuation<Bundle?, String>,
    OnCompleteListener<Void?>,
    Function<TransportRequest, TransportResponse, IOException>,
    Predicate<Any>,
    BiConsumer<Any?, Any?>,
    Function4<Any, Any, Any, Any, Any>,
    CanvasCompat.CanvasOperation,
    RankingDataComparator.InvalidationListener {

    override fun onSharedElementsReady() {
        (target as android.app.SharedElementCallback.OnSharedElementsReadyListener).onSharedElementsReady()
    }

    override fun onRequirementsStateChanged(requirementsWatcher: RequirementsWatcher, notMetRequirements: Int) {
        val downloadManager = target as DownloadManager
        downloadManager.b(requirementsWatcher, notMetRequirements)
    }

    /**
     * With kind 4 the cue is encoded into a sample and added through d, but a() gets it only when
     * k is C.TIME_UNSET or the cue ends at or after k; any other kind appends the cue unchanged to
     * an ImmutableList.Builder target.
     */
    override fun accept(cuesWithTiming: CuesWithTiming) {
        when (kind) {
            4 -> {
                val subtitleExtractor = target as SubtitleExtractor
                val sample = net.sydalor.android.subtitles.SubtitleSample(
                    cuesWithTiming.startTimeUs,
                    subtitleExtractor.b.encode(cuesWithTiming.cues, cuesWithTiming.durationUs)
                )
                subtitleExtractor.d.add(sample)
                val seekTimeUs = subtitleExtractor.k
                // For example, with k = 5_000_000 and endTimeUs = 4_000_000 the sample is stored
                // but a() is not called.
                if (seekTimeUs == C.TIME_UNSET || cuesWithTiming.endTimeUs >= seekTimeUs) {
                    subtitleExtractor.a(sample)
                }
            }
            else -> (target as ImmutableList.Builder<CuesWithTiming>).add(cuesWithTiming)
        }
    }

    override fun onBackCompletedFallback() {
        (target as OnBackPressedDispatcher).a?.run()
    }

    override fun onProgress(requestLength: Long, bytesCached: Long, newBytesCached: Long) {
        val downloader = target as ProgressiveDownloader
        // When f is null, progress is dropped without computing a percentage.
        if (downloader.f == null) {
            return
        }
        // An unknown or zero total length gives -1 instead of dividing by zero. For example,
        // requestLength = 200 and bytesCached = 50 give 25.0.
        val percentDownloaded =
            if (requestLength == C.LENGTH_UNSET.toLong() || requestLength == 0L) {
                -1.0f
            } else {
                Util.percentFloat(bytesCached, requestLength)
            }
        Preconditions.checkNotNull(downloader.f)
            .onProgress(requestLength, bytesCached, percentDownloaded)
    }

    override fun onResponse(response: JSONObject?) {
        val powCommunicator: net.sydalor.android.network.ResponseListener = target as POWAdsLoader
        Log.d("POWCommunicator", "response :$response")
        powCommunicator.onSuccess(response)
    }

    /**
     * Each call builds a new adapter over the same ExtractorsFactory, and playerId is not used.
     */
    override fun createProgressiveMediaExtractor(playerId: PlayerId): ProgressiveMediaExtractor {
        return BundledExtractorsAdapter(target as ExtractorsFactory)
    }

    override fun onAnimationLoaded() {
        (target as AnimatedDrawable2).o.onAnimationLoaded()
    }

    override fun onRankingDataComparatorInvalidated() {
        (target as BasePreloadManager<*>).invalidate()
    }

    /**
     * The buffer is cast to DecodedOutputBuffer, so any other buffer type throws here.
     */
    override fun releaseOutputBuffer(outputBuffer: DecoderOutputBuffer) {
        (target as net.sydalor.android.decoding.OutputBufferDecoder)
            .releaseOutputBuffer(outputBuffer as net.sydalor.android.decoding.DecodedOutputBuffer)
    }

    /**
     * view and arguments are ignored, and the command's result is whatever a() returns.
     */
    override fun perform(view: View, arguments: AccessibilityViewCommand.CommandArguments?): Boolean =
        (target as BottomSheetDragHandleView).a()

    /**
     * reason is not checked, so every camera move start disables list scrolling (when a layout
     * manager is set), clears the at-user-location flag, shows the search button and resets the
     * location icon.
     */
    override fun onCameraMoveStarted(reason: Int) {
        val viewHolder = target as UtilityMapViewHolder
        viewHolder.customLayoutManager?.setScrollEnabled(false)
        viewHolder.currentMapState.setCameraAtUserLocation(false)
        viewHolder.currentMapState.setShowSearchButton(true)
        viewHolder.binding.utilityMapLocationButton.setIconResource(com.torneren.android.app.R.drawable.ic_location)
    }

    override fun handleEvent(event: net.sydalor.android.events.Event?) {
        (target as net.sydalor.android.dispatch.EventDispatcher)
            .dispatch(event as net.sydalor.android.dispatch.EventDispatcher.QueuedEvent?)
    }

    override fun onCornerSizeChange(cornerSize: Float) {
        val button = target as MaterialButton
        // toInt truncates, so cornerSize 20f gives 2.2 and then 2. The view is updated and redrawn
        // only when this differs from y, so repeated equal sizes cause no redraw.
        val size = (cornerSize * 0.11f).toInt()
        if (button.y != size) {
            button.y = size
            button.i()
            button.invalidate()
        }
    }

    /**
     * getResult rethrows a task failure that is an IOException. The keys are checked in order:
     * registration_id, then unregistered, then error. A Bundle holding both of the first two
     * returns registration_id.
     */
    override fun then(task: Task<Bundle?>): String {
        val result = task.getResult(IOException::class.java)
        if (result == null) {
            throw IOException("SERVICE_NOT_AVAILABLE")
        }
        val registrationId = result.getString("registration_id")
        if (registrationId != null) {
            return registrationId
        }
        val unregistered = result.getString("unregistered")
        if (unregistered != null) {
            return unregistered
        }
        val error = result.getString("error")
        // An error of "RST" gets its own message; any other error text becomes the exception
        // message as it is, for example "TIMEOUT" gives IOException("TIMEOUT").
        if ("RST" == error) {
            throw IOException("INSTANCE_ID_RESET")
        }
        if (error != null) {
            throw IOException(error)
        }
        // A Bundle with none of the three keys is logged with a stack trace and then treated as an
        // unavailable service.
        Log.w("FirebaseMessaging", "Unexpected response: $result", Throwable())
        throw IOException("SERVICE_NOT_AVAILABLE")
    }

    /**
     * The task's own outcome is ignored. Kind 16 releases the intent, and 17 completes the pending
     * result with null through trySetResult, which does not throw if it is already complete. Every
     * other kind cancels the future without interrupting it.
     */
    override fun onComplete(task: Task<Void?>) {
        when (kind) {
            16 -> net.sydalor.android.messaging.IntentReleaser.release(target as Intent?)
            17 -> (target as PendingResult).completion.trySetResult(null)
            else -> (target as ScheduledFuture<*>).cancel(false)
        }
    }

    /**
     * The request body is encoded as JSON, gzip-compressed and POSTed. The status then decides the
     * response: redirects carry their target URL, other non-200 codes carry only the code, and 200
     * carries the server's next wait time.
     */
    override fun apply(request: TransportRequest): TransportResponse {
        val backend = target as TransportBackend
        Logging.i("CctTransportBackend", "Making request to: %s", request.url)
        val connection = request.url.openConnection() as HttpURLConnection
        // The connect timeout is a fixed 30 seconds, while the read timeout comes from the
        // backend.
        connection.connectTimeout = 30000
        connection.readTimeout = backend.readTimeout
        connection.doOutput = true
        // Redirects are not followed, so 3xx codes reach the redirect branch below.
        connection.instanceFollowRedirects = false
        connection.requestMethod = "POST"
        connection.setRequestProperty("User-Agent", "datatransport/3.3.0 android/")
        connection.setRequestProperty("Content-Encoding", "gzip")
        connection.setRequestProperty("Content-Type", "application/json")
        connection.setRequestProperty("Accept-Encoding", "gzip")
        val apiKey = request.apiKey
        if (apiKey != null) {
            connection.setRequestProperty("X-Goog-Api-Key", apiKey)
        }
        // The use blocks close the gzip stream before the connection stream, which writes the gzip
        // trailer before the response is read.
        try {
            connection.outputStream.use { outputStream ->
                GZIPOutputStream(outputStream).use { stream ->
                    backend.dataEncoder.encode(request.body, BufferedWriter(OutputStreamWriter(stream)))
                }
            }
        } catch (e: ConnectException) {
            Logging.e("CctTransportBackend", "Couldn't open connection, returning with 500", e)
            // ConnectException and UnknownHostException are subclasses of IOException, so they
            // must be caught before the general IOException clause or they would be reported as
            // 400.
            return TransportResponse(500, null, 0L)
        } catch (e: UnknownHostException) {
            Logging.e("CctTransportBackend", "Couldn't open connection, returning with 500", e)
            return TransportResponse(500, null, 0L)
        } catch (e: EncodingException) {
            Logging.e("CctTransportBackend", "Couldn't encode request, returning with 400", e)
            return TransportResponse(400, null, 0L)
        } catch (e: IOException) {
            Logging.e("CctTransportBackend", "Couldn't encode request, returning with 400", e)
            return TransportResponse(400, null, 0L)
        }
        val responseCode = connection.responseCode
        Logging.i("CctTransportBackend", "Status Code: %d", responseCode)
        Logging.d("CctTransportBackend", "Content-Type: %s", connection.getHeaderField("Content-Type"))
        Logging.d("CctTransportBackend", "Content-Encoding: %s", connection.getHeaderField("Content-Encoding"))
        // Redirects are reported back with their target location.
        if (responseCode == 302 || responseCode == 301 || responseCode == 307) {
            val location = connection.getHeaderField("Location")
            return TransportResponse(responseCode, URL(location), 0L)
        }
        // Any other status, such as 404 or 500, is returned with no URL and a zero wait.
        if (responseCode != 200) {
            return TransportResponse(responseCode, null, 0L)
        }
        connection.inputStream.use { inputStream ->
            val contentStream =
                if ("gzip" == connection.getHeaderField("Content-Encoding")) {
                    GZIPInputStream(inputStream)
                } else {
                    inputStream
                }
            contentStream.use { stream ->
                val nextRequestWaitMillis =
                    LogResponse.fromJson(BufferedReader(InputStreamReader(stream))).nextRequestWaitMillis
                return TransportResponse(responseCode, null, nextRequestWaitMillis)
            }
        }
    }

    /**
     * Kind 21 goes to a PairConsumer target, and every other kind goes to a PairHandler.
     */
    override fun accept(p0: Any?, p1: Any?) {
        when (kind) {
            21 -> (target as net.sydalor.android.consumers.PairConsumer).invoke(p0, p1)
            else -> (target as net.sydalor.android.handlers.PairHandler).invoke(p0, p1)
        }
    }

    override fun apply(p0: Any, p1: Any, p2: Any, p3: Any): Any {
        // The combiner's result is cast to Triple, so any other result type throws
        // ClassCastException.
        return (target as SegmentCombiner).invoke(p0, p1, p2, p3) as Triple<*, *, *>
    }

    override fun run(canvas: Canvas) {
        MaskableFrameLayout.a(target as MaskableFrameLayout, canvas)
    }

    /**
     * Kinds 20, 23 and 25 use an ItemFilter, 22 uses an ItemPredicate, and all others use a
     * SegmentFilter. A result that is not a Boolean makes the cast throw.
     */
    override fun test(p0: Any): Boolean {
        return when (kind) {
            20, 23, 25 -> (target as net.sydalor.android.filters.ItemFilter).invoke(p0) as Boolean
            22 -> (target as net.sydalor.android.predicates.ItemPredicate).invoke(p0) as Boolean
            else -> (target as SegmentFilter).invoke(p0) as Boolean
        }
    }

    override fun toOffset(p0: Long): Long {
        return (target as net.sydalor.android.time.OffsetTable).mapOffset(p0)
    }
}
