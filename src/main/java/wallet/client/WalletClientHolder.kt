package wallet.client

/**
 * A merged holder that the screens hand around (the invitation flow, the log-in section, the list screen): its
 * [kind] and its [delegate]. Its other members stand in WalletClientHolderKinds.
 */
class WalletClientHolder {

    @JvmField
    val kind: Int

    @JvmField
    var delegate: Any? = null

    constructor(kind: Int, ignoredDelegate: Boolean) {
        this.kind = kind
    }

    constructor(delegate: Any?, kind: Int) {
        this.kind = kind
        this.delegate = delegate
    }
}
