/*
 * Declares the remote operations of a Binder-backed delegate. They take or return a LatLng,
 * strings, floats, booleans and com.google.android.gms.a.h wrappers, and one method accepts
 * another p. Every method declares RemoteException because, as an IInterface, each call may go
 * through a Binder transaction. Many methods share a name and differ only in parameter types, so
 * Java picks the overload from the argument types. For example, a(1f) and a(true) call different
 * operations.
 */
package com.google.android.gms.maps.model.a;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.maps.model.LatLng;

public interface p extends IInterface {
    void a() throws RemoteException;

    void a(float value) throws RemoteException;

    void a(float x, float y) throws RemoteException;

    void a(com.google.android.gms.a.h wrapper) throws RemoteException;

    void a(LatLng position) throws RemoteException;

    void a(String text) throws RemoteException;

    void a(boolean flag) throws RemoteException;

    boolean a(p other) throws RemoteException;

    String b() throws RemoteException;

    void b(float value) throws RemoteException;

    void b(float x, float y) throws RemoteException;

    void b(com.google.android.gms.a.h wrapper) throws RemoteException;

    void b(String text) throws RemoteException;

    void b(boolean flag) throws RemoteException;

    LatLng c() throws RemoteException;

    void c(float value) throws RemoteException;

    void c(boolean flag) throws RemoteException;

    String d() throws RemoteException;

    String e() throws RemoteException;

    boolean f() throws RemoteException;

    void g() throws RemoteException;

    void h() throws RemoteException;

    boolean i() throws RemoteException;

    boolean j() throws RemoteException;

    int k() throws RemoteException;

    boolean l() throws RemoteException;

    float m() throws RemoteException;

    float n() throws RemoteException;

    float o() throws RemoteException;

    com.google.android.gms.a.h p() throws RemoteException;
}
