/*
 * Inflates the account screen and checks, in a fixed order, that each view it needs is present,
 * keeping the ID of the view being checked so a failure can name it. Once every view is found, it
 * builds an AccountBinding and gives each button its own click handler. It then sets the switch
 * from the saved preferences, may replace the download button's label with text from AppConfig,
 * and shows the device's Android ID. The binding is cleared again when the view is destroyed.
 */
package net.ixrovio.ui.account;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.switchmaterial.SwitchMaterial;

import actions.FragmentClickListener;

import app.handlers.AppConfig;

import bindings.AccountBinding;

import listeners.ViewClickListener;

import listeners.AccountActionListener;
import listeners.AccountClickListener;
import listeners.AccountSwitchListener;

import net.ixrovio.App;
import net.ixrovio.Data;
import net.ixrovio.R;

public class AccountFragment extends Fragment {

    /**
     * Non-null only between a successful onCreateView and the next onDestroyView; code that runs
     * outside that window must check it for null.
     */
    public AccountBinding binding;

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        View root = inflater.inflate(R.layout.fragment_account, container, false);
        // Look up every required view of the layout; a missing one ends in the exception below
        int missingId = R.id.btnAuto;
        SwitchMaterial btnAuto = ViewBindings.findChildViewById(root, R.id.btnAuto);
        if (btnAuto != null) {
            missingId = R.id.btnContact;
            MaterialButton btnContact = ViewBindings.findChildViewById(root, R.id.btnContact);
            if (btnContact != null) {
                missingId = R.id.btnDownload;
                MaterialButton btnDownload = ViewBindings.findChildViewById(root, R.id.btnDownload);
                if (btnDownload != null) {
                    missingId = R.id.btnHelp;
                    MaterialButton btnHelp = ViewBindings.findChildViewById(root, R.id.btnHelp);
                    if (btnHelp != null) {
                        missingId = R.id.btnPrivacy;
                        MaterialButton btnPrivacy = ViewBindings.findChildViewById(root, R.id.btnPrivacy);
                        if (btnPrivacy != null) {
                            missingId = R.id.btnRate;
                            MaterialButton btnRate = ViewBindings.findChildViewById(root, R.id.btnRate);
                            if (btnRate != null) {
                                missingId = R.id.btnShare;
                                MaterialButton btnShare = ViewBindings.findChildViewById(root, R.id.btnShare);
                                if (btnShare != null) {
                                    missingId = R.id.img_profile;
                                    // img_profile only has to be present; it is not passed to the
                                    // binding.
                                    if (ViewBindings.findChildViewById(root, R.id.img_profile) != null) {
                                        missingId = R.id.tvAccountID;
                                        TextView tvAccountID = ViewBindings.findChildViewById(root, R.id.tvAccountID);
                                        if (tvAccountID != null) {
                                            // The layout's root must be a NestedScrollView, or
                                            // this cast throws ClassCastException.
                                            NestedScrollView scrollView = (NestedScrollView) root;
                                            binding = new AccountBinding(scrollView, btnAuto, btnContact, btnDownload,
                                                    btnHelp, btnPrivacy, btnRate, btnShare, tvAccountID);
                                            // btnContact here and binding.btnContact are the same
                                            // view. The listener classes are shared, and the int
                                            // argument tells them apart: AccountClickListener gets
                                            // 0 for contact and 1 for privacy, and
                                            // AccountActionListener gets 0 for rate and 1 for
                                            // download.
                                            btnContact.setOnClickListener(new AccountClickListener(this, 0));
                                            binding.btnRate.setOnClickListener(new AccountActionListener(this, 0));
                                            binding.btnShare.setOnClickListener(new ViewClickListener(3, this));
                                            binding.btnHelp.setOnClickListener(new FragmentClickListener(4, this));
                                            binding.btnPrivacy.setOnClickListener(new AccountClickListener(this, 1));
                                            binding.btnDownload.setOnClickListener(new AccountActionListener(this, 1));
                                            // The listener is attached before setChecked below, so
                                            // restoring a saved true value reaches
                                            // AccountSwitchListener as a change if the switch
                                            // starts unchecked.
                                            binding.btnAuto.setOnCheckedChangeListener(new AccountSwitchListener());
                                            //initialize the state of our switch
                                            SharedPreferences prefs = App.instance.getSharedPreferences("data", Context.MODE_PRIVATE);
                                            // If the key has never been written, this returns
                                            // false and the switch is left off.
                                            boolean autoplay = prefs.getBoolean("ap", false);
                                            binding.btnAuto.setChecked(autoplay);
                                            Data data = AppConfig.load();
                                            // When appText is null, the button keeps the label
                                            // from the layout.
                                            if (data.appText != null) {
                                                binding.btnDownload.setText(data.appText);
                                            }
                                            // If the fragment is not attached to an activity, the
                                            // ID field keeps the text from the layout.
                                            if (getActivity() != null) {
                                                String androidId = Settings.Secure.getString(getActivity().getContentResolver(), Settings.Secure.ANDROID_ID);
                                                binding.tvAccountID.setText(androidId);
                                            }
                                            return scrollView;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName returns the full resource name, including package and type, so the
        // message points at the exact view.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the reference keeps the fragment from holding on to the destroyed view
        // hierarchy while the fragment itself lives on.
        binding = null;
    }
}
