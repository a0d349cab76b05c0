/*
 * Dispatches on an integer index to many unrelated two-argument bodies: Compose UI content,
 * coroutine context folding, scope factories that build mappers, data sources, repositories, use
 * cases and view models, a saved-state registry step, and small key or pass-through helpers.
 * Composable cases go through the private composable helper, which treats the two arguments as a
 * Composer and change flags and calls the content with them. Factory cases read dependencies from
 * a Scope passed as the first argument, so each later layer relies on the earlier ones being
 * registered there. The suppressed warnings cover the unchecked casts and the use of internal
 * coroutine types such as CombinedContext.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package net.sydalor.android.closings

import androidx.compose.foundation.ScrollState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import com.elnefen.magnumapi.network.ApiService
import com.elnefen.magnumapi.network.WeatherDataGetter
import com.torneren.android.app.feature_settings.ui.compose.TimeRangePickerDialog
import com.torneren.android.app.feature_settings.ui.compose.VersionInfo
import com.torneren.android.app.feature_settings.ui.compose.SettingsRow
import com.torneren.android.app.ui.compose.AppTheme
import com.torneren.android.app.utils.CoroutineDispatcherProvider
import com.torneren.android.app.utils.location.IActiveZipTracker
import com.torneren.android.feature_author_details.data.AuthorDetailsMapper
import com.torneren.android.feature_author_details.data.AuthorRemoteDataSource
import com.torneren.android.feature_author_details.data.AuthorRepositoryImpl
import com.torneren.android.feature_author_details.domain.AuthorRepository
import com.torneren.android.feature_author_details.domain.GetAuthorDetails
import com.torneren.android.feature_author_details.presentation.AuthorDetailViewModel
import com.torneren.android.feature_closings.data.ClosingsDetailsMapper
import com.torneren.android.feature_closings.domain.ClosingsRepository
import com.torneren.android.feature_closings.domain.GetClosingsDetails
import com.torneren.android.feature_closings.presentation.ClosingsViewModel
import com.torneren.android.feature_weather_alerts.data.WeatherAlertsMapper
import com.torneren.android.feature_weather_alerts.domain.GetWeatherAlerts
import com.torneren.android.feature_weather_alerts.domain.models.WeatherAlert
import com.torneren.android.feature_weather_alerts.presentation.AlertsViewModel
import com.torneren.android.feature_weather_alerts.ui.compose.AlertsScreen
import com.torneren.android.feature_weather_alerts.ui.compose.AlertsScreenContent
import torneren.android.feature_common.R
import kotlin.coroutines.CombinedContext
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import net.sydalor.android.callbacks.IndexedCallback
import net.sydalor.android.saveable.RegistryState
import org.koin.core.scope.Scope

/** Several two-argument lambdas sharing one class; [index] picks the body. */
class LambdaFunction(val index: Int) : Function2<Any?, Any?, Any?> {
    /**
     * Every branch casts p1 and p2 to the types it needs, so a wrong argument type throws
     * ClassCastException; any index outside 0 to 28 falls to the else branch and renders
     * AlertsScreenContent.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? = when(index) {
        0 -> composable(p1, p2) {
            VersionInfo(
                "Version: 5.8.-1",
                "QA",
                remember { IndexedCallback(16) },
                remember { IndexedCallback(17) },
            )}
        1 -> composable(p1, p2) {SettingsRow("Privacy Notice", remember { IndexedCallback(18) })
        }
        2 -> composable(p1, p2) {Text(text = stringResource(id =  R.string.tab_timepicker_start_time))}
        3 -> composable(p1, p2) {Text(
            text = stringResource(id = R.string.tab_timepicker_end_time),
        )}
        // The callback is a LambdaFunction(5), and case 5 returns Unit, so the dialog's two-string
        // callback ignores its arguments; remember keeps both callbacks as the same instances
        // across recompositions.
        4 -> composable(p1, p2) {TimeRangePickerDialog(
            22,
            0,
            7,
            0,
            remember { LambdaFunction(5) as (String, String) -> Unit },
            remember { IndexedCallback(20) },
        )}
        5 -> Unit
        6 -> {
            val acc = p1 as String
            val element = p2 as CoroutineContext.Element
            // Folds context elements into one string: the first element starts it and later ones
            // follow ", ", so "" with A gives "A", then "A" with B gives "A, B".
            if (acc.isEmpty()) element.toString() else "$acc, $element"
        }
        // Adds the element to the context, keeping any interceptor last
        7 -> {
            val acc = p1 as CoroutineContext
            val element = p2 as CoroutineContext.Element
            // Removing the element's key first means an element with a duplicate key replaces the
            // older one instead of appearing twice.
            val removed = acc.minusKey(element.key)
            if (removed === EmptyCoroutineContext) {
                element
            } else {
                val interceptor = removed[ContinuationInterceptor]
                if (interceptor == null) {
                    CombinedContext(removed, element)
                } else {
                    val left = removed.minusKey(ContinuationInterceptor)
                    if (left === EmptyCoroutineContext) {
                        // Example: acc holds Job and an interceptor, element is Name; left is Job,
                        // so the result nests as ((Job, Name), interceptor). If acc held only the
                        // interceptor, left is empty and the result is (Name, interceptor).
                        CombinedContext(element, interceptor)
                    } else {
                        CombinedContext(CombinedContext(left, element), interceptor)
                    }
                }
            }
        }
        8 -> AuthorDetailsMapper()
        // Cases 8 to 12 build the author chain bottom up: data source from ApiService, repository
        // from the data source, then a use case from the repository and the case 8 mapper, then a
        // view model from the use case.
        9 -> AuthorRemoteDataSource((p1 as Scope).get<ApiService>())
        10 -> AuthorRepositoryImpl((p1 as Scope).get<AuthorRemoteDataSource>())
        11 -> (p1 as Scope).let { scope ->
            GetAuthorDetails(scope.get<CoroutineDispatcherProvider>(), scope.get<AuthorRepository>(), scope.get<AuthorDetailsMapper>())
        }
        12 -> (p1 as Scope).let { scope ->
            AuthorDetailViewModel(scope.get<CoroutineDispatcherProvider>(), scope.get<GetAuthorDetails>())
        }
        // Cases 13 and 14 put both arguments, unchanged, into a Pair.
        13 -> p1 to p2
        14 -> p1 to p2
        15 -> WeatherAlertsMapper()
        // Combines WeatherDataGetter with the case 15 mapper; the case 17 view model adds
        // IActiveZipTracker on top of this use case.
        16 -> (p1 as Scope).let { scope ->
            GetWeatherAlerts(scope.get<WeatherDataGetter>(), scope.get<WeatherAlertsMapper>())
        }
        17 -> (p1 as Scope).let { scope ->
            AlertsViewModel(scope.get<CoroutineDispatcherProvider>(), scope.get<GetWeatherAlerts>(), scope.get<IActiveZipTracker>())
        }
        // Saves every child registry into the saved states; null when nothing is left
        18 -> {
            val state = p2 as RegistryState
            val savedStates = state.savedStates
            // A registry's non-empty result overwrites its key, and an empty result removes the
            // key so older state is not kept; keys with no registry stay as they were.
            state.registries.forEach { key, value ->
                val savedState = value.performSave()
                if (savedState.isEmpty()) {
                    savedStates.remove(key)
                } else {
                    savedStates[key] = savedState
                }
            }
            savedStates.takeIf { it.isNotEmpty() }
        }
        // Returns the second argument and ignores the first.
        19 -> p2
        20 -> composable(p1, p2) {AlertsScreen() }
        // Same screen as case 20, wrapped in AppTheme.
        21 -> composable(p1, p2) {AppTheme(content = { AlertsScreen() }) }
        // Yields the current scroll offset in pixels.
        22 -> (p2 as ScrollState).value
        23 -> {
            // Cases 23 and 24 only check argument types by casting and return Unit; a mismatched
            // type still throws.
            p1 as Long
            p2 as Long
            Unit
        }
        24 -> {
            p1 as Boolean
            p2 as Int
            Unit
        }
        25 -> ClosingsDetailsMapper()
        // The closings chain follows the author chain: this use case takes the case 25 mapper, and
        // the case 27 view model takes this use case.
        26 -> (p1 as Scope).let { scope ->
            GetClosingsDetails(scope.get<CoroutineDispatcherProvider>(), scope.get<ClosingsRepository>(), scope.get<ClosingsDetailsMapper>())
        }
        27 -> (p1 as Scope).let { scope ->
            ClosingsViewModel(scope.get<CoroutineDispatcherProvider>(), scope.get<GetClosingsDetails>())
        }
        // An alert of type X at position 3 gives "X_3", so two alerts of the same type still get
        // distinct keys.
        28 -> {
            val position = p1 as Int
            val alert = p2 as WeatherAlert
            "${alert.type}_$position"
        }
        else -> composable(p1, p2) {AlertsScreenContent()}
    }

    /** Runs [content] with the composer and change flags this lambda was invoked with. */
    private fun composable(composer: Any?, changed: Any?, content: @Composable () -> Unit) {
        (content as (Composer, Int) -> Unit)(composer as Composer, changed as Int)
    }
}
