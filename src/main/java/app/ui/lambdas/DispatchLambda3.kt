package app.ui.lambdas

import android.content.Context
import android.net.Uri
import androidx.lifecycle.LifecycleOwner
import app.feature.recipegenerator.DateSelectionHandler as MapSheetData
import app.experiment.ConnectivityUtils
import androidx.navigation.NavController as AfResultHolder
import app.recipe.model.ComposableLambdaFactory
import app.recipe.model.RecipeSource

/**
 * Single-argument function that runs one of several merged lambda bodies, chosen by [opcode].
 */
class DispatchLambda3(val first: Any?, val second: Any?, val third: Any?, val opcode: Int) : (Any?) -> Any? {

    /**
     * Stores onEvent as first, owner as second and onDispose as third, with the opcode fixed at
     * 11.
     */
    constructor(owner: LifecycleOwner, onEvent: Function1<*, *>, onDispose: Function0<*>) : this(onEvent, owner, onDispose, 11)

    /**
     * Matched instead of the primary constructor when the third argument is a Function1; that
     * argument becomes first, while second and third keep their order.
     */
    constructor(second: Any?, third: Any?, first: Function1<*, *>, opcode: Int) : this(first, second, third, opcode)

    /**
     * Each call reads only the fields fixed at construction plus the argument; an opcode with no
     * branch throws IllegalArgumentException naming that opcode.
     */
    override fun invoke(it: Any?): Any? = when(opcode) {
        // Expects first, second and third to be AfResultHolder, MapSheetData and Context, and the
        // argument a List of Uri, or the casts throw ClassCastException.
        20 -> {
            val navigationEvent = first as AfResultHolder
            val action = second as MapSheetData
            val context = third as Context
            val uris = (it as List<Uri>)
            // Navigation runs before the images are handed over.
            navigationEvent.navigate(ComposableLambdaFactory.route)
            // The online flag is read from the context on each call, and every image is tagged
            // RecipeSource.FROM_CAMERA.
            action.handleImages(uris, ConnectivityUtils.isOnline(context), RecipeSource.FROM_CAMERA)
            Unit
        }
        // The other opcodes are in DispatchLambda3Kinds.kt, which is not built.
        else -> throw IllegalArgumentException("DispatchLambda3 has no opcode $opcode")
    }
}
