/*
 * Holds a target object and a case number, and when called with one argument it casts both to the
 * types that case expects and runs a short action or computation on them. The cases share no state
 * beyond the two fields, and each call is independent of earlier ones. A caller must pair each
 * caseId with a target and argument of the matching types, or the casts throw. Ids with no case of
 * their own, including negative ones, fall through to the final branch, which treats the target as
 * a RegistryState.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package net.sydalor.android.database

import android.app.Application
import android.content.Context
import android.graphics.drawable.Drawable
import android.location.Location

import androidx.compose.foundation.text.contextmenu.builder.TextContextMenuBuilderScope
import androidx.compose.foundation.text.contextmenu.provider.BasicTextContextMenuProvider
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.node.currentValueOf
import androidx.compose.ui.platform.LocalContext
import androidx.navigationevent.NavigationEventDispatcher
import androidx.navigationevent.NavigationEventTransitionState
import androidx.navigationevent.compose.NavigationEventState
import androidx.room.DatabaseConfiguration
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.sqlite.SQLiteStatement
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.window.embedding.OverlayControllerImpl

import com.braze.BrazeUser
import com.braze.enums.Gender
import com.braze.location.GooglePlayLocationUtils
import com.braze.managers.IBrazeGeofenceLocationUpdateListener
import com.braze.ui.UserJavascriptInterfaceBase
import com.elnefen.android.hub.androidutils.miscellaneous.LOG_TAG as HUB_LOG_TAG
import com.torneren.android.app.feature_settings.ui.SettingsActivity
import com.torneren.android.app.utils.StoreRatingsPopupVerifier
import com.torneren.android.app.utils.kotlinextensions.LOG_TAG
import com.torneren.android.app.utils.kotlinextensions.setVisible
import com.torneren.android.app.utils.location.FeedActivityLocationGetter
import com.torneren.android.app.utils.location.FeedLocationFetchLambda
import com.torneren.android.feature_article_details.ui.viewholders.header.HeaderViewHolder
import com.torneren.android.feature_search_location.utils.SearchLocationGetter
import com.torneren.android.feature_splash.SplashActivity
import com.torneren.android.feature_splash.SplashEvent
import com.torneren.android.feature_splash.SplashViewModel
import com.welredor.android.engine.model.LookalikeData

import io.reactivex.Single

import java.util.Locale

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.internal.ObjectSerializer
import kotlinx.serialization.internal.TripleSerializer
import kotlinx.serialization.json.JsonElement

import net.sydalor.android.contextmenu.TextContextMenuLambda
import net.sydalor.android.feedlocation.FeedLocationEnabledLambda
import net.sydalor.android.json.JsonTreeVisitor
import net.sydalor.android.saveable.RegistryState
import net.sydalor.android.searchlocation.SearchLocationDisabledLambda
import net.sydalor.android.searchlocation.SearchLocationEnabledLambda

import org.koin.core.module.Module
import org.koin.dsl.bind

import timber.log.Timber

/**
 * Runs one of several small functions, selected by [caseId], on [target] and the given argument.
 */
