/*
 * Declares reactive CRUD access to Employee records keyed by Long ids, whose inherited methods
 * return Mono or Flux results.
 */
package com.example.demo.repository;

import com.example.demo.model.Employee;

import org.springframework.data.repository.reactive.ReactiveCrudRepository;
import org.springframework.stereotype.Repository;

@Repository // It includes operations.
public interface EmployeeRepository extends ReactiveCrudRepository<Employee, Long> {
}
