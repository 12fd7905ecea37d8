// Runtime stand-in: a label.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

public class LabelWrapper extends ViewWrapper {
	View create(Context context) {
		return new TextView(context);
	}

	public String getText() {
		return ((TextView) view).getText().toString();
	}

	public void setText(CharSequence text) {
		((TextView) view).setText(text);
	}

	public void setTextSize(float size) {
		((TextView) view).setTextSize(size);
	}

	public void setTextColor(int color) {
		((TextView) view).setTextColor(color);
	}
}
