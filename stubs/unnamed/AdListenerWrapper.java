package unnamed;

/**
 * Stand-in for the Google Mobile Ads SDK's binder stub around an {@link AdListener}:
 * the loader reports to it and it forwards to the app's listener.
 */
public class AdListenerWrapper {
    private final AdListener listener;

    public AdListenerWrapper(AdListener listener) {
        this.listener = listener;
    }

    public void onAdFailedToLoad(int errorCode) {
        listener.onAdFailedToLoad(errorCode);
    }
}
