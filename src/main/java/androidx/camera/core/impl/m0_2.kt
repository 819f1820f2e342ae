/*
 * Keeps one untyped list, a, that addParam fills with "key=value" strings and that b, c, d and e
 * read as a chain of elements. b walks the list from its last entry to its first and applies each
 * enabled element's scale and rotation to a Path. c, d and e search the list by class. The
 * companion's f turns the list into a readable string of class names.
 */
package androidx.camera.core.impl

import android.graphics.Path
import elements.ElementParam
import java.net.URLEncoder
import java.util.Locale
import params.ParamSink
import paths.PathTransforms

class m0_2(@JvmField val a: ArrayList<Any>) : ParamSink {
    constructor(list: List<Any>) : this(ArrayList(list))
    constructor() : this(ArrayList<Any>())

    override fun addParam(key: String, value: String) {
        // Only the value is URL-encoded with UTF-8 and the key is written as given, so key "q"
        // with value "a b&c" becomes "q=a+b%26c"; Locale.US keeps the format independent of the
        // device locale.
        val encodedValue = URLEncoder.encode(value, "UTF-8")
        val paramStr = String.format(Locale.US, "%s=%s", key, encodedValue)
        a.add(paramStr)
    }

    /** Applies every enabled element to the path, starting with the last one. */
    fun b(path: Path) {
        val currentElements = a
        val size = currentElements.size
        if (size <= 0) return

        // The loop breaks before decrementing at index 0, so index never goes below zero; null
        // entries and disabled elements are skipped.
        var index = size - 1
        while (true) {
            val el = currentElements[index] as ElementParam?
            if (el != null && !el.disabled) {
                // Scales are stored as percentages and rotation as degrees, so scaleX 150 gives
                // 1.5 and rotation 90 gives 0.25 of a full turn.
                val sx = el.scaleX.current() / 100.0f
                val sy = el.scaleY.current() / 100.0f
                val r = el.rotation.current() / 360.0f
                PathTransforms.transform(path, sx, sy, r)
            }
            if (index == 0) break
            index--
        }
    }

    /**
     * c and e match subclasses through isAssignableFrom, while d needs the exact class, so a
     * subclass instance is found by c but not by d; e returns an empty list when nothing matches.
     */
    fun c(type: Class<*>): Boolean {
        for (el in a) {
            if (type.isAssignableFrom(el.javaClass)) return true
        }
        return false
    }

    fun d(type: Class<*>): i0_2? {
        for (el in a) {
            if (el.javaClass == type) return el as i0_2
        }
        return null
    }

    fun e(type: Class<*>): ArrayList<Any> {
        val results = ArrayList<Any>()
        for (el in a) {
            if (type.isAssignableFrom(el.javaClass)) results.add(el)
        }
        return results
    }

    companion object {
        /** Joins the simple class names of the elements with " | ". */
        @JvmStatic
        fun f(chain: m0_2): String {
            // For elements of classes A and B the result is "A | B"; an empty list gives an empty
            // string.
            val names = ArrayList<String>()
            for (el in chain.a) names.add(el.javaClass.simpleName)
            val builder = StringBuilder()
            val iterator = names.iterator()
            if (iterator.hasNext()) {
                builder.append(iterator.next())
                while (iterator.hasNext()) {
                    builder.append(" | ").append(iterator.next())
                }
            }
            return builder.toString()
        }
    }
}
