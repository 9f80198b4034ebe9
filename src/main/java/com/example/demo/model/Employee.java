/*
 * Mutable data object for one employee: a Long id marked as the Spring Data key, and a name, each
 * with a getter and setter.
 */
package com.example.demo.model;

import org.springframework.data.annotation.Id;

public class Employee {
	@Id
	private Long employeeId;

	private String employeeName;

	public Long getEmployeeId() {
		return employeeId;
	}

	public void setEmployeeId(Long employeeId) {
		this.employeeId = employeeId;
	}

	public String getEmployeeName() {
		return employeeName;
	}

	public void setEmployeeName(String employeeName) {
		this.employeeName = employeeName;
	}

}
