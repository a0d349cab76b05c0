/*
 * Dispatches on kind to one of several two-argument bodies: kind 0 tests whether an optional point
 * lies outside a rectangle, kind 1 adds one to a count, and kinds 2 and above build app update
 * objects from a Koin Scope, resolving their dependencies from that scope. The Koin kinds are the
 * bodies that LambdaDispatcher kind 13 registers, so any AppUpdateManager or
 * AppUpdatePreferencesStore resolved here comes from those registrations.
 */
package net.sydalor.android.popupsupport

import android.content.SharedPreferences
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.IntRect
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.torneren.android.app.application.appconfig.AppConfigManager
import com.torneren.android.feature_app_update.data.AppUpdatePreferencesStore
import com.torneren.android.feature_app_update.domain.CheckAppUpdateImpl
import com.torneren.android.feature_app_update.domain.SaveUpdateRequestedImpl
import com.torneren.android.feature_app_update.platform.AppUpdateHelper
import kotlin.coroutines.CoroutineContext
import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * kind is fixed at construction and picks the branch on every call; an argument of the wrong type
 * for that branch throws ClassCastException at its cast.
 */
class DefinitionLambda(
    val kind: Int
):(Any?, Any?) -> (Any) {
    override fun invoke(p1: Any?, p2: Any?): Any {
        when (kind) {
            0 -> {
                // The comparisons are strict, so a point exactly on an edge, such as x equal to
                // p2.right, counts as inside and gives false.
                val p1 : Offset? = p1 as Offset?
                val p2 : IntRect = p2 as IntRect
                // True only for a present offset that lies outside the rect
                return p1 != null &&
                        (p1.x < p2.left || p1.x > p2.right || p1.y < p2.top || p1.y > p2.bottom)
            }
            1-> {
                val p1 : Int = p1 as Int
                val p2 : CoroutineContext.Element = p2 as CoroutineContext.Element
                // The element is not used; returning p1 + 1 for each element counts them, so
                // starting from 0 over three elements gives 3.
                return p1 + 1
            }
            2 -> {
                val p1: Scope = p1 as Scope
                // The ParametersHolder is not used in this branch or the ones after it; every
                // input comes from the scope.
                val p2: ParametersHolder = p2 as ParametersHolder
                return AppUpdateManagerFactory.create(p1.androidApplication())
            }
            3 -> {
                val p1: Scope = p1 as Scope
                val p2: ParametersHolder = p2 as ParametersHolder
                return AppUpdateHelper(p1.androidContext(), p1.get<AppUpdateManager>())
            }
            4 -> {
                val p1: Scope = p1 as Scope
                val p2: ParametersHolder = p2 as ParametersHolder
                return AppUpdatePreferencesStore(p1.get<SharedPreferences>())
            }
            5 -> {
                val p1: Scope = p1 as Scope
                val p2: ParametersHolder = p2 as ParametersHolder
                return CheckAppUpdateImpl(
                    p1.get<AppUpdatePreferencesStore>(),
                    p1.get<AppUpdateManager>(),
                    p1.get<AppConfigManager>()
                )
            }
            else -> {
                // Any kind not matched above, not only 6, lands here and builds
                // SaveUpdateRequestedImpl.
                val p1: Scope = p1 as Scope
                val p2: ParametersHolder = p2 as ParametersHolder
                return SaveUpdateRequestedImpl(p1.get<AppUpdatePreferencesStore>())
            }
        }


    }
}
