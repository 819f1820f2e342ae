package transform

import android.graphics.Bitmap

/** A change made to a bitmap before it is shown (a store's logo made round for the map), and the key that tells such changes apart. */
abstract class Transformation {
    abstract fun key(): String

    abstract fun transform(source: Bitmap): Bitmap
}
