// Runtime stand-in: runs HTTP jobs off the main thread.
package anywheresoftware.b4a.samples.httputils2;

import java.io.InputStream;
import java.net.URL;

import anywheresoftware.b4a.keywords.Common;

public class httputils2service {
	public static String _process_globals() {
		return "";
	}

	static void _submitjob(httpjob job, String link) {
		new Thread(() -> {
			try (InputStream in = new URL(link).openStream()) {
				job.data = in.readAllBytes();
				job._success = true;
			} catch (Exception e) {
				job._errormessage = e.toString();
			}
			Common.CallSubDelayed2(job.ba, job.target, "JobDone", job);
		}).start();
	}
}
