// Runtime stand-in: a button.
package anywheresoftware.b4a.objects;

public class ButtonWrapper extends LabelWrapper {
}
