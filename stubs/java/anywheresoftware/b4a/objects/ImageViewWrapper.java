// Runtime stand-in: an image view.
package anywheresoftware.b4a.objects;

import android.graphics.Bitmap;
import android.widget.ImageView;

public class ImageViewWrapper extends ViewWrapper {
	public void setBitmap(Bitmap bitmap) {
		((ImageView) view).setImageBitmap(bitmap);
	}
}
