/*
 * Routes clicks from many unrelated views through one View.OnClickListener: the constructor pairs
 * a target object with an integer action, and onClick switches on that action, casts the target to
 * the type that branch expects and calls into it. The pairing is fixed at construction, so the
 * caller must pass a target whose type matches the action, or the cast throws ClassCastException
 * at click time rather than when the listener is built. No state is kept beyond the two
 * constructor values, and most branches hand the click straight to the target. A few do more work
 * themselves: caching a theme flag, toggling password visibility, resetting player track selection
 * and building Firebase analytics bundles before navigating.
 */
package net.sydalor.android.au

import android.content.res.TypedArray
import android.text.method.PasswordTransformationMethod
import android.view.View
import androidx.core.os.bundleOf
import androidx.media3.common.Player
import androidx.media3.common.TrackSelectionParameters
import androidx.media3.common.util.Util
import androidx.media3.ui.PlayerControlView
import androidx.media3.ui.R
import androidx.media3.ui.g
import androidx.media3.ui.l
import androidx.mediarouter.app.MediaRouteChooserDialog
import com.braze.ui.inappmessage.views.InAppMessageModalView
import com.google.common.base.Preconditions
import com.elnefen.magnumapi.network.model.content.Gallery
import com.torneren.android.app.activity.HtvWebViewActivity
import com.torneren.android.app.activity.HurricaneImageActivity
import com.torneren.android.app.activity.ZoomImageActivity
import com.torneren.android.app.ads_analytics.firebase.FirebaseAnalyticsDimension
import com.torneren.android.app.ads_analytics.firebase.FirebaseAnalyticsManager
import com.torneren.android.app.ads_analytics.firebase.FirebaseEvent
import com.torneren.android.app.drawer.ExpandableDrawerChildItemViewHolder
import com.torneren.android.app.feature_settings.databinding.RowPushAlertSwitchBinding
import com.torneren.android.app.feature_settings.ui.push.adapter.PushAlertArrowViewHolder
import com.torneren.android.app.feature_severe_weather.SevereWeatherAlertsActivity
import com.torneren.android.app.feature_sunset.SunsetActivity
import com.torneren.android.app.utils.HtvDateUtils
import com.torneren.android.app.utils.INavigator
import com.torneren.android.app.utils.NetworkUtils
import com.torneren.android.feature_article_details.ui.nativo.NativoSponsoredPageActivity
import com.torneren.android.feature_article_details.ui.viewholders.EmbeddedMediaViewHolder
import com.torneren.android.feature_article_details.ui.viewholders.ListicleViewHolder
import com.torneren.android.feature_article_details.ui.viewholders.header.HeaderViewHolder
import com.torneren.android.feature_article_details.ui.viewholders.header.VideoHeaderViewHolder
import com.torneren.android.feature_article_details.ui.viewholders.related.RelatedContentAnalytics
import com.torneren.android.feature_article_details.ui.viewholders.related.RelatedViewHolder
import com.torneren.android.feature_location_disclaimer.presentation.LocationDisclaimerViewModel
import com.torneren.android.feature_location_disclaimer.ui.LocationDisclaimerActivity
import com.torneren.android.feature_location_disclaimer.ui.LocationDisclaimerFragment
import com.torneren.android.feature_search.ui.recycler.SearchHitsViewHolder
import net.sydalor.android.gn.d_2
import net.sydalor.android.gn.j
import net.sydalor.android.gn.s
import net.sydalor.sdk.video.VideoPlayer
import net.sydalor.sdk.video.fullscreen.FullScreenVideoDialogFragment
import java.util.Date
import java.util.Locale

/**
 * Click listener shared by many views; [action] selects what a click does with [target].
 */
