/*
 * Screen that downloads a cover image, hands its path on to start a download, and shows progress
 * and the files found on disk. onCreate registers the activity as DownloadService's progress
 * listener, then builds the adapter, then scans the download folder. The button runs the download
 * only once both storage permissions are granted, and otherwise asks for them. Progress callbacks
 * update the bar and text, and a report of 100 triggers a rescan. The downloads list is shared by
 * every scan and is the list handed to the adapter.
 */
package com.raltevik.epicon.ui.downloads

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.raltevik.epicon.databinding.ActivityDownloadBinding
import com.raltevik.epicon.download.DownloadImage
import com.raltevik.epicon.download.DownloadService
import com.raltevik.epicon.download.Download
import com.raltevik.epicon.ui.downloads.adapter.DownloadFilesAdapter
import com.raltevik.epicon.ui.downloads.adapter.callbacks.DownloadItemCallback
import com.raltevik.epicon.utils.constant.ConstantFunctions
import com.raltevik.epicon.utils.logs.AppLog
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DownloadActivity : AppCompatActivity(), DownloadService.ProgressListener, DownloadItemCallback {
    lateinit var binding: ActivityDownloadBinding;
    private val permissionRequestCode = 101

    /**
     * Stays null until setupRecyclerView, and scans made before that point do not reach the
     * screen.
     */
    private var adapter: DownloadFilesAdapter? = null
    private val downloads = mutableListOf<Download>()
    /**
     * Starts out empty and is only used to construct the adapter; later scans pass the downloads
     * list instead.
     */
    private val adapterItems= mutableListOf<Download>()

    private fun hasStoragePermissions(): Boolean {
        return (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) ==
                PackageManager.PERMISSION_GRANTED) && (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) ==
                PackageManager.PERMISSION_GRANTED)
    }

    private fun loadDownloads (){
        // The returned file list is only logged, because the scan itself already pushes its
        // entries to the adapter.
        val downloadList = scanDownloadDirectory(File(ConstantFunctions.getPath(this,"USER_ID/Movie")))
        AppLog.log("DOWNLOAD ACTIVITY", "loadDownloads: ${downloadList}")
    }

    private fun requestStoragePermissions() {
        ActivityCompat.requestPermissions(
            this,
            arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE),
            permissionRequestCode
        )
    }

    private fun setupRecyclerView(){
        adapter = DownloadFilesAdapter(this, adapterItems,this)
        binding.downloadList.adapter = adapter
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == permissionRequestCode) {
            // Index 0 is the write permission and index 1 is read, matching the order in
            // requestStoragePermissions.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                downloadVideo()
            } else {
                // Permission denied
                Toast.makeText(this, "Permission denied", Toast.LENGTH_SHORT).show()
            }
        }
    }


    private fun downloadVideo() {
        lifecycleScope.launch {
            downloadCoverImage()
        }
    }

    suspend fun downloadCoverImage() {
        try {
            // The returned path is given to a second DownloadImage instance, which starts the
            // service for it.
            val downloadImageService = DownloadImage(applicationContext)
            val coverImagePath = downloadImageService.downloadImage(arrayOf("https://cms.example//featured-images/1684133005-khatta-meetha-thumbnailbanner-xoriginal.jpg", "Khatta Meetha", "Movie"))
            AppLog.log("DOWNLOAD ACTIVITY", "DOWNLOADED COVER IMAGE: ${coverImagePath}")

            val downloadService = DownloadImage(applicationContext)
            downloadService.onImageDownloadedStartService(coverImagePath)
        } catch (e: Exception) {
            // Failures are only printed, so the user gets no feedback.
            e.printStackTrace()
        }
    }

    // Recursively collects all files below the directory and refreshes the adapter with them
    fun scanDownloadDirectory(directory: File): List<File> {
        downloads.clear()
        val files = mutableListOf<File>()
        directory.listFiles()?.forEach { file ->
            if (file.isDirectory) {
                // Each recursive call clears the shared list, so the parent's entries are saved
                // first and put back in front afterwards. For a folder holding a.mp4 and then
                // sub/b.mp4: before sub the list is [a], the inner call leaves [b], and the result
                // becomes [a, b].
                val collected = downloads.toList()
                files.addAll(scanDownloadDirectory(file))
                downloads.addAll(0, collected)
            } else {
                files.add(file)
                downloads.add(Download().setDownload(file.name, file.path))
            }
        }
        // Nested calls also update the adapter with partial lists, and the outermost call sets the
        // complete one last.
        adapter?.updateDownloads(downloads)
        return files
    }

    override fun onStatusChanged(status: Int) {
        // Every status value is treated as a failure and resets the text to "0".
        Toast.makeText(this, "Download Failed", Toast.LENGTH_SHORT).show()
        binding.statusText.text = "0"
    }

    override fun onProgressChanged(progress: Int) {
        // Posted to the main dispatcher so the view updates happen on the UI thread, whatever
        // thread reports the progress.
        lifecycleScope.launch(Dispatchers.Main){
            binding.progressBar.progress = progress
            binding.statusText.text = "${progress.toString()} %"
        }

        if(progress == 100){
            // Rescans this fixed folder once progress reaches 100 so the finished file appears in
            // the list.
            scanDownloadDirectory(File("/storage/emulated/0/Android/data/com.raltevik.dev/files/data/user/0/com.raltevik.dev/files/EPIC ON Dev/USER_ID/Movie/video"))
        }

    }

    private fun setupListeners() {
        DownloadService.setListener(this)
        binding.downloadButton.setOnClickListener {
            if (hasStoragePermissions()) {
                downloadVideo()
            } else {
                requestStoragePermissions()
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDownloadBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupListeners()
        // The adapter must exist before loadDownloads, because the scan only reaches the screen
        // through it.
        setupRecyclerView()
        loadDownloads()
    }

    override fun onItemClick(position: Int, download: Download, index: Int) {
    }
}
