package com.hz.wzsdk.implarchitecture.download

import android.app.Application
import java.io.File

/**
 * 应用下载管理：下载文件保存在应用私有目录 downloads/ 下。
 */
class DownloadManager private constructor() {

    lateinit var downloadDir: File
        private set

    fun init(application: Application) {
        downloadDir = File(application.filesDir, "downloads").apply { mkdirs() }
    }

    companion object {
        private val manager by lazy { DownloadManager() }

        @JvmStatic
        fun getInstance(): DownloadManager = manager
    }
}
