/*
 * Runs background work on two single-thread executors: a scheduled main one and a plain alternate
 * one, both created when the class loads. Each executor runs one task at a time, so only work
 * split across the two can overlap. All access goes through the class lock. stop() shuts both
 * down, and the next submission then creates a fresh executor.
 */
package com.galdavel.c2u.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public abstract class SingleThreadService {

    static ScheduledExecutorService executor;
    static {
        start();
    }
    static ExecutorService altExecutor;
    static {
        startAlt();
    }

    public static void execute(Runnable runnable){
        synchronized (SingleThreadService.class) {
            if( executor == null ){
                start();
            }
            executor.execute(runnable);
        }
    }

    public static void executeInAltThread(Runnable runnable) {
        synchronized(SingleThreadService.class){
            if( altExecutor == null ){
                startAlt();
            }
            altExecutor.execute(runnable);
        }
    }
    
    public static void schedule(Runnable runnable, long delay){
        synchronized (SingleThreadService.class) {
            if( executor == null ){
                start();
            }
            // The delay is in milliseconds and counts from this call.
            executor.schedule(runnable, delay, TimeUnit.MILLISECONDS);
        }

    }
    
    private static void start() {
        synchronized (SingleThreadService.class) {
            executor = Executors.newSingleThreadScheduledExecutor();
        }
    }
    
    private static void startAlt() {
        synchronized (SingleThreadService.class) {
            altExecutor = Executors.newSingleThreadExecutor();
        }
    }

    public static void stop() {
        synchronized (SingleThreadService.class) {
            if (executor != null) {
                // shutdown lets queued tasks finish but rejects new ones. Setting the field to
                // null makes the next call start a new executor instead of submitting to the
                // stopped one.
                executor.shutdown();
                executor = null;
            }
            if (altExecutor != null) {
                altExecutor.shutdown();
                altExecutor = null;
            }
        }
    }
}
