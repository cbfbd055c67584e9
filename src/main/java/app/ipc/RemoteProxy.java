/*
 * Client-side Binder proxy base. newRequest creates a parcel stamped with the interface token.
 * transact sends it synchronously, recycles the request, rethrows any exception the remote side
 * wrote, and returns the reply, which the caller must recycle.
 */
package app.ipc;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class RemoteProxy implements IInterface {
	private final IBinder remote;
	private final String descriptor;

	protected RemoteProxy(IBinder remote, String descriptor) {
		this.remote = remote;
		this.descriptor = descriptor;
	}

	@Override
	public final IBinder asBinder() {
		return remote;
	}

	protected final Parcel transact(int req, Parcel data) throws RemoteException {
		Parcel reply = Parcel.obtain();
		try {
			remote.transact(req, data, reply, 0);
			reply.readException();
		} catch(RuntimeException e) {
			// On a runtime failure the reply is recycled here, because the caller never receives
			// it.
			reply.recycle();
			throw e;
		} finally {
			data.recycle();
		}
		return reply;
	}

	protected final Parcel newRequest() {
		Parcel data = Parcel.obtain();
		data.writeInterfaceToken(descriptor);
		return data;
	}
}
