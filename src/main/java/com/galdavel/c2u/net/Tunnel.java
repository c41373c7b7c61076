/*
 * Keeps one process-wide socket to the push server and exchanges length-framed messages over it.
 * The socket goes either straight to the server or through a WAP proxy, opened with an HTTP
 * CONNECT request. open spaces connection attempts at least MIN_RECONN_INTERVAL apart, sets up the
 * streams and the shared HandleMessage, then calls sendHeartbeatInit flagged choke or none. read
 * and send both run checkConnection first, which closes the tunnel when it is down, so callers
 * must call open or reOpen again. close and open both clear RegistrationService.isAuthed.
 */
package com.galdavel.c2u.net;

import android.os.SystemClock;

import com.galdavel.c2u.bean.MessageBean;
import com.galdavel.c2u.bean.MessageBeanFactory;
import com.galdavel.c2u.bean.MessageRouting;
import com.galdavel.c2u.fihs.HandleMessage;
import com.galdavel.c2u.service.RegistrationService;
import com.galdavel.c2u.util.CommonUtils;
import com.galdavel.c2u.util.LogUtil;
import com.galdavel.c2u.util.NetworkUtil;
import com.galdavel.c2u.util.PreferenceUtil;
import com.galdavel.c2u.util.WapUtil;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.Socket;
import java.net.SocketTimeoutException;

public class Tunnel {
	/**
	 * Minimum gap in ms between the start of one successful open and the next connection attempt.
	 */
	private static final int MIN_RECONN_INTERVAL = 8 * 1000;
	/**
	 * Largest payload length read accepts, 16384 bytes; a larger length field fails the read
	 * before any allocation.
	 */
	public static final int MOST_BUFFER_SIZE = 16 * 1024;
	private static Tunnel instance;
	private HandleMessage handleMessage = null;
	private Socket socket;
	private InputStream socketIn;
	private OutputStream socketOut;
	private boolean connected;
	/**
	 * elapsedRealtime of the last successful open; 0 at first, so a first open waits only if the
	 * device booted less than 8 s ago.
	 */
	private long lastConnectTime;
	public static final String TAG = "Tunnel";
	public static final String EXCEPTION_NORMAL = "exception";
	public static final String EXCEPTION_CALL = "call";
	public static final String EXCEPTION_CHOKE = "choke";
	public static final String EXCEPTION_NONE = "none";

	/**
	 * Seeded once, when the class loads, from the saved heartbeat interval.
	 */
	public static int currentHBInterval = PreferenceUtil
			.getLastHBInterval();

	private Tunnel() {
		this.connected = false;
		this.lastConnectTime = 0;
	}

	/**
	 * A down tunnel is also fully closed here, so its stale streams are dropped before the
	 * IOException reaches the caller.
	 */
	private void checkConnection() throws IOException {
		if (!isConnected()) {
			close();
			throw new IOException("not connected");
		}
	}

	/**
	 * Lazily created under the class lock; every caller shares this one socket and its state.
	 */
	public static Tunnel getInstance() {
		synchronized (Tunnel.class) {
			if (instance == null) {
				instance = new Tunnel();
			}
			return instance;
		}
	}

	/**
	 * Needs this.socket already assigned; the handler is created only once and reused across
	 * reconnects.
	 */
	private void initReaderAndWriter() throws IOException {

		this.socketOut = this.socket.getOutputStream();
		this.socketIn = this.socket.getInputStream();
		
		if (handleMessage == null)
			handleMessage = new HandleMessage();
	}

	/**
	 * Flags are cleared before any close call, so even if a close throws and the rest is skipped,
	 * isConnected reports false.
	 */
	public void close() {
		LogUtil.w(TAG, "Closing tunnel...");
		this.connected = false;
		RegistrationService.isAuthed = false;

		try {
			if (this.socket != null) {
				this.socket.close();
				this.socket = null;
			}
			LogUtil.w(TAG, "Socket closed.");

			if (this.socketIn != null) {
				this.socketIn.close();
				this.socketIn = null;
			}
			LogUtil.w(TAG, "input stream closed.");

			if (this.socketOut != null) {
				this.socketOut.close();
				this.socketOut = null;
			}
			LogUtil.w(TAG, "out stream closed." + "& Tunnel closed.");
		} catch (Exception e) {
		}
	}

	public boolean isConnected() {
		return this.connected && this.socket != null && this.socket.isConnected();
	}

