/*
 * Turns a bitmap into a centered circular crop with a colored ring on its edge, first painting
 * fully transparent pixels white so the circle has an opaque background. key, equals and hashCode
 * all derive from borderWidth and borderColor alone, so two instances with the same values are
 * interchangeable.
 */
package app.browse.map

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode

import kotlin.math.min

import transform.Transformation

class CircleBorderTransformation(
    val borderWidth: Float,
    val borderColor: Int
) : Transformation() {
    override fun key(): String {
        return "$className(borderWidth=$borderWidth, borderColor=$borderColor)"
    }

    override fun transform(source: Bitmap): Bitmap {
        val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
        // The circle fits the shorter side: for a 200x100 source, miniSize is 100 and radius is
        // 50, and the bitmap is drawn at (50-100, 50-50) = (-50, 0), which crops 50 pixels from
        // each side.
        val miniSize = min(source.width, source.height)

        val radius = miniSize / 2f

        val width = source.width
        val height = source.height
        val pixelCount = width * height
        val pixels = IntArray(pixelCount)
        source.getPixels(pixels, 0, width, 0, 0, width, height)
        // Replace fully transparent pixels with white
        for (i in 0 until pixelCount) {
            // Only an alpha of exactly 0 is replaced; partly transparent pixels keep their alpha.
            if (Color.alpha(pixels[i]) == 0) {
                pixels[i] = Color.WHITE
            }
        }
        val opaqueBitmap =
            Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888)
        // getConfig can return null, so ARGB_8888 is the fallback.
        val result = Bitmap.createBitmap(
            miniSize, miniSize,
            opaqueBitmap.config ?: Bitmap.Config.ARGB_8888
        )

        val canvas = Canvas(result)
        canvas.drawCircle(radius, radius, radius, paint)
        // SRC_IN keeps the bitmap only where the filled circle was just drawn, so the circle must
        // be drawn before this mode is set.
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
        canvas.drawBitmap(
            opaqueBitmap,
            radius - opaqueBitmap.width / 2f,
            radius - opaqueBitmap.height / 2f,
            paint
        )

        // Draw the border around the circle
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = borderWidth
        paint.color = borderColor
        canvas.drawCircle(radius, radius, radius, paint)
        return result

    }

    private val className: String
        get() = this.javaClass.name

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || other !is CircleBorderTransformation) return false
        return borderWidth == other.borderWidth && borderColor == other.borderColor
    }

    override fun hashCode(): Int {
        var result = borderWidth.hashCode()
        result = 31 * result + borderColor
        return result
    }


}
