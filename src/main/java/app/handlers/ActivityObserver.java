/*
 * Reacts to LiveData values for MainActivity in one of two modes chosen by type. In mode 0 each
 * Integer goes to MainActivity.onValueChanged. In any other mode the Integer is a countdown that
 * drives a bottom-sheet dialog: a non-null value creates the dialog on first use, or updates and
 * re-shows it, and null dismisses it. The dialog lives in MainActivity.nextVideoDialog, so
 * creation, updates and dismissal all go through that one field. Its cancel button hands control
 * to ClickHandler type 0.
 */
package app.handlers;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import net.ixrovio.MainActivity;
import net.ixrovio.R;

public final class ActivityObserver implements Observer
{
    /**
     * 0 forwards the value to onValueChanged; any other value runs the countdown dialog branch.
     */
    public final int type;
    public final MainActivity activity;

    public ActivityObserver(MainActivity mainActivity, int type)
    {
        this.type = type;
        this.activity = mainActivity;
    }

    @Override
    public final void onChanged(Object value)
    {
        MainActivity mainActivity = this.activity;
        switch (this.type)
        {
            case 0:
                mainActivity.onValueChanged((Integer) value);
                return;
            default:
                Integer nextVideoCountDown = (Integer) value;
                // Inflation needs binding.rootView as its parent, so values that arrive before the
                // binding exists are dropped.
                if (mainActivity.binding == null) return;
                if (nextVideoCountDown == null)
                {
                    // Null hides a showing dialog but keeps the object, so the next number reuses
                    // it.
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
                    if (popupDialog == null)
                    {
                        // The dialog is stored in the field before the views are looked up, so
                        // every later non-null value takes the reuse branch.
                        mainActivity.nextVideoDialog = new BottomSheetDialog(mainActivity);
                        // If a view is missing, missingId names it for the error message.
                        int missingId = 0;
                        // attachToRoot is false: the root view only supplies layout params, and
                        // the dialog takes the view through setContentView.
                        View dialogView = LayoutInflater.from(mainActivity).inflate(R.layout.dialog_next, mainActivity.binding.rootView, false);
                        MaterialButton btnCancel = ViewBindings.findChildViewById(dialogView, R.id.btnCancel);
                        if (btnCancel != null)
                        {
                            TextView tvContent = ViewBindings.findChildViewById(dialogView, R.id.tvContent);
                            if (tvContent != null)
                            {
                                // The layout's root element must be a LinearLayout, or this cast
                                // throws.
                                LinearLayout linearLayout = (LinearLayout) dialogView;
                                mainActivity.nextVideoDialog.setContentView(linearLayout);
                                btnCancel.setOnClickListener(new ClickHandler(0, mainActivity));
                                // auto_next_video is formatted with the count, so a value of 5
                                // yields that text with 5 in it.
                                tvContent.setText(mainActivity.getString(R.string.auto_next_video, nextVideoCountDown));
                                // Back press and outside taps do nothing; the dialog closes
                                // through the cancel button or a null value.
                                mainActivity.nextVideoDialog.setCancelable(false);
                                mainActivity.nextVideoDialog.show();
                                return;
                            }
                            else
                            {
                                missingId = R.id.tvContent;
                            }
                        }
                        else
                        {
                            missingId = R.id.btnCancel;
                        }
                        // Reached only when btnCancel or tvContent is absent from the layout;
                        // missingId names the missing one.
                        String resourceName = dialogView.getResources().getResourceName(missingId);
                        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                    }
                    else
                    {
                        // Later ticks only rewrite the text; if tvContent is not found, the old
                        // text stays.
                        TextView textView = popupDialog.findViewById(R.id.tvContent);
                        if (textView != null)
                        {
                            textView.setText(mainActivity.getString(R.string.auto_next_video, nextVideoCountDown));
                        }
                        // Shows the dialog again after a null value dismissed it, so a new run of
                        // numbers brings it back.
                        if (!mainActivity.nextVideoDialog.isShowing())
                        {
                            mainActivity.nextVideoDialog.show();
                        }
                    }
                }
        }
    }
}
