/*
 * Robolectric tests that run ApiRepository against a local ImageServer. setUp starts the server
 * and names its url in a system property before create is called, and tearDown undoes both. Each
 * test encodes a synthetic scene as base64, sends it through safeApiCall and checks the decoded
 * reply pixel by pixel. A scan must find the two coloured squares, an erase must refill masked
 * pixels with the grey background, and a large save must apply a session's erasure to a
 * three-times-scaled image. Failures come back as CustomResult.Error carrying the HTTP code, or -1
 * when no server answers.
 */
package api

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.Base64
import imageserver.ImageServer
import ixvelio.app.remove.network.model.CustomResult
import ixvelio.app.remove.network.model.EraseObjectModel
import ixvelio.app.remove.network.model.SaveLargeImageModel
import ixvelio.app.remove.network.model.ScanObjectModel
import java.io.ByteArrayOutputStream
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ApiRepositoryTest {
    private val grey = Color.rgb(128, 128, 128)
    private lateinit var server: ImageServer
    private lateinit var api: ApiRepository

    @Before
    fun setUp() {
        server = ImageServer.start()
        // The property is set before create is called, so the repository is built while the
        // property names this server.
        System.setProperty(ApiRepository.BASE_URL_PROPERTY, server.url())
        api = ApiRepository.create(RuntimeEnvironment.getApplication())
    }

    @After
    fun tearDown() {
        server.stop()
        // Cleared so that later tests do not inherit this server's url.
        System.clearProperty(ApiRepository.BASE_URL_PROPERTY)
    }

    /** Grey 100x80 (times scale) with a red square at 10..30 and a blue one at 50..80 x 40..70. */
    private fun scene(scale: Int = 1): Bitmap = Bitmap.createBitmap(100 * scale, 80 * scale, Bitmap.Config.ARGB_8888).apply {
        val canvas = Canvas(this)
        canvas.drawColor(grey)
        canvas.drawRect(10f * scale, 10f * scale, 30f * scale, 30f * scale, Paint().apply { color = Color.RED })
        canvas.drawRect(50f * scale, 40f * scale, 80f * scale, 70f * scale, Paint().apply { color = Color.BLUE })
    }

    private fun Bitmap.base64(format: Bitmap.CompressFormat = Bitmap.CompressFormat.PNG): String =
        ByteArrayOutputStream().also { compress(format, 90, it) }.toByteArray().let { Base64.encodeToString(it, 0) }

    /**
     * Flag 0 is Base64.DEFAULT, the same flag that base64 uses to encode.
     */
    private fun decode(base64: String?): Bitmap = Base64.decode(base64, 0).let { BitmapFactory.decodeByteArray(it, 0, it.size) }

    /**
     * Fails with the result's text as the message when the call did not succeed; otherwise it
     * unwraps the data.
     */
    private fun <T> success(result: CustomResult<T>): T {
        assertTrue("$result", result is CustomResult.Success)
        return (result as CustomResult.Success).data
    }

    @Test
    fun scanOfTwoObjectsOnPlainBackgroundReturnsTheirBoxes() = runBlocking {
        // JPEG blurs edges, which is why the boxes are compared within 2 pixels rather than
        // exactly.
        val request = ScanObjectModel().apply { base64Image = scene().base64(Bitmap.CompressFormat.JPEG) }
        val response = success(safeApiCall { api.scanObject("en", request) })

        assertTrue(response.sessionId.isNotEmpty())
        // Sorting by left edge puts the red box at x 10 before the blue one at x 50, whatever
        // order the server lists them in.
        val boxes = response.objects.map { it.box.toList() }.sortedBy { it[0] }
        assertEquals(2, boxes.size)
        listOf(listOf(10f, 10f, 30f, 30f), listOf(50f, 40f, 80f, 70f)).zip(boxes).forEach { (want, got) ->
            want.zip(got).forEach { (w, g) -> assertEquals("$boxes", w, g, 2f) }
        }
        response.objects.forEach { assertTrue(it.mask.isNotEmpty() && it.maskId.isNotEmpty()) }
    }

    @Test
    fun eraseFillsTheMaskedPixelsFromTheBackground() = runBlocking {
        // The brush layer: transparent, with a half-opaque stroke over the red square.
        val mask = Bitmap.createBitmap(100, 80, Bitmap.Config.ARGB_8888)
        // The stroke spans 8..32, two pixels past the red square on each side, and its half
        // opacity must still count as masked.
        Canvas(mask).drawRect(8f, 8f, 32f, 32f, Paint().apply { color = Color.argb(128, 255, 0, 0) })
        val request = EraseObjectModel(originalImage = scene().base64(), masks = mask.base64())
        val response = success(safeApiCall { api.erase(request) })

        val image = decode(response.newImage)
        // 10,10 and 29,29 are the red square's inner corners, and 20,20 is its middle; all must
        // come back grey.
        listOf(10 to 10, 20 to 20, 29 to 29).forEach { (x, y) -> assertEquals(grey, image.getPixel(x, y)) }
        assertEquals(Color.BLUE, image.getPixel(65, 55))
        assertTrue(!response.sessionId.isNullOrEmpty() && !response.newImageId.isNullOrEmpty())
    }

    @Test
    fun largeSaveAppliesTheSessionsErasureToTheLargeImage() = runBlocking {
        val scan = success(safeApiCall { api.scanObject("en", ScanObjectModel(scene().base64())) })
        // The blue box is the only one whose left edge lies right of x 40.
        val blue = scan.objects.first { it.box[0] > 40f }.maskId
        val erase = EraseObjectModel(sessionId = scan.sessionId, oldImageId = scan.sessionId, selectedObjects = arrayOf(blue))
        val erased = success(safeApiCall { api.erase(erase) })
        assertEquals(grey, decode(erased.newImage).getPixel(65, 55))

        // Scale 3 gives a 300x240 original, so the blue square spans 150..240 by 120..210 and the
        // red one 30..90 by 30..90.
        val model = SaveLargeImageModel(erased.sessionId, erased.newImageId, scene(3).base64(), decode(erased.newImage).base64())
        val large = decode(success(safeApiCall { api.saveLargeImage(model) }).largeEditedImageBase64)

        assertEquals(300, large.width)
        listOf(150 to 120, 195 to 165, 239 to 209).forEach { (x, y) -> assertEquals(grey, large.getPixel(x, y)) }
        assertEquals(Color.RED, large.getPixel(60, 60))
    }

    @Test
    fun httpErrorAndUnreachableServerComeBackAsError() = runBlocking {
        // An unknown session id is answered with HTTP 404.
        val unknown = safeApiCall { api.saveLargeImage(SaveLargeImageModel("nope", "1", scene().base64(), "")) }
        assertEquals(404, (unknown as CustomResult.Error).errorCode)

        // Once the server stops nothing is listening, so the call fails before any HTTP status
        // exists and safeApiCall reports -1.
        server.stop()
        val unreachable = safeApiCall { api.scanObject("en", ScanObjectModel(scene().base64())) }
        assertEquals(-1, (unreachable as CustomResult.Error).errorCode)
    }
}
