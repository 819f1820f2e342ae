/*
 * Exposes one ImageRequest through getComponent to whoever holds it.
 */
package app.ui6;

public interface ComponentHolder {
    ImageRequest getComponent();
}
