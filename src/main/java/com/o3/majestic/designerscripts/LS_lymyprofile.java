/*
 * Applies a 0.3 scale rate, scales all views, then centres the three images imggold, imgsilver and
 * imgblue horizontally across the full width.
 */
package com.o3.majestic.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_lymyprofile {

public static void LS_general(LinkedHashMap<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
LayoutBuilder.setScaleRate(0.300);
LayoutBuilder.scaleAll(views);
// Each image uses its own scaled width, so images of different sizes share one centre line; a key
// missing from the map makes get return null and throws a NullPointerException.
views.get("imggold").vw.setLeft((int)((width * (1 / 2.0)) - (views.get("imggold").vw.getWidth() / 2.0)));
views.get("imgsilver").vw.setLeft((int)(((width * (1 / 2.0)) - (views.get("imgsilver").vw.getWidth() / 2.0))));
views.get("imgblue").vw.setLeft((int)(((width * (1 / 2.0)) - (views.get("imgblue").vw.getWidth() / 2.0))));
}
}
