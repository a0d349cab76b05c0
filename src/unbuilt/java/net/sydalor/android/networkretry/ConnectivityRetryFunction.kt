package net.sydalor.android.networkretry

import android.content.Context
import com.welredor.android.network.NetworkConnectivityProviderImpl
import io.reactivex.Observable
import java.util.concurrent.TimeUnit
import net.sydalor.android.tracking.CompletableMapper
import net.sydalor.android.observables.ObservableFactory

/**
 * Kind 0 waits until the jitter end time and then switches to kind 1,
 * which creates the connectivity observable.
 */
class ConnectivityRetryFunction(
    val connectivityProvider: NetworkConnectivityProviderImpl,
    val context: Context,
    val kind: Int
) : (Long) -> Any {

    /**
     * Both branches return an Observable, and any kind other than 0 builds the connectivity
     * observable.
     */
    override fun invoke(jitterEndTime: Long): Any =
        when (kind) {
            // The wait is the gap between jitterEndTime and b's current value, floored at zero, so
            // an end time in the past fires immediately. For example, 1500 against 1000 waits
            // 500 ms.
            0 -> Observable.timer(
                (jitterEndTime - (connectivityProvider.b.invoke() as Number).toLong()).coerceAtLeast(0L),
                TimeUnit.MILLISECONDS
            )
                .flatMap(CompletableMapper(ConnectivityRetryFunction(connectivityProvider, context, 1), 26))
            else -> Observable.create(ObservableFactory(13, connectivityProvider, context))
        }
}
