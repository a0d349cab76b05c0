/*
 * Routes view clicks to one of several handlers chosen by kind, with target, data and extra
 * carrying the objects each case needs. Each branch casts the three slots to the types its case
 * expects, so a mismatch between kind and the arguments only surfaces as a ClassCastException when
 * the view is tapped. Most branches end by asking a navigator held by the target to open a screen.
 * Cases 0 and 1 first send analytics events, and cases 3, 9 and 10 pass everything, including the
 * clicked view, to methods on library classes. Any other kind opens a full-screen video from a
 * gallery slide holder.
 */
package net.sydalor.android.carousel

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.braze.models.cards.Card
import com.braze.models.inappmessage.IInAppMessageImmersive
import com.braze.models.inappmessage.MessageButton
import com.braze.ui.actions.UriAction
import com.braze.ui.contentcards.view.BaseContentCardView
import com.braze.ui.inappmessage.DefaultInAppMessageViewWrapper
import com.elnefen.magnumapi.network.model.content.Author
import com.elnefen.magnumapi.network.model.content.DetailContent
import com.elnefen.magnumapi.network.model.content.support.AuthorStub
import com.elnefen.magnumapi.network.model.content.support.MediaStub
import com.elnefen.magnumapi.network.model.data.NowcastData
import com.elnefen.magnumapi.network.model.type.ContentType
import com.elnefen.magnumapi.network.model.type.NowcastMode
import com.torneren.android.app.ads_analytics.firebase.FirebaseAnalyticsDimension
import com.torneren.android.app.ads_analytics.firebase.FirebaseEvent
import com.torneren.android.app.application.HTVActivity
import com.torneren.android.app.customview.appbar.carousel.AlertCarouselFragment
import com.torneren.android.app.customview.appbar.nowcast.NowcastViewsManager
import com.torneren.android.app.feed.views.StoryViewHolder
import com.torneren.android.app.feed.views.TopStoryViewHolder
import com.torneren.android.app.feed.views.WeatherHomeViewHolder
import com.torneren.android.feature_article_details.ui.viewholders.header.HeaderViewHolder
import com.torneren.android.feature_gallery.ui.recycler.GalleryImageSlideViewHolder
import net.sydalor.sdk.NtvAdData
import net.sydalor.sdk.injectable.NtvInjectable
import net.sydalor.sdk.injector.NtvVideoAdInjector

/**
 * All three object slots are nullable, but only case 2 tolerates a null (the author in target);
 * every other case casts to non-null types.
 */
