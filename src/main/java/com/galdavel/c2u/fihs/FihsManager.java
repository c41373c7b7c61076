/*
 * Keeps a push connection alive by chaining one-shot wakeup alarms. Each alarm broadcast is
 * handled by WakeupEventReceiver, which first posts the next alarm and then, if the manager is
 * started and not paused, calls onWakeup on the connection. The public start, stop, pause, resume
 * and restart methods change the started and paused flags and the connection's state under one
 * shared lock. Connection events from PushEventListener set the alarm delay: a server heartbeat
 * interval in seconds, or a growing retry delay after failures.
 */
package com.galdavel.c2u.fihs;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.SystemClock;

import com.galdavel.c2u.Application;
import com.galdavel.c2u.net.Tunnel;
import com.galdavel.c2u.service.RegistrationService;
import com.galdavel.c2u.util.IntentConstant;
import com.galdavel.c2u.util.LogUtil;
import com.galdavel.c2u.util.NetworkUtil;
import com.galdavel.c2u.util.PreferenceUtil;
import com.galdavel.c2u.util.SingleThreadService;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class FihsManager
{
    private static final String TAG = "PushManager";
    
    /**
     * Static and created lazily, so every instance shares one AlarmManager and one PendingIntent.
     */
    private static AlarmManager alarmManager;
    
    private static PendingIntent pendingIntent;
    
    /**
     * Must be reentrant: start, restart and resume hold it while postWakeupAlarm calls
     * getNextInterval, which locks it again.
     */
    private Lock lock;
    
    /**
     * Created lazily by startConnection and never set back to null, so after the first start the
     * connection object is reused by stop/start cycles.
     */
    protected FihsConnection pushConnection;
    
    /**
     * 心跳间隔
     */
    private int checkInterval;
    
    private boolean inRetryMode;
    
    private int retryCount;
    
    private boolean started;
    
    private boolean paused;
    
    public FihsManager()
    {
        // Held in seconds; getNextInterval converts it to milliseconds.
        checkInterval = PreferenceUtil.getLastHBInterval();
        inRetryMode = false;
        retryCount = 0;
        started = false;
        paused = false;
        lock = new ReentrantLock();
    }
    
    private static void cancelWakeupAlarm()
    {
        try
        {
            // Cancelling works only because getIntent returns the same cached PendingIntent that
            // set() used.
            getAlarmManager().cancel(getIntent());
        }
        catch (Exception e)
        {
            LogUtil.e(TAG, "cancel alarm failed", e);
        }
    }
    
    /**
     * 把重试模式设置为true
     */
    private void enterRetryMode()
    {
        lock.lock();
        try
        {
            inRetryMode = true;
        }
        finally
        {
            lock.unlock();
        }
    }
    
    private static AlarmManager getAlarmManager()
    {
        if (alarmManager == null)
        {
            alarmManager = (AlarmManager) Application.context.getSystemService(Context.ALARM_SERVICE);
        }
        return alarmManager;
    }
    
    private static PendingIntent getIntent()
    {
        if (pendingIntent == null)
        {
            Intent intent = new Intent(IntentConstant.ACTION_WAKEUP_EVENT);
            // All alarms use this single PendingIntent, so each AlarmManager.set replaces the
            // pending alarm rather than adding another, and reposting from several paths never
            // stacks alarms.
            pendingIntent =
                PendingIntent.getBroadcast(Application.context,
                    0,
                    intent,
                    PendingIntent.FLAG_UPDATE_CURRENT);
        }
        return pendingIntent;
    }
    
    /**
     * 下次唤醒的时机由
     * <p>
     * 服务器端下发的 (心跳间隔 *1000）<br>
     * 或<br>
     * 本地计算的异常模式：第一次13秒，第n次13n秒，max 325<br>
     */
    private int getNextInterval()
    {
        lock.lock();
        try
        {
            if (inRetryMode)
            {
                // Each call in retry mode raises the count, including calls that only repost after
                // a message. For example, three calls give 13000, 26000 and 39000 ms, and the
                // delay stops growing at 25 × 13000 = 325000 ms.
                retryCount = retryCount >= 25 ? 25 : retryCount + 1;
                int next = 13000 * retryCount;
                LogUtil.d(TAG, "network or server error , go to retry :" + next);
                return next;
            }
            // For example, a heartbeat of 270 seconds gives 270000 ms.
            return checkInterval * 1000;
        }
        finally
        {
            lock.unlock();
        }
    }
    
    private void initConnection()
    {
        pushConnection = new FihsConnection();
        pushConnection.setPushListener(new PushEventListener());
    }
    
    private void leaveRetryMode()
    {
        lock.lock();
        try
        {
            inRetryMode = false;
            retryCount = 0;
        }
        finally
        {
            lock.unlock();
        }
    }
    
    private void pauseConnection()
    {
        if (pushConnection == null)
        {
            return;
        }
        try
        {
            pushConnection.onPause();
        }
        catch (Throwable t)
        {
            LogUtil.e(TAG, "pause conn err", t);
        }
    }
    
    /**
     * @param cause 原因,方便跟踪
     */
    private void postWakeupAlarm(String cause)
    {
        // No alarm is posted once stop has cleared started, so late connection events cannot
        // restart the chain.
        if (!started)
        {
            return;
        }
        int nextInterval = getNextInterval();
        LogUtil.d(TAG, "post wakeup alarm, cause:" + cause + ", next interval is " + nextInterval);
        // Delays of five minutes or more are shortened by ten seconds. For example, 325000 becomes
        // 315000 and 300000 becomes 290000, while 240000 stays unchanged.
        if (nextInterval >= 5 * 60 * 1000)
        {
            nextInterval -= 10 * 1000;
        }
        long nextTime = SystemClock.elapsedRealtime() + nextInterval;
        // ELAPSED_REALTIME_WAKEUP counts time spent asleep and wakes the device. The alarm fires
        // once, so the chain continues only because the receiver posts the next one.
        getAlarmManager().set(AlarmManager.ELAPSED_REALTIME_WAKEUP, nextTime, getIntent());
        
    }
    
    private void resumeConnection()
    {
        if (pushConnection == null)
        {
            // Resuming before any connection exists falls back to creating and starting one.
            startConnection();
            return;
        }
        try
        {
            pushConnection.onResume();
        }
        catch (Throwable t)
        {
            LogUtil.e(TAG, "resume conn failed", t);
        }
    }
    
    private void setCheckInterval(int checkInterval)
    {
        lock.lock();
        try
        {
            // Saved and published to Tunnel.currentHBInterval only when the value changes, so
            // repeated heartbeats with the same interval skip the preference write.
            if (this.checkInterval != checkInterval)
            {
                PreferenceUtil.setLastHBInterval(checkInterval);
                Tunnel.currentHBInterval = checkInterval;
                this.checkInterval = checkInterval;
            }
        }
        finally
        {
            lock.unlock();
        }
    }
    
    private void startConnection()
    {
        if (pushConnection == null)
        {
            initConnection();
        }
        try
        {
            pushConnection.onStart();
        }
        catch (Throwable t)
        {
            LogUtil.e(TAG, "start conn failed", t);
        }
    }
    
    private void startWakeupProcess()
    {
        // Unregistering first keeps registerReceiver from adding a second registration of the same
        // receiver. When nothing is registered, the failure is caught and only logged as a
        // warning.
        unregisterReceiver();
        registerReceiver();
        postWakeupAlarm("startWakeupProcess");
    }
    
    private void stopConnection()
    {
        if (pushConnection == null)
        {
            return;
        }
        try
        {
            pushConnection.onStop();
        }
        catch (Throwable t)
        {
            LogUtil.e(TAG, "stop conn err", t);
        }
    }
    
    private void stopWakeupProcess()
    {
        unregisterReceiver();
        cancelWakeupAlarm();
    }
    
    private void unregisterReceiver()
    {
        try
        {
            Application.context.unregisterReceiver(receiver);
        }
        catch (Exception e)
        {
            LogUtil.w(TAG, "unregister receiver err", e);
        }
    }
    
    /**
     * The alarm chain keeps running while paused; the receiver only skips onWakeup.
     */
    public void pause()
    {
        lock.lock();
        try
        {
            pauseConnection();
            paused = true;
        }
        finally
        {
            lock.unlock();
        }
    }
    
    public void registerReceiver()
    {
        IntentFilter filter = new IntentFilter();
        filter.addAction(IntentConstant.ACTION_WAKEUP_EVENT);
        Application.context.registerReceiver(receiver, filter);
    }
    
    /**
     * Stops and starts the connection whatever the current state, then rebuilds the receiver and
     * posts a fresh alarm.
     */
    public void restart()
    {
        lock.lock();
        try
        {
            LogUtil.d(TAG, "restart push connection");
            stopConnection();
            LogUtil.d(TAG, "connection stoped");
            startConnection();
            LogUtil.d(TAG, "connection restarted");
            started = true;
            paused = false;
            startWakeupProcess();
            LogUtil.d(TAG, "wakeup processor started");
        }
        finally
        {
            lock.unlock();
        }
    }
    
    public void resume()
    {
        lock.lock();
        try
        {
            // Resumed before start() or after stop(), the wakeup process is started as well.
            boolean wakeupStopped = !started;
            resumeConnection();
            started = true;
            paused = false;
            if (wakeupStopped)
            {
                startWakeupProcess();
            }
        }
        finally
        {
            lock.unlock();
        }
    }
    
    public void start()
    {
        lock.lock();
        try
        {
            if (!started)
            {
                startConnection();
                started = true;
            }
            else if (paused)
            {
                resumeConnection();
            }
        }
        finally
        {
            // This runs in finally, so an alarm is posted on every start() call, whether or not the
            // connection was already started; the receiver stays registered once.
            paused = false;
            startWakeupProcess();
            lock.unlock();
        }
    }
    
    /**
     * Cancels the alarm and receiver before stopping the connection. The connection is stopped
     * only if it was started.
     */
    public void stop()
    {
        lock.lock();
        try
        {
            stopWakeupProcess();
            if (started)
            {
                stopConnection();
            }
            started = false;
            paused = false;
        }
        finally
        {
            lock.unlock();
        }
    }
    
    private class PushEventListener implements FihsConnectionEventListener
    {
        
        @Override
        public void onAppMessage(String messageTopic, String serviceUuid, String msgUuid, byte[] messagePayload)
        {
            LogUtil.d(TAG, "app msg:" + messagePayload + " to " + serviceUuid + "@" + messageTopic + "-->" + " msgUUID:" + msgUuid);
            // A received message reposts the alarm, which moves the next wakeup a full interval
            // later.
            postWakeupAlarm("recv app msg");
            RegistrationService.notifyAppMessage(msgUuid, messageTopic, serviceUuid, messagePayload);
            
        }
        
        @Override
        public void onConnectionFailed()
        {
            // Retry mode is entered only when the network is up. When offline, the next delay is
            // the normal heartbeat interval unless retry mode was already active.
            if (NetworkUtil.isConnected())
            {
                enterRetryMode();
            }
            postWakeupAlarm("conn failed");
        }
        
        @Override
        public void onNewHeartbeatInterval(int newHBInterval)
        {
            // A heartbeat from the server clears retry mode and the count, so the next delay is
            // checkInterval × 1000 again.
            setCheckInterval(newHBInterval);
            leaveRetryMode();
            postWakeupAlarm("recv hb:" + newHBInterval);
        }
        
        @Override
        public void onProtocolError(String error)
        {
        }
    }
    
    class WakeupEventReceiver extends BroadcastReceiver
    {
        
        @Override
        public void onReceive(Context context, Intent intent)
        {
            SingleThreadService.execute(new Runnable()
            {
                
                @Override
                public void run()
                {
                    // Posted before any check, so the chain keeps going even while paused or
                    // before a connection exists; postWakeupAlarm itself ends it once started is
                    // false.
                    postWakeupAlarm("receive wakeup alarm");
                    
                    if (pushConnection == null)
                    {
                        return;
                    }
                    lock.lock();
                    try
                    {
                        // Checked again under the lock, because start, stop or pause on another
                        // thread may have changed the state since the unlocked null check.
                        if (started && !paused && pushConnection != null)
                        {
                            pushConnection.onWakeup();
                        }
                    }
                    catch (Throwable t)
                    {
                        LogUtil.e(TAG, "onWakeup err", t);
                    }
                    finally
                    {
                        lock.unlock();
                    }
                }
            });
            
        }
    }
    
    /**
     * One receiver instance, so unregisterReceiver always targets the same object that
     * registerReceiver registered.
     */
    private WakeupEventReceiver receiver = new WakeupEventReceiver();
}
