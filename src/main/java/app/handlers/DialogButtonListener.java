/*
 * Handles a dialog button press by acting on the fragment that opened the dialog, with mode
 * choosing the action; which button was pressed is not checked.
 */
package app.handlers;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.fragment.app.Fragment;

import net.ixrovio.MainActivity;
import net.ixrovio.R;
import net.ixrovio.ui.create.CreateFragment;
import net.ixrovio.ui.video.VideoFragment;

public final class DialogButtonListener implements DialogInterface.OnClickListener {
	public final int mode;
	public final Fragment fragment;

	public DialogButtonListener(final int mode, final Fragment fragment) {
		this.mode = mode;
		this.fragment = fragment;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// Mode 0 requires a CreateFragment and goes to the store screen; any other mode requires a
		// VideoFragment, and a mismatch makes the cast throw ClassCastException.
		switch (mode) {
			case 0: {
				final CreateFragment createFragment = (CreateFragment) fragment;
				if (createFragment.getActivity() != null) {
					final MainActivity activity = (MainActivity) createFragment.getActivity();
					// Navigation is skipped while the activity is finishing or while its nav
					// controller is null.
					if (!activity.isFinishing() && activity.navController != null) {
						activity.navController.navigate(R.id.action_create_to_store, null, null);
					}
				}
				break;
			}

			default: {
				final VideoFragment videoFragment = (VideoFragment) fragment;
				final MainActivity activity = (MainActivity) videoFragment.getActivity();
				// The overlay-permission settings screen exists only from API 23 (M); on older
				// versions the press does nothing.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
					Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:"+activity.getPackageName()));
					activity.overlayPermissionLauncher.launch(intent);
				}
				break;
			}
		}
	}
}
