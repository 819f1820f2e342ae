/*
 * Base for keyframe lists that holds one wrapped object whose runtime type depends on the
 * constructor used: a given list or object, a ConsentStore, a mutable Boolean state, an
 * IntObjectMap or a Bundle. Each method casts wrapped to the type it needs, so calling a method
 * that does not match the constructor fails with ClassCastException. The B_2 methods all forward
 * directly to wrapped, and the keyframe methods read it as a list of Keyframe.
 */
package app.animation.keyframes;

import app.ui.lambdas2.LayoutModifier;

import app.consent.store.ConsentHost;
import app.consent.store.ConsentConfig;
import app.consent.store.ConsentWorker;
import app.consent.store.ConsentStore;

import app.checks.Preconditions;

import app.compose.snapshot.ComposeUtils;

import kotlinx.coroutines.Job;

import app.camera.CaptureRequest;

import app.diagnostics.DiagnosticsInfo;

import app.time.TimeSource;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;

import androidx.camera.core.impl.B_2;
import androidx.camera.core.impl.O;
import androidx.camera.core.impl.p0_2;

import app.collections.IntObjectMap;
import app.collections.IntObjectMaps;

import app.anim.FilterState;

import app.animation.values.Keyframe;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.lazylayout.MeasurableProvider;
import app.lazylayout.MeasuredItem;

public abstract class WrappedValues implements KeyframeSource, ConsentHost, B_2 {

    /**
     * Never reassigned after construction; which methods may be called depends on the type chosen
     * here.
     */
    public final Object wrapped;

    // selects the behaviour of toString and the no-object constructor
    public final int switchingField;

    public WrappedValues(Object wrapped, int switchingField) {
        this.switchingField = switchingField;
        this.wrapped = wrapped;
    }

    public abstract MeasuredItem createInstance(int i, int j, int k, long value);

    public abstract Object getValue();

    public abstract Object getRawValue();

    public abstract void setValue(Object value);

    public abstract void setCallback(FilterState callback);

    public abstract void clearState();

    /**
     * Needs the ConsentStore constructor. It reads the store's worker, passes it to
     * checkInitialized and only then calls ensureActive on it, in that order.
     */
    public void dispose() {
        ConsentWorker worker = ((ConsentStore) this.wrapped).worker;
        ConsentStore.checkInitialized(worker);
        worker.ensureActive();
    }

    @Override
    public void a() {
        ((B_2) this.wrapped).a();
    }

    @Override
    public void b(p0_2 listener) {
        ((B_2) this.wrapped).b(listener);
    }

    @Override
    public ConsentConfig getConsentConfig() {
        throw null;
    }

    @Override
    public ConsentWorker getConsentWorker() {
        throw null;
    }

    @Override
    public void e(O config) {
        ((B_2) this.wrapped).e(config);
    }

    @Override
    public DiagnosticsInfo getDiagnostics() {
        throw null;
    }

    @Override
    public Rect g() {
        return ((B_2) this.wrapped).g();
    }

    @Override
    public void h(int i2) {
        ((B_2) this.wrapped).h(i2);
    }

    @Override
    public boolean isStatic() {
        // An empty list counts as static, as does a single static keyframe; two or more never are.
        // For example, [] gives true, [k] gives k.isStatic(), and [k1,k2] gives false.
        List<Keyframe> values = (List) this.wrapped;
        return values.isEmpty() || (values.size() == 1 && values.get(0).isStatic());
    }

    @Override
    public Context getContext() {
        throw null;
    }

    @Override
    public Job k(ArrayList arrayList, int i, int i2) {
        return ((B_2) this.wrapped).k(arrayList, i, i2);
    }

    @Override
    public Job l(boolean z) {
        return ((B_2) this.wrapped).l(z);
    }

    @Override
    public TimeSource getTimeSource() {
        throw null;
    }

    @Override
    public void n(CaptureRequest request) {
        ((B_2) this.wrapped).n(request);
    }

    @Override
    public O o() {
        return ((B_2) this.wrapped).o();
    }

    @Override
    public void q() {
        ((B_2) this.wrapped).q();
    }

    @Override
    public List getKeyframes() {
        return (List) this.wrapped;
    }

    @Override
    public Job s(int i) {
        return ((B_2) this.wrapped).s(i);
    }

    @Override
    public String toString() {
        // Only switchingField 0 prints the values, as values=[...]. An empty list gives an empty
        // string, and any other switchingField uses Object.toString.
        switch (this.switchingField) {
            case 0:
                StringBuilder sb = new StringBuilder();
                List values = (List) this.wrapped;
                if (!values.isEmpty()) {
                    sb.append("values=");
                    sb.append(Arrays.toString(values.toArray()));
                }
                return sb.toString();
            default:
                return super.toString();
        }
    }

    // returns the cached list for the index, building and caching it on first use
    public List getOrLoadValues(MeasurableProvider raw, int index, long time) {
        // wrapped must be the IntObjectMap made by the int constructor with 8. A cached list is
        // returned as it is, even when time differs from the call that built it, so a later time
        // never refreshes an index that is already cached.
        IntObjectMap store = (IntObjectMap) this.wrapped;
        List values = (List) store.get(index);
        if (values != null) {
            return values;
        }
        List rawValues = raw.get(index);
        int size = rawValues.size();
        ArrayList loaded = new ArrayList(size);
        for (int i = 0; i < size; i++) {
            // Each raw element is measured at the given time, and the results keep the raw order.
            loaded.add(((LayoutModifier) rawValues.get(i)).measure(time));
        }
        // Caching before returning lets the next call for the same index skip the measuring.
        store.set(index, loaded);
        return loaded;
    }

    public WrappedValues(ConsentStore store) {
        // switchingField 1 makes toString use Object.toString, since wrapped here is not a list.
        this.switchingField = 1;
        Preconditions.checkNotNull(store);
        this.wrapped = store;
    }

    public WrappedValues(int switchField) {
        this.switchingField = switchField;
        // 5 wraps a mutable state that starts as false, 8 wraps a new empty IntObjectMap for
        // getOrLoadValues, and every other value wraps a new Bundle.
        switch (switchField) {
            case 5:
                this.wrapped = ComposeUtils.mutableStateOf(Boolean.FALSE);
                return;
            case 8:
                IntObjectMap store = IntObjectMaps.EMPTY;
                this.wrapped = new IntObjectMap();
                return;
            default:
                this.wrapped = new Bundle();
                return;
        }
    }
}
