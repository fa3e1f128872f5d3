/*
 * Lets a ConstraintLayout helper push its own visibility and elevation onto the views it
 * references, but only for properties declared in its XML. init records which of the two were
 * declared. onAttachedToWindow applies them once to each referenced view, and later setVisibility
 * or setElevation calls apply them again through the base class's applyLayoutFeatures.
 */
package app.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewParent;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.constraintlayout.core.widgets.VirtualLayout;

/**
 * Base helper that mirrors its own visibility and elevation onto the views it references.
 */
public abstract class ElevationVisibilityHelper extends androidx.constraintlayout.widget.ConstraintHelper {
	/**
	 * init sets this only when android:visibility, or for the next field android:elevation,
	 * appears in the helper's XML attributes.
	 */
	public boolean applyVisibility;
	public boolean applyElevation;

	public ElevationVisibilityHelper(Context context, AttributeSet attrs){
		super(context, attrs);
	}

	/**
	 * Does nothing here; subclasses can override it.
	 */
	public void applyToLayout(VirtualLayout layout, int layoutHeight, int layoutWidth) {}

	@Override
	public final void applyLayoutFeaturesInConstraintSet(ConstraintLayout container) {
		applyLayoutFeatures(container);
	}

	@Override
	public void init(AttributeSet attrs) {
		super.init(attrs);
		if (attrs != null) {
			TypedArray a = getContext().obtainStyledAttributes(attrs, androidx.constraintlayout.widget.R.styleable.ConstraintLayout_Layout);
			final int count = a.getIndexCount();

			for (int i = 0; i < count; i++) {
				int attr = a.getIndex(i);
				if (attr == androidx.constraintlayout.widget.R.styleable.ConstraintLayout_Layout_android_visibility) {
					applyVisibility = true;
				} else if (attr == androidx.constraintlayout.widget.R.styleable.ConstraintLayout_Layout_android_elevation) {
					applyElevation=true;
				}
			}
			// Returns the TypedArray to the framework so it can be reused; it must not be read
			// after this call.
			a.recycle();
		}
	}

	@Override
	public final void onAttachedToWindow() {
		super.onAttachedToWindow();
		if (applyVisibility || applyElevation) {
			ViewParent parent = getParent();
			if (parent instanceof ConstraintLayout) {
				ConstraintLayout container = (ConstraintLayout) parent;
				int visibility = getVisibility();
				float elevation = getElevation();
				// mCount and mIds come from the base helper and hold the referenced view ids; an
				// id with no matching child is skipped.
				for (int i = 0; i < mCount; i++) {
					View view = container.getViewById(mIds[i]);

					if (view == null) {
						continue;
					}

					if (applyVisibility) {
						view.setVisibility(visibility);
					}

					// Elevation is added to each view's current translationZ instead of replacing
					// it: a helper elevation of 4 on a view at translationZ 2 gives 6. An
					// elevation of zero or less is not applied.
					if (applyElevation && elevation > 0) {
						view.setTranslationZ(view.getTranslationZ() + elevation);
					}
				}
			}
		}
	}

	@Override
	public void setElevation(float elevation) {
		super.setElevation(elevation);
		ViewParent parent = getParent();
		if (parent instanceof ConstraintLayout) {
			applyLayoutFeatures((ConstraintLayout) parent);
		}
	}

	@Override
	public void setVisibility(int visibility) {
		super.setVisibility(visibility);
		ViewParent parent = getParent();
		if (parent instanceof ConstraintLayout) {
			applyLayoutFeatures((ConstraintLayout) parent);
		}
	}
}
