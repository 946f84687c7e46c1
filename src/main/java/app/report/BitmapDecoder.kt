/*
 * Turns a Base64 string, which may carry a JPEG data-URL prefix, into a Bitmap; null input or
 * undecodable image bytes yield null.
 */
package app.report

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64

object BitmapDecoder {
    fun decodeBase64Image(base64Str: String?): Bitmap? {
        base64Str ?: return null
        val decodedBytes = Base64.decode(base64Str.replace("data:image/jpeg;base64,",""), Base64.DEFAULT)
        return BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.size)
    }
}