class DispatchFunction(
	@JvmField val target: Any?,
	@JvmField val caseId: Int,
) : Function1<Any?, Any?> {
	/**
	 * Branches that only act return Unit explicitly, so every branch still yields a value for the
	 * Any? result.
	 */
	@Suppress("UNCHECKED_CAST", "NO_EXPLICIT_VISIBILITY_IN_API_MODE")
	override fun invoke(request: Any?): Any? = when (caseId) {
		// Returns the open helper that the database builds from the configuration passed as the
		// argument.
		0 -> (target as RoomDatabase).createOpenHelper(request as DatabaseConfiguration)
		1 -> {
			(target as RoomSQLiteQuery).bindTo(request as SQLiteStatement)
			Unit
		}
		// Applies the URL entered in the dialog, marks the dialog as hidden, and only then
		// refreshes, so the refreshed settings reflect both changes.
		2 -> {
			val activity = target as SettingsActivity
			val url = request as String
			activity.viewModel.onInputtedFeatureUrlInDialog(url)
			activity.isFeatureUrlDialogShown = false
			activity.refreshSettings()
			Unit
		}
		// Copies the object serializer's annotations onto the descriptor being built.
		3 -> {
			val serializer = target as ObjectSerializer<*>
			(request as ClassSerialDescriptorBuilder).annotations = serializer._annotations
			Unit
		}
		// Builds a label for one element. For example, an element at index 0 named "id" whose
		// descriptor has the serial name "kotlin.Int" gives "id: kotlin.Int".
		4 -> {
			val descriptor = target as SerialDescriptor
			val index = request as Int
			"${descriptor.getElementName(index)}: ${descriptor.getElementDescriptor(index).serialName}"
		}
		// Registers the three element descriptors in this order, so "first", "second" and "third"
		// get indices 0, 1 and 2.
		5 -> {
			val serializer = target as TripleSerializer<*, *, *>
			val builder = request as ClassSerialDescriptorBuilder
			builder.element("first", serializer.aSerializer.descriptor)
			builder.element("second", serializer.bSerializer.descriptor)
			builder.element("third", serializer.cSerializer.descriptor)
			Unit
		}
		6 -> OverlayControllerImpl.a(target as OverlayControllerImpl, request as List<*>)
		7 -> {
			// Runs after a successful review flow. The tag applies to the next Timber call, and
			// the preference is cleared so the ratings popup is not requested again.
			val verifier = target as StoreRatingsPopupVerifier
			Timber.tag(verifier.LOG_TAG)
			Timber.d("Launched the PlayStore review flow with success.")
			verifier.permissionsPreferences.setShowStoreRatingsPopup(false)
			Unit
		}
		8 -> {
			// The ad container and its label always share the same visibility.
			val holder = target as HeaderViewHolder
			val visible = request as Boolean
			holder.binding.articleHeaderAdContainer.setVisible(visible)
			holder.binding.articleHeaderAdLabel.setVisible(visible)
			Unit
		}
		9 -> UserJavascriptInterfaceBase.C(target as Gender, request as BrazeUser)
		// When the argument is true, the enabled lambda is launched in the getter's own context.
		// When it is false, the disabled lambda is launched on the UI dispatcher from the getter's
		// dispatcherProvider.
		10 -> {
			val getter = target as SearchLocationGetter
			val enabled = request as Boolean
			if (enabled) {
				getter.launch(block = SearchLocationEnabledLambda(getter, null))
			} else {
				getter.launch(getter.dispatcherProvider.ui, block = SearchLocationDisabledLambda(getter, null))
			}
			Unit
		}
		// Stretches the drawable over the whole draw area, and toInt drops any fractions. For
		// example, a size of 120.7 x 48.2 gives bounds 0, 0, 120, 48. The drawable is then drawn
		// onto the native canvas.
		11 -> {
			val drawable = target as Drawable
			val scope = request as DrawScope
			val canvas = scope.drawContext.canvas
			drawable.setBounds(0, 0, scope.size.width.toInt(), scope.size.height.toInt())
			drawable.draw(canvas.nativeCanvas)
			Unit
		}
		// Stores the element under whatever tag the visitor currently holds.
		12 -> {
			val visitor = target as JsonTreeVisitor
			val element = request as JsonElement
			visitor.putElement(visitor.currentTag, element)
			Unit
		}
		// The main and sunset events start the next activity and then finish the splash screen.
		// The update event only starts the update flow through the result launcher and leaves the
		// activity open.
		13 -> {
			val activity = target as SplashActivity
			when (val event = request as SplashEvent) {
				is SplashEvent.ShowMain -> {
					activity.navigator.startMainActivity(activity)
					activity.finish(false)
				}
				is SplashEvent.ShowInAppUpdate -> {
					val appUpdateInfo = event.appUpdateInfo
					activity.appUpdateHelper.startUpdate(activity.updateResultLauncher, appUpdateInfo)
				}
				is SplashEvent.ShowSunset -> {
					activity.navigator.startVersionSunsetActivity(activity)
					activity.finish(false)
				}
			}
			Unit
		}
		// Logs the failure as a warning, with the throwable attached, under the hub log tag.
		14 -> {
			val model = target as SplashViewModel
			val error = request as Throwable
			Timber.tag(model.HUB_LOG_TAG)
			Timber.w(error, "Could not verify if app version is supported")
			Unit
		}
		15 -> (target as Class<*>).isInstance(request)
		16 -> {
			// Returns the argument unchanged when it is non-null. Otherwise it throws, and the
			// message names the sequence.
			val sequence = target as Sequence<*>
			request ?: throw IllegalArgumentException("null element found in $sequence.")
		}
		17 -> (target as Array<Any?>).contains(request)
		// Runs the node's menu builder with the scope and the Context read from LocalContext at
		// this node.
		18 -> {
			val menuNode = target as TextContextMenuLambda
			val scope = request as TextContextMenuBuilderScope
			menuNode.menuBuilder.invoke(scope, menuNode.currentValueOf(LocalContext))
			Unit
		}
		19 -> {
			(request as (TextContextMenuBuilderScope) -> Unit).invoke(target as TextContextMenuBuilderScope)
			Unit
		}
		20 -> target as KSerializer<*>
		// An Application is registered as a single Application that is also bound to Context, so
		// both lookups resolve to the same object. Any other Context is registered only as
		// Context.
		21 -> {
			val context = target as Context
			val module = request as Module
			if (context is Application) {
				module.single<Application> { context } bind Context::class
			} else {
				module.single<Context> { context }
			}
			Unit
		}
		22 -> {
			(target as NavigationEventState<*>).transitionState = request as NavigationEventTransitionState
			Unit
		}
		// Registers disposal of the dispatcher and returns the result of onDispose, which the
		// effect needs.
		23 -> {
			val dispatcher = target as NavigationEventDispatcher
			(request as DisposableEffectScope).onDispose { dispatcher.dispose() }
		}
		24 -> {
			(request as SupportSQLiteDatabase).setLocale(target as Locale)
			Unit
		}
		25 -> GooglePlayLocationUtils.J(target as IBrazeGeofenceLocationUpdateListener, request as Location)
		26 -> {
			val getter = target as FeedActivityLocationGetter
			val enabled = request as Boolean
			if (enabled) {
				getter.launch(block = FeedLocationEnabledLambda(getter, null))
			} else {
				getter.launch(Dispatchers.Main, block = FeedLocationFetchLambda(getter, null))
			}
			Unit
		}
		// Wraps the data in a Single that emits it once.
		27 -> Single.just(target as LookalikeData)
		28 -> {
			val provider = target as BasicTextContextMenuProvider
			(request as DisposableEffectScope).onDispose { provider.cancel() }
		}
		else -> {
			// A null registry makes the result true without evaluating the argument. With a
			// registry present, the argument is cast to Any and the result of canBeSaved is
			// returned.
			val registry = (target as RegistryState).registry
			registry?.canBeSaved(request as Any) ?: true
		}
	}
}
