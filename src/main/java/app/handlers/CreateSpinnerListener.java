package app.handlers;

import android.view.View;
import android.widget.AdapterView;

import java.text.NumberFormat;

import net.ixrovio.ui.create.CreateFragment;

import databinding.FragmentCreateBinding;

/**
 * Both spinners are read on every selection, so one instance can serve either spinner.
 */
public final class CreateSpinnerListener implements AdapterView.OnItemSelectedListener {
	public final CreateFragment f;

	public CreateSpinnerListener(final CreateFragment f) {
		this.f = f;
	}

	@Override
	public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		final CreateFragment f = this.f;
		final FragmentCreateBinding b = f.binding;
		if (b == null) return;
		int secondsPosition = b.spinnerSeconds.getSelectedItemPosition();
		// Position 0 counts as 0. Any other item must parse as an integer, or parseInt throws.
		f.selectedSeconds = secondsPosition == 0 ? 0 : Integer.parseInt((String) f.binding.spinnerSeconds.getSelectedItem());
		f.selectedViews = f.binding.spinnerViews.getSelectedItemPosition() == 0 ? 0 : Integer.parseInt((String) f.binding.spinnerViews.getSelectedItem());
		// For example, 30 seconds times 100 views gives 3000, shown as "3,000" in an English
		// locale. A zero on either side shows "-".
		int total = f.selectedSeconds * f.selectedViews;
		String s = "-";
		if (total > 0) {
			s = NumberFormat.getInstance().format(total);
		}
		f.binding.tvCreateCost.setText(s);
	}

	@Override
	public final void onNothingSelected(AdapterView<?> parent) {
	}
}
