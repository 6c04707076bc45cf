/*
 * Stand-in for the map library's object wrapper (an object passed across Binder). The library's
 * delegate interface in src/main/java uses it as a type only.
 */
package com.google.android.gms.a;

import android.os.IInterface;

public interface h extends IInterface {
}
