/*
 * View factory for layout inflation that swaps a fixed set of plain widget and layout tag names
 * for their Scale counterparts. Each counterpart is built from the same context and attributes.
 * Tag names it does not know produce null, which leaves creation of that view to other factories
 * or the default inflater.
 */
package app.login;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.dianshijia.uicompat.scale.ScaleButton;
import com.dianshijia.uicompat.scale.ScaleCheckBox;
import com.dianshijia.uicompat.scale.ScaleEditText;
import com.dianshijia.uicompat.scale.ScaleFrameLayout;
import com.dianshijia.uicompat.scale.ScaleGridLayout;
import com.dianshijia.uicompat.scale.ScaleGridView;
import com.dianshijia.uicompat.scale.ScaleHorizontalScrollView;
import com.dianshijia.uicompat.scale.ScaleLinearLayout;
import com.dianshijia.uicompat.scale.ScaleRadioButton;
import com.dianshijia.uicompat.scale.ScaleRadioGroup;
import com.dianshijia.uicompat.scale.ScaleRelativeLayout;
import com.dianshijia.uicompat.scale.ScaleScrollView;
import com.dianshijia.uicompat.scale.ScaleTableLayout;
import com.dianshijia.uicompat.scale.ScaleTextView;
import com.dianshijia.uicompat.scale.ScaleToggleButton;
import com.dianshijia.uicompat.scale.ScaleViewPager;

public class ScaleViewFactory implements ViewFactory {
    @Override // ViewFactory
    public View onCreateView(View parent, String tagName, Context context, AttributeSet attrs) {
        // A dot means a fully qualified class name, such as a custom view or a support widget.
        // Those are never replaced.
        if (tagName.contains(".")) {
            return null;
        }
        // Starts as null, so any tag missing from the switch below falls through and returns null.
        View view = null;
        switch (tagName) {
            case "CheckBox":
                view = new ScaleCheckBox(context, attrs);
                break;
            case "TextView":
                view = new ScaleTextView(context, attrs);
                break;
            case "RadioButton":
                view = new ScaleRadioButton(context, attrs);
                break;
            case "ToggleButton":
                view = new ScaleToggleButton(context, attrs);
                break;
            case "Button":
                view = new ScaleButton(context, attrs);
                break;
            case "EditText":
                view = new ScaleEditText(context, attrs);
                break;
            // The only non-dotted tag here outside the platform's widget and layout tags. It is
            // matched only when a layout names it without a package.
            case "ViewPager":
                view = new ScaleViewPager(context, attrs);
                break;
            case "RadioGroup":
                view = new ScaleRadioGroup(context, attrs);
                break;
            case "HorizontalScrollView":
                view = new ScaleHorizontalScrollView(context, attrs);
                break;
            case "ScrollView":
                view = new ScaleScrollView(context, attrs);
                break;
            case "GridView":
                view = new ScaleGridView(context, attrs);
                break;
            case "FrameLayout":
                view = new ScaleFrameLayout(context, attrs);
                break;
            case "RelativeLayout":
                view = new ScaleRelativeLayout(context, attrs);
                break;
            case "LinearLayout":
                view = new ScaleLinearLayout(context, attrs);
                break;
            case "TableLayout":
                view = new ScaleTableLayout(context, attrs);
                break;
            case "GridLayout":
                view = new ScaleGridLayout(context, attrs);
                break;
        }
        // A non-null result ends the lookup for this tag, so every view built here is a Scale
        // variant with the layout's attributes.
        return view;
    }
}
