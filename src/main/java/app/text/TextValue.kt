/*
 * Wraps a string so that toString returns it unchanged.
 */
package app.text

class TextValue(val value: String) {
    override fun toString(): String = value
}
