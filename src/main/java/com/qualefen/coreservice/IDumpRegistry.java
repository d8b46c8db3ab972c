/*
 * Lets hardware-side code register a named IHWService callback with the core service, and lets it
 * push results, status and reports back over Binder. Stub and Proxy follow the same scheme as the
 * other Binder interfaces: asInterface picks the local object or a Proxy, and onTransact maps
 * transaction codes back to method calls. The two callback methods are two-way and wait for the
 * service. The four send methods are one-way: the proxy returns as soon as the request is queued,
 * and no reply parcel exists.
 */
package com.qualefen.coreservice;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IDumpRegistry extends IInterface {
	/**
	 * Across processes the callback travels as a binder, so the service receives a proxy through
	 * which it can call back into the registering process.
	 */
	void registerHWCallback(String name, IHWService callback) throws RemoteException;
    
	void unregisterHWCallback(String name) throws RemoteException;
    
	void sendAsyncResponse(String userID, int result, String response) throws RemoteException;
	void sendAsyncStatus(String userID, String status) throws RemoteException;
	void sendStatusReport(String date, String type, String status) throws RemoteException;
	void sendExceptionReport(String date, String category, String exception) throws RemoteException;

	abstract class Stub extends Binder implements IDumpRegistry {
		private static final String DESCRIPTOR = "com.qualefen.coreservice.IDumpRegistry";
		
		/**
		 * The codes run 1 to 6, counting up from Binder's first user code. The stub and the proxy
		 * must both use them in this order.
		 */
		static final int
			TRANSACTION_registerHWCallback = IBinder.FIRST_CALL_TRANSACTION + 0,
			TRANSACTION_unregisterHWCallback = IBinder.FIRST_CALL_TRANSACTION + 1,
			TRANSACTION_sendAsyncResponse = IBinder.FIRST_CALL_TRANSACTION + 2,
			TRANSACTION_sendAsyncStatus = IBinder.FIRST_CALL_TRANSACTION + 3,
			TRANSACTION_sendStatusReport = IBinder.FIRST_CALL_TRANSACTION + 4,
			TRANSACTION_sendExceptionReport = IBinder.FIRST_CALL_TRANSACTION + 5
			;

		public Stub() {
			this.attachInterface(this, DESCRIPTOR);
		}

		public static IDumpRegistry asInterface(IBinder iBinder) {
			if (iBinder == null) {
				return null;
			}
			IInterface iInterface = iBinder.queryLocalInterface(DESCRIPTOR);
			if (iInterface != null && iInterface instanceof IDumpRegistry) {
				return (IDumpRegistry) iInterface;
			}
			return new Proxy(iBinder);
		}

		@Override
		public IBinder asBinder() {
			return this;
		}

		@Override
		public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
			// INTERFACE_TRANSACTION bypasses the switch and is answered below with DESCRIPTOR alone.
			if (code != IBinder.INTERFACE_TRANSACTION) {
				switch (code) {
					case TRANSACTION_registerHWCallback: {
						data.enforceInterface(DESCRIPTOR);
						String name = data.readString();
						// A null callback from the proxy arrives as a null binder and is handed on
						// as null.
						IHWService callback = IHWService.Stub.asInterface(data.readStrongBinder());
						this.registerHWCallback(name, callback);
						reply.writeNoException();
						return true;
					}
                    
					// Only the name is sent. Unregistering therefore works from the name alone,
					// with no callback object.
					case TRANSACTION_unregisterHWCallback: {
						data.enforceInterface(DESCRIPTOR);
						String name = data.readString();
						this.unregisterHWCallback(name);
						reply.writeNoException();
						return true;
					}
                    
					case TRANSACTION_sendAsyncResponse: {
						data.enforceInterface(DESCRIPTOR);
						String userID = data.readString();
						int result = data.readInt();
						String response = data.readString();
						this.sendAsyncResponse(userID, result, response);
						// The four send cases write nothing to the reply. Their proxies send them
						// one-way with no reply parcel, so a header written here could not be read
						// by anyone.
						return true;
					}
					case TRANSACTION_sendAsyncStatus: {
						data.enforceInterface(DESCRIPTOR);
						String userID = data.readString();
						String status = data.readString();
						this.sendAsyncStatus(userID, status);
						return true;
					}
					case TRANSACTION_sendStatusReport: {
						data.enforceInterface(DESCRIPTOR);
						String date = data.readString();
						String type = data.readString();
						String status = data.readString();
						this.sendStatusReport(date, type, status);
						return true;
					}
					case TRANSACTION_sendExceptionReport: {
						data.enforceInterface(DESCRIPTOR);
						String date = data.readString();
						String category = data.readString();
						String exception = data.readString();
						this.sendExceptionReport(date, category, exception);
						return true;
					}
					default:
						// Unknown codes fall through to Binder's default handling.
						return super.onTransact(code, data, reply, flags);
				}
			}
			reply.writeString(DESCRIPTOR);
			return true;
		}

		private static class Proxy implements IDumpRegistry {
			private IBinder mRemote;

			Proxy(IBinder iBinder) {
				this.mRemote = iBinder;
			}

			@Override
			public IBinder asBinder() {
				return this.mRemote;
			}

			public String getInterfaceDescriptor() {
				return DESCRIPTOR;
			}

			@Override
			public void registerHWCallback(String name, IHWService callback) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken(DESCRIPTOR);
					data.writeString(name);
					// The binder is written after the name, in the same order the stub reads them.
					data.writeStrongBinder(callback != null ? callback.asBinder() : null);
					this.mRemote.transact(TRANSACTION_registerHWCallback, data, reply, 0);
					reply.readException();
				}
				finally {
					reply.recycle();
					data.recycle();
				}
			}
            
			@Override
            public void unregisterHWCallback(String name) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(name);
                    this.mRemote.transact(TRANSACTION_unregisterHWCallback, data, reply, 0);
                    // This is a two-way call, so an exception raised by the service is rethrown
                    // here, after the reply arrives.
                    reply.readException();
                }
                finally {
                    reply.recycle();
                    data.recycle();
                }    
            }

			@Override
			public void sendAsyncResponse(String userID, int result, String response) throws RemoteException {
				Parcel data = Parcel.obtain();
				try {
					data.writeInterfaceToken(DESCRIPTOR);
					data.writeString(userID);
					data.writeInt(result);
					data.writeString(response);
					// With FLAG_ONEWAY and a null reply, transact returns without waiting for the
					// service. Nothing from the implementation, result or exception, comes back to
					// this caller. Only the request parcel needs recycling.
					this.mRemote.transact(TRANSACTION_sendAsyncResponse, data, null, IBinder.FLAG_ONEWAY);
				}
				finally {
					data.recycle();
				}
			}
            
			@Override
			public void sendAsyncStatus(String userID, String status) throws RemoteException {
				Parcel data = Parcel.obtain();
				try {
					data.writeInterfaceToken(DESCRIPTOR);
					data.writeString(userID);
					data.writeString(status);
					// The two Strings are written in the order userID then status, matching the
					// stub's reads.
					this.mRemote.transact(TRANSACTION_sendAsyncStatus, data, null, IBinder.FLAG_ONEWAY);
				}
				finally {
					data.recycle();
				}
			}

			@Override
			public void sendStatusReport(String date, String type, String status) throws RemoteException {
				Parcel data = Parcel.obtain();
				try {
					data.writeInterfaceToken(DESCRIPTOR);
					data.writeString(date);
					data.writeString(type);
					data.writeString(status);
					// Fields go in the order date, type, status. Like the other send methods, this
					// call is one-way.
					this.mRemote.transact(TRANSACTION_sendStatusReport, data, null, IBinder.FLAG_ONEWAY);
				}
				finally {
					data.recycle();
				}
			}

			@Override
			public void sendExceptionReport(String date, String category, String exception) throws RemoteException {
				Parcel data = Parcel.obtain();
				try {
					data.writeInterfaceToken(DESCRIPTOR);
					data.writeString(date);
					data.writeString(category);
					data.writeString(exception);
						
					// Sent one-way like the other reports. The reads in onTransact follow this
					// write order: date, category, exception.
					this.mRemote.transact(TRANSACTION_sendExceptionReport, data, null, IBinder.FLAG_ONEWAY);
				}
				finally {
					data.recycle();
				}	
			}
		}
	}
}
