/*
 * Binds the simple voucher layout's logo image, description text and download text to typed
 * fields, so callers reach them without repeated lookups. inflate adds the layout into a required
 * parent and then calls bind on that parent, so the parent becomes the binding's root. bind stops
 * with a NullPointerException naming the first view id it cannot find. Fields are set once in the
 * private constructor.
 */
package com.adyen.checkout.voucher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.adyen.checkout.voucher.R;

import app.compose.helpers.ViewFinder;

public final class SimpleVoucherViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView imageViewLogo;

  @NonNull
  public final TextView textViewDescription;

  @NonNull
  public final TextView textViewDownload;

  private SimpleVoucherViewBinding(@NonNull View rootView, @NonNull ImageView imageViewLogo,
      @NonNull TextView textViewDescription, @NonNull TextView textViewDownload) {
    this.rootView = rootView;
    this.imageViewLogo = imageViewLogo;
    this.textViewDescription = textViewDescription;
    this.textViewDownload = textViewDownload;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SimpleVoucherViewBinding bind(@NonNull View rootView) {
    // Each lookup that fails jumps out with the id of the missing view.
    int id;
    // The labeled block gives every failed lookup one shared error path, and id always holds the
    // id last tried. The message therefore names the first missing view, checked in the order
    // logo, description, download.
    missingId: {
      id = R.id.imageView_logo;
      ImageView imageViewLogo = (ImageView) ViewFinder.findChildViewById(id, rootView);
      if (imageViewLogo == null) {
        break missingId;
      }

      id = R.id.textView_description;
      TextView textViewDescription = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (textViewDescription == null) {
        break missingId;
      }

      id = R.id.textView_download;
      TextView textViewDownload = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (textViewDownload == null) {
        break missingId;
      }

      return new SimpleVoucherViewBinding(rootView, imageViewLogo, textViewDescription,
          textViewDownload);
    }
    // getResourceName turns the numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static SimpleVoucherViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This inflate overload attaches the layout to parent, which is why bind is run on parent
    // rather than on a separate returned view.
    inflater.inflate(R.layout.simple_voucher_view, parent);
    return bind(parent);
  }
}
