/*
 * Pairs a coroutine Mutex with an optional, reassignable Firebase Sessions SessionSubscriber, and
 * prints both under the label "Dependency" in toString.
 */
package net.sydalor.android.dependency

import com.google.firebase.sessions.api.SessionSubscriber
import kotlinx.coroutines.sync.Mutex

data class SessionDependency(
    @JvmField val mutex: Mutex,
    @JvmField var subscriber: SessionSubscriber?
) {
    override fun toString(): String = "Dependency(mutex=$mutex, subscriber=$subscriber)"
}
