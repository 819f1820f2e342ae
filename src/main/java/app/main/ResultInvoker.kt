package app.main

/** Hands a result on to whoever waits for it. */
fun interface ResultInvoker {
    fun invoke(result: Any?)
}
