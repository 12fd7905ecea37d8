/*
 * Sets the layout builder's scale rate to 0.3, then calls scaleAll on the whole view map; width,
 * height and scale go unused.
 */
package com.o3.majestic.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_lychangepassword {

public static void LS_general(LinkedHashMap<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
LayoutBuilder.setScaleRate(0.300);
LayoutBuilder.scaleAll(views);
}
}
