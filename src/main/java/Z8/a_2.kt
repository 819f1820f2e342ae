package Z8

import androidx.compose.runtime.Composer
import app.compose.snapshot.ComposeUtils
import app.ui.util.AppUtils
import com.app.tgtg.model.local.GenericErrors

/** The error state's restart: composes AppUtils.ErrorState again with the arguments it was called with. */
class a_2(
    private val errors: GenericErrors,
    private val onCtaClicked: Function0<*>?,
    private val onSecondaryCtaClicked: Function0<*>?,
    private val changed: Int,
    private val defaults: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, ignored: Int) =
        AppUtils.ErrorState(errors, onCtaClicked, onSecondaryCtaClicked, composer, ComposeUtils.updateChangedFlags(changed or 1), defaults)
}
