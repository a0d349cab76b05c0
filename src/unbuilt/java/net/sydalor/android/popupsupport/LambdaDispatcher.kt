/*
 * Routes a single argument to one branch chosen by kind. Several branches only cast the argument
 * and return Unit, while others turn it into a value: a list from a server response, an Int parsed
 * from text, a source-style rendering of a byte array, or a fixed message. Kind 9 draws content
 * under a clip at the top edge, and kind 13 fills a Koin Module with the app update definitions
 * whose bodies are DefinitionLambda kinds 2 to 6.
 */
package net.sydalor.android.popupsupport

import android.animation.Animator
import androidx.compose.ui.graphics.ClipOp
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.DrawContext
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.text.font.TypefaceRequest
import androidx.compose.ui.text.font.TypefaceResult
import androidx.lifecycle.viewmodel.MutableCreationExtras
import com.google.android.play.core.appupdate.AppUpdateManager
import com.elnefen.android.hub.makeSafe
import com.torneren.android.api_utils.HTVServerResponse
import com.torneren.android.cream_api.model.RecommendationResponseData
import com.torneren.android.feature_app_update.data.AppUpdatePreferencesStore
import com.torneren.android.feature_app_update.domain.CheckAppUpdate
import com.torneren.android.feature_app_update.domain.SaveUpdateRequested
import com.torneren.android.feature_app_update.platform.AppUpdateHelper
import com.welredor.android.config.api.model.SdkConfiguration
import net.sydalor.android.graphics.CanvasStateHelper
import net.sydalor.android.koin.DefinitionFactories
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.definition.KoinDefinition
import org.koin.core.module.Module
import org.koin.core.registry.ScopeRegistry

class LambdaDispatcher(
    val kind: Int
):(Any) -> Any {

    override fun invoke(p1: Any): Any {
        when(kind) {
            0 -> {
                // Branches that only cast, like this one, work as type checks: the wrong type
                // throws ClassCastException, and the right one falls through to return Unit.
                val it = p1 as Placeable.PlacementScope
            }
            1 -> {
                val it: TypefaceResult.Immutable = p1 as TypefaceResult.Immutable
            }
            2 -> {
                val it: TypefaceResult.Immutable = p1 as TypefaceResult.Immutable
            }
            3 -> {
                val it: TypefaceRequest = p1 as TypefaceRequest
            }
            4 -> { val it: MutableCreationExtras = p1 as MutableCreationExtras }
            5 -> {
                val it: HTVServerResponse = p1 as HTVServerResponse
                // The response's data must be RecommendationResponseData or the cast throws; its
                // recommendations pass through makeSafe before they are returned.
                val data: RecommendationResponseData = it.data as RecommendationResponseData
                return data.recommendations.makeSafe()
            }
            6 -> {
                val it: String = p1 as String
            }
            7 -> {
                val it: String = p1 as String
                // Throws NumberFormatException for text that is not a decimal Int, such as "12a";
                // "42" gives 42.
                return it.toInt()
            }
            8 -> {
                val it: SemanticsPropertyReceiver = p1 as SemanticsPropertyReceiver
            }
            9 -> {
                val it: ContentDrawScope = p1 as ContentDrawScope
                val clipOp = ClipOp.Intersect
                val drawContext: DrawContext = it.drawContext
                val previousSize = drawContext.size
                // Saving before clipping lets the clip be undone afterwards; the size is captured
                // first so it can be passed back when restoring.
                drawContext.canvas.save()
                try {
                    // Clips away anything drawn above the top edge
                    drawContext.transform.clipRect(-Float.MAX_VALUE, 0f, Float.MAX_VALUE, Float.MAX_VALUE, clipOp)
                    it.drawContent()
                } finally {
                    // Runs in finally, so the canvas state is restored even if drawContent throws
                    // and the clip does not reach later drawing.
                    CanvasStateHelper.restoreCanvas(drawContext, previousSize)
                }
            }
            10 -> {
                val it = p1 as ByteArray
                // Writes each byte as a signed decimal, so bytes 1 and -2 give
                // "byteArrayOf(1,-2)".
                return it.joinToString(",", "byteArrayOf(", ")")
            }
            11 -> {
                val it: Animator = p1 as Animator
            }
            12 -> {
                val it: Animator = p1 as Animator
            }
            13 -> {
                // Registers the app update definitions in the module
                val it: Module = p1 as Module
                val appUpdateManagerDefinition = DefinitionLambda(2)
                val singletonKind = Kind.Singleton
                // Uses the root scope qualifier, no name qualifier and no extra bound types, so
                // AppUpdateManager is resolved by its class alone.
                val appUpdateManagerFactory = DefinitionFactories.registerSingle(
                    BeanDefinition(ScopeRegistry.rootScopeQualifier, AppUpdateManager::class, null, appUpdateManagerDefinition, singletonKind, emptyList()),
                    it
                )
                // Only the singletons get this check; when the module asks for eager creation, the
                // instance is queued to be built at start rather than on first request.
                if (it._createdAtStart) {
                    it.prepareForCreationAtStart(appUpdateManagerFactory)
                }
                // The KoinDefinition wrapper is not kept; the registration itself happened inside
                // registerSingle.
                KoinDefinition(it, appUpdateManagerFactory)
                val appUpdateHelperDefinition = DefinitionLambda(3)
                val appUpdateHelperFactory = DefinitionFactories.registerSingle(
                    BeanDefinition(ScopeRegistry.rootScopeQualifier, AppUpdateHelper::class, null, appUpdateHelperDefinition, singletonKind, emptyList()),
                    it
                )
                if (it._createdAtStart) {
                    it.prepareForCreationAtStart(appUpdateHelperFactory)
                }
                KoinDefinition(it, appUpdateHelperFactory)
                val preferencesStoreDefinition = DefinitionLambda(4)
                // Factory kind makes a new instance on each request, so the store and both use
                // cases are not shared, unlike the manager and helper above.
                val factoryKind = Kind.Factory
                val preferencesStoreFactory = DefinitionFactories.registerFactory(
                    BeanDefinition(ScopeRegistry.rootScopeQualifier, AppUpdatePreferencesStore::class, null, preferencesStoreDefinition, factoryKind, emptyList()),
                    it
                )
                KoinDefinition(it, preferencesStoreFactory)
                val checkAppUpdateDefinition = DefinitionLambda(5)
                // Registered under the CheckAppUpdate type while the body builds
                // CheckAppUpdateImpl, so callers request CheckAppUpdate.
                val checkAppUpdateFactory = DefinitionFactories.registerFactory(
                    BeanDefinition(ScopeRegistry.rootScopeQualifier, CheckAppUpdate::class, null, checkAppUpdateDefinition, factoryKind, emptyList()),
                    it
                )
                KoinDefinition(it, checkAppUpdateFactory)
                val saveUpdateRequestedDefinition = DefinitionLambda(6)
                val saveUpdateRequestedFactory = DefinitionFactories.registerFactory(
                    BeanDefinition(ScopeRegistry.rootScopeQualifier, SaveUpdateRequested::class, null, saveUpdateRequestedDefinition, factoryKind, emptyList()),
                    it
                )
                KoinDefinition(it, saveUpdateRequestedFactory)
            }
            else -> {
                // Every kind above 13 lands here; the configuration is only cast, and a fixed
                // message is returned.
                val it = p1 as SdkConfiguration
                return "Fetched configuration information"
            }
        }
        // Reached by every branch that has no return of its own, including kinds 9 and 13.
        return Unit;
    }
}
