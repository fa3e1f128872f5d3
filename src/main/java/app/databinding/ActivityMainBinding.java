/*
 * Holds the views of the activity_main layout. inflate builds the layout with no parent, looks up
 * each required child in a fixed order, and either returns a binding holding all of them or
 * throws, naming the first view it could not find.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBindings;

import net.ixrovio.R;

import ui.bottomnavigation.BottomBar;

/**
 * View binding of layout activity_main. container is the part of the screen above the bar.
 */
public final class ActivityMainBinding
{
    /**
     * The inflated layout's own top view, cast from the View the inflater returned; MainActivity
     * passes it to setContentView.
     */
    public final CoordinatorLayout rootView;
    public final CoordinatorLayout container;
    public final BottomBar navView;
    public final ProgressBar progress;
    public final TextView tvCoin;

    public ActivityMainBinding(CoordinatorLayout rootView, CoordinatorLayout container, BottomBar navView,
            ProgressBar progress, TextView tvCoin)
    {
        this.rootView = rootView;
        this.container = container;
        this.navView = navView;
        this.progress = progress;
        this.tvCoin = tvCoin;
    }

    /**
     * Lookups run in the order nav_view, progress, tvCoin, container. For example, if progress
     * exists but tvCoin does not, missingId is R.id.tvCoin when the throw is reached.
     */
    public static ActivityMainBinding inflate(LayoutInflater inflater)
    {
        // A null parent with attachToRoot false returns the layout's top view unattached, so the
        // caller decides where it goes.
        View root = inflater.inflate(R.layout.activity_main, null, false);
        // Each required view is checked in turn; missingId names the absent one for the exception.
        int missingId = R.id.nav_view;
        BottomBar navView = ViewBindings.findChildViewById(root, R.id.nav_view);
        if (navView != null)
        {
            missingId = R.id.progress;
            ProgressBar progress = ViewBindings.findChildViewById(root, R.id.progress);
            if (progress != null)
            {
                missingId = R.id.tvCoin;
                TextView tvCoin = ViewBindings.findChildViewById(root, R.id.tvCoin);
                if (tvCoin != null)
                {
                    missingId = R.id.container;
                    CoordinatorLayout container = ViewBindings.findChildViewById(root, R.id.container);
                    if (container != null)
                    {
                        return new ActivityMainBinding((CoordinatorLayout) root, container, navView, progress, tvCoin);
                    }
                }
            }
        }
        // getResourceName turns the numeric id into its full resource name for the exception
        // message.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
    }
}
