/*
 * Pairs an Ingredient with a bag count as a Parcelable ItemInfoType. writeToParcel has the
 * ingredient write itself and then appends the count, and CREATOR reads them back in that same
 * order.
 */
package app.coroutine2

import android.os.Parcel
import android.os.Parcelable
import com.app.tgtg.model.remote.item.Ingredient

data class Ingredients2(
    val ingredient: Ingredient,
    val bagCount: Int
) : ItemInfoType, Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        ingredient.writeToParcel(dest, flags)
        dest.writeInt(bagCount)

    }

    /**
     * The printed prefix is Ingredients, not the class name.
     */
    override fun toString(): String = "Ingredients(ingredient=$ingredient, bagCount=$bagCount)"

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Ingredients2> {
            override fun createFromParcel(parcel: Parcel): Ingredients2 {
                // The ingredient must be read before the count to match writeToParcel. Kotlin
                // evaluates these named arguments in written order, which gives that sequence.
                return Ingredients2(
                    ingredient = Ingredient.CREATOR.createFromParcel(parcel),
                    bagCount = parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<Ingredients2?> {
                return arrayOfNulls(size)
            }
        }
    }
}
