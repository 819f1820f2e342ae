/*
 * Reacts to focus changes on a search field in one of two layouts, chosen by kind. Kind 0 expects
 * a ContentBinding with a LocationSearchBinding: on focus it notifies the picker, start-aligns the
 * text, shows the cancel button and swaps the leading icon, and on blur it reverses these. Other
 * kinds expect a SearchAndFilterView with a LocationPickerBinding. Mismatched types throw
 * ClassCastException.
 */
package app.locationpicker

import android.view.Gravity
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.encoding.ValueEncoder
import app.ui.LayoutBinding
import app.ui.binding.LocationPickerBinding
import app.ui.binding.LocationSearchBinding
import com.app.tgtg.customview.SearchAndFilterView

class SearchFocusChangeListener(
    val layout: ConstraintLayout,
    val binding: LayoutBinding,
    val kind: Int
): View.OnFocusChangeListener {
    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        when (this.kind) {
            0x0 -> {
                val picker = layout as ContentBinding;
                val searchBinding = binding as LocationSearchBinding;

                if (hasFocus) {
                    picker.onSearchFocused();
                    val searchText = searchBinding.searchEditText;
                    searchText.setGravity(Gravity.START or Gravity.CENTER_VERTICAL)
                    // The suggestion list's left padding matches the text's total left padding,
                    // which includes the leading drawable, so suggestions line up with the typed
                    // text.
                    searchBinding.suggestionList.setPadding(searchText.getTotalPaddingLeft(), 0, 0, 0);
                    searchBinding.cancelButton.setVisibility(0x0);
                    // Only the left drawable is set here and at the blur branch, and the right
                    // slot is set to null, so while either icon is in place
                    // SearchClearTouchListener finds no trailing drawable and ignores taps.
                    searchText.setCompoundDrawablesWithIntrinsicBounds(ValueEncoder.getDrawableFromResource(picker.getContext(), 2131231936), null, null, null);
                } else {
                    val cancelButton = searchBinding.cancelButton;
                    val searchText = searchBinding.searchEditText;
                    cancelButton.setVisibility(0x8)
                    // The start-aligned gravity set on focus is replaced here.
                    searchText.setGravity(17)
                    searchText.setCompoundDrawablesWithIntrinsicBounds(ValueEncoder.getDrawableFromResource(picker.getContext(), 2131231935), null, null, null);
                }
            }
            else -> {
                val searchView = layout as SearchAndFilterView;
                val pickerBinding = binding as LocationPickerBinding;

                if (hasFocus) {
                    // Search is only ever switched on here, never off; losing focus changes just
                    // the clear button's visibility.
                    searchView.setSearchActive(true)
                }
                (pickerBinding.clearSearchButton as ConstraintLayout).setVisibility(if (hasFocus) 0x0 else 0x8);
            }
        }
    }
}
