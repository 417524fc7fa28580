/*
 * Sizes the pfundo node to a 640 square and centers it within the given Width and Height.
 */
package b4j.example.designerscripts;

import anywheresoftware.b4j.objects.LayoutBuilder;

public class LS_mapa1 {
public static void LS_general(LayoutBuilder.LayoutData lm, int Width, int Height, float Scale) {
lm.get("pfundo").setPrefWidth((int)(640));
lm.get("pfundo").setPrefHeight((int)(640));
lm.get("pfundo").setLeft((int)(0.5*Width - lm.get("pfundo").getPrefWidth() / 2));
// With Height 480, top is 240 - 320 = -80.
lm.get("pfundo").setTop((int)(0.5*Height - lm.get("pfundo").getPrefHeight() / 2));
}
}
