/*
 * Recomputes the cost label on the create screen after a spinner change: it reads the seconds and
 * views spinners, stores both choices on the fragment and shows their product, or a dash when
 * either is unset.
 */
package app.handlers;

import android.view.View;
import android.widget.AdapterView;

import java.text.NumberFormat;

import net.ixrovio.ui.create.CreateFragment;

import databinding.FragmentCreateBinding;

public final class CreateSpinnerListener implements AdapterView.OnItemSelectedListener {
	public final CreateFragment fragment;

	public CreateSpinnerListener(final CreateFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		final CreateFragment createFragment = this.fragment;
		final FragmentCreateBinding binding = createFragment.binding;
		// With a null binding there is no view to read or update, so the event is ignored.
		if (binding == null) return;
		int secondsPosition = binding.spinnerSeconds.getSelectedItemPosition();
		// Position 0 counts as no choice and gives 0; any other entry must be text that
		// Integer.parseInt accepts.
		createFragment.selectedSeconds = secondsPosition == 0 ? 0 : Integer.parseInt((String) createFragment.binding.spinnerSeconds.getSelectedItem());
		createFragment.selectedViews = createFragment.binding.spinnerViews.getSelectedItemPosition() == 0 ? 0 : Integer.parseInt((String) createFragment.binding.spinnerViews.getSelectedItem());
		// For example, 30 seconds and 100 views give 3000, formatted with the default locale's
		// grouping; if either value is 0 the label stays "-".
		int total = createFragment.selectedSeconds * createFragment.selectedViews;
		String cost = "-";
		if (total > 0) {
			cost = NumberFormat.getInstance().format(total);
		}
		createFragment.binding.tvCreateCost.setText(cost);
	}

	@Override
	public final void onNothingSelected(AdapterView<?> parent) {
	}
}
