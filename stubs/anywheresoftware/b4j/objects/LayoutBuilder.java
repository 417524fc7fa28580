// Stands in for B4J's runtime library: the views of a loaded layout, by name, for its designer script.
package anywheresoftware.b4j.objects;

import java.util.Map;

public class LayoutBuilder {
	public static class LayoutData {
		private final Map<String, Object> views;

		public LayoutData(Map<String, Object> views) {
			this.views = views;
		}

		public NodeWrapper.ConcreteNodeWrapper get(String name) {
			NodeWrapper.ConcreteNodeWrapper view = new NodeWrapper.ConcreteNodeWrapper();
			view.setObject(views.get(name));
			return view;
		}
	}
}
