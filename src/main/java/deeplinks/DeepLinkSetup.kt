package deeplinks

import androidx.navigation.NavDeepLinkDslBuilder

/**
 * A deep link's set-up, chosen by [kind]: 10 the charity app's DeepLinkRoute, under the app's own scheme (the one its
 * log-in redirect uses); the path is of our choosing.
 */
class DeepLinkSetup(private val kind: Int) : (NavDeepLinkDslBuilder) -> Unit {
    override fun invoke(builder: NavDeepLinkDslBuilder) = when (kind) {
        10 -> builder.uriPattern = "exampleapp://charity"
        else -> throw IllegalArgumentException("DeepLinkSetup has no kind $kind")
    }
}
