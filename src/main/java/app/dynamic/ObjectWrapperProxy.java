/*
 * Remote-side ObjectWrapper that wraps a binder under the same interface descriptor. It declares
 * no methods of its own.
 */
package app.dynamic;

import android.os.IBinder;

import app.ipc.RemoteProxy;

public final class ObjectWrapperProxy extends RemoteProxy implements ObjectWrapper {
    ObjectWrapperProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.dynamic.IObjectWrapper");
    }
}
