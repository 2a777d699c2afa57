/*
 * Process-wide single-threaded executor: tasks queued with add run one at a time, in submission
 * order, off the caller's thread, sharing one worker for the life of the process.
 */
package com.galsaza.service.album.task;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Runs album-info tasks one after another on a background thread. */
public class AlbumInfoQueue {
    private static final AlbumInfoQueue INSTANCE = new AlbumInfoQueue();
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public static AlbumInfoQueue getInstance() {
        return INSTANCE;
    }

    public void add(AlbumInfoTask task) {
        executor.execute(task);
    }
}
