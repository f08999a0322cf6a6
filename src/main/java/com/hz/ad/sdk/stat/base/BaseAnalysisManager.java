/*
 * Keeps pending statistics records either as JSON lines in a data file or in an in-memory list,
 * chosen on every call by whether getLogFile() returns a file. store appends at the tail, read
 * returns every record from the head, and removeFirst drops a count from the head, so callers
 * read, upload, then remove by the uploaded size. A record saved between the read and the removal
 * survives, because it sits behind the batch. The three private operations synchronize on the
 * manager, so appends and removals never interleave. Database rows take a separate path:
 * StorageQueue hands AdBizInfo rows to one shared background thread.
 */
package com.hz.ad.sdk.stat.base;

import android.text.TextUtils;

import app.ad.model.AdErrorInfo;
import app.ad.model.AdInfoReportBean;
import app.ad.model.AdResourceInfo;

import androidx.room.Room;

import com.hz.ad.sdk.db.AdStatDb;
import com.hz.ad.sdk.db.AdStatEntities.AdBizInfo;
import com.hz.lib.xutil.XUtil;

import dispatch.Task;
import dispatch.TaskDispatcher;
import json.AdBizInfoJson;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 统计数据管理的基类：待上传的记录按保存顺序存放（数据文件中每行一条 JSON；没有数据文件时存于内存），
 * 上传一批后从头移除这一批。子类只覆写各自用到的名字：类型、数据文件与临时文件、上传入口等，
 * 同一概念的几个名字在这里互相转接。
 */
public abstract class BaseAnalysisManager {

    /** 是否开启埋点上报 */
    public boolean isEnable = true;
    /**
     * Second switch read by isEnabled(); recording counts as enabled only while this and isEnable
     * are both true.
     */
    public boolean statSwitchOn = true;

    /** 是否有一批数据正在上传 */
    public boolean isRequestUploading;
    public boolean busy;
    public boolean running;

    /** 正在上传的条数 */
    public int itemCount;

    /** 上次上传成功的时间 */
    public long lastUploadTime;
    public long lastRequestTime;

    /** 待存入数据库（AdStatDb）的记录 */
    public final StorageQueue storageQueue = new StorageQueue();

    /**
     * Fallback store used only while getLogFile() returns null; records of every type share this
     * one list in save order.
     */
    private final List<Object> memoryRecords = new ArrayList<>();

    /**
     * Default type 0; getStatType and getType both resolve to whatever a subclass returns here.
     */
    public int getAnalysisType() {
        return 0;
    }

    public int getStatType() {
        return getAnalysisType();
    }

    public int getType() {
        return getAnalysisType();
    }

    /** 数据文件：子类覆写其中一个名字；都为 null 时记录只存于内存。 */
    public File getBizFile() {
        return null;
    }

    /**
     * Resolution chain getLogFile → getStatFile → getFile → getBizFile, so overriding any link
     * changes the file that store, read and removeFirst use.
     */
    public File getFile() {
        return getBizFile();
    }

    public File getStatFile() {
        return getFile();
    }

    public File getLogFile() {
        return getStatFile();
    }

    /** 改写数据文件时先写入的临时文件。 */
    public File getTmpFile() {
        return null;
    }

    public File getCacheFile() {
        return getTmpFile();
    }

    /**
     * Example: isEnable true with statSwitchOn false gives false.
     */
    public boolean isEnabled() {
        return isEnable && statSwitchOn;
    }

    /** 上传待上传的数据：子类覆写其中一个名字。 */
    public void flushPendingStats() {
        sendRequest();
    }

    public void sendRequest() {
        flush();
    }

    public void flush() {
        uploadPendingRequests();
    }

    /**
     * End of the chain flushPendingStats → sendRequest → flush → here; it is empty, so no upload
     * happens unless a subclass overrides one link.
     */
    public void uploadPendingRequests() {
    }

    /**
     * execute and postTask also end here, so every task runs through the shared TaskDispatcher.
     */
    public void runOnThreadPool(Task task) {
        TaskDispatcher.getInstance().execute(task);
    }

    public void execute(Task task) {
        runOnThreadPool(task);
    }

    public void postTask(Task task) {
        runOnThreadPool(task);
    }

    public void saveDataToFile(AdBizInfo info) {
        store(info);
    }

    public void saveResourceInfo(AdResourceInfo info) {
        store(info);
    }

    public void saveAdInfo(AdInfoReportBean info) {
        store(info);
    }

    /** 保存一条已是 JSON 文本的记录 */
    public void writeStat(String json) {
        // The text is stored as given (newlines become spaces in file mode) and is not passed
        // through JSON conversion.
        store(json);
    }

