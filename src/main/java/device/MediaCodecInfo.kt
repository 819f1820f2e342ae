/*
 * Holds a codec name with its list of capability strings; `toString` shows both.
 */
package device

data class MediaCodecInfo(val name: String, val capabilities: ArrayList<String>) {
    override fun toString(): String = "MediaCodecInfo(name=$name, capabilities=$capabilities)"
}
