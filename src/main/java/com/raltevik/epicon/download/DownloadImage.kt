/*
 * Downloads an image from a URL and saves it as a JPEG under a per-user base directory from
 * ConstantFunctions.getPath, and separately starts DownloadService with an intent describing a
 * video download. downloadImage does its network and file work on the IO dispatcher and records
 * the requested name and folder in the public fields. onImageDownloadedStartService switches to
 * the main dispatcher, calls createVideoFile to prepare the target path, then starts the service.
 */
package com.raltevik.epicon.download

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.raltevik.epicon.utils.constant.ConstantFunctions
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.net.MalformedURLException
import java.net.URL
import java.net.URLConnection
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DownloadImage(
    private val context: Context,
) {
    var fileName = ""
    var folderName: String? = ""

    /**
     * Creates the base directory, the subfolder and an empty file named "video" inside it, each
     * only if it is not already readable. Returns that file's absolute path.
     */
    private fun createVideoFile(folder_name: String): String {
        val folderPath = ConstantFunctions.getPath(context, "USER_ID")
        val dir = File(folderPath)
        if (!dir.canRead()) {
            dir.mkdirs()
            println("Directory Created")
        }
        val catDir = File(folderPath, folder_name)
        if (!catDir.canRead()) {
            catDir.mkdirs()
            println("catFolder Created")
        }
        val catFile = File("$folderPath/$folder_name", "video")
        if (!catFile.canRead()) {
            catFile.createNewFile()
            println("File Created")
        }
        return catFile.absolutePath
    }

    /**
     * The array must hold at least three entries: index 0 is the image URL, 1 the file name and 2
     * the folder name. A shorter array throws ArrayIndexOutOfBoundsException.
     */
    suspend fun downloadImage(url: Array<out String?>): String = withContext(Dispatchers.IO) {
        fileName = url[1].toString()
        folderName = url[2].toString()
        var root = ConstantFunctions.getPath(context, "USER_ID") ?: ""
        var imageUrl: URL? = null
        var bitmap: Bitmap? = null
        try {
            imageUrl = URL(url[0])
        } catch (e: MalformedURLException) {
            e.printStackTrace()
        }
        if (imageUrl != null) {
            // The bitmap stays null when the connection fails or the stream cannot be decoded. use
            // closes the input stream in both cases.
            bitmap = try {
                val connection = FirebasePerfUrlConnection.instrument(imageUrl.openConnection()) as URLConnection?
                connection?.getInputStream()?.use { BitmapFactory.decodeStream(it) }
            } catch (e: IOException) {
                e.printStackTrace()
                null
            }
        }
        val dir = File(root)
        if (!dir.exists()) {
            dir.mkdirs()
        }
        val folder = File(root, folderName ?: "TV Shows")
        if (!folder.exists()) {
            folder.mkdirs()
        }
        // For example, file name "poster" and folder "Movies" give root/Movies/poster.JPEG.
        val file = File(folder, "$fileName.JPEG")
        try {
            // If the bitmap is null, the stream still creates an empty file, and its path is still
            // returned.
            FileOutputStream(file).use { fileOutput ->
                bitmap?.compress(Bitmap.CompressFormat.JPEG, 100, fileOutput)
                fileOutput.flush()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        file.absolutePath
    }
    suspend fun onImageDownloadedStartService(folderName: String) =
        withContext(Dispatchers.Main) {
            try {
                // The current time in milliseconds gives each call a distinct mp4 name.
                val fileName = "video_" + System.currentTimeMillis() + ".mp4"
                val filePath = createVideoFile("Movie")
                val serviceIntent = Intent(context, DownloadService::class.java)
                serviceIntent.action = "ACTION_START_FOREGROUND_SERVICE"
                serviceIntent.putExtra(
                    "extra_download_url",
                    "https://media.example/test/sample/season-1/sample/320p.mp4"
                )
                serviceIntent.putExtra("extra_download_file_name", fileName)
                serviceIntent.putExtra("extra_download_path", filePath)
                context.startService(serviceIntent)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

}
