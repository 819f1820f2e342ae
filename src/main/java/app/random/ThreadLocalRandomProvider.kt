/*
 * Backs PlatformRandomBase's currentRandom with a ThreadLocal, so threads draw from separate
 * generators.
 */
package app.random

import java.util.Random

internal class ThreadLocalRandomProvider : PlatformRandomBase() {

    // One java.util.Random per thread
    private val threadRandom = object : ThreadLocal<Random>() {
        override fun initialValue(): Random = Random()
    }

    override fun currentRandom(): Random = threadRandom.get()
}
