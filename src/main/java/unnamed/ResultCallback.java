/*
 * Binder-style interface through which a CallbackResult is delivered; each call may fail with
 * RemoteException.
 */
package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

public interface ResultCallback extends IInterface {
	public void onResult(CallbackResult result) throws RemoteException;
}
