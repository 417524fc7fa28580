// Stands in for B4J's runtime library: B4X's List.
package anywheresoftware.b4a.objects.collections;

import anywheresoftware.b4a.BA;
import java.util.ArrayList;

public class List extends ArrayList<Object> implements BA.IterableList {
	public int IndexOf(Object item) {
		return indexOf(item);
	}

	public int getSize() {
		return size();
	}

	public Object Get(int index) {
		return get(index);
	}
}
