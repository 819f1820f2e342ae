package app.locationpicker

import android.view.MotionEvent
import android.view.View
import app.ui.binding.LocationSearchBinding

class SearchClearTouchListener(
    val searchBinding: LocationSearchBinding,
    val owner: ContentBinding
) : View.OnTouchListener {
    override fun onTouch(view: View?, event: MotionEvent): Boolean {
        // A release over the trailing drawable clears the search
        return if (event.getAction() != 1) false else {
            val searchEditText = searchBinding.searchEditText;
            // Index 2 is the right-hand compound drawable.
            val drawable = searchEditText.getCompoundDrawables()[2];
            if (drawable != null) {
                if (event.getRawX() >= searchEditText.getRight() - drawable.getBounds().width()) {
                    owner.suggestionAdapter?.clear();
                    (owner.binding.panelView as LocationSearchBinding).searchEditText.getText().clear();
                    owner.viewFragment.onSearchCleared();
                    // performClick keeps click and accessibility handling working for the release
                    // consumed here; a release that isn't consumed is clicked by the view itself.
                    view?.performClick()
                    // Returning true consumes the release so it does not also move the cursor.
                    true
                } else {
                    false
                }
            } else {
                false
            }
        }
    }

}
