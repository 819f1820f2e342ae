package togglelistener

import android.widget.CompoundButton
import app.address.validation.AddressFormController

/**
 * A toggle's checked-change listener; [kind] 2 is NotificationToggleView's: it hands each change that the user makes
 * (the button pressed) to [onChanged], and not those that the code makes through setToggle.
 */
class CheckedListener(
    private val onChanged: (Boolean) -> Unit,
    private val kind: Int,
) : CompoundButton.OnCheckedChangeListener {

    /** Kind 5: the address form's "no access code" box; the access code field takes no code while it is checked. */
    constructor(controller: AddressFormController, kind: Int) :
        this({ checked -> controller.binding.deliveryAccessCodeEtBlock.setEnable(!checked) }, kind)

    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        if (kind != 2 || button.isPressed) onChanged(isChecked)
    }
}
