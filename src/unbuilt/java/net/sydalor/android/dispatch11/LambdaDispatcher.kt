/*
 * Runs one of several single-argument function bodies, chosen by the constructor's id, behind a
 * plain (Any?) -> Any? function type. The id is fixed at construction, so each instance always
 * runs the same body. Each body casts its argument with a checked `as` to the type it expects, so
 * a wrong argument type throws instead of returning null. The bodies unpack pairs and triples,
 * convert seconds to milliseconds, build Compose state objects, draw clipped content, run a stored
 * callback, parse a Uri, or register groups of Koin definitions into a Module. The file-level
 * suppression lets the code reach internal members such as `_createdAtStart`,
 * `prepareForCreationAtStart` and `PullToRefreshStateImpl`.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package net.sydalor.android.dispatch11

import android.net.Uri

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.VectorConverter
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridState
import androidx.compose.material3.pulltorefresh.PullToRefreshDefaults
import androidx.compose.material3.pulltorefresh.PullToRefreshStateImpl
import androidx.compose.ui.graphics.ClipOp
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.DrawContext
import androidx.compose.ui.layout.Placeable

import com.braze.storage.EventDuplicationValidatorDataStoreProvider
import com.elnefen.magnumapi.network.ApiService
import com.elnefen.magnumapi.network.WeatherDataGetter
import com.torneren.android.app.application.appconfig.AppConfigManager
import com.torneren.android.app.application.appconfig.AppConfigRepo
import com.torneren.android.app.application.appconfig.sources.AppConfigBakedJsonSource
import com.torneren.android.app.application.appconfig.sources.AppConfigDeviceStorageSource
import com.torneren.android.app.ccpa.CCPARepository
import com.torneren.android.app.ccpa.GetCCPASettingsForStation
import com.torneren.android.app.consent.ConsentEventManager
import com.torneren.android.app.consent.ConsentUtils
import com.torneren.android.app.customview.appbar.AppbarViewModel
import com.torneren.android.app.data.GetApiState
import com.torneren.android.app.data.network.Api
import com.torneren.android.app.data.network.GenericService
import com.torneren.android.app.deeplink.translation.DeeplinkRepository
import com.torneren.android.app.deeplink.translation.data.DeeplinkApi
import com.torneren.android.app.deeplink.translation.data.DeeplinkRemoteDataSource
import com.torneren.android.app.deeplink.translation.data.DeeplinkService
import com.torneren.android.app.domain.ComscoreConsent
import com.torneren.android.app.domain.PrivacyConfigProvider
import com.torneren.android.app.feature_settings.domain.GetBugReportEmailInfo
import com.torneren.android.app.feature_settings.domain.GetSendTipsEmailInfo
import com.torneren.android.app.feature_settings.domain.GetSettingsScreenConfig
import com.torneren.android.app.feature_settings.domain.push.GetFormattedQuietModeTimeRange
import com.torneren.android.app.feature_settings.domain.push.NotificationSettingsProvider
import com.torneren.android.app.feature_settings.presentation.SettingsViewModel
import com.torneren.android.app.feature_settings.presentation.push.PushSettingsViewModel
import com.torneren.android.app.utils.DeviceIdProvider
import com.torneren.android.app.utils.DeviceInfoProvider
import com.torneren.android.app.utils.INavigator
import com.torneren.android.app.utils.PushTokenProvider
import com.torneren.android.feature_splash.SplashViewModel
import com.welredor.android.config.api.model.SdkConfiguration
import com.welredor.android.event.SegmentEventProcessorImpl
import com.welredor.android.event.SessionIdProviderImpl
import com.welredor.android.event.UserIdAndSessionId

import kotlinx.serialization.json.JsonBuilder

import net.sydalor.android.lambdas2.CallbackHolder
import net.sydalor.android.drawing.CanvasStateHelper
import net.sydalor.android.indicator.IndicatorConfig
import net.sydalor.android.koin.BeanDefinitionLambda
import net.sydalor.android.koin.DefinitionFactories
import net.sydalor.android.koin.FeatureDefinitionLambda
import net.sydalor.android.koin.ServiceDefinitionLambda
import net.sydalor.android.lists.ListLambda
import net.sydalor.android.os.CallbackAdapter

import okhttp3.OkHttpClient

import okio.internal.ZipEntry

import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.definition.KoinDefinition
import org.koin.core.module.Module
import org.koin.core.registry.ScopeRegistry

// Several single-argument lambda bodies, selected by [id].
class LambdaDispatcher(
	val id: Int,
) : (Any?) -> Any? {
	
	/**
	 * Any id outside 0..28, including a negative one, falls through to the else branch and is
	 * treated as a Module registration. Every branch except else casts p1 first, so the argument's
	 * runtime type must match that id's body.
	 */
	override fun invoke(p1: Any?): Any? = when (id) {
		// Returns the pair's second element as a Boolean; a non-Boolean or null second element
		// throws.
		0 ->
			with(SegmentEventProcessorImpl.Companion) {
				(p1 as Pair<*, *>).second as Boolean
			}
		
		// Number.toInt truncates a fractional value, so a first element of 3.9 yields 3, and a
		// Long keeps only its low 32 bits.
		1 ->
			with(SegmentEventProcessorImpl.Companion) {
				((p1 as Pair<*, *>).first as Number).toInt()
			}
		
		// Same result as id 0.
		2 ->
			with(SegmentEventProcessorImpl.Companion) {
				(p1 as Pair<*, *>).second as Boolean
			}
		
		// Same result as id 1.
		3 ->
			with(SegmentEventProcessorImpl.Companion) {
				((p1 as Pair<*, *>).first as Number).toInt()
			}
		
		// Like id 1, but reads the pair's second element, so Pair("a", 7L) yields 7.
		4 ->
			with(SegmentEventProcessorImpl.Companion) {
				((p1 as Pair<*, *>).second as Number).toInt()
			}
		
		// Same result as id 4.
		5 ->
			with(SegmentEventProcessorImpl.Companion) {
				((p1 as Pair<*, *>).second as Number).toInt()
			}
		
		// Compares with ==, so a userId of null matches a pair whose first element is also null.
		// The second element must be a non-null Pair or the cast throws.
		6 ->
			with(SegmentEventProcessorImpl.Companion) {
				(p1 as Triple<*, *, *>).let {
					(it.first as UserIdAndSessionId).userId == (it.second as Pair<*, *>).first
				}
			}
		
		// Rebuilds the triple, replacing the middle pair with its own second value. The third slot
		// is cast to a nullable Pair, so null passes through. A null middle element fails the
		// non-null cast.
		7 ->
			with(SegmentEventProcessorImpl.Companion) {
				(p1 as Triple<*, *, *>).let { (userIdAndSessionId, pair1, pair2) ->
					Triple(
						userIdAndSessionId as UserIdAndSessionId,
						(pair1 as Pair<*, *>).second,
						pair2 as Pair<*, *>?,
					)
				}
			}
		
		// The argument must be an SdkConfiguration; the companion scope supplies no value to the
		// result.
		8 ->
			(p1 as SdkConfiguration).let {
				with(SessionIdProviderImpl.Companion) {
					// With the L suffix, an integral length is multiplied as a Long, so it does
					// not wrap at Int range. For example, 1800 seconds gives 1800000 milliseconds.
					it.sessionLengthInSeconds * 1000L
				}
			}
		
		// Checks that the argument is a placement scope, places nothing and returns Unit.
		9 -> (p1 as Placeable.PlacementScope).let {
		}
		
		// The list needs at least two elements, or indexing throws. Elements after index 1 are not
		// read.
		10 -> (p1 as List<*>).let {
			// Indices 0 and 1 must hold IntArray values. The third constructor argument is always
			// null here.
			LazyStaggeredGridState(
				it[0] as IntArray,
				it[1] as IntArray,
				null,
			)
		}
		
		11 -> (p1 as ContentDrawScope).let { scope ->
			with(PullToRefreshDefaults) {
				// Draws the content clipped to everything below the top edge.
				val drawContext: DrawContext = scope.drawContext
				// The size is captured before clipping so it can be passed along with the context
				// when the canvas state is put back.
				val previousSize = drawContext.size
				// Saving before the clip lets the clip be undone once drawing ends, so later
				// drawing on the same canvas is not cut off.
				drawContext.canvas.save()
				try {
					// The rectangle spans the full float range horizontally and downward from y =
					// 0. Only content drawn above the top edge, at negative y, is removed.
					drawContext.transform.clipRect(-Float.MAX_VALUE, 0f, Float.MAX_VALUE, Float.MAX_VALUE, ClipOp.Intersect)
					// The content is drawn while the clip is active, so overflow above the top
					// edge is hidden.
					scope.drawContent()
				} finally {
					// Running this in finally means the restore happens even if drawing the
					// content throws.
					CanvasStateHelper.restore(drawContext, previousSize)
				}
			}
			// The draw body returns Unit regardless of the PullToRefreshDefaults scope.
			Unit
		}
		
		// p1 must be a boxed Float; a Double such as 0.0 fails the cast.
		12 -> (p1 as Float).let {
			// The Float becomes the Animatable's starting value, and the Float vector converter
			// lets it be animated as a single component.
			PullToRefreshStateImpl(
				Animatable(
					it,
					Float.VectorConverter,
				)
			)
		}
		
		// The entry's canonicalPath is the only value passed on, and the call's result is returned
		// unchanged.
		13 -> CallbackAdapter.acceptsPath((p1 as ZipEntry).canonicalPath)
		
		// Returns true for every ZipEntry; only the cast can fail.
		14 -> (p1 as ZipEntry).let { true }
		
		// The argument must be a Map.Entry of any key and value types. The delegate's result is
		// returned as is.
		15 -> EventDuplicationValidatorDataStoreProvider.d(p1 as Map.Entry<*, *>)
		
		// p1 must be a boxed Byte; an Int such as 5 fails the cast even though it fits in a byte.
		16 -> com.velsarix.android.extensions.h.a(p1 as Byte)
		
		// Passes a JsonBuilder through and returns whatever the call returns.
		17 -> com.velsarix.android.extensions.i.a(p1 as JsonBuilder)
		
		// Same shape as id 17, but goes to a different delegate.
		18 -> com.velsarix.android.extensions.j.a(p1 as JsonBuilder)
		
		// Index 0 must be a boxed Int and index 1 a boxed Float.
		19 -> (p1 as List<*>).let {
			// ListLambda receives the whole list together with the value 4, not just the remaining
			// elements.
			IndicatorConfig(
				it[0] as Int,
				it[1] as Float,
				ListLambda(it, 4),
			)
		}
		
		// Same as id 9: it accepts a placement scope and does nothing.
		20 -> (p1 as Placeable.PlacementScope).let {
		}
		
		21 -> (p1 as CallbackHolder).let {
			// A null callback is skipped silently.
			it.callback?.let {
				// The callback's own return value is discarded.
				it()
			}
			// Returns Unit whether or not a callback ran.
			Unit
		}
		
		// A null p1 throws at the cast before Uri.parse is reached.
		22 -> (p1 as String).let { Uri.parse(it) }
		
		// Registers four app-config definitions in order: two factories, then two singletons. Each
		// uses the root scope qualifier brought in by the ScopeRegistry companion, no name
		// qualifier and no secondary types.
		23 -> (p1 as Module).let { module ->
			with(ScopeRegistry.Companion) {
				// Under Koin's factory kind, each request builds a new instance. The
				// KoinDefinition wrapper built here is discarded.
				KoinDefinition(
					module,
					DefinitionFactories.registerFactory(
						BeanDefinition(rootScopeQualifier, AppConfigBakedJsonSource::class, null, BeanDefinitionLambda(7), Kind.Factory, emptyList()),
						module,
					),
				)
				KoinDefinition(
					module,
					DefinitionFactories.registerFactory(
						BeanDefinition(rootScopeQualifier, AppConfigDeviceStorageSource::class, null, BeanDefinitionLambda(8), Kind.Factory, emptyList()),
						module,
					),
				)
				// Singleton definitions need the created-at-start check that factory definitions
				// skip.
				DefinitionFactories.registerSingle(
					BeanDefinition(rootScopeQualifier, AppConfigRepo::class, null, BeanDefinitionLambda(9), Kind.Singleton, emptyList()),
					module,
				).let { factory ->
					if (module._createdAtStart) {
						// When the module was declared created-at-start, the singleton is flagged
						// for eager creation instead of being built on first request.
						module.prepareForCreationAtStart(factory)
					}
					// The wrapper is the value of let and is dropped; the branch's result is the
					// Unit below.
					KoinDefinition(module, factory)
				}
				DefinitionFactories.registerSingle(
					BeanDefinition(rootScopeQualifier, AppConfigManager::class, null, BeanDefinitionLambda(10), Kind.Singleton, emptyList()),
					module,
				).let { factory ->
					if (module._createdAtStart) {
						module.prepareForCreationAtStart(factory)
					}
					KoinDefinition(module, factory)
				}
			}
			// Every module branch returns Unit, not the definitions it built.
			Unit
		}
		
		// Registers privacy and consent definitions. CCPARepository and ConsentUtils are
		// singletons; the other three are factories.
		24 -> (p1 as Module).let { module ->
			with(ScopeRegistry.Companion) {
				DefinitionFactories.registerSingle(
					BeanDefinition(rootScopeQualifier, CCPARepository::class, null, FeatureDefinitionLambda(14), Kind.Singleton, emptyList()),
					module,
				).let { factory ->
					if (module._createdAtStart) {
						module.prepareForCreationAtStart(factory)
					}
					KoinDefinition(module, factory)
				}
				// A factory gets no eager-creation check, even when the module is
				// created-at-start.
				KoinDefinition(
					module,
					DefinitionFactories.registerFactory(
						BeanDefinition(rootScopeQualifier, GetCCPASettingsForStation::class, null, FeatureDefinitionLambda(15), Kind.Factory, emptyList()),
						module,
					),
				)
				KoinDefinition(
					module,
					DefinitionFactories.registerFactory(
						BeanDefinition(rootScopeQualifier, ComscoreConsent::class, null, FeatureDefinitionLambda(16), Kind.Factory, emptyList()),
						module,
					),
				)
				KoinDefinition(
					module,
					DefinitionFactories.registerFactory(
						BeanDefinition(rootScopeQualifier, PrivacyConfigProvider::class, null, FeatureDefinitionLambda(17), Kind.Factory, emptyList()),
						module,
					),
				)
				DefinitionFactories.registerSingle(
					BeanDefinition(rootScopeQualifier, ConsentUtils::class, null, FeatureDefinitionLambda(18), Kind.Singleton, emptyList()),
					module,
				).let { factory ->
					if (module._createdAtStart) {
						module.prepareForCreationAtStart(factory)
					}
					KoinDefinition(module, factory)
				}
			}
			Unit
		}
		
		// Registers a single definition, for INavigator, as a singleton.
		25 -> (p1 as Module).let { module ->
			with(ScopeRegistry.Companion) {
				DefinitionFactories.registerSingle(
					BeanDefinition(rootScopeQualifier, INavigator::class, null, BeanDefinitionLambda(5), Kind.Singleton, emptyList()),
					module,
				).let { factory ->
					if (module._createdAtStart) {
						module.prepareForCreationAtStart(factory)
					}
					KoinDefinition(module, factory)
				}
			}
			Unit
		}
		
		// The two view models are registered as factories, so each lookup builds a new one.
		// ConsentEventManager is a singleton.
		26 -> (p1 as Module).let { module ->
			with(ScopeRegistry.Companion) {
				KoinDefinition(
					module,
					DefinitionFactories.registerFactory(
						BeanDefinition(rootScopeQualifier, AppbarViewModel::class, null, FeatureDefinitionLambda(24), Kind.Factory, emptyList()),
						module,
					),
				)
				KoinDefinition(
					module,
					DefinitionFactories.registerFactory(
						BeanDefinition(rootScopeQualifier, SplashViewModel::class, null, FeatureDefinitionLambda(25), Kind.Factory, emptyList()),
						module,
					),
				)
				DefinitionFactories.registerSingle(
					BeanDefinition(rootScopeQualifier, ConsentEventManager::class, null, FeatureDefinitionLambda(26), Kind.Singleton, emptyList()),
					module,
				).let { factory ->
					if (module._createdAtStart) {
						module.prepareForCreationAtStart(factory)
					}
					KoinDefinition(module, factory)
				}
			}
			Unit
		}
		
		// Registers network definitions. Api and GenericService are factories; WeatherDataGetter,
		// ApiService, GetApiState and OkHttpClient are singletons.
		27 -> (p1 as Module).let { module ->
			with(ScopeRegistry.Companion) {
				DefinitionFactories.registerSingle(
					BeanDefinition(rootScopeQualifier, WeatherDataGetter::class, null, ServiceDefinitionLambda(29), Kind.Singleton, emptyList()),
					module,
				).let { factory ->
					if (module._createdAtStart) {
						module.prepareForCreationAtStart(factory)
					}
					KoinDefinition(module, factory)
				}
				KoinDefinition(
					module,
					DefinitionFactories.registerFactory(
						BeanDefinition(rootScopeQualifier, Api::class, null, BeanDefinitionLambda(0), Kind.Factory, emptyList()),
						module,
					),
				)
				DefinitionFactories.registerSingle(
					BeanDefinition(rootScopeQualifier, ApiService::class, null, BeanDefinitionLambda(1), Kind.Singleton, emptyList()),
					module,
				).let { factory ->
					if (module._createdAtStart) {
						module.prepareForCreationAtStart(factory)
					}
					KoinDefinition(module, factory)
				}
				DefinitionFactories.registerSingle(
					BeanDefinition(rootScopeQualifier, GetApiState::class, null, BeanDefinitionLambda(2), Kind.Singleton, emptyList()),
					module,
				).let { factory ->
					if (module._createdAtStart) {
						module.prepareForCreationAtStart(factory)
					}
					KoinDefinition(module, factory)
				}
				// OkHttpClient is registered as a singleton, so every consumer resolving it from
				// this module shares one client instance.
				DefinitionFactories.registerSingle(
					BeanDefinition(rootScopeQualifier, OkHttpClient::class, null, BeanDefinitionLambda(3), Kind.Singleton, emptyList()),
					module,
				).let { factory ->
					if (module._createdAtStart) {
						module.prepareForCreationAtStart(factory)
					}
					KoinDefinition(module, factory)
				}
				KoinDefinition(
					module,
					DefinitionFactories.registerFactory(
						BeanDefinition(rootScopeQualifier, GenericService::class, null, BeanDefinitionLambda(4), Kind.Factory, emptyList()),
						module,
					),
				)
			}
			Unit
		}
		
		// Registers deeplink definitions. Three are factories, and only DeeplinkRepository is a
		// singleton.
		28 -> (p1 as Module).let { module ->
			with(ScopeRegistry.Companion) {
				KoinDefinition(
					module,
					DefinitionFactories.registerFactory(
						BeanDefinition(rootScopeQualifier, DeeplinkService::class, null, FeatureDefinitionLambda(0), Kind.Factory, emptyList()),
						module,
					),
				)
				KoinDefinition(
					module,
					DefinitionFactories.registerFactory(
						BeanDefinition(rootScopeQualifier, DeeplinkApi::class, null, FeatureDefinitionLambda(1), Kind.Factory, emptyList()),
						module,
					),
				)
				KoinDefinition(
					module,
					DefinitionFactories.registerFactory(
						BeanDefinition(rootScopeQualifier, DeeplinkRemoteDataSource::class, null, FeatureDefinitionLambda(2), Kind.Factory, emptyList()),
						module,
					),
				)
				DefinitionFactories.registerSingle(
					BeanDefinition(rootScopeQualifier, DeeplinkRepository::class, null, FeatureDefinitionLambda(3), Kind.Singleton, emptyList()),
					module,
				).let { factory ->
					if (module._createdAtStart) {
						module.prepareForCreationAtStart(factory)
					}
					KoinDefinition(module, factory)
				}
			}
			Unit
		}
		
		else -> (p1 as Module).let { module ->
			with(ScopeRegistry.Companion) {
				// Registers device, push and settings definitions. The three providers and
				// NotificationSettingsProvider are singletons; the use cases and view models are
				// factories.
				DefinitionFactories.registerSingle(
					BeanDefinition(rootScopeQualifier, DeviceInfoProvider::class, null, BeanDefinitionLambda(11), Kind.Singleton, emptyList()),
					module,
				).let { factory ->
					if (module._createdAtStart) {
						module.prepareForCreationAtStart(factory)
					}
					KoinDefinition(module, factory)
				}
				DefinitionFactories.registerSingle(
					BeanDefinition(rootScopeQualifier, PushTokenProvider::class, null, BeanDefinitionLambda(12), Kind.Singleton, emptyList()),
					module,
				).let { factory ->
					if (module._createdAtStart) {
						module.prepareForCreationAtStart(factory)
					}
					KoinDefinition(module, factory)
				}
				DefinitionFactories.registerSingle(
					BeanDefinition(rootScopeQualifier, DeviceIdProvider::class, null, BeanDefinitionLambda(13), Kind.Singleton, emptyList()),
					module,
				).let { factory ->
					if (module._createdAtStart) {
						module.prepareForCreationAtStart(factory)
					}
					KoinDefinition(module, factory)
				}
				KoinDefinition(
					module,
					DefinitionFactories.registerFactory(
						BeanDefinition(rootScopeQualifier, GetSettingsScreenConfig::class, null, BeanDefinitionLambda(14), Kind.Factory, emptyList()),
						module,
					),
				)
				KoinDefinition(
					module,
					DefinitionFactories.registerFactory(
						BeanDefinition(rootScopeQualifier, GetBugReportEmailInfo::class, null, BeanDefinitionLambda(15), Kind.Factory, emptyList()),
						module,
					),
				)
				KoinDefinition(
					module,
					DefinitionFactories.registerFactory(
						BeanDefinition(rootScopeQualifier, GetSendTipsEmailInfo::class, null, BeanDefinitionLambda(16), Kind.Factory, emptyList()),
						module,
					),
				)
				KoinDefinition(
					module,
					DefinitionFactories.registerFactory(
						BeanDefinition(rootScopeQualifier, SettingsViewModel::class, null, BeanDefinitionLambda(17), Kind.Factory, emptyList()),
						module,
					),
				)
				// NotificationSettingsProvider is the only singleton in this group registered
				// after the factories, and it still gets the created-at-start check.
				DefinitionFactories.registerSingle(
					BeanDefinition(rootScopeQualifier, NotificationSettingsProvider::class, null, BeanDefinitionLambda(18), Kind.Singleton, emptyList()),
					module,
				).let { factory ->
					if (module._createdAtStart) {
						module.prepareForCreationAtStart(factory)
					}
					KoinDefinition(module, factory)
				}
				KoinDefinition(
					module,
					DefinitionFactories.registerFactory(
						BeanDefinition(rootScopeQualifier, GetFormattedQuietModeTimeRange::class, null, BeanDefinitionLambda(19), Kind.Factory, emptyList()),
						module,
					),
				)
				KoinDefinition(
					module,
					DefinitionFactories.registerFactory(
						BeanDefinition(rootScopeQualifier, PushSettingsViewModel::class, null, BeanDefinitionLambda(20), Kind.Factory, emptyList()),
						module,
					),
				)
			}
			// Returns Unit after all definitions in this group are registered.
			Unit
		}
	}
}
