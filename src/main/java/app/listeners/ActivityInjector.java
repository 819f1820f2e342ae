package app.listeners;

import callbacks.ItemChangedCallback;

/**
 * Adds no members, so implementers take on only the ItemChangedCallback contract.
 */
public interface ActivityInjector extends ItemChangedCallback {}
