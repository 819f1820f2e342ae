/*
 * Base for deep-link data. Each subclass supplies a navigator. The defaults report a
 * DEEPLINK_OPENED event and build analytics from the URL when there is one.
 */
package app.deeplink;

import analytics.screens.AnalyticsValue;
import analytics.screens.TrackingKey;

import android.os.Parcelable;

import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;

import tracking.TrackingEvent;

public abstract class DeepLinkData implements Parcelable {
    public abstract Function1 createNavigator();

    /**
     * Returns null by default, so toAnalyticsMap also returns null unless a subclass overrides
     * this.
     */
    public String getUrl() {
        return null;
    }

    public TrackingEvent getEventType() {
        return TrackingEvent.DEEPLINK_OPENED;
    }

    public Map toAnalyticsMap() {
        if (getUrl() != null) {
            String url = getUrl();
            // The result is a single entry that puts the URL under the DEEPLINK_TYPE key.
            return MapsKt.mapOf(new Pair(TrackingKey.DEEPLINK_TYPE, new AnalyticsValue(url)));
        }
        return null;
    }
}
