package androidx.databinding;

/** The app's data-binding component: its layouts use no instance binding adapters, so it has no members. */
public interface DataBindingComponent {}
