package app.itemview.listeners

import androidx.compose.runtime.MutableState as Z_2

// Composed modifier that makes the receiver clickable with a remembered interaction source
class ClickableComposedModifier private constructor(
    private val mode: Int,
    private val fail: Z_2<Any?>,
    private val value: Function1<*, *>,
) : kotlin.Function3<Any?, Any?, Any?, Any?> {
    /**
     * The two constructors differ only in parameter order. That order picks the mode, and
     * ComposedClickAction receives its arguments in the matching order.
     */
    constructor(fail: Z_2<Any?>, value: Function1<*, *>) : this(1, fail, value)

    constructor(value: Function1<*, *>, fail: Z_2<Any?>) : this(0, fail, value)

    override fun invoke(o: Any?, o1: Any?, o2: Any?): Any? {
        val modifier = o as d1.t_2
        val composer = o1 as androidx.compose.runtime.Composer
        (o2 as Number).toInt()
        composer.startReplaceGroup(1702118549)
        val rememberedValue = composer.rememberedValue()
        val interactionSource =
            (if (rememberedValue === androidx.compose.runtime.Composer.Empty) app.compose.snapshot.ComposeUtils.rememberInteractionSource(composer) else rememberedValue) as n0.l_2
        val callback = if (mode != 0) {
            ComposedClickAction(fail, value)
        } else {
            ComposedClickAction(value, fail)
        }
        val modifiedModifier =
            androidx.compose.foundation.d_2.a(modifier, interactionSource, null, false, null, null, callback, 28)
        composer.endReplaceGroup()
        return modifiedModifier
    }
}
