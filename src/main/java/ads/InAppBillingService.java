/*
 * Binder client for a remote billing interface. asInterface turns an IBinder into an
 * InAppBillingService, using either an in-process object registered under the interface descriptor
 * or a proxy. The proxy's only call, sendRequest, writes its arguments into a Parcel, sends
 * transaction code 4 and reads back an optional Bundle.
 */
package ads;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface InAppBillingService extends IInterface {

    abstract class InAppBillingStub extends Binder implements InAppBillingService {
        /**
         * Returns null for a null binder. If queryLocalInterface finds an object of this type in
         * the same process, that object is used directly; otherwise calls go through a proxy that
         * marshals every argument.
         */
        public static InAppBillingService asInterface(IBinder iBinder) {
            InAppBillingService inAppBillingService = null;
            if (iBinder == null) {
                return null;
            }
            IInterface iInterface = iBinder.queryLocalInterface("com.android.vending.billing.IInAppBillingService");
            if (iInterface != null && (iInterface instanceof InAppBillingService)) {
                inAppBillingService = (InAppBillingService) iInterface;
            }
            return inAppBillingService == null ? new InAppBillingProxy(iBinder) : inAppBillingService;
        }

        public static InAppBillingService getDefaultImpl() {
            return InAppBillingProxy.defaultImpl;
        }

        public static class InAppBillingProxy implements InAppBillingService {
            /**
             * Fallback used only when transact returns false. It stays null unless assigned
             * elsewhere.
             */
            public static InAppBillingService defaultImpl;
            private IBinder remote;

            public InAppBillingProxy(IBinder object) {
                remote = object;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public Bundle sendRequest(int prime, String paramString1, String paramString2, String paramString3) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    // The descriptor token must come first and the arguments must follow in this
                    // order, because the receiving side reads them back by position.
                    _data.writeInterfaceToken("com.android.vending.billing.IInAppBillingService");
                    _data.writeInt(prime);
                    _data.writeString(paramString1);
                    _data.writeString(paramString2);
                    _data.writeString(paramString3);
                    // transact returns false when the remote side does not handle code 4. The call
                    // then goes to defaultImpl if one is set; otherwise the empty reply is read
                    // below.
                    if (!remote.transact(4, _data, _reply, 0) && InAppBillingStub.getDefaultImpl() != null) {
                        return InAppBillingStub.getDefaultImpl().sendRequest(prime, paramString1, paramString2, paramString3);
                    }
                    // Rethrows any exception the remote side wrote into the reply ahead of the
                    // result.
                    _reply.readException();
                    // A nonzero int means a Bundle follows; zero means the result was null.
                    if (0 != _reply.readInt()) {
                        return (Bundle) Bundle.CREATOR.createFromParcel(_reply);
                    }
                    return null;
                } finally {
                    // Both parcels are recycled here on every exit path, including the defaultImpl
                    // return and thrown exceptions.
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }

    }

    Bundle sendRequest(int paramInt, String paramString1, String paramString2, String paramString3) throws RemoteException;
}
