/*
 * Contract for an analytics plugin: a typed stage that can transform events and react to start and
 * flush.
 */
package app.analytics;

import X5.ResponseModel;
import J5.ClickSource;

public interface AnalyticsPlugin {
    PluginType getType();
    ResponseModel process(ResponseModel event);
    void onFlush(ClickSource flush);
    void onStart(ClickSource amplitude);
}
