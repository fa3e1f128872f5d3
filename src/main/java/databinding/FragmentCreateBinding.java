/*
 * Holds the views of the campaign-creation screen: the link field, two spinners, a cost text, a
 * WebView, the buttons and the loading and success indicators. The constructor only stores them,
 * so the fragment reaches each view through these fields.
 */
package databinding;

import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.button.MaterialButton;

/**
 * View binding of layout fragment_create.
 */
public final class FragmentCreateBinding
{
    public final CoordinatorLayout root;
    public final MaterialButton btnCampaigns;
    public final MaterialButton btnContinue;
    public final AppCompatEditText editVideoURL;
    /**
     * ValueObserver kind 2 makes this success mark visible after a campaign is created. It checks
     * that the binding is non-null before doing so.
     */
    public final ImageView imgSuccess;
    public final ProgressBar loading;
    public final AppCompatSpinner spinnerSeconds;
    public final AppCompatSpinner spinnerViews;
    public final AppCompatTextView tvCreateCost;
    public final WebView webView;

    /**
     * Stores the ten views in parameter order, with no lookups or checks; a caller that swaps two
     * arguments of the same type, such as the spinners, would not be caught.
     */
    public FragmentCreateBinding(CoordinatorLayout root, MaterialButton btnCampaigns, MaterialButton btnContinue,
            AppCompatEditText editVideoURL, ImageView imgSuccess, ProgressBar loading,
            AppCompatSpinner spinnerSeconds, AppCompatSpinner spinnerViews, AppCompatTextView tvCreateCost,
            WebView webView)
    {
        this.root = root;
        this.btnCampaigns = btnCampaigns;
        this.btnContinue = btnContinue;
        this.editVideoURL = editVideoURL;
        this.imgSuccess = imgSuccess;
        this.loading = loading;
        this.spinnerSeconds = spinnerSeconds;
        this.spinnerViews = spinnerViews;
        this.tvCreateCost = tvCreateCost;
        this.webView = webView;
    }
}
