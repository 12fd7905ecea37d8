// Runtime stand-in: file and stream helpers.
package anywheresoftware.b4a.objects.streams;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

public class File {
	public static class InputStreamWrapper {
		InputStream input;

		public void InitializeFromBytesArray(byte[] data, int start, int length) {
			input = new ByteArrayInputStream(data, start, length);
		}

		public InputStream getObject() {
			return input;
		}

		public void Close() throws IOException {
			input.close();
		}
	}
}
