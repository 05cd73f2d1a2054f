/*
 * Watches the node file's directory and calls parseJson on the given BaseNodeInfo whenever a file
 * with the same name is created or modified. run() blocks until an interrupt or an I/O error
 * occurs, so it needs a thread of its own.
 */
package com.huawei.controller.platform.cluster.actorsystemdaemon.splitbrain;

import java.io.File;
import java.io.IOException;
import java.nio.file.FileSystems;
import java.nio.file.Path;
import java.nio.file.StandardWatchEventKinds;
import java.nio.file.WatchEvent;
import java.nio.file.WatchKey;
import java.nio.file.WatchService;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 添加对节点信息文件的监听
 *
 */
public class FileWatcherService implements Runnable {
    private static final Logger LOG = LoggerFactory.getLogger(FileWatcherService.class);

    /**
     * 节点信息
     */
    private BaseNodeInfo nodeInfo;

    /**
     * 配置文件
     */
    private File file;

    /**
     * 构造函数
     *
     * @param file     配置文件
     * @param nodeInfo 节点信息
     */
    public FileWatcherService(File file, BaseNodeInfo nodeInfo) {
        this.nodeInfo = nodeInfo;
        this.file = file;
    }

    /**
     * 节点文件修改后的处理
     */
    public void doOnChange() {
        nodeInfo.parseJson();
    }

    /**
     * 监听节点信息文件的变动
     */
    @Override
    public void run() {
        try {
            WatchService watchService = FileSystems.getDefault().newWatchService();
            // WatchService registers directories, not files, so the parent directory is watched
            // and events are filtered by name later.
            Path path = file.toPath().getParent();
            // A path with no parent, such as a bare file name, returns without watching anything.
            if (null == path) {
                return;
            }
            path.register(watchService, StandardWatchEventKinds.ENTRY_CREATE, StandardWatchEventKinds.ENTRY_MODIFY,
                    StandardWatchEventKinds.ENTRY_DELETE);

            while (true) {
                WatchKey key;
                // take blocks until a key is signalled; an interrupt ends the loop through the
                // catch below and stops watching for good.
                key = watchService.take();
                doStandardWatch(key);
            }
        } catch (IOException | InterruptedException e) {
            LOG.warn("watch file exception", e);
        }
    }

    /**
     * 根据监控事件执行不同的处理操作。
     *
     * @param key 触发监控事件的关键字
     */
    @SuppressWarnings("unchecked")
    private void doStandardWatch(WatchKey key) {
        for (WatchEvent<?> event : key.pollEvents()) {
            WatchEvent.Kind<?> kind = event.kind();
            WatchEvent<Path> ev = (WatchEvent<Path>) event;
            Path filename = ev.context();
            if (kind == StandardWatchEventKinds.OVERFLOW) {
                continue;
            }
            if (kind == StandardWatchEventKinds.ENTRY_MODIFY
                    || kind == StandardWatchEventKinds.ENTRY_CREATE) {
                // Only the file name is compared, and delete events never trigger a reload, so a
                // deleted file leaves the last loaded info in place.
                if (filename.toString().equals(file.getName())) {
                    doOnChange();
                    LOG.info("Node Info after modified:{}", nodeInfo.getNodeInfo());
                }
            }
            // The key must be reset to receive further events; an invalid key, such as one whose
            // directory was deleted, stops event processing.
            boolean valid = key.reset();
            if (!valid) {
                LOG.info("key.reset:{}", valid);
                break;
            }
        }
    }
}
