/*
 * Builds a one-value Mono and prints its string once subscribed.
 */
package com.example.demo;

import reactor.core.publisher.Mono;

public class TestMono {
	public static void main(String [] args) {
		
		Mono<String> name = Mono.just("wuzzzup");

		name.subscribe((n) -> System.out.println(n));
		
	}

}
