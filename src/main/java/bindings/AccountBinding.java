/*
 * Holds the views of the account screen so the fragment can reach them directly; the constructor
 * only stores what it is given.
 */
package bindings;

import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.switchmaterial.SwitchMaterial;

/**
 * View binding of layout fragment_account.
 */
public final class AccountBinding
{
    public final NestedScrollView root;
    /**
     * This is a switch, not a button, so its listener receives a checked state rather than a
     * click.
     */
    public final SwitchMaterial btnAuto;
    public final MaterialButton btnContact;
    public final MaterialButton btnDownload;
    public final MaterialButton btnHelp;
    public final MaterialButton btnPrivacy;
    public final MaterialButton btnRate;
    public final MaterialButton btnShare;
    public final TextView tvAccountID;

    /**
     * Stores the nine views in parameter order, with no lookups or null checks here.
     */
    public AccountBinding(NestedScrollView root, SwitchMaterial btnAuto, MaterialButton btnContact,
            MaterialButton btnDownload, MaterialButton btnHelp, MaterialButton btnPrivacy,
            MaterialButton btnRate, MaterialButton btnShare, TextView tvAccountID)
    {
        this.root = root;
        this.btnAuto = btnAuto;
        this.btnContact = btnContact;
        this.btnDownload = btnDownload;
        this.btnHelp = btnHelp;
        this.btnPrivacy = btnPrivacy;
        this.btnRate = btnRate;
        this.btnShare = btnShare;
        this.tvAccountID = tvAccountID;
    }
}
