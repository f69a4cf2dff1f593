package app.junk

import com.booster.dailylist.android.speed.R
import app.ads.AppScope
import state.AppState
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import model.JunkFile
import model.JunkType
import permission.PermissionUtils
import util.SizeUtils
import java.io.File
import kotlin.jvm.internal.Ref

/**
 * 垃圾文件扫描模块
 * 负责在后台扫描 sdcard 上的垃圾文件，并按类别统计大小
 */
object JunkCleaner {

    @JvmField
    val junkTypes = arrayListOf(
        JunkType(1, R.string.junk_type_memory, R.mipmap.ic_junk_type_memory),
        JunkType(2, R.string.junk_type_cache, R.mipmap.ic_junk_type_cache),
        JunkType(3, R.string.junk_type_temp, R.mipmap.ic_junk_type_temp),
        JunkType(4, R.string.junk_type_log, R.mipmap.ic_junk_type_log),
        JunkType(5, R.string.junk_type_apk, R.mipmap.ic_junk_type_apk),
        JunkType(6, R.string.junk_type_residual, R.mipmap.ic_junk_type_residual)
    )

    @JvmField
    var lastScanBytes = 0L
    var progressStep = 0
    @JvmField
    var pendingJob: Job? = null
    var scanJob: Job? = null
    @JvmField
    var autoCleanJob: Job? = null

    fun addFileToType(typeId: Int, file: File) {
        val type = junkTypes.find { it.id == typeId }
        if (type != null && type.files.none { it.file == file }) {
            type.files.add(JunkFile(file))
            type.size += file.length()
        }
    }

    fun setTypeSize(typeId: Int, size: Long) {
        val type = junkTypes.find { it.id == typeId }
        if (type != null) {
            type.size = size
        }
    }

    /**
     * 获取当前选中项目的总大小
     */
    fun getSelectedSize(): Long = junkTypes.sumOf { type ->
        if (type.files.isEmpty()) {
            if (type.selected) type.size else 0L
        } else {
            type.files.filter { it.selected }.sumOf { it.file.length() }
        }
    }

    /**
     * 启动后台扫描（若已有扫描在进行则直接返回该任务）
     * 同时生成模拟垃圾大小；未到清理间隔时，安排到期后再次调用本方法
     */
    fun scheduleAutoClean(): Job {
        val currentJob = scanJob
        if (currentJob?.isActive == true) {
            return currentJob
        }

        val job =
            AppScope.scope.launch {
                // 记录扫描到的总大小（扫描结束前临时值为 -1）
                val scanSizeHolder = Ref.LongRef().apply { element = -1L }
                val scanSizeMutex = Mutex()

                val addSize: suspend (Long) -> Unit = { size ->
                    scanSizeMutex.withLock {
                        if (scanSizeHolder.element == -1L) {
                            scanSizeHolder.element = 0L
                        }
                        scanSizeHolder.element += size
                    }
                }

                coroutineScope {
                    // 启动扫描子协程：遍历 sdcard 并将各目录文件写入对应 JunkType
                    launch {
                        val hasPermission = PermissionUtils.hasStoragePermission()
                        if (hasPermission) {
                            val sdcard = File("sdcard/")
                            scanDirectory(sdcard, 0) { file ->
                                when {
                                    file.absolutePath.endsWith(".log", true) -> {
                                        addFileToType(4, file)
                                        addSize(file.length())
                                    }

                                    file.absolutePath.endsWith(".apk", true) -> {
                                        addFileToType(5, file)
                                        addSize(file.length())
                                    }

                                    file.absolutePath.endsWith(".temp", true) -> {
                                        addFileToType(3, file)
                                        addSize(file.length())
                                    }

                                    file.parent?.split("/")?.contains("cache") == true -> {
                                        addFileToType(2, file)
                                        addSize(file.length())
                                    }
                                }
                            }
                        }
                    }

                    // 启动模拟子协程：生成随机垃圾大小与进度值
                    launch {
                        val random =
                            SizeUtils.seeded(System.currentTimeMillis())

                        val fakeScanBytes: Long = if (isCleanDue()) {
                            // 到达清理间隔：模拟大量垃圾（6~9.5 GB），进度值取 [60, 80)
                            val unit = 1024f
                            val bytes = random.nextLong(
                                (6.0f * unit * unit * unit).toLong(),
                                (9.5f * unit * unit * unit).toLong()
                            )
                            progressStep = random.nextInt(60, 80)

                            bytes
                        } else {
                            // 未到清理间隔：模拟少量垃圾，进度值取 [10, 30)
                            val bytes =
                                random.nextLong(
                                    SizeUtils.mbToBytes(50.0f),
                                    SizeUtils.mbToBytes(200.0f)
                                )
                            progressStep = random.nextInt(10, 30)

                            autoCleanJob?.cancel()
                            autoCleanJob = AppScope.scope.launch {
                                val current = System.currentTimeMillis()
                                val remindTime = 2400000L - (current - AppState.mmkv.decodeLong("last_clean_timestamp", 0L))
                                delay(remindTime)
                                scheduleAutoClean()
                            }

                            bytes
                        }

                        // 将模拟大小按不同类别分摊
                        setTypeSize(1, (fakeScanBytes * 0.9f).toLong())
                        setTypeSize(6, (fakeScanBytes * 0.1f).toLong())
                        addSize(fakeScanBytes)
                    }
                }

                lastScanBytes = scanSizeHolder.element
            }
        scanJob = job
        return job
    }

    fun isCleanDue(): Boolean {
        val now = System.currentTimeMillis().toLong()
        val lastCleanTime = AppState.mmkv.decodeLong("last_clean_timestamp", 0L)
        return now - lastCleanTime >= 2400000L // 距上次清理满 40 分钟
    }

    /**
     * 递归扫描目录（最多 8 层），对每个文件调用 callback
     */
    suspend fun scanDirectory(
        dir: File,
        depth: Int,
        callback: suspend (File) -> Unit,
    ) {
        if (dir.isFile) {
            callback(dir)
            return
        }
        if (depth >= 8) return
        val files = dir.listFiles() ?: return
        for (file in files) {
            scanDirectory(file, depth + 1, callback)
        }
    }
}
