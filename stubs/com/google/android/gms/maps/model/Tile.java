/*
 * Stand-in for the map library's tile (a square of the map that a tile provider hands back across
 * Binder). Only what the library's proxy in src/main/java calls: a Parcelable with its CREATOR.
 */
package com.google.android.gms.maps.model;

import android.os.Parcel;
import android.os.Parcelable;

public final class Tile implements Parcelable {
    /**
     * Nothing is read or written, unlike the library's Tile, which carries width, height and image
     * bytes.
     */
    public static final Parcelable.Creator<Tile> CREATOR = new Parcelable.Creator<Tile>() {
        @Override
        public Tile createFromParcel(Parcel source) {
            return new Tile();
        }

        @Override
        public Tile[] newArray(int size) {
            return new Tile[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
