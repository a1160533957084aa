/*
 * Follows the same Binder stub-and-proxy pattern as the VPN control contract, reduced to two
 * read-only queries, isRunning and getConfig. A service implements StatusStub; clients call
 * asInterface on its IBinder and get either the stub itself or a StatusProxy that marshals each
 * call into a Parcel. Its own DESCRIPTOR stops its transaction codes, which reuse the control
 * interface's numbers, from being accepted by the wrong stub.
 */
package com.ss.android;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.ss.android.vpn.ServerConfig;

public interface VpnStatusListener extends IInterface {
    /**
     * Is the VPN running?
     */
    boolean isRunning() throws RemoteException;

    /**
     * return the running service config
     */
    ServerConfig getConfig() throws RemoteException;


    abstract class StatusStub extends Binder implements VpnStatusListener{
        private static final String DESCRIPTOR="com.ss.android.IVPNStatusListener";
        /**
         * isRunning is FIRST_CALL_TRANSACTION and getConfig is the next code; proxy and stub must
         * use the same numbers.
         */
        static final int TRANSACTION_isRunning=IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_getConfig=IBinder.FIRST_CALL_TRANSACTION+1;

        public StatusStub(){
            this.attachInterface(this,DESCRIPTOR);
        }

        public static VpnStatusListener asInterface(IBinder binder){
            if (binder==null){
                return null;
            }
            IInterface iInterface=binder.queryLocalInterface(DESCRIPTOR);
            // instanceof is false for null, so a remote binder with no local interface falls
            // through to the proxy.
            if(iInterface instanceof VpnStatusListener){
                return (VpnStatusListener) iInterface;
            }
            return new StatusProxy(binder);
        }


        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch(code){
                case INTERFACE_TRANSACTION:{
                    reply.writeString(DESCRIPTOR);
                    return true;
                }

                case TRANSACTION_isRunning:{
                    // Throws if the caller's token is not this DESCRIPTOR.
                    data.enforceInterface(DESCRIPTOR);
                    boolean isRunning=isRunning();
                    reply.writeNoException();
                    reply.writeInt(isRunning?1:0);
                    return true;
                }

                case TRANSACTION_getConfig:{
                    data.enforceInterface(DESCRIPTOR);
                    ServerConfig config=getConfig();
                    reply.writeNoException();
                    // Writes 1 followed by the config, or just 0 for null; the proxy reads the
                    // same flag.
                    if (config!=null){
                        reply.writeInt(1);
                        config.writeToParcel(reply,1);
                    }else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                default:
                    break;
            }
            return super.onTransact(code, data, reply, flags);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        private static class StatusProxy implements VpnStatusListener{
            private IBinder mRemote;

            StatusProxy(IBinder iBinder){
                mRemote=iBinder;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }
            @Override
            public boolean isRunning() throws RemoteException {
                // Pooled parcels, recycled in finally even when the call throws.
                Parcel data=Parcel.obtain();
                Parcel reply=Parcel.obtain();
                try{
                    data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(TRANSACTION_isRunning, data, reply, 0);
                    // Surfaces a remote exception before the int result is read.
                    reply.readException();
                    boolean isRunning=reply.readInt()!=0;
                    return isRunning;
                }finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public ServerConfig getConfig() throws RemoteException {
                Parcel data=Parcel.obtain();
                Parcel reply=Parcel.obtain();
                try{
                    data.writeInterfaceToken(DESCRIPTOR);
                    this.mRemote.transact(TRANSACTION_getConfig, data, reply, 0);
                    reply.readException();
                    ServerConfig config;
                    // 0 means the service returned null.
                    if (reply.readInt()!=0){
                        config=ServerConfig.CREATOR.createFromParcel(reply);
                    }else {
                        config=null;
                    }
                    return config;
                }finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }
        }
    }
}
