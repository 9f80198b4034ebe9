/*
 * End-to-end tests that start the whole application on a random port and drive the /employees
 * endpoints over HTTP. Each test empties the table, seeds rows through the reactive
 * EmployeeRepository, and compares responses as strict JSON, so extra or missing fields fail.
 */
package com.example.demo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import com.example.demo.model.Employee;
import com.example.demo.repository.EmployeeRepository;

import java.io.File;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.MediaType;
import org.springframework.test.web.reactive.server.WebTestClient;

@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
class ReactControllerTest {
	@Autowired
	private WebTestClient client;

	@Autowired
	private EmployeeRepository employeeRepository;

	@BeforeEach
	void emptyTable() {
		// Blocking makes the reactive delete run before the test starts; without it, rows left by
		// earlier tests would change the counts, lists and ids.
		employeeRepository.deleteAll().block();
	}

	private Long saved(String name) {
		Employee employee = new Employee();
		employee.setEmployeeName(name);
		return employeeRepository.save(employee).block().getEmployeeId();
	}

	/**
	 * The id is concatenated without quotes so it appears as a JSON number, matching a Long.
	 */
	private static String employee(Object id, String name) {
		return "{\"employeeId\":" + id + ",\"employeeName\":\"" + name + "\"}";
	}

	private WebTestClient.ResponseSpec create(String name) {
		return client.post().uri("/employees").contentType(MediaType.APPLICATION_JSON)
				.bodyValue("{\"employeeName\":\"" + name + "\"}").exchange();
	}

	@Test
	void createAnswersTheSavedIdOrTheInsertsError() {
		Long gone = saved("Ada");
		employeeRepository.deleteById(gone).block();
		// Expects ids not to be reused: if Ada was saved as 5 and then deleted, Bob must come back
		// as 6.
		create("Bob").expectStatus().isOk().expectBody()
				.json("{\"status\":\"OK\",\"code\":\"200\",\"message\":\"Successfully created new employee\","
						+ "\"employee\":" + employee(gone + 1, "Bob") + "}", true);
		assertFalse(new File("count.txt").exists());
		// A 300-character name is expected to make the insert fail with a server error, leaving
		// only Bob in the table.
		create("x".repeat(300)).expectStatus().is5xxServerError();
		assertEquals(1, employeeRepository.count().block());
	}

	@Test
	void listsAllEmployees() {
		String list = "[" + employee(saved("Ada"), "Ada") + "," + employee(saved("Bob"), "Bob") + "]";
		client.get().uri("/employees").exchange().expectStatus().isOk().expectBody().json(list, true);
	}

	@Test
	void getsOneById() {
		saved("Ada");
		Long bob = saved("Bob");
		client.get().uri("/employees/" + bob).exchange().expectStatus().isOk().expectBody().json(employee(bob, "Bob"), true);
	}

	@Test
	void updatesTheNameOnly() {
		Long bob = saved("Bob");
		// The employeeId of 99 in the body must be ignored, so the answer keeps the path id and
		// shows only the new name.
		client.put().uri("/employees/" + bob).contentType(MediaType.APPLICATION_JSON)
				.bodyValue("{\"employeeId\":99,\"employeeName\":\"Bobby\"}").exchange().expectStatus().isOk().expectBody()
				.json(employee(bob, "Bobby"), true);
	}

	@Test
	void deletesById() {
		Long ada = saved("Ada");
		Long bob = saved("Bob");
		// A POST with an id in the path and no body is expected to delete that employee.
		client.post().uri("/employees/" + ada).exchange().expectStatus().isOk();
		client.get().uri("/employees").exchange().expectBody().json("[" + employee(bob, "Bob") + "]", true);
	}

	@Test
	void unknownIdAnswersAnEmptyBody() {
		// One past the last saved id is absent because the table was emptied before the test.
		Long gone = saved("Ada") + 1;
		client.get().uri("/employees/" + gone).exchange().expectStatus().isOk().expectBody().isEmpty();
		client.put().uri("/employees/" + gone).contentType(MediaType.APPLICATION_JSON)
				.bodyValue("{\"employeeName\":\"Bobby\"}").exchange().expectStatus().isOk().expectBody().isEmpty();
		// Confirms that the PUT on a missing id did not insert a row.
		client.get().uri("/employees").exchange().expectBody().jsonPath("$.length()").isEqualTo(1);
	}

}
