// Stands in for B4J's runtime library: a JavaFX Pane; a layout is the FXML file Files/NAME.fxml.
package anywheresoftware.b4j.objects;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.List;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.URL;
import javafx.beans.value.ChangeListener;
import javafx.fxml.FXMLLoader;
import javafx.scene.Node;
import javafx.scene.Parent;
import javafx.scene.image.ImageView;
import javafx.scene.layout.Pane;
import javafx.scene.layout.Region;

public class PaneWrapper {
	public static class ConcretePaneWrapper extends NodeWrapper {
		public void AddNode(Node node, double left, double top, double width, double height) {
			((Pane) getObject()).getChildren().add(node);
			node.setLayoutX(left);
			node.setLayoutY(top);
			if (node instanceof ImageView view) {
				view.setFitWidth(width);
				view.setFitHeight(height);
			} else
				((Region) node).setPrefSize(width, height);
		}

		public void RemoveAllNodes() {
			((Pane) getObject()).getChildren().clear();
		}

		public List GetAllViewsRecursive() {
			List views = new List();
			addViews((Parent) getObject(), views);
			return views;
		}

		private static void addViews(Parent parent, List views) {
			for (Node node : parent.getChildrenUnmodifiable()) {
				views.add(node);
				if (node instanceof Parent child)
					addViews(child, views);
			}
		}

		/**
		 * Adds the layout's views to this pane, points the module's _NAME fields at the views named by fx:id, and runs
		 * the layout's designer script now and whenever the pane is resized.
		 */
		public void LoadLayout(BA ba, String layoutName) throws Exception {
			// Reads the layout from Files/NAME.fxml, unlike B4J, which loads the designer's
			// NAME.bjl file.
			FXMLLoader loader = new FXMLLoader(new URL(Common.File.GetUri(Common.File.getDirAssets(), layoutName + ".fxml")));
			Pane pane = (Pane) getObject();
			loader.setRoot(pane);
			loader.load();
			for (Field field : Class.forName(ba.className).getFields()) {
				Object view = loader.getNamespace().get(field.getName().substring(1));
				if (view instanceof Node)
					((NodeWrapper) field.get(null)).setObject(view);
			}
			LayoutBuilder.LayoutData views = new LayoutBuilder.LayoutData(loader.getNamespace());
			Method script = Class.forName(ba.packageName + ".designerscripts.LS_" + layoutName)
					.getMethod("LS_general", LayoutBuilder.LayoutData.class, int.class, int.class, float.class);
			ChangeListener<Number> resized = (property, before, now) -> {
				try {
					script.invoke(null, views, (int) getWidth(), (int) getHeight(), 1f);
				} catch (ReflectiveOperationException e) {
					throw new RuntimeException(e);
				}
			};
			resized.changed(null, null, null);
			pane.widthProperty().addListener(resized);
			pane.heightProperty().addListener(resized);
		}
	}
}
