package V2;

/**
 * Stand-in for the data-binding runtime's DataBindingComponent (androidx.databinding:databinding-runtime is not
 * served by Maven Central). The bindings hand it on; nothing implements it.
 */
public interface c_2 {}
