/*
 * Serializable channel record filled through one of three constructors or the no-argument one,
 * with public fields for direct reads and writes. Equality and hashing use only chid, ename and
 * name. Two beans that differ only in path, icon or the other fields therefore count as the same
 * channel.
 */
package com.sylatro.bean;

import android.text.TextUtils;

import java.io.Serializable;

public class ChannelBean implements Serializable{

	public int chid;
	public String ename;
	// 频道名
	public String name;
	// 播放地址
	public String path;
	public String nowplaycontent;
	// 频道图标url
	public String icon;
	public String provinceName;
	
	public ChannelBean(int chid, String ename, String name, String path,
					   String nowplaycontent, String icon){
		this.chid = chid;
		this.ename = ename;
		this.name = name;
		this.path = path;
		this.nowplaycontent = nowplaycontent;
		this.icon = icon;
	}
	
	public ChannelBean(int chid, String ename, String name, String path,
					   String nowplaycontent, String icon, String provinceName){
		this.chid = chid;
		this.ename = ename;
		this.name = name;
		this.path = path;
		this.nowplaycontent = nowplaycontent;
		this.icon = icon;
		this.provinceName = provinceName;
	}
	
	public String types;
	public String urls;
	public String lastUrl;
	public String channelCategory;
	public boolean isExpand;

	public ChannelBean(int chid, String ename, String name, String path, String provinceName, String types,
					   String urls, String lastUrl, String nowplaycontent, String channelCategory){
		// This constructor leaves icon null.
		this(chid, ename, name, path, nowplaycontent, null, provinceName);
		this.types = types;
		this.urls = urls;
		this.lastUrl = lastUrl;
		this.channelCategory = channelCategory;
	}

	public ChannelBean(){
		
	}


	@Override
	public boolean equals(Object obj) {
		if (this == obj) return true;
		if (obj == null || ChannelBean.class != obj.getClass()) return false;
		ChannelBean other = (ChannelBean) obj;
		// Any null or empty ename or name on this side makes the result false. For example, two
		// separate beans with chid 5 and no ename are never equal; only the same instance passes
		// the first check.
		if (this.chid != other.chid
				|| TextUtils.isEmpty(ename) || !this.ename.equals(other.ename)
				|| TextUtils.isEmpty(name) || !this.name.equals(other.name)) {
			return false;
		}
		return true;
	}

	@Override
	public int hashCode() {
		// Null fields add 0; equal beans always have non-empty matching fields, so their hashes
		// match.
		int result = chid;
		result = 31 * result + (ename == null ? 0 : ename.hashCode());
		result = 31 * result + (name == null ? 0 : name.hashCode());
		return result;
	}

	public String toString() {
		return "ChannelBean [chid=" + chid + ", name=" + name + "path=" + path + ",nowplaycontent=" + nowplaycontent + "icon=" + icon + "]";
	}
	
	
}
