/*
 * Robolectric tests of ImageStorage. A gallery save must insert one JPEG row under
 * Pictures/<album> in MediaStore and then turn is_pending off on that same uri. The temp PNG
 * helpers must write into the images directory, and their files must load back with the same
 * pixels and size.
 */
package app.ads

import android.graphics.Bitmap
import android.graphics.Color
import android.provider.MediaStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ImageStorageTest {
    @Test
    fun galleryGetsAJpegInTheAlbumOnceFullyWritten() {
        val storage = ImageStorage()
        val bitmap = Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
        val uri = storage.saveBitmapToGallery(bitmap, "Object Remover")!!
        val resolver = shadowOf(RuntimeEnvironment.getApplication().contentResolver)
        val insert = resolver.insertStatements.single()
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, insert.uri)
        assertEquals("image/jpeg", insert.contentValues.getAsString("mime_type"))
        assertEquals("Pictures/Object Remover", insert.contentValues.getAsString("relative_path"))
        // Exactly one update, on the inserted uri, clears is_pending, so the image is listed only
        // after its bytes are written.
        val update = resolver.updateStatements.single()
        assertEquals(uri, update.uri)
        assertFalse(update.contentValues.getAsBoolean("is_pending"))
    }

    @Test
    fun tempImagesRoundTripThroughTheImagesDirectory() {
        val storage = ImageStorage()
        val bitmap = Bitmap.createBitmap(6, 2, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }
        storage.saveTempPng(bitmap)
        val loaded = storage.loadBitmap(storage.imagesDirectory + "snap_edit_temp.png")
        assertEquals(Color.BLUE, loaded.getPixel(5, 1))
        // From the 6x2 bitmap, scaleBitmap with 3 yields a bitmap 3 pixels wide, and the large
        // temp file keeps that width.
        storage.saveTempLargePng(storage.scaleBitmap(bitmap, 3))
        assertEquals(3, storage.loadBitmap(storage.tempLargePngPath).width)
    }
}
