/*
 * Sizes the pfundo node to 288 by 224 and centers it within the given Width and Height.
 */
package b4j.example.designerscripts;

import anywheresoftware.b4j.objects.LayoutBuilder;

public class LS_dentrocasa {
public static void LS_general(LayoutBuilder.LayoutData lm, int Width, int Height, float Scale) {
lm.get("pfundo").setPrefWidth((int)(288));
lm.get("pfundo").setPrefHeight((int)(224));
// With Width 800, left is 400 - 144 = 256.
lm.get("pfundo").setLeft((int)(0.5*Width - lm.get("pfundo").getPrefWidth() / 2));
lm.get("pfundo").setTop((int)(0.5*Height - lm.get("pfundo").getPrefHeight() / 2));
}
}
