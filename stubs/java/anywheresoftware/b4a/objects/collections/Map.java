// Runtime stand-in: an ordered map.
package anywheresoftware.b4a.objects.collections;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class Map {
	final LinkedHashMap<Object, Object> map = new LinkedHashMap<Object, Object>();

	/**
	 * Initialize here only empties this same map, and the map also works without it; B4A raises an
	 * error that the object should first be initialized.
	 */
	public void Initialize() {
		map.clear();
	}

	public Object Put(Object key, Object value) {
		return map.put(key, value);
	}

	public int getSize() {
		return map.size();
	}

	public Object GetKeyAt(int index) {
		return new ArrayList<Object>(map.keySet()).get(index);
	}

	public Object GetValueAt(int index) {
		return new ArrayList<Object>(map.values()).get(index);
	}
}
