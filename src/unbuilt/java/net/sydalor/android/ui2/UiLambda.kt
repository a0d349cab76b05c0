/*
 * Bundles many unrelated single-argument callbacks into one class, where the id fixed at
 * construction picks which branch of invoke runs on every call. Semantics branches set a role,
 * heading or popup flag on the receiver. Geometry branches halve a float or convert between
 * ScrollOffsetHolder and AnimationVector4D. Branch 4 registers three Koin definitions on a module.
 * Many branches only cast the argument and return a constant, so an argument of the wrong type
 * fails with a cast exception.
 */
package net.sydalor.android.ui2

import androidx.compose.animation.core.AnimationVector4D
import androidx.compose.foundation.gestures.AnchoredDraggableState
import androidx.compose.foundation.gestures.BringIntoViewSpec
import androidx.compose.foundation.gestures.PivotBringIntoViewSpec
import androidx.compose.runtime.CompositionLocalAccessorScope
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.PointerType
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.popup
import androidx.compose.ui.semantics.role
import androidx.compose.ui.unit.Velocity

import com.torneren.android.app.support.IDynamicResourcesManager
import com.torneren.android.app.support.IResourceCleaner
import com.torneren.android.utils.support.WebViewViewModel

import kotlin.reflect.KClass

import net.sydalor.android.definitions.DefinitionLambda
import net.sydalor.android.geometry.ScrollOffsetHolder
import net.sydalor.android.koin.DefinitionFactories

import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.definition.KoinDefinition
import org.koin.core.module.Module
import org.koin.core.registry.ScopeRegistry

/**
 * Shared implementation of several single-argument lambdas, selected by [id].
 */
class UiLambda(@JvmField val id: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        return when (id) {
            0 -> {
                // Marks the receiver as a button for accessibility services.
                val receiver = value as SemanticsPropertyReceiver
                receiver.role = Role.Button
                Unit
            }
            1 -> {
                // The cast only checks the type; the string itself is ignored and the result is
                // Unit.
                value as String
                Unit
            }
            2 -> {
                val receiver = value as SemanticsPropertyReceiver
                receiver.heading()
                Unit
            }
            3 -> {
                value as String
                Unit
            }
            4 -> {
                // All three definitions share the root scope qualifier, no name qualifier and an
                // empty secondary type list.
                val module = value as Module
                val managerDefinition = DefinitionLambda(22)
                val rootScopeQualifier = ScopeRegistry.rootScopeQualifier
                val singletonKind = Kind.Singleton
                val secondaryTypes = emptyList<KClass<*>>()
                val managerClass = IDynamicResourcesManager::class
                val managerFactory = DefinitionFactories.registerSingle(
                    BeanDefinition(rootScopeQualifier, managerClass, null, managerDefinition, singletonKind, secondaryTypes),
                    module
                )
                // Only the singleton is checked for eager creation, because factory definitions
                // build a fresh instance on each request rather than once at start.
                if (module._createdAtStart) {
                    module.prepareForCreationAtStart(managerFactory)
                }
                KoinDefinition(module, managerFactory)

                val cleanerDefinition = DefinitionLambda(23)
                val factoryKind = Kind.Factory
                val cleanerClass = IResourceCleaner::class
                val cleanerFactory = DefinitionFactories.registerFactory(
                    BeanDefinition(rootScopeQualifier, cleanerClass, null, cleanerDefinition, factoryKind, secondaryTypes),
                    module
                )
                KoinDefinition(module, cleanerFactory)

                val webViewDefinition = DefinitionLambda(24)
                val webViewClass = WebViewViewModel::class
                // This reuses factoryKind, so WebViewViewModel is also a factory with a new instance
                // per request.
                val webViewFactory = DefinitionFactories.registerFactory(
                    BeanDefinition(rootScopeQualifier, webViewClass, null, webViewDefinition, factoryKind, secondaryTypes),
                    module
                )
                KoinDefinition(module, webViewFactory)
                Unit
            }
            // Halves the value; for example, 10f gives 5f.
            5 -> (value as Float) / 2.0f
            6 -> true
            7 -> {
                value as PointerType?
                true
            }
            8 -> {
                value as Int
                // The Int is discarded, and the result is always NaN.
                Float.NaN
            }
            9 -> true
            10 -> true
            // Passes the raw argument, without a cast, as the single constructor argument.
            11 -> AnchoredDraggableState(value)
            12 -> {
                val holder = value as ScrollOffsetHolder
                // Packs the holder into four slots in the order first, x, y, last; a holder with
                // first 1, offset (2, 3) and last 4 becomes (1, 2, 3, 4).
                AnimationVector4D(holder.first, holder.offset.x, holder.offset.y, holder.last)
            }
            13 -> {
                val vector = value as AnimationVector4D
                // Mirrors the slot layout of case 12: v1 and v4 become the first two constructor
                // arguments and v2, v3 rebuild the Offset, so (1, 2, 3, 4) yields offset (2, 3).
                ScrollOffsetHolder(vector.v1, vector.v4, Offset(vector.v2, vector.v3))
            }
            14 -> {
                // Reading LocalContext through the accessor scope uses the context of the
                // composition that asks for the value.
                val scope = value as CompositionLocalAccessorScope
                // TV devices use the pivot spec, all others the default one
                if (!with(scope) { LocalContext.currentValue }.packageManager
                        .hasSystemFeature("android.software.leanback")
                ) {
                    BringIntoViewSpec.DefaultBringIntoViewSpec
                } else {
                    PivotBringIntoViewSpec
                }
            }
            15, 16, 17 -> {
                // Nullable casts accept null, while any non-null argument of another type throws.
                value as Offset?
                Unit
            }
            18 -> {
                value as PointerInputChange?
                Unit
            }
            19 -> {
                value as Offset?
                Unit
            }
            20 -> {
                value as PointerType?
                true
            }
            21 -> {
                value as Offset?
                Unit
            }
            22 -> {
                value as Velocity?
                Unit
            }
            23 -> {
                value as PointerType?
                true
            }
            24 -> {
                // This is a non-nullable cast, so null throws as well as a value of the wrong
                // type.
                value as Long
                Unit
            }
            25 -> {
                // Null and every pointer type other than Mouse give true; only Mouse gives false.
                val type = value as PointerType?
                type != PointerType.Mouse
            }
            26 -> {
                value as Float
                Unit
            }
            27 -> {
                value as Offset?
                true
            }
            28 -> {
                // Accepts any throwable or null and always answers true.
                value as Throwable?
                true
            }
            else -> {
                // Every id outside 0 to 28, negative ones included, lands here and marks the node
                // as a popup.
                val receiver = value as SemanticsPropertyReceiver
                receiver.popup()
                Unit
            }
        }
    }
}
