/*
 * Holds one user and session id and, chosen by arg, either attaches those ids to an event list or
 * checks whether a pair belongs to that user.
 */
package net.sydalor.android.sync

import com.welredor.android.event.UserIdAndSessionId

class UserMapper(@JvmField val userAndSessionId: UserIdAndSessionId, @JvmField val arg:Int): Function1 <Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        return when(arg) {
            0 -> {
                val events = p1 as List<*>
                // The list is attached as given, without checks on its elements.
                Pair(userAndSessionId, events)
            }
            1 -> {
                val pair = p1 as Pair<*, *>
                // True only when the pair's first value equals the held userId.
                pair.first == userAndSessionId.userId
            }
            else -> {
                val pair = p1 as Pair<*, *>
                pair.first == userAndSessionId.userId
            }
        }
    }
}
