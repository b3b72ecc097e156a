package unnamed;

import android.os.RemoteException;

import com.google.android.gms.ads.formats.NativeAd;

/** Stand-in for the Google Mobile Ads SDK's internal unified native ad, over the remote ad it wraps. */
public abstract class UnifiedNativeAdImpl extends UnifiedNativeAd {
    public abstract NativeAd.Image getIcon();

    public abstract RemoteNativeAd getNativeAd();

    public interface RemoteNativeAd {
        void destroy() throws RemoteException;
    }
}
