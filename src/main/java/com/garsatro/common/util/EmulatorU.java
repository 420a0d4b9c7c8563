/*
 * Guesses whether the app runs on an emulator. isEmulator first checks for a model or manufacturer
 * named exactly "Emulator" (any case), then falls back to the heuristic checks in detectEmulator.
 * Each result is computed once and cached in a static field next to a checked flag.
 */
package com.garsatro.common.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.garsatro.common.S;

public class EmulatorU {
    public static boolean customEmulator;
    public static boolean customChecked;
    public static boolean runOnEmulator;
    public static boolean runOnEmulatorChecked;

    public static boolean detectEmulator() {
        try {

            Intent intent = new Intent();
            intent.setData(Uri.parse("tel:123456"));
            intent.setAction("android.intent.action.DIAL");
            // On API 28 and below, a device with no activity to handle a dial intent counts as an
            // emulator.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P && intent.resolveActivity(S.getContext().getPackageManager()) == null) {
                return true;
            }
            // Build properties that match known emulator and test-build patterns.
            if (Build.FINGERPRINT.startsWith("generic") || Build.FINGERPRINT.toLowerCase().contains("vbox") || Build.FINGERPRINT.toLowerCase().contains("test-keys")
                    || Build.MODEL.contains("google_sdk") || Build.MODEL.contains("Emulator") || Build.MODEL.contains("Android SDK built for x86") || Build.MANUFACTURER.contains("Genymotion") || (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic")) || "google_sdk".equals(Build.PRODUCT)
            ) {
                return true;
            }

            // A null operator name throws here and, like any exception in these checks, makes the
            // method return false.
            String operator = ((TelephonyManager) S.getContext().getSystemService(Context.TELEPHONY_SERVICE)).getNetworkOperatorName();
            if (operator.equalsIgnoreCase("android")) {
                return true;
            }

            if ("Yes".equals(Build.HARDWARE) || "vbox86p".equalsIgnoreCase(System.getProperty("os.name"))) {
                return true;
            }

            // Each of the two components that resolves as an installed service counts as a match.
            Intent serverIntent = new Intent();
            serverIntent.setClassName("com.android.tools.ir.server", "com.android.tools.ir.server");
            if (S.getContext().getPackageManager().resolveService(serverIntent, 0) != null) {
                return true;
            }

            Intent fddServerIntent = new Intent();
            fddServerIntent.setClassName("com.android.tools.ir.server", "com.android.tools.fdd.server");
            if (S.getContext().getPackageManager().resolveService(fddServerIntent, 0) != null) {
                return true;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static boolean isCustomEmulator() {
        if (!customChecked) {
            LogU.infoWith("EmulatorU", "isCustomEmulator Build.MODEL", Build.MODEL);
            LogU.infoWith("EmulatorU", "isCustomEmulator Build.MANUFACTURER", Build.MANUFACTURER);
            // An exact match, unlike the contains check on MODEL in detectEmulator.
            customEmulator = Build.MODEL.equalsIgnoreCase("Emulator") || Build.MANUFACTURER.equalsIgnoreCase("Emulator");
            LogU.infoWith("EmulatorU", "isCustomEmulator", customEmulator);
            customChecked = true;
        }
        return customEmulator;
    }

    public static boolean isEmulator() {
        // This short-circuits, so detectEmulator is never run when the name check already matches.
        return isCustomEmulator() || isRunOnEmulator();
    }

    public static boolean isRunOnEmulator() {
        if (!runOnEmulatorChecked) {
            // A false result is cached too, so the checks run once while the flag stays set.
            runOnEmulator = detectEmulator();
            LogU.infoWith("EmulatorU", "isRunOnEmulator", runOnEmulator);
            runOnEmulatorChecked = true;
        }
        return runOnEmulator;
    }
}
