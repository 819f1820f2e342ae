/*
 * Calls one of two composables again using the arguments captured at construction. The composer is
 * cast back to Composer. The flags always come from the stored value with its lowest bit set and
 * are run through RecomposeFlags.updateChangedFlags, while the changed argument is only converted
 * to Int.
 */
package app.viewfinder

import android.util.Size
import androidx.compose.runtime.Composer
import app.compose.snapshot.RecomposeFlags
import app.surface.Scope
import app.ui.lambda.Transform
import app.ui.lambda.Transformer
import app.ui4.CameraPreviewContent
import app.ui4.CameraPreviewLayout
import androidx.compose.ui.Modifier as Modifier2

/**
 * Restart lambda for the camera viewfinder:
 *  - kind 0: re-runs CameraPreviewContent with size, transform, transformer and listener
 *  - kind 1: re-runs CameraPreviewLayout with scope, transformer, transform and modifier
 */
class ViewfinderContentLambda private constructor(
    private val kind: Int,
    private val size: Any,
    private val transform: Transform,
    private val transformer: Transformer,
    private val callback: Any,
    private val flags: Int
) : (Any?, Any?) -> Any? {

    /**
     * Kind 0 keeps the listener in the callback field.
     */
    constructor(
        size: Size,
        transform: Transform,
        transformer: Transformer,
        callback: Function1<Any, Unit>,
        flags: Int
    ) : this(0, size, transform, transformer, callback, flags)

    /**
     * Kind 1 keeps the scope in the size field and the modifier in the callback field. transform
     * and transformer are swapped here into the primary constructor's order.
     */
    constructor(
        scope: Scope,
        transformer: Transformer,
        transform: Transform,
        modifier: Modifier2,
        flags: Int
    ) : this(1, scope, transform, transformer, modifier, flags)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Any?, changed: Any?): Any? {
        when (kind) {
            0 -> {
                val currentComposer = composer as Composer
                (changed as Number).toInt()
                // For example, stored flags of 6 become 7 before updateChangedFlags.
                val updatedFlags = RecomposeFlags.updateChangedFlags(flags or 1)
                CameraPreviewContent(
                    size as Size,
                    transform,
                    transformer,
                    callback as Function1<Any, Unit>,
                    currentComposer,
                    updatedFlags
                )
            }

            else -> {
                val currentComposer = composer as Composer
                (changed as Number).toInt()
                val updatedFlags = RecomposeFlags.updateChangedFlags(flags or 1)
                CameraPreviewLayout(
                    size as Scope,
                    transformer,
                    transform,
                    callback as Modifier2,
                    currentComposer,
                    updatedFlags
                )
            }
        }
        // Both kinds return Unit, which fits the (Any?, Any?) -> Any? signature.
        return Unit
    }
}
