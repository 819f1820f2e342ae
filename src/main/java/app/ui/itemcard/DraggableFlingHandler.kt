/*
 * Connects packed two-axis velocities to a Repository along the single axis chosen by orientation.
 * Each method unpacks the component for that axis from the Long and passes it to state. It then
 * repacks the result on the same axis and zeroes the other axis. H and Z act only when direction
 * is 1 and return 0L otherwise.
 */
package app.ui.itemcard

import a2.q_2
import app.item.ui2.Repository
import l0.u0_2
import w1.a_2

class DraggableFlingHandler(
    val state: Repository,
    val orientation: u0_2,
    val variant: Int
) : a_2 {

    /**
     * Places velocity on the axis matching orientation and 0f on the other. For example, Vertical
     * with -3f gives zero bits in the high half and the raw bits of -3f in the low half.
     */
    fun packVelocity(velocity: Float): Long {
        val x = if (orientation == u0_2.Horizontal) velocity else 0f
        val y = if (orientation == u0_2.Vertical) velocity else 0f
        // The mask is needed because toLong sign-extends, so negative y bits would otherwise
        // overwrite the high x half.
        return ((x.toRawBits().toLong() shl 32)) or (y.toRawBits().toLong() and 0xffffffffL)
    }

    // Same packing as packVelocity, used by the non-zero variant.
    fun packOffset(velocity: Float): Long {
        val x = if (orientation == u0_2.Horizontal) velocity else 0f
        val y = if (orientation == u0_2.Vertical) velocity else 0f
        return ((x.toRawBits().toLong() shl 32)) or (y.toRawBits().toLong() and 0xffffffffL)
    }

    override fun H(direction: Int, velocity: Long): Long {
        // x lives in the high 32 bits, y in the low 32 bits
        val vel = Float.fromBits(
            (if (orientation == u0_2.Horizontal) velocity shr 32 else velocity and 0xffffffffL).toInt()
        )
        // packVelocity and packOffset produce the same bits, so the variant does not change the
        // result.
        return when (variant) {
            // Only negative velocity in direction 1 reaches state.f. Positive velocity and any
            // other direction return 0L.
            0 -> if (vel < 0 && direction == 1) packVelocity(state.f(vel)) else 0L
            else -> if (vel < 0 && direction == 1) packOffset(state.f(vel)) else 0L
        }
    }

    override fun Z(direction: Int, position: Long, velocity: Long): Long {
        // x lives in the high 32 bits, y in the low 32 bits
        val vel = Float.fromBits(
            (if (orientation == u0_2.Horizontal) velocity shr 32 else velocity and 0xffffffffL).toInt()
        )
        return when (variant) {
            // Unlike H, velocity of either sign is forwarded when direction is 1.
            0 -> if (direction == 1) packVelocity(state.f(vel)) else 0L
            else -> if (direction == 1) packOffset(state.f(vel)) else 0L
        }
    }

    override suspend fun K(velocity: Long): q_2 {
        var vel = if (orientation == u0_2.Horizontal)
            q_2.b(velocity) else q_2.c(velocity)

        val bounds = state.s()
        val upperBound = state.h().c()

        // Velocity reaches state.A only when it is negative and state.s() exceeds state.h().c().
        // In that case the whole input velocity is returned, and otherwise 0L is returned.
        vel = if (vel < 0 && bounds > upperBound) {
            state.A(vel)
            vel
        } else {
            0f
        }
        return q_2(if (vel == 0f) 0L else velocity)
    }

    override suspend fun g0(position: Long, velocity: Long): q_2 {
        val vel = if (orientation == u0_2.Horizontal)
            q_2.b(velocity) else q_2.c(velocity)
        // Always forwards the axis velocity and returns the input velocity unchanged, wrapped in
        // q_2.
        state.A(vel)
        return q_2(velocity)
    }
}
