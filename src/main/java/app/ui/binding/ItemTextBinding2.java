/*
 * Binds six TextViews to six string fields of ItemTextBindingBase. Each setter stores one string,
 * ORs its own bit into mDirtyFlags under the lock, notifies observers and calls requestRebind().
 * executeBindings() then takes and clears the flags in one locked step and rewrites only the views
 * whose bits are set, passing setViewHidden true when the string is null. invalidateAll() runs at
 * the end of construction and sets bit 64, which every mask includes, so the first pass writes all
 * six views.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.item.ui2.ComposeHelpers;

public final class ItemTextBinding2 extends ItemTextBindingBase {
    /**
     * Starts with every bit set. The constructor's invalidateAll() call replaces this with 64.
     */
    public long mDirtyFlags = -1;

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
    }

    @Override
    public final boolean setVariable(int i, Object obj) {
        return false;
    }

    public ItemTextBinding2(View view) {
        // The array has 7 slots and no view-id map is given: slot 0 is cast to the root
        // ConstraintLayout and slots 1 to 6 to TextViews.
        this(view, androidx.databinding.ViewDataBinding.mapBindings(null, view, 7, null, null));
    }

    private ItemTextBinding2(View view, Object[] objArr) {
        // The slot order differs from the field order: firstText gets slot 4, secondText 3,
        // thirdText 5, fourthText 6, fifthText 2 and sixthText 1.
        super(null, view, (TextView) objArr[4], (TextView) objArr[3], (TextView) objArr[5], (TextView) objArr[6], (TextView) objArr[2], (TextView) objArr[1]);
        ((ConstraintLayout) objArr[0]).setTag(null);
        this.firstText.setTag(null);
        this.secondText.setTag(null);
        this.thirdText.setTag(null);
        this.fourthText.setTag(null);
        this.fifthText.setTag(null);
        this.sixthText.setTag(null);
        // setRootTag() stores this binding on the root view. invalidateAll() must come after the
        // six fields are assigned, because the pass it schedules writes every TextView.
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            // The snapshot and the reset happen in one locked step. A setter that runs while the
            // views are being written therefore sets a fresh bit and gets its own pass, instead of
            // being lost.
            flags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        String title = this.titleText;
        String subtitle = this.subtitleText;
        String label = this.labelText;
        String description = this.descriptionText;
        String secondary = this.secondaryText;
        String value = this.valueText;
        // Bit 64 marks every text as changed; each lower bit marks one text.
        long titleChanged = flags & 65;
        // Example: after invalidateAll() flags is 64; if labelText is null, labelChanged is 64 and
        // hideLabel is true, so firstText gets null text and setViewHidden(true). After
        // setValue("x") alone, flags is 32, so only the mask 96 matches.
        boolean hideTitle = titleChanged != 0 && title == null;
        long subtitleChanged = flags & 66;
        boolean hideSubtitle = subtitleChanged != 0 && subtitle == null;
        long labelChanged = flags & 68;
        boolean hideLabel = labelChanged != 0 && label == null;
        long descriptionChanged = flags & 72;
        boolean hideDescription = descriptionChanged != 0 && description == null;
        long secondaryChanged = flags & 80;
        boolean hideSecondary = secondaryChanged != 0 && secondary == null;
        long valueChanged = flags & 96;
        boolean hideValue = valueChanged != 0 && value == null;
        // The pairing of strings and views is: label to firstText, description to secondText,
        // title to thirdText, subtitle to fourthText, value to fifthText and secondary to
        // sixthText. A view whose bit is clear keeps its text and its visibility.
        if (labelChanged != 0) {
            this.firstText.setText(label);
            ComposeHelpers.setViewHidden(this.firstText, hideLabel);
        }
        if (descriptionChanged != 0) {
            this.secondText.setText(description);
            ComposeHelpers.setViewHidden(this.secondText, hideDescription);
        }
        if (titleChanged != 0) {
            this.thirdText.setText(title);
            ComposeHelpers.setViewHidden(this.thirdText, hideTitle);
        }
        if (subtitleChanged != 0) {
            this.fourthText.setText(subtitle);
            ComposeHelpers.setViewHidden(this.fourthText, hideSubtitle);
        }
        if (valueChanged != 0) {
            this.fifthText.setText(value);
            ComposeHelpers.setViewHidden(this.fifthText, hideValue);
        }
        // No setter in this class ORs in bit 16, so sixthText changes only on a pass where
        // invalidateAll() has set bit 64.
        if (secondaryChanged != 0) {
            this.sixthText.setText(secondary);
            ComposeHelpers.setViewHidden(this.sixthText, hideSecondary);
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 64 is the all-texts bit, so the next executeBindings() rewrites every view whether or not its setter
            // was called.
            this.mDirtyFlags = 64L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public final void setLabel(String str) {
        this.labelText = str;
        synchronized (this) {
            // Bit 4 only matches mask 68 in executeBindings(), so just firstText is refreshed from labelText.
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(1);
        requestRebind();
    }

    @Override
    public final void setDescription(String str) {
        // The value is stored in titleText with bit 1, so mask 65 matches and the next pass writes
        // thirdText. For example, setDescription(null) leads to thirdText showing null text with
        // setViewHidden(true).
        this.titleText = str;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(2);
        requestRebind();
    }

    @Override
    public final void setSubtitle(String str) {
        // The value is stored in descriptionText with bit 8, which mask 72 matches, so the next
        // pass writes secondText.
        this.descriptionText = str;
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        notifyPropertyChanged(3);
        requestRebind();
    }

    @Override
    public final void setTitle(String str) {
        // The value is stored in subtitleText with bit 2, which mask 66 matches, so the next pass
        // writes fourthText.
        this.subtitleText = str;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(4);
        requestRebind();
    }

    @Override
    public final void setValue(String str) {
        this.valueText = str;
        synchronized (this) {
            // Bit 32 only matches mask 96 in executeBindings(), so just fifthText is refreshed from valueText.
            this.mDirtyFlags |= 32;
        }
        notifyPropertyChanged(5);
        requestRebind();
    }
}
