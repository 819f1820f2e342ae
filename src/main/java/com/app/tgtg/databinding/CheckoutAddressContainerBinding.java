package com.app.tgtg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.app.tgtg.R;

/**
 * The checkout's delivery address container (layout checkout_address_container): the root that holds the address form.
 */
public final class CheckoutAddressContainerBinding implements ViewBinding {
  public final FrameLayout root;

  public CheckoutAddressContainerBinding(FrameLayout root) {
    this.root = root;
  }

  public static CheckoutAddressContainerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View view = inflater.inflate(R.layout.checkout_address_container, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return new CheckoutAddressContainerBinding((FrameLayout) view);
  }

  @Override
  public View getRoot() {
    return root;
  }
}
