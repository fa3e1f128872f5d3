/*
 * Holds the views of the login screen, each set once by the constructor.
 */
package databinding;

import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.google.android.material.button.MaterialButton;

/**
 * View binding of layout activity_login.
 */
public final class ActivityLoginBinding
{
    public final NestedScrollView root;
    public final MaterialButton btnLogin;
    public final ProgressBar loading;
    public final TextView tvTitle;

    /**
     * The arguments are stored as given; nothing here checks them for null.
     */
    public ActivityLoginBinding(NestedScrollView root, MaterialButton btnLogin, ProgressBar loading, TextView tvTitle)
    {
        this.root = root;
        this.btnLogin = btnLogin;
        this.loading = loading;
        this.tvTitle = tvTitle;
    }
}
