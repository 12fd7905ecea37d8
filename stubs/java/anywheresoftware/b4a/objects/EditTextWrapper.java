// Runtime stand-in: a text field.
package anywheresoftware.b4a.objects;

public class EditTextWrapper extends LabelWrapper {
}
