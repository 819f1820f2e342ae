package app.dispatch3

import android.view.View
import android.widget.EditText
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import app.ui.widgets.LayoutAnimator
import com.app.tgtg.customview.TGTGLoadingView
import com.app.tgtg.feature.recipegenerator.RecipeGeneratorActivity
import com.app.tgtg.feature.tabprofile.manageaccount.contactus.autorefund.AutoRefundActivity
import com.app.tgtg.feature.tabprofile.manageaccount.hiddenstores.ui.HiddenStoresActivity
import photos.PhotoActions
import tracking.TrackingEvent

/**
 * Runs one of several bodies chosen by switchId. receiver must have the type that body casts to,
 * or a ClassCastException is thrown. The ids that the tree starts are here; the others are in
 * SwitchFunction0Kinds.kt, which is not built.
 */
@Suppress("UNCHECKED_CAST")
class SwitchFunction0(private val receiver: Any?, private val switchId: Int) : Function0<Any?> {
    override fun invoke(): Any? = when (switchId) {
        5 -> LayoutAnimator(receiver as AutoRefundActivity)
        15 -> {
            (receiver as RecipeGeneratorActivity).finish()
            Unit
        }
        16 -> {
            (receiver as ActivityResultLauncher<PickVisualMediaRequest>).launch(
                PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly),
                null
            )
            Unit
        }
        17 -> {
            (receiver as PhotoActions).onAction(TrackingEvent.ACTION_DELETE_PHOTO, null)
            Unit
        }
        18 -> {
            val activity = receiver as HiddenStoresActivity
            (activity.binding.loadingView as TGTGLoadingView).visibility = View.VISIBLE
            (activity.binding.searchEditText as EditText).text.clear()
            activity.hiddenStoresViewModel.loadHiddenItems()
            Unit
        }
        // The other ids are in SwitchFunction0Kinds.kt, which is not built.
        else -> throw IllegalArgumentException("SwitchFunction0 has no id $switchId")
    }
}
