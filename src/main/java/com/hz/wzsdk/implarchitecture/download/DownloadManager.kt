/*
 * Downloads files over HTTP into a downloads folder under the app's files directory. init must run
 * before download, because downloadDir is a lateinit property that only init sets. download runs
 * on the IO dispatcher, streams the response body into a name.part file and renames it to the
 * final name only after the copy has finished. getInstance returns one lazily created instance
 * that all callers share.
 */
package com.hz.wzsdk.implarchitecture.download

import android.app.Application
import com.hz.wzsdk.implarchitecture.net.HttpManager
import java.io.File
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Request

/**
 * 应用下载管理：下载文件保存在应用私有目录 downloads/ 下。
 */
class DownloadManager private constructor() {

    /**
     * Reading this before init throws UninitializedPropertyAccessException.
     */
    lateinit var downloadDir: File
        private set

    fun init(application: Application) {
        downloadDir = File(application.filesDir, "downloads").apply { mkdirs() }
    }

    /**
     * 把 [url] 下载为 downloads/[fileName]，返回该文件；先写入临时文件，下载完整后才换成正式文件名，
     * 失败时抛出 IOException（不留下半截文件）。
     */
    suspend fun download(url: String, fileName: String): File = withContext(Dispatchers.IO) {
        val target = File(downloadDir, fileName)
        val part = File(downloadDir, "$fileName.part")
        // Uses the third-party client, so neither the common headers nor host rewriting apply; use
        // closes the response whether the block returns or throws.
        HttpManager.thirdHttpClient().newCall(Request.Builder().url(url).build()).execute().use { response ->
            if (!response.isSuccessful) throw IOException("下载失败：HTTP ${response.code}")
            part.outputStream().use { out -> response.body!!.byteStream().copyTo(out) }
        }
        // renameTo reports failure by returning false rather than throwing, so the failure is
        // turned into an IOException here.
        if (!part.renameTo(target)) throw IOException("下载失败：无法保存 $fileName")
        target
    }

    companion object {
        private val manager by lazy { DownloadManager() }

        @JvmStatic
        fun getInstance(): DownloadManager = manager
    }
}
