package util.once

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData

/** Observes one-shot values: [onValue] gets each value once, as it is taken. */
fun LiveData<OneShotValue?>.observeResult(owner: LifecycleOwner, onValue: (Any?) -> Unit) =
    observe(owner) { value -> if (value != null && !value.consumed) onValue(value.take()) }
