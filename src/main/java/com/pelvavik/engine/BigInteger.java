/*
 * Packs a sequence of small values into one non-negative number of any size, and back. Values come
 * out in reverse push order and must use the same radixes. For example, pushing 2 in radix 3 and
 * then 1 in radix 5 gives 2*5+1 = 11; extracting in radix 5 returns 1 and leaves 2, then radix 3
 * returns 2.
 */
package com.pelvavik.engine;

/**
 * A mixed-radix number: PushValue appends a digit in the given radix, ExtractValue takes the last
 * pushed digit off again. The bytes are the number, big-endian.
 */
public class BigInteger {
	private java.math.BigInteger value;

	public BigInteger() {
		value = java.math.BigInteger.ZERO;
	}

	public BigInteger(byte[] content) {
		// Signum 1 reads the bytes as unsigned, so a first byte above 127 doesn't make the value
		// negative.
		value = new java.math.BigInteger(1, content);
	}

	public void PushValue(int digit, int radix) {
		value = value.multiply(java.math.BigInteger.valueOf(radix)).add(java.math.BigInteger.valueOf(digit));
	}

	public int ExtractValue(int radix) {
		java.math.BigInteger[] qr = value.divideAndRemainder(java.math.BigInteger.valueOf(radix));
		value = qr[0];
		return qr[1].intValue();
	}

	public byte[] ToByteArray() {
		// Java may add a leading zero byte to keep the sign bit clear, so the output can be one
		// byte longer than the input was.
		return value.toByteArray();
	}
}
