/*
 * Text view that applies a line height from the Material line-height attributes when the theme's
 * textAppearanceLineHeightEnabled flag is true or unset. The constructor first looks for a line
 * height set directly on the view, and only when none resolves does it take the one from the
 * view's text appearance. setTextAppearance applies the appearance's line height again after the
 * base class has run. resolveLineHeight does the lookup in both cases, trying each attribute in
 * order.
 */
package ui.textview;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.theme.overlay.MaterialThemeOverlay;
import com.google.android.material.R;
import com.google.android.material.resources.MaterialAttributes;

public final class MaterialTextView extends AppCompatTextView
{
    public MaterialTextView(Context context, AttributeSet attr)
    {
        // The context is wrapped with any Material theme overlay before the base constructor runs,
        // so getContext returns the themed context.
        super(
            MaterialThemeOverlay.wrap(context, attr, android.R.attr.textViewStyle, 0),
            attr,
            android.R.attr.textViewStyle
        );
        Context themedContext = getContext();

        if(MaterialAttributes.resolveBoolean(themedContext, R.attr.textAppearanceLineHeightEnabled, true))
        {
            Resources.Theme theme = themedContext.getTheme();
            TypedArray attributes = theme.obtainStyledAttributes(attr, R.styleable.MaterialTextView, android.R.attr.textViewStyle, 0);
            // -1 means that neither the framework nor the Material lineHeight attribute yields a
            // size.
            boolean set = resolveLineHeight(
                themedContext,
                attributes,
                R.styleable.MaterialTextView_android_lineHeight,
                R.styleable.MaterialTextView_lineHeight
            ) != -1;
            // Each array is recycled once it has been read and must not be used afterwards.
            attributes.recycle();

            if(!set)
            {
                TypedArray array = theme.obtainStyledAttributes(
                    attr,
                    R.styleable.MaterialTextView,
                    android.R.attr.textViewStyle,
                    0
                );
                int textAppearance = array.getResourceId(
                    R.styleable.MaterialTextView_android_textAppearance, -1);
                array.recycle();

                if(textAppearance != -1) applyTextAppearanceLineHeight(
                    textAppearance,
                    theme
                );
            }
        }
    }

    public static int resolveLineHeight(
        Context context,
        TypedArray attributes,
        int... attrs)
    {
        // -1 stands for not found. The loop stops at the first attribute that yields a size of
        // zero or more, so android_lineHeight wins over lineHeight when both are set.
        int lineHeight = -1;

        for(int i = 0; i < attrs.length && lineHeight < 0; i++)
        {
            int attr = attrs[i];
            TypedValue value = new TypedValue();

            // For an attribute reference, the data field is a theme attribute id, so the size is
            // read through the current theme rather than from the array itself.
            if(attributes.getValue(attr, value) && value.type == TypedValue.TYPE_ATTRIBUTE)
            {
                TypedArray array = context.getTheme().obtainStyledAttributes(
                    new int[]{value.data}
                );
                // Yields -1 when the theme does not define the referenced attribute.
                lineHeight = array.getDimensionPixelSize(0, -1);
                array.recycle();
            }

            else
            {
                lineHeight = attributes.getDimensionPixelSize(attr, -1);
            }
        }

        return lineHeight;
    }

    public final void applyTextAppearanceLineHeight(int resId, Resources.Theme theme)
    {
        TypedArray array = theme.obtainStyledAttributes(
            resId,
            R.styleable.MaterialTextAppearance
        );
        int lineHeight = resolveLineHeight(
            getContext(),
            array,
            R.styleable.MaterialTextAppearance_android_lineHeight,
            R.styleable.MaterialTextAppearance_lineHeight
        );
        array.recycle();
        // A negative result leaves the current line height unchanged.
        if(lineHeight >= 0) setLineHeight(lineHeight);

    }

    @Override
    public final void setTextAppearance(Context context, int resid)
    {
        super.setTextAppearance(context, resid);

        // Checked against the passed context, which may differ from the view's own themed context.
        if(MaterialAttributes.resolveBoolean(context, R.attr.textAppearanceLineHeightEnabled, true))
            applyTextAppearanceLineHeight(resid, context.getTheme());
    }
}
