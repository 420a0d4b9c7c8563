/*
 * Obtains the advertising id from Google Play services and keeps it in the static adid field.
 * initAdid first reuses a valid id cached in DBKeyValue; otherwise it fetches one on a ThreadH
 * worker and stores it back on success. The fetch binds to the Play services advertising id
 * service, waits for the binder through AdvertisingConnection, reads the id over a raw Binder
 * transaction with AdvertisingInterface, and unbinds afterwards. Vendor channels skip all of this
 * and leave adid untouched.
 */
package com.garsatro.common.logic;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.garsatro.common.S;
import com.garsatro.common.db.DBKeyValue;
import com.garsatro.common.thread.ThreadH;
import com.garsatro.common.util.LogU;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public class AdidL {
    /**
     * Volatile because the worker thread writes it while other threads read it. It stays null
     * until an id is found.
     */
    public static volatile String adid;

    public static String getAdid(Context context) throws RemoteException, InterruptedException {
        return fetchGoogleAdid(context);
    }

    public static boolean checkAdid(String id) {
        return isValidAdid(id);
    }

    public static String fetchGoogleAdid(Context context) throws RemoteException, InterruptedException {
        // Without the Play services package installed, returns null before any binding.
        if (!hasGooglePlayServices(context)) {
            LogU.d("AdidL", "Google Play Services Available");
            return null;
        }

        AdvertisingConnection connection = new AdvertisingConnection();
        // The intent names the package explicitly, because bindService needs an explicit intent.
        Intent intent = new Intent("com.google.android.gms.ads.identifier.service.START");
        intent.setPackage("com.google.android.gms");

        if (!context.bindService(intent, connection, Context.BIND_AUTO_CREATE)) {
            LogU.d("AdidL", "bound fail");
            return null;
        }

        try {
            // Blocks for up to 5 seconds. onServiceConnected is delivered on the main thread, so a
            // call made from the main thread can only time out and return null.
            IBinder binder = connection.takeBinder(5L, TimeUnit.SECONDS);
            if (binder == null) {
                LogU.d("AdidL", "Get Binder Timeout");
                return null;
            }
            return new AdvertisingInterface(binder).getAdvertisingId();
        } finally {
            // Unbinding runs on every path after a successful bind, including a timeout or a
            // failed transaction.
            try {
                context.unbindService(connection);
            } catch (Exception e) {
                LogU.e("AdidL", "unbindService", e);
            }
        }
    }

    public static void initAdid(Application application) {
        if (ChannelL.isVendorChannel) return;
        String cachedAdid = DBKeyValue.getAdid();
        // A cached id that passes isValidAdid is reused, and no fetch runs.
        if (isValidAdid(cachedAdid)) {
            adid = cachedAdid;
            LogU.infoValue("AdidL", "From DB ADID", adid);
            return;
        }
        new ThreadH() {
            @Override
            public void execute() {
                try {
                    String googleAdid = getAdid(application);
                    if (checkAdid(googleAdid)) {
                        adid = googleAdid;
                        DBKeyValue.setAdid(adid);
                        LogU.infoValue("AdidL", "From Google Play ADID", adid);
                    } else {
                        LogU.d("AdidL", "From Google ADID FAIL");
                    }
                } catch (Exception e) {
                    LogU.e("AdidL", "From Google ADID ERROR", e);
                }
            }
        };
    }

    public static boolean hasGooglePlayServices(Context context) {
        try {
            // Checks only that the package is installed, not its version or whether it is enabled.
            context.getPackageManager().getPackageInfo("com.google.android.gms", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean isValidAdid(String id) {
        // Accepts only non-empty ids that differ from the all-zero id.
        return S.isNotEmpty(id) && !"00000000-0000-0000-0000-000000000000".equals(id);
    }

    public static final class AdvertisingConnection implements ServiceConnection {
        /**
         * Capacity 1 holds the single binder from onServiceConnected until takeBinder polls it.
         */
        public final LinkedBlockingQueue<IBinder> binderQueue = new LinkedBlockingQueue<>(1);
        public boolean bound = false;

        public IBinder takeBinder(long timeout, TimeUnit unit) throws InterruptedException {
            // Each connection serves one wait, and a second takeBinder call throws
            // IllegalStateException.
            if (bound) throw new IllegalStateException();
            bound = true;
            return binderQueue.poll(timeout, unit);
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            try {
                binderQueue.put(service);
            } catch (InterruptedException e) {
                // Restores the interrupt flag instead of swallowing it.
                Thread.currentThread().interrupt();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    }

    public record AdvertisingInterface(IBinder remote) implements IInterface {
        @Override
        public IBinder asBinder() {
            return remote;
        }

        // Asks the Play services advertising id service for the id (transaction code 1)
        public String getAdvertisingId() throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                data.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
                remote.transact(1, data, reply, 0);
                // readException rethrows any exception the service reported, so a failed call
                // surfaces as an exception rather than as a null read.
                reply.readException();
                return reply.readString();
            } finally {
                // Both parcels go back to the pool on success and on error.
                reply.recycle();
                data.recycle();
            }
        }
    }
}
