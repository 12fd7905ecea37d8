// Runtime stand-in: the app's own folder on external storage.
package anywheresoftware.b4a.objects;

import java.io.File;

import anywheresoftware.b4a.BA;

public class RuntimePermissions {
	public String GetSafeDirDefaultExternal(String subFolder) {
		File dir = new File(BA.applicationContext.getExternalFilesDir(null), subFolder);
		dir.mkdirs();
		return dir.getAbsolutePath();
	}
}
