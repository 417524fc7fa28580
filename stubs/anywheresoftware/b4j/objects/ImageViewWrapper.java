// Stands in for B4J's runtime library: a JavaFX ImageView.
package anywheresoftware.b4j.objects;

import anywheresoftware.b4a.BA;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;

public class ImageViewWrapper extends NodeWrapper {
	/**
	 * Ignores eventName, unlike B4J's ImageView, which raises mouse events.
	 */
	public void Initialize(BA ba, String eventName) {
		setObject(new ImageView());
	}

	public void SetImage(Image image) {
		((ImageView) getObject()).setImage(image);
	}
}
