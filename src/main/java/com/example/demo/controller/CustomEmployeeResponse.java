/*
 * Immutable envelope sent back to clients that pairs a status text, a code string and a message
 * with the affected Employee; the fields are set once in the constructor and only read through
 * getters.
 */
package com.example.demo.controller;

import com.example.demo.model.Employee;

public class CustomEmployeeResponse {
	private String status;

	private String code;

	private String message;

	private Employee employee;

	public CustomEmployeeResponse(String status, String code, String message, Employee employee) {
		this.status = status;
		this.code = code;
		this.message = message;
		this.employee = employee;
	}

	public String getStatus() {
		return status;
	}

	public String getCode() {
		return code;
	}

	public String getMessage() {
		return message;
	}

	public Employee getEmployee() {
		return employee;
	}

}
