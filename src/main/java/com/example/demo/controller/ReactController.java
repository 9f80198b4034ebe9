package com.example.demo.controller;

import com.example.demo.model.Employee;
import com.example.demo.repository.EmployeeRepository;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.util.NoSuchElementException;
import java.util.Scanner;

import org.apache.commons.io.FileUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RestController;

import reactor.core.publisher.Flux;
import reactor.core.publisher.Mono;

@RestController
public class ReactController {
	@Autowired
	private EmployeeRepository employeeRepository;

	// create employee

	
	@PostMapping("/employees")
	public ResponseEntity<Mono<CustomEmployeeResponse>> createEmployee(@RequestBody Employee newEmployee) {

		Mono<Employee> employeeMono = employeeRepository.save(newEmployee).cache();

		// The repository Mono is lazy; this subscribe starts the insert, and cache() hands its one
		// result on to the count and the answer below.
		employeeMono.subscribe();

		// the employee count is handed over through count.txt
		employeeMono.then(employeeRepository.count()).subscribe((count) -> {
			// FileWriter without append overwrites count.txt, so it holds only the latest count,
			// e.g. the text 42.
			try {
				FileWriter myWriter = new FileWriter("count.txt");
				myWriter.write(count + "");
				myWriter.close();
				System.out.println("\n\n\nSuccessfully wrote to the file.\n\n\n");
			} catch (IOException e) {
				System.out.println("An error occurred.");
				e.printStackTrace();
			}
		});

		// Stays 0 when count.txt is absent, because FileNotFoundException is caught and only
		// logged.
		Long count = 0L;
		try {
			File myObj = new File("count.txt");
			Scanner myReader = new Scanner(myObj);

			count = Long.parseLong(myReader.nextLine());
			myReader.close();
		} catch (FileNotFoundException | NoSuchElementException | NumberFormatException e) {
			System.out.println("An error occurred.");
			e.printStackTrace();
		}
		File file = new File("count.txt");

		try {

			// forceDelete throws IOException when the file is missing; it is only logged, so the
			// response is still built.
			FileUtils.forceDelete(file);

			System.out.println("force delete file in java");

		} catch (IOException e) {

			e.printStackTrace();
		}

		Employee employee = new Employee();
		employee.setEmployeeName(newEmployee.getEmployeeName());

		CustomEmployeeResponse response = new CustomEmployeeResponse("OK", "200","Successfully created new employee", employee);

		// The answer waits for the insert and takes the saved id, or ends with the insert's error.
		Mono<CustomEmployeeResponse> mono = employeeMono.map((saved) -> {
			employee.setEmployeeId(saved.getEmployeeId());
			return response;
		});

		mono.subscribe();

		// The status is 200 once the insert succeeds; a failed insert answers an error.
		return new ResponseEntity<Mono<CustomEmployeeResponse>>(mono, HttpStatus.OK);
	}

	// get all employees
	@GetMapping("/employees")
	public Flux<Employee> getEmployees() {
		return employeeRepository.findAll();
	}

	// get employee by id
	@GetMapping("/employees/{id}")
	public Mono<Employee> getEmployee(@PathVariable Long id) {
		return employeeRepository.findById(id);
	}

	@PutMapping("employees/{id}")
	public Mono<Employee> updateEmployee(@PathVariable Long id, @RequestBody Employee updatedEmployee) {

		// Empty when no employee has this id, so nothing is saved and the body is empty.
		return employeeRepository.findById(id).flatMap((existingEmployee) -> {
			existingEmployee.setEmployeeName(updatedEmployee.getEmployeeName());

			// Only the name comes from the request; other stored fields keep their values.
			return employeeRepository.save(existingEmployee);
		});
	}

	@PostMapping("employees/{id}")
	public Mono<?> deleteEmployee(@PathVariable Long id) {
		return employeeRepository.deleteById(id);
	}

}
