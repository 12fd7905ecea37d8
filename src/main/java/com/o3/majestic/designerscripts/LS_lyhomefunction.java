/*
 * Splits the screen width into three equal label columns placed side by side from the left edge,
 * then centres one button inside each column. Scaling runs first, so the button widths used for
 * centring are the scaled ones. The label positions chain, so each left depends on the column
 * before it.
 */
package com.o3.majestic.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_lyhomefunction {

public static void LS_general(LinkedHashMap<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
LayoutBuilder.setScaleRate(0.300);
LayoutBuilder.scaleAll(views);
// The int cast truncates, so width 1000 gives each column 333 and leaves 1 pixel unused at the
// right edge.
views.get("lblfunction1").vw.setWidth((int)((1.0 * width / 3.0)));
views.get("lblfunction2").vw.setWidth(views.get("lblfunction1").vw.getWidth());
views.get("lblfunction3").vw.setWidth(views.get("lblfunction1").vw.getWidth());
views.get("lblfunction1").vw.setLeft(0);
views.get("lblfunction2").vw.setLeft(views.get("lblfunction1").vw.getLeft() + views.get("lblfunction1").vw.getWidth());
views.get("lblfunction3").vw.setLeft(views.get("lblfunction2").vw.getLeft() + views.get("lblfunction2").vw.getWidth());
// Centre of column 1 minus half the button: column 333 and button 100 give 166.5 - 50 = 116.5,
// truncated to 116.
views.get("btnfunction1").vw.setLeft((int)(((views.get("lblfunction1").vw.getWidth() * (1 / 2.0)) - (views.get("btnfunction1").vw.getWidth() / 2.0))));
// Centres come from summed column widths, not the labels' lefts, so they match only while column 1
// starts at 0.
views.get("btnfunction2").vw.setLeft((int)(((views.get("lblfunction1").vw.getWidth() + (views.get("lblfunction2").vw.getWidth() * (1 / 2.0))) - (views.get("btnfunction2").vw.getWidth() / 2.0))));
views.get("btnfunction3").vw.setLeft((int)(((views.get("lblfunction1").vw.getWidth() + views.get("lblfunction2").vw.getWidth() + (views.get("lblfunction3").vw.getWidth() * (1 / 2.0))) - (views.get("btnfunction3").vw.getWidth() / 2.0))));
}
}