	public void open(boolean isChoke) throws IOException {
		if (isConnected()) {
			LogUtil.d(TAG, "Current status is connected don't need open.");
			return;
		}

		// Remaining wait, e.g. lastConnectTime 100000 and now 103000 give 8000 - 103000 + 100000 =
		// 5000 ms of sleep.
		long interval = MIN_RECONN_INTERVAL
				- SystemClock.elapsedRealtime() + this.lastConnectTime;
		if (interval > 0L) {
			try {
				Thread.sleep(interval);
			} catch (InterruptedException e) {
				// Restores the interrupt flag for the caller; the connection attempt still goes
				// ahead.
				Thread.currentThread().interrupt();
			}
		}

		// A new connection needs fresh authentication, so the flag is cleared before connecting.
		RegistrationService.isAuthed = false;
		InetAddress serverAddress = NetworkUtil.getServerIP();
		WapUtil wapUtil = new WapUtil();
		if (wapUtil.judgeWap()) {
			// Reach the server through the carrier WAP proxy using HTTP CONNECT
			this.socket = new Socket(NetworkUtil.WAP_PROXY_HOST, NetworkUtil.WAP_PROXY_PORT);
			this.socket.setKeepAlive(true);
			LogUtil.d(TAG,
					"now Connection is :" + this.socket.getRemoteSocketAddress().toString());
			initReaderAndWriter();
			StringBuffer request = new StringBuffer();
			// Builds "CONNECT host:port HTTP/1.1" with an empty User-Agent header, ended by a
			// blank line.
			request.append("CONNECT ").append(serverAddress.getHostAddress()).append(":").append(NetworkUtil.PUSH_PORT);
			request.append(" HTTP/1.1").append("\r\n").append("User-Agent: ").append("\r\n\r\n");
			this.socketOut.write(request.toString().getBytes());

			byte[] received = new byte[1024];
			// A single read of up to 1024 bytes; the proxy reply is only logged, and any return of
			// zero or more bytes lets the tunnel proceed.
			int reClen = this.socketIn.read(received, 0, received.length);
			if (reClen < 0) {
				throw new EOFException("proxy closed the connection");
			}
			LogUtil.i(TAG, "Wap Proxy Http response --> " + new String(received, 0, reClen));

		} else {
			this.socket = new Socket(serverAddress, NetworkUtil.PUSH_PORT);
			this.socket.setKeepAlive(true);
			initReaderAndWriter();
		}
		LogUtil.d(TAG,
				"now Connection is :" + this.socket.getRemoteSocketAddress().toString());
		// connected is set before the heartbeat-init call. lastConnectTime is updated only after
		// that call returns, so if it throws, the next open is spaced from the previous successful
		// open.
		this.connected = true;
		this.handleMessage.sendHeartbeatInit(isChoke ? MessageRouting.HeartbeatInit.HeartbeatException.choke
				: MessageRouting.HeartbeatInit.HeartbeatException.none,
				isChoke ? EXCEPTION_CHOKE : EXCEPTION_NONE);

		this.lastConnectTime = SystemClock.elapsedRealtime();
		LogUtil.i(TAG, "Tunnel opened...");
	}

	/**
	 * Locks on the instance so two reopen calls cannot interleave their close and open steps.
	 */
	public void reOpen(boolean isChoke) throws IOException {
		synchronized (this) {
			close();
			open(isChoke);
		}
	}

	/**
	 * Frame layout: label, type and length as three integers read by CommonUtils.readInteger, then
	 * exactly length payload bytes.
	 */
	public MessageBean read() throws IOException {

		checkConnection();
		int label = CommonUtils.readInteger(socketIn);
		int type = CommonUtils.readInteger(socketIn);
		int length = CommonUtils.readInteger(socketIn);

		byte[] data = null;
		int offset = 0;
		int numRead = 0;

		LogUtil.d(TAG, "read label:type:length <--> " + label + ":" + type + ":"
				+ length);

		if (length > MOST_BUFFER_SIZE) {
			throw new IOException("Error read buffer size!");
		}

		// On OutOfMemoryError the allocation is tried once more; a second failure propagates to
		// the caller.
		try {
			data = new byte[length];

		} catch (OutOfMemoryError e) {
			LogUtil.d(TAG, "Catch the 'array size too large' error!" + " ["
					+ length + "]", e);

			data = new byte[length];
		}

		try {
			// Loops until the buffer is full, e.g. length 100 filled by reads of 60 then 40; end
			// of stream before that raises EOFException.
			while ((offset < data.length) && (numRead >= 0)) {
				numRead = this.socketIn.read(data, offset, data.length - offset);
				if (numRead < 0) {
					throw new EOFException("stream ended after " + offset + " of " + length + " bytes");
				}
				offset += numRead;
			}
		} catch (SocketTimeoutException e) {
			LogUtil.d(TAG, "Time Out ! offset:[" + offset + "] -- numRead :["
					+ numRead + "] label,type,length " + "[" + label + ","
					+ type + "," + length + "]");
			throw e;
		}

		return MessageBeanFactory.getInstance().create(label, type, data);
	}

	/**
	 * Writes the bytes as given, with no framing added, and flushes at once.
	 */
	public void send(byte[] data) throws IOException {
		checkConnection();
		this.socketOut.write(data);
		this.socketOut.flush();
	}

}
