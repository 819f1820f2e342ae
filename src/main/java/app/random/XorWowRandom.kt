/*
 * Implements Marsaglia's xorwow generator: five Int words shift from v down to x on each step, and
 * a Weyl counter adds 362437 per call before output.
 */
package app.random

import java.io.InvalidObjectException
import java.io.Serializable
import kotlin.random.Random

internal class XorWowRandom : Random(), Serializable {

    private var x: Int = 0
    private var y: Int = 0
    private var z: Int = 0
    private var w: Int = 0
    private var v: Int = 0
    private var addend: Int = 0

    /**
     * Checks the state after deserialization and turns any failure into an InvalidObjectException
     * with the original error as cause.
     */
    private fun readResolve(): Any = try {
        checkNonZeroState()
        this
    } catch (e: Throwable) {
        throw InvalidObjectException(e.message).initCause(e)
    }

    /**
     * Keeps the top bitCount bits. The mask is zero for bitCount 0, so the result is 0 even though
     * ushr 32 shifts by nothing.
     */
    override fun nextBits(bitCount: Int): Int =
            (nextInt() ushr (32 - bitCount)) and (-bitCount shr 31)

    override fun nextInt(): Int {
        var t = x
        t = t xor (t ushr 2)
        x = y
        y = z
        z = w
        val v0 = v
        w = v0
        t = (t xor (t shl 1)) xor v0
        t = t xor (v0 shl 4)
        v = t
        addend += 362437
        return t + addend
    }

    private fun checkNonZeroState() {
        require(x or y or z or w or v != 0) { "Initial state must have at least one non-zero element." }
    }

    private companion object RandomDefaultMarker
}
