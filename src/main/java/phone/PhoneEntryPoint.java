package phone;

/**
 * A binding of the fragment component (app.di): the classes that it serves reach the graph through it, and the
 * fragment that it injects (which takes no fields from the graph: its view models come through the factory).
 */
public interface PhoneEntryPoint {
    void injectPhoneEntry(com.app.tgtg.feature.postpurchase.phone.AddPhoneNumberFragment fragment);
}
