// Runtime stand-in: a list of single lines, each with a value.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

public class ListViewWrapper extends ViewWrapper {
	public static class SingleLineLayout {
		public final LabelWrapper Label = new LabelWrapper();
	}

	final SingleLineLayout singleLineLayout = new SingleLineLayout();
	final ArrayList<Object> values = new ArrayList<Object>();
	ArrayAdapter<CharSequence> adapter;

	View create(Context context) {
		singleLineLayout.Label.Initialize(ba, "");
		final TextView style = (TextView) singleLineLayout.Label.getObject();
		adapter = new ArrayAdapter<CharSequence>(context, 0) {
			public View getView(int position, View convertView, ViewGroup parent) {
				TextView line = new TextView(getContext());
				line.setText(getItem(position));
				line.setTextColor(style.getCurrentTextColor());
				line.setTextSize(TypedValue.COMPLEX_UNIT_PX, style.getTextSize());
				// Lines copy only the label's colour and size and get a fixed 20-pixel padding,
				// whereas the library sizes them by the layout's ItemHeight.
				line.setPadding(0, 20, 0, 20);
				return line;
			}
		};
		ListView lv = new ListView(context);
		lv.setAdapter(adapter);
		lv.setOnItemClickListener((parent, line, position, id) -> ba.raiseEvent(view, eventName + "_itemclick", position, values.get(position)));
		return lv;
	}

	public SingleLineLayout getSingleLineLayout() {
		return singleLineLayout;
	}

	public void AddSingleLine2(CharSequence text, Object value) {
		values.add(value);
		adapter.add(text);
	}
}