    public List<AdBizInfo> getAdBizInfos() {
        return read(AdBizInfo.class);
    }

    public List<AdResourceInfo> readResourceInfos() {
        return read(AdResourceInfo.class);
    }

    public List<AdInfoReportBean> readAdInfos() {
        return read(AdInfoReportBean.class);
    }

    public List<String> getStatRecords() {
        return read(String.class);
    }

    public List<AdErrorInfo> takeBatch() {
        return read(AdErrorInfo.class);
    }

    /** 上传成功后移除这一批（即最早保存的 sent.size() 条）。 */
    public void updateDataAfterUpload(List<AdBizInfo> sent) {
        // Removal goes by count only; the list's contents are not compared, so it must be the
        // oldest records in the order a reader returned them.
        removeFirst(sent.size());
    }

    public void removeResourceInfos(List<AdResourceInfo> sent) {
        removeFirst(sent.size());
    }

    public void removeAdInfos(List<AdInfoReportBean> sent) {
        removeFirst(sent.size());
    }

    public void markSent(List<AdErrorInfo> sent) {
        removeFirst(sent.size());
    }

    public void onUploaded(int count) {
        removeFirst(count);
    }

    /**
     * In file mode, appends one line; newlines inside the JSON become spaces so a record never
     * spans lines, e.g. "a\nb" is written as "a b" plus "\n". A failed write is printed and the
     * record is not kept.
     */
    private synchronized void store(Object record) {
        File file = getLogFile();
        if (file == null) {
            memoryRecords.add(record);
            return;
        }
        String line = record instanceof String ? (String) record : AdBizInfoJson.toJson(record);
        // The append flag keeps earlier lines and creates the file when it is missing.
        try (Writer writer = new FileWriter(file, true)) {
            writer.write(line.replace('\n', ' ') + "\n");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns raw lines when type is String, otherwise converts each line with
     * AdBizInfoJson.fromJson; in memory mode the list entries are cast without conversion.
     */
    @SuppressWarnings("unchecked")
    private synchronized <T> List<T> read(Class<T> type) {
        List<T> records = new ArrayList<>();
        File file = getLogFile();
        if (file == null) {
            for (Object record : memoryRecords) {
                records.add((T) record);
            }
            return records;
        }
        for (String line : readLines(file)) {
            records.add(type == String.class ? (T) line : AdBizInfoJson.fromJson(line, type));
        }
        return records;
    }

    private synchronized void removeFirst(int count) {
        File file = getLogFile();
        if (file == null) {
            // min keeps subList in range; a count of 0 removes nothing.
            memoryRecords.subList(0, Math.min(count, memoryRecords.size())).clear();
            return;
        }
        List<String> lines = readLines(file);
        File tmp = getCacheFile();
        // The false flag truncates leftover temp content. If this write fails, the method returns
        // before the rename, so the data file and its batch stay unchanged.
        try (Writer writer = new FileWriter(tmp, false)) {
            for (String line : lines.subList(Math.min(count, lines.size()), lines.size())) {
                writer.write(line + "\n");
            }
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        tmp.renameTo(file);
    }

    /**
     * A missing file yields an empty list; empty lines are skipped, and a read error returns the
     * lines read up to that point.
     */
    private static List<String> readLines(File file) {
        List<String> lines = new ArrayList<>();
        if (!file.exists()) {
            return lines;
        }
        try (BufferedReader reader = new BufferedReader(new FileReader(file))) {
            for (String line = reader.readLine(); line != null; line = reader.readLine()) {
                if (!TextUtils.isEmpty(line)) {
                    lines.add(line);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return lines;
    }

    /**
     * 存储队列：放入的记录依次在后台线程存入数据库 AdStatDb。
     */
    public static final class StorageQueue {

        /**
         * One static thread serves every queue, so database puts run one at a time in submission
         * order.
         */
        private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

        /**
         * volatile together with the double check in getDb means the database is built once and
         * every thread sees it.
         */
        private static volatile AdStatDb db;

        public static AdStatDb getDb() {
            if (db == null) {
                synchronized (StorageQueue.class) {
                    if (db == null) {
                        // Built from the Application held by XUtil, so XUtil.init must have run
                        // first.
                        db = Room.databaseBuilder(XUtil.getContext(), AdStatDb.class, "ad_stat.db").build();
                    }
                }
            }
            return db;
        }

        public void put(AdBizInfo info) {
            // Returns at once; the put happens later on EXECUTOR.
            EXECUTOR.execute(() -> getDb().put(info));
        }
    }
}
