/*
 * Keeps only the application component while declaring many view-binding interfaces; as a final
 * class with no other members, it compiles only if every method those interfaces declare has a
 * default body.
 */
package app.di;

import app.ui.widgets.WidgetsViewBinding;

import app.discover3.DiscoverBannerBinding;
import app.discover3.DiscoverCarouselBinding;
import app.discover3.DiscoverHeaderBinding;

public final class ViewComponentImpl implements Bc.ViewInjectorBinding, dagger.hilt.internal.GeneratedComponent, WidgetsViewBinding, app.discover2.DiscoverViewBinding, app.discover3.DiscoverFeatureBinding, app.discover3.DiscoverCardBinding, app.discover3.DiscoverListBinding, app.discover3.DiscoverRowViewInjector, DiscoverBannerBinding, DiscoverCarouselBinding, DiscoverHeaderBinding, ra.RaBinding, ta.TaBinding, ta.TaViewBinding {
    public final ApplicationComponent appComponent;

    public ViewComponentImpl(ApplicationComponent applicationComponent) {
        this.appComponent = applicationComponent;
    }
}
