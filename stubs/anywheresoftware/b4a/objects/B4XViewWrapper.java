// Stands in for B4J's runtime library: B4XView, a node seen the cross-platform way, and XUI.
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.ObjectWrapper;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4j.objects.NodeWrapper;
import java.io.FileNotFoundException;
import javafx.animation.KeyFrame;
import javafx.animation.KeyValue;
import javafx.animation.Timeline;
import javafx.scene.Node;
import javafx.scene.image.Image;
import javafx.scene.layout.Region;
import javafx.util.Duration;

/**
 * Wraps a JavaFX node. SetLayoutAnimated casts it to Region, so any other node type throws
 * ClassCastException. XUI loads a classpath image scaled to the given size.
 */
public class B4XViewWrapper extends NodeWrapper {
	public void BringToFront() {
		getObject().toFront();
	}

	/** Moves and sizes the view over the duration. */
	public void SetLayoutAnimated(int duration, double left, double top, double width, double height) {
		Node node = getObject();
		Region region = (Region) node;
		new Timeline(new KeyFrame(Duration.millis(duration),
				new KeyValue(node.layoutXProperty(), left), new KeyValue(node.layoutYProperty(), top),
				new KeyValue(region.prefWidthProperty(), width), new KeyValue(region.prefHeightProperty(), height))).play();
	}

	public static class XUI {
		public ObjectWrapper<Image> LoadBitmapResize(String dir, String fileName, int width, int height, boolean keepAspectRatio) throws FileNotFoundException {
			ObjectWrapper<Image> bitmap = new ObjectWrapper<>();
			bitmap.setObject(new Image(Common.File.GetUri(dir, fileName), width, height, keepAspectRatio, true));
			return bitmap;
		}
	}
}
