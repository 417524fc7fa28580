// Stands in for B4J's runtime library: a JavaFX node; Left/Top are its layout position, Width/Height the size it was given.
package anywheresoftware.b4j.objects;

import anywheresoftware.b4a.ObjectWrapper;
import javafx.geometry.Bounds;
import javafx.scene.Node;
import javafx.scene.image.ImageView;
import javafx.scene.layout.Region;

public class NodeWrapper extends ObjectWrapper<Node> {
	public static class ConcreteNodeWrapper extends NodeWrapper {
	}

	public Object getTag() {
		return getObject().getUserData();
	}

	public void setVisible(boolean visible) {
		getObject().setVisible(visible);
	}

	public double getLeft() {
		return getObject().getLayoutX();
	}

	public void setLeft(double left) {
		getObject().setLayoutX(left);
	}

	public double getTop() {
		return getObject().getLayoutY();
	}

	public void setTop(double top) {
		getObject().setLayoutY(top);
	}

	public double getWidth() {
		return size(true);
	}

	public double getHeight() {
		return size(false);
	}

	/** A region's pref size, an image view's fit size, else (no size given) the laid-out size. */
	private double size(boolean width) {
		Node node = getObject();
		if (node instanceof ImageView view)
			return width ? view.getFitWidth() : view.getFitHeight();
		double pref = node instanceof Region region ? (width ? region.getPrefWidth() : region.getPrefHeight()) : -1;
		Bounds bounds = node.getLayoutBounds();
		return pref >= 0 ? pref : width ? bounds.getWidth() : bounds.getHeight();
	}

	public double getPrefWidth() {
		return ((Region) getObject()).getPrefWidth();
	}

	public void setPrefWidth(double width) {
		((Region) getObject()).setPrefWidth(width);
	}

	public double getPrefHeight() {
		return ((Region) getObject()).getPrefHeight();
	}

	public void setPrefHeight(double height) {
		((Region) getObject()).setPrefHeight(height);
	}
}