class SharedClickListener(val target: Any, val action: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        // Each branch starts with an as cast whose smart cast lets the following lines reach the
        // target's members directly; every action value outside 0 to 28 falls through to the final
        // branch.
        when (action) {
            0 -> {
                target as LocationDisclaimerActivity
                target.viewModel.onLocationLaterClicked()
            }

            1 -> {
                target as LocationDisclaimerFragment
                (target.viewModelLazy.value as LocationDisclaimerViewModel).onEnableLocationClicked(target.permissionLauncher)
            }

            2 -> {
                target as com.google.android.material.sidesheet.a_2
                // Nothing happens unless both m and isShowing are true; even then, the sheet is
                // cancelled only when the theme's windowCloseOnTouchOutside value allows it.
                if (target.m && target.isShowing) {
                    // The theme's close-on-touch-outside flag is read once and cached
                    if (!target.o) {
                        // The TypedArray must be recycled after reading; the default of true
                        // applies when the theme does not set the attribute.
                        val attributes: TypedArray = target.context.obtainStyledAttributes(
                            intArrayOf(android.R.attr.windowCloseOnTouchOutside)
                        )
                        target.n = attributes.getBoolean(0, true)
                        attributes.recycle()
                        // Setting o only after n is stored means later clicks skip the theme
                        // lookup and reuse the stored n.
                        target.o = true
                    }
                    if (target.n) {
                        target.cancel()
                    }
                }
            }

            3 -> {
                target as InAppMessageModalView
                InAppMessageModalView.k(target, v)
            }

            4 -> {
                target as d_2
                // When i is null the whole branch is skipped and p() is not called; when the
                // field's text is null, only the clear is skipped.
                if (target.i != null) {
                    target.i!!.text?.clear()
                    target.p()
                }
            }

            5 -> {
                target as j
                target.t()
            }

            6 -> {
                target as s
                if (target.f != null) {
                    // The selection end is read before the transformation method is swapped and
                    // written back afterwards, so the cursor stays where it was; a negative value,
                    // meaning no selection, is not restored.
                    val cursorPosition: Int = target.f!!.getSelectionEnd()
                    // The toggle has two states: a field using PasswordTransformationMethod gets
                    // no transformation and shows plain text, and any other field gets the shared
                    // password instance.
                    if (target.f != null && target.f!!.transformationMethod is PasswordTransformationMethod) {
                        target.f!!.setTransformationMethod(null)
                    } else {
                        target.f!!.setTransformationMethod(PasswordTransformationMethod.getInstance())
                    }
                    if (cursorPosition >= 0) target.f!!.setSelection(cursorPosition)
                    target.p()
                }
            }

            7 -> {
                target as SearchHitsViewHolder
                target.onItemClick(target.currentItem)
            }

            8 -> {
                target as ExpandableDrawerChildItemViewHolder
                val menuItem = target.menuItem
                // A holder with no bound menu item ignores the click instead of invoking the
                // callback.
                if (menuItem != null) {
                    target.onItemClick
                        .invoke(menuItem)
                }
            }

            9 -> {
                target as NativoSponsoredPageActivity
                target.finish()
            }

            10 -> {
                target as PlayerControlView
                // The current u0 value is negated and passed in, so each click flips the
                // fullscreen state.
                target.updateIsFullscreen(!target.u0)
            }

            11 -> {
                val controlView: PlayerControlView = (target as androidx.media3.ui.d_2).d
                val player: Player? = controlView.r0
                // 29: command for setting track selection parameters
                if (player != null && player.isCommandAvailable(29)) {
                    val parameters: TrackSelectionParameters = controlView.r0!!.getTrackSelectionParameters()
                    // With no player or without the command, the click does nothing and the menu
                    // stays open; otherwise overrides of track type 1 are removed and that type is
                    // re-enabled.
                    Util.castNonNull(controlView.r0).setTrackSelectionParameters(
                        parameters
                            .buildUpon()
                            .clearOverridesOfType(1)
                            .setTrackTypeDisabled(1, false)
                            .build()
                    )
                    // Slot 1 of the c array on n gets the localized exo_track_selection_auto
                    // string, matching the cleared overrides, before s is dismissed.
                    controlView
                        .n
                        .c[1] = controlView.getResources().getString(R.string.exo_track_selection_auto)
                    controlView
                        .s
                        .dismiss()
                }
            }

            12 -> {
                target as g
                val controlView: PlayerControlView = target.e
                // The adapter position picks the sub-menu: 0 opens o and 1 opens q, both anchored
                // at H, while any other position, including RecyclerView's NO_POSITION (-1), only
                // dismisses s.
                val position: Int = target.getBindingAdapterPosition()
                val anchor = controlView.H
                if (position == 0) {
                    // Preconditions.checkNotNull throws NullPointerException when H is null, so
                    // these two positions require an anchor.
                    controlView.d(controlView.o, Preconditions.checkNotNull(anchor))
                } else if (position == 1) {
                    controlView.d(controlView.q, Preconditions.checkNotNull(anchor))
                } else {
                    controlView.s.dismiss()
                }
            }

            13 -> {
                val controlView: PlayerControlView = (target as androidx.media3.ui.j).d
                val player: Player? = controlView.r0
                // Same guard as action 11, but here overrides of type 3 are cleared and the
                // preferred language and role flags are reset; no menu label is updated before s
                // is dismissed.
                if (player != null && player.isCommandAvailable(29)) {
                    val parameters: TrackSelectionParameters = controlView.r0!!.getTrackSelectionParameters()
                    controlView.r0!!.setTrackSelectionParameters(
                        parameters
                            .buildUpon()
                            .clearOverridesOfType(3)
                            .setIgnoredTextSelectionFlags(-3)
                            .setPreferredTextLanguage(null)
                            .setPreferredTextRoleFlags(0)
                            .build()
                    )
                    controlView.s.dismiss()
                }
            }

            14 -> {
                target as l
                // g() runs for every click; r or s is then started only when the view id matches
                // the show or hide button, and any other id gets just the g() call.
                target.g()
                if (v.id == R.id.exo_overflow_show) {
                    target.r.start()
                } else if (v.id == R.id.exo_overflow_hide) {
                    target.s.start()
                }
            }

            15 -> {
                target as EmbeddedMediaViewHolder
                val navigatorLazy = target.navigatorLazy
                val media = target.currentItem
                val activity = target.activity
                val magnumContent = media.magnumContent
                // A Gallery opens the gallery browser; every other content value, including null,
                // goes to the full-screen video path.
                if (magnumContent is Gallery) {
                    (navigatorLazy.value as INavigator).startBrowseGalleryActivity(activity, magnumContent)
                } else {
                    (navigatorLazy.value as INavigator).startFullScreenVideo(activity, magnumContent)
                }
            }

            16 -> {
                target as ListicleViewHolder
                val navigator = target.navigatorLazy.value as INavigator
                val context = v.context
                // The link is passed unchanged, and the context comes from the clicked view rather
                // than from the holder's activity.
                navigator.launchBrowser(context, target.currentItem.shopNowLink)
            }

            17 -> {
                target as MediaRouteChooserDialog
                target.dismiss()
            }

            18 -> {
                target as HeaderViewHolder
                val type = target.currentItem.type.toString()
                val coid = target.currentItem.coid.toString()
                val timestamp = HtvDateUtils.getDateInFormat(Date(), "UTC", "yyyy-MM-dd'T'HH:mm:ss")
                // These five base dimensions are always sent; the media type is upper-cased with
                // Locale.US so it does not vary with the device locale, e.g. story becomes STORY.
                val bundle = bundleOf(
                    FirebaseAnalyticsDimension.EventCategory.name to "NearMe",
                    FirebaseAnalyticsDimension.EventAction.name to "interaction",
                    FirebaseAnalyticsDimension.MediaType.name to type.uppercase(Locale.US),
                    FirebaseAnalyticsDimension.Coid.name to coid,
                    FirebaseAnalyticsDimension.HitTimestamp.name to timestamp
                )
                val meta = target.currentItem.meta
                if (meta != null) {
                    val navContext = meta.navContext
                    // Missing leading navigation levels are reported as "undefined"
                    val (primaryCollection, sectionName, subsectionName) = when {
                        // For example navContext [weather, local] gives primaryCollection
                        // undefined, section weather and subsection local; an empty or null list,
                        // or one longer than three, gives undefined for all three.
                        navContext != null && navContext.size == 3 ->
                            Triple(navContext[0], navContext[1], navContext[2])
                        navContext != null && navContext.size == 2 ->
                            Triple("undefined", navContext[0], navContext[1])
                        navContext != null && navContext.size == 1 ->
                            Triple("undefined", "undefined", navContext[0])
                        else ->
                            Triple("undefined", "undefined", "undefined")
                    }
                    // Each %2C in allCollections is turned back into a comma, so news%2Cweather
                    // becomes news,weather; a null allCollections stays null.
                    val dimensions = mapOf(
                        FirebaseAnalyticsDimension.SourceSite to meta.sourceSite,
                        FirebaseAnalyticsDimension.PublishDate to meta.publishDate,
                        FirebaseAnalyticsDimension.PrimaryCollection to primaryCollection,
                        FirebaseAnalyticsDimension.SectionName to sectionName,
                        FirebaseAnalyticsDimension.SubsectionName to subsectionName,
                        FirebaseAnalyticsDimension.AllCollections to meta.allCollections?.replace("%2C", ",")
                    )
                    // Null or empty values are dropped, so those keys are left out of the bundle
                    // rather than sent blank; the ?: only satisfies the non-null type, since nulls
                    // are already gone.
                    val pairs = dimensions
                        .filterValues { !it.isNullOrEmpty() }
                        .mapValues { it.value ?: "" }
                        .map { it.key.name to it.value }
                        .toTypedArray()
                    // putAll merges these keys into the base bundle; none of the six names
                    // overlaps the five base keys, so nothing is overwritten.
                    bundle.putAll(bundleOf(*pairs))
                }
                (target.analyticsManagerLazy.value as FirebaseAnalyticsManager)
                    .sendEvent(FirebaseEvent.UserTappedNearMeMapInArticle(bundle))
                // The event is sent before the map activity is started for the same coid reported
                // in the bundle.
                target.navigator.startUtilityMapActivity(target.activity, target.currentItem.coid)
            }

            19 -> {
                target as VideoHeaderViewHolder
                // bindingAdapterPosition is read at click time and can be NO_POSITION (-1) if the
                // holder is no longer bound.
                target.activity.onVideoHeaderClick(target.bindingAdapterPosition, target.currentItem)
            }

            20 -> {
                target as RelatedViewHolder
                val analytics = target.relatedContentAnalyticsLazy.value as RelatedContentAnalytics
                // The helper builds the dimension map from the item; enum keys become their names
                // for the bundle, and the event is sent before the detail screen opens with null
                // as the last argument.
                val params: Map<FirebaseAnalyticsDimension, String> = analytics.createAnalyticsParams(target.currentItem)
                val pairs = params.map { it.key.name to it.value }.toTypedArray()
                val bundle = bundleOf(*pairs)
                (target.analyticsManagerLazy.value as FirebaseAnalyticsManager)
                    .sendEvent(FirebaseEvent.UserTappedRelatedEmbedInArticle(bundle))
                val navigator = target.navigatorLazy.value as INavigator
                navigator.startBrowseDetailActivity(
                    target.activity,
                    target.currentItem.contentType,
                    target.currentItem.coid,
                    null
                )
            }

            21 -> {
                target as PushAlertArrowViewHolder
                target.onItemClick(target.currentItem)
            }

            22 -> {
                target as RowPushAlertSwitchBinding
                // A tap on the row is forwarded as a programmatic click on the switch, so the
                // switch's own click handling runs as if it had been tapped directly.
                target.alertSwitch.performClick()
            }

            23 -> {
                target as HtvWebViewActivity
                // With no connection the click is ignored and the screen is left as it is; when
                // connected, the spinner is shown, the error container hidden and content reloaded
                // into the web view.
                if (NetworkUtils.isConnected(target)) {
                    target.binding.progressBar.visibility = View.VISIBLE
                    target.binding.errorContainer.visibility = View.GONE
                    target.binding.webView.loadUrl(target.content)
                }
            }

            24 -> {
                target as HurricaneImageActivity
                target.finish()
            }

            25 -> {
                target as ZoomImageActivity
                target.finish()
            }

            26 -> {
                target as SevereWeatherAlertsActivity
                target.loadAlerts(true)
            }

            27 -> {
                target as SunsetActivity
                target.navigator.launchPlaystoreAppPage(target)
            }

            28 -> {
                target as FullScreenVideoDialogFragment
                // Actions 28 and above share the static a handler, which receives either the
                // dialog fragment or the video player as its first argument.
                FullScreenVideoDialogFragment.a(target, v)
            }

            else -> {
                // Any action not matched above, including negative values and values over 28,
                // lands here and requires a VideoPlayer target.
                target as VideoPlayer
                FullScreenVideoDialogFragment.a(target, v)
            }
        }
    }
}
