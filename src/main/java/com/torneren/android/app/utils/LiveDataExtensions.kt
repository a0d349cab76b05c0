package com.torneren.android.app.utils

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

/** Observes [liveData] for as long as this owner lives, handing each non-null value to [onChange]. */
fun <T> LifecycleOwner.doOnChange(liveData: LiveData<T>, onChange: (T) -> Unit) {
    liveData.observe(this) { value -> value?.let(onChange) }
}

/** A LiveData for one-off events: each value set is delivered once, and not again to a new observer. */
class SingleLiveEvent<T> : MutableLiveData<T>() {
    private val pending = AtomicBoolean(false)

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        super.observe(owner) { value ->
            if (pending.compareAndSet(true, false)) observer.onChanged(value)
        }
    }

    override fun setValue(value: T?) {
        pending.set(true)
        super.setValue(value)
    }
}
