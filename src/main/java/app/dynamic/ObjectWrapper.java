/*
 * Binder interface under the com.google.android.gms.dynamic.IObjectWrapper descriptor. asInterface
 * returns null for a null binder. If the binder's local interface is already an ObjectWrapper it
 * returns that object, and otherwise it wraps the binder in a remote proxy.
 */
package app.dynamic;

import android.os.IBinder;
import android.os.IInterface;

import app.ipc.RemoteStub;

public interface ObjectWrapper extends IInterface {
    public abstract static class Stub extends RemoteStub implements ObjectWrapper {
        public Stub() {
            super("com.google.android.gms.dynamic.IObjectWrapper");
        }

        public static ObjectWrapper asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface iInterface = iBinder.queryLocalInterface("com.google.android.gms.dynamic.IObjectWrapper");
            return iInterface instanceof ObjectWrapper ? (ObjectWrapper) iInterface : new ObjectWrapperProxy(iBinder);
        }
    }
}
