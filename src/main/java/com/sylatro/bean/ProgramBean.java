/*
 * Programme record with public fields; the constructors with more arguments also set status, path
 * and epgName, leaving the rest null or zero.
 */
package com.sylatro.bean;

public class ProgramBean {
	
	// 节目名
	public String name;
	public String path;
	public long st;
	/**
	 * et must be in the same unit as the server time, since RvLookBackAdapter compares the two
	 * after an int cast.
	 */
	public long et;
	public String status;
	public Boolean isPalying;
	/** The ename of the channel the programme belongs to. */
	public String epgName;

	public ProgramBean() {
	}

	public String toString() {
		return "ProgramBean [name=" + name + ", st=" + st + ", et=" + et + "]";
	}

	public ProgramBean(String name, long st, long et){
		this.name = name;
		this.st = st;
		this.et = et;
	}

	public ProgramBean(String name, long st, long et, String status, String path){
		this.name = name;
		this.st = st;
		this.et = et;
		this.status = status;
		this.path = path;
	}

	public ProgramBean(String name, long st, long et, String status, String path, String epgName){
		this(name, st, et, status, path);
		this.epgName = epgName;
	}

}
