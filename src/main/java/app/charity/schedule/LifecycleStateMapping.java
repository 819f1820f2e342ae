package app.charity.schedule;

import androidx.lifecycle.Lifecycle;

public abstract class LifecycleStateMapping {
    // maps lifecycle event ordinals to the branches of a when expression
    public static final int[] $EnumSwitchMapping$0;

    static {
        // Indexed by Event ordinal. ON_RESUME maps to 1 and every other event stays 0.
        int[] is = new int[Lifecycle.Event.values().length];
        try {
            is[Lifecycle.Event.ON_RESUME.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = is;
    }
}
