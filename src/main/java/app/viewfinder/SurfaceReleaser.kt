/*
 * Function object that calls release on the given Surface, with one shared instance held in the
 * companion.
 */
package app.viewfinder

import android.view.Surface

class SurfaceReleaser : (Surface) -> Unit {
    override fun invoke(surface: Surface) {
        surface.release()
    }

    companion object {
        val releaser = SurfaceReleaser()

    }
}
