/*
 * Each call returns the DetailScreen passed in at construction.
 */
package app.profile.ui

class FragmentSelfProvider(
        private val fragment: DetailScreen,
        val variant: Int,
) : () -> DetailScreen {
    override fun invoke(): DetailScreen {
        return fragment
    }
}
