/*
 * Marker interface that adds no members to ItemChangedCallback.
 */
package app.listeners;

import recycler.ItemChangedCallback;

public interface ActivityInjector extends ItemChangedCallback {}
