package com.app.tgtg.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/** The binding of layout/layout_flash_sales_logo (app.profile.ui2.LayoutSeltaRiaLogoInflater inflates it): its root only. */
public final class LayoutFlashSalesLogoBinding implements ViewBinding {
  public final View root;

  private LayoutFlashSalesLogoBinding(View root) {
    this.root = root;
  }

  public static LayoutFlashSalesLogoBinding bind(View view) {
    return new LayoutFlashSalesLogoBinding(view);
  }

  @Override
  public View getRoot() {
    return root;
  }
}
