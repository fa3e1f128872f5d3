/*
 * Robolectric example that puts two plain views and a helper referencing their IDs into a
 * ConstraintLayout. It then sets the helper's visibility and elevation and prints each view's
 * visibility and translationZ for reading. It asserts nothing.
 */
package examples;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.widget.ElevationVisibilityHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A helper in a ConstraintLayout passes its visibility and elevation on to the views it references. */
@RunWith(RobolectricTestRunner.class)
public class ElevationVisibilityExample
{
    /**
     * ElevationVisibilityHelper is used through this local subclass, which only passes the
     * constructor through.
     */
    static class Helper extends ElevationVisibilityHelper
    {
        Helper(Context context, AttributeSet attrs)
        {
            super(context, attrs);
        }
    }

    @Test
    public void helperReachesReferencedViews()
    {
        Context context = RuntimeEnvironment.getApplication();
        ConstraintLayout layout = new ConstraintLayout(context);
        View first = new View(context);
        View second = new View(context);
        // Each view needs a real ID, since the helper refers to views only by the IDs given to
        // setReferencedIds.
        first.setId(View.generateViewId());
        second.setId(View.generateViewId());
        Helper helper = new Helper(context, null);
        helper.setReferencedIds(new int[] {first.getId(), second.getId()});
        layout.addView(first);
        layout.addView(second);
        layout.addView(helper);

        helper.setVisibility(View.INVISIBLE);
        helper.setElevation(4f);
        for (View view : new View[] {first, second})
        {
            // The INVISIBLE constant is printed alongside so the visibility numbers can be
            // compared by eye.
            System.out.println("view " + view.getId() + ": visibility " + view.getVisibility()
                    + " (INVISIBLE = " + View.INVISIBLE + "), translationZ " + view.getTranslationZ());
        }
    }
}
