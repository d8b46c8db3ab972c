/*
 * Exposes the account service's operations across process boundaries using Android's Binder.
 * Callers get an IAccountApi from Stub.asInterface. Within the same process that is the service
 * object itself; otherwise it is a Proxy, which writes each call's arguments into a Parcel, sends
 * it with a numeric transaction code, and reads back any exception and then the result. On the
 * service side, Stub.onTransact turns the code back into a method call, reads the arguments in the
 * same order they were written, and writes the reply. Proxy and Stub must agree on the descriptor,
 * the codes and the field order for every call.
 */
package com.qualefen.coreservice;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.qualefen.coreservice.listener.IAccountListener;
import com.qualefen.coreservice.listener.IActionListener;

/**
 * Each query method returns a single String exactly as the service side produced it, and the two
 * reRegister methods return a boolean. Every call is synchronous, so the caller blocks until the
 * service has finished.
 */
public interface IAccountApi extends IInterface {
   
    public java.lang.String getMemberList() throws RemoteException;
    public void syncServerDataToLocale(com.qualefen.coreservice.listener.IActionListener listener) throws RemoteException;
    public java.lang.String getSystemToken() throws RemoteException;
    public java.lang.String getRecentMember() throws RemoteException;
    public java.lang.String getWholeMemberList() throws RemoteException;
    public void registerAccountListener(com.qualefen.coreservice.listener.IAccountListener listener) throws RemoteException;
    public void unregisterAccountListener(com.qualefen.coreservice.listener.IAccountListener listener) throws RemoteException;
    public void recoveryRobot(java.lang.String userId, java.lang.String token, com.qualefen.coreservice.listener.IActionListener listener) throws RemoteException;
    public java.lang.String getRegisteredFaceList() throws RemoteException;
    public boolean reRegisterWithUserIdById(int oriuserId, java.lang.String newuserId, com.qualefen.coreservice.listener.IActionListener listener) throws RemoteException;
    public boolean reRegisterWithUserIdByPic(java.lang.String userId, java.lang.String picPath, com.qualefen.coreservice.listener.IActionListener listener) throws RemoteException;

    /**
     * The service implements the abstract methods. The Binder framework then calls onTransact on a
     * binder thread, so implementations may run concurrently with one another.
     */
    public static abstract class Stub extends Binder implements IAccountApi {
        /**
         * The proxy writes this token at the head of every request, and the stub checks it before
         * it reads anything else. Both sides must therefore use exactly the same string.
         */
        private static final java.lang.String DESCRIPTOR = "com.qualefen.coreservice.IAccountApi";
        /**
         * The proxy and the stub share these codes: a code chosen in a Proxy method selects the
         * matching case in onTransact. Renumbering a code on only one side would route a call to
         * the wrong method or mis-read its arguments. The numbering starts at
         * FIRST_CALL_TRANSACTION, the first code Binder allows for user calls.
         */
        static final int TRANSACTION_getMemberList = IBinder.FIRST_CALL_TRANSACTION + 0;
        static final int TRANSACTION_syncServerDataToLocale = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_getSystemToken = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_getRecentMember = IBinder.FIRST_CALL_TRANSACTION + 3;
        static final int TRANSACTION_getWholeMemberList = IBinder.FIRST_CALL_TRANSACTION + 4;
        static final int TRANSACTION_registerAccountListener = IBinder.FIRST_CALL_TRANSACTION + 5;
        static final int TRANSACTION_unregisterAccountListener = IBinder.FIRST_CALL_TRANSACTION + 6;
        static final int TRANSACTION_recoveryRobot = IBinder.FIRST_CALL_TRANSACTION + 7;
        static final int TRANSACTION_getRegisteredFaceList = IBinder.FIRST_CALL_TRANSACTION + 8;
        static final int TRANSACTION_reRegisterWithUserIdById = IBinder.FIRST_CALL_TRANSACTION + 9;
        static final int TRANSACTION_reRegisterWithUserIdByPic = IBinder.FIRST_CALL_TRANSACTION + 10;
    
        /**
         * Attaching this object under DESCRIPTOR lets queryLocalInterface find it later. That is
         * how asInterface skips the proxy when caller and service share a process.
         */
        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }
    
