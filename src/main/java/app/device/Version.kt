package app.device

/** The version of the device-id rules that a lookup asks for. */
enum class Version {
    V_4;

    companion object
}
