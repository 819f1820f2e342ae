/*
 * Builds a sheet whose Compose content is driven by a ConstraintsParcel read from the arguments,
 * with a view model resolved from the hosting activity; onCreateDialog sets up the dialog and
 * onCreateView composes the content.
 */
package app.account2

import E1.B1_2

import Vf.i_2
import Vf.j_2

import app.coroutine2.ConstraintsParcel

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.ui.platform.ComposeView

import itemtypestate.ItemTypeViewModel

import itemtypeui.ItemTypeContentLambda

class ItemTypeSheet : j_2() {

    // Scoped to the hosting activity, so the sheet shares its view model.
    val viewModel = A5.e_2(
        ItemTypeViewModel::class,
        ActivityViewModelLambda2(this, 0),
        ActivityViewModelLambda2(this, 2),
        ActivityViewModelLambda2(this, 1),
    )

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        i_2(requireContext(), theme).apply {
            g().J(4)
            g().I(-1)
        }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Throws NullPointerException when no parcel is stored under "item_type".
        val itemType: ConstraintsParcel = requireArguments().getParcelable<ConstraintsParcel>("item_type")!!
        return ComposeView(requireContext()).apply {
            setViewCompositionStrategy(B1_2.a)
            setContent(Y0.b_2(ItemTypeContentLambda(8, itemType, this@ItemTypeSheet), true, 1273114120))
        }
    }
}
