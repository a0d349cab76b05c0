package net.sydalor.android.sync

import arrow.core.toOption
import com.welredor.android.engine.FetchingScriptProvider
import io.reactivex.Maybe
import io.reactivex.Observable
import java.util.concurrent.TimeUnit
import net.sydalor.android.rx.DelegatingFunction

/**
 * One class serves several Rx callbacks: kind picks the branch, and value must have the type that
 * branch casts to, or a ClassCastException is thrown.
 */
class ScriptProviderFunction(
    @JvmField val provider: FetchingScriptProvider,
    @JvmField val kind: Int) : (Any?) -> Any? {
  override fun invoke(value: Any?): Any? {
    return when (kind) {
      0 -> {  // publish the script
        provider.a.`getScriptSubject$core_productionNormalRelease`().onNext(value as String)
        Unit
      }
      1 -> {  // store the script unless it matches the cached one
        val script = value as String
        // filter keeps g only when it equals script, so the script is stored when g is empty or
        // differs; an identical script is skipped.
        with(provider) {
          g.filter { it == script }.fold(
              { c.store(script); g = script.toOption() },
              { })
        }
        Unit
      }
      2 -> {  // load, retrying when connected; errors complete empty
        with(provider) {
          a()
              .compose(e.retryWhenConnected())
              .toMaybe()
              .onErrorComplete()
        }
      }
      3 -> {  // reload repeatedly, immediately if nothing is cached yet
        val refreshInterval = value as Long
        with(provider) {
          // switchMapMaybe drops an unfinished load when the next tick arrives.
          g.fold(
              { Observable.interval(0, refreshInterval, TimeUnit.SECONDS) },
              { Observable.interval(refreshInterval, TimeUnit.SECONDS) })
              .switchMapMaybe(DelegatingFunction(ScriptProviderFunction(provider, 2), 1))
        }
      }
      else -> {  // fall back to the cached script on error
        provider.g
            .map { Maybe.just(it as String) }
            .fold({ Maybe.empty<String>() }, { it })
      }
    }
  }
}
