// Stand-in for the Android host that ./start runs: it does Android's part and no more, under Robolectric.
package host;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/**
 * Creates the manifest's Application and launcher activity, lets the main looper run, answers Allow to every
 * permission request, starts each activity the app asks for in turn, and when the app waits for the user prints
 * the screen and saves it as target/screen.png. The phone's part comes from the other stand-ins here: the
 * MediaStore (filled from -Dvideo.folder), the media player's knowledge of each file, and the settings server.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppHost {
    /** Simulated time the host lets pass while the app has work scheduled, before it counts as waiting. */
    static final Duration SETTLE = Duration.ofSeconds(5);

    final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    ShadowActivity.PermissionsRequest answered;
    final Set<View> surfaces = new HashSet<>();

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File folder = new File(System.getProperty("video.folder", "."));
        MediaStoreProvider.install(app, folder);
        SettingsServer server = SettingsServer.startFor(app);
        try {
            grantRequestedPermissions(app);
            launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
            run(app);
            printScreen();
        } finally {
            server.stop();
        }
    }

    /** The manifest's dangerous permissions: granted only when the app asks, as a user tapping Allow would. */
    static final List<String> RUNTIME = Arrays.asList(Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE, Manifest.permission.RECORD_AUDIO);

    /** Android grants the other (install-time) permissions when the app is installed. */
    void grantRequestedPermissions(Application app) throws Exception {
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS);
        for (String permission : info.requestedPermissions) {
            if (!RUNTIME.contains(permission)) shadowOf(app).grantPermissions(permission);
        }
    }

    void launch(Intent intent) {
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(activityClass(intent), intent);
        if (!stack.isEmpty()) stack.peek().pause().stop();
        stack.push(controller);
        controller.setup();
        createSurfaces(controller.get().getWindow().getDecorView());
    }

    /** Android creates a shown SurfaceView's surface and tells its holder's callbacks; Robolectric doesn't. */
    void createSurfaces(View view) {
        if (view instanceof SurfaceView && surfaces.add(view)) {
            SurfaceHolder holder = ((SurfaceView) view).getHolder();
            for (SurfaceHolder.Callback callback : new ArrayList<>(shadowOf((SurfaceView) view).getFakeSurfaceHolder().getCallbacks())) {
                callback.surfaceCreated(holder);
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) createSurfaces(((ViewGroup) view).getChildAt(i));
        }
    }

    @SuppressWarnings("unchecked")
    static Class<? extends Activity> activityClass(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the app until it waits for the user: nothing scheduled soon, no activity to start, none finishing. */
    void run(Application app) throws InterruptedException {
        while (!stack.isEmpty()) {
            settle();
            Activity top = stack.peek().get();
            ShadowActivity.PermissionsRequest request = shadowOf(top).getLastRequestedPermission();
            if (request != null && request != answered) {
                answered = request;
                int[] granted = new int[request.requestedPermissions.length];
                Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
                System.out.println("[host] Allow: " + String.join(", ", request.requestedPermissions));
                shadowOf(app).grantPermissions(request.requestedPermissions);
                top.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
                continue;
            }
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) {
                if (next.getComponent() != null && next.getComponent().getPackageName().equals(app.getPackageName())) {
                    if (top.isFinishing()) stack.pop().pause().stop().destroy();
                    System.out.println("[host] start " + next.getComponent().getShortClassName());
                    launch(next);
                } else {
                    System.out.println("[host] the app asks another app to handle: " + next);
                }
                continue;
            }
            if (top.isFinishing()) {
                stack.pop().pause().stop().destroy();
                if (!stack.isEmpty()) {
                    stack.peek().restart().start().resume();
                    createSurfaces(stack.peek().get().getWindow().getDecorView());
                }
                continue;
            }
            return;
        }
        System.out.println("[host] the app has closed");
    }

    /** Lets the main looper run (simulated time up to SETTLE ahead) while background threads post to it. */
    static void settle() throws InterruptedException {
        long quietSince = System.currentTimeMillis();
        while (System.currentTimeMillis() - quietSince < 1000) {
            shadowOf(Looper.getMainLooper()).idle();
            Duration next = shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime();
            long now = android.os.SystemClock.uptimeMillis();
            if (!next.isZero() && next.toMillis() - now <= SETTLE.toMillis()) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.max(1, next.toMillis() - now)));
                quietSince = System.currentTimeMillis();
            } else {
                Thread.sleep(50);
            }
        }
    }

    void printScreen() throws Exception {
        if (stack.isEmpty()) return;
        Activity top = stack.peek().get();
        View decor = top.getWindow().getDecorView();
        System.out.println("[screen] " + top.getClass().getSimpleName() + " (" + top.getTitle() + ")");
        for (String text : texts(decor, new ArrayList<>())) System.out.println("  " + text);
        List<Dialog> dialogs = new ArrayList<>();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) dialogs.add(dialog);
        }
        for (Dialog dialog : dialogs) {
            System.out.println("[dialog]");
            for (String text : texts(dialog.getWindow().getDecorView(), new ArrayList<>())) System.out.println("  " + text);
        }
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        decor.draw(canvas);
        for (Dialog dialog : dialogs) {
            View view = dialog.getWindow().getDecorView();
            canvas.drawColor(0x99000000);
            canvas.save();
            canvas.translate((bitmap.getWidth() - view.getWidth()) / 2f, (bitmap.getHeight() - view.getHeight()) / 2f);
            view.draw(canvas);
            canvas.restore();
        }
        File png = new File("target/screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("[screen] saved " + png.getAbsolutePath());
    }

    static List<String> texts(View view, List<String> out) {
        if (!view.isShown()) return out;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString().replace('\n', ' '));
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) texts(group.getChildAt(i), out);
        }
        return out;
    }
}
