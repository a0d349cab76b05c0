/*
 * Runs one deferred action, chosen by taskId, after casting target and payload to the types that
 * action needs. There are 29 numbered cases and a fallback for every other id. The cases are
 * reactive-stream signal forwarding, media loading and download callbacks, ad web view scripts and
 * expansion, back-press wiring, WorkManager cancellation and an advertising-id fetch. Nothing is
 * kept between runs. A taskId whose casts do not fit target and payload fails with
 * ClassCastException when run() is called.
 */
package com.pubmatic.sdk.crashanalytics

import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import android.view.View
import android.view.ViewGroup

import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedDispatcher
import androidx.media3.common.C
import androidx.media3.common.util.Consumer
import androidx.media3.exoplayer.offline.DownloadHelper
import androidx.media3.exoplayer.offline.DownloadService
import androidx.media3.exoplayer.offline.e_2
import androidx.media3.exoplayer.source.MediaSourceEventListener
import androidx.media3.extractor.SeekMap
import androidx.work.impl.WorkDatabase
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.CancelWorkRunnable
import androidx.work.impl.utils.PreferenceUtils

import com.amazon.aps.ads.util.adview.ApsAdViewImpl
import com.amazon.aps.ads.util.adview.ApsAdViewWebBridge
import com.amazon.device.ads.DTBAdActivity
import com.amazon.device.ads.DTBAdMRAIDBannerController
import com.amazon.device.ads.DTBAdMRAIDController
import com.amazon.device.ads.DTBAdUtil
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.common.base.Preconditions
import com.pubmatic.openwrap.POWAdvertisingIdClient
import com.uber.rxdogtag.d_2
import com.uber.rxdogtag.f_2
import com.uber.rxdogtag.h
import com.uber.rxdogtag.j

import io.reactivex.disposables.Disposable

import java.io.IOException
import java.io.Serializable
import java.lang.ref.WeakReference
import java.util.UUID

import net.sydalor.android.adapter.i
import net.sydalor.android.adapter.k
import net.sydalor.android.adapter.l
import net.sydalor.android.adapter.n
import net.sydalor.android.adapter.q0
import net.sydalor.android.d0.m
import net.sydalor.android.d0.p
import net.sydalor.android.t0.b0

import org.reactivestreams.Subscription

/**
 * Runs one of several deferred tasks; [taskId] selects the task, [target] and [payload] are its arguments.
 */
