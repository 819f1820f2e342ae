@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package app.coroutines

import androidx.compose.runtime.Composer
import functions.QuadFunction

class StickyHeaderContent(val headerIndex: Int, val onChange: Function1<*, *>?) : QuadFunction {

    override fun invoke(o: Any?, o1: Any?, o2: Any?, o3: Any?): Any? {
        val composer = o2 as Composer
        val changed = o3 as Int
        // Only the composer and changed are used. The second argument is false only when bit 7 is
        // set and bit 0 is clear, for example 128.
        if (composer.shouldExecute((changed and 0x81) != 128, changed and 1)) {
            ProfileComponents.stickyHeader(headerIndex, 0, composer, onChange)
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }
}