        /**
         * A null binder gives a null result rather than a proxy, so callers must check for null
         * before use.
         */
        public static IAccountApi asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            // If the binder belongs to this process and implements IAccountApi, the object is
            // returned as is. Calls then run directly, with no parceling and no RemoteException
            // from transport.
            IInterface iInterface = iBinder.queryLocalInterface(DESCRIPTOR);
            if (iInterface != null && iInterface instanceof IAccountApi) {
                return (IAccountApi) iInterface;
            }
            // Any other binder is wrapped, so every method call becomes a transact on that binder.
            return new Proxy(iBinder);
        }
    
        @Override
        public IBinder asBinder() {
            return this;
        }
    
        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // INTERFACE_TRANSACTION skips the switch altogether and is answered at the bottom by
            // writing DESCRIPTOR to the reply. No token is enforced for that code.
            if (code != IBinder.INTERFACE_TRANSACTION) {
				switch (code) {
                        
	                case TRANSACTION_getMemberList: {
	                        // enforceInterface throws a SecurityException when the request does
	                        // not begin with DESCRIPTOR, so no arguments are read from a foreign
	                        // parcel.
	                        data.enforceInterface(DESCRIPTOR);
	                        String memberList = this.getMemberList();
	                        // The no-exception header must come before the result, because the
	                        // proxy calls readException first and only then reads the String.
	                        reply.writeNoException();
	                        reply.writeString(memberList);
	                    	return true;
	                    }
	                case TRANSACTION_syncServerDataToLocale: {
	                        data.enforceInterface(DESCRIPTOR);
	                        // A null listener from the caller arrives as a null binder, and
	                        // asInterface turns it back into null. The implementation therefore
	                        // has to accept a null listener.
	                        this.syncServerDataToLocale(com.qualefen.coreservice.listener.IActionListener.Stub.asInterface(data.readStrongBinder()));
	                        reply.writeNoException();
	                        return true;
	                    }
	                case TRANSACTION_getSystemToken: {
	                        data.enforceInterface(DESCRIPTOR);
	                        String systemToken = this.getSystemToken();
	                        reply.writeNoException();
	                        reply.writeString(systemToken);
	                        return true;
	                    }
	                case TRANSACTION_getRecentMember: {
	                        data.enforceInterface(DESCRIPTOR);
	                        String recentMember = this.getRecentMember();
	                        reply.writeNoException();
	                        reply.writeString(recentMember);
	                        return true;
	                    }
	                case TRANSACTION_getWholeMemberList: {
	                        data.enforceInterface(DESCRIPTOR);
	                        String wholeMemberList = this.getWholeMemberList();
	                        reply.writeNoException();
	                        reply.writeString(wholeMemberList);
	                        return true;
	                    }
	                case TRANSACTION_registerAccountListener: {
	                        data.enforceInterface(DESCRIPTOR);
	                        // The listener is rebuilt from the caller's binder. Within one process
	                        // it is the caller's own object; across processes it is a new proxy
	                        // object on each call. Matching it later in unregisterAccountListener
	                        // therefore cannot rely on object identity.
	                        this.registerAccountListener(com.qualefen.coreservice.listener.IAccountListener.Stub.asInterface(data.readStrongBinder()));
	                        reply.writeNoException();
	                        return true;
	                    }
	                case TRANSACTION_unregisterAccountListener: {
	                        data.enforceInterface(DESCRIPTOR);
	                        this.unregisterAccountListener(com.qualefen.coreservice.listener.IAccountListener.Stub.asInterface(data.readStrongBinder()));
	                        reply.writeNoException();
	                        return true;
	                    }
	                case TRANSACTION_recoveryRobot: {
	                        data.enforceInterface(DESCRIPTOR);
	                        // The reads here follow the proxy's write order: userId, token, then
	                        // listener binder. Swapping any two reads would hand the token in as
	                        // the id.
	                        String userId = data.readString();
	                        String token = data.readString();
	                        com.qualefen.coreservice.listener.IActionListener listener =
	                               com.qualefen.coreservice.listener.IActionListener.Stub.
	                               asInterface(data.readStrongBinder());
                            this.recoveryRobot(userId, token, listener);
	                        reply.writeNoException();
	                        return true;
	                    }
	                case TRANSACTION_getRegisteredFaceList: {
                            data.enforceInterface(DESCRIPTOR);
                            String faceList = this.getRegisteredFaceList();
                            reply.writeNoException();
                            reply.writeString(faceList);
                            return true;
	                    }
	                 
					case TRANSACTION_reRegisterWithUserIdById: {
							data.enforceInterface(DESCRIPTOR);
							// This call alone takes an int as its first argument, so it is read
							// with readInt to match the proxy's writeInt. After it come a String
							// and the listener binder.
							int oriUserId = data.readInt();
							String newUserId = data.readString();
							 com.qualefen.coreservice.listener.IActionListener listener =
	                               com.qualefen.coreservice.listener.IActionListener.Stub.
	                               asInterface(data.readStrongBinder());
							boolean reRegisterWithUserIdById = this.reRegisterWithUserIdById(oriUserId, newUserId, listener);
							reply.writeNoException();
                            // The boolean result is encoded as an int, 1 for true and 0 for false.
                            // The proxy reads any nonzero value as true.
                            reply.writeInt((reRegisterWithUserIdById ? 1 : 0));
							return true;
					}
						
					case TRANSACTION_reRegisterWithUserIdByPic: {
							data.enforceInterface(DESCRIPTOR);
							// The first String read is passed as the implementation's userId and
							// the second as its picPath, the same order in which the proxy writes
							// userId and picPath.
							String userId = data.readString();
							String picPath = data.readString();
							 com.qualefen.coreservice.listener.IActionListener listener =
	                               com.qualefen.coreservice.listener.IActionListener.Stub.
	                               asInterface(data.readStrongBinder());
							boolean reRegisterWithUserIdByPic = this.reRegisterWithUserIdByPic(userId, picPath, listener);
							reply.writeNoException();
                            reply.writeInt(reRegisterWithUserIdByPic ? 1 : 0);
							return true;
					}
						
					default:
						// Codes not listed go to Binder's own handling, which covers its built-in
						// codes and returns false for unknown ones.
						return super.onTransact(code, data, reply, flags);
				}
            }
            // This path is reached only for code INTERFACE_TRANSACTION. It replies with the
            // descriptor string alone, without a no-exception header.
            reply.writeString(DESCRIPTOR);
            return true;
        }
    
        /**
         * Client-side implementation. Each method turns one call into one blocking transact on
         * mRemote and decodes the reply.
         */
        private static class Proxy implements IAccountApi {
            /**
             * The binder is set once in the constructor. All calls, and asBinder, go through it.
             */
            private IBinder mRemote;
    
            Proxy(IBinder iBinder) {
                this.mRemote = iBinder;
            }
    
            @Override
            public IBinder asBinder() {
                return this.mRemote;
            }
    
            /**
             * Gives the same token that each request is stamped with.
             */
            public java.lang.String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }
    
            @Override
            public java.lang.String getMemberList() throws RemoteException {
                String result = null;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    this.mRemote.transact(TRANSACTION_getMemberList, data, reply, 0);
                    // If the service reported an exception, this rethrows it here. The String is
                    // then never read, and the method exits through the finally block.
                    reply.readException();
                    result = reply.readString();
                } finally {
                    // Both parcels go back to the pool whether or not transact or readException
                    // threw, so nothing leaks.
                    reply.recycle();
                    data.recycle();
                }
                return result;
            }
    
            @Override
            public void syncServerDataToLocale(IActionListener listener) throws RemoteException {
                IBinder iBinder = null;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // A null listener is sent as a null binder; the stub turns it back into null.
                    if (listener != null) {
                        iBinder = listener.asBinder();
                    }
                    data.writeStrongBinder(iBinder);
        
                    // Flag 0 makes the call two-way, so this thread waits until the service's
                    // implementation has returned. The listener exists to carry any later result
                    // asynchronously.
                    this.mRemote.transact(TRANSACTION_syncServerDataToLocale, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return;
            }
            
    
            @Override
            public java.lang.String getSystemToken() throws RemoteException {
                String result = null;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    this.mRemote.transact(TRANSACTION_getSystemToken, data, reply, 0);
                    reply.readException();
                    result = reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return result;
            }
    
            @Override
            public java.lang.String getRecentMember() throws RemoteException {
                String result = null;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    this.mRemote.transact(TRANSACTION_getRecentMember, data, reply, 0);
                    reply.readException();
                    result = reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return result;
            }
    
            @Override
            public java.lang.String getWholeMemberList() throws RemoteException {
                String result = null;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    this.mRemote.transact(TRANSACTION_getWholeMemberList, data, reply, 0);
                    reply.readException();
                    result = reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return result;
            }
    
            @Override
            public void registerAccountListener(IAccountListener listener) throws RemoteException {
                IBinder iBinder = null;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (listener != null) {
                        iBinder = listener.asBinder();
                    }
                    data.writeStrongBinder(iBinder);
                    this.mRemote.transact(TRANSACTION_registerAccountListener, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return;
            }
    
            @Override
            public void unregisterAccountListener(IAccountListener listener) throws RemoteException {
                IBinder iBinder = null;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (listener != null) {
                        iBinder = listener.asBinder();
                    }
                    data.writeStrongBinder(iBinder);
                    this.mRemote.transact(TRANSACTION_unregisterAccountListener, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return;
            }
            
	        @Override
	        public void recoveryRobot(String userId, String token, com.qualefen.coreservice.listener.IActionListener listener) throws RemoteException
	        {
	            IBinder iBinder = null;
	            Parcel data = Parcel.obtain();
	            Parcel reply = Parcel.obtain();
	            try {
	                data.writeInterfaceToken(DESCRIPTOR);
	                // The write order must match the stub's reads exactly: userId, token,
	                // listener.
	                data.writeString(userId);
	                data.writeString(token);
	                if (listener != null)
	                {
	                    iBinder = listener.asBinder();
	                }
	                data.writeStrongBinder(iBinder);
	  
	                this.mRemote.transact(TRANSACTION_recoveryRobot, data, reply, 0);
	                reply.readException();
	            } finally {
	                reply.recycle();
	                data.recycle();
	            }
	            return;
	        }
        
	        @Override
	        public String getRegisteredFaceList() throws RemoteException
	        {
	            String result = null;
	            Parcel data = Parcel.obtain();
	            Parcel reply = Parcel.obtain();
	            try {
	                data.writeInterfaceToken(DESCRIPTOR);
	  
	                this.mRemote.transact(TRANSACTION_getRegisteredFaceList, data, reply, 0);
	                reply.readException();
	                result = reply.readString();
	            } finally {
	                reply.recycle();
	                data.recycle();
	            }
	            return result;
	        }

			@Override
			public boolean reRegisterWithUserIdById(int oriuserId, String newuserId,
					IActionListener listener) throws RemoteException {
				boolean result = false;
	            IBinder iBinder = null;
	            Parcel data = Parcel.obtain();
	            Parcel reply = Parcel.obtain();
	            try {
	                data.writeInterfaceToken(DESCRIPTOR);
	                // The int goes first, then the new user id String, then the listener binder,
	                // as the matching stub case expects.
	                data.writeInt(oriuserId);
	                data.writeString(newuserId);
	                if (listener != null)
	                {
	                    iBinder = listener.asBinder();
	                }
	                data.writeStrongBinder(iBinder);
	  
	                // The boolean comes back in the reply, whereas any further progress is
	                // reported through the listener.
	                this.mRemote.transact(TRANSACTION_reRegisterWithUserIdById, data, reply, 0);
	                reply.readException();
	                // A reply of 1 yields true, and any other nonzero value would too; 0 yields
	                // false. If readException throws, result keeps its initial false, but the
	                // exception still propagates to the caller.
	                result = reply.readInt() != 0;
	            } finally {
	                reply.recycle();
	                data.recycle();
	            }
	            return result;
			}

			@Override
			public boolean reRegisterWithUserIdByPic(String userId,
					String picPath, IActionListener listener)
					throws RemoteException {
				boolean result = false;
	            IBinder iBinder = null;
	            Parcel data = Parcel.obtain();
	            Parcel reply = Parcel.obtain();
	            try {
	                data.writeInterfaceToken(DESCRIPTOR);
	                // Written in the same order the stub reads: user id String, picture path
	                // String, listener binder.
	                data.writeString(userId);
	                data.writeString(picPath);
	                if (listener != null)
	                {
	                    iBinder = listener.asBinder();
	                }
	                data.writeStrongBinder(iBinder);
	  
	                this.mRemote.transact(TRANSACTION_reRegisterWithUserIdByPic, data, reply, 0);
	                reply.readException();
	                result = reply.readInt() != 0;
	            } finally {
	                reply.recycle();
	                data.recycle();
	            }
	            return result;
			}
        }
    }

}
