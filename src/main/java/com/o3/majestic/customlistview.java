/*
 * A minimal vertical list. _designercreateview puts a ScrollView holding an inner items panel into
 * the given base panel. _add stacks each item panel directly below the previous ones, and _clear
 * empties the list.
 */
package com.o3.majestic;

import android.widget.AbsoluteLayout;
import android.widget.ScrollView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.PanelWrapper;

public class customlistview {
	public BA ba;
	public PanelWrapper _base = null;
	public PanelWrapper _items = null;
	/**
	 * Top position of the next item. After items 60 and 80 high, the third starts at 140. _clear
	 * resets it to 0.
	 */
	public int _totalheight = 0;
public String  _initialize(BA _ba,Object _callback,String _eventname) throws Exception{
ba = _ba;
return "";
}
public String  _designercreateview(PanelWrapper _base) throws Exception{
ScrollView _sv = new ScrollView(ba.context);
this._base = _base;
_items = new PanelWrapper();
_items.Initialize(ba,"");
_sv.addView(_items.getObject());
((AbsoluteLayout)_base.getObject()).addView(_sv,new AbsoluteLayout.LayoutParams(AbsoluteLayout.LayoutParams.MATCH_PARENT,AbsoluteLayout.LayoutParams.MATCH_PARENT,0,0));
return "";
}
public String  _add(PanelWrapper _pnl,int _height,Object _value) throws Exception{
// Each item takes the base panel's full width and sits at left 0.
_items.AddView(_pnl.getObject(),0,_totalheight,_base.getWidth(),_height);
_totalheight = _totalheight+_height;
return "";
}
public String  _clear() throws Exception{
_items.RemoveAllViews();
_totalheight = 0;
return "";
}
public PanelWrapper  _asview() throws Exception{
return _base;
}
}
