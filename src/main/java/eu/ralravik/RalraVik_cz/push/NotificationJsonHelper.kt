/*
 * Turns push payload values into lists of strings, taken either from a plain JSON array string or
 * from a GZIP-compressed byte array. The map overload looks up the key and passes the value to the
 * string overload. The byte overload first inflates the bytes and decodes them as UTF-8. Parse or
 * decompression failures are logged at debug level and produce an empty list instead of an
 * exception.
 */
package eu.ralravik.RalraVik_cz.push

import android.os.Build
import eu.ralravik.RalraVik_cz.logger.Kocka
import eu.ralravik.RalraVik_cz.utils.JsonHelper
import eu.ralravik.javalib.log.Level
import java.io.ByteArrayInputStream
import java.io.IOException
import java.io.InputStreamReader
import java.nio.charset.Charset
import java.nio.charset.StandardCharsets
import java.util.zip.GZIPInputStream

open class NotificationJsonHelper {
    fun getJsonList(data: Map<String, String?>, key: String): List<String> {
        return getJsonList(data[key])
    }

    fun getJsonList(jsonArray: String?): List<String> {
        return try {
            JsonHelper.toList(jsonArray) as MutableList<String>
        } catch (e: Exception) {
            Kocka.log(Level.DEBUG) { logManager -> logManager.log("Can't parse notification json list") }
            ArrayList()
        }
    }

    fun getJsonList(jsonArray: ByteArray): List<String> {
        return try {
            // An IOException from decompress falls into the same catch, so a corrupt gzip stream
            // also yields an empty list.
            JsonHelper.toList(decompress(jsonArray)) as MutableList<String>
        } catch (e: Exception) {
            Kocka.log(Level.DEBUG) { logManager -> logManager.log("Can't parse compressed notification json list") }
            ArrayList()
        }
    }

    @Throws(IOException::class)
    private fun decompress(compressedText: ByteArray): String {
        val gis = GZIPInputStream(ByteArrayInputStream(compressedText))
        // Both branches give UTF-8, because StandardCharsets only exists from API 19 (KITKAT).
        val charset = when {
            Build.VERSION.SDK_INT>=Build.VERSION_CODES.KITKAT -> StandardCharsets.UTF_8
            else -> Charset.forName("UTF-8")
        }
        // use closes the reader, which also closes the wrapped gzip stream.
        return InputStreamReader(gis, charset).buffered().use { it.readText() }
    }
}
