/*
 * Stand-in for the map library's tile provider interface (Binder): the tile at x, y for a zoom level,
 * as its proxy in src/main/java implements it.
 */
package com.google.android.gms.maps.model.a;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.maps.model.Tile;

public interface y extends IInterface {
    Tile a(int x, int y, int zoom) throws RemoteException;
}