class ViewClickHandler(val target: Any?, val data: Any?, val kind: Int, val extra: Any?) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val fragment = target as AlertCarouselFragment
                val destination = data as String
                val type = extra as ContentType
                // Without an attached activity the click does nothing, not even the analytics
                // event, because every navigation in this case needs the activity.
                val activity = fragment.activity
                if (activity != null) {
                    fragment.firebaseAnalyticsManager.sendEvent(FirebaseEvent.UserClickedAlertBar())
                    // A blank destination still records the click event but navigates nowhere.
                    if (!destination.isBlank()) {
                        // The link type is checked before any keyword, and it is the only path
                        // that uses destination as a URL rather than as a keyword. A non-link
                        // alert whose destination is not detail, closings or weather gets no
                        // navigation.
                        if (type == ContentType.link) {
                            fragment.navigator.launchBrowser(activity, destination)
                        } else if (destination == "detail") {
                            // Only the detail path reports the breaking-news click to Braze. It
                            // opens the article by the fragment's alertData.coid, not by
                            // destination.
                            fragment.brazeAnalytics.clickedBreakingNewsBar()
                            fragment.navigator.startArticleDetailActivity(activity, fragment.alertData.coid)
                        } else if (destination == "closings") {
                            fragment.navigator.startClosingsActivity(activity)
                        } else if (destination == "weather") {
                            fragment.navigator.startWeatherAlertsActivity(activity)
                        }
                    }
                }
            }
            1 -> {
                val manager = target as NowcastViewsManager
                val nowcast = data as NowcastData
                val context = extra as Context
                // This Braze event is sent before the mode is inspected, so it fires for every
                // nowcast.
                manager.brazeAnalytics.watchedANewcast()
                // The title falls back from programTitle to title to the empty string. For
                // example, a null programTitle and a title of "News" give "News".
                val programTitle = nowcast.programTitle ?: nowcast.title ?: ""
                // Only upcoming and live count as live. Any other mode value takes the VOD branch
                // with its own Braze call and first-content tracking.
                if (nowcast.mode != NowcastMode.upcoming && nowcast.mode != NowcastMode.live) {
                    val bundle = Bundle()
                    bundle.putString(FirebaseAnalyticsDimension.VideoType.name, "Nowcast VOD")
                    bundle.putString(FirebaseAnalyticsDimension.PageTitle.name, programTitle)
                    manager.firebaseAnalyticsManager.sendEvent(FirebaseEvent.VideoClicked(bundle))
                    manager.brazeAnalytics.watchedVodNews()
                    manager.userPropertiesCoordinator.trackFirstContentVodNews()
                } else {
                    val bundle = Bundle()
                    bundle.putString(FirebaseAnalyticsDimension.VideoType.name, "Nowcast Live")
                    bundle.putString(FirebaseAnalyticsDimension.PageTitle.name, programTitle)
                    manager.firebaseAnalyticsManager.sendEvent(FirebaseEvent.VideoClicked(bundle))
                    manager.brazeAnalytics.watchedLiveNews()
                    manager.userPropertiesCoordinator.trackFirstContentLiveNews()
                }
                // The screen view uses programTitle with only an empty fallback, unlike the event
                // title above. A nowcast that has just a title therefore sends an empty screen
                // title here.
                manager.analyticsService.sendScreenView(nowcast.metadata, nowcast.programTitle ?: "", "livevideo",
                    nowcast.coid.toString())
                // Navigation always follows the analytics, whichever mode branch ran.
                manager.navigator.startNowcastActivity(context)
            }
            2 -> {
                val author = target as Author?
                val holder = data as HeaderViewHolder
                // A null author makes the click a no-op. With an author present, context must be
                // non-null, or the !! throws a NullPointerException.
                val context = extra as Context?
                if (author != null) {
                    holder.navigator.startAuthorDetailActivity(context!!, author)
                }
            }
            3 -> {
                // The ad data, injector, injectable and clicked view all go to the injector's a
                // method; nothing here inspects them.
                NtvVideoAdInjector.a(target as NtvAdData, data as NtvVideoAdInjector, extra as NtvInjectable, view)
            }
            // Cases 4 to 8 differ only in the holder type and in whether they open an author page
            // (AuthorStub) or browse detail (MediaStub). Apart from case 7, data must be the
            // hosting HTVActivity.
            4 -> {
                (target as StoryViewHolder).run {
                    this.navigator.startAuthorDetailActivity(data as HTVActivity, extra as AuthorStub)
                }
            }
            5 -> {
                (target as StoryViewHolder).run {
                    this.navigator.startBrowseDetailActivity(data as HTVActivity, extra as MediaStub)
                }
            }
            6 -> {
                (target as TopStoryViewHolder).run {
                    this.navigator.startBrowseDetailActivity(data as HTVActivity, extra as MediaStub)
                }
            }
            7 -> {
                (target as TopStoryViewHolder).run {
                    // Unlike its siblings, this case takes its context from the TextView passed in
                    // data rather than from an activity.
                    val textView = data as TextView
                    val stub = extra as AuthorStub
                    this.navigator.startAuthorDetailActivity(textView.context, stub)
                }
            }
            8 -> {
                (target as WeatherHomeViewHolder).run {
                    this.navigator.startBrowseDetailActivity(data as HTVActivity, extra as MediaStub)
                }
            }
            9 -> {
                // The card and its UriAction are passed to the Braze card view's f method with the
                // clicked view; this handler adds no logic of its own.
                BaseContentCardView.f(target as BaseContentCardView, data as Card, extra as UriAction, view)
            }
            10 -> {
                // The button and the immersive message are forwarded unchanged with the clicked
                // view to the wrapper's e method.
                DefaultInAppMessageViewWrapper.e(target as DefaultInAppMessageViewWrapper, data as MessageButton,
                    extra as IInAppMessageImmersive, view)
            }
            else -> {
                (target as GalleryImageSlideViewHolder).run {
                    // data must be an HTVActivity and extra the DetailContent whose video is
                    // opened.
                    this.navigator.startFullScreenVideo(data as HTVActivity, extra as DetailContent)
                }
            }
        }
    }

}
