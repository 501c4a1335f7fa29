package com.ixrotra.livelaw;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.model.InitializationError;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.pluginapi.config.GlobalConfigProvider;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;

/**
 * README's start command (not a test): starts the backend stand-in on loopback, then the app as Android does -
 * the launcher activity resolved from the manifest, in the manifest's Application - and runs the main looper,
 * following the activities it starts, until the splash has moved on and the screen has settled. Prints the
 * visible texts of the screen it ends on and writes it to target/screen-<device>.png.
 * A phone by default; {@code -Ddevice=tablet} for a tablet.
 */
@RunWith(Launcher.DeviceRunner.class)
public class Launcher {
    /** Robolectric's native graphics, which draw the PNG, have no libraries for Linux on Arm. */
    static final boolean NATIVE_GRAPHICS = !("Linux".equals(System.getProperty("os.name"))
            && System.getProperty("os.arch", "").matches("aarch64|arm64"));

    public static final String PHONE = "w360dp-h640dp-port-mdpi";
    public static final String TABLET = "sw800dp-w1280dp-h800dp-land-mdpi";

    /** Picks the device from -Ddevice before the Application is created. */
    public static class DeviceRunner extends RobolectricTestRunner {
        public DeviceRunner(Class<?> testClass) throws InitializationError {
            this(testClass, System.setProperty("robolectric.graphicsMode",
                    (NATIVE_GRAPHICS ? GraphicsMode.Mode.NATIVE : GraphicsMode.Mode.LEGACY).name()));
        }

        private DeviceRunner(Class<?> testClass, String previousGraphicsMode) throws InitializationError {
            super(testClass, defaultInjector().bind(GlobalConfigProvider.class, (GlobalConfigProvider) () ->
                    new Config.Builder().setQualifiers("tablet".equals(System.getProperty("device")) ? TABLET : PHONE)
                            .build()).build());
        }
    }

    @Test
    public void start() throws Exception {
        String url = BackendServer.startShared();
        System.out.println("Backend stand-in at " + url);
        Activity screen = run(launcherIntent(), 20_000, 3_000);

        StringBuilder texts = new StringBuilder();
        collectTexts(screen.getWindow().getDecorView(), texts);
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                collectTexts(dialog.getWindow().getDecorView(), texts);
            }
        }
        System.out.println("Screen: " + screen.getClass().getName() + "\n" + texts);

        if (!NATIVE_GRAPHICS) {
            System.out.println("No PNG: Robolectric's native graphics are not available on this machine");
            return;
        }
        File dir = new File(System.getProperty("screenshot.dir", "target"));
        dir.mkdirs();
        File png = new File(dir, "screen-" + System.getProperty("device", "phone") + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            draw(screen).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Wrote " + png.getAbsolutePath());
    }

    /** The launcher activity as the manifest names it (MAIN / LAUNCHER), started as a home screen starts it. */
    public static Intent launcherIntent() {
        ThisApplication app = (ThisApplication) RuntimeEnvironment.getApplication();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> launchers = app.getPackageManager().queryIntentActivities(main, 0);
        ResolveInfo launcher = launchers.get(0);
        return new Intent(main)
                .setComponent(new ComponentName(launcher.activityInfo.packageName, launcher.activityInfo.name))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    /**
     * Starts the activity and follows every activity started after it, letting the main looper (and the
     * backend's replies) run until the launcher activity, if it was the one started, has moved on and
     * nothing new was started for settleMs, or maxMs passed.
     */
    public static Activity run(Intent intent, long maxMs, long settleMs) throws Exception {
        List<ActivityController<? extends Activity>> started = LAUNCHED;
        int first = started.size();
        started.add(launch(intent));
        long quietSince = System.currentTimeMillis();
        long end = System.currentTimeMillis() + maxMs;
        boolean movedOn = !launcherIntent().getComponent().equals(intent.getComponent());
        while (System.currentTimeMillis() < end && !(movedOn && System.currentTimeMillis() - quietSince >= settleMs)) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
            Intent next = shadowOf((android.app.Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                started.add(launch(next));
                quietSince = System.currentTimeMillis();
            }
            movedOn |= started.size() > first + 1 || started.get(first).get().isFinishing();
            for (ActivityController<? extends Activity> c : started) {
                if (c.get().isFinishing() && !c.get().isDestroyed()) {
                    c.pause().stop().destroy();
                }
            }
        }
        for (int i = started.size() - 1; i >= first; i--) {
            if (!started.get(i).get().isFinishing()) {
                return started.get(i).get();
            }
        }
        return started.get(started.size() - 1).get();
    }

    /** Every activity launched here, for {@link #destroyAll()}. */
    static final List<ActivityController<? extends Activity>> LAUNCHED = new ArrayList<>();

    /** Destroys what is still alive, so nothing of one run reaches into the next (AppCompat keeps its delegates). */
    public static void destroyAll() {
        for (ActivityController<? extends Activity> c : LAUNCHED) {
            // Activities of an earlier test belong to an Application that is gone: only this test's are destroyed.
            if (c.get().getApplication() == RuntimeEnvironment.getApplication() && !c.get().isDestroyed()) {
                c.pause().stop().destroy();
            }
        }
        LAUNCHED.clear();
    }

    @SuppressWarnings("unchecked")
    public static ActivityController<? extends Activity> launch(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        // The window manager's part, which Robolectric leaves out on SDK 35: the window is now visible.
        controller.get().getWindow().getDecorView().getViewRootImpl().dispatchAppVisibility(true);
        return controller;
    }

    public static void collectTexts(View view, StringBuilder out) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && view.getGlobalVisibleRect(new Rect())) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                out.append("  ").append(text.toString().trim().replace('\n', ' ')).append('\n');
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), out);
            }
        }
    }

    /** The activity's window with its shown dialogs drawn over it, centred. */
    public static Bitmap draw(Activity screen) {
        View decor = screen.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        decor.draw(canvas);
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                View view = dialog.getWindow().getDecorView();
                canvas.save();
                canvas.translate((bitmap.getWidth() - view.getWidth()) / 2f, (bitmap.getHeight() - view.getHeight()) / 2f);
                view.draw(canvas);
                canvas.restore();
            }
        }
        return bitmap;
    }
}
