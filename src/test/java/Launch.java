/*
 * Opens the launcher activity found through the package manager, with the stub server listening on
 * port 18080. It lets posted work settle for about three seconds, then draws the screen, plus any
 * dialog that is showing, into one bitmap saved as target/launch.png. The visible texts are
 * printed to the console as it goes. print() walks the view tree depth-first for that listing. The
 * server is stopped in finally, even when a step throws.
 */
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/** The start: `mvn -q test -Dtest=Launch` runs the stub server and the manifest's launcher screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Launch {
    @Test
    public void launch() throws Exception {
        // Port 18080 is fixed, so this run fails to start if another process already holds that
        // port.
        StubServer server = StubServer.start(18080);
        try {
            Context context = RuntimeEnvironment.getApplication();
            Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.getPackageName());
            // If the manifest declares no launcher activity, launcher is null and the next line
            // throws NullPointerException.
            ResolveInfo launcher = context.getPackageManager().resolveActivity(intent, 0);
            Class<? extends Activity> type = Class.forName(launcher.activityInfo.name).asSubclass(Activity.class);
            // setup() takes the activity through create, start, resume and visible, so the window
            // has a laid-out decor view afterwards.
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            // 30 rounds of idling the main looper with a 100 ms sleep each, about 3 seconds in
            // all, give work finishing on other threads time to post back and run.
            for (int i = 0; i < 30; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(100);
            }
            View root = activity.getWindow().getDecorView();
            // xhdpi is 2 pixels per dp, so the configured 360×640 dp screen is 720×1280 pixels. A
            // zero width or height makes createBitmap throw IllegalArgumentException.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            root.draw(canvas);
            System.out.println("Screen: " + type.getName());
            print(root);
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                View top = dialog.getWindow().getDecorView();
                // Centres the dialog on the screen image. For example, a 720×1280 screen and a
                // 600×400 dialog give a shift of (60, 440).
                canvas.translate((root.getWidth() - top.getWidth()) / 2f, (root.getHeight() - top.getHeight()) / 2f);
                top.draw(canvas);
                System.out.println("Dialog:");
                print(top);
            }
            // The target folder must already exist, as FileOutputStream does not create folders.
            // The quality value 100 has no effect on lossless PNG.
            try (FileOutputStream out = new FileOutputStream("target/launch.png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Saved target/launch.png");
        } finally {
            server.stop();
        }
    }

    /**
     * Prints each non-empty TextView text indented by two spaces, in tree order. Buttons and
     * EditTexts count, because they are TextViews too.
     */
    private static void print(View view) {
        // isShown is false when this view or any ancestor is not VISIBLE, so a whole hidden
        // subtree is skipped in one step.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