class TaskDispatchRunnable(@JvmField val taskId: Int, @JvmField val target: Any?, @JvmField val payload: Any?) :
    Runnable {
  /**
   * The target and payload casts are unchecked here, so the creator of the runnable must pair each
   * id with matching argument types.
   */
  override fun run() {
    when (taskId) {
      0 -> POBCrashAnalytics.a(target as Context, payload as POBCrashAnalytics)
      // Cases 1 to 14 each forward one stream signal (error, subscription, success or next item)
      // unchanged to the d field of the target.
      1 -> {
        val observer = target as com.uber.rxdogtag.b_2
        val error = payload as Throwable
        observer.d.onError(error)
      }
      2 -> {
        val observer = target as com.uber.rxdogtag.b_2
        val disp = payload as Disposable
        observer.d.onSubscribe(disp)
      }
      3 -> {
        val observer = target as d_2
        val disp = payload as Disposable
        observer.d.onSubscribe(disp)
      }
      // The success value is passed uncast, so it may be null or of any type.
      4 -> (target as d_2).d.onSuccess(payload)
      5 -> {
        val observer = target as d_2
        val error = payload as Throwable
        observer.d.onError(error)
      }
      6 -> {
        val observer = target as f_2
        val error = payload as Throwable
        observer.d.onError(error)
      }
      7 -> (target as f_2).d.onNext(payload)
      8 -> {
        val observer = target as f_2
        val disp = payload as Disposable
        observer.d.onSubscribe(disp)
      }
      9 -> {
        val observer = target as h
        val error = payload as Throwable
        observer.d.onError(error)
      }
      10 -> (target as h).d.onSuccess(payload)
      11 -> {
        val observer = target as h
        val disp = payload as Disposable
        observer.d.onSubscribe(disp)
      }
      12 -> (target as j).d.onNext(payload)
      13 -> {
        val subscriber = target as j
        val subscription = payload as Subscription
        subscriber.d.onSubscribe(subscription)
      }
      14 -> {
        val subscriber = target as j
        val error = payload as Throwable
        subscriber.d.onError(error)
      }
      // Clears bundle.j before opening the data source. It then builds the load object b0 from
      // bundle.d, the uri and that source. It starts the load through bundle.c.a, passing bundle
      // itself and a value from outer.d.a. Finally it reports the load through outer.h.c.
      15 -> {
        val bundle = target as net.sydalor.android.h0.b_2.b_3
        val uri = payload as Uri
        bundle.j = false
        var factory = bundle.outer.c
        val networkType = bundle.outer.l
        val networkInfo = bundle.e
        var mediaDataSource = factory.a(networkType, networkInfo)
        val mediaDataSource2 = b0(bundle.d, uri, mediaDataSource)
        // This returned value becomes the third argument of m in the event reported below.
        var loadStartMs = bundle.c.a(mediaDataSource2, bundle, bundle.outer.d.a(mediaDataSource2.c))
        // The event carries C.TIME_UNSET for both media times, since no time range is known when
        // the load starts.
        bundle.outer.h.c(
          m(mediaDataSource2.a, mediaDataSource2.b, loadStartMs),
          p(
            mediaDataSource2.c, -1, null, 0, null,
            bundle.outer.h.a(C.TIME_UNSET),
            bundle.outer.h.a(C.TIME_UNSET)
          )
        )
      }
      16 -> {
        val downloadHelper = target as DownloadHelper
        val callback = payload as DownloadHelper.Callback
        // Passes false as the second argument of onPrepared.
        callback.onPrepared(downloadHelper, false)
      }
      17 -> {
        val downloadHelper = target as DownloadHelper
        val exc = payload as IOException
        // Guava's checkNotNull throws NullPointerException if downloadHelper.l is null, so the
        // error never reaches a missing callback silently.
        Preconditions.checkNotNull(downloadHelper.l)
          .onPrepareError(downloadHelper, exc)
      }
      18 -> {
        val managerHelper = target as e_2
        val downloadService = payload as DownloadService
        // Hands the service the current download list from managerHelper.b.
        DownloadService.a(downloadService, managerHelper.b.getCurrentDownloads())
      }
      19 -> ApsAdViewImpl.a(target as ApsAdViewImpl, payload as String)
      20 -> {
        val bridge = target as ApsAdViewWebBridge
        val javascript = payload as String
        // The null second argument means no result callback is asked for the script.
        bridge.a.evaluateApsJavascript(javascript, null)
      }

      21 -> {
        val componentActivity = target as ComponentActivity
        val onBackPressedDispatcher = payload as OnBackPressedDispatcher
        ComponentActivity.g
        // Registers a lifecycle observer that holds both the dispatcher and the activity.
        componentActivity.lifecycle.addObserver(
          net.sydalor.android.b1.d_2(0, onBackPressedDispatcher, componentActivity)
        )
      }
      22 -> {
        val workManagerImpl = target as WorkManagerImpl
        // The UUID is turned into its string form because CancelWorkRunnable.a takes a string id,
        // as in case 23.
        val uuidStr = (payload as UUID).toString()
        CancelWorkRunnable.a(workManagerImpl, uuidStr)
      }

      23 -> {
        val workDatabase = target as WorkDatabase
        val workManagerImpl = payload as WorkManagerImpl
        // Cancels every unfinished work id one by one. Only after that does it record the
        // cancel-all time, read from the configured clock rather than the system clock.
        for (id in workDatabase.workSpecDao().getAllUnfinishedWork()) {
          CancelWorkRunnable.a(workManagerImpl, id)
        }
        PreferenceUtils(workDatabase).setLastCancelAllTimeMillis(
          workManagerImpl.configuration.clock.currentTimeMillis()
        )
      }
      24 -> {
        val client = target as POWAdvertisingIdClient
        val advertisingIdListener = payload as POWAdvertisingIdClient.AdvertisingIdListener?
        var info: AdvertisingIdClient.Info? = null
        try {
          Log.d("POWAdIdClient", "Fetching the Advertising Id from GPlay service")
          // getAdvertisingIdInfo blocks on a Play services call and refuses the main thread, so
          // this case must run on a background thread. Any exception is logged and leaves info
          // null.
          info = AdvertisingIdClient.getAdvertisingIdInfo(client.a)
        } catch (e: Exception) {
          Log.e(
            "POWAdIdClient",
            "Unable to fetch the Advertising Id using GPlay service: " + e.message
          )
        }
        if (info != null) {
          // The static cache is updated before the listener is told, so a listener can read it. On
          // failure the cache keeps its previous value.
          POWAdvertisingIdClient.b = info
          Log.d(
            "POWAdIdClient",
            "Fetched Advertising ID: " +
                POWAdvertisingIdClient.b.getId() + ", and LMT=" + POWAdvertisingIdClient.b.isLimitAdTrackingEnabled()
          )
          // The listener may be null, in which case the fetch only fills the cache.
          advertisingIdListener?.onAdvertisingInfoFetched(info)
        } else {
          advertisingIdListener?.onAdvertisingInfoFailed()
        }
      }
      25 -> (target as Consumer<MediaSourceEventListener>).accept(payload as MediaSourceEventListener)
      26 -> (target as androidx.media3.exoplayer.source.p).i(payload as SeekMap)
      27 -> {
        val controller = target as DTBAdMRAIDBannerController
        val args = payload as Map<String, Any?>
        // With a url this is a two-part expand that opens DTBAdActivity. Without one, the ad is
        // expanded in place over the root view.
        if (args["url"] as String? != null) {
          val url = args["url"] as String?
          val activity = DTBAdUtil.getActivity(controller.getAdView())
          val intent = Intent(activity, DTBAdActivity::class.java)
          if (url != null) {
            intent.putExtra("url", url)
          }
          intent.putExtra("ad_state", "expanded")
          // Passes the controller index w so the new activity can be matched to this controller.
          intent.putExtra("cntrl_index", controller.w)
          intent.putExtra("two_part_expand", true)
          if (args["orientation"] != null) {
            intent.putExtra("orientation", args["orientation"] as Serializable)
          }
          activity.startActivity(intent)
          controller.commandCompleted("expand")
          controller.i(q0.EXPANDED)
          // Only a weak reference is kept in the shared list A, so the list does not keep the
          // controller alive.
          DTBAdMRAIDBannerController.A.add(WeakReference(controller))
        } else {
          @Suppress("UNUSED_VARIABLE" , "UNUSED_EXPRESSION")
          val x1 = controller.getAdView().x
          @Suppress("UNUSED_VARIABLE" , "UNUSED_EXPRESSION")
          val y1 = controller.getAdView().y
          val rootView = DTBAdUtil.getRootView(controller.getAdView())
          if (rootView == null) {
            // Without a root view the command still completes, so the expand request always ends
            // with commandCompleted.
            controller.fireErrorEvent("expand", "rootview doesn't exist in one part expand")
            controller.commandCompleted("expand")
          } else {
            val adLocation = IntArray(2)
            controller.getAdView().getLocationInWindow(adLocation)
            // Saves the parent and layout params on the controller before the ad view is removed
            // from that parent.
            controller.o = controller.getAdView().getParent() as ViewGroup?
            controller.v = controller.getAdView().getLayoutParams()
            controller.getAdView().setIgnoreDetachment()
            controller.o.removeView(controller.getAdView())
            val rootLocation = IntArray(2)
            rootView.getLocationInWindow(rootLocation)
            // The offset is the ad position relative to the root. For example, an ad at window
            // (100, 300) under a root at (0, 50) gives (100, 250).
            val offsetX = adLocation[0] - rootLocation[0]
            val offsetY = adLocation[1] - rootLocation[1]
            controller.x = k(offsetX, offsetY, controller.getAdView().getWidth(), controller.getAdView().getHeight())
            var height = rootView.getHeight()
            val width = rootView.getWidth()
            // Width of the expanded ad; the root view's own width is still passed to the animation listener
            var expandedWidth = width
            var useCustomClose = false
            // A requested width or height of zero or less keeps the root view's size. Positive
            // values are converted with sizeToDevicePixels.
            if (args.containsKey("position") && args["position"] is Map<*, *>) {
              val expandPosition = args["position"] as Map<String, Any?>
              if (expandPosition.containsKey("width")) {
                val requestedWidth = expandPosition["width"] as Int
                if (requestedWidth > 0) {
                  expandedWidth = DTBAdUtil.sizeToDevicePixels(requestedWidth)
                }
              }
              if (expandPosition.containsKey("height")) {
                val requestedHeight = expandPosition["height"] as Int
                if (requestedHeight > 0) {
                  height = DTBAdUtil.sizeToDevicePixels(requestedHeight)
                }
              }
              if (expandPosition.containsKey("useCustomClose")) {
                useCustomClose = expandPosition["useCustomClose"] as Boolean
              }
            }
            val container = l(controller.getAdView().getContext())
            container.orientation = 1
            controller.p = container
            // Color 0 is fully transparent, so the root content stays visible around the ad.
            container.setBackgroundColor(0)
            // MATCH_PARENT for both width and height, so the container covers the whole root view.
            rootView.addView(container, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            // The ad starts at its old size and at the same offset inside the full-size container,
            // so it does not visibly jump when moved.
            val layoutParams = ViewGroup.MarginLayoutParams(
              controller.getAdView().getWidth(),
              controller.getAdView().getHeight()
            )
            val point = controller.x
            layoutParams.leftMargin = point.a
            layoutParams.topMargin = point.b
            rootView.bringChildToFront(container)
            container.addView(controller.getAdView(), layoutParams)
            controller.getAdView().setX(controller.x.a.toFloat())
            controller.getAdView().setY(controller.x.b.toFloat())
            // controller.y holds the expanded bounds at origin (0, 0), while controller.x keeps
            // the starting bounds.
            controller.y = k(0, 0, expandedWidth, height)
            val expandedWidthDp = DTBAdUtil.pixelsToDeviceIndependenPixels(expandedWidth)
            val expandedHeightDp = DTBAdUtil.pixelsToDeviceIndependenPixels(height)
            // The size is sent to controller.h in device-independent pixels along with the
            // on-screen position, only when controller.b is set.
            if (controller.b) {
              val screenLocation = IntArray(2)
              controller.getAdView().getLocationOnScreen(screenLocation)
              controller.h(
                expandedWidthDp,
                screenLocation[0],
                expandedHeightDp,
                screenLocation[1]
              )
            }
            // ObjectAnimator drives the controller through its animationProgress property from 0
            // to 1 over 500 ms. The listener built with i receives the root width and the close
            // flag.
            controller.q = ObjectAnimator.ofFloat(controller, "animationProgress", 0.0f, 1.0f)
            controller.q.addUpdateListener(
              i(
                controller, width, useCustomClose
              )
            )
            controller.q.setDuration(500L)
            controller.q.start()
          }
        }
      }
      28 -> {
        val controller = target as DTBAdMRAIDBannerController
        // The clicked view may be null and is passed to the banner listener as is.
        val view = payload as View?
        controller.bannerListener.onAdClicked(view)
      }
      else -> {
        // Any id other than 0 to 28, including negative ids, ends up here and evaluates the script
        // on the controller's ad view.
        val controller = target as DTBAdMRAIDController
        val javascript = payload as String?
        if (controller.getAdView() != null) {
          controller.getAdView().evaluateJavascript(javascript, n(javascript))
        }
      }
    }
  }
}
