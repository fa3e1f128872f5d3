/*
 * Runs LoginActivity under Robolectric as a launcher start would, with a stub server on port 8080
 * for the whole run. After setup, the main looper is drained, and the decor view is measured and
 * laid out at 1080x1920. The view tree is then walked to print its visible texts and drawn into a
 * bitmap saved as PNG. The server is stopped in finally, so it stops even when a step throws.
 */
package start;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;

import net.ixrovio.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/** Starts the app as Android starts a launcher, with the stub server; prints the visible texts and writes target/start.png. */
@RunWith(RobolectricTestRunner.class)
public class Launch
{
    @Test
    public void start() throws Exception
    {
        StubServer server = new StubServer().start(8080);
        try
        {
            Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
            Activity activity = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
            // Runs tasks already posted to the main looper, such as callbacks the stubs post, so
            // the screen shows their results.
            shadowOf(Looper.getMainLooper()).idle();
            View root = activity.getWindow().getDecorView();
            // Measuring and laying out the decor view gives it a fixed 1080x1920 frame that
            // matches the bitmap it is drawn into.
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
            print(root);
            Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream("target/start.png"))
            {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("screenshot: target/start.png");
        }
        finally
        {
            server.stop();
        }
    }

    static void print(View view)
    {
        // A view that is INVISIBLE or GONE is skipped along with all its children, so only what a
        // user could see is printed.
        if(view.getVisibility() != View.VISIBLE) return;
        if(view instanceof TextView && ((TextView) view).getText().length() > 0)
        {
            System.out.println(view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        }
        if(view instanceof ViewGroup)
        {
            for(int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        }
    }
}
