/*
 * Event value carrying an address string, compared by its content.
 */
package app.events

data class AddressCopied(val address: String) : AePreCaptureController
