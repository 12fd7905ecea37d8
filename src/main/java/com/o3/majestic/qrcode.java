/*
 * Draws text as a square black-and-white QR code bitmap of _size by _size pixels, using ZXing's
 * QRCodeWriter.
 */
package com.o3.majestic;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

public class qrcode {
public static String  _process_globals() throws Exception{
return "";
}
public static Bitmap  _createqrcode(String _text,int _size) throws Exception{
BitMatrix _matrix = new QRCodeWriter().encode(_text,BarcodeFormat.QR_CODE,_size,_size);
int[] _pixels = new int[_size*_size];
for (int _i = 0; _i < _pixels.length; _i++) {
// The pixel array is row-major: index i is column i%size and row i/size. With size 100, i=250 is
// column 50, row 2.
_pixels[_i] = _matrix.get(_i%_size,_i/_size) ? Color.BLACK : Color.WHITE;
}
return Bitmap.createBitmap(_pixels,_size,_size,Bitmap.Config.ARGB_8888);
}
}
