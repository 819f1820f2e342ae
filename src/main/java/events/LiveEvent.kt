package events

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

/**
 * A LiveData for one-off events: each value that is set reaches each observer once, and an observer that comes
 * later (after a configuration change) gets no value that was set before it.
 */
class LiveEvent : MutableLiveData<Any?>() {
    private var version = 0

    override fun observe(owner: LifecycleOwner, observer: Observer<in Any?>) {
        var seen = version
        super.observe(owner) { value ->
            if (seen != version) {
                seen = version
                observer.onChanged(value)
            }
        }
    }

    override fun setValue(value: Any?) {
        version++
        super.setValue(value)
    }
}
