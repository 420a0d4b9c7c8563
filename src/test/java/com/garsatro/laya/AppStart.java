package com.garsatro.laya;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garsatro.common.http.HttpHost;
import com.garsatro.laya.db.DBKeyValue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

/**
 * Starts the app the way a phone does (the host's part only): MyApplication, then the manifest's
 * launcher activity from the launcher intent, pointed at the stub server through the app's own
 * host setting. Saves target/screen.png and prints the texts shown.
 * Run: mvn -q test -Dtest=AppStart  (with -Dapp.host=http://127.0.0.1:8765/ for a running server)
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        // 1. the backend: a given host, or the stub server in this process
        String host = System.getProperty("app.host");
        if (host == null || host.isEmpty()) {
            int port;
            try (ServerSocket s = new ServerSocket(0)) {
                port = s.getLocalPort();
            }
            host = "http://127.0.0.1:" + StubServer.start(port).port + "/"; // the running one if a test started it
        }
        if (!host.endsWith("/")) host += "/";
        System.setProperty("stub.server", host); // the IM stand-in's service
        HttpHost.setHost(host);
        HttpHost.setHostWeb(host + "web/");

        // 2. the launcher, from the manifest's launcher intent
        Application app = RuntimeEnvironment.getApplication();
        boolean firstStart = !DBKeyValue.isPrivacyPolicy(); // (false only if a test before this one in the JVM consented)
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        if (intent == null || intent.getComponent() == null) {
            Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
            List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(main, 0);
            main.setClassName(app.getPackageName(), found.get(0).activityInfo.name);
            intent = main;
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        @SuppressWarnings("unchecked")
        Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(launcher, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        Activity activity = controller.get();

        // 3. what is on screen: the activity's window, then the dialogs over it
        List<View> roots = new ArrayList<>();
        roots.add(activity.getWindow().getDecorView());
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.getWindow() != null) {
                roots.add(dialog.getWindow().getDecorView());
            }
        }
        saveScreen(roots, new File("target/screen.png"));

        List<String> texts = new ArrayList<>();
        for (View root : roots) {
            collectTexts(root, texts);
        }
        System.out.println("Screen: " + activity.getClass().getName() + " -> target/screen.png");
        for (String text : texts) {
            System.out.println("  " + text);
        }

        // 4. a first start shows the privacy dialog
        String privacyTitle = app.getString(R.string.privacy_title);
        boolean privacyShown = false;
        for (int i = 1; i < roots.size(); i++) {
            List<String> dialogTexts = new ArrayList<>();
            collectTexts(roots.get(i), dialogTexts);
            privacyShown |= dialogTexts.contains(privacyTitle);
        }
        if (firstStart) {
            assertTrue("privacy dialog on a first start", privacyShown);
        }
    }

    public static void collectTexts(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) out.add(text.toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), out);
            }
        }
    }

    /**
     * Draws the activity's decor view, then each dialog's decor view where its window sits
     * (centred, as the dialogs' windows are), into one bitmap and writes it as PNG.
     */
    public static void saveScreen(List<View> roots, File file) throws Exception {
        View decor = roots.get(0);
        int width = Math.max(decor.getWidth(), 1);
        int height = Math.max(decor.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        decor.draw(canvas);
        for (int i = 1; i < roots.size(); i++) {
            View root = roots.get(i);
            canvas.drawColor(0x99000000); // the dim behind a dialog
            int save = canvas.save();
            canvas.translate((width - root.getWidth()) / 2f, (height - root.getHeight()) / 2f);
            root.draw(canvas);
            canvas.restoreToCount(save);
        }
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
