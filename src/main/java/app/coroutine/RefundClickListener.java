/*
 * Click handler for the auto-refund screen that sends the user's choice to
 * AutoRefundActivity.submitRefund, with kind picking the refund type.
 */
package app.coroutine;

import android.view.View;

import com.app.tgtg.feature.tabprofile.manageaccount.contactus.autorefund.AutoRefundActivity;
import com.app.tgtg.model.remote.support.RefundType;

public final class RefundClickListener implements View.OnClickListener {
    public final int kind;
    public final AutoRefundActivity activity;

    public RefundClickListener(AutoRefundActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Kind 0 asks for the money back on the original payment; any other value declines the
        // refund.
        switch (kind) {
            case 0:
                int i = AutoRefundActivity.stableFlags;
                AutoRefundActivity self = activity;
                // getClass throws NullPointerException here if activity is null, before any refund
                // is submitted.
                self.getClass();
                RefundType refundType = RefundType.ORIGINAL_PAYMENT;
                self.submitRefund(refundType);
                return;
            default:
                int j = AutoRefundActivity.stableFlags;
                AutoRefundActivity self2 = activity;
                self2.getClass();
                RefundType refundType2 = RefundType.REFUSE_REFUND;
                self2.submitRefund(refundType2);
                return;
        }
    }
}
