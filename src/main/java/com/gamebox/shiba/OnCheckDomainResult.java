package com.gamebox.shiba;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Callback (in AIDL form) that VpnCheckDomainReceiver answers with the result of a domain check.
 */
public interface OnCheckDomainResult extends IInterface {

    void onCheckDomainResult(boolean isSuccess) throws RemoteException;

    abstract class Stub extends Binder implements OnCheckDomainResult {
        private static final String DESCRIPTOR = "com.gamebox.shiba.OnCheckDomainResult";
        static final int TRANSACTION_onCheckDomainResult = IBinder.FIRST_CALL_TRANSACTION;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static OnCheckDomainResult asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof OnCheckDomainResult) {
                return (OnCheckDomainResult) local;
            }
            return new Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code == TRANSACTION_onCheckDomainResult) {
                data.enforceInterface(DESCRIPTOR);
                onCheckDomainResult(data.readInt() != 0);
                reply.writeNoException();
                return true;
            }
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements OnCheckDomainResult {
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public void onCheckDomainResult(boolean isSuccess) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(isSuccess ? 1 : 0);
                    mRemote.transact(TRANSACTION_onCheckDomainResult, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
