/*
 * Checks that frames written by MessageBean read back into the right command and body class, and
 * that bad input ends in IOException. readBack reads the three 4-byte header ints, then hands the
 * remaining bytes to MessageBeanFactory.
 */
package com.galdavel.c2u.bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.galdavel.c2u.util.CommonUtils;

import org.junit.Test;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.Arrays;

public class MessageBeanTest {

	/** Reads one frame back as Tunnel.read does. */
	private static MessageBean readBack(byte[] frame) throws IOException {
		ByteArrayInputStream in = new ByteArrayInputStream(frame);
		int label = CommonUtils.readInteger(in);
		int type = CommonUtils.readInteger(in);
		int length = CommonUtils.readInteger(in);
		// The header's length must equal the bytes after the 12-byte header: a frame of 12 + n
		// bytes must declare n.
		assertEquals(frame.length - 12, length);
		return MessageBeanFactory.getInstance().create(label, type, Arrays.copyOfRange(frame, 12, frame.length));
	}

	@Test
	public void requestAndReplyFramesReadBackIntoTheirCommandsClass() throws IOException {
		MessageRouting.ServiceBind bind = MessageRouting.ServiceBind.newBuilder()
				.setApplicationId("news").setClientId("c7").build();
		MessageBean request = readBack(new MessageBean(9, MessageRouting.MessageCMD.SERVICE_BIND, bind).toByteArray());
		assertEquals(9, request.label);
		assertEquals(MessageRouting.MessageCMD.SERVICE_BIND, request.type);
		assertEquals("c7", ((MessageRouting.ServiceBind) request.messageBody).getClientId());

		MessageRouting.Credential credential = MessageRouting.Credential.newBuilder()
				.setId("dev1").setSecureKey("k").build();
		// CREDENTIAL has no case of its own in the factory's switch, so it reaches the default
		// branch and parses as Credential. Label 9 is reused, as a reply carries its request's
		// label.
		MessageBean reply = readBack(new MessageBean(9, MessageRouting.MessageCMD.CREDENTIAL, credential).toByteArray());
		assertEquals(MessageRouting.MessageCMD.CREDENTIAL, reply.type);
		assertEquals("dev1", ((MessageRouting.Credential) reply.messageBody).getId());
		// msgLength is recomputed from the parsed body's serialized size, so it must match the
		// size of the body that was written.
		assertEquals(credential.getSerializedSize(), reply.msgLength);
	}

	@Test
	public void malformedBodyUnknownCommandOrCutIntegerFails() {
		try {
			// Two bytes cannot make a four-byte int, so readInteger must throw rather than return
			// a partial value.
			CommonUtils.readInteger(new ByteArrayInputStream(new byte[] { 0, 1 }));
			fail("read a cut integer");
		} catch (IOException expected) {
		}
		// The two arrays pair up by index: a body that is not valid protobuf under RESPONSE, and
		// an empty body under command 0x80. Each must end in IOException, whether from the
		// null-command check or from parsing.
		byte[][] bodies = { { (byte) 0xff, 0x01 }, {} };
		int[] types = { MessageRouting.MessageCMD.RESPONSE.getNumber(), 0x80 };
		for (int i = 0; i < bodies.length; i++) {
			try {
				MessageBeanFactory.getInstance().create(1, types[i], bodies[i]);
				fail("parsed type " + types[i]);
			} catch (IOException expected) {
			}
		}
	}
}
