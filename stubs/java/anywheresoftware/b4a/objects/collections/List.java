// Runtime stand-in: a list.
package anywheresoftware.b4a.objects.collections;

import java.util.ArrayList;

public class List {
	final ArrayList<Object> list = new ArrayList<Object>();

	/**
	 * Initialize here only empties this same list, and the list also works without it; B4A raises
	 * an error that the object should first be initialized.
	 */
	public void Initialize() {
		list.clear();
	}

	public void Add(Object item) {
		list.add(item);
	}

	public void RemoveAt(int index) {
		list.remove(index);
	}

	public int getSize() {
		return list.size();
	}

	public int IndexOf(Object item) {
		return list.indexOf(item);
	}
}
