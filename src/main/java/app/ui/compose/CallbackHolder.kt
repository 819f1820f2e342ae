package app.ui.compose

import callbacks.Callback

/** Keeps the callback that OptionalCallbackInvoker reads on each call; null while none is set. */
class CallbackHolder {
    @JvmField var callback: Callback? = null
}
