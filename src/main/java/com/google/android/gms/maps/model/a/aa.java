/*
 * Client-side Binder proxy for interface y. It wraps a remote IBinder and sends a tile request (x,
 * y, zoom) as transaction 1. The reply is read back as either a Tile or null.
 */
package com.google.android.gms.maps.model.a;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.maps.model.Tile;

final class aa implements y {
    /**
     * Remote object that every call is sent through; asBinder also returns it.
     */
    private IBinder a;

    aa(IBinder binder) {
        this.a = binder;
    }

    @Override
    public final IBinder asBinder() {
        return this.a;
    }

    @Override
    public final Tile a(int x, int y, int zoom) throws RemoteException {
        Tile tile;
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            // The remote side reads this token first, then x, y and zoom in the same order they
            // are written here.
            data.writeInterfaceToken("com.google.android.gms.maps.model.internal.ITileProviderDelegate");
            data.writeInt(x);
            data.writeInt(y);
            data.writeInt(zoom);
            this.a.transact(1, data, reply, 0);
            // Rethrows a failure reported by the remote side before any payload is read.
            reply.readException();
            // A leading int flags whether a Tile follows; 0 means the result is null.
            if (reply.readInt() != 0) {
                tile = Tile.CREATOR.createFromParcel(reply);
                return tile;
            }
            tile = null;
            return tile;
        } finally {
            // Both parcels are recycled on every path, including when transact or readException
            // throws.
            reply.recycle();
            data.recycle();
        }
    }
}
