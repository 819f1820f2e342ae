package i7

import k6.f_2 as ErrorStateContent

/** A no-argument lambda of the screens; kind selects the body. Kind 10: an error state's button runs its action. */
class f_2(private val target: Any?, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        10 -> (target as ErrorStateContent).f?.invoke()
        else -> throw IllegalArgumentException("f_2 has no kind $kind")
    }
}
