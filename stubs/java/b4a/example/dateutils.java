// Runtime stand-in: the DateUtils library module, of which only the globals are called.
package b4a.example;

public class dateutils {
	public static String _process_globals() {
		return "";
	}
}
