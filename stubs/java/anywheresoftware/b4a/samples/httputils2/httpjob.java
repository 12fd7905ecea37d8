// Runtime stand-in: an HTTP job; when done, the target's JobDone gets it.
package anywheresoftware.b4a.samples.httputils2;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import anywheresoftware.b4a.BA;

public class httpjob {
	public String _jobname = "";
	public boolean _success;
	public String _errormessage = "";
	public Object _tag;
	BA ba;
	Object target;
	byte[] data;

	public String _initialize(BA ba, String name, Object target) {
		this.ba = ba;
		_jobname = name;
		this.target = target;
		return "";
	}

	public String _download(String link) {
		httputils2service._submitjob(this, link);
		return "";
	}

	public String _download2(String link, String[] parameters) throws Exception {
		StringBuilder sb = new StringBuilder(link);
		for (int i = 0; i < parameters.length; i += 2)
			sb.append(i == 0 ? '?' : '&').append(URLEncoder.encode(parameters[i], "UTF8"))
					.append('=').append(URLEncoder.encode(parameters[i + 1], "UTF8"));
		return _download(sb.toString());
	}

	public String _getstring() {
		return new String(data, StandardCharsets.UTF_8);
	}

	public Bitmap _getbitmap() {
		return BitmapFactory.decodeByteArray(data, 0, data.length);
	}
}
