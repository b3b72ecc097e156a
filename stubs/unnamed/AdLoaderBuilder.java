package unnamed;

import android.os.RemoteException;

/**
 * Stand-in for the Google Mobile Ads SDK's remote ad loader builder. No native ad is ever
 * delivered, so the native listener and options are taken and not used; only the ad listener
 * is kept, to be told "no fill".
 */
public class AdLoaderBuilder {
    AdListenerWrapper adListener;

    public void addUnifiedNativeAdListener(UnifiedNativeAdListenerWrapper listener) throws RemoteException {
    }

    public void setNativeAdOptions(NativeAdOptionsWrapper options) throws RemoteException {
    }

    public void setAdListener(AdListenerWrapper listener) throws RemoteException {
        adListener = listener;
    }

    /** The stand-in builder is its own built loader: it holds all the loader needs. */
    public AdLoaderBuilder build() throws RemoteException {
        return this;
    }
}
