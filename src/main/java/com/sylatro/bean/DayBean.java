/*
 * Holds three string forms of one day, and prints all three in toString for logging.
 */
package com.sylatro.bean;

public class DayBean {

	public String yearDay;
	// dd
	public String ddDay;
	public String weekDay;
	
	public DayBean(String yearDay, String ddDay, String weekDay){
		this.yearDay = yearDay;
		this.ddDay = ddDay;
		this.weekDay = weekDay;
	}

	public String toString() {
		return "DayBean [yearDay=" + yearDay + ", ddDay=" + ddDay + ",weekDay=" + weekDay + "]";
	}
}
