/*
 * Defines a cross-process VPN control contract and its Binder plumbing. A service subclasses
 * ConnectStub and implements start, stop, isRunning and getConfig, and a client wraps the
 * service's IBinder with asInterface. Across processes the client gets a ConnectProxy, which
 * writes the interface token and arguments into a Parcel, sends them under a fixed transaction
 * code, then reads back any remote exception and the result. On the other side, onTransact decodes
 * the same layout and calls the real implementation. Both sides must agree on DESCRIPTOR, the
 * transaction codes and the order of Parcel fields.
 */
package com.ss.android;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.ss.android.vpn.ServerConfig;

public interface VpnConnectInterface extends IInterface {
    /**
     * Start VPN with the config
     */
    void start(ServerConfig serverConfig) throws RemoteException;

    /**
     * Stop the VPN
     */
    void stop() throws RemoteException;

    /**
     * Is the VPN running?
     */
    boolean isRunning() throws RemoteException;

    /**
     * return the running service config
     */
    ServerConfig getConfig() throws RemoteException;

    public static abstract class ConnectStub extends Binder implements VpnConnectInterface {


        /**
         * Every proxy call writes this token and enforceInterface checks it, so a caller sending a
         * different string is rejected; it must match on both ends.
         */
        private static final String DESCRIPTOR = "com.ss.android.IVPNConnectInterface";
        /**
         * The codes are offsets from FIRST_CALL_TRANSACTION; renumbering one breaks clients built
         * against the old numbers.
         */
        static final int TRANSACTION_start = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_stop = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_isRunning = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_getConfig = IBinder.FIRST_CALL_TRANSACTION + 3;

        public ConnectStub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for a null binder. If the binder lives in this process, queryLocalInterface
         * returns the stub itself and calls reach it without marshalling; otherwise a proxy is
         * created.
         */
        public static VpnConnectInterface asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface iInterface = binder.queryLocalInterface(DESCRIPTOR);
            if(iInterface!=null&&iInterface instanceof VpnConnectInterface){
               return (VpnConnectInterface) iInterface;
            }
            return new ConnectProxy(binder);
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                // Answers the framework's descriptor query without checking a token.
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;

                case TRANSACTION_start: {
                    data.enforceInterface(DESCRIPTOR);
                    ServerConfig serverConfig;
                    // A leading int flags presence: 0 means the caller passed null, and any other
                    // value means a ServerConfig follows.
                    if (data.readInt() != 0) {
                        serverConfig = ServerConfig.CREATOR.createFromParcel(data);
                    } else {
                        serverConfig = null;
                    }
                    this.start(serverConfig);
                    // Writes the no-exception header that the proxy's readException consumes
                    // before any result.
                    reply.writeNoException();
                    return true;
                }

                case TRANSACTION_stop: {
                    data.enforceInterface(DESCRIPTOR);
                    this.stop();
                    reply.writeNoException();
                    return true;
                }

                case TRANSACTION_isRunning: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean flag = this.isRunning();
                    reply.writeNoException();
                    // Booleans travel as ints, 1 for true and 0 for false.
                    reply.writeInt(flag ? 1 : 0);
                    return true;
                }

                case TRANSACTION_getConfig: {
                    data.enforceInterface(DESCRIPTOR);
                    ServerConfig serverConfig = getConfig();
                    reply.writeNoException();

                    if (serverConfig != null) {
                        reply.writeInt(1);
                        // Flag 1 marks a return value; ServerConfig.writeToParcel ignores this
                        // argument.
                        serverConfig.writeToParcel(reply, 1);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }

                default:
                    break;
            }
            // Unknown codes go to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        private static class ConnectProxy implements VpnConnectInterface {

            /**
             * Remote binder that every call goes through.
             */
            private IBinder mRemote;

            ConnectProxy(IBinder mRemote) {
                this.mRemote = mRemote;
            }

            @Override
            public IBinder asBinder() {
                return this.mRemote;
            }

            @Override
            public void start(ServerConfig serverConfig) throws RemoteException {
                // Parcels come from a shared pool and are recycled in finally, so they are
                // returned even when transact or readException throws.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (serverConfig != null) {
                        data.writeInt(1);
                        serverConfig.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // Flags 0 makes this a blocking two-way call, so the caller waits for the
                    // reply.
                    mRemote.transact(TRANSACTION_start, data, reply, 0);
                    // Rethrows an exception the service reported.
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void stop() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(TRANSACTION_stop,data,reply,0);
                    reply.readException();

                }finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean isRunning() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(TRANSACTION_isRunning,data,reply,0);
                    reply.readException();
                    // Any nonzero int reads as true.
                    boolean running= reply.readInt()!=0;
                    return running;
                }finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public ServerConfig getConfig() throws RemoteException {
                Parcel data=Parcel.obtain();
                Parcel reply=Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(TRANSACTION_getConfig,data,reply,0);
                    reply.readException();
                    ServerConfig config;
                    // Mirrors the stub's presence flag: 0 yields null, otherwise the config is
                    // unparceled from the reply.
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

            public String getInterfaceDescriptor(){
                return DESCRIPTOR;
            }
        }
    }
}
