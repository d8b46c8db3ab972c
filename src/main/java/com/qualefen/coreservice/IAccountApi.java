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
         * the wrong method or mis-read its arguments. The numbering starts at 1, the first code
         * Binder allows for user calls.
         */
        static final int TRANSACTION_getMemberList = 1;
        static final int TRANSACTION_syncServerDataToLocale = 2;
        static final int TRANSACTION_getSystemToken = 3;
        static final int TRANSACTION_getRecentMember = 4;
        static final int TRANSACTION_getWholeMemberList = 5;
        static final int TRANSACTION_registerAccountListener = 6;
        static final int TRANSACTION_unregisterAccountListener = 7;
        static final int TRANSACTION_recoveryRobot = 8;
        static final int TRANSACTION_getRegisteredFaceList = 9;
        static final int TRANSACTION_reRegisterWithUserIdById = 10;
        static final int TRANSACTION_reRegisterWithUserIdByPic = 11;
    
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
        public boolean onTransact(int n, Parcel parcel, Parcel parcel2, int n2) throws RemoteException {
            // Code 0x5f4e5446 skips the switch altogether and is answered at the bottom by writing
            // DESCRIPTOR to the reply. No token is enforced for that code.
            if (n != 0x5f4e5446) {
				switch (n) {
                        
	                case TRANSACTION_getMemberList: {
	                        // enforceInterface throws a SecurityException when the request does
	                        // not begin with DESCRIPTOR, so no arguments are read from a foreign
	                        // parcel.
	                        parcel.enforceInterface(DESCRIPTOR);
	                        String string = this.getMemberList();
	                        // The no-exception header must come before the result, because the
	                        // proxy calls readException first and only then reads the String.
	                        parcel2.writeNoException();
	                        parcel2.writeString(string);
	                    	return true;
	                    }
	                case TRANSACTION_syncServerDataToLocale: {
	                        parcel.enforceInterface(DESCRIPTOR);
	                        // A null listener from the caller arrives as a null binder, and
	                        // asInterface turns it back into null. The implementation therefore
	                        // has to accept a null listener.
	                        this.syncServerDataToLocale(com.qualefen.coreservice.listener.IActionListener.Stub.asInterface(parcel.readStrongBinder()));
	                        parcel2.writeNoException();
	                        return true;
	                    }
	                case TRANSACTION_getSystemToken: {
	                        parcel.enforceInterface(DESCRIPTOR);
	                        String systemToken = this.getSystemToken();
	                        parcel2.writeNoException();
	                        parcel2.writeString(systemToken);
	                        return true;
	                    }
	                case TRANSACTION_getRecentMember: {
	                        parcel.enforceInterface(DESCRIPTOR);
	                        String recentMember = this.getRecentMember();
	                        parcel2.writeNoException();
	                        parcel2.writeString(recentMember);
	                        return true;
	                    }
	                case TRANSACTION_getWholeMemberList: {
	                        parcel.enforceInterface(DESCRIPTOR);
	                        String wholeMemberList = this.getWholeMemberList();
	                        parcel2.writeNoException();
	                        parcel2.writeString(wholeMemberList);
	                        return true;
	                    }
	                case TRANSACTION_registerAccountListener: {
	                        parcel.enforceInterface(DESCRIPTOR);
	                        // The listener is rebuilt from the caller's binder. Within one process
	                        // it is the caller's own object; across processes it is a new proxy
	                        // object on each call. Matching it later in unregisterAccountListener
	                        // therefore cannot rely on object identity.
	                        this.registerAccountListener(com.qualefen.coreservice.listener.IAccountListener.Stub.asInterface(parcel.readStrongBinder()));
	                        parcel2.writeNoException();
	                        return true;
	                    }
	                case TRANSACTION_unregisterAccountListener: {
	                        parcel.enforceInterface(DESCRIPTOR);
	                        this.unregisterAccountListener(com.qualefen.coreservice.listener.IAccountListener.Stub.asInterface(parcel.readStrongBinder()));
	                        parcel2.writeNoException();
	                        return true;
	                    }
	                case TRANSACTION_recoveryRobot: {
	                        parcel.enforceInterface(DESCRIPTOR);
	                        // The reads here follow the proxy's write order: userId, token, then
	                        // listener binder. Swapping any two reads would hand the token in as
	                        // the id.
	                        String Id = parcel.readString();
	                        String token = parcel.readString();
	                        com.qualefen.coreservice.listener.IActionListener listener =
	                               com.qualefen.coreservice.listener.IActionListener.Stub.
	                               asInterface(parcel.readStrongBinder());
                            this.recoveryRobot(Id, token, listener);
	                        parcel2.writeNoException();
	                        return true;
	                    }
	                case TRANSACTION_getRegisteredFaceList: {
                            parcel.enforceInterface(DESCRIPTOR);
                            String string = this.getRegisteredFaceList();
                            parcel2.writeNoException();
                            parcel2.writeString(string);
                            return true;
	                    }
	                 
					case TRANSACTION_reRegisterWithUserIdById: {
							parcel.enforceInterface(DESCRIPTOR);
							// This call alone takes an int as its first argument, so it is read
							// with readInt to match the proxy's writeInt. After it come a String
							// and the listener binder.
							int oriPerson = parcel.readInt();
							String newPerson = parcel.readString();
							 com.qualefen.coreservice.listener.IActionListener listener =
	                               com.qualefen.coreservice.listener.IActionListener.Stub.
	                               asInterface(parcel.readStrongBinder());
							boolean reRegisterWithUserIdById = this.reRegisterWithUserIdById(oriPerson, newPerson, listener);
							parcel2.writeNoException();
                            // The boolean result is encoded as an int, 1 for true and 0 for false.
                            // The proxy reads any nonzero value as true.
                            parcel2.writeInt((reRegisterWithUserIdById ? 1 : 0));
							return true;
					}
						
					case TRANSACTION_reRegisterWithUserIdByPic: {
							parcel.enforceInterface(DESCRIPTOR);
							// The first String read is passed as the implementation's userId and
							// the second as its picPath, the same order in which the proxy writes
							// oriuserId and picPath.
							String oriPerson = parcel.readString();
							String newPerson = parcel.readString();
							 com.qualefen.coreservice.listener.IActionListener listener =
	                               com.qualefen.coreservice.listener.IActionListener.Stub.
	                               asInterface(parcel.readStrongBinder());
							boolean reRegisterWithUserIdByPic = this.reRegisterWithUserIdByPic(oriPerson, newPerson, listener);
							parcel2.writeNoException();
                            parcel2.writeInt(reRegisterWithUserIdByPic ? 1 : 0);
							return true;
					}
						
					default:
						// Codes not listed go to Binder's own handling, which covers its built-in
						// codes and returns false for unknown ones.
						return super.onTransact(n, parcel, parcel2, n2);
				}
            }
            // This path is reached only for code 0x5f4e5446. It replies with the descriptor string
            // alone, without a no-exception header.
            parcel2.writeString(DESCRIPTOR);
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
                String string = null;
                Parcel parcel = Parcel.obtain();
                Parcel parcel2 = Parcel.obtain();
                
                try {
                    parcel.writeInterfaceToken(DESCRIPTOR);
                    this.mRemote.transact(TRANSACTION_getMemberList, parcel, parcel2, 0);
                    // If the service reported an exception, this rethrows it here. The String is
                    // then never read, and the method exits through the finally block.
                    parcel2.readException();
                    String string2 = parcel2.readString();
                    string = string2;
                } finally {
                    // Both parcels go back to the pool whether or not transact or readException
                    // threw, so nothing leaks.
                    parcel2.recycle();
                    parcel.recycle();
                }
                return string;
            }
    
            @Override
            public void syncServerDataToLocale(IActionListener listener) throws RemoteException {
                IBinder iBinder = null;
                Parcel parcel = Parcel.obtain();
                Parcel parcel2 = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken(DESCRIPTOR);
                    // A null listener is sent as a null binder; the stub turns it back into null.
                    if (listener != null) {
                        iBinder = listener.asBinder();
                    }
                    parcel.writeStrongBinder(iBinder);
        
                    // Flag 0 makes the call two-way, so this thread waits until the service's
                    // implementation has returned. The listener exists to carry any later result
                    // asynchronously.
                    this.mRemote.transact(TRANSACTION_syncServerDataToLocale, parcel, parcel2, 0);
                    parcel2.readException();
                } finally {
                    parcel2.recycle();
                    parcel.recycle();
                }
                return;
            }
            
    
            @Override
            public java.lang.String getSystemToken() throws RemoteException {
                String string = null;
                Parcel parcel = Parcel.obtain();
                Parcel parcel2 = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken(DESCRIPTOR);
                    this.mRemote.transact(TRANSACTION_getSystemToken, parcel, parcel2, 0);
                    parcel2.readException();
                    String string2 = parcel2.readString();
                    string = string2;
                } finally {
                    parcel2.recycle();
                    parcel.recycle();
                }
                return string;
            }
    
            @Override
            public java.lang.String getRecentMember() throws RemoteException {
                String string = null;
                Parcel parcel = Parcel.obtain();
                Parcel parcel2 = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken(DESCRIPTOR);
                    this.mRemote.transact(TRANSACTION_getRecentMember, parcel, parcel2, 0);
                    parcel2.readException();
                    String string2 = parcel2.readString();
                    string = string2;
                } finally {
                    parcel2.recycle();
                    parcel.recycle();
                }
                return string;
            }
    
            @Override
            public java.lang.String getWholeMemberList() throws RemoteException {
                String string = null;
                Parcel parcel = Parcel.obtain();
                Parcel parcel2 = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken(DESCRIPTOR);
                    this.mRemote.transact(TRANSACTION_getWholeMemberList, parcel, parcel2, 0);
                    parcel2.readException();
                    String string2 = parcel2.readString();
                    string = string2;
                } finally {
                    parcel2.recycle();
                    parcel.recycle();
                }
                return string;
            }
    
            @Override
            public void registerAccountListener(IAccountListener listener) throws RemoteException {
                IBinder iBinder = null;
                Parcel parcel = Parcel.obtain();
                Parcel parcel2 = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken(DESCRIPTOR);
                    if (listener != null) {
                        iBinder = listener.asBinder();
                    }
                    parcel.writeStrongBinder(iBinder);
                    this.mRemote.transact(TRANSACTION_registerAccountListener, parcel, parcel2, 0);
                    parcel2.readException();
                } finally {
                    parcel2.recycle();
                    parcel.recycle();
                }
                return;
            }
    
            @Override
            public void unregisterAccountListener(IAccountListener listener) throws RemoteException {
                IBinder iBinder = null;
                Parcel parcel = Parcel.obtain();
                Parcel parcel2 = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken(DESCRIPTOR);
                    if (listener != null) {
                        iBinder = listener.asBinder();
                    }
                    parcel.writeStrongBinder(iBinder);
                    this.mRemote.transact(TRANSACTION_unregisterAccountListener, parcel, parcel2, 0);
                    parcel2.readException();
                } finally {
                    parcel2.recycle();
                    parcel.recycle();
                }
                return;
            }
            
	        @Override
	        public void recoveryRobot(String userId, String token, com.qualefen.coreservice.listener.IActionListener listener) throws RemoteException
	        {
	            IBinder iBinder = null;
	            Parcel parcel = Parcel.obtain();
	            Parcel parcel2 = Parcel.obtain();
	            try {
	                parcel.writeInterfaceToken(DESCRIPTOR);
	                // The write order must match the stub's reads exactly: userId, token,
	                // listener.
	                parcel.writeString(userId);
	                parcel.writeString(token);
	                if (listener != null)
	                {
	                    iBinder = listener.asBinder();
	                }
	                parcel.writeStrongBinder(iBinder);
	  
	                this.mRemote.transact(TRANSACTION_recoveryRobot, parcel, parcel2, 0);
	                parcel2.readException();
	            } finally {
	                parcel2.recycle();
	                parcel.recycle();
	            }
	            return;
	        }
        
	        @Override
	        public String getRegisteredFaceList() throws RemoteException
	        {
	            String string = null;
	            Parcel parcel = Parcel.obtain();
	            Parcel parcel2 = Parcel.obtain();
	            try {
	                parcel.writeInterfaceToken(DESCRIPTOR);
	  
	                this.mRemote.transact(TRANSACTION_getRegisteredFaceList, parcel, parcel2, 0);
	                parcel2.readException();
	                String string2 = parcel2.readString();
	                string = string2;
	            } finally {
	                parcel2.recycle();
	                parcel.recycle();
	            }
	            return string;
	        }

			@Override
			public boolean reRegisterWithUserIdById(int oriuserId, String newuserId,
					IActionListener listener) throws RemoteException {
				boolean bl = false;
	            IBinder iBinder = null;
	            Parcel parcel = Parcel.obtain();
	            Parcel parcel2 = Parcel.obtain();
	            try {
	                parcel.writeInterfaceToken(DESCRIPTOR);
	                // The int goes first, then the new user id String, then the listener binder,
	                // as the matching stub case expects.
	                parcel.writeInt(oriuserId);
	                parcel.writeString(newuserId);
	                if (listener != null)
	                {
	                    iBinder = listener.asBinder();
	                }
	                parcel.writeStrongBinder(iBinder);
	  
	                // The boolean comes back in the reply, whereas any further progress is
	                // reported through the listener.
	                this.mRemote.transact(TRANSACTION_reRegisterWithUserIdById, parcel, parcel2, 0);
	                parcel2.readException();
	                // A reply of 1 yields true, and any other nonzero value would too; 0 yields
	                // false. If readException throws, bl keeps its initial false, but the
	                // exception still propagates to the caller.
	                bl = parcel2.readInt() != 0 ? true : false;
	            } finally {
	                parcel2.recycle();
	                parcel.recycle();
	            }
	            return bl;
			}

			@Override
			public boolean reRegisterWithUserIdByPic(String oriuserId,
					String picPath, IActionListener listener)
					throws RemoteException {
				boolean bl = false;
	            IBinder iBinder = null;
	            Parcel parcel = Parcel.obtain();
	            Parcel parcel2 = Parcel.obtain();
	            try {
	                parcel.writeInterfaceToken(DESCRIPTOR);
	                // Written in the same order the stub reads: user id String, picture path
	                // String, listener binder.
	                parcel.writeString(oriuserId);
	                parcel.writeString(picPath);
	                if (listener != null)
	                {
	                    iBinder = listener.asBinder();
	                }
	                parcel.writeStrongBinder(iBinder);
	  
	                this.mRemote.transact(TRANSACTION_reRegisterWithUserIdByPic, parcel, parcel2, 0);
	                parcel2.readException();
	                bl = parcel2.readInt() != 0 ? true : false;
	            } finally {
	                parcel2.recycle();
	                parcel.recycle();
	            }
	            return bl;
			}
        }
    }

}
