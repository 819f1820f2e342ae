package threshold

/**
 * How far a swiped row must travel before it settles at the other end ([kind] 6: half the distance), given the
 * whole distance in pixels.
 */
class PositionalThreshold(private val kind: Int) : (Float) -> Float {
    override fun invoke(distance: Float): Float = distance * 0.5f
}
