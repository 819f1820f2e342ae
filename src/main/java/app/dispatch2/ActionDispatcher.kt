package app.dispatch2

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.runtime.State
import androidx.core.content.ContextCompat
import androidx.navigation.NavController
import app.recipe.model.GeneratorRoute
import app.item.viewmodel.RatingViewModel

/** A screen's deferred action; [kind] selects the screen and what runs. */
class ActionDispatcher(
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            // The rating's thanks screen closed: the close is tracked (with "favourite" when the store is one now).
            23 -> {
                val isFavorite = (first as State<*>).value == true
                (second as RatingViewModel).trackCloseRating(if (isFavorite) "favourite" else null)
                (third as Activity).finish()
            }
            // The recipe generator's start: its camera, once the camera may be used; else the permission is asked, and the
            // navigation host goes on with the answer.
            25 -> {
                if (ContextCompat.checkSelfPermission(first as Context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                    (second as NavController).navigate(GeneratorRoute.route)
                } else {
                    @Suppress("UNCHECKED_CAST")
                    (third as ActivityResultLauncher<String>).launch(Manifest.permission.CAMERA)
                }
            }
            else -> throw IllegalArgumentException("ActionDispatcher has no kind $kind")
        }
    }
}
