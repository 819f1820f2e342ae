/*
 * A dialog fragment that shows a progress indicator. onCreateView makes the dialog window
 * transparent, stops it from being cancelled, and inflates the progress layout without attaching
 * it. Both onCreateView and the static getSDKTransactionID() factory go through
 * getSDKReferenceNumber, passing values from other classes plus constant arguments. Two static
 * counters are rewritten on each path and shared by all instances.
 */
package com.adyen.threeds2.internal.ui.activity;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.m0_2;

import atd.bb.ChallengeResultCancelled;
import atd.bb.ChallengeStatusHandler;
import atd.bb.CompletionEvent;
import atd.state.cancelled;
import atd.state.protocolError;
import atd.state.runtimeError;
import atd.state.timedout;

import com.adyen.threeds2.R;

public final class AuthenticationRequestParameters extends DialogFragment {

  /**
   * Both counters are written alternately by the two branches of getSDKReferenceNumber. Every
   * write after the initial values is a remainder modulo 128.
   */
  private static int referenceNumberState = 0;
  private static int transactionIdState = 1;

  // The computed check picks between inflating the progress view and creating a new instance.
  public static Object getSDKReferenceNumber(int i, int i1, int i2, int i3, int i4, int i5, Object[] os) {
    int i6 = ~i3;
    int i7 = ~i1;
    int i8 = ~(i1 | (i5 | i3));
    int i9 = ~(~i5 | i6) | ~(i6 | i7) | i8;
    int i10 = i7 | i5;
    int f = m0_2.f(i4, -1891258303, 112060874 * i + (i5 + i3 + i2));
    if (m0_2.h(f, -203030528,
        i4 * -198941581 + (i * -1582645698 + (i2 * -1669306445
        + (i10 * 564 + (i8 * -1128 + (i9 * 564 + (i3 * -1669307009 + (i5 * -1669307009 - 1771304782))))))),
        -2008154112,
        159514624 * f + (1712848896 * i4 + (-1427111936 * i + (-535298048 * i2 + (-1821943044 * i10
        + (-651081208 * i8 + (i9 * -1821943044 + (1286644997 * i3 + (i5 * 1286644997 + 1783103488))))))))) != 1) {
      // The array order is fixed by onCreateView: fragment, inflater, container, then saved state.
      DialogFragment fragment = (AuthenticationRequestParameters) os[0];
      LayoutInflater inflater = (LayoutInflater) os[1];
      ViewGroup container = (ViewGroup) os[2];
      Bundle savedInstanceState = (Bundle) os[3];
      // A ColorDrawable of 0 is fully transparent, so only the progress view shows.
      // setCancelable(false) keeps back presses and outside touches from dismissing the dialog.
      fragment.getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
      fragment.setCancelable(false);
      // attachToRoot is false because the fragment framework adds the returned view to the
      // container itself.
      View view = inflater.inflate(R.layout.a3ds2_widget_progress_dialog, container, false);
      // With transactionIdState at its initial 1, this stores (1 + 117) % 128 = 118.
      referenceNumberState = (transactionIdState + 117) % 128;
      return view;
    }
    return getSDKTransactionID(os);
  }

  private static Object getSDKTransactionID(Object[] os) {
    AuthenticationRequestParameters parameters = new AuthenticationRequestParameters();
    int referenceNumber = referenceNumberState;
    int i = referenceNumber ^ 0x3d;
    // Because (r & 61) | (r ^ 61) equals r | 61, this is 2(r | 61) - (r ^ 61) = r + 61. For r =
    // 118 that gives 179, stored as 179 % 128 = 51.
    int i1 = ((referenceNumber & 0x3d | i) << 1) - i;
    transactionIdState = i1 % 128;
    if (i1 % 2 == 0) {
      int i2 = 97 / 0;
    }
    return parameters;
  }

  @Override
  public final View onCreateView(@NonNull final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
    // Packs the arguments in the order the inflating branch reads them back.
    Object[] os = {this, inflater, container, savedInstanceState};
    int deviceData = ChallengeResultCancelled.getDeviceData();
    int sdkAppID = ChallengeStatusHandler.getSDKAppID();
    return (View)
            getSDKReferenceNumber(CompletionEvent.getSDKAppID(), deviceData, sdkAppID, -718253007,
                cancelled.AuthenticationRequestParameters(), 718253007, os);
  }

  /**
   * Runs the same check with an empty array and casts the result to this fragment type, so it
   * relies on the branch that creates a new instance.
   */
  public static AuthenticationRequestParameters getSDKTransactionID() {
    Object[] os = new Object[0];
    int sdkReferenceNumber = runtimeError.getSDKReferenceNumber();
    int sdkTransactionID = protocolError.getSDKTransactionID();
    return (AuthenticationRequestParameters)
            getSDKReferenceNumber(timedout.getSDKTransactionID(), sdkReferenceNumber, sdkTransactionID,
                -189509642, cancelled.AuthenticationRequestParameters(), 189509643, os);
  }
}
