/*
 * Supplies one of three view-model lookup objects from a bucket-list activity, picked by the fixed
 * kind code, so a lazy view-model delegate can fetch them only when needed.
 */
package app.bucketlist.viewmodel;

import com.app.tgtg.feature.bucketlist.ui.BucketListActivity;

import kotlin.jvm.functions.Function0;

public final class BucketListViewModelProvider<T> implements Function0<T> {

    public final int kind;
    public final BucketListActivity activity;

    public BucketListViewModelProvider(final BucketListActivity activity, final int kind) {
        this.kind=kind;
        this.activity=activity;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final T invoke() {
        // Kind 0 gives the default factory, 1 the view-model store, and any other value the
        // default creation extras, cast unchecked to T.
        return (T) switch (kind) {
            case 0 ->
                    activity.getDefaultViewModelProviderFactory();
            case 1 ->
                    activity.getViewModelStore();
            default ->
                    activity.getDefaultViewModelCreationExtras();
        };
    }
}
