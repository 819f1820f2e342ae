/*
 * Extends a navigation destination with a class name taken from layout attributes, and includes
 * that name in equality, hashing and the text form. Two destinations that match in every inherited
 * respect still differ when their class names differ. readAttributes fills the name in, and the
 * other members only read it.
 */
package app.launchers

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import navigation.DiscoverItemBaseBinding
import navigation.ScaffoldSlot

class ClassNameDestination : DiscoverItemBaseBinding {
    var className: String? = null

    constructor(navigator: ScaffoldSlot) : super(navigator)

    override fun equals(other: Any?): Boolean {
        return this === other || (other != null && other is ClassNameDestination) && super.equals(other) && className == other.className
    }

    override fun hashCode(): Int {
        return super.hashCode() * 31 + (className?.hashCode() ?: 0)
    }

    override fun readAttributes(context: Context, attrs: AttributeSet) {
        super.readAttributes(context, attrs)
        val obtainAttributes: TypedArray = context.resources.obtainAttributes(attrs, StyleableAttrs.destinationAttrs)
        // Reads the first attribute of destinationAttrs. When it is absent, className keeps
        // whatever value it already had.
        val string: String? = obtainAttributes.getString(0)
        if (string != null) {
            className = string
        }
        obtainAttributes.recycle()
    }

    override fun toString(): String {
        val sb: StringBuilder = StringBuilder()
        sb.append(super.toString())
        sb.append(" class=")
        val className: String? = className
        if (className == null) {
            sb.append("null")
        } else {
            sb.append(className)
        }
        return sb.toString()
    }
}
