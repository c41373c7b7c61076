/*
 * Parses a received frame's command number and body bytes into a MessageBean. The number is
 * resolved to a MessageCMD, the command picks the MessageRouting message type, and that type's
 * parseFrom decodes the body. One shared instance serves every caller, and create keeps no state
 * between calls. A malformed body surfaces as the parser's IOException.
 */
package com.galdavel.c2u.bean;

import com.google.protobuf.MessageLite;

import java.io.IOException;

/**
 * Turns a frame read from the tunnel into a MessageBean, parsing the body into the MessageRouting
 * class that its command carries.
 */
public class MessageBeanFactory {

	private static MessageBeanFactory instance = new MessageBeanFactory();

	public static MessageBeanFactory getInstance() {
		return instance;
	}

	public MessageBean create(int label, int type, byte[] data) throws IOException {
		MessageRouting.MessageCMD cmd = MessageRouting.MessageCMD.valueOf(type);
		// valueOf gives null for a number with no enum constant, so this check turns an unknown
		// command into an IOException, just as a bad body would be.
		if (cmd == null) {
			throw new IOException("unknown command " + type);
		}
		MessageLite body;
		switch (cmd) {
			case HEARTBEAT_INIT:
				body = MessageRouting.HeartbeatInit.parseFrom(data);
				break;
			case HEARTBEAT:
				body = MessageRouting.Heartbeat.parseFrom(data);
				break;
			case HEARTBEAT_RESPONSE:
				body = MessageRouting.HeartbeatResponse.parseFrom(data);
				break;
			case MESSAGE:
				body = MessageRouting.Message.parseFrom(data);
				break;
			case ACKNOWLEDGEMENT:
				body = MessageRouting.Acknowledgement.parseFrom(data);
				break;
			case DEVICE_REGISTER:
				body = MessageRouting.DeviceRegister.parseFrom(data);
				break;
			// The three binding commands share one body type, so only the bean's type field tells
			// them apart.
			case SERVICE_BIND:
			case SERVICE_UNBIND:
			case SERVICE_BIND_UPDATE:
				body = MessageRouting.ServiceBind.parseFrom(data);
				break;
			case RESPONSE:
				body = MessageRouting.Response.parseFrom(data);
				break;
			default: // AUTH and CREDENTIAL
				body = MessageRouting.Credential.parseFrom(data);
				break;
		}
		return new MessageBean(label, cmd, body);
	}
}
