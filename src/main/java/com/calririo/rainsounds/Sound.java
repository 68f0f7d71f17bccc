/*
 * Holds one sound's name, raw file name, drawable name and description; toString supplies the name
 * shown in list rows.
 */
package com.calririo.rainsounds;

public class Sound {

	public String name;
	public String file;
	public String image;
	protected String desc;

	public Sound(String n, String f, String i, String d) {
		name = n;
		file = f;
		image = i;
		desc = d;
	}

	public String toString(){
		return name;
	}
}
