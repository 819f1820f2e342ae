/*
 * Three shared static instances created at class load, using the fixed arguments shown: a
 * SaverBuilder, an IndexedFunction and a DefaultsProvider of kind 1.
 */
package app.ui.itemcard;

import h0.SaverBuilder;

import app.cache.DefaultsProvider;

import functions.IndexedFunction;

public abstract class SheetDefaults {

    public static final SaverBuilder saverBuilder = new SaverBuilder(null, 7);
    public static final IndexedFunction indexedFunction = new IndexedFunction(18);
    public static final DefaultsProvider defaultsProvider = new DefaultsProvider(1);
}
