package com.sylatro.bean;

/**
 * One custom channel: its name and its play URLs.
 */
public class SelfChannelBean {
    public String name;
    public String urls;
}
