/*
 * Pairs a display name with the address to play.
 */
package com.sylatro.bean;

public class PlayBean {

	// 频道或者文件名
	public String name;
	// 播放地址
	public String url;
	
	public PlayBean(String name, String url) {
		super();
		this.name = name;
		this.url = url;
	}



}
