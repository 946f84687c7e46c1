/*
 * Renders a view into a bitmap and inserts it into the media store, returning the inserted image's
 * URI string or null.
 */
package app.report

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.view.View

object ViewSaver {

    /**
     * 给view截图（得到图片位图）
     */
	fun captureView(view: View): Bitmap{

    	// The view must already be measured; a zero width or height makes createBitmap throw.
    	val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
    	val canvas = Canvas(bitmap)
    	view.draw(canvas)
    
    	return bitmap
    }
    
    
    /**
     * 将view截图保存到图库
     *
     * @param view 要截图的view
     * @param title 图片标题
     * @return 成功返回图片的路径，失败返回null
     */
	fun saveToGallery(view: View, title: String): String?{

		var bitmap: Bitmap? = null
		var imagePath: String? = null

		// Any Throwable from capture or insertion is swallowed, which leaves the result null.
		try{
		    bitmap = captureView(view)
        	
			//相册图片路径
			val mediaUrl = MediaStore.Images.Media.insertImage(view.context.contentResolver, bitmap, title, "")
			mediaUrl ?: return null
        
        	if(mediaUrl.isNotEmpty()){//图片保存成功
        	    //更新媒体库的内容（让图片加入相册中）
        	    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {//安卓10以下
        	        view.context.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse(mediaUrl)))
        	    }
        
        	    //获取图片路径
        	    imagePath = mediaUrl
        	}
		}catch(ignore: Throwable){}finally{
			// This runs on every exit, including the early null return, so a created bitmap is
			// recycled; if capture failed, the bitmap is null and imagePath, still null, is
			// returned.
			bitmap ?: return imagePath
    		bitmap.recycle()
		}

		return imagePath

    }
}
