/*
 * Runs TestMono's main with System.out redirected into a byte buffer and expects exactly one
 * printed line; the finally block restores the console even if main throws.
 */
package com.example.demo;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.jupiter.api.Test;

class TestMonoTest {
	@Test
	void printsTheValueOfTheMono() {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true));
		try {
			TestMono.main(new String[0]);
		} finally {
			System.setOut(out);
		}
		assertEquals("wuzzzup" + System.lineSeparator(), printed.toString());
	}

}
