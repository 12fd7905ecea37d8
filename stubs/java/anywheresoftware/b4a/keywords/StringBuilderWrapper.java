// Runtime stand-in: a string builder as the language sees it.
package anywheresoftware.b4a.keywords;

public class StringBuilderWrapper {
	public final StringBuilder sb = new StringBuilder();

	public String ToString() {
		return sb.toString();
	}
}
