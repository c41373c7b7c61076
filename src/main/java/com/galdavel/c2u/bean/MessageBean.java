package com.galdavel.c2u.bean;

import com.galdavel.c2u.util.CommonUtils;
import com.google.protobuf.MessageLite;

/**
 * One frame of the push protocol: label, command number and body length, each a 4-byte
 * big-endian int, then the protobuf body. Replies carry the label of their request.
 */
public class MessageBean {

	public int label;
	public MessageRouting.MessageCMD type;
	public int msgLength;
	public MessageLite messageBody;

	public MessageBean(int label, MessageRouting.MessageCMD type, MessageLite messageBody) {
		this.label = label;
		this.type = type;
		this.messageBody = messageBody;
		this.msgLength = messageBody.getSerializedSize();
	}

	public byte[] toByteArray() {
		byte[] body = messageBody.toByteArray();
		byte[] frame = new byte[12 + body.length];
		System.arraycopy(CommonUtils.int2ByteArray(label), 0, frame, 0, 4);
		System.arraycopy(CommonUtils.int2ByteArray(type.getNumber()), 0, frame, 4, 4);
		System.arraycopy(CommonUtils.int2ByteArray(body.length), 0, frame, 8, 4);
		System.arraycopy(body, 0, frame, 12, body.length);
		return frame;
	}

	@Override
	public String toString() {
		return "[" + label + "][" + type + "][" + msgLength + "]";
	}
}
