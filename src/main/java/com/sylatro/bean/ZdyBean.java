/*
 * Pairs an id with a display name; both are set once in the constructor.
 */
package com.sylatro.bean;

/**
 * 自定义源
 */
public class ZdyBean {

	public String id;
	public String name;
	
	public ZdyBean(String id, String name){
		this.id = id;
		this.name = name;
	}
}
