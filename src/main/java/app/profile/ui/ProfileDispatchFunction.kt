package app.profile.ui

/**
 * Variant picks the behaviour and how both arguments are cast; a wrong argument type throws
 * ClassCastException. The variants, which nothing built starts, stand in ProfileDispatchFunctionKinds.kt, which is
 * not built.
 */
class ProfileDispatchFunction(
        private val fragment: DetailScreen,
        val variant: Int,
) : (Any?, Any?) -> Unit {

    override fun invoke(item: Any?, subItemAdapter: Any?) {
        when (variant) {
            else -> throw IllegalArgumentException("ProfileDispatchFunction variant $variant stands in ProfileDispatchFunctionKinds.kt")
        }
    }
}
