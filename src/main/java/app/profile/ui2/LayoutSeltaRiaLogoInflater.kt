/*
 * Inflates the layout behind LayoutFlashSalesLogoBinding and returns its binding, as a function
 * object that fits a three-argument inflate signature.
 */
package app.profile.ui2

import android.view.LayoutInflater
import android.view.ViewGroup
import com.app.tgtg.databinding.LayoutFlashSalesLogoBinding
import kotlin.jvm.internal.FunctionReferenceImpl

object LayoutSeltaRiaLogoInflater : FunctionReferenceImpl(
    3,
    LayoutFlashSalesLogoBinding::class.java,
    "inflate",
    "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/app/tgtg/databinding/LayoutFlashSalesLogoBinding;",
    0,
), (LayoutInflater, ViewGroup?, Boolean) -> Any? {
    override operator fun invoke(
        inflater: LayoutInflater,
        parentLayout: ViewGroup?,
        attach: Boolean,
    ): LayoutFlashSalesLogoBinding {
        // The view is always inflated unattached and then added by hand when attach is true;
        // parentLayout must be non-null then, or the !! throws.
        val view = inflater.inflate(2131558645, parentLayout, false)
        if (attach) {
            parentLayout!!.addView(view)
        }
        return LayoutFlashSalesLogoBinding.bind(view)
    }
}
