/*
 * Applies a 0.3 scale rate, scales all views, then centres imageview2 across the full width from
 * its scaled width, e.g. width 1080 and image 300 give left 390.
 */
package com.o3.majestic.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_lysplash {

public static void LS_general(LinkedHashMap<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
LayoutBuilder.setScaleRate(0.300);
LayoutBuilder.scaleAll(views);
views.get("imageview2").vw.setLeft((int)((width * (1 / 2.0)) - (views.get("imageview2").vw.getWidth() / 2.0)));
}
}
