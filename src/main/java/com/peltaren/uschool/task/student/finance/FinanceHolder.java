/*
 * Empty class with no fields or methods, holding no state.
 */
package com.peltaren.uschool.task.student.finance;

public class FinanceHolder {
}
