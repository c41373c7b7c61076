package com.galdavel.c2u.stubs;

import com.galdavel.c2u.bean.MessageBean;
import com.galdavel.c2u.bean.MessageBeanFactory;
import com.galdavel.c2u.bean.MessageRouting;
import com.galdavel.c2u.bean.MessageRouting.MessageCMD;
import com.galdavel.c2u.util.CommonUtils;
import com.google.protobuf.ByteString;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for the push server, which these machines do not have: speaks the service's frames on
 * 127.0.0.1 (port 5757 by default), issues device ids, secure keys and client ids, accepts AUTH
 * only for a pair it issued, remembers bindings, answers heartbeats with its delay, prints each
 * frame it gets and sends, and pushes a MESSAGE to a bound app on request.
 */
public class PushServer {

	/** Heartbeat delay in seconds given in each HEARTBEAT_RESPONSE. */
	public volatile int heartbeatDelay = 180;
	/** While set, every request but a heartbeat is answered SERVICE_UNAVAILABLE. */
	public volatile boolean unavailable;
	/** Applications whose binds are refused with the status FORBIDDEN. */
	public final Set<String> refusedApps = ConcurrentHashMap.newKeySet();
	/** Every frame received, in order. */
	public final List<MessageBean> received = new CopyOnWriteArrayList<MessageBean>();

	private final ServerSocket serverSocket;
	private final Map<String, String> keys = new ConcurrentHashMap<String, String>(); // device id -> secure key
	private final Map<String, String> bindings = new ConcurrentHashMap<String, String>(); // "deviceId appId" -> client id
	private final Map<String, Connection> devices = new ConcurrentHashMap<String, Connection>(); // device id -> authed link
	private final List<Connection> connections = new CopyOnWriteArrayList<Connection>();
	private final AtomicInteger counter = new AtomicInteger();

	public PushServer(int port) throws IOException {
		serverSocket = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
		Thread acceptor = new Thread("push-server") {
			@Override
			public void run() {
				try {
					while (true) {
						Connection connection = new Connection(serverSocket.accept());
						connections.add(connection);
						connection.start();
					}
				} catch (IOException e) {
					log("stopped accepting: " + e.getMessage());
				}
			}
		};
		acceptor.setDaemon(true);
		acceptor.start();
		log("listening on 127.0.0.1:" + port);
	}

	/** Client id bound to this app on the device, or null. */
	public String clientIdOf(String deviceId, String appId) {
		return bindings.get(deviceId + " " + appId);
	}

	/**
	 * Pushes a MESSAGE with this uid and text to every authenticated device bound to the app.
	 * Returns how many were sent.
	 */
	public int push(String appId, String uid, String text) throws IOException {
		int sent = 0;
		for (Map.Entry<String, String> binding : bindings.entrySet()) {
			String[] deviceAndApp = binding.getKey().split(" ", 2);
			Connection connection = devices.get(deviceAndApp[0]);
			if (!deviceAndApp[1].equals(appId) || connection == null) {
				continue;
			}
			MessageRouting.Message message = MessageRouting.Message.newBuilder().setUid(uid)
					.setFrom(appId + "@app").setTo(binding.getValue() + "." + appId + "@dev")
					.setDate(new Date().getTime()).setContent(ByteString.copyFromUtf8(text)).build();
			connection.send(new MessageBean(counter.incrementAndGet(), MessageCMD.MESSAGE, message));
			sent++;
		}
		return sent;
	}

	/** Closes the listening socket and every link. */
	public void stop() throws IOException {
		serverSocket.close();
		for (Connection connection : connections) {
			connection.socket.close();
		}
	}

	private static void log(String line) {
		System.out.println("[push-server] " + line);
	}

	private static MessageRouting.Response response(String status) {
		return MessageRouting.Response.newBuilder().setStatus(status).build();
	}

	private class Connection extends Thread {
		final Socket socket;
		String deviceId;

		Connection(Socket socket) {
			super("push-server-link");
			this.socket = socket;
			setDaemon(true);
		}

		synchronized void send(MessageBean bean) throws IOException {
			log("-> " + bean);
			OutputStream out = socket.getOutputStream();
			out.write(bean.toByteArray());
			out.flush();
		}

		@Override
		public void run() {
			try {
				DataInputStream in = new DataInputStream(socket.getInputStream());
				while (true) {
					int label = in.readInt();
					int type = in.readInt();
					byte[] body = new byte[in.readInt()];
					in.readFully(body);
					MessageBean request = MessageBeanFactory.getInstance().create(label, type, body);
					received.add(request);
					log("<- " + request);
					send(answer(request));
				}
			} catch (IOException e) {
				log("link closed: " + e.getMessage());
			} finally {
				if (deviceId != null) {
					devices.remove(deviceId, this);
				}
			}
		}

		private MessageBean answer(MessageBean request) {
			if (unavailable && request.type != MessageCMD.HEARTBEAT_INIT && request.type != MessageCMD.HEARTBEAT) {
				return new MessageBean(request.label, MessageCMD.RESPONSE, response("SERVICE_UNAVAILABLE"));
			}
			switch (request.type) {
				case HEARTBEAT_INIT:
				case HEARTBEAT:
					return new MessageBean(request.label, MessageCMD.HEARTBEAT_RESPONSE,
							MessageRouting.HeartbeatResponse.newBuilder().setDelay(heartbeatDelay).build());
				case DEVICE_REGISTER: {
					String id = "dev" + counter.incrementAndGet();
					String key = CommonUtils.getUUID();
					keys.put(id, key);
					return new MessageBean(request.label, MessageCMD.CREDENTIAL,
							MessageRouting.Credential.newBuilder().setId(id).setSecureKey(key).build());
				}
				case AUTH: {
					MessageRouting.Credential credential = (MessageRouting.Credential) request.messageBody;
					if (!credential.getSecureKey().equals(keys.get(credential.getId()))) {
						return new MessageBean(request.label, MessageCMD.RESPONSE, response("UNAUTHORIZED"));
					}
					deviceId = credential.getId();
					devices.put(deviceId, this);
					return new MessageBean(request.label, MessageCMD.RESPONSE, response("SUCCESS"));
				}
				case SERVICE_BIND:
				case SERVICE_UNBIND: {
					MessageRouting.ServiceBind bind = (MessageRouting.ServiceBind) request.messageBody;
					String appId = bind.getApplicationId();
					if (deviceId == null) {
						return new MessageBean(request.label, MessageCMD.RESPONSE, response("UNAUTHORIZED"));
					}
					MessageRouting.ServiceBind.Builder update = MessageRouting.ServiceBind.newBuilder().setApplicationId(appId);
					if (request.type == MessageCMD.SERVICE_UNBIND) {
						bindings.remove(deviceId + " " + appId);
					} else if (refusedApps.contains(appId)) {
						return new MessageBean(request.label, MessageCMD.RESPONSE, response("FORBIDDEN"));
					} else {
						String clientId = bind.hasClientId() ? bind.getClientId() : "c" + counter.incrementAndGet();
						bindings.put(deviceId + " " + appId, clientId);
						update.setClientId(clientId);
					}
					return new MessageBean(request.label, MessageCMD.SERVICE_BIND_UPDATE, update.build());
				}
				default: // MESSAGE and ACKNOWLEDGEMENT
					return new MessageBean(request.label, MessageCMD.RESPONSE, response("SUCCESS"));
			}
		}
	}
}
