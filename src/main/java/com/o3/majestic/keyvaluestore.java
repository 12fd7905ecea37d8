/*
 * A persistent string key-value store kept in one SQLite table named main, with key as its primary
 * key. Every method runs a parameterized statement on _sql1, so _initialize must be called first.
 */
package com.o3.majestic;

import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import anywheresoftware.b4a.BA;

public class keyvaluestore {
	public SQLiteDatabase _sql1 = null;
public String  _initialize(BA _ba,String _dir,String _filename) throws Exception{
_sql1 = SQLiteDatabase.openOrCreateDatabase(new java.io.File(_dir,_filename),null);
_sql1.execSQL("CREATE TABLE IF NOT EXISTS main(key TEXT PRIMARY KEY, value TEXT)");
return "";
}
public String  _putsimple(String _key,Object _value) throws Exception{
// INSERT OR REPLACE overwrites an existing key, so each key has at most one row; the value is
// stored as text.
_sql1.execSQL("INSERT OR REPLACE INTO main VALUES(?, ?)",new Object[]{_key,BA.ObjectToString(_value)});
return "";
}
public String  _getsimple(String _key) throws Exception{
Cursor _c = _sql1.rawQuery("SELECT value FROM main WHERE key = ?",new String[]{_key});
try {
// A missing key returns an empty string, which cannot be told apart from a stored empty value; use
// _containskey to check.
return _c.moveToFirst() ? _c.getString(0) : "";
} finally {
_c.close();
}
}
public boolean  _containskey(String _key) throws Exception{
return DatabaseUtils.longForQuery(_sql1,"SELECT count(*) FROM main WHERE key = ?",new String[]{_key})>0;
}
public String  _remove(String _key) throws Exception{
_sql1.execSQL("DELETE FROM main WHERE key = ?",new Object[]{_key});
return "";
}
}
