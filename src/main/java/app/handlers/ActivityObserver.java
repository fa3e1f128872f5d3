package app.handlers;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.google.android.material.button.MaterialButton;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import net.ixrovio.MainActivity;
import net.ixrovio.R;

/**
 * Observer whose job is picked by type. 0 hands the value to onValueChanged. Any other type drives
 * the next-video countdown dialog, where the value is the remaining count.
 */
public final class ActivityObserver implements Observer
{
    public final int type;
    public final MainActivity activity;

    public ActivityObserver(MainActivity mainActivity, int i)
    {
        this.type = i;
        this.activity = mainActivity;
    }

    @Override
    public final void onChanged(Object videoTypes)
    {
        int i = this.type;
        MainActivity mainActivity = this.activity;
        switch (i)
        {
            case 0:
                mainActivity.onValueChanged((Integer) videoTypes);
                return;
            default:
                Integer nextVideoCountDown = (Integer) videoTypes;
                // Without a binding there is no root view to inflate the dialog against, so the
                // update is dropped.
                if (mainActivity.binding == null) return;
                // A null count means the countdown was cleared, so the dialog is hidden if it is
                // showing.
                if (nextVideoCountDown == null)
                {
                    if (mainActivity.nextVideoDialog != null && mainActivity.nextVideoDialog.isShowing())
                    {
                        mainActivity.nextVideoDialog.dismiss();
                        return;
                    }
                    else return;
                }
                else
                {
                    BottomSheetDialog popupDialog = mainActivity.nextVideoDialog;
                    // The first non-null count builds the dialog once. Later counts reuse it and
                    // only refresh the text.
                    if (popupDialog == null)
                    {
                        mainActivity.nextVideoDialog = new BottomSheetDialog(mainActivity);
                        // On success i1 stays 0 and becomes the ClickHandler type, which is the
                        // cancel-countdown case. If a view is missing it is replaced by that
                        // view's id for the error message.
                        int i1 = 0;
                        View next_video = LayoutInflater.from(mainActivity).inflate(R.layout.dialog_next, mainActivity.binding.rootView, false);
                        MaterialButton btnCancel = (MaterialButton) androidx.viewbinding.ViewBindings.findChildViewById(next_video, R.id.btnCancel);
                        if (btnCancel != null)
                        {
                            TextView tvContent = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(next_video, R.id.tvContent);
                            if (tvContent != null)
                            {
                                // The root of dialog_next must be a LinearLayout, or this cast
                                // throws.
                                LinearLayout linearLayout = (LinearLayout) next_video;
                                mainActivity.nextVideoDialog.setContentView(linearLayout);
                                btnCancel.setOnClickListener(new ClickHandler(i1, mainActivity));
                                tvContent.setText(mainActivity.getString(R.string.auto_next_video, nextVideoCountDown));
                                // Not cancelable, so the dialog closes only through the Cancel
                                // button or a null count.
                                mainActivity.nextVideoDialog.setCancelable(false);
                                mainActivity.nextVideoDialog.show();
                                return;
                            }
                            else
                            {
                                i1 = R.id.tvContent;
                            }
                        }
                        else
                        {
                            i1 = R.id.btnCancel;
                        }
                        // Reached only when btnCancel or tvContent is absent from the layout; i1
                        // names the missing one.
                        String resourceName = next_video.getResources().getResourceName(i1);
                        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                    }
                    else
                    {
                        TextView textView = (TextView) popupDialog.findViewById(R.id.tvContent);
                        // If the text view is not found the text is left unchanged, but the dialog
                        // is still shown.
                        if (textView != null)
                        {
                            textView.setText(mainActivity.getString(R.string.auto_next_video, nextVideoCountDown));
                        }
                        if (!mainActivity.nextVideoDialog.isShowing())
                        {
                            mainActivity.nextVideoDialog.show();
                        }
                    }
                }
        }
    }
}
