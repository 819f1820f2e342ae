/*
 * Holds an input device's name and vendor; `toString` prints both fields.
 */
package device

data class InputDeviceData(val name: String, val vendor: String) {
    override fun toString(): String = "InputDeviceData(name=$name, vendor=$vendor)"
}
