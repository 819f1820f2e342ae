package k6

/**
 * What an error state shows: an image ([a], a drawable) or an animation ([b], an asset file, which wins), the title
 * [c], the supporting text [d] and the button's text [e] with its action [f]; no text or no action shows no such part.
 */
data class f_2(
    @JvmField val a: Int,
    @JvmField val b: String?,
    @JvmField val c: String,
    @JvmField val d: String?,
    @JvmField val e: String?,
    @JvmField val f: Function0<*>?,
) {
    /** As compiled-form callers build it: the bits of [default] mark the parts left at their defaults, which they pass as 0 or null. */
    constructor(a: Int, b: String?, c: String, d: String?, e: String?, f: Function0<*>?, default: Int) : this(a, b, c, d, e, f)
}
