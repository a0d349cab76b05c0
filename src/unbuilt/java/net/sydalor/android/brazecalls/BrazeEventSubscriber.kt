/*
 * A fire-once event subscriber that forwards each delivered event, together with the stored
 * callback, two reference holders and Braze instance, to one of two static handlers. Mode 0
 * expects a BannersUpdatedEvent, while any other mode expects the internal event type, and an
 * event of the wrong type fails its cast.
 */
package net.sydalor.android.brazecalls

import com.braze.Braze
import com.braze.events.BannersUpdatedEvent
import com.braze.events.IFireOnceEventSubscriber
import com.braze.events.IValueCallback

import kotlin.jvm.internal.Ref

class BrazeEventSubscriber(
    val callback: IValueCallback<*>,
    val event: Ref.ObjectRef<*>,
    val view: Ref.ObjectRef<*>,
    val target: Braze,
    val mode: Int
) : IFireOnceEventSubscriber<Any> {
    override fun trigger(it: Any) {
        when (mode) {
            0 -> Braze.E2(callback, event, view, target, it as BannersUpdatedEvent)
            else -> Braze.h0(callback, event, view, target, it as com.braze.events.internal.b_2)
        }
    }
}
