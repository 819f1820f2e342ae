/*
 * Builds the parcel feed's binding by looking up each of its views by id under the root and
 * handing them, with no binding component, to DeliveryFeedBinding's constructor. It holds no
 * variables or dirty state, so every binding method below does nothing and reports that nothing is
 * pending or bound.
 */
package app.ui.binding;

import android.view.View;

import com.app.tgtg.R;

/**
 * The binding of layout/fragment_delivery_feed, the parcel feed (BasketFragment): its views looked up by id. It binds
 * no variables.
 */
public final class DeliveryFeedBindingImpl extends DeliveryFeedBinding {
  public DeliveryFeedBindingImpl(View root) {
    // The views pass in the order the parent constructor takes them; an id missing from the layout
    // passes null for that view.
    super(null, root, root.findViewById(R.id.count_view), root.findViewById(R.id.banner_basket_layout),
        root.findViewById(R.id.price_view), root.findViewById(R.id.banner_content), root.findViewById(R.id.banner_layout),
        root.findViewById(R.id.subtitle_view), root.findViewById(R.id.title_view), root.findViewById(R.id.category_carousel),
        root.findViewById(R.id.generic_error_view), root.findViewById(R.id.is_sorting_iv),
        root.findViewById(R.id.empty_layout), root.findViewById(R.id.recycler_view), root.findViewById(R.id.progress_bar),
        root.findViewById(R.id.banner_progress_layout), root.findViewById(R.id.empty_image),
        root.findViewById(R.id.top_bar), root.findViewById(R.id.search_button), root.findViewById(R.id.feed_container),
        root.findViewById(R.id.sorting_sheet), root.findViewById(R.id.swipe_refresh_layout),
        root.findViewById(R.id.feed_title), root.findViewById(R.id.empty_text));
  }

  @Override
  public void executeBindings() {
  }

  @Override
  public boolean hasPendingBindings() {
    return false;
  }

  @Override
  public void invalidateAll() {
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object value) {
    return false;
  }
}
